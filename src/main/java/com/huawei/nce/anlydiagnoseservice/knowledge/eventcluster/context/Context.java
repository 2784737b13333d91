package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.context;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfo;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.domain.NetworkEvent;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.domain.factory.NetworkEventFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.KnowledgeService;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.factory.KnowledgeFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message.EventCategoryJson;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.pool.SituationPool;

import java.util.List;
import java.util.Map;

/**
 *<br/>
 * Context是分析领域的上下文，
 * 它即负责query之类的查询（委托给knowledge来进行处理），也负责读取数据库中的Event数据，
 * 另外还承担的关键职责就是当知识有更新时，控制各分析队列graceful过渡到新的知识上
 *
 */
public interface Context
{
    /**
     * 获取网络事件工厂
     *
     * @return 网络事件工厂
     */
    NetworkEventFactory getNetworkEventFactory();

    /**
     * 获取知识工厂
     *
     * @return 知识工厂
     */
    KnowledgeFactory getKnowledgeFactory();

    /**
     * 设置知识加载成功标志
     */
    void setKnowledgeLoaded();

    /**
     * 知识是否被加载
     *
     * @return 知识被加载标志
     */
    boolean isKnowledgeLoaded();

    /**
     * 查询知识目录
     *
     * @return 知识目录
     */
    String getKnowledgeDir();

    /**
     * In DefaultContext this is read straight from the current knowledge, without the deprecation
     * wait the query methods apply. While register is swapping knowledge, it can therefore return
     * the dictionary of the outgoing knowledge.
     */
    Map<String, Integer> getIdentifierDictionaryCopy();

    /**
     * Both levels of this nested map are keyed by Integer. DefaultContext takes it from the
     * knowledge's alarm root-cause matrix. Like the dictionary above, it skips the deprecation
     * wait, so during a knowledge swap it may come from the outgoing knowledge.
     */
    Map<Integer, Map<Integer, Boolean>> getAlarmRootCauseMapCopy();

    /**
     * 更新知识
     *
     * @param knowledge 知识
     */
    void register(KnowledgeService knowledge);

    /**
     * 在指定时间之前的事件数量
     *
     * @param deadline 最近的时间
     * @return 事件数量
     */
    long countByDeadline(long deadline);

    /**
     * 按时间范围命中事件Page
     *
     * @param deadline 最近的时间
     * @param startNum 开始编号
     * @param pageSize 页大小
     * @return 事件Page
     */
    List<NetworkEvent> queryPageByDeadline(long deadline, int startNum, int pageSize);

    /**
     * 查找事件值
     *
     * @param networkEvent 网络事件
     * @return 事件值
     * @throws AnlyServiceException 异常
     */
    int queryIdentifierIndex(NetworkEvent networkEvent) throws AnlyServiceException;

    /**
     * 查找事件值
     *
     * @param identifier 事件标识
     * @return 事件值
     * @throws AnlyServiceException 异常
     */
    int queryIdentifierIndex(String identifier) throws AnlyServiceException;

    /**
     * 相关性系数查询
     *
     * @param preEvent 待匹配事件A
     * @param postEvent 待匹配事件B
     * @param logFlag 日志标志
     *
     * @return 相关性系数
     */
    double queryCorrelationCoefficient(NetworkEvent preEvent, NetworkEvent postEvent, boolean logFlag);

    /**
     * 判断2个事件哪个离根因更进
     *
     * @param preEvent A事件网络事件
     * @param postEvent B事件网络事件
     * @return 是否A更进
     */
    boolean isCloserToRootCause(NetworkEvent preEvent, NetworkEvent postEvent);

    /**
     * 判断2个事件哪个离根因更进
     *
     * @param preEventIdentifier A事件标识
     * @param postEventIdentifier B事件标识
     * @return 是否A更进
     */
    boolean isCloserToRootCause(String preEventIdentifier, String postEventIdentifier);

    /**
     * 判断是否是未定义事件
     *
     * @param event 事件
     * @return 是否是未定义类型
     */
    boolean isUnKnownEvent(NetworkEvent event);

    /**
     * 查询置信度阈值
     *
     * @param event 当前事件
     * @return 置信度阈值
     */
    double queryConfidenceThreshold(NetworkEvent event);

    /**
     * 计算事件与根因相关度
     *
     * @param event 事件
     * @return 相关度
     */
    double queryAbsoluteRootCauseCoefficient(NetworkEvent event);

    /**
     * 计算事件与根因相关度
     *
     * @param rootEventIdentifier 根事件标识
     * @return 相关度
     */
    double queryAbsoluteRootCauseCoefficient(String rootEventIdentifier);

    /**
     * 查询标识总数
     *
     * @return 标识总数
     */
    int getEventIdentifierCount();

    /**
     * 获取问题知识池
     *
     * @return 问题知识池
     */
    SituationPool getSituationPool();

    /**
     * 查询事件标识
     *
     * @param eventInfo 事件基础数据
     * @return 事件标识
     */
    String findEventIdentifier(NetworkEventInfo eventInfo);

    /**
     * 获取设备类型和对应的关联告警
     *
     * @param eventIdentifier 事件标识
     * @return 设备类型和对应的关联告警
     */
    EventCategoryJson findAlarmCategoryAndCoeffs(String eventIdentifier);
}
