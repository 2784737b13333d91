/*
 * Carries three strings, collectCard, collectTime and collectType, with no parsing or validation,
 * filled either at construction or through the setters.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.bean;

/**
 * Description:日志采集信息
 *
 */
public class LogCollectInfo {
    private String collectCard;
    private String collectTime;
    private String collectType;

    public void setCollectCard(String collectCard) {
        this.collectCard = collectCard;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public void setCollectType(String collectType) {
        this.collectType = collectType;
    }

    public String getCollectCard() {
        return collectCard;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public String getCollectType() {
        return collectType;
    }

    /**
     * Stores all three arguments as given, including null.
     */
    public LogCollectInfo(String collectCard, String collectTime, String collectType) {
        this.collectCard = collectCard;
        this.collectTime = collectTime;
        this.collectType = collectType;
    }

    /**
     * Leaves every field null so the values can be filled in later through the setters.
     */
    public LogCollectInfo() {
    }
}
