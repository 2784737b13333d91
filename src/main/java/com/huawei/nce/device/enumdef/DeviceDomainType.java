package com.huawei.nce.device.enumdef;

/**
 * 设备所属Nms(也可以理解成设备属于哪一个product)
 * 
 */
public enum DeviceDomainType {

    /**
     * 接入网网管
     */
    AN,

    /**
     * DC数据中心
     */
    DC,

    /**
     * nms下的子设备
     */
    NMS,

    /**
     * PTN网管
     */
    PTN,

    /**
     * ON 传输网管
     */
    ON,
    /**
     * U2000网管
     */
    U2000NM,
    /**
     * U2000子网
     */
    U2000EM,
    
    /**
     * 接入网网管
     */
    AC,
    
    /**
     * MISARA 网管
     */
    MISARA,
    
    /**
     * U2000
     */
    U2000,
    
        
    /**
     * other_type
     */
    OTHER
}
