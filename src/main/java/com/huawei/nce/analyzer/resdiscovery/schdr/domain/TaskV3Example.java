package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

import com.huawei.nce.analyzer.resdiscovery.util.BaseExample;

/**
 * Query-by-example conditions on the taskv3 table (see BaseExample). No caller sets a condition,
 * so it matches every row.
 */
public class TaskV3Example extends BaseExample<TaskV3Example.Criteria> {
    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseExample.BaseCriteria<Criteria> {
    }
}
