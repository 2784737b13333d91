/*
 * Wraps one payload of type T with an optional error code and reason. The constructors set a
 * growing prefix of these fields.
 */
package com.huawei.nce.analyzer.collectoradapter.model;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Setter
@Getter
public class WorkDetail<T> {
    private T data;
    private String errReason;
    private String errorCode;

    public WorkDetail(final T data) {
        this.data = data;
    }

    public WorkDetail(final T data, final String errorCode) {
        this.data = data;
        this.errorCode = errorCode;
    }

    /**
     * The error code comes before the reason in the arguments, which differs from the field order.
     */
    public WorkDetail(final T data, final String errorCode, final String errReason) {
        this.data = data;
        this.errReason = errReason;
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "WorkDetail [data=" + data + ", errReason=" + errReason + ", errorCode=" + errorCode + "]";
    }
}
