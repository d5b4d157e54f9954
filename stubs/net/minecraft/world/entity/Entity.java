// Stand-in for Minecraft's Entity: an id, tags and a position in a level, which it joins when made.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public class Entity {

	private final UUID uuid = UUID.randomUUID();
	private final Set<String> tags = new HashSet<>();
	private final ServerLevel level;
	private final double x, y, z;

	public Entity(ServerLevel level, double x, double y, double z) {
		this.level = level;
		this.x = x;
		this.y = y;
		this.z = z;
		level.entities.add(this);
	}

	public UUID getUUID() {
		return uuid;
	}

	public Set<String> entityTags() {
		return tags;
	}

	public void addTag(String tag) {
		tags.add(tag);
	}

	public void removeTag(String tag) {
		tags.remove(tag);
	}

	/** Alive while it is in its level. */
	public boolean isAlive() {
		return level.entities.contains(this);
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public BlockPos blockPosition() {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public ServerLevel level() {
		return level;
	}
}
