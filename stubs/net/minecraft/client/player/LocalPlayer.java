// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.GameType;

public class LocalPlayer {
    private final DamageSource lastDamageSource;
    public GameType gameMode = GameType.SURVIVAL;
    public int respawns;

    public LocalPlayer(DamageSource lastDamageSource) { this.lastDamageSource = lastDamageSource; }

    public DamageSource getLastDamageSource() { return lastDamageSource; }
    public boolean shouldShowDeathScreen() { return true; }
    public void onGameModeChanged(GameType gameMode) { this.gameMode = gameMode; }
    /**
     * Only counts calls, unlike Minecraft, which sends a respawn request to the server.
     */
    public void respawn() { respawns++; }
}
