// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public record BlockEntity(CompoundTag data) {
    public CompoundTag saveWithoutMetadata(Level.RegistryAccess registries) { return data.copy(); }
}
