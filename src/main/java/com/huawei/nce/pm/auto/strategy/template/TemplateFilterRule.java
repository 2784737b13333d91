package com.huawei.nce.pm.auto.strategy.template;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A rule of a resource filter: the resource field and the pattern it must match.
 */
@Data
@NoArgsConstructor
public class TemplateFilterRule {
    private String id;

    private String filterId;

    private String strategyId;

    private String type;

    private String field;

    private String value;
}
