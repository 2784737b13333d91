/*
 * Vendor constants, each carrying a numeric vendor ID, with OTHER using Integer.MAX_VALUE;
 * isHWDevice matches a vendor name to HUAWEI ignoring case.
 */
package com.huawei.nce.device.enumdef;

/**
 * 设备厂商
 * 
 */
public enum DeviceVendorType {
    /**
     * 华为
     */
    HUAWEI(2011),
    /**
     * 中兴
     */
    ZTE(3902),
    /**
     * 阿朗
     */
    ALU(637),
    /**
     * 烽火
     */
    FIBERHOME(3807),
    /**
     * 迈普
     */
    MAIPU(5651),

    /**
     * other_type
     */
    OTHER(Integer.MAX_VALUE);

    private int vendorID;

    DeviceVendorType(int id) {
        this.vendorID = (id);
    }

    public int getVendorID() {
        return this.vendorID;
    }

    /**
     * 是否为华为设备
     *
     * @param vendor
     * @return
     */
    public static boolean isHWDevice(String vendor) {
        // A null vendor yields false, since equalsIgnoreCase returns false for null.
        return HUAWEI.toString()
                .equalsIgnoreCase(vendor);
    }
}
