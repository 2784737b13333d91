/*
 * Names network element properties by their wire strings; the four Qx entries carry a "Qx." prefix
 * matching the JsonProperty names on NetworkNeInfo, while the rest equal its plain field names.
 */
package com.huawei.nce.collector.common.nedata.model;

public enum EnumNetworkNeProperties {

    RES_ID("resId"),
    IP_ADDRESS("ipAddress"),
    DETAIL_DEV_TYPE_NAME("detailDevTypeName"),
    VERSION("version"),
    NAME("name"),
    NATIVE_ID("nativeId"),
    QX_PHYSICAL_ID("Qx.physicalId"),
    QX_PHYSICAL_ID_STR("Qx.strPhyNeId"),
    QX_IS_GATEWAY("Qx.isGateway"),
    QX_PORT("Qx.port");

    private String value;

    EnumNetworkNeProperties(String enumValue) {
        this.value = enumValue;
    }

    public String getValue() {
        return value;
    }
}
