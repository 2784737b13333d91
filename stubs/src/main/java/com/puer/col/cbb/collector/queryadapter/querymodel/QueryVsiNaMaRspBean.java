/*
 * Stand-in for the collector query adapter's QueryVsiNaMaRspBean (outside code): one VSI and its MAC learning.
 */
package com.puer.col.cbb.collector.queryadapter.querymodel;

public class QueryVsiNaMaRspBean {
    private String vsiName;

    private String macLearn;

    public String getVsiName() {
        return vsiName;
    }

    public void setVsiName(String vsiName) {
        this.vsiName = vsiName;
    }

    public String getMacLearn() {
        return macLearn;
    }

    public void setMacLearn(String macLearn) {
        this.macLearn = macLearn;
    }
}
