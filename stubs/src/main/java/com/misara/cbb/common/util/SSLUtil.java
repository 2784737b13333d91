/*
 * Stand-in for the common building block's SSLUtil (outside code): builds an in-memory trust store
 * from the X.509 certificates in a file (PEM or DER, one or several).
 */
package com.misara.cbb.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Collection;

public final class SSLUtil {
    private SSLUtil() {
    }

    public static KeyStore generateTrustKeyStor(String certFile)
        throws KeyStoreException, IOException, NoSuchAlgorithmException, CertificateException {
        KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
        trustStore.load(null, null);
        try (InputStream in = Files.newInputStream(Paths.get(certFile))) {
            Collection<? extends Certificate> certs = CertificateFactory.getInstance("X.509").generateCertificates(in);
            int i = 0;
            for (Certificate cert : certs) {
                trustStore.setCertificateEntry("trust-" + i++, cert);
            }
            if (i == 0) {
                throw new CertificateException("no certificate in " + certFile);
            }
        }
        return trustStore;
    }
}
