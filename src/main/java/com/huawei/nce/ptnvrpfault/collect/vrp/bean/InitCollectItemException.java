/*
 * Unchecked exception with an optional message; the no-argument constructor passes a null message
 * through the one-argument constructor.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.bean;

/**
 * Description:构建并装载采集项异常
 *
 */
public class InitCollectItemException extends RuntimeException {
    private static final long serialVersionUID = -1997407869454265034L;

    public InitCollectItemException() {
        this(null);
    }

    public InitCollectItemException(String msg) {
        super(msg);
    }
}
