package net.fabricmc.api;

/**
 * Stand-in for Fabric's "main" entrypoint, run on the client and on the dedicated server.
 */
@FunctionalInterface
public interface ModInitializer {

    void onInitialize();
}
