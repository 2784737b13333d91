/*
 * Holds one current knowledge object, sends every knowledge query to it, and reads events from the
 * database, turning them into NetworkEvent objects through an event factory bound to that
 * knowledge. The constructor takes its first knowledge from the knowledge factory. register later
 * swaps in a new one, and setKnowledgeLoaded pushes the current knowledge and its fault cause
 * pattern into the event factory. Most query methods first wait in authToQuery while the current
 * knowledge reports itself deprecated, so callers pause during a swap instead of reading retired
 * knowledge.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.context;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkEventInfoDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfo;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.domain.NetworkEvent;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.domain.factory.DefaultNetworkEventFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.domain.factory.NetworkEventFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.KnowledgeService;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.TelComEventKnowledge;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.factory.DefaultKnowledgeFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.factory.KnowledgeFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message.EventCategoryJson;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.pool.SituationPool;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

/**
 *<br/>
 * 默认的上下文
 *
 */
public class DefaultContext implements Context
{
    /**
     * 日志工具
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(DefaultContext.class);

    /**
     * 知识等待时间
     */
    private static final long KNOWLEDGE_WAITING_TIME = 1000L;

    /**
     * 知识工厂
     */
    private final KnowledgeFactory knowledgeFactory;

    /**
     * 当前的知识
     */
    private volatile KnowledgeService currentKnowledge;

    /**
     * 知识加载成功标志
     */
    private final AtomicBoolean knowledgeLoaded;

    /**
     * 事件DB
     */
    private final NetworkEventInfoDao eventInfoDao;

    /**
     * 事件处理状态池
     */
    private SituationPool situationPool;
    /**
     * Stays empty until setKnowledgeDir is called; getKnowledgeDir returns it exactly as stored.
     */
    private String knowledgeDir = "";
    public void setKnowledgeDir(String knowledgeDir)
    {
        this.knowledgeDir = knowledgeDir;
    }
    @Override
    public String getKnowledgeDir()
    {
        return knowledgeDir;
    }

    /**
     * 事件工厂
     */
    private NetworkEventFactory networkEventFactory;

    /**
     * 构造函数
     *
     * @param eventInfoDao 网络事件dao
     */
    public DefaultContext(NetworkEventInfoDao eventInfoDao)
    {
        knowledgeFactory = new DefaultKnowledgeFactory();
        currentKnowledge = knowledgeFactory.getKnowledge();
        // Starts false and becomes true only through setKnowledgeLoaded, which register also
        // calls; nothing in this class sets it back to false.
        knowledgeLoaded = new AtomicBoolean(false);
        this.eventInfoDao = eventInfoDao;
        networkEventFactory = new DefaultNetworkEventFactory(currentKnowledge);
        situationPool = new SituationPool();
    }

    @Override
    public String findEventIdentifier(NetworkEventInfo eventInfo)
    {
        // The identifier comes from the event factory, which works with the knowledge it was built
        // with or last given by updateKnowledge.
        return networkEventFactory.getIdentifier(eventInfo);
    }

    @Override
    public void setKnowledgeLoaded()
    {
        knowledgeLoaded.set(true);
        // The fault cause pattern is read from the current knowledge's hyper-parameters, and then
        // the factory is updated with that same knowledge, so the factory matches whatever
        // register just installed.
        TelComEventKnowledge.HyperParameter currentHyperParameter = currentKnowledge.queryHyperParameters();
        String defaultCausePattern = currentHyperParameter.getFaultCausePattern();
        networkEventFactory.setFaultCausePattern(defaultCausePattern);
        networkEventFactory.updateKnowledge(currentKnowledge);
    }

    @Override
    public boolean isKnowledgeLoaded()
    {
        return knowledgeLoaded.get();
    }

    @Override
    public Map<String, Integer> getIdentifierDictionaryCopy()
    {
        // Unlike the query methods below, these copy getters skip authToQuery and read whichever
        // knowledge is current, even a deprecated one.
        return currentKnowledge.getIdentifierDictionaryCopy();
    }

    @Override
    public Map<Integer, Map<Integer, Boolean>> getAlarmRootCauseMapCopy()
    {
        return currentKnowledge.getAlarmRootCauseMatrixCopy();
    }

    @Override
    public int queryIdentifierIndex(NetworkEvent networkEvent)
        throws AnlyServiceException
    {
        // Every query follows the same two steps: wait until the knowledge is usable, then
        // delegate. The field is read again after the wait, so the call reaches the knowledge in
        // place once the wait ends.
        authToQuery();
        return currentKnowledge.queryIdentifierIndex(networkEvent);
    }

    @Override
    public int queryIdentifierIndex(String identifier)
        throws AnlyServiceException
    {
        authToQuery();
        return currentKnowledge.queryIdentifierIndex(identifier);
    }

    @Override
    public double queryCorrelationCoefficient(NetworkEvent preEvent, NetworkEvent postEvent, boolean logFlag)
    {
        authToQuery();
        return currentKnowledge.queryCorrelationCoefficient(preEvent, postEvent, logFlag);
    }

    @Override
    public boolean isCloserToRootCause(NetworkEvent preEvent, NetworkEvent postEvent)
    {
        authToQuery();
        return currentKnowledge.isCloserToRootCause(preEvent, postEvent);
    }

    @Override
    public boolean isCloserToRootCause(String preEventIdentifier, String postEventIdentifier)
    {
        authToQuery();
        return currentKnowledge.isCloserToRootCause(preEventIdentifier, postEventIdentifier);
    }

    @Override
    public boolean isUnKnownEvent(NetworkEvent event)
    {
        authToQuery();
        return currentKnowledge.isUnKnownEvent(event);
    }

    @Override
    public double queryConfidenceThreshold(NetworkEvent event)
    {
        authToQuery();
        return currentKnowledge.queryConfidenceThreshold(event);
    }

    @Override
    public double queryAbsoluteRootCauseCoefficient(NetworkEvent event)
    {
        authToQuery();
        return currentKnowledge.queryAbsoluteRootCauseCoefficient(event);
    }

    @Override
    public double queryAbsoluteRootCauseCoefficient(String rootEventIdentifier)
    {
        authToQuery();
        return currentKnowledge.queryAbsoluteRootCauseCoefficient(rootEventIdentifier);
    }

    @Override
    public int getEventIdentifierCount()
    {
        authToQuery();
        return currentKnowledge.getEventIdentifierCount();
    }

    @Override
    public EventCategoryJson findAlarmCategoryAndCoeffs(String identifier)
    {
        authToQuery();
        return currentKnowledge.findAlarmCategoryAndCoeffs(identifier);
    }

    /**
     * 在查询知识前，判断是否已经deprecated，
     * 如果是，则休眠1s等待下次查询
     */
    private void authToQuery()
    {
        // Each pass rereads the volatile field, so the loop ends as soon as register publishes a
        // knowledge that is not deprecated; until then the caller sleeps in one-second steps.
        while (currentKnowledge.isDeprecated()) {
            try {
                Thread.sleep(KNOWLEDGE_WAITING_TIME);
            } catch (InterruptedException e) {
                // After an interrupt is logged, the loop checks the flag again and keeps waiting.
                LOGGER.error("Thread={} was interrupted abnormally when query the knowledge.",
                    new Object[] {Thread.currentThread().getName()});
            }
        }
    }

    @Override
    public void register(KnowledgeService knowledge)
    {
        // The type check runs first, so a wrong type throws before the old knowledge is deprecated
        // and the context stays unchanged.
        TelComEventKnowledge newKnowledge = getTelcomEventKnowledge(knowledge);
        // Deprecating before the swap makes any query that arrives between this line and the next
        // wait in authToQuery rather than use the retiring knowledge.
        currentKnowledge.deprecate();
        currentKnowledge = newKnowledge;
        // Besides setting the loaded flag, this hands the new knowledge and its fault cause
        // pattern to the event factory used by findEventIdentifier and queryPageByDeadline.
        setKnowledgeLoaded();
    }

    private TelComEventKnowledge getTelcomEventKnowledge(KnowledgeService knowledge)
    {
        // Only a TelComEventKnowledge is accepted; a null argument fails instanceof and also ends
        // in the IllegalStateException.
        if (knowledge instanceof TelComEventKnowledge)
        {
            return (TelComEventKnowledge) knowledge;
        }
        else
        {
            throw new IllegalStateException("Could not locate TelComEventKnowledge");
        }
    }

    @Override
    public long countByDeadline(long deadline)
    {
        // Reads the database directly, with no knowledge wait.
        return eventInfoDao.queryEventInfoCountByDeadline(deadline);
    }

    @Override
    public List<NetworkEvent> queryPageByDeadline(long deadline, int startNum, int pageSize)
    {
        // startNum and pageSize go to the DAO unchanged, and each row is converted by the event
        // factory in order, so a page of three rows yields three events in the same order.
        List<NetworkEventInfo> pagedEventInfo = eventInfoDao.queryEventInfoPageByDeadline(deadline, startNum, pageSize);
        return pagedEventInfo.stream()
            .map(eventInfo -> networkEventFactory.getNetworkEvent(eventInfo))
            .collect(Collectors.toList());
    }

    @Override
    public KnowledgeFactory getKnowledgeFactory()
    {
        return knowledgeFactory;
    }

    @Override
    public SituationPool getSituationPool()
    {
        return situationPool;
    }

    @Override
    public NetworkEventFactory getNetworkEventFactory()
    {
        return networkEventFactory;
    }

    public KnowledgeService getCurrentKnowledge()
    {
        // Returns the knowledge in place at the moment of the call; a later register can replace
        // it, so callers holding this reference may end up with a deprecated object.
        return currentKnowledge;
    }
}
