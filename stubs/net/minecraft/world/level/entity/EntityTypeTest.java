// Stand-in for Minecraft's EntityTypeTest: entities of one class.
package net.minecraft.world.level.entity;

public record EntityTypeTest<T>(Class<T> type) {

	public static <T> EntityTypeTest<T> forClass(Class<T> type) {
		return new EntityTypeTest<>(type);
	}
}
