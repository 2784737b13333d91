package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.bean;

import com.huawei.nce.analyzer.resdiscovery.util.BaseExample;

import java.util.List;

/**
 * Query-by-example conditions on the searchrecord table (see BaseExample), with an optional
 * page: start is the offset of the first row, end the number of rows (LIMIT start, end).
 */
public class BeanSearchRecordExample extends BaseExample<BeanSearchRecordExample.Criteria> {
    private Integer start;

    private Integer end;

    public Integer getStart() {
        return start;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    public Integer getEnd() {
        return end;
    }

    public void setEnd(Integer end) {
        this.end = end;
    }

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseExample.BaseCriteria<Criteria> {
        public Criteria andIdIn(List<Long> value) {
            return addCriterion("id in", value, "id");
        }
    }
}
