package com.huawei.nce.analyzer.app.upload.pojo;

import java.util.List;

/**
 * This class be used for wrapping parameters of status for uploading task
 *
 */
public class UploadStatus {
    /**
     * Status snapshot of one upload task, with per-action status and error echoes. Values are
     * stored as given, without checks.
     */
    private String taskId;

    private String status;

    private String errCode;

    /**
     * A plain int that defaults to 0. No range is enforced here.
     */
    private int progress;

    /**
     * Null until set. Like echo, the list is kept by reference, not copied.
     */
    private List<UploadAction> actionsStatus;

    private String position;

    /**
     * Each entry is an ErrorResultObj with its own code, message and ErrInfo list.
     */
    private List<ErrorResultObj> echo;

    /**
     * uploading task id
     *
     * @return taskId
     */
    public String getTaskId() {
        return taskId;
    }

    /**
     * status of current progress
     *
     * @return status
     */
    public String getStatus() {
        return status;
    }

    /**
     * error code
     *
     * @return errCode
     */
    public String getErrCode() {
        return errCode;
    }

    /**
     * progress number
     *
     * @return progress
     */
    public int getProgress() {
        return progress;
    }

    /**
     * all action in current task
     *
     * @return actionsStatus
     */
    public List<UploadAction> getActionsStatus() {
        return actionsStatus;
    }

    /**
     * position for current task
     *
     * @return position
     */
    public String getPosition() {
        return position;
    }

    /**
     * error echo info
     *
     * @return echo
     */
    public List<ErrorResultObj> getEcho() {
        return echo;
    }

    /**
     * set uploading task id
     *
     * @param taskId
     *            uploading task id
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * set status for current task
     *
     * @param status
     *            status for current task
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * set error code
     *
     * @param errCode
     *            error code
     */
    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    /**
     * set progress number
     *
     * @param progress
     *            progress number
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * set all action for uploading task
     *
     * @param actionsStatus
     *            all action
     */
    public void setActionsStatus(List<UploadAction> actionsStatus) {
        this.actionsStatus = actionsStatus;
    }

    /**
     * set position for uploading task
     *
     * @param position
     *            position
     */
    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * set error echo info
     *
     * @param echo
     *            error echo info
     */
    public void setEcho(List<ErrorResultObj> echo) {
        this.echo = echo;
    }

}
