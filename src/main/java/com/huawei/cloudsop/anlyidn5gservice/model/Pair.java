package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * One point of a series: the time (ms) and the value at that time.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Pair {
    private Long timeId;
    private Double value;
}
