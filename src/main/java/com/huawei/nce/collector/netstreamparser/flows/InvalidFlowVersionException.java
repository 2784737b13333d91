/*
 * Unchecked FlowException whose message embeds the rejected version number, thrown by
 * NetStreamV5Parser when the header's version field is not 5.
 */
package com.huawei.nce.collector.netstreamparser.flows;

public class InvalidFlowVersionException extends FlowException {

    /**
     * serialVersion UID
     */
    private static final long serialVersionUID = 3116352395438513357L;

    public InvalidFlowVersionException(int version) {
        super("Invalid NetFlow version " + version);
    }
}
