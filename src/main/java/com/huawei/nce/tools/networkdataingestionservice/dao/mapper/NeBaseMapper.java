package com.huawei.nce.tools.networkdataingestionservice.dao.mapper;

import com.huawei.nce.tools.networkdataingestionservice.entity.po.NePO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * ne表基础信息，CRUD方法
 *
 */
public interface NeBaseMapper {

    /**
     * 获取NE的个数
     *
     * @return NE的个数
     */
    int getNeBaseInfoCount();

    /**
     * 批量更新
     *
     * @param neInfos NE列表
     * @return success count
     */
    int batchMergeNeBaseInfos(List<NePO> neInfos);

    /**
     * 根据uuid获得
     *
     * @param uuids uuidList
     * @return ne列表
     */
    List<NePO> selectByUuidInList(List<String> uuids);

    /**
     * The list is bound as uuidList. The unannotated list in selectByUuidInList instead uses
     * MyBatis's default collection names.
     */
    List<String> selectAllUuidNotInList(@Param("uuidList") List<String> uuidList);
}
