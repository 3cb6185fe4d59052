// Stand-in for Epic Death Screen's DeathTheme.
package com.epicdeathscreen.client;

import net.minecraft.world.damagesource.DamageSource;

public enum DeathTheme {
    GENERIC(4), FALL(3), FIRE(3), LAVA(2), DROWN(2);

    private final int messageCount;

    DeathTheme(int messageCount) { this.messageCount = messageCount; }

    public static DeathTheme fromSource(DamageSource source) {
        for (DeathTheme theme : values()) if (source.msgId().toUpperCase().contains(theme.name())) return theme;
        return GENERIC;
    }

    public int messageCount() { return messageCount; }
}
