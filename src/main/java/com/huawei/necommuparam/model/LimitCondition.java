/*
 * Holds the paging window of a query, a start index and a row count, which Jackson reads and
 * writes under the keys startIndex and count.
 */
package com.huawei.necommuparam.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LimitCondition {
    @JsonProperty("startIndex")
    private Integer startIndex;

    @JsonProperty("count")
    private Integer count;

    /**
     * Both values are stored as given, null included, with no range check.
     */
    public LimitCondition(final Integer startIndex, final Integer count) {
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
    public void setStartIndex(final Integer startIndex) {
        this.startIndex = startIndex;
    }

    @JsonProperty("count")
    public void setCount(final Integer count) {
        this.count = count;
    }
}
