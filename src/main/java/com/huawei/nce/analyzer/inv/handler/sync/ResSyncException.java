/*
 * Unchecked exception for a failed resource sync; every constructor but the first formats the
 * resource type, and optionally the type it depends on, into a Sync res failed message, keeping
 * any cause.
 */
package com.huawei.nce.analyzer.inv.handler.sync;

import com.huawei.nce.anly.inv.cbb.InvResType;

/**
 * 资源同步异常
 */
public class ResSyncException extends RuntimeException {

    public ResSyncException(String message) {
        super(message);
    }

    public ResSyncException(InvResType resType, Throwable cause) {
        super(String.format("Sync res failed, resType: %s", resType), cause);
    }

    public ResSyncException(InvResType resType, String dependResType) {
        super(String.format("Sync res failed, resType: %s, dependResType: %s", resType, dependResType));
    }

    public ResSyncException(InvResType resType, InvResType dependResType, Throwable cause) {
        super(String.format("Sync res failed, resType: %s, dependResType: %s", resType, dependResType), cause);
    }

}
