package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.forecasting;

/**
 * Holt-Winters参数: the smoothing factors alpha (level), beta (seasonal index) and gamma (trend),
 * the season length and the number m of points to forecast.
 */
public class HoltWintersParams {
    private final double alpha;

    private final double beta;

    private final double gamma;

    private final int period;

    private final int m;

    public HoltWintersParams(double alpha, double beta, double gamma, int period, int m) {
        this.alpha = alpha;
        this.beta = beta;
        this.gamma = gamma;
        this.period = period;
        this.m = m;
    }

    public double getAlpha() {
        return alpha;
    }

    public double getBeta() {
        return beta;
    }

    public double getGamma() {
        return gamma;
    }

    public int getPeriod() {
        return period;
    }

    public int getM() {
        return m;
    }
}
