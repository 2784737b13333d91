/*
 * A FlowException subtype that carries only a caller-supplied message, with no state of its own.
 */
package com.huawei.nce.collector.netstreamparser.flows;

/**
 * Empty Template Exception
 */
public class EmptyTemplateException extends FlowException {

    /**
     * serialVersion UID
     */
    private static final long serialVersionUID = 7014798963398601749L;

    public EmptyTemplateException(String message) {
        super(message);
    }
}
