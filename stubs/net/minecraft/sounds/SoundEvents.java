// Stand-in for Minecraft's sound events: the two that the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {

	public static final Holder<SoundEvent> ARMOR_EQUIP_LEATHER = new Holder<>(new SoundEvent("item.armor.equip_leather"));
	public static final SoundEvent BUNDLE_DROP_CONTENTS = new SoundEvent("item.bundle.drop_contents");
}
