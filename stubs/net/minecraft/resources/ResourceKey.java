// Stand-in of the host: Minecraft's ResourceKey, an id in a registry.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
    public ResourceLocation m_135782_() { return location; }
}
