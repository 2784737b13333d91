package com.huawei.nce.collector.common.util.log;

/**
 * 通过在接口中定义统一的实现接口，让log库实现接口，这样隐藏了具体的日志库；产品代码只依赖此接口，通过此接口实现不同的日志库调用
 */
public interface Logger {
    /**
     * 判断debug是否可用
     * @return 返回debug是否可用，可用true，不可用false
     */
    boolean isDebugEnabled();

    /**
     * 判断error是否可用
     * @return 返回error是否可用，可用true，不可用false
     */
    boolean isErrorEnabled();

    /**
     * 判断fatal是否可用
     * @return 返回fatal是否可用，可用true，不可用false
     */
    boolean isFatalEnabled();

    /**
     * 判断info是否可用
     * @return 返回info是否可用，可用true，不可用false
     */
    boolean isInfoEnabled();

    /**
     * 判断trace是否可用
     * @return 返回trace是否可用，可用true，不可用false
     */
    boolean isTraceEnabled();

    /**
     * 判断warn是否可用
     * @return 返回warn是否可用，可用true，不可用false
     */
    boolean isWarnEnabled();

    /**
     * debug级别
     * @param msg 输出信息
     */
    void debug(String msg);

    /**
     * debug的多参数接口
     * @param format 待输出格式
     * @param args 入参，可以入多个参数
     */
    void debug(String format, Object... args);
    /**
     * info的不带异常接口
     * @param msg info信息
     */
    void info(String msg);

    /**
     * info的多参数接口
     * @param format 待输出格式
     * @param args 入参，可以入多个参数
     */
    void info(String format, Object... args);

    /**
     * warn的不带异常接口
     * @param msg 异常信息
     */
    void warn(String msg);

    /**
     * warn的多参数接口
     * @param format 待输出格式
     * @param args 入参，可以入多个参数
     */
    void warn(String format, Object... args);

    /**
     * error的不带异常接口
     * @param msg 异常信息
     */
    void error(String msg);

    /**
     * error的多参数接口
     * @param format 待输出格式
     * @param args 入参，可以入多个参数
     */
    void error(String format, Object... args);

    /**
     * error的带异常接口
     * @param msg 待输出信息
     * @param message 异常信息
     */
    void error(String msg, Throwable message);
    /**
     * 打印方法trace
     * @param functionName 方法名
     */
    void mEnter(String functionName);
    /**
     * 打印函数trace接口
     * @param functionName 方法名
     */
    void fEnter(String functionName);

    /**
     * 方法结束
     * @param functionName 方法名
     */
    void mExit(String functionName);

    /**
     * 函数结束接口
     * @param functionName 函数名
     */
    void fExit(String functionName);

    /**
     * 函数内打印接口
     * @param functionName 函数名
     * @param format 待输出格式
     * @param arg 入参
     */
    void fDebug(String functionName, String format, Object arg);

    /**
     * 方法内打印info接口
     * @param functionName 函数名
     * @param format 待输出格式
     * @param arg 入参
     */
    void mInfo(String functionName, String format, Object arg);

    /**
     * 方法间打印接口
     * @param functionName 函数名
     * @param format 待输出信息
     * @param arg 入参
     */
    void fInfo(String functionName, String format, Object arg);

    /**
     * 方法内打印warn接口
     * @param functionName 函数名
     * @param format 待输出格式
     * @param arg 入参
     */
    void mWarn(String functionName, String format, Object arg);

    /**
     * 函数间打印接口
     * @param functionName 函数名
     * @param format 待输出码
     * @param arg 入参
     */
    void fWarn(String functionName, String format, Object arg);

    /**
     * 方法前异常打印
     * @param functionName 方法名
     * @param format 待输入格式
     * @param arg 入参
     * @param message 异常消息
     */
    void mError(String functionName, String format, Object arg, Throwable message);

    /**
     * 函数前异常打印接口
     * @param functionName 函数名
     * @param format 待输入格式
     * @param arg 入参
     * @param message 异常消息
     */
    void fError(String functionName, String format, Object arg, Throwable message);
}
