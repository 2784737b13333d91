/*
 * Stand-in for the common building block's MisaRaLoggerFactory (outside code): hands out
 * MisaRaLoggers that write through the platform logger (OssLogFactory, i.e. SLF4J); the quantity
 * logger is the one named "quantity".
 */
package com.misara.cbb.common.log;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

public final class MisaRaLoggerFactory {
    private static final MisaRaLogger QUANTITY = new Delegate(OssLogFactory.getLogger("quantity"));

    private MisaRaLoggerFactory() {
    }

    public static MisaRaLogger getLogger(Class<?> clazz) {
        return new Delegate(OssLogFactory.getLogger(clazz));
    }

    public static MisaRaLogger getQuantityLogger() {
        return QUANTITY;
    }

    private static final class Delegate implements MisaRaLogger {
        private final Logger log;

        Delegate(Logger log) {
            this.log = log;
        }

        @Override
        public boolean isTraceEnabled() {
            return log.isTraceEnabled();
        }

        @Override
        public void trace(String msg) {
            log.trace(msg);
        }

        @Override
        public void trace(String format, Object... args) {
            log.trace(format, args);
        }

        @Override
        public void trace(String msg, Throwable t) {
            log.trace(msg, t);
        }

        @Override
        public boolean isDebugEnabled() {
            return log.isDebugEnabled();
        }

        @Override
        public void debug(String msg) {
            log.debug(msg);
        }

        @Override
        public void debug(String format, Object... args) {
            log.debug(format, args);
        }

        @Override
        public void debug(String msg, Throwable t) {
            log.debug(msg, t);
        }

        @Override
        public boolean isInfoEnabled() {
            return log.isInfoEnabled();
        }

        @Override
        public void info(String msg) {
            log.info(msg);
        }

        @Override
        public void info(String format, Object... args) {
            log.info(format, args);
        }

        @Override
        public void info(String msg, Throwable t) {
            log.info(msg, t);
        }

        @Override
        public boolean isWarnEnabled() {
            return log.isWarnEnabled();
        }

        @Override
        public void warn(String msg) {
            log.warn(msg);
        }

        @Override
        public void warn(String format, Object... args) {
            log.warn(format, args);
        }

        @Override
        public void warn(String msg, Throwable t) {
            log.warn(msg, t);
        }

        @Override
        public boolean isErrorEnabled() {
            return log.isErrorEnabled();
        }

        @Override
        public void error(String msg) {
            log.error(msg);
        }

        @Override
        public void error(String format, Object... args) {
            log.error(format, args);
        }

        @Override
        public void error(String msg, Throwable t) {
            log.error(msg, t);
        }
    }
}
