/*
 * Sorts pipelines by ascending priority weight, then by the memory of each pipeline's pool as
 * given by PoolMemoryUtil.calcPoolMemorySingle, with larger pools first, then by name.
 */
package com.huawei.nce.analyzer.odae.optimizer.optimize;

import com.huawei.nce.analyzer.odae.optimizer.model.odae.Pipeline;
import com.huawei.nce.analyzer.odae.optimizer.util.PoolMemoryUtil;

import java.io.Serializable;
import java.util.Comparator;

public class OptimizePipelineComparator implements Comparator<Pipeline>, Serializable {

    private static final long serialVersionUID = 350818243613217054L;

    @Override
    public int compare(Pipeline o1, Pipeline o2) {
        if (o1.getPriorityWeight() != o2.getPriorityWeight()) {
            // A lower weight sorts first, e.g. weights 2 and 5 give -3.
            return o1.getPriorityWeight() - o2.getPriorityWeight();
        }

        // Pool memory is recomputed on every comparison. The Double.compare below takes o2 first,
        // so 2048 against 1024 returns negative and the bigger pool comes first.
        double o1PoolMemory = PoolMemoryUtil.calcPoolMemorySingle(o1.getPool());
        double o2PoolMemory = PoolMemoryUtil.calcPoolMemorySingle(o2.getPool());

        // Equal pool memory counts as a tie and falls through to the name comparison.
        int memoryCompare = Double.compare(o2PoolMemory, o1PoolMemory);
        if (memoryCompare != 0) {
            return memoryCompare;
        }

        return o1.getName().compareTo(o2.getName());
    }
}
