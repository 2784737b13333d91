/*
 * Builds pool scale and pool instance names for pipelines. getPoolNameByThreshold picks a scale by
 * comparing the pipeline's indicator with its threshold list. When a buffer is set, it holds on to
 * the previous scale near a boundary. getPoolScale maps an existing pool name or alias back to a
 * scale. The name builders join area or pipeline name with scale and period and cut the result to
 * a fixed length.
 */
package com.huawei.nce.analyzer.odae.optimizer.util;

import com.huawei.nce.analyzer.odae.optimizer.deploy.Workspace;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.Pipeline;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.PipelineType;
import com.huawei.nce.analyzer.odae.optimizer.model.pool.PoolDefinition;
import com.huawei.nce.analyzer.odae.optimizer.model.pool.PoolInstance;

import java.util.Map;

public final class PoolUtil {

    /**
     * Upper bound on the length of built pool names.
     */
    private static final int MAX_LENGTH_OF_POOL = 32;
    /**
     * Compared with fiMemoryTotal in getPoolInstance to choose between a seconds label and "min".
     */
    private static final int MAX_MEMORY_WILL_SPLICT_MIN_POOL = 40;

    private PoolUtil() {
    }

    static String getPoolNameByThreshold(Pipeline pipeline, Workspace desktop) {
        // Thresholds alternate scale names and numbers, e.g. ["S","100","M","200","L"]; they are
        // read from the last entry back.
        String[] thresholds = pipeline.getStrThresholds();
        if (null == thresholds) {
            return null;
        }
        String result = null;
        double buffer = pipeline.getThresholdBuffer();
        double preThres = -1;
        boolean isBatch = PipelineType.BATCH.equals(pipeline.getType());
        // The indicator is parsed outside the try block, so a non-numeric indicator throws instead
        // of being skipped.
        double indicator = Double.parseDouble(pipeline.getIndicator().getValue());
        String lastPoolScale = getPoolScale(pipeline.getOldPoolName(), desktop, isBatch);
        if (lastPoolScale == null) {
            lastPoolScale = "NULL";
        }
        // Walking backwards, each name entry becomes the current result, so result is always the
        // scale just above the threshold being tested; if no threshold is exceeded, the first name
        // is returned.
        for (int i = thresholds.length - 1; i >= 0; i--) {
            // Entries of the returned array are trimmed in place.
            thresholds[i] = thresholds[i].trim();
            String element = thresholds[i];
            try {
                double threshold = Double.valueOf(element);
                if (indicator > threshold) {
                    // With no buffer, or when the chosen scale equals the previous one, the first
                    // exceeded threshold decides at once.
                    if (0.0 == buffer || lastPoolScale.equals(result)) {
                        return result;
                    } else {
                        // The previous scale was one step higher; it is kept while the indicator
                        // stays above the next threshold minus the buffer, e.g. last "L",
                        // indicator 195, buffer 10: 195 > 200-10, so "L" stays.
                        if (i + 3 < thresholds.length && lastPoolScale.equals(thresholds[i + 3])) {
                            if (indicator > preThres - buffer) {
                                result = lastPoolScale;
                            }
                            break;
                        } else if (i >= 1 && lastPoolScale.equals(thresholds[i - 1])) {
                            if (indicator < threshold + buffer) {
                                result = lastPoolScale;
                            }
                            break;
                        } else {
                            // not switch
                            break;
                        }
                    }
                }
                preThres = threshold;
            } catch (NumberFormatException e) {
                // A non-numeric entry is a scale name, not an error.
                result = element;
            }
        }
        return result;
    }

    /**
     * 通过poolDefinition的名称或别名, 获取该池子的规模名称
     */
    static String getPoolScale(String poolName, Workspace desktop, boolean isBatch) {
        // "STOP" in any case maps to "STOP" before any definition lookup.
        if (poolName.equalsIgnoreCase("STOP")) {
            return "STOP";
        }
        Map<String, PoolDefinition> scaleMap;
        if (isBatch) {
            scaleMap = desktop.getBatchPoolDefinitionMap();
        } else {
            scaleMap = desktop.getStreamPoolDefinitionMap();
        }
        if (scaleMap.containsKey(poolName)) {
            return poolName;
        }
        for (PoolDefinition scale : scaleMap.values()) {
            // The first definition whose alias appears anywhere in the pool name wins, in the
            // map's iteration order; no match gives null.
            if (null != scale.getAlias() && poolName.contains(scale.getAlias())) {
                return scale.getName();
            }
        }
        return null;
    }

    /**
     * 根据业务域、池子规模和周期生成池子实例名, 超长时截断
     */
    public static String getPoolInstance(String poolScale, Pipeline pipeline, double fiMemoryTotal) {
        String head = pipeline.getArea();
        long periodSec = PipelineUtil.getPeriodSecond(pipeline);
        String period;
        // A day period gets "day" only when fiMemoryTotal is above 256000; otherwise it falls to
        // "hour".
        if (periodSec >= 86400L && fiMemoryTotal > 256000.0) {
            period = "day";
        } else if (periodSec >= 3600L) {
            period = "hour";
        } else if (fiMemoryTotal > MAX_MEMORY_WILL_SPLICT_MIN_POOL) {
            period = periodSec + "s";
        } else {
            period = "min";
        }
        String tail = "_" + poolScale + "_" + period;
        // Example: a 40-character area with tail "_small_hour" (11 characters) keeps 19 characters
        // of area, adds "40" and the tail, 32 characters in all.
        if (head.length() > MAX_LENGTH_OF_POOL - tail.length()) {
            String poolName = head.substring(0, 30 - tail.length()) + head.length() + tail;
            if (poolName.startsWith("-") || poolName.startsWith("_")) {
                poolName = poolName.substring(1);
            }
            return poolName;
        }
        return head + tail;
    }

    static String getPipelineAlonePoolName(Pipeline pipeline, String poolScale) {
        String head = pipeline.getName();
        String tail = "_" + poolScale;
        String fullName = head + tail;
        if (fullName.length() > MAX_LENGTH_OF_POOL) {
            // Keeps the last 32 characters, so the scale suffix survives and the start of the
            // pipeline name is dropped.
            fullName = fullName.substring(fullName.length() - MAX_LENGTH_OF_POOL);
        }
        if (fullName.startsWith("-") || fullName.startsWith("_")) {
            fullName = fullName.substring(1);
        }
        return fullName;
    }

    static String getStreamPoolCatalog(String poolScale, Pipeline pipeline) {
        String head = pipeline.getArea();
        String tail = "_" + poolScale + "_" + PipelineUtil.getPeriodSecond(pipeline) + "s";
        String fullName = head + tail;
        // Stream catalog names are cut to their last 30 characters, two fewer than other pool
        // names.
        if (fullName.length() > MAX_LENGTH_OF_POOL - 2) {
            fullName = fullName.substring(fullName.length() - MAX_LENGTH_OF_POOL + 2);
        }
        if (fullName.startsWith("-") || fullName.startsWith("_")) {
            fullName = fullName.substring(1);
        }
        return fullName;
    }

    static PoolInstance.PoolPeriod getPoolPeriod(Pipeline pipeline) {
        // Anything under an hour, including the -1 parse error, is treated as a minute pool.
        if (PipelineUtil.getPeriodSecond(pipeline) >= 3600L) {
            return PoolInstance.PoolPeriod.HOUR;
        } else {
            return PoolInstance.PoolPeriod.MIN;
        }
    }

}
