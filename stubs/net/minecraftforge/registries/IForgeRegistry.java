// Stand-in for Forge's IForgeRegistry.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.*;

/**
 * Declares only four of the methods of Forge's registry interface.
 */
public interface IForgeRegistry<V> {
    void register(ResourceLocation key, V value);
    Set<Map.Entry<ResourceKey<V>, V>> getEntries();
    V getValue(ResourceLocation key);
    ResourceLocation getKey(V value);
}
