package com.huawei.nce.collector.protocol;

import java.util.List;

/**
 * Holder for a command, its regex rules and timing values. Setters do no checks: the numbers
 * default to 0, and cmd and regexRules default to null.
 */
public class CommandParam {
    private String cmd;

    private List<String> regexRules;

    private double timeout;

    private int matchTimes;

    private double sleepTime;

    private double continualTime;

    private double intervalTime;

    private double waitTime;

    /**
     * 获取.
     * @return 返回 cmd
     */
    public String getCmd() {
        return cmd;
    }

    /**
     * 获取.
     * @return 返回 regexRules
     */
    public List<String> getRegexRules() {
        // Returns the stored list itself, so a caller's changes show through.
        return regexRules;
    }

    /**
     * 获取.
     * @return 返回 timeout
     */
    public double getTimeout() {
        return timeout;
    }

    /**
     * 获取.
     * @return 返回 matchTimes
     */
    public int getMatchTimes() {
        return matchTimes;
    }

    /**
     * 获取.
     * @return 返回 sleepTime
     */
    public double getSleepTime() {
        return sleepTime;
    }

    /**
     * 获取.
     * @return 返回 continualTime
     */
    public double getContinualTime() {
        return continualTime;
    }

    /**
     * 获取.
     * @return 返回 intervalTime
     */
    public double getIntervalTime() {
        return intervalTime;
    }

    /**
     * 获取.
     * @return 返回 waitTime
     */
    public double getWaitTime() {
        return waitTime;
    }

    /**
     * 设置.
     * @param cmd cmd
     */
    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    /**
     * 设置.
     * @param regexRules regexRules
     */
    public void setRegexRules(List<String> regexRules) {
        // The list is kept by reference, not copied; later changes by the caller alter this
        // object.
        this.regexRules = regexRules;
    }

    /**
     * 设置.
     * @param timeout timeout
     */
    public void setTimeout(double timeout) {
        this.timeout = timeout;
    }

    /**
     * 设置.
     * @param matchTimes matchTimes
     */
    public void setMatchTimes(int matchTimes) {
        this.matchTimes = matchTimes;
    }

    /**
     * 设置.
     * @param sleepTime sleepTime
     */
    public void setSleepTime(double sleepTime) {
        this.sleepTime = sleepTime;
    }

    /**
     * 设置.
     * @param continualTime continualTime
     */
    public void setContinualTime(double continualTime) {
        this.continualTime = continualTime;
    }

    /**
     * 设置.
     * @param intervalTime intervalTime
     */
    public void setIntervalTime(double intervalTime) {
        this.intervalTime = intervalTime;
    }

    /**
     * 设置.
     * @param waitTime waitTime
     */
    public void setWaitTime(double waitTime) {
        this.waitTime = waitTime;
    }

}
