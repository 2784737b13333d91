package com.huawei.nce.unicollect.model;

import java.util.List;

/**
 * 命令配置类，用于对超时时间、缓存等个性化部分进行定制
 *
 */
public class CommandConfig {
    /**
     * 是否使用mmlIndexCheck
     */
    private boolean useMmlIndexCheck = true;

    /**
     * 命令超时时间
     */
    private long timeout;

    /**
     * 缓存有效时间
     */
    private long cacheValidTime;

    /**
     * 是否写入hfs
     */
    private boolean writeHfs = true;

    /**
     * 保存路径
     */
    private String savePath;

    /**
     * 用于匹配回显的正则
     */
    private List<String> echoMatchRegexs;

    /**
     * 获取useMmlIndexCheck参数
     *
     * @return useMmlIndexCheck参数
     */
    public boolean isUseMmlIndexCheck() {
        // Defaults to true, so the check applies unless setUseMmlIndexCheck(false) is called.
        return useMmlIndexCheck;
    }

    /**
     * 获取timeout参数
     *
     * @return timeout参数
     */
    public long getTimeout() {
        // Zero until set. No range is checked here.
        return timeout;
    }

    /**
     * 获取cacheValidTime参数
     *
     * @return cacheValidTime参数
     */
    public long getCacheValidTime() {
        // Zero until set, like timeout.
        return cacheValidTime;
    }

    /**
     * 获取writeHfs参数
     *
     * @return writeHfs参数
     */
    public boolean isWriteHfs() {
        // Defaults to true.
        return writeHfs;
    }

    /**
     * 获取savePath参数
     *
     * @return savePath参数
     */
    public String getSavePath() {
        // Null if never set.
        return savePath;
    }

    /**
     * 获取echoMatchRegexs参数
     *
     * @return echoMatchRegexs参数
     */
    public List<String> getEchoMatchRegexs() {
        // Null if never set. Callers must handle a missing list.
        return echoMatchRegexs;
    }

    /**
     * 设置useMmlIndexCheck参数
     *
     * @param useMmlIndexCheck useMmlIndexCheck参数
     */
    public void setUseMmlIndexCheck(boolean useMmlIndexCheck) {
        this.useMmlIndexCheck = useMmlIndexCheck;
    }

    /**
     * 设置timeout参数
     *
     * @param timeout timeout参数
     */
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /**
     * 设置cacheValidTime参数
     *
     * @param cacheValidTime cacheValidTime参数
     */
    public void setCacheValidTime(long cacheValidTime) {
        this.cacheValidTime = cacheValidTime;
    }

    /**
     * 设置writeHfs参数
     *
     * @param writeHfs writeHfs参数
     */
    public void setWriteHfs(boolean writeHfs) {
        this.writeHfs = writeHfs;
    }

    /**
     * 设置savePath参数
     *
     * @param savePath savePath参数
     */
    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    /**
     * 设置echoMatchRegexs参数
     *
     * @param echoMatchRegexs echoMatchRegexs参数
     */
    public void setEchoMatchRegexs(List<String> echoMatchRegexs) {
        // The list is stored by reference and not copied. Later changes by the caller show through
        // here.
        this.echoMatchRegexs = echoMatchRegexs;
    }
}
