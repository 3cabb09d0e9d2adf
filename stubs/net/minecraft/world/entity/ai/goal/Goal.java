// Stand-in for Minecraft's Goal.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    public abstract boolean canUse();

    public void tick() {}

    /**
     * Ignores the flags, which Minecraft stores.
     */
    protected void setFlags(EnumSet<Flag> flags) {}

    public enum Flag {}
}
