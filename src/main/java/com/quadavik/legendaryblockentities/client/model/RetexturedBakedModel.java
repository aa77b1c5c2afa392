/*
 * Wraps another baked model so that its quads sample one target sprite, while geometry, render
 * types, model data and the other metadata come from the wrapped model. Quad requests go through
 * remap(), which checks a cache keyed by the identity of the returned list and otherwise rewrites
 * every quad with remapQuad(). The target sprite is looked up in the atlas on first use and reused
 * afterwards, including as the model's reported sprite.
 */
package com.quadavik.legendaryblockentities.client.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.ChunkRenderTypeSet;
import net.minecraftforge.client.model.data.ModelData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Wraps a baked model and rewrites the UVs of every quad to sample a different block-atlas
 * sprite. Each quad's UVs are converted to offsets within the quad's own sprite and mapped
 * into the target sprite's region, so source and target sprites may differ in size.
 *
 * <p>Remapped quad lists are cached by the identity of the wrapped model's returned list.
 */
public class RetexturedBakedModel implements BakedModel {

    /**
     * Vertex data is read as 8 ints per vertex, with u and v at ints 4 and 5 of each; vertex 2,
     * for instance, has u at index 20 and v at 21.
     */
    private static final int STRIDE = 8, UV_OFFSET = 4;

    private final BakedModel wrapped;
    private final ResourceLocation target;
    /**
     * Volatile so that a sprite stored by one thread is seen by the others; it stays null until
     * sprite() is first called.
     */
    private volatile TextureAtlasSprite targetSprite;
    /**
     * Synchronized identity map: two equal but distinct source lists get separate entries, and
     * concurrent remap() calls cannot corrupt the map. Entries are never removed.
     */
    private final Map<List<BakedQuad>, List<BakedQuad>> cache =
            Collections.synchronizedMap(new IdentityHashMap<>());

    public RetexturedBakedModel(BakedModel wrapped, ResourceLocation target) {
        this.wrapped = wrapped;
        this.target = target;
    }

    /**
     * Two threads that both see a null field may both do the lookup; each stores the result for
     * the same target.
     */
    private TextureAtlasSprite sprite() {
        TextureAtlasSprite s = targetSprite;
        if (s == null) {
            s = Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_).apply(target);
            targetSprite = s;
        }
        return s;
    }

    private List<BakedQuad> remap(List<BakedQuad> source) {
        // An empty list is returned untouched and not cached, so it never takes up space in the
        // map.
        if (source.isEmpty()) return source;
        List<BakedQuad> cached = cache.get(source);
        if (cached != null) return cached;
        // The target sprite is fetched once per uncached list, not once per quad.
        TextureAtlasSprite to = sprite();
        List<BakedQuad> out = new ArrayList<>(source.size());
        for (BakedQuad q : source) out.add(remapQuad(q, to));
        cache.put(source, out);
        return out;
    }

    private static BakedQuad remapQuad(BakedQuad q, TextureAtlasSprite to) {
        TextureAtlasSprite from = q.m_173410_(); // source sprite taken from the quad itself
        // Cloned so that the wrapped quad's vertex array stays unchanged; only u and v of the copy
        // are rewritten.
        int[] vertices = q.m_111303_().clone();
        for (int i = 0; i < 4; i++) {
            int o = i * STRIDE + UV_OFFSET;
            float u = Float.intBitsToFloat(vertices[o]);
            float v = Float.intBitsToFloat(vertices[o + 1]);
            // Example: a u halfway across the source sprite becomes a u halfway across the target
            // sprite, whatever the two sprites' sizes and atlas positions. Raw float bits are
            // written back, so the int array still holds float data.
            vertices[o] = Float.floatToRawIntBits(to.m_118367_(from.m_174727_(u)));
            vertices[o + 1] = Float.floatToRawIntBits(to.m_118393_(from.m_174741_(v)));
        }
        // Every other quad field is copied from q; only the vertex array and the sprite change.
        return new BakedQuad(vertices, q.m_111305_(), q.m_111306_(), to, q.m_111307_(), q.hasAmbientOcclusion());
    }

    // ---- remapped quad access ----

    @Override @NotNull
    public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, @NotNull RandomSource rand) {
        // Both quad paths go through remap(), so callers of either overload get the same
        // retextured quads.
        return remap(wrapped.m_213637_(state, side, rand));
    }

    @Override @NotNull
    public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, @NotNull RandomSource rand,
                                    @NotNull ModelData data, @Nullable RenderType renderType) {
        return remap(wrapped.getQuads(state, side, rand, data, renderType));
    }

    @Override @NotNull
    public ModelData getModelData(@NotNull BlockAndTintGetter level, @NotNull BlockPos pos,
                                  @NotNull BlockState state, @NotNull ModelData modelData) {
        // Model data and render types are passed through unchanged, so the wrapper renders in the
        // same layers as the wrapped model.
        return wrapped.getModelData(level, pos, state, modelData);
    }

    @Override @NotNull
    public ChunkRenderTypeSet getRenderTypes(@NotNull BlockState state, @NotNull RandomSource rand,
                                             @NotNull ModelData data) {
        return wrapped.getRenderTypes(state, rand, data);
    }

    // ---- pass-through metadata ----

    @Override public boolean m_7541_() { return wrapped.m_7541_(); }
    @Override public boolean m_7539_() { return wrapped.m_7539_(); }
    @Override public boolean m_7547_() { return wrapped.m_7547_(); }
    @Override public boolean m_7521_() { return wrapped.m_7521_(); }

    /**
     * Reports the target sprite instead of the wrapped model's, looking it up first if needed.
     */
    @Override @NotNull
    public TextureAtlasSprite m_6160_() { return sprite(); }

    @Override @NotNull
    public ItemTransforms m_7442_() { return wrapped.m_7442_(); }

    @Override @NotNull
    public ItemOverrides m_7343_() { return wrapped.m_7343_(); }
}
