// Stand-in for Minecraft's server with the mod loader's hooks: one level, its players and commands.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.renretra.ninefold.port.CommandRegistrationCallback;
import com.renretra.ninefold.port.ServerTickEvents;

import java.util.List;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {

	public final ServerLevel level = new ServerLevel();
	public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
	private final PlayerList players = new PlayerList();
	private int ticks;

	public MinecraftServer() {
		var context = new CommandBuildContext();
		CommandRegistrationCallback.EVENT.all().forEach(l -> l.register(dispatcher, context, Commands.CommandSelection.DEDICATED));
	}

	/** Counts the tick, then runs the end-of-tick listeners. */
	public void tickServer() {
		// Minecraft's tick takes a time check and also ticks every level and its players; here
		// nothing else happens.
		ticks++;
		ServerTickEvents.END_SERVER_TICK.all().forEach(l -> l.onEndTick(this));
	}

	public int getTickCount() {
		return ticks;
	}

	public PlayerList getPlayerList() {
		return players;
	}

	public List<ServerLevel> getAllLevels() {
		return List.of(level);
	}
}
