/*
 * Reads the NetStream TopN configuration rows from performancemonitordb through
 * NetStreamTopNConfigMapper, using a MapperManager supplied by setter injection.
 */
package com.misara.srv.monitorinstance.proxy;

import com.huawei.bsp.mybatis.session.MapperManager;
import com.misara.srv.monitorinstance.db.NetStreamTopNConfigMapper;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class NetStreamTopNConfigProxy {
    private static final String DATA_BASE_NAME = "performancemonitordb";

    private MapperManager mapper;

    public NetStreamTopNConfigProxy() {
    }

    @Autowired
    public void setMapper(MapperManager mapper) {
        this.mapper = mapper;
    }

    private <T> T getMapper(Class<T> t) {
        // Returns null while no MapperManager has been injected.
        return this.mapper != null ? this.mapper.getMapper(t, DATA_BASE_NAME) : null;
    }

    public List<Map<String, Object>> queryTopNCofigs() {
        // requireNonNull turns a missing mapper into a NullPointerException here, before the query
        // method is called.
        return Objects.requireNonNull(this.getMapper(NetStreamTopNConfigMapper.class)).queryTopNCofigs();
    }
}
