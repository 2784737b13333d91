package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfo;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception.KnowledgeLoadException;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception.KnowledgeWriteException;

/**
 * 事件诊断知识加载与处理接口
 */
public interface KnowledgeProcessService {
    /**
     * 加载知识库
     *
     * @throws KnowledgeLoadException 根因分析知识库发生异常
     */
    void load() throws KnowledgeLoadException;

    /**
     * 增量更新知识库
     *
     * @throws KnowledgeLoadException 根因分析知识库发生异常
     * @throws KnowledgeWriteException 根因分析知识库发生异常
     * @throws ServiceException 服务异常
     */
    void increment() throws KnowledgeLoadException, KnowledgeWriteException, ServiceException;

    /**
     * 查询preEvent是否比postEvent更接近根因
     *
     * @param preEventIdentifier 事件唯一标识前项
     * @param postEventIdentifier 事件唯一标识后项
     * @return 前项是否是根因
     */
    boolean isCloserToRootCause(String preEventIdentifier, String postEventIdentifier);

    /**
     * 查询根因系数
     *
     * @param eventIdentifier 事件唯一标识
     * @return 根因系数
     */
    double queryAbsoluteRootCauseCoefficient(String eventIdentifier);

    /**
     * 查询event对应的索引
     *
     * @param eventIdentifier 事件唯一标识
     * @return 索引
     * @throws AnlyServiceException AlgorithmParameters未初始化异常
     */
    int queryIdentifierIndex(String eventIdentifier) throws AnlyServiceException;

    /**
     * 通过告警描述拿到事件唯一标识.
     *
     * @param networkEvent 原始告警.
     * @return 对应的事件唯一标识
     */
    String findEventIdentifier(NetworkEventInfo networkEvent);

    /**
     * 将模型轮询预测加载标识位设为准备完成
     */
    void setModelLoadReady();
}
