// Stand-in for Minecraft's LevelAccessor: the type that the host mod's procedures take for a world.
package net.minecraft.world.level;

public interface LevelAccessor {
}
