/*
 * Holds one indicator group as a Lombok data bean, linked to its strategy through strategyId,
 * built empty and then filled through setters.
 */
package com.huawei.nce.pm.auto.strategy.template;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An indicator group of a strategy.
 */
@Data
@NoArgsConstructor
public class TemplateIndicatorGroup {
    private String id;

    private String strategyId;

    private String name;

    private String description;

    private String selectMode;
}
