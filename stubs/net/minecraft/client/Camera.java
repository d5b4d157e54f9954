// Stand-in for Minecraft's client Camera, named only in a port signature.
package net.minecraft.client;

public interface Camera {
}
