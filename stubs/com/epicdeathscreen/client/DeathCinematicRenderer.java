// Stand-in for Epic Death Screen's DeathCinematicRenderer.
package com.epicdeathscreen.client;

import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.client.event.ScreenEvent;

public class DeathCinematicRenderer {
    public static void onScreenOpening(ScreenEvent.Opening event) {
        if (!DeathCinematicController.shouldCancelDeathScreen(event.getNewScreen())) return;
        DeathCinematicController.begin(Minecraft.getInstance());
        event.setNewScreen(new DeathCinematicScreen());
    }
}
