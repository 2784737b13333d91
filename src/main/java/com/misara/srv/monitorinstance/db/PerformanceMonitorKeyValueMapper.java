package com.misara.srv.monitorinstance.db;

import com.huawei.cloudsop.performancemonitorservice.model.PerformanceMonitorKeyValueEntry;

import org.apache.ibatis.annotations.Param;

/**
 * 表 PERFORMANCE_MONITOR_KEY_VALUE 操作的 接口类
 */
public interface PerformanceMonitorKeyValueMapper {
    /**
     * 根据key查询键值对
     *
     * @param key 键值
     * @return 键值util
     */
    PerformanceMonitorKeyValueEntry getKeyValue(@Param("key") String key);

    /**
     * 更新键值对
     *
     * @param keyValueEntry 键值对参数
     */
    void updateKeyValue(PerformanceMonitorKeyValueEntry keyValueEntry);
}
