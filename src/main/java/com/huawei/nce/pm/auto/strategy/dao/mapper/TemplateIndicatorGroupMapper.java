/*
 * Declares persistence for TemplateIndicatorGroup records: a batch insert from a list, plus a
 * query and a delete that each take a key-value parameter map.
 */
package com.huawei.nce.pm.auto.strategy.dao.mapper;

import com.huawei.nce.pm.auto.strategy.template.TemplateIndicatorGroup;

import java.util.List;
import java.util.Map;

public interface TemplateIndicatorGroupMapper {
    void insertMultiTemplateIndicatorGroup(List<TemplateIndicatorGroup> indicatorGroupList);

    List<TemplateIndicatorGroup> queryIndicatorGroups(Map<String,Object> params);

    void deleteIndicatorGroup(Map<String, Object> params);
}
