/*
 * Sorts pool instances by ascending memory usage, then by the ascending number of entries in their
 * pipeline map, then by name. The first two steps return only 1 or -1, never the raw difference.
 */
package com.huawei.nce.analyzer.odae.optimizer.optimize;

import com.huawei.nce.analyzer.odae.optimizer.model.pool.PoolInstance;

import java.io.Serializable;
import java.util.Comparator;

/**
 * the rule for optimize pool size comparator rule as follow: 1. memory usage
 * compare 2. resource user compare compare
 *
 */
public class OptimizePoolSizeComparator implements Comparator<PoolInstance>, Serializable {
    private static final long serialVersionUID = 350818243613217054L;

    @Override
    public int compare(PoolInstance o1, PoolInstance o2) {
        if (o1.getMemoryUsage() != o2.getMemoryUsage()) {
            // Usage 300 against 200 gives 1, so the first pool sorts after the second.
            return o1.getMemoryUsage() - o2.getMemoryUsage() > 0 ? 1 : -1;
        }

        int poolPipelineSize1 = o1.getPipelineMap().size();
        int poolPipelineSize2 = o2.getPipelineMap().size();
        if (poolPipelineSize1 != poolPipelineSize2) {
            return poolPipelineSize1 - poolPipelineSize2 > 0 ? 1 : -1;
        }

        return o1.getName().compareTo(o2.getName());
    }
}
