/*
 * Both counts are primitive ints, so a count missing from the JSON reads as 0; Lombok supplies the
 * accessors.
 */
package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Poor-quality base stations by side.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class PoorQualityBaseStationStatics {
    private int appPoorQualityBastationNum;
    private int signalPoorQualityBastationNum;
}
