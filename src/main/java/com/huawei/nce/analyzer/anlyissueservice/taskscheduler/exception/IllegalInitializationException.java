/*
 * Checked exception carrying only a message, so methods throwing it must declare it.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.exception;

/**
 * 非法初始化 异常类定义
 */
public class IllegalInitializationException extends Exception {
    /**
     * class serial version id
     */
    private static final long serialVersionUID = -1399185225147418914L;


    /**
     * Stores the message only; no cause is chained.
     */
    public IllegalInitializationException(String message) {
        super(message);
    }
}
