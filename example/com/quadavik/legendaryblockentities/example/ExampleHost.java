// Example host: plays Forge's and the game's part around the mod, then prints what the mod found and baked.
package com.quadavik.legendaryblockentities.example;

import com.quadavik.legendaryblockentities.LegendaryBlockEntities;
import com.quadavik.legendaryblockentities.client.BlueprintCompat;
import com.quadavik.legendaryblockentities.client.event.ModelEvents;
import com.teamabnormals.blueprint.client.BlueprintChestMaterials;
import com.teamabnormals.blueprint.common.block.chest.*;
import java.lang.reflect.Method;
import java.util.*;
import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.*;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class ExampleHost {
    /**
     * The whole run's baked-model map. start fills it and hands this same map to the mod, so body
     * reads the mod's replacements from here.
     */
    public static final Map<ResourceLocation, BakedModel> MODELS = new HashMap<>();

    public static void main(String[] args) throws Exception {
        start(args);
        for (BlueprintCompat.Entry e : BlueprintCompat.discover()) {
            System.out.println(e.id() + (e.trapped() ? " trapped " : " ") + e.textures());
            for (int i = 0; i < 12; i += 5) { // north single, south right, east left
                // The state index is facing times three plus type (facings north, south, west,
                // east; types single, left, right), which gives 0, 5 and 10.
                BlockState state = e.block().m_49965_().m_61056_().get(i);
                System.out.println("  " + BlockModelShaper.m_110895_(state) + " " + body(state));
            }
        }
        // Appending "=" makes the whole id part match. "mymod:birch_chest=birch=" starts with
        // "mymod:birch_chest=", but "mymod:oak_chest=" would not match an id "mymod:oak".
        for (String arg : args) if (BlueprintCompat.discover().stream().noneMatch(e -> (arg + "=").startsWith(e.id() + "="))) System.out.println("skipped " + arg);
    }

    // Registers a vanilla chest and a Blueprint chest per "namespace:path[=materials]", then starts the mod as Forge does.
    public static void start(String... ids) throws Exception {
        // Registered as minecraft:chest, so plain chest states are baked too; the test expects
        // them to have no body.
        ForgeRegistries.BLOCKS.register(new ResourceLocation("chest"), new ChestBlock());
        for (String arg : ids) {
            ResourceLocation id = new ResourceLocation(arg.split("=")[0]);
            // Without "=", name is the whole arg, since "mymod:oak_chest=mymod:oak_chest" splits
            // into the arg twice. "mymod:birch_chest=birch" gives "birch" and base
            // "mymod:entity/chest/birch".
            String name = (arg + "=" + arg).split("=")[1], base = id.m_135827_() + ":entity/chest/" + name;
            // Every arg becomes a chest block, even mymod:stone_block; a path starting with
            // "trapped_" makes it a trapped chest.
            ForgeRegistries.BLOCKS.register(id, id.m_135815_().startsWith("trapped_") ? new BlueprintTrappedChestBlock(name) : new BlueprintChestBlock(name));
            // Only args with "=" get materials: base, base_left and base_right, with no atlas.
            if (arg.contains("=")) BlueprintChestMaterials.registerMaterials(name, new BlueprintChestMaterials.ChestMaterials(
                    new Material(null, new ResourceLocation(base)), new Material(null, new ResourceLocation(base + "_left")),
                    new Material(null, new ResourceLocation(base + "_right"))));
        }
        // The class declares no constructor, so this only loads it and sets up its logger.
        new LegendaryBlockEntities();
        Set<ResourceLocation> additional = new HashSet<>();
        post(new ModelEvent.RegisterAdditional(additional));
        // Covers u 0 to 0.5 and v 0 to 0.25, so u 16 gives 0.5 and v 16 gives 0.25.
        TextureAtlasSprite source = new TextureAtlasSprite(new ResourceLocation("entity/chest/normal"), 0, 0.5f, 0, 0.25f);
        // Four vertices of eight ints each: position in ints 0 to 2, uv in ints 4 and 5, and the
        // rest stay 0.
        int[] v = new int[32];
        for (int i = 0; i < 4; i++) { // each model baked as one south face over the sprite: (x, y) 1,10 1,0 15,0 15,10 at z 15
            float[] vertex = {i < 2 ? 1 / 16f : 15 / 16f, i % 3 == 0 ? 10 / 16f : 0, 15 / 16f, 0, source.m_118367_(i < 2 ? 0 : 16), source.m_118393_(i % 3 == 0 ? 0 : 16)};
            for (int j = 0; j < 6; j++) v[i * 8 + j] = Float.floatToRawIntBits(vertex[j]);
        }
        BakedQuad quad = new BakedQuad(v, -1, Direction.SOUTH, source, true, true);
        // All these models share one quad and its vertex array, so changing the array in place
        // would show in every body.
        for (ResourceLocation id : additional) MODELS.put(id, new SimpleBakedModel(List.of(quad), Map.of(), true, true, false, source, null, null));
        // Every registered state then gets an empty model, which it keeps unless the mod replaces
        // it.
        ForgeRegistries.BLOCKS.getEntries().forEach(block -> block.getValue().m_49965_().m_61056_().forEach(state -> MODELS.put(
                BlockModelShaper.m_110895_(state), new SimpleBakedModel(List.of(), Map.of(), true, true, false, source, null, null))));
        post(new ModelEvent.ModifyBakingResult(MODELS));
    }

    private static void post(Object event) throws Exception {
        for (Method m : ModelEvents.class.getMethods()) {
            // The annotation check runs first, so parameterless methods, such as those from
            // Object, never have their first parameter read.
            if (m.isAnnotationPresent(SubscribeEvent.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(null, event);
        }
    }

    // A state's model's first quad: [sprite, face, x, y, z of vertex 0 in sixteenths, u, v of vertex 2], or [].
    public static List<Object> body(BlockState state) {
        // Reads the unculled list; a state with no model in MODELS would throw here.
        List<BakedQuad> quads = MODELS.get(BlockModelShaper.m_110895_(state)).m_213637_(state, null, null);
        if (quads.isEmpty()) return List.of();
        int[] v = quads.get(0).m_111303_();
        // Rounding absorbs float error from turning, so a turned 14.9999 reads 15. Ints 20 and 21
        // are vertex 2's u and v.
        return List.of(quads.get(0).m_173410_(), quads.get(0).m_111306_(), Math.round(Float.intBitsToFloat(v[0]) * 16),
                Math.round(Float.intBitsToFloat(v[1]) * 16), Math.round(Float.intBitsToFloat(v[2]) * 16), Float.intBitsToFloat(v[20]), Float.intBitsToFloat(v[21]));
    }
}
