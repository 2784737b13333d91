/*
 * Removes a per-phase linear trend from a KPI series as the remove_trend step of the algorithm
 * line. calculate reads the series, the period, the trend component and the minimum period count
 * from the shared carrier, and passes them to removeTrend. It then writes the result back onto the
 * same HandleKpiData object. removeTrend subtracts, from each point, its phase's trend slope
 * scaled by the number of periods elapsed.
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
import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

//清除 趋势分量
@Component
@HandlerType(name = "remove_trend", inputs = {"period", "kpi_data", "trend_component", "min_value_period"}, outputs = "kpi_data")
public class RemoveTrendHandler implements AlgorithmHandler {

    private static final OssLog LOGGER = OssLogFactory.getLogger(RemoveTrendHandler.class);

    // Each getObj throws AlgorithmHandlerException when its key is absent or of another type, so
    // the int unboxing below never sees null.
    @Override
    public void calculate(AnalysisDataCarrier dataCarrier) throws AlgorithmHandlerException {
        HandleKpiData handleKpiData = dataCarrier.getObj(HandleKpiData.class, "kpi_data", "remove_trend");
        Integer period = dataCarrier.getObj(Integer.class, "period", "remove_trend");
        HandleTrendComponent handleTrendComponent = dataCarrier.getObj(HandleTrendComponent.class, "trend_component", "remove_trend");
        Integer minPeriod = dataCarrier.getObj(Integer.class,"min_value_period","remove_trend");
        List<Double> processedValues = removeTrend(handleKpiData.getValues(), period, handleTrendComponent, minPeriod);
        handleKpiData.setValues(processedValues);
        // The map is only written again when the result is non-empty.
        if(!CollectionUtils.isEmpty(processedValues)){
            dataCarrier.getDataMap().put("kpi_data",handleKpiData);
        }


    }

    private List<Double> removeTrend(List<Double> values, int period, HandleTrendComponent htc, int minPeriod){
        // At least period * minPeriod points are required; for example, period 24 and minPeriod 3
        // need 72. A period of 0 passes this check, but the modulo below then throws
        // ArithmeticException.
        if (CollectionUtils.isEmpty(values)||values.size() < period * minPeriod){
            LOGGER.error("During removeTrend, Input time series are empty or period is less than minimum limitation, size is {}",
                    values == null ? 0 : values.size());
            return new ArrayList<Double>();
        }

        List<Double> trendA = htc.getTrendComponentA();
        // Phases are counted back from the end of the series, so the last point always gets phase
        // period - 1.
        int residual = values.size() % period;
        List<Double> deTrendValues = new ArrayList<>(values.size());
        for (int i = 0; i < values.size(); i++){
            // phase index aligned to the end of the series, kept non-negative
            double a = trendA.get(Math.floorMod(i - residual, period));
            // Example: size 10 and period 4 give residual 2. At i = 0, trendA[2] is scaled by 0;
            // at i = 6, trendA[0] is scaled by 1.5. trendA must hold at least period entries.
            deTrendValues.add(values.get(i) - a * ((double)i/period));
        }
        return deTrendValues;
    }
}
