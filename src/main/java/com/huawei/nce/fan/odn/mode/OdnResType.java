/*
 * Maps each ODN resource kind to the string value used for it. parse does an exact, case-sensitive
 * lookup and falls back to OTHER. getUploadResourceType lists the kinds chosen for upload.
 */
package com.huawei.nce.fan.odn.mode;

public enum OdnResType {

    /**
     * 未知类型
     */
    OTHER("other"),

    /**
     * ONU
     */
    ONU("onu"),

    /**
     * PON
     */
    RES_LTP("port"),


    /**
     * ODN设备
     */
    ODN_DEV("odnDevice"),


    /**
     * spl
     */
    SPL("splitter"),

    /**
     * 路标
     */
    LAND_MARK("landMark"),

    /**
     * pon_link
     */
    PON_LINK("ponLink"),

    /**
     * 电缆段
     */
    CABLE_SEGMENT("cableSegment"),

    /**
     * fiber link
     */
    FIBER_LINK("fiberLink"),

    /**
     * topo_odn_link
     */
    TOPO_ODN_LINK("odnLink");

    /**
     * Constants are checked in declaration order. A null or unmatched type gives OTHER, because
     * value.equals(null) is false.
     */
    public static OdnResType parse(String type) {
        OdnResType[] types = OdnResType.values();
        for (OdnResType t : types) {
            if (t.value.equals(type)) {
                return t;
            }
        }
        return OdnResType.OTHER;
    }

    private String value;

    public static OdnResType[] getUploadResourceType() {
        // A new array is built on every call, so a caller that changes its copy does not affect
        // later callers.
        return new OdnResType[]{
                ODN_DEV, CABLE_SEGMENT, PON_LINK, FIBER_LINK,
                CABLE_SEGMENT, LAND_MARK, SPL, TOPO_ODN_LINK
        };
    }

    /**
     * 构造函数
     *
     * @param value 类型的值
     */
    OdnResType(String value) {
        this.value = value;
    }

    /**
     * 获取类型的字符串。
     *
     * @return 类型的字符串
     */
    @Override
    public String toString() {
        return this.value;
    }

    public String getValue() {
        return value;
    }
}
