// Stand-in for Blueprint's BlueprintChestMaterials.
package com.teamabnormals.blueprint.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.client.resources.model.Material;

public class BlueprintChestMaterials {
    private static final Map<String, ChestMaterials> MATERIALS = new ConcurrentHashMap<>();
    public static void registerMaterials(String name, ChestMaterials materials) { MATERIALS.put(name, materials); }
    public static ChestMaterials getMaterials(String name) { return MATERIALS.get(name); }
    public record ChestMaterials(Material singleMaterial, Material leftMaterial, Material rightMaterial) {}
}
