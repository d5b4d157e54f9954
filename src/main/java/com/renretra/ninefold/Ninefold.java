package com.renretra.ninefold;

import com.renretra.ninefold.port.CommandRegistrationCallback;
import com.renretra.ninefold.port.CreativeModeTabEvents;
import com.renretra.ninefold.port.ModInitializer;
import com.renretra.ninefold.port.ServerTickEvents;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Ninefold: pack nine of a block into one to carry it, and unpack to build.
 *
 * Registers a compressed and a double compressed variant of common blocks and packs them in
 * player inventories.
 */
public class Ninefold implements ModInitializer {

	/**
	 * Namespace of every block and item registered here; compress() and Packing rebuild ids from
	 * it plus the compressed_ and double_compressed_ prefixes.
	 */
	public static final String ID = "ninefold";

	/**
	 * The vanilla blocks that pack.
	 *
	 * Each gets a {@code compressed_<base>} (9 = 1) and a {@code double_compressed_<base>}
	 * (81 = 1).
	 */
	public static final List<String> BASES = List.of(
			"cobblestone", "cobbled_deepslate", "stone", "andesite", "diorite", "granite",
			"netherrack", "dirt", "gravel", "sand", "tuff", "blackstone", "end_stone",
			"deepslate", "calcite", "clay", "red_sand", "soul_sand", "coarse_dirt", "obsidian",
			"terracotta", "mud", "dripstone_block", "moss_block", "smooth_basalt",
			"magma_block", "soul_soil", "snow_block", "rooted_dirt", "packed_mud", "bricks",
			"nether_bricks", "mud_bricks", "pale_moss_block", "stone_bricks",
			"deepslate_bricks", "end_stone_bricks", "red_nether_bricks", "prismarine",
			"amethyst_block", "sandstone", "red_sandstone", "quartz_block", "copper_block",
			"glowstone", "bone_block", "polished_andesite", "polished_diorite",
			"polished_granite", "polished_deepslate", "smooth_stone", "polished_blackstone",
			"tuff_bricks", "polished_tuff", "mossy_cobblestone", "mossy_stone_bricks",
			"dark_prismarine", "cracked_stone_bricks", "chiseled_stone_bricks",
			"cut_sandstone");

	/** Every compressed block item, in the creative tab order (single then double per base). */
	public static final List<Item> ITEMS = new ArrayList<>();

	static {
		// Runs at class load, so every compressed block and item is registered before
		// onInitialize. ITEMS ends up with two entries per base, 120 in all.
		for (String base : BASES) {
			// The vanilla block whose behaviour both variants copy before their strength is
			// overridden.
			var plain = BuiltInRegistries.BLOCK.getValue(Identifier.withDefaultNamespace(base));
			for (var path : new String[] {"compressed_" + base, "double_compressed_" + base}) {
				// Only the second name starts with "double", so each base registers its single
				// variant first and its double second.
				boolean doubled = path.startsWith("double");
				var key = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath(ID, path));
				// Strength is hardness then blast resistance. Hardness doubles for the double
				// variant, and resistance stays 6 for both.
				var block = Registry.register(BuiltInRegistries.BLOCK, key,
						new Block(BlockBehaviour.Properties.ofFullCopy(plain).setId(key)
								// Double compressed blocks take longer to break.
								.strength(doubled ? 6.0f : 3.0f, 6.0f)
								.noOcclusion()));
				// The item shares the block's identifier, which is how compress() and Packing find
				// it by name.
				var itemKey = ResourceKey.create(Registries.ITEM, key.identifier());
				ITEMS.add(Registry.register(BuiltInRegistries.ITEM, itemKey,
						new BlockItem(block, new Item.Properties().setId(itemKey).useBlockDescriptionPrefix())));
			}
		}
	}

	@Override
	public void onInitialize() {
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
				dispatcher.register(Commands.literal("compress")
						.executes(c -> {
							// Only a player can run this, so the command fails here when run from
							// the console.
							int made = compress(c.getSource().getPlayerOrException());
							c.getSource().sendSuccess(() -> Component.literal(made == 0
											? "Nothing to compress: you need nine of a block."
											: "Packed " + made + (made == 1 ? " compressed block." : " compressed blocks.")),
									false);
							// The count made is also the command's result.
							return made;
						})
						// Toggle the auto-pack: on, a full inventory packs your blocks by itself.
						.then(Commands.literal("auto").executes(c -> {
							var p = c.getSource().getPlayerOrException();
							// The tag marks auto-pack as off, so finding it means this call
							// switches auto-pack on.
							boolean on = p.entityTags().contains(NO_AUTO);
							if (on) p.removeTag(NO_AUTO); else p.addTag(NO_AUTO);
							c.getSource().sendSuccess(() -> Component.literal(on
									? "Auto-compress on: a full inventory packs your blocks, and building unpacks them again."
									: "Auto-compress off."), false);
							return 1;
						}))));

		// Auto-compress once a second.
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			// 20 ticks make one second at the normal tick rate.
			if (server.getTickCount() % 20 == 0) {
				server.getPlayerList().getPlayers().forEach(Ninefold::autoCompress);
			}
			// Refill the selected slot from compressed blocks when its last block is used up.
			server.getPlayerList().getPlayers().forEach(Packing::unpack);
			// Every two seconds, framed compressed blocks pack the items in the container behind them.
			if (server.getTickCount() % Packing.EVERY == 0) {
				server.getAllLevels().forEach(Packing::press);
			}
		});

		// Both variants of each base are appended to the vanilla building blocks tab in ITEMS
		// order.
		CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB,
				Identifier.withDefaultNamespace("building_blocks")))
				.register(out -> ITEMS.forEach(out::accept));
	}

	/** Packs every full nine of each base, keeping nothing loose. */
	public static int compress(ServerPlayer player) {
		// A keep of 0 packs every full nine, so 10 loose blocks become one compressed block and
		// one loose block.
		return compress(player, 0);
	}

	/** Empty main-inventory slots. */
	public static int freeSlots(ServerPlayer player) {
		int free = 0;
		// Indices 0 to 35 are the hotbar and main storage. Armour and offhand slots are not
		// counted.
		for (int i = 0; i < 36; i++) {
			if (player.getInventory().getItem(i).isEmpty()) free++;
		}
		return free;
	}

	/** Marks a player who has switched the auto-pack off (see {@code /compress auto}). */
	public static final String NO_AUTO = "ninefold.noauto";

	/**
	 * Auto-compress: when the inventory is nearly full, pack loose blocks beyond 64 of each base.
	 * Spectators and those who switched it off are left alone.
	 */
	public static int autoCompress(ServerPlayer player) {
		if (player.isSpectator() || player.entityTags().contains(NO_AUTO)) return 0;
		// Auto-pack waits until at most one main slot is free.
		if (freeSlots(player) > 1) return 0;
		// Keeps 64 plain blocks of each base loose. Compressed blocks are still all doubled in the
		// second step.
		int made = compress(player, 64);
		if (made > 0) {
			player.sendSystemMessage(Component.literal("Inventory full: packed "
					+ made + (made == 1 ? " compressed block" : " compressed blocks"))
					.withStyle(ChatFormatting.GRAY), true);
			// A null player means the sound reaches everyone nearby, the packing player included.
			player.level().playSound(null, player.blockPosition(), SoundEvents.ARMOR_EQUIP_LEATHER.value(),
					SoundSource.PLAYERS, 0.5f, 0.8f);
		}
		return made;
	}

	/**
	 * Packs nines of each base: first plain blocks into compressed ones, keeping {@code keep} of
	 * each loose, then compressed blocks into double compressed ones. Returns how many were made.
	 */
	public static int compress(ServerPlayer player, int keep) {
		var inv = player.getInventory();
		int made = 0;
		// Two steps: plain into compressed, then compressed into double compressed.
		for (int step = 0; step < 2; step++) {
			for (String base : BASES) {
				var from = BuiltInRegistries.ITEM.getValue(step == 0
						? Identifier.withDefaultNamespace(base)
						: Identifier.fromNamespaceAndPath(ID, "compressed_" + base));
				var to = BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath(ID,
						(step == 0 ? "compressed_" : "double_compressed_") + base));

				int have = 0;
				// Sums the item across all 36 main slots, split stacks included.
				for (int i = 0; i < 36; i++) if (inv.getItem(i).is(from)) have += inv.getItem(i).getCount();
				// Only nines beyond the kept amount are packed.
				int packs = Math.max(0, have - (step == 0 ? keep : 0)) / 9;
				// With 100 blocks and keep 64, 36 are over the kept amount. That makes 4 packs, so
				// 36 are removed and 64 stay.
				int removing = packs * 9;
				if (packs == 0) continue;

				// Take 9 x packs out of the inventory, then hand back the compressed stack,
				// dropping what doesn't fit.
				for (int i = 0; i < 36 && removing > 0; i++) {
					var s = inv.getItem(i);
					if (s.is(from)) {
						// Takes from the lowest slots first until the total is removed. The count
						// taken above covers the whole amount.
						int n = Math.min(removing, s.getCount());
						s.shrink(n);
						removing -= n;
					}
				}
				var out = new ItemStack(to, packs);
				if (!inv.add(out)) player.spawnAtLocation(player.level(), out);
				// Counts both steps, so 81 cobblestone in one call give made = 10: nine compressed
				// blocks, then one double.
				made += packs;
			}
		}
		return made;
	}
}
