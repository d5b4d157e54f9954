// Stand-in for Minecraft's client prediction modes.
package net.minecraft.util;

public enum Prediction {
	SERVER_ONLY
}
