// Stand-in for the unified NE manager's ASN.1 message types (outside product code): one NE's entry in
// a Telnet/SSH parameter answer.
package com.huawei.network.qasn.m_q_unitedmgr_telnet;

public class QAsnDevTelnetPara {
    public QAsnResTelnetPara oResTelnetPara;
}
