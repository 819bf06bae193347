package net.minecraft.client.renderer.culling;

/**
 * Stand-in for the camera's view volume; only named in a mixin's signature here.
 */
public class Frustum {
}
