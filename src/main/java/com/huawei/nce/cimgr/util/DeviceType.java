/*
 * Known device models, plus helpers that map a model string to a constant and test MA5100/MA5103
 * version ranges by plain string comparison of version text.
 */
package com.huawei.nce.cimgr.util;

import java.util.Locale;

public enum DeviceType {
    GENERAL,
    MA5600,
    MA5800,
    UA5000IPMB,
    UA5000IPM,
    MA5616,
    MA5600T,
    MA5606T,
    MA5605,
    MA5626,
    MA5300,
    MA5620,
    MA5620E,
    MA5626E,
    MA5620G,
    MA5626G,
    MA5680T,
    MA5603T,
    MA5683T,
    MA5100,
    MA5100V100,
    MA5100V100R003,
    MA5100V200,
    MA5100V200R002,
    MA5103,
    MA5103V100,
    MA5103V100R003,
    MA5103V200,
    MA5103V200R002,
    MA5105,
    MA5610,
    MA5615,
    MA5612,
    MA5612A,
    UA5000PVM,
    MA5628,
    MA5608T,
    MA5818,
    MA5603,
    MA5611S,
    MA5878,
    MA5623A;

    /**
     * 通过deviceTypeStr, 返回响应的设备类型
     *
     * @param deviceTypeStr
     * @return
     */
    public static DeviceType getDeviceType(String deviceTypeStr) {
        // Unknown, null or empty names fall back to GENERAL, so valueOf below only runs on names
        // isInclude accepted.
        if (null == deviceTypeStr || deviceTypeStr.isEmpty() || !isInclude(deviceTypeStr)) {
            return DeviceType.GENERAL;
        }
        // Any name beginning with MA5800, such as MA5800-X17, maps to the single MA5800 constant.
        if (deviceTypeStr.startsWith("MA5800")) {
            return DeviceType.MA5800;
        }
        return DeviceType.valueOf(deviceTypeStr);
    }

    /**
     * 
     * <判断传入字符串是否包括本枚举类>
     *
     * @param deviceTypeStr
     * @return
     */
    public static boolean isInclude(String deviceTypeStr) {
        boolean include = false;
        for (DeviceType deviceType : DeviceType.values()) {
            // Matching is case-sensitive; the MA5800 prefix test does not depend on the loop
            // constant, so it succeeds on the first pass.
            if (deviceTypeStr.equals(deviceType.toString()) || deviceTypeStr.startsWith("MA5800")) {
                include = true;
                break;
            }
        }
        return include;
    }

    public static boolean is5100(String deviceType) {
        return DeviceType.MA5100.toString().equalsIgnoreCase(deviceType)
                || DeviceType.MA5103.toString().equalsIgnoreCase(deviceType);
    }

    public static boolean is5100V1(String deviceType, String version) {
        if (is5100(deviceType)) {
            // Lexicographic: V100R003 is below V2 and counts as V1, while V200R002 is above
            // because it extends V2.
            return version.compareTo("V2") <= 0;
        }
        return false;
    }

    /**
     *描述<is5100V1R3方法>
     * @param deviceType type
     * @param version version
     * @return boolean
     */
    public static boolean is5100V1R3(String deviceType, String version) {
        String vrbd = deviceType + version;
        vrbd = vrbd.toUpperCase(Locale.ENGLISH);
        // Type and version are joined and upper-cased, so ma5100 with V100R003C01 matches by
        // prefix; otherwise any 5100 version sorting below V100R003 also counts.
        if (vrbd.startsWith(DeviceType.MA5100V100R003.toString()) || vrbd.startsWith(DeviceType.MA5103V100R003.toString())) {
            return true;
        }

        return is5100(deviceType) && version.compareToIgnoreCase("V100R003") < 0;
    }

    /**
     *描述<is5100V2R2方法>
     * @param deviceType type
     * @param version version
     * @return boolean
     */
    public static boolean is5100V2R2(String deviceType, String version) {
        String vrbd = deviceType + version;
        vrbd = vrbd.toUpperCase(Locale.ENGLISH);
        // Prefix match only, on the upper-cased type and version joined.
        return vrbd.startsWith(DeviceType.MA5100V200R002.toString()) || vrbd.startsWith(DeviceType.MA5103V200R002.toString());
    }
    
    /**
     * <UA5000IPMA设备版本差异调整>
     */
    public static boolean isUA5000IPMA(String deviceType) {
        // Exact, case-sensitive match against UA5000IPM.
        return UA5000IPM.toString().equals(deviceType);
    }
}
