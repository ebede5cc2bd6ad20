// Stand-in for the host mod's ResetAllKeybindsProcedure: says whose keybinds it reset.
package cursedfate.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class ResetAllKeybindsProcedure {
	public static void execute(Entity entity) {
		if (entity instanceof Player player)
			System.out.println("[cursedfate] keybinds reset for " + player.m_36316_().getName());
	}
}
