/*
 * Wraps the injected mapper manager so that each access first points it at this proxy's data
 * source, which defaults to "trafficinvcollectordb".
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.common;

import com.huawei.bsp.mybatis.session.MapperManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TrafficInvColdbDbMapperProxy {

    private MapperManager mapperMgr;

    private String dataSource = "trafficinvcollectordb";

    /**
     * 此方法根据mapper获取对象提供给mybatis相应的实现类
     *
     * @param mapInf 需要获取实现的接口
     * @param <T> 接口类的父类
     * @return 返回操作的对象
     */
    public <T> T getMapper(Class<T> mapInf) {
        // Set on every call rather than once, so a changed dataSource takes effect on the next
        // access.
        mapperMgr.setDatasource(dataSource);
        return mapperMgr.getMapper(mapInf);
    }

    /**
     * 获取数据库管理对象
     *
     * @return mapgermanager对象
     */
    public MapperManager getMapperMgr() {
        mapperMgr.setDatasource(dataSource);
        return mapperMgr;
    }

    @Autowired
    public void setMapperMgr(MapperManager mapperMgr) {
        this.mapperMgr = mapperMgr;
    }

    /**
     * Does not touch the manager now; the new name is applied on the next getMapper or
     * getMapperMgr call.
     */
    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }
}
