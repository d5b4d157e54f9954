// Stand-in for Brigadier's LiteralArgumentBuilder, which also serves as the command node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

import java.util.HashMap;
import java.util.Map;

public class LiteralArgumentBuilder<S> {

	private final String literal;
	private final Map<String, LiteralArgumentBuilder<S>> children = new HashMap<>();
	private Command<S> command;

	private LiteralArgumentBuilder(String literal) {
		this.literal = literal;
	}

	public static <S> LiteralArgumentBuilder<S> literal(String name) {
		return new LiteralArgumentBuilder<>(name);
	}

	public LiteralArgumentBuilder<S> executes(Command<S> command) {
		this.command = command;
		return this;
	}

	public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
		// A same-named child replaces the earlier one here; Brigadier merges their children
		// instead.
		children.put(child.literal, child);
		return this;
	}

	public LiteralArgumentBuilder<S> child(String word) {
		return children.get(word);
	}

	public Command<S> getCommand() {
		return command;
	}
}
