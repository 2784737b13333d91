package com.huawei.nce.analyzer.task;

import com.huawei.cloudsop.anlymodelservice.model.MonitorStrategy;

import java.util.Map;

/**
 * Monitoring strategies, one per solution, app and measurable type; the parameter maps use the keys
 * that MetricStrategyDao sets.
 */
public interface MetricStrategyMapper {
    MonitorStrategy queryStrategy(Map<String, Object> paramMap);

    void saveStrategy(Map<String, Object> paramMap);

    void deleteStrategy(Map<String, Object> paramMap);
}
