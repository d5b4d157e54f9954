/*
 * Holds a world-render hook: each LAST listener gets a Context record bundling the pose stack,
 * camera and buffer source.
 */
package com.renretra.ninefold.port;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.MultiBufferSource;

public final class WorldRenderEvents {

    public static final Event<Last> LAST = new Event<>();

    public record Context(PoseStack matrixStack, Camera camera, MultiBufferSource consumers) {}

    public interface Last {
        void onLast(Context ctx);
    }
}
