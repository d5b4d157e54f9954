// Stand-in for Minecraft's client PoseStack, named only in a port signature.
package com.mojang.blaze3d.vertex;

public interface PoseStack {
}
