/*
 * Holds one row of periodic collection settings, a period and a daily time window, and converts it
 * into a CollectParamDto. Lombok @Data generates the accessors. toCollectParamDto copies all eight
 * fields across and turns the two String codes into enums.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.db.entity;

import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectParamDto;

import lombok.Data;

/**
 * 周期采集参数（表 collect_param_config 的一行）：采集周期与每天的采集时间窗
 */
@Data
public class CollectParamEntity {
    /**
     * 数据类型，周期采集的配置行为"ALL"
     */
    private String dataType;

    /**
     * 周期数值
     */
    private int periodValue;

    /**
     * 周期单位，如"DAY"
     */
    private String periodUnit;

    /**
     * 时间窗开始的小时
     */
    private int startTimeHour;

    /**
     * 时间窗开始的分钟
     */
    private int startTimeMinute;

    /**
     * 时间窗结束的小时
     */
    private int endTimeHour;

    /**
     * 时间窗结束的分钟
     */
    private int endTimeMinute;

    /**
     * 数据保存时间
     */
    private String storageTime;

    /**
     * 转为北向的采集参数
     *
     * @return 采集参数
     */
    public CollectParamDto toCollectParamDto() {
        // Builds a new DTO on each call, so later changes to this entity do not reach a DTO that
        // was already returned.
        CollectParamDto dto = new CollectParamDto();
        dto.setPeriodValue(periodValue);
        // valueOf throws NullPointerException on null, which is why null is checked first. A
        // non-null code must match a constant name exactly, case included; otherwise
        // IllegalArgumentException escapes, so a lowercase spelling of a valid name fails.
        dto.setPeriodUnit(periodUnit == null ? null : CollectParamDto.PeriodUnitEnum.valueOf(periodUnit));
        dto.setDataType(dataType == null ? null : CollectParamDto.DataTypeEnum.valueOf(dataType));
        // The hour and minute fields are primitive ints, so a value that was never set stays 0 and
        // is copied as 0, never null.
        dto.setStartTimeHour(startTimeHour);
        dto.setStartTimeMinute(startTimeMinute);
        dto.setEndTimeHour(endTimeHour);
        dto.setEndTimeMinute(endTimeMinute);
        dto.setStorageTime(storageTime);
        return dto;
    }
}
