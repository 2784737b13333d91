/*
 * String keys naming the five component kinds that make up a monitor template.
 */
package com.huawei.nce.pm.auto.strategy.template;

/**
 * ComponentType
 *
 */
public interface TemplateComponentType {
    String STRATEGY = "strategy";
    String RESOURCE_FILTER = "resource.filter";
    String FILTER_RULE = "filter.rule";
    String INDICATOR = "indicator";
    String INDICATOR_GROUP = "indicator.group";
}
