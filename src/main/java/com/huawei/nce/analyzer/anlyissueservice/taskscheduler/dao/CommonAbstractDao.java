/*
 * Base for the scheduler DAOs: resolves mapper interfaces from the injected MapperManager, always
 * against the database named "anlyissueservicedb".
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao;

import com.huawei.bsp.mybatis.session.MapperManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Common use method
 */
@Component
public class CommonAbstractDao {

    @Autowired
    private MapperManager mapperMgr;

    /**
     * Subclasses call this for each operation instead of keeping mapper references.
     */
    public <T> T getMapper(Class<T> type) {
        return mapperMgr.getMapper(type, "anlyissueservicedb");
    }

    public MapperManager getMapperMgr() {
        return mapperMgr;
    }

    public void setMapperMgr(MapperManager mapperMgr) {
        this.mapperMgr = mapperMgr;
    }
}
