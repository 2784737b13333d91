/*
 * Checked exception for failed collection steps; it carries only a message, so callers must catch
 * or declare it.
 */
package com.huawei.nce.anly.collector.common;

/**
 * 
 * 采集操作异常类
 *
 */
public class CollectException extends Exception {

	private static final long serialVersionUID = 1627289555214866495L;
    
    /**
     * 构造方法
     * @param message
     */
    public CollectException(String message) {
        super(message);
    }
}
