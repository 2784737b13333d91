/*
 * Checked exception, carrying only a message, raised when NETCONF request input, a template file
 * or template content cannot be used.
 */
package com.huawei.nce.collector.common.netconf.xmldef;

/**
 * InvalidParamException.
 */
public class InvalidParamException extends Exception {

    private static final long serialVersionUID = 7750957432754763111L;

    public InvalidParamException(String msg) {
        super(msg);
    }

}
