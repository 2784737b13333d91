package com.huawei.nce.analyzer.odae.optimizer.optimize;

import com.huawei.nce.analyzer.odae.optimizer.model.odae.Pipeline;
import com.huawei.nce.analyzer.odae.optimizer.util.PoolMemoryUtil;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders pipelines by ascending priority weight, then by descending pool memory, then by name, so
 * two different names never compare equal.
 */
public class OptimizePipelineComparator implements Comparator<Pipeline>, Serializable {

    private static final long serialVersionUID = 350818243613217054L;

    @Override
    public int compare(Pipeline o1, Pipeline o2) {
        if (o1.getPriorityWeight() != o2.getPriorityWeight()) {
            return o1.getPriorityWeight() - o2.getPriorityWeight();
        }

        double o1PoolMemory = PoolMemoryUtil.calcPoolMemorySingle(o1.getPool());
        double o2PoolMemory = PoolMemoryUtil.calcPoolMemorySingle(o2.getPool());

        // Pool memory gaps below 1.0 count as a tie and fall through to the name comparison.
        if (Math.abs(o1PoolMemory - o2PoolMemory) >= 1.0) {
            return o2PoolMemory - o1PoolMemory > 0 ? 1 : -1;
        }

        return o1.getName().compareTo(o2.getName());
    }
}
