/*
 * Pairs one resource name with the metric names to collect from it.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect;

import lombok.Data;

import java.util.List;

/**
 * 统一采集请求的采集对象：资源与指标名
 */
@Data
public class CollectMetric {
    private String resource;

    private List<String> names;
}
