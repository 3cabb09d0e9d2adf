// Stand-in for Minecraft's Phantom.
package net.minecraft.world.entity.monster;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

public class Phantom extends Entity {
    public final GoalSelector goalSelector = new GoalSelector();

    public Phantom(Level level, BlockPos pos) { super(level, pos); }

    public LookControl getLookControl() { return (x, y, z) -> {}; }

    public void tick() {
        tickCount++;
        // Ticks every goal whose canUse holds, on every tick, ignoring priority; Minecraft starts
        // goals and checks canContinueToUse.
        goalSelector.goals.stream().map(WrappedGoal::getGoal).filter(Goal::canUse).forEach(Goal::tick);
    }

    public static class GoalSelector {
        private final List<WrappedGoal> goals = new ArrayList<>();

        public void addGoal(int priority, Goal goal) { goals.add(() -> goal); }
        public List<WrappedGoal> getAvailableGoals() { return goals; }
    }

    public interface WrappedGoal {
        Goal getGoal();
    }

    public interface LookControl {
        void setLookAt(double x, double y, double z);
    }
}
