/*
 * Lets listeners in CUSTOM claim elytra handling for an entity; custom polls them in order and
 * stops at the first that returns true.
 */
package com.renretra.ninefold.port;

import net.minecraft.world.entity.LivingEntity;

public final class EntityElytraEvents {

    public static final Event<Custom> CUSTOM = new Event<>();

    /** @return true as soon as any registered listener returns true. */
    public static boolean custom(LivingEntity entity, boolean tickElytra) {
        for (Custom l : CUSTOM.all()) {
            if (l.useCustomElytra(entity, tickElytra)) return true;
        }
        // False when no listener claims the entity, including when the listener set is empty.
        return false;
    }

    public interface Custom {
        boolean useCustomElytra(LivingEntity entity, boolean tickElytra);
    }
}
