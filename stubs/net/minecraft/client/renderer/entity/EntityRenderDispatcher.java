package net.minecraft.client.renderer.entity;

/**
 * Stand-in for the class that decides which entities the client draws; only named as a mixin
 * target here, since nothing is drawn.
 */
public class EntityRenderDispatcher {
}
