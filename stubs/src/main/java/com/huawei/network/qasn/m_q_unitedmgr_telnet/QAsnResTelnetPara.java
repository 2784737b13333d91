// Stand-in for the unified NE manager's ASN.1 message types (outside product code): an NE's Telnet/SSH
// login parameters (protocol type 1 is SSH, any other Telnet; the password is cipher text).
package com.huawei.network.qasn.m_q_unitedmgr_telnet;

import java.math.BigInteger;

public class QAsnResTelnetPara {
    public BigInteger iDevID;

    public BigInteger iProctocolType;

    public BigInteger iPort;

    public byte[] strLoginUser;

    public byte[] strLoginPwd;
}
