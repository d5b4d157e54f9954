// Stand-in for Minecraft's SoundEvent, by name.
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
