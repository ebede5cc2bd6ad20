/*
 * After MasteryCapProcedure.execute finishes for a ServerPlayer, applies extra limits to that
 * player's Cursed Fate variables. It does this only when a server is running and the
 * CURSED_FATE_LEVEL_CAPS check on its m_129783_ level passes. Two unlock flags and a potential
 * tier are read from the player's persistent NBT. The tier is clamped to 0–4 and mapped to
 * configured level and innate caps, and any mastery value above what the flags and caps allow is
 * lowered. The variables are synced back only when something changed.
 */
package zenratro.mixin;

import cursedfate.network.CursedfateModVariables;
import cursedfate.procedures.MasteryCapProcedure;

import zenratro.CursedFateUnsealedConfig;
import zenratro.CursedFateUnsealedGameRules;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = MasteryCapProcedure.class, remap = false)
public abstract class MasteryCapProcedureMixin {

    @Inject(method = "execute(Lnet/minecraft/world/entity/Entity;)V", at = @At("TAIL"), remap = false)
    private static void zenratro$applyCustomCaps(Entity entity, CallbackInfo ci) {
        if (!(entity instanceof ServerPlayer player)) {
            return;
        }

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) {
            return;
        }

        ServerLevel overworld = server.m_129783_();
        boolean capsEnabled = overworld
                .m_46469_()
                .m_46207_(CursedFateUnsealedGameRules.CURSED_FATE_LEVEL_CAPS);

        if (!capsEnabled) {
            return;
        }

        // Unlock flags and potential tier live in the player's persistent NBT under
        // zenratro_ keys.
        CompoundTag nbt = player.getPersistentData();

        // These NBT reads happen once, before the capability callback, and are held in finals so
        // the lambda below can capture them.
        final boolean unlockMelee = nbt.m_128471_("zenratro_unlockMelee");
        final boolean unlockWeapon = nbt.m_128471_("zenratro_unlockWeapon");
        final int potentialTier = nbt.m_128451_("zenratro_potentialTier");

        entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .ifPresent(vars -> {
                    boolean changed = false;

                    // A stored tier of 7 clamps to 4 and one of -2 clamps to 0, so the caps always
                    // come from one of the five configured tiers.
                    int clampedTier = clampPotentialTier(potentialTier);

                    double maxLevel = getLevelCapForTier(clampedTier);
                    double maxInnate = getInnateCapForTier(clampedTier);

                    // Locked masteries are reset to zero rather than capped, and values already at
                    // or below zero are left alone.
                    if (!unlockMelee && vars.StrengthMastery > 0.0) {
                        vars.StrengthMastery = 0.0;
                        changed = true;
                    }

                    if (!unlockWeapon && vars.WeaponMastery > 0.0) {
                        vars.WeaponMastery = 0.0;
                        changed = true;
                    }

                    // Level and InnateMastery are only ever lowered, never raised. The int caps
                    // widen to double, so a cap of 50 turns a Level of 62.5 into 50.0.
                    if (vars.Level > maxLevel) {
                        vars.Level = maxLevel;
                        changed = true;
                    }

                    if (vars.InnateMastery > maxInnate) {
                        vars.InnateMastery = maxInnate;
                        changed = true;
                    }

                    // Syncing only on change avoids sending an update every time the procedure
                    // runs when nothing was altered.
                    if (changed) {
                        vars.syncPlayerVariables(entity);
                    }
                });
    }

    private static int clampPotentialTier(int tier) {
        if (tier < 0) {
            return 0;
        }
        if (tier > 4) {
            return 4;
        }
        return tier;
    }

    private static int getLevelCapForTier(int tier) {
        switch (tier) {
            case 0:
                return CursedFateUnsealedConfig.POTENTIAL_0_MAX_LEVEL.get();
            case 1:
                return CursedFateUnsealedConfig.POTENTIAL_1_MAX_LEVEL.get();
            case 2:
                return CursedFateUnsealedConfig.POTENTIAL_2_MAX_LEVEL.get();
            case 3:
                return CursedFateUnsealedConfig.POTENTIAL_3_MAX_LEVEL.get();
            // The default case also serves tier 4, and because of clampPotentialTier no other
            // value can reach it.
            default:
                return CursedFateUnsealedConfig.POTENTIAL_4_MAX_LEVEL.get();
        }
    }

    private static int getInnateCapForTier(int tier) {
        switch (tier) {
            case 0:
                return CursedFateUnsealedConfig.POTENTIAL_0_MAX_INNATE.get();
            case 1:
                return CursedFateUnsealedConfig.POTENTIAL_1_MAX_INNATE.get();
            case 2:
                return CursedFateUnsealedConfig.POTENTIAL_2_MAX_INNATE.get();
            case 3:
                return CursedFateUnsealedConfig.POTENTIAL_3_MAX_INNATE.get();
            // Same tier mapping as getLevelCapForTier, but returning the innate cap instead of the
            // level cap.
            default:
                return CursedFateUnsealedConfig.POTENTIAL_4_MAX_INNATE.get();
        }
    }
}
