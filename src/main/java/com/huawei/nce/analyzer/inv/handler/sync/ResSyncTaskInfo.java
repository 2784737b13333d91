/*
 * Tracks one resource sync task: its id, type, progress and outcome. A task is made with create,
 * marked running by start, and ended by success or fail, which both set progress to 100 and stamp
 * the end time.
 */
package com.huawei.nce.analyzer.inv.handler.sync;

import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.handler.IErrorCode;
import com.huawei.nce.anly.inv.cbb.handler.InvErrCode;
import com.misara.cbb.common.util.UUIDUtils;

public class ResSyncTaskInfo {

    /**
     * Progress value that marks a task as ended, whether it succeeded or failed.
     */
    private static final int PROCESS_FINISHED = 100;

    private String taskId;

    private InvResType resType;

    private boolean success;

    private IErrorCode error;

    private int progress;

    private long beginTime;

    private long endTime;

    private boolean running;

    /**
     * Generates a fresh id through UUIDUtils; the other overload takes an id from the caller.
     */
    public static ResSyncTaskInfo create(InvResType resType) {
        ResSyncTaskInfo taskInfo = new ResSyncTaskInfo();
        taskInfo.taskId = UUIDUtils.createUuid();
        taskInfo.resType = resType;
        return taskInfo;
    }

    public static ResSyncTaskInfo create(InvResType resType, String taskId) {
        ResSyncTaskInfo taskInfo = new ResSyncTaskInfo();
        taskInfo.taskId = taskId;
        taskInfo.resType = resType;
        return taskInfo;
    }

    /**
     * True only after success or fail, since start and a new object both leave progress at 0.
     */
    public boolean isFinished() {
        return this.progress == PROCESS_FINISHED;
    }

    /**
     * Does not clear success, error or endTime, so a restarted task keeps the last outcome's
     * values until it ends again.
     */
    public void start() {
        this.progress = 0;
        this.beginTime = System.currentTimeMillis();
        this.running = true;
    }

    public void success() {
        this.success = true;
        this.progress = PROCESS_FINISHED;
        this.endTime = System.currentTimeMillis();
        this.running = false;
    }

    public void fail(InvErrCode errorCode) {
        this.success = false;
        // The error code is wrapped in a lambda so it can be stored as an IErrorCode.
        IErrorCode iErrorCode = () -> errorCode;
        this.error = iErrorCode;
        this.progress = PROCESS_FINISHED;
        this.endTime = System.currentTimeMillis();
        this.running = false;
    }

    public String getTaskId() {
        return taskId;
    }

    public InvResType getResType() {
        return resType;
    }

    public boolean isSuccess() {
        return success;
    }

    public IErrorCode getError() {
        return error;
    }

    public int getProgress() {
        return progress;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public String toString() {
        return "ResSyncTaskInfo(taskId=" + this.getTaskId() +
            ", resType=" + this.getResType() +
            ", success=" + this.isSuccess() +
            ", error=" + this.getError() +
            ", progress=" + this.getProgress() +
            ", beginTime=" + this.getBeginTime() +
            ", endTime=" + this.getEndTime() +
            ", running=" + this.isRunning() + ")";
    }

}
