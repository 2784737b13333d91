/*
 * Builds query-by-example conditions for the searchdetail table: the base class gets a fresh
 * Criteria from newCriteria, and each Criteria method adds one condition and returns the same
 * Criteria so that calls chain.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.bean;

import com.huawei.nce.analyzer.resdiscovery.util.BaseExample;

import java.util.List;

/**
 * Query-by-example conditions on the searchdetail table (see BaseExample).
 */
public class BeanSearchDetailExample extends BaseExample<BeanSearchDetailExample.Criteria> {
    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseExample.BaseCriteria<Criteria> {
        public Criteria andSearchrdIdEqualTo(Long value) {
            // The condition text pairs the column with its operator; the value is passed apart
            // from it.
            return addCriterion("searchrdid =", value, "searchrdid");
        }

        public Criteria andSearchrdIdIn(List<Long> value) {
            return addCriterion("searchrdid in", value, "searchrdid");
        }

        public Criteria andSearchresultIn(List<String> value) {
            return addCriterion("searchresult in", value, "searchresult");
        }
    }
}
