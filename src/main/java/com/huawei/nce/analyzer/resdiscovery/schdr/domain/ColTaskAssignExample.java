/*
 * Builds query conditions on the coltaskassign table over task, object, status, type, end time and
 * an unset collector or assignment time; each Criteria method adds one condition and returns the
 * Criteria, so calls chain.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

import com.huawei.nce.analyzer.resdiscovery.util.BaseExample;

import java.util.Date;

/**
 * Query-by-example conditions on the coltaskassign table (see BaseExample).
 */
public class ColTaskAssignExample extends BaseExample<ColTaskAssignExample.Criteria> {
    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseExample.BaseCriteria<Criteria> {
        public Criteria andTaskidEqualTo(String value) {
            return addCriterion("taskid =", value, "taskid");
        }

        public Criteria andObjectidEqualTo(String value) {
            return addCriterion("objectid =", value, "objectid");
        }

        /**
         * Status and type are compared as Byte codes.
         */
        public Criteria andStatusEqualTo(Byte value) {
            return addCriterion("status =", value, "status");
        }

        public Criteria andStatusNotEqualTo(Byte value) {
            return addCriterion("status <>", value, "status");
        }

        public Criteria andTypeEqualTo(Byte value) {
            return addCriterion("type =", value, "type");
        }

        /**
         * Strictly later than the given time, so an end time equal to it does not match.
         */
        public Criteria andEndtimeGreaterThan(Date value) {
            return addCriterion("endtime >", value, "endtime");
        }

        /**
         * Takes no value because the condition is complete in its text; it selects rows with no
         * collector.
         */
        public Criteria andColidIsNull() {
            return addCriterion("colid is null");
        }

        /**
         * Selects rows whose assignment time is not yet set.
         */
        public Criteria andAssigntimeIsNull() {
            return addCriterion("assigntime is null");
        }
    }
}
