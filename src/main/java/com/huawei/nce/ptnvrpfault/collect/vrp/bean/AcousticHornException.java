/*
 * Unchecked exception with an optional message; as a RuntimeException it propagates without being
 * declared in throws clauses.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.bean;

/**
 * Description:路由器异常
 *
 */
public class AcousticHornException extends RuntimeException {

    private static final long serialVersionUID = -1997407869454265034L;

    public AcousticHornException() {
    }

    public AcousticHornException(String msg) {
        super(msg);
    }
}
