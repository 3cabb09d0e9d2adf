// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public class Level {
    public final Random random = new Random();
    public boolean isClientSide;
    public final List<Entity> entities = new ArrayList<>();
    public final Map<BlockPos, Integer> cracks = new HashMap<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public void setBlock(BlockPos pos, BlockState state, CompoundTag blockEntityData) {
        blocks.put(pos, state);
        if (blockEntityData != null) blockEntities.put(pos, new BlockEntity(blockEntityData));
    }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public void removeBlock(BlockPos pos, boolean moving) {
        blocks.remove(pos);
        blockEntities.remove(pos);
    }

    /**
     * Ignores drop and never spawns items, unlike Minecraft.
     */
    public void destroyBlock(BlockPos pos, boolean drop) { removeBlock(pos, false); }

    /**
     * Stores the stage in cracks keyed by position and ignores breakerId; Minecraft only sends it
     * to nearby players.
     */
    public void destroyBlockProgress(int breakerId, BlockPos pos, int stage) {
        if (stage < 0) cracks.remove(pos);
        else cracks.put(pos, stage);
    }

    public void addFreshEntity(Entity entity) {
        entities.add(entity);
        NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity));
    }

    public RegistryAccess registryAccess() { return new RegistryAccess(); }

    public static class RegistryAccess {
        public <T> T createSerializationContext(T ops) { return ops; }
    }
}
