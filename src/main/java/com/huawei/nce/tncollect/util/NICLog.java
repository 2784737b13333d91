package com.huawei.nce.tncollect.util;

import java.util.Arrays;
import java.util.List;

import org.slf4j.LoggerFactory;
import org.slf4j.Marker;
import org.slf4j.helpers.FormattingTuple;
import org.slf4j.helpers.MessageFormatter;
import org.slf4j.spi.LocationAwareLogger;

/**
 * Logger built over an slf4j logger. The level values 10, 20, 30 and 40 are the integer levels
 * LocationAwareLogger.log expects for debug, info, warn and error. Each public method checks its
 * level first, so formatting and filtering run only for enabled levels.
 */
public class NICLog implements Logger {
    public static final int MAX_COUNT = 4;

    /**
     * ERROR日志级别
     */
    private static final int ERROR_LEVEL = 40;

    /**
     * WARN日志级别
     */
    private static final int WARN_LEVEL = 30;

    /**
     * INFO日志级别
     */
    private static final int INFO_LEVEL = 20;

    /**
     * DEBUG日志级别
     */
    private static final int DEBUG_LEVEL = 10;
    /**
     * Longest message kept after filtering: 8 * 1024 = 8192 characters. A longer one is cut to its
     * first 8191 characters and the suffix is appended, so the result can exceed this length.
     */
    private static final int MAX_LOG_LENGTH = 8 * 1024;

    /**
     * Passed to LocationAwareLogger.log so the backend treats this class as the wrapper and
     * reports the caller's class and line instead of NICLog.
     */
    private static final String FQCN = NICLog.class.getName();

    private transient org.slf4j.Logger logger;

    public NICLog() {
        logger = LoggerFactory.getLogger(NICLog.class);
    }

    /**
     * Names the logger after the class's fully qualified name.
     */
    public NICLog(Class<?> clazz) {
        this(clazz.getName());
    }

    public NICLog(String name) {
        logger = LoggerFactory.getLogger(name);
    }

    /**
     * 是否打印调试日志.
     *
     * @return true：可以打印调试日志;false：不可以打印调试日志
     */
    @Override
    public boolean isDebugEnabled() {
        return logger.isDebugEnabled();
    }

    /**
     * 是否打印信息日志.
     *
     * @return true：可以打印信息日志;false：不可以打印信息日志
     */
    @Override
    public boolean isInfoEnabled() {
        return logger.isInfoEnabled();
    }

    /**
     * 是否打印告警日志.
     *
     * @return true：可以打印告警日志;false：不可以打印告警日志
     */
    @Override
    public boolean isWarnEnabled() {
        return logger.isWarnEnabled();
    }

    /**
     * 是否打印错误日志.
     *
     * @return true：可以打印错误日志;false：不可以打印错误日志
     */
    @Override
    public boolean isErrorEnabled() {
        return logger.isErrorEnabled();
    }


    /**
     * 打印调试日志.
     *
     * @param throwable 输出的异常信息
     * @param message   日志内容
     */
    @Override
    public void debug(String message, Throwable throwable) {
        if (isDebugEnabled()) {
            logData(null, DEBUG_LEVEL, message, null, throwable);
        }
    }

    /**
     * 打印调试日志.
     *
     * @param message 日志内容
     */
    @Override
    public void debug(String message) {
        if (isDebugEnabled()) {
            logData(null, DEBUG_LEVEL, message, null, null);
        }
    }

    /**
     * 打印调试日志.
     *
     * @param format 日志内容
     * @param arg1   日志参数1
     * @param arg2   日志参数2
     */
    public <T> void debug(String format, T arg1, T arg2) {
        if (isDebugEnabled()) {
            // This two-argument form is not in the Logger interface. Through a Logger reference
            // the same call goes to the varargs form, which logs the same way.
            logData(null, DEBUG_LEVEL, format, Arrays.asList(arg1, arg2), null);
        }
    }

    /**
     * 打印调试日志.
     *
     * @param format 日志内容
     * @param arg    日志参数
     */
    @Override
    public <T> void debug(String format, List<T> arg) {
        // Each list element becomes one placeholder argument, so a list fills the placeholders
        // from its items rather than printing as one value.
        if (isDebugEnabled()) {
            logData(null, DEBUG_LEVEL, format, arg, null);
        }
    }

    /**
     * 打印调试日志.
     *
     * @param format 日志内容
     * @param args   日志参数
     */
    @Override
    public <T> void debug(String format, Object... args) {
        if (isDebugEnabled()) {
            logData(null, DEBUG_LEVEL, format, Arrays.asList(args), null);
        }
    }

    /**
     * 打印调试日志.
     *
     * @param format 日志内容
     * @param arg    日志参数
     */
    @Override
    public <T> void debug(String format, T arg) {
        if (isDebugEnabled()) {
            // A single argument is wrapped in a one-item list, so it fills only the first "{}".
            logData(null, DEBUG_LEVEL, format, Arrays.asList(arg), null);
        }
    }

    /**
     * 打印信息日志.
     *
     * @param throwable 输出的异常信息
     * @param message   日志内容
     */
    @Override
    public void info(String message, Throwable throwable) {
        if (isInfoEnabled()) {
            logData(null, INFO_LEVEL, message, null, throwable);
        }
    }

    /**
     * 打印信息日志.
     *
     * @param message 日志内容
     */
    @Override
    public void info(String message) {
        if (isInfoEnabled()) {
            logData(null, INFO_LEVEL, message, null, null);
        }
    }

    /**
     * 打印信息日志.
     *
     * @param format 日志内容
     * @param arg1   日志参数
     * @param arg2   日志参数
     */
    public <T> void info(String format, T arg1, T arg2) {
        if (isInfoEnabled()) {
            logData(null, INFO_LEVEL, format, Arrays.asList(arg1, arg2), null);
        }
    }

    /**
     * 打印信息日志.
     *
     * @param format 日志内容
     * @param arg    日志参数
     */
    @Override
    public <T> void info(String format, List<T> arg) {
        if (isInfoEnabled()) {
            logData(null, INFO_LEVEL, format, arg, null);
        }
    }

    /**
     * 打印信息日志.
     *
     * @param format 日志内容
     * @param args   日志参数
     */
    @Override
    public <T> void info(String format, Object... args) {
        if (isInfoEnabled()) {
            logData(null, INFO_LEVEL, format, Arrays.asList(args), null);
        }
    }

    /**
     * 打印信息日志.
     *
     * @param format 日志内容
     * @param arg    日志参数
     */
    @Override
    public <T> void info(String format, T arg) {
        if (isInfoEnabled()) {
            logData(null, INFO_LEVEL, format, Arrays.asList(arg), null);
        }
    }

    /**
     * 打印告警日志.
     *
     * @param throwable 输出的异常信息
     * @param message   日志内容
     */
    @Override
    public void warn(String message, Throwable throwable) {
        if (isWarnEnabled()) {
            logData(null, WARN_LEVEL, message, null, throwable);
        }
    }

    /**
     * 打印告警日志.
     *
     * @param message 日志内容
     */
    @Override
    public void warn(String message) {
        if (isWarnEnabled()) {
            logData(null, WARN_LEVEL, message, null, null);
        }
    }

    /**
     * 打印告警日志.
     *
     * @param format 日志内容
     * @param arg1   日志参数
     * @param arg2   日志参数
     */
    public <T> void warn(String format, T arg1, T arg2) {
        if (isWarnEnabled()) {
            logData(null, WARN_LEVEL, format, Arrays.asList(arg1, arg2), null);
        }
    }


    /**
     * 打印告警日志.
     *
     * @param format 日志内容
     * @param arg    日志参数
     */
    @Override
    public <T> void warn(String format, T arg) {
        if (isWarnEnabled()) {
            logData(null, WARN_LEVEL, format, Arrays.asList(arg), null);
        }
    }

    /**
     * 打印告警日志.
     *
     * @param format 日志内容
     * @param arg    日志参数
     */
    @Override
    public <T> void warn(String format, List<T> arg) {
        if (isWarnEnabled()) {
            logData(null, WARN_LEVEL, format, arg, null);
        }
    }

    /**
     * 打印告警日志.
     *
     * @param format 日志内容
     * @param args   日志参数
     */
    @Override
    public <T> void warn(String format, Object... args) {
        if (isWarnEnabled()) {
            logData(null, WARN_LEVEL, format, Arrays.asList(args), null);
        }
    }

    /**
     * 打印错误日志.
     *
     * @param throwable 输出的异常信息
     * @param message   日志内容
     */
    @Override
    public void error(String message, Throwable throwable) {
        if (isErrorEnabled()) {
            logData(null, ERROR_LEVEL, message, null, throwable);
        }
    }

    /**
     * 打印错误日志.
     *
     * @param message 日志内容
     */
    @Override
    public void error(String message) {
        if (isErrorEnabled()) {
            logData(null, ERROR_LEVEL, message, null, null);
        }
    }

    /**
     * 打印错误日志.
     *
     * @param format 日志内容
     * @param arg    日志参数
     */
    @Override
    public <T> void error(String format, List<T> arg) {
        if (isErrorEnabled()) {
            logData(null, ERROR_LEVEL, format, arg, null);
        }
    }

    /**
     * 打印错误日志.
     *
     * @param format 日志内容
     * @param args   日志参数
     */
    @Override
    public <T> void error(String format, Object... args) {
        if (isErrorEnabled()) {
            logData(null, ERROR_LEVEL, format, Arrays.asList(args), null);
        }
    }

    /**
     * 打印错误日志.
     *
     * @param format 日志内容
     * @param arg    日志参数
     */
    @Override
    public <T> void error(String format, T arg) {
        if (isErrorEnabled()) {
            logData(null, ERROR_LEVEL, format, Arrays.asList(arg), null);
        }
    }

    /**
     * 打印错误日志.
     *
     * @param format 日志内容
     * @param arg1   日志参数
     * @param arg2   日志参数
     */
    public <T> void error(String format, T arg1, T arg2) {
        if (isErrorEnabled()) {
            logData(null, ERROR_LEVEL, format, Arrays.asList(arg1, arg2), null);
        }
    }

    /**
     * 日志打印.
     *
     * @param maker       Marker 标志位
     * @param level       日志级别
     * @param message     日志内容
     * @param argArray    日志参数
     * @param throwable   异常信息
     */
    public <T> void logData(Marker maker, int level, String message, List<T> argArray, Throwable throwable) {
        // Stays the raw message when there are no arguments. With arguments it becomes the
        // formatted text.
        String messageNew = message;

        if (logger instanceof LocationAwareLogger) {
            if (argArray != null) {
                // Placeholders are filled here, before filtering, so line breaks inside argument
                // values are also stripped from the logged text.
                FormattingTuple fort = MessageFormatter.arrayFormat(message, argArray.toArray());
                messageNew = fort.getMessage();
                ((LocationAwareLogger) logger).log(maker, FQCN, level, logInjectionFilter(messageNew), null
                    , throwable);
            } else {
                ((LocationAwareLogger) logger).log(maker, FQCN, level, logInjectionFilter(messageNew), null
                    , throwable);
            }
        }
    }


    /**
     * 对日志注入进行过滤
     *
     * @param msg msg
     * @return 返回结果
     */
    private String logInjectionFilter(String msg) {
        // Null and empty messages are logged as an empty string, not as "null".
        if (msg == null || msg.isEmpty()) {
            return "";
        }
        String msgVar = msg;
        // Encoded CR and LF are removed first, then the raw CR, LF and backspace, so a message
        // cannot break into extra lines through CR or LF.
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
        // Example: a 10000-character message becomes its first 8191 characters followed by the
        // suffix.
        if (msgVar.length() > MAX_LOG_LENGTH) {
            msgVar = msgVar.substring(0, MAX_LOG_LENGTH - 1);
            msgVar = msgVar.concat("...[log too loog]");
        }
        return msgVar;
    }
}
