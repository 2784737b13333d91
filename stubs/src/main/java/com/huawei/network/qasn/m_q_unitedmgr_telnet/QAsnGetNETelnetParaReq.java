// Stand-in for the unified NE manager's ASN.1 message types (outside product code): the query for the
// Telnet/SSH login parameters of a set of NEs.
package com.huawei.network.qasn.m_q_unitedmgr_telnet;

import com.huawei.network.qasn.m_q_common.QAsnNEIDList;

public class QAsnGetNETelnetParaReq {
    public QAsnNEIDList neIDList;
}
