package com.huawei.nce.tools.tncommoncbb.collect.model.configfile;

import com.huawei.nce.tools.tncommoncbb.collect.enumeration.ProductFamilyEnum;

/**
 * One row of a collect item file: an atom of a collect item, the atom file holding its commands, and
 * the devices (type, version, category, product group) and boards (type, category, sub class) it
 * applies to, with its pre-check condition.
 */
public class CollectItemCfg {
    private String collectItemId;

    private String collectAtomId;

    private String collectAtomFilePath;

    private String deviceType;

    private String deviceVersion;

    private String deviceTypeCategory;

    private String boardType;

    private String boardCategory;

    private String boardSubClass;

    private String preCheck;

    /**
     * Read from the CSV text by product family name ("wdm", "mstp", "all"), any case; other text gives
     * ERROR_TYPE.
     */
    private ProductFamilyEnum productGroup;

    public String getCollectItemId() {
        return collectItemId;
    }

    public String getCollectAtomId() {
        return collectAtomId;
    }

    public String getCollectAtomFilePath() {
        return collectAtomFilePath;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getDeviceTypeCategory() {
        return deviceTypeCategory;
    }

    public String getBoardType() {
        return boardType;
    }

    public String getBoardCategory() {
        return boardCategory;
    }

    public String getBoardSubClass() {
        return boardSubClass;
    }

    public String getPreCheck() {
        return preCheck;
    }

    public void setCollectItemId(String collectItemId) {
        this.collectItemId = collectItemId;
    }

    public void setCollectAtomId(String collectAtomId) {
        this.collectAtomId = collectAtomId;
    }

    public void setCollectAtomFilePath(String collectAtomFilePath) {
        this.collectAtomFilePath = collectAtomFilePath;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setDeviceTypeCategory(String deviceTypeCategory) {
        this.deviceTypeCategory = deviceTypeCategory;
    }

    public void setBoardType(String boardType) {
        this.boardType = boardType;
    }

    public void setBoardCategory(String boardCategory) {
        this.boardCategory = boardCategory;
    }

    public void setBoardSubClass(String boardSubClass) {
        this.boardSubClass = boardSubClass;
    }

    public void setPreCheck(String preCheck) {
        this.preCheck = preCheck;
    }

    public ProductFamilyEnum getProductGroup() {
        return productGroup;
    }

    public void setProductGroup(String productGroup) {
        this.productGroup = ProductFamilyEnum.getProductFamilyEnum(productGroup);
    }
}
