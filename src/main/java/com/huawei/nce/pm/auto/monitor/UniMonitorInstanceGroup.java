/*
 * Value key for grouping instances: Lombok equality over all three fields lets equal content, not
 * the same reference, match in a HashMap.
 */
package com.huawei.nce.pm.auto.monitor;

import java.util.Map;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * uni monitor instance group.
 */
@Getter
@Setter
@AllArgsConstructor
@EqualsAndHashCode
public class UniMonitorInstanceGroup {

    private String moduleId;

    private String resTypeId;

    private  Map<String, Set<String>> groupToIndicators;
}
