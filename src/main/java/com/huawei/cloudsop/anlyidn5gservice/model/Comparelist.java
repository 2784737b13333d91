package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A threshold comparison of a metric: its thresholds by level.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Comparelist {
    private List<CompareThreshold> threshold = new ArrayList<>();
}
