package dev.welvotra.fadingloot.mixin;

import dev.welvotra.fadingloot.server.ItemLifetimeEnforcer;

import net.minecraft.world.entity.item.ItemEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Enforces the configured lifetime at the head of every item tick, on every loader.
 */
@Mixin(ItemEntity.class)
public abstract class ItemEntityMixin {

    /**
     * At the head, an expired item runs none of its tick; the cast through Object is how a mixin
     * refers to its target's type.
     */
    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void fadingloot$removeWhenExpired(final CallbackInfo callbackInfo) {
        // A discarded item must not run the rest of its tick (movement, merging, pickup).
        if (ItemLifetimeEnforcer.removeItemWhenExpired((ItemEntity) (Object) this)) {
            callbackInfo.cancel();
        }
    }
}
