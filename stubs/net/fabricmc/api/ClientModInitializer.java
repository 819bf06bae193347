package net.fabricmc.api;

/**
 * Stand-in for Fabric's "client" entrypoint, run on the client after the "main" ones.
 */
@FunctionalInterface
public interface ClientModInitializer {

    void onInitializeClient();
}
