/*
 * Flags a KPI's latest points as abnormal when they leave a percentage band around the mean of the
 * values before them. calculate reads its inputs from the carrier. detectionResults runs the check
 * on detectionNumber windows, each ending one point earlier, and detectionResult builds one result
 * from one window. The result set is stored with its weight under "detection_results", or under a
 * time-stamped name when that key is already taken, so several runs can leave results side by side
 * in the data map.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.detection;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.common.Constants;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.constants.CalculateOrientation;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleDetectionResult;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleDetectionResults;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleKpiData;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.AnalysisDataCarrier;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.exception.AlgorithmHandlerException;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.handler.AlgorithmHandler;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.register.handlerregister.HandlerType;

import java.util.List;
import java.util.Optional;

import org.springframework.stereotype.Component;

@Component
@HandlerType(name = "percent_detection",
        inputs = {"kpi_data", "detection_percent", "detection_number", "period", "calculate_peak_or_trough", "detection_weight", "min_period"},
        outputs = {"detection_results"})
public class PercentDetectionHandler implements AlgorithmHandler {
    private static OssLog LOGGER = OssLogFactory.getLogger(PercentDetectionHandler.class);
    // Caps how many alternative names are tried when "detection_results" is already taken.
    private final int MAX_ITERATIONS = 10;


    @Override
    public void calculate(AnalysisDataCarrier dataCarrier) throws AlgorithmHandlerException {
        HandleKpiData handleKpiData = dataCarrier.getObj(HandleKpiData.class, "kpi_data", "percent_detection");
        Double detectionPercent = dataCarrier.getObj(Double.class, "detection_percent", "percent_detection");
        Integer detectionNumber = dataCarrier.getObj(Integer.class, "detection_number", "percent_detection");
        Integer period = dataCarrier.getObj(Integer.class, "period", "percent_detection");
        Integer minPeriod = dataCarrier.getObj(Integer.class, "min_period", "percent_detection");
        CalculateOrientation orientation = dataCarrier.getObj(CalculateOrientation.class, "calculate_peak_or_trough", "percent_detection");
        // Except for weight, these boxed values are unboxed when passed to detectionResults, so a
        // null one throws NullPointerException.
        Double weight = dataCarrier.getObj(Double.class, "detection_weight", "percent_detection");
        // 1. 算法核心计算
        Optional<HandleDetectionResults> hdrs = detectionResults(handleKpiData, detectionPercent, detectionNumber, period, minPeriod, orientation);
        // 2. 算法结果放入map中
        if (hdrs.isPresent()) {
            String detectorName = "detection_results";
            // The first result set takes the plain key, and later ones fall through to the
            // suffixed names below.
            if (!dataCarrier.getDataMap().containsKey(detectorName)) {
                hdrs.get().setWeight(weight);
                dataCarrier.getDataMap().put("detection_results", hdrs.get());
                return;
            }
            // Tries in the same millisecond get a distinct try-number suffix. If every try
            // collides, the result is dropped and only logged.
            for (int i = 0; i < MAX_ITERATIONS; i++) {
                detectorName = "detection_results" + System.currentTimeMillis() + (i == 0 ? "" : "_" + i);
                if (!dataCarrier.getDataMap().containsKey(detectorName)) {
                    hdrs.get().setWeight(weight);
                    dataCarrier.getDataMap().put(detectorName, hdrs.get());
                    return;
                }
            }
            // The computed set is not stored in this case.
            LOGGER.error("percent_detection result name Conflict with existed detection results");
        }
    }

    private Optional<HandleDetectionResults> detectionResults(HandleKpiData handleKpiData, double detectionPercent, int detectionNumber, int period, int minPeriod, CalculateOrientation orientation) {
        // Empty or unequal time and value lists give no result, and calculate then stores nothing.
        if (handleKpiData.getTimes().isEmpty() || handleKpiData.getValues().isEmpty() || handleKpiData.getValues().size() != handleKpiData.getTimes().size()) {
            return Optional.empty();
        }
        List<Double> values = handleKpiData.getValues();
        HandleDetectionResults hdrs = new HandleDetectionResults();
        // 1. 执行detectionNumber次百分比检测
        for (int i = 0; i < detectionNumber; i++) {
            // With 10 values and detectionNumber 3, the windows are values[0..9], [0..8] and
            // [0..7], keyed by times[9], [8] and [7].
            int index = values.size() - i - 1;
            // Each window is a subList view ending at index, so its last element is the point
            // under test and the ones before it form the history.
            Optional<HandleDetectionResult> hdr = detectionResult(values.subList(0, index + 1), detectionPercent, period, minPeriod, orientation);
            // Windows too short for detectionResult add no entry, so the set can hold fewer than
            // detectionNumber results.
            hdr.ifPresent(handleDetectionResult -> hdrs.addHandleDetectionResult(handleKpiData.getTimes().get(index), handleDetectionResult));
        }
        // Present even when no window produced an entry, so an empty set can still be stored.
        return Optional.of(hdrs);
    }

    private Optional<HandleDetectionResult> detectionResult(List<Double> values, double detectionPercent, int period, int minPeriod, CalculateOrientation orientation) {
        // A window needs at least period × minPeriod values. With period 24 and minPeriod 7 that
        // is 168, and because windows shrink by one each pass, later passes can fail this check
        // after earlier ones passed.
        if (values.size() < period * minPeriod) {
            return Optional.empty();
        }
        HandleDetectionResult hdr = new HandleDetectionResult();
        // 1. 计算数据的均值
        int length = values.size();
        double mean = 0.0;
        int availableNumber = 0;
        // The loop stops before the last element, so the mean covers only the history. For [10,
        // 20, null, 30, 100] the mean is 20 over three non-null values, and 100 is the value
        // tested.
        for (int i = 0; i < length - 1; i++) {
            Double ele = values.get(i);
            if (ele != null) {
                mean += ele;
                availableNumber++;
            }
        }

        // With no non-null history, both thresholds are set to the same negative sentinel and the
        // point is reported as normal below.
        if (availableNumber == 0) {
            hdr.setLowerThreshold(-Constants.MAX_DEFAULT_VALUE);
            hdr.setUpperThreshold(-Constants.MAX_DEFAULT_VALUE);
        } else {
            // 2. 上下限阈值
            mean = mean / availableNumber;
            // A mean of 200 with percent 0.1 gives a band of 180..220. With a negative mean, the
            // band width uses the mean's magnitude.
            hdr.setLowerThreshold(mean - Math.abs(mean) * detectionPercent);
            hdr.setUpperThreshold(mean + Math.abs(mean) * detectionPercent);
        }
        // No prediction is made here, so the prediction field always carries the negative
        // sentinel.
        hdr.setPredictValue(-Constants.MAX_DEFAULT_VALUE);
        // 3. 告警检测
        Double currentValue = values.get(length - 1);
        // In this branch the value field is left unset.
        if (currentValue == null || availableNumber == 0) {
            hdr.setAbnormal(false);
        } else {
            hdr.setValue(currentValue);
            // Continuing the example with percent 0.5, the band is 10..30, so 100 is abnormal for
            // PEAK and BOTH but not for TROUGH.
            switch (orientation) {
                case PEAK:
                    hdr.setAbnormal(currentValue > hdr.getUpperThreshold());
                    break;
                case TROUGH:
                    hdr.setAbnormal(currentValue < hdr.getLowerThreshold());
                    break;
                case BOTH:
                    hdr.setAbnormal(currentValue > hdr.getUpperThreshold() || currentValue < hdr.getLowerThreshold());
                    break;
                // Any other orientation leaves the abnormal flag as the new result holds it.
                default:
                    break;
            }
        }
        return Optional.of(hdr);
    }
}
