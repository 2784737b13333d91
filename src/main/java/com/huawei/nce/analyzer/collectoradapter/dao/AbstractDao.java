/*
 * Base class for the DAOs: it holds the MyBatis MapperManager that Spring injects through the
 * setter and hands out mappers bound to a named database. The manager is null until injection.
 */
package com.huawei.nce.analyzer.collectoradapter.dao;

import com.huawei.bsp.mybatis.session.MapperManager;

import org.springframework.beans.factory.annotation.Autowired;

public class AbstractDao {
    protected MapperManager mapperMgr;

    public <T> T getMapper(Class<T> type, String dbName) {
        return mapperMgr.getMapper(type, dbName);
    }

    @Autowired
    public void setMapperMgr(MapperManager mapperMgr) {
        this.mapperMgr = mapperMgr;
    }

    public MapperManager getMapperMgr() {
        return mapperMgr;
    }
}
