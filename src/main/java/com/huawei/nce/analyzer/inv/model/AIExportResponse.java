/*
 * Carries the result of an export call: error text, session id, a finished flag, a remaining time,
 * and lists of result, update-data and delete-ID file names, with Lombok generating the getters
 * and toString.
 */
package com.huawei.nce.analyzer.inv.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class AIExportResponse {
    private String errorInfo;
    private String sessionId;
    private boolean finished;
    private int remainTime;
    private List<String> resultFiles;
    /**
     * The full-sync flag starts false and all three file lists start empty, so the getters return
     * no null list unless a setter stores one.
     */
    private boolean needFullSync = false;
    private List<String> updateDataFileList = new ArrayList<>();
    private List<String> deleteIDFileList = new ArrayList<>();

    public AIExportResponse() {
        resultFiles = new ArrayList<>();
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public void setResultFiles(List<String> resultFiles) {
        this.resultFiles = resultFiles;
    }

    public void setNeedFullSync(boolean needFullSync) {
        this.needFullSync = needFullSync;
    }

    public void setUpdateDataFileList(List<String> updateDataFileList) {
        this.updateDataFileList = updateDataFileList;
    }

    public void setDeleteIDFileList(List<String> deleteIDFileList) {
        this.deleteIDFileList = deleteIDFileList;
    }
}
