// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

public class BlockPos {
    protected int x, y, z;

    public BlockPos(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    /**
     * Always allocates a new position, even for a zero offset, unlike Minecraft, which returns the
     * same instance then.
     */
    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

    @Override
    public boolean equals(Object other) { return other instanceof BlockPos pos && pos.x == x && pos.y == y && pos.z == z; }

    @Override
    public int hashCode() { return (y + z * 31) * 31 + x; }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }

        public MutableBlockPos set(BlockPos pos) { x = pos.x; y = pos.y; z = pos.z; return this; }
        public MutableBlockPos move(int dx, int dy, int dz) { x += dx; y += dy; z += dz; return this; }
        public BlockPos immutable() { return new BlockPos(x, y, z); }
    }
}
