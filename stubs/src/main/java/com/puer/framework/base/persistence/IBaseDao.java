/*
 * Stand-in for the service framework's IBaseDao: the base of a MyBatis DAO, handing out mappers
 * from the program's MapperManager (set by Spring, or through setMapperManager).
 */
package com.puer.framework.base.persistence;

import com.huawei.bsp.mybatis.session.MapperManager;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class IBaseDao<T> {
    private MapperManager mapperManager;

    @Autowired
    public void setMapperManager(MapperManager mapperManager) {
        this.mapperManager = mapperManager;
    }

    protected T getMapper(Class<T> type) {
        if (mapperManager == null) {
            throw new IllegalStateException("no MapperManager set for " + getClass().getName());
        }
        return mapperManager.getMapper(type);
    }
}
