/*
 * Builds threshold-alarm identifiers and dataset names by formatting fixed prefixes and caller
 * parts with an English locale; dataset names are also lowercased, and the result-dataset name
 * first maps its period through PeriodUtils.
 */
package com.huawei.nce.analyzer.alarmmgmt.util;

import java.util.Locale;
import java.util.Objects;
import java.util.StringJoiner;

/**
 * Builds the ids, keys and dataset names used by threshold alarms.
 */
public final class NameUtils {
    private static final String RULE_DATASET_NAME_PREFIX = "threshold_rule_anly";

    private static final String THRESHOLD_RESULT_DATASET_NAME_PREFIX = "topic_threshold_anly";

    private NameUtils() {
    }

    /**
     * Parts are joined with underscores and a rule suffix, e.g. solution s, type t and metric m
     * give s_t_m_rule.
     */
    public static String getAlarmRuleId(String solution, String resourceType, String metricId) {
        return String.format(Locale.ENGLISH, "%s_%s_%s_rule", solution, resourceType, metricId);
    }

    public static String getAlarmMetricKey(String solution, String resourceType, String metricId) {
        return String.format(Locale.ENGLISH, "%s_%s_%s", solution, resourceType, metricId);
    }

    /**
     * A null severity yields an empty string; otherwise metric 101 and severity 2 give 101.2.
     */
    public static String getAlarmMetricId(String metricId, Integer severity) {
        if (Objects.isNull(severity)) {
            return "";
        }

        return new StringJoiner(".")
                .add(metricId)
                .add(severity.toString())
                .toString();
    }

    public static String getThresholdRuleDataset(String solution) {
        return String.format(Locale.ENGLISH, "%s_%s", RULE_DATASET_NAME_PREFIX, solution).toLowerCase(Locale.ENGLISH);
    }

    /**
     * A period name unknown to EnumPeriod makes PeriodUtils throw; hour gives
     * topic_threshold_anly_alert_time.
     */
    public static String getThresholdResultAlertDataset(String alarmPeriod) {
        return String.format(Locale.ENGLISH, "%s_alert_%s", THRESHOLD_RESULT_DATASET_NAME_PREFIX,
                PeriodUtils.getAlarmPeriod(alarmPeriod)).toLowerCase(Locale.ENGLISH);
    }

}
