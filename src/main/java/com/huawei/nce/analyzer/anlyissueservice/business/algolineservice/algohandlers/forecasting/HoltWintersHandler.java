/*
 * Extends a KPI series with Holt-Winters forecasts and writes it back as "kpi_data". calculate
 * reads the smoothing factors, period and forecast count. forecast checks the series length and
 * builds the starting level, trend and seasonal indices. calculateHoltWinters then runs the level,
 * trend and season recursions over the series and returns its last hwp.getM() forecasts, which
 * calculate appends at successive interval steps after the last time.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.forecasting;

import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleKpiData;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.AnalysisDataCarrier;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.exception.AlgorithmHandlerException;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.handler.AlgorithmHandler;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.register.handlerregister.HandlerType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * [名称] Holt-Winters预测算法
 * [分类] forecasting
 * [输入] 时序数据(kpi_data), alpha, beta, gamma, forecasting period, min forecasting period, forecasting number
 * [输出] 时序数据(kpi_data)
 */
@Component
@HandlerType(name = "holt-winters-forecasting",
        inputs = {"kpi_data", "forecasting_holtwinters_alpha", "forecasting_holtwinters_beta", "forecasting_holtwinters_gamma", "min_value_period", "period", "forecasting_number"},
        outputs = {"kpi_data"})
public class HoltWintersHandler implements AlgorithmHandler {


    @Override
    public void calculate(AnalysisDataCarrier dataCarrier) throws AlgorithmHandlerException {
        HandleKpiData handleKpiData = dataCarrier.getObj(HandleKpiData.class, "kpi_data", "holt-winters-forecasting");
        Double alpha = dataCarrier.getObj(Double.class, "forecasting_holtwinters_alpha", "holt-winters-forecasting");
        Double beta = dataCarrier.getObj(Double.class, "forecasting_holtwinters_beta", "holt-winters-forecasting");
        Double gamma = dataCarrier.getObj(Double.class, "forecasting_holtwinters_gamma", "holt-winters-forecasting");
        Integer minValuePeriod = dataCarrier.getObj(Integer.class, "min_value_period", "holt-winters-forecasting");
        Integer period = dataCarrier.getObj(Integer.class, "period", "holt-winters-forecasting");
        Integer forecastingNumber = dataCarrier.getObj(Integer.class, "forecasting_number", "holt-winters-forecasting");
        HoltWintersParams hwp = new HoltWintersParams(alpha, beta, gamma, period, forecastingNumber);
        // The third argument is the period, so forecast checks the series length against
        // period × minValuePeriod.
        List<Double> forecastingValues = forecast(handleKpiData.getValues(), hwp, period, minValuePeriod);
        // A too-short series returns an empty list, leaving kpi_data untouched and not re-stored.
        if (!CollectionUtils.isEmpty(forecastingValues)) {
            Long currentTime = handleKpiData.getLastTime();
            // Without a last time no points are added, yet the series is still stored below.
            if (currentTime != null) {
                for (int i = 0; i < forecastingNumber; i++) {
                    // forecastingNumber values are read, so the returned list must hold at least
                    // that many. With last time 1000 and interval 60, the points land at 1060,
                    // 1120 and so on.
                    handleKpiData.addValue(currentTime + (i + 1) * handleKpiData.getInterval(), forecastingValues.get(i));
                }
            }
            dataCarrier.getDataMap().put("kpi_data", handleKpiData);
        }
    }

    private List<Double> forecast(List<Double> values, HoltWintersParams hwp, int period, int minPeriod) {
        // step0: HoltWinters检测
        if (values == null || values.size() < period * minPeriod) {
            // With period 24 and minPeriod 3, a series shorter than 72 values yields no forecast.
            return new ArrayList<>();
        }

        // Step1: 初始化参数
        int numOfPeriod = values.size() / hwp.getPeriod();
        double initialLevel = values.get(0);
        double initialTrend = calculateInitialTrend(values, hwp.getPeriod());
        // numOfPeriod is a floor division, so a trailing partial period is left out of the
        // seasonal indices. A series of 10 with period 4 uses two periods.
        double[] initialSeasonalIndices = calculateSeasonalIndices(values, hwp.getPeriod(), numOfPeriod);
        // Step2: 根据公式计算预估值
        return calculateHoltWinters(values, initialLevel, initialTrend, initialSeasonalIndices, hwp);
    }

    private List<Double> calculateHoltWinters(List<Double> values, double initialLevel, double initialTrend, double[] initialSeasonalIndices, HoltWintersParams hwp) {
        double[] st = new double[values.size()]; //Level
        double[] bt = new double[values.size()]; //Trend
        double[] it = new double[values.size()]; //Seasonal Indices
        List<Double> ft = new ArrayList<>(Collections.nCopies(values.size() + hwp.getM(), 0.0));//每阶段预测值
        // Index 0 of the level and trend arrays stays 0.0, since the recursion seeds from index 1
        // and starts at 2.
        st[1] = initialLevel;
        bt[1] = initialTrend;
        ft.set(hwp.getM(), (st[0] + hwp.getM() * bt[0]) * it[0]);
        ft.set(hwp.getM() + 1, (st[1] + hwp.getM() * bt[1]) * it[1]);
        // 根据上一周期的季节性索引赋值初始值
        if (hwp.getPeriod() >= 0) System.arraycopy(initialSeasonalIndices, 0, it, 0, hwp.getPeriod());

        for (int i = 2; i < values.size(); i++) {
            double v = (1 - hwp.getAlpha()) * (st[i - 1] + bt[i - 1]);
            // After the first period, the observation is divided by the seasonal index one period
            // back before blending. With alpha 0.5 and period 4, at i = 5 the level is
            // 0.5·values[5]/it[1] + 0.5·(st[4] + bt[4]).
            st[i] = (i - hwp.getPeriod() >= 0) ? hwp.getAlpha() * values.get(i) / it[i - hwp.getPeriod()] + v : hwp.getAlpha() * values.get(i) + v;
            // The trend is smoothed with gamma from the change in level between steps.
            bt[i] = hwp.getGamma() * (st[i] - st[i - 1]) + (1 - hwp.getGamma()) * bt[i - 1];

            // 计算季节性索引
            it[i] = (i - hwp.getPeriod() >= 0) ? hwp.getBeta() * values.get(i) / st[i] + (1 - hwp.getBeta()) * it[i - hwp.getPeriod()] : it[i];

            // 预估多个未来点的值
            if (i + hwp.getM() >= hwp.getPeriod()) {
                // Picks the seasonal index one period before the target step i + m.
                int indexOfIt = i - hwp.getPeriod() + hwp.getM();
                // If that index lies past the series, whole periods are stepped back. With 10
                // values, period 4, m = 6 and i = 9, indexOfIt 11 gives backRound (11 - 10) / 4 +
                // 1 = 1 and index 7.
                if (indexOfIt > values.size() - 1) {
                    int backRound = (indexOfIt - values.size()) / hwp.getPeriod() + 1;
                    indexOfIt = indexOfIt - backRound * hwp.getPeriod();
                }
                // The forecast from step i is the level plus m trend steps, times that seasonal
                // index, stored at slot i + m.
                ft.set(i + hwp.getM(), (st[i] + hwp.getM() * bt[i]) * it[indexOfIt]);
            }

        }
        // The last m slots are filled by the loop's final m steps, each an m-step-ahead forecast.
        // The result is a subList view of ft.
        return ft.subList(ft.size() - hwp.getM(), ft.size());
    }

    // Averages the slot-by-slot change between the first two periods and divides by the period
    // once more to get a per-step slope. Period 2 with [1, 2, 5, 6] gives ((5 - 1) + (6 - 2)) / 4
    // = 2. Fewer than two periods give 0.
    private double calculateInitialTrend(List<Double> values, int period) {
        if (values.size() < 2 * period) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < period; i++) {
            sum += values.get(period + i) - values.get(i);
        }
        return sum / (period * period);
    }

    // Each full period is averaged, every value is divided by its period's average, and the ratios
    // are averaged per slot. Period 2 with [2, 6, 4, 12] gives averages 4 and 8, ratios 0.5, 1.5,
    // 0.5, 1.5, and indices [0.5, 1.5].
    private double[] calculateSeasonalIndices(List<Double> values, int period, int numOfPeriods) {
        double[] seasonalAverage = new double[numOfPeriods];
        double[] seasonalIndices = new double[period];
        // Slots past the last full period stay 0 and are never read.
        double[] averagedObservations = new double[values.size()];
        // 计算与每个周期相关的平均值
        for (int i = 0; i < numOfPeriods; i++) {
            for (int j = 0; j < period; j++) {
                seasonalAverage[i] += values.get((i * period) + j);
            }
            seasonalAverage[i] /= period;
        }
        // 计算原始数据相对于均值的比率
        for (int i = 0; i < numOfPeriods; i++) {
            for (int j = 0; j < period; j++) {
                averagedObservations[(i * period) + j] = values.get((i * period) + j) / seasonalAverage[i];
            }
        }

        // 计算季节性指数
        for (int i = 0; i < period; i++) {
            for (int j = 0; j < numOfPeriods; j++) {
                seasonalIndices[i] += averagedObservations[(j * period) + i];
            }
            seasonalIndices[i] /= numOfPeriods;
        }
        return seasonalIndices;
    }
}
