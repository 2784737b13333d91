package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A resource type of an alarm topic with its metric ids.
 */
@Data
public class TopicResource {
    private String resourceType;

    private List<String> metrics = new ArrayList<>();
}
