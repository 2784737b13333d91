package com.huawei.nce.pm.auto.strategy.template;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An indicator of an indicator group of a strategy.
 */
@Data
@NoArgsConstructor
public class TemplateIndicator {
    private String id;

    private String groupId;

    private String strategyId;
}
