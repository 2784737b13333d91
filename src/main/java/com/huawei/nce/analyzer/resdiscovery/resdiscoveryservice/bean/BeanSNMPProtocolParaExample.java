/*
 * Builds conditions on the neid and id columns: newCriteria supplies the Criteria type below, and
 * each of its methods returns a Criteria, so calls can be chained.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.bean;

import com.huawei.nce.analyzer.resdiscovery.util.BaseExample;

import java.util.List;

/**
 * Query-by-example conditions on the snmpprotocolpara table (see BaseExample).
 */
public class BeanSNMPProtocolParaExample extends BaseExample<BeanSNMPProtocolParaExample.Criteria> {
    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseExample.BaseCriteria<Criteria> {
        /**
         * Each method passes the column with its operator, the value and the property name to
         * addCriterion.
         */
        public Criteria andNeidEqualTo(String value) {
            return addCriterion("neid =", value, "neid");
        }

        public Criteria andIdIn(List<String> value) {
            return addCriterion("id in", value, "id");
        }
    }
}
