package com.huawei.nce.analyzer.app.upload.pojo;

/**
 * The state of one action of an upload task (collecting, discovery ...): its name, status and
 * progress (0 - 100).
 */
public class UploadAction {
    private String action;

    private String status;

    private int progress;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
