/*
 * Holds one inventory query answer: a list of rows, each a property-name-to-value map, plus a
 * total count that the caller supplies separately from the list.
 */
package com.huawei.nce.analyzer.inventory.query;

import java.util.List;
import java.util.Map;

public class InvQueryResult {
    private long totalSize;

    private List<Map<String, Object>> invs;

    public InvQueryResult(long totalSize, List<Map<String, Object>> invs) {
        this.totalSize = totalSize;
        this.invs = invs;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public List<Map<String, Object>> getInvs() {
        return invs;
    }
}
