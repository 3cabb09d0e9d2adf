package org.norvinia.curseofsummit;

import static org.junit.Assert.*;

import org.junit.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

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
}
