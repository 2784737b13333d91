/*
 * Builds query conditions on the coltaskattribute table: exact matches on taskid and modelname,
 * each returning the Criteria so they can chain.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

import com.huawei.nce.analyzer.resdiscovery.util.BaseExample;

/**
 * Query-by-example conditions on the coltaskattribute table (see BaseExample).
 */
public class ColTaskAttributeExample extends BaseExample<ColTaskAttributeExample.Criteria> {
    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseExample.BaseCriteria<Criteria> {
        public Criteria andTaskidEqualTo(String value) {
            return addCriterion("taskid =", value, "taskid");
        }

        /**
         * The model name is matched exactly, with no wildcard.
         */
        public Criteria andModelnameEqualTo(String value) {
            return addCriterion("modelname =", value, "modelname");
        }
    }
}
