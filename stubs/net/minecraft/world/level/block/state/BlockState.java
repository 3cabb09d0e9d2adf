// Stand-in for Minecraft's BlockState; its codec writes it by name.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.NbtOps;
import net.minecraft.world.level.Level;

public record BlockState(String name, float hardness) {
    private static final Map<String, BlockState> BY_NAME = new HashMap<>();
    public static final Codec CODEC = new Codec();

    public BlockState { BY_NAME.put(name, this); }

    public float getDestroySpeed(Level level, BlockPos pos) { return hardness; }
    public boolean is(Set<BlockState> tag) { return tag.contains(this); }
    public boolean is(BlockState block) { return this == block; }

    public static class Codec {
        /**
         * Drops block properties, which Minecraft's codec writes next to the name.
         */
        public DataResult<Object> encodeStart(NbtOps ops, BlockState state) { return new DataResult<>(Optional.of(state.name)); }
        public DataResult<BlockState> parse(NbtOps ops, Object tag) { return new DataResult<>(Optional.ofNullable(BY_NAME.get(tag))); }
    }

    public record DataResult<R>(Optional<R> result) {
        public R getOrThrow() { return result.orElseThrow(); }
    }
}
