package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.load;

import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception.KnowledgeLoadException;

/*
 * 加载知识器
 *
 */
public interface KnowledgeLoader {

    /**
     * 加载Knowledge
     *
     * @param location Knowledge的加载文件夹
     * @throws KnowledgeLoadException 加载过程中出错抛出此异常
     */
    void load(String location) throws KnowledgeLoadException;
}
