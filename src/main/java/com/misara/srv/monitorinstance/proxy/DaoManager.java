/*
 * Holds one MapperManager in a static field so that code reaching DaoManager through getInstance
 * can get mappers bound to the trafficinvcollectordb database. Spring fills that field through the
 * instance setter setMapper; until then getMapper(Class) throws NullPointerException.
 */
package com.misara.srv.monitorinstance.proxy;

import com.huawei.bsp.mybatis.session.MapperManager;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * MapperManager实例
 */
@Component
public final class DaoManager {
    private static final String DB_NAME = "trafficinvcollectordb";

    private static DaoManager instance = new DaoManager();

    private static MapperManager mapper;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        return instance;
    }

    @PostConstruct
    public void init() {
    }

    public <T> T getMapper(Class<T> t) {
        return mapper.getMapper(t, DB_NAME);
    }

    public MapperManager getMapper() {
        return mapper;
    }


    /**
     * Spring calls this on its managed bean; writing the static field makes the manager visible to
     * every DaoManager object, including the one from getInstance.
     */
    @Autowired
    public void setMapper(MapperManager mapper) {
        setStaticMapper(mapper);
    }


    private static void setStaticMapper(MapperManager mapper) {
        DaoManager.mapper = mapper;
    }
}
