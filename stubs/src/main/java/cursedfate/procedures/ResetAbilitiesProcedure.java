// Stand-in for the host mod's ResetAbilitiesProcedure: says which player's abilities it reset, and where.
package cursedfate.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class ResetAbilitiesProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (world != null && entity instanceof Player player)
			System.out.println("[cursedfate] abilities reset for " + player.m_36316_().getName() + " at " + x + ", " + y + ", " + z);
	}
}
