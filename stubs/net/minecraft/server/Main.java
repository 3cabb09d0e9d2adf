// Stand-in for the game: loads the mod, ticks a level and prints what happens.
package net.minecraft.server;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class Main {
    /**
     * Loads the mod reflectively and runs a fixed 1000-tick scenario, printing every 100 ticks,
     * unlike Minecraft's server Main, which boots a dedicated server.
     */
    public static void main(String[] args) throws Exception {
        Class.forName("org.norvinia.curseofsummit.CurseOfSummit").getConstructor().newInstance();
        Level level = new Level();
        BlockPos chest = new BlockPos(0, 64, 0), planks = new BlockPos(9, 63, 0);
        level.setBlock(chest, Blocks.CHEST, null);
        level.setBlock(planks, Blocks.OAK_PLANKS, null);
        Phantom phantom = new Phantom(level, chest.offset(0, 1, 0));
        Player player = new Player(level, planks.offset(0, 1, 0));
        level.addFreshEntity(phantom);
        for (int tick = 1; tick <= 1000; tick++) {
            phantom.tick();
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
            if (tick % 100 == 0) {
                System.out.println("tick " + tick + ": chest spot " + level.getBlockState(chest).name() + ", entities "
                        + level.entities.size() + ", under player " + level.getBlockState(planks).name());
            }
        }
    }
}
