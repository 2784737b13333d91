/*
 * Declares nine integer code constants and no behaviour, each implicitly public, static and final.
 */
package com.huawei.network.consts.cmdcode;

public interface IPCBBLLDPCmdCode {
    int EML_CMD_DEV_DELETE_REFRESH_LLDP = 115357530;
    int EML_IPLINK_CMD_QUERY_DEV_PTNLINK = 8586163;
    /**
     * The seven EML_LLDP_ codes fill the block 50399 to 50405 with no gaps or repeats.
     */
    int EML_LLDP_CMD_GLOBAL_CONFIG = 50399;
    int EML_LLDP_CMD_GLOBAL_QUERY = 50401;
    int EML_LLDP_CMD_IP_QUERY = 50403;
    int EML_LLDP_CMD_PORT_CONFIG = 50400;
    int EML_LLDP_CMD_PORT_QUERY = 50402;
    int EML_LLDP_L2VIEW_SYNC_LLDP_LINK = 50405;
    int EML_LLDP_NOTIFY_L2VIEW_REFRESH = 50404;
}
