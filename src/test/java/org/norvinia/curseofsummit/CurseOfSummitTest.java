/*
 * Exercises the mod through the shared NeoForge bus on in-memory levels. The static block
 * registers the mod's handlers. Each test then places blocks, posts player tick or join events,
 * ticks phantoms and asserts on block states, crack stages and spawned entities.
 */
package org.norvinia.curseofsummit;

import static org.junit.Assert.*;

import org.junit.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class CurseOfSummitTest {
    /**
     * JUnit builds a new instance for each test, so each test starts from an empty Level while the
     * static bus and its handlers persist.
     */
    private final Level level = new Level();
    private final BlockPos chest = new BlockPos(0, 64, 0);

    static {
        new CurseOfSummit();
    }

    @Test
    public void playerTicksBreakPlanksButNotChest() {
        // The planks sit directly under the player's spot at chest.offset(1, 0, 0); bedrock has
        // hardness -1 in Blocks.
        BlockPos planks = chest.offset(1, -1, 0), bedrock = chest.offset(2, 0, 0);
        level.setBlock(planks, Blocks.OAK_PLANKS, null);
        level.setBlock(chest, Blocks.CHEST, null);
        level.setBlock(bedrock, Blocks.BEDROCK, null);
        Level client = new Level();
        client.isClientSide = true;
        client.setBlock(planks, Blocks.OAK_PLANKS, null);
        Player player = new Player(level, chest.offset(1, 0, 0));
        for (int tick = 0; tick < 5000; tick++) {
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
            // A fresh player in the client-side copy gets the same tick each time; its planks must
            // survive all 5000 ticks.
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(new Player(client, player.blockPosition())));
        }
        assertSame(Blocks.AIR, level.getBlockState(planks));
        assertSame(Blocks.CHEST, level.getBlockState(chest));
        assertSame(Blocks.BEDROCK, level.getBlockState(bedrock));
        assertSame(Blocks.OAK_PLANKS, client.getBlockState(planks));
    }

    @Test
    public void joiningPhantomGetsOneControllerAndOneTearsOutChestWithItsData() {
        CompoundTag items = new CompoundTag();
        items.putInt("Items", 27);
        level.setBlock(chest, Blocks.CHEST, items);
        Phantom worker = new Phantom(level, chest.offset(0, 1, 0)), other = new Phantom(level, chest.offset(0, 1, 0));
        level.addFreshEntity(worker);
        level.addFreshEntity(other);
        // addFreshEntity already posted a join event for both phantoms, so this second post checks
        // that no duplicate goal is added.
        NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(worker));
        assertEquals(1, worker.goalSelector.getAvailableGoals().size());
        for (int tick = 0; tick < 2000; tick++) {
            (worker.getPersistentData().contains("Target") ? other : worker).tick();
            assertFalse(other.getPersistentData().contains("Target"));
        }

        int stage = 0;
        // Entities 0 and 1 are the phantoms, so the loop ends when the falling block joins at
        // index 2.
        for (int tick = 0; tick < 4000 && level.entities.size() < 3; tick++) {
            worker.tick();
            // Keeps the highest stage seen, because the crack entry is cleared once the chest
            // breaks.
            stage = Math.max(stage, level.cracks.getOrDefault(chest, 0));
        }
        assertEquals(9, stage);
        assertFalse(level.cracks.containsKey(chest));
        assertSame(Blocks.AIR, level.getBlockState(chest));
        assertNotEquals(0, worker.deltaMovement[0], 0);
        FallingBlockEntity falling = (FallingBlockEntity) level.entities.get(2);
        assertSame(Blocks.CHEST, falling.blockState);
        assertEquals(27, falling.getPersistentData().getCompound("BlockEntityData").getInt("Items"));
    }
}
