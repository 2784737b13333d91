/*
 * Base for DAOs that obtain mappers from an injected MapperManager, with every mapper bound to one
 * fixed database name.
 */
package com.huawei.nce.analyzer.task;

import com.huawei.bsp.mybatis.session.MapperManager;

import org.springframework.beans.factory.annotation.Autowired;

public class TaskAbstractDao {
    private static final String DB_NAME = "analyzerinstancedb";

    @Autowired
    protected MapperManager mapperMgr;

    protected <T> T getMapper(final Class<T> mapperClz) {
        // Fails fast when neither injection nor the setter has supplied a manager, so subclasses
        // get this exception instead of a null dereference.
        if (this.mapperMgr == null) {
            throw new IllegalArgumentException("The MapperManager is null. Not be getMapper()");
        }
        return this.mapperMgr.getMapper(mapperClz, DB_NAME);
    }

    public MapperManager getMapperMgr() {
        return this.mapperMgr;
    }

    public void setMapperMgr(MapperManager mapperMgr) {
        this.mapperMgr = mapperMgr;
    }
}
