/*
 * Holds the id, transaction id and network start time of one request. id and txid stay at -1 until
 * set, and netBeginTime stays at 0.
 */
package com.huawei.nce.collector.snmp.core.impl;

public final class HowLong {
    private long id = -1L;
    private int txid = -1;
    private long netBeginTime;

    public HowLong() {
    }

    public long getId() {
        return this.id;
    }

    public int getTxid() {
        return this.txid;
    }

    public long getNetBeginTime() {
        return this.netBeginTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTxid(int txid) {
        this.txid = txid;
    }

    public void setNetBeginTime(long netBeginTime) {
        this.netBeginTime = netBeginTime;
    }
}
