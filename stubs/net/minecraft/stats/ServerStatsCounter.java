// Stand-in for Minecraft's ServerStatsCounter, one player's statistics.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

public class ServerStatsCounter {

	private final Map<Stat<?>, Integer> values = new HashMap<>();

	public int getValue(Stat<?> stat) {
		return values.getOrDefault(stat, 0);
	}

	/**
	 * Adds one; Minecraft's increment also takes a player and amount.
	 */
	public void increment(Stat<?> stat) {
		values.merge(stat, 1, Integer::sum);
	}
}
