/*
 * Describes how a microservice matches certificates: its ID and name, supported store type,
 * localized text, restart and visibility flags, alarm setting and labels. Chained accessors make
 * each setter return the object, so setters can be strung together; unknown JSON fields are
 * ignored.
 */
package com.huawei.nce.collector.common.cert.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.experimental.Accessors;

import java.util.Map;

/**
 * 微服务证书匹配信息结构体
 *
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
@Accessors(chain = true)
public class ServiceInfo
{
    private String serviceId;

    private String serviceName;
    /**
     * 支持证书类型
     */
    private SupportCertType spCertType;

    /**
     * Values are untyped, so readers must cast each entry themselves.
     */
    private Map<String, Object> i18n;
    /**
     * yes or no
     */
    private String needReboot;
    /**
     * yes or no
     */
    private String visible;
    /**
     * 0表示不上报认证告警 1表示上报认证告警
     */
    private int isReportAlarm;
    /**
     * 当前证书状态自主上报的最大label值
     */
    private String label;
    /**
     * 证书状态上报时的(CertLastLabels&ServiceCerts) 表示上报证书和证书队列中最大label值
     */
    private String lastLabel;
}
