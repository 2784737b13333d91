/*
 * Stores, lists and deletes the index rows of monitor templates through MonitorTemplateIndexMapper
 * on the data source named by dataSource. A mapper is fetched afresh in every call, and the query
 * and the delete are both keyed by template id.
 */
package com.huawei.nce.pm.auto.strategy.dao;

import com.huawei.bsp.mybatis.session.MapperManager;
import com.huawei.nce.pm.auto.strategy.dao.mapper.MonitorTemplateIndexMapper;
import com.huawei.nce.pm.auto.strategy.template.MonitorTemplateIndex;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MonitorTemplateIndexDao {
    @Autowired
    private MapperManager mapperManager;
    private String dataSource = "performancemonitordb";

    /**
     * 批量插入MonitorTemplateIndex
     *
     * @param monitorTemplateIndexList List<MonitorTemplateIndex>
     */
    public void insertMultiMonitorTemplateIndex(List<MonitorTemplateIndex> monitorTemplateIndexList) {
        // An empty list returns before any mapper is fetched, so no insert runs; a null list
        // throws NullPointerException on this check.
        if (monitorTemplateIndexList.isEmpty()) {
            return;
        }
        MonitorTemplateIndexMapper mapper = mapperManager.getMapper(MonitorTemplateIndexMapper.class,
                dataSource);
        mapper.insertMultiMonitorTemplateIndex(monitorTemplateIndexList);
    }

    /**
     * queryTemplateIndexList
     *
     * @param templateId templateId
     * @return List<MonitorTemplateIndex>
     */
    public List<MonitorTemplateIndex> queryTemplateIndexList(String templateId) {
        MonitorTemplateIndexMapper mapper = mapperManager.getMapper(MonitorTemplateIndexMapper.class,
                dataSource);
        Map<String, Object> condition = new HashMap<>();
        // Carries the same "condition" flag set to true as the query maps in MonitorTemplateDao,
        // alongside the template id filter.
        condition.put("condition", true);
        condition.put("templateId", templateId);
        return mapper.queryTemplateIndexList(condition);
    }

    /**
     * deleteTemplateIndex
     *
     * @param templateId templateId
     */
    public void deleteTemplateIndex(String templateId) {
        MonitorTemplateIndexMapper mapper = mapperManager.getMapper(MonitorTemplateIndexMapper.class,
                dataSource);
        Map<String, Object> condition = new HashMap<>();
        // The delete filter holds only the template id, without the "condition" flag.
        condition.put("templateId", templateId);
        mapper.deleteTemplateIndex(condition);
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public MapperManager getMapperManager() {
        return mapperManager;
    }

    public void setMapperManager(MapperManager mapperManager) {
        // Takes effect on the next call, because no mapper is cached in a field.
        this.mapperManager = mapperManager;
    }
}
