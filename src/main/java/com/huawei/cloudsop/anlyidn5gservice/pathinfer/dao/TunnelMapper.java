/*
 * MyBatis mapper returning tunnel ids selected by the node id and interface index fields of a
 * TunnelIdQueryVo.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.dao;

import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelIdQueryVo;

import java.util.List;

public interface TunnelMapper {
    List<String> selectTunnelIdsByNodeIdAndIfIndex(TunnelIdQueryVo queryVo);
}
