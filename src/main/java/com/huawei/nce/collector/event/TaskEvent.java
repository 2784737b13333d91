/*
 * Flume event that carries the run state of a collection task: identity fields, completion and
 * success flags, an error message, a start time and record counts. Setters fill the fields in any
 * order, and toString renders them into a one-line status whose tail depends on the two flags.
 */
package com.huawei.nce.collector.event;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.apache.flume.event.SimpleEvent;

/**
 * . 保存flume任务运行状态信息
 */
public class TaskEvent extends SimpleEvent {
    /**
     * Pattern that toString uses to format startTime. A new SimpleDateFormat is built on each
     * call, so concurrent toString calls never share a formatter.
     */
    private static final String TIME_PATTERN = "yyyy/MM/dd HH:mm:ss";

    private String taskName;

    private String taskId;

    private String taskIp;

    private String agengId;

    private boolean complete;

    /**
     * Read by toString only when complete is true; while a task is running its value does not
     * show.
     */
    private boolean successful;

    private String errMsg;

    /**
     * Passed as epoch milliseconds to SimpleDateFormat.format, so 0 renders as the epoch in the
     * JVM default time zone.
     */
    private long startTime;

    private long records;

    private long totalRecords;

    @Override
    public String toString() {
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_PATTERN, Locale.US);

        StringBuilder buf = new StringBuilder();

        // A null taskId is appended as the text "null", because StringBuilder.append does that for
        // null strings.
        buf.append("TaskId : ").append(taskId).append("\tStartTime :").append(
                sdf.format(startTime)).append('\t');

        // There are three outcomes. Complete and successful appends the record counts. Complete
        // and not successful appends errMsg in parentheses. Not complete prints Running whatever
        // successful says. Example: taskId "t1", complete true, successful true, records 5,
        // totalRecords 9 gives "TaskId : t1", a tab, "StartTime :" with the time, a tab, then
        // "Success", "Records : 5" and "TotalRecords : 9" separated by tabs.
        if (complete) {
            if (successful) {
                buf.append("Success\tRecords : ").append(records).append(
                        "\tTotalRecords : ").append(totalRecords);
            } else {
                buf.append("Failed. (").append(errMsg).append(')');
            }
        } else {
            buf.append("Running");
        }

        return buf.toString();
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskIp() {
        return taskIp;
    }

    public String getAgengId() {
        return agengId;
    }

    public boolean isComplete() {
        return complete;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getRecords() {
        return records;
    }

    public long getTotalRecords() {
        return totalRecords;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskIp(String taskIp) {
        this.taskIp = taskIp;
    }

    public void setAgengId(String agengId) {
        this.agengId = agengId;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setRecords(long records) {
        this.records = records;
    }

    public void setTotalRecords(long totalRecords) {
        this.totalRecords = totalRecords;
    }

}
