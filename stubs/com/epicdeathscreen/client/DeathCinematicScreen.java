// Stand-in for Epic Death Screen's DeathCinematicScreen, titled with its theme and message.
package com.epicdeathscreen.client;

import net.minecraft.client.gui.screens.Screen;

public class DeathCinematicScreen extends Screen {
    DeathCinematicScreen() { super(DeathCinematicController.theme + " message " + DeathCinematicController.messageIndex); }
}
