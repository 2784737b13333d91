package com.huawei.nce.collector.common.constant;

/**
 * 建立网元通道相关参数
 */
public final class NeCommuParamConstant {
    /**
     * 用户名
     */
    public static final String USERNAME_KEY = "userName";

    /**
     * 密码
     */
    public static final String PWD_KEY = "pwd";

    /**
     * 网元证书
     */
    public static final String SSL_CERTIFICATE_KEY = "sslCertificate";

    /**
     * 连接方式
     */
    public static final String CONNECTION_TYPE_KEY = "connectionType";

    /**
     * 网元端口
     */
    public static final String PORT_KEY = "port";

    /**
     * 验证模式
     */
    public static final String AUTH_MODE = "authMode";

    /**
     * 禁止通过构造函数构造实例
     */
    private NeCommuParamConstant() {
    }
}
