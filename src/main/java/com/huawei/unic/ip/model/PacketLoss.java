/*
 * Mutable holder of one interface's counters for one period, each a string with a plain getter and
 * setter. No parsing, arithmetic or range check happens here, so a caller that needs numbers must
 * parse the values itself and handle null or non-numeric text.
 */
package com.huawei.unic.ip.model;

/**
 * Packet-loss counters of one interface for one period, as walked from the interface table; all
 * values are kept as the device's text.
 */
public class PacketLoss {
    private String neID;

    /**
     * The interface is named here by ifName only, while DeviceIfDetail carries both an index and a
     * name.
     */
    private String ifName;

    private String ifStatus;

    /**
     * The period is text in whatever form the setter received it.
     */
    private String currentPeriodTime;

    /**
     * The inbound counters, discards, errors and unicast packets, each held as the device's text,
     * so a large value such as "4294967295" is kept whole with no int overflow.
     */
    private String ifInDiscards;

    private String ifInErrors;

    private String ifInUcastPkts;

    /**
     * The outbound counters mirror the three inbound ones in the same order.
     */
    private String ifOutDiscards;

    private String ifOutErrors;

    private String ifOutUcastPkts;

    public String getNeID() {
        return neID;
    }

    public void setNeID(String neID) {
        this.neID = neID;
    }

    public String getIfName() {
        return ifName;
    }

    public void setIfName(String ifName) {
        this.ifName = ifName;
    }

    public String getIfStatus() {
        return ifStatus;
    }

    public void setIfStatus(String ifStatus) {
        this.ifStatus = ifStatus;
    }

    public String getCurrentPeriodTime() {
        return currentPeriodTime;
    }

    public void setCurrentPeriodTime(String currentPeriodTime) {
        this.currentPeriodTime = currentPeriodTime;
    }

    public String getIfInDiscards() {
        return ifInDiscards;
    }

    public void setIfInDiscards(String ifInDiscards) {
        this.ifInDiscards = ifInDiscards;
    }

    public String getIfInErrors() {
        return ifInErrors;
    }

    public void setIfInErrors(String ifInErrors) {
        this.ifInErrors = ifInErrors;
    }

    public String getIfInUcastPkts() {
        return ifInUcastPkts;
    }

    public void setIfInUcastPkts(String ifInUcastPkts) {
        this.ifInUcastPkts = ifInUcastPkts;
    }

    public String getIfOutDiscards() {
        return ifOutDiscards;
    }

    public void setIfOutDiscards(String ifOutDiscards) {
        this.ifOutDiscards = ifOutDiscards;
    }

    public String getIfOutErrors() {
        return ifOutErrors;
    }

    public void setIfOutErrors(String ifOutErrors) {
        this.ifOutErrors = ifOutErrors;
    }

    public String getIfOutUcastPkts() {
        return ifOutUcastPkts;
    }

    public void setIfOutUcastPkts(String ifOutUcastPkts) {
        this.ifOutUcastPkts = ifOutUcastPkts;
    }
}
