/*
 * Finds, at startup, every IAggregateCache bean in the Spring context and records which class
 * handles each aggregate root simple name. AggregateContext later asks for a cache by name and
 * gets a new instance of that class, so each context has its own cache state and the Spring beans
 * are used only to learn the names and classes.
 */
package com.huawei.nce.analyzer.common.domainservice.support;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AggregateCacheRegister {
    // aggregate root simple name to cache class
    private final Map<String, Class<? extends IAggregateCache>> objectName2CacheClazzes = new HashMap<>();

    @Autowired
    public void setAggregateCaches(List<IAggregateCache> aggregateCaches) {
        for (IAggregateCache aggregateCache : aggregateCaches) {
            List<String> supportAggregateRootNames = aggregateCache.supportAggregateRootNames();
            @SuppressWarnings("unchecked")
            Class<? extends IAggregateCache> aggregateRootCacheClazz = (Class<? extends IAggregateCache>) aggregateCache
                    .getClass();
            for (String supportAggregateRootName : supportAggregateRootNames) {
                this.objectName2CacheClazzes.put(supportAggregateRootName, aggregateRootCacheClazz);
            }
        }
    }

    /**
     * newInstance creates a new object on each call through the class's no-argument constructor
     * and returns null for an unregistered name. Constructor failures surface as the declared
     * reflection exceptions, which AggregateContext wraps.
     */
    IAggregateCache getCache(String aggregateRootSimpleName) throws InstantiationException, IllegalAccessException {
        Class<? extends IAggregateCache> clazz = this.objectName2CacheClazzes.get(aggregateRootSimpleName);
        return null == clazz ? null : clazz.newInstance();
    }

}
