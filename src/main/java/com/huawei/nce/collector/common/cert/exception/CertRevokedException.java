/*
 * Signals that a peer certificate appears in a revocation list; as a CertificateException it
 * propagates through trust manager checks.
 */
package com.huawei.nce.collector.common.cert.exception;

import java.security.cert.CertificateException;

/**
 * 证书已吊销异常
 *
 */
public class CertRevokedException extends CertificateException
{
    private static final long serialVersionUID = -3136997765488042308L;

    /**
     * 默认构造函数
     */
    public CertRevokedException()
    {
    }

    /**
     * 自定义异常信息构造函数
     *
     * @param message 异常信息
     */
    public CertRevokedException(String message)
    {
        super(message);
    }
}
