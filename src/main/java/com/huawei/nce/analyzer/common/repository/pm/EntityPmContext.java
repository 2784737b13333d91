/*
 * Extends the shared mapping context for entities with lists of commands, cross-aggregate
 * relations, KPI metrics and per-metadata config groups, which stay null until set through the
 * Lombok setters.
 */
package com.huawei.nce.analyzer.common.repository.pm;

import com.huawei.nce.analyzer.common.model.metadata.EntityMetaInfo;

import lombok.Getter;
import lombok.Setter;

import java.util.List;
import java.util.Map;

/**
 * OR映射上下文信息
 */
@Getter
@Setter
public class EntityPmContext extends ObjectPmContext<EntityMetaInfo> {
    // 命令
    private List<CommandPm> commandPms;
    // 与聚合对象的关系
    private List<RelationPm> crossAggregateRelations;
    // KPI指标
    private List<MetricPm> metricPms;
    // 各个元数据的配置分组信息， <key=MetaName, value=[配置分组信息]>
    private Map<String, List<Map<String, Object>>> configPms;

    /**
     * 构造函数
     */
    public EntityPmContext(String solution,
                           EntityMetaInfo entityMetaInfo,
                           List<Map<String, Object>> propertyKeyValues) {
        // Only the base fields are filled here; the four extra lists must be set afterwards.
        super(solution, entityMetaInfo, propertyKeyValues);
    }
}
