/*
 * MyBatis mapper for string key-value rows that can be read, removed and added by key.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface KVMapper {
    /**
     * Returns a list, so one key can yield several values.
     */
    List<String> get(@Param("k") String key);

    int remove(@Param("k") String key);

    int insert(@Param("k") String key, @Param("v") String value);
}
