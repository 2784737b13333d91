/*
 * Declares persistence for MonitorTemplate records: batch insert and total count, map-driven
 * query, locking-named query and delete, active-template and strategy-id lookups, a whole-object
 * update and a state change by id.
 */
package com.huawei.nce.pm.auto.strategy.dao.mapper;

import com.huawei.nce.pm.auto.strategy.template.MonitorTemplate;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface MonitorTemplateMapper {
    int insertMonitorTemplate(List<MonitorTemplate> monitorTemplateList);

    int queryTotalMonitorTemplate();

    int updateTemplateState(@Param("templateId") String id, @Param("activeMode") int active);

    List<MonitorTemplate> queryTemplate(Map<String, Object> params);

    List<MonitorTemplate> queryTemplateForUpdate(Map<String, Object> params);

    MonitorTemplate queryActiveTemplate();

    List<String> queryAllStrategyIds();

    void updateTemplate(MonitorTemplate monitorTemplate);

    int deleteTemplate(Map<String, Object> params);
}
