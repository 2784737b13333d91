/*
 * Sets a result window as a start index and a count. Both are boxed Integers, so either may be
 * null.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.eqx;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LimitCondition {
    @JsonProperty("startIndex")
    private Integer startIndex;

    @JsonProperty("count")
    private Integer count;

    /**
     * The only constructor takes both values; the class has no no-argument constructor.
     */
    public LimitCondition(Integer startIndex, Integer count) {
        this.startIndex = startIndex;
        this.count = count;
    }

    public Integer getStartIndex() {
        return startIndex;
    }

    public Integer getCount() {
        return count;
    }

    @JsonProperty("startIndex")
    public void setStartIndex(Integer startIndex) {
        this.startIndex = startIndex;
    }

    @JsonProperty("count")
    public void setCount(Integer count) {
        this.count = count;
    }
}
