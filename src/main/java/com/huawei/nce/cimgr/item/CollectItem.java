/*
 * JAXB-bound description of one collect item: its name, the protocol order to try, the result file
 * name and per-vendor settings, plus runtime settings that carry defaults. getVendor picks the
 * vendor settings and falls back to an entry named common. equals and hashCode treat two items as
 * the same when their name, protocol priority and result file name agree.
 */
package com.huawei.nce.cimgr.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 采集子项<br>
 * name 采集子项唯一标识<br>
 * resultFileName 采集结果上报名<br>
 * vendors Vendor设备厂商<br>
 * protocolPriority 命令优先级排序<br>
 * level 采集子项有效等级<br>
 * maxCollectTimes 采集次数<br>
 * multiCollectIntervalTime 采集间隔<br>
 */
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlRootElement(name = "CollectItem")
public class CollectItem {
    @XmlAttribute(name = "name")
    private String name;

    @XmlAttribute(name = "ProtocolPriority")
    private String protocolPriority;

    @XmlAttribute(name = "ResultFileName")
    private String resultFileName;

    @XmlElement(name = "Vendor")
    private List<Vendor> vendors;

    /**
     * Defaults: level SUGGESTION, one collection with a zero interval until enableMultiCollect is
     * called, and isUseNearProFlag true.
     */
    private String level = "SUGGESTION";
    private boolean isPeerVendorMinSet;
    private int maxCollectTimes = 1;
    private String path;
    private Map<String, String> extendInfo;

    private long multiCollectIntervalTime;
    private boolean isUseNearProFlag = true;

    /**
     * @return 返回 name。
     */
    public String getName() {
        return name;
    }

    /**
     * @param name 对name赋值。
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return 返回 vendors。
     */
    public List<Vendor> getVendors() {
        return vendors;
    }

    /**
     * @param vendors 对vendors赋值。
     */
    public void setVendors(List<Vendor> vendors) {
        this.vendors = vendors;
    }

    /**
     * @param vendorName vendorName
     * @return vendorIns
     */
    public Vendor getVendor(String vendorName) {
        if (vendors == null) {
            return null;
        }
        // The first pass looks for a case-insensitive name match, so the exact vendor wins over
        // common even when common comes earlier in the list.
        for (Vendor vendor : vendors) {
            if (vendor == null || vendor.getName() == null) {
                return null;
            }
            else if (vendor.getName().equalsIgnoreCase(vendorName)) {
                return vendor;
            }
        }
        // Reached only when no entry matched vendorName; an entry named common, in any case, is
        // the fallback, otherwise the result is null.
        for (Vendor vendor : vendors) {
            if (vendor.getName().equalsIgnoreCase("common")) {
                return vendor;
            }
        }
        return null;
    }

    /**
     * @return 返回 protocolPriority。
     */
    public String getProtocolPriority() {
        return protocolPriority;
    }

    /**
     * @param protocolPriority 对protocolPriority赋值。
     */
    public void setProtocolPriority(String protocolPriority) {
        this.protocolPriority = protocolPriority;
    }

    /**
     * 按protocolPriority中"/"分隔的顺序获取采集方式
     *
     * @return List
     */
    public List<CollectMode> getCollectModeByPriorityDesc() {
        List<CollectMode> ppLst = new ArrayList<CollectMode>();
        if (protocolPriority == null || protocolPriority.isEmpty()) {
            return ppLst;
        }

        // Splits on / and keeps the written order: CLI/SNMP gives [CLI, SNMP]. valueOf is exact
        // and case-sensitive, so a token such as cli, or one with spaces, throws
        // IllegalArgumentException.
        String[] prostr = protocolPriority.split("/");
        for (String pp : prostr) {
            ppLst.add(CollectMode.valueOf(pp));
        }
        return ppLst;
    }

    /**
     * @return 返回 resultFileName。
     */
    public String getResultFileName() {
        return resultFileName;
    }

    /**
     * @param resultFileName 对resultFileName赋值。
     */
    public void setResultFileName(String resultFileName) {
        this.resultFileName = resultFileName;
    }

    public boolean isUseNearPro() {
        return isUseNearProFlag;
    }

    public void setUseNearPro(boolean isUseNearPro) {
        this.isUseNearProFlag = isUseNearPro;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }

    @Override
    public int hashCode() {
        // Hashes only the three fields that equals compares, which keeps the two consistent;
        // vendors, level, path and the other settings have no effect. With all three null the
        // result is 31*(31*(31*1)) = 29791.
        final int prime = 31;
        int result = 1;
        result = prime * result + ( (name == null) ? 0 : name.hashCode());
        result = prime * result + ( (protocolPriority == null) ? 0 : protocolPriority.hashCode());
        result = prime * result + ( (resultFileName == null) ? 0 : resultFileName.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object objCollectItem) {
        if (this == objCollectItem) {
            return true;
        }
        if (objCollectItem == null) {
            return false;
        }
        // Exact class check, so an instance of a subclass never equals a plain CollectItem.
        if (getClass() != objCollectItem.getClass()) {
            return false;
        }
        final CollectItem other = (CollectItem)objCollectItem;

        return isEqualsObj(other);
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public boolean isGetPeerVendorMinSet() {
        return isPeerVendorMinSet;
    }

    public void setIsPeerVendorMinSet(boolean isMinimumset) {
        this.isPeerVendorMinSet = isMinimumset;
    }

    /**
     * 开启多次采集
     * @param collectTimes 采集次数
     * @param intervalTime 采集间隔
     */
    public void enableMultiCollect(int collectTimes, long intervalTime) {
        // Stores both values as given, with no range check; the defaults stay in place until this
        // is called.
        maxCollectTimes = collectTimes;
        multiCollectIntervalTime = intervalTime;
    }


    /**
     * 获取最大采集次数
     * @return maxCollectTimes 最大采集次数
     */
    public int getMaxCollectTimes() {
        return maxCollectTimes;
    }

    /**
     * 获取采集路径
     * @return 采集路径
     */
    public String getPath() {
        return path;
    }

    /**
     * 设置采集子项文件磁盘路径
     * @param path 路径
     */
    public void setPath(String path) {
        this.path = path;
    }

    public long getMultiCollectIntervalTime() {
        return multiCollectIntervalTime;
    }

    private boolean isEqualsObj(final CollectItem other) {
        // Each field is compared null-safely: two nulls count as equal, and a null against a value
        // does not.
        if (name == null) {
            if (other.name != null) {
                return false;
            }
        }
        else if (!name.equals(other.name)) {
            return false;
        }
        if (protocolPriority == null) {
            if (other.protocolPriority != null) {
                return false;
            }
        }
        else if (!protocolPriority.equals(other.protocolPriority)) {
            return false;
        }
        if (resultFileName == null) {
            if (other.resultFileName != null) {
                return false;
            }
        }
        else if (!resultFileName.equals(other.resultFileName)) {
            return false;
        }
        return true;
    }
}
