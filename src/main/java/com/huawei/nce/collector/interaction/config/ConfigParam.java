/*
 * Mutable settings for device interaction: timeout, how many matches to wait for, interval and a
 * prompt regex. Each field keeps its default until a setter replaces it.
 */
package com.huawei.nce.collector.interaction.config;

/**
 * 配置参数实体类
 */
public class ConfigParam {
    private static final double DEFAULT_TIMEOUT = 30.0;
    private static final double DEFAULT_INTERVAL = 30.0;
    private double timeout = DEFAULT_TIMEOUT;
    private int matchTimes = 1;
    private double interval = DEFAULT_INTERVAL;
    /**
     * Matches a line that ends with non-space characters, then one of > ) ] # % or :, then
     * optional trailing spaces, as in "router#" or "user>".
     */
    private String reCmdPrompt = "[\\S]*?[>\\)\\]#%%:] *$";

    public double getTimeout() {
        return timeout;
    }
    public int getMatchTimes() {
        return matchTimes;
    }
    public double getInterval() {
        return interval;
    }
    public String getReCmdPrompt() {
        return reCmdPrompt;
    }

    public void setTimeout(double timeout) {
        this.timeout = timeout;
    }
    public void setMatchTimes(int matchTimes) {
        this.matchTimes = matchTimes;
    }
    public void setInterval(double interval) {
        this.interval = interval;
    }
    public void setReCmdPrompt(String reCmdPrompt) {
        this.reCmdPrompt = reCmdPrompt;
    }

}
