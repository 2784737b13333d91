/*
 * Collects unrelated int command codes that identify query, configuration and event operations. As
 * interface constants they are compile-time values, so callers inline them and must be recompiled
 * after any value changes. Related codes mostly occupy consecutive values, so a name's neighbours
 * can be found by number.
 */
package com.huawei.network.consts.cmdcode;

public interface CmdCode {
    int NBI_CMD_GetSDHSrvSNCID = 4193794;

    int EXPAND_GET_BACKUP_NE_INFO = 2817041;
    int EXPAND_DEL_BACKUP_HOP = 2817042;

    /**
     * Name-to-FDN and FDN-to-name lookups run contiguously from 11536856 to 11536865.
     */
    int QCMD_QRY_PWSWFDN_BYNAME = 11536856;
    int QCMD_QRY_PWSWNAME_BYFDN = 11536857;
    int QCMD_QRY_PWE3TRL_BYNAME = 11536858;
    int QCMD_QRY_VPLSTRL_BYNAME = 11536859;
    int QCMD_QRY_TNP_BYNAME = 11536860;
    int QCMD_QRY_TNPBASE = 11536861;
    int QCMD_QRY_VSIFDN_BYNAME = 11536862;
    int QCMD_QRY_VSINAME_BYFDN = 11536863;
    int QCMD_QRY_L3VPNFDN_BYNAME = 11536864;
    int QCMD_QRY_L3VPNNAME_BYFDN = 11536865;

    int QCMD_QRY_AGGNAME_BYFDN = 11536907;
    int QCMD_QRY_NATIVEETHFDN_BYNAME = 11536913;
    int QCMD_QRY_AGGFDN_BYNAME = 11536914;
    int QCMD_QRY_NATIVEETHNAME_BYFDN = 11536915;

    int QCMD_DHCP_RELAY_QUERY_FROM_NBI = 11536998;
    int QCMD_DHCP_RELAY_CONF_BY_NBI = 11536999;
    int CMD_QUERY_NSADJUST_DYNAMIC_TUNNELS = 2794376;

    /**
     * This interface assigns no code to 11537413, which lies between these two.
     */
    int QCMD_GET_CPTYPE = 11537412;

    int QCMD_GETNETYPEINFO = 11537414;


    int SEND_CONFIG_VSI_COPY = 2794761;
    int SEND_CONFIG_VSI_COPY_NOTIFY = 2794762;
    int TECMDCODE_VPLS_CHECK_VSI = 2794765;

    int TECMDCODE_ETREE_DELETE_BC = 2794822;
    int TECMDCODE_ETREE_DELETE_DIS_BC = 2794823;

    int QCMD_SetDhcpSnooping = 11538009;
    int QCMD_GetDhcpSnooping = 11538010;
    int QCMD_SetIfDhcpSnooping = 11538011;
    int QCMD_GetIfDhcpSnooping = 11538012;

    /**
     * Values 11545651 to 11545663 form one unbroken run: filter create, modify, delete and
     * queries, then statistic config, then tunnel route.
     */
    int QCMD_CreateIPRDFilter = 11545651;
    int QCMD_ModifyIPRDFilter = 11545652;
    int QCMD_DeleteIPRDFilter = 11545653;
    int QCMD_QueryIPRDFilterByNE = 11545654;
    int QCMD_QueryIPRDFilter = 11545655;
    int QCMD_CreateSooExtCommunityFilter = 11545656;
    int QCMD_ModifySooExtCommunityFilter = 11545657;
    int QCMD_DeleteSooExtCommunityFilter = 11545658;
    int QCMD_QrySooExtCommunityFilterByNE = 11545659;
    int QCMD_QrySooExtCommunityFilter = 11545660;
    int QCMD_GetInterfaceStatisticCfg = 11545661;
    int QCMD_SetInterfaceStatisticCfg = 11545662;

    int QCMD_TUNNEL_UNISIGHT_GET_TUNNEL_ROUTE = 11545663;


    /**
     * The command code and its matching event code differ by one.
     */
    int QCMD_DevSyncFeature = 11545687;
    int QEVENT_DevSyncFeature = 11545688;


    int QCMD_GET_PORT_FDN_BY_RESOURCE = 11545859;



}
