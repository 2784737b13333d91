/*
 * Inserts, queries and deletes template indicators through TemplateIndicatorMapper on the data
 * source named by dataSource, with a mapper fetched in each call. Queries use a condition map from
 * the caller, and deletion is keyed by strategy id.
 */
package com.huawei.nce.pm.auto.strategy.dao;

import com.huawei.bsp.mybatis.session.MapperManager;
import com.huawei.nce.pm.auto.strategy.dao.mapper.TemplateIndicatorMapper;
import com.huawei.nce.pm.auto.strategy.template.TemplateIndicator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TemplateIndicatorDao {
    @Autowired
    private MapperManager mapperManager;
    private String dataSource = "performancemonitordb";

    /**
     * 插入监控指标
     *
     * @param templateIndicatorList List<TemplateIndicator>
     */
    public void insertMultiTemplateIndicator(List<TemplateIndicator> templateIndicatorList) {
        // Returns early on an empty list so no mapper is fetched and no insert runs; a null list
        // throws NullPointerException.
        if (templateIndicatorList.isEmpty()) {
            return;
        }
        TemplateIndicatorMapper mapper = mapperManager.getMapper(TemplateIndicatorMapper.class,
                dataSource);
        mapper.insertMultiTemplateIndicator(templateIndicatorList);
    }

    /**
     * 获取监控指标
     *
     * @param condition condition
     * @return List<TemplateIndicator>
     */
    public List<TemplateIndicator> getIndicators(Map<String, Object> condition) {
        TemplateIndicatorMapper mapper = mapperManager.getMapper(TemplateIndicatorMapper.class,
                dataSource);
        // The caller's map is passed as given; this method adds no filter keys of its own.
        return mapper.getIndicators(condition);
    }

    /**
     * 删除监控指标
     *
     * @param strategyId strategyId
     */
    public void deleteIndicator(String strategyId) {
        TemplateIndicatorMapper mapper = mapperManager.getMapper(TemplateIndicatorMapper.class,
                dataSource);
        Map<String, Object> condition = new HashMap<>();
        condition.put("strategyId", strategyId);
        // The strategy id goes under key "strategyId" to the indicator mapper's
        // deleteResourceFilter method.
        mapper.deleteResourceFilter(condition);
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        // Changes the target data source for every later call, since getMapper is called each time
        // with this value.
        this.dataSource = dataSource;
    }

    public MapperManager getMapperManager() {
        return mapperManager;
    }

    public void setMapperManager(MapperManager mapperManager) {
        this.mapperManager = mapperManager;
    }
}
