package com.misara.cbb.monitorinstance.fourk;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The outcome of one item of a monitor-instance work: the item, an error code (0 for success) and
 * the reason of a failure.
 *
 * @param <T> the item type
 */
@Data
@NoArgsConstructor
public class WorkDetail<T> {
    private T data;

    private int errorCode;

    private String errReason;

    public WorkDetail(T data) {
        this.data = data;
    }

    public WorkDetail(T data, int errorCode) {
        this.data = data;
        this.errorCode = errorCode;
    }

    public WorkDetail(T data, String errReason, int errorCode) {
        this.data = data;
        this.errReason = errReason;
        this.errorCode = errorCode;
    }
}
