/*
 * Forwards each data source call to DataSourceMapper, fetched through getMapper on every call, and
 * returns its result unchanged. It adds no validation, so DataSourceService checks names, ids and
 * existence before reaching it.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datasouceservice.dao;

import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datasouceservice.dao.mapper.DataSourceMapper;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datasouceservice.vo.DataSource;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.CommonAbstractDao;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * 数据源
 */
@Component
public class DataSourceDao extends CommonAbstractDao {

    /**
     * offset and limit pass through unchanged; DataSourceService computes offset as (pageNo - 1) *
     * pageSize, so page 3 of size 10 becomes offset 20, limit 10.
     */
    public List<DataSource> getDataSource(String sourceName, int offset, int limit) {
        return getMapper(DataSourceMapper.class).getDataSource(sourceName, offset, limit);
    }

    public DataSource queryDataSourceById(String dataSourceId) {
        return getMapper(DataSourceMapper.class).queryDataSourceById(dataSourceId);
    }

    public DataSource queryDataSourceByName(String sourceName) {
        return getMapper(DataSourceMapper.class).queryDataSourceByName(sourceName);
    }

    /**
     * Returns the mapper's int result, which DataSourceService reads as a failed insert when it is
     * zero.
     */
    public int createDataSource(DataSource dataSource) {
        return getMapper(DataSourceMapper.class).createDataSource(dataSource);
    }

    public void updateDataSource(DataSource dataSource) {
        getMapper(DataSourceMapper.class).updateDataSource(dataSource);
    }

    public void deleteDataSource(String dataSourceId) {
        // Calls the mapper method by its declared name deletaDataSource, so renaming it on one
        // side means renaming it on the other.
        getMapper(DataSourceMapper.class).deletaDataSource(dataSourceId);
    }

    public int getDataSourceCount(String sourceName) {
        return getMapper(DataSourceMapper.class).getDataSourceCount(sourceName);
    }

    /**
     * Returns a count rather than a boolean; DataSourceService reads any value above zero as the
     * name being taken.
     */
    public int existDataSource(String sourceName){
        return getMapper(DataSourceMapper.class).existDataSource(sourceName);
    }

    public int existDataSourceById(String dataSourceId){
        return getMapper(DataSourceMapper.class).existDataSourceById(dataSourceId);
    }

    /**
     * Takes no filter or paging, unlike getDataSource, so it returns every row the mapper's
     * statement selects.
     */
    public List<DataSource> getDataSources(){
        return getMapper(DataSourceMapper.class).getDataSources();
    }
}
