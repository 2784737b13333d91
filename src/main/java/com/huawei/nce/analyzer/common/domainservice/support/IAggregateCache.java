package com.huawei.nce.analyzer.common.domainservice.support;

import com.huawei.nce.analyzer.common.model.base.Measurable;

import java.util.List;
import java.util.Map;

/**
 * Cache for a family of aggregate root types. Implementations must be Spring beans to be
 * registered, and need a no-arg constructor because each context creates its own instance.
 */
interface IAggregateCache {
    /**
     * 获取指定类型，具有指定ids的对象
     *
     * @param aggregateRootSimpleName
     *            如LogicalPort
     * @param ids
     *            ids
     * @return the key is Id string.
     */
    <T extends Measurable> Map<String, T> get(String aggregateRootSimpleName, List<String> ids);

    /**
     * 缓存并返回与传入id相同的domain object
     *
     * @param aggregateRoot
     *            aggregateRoot
     * @param onlyIfAbsent
     *            whether only update if old value is absent
     * @return the cached object with the same id
     */
    <T extends Measurable> T cacheAndGet(T aggregateRoot, boolean onlyIfAbsent);

    /**
     * 本缓存支持的聚合根类名（简单类名，不包括package）
     *
     * @return 支持的聚合根类名列表
     */
    List<String> supportAggregateRootNames();

}
