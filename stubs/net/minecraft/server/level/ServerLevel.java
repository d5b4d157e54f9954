// Stand-in for Minecraft's ServerLevel: its entities and the containers at block positions.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.entity.EntityTypeTest;

public class ServerLevel {

	public final List<Entity> entities = new ArrayList<>();
	public final Map<BlockPos, Container> containers = new HashMap<>();

	public <T> List<T> getEntities(EntityTypeTest<T> test, Predicate<? super T> filter) {
		return entities.stream().filter(test.type()::isInstance).map(test.type()::cast).filter(filter).toList();
	}

	/** Within the build height. */
	public boolean isLoaded(BlockPos pos) {
		// Minecraft also needs the chunk at the position to be loaded; here any position in this
		// height range counts.
		return pos.y() >= -64 && pos.y() <= 319;
	}

	public void playSound(Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		System.out.println("Sound " + sound.name() + " at " + pos);
	}

	public void sendParticles(String type, double x, double y, double z, int count, double dx, double dy, double dz,
			double speed) {
		System.out.println("Particles " + type + " x" + count + " at " + x + " " + y + " " + z);
	}
}
