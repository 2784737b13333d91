/*
 * Applies a batch of per-type count records, returning a row count.
 */
package com.huawei.nce.pm.statistics;

import com.huawei.nce.pm.statistics.dao.MonitorCountRecord;

import java.util.List;

public interface MonitorCountAction {
    int update(List<MonitorCountRecord> countRecords);
}
