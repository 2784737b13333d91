/*
 * Page window for InvQueryReq, made of a start index and a row count. The constructor throws
 * NullPointerException if either is null, and there are no setters, so a constructed Limit always
 * holds both values.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto;

import lombok.NonNull;

/**
 * Limit
 */
public class Limit {
    @NonNull
    private Integer startIndex = null;

    @NonNull
    private Integer count = null;

    @NonNull
    public Integer getStartIndex() {
        return startIndex;
    }

    @NonNull
    public Integer getCount() {
        return count;
    }

    public Limit(@NonNull Integer startIndex, @NonNull Integer count) {
        if (startIndex == null) {
            throw new NullPointerException("startIndex is marked non-null but is null");
        }
        if (count == null) {
            throw new NullPointerException("count is marked non-null but is null");
        }
        this.startIndex = startIndex;
        this.count = count;
    }
}
