/*
 * Signals that no usable revocation list exists for a certificate's issuer; because it extends
 * CertificateException, it can propagate out of trust manager check methods.
 */
package com.huawei.nce.collector.common.cert.exception;

import java.security.cert.CertificateException;

/**
 * 吊销列表不可用异常
 *
 */
public class CRLInvalidException extends CertificateException
{
    private static final long serialVersionUID = 7114225679744434365L;

    /**
     * 默认构造函数
     */
    public CRLInvalidException()
    {
    }

    /**
     * 自定义异常信息构造函数
     *
     * @param message 异常信息
     */
    public CRLInvalidException(String message)
    {
        super(message);
    }
}
