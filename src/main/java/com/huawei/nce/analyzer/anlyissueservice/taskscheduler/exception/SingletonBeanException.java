/*
 * Checked exception holding only a message; throwing methods must declare it.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.exception;

/**
 * 单例bean异常
 */
public class SingletonBeanException extends Exception {
    /**
     * class serial version id
     */
    private static final long serialVersionUID = 6579841875208173076L;

    /**
     * Keeps just the message and attaches no cause.
     */
    public SingletonBeanException(String message) {
        super(message);
    }
}
