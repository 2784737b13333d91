/*
 * Implements the configuration DAO by turning each ConfigPm into a PmUpdateConfigInfo for its
 * table and passing it to the PmMysqlMapper obtained through the inherited getMapper. Create,
 * modify and delete follow one pattern: for each config, build the change info from the config's
 * table name and property change items, render the statement for the matching mapper id through
 * SQLPrinter, print it, then run it. Configs are handled one at a time in list order, one
 * statement per config. The find method hands its condition straight to the mapper and returns the
 * rows it gives back.
 */
package com.huawei.nce.analyzer.config.dao;

import com.huawei.sqm.platform.SQLPrinter;
import com.huawei.nce.analyzer.common.repository.mysql.persistence.ConfigConditionContext;
import com.huawei.nce.analyzer.common.repository.mysql.persistence.PmMysqlMapper;
import com.huawei.nce.analyzer.common.repository.mysql.persistence.PmUpdateConfigInfo;
import com.huawei.nce.analyzer.common.repository.pm.ConfigPm;
import com.huawei.nce.analyzer.config.IConfigMgmt;
import com.huawei.nce.analyzer.inventory.query.dao.InvAbstractDao;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 配置项接口层数据接口实现
 *
 */
@Repository
public class ConfigMgmtDao extends InvAbstractDao implements IConfigMgmt {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigMgmtDao.class);

    /**
     * Returns an empty string rather than an id; no id is produced by this method.
     */
    @Override
    public String createConfig(List<ConfigPm> configPms) {
        // 存储表
        PmMysqlMapper mapper = getMapper(PmMysqlMapper.class);
        // An empty list runs nothing; an exception from one statement ends the loop, and
        // statements for earlier configs have already been issued.
        for (ConfigPm configPm : configPms) {
            PmUpdateConfigInfo changeInfo = new PmUpdateConfigInfo(configPm.getConfigTableName());
            changeInfo.addPropertyChangemItems(configPm.getConfigPropertyChangeItem());
            // The statement id string must name the same mapper method called below, so the
            // printed SQL is the one that runs; renaming the mapper method means updating this
            // string too.
            LOGGER.info(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(), "com.huawei.nce.analyzer.common.repository.mysql.persistence.PmMysqlMapper.createConfigs", changeInfo));
            System.out.println(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(), "com.huawei.nce.analyzer.common.repository.mysql.persistence.PmMysqlMapper.createConfigs", changeInfo));
            mapper.createConfigs(changeInfo);
        }
        // resId由后端生成
        return "";
    }

    @Override
    public void modifyConfig(List<ConfigPm> modifyConfigs) {
        PmMysqlMapper mapper = getMapper(PmMysqlMapper.class);
        // Same per-config order and failure behaviour as createConfig, using the updateConfig
        // statement.
        for (ConfigPm configPm : modifyConfigs) {
            PmUpdateConfigInfo changeInfo = new PmUpdateConfigInfo(configPm.getConfigTableName());
            changeInfo.addPropertyChangemItems(configPm.getConfigPropertyChangeItem());
            LOGGER.info(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(), "com.huawei.nce.analyzer.common.repository.mysql.persistence.PmMysqlMapper.updateConfig", changeInfo));
            System.out.println(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(), "com.huawei.nce.analyzer.common.repository.mysql.persistence.PmMysqlMapper.updateConfig", changeInfo));
            mapper.updateConfig(changeInfo);
        }
    }

    @Override
    public void deleteConfig(List<ConfigPm> deleteConfigs) {
        PmMysqlMapper mapper = getMapper(PmMysqlMapper.class);
        // Same per-config pattern again, using the deleteConfigs statement; each ConfigPm's change
        // items go into the delete statement.
        for (ConfigPm configPm : deleteConfigs) {
            PmUpdateConfigInfo changeInfo = new PmUpdateConfigInfo(configPm.getConfigTableName());
            changeInfo.addPropertyChangemItems(configPm.getConfigPropertyChangeItem());
            LOGGER.info(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(), "com.huawei.nce.analyzer.common.repository.mysql.persistence.PmMysqlMapper.deleteConfigs", changeInfo));
            System.out.println(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(), "com.huawei.nce.analyzer.common.repository.mysql.persistence.PmMysqlMapper.deleteConfigs", changeInfo));
            mapper.deleteConfigs(changeInfo);
        }
    }

    @Override
    public List<Map<String, Object>> findConfigByEntityIds(ConfigConditionContext configConditionContext) {
        PmMysqlMapper mapper = getMapper(PmMysqlMapper.class);
        // The rendered query goes to standard output only; unlike the write methods, nothing is
        // sent to LOGGER here.
        System.out.println(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                "com.huawei.nce.analyzer.common.repository.mysql.persistence.PmMysqlMapper.findConfigByEntityIds",
                configConditionContext));
        return mapper.findConfigByEntityIds(configConditionContext);
    }
}
