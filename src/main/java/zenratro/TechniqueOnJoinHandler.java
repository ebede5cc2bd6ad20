package zenratro;

import cursedfate.network.CursedfateModVariables;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Ensures that when Level Caps are enabled and the player has not unlocked an innate technique
 * (zenratro_innateUnlocked is false), vars.Technique is forced to "None" on login.
 *
 * Also calls syncPlayerVariables(player) so the client sees the change.
 */
@Mod.EventBusSubscriber(modid = CursedFateUnsealed.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TechniqueOnJoinHandler {

	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		// Only server players are handled here.
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;

		System.out.println("[CFU] PlayerLoggedInEvent fired for: " + player.m_36316_().getName());

		ServerLevel level = player.m_284548_();

		// With the cap rule off, which is its default, the technique is never touched on login.
		boolean levelCapsEnabled = level.m_46469_().m_46207_(CursedFateUnsealedGameRules.CURSED_FATE_LEVEL_CAPS);
		if (!levelCapsEnabled)
			return;

		CompoundTag nbt = player.getPersistentData();
		// Players whose unlock flag is not set have their technique reset on every login, not just
		// the first.
		boolean innateUnlocked = nbt.m_128471_(InnateTechniqueHandler.NBT_INNATE_UNLOCKED);

		if (innateUnlocked)
			return;

		// No innate technique — force vars.Technique to "None"
		player.f_8924_.execute(() -> {
			// The change goes through execute rather than running inline. If the capability is
			// absent, nothing changes.
			player.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> {
				vars.Technique = "None";
				// Push capability state to the client.
				vars.syncPlayerVariables(player);
			});
		});
	}
}
