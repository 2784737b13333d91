package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * Inventory conditions of an object query, combined by AND or OR.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class InventoryFilter {
    private List<FilterExpression> filterExpressions;

    private OpEnum op;

    /**
     * How the conditions are combined.
     */
    public enum OpEnum {
        AND,
        OR
    }
}
