// Stand-in for Minecraft's FallingBlockEntity.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class FallingBlockEntity extends Entity {
    public BlockState blockState;

    private FallingBlockEntity(Level level, BlockPos pos) { super(level, pos); }

    /**
     * Leaves the block in place, unlike Minecraft, which replaces it before spawning the entity.
     */
    public static FallingBlockEntity fall(Level level, BlockPos pos, BlockState state) {
        FallingBlockEntity falling = new FallingBlockEntity(level, pos);
        falling.blockState = state;
        level.addFreshEntity(falling);
        return falling;
    }
}
