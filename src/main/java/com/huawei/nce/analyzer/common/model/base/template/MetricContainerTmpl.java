/*
 * Collects the metric templates of one object type and solution, keyed by metric id; MetricTmpl's
 * constructor fills it through the package-private setter, and callers test for or fetch a
 * template by id.
 */
package com.huawei.nce.analyzer.common.model.base.template;

import com.huawei.nce.analyzer.common.model.base.ObjectType;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

/**
 * 类描述：ObjectType所有MetricTmpl的容器类
 */
@Getter
public class MetricContainerTmpl extends ContainerTmpl {

    private Map<String, MetricTmpl> metricTmpls = new HashMap<>();


    public MetricContainerTmpl(String solution, ObjectType objType) {
        super(solution, objType);
    }

    public boolean hasMetricTmpl(String metricId) {
        return metricTmpls.containsKey(metricId);
    }

    public MetricTmpl getMetricTmpl(String metricId) {
        return metricTmpls.get(metricId);
    }

    /**
     * A template whose id is already present replaces the earlier one.
     */
    void setMetricTmpl(MetricTmpl tmpl) {
        metricTmpls.put(tmpl.getMetricId(), tmpl);
    }

}
