package com.huawei.nce.tools.networkdataingestionservice.dao.mapper;

import com.huawei.nce.tools.networkdataingestionservice.entity.po.PluginPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Declares a MyBatis mapper for plugin records, with insert, lookup by plugin id, full and paged
 * listing, a total count and an update.
 */
public interface PluginMapper {
    /**
     * MyBatis turns the inserted-row count into true only when it is above zero.
     */
    boolean insert(PluginPO pluginPO);

    PluginPO selectByPluginID(String pluginId);

    List<PluginPO> listPlugins();

    /**
     * limit comes before offset, and both are Integer objects that may be bound as null.
     */
    List<PluginPO> selectPluginByPage(@Param("limit") Integer limit, @Param("offset") Integer offset);

    int selectPluginTotal();

    void update(PluginPO pluginPO);
}
