/*
 * Holds one metric monitoring request as it moves through the queue. The constructor fixes the id,
 * operation type, creation time and request. The measurable type, state, finish time and result
 * are filled in later through setters as the task is queued, run and completed. The same object is
 * read and written by the thread that creates it and by the scheduler thread that runs it, and it
 * has no synchronization of its own.
 */
package com.huawei.cloudsop.anlymodelservice.service.monitortask;

import com.huawei.cloudsop.anlymodelservice.model.EnumTaskState;
import com.huawei.cloudsop.anlymodelservice.model.MetricMonitorReq;

/**
 * MonitorTask.
 */
public class MonitorTask {

    private Long taskId;

    private String measurableType;

    /**
     * Moves from WAITING when queued, to RUNNING when taken, to FINISH when done; it stays null
     * until setState is called.
     */
    private EnumTaskState state;

    private String opeType;

    private long createTime;

    private long finishTime;


    private MetricMonitorReq metricReq;

    /**
     * JSON text of the collected item responses, set only after startMonitor finishes its loop, so
     * it stays null if the run throws first.
     */
    private String monitorResult;

    /**
     * The constructor.
     *
     * @param tid        task id
     * @param opeType    enable or disable
     * @param createTime task create time
     * @param metricReq  the parameters of the task
     */
    public MonitorTask(Long tid, String opeType, long createTime, MetricMonitorReq metricReq) {
        // Measurable type and state are not set here, so callers set them before the task is
        // queued or persisted.
        this.taskId = tid;
        this.opeType = opeType;
        this.createTime = createTime;
        this.metricReq = metricReq;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Finish time, request and result are left out of this text.
        builder.append("MonitorTask [ taskId = ").append(this.taskId).append(',').append(measurableType).append(',')
            .append(state).append(',').append(opeType).append(',').append(createTime).append(']');
        return builder.toString();
    }

    public Long getTaskId() {
        return taskId;
    }

    public String getMeasurableType() {
        return measurableType;
    }

    public EnumTaskState getState() {
        return state;
    }

    public String getOpeType() {
        return opeType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public MetricMonitorReq getMetricReq() {
        return metricReq;
    }

    public String getMonitorResult() {
        return monitorResult;
    }

    public void setMeasurableType(String measurableType) {
        this.measurableType = measurableType;
    }

    public void setState(EnumTaskState state) {
        this.state = state;
    }

    public void setOpeType(String opeType) {
        this.opeType = opeType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public void setMonitorResult(String monitorResult) {
        this.monitorResult = monitorResult;
    }
}
