package com.huawei.nce.tncollect.util;

import java.util.List;

/**
 * 日志接口类，供外部使用。
 */
public interface Logger {
    /**
     * 是否打印调试日志.
     *
     * @return true：可以打印调试日志<br>
     *         false：不可以打印调试日志
     */
    boolean isDebugEnabled();

    /**
     * 是否打印信息日志.
     *
     * @return true：可以打印信息日志<br>
     *         false：不可以打印信息日志
     */
    boolean isInfoEnabled();

    /**
     * 是否打印告警日志.
     *
     * @return true：可以打印告警日志<br>
     *         false：不可以打印告警日志
     */
    boolean isWarnEnabled();

    /**
     * 是否打印错误日志.
     *
     * @return true：可以打印错误日志<br>
     *         false：不可以打印错误日志
     */
    boolean isErrorEnabled();

    /**
     * 打印debug级别日志.
     *
     * @param throwable Throwable类型参数
     * @param message 待输出的日志信息
     */
    void debug(String message, Throwable throwable);

    /**
     * 打印debug级别日志.
     *
     * @param message 待输出的日志信息
     */
    void debug(String message);

    /**
     * 打印debug级别日志.
     *
     * @param paramObject 日志参数
     * @param format 待输出的日志信息
     * @param <T> 任意类型
     */
    <T> void debug(String format, T paramObject);

    /**
     * 打印debug级别日志.
     *
     * @param argArray 日志参数列表
     * @param format 待输出的日志信息
     * @param <T> 任意类型
     */
    public <T> void debug(String format, List<T> argArray);

    /**
     * 打印debug级别日志.
     *
     * @param argArray 日志参数
     * @param format 待输出的日志信息
     * @param <T> 任意类型
     */
    <T> void debug(String format, Object... argArray);

    /**
     * 打印info级别日志.
     *
     * @param throwable Throwable类型参数
     * @param message 待输出的日志信息
     */
    void info(String message, Throwable throwable);

    /**
     * 打印info级别日志.
     *
     * @param message 待输出的日志信息
     */
    void info(String message);

    /**
     * 打印info级别日志.
     *
     * @param paramObject 日志参数
     * @param format 待输出的日志信息
     * @param <T> 任意类型
     */
    <T> void info(String format, T paramObject);

    /**
     * 打印info级别日志.
     *
     * @param argArray 日志参数列表
     * @param format 待输出的日志信息
     * @param <T> 任意类型
     */
    public <T> void info(String format, List<T> argArray);

    /**
     * 打印info级别日志.
     *
     * @param argArray 日志参数
     * @param format 待输出的日志信息
     * @param <T> 任意类型
     */
    <T> void info(String format, Object... argArray);

    /**
     * 打印warn级别日志.
     *
     * @param throwable Throwable类型参数
     * @param message 待输出的日志信息
     */
    void warn(String message, Throwable throwable);

    /**
     * 打印warn级别日志.
     *
     * @param message 待输出的日志信息
     */
    void warn(String message);

    /**
     * 打印warn级别日志.
     *
     * @param paramObject 日志参数
     * @param format 待输出的日志信息
     * @param <T> 任意类型
     */
    <T> void warn(String format, T paramObject);

    /**
     * 打印warn级别日志.
     *
     * @param argArray 日志参数列表
     * @param format 待输出的日志信息
     * @param <T> 任意类型
     */
    public <T> void warn(String format, List<T> argArray);

    /**
     * 打印warn级别日志.
     *
     * @param argArray 日志参数
     * @param format 待输出的日志信息
     * @param <T> 任意类型
     */
    <T> void warn(String format, Object... argArray);

    /**
     * 打印error级别日志.
     *
     * @param throwable Throwable类型参数
     * @param message 待输出的日志信息
     */
    void error(String message, Throwable throwable);

    /**
     * 打印error级别日志.
     *
     * @param message 待输出的日志信息
     */
    void error(String message);

    /**
     * 打印error级别日志.
     *
     * @param paramObject 日志参数
     * @param format 待输出的日志信息
     * @param <T> 任意类型
     */
    <T> void error(String format, T paramObject);

    /**
     * 打印error级别日志.
     *
     * @param argArray 日志参数列表
     * @param format 待输出的日志信息
     * @param <T> 任意类型
     */
    <T> void error(String format, List<T> argArray);

    /**
     * 打印error级别日志.
     *
     * @param argArray 日志参数
     * @param format 待输出的日志信息
     * @param <T> 任意类型
     */
    <T> void error(String format, Object... argArray);

}
