/*
 * Mutable settings for a CLI broadcast command. The MML index check and HFS writing default to
 * true. The timeouts and cache valid time default to 0, and the save path and echo regex list
 * default to null. No setter validates its input, so negative times or a null list are stored
 * unchanged.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model;

import java.util.List;

/**
 * CLI广播命令配置对象
 *
 */
public class CommandConfig {
    /**
     * 是否使用MML命令回显序号检查，默认是true
     */
    private boolean useMmlIndexCheck = true;
    /**
     * 超时时间
     */
    private long timeout;
    /**
     * 有效时间，可用于脚本内部判断使用缓存
     */
    private long cacheValidTime;
    /**
     * 是否写HFS，默认是true
     */
    private boolean writeHfs = true;
    /**
     * 如果写HFS，在HFS上的保存路径，相对路径
     */
    private String savePath;
    /**
     * 匹配回显结束语的正则表达式数组
     */
    private List<String> echoMatchRegexs;
    /**
     * 首帧报文超时时间
     */
    private long firstFrameTimeout;
    /**
     * 帧间超时时间
     */
    private long interFrameTimeout;

    /**
     * True unless set otherwise.
     */
    public boolean isUseMmlIndexCheck() {
        return this.useMmlIndexCheck;
    }

    public long getTimeout() {
        return this.timeout;
    }

    public long getCacheValidTime() {
        return this.cacheValidTime;
    }

    /**
     * True unless set otherwise.
     */
    public boolean isWriteHfs() {
        return this.writeHfs;
    }

    public String getSavePath() {
        return this.savePath;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this config.
     */
    public List<String> getEchoMatchRegexs() {
        return this.echoMatchRegexs;
    }

    public long getFirstFrameTimeout() {
        return this.firstFrameTimeout;
    }

    public long getInterFrameTimeout() {
        return this.interFrameTimeout;
    }

    public void setUseMmlIndexCheck(boolean useMmlIndexCheck) {
        this.useMmlIndexCheck = useMmlIndexCheck;
    }

    /**
     * Stored as given, with no range check.
     */
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setCacheValidTime(long cacheValidTime) {
        this.cacheValidTime = cacheValidTime;
    }

    public void setWriteHfs(boolean writeHfs) {
        this.writeHfs = writeHfs;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    /**
     * Keeps the caller's list reference and does not copy it.
     */
    public void setEchoMatchRegexs(List<String> echoMatchRegexs) {
        this.echoMatchRegexs = echoMatchRegexs;
    }

    /**
     * Stored as given. 0 is the default when it is never set.
     */
    public void setFirstFrameTimeout(long firstFrameTimeout) {
        this.firstFrameTimeout = firstFrameTimeout;
    }

    public void setInterFrameTimeout(long interFrameTimeout) {
        this.interFrameTimeout = interFrameTimeout;
    }
}
