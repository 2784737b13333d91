/*
 * Gives the service one Spring component for reading and writing collect items, their links to
 * groups, collect scripts and scene values. Nearly every method fetches a mapper from DaoHelper's
 * shared instance on each call and hands back the mapper's result unchanged. Two methods reshape
 * results. getCollectItemByCollectGroup turns brief-info rows into CollectItemBriefInfo models,
 * and getCollectItemMapBySource folds rows keyed "NAME" and "UUID" into a name-to-uuid map. The
 * class holds no fields, so its calls share no state here and need no set order among themselves.
 */
package com.huawei.nce.tools.networkdataingestionservice.dao;

import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectItemMapper;
import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectScriptMapper;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumDatasourceType;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectItemBriefInfoPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItem2GroupPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemAndGroupPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemName2GroupPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.script.CollectScriptPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.CollectTemplatePO;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectItemBriefInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.NonNull;

import org.springframework.stereotype.Component;

/**
 * 采集项dao
 **/
@Component
public class CollectItemDao {

    /**
     * 查询数据源参数
     *
     * @param itemName 采集项名称
     * @return 参数
     */
    public String getCollectItemDataSourceParam(@NonNull String itemName) {
        // Lombok's @NonNull adds a check that throws NullPointerException when itemName is null,
        // before any mapper is fetched.
        return DaoHelper.getInstance().getMapper(CollectItemMapper.class).getCollectItemDataSourceParam(itemName);
    }

    /**
     * 获取所有采集项名称list
     *
     * @return List [ItemName]
     */
    public List<String> getAllCollectItemNames() {
        return DaoHelper.getInstance().getMapper(CollectItemMapper.class).getAllCollectItemNames();
    }

    /**
     * 根据名称获取采集项列表
     *
     * @param itemNames itemNames
     * @return 采集项列表
     */
    public List<CollectItemPO> getCollectItems(Set<String> itemNames) {
        // The set goes to the mapper as it is, so the result holds only items whose names the
        // mapper matches; unmatched names simply add no rows here.
        return DaoHelper.getInstance().getMapper(CollectItemMapper.class).getCollectItems(itemNames);
    }

    /**
     * 根据uuid 获取采集项列表
     *
     * @param collectItemUuid 采集项
     * @return 采集项列表
     */
    public List<CollectItemPO> getCollectItemsByCollectItemUuid(String collectItemUuid) {
        return DaoHelper.getInstance().getMapper(CollectItemMapper.class).getCollectItemsByCollectItemUuid(collectItemUuid);
    }

    /**
     * 批量插入采集项
     *
     * @param collectItemPOS 采集项
     */
    public void insertCollectItems(List<CollectItemPO> collectItemPOS) {
        DaoHelper.getInstance().getMapper(CollectItemMapper.class).insertCollectItems(collectItemPOS);
    }

    /**
     * 访问资源时通过资源id确定采集项
     *
     * @return List<CollectItemName2GroupPO>
     */
    public List<CollectItemName2GroupPO> getAllCollectItemNamesByResource() {
        return DaoHelper.getInstance().getMapper(CollectItemMapper.class).getAllCollectItemNamesByResource();
    }

    /**
     * 采集项和组的绑定关系
     *
     * @return List<CollectItemName2GroupPO>
     */
    public List<CollectItemName2GroupPO> getAllCollectItemNames2GroupRef() {
        return DaoHelper.getInstance().getMapper(CollectItemMapper.class).getAllCollectItemNames2GroupRef();
    }

    /**
     * 新增采集脚本
     *
     * @param source 采集脚本pojo
     */
    public void insertCollectScripts(List<CollectScriptPO> source) {
        // Script inserts use CollectScriptMapper, but deleteCollectScriptsBySource below goes
        // through CollectItemMapper, so a change to how scripts are stored touches both mappers.
        DaoHelper.getInstance().getMapper(CollectScriptMapper.class).insertCollectScripts(source);
    }

    /**
     * 批量删除采集项和组的关系
     *
     * @param delItemGroupSet delItemGroupSet
     */
    public void delCiGroupRelations(Set<CollectItem2GroupPO> delItemGroupSet) {
        // Deletion takes a Set while insertCiGroupRelations takes a List. Callers building both
        // from the same data must convert between the two collection types.
        DaoHelper.getInstance().getMapper(CollectItemMapper.class).delCiGroupRelations(delItemGroupSet);
    }

    /**
     * 批量插入采集项和组的关系
     *
     * @param ciGroupRealtions 采集项和组关联
     */
    public void insertCiGroupRelations(List<CollectItem2GroupPO> ciGroupRealtions) {
        DaoHelper.getInstance().getMapper(CollectItemMapper.class).insertCiGroupRelations(ciGroupRealtions);
    }

    /**
     * 采集项按照模版uuid更新场景.
     *
     * @param templateUuid 模版uuid
     * @param scene        环境标签
     */
    public void updateSceneByTemplateUuid(String templateUuid, String scene) {
        DaoHelper.getInstance().getMapper(CollectItemMapper.class).updateSceneByTemplateUuid(templateUuid, scene);
    }

    /**
     * 批量更新采集项场景
     *
     * @param templates 模版列表
     */
    public void updateSceneBatch(List<CollectTemplatePO> templates) {
        // The whole template list goes to the mapper in one call; this method does no per-template
        // looping or checks of its own.
        DaoHelper.getInstance().getMapper(CollectItemMapper.class).updateSceneBatch(templates);
    }

    /**
     * 按模板项uuid 更新采集项数据源参数和场景.
     *
     * @param templateItemUuid    模板项uuid
     * @param dataSourceParamInfo 数据源参数
     * @param scene               scene
     */
    public void updateDataSourceParamAndSceneByTemplateItemUuid(String templateItemUuid,
                                                                String dataSourceParamInfo, String scene) {
        // A single call sets both the data source parameter and the scene, selected by template
        // item uuid rather than by collect item uuid.
        DaoHelper.getInstance().getMapper(CollectItemMapper.class).updateDataSourceParamAndSceneByTemplateItemUuid(
                templateItemUuid, dataSourceParamInfo, scene);
    }

    /**
     * 变更数据源后替换scene
     *
     * @param newSign 新的场景标识
     * @param oldSign 被替换的场景标识
     */
    public void updateSceneSign(String newSign,
                                String oldSign) {
        // The new sign comes first and the old sign second. Swapping the two arguments would
        // rewrite scenes in the opposite direction.
        DaoHelper.getInstance().getMapper(CollectItemMapper.class).updateSceneSign(newSign, oldSign);
    }

    /**
     * Returns the mapper's item-and-group rows for the given scene, with no filtering or
     * conversion in this class.
     */
    public List<CollectItemAndGroupPO> getItemAndGroupInfo(String scene) {
        return DaoHelper.getInstance().getMapper(CollectItemMapper.class).getItemAndGroupInfo(scene);
    }

    /**
     * 根据组uuid获取采集项列表，并返回精简采集项信息。
     *
     * @param collectItemGroupUuid 采集项组uuid
     * @return 采集项brief列表
     */
    public List<CollectItemBriefInfo> getCollectItemByCollectGroup(@NonNull String collectItemGroupUuid) {
        // The null check from @NonNull runs first. The raw brief-info rows are then handed to
        // trans2CollectItemBriefInfo, so callers never see the PO type.
        List<CollectItemBriefInfoPO> collectItemBriefInfoPOS =
            DaoHelper.getInstance().getMapper(CollectItemMapper.class)
            .getCollectItemByCollectGroup(collectItemGroupUuid);
        return this.trans2CollectItemBriefInfo(collectItemBriefInfoPOS);
    }

    /**
     * 转换采集项为精简模型。
     *
     * @param collectItemBriefInfoPOS 采集项精简信息POs
     * @return CollectItemBriefInfos
     */
    private List<CollectItemBriefInfo> trans2CollectItemBriefInfo(List<CollectItemBriefInfoPO> collectItemBriefInfoPOS) {
        // The list is presized to the row count. Rows are copied in order, one model each, so an
        // empty query gives an empty list.
        List<CollectItemBriefInfo> collectItemBriefInfoList = new ArrayList<>(collectItemBriefInfoPOS.size());
        collectItemBriefInfoPOS.forEach(collectItemBriefInfoPO -> {
            CollectItemBriefInfo collectItemBriefInfo = new CollectItemBriefInfo();
            collectItemBriefInfo.setDescription(collectItemBriefInfoPO.getDescription());
            // The PO's name becomes the model's itemName. Only description, name and uuid are
            // copied; any other PO field is dropped.
            collectItemBriefInfo.setItemName(collectItemBriefInfoPO.getName());
            collectItemBriefInfo.setUuid(collectItemBriefInfoPO.getUuid());
            collectItemBriefInfoList.add(collectItemBriefInfo);
        });

        return collectItemBriefInfoList;
    }

    /**
     * 根据来源删除采集脚本
     *
     * @param source 来源
     */
    public void deleteCollectScriptsBySource(String source) {
        DaoHelper.getInstance().getMapper(CollectItemMapper.class).deleteCollectScriptsBySource(source);
    }

    /**
     * 根据来源删除采集项
     *
     * @param source 来源
     */
    public void delCollectItemBySource(String source) {
        // Removes items by source only. Scripts with the same source are removed by the separate
        // deleteCollectScriptsBySource call.
        DaoHelper.getInstance().getMapper(CollectItemMapper.class).delCollectItemBySource(source);
    }

    /**
     * 根据来源查询采集项
     *
     * @param source 来源
     * @return 一个从NAME到UUID的map
     */
    public Map<String, String> getCollectItemMapBySource(String source) {
        // Each row is a map whose column values sit under the upper-case keys "NAME" and "UUID",
        // which the next lines read.
        List<Map<String, String>> collectitemlist =
            DaoHelper.getInstance().getMapper(CollectItemMapper.class).getCollectItemMapBySource(source);
        Map<String, String> collectItemMap = new HashMap<>(collectitemlist.size());
        // HashMap.put overwrites, so duplicate names keep the last row's uuid. For example, rows
        // (a,1) and (a,2) give {a=2}. A missing key yields a null entry, which HashMap accepts.
        collectitemlist.forEach(item -> collectItemMap.put(item.get("NAME"), item.get("UUID")));
        return collectItemMap;
    }

    /**
     * 根据采集项列表查询出其数据源信息
     *
     * @param itemUuids 采集项Uuid列表
     * @return 数据源枚举列表
     */
    public List<EnumDatasourceType> getCollectItemsDataSource(List<String> itemUuids) {
        // Returns the data source enum values the mapper finds for the given item uuids,
        // unchanged.
        return DaoHelper.getInstance().getMapper(CollectItemMapper.class).getCollectItemsDataSource(itemUuids);
    }
}
