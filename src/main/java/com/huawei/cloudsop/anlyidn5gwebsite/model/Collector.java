/*
 * Holds four integer collector specification values, one per field, each 0 until set.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

/**
 * 采集器规格信息
 */
public class Collector {
    /**
     * Plain int fields, so an unset value cannot be told apart from an explicit 0.
     */
    private int collectorPtn;

    private int collectorIpran;

    private int collectorT;

    private int collectorFAN;

    public int getCollectorPtn() {
        return collectorPtn;
    }

    public int getCollectorIpran() {
        return collectorIpran;
    }

    public int getCollectorT() {
        return collectorT;
    }

    public int getCollectorFAN() {
        return collectorFAN;
    }

    public void setCollectorPtn(int collectorPtn) {
        this.collectorPtn = collectorPtn;
    }

    public void setCollectorIpran(int collectorIpran) {
        this.collectorIpran = collectorIpran;
    }

    public void setCollectorT(int collectorT) {
        this.collectorT = collectorT;
    }

    public void setCollectorFAN(int collectorFAN) {
        this.collectorFAN = collectorFAN;
    }
}
