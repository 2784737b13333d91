/*
 * Describes one KPI file to fetch over SFTP: its source path and name, the NeInfo it belongs to,
 * where to store it, and its creation time.
 */
package com.huawei.nce.collector.sftp.entity;

import com.huawei.nce.collector.request.NeInfo;

public class KpiFileSftpCmdParam {
    /**
     * kpi文件的绝对路径
     */
    private String filePath;

    /**
     * kpi文件名
     */
    private String fileName;

    /**
     * ne的详细信息
     */
    private NeInfo neInfo;

    /**
     * kpi文件的目标存放地址
     */
    private String dstPath;

    /**
     * A boxed Long, so it stays null when the no-argument constructor is used and nothing sets it.
     */
    private Long createTime;

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public NeInfo getNeInfo() {
        return neInfo;
    }

    public String getDstPath() {
        return dstPath;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setNeInfo(NeInfo neInfo) {
        this.neInfo = neInfo;
    }

    public void setDstPath(String dstPath) {
        this.dstPath = dstPath;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * Fills every field at once; the no-argument constructor below leaves them all null.
     */
    public KpiFileSftpCmdParam(String filePath, String fileName, NeInfo neInfo, String dstPath, Long createTime) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.neInfo = neInfo;
        this.dstPath = dstPath;
        this.createTime = createTime;
    }

    public KpiFileSftpCmdParam() {
    }
}
