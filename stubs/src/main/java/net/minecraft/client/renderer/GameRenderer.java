// Stand-in for Minecraft's GameRenderer: the item activation (totem) animation, printed instead of drawn.
package net.minecraft.client.renderer;

import net.minecraft.world.item.ItemStack;

public class GameRenderer {
	private final String playerName;
	public ItemStack itemActivationItem;

	public GameRenderer(String playerName) { this.playerName = playerName; }

	public void m_109113_(ItemStack stack) {
		itemActivationItem = stack;
		System.out.println("[" + playerName + "] item activation animation: " + stack.m_41720_());
	}
}
