/*
 * Filters rows by taskid and position. BaseExample.createCriteria gets a Criteria from
 * newCriteria, and each and-call appends one equality condition, AND-ed with the others. A null
 * argument throws IllegalArgumentException.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

import com.huawei.nce.analyzer.resdiscovery.util.BaseExample;

/**
 * Query-by-example conditions on the subtaskerror table (see BaseExample).
 */
public class SubTaskErrorExample extends BaseExample<SubTaskErrorExample.Criteria> {
    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseExample.BaseCriteria<Criteria> {
        public Criteria andTaskidEqualTo(String value) {
            return addCriterion("taskid =", value, "taskid");
        }

        public Criteria andPositionEqualTo(Byte value) {
            return addCriterion("position =", value, "position");
        }
    }
}
