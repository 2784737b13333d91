/*
 * Hands out typed mappers for the l2linkdiscoverydb database from an injected mapper manager.
 */
package com.huawei.puer.svc.iplinkdiscoveryservice.dao;

import com.huawei.bsp.mybatis.session.MapperManager;

public class AbstractDao {
    protected MapperManager mapperMgr;

    public <T> T getMapper(Class<T> type) {
        // Before setMapperMgr is called, every mapper lookup returns null rather than throwing.
        if (mapperMgr == null) {
            return null;
        }
        return mapperMgr.getMapper(type, DBConstant.DB_NAME);
    }

    public MapperManager getMapperMgr() {
        return mapperMgr;
    }

    public void setMapperMgr(MapperManager mapperMgr) {
        this.mapperMgr = mapperMgr;
    }
}
