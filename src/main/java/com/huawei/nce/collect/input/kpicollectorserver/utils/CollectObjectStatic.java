/*
 * Keeps per-service-id BusinessMetric counters in one static concurrent map, reached through a
 * singleton. Every update method looks up the metric for a service id and either delegates to the
 * existing BusinessMetric or, on the first call for that id, inserts a new one seeded from the
 * call, so callers never need to create entries first. getCollectObjectStaticCache hands out the
 * live map itself rather than a snapshot.
 */
package com.huawei.nce.collect.input.kpicollectorserver.utils;

import com.huawei.nce.collector.model.samplerate.BusinessMetric;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Collect object static
 */
public class CollectObjectStatic {
    private static final CollectObjectStatic INSTANCE = new CollectObjectStatic();
    /**
     * Static, so every holder of the singleton, and any code that reaches the map through the
     * getter, reads and writes the same entries.
     */
    private static Map<Integer, BusinessMetric> collectObjectStaticCache = new ConcurrentHashMap<>();

    public static CollectObjectStatic getInstance() {
        return INSTANCE;
    }

    /**
     * getCollectObjectStaticCache
     *
     * @return metrics by serviceId
     */
    public Map<Integer, BusinessMetric> getCollectObjectStaticCache() {

        return collectObjectStaticCache;
    }

    /**
     * updateALL
     *
     * @param serviceId    serviceId
     * @param throuputSize throuputSize
     * @param sample       sample
     */
    public void updateALL(int serviceId, int throuputSize, int sample) {
        BusinessMetric obj = collectObjectStaticCache.get(serviceId);
        if (obj != null) {
            obj.addIntervalPackageCount();
            obj.addIntervalThroughput(throuputSize);
            obj.setSampleValue(sample);
        } else {
            // The first call for an id creates the metric with a package count of 1 and the given
            // throughput and sample. For example, updateALL(7, 512, 4) on an unseen id stores
            // counts 1 and 512 with sample 4, and later calls for id 7 take the branch above.
            collectObjectStaticCache.put(serviceId,
                    new BusinessMetric(new AtomicLong(1), new AtomicLong(throuputSize), sample));
        }
    }

    /**
     * setSampleValue
     *
     * @param serviceId   serviceId
     * @param samplevalue sampleValue
     */
    public void setSampleValue(int serviceId, int samplevalue) {
        BusinessMetric obj = collectObjectStaticCache.get(serviceId);
        if (obj != null) {
            obj.setSampleValue(samplevalue);
        } else {
            // An unseen id starts with zero package count and zero throughput, so only the sample
            // value is recorded.
            collectObjectStaticCache.put(serviceId, new BusinessMetric(new AtomicLong(0), new AtomicLong(0),
                    samplevalue));
        }
    }

    /**
     * addIntervalPackageCount
     *
     * @param serviceId int
     */
    public void addIntervalPackageCount(int serviceId) {
        BusinessMetric obj = collectObjectStaticCache.get(serviceId);
        if (obj != null) {
            obj.addIntervalPackageCount();
        } else {
            // An unseen id starts with package count 1, zero throughput and sample value 1.
            collectObjectStaticCache.put(serviceId, new BusinessMetric(new AtomicLong(1), new AtomicLong(0), 1));
        }
    }

    /**
     * addIntervalThroughput
     *
     * @param serviceId    serviceId
     * @param throuputSize throuputSize
     */
    public void addIntervalThroughput(int serviceId, int throuputSize) {
        BusinessMetric obj = collectObjectStaticCache.get(serviceId);
        if (obj != null) {
            obj.addIntervalThroughput(throuputSize);
        } else {
            collectObjectStaticCache.put(serviceId, new BusinessMetric(new AtomicLong(0), new AtomicLong(throuputSize),
                    1));
        }
    }

    /**
     * resetIntervalPackageCount
     * @param serviceId int
     */
    public void resetIntervalPackageCount(int serviceId) {
        BusinessMetric obj = collectObjectStaticCache.get(serviceId);
        if (obj != null) {
            obj.resetIntervalPackageCount();
        } else {
            // Resetting an unseen id still creates an entry, with zero counts and sample value 1.
            collectObjectStaticCache.put(serviceId, new BusinessMetric(new AtomicLong(0), new AtomicLong(0), 1));
        }
    }

    /**
     * resetIntervalThroughput
     * @param serviceId serviceId
     */
    public void resetIntervalThroughput(int serviceId) {
        BusinessMetric obj = collectObjectStaticCache.get(serviceId);
        if (obj != null) {
            obj.resetIntervalThroughput();
        } else {
            collectObjectStaticCache.put(serviceId, new BusinessMetric(new AtomicLong(0), new AtomicLong(0), 1));
        }
    }
}
