/*
 * Declares a MyBatis mapper for global configuration parameters, each held as a type, a key and a
 * value. It covers reads, an update and inserts.
 */
package com.huawei.nce.tools.networkdataingestionservice.dao.mapper;

import com.huawei.nce.tools.networkdataingestionservice.entity.po.GlobalConfigParamMapperEntityPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface GlobalConfigParamMapper {

    /**
     * The key is bound as paramkey, with a lowercase k, while the other methods here use paramKey.
     * This statement must use the lowercase spelling.
     */
    String selectConfigValue(@Param("type") String type, @Param("paramkey") String paramKey);

    GlobalConfigParamMapperEntityPO selectAllGlobalConfigParam(@Param("paramKey") String paramKey);

    /**
     * If this is mapped as an update, MyBatis turns the affected-row count into true only when it
     * is above zero.
     */
    boolean updateConfig(@Param("paramKey") String paramKey, @Param("paramValue") String paramValue);

    void insertConfig(@Param("type") String type, @Param("paramKey") String paramKey, @Param("paramValue") String paramValue);

    List<GlobalConfigParamMapperEntityPO> selectAllConfig();
}
