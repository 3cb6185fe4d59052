// Stand-in for Epic Death Screen's DeathCinematicController.
package com.epicdeathscreen.client;

import com.epicdeathscreen.config.ModClientConfig;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvent;

public class DeathCinematicController {
    static boolean active, respawnSent, awaitingManualRespawn;
    static int ticks, respawnTick = -1, messageIndex;
    static DeathTheme theme;
    private static SimpleSoundInstance sound;

    public static void begin(Minecraft minecraft) {
        reset(minecraft);
        active = true;
        theme = DeathTheme.fromSource(minecraft.player.getLastDamageSource());
        messageIndex = ThreadLocalRandom.current().nextInt(1, theme.messageCount() + 1);
        startSounds(minecraft);
    }

    public static void tick(Minecraft minecraft) {
        if (minecraft.level == null || minecraft.player == null) reset(minecraft);
        if (!active) return;
        ticks++;
        if (ModClientConfig.autoRespawn() && !respawnSent && ticks >= respawnStartTick()) respawn(minecraft);
        if (!ModClientConfig.autoRespawn() && !awaitingManualRespawn && ticks >= ModClientConfig.sceneDurationTicks()) {
            stopSounds(minecraft);
            awaitingManualRespawn = true;
        }
        if (respawnSent && ticks >= respawnTick + ModClientConfig.fadeOutTicks()) {
            if (minecraft.screen instanceof DeathCinematicScreen) minecraft.setScreen(null);
            reset(minecraft);
        }
    }

    public static void confirmManualRespawn(Minecraft minecraft) { if (active && awaitingManualRespawn && !respawnSent) respawn(minecraft); }
    public static boolean shouldCancelDeathScreen(Screen screen) { return screen instanceof DeathScreen; }

    private static void respawn(Minecraft minecraft) {
        stopSounds(minecraft);
        minecraft.player.respawn();
        respawnSent = true;
        awaitingManualRespawn = false;
        respawnTick = ticks;
    }

    private static void startSounds(Minecraft minecraft) { minecraft.getSoundManager().play(sound = SimpleSoundInstance.forUI(new SoundEvent("cinematic"), 1, 1)); }
    private static void stopSounds(Minecraft minecraft) { minecraft.getSoundManager().stop(sound); }
    private static int respawnStartTick() { return ModClientConfig.sceneDurationTicks() - ModClientConfig.fadeOutTicks(); }

    private static void reset(Minecraft minecraft) {
        stopSounds(minecraft);
        active = respawnSent = awaitingManualRespawn = false;
        ticks = 0;
        respawnTick = -1;
    }
}
