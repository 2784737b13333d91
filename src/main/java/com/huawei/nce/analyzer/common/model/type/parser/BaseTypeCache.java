/*
 * Process-wide singleton map from type id to ObjectType, filled by BaseTmplParser as types are
 * built; the first registration of an id wins.
 */
package com.huawei.nce.analyzer.common.model.type.parser;

import com.huawei.nce.analyzer.common.model.base.ObjectType;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Cache of base object types keyed by type id.
 */
public class BaseTypeCache {
    /**
     * Holder class: Inner is initialized on the first instance() call, which creates the single
     * cache lazily.
     */
    private static class Inner {
        private static BaseTypeCache instance = new BaseTypeCache();
    }

    public static BaseTypeCache instance() {
        return Inner.instance;
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(BaseTypeCache.class);

    private final Map<String, ObjectType> objectTypeCache = new HashMap<>();

    /**
     * A repeated id is logged as an error and the stored type is kept.
     */
    public void addType(String typeId, ObjectType objectType) {
        if (!objectTypeCache.containsKey(typeId)) {
            objectTypeCache.put(typeId, objectType);
        } else {
            LOGGER.error("{} has exist", typeId);
        }
    }

    /**
     * Returns null, not an empty list, for null or empty input; otherwise the whole cache is
     * scanned, ids not cached are left out, and the order follows map iteration, not typeIds, e.g.
     * ["A","X"] with only A cached gives [A].
     */
    public List<ObjectType> getTypes(List<String> typeIds) {
        if (CollectionUtils.isEmpty(typeIds)) {
            return null;
        }
        return objectTypeCache.entrySet().stream().filter(entry -> typeIds.contains(entry.getKey())).map(Map.Entry::getValue).collect(Collectors.toList());
    }

    public ObjectType getType(String typeId) {
        if (AnlyStringUtils.isEmpty(typeId)) {
            return null;
        }
        return objectTypeCache.get(typeId);
    }

    /**
     * Package-private, so only code in this package can empty the cache.
     */
    void clear() {
        objectTypeCache.clear();
    }
}
