/*
 * Adds a command tree that reads or sets two boolean world rules, HealthScaling and LevelCaps.
 * Each rule has a query branch and a setter branch. A setter writes the rule first and then brings
 * every online player in line with the new value. Turning HealthScaling off puts each player's
 * health attribute back to 20. Turning LevelCaps on strips the technique from each player who
 * lacks the innate unlock flag. Only the off case of HealthScaling and the on case of LevelCaps
 * touch players.
 */
package zenratro.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import cursedfate.network.CursedfateModVariables;
import cursedfate.procedures.SetUnsealedLimitLessProcedure;

import zenratro.CursedFateUnsealedGameRules;
import zenratro.InnateTechniqueHandler;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribed on the Forge event bus, so onRegisterCommands runs when the server fires its command
 * registration event.
 */
@Mod.EventBusSubscriber(modid = "zenratro", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CursedFateCommand {
	private static final boolean ENABLE_UNSEALED_LIMITLESS = false;

	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

		// Under each rule node, the bare literal runs the query method, and a bool argument named
		// value runs the setter, which reads that same name back with getBool.
		dispatcher.register(
				Commands.m_82127_("cursedfate")
						.requires(s -> s.m_6761_(2))
						.then(Commands.m_82127_("Gamerule")
								.then(Commands.m_82127_("HealthScaling")
										.executes(CursedFateCommand::runHealthScalingQuery)
										.then(Commands.m_82129_("value", BoolArgumentType.bool())
												.executes(CursedFateCommand::runHealthScalingCommand)))
								.then(Commands.m_82127_("LevelCaps")
										.executes(CursedFateCommand::runLevelCapsQuery)
										.then(Commands.m_82129_("value", BoolArgumentType.bool())
												.executes(CursedFateCommand::runLevelCapsCommand)))));
	}

	private static int runUnsealedCommand(CommandContext<CommandSourceStack> ctx) {
		try {
			ServerPlayer player = ctx.getSource().m_230896_();

			SetUnsealedLimitLessProcedure.execute(ctx, player);
		} catch (Exception e) {
			ctx.getSource().m_81352_(Component.m_237113_(
					"Error executing unsealedlimitless: " + e.getMessage()));
		}
		return 1;
	}

	private static int runHealthScalingQuery(CommandContext<CommandSourceStack> ctx) {
		// The value is held in a local that is effectively final, so the feedback supplier below
		// can capture it.
		ServerLevel level = ctx.getSource().m_81372_();
		boolean value = level.m_46469_().m_46207_(CursedFateUnsealedGameRules.CURSED_FATE_HEALTH_SCALING);
		ctx.getSource().m_288197_(() -> Component.m_237113_("Current HealthScaling: " + value), false);
		return 1;
	}

	private static int runHealthScalingCommand(CommandContext<CommandSourceStack> ctx) {
		boolean value = BoolArgumentType.getBool(ctx, "value");
		ServerLevel level = ctx.getSource().m_81372_();
		GameRules rules = level.m_46469_();

		// The rule is written before the player loop, so a failure partway through the loop still
		// leaves the new rule value in place.
		rules.m_46170_(CursedFateUnsealedGameRules.CURSED_FATE_HEALTH_SCALING).m_46246_(value, level.m_7654_());

		if (!value) {
			// The rule is server-wide, so every online player is reset, whatever level they are in.
			for (ServerPlayer player : level.m_7654_().m_6846_().m_11314_()) {
				AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
				// A player with no such attribute instance is skipped rather than failing the
				// whole command.
				if (maxHealth == null)
					continue;

				maxHealth.m_22100_(20.0D);

				// Only values above 20.0F are lowered: a player at 12.0F stays at 12.0F, while one
				// at 34.0F drops to 20.0F.
				if (player.m_21223_() > 20.0F) {
					player.m_21153_(20.0F);
				}
			}
		}

		// The setters pass true to this feedback call, while the queries pass false.
		ctx.getSource().m_288197_(() -> Component.m_237113_("HealthScaling set to: " + value), true);
		return 1;
	}

	private static int runLevelCapsQuery(CommandContext<CommandSourceStack> ctx) {
		ServerLevel level = ctx.getSource().m_81372_();
		boolean value = level.m_46469_().m_46207_(CursedFateUnsealedGameRules.CURSED_FATE_LEVEL_CAPS);
		ctx.getSource().m_288197_(() -> Component.m_237113_("Current LevelCaps: " + value), false);
		return 1;
	}

	private static int runLevelCapsCommand(CommandContext<CommandSourceStack> ctx) {
		boolean value = BoolArgumentType.getBool(ctx, "value");
		ServerLevel level = ctx.getSource().m_81372_();
		GameRules rules = level.m_46469_();

		rules.m_46170_(CursedFateUnsealedGameRules.CURSED_FATE_LEVEL_CAPS).m_46246_(value, level.m_7654_());

		// Enabling LevelCaps sets Technique to "None" for each online player who has not unlocked
		// it with the innate book. Disabling leaves techniques unchanged.
		if (value) {
			for (ServerPlayer player : level.m_7654_().m_6846_().m_11314_()) {
				// This is the same persistent tag where the innate book stores
				// NBT_INNATE_UNLOCKED, so that flag decides who keeps their technique.
				CompoundTag nbt = player.getPersistentData();
				boolean innateUnlocked = nbt.m_128471_(InnateTechniqueHandler.NBT_INNATE_UNLOCKED);

				if (!innateUnlocked) {
					// A player without the capability is left untouched; for the others, the sync
					// pushes the new Technique value to that player.
					player.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(vars -> {
								vars.Technique = "None";
								vars.syncPlayerVariables(player);
							});
				}
			}
		}

		ctx.getSource().m_288197_(() -> Component.m_237113_("LevelCaps set to: " + value), true);
		return 1;
	}
}
