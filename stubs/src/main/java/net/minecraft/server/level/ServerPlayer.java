// Stand-in for Minecraft's ServerPlayer: a player on the server, and the client it plays on.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public final MinecraftServer f_8924_;
	public final Minecraft client;
	private final ServerLevel level;

	public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
		super(profile);
		f_8924_ = server;
		this.level = level;
		client = new Minecraft(profile.getName());
	}

	public ServerLevel m_284548_() { return level; }
}
