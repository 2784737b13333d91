/*
 * The base-station count defaults to 0 when absent, while the boxed NE and link counts stay null
 * instead.
 */
package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Resource counts.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResourceStatics {
    private int baseStationNum;
    private Long neNum;
    private Long linkNum;
}
