// Stand-in for Minecraft's BlockTags.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class BlockTags {
    /**
     * Holds only oak planks; Minecraft's tag covers every plank type.
     */
    public static final Set<BlockState> PLANKS = Set.of(Blocks.OAK_PLANKS);
}
