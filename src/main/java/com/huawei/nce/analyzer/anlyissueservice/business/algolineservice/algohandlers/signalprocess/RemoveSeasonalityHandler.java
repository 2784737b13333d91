/*
 * Divides a KPI series by a per-phase seasonal factor to take out its periodic pattern, and
 * publishes the result as kpi_data. calculate reads the series, the period, the seasonal component
 * and min_period. removeSeasonality then aligns the factors to the end of the series and divides,
 * and the result replaces the series values. A series shorter than period × min_period comes back
 * empty, so its values are cleared and nothing is republished.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.signalprocess;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleKpiData;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleSeasonalComponent;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.AnalysisDataCarrier;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.exception.AlgorithmHandlerException;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.handler.AlgorithmHandler;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.register.handlerregister.HandlerType;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 去周期性算子
 */
@Component
@HandlerType(name = "remove_seasonality", inputs = {"period", "kpi_data", "seasonal_component", "min_period"},
    outputs = "kpi_data")
public class RemoveSeasonalityHandler implements AlgorithmHandler {
    private static final OssLog LOGGER = OssLogFactory.getLogger(RemoveSeasonalityHandler.class);

    @Override
    public void calculate(AnalysisDataCarrier dataCarrier) throws AlgorithmHandlerException {
        HandleKpiData handleKpiData = dataCarrier.getObj(HandleKpiData.class, "kpi_data", "remove_seasonality");
        Integer period = dataCarrier.getObj(Integer.class, "period", "remove_seasonality");
        HandleSeasonalComponent handleSeasonalComponent = dataCarrier.getObj(HandleSeasonalComponent.class,
                "seasonal_component", "remove_seasonality");
        Integer minPeriod = dataCarrier.getObj(Integer.class, "min_period", "remove_seasonality");
        List<Double> processedValues = removeSeasonality(handleKpiData.getValues(), period, handleSeasonalComponent,
                minPeriod);

        handleKpiData.setValues(processedValues);
        if (!CollectionUtils.isEmpty(processedValues)) {
            dataCarrier.getDataMap().put("kpi_data", handleKpiData);
        }
    }

    private List<Double> removeSeasonality(List<Double> values, int period, HandleSeasonalComponent hsc,
        int minPeriod) {
        // Example: with period 24 and min_period 3, at least 72 points are required.
        if (CollectionUtils.isEmpty(values) || values.size() < period * minPeriod) {
            LOGGER.error("During removeSeasonality, Input time series are empty or period is less than minimum "
                         + "limitation, size is {}", values.size());
            return new ArrayList<>();
        }
        List<Double> seasonality = hsc.getSeasonalComponent();
        List<Double> levels = hsc.getLevels();
        // residual aligns the phases so that the last value always uses factor period - 1. Example
        // with size 10 and period 3: residual is 1, so index 0 uses factor (0 + 3 - 1) % 3 = 2 and
        // index 9 uses 11 % 3 = 2.
        int residual = values.size() % period;
        List<Double> deSeasonalValues = new ArrayList<>(values.size());
        for (int i = 0; i < values.size(); i++) {
            int index = i + period - residual;
            double seasonalLevel = seasonality.get(index % period);
            // A zero factor would mean dividing by zero, so the level at that position is used
            // instead; levels therefore needs an entry for every index of values.
            if (seasonalLevel == 0) {
                deSeasonalValues.add(levels.get(i));
                continue;
            }
            deSeasonalValues.add(values.get(i) / seasonalLevel);
        }
        return deSeasonalValues;
    }
}
