/*
 * Unchecked exception AlgManageService throws to abort a request; its @Transactional methods list
 * it for rollback.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algolinemanage.exception;

/**
 * 算法链操作过程中的异常
 */
public class AlgolineOperationException extends RuntimeException {
    private static final long serialVersionUID = 1977963281681845312L;

    public AlgolineOperationException(String msg) {
        super(msg);
    }
}
