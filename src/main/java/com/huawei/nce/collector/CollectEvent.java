package com.huawei.nce.collector;

/**
 * 采集事件
 *
 */
public interface CollectEvent {

    /**
     * 获取采集事件历史的任务ID。
     *
     * @return 采集事件历史的任务ID
     */
    String getTaskId();
}
