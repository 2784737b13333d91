package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model;

/**
 * 拥有mac的对象
 *
 */
public interface HasMac extends RelationItem {
    /**
     * 获取mac地址
     *
     * @return mac地址
     */
    String getMac();
}
