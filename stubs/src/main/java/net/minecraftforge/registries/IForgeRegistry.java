// Stand-in for Forge's registry: values by id, filled during its RegisterEvent.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<V> {
    private final String name;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();

    public IForgeRegistry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void register(ResourceLocation id, V value) {
        values.put(id, value);
    }

    public V getValue(ResourceLocation id) {
        // An unknown id gives null, while Forge's defaulted registries give their default value.
        return values.get(id);
    }

    public void clear() {
        values.clear();
    }
}
