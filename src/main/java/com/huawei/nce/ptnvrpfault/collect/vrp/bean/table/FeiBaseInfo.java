/*
 * Holds one set of FEI sampling details: an identifier, the algorithm name, pool total and current
 * sizes, whether the ageing pool exists, the sampled flow count and the scan count. Every value,
 * including the sizes and counts, is stored as a string exactly as given. A caller that needs
 * arithmetic or a comparison must parse the values itself. FeicommonInfo extends this class with
 * one more field.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.bean.table;

/**
 * fei基础信息
 *
 */
public class FeiBaseInfo {
    /**
     * Separate from the cstIdString field that FeicommonInfo adds. The two are not linked and are
     * set independently.
     */
    private String cstId;

    /**
     * 采样算法名称
     */
    private String arithmeticType;

    /**
     * 采样池的总容量
     */
    private String totalSize;

    /**
     * 当前占用容量
     */
    private String currentSize;

    /**
     * 老化池是否开启
     */
    private String agePoolExist;

    /**
     * 已采样的CST流表数量
     */
    private String agePoolCount;

    /**
     * 当前扫描的表项数，该数值在每个底层周期内重新计数
     */
    private String scanHandleNum;

    public void setCstId(String cstId) {
        this.cstId = cstId;
    }

    public void setArithmeticType(String arithmeticType) {
        this.arithmeticType = arithmeticType;
    }

    /**
     * Neither this setter nor setCurrentSize checks that the text is numeric or that currentSize
     * stays within totalSize.
     */
    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    public void setCurrentSize(String currentSize) {
        this.currentSize = currentSize;
    }

    /**
     * A string rather than a boolean, so any text is accepted and no yes/no form is enforced here.
     */
    public void setAgePoolExist(String agePoolExist) {
        this.agePoolExist = agePoolExist;
    }

    public void setAgePoolCount(String agePoolCount) {
        this.agePoolCount = agePoolCount;
    }

    public void setScanHandleNum(String scanHandleNum) {
        this.scanHandleNum = scanHandleNum;
    }

    public String getCstId() {
        return cstId;
    }

    public String getArithmeticType() {
        return arithmeticType;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public String getCurrentSize() {
        return currentSize;
    }

    public String getAgePoolExist() {
        return agePoolExist;
    }

    public String getAgePoolCount() {
        return agePoolCount;
    }

    public String getScanHandleNum() {
        return scanHandleNum;
    }

    /**
     * Lists all seven fields in declaration order. A field that was never set appears as null.
     */
    @java.lang.Override
    public String toString() {
        return "FeiBaseInfo(cstId=" + this.getCstId() + ", arithmeticType=" + this.getArithmeticType() + ", totalSize=" + this.getTotalSize() + ", currentSize=" + this.getCurrentSize() + ", agePoolExist=" + this.getAgePoolExist() + ", agePoolCount=" + this.getAgePoolCount() + ", scanHandleNum=" + this.getScanHandleNum() + ")";
    }
}
