package com.huawei.cloudsop.anlyidn5gservice.dao;

import com.huawei.bsp.mybatis.session.MapperManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring-managed copy of the AbstractDao lookup logic. mapperMgr is field-injected, so calls made
 * before wiring fail with NullPointerException.
 */
@Component
public class CommonAbstractDao {
    @Autowired
    private MapperManager mapperMgr;

    /**
     * 获取对应的mapper
     *
     * @param type type
     * @param <T> <T>
     * @return T
     */
    public <T> T getMapper(Class<T> type) {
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
    public void setMapperMgr(MapperManager mapperMgr) {
        this.mapperMgr = mapperMgr;
    }
}
