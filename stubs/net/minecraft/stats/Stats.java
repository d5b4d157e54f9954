// Stand-in for Minecraft's statistic types: the one that the mod reads.
package net.minecraft.stats;

import net.minecraft.world.item.Item;

public final class Stats {

	public static final StatType<Item> ITEM_USED = new StatType<>();
}
