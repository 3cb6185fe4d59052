/*
 * Intercepts the renderer's screen-opening handler in hardcore worlds. When the controller says
 * the opening screen should be cancelled, it starts the patched cinematic and swaps in a
 * DeathCinematicScreen built by reflection. The original handler is cancelled in every hardcore
 * case, and also when no level is loaded.
 */
package com.telbetix.frostypatches.mixin.epicdeathscreen;

import com.epicdeathscreen.client.DeathCinematicController;
import com.epicdeathscreen.client.DeathCinematicRenderer;
import com.telbetix.frostypatches.util.StateKeeper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.neoforge.client.event.ScreenEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = DeathCinematicRenderer.class, remap = false)
public class DeathCinematicRendererMixin {

    @Inject(method = "onScreenOpening", at = @At("HEAD"), cancellable = true)
    private static void onScreenOpeningHardcorePatch (ScreenEvent.Opening event, CallbackInfo ci) {
        Minecraft minecraft = Minecraft.getInstance();

        if (StateKeeper.isItNotHardcore(minecraft)) return;

        // Without a player or a level nothing is replaced, but the cancel at the end still runs.
        if (minecraft.player != null && minecraft.level != null) {
            if (DeathCinematicController.shouldCancelDeathScreen(event.getNewScreen())) {
                // This call enters the hardcore begin injected by DeathCinematicControllerMixin.
                DeathCinematicController.begin(minecraft);
                // Заменяем открываемый экран на DeathCinematicScreen, созданный через рефлексию
                try {
                    Class<?> screenClass = Class.forName("com.epicdeathscreen.client.DeathCinematicScreen");
                    // Uses the no-argument constructor; if construction fails, the event keeps the
                    // screen it was already opening.
                    java.lang.reflect.Constructor<?> constructor = screenClass.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    Screen originalScreen = (Screen) constructor.newInstance();

                    event.setNewScreen(originalScreen);
                } catch (Exception e) {
                    StateKeeper.LOGGER.error("[EpicDeathScreenHardcorePatch] Epicdeathscreen - screen build error", e);
                }
            }
        }
        // В хардкоре исходный обработчик мода не выполняется никогда
        ci.cancel();
    }
}
