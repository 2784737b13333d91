/*
 * Collects the per-metric results of a monitor request in a list that starts empty.
 */
package com.misara.srv.monitorinstance.model;

import com.google.common.collect.Lists;
import lombok.Data;

import java.util.List;

@Data
public class MonitorRespDto {

    private List<MetricRespDto> metricResList = Lists.newArrayList();
}
