package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * Overview of the network at a time: resources, problems by class, poor-quality base stations and their proportion over time.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class OverviewInfo {
    private long time;
    private ResourceStatics resourceStatics;
    private ClassifiedProblemStatics classifiedProblemStatics;
    private Double poorQualityBaseStationProportion;
    private PoorQualityBaseStationStatics poorQualityBaseStationStatics;
    private List<Pair> poorQualityProportionTendency;
}
