package com.huawei.nce.pm.auto.resource;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义资源相关常量类
 */
public final class ResInfoConst {
    /**
     * 物流网元 resource type id
     */
    public static final String NE_RES_TYPE_ID = "1010";

    /**
     * 接入网网元 resource type id
     */
    public static final String ACCESS_NE_RES_TYPE_ID = "8001";

    /**
     * 接入网端口 resource type id
     */
    public static final String ETH_RES_TYPE_ID = "8003";

    /**
     * 接入网端口 ResourceTypeId
     */
    public static final String UNI_RES_TYPE_ID = "8004";

    /**
     * 接入网CP resource type id
     */
    public static final String CP_RES_TYPE_ID = "8002";

    /**
     * 接入网VLAN resource type id
     */
    public static final String VLAN_RES_TYPE_ID = "8006";

    /**
     * 4K摄像头 ResourceTypeId
     */
    public static final String K4_RES_TYPE_ID = "11013";

    /**
     * ONU ResourceTypeId
     */
    public static final String ONU_RES_TYPE_ID = "8017";

    /**
     * 物流网元导入的监控对象中的废弃属性 sysName
     */
    public static final String NE_DEV_ID_NUM = "1004";

    /**
     * 接入网网元导入的监控对象中的废弃属性 sysName
     */
    public static final String ACCESS_NE_DEV_ID_NUM = "1004";

    /**
     * 接入网Port / ETH 导入的监控对象中的废弃属性 sysName
     */
    public static final String ETHERNETPORT_DEV_ID_NUM = "1007";

    /**
     * 接入网Port / UNI 导入的监控对象中的废弃属性 sysName
     */
    public static final String PONUNI_DEV_ID_NUM = "1020";

    /**
     * 接入网CP 导入的监控对象中的废弃属性 sysName
     */
    public static final String CP_DEV_ID_NUM = "1009";

    /**
     * 接入网VLAN 导入的监控对象中的废弃属性 sysName
     */
    public static final String VLAN_DEV_ID_NUM = "1006";

    /**
     * 4K-Interface 实例导入的监控对象中的废弃属性 sysName
     */
    public static final String K4_DEV_ID_NUM = "1016";

    /**
     * ONU 导入的监控对象中的废弃属性 sysName
     */
    public static final String ONU_DEV_ID_NUM = "1011";

    /**
     * 网元监控实例索引域 id
     */
    public static final List<String> NE_INDICATOR_PATH_ID =
            Collections.unmodifiableList(Arrays.asList("80010", "80011", "80013"));

    /**
     * Maps device property names to numeric field ids. The keys manufacturer, productName and
     * trueProductVersion are also the prop keys the telemetry match reads.
     */
    private static final Map<String, String> TEMP_DEV_MAP = new HashMap<>();

    static {
        // "1004" is also the value of NE_DEV_ID_NUM and ACCESS_NE_DEV_ID_NUM, and of the NE and
        // ACCESS_NE devPropertyNum.
        TEMP_DEV_MAP.put("uuid", "1004");
        TEMP_DEV_MAP.put("ipAddress", "1012");
        TEMP_DEV_MAP.put("manufacturer", "1015");
        TEMP_DEV_MAP.put("productName", "1017");
        TEMP_DEV_MAP.put("productVersion", "1019");
        TEMP_DEV_MAP.put("typeId", "1027");
        TEMP_DEV_MAP.put("ne_Role", "1030");
        TEMP_DEV_MAP.put("neUuid", "1902");
        TEMP_DEV_MAP.put("trueProductVersion", "1264");
    }

    private ResInfoConst() {
    }

    /**
     * 获取设备信息字段
     *
     * @return 不可修改的设备信息map
     */
    public static Map<String, String> getDevInfoFieldsMap() {
        // Each call wraps the same static map in a read-only view. Callers cannot modify it, but
        // all of them see the same entries.
        return Collections.unmodifiableMap(TEMP_DEV_MAP);
    }
}
