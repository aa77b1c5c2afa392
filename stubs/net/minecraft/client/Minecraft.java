// Stand-in for the game client: an atlas gives each texture asked for its own region.
package net.minecraft.client;

import java.util.*;
import java.util.function.Function;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final Map<ResourceLocation, Map<ResourceLocation, TextureAtlasSprite>> atlases = new HashMap<>();

    public static Minecraft m_91087_() { return INSTANCE; }

    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) {
        Map<ResourceLocation, TextureAtlasSprite> sprites = atlases.computeIfAbsent(atlas, a -> new HashMap<>());
        // Any unknown name gets a new grid cell here; the game's atlas gives its missing sprite
        // instead.
        return name -> sprites.computeIfAbsent(name, n -> new TextureAtlasSprite(n, sprites.size() % 16 / 16f,
                (sprites.size() % 16 + 1) / 16f, sprites.size() / 16 / 16f, (sprites.size() / 16 + 1) / 16f));
    }
}
