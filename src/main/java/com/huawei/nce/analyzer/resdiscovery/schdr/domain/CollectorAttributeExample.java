/*
 * Builds query conditions on the collectorattribute table; its Criteria matches the rows of one
 * collector by exact colid and returns itself for chaining.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

import com.huawei.nce.analyzer.resdiscovery.util.BaseExample;

/**
 * Query-by-example conditions on the collectorattribute table (see BaseExample).
 */
public class CollectorAttributeExample extends BaseExample<CollectorAttributeExample.Criteria> {
    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseExample.BaseCriteria<Criteria> {
        public Criteria andColidEqualTo(String value) {
            return addCriterion("colid =", value, "colid");
        }
    }
}
