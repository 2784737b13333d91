/*
 * Supplies BaseExample with a Criteria that filters on colid: createCriteria calls newCriteria,
 * and andColidEqualTo adds an equality condition, throwing IllegalArgumentException on null.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

import com.huawei.nce.analyzer.resdiscovery.util.BaseExample;

/**
 * Query-by-example conditions on the collectorinfo table (see BaseExample).
 */
public class CollectorinfoExample extends BaseExample<CollectorinfoExample.Criteria> {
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
