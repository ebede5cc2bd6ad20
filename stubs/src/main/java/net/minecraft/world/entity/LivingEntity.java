// Stand-in for Minecraft's LivingEntity: max health, health and the two hands.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

public class LivingEntity extends Entity {
	private final AttributeInstance maxHealth = new AttributeInstance(Attributes.f_22276_);
	private float health = 20;
	public final ItemStack[] hands = new ItemStack[2];

	/**
	 * Only max health has an instance here, so a player gets null for the other attributes
	 * Minecraft gives it.
	 */
	public AttributeInstance m_21051_(Attribute attribute) { return attribute == Attributes.f_22276_ ? maxHealth : null; }

	public float m_21223_() { return health; }

	public void m_21153_(float value) { health = (float) Math.max(0, Math.min(value, maxHealth.m_22115_())); }

	public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; }
}
