/*
 * Builds query conditions on the colprogress table; its Criteria offers only an exact match on
 * taskid, and each call returns the Criteria so conditions chain.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

import com.huawei.nce.analyzer.resdiscovery.util.BaseExample;

/**
 * Query-by-example conditions on the colprogress table (see BaseExample).
 */
public class ColProgressExample extends BaseExample<ColProgressExample.Criteria> {
    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseExample.BaseCriteria<Criteria> {
        public Criteria andTaskidEqualTo(String value) {
            return addCriterion("taskid =", value, "taskid");
        }
    }
}
