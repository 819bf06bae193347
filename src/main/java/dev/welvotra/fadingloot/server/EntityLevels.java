/*
 * Returns the level an entity belongs to, through Entity.level(), for use by the lifetime
 * enforcer.
 */
package dev.welvotra.fadingloot.server;

import lombok.experimental.UtilityClass;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

@UtilityClass
public class EntityLevels {

    public static Level getEntityLevel(final Entity entity) {
        return entity.level();
    }
}
