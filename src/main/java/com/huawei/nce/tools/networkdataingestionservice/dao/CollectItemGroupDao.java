/*
 * Gives the service one Spring component for collect item groups. Each method fetches
 * CollectItemGroupMapper from DaoHelper's shared instance and passes its arguments and results
 * straight through. The exception is getGroupMapBySource, which folds "NAME" and "UUID" rows into
 * a name-to-uuid map. Removing groups and removing their item links are separate calls, both by id
 * set and by source, so callers decide whether to run both and in what order.
 */
package com.huawei.nce.tools.networkdataingestionservice.dao;

import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectItemGroupMapper;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectItemGroupPO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.stereotype.Component;

/**
 * 采集项组dao
 **/
@Component
public class CollectItemGroupDao {

    /**
     * 根据模板uuid查询所有采集项组
     *
     * @param uuid uuid
     * @return 所有查到的采集项组
     */
    public List<CollectItemGroupPO> findItemGroupByUuid(String uuid) {
        return DaoHelper.getInstance().getMapper(CollectItemGroupMapper.class).findItemGroupByUuid(uuid);
    }

    /**
     * 查询所有采集项组
     *
     * @return 采集项组列表
     */
    public List<CollectItemGroupPO> getCollectGroup() {
        // Unlike findItemGroupByUuid, this lookup takes no key and returns every group the mapper
        // lists.
        return DaoHelper.getInstance().getMapper(CollectItemGroupMapper.class).getAllCollectItemGroup();
    }

    /**
     * 批量插入采集项组
     *
     * @param items 采集项组列表
     */
    public void insertAll(List<CollectItemGroupPO> items) {
        DaoHelper.getInstance().getMapper(CollectItemGroupMapper.class).insertAll(items);
    }

    /**
     * 获取采集项组的上一级
     *
     * @param parentUuids 父采集项组uuids
     * @return 采集项组
     */
    public List<CollectItemGroupPO> findItemGroupParent(List<String> parentUuids) {
        return DaoHelper.getInstance().getMapper(CollectItemGroupMapper.class).findItemGroupParent(parentUuids);
    }

    /**
     * 删除采集项组
     *
     * @param delItemGroupIds 要删除的采集项组ids
     */
    public void delCollectGroupById(Set<String> delItemGroupIds) {
        // Only the groups are removed here. Their item links need delCollect2GroupRelationById
        // with the same id set.
        DaoHelper.getInstance().getMapper(CollectItemGroupMapper.class).delCollectGroupById(delItemGroupIds);
    }

    /**
     * 删除采集项和组的关系
     *
     * @param delItemGroupIds delItemGroupIds
     */
    public void delCollect2GroupRelationById(Set<String> delItemGroupIds) {
        DaoHelper.getInstance().getMapper(CollectItemGroupMapper.class).delCollect2GroupRelationById(delItemGroupIds);
    }

    /**
     * 批量修改父组
     *
     * @param groupNewParentMap 组ID和修改后的父组Id一一对应
     */
    public void updateSubGroupParentUuid(List<Map<String, String>> groupNewParentMap) {
        // Each map in the list carries one group's id together with its new parent id, and the
        // whole list goes to the mapper in a single call.
        DaoHelper.getInstance().getMapper(CollectItemGroupMapper.class).updateSubGroupParentUuid(groupNewParentMap);
    }

    /**
     * 根据来源删除采集项组
     *
     * @param source 来源
     */
    public void delCollectGroupBySource(String source) {
        DaoHelper.getInstance().getMapper(CollectItemGroupMapper.class).delCollectGroupBySource(source);
    }

    /**
     * 根据来源删除采集项和组的关系
     *
     * @param source 来源
     */
    public void delCollect2GroupRelationBySource(String source) {
        // This is the source-based counterpart of delCollect2GroupRelationById and is independent
        // of delCollectGroupBySource.
        DaoHelper.getInstance().getMapper(CollectItemGroupMapper.class).delCollect2GroupRelationBySource(source);
    }

    /**
     * 根据来源查询采集项组
     *
     * @param source 来源
     * @return 组map
     */
    public Map<String, String> getGroupMapBySource(String source) {
        List<Map<String, String>> groups =
            DaoHelper.getInstance().getMapper(CollectItemGroupMapper.class).getGroupMapBySource(source);
        Map<String, String> groupMap = new HashMap<>(groups.size());
        // Duplicate names keep the uuid of the last row, because HashMap.put overwrites earlier
        // values.
        groups.forEach(item -> groupMap.put(item.get("NAME"), item.get("UUID")));
        return groupMap;
    }
}
