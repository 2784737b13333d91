/*
 * Finds the dominant cycle length of a KPI series as a pipeline step: reads the series, the lag
 * bounds and a minimum cycle count from the carrier, scans lags from min_value_period up to
 * max_lag for the highest autocorrelation and writes that lag under "period". A result of 0 means
 * the series was too short, the lag range was empty or no lag had positive autocorrelation; the
 * seasonality step drops its output when "period" is below its min_value_period.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.signalprocess;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.common.CommonAlgorithms;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleKpiData;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.AnalysisDataCarrier;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.exception.AlgorithmHandlerException;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.handler.AlgorithmHandler;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.register.handlerregister.HandlerType;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * 周期发现
 * 在[min_value_period, max_lag)范围内取自相关系数最大的滞后作为周期，输出到"period"
 */
@Component
@HandlerType(name = "calculate_period", inputs = {"max_lag", "kpi_data", "min_period", "min_value_period"},
    outputs = "period")
public class CalcPeriodHandler implements AlgorithmHandler {
    private static final OssLog LOGGER = OssLogFactory.getLogger(CalcPeriodHandler.class);

    @Override
    public void calculate(AnalysisDataCarrier dataCarrier) throws AlgorithmHandlerException {
        HandleKpiData handleKpiData = dataCarrier.getObj(HandleKpiData.class, "kpi_data", "calculate_period");
        Integer maxLag = dataCarrier.getObj(Integer.class, "max_lag", "calculate_period");
        Integer minPeriod = dataCarrier.getObj(Integer.class, "min_period", "calculate_period");
        Integer minValuePeriod = dataCarrier.getObj(Integer.class, "min_value_period", "calculate_period");

        Integer period = discoverCycle(handleKpiData.getValues(), maxLag, minPeriod, minValuePeriod);

        dataCarrier.getDataMap().put("period", period);
    }

    private int discoverCycle(List<Double> values, int maxLag, int minPeriod, int minValuePeriod) {
        // Needs at least minPeriod windows of maxLag points and a non-empty lag range; e.g. maxLag
        // 30 and minPeriod 2 need 60 values.
        if (values.size() < minPeriod * maxLag || minValuePeriod >= maxLag) {
            LOGGER.error("During discoverCycle, "
                + "the size of input time series is less than minimum limitation or "
                + "min_value_period is set more than max_Lag, size is {}", values.size());
            return 0;
        }
        int period = 0;
        // Starting at 0 means only a lag with positive autocorrelation can be chosen; otherwise
        // period stays 0.
        double maxAcf = 0;
        for (int i = minValuePeriod; i < maxLag; i++) {
            double a = CommonAlgorithms.acf(values, i);
            // Strict comparison keeps the smallest lag when two lags tie.
            if (a > maxAcf) {
                // 将自相关系数最大的滞后设为period
                period = i;
                maxAcf = a;
            }
        }
        return period;
    }
}
