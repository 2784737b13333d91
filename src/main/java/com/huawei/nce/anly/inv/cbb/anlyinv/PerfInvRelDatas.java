/*
 * Holds the result of a relation query: records keyed by string, and a count that PerfInvRelUtil
 * fills from the response's currentBatchCount field.
 */
package com.huawei.nce.anly.inv.cbb.anlyinv;

import java.util.HashMap;
import java.util.Map;

/**
 * InvDatas
 */
public class PerfInvRelDatas {

    private int totalCount = 0;

    private Map<String, Map<String, Object>> datas = new HashMap<>();

    public PerfInvRelDatas() {
    }

    public int getTotalCount() {
        return totalCount;
    }

    public Map<String, Map<String, Object>> getDatas() {
        return datas;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setDatas(Map<String, Map<String, Object>> datas) {
        this.datas = datas;
    }

}
