// Stand-in for Forge's ChunkRenderTypeSet.
package net.minecraftforge.client;

public final class ChunkRenderTypeSet {}
