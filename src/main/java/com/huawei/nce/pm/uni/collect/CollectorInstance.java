package com.huawei.nce.pm.uni.collect;

import com.huawei.nce.pm.model.MonitorInstance;

/**
 * 采集实例
 */
public class CollectorInstance extends MonitorInstance {
}
