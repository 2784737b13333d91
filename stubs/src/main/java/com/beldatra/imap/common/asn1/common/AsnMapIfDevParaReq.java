// Stand-in for the iMAP platform's ASN.1 message types of the topology process (outside platform code):
// the query for the SNMP parameters of a set of devices.
package com.beldatra.imap.common.asn1.common;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class AsnMapIfDevParaReq {
    public BigInteger iLoginiUserID;

    public final List<BigInteger> iDevIDSet = new ArrayList<>();
}
