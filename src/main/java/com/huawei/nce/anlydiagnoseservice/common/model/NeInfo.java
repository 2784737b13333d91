/*
 * Plain data holder for network element fields; Lombok's @Data generates getters, setters, equals,
 * hashCode and toString over all of them, with no checks on any value.
 */
package com.huawei.nce.anlydiagnoseservice.common.model;

import lombok.Data;

/**
 * 网元的显示信息（资源库NE记录中诊断服务用到的字段）
 */
@Data
public class NeInfo {
    /**
     * 资源id
     */
    private String resId;

    /**
     * 网元公共uuid（告警中的meDn）
     */
    private String commonUuid;

    private String ipAddress;

    /**
     * 网元显示名称
     */
    private String showName;

    private String area1;

    private String area2;

    private String area3;

    private String manufacturer;

    private String productName;

    private String productVersion;

    private String platformVersion;

    private String domainType;
}
