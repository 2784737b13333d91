/*
 * Tells whether the current operation belongs to a pipeline task: true when ShareCenter's current
 * task id is neither null nor empty.
 */
package com.huawei.nce.collector.utils;

import com.huawei.nce.collector.pipeline.share.ShareCenter;

import org.apache.commons.lang3.StringUtils;

/**
 * 任务静态工具类
 **/
public final class TaskUtil {
    private TaskUtil() {
    }

    /**
     * 根据taskId判断一个操作是来自流水线场景，还是来自其它场景
     *
     * @return 如果是流水线场景，返回true；否则返回false
     */
    public static boolean isPipeLineTask() {
        return !StringUtils.isEmpty(ShareCenter.CURRENT_TASK_ID.get());
    }
}
