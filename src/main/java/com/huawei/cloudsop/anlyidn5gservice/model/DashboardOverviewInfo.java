package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * Dashboard overview: business and resource counts, the poor-quality and shutdown proportion over time and the regions with the largest poor proportion.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class DashboardOverviewInfo {
    private BizStatistic bizStatistic;
    private ResourceStatics resourceStatics;
    private List<Pair> poorQualityAndShutDownProportionTendency;
    private List<TopnRegion> top5RegionPoorProportion;
}
