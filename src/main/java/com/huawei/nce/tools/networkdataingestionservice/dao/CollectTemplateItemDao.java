/*
 * Accesses collect template item rows by template uuid, item group, parent item or plugin source,
 * fetching CollectTemplateItemMapper through DaoHelper on every call and returning the mapper's
 * results unchanged.
 */
package com.huawei.nce.tools.networkdataingestionservice.dao;

import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectTemplateItemMapper;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.CollectTemplateItemPO;

import java.util.List;

import lombok.NonNull;

import org.springframework.stereotype.Component;

/**
 * 采集模板指标数据Dao
 * 封装采集模板指标的增删改查功能
 */
@Component
public class CollectTemplateItemDao {
    /**
     * 根据模板Uuid获取关联的指标信息
     *
     * @param templateUuid 模板Uuid
     * @return 采集模板项集合
     */
    public List<CollectTemplateItemPO> getCollectTemplateItems(@NonNull String templateUuid) {
        // Identical to CollectTemplateDao.getCollectTemplateItems, including the Lombok null check
        // that throws NullPointerException for a null templateUuid.
        return DaoHelper.getInstance().getMapper(CollectTemplateItemMapper.class)
                .getCollectTemplateItemInfos(templateUuid);
    }

    /**
     * 根据模板Uuid删除模板指标数据
     *
     * @param templateUuid 模板Uuid
     * @return 删除数量
     */
    public int deleteTemplateItemByTemplateUuid(String templateUuid) {
        // Removes only the item rows for the template and returns their count. The template row
        // itself goes through CollectTemplateDao.deleteTemplateByUuid.
        return DaoHelper.getInstance().getMapper(CollectTemplateItemMapper.class)
                .deleteTemplateItemByTemplateUuid(templateUuid);
    }

    /**
     * 根据模板uuid获取指标组id
     * @param templateUuid 模板Uuid
     * @return 指标组id列表
     */
    public List<Long> getMetricGroupIds(String templateUuid) {
        // Metric group ids come back as Long values rather than strings.
        return DaoHelper.getInstance().getMapper(CollectTemplateItemMapper.class).getMetricGroupIds(templateUuid);
    }

    /**
     * 根据templateUuid 获取采集项
     *
     * @param templateUuid templateUuid
     */
    public List<CollectTemplateItemPO> getTemplateItemsByTemplateUuid(String templateUuid) {
        // Runs a different mapper statement from getCollectTemplateItems, though both are keyed by
        // template uuid and return CollectTemplateItemPO lists.
        return DaoHelper.getInstance().getMapper(CollectTemplateItemMapper.class)
                .getTemplateItemsByTemplateUuid(templateUuid);
    }

    /**
     * getCollectItemInfo
     *
     * @param templateUuid templateUuid
     * @param itemGroupUuId    itemId
     */
    public List<CollectTemplateItemPO> getCollectItemInfo(String templateUuid, String itemGroupUuId) {
        return DaoHelper.getInstance().getMapper(CollectTemplateItemMapper.class)
                .getCollectItemInfo(templateUuid, itemGroupUuId);
    }

    /**
     * getAllParentItem
     *
     * @param itemList itemList
     */
    public List<String> getAllParentItem(List<String> itemList) {
        // The whole item id list is handed over in one call, and the results are item ids as
        // strings.
        return DaoHelper.getInstance().getMapper(CollectTemplateItemMapper.class).getAllParentItem(itemList);
    }

    /**
     * getPostPreItem
     *
     * @param parentID parentID
     */
    public List<String> getPostPreItem(List<String> parentID) {
        // Takes a list of parent ids and returns string ids from the mapper.
        return DaoHelper.getInstance().getMapper(CollectTemplateItemMapper.class).getPostPreItem(parentID);
    }

    /**
     * deleteTemplateItemBySource
     * @param pluginId pluginId
     */
    public void deleteTemplateItemBySource(String pluginId) {
        DaoHelper.getInstance().getMapper(CollectTemplateItemMapper.class).deleteTemplateItemBySource(pluginId);
    }
}
