// Stand-in for the host mod's player variables, attached to each player as a capability.
package cursedfate.network;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.capabilities.Capability;

public class CursedfateModVariables {
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = new Capability<>();

	public static class PlayerVariables {
		public double Level, InnateMastery, InnateMasteryXp, StrengthMastery, WeaponMastery, CEMastery;
		public String Technique = "";

		/** Sends the variables to that player's client, which shows them here. */
		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayer player)
				System.out.println("[" + player.m_36316_().getName() + "] variables synced: " + this);
		}

		@Override
		public String toString() {
			return "Level=" + Level + " InnateMastery=" + InnateMastery + " InnateMasteryXp=" + InnateMasteryXp
					+ " StrengthMastery=" + StrengthMastery + " WeaponMastery=" + WeaponMastery + " CEMastery=" + CEMastery
					+ " Technique=" + Technique;
		}
	}
}
