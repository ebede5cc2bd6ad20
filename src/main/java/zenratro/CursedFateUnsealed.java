/*
 * Mod entry point: the constructor registers the common config spec, loads the game-rule class so
 * its keys exist, attaches the item and creative-tab deferred registers to the mod event bus, and
 * registers network messages.
 */
package zenratro;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("zenratro")
public class CursedFateUnsealed {
	public static final String MODID = "zenratro";

	public CursedFateUnsealed() {
		// Register config
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CursedFateUnsealedConfig.COMMON_SPEC);
		// init() has an empty body; calling it only loads the class so its static game-rule keys
		// are created during mod construction.
		CursedFateUnsealedGameRules.init();

		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

		CursedFateUnsealedItems.init(modBus);
		CursedFateUnsealedCreativeTab.init(modBus);
		CursedFateUnsealedNetwork.register();
	}
}
