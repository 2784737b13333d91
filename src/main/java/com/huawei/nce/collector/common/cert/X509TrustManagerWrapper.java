/*
 * Delegates X509 trust decisions to a wrapped trust manager. Server certificate checks can be
 * switched off through the authPeer flag, which subclasses also read to decide whether their own
 * extra checks run.
 */
package com.huawei.nce.collector.common.cert;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * 自定义X509证书验证器
 *
 */
public class X509TrustManagerWrapper implements X509TrustManager
{
    private final X509TrustManager trustManager;

    /**
     * 是否认证对端
     */
    private boolean authPeer = true;

    /**
     * 构造函数
     *
     * @param wrappedTrustManager 证书管理器
     */
    public X509TrustManagerWrapper(X509TrustManager wrappedTrustManager)
    {
        trustManager = wrappedTrustManager;
    }

    @Override
    public void checkClientTrusted( X509Certificate[] cerChain, String authType ) throws CertificateException
    {
        trustManager.checkClientTrusted(cerChain, authType);
    }

    @Override
    public void checkServerTrusted( X509Certificate[] cerChain, String authType ) throws CertificateException
    {
        // When authPeer is false, any server chain is accepted without validation; client chains
        // are always delegated.
        if (isAuthPeer())
        {
            trustManager.checkServerTrusted(cerChain, authType);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers()
    {
        return trustManager.getAcceptedIssuers();
    }

    /**
     * @return authPeer
     */
    public boolean isAuthPeer()
    {
        return authPeer;
    }

    /**
     * 设置是否认证对端
     *
     * @param authPeer 是否认证对端
     */
    public void setAuthPeer( boolean authPeer )
    {
        this.authPeer = authPeer;
    }
}
