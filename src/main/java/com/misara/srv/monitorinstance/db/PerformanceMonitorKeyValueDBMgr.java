/*
 * Reads and updates entries of the performance monitor key/value table, fetching a mapper for the
 * fixed data source from the injected MapperManager on every call. Before an update is written, an
 * update time still at the default zero is replaced with the current time, so callers may leave it
 * unset.
 */
package com.misara.srv.monitorinstance.db;

import com.huawei.bsp.mybatis.session.MapperManager;
import com.huawei.cloudsop.performancemonitorservice.model.PerformanceMonitorKeyValueEntry;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PerformanceMonitorKeyValueDBMgr {
    /**
     * An update time equal to this value counts as unset.
     */
    public static final long UPDATE_TIME_DEFAULT_VALUE = 0L;

    private static final String DATA_SOURCE = "performancemonitordb";

    @Autowired
    private MapperManager mapper;

    /**
     * 根据key查询键值对
     *
     * @param key 键值
     * @return 键值util
     */
    public PerformanceMonitorKeyValueEntry getKeyValue(String key) {
        // The mapper is looked up on each call rather than kept in a field.
        PerformanceMonitorKeyValueMapper keyValueMapper = mapper.getMapper(
                PerformanceMonitorKeyValueMapper.class, DATA_SOURCE);
        return keyValueMapper.getKeyValue(key);
    }

    /**
     * 更新键值对
     *
     * @param keyValueEntry 键值对参数
     */
    public void updateKeyValue(PerformanceMonitorKeyValueEntry keyValueEntry) {
        // The passed entry itself is changed: a time of 0 becomes System.currentTimeMillis(), and
        // any nonzero time is written unchanged.
        if (UPDATE_TIME_DEFAULT_VALUE == keyValueEntry.getUpdateTime()) {
            keyValueEntry.setUpdateTime(System.currentTimeMillis());
        }
        PerformanceMonitorKeyValueMapper keyValueMapper = mapper.getMapper(
                PerformanceMonitorKeyValueMapper.class, DATA_SOURCE);
        keyValueMapper.updateKeyValue(keyValueEntry);
    }

    public MapperManager getMapper() {
        return mapper;
    }

    /**
     * Both methods read this field on each call, so a replaced manager is used from the next call
     * onward.
     */
    public void setMapper(MapperManager mapper) {
        this.mapper = mapper;
    }
}
