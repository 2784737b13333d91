/*
 * Keeps per-collection stop flags shared across threads in a concurrent map. Each key is task id +
 * NE name + collect item joined with no separator, e.g. "t1", "n2", "cpu" gives "t1n2cpu".
 * setStopSignal records a flag, ignoring calls where any part is empty. isStopCollect reads the
 * flag and always removes it afterwards, so each signal is seen by one check only.
 */
package com.huawei.nce.ptnuspfault.input.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;

public final class TaskUtil {
    private final Map<String, Boolean> stopSignalMap = new ConcurrentHashMap<>();


    private static class SingletonHolder {
        private static final TaskUtil INSTANCE = new TaskUtil();
    }


    private TaskUtil() {
    }

    /**
     * clearCurrentCollectItem
     *
     * @param taskId      taskId
     * @param neName      neName
     * @param collectItem collectItem
     */
    public void clearCurrentCollectItem(String taskId, String neName, String collectItem) {
        // Removal builds its key the same way as setting and reading, so the three calls must
        // receive identical parts.
        String uniqueKey = taskId + neName + collectItem;
        this.stopSignalMap.remove(uniqueKey);
    }

    /**
     * getInstance
     *
     * @return TaskUtil
     */
    public static TaskUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * isStopCollect
     *
     * @param taskId      taskId
     * @param neName      neName
     * @param collectItem collectItem
     * @return boolean
     */
    public boolean isStopCollect(String taskId, String neName, String collectItem) {
        // Empty parts never match a stored flag, because setStopSignal never stores one under such
        // a key.
        if (StringUtils.isEmpty(taskId)
                || StringUtils.isEmpty(neName)
                || StringUtils.isEmpty(collectItem)
        ) {
            return false;
        }

        String uniqueKey = taskId + neName + collectItem;
        try {
            if (!this.stopSignalMap.containsKey(uniqueKey)) {
                return false;
            }
            return this.stopSignalMap.get(uniqueKey);
        } finally {
            // Runs after the return value is computed, so a stored true is returned once and the
            // next check yields false.
            clearCurrentCollectItem(taskId, neName, collectItem);
        }
    }

    /**
     * setStopSignal
     *
     * @param taskId       taskId
     * @param neName       neName
     * @param collectItem  collectItem
     * @param stopCollect  stopCollect
     */
    public void setStopSignal(String taskId, String neName, String collectItem, boolean stopCollect) {
        if (StringUtils.isNotEmpty(taskId) && StringUtils.isNotEmpty(neName) && StringUtils
                .isNotEmpty(collectItem)) {
            String uniqueKey = taskId + neName + collectItem;
            stopSignalMap.put(uniqueKey, stopCollect);
        }
    }
}
