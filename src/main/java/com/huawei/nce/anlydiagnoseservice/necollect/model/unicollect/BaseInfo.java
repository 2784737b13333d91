/*
 * Plain Lombok holder that identifies one network element by ids, address, vendor, product and
 * system name. No field is validated.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect;

import lombok.Data;

/**
 * 统一采集请求中网元的基本信息
 */
@Data
public class BaseInfo {
    private String deviceId;

    private String phyNeId;

    private String groupId;

    private String ip;

    private String vendor;

    private String productType;

    private String productVersion;

    private String sysname;
}
