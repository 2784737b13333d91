/*
 * Defines the int command codes named for VRF management, batch VRF and route-target queries, VPN
 * groups, SAP change reports, physical inventory, traffic statistics and virtual-cluster changes.
 * The interface has no methods, and its compile-time constants are copied into each class that
 * uses them.
 */
package com.huawei.network.consts.cmdcode;

public interface IPCBBVPNVrfCmdCode {
    /*
     * VRF管理
     */
    //增加VRF
    public static final int EML_VRF_CMD_VRF_ADD = 0xCA91;
    //删除VRF
    public static final int EML_VRF_CMD_VRF_DEL = 0xCA92;
    //修改VRF
    public static final int EML_VRF_CMD_VRF_SET = 0xCA93;
    // 根据作名查询VRF配置
    public static final int EML_VRF_CMD_VRF_GET = 0xCA94;
    // 获得VRF
    public static final int EML_VRF_CMD_VRF_QUERY = 0xCA95;
    /**
     * The VRF codes from 0xCA91 through 0xCAA1 are consecutive, 17 values (0x10 + 1). The
     * uncommented names from here keep that sequence.
     */
    public static final int EML_VRF_CMD_VRF_SINGLE_VERIFY = 0xCA96;
    public static final int EML_VRF_CMD_GET_USED_BINDIF = 0xCA97;
    public static final int EML_VRF_CMD_EXIF_VRF_BATCH_VERIFY = 0xCA98;
    public static final int EML_VRF_CMD_EXIF_VRF_BATCH_SET = 0xCA99;
    public static final int EML_VRF_CMD_EXIF_DEVLIST_VRF_STATUS_GET = 0xCA9A;
    public static final int EML_VRF_CMD_EXIF_DEVLIST_VRF_ALL_GET = 0xCA9B;
    // 查询某个设备的Vrf列表
    public static final int EML_VRF_CMD_EXIF_DEV_VRF_ALL_QUERY = 0xCA9C;
    public static final int EML_VRF_CMD_EXIF_DEVLIST_VRF_BATCH_GET = 0xCA9D;
    public static final int EML_VRF_CMD_EXIF_RT_BATCH_GET = 0xCA9E;
    public static final int EML_VRF_CMD_EXIF_COMPONENT_BATCH_GET = 0xCA9F;
    // 通过设备的FDN获取设备上VRF列表，供VPN组查询WS上VRF用
    public static final int EML_VRF_CMD_EXIF_VRF_STATUS_GET_FROMDEV = 0xCAA0;
    // 查询端到端隧道状况
    public static final int EML_VRF_CMD_EXIF_QUERY_TUNNEL = 0xCAA1;

    // 以下为网管版本VPN GROUP命令原语码
    public static final int EML_VPNGROUP_CMD_ADD = 0x83009C;
    public static final int EML_VPNGROUP_CMD_MODIFY = 0x83009D;
    public static final int EML_VPNGROUP_CMD_DEL = 0x83009E;
    /**
     * The SAP report codes use a QCmd/Cmd naming style but share the 0x0083xxxx range with the VPN
     * group codes above. Codes 0x00830102 to 0x00830106 are consecutive, while the IPv6 and
     * running-status reports sit apart at 0x00830126 and 0x00830161.
     */
    public static final int QCmd_CreateSAPRpt =0x00830102;
    public static final int QCmd_ModifySAPRpt =0x00830103;
    public static final int QCmd_DeletesSAPRpt =0x00830104;
    public static final int QCmd_DeleteQosRpt =0x00830105;
    public static final int QCmd_SapStatusChgRpt =0x00830106;
    public static final int QCmd_SapIPV6StatusChgRpt=0x00830126;
    public static final int Cmd_SapRunningStatusChgRpt=0x00830161;
    public static final int EML_L3VPN_CMD_GET_PHYINV_DATA =0x00830286;
    public static final int EML_L3VPN_CMD_GET_PHYINV_PROGRESS =0x0083028A;
    
    /**
     * Reset (0x00830251) is listed before get (0x0083024F) but has the higher value, two apart.
     */
    public static final int EML_VRF_CMD_RESET_TRAFFSTATIS = 0x00830251;
    public static final int EML_VRF_CMD_GET_TRAFFSTATIS = 0x0083024F;

    // 以下为虚拟集群相关命令码(begin)
    /**
     * 专线虚拟集群修改命令
     */
    public static final int EML_VRF_CMD_MODIFY_VIRTUALCLUSTER = 0x008303AC;

    // 以下为虚拟集群相关命令码(end)
}
