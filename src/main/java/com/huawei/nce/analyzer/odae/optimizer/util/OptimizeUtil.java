/*
 * Assigns each optimizable pipeline to a resource pool instance kept in the Workspace maps.
 * updatePipelinePool walks the pipelines once. Batch pipelines join a shared batch instance looked
 * up by name. A stream pipeline gets a pool of its own when its duration-to-period ratio reaches
 * maxPoolRatio; otherwise it is grouped in periodPipelineMap by pool catalog plus period seconds.
 * After the loop, updateStreamPipelinePool packs each group first-fit, longest duration first,
 * into numbered stream pools. Pipelines whose threshold gives no scale, or gives "STOP", get pool
 * name STOP and join no pool.
 */
package com.huawei.nce.analyzer.odae.optimizer.util;

import com.huawei.nce.analyzer.odae.optimizer.deploy.Workspace;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.Pipeline;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.PipelineType;
import com.huawei.nce.analyzer.odae.optimizer.model.pool.PoolArea;
import com.huawei.nce.analyzer.odae.optimizer.model.pool.PoolDefinition;
import com.huawei.nce.analyzer.odae.optimizer.model.pool.PoolInstance;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class OptimizeUtil {
    private OptimizeUtil() {
    }

    // 根据阈值为每个可变更的管道选择资源池规格，并分配到批/流资源池实例
    public static void updatePipelinePool(Workspace desktop) {
        // Stream groups are only collected in periodPipelineMap during this loop; the packing call
        // after the loop depends on the loop having finished.
        for (Pipeline pipeline : desktop.getPipelines()) {
            // 如果指标为空无法获取准确的管道占CPU使用率,此时不变更管道调度池;对管道每轮优化初始化是否可变更
            pipeline.updateIsPoolChangeable();
            // 如果管道无法优化，则不进行分桶
            if (!pipeline.isPoolChangeable()) {
                continue;
            }

            // A null scale and an explicit "STOP" scale end the same way: pool name STOP, no pool
            // scale set and no PoolInstance attached.
            String poolScale = PoolUtil.getPoolNameByThreshold(pipeline, desktop);
            if (null == poolScale) {
                // 找不到对应池规格的管道不允许部署
                pipeline.setPoolName("STOP");
                continue;
            } else if ("STOP".equalsIgnoreCase(poolScale)) {
                pipeline.setPoolName("STOP");
                continue;
            }
            // The scale must be stored here because handleStreamPipelinePool later reads
            // getPoolScale to pick the stream pool definition.
            pipeline.setPoolScale(poolScale);

            // A pipeline of any other type keeps its scale but gets no pool name or instance in
            // this method.
            if (PipelineType.BATCH.equals(pipeline.getType())) {
                updateBatchPipelinePool(pipeline, poolScale, desktop);
            } else if (PipelineType.STREAM.equals(pipeline.getType())) {
                preUpdateStreamPipelinePool(pipeline, poolScale, desktop);
            }
        }
        // Packs every collected stream group at once, so pools can be shared by pipelines from the
        // whole round.
        updateStreamPipelinePool(desktop);
    }

    /**
     * Batch pipelines whose PoolUtil.getPoolInstance name is the same share one PoolInstance. The
     * first pipeline to reach a name creates it, and its period and area become the instance's.
     * Later pipelines only join it.
     */
    private static void updateBatchPipelinePool(Pipeline pipeline, String poolScale, Workspace desktop) {
        String poolInstanceName = PoolUtil.getPoolInstance(poolScale, pipeline, desktop.getFiMemoryTotal());
        pipeline.setPoolName(poolInstanceName);

        PoolInstance.PoolPeriod poolPeriod = PoolUtil.getPoolPeriod(pipeline);
        if (!desktop.getBatchPoolInstanceMap().containsKey(poolInstanceName)) {
            PoolDefinition poolDefinition = desktop.getBatchPoolDefinitionMap().get(poolScale);
            PoolInstance ins = new PoolInstance(poolInstanceName, poolDefinition, desktop.getMaxPoolRatio(), poolPeriod);
            ins.setArea(desktop.getBatchPoolAreaMap().get(pipeline.getArea()));
            desktop.getBatchPoolInstanceMap().put(poolInstanceName, ins);
        }
        PoolInstance poolInstance = desktop.getBatchPoolInstanceMap().get(poolInstanceName);
        poolInstance.addPipeline(pipeline);
        pipeline.setPool(poolInstance);
    }

    private static void preUpdateStreamPipelinePool(Pipeline pipeline, String poolScale, Workspace desktop) {
        // 如果管道占用资源超过周期的maxPoolRatio，则直接用PoolInstance封装一个处理该管道的处理池
        // 否则按池目录和周期汇聚，稍后统一分池
        if (isPipelineAlone(pipeline, desktop.getMaxPoolRatio())) {
            // The dedicated pool is registered directly in streamPoolInstanceMap, so the numbered
            // names chosen later in handleStreamPipelinePool skip it.
            String poolName = PoolUtil.getPipelineAlonePoolName(pipeline, poolScale);
            pipeline.setPoolName(poolName);

            PoolDefinition poolDefinition = desktop.getStreamPoolDefinitionMap().get(poolScale);
            PoolInstance poolInstance = new PoolInstance(poolName, poolDefinition, desktop.getMaxPoolRatio(),
                    PoolInstance.PoolPeriod.MIN);
            poolInstance.setArea(getStreamArea(desktop, pipeline));
            desktop.getStreamPoolInstanceMap().put(poolName, poolInstance);
            pipeline.setPool(poolInstance);
            poolInstance.addPipeline(pipeline);
        } else {
            String poolCatalog = PoolUtil.getStreamPoolCatalog(poolScale, pipeline);
            pipeline.setPoolCatalog(poolCatalog);

            // 同一周期同一资源池规格的实时管道进行合并
            String poolCataSecStr = poolCatalog + PipelineUtil.getPeriodSecond(pipeline);
            if (!desktop.getPeriodPipelineMap().containsKey(poolCataSecStr)) {
                List<Pipeline> pipelineList = new ArrayList<>();
                desktop.getPeriodPipelineMap().put(poolCataSecStr, pipelineList);
            }
            desktop.getPeriodPipelineMap().get(poolCataSecStr).add(pipeline);
        }
    }

    /**
     * 对优化完后的管道进行分池处理，由于该过程仅对Stream级管道进行处理，所以放在最外层
     * @param desktop 工作区环境
     */
    private static void updateStreamPipelinePool(Workspace desktop) {
        // 每组管道先按统计时长降序排列，再依次扫描：
        // 地市一致且池的时间占比加上管道占比不超过maxPoolRatio时放入已有池，否则新建一个池
        for (List<Pipeline> pipelineList : desktop.getPeriodPipelineMap().values()) {
            pipelineList.sort(new PipelineDulationComparer());
            handleStreamPipelinePool(desktop, pipelineList);
        }
    }

    /**
     * Packs one sorted group first-fit. Each pipeline is tried against only the pools created for
     * this group, in creation order, and joins the first one with the same area that stays within
     * maxPoolRatio. For example, with maxPoolRatio 0.8, a pool that reports 0.5 accepts a pipeline
     * of ratio 0.3 (0.8 <= 0.8) but not one of 0.4. If no pool fits, a new pool is created.
     */
    private static void handleStreamPipelinePool(Workspace desktop, List<Pipeline> pipelineList) {
        PoolInstance poolInstance;
        List<PoolInstance> newPoolInsList = new ArrayList<>(pipelineList.size());
        // The pool name suffix starts at 0 and skips names already taken by another group.
        int lastIndex = 0;
        for (Pipeline pipeline : pipelineList) {
            // Clears any earlier name so that the null check below shows whether first-fit placed
            // the pipeline.
            pipeline.setPoolName(null);
            for (PoolInstance ins : newPoolInsList) {
                if (isAreaEquals(pipeline, ins)
                        && ins.getTimeRatio() + PipelineUtil.getTimeRatio(pipeline) <= desktop.getMaxPoolRatio()) {
                    ins.addPipeline(pipeline);
                    pipeline.setPoolName(ins.getName());
                    pipeline.setPool(ins);
                    break;
                }
            }
            if (null == pipeline.getPoolName()) {
                // Skips suffixes already present in streamPoolInstanceMap. For example, if
                // catalog_0 and catalog_1 exist from another group with the same catalog, the new
                // pool becomes catalog_2.
                while (desktop.getStreamPoolInstanceMap().containsKey(pipeline.getPoolCatalog() + "_" + lastIndex)) {
                    lastIndex++;
                }
                poolInstance = new PoolInstance(pipeline.getPoolCatalog() + "_" + lastIndex,
                        desktop.getStreamPoolDefinitionMap().get(pipeline.getPoolScale()),
                        desktop.getMaxPoolRatio(), PoolInstance.PoolPeriod.MIN);
                // Advances past the suffix just used so the next new pool in this group starts
                // checking at the following number.
                lastIndex++;
                poolInstance.setArea(getStreamArea(desktop, pipeline));
                poolInstance.addPipeline(pipeline);
                pipeline.setPoolName(poolInstance.getName());
                pipeline.setPool(poolInstance);
                newPoolInsList.add(poolInstance);
                desktop.getStreamPoolInstanceMap().put(poolInstance.getName(), poolInstance);
            }
        }
    }

    /**
     * Falls back to a new PoolArea named after the pipeline area when none is configured. That
     * area is not put into the map, so each call creates a separate object.
     */
    private static PoolArea getStreamArea(Workspace desktop, Pipeline pipeline) {
        PoolArea area = desktop.getStreamPoolAreaMap().get(pipeline.getArea());
        if (null == area) {
            area = new PoolArea(pipeline.getArea());
        }
        return area;
    }

    /**
     * When the pool has no area, the pipeline's type name stands in as the pool's area name.
     * Otherwise the pool area's name is used, and the pipeline's area is compared to it with
     * equals.
     */
    private static boolean isAreaEquals(Pipeline pipeline, PoolInstance ins) {
        String poolArea= pipeline.getType().toString();
        if (null != ins.getArea()) {
            poolArea = ins.getArea().getName();
        }

        return pipeline.getArea().equals(poolArea);
    }

    /**
     * 管道统计时长占周期的比例不小于maxPoolRatio时单独成池
     */
    private static boolean isPipelineAlone(Pipeline pipeline, double maxPoolRatio) {
        // The zero-period check avoids dividing by zero. For example, duration 240 s over period
        // 300 s gives 0.8, which is alone when maxPoolRatio is 0.8.
        return PipelineUtil.getPeriodSecond(pipeline) != 0
                && ((double) PipelineUtil.getDurationSecond(pipeline) / PipelineUtil.getPeriodSecond(pipeline))
                >= maxPoolRatio;
    }

    /**
     * 按统计时长对pipeline进行降序排列，时长相同时按名称排序。
     */
    public static class PipelineDulationComparer implements Comparator<Pipeline>, Serializable {
        private static final long serialVersionUID = 1789832221452903547L;

        @Override
        public int compare(Pipeline o1, Pipeline o2) {
            // Subtracting o1 from o2 puts the longer duration first: 600 s versus 300 s gives
            // -300, so the 600 s pipeline sorts ahead. Equal durations fall back to name order,
            // which keeps group packing repeatable.
            int compare = (int) (PipelineUtil.getDurationSecond(o2) - PipelineUtil.getDurationSecond(o1));
            if (0 != compare) {
                return compare;
            }
            return o1.getName().compareTo(o2.getName());
        }
    }
}
