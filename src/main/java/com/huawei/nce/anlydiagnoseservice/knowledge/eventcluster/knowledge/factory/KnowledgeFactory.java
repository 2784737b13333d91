package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.factory;

import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.KnowledgeService;

/*
 * 知识工厂
 *
 */
public interface KnowledgeFactory {

    /**
     * 获取知识库
     *
     * @return 知识库
     */
    KnowledgeService getKnowledge();
}
