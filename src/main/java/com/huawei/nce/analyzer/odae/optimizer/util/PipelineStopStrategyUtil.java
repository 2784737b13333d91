/*
 * Keeps the Spark memory asked for by the workspace's pools within getFiMemoryTotal by stopping
 * pipelines when the scene requires it. resetPipelineIfNoEnvRes totals pool memory through
 * PoolMemoryUtil. Only in the NCE case outside the FAN scene does it run a three-step reduction.
 * First it moves batch pipelines into existing larger pools where they fit without a new instance.
 * Then it removes pipelines in OptimizePipelineComparator order until the total fits. Last, it
 * re-adds those candidates in reverse order and marks STOP only those that would make a pool grow.
 * Every step changes the Workspace pools, pool maps and pipelines in place.
 */
package com.huawei.nce.analyzer.odae.optimizer.util;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.odae.optimizer.deploy.Workspace;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.Pipeline;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.PipelineType;
import com.huawei.nce.analyzer.odae.optimizer.model.pool.PoolInstance;
import com.huawei.nce.analyzer.odae.optimizer.optimize.OptimizePipelineComparator;
import com.huawei.nce.analyzer.odae.optimizer.optimize.OptimizePoolSizeComparator;

import java.util.ArrayList;
import java.util.List;

public final class PipelineStopStrategyUtil {

    private static final Logger LOGGER = OssLogFactory.getLog(PipelineStopStrategyUtil.class);

    private PipelineStopStrategyUtil() {
    }

    /**
     * 如果资源不足以执行所有任务, 停掉低优的任务
     */
    public static double resetPipelineIfNoEnvRes(Workspace desktop, boolean isNCE) {
        // The empty default means a workspace without an "Analyzer_Scene" property is handled as
        // non-FAN.
        boolean isFAN = "FAN".equalsIgnoreCase(
                desktop.getProperty("Analyzer_Scene", ""));
        double poolMemoryTotal = PoolMemoryUtil.getPoolMemoryTotal(desktop);
        double currentMemoryTotal = poolMemoryTotal;
        // In the FAN scene nothing is stopped, even when the total is over the limit, so the
        // caller may get back a total above getFiMemoryTotal.
        if (isFAN) {
            if (poolMemoryTotal > desktop.getFiMemoryTotal()) {
                // just waning user
                LOGGER.warn("poolMemoryTotal > FiMemoryTotal and Analyzer_Scene is FAN, pipeline dont stop!");
            }
        } else if (isNCE && poolMemoryTotal > desktop.getFiMemoryTotal()) {
            // NCE场景如果资源不够就把任务停掉, FAN场景如果资源不够会告警
            currentMemoryTotal = resetLowPriorityPipeline(desktop);
        }
        return currentMemoryTotal;
    }

    private static double resetLowPriorityPipeline(Workspace desktop) {
        // Candidates are collected before the move step, so a pipeline moved into a larger pool
        // can still be stopped later.
        List<Pipeline> pipelines = new ArrayList<>();
        for (Pipeline pipeline : desktop.getPipelines()) {
            if (isAdd2Pool(pipeline)) {
                pipelines.add(pipeline);
            }
        }
        // 停任务之前, 先尝试把任务放进大池子
        movePipelineToLargePool(desktop);

        // The move step may have emptied pool instances, so the total is recomputed; if it now
        // fits, nothing is stopped.
        double currentMemoryTotal = PoolMemoryUtil.getPoolMemoryTotal(desktop);
        if (currentMemoryTotal <= desktop.getFiMemoryTotal()) {
            return currentMemoryTotal;
        }
        List<Pipeline> stopCandidatePipelineList = new ArrayList<>();
        currentMemoryTotal = stopLowPriorityPipeline(desktop, pipelines,
                currentMemoryTotal, stopCandidatePipelineList);
        // The stop step only removes pipelines from pools; naming them STOP happens in
        // confirmStopPipeline.
        confirmStopPipeline(stopCandidatePipelineList);
        return currentMemoryTotal;
    }

    private static boolean isAdd2Pool(Pipeline pipeline) {
        // Excludes fixed pools, pipelines whose duration starts with "0" (the same test that keeps
        // a pool out of the memory total) and pipelines already marked STOP.
        return pipeline.isPoolChangeable() && !pipeline.getDurationStr().startsWith("0")
                && !pipeline.getPoolName().equals("STOP");
    }

    /**
     * 现在要确定哪些任务停掉, 低优的任务放到大池后停掉了, 也可能放到小池中, 所以要防止误停
     */
    private static void confirmStopPipeline(List<Pipeline> stopCandidatePipelineList) {
        OptimizePipelineComparator pipelineComparator = new OptimizePipelineComparator();
        // Reversed order gives the highest-ranked candidates the first chance to take back room in
        // their former pool.
        stopCandidatePipelineList.sort(pipelineComparator.reversed());
        for (Pipeline pipeline : stopCandidatePipelineList) {
            PoolInstance poolIns = pipeline.getPool();
            int oldSize = poolIns.getSize();
            poolIns.addPipeline(pipeline);
            // If re-adding forces a new instance, the pipeline is stopped for good; if it fits
            // into instances that already exist, it stays in its pool and is not stopped.
            if (oldSize < poolIns.getSize()) {
                poolIns.removePipeline(pipeline);
                pipeline.setPool(null);
                pipeline.setPoolName("STOP");
                pipeline.addErrorReason("no enough resource to run " + poolIns.getName() + ", so stop it; ");
            }
        }
    }

    private static double stopLowPriorityPipeline(Workspace desktop, List<Pipeline> pipelines,
            double beforeMemoryTotal, List<Pipeline> stopCandidatePipelineList) {
        double currentMemoryTotal = beforeMemoryTotal;
        OptimizePipelineComparator pipelineComparator = new OptimizePipelineComparator();
        // Ascending comparator order decides which pipelines are removed first.
        pipelines.sort(pipelineComparator);
        for (Pipeline pipeline : pipelines) {
            // The pipeline is listed before removal, so even the one whose removal brings the
            // total under the limit is reconsidered in confirmStopPipeline.
            stopCandidatePipelineList.add(pipeline);
            PoolInstance poolIns = pipeline.getPool();
            // 移除流水线, 更新池子大小
            int oldPoolSize = poolIns.getSize();
            poolIns.removePipeline(pipeline);

            if (PipelineType.BATCH.equals(pipeline.getType())) {
                int newPoolSize = poolIns.getSize();
                // A batch pool counts as size times single-instance memory, so each lost instance
                // subtracts one memoryUsage; for example size 3 at 5120 counts as 15360, and
                // dropping to 2 subtracts 5120.
                if (newPoolSize < oldPoolSize) {
                    currentMemoryTotal -= poolIns.getMemoryUsage();
                }
                // An emptied batch pool is taken out of the map so later totals and moves no
                // longer see it.
                if (newPoolSize == 0) {
                    desktop.getBatchPoolInstanceMap().remove(poolIns.getName());
                }
                // STREAM类型
            } else if (PipelineType.STREAM.equals(pipeline.getType())) {
                // A stream pool is counted once, whatever its size, so its memory is freed only
                // when its last pipeline leaves.
                if (poolIns.getPipelineMap().isEmpty()) {
                    currentMemoryTotal -= poolIns.getMemoryUsage();
                    desktop.getStreamPoolInstanceMap().remove(poolIns.getName());
                }
            }
            // Stops at the first point where the running total fits; any remaining pipelines are
            // left untouched.
            if (currentMemoryTotal <= desktop.getFiMemoryTotal()) {
                break;
            }
        }
        return currentMemoryTotal;
    }

    /**
     * 把池子小而多的任务移动到池子大而少的任务集合中, 防止误判为全都没有资源, 把任务停掉
     */
    private static void movePipelineToLargePool(Workspace desktop) {
        OptimizePipelineComparator pipelineComparator = new OptimizePipelineComparator();
        OptimizePoolSizeComparator poolSizeComparator = new OptimizePoolSizeComparator();

        // 池子按照大小排序
        List<PoolInstance> poolList = new ArrayList<>(desktop.getBatchPoolInstanceMap().values());
        poolList.sort(poolSizeComparator.reversed());
        // 每个池子中的流水线, 尝试移到排在它前面的更大池子
        for (PoolInstance currentPool : poolList) {
            // The pipelines are copied because currentPool.removePipeline changes the pool's map
            // while this loop runs.
            List<Pipeline> currentPipelineList = new ArrayList<>(currentPool.getPipelineMap().values());
            currentPipelineList.sort(pipelineComparator.reversed());
            for (Pipeline tmpPipeline : currentPipelineList) {
                for (PoolInstance largePool : poolList) {
                    // Each pool is compared only with the pools sorted ahead of it, so the loop
                    // ends when it reaches the pool itself.
                    if (largePool.getName().equals(currentPool.getName())) {
                        break;
                    }
                    // 业务域、优先级或规模不合适的不移动; 加入后池子变大的撤回
                    if (isPoolMovable(tmpPipeline, largePool, pipelineComparator, desktop.getFiMemoryTotal())) {
                        int oldPoolSize = largePool.getSize();
                        largePool.addPipeline(tmpPipeline);
                        // The move is accepted only when the target pool keeps its instance count;
                        // otherwise it is undone and the next pool is tried.
                        if (oldPoolSize < largePool.getSize()) {
                            largePool.removePipeline(tmpPipeline);
                        } else {
                            currentPool.removePipeline(tmpPipeline);
                            // Records the pool the pipeline came from before it leaves it.
                            tmpPipeline.setBeforOptimizePoolName(currentPool.getName());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Accepts a target pool only if area, ranking and threshold scale all agree and the pool's
     * name is the one PoolUtil.getPoolInstance would build for this pipeline at that scale.
     */
    private static boolean isPoolMovable(Pipeline pipeline, PoolInstance largePool,
            OptimizePipelineComparator pipelineComparator, double fiMemoryTotal) {
        // 业务域不符合, 不移动
        if (judgeArea(pipeline, largePool)) {
            return false;
        }
        boolean isFindHighWeight = false;
        for (Pipeline tmp : largePool.getPipelineMap().values()) {
            // The target pool must hold at least one pipeline that the comparator ranks above this
            // one; an empty pool never qualifies.
            if (pipelineComparator.compare(tmp, pipeline) > 0) {
                isFindHighWeight = true;
                break;
            }
        }
        // 大池子中没有比它权重高的流水线, 不移动
        if (!isFindHighWeight) {
            return false;
        }
        // 如果没有配置THRESHOLD, 不迁移
        if (null == pipeline.getStrThresholds()) {
            LOGGER.error("pipeline.getStrThresholds() is null.");
            return false;
        }
        String originScale = pipeline.getPoolScale();
        String poolScale = largePool.getDefinition().getName();
        boolean isFindOld = false;
        // The target scale must come at or after the pipeline's own scale in the thresholds; with
        // ["small","10","large"], origin "small" and target "large", "small" is seen first and the
        // result is true, while the reverse direction returns false.
        for (String threshold : pipeline.getStrThresholds()) {
            if (originScale.equals(threshold)) {
                isFindOld = true;
            }
            if (poolScale.equals(threshold) && largePool.getName().equals(
                    PoolUtil.getPoolInstance(poolScale, pipeline, fiMemoryTotal))) {
                return isFindOld;
            }
        }
        return false;
    }

    private static boolean judgeArea(Pipeline pipeline, PoolInstance largePool) {
        // Returns true on a mismatch; a pool with no area matches only pipelines whose area equals
        // their type's string form.
        if (null == largePool.getArea()) {
            if (!pipeline.getArea().equals(pipeline.getType().toString())) {
                return true;
            }
        } else {
            if (!pipeline.getArea().equals(largePool.getArea().getName())) {
                return true;
            }
        }
        return false;
    }

}
