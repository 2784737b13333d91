/*
 * Hands out mapper instances from the injected MapperManager, always bound to the same fixed
 * source key, for subclass data-access classes.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.impl;

import com.huawei.bsp.mybatis.session.MapperManager;

/**
 * . 获取sqlSession的基类
 */

public class AbstractDao {
    /**
     * sqlSession管理类
     */
    protected MapperManager mapperMgr;

    /**
     * mapperMgr must be set through setMapperMgr first, or this call throws NullPointerException.
     */
    public <T> T getMapper(Class<T> type) {
        return mapperMgr.getMapper(type, "puerbaseinv");
    }

    public MapperManager getMapperMgr() {
        return mapperMgr;
    }

    public void setMapperMgr(MapperManager mapperMgr) {
        this.mapperMgr = mapperMgr;
    }
}
