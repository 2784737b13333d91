package com.huawei.nce.collector.common.util.log;

/**
 * 提供log接口，包含trace、debug、info、warn、error、fatal级别对应的不同接口
 */
public interface ILogAdapter {
    /**
     * 设置调用者的全限定类名
     *
     * @param fqcn fqcn
     */
    void setFqcn(String fqcn);

    /**
     * 判断DEBUG级别是否可用
     *
     * @return boolean
     */
    boolean isDebugEnabled();

    /**
     * 判断ERROR级别是否可用
     *
     * @return boolean
     */
    boolean isErrorEnabled();

    /**
     * 判断FATAL级别是否可用
     *
     * @return boolean
     */
    boolean isFatalEnabled();

    /**
     * 判断INFO级别是否可用
     *
     * @return boolean
     */
    boolean isInfoEnabled();

    /**
     * 判断TRACE级别是否可用
     *
     * @return boolean
     */
    boolean isTraceEnabled();

    /**
     * 判断WARN级别是否可用
     *
     * @return boolean
     */
    boolean isWarnEnabled();

    /**
     * trace的带异常的接口
     *
     * @param msg 消息内容
     * @param t   异常错误
     */
    void trace(String msg, Throwable t);

    /**
     * trace的不带异常的接口
     *
     * @param msg 消息内容
     */
    void trace(String msg);

    /**
     * trace的带入参接口
     *
     * @param format 消息内容
     * @param args   入参
     */
    void trace(String format, Object... args);

    /**
     * debug带异常的接口
     *
     * @param msg 消息内容
     * @param t   异常错误
     */
    void debug(String msg, Throwable t);

    /**
     * debug不带异常的接口
     *
     * @param msg 消息内容
     */
    void debug(String msg);

    /**
     * debug的带入参接口
     *
     * @param format 消息内容
     * @param args   入参
     */
    void debug(String format, Object... args);

    /**
     * info的带异常接口
     *
     * @param msg 消息内容
     * @param t   异常错误
     */
    void info(String msg, Throwable t);

    /**
     * info的不带异常接口
     *
     * @param msg 消息内容
     */
    void info(String msg);

    /**
     * info的带入参接口
     *
     * @param format 消息内容
     * @param args   入参
     */
    void info(String format, Object... args);

    /**
     * warn不带异常接口
     *
     * @param msg 消息内容
     */
    void warn(String msg);

    /**
     * warn的带异常接口
     *
     * @param msg 消息内容
     * @param t   异常错误
     */
    void warn(String msg, Throwable t);

    /**
     * warn的带入参接口
     *
     * @param format 消息内容
     * @param args   入参
     */
    void warn(String format, Object... args);

    /**
     * error的不带异常接口
     *
     * @param msg 消息内容
     */
    void error(String msg);

    /**
     * error的带异常接口
     *
     * @param msg 消息内容
     * @param t   异常错误
     */
    void error(String msg, Throwable t);

    /**
     * error的带入参接口
     *
     * @param format 消息内容
     * @param args   入参
     */
    void error(String format, Object... args);

    /**
     * fatal的带异常接口
     *
     * @param msg 消息内容
     * @param t   异常错误
     */
    void fatal(String msg, Throwable t);

    /**
     * fatal的不带异常接口
     *
     * @param msg 消息内容
     */
    void fatal(String msg);

    /**
     * fatal的带入参接口
     *
     * @param format 消息内容
     * @param args   入参
     */
    void fatal(String format, Object... args);
}
