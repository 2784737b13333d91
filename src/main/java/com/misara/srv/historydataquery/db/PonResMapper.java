/*
 * Declares queries over PON resource data. Each method takes a condition map and returns rows as
 * column-to-value maps, except two: countPonNEs returns a single row, and getResourceUpdateTime
 * returns a Long for one shard id.
 */
package com.misara.srv.historydataquery.db;

import java.util.List;
import java.util.Map;

public interface PonResMapper {
    List<Map<String, Object>> getPonNEs(Map<String, Object> condition);

    List<Map<String, Object>> getEthPort(Map<String, Object> condition);

    List<Map<String, Object>> getGponUni(Map<String, Object> condition);

    List<Map<String, Object>> getGponOnu(Map<String, Object> condition);

    Map<String, Object> countPonNEs(Map<String, Object> condition);

    /**
     * 获取资源更新最后更新的时间.
     *
     * @param reowner 数据分片id
     * @return 返回结果
     */
    Long getResourceUpdateTime(String reowner);

    /**
     * 查询客户库资源.
     *
     * @param condition 查询条件
     * @return 查询结果
     */
    List<Map<String, Object>> getCp(Map<String, Object> condition);

    /**
     * 查询vlan资源.
     *
     * @param condition 查询条件
     * @return 查询结果
     */
    List<Map<String, Object>> getVlan(Map<String, Object> condition);

    List<Map<String, Object>> getStopInvDatas(Map<String, Object> condition);

    List<Map<String, Object>> getStartInvDatas(Map<String, Object> condition);

    List<Map<String, Object>> getCreateInvDatas(Map<String, Object> condition);

    /**
     * Unlike the other queries, this one takes its conditions as string-to-string pairs.
     */
    List<Map<String, Object>> getTelemetryInvDatas(Map<String, String> condition);
}
