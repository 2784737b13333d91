/*
 * MyBatis mapper for the tunnel path table. It covers bulk inserts, lookups by tunnel id and time,
 * aging-flag updates after full and partial collections, and paged reads for a global refresh. The
 * paged read binds skipCount as offset and maxResultCount as pageSize, so skipCount 200 with
 * maxResultCount 100 goes to the SQL as offset 200, pageSize 100.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.dao;

import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.QueryTunnelPathParam;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelInfoSrcDto;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelPathEntity;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * tunnel_path主表的操作
 *
 */
public interface TunnelPathMapper {
    /**
     * tunnel-path主表resInsId全量查询
     *
     * @return
     */
    List<String> selectResInsId();

    /**
     * 按隧道id与时间查询
     *
     * @param queryTunnelPathParam
     * @return
     */
    List<TunnelPathEntity> selectByAcTunnelResId(QueryTunnelPathParam queryTunnelPathParam);

    /**
     * tunnel-path表的批量入库
     *
     * @param resultPathList
     */
    void insertTunnelPath(List<TunnelPathEntity> resultPathList);

    /**
     * Takes no parameter, so no caller-supplied filter narrows the result.
     */
    List<TunnelPathEntity> getTunnelPathAllInfo();

    /**
     * 全量订阅老化时更新老化标志
     *
     * @param fullCollectionTime
     */
    void updateFullTunnelPathOld(@Param("endTime") long fullCollectionTime);

    /**
     * 刷新老化标记
     *
     * @param list
     */
    void updatePartTunnelPathOld(List<TunnelInfoSrcDto> list);

    /**
     * 全局刷屏
     *
     * @param successPollTime
     * @return
     */
    Map<String, Integer> selectCount(long successPollTime);

    /**
     * 全局刷屏
     *
     * @param successPollTime
     * @param skipCount
     * @param maxResultCount
     * @return
     */
    List<Map<String, Object>> selectResUuId(@Param("endTime") long successPollTime,
                                            @Param("offset") int skipCount, @Param("pageSize") int maxResultCount);

    /**
     * The list parameter is unnamed, so the mapped SQL reaches it by MyBatis's default collection
     * name.
     */
    List<Map<String, Object>> selectResUuIdByTunnelId(List<TunnelInfoSrcDto> tunnelChPathInfo);

    /**
     * Uses the same tunnel id and time query object as selectByAcTunnelResId.
     */
    List<TunnelPathEntity> getTunnelResIdIsNull(QueryTunnelPathParam queryTunnelPathParam);

    /**
     * MyBatis turns the affected row count into true when it is above zero.
     */
    boolean updateTunnelIDByTunnelResId(List<TunnelPathEntity> tunnels);
}
