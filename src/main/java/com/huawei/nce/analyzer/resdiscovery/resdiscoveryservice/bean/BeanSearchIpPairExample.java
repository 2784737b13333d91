/*
 * Builds query conditions on the searchippair table, all on recordid: an exact match or membership
 * in a list, each call adding a condition and returning the Criteria for chaining.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.bean;

import com.huawei.nce.analyzer.resdiscovery.util.BaseExample;

import java.util.List;

/**
 * Query-by-example conditions on the searchippair table (see BaseExample).
 */
public class BeanSearchIpPairExample extends BaseExample<BeanSearchIpPairExample.Criteria> {
    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseExample.BaseCriteria<Criteria> {
        public Criteria andRecordIdEqualTo(Long value) {
            return addCriterion("recordid =", value, "recordid");
        }

        public Criteria andRecordIdIn(List<Long> value) {
            // Matches any record id in the given list.
            return addCriterion("recordid in", value, "recordid");
        }
    }
}
