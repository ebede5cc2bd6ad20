package zenratro;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Preserves CFU progression NBT keys across player clones: respawn after death and return from the End.
 * The cloned player starts with fresh persistent data, so the keys are copied manually here.
 *
 * Keys handled:
 *   zenratro_innateUnlocked   (boolean)
 *   zenratro_unlockMelee      (boolean)
 *   zenratro_unlockWeapon     (boolean)
 *   zenratro_potentialTier    (int)
 */
@Mod.EventBusSubscriber(modid = CursedFateUnsealed.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CFUPlayerCloneHandler {

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        CompoundTag oldTag = event.getOriginal().getPersistentData();
        CompoundTag newTag = event.getEntity().getPersistentData();

        // Every key written by the books must be listed here or it is lost on a clone. Boolean keys
        // go through copyBool and the int key through copyInt, matching how each is stored.
        copyBool(oldTag, newTag, InnateTechniqueHandler.NBT_INNATE_UNLOCKED);
        copyBool(oldTag, newTag, "zenratro_unlockMelee");
        copyBool(oldTag, newTag, "zenratro_unlockWeapon");
        copyInt(oldTag, newTag, "zenratro_potentialTier");
    }

    /**
     * The copy runs only when the old tag passes the guard; otherwise the new tag keeps whatever
     * it already holds.
     */
    private static void copyBool(CompoundTag from, CompoundTag to, String key) {
        if (from.m_128441_(key)) to.m_128379_(key, from.m_128471_(key));
    }

    private static void copyInt(CompoundTag from, CompoundTag to, String key) {
        if (from.m_128441_(key)) to.m_128405_(key, from.m_128451_(key));
    }
}
