package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.model;

import lombok.Data;

/**
 * 网元显示信息: the inventory data of a device that KPI and prediction records are filled with.
 */
@Data
public class NeInfo {
    private String resId;

    private String uuid;

    private String ipAddress;

    private String showName;

    private String area1;

    private String area2;

    private String area3;

    private String manufacturer;

    private String productName;

    private String productVersion;

    private String domainType;
}
