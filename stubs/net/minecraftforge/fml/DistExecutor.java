package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Stand-in for Forge's side-only runner.
 */
public final class DistExecutor {

    private DistExecutor() {
    }

    /** Runs the supplied task only on the given side; elsewhere the supplier is never called. */
    public static void unsafeRunWhenOn(final Dist dist, final Supplier<Runnable> toRun) {
        if (FMLEnvironment.dist == dist) {
            toRun.get().run();
        }
    }
}
