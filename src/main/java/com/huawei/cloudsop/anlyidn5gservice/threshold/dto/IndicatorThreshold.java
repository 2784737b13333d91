/*
 * Holds one indicator's threshold configuration as a Lombok data bean with generated accessors,
 * equals, hashCode and toString. Lists and maps start empty rather than null. The rangeValues map
 * holds the fully qualified external ThresholdRangeValue type, not this package's class of that
 * name.
 */
package com.huawei.cloudsop.anlyidn5gservice.threshold.dto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * 阈值配置
 *
 */
@Data
public class IndicatorThreshold {

    /**
     * Plain strings with no format check, and included with every other field in the generated
     * equals and hashCode.
     */
    private String indicatorId;

    private String resourceTypeId;

    /**
     * 检测周期
     */
    private List<String> periods = new ArrayList<>();

    /**
     * ≥/＜
     */
    private Integer compareLogic;

    /**
     * 告警触发方式
     */
    private Integer triggerType;

    /**
     * 触发次数 (次)
     */
    private Integer thresholdReachCount;

    /**
     * 检测窗口（次）
     */
    private String window;

    /**
     * 模板id
     */
    private String templateId;

    /**
     * 资源名称
     */
    private String resName;

    /**
     * 资源id集合
     */
    private List<String> resIds = new ArrayList<>();

    /**
     * 告警推送开关
     */
    private Integer alarmSwitch;

    /**
     * （单边阈值）
     */
    private Map<String, ThresholdValue> values = new HashMap<>();

    /**
     * (双边阈值)
     */
    private Map<String, com.misara.cbb.pubbean.threshold.ThresholdRangeValue> rangeValues = new HashMap<>();
}
