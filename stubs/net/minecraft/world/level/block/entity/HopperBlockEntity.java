// Stand-in for Minecraft's HopperBlockEntity: only its container look-up.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;

public final class HopperBlockEntity {

	/** The container at the position, or null. */
	public static Container getContainerAt(ServerLevel level, BlockPos pos) {
		return level.containers.get(pos);
	}
}
