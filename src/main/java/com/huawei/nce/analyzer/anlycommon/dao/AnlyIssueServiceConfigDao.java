/*
 * Looks up one configuration value by name in the default database and falls back to a
 * caller-supplied default.
 */
package com.huawei.nce.analyzer.anlycommon.dao;

import com.huawei.nce.analyzer.anlycommon.ServiceCommonDao;
import com.huawei.nce.analyzer.anlycommon.dao.mapper.AnlyIssueServiceConfigMapper;
import com.huawei.nce.analyzer.anlycommon.dao.module.ConfigMap;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.binding.BindingException;
import org.springframework.stereotype.Repository;

/**
 * 数据库操作，配置表
 *
 */
@Repository
public class AnlyIssueServiceConfigDao extends ServiceCommonDao {
    private static final Logger LOGGER = LoggerFactory.getLogger(AnlyIssueServiceConfigDao.class);

    /**
     * 根据配置项名称查询配置项值
     * @param configName 配置项名
     * @param valueDefault 配置项默认值
     * @return 配置项值，查询不到或为空时返回默认值
     */
    public String queryConfigByName(String configName, String valueDefault) {
        try {
            // Several rows may match one name; only the first row's value is used, and an empty or
            // null value also yields the default.
            List<ConfigMap> result = this.getMapper(AnlyIssueServiceConfigMapper.class).findConfigsByName(configName);
            if (CollectionUtils.isNotEmpty(result)) {
                String value = result.get(0).getValue();
                return StringUtils.isEmpty(value) ? valueDefault : value;
            }
        } catch (BindingException e) {
            LOGGER.error("Query config error cause binding param error");
        }
        return valueDefault;
    }
}
