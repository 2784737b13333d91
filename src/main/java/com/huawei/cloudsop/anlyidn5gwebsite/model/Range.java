package com.huawei.cloudsop.anlyidn5gwebsite.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * The rows of a data query answer, from start to end.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Range {
    private int start;
    private int end;
}
