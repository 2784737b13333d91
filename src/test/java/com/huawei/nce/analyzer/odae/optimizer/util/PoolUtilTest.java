/*
 * Checks which stream pool PoolUtil picks from a pipeline's indicator and its threshold list, read
 * as pool, boundary, pool, boundary, pool, with a buffer of 10.
 */
package com.huawei.nce.analyzer.odae.optimizer.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.nce.analyzer.odae.optimizer.deploy.Workspace;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.Pipeline;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.PipelineType;
import com.huawei.nce.analyzer.odae.optimizer.model.pool.PoolDefinition;

import org.junit.jupiter.api.Test;

class PoolUtilTest {
    @Test
    void indicatorPastTheBufferTakesTheScaleOfItsOwnRange() {
        // Only the three pool names need to exist in the workspace's stream pool map.
        Workspace desktop = new Workspace();
        for (String scale : new String[] {"small", "medium", "large"}) {
            desktop.getStreamPoolDefinitionMap().put(scale, new PoolDefinition(scale, false));
        }

        // 150 lies between 100 and 200 and is 50 away from the 200 boundary, more than the buffer
        // of 10, so the old pool large is not kept.
        assertEquals("medium", PoolUtil.getPoolNameByThreshold(pipeline("large", "150"), desktop));
        // Likewise 250 is 50 past 200, beyond the buffer, so a pipeline in medium moves to large.
        assertEquals("large", PoolUtil.getPoolNameByThreshold(pipeline("medium", "250"), desktop));
    }

    /**
     * Builds a stream pipeline with the shared thresholds and buffer; the indicator supplier
     * returns the given string, and oldPool is the pool it is in now.
     */
    private static Pipeline pipeline(String oldPool, String indicator) {
        Pipeline pipeline = new Pipeline("kpi_5min", PipelineType.STREAM, "5m", null);
        pipeline.setStrThresholds(new String[] {"small", "100", "medium", "200", "large"});
        pipeline.setThresholdBuffer(10);
        pipeline.setIndicator(() -> indicator);
        pipeline.setOldPoolName(oldPool);
        return pipeline;
    }
}
