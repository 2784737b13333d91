/*
 * Carries one certificate's content, metadata and passwords. Lombok generates the remaining
 * accessors, and setters return the instance so calls can be chained. Unknown fields are ignored
 * when reading JSON.
 */
package com.huawei.nce.collector.common.cert.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 证书
 */
@Data
@Accessors(chain = true)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Cert
{
    /**
     * ID
     */
    private String certId;

    /**
     * 证书名称
     */
    private String certName;

    /**
     * 证书类型
     */
    private String certType;

    /**
     * 证书文件格式
     */
    private String fileFormat;

    /**
     * 私钥密码
     */
    private char[] keyPass;

    /**
     * 证书文件密码
     */
    private char[] storePass;

    /**
     * 证书密钥类型
     */
    private String keyType;

    /**
     * 证书文件内容
     */
    private String content;

    /**
     * 备注信息
     */
    private String remark;

    /**
     * 证书更新时间，长整型日期
     */
    private long certUpdate;

    /**
     * keyPass访问接口
     *
     * @return keyPass的克隆数据
     */
    public char[] getKeyPass()
    {
        // Returns a copy, so callers can wipe or change the result without touching the stored
        // password; a null field yields an empty array rather than null.
        return keyPass == null ? new char[] { } : keyPass.clone();
    }

    /**
     * storePass访问接口
     *
     * @return storePass的克隆数据
     */
    public char[] getStorePass()
    {
        return storePass == null ? new char[] { } : storePass.clone();
    }

    /**
     * keyPass设置接口
     *
     * @param keyPass 证书的密钥，不能为空
     * @return 证书实体
     */
    public Cert setKeyPass( char[] keyPass )
    {
        // Stores a copy of the given array, so the caller keeps ownership of its own; a null
        // argument throws NullPointerException.
        this.keyPass = keyPass.clone();
        return this;
    }

    /**
     * storePass设置接口
     *
     * @param storePass 证书的密钥库密码，不能为空
     * @return 证书实体
     */
    public Cert setStorePass( char[] storePass )
    {
        // Follows the same copying rule as setKeyPass, so null is not accepted here either.
        this.storePass = storePass.clone();
        return this;
    }
}
