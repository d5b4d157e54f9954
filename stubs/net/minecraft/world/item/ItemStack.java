// Stand-in for Minecraft's ItemStack: an item and a count, 64 to a stack, with no components.
package net.minecraft.world.item;

public class ItemStack {

	public static final ItemStack EMPTY = new ItemStack(null, 0);

	private final Item item;
	private int count;

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public boolean isEmpty() {
		return item == null || count <= 0;
	}

	/** The item, or null when empty. */
	public Item getItem() {
		return isEmpty() ? null : item;
	}

	public boolean is(Item item) {
		return !isEmpty() && this.item == item;
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	public void shrink(int n) {
		count -= n;
	}

	public void grow(int n) {
		count += n;
	}

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		return a.getItem() == b.getItem();
	}

	@Override
	public String toString() {
		return count + " " + item;
	}
}
