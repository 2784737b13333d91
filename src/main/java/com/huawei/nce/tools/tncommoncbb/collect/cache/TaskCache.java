/*
 * Process-wide store of per-task collection signals: one-shot stop flags keyed by task, NE name
 * and collect item, and connector error codes keyed by task and NE id. The stop flag is consumed
 * by reading: isStopCollect returns it and removes it in the same call. Error codes sit in a
 * concurrent map, with an insertion-ordered key list that caps the tracked entries at 1000 by
 * dropping the oldest.
 */
package com.huawei.nce.tools.tncommoncbb.collect.cache;

import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumConnectorErrorCode;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonCmdResultUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * 功能描述 任务缓存信息
 */
public final class TaskCache {
    /**
     * singleton manage
     */
    private static class SingletonHolder {
        /**
         * Holder-class idiom: the instance is built on the first getInstance call, and class
         * initialization makes that thread-safe.
         */
        private static final TaskCache INSTANCE = new TaskCache();
    }

    private TaskCache() {
    }

    public static TaskCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // 采集停止标志位集合,key为任务id+网元名称+采集项名称
    private final Map<String, Boolean> stopSignalMap = new ConcurrentHashMap<>();

    private final List<String> neFailedCacheKeyList = new CopyOnWriteArrayList<>();

    private final Map<String, EnumConnectorErrorCode> neFailedErrorCodeSignalMap = new ConcurrentHashMap<>();


    public void setStopSignal(String taskId, String neName, String collectItem, boolean stopSignal) {
        if (StringUtils.isNotEmpty(neName) && StringUtils.isNotEmpty(collectItem)) {
            // Keys are the three strings joined with no separator; writes with an empty NE or item
            // name are ignored, matching the early false in isStopCollect.
            String uniqueKey = taskId + neName + collectItem;
            stopSignalMap.put(uniqueKey, stopSignal);
        }
    }

    /**
     * 功能描述:判断指定任务adapter脚本是否停止采集
     *
     * @param taskId 任务id
     * @param neName 网元名称
     * @param collectItem 采集项名称
     * @return 采集状态标识
     */
    public boolean isStopCollect(String taskId, String neName, String collectItem) {
        // 停止标志为true时结束采集，读取后清除该标志
        if (StringUtils.isEmpty(neName) || StringUtils.isEmpty(collectItem)) {
            return false;
        }
        String uniqueKey = taskId + neName + collectItem;
        try {
            // An absent key reads as false; the finally block then removes the key, so a true flag
            // is seen by one caller only.
            return !stopSignalMap.containsKey(uniqueKey) ? false : stopSignalMap.get(uniqueKey);
        } finally {
            clearCurrentCollectItem(taskId, neName, collectItem);
        }
    }

    /**
     * 清除adapter中执行采集项待采集的网元标识
     *
     * @param taskId 任务id
     * @param neName 网元名称
     * @param collectItem 采集项名称
     */
    public void clearCurrentCollectItem(String taskId, String neName, String collectItem) {
        String uniqueKey = taskId + neName + collectItem;
        stopSignalMap.remove(uniqueKey);
    }

    /**
     *功能描述：缓存网元的获取登录异常的状态
     *
     * @param taskId  任务Id
     * @param neId    请求登录网元ID
     * @param errorCode 错误码
     */
    public void cacheNeFailedErrorCode(String taskId, String neId, EnumConnectorErrorCode errorCode) {
        String cacheKey = CommonCmdResultUtil.taskNeID(taskId, neId);
        neFailedErrorCodeSignalMap.put(cacheKey, errorCode);
        neFailedCacheKeyList.add(cacheKey);
        // Trimming example: on the 1001st add the size is 1001, removeEndIndex is 1, and index 0,
        // the oldest key, is dropped from both list and map; removal runs from high to low indices
        // so the lower ones stay valid.
        if (neFailedCacheKeyList.size() > 1000) {
            int removeEndIndex = neFailedCacheKeyList.size() - 1000;
            for (int removeIndex = removeEndIndex - 1;removeIndex >= 0; removeIndex--) {
                cacheKey = neFailedCacheKeyList.get(removeIndex);
                neFailedErrorCodeSignalMap.remove(cacheKey);
                neFailedCacheKeyList.remove(removeIndex);
            }
        }
    }

    /**
     * 功能描述：获取指定网元缓存的登录异常错误码
     * @param taskId traceFlag
     * @param neId ne ID
     * @return if exists
     */
    public EnumConnectorErrorCode getNeFailedErrorCode(String taskId, String neId) {
        // Returns null when no code is cached for this task and NE.
        return neFailedErrorCodeSignalMap.get(CommonCmdResultUtil.taskNeID(taskId, neId));
    }

    /**
     * 功能描述 清除指定网元的登录异常状态缓存
     *
     * @param taskId 任务id
     * @param neId   指定网元的NeId
     */
    public void clearNeFailedErrorCode(String taskId, String neId) {
        String cacheKey = CommonCmdResultUtil.taskNeID(taskId, neId);
        neFailedErrorCodeSignalMap.remove(cacheKey);
        neFailedCacheKeyList.remove(cacheKey);
    }
}
