package com.renretra.ninefold;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.Prediction;
import net.minecraft.world.Container;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.level.entity.EntityTypeTest;

/**
 * Unpacking compressed blocks into the selected slot as the player builds, and pressing items into
 * compressed blocks inside containers marked by a framed compressed block.
 */
public final class Packing {

	/**
	 * Static helpers only.
	 */
	private Packing() {}

	/** Ticks between press runs. */
	public static final int EVERY = 40;

	/**
	 * One tick's snapshot of the selected slot. The item is null when the slot was empty, and used
	 * is the item's use statistic at that time.
	 */
	private record Held(int slot, Item item, int count, int used) {}

	/**
	 * Keyed by player UUID and overwritten every tick by unpack.
	 */
	private static final Map<UUID, Held> HELD = new HashMap<>();
	private static Map<Item, Item> bigger;

	/** Each item to the next larger one: plain to compressed, compressed to double compressed. */
	private static Map<Item, Item> bigger() {
		// Built on first use, after the static block in Ninefold has registered the compressed
		// items.
		if (bigger == null) {
			Map<Item, Item> m = new HashMap<>();
			for (String base : Ninefold.BASES) {
				var plain = BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("minecraft", base));
				var one = BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath(Ninefold.ID, "compressed_" + base));
				var two = BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath(Ninefold.ID, "double_compressed_" + base));
				m.put(plain, one);
				// Double compressed items get no entry, so they are never refilled and have
				// nothing larger.
				m.put(one, two);
			}
			bigger = m;
		}
		return bigger;
	}

	/**
	 * When the last block in the selected slot was just used, refills the slot from the player's
	 * compressed blocks. Detected by comparing the slot with the previous tick and checking the
	 * item's use statistic.
	 */
	public static int unpack(ServerPlayer player) {
		var inv = player.getInventory();
		int slot = inv.getSelectedSlot();
		var now = inv.getItem(slot);
		// Null on the first tick a player is seen, which never counts as used up.
		var before = HELD.get(player.getUUID());
		// Remember what is held now; the last single of a packable item gone from the same slot
		// means it may have been used up.
		HELD.put(player.getUUID(), new Held(slot, now.isEmpty() ? null : now.getItem(), now.getCount(),
				now.isEmpty() ? 0 : used(player, now.getItem())));
		// Switching hotbar slots changes the slot and so never counts. A stack of two or more that
		// empties at once does not count either.
		boolean emptied = now.isEmpty() && before != null && before.item != null
				&& before.slot == slot && before.count == 1 && bigger().containsKey(before.item);
		if (!emptied) return 0;
		// Only refill when the item was actually used, not moved or dropped.
		if (player.isSpectator() || player.entityTags().contains(Ninefold.NO_AUTO)) return 0;
		// The statistic rises only when the item is used, such as when it is placed. Moving or
		// dropping the last block leaves it unchanged.
		if (used(player, before.item) <= before.used) return 0;
		return refill(player, slot, before.item);
	}

	/** How often the player has used the item, from the item-used statistic. */
	private static int used(ServerPlayer player, Item item) {
		return player.getStats().getValue(Stats.ITEM_USED.get(item));
	}

	/**
	 * Fills the empty slot with nine of the item when the player has none left, taking one block of
	 * the next size up, or else one of the size after that and giving back the other eight of the
	 * next size.
	 */
	public static int refill(ServerPlayer player, int slot, Item item) {
		var inv = player.getInventory();
		// Refills only when no stack of the item is left in any main slot.
		if (find(inv, item) >= 0) return 0;
		if (!inv.getItem(slot).isEmpty()) return 0;
		// For a compressed item, one is its double and two is null, so only a double block can
		// refill it.
		var one = bigger().get(item);
		var two = bigger().get(one);
		int at = find(inv, one);
		// Prefers one block of the next size up. A double block is opened only when none of those
		// is held.
		int from = at >= 0 ? at : (two == null ? -1 : find(inv, two));
		if (from < 0) return 0;
		inv.removeItem(from, 1);
		inv.setItem(slot, new ItemStack(item, 9));
		// Opening a double compressed block leaves eight compressed blocks over.
		if (at < 0) {
			// Placing the last cobblestone with only a double compressed block held leaves 9
			// cobblestone in the slot and puts 8 compressed cobblestone back.
			inv.placeItemBackInInventory(new ItemStack(one, 8), Prediction.SERVER_ONLY);
		}
		// Reset the baseline so the refilled stack is not taken as used up.
		HELD.put(player.getUUID(), new Held(slot, item, 9, used(player, item)));
		player.level().playSound(null, player.blockPosition(), SoundEvents.BUNDLE_DROP_CONTENTS, SoundSource.PLAYERS, 0.6f, 1.1f);
		// Always nine, one compressed block's worth.
		return 9;
	}

	/** A slot that already holds the item, or -1. */
	private static int find(Inventory inv, Item item) {
		// Scans the same 36 main slots as Ninefold.
		for (int i = 0; i < 36; i++) if (inv.getItem(i).is(item)) return i;
		return -1;
	}

	/**
	 * Presses items in containers behind item frames that show a compressed block. The frame's
	 * rotation sets how many plain items stay loose, 64 per step. Returns how many blocks were made.
	 */
	public static int press(ServerLevel level) {
		int made = 0;
		// Frames showing either size of compressed block take part, and the shown size decides how
		// far items are pressed.
		for (var f : level.getEntities(EntityTypeTest.forClass(ItemFrame.class),
				f -> f.isAlive() && !f.getItem().isEmpty() && Ninefold.ITEMS.contains(f.getItem().getItem()))) {
			// The frame faces out of the block it hangs on, so the opposite direction gives that
			// block.
			BlockPos at = f.getPos().relative(f.getDirection().getOpposite());
			// Unloaded positions are skipped.
			if (!level.isLoaded(at)) continue;
			Container c = HopperBlockEntity.getContainerAt(level, at);
			// Only containers with at least nine slots.
			if (c == null || c.getContainerSize() < 9) continue;
			// Frame rotation runs 0 to 7, so the plain items kept range from 0 to 448; rotation 3
			// keeps 192.
			int n = press(c, f.getItem().getItem(), f.getRotation() * 64);
			if (n > 0) level.sendParticles(ParticleTypes.CRIT, f.getX(), f.getY(), f.getZ(), 6, 0.2, 0.2, 0.2, 0.05);
			made += n;
		}
		return made;
	}

	/** The packing, on the container. Returns how many blocks were made. */
	public static int press(Container c, Item shown, int keep) {
		int made = 0;
		for (String base : Ninefold.BASES) {
			var plain = BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("minecraft", base));
			var one = bigger().get(plain);
			var two = bigger().get(one);
			// Only the base whose block is framed.
			if (shown != one && shown != two) continue;
			// Plain items are always pressed first. With a double shown, the compressed blocks
			// just made are pressed again with nothing kept.
			made += pack(c, plain, one, keep);
			if (shown == two) made += pack(c, one, two, 0);
		}
		return made;
	}

	/**
	 * Packs nines of {@code from} into {@code to}, leaving at least {@code keep} loose, but only
	 * when the leftovers and the new blocks fit in the container.
	 */
	private static int pack(Container c, Item from, Item to, int keep) {
		// Comparisons include components, so renamed or otherwise changed stacks are neither taken
		// nor topped up.
		ItemStack plain = new ItemStack(from);
		ItemStack packed = new ItemStack(to);
		int have = 0, room = 0, empty = 0;
		var slots = new ArrayList<Integer>();
		for (int i = 0; i < c.getContainerSize(); i++) {
			var s = c.getItem(i);
			if (s.isEmpty()) empty++;
			else if (ItemStack.isSameItemSameComponents(s, plain)) {
				have += s.getCount();
				slots.add(i);
			} else if (ItemStack.isSameItemSameComponents(s, packed)) {
				// Room is the free space in stacks of the target item, which take new blocks
				// before empty slots do.
				room += Math.max(0, 64 - s.getCount());
			}
		}
		// 72 items make 8 blocks; 71 make 7 with 8 left over.
		int packs = Math.max(0, have - keep) / 9;
		// The remainder includes the kept amount: 200 items with keep 64 give 15 packs and 65
		// left.
		int rest = have - packs * 9;
		if (packs == 0) return 0;
		// The leftovers and the new blocks must have somewhere to go before anything is taken.
		int need = (rest + 63) / 64 + (Math.max(0, packs - room) + 63) / 64;
		// With 200 plain items, keep 64 and no room, the 65 left need 2 slots and the 15 blocks
		// need 1. The plain slots freed below count toward that.
		if (need > slots.size() + empty) return 0;
		// Every plain stack is cleared and the remainder is rewritten by fill, so leftovers end up
		// in as few stacks as possible.
		for (int i : slots) c.setItem(i, ItemStack.EMPTY);
		fill(c, from, rest);
		// Plain items go back first, into the freed slots, and then the packed blocks top up
		// existing stacks.
		fill(c, to, packs);
		// Marks the container as changed so it is saved.
		c.setChanged();
		return packs;
	}

	/** Tops up stacks of the item first, using fresh slots only for what they cannot hold. */
	private static void fill(Container c, Item item, int n) {
		ItemStack one = new ItemStack(item);
		// Pass 0 tops up matching non-empty stacks, and pass 1 writes new stacks into empty slots.
		// Pack checks beforehand that the amount fits.
		for (int pass = 0; pass < 2; pass++) {
			for (int i = 0; i < c.getContainerSize() && n > 0; i++) {
				var s = c.getItem(i);
				if (pass == 0 ? ItemStack.isSameItemSameComponents(s, one) && !s.isEmpty() : s.isEmpty()) {
					int put = Math.min(n, 64 - s.getCount());
					// Full stacks are skipped.
					if (put <= 0) continue;
					if (pass == 0) s.grow(put);
					else c.setItem(i, new ItemStack(item, put));
					n -= put;
				}
			}
		}
	}
}
