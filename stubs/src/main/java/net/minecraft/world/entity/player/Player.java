// Stand-in for Minecraft's Player: abilities, game profile, and the messages that the player sees.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public class Player extends LivingEntity {
	private final Abilities abilities = new Abilities();
	private final GameProfile profile;

	public Player(GameProfile profile) { this.profile = profile; }

	public Abilities m_150110_() { return abilities; }

	public GameProfile m_36316_() { return profile; }

	public void m_5661_(Component message, boolean actionBar) {
		System.out.println("[" + profile.getName() + "] " + (actionBar ? "(action bar) " : "") + message.getString());
	}
}
