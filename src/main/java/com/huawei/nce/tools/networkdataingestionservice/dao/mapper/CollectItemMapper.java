package com.huawei.nce.tools.networkdataingestionservice.dao.mapper;

import com.huawei.nce.tools.networkdataingestionservice.entity.EnumDatasourceType;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectItemBriefInfoPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItem2GroupPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemAndGroupPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemName2GroupPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.CollectTemplatePO;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.ibatis.annotations.Param;

/**数据采集耗材Mapper*/
public interface CollectItemMapper {

    /**
     * 通过采集耗材查询数据采集场景的配置信息
     * @param collectItemUuid 采集耗材id
     * @return 数据采集场景的配置信息
     * @Title getCollectItemDataSourceParam
     */
    String getCollectItemDataSourceParam(String collectItemUuid);

    /**
     * 获取所有数据采集耗材名
     * @return 所有数据采集耗材名
     * @Title getAllCollectItemNames
     */
    List<String> getAllCollectItemNames();

    /**
     * 获取数据采集耗材和分组id的对应关系
     *
     * @return 耗材和分组id的对应关系
     */
    List<CollectItemName2GroupPO> getAllCollectItemNamesByResource();

    /**
     * 获取数据采集耗材和参考分组名的对应关系
     *
     * @return 耗材和参考分组名的对应关系
     */
    List<CollectItemName2GroupPO> getAllCollectItemNames2GroupRef();

    /**
     * 批量获取数据采集耗材
     * @param names 耗材名称列表
     * @return 批量获取数据采集耗材
     * @Title getCollectItems
     */
    List<CollectItemPO> getCollectItems(@Param("names") Set<String> names);

    /**
     * 根据采集UUID查询耗材
     * @param collectItemUuid 采集Uuid
     * @return 根据采集UUID查询耗材
     * @Title getCollectItemsByCollectItemUuid
     */
    List<CollectItemPO> getCollectItemsByCollectItemUuid(@Param("collectItemUuid") String collectItemUuid);

    /**
     * 保存耗材
     * @param list 耗材集合
     * @Title insertCollectItems
     */
    void insertCollectItems(@Param("list") List<CollectItemPO> list);

    /**
     * 根据关系集合批量删除关系数据
     * @param delItemGroupSet 需要批量删除的数据
     * @Title delCiGroupRelations
     */
    void delCiGroupRelations(@Param("delItemGroupSet") Set<CollectItem2GroupPO> delItemGroupSet);

    /**
     * 批量保存耗材和分组的关系数据
     * @param itemGroupList 需要保存的关联关系集合
     * @Title insertCiGroupRelations
     */
    void insertCiGroupRelations(List<CollectItem2GroupPO> itemGroupList);

    /**
     * 根据采集模板uuid更新数据采集场景
     * @param uuid 采集模板uuid
     * @param type 数据采集场景
     */
    void updateSceneByTemplateUuid(@Param("templateUuid") String uuid, @Param("scene") String type);

    /**
     * 批量修改模板耗材所在采集模板的数据采集场景
     * @param templatePOList 采集模板列表
     */
    void updateSceneBatch(List<CollectTemplatePO> templatePOList);

    /**
     * 更新数据采集模板耗材中的dataSourceParam和数据采集场景
     *
     * @param itemUuid      采集模板耗材uuid
     * @param varDataSource 数据源参数
     * @param fixDataSource 数据采集场景
     */
    void updateDataSourceParamAndSceneByTemplateItemUuid(@Param("templateItemUuid") String itemUuid,
        @Param("dataSourceParam") String varDataSource, @Param("scene") String fixDataSource);

    /**
     * 通过老的标识名批量更新耗材的数据采集场景
     * @param newSign 新的标识名
     * @param oldSign 老的标识名
     * @Title updateSceneSign
     */
    void updateSceneSign(@Param("newSign") String newSign,@Param("oldSign") String oldSign);

    /**
     * 查询数据采集分组下的所有耗材
     * @param groupId 分组id
     * @return 查询数据采集分组下的所有耗材
     * @Title getCollectItemByCollectGroup
     */
    List<CollectItemBriefInfoPO> getCollectItemByCollectGroup(@Param("groupUuid") String groupId);
    
    /**
     * 通过Uuid查询耗材和耗材分组关系
     * @param uuid 耗材uuid
     * @return 通过Uuid查询耗材和耗材分组关系
     * @Title getItemAndGroupInfo
     */
    List<CollectItemAndGroupPO> getItemAndGroupInfo(String uuid);

    /**
     * 删除耗材对应的脚本
     * @param pluginId 插件ID
     * @Title deleteCollectScriptsBySource
     */
    void deleteCollectScriptsBySource(@Param("pluginId") String pluginId);

    /**
     * 删除耗材和变量
     * @param pluginId 插件ID
     * @Title delCollectItemBySource
     */
    void delCollectItemBySource(@Param("pluginId")String pluginId);

    /**
     * 查询一个插件下的所有耗材的ID
     * @param pluginId 插件id
     * @return 查询一个插件下的所有耗材的ID
     * @Title getCollectItemMapBySource
     */
    List<Map<String, String>> getCollectItemMapBySource(String pluginId);

    /**
     * 获取采集指标配置的数据采集场景
     * @param collectItemUuids 耗材id列表
     * @return 采集指标配置的数据采集场景
     * @Title getCollectItemsDataSource
     */
    List<EnumDatasourceType> getCollectItemsDataSource(@Param("collectItemUuids") List<String> collectItemUuids);

    /**
     * 根据耗材ID批量查询耗材
     * @param collectItemUuids 耗材id列表
     * @return 根据耗材ID批量查询耗材
     * @Title getCollectItemsByItemIds
     */
    List<CollectItemPO> getCollectItemsByItemIds(@Param("collectItemUuids") List<String> collectItemUuids);
}
