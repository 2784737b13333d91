/*
 * Mutable graph node for one device: its id, role level and adjacency list, plus a flag the
 * trainer sets while the device is on the current search path. The neighbor list starts empty and
 * getNeighbors() returns the list itself, so callers add neighbors in place.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.topo.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 拓扑分析设备信息
 *
 */
public class TopoDeviceInfo {
    /**
     * 设备ID
     */
    private String deviceId;

    /**
     * 设备角色
     */
    private int roleLevel;

    /**
     * 是否需要跳转
     */
    private boolean needJump = false;

    /**
     * 邻居设备信息
     */
    private List<TopoDeviceInfo> neighbors = new ArrayList<>();

    public String getDeviceId() {
        return deviceId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public boolean isNeedJump() {
        return needJump;
    }

    public List<TopoDeviceInfo> getNeighbors() {
        return neighbors;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setNeedJump(boolean needJump) {
        this.needJump = needJump;
    }

    public void setNeighbors(List<TopoDeviceInfo> neighbors) {
        this.neighbors = neighbors;
    }
}
