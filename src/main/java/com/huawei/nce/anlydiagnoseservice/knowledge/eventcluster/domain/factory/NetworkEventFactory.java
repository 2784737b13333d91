package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.domain.factory;

import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfo;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.domain.NetworkEvent;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.KnowledgeService;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message.EventMessage;

/**
 * 网络事件工厂，用于生成标识
 */
public interface NetworkEventFactory {

    /**
     * 设置提取详情中故障原因的pattern
     *
     * @param faultCausePattern pattern正则表达式
     */
    void setFaultCausePattern(String faultCausePattern);

    /**
     * 获取网络事件对应的标识
     *
     * @param eventInfo 历史告警数据
     * @return 网络事件对应的标识
     */
    String getIdentifier(NetworkEventInfo eventInfo);

    /**
     * 构造网络事件对象
     *
     * @param eventMessage 网络告警
     * @return 网络事件对象
     */
    NetworkEvent getNetworkEvent(EventMessage eventMessage);

    /**
     * 构造网络事件对象
     *
     * @param eventInfo 历史网络告警
     * @return 网络事件对象
     */
    NetworkEvent getNetworkEvent(NetworkEventInfo eventInfo);

    /**
     * 更新知识
     *
     * @param clusterKnowledge 聚类知识
     */
    void updateKnowledge(KnowledgeService clusterKnowledge);
}
