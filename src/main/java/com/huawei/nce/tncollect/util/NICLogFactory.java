/*
 * Caches one NICLog per logger name inside a single static factory, so repeated lookups for the
 * same class or name return the same instance; both class-based methods key on the class name.
 */
package com.huawei.nce.tncollect.util;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class NICLogFactory {
    private static final NICLogFactory FACTORY = new NICLogFactory();

    private final ConcurrentMap<String, NICLog> instances = new ConcurrentHashMap<String, NICLog>();

    public static NICLog getLog(Class<?> clazz) {
        return FACTORY.getNewInstance(clazz.getName());
    }

    public static NICLog getLog(String name) {
        return FACTORY.getNewInstance(name);
    }

    public static NICLog getLogger(Class<?> clazz) {
        return FACTORY.getNewInstance(clazz.getName());
    }

    /**
     * Checks, creates, calls putIfAbsent, then re-reads: if two threads race, putIfAbsent keeps
     * the first stored logger and the re-read hands both threads that same instance, discarding
     * the extra one.
     */
    public NICLog getNewInstance(String name) {
        NICLog instance = instances.get(name);
        if (instance == null) {
            NICLog logger = new NICLog(name);
            instances.putIfAbsent(name, logger);
            instance = instances.get(name);
        }
        return instance;
    }
}
