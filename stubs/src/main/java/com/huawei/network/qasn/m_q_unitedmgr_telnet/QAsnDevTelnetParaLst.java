// Stand-in for the unified NE manager's ASN.1 message types (outside product code): the list of NEs'
// Telnet/SSH parameters in a query answer.
package com.huawei.network.qasn.m_q_unitedmgr_telnet;

import java.util.ArrayList;

public class QAsnDevTelnetParaLst extends ArrayList<QAsnDevTelnetPara> {
    private static final long serialVersionUID = 1L;
}
