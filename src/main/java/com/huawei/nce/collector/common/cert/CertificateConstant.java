/*
 * Gathers the string constants shared by the certificate code: JSON field names, certificate type
 * and format names, file names, property keys, and directory and file paths. The paths are built
 * once, when the class initialises, from the application root and share directory that
 * DefaultEnvUtil reports, so later changes to those values are not seen. The password keys here
 * are the ones CertificateConfig reads and migrates.
 */
package com.huawei.nce.collector.common.cert;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;

import java.io.File;

/**
 * 功能描述：common module统一信息管理 <br>
 */
public final class CertificateConstant {
            /**
             * base接口响应消息JSON中服务ID的Key
             */
    public static final String SERVICE_ID = "serviceId";
            /**
             * base接口响应消息JSON中服务名称的Key
             */
    public static final String SERVICE_NAME = "serviceName";
            /**
             * base接口响应消息JSON中key store类型
             */
    public static final String STORE_TYPE = "storeType";
            /**
             * base接口响应消息JSON中trust store类型
             */
    public static final String TRUST_STORE_TYPE = "trustStoreType";
            /**
             * base接口响应消息JSON中是否需要重启容器
             */
    public static final String NEED_REBOOT = "needReboot";
            /**
             * base接口响应消息JSON中是否为可发布项
             */
    public static final String VISIBLE = "visible";
            /**
             * base接口响应消息JSON中证书是否需要上报告警信息
             */
    public static final String IS_REPORT_ALARM = "isReportAlarm";
            /**
             * base接口响应消息JSON中证书名称
             */
    public static final String LABEL = "label";
            /**
             * base接口响应消息JSON中中文描述
             */
    public static final String DESC_ZH = "descZh";
            /**
             * base接口响应消息JSON中英文文描述
             */
    public static final String DESC_EN = "descEn";
            /**
             * base接口响应消息JSON中中文描述key
             */
    public static final String DESC_ZH_KEY = "zh_CN";
            /**
             * base接口响应消息JSON中英文文描述key
             */
    public static final String DESC_EN_KEY = "en_US";
            /**
             * base接口响应消息JSON中描述
             */
    public static final String DESC = "desc";

    /**
     * 证书类型：证书
     */
    public static final String CERT_TYPE_KEY = "KEY";

    /**
     * 证书类型：信任
     */
    public static final String CERT_TYPE_TRUST = "TRUST";

    /**
     * 证书类型：证书吊销列表
     */
    public static final String CERT_TYPE_CRL = "CRL";

    /**
     * 证书的存储格式：JKS格式
     */
    public static final String FILE_FORMAT_JKS = "JKS";

    /**
     * 证书文件名：JKS格式
     */
    public static final String CERT_NAME_JKS = "server.jks";

    /**
     * 证书文件名：P12格式
     */
    public static final String CERT_NAME_P12 = "server.p12";

    /**
     * 证书吊销列表存储格式
     */
    public static final String FILE_FORMAT_CRL = "CRL";

    /**
     * 默认服务器证书文件
     */
    public static final String SERVER_CER_STORE = "serverCerStore";

    /**
     * 默认服务器证书口令
     */
    public static final String SERVER_STORE_PD = "serverStorePd";

    /**
     * 信任存储文件
     */
    public static final String TRUST_CER_STORE = "trustCerStore";

    /**
     * 默认证书口令
     */
    public static final String CERT_STORE_PD_KEY = "certStorePd";

    /**
     * 证书吊销列表文件
     */
    public static final String CRL_CER_STORE = "network.crl";

    /**
     * 信任存储口令
     */
    public static final String TRUST_STORE_PD = "trustStorePd";

    /**
     * 证书后缀
     */
    public static final String CERT_SUFFIX_JKS = ".jks";

    /**
     * 预置证书的序列号
     */
    public static final String PRESET_CERT_SERIAL_NUMBER = "presetCertSerialNumber";

    /**
     * 证书标准格式X.509
     */
    public static final String CERTIFICATE_FORMAT_STANDARD_X_509 = "X.509";

    /**
     * Built from the application root followed by conf, authen and cert, joined with the
     * platform's file separator.
     */
    public static final String CERT_CONF_DIR_ROOT =
            DefaultEnvUtil.getAppRoot() + File.separator + "conf" + File.separator + "authen" + File.separator + "cert";

    /**
     * The cert subdirectory of the shared directory, into which CERT_SHARE_CONFIG_FILE_PATH places
     * the properties file.
     */
    public static final String CERT_SHARE_DIR = DefaultEnvUtil.getAppShareDir() + File.separator + "cert";

    /**
     * A bare file name that only becomes a full path when joined with a directory.
     */
    public static final String CERT_CONFIG_NAME = "cert.properties";

    /**
     * 存放证书配置属性文件的绝对路径
     */
    public static final String CERT_SHARE_CONFIG_FILE_PATH = CERT_SHARE_DIR + File.separator + CERT_CONFIG_NAME;

    /**
     * 黑名单文件名
     */
    public static final String BLOCKLIST_FILE = "published_certlist.json";

    /**
     * The block-list JSON file lives in the conf cert directory, not in the shared one.
     */
    public static final String BLOCK_LIST_FILE_PATH = CERT_CONF_DIR_ROOT + File.separator + BLOCKLIST_FILE;

    /**
     * 证书查询的url地址
     */
    public static final String RESTFUL_V1_QUERY_CERTIFICATE = "/rest/snbcertmgmt/v1/certs";

    /**
     * Private constructor that blocks instantiation, because all members are static.
     */
    private CertificateConstant() {
        // do nothing
    }
}
