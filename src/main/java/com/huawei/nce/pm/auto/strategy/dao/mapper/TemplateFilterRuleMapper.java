/*
 * Declares persistence for TemplateFilterRule records: a batch insert from a list, and a query and
 * a delete driven by a parameter map.
 */
package com.huawei.nce.pm.auto.strategy.dao.mapper;

import com.huawei.nce.pm.auto.strategy.template.TemplateFilterRule;

import java.util.List;
import java.util.Map;

public interface TemplateFilterRuleMapper {
    void insertMultiTemplateFilterRule(List<TemplateFilterRule> filterRules);

    List<TemplateFilterRule> queryFilterRules(Map<String, Object> params);

    void deleteFilterRule(Map<String, Object> params);
}
