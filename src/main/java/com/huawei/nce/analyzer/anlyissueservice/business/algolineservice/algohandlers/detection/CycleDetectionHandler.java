/*
 * Flags the newest points of a KPI series by comparing each with its own history, sampled once per
 * period. calculate pulls the series and parameters from the AnalysisDataCarrier. detectionResults
 * walks back over the last detectionNumber points and hands each one's prefix to detectionResult.
 * detectionResult builds thresholds from the mean and standard deviation of the sampled values and
 * marks the point by the chosen orientation. The collected results get the detection weight and go
 * back into the carrier's data map, under DETECTION_RESULTS or under a time-stamped key when that
 * one is already taken.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.detection;

import static com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.constants.HandleConstants.CALCULATE_PEAK_OR_TROUGH;
import static com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.constants.HandleConstants.CYCLE_KSIGMA;
import static com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.constants.HandleConstants.CYCLE_THRESHOLD_RATIO;
import static com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.constants.HandleConstants.DETECTION_NUMBER;
import static com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.constants.HandleConstants.DETECTION_RESULTS;
import static com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.constants.HandleConstants.DETECTION_WEIGHT;
import static com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.constants.HandleConstants.KPI_DATA;
import static com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.constants.HandleConstants.PERIOD;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.common.CommonAlgorithms;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.constants.CalculateOrientation;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleDetectionResult;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleDetectionResults;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleKpiData;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.AnalysisDataCarrier;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.exception.AlgorithmHandlerException;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.handler.AlgorithmHandler;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.register.handlerregister.HandlerType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.springframework.stereotype.Component;

/**
 * CycleDetectionHandler
 *
 */
@Component
@HandlerType(name = "cycle_detection",
        inputs = {KPI_DATA, DETECTION_NUMBER, PERIOD, CYCLE_KSIGMA, CYCLE_THRESHOLD_RATIO, CALCULATE_PEAK_OR_TROUGH,
                DETECTION_WEIGHT,}, outputs = DETECTION_RESULTS)
public class CycleDetectionHandler implements AlgorithmHandler {
    private static final OssLog LOGGER = OssLogFactory.getLogger(CycleDetectionHandler.class);

    // Caps how many time-stamped keys are tried once DETECTION_RESULTS is already in the data map.
    private static final int MAX_ITERATIONS = 10;

    /**
     * HANDLER_NAME
     */
    private static final String HANDLER_NAME = "cycle_detection";

    // The Integer and Double inputs are unboxed when passed to detectionResults, so a null from
    // getObj throws NullPointerException there, as does a null orientation in the switch. An empty
    // Optional, from an empty or mismatched series, stores nothing.
    @Override
    public void calculate(AnalysisDataCarrier dataCarrier) throws AlgorithmHandlerException {
        // 获取kpi数据
        HandleKpiData handleKpiData = dataCarrier.getObj(HandleKpiData.class, KPI_DATA, HANDLER_NAME);
        // 获取算法所需参数：期望周期、最大偏差、比率
        Integer period = dataCarrier.getObj(Integer.class, PERIOD, HANDLER_NAME);
        Integer detectionNumber = dataCarrier.getObj(Integer.class, DETECTION_NUMBER, HANDLER_NAME);
        Double sigma = dataCarrier.getObj(Double.class, CYCLE_KSIGMA, HANDLER_NAME);
        Double thresholdRatio = dataCarrier.getObj(Double.class, CYCLE_THRESHOLD_RATIO, HANDLER_NAME);
        CalculateOrientation orientation =
                dataCarrier.getObj(CalculateOrientation.class, CALCULATE_PEAK_OR_TROUGH, HANDLER_NAME);
        Double weight = dataCarrier.getObj(Double.class, DETECTION_WEIGHT, HANDLER_NAME);

        Optional<HandleDetectionResults>
                hdrs = detectionResults(handleKpiData, detectionNumber, period, sigma, thresholdRatio, orientation);
        if (hdrs.isPresent()) {
            String detectorName = DETECTION_RESULTS;
            // 获取数据字典中是否有检测结果，如果有则以detectorName+时间戳为key保存
            if (!dataCarrier.getDataMap().containsKey(detectorName)) {
                // The weight is set only on the object that is actually stored, just before it
                // goes into the map.
                hdrs.get().setWeight(weight);
                dataCarrier.getDataMap().put(DETECTION_RESULTS, hdrs.get());
                return;
            }
            // The ten tries run back to back and may read the same millisecond, so tries after the
            // first add their number; if every key is taken, the result is only logged and not stored.
            for (int i = 0; i < MAX_ITERATIONS; i++) {
                // For example, try 0 gives detection_results followed by the millisecond count,
                // and try 2 adds _2 to that.
                detectorName = DETECTION_RESULTS + System.currentTimeMillis() + (i == 0 ? "" : "_" + i);
                if (!dataCarrier.getDataMap().containsKey(detectorName)) {
                    hdrs.get().setWeight(weight);
                    dataCarrier.getDataMap().put(detectorName, hdrs.get());
                    return;
                }
            }
            // Reached only when all ten candidate keys already exist; the computed results are
            // then dropped.
            LOGGER.error(HANDLER_NAME + " result name Conflict with existed detection results");
        }
    }

    // Scores the last detectionNumber points, newest first, each against the values up to and
    // including it. Example: 10 values and detectionNumber 3 give index 9, 8, 7 and histories of
    // 10, 9 and 8 values. detectionNumber must not exceed the series length: index -1 leaves an
    // empty history that detectionResult cannot read, and a lower index makes subList throw.
    private static Optional<HandleDetectionResults> detectionResults(HandleKpiData handleKpiData, int detectionNumber,
            int period, double sigma, double thresholdRatio, CalculateOrientation orientation) {
        // A series with no times or values, or with different counts of each, yields no result, so
        // calculate stores nothing.
        if (handleKpiData.getTimes().isEmpty() || handleKpiData.getValues().isEmpty()
                || handleKpiData.getValues().size() != handleKpiData.getTimes().size()) {
            return Optional.empty();
        }
        List<Double> values = handleKpiData.getValues();
        HandleDetectionResults hdrs = new HandleDetectionResults();
        for (int i = 0; i < detectionNumber; i++) {
            int index = values.size() - i - 1;
            Optional<HandleDetectionResult> hdr =
                    detectionResult(values.subList(0, index + 1), period, sigma, thresholdRatio, orientation);
            // In this handler detectionResult always returns a result, so every scored point gets
            // an entry keyed by its own timestamp.
            hdr.ifPresent(handleDetectionResult -> hdrs
                    .addHandleDetectionResult(handleKpiData.getTimes().get(index), handleDetectionResult));
        }
        return Optional.of(hdrs);
    }

    // Reverses the history so index 0 is the point being scored, then keeps every period-th value
    // counting back from it. The point itself is always among the samples, so it shifts its own
    // mean and std. Example: 10 values and period 4 keep reversed indices 0, 4 and 8, which are
    // original indices 9, 5 and 1. period must be at least 1, because with 0 the sampling loop
    // never advances.
    private static Optional<HandleDetectionResult> detectionResult(List<Double> values, int period, double sigma,
            double thresholdRatio, CalculateOrientation orientation) {
        List<Double> reverseValues = new ArrayList<>(values);
        Collections.reverse(reverseValues);
        List<Double> cycleValues = new ArrayList<>();
        // 计算历史所有周期mean 和 std
        for (int i = 0; i < reverseValues.size(); i += period) {
            cycleValues.add(reverseValues.get(i));
        }
        double[] meanAndStd = CommonAlgorithms.calcMeanAndStd(cycleValues);
        // calcMeanAndStd's first element serves as the mean and the second as the std. With std 0
        // the band is a ratio of the mean: mean 50 and ratio 0.2 give 60 and 40. Otherwise mean
        // 50, std 5 and sigma 3 give 65 and 35.
        double anomalyThresholdUpper = (meanAndStd[1] == 0) ? meanAndStd[0] + meanAndStd[0] * thresholdRatio
                : meanAndStd[0] + sigma * meanAndStd[1];
        double anomalyThresholdDown = (meanAndStd[1] == 0) ? meanAndStd[0] - meanAndStd[0] * thresholdRatio
                : meanAndStd[0] - sigma * meanAndStd[1];
        HandleDetectionResult hdr = new HandleDetectionResult();
        // The current value and both thresholds are recorded whatever the orientation.
        hdr.setValue(reverseValues.get(0));
        hdr.setLowerThreshold(anomalyThresholdDown);
        hdr.setUpperThreshold(anomalyThresholdUpper);
        // Comparisons are strict, so a value equal to a threshold is not flagged. When the test
        // fails, abnormal is left as the new result object had it.
        switch (orientation) {
            case BOTH:
                if (reverseValues.get(0) > anomalyThresholdUpper || reverseValues.get(0) < anomalyThresholdDown) {
                    hdr.setAbnormal(true);
                }
                return Optional.of(hdr);

            case PEAK:
                if (reverseValues.get(0) > anomalyThresholdUpper) {
                    hdr.setAbnormal(true);
                }
                return Optional.of(hdr);

            case TROUGH:
                if (reverseValues.get(0) < anomalyThresholdDown) {
                    hdr.setAbnormal(true);
                }
                return Optional.of(hdr);

            // With the three current constants this branch is not reached.
            default:
                hdr.setAbnormal(false);
                return Optional.of(hdr);
        }
    }
}
