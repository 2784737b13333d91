package com.huawei.nce.analyzer.inv.faultcentor;

import com.huawei.nce.anly.inv.cbb.InvResType;

/**
 * Unchecked, so sync failures propagate through callers without throws clauses.
 */
public class ResSyncException extends RuntimeException {
    public ResSyncException(final String message) {
        super(message);
    }

    /**
     * 资源同步异常
     *
     * @param resType 资源类型
     * @param cause 异常信息实例
     */
    public ResSyncException(final InvResType resType, final Throwable cause) {
        super(String.format("Sync res failed, resType: %s", resType), cause);
    }

    /**
     * 资源同步异常
     *
     * @param resType 资源类型
     * @param dependResType depend资源类型
     */
    public ResSyncException(final InvResType resType, final String dependResType) {
        // Has no cause; the depend type is given as text, unlike the three-argument form.
        super(String.format("Sync res failed, resType: %s, dependResType: %s", resType, dependResType));
    }

    /**
     * 资源同步异常
     *
     * @param resType 资源类型
     * @param dependResType depend资源类型
     * @param cause 异常信息实例
     */
    public ResSyncException(final InvResType resType, final InvResType dependResType, final Throwable cause) {
        super(String.format("Sync res failed, resType: %s, dependResType: %s", resType, dependResType), cause);
    }
}
