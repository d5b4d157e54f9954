// Stand-in for Minecraft's client GuiGraphics, named only in a port signature.
package net.minecraft.client.gui;

public interface GuiGraphics {
}
