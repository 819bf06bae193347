/*
 * Hooks the dispatcher's per-entity render check so that, before any frustum or distance test, an
 * item entity whose id the client runtime reports as hidden gets false and is skipped for that
 * frame. Other entities and shown items fall through to the normal check.
 */
package dev.welvotra.fadingloot.mixin;

import dev.welvotra.fadingloot.client.FadingLootClientRuntime;

import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Client only: an item in the hidden part of its blink cycle is not drawn.
 */
@Mixin(EntityRenderDispatcher.class)
public abstract class EntityRenderDispatcherMixin {

    @Inject(method = "shouldRender", at = @At("HEAD"), cancellable = true)
    private void fadingloot$hideBlinkingItem(final Entity entity, final Frustum frustum, final double cameraX,
            final double cameraY, final double cameraZ, final CallbackInfoReturnable<Boolean> callbackInfo) {
        if ((entity instanceof ItemEntity) && FadingLootClientRuntime.isItemHidden(entity.getId())) {
            // Setting a return value on a cancellable callback ends shouldRender here.
            callbackInfo.setReturnValue(false);
        }
    }
}
