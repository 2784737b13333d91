package com.huawei.nce.tools.networkdataingestionservice.util.logger;

import java.util.List;

/**
 * Each level offers a plain message, a message with a Throwable, and {}-placeholder formats that
 * take a List, varargs or one argument.
 */
public interface Logger {
    boolean isDebugEnabled();

    boolean isErrorEnabled();

    boolean isInfoEnabled();

    boolean isWarnEnabled();

    void debug(String maker, Throwable throwable);

    /**
     * A message passed without arguments is written as-is, with no placeholder substitution.
     */
    void debug(String maker);

    <T> void debug(String format, List<T> argArray);

    <T> void debug(String format, Object... argArray);

    <T> void debug(String format, T paramObject);

    void info(String maker, Throwable throwable);

    void info(String maker);

    <T> void info(String format, List<T> argArray);

    <T> void info(String format, Object... argArray);

    <T> void info(String format, T paramObject);

    void warn(String maker, Throwable throwable);

    void warn(String maker);

    <T> void warn(String format, List<T> argArray);

    <T> void warn(String format, Object... argArray);

    <T> void warn(String format, T paramObject);

    void error(String maker, Throwable throwable);

    void error(String maker);

    <T> void error(String format, List<T> argArray);

    <T> void error(String format, Object... argArray);

    <T> void error(String format, T paramObject);
}
