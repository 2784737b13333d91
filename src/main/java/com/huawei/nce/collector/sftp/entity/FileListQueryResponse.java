/*
 * Result of a file list query: the raw listing text plus a success flag.
 */
package com.huawei.nce.collector.sftp.entity;

public class FileListQueryResponse {
    /**
     * file list query result string
     */
    private String fileListQueryContent;

    /**
     * query status: true:success, false:failed
     */
    private Boolean queryStatus = Boolean.TRUE;

    public String getFileListQueryContent() {
        return fileListQueryContent;
    }

    public Boolean getQueryStatus() {
        return queryStatus;
    }

    public void setFileListQueryContent(String fileListQueryContent) {
        this.fileListQueryContent = fileListQueryContent;
    }

    public void setQueryStatus(Boolean queryStatus) {
        this.queryStatus = queryStatus;
    }
}
