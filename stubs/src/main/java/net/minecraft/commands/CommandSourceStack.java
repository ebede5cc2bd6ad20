// Stand-in for Minecraft's CommandSourceStack: who runs a command, with which permission level, in which level.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
	private final ServerLevel level;
	private final int permission;
	private final ServerPlayer player;

	public CommandSourceStack(ServerLevel level, int permission, ServerPlayer player) {
		this.level = level;
		this.permission = permission;
		this.player = player;
	}

	public boolean m_6761_(int level) { return permission >= level; }

	public ServerPlayer m_230896_() { return player; }

	public ServerLevel m_81372_() { return level; }

	public void m_81352_(Component message) { send("Failed: " + message.getString()); }

	/** A broadcast from a player is also logged on the console. */
	public void m_288197_(Supplier<Component> message, boolean broadcast) {
		String text = message.get().getString();
		send(text);
		if (broadcast && player != null)
			System.out.println("[" + player.m_36316_().getName() + ": " + text + "]");
	}

	private void send(String text) {
		if (player == null)
			System.out.println(text);
		else
			player.m_5661_(Component.m_237113_(text), false);
	}
}
