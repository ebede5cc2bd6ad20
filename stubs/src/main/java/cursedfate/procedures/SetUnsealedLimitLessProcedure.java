// Stand-in for the host mod's SetUnsealedLimitLessProcedure: gives the entity the LimitLess technique.
package cursedfate.procedures;

import com.mojang.brigadier.context.CommandContext;

import cursedfate.network.CursedfateModVariables;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.Entity;

public class SetUnsealedLimitLessProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> {
			vars.Technique = "LimitLess";
			vars.syncPlayerVariables(entity);
		});
	}
}
