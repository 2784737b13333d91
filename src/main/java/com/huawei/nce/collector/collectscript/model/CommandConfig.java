/*
 * Per-command options passed with the INeAgent send calls. MML index check and HFS writing default
 * to true, timeout and cacheValidTime to 0, and savePath to null. It is a plain mutable bean with
 * no validation, so any value, including a negative time, is stored exactly as given.
 */
package com.huawei.nce.collector.collectscript.model;

/**
 * 采集命令配置信息
 */
public class CommandConfig {
    /**
     * 是否使用MML索引检查,默认开启
     */
    private boolean useMmlIndexCheck = true;

    /**
     * 命令超时时间
     */
    private long timeout;

    /**
     * 缓存有效期
     */
    private long cacheValidTime;

    /**
     * 是否写入HFS文件服务器,默认写入
     */
    private boolean writeHfs = true;

    /**
     * HFS文件服务器文件路径
     */
    private String savePath;

    public boolean isUseMmlIndexCheck() {
        return useMmlIndexCheck;
    }

    public long getTimeout() {
        return timeout;
    }

    public long getCacheValidTime() {
        return cacheValidTime;
    }

    public boolean isWriteHfs() {
        return writeHfs;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setUseMmlIndexCheck(boolean useMmlIndexCheck) {
        this.useMmlIndexCheck = useMmlIndexCheck;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setCacheValidTime(long cacheValidTime) {
        this.cacheValidTime = cacheValidTime;
    }

    public void setWriteHfs(boolean writeHfs) {
        this.writeHfs = writeHfs;
    }

    /**
     * Stored as given; nothing here checks it against isWriteHfs.
     */
    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}
