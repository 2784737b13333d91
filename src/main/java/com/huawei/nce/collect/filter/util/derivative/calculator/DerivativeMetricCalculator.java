/*
 * Turns two readings of a cumulative counter into a derived value, returned as a decimal string:
 * the current string value and the value under the same key in a cached earlier header map. The
 * result is a difference, a per-second rate, or the difference times 8 per second. Every public
 * calculation returns the current value unchanged when it is empty, when the cached map is empty
 * or lacks the key, or when the cached value is empty. It returns null when the counter went down.
 * calcInterval supplies the seconds the rate methods divide by.
 */
package com.huawei.nce.collect.filter.util.derivative.calculator;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 数值计算类
 *
 */
public class DerivativeMetricCalculator {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DerivativeMetricCalculator.class);

    /**
     * Multiplier used by calculateRateMuti, applied before the division so truncation happens
     * once: a difference of 1000 over 60 seconds gives 1000 * 8 / 60 = 133.
     */
    private static final int CALCULATE_RATE_MUTI = 8;

    private static final float FLOAT_ONE_SECOND_MS = (float) 1000;

    private static final String METRIC_IS_NULL = "metric {} is null.";

    /**
     * 返回单例
     *
     * @return 单例
     */
    public static DerivativeMetricCalculator getInstance() {
        return DerivativeMetricCalculatorHolder.instance;
    }


    private static class DerivativeMetricCalculatorHolder {
        private static DerivativeMetricCalculator instance = new DerivativeMetricCalculator();
    }

    /**
     * 差值计算
     *
     * @param orignal   原始值
     * @param metricName   指标字段
     * @param data  缓存的数据
     * @return 返回差值
     */
    public String calculateDiff(String orignal, String metricName, Map<String, String> data) {
        // Each guard returns the current reading as is, so a missing or empty earlier sample
        // leaves the raw counter in the output.
        if (StringUtils.isEmpty(orignal)
                ||MapUtils.isEmpty(data) || !data.containsKey(metricName)) {
            return orignal;
        }
        if (StringUtils.isEmpty(data.get(metricName))) {
            return orignal;
        }
        Long diffValue = getDiffValue(orignal, metricName, data);
        // Null here means the counter decreased since the cached sample; it is returned as a null
        // field value rather than a negative number.
        if (diffValue == null) {
            return null;
        }
        return Long.toString(diffValue);
    }

    /**
     * 获取差值
     * @param orignal orignal
     * @param metricName metricName
     * @param data data
     * @return data
     */
    private Long getDiffValue(String orignal, String metricName, Map<String, String> data) {
        // Both values must parse as long; non-numeric text throws NumberFormatException, which is
        // not caught here.
        long orignalMetricValue = Long.parseLong(orignal);
        long perMetricValue = Long.parseLong(data.get(metricName));
        Long diffValue = calculateValue(orignalMetricValue, perMetricValue);
        if (diffValue == null) {
            LOGGER.debug(METRIC_IS_NULL,metricName);
            return null;
        }
        return diffValue;
    }

    /**
     * 速率计算，差值/周期
     *
     * @param orignal orignal
     * @param metricName metricName
     * @param data data
     * @param period  周期，秒
     * @return 返回指标
     */
    public String calculateRate(String orignal, String metricName, Map<String, String> data, int period) {
        if (StringUtils.isEmpty(orignal)
                ||MapUtils.isEmpty(data) || !data.containsKey(metricName)) {
            return orignal;
        }
        // A zero or negative period skips the division and passes the raw reading through; this
        // includes a negative interval from calcInterval, which comes from a current event older
        // than the cached one.
        if (period <= 0) {
            return orignal;
        }
        if (StringUtils.isEmpty(data.get(metricName))) {
            return orignal;
        }
        Long diffValue = getDiffValue(orignal, metricName, data);
        if (diffValue == null) {
            return null;
        }
        // Integer division truncates: a difference of 125 over 60 seconds gives 2.
        diffValue = diffValue / period;
        return Long.toString(diffValue);
    }

    /**
     * 取差值*8/period并返回
     *
     * @param orignal orignal
     * @param metricName metricName
     * @param data data
     * @param period  周期，秒
     * @return 返回指标
     */
    public String calculateRateMuti(String orignal, String metricName, Map<String, String> data, int period) {
        if (StringUtils.isEmpty(orignal)
                ||MapUtils.isEmpty(data) || !data.containsKey(metricName)) {
            return orignal;
        }
        if (period <= 0) {
            return orignal;
        }
        if (StringUtils.isEmpty(data.get(metricName))) {
            return orignal;
        }
        Long diffValue = getDiffValue(orignal, metricName, data);
        if (diffValue == null) {
            return null;
        }
        diffValue = diffValue * CALCULATE_RATE_MUTI / period;
        return Long.toString(diffValue);
    }

    /**
     * 获取时间差
     * @param basicEvent basicEvent
     * @param cacheEvent cacheEvent
     * @return 间隔
     */
    public int calcInterval(BasicEvent<?> basicEvent, BasicEvent<?> cacheEvent) {
        long basicEventTimestamp = basicEvent.getTimestamp();
        long cacheEventTimestamp = cacheEvent.getTimestamp();
        // Example: timestamps 61400 and 1000 ms give 60.4 seconds, rounded to 60.
        float diff = (basicEventTimestamp - cacheEventTimestamp) / FLOAT_ONE_SECOND_MS;
        int interval;
        if(Math.signum(diff) < 0) {
            LOGGER.debug("basicEventTimestamp : {} < cacheEventTimestamp : {}",
                    basicEventTimestamp,cacheEventTimestamp);
            interval = -Math.round(Math.abs(diff));
        } else {
            interval = Math.round(Math.abs(diff));
        }
        // Timestamps less than half a second apart round to 0, so the event's own period, divided
        // by 1000 and rounded, is used instead; a period of 60000 yields 60.
        if(interval == 0) {
            interval = Math.round((float)basicEvent.getPeriod() / FLOAT_ONE_SECOND_MS);
            LOGGER.debug("|basicEventTimestamp : {} - cacheEventTimestamp : {}| < 0.5, use basicEvent.getPeriod() : {}",
                    basicEventTimestamp,cacheEventTimestamp,interval);
        }
        return interval;
    }

    /**
     * metric计算
     * @param originalValue  metric当前值
     * @param perValue metric上一个周期的值
     * @return metric计算值 Long
     */
    private Long calculateValue(long originalValue, long perValue) {
        // A drop such as 80 after 100 yields null instead of -20.
        if (originalValue < perValue) {
            return null;
        }
        return originalValue - perValue;
    }
}
