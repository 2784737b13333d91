/*
 * Carries a resource type, the columns to query and a filter map; the constructor stores all three
 * references as given, and Lombok adds accessors.
 */
package com.huawei.nce.anly.inv.cbb.model;

import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class InstanceRequest {
    private String resType;
    private List<String> queryColumns;
    private Map<String, Object> filterMap;
    public InstanceRequest(String resType, List<String> queryColumns, Map<String, Object> filterMap){
        this.resType = resType;
        this.queryColumns = queryColumns;
        this.filterMap = filterMap;
    }
}
