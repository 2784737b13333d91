package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.io.writer;

/**
 * Description: WriteService layer
 */
public interface KnowledgeModelWriterService<T> {
    /**
     * write the model.
     *
     * @param model model will be writed
     */
    public void write(T model);
}
