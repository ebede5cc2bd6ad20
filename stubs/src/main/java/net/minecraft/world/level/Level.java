// Stand-in for Minecraft's Level: its side, its own game rules and its server.
package net.minecraft.world.level;

import net.minecraft.server.MinecraftServer;

public class Level implements LevelAccessor {
	public final boolean f_46443_;
	private final GameRules gameRules = new GameRules();
	private final MinecraftServer server;

	public Level(boolean clientSide, MinecraftServer server) {
		f_46443_ = clientSide;
		this.server = server;
	}

	public boolean m_5776_() { return f_46443_; }

	public GameRules m_46469_() { return gameRules; }

	public MinecraftServer m_7654_() { return server; }
}
