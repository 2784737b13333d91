/*
 * Provides the shared base for knowledge implementations: a one-way deprecation flag, and
 * topology-factor calculation forwarded to the injected topology service, leaving every other
 * KnowledgeService query to subclasses.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge;

import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.domain.NetworkEvent;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.topo.TopoService;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 电信网络告警经验知识抽象类
 */
public abstract class AbstractKnowledge implements KnowledgeService {
    /**
     * Atomic so that a deprecate call on one thread is seen by readers on other threads; nothing
     * in this class ever resets it to false.
     */
    private final AtomicBoolean deprecated = new AtomicBoolean(false);
    private final TopoService topoService;

    /**
     * 构造函数
     *
     * @param topoService {@link TopoService}
     */
    public AbstractKnowledge(TopoService topoService) {
        this.topoService = topoService;
    }

    @Override
    public boolean isDeprecated() {
        return this.deprecated.get();
    }

    @Override
    public void deprecate() {
        this.deprecated.set(true);
    }

    @Override
    public double calcTopoFactor(NetworkEvent preEvent, NetworkEvent postEvent,
            Map<String, Map<String, Byte>> topoDistanceMatrix, Map<String, Integer> hopLimitMap, boolean logFlag) {
        // Passes every argument through unchanged, so the factor is whatever the topology service
        // computes for this pair and these maps.
        return topoService.calcTopoFactor(preEvent, postEvent, topoDistanceMatrix, hopLimitMap, logFlag);
    }
}
