// Stand-in for Minecraft's CreativeModeTab: only what a tab's contents are handed to.
package net.minecraft.world.item;

public final class CreativeModeTab {

	public interface Output {
		void accept(Item item);
	}
}
