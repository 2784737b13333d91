/*
 * Hands out MyBatis mappers bound to the anlydiagnoseservicedb data source through the injected
 * MapperManager, cast unchecked to the caller's type.
 */
package com.huawei.nce.anlydiagnoseservice.common;

import com.huawei.bsp.mybatis.session.MapperManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ServiceCommonDao {
    @Autowired
    private MapperManager mapperMgr;

    public <T> T getMapper(Class<? extends T> type) {
        return (T) mapperMgr.getMapper(type, "anlydiagnoseservicedb");
    }
}
