package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * A region and its value in a top-n list.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class TopnRegion {
    private String area;
    private Double value;
}
