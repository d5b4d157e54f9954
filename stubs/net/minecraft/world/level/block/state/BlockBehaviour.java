// Stand-in for Minecraft's BlockBehaviour: only its Properties.
package net.minecraft.world.level.block.state;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;

public final class BlockBehaviour {

	public static class Properties {

		public float destroyTime, explosionResistance;

		/** A copy of the block's strength. */
		public static Properties ofFullCopy(Block block) {
			// Copies only strength; Minecraft's copies every property.
			return new Properties().strength(block.properties().destroyTime, block.properties().explosionResistance);
		}

		/**
		 * Id ignored, unlike Minecraft's.
		 */
		public Properties setId(ResourceKey<Block> id) {
			return this;
		}

		public Properties strength(float destroyTime, float explosionResistance) {
			this.destroyTime = destroyTime;
			this.explosionResistance = explosionResistance;
			return this;
		}

		public Properties noOcclusion() {
			return this;
		}
	}
}
