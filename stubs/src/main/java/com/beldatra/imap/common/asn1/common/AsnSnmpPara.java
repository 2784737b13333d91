// Stand-in for the iMAP platform's ASN.1 message types of the topology process (outside platform code):
// the SNMP access parameters of one device (port, version, protocols, credentials as bytes).
package com.beldatra.imap.common.asn1.common;

import java.math.BigInteger;

public class AsnSnmpPara {
    public BigInteger iPort;

    public AsnSnmpParaInt iVersion;

    public BigInteger iAuthProto;

    public BigInteger iPrivProto;

    public byte[] szGetCommunity;

    public byte[] szSetCommunity;

    public byte[] szDevstrUserName;

    public byte[] szAuthPwd;

    public byte[] szPrivPwd;
}
