package com.huawei.nce.tools.networkdataingestionservice.constant;

/**
 * Description: EnumConnectionStatus<br>
 *
 */
public enum EnumConnectionStatus {
    /**
     * connection not yet tested
     */
    UNTESTED,
    /**
     * Declaration order is UNTESTED, CONNECTED, UNCONNECTED, and ordinal() follows it.
     */
    CONNECTED,
    UNCONNECTED
}
