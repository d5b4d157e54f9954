// Stand-in for Minecraft's client DeltaTracker, named only in a port signature.
package net.minecraft.client;

public interface DeltaTracker {
}
