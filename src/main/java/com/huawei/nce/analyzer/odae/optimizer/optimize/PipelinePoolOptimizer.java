package com.huawei.nce.analyzer.odae.optimizer.optimize;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.odae.optimizer.deploy.Workspace;
import com.huawei.nce.analyzer.odae.optimizer.model.exception.PipelineOptimizeException;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.Pipeline;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.PipelineType;
import com.huawei.nce.analyzer.odae.optimizer.util.FIResourceUtil;
import com.huawei.nce.analyzer.odae.optimizer.util.OptimizeUtil;
import com.huawei.nce.analyzer.odae.optimizer.util.PipelineLogUtil;
import com.huawei.nce.analyzer.odae.optimizer.util.PipelineStopStrategyUtil;
import com.huawei.nce.analyzer.odae.optimizer.util.PipelineUtil;

import java.util.ArrayList;
import java.util.List;

public class PipelinePoolOptimizer {
    private static final Logger LOGGER = OssLogFactory.getLog(PipelinePoolOptimizer.class);

    private PipelinePoolOptimizer() {
    }

    /**
     * One optimization pass. It groups stream pipelines by their old pool and, for the NCE tenant,
     * reads the yarn queue memory before pools are updated. It throws PipelineOptimizeException
     * when that memory read leaves a negative total.
     */
    public static void optimize(final Workspace desktop) {
        // if current environment is nce or not.
        final boolean isNCE = "NCE".equalsIgnoreCase(desktop.getProperty("TENANT_NAME", ""));
        // The ratio must be set before grouping, because handlePoolPipelineRelation reads it. It
        // defaults to 0.8, and a non-numeric value throws NumberFormatException.
        desktop.setMaxPoolRatio(Double.parseDouble(desktop.getProperty("MAX_POOL_RATIO", "0.8")));

        handlePoolPipelineRelation(desktop);
        if (isNCE) { // nce model get SparkSQL memory used and max memory
            FIResourceUtil.handleFITotalMemory(desktop);
            // if get memory failed, program stop
            if (desktop.getFiMemoryTotal() < 0) {
                throw new PipelineOptimizeException("get FI Resource Failed!");
            }
        }

        OptimizeUtil.updatePipelinePool(desktop); // update Pool info
        double currentMemoryTotal = PipelineStopStrategyUtil.resetPipelineIfNoEnvRes(desktop, isNCE);
        PipelineLogUtil.log(desktop);

        // print the total memory used by all pool.
        LOGGER.info("pool memory calc total:  {} MB", currentMemoryTotal);
        if (isNCE) { // print the memory used by SparkSQL
            LOGGER.info("yarn current memory: {}/{} MB (usege/total) ", desktop.getFiMemoryUsage(),
                desktop.getFiMemoryTotal());
        }
    }

    // caculate the pipeline list in each pool, the pool in a pipelineMap.
    private static void handlePoolPipelineRelation(Workspace workspace) {
        // Only stream pipelines that are not alone at the max pool ratio are grouped. Lists are
        // appended to, so a second call on the same workspace adds each pipeline again.
        for (Pipeline pipeline : workspace.getPipelines()) {
            // is pipeline alone?
            if (PipelineType.STREAM.equals(pipeline.getType())
                && !PipelineUtil.isPipelineAlone(pipeline, workspace.getMaxPoolRatio())) {
                // if this pool not exist, then create a new pool
                if (!workspace.getLastPoolPipelineMap().containsKey(pipeline.getOldPoolName())) {
                    workspace.getLastPoolPipelineMap()
                        .put(pipeline.getOldPoolName(), new ArrayList<Pipeline>());
                }
                // put this pipeline into the pool
                workspace.getLastPoolPipelineMap().get(pipeline.getOldPoolName()).add(pipeline);
            }
        }
    }
}
