/*
 * String values for the two template types, preset and custom.
 */
package com.huawei.nce.pm.auto.strategy.template;

/**
 * TemplateConst
 *
 */
public interface TemplateConst {
    String TEMPLATE_TYPE_PRESET = "preset";
    String TEMPLATE_TYPE_CUSTOM = "custom";
}
