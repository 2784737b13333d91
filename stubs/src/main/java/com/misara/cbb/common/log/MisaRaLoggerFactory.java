/*
 * Stand-in for the common building block's MisaRaLoggerFactory (outside code): hands out
 * MisaRaLoggers that write through SLF4J; the quantity logger is the SLF4J logger "quantity".
 */
package com.misara.cbb.common.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MisaRaLoggerFactory {
    private static final MisaRaLogger QUANTITY = wrap(LoggerFactory.getLogger("quantity"));

    private MisaRaLoggerFactory() {
    }

    public static MisaRaLogger getLogger(Class<?> clazz) {
        return wrap(LoggerFactory.getLogger(clazz));
    }

    public static MisaRaLogger getQuantityLogger() {
        return QUANTITY;
    }

    private static MisaRaLogger wrap(Logger logger) {
        return new MisaRaLogger() {
            @Override
            public void debug(String format, Object... args) {
                logger.debug(format, args);
            }

            @Override
            public void info(String format, Object... args) {
                logger.info(format, args);
            }

            @Override
            public void warn(String format, Object... args) {
                logger.warn(format, args);
            }

            @Override
            public void error(String format, Object... args) {
                logger.error(format, args);
            }

            @Override
            public boolean isDebugEnabled() {
                return logger.isDebugEnabled();
            }

            @Override
            public boolean isInfoEnabled() {
                return logger.isInfoEnabled();
            }
        };
    }
}
