// Stand-in for Minecraft's SoundManager.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class SoundManager {
    public final List<SimpleSoundInstance> playing = new ArrayList<>();

    /**
     * Only records the sound in a list, unlike Minecraft, which hands it to the sound engine to be
     * heard.
     */
    public void play(SimpleSoundInstance sound) { playing.add(sound); }
    public void stop(SimpleSoundInstance sound) { playing.remove(sound); }
}
