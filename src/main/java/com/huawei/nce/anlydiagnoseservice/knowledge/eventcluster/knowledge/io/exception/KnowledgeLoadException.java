/*
 * Checked exception for failures while loading knowledge, so callers must catch or declare it; the
 * message-and-cause constructor keeps the underlying error as getCause().
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception;

/*
 * 从文件加载Knowledge时可能抛出的异常
 *
 */
public class KnowledgeLoadException extends Exception {
    /**
     * A fixed serialVersionUID keeps serialized instances compatible across recompiles of this
     * class.
     */
    private static final long serialVersionUID = 6427751393184029645L;

    /*
     * 构造方法
     */
    public KnowledgeLoadException() {
        super();
    }

    /*
     * 构造方法
     */
    public KnowledgeLoadException(String message) {
        super(message);
    }

    /*
     * 构造方法
     */
    public KnowledgeLoadException(String message, Throwable e) {
        super(message, e);
    }
}
