// Stand-in for the game's enum (Minecraft is not served here): the volume group of a sound.
package net.minecraft.sounds;

public enum SoundSource {
    PLAYERS
}
