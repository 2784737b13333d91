/*
 * Reads performance alarm thresholds for a resource type over REST and reduces each requested
 * indicator to a single number. requestThresholds fetches and sorts the records, and
 * getAlarmThreshold looks up each requested indicator in them. getIndicatorThreshold then picks
 * the raise value of the least severe level that has one. An indicator with no usable level gets
 * Double.MAX_VALUE, the same value the IFIT check treats as not set.
 */
package com.huawei.cloudsop.anlyidn5gservice.threshold.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.anlyidn5gservice.threshold.dto.IndicatorThreshold;
import com.huawei.cloudsop.anlyidn5gservice.threshold.dto.ThresholdValue;
import com.sqm.cbb.common.api.RestSender;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.ArrayUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.ObjectUtils;

public final class PerfAlarmThresholdUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(PerfAlarmThresholdUtil.class);

    /**
     * These are the level keys of each indicator's values map, from 1 (critical) to 4 (warning).
     */
    private static final String CRITICAL = "1";

    private static final String MAJOR = "2";

    private static final String MINOR = "3";

    private static final String WARNING = "4";

    private PerfAlarmThresholdUtil() {
        // do nothing
    }

    private static Double getIndicatorThreshold(String indicator, IndicatorThreshold[] thresholds) {
        Map<String, ThresholdValue> indicatorThreshold = new HashMap<>();
        // A linear scan takes the first record with a matching id; with no match the map stays
        // empty and every level lookup below falls through.
        for (IndicatorThreshold threshold : thresholds) {
            if (Objects.equals(indicator, threshold.getIndicatorId())) {
                indicatorThreshold = threshold.getValues();
                break;
            }
        }
        // 进行默认值设定
        final Optional<Double> criticalRaise = getRaiseValue(CRITICAL, indicatorThreshold);
        final Optional<Double> majorRaise = getRaiseValue(MAJOR, indicatorThreshold);
        final Optional<Double> minorRaise = getRaiseValue(MINOR, indicatorThreshold);
        final Optional<Double> warningRaise = getRaiseValue(WARNING, indicatorThreshold);
        // Fallback order is warning, minor, major, critical, then Double.MAX_VALUE. Example: with
        // only major 80.0 and critical 95.0 set, the result is 80.0.
        return warningRaise.orElseGet(
            () -> minorRaise.orElseGet(() -> majorRaise.orElseGet(() -> criticalRaise.orElse(Double.MAX_VALUE))));
    }

    public static Map<String, Double> getAlarmThreshold(String resID, List<String> indicators) {
        Map<String, Double> indicatorThresholds = new HashMap<>();
        IndicatorThreshold[] thresholds = requestThresholds(resID);
        // When the request failed or found nothing, the result is an empty map, not one holding
        // MAX_VALUE entries.
        if (ObjectUtils.isEmpty(thresholds)) {
            return indicatorThresholds;
        }
        for (String indicator : indicators) {
            // Once any record exists, every requested indicator gets an entry, even one with no
            // record of its own; a repeated indicator just overwrites the same value.
            indicatorThresholds.put(indicator, getIndicatorThreshold(indicator, thresholds));
        }
        return indicatorThresholds;
    }

    private static void sortArray(IndicatorThreshold[] thresholds) {
        // Arrays.sort on objects is stable, so records sharing an id keep their response order,
        // and the lookup's first match is the earliest of them.
        Arrays.sort(thresholds, Comparator.comparing(IndicatorThreshold::getIndicatorId));
    }

    private static IndicatorThreshold[] requestThresholds(String resType) {
        Map<String, Object> param = new HashMap<>();
        // The resID argument is sent as the type query parameter.
        param.put("type", resType);

        IndicatorThreshold[] thresholds = null;
        try {
            thresholds =
                RestSender.get("/rest/misara/svc-alarm/v1/threshold", param, IndicatorThreshold[].class);
        } catch (ServiceException e) {
            // A ServiceException is logged and swallowed, leaving thresholds null so the
            // empty-array branch below handles it.
            LOGGER.error("get threshold error ServiceException");
        }
        if (ArrayUtils.isEmpty(thresholds)) {
            LOGGER.error("threshold is null");
            // The method returns an empty array here rather than null, so callers can test for
            // emptiness without a null check.
            return new IndicatorThreshold[0];
        }
        sortArray(thresholds);
        return thresholds;
    }

    private static Optional<Double> getRaiseValue(String level, Map<String, ThresholdValue> indicatorThreshold) {
        ThresholdValue threshold = indicatorThreshold.get(level);
        // A level that is present but has a null raise value counts as absent, so the next level
        // is tried.
        if (threshold != null && threshold.getRaiseValue() != null) {
            return Optional.of(threshold.getRaiseValue());
        } else {
            return Optional.empty();
        }
    }
}
