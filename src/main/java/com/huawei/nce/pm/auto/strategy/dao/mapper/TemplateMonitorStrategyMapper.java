/*
 * Declares persistence for TemplateMonitorStrategy records: a batch insert from a list, plus a
 * query and a delete that each take a key-value parameter map.
 */
package com.huawei.nce.pm.auto.strategy.dao.mapper;

import com.huawei.nce.pm.auto.strategy.template.TemplateMonitorStrategy;

import java.util.List;
import java.util.Map;

public interface TemplateMonitorStrategyMapper {
    void insertMultiTemplateMonitorStrategy(List<TemplateMonitorStrategy> monitorStrategyList);

    List<TemplateMonitorStrategy> queryStrategies(Map<String, Object> params);

    void deleteStrategies(Map<String, Object> params);
}
