/*
 * Fixed set of device roles, each carrying a numeric level; UNKNOWN has level 0, below every
 * identified role, and toString shows both the name and the level.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.topo.model;

/**
 * 设备角色
 *
 */
public enum DeviceRole {
    // RSG设备，优先级为1
    RSG(1),
    P_DEV(2),
    // ASG设备，优先级为3
    ASG(3),
    // CSG设备，优先级为4
    CSG(4),
    // 未识别的设备，优先级为0
    UNKNOWN(0);

    private final int roleLevel;

    DeviceRole(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    @Override
    public String toString() {
        return "DeviceRole." + name() + "(roleLevel=" + getRoleLevel() + ")";
    }

    public int getRoleLevel() {
        return roleLevel;
    }
}
