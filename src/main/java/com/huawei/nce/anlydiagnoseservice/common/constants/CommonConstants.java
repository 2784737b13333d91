package com.huawei.nce.anlydiagnoseservice.common.constants;

/**
 * common constants
 *
 */
public final class CommonConstants {
    /**
     * frontend operation incident source
     */
    public static final String OPERATION_SOURCE = "incident.operation.source";

    /**
     * db name
     */
    public static final String DB_NAME = "anlydiagnoseservicedb";

    /**
     * Topo Interface name regex for compatible to integrated
     */
    public static final String TOPO_INT_NAME_REGEX =
            "(机框[0-9]\\-[0-9]\\(|接口名称=|端口名称=|物理实体名称=|监控接口名=|If Name=|PortName=|PhysicalName=)([0-9GF]{1}[a-zA-Z0-9\\-|/]+|Eth-Trunk[0-9]{1,3})";

    /**
     * PTN Interface name regex
     */
    public static final String PTN_INT_NAME_REGEX = "[0-9]{1,2}-[0-9A-Z]{1,10}-[0-9]{1,3}\\(.*\\)";

    /**
     * hashkey invName Regex
     */
    public static final String HASHKEY_INT_NAME_REGEX =
            "(接口名称=|端口名称=|物理实体名称=|If Name=|PortName=|PhysicalName=)([a-zA-Z0-9\\-|/.]+)";

    /**
     * RETRY_MIN_GAP is a long while the other two retry values are ints.
     */
    public static final long RETRY_MIN_GAP = 5000L;
    public static final int RETRY_MAX_TIME = 300000;
    /**
     * Written as 60 * 1000, which is 60000.
     */
    public static final int RETRY_MAX_RETRY_GAP = 60 * 1000;

    /**
     * Private so this holder of constants is never instantiated.
     */
    private CommonConstants() {

    }
}
