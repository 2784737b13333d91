package com.huawei.nce.collector.sftp.entity;

/**
 * Per-command settings. Fields default to 0 and false rather than null, but the setters accept
 * null.
 */
public class CmdConfig {
    /**
     * command's timeOut when read result
     */
    private Long timeOut = 0L;

    /**
     * command's cache valid duration
     */
    private Long cacheValidTime = 0L;

    /**
     * is command has index format(api cmd1's result has cmd0's index),like a cmd in command set
     */
    private Boolean useMmlIndexCheck = false;

    public void setTimeOut(Long timeOut) {
        this.timeOut = timeOut;
    }

    public void setCacheValidTime(Long cacheValidTime) {
        this.cacheValidTime = cacheValidTime;
    }

    public void setUseMmlIndexCheck(Boolean useMmlIndexCheck) {
        this.useMmlIndexCheck = useMmlIndexCheck;
    }

    public Long getTimeOut() {
        return timeOut;
    }

    public Long getCacheValidTime() {
        return cacheValidTime;
    }

    public Boolean getUseMmlIndexCheck() {
        return useMmlIndexCheck;
    }
}
