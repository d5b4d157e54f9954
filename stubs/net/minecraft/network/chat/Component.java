// Stand-in for Minecraft's chat Component: plain text with a colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Component(String text, ChatFormatting style) {

	public static Component literal(String text) {
		return new Component(text, null);
	}

	public Component withStyle(ChatFormatting style) {
		return new Component(text, style);
	}

	public String getString() {
		return text;
	}
}
