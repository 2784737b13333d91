/*
 * Holds one initial task's settings (name, cron schedule, algorithm, data sources, entity details,
 * version and data format), with accessors generated by Lombok.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.inittaskvo;

import com.huawei.nce.analyzer.anlyissueservice.business.entityservice.model.EntityInfo;

import lombok.Data;

import java.util.List;

@Data
public class InitTaskInfoVo {
    private String taskName;
    /**
     * cron
     */
    private String cron;
    /**
     * 算法
     */
    private InitAlgorithmVo algorithm;
    /**
     * 数据源数据
     */
    private List<InitDataSource> dataSource;
    /**
     * Entity records as a list, kept apart from the entity string below.
     */
    private List<EntityInfo> entityInfo;
    /**
     * 版本
     */
    private long version;

    /**
     * 实体
     */
    private String entity;

    /**
     * 数据格式
     */
    private String dataSourceType;
}
