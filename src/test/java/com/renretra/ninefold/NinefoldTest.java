/*
 * Drives the mod on a MinecraftServer: each test builds a fresh server and players with chosen
 * inventories, runs commands or ticks, then checks item counts and text captured from standard
 * output. The player(), tick() and chest() helpers all work on the current server, its player list
 * and its level. The mod's listeners live in static events and stay registered across tests.
 */
package com.renretra.ninefold;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.renretra.ninefold.port.CreativeModeTabEvents;
import com.renretra.ninefold.port.EntityElytraEvents;
import com.renretra.ninefold.port.ModInitializer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NinefoldTest {

	private static final PrintStream OUT = System.out;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private MinecraftServer server;

	@BeforeAll
	static void load() {
		// Once for the whole run, as the stand-in server loads the mod: the events are static.
		ServiceLoader.load(ModInitializer.class).forEach(ModInitializer::onInitialize);
	}

	@BeforeEach
	void start() {
		// A fresh server starts its tick count at zero and registers the commands into its own
		// dispatcher.
		server = new MinecraftServer();
		System.setOut(new PrintStream(printed, true));
	}

	@AfterEach
	void stop() {
		System.setOut(OUT);
	}

	private static Item item(String id) {
		return BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
	}

	/** A player on the server, given the items in turn. */
	private ServerPlayer player(Object... items) {
		var p = new ServerPlayer(server.level, 0, 64, 0);
		// Arguments alternate id and count: ("cobblestone", 100, "dirt", 8) adds 100 cobblestone,
		// then 8 dirt.
		for (int i = 0; i < items.length; i += 2) p.getInventory().add(new ItemStack(item((String) items[i]), (int) items[i + 1]));
		// End-of-tick listeners get only the server, so players reach them through this list.
		server.getPlayerList().getPlayers().add(p);
		return p;
	}

	private static int count(Container c, String id) {
		int n = 0;
		for (int i = 0; i < c.getContainerSize(); i++) if (c.getItem(i).is(item(id))) n += c.getItem(i).getCount();
		return n;
	}

	private static int count(ServerPlayer p, String id) {
		// Only slots 0 to 35 are summed.
		var c = new SimpleContainer(36);
		for (int i = 0; i < 36; i++) c.setItem(i, p.getInventory().getItem(i));
		return count(c, id);
	}

	private void tick(int n) {
		for (int i = 0; i < n; i++) server.tickServer();
	}

	@Test
	void registersTwoVariantsOfEachBaseIntoTheBuildingBlocksTab() {
		assertEquals(120, Ninefold.ITEMS.size());
		for (int i = 0; i < Ninefold.BASES.size(); i++) {
			// Base i owns indices 2i and 2i+1, so base 1 sits at 2 and 3.
			assertEquals("ninefold:compressed_" + Ninefold.BASES.get(i), Ninefold.ITEMS.get(2 * i).toString());
			assertEquals("ninefold:double_compressed_" + Ninefold.BASES.get(i), Ninefold.ITEMS.get(2 * i + 1).toString());
		}
		assertEquals(3f, BuiltInRegistries.BLOCK.getValue(Identifier.parse("ninefold:compressed_sand")).properties().destroyTime);
		assertEquals(6f, BuiltInRegistries.BLOCK.getValue(Identifier.parse("ninefold:double_compressed_sand")).properties().destroyTime);
		List<Item> tab = new ArrayList<>();
		CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB,
				Identifier.withDefaultNamespace("building_blocks"))).all().forEach(l -> l.modifyOutput(tab::add));
		assertEquals(Ninefold.ITEMS, tab);
	}

	@Test
	void compressPacksEveryNineForAPlayerOnly() throws CommandSyntaxException {
		var p = player("cobblestone", 100, "dirt", 8);
		// 100 cobblestone give 11 compressed with 1 left; those 11 give 1 double-compressed with 2
		// left; 11 + 1 = 12 packs, the return value. The eight dirt stay, being under nine.
		assertEquals(12, server.dispatcher.execute("compress", new CommandSourceStack(p)));
		assertTrue(printed.toString().contains("Packed 12 compressed blocks."));
		assertEquals(1, count(p, "cobblestone"));
		assertEquals(2, count(p, "ninefold:compressed_cobblestone"));
		assertEquals(1, count(p, "ninefold:double_compressed_cobblestone"));
		assertEquals(8, count(p, "dirt"));
		assertEquals(0, server.dispatcher.execute("compress", new CommandSourceStack(p)));
		assertTrue(printed.toString().contains("Nothing to compress: you need nine of a block."));
		// A console source has no player, and getPlayerOrException throws for it, so the command
		// fails.
		assertThrows(CommandSyntaxException.class, () -> server.dispatcher.execute("compress", new CommandSourceStack(null)));
	}

	@Test
	void compressAutoSwitchesOffThenOn() throws CommandSyntaxException {
		var p = player();
		server.dispatcher.execute("compress auto", new CommandSourceStack(p));
		assertTrue(p.entityTags().contains(Ninefold.NO_AUTO));
		assertTrue(printed.toString().contains("Auto-compress off."));
		server.dispatcher.execute("compress auto", new CommandSourceStack(p));
		assertFalse(p.entityTags().contains(Ninefold.NO_AUTO));
	}

	@Test
	void autoCompressPacksANearlyFullInventoryEveryTwentyTicks() {
		// 100 cobblestone, then oak planks up to the given number of free slots.
		List<ServerPlayer> players = new ArrayList<>();
		// Free slots per player: 1, 2, 1, 1. Only the first should be packed: the second has two
		// free slots, the third becomes a spectator, the fourth opts out.
		for (int free : new int[] {1, 2, 1, 1}) {
			var p = player("cobblestone", 100);
			for (int i = 2; i < 36 - free; i++) p.getInventory().setItem(i, new ItemStack(item("oak_planks")));
			players.add(p);
		}
		players.get(2).spectator = true;
		players.get(3).addTag(Ninefold.NO_AUTO);
		// Nineteen ticks leave the count at 19, so nothing is packed until the next one.
		tick(19);
		assertEquals(100, count(players.get(0), "cobblestone"));
		tick(1);
		// Four compressed blocks use 36 of the 100 cobblestone, leaving 64.
		assertEquals(64, count(players.get(0), "cobblestone"));
		assertEquals(4, count(players.get(0), "ninefold:compressed_cobblestone"));
		assertTrue(printed.toString().contains("Inventory full: packed 4 compressed blocks"));
		for (var p : players.subList(1, 4)) assertEquals(100, count(p, "cobblestone"));
	}

	@Test
	void placingTheLastBlockRefillsTheSlotFromCompressedBlocks() {
		var single = player("cobblestone", 1, "ninefold:compressed_cobblestone", 1);
		var doubled = player("cobblestone", 1, "ninefold:double_compressed_cobblestone", 1);
		var moved = player("cobblestone", 1, "ninefold:compressed_cobblestone", 1);
		tick(1);
		for (var p : List.of(single, doubled)) {
			// As in Main's place: award the use statistic, then take the block; moved loses its
			// block without the statistic.
			p.awardStat(Stats.ITEM_USED.get(item("cobblestone")));
			p.getInventory().getItem(0).shrink(1);
		}
		moved.getInventory().setItem(0, ItemStack.EMPTY);
		tick(1);
		// single unpacks its compressed block into 9 cobblestone; doubled unpacks the double into
		// 9 compressed, then one of those into 9 cobblestone, leaving 8; moved, with no use
		// recorded, stays empty.
		assertEquals(9, count(single, "cobblestone"));
		assertEquals(0, count(single, "ninefold:compressed_cobblestone"));
		assertEquals(9, count(doubled, "cobblestone"));
		assertEquals(8, count(doubled, "ninefold:compressed_cobblestone"));
		assertEquals(0, count(doubled, "ninefold:double_compressed_cobblestone"));
		assertEquals(0, count(moved, "cobblestone"));
		assertEquals(1, count(moved, "ninefold:compressed_cobblestone"));
	}

	/** A container at x 0 0, behind a frame at x 0 1 showing the item at the rotation, holding the cobblestone. */
	private Container chest(int x, int size, String shown, int rotation, int cobblestone) {
		var c = new SimpleContainer(size);
		// Fills from slot 0 in stacks of at most 64: 200 gives 64, 64, 64 and 8; 0 leaves the
		// container empty.
		for (int i = 0; cobblestone > 0; i++, cobblestone -= 64) c.setItem(i, new ItemStack(item("cobblestone"), Math.min(64, cobblestone)));
		server.level.containers.put(new BlockPos(x, 0, 0), c);
		// Facing south from z 1, the block behind the frame is one step north, at z 0: the
		// container.
		new ItemFrame(server.level, new BlockPos(x, 0, 1), Direction.SOUTH, new ItemStack(item(shown)), rotation);
		return c;
	}

	@Test
	void framedCompressedBlocksPressTheContainerBehindEveryFortyTicks() {
		var kept = chest(0, 27, "ninefold:compressed_cobblestone", 1, 200);
		var doubled = chest(2, 27, "ninefold:double_compressed_cobblestone", 0, 91);
		var full = chest(4, 9, "ninefold:compressed_cobblestone", 0, 64);
		for (int i = 1; i < 9; i++) full.setItem(i, new ItemStack(item("stone")));
		var small = chest(6, 8, "ninefold:compressed_cobblestone", 0, 64);
		tick(39);
		assertEquals(200, count(kept, "cobblestone"));
		tick(1);
		// 135 cobblestone made 15 compressed (15 × 9), leaving 65 of the 200.
		assertEquals(65, count(kept, "cobblestone"));
		assertEquals(15, count(kept, "ninefold:compressed_cobblestone"));
		// 91 = 81 + 9 + 1: one double-compressed, one compressed and one cobblestone.
		assertEquals(1, count(doubled, "cobblestone"));
		assertEquals(1, count(doubled, "ninefold:compressed_cobblestone"));
		assertEquals(1, count(doubled, "ninefold:double_compressed_cobblestone"));
		assertEquals(64, count(full, "cobblestone"));
		assertEquals(64, count(small, "cobblestone"));
	}

	@Test
	void elytraEventStopsAtTheFirstListenerThatAnswersTrue() {
		var p = player();
		assertFalse(EntityElytraEvents.custom(p, false));
		List<String> asked = new ArrayList<>();
		// add returns true, so the first listener answers false and the second true; the third is
		// never asked. The event is static, so these listeners stay for any later test in the run.
		EntityElytraEvents.CUSTOM.register((e, tick) -> !asked.add("first"));
		EntityElytraEvents.CUSTOM.register((e, tick) -> asked.add("second"));
		EntityElytraEvents.CUSTOM.register((e, tick) -> asked.add("third"));
		assertTrue(EntityElytraEvents.custom(p, false));
		assertEquals(List.of("first", "second"), asked);
	}
}
