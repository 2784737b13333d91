/*
 * Unchecked exception that carries only a message, so callers need not declare or catch it.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.exception;

/**
 * 算法行初始化异常
 */
public class AlgolineInitializingException extends RuntimeException {
    /**
     * class serial versionUID
     */
    private static final long serialVersionUID = 5260873586297383165L;

    /**
     * Passes the message through; no cause is attached.
     */
    public AlgolineInitializingException(String message) {
        super(message);
    }
}
