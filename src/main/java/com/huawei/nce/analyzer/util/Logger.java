/*
 * Wraps an slf4j logger so that arguments are rewritten before formatting and timestamps are
 * masked before output. Each level method checks whether it is enabled, then formatMsg passes the
 * arguments through filterArgs and MessageFormatter. Finally, log sends the result to a
 * LocationAwareLogger with this class as the boundary. The filter registry is static, shared by
 * all instances, and filled once in the static initializer.
 */
package com.huawei.nce.analyzer.util;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.ArrayUtils;
import org.slf4j.helpers.FormattingTuple;
import org.slf4j.helpers.MessageFormatter;
import org.slf4j.spi.LocationAwareLogger;

public class Logger {
    private static final String FQCN = Logger.class.getName();
    /**
     * Matches timestamps of the form dddd-dd-dd dd:dd:dd,ddd. Any number of spaces may separate
     * the date from the time.
     */
    private static final Pattern DATE_RE = Pattern.compile("\\d{4}-\\d{2}-\\d{2} +\\d{2}:\\d{2}:\\d{2},\\d{3}");
    /**
     * Maps each exact argument class to the filter that rewrites it.
     */
    private static Map<Class<?>, ILoggerFilter> class2LoggerFilters = new ConcurrentHashMap<>(16);
    private final org.slf4j.Logger loggerInstance;

    static {
        registerLoggerFilter(new FileLoggerFilter());
        registerLoggerFilter(new ExceptionLoggerFilter());
    }

    Logger(Class<?> clazz) {
        loggerInstance = org.slf4j.LoggerFactory.getLogger(clazz);
    }

    Logger(String clazzName) {
        loggerInstance = org.slf4j.LoggerFactory.getLogger(clazzName);
    }

    public void debug(String msg, Object... args) {
        if (loggerInstance.isDebugEnabled()) {
            log(LocationAwareLogger.DEBUG_INT, formatMsg(msg, args));
        }
    }

    public void error(String msg, Object... args) {
        if (loggerInstance.isErrorEnabled()) {
            log(LocationAwareLogger.ERROR_INT, formatMsg(msg, args));
        }
    }

    public void info(String msg, Object... args) {
        if (loggerInstance.isInfoEnabled()) {
            log(LocationAwareLogger.INFO_INT, formatMsg(msg, args));
        }
    }

    public void warn(String msg, Object... args) {
        if (loggerInstance.isWarnEnabled()) {
            log(LocationAwareLogger.WARN_INT, formatMsg(msg, args));
        }
    }

    /**
     * A null message is treated as "". A trailing Throwable left after filtering becomes the
     * tuple's throwable.
     */
    FormattingTuple formatMsg(String msg, Object... args) {
        String tmp = msg;
        if (tmp == null) {
            tmp = "";
        }
        return MessageFormatter.arrayFormat(tmp, filterArgs(args));
    }

    /**
     * Works on a copy, so the caller's varargs array is never changed. Null or empty input is
     * returned unchanged, and null elements are skipped. The lookup uses getClass(), so only exact
     * registered classes are rewritten.
     */
    Object[] filterArgs(Object... args) {
        if (ArrayUtils.isEmpty(args)) {
            return args;
        }

        Object[] results = Arrays.copyOf(args, args.length);
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                continue;
            }
            ILoggerFilter loggerFilter = class2LoggerFilters.get(arg.getClass());
            if (loggerFilter != null) {
                results[i] = loggerFilter.getLogContent(arg);
            }
        }
        return results;
    }

    /**
     * Passing FQCN lets the backend report the caller's location instead of this wrapper's. A
     * backend that is not location-aware gets an error naming its class instead of the message.
     */
    private void log(int level, FormattingTuple ft) {
        if (loggerInstance instanceof LocationAwareLogger) {
            String message = ft.getMessage();
            Throwable tmpEx = ft.getThrowable();
            ((LocationAwareLogger) loggerInstance)
                    .log(null, FQCN, level, replaceDateStr(message), null, tmpEx);
        } else {
            loggerInstance.error("logger class invalide.{}", loggerInstance.getClass().getName());
        }
    }

    /**
     * The matcher scans the original text, and each hit replaces every equal occurrence in the
     * result.
     */
    private String replaceDateStr(String msg) {
        String resultMsg = msg;
        Matcher matcher = DATE_RE.matcher(resultMsg);
        while (matcher.find()) {
            resultMsg = resultMsg.replace(matcher.group(), "[DATE]");
        }
        return resultMsg;
    }

    /**
     * Supported classes go through Assert.notEmpty, and the previous mapping of each class goes
     * through Assert.isNull. This rejects a class claimed by two filters.
     */
    private static void registerLoggerFilter(ILoggerFilter loggerFilter) {
        List<Class<?>> supportClazzes = loggerFilter.supportClazzes();
        Assert.notEmpty(supportClazzes, "loggerFilter supportClasses can not be empty. {}", loggerFilter);

        for (Class<?> supportClazz : supportClazzes) {
            ILoggerFilter old = class2LoggerFilters.put(supportClazz, loggerFilter);
            Assert.isNull(old, "repeated LoggerFilter. supportClazz={}, old={}, new={}", supportClazz, old,
                    loggerFilter);
        }
    }
}
