/*
 * Flags the newest points of a KPI series by how far each lies from a smoothed baseline. calculate
 * reads the series and the filter parameters from the AnalysisDataCarrier, and detectionResults
 * scores the last detectionNumber points on their prefixes. detectionResult builds the baseline
 * with calcFilterData and takes absolute residuals with calcResidualData. It then sets a threshold
 * of mean plus sigma standard deviations of those residuals and tests the newest residual against
 * it. For PEAK and TROUGH it also uses the sign of value minus baseline. The results are then put
 * into the carrier's data map with the detection weight.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.detection;

import static com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.constants.HandleConstants.CALCULATE_PEAK_OR_TROUGH;
import static com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.constants.HandleConstants.DETECTION_NUMBER;
import static com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.constants.HandleConstants.DETECTION_RESULTS;
import static com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.constants.HandleConstants.DETECTION_WEIGHT;
import static com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.constants.HandleConstants.FILTER_ES_ALPHA;
import static com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.constants.HandleConstants.FILTER_KSIGMA;
import static com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.constants.HandleConstants.FILTER_MA_WINDOW;
import static com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.constants.HandleConstants.FILTER_MF_WINDOW;
import static com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.constants.HandleConstants.KPI_DATA;

import com.google.common.collect.Lists;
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
import java.util.List;
import java.util.Optional;

import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * FilterDetectionHandler
 *
 */
@Component
@HandlerType(name = "filter_detection",
        inputs = {KPI_DATA, DETECTION_NUMBER, FILTER_ES_ALPHA, FILTER_MA_WINDOW, FILTER_MF_WINDOW, FILTER_KSIGMA,
                CALCULATE_PEAK_OR_TROUGH, DETECTION_WEIGHT,}, outputs = DETECTION_RESULTS)
public class FilterDetectionHandler implements AlgorithmHandler {
    private static final OssLog LOGGER = OssLogFactory.getLogger(FilterDetectionHandler.class);

    /**
     * HANDLER_NAME
     */
    private static final String HANDLER_NAME = "filter_detection";

    // Caps the time-stamped keys tried after DETECTION_RESULTS is found taken.
    private static final int MAX_ITERATIONS = 10;

    // Same storing rule as the cycle handler: DETECTION_RESULTS when free, else up to ten
    // time-suffixed keys tried back to back (a try-number suffix after the first), then only an
    // error log.
    @Override
    public void calculate(AnalysisDataCarrier dataCarrier) throws AlgorithmHandlerException {
        HandleKpiData handleKpiData = dataCarrier.getObj(HandleKpiData.class, KPI_DATA, HANDLER_NAME);
        Integer detectionNumber = dataCarrier.getObj(Integer.class, DETECTION_NUMBER, HANDLER_NAME);
        Double esAlpha = dataCarrier.getObj(Double.class, FILTER_ES_ALPHA, HANDLER_NAME);
        Integer maWindow = dataCarrier.getObj(Integer.class, FILTER_MA_WINDOW, HANDLER_NAME);
        Integer mfWindow = dataCarrier.getObj(Integer.class, FILTER_MF_WINDOW, HANDLER_NAME);
        Double sigma = dataCarrier.getObj(Double.class, FILTER_KSIGMA, HANDLER_NAME);
        CalculateOrientation orientation =
                dataCarrier.getObj(CalculateOrientation.class, CALCULATE_PEAK_OR_TROUGH, HANDLER_NAME);
        Double weight = dataCarrier.getObj(Double.class, DETECTION_WEIGHT, HANDLER_NAME);

        // The Integer and Double inputs are unboxed into detectionResults' primitive parameters,
        // so a null from getObj throws NullPointerException here.
        Optional<HandleDetectionResults>
                hdrs = detectionResults(handleKpiData, detectionNumber, esAlpha, maWindow, mfWindow, sigma,
                orientation);
        if (hdrs.isPresent()) {
            String detectorName = DETECTION_RESULTS;
            // 获取数据字典中是否有检测结果，如果有则以detectorName+时间戳为key保存
            if (!dataCarrier.getDataMap().containsKey(detectorName)) {
                // The weight is set just before storing, on the object that ends up in the map.
                hdrs.get().setWeight(weight);
                dataCarrier.getDataMap().put(DETECTION_RESULTS, hdrs.get());
                return;
            }
            for (int i = 0; i < MAX_ITERATIONS; i++) {
                detectorName = DETECTION_RESULTS + System.currentTimeMillis() + (i == 0 ? "" : "_" + i);
                if (!dataCarrier.getDataMap().containsKey(detectorName)) {
                    hdrs.get().setWeight(weight);
                    dataCarrier.getDataMap().put(detectorName, hdrs.get());
                    return;
                }
            }
            // All ten keys already existed; the results are dropped after this log.
            LOGGER.error(HANDLER_NAME + " result name Conflict with existed detection results");
        }
    }

    // Scores the last detectionNumber points, each on the values up to and including it; the
    // timestamp at index labels the result. An index of -1 yields no entry because the empty history
    // produces no residuals, but detectionNumber more than one above the series length makes subList
    // throw.
    private Optional<HandleDetectionResults> detectionResults(HandleKpiData handleKpiData, int detectionNumber,
            double esAlpha, int maWindow, int mfWindow, double sigma, CalculateOrientation orientation) {
        // Empty times or values, or unequal counts of them, give no result, and calculate then
        // stores nothing.
        if (handleKpiData.getTimes().isEmpty() || handleKpiData.getValues().isEmpty()
                || handleKpiData.getValues().size() != handleKpiData.getTimes().size()) {
            return Optional.empty();
        }
        List<Double> values = handleKpiData.getValues();
        HandleDetectionResults hdrs = new HandleDetectionResults();
        for (int i = 0; i < detectionNumber; i++) {
            // Example: 5 values and detectionNumber 2 score indices 4 and 3, on prefixes of 5 and
            // 4 values.
            int index = values.size() - i - 1;
            Optional<HandleDetectionResult> hdr =
                    detectionResult(values.subList(0, index + 1), esAlpha, maWindow, mfWindow, sigma, orientation);
            // Points whose detectionResult is empty are skipped, so the results may hold fewer
            // than detectionNumber entries.
            hdr.ifPresent(handleDetectionResult -> hdrs
                    .addHandleDetectionResult(handleKpiData.getTimes().get(index), handleDetectionResult));
        }
        return Optional.of(hdrs);
    }

    // The newest residual is part of the residuals that the mean and std come from, so a large one
    // also raises its own threshold.
    private Optional<HandleDetectionResult> detectionResult(List<Double> values, double esAlpha, int maWindow,
             int mfWindow, double sigma, CalculateOrientation orientation) {
        // Step 1: 计算实时值基于滤波的基线值
        List<Double> filteredData = calcFilterData(values, esAlpha, maWindow, mfWindow);
        // Step 2: 计算残差
        List<Double> residualData = calcResidualData(values, filteredData);
        // Residuals are empty when the history is empty, or when the three filters' outputs differ
        // in length so that calcAveValues returns an empty baseline. The point then gets no
        // result.
        if (CollectionUtils.isEmpty(residualData)) {
            return Optional.empty();
        }
        // Step 3: 计算残差指标阈值
        double[] meanAndStd = CommonAlgorithms.calcMeanAndStd(residualData);
        // Residuals are absolute values, so only an upper threshold is used. Mean 2, std 1 and
        // sigma 3 give 5.
        double threshold = meanAndStd[0] + sigma * meanAndStd[1];
        // Step 4: 取实时值残差值作比较
        double currentResidual = residualData.get(residualData.size() - 1);
        HandleDetectionResult hdr = new HandleDetectionResult();
        // 计算趋势
        boolean isUp = values.get(values.size() - 1) - filteredData.get(filteredData.size() - 1) > 0;
        // The comparison is strict, so a residual equal to the threshold is not abnormal.
        if (currentResidual > threshold) {
            switch (orientation) {
                case BOTH:
                    hdr.setAbnormal(true);
                    break;

                case PEAK:
                    hdr.setAbnormal(isUp);
                    break;

                case TROUGH:
                    hdr.setAbnormal(!isUp);
                    break;

                // Leaves abnormal as the new result object had it.
                default:
            }
        } else {
            hdr.setAbnormal(false);
        }
        return Optional.of(hdr);
    }

    // Takes the element-wise absolute difference: [10, 12] against [9, 14] gives [1, 2]. Empty or
    // unequal-length input gives an empty list.
    private static List<Double> calcResidualData(List<Double> list1, List<Double> list2) {
        if (CollectionUtils.isEmpty(list1) || CollectionUtils.isEmpty(list2) || list1.size() != list2.size()) {
            return Lists.newArrayList();
        }
        List<Double> result = new ArrayList<>();
        for (int i = 0; i < list1.size(); i++) {
            result.add(Math.abs(list1.get(i) - list2.get(i)));
        }
        return result;
    }

    // The baseline averages three smoothers of the same series, each with its own parameter:
    // exponential smoothing with esAlpha, a median filter with mfWindow and a moving average with
    // maWindow. Empty input returns an empty list before any filter runs.
    private static List<Double> calcFilterData(List<Double> values, double esAlpha, int maWindow, int mfWindow) {
        if (CollectionUtils.isEmpty(values)) {
            return Lists.newArrayList();
        }
        List<Double> exponentialSmoothingData = CommonAlgorithms.exponentialSmoothing(values, esAlpha);
        List<Double> medianFilterData = CommonAlgorithms.medianFilter(values, mfWindow);
        List<Double> movingAverageData = CommonAlgorithms.movingAverage(values, maWindow);
        return calcAveValues(exponentialSmoothingData, medianFilterData, movingAverageData);
    }

    // Takes the point-wise mean of three lists, so 9, 10 and 11 give 10. Any empty list or length
    // mismatch gives an empty list, which makes detectionResult return no result.
    private static List<Double> calcAveValues(List<Double> list1, List<Double> list2, List<Double> list3) {
        if (CollectionUtils.isEmpty(list1) || CollectionUtils.isEmpty(list2) || CollectionUtils.isEmpty(list3)
                || list1.size() != list2.size() || list1.size() != list3.size()) {
            return Lists.newArrayList();
        }
        List<Double> result = new ArrayList<>();
        for (int i = 0; i < list1.size(); i++) {
            result.add((list1.get(i) + list2.get(i) + list3.get(i)) / 3.0);
        }
        return result;
    }
}
