package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

/**
 * Stand-in for one of Minecraft's dimensions, on the server or on the client, with the entities
 * added to it.
 */
public class Level {
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    protected final List<Entity> entities = new ArrayList<>();

    protected Level(final ResourceKey<Level> dimension, final boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public ResourceKey<Level> dimension() {
        return this.dimension;
    }

    public boolean isClientSide() {
        return this.clientSide;
    }

    public void addFreshEntity(final Entity entity) {
        this.entities.add(entity);
    }

    /**
     * The live entities of the given class whose box meets the area and that pass the filter.
     */
    public <T extends Entity> List<T> getEntitiesOfClass(final Class<T> type, final AABB area,
            final Predicate<? super T> filter) {
        final List<T> found = new ArrayList<>();
        for (final Entity entity : this.entities) {
            if (type.isInstance(entity) && entity.isAlive() && entity.getBoundingBox().intersects(area)
                    && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }
}
