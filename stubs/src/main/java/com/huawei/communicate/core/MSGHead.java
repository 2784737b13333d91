// Stand-in for the message bus (MRB) SDK's message header (outside platform code): command code,
// receiver and sender addresses, message type and session token.
package com.huawei.communicate.core;

public class MSGHead {
    public int cmdCode;

    public char receiverProcID = '\uffff';

    public char receiverHandle;

    public byte receiverModule;

    public char senderProcID = '\uffff';

    public char senderHandle;

    public byte msgType;

    private byte[] token;

    public void setToken(byte[] token) {
        this.token = token == null ? null : token.clone();
    }
}
