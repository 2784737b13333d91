/*
 * Fits a straight line to each phase of a periodic KPI series and publishes the per-phase slopes
 * and intercepts as the trend component. calculate reads the series, the period and two minimums
 * from the carrier, and extractTrend checks them. calcTrend then splits the series into one
 * sub-series per phase, counted back from the end, and calcSubSeriesTrend runs least squares on
 * each. Nothing is written under trend_component when the check fails. A series shorter than
 * period × min_period yields slopes and intercepts that are all zero, each list of length period.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.signalprocess;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleKpiData;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleTrendComponent;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.AnalysisDataCarrier;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.exception.AlgorithmHandlerException;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.handler.AlgorithmHandler;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.register.handlerregister.HandlerType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 提取趋势分量算子
 */
@Component
@HandlerType(name = "extract_trend", inputs = {"period", "kpi_data", "min_period", "min_value_period"},
        outputs = "trend_component")
public class ExtractTrendHandler implements AlgorithmHandler {
    private static final OssLog LOGGER = OssLogFactory.getLogger(ExtractTrendHandler.class);

    @Override
    public void calculate(AnalysisDataCarrier dataCarrier) throws AlgorithmHandlerException {
        HandleKpiData handleKpiData = dataCarrier.getObj(HandleKpiData.class, "kpi_data", "extract_trend");
        Integer period = dataCarrier.getObj(Integer.class, "period", "extract_trend");
        Integer minValuePeriod = dataCarrier.getObj(Integer.class, "min_value_period", "extract_trend");
        Integer minPeriod = dataCarrier.getObj(Integer.class, "min_period", "extract_trend");
        Optional<HandleTrendComponent> htc = extractTrend(handleKpiData.getValues(), period, minValuePeriod, minPeriod);
        // When extractTrend returns empty, the data map is left untouched and no trend_component
        // is written.
        htc.ifPresent(handleTrendComponent -> dataCarrier.getDataMap().put("trend_component", handleTrendComponent));
    }

    private Optional<HandleTrendComponent> extractTrend(List<Double> values, int period, int minValuePeriod,
        int minPeriod) {
        // The check compares period with min_value_period, not with the series length; the length
        // is checked later in calcTrend.
        if (CollectionUtils.isEmpty(values) || period < minValuePeriod) {
            LOGGER.error("During extractTrend, Input time series are empty or size is less than minimum limitation, "
                    + "size is {}", values.size());
            return Optional.empty();
        }
        Map<String, List<Double>> trends = calcTrend(values, period, minPeriod);
        HandleTrendComponent htc = new HandleTrendComponent();
        htc.setPeriod(period);
        htc.setTrendComponentA(trends.get("A"));
        htc.setTrendComponentB(trends.get("B"));
        return Optional.of(htc);
    }

    private Map<String, List<Double>> calcTrend(List<Double> values, int period, int minPeriod) {
        Map<String, List<Double>> trends = new HashMap<>(2);
        // There are too few full cycles to fit. Example: period 24 and min_period 3 need 72
        // points, so 60 points give two lists of 24 zeros.
        if (values.size() < period * minPeriod) {
            trends.put("A", new ArrayList<>(Collections.nCopies(period, 0.0)));
            trends.put("B", new ArrayList<>(Collections.nCopies(period, 0.0)));
            return trends;
        }
        List<Double> trendA = new ArrayList<>();
        List<Double> trendB = new ArrayList<>();
        // Phases run oldest-first within the last cycle, so entry k of each output list belongs to
        // index size - period + k. Example with size 7 and period 3: i = 2 collects indices 4 and
        // 1, i = 1 collects 5 and 2, and i = 0 collects 6, 3 and 0.
        for (int i = period - 1; i >= 0; i--) {
            List<Double> subSeries = new ArrayList<>();
            // Each sub-series is built newest-first by stepping back one period at a time, and
            // calcSubSeriesTrend relies on that order.
            for (int j = values.size() - 1 - i; j >= 0; j -= period) {
                subSeries.add(values.get(j));
            }
            Map<String, Double> ab = calcSubSeriesTrend(subSeries);
            trendA.add(ab.get("A"));
            trendB.add(ab.get("B"));
        }
        trends.put("A", trendA);
        trends.put("B", trendB);
        return trends;
    }

    // 最小二乘法
    private Map<String, Double> calcSubSeriesTrend(List<Double> values) {
        int length = values.size();
        double sumXY = 0;
        double sumX = 0;
        double sumXX = 0;
        double sumY = 0;
        for (int i = 0; i < values.size(); i++) {
            // Element i is newest-first, so it gets x = length - i, which puts x in time order
            // from 1 (oldest) to length (newest); sumX and sumXX use i + 1, which covers the same
            // set of x values.
            sumXY += values.get(i) * (length - i);
            sumY += values.get(i);
            sumXX += (i + 1) * (i + 1);
            sumX += (i + 1);
        }
        // A is the slope and B the intercept of y = A·x + B. Example: the chronological series 1,
        // 2, 3 arrives as [3, 2, 1], giving sumXY 14, sumY 6, sumXX 14 and sumX 6, so the
        // denominator is 6, A = 1 and B = 0.
        double denominator = length * sumXX - sumX * sumX;
        double molecularA = length * sumXY - sumX * sumY;
        double molecularB = sumY * sumXX - sumX * sumXY;
        Map<String, Double> ab = new HashMap<>(2);
        // The denominator is zero for a single point (1·1 - 1·1) or for an empty list, so such
        // phases get a slope and intercept of 0.
        if (Math.abs(denominator) < 1e-10) {
            // small value for judging whether the denominator is close to 0
            ab.put("A", 0.0);
            ab.put("B", 0.0);
            return ab;
        }
        ab.put("A", molecularA / denominator);
        ab.put("B", molecularB / denominator);
        return ab;
    }
}
