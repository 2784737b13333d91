/*
 * Reads and writes collect templates and their template items, fetching CollectTemplateMapper or
 * CollectTemplateItemMapper through DaoHelper on every call and passing the arguments on
 * unchanged. Template rows and template item rows are handled by separate methods and mappers,
 * such as insertTemplates and insertTemplateItems. No list is checked for null or emptiness before
 * it reaches the mapper. Results, boxed values included, are returned as the mapper produces them.
 */
package com.huawei.nce.tools.networkdataingestionservice.dao;

import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectTemplateItemMapper;
import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectTemplateMapper;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.TemplateItemExtendRelationPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.CollectTemplateItemPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.CollectTemplatePO;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectTemplateInfo;

import java.util.List;

import lombok.NonNull;

import org.springframework.stereotype.Component;

/**
 * 采集模板数据Dao
 * 封装采集模板的增删改查功能
 */
@Component
public class CollectTemplateDao {
    /**
     * 根据场景和类型筛选采集模板
     *
     * @param scene 场景类型
     * @param type 模板类型
     * @return 采集模板集合
     */
    public List<CollectTemplateInfo> getCollectTemplatesBySceneAndType(String scene, String type){
        // Scene comes first here. getCollectTemplatesByTypeAndScene runs a different statement
        // with type first, and because both take two strings, a swapped call still compiles.
        return DaoHelper.getInstance().getMapper(CollectTemplateMapper.class).
            getCollectTemplatesBySceneAndType(scene, type);
    }

    /**
     * 根据模板Uuid获取关联的指标信息
     *
     * @param templateUuid 模板Uuid
     * @return 采集模板项集合
     */
    public List<CollectTemplateItemPO> getCollectTemplateItems(@NonNull String templateUuid) {
        // Lombok's @NonNull on templateUuid inserts a null check that throws NullPointerException
        // before the mapper is fetched.
        return DaoHelper.getInstance().getMapper(CollectTemplateItemMapper.class)
                .getCollectTemplateItemInfos(templateUuid);
    }

    /**
     * 获取所有采集模板
     *
     * @return 采集模板集合
     */
    public List<CollectTemplatePO> getAllTemplates(){
        return DaoHelper.getInstance().getMapper(CollectTemplateMapper.class).getAllTemplates();
    }

    /**
     * 插入模板数据
     * @param templates - 采集模板数据列表
     */
    public void insertTemplates(List<CollectTemplatePO> templates) {
        // The list goes to the mapper as is. Template items are written separately through
        // insertTemplateItems.
        DaoHelper.getInstance().getMapper(CollectTemplateMapper.class).insertTemplates(templates);
    }

    /**
     * 插入模板中的指标组信息
     *
     * @param templateItems - 采集模板项数据列表
     */
    public void insertTemplateItems(List<CollectTemplateItemPO> templateItems) {
        DaoHelper.getInstance().getMapper(CollectTemplateItemMapper.class).insertTemplateItems(templateItems);
    }

    /**
     * 根据采集模板Uuid删除数据
     *
     * @param templateUuid 采集模板Uuid
     * @return 删除数量
     */
    public int deleteTemplateByUuid(String templateUuid) {
        // Goes through the template mapper only and returns its delete count. Template item rows
        // are removed through CollectTemplateItemDao.deleteTemplateItemByTemplateUuid.
        return DaoHelper.getInstance().getMapper(CollectTemplateMapper.class).deleteTemplateByUuid(templateUuid);
    }

    /**
     * 根据采集模板类型和场景筛选信息
     *
     * @param templateType 采集模板类型
     * @param scene 采集模板场景
     * @return 采集模板列表
     */
    public List<CollectTemplateInfo> getCollectTemplatesByTypeAndScene(String templateType, String scene){
        // The parameter order is type then scene, the reverse of
        // getCollectTemplatesBySceneAndType.
        return DaoHelper.getInstance().getMapper(CollectTemplateMapper.class).
            getCollectTemplatesByTypeAndScene(templateType, scene);
    }

    /**
     * 根据采集模板Uuid查询数据
     *
     * @param templateUuid 采集模板Uuid
     * @return 采集模板数据
     */
    public CollectTemplateInfo getCollectTemplateByUuid (String templateUuid) {
        return DaoHelper.getInstance().getMapper(CollectTemplateMapper.class).getCollectTemplateByUuid(templateUuid);
    }

    /**
     * 根据采集模板名称查询uuid
     * @param name - 采集模板名称
     * @return 采集模板Uuid
     */
    public String getCollectTemplateUuidByName(String name){
        // Another name lookup, getTemplateUuidByName, runs a separate mapper statement, and both
        // return a single uuid string.
        return DaoHelper.getInstance().getMapper(CollectTemplateMapper.class).getCollectTemplateUuidByName(name);
    }

    /**
     * 根据name查询数量
     * @param name 模板名
     * @return 数量
     */
    public int countTemplateByName(String name) {
        return DaoHelper.getInstance().getMapper(CollectTemplateMapper.class).countTemplateByName(name);
    }

    /**
     * 根据模板Uuid查询其包含的资源和指标组
     * @param templateUuid 模板Uuid
     * @return TemplateItemExtendRelationPO集合
     */
    public List<TemplateItemExtendRelationPO> getItemByTemplateUuid(String templateUuid) {
        // Returns relation rows of resources and item groups for the template, built by the item
        // mapper rather than the template mapper.
        return DaoHelper.getInstance().getMapper(CollectTemplateItemMapper.class).getItemByTemplateUuid(templateUuid);
    }

    /**
     * 修改指标组选中状态
     * @param templateItems 采集模板指标
     * @return 更新数量
     */
    public int updateSelectionFlag(List<CollectTemplateItemPO> templateItems){
        // Sends the whole item list in one call and returns the mapper's update count.
        return DaoHelper.getInstance().getMapper(CollectTemplateItemMapper.class).
                updateSelectionFlag(templateItems);
    }

    /**
     * Passes the whole PO and returns the mapper's update count. The statement decides which
     * fields identify the row and which time is written.
     */
    public int updateUpdateTime(CollectTemplatePO collectTemplatePO){
        return DaoHelper.getInstance().getMapper(CollectTemplateMapper.class).updateUpdateTime(collectTemplatePO);
    }

    /**
     * The boxed Long result is returned unchanged, so a null from the mapper reaches the caller.
     */
    public Long findUpdateTimeByTaskUuid(String uuid) {
        return DaoHelper.getInstance().getMapper(CollectTemplateMapper.class).findUpdateTimeByTaskUuid(uuid);
    }

    public int getTemplateNumber() {
        return DaoHelper.getInstance().getMapper(CollectTemplateMapper.class).getTemplateNumber();
    }

    /**
     * The new sign comes before the old sign. Both are strings, so swapping them still compiles.
     */
    public void updateSceneSign(String newSign, String oldSign){
        DaoHelper.getInstance().getMapper(CollectTemplateMapper.class).updateSceneSign(newSign, oldSign);
    }

    /**
     * 根据模板名查询出模板uuid
     * @param templateName 模板名
     * @return uuid
     */
    public String getTemplateUuidByName(String templateName){
        return DaoHelper.getInstance().getMapper(CollectTemplateMapper.class).getTemplateUuidByName(templateName);
    }

    /**
     * Returns strings, not template objects, for the given parent uuid.
     */
    public List<String> getCollectTemplateByParentUuid(String parentUuid){
        return DaoHelper.getInstance().getMapper(CollectTemplateMapper.class).getCollectTemplateByParentUuid(parentUuid);
    }

    /**
     * 删除插件模版
     * @param pluginId 插件ID
     */
    public void deleteTemplateBySource(String pluginId) {
        // Pairs with CollectTemplateItemDao.deleteTemplateItemBySource, which removes item rows
        // for the same plugin id through the item mapper.
        DaoHelper.getInstance().getMapper(CollectTemplateMapper.class).deleteTemplateBySource(pluginId);
    }

    /**
     * 根据source查询模板信息
     * @param pluginId 插件ID
     * @return 采集模板列表
     */
    public List<CollectTemplatePO> getTemplatesBySource(String pluginId) {
        return DaoHelper.getInstance().getMapper(CollectTemplateMapper.class).getTemplatesBySource(pluginId);
    }

    /**
     * 根据模板uuid列表置为不可发布
     *
     * @param oldUuids 模板uuid列表
     */
    public void unpublishOldTemplate(List<String> oldUuids) {
        // Marks the listed uuids in one call, and an empty or null list is still handed to the
        // mapper.
        DaoHelper.getInstance().getMapper(CollectTemplateMapper.class).unpublishOldTemplate(oldUuids);
    }
}
