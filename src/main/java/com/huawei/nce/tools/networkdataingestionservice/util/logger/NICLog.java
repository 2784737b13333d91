/*
 * Adapts an SLF4J logger to the Logger interface, sending every level method through logData after
 * a level check. logData fills format placeholders with SLF4J's MessageFormatter, strips
 * line-break sequences and backspaces from the final text, and caps its length. It then hands the
 * text to a LocationAwareLogger together with this class's name, so the backend reports the
 * caller's location rather than this wrapper. Each instance wraps one SLF4J logger, chosen by name
 * at construction.
 */
package com.huawei.nce.tools.networkdataingestionservice.util.logger;

import java.util.Arrays;
import java.util.List;

import org.slf4j.LoggerFactory;
import org.slf4j.Marker;
import org.slf4j.helpers.FormattingTuple;
import org.slf4j.helpers.MessageFormatter;
import org.slf4j.spi.LocationAwareLogger;

public class NICLog implements Logger {
    /**
     * These values match SLF4J's LocationAwareLogger integer levels (ERROR 40, WARN 30, INFO 20,
     * DEBUG 10), because they are passed straight to its log method.
     */
    private static final int ERROR_LEVEL = 40;

    private static final int WARN_LEVEL = 30;

    private static final int INFO_LEVEL = 20;

    private static final int DEBUG_LEVEL = 10;

    public static final int MAX_COUNT = 4;

    /**
     * The limit is applied after filtering; a longer message keeps its first 8191 characters and
     * gets a marker appended.
     */
    private static final int MAX_LOG_LENGTH = 8192;

    /**
     * Passed as the caller boundary to LocationAwareLogger.log, so location data in the output
     * points at the code that called this wrapper.
     */
    private static final String FQCN = NICLog.class.getName();

    /**
     * Assigned only in the constructor, from LoggerFactory by name; every level check and every
     * write goes through it.
     */
    private transient org.slf4j.Logger logger;

    /**
     * With no class given, logs under this class's own name.
     */
    public NICLog() {
        this(NICLog.class);
    }

    public NICLog(Class<?> clazz) {
        this(clazz.getName());
    }

    public NICLog(String name) {
        this.logger = LoggerFactory.getLogger(name);
    }

    @Override
    public boolean isDebugEnabled() {
        return this.logger.isDebugEnabled();
    }

    @Override
    public boolean isInfoEnabled() {
        return this.logger.isInfoEnabled();
    }

    @Override
    public boolean isWarnEnabled() {
        return this.logger.isWarnEnabled();
    }

    @Override
    public boolean isErrorEnabled() {
        return this.logger.isErrorEnabled();
    }

    @Override
    public void debug(String msg, Throwable t) {
        // The level check runs before logData, so a disabled level skips formatting and filtering
        // entirely.
        if (isDebugEnabled()) {
            // A null argument list makes logData skip MessageFormatter and filter the message as
            // given.
            logData(null, DEBUG_LEVEL, msg, null, t);
        }
    }

    @Override
    public void debug(String msg) {
        if (isDebugEnabled()) {
            logData(null, DEBUG_LEVEL, msg, null, null);
        }
    }

    /**
     * Not part of the Logger interface, so it is reachable only through a NICLog reference; both
     * arguments are boxed into a two-element list.
     */
    public <T> void debug(String format, T arg1, T arg2) {
        if (isDebugEnabled()) {
            logData(null, DEBUG_LEVEL, format, Arrays.asList(arg1, arg2), null);
        }
    }

    @Override
    public <T> void debug(String format, List<T> argArray) {
        if (isDebugEnabled()) {
            logData(null, DEBUG_LEVEL, format, argArray, null);
        }
    }

    @Override
    public <T> void debug(String format, Object... argArray) {
        if (isDebugEnabled()) {
            // With no extra arguments the list is empty, and MessageFormatter leaves any
            // placeholders in the format unfilled.
            logData(null, DEBUG_LEVEL, format, Arrays.asList(argArray), null);
        }
    }

    @Override
    public <T> void debug(String format, T arg1) {
        if (isDebugEnabled()) {
            // A one-argument call resolves here rather than to the varargs form, because Java
            // tries non-varargs overloads first; the argument becomes a one-element list.
            logData(null, DEBUG_LEVEL, format, Arrays.asList(arg1), null);
        }
    }

    @Override
    public void info(String msg, Throwable t) {
        if (isInfoEnabled()) {
            logData(null, INFO_LEVEL, msg, null, t);
        }
    }

    @Override
    public void info(String msg) {
        if (isInfoEnabled()) {
            logData(null, INFO_LEVEL, msg, null, null);
        }
    }

    public <T> void info(String format, T arg1, T arg2) {
        if (isInfoEnabled()) {
            logData(null, INFO_LEVEL, format, Arrays.asList(arg1, arg2), null);
        }
    }

    @Override
    public <T> void info(String format, List<T> argArray) {
        if (isInfoEnabled()) {
            logData(null, INFO_LEVEL, format, argArray, null);
        }
    }

    @Override
    public <T> void info(String format, Object... argArray) {
        if (isInfoEnabled()) {
            logData(null, INFO_LEVEL, format, Arrays.asList(argArray), null);
        }
    }

    @Override
    public <T> void info(String format, T arg1) {
        if (isInfoEnabled()) {
            logData(null, INFO_LEVEL, format, Arrays.asList(arg1), null);
        }
    }

    @Override
    public void warn(String msg, Throwable t) {
        if (isWarnEnabled()) {
            logData(null, WARN_LEVEL, msg, null, t);
        }
    }

    @Override
    public void warn(String msg) {
        if (isWarnEnabled()) {
            logData(null, WARN_LEVEL, msg, null, null);
        }
    }

    public <T> void warn(String format, T arg1, T arg2) {
        if (isWarnEnabled()) {
            logData(null, WARN_LEVEL, format, Arrays.asList(arg1, arg2), null);
        }
    }

    @Override
    public <T> void warn(String format, T arg1) {
        if (isWarnEnabled()) {
            logData(null, WARN_LEVEL, format, Arrays.asList(arg1), null);
        }
    }

    @Override
    public <T> void warn(String format, List<T> argArray) {
        if (isWarnEnabled()) {
            logData(null, WARN_LEVEL, format, argArray, null);
        }
    }

    @Override
    public <T> void warn(String format, Object... argArray) {
        if (isWarnEnabled()) {
            logData(null, WARN_LEVEL, format, Arrays.asList(argArray), null);
        }
    }

    @Override
    public void error(String msg, Throwable t) {
        if (isErrorEnabled()) {
            logData(null, ERROR_LEVEL, msg, null, t);
        }
    }

    @Override
    public void error(String msg) {
        if (isErrorEnabled()) {
            logData(null, ERROR_LEVEL, msg, null, null);
        }
    }

    @Override
    public <T> void error(String format, List<T> argArray) {
        if (isErrorEnabled()) {
            logData(null, ERROR_LEVEL, format, argArray, null);
        }
    }

    @Override
    public <T> void error(String format, Object... argArray) {
        if (isErrorEnabled()) {
            logData(null, ERROR_LEVEL, format, Arrays.asList(argArray), null);
        }
    }

    @Override
    public <T> void error(String format, T arg1) {
        if (isErrorEnabled()) {
            logData(null, ERROR_LEVEL, format, Arrays.asList(arg1), null);
        }
    }

    public <T> void error(String format, T arg1, T arg2) {
        if (isErrorEnabled()) {
            logData(null, ERROR_LEVEL, format, Arrays.asList(arg1, arg2), null);
        }
    }

    public <T> void logData(Marker maker, int level, String msg, List<T> argArray, Throwable t) {
        String messageNew = msg;

        if (logger instanceof LocationAwareLogger) {
            if (argArray != null) {
                // Placeholders are filled here so the filter sees the final text, including line
                // breaks that arrive inside arguments. A trailing Throwable that fills no
                // placeholder is still logged as the exception.
                FormattingTuple fort = MessageFormatter.arrayFormat(msg, argArray.toArray());
                // The formatted text, not the raw format, is what gets filtered and logged; the
                // backend receives a null argument array, so it has nothing left to substitute.
                messageNew = fort.getMessage();
                ((LocationAwareLogger) logger).log(maker, FQCN, level, logInjectionFilter(messageNew), null,
                    t == null ? fort.getThrowable() : t);
            } else {
                ((LocationAwareLogger) logger).log(maker, FQCN, level, logInjectionFilter(messageNew), null, t);
            }
        }
    }

    /**
     * Returns an empty string for null or empty input. Otherwise it removes every %0d and %0a
     * sequence, then carriage returns, line feeds and backspaces, so one call yields one log line.
     * Example: "a\nb%0ac" loses "%0a" to become "a\nbc", then loses "\n" to become "abc".
     */
    private String logInjectionFilter(final String msg) {
        String msgVar = "";
        String msgRet = msg;

        if (msg == null || msg.isEmpty()) {
            return msgVar;
        }

        msgVar = msgRet;
        // Only the lowercase encoded forms match, since String.replace is case-sensitive.
        if (msgVar.contains("%0d")) {
            msgVar = msgVar.replace("%0d", "");
        }
        if (msgVar.contains("%0a")) {
            msgVar = msgVar.replace("%0a", "");
        }
        if (msgVar.contains("\r")) {
            msgVar = msgVar.replace("\r", "");
        }

        if (msgVar.contains("\n")) {
            msgVar = msgVar.replace("\n", "");
        }

        if (msgVar.contains("\b")) {
            msgVar = msgVar.replace("\b", "");
        }

        // Length is measured after removal, so stripped characters do not count. Example: a
        // 9000-character result keeps characters 0 through 8190, 8191 in all, followed by the
        // marker text.
        if (msgVar.length() > MAX_LOG_LENGTH) {
            msgVar = msgVar.substring(0, MAX_LOG_LENGTH - 1);
            msgVar = msgVar.concat("...[log too loog]");
        }
        return msgVar;
    }

}
