// Stand-in for the host mod's per-tick MasteryCapProcedure: masteries kept in 0..100, max health scaled with Level.
package cursedfate.procedures;

import cursedfate.network.CursedfateModVariables;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MasteryCapProcedure {
	public static void execute(Entity entity) {
		if (entity instanceof LivingEntity living) {
			entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> {
				vars.StrengthMastery = cap(vars.StrengthMastery);
				vars.WeaponMastery = cap(vars.WeaponMastery);
				vars.InnateMastery = cap(vars.InnateMastery);
				vars.CEMastery = cap(vars.CEMastery);
				living.m_21051_(Attributes.f_22276_).m_22100_(20 + vars.Level);
			});
		}
	}

	private static double cap(double mastery) {
		return Math.max(0, Math.min(100, mastery));
	}
}
