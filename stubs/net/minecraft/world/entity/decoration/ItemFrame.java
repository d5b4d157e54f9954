// Stand-in for Minecraft's ItemFrame: hangs at a position facing out, shows a stack at a rotation 0 to 7.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class ItemFrame extends Entity {

	private final BlockPos pos;
	private final Direction direction;
	private final ItemStack item;
	private final int rotation;

	public ItemFrame(ServerLevel level, BlockPos pos, Direction direction, ItemStack item, int rotation) {
		super(level, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5);
		this.pos = pos;
		this.direction = direction;
		this.item = item;
		// Kept as given, not wrapped to 0–7 as Minecraft's does.
		this.rotation = rotation;
	}

	public BlockPos getPos() {
		return pos;
	}

	public Direction getDirection() {
		return direction;
	}

	public ItemStack getItem() {
		return item;
	}

	public int getRotation() {
		return rotation;
	}
}
