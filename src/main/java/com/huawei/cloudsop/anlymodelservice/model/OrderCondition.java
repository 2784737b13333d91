package com.huawei.cloudsop.anlymodelservice.model;

import lombok.Data;

/**
 * One order of a query: the property and its direction (asc or desc).
 */
@Data
public class OrderCondition {
    private String propertyName;

    private String orderType;
}
