/*
 * Unchecked exception for the anomaly analysis module that carries only a message, so callers need
 * not declare it.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.common;

/**
 * 异常检测模块异常类型
 */
public class AnomalyAnlyException extends RuntimeException {
    private static final long serialVersionUID = 4392636979222696134L;

    /**
     * 构造函数
     *
     * @param message 异常信息
     */
    public AnomalyAnlyException(String message) {
        super(message);
    }
}
