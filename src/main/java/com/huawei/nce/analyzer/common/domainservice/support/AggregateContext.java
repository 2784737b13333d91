/*
 * Keeps, for one unit of work, a single in-memory instance per aggregate root id, so objects
 * loaded by different queries can be replaced with the instance seen first. Roots whose simple
 * class name has a registered special cache go to a per-context instance of that cache, which is
 * created on first use and shared by every name it supports. All other roots go to one default map
 * keyed by id alone. cacheAndGet and cache fill the caches, and getByIds reads them. The maps are
 * plain HashMaps.
 */
package com.huawei.nce.analyzer.common.domainservice.support;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Assert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public class AggregateContext {
    /**
     * Filled lazily by getSpecialAggregateCache, so before any root of a type has been cached,
     * getByIds for that type falls through to the default map.
     */
    private final Map<String, IAggregateCache> specicalAggregateCaches = new HashMap<String, IAggregateCache>();
    /**
     * Keyed by id with no type part, so roots of all types without a special cache share one id
     * space.
     */
    private final Map<String, Measurable> defaultAggregateCache = new HashMap<>();
    private final AggregateCacheRegister specialCacheRegister;

    public AggregateContext(AggregateCacheRegister specialCacheRegister) {
        this.specialCacheRegister = specialCacheRegister;
        // A null register fails here at construction time, not later at the first cache lookup.
        Assert.notNull(specialCacheRegister, "specialCacheRegister is null.");
    }

    /**
     * 获取指定类型，具有指定ids的对象
     *
     * @param aggregateRootSimpleName
     *            如LogicalPort
     * @param ids
     *            ids
     * @return the key is Id string.
     */
    public Map<String, Measurable> getByIds(String aggregateRootSimpleName, List<String> ids) {
        Map<String, Measurable> results = new HashMap<>();
        // A special cache is used when one has been created for this name. Its result is returned
        // in full with no default lookup, and a null result becomes an empty map, as
        // InterfaceCache.get always returns null.
        IAggregateCache specialAggregateCache = this.specicalAggregateCaches.get(aggregateRootSimpleName);
        if (null != specialAggregateCache) {
            results = specialAggregateCache.get(aggregateRootSimpleName, ids);
            return null == results ? Collections.emptyMap() : results;
        }
        // Ids not found in the default map are simply missing from the result, so the map can hold
        // fewer entries than the ids passed in.
        for (String id : ids) {
            Measurable aggregateRoot = this.defaultAggregateCache.get(id);
            if (null != aggregateRoot) {
                results.put(id, aggregateRoot);
            }
        }
        return results;
    }

    /**
     * 缓存并返回指定类型的相同id的对象
     *
     * @param aggregateRoots
     *            domain objects (aggregateRoot)
     * @param onlyIfAbsent
     *            whether only update if old value is absent
     * @return the cached objects
     * @throws AnlyServiceException
     *             if a special cache cannot be created
     */
    public <T extends Measurable> List<T> cacheAndGet(List<T> aggregateRoots, boolean onlyIfAbsent)
            throws AnlyServiceException {
        // Null or empty input returns an immutable empty list, so callers must not add to that
        // result.
        if (CollectionUtils.isEmpty(aggregateRoots)) {
            return Collections.emptyList();
        }

        List<T> results = new ArrayList<>();
        // Names that have no special cache are remembered for the rest of this call, so the
        // register is asked once per type per call. The memory is lost between calls, and the
        // register is asked again next time.
        Map<String, String> notFinds = new HashMap<>();

        for (T aggregateRoot : aggregateRoots) {

            if (null == aggregateRoot) {
                continue;
            }
            String aggregateRootSimpleName = aggregateRoot.getClass().getSimpleName();

            // Null elements are skipped, so the result can be shorter than the input and its
            // positions can shift.
            if (notFinds.containsKey(aggregateRootSimpleName)) {
                results.add(this.cacheAndGetDefault(aggregateRoot, onlyIfAbsent));
                continue;
            }
            IAggregateCache specialAggregateCache = this.getSpecialAggregateCache(aggregateRootSimpleName);
            if (null == specialAggregateCache) {
                notFinds.put(aggregateRootSimpleName, aggregateRootSimpleName);
                results.add(this.cacheAndGetDefault(aggregateRoot, onlyIfAbsent));
                continue;
            }

            // The special cache decides what is returned, and its result is added as it is.
            results.add(specialAggregateCache.cacheAndGet(aggregateRoot, onlyIfAbsent));
        }
        return results;
    }

    /**
     * 缓存指定类型的相同id的对象
     *
     * @param aggregateRoots
     *            domain objects (aggregateRoot)
     * @param onlyIfAbsent
     *            whether only update if old value is absent
     * @throws AnlyServiceException
     *             if a special cache cannot be created
     */
    public <T extends Measurable> void cache(List<T> aggregateRoots, boolean onlyIfAbsent) throws AnlyServiceException {
        // Follows the same path as cacheAndGet but drops the returned instances, for callers that
        // only need to fill the caches.
        if (CollectionUtils.isEmpty(aggregateRoots)) {
            return;
        }

        Map<String, String> notFinds = new HashMap<>();

        for (T aggregateRoot : aggregateRoots) {

            if (null == aggregateRoot) {
                continue;
            }
            String aggregateRootSimpleName = aggregateRoot.getClass().getSimpleName();

            if (notFinds.containsKey(aggregateRootSimpleName)) {
                this.cacheAndGetDefault(aggregateRoot, onlyIfAbsent);
                continue;
            }
            IAggregateCache specialAggregateCache = this.getSpecialAggregateCache(aggregateRootSimpleName);
            if (null == specialAggregateCache) {
                notFinds.put(aggregateRootSimpleName, aggregateRootSimpleName);
                this.cacheAndGetDefault(aggregateRoot, onlyIfAbsent);
                continue;
            }

            specialAggregateCache.cacheAndGet(aggregateRoot, onlyIfAbsent);
        }
        return;
    }

    private <T extends Measurable> T cacheAndGetDefault(T aggregateRoot, boolean onlyIfAbsent) {
        T result = null;
        if (onlyIfAbsent) {
            // putIfAbsent keeps and returns the first instance cached for an id. put stores the
            // new one, which is then returned.
            result = (T) this.defaultAggregateCache.putIfAbsent(aggregateRoot.getId(), aggregateRoot);
        } else {
            this.defaultAggregateCache.put(aggregateRoot.getId(), aggregateRoot);
        }
        // For example, with onlyIfAbsent true, caching A with id 7 and then B with id 7 returns A
        // both times, while with false the second call stores and returns B.
        return null == result ? aggregateRoot : result;
    }

    // not thread safe
    private IAggregateCache getSpecialAggregateCache(String aggregateRootSimpleName) throws AnlyServiceException {
        IAggregateCache aggregateRootCache = this.specicalAggregateCaches.get(aggregateRootSimpleName);
        if (null != aggregateRootCache) {
            return aggregateRootCache;
        }
        try {
            // The register returns a new instance, so this context's special cache starts empty.
            aggregateRootCache = this.specialCacheRegister.getCache(aggregateRootSimpleName);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new AnlyServiceException(null, "getAggregateCache ex. objectSimpleName={}", e, aggregateRootSimpleName);
        }
        // The one instance is stored under every name it supports. For InterfaceCache that is
        // three names, so all three kinds of interface share one cache in this context.
        if (null != aggregateRootCache) {
            List<String> supportObjectNames = aggregateRootCache.supportAggregateRootNames();
            for (String supportObjectName : supportObjectNames) {
                this.specicalAggregateCaches.put(supportObjectName, aggregateRootCache);
            }
        }
        return aggregateRootCache;
    }

}
