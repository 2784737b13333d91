/*
 * Builds and edits comma-separated metric lists from the indicator values of a
 * MonitorInstanceResource, and checks whether a list of indicator ids matches a list of raw
 * metrics. convertToMetricString joins all indicator values, updateMetricString removes those
 * values from an earlier stored list, and compareIndicator logs a warning for the first mismatch
 * it finds.
 */
package com.huawei.nce.analyzer.collectoradapter.util;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.collectoradapter.model.CollectRawMetric;
import com.huawei.nce.analyzer.collectoradapter.model.MonitorInstanceResource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * convert metric
 *
 */
public final class MetricConvertUtil {
    private static final Logger LOGGER = OssLogFactory.getLogger(MetricConvertUtil.class);

    private MetricConvertUtil() {
        // Util class, not to be instantiated
    }

    /**
     * Get metric string.
     *
     * @param monitorInstanceResource MonitorInstanceResource
     * @return metric string
     */
    public static String convertToMetricString(MonitorInstanceResource monitorInstanceResource) {
        // Values are taken in the map's iteration order and trimmed, so values " a" and "b " give
        // "a,b"; an empty map gives an empty string.
        List<String> indictors = new ArrayList<>(monitorInstanceResource.getIndicatorMapper().values());
        StringBuilder metrics = new StringBuilder();
        for (String indicator : indictors) {
            metrics.append(indicator.trim()).append(',');
        }

        String result = metrics.toString().trim();
        // Drops the comma appended after the last indicator; the length check avoids substring(0,
        // -1) when nothing was appended.
        return result.length() > 0 ? result.substring(0, result.length() - 1) : result;
    }

    /**
     * update metric string
     *
     * @param monitorInstanceResource MonitorInstanceResource
     * @param metricString the last metric string
     * @return the new metric string
     */
    public static String updateMetricString(MonitorInstanceResource monitorInstanceResource, String metricString) {
        List<String> indictors = new ArrayList<>(monitorInstanceResource.getIndicatorMapper().values());
        // Removes each stored metric equal to any current indicator, comparing untrimmed text:
        // stored "a,b,c" with indicator b returns "a,c", and if every entry is removed the result
        // is empty.
        String[] metricsfromDb = metricString.split(",");
        List<String> lastMetrics = new ArrayList<>(Arrays.asList(metricsfromDb));
        Iterator<String> iterator = lastMetrics.iterator();
        while (iterator.hasNext()) {
            String metric = iterator.next();
            for (String indicator : indictors) {
                // One match is enough to drop the stored entry, so the inner loop stops there.
                if (metric.equals(indicator)) {
                    iterator.remove();
                    break;
                }
            }
        }

        StringBuilder metrics = new StringBuilder();
        for (String metric : lastMetrics) {
            metrics.append(metric).append(',');
        }

        String result = metrics.toString().trim();
        return result.length() > 0 ? result.substring(0, result.length() - 1) : result;
    }

    /**
     * compare indicators with raw metrics
     *
     * @param indicatorList indicator list
     * @param rawMetricList raw metric list
     * @return true if same, else return false
     */
    public static boolean compareIndicator(List<String> indicatorList, List<CollectRawMetric> rawMetricList) {
        // Equal size plus each raw id being found in indicatorList counts as a match; indicators
        // are not checked against raw ids, so [a,b] against raw ids [a,a] returns true.
        if (indicatorList.size() != rawMetricList.size()) {
            LOGGER.warn("Indicator is not match because size is not equal");
            return false;
        }

        for (CollectRawMetric metric : rawMetricList) {
            if (!indicatorList.contains(metric.getId())) {
                LOGGER.warn("Indicator is not match because metric id: {} is not same", metric.getId());
                return false;
            }
        }

        return true;
    }
}
