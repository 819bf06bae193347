package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

/**
 * Stand-in for Forge's view of the running game.
 */
public final class FMLEnvironment {

    /** The side this process runs as; the example host is a single-player client. */
    public static final Dist dist = Dist.CLIENT;

    private FMLEnvironment() {
    }
}
