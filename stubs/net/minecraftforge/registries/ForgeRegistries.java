// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new Registry<>();
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new Registry<>();
    private static class Registry<V> extends LinkedHashMap<ResourceLocation, V> implements IForgeRegistry<V> {
        public void register(ResourceLocation key, V value) { put(key, value); }
        /**
         * A missing key gives null here; the game's block registry gives its default, air.
         */
        public V getValue(ResourceLocation key) { return get(key); }
        public Set<Map.Entry<ResourceKey<V>, V>> getEntries() {
            Set<Map.Entry<ResourceKey<V>, V>> entries = new LinkedHashSet<>();
            forEach((key, value) -> entries.add(Map.entry(new ResourceKey<>(key), value)));
            return entries;
        }
        public ResourceLocation getKey(V value) {
            return keySet().stream().filter(key -> get(key) == value).findFirst().orElse(null);
        }
    }
}
