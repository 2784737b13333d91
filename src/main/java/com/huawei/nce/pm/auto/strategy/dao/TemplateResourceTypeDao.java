/*
 * Inserts and deletes the resource types of templates through TemplateResourceTypeMapper on the
 * data source named by dataSource, fetching a mapper in each call. Inserts accept a single row,
 * returning the mapper's int, or a batch, and deletion is keyed by template id rather than
 * strategy id.
 */
package com.huawei.nce.pm.auto.strategy.dao;

import com.huawei.bsp.mybatis.session.MapperManager;
import com.huawei.nce.pm.auto.strategy.dao.mapper.TemplateResourceTypeMapper;
import com.huawei.nce.pm.auto.strategy.template.TemplateResourceType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TemplateResourceTypeDao {
    @Autowired
    private MapperManager mapperManager;
    private String dataSource = "performancemonitordb";

    /**
     * 插入资源类型信息
     *
     * @param templateResourceType TemplateResourceType
     * @return int
     */
    public int insertSingleTemplateResourceType(TemplateResourceType templateResourceType) {
        TemplateResourceTypeMapper mapper = mapperManager.getMapper(TemplateResourceTypeMapper.class,
                dataSource);
        // Returns the int from the mapper's single-row insert as is.
        return mapper.insertSingleTemplateResourceType(templateResourceType);
    }

    /**
     * 批量插入资源类型信息
     *
     * @param templateResourceTypeList List<TemplateResourceType>
     */
    public void insertMultiTemplateResourceType(List<TemplateResourceType> templateResourceTypeList) {
        // Empty input ends the call before a mapper is fetched, so no insert runs; null input
        // throws NullPointerException.
        if (templateResourceTypeList.isEmpty()) {
            return;
        }
        TemplateResourceTypeMapper mapper = mapperManager.getMapper(TemplateResourceTypeMapper.class,
                dataSource);
        mapper.insertMultiTemplateResourceType(templateResourceTypeList);
    }

    /**
     * 删除资源类型信息
     *
     * @param templateId id
     */
    public void deleteResourceType(String templateId) {
        TemplateResourceTypeMapper mapper = mapperManager.getMapper(TemplateResourceTypeMapper.class,
                dataSource);
        Map<String, Object> condition = new HashMap<>();
        // Resource types are removed by template id under key "templateId", like the index rows in
        // MonitorTemplateIndexDao.
        condition.put("templateId", templateId);
        mapper.deleteResourceType(condition);
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        // Takes effect on the next call, as getMapper receives this value each time.
        this.dataSource = dataSource;
    }

    public MapperManager getMapperManager() {
        return mapperManager;
    }

    public void setMapperManager(MapperManager mapperManager) {
        this.mapperManager = mapperManager;
    }
}
