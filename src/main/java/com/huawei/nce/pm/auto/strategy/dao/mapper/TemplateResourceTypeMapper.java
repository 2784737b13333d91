/*
 * Declares persistence for TemplateResourceType records: single and batch inserts, a map-driven
 * delete, and a lookup of strategy ids by one resource type string.
 */
package com.huawei.nce.pm.auto.strategy.dao.mapper;

import com.huawei.nce.pm.auto.strategy.template.TemplateResourceType;

import java.util.List;
import java.util.Map;

public interface TemplateResourceTypeMapper {
    int insertSingleTemplateResourceType(TemplateResourceType templateResourceType);

    void insertMultiTemplateResourceType(List<TemplateResourceType> resourceTypes);

    List<String> queryStrategyIds(String resourceType);

    void deleteResourceType(Map<String, Object> params);
}
