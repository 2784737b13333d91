package com.huawei.cloudsop.anlymodelservice.model;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * A page of the inventory of a resource type that thresholds apply to.
 */
@Data
public class ThresHoldInventoryResponse {
    private String resTypeId;

    private int totalCount;

    private List<Map<String, Object>> searchInfo;
}
