package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * The instances of a resource type whose thresholds change.
 */
@Data
public class UpdateResource {
    private String resourceType;

    private List<UpdateInstance> instances = new ArrayList<>();
}
