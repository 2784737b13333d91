/*
 * Unchecked FlowException that NetStreamV5Parser.parsePacket throws when the header count is zero
 * or the buffer is shorter than the computed packet length.
 */
package com.huawei.nce.collector.netstreamparser.flows;

public class InvalidFlowPacketException extends FlowException {

    /**
     * serialVersion UID
     */
    private static final long serialVersionUID = -5781211675534574552L;

    public InvalidFlowPacketException() {
    }

    public InvalidFlowPacketException(String message) {
        super(message);
    }
}
