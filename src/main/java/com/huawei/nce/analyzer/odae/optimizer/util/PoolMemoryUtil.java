/*
 * Works out how much memory, in the units of the Spark settings, the workspace's pools request.
 * getPoolMemoryTotal adds batch pools as instance count times single-instance memory and stream
 * pools as one instance. It skips any pool that holds a pipeline whose duration starts with "0".
 * calcPoolMemorySingle merges the pool definition's settings with its area's settings and rounds
 * driver and executor containers up to 256 blocks. It also stores the result on the pool as
 * memoryUsage, which the stop strategy later subtracts.
 */
package com.huawei.nce.analyzer.odae.optimizer.util;

import com.huawei.nce.analyzer.odae.optimizer.deploy.Workspace;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.Pipeline;
import com.huawei.nce.analyzer.odae.optimizer.model.pool.PoolInstance;

import java.util.HashMap;
import java.util.Map;

public final class PoolMemoryUtil {
    /**
     * Container sizes are rounded up to multiples of this value.
     */
    private static final int MEMORY_256M = 256;

    private PoolMemoryUtil() {
    }

    static double getPoolMemoryTotal(Workspace desktop) {
        double batchMemoryTotal = 0.0;
        for (PoolInstance pool : desktop.getBatchPoolInstanceMap().values()) {
            if (isSparkTask(pool)) {
                long totalMemory = calcPoolMemoryTotal(pool);
                if (totalMemory < 0) {
                    // A single pool without the needed settings makes the whole total -1, not a
                    // partial sum.
                    return -1.0;
                }
                batchMemoryTotal += totalMemory;
            }
        }
        double streamMemoryTotal = 0.0;
        for (PoolInstance pool : desktop.getStreamPoolInstanceMap().values()) {
            if (isSparkTask(pool)) {
                // Stream pools add a single instance's memory, whatever their size.
                double totalMemory = calcPoolMemorySingle(pool);
                if (totalMemory < 0) {
                    return -1.0;
                }
                streamMemoryTotal += totalMemory;
            }
        }
        return batchMemoryTotal + streamMemoryTotal;
    }

    /**
     * 池子中有duration以0开头的pipeline时, 不按spark任务统计
     */
    public static boolean isSparkTask(PoolInstance pool) {
        Map<String, Pipeline> pipelineMap = pool.getPipelineMap();
        for (Map.Entry<String, Pipeline> entry : pipelineMap.entrySet()) {
            String duration = entry.getValue().getDurationStr();
            // One pipeline whose duration starts with "0" is enough to keep the pool out of the
            // totals; an empty pool counts.
            if (duration.startsWith("0")) {
                return false;
            }
        }
        return true;
    }

    private static long calcPoolMemoryTotal(PoolInstance pool) {
        // Also stores the single-instance value as memoryUsage, as a side effect of
        // calcPoolMemorySingle.
        return pool.getSize() * calcPoolMemorySingle(pool);
    }

    public static long calcPoolMemorySingle(PoolInstance pool) {
        if (null == pool) {
            return -1L;
        }
        // A copy is taken so that area values can be merged without touching the definition's own
        // map.
        Map<String, Object> values = new HashMap<>(pool.getDefinition().getDetail());
        if (null != pool.getArea()) {
            Map<String, Object> finalValues = values;
            // Area settings override definition settings of the same key and are stored by their
            // getValue result.
            pool.getArea().getDetail().forEach((key, object) -> finalValues.put(key, object.getValue()));
        }
        // Without executor overhead, executor memory and executor count the pool cannot be sized,
        // and -1 is returned.
        if (values.containsKey("spark.executor.memoryOverhead") && values.containsKey(
                "memory") && values.containsKey("executors")) {
            // Driver memory defaults to 4096, and driver overhead to 1024 when neither overhead
            // key is set.
            int driverMemory = Integer.parseInt(
                    values.getOrDefault("driver.memory.mb", "4096")
                            .toString());
            int driverMemoryOverhead = -1;
            // The plain driver overhead key takes precedence over the yarn-prefixed one.
            if (values.containsKey("spark.driver.memoryOverhead")) {
                driverMemoryOverhead = Integer.parseInt(
                        values.getOrDefault("spark.driver.memoryOverhead",
                                "1024").toString());
            } else {
                driverMemoryOverhead = Integer.parseInt(values.getOrDefault(
                        "spark.yarn.driver.memoryOverhead",
                        "1024").toString());
            }
            // 申请的Container, 每个Container在256M对齐
            long driverMemoryL = (long) Math.ceil((driverMemory + driverMemoryOverhead) / (double) MEMORY_256M)
                    * MEMORY_256M;

            int executorMemoryOverhead = Integer.parseInt(
                    values.get("spark.executor.memoryOverhead").toString());
            int executorMemroy = Integer.parseInt(values.get("memory").toString());
            long executorContanerMemory = executorMemroy + executorMemoryOverhead;
            // 申请的Container, 每个Container在256M对齐
            executorContanerMemory = (long) Math.ceil((executorContanerMemory) / (double) MEMORY_256M) * MEMORY_256M;

            int executors = Integer.parseInt(values.get("executors").toString());

            // Example: driver 4096+1024 = 5120, already a multiple of 256; executor 2048+500 =
            // 2548 rounds up to 2560; 3 executors give 7680 + 5120 = 12800.
            long totalMemory = executors * executorContanerMemory + driverMemoryL;
            pool.setMemoryUsage(totalMemory);
            return totalMemory;
        } else {
            return -1L;
        }
    }

}
