/*
 * Carries one page of inventory query results: a map from resource uuid to that resource's
 * attribute map, plus batch and total counts.
 */
package com.huawei.nce.anly.inv.cbb.anlyinv;

import java.util.HashMap;
import java.util.Map;

/**
 * InvDatas
 */
public class PerfInvDatas {

    private int batchCount = 0;

    private int totalCount = 0;

    /**
     * Starts empty rather than null, but setDatas can store null, which toString handles by
     * reporting size 0.
     */
    private Map<String, Map<String, Object>> datas = new HashMap<>();

    /**
     * toString
     *
     * @return String
     */
    @Override
    public String toString() {
        int size = 0;
        if (this.datas != null) {
            size = this.datas.size();
        }
        // Reports only the number of entries, not their contents, so logging a large page stays
        // short.
        return "PerfInvenoryDatas [batchCount=" + this.batchCount + ", totalCount=" + totalCount + ", datas="
                + size + "]";
    }

    public int getBatchCount() {
        return batchCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public Map<String, Map<String, Object>> getDatas() {
        return datas;
    }

    public void setBatchCount(int batchCount) {
        this.batchCount = batchCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setDatas(Map<String, Map<String, Object>> datas) {
        // Stores the given map reference itself, so later changes by the caller show through
        // getDatas.
        this.datas = datas;
    }
}
