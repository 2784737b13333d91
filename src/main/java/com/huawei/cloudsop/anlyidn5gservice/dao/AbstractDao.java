/*
 * Gives subclasses mappers bound to the service database through a MapperManager that Spring
 * injects via the setter. getMapper depends on that injection having happened, because it calls
 * mapperMgr directly.
 */
package com.huawei.cloudsop.anlyidn5gservice.dao;

import com.huawei.bsp.mybatis.session.MapperManager;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractDao {
    /**
     * mapperMgr
     */
    protected MapperManager mapperMgr;

    /**
     * 获取对应的mapper
     *
     * @param type mapper类型
     * @return mapper
     */
    public <T> T getMapper(Class<T> type) {
        // Every lookup uses DBConstant.DB_NAME, so a subclass cannot reach another database
        // through this method.
        return mapperMgr.getMapper(type, DBConstant.DB_NAME);
    }

    /**
     * getMapperMgr
     *
     * @return MapperManager
     */
    public MapperManager getMapperMgr() {
        return mapperMgr;
    }

    /**
     * setMapperMgr
     *
     * @param mapperMgr mapperMgr
     */
    @Autowired
    public void setMapperMgr(MapperManager mapperMgr) {
        this.mapperMgr = mapperMgr;
    }
}
