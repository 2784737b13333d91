/*
 * Declares MyBatis mapper operations for PM data. The queries return property rows, metrics,
 * commands, configs and relations, and the writes cover metrics, commands and configs. Queries
 * take a PmConditionContext or a ConfigConditionContext, batch writes take a PmChangeRecord, and
 * single-record updates and config writes take per-record info objects.
 */
package com.huawei.nce.analyzer.common.repository.mysql.persistence;

import com.huawei.nce.analyzer.common.repository.pm.CommandPm;
import com.huawei.nce.analyzer.common.repository.pm.MetricPm;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface PmMysqlMapper {
    /**
     * Find properties by relation ids.
     *
     * @param context context
     * @return list of property rows
     */
    List<Map<String, Object>> findPropertyByRelationIds(PmConditionContext context);

    List<Map<String, Object>> findHistoryPropertyByFilter(PmConditionContext context);

    List<MetricPm> findMetricByEntityIds(PmConditionContext context);

    /**
     * Find Command Pms.
     *
     * @param context context
     * @return List<CommandPm>
     */
    List<CommandPm> findCommandByEntityIds(PmConditionContext context);

    List<Map<String, Object>> findConfigByEntityIds(ConfigConditionContext context);

    List<Map<String, Object>> findRelations(@Param("srcIds") List<String> srcIds,
            @Param("targetEntityTypeNames") List<String> targetEntityTypeNames,
            @Param("relationTableName") String relationTableName);

    List<Map<String, Object>> findRelationsInOthers(@Param("targetIds") List<String> targetIds,
            @Param("targetEntityTypeName") String targetEntityTypeName,
            @Param("otherRelationTableName") String otherRelationTableName);

    void deleteMetrics(PmChangeRecord context);

    void createMetrics(PmChangeRecord context);

    void updateMetrics(PmChangeRecord context);

    void deleteCommands(PmChangeRecord context);

    void createCommands(PmChangeRecord context);

    void deleteConfigs(PmUpdateConfigInfo context);

    void createConfigs(PmUpdateConfigInfo context);

    void updateCommands(PmChangeRecord context);

    void updateCommand(PmUpdateCommandInfo context);

    void updateMetric(PmUpdateMetricInfo context);

    void updateConfig(PmUpdateConfigInfo context);

    /**
     * Returns a primitive long, while findMaxBeginTimeByFilter returns a boxed Long so that a null
     * result can be represented.
     */
    long findHistoryPropertyCountByFilter(PmConditionContext context);

    Long findMaxBeginTimeByFilter(PmConditionContext context);
}
