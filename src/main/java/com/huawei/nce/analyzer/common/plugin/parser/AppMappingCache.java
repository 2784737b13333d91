/*
 * Process-wide holder of the mapping from solution to app to resource type names, filled by the
 * parser in one replacement and read through a two-level lookup.
 */
package com.huawei.nce.analyzer.common.plugin.parser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppMappingCache {
    private Map<String, Map<String, List<String>>> appCache = new HashMap<>();

    private AppMappingCache() {
    }

    public static AppMappingCache instance() {
        return AppMappingCache.Inner.instance;
    }

    public List<String> getResources(String solution, String app) {
        Map<String, List<String>> resCache = this.appCache.get(solution);
        if (null != resCache) {
            // Returns null when either the solution or the app is absent.
            return resCache.get(app);
        }
        return null;
    }

    public Map<String, Map<String, List<String>>> getAppCache() {
        return appCache;
    }

    public void setAppCache(Map<String, Map<String, List<String>>> appCache) {
        this.appCache = appCache;
    }

    /**
     * The holder class defers creating the instance until instance() is first called, and class
     * initialization makes this thread safe.
     */
    private static class Inner {
        private static AppMappingCache instance = new AppMappingCache();
    }
}
