// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Blocks {
    public static final BlockState AIR = new BlockState("air", 0);
    public static final BlockState BEDROCK = new BlockState("bedrock", -1);
    public static final BlockState OAK_PLANKS = new BlockState("oak_planks", 2.0f);
    public static final BlockState CHEST = new BlockState("chest", 2.5f);
    public static final BlockState TRAPPED_CHEST = new BlockState("trapped_chest", 2.5f);
}
