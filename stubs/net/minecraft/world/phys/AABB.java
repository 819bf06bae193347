package net.minecraft.world.phys;

/**
 * Stand-in for Minecraft's axis-aligned bounding box.
 */
public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {

    /** The box grown by the given distance on every side. */
    public AABB inflate(final double distance) {
        return new AABB(this.minX - distance, this.minY - distance, this.minZ - distance,
            this.maxX + distance, this.maxY + distance, this.maxZ + distance);
    }

    /** Whether the two boxes overlap; boxes that only touch do not. */
    public boolean intersects(final AABB other) {
        return (this.minX < other.maxX) && (this.maxX > other.minX)
            && (this.minY < other.maxY) && (this.maxY > other.minY)
            && (this.minZ < other.maxZ) && (this.maxZ > other.minZ);
    }
}
