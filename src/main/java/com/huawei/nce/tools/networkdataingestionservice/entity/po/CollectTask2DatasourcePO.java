/*
 * Database row that links one collect task, by collectTaskUuid, to one data source instance. It
 * also keeps that link's priority, its collection status and whether a stop request has already
 * been sent; Lombok generates the accessors.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po;

import com.huawei.nce.tools.networkdataingestionservice.entity.EnumPriority;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;

import lombok.Getter;
import lombok.Setter;

/**
 * 采集任务与数据源实例（采集实例）的关联数据库实体
 */
@Getter
@Setter
public class CollectTask2DatasourcePO {
    private String uuid;

    private String collectTaskUuid;

    private String dataSourceType;

    /**
     * 数据源实例信息（DataSourceInstanceInfo的JSON）
     */
    private String dataSourceRefInfo;

    private EnumPriority priority;

    private CollectStatusEnum status;

    /**
     * 是否已向采集管理服务发送停止实例请求
     */
    private boolean sendStopReqStatus;
}
