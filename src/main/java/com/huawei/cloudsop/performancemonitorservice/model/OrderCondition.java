package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One sort order: property and ASC or DESC.
 */
@Data
@NoArgsConstructor
public class OrderCondition {
    private String propertyName;

    private String orderType;
}
