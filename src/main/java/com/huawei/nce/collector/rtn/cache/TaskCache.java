/*
 * Process-wide singleton that keeps per-task state in concurrent collections. It holds one-shot
 * stop signals per task, NE name and collect item, and connector error codes per task and NE id.
 * setStopSignal stores a signal and isStopCollect consumes it, removing the entry whatever it
 * returns. Error codes live in a map plus an insertion-ordered key list, which bounds the map to
 * the newest 1000 insertions.
 */
package com.huawei.nce.collector.rtn.cache;

import com.huawei.nce.collector.rtn.enumeration.EnumConnectorErrorCode;
import com.huawei.nce.collector.rtn.util.collect.CommonCmdResultUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * TaskCache. Thread-safe singleton.
 *
 */
public final class TaskCache {
    private final Map<String, Boolean> stopSignalMap = new ConcurrentHashMap<>();

    private final List<String> neFailedCacheKeyList = new CopyOnWriteArrayList<>();

    private final Map<String, EnumConnectorErrorCode> neFailedErrorCodeSignalMap = new ConcurrentHashMap<>();

    /**
     * The instance is created on the first getInstance call, and JVM class initialization makes
     * that happen once even with concurrent callers.
     */
    private static final class SingletonHolder {

        SingletonHolder() {}

        private static final TaskCache INSTANCE = new TaskCache();
    }

    /**
     * Constructor.
     */
    private TaskCache() {
    }

    /**
     * getInstance SingletonHolder.INSTANCE.
     *
     * @return TaskCache
     */
    public static TaskCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * setStopSignal.
     *
     * @param taskId taskId
     * @param neName neName
     * @param collectItem collectItem
     * @param stopSignal stopSignal
     */
    public void setStopSignal(String taskId, String neName, String collectItem, boolean stopSignal) {
        // Calls with a null or empty part are ignored, so no signal is stored for them.
        if (StringUtils.isNotEmpty(taskId) && StringUtils.isNotEmpty(neName) && StringUtils.isNotEmpty(collectItem)) {
            String uniqueKey = taskId + neName + collectItem;
            stopSignalMap.put(uniqueKey, stopSignal);
        }
    }

    /**
     * isStopCollect.
     *
     * @param taskId taskId
     * @param neName neName
     * @param collectItem collectItem
     * @return boolean
     */
    public boolean isStopCollect(String taskId, String neName, String collectItem) {
        // A missing key counts as not stopped. The finally block removes the entry, so a set
        // signal is reported once and later calls return false until it is set again.
        if (StringUtils.isEmpty(taskId) || StringUtils.isEmpty(neName) || StringUtils.isEmpty(collectItem)) {
            return false;
        }
        String uniqueKey = taskId + neName + collectItem;
        try {
            if (!stopSignalMap.containsKey(uniqueKey)) {
                return false;
            }
            return stopSignalMap.get(uniqueKey);
        } finally {
            clearCurrentCollectItem(taskId, neName, collectItem);
        }
    }

    /**
     * Clear current collect item.
     *
     * @param taskId taskId
     * @param neName neName
     * @param collectItem collectItem
     */
    public void clearCurrentCollectItem(String taskId, String neName, String collectItem) {
        String uniqueKey = taskId + neName + collectItem;
        stopSignalMap.remove(uniqueKey);
    }

    /**
     * cacheNeFailedErrorCode.
     *
     * @param taskId taskId
     * @param neId neId
     * @param errorCode errorCode
     */
    public void cacheNeFailedErrorCode(String taskId, String neId, EnumConnectorErrorCode errorCode) {
        String cacheKey = CommonCmdResultUtil.taskNeID(taskId, neId);
        neFailedErrorCodeSignalMap.put(cacheKey, errorCode);
        neFailedCacheKeyList.add(cacheKey);
        // Trims the oldest keys once the list passes 1000; at 1001 entries removeEndIndex is 1 and
        // only index 0 goes. Removing from the highest index down keeps the lower indexes still to
        // be removed in place. Caching the same pair again appends a second copy of its key.
        if (neFailedCacheKeyList.size() > 1000) {
            int removeEndIndex = neFailedCacheKeyList.size() - 1000;
            for (int removeIndex = removeEndIndex - 1; removeIndex >= 0; --removeIndex) {
                cacheKey = neFailedCacheKeyList.get(removeIndex);
                neFailedErrorCodeSignalMap.remove(cacheKey);
                neFailedCacheKeyList.remove(removeIndex);
            }
        }
    }

    /**
     * getNeFailedErrorCode.
     *
     * @param taskId taskId
     * @param neId neId
     * @return EnumConnectorErrorCode
     */
    public EnumConnectorErrorCode getNeFailedErrorCode(String taskId, String neId) {
        // Returns null when nothing is cached for the pair.
        return neFailedErrorCodeSignalMap.get(CommonCmdResultUtil.taskNeID(taskId, neId));
    }

    /**
     * clearNeFailedErrorCode.
     *
     * @param taskId taskId
     * @param neId neId
     */
    public void clearNeFailedErrorCode(String taskId, String neId) {
        String cacheKey = CommonCmdResultUtil.taskNeID(taskId, neId);
        neFailedErrorCodeSignalMap.remove(cacheKey);
        // List.remove(Object) drops only the first copy of the key from the list.
        neFailedCacheKeyList.remove(cacheKey);
    }
}
