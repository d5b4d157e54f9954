// Stand-in for Minecraft's player Inventory: the 36 main slots, 0 to 8 the hotbar.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Prediction;
import net.minecraft.world.item.ItemStack;

public class Inventory {

	private final ItemStack[] items = new ItemStack[36];
	private final ServerPlayer player;
	private int selected;

	public Inventory(ServerPlayer player) {
		this.player = player;
		Arrays.fill(items, ItemStack.EMPTY);
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack stack) {
		items[slot] = stack;
	}

	public void removeItem(int slot, int count) {
		items[slot].shrink(count);
	}

	/** Puts what fits into stacks of the item, then empty slots; the rest stays in the stack. */
	public boolean add(ItemStack stack) {
		for (int i = 0; i < 36 && !stack.isEmpty(); i++) {
			if (items[i].is(stack.getItem())) {
				int n = Math.min(stack.getCount(), 64 - items[i].getCount());
				items[i].grow(n);
				stack.shrink(n);
			}
		}
		for (int i = 0; i < 36 && !stack.isEmpty(); i++) {
			if (items[i].isEmpty()) {
				int n = Math.min(stack.getCount(), 64);
				items[i] = new ItemStack(stack.getItem(), n);
				stack.shrink(n);
			}
		}
		return stack.isEmpty();
	}

	/** Adds the stack and drops what does not fit at the player. */
	public void placeItemBackInInventory(ItemStack stack, Prediction prediction) {
		if (!add(stack)) player.spawnAtLocation(player.level(), stack);
	}

	public int getSelectedSlot() {
		return selected;
	}

	public void setSelectedSlot(int slot) {
		selected = slot;
	}
}
