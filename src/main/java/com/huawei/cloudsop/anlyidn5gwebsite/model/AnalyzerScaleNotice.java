/*
 * Holds a Collector, an IFIT and a scale string for a scale-down notice covering collectors and
 * IFIT; all three stay null until set.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

/**
 * Collector和IFIT缩容notice
 *
 */
public class AnalyzerScaleNotice {
    /**
     * 采集器信息
     */
    private Collector collector;

    /**
     * IFIT信息
     */
    private IFIT ifit;

    /**
     * 规格 3000/5000
     */
    private String scale;

    public Collector getCollector() {
        return collector;
    }

    public IFIT getIfit() {
        return ifit;
    }

    public String getScale() {
        return scale;
    }

    public void setCollector(Collector collector) {
        this.collector = collector;
    }

    public void setIfit(IFIT ifit) {
        this.ifit = ifit;
    }

    /**
     * scale is kept as text, so values such as 3000 arrive as strings and are not range-checked
     * here.
     */
    public void setScale(String scale) {
        this.scale = scale;
    }
}
