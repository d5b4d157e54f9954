// Stand-in for Minecraft's Stat: a statistic type for one value, equal by value.
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {
}
