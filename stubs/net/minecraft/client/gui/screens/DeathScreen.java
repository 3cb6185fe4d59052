// Stand-in for Minecraft's DeathScreen.
package net.minecraft.client.gui.screens;

public class DeathScreen extends Screen {
    /**
     * Fixed title; Minecraft's DeathScreen takes a hardcore flag that changes it.
     */
    public DeathScreen() { super("You Died!"); }
}
