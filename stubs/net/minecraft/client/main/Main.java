// Stand-in for Minecraft's client start: a player dies, then client ticks run until the screen closes.
package net.minecraft.client.main;

import com.epicdeathscreen.client.DeathCinematicController;
import com.epicdeathscreen.client.DeathCinematicRenderer;
import com.epicdeathscreen.config.ModClientConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.neoforged.neoforge.client.event.ScreenEvent;

public class Main {
    /**
     * Runs one scripted death and ticks until the screen closes, unlike Minecraft's Main, which
     * parses launch options and starts the full client.
     */
    public static void main(String[] args) {
        Minecraft minecraft = die(args[0].equals("hardcore"), args[1]);
        System.out.println(minecraft.screen.getClass().getSimpleName() + ": " + minecraft.screen.title);
        int tick = 0, respawns = 0;
        while (minecraft.screen != null) {
            DeathCinematicController.tick(minecraft);
            if (++tick == ModClientConfig.sceneDurationTicks() && !ModClientConfig.autoRespawn()) DeathCinematicController.confirmManualRespawn(minecraft);
            if (minecraft.player.respawns != respawns) {
                respawns = minecraft.player.respawns;
                System.out.println("tick " + tick + ": respawned in " + minecraft.player.gameMode + ", " + minecraft.getSoundManager().playing);
            }
        }
        System.out.println("tick " + tick + ": screen closed");
    }

    public static Minecraft die(boolean hardcore, String damage) {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.level = new ClientLevel(hardcore);
        minecraft.gameMode = new MultiPlayerGameMode();
        minecraft.player = new LocalPlayer(new DamageSource(damage));
        ScreenEvent.Opening event = new ScreenEvent.Opening(new DeathScreen());
        DeathCinematicRenderer.onScreenOpening(event);
        minecraft.setScreen(event.getNewScreen());
        return minecraft;
    }
}
