/*
 * Describes one device to a plugin using fixed values. The constructor fills the NE record from
 * vendor, type and version, then copies its uuid, IP and system name into the runtime map, so the
 * map and the record agree. The getters return the same mutable NE object and map on every call,
 * so any change a plugin makes shows up in later calls. The cache is whatever the caller passes,
 * for example the map-backed one from memoryCache, and tasks given the same instance share its
 * entries.
 */
package com.huawei.nce.script.host;

import com.huawei.nce.collector.pipeline.model.PipelineNeInfo;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.model.service.ICacheService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the collector host hands a pipeline plugin for one collection of one NE: the NE, the metric
 * group, the runtime parameters (NE address and name, the task's pipeline config under "context")
 * and the task's cache.
 */
public final class CollectorTask implements PipelinePluginContext {
    /**
     * Created once and filled in the constructor; getNeInfo returns this very instance, not a
     * copy.
     */
    private final PipelineNeInfo neInfo = new PipelineNeInfo();

    /**
     * A plain HashMap, not synchronized, that getRuntimeParams hands out directly, so callers can
     * add or overwrite parameters.
     */
    private final Map<String, String> runtime = new HashMap<>();

    private final String vendor;

    private final String type;

    private final String version;

    private final String metricGroup;

    private final ICacheService cache;

    public CollectorTask(String vendor, String type, String version, String metricGroup, String taskId,
        String ftpUploadDir, ICacheService cache) {
        this.vendor = vendor;
        this.type = type;
        this.version = version;
        this.metricGroup = metricGroup;
        this.cache = cache;
        // Uuid and system name derive from the type alone: type "router" gives uuid "ne-router"
        // and sysname "router-1", so two tasks of the same type describe the same NE.
        neInfo.setUuid("ne-" + type);
        neInfo.setIp("127.0.0.1");
        neInfo.setSysname(type + "-1");
        neInfo.setPhyNeId("7");
        neInfo.setVendor(vendor);
        neInfo.setProductType(type);
        neInfo.setProductVersion(version);
        // The runtime entries are read back from neInfo, so they must come after the setters above
        // or they would be null.
        runtime.put("neUuid", neInfo.getUuid());
        runtime.put("neIp", neInfo.getIp());
        runtime.put("sysName", neInfo.getSysname());
        runtime.put("taskId", taskId);
        runtime.put("roundTimestamp", "1700000000000");
        // The context JSON is built by concatenation with taskId and ftpUploadDir inserted as they
        // are, so both must hold no quote or backslash for it to parse; taskId "t1" and dir "/up"
        // end it with "ftpInfo":{"ftpUploadDir":"/up"}}.
        runtime.put("context", "{\"taskId\":\"" + taskId + "\",\"startTime\":\"20240101120000\","
            + "\"ftpInfo\":{\"ftpUploadDir\":\"" + ftpUploadDir + "\"}}");
    }

    /**
     * The host's cache of NE data kept between collections (in memory here).
     */
    public static ICacheService memoryCache() {
        // A ConcurrentHashMap lets plugins on several threads share the cache; it rejects null
        // keys and values, so creating or updating with null throws NullPointerException.
        Map<String, String> map = new ConcurrentHashMap<>();
        return new ICacheService() {
            @Override
            public void createCache(String key, String value) {
                // Create and update are the same put: creating a key that already exists
                // overwrites its value instead of failing.
                map.put(key, value);
            }

            @Override
            public void deleteCache(String key) {
                map.remove(key);
            }

            @Override
            public void updateCache(String key, String value) {
                map.put(key, value);
            }

            @Override
            public String queryCache(String key) {
                return map.get(key);
            }

            @Override
            public String query(String key) {
                // query and queryCache read the same map; an absent key gives null from both.
                return map.get(key);
            }

            @Override
            public void expire(String key, int time) {
                // entries live as long as the test
            }
        };
    }

    @Override
    public PipelineNeInfo getNeInfo() {
        return neInfo;
    }

    @Override
    public String getNeVendor() {
        return vendor;
    }

    @Override
    public String getNeType() {
        return type;
    }

    @Override
    public String getNeVersion() {
        return version;
    }

    /**
     * Fixed to "NE" whatever the constructor was given.
     */
    @Override
    public String getCollectionObjetType() {
        return "NE";
    }

    @Override
    public String getCollectionMetricGroup() {
        return metricGroup;
    }

    @Override
    public Map<String, String> getRuntimeParams() {
        return runtime;
    }

    @Override
    public ICacheService getCacheService() {
        return cache;
    }
}
