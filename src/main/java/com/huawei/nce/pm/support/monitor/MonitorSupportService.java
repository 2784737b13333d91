package com.huawei.nce.pm.support.monitor;

import java.util.Collections;
import java.util.List;

/**
 * 监控支持信息查询
 *
 */
public class MonitorSupportService {

    /**
     * 获取资源类型
     *
     * @return 资源类型
     */
    public List<String> getResourceTypes() {
        // The returned list is immutable and shared, so callers must copy it before adding
        // entries.
        return Collections.emptyList();
    }

    /**
     * 查询支持的指标组列表
     *
     * @param typeId 资源类型id
     * @return 指标组列表
     */
    public List<String> getGroups(String typeId) {
        return Collections.emptyList();
    }

    /**
     * 查询支持的指标组列表
     *
     * @param period 周期
     * @return 指标组列表
     */
    public List<String> getGroups(int period) {
        return Collections.emptyList();
    }
}
