// Stand-in for Minecraft's ClientLevel.
package net.minecraft.client.multiplayer;

public record ClientLevel(boolean hardcore) {
    /**
     * Builds new level data on each call; Minecraft's ClientLevel keeps one.
     */
    public ClientLevelData getLevelData() { return new ClientLevelData(hardcore); }

    public record ClientLevelData(boolean isHardcore) {}
}
