/*
 * Builds query conditions on the collector table; its Criteria selects collectors by their Byte
 * type code and returns itself for chaining.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

import com.huawei.nce.analyzer.resdiscovery.util.BaseExample;

/**
 * Query-by-example conditions on the collector table (see BaseExample).
 */
public class CollectorExample extends BaseExample<CollectorExample.Criteria> {
    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseExample.BaseCriteria<Criteria> {
        public Criteria andTypeEqualTo(Byte value) {
            return addCriterion("type =", value, "type");
        }
    }
}
