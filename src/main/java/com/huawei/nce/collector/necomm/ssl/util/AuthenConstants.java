package com.huawei.nce.collector.necomm.ssl.util;

/**
 * 存放服务证书表相关信息.<br>
 * @see:无关联模块
 */
public final class AuthenConstants {
    /**
     * 禁止实例化.
     */
    private AuthenConstants() {
    }

    /**
     * TLSv1.2版本.
     */
    public static final String TLS_V1_2 = "TLSv1.2";

    /**
     * 默认服务端证书.
     */
    public static final String DEFAULT_SERVERCERSTORE = "server.jks";

    /**
     * 默认信任证书.
     */
    public static final String DEFAULT_TRUSTCERSTORE = "trust.jks";
}
