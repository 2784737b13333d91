/*
 * Unchecked exception carrying a message about a failed knowledge model training, so callers need
 * no throws clause.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.management.common;

/**
 * 知识模型训练异常
 */
public class KnowledgeModelTrainException extends RuntimeException {
    private static final long serialVersionUID = -2068990529905426973L;
    
    public KnowledgeModelTrainException(String message) {
        super(message);
    }
}
