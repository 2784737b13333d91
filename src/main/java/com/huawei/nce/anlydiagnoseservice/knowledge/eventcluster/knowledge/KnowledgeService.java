package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.domain.NetworkEvent;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message.EventCategoryJson;

import java.util.Map;

/**
 * 电信网络告警及性能异常事件经验知识接口
 */
public interface KnowledgeService {
    /**
     * 查询知识是否已经过期
     *
     * @return 是否已经过期 true: 已过期  false:未过期
     */
    boolean isDeprecated();

    /**
     * 丢弃该知识
     */
    void deprecate();

    /**
     * 查询网络事件对应的索引
     *
     * @param event event 网络事件告警等
     * @return 索引
     * @throws AnlyServiceException AlgorithmParameters未初始化异常
     */
    int queryIdentifierIndex(NetworkEvent event) throws AnlyServiceException;

    /**
     * 查询event对应的索引
     *
     * @param eventIdentifier 告警在字典里的唯一标识
     * @return 索引
     * @throws AnlyServiceException AlgorithmParameters未初始化异常
     */
    int queryIdentifierIndex(String eventIdentifier) throws AnlyServiceException;

    /**
     * 查询相关性系数
     *
     * @param preEvent 前项事件
     * @param postEvent 后项事件
     * @param logFlag 日志标识
     * @return 相关性系数值
     */
    double queryCorrelationCoefficient(NetworkEvent preEvent, NetworkEvent postEvent, boolean logFlag);

    /**
     * 查询事件的block 间隔
     *
     * @param networkEvent 原始告警
     * @return 查询事件的block 间隔
     */
    int queryMatureTime(NetworkEvent networkEvent);

    /**
     * 查询eventA是否比eventB更接近根因
     *
     * @return 返回True 表示是，否则否
     */
    boolean isCloserToRootCause(NetworkEvent preEvent, NetworkEvent postEvent);

    /**
     * 查询preEvent是否比postEvent更接近根因
     *
     * @param preEventIdentifier 前项在字典里的唯一标识
     * @param postEventIdentifier 后项在字典里的唯一标识
     * @return 前项是否是根因
     */
    boolean isCloserToRootCause(String preEventIdentifier, String postEventIdentifier);

    /**
     * 判断该事件是否是未知事件，级别默认为Critical 并没有入库的事件,默认都是critical等级
     *
     * @param networkEvent 网络原始告警
     * @return 是否是未知事件.
     */
    boolean isUnKnownEvent(NetworkEvent networkEvent);

    /**
     * 查询系统置信度门槛值
     *
     * @param networkEvent 网络原始告警
     * @return 门槛值
     */
    double queryConfidenceThreshold(NetworkEvent networkEvent);

    /**
     * 查询根因系数
     *
     * @param networkEvent 网络原始告警
     * @return 根因系数
     */
    double queryAbsoluteRootCauseCoefficient(NetworkEvent networkEvent);

    /**
     * 查询根因系数
     *
     * @param eventIdentifier 事件唯一标识
     * @return 根因系数
     */
    double queryAbsoluteRootCauseCoefficient(String eventIdentifier);

    /**
     * 获取识别符个数
     *
     * @return 识别符个数
     */
    int getEventIdentifierCount();

    /**
     * 获取超参数
     *
     * @return {@link TelComEventKnowledge.HyperParameter 超参数}
     */
    TelComEventKnowledge.HyperParameter queryHyperParameters();

    /**
     * 获取识别符
     *
     * @return 识别符字典的副本
     */
    Map<String, Integer> getIdentifierDictionaryCopy();

    /**
     * 获取告警根因矩阵
     *
     * @return 告警根因矩阵的副本
     */
    Map<Integer, Map<Integer, Boolean>> getAlarmRootCauseMatrixCopy();

    /**
     * 拓扑因子
     *
     * @param preEvent 前项事件 {@link NetworkEvent}
     * @param postEvent 后项事件 {@link NetworkEvent}
     * @param topoDistanceMatrix 拓扑矩阵 pair {@code <Map<String, Map<String, Byte>>>}
     * @param hopLimitMap 距离限制 {@code Map<String, Integer>}
     * @param logFlag 日志标识
     * @return 拓扑因子
     */
    double calcTopoFactor(NetworkEvent preEvent, NetworkEvent postEvent,
            Map<String, Map<String, Byte>> topoDistanceMatrix, Map<String, Integer> hopLimitMap, boolean logFlag);

    /**
     * 寻找事件类型和对应系数
     *
     * @param eventIdentifier 事件唯一标识符
     * @return {@link EventCategoryJson} 事件类型和对应系数
     */
    EventCategoryJson findAlarmCategoryAndCoeffs(String eventIdentifier);
}
