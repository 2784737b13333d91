/*
 * Selects rows whose taskid or subtaskid is in a given list, or whose subtaskid is null. All
 * conditions on one Criteria are AND-ed. Each list is stored as a single value, which Criterion
 * then reports as a list value for the mapper to expand.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

import com.huawei.nce.analyzer.resdiscovery.util.BaseExample;

import java.util.List;

/**
 * Query-by-example conditions on the taskobj table (see BaseExample).
 */
public class TaskObjExample extends BaseExample<TaskObjExample.Criteria> {
    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseExample.BaseCriteria<Criteria> {
        public Criteria andTaskidIn(List<String> value) {
            return addCriterion("taskid in", value, "taskid");
        }

        public Criteria andSubtaskidIsNull() {
            return addCriterion("subtaskid is null");
        }

        public Criteria andSubtaskidIn(List<String> value) {
            return addCriterion("subtaskid in", value, "subtaskid");
        }
    }
}
