/*
 * Declares persistence for TemplateResourceFilter records: a single insert returning an int count,
 * a batch insert from a list, and a map-driven query and delete.
 */
package com.huawei.nce.pm.auto.strategy.dao.mapper;

import com.huawei.nce.pm.auto.strategy.template.TemplateResourceFilter;

import java.util.List;
import java.util.Map;

public interface TemplateResourceFilterMapper {
    int insertSingleTemplateResourceFilter(TemplateResourceFilter templateResourceFilter);

    void insertMultiTemplateResourceFilter(List<TemplateResourceFilter> resourceFilters);

    List<TemplateResourceFilter> queryResourceFilter(Map<String, Object> params);

    void deleteResourceFilter(Map<String, Object> params);
}
