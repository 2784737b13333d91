package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.huawei.nce.anlydiagnoseservice.common.model.DomainTypeEnum;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 设备kpi类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Setter
@Getter
@EqualsAndHashCode
@ToString
public class DeviceKpi {
    /**
     * 机框.
     */
    private String chassisId;

    /**
     * 单板.
     */
    private String slotId;

    /**
     * 模块.
     */
    private String moduleId;

    /**
     * 对象ID.
     */
    private String objectId;

    /**
     * 指标.
     */
    private String indicatorId;

    /**
     * 对象名称.
     */
    private String objectName;

    /**
     * 域类型.
     */
    private DomainTypeEnum domainType;
}
