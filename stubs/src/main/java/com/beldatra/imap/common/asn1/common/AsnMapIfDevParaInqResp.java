// Stand-in for the iMAP platform's ASN.1 message types of the topology process (outside platform code):
// the answer to AsnMapIfDevParaReq: a result code (0 for success) and the devices' parameters.
package com.beldatra.imap.common.asn1.common;

import java.math.BigInteger;

public class AsnMapIfDevParaInqResp {
    public BigInteger iResult;

    public AsnMapIfDevParaInqRespSeqOf oSnmpPara;
}
