/*
 * Two client handlers on Forge's mod bus. The first asks for six chest body models to be baked:
 * normal and trapped, each center, left and right. The second runs on the finished bake. It stores
 * the baked map for resolve, then calls BlueprintCompat.bindDynamicModels, so whatever that adds
 * to the dynamic table is walked in the same pass. It then gives each state of each bound block
 * its body, turned and re-skinned. A body id missing from the bake leaves that state's model as
 * baked.
 */
package com.quadavik.legendaryblockentities.client.event;

import com.quadavik.legendaryblockentities.LegendaryBlockEntities;
import com.quadavik.legendaryblockentities.LegendaryBlockEntityRegistry;
import com.quadavik.legendaryblockentities.client.BlueprintCompat;
import com.quadavik.legendaryblockentities.client.model.RetexturedBakedModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Registers the chest body models for baking and bakes the bound bodies into their blocks' models. */
@Mod.EventBusSubscriber(modid = LegendaryBlockEntities.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ModelEvents {

    /**
     * The last bake's live map, not a copy, so resolve also sees the replacements. It is empty
     * before the first bake, so resolve gives null until then. Volatile so that another thread
     * sees the new reference.
     */
    private static volatile Map<ResourceLocation, BakedModel> baked = Map.of();

    private ModelEvents() {}

    @SubscribeEvent
    public static void onRegisterAdditional(ModelEvent.RegisterAdditional event) {
        for (String chest : new String[] {"block/chest_normal_", "block/trapped_chest_normal_"}) {
            for (String half : new String[] {"center", "left", "right"}) {
                event.register(new ResourceLocation("minecraft", chest + half));
            }
        }
    }

    /** Puts at each state of each bound block its body, turned and re-skinned, where it was baked. */
    @SubscribeEvent
    public static void onModifyBakingResult(ModelEvent.ModifyBakingResult event) {
        Map<ResourceLocation, BakedModel> models = event.getModels();
        baked = models;
        BlueprintCompat.bindDynamicModels();
        LegendaryBlockEntityRegistry.DYNAMIC_MODELS.forEach((block, dynamic) -> {
            for (BlockState state : block.m_49965_().m_61056_()) {
                // Null where the bake holds no such id; that state then keeps its own model.
                BakedModel body = models.get(dynamic.model().apply(state));
                if (body != null) {
                    // Stored under the state's location, e.g.
                    // mymod:oak_chest#facing=east,type=left. The body's own entry stays as it was,
                    // since turn copies its quads.
                    models.put(BlockModelShaper.m_110895_(state),
                            new RetexturedBakedModel(turn(body, dynamic.rotation().apply(state)), dynamic.texture().apply(state)));
                }
            }
        });
    }

    /** The baked model with this id, or null where none was baked. */
    public static BakedModel resolve(String namespace, String path) {
        return baked.get(new ResourceLocation(namespace, path));
    }

    /** The model turned about the block's vertical axis by the rotation's y, its quads held once so that re-skinning caches them. */
    private static BakedModel turn(BakedModel model, LegendaryBlockEntityRegistry.Rot rot) {
        // Pivots on the block's vertical centre line, at 0.5 in x and z. The negation makes y 270
        // a +90 degree turn about y, which takes vertex (1, 10, 15) in sixteenths to (15, 10, 15).
        Matrix4f turn = new Matrix4f().translate(0.5f, 0, 0.5f).rotateY((float) Math.toRadians(-rot.y())).translate(-0.5f, 0, -0.5f);
        RandomSource random = RandomSource.m_216327_();
        List<BakedQuad> unculled = new ArrayList<>();
        Map<Direction, List<BakedQuad>> culled = new EnumMap<>(Direction.class);
        // Each face's quads, then (the null past the last face) the unculled ones.
        for (Direction side : Arrays.copyOf(Direction.values(), 7)) {
            for (BakedQuad quad : model.m_213637_(null, side, random)) {
                // Cloned because one body serves every state bound to it, so turning the vertices
                // in place would stack the turns.
                int[] v = quad.m_111303_().clone();
                // Eight ints per vertex. Only the first three, the position, change; colour, uv
                // and the rest stay as they were.
                for (int i = 0; i < v.length; i += 8) {
                    Vector3f p = turn.transformPosition(Float.intBitsToFloat(v[i]), Float.intBitsToFloat(v[i + 1]),
                            Float.intBitsToFloat(v[i + 2]), new Vector3f());
                    v[i] = Float.floatToRawIntBits(p.x);
                    v[i + 1] = Float.floatToRawIntBits(p.y);
                    v[i + 2] = Float.floatToRawIntBits(p.z);
                }
                BakedQuad turned = new BakedQuad(v, quad.m_111305_(), turn(quad.m_111306_(), rot), quad.m_173410_(),
                        quad.m_111307_(), quad.hasAmbientOcclusion());
                (side == null ? unculled : culled.computeIfAbsent(turn(side, rot), d -> new ArrayList<>())).add(turned);
            }
        }
        return new SimpleBakedModel(unculled, culled, model.m_7541_(), model.m_7547_(), model.m_7539_(), model.m_6160_(),
                model.m_7442_(), model.m_7343_());
    }

    private static Direction turn(Direction face, LegendaryBlockEntityRegistry.Rot rot) {
        // Adds the turn to the face's y angle, rounds to the nearest quarter and wraps. For
        // example, NORTH is 180, plus 270 gives 450, which is index 5 & 3 = 1, so WEST. UP and
        // DOWN stay as they are.
        return face == Direction.UP || face == Direction.DOWN ? face : Direction.m_122364_(face.m_122435_() + rot.y());
    }
}
