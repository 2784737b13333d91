/*
 * MyBatis mapper for instance tables and metric templates. The map-parameter statements read keys
 * that the DAOs build: instanceTableName with insList or insMap, or app, solution, pageId, type
 * and metrics for templates. The @Param methods bind only the table name.
 */
package com.huawei.nce.analyzer.collectoradapter.dao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface InstanceInfoMapper {

    List<Map<String, String>> queryInstance(Map<String, Object> param);

    void createInstance(Map<String, Object> param);

    void deleteInstance(Map<String, Object> param);

    /**
     * Returns the affected row count, which InstanceDao logs.
     */
    int updateInstance(Map<String, Object> param);

    void createInstanceTable(@Param("instanceTableName") String instanceTableName);

    int instanceTableExist(@Param("instanceTableName") String instanceTableName);

    List<Map<String, String>> queryMetricsAndTask(Map<String, Object> param);

    List<Map<String, String>> queryMetrics(Map<String, Object> param);

    void saveMetricTmpl(Map<String, Object> param);

    void deleteMetricTmpl(Map<String, Object> param);

    List<Map<String, String>> queryMetricTmpl(Map<String, Object> param);

    /**
     * queryInstanceCount
     *
     * @param instanceTableName instanceTableName
     * @return count
     */
    int queryInstanceCount(@Param("instanceTableName") String instanceTableName);
}
