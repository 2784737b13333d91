/*
 * Adds revocation checking to server certificate validation, using CRLs supplied through
 * setPeerCRL. When peer authentication is on, the wrapped manager validates the chain first. Then,
 * for each certificate, the stored CRLs from that certificate's issuer whose next update lies in
 * the future are selected, and the certificate is rejected if any of them lists it. A certificate
 * whose issuer has no current CRL fails with CRLInvalidException, and a revoked one fails with
 * CertRevokedException. Client checks are inherited unchanged.
 */
package com.huawei.nce.collector.common.cert;

import com.huawei.nce.collector.common.cert.exception.CRLInvalidException;
import com.huawei.nce.collector.common.cert.exception.CertRevokedException;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.IOException;
import java.security.cert.CRL;
import java.security.cert.CertificateException;
import java.security.cert.X509CRL;
import java.security.cert.X509CRLSelector;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.net.ssl.X509TrustManager;

/**
 * 自定义X509证书验证器，校验对端证书是否已被吊销
 * 
 */
public class X509TrustManagerCRL extends X509TrustManagerWrapper
{
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(X509TrustManagerCRL.class);

    /**
     * Holds a copy of the caller's array; when it is null or empty, revocation checking is skipped
     * rather than failed.
     */
    private CRL[] peerCRL;

    /**
     * 构造函数
     *
     * @param trustManager 证书管理器
     */
    public X509TrustManagerCRL(X509TrustManager trustManager)
    {
        super(trustManager);
    }

    @Override
    public void checkServerTrusted( X509Certificate[] cerChain, String authType ) throws CertificateException
    {
        // 当前配置是否开启校验，不认证就不比较
        if (!isAuthPeer())
        {
            return;
        }
        // 校验证书链
        super.checkServerTrusted(cerChain, authType);

        // 没有可用的CRL时不做吊销校验
        if (peerCRL == null || peerCRL.length <= 0)
        {
            return;
        }

        // 按证书签发者筛选CRL并检查吊销状态
        int certLen = cerChain.length;
        // One list and one selector are reused for the whole loop; clearing the list before each
        // add limits the selector to the current certificate's issuer only.
        Collection<String> col = new ArrayList<>(certLen);
        X509CRLSelector crlsel = new X509CRLSelector();

        // For a chain [leaf, intermediate], a current CRL is needed from the leaf's issuer and
        // then from the intermediate's issuer, so every issuer in the chain must have one.
        for ( X509Certificate x509Certificate : cerChain )
        {
            String certIssuerName = x509Certificate.getIssuerX500Principal().getName();
            col.clear();
            col.add(certIssuerName);

            try
            {
                // setIssuerNames parses each name as an X.500 distinguished name and reports parse
                // failures as IOException. That exception is turned into a CRLInvalidException
                // with the original as its cause.
                crlsel.setIssuerNames(col);
            }
            catch (IOException e)
            {
                LOGGER.error("io exception", e);
                CRLInvalidException ex = new CRLInvalidException("No CRL is available. Pleaes update the CRL.");
                ex.initCause(e);
                throw ex;
            }

            CRL[] validCrls = filterCRL(crlsel);

            // While revocation checking is active, a missing or expired CRL for any issuer rejects
            // the chain instead of letting it through.
            if (validCrls == null || validCrls.length == 0)
            {
                LOGGER.error("No CRL is available. Pleaes update the CRL.");
                throw new CRLInvalidException("No CRL is available. Pleaes update the CRL.");
            }

            // Every matching CRL is consulted, and the first one that lists the certificate stops
            // the check.
            for ( CRL crl : validCrls )
            {
                validateCert(crl, x509Certificate);
            }

        }
    }

    /**
     * 判断证书是否已经吊销
     *
     * @param crl 证书吊销列表
     * @param cerChain 证书信息
     * @throws CertRevokedException 证书已被吊销
     */
    private void validateCert( CRL crl, X509Certificate cerChain ) throws CertRevokedException
    {
        boolean isRevoked = crl.isRevoked(cerChain);

        if (isRevoked)
        {
            LOGGER.error("Peer's certificate has revoked.");
            throw new CertRevokedException("Peer's certificate has revoked.");
        }
    }

    /**
     * 过滤可以使用的CRL
     *
     * @param crlsel 条件约束
     * @return 匹配且未过期的CRL
     */
    private CRL[] filterCRL( X509CRLSelector crlsel )
    {
        int crlLen = peerCRL.length;
        List<X509CRL> tempcrl = new ArrayList<>(crlLen);

        Date currentDate = new Date(System.currentTimeMillis());

        for ( CRL crl : peerCRL )
        {
            // X509CRLSelector only matches X509CRL objects, so the cast below holds for every
            // matched entry.
            if (crlsel.match(crl))
            {
                X509CRL xcrl = (X509CRL) crl;
                // The comparison is strict: a CRL whose next update is one second ahead is kept,
                // while one whose next update is one second behind, or exactly now, is dropped.
                if (currentDate.before(xcrl.getNextUpdate()))
                {
                    // CRL的下次更新时间在当前日期之后，即尚未过期
                    tempcrl.add(xcrl);
                }
            }
        }

        return tempcrl.toArray(new CRL[0]);
    }

    /**
     * 设置对端CRL
     *
     * @param peerCRL CRL
     */
    public void setPeerCRL( CRL[] peerCRL )
    {
        // Cloning copies the array but not the CRL objects, so later changes to the caller's array
        // do not affect the checks.
        this.peerCRL = peerCRL == null ? null : peerCRL.clone();
    }
}
