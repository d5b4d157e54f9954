// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {

	public BlockPos relative(Direction d) {
		return new BlockPos(x + d.x, y + d.y, z + d.z);
	}

	@Override
	public String toString() {
		// Minecraft prints BlockPos{x=, y=, z=} instead.
		return x + " " + y + " " + z;
	}
}
