package com.huawei.nce.tools.networkdataingestionservice.dao.mapper;

import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectItemGroupPO;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.ibatis.annotations.Param;

/**数据采集分组Mapper*/
public interface CollectItemGroupMapper {
    /**
     * 通过分组UUID获得分组
     * @param uuid 分组UUID
     * @return 通过分组UUID获得分组
     * @Title findItemGroupByUuid
     */
    List<CollectItemGroupPO> findItemGroupByUuid(String uuid);

    /**
     * 获取所有分组信息
     * @return 所有分组信息
     * @Title getAllCollectItemGroup
     */
    List<CollectItemGroupPO> getAllCollectItemGroup();

    /**
     * 批量保存分组
     * @param list 分组集合
     * @Title insertAll
     */
    void insertAll(List<CollectItemGroupPO> list);

    /**
     * 根据ParentUuid批量查询采集分组信息
     * @param parentUuids 采集分组父uuid
     * @return 根据ParentUuid批量查询采集分组信息
     * @Title findItemGroupParent
     */
    List<CollectItemGroupPO> findItemGroupParent(@Param("parentUuids") List<String> parentUuids);

    /**
     * 删除采集分组数据
     * @param groupIds 分组id
     * @Title delCollectGroupById
     */
    void delCollectGroupById(@Param("groupIds") Set<String> groupIds);

    /**
     * 删除采集分组和耗材关系数据
     * @param groupIds 分组id
     * @Title delCollect2GroupRelationById
     */
    void delCollect2GroupRelationById(@Param("groupIds") Set<String> groupIds);

    /**
     * 更新子分组的groupParentUuid
     * @param groupParentsList 分组子父关系列表
     * @Title updateSubGroupParentUuid
     */
    void updateSubGroupParentUuid(List<Map<String, String>> groupParentsList);

    /**
     * 删除采集分组数据
     * @param pluginId 插件id
     * @Title delCollectGroupBySource
     */
    void delCollectGroupBySource(@Param("pluginId") String pluginId);

    /**
     * 删除采集分组和耗材关系数据
     * @param pluginId 插件id
     * @Title delCollect2GroupRelationBySource
     */
    void delCollect2GroupRelationBySource(@Param("pluginId") String pluginId);

    /**
     * 获取插件下的所有分组信息
     * @param pluginId 插件id
     * @return 获取插件下的所有分组信息
     * @Title getGroupMapBySource
     */
    List<Map<String, String>> getGroupMapBySource(String pluginId);
}
