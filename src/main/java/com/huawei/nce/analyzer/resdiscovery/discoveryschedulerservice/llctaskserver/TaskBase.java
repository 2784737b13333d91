/*
 * Holds the shared attributes of a task: id, service name, category and two epoch-millisecond
 * timestamps. The id/category constructors turn a null id or category into an empty string. They
 * also stamp creation and last update from one clock reading, so a fresh task has equal times. The
 * copy constructor takes its values from another instance through copyFrom.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver;

/**
 * 任务基础属性
 */
public final class TaskBase {

    private String taskId = "";

    private String svcname = "";

    private long createTime;

    private long lastUpdateTime;

    private String category = "";

    TaskBase(String taskId, String category) {
        setTaskId(taskId);
        setCategory(category);
        this.createTime = System.currentTimeMillis();
        this.lastUpdateTime = createTime;
    }

    /**
     * Delegates first, so the id, category and timestamps are set before the service name.
     */
    TaskBase(String taskId, String svcname, String category) {
        this(taskId, category);
        setSvcname(svcname);
    }

    public TaskBase(TaskBase srcTask) {
        this.copyFrom(srcTask);
    }

    /**
     * Copies the id, category and both timestamps from srcTask; a null srcTask throws
     * NullPointerException.
     */
    void copyFrom(TaskBase srcTask) {
        this.taskId = srcTask.taskId;
        this.createTime = srcTask.createTime;
        this.category = srcTask.category;
        this.lastUpdateTime = srcTask.lastUpdateTime;

    }

    public void setTaskId(String taskId) {
        this.taskId = taskId == null ? "" : taskId;
    }

    void setCategory(String category) {
        this.category = category == null ? "" : category;
    }

    /**
     * Leaves the strings at their empty defaults and both timestamps at 0.
     */
    public TaskBase() {
    }

    public String getTaskId() {
        return this.taskId;
    }

    public String getSvcname() {
        return svcname;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public String getCategory() {
        return this.category;
    }

    /**
     * Unlike setTaskId and setCategory, stores null as given.
     */
    public void setSvcname(String svcname) {
        this.svcname = svcname;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

}
