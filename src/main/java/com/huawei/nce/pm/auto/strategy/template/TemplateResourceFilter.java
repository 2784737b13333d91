package com.huawei.nce.pm.auto.strategy.template;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The resource filter of a strategy: all resources, or the resources matching its rules.
 */
@Data
@NoArgsConstructor
public class TemplateResourceFilter {
    private String id;

    private String strategyId;

    private String name;

    private String description;

    private String type;
}
