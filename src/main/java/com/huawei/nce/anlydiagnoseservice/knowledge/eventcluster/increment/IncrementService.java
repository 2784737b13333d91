package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.increment;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception.KnowledgeLoadException;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception.KnowledgeWriteException;

/**
 * 增量求解逻辑接口
 */
public interface IncrementService {
    /**
     * 增量计算
     *
     * @throws KnowledgeLoadException  拓扑文件加载失败
     * @throws KnowledgeWriteException 文件写入失败
     * @throws ServiceException        请求失败
     */
    void increment() throws KnowledgeLoadException, KnowledgeWriteException,
            ServiceException;
}
