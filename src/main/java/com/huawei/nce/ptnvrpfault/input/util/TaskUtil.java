package com.huawei.nce.ptnvrpfault.input.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * Task utils.
 */
public final class TaskUtil {
    /**
     * A concurrent map lets stop signals be set and read from different threads.
     */
    private final Map<String, Boolean> stopSignalMap = new ConcurrentHashMap<>();

    private static class SingletonHolder {
        static final TaskUtil INSTANCE = new TaskUtil();
    }

    private TaskUtil() {
    }

    /**
     * Get TaskUtil instance.
     *
     * @return TaskUtil instance
     */
    public static TaskUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Set the stop signal.
     *
     * @param taskId       task id
     * @param neName       ne name
     * @param collectItem  collect item name
     * @param stopSignal   stop signal
     */
    public void setStopSignal(String taskId, String neName, String collectItem, boolean stopSignal) {
        // If any part is empty, the signal is dropped without notice.
        if (StringUtils.isNotEmpty(taskId)
            && StringUtils.isNotEmpty(neName)
            && StringUtils.isNotEmpty(collectItem)) {
            // The key is plain concatenation, e.g. "t1" + "ne1" + "alarm" gives "t1ne1alarm".
            String uniqueKey = taskId + neName + collectItem;
            stopSignalMap.put(uniqueKey, stopSignal);
        }
    }

    /**
     * Get stop signal, whether task stopCollect method is called. The signal is cleared after reading.
     *
     * @param taskId        task id
     * @param name          ne name
     * @param collectItem   collect item name
     * @return              stop signal
     */
    public boolean isStopCollect(String taskId, String name, String collectItem) {
        if (StringUtils.isEmpty(taskId) || StringUtils.isEmpty(name) || StringUtils.isEmpty(collectItem)) {
            return false;
        }
        String uniqueKey = taskId + name + collectItem;
        // The entry is removed in finally on every call that passes the empty check. A set signal
        // is therefore reported once, and later calls return false until it is set again.
        try {
            if (!stopSignalMap.containsKey(uniqueKey)) {
                return false;
            }
            return stopSignalMap.get(uniqueKey);
        } finally {
            clearCurrentCollectItem(taskId, name, collectItem);
        }
    }

    /**
     * Clean the stop signal of the collect item.
     *
     * @param taskId        task id
     * @param neName        ne name
     * @param collectItem   collect item name
     */
    public void clearCurrentCollectItem(String taskId, String neName, String collectItem) {
        // There is no empty check here, and removing an absent key does nothing.
        String uniqueKey = taskId + neName + collectItem;
        stopSignalMap.remove(uniqueKey);
    }
}
