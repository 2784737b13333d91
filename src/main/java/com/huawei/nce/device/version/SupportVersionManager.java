/*
 * Keeps version items grouped in a map of lists inside one process-wide instance, which the JVM
 * creates the first time getInstance reads the nested holder's field. getVersions merges every
 * group into one list, and getDevDomain answers a domain name for a device type.
 */
package com.huawei.nce.device.version;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.device.enumdef.DeviceDomainType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 版本支持信息的管理类
 *
 */
public class SupportVersionManager {
    /**
     * 日志对象
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SupportVersionManager.class);

    private final Map<String, List<VersionItem>> versionsMap = new HashMap<>();

    /**
     * 获取单例
     *
     * @return SupportVersionManager
     */
    public static SupportVersionManager getInstance() {
        /*
         * 采用单例+holder模式：
         *       1.解决线程安全问题
         *       2.实现延时加载
         *       3.避免程序的性能损耗
         */
        return SupportVersionManager.SingleInstance.INSTANCE;
    }

    /**
     * 获取所有版本号
     *
     * @return List<VersionItem>
     */
    public List<VersionItem> getVersions() {
        // Returns a new list each call, so callers may change it without touching the map; order
        // follows HashMap iteration and is not fixed.
        List<VersionItem> allVersions = new ArrayList<>();
        for (List<VersionItem> versions : this.versionsMap.values()) {
            allVersions.addAll(versions);
        }

        return allVersions;
    }

    /**
     * 根据设备类型获取设备领域
     *
     * @param devType 设备类型
     * @return String 设备领域
     */
    public String getDevDomain(String devType) {
        // Ignores devType and returns the AN domain for any input.
        return DeviceDomainType.AN.toString();
    }

    private static class SingleInstance {
        /**
         * 单例实现
         */
        private static final SupportVersionManager INSTANCE = new SupportVersionManager();

        private SingleInstance() {
        }
    }
}
