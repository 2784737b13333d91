/*
 * Inserts, queries and deletes template monitor strategies through TemplateMonitorStrategyMapper
 * on the data source named by dataSource, fetching a mapper for each call. Queries take a
 * condition map from the caller, while deletion builds its own map from a strategy id.
 */
package com.huawei.nce.pm.auto.strategy.dao;

import com.huawei.bsp.mybatis.session.MapperManager;
import com.huawei.nce.pm.auto.strategy.dao.mapper.TemplateMonitorStrategyMapper;
import com.huawei.nce.pm.auto.strategy.template.TemplateMonitorStrategy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TemplateMonitorStrategyDao {
    @Autowired
    private MapperManager mapperManager;
    private String dataSource = "performancemonitordb";

    /**
     * 插入监控策略
     *
     * @param templateMonitorStrategyList List<TemplateMonitorStrategy>
     */
    public void insertMultiTemplateMonitorStrategy(List<TemplateMonitorStrategy> templateMonitorStrategyList) {
        // Empty input returns before a mapper is fetched, so no insert runs; null input throws
        // NullPointerException.
        if (templateMonitorStrategyList.isEmpty()) {
            return;
        }
        TemplateMonitorStrategyMapper mapper = mapperManager.getMapper(TemplateMonitorStrategyMapper.class,
                dataSource);
        mapper.insertMultiTemplateMonitorStrategy(templateMonitorStrategyList);
    }

    /**
     * 获取监控策略
     *
     * @param condition condition
     * @return List<TemplateMonitorStrategy>
     */
    public List<TemplateMonitorStrategy> queryStrategies(Map<String, Object> condition) {
        TemplateMonitorStrategyMapper mapper = mapperManager.getMapper(TemplateMonitorStrategyMapper.class,
                dataSource);
        // Filters come only from the caller's map; nothing is added here.
        return mapper.queryStrategies(condition);
    }

    /**
     * 删除策略信息
     *
     * @param strategyId strategyId
     */
    public void deleteStrategy(String strategyId) {
        TemplateMonitorStrategyMapper mapper = mapperManager.getMapper(TemplateMonitorStrategyMapper.class,
                dataSource);
        Map<String, Object> condition = new HashMap<>();
        // The strategy id is stored under key "id", not "strategyId" as in the filter-rule,
        // indicator and indicator-group DAOs.
        condition.put("id", strategyId);
        mapper.deleteStrategies(condition);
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
        // The new manager is used from the next call, because mappers are never cached.
        this.mapperManager = mapperManager;
    }
}
