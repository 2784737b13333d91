/*
 * Defines a leveled logging contract with four levels (debug, info, warn and error). Each level
 * offers an enabled check, a plain message, a message with a Throwable, and format strings whose
 * placeholders are filled from one argument, a varargs array or a List.
 */
package com.huawei.nce.tools.networkdataingestionservice.util.logger;

import java.util.List;

public interface Logger {
    /**
     * Callers can test these before building costly arguments, and the implementation in this
     * package also checks them before doing any work.
     */
    boolean isDebugEnabled();

    boolean isErrorEnabled();

    boolean isInfoEnabled();

    boolean isWarnEnabled();

    void debug(String msg, Throwable throwable);

    void debug(String msg);

    <T> void debug(String format, List<T> argArray);

    <T> void debug(String format, Object... argArray);

    <T> void debug(String format, T arg1);

    void info(String msg, Throwable throwable);

    void info(String msg);

    <T> void info(String format, List<T> argArray);

    <T> void info(String format, Object... argArray);

    <T> void info(String format, T arg1);

    void warn(String msg, Throwable throwable);

    void warn(String msg);

    <T> void warn(String format, List<T> argArray);

    <T> void warn(String format, Object... argArray);

    <T> void warn(String format, T arg1);

    void error(String msg, Throwable throwable);

    void error(String msg);

    <T> void error(String format, List<T> argArray);

    <T> void error(String format, Object... argArray);

    <T> void error(String format, T arg1);
}
