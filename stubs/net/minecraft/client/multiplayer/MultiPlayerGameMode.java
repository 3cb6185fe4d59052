// Stand-in for Minecraft's MultiPlayerGameMode.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.GameType;

public class MultiPlayerGameMode {
    public GameType localMode = GameType.SURVIVAL;

    /**
     * Only stores the mode; Minecraft's also updates the player's abilities.
     */
    public void setLocalMode(GameType localMode) { this.localMode = localMode; }
}
