package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The column template (XPath layout) of a node of the monitor instance tree.
 */
@Data
@NoArgsConstructor
public class TemplateInfo {
    private String pathId;

    private String instanceType;

    private String template;
}
