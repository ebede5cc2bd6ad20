// Stand-in for Minecraft's PlayerList: the players online, who in this one-level world are the overworld's players.
package net.minecraft.server.players;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
	private final MinecraftServer server;

	public PlayerList(MinecraftServer server) { this.server = server; }

	public List<ServerPlayer> m_11314_() { return server.m_129783_().m_6907_(); }
}
