/*
 * Adds a blocklist check on top of the wrapped trust manager. After normal chain validation
 * succeeds, the chain is rejected if any certificate's issuer name and serial number appear in the
 * configured CertBlockList. Client chains are always checked; server chains only when peer
 * authentication is on.
 */
package com.huawei.nce.collector.common.cert;

import com.huawei.nce.collector.common.cert.model.CertBlockList;
import com.huawei.nce.collector.common.cert.model.PublishedCertInfo;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Set;

import javax.net.ssl.X509TrustManager;

import org.springframework.util.CollectionUtils;

/**
 * 自定义证书验证黑名单
 */
public class X509TrustManagerBlockList extends X509TrustManagerWrapper
{
    /**
     * When this is null, the blocklist never rejects a certificate.
     */
    private final CertBlockList blockList;

    public X509TrustManagerBlockList(X509TrustManager trustManager, CertBlockList blockList)
    {
        super(trustManager);
        this.blockList = blockList;
    }

    @Override
    public void checkClientTrusted( X509Certificate[] cerChain, String authType ) throws CertificateException
    {
        super.checkClientTrusted(cerChain, authType);
        // Runs after delegation, so a chain the wrapped manager has already rejected never reaches
        // the blocklist.
        validateBlockList(cerChain);
    }

    @Override
    public void checkServerTrusted( X509Certificate[] cerChain, String authType ) throws CertificateException
    {
        super.checkServerTrusted(cerChain, authType);
        if (isAuthPeer())
        {
            validateBlockList(cerChain);
        }
    }

    /**
     * 检查是否存在blocklist中的证书
     * @param cerChain 证书链
     * @throws CertificateException 证书异常
     */
    private void validateBlockList(X509Certificate[] cerChain) throws CertificateException
    {
        if (blockList == null)
        {
            return;
        }

        Set<PublishedCertInfo> publishedCert = blockList.getPublishedCertList();
        if (CollectionUtils.isEmpty(publishedCert))
        {
            return;
        }

        // Every certificate is looked up, not only the leaf, and a match on any one of them ends
        // the check with an exception.
        for ( X509Certificate cert : cerChain )
        {
            // The set lookup uses PublishedCertInfo's generated equals and hashCode on an object
            // built from the issuer DN string and the serial number.
            PublishedCertInfo publishedCertInfo =
                new PublishedCertInfo(cert.getIssuerDN().getName(), cert.getSerialNumber());
            if (publishedCert.contains(publishedCertInfo))
            {
                throw new CertificateException("The certificate is in the blocklist.");
            }
        }
    }
}
