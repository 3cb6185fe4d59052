// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final SoundManager soundManager = new SoundManager();
    public LocalPlayer player;
    public ClientLevel level;
    public MultiPlayerGameMode gameMode;
    public Screen screen;

    public static Minecraft getInstance() { return INSTANCE; }
    /**
     * Stores the screen exactly as given, unlike Minecraft, which swaps null for the title screen
     * when no level is loaded and for a death screen when the player is dead.
     */
    public void setScreen(Screen screen) { this.screen = screen; }
    public SoundManager getSoundManager() { return soundManager; }
}
