// Stand-in for Brigadier's BoolArgumentType: true or false.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class BoolArgumentType implements ArgumentType<Boolean> {
	public static BoolArgumentType bool() {
		return new BoolArgumentType();
	}

	public static boolean getBool(CommandContext<?> context, String name) {
		return context.getArgument(name, Boolean.class);
	}

	@Override
	public Boolean parse(String word) {
		// A word other than true or false raises IllegalArgumentException here, whereas Brigadier
		// raises CommandSyntaxException.
		if (!word.equals("true") && !word.equals("false"))
			throw new IllegalArgumentException("Invalid boolean, expected true or false but found '" + word + "'");
		return Boolean.valueOf(word);
	}
}
