/*
 * Contract for converting a list of monitoring instances into the collector instances for one
 * module.
 */
package com.huawei.nce.pm.uni.adaptor.transfer.mapper;

import com.huawei.nce.pm.model.UniMonitorInstance;
import com.huawei.nce.pm.uni.collect.CollectorInstance;

import java.util.List;

/**
 * 监控实例到采集实例的映射器
 */
public interface MonitorToCollectMapper {
    List<CollectorInstance> mapper(List<UniMonitorInstance> monitorInstance);
}
