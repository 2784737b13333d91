/*
 * Inserts, queries and deletes template filter rules through TemplateFilterRuleMapper on the data
 * source named by dataSource, fetching the mapper anew for each call. Queries take a condition map
 * built by the caller, while deletion is keyed by strategy id.
 */
package com.huawei.nce.pm.auto.strategy.dao;

import com.huawei.bsp.mybatis.session.MapperManager;
import com.huawei.nce.pm.auto.strategy.dao.mapper.TemplateFilterRuleMapper;
import com.huawei.nce.pm.auto.strategy.template.TemplateFilterRule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TemplateFilterRuleDao {
    @Autowired
    private MapperManager mapperManager;
    private String dataSource = "performancemonitordb";

    /**
     * 插入过滤规则信息
     *
     * @param templateFilterRuleList List<TemplateFilterRule>
     */
    public void insertMultiTemplateFilterRule(List<TemplateFilterRule> templateFilterRuleList) {
        // Empty input returns without fetching a mapper or issuing an insert; null input throws
        // NullPointerException here.
        if (templateFilterRuleList.isEmpty()) {
            return;
        }
        TemplateFilterRuleMapper mapper = mapperManager.getMapper(TemplateFilterRuleMapper.class,
                dataSource);
        mapper.insertMultiTemplateFilterRule(templateFilterRuleList);
    }

    /**
     * 获取过滤规则信息
     *
     * @param condition condition
     * @return List<TemplateFilterRule>
     */
    public List<TemplateFilterRule> queryFilterRules(Map<String, Object> condition) {
        TemplateFilterRuleMapper mapper = mapperManager.getMapper(TemplateFilterRuleMapper.class,
                dataSource);
        // No keys are added, so unlike MonitorTemplateDao the query gets no "condition" flag
        // unless the caller puts it in.
        return mapper.queryFilterRules(condition);
    }

    /**
     * 删除过滤规则信息
     *
     * @param strategyId strategyId
     */
    public void deleteFilterRule(String strategyId) {
        TemplateFilterRuleMapper mapper = mapperManager.getMapper(TemplateFilterRuleMapper.class,
                dataSource);
        Map<String, Object> condition = new HashMap<>();
        // Rules are removed by strategy id, the only key in this map.
        condition.put("strategyId", strategyId);
        mapper.deleteFilterRule(condition);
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
        // Replacing the manager affects the next call onward, as mappers are looked up per call.
        this.mapperManager = mapperManager;
    }
}
