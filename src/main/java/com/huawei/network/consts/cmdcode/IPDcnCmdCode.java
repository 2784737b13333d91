/*
 * Defines numeric command codes as int constants of one interface, each written as a hexadecimal
 * literal. Every value starts with one of three high bytes, 0x81, 0x83 or 0xB0, so each code fits
 * in 24 bits. Declaration order does not follow numeric order. A name's prefix does not fix its
 * range either: IP_DCN_QUERY_ASG_PATH holds 0x830345, while RT_CMD_LCT_JNI_DHCP_SERVICE_INIT holds
 * 0x810368. Nothing here holds state or runs code; other classes only read the constants.
 */
package com.huawei.network.consts.cmdcode;

/**
 * Fields of an interface are implicitly public, static and final. Each one here is a compile-time
 * constant, so javac copies its value into every class that reads it, and a changed value reaches
 * those classes only after they are recompiled. A class that implements this interface can use the
 * names unqualified.
 */
public interface IPDcnCmdCode
{

    // 获取GNE节点IP分配池信息
    int IPDCN_IPPOOL_GET = 0x810199;

    // 设置GNE节点IP分配池
    int IPDCN_IPPOOL_CONFIG = 0x81019A;

    // 配置IP通道配置参数
    int IPDCN_GNE_IPPOOL_CONFIG = 0x81019B;

    // 查询IP通道配置参数
    int IPDCN_GNE_IPPOOL_GET = 0x81019C;

    /**
     * The values jump from 0x81019C above to 0x8101A3 here. The compiler accepts two constants
     * with the same value, so any value added in this gap should first be searched for in this
     * file.
     */
    int DCN_NE_ONLINE = 0x8101A3; // GNE下网元上线

    int DCN_NE_PING_CHECK = 0x8101A4; // GNE监视下网元PING是否可达

    int DCN_NE_PING_NOTIFY_CLIENT = 0x8101A5; // GNE连续PING不可达上报

    int DCN_NE_NOTIFY_CLIENT_ONLINE = 0x8101A6;
    
    int DCN_LINK_NOTIFY_CLIENT_ONLINE = 0x8101AB;

    /**
     * DCN_MODIFY_NE_IP through DCN_GET_GNE_NE take 0x81012A to 0x81012C, below the 0x8101Ax values
     * around them, so sorting by value would move these three ahead of the first block.
     */
    int DCN_MODIFY_NE_IP = 0x81012A; // 修改NE IP

    int DCN_REFRESH_LINK = 0x81012B; // 刷新链路

    int DCN_GET_GNE_NE = 0x81012C; // 查询网元是哪个GNE的下属的

    int DCN_REFRESH_VIEW = 0x8101AC; // 视图上的刷新

    int DCN_QUERY_ALL_GNE = 0x8101AD; // 查询所有GNE

    int DCN_NOTIFY_REFRESH_VIEW_END = 0x8101AE; // 通知客户端，GNE网元获取链路状态已经结束的消息

    int DCN_QUERY_NE_AND_LINK = 0x8101AF; // 查询网元和链路

    int IPDCN_CFGPRAR_SET = 0x8101B0; // DCN配置参数设置

    int IPDCN_CFGPRAR_GET = 0x8101B1; // DCN配置参数查询

    int DCN_DEPLOY_CFG = 0x8101B6; // 下发DCN配置

    int DCN_SAVE_VIEWNODE_COORDINATE = 0x8101B7;

    int DCN_ALLOC_NE_IP = 0x8101B8; // 根据网元ID查询分配的IP地址

    int DCN_RELEASE_NE_IP = 0x8101B9; // 释放新增的网元IP

    int DCN_ALLOC_LINK_IP = 0x8101BA; // 获取需要分配的网段

    int DCN_DEPLOY_LINK_IP = 0x8101BB; // 下发网段

    int DCN_RELEASE_LINK_IP = 0x8101BC; // 根据客户端设置的网段列表，释放网段

    int DCN_ALLOC_NEIP_BYIPPOOL = 0x8101BD; // 从地址池获取网元IP

    int DCN_ALLOC_LINKIP_BYIPPOOL = 0x8101BE; // 从设备注册信息中获取分配的网段

    int DCN_DEPLOY_NE_IP = 0x8101BF; // 下发网元IP信息

    int DCN_GET_DEPLOY_LOG = 0x8101C1; // 获取下发日志

    int IPDCN_GNE_DELETE = 0x8101C2; // 删除GNE

    int IPDCN_DFT_CFGTEMPLATE_SET = 0x8101C3; // 使用当前配置作为默认配置模板

    int IPDCN_DFT_CFGTEMPLATE_GET = 0x8101C4; // 获取默认配置模板信息

    int DCN_DEL_GNE_NOTIFY_CLIENT = 0x8101C8; // 删除GNE后通知客户端

    int IPDCN_LINKID_PAIR_QUERY = 0x8101C9; // 查询链路ID对

    int IPDCN_LINK_MERGE = 0x8101CA; // 合并链路

    int IPDCN_LINK_SPLIT = 0x8101CB; // 拆分链路

    int IPDCN_PRELINK_DEL = 0x8101CD; // 删除预链接

    int IPDCN_PRELINK_MODIFY = 0x8101CE; // 设置预链接链路类型

    int IPDCN_PRELINK_CHECK = 0x8101CF; // 检验预链接是否可以删除

    int IPDCN_PRELINK_IMPORT = 0x8101D0; // 导入预链接

    int IPDCN_PRELINK_QUERY = 0x8101D1; // 查询预链接

    int DCN_NOTIFY_AUTOMERGE = 0x8101D2; // 自动合并链路告警上报

    // 网元重上线下发配置
    int DCN_NE_REONLINE_TEST = 0x8101E2;

    // 重上线强制下发配置，使其成功
    int DCN_NE_REONLINE_CONF = 0x8101E3;

    // 获取ne telnet参数
    int GET_DCN_NE_TELNETPARA = 0x8101E4;

    // 网元上线状态改变
    int DCN_CHG_NODE_STATUS_NOTIFY_CLIENT = 0x8101E0;

    // 链路上线状态改变
    int DCN_CHG_LINK_STATUS_NOTIFY_CLIENT = 0x8101E1;

    // 获取ne check相关的配置数据
    int DCN_NE_CHECK_NEIP = 0x8101E5;

    // GNE使能网元自动上报
    int DCN_GNE_ENABLE_AUTO_RPT = 0x8101E9;

    // 设置OSPF进程
    int DCN_SET_NE_OSPF = 0x8101ED;

    // 获取OSPF进程
    int DCN_GET_NE_OSPF = 0x8101EE;

    // 设置OSPF network和其他的宣告配置
    int DCN_SET_NE_ADVERTISE = 0x8101EF;

    // 设置OSPF network和查询Ge port的配置
    int DCN_GET_NE_ADVERTISE = 0x8101F0;

    /**
     * 0x8101F1 is eight above DCN_GNE_ENABLE_AUTO_RPT (0x8101E9), not adjacent to it.
     */
    int DCN_GNE_GET_AUTO_RPT = 0x8101F1;

    int DCN_NE_ONLINE_LOG_NOTIFY = 0x8101F2;

    // 全局网元列表实景图命令队列号
    int IP_DCN_LCT_GET_NECHNL = 0x810213;

    // 实景图查询已布局链路
    int IP_DCN_LCT_GET_LAYOUTLINK = 0x810214;

    // 刷新实景图所有链路
    int IP_DCN_LCT_REFRESH_LAYOUTLINK = 0x810215;

    // 实景图查询已布局网元
    int IP_DCN_LCT_GET_LAYOUTNE = 0x810216;

    // 实景图转sysname
    int IP_DCN_LCT_INIT_NEID = 0x810217;

    // 实景图构造下发配置
    int IP_DCN_LCT_BUILD_NECFG = 0x810218;

    // 实景图查询网元
    int IP_DCN_LCT_SEARCH_LAYOUTNE = 0x810219;

    // 实景图查询已布局网元的链路列表
    int IP_DCN_LCT_QRY_LAYOUTNE_LINK = 0x81021A;

    // 客户端删除已布局网元的数据
    int IP_DCN_LCT_DEL_GNE = 0x81021B;

    // 客户端设置GNE坐标信息
    int IP_DCN_LCT_SAVE_COORDINATE = 0x81021C;

    // gcli从管理器查询IP地址池
    int IP_DCN_LCT_GET_IPPOOL = 0x81021D;

    // 根据inputid从地址池里分配地址给新加网元
    int IP_DCN_LCT_ALLOCATE_NEIP = 0x81021E;

    // 释放客户端没有上传成功的网元IP
    int IP_DCN_LCT_FREE_NEIP = 0x81021F;

    // IP规划时占用的网元ip段
    int IP_DCN_LCT_USED_NEIP = 0x810220;

    // 根据链路id分配网段
    int IP_DCN_LCT_ALLOCATE_LINKIP = 0x810221;

    // 释放链路ip段
    int IP_DCN_LCT_FREE_LINKIP = 0x810222;

    // 根据ID获取已布局的链路
    int IP_DCN_LCT_GET_LAYOUTLINK_BYID = 0x810225;

    int IPDCN_PREVIEW_LINK = 0x810226;

    /**
     * 0x81024C is declared among the 0x81022x codes. Numerically it sits between
     * IPDCN_PREVIEW_LINK_SCRIPT (0x81024B) and IP_DCN_LCT_BUILD_LINK_SCRIPT (0x81024D), declared
     * further down.
     */
    int IPDCN_DEPLOY_LINK_SCRIPT = 0x81024C;

    int IPDCN_DEPLOY_CMDLINE = 0x810227;

    int IPDCN_SET_SCRIPT_STATUS = 0x810228;

    int IPDCN_GET_SCRIPT_STATUS = 0x810229;

    // 隧道资源管理模块，查询所有环
    int RT_CMD_LCT_QUERY_ALL_RING = 0x83030B;

    // 根据请求的规模申请布局数据
    int RT_CMD_LCT_ALLOC_LAYOUT_DATA = 0x83030C;

    // 根据输入的网元主机名与物理链路数据生成布局数据
    int RT_CMD_LCT_IMPORT_LAYOUT_DATA = 0x83030D;

    // 根据申请到的布局ID将布局数据下发
    int RT_CMD_LCT_DEPLOY_LAYOUT_DATA = 0x83030E;

    // 主动释放布局数据
    int RT_CMD_LCT_CANCEL_LAYOUT_DATA = 0x830313;

    /**
     * Resumes the 0x81022x run at 0x81022A, one above IPDCN_GET_SCRIPT_STATUS (0x810229), after
     * the 0x8303xx block in between.
     */
    int IPDCN_QUERY_UNMATCHED_LINK = 0x81022A;

    // IPLCT推送到DCN链路数据
    int IP_DCN_LCT_IPLCT_TO_DCN = 0x81022B;

    // 预先打开DCN客户端
    int IP_DCN_LCT_OPEN_DCN_CLIENT = 0x81022C;

    // 自动合拢链路完毕后通知客户端刷新链路
    int IPDCN_AUTO_MATCH_NOTIFY = 0x810231;

    int IPDCN_DEL_NE = 0x810232;

    int IPDCN_NE_FFLINE = 0x810233;

    int IPDCN_SET_NE_STATUS = 0x810235;

    // IP snmpping
    int IPDCN_NE_SNMP_PING = 0x810237;

    int IPDCN_DELETE_PRELINK = 0x810238;

    // ip编辑链路到上面
    int IPDCN_UPDATE_LINK = 0x810239;

    // 网元写日志
    int IPDCN_NE_WRITE_LOG = 0x81023A;

    int IPDCN_DELETE_OFFLINE_LINK = 0x81023B;

    int IP_DCN_LCT_GET_NE_INIT_LOGIN_PWD = 0x81023C;

    int IP_DCN_LCT_MODIFY_ROUTE = 0x810241;

    int IP_DCN_LCT_RELEASE_IP = 0x810242;

    int IP_DCN_LCT_QUERY_LINK_BY_PORT = 0x810243;

    // 取消查询实景图状态相关
    int DCN_CANCEL_REFRESH_VIEW = 0x810244;

    int IP_DCN_LCT_DEPLOY_NE_SCRIPT = 0x810246;

    int DCN_NOTIFY_CANCEL_REFRESH_VIEW_END = 0x810247;

    int IP_DCN_LCT_UPDATE_PROGRESS = 0x810248;

    // 预布局链路下发内容预览
    int IPDCN_PREVIEW_LINK_SCRIPT = 0x81024B;

    int IP_DCN_LCT_BUILD_LINK_SCRIPT = 0x81024D;

    int IP_DCN_LCT_MODIFY_NEIP = 0x81024E;

    // IP适配器，配置下发进度通知
    int DCN_NE_NOTIFY_DEPLOYPROGRESS = 0x810266;

    int RT_CMD_LCT_QUERY_ONLINE_LINK = 0x830316;

    int RT_CMD_LCT_QUERY_NE_RING = 0x83031E;

    int RT_CMD_LCT_QUERY_RING_BYID = 0x830321;

    int RT_CMD_LCT_QUERY_NE_BYNAME = 0x830322;

    int RT_CMD_LCT_QUERY_SOLUTION = 0x830323;

    int IPDCN_PREVIEW_CMDLINE = 0x810289;

    int RT_CMD_LCT_QUERY_RING_LINK = 0x830328;

    int IPDCN_QUERY_LINK_OPTICALPOWER = 0x81029A;

    int IPDCN_QUERY_NE_INFO = 0x8102AA; // 查询网元信息

    int RT_CMD_LCT_CHECK_RES_CONFLICT = 0x830338;

    int IPDCN_SWITCH_OVER = 0x8102AE;

    int RT_CMD_LCT_QUERY_NE_INRING = 0x830344;

    int RT_CMD_LCT_UPDATE_RING_INFO = 0x830346;

    int RT_CMD_LCT_QUERY_RING_STATUS_BYID = 0x830347;

    /**
     * Named like the 0x81 codes, but it holds 0x830345, which lies between
     * RT_CMD_LCT_QUERY_NE_INRING (0x830344) and RT_CMD_LCT_UPDATE_RING_INFO (0x830346).
     */
    int IP_DCN_QUERY_ASG_PATH = 0x830345;

    // 模板演进相关
    int RT_CMD_LCT_QUERY_ALLTEMPLATE_EXT = 0x83034C; // 获取所有模板列表

    int RT_CMD_LCT_QUERY_INTERFACEINFO_EXT = 0x83034D; // 模板配置的接口解析

    int RT_CMD_LCT_INSERT_TEMPLATEDATA_EXT = 0x83034E; // 添加接口配置模板列表

    int IP_DCN_LCT_BUILD_EXTEND_NECFG = 0x83034F; // 模板演进构造下发配置

    /**
     * Like the template codes around it, this takes a 0x83 value, 0x83035B.
     */
    int IPDCN_ADD_NODE_END = 0x83035B;

    int RT_CMD_LCT_CLEAR_TEMPLATEDATA_EXT = 0x83035E; // 清理配置模板列表

    int IP_DCN_LCT_BUILD_V8_NECFG = 0x83035F; // V8模板演进构造下发配置

    // IP自动化，在线升级模块
    int IP_DCN_LCT_GET_ATN905_ONLINETYPE = 0x8102CF;

    int IP_DCN_LCT_GET_ATN905_ONLINESCRIPT = 0x8102D0;

    // 批量构造网元下发配置
    int IP_DCN_LCT_BUILD_NECFG_BATCH = 0x810288;

    // 查询ip
    int IP_DCN_LCT_QUERY_NEIP = 0x810267;

    // 修改地址列表同步setsysname
    int IPDCN_MODIFY_SYSNAME_NEIP = 0x81026A;

    // 重新刷新实景图，合并链路
    int DCN_REFRESH_NE_AND_LINK = 0x81027D;

    int IPDCN_MODIFY_PRELINK = 0x81027E;

    // 提供回滚合并拆分链路能力
    int IP_DCN_LCT_ROLLBACK_MERGE_LINK = 0x810265;

    // 设备升级相关的命令队列号(主机OS配置下发)
    int IPDCN_GET_NE_SCRIPT_EX = 0x8102A3; // 自动配置(主机OS)

    /**
     * The host-OS codes are not a fixed offset from the plain ones. This one is 7 above
     * IPDCN_GET_NE_SCRIPT_DETAIL (0x81029D), but DCN_GET_NE_SCRIPT_EX (0x8102A5) is only 6 above
     * DCN_GET_NE_SCRIPT (0x81029F), so each value has to be read, not computed.
     */
    int IPDCN_GET_NE_SCRIPT_DETAIL_EX = 0x8102A4; // 获取配置详情(主机OS)

    int DCN_GET_NE_SCRIPT_EX = 0x8102A5; // 客户端使用，获取所有要下放的配置队列(主机OS)

    int DCN_GET_NE_SCRIPT_DETAIL_EX = 0x8102A6; // 客户端使用，获取单个网元配置详情(主机OS)

    int IPDCN_GET_NE_SCRIPT_STATUS_EX = 0x8102A7; // 客户端使用，获取单个网元配置下发状态(主机OS)

    int IPDCN_RESET_NE_SCRIPT_EX = 0x8102A8; // 客户端使用，重置网元配置队列(主机OS)

    int DCN_DEPLOY_NE_SCRIPT_EX = 0x8102A9; // 客户端交互，批量下放配置(主机OS)

    /**
     * 0x8102AB skips 0x8102AA, which IPDCN_QUERY_NE_INFO already holds.
     */
    int IPDCN_GET_NE_LAYOUT_STATUS_EX = 0x8102AB; // 客户端使用，查询布局配置的下发状态(主机OS)

    // 设备升级相关的命令队列号
    int IPDCN_GET_NE_SCRIPT = 0x81029C; // 自动配置

    int IPDCN_GET_NE_SCRIPT_DETAIL = 0x81029D; // 获取配置详情

    int IPDCN_RESET_NE_SCRIPT = 0x81029E; // 客户端使用，重置网元配置队列

    int IPDCN_GET_NE_SCRIPT_STATUS = 0x8102A2; // 客户端使用，获取配置下发状态

    /**
     * Declared after 0x8102A2, yet its value 0x81029F comes before IPDCN_GET_NE_SCRIPT_STATUS.
     */
    int DCN_GET_NE_SCRIPT = 0x81029F; // 客户端使用，获取所有要下放的配置队列

    int DCN_GET_NE_SCRIPT_DETAIL = 0x8102A0; // 客户端使用，获取单个网元配置详情

    int DCN_DEPLOY_NE_SCRIPT = 0x8102A1; // 客户端交互，批量下放配置

    int RT_CMD_LCT_QUERY_UNPLANNED_NE = 0x830367;

    int IP_DCN_LCT_GET_NETWORKLINK_BYID = 0x8102C4;

    int IP_DCN_LCT_ALLOC_TRUNKID = 0x8102C5;

    int DCN_NOTIFY_NODE_PROPERTY_CHANGE = 0x830368;

    // 北向GCLI接口
    int QCMD_NBI_GCLI_CREATE_IP_DATA = 0xB00B53;

    /**
     * The QCMD_NBI_GCLI codes run from 0xB00B53 to 0xB00B56 without a gap, in the 0xB0 range that
     * only QCMD_NOTIFY_VNF_SERVICE_READY shares.
     */
    int QCMD_NBI_GCLI_DEPLOY_SCRIPT = 0xB00B54;

    int QCMD_NBI_GCLI_QUERY_SCRIPT_DEPLOY_STATUS = 0xB00B55;

    int QCMD_NBI_GCLI_RESET_NE = 0xB00B56;

    int DCN_DISCOVERY_VIEW = 0x8102CA;

    int RT_CMD_LCT_QRY_NE_TELNET_SNMP = 0x830370;

    // DHCP状态通知
    int IP_DCN_LCT_DHCP_SWITCHNE_NOTIFY = 0x8102F2;

    int IP_DCN_LCT_DHCP_STATUS_NOTIFY = 0x8102F3;

    int IP_DCN_DHCP_STATUS_NOTIFY = 0x8102F4;
    
    int DCN_GNE_GET_ALARMTHRESHOLD = 0x810302;
    
    /**
     * The setter holds 0x810301 and the getter above holds 0x810302, so the getter has the higher
     * value even though it is declared first.
     */
    int DCN_GNE_SET_ALARMTHRESHOLD = 0x810301;

    int IP_DCN_LCT_GET_SENSITIVE_CMD = 0x8303A4;

    int DCN_NE_TRIGGER_SYNC = 0x81033A;

    int IPDCN_SHOW_CMDLINE = 0x810349;

    int IPDCN_CHANGE_INITIAL_PASSWORD = 0x81034B;

    // web页面请求填写授权信息
    int IP_DCN_ENABLE_TRIAL_LICENSE = 0x81034D;

    // web查询授权信息
    int IP_DCN_DISPLAY_TRIAL_LICENSE = 0x81034E;

    int DCN_NE_CHECK_NEESN = 0x810352;

    int DCN_NE_CHECK_NEID = 0x810353;

    int IP_DCN_GET_BATCHCMD_LOG = 0x810354;

    /**
     * 0xB00E15 differs from CMD_NOTIFY_VNF_SERVICE_READY (0x830418) further down, so the two names
     * are separate codes and one cannot stand in for the other.
     */
    int QCMD_NOTIFY_VNF_SERVICE_READY = 0xB00E15;

    int IP_DCN_DEPLOY_EXTEND_CMDLINE = 0x83034B;

    // JNI接口：DHCP服务
    int RT_CMD_LCT_JNI_DHCP_SERVICE_INIT = 0x810368;

    /**
     * The DHCP service codes 0x810368 to 0x81036B and the GCLI codes 0x81036C to 0x810374 form one
     * unbroken run of thirteen values. RT_CMD_LCT_JNI_RECV_DHCP_MSG then skips to 0x810377.
     */
    int RT_CMD_LCT_JNI_DHCP_SERVICE_DESTROY = 0x810369;

    int RT_CMD_LCT_JNI_DHCP_SERVICE_RUN = 0x81036A;

    int RT_CMD_LCT_JNI_DHCP_SERVICE_STATUS = 0x81036B;

    // JNI接口：GCLI服务
    int RT_CMD_LCT_JNI_GCLI_GET_LOCALTIME = 0x81036C;

    int RT_CMD_LCT_JNI_GCLI_GET_DEV_CMDS = 0x81036D;

    int RT_CMD_LCT_JNI_GCLI_GET_DEV_VERSION = 0x81036E;

    int RT_CMD_LCT_JNI_GCLI_VALIDATE_SCRIPT = 0x81036F;

    int RT_CMD_LCT_JNI_GCLI_EXECUTE_SCRIPT = 0x810370;

    int RT_CMD_LCT_JNI_GCLI_EXECUTE_SCRIPT_BY_RELAY = 0x810371;

    int RT_CMD_LCT_JNI_GCLI_REVERSE_TO_TEMPLATE = 0x810372;

    int RT_CMD_LCT_JNI_GCLI_SERVICE_INIT = 0x810373;

    int RT_CMD_LCT_JNI_GCLI_SERVICE_DESTROY = 0x810374;

    int RT_CMD_LCT_JNI_RECV_DHCP_MSG = 0x810377;

    int DCN_NE_CHECK_NEESN_VAILD = 0x810378;

    int DCN_QUERY_ALL_AP = 0x810379;

    int IPDCN_DEL_ONLINE_NE = 0x81037A;

    // 导出网元和链路信息
    int IPDCN_EXPORT_NEINFO = 0x81037C;

    int IPDCN_EXPORT_LINK_INFO = 0x81037E;

    int IPDCN_EXPORT_ALLLINK_INFO = 0x81037F;

    /**
     * Declared after 0x81037F, but its value 0x81037D falls between IPDCN_EXPORT_NEINFO (0x81037C)
     * and IPDCN_EXPORT_LINK_INFO (0x81037E).
     */
    int IPDCN_EXPORT_ALLNEINFO = 0x81037D;

    int IPDCN_EXPORT_SAVEAS = 0x810380;

    int IPDCN_GET_ETHERNET_INF = 0x8103A0;

    /**
     * The _Q codes have their own values, 0x810391 to 0x810394, apart from
     * IPDCN_QUERY_UNMATCHED_LINK (0x81022A), IP_DCN_LCT_IPLCT_TO_DCN (0x81022B) and DCN_NE_ONLINE
     * (0x8101A3).
     */
    int IPDCN_QUERY_UNMATCHED_LINK_Q = 0x810391;

    int IP_DCN_LCT_IPLCT_TO_DCN_Q = 0x810392;

    int DCN_NE_ONLINE_Q = 0x810393;

    int IPDCN_NE_OFFLINE_Q = 0x810394;

    int CMD_NOTIFY_VNF_SERVICE_READY = 0x830418;

    int IPDCN_GET_IF_VRF_NAME = 0x8103A1;

    int RT_GET_BASE_SUB_MAP = 0x83050C;

    int RT_GET_NE_TOPO_INFO = 0x83050D;

    int RT_CMD_LCT_THIRD_DEPLOY_SCRIPT = 0x830511;

    /**
     * Carries the RT_CMD_LCT prefix but a 0x81 value, 0x8103E8, although it follows the 0x83050C,
     * 0x83050D and 0x830511 codes just above.
     */
    int RT_CMD_LCT_JNI_GCLI_EXECUTE_CISCO_SCRIPT = 0x8103E8;

}
