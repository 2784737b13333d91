// Stand-in for the iMAP platform's ASN.1 message types of the topology process (outside platform code):
// an SNMP version number.
package com.beldatra.imap.common.asn1.common;

import java.math.BigInteger;

public class AsnSnmpParaInt {
    public BigInteger value;
}
