// Stand-in for the unified NE manager's ASN.1 message types (outside product code): a list of NE ids.
package com.huawei.network.qasn.m_q_common;

import java.util.ArrayList;

public class QAsnNEIDList extends ArrayList<Integer> {
    private static final long serialVersionUID = 1L;
}
