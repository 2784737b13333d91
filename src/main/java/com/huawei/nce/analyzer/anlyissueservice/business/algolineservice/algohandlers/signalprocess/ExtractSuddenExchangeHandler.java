/*
 * Scans a KPI series for level shifts as a pipeline step by comparing, at each index, the mean of
 * the period points before it with the mean of the period points from it onward. A rise beyond the
 * upper ratio marks the index UPPER, a fall beyond the down ratio marks it DOWN, and the marks are
 * stored under "exchange_locations". Nothing is stored when the series is empty or shorter than
 * period times the larger of min_period and 3.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.signalprocess;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.common.CommonAlgorithms;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.constants.ExchangeOrientation;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleExchangeLocations;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleKpiData;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.AnalysisDataCarrier;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.exception.AlgorithmHandlerException;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.handler.AlgorithmHandler;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.register.handlerregister.HandlerType;

import java.util.List;
import java.util.Optional;

import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 变更点检测
 * 算法设计 前period内为历史状态，后period内为当前状态。
 * 如果后period内的均值有突变，则在该位置记录突变点，输出到"exchange_locations"
 */
@Component
@HandlerType(name = "extract_sudden_exchange",
    inputs = {"kpi_data", "period", "min_period", "sudden_exchange_ratio_upper", "sudden_exchange_ratio_down"},
    outputs = "exchange_locations")
public class ExtractSuddenExchangeHandler implements AlgorithmHandler {
    private static final OssLog LOGGER = OssLogFactory.getLogger(ExtractSuddenExchangeHandler.class);
    // Floor on the number of periods the series must span, applied even when min_period is
    // smaller.
    private static final int MIN_PERIOD = 3;
    private static final String EXTRACT_SUDDEN_EXCHANGE = "extract_sudden_exchange";

    @Override
    public void calculate(AnalysisDataCarrier dataCarrier) throws AlgorithmHandlerException {
        HandleKpiData handleKpiData = dataCarrier.getObj(HandleKpiData.class, "kpi_data", EXTRACT_SUDDEN_EXCHANGE);
        Double suddenExchangeRatioUpper = dataCarrier
            .getObj(Double.class, "sudden_exchange_ratio_upper", EXTRACT_SUDDEN_EXCHANGE);
        Double suddenExchangeRatioDown = dataCarrier
            .getObj(Double.class, "sudden_exchange_ratio_down", EXTRACT_SUDDEN_EXCHANGE);
        Integer period = dataCarrier.getObj(Integer.class, "period", "extract_sudden_exchange");
        Integer minPeriod = dataCarrier.getObj(Integer.class, "min_period", "extract_sudden_exchange");


        Optional<HandleExchangeLocations> hels = findSuddenExchangeLocation(handleKpiData.getValues(),
            suddenExchangeRatioUpper, suddenExchangeRatioDown, period, minPeriod);
        hels.ifPresent(
            handleExchangeLocations -> dataCarrier.getDataMap().put("exchange_locations", handleExchangeLocations));
    }

    private Optional<HandleExchangeLocations> findSuddenExchangeLocation(List<Double> values,
                                                                         Double suddenExchangeRatioUpper,
                                                                         Double suddenExchangeRatioDown, Integer period,
                                                                         Integer minPeriod) {
        // minimumPeriod为3与minPeriod最大值
        int minimumPeriod = minPeriod > MIN_PERIOD ? minPeriod : MIN_PERIOD;
        // values 大小不满足period设置，则返回空值
        if (CollectionUtils.isEmpty(values) || values.size() < period * minimumPeriod) {
            LOGGER.error("During extractSeasonality, values are empty or "
                + "size is less than minimum limitation, size is {}", values.size());
            return Optional.empty();
        }
        HandleExchangeLocations hels = new HandleExchangeLocations();
        // 从向前一个period开始，到后一个period结束
        int begin = period;
        int end = values.size() - period;
        // Bounds keep both windows inside the list: i starts at period so the before window begins
        // at 0, and stops at size minus period so the after window ends at the last value.
        for (int i = begin; i < end; i++) {
            double beforeMean = CommonAlgorithms.calcMean(values.subList(i - period, i));
            // E.g. period 4 at i 10 compares values 6 to 9 with values 10 to 13.
            double afterMean = CommonAlgorithms.calcMean(values.subList(i, i + period));
            // 大于beforeMean的(1+suddenExchangeRatioUpper)倍，表明向上突变
            if (afterMean > (1 + suddenExchangeRatioUpper) * beforeMean) {
                // E.g. with ratio 0.5 and a before mean of 10, an after mean above 15 marks UPPER.
                hels.addExchangeLocations(i, ExchangeOrientation.UPPER);
            }
            // 小于beforeMean的(1-suddenExchangeRatioDown)倍，表明向下突变
            if (afterMean < (1 - suddenExchangeRatioDown) * beforeMean) {
                // E.g. with ratio 0.3 and a before mean of 10, an after mean below 7 marks DOWN.
                // If both tests pass at one index, which can happen when the before mean is
                // negative, the UPPER mark added first is kept.
                hels.addExchangeLocations(i, ExchangeOrientation.DOWN);
            }
        }
        // A result with no marks is still stored, unlike the short-series case.
        return Optional.of(hels);
    }
}
