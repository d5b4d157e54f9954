// Stand-in for Minecraft's Block, made from its behaviour properties.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public record Block(BlockBehaviour.Properties properties) {
}
