package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao;

import com.huawei.bsp.mybatis.session.MapperManager;

/**
 * Base DAO whose mappers always come from DBConstant.DB_NAME. setMapperMgr must be called before
 * getMapper.
 */
public class AbstractDao {

    protected MapperManager        mapperMgr;

    /**
     * 获取mapper实例.
     * 
     * @param mapperClass mapper.class
     * @param <T> mapper.class
     * @return mapper实例
     */
    public <T> T getMapper(Class<T> mapperClass) {
        return mapperMgr.getMapper(mapperClass, DBConstant.DB_NAME);
    }
    /**
     * 获取MapperMgr.
     * 
     * @return MapperManager
     */
    public MapperManager getMapperMgr() {
        return mapperMgr;
    }

    /**
     * 设置MapperMgr.
     * 
     * @param mapperMgr MapperManager
     */
    public void setMapperMgr(MapperManager mapperMgr) {
        this.mapperMgr = mapperMgr;
    }

}
