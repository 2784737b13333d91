/*
 * Builds trust managers that add CRL revocation checks to standard X.509 chain validation.
 * getTrustManagers sets up a SunX509 TrustManagerFactory with the given key store. It then reads
 * every CRL in the file and wraps each X509TrustManager from the factory in an X509TrustManagerCRL
 * that gets those CRLs. A failure while setting up the factory, or while opening or parsing the
 * CRL file, is logged and gives a zero-length array, so the caller gets no usable trust manager.
 * Only the log message tells these failures apart.
 */
package com.huawei.nce.collector.necomm.ssl;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CRL;
import java.security.cert.CRLException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Collection;
import java.util.Collections;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.io.FileUtils;

/**
 * The type Ssl trust manager util.
 */
public final class SSLTrustManagerUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SSLTrustManagerUtil.class);

    private SSLTrustManagerUtil(){

    }
    /**
     * Gets trust managers.
     *
     * @param trustStore the trust store
     * @param crlFile    the crl file
     * @return the trust managers
     */
    public static TrustManager[] getTrustManagers(KeyStore trustStore,String crlFile){
        try {
            final TrustManagerFactory tmf = TrustManagerFactory.getInstance("SunX509");
            tmf.init(trustStore);
            // Factory setup must succeed before the CRL file is read, so a key store problem is
            // reported first.
            return getWrappedTrustManagers(tmf.getTrustManagers(), crlFile);
        } catch (KeyStoreException | NoSuchAlgorithmException e) {
            LOGGER.error("get wrapped managers error");
            return new TrustManager[0];
        }
    }

    private static TrustManager[] getWrappedTrustManagers(TrustManager[] tms, String tmpCRLFile) {
        Collection<? extends CRL> loadCRLs = loadCRLs(tmpCRLFile);
        if (loadCRLs == null) {
            return new TrustManager[0];
        }
        // The collection is turned into an array once, and each wrapper then copies that array in
        // setPeerCRL. If the file holds no CRLs, every wrapper gets a zero-length array, and
        // X509TrustManagerCRL then skips revocation checks.
        final CRL[] crls = loadCRLs.toArray(new CRL[] {});
        final int trustManagerLen = tms.length;
        // The result has one slot for each factory manager. Any manager that is not an
        // X509TrustManager leaves its slot null.
        final X509TrustManagerCRL[] crlTMs = new X509TrustManagerCRL[trustManagerLen];
        for (int i = 0; i < trustManagerLen; i++) {
            if (tms[i] instanceof X509TrustManager) {
                final X509TrustManager x509TrustManager = (X509TrustManager) tms[i];
                crlTMs[i] = new X509TrustManagerCRL(x509TrustManager);
                crlTMs[i].setPeerCRL(crls);
            }
        }
        return crlTMs;
    }

    /**
     * Delegates to getCrls, which does the file handling and turns errors into null.
     */
    private static Collection<? extends CRL> loadCRLs(String tmpCRLFile) {
        Collection<? extends CRL> crls;
        crls = getCrls(tmpCRLFile);
        return crls;
    }

    private static Collection<? extends CRL> loadCRLs(final InputStream stream)
            throws CertificateException, CRLException {
        // Parses every CRL in the stream, not just the first.
        final CertificateFactory cf = CertificateFactory.getInstance("X.509");
        return cf.generateCRLs(stream);
    }

    private static Collection<? extends CRL> getCrls(String tmpCRLFile) {
        Collection<? extends CRL> crls;
        // A missing or unparsable file is logged and gives null, so no trust managers are built
        // and no server certificate is trusted.
        try (final InputStream inStream = FileUtils.openInputStream(new File(tmpCRLFile))) {
            crls = loadCRLs(inStream);
        } catch (IOException | CertificateException | CRLException e) {
            LOGGER.error("read crl file error");
            return null;
        }
        return crls;
    }
}
