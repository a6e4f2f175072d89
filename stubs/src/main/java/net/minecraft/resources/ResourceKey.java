// Stand-in for Minecraft's registry key: a registry name and an id, compared by value.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
    public static <T> ResourceKey<T> create(String registry, String id) {
        return new ResourceKey<>(ResourceLocation.parse(registry), ResourceLocation.parse(id));
    }
}
