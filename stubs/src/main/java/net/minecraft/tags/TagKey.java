// Stand-in for the game's class.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;

/** A tag of a registry; its members are read from {@code data/<ns>/tags/}. */
public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }
}
