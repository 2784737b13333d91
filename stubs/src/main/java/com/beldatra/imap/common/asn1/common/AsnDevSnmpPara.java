// Stand-in for the iMAP platform's ASN.1 message types of the topology process (outside platform code):
// a device id with its SNMP parameters.
package com.beldatra.imap.common.asn1.common;

import java.math.BigInteger;

public class AsnDevSnmpPara {
    public BigInteger iDevID;

    public AsnSnmpPara oSnmpPara;
}
