/*
 * Pairs a resource type with its metric thresholds; metrics starts empty, so it is non-null unless
 * a setter or the JSON input sets null.
 */
package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Alarm thresholds of one resource type.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Resources {
    private String resourceType;
    private List<Metric> metrics = new ArrayList<>();
}
