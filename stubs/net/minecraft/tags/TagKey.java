// Stand-in of the host: Minecraft's TagKey. A data pack fills tags in Minecraft; here each tag lists its members.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location, Set<ResourceKey<T>> members) {
    @SafeVarargs
    static <T> TagKey<T> of(String id, ResourceKey<T>... members) {
        return new TagKey<>(new ResourceLocation(id), Set.of(members));
    }
}
