/*
 * MyBatis mapper that lists, clears and adds IP strings grouped under one integer type.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DualIPMapper {
    List<String> getIpByType(@Param("type") int type);

    int remove(@Param("type") int type);

    /**
     * Binds both type and ip by name, so the statement can refer to each.
     */
    int insert(@Param("type") int type, @Param("ip") String ip);
}
