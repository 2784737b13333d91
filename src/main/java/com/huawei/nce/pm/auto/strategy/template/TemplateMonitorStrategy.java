package com.huawei.nce.pm.auto.strategy.template;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A monitoring strategy of a resource type: period (seconds) and state.
 */
@Data
@NoArgsConstructor
public class TemplateMonitorStrategy {
    private String id;

    private String name;

    private String description;

    private int period;

    private int active;

    private String resourceTypeId;
}
