/*
 * Maps NE UUID strings to integer node ids held in the NE_NODE table, reusing ids that were freed.
 * createNode returns an existing mapping, else takes an id from the recycle cache, else allocates
 * the next id above the stored maximum. deleteNode releases an id to the recycle table and cache.
 * NodeCacheUtils holds the shared recycle queue and counter.
 */
package com.huawei.nce.analyzer.collectoradapter.util;

import com.huawei.nce.analyzer.collectoradapter.dao.NodeDao;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public class NodeCaculate implements Caculate {

    private final NodeDao nodeDao;

    @Override
    public Object createNode(Object obj) {
        Integer nodeId = null;
        // 判断NE_NODE表中是否有存过，如果有就不需要新增，直接返回ID，否则需要新增
        nodeId = nodeDao.getNodeId((String) obj);
        if (nodeId != null) {
            return nodeId;
        }
        // 直接新增
        String nodeIdStr = "nodeid";
        Map<String, Object> param = new HashMap<>();
        // The first getNodeCache call loads the recycle table into memory; emptiness is checked on
        // a copy, so the pop can still return null.
        nodeId = CollectionUtils.isEmpty(NodeCacheUtils.getNodeCache(nodeDao)) ? null : NodeCacheUtils.popNodeId();
        if (nodeId == null) {
            param.put("neuuid", obj);
            param.put(nodeIdStr, NodeCacheUtils.addNodeId(nodeDao));
            // The new maximum is saved before the mapping is inserted, so a restart seeds the
            // counter above it.
            nodeDao.updateMaxNodeId((Integer) param.get(nodeIdStr));
            nodeDao.insertNeNode(param);
            nodeId = (Integer) param.get(nodeIdStr);
        } else {
            // Another caller can empty the cache between the check and the pop. In that case a new
            // id is allocated above instead.
            if (nodeId != null) {
                // The reused id is removed from the recycle table so a later cache reload cannot
                // hand it out again.
                nodeDao.deleteRycycleNode(nodeId);
                param.put("neuuid", obj);
                param.put(nodeIdStr, nodeId);
                nodeDao.insertNeNode(param);
            }
        }
        return nodeId;
    }

    @Override
    public void deleteNode(Object obj) {
        // 删除记录，并缓存NODEID
        Integer nodeId = nodeDao.getNodeId((String) obj);
        if (nodeId != null) {
            // The id is also saved to the recycle table; if the in-memory cache is not loaded yet,
            // the push only logs and the id arrives with the next load.
            nodeDao.deleteNeNode((String) obj);
            nodeDao.insertRecycleNode(nodeId);
            NodeCacheUtils.pushNodeId(nodeId);
        }
    }

    @Override
    public String getDeleteInfo(Object obj) {
        // An unknown UUID gives the string "null".
        return String.valueOf(nodeDao.getNodeId((String) obj));
    }

    public NodeCaculate(NodeDao nodeDao) {
        this.nodeDao = nodeDao;
    }
}
