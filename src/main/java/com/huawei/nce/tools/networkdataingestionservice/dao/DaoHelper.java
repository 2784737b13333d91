package com.huawei.nce.tools.networkdataingestionservice.dao;

import com.huawei.bsp.mybatis.session.MapperManager;
import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectTaskItemMapper;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("dataserviceDaoHelper")
public final class DaoHelper {
    /**
     * 实例
     */
    private static DaoHelper instance = new DaoHelper();

    /**
     * The field stays null until Spring injects it, and getMapper dereferences it without a check.
     */
    @Autowired
    private MapperManager mapperMgr;

    private DaoHelper() {
    }

    /**
     * 获取MapperManager
     * @return {@link MapperManager}
     */
    public MapperManager getMapperMgr() {
        return mapperMgr;
    }

    /**
     * 获取DaoHelper
     * @return {@link DaoHelper}
     */
    public static DaoHelper getInstance() {
        // Every DAO in this package reaches the database through this single static instance.
        return instance;
    }

    /**
     * 装载时初始化
     */
    @PostConstruct
    public void init() {
        instance = this;
        // The batch inserts and updates of collect task items run this mapper's statements by id,
        // so its statements must be loaded before any of its methods is called.
        getMapper(CollectTaskItemMapper.class);
    }

    /**
     * 获取Mapper
     * @param type 类型
     * @param <T> 泛型
     * @return {@link T}
     */
    public <T> T getMapper(Class<T> type) {
        // Every mapper is bound to the database named in DBConstant.DB_NAME.
        return mapperMgr.getMapper(type, DBConstant.DB_NAME);
    }
}
