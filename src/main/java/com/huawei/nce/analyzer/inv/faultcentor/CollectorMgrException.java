/*
 * Unchecked exception for collector failures; every constructor except the plain-message one
 * builds its message with String.format from a resource type, a dependent type or a collector
 * model, and three of the five keep a cause.
 */
package com.huawei.nce.analyzer.inv.faultcentor;

import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.model.CollectorModel;

public class CollectorMgrException extends RuntimeException {
    public CollectorMgrException(final String message) {
        super(message);
    }

    /**
     * 资源采集异常
     *
     * @param resType 资源类型
     * @param cause 异常信息实例
     */
    public CollectorMgrException(final InvResType resType, final Throwable cause) {
        super(String.format("Collector res failed, resType: %s", resType), cause);
    }

    public CollectorMgrException(final CollectorModel collectorModel, final Throwable cause) {
        // The model is rendered through %s, so its toString supplies the text, and a null model
        // prints as null.
        super(String.format("dispatch collector failed.collectorModel: %s", collectorModel), cause);
    }

    /**
     * 资源采集异常
     *
     * @param resType 资源类型
     * @param dependResType depend资源类型
     */
    public CollectorMgrException(final InvResType resType, final String dependResType) {
        // No cause is attached here, so the two type names are the only description of the
        // failure.
        super(String.format("Collector res failed, resType: %s, dependResType: %s", resType, dependResType));
    }

    /**
     * 资源同步异常
     *
     * @param resType 资源类型
     * @param dependResType depend资源类型
     * @param cause 异常信息实例
     */
    public CollectorMgrException(final InvResType resType, final InvResType dependResType, final Throwable cause) {
        super(String.format("Sync res failed, resType: %s, dependResType: %s", resType, dependResType), cause);
    }
}
