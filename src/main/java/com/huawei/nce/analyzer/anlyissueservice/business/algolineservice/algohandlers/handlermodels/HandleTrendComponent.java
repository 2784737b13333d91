package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels;

import java.util.List;

/**
 * 趋势性
 */
public class HandleTrendComponent {
    /**
     * 趋势性序列A与B
     */
    private List<Double> trendComponentA;
    private List<Double> trendComponentB;

    /**
     * 趋势性周期
     */
    private int period;

    /**
     * getter 趋势性序列A
     *
     * @return List<Double> 趋势性序列A
     */
    public List<Double> getTrendComponentA() {
        return trendComponentA;
    }

    /**
     * getter 趋势性序列B
     *
     * @return List<Double> 趋势性序列B
     */
    public List<Double> getTrendComponentB() {
        return trendComponentB;
    }

    /**
     * getter 周期
     *
     * @return int 周期
     */
    public int getPeriod() {
        return period;
    }

    /**
     * setter 趋势性序列A
     *
     * @param trendComponentA 趋势性序列A
     */
    public void setTrendComponentA(List<Double> trendComponentA) {
        // Stored by reference, not copied. Later changes to the caller's list show up here.
        this.trendComponentA = trendComponentA;
    }

    /**
     * setter 趋势性序列B
     *
     * @param trendComponentB 趋势性序列B
     */
    public void setTrendComponentB(List<Double> trendComponentB) {
        this.trendComponentB = trendComponentB;
    }

    /**
     * setter 周期
     *
     * @param period 周期
     */
    public void setPeriod(int period) {
        // Nothing ties the period to the lengths of series A and B. Each setter stands alone.
        this.period = period;
    }
}
