// Stand-in for Minecraft's Item, known by its id.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public class Item {

	private final ResourceKey<Item> id;

	public Item(Properties properties) {
		id = properties.id;
	}

	@Override
	public String toString() {
		return id.identifier().toString();
	}

	public static class Properties {

		private ResourceKey<Item> id;

		public Properties setId(ResourceKey<Item> id) {
			this.id = id;
			return this;
		}

		/**
		 * Ignored here; Minecraft's uses the block's translation key.
		 */
		public Properties useBlockDescriptionPrefix() {
			return this;
		}
	}
}
