/*
 * Certificate-check failure, thrown when no current CRL is available for an issuer in a peer's
 * chain.
 */
package com.huawei.nce.collector.necomm.ssl;

import java.security.cert.CertificateException;

public class CRLInvalidException extends CertificateException {

    private static final long serialVersionUID = 7114225679744434365L;

    public CRLInvalidException() {
        super();
    }

    public CRLInvalidException(String msg) {
        super(msg);
    }

}
