/*
 * Holds string constants for the segment names; the private constructor keeps the class from being
 * instantiated.
 */
package com.huawei.nce.fan.poorquality;

public final class PoorQualitySegment {
    public static final String APP_1MIN_SUB = "APP";
    public static final String HOME_1MIN_SUB = "Home";
    public static final String GPON_15MIN_SUB = "Gpon";
    public static final String OLT_5MIN_SUB = "Ehernet";
    public static final String CARRIER_1MIN_SUB = "Carrier";

    private PoorQualitySegment() {
    }
}
