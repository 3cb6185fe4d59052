/*
 * Drives the hardcore patch through the cinematic death flow. Each test makes the player die
 * through Main.die and advances the shared static controller with client ticks. It then checks the
 * open screen, the respawn count, the game mode held by both the player and the game mode object,
 * and whether a beacon sound is playing.
 */
package com.telbetix.frostypatches;

import static org.junit.jupiter.api.Assertions.*;

import com.epicdeathscreen.client.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.main.Main;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.client.event.ScreenEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Default config: respawn at tick 80, close 20 ticks later.
class HardcorePatchTest {
    private final Minecraft minecraft = Minecraft.getInstance();

    @BeforeEach
    void reset() {
        minecraft.level = null;
        // With the level cleared, this tick makes the controller reset its static state and stop
        // its sound. The singleton client, its sound list and the system properties all outlive a
        // test, so each must be cleared here.
        DeathCinematicController.tick(minecraft);
        minecraft.getSoundManager().playing.clear();
        System.clearProperty("epicdeathscreen.autoRespawn");
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) DeathCinematicController.tick(minecraft);
    }

    /**
     * Expects exactly one respawn. A beacon sound counts as playing when the text of the playing
     * list contains "beacon".
     */
    private void assertRespawnedAs(GameType gameType, boolean beacon) {
        assertEquals(1, minecraft.player.respawns);
        assertEquals(gameType, minecraft.player.gameMode);
        assertEquals(gameType, minecraft.gameMode.localMode);
        assertEquals(beacon, minecraft.getSoundManager().playing.toString().contains("beacon"));
    }

    @Test
    void hardcoreDeathOpensTheCinematic() {
        Main.die(true, "lava");
        assertInstanceOf(DeathCinematicScreen.class, minecraft.screen);
        // The title reads "THEME message N", with N drawn from 1 to the theme's count, so LAVA
        // gives "[1-2]". A character class like this only holds while the count is a single digit.
        assertTrue(minecraft.screen.title.matches("LAVA message [1-" + DeathTheme.LAVA.messageCount() + "]"));
        // Without a player, the death screen is expected to pass through unchanged.
        minecraft.player = null;
        ScreenEvent.Opening event = new ScreenEvent.Opening(new DeathScreen());
        DeathCinematicRenderer.onScreenOpening(event);
        assertInstanceOf(DeathScreen.class, event.getNewScreen());
    }

    @Test
    void hardcoreAutoRespawnIsSpectatorThenCloses() {
        Main.die(true, "fall");
        // The scene lasts 100 ticks and the fade lasts 20, so the respawn comes at tick 100 - 20 =
        // 80. The screen closes once the tick count reaches respawn tick 80 + 20 = 100.
        tick(80);
        assertRespawnedAs(GameType.SPECTATOR, true);
        tick(19);
        assertNotNull(minecraft.screen);
        tick(1);
        assertNull(minecraft.screen);
    }

    @Test
    void hardcoreManualRespawnWaitsForTheScene() {
        System.setProperty("epicdeathscreen.autoRespawn", "false");
        Main.die(true, "fall");
        // At tick 99 the scene (100 ticks) has not ended, so confirming does nothing yet. Tick 100
        // stops the sound and starts waiting for confirmation.
        tick(99);
        DeathCinematicController.confirmManualRespawn(minecraft);
        assertEquals(0, minecraft.player.respawns);
        tick(1);
        assertTrue(minecraft.getSoundManager().playing.isEmpty());
        // The second confirm is ignored because a respawn was already sent, so the count stays at
        // one.
        DeathCinematicController.confirmManualRespawn(minecraft);
        DeathCinematicController.confirmManualRespawn(minecraft);
        assertRespawnedAs(GameType.SPECTATOR, true);
    }

    @Test
    void outsideHardcoreThePatchStaysOut() {
        // Outside hardcore, the respawn keeps survival mode and plays no beacon sound.
        Main.die(false, "fall");
        tick(80);
        assertRespawnedAs(GameType.SURVIVAL, false);
    }
}
