// Stand-in for Minecraft's client MultiBufferSource, named only in a port signature.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
