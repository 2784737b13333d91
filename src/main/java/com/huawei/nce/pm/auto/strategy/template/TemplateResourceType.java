package com.huawei.nce.pm.auto.strategy.template;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A resource type of a strategy template.
 */
@Data
@NoArgsConstructor
public class TemplateResourceType {
    private String id;

    private String templateId;

    private String name;

    private String description;
}
