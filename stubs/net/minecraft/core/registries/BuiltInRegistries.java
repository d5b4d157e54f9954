// Stand-in for Minecraft's built-in registries, holding a few vanilla blocks and their items.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class BuiltInRegistries {

	public static final Registry<Block> BLOCK = new Registry<>();
	public static final Registry<Item> ITEM = new Registry<>();

	static {
		// Only these blocks exist here, each with blank properties and a block item under the same
		// id; Minecraft registers every vanilla block with its own properties.
		for (String name : ("cobblestone cobbled_deepslate stone andesite diorite granite netherrack dirt gravel"
				+ " sand tuff blackstone end_stone deepslate calcite clay red_sand soul_sand coarse_dirt obsidian"
				+ " terracotta mud dripstone_block moss_block smooth_basalt magma_block soul_soil snow_block"
				+ " rooted_dirt packed_mud bricks nether_bricks mud_bricks pale_moss_block stone_bricks"
				+ " deepslate_bricks end_stone_bricks red_nether_bricks prismarine amethyst_block sandstone"
				+ " red_sandstone quartz_block copper_block glowstone bone_block polished_andesite polished_diorite"
				+ " polished_granite polished_deepslate smooth_stone polished_blackstone tuff_bricks polished_tuff"
				+ " mossy_cobblestone mossy_stone_bricks dark_prismarine cracked_stone_bricks"
				+ " chiseled_stone_bricks cut_sandstone oak_planks").split(" ")) {
			var id = Identifier.withDefaultNamespace(name);
			var block = Registry.register(BLOCK, ResourceKey.create(Registries.BLOCK, id),
					new Block(new BlockBehaviour.Properties()));
			var key = ResourceKey.create(Registries.ITEM, id);
			Registry.register(ITEM, key, new BlockItem(block, new Item.Properties().setId(key)));
		}
	}
}
