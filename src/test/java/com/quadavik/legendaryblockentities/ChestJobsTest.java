/*
 * Starts the mod once through the example host with four ids: a plain chest, a trapped chest, a
 * chest with registered materials, and mymod:stone_block, which is also registered as a chest but
 * has no materials. The tests check discovery's entries and their left textures. They also read
 * the east-facing left half's baked body back through body.
 */
package com.quadavik.legendaryblockentities;

import static com.quadavik.legendaryblockentities.example.ExampleHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.quadavik.legendaryblockentities.client.BlueprintCompat;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;

/** The mod started once, as discover() keeps its first result for the JVM. */
class ChestJobsTest {

    @BeforeAll
    static void startMod() throws Exception {
        start("mymod:oak_chest", "mymod:trapped_oak_chest", "mymod:birch_chest=birch", "mymod:stone_block");
    }

    /** Facing east, the left half (index 10 of north, south, west, east each single, left, right). */
    private static BlockState eastLeft(String id) {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id)).m_49965_().m_61056_().get(10);
    }

    /**
     * Asked from the block atlas by name; record equality makes it match any sprite the atlas
     * gives for that name.
     */
    private static final TextureAtlasSprite OAK_LEFT = Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_).apply(new ResourceLocation("mymod:entity/chest/oak/normal_left"));

    @Test
    void discoversBlueprintChestsWithTheirTextures() {
        assertEquals(List.of("mymod:oak_chest false mymod:entity/chest/oak/normal_left",
                        "mymod:trapped_oak_chest true mymod:entity/chest/oak/trapped_left", "mymod:birch_chest false mymod:entity/chest/birch_left"),
                BlueprintCompat.discover().stream().map(e -> e.id() + " " + e.trapped() + " " + e.textures().left()).toList());
    }

    @Test
    void reskinsEachUvToTheSameFractionOfAnotherSizedSprite() {
        // The source quad's vertex 2 sits at u 16, v 16 of its sprite, so after re-skinning it
        // must read u 16, v 16 of the oak sprite.
        assertEquals(List.of(OAK_LEFT.m_118367_(16), OAK_LEFT.m_118393_(16)), body(eastLeft("mymod:oak_chest")).subList(5, 7));
        // The body itself still has u 0.5, so turning and re-skinning worked on copies.
        assertEquals(0.5f, Float.intBitsToFloat(MODELS.get(new ResourceLocation("block/chest_normal_left")).m_213637_(null, null, null).get(0).m_111303_()[20]));
    }

    @Test
    void bakesEachHalfsBodyTurnedToItsFacingOnItsTexture() {
        // Facing east, vertex 0 at (1, 10, 15) sixteenths turns to (15, 10, 15), and the south
        // face turns to EAST.
        assertEquals(List.of(OAK_LEFT, Direction.EAST, 15, 10, 15), body(eastLeft("mymod:oak_chest")).subList(0, 5));
        // The vanilla chest's east-facing left state keeps the empty model the host baked.
        assertEquals(List.of(), body(eastLeft("chest")));
    }
}
