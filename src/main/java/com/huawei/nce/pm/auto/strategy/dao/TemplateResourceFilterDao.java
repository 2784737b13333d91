/*
 * Inserts, queries and deletes template resource filters through TemplateResourceFilterMapper on
 * the data source named by dataSource. Inserts come in two forms, a single row whose mapper result
 * is returned and a batch that returns nothing. Each call fetches its own mapper; queries use a
 * caller-built condition map and deletion is keyed by strategy id.
 */
package com.huawei.nce.pm.auto.strategy.dao;

import com.huawei.bsp.mybatis.session.MapperManager;
import com.huawei.nce.pm.auto.strategy.dao.mapper.TemplateResourceFilterMapper;
import com.huawei.nce.pm.auto.strategy.template.TemplateResourceFilter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TemplateResourceFilterDao {
    @Autowired
    private MapperManager mapperManager;
    private String dataSource = "performancemonitordb";

    /**
     * 插入资源过滤器信息
     *
     * @param templateResourceFilter TemplateResourceFilter
     * @return int
     */
    public int insertSingleTemplateResourceFilter(TemplateResourceFilter templateResourceFilter) {
        TemplateResourceFilterMapper mapper = mapperManager.getMapper(TemplateResourceFilterMapper.class,
                dataSource);
        // Uses the mapper's own single-row insert rather than wrapping the filter in a list as
        // MonitorTemplateDao does, and returns that insert's int unchanged.
        return mapper.insertSingleTemplateResourceFilter(templateResourceFilter);
    }

    /**
     * 批量插入资源过滤器信息
     *
     * @param templateResourceFilterList List<TemplateResourceFilter>
     */
    public void insertMultiTemplateResourceFilter(List<TemplateResourceFilter> templateResourceFilterList) {
        // An empty list returns before a mapper is fetched, so no batch insert runs; a null list
        // throws NullPointerException.
        if (templateResourceFilterList.isEmpty()) {
            return;
        }
        TemplateResourceFilterMapper mapper = mapperManager.getMapper(TemplateResourceFilterMapper.class,
                dataSource);
        mapper.insertMultiTemplateResourceFilter(templateResourceFilterList);
    }

    /**
     * 获取资源过滤器信息
     *
     * @param condition condition
     * @return List<TemplateResourceFilter>
     */
    public List<TemplateResourceFilter> queryResourceFilter(Map<String, Object> condition) {
        TemplateResourceFilterMapper mapper = mapperManager.getMapper(TemplateResourceFilterMapper.class,
                dataSource);
        // The caller's condition map is passed through without added keys.
        return mapper.queryResourceFilter(condition);
    }

    /**
     * 删除过滤器信息
     *
     * @param strategyId strategyId
     */
    public void deleteFilter(String strategyId) {
        TemplateResourceFilterMapper mapper = mapperManager.getMapper(TemplateResourceFilterMapper.class,
                dataSource);
        Map<String, Object> condition = new HashMap<>();
        // Filters are removed by strategy id, the single key of this map.
        condition.put("strategyId", strategyId);
        mapper.deleteResourceFilter(condition);
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        // Every later call uses the new name, since the mapper is looked up per call.
        this.dataSource = dataSource;
    }

    public MapperManager getMapperManager() {
        return mapperManager;
    }

    public void setMapperManager(MapperManager mapperManager) {
        this.mapperManager = mapperManager;
    }
}
