/*
 * Defines command codes for the BRAS module as int constants. As interface fields they are
 * implicitly public, static and final, and as compile-time constants their values are copied into
 * every class that reads them, so changing one means rebuilding those classes. The first block
 * runs from the base marker 0xBE01 to the end marker 0xBE80, and every other code in that block
 * lies strictly between the two; no constant here takes 0xBE71 to 0xBE7F. A second block, after
 * the DMS comment, uses values in the 0x81xxxx range and is not declared in ascending order. Every
 * value in the interface is distinct.
 */
package com.huawei.network.consts.cmdcode;

/**
 * BRAS模块命令码定义
 * 
 */

public interface IPBrasCmdCode
{
    /** 命令码开始 **/
    int EML_BRAS_CMD_CODE_BASE = 0xBE01;
    
    /** 离线刷新 **/
    int EML_BRAS_CMD_REFRESH = 0xBE02;
    
    /** 在线用户查询 **/
    int EML_BRAS_CMD_QUERY = 0xBE03;
    
    /** 查询认证服务器配置 **/
    int EML_BRAS_CMD_SEARCH_AUTH = 0xBE04;
    
    /** 添加认证服务器配置 **/
    int EML_BRAS_CMD_ADD_AUTH = 0xBE05;
    
    /** 修改认证服务器配置 **/
    int EML_BRAS_CMD_SET_AUTH = 0xBE06;
    
    /** 删除认证服务器配置 **/
    int EML_BRAS_CMD_DEL_AUTH = 0xBE07;
    
    /** 查询计费服务器配置 **/
    int EML_BRAS_CMD_SEARCH_ACCT = 0xBE08;
    
    /** 添加计费服务器配置 **/
    int EML_BRAS_CMD_ADD_ACCT = 0xBE09;
    
    /** 修改计费服务器配置 **/
    int EML_BRAS_CMD_SET_ACCT = 0xBE0A;
    
    /** 删除计费服务器配置 **/
    int EML_BRAS_CMD_DEL_ACCT = 0xBE0B;
    
    /** 查询授权服务器配置 **/
    int EML_BRAS_CMD_SEARCH_AUTHOR = 0xBE0C;
    
    /** 添加授权服务器配置 **/
    int EML_BRAS_CMD_ADD_AUTHOR = 0xBE0D;
    
    /** 修改授权服务器配置 **/
    int EML_BRAS_CMD_SET_AUTHOR = 0xBE0E;
    
    /** 删除授权服务器配置 **/
    int EML_BRAS_CMD_DEL_AUTHOR = 0xBE0F;
    
    /** 查询认证记录服务器配置 **/
    int EML_BRAS_CMD_SEARCH_RECORD = 0xBE10;
    
    /** 添加认证记录服务器配置 **/
    int EML_BRAS_CMD_ADD_RECORD = 0xBE11;
    
    /** 修改认证记录服务器配置 **/
    int EML_BRAS_CMD_SET_RECORD = 0xBE12;
    
    /** 删除认证记录服务器配置 **/
    int EML_BRAS_CMD_DEL_RECORD = 0xBE13;
    
    /** 查询cops客户端组 */
    int EML_BRAS_CMD_SEARCH_COPSGROUP = 0xBE14;
    
    /** 添加cops客户端组 */
    int EML_BRAS_CMD_ADD_COPSGROUP = 0xBE15;
    
    /** 修改cops客户端组 */
    int EML_BRAS_CMD_SET_COPSGROUP = 0xBE16;
    
    /** 删除cops客户端组 */
    int EML_BRAS_CMD_DEL_COPSGROUP = 0xBE17;
    
    /** 查询TACACS服务器组 */
    int EML_BRAS_CMD_SEARCH_TACACSGROUP = 0xBE18;
    
    /** 添加TACACS服务器组 */
    int EML_BRAS_CMD_ADD_TACACSGROUP = 0xBE19;
    
    /** 修改TACACS服务器组 */
    int EML_BRAS_CMD_SET_TACACSGROUP = 0xBE1A;
    
    /** 删除TACACS服务器组 */
    int EML_BRAS_CMD_DEL_TACACSGROUP = 0xBE1B;
    
    /** 查询RADIUS服务器组 */
    int EML_BRAS_CMD_SEARCH_RADIUSGROUP = 0xBE1C;
    
    /** 添加RADIUS服务器组 */
    int EML_BRAS_CMD_ADD_RADIUSGROUP = 0xBE1D;
    
    /** 修改RADIUS服务器组 */
    int EML_BRAS_CMD_SET_RADIUSGROUP = 0xBE1E;
    
    /** 删除RADIUS服务器组 */
    int EML_BRAS_CMD_DEL_RADIUSGROUP = 0xBE1F;
    
    /** 接入域端口查询命令 */
    int EML_BRAS_CMD_SEARCH_ACCESS = 0xBE20;
    
    /** 端口用户剪切命令 */
    int EML_BRAS_CMD_CUT_ACCESS = 0xBE21;
    
    /** IP相关的名字查询 **/
    int EML_BRAS_CMD_SEARCH_IFSERVICE = 0xBE22;
    
    /** IP相关的名字修改 **/
    int EML_BRAS_CMD_SET_IFSERVICE = 0xBE23;
    
    /** IP相关的名字增加 **/
    int EML_BRAS_CMD_ADD_IFSERVICE = 0xBE24;
    
    /** IP相关的名字删除 **/
    int EML_BRAS_CMD_DEL_IFSERVICE = 0xBE25;
    
    /** IP地址组MODIFY **/
    int EML_BRAS_CMD_SEARCH_USERSTATIC = 0xBE26;
    
    /** IP地址组MODIFY **/
    int EML_BRAS_CMD_ADD_USERSTATIC = 0xBE27;
    
    /** IP地址组MODIFY **/
    int EML_BRAS_CMD_DEL_USERSTATIC = 0xBE28;
    
    /** 静态用户_MODIFY **/
    int EML_BRAS_CMD_SEARCH_USERDEV = 0xBE29;
    
    /** 静态用户_MODIFY **/
    int EML_BRAS_CMD_ADD_USERDEV = 0xBE2A;
    
    /** 静态用户_MODIFY **/
    int EML_BRAS_CMD_DEL_USERDEV = 0xBE2B;
    
    /** 静态用户_MODIFY **/
    int EML_BRAS_CMD_SEARCH_USERVLAN = 0xBE2C;
    
    /** 静态用户_MODIFY **/
    int EML_BRAS_CMD_SET_USERVLAN = 0xBE2D;
    
    /** 静态用户_MODIFY **/
    int EML_BRAS_CMD_ADD_USERVLAN = 0xBE2E;
    
    /** 静态用户_MODIFY **/
    int EML_BRAS_CMD_DEL_USERVLAN = 0xBE2F;
    
    /** 静态用户_MODIFY **/
    int EML_BRAS_CMD_SEARCH_DOMAINUSER = 0xBE30;
    
    /** 静态用户_MODIFY **/
    int EML_BRAS_CMD_ADD_DOMAINUSER = 0xBE31;
    
    /** 静态用户_MODIFY **/
    int EML_BRAS_CMD_SET_DOMAINUSER = 0xBE32;
    
    /** 静态用户_MODIFY **/
    int EML_BRAS_CMD_SEARCH_DOMAINDEV = 0xBE33;
    
    /** 静态用户_MODIFY **/
    int EML_BRAS_CMD_ADD_DOMAINDEV = 0xBE34;
    
    /** 静态用户_MODIFY **/
    int EML_BRAS_CMD_SET_DOMAINDEV = 0xBE35;
    
    /** 静态用户_MODIFY **/
    int EML_BRAS_CMD_DEL_DOMAIN = 0xBE36;
    
    /** 拨号模板表 **/
    int EML_BRAS_CMD_SEARCH_PPP = 0xBE37;
    
    /** 拨号模板表 **/
    int EML_BRAS_CMD_SET_PPP = 0xBE38;
    
    /** 拨号模板表 **/
    int EML_BRAS_CMD_DEL_PPP = 0xBE39;
    
    /** 全局配置 **/
    int EML_BRAS_CMD_SEARCH_GLOBAL = 0xBE3A;
    
    /** 全局配置 **/
    int EML_BRAS_CMD_SET_GLOBAL = 0xBE3B;
    
    /** IP地址池 **/
    int EML_BRAS_CMD_SEARCH_IPPOOL = 0xBE3C;
    
    /** IP地址池 **/
    int EML_BRAS_CMD_ADD_IPPOOL = 0xBE3D;
    
    /** IP地址池 **/
    int EML_BRAS_CMD_SET_IPPOOL = 0xBE3E;
    
    /** IP地址池 **/
    int EML_BRAS_CMD_DEL_IPPOOL = 0xBE3F;
    
    /** IP地址池网段 **/
    int EML_BRAS_CMD_SEARCH_IPSECTION = 0xBE40;
    
    /** IP地址池网段 **/
    int EML_BRAS_CMD_ADD_IPSECTION = 0xBE41;
    
    /** IP地址池网段 **/
    int EML_BRAS_CMD_SET_IPSECTION = 0xBE42;
    
    /** IP地址池网段 **/
    int EML_BRAS_CMD_DEL_IPSECTION = 0xBE43;
    
    /** IP地址池网段状态 **/
    int EML_BRAS_CMD_SEARCH_IPSTATUS = 0xBE44;
    
    /** IP地址池网段状态 **/
    int EML_BRAS_CMD_SET_IPSTATUS = 0xBE45;
    
    /** IP地址池网段状态 **/
    int EML_BRAS_CMD_DEL_IPSTATUS = 0xBE46;
    
    /** IP地址池组名 **/
    int EML_BRAS_CMD_SEARCH_DHCPGROUP = 0xBE47;
    
    /** IP地址池组名 **/
    int EML_BRAS_CMD_ADD_DHCPGROUP = 0xBE48;
    
    /** IP地址池组名 **/
    int EML_BRAS_CMD_SET_DHCPGROUP = 0xBE49;
    
    /** IP地址池组名 **/
    int EML_BRAS_CMD_DEL_DHCPGROUP = 0xBE4A;
    
    /** 用户组 */
    int EML_BRAS_CMD_SEARCH_USERGROUP = 0xBE4B;
    
    /** 用户组 */
    int EML_BRAS_CMD_ADD_USERGROUP = 0xBE4C;
    
    /** 用户组 */
    int EML_BRAS_CMD_DEL_USERGROUP = 0xBE4D;
    
    /** GRE组 */
    int EML_BRAS_CMD_SEARCH_GREGROUP = 0xBE4E;
    
    /** portal服务器组 **/
    int EML_BRAS_CMD_SEARCH_PORTAL = 0xBE4F;
    
    /** portal服务器组 **/
    int EML_BRAS_CMD_SET_PORTAL = 0xBE50;
    
    /** portal服务器组 **/
    int EML_BRAS_CMD_DEL_PORTAL = 0xBE51;
    
    /** 查询码表 */
    int EML_BRAS_CMD_QUERY_ACCESS = 0xBE52;
    
    /** 查询虚拟路由实例 */
    int EML_BRAS_CMD_SEARCH_VPNINSTANCE = 0xBE53;
    
    /** bc542 */
    int EML_BRAS_CMD_SEND_BC_MESSAGE = 0xBE54;
    
    /** 0XFF00与刷新协同 */
    int EML_BRAS_CMD_SEND_INFO_OF_REFRESH = 0xBE55;
    
    /** L2TP组 */
    int EML_BRAS_CMD_SEARCH_L2TPGROUP = 0xBE56;
    
    /* 设备的端口名接口 */
    int EML_BRAS_CMD_SEARCH_INTERFACE = 0xBE57;
    
    /** 域绑定地址池 */
    int EML_BRAS_CMD_BIND_IPPOOL_BY_DOMAIN = 0xBE58;
    
    /** 查询设备版本 **/
    int EML_BRAS_CMD_QUERY_DEVICE_VERSION = 0xBE59;
    
    /** inter组 **/
    int EML_BRAS_CMD_SEARCH_INTERGROUP = 0xBE5A;
    
    /** inter组 **/
    int EML_BRAS_CMD_ADD_INTERGROUP = 0xBE5B;
    
    /** inter组 **/
    int EML_BRAS_CMD_DEL_INTERGROUP = 0xBE5C;
    
    /** 用户CAR配置 **/
    int EML_BRAS_CMD_SEARCH_USER_CAR = 0xBE5D;
    
    /** 用户CAR配置 **/
    int EML_BRAS_CMD_SET_USER_CAR = 0xBE5E;
    
    /** 用户CAR配置 **/
    int EML_BRAS_CMD_DEL_USER_CAR = 0xBE5F;
    
    /** 优先级映射 **/
    int EML_BRAS_CMD_SEARCH_USER_PRIORITY = 0xBE60;
    
    /** 优先级映射 **/
    int EML_BRAS_CMD_SET_USER_PRIORITY = 0xBE61;
    
    /** 优先级映射 **/
    int EML_BRAS_CMD_DEL_USER_PRIORITY = 0xBE62;
    
    /** WEB认证服务器 **/
    int EML_BRAS_CMD_SEARCH_WEBAUTHSERVER = 0xBE63;
    
    /** WEB认证服务器 **/
    int EML_BRAS_CMD_ADD_WEBAUTHSERVER = 0xBE64;
    
    /** WEB认证服务器 **/
    int EML_BRAS_CMD_SET_WEBAUTHSERVER = 0xBE65;
    
    /** WEB认证服务器 **/
    int EML_BRAS_CMD_DEL_WEBAUTHSERVER = 0xBE66;
    
    /** RADIUS服务器 **/
    int EML_BRAS_CMD_SEARCH_RADIUSSERVER = 0xBE67;
    
    /** RADIUS服务器 **/
    int EML_BRAS_CMD_DEL_RADIUSSERVER = 0xBE68;
    
    /** 用户PVC配置8021P **/
    int EML_BRAS_CMD_SEARCH_USERPVC = 0xBE69;
    
    /** 用户PVC配置8021P **/
    int EML_BRAS_CMD_SET_USERPVC = 0xBE6A;
    
    /** 用户PVC配置8021P **/
    int EML_BRAS_CMD_ADD_USERPVC = 0xBE6B;
    
    /** 用户PVC配置8021P **/
    int EML_BRAS_CMD_DEL_USERPVC = 0xBE6C;
    
    /** 查询默认DPI配置 */
    int EML_BRAS_CMD_SEARCH_DPINAME = 0xBE6D;
    
    /** 删除数据源MASTER名称 */
    int EML_BRAS_CMD_DEL_DATASOURCE = 0xBE6E;
    
    /** 离线原因 */
    int EML_BRAS_CMD_SEARCH_OFFLINEREASON = 0xBE6F;
    
    /** 队列模板管理 */
    int EML_BRAS_CMD_SEARCH_QUEUE_PROFILE = 0xBE70;
    
    /** 命令码结束 **/
    int EML_BRAS_CMD_CODE_END = 0xBE80;
    
    // DMS命令字
    int DMS_EML_BRAS_CMD_QUERY_MONITOR_INFO = 0x8100D2;
    
    /**
     * One above the monitor-info query code 0x8100D2; the values 0x8100D4 to 0x8100D9 are not
     * assigned in this interface before the layout codes.
     */
    int DMS_EML_BRAS_CMD_QUERY_BRASDEV = 0x8100D3;
    
    /**
     * Starts a run of four consecutive codes, 0x8100DA to 0x8100DD: one query, one resume, then
     * two set codes.
     */
    int DMS_EML_BRAS_CMD_QUERY_DEVLAYOUT = 0x8100DA;
    
    int DMS_EML_BRAS_CMD_RESUME_NELAYOUT = 0x8100DB;
    
    /**
     * The two set codes, 0x8100DC and 0x8100DD, close the run that begins at 0x8100DA, so a range
     * check over the layout codes spans exactly four values.
     */
    int DMS_EML_BRAS_CMD_SET_DEVLAYOUT = 0x8100DC;
    
    int DMS_EML_BRAS_CMD_SET_DEFAULTLAYOUT = 0x8100DD;
    
    /**
     * START at 0x810138 and STOP at 0x810139 differ by one; they are a separate pair from the
     * status START and STOP codes at 0x8102E9 and 0x8102EA.
     */
    int DMS_EML_BRAS_CMD_GLOBLEQUERY_ACCESSUSER_START = 0x810138;
    
    int DMS_EML_BRAS_CMD_GLOBLEQUERY_ACCESSUSER_STOP = 0x810139;
    
    /**
     * 0x81013A directly follows the STOP code; 0x81013B and 0x81013C are skipped before the
     * search-result code at 0x81013D.
     */
    int DMS_EML_BRAS_CMD_FORCECUT_ACCESSUSER = 0x81013A;
    
    int DMS_EML_BRAS_CMD_GLOBLEQUERY_SEARCHRESULT = 0x81013D;
    
    /**
     * 0x81013E is the last of the global access-user codes that start at 0x810138; the DOT1X run
     * begins seven values later at 0x810145.
     */
    int DMS_EML_BRAS_CMD_GLOBLEQUERY_GETDEVSTRING = 0x81013E;
    
    /**
     * Begins eight consecutive codes, 0x810145 to 0x81014C: four DOT1X codes in the order add,
     * delete, set, query, then four DOT1XPORT codes.
     */
    int DMS_EML_BRAS_CMD_ADD_DOT1X = 0x810145;
    
    int DMS_EML_BRAS_CMD_DEL_DOT1X = 0x810146;
    
    int DMS_EML_BRAS_CMD_SET_DOT1X = 0x810147;
    
    int DMS_EML_BRAS_CMD_QRY_DOT1X = 0x810148;
    
    /**
     * Unlike the DOT1X group above, the port group puts its query code first (query, add, delete,
     * set), so the two groups' operations do not line up by the same offset.
     */
    int DMS_EML_BRAS_CMD_QRY_DOT1XPORT = 0x810149;
    
    int DMS_EML_BRAS_CMD_ADD_DOT1XPORT = 0x81014A;
    
    int DMS_EML_BRAS_CMD_DEL_DOT1XPORT = 0x81014B;
    
    int DMS_EML_BRAS_CMD_SET_DOT1XPORT = 0x81014C;
    
    /**
     * 0x81017E stands apart from both the DOT1X run ending at 0x81014C and the pool-group run
     * starting at 0x810185.
     */
    int DMS_EML_BRAS_CMD_QUERY_BRASDEV_ALARM = 0x81017E;
    
    /**
     * Starts the pool-group run 0x810185 to 0x810188 in the order query, add, delete, set.
     */
    int DMS_EML_BRAS_CMD_QRY_IPPOOLGROUP = 0x810185;
    
    int DMS_EML_BRAS_CMD_ADD_IPPOOLGROUP = 0x810186;
    
    int DMS_EML_BRAS_CMD_DEL_IPPOOLGROUP = 0x810187;
    
    int DMS_EML_BRAS_CMD_SET_IPPOOLGROUP = 0x810188;
    
    /**
     * Sits two above SET_IPPOOLGROUP rather than one; 0x810189 is not assigned in this interface.
     */
    int DMS_EML_BRAS_CMD_BIND_IPPOOLGROUP = 0x81018A;
    
    /**
     * The four IPv6 search and get codes, 0x81019E to 0x8101A1, carry the EML_BRAS prefix yet lie
     * in the DMS value range; the prefix pair comes first, then the pool pair.
     */
    int EML_BRAS_CMD_SEARCH_IPV6_PREFIX = 0x81019E;
    
    int EML_BRAS_CMD_GET_IPV6_PREFIX_INFO = 0x81019F;
    
    /**
     * Each search code is one below its matching get code: prefix 0x81019E and 0x81019F, pool
     * 0x8101A0 and 0x8101A1.
     */
    int EML_BRAS_CMD_SEARCH_IPV6_POOL = 0x8101A0;
    
    int EML_BRAS_CMD_GET_IPV6_POOL_INFO = 0x8101A1;
    
    /**
     * Declared after 0x8101A1 but holds the lower value 0x810197, so declaration order in this
     * block does not follow the values.
     */
    int DMS_EML_BRAS_CMD_QUERY_DOT1XINFO = 0x810197;
    
    /**
     * 0x8101F6 and the progress code 0x810211 are not adjacent; 26 values lie between them.
     */
    int BRAS_CMD_GET_IPPHYINV_DATA = 0x8101F6;
    
    /**
     * The two CGN address-group codes declared next, 0x810234 and 0x810236, skip 0x810235.
     */
    int BRAS_CMD_GET_IPPHYINV_PROGRESS = 0x810211;

    /** CGN地址组信息查询 */
    int DMS_EML_BRAS_CMD_QRY_ADDRESSGROUP_CGN = 0x810234;

    /** CGN地址组信息详情查询 */
    int DMS_EML_BRAS_CMD_QRY_ADDRESSGROUP_CGN_DETAIL = 0x810236;
    
    /**
     * Three consecutive codes, 0x8102E9 to 0x8102EB, in the order start, stop, get.
     */
    int DMS_EML_BRAS_CMD_GLOBLEQUERY_ACCESSUSER_STATUS_START = 0x8102E9;
    
    int DMS_EML_BRAS_CMD_GLOBLEQUERY_ACCESSUSER_STATUS_STOP = 0x8102EA;
    
    int DMS_EML_BRAS_CMD_GLOBLEQUERY_ACCESSUSER_STATUS_GET = 0x8102EB;
    
    /**
     * The modify and delete codes run from 0x81030D to 0x810310 with the pool pair first and the
     * prefix pair second, the reverse of the search and get order, where prefix codes come first.
     */
    int EML_BRAS_CMD_MODIFY_IPV6_POOL = 0x81030D;
    
    int EML_BRAS_CMD_DELETE_IPV6_POOL = 0x81030E;
    
    /**
     * Prefix modify is 0x81030F and prefix delete 0x810310, each two above its pool counterpart at
     * 0x81030D and 0x81030E.
     */
    int EML_BRAS_CMD_MODIFY_IPV6_PREFIX = 0x81030F;
    
    int EML_BRAS_CMD_DELETE_IPV6_PREFIX = 0x810310;
    
    /**
     * Another consecutive run, 0x81031E to 0x810321: prefix-pool add and modify, then pool add,
     * then the IPv6 domain bind.
     */
    int EML_BRAS_CMD_ADD_IPV6_PREFIX_POOL = 0x81031E;
    
    int EML_BRAS_CMD_MOD_IPV6_PREFIX_POOL = 0x81031F;
    
    int EML_BRAS_CMD_ADD_IPV6_POOL = 0x810320;
    
    /**
     * Parallels EML_BRAS_CMD_BIND_IPPOOL_BY_DOMAIN at 0xBE58 in the first block, but takes a value
     * in the 0x81 range instead.
     */
    int EML_BRAS_CMD_BIND_IPV6POOL_BY_DOMAIN = 0x810321;
    
    /**
     * SYNC_RATE at 0x81033B and QUERY_RATE at 0x81033C are adjacent; the CGN instance code
     * declared after them, 0x810262, is lower than both, so ascending order breaks again here.
     */
    int EML_BRAS_CMD_SYNC_RATE = 0x81033B;
    
    /**
     * The last declared code, 0x8103AB, is the highest value in the DMS block, yet earlier codes
     * such as 0x810262 still appear out of order.
     */
    int EML_BRAS_CMD_QUERY_RATE = 0x81033C;

    /** 查询cgn natool实例配置任务 */
    int DMS_EML_BRAS_CMD_QRY_CGN_NAT_INSTANCE = 0x810262;

    /** 路由用户查询 */
    int EML_ROUTER_VIEW_USER_ONLINE_INFO = 0x8103AB;
}
