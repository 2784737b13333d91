/*
 * Base class that gives threshold DAOs their MyBatis mappers. Spring injects a MapperManager
 * through the autowired setter, and getMapper asks it for the requested mapper type bound to the
 * database named by DBConstant.DB_ALARM_THRESHOLD.
 */
package com.huawei.nce.analyzer.alarmmgmt.db.dao;

import com.huawei.bsp.mybatis.session.MapperManager;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * mybatis配置基类
 * <p>
 */

public class ThresholdAbstractDao {
    protected MapperManager mapperMgr;

    /**
     * 获取 mybatis Mapper 类
     *
     * @param type mapper类
     * @param <T> 类型
     * @return mapper类
     */
    protected <T> T getMapper(Class<T> type) {
        // Fails fast with IllegalArgumentException when called before injection.
        if (mapperMgr == null) {
            throw new IllegalArgumentException("The MapperManager is null. Not be getMapper()");
        }

        return mapperMgr.getMapper(type, DBConstant.DB_ALARM_THRESHOLD);
    }

    public MapperManager getMapperMgr() {
        return mapperMgr;
    }

    @Autowired
    public void setMapperMgr(MapperManager mapperMgr) {
        this.mapperMgr = mapperMgr;
    }
}
