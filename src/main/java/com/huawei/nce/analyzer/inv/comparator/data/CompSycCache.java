package com.huawei.nce.analyzer.inv.comparator.data;

import com.google.common.collect.Sets;

import java.util.Set;

/**
 * 比对同步资源和关系的缓存。
 * 控制某一类别资源上次比对完成可以再次比对
 */
public final class CompSycCache {

    private static CompSycCache sycCache = new CompSycCache();
    // 资源比对缓存
    private final Set<String> resCache = Sets.newHashSet();
    // 关系比对缓存
    private final Set<String> relCache = Sets.newHashSet();

    private CompSycCache() {
    }

    public static CompSycCache getInstance() {
        return sycCache;
    }

    /**
     * check res.
     *
     * @param resType resource type
     * @return true- 处理中，已经存在，不需要处理，false -需要同步
     */
    public synchronized boolean checkComparingRes(String resType) {
        // The instance lock makes contains-then-add in checkComparing atomic, so two threads
        // asking for the same type cannot both get false.
        return checkComparing(resType, resCache);
    }

    /**
     * check rel.
     *
     * @param relType relation type
     * @return true- 处理中，已经存在，不需要处理，false -需要同步
     */
    public synchronized boolean checkComparingRel(String relType) {
        return checkComparing(relType, relCache);
    }

    /**
     * Checks and claims in one step. Returns true if the type is already being compared. Otherwise
     * it records the type and returns false, and the caller holds it until removeRes or removeRel.
     * Resource and relation types use separate sets.
     */
    private boolean checkComparing(String resType, Set<String> cache) {
        if (cache.contains(resType)) {
            return true;
        }

        cache.add(resType);
        return false;
    }

    /**
     * 在处理完成后，需要调用此方法，释放缓存.
     *
     * @param resType resource type
     */
    public synchronized void removeRes(String resType) {
        resCache.remove(resType);
    }

    /**
     * 在处理完成后，需要调用此方法，释放缓存.
     *
     * @param relType relation type
     */
    public synchronized void removeRel(String relType) {
        relCache.remove(relType);
    }

}
