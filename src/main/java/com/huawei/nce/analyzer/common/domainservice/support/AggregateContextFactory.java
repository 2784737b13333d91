/*
 * Spring component that hands out new AggregateContext objects. Each call gives a new context with
 * empty caches, and all contexts share the one injected register.
 */
package com.huawei.nce.analyzer.common.domainservice.support;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AggregateContextFactory {
    private AggregateCacheRegister specialCacheRegister;

    public AggregateContext create() {
        return new AggregateContext(this.specialCacheRegister);
    }

    @Autowired
    public void setSpecialCacheRegister(AggregateCacheRegister specialCacheRegister) {
        this.specialCacheRegister = specialCacheRegister;
    }
}
