package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

import com.huawei.nce.analyzer.resdiscovery.util.BaseExample;

/**
 * Query-by-example conditions on the coltask table (see BaseExample). No caller sets a condition,
 * so it matches every row.
 */
public class ColTaskExample extends BaseExample<ColTaskExample.Criteria> {
    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseExample.BaseCriteria<Criteria> {
    }
}
