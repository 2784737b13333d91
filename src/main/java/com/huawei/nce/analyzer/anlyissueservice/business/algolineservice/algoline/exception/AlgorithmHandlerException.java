/*
 * Checked base exception for failures inside an algorithm chain; AlgorithmHandler.calculate
 * declares it and CommonAlgoline catches and logs it.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.exception;

/**
 * 整个分析算法链处理异常的父类，所有的子类异常继承该类
 */
public class AlgorithmHandlerException extends Exception {

    private static final long serialVersionUID = 1504294141665609981L;

    public AlgorithmHandlerException() {
        super();
    }

    public AlgorithmHandlerException(String message) {
        super(message);
    }
}
