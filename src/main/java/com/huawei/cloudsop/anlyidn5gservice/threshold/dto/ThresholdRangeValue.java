package com.huawei.cloudsop.anlyidn5gservice.threshold.dto;

import lombok.Data;

/**
 * 阈值信息
 *
 */
@Data
public class ThresholdRangeValue {

    /**
     * 下限告警阈值
     */
    private Double lowValue;

    /**
     * 上限告警阈值
     */
    private Double highValue;

    /**
     * 下限清除值
     */
    private Double lowClearValue;

    /**
     * 上限清除值
     */
    private Double highClearValue;
}
