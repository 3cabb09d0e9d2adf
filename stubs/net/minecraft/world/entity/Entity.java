// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public class Entity {
    private static int lastId;

    private final int id = ++lastId;
    private final Level level;
    /**
     * Fixed at construction, unlike Minecraft, where entities move; setDeltaMovement never changes
     * it here.
     */
    private final BlockPos position;
    private final CompoundTag persistentData = new CompoundTag();
    public int tickCount;
    public double[] deltaMovement = new double[3];

    public Entity(Level level, BlockPos position) {
        this.level = level;
        this.position = position;
    }

    public int getId() { return id; }
    public Level level() { return level; }
    public BlockPos blockPosition() { return position; }
    public CompoundTag getPersistentData() { return persistentData; }

    public void setDeltaMovement(double x, double y, double z) { deltaMovement = new double[]{x, y, z}; }
}
