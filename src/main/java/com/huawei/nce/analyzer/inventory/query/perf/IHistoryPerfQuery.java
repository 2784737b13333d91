/*
 * Contract for fetching history performance inventory rows by a single-type condition, by a
 * related-types condition, or by a prebuilt Druid request with its solution and period.
 */
package com.huawei.nce.analyzer.inventory.query.perf;

import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.inventory.query.HistoryQueryResult;
import com.huawei.nce.analyzer.inventory.query.perf.druid.DruidQueryRequest;

public interface IHistoryPerfQuery {
    HistoryQueryResult findInvs(HistoryPerfQueryConditon rule);
    HistoryQueryResult findInvs(String solution, EnumPeriod period, DruidQueryRequest druidQueryRequest);

    HistoryQueryResult findInvs(HistoryPerfRelationQueryConditon rule);
}
