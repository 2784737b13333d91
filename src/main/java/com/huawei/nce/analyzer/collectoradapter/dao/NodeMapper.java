/*
 * MyBatis mapper behind NodeDao for the maximum node id, recycled ids, NE node rows and NE
 * instance rows. Only getNodeId returns a boxed Integer, which can be null.
 */
package com.huawei.nce.analyzer.collectoradapter.dao;

import java.util.List;
import java.util.Map;

public interface NodeMapper {

    int getMaxNodeId();

    void updateMaxNodeId(int nodeId);

    int insertRecycleNode(int id);

    void deleteRycycleNode(int id);

    List<Integer> getRecycleNode();

    void insertNeNode(Map<String, Object> paramMap);

    void deleteNeNode(String neuuid);

    Integer getNodeId(String neuuid);

    void insertNeInstance(Map<String, Object> paramMap);

    void deleteNeInstance(Map<String, Object> param);

    Map<String, String> getInstanceName(Map<String, Object> param);
}
