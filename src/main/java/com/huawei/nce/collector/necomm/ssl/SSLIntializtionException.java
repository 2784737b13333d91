package com.huawei.nce.collector.necomm.ssl;

/**
 * Thrown when the SSL context of a device link cannot be set up (certificates, trust store).
 */
public class SSLIntializtionException extends Exception {
    private static final long serialVersionUID = 1L;
}
