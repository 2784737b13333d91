package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.huawei.cloudsop.anlyidn5gwebsite.model.OrderCondition;

import java.util.List;

import lombok.Data;

/**
 * Query of objects (inventory, interfaces, VRFs, nodes) of a solution and app in a domain: the
 * properties to return, inventory and configuration filters, the feature the devices must support,
 * order and page.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ObjectQueryReq {
    private String solution;

    private String app;

    private String domainType;

    private String queryObj;

    private String feature;

    private List<String> propertyNames;

    private InventoryFilter inventoryFilter;

    private List<ObjectConfigFilter> configFilters;

    private RelationConfigFilter relationConfigFilter;

    private List<OrderCondition> orders;

    private PageCondition page;
}
