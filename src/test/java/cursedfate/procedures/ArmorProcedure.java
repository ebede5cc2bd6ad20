package cursedfate.procedures;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;

/** A host-mod procedure for the tests: it changes an attribute other than max health. */
public class ArmorProcedure {
	public static void execute(AttributeInstance armor, double value) {
		armor.m_22100_(value);
	}
}
