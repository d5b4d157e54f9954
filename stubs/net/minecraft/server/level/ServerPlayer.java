// Stand-in for Minecraft's ServerPlayer: inventory, statistics and chat, printed.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends LivingEntity {

	private final Inventory inventory = new Inventory(this);
	private final ServerStatsCounter stats = new ServerStatsCounter();
	public boolean spectator;

	public ServerPlayer(ServerLevel level, double x, double y, double z) {
		super(level, x, y, z);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public boolean isSpectator() {
		return spectator;
	}

	/** Prints the message, to the action bar when overlay is set. */
	public void sendSystemMessage(Component message, boolean overlay) {
		System.out.println((overlay ? "[Action bar] " : "[Chat] ") + message.getString());
	}

	public void spawnAtLocation(ServerLevel level, ItemStack stack) {
		// Only prints; Minecraft spawns an item entity in the level and returns it.
		System.out.println("Dropped " + stack + " at " + blockPosition());
	}

	public ServerStatsCounter getStats() {
		return stats;
	}

	public void awardStat(Stat<?> stat) {
		stats.increment(stat);
	}
}
