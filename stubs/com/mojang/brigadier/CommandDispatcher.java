// Stand-in for Brigadier's CommandDispatcher: literal commands only, one word a node.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {

	private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

	public void register(LiteralArgumentBuilder<S> command) {
		root.then(command);
	}

	/** Walks the input's words down the literal nodes and runs the last node's command. */
	public int execute(String input, S source) throws CommandSyntaxException {
		var node = root;
		for (String word : input.trim().split(" +")) {
			node = node.child(word);
			if (node == null) break;
		}
		if (node == null || node.getCommand() == null) {
			throw new CommandSyntaxException("Unknown or incomplete command: " + input);
		}
		return node.getCommand().run(new CommandContext<>(source));
	}
}
