// Stand-in for the unified NE manager's ASN.1 message types (outside product code): the answer to
// QAsnGetNETelnetParaReq, a result and the NEs' Telnet/SSH parameters.
package com.huawei.network.qasn.m_q_unitedmgr_telnet;

import com.huawei.network.qasn.m_q_common.QAsnResult;

public class QAsnGetNETelnetParaRsp {
    public QAsnResult oResult;

    public QAsnDevTelnetParaLst oTelnetParaLst;
}
