/*
 * Hook for HUD drawing: listeners join EVENT and get the graphics context and delta tracker.
 */
package com.renretra.ninefold.port;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;

public interface HudRenderCallback {

    Event<HudRenderCallback> EVENT = new Event<>();

    void onHudRender(GuiGraphics guiGraphics, DeltaTracker deltaTracker);
}
