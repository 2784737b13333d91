/*
 * Keeps a task's resources in one map keyed by ResourceKey. putResource replaces any earlier value
 * for that key, and getResource returns null for a key never put.
 */
package com.huawei.nce.unic.cimgr.enviroment;

import java.util.HashMap;
import java.util.Map;

/**
 * 环境变量中保存的是采集任务的资源。 ResourceKey作为资源的键值。 ResourceValue作为资源的内容
 */
public class TaskEnviroment implements ITaskEnviroment {
    private volatile Map<ResourceKey, Object> resourceList = new HashMap<ResourceKey, Object>();

    /**
     * 获取环境变量中的资源
     *
     */
    @Override
    public Object getResource(ResourceKey key) {
        return resourceList.get(key);
    }

    /**
     * 在环境变量中设置资源
     *
     */
    @Override
    public void putResource(ResourceKey resourceKey, Object resourceValue) {
        resourceList.put(resourceKey, resourceValue);
    }
}
