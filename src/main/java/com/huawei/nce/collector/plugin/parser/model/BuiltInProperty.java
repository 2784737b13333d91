/*
 * Mutable holder for three values, a message timestamp, an neId string and a period number, set
 * together by the constructor and changeable one at a time through setters.
 */
package com.huawei.nce.collector.plugin.parser.model;

public class BuiltInProperty {
    private long msgTimestamp;

    private String neId;

    private int currentPeriod;

    /**
     * No checks are made here, so neId may be null and currentPeriod may be any int.
     */
    public BuiltInProperty(long msgTimestamp, String neId, int currentPeriod) {
        this.msgTimestamp = msgTimestamp;
        this.neId = neId;
        this.currentPeriod = currentPeriod;
    }

    public long getMsgTimestamp() {
        return msgTimestamp;
    }

    public String getNeId() {
        return neId;
    }

    public int getCurrentPeriod() {
        return currentPeriod;
    }

    public void setMsgTimestamp(long msgTimestamp) {
        this.msgTimestamp = msgTimestamp;
    }

    public void setNeId(String neId) {
        this.neId = neId;
    }

    public void setCurrentPeriod(int currentPeriod) {
        this.currentPeriod = currentPeriod;
    }
}
