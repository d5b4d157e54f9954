// Stand-in for Minecraft's dedicated server with its mod loader: one player at 0 64 0, driven from standard input.
package net.minecraft.server;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.renretra.ninefold.port.CreativeModeTabEvents;
import com.renretra.ninefold.port.ModInitializer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ServiceLoader;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.util.Prediction;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class Main {

	/**
	 * Minecraft's Main starts a dedicated server from its settings; this one loads the mods, adds
	 * one player, and reads lines from standard input until they end, each naming an action such
	 * as give, chest, frame or tick, or else a command.
	 */
	public static void main(String[] args) throws IOException {
		ServiceLoader.load(ModInitializer.class).forEach(ModInitializer::onInitialize);
		var server = new MinecraftServer();
		var player = new ServerPlayer(server.level, 0, 64, 0);
		server.getPlayerList().getPlayers().add(player);
		var inv = player.getInventory();
		System.out.println("Server ready: one player at 0 64 0.");
		var in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			String[] w = line.trim().split(" +");
			switch (w[0]) {
				case "give" -> {
					Item item = item(w[1]);
					if (item != null) inv.placeItemBackInInventory(new ItemStack(item, Integer.parseInt(w[2])), Prediction.SERVER_ONLY);
				}
				case "select" -> inv.setSelectedSlot(Integer.parseInt(w[1]));
				case "place" -> {
					// Awards the use statistic, then takes the placed block from the stack.
					var held = inv.getItem(inv.getSelectedSlot());
					if (held.isEmpty()) continue;
					player.awardStat(Stats.ITEM_USED.get(held.getItem()));
					held.shrink(1);
				}
				case "chest" -> {
					var c = server.level.containers.computeIfAbsent(pos(w), p -> new SimpleContainer(27));
					Item item = w.length > 5 ? item(w[4]) : null;
					int n = item == null ? 0 : Integer.parseInt(w[5]);
					for (int i = 0; i < c.getContainerSize() && n > 0; i++) {
						if (!c.getItem(i).isEmpty()) continue;
						c.setItem(i, new ItemStack(item, Math.min(n, 64)));
						n -= 64;
					}
				}
				case "frame" -> {
					Item item = item(w[5]);
					if (item != null) new ItemFrame(server.level, pos(w), Direction.valueOf(w[4].toUpperCase()),
							new ItemStack(item), w.length > 6 ? Integer.parseInt(w[6]) : 0);
				}
				case "tick" -> {
					for (int n = w.length > 1 ? Integer.parseInt(w[1]) : 1; n > 0; n--) server.tickServer();
				}
				case "inv" -> {
					for (int i = 0; i < 36; i++) {
						if (!inv.getItem(i).isEmpty()) System.out.println("Slot " + i + ": " + inv.getItem(i));
					}
					server.level.containers.forEach((p, c) -> {
						for (int i = 0; i < c.getContainerSize(); i++) {
							if (!c.getItem(i).isEmpty()) System.out.println("Container at " + p + ", slot " + i + ": " + c.getItem(i));
						}
					});
				}
				case "tab" -> CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB,
						Identifier.withDefaultNamespace("building_blocks"))).all().forEach(l -> l.modifyOutput(System.out::println));
				default -> {
					// A line starting with / is the player's command, any other the console's.
					boolean own = line.startsWith("/");
					try {
						server.dispatcher.execute(own ? line.substring(1) : line, new CommandSourceStack(own ? player : null));
					} catch (CommandSyntaxException e) {
						System.out.println(e.getMessage());
					}
				}
			}
		}
	}

	private static Item item(String name) {
		Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(name));
		if (item == null) System.out.println("Unknown item: " + name);
		return item;
	}

	private static BlockPos pos(String[] w) {
		return new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
	}
}
