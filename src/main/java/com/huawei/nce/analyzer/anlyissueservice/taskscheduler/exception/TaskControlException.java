/*
 * Checked exception with only a message, declared by the task stop path.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.exception;

/**
 * 操作异常 异常类定义
 */
public class TaskControlException extends Exception {
    /**
     * class serial version id
     */
    private static final long serialVersionUID = -3638220438418226899L;


    /**
     * Forwards the message; no cause is recorded.
     */
    public TaskControlException(String message) {
        super(message);
    }
}
