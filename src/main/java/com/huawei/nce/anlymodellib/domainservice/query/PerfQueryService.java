/*
 * Declares one query turning a PerfQueryCondition into performance rows.
 */
package com.huawei.nce.anlymodellib.domainservice.query;

public interface PerfQueryService {

    PerfQueryResult find(PerfQueryCondition condition);
}
