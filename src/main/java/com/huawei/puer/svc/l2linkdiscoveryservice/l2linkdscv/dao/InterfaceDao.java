/*
 * Holds a mapper manager and a data source name, both supplied through the setters, and hands out
 * an InterfaceMapper bound to that data source. Both setters must run before getInterfaceMapper.
 * The mapper is looked up on every call rather than cached.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao;

import com.huawei.bsp.mybatis.session.MapperManager;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper.InterfaceMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InterfaceDao {

    private static final Logger LOGGER = LoggerFactory.getLogger(InterfaceDao.class);

    private String dataSource;

    private MapperManager mapper;

    public InterfaceMapper getInterfaceMapper() {
        return mapper.getMapper(InterfaceMapper.class, dataSource);
    }

    public String getDataSource() {
        return dataSource;
    }

    public MapperManager getMapper() {
        return mapper;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setMapper(MapperManager mapper) {
        this.mapper = mapper;
    }
}
