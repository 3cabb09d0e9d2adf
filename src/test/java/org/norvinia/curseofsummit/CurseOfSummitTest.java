package org.norvinia.curseofsummit;

import static org.junit.Assert.*;

import org.junit.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class CurseOfSummitTest {
    private final Level level = new Level();
    private final BlockPos chest = new BlockPos(0, 64, 0);

    static {
        new CurseOfSummit();
    }

    @Test
    public void phantomJoiningLevelGetsOneController() {
        Phantom phantom = new Phantom(level, chest);
        level.addFreshEntity(phantom);
        NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(phantom));
        assertEquals(1, phantom.goalSelector.getAvailableGoals().size());
    }

    @Test
    public void playerTicksBreakPlanksButNotChest() {
        BlockPos planks = chest.offset(1, -1, 0);
        level.setBlock(planks, Blocks.OAK_PLANKS, null);
        level.setBlock(chest, Blocks.CHEST, null);
        Player player = new Player(level, chest.offset(1, 0, 0));
        for (int tick = 0; tick < 5000; tick++) {
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        }
        assertSame(Blocks.AIR, level.getBlockState(planks));
        assertSame(Blocks.CHEST, level.getBlockState(chest));
    }
}
