package com.huawei.nce.anlymodellib.model.base;

import com.huawei.nce.anlymodellib.model.factory.ObjectFactoryMgr;

/**
 * 抽象节点
 */
public class Node extends Entity {
    /**
     * 管理IP
     */
    public static final String PROP_NAME_MANAGEMENT_IP = "managementIp";

    /**
     * Stays null until set. The package-private setters mean only classes in this package can set
     * the management IP or the mask.
     */
    private String managementIp;

    /**
     * 掩码信息
     */
    private Integer mask = null;

    /**
     * 节点实体的构造
     *
     * @param timestamp        时间
     * @param id               id
     * @param name             名称
     * @param type             类型
     * @param objectFactoryMgr the object factory mgr
     */
    public Node(Long timestamp, String id, String name, ObjectType type, ObjectFactoryMgr objectFactoryMgr) {
        super(timestamp, id, name, type, objectFactoryMgr);
    }

    /**
     * Gets management ip.
     *
     * @return the management ip
     */
    public String getManagementIp() {
        return managementIp;
    }

    /**
     * Gets mask.
     *
     * @return the mask
     */
    public Integer getMask() {
        // Null until setMask is called.
        return mask;
    }

    void setManagementIp(String managementIp) {
        this.managementIp = managementIp;
    }

    void setMask(Integer mask) {
        this.mask = mask;
    }
}
