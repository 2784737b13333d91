/*
 * Holds the loaded anomaly-analysis knowledge in memory: a node map that CommonDataProcessor
 * builds from the graph's node list, the root index map, the hyper-parameters, and a counter
 * seeded from the node count. loadConfigAnomalyKnowledge must run before the getters return
 * anything but null. checkKnowledgeModels lets callers fail fast when it has not run.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.knowledge;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.algorithm.funcvaluecheck.core.dataprocessor.CommonDataProcessor;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.common.AnomalyAnlyException;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.io.loader.KnowledgeModelLoaderService;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Description: the class for knowledge model
 */
@Component
public final class KnowledgeModelPool implements KnowledgeModelPoolService {
    private static final Logger LOGGER = LoggerFactory.getLogger(KnowledgeModelPool.class);

    /**
     * These fields are volatile so that a completed load is visible to readers in other threads.
     * Reads take no lock, so a reader during a load can see the new hyperParam alongside the
     * previous maps.
     */
    private volatile ConcurrentHashMap<String, ConfigGraphNode> configGraphNodeMap;
    private volatile ConcurrentHashMap<String, String> rootNodesIndexMap;
    private volatile AnomalyHyperParam hyperParam;

    @Autowired
    private KnowledgeModelLoaderService knowledgeModelLoader;

    private AtomicInteger availableNodeIndex;

    private final Object loadLock = new Object();

    @Override
    public void loadConfigAnomalyKnowledge() throws ServiceException {
        // The lock serializes concurrent reloads; the getters do not take it.
        synchronized (loadLock) {
            ConfigGraph configGraph = knowledgeModelLoader.load(ConfigGraph.class, "configGraph.json");
            // hyperParam is replaced before the node map is checked, so a failure after this point
            // leaves the new hyper-parameters paired with the previous graph state.
            hyperParam = knowledgeModelLoader.load(AnomalyHyperParam.class, "hyperParameter.json");

            ConcurrentMap<String, ConfigGraphNode> configGraphNodeConcurrentMap =
                CommonDataProcessor.transferNodeList2Map(configGraph.getNodes());
            if (!(configGraphNodeConcurrentMap instanceof ConcurrentHashMap)) {
                LOGGER.error("Class error, class should be ConcurrentHashMap");
                throw new ServiceException("Class error, class should be ConcurrentHashMap");
            }
            this.configGraphNodeMap = (ConcurrentHashMap) configGraphNodeConcurrentMap;

            // The counter is seeded with the number of entries in the node map; for example, 12
            // entries give 12.
            availableNodeIndex = new AtomicInteger(configGraphNodeMap.size());

            rootNodesIndexMap = configGraph.getRootNodesIndexMap();
        }
    }

    @Override
    public void checkKnowledgeModels() {
        // Tests hyperParam, the node map and the root map for null; availableNodeIndex is not
        // checked.
        if (hyperParam == null || configGraphNodeMap == null || rootNodesIndexMap == null) {
            throw new AnomalyAnlyException("Knowledge models are not prepared.Please reload them.");
        }
    }

    @Override
    public ConcurrentHashMap<String, ConfigGraphNode> getConfigGraphNodeMap() {
        return configGraphNodeMap;
    }

    @Override
    public ConcurrentHashMap<String, String> getRootNodesIndexMap() {
        return rootNodesIndexMap;
    }

    @Override
    public AnomalyHyperParam getHyperParam() {
        return hyperParam;
    }

    @Override
    public AtomicInteger getAvailableNodeIndex() {
        return availableNodeIndex;
    }
}
