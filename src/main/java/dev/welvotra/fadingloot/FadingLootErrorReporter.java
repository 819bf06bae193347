package dev.welvotra.fadingloot;

import lombok.experimental.UtilityClass;

import org.slf4j.Logger;

/**
 * Routes the mod's fail-soft diagnostics to the game log as warnings.
 * Until {@link #setLogger} has been called the reporter is a silent no-op.
 */
@UtilityClass
public class FadingLootErrorReporter {

    /**
     * Stays null until setLogger runs; reportWarning checks for that rather than failing.
     */
    static Logger logger;

    /**
     * Stores the logger that warnings are routed to.
     *
     * @param modLogger the mod's logger
     */
    public static void setLogger(final Logger modLogger) {
        logger = modLogger;
    }

    /**
     * Logs a fail-soft warning, passing the mod id as the first format argument.
     *
     * @param message diagnostic message pattern
     * @param cause original throwable
     */
    public static void reportWarning(final String message, final Throwable cause) {
        if (logger != null) {
            // The mod id fills the first placeholder of the message pattern, and the throwable
            // goes last so SLF4J logs it as the cause with its stack trace.
            logger.warn(message, FadingLootCommon.MOD_ID, cause);
        }
    }
}
