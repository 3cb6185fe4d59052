/*
 * Exposes the controller's private static fields and helper methods to the other mixins as static
 * accessors and invokers. The method bodies only throw, because Mixin replaces them with generated
 * field access and calls when it applies the interface. Fields are named by their string targets,
 * so renaming a field in the controller breaks the matching pair here.
 */
package com.telbetix.frostypatches.mixin.epicdeathscreen;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(value = com.epicdeathscreen.client.DeathCinematicController.class, remap = false)
public interface DeathControllerBridge {

    @Accessor("active") static boolean getActive() { throw new AssertionError(); }
    @Accessor("active") static void setActive(boolean v) { throw new AssertionError(); }

    @Accessor("ticks") static int getTicks() { throw new AssertionError(); }
    @Accessor("ticks") static void setTicks(int v) { throw new AssertionError(); }

    @Accessor("respawnSent") static boolean getRespawnSent() { throw new AssertionError(); }
    @Accessor("respawnSent") static void setRespawnSent(boolean v) { throw new AssertionError(); }

    @Accessor("awaitingManualRespawn") static boolean getAwaiting() { throw new AssertionError(); }
    @Accessor("awaitingManualRespawn") static void setAwaiting(boolean v) { throw new AssertionError(); }

    @Accessor("respawnTick") static int getRespawnTick() { throw new AssertionError(); }
    @Accessor("respawnTick") static void setRespawnTick(int v) { throw new AssertionError(); }

    /**
     * Only a setter exists for messageIndex; the patched begin writes it and nothing here reads
     * it.
     */
    @Accessor("messageIndex") static void setMessageIndex(int v) { throw new AssertionError(); }

    @Invoker("stopSounds") static void callStopSounds(Minecraft mc) { throw new AssertionError(); }
    @Invoker("startSounds") static void callStartSounds(Minecraft mc) { throw new AssertionError(); }
    /**
     * Used both when the level or player is gone and after the fade-out completes.
     */
    @Invoker("reset") static void callReset(Minecraft mc) { throw new AssertionError(); }
    @Invoker("respawnStartTick") static int callRespawnStartTick() { throw new AssertionError(); }
}
