/*
 * Caches one NICLog per logger name in a process-wide concurrent map, so repeated requests for the
 * same class share one wrapper.
 */
package com.huawei.nce.tools.networkdataingestionservice.util.logger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class NICLogFactory {
    // 单例
    private static final NICLogFactory FACTORY = new NICLogFactory();

    // 所有存放Logger的集合
    private final ConcurrentMap<String, NICLog> instances = new ConcurrentHashMap<String, NICLog>();

    public static NICLog getLogger(Class<?> clazz) {
        return FACTORY.getNewInstance(clazz.getName());
    }

    /**
     * 创建NICLog对象
     *
     * @param name
     *            ：Logger指定的名字
     * @return NICLog
     */
    public NICLog getNewInstance(String name) {
        NICLog instance = instances.get(name);
        if (instance == null) {
            // 根据name创建NICLog对象
            NICLog logger = new NICLog(name);
            // 若成功，则返回null，若失败则返回存在的NICLog值
            instances.putIfAbsent(name, logger);
            // Reading back after putIfAbsent means a thread that lost a creation race returns the
            // stored instance, and its own new NICLog is discarded.
            instance = instances.get(name);
        }
        return instance;
    }

}
