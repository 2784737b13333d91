/*
 * Inserts, queries and deletes indicator groups of templates through TemplateIndicatorGroupMapper
 * on the data source named by dataSource. Every method looks up its mapper at call time; queries
 * take a caller-built condition map and deletion is keyed by strategy id.
 */
package com.huawei.nce.pm.auto.strategy.dao;

import com.huawei.bsp.mybatis.session.MapperManager;
import com.huawei.nce.pm.auto.strategy.dao.mapper.TemplateIndicatorGroupMapper;
import com.huawei.nce.pm.auto.strategy.template.TemplateIndicatorGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TemplateIndicatorGroupDao {
    @Autowired
    private MapperManager mapperManager;
    private String dataSource = "performancemonitordb";

    /**
     * 插入指标组信息
     *
     * @param templateIndicatorGroupList List<TemplateIndicatorGroup>
     */
    public void insertMultiTemplateIndicatorGroup(List<TemplateIndicatorGroup> templateIndicatorGroupList) {
        // An empty list ends the call before a mapper is fetched, so no insert statement runs; a
        // null list throws NullPointerException.
        if (templateIndicatorGroupList.isEmpty()) {
            return;
        }
        TemplateIndicatorGroupMapper mapper = mapperManager.getMapper(TemplateIndicatorGroupMapper.class,
                dataSource);
        mapper.insertMultiTemplateIndicatorGroup(templateIndicatorGroupList);
    }

    /**
     * 获取指标组信息
     *
     * @param condition condition
     * @return List<TemplateIndicatorGroup>
     */
    public List<TemplateIndicatorGroup> queryIndicatorGroups(Map<String, Object> condition) {
        TemplateIndicatorGroupMapper mapper = mapperManager.getMapper(TemplateIndicatorGroupMapper.class,
                dataSource);
        // The condition map is forwarded untouched, so any "condition" flag or other filter must
        // already be in it.
        return mapper.queryIndicatorGroups(condition);
    }

    /**
     * 删除指标组信息
     *
     * @param strategyId strategyId
     */
    public void deleteIndicatorGroup(String strategyId) {
        TemplateIndicatorGroupMapper mapper = mapperManager.getMapper(TemplateIndicatorGroupMapper.class,
                dataSource);
        Map<String, Object> condition = new HashMap<>();
        // The only filter is the strategy id, under key "strategyId".
        condition.put("strategyId", strategyId);
        mapper.deleteIndicatorGroup(condition);
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        // Affects every later call, as the mapper is fetched with this name each time.
        this.dataSource = dataSource;
    }

    public MapperManager getMapperManager() {
        return mapperManager;
    }

    public void setMapperManager(MapperManager mapperManager) {
        this.mapperManager = mapperManager;
    }
}
