/*
 * Declares int command codes for FTP and Telnet parameters and for SNMP and Telnet templates as
 * implicitly public static final interface constants. Values fall in three ranges: 0xBAxx and
 * 0xBBxx, 0x8012xx, and 0xB004xx.
 */
package com.huawei.network.consts.cmdcode;

/**
 * 跨网元工具命令码
 * 
 */
public interface IPCrossNeUtilCmdCode {

    /**
     * The four relation and abnormal-list codes are 0xBA86, 0xBA88, 0xBA89 and 0xBA8B, so 0xBA87
     * and 0xBA8A are not among them.
     */
    static final int DMF_RES_CMD_QUERY_RELATION = 0xBA86;

    static final int DMF_RES_CMD_QUERY_ABNORMAL_LST = 0xBA88;

    static final int DMF_RES_CMD_DEL_ABNORMAL = 0xBA89;

    static final int DMF_RES_CMD_QUERY_SUB_RES = 0xBA8B;

    /*      命令码值                     描述                          */
    static final int DMF_CMD_RES_SET_NSM_FTPPARA = 0xBABA;/*  设置FTP参数文件TL1        NE 20-51.3              */
    /**
     * The FTP codes 0xBABA and 0xBABB are adjacent, while the two network-wide change codes jump
     * to 0xBAC4 and 0xBAC5.
     */
    static final int DMF_CMD_RES_GET_FTPPARA = 0xBABB;/*  查询FTP参数文件TL1        NE 20-51.3              */
    static final int DMF_CMD_RES_NM_FTP_CHANGED = 0xBAC4;/*  配置所有网元FTP参数为 NC 20-51.3                */
    static final int DMF_CMD_RES_TELNET_STELNET_CHANGED = 0xBAC5;/*  配置所有网元TELNET和    NC 20-51.3              */

    /**
     * SNMP配置模板命令号
     * */
    static final int DMF_CMD_RES_ADD_SNMPEX_TMPL = 0x801291;/*  增加SNMP配置模板   */
    /**
     * Add, modify, delete and query step by one from 0x801291, matching the order of the 0xB004B5
     * to 0xB004B8 set below.
     */
    static final int DMF_CMD_RES_MODIFY_SNMPEX_TMPL = 0x801292;/*  修改SNMP配置模板   */
    static final int DMF_CMD_RES_DEL_SNMPEX_TMPL = 0x801293;/*  删除SNMP配置模板   */
    static final int DMF_CMD_RES_GET_SNMPEX_TMPL = 0x801294;/*  查询SNMP配置模板   */
    static final int DMF_CMD_RES_GET_IPDEVINDEX = 0x801295;/*  查询IP设备索引        */

    /* 查询telnet参数模板命令 */
    static final int DMF_CMD_RES_GET_TELENT_PARATMPL = 0xBB07;/*  查询Telnet参数模板         */
    /* 删除telnet参数模板命令 */
    static final int DMF_CMD_RES_DEL_TELENTTMPL = 0xBB06;/*  删除Telnet参数模板             */
    /* 修改telnet参数模板命令 */
    static final int DMF_CMD_RES_MODIFY_TELENT_TMPL = 0xBB05;/*  修改Telnet参数模板         */
    /* 增加telnet参数模板命令 */
    static final int DMF_CMD_RES_ADD_TELENT_TMPL = 0xBB04;/*  增加Telnet参数模板        */

    /* 创建SNMP配置策略 */
    static final int DMF_CMD_RES_CREATE_SNMP_TEMPLATE = 0xB004B5;/* 创建SNMP配置模板         */
    /* 修改SNMP配置策略 */
    static final int DMF_CMD_RES_MODIFY_SNMP_TEMPLATE = 0xB004B6;/*  修改SNMP配置模板        */
    /* 删除SNMP配置策略 */
    static final int DMF_CMD_RES_DELETE_SNMP_TEMPLATE = 0xB004B7; /*  删除SNMP配置模板        */
    /* 查询SNMP配置策略 */
    static final int DMF_CMD_RES_QUERY_SNMP_TEMPLATE = 0xB004B8;/*  查询SNMP配置模板        */

    static final int DMF_CMD_RES_SET_TELENT_PARATMPL = 0xB004FD; /*    设置Telnet参数模板      */
    /**
     * 0xB004FE and 0xBB07 above carry the same query description but differ in value, so callers
     * pick one by name.
     */
    static final int DMF_CMD_GET_TELENT_PARATMPL = 0xB004FE; /*    查询Telnet参数模板       */

}
