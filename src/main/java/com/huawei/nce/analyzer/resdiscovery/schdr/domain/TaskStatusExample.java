/*
 * Filters rows by a Byte status. newCriteria supplies the Criteria that BaseExample.createCriteria
 * registers, and andStatusEqualTo adds one "status =" condition, throwing IllegalArgumentException
 * on null.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

import com.huawei.nce.analyzer.resdiscovery.util.BaseExample;

/**
 * Query-by-example conditions on the taskstatus table (see BaseExample).
 */
public class TaskStatusExample extends BaseExample<TaskStatusExample.Criteria> {
    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseExample.BaseCriteria<Criteria> {
        public Criteria andStatusEqualTo(Byte value) {
            return addCriterion("status =", value, "status");
        }
    }
}
