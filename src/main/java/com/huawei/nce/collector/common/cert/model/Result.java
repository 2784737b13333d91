package com.huawei.nce.collector.common.cert.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 证书服务接口的响应: returnCode 0 or 3 means success; data carries the certificate queue of the
 * queried service.
 */
@Getter
@Setter
@ToString
@JsonIgnoreProperties(ignoreUnknown = true)
public class Result
{
    private int returnCode;

    private ServiceCerts data;
}
