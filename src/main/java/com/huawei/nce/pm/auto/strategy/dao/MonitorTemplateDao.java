/*
 * Reads and writes monitor templates through MonitorTemplateMapper, and through the same mapper
 * also counts templates and lists all strategy ids. Each method asks mapperManager for a fresh
 * mapper bound to dataSource, so no mapper is kept between calls and a later setDataSource affects
 * every following call. Query methods build a HashMap of filters that always carries the
 * QUERY_CONDITION flag set to true. Activation is guarded so that a template is switched on only
 * while no template at all is active.
 */
package com.huawei.nce.pm.auto.strategy.dao;

import com.huawei.bsp.mybatis.session.MapperManager;
import com.huawei.nce.pm.auto.strategy.dao.mapper.MonitorTemplateMapper;
import com.huawei.nce.pm.auto.strategy.template.MonitorTemplate;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MonitorTemplateDao {
    /**
     * Map key of the boolean flag, set to true, that every query condition in this class carries;
     * the delete condition in deleteTemplate leaves it out.
     */
    private static final String QUERY_CONDITION = "condition";

    private String dataSource = "performancemonitordb";

    @Autowired
    private MapperManager mapperManager;

    /**
     * 插入监控模板
     *
     * @param monitorTemplate MonitorTemplate
     * @return int
     */
    public int insertSingleMonitorTemplate(MonitorTemplate monitorTemplate) {
        MonitorTemplateMapper mapper = mapperManager.getMapper(MonitorTemplateMapper.class,
                dataSource);
        // Wraps the single template in an immutable one-element list so the mapper's list insert
        // is reused; the int returned is whatever that insert returns.
        return mapper.insertMonitorTemplate(Collections.singletonList(monitorTemplate));
    }

    /**
     * 查询所有模板数量
     *
     * @return int
     */
    public int queryTotalMonitorTemplate() {
        MonitorTemplateMapper mapper = mapperManager.getMapper(MonitorTemplateMapper.class,
                dataSource);
        return mapper.queryTotalMonitorTemplate();
    }

    /**
     * 查询monitor模板
     *
     * @param offset offset
     * @param limit limit
     * @return List<MonitorTemplate>
     */
    public List<MonitorTemplate> queryMonitorTemplates(int offset, int limit) {
        MonitorTemplateMapper mapper = mapperManager.getMapper(MonitorTemplateMapper.class,
                dataSource);
        Map<String, Object> condition = new HashMap<>();
        condition.put(QUERY_CONDITION, true);
        // Offset and limit go into the map unchecked, so the caller must supply valid paging
        // bounds.
        condition.put("offset", offset);
        condition.put("limit", limit);
        return mapper.queryTemplate(condition);
    }

    /**
     * 通过模板ID查询已存在模板数量
     *
     * @param templateId templateId
     * @return int
     */
    public int queryMonitorTemplateById(String templateId) {
        MonitorTemplateMapper mapper = mapperManager.getMapper(MonitorTemplateMapper.class,
                dataSource);
        Map<String, Object> condition = new HashMap<>();
        condition.put(QUERY_CONDITION, true);
        condition.put("id", templateId);
        // Returns how many rows match the id, not the rows themselves, so 0 means no template has
        // this id.
        return mapper.queryTemplate(condition).size();
    }

    /**
     * TemplateActive
     *
     * @param templateId templateId
     * @return boolean
     */
    public boolean activeTemplate(String templateId) {
        MonitorTemplateMapper mapper = mapperManager.getMapper(MonitorTemplateMapper.class,
                dataSource);
        Map<String, Object> condition = new HashMap<>();
        condition.put(QUERY_CONDITION, true);
        // The filter holds no template id, so this finds any active template, not just the one
        // being activated.
        condition.put("active", 1);

        // 查询已激活模板
        List<MonitorTemplate> templates = mapper.queryTemplateForUpdate(condition);
        // Example: with template A active, activating B finds A and returns false without
        // updating; with none active, B's state becomes 1 and true is returned only if at least
        // one row changed, so an unknown id also gives false.
        if (templates.isEmpty()) {
            return mapper.updateTemplateState(templateId, 1) > 0;
        }

        // 有已激活模板，操作失败
        return false;
    }

    /**
     * 删除模板
     *
     * @param templateId templateId
     * @return int
     */
    public int deleteTemplate(String templateId) {
        MonitorTemplateMapper mapper = mapperManager.getMapper(MonitorTemplateMapper.class,
                dataSource);
        Map<String, Object> condition = new HashMap<>();
        condition.put("templateId", templateId);
        return mapper.deleteTemplate(condition);
    }

    /**
     * TemplateActive
     *
     * @param templateId id
     * @return boolean
     */
    public boolean disActiveTemplate(String templateId) {
        MonitorTemplateMapper mapper = mapperManager.getMapper(MonitorTemplateMapper.class,
                dataSource);
        // Sets state 0 whatever other templates are active; false means no row with this id was
        // updated.
        return mapper.updateTemplateState(templateId, 0) > 0;
    }

    /**
     * queryTemplateActiveState
     *
     * @param templateId id
     * @return int
     */
    public int queryTemplateActiveState(String templateId) {
        MonitorTemplateMapper mapper = mapperManager.getMapper(MonitorTemplateMapper.class,
                dataSource);
        Map<String, Object> condition = new HashMap<>();
        condition.put(QUERY_CONDITION, true);
        condition.put("id", templateId);
        // Reads the active flag of the first matching row; with no match, get(0) on the empty list
        // throws IndexOutOfBoundsException, so existence can be checked first with
        // queryMonitorTemplateById.
        return mapper.queryTemplate(condition).get(0).getActive();
    }

    /**
     * 获取激活模板
     *
     * @return MonitorTemplate
     */
    public MonitorTemplate getActiveTemplate() {
        MonitorTemplateMapper mapper = mapperManager.getMapper(MonitorTemplateMapper.class,
                dataSource);
        return mapper.queryActiveTemplate();
    }

    /**
     * 更新模板
     *
     * @param template MonitorTemplate
     */
    public void updateTemplate(MonitorTemplate template) {
        MonitorTemplateMapper mapper = mapperManager.getMapper(MonitorTemplateMapper.class,
                dataSource);
        mapper.updateTemplate(template);
    }

    /**
     * 查询所有策略Id
     *
     * @return List<String>
     */
    public List<String> queryAllStrategyIds() {
        MonitorTemplateMapper mapper = mapperManager.getMapper(MonitorTemplateMapper.class,
                dataSource);
        return mapper.queryAllStrategyIds();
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
        // The new manager is used from the next call on, since each method fetches its mapper at
        // call time.
        this.mapperManager = mapperManager;
    }
}
