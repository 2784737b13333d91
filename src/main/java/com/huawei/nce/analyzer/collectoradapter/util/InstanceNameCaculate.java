/*
 * Implements the Caculate strategy for node instance names backed by NodeDao: createNode reuses
 * the name NodeDao already holds for the given node map, or else generates a random name and
 * inserts a row. deleteNode and getDeleteInfo pass the map straight to the DAO. Every method casts
 * its Object argument to a map, so any other argument type fails with ClassCastException.
 */
package com.huawei.nce.analyzer.collectoradapter.util;

import com.huawei.nce.analyzer.collectoradapter.dao.NodeDao;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Map;
import java.util.UUID;

/**
 * creat instance name
 */
public class InstanceNameCaculate implements Caculate {
    public static final int END_INDEX = 23;
    private static final Logger LOGGER = LoggerFactory.getLogger(InstanceNameCaculate.class);
    private final NodeDao nodeDao;

    public InstanceNameCaculate(NodeDao nodeDao){
        this.nodeDao= nodeDao;
    }

    /**
     * creat instance name
     *
     * @return instance name
     */
    public static String createInstanceName() {
        // A UUID string is 36 characters; removing the four hyphens leaves 32 hex digits, of which
        // the first END_INDEX (23) are kept.
        return UUID.randomUUID().toString().replaceAll("-", "")
            .substring(0, END_INDEX);
    }

    @Override
    public Object createNode(Object node) {
        // The caller's map is changed in place and returned, so the caller sees instance_name set
        // on both the reuse and the insert path.
        Map<String, Object> param = (Map<String, Object>) node;
        Map<String, String> result = nodeDao.getInstanceName((Map<String, Object>) node);
        if (result == null) {
            param.put("instance_name", createInstanceName());
            nodeDao.insertNeInstance(param);
        } else {
            LOGGER.warn("The instance already exists in tbl_ne_instance, info: {}",
                JsonUtils.toJson(result));
            param.put("instance_name", result.get("instance_name"));
        }

        return param;
    }

    @Override
    public void deleteNode(Object node) {
        nodeDao.deleteNeInstance((Map<String, Object>) node);
    }

    @Override
    public Map<String, String> getDeleteInfo(Object node) {
        return nodeDao.getInstanceName((Map<String, Object>) node);
    }
}
