/*
 * Plain holder pairing a task id with an int hash value; it has no JSON annotations and does not
 * override Object.hashCode().
 */
package com.huawei.nce.collector.model.taskmonitor;

public class TaskWhitelist {
    private int hashCode;

    private String taskId;

    public int getHashCode() {
        return hashCode;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setHashCode(int hashCode) {
        this.hashCode = hashCode;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
