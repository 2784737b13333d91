/*
 * Holds two long time values, an occurrence time and a clear time; each stays 0 until its setter
 * is called.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.model;

public class PredictTime {

    private long occurTime;

    private long clearTime;

    public long getOccurTime() {
        return occurTime;
    }

    public long getClearTime() {
        return clearTime;
    }

    public void setOccurTime(long occurTime) {
        this.occurTime = occurTime;
    }

    public void setClearTime(long clearTime) {
        this.clearTime = clearTime;
    }
}
