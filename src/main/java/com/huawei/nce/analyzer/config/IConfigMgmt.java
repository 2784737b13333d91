package com.huawei.nce.analyzer.config;

import com.huawei.nce.analyzer.common.repository.mysql.persistence.ConfigConditionContext;
import com.huawei.nce.analyzer.common.repository.pm.ConfigPm;

import java.util.List;
import java.util.Map;

/**
 * 纳管对象配置管理Dao
 *
 */
public interface IConfigMgmt {
    /**
     * 客户配置的主数据
     * @param configs 配置信息
     * @return 实体id,后端生成
     */
    String createConfig(List<ConfigPm> configs);

    /**
     * 修改主数据
     * @param configs 修改后的配置
     */
    void modifyConfig(List<ConfigPm> configs);

    /**
     * 删除主数据
     * @param configs 待删除的配置
     */
    void deleteConfig(List<ConfigPm> configs);

    /**
     * 按配置id和entityId查询主数据
     * @param configConditionContext 过滤条件
     * @return 满足条件的配置
     */
    List<Map<String, Object>> findConfigByEntityIds(ConfigConditionContext configConditionContext);
}
