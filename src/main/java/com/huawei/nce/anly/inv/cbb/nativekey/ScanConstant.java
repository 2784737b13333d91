/*
 * Shared constants: resource type ids matched by ScanExidUtil.getExidKey, map keys for id results,
 * the batch size for id service calls, and markers for parsing ONT port names.
 */
package com.huawei.nce.anly.inv.cbb.nativekey;

public final class ScanConstant {

    /**
     * 网元短ID
     */
    public static final String SCAN_NE = "NE";

    /**
     * 网端口短ID
     */
    public static final String SCAN_PORT = "Interface";

    /**
     * inf ir信息短ID
     */
    public static final String SCAN_INFVLAN = "InfVlan";

    /**
     * ONT短ID
     */
    public static final String SCAN_ONU = "Ont";

    /**
     * VRRP短ID
     */
    public static final String SCAN_VRRP = "Vrrp";

    /**
     * UUID字符串
     */
    public static final String UUID = "uuid";

    /**
     * LONGID字符串
     */
    public static final String LONGID = "longid";

    /**
     * 外部标识
     */
    public static final String EXID = "exid";

    /**
     * 外部标识批量查询最大数量
     */
    public static final int MAX_EXID_NUM = 2000;

    /**
     * GPON
     */
    public static final String GPON_PORT = "GPON";

    /**
     * EPON
     */
    public static final String EPON_PORT = "EPON";

    /**
     * Separator between frame, slot and port in an ONT port name.
     */
    public static final String SLASH = "/";

    /**
     * Fewest parts a parsed port name must yield (frame, slot, port).
     */
    public static final int PORT_SIZE = 3;

    public static final int PORT_INDEX_TWO = 2;

    /**
     * Placeholder in the exid list for an entry whose exid could not be built; ScanNativeKeyUtil
     * answers it with an empty uuid.
     */
    public static final String EXID_FAIL = "ExidFail";
    private ScanConstant() {
    }
}
