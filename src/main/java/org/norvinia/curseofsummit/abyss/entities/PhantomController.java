/*
 * Drives a phantom that breaks planks and chests, carries them off, and drops them as falling
 * blocks. All state lives in the phantom's persistent data: Target holds an int-array position,
 * Hits counts work on it, and CarryState holds the taken block. An active tick first checks the
 * target, searches for a new one when there is none, then adds a hit. At 20 hits it removes the
 * block, encodes its state and block entity into CarryState, and from then on may drop it at
 * random. PhantomTargetRegistry keeps two phantoms from claiming the same block.
 */
package org.norvinia.curseofsummit.abyss.entities;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class PhantomController extends Goal {
    private static final String TAG_TARGET = "Target";
    private static final String TAG_HITS = "Hits";

    private final Phantom phantom;


    public PhantomController(Phantom phantom) {
        this.phantom = phantom;
        // No flags, so this goal never excludes the phantom's other goals.
        this.setFlags(EnumSet.noneOf(Flag.class));
    }

    @Override
    public boolean canUse() {
        return true;
    }

    @Override
    public void tick() {

        Level level = phantom.level();

        // only act on every fourth tick
        if ((phantom.tickCount & 3) != 0) return;

        CompoundTag data = phantom.getPersistentData();

        // While carrying, targeting is skipped until the block is dropped.
        if (data.contains("CarryState")) {
            tickCarry(level, data);
            return;
        }

        BlockPos target = readPos(data, TAG_TARGET);
        BlockState state = null;
        if (target != null) {
            state = level.getBlockState(target);
            // The block was replaced or broken by something else, so the claim is released.
            if (!isValidTarget(state)) {
                clearTarget(data);
                target = null;
            }
        }

        // A search runs only on active ticks where tickCount is a multiple of 20.
        if (target == null && phantom.tickCount % 20 == 0) {
            target = findTarget(level);
            if (target != null) {
                writePos(data, TAG_TARGET, target);
                data.putInt(TAG_HITS, 0);
                state = level.getBlockState(target);
            }
        }

        if (target == null) {
            return;
        }

        int hits = data.getInt(TAG_HITS) + 1;
        data.putInt(TAG_HITS, hits);

        // The crack stage advances on every second hit. Hits 18 gives stage 9, and hits 20 gives
        // 10, which min caps at 9.
        if ((hits & 1) == 0) {
            level.destroyBlockProgress(phantom.getId(), target, Math.min(hits / 2, 9));
        }

        if (hits < 20) return;

        // The block entity is read before removal, because removing the block discards it.
        BlockEntity be = level.getBlockEntity(target);
        // Removed without drops, so the block survives only as the carried copy.
        level.removeBlock(target, false);
        level.destroyBlockProgress(phantom.getId(), target, -1);
        clearTarget(data);

        CompoundTag carry = new CompoundTag();
        // The state is encoded with the registry context. getOrThrow throws if encoding fails.
        carry.put(
                "BlockState",
                BlockState.CODEC.encodeStart(
                        level.registryAccess().createSerializationContext(NbtOps.INSTANCE),
                        state
                ).getOrThrow()
        );

        if (be != null) {
            // Saves the block entity's contents, such as chest items, without id or position.
            carry.put("BlockEntityTag", be.saveWithoutMetadata(level.registryAccess()));
        }

        data.put("CarryState", carry);
        randomMotion(level, target);
    }

    private void tickCarry(Level level, CompoundTag data) {
        // There is a 2% chance per active tick, so about 50 active ticks pass on average before a
        // drop.
        if (level.random.nextFloat() < 0.02f) {
            drop(level, data);
        }
    }

    private void drop(Level level, CompoundTag data) {
        CompoundTag carry = data.getCompound("CarryState");

        BlockState state = BlockState.CODEC.parse(
                level.registryAccess().createSerializationContext(NbtOps.INSTANCE),
                carry.get("BlockState")
        ).result().orElse(null);
        // If decoding fails, CarryState is kept, so a later tick tries again.
        if (state == null) return;

        BlockPos pos = phantom.blockPosition();
        FallingBlockEntity falling = FallingBlockEntity.fall(level, pos, state);

        if (carry.contains("BlockEntityTag")) {
            // The saved block entity data is copied onto the falling entity under a different key.
            falling.getPersistentData().put(
                    "BlockEntityData",
                    carry.getCompound("BlockEntityTag").copy()
            );
        }

        // The block gets a horizontal push of -0.75..0.75 on x and z and 0.5 upward.
        falling.setDeltaMovement(
                (level.random.nextDouble() - 0.5) * 1.5,
                0.5,
                (level.random.nextDouble() - 0.5) * 1.5
        );

        data.remove("CarryState");
    }

    private BlockPos findTarget(Level level) {
        BlockPos base = phantom.blockPosition();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        // Four tries within x and z -1..1 and y -1..0 of the phantom. A failed validity check or
        // claim moves on to the next try.
        for (int i = 0; i < 4; i++) {
            pos.set(base).move(
                    level.random.nextInt(3) - 1,
                    level.random.nextInt(2) - 1,
                    level.random.nextInt(3) - 1
            );

            if (isValidTarget(level.getBlockState(pos))) {
                BlockPos found = pos.immutable();
                if (PhantomTargetRegistry.claim(found, phantom.getId())) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean isValidTarget(BlockState state) {
        return state.is(BlockTags.PLANKS)
                || state.is(Blocks.CHEST)
                || state.is(Blocks.TRAPPED_CHEST);
    }

    private void randomMotion(Level level, BlockPos target) {
        // Each horizontal component is in -1..1 and vertical motion is zeroed. The phantom also
        // looks at the removed block.
        double dx = (level.random.nextDouble() - 0.5) * 2;
        double dz = (level.random.nextDouble() - 0.5) * 2;
        phantom.setDeltaMovement(dx, 0, dz);

        phantom.getLookControl().setLookAt(
                target.getX(), target.getY(), target.getZ()
        );
    }

    private void writePos(CompoundTag tag, String key, BlockPos pos) {
        tag.putIntArray(key, new int[]{pos.getX(), pos.getY(), pos.getZ()});
    }

    private BlockPos readPos(CompoundTag tag, String key) {
        int[] arr = tag.getIntArray(key);
        // A missing key yields an empty array, which gives null here.
        return arr.length == 3 ? new BlockPos(arr[0], arr[1], arr[2]) : null;
    }

    private void clearTarget(CompoundTag data) {
        BlockPos pos = readPos(data, TAG_TARGET);
        if (pos != null) {
            PhantomTargetRegistry.release(pos, phantom.getId());
        }
        data.remove(TAG_TARGET);
        data.remove(TAG_HITS);
    }

    // Tracks which phantom has claimed which block so two phantoms don't work on the same one
    public static class PhantomTargetRegistry {
        /**
         * Static and keyed by position only, so it is shared by all phantoms and levels. Values
         * are entity ids.
         */
        private static final Map<BlockPos, Integer> targets = new HashMap<>();

        public static boolean claim(BlockPos pos, int id) {
            Integer existing = targets.get(pos);
            // The Integer is unboxed against id, so values are compared. A phantom re-claiming its
            // own block succeeds.
            if (existing != null && existing != id) return false;
            targets.put(pos, id);
            return true;
        }

        public static void release(BlockPos pos, int id) {
            Integer existing = targets.get(pos);
            // Only the owning id can release a claim.
            if (existing != null && existing == id) targets.remove(pos);
        }
    }

}
