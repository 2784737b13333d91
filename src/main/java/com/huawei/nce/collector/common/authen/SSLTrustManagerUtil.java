/*
 * Builds TrustManager arrays for TLS by wrapping the X.509 trust managers of a SunX509 factory
 * with a certificate block list and, when a CRL path is given, with revocation lists too. The
 * block list is read once from a JSON file at class initialisation and shared by every wrapper
 * created here. Failures are logged and end in an empty array rather than an exception.
 */
package com.huawei.nce.collector.common.authen;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.cert.CertificateConstant;
import com.huawei.nce.collector.common.cert.X509TrustManagerBlockList;
import com.huawei.nce.collector.common.cert.X509TrustManagerCRL;
import com.huawei.nce.collector.common.cert.model.CertBlockList;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CRL;
import java.security.cert.CRLException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * ssl trustManager util
 */
public final class SSLTrustManagerUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SSLTrustManagerUtil.class);

    /**
     * Loaded once during class initialisation; stays null if the file cannot be read, and that
     * null is passed to every wrapper.
     */
    private static final CertBlockList CERT_BLOCKLIST = loadCertBlockList();

    private SSLTrustManagerUtil() {
    }

    /**
     * 获取要使用的TrustManagers
     *
     * @param trustStore trustStore
     * @param crlFile 物理路径
     * @return TrustManagers
     */
    public static TrustManager[] getTrustManagers(KeyStore trustStore, String crlFile) {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("SunX509");
            tmf.init(trustStore);
            return getWrappedTrustManagers(tmf.getTrustManagers(), crlFile);
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            LOGGER.error("get wrapped managers error", e);
        }
        // Reached only after a logged factory failure; callers get an empty array instead of an
        // exception.
        return new TrustManager[0];
    }

    /**
     * 使用黑名单包装TrustManager
     *
     * @param trustManager 要包装的TrustManager
     * @return 包装后的TrustManager
     */
    public static TrustManager packageTrustManagersWithBlockList(TrustManager trustManager) {
        // Null input passes through unwrapped.
        if (trustManager == null) {
            return null;
        }
        // Only X509 managers get the shared block-list wrapper; any other TrustManager type is
        // returned unchanged.
        if (trustManager instanceof X509TrustManager) {
            X509TrustManager x509TrustManager = (X509TrustManager) trustManager;
            return new X509TrustManagerBlockList(x509TrustManager, CERT_BLOCKLIST);
        }
        return trustManager;
    }

    private static TrustManager[] getWrappedTrustManagers(TrustManager[] tms, String crlFile) {
        // A null, empty or whitespace-only path skips CRL handling entirely, so no file is opened.
        if (StringUtils.isBlank(crlFile)) {
            return getBlockListWrappedTrustManagers(tms);
        }
        return getCrlAndBlockListWrappedTrustManager(tms, crlFile);
    }

    private static X509TrustManagerBlockList[] getCrlAndBlockListWrappedTrustManager(TrustManager[] tms, String crlFile) {
        // An unreadable or invalid CRL file yields null, and then no trust manager is returned.
        Collection<? extends CRL> peerCRLs = loadCRLs(crlFile);
        if (peerCRLs == null) {
            return new X509TrustManagerBlockList[0];
        }
        // The CRLs are copied once into an array, and that same array is handed to every CRL
        // wrapper.
        CRL[] crlArray = peerCRLs.toArray(new CRL[0]);
        int len = tms.length;
        // The result keeps the input's length; a slot whose manager is not an X509TrustManager
        // stays null.
        X509TrustManagerBlockList[] crlAndBlockListTMs = new X509TrustManagerBlockList[len];
        for (int i = 0; i < len; i++) {
            if (tms[i] instanceof X509TrustManager) {
                X509TrustManager x509TrustManager = (X509TrustManager) tms[i];
                // The CRL wrapper sits inside, and callers hold the block-list wrapper around it.
                X509TrustManagerCRL crlTM = new X509TrustManagerCRL(x509TrustManager);
                crlTM.setPeerCRL(crlArray);
                crlAndBlockListTMs[i] = new X509TrustManagerBlockList(crlTM, CERT_BLOCKLIST);
            }
        }
        return crlAndBlockListTMs;
    }

    private static TrustManager[] getBlockListWrappedTrustManagers(TrustManager[] tms) {
        // Unlike the CRL path, non-X509 managers are dropped here, so the result may be shorter
        // than tms.
        List<X509TrustManagerBlockList> blockListTMs = new ArrayList<>();
        for (TrustManager tm : tms) {
            if (tm instanceof X509TrustManager) {
                X509TrustManager x509TrustManager = (X509TrustManager) tm;
                blockListTMs.add(new X509TrustManagerBlockList(x509TrustManager, CERT_BLOCKLIST));
            }
        }
        X509TrustManagerBlockList[] blockListTMArray = new X509TrustManagerBlockList[blockListTMs.size()];
        return blockListTMs.toArray(blockListTMArray);
    }

    /**
     * Reads the JSON as UTF-8; an IOException is logged and leaves the result null.
     */
    private static CertBlockList loadCertBlockList() {
        CertBlockList certBlockList = null;
        try {
            String jsonStr = FileUtils.readFileToString(new File(CertificateConstant.BLOCK_LIST_FILE_PATH), "UTF-8");
            certBlockList = JsonUtil.unMarshal(jsonStr, new TypeReference<CertBlockList>() {
            });
        } catch (IOException e) {
            LOGGER.error("Read cert blocklist from file failed!", e);
        }
        return certBlockList;
    }

    private static Collection<? extends CRL> loadCRLs(String tmpCRLFile) {
        // Try-with-resources closes the stream on success and failure; generateCRLs reads every
        // CRL in the file.
        try (FileInputStream fileInputStream = FileUtils.openInputStream(new File(tmpCRLFile))) {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            return cf.generateCRLs(fileInputStream);
        } catch (IOException | CertificateException | CRLException e) {
            LOGGER.error("read crl file error", e);
        }
        // Null marks failure, distinct from an empty collection returned for a file holding no
        // CRLs.
        return null;
    }
}
