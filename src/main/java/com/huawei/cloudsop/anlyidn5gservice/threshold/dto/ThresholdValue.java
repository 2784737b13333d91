package com.huawei.cloudsop.anlyidn5gservice.threshold.dto;

import lombok.Data;

/**
 * 阈值信息
 *
 */
@Data
public class ThresholdValue {

    /**
     * 告警阈值
     */
    private Double raiseValue;

    /**
     * 清除阈值
     */
    private Double clearValue;

    /**
     * 最小值
     */
    private Double lowValue;

    /**
     * 最大值
     */
    private Double highValue;
}
