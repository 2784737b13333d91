package com.huawei.nce.pm.auto.strategy.template;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Which component (strategy, resource filter, filter rule, indicator group, indicator) belongs to
 * which template.
 */
@Data
@NoArgsConstructor
public class MonitorTemplateIndex {
    private String templateId;

    private String type;

    private String componentId;
}
