package com.huawei.nce.collector.common.cert.exception;

/**
 * 证书处理异常: raised while registering with the certificate service or writing the key, trust
 * and CRL stores, so that the caller falls back to the local certificate or keeps its last label.
 */
public class SslException extends Exception {
    private static final long serialVersionUID = -5260479410950913387L;

    /**
     * 自定义异常信息构造函数
     *
     * @param message 异常信息
     */
    public SslException(String message) {
        super(message);
    }

    /**
     * 包装原始异常
     *
     * @param cause 原始异常
     */
    public SslException(Throwable cause) {
        super(cause);
    }
}
