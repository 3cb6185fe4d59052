// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

public class Screen {
    /**
     * A String here; Minecraft's Screen title is a Component.
     */
    public final String title;

    protected Screen(String title) { this.title = title; }
}
