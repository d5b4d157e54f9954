// Stand-in for Minecraft's particle types, by name.
package net.minecraft.core.particles;

public final class ParticleTypes {

	public static final String CRIT = "crit";
}
