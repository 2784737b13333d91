/*
 * Holds one-shot stop flags per task, NE and collect item in a process-wide ConcurrentHashMap.
 * setStopSignal records a flag, and isStopCollect reads it and then removes it, so each flag is
 * consumed by at most one check. A key is the three strings concatenated without a separator, so
 * ("t1","ne","A") and ("t1n","e","A") both map to "t1neA".
 */
package com.huawei.nce.inspectan.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * 缓存任务、网元、采集项对应的stopSignal，读取后即清除
 */
public final class TaskCache {
    private TaskCache()
    {
    }

    private static class SingletonHolder {
        private static final TaskCache INSTANCE = new TaskCache();
    }

    private final Map<String, Boolean> stopSignalMap = new ConcurrentHashMap<>();

    public static TaskCache getInstance() { return SingletonHolder.INSTANCE; }

    public void setStopSignal(String simTaskId, String neName, String collectItem, boolean stopSignal) {
        // If any part is null or empty, the call is ignored silently and nothing is stored.
        if (StringUtils.isNotEmpty(simTaskId) && StringUtils.isNotEmpty(neName) && StringUtils.isNotEmpty(collectItem)) {
            String uniqueKey = simTaskId + neName + collectItem;
            stopSignalMap.put(uniqueKey, stopSignal);
        }
    }

    /**
     * Returns false for empty parts or when no flag is stored; the finally block removes the entry
     * in every case that gets past the empty check.
     */
    public boolean isStopCollect(String simTaskId, String neName, String collectItem)
    {
        if (StringUtils.isEmpty(simTaskId) || (StringUtils.isEmpty(neName)) || (StringUtils.isEmpty(collectItem))) {
            return false;
        }
        String uniqueKey = simTaskId + neName + collectItem;
        try {
            if (!stopSignalMap.containsKey(uniqueKey)) {
                return false;
            }
            return stopSignalMap.get(uniqueKey);
        } finally {
            clearCurrentCollectItem(simTaskId,neName,collectItem);
        }
    }
    public void clearCurrentCollectItem(String taskId, String neId, String collectItemId){
        String uniqueKey = taskId  + neId  + collectItemId;
        stopSignalMap.remove(uniqueKey);
    }

}
