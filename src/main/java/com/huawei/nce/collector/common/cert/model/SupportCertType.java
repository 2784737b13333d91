package com.huawei.nce.collector.common.cert.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Map;

/**
 * 微服务是否继承默认证书库或者创建微服务私钥库
 *
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class SupportCertType
{
    /**
     * 证书存储类型
     */
    private String storeType;

    /**
     * 是否支持各业务隔离存放一些证书 true or false
     */
    private Map<String, String> isolateType;
}
