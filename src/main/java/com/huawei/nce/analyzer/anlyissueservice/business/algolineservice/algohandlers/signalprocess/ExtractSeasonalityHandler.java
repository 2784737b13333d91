/*
 * Splits a KPI series into per-phase seasonal factors and moving-average levels as a pipeline
 * step, storing them under "seasonal_component" unless the series is empty or the period is below
 * min_value_period. A significance test on the autocorrelation at the period picks the branch: a
 * seasonal series gets one factor per phase, rescaled to mean 1, while a non-seasonal or too short
 * one gets a factor of 1.0 and a level of 0.0 for every point.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.signalprocess;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.common.CommonAlgorithms;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleKpiData;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleSeasonalComponent;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.AnalysisDataCarrier;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.exception.AlgorithmHandlerException;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.handler.AlgorithmHandler;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.register.handlerregister.HandlerType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 周期性提取算法
 * 根据kpi_data和period计算季节性序列与水平序列，输出到"seasonal_component"
 */
@Component
@HandlerType(name = "extract_seasonality", inputs = {"period", "kpi_data", "min_period", "min_value_period"},
        outputs = "seasonal_component")
public class ExtractSeasonalityHandler implements AlgorithmHandler {
    private static final OssLog LOGGER = OssLogFactory.getLogger(CalcPeriodHandler.class);

    @Override
    public void calculate(AnalysisDataCarrier dataCarrier) throws AlgorithmHandlerException {
        HandleKpiData handleKpiData = dataCarrier.getObj(HandleKpiData.class, "kpi_data", "extract_seasonality");
        Integer period = dataCarrier.getObj(Integer.class, "period", "extract_seasonality");
        Integer minValuePeriod = dataCarrier.getObj(Integer.class, "min_value_period", "extract_seasonality");
        Integer minPeriod = dataCarrier.getObj(Integer.class, "min_period", "extract_seasonality");

        Optional<HandleSeasonalComponent> hsc = extractSeasonality(handleKpiData.getValues(), period, minValuePeriod,
            minPeriod);

        hsc.ifPresent(
            handleSeasonalComponent -> dataCarrier.getDataMap().put("seasonal_component", handleSeasonalComponent));
    }

    private Optional<HandleSeasonalComponent> extractSeasonality(
            List<Double> values, int period, int minValuePeriod, int minPeriod) {
        if (CollectionUtils.isEmpty(values) || period < minValuePeriod) {
            LOGGER.error("During extractSeasonality, Input time series are empty or "
                    + "size is less than minimum limitation, size is {}", values.size());
            return Optional.empty();
        }
        HandleSeasonalComponent hsc = calcSeasonality(values, period, minPeriod);

        return Optional.of(hsc);
    }

    private HandleSeasonalComponent calcSeasonality(List<Double> values, int period, int minPeriod) {
        HandleSeasonalComponent hsc = new HandleSeasonalComponent();
        if (isSeasonal(values, period, minPeriod)) {
            // Levels always have the same length as values, so the two lists are indexed together
            // below.
            List<Double> mats = calcLevels(values, period);
            List<Double> si = new ArrayList<>(Collections.nCopies(period, 0.0));
            List<Double> num = new ArrayList<>(Collections.nCopies(period, 0.0));

            // Skips the first residual points; e.g. 10 points with period 4 give residual 2, so
            // indices 9 down to 2 are grouped by index mod 4. When the length divides evenly,
            // residual equals period and one whole cycle is skipped.
            int residual = period - mats.size() % period;
            for (int i = mats.size() - 1 - residual; i >= 0; i--) {
                int index = i + residual;
                // Adds each value's ratio to its level into the bucket of its phase and counts it,
                // so the next loop turns the sums into averages.
                si.set(index % period, si.get(index % period) + values.get(index) / mats.get(index));
                num.set(index % period, num.get(index % period) + 1);
            }
            for (int i = 0; i < si.size(); i++) {
                si.set(i, si.get(i) / num.get(i));
            }
            // Dividing by the mean of the phase averages rescales them to average 1, e.g. 1.6,
            // 2.4, 2.0, 2.0 have mean 2 and become 0.8, 1.2, 1.0, 1.0.
            double[] meanAndStd = CommonAlgorithms.calcMeanAndStd(si);
            double norm = meanAndStd[0];
            for (int i = 0; i < si.size(); i++) {
                si.set(i, si.get(i) / norm);
            }
            hsc.setPeriod(period);
            hsc.setSeasonalComponent(si);
            hsc.setLevels(mats);
        } else {
            hsc.setPeriod(period);
            hsc.setSeasonalComponent(new ArrayList<>(Collections.nCopies(values.size(), 1.0)));
            hsc.setLevels(new ArrayList<>(Collections.nCopies(values.size(), 0.0)));
        }
        return hsc;
    }

    private boolean isSeasonal(List<Double> values, int period, int minPeriod) {
        if (values.size() < minPeriod * period) {
            LOGGER.error("During isSeasonal, The periods of input time series are less than "
                    + "minimum period limitation, size is {}", values.size());
            return false;
        }
        // Sums squared autocorrelations at lags 1 to period-1 for the spread estimate used below.
        double s = Math.pow(CommonAlgorithms.acf(values, 1), 2);
        for (int i = 2; i < period; i++) {
            double a = CommonAlgorithms.acf(values, i);
            s = s + a * a;
        }
        // 1.645 is the one-sided 95% normal quantile; e.g. 100 points with s 0.5 give
        // 1.645*sqrt(2/100), about 0.233, which the autocorrelation at the period must exceed in
        // absolute value.
        double limit = 1.645 * Math.sqrt((1 + 2 * s) / values.size());
        return Math.abs(CommonAlgorithms.acf(values, period)) > limit;
    }

    private List<Double> calcLevels(List<Double> values, int window) {
        // Returns the input list itself when no moving average can be formed, so levels then equal
        // the values and each ratio above is 1 for nonzero values.
        if (CollectionUtils.isEmpty(values) || window <= 1 || window >= values.size()) {
            return values;
        }
        List<Double> results = new ArrayList<>();
        // Each level is the mean of the window points before index i, excluding i; e.g. window 3
        // and 10 values give 7 means.
        for (int i = window; i < values.size(); i++) {
            results.add(CommonAlgorithms.calcMean(values.subList(i - window, i)));
        }
        // Pads the front with the first mean so the result again has one entry per value.
        double firstLevel = results.get(0);
        for (int i = 0; i < window; i++) {
            results.add(0, firstLevel);
        }
        return results;
    }
}
