// Stand-in for Epic Death Screen's client config, read from system properties.
package com.epicdeathscreen.config;

public class ModClientConfig {
    public static boolean autoRespawn() { return Boolean.parseBoolean(System.getProperty("epicdeathscreen.autoRespawn", "true")); }
    public static int sceneDurationTicks() { return Integer.getInteger("epicdeathscreen.sceneDurationTicks", 100); }
    public static int fadeOutTicks() { return Integer.getInteger("epicdeathscreen.fadeOutTicks", 20); }
}
