package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A solution of an alarm topic with its resource types.
 */
@Data
public class TopicSolution {
    private String solution;

    private List<TopicResource> resources = new ArrayList<>();
}
