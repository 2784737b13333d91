/*
 * Describes one network element for module collection: identity and version strings, the SCC slot,
 * the module command type, shelf and subshelf type maps, its physical board list and nested fan
 * data. The getters hand back the stored map and list references. Callers that change those
 * collections therefore change this object's state directly.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NeInfo {
    private String neName;
    private String neIp;
    private String neId;
    private String neVer;
    private String neType;
    private String nePkgVer;
    private String nePatchVer;
    private String sccSlot; // scc槽位号
    private EnumModCmdType modCmdType; // 光模块命令类型
    /**
     * subShelfType and phyBdInfoList start null, unlike shelfType and fanInfo, so readers must
     * check them before iterating.
     */
    private Map<String, String> subShelfType; // 子框编号，子框类型
    /**
     * Starts as an empty HashMap, so getShelfType() stays non-null unless setShelfType is given
     * null.
     */
    private Map<String, String> shelfType = new HashMap<String, String>(); // 机框编号，机框类型
    private List<PhyBdInfo> phyBdInfoList; // 存放网元节点下所有的单板基本信息
    /**
     * Four nested levels of String-keyed maps that end in String values, starting empty. This
     * class only stores and returns the structure, so the meaning of each level is set by the code
     * that fills it.
     */
    private Map<String, Map<String, Map<String, Map<String, String>>>> fanInfo =
            new HashMap<String, Map<String, Map<String, Map<String, String>>>>();

    public String getNeName() {
        return neName;
    }

    public String getNeIp() {
        return neIp;
    }

    public String getNeId() {
        return neId;
    }

    public String getNeVer() {
        return neVer;
    }

    public String getNeType() {
        return neType;
    }

    public String getNePkgVer() {
        return nePkgVer;
    }

    public String getNePatchVer() {
        return nePatchVer;
    }

    public String getSccSlot() {
        return sccSlot;
    }

    public EnumModCmdType getModCmdType() {
        return modCmdType;
    }

    public Map<String, String> getSubShelfType() {
        return subShelfType;
    }

    public Map<String, String> getShelfType() {
        return shelfType;
    }

    public List<PhyBdInfo> getPhyBdInfoList() {
        return phyBdInfoList;
    }

    public Map<String, Map<String, Map<String, Map<String, String>>>> getFanInfo() {
        return fanInfo;
    }

    public void setNeName(String neName) {
        this.neName = neName;
    }

    public void setNeIp(String neIp) {
        this.neIp = neIp;
    }

    public void setNeId(String neId) {
        this.neId = neId;
    }

    public void setNeVer(String neVer) {
        this.neVer = neVer;
    }

    public void setNeType(String neType) {
        this.neType = neType;
    }

    public void setNePkgVer(String nePkgVer) {
        this.nePkgVer = nePkgVer;
    }

    public void setNePatchVer(String nePatchVer) {
        this.nePatchVer = nePatchVer;
    }

    public void setSccSlot(String sccSlot) {
        this.sccSlot = sccSlot;
    }

    public void setModCmdType(EnumModCmdType modCmdType) {
        this.modCmdType = modCmdType;
    }

    public void setSubShelfType(Map<String, String> subShelfType) {
        this.subShelfType = subShelfType;
    }

    /**
     * Replaces the map rather than copying entries into it, so the caller's map becomes shared
     * with this object.
     */
    public void setShelfType(Map<String, String> shelfType) {
        this.shelfType = shelfType;
    }

    public void setPhyBdInfoList(List<PhyBdInfo> phyBdInfoList) {
        this.phyBdInfoList = phyBdInfoList;
    }

    public void setFanInfo(Map<String, Map<String, Map<String, Map<String, String>>>> fanInfo) {
        this.fanInfo = fanInfo;
    }
}
