// Stand-in for Forge's Capability: the typed key of data attached to an entity.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
