package com.huawei.nce.unic.output.util;

/**
 * 设备域信息
 */
public enum DeviceDomainType {
    /**
     * 接入域/接入控制器
     */
    AN, 
    /**
     * 数据中心域
     */
    DC, 
    /**
     * 移动提供域
     */
    NMS, 
    /**
     * MPLS域
     */
    PTN, 
    /**
     * 光域
     */
    ON, 
    /**
     * 承载域NM
     */
    U2000NM, 
    /**
     * 承载域EM
     */
    U2000EM, 
    /**
     * 接入域NAC
     */
    AC, 
    /**
     * U2000
     */
    U2000, 
    /**
     * 未知域
     */
    OTHER
}
