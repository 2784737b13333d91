/*
 * Declares the MyBatis mapper whose read, count, existence and write statements DataSourceDao
 * forwards to.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datasouceservice.dao.mapper;

import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datasouceservice.vo.DataSource;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 数据源
 */
public interface DataSourceMapper {
    /**
     * Only this method and getDataSourceCount name their parameters; the single-argument methods
     * rely on MyBatis binding their one parameter.
     */
    List<DataSource> getDataSource(@Param("sourceName") String sourceName, @Param("offset") int offset,
                                   @Param("limit") int limit);

    DataSource queryDataSourceById(String dataSourceId);

    DataSource queryDataSourceByName(String sourceName);

    int createDataSource(DataSource dataSource);

    void updateDataSource(DataSource dataSource);

    void deletaDataSource(String dataSourceId);

    int getDataSourceCount(@Param("sourceName") String sourceName);

    int existDataSource(String sourceName);

    int existDataSourceById(String dataSourceId);

    List<DataSource> getDataSources();
}
