/*
 * Collects the int command codes for statistics tasks, statistics policies and the exchange of
 * statistics data with the Agent. Tasks use the consecutive run 0xA00200 to 0xA00206, and policy
 * operations start at 0xA00954. The later STATPOLICY codes are not in declaration order: ADD is
 * 0xA00962 while MODIFY is 0xA0095E. Each field is implicitly public static final, so the values
 * are compile-time constants inlined into callers, which must be recompiled after any value
 * changes.
 */
package com.huawei.network.consts.cmdcode.access;

/**
 * The compiler does not check these values for uniqueness, so a new code must be compared by hand
 * with every range in this interface. For example, 0xA00963 (Agent to frame) and 0xA00964 (frame
 * to Agent) are declared in the reverse of their numeric order.
 */
public interface ResStatCmdCode {
    /**
     * 查询 统计任务
     */
    int ACCESS_CMD_RESSTAT_QUERYLIST = 0xA00200;
    /**
     * 新增 统计任务
     */
    int ACCESS_CMD_RESSTAT_ADD = 0xA00201;
    /**
     * 修改 统计任务
     */
    int ACCESS_CMD_RESSTAT_MODIFY = 0xA00202;
    /**
     * 删除 统计任务
     */
    int ACCESS_CMD_RESSTAT_DELETE = 0xA00203;
    /**
     * 停止 统计任务
     */
    int ACCESS_CMD_RESSTAT_STOP = 0xA00204;
    /**
     * 启动 统计任务
     */
    int ACCESS_CMD_RESSTAT_START = 0xA00205;
    /**
     * 异步消息
     */
    int ACCESS_CMD_RESSTAT_ASYNCHMSG = 0xA00206;

    /**
     * 新增 统计策略
     */
    int ACCESS_CMD_RESSTAT_ADDPOLICY = 0xA00954;
    /**
     * 删除 统计策略
     */
    int ACCESS_CMD_RESSTAT_DELETEPOLICY = 0xA00955;
    /**
     * 修改 统计策略
     */
    int ACCESS_CMD_RESSTAT_MODIFYPOLICY = 0xA00956;
    /**
     * 复制 统计策略
     */
    int ACCESS_CMD_RESSTAT_COPYPOLICY = 0xA00957;
    /**
     * 查询 统计策略
     */
    int ACCESS_CMD_RESSTAT_QUERYPOLICY = 0xA00958;
    /**
     * 查询策略数据
     */
    int ACCESS_CMD_RESSTAT_INIT_POLICY_DB_DATA = 0xA00959;

    /**
     * 查询 统计策略树
     */
    int ACCESS_CMD_RESSTAT_QUERYPOLICYTREE = 0xA00995;

    /**
     * 查询 NodeTree
     */
    int ACCESS_CMD_EXTEND_DEV_POLL = 0xA00B35;
    /**
     * 查询策略列表
     */
    int ACCESS_CMD_STATPOLICY_QUERYLIST = 0xA0095D;
    /**
     * 新增策略
     */
    int ACCESS_CMD_STATPOLICY_ADD = 0xA00962;
    /**
     * 修改策略
     */
    int ACCESS_CMD_STATPOLICY_MODIFY = 0xA0095E;
    /**
     * 删除策略
     */
    int ACCESS_CMD_STATPOLICY_DELETE = 0xA0095F;
    /**
     * 停止策略
     */
    int ACCESS_CMD_STATPOLICY_STOP = 0xA00960;
    /**
     * 启动策略
     */
    int ACCESS_CMD_STATPOLICY_START = 0xA00961;
    /**
     * 异步消息
     */
    int ACCESS_CMD_STATPOLICY_ASYNCHMSG = 0xA0094E;
    /**
     * 初始化策略数据
     */
    int ACCESS_CMD_STATPOLICY_COLLECT_DB_DATA = 0xA0094F;

    /**
     * 发送异步统计数据到Agent
     */
    int ACCESS_CMD_STATPOLICY_ASYN_FRAMETOAGENT = 0xA00964;

    /**
     * 来自Agent的异步统计返回数据
     */
    int ACCESS_CMD_STATPOLICY_ASYN_AGENTTOFRAME = 0xA00963;

    /**
     * 策略调度
     */
    int ACCESS_CMD_STATPOLICY_TASKSCHEDULE = 0xA00965;

    /**
     * 速率上报
     */
    int ACCESS_CMD_STATPOLICY_RATEREPORT = 0xA00966;

    /**
     * 发送同步统计数据到Agent
     */
    int ACCESS_CMD_STATPOLICY_SYNC_FRAMETOAGENT = 0xA00967;

    /**
     * 来自Agent的同步统计返回数据
     */
    int ACCESS_CMD_STATPOLICY_SYNC_AGENTTOFRAME = 0xA00968;
    /**
     * 删除所有数据库数据
     */
    int ACCESS_CMD_STATPOLICY_INIT_DB_DATA = 0xA0096C;
    /**
     * 查询策略结果数据
     */
    int ACCESS_CMD_STATPOLICY_QUERYRESULT = 0xA00978;

    /**
     * 处理策略结果数据
     */
    int ACCESS_CMD_STATPOLICY_STATICALRESULT = 0xA00979;

    /**
     * 资源设备变化与草图设备变化的实时处理
     */
    int ACCESS_CMD_RES_CHG_PROCESS = 0xA00B40;

    /**
     * 资源操作变化的处理
     */
    int ACCESS_CMD_RES_OPT_PROCESS = 0xA00B41;

}
