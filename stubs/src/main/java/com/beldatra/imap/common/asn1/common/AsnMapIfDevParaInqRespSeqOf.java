// Stand-in for the iMAP platform's ASN.1 message types of the topology process (outside platform code):
// the list of devices' SNMP parameters in a query answer.
package com.beldatra.imap.common.asn1.common;

import java.util.ArrayList;

public class AsnMapIfDevParaInqRespSeqOf extends ArrayList<AsnDevSnmpPara> {
    private static final long serialVersionUID = 1L;
}
