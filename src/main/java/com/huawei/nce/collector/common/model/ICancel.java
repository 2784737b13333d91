package com.huawei.nce.collector.common.model;

/**
 * 请求取消标识: shared between a request's owner and the session sending it; once set, the
 * session stops waiting for and sending that request.
 */
public class ICancel {
    private volatile boolean cancel;

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }
}
