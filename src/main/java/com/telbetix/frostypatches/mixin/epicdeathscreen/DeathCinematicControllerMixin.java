/*
 * Replaces the death cinematic's begin, tick and manual-respawn steps with hardcore versions, and
 * lets non-hardcore worlds fall through to the original code. begin resets the controller's shared
 * static state through DeathControllerBridge, picks a theme and message by reflection, and starts
 * the sounds. tick then counts up, either fires the respawn automatically or waits for
 * confirmManualRespawn, and resets once the fade-out after the respawn has run. Both respawn paths
 * go through frostypatches$triggerHardcoreRespawn, which records the tick that the fade-out check
 * measures from.
 */
package com.telbetix.frostypatches.mixin.epicdeathscreen;

import com.epicdeathscreen.client.DeathCinematicController;
import com.epicdeathscreen.config.ModClientConfig;
import com.telbetix.frostypatches.util.StateKeeper;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.GameType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = DeathCinematicController.class, remap = false)
public class DeathCinematicControllerMixin {

    @Inject(method = "begin", at = @At("HEAD"), cancellable = true)
    private static void onBeginHead(Minecraft minecraft, CallbackInfo ci) {
        // isItNotHardcore is false when no level is loaded, so a missing level still reaches the
        // hardcore path here.
        if (StateKeeper.isItNotHardcore(minecraft)) return;
        if (minecraft.player == null) return;

        // From here on the original begin never runs, so every field it would have set must be set
        // below.
        ci.cancel();

        DeathControllerBridge.callStopSounds(minecraft);

        DeathControllerBridge.setActive(true);
        DeathControllerBridge.setRespawnSent(false);
        DeathControllerBridge.setAwaiting(false);
        DeathControllerBridge.setTicks(0);
        // A respawn tick of -1 means no respawn has happened yet; the completion check in tick
        // needs it to be zero or more.
        DeathControllerBridge.setRespawnTick(-1);

        try {

            Class<?> themeClass = Class.forName("com.epicdeathscreen.client.DeathTheme");

            java.lang.reflect.Method fromSource = null;
            // The first declared one-argument method named fromSource is used; if there is none,
            // no theme or message index is set, and only the sound and screen steps follow.
            for (java.lang.reflect.Method m : themeClass.getDeclaredMethods()) {
                if (m.getName().equals("fromSource") && m.getParameterCount() == 1) {
                    fromSource = m;
                    break;
                }
            }
            if (fromSource != null) {
                fromSource.setAccessible(true);
                Object themeObj = fromSource.invoke(null, minecraft.player.getLastDamageSource());

                Field themeField = DeathCinematicController.class.getDeclaredField("theme");
                themeField.setAccessible(true);
                // The theme field is static, so the target passed to set is null.
                themeField.set(null, themeObj);

                // Получаем количество сообщений и выбираем message вручную
                java.lang.reflect.Method getCount = null;
                for (java.lang.reflect.Method m : themeClass.getDeclaredMethods()) {
                    if (m.getName().equals("messageCount") && m.getParameterCount() == 0) {
                        getCount = m;
                        break;
                    }
                }
                if (getCount != null) {
                    getCount.setAccessible(true);
                    int count = (int) getCount.invoke(themeObj);
                    // nextInt's upper bound is exclusive, so a count of 3 gives 1, 2 or 3; a count
                    // of zero or less makes nextInt throw, and the catch below logs it.
                    DeathControllerBridge.setMessageIndex(ThreadLocalRandom.current().nextInt(1, count + 1));
                } else {
                    StateKeeper.LOGGER.warn("[EpicDeathScreenHardcorePatch] Can't find messageCount method in DeathTheme");
                    DeathControllerBridge.setMessageIndex(1);
                }
            }
        } catch (Exception e) {
            StateKeeper.LOGGER.error("[EpicDeathScreenHardcorePatch] Failed to reflect EpicDeathScreen on hardcore death: ", e);
        }

        // This still runs when the reflection above failed, so the screen and sound steps always
        // happen.
        if (minecraft.player.shouldShowDeathScreen()) {
            minecraft.setScreen(null);
        }

        DeathControllerBridge.callStartSounds(minecraft);
    }

    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private static void onTick(Minecraft minecraft, CallbackInfo ci) {
        // Same early exit as begin; the null check below only sees hardcore worlds or an unloaded
        // level, and it resets the controller without cancelling, so the original tick still runs.
        if (StateKeeper.isItNotHardcore(minecraft)) return;
        if (minecraft.level == null || minecraft.player == null) {
            DeathControllerBridge.callReset(minecraft);
            return;
        }

        ci.cancel();

        if (!DeathControllerBridge.getActive()) {
            return;
        }

        // Keeps the vanilla death screen closed on every tick while the cinematic is active.
        if (minecraft.screen instanceof DeathScreen) {
            minecraft.setScreen(null);
        }

        // The first tick after begin reads 1, because begin set the count to 0.
        int currentTicks = DeathControllerBridge.getTicks() + 1;
        DeathControllerBridge.setTicks(currentTicks);

        int respawnStartTick = DeathControllerBridge.callRespawnStartTick();
        int sceneDurationTicks = ModClientConfig.sceneDurationTicks();
        boolean respawnSent = DeathControllerBridge.getRespawnSent();

        // Авто-респавн
        if (ModClientConfig.autoRespawn() && !respawnSent && currentTicks >= respawnStartTick) {
            // The respawnSent value read above is not refreshed, so the completion check below
            // cannot fire on the same tick as the respawn.
            frostypatches$triggerHardcoreRespawn(minecraft);
        }

        // Ожидание ручного респавна
        if (!ModClientConfig.autoRespawn() && !DeathControllerBridge.getAwaiting() && currentTicks >= sceneDurationTicks) {
            // In manual mode the sounds stop at sceneDurationTicks and the controller waits for
            // confirmManualRespawn; the awaiting flag keeps this from running again.
            DeathControllerBridge.callStopSounds(minecraft);
            DeathControllerBridge.setAwaiting(true);
        }

        // Завершение (после fadeOutTicks)
        int savedRespawnTick = DeathControllerBridge.getRespawnTick();
        // For example, a respawn recorded at tick 100 with fadeOutTicks 20 resets the controller
        // on tick 120 or later.
        if (respawnSent && savedRespawnTick >= 0 && currentTicks >= savedRespawnTick + ModClientConfig.fadeOutTicks()) {
            if (minecraft.screen != null &&
                    minecraft.screen.getClass().getSimpleName().equals("DeathCinematicScreen")) {
                minecraft.setScreen(null);
            }
            DeathControllerBridge.callReset(minecraft);
        }
    }

    @Inject(method = "confirmManualRespawn", at = @At("HEAD"), cancellable = true)
    private static void onConfirmManualRespawn(Minecraft minecraft, CallbackInfo ci) {
        if (StateKeeper.isItNotHardcore(minecraft)) return;


        // Only an active cinematic that is waiting and has not yet respawned is taken over;
        // otherwise the original confirmManualRespawn runs.
        if (DeathControllerBridge.getActive() &&
                DeathControllerBridge.getAwaiting() &&
                !DeathControllerBridge.getRespawnSent()) {

            ci.cancel();
            frostypatches$triggerHardcoreRespawn(minecraft);
        }
    }

    @Unique
    private static void frostypatches$triggerHardcoreRespawn(Minecraft minecraft) {
        DeathControllerBridge.callStopSounds(minecraft);

        if (minecraft.player != null) {

            if (minecraft.gameMode != null) {
                // The local game mode and the player are both switched to spectator before the
                // respawn request.
                minecraft.gameMode.setLocalMode(GameType.SPECTATOR);
            }
            minecraft.player.onGameModeChanged(GameType.SPECTATOR);
            minecraft.player.respawn();
        }

        minecraft.getSoundManager().play(
                SimpleSoundInstance.forUI(SoundEvents.BEACON_ACTIVATE, 0.9f, 0.8f)
        );

        DeathControllerBridge.setRespawnSent(true);
        DeathControllerBridge.setAwaiting(false);
        // Stores the current tick as the start of the fade-out window; when called from tick, the
        // count has already been incremented.
        DeathControllerBridge.setRespawnTick(DeathControllerBridge.getTicks());
    }
}
