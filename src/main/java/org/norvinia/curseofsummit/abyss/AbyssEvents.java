/*
 * On each server-side player tick, ten random positions are sampled in a box around the player,
 * and soft blocks among them build up crack damage until they break with drops. Damage per
 * position lives in damageMap, which all players handled by this instance share. Separately, every
 * phantom that joins a level gets a PhantomController goal at priority 3 unless it already has
 * one.
 */
package org.norvinia.curseofsummit.abyss;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.norvinia.curseofsummit.abyss.entities.PhantomController;

public class AbyssEvents {
    private final Map<BlockPos, Integer> damageMap = new HashMap<>();

    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        decayBlocks(event.getEntity());
    }

    @SubscribeEvent
    public void onEntityJoin(EntityJoinLevelEvent event) {
        if(event.getEntity() instanceof Phantom phantom) {
            // The join event can fire more than once for the same phantom, so this check keeps it
            // from getting a second controller.
            if(phantom.goalSelector.getAvailableGoals().stream()
                    .anyMatch(g -> g.getGoal() instanceof PhantomController)) return;

            phantom.goalSelector.addGoal(3,
                    new PhantomController(phantom));
        }
    }
    private void decayBlocks(Player player) {
        Level level = player.level();
        if (level.isClientSide) return;
        BlockPos center = player.blockPosition();

        // Offsets are -3..3 on x and z and -2..2 on y, so one position can be drawn twice in a
        // tick.
        for (int i = 0; i < 10; i++) {
            BlockPos randomPos = center.offset(
                level.random.nextInt(7) - 3,
                level.random.nextInt(5) - 2,
                level.random.nextInt(7) - 3
            );

            BlockState state = level.getBlockState(randomPos);
            if (isValidTarget(level, randomPos, state)) {
                if (level.random.nextFloat() < 0.35f) {
                    damageBlock(level, randomPos, state, player);
                }
            }
        }
    }

    private boolean isValidTarget(Level level, BlockPos pos, BlockState state) {
        float speed = state.getDestroySpeed(level, pos);
        // A negative destroy speed marks an unbreakable block such as bedrock, so it is excluded.
        // Instantly broken blocks at 0 are included.
        return speed <= 2.0f && speed >= 0;
    }

    private void damageBlock(Level level, BlockPos pos, BlockState state, Player player) {
        // XOR gives each player/position pair its own breaker id, so several crack overlays can
        // show at once.
        int breakerId = player.getId() ^ pos.hashCode();
        // Stages count up from 1. A block cracks through stages 1 to 8 and breaks on the ninth
        // successful hit.
        int damage = damageMap.getOrDefault(pos, 0) + 1;

        level.destroyBlockProgress(breakerId, pos, damage);

        if (damage >= 9) {
            level.destroyBlock(pos, true);
            // Progress -1 clears the crack overlay for this breaker id.
            level.destroyBlockProgress(breakerId, pos, -1);
            damageMap.remove(pos);
        } else {
            damageMap.put(pos, damage);
        }
    }

}
