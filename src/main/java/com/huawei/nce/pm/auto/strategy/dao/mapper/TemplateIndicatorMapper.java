/*
 * Declares persistence for TemplateIndicator records: a batch insert from a list, and a query and
 * a delete driven by a parameter map.
 */
package com.huawei.nce.pm.auto.strategy.dao.mapper;

import com.huawei.nce.pm.auto.strategy.template.TemplateIndicator;

import java.util.List;
import java.util.Map;

public interface TemplateIndicatorMapper {
    void insertMultiTemplateIndicator(List<TemplateIndicator> templateIndicatorList);

    List<TemplateIndicator> getIndicators(Map<String, Object> params);

    void deleteResourceFilter(Map<String, Object> params);
}
