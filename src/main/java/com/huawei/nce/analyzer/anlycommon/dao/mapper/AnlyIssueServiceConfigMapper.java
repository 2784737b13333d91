package com.huawei.nce.analyzer.anlycommon.dao.mapper;

import com.huawei.nce.analyzer.anlycommon.dao.module.ConfigMap;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 数据库操作，配置表
 *
 */
public interface AnlyIssueServiceConfigMapper {
    /**
     * 根据name查询配置项(可能有多个，多个区别在namespace)。
     *
     * @param name 配置项名
     * @return 配置项列表
     */
    List<ConfigMap> findConfigsByName(@Param("name") String name);
}
