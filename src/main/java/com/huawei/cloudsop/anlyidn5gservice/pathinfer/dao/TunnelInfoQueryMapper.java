/*
 * MyBatis mapper for reading tunnel data: path ids by tunnel id and time, the hops of one path,
 * and path-to-hop links for a set of tunnels.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.dao;

import com.huawei.cloudsop.anlyidn5gservice.model.TunnelHop;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.PathAndHopLink;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.QueryTunnelPathParam;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TunnelInfoQueryMapper {
    /**
     * 根据tunnel-id查询
     *
     * @param queryTunnelPathParam
     * @return
     */
    List<String> queryTunnelPathIdByIdAndTime(QueryTunnelPathParam queryTunnelPathParam);

    /**
     * Takes the path's resource instance id as its only, unnamed parameter.
     */
    List<TunnelHop> queryTunnelHopById(String tunnelPathResInsId);

    /**
     * The list is bound under the name tunnelResIds for the mapped SQL.
     */
    List<PathAndHopLink> queryTableLinks(@Param("tunnelResIds") List<String> tunnelResIds);
}
