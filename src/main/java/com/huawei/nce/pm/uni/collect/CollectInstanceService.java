package com.huawei.nce.pm.uni.collect;

import java.util.List;

/**
 * 采集实例创建服务
 */
public interface CollectInstanceService {
    /**
     * 创建服务
     *
     * @param collectInstances 采集实例
     * @return 创建结果
     */
    List<CollectResultDetail> createInstances(List<CollectorInstance> collectInstances);
}
