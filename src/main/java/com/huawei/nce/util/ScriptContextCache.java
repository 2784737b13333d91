/*
 * Lets a collection thread check whether it has been told to stop. Each thread registers its
 * TaskCacheData in a thread-local, and that data's task id, NE id and collect item name form a key
 * into a shared concurrent map of stop flags. Every signal method acts on the calling thread's own
 * key, so addData must run on that thread first; clearData removes the data afterwards.
 */
package com.huawei.nce.util;

import com.huawei.nce.model.TaskCacheData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;

public final class ScriptContextCache {
    private static final class SingletonHolder {
        private static final ScriptContextCache INSTANCE = new ScriptContextCache();
    }

    /**
     * Package-private and per thread: each thread sees only the data it set itself.
     */
    ThreadLocal<TaskCacheData> scriptContexts = new ThreadLocal<TaskCacheData>();

    /**
     * Shared by all threads; a false value keeps its key present, so containsStopSignal is true
     * while isStopCollect is false.
     */
    private final Map<String, Boolean> stopSignalMap =
            new ConcurrentHashMap<String, Boolean>();

    private ScriptContextCache() {
    }

    public static ScriptContextCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void addData(TaskCacheData taskCacheData) {
        scriptContexts.set(taskCacheData);
    }

    public void clearData() {
        scriptContexts.remove();
    }

    /**
     * Description: 检查是否停止当前采集线程
     *
     */
    public boolean isStopCollect() {
        if (!checkCacheDataValidation()) {
            return false;
        }
        String uniqueKey = formatContext();
        if (StringUtils.isNotBlank(uniqueKey)) {
            if (!stopSignalMap.containsKey(uniqueKey)) {
                return false;
            }
            // Returns the stored flag, so a signal added with false reads as not stopped.
            return stopSignalMap.get(uniqueKey);
        }
        return false;
    }

    /**
     * 添加停止线程标识
     *
     * @param flag 停止线程标志
     */
    public void addStopSignal(boolean flag) {
        String uniqueKey = formatContext();
        if (StringUtils.isNotBlank(uniqueKey)) {
            stopSignalMap.put(uniqueKey, flag);
        }
    }

    /**
     * Description: 是否存在当前COLLECT_ITEM的停止信号
     *
     * @return boolean
     */
    public boolean containsStopSignal() {
        String uniqueKey = formatContext();
        if (StringUtils.isNotBlank(uniqueKey)) {
            return stopSignalMap.containsKey(uniqueKey);
        }
        return false;
    }

    /**
     * Description: 清除当前COLLECT_ITEM的信号
     *
     */
    public void clearCurrentCollectItemSignal() {
        String uniqueKey = formatContext();
        if (StringUtils.isNotBlank(uniqueKey)) {
            stopSignalMap.remove(uniqueKey);
        }
    }

    /**
     * Description: 检查是否停止当前采集线程<br>
     * 如果停止当前采集任务，清除信号标识
     *
     */
    public boolean checkStopSignal() {
        // Consumes the signal: a true flag is removed once seen, so only the first call after
        // addStopSignal(true) returns true.
        if (isStopCollect()) {
            clearCurrentCollectItemSignal();
            return true;
        }
        return false;
    }

    private String formatContext() {
        String uniqueKey = "";
        if (!checkCacheDataValidation()) {
            return uniqueKey;
        }
        TaskCacheData taskCacheDataData = scriptContexts.get();
        String taskId = taskCacheDataData.getTaskId();
        String neUuid = taskCacheDataData.getNeId();
        String collectItem = taskCacheDataData.getCollectItemName();
        // If any part is empty the key stays empty, and every signal method then does nothing or
        // returns false.
        if (StringUtils.isNotEmpty(taskId) && StringUtils.isNotEmpty(neUuid)
                && StringUtils.isNotEmpty(collectItem)) {
            // Parts are concatenated without a separator, e.g. task "t1", NE "ne9", item "cpu"
            // give "t1ne9cpu".
            uniqueKey = taskId + neUuid + collectItem;
        }
        return uniqueKey;
    }

    private boolean checkCacheDataValidation() {
        return scriptContexts.get() != null;
    }
}
