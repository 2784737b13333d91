/*
 * Filters rows by taskid and a Byte status. newCriteria supplies the Criteria that
 * BaseExample.createCriteria registers, and each and-call adds one AND-ed equality condition. A
 * null argument throws IllegalArgumentException.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

import com.huawei.nce.analyzer.resdiscovery.util.BaseExample;

/**
 * Query-by-example conditions on the subtaskstatus table (see BaseExample).
 */
public class SubTaskStatusExample extends BaseExample<SubTaskStatusExample.Criteria> {
    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseExample.BaseCriteria<Criteria> {
        public Criteria andTaskidEqualTo(String value) {
            return addCriterion("taskid =", value, "taskid");
        }

        public Criteria andStatusEqualTo(Byte value) {
            return addCriterion("status =", value, "status");
        }
    }
}
