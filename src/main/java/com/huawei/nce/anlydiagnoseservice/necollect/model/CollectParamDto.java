package com.huawei.nce.anlydiagnoseservice.necollect.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * Collect config dto
 *
 *
 */
@Data
public class CollectParamDto {
    /**
     * 周期单位
     */
    public enum PeriodUnitEnum {
        /**
         * 天
         */
        @JsonProperty("DAY")
        DAY
    }

    /**
     * 采集数据类型
     */
    public enum DataTypeEnum {
        /**
         * 全部
         */
        @JsonProperty("ALL")
        ALL
    }

    /**
     * The period of value
     */
    private Integer periodValue;
    /**
     * The period unit
     */
    private PeriodUnitEnum periodUnit;
    /**
     * 采集数据类型
     */
    private DataTypeEnum dataType;
    /**
     * 开始时间
     */
    private Integer startTimeHour;
    /**
     * Minute part of the start time, paired with startTimeHour; for example, 2 and 30 mean 02:30.
     */
    private Integer startTimeMinute;
    /**
     * 结束时间
     */
    private Integer endTimeHour;
    /**
     * Minute part of the end time. All these fields are boxed, so a value absent from the input is
     * null, not 0.
     */
    private Integer endTimeMinute;
    /**
     * 存放时间
     */
    private String storageTime;

}
