package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Stand-in for Minecraft's dropped item: its stack and its age, counted up by each tick until the
 * game despawns it at 6000.
 */
public class ItemEntity extends Entity {
    private static final int NEVER_DESPAWN_AGE = -32_768;
    private static final int LIFETIME = 6_000;

    private final ItemStack item;
    private int age;

    public ItemEntity(final Level level, final double x, final double y, final double z,
            final ItemStack item, final int age) {
        super(level, x, y, z, 0.25, 0.25);
        this.item = item;
        this.age = age;
    }

    public ItemStack getItem() {
        return this.item;
    }

    public int getAge() {
        return this.age;
    }

    /**
     * Only ages and despawns here; Minecraft's tick also moves, merges and picks up items.
     */
    public void tick() {
        if (this.age != NEVER_DESPAWN_AGE) {
            this.age++;
        }
        if (!this.level().isClientSide() && (this.age >= LIFETIME)) {
            this.discard();
        }
    }
}
