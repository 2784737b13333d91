/*
 * Declares the MyBatis mapper methods that create metric, command and config tables and add
 * indexes to metric, command, config and inventory tables. @Param gives each argument the name by
 * which its bound SQL statement refers to it.
 */
package com.huawei.nce.analyzer.common.repository.mysql.persistence;

import com.huawei.nce.analyzer.common.repository.mysql.ConfigMysqlMetaInfo;

import org.apache.ibatis.annotations.Param;

public interface PmTableMapper {

    /**
     * 创建metric表
     *
     * @param metricTableName 表名
     */
    void createMetricTables(@Param("metricTableName") String metricTableName);

    /**
     * 创建metric表索引
     *
     * @param metricTableName 表名
     */
    void createMetricTablesIndex(@Param("metricTableName") String metricTableName);

    /**
     * 创建command表
     *
     * @param commandTableName 表名
     */
    void createCommandTables(@Param("commandTableName") String commandTableName);

    /**
     * 创建command表索引
     *
     * @param commandTableName 表名
     */
    void createCommandTablesIndex(@Param("commandTableName") String commandTableName);

    /**
     * 创建inv表索引
     *
     * @param indexName   索引名
     * @param indexDetail 索引详情
     */
    void createInvTablesIndex(@Param("indexName") String indexName, @Param("indexDetail") String indexDetail);

    /**
     * Creates a config table described by the given ConfigMysqlMetaInfo, exposed to the statement
     * as configMysqlMetaInfo.
     */
    void createConfigTables(@Param("configMysqlMetaInfo") ConfigMysqlMetaInfo configMysqlMetaInfo);

    /**
     * Adds indexes to the config table described by the given ConfigMysqlMetaInfo.
     */
    void createConfigTablesIndex(@Param("configMysqlMetaInfo") ConfigMysqlMetaInfo configMysqlMetaInfo);
}
