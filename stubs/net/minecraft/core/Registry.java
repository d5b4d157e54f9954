// Stand-in for Minecraft's Registry: values by identifier.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {

	private final Map<Identifier, T> values = new HashMap<>();

	/** The value, or null when none is registered under the id. */
	public T getValue(Identifier id) {
		return values.get(id);
	}

	public static <T> T register(Registry<T> registry, ResourceKey<T> key, T value) {
		registry.values.put(key.identifier(), value);
		return value;
	}
}
