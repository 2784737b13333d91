/*
 * Lists the states of a collect task instance, each with a fixed integer code from 1 to 9. Four
 * yes/no questions about a state are answered by checking whether it is in one of four static
 * lists. The lists overlap: RUNNING is in both the monitoring and user-stoppable lists, and
 * STOPPING is in both the monitoring and need-stop lists.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 采集任务实例状态定义。
 * 指采集实例中含Plugin，它们之间的状态存在依赖关系。
 *
 */

public enum CollectStatusEnum {
    /**
     * 等待采集完成指令
     */
    WAITING(1),

    /**
     * 准备就绪；这种状态时，用户可以停止任务。
     */
    READY(2),

    /**
     * 部分Plugin已开始采集，但有些Plugin还在启动中；这种状态时，点击任务的停止无效。
     */
    STARTING(3),

    /**
     * 所有Plugin已开始采集
     */
    RUNNING(4),

    /**
     * 部分Plugin已停止采集，但有些Plugin还在停止中。
     */
    STOPPING(5),

    /**
     * 所有Plugin已停止采集
     */
    STOPPED(6),

    /**
     * 批量采集任务已经完成
     */
    FINISHED(7),

    /**
     * 采集任务执行过程中产生错误
     */
    FAILED(8),

    /**
     * 采集任务结束，所有PLUGIN均完成采集，正在打包
     */
    PACKAGING(9);

    /**
     * End states. PACKAGING counts as ended even while packing is still going on.
     */
    private static final List<CollectStatusEnum> IS_END_STATUS_LIST = new ArrayList<>(
            Arrays.asList(STOPPED, FINISHED, FAILED, PACKAGING));

    private static final List<CollectStatusEnum> IS_NEED_STOP_LIST = new ArrayList<>(Arrays.asList(STOPPING));

    private static final List<CollectStatusEnum> IS_NEED_MONITORING_LIST = new ArrayList<>(
            Arrays.asList(RUNNING, STOPPING));

    /**
     * STARTING is left out, so userCanStop returns false for it and for every end state, which
     * agrees with the note on STARTING.
     */
    private static final List<CollectStatusEnum> USER_CAN_STOP_LIST = new ArrayList<>(
            Arrays.asList(RUNNING, READY, WAITING));

    private int value;

    CollectStatusEnum(int value) {
        this.value = value;
    }

    /**
     * Codes run from 1 to 9 in declaration order, so RUNNING gives 4. This is not ordinal(), which
     * starts at 0 (RUNNING has ordinal 3).
     */
    public int getValue() {
        return value;
    }

    public boolean isEndStatus() {
        return IS_END_STATUS_LIST.contains(this);
    }

    public boolean isNeedStopInstance() {
        return IS_NEED_STOP_LIST.contains(this);
    }

    public boolean isNeedMonitoring() {
        return IS_NEED_MONITORING_LIST.contains(this);
    }

    public boolean userCanStop() {
        return USER_CAN_STOP_LIST.contains(this);
    }
}
