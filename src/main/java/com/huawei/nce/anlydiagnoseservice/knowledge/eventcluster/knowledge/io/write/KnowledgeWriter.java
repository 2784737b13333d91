package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.write;

import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception.KnowledgeWriteException;

/**
 * 知识库中各类信息的导出实现，由完成这些功能的类实现此接口
 *
 */
public interface KnowledgeWriter {
    /**
     * 将对应的知识的实际写出方法。各种知识在随后的逻辑实现中具体的文件组织，格式，功能描述等在类注释中进行详细描述。
     *
     * @param location 文件夹或文件路径，知识应该被写到，不同知识可能会有不同的写出格式，具体实现在子类中实现
     * @throws KnowledgeWriteException 写出异常
     */
    void write(String location) throws KnowledgeWriteException;
}
