/*
 * Keeps one eagerly built instance behind getInstance; getMapper asks the stored MapperManager for
 * a mapper of the given type under the current dbName.
 */
package com.huawei.nce.collector.common.persistence;

import com.huawei.bsp.mybatis.session.MapperManager;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 获取数据库对象的工具类，设计为SINGLETON。
 * 通过它，可以切换数据库，也可以获得mapper对应的MYBATIS数据操作对象
 */
public final class DaoHelper {
    private static DaoHelper instance = new DaoHelper();

    @Autowired
    private MapperManager mapperMgr;


    private String dbName;


    private DaoHelper() {

    }

    public static DaoHelper getInstance() {
        return instance;
    }

    @PostConstruct
    public void init() {

    }

    /**
     * Casts the manager's result to T without a check; mapperMgr must be set first, by injection
     * or setMapperMgr, or this throws NullPointerException, and a null dbName is passed on as is.
     */
    public <T> T getMapper(Class<T> type) {
        return (T) mapperMgr.getMapper(type, dbName);
    }

    public String getDbName() {
        return dbName;
    }

    public MapperManager getMapperMgr() {
        return mapperMgr;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public void setMapperMgr(MapperManager mapperMgr) {
        this.mapperMgr = mapperMgr;
    }
}
