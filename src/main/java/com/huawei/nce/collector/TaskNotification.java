/*
 * Describes one collection task run as a serializable CollectEvent: its name, ID, agent, start
 * time, completion and success flags, error message and record counts. toStringWithFormatter turns
 * these into a single tab-separated status line whose tail depends on the complete and successful
 * flags. The start time is copied on the way in and out, so the stored Date cannot be changed
 * through a reference held outside.
 */
package com.huawei.nce.collector;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TaskNotification implements CollectEvent, Serializable {
    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = 659787042451785483L;
    /**
     * 任务名
     */
    private String taskName;
    /**
     * 任务ID
     */
    private String taskId;
    /**
     * 任务是否结束
     */
    private boolean complete;
    /**
     * 任务执行是否成功
     */
    private boolean successful;
    /**
     * 错误消息
     */
    private String errMsg;
    /**
     * 任务开始时间
     */
    private Date startTime;
    /**
     * 采集数量
     */
    private long records;
    /**
     * 采集总数
     */
    private long totalRecords;
    /**
     * AgentId
     */
    private String agentId;

    /**
     * 获取任务相关信息的格式化字符串，包含任务ID、任务名、AgentId、开始时间及任务状态
     *
     * @return 任务字符串
     */
    public String toStringWithFormatter() {
        // SimpleDateFormat keeps mutable state, so building one per call avoids sharing an
        // instance between callers. Times print as year/month/day with a 24-hour clock in the US
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss",
            Locale.US);
        StringBuilder buf = new StringBuilder();
        buf.append("TaskId : ").append(this.taskId).append("\tTaskName : ")
            .append(this.taskName).append("\tAgentId : ").append(this.agentId).append("\tStartTime : ")
            .append(sdf.format(this.startTime)).append('\t');
        // complete decides the tail. For records 40 and total 100, a finished successful task
        // appends "Success", tab, "Records : 40", tab, "TotalRecords : 100". A finished failed
        // task appends "Failed. (" plus errMsg and ")". An unfinished task prints "Running"
        // whatever successful holds.
        if (this.complete) {
            if (this.successful) {
                buf.append("Success\tRecords : ").append(this.records)
                    .append("\tTotalRecords : ").append(this.totalRecords);
            } else {
                buf.append("Failed. (").append(this.errMsg).append(')');
            }
        } else {
            buf.append("Running");
        }
        return buf.toString();
    }

    @Override
    public String getTaskId() {
        return this.taskId;
    }

    /**
     * 获取任务开始时间。
     *
     * @return 任务开始时间
     */
    public Date getStartTime() {
        // Returns a copy, or null when no start time was set.
        return startTime == null ? null : (Date)this.startTime.clone();
    }

    /**
     * 设置任务开始时间
     *
     * @param startTime 任务开始时间
     */
    public void setStartTime(Date startTime) {
        // Stores a copy so later changes to the caller's Date do not alter this notification.
        this.startTime = startTime == null ? null : (Date)startTime.clone();
    }

    /**
     * 获取任务名。
     *
     * @return 任务名
     */
    public String getTaskName() {
        return taskName;
    }

    /**
     * 设置任务名称
     *
     * @param taskName 任务名
     */
    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    /**
     * 设置任务ID
     *
     * @param taskId 任务ID
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * 设置任务结束标记
     *
     * @param complete 任务结束标记
     */
    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    /**
     * 获取任务结束标记。
     *
     * @return 任务结束标记
     */
    public boolean isComplete() {
        return complete;
    }

    /**
     * 设置任务完成标志位
     *
     * @param successful 任务完成标志位
     */
    public void setSuccessful(boolean successful) {
        // Only read by toStringWithFormatter when complete is true.
        this.successful = successful;
    }

    /**
     * 获取任务是否完成标记。
     *
     * @return 任务是否完成标记
     */
    public boolean isSuccessful() {
        return successful;
    }

    /**
     * 获取错误消息。
     *
     * @return 获取错误消息
     */
    public String getErrMsg() {
        return errMsg;
    }

    /**
     * 设置错误消息
     *
     * @param errMsg 错误消息
     */
    public void setErrMsg(String errMsg) {
        // Printed in the status line only for a completed, unsuccessful task.
        this.errMsg = errMsg;
    }

    /**
     * 获取已采集的历史数据的数量。
     *
     * @return 已采集的历史数据的数量
     */
    public long getRecords() {
        return records;
    }

    /**
     * 设置已经采集的数量，更新采集的数量。
     *
     * @param records 已经采集的数量
     */
    public void setRecords(long records) {
        // Overwrites the count rather than adding to it, so callers pass the running total.
        this.records = records;
    }

    /**
     * 获取采集历史的总数量。
     *
     * @return 采集历史的总数量
     */
    public long getTotalRecords() {
        return totalRecords;
    }

    /**
     * 设置采集总数的方法
     *
     * @param totalRecords 采集总数
     */
    public void setTotalRecords(long totalRecords) {
        this.totalRecords = totalRecords;
    }

    /**
     * 获取Agent ID
     *
     * @return Agent ID
     */
    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }
}
