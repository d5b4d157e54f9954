// Stand-in for Minecraft's Holder of a registered value.
package net.minecraft.core;

public record Holder<T>(T value) {
}
