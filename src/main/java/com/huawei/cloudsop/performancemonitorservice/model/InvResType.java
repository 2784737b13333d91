package com.huawei.cloudsop.performancemonitorservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The resource types of the monitored inventory.
 */
@Data
@NoArgsConstructor
public class InvResType {
    private List<ResourceType> resourceType = new ArrayList<>();
}
