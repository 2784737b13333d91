/*
 * Unchecked base exception for the flow parsers, so catching it also catches
 * EmptyTemplateException, InvalidFlowPacketException and InvalidFlowVersionException.
 */
package com.huawei.nce.collector.netstreamparser.flows;

public class FlowException extends RuntimeException {

    /**
     * serialVersion UID
     */
    private static final long serialVersionUID = 8611508212742561574L;

    public FlowException() {
    }

    public FlowException(String message) {
        super(message);
    }
}
