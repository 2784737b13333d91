/*
 * Certificate-check failure, thrown when a CRL that applies to a certificate lists it as revoked.
 */
package com.huawei.nce.collector.necomm.ssl;

import java.security.cert.CertificateException;

public class CertRevokedException extends CertificateException {

    private static final long serialVersionUID = -3136997765488042308L;

    public CertRevokedException() {
        super();
    }

    public CertRevokedException(String msg) {
        super(msg);
    }

}
