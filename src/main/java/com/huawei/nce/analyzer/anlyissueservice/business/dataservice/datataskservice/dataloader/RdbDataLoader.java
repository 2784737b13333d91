/*
 * Spring component that hands out mapper instances from the injected MapperManager. Every mapper
 * is bound to the same database name, anlyissueservicedb, so callers only choose the mapper
 * interface.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dataloader;

import com.huawei.bsp.mybatis.session.MapperManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RdbDataLoader extends BaseDataLoader {
    @Autowired
    private MapperManager mapperMgr;

    /**
     * 根据MapperManager获取指定的Mapper
     *
     * @param clazz mapper 接口
     * @param <T>   mapper
     * @return mapper 具体实例
     */
    public <T> T getMapper(Class<T> clazz) {
        // The cast is unchecked: the clazz argument alone decides T, and the database name is
        // fixed, so callers cannot reach another store through this loader.
        return (T) mapperMgr.getMapper(clazz,
                "anlyissueservicedb");
    }
}
