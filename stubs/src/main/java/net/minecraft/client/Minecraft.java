// Stand-in for Minecraft's client: one for each player here; getInstance answers the one a message is handled on.
package net.minecraft.client;

import net.minecraft.client.renderer.GameRenderer;

public class Minecraft {
	public static Minecraft instance;
	public final GameRenderer f_91063_;

	public Minecraft(String playerName) { f_91063_ = new GameRenderer(playerName); }

	public static Minecraft m_91087_() { return instance; }
}
