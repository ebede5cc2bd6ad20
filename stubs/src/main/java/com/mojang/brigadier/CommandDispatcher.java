// Stand-in for Brigadier's CommandDispatcher: registers command trees and runs a line through them.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public class CommandDispatcher<S> {
	private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

	public void register(LiteralArgumentBuilder<S> command) {
		roots.add(command);
	}

	/** Walks the nodes that the source may see, one word a node; an argument node parses its word. */
	public int execute(String input, S source) {
		Map<String, Object> arguments = new HashMap<>();
		List<ArgumentBuilder<S, ?>> nodes = roots;
		ArgumentBuilder<S, ?> node = null;
		for (String word : input.trim().split(" +")) {
			node = find(nodes, word, source, arguments);
			if (node == null) break;
			nodes = node.getArguments();
		}
		if (node == null || node.getCommand() == null)
			throw new IllegalArgumentException("Unknown or incomplete command: " + input.trim());
		return node.getCommand().run(new CommandContext<>(source, arguments));
	}

	private ArgumentBuilder<S, ?> find(List<ArgumentBuilder<S, ?>> nodes, String word, S source, Map<String, Object> arguments) {
		for (ArgumentBuilder<S, ?> node : nodes) {
			if (!node.getRequirement().test(source))
				continue;
			if (node instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(word))
				return node;
			// An argument node takes any word in list order; real Brigadier tries a matching
			// literal first.
			if (node instanceof RequiredArgumentBuilder<?, ?> argument) {
				arguments.put(argument.getName(), argument.getType().parse(word));
				return node;
			}
		}
		return null;
	}
}
