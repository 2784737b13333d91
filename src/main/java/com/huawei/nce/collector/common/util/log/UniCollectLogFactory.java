package com.huawei.nce.collector.common.util.log;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.LoggerFactory;

/**
 * Log产生工厂类: hands out one Logger per class name, each writing through SLF4J. Fatal goes to
 * ERROR; the method-level helpers (m* for the service level, f* for the function level) tag the
 * message with the level and function name.
 */
public final class UniCollectLogFactory {
    /**
     * Keyed by logger name. Nothing here removes entries, so a name keeps its adapter once it has
     * been created.
     */
    private static final ConcurrentMap<String, Logger> LOGGERS = new ConcurrentHashMap<>();

    private UniCollectLogFactory() {
    }

    /**
     * 获取日志对象
     *
     * @param clazz 所属类
     * @return Logger
     */
    public static Logger getLogger(Class<?> clazz) {
        // Same path as getLog(Class): both key the cache by the fully qualified class name, so a
        // class and its name string share one adapter.
        return getLog(clazz.getName());
    }

    /**
     * 获取日志对象
     *
     * @param clazz 所属类
     * @return Logger
     */
    public static Logger getLog(Class<?> clazz) {
        return getLog(clazz.getName());
    }

    /**
     * 获取日志对象
     *
     * @param name 日志名(类的全限定名)
     * @return Logger
     */
    public static Logger getLog(String name) {
        // computeIfAbsent on a ConcurrentHashMap creates the adapter at most once per key, so two
        // threads asking for a new name at the same time get the same adapter. A null name makes
        // the map throw NullPointerException.
        return LOGGERS.computeIfAbsent(name, n -> new Slf4jLogger(LoggerFactory.getLogger(n)));
    }

    /**
     * Holds no state besides the wrapped SLF4J logger, and only forwards to it.
     */
    private static final class Slf4jLogger implements Logger {
        private final org.slf4j.Logger log;

        private Slf4jLogger(org.slf4j.Logger log) {
            this.log = log;
        }

        /**
         * Example: level "L", function "start" and text "{} ok" give "[L][start] {} ok". The text
         * is not escaped, so a {} in it remains an SLF4J placeholder.
         */
        private static String tag(String level, String functionName, String text) {
            return "[" + level + "][" + functionName + "] " + text;
        }

        @Override
        public boolean isDebugEnabled() {
            return log.isDebugEnabled();
        }

        @Override
        public boolean isErrorEnabled() {
            return log.isErrorEnabled();
        }

        /**
         * SLF4J has no fatal level, so this answers with the ERROR level.
         */
        @Override
        public boolean isFatalEnabled() {
            return log.isErrorEnabled();
        }

        @Override
        public boolean isInfoEnabled() {
            return log.isInfoEnabled();
        }

        @Override
        public boolean isTraceEnabled() {
            return log.isTraceEnabled();
        }

        @Override
        public boolean isWarnEnabled() {
            return log.isWarnEnabled();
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
        public void info(String msg) {
            log.info(msg);
        }

        @Override
        public void info(String format, Object... args) {
            log.info(format, args);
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
        public void error(String msg) {
            log.error(msg);
        }

        @Override
        public void error(String format, Object... args) {
            log.error(format, args);
        }

        /**
         * The throwable is passed as SLF4J's throwable argument, so its stack trace is logged with
         * the message.
         */
        @Override
        public void error(String msg, Throwable message) {
            log.error(msg, message);
        }

        @Override
        public void mEnter(String functionName) {
            // Service-level entry and exit go to INFO, while the function-level fEnter and fExit
            // go to DEBUG.
            log.info(tag(LoggerConstants.MICRO_SERVICE_LEVEL, functionName, LoggerConstants.ENTRY_TAG));
        }

        @Override
        public void fEnter(String functionName) {
            // The tagged string is built on every call, even when DEBUG is off and nothing is
            // written.
            log.debug(tag(LoggerConstants.FUNCTION_LEVEL, functionName, LoggerConstants.ENTRY_TAG));
        }

        @Override
        public void mExit(String functionName) {
            log.info(tag(LoggerConstants.MICRO_SERVICE_LEVEL, functionName, LoggerConstants.EXIT_TAG));
        }

        @Override
        public void fExit(String functionName) {
            log.debug(tag(LoggerConstants.FUNCTION_LEVEL, functionName, LoggerConstants.EXIT_TAG));
        }

        @Override
        public void fDebug(String functionName, String format, Object arg) {
            // Takes exactly one argument, so the format after the tag should hold at most one {}.
            log.debug(tag(LoggerConstants.FUNCTION_LEVEL, functionName, format), arg);
        }

        @Override
        public void mInfo(String functionName, String format, Object arg) {
            log.info(tag(LoggerConstants.MICRO_SERVICE_LEVEL, functionName, format), arg);
        }

        @Override
        public void fInfo(String functionName, String format, Object arg) {
            log.info(tag(LoggerConstants.FUNCTION_LEVEL, functionName, format), arg);
        }

        @Override
        public void mWarn(String functionName, String format, Object arg) {
            log.warn(tag(LoggerConstants.MICRO_SERVICE_LEVEL, functionName, format), arg);
        }

        @Override
        public void fWarn(String functionName, String format, Object arg) {
            log.warn(tag(LoggerConstants.FUNCTION_LEVEL, functionName, format), arg);
        }

        @Override
        public void mError(String functionName, String format, Object arg, Throwable message) {
            // SLF4J fills the placeholder with arg. Because the throwable is the last argument,
            // SLF4J also logs its stack trace.
            log.error(tag(LoggerConstants.MICRO_SERVICE_LEVEL, functionName, format), arg, message);
        }

        @Override
        public void fError(String functionName, String format, Object arg, Throwable message) {
            log.error(tag(LoggerConstants.FUNCTION_LEVEL, functionName, format), arg, message);
        }
    }
}
