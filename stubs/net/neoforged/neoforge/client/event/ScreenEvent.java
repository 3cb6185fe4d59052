// Stand-in for NeoForge's ScreenEvent.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.Screen;

public class ScreenEvent {
    /**
     * NeoForge's event also carries the current screen and can be canceled.
     */
    public static class Opening {
        private Screen newScreen;

        public Opening(Screen newScreen) { this.newScreen = newScreen; }

        public Screen getNewScreen() { return newScreen; }
        public void setNewScreen(Screen newScreen) { this.newScreen = newScreen; }
    }
}
