// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent BEACON_ACTIVATE = new SoundEvent("block.beacon.activate");
}
