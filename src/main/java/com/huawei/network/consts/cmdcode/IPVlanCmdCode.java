/*
 * Holds the int operation codes for the IPVlan module. They cover VLAN statistics, VLAN and
 * member-port edits, port VLAN settings, stacking and mapping, VLAN performance notices,
 * multicast, port and SAP interface commands, and inventory VLAN queries. The values come from
 * several unrelated ranges, from 0x4D2 up to 0x0153158D, and their order does not follow the
 * groups. The fields are implicitly public static final and are inlined into using classes at
 * compile time.
 */
package com.huawei.network.consts.cmdcode;

/**
 * 模块(ID.EML_MODULE.IPVlan)的操作码全局静态常量
 */
public interface IPVlanCmdCode
{
    /**
     * EML层Vlan命令码
     */
    /**
     * 设备修改通知
     */
    int NE_VLAN_CMD_DEV_CHG_NTFY = 0x0000BFE9;

    /**
     * The statistics codes are declared out of value order: 0x0000BFDD here, then 0x0000BFDA and
     * 0x0000BFDB.
     */
    int EML_VLAN_CMD_MODIFY_STATISTIC = 0x0000BFDD;

    int EML_VLAN_CMD_GET_VLAN_STATISTIC = 0x0000BFDA;

    int EML_VLAN_CMD_DEL_DATA_SOURCE = 0x0000BFDB;

    /**
     * Vlan相关命令
     */
    int EML_VLAN_CMD_GET_VLAN_LIST = 0x0000BFC2;

    /**
     * VLAN list, detail, set, add and delete use 0x0000BFC2 to 0x0000BFC6, and the member-port,
     * port, stacking and mapping codes continue that run without gaps to 0x0000BFD8.
     */
    int EML_VLAN_CMD_GET_VLAN_DETAIL = 0x0000BFC3;

    int EML_VLAN_CMD_SET_VLAN = 0x0000BFC4;

    int EML_VLAN_CMD_ADD_VLAN = 0x0000BFC5;

    int EML_VLAN_CMD_DEL_VLAN = 0x0000BFC6;

    int EML_VLAN_CMD_ADD_MEMBPORT = 0x0000BFC7;

    int EML_VLAN_CMD_SET_MEMBPORT = 0x0000BFC8;

    int EML_VLAN_CMD_DEL_MEMBPORT = 0x0000BFC9;

    int EML_VLAN_CMD_GET_PORT_VLAN_LIST = 0x0000BFCA;

    int EML_VLAN_CMD_GET_PORT_VLAN_DETAIL = 0x0000BFCB;

    int EML_VLAN_CMD_SET_PORT_VLAN = 0x0000BFCC;

    int EML_VLAN_CMD_SET_PORT_TRANSMIT = 0x0000BFCD;

    /**
     * The NE_-prefixed codes share the same consecutive 0x0000BFxx run as the EML_ ones around
     * them.
     */
    int NE_VLAN_CMD_GET_DEV_PORT = 0x0000BFCE;

    int NE_VLAN_CMD_GET_STACKING = 0x0000BFCF;

    int NE_VLAN_CMD_SET_STACKING = 0x0000BFD0;

    int NE_VLAN_CMD_GET_MAPPING = 0x0000BFD1;

    int NE_VLAN_CMD_SET_MAPPING = 0x0000BFD2;

    /**
     * Stacking and mapping adds and deletes alternate: 0x0000BFD3 and 0x0000BFD5 for stacking,
     * 0x0000BFD4 and 0x0000BFD6 for mapping.
     */
    int NE_VLAN_CMD_ADD_STACKING = 0x0000BFD3;

    int NE_VLAN_CMD_ADD_MAPPING = 0x0000BFD4;

    int NE_VLAN_CMD_DEL_STACKING = 0x0000BFD5;

    int NE_VLAN_CMD_DEL_MAPPING = 0x0000BFD6;

    int EML_VLAN_CMD_GET_VLAN = 0x0000BFD7;
    
    int EML_VLAN_CMD_GET_PORT = 0x0000BFD8;
    
    /**
     *  VLAN性能通知命令码
     */
    int NE_VLAN_CMD_PERF_ADD_VLAN_NTFY = 0x0000B93F;

    /**
     * One above the add notice 0x0000B93F.
     */
    int NE_VLAN_CMD_PERF_DEL_VLAN_NTFY = 0x0000B940;
    
    /**
     * EML-VLAN新增命令
     */
    // VLAN查询
    int EML_VLAN_CMD_VLAN_QUERY_SUB_FOR_SUPER         = 0x801209;
    
  //多播
    int EML_MULTICAST_CMD_ASYN_INIT                   = 0x801272;
    /**
     * The multicast codes 0x801272 to 0x801277 are consecutive; omitting leading zeros does not
     * change the int value, so 0x801272 equals 0x00801272.
     */
    int EML_MULTICAST_CMD_POLL                        = 0x801273;
    int EML_MULTICAST_CMD_CFG_MULTICASTVLAN           = 0x801274;
    int EML_MULTICAST_CMD_CFG_STATICMULTICAST         = 0x801275;
    int EML_MULTICAST_CMD_QUERY_MULTICASTVLAN         = 0x801276;
    int EML_MULTICAST_CMD_QUERY_STATICMULTICAST       = 0x801277;
    
    //V2接口增加。
    int EML_OPEN_STACK_NE_BY_CLIENT                   = 0x80121C;
    
    /************************** port **************************/
    /**
     * NE_INTERFACE_CMD_MODIFY_PORT_NESERV_RPT
     */
    int NE_INTERFACE_CMD_MODIFY_PORT_NESERV_RPT = 0x05009121;
    
    /**
     * 删除SAP
     */
    int NE_INTERFACE_CMD_DEL_SAP = 0x05009123;
    
    /**
     * 修改SAP
     */
    int NE_INTERFACE_CMD_MOD_SAP = 0x05009124;
    
    /**
     * DEF_NESERVICE_INTERFACE_CMD_MODFORL3VPN_CTP L3VPN修改CTP接口
     */
    int DEF_NESERVICE_INTERFACE_CMD_MODFORL3VPN_CTP = 0xBE293;
    
    /**
     * NE_INTERFACE_CMD_GET_SAPStatusINFO_FROMDEV 从设备查询sap状态信息
     */
    int NE_INTERFACE_CMD_GET_SAPStatusINFO_FROMDEV = 0x0153158D;
    
    /**
     * 查询端口数量
     */
    int Q_NE_VLAN_CMD_QRY_PORTNUMBER = 0x4D2;
    
    /**
     * NE_INTERFACE_CMD_GET_IFINFO
     */
    int NE_INTERFACE_CMD_GET_IFINFO = 0x00A98AC7;
    
    /**
     * EML_VLAN_CMD_INVENTORY_GET_VLAN_LIST 库存VLAN查询
     */
    int EML_VLAN_CMD_INVENTORY_GET_VLAN_LIST = 0x00B01228;
    
    /**
     * EML_VLAN_CMD_INVENTORY_IMPORT_GOBAL_VLAN 导库存全局VLAN
     */
    int EML_VLAN_CMD_INVENTORY_IMPORT_GOBAL_VLAN =  0x00B01229;
}
