// Stand-in for the unified NE manager's ASN.1 message types (outside product code): the result of a
// request, a code (0 for success).
package com.huawei.network.qasn.m_q_common;

import java.math.BigInteger;

public class QAsnResult {
    public BigInteger iCode;
}
