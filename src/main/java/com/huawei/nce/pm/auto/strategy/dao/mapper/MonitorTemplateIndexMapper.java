/*
 * Declares persistence for MonitorTemplateIndex records: a batch insert from a list, plus a query
 * and a delete that each take a key-value parameter map.
 */
package com.huawei.nce.pm.auto.strategy.dao.mapper;

import com.huawei.nce.pm.auto.strategy.template.MonitorTemplateIndex;

import java.util.List;
import java.util.Map;

public interface MonitorTemplateIndexMapper {
    void insertMultiMonitorTemplateIndex(List<MonitorTemplateIndex> templateIndexRelations);

    List<MonitorTemplateIndex> queryTemplateIndexList(Map<String, Object> params);

    void deleteTemplateIndex(Map<String, Object> params);
}
