package com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.api;

import lombok.Data;

/**
 * IP接口资源: an interface of the inventory (uuid, index, shown name, its device id and name)
 * and the direction ("in" or "out") in which a fault meets it.
 */
@Data
public class IpInterfaceInv {
    private String uuid;

    private String ifIndex;

    private String showName;

    private String devID;

    private String devName;

    private String direction;
}
