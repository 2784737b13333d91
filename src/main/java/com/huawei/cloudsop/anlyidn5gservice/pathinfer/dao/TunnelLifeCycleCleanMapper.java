package com.huawei.cloudsop.anlyidn5gservice.pathinfer.dao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 已老化Tunnel数据生命周期清理
 * <p>
 *
 */
public interface TunnelLifeCycleCleanMapper {

    /**
     * 查询指定老化周期后老化的隧道的ResInsId
     *
     * @param tunnelLife 老化周期
     */
    List<String> selectExpiredTunnelData(long tunnelLife);

    /**
     * 按生命周期清理表数据
     *
     * @param tunnelLife 老化周期
     */
    void deleteExpiredTunnelPathData(long tunnelLife);

    /**
     * 遍历结束后清理表数据
     *
     * @param tunnelPathResInsId
     */
    void deleteExpiredTunnelHopData(@Param("tunnelPathIds") List<String> tunnelPathResInsId);

}
