/*
 * Collects result rows keyed by timestamp, with a total count fixed at construction and
 * independent of how many rows are added.
 */
package com.huawei.nce.analyzer.inventory.query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 指标数据查询结果，按时间分组
 *
 */

public class HistoryQueryResult {
    private final Map<Long, List<Map<String, Object>>> datasGroupByTime = new HashMap<>();
    private final long totalSize;

    public HistoryQueryResult(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Null rows are dropped, and the first row at a time creates its list, so adding a and b at
     * 100 and c at 200 gives {100: [a, b], 200: [c]}; the time keys have no set order.
     */
    public void addData(long time, Map<String, Object> data) {
        if (null == data) {
            return;
        }
        List<Map<String, Object>> tmpTimestampDatas = datasGroupByTime.get(time);
        if (null == tmpTimestampDatas) {
            tmpTimestampDatas = new ArrayList<>();
            datasGroupByTime.put(time, tmpTimestampDatas);
        }

        tmpTimestampDatas.add(data);
    }

    public Map<Long, List<Map<String, Object>>> getDatasGroupByTime() {
        return datasGroupByTime;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
