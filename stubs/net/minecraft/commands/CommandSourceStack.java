// Stand-in for Minecraft's CommandSourceStack: a player's, or the console's when the player is null.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(ServerPlayer player) {

	public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
		if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
		return player;
	}

	public void sendSuccess(Supplier<Component> message, boolean broadcast) {
		// The broadcast flag is ignored; Minecraft may also relay the message to operators.
		if (player != null) player.sendSystemMessage(message.get(), false);
		else System.out.println(message.get().getString());
	}
}
