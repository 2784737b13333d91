/*
 * Checked exception for failures while persisting knowledge to a file; its constructors only pass
 * an optional message and cause through to Exception.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception;

/*
 * Knowledge持久化到文件时可能抛出的异常
 *
 */
public class KnowledgeWriteException extends Exception {
    private static final long serialVersionUID = 1172003992429901592L;

    /*
     * 构造方法
     */
    public KnowledgeWriteException() {
        super();
    }

    /*
     * 构造方法
     */
    public KnowledgeWriteException(String message) {
        super(message);
    }

    /*
     * 构造方法
     */
    public KnowledgeWriteException(String message, Throwable e) {
        super(message, e);
    }
}
