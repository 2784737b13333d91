/*
 * Holds the parameters for one config query, which is either a filter or a list of ids. It also
 * holds the table name and the column list taken from a ConfigMysqlMetaInfo built from the given
 * ConfigMetaInfo. PmMysqlMapper.findConfigByEntityIds takes it as its parameter.
 */
package com.huawei.nce.analyzer.common.repository.mysql.persistence;

import com.huawei.nce.analyzer.common.model.metadata.ConfigMetaInfo;
import com.huawei.nce.analyzer.common.repository.mysql.ConfigMysqlMetaInfo;
import com.huawei.nce.analyzer.tinyf.model.processed.filter.TinyFQuerySQL;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ConfigConditionContext {
    private String configTableName;

    private List<String> columnNames;

    /**
     * filter for querying
     */
    private TinyFQuerySQL filter;

    /**
     * ids for querying
     */
    private List<String> ids;

    private ConfigMysqlMetaInfo configMysqlMetaInfo;

    /**
     * In this filter form ids stays null, and in the ids form filter stays null.
     */
    public ConfigConditionContext(TinyFQuerySQL filter, ConfigMetaInfo configMetaInfo) {
        this.filter = filter;
        this.configMysqlMetaInfo = new ConfigMysqlMetaInfo(configMetaInfo);
        this.configTableName = configMysqlMetaInfo.getTableName();
        // This constructor takes the columns from getColumnProperties, while the ids constructor
        // uses getColumnNames, so the two forms can carry different column lists.
        this.columnNames = configMysqlMetaInfo.getColumnProperties();
    }

    public ConfigConditionContext(Collection<String> ids, ConfigMetaInfo configMetaInfo) {
        // The ids are copied, so later changes to the caller's collection are not seen, and a null
        // collection throws NullPointerException here.
        this.ids = new ArrayList<>(ids);
        this.configMysqlMetaInfo = new ConfigMysqlMetaInfo(configMetaInfo);
        this.configTableName = configMysqlMetaInfo.getTableName();
        this.columnNames = configMysqlMetaInfo.getColumnNames();
    }

    public TinyFQuerySQL getFilter() {
        return filter;
    }

    public List<String> getIds() {
        return ids;
    }

    public String getConfigTableName() {
        return configTableName;
    }

    public List<String> getColumnNames() {
        return columnNames;
    }
}
