// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;

public class LivingEntity extends Entity {

	public LivingEntity(ServerLevel level, double x, double y, double z) {
		super(level, x, y, z);
	}
}
