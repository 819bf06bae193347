package net.minecraft.world.entity;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Stand-in for Minecraft's entity: an id unique in the process, a level and a box at a position.
 */
public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final int id = NEXT_ID.incrementAndGet();
    private final Level level;
    private final AABB boundingBox;
    private boolean removed;

    /**
     * The box stands on the position, {@code width} wide and {@code height} tall.
     */
    protected Entity(final Level level, final double x, final double y, final double z,
            final double width, final double height) {
        this.level = level;
        this.boundingBox = new AABB(x - (width / 2), y, z - (width / 2), x + (width / 2), y + height, z + (width / 2));
    }

    public int getId() {
        return this.id;
    }

    public Level level() {
        return this.level;
    }

    public AABB getBoundingBox() {
        return this.boundingBox;
    }

    public boolean isAlive() {
        return !this.removed;
    }

    /** Removes the entity from the world without dropping anything. */
    public void discard() {
        this.removed = true;
    }
}
