package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.bean;

import com.huawei.nce.analyzer.resdiscovery.util.BaseExample;

/**
 * Query-by-example conditions on the vendor table (see BaseExample). No caller sets a condition,
 * so it matches every row.
 */
public class BeanVendorExample extends BaseExample<BeanVendorExample.Criteria> {
    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseExample.BaseCriteria<Criteria> {
    }
}
