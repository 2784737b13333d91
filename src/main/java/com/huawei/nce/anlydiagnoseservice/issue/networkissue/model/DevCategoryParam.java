package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

/**
 * 设备类型和对应 ID信息
 *
 */
public class DevCategoryParam {
    /**
     * 设备ID
     */
    private String devId;

    /**
     * 设备类型，如: COMMON_DEVICE
     */
    private String devCategory;


    /**
     * Getter for property 'devId'.
     *
     * @return Value for property 'devId'.
     */
    public String getDevId() {
        return devId;
    }

    /**
     * Getter for property 'devCategory'.
     *
     * @return Value for property 'devCategory'.
     */
    public String getDevCategory() {
        return devCategory;
    }

    /**
     * Setter for property 'devId'.
     *
     * @param devId Value to set for property 'devId'.
     */
    public void setDevId(String devId) {
        this.devId = devId;
    }

    /**
     * Setter for property 'devCategory'.
     *
     * @param devCategory Value to set for property 'devCategory'.
     */
    public void setDevCategory(String devCategory) {
        this.devCategory = devCategory;
    }

    /**
     * No no-argument constructor is declared, so both values must be passed. Either value may be
     * null.
     */
    public DevCategoryParam(String devId, String devCategory) {
        this.devId = devId;
        this.devCategory = devCategory;
    }

    @Override
    public String toString() {
        // Null fields appear as the text "null".
        return "DevCategoryParam(devId=" + this.getDevId() + ", devCategory=" + this.getDevCategory() + ")";
    }
}
