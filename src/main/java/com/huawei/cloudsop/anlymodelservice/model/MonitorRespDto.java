package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * The results of a monitor task.
 */
@Data
public class MonitorRespDto {
    private List<MetricRespDto> metricResList = new ArrayList<>();
}
