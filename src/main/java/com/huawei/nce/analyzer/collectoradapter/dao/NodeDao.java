/*
 * Wraps the NodeMapper statements in the analyzer instance database that handle numeric node ids
 * for network elements: a stored maximum id, a list of recycled ids, NE node rows keyed by neuuid,
 * and NE instance rows. Each method fetches the mapper per call and logs the statement through
 * SQLPrinter. Logging happens after execution, except that getInstanceName logs first and
 * getNodeId does not log. The methods share no state beyond the injected MapperManager, so any
 * read-then-update sequence on ids is up to the caller.
 */
package com.huawei.nce.analyzer.collectoradapter.dao;

import com.huawei.sqm.platform.SQLPrinter;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * table of instance and table of ne node handler
 *
 */
@Component
public class NodeDao extends AbstractDao {
    private static final Logger LOGGER = LoggerFactory.getLogger(NodeDao.class);

    /**
     * The same database as InstanceDao and MetricTmplDao.
     */
    private static final String DB_NAME = "analyzerinstancedb";

    /**
     * getMaxNodeId
     *
     * @return int
     */
    public int getMaxNodeId() {
        NodeMapper nodeMapper = mapperMgr.getMapper(NodeMapper.class, DB_NAME);
        // The mapper declares a primitive int, so the statement must return a value for this call
        // to succeed.
        int maxId = nodeMapper.getMaxNodeId();
        LOGGER.info(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                "com.huawei.nce.analyzer.collectoradapter.dao.NodeMapper.getMaxNodeId", maxId));

        return maxId;
    }

    /**
     * updateMaxNodeId
     *
     * @param nodeId nodeId
     */
    public void updateMaxNodeId(int nodeId) {
        NodeMapper nodeMapper = mapperMgr.getMapper(NodeMapper.class, DB_NAME);
        // Passes nodeId straight to the update with no comparison against getMaxNodeId, so the
        // order of reading and writing the maximum is the caller's job.
        nodeMapper.updateMaxNodeId(nodeId);
        LOGGER.info(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                "com.huawei.nce.analyzer.collectoradapter.dao.NodeMapper.updateMaxNodeId", 1));
    }

    /**
     * getRecycleNode
     *
     * @return List<Integer>
     */
    public List<Integer> getRecycleNode() {
        NodeMapper nodeMapper = mapperMgr.getMapper(NodeMapper.class, DB_NAME);
        // Returns the recycled ids as the mapper gives them; no ordering or de-duplication is
        // applied here.
        List<Integer> recycleids = nodeMapper.getRecycleNode();
        LOGGER.info(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                "com.huawei.nce.analyzer.collectoradapter.dao.NodeMapper.getRecycleNode", recycleids));
        return recycleids;
    }

    /**
     * insertNeInstance
     *
     * @param paramMap paramMap
     */
    public void insertNeInstance(Map<String, Object> paramMap) {
        NodeMapper nodeMapper = mapperMgr.getMapper(NodeMapper.class, DB_NAME);
        // paramMap goes to the statement unchanged, so its keys must match what the mapped SQL
        // expects.
        nodeMapper.insertNeInstance(paramMap);
        LOGGER.info(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                "com.huawei.nce.analyzer.collectoradapter.dao.NodeMapper.insertNeInstance", paramMap));
    }

    /**
     * insertNeNode
     *
     * @param paramMap paramMap
     */
    public void insertNeNode(Map<String, Object> paramMap) {
        NodeMapper nodeMapper = mapperMgr.getMapper(NodeMapper.class, DB_NAME);
        nodeMapper.insertNeNode(paramMap);
        LOGGER.info(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                "com.huawei.nce.analyzer.collectoradapter.dao.NodeMapper.insertNeNode", paramMap));
    }

    /**
     * deleteNeNode
     *
     * @param neuuid neuuid
     */
    public void deleteNeNode(String neuuid) {
        NodeMapper nodeMapper = mapperMgr.getMapper(NodeMapper.class, DB_NAME);
        // Removing the node row does not touch the recycled-id list; that needs a separate
        // insertRecycleNode call.
        nodeMapper.deleteNeNode(neuuid);
        LOGGER.info(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                "com.huawei.nce.analyzer.collectoradapter.dao.NodeMapper.deleteNeNode", neuuid));
    }

    /**
     * deleteRycycleNode
     *
     * @param id id
     */
    public void deleteRycycleNode(int id) {
        NodeMapper nodeMapper = mapperMgr.getMapper(NodeMapper.class, DB_NAME);
        nodeMapper.deleteRycycleNode(id);
        LOGGER.info(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                "com.huawei.nce.analyzer.collectoradapter.dao.NodeMapper.deleteRycycleNode", id));
    }

    /**
     * insertRecycleNode
     *
     * @param id id
     */
    public void insertRecycleNode(int id) {
        NodeMapper nodeMapper = mapperMgr.getMapper(NodeMapper.class, DB_NAME);
        // The mapper's insertRecycleNode returns a row count, which this method discards.
        nodeMapper.insertRecycleNode(id);
        LOGGER.info(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                "com.huawei.nce.analyzer.collectoradapter.dao.NodeMapper.insertRecycleNode", id));
    }

    /**
     * getNodeId
     *
     * @param neuuid neuuid
     * @return Integer
     */
    public Integer getNodeId(String neuuid) {
        NodeMapper nodeMapper = mapperMgr.getMapper(NodeMapper.class, DB_NAME);
        // Returns a boxed Integer, so an neuuid with no node comes back as null and callers must
        // check for it. No SQL is logged for this lookup.
        return nodeMapper.getNodeId(neuuid);
    }

    /**
     * deleteNeInstance
     *
     * @param param  param
     */
    public void deleteNeInstance(Map<String, Object> param) {
        NodeMapper nodeMapper = mapperMgr.getMapper(NodeMapper.class, DB_NAME);
        nodeMapper.deleteNeInstance(param);
        LOGGER.info(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                "com.huawei.nce.analyzer.collectoradapter.dao.NodeMapper.deleteNeInstance", param));
    }

    /**
     * getInstanceName
     *
     * @param param param
     * @return Map<String, String>
     */
    public Map<String, String> getInstanceName(Map<String, Object> param) {
        NodeMapper nodeMapper = mapperMgr.getMapper(NodeMapper.class, DB_NAME);
        LOGGER.info(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                "com.huawei.nce.analyzer.collectoradapter.dao.NodeMapper.getInstanceName", param));
        // Returns a single column-to-value map, so the statement must match at most one row for
        // the given param.
        return nodeMapper.getInstanceName(param);
    }
}
