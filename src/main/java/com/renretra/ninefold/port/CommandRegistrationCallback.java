/*
 * Command registration hook: every listener on the shared EVENT is called once per new
 * MinecraftServer, receiving its dispatcher, build context and command selection, and adds
 * commands through them.
 */
package com.renretra.ninefold.port;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

public interface CommandRegistrationCallback {

    /**
     * Interface constant, so one registry is shared by every implementation.
     */
    Event<CommandRegistrationCallback> EVENT = new Event<>();

    void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext registryAccess,
            Commands.CommandSelection environment);
}
