package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.knowledge;

import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Description: the class for knowledge model.
 */
public interface KnowledgeModelPoolService {
    /**
     * load knowledge model.
     *
     * @throws ServiceException nce exception
     */
    void loadConfigAnomalyKnowledge() throws ServiceException;

    /**
     * check knowledge model.
     */
    void checkKnowledgeModels();

    /**
     * get config graph node map.
     *
     * @return ConfigGraphNode map
     */
    ConcurrentHashMap<String, ConfigGraphNode> getConfigGraphNodeMap();

    /**
     * get root node index map.
     *
     * @return index map
     */
    ConcurrentHashMap<String, String> getRootNodesIndexMap();

    /**
     * get hyper param.
     *
     * @return hyper param
     */
    AnomalyHyperParam getHyperParam();

    /**
     * get available node index.
     *
     * @return available node index
     */
    AtomicInteger getAvailableNodeIndex();
}
