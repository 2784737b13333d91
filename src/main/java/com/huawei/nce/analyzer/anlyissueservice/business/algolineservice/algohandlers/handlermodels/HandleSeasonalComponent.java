package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels;

import java.util.List;

/**
 * 季节性
 */
public class HandleSeasonalComponent {
    /**
     * 季节性序列
     */
    private List<Double> seasonalComponent;

    /**
     * 水平序列
     */
    private List<Double> levels;

    /**
     * 周期
     */
    private int period;

    /**
     * getter 季节性序列
     *
     * @return List<Double> 季节性序列
     */
    public List<Double> getSeasonalComponent() {
        // When seasonality is found this holds one factor per phase, so its size is the period.
        // Otherwise it holds 1.0 for every input value, so its size is the series length.
        return seasonalComponent;
    }

    /**
     * getter 水平序列
     *
     * @return List<Double> 水平序列
     */
    public List<Double> getLevels() {
        // Always the same length as the input series: padded moving averages when seasonal, all
        // zeros otherwise.
        return levels;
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
     * setter 季节性序列
     *
     * @param seasonalComponent 季节性序列
     */
    public void setSeasonalComponent(List<Double> seasonalComponent) {
        this.seasonalComponent = seasonalComponent;
    }

    /**
     * setter 水平序列
     *
     * @param levels 水平序列
     */
    public void setLevels(List<Double> levels) {
        this.levels = levels;
    }

    /**
     * setter 周期
     *
     * @param period 周期
     */
    public void setPeriod(int period) {
        this.period = period;
    }
}
