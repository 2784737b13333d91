package com.huawei.network.consts.cmdcode;

/**
 * 传输公共场景码
 */
public interface TransPubCmdCode {
    /**
     * 查询传输以太网端口状态
     */
    int TECMDCODE_COMMU_GET_ETHERNET_PORTSTATUS = 0x214442;

    /**
     * 获取路径的告警
     */
    int QCMD_GET_TRAIL_ALARM = 0xB009C2;

    // 光参数跳转到TE链路
    int TECMDCODE_WDM_OPTIC_PARAMS_JUMP_TO_TELINK = 0x214447;
    // TE链路跳转到光参数
    int TECMDCODE_WDM_TELINK_JUMP_TO_OPTIC_PARAMS = 0x214448;

    /**
     * MPLS隧道设置lsr-id
     */
    int TE_CMD_MPLSTUNNEL_SET_LSRID_NE = 0x21444C;

    /**
     * MPLS隧道从网元提取lsr-id
     */
    int TE_CMD_MPLSTUNNEL_GET_LSRID_FROM_NE = 0x21444D;

    /**
     * 设置ASON辅助功能
     */
    int TECMDCODE_SET_ASON_ASSISTANT_FUNCTION = 0x21444F;

    /**
     * 设置PTN网元通信参数
     */
    int TECMDCODE_PTN_SET_NECOMMUPARA = 0x214450;

    /**
     * ASON获取通道余量状态
     */
    int TECMDCODE_ASON_GET_CHNL_MARGIN_STATUS = 0x214451;

    /**
     * 下载网元配置文件
     */
    int TECMDCODE_NECFGFILE_DOWNLOAD = 0x214452;

    /**
     * 激活网元配置文件
     */
    int TECMDCODE_NECFGFILE_ACTIVE = 0x214453;

    /**
     * 查询获取激活日志
     */
    int TECMDCODE_NECFGFILE_GET_ACTIVE_LOG = 0x214454;

    /**
     * 预规划计算SDH路由算法
     */
    int TECMDCODE_NF_PREFABTRAIL_CALC_SDH_ROUTE_PROTOCOL = 0x2AA25C;

    /**
     * PTN健康检查
     */
    int TRANS_CMD_PTN_HEALTH_CHECK = 0x214455;

    /**
     * 设置备份网元ID
     */
    int TECMDCODE_SET_BACKUP_NE_ID = 0x214456;

    /**
     * 查询ERPS参数
     */
    int TECMDCODE_NE_ERPS_GET_V2 = 0x214457;

    /**
     * ERPS参数修改
     */
    int TECMDCODE_NE_ERPS_MODIFY_V2 = 0x214458;

    /**
     * 配置--无线--配置微波1+1（添加微波1+1)
     */
    int NSCMD_CFG_ADD_RADIO_1J1PG_RTN905 = 0x214459;

    /**
     * lsr-id查重，用于mplstunnel配置
     */
    int TE_CMD_MPLSTUNNEL_CKECK_LSRID = 0x21445A;

    /**
     * 设置ASON策略功能
     */
    int TECMDCODE_SET_ASON_STRATEGY_FUNCTION = 0x21445D;

    /**
     * 查询ASON策略功能
     */
    int TECMDCODE_GET_ASON_STRATEGY_FUNCTION = 0x21445E;

    /**
     * 查询ASON辅助功能
     */
    int TECMDCODE_QUERY_ASON_ASSISTANT_FUNCTION = 0x21444E;

    /**
     * 查询ASON支持功能开关状态
     */
    int TECMD_ION_GET_ASON_SUPPORT_FUNC_SWITCH_STATE = 0x21445F;

    /**
     * 设置ASON支持功能开关状态
     */
    int TECMD_ION_SET_ASON_SUPPORT_FUNC_SWITCH_STATE = 0x214460;

    /**
     * 删除SVC4路由
     */
    int NMSCMDCODE_DELETE_SVC4_ROUTE = 0x2AA263;

    /**
     * 静态保护定级
     */
    int NETNOTIFY_SDH_CAL_STATIC_PROTECT_LEVEL = 0x2AA264;

    /**
     * 删除海缆PSU板
     */
    int TECMDCODE_DELETE_MARINE_PSU = 0x214462;

    /**
     * 修改海缆PSU板
     */
    int TECMDCODE_MODIFY_MARINE_PSU = 0x214463;

    /**
     * 创建海缆PSU板
     */
    int TECMDCODE_CREATE_MARINE_PSU = 0x214464;

    /**
     * 查询巡检项模板
     */
    int TECMDCODE_QUERY_CHECK_ITEM_TEMPLATE = 0x214461;

    /**
     * 应用巡检项模板
     */
    int TECMDCODE_APPLY_CHECK_ITEM_TEMPLATE = 0x214465;

    /**
     * 查询模板名称
     */
    int TECMDCODE_QUERY_CHECK_ITEM_TEMPLATE_NAME = 0x214466;

    /**
     * 删除巡检项模板
     */
    int TECMDCODE_DELETE_CHECK_ITEM_TEMPLATE = 0x214467;

    /**
     * 获取TCAT版本号
     */
    int TECMDCODE_GET_TCAT_VERSION = 0x2AA265;

    /**
     * 查询健康检查备份路径
     */
    int TECMDCODE_HEALTH_CHECK_QUERY_BACKUP_PATH = 0x21446D;

    /**
     * 设置健康检查备份路径
     */
    int TECMDCODE_HEALTH_CHECK_SET_BACKUP_PATH = 0x21446E;

    /**
     * 获取网络侧端口信息
     */
    int TECMDCODE_PTN_MIRRORMGR_GETNNIINFO = 0x21446F;

    /**
     * 启动时静态保护定级
     */
    int NETNOTIFY_SDH_CAL_STATIC_PROTECT_LEVEL_FOR_START = 0x2AA26E;

    /**
     * 查询逻辑板列表
     */
    int TECMDCODE_QUERY_LOGIC_BOARDLIST = 0x214470;

    /**
     * 查询端口列表
     */
    int TECMDCODE_QUERY_PORTLIST = 0x214471;

    /**
     * 查询路径视图
     */
    int TECMDCODE_QUERY_PATHVIEW = 0x214472;

    /**
     * 刷新单板状态告警
     */
    int TECMDCODE_REFRESH_BOARD_STATE_ALARM = 0x214473;

    /**
     * 获取DIC交叉组
     */
    int TECMDCODE_GET_DIC_XC_GROUP = 0x2AA27C;

    /**
     * ERPS倒换设置
     */
    int TECMDCODE_NE_ERPS_SET_SWITCH = 0x214379;

    /**
     * ERPS端口列表查询
     */
    int TECMDCODE_NE_ERPS_GET_PORT_LIST = 0x214378;

    /**
     * ERPS实体修改
     */
    int TECMDCODE_NE_ERPS_MODIFY_ENTITY = 0x214377;

    /**
     * ERPS实体删除
     */
    int TECMDCODE_NE_ERPS_DEL_ENTITY = 0x214376;

    /**
     * ERPS查询环详情
     */
    int TECMDCODE_NE_ERPS_GET_ENTITY_DETAIL = 0x214375;

    /**
     * ERPS查询环
     */
    int TECMDCODE_NE_ERPS_GET_ENTITY = 0x214374;

    /**
     * ERPS创建
     */
    int TECMDCODE_NE_ERPS_CRT_ENTITY = 0x214373;

    /**
     * 网元路由跟踪
     */
    int QCMD_NE_TRACEROUTE = 0xB0092F;

    /**
     * ASON已使用时隙查询
     */
    int TE_CMD_GET_ASON_USED_TS = 0x2142CB;

    /**
     * WDM CP参数设置
     */
    int TECMDCODE_SET_WDM_CP_PARAMETER = 0x21448F;
    /**
     * OTN CP参数设置
     */
    int TECMDCODE_SET_OTN_CP_PARAMETER = 0x214490;
    /**
     * SDH CP参数设置
     */
    int TECMDCODE_SET_SDH_CP_PARAMETER = 0x214491;

    /**
     * WDM CP参数查询
     */
    int TECMDCODE_QUERY_WDM_CP_PARAMETER = 0x214492;

    /**
     * OTN CP参数查询
     */
    int TECMDCODE_QUERY_OTN_CP_PARAMETER = 0x214493;

    /**
     * SDH CP参数查询
     */
    int TECMDCODE_QUERY_SDH_CP_PARAMETER = 0x214494;

    /**
     * 获取所有以太网路径的交叉
     */
    int QCMD_GET_ALL_ETH_TRAIL_XC = 0xB009FA;
    /**
     * 根据交叉获取以太网路径
     */
    int QCMD_GET_ETH_TRAIL_BY_XC = 0xB009FB;

    /**
     * 设置物理端口QoS模板
     */
    int QCMD_SET_PORT_QOS_PROFILE = 0xB009FD;
    /**
     * 获取物理端口QoS模板
     */
    int QCMD_GET_PORT_QOS_PROFILE = 0xB009FE;

    /**
     * 根据业务fdn查询ATM业务对象fdn
     */
    int TECMDCODE_GET_ATM_FDN_BY_SERVICEID = 0xB0120F;

    /**
     * 根据业务fdn查询CES业务对象fdn
     */
    int TECMDCODE_GET_CES_FDN_BY_SERVICEID = 0xB01210;

    /**
     * 根据关键字查询P2P隧道fdn
     */
    int TECMDCODE_GET_P2PTUNNEL_FDN_BY_KEY = 0xB01211;

    /**
     * 设置VPLS VSI QoS模板
     */
    int QCMD_SET_VPLSVSI_QOS = 0xB00A03;
    /**
     * 设置ETHERNET–NATIVE QoS模板
     */
    int QCMD_SET_NATIVEETH_QOS = 0xB00A04;

    /**
     * 查询PTP WARP
     */
    int TECMDCODE_QUERY_PTP_WARP = 0x214496;

    /**
     * 启动接口环回测试
     */
    int TECMDCODE_IFLOOPBACKTEST_START_TEST = 0x214474;

    /**
     * 查询ERPS绑定
     */
    int TECMDCODE_NE_ERPS_GET_VLAN_SWITCH = 0x214475;
    /**
     * ERPS绑定创建
     */
    int TECMDCODE_NE_ERPS_CREATE_VLAN_SWITCH = 0x214476;
    /**
     * ERPS绑定删除
     */
    int TECMDCODE_NE_ERPS_DELETE_VLAN_SWITCH = 0x214477;

    /**
     * 查询微波1+1（查询微波1+1信息）
     */
    int NSCMD_CFG_GET_RADIO_1J1PG_FO = 0x214479;

    /**
     * 删除微波1+1
     */
    int NSCMD_CFG_DEL_RADIO_1J1PG_FO = 0x21447A;

    /**
     * 添加微波1+1
     */
    int NSCMD_CFG_ADD_RADIO_1J1PG_FO = 0x21447B;

    /**
     * 设置微波1+1信息(复归设置）
     */
    int NSCMD_CFG_SET_RADIO_1J1PG_RESTORE_MO_FO = 0x21447C;
    /**
     * 配置-无线-微波1+1-外部命令
     */
    int NSCMD_CFG_RADIO_1J1PG_EXT_SWCMD_FO = 0x21447D;

    /**
     * WDM ASON设置光路调整模式
     */
    int TECMDCODE_WDM_ASON_SET_OPTIC_ADJUST_MODE = 0x214480;
    /**
     * WDM ASON查询光路调整模式
     */
    int TECMDCODE_WDM_ASON_QUERY_OPTIC_ADJUST_MODE = 0x214481;

    /**
     * PTN取链路探测使能状态
     */
    int PTN_CMD_GET_LINK_SEARCH_CONF_STATE = 0x214482;
    /**
     * PTN设置链路探测使能状态
     */
    int PTN_CMD_SET_LINK_SEARCH_CONF_STATE = 0x214483;

    /**
     * SC查询恢复数据标志
     */
    int TECMDCODE_SC_GET_FLAG_OF_RESTORE_NE_DATA = 0x214484;

    /**
     * WDM OPPG获取SC资源
     */
    int TECMDCODE_WDM_OPPG_GETSCRESOURCE = 0x214486;

    /**
     * ALC参数访问
     */
    int TECMDCODE_ALC_PARA_ACCESS = 0x214487;

    /**
     * 获取功率类型
     */
    int TECMD_GET_POWER_TYPE = 0x214489;

    /**
     * TCAT断开路径查询
     */
    int TECMDCODE_TCAT_BROKEN_TRAIL_QUERY = 0x2AA206;

    /**
     * 修改SNMP团体名
     */
    int TECMDCODE_MODIFY_SNMP_COMMUNITY = 0x214403;

    /**
     * 查询SNMP团体名
     */
    int TECMDCODE_QUERY_SNMP_COMMUNITY    = 0x214401;

    /**
     * T2K GCT获取登录参数
     */
    int TECMDCODE_T2KGCT_GET_LOGINPARAM   = 0x21440D;
    /**
     * 批量设置时钟锁定状态
     */
    int TECMDCODE_BATCH_SETCLKLOCKSTATE   = 0x21440F;
    /**
     * 日常维护定时任务-立即执行
     * 任务名称：MR报表导出任务
     */
    int TE_CMD_MR_REPORT_EXPORT_ITM_RUN = 0x214414;

    /**
     * 日常维护定时任务-取消
     * 任务名称：MR报表导出任务
     */
    int TE_CMD_MR_REPORT_EXPORT_ITM_CEL = 0x214415;

    /**
     * 日常维护定时任务-查询
     * 任务名称：MR报表导出任务
     */
    int TE_CMD_MR_REPORT_EXPORT_ITM_QRY = 0x214416;

    /**
     * 查询报表用功率
     */
    int TECMDCODE_QUERY_POWER_FOR_REPORT = 0x21441A;

    /**
     * 空口容量License限制
     */
    int TECMDCODE_AIR_CAPACITY_LIC_LIMIT = 0x21441B;

    /**
     * License超标
     */
    int TECMD_LICENSE_EXCEED_REMAINED = 0x21441C;

    /**
     * 获取空口LCS状态
     */
    int TECMDCODE_GET_AIRINTERFACE_LCS_STATUS = 0x21443A;

    /**
     * 导出网元SSH密钥
     */
    int TECMDCODE_EXPORT_NE_SSH_SECRET_KEY = 0x214440;

    /**
     * NE命令码-获取nelicense
     */
    int TECMDCODE_CFG_GET_NELICENSE = 0x214443;

    /**
     * NE命令码-查询nelicense
     */
    int TECMDCODE_CFG_QUERY_NELICENSE = 0x214444;

    /**
     * NE命令码-设置nelicense
     */
    int TECMDCODE_CFG_SET_NELICENSE = 0x214445;

    /**
     * 网元OSPF批量查询
     */
    int TECMDCODE_BATCHQUERY_OSPF = 0x21445B;

    /**
     * 网元OSPF批量设置
     */
    int TECMDCODE_BATCHSET_OSPF = 0x21445C;

    /**
     * 获取证书路径
     */
    int TECMDCODE_GET_SSLCFG_DIR = 0x214468;

    /**
     * 设置证书路径
     */
    int TECMDCODE_SET_SSLCFG_DIR = 0x214469;

    /**
     * 网元创建事件上报
     */
    int QEVENT_NE_CREATE_TO_DC = 0xB009C7;

    /**
     * 批量获取子网属性
     */
    int TECMDCODE_BATCHGETSUBNETATTR =0x21446A;

    /**
     * 批量设置子网属性
     */
    int TECMDCODE_BATCHSETSUBNETATTR =0x21446B;

    /**
     * 打印客户信息
     */
    public static final int TECMDCODE_PRINT_CUSTOMER = 0xB0045B;

    /**
     * PTN-Inventory协议接口
     */
    int TECMDCODE_GET_TRANSINV_DATA = 0x21447E;

    /**
     * PTN-Inventory获取协议的进度接口
     */
    int TECMDCODE_GET_TRANSINV_PROGRESS = 0x21447F;

    //查询LLDP端口信息
    int TECMDCODE_RTN_QUERY_LLDP_PORTINFO = 0x21448E;
    //故障自动定位
    int TECMDCODE_AUTO_FAULT_LOCATION = 0x214495;
    //BGP高级功能
    int TECMD_GET_ADJ_RIB_OUT = 0x21449B;
    /**
     * Fields of an interface are implicitly public static final. Because these are compile-time
     * constants, callers copy the values into their own class files, so changing a value means
     * recompiling every user. This code, 0x21449C, is the second of the two BGP codes. The next
     * value, 0x21449D, begins the marine quick-fault group.
     */
    int TECMD_GET_NLRI_ATTR = 0x21449C;
    //快速故障定位-故障定位(查询)
    int TECMDCODE_QUERY_MARINE_QUICKFAULTINFO   = 0x21449D;
    //快速故障定位-设置运行标志
    int TECMDCODE_SET_MARINE_QUICKFAULT_RUNFLAG = 0x21449E;
    //快速故障定位-故障定位(清除)
    int TECMDCODE_CLEAR_MARINE_QUICKFAULTINFO   = 0x21449F;
    //快速故障定位-获取工程信息
    int TECMDCODE_GET_MARINE_ENGINFO = 0x2144A0;
    //快速故障定位-导入工程信息
    int TECMDCODE_IMPORT_MARINE_ENGINFO = 0x2144A1;
    //快速故障定位-删除工程信息
    int TECMDCODE_DELETE_MARINE_ENGINFO = 0x2144A2;
    //快速故障定位-事件添加
    int TECMDCODE_ADD_QUICKFAULTINFO_EVENT    = 0x2144A3;
    //快速故障定位-事件清除
    int TECMDCODE_CLEAR_QUICKFAULTINFO_EVENT  = 0x2144A4;


    /**
     * 查询时钟设备时钟类型
     */
    int TECMD_GET_CLOCKDEV_CLOCKTYPE = 0x2AA298;

    /**
     * 上报时钟设备时钟类型
     */
    int TECMD_REPORT_CLOCKDEV_CLOCKTYPE = 0x2AA299;

    //日常维护定时任务-立即执行
    //任务名称：MSP倒换测试任务
    int TE_CMD_MSP_EXERCISE_TASK_RUN = 0x2144AD;

    //日常维护定时任务-取消
    //任务名称：MSP倒换测试任务
    int TE_CMD_MSP_EXERCISE_TASK_CEL = 0x2144AE;

    //日常维护定时任务-查询
    //任务名称：MSP倒换测试任务
    int TE_CMD_MSP_EXERCISE_TASK_QRY = 0x2144AF;

    //时钟倒换清除
    int TECMD_SWITCH_CLOCK_CLEAN = 0x2AA29A;

    //设备更新
    int TE_CMDCODE_DEVICE_UPDATE = 0x2144B1;

    //上传本地设备
    int TECMDCODE_UPLOAD_LOCAL_DEVICE = 0x2144B2;

    //查询时钟设备状态
    int TECMD_GET_CLOCKDEVICE_STATES = 0x2AA29E;

    //E-LAN设置端口QoS
    int TNCMD_ELAN_SET_PORT_QOS = 0x2AA29F;

    //E-LAN设置UNI QoS
    int TNCMD_ELAN_SET_UNI_QOS = 0x2AA2A0;

    //根据SDH WDN获取路径
    int TNOTNCMD_GETTRAIL_BYSDHWDN = 0x2AA2A2;

    /**
     * 查询海缆快速故障管理
     */
    int TECMDCODE_QUERY_MARINE_QUICKFAULTMANAGER = 0x2144B7;

    /**
     * 设置海缆快速故障管理
     */
    int TECMDCODE_SET_MARINE_QUICKFAULTMANAGER = 0x2144B8;

    /**
     * 查询已安装设备信息
     */
    int TECMDCODE_QUERY_INSTALLED_DEVICE_INFO = 0x2144BD;

    /**
     * 添加网元核心路由
     */
    int TECMDCODE_ADD_NE_CORE_ROUTE = 0x2144C2;

    /**
     * 删除网元核心路由
     */
    int TECMDCODE_DEL_NE_CORE_ROUTE = 0x2144C3;

    /**
     * OTN查询重路由历史信息
     */
    int TECMDCODE_OTN_QUERY_REROUTE_HISTORY_INFO = 0x2144B9;

    /**
     * 设置PTN NNI PW阻塞
     */
    int TECMDCODE_SET_PTN_NNI_PWBLOCK = 0x2144CE;

    /**
     * 根据类型ID查询CP支持功能
     */
    int QCMD_QryCPSupportFuncByTypeID = 0xB00A43;

    /**
     * 根据类型ID查询网元支持功能
     */
    int QCMD_QryNESupportFuncByTypeID = 0xB00A44;

    /**
     * 根据LSP路径获取LSP光纤
     */
    int QCMD_GetLspFiberByLspTrail = 0xB00A45;

    /**
     * RTN 380查询IF ODU信息
     */
    int TECMD_RTN_380_QUERY_IFODUINFO = 0x214485;

    /**
     * RTN 380应用IF ODU信息
     */
    int TECMD_RTN_380_APPLY_IFODUINFO = 0x214488;

    /**
     * 查询微波端口流量
     */
    int TECMDCODE_QUERY_MICROWAVE_PORTTRAFFIC = 0x2144B3;

    /**
     * PTN SNMP获取团体名校验状态
     */
    int PTN_CMD_SNMP_GET_COMMUNITY_VERIFY_STATE = 0x2144B5;

    /**
     * PTN SNMP设置团体名校验状态
     */
    int PTN_CMD_SNMP_SET_COMMUNITY_VERIFY_STATE = 0x2144B6;

    /**
     * 设置ASON自动分离状态
     */
    int TECMD_ION_SET_ASON_AUTO_SPERATE_STATE = 0x2144BA;

    /**
     * 查询ASON自动分离状态
     */
    int TECMD_ION_GET_ASON_AUTO_SPERATE_STATE = 0x2144BB;

    /**
     * 设置ASON自动分离延迟时间
     */
    int TECMD_ION_SET_ASON_AUTO_SPERATE_DELAYTIME = 0x2144BE;

    /**
     * 查询ASON自动分离延迟时间
     */
    int TECMD_ION_GET_ASON_AUTO_SPERATE_DELAYTIME = 0x2144BF;

    /**
     * 设置网元License信息
     */
    int TE_CMD_SET_NE_LICENSE_INFO = 0x2144C8;

    /**
     * 获取密码加密类型
     */
    int TECMDCODE_GET_PASSWORD_ENCRYPT_TYPE = 0x2144C0;

    /**
     * 设置密码加密类型
     */
    int TECMDCODE_SET_PASSWORD_ENCRYPT_TYPE = 0x2144C1;

    /**
     * 从网元查询E-LAN MAC地址表
     */
    int TECMDCODE_IPPTN_ETHSRV_QUE_ELAN_MAC_CFDB_FROM_NE = 0x2144C9;

    /**
     * 设置OSPF控制链路
     */
    int TECMDCODE_SET_OSPF_CONTROL_LINK = 0x2144CA;

    /**
     * 设置射频接口
     */
    int SET_RF_INTERFACE = 0x2144CB;

    /**
     * 查询射频接口
     */
    int QUERY_RF_INTERFACE = 0x2144CC;

    /**
     * 设置TE链路网管名称
     */
    int QCMD_SET_TELINK_NATIVEEMSNAME = 0xB00A35;

    /**
     * 根据位置获取ASON TE链路
     */
    int QCMD_GET_ASONTELINK_BY_LOCATION = 0xB00A3D;

    /**
     * CORBA根据位置获取所有LSP
     */
    int QCMD_CORBA_GET_ALL_LSP_BY_LOCATION = 0xB00A3E;

    /**
     * 获取双向原始路由
     */
    int QCMD_GET_ORIGINALROUTE_BI = 0xB00A40;

    /**
     * 获取双向当前路由
     */
    int QCMD_GET_CURRENTROUTE_BI = 0xB00A3F;

    /**
     * 修改SDH ASON路径
     */
    int QCMD_TE_MODIFY_SDHASONTRAIL = 0xB00A41;

    /**
     * 创建静态核心路由
     */
    int TECMDCODE_CREATE_STATICCORERT = 0x214499;

    /**
     * 删除静态核心路由
     */
    int TECMDCODE_DELETE_STATICCORERT = 0x21449A;

    //查询LLDP邻居信息
    int TECMDCODE_RTN_QUERY_LLDP_NEIGHBORINFO = 0x2144A9;
    //查询LLDP时间信息
    int TECMDCODE_RTN_QUERY_LLDP_TIMEINFO = 0x2144AA;
    //设置LLDP端口信息
    int TECMDCODE_RTN_SET_LLDP_PORTINFO = 0x2144AB;
    //设置LLDP时间信息
    int TECMDCODE_RTN_SET_LLDP_TIMEINFO = 0x2144AC;

    /**
     * OTN ASON FIU下波通知
     */
    int TE_NOTIFY_OTNASON_DROP_WAVE_FIU_FORMDS = 0x2144B0;

    /**
     * 创建虚拟端口
     */
    int QCMD_CREATE_VIRTUALPORT = 0xB00A46;

    /**
     * 虚拟端口变更事件
     */
    int QEVENT_VIRTUALPORT_CHANGE = 0xB00A47;

    /**
     * 删除虚拟端口
     */
    int QCMD_DELETE_VIRTUALPORT = 0xB00A48;

    /**
     * 获取虚拟端口范围
     */
    int QCMD_GET_VIRTUALPORTRANGE = 0xB00A49;

    /**
     * 获取IP业务
     */
    int QCMD_GET_IPSERVICE = 0xB00A4A;

    /**
     * 获取SDH业务
     */
    int QCMD_GET_SDHSERVICE = 0xB00A4B;

    /**
     * VE组添加、删除、查询、获取
     */
    int TECMDCODE_ADD_VE_GROUP = 0x2144D0;
    /**
     * The group order is ADD, DEL, QUERY, GET, as named in the Javadoc above the ADD code. ADD to
     * QUERY take 0x2144D0 to 0x2144D2.
     */
    int TECMDCODE_DEL_VE_GROUP = 0x2144D1;
    int TECMDCODE_QUERY_VE_GROUP = 0x2144D2;
    /**
     * The GET code is 0x2144D4, not 0x2144D3, because 0x2144D3 is TECMDCODE_LOCATEFAULT_DEMO_EVENT
     * below. Do not work out a group member by adding an offset to another member of the same
     * group.
     */
    int TECMDCODE_GET_VE_GROUP = 0x2144D4;

    /**
     * 故障定位演示事件
     */
    int TECMDCODE_LOCATEFAULT_DEMO_EVENT = 0x2144D3;

    /**
     * PCM ATI端口配置
     */
    int TECMDCODE_PCM_GET_ATI_PORTCFG = 0x2144D5;
    /**
     * A Javadoc comment applies only to the declaration right after it, so this field and the next
     * have no doc of their own. Each PCM group is a GET, QUERY, SET triple of consecutive codes
     * with GET first, here 0x2144D5, 0x2144D6, 0x2144D7.
     */
    int TECMDCODE_PCM_QUERY_ATI_PORTCFG = 0x2144D6;
    int TECMDCODE_PCM_SET_ATI_PORTCFG = 0x2144D7;

    /**
     * PCM SRX端口配置
     */
    int TECMDCODE_PCM_GET_SRX_PORTCFG = 0x2144D8;
    /**
     * SRX triple: GET 0x2144D8, QUERY 0x2144D9, SET 0x2144DA.
     */
    int TECMDCODE_PCM_QUERY_SRX_PORTCFG = 0x2144D9;
    int TECMDCODE_PCM_SET_SRX_PORTCFG = 0x2144DA;

    /**
     * PCM FXS/FXO端口类型
     */
    int TECMDCODE_PCM_GET_FXSO_PORTTYPE = 0x2144DB;
    /**
     * FXS/FXO port type triple: 0x2144DB, 0x2144DC, 0x2144DD.
     */
    int TECMDCODE_PCM_QUERY_FXSO_PORTTYPE = 0x2144DC;
    int TECMDCODE_PCM_SET_FXSO_PORTTYPE = 0x2144DD;

    /**
     * PCM FXO端口配置
     */
    int TECMDCODE_PCM_GET_FXO_PORTCFG = 0x2144DE;
    /**
     * FXO port config triple: 0x2144DE, 0x2144DF, 0x2144E0.
     */
    int TECMDCODE_PCM_QUERY_FXO_PORTCFG = 0x2144DF;
    int TECMDCODE_PCM_SET_FXO_PORTCFG = 0x2144E0;

    /**
     * PCM FXS端口配置
     */
    int TECMDCODE_PCM_GET_FXS_PORTCFG = 0x2144E1;
    /**
     * FXS port config triple: 0x2144E1, 0x2144E2, 0x2144E3.
     */
    int TECMDCODE_PCM_QUERY_FXS_PORTCFG = 0x2144E2;
    int TECMDCODE_PCM_SET_FXS_PORTCFG = 0x2144E3;

    /**
     * PCM电阻校正
     */
    int TECMDCODE_PCM_GET_RESIST_EMENDATION = 0x2144E4;
    /**
     * Resistance correction triple: 0x2144E4, 0x2144E5, 0x2144E6.
     */
    int TECMDCODE_PCM_QUERY_RESIST_EMENDATION = 0x2144E5;
    int TECMDCODE_PCM_SET_RESIST_EMENDATION = 0x2144E6;

    /**
     * PCM环路线门限
     */
    int TECMDCODE_PCM_GET_LOOP_LINE_THRESHOLD = 0x2144E7;
    /**
     * The loop-line threshold triple ends at 0x2144E9. The two single test codes, 0x2144EA and
     * 0x2144EB, come next, before the A/U law triple.
     */
    int TECMDCODE_PCM_QUERY_LOOP_LINE_THRESHOLD = 0x2144E8;
    int TECMDCODE_PCM_SET_LOOP_LINE_THRESHOLD = 0x2144E9;

    /**
     * PCM环路线测试
     */
    int TECMDCODE_PCM_EXC_LOOP_LINE_TEST = 0x2144EA;

    /**
     * PCM电路测试
     */
    int TECMDCODE_PCM_EXC_CIRCUIT_TEST = 0x2144EB;

    /**
     * PCM A/U律
     */
    int TECMDCODE_PCM_GET_AULAW = 0x2144EC;
    /**
     * The A/U law triple is 0x2144EC, 0x2144ED, 0x2144EE. The PCM block runs without gaps from
     * 0x2144D5 to 0x2144F1.
     */
    int TECMDCODE_PCM_QUERY_AULAW = 0x2144ED;
    int TECMDCODE_PCM_SET_AULAW = 0x2144EE;

    /**
     * PCM POTS属性
     */
    int TECMDCODE_PCM_GET_POTS_ATTR = 0x2144EF;
    /**
     * The POTS attribute triple, 0x2144EF to 0x2144F1, closes the PCM block. 0x2144F2 is the
     * marine fault light event.
     */
    int TECMDCODE_PCM_QUERY_POTS_ATTR = 0x2144F0;
    int TECMDCODE_PCM_SET_POTS_ATTR = 0x2144F1;

    /**
     * 海缆故障点灯事件
     */
    int TECMDCODE_MARINEFAULT_LIGHT_EVENT = 0x2144F2;

    /**
     * 设置LAN发送IP掩码
     */
    int TECMD_LAN_SET_SNDIPMASK = 0x2144CF;

    /**
     * 从网元获取License信息
     */
    int TE_CMD_GET_NE_LICENSE_INFO_FROM_NE = 0x2144C6;

    /**
     * 以太网业务设置自动测试报文
     */
    int TECMDCODE_ETHSRV_SET_AUTOTEST_PKG = 0x2144F3;

    /**
     * 根据CP类型ID获取OTN起始路径信息
     */
    int QCMD_GetOTNStartPathInfoByCPTypeID = 0xB00A4E;

    /**
     * VE单板桥接查询、设置、获取资源
     */
    int TECMDCODE_QUERY_VE_BOARDBRIDGE = 0x2144F4;
    /**
     * Query, set and get-resources take 0x2144F4, 0x2144F5 and 0x2144F6, in the order the Javadoc
     * above lists them.
     */
    int TECMDCODE_SET_VE_BOARDBRIDGE = 0x2144F5;
    int TECMDCODE_GET_VE_BOARDBRIDGERES = 0x2144F6;

    /**
     * 获取WDM SNC关联的交叉和光纤
     */
    int QCMD_NET_GETWDMSNCASSOCIATEDCCANDFIBER = 0xB00A4F;

    /**
     * OTN查询通道图
     */
    int TECMDCODE_OTN_QUERY_CHANNELGRAPH = 0x2AA2B0;

    /**
     * 设置故障发送标志
     */
    int TECMDCODE_SET_FAULTSENTFLAG = 0x2144F7;

    /**
     * 查询通道预留时隙
     */
    int TECMDCODE_QUERY_CHANNEL_RESERVED_TIMESLOT = 0x2144FC;

    /**
     * 设置通道预留时隙
     */
    int TECMDCODE_SET_CHANNEL_RESERVED_TIMESLOT = 0x2144FD;

    /**
     * 获取OAM接入
     */
    int TECMDCODE_COMMU_GET_OAMACCESS = 0x2144FE;

    /**
     * 设置OAM接入
     */
    int TECMDCODE_COMMU_SET_OAMACCESS = 0x2144FF;

    /**
     * WDM ASON双归接入关联
     */
    int TECMDCODE_WDM_ASON_DUAL_ACCESS_TO_RELA = 0x214500;

    /**
     * OTN路径获取路由风险节点
     */
    int TNCMDCODE_OTNTRAIL_GET_TRAIL_ROUTE_RISK_NODE = 0x2AA2B7;

    /**
     * 从网元上传设备
     */
    int TECMDCODE_UPLOAD_DEVICE_FROM_NE = 0x214501;

    /**
     * 获取当前时钟路径
     */
    int TECMD_GET_CURCLOCKPATH = 0x2AA2B8;

    /**
     * 查询网元/CP支持功能
     */
    int TECMDCODE_QRY_NESUPPORTFUNC_BY_TYPEID = 0x214503;
    /**
     * These codes, 0x214503 to 0x214508, are separate from QCMD_QryNESupportFuncByTypeID
     * (0xB00A44) and QCMD_QryCPSupportFuncByTypeID (0xB00A43). Those have similar meanings but
     * values in the 0xB00Axx range. NE and CP variants are mixed here, and the order is not NE
     * first and then CP.
     */
    int TECMDCODE_QRY_NESUPPORTFUNC_BY_OBJID = 0x214504;
    int TECMDCODE_QRY_NESUPPORTFUNC_BY_COMPLEXTYPEID = 0x214505;
    int TECMDCODE_QRY_CPSUPPORTFUNC_BY_TYPEID = 0x214506;
    int TECMDCODE_QRY_CPSUPPORTFUNC_BY_COMPLEXTYPEID = 0x214507;
    int TECMDCODE_QRY_NESUPPORTFUNC_BY_COMPLEXOBJID = 0x214508;

    /**
     * 以太网OAM测试创建、删除、设置
     */
    int TECMDCODE_IPPTN_ETH_OAM_CREATE_TEST = 0x21450C;
    /**
     * Create, delete and set take 0x21450C, 0x21450D and 0x21450E, in that order.
     */
    int TECMDCODE_IPPTN_ETH_OAM_DEL_TEST = 0x21450D;
    int TECMDCODE_IPPTN_ETH_OAM_SET_TEST = 0x21450E;

    /**
     * 创建健康检查任务
     */
    int TECMDCODE_CREATE_CHECKHEALTH_TASK = 0x21450F;

    /**
     * 发送故障消息
     */
    int TECMDCODE_SEND_FAULTMESSAGE = 0x214510;

    /**
     * 查询MSE性能瞬时值
     */
    int TECMDCODE_QUERY_MSEPERFORMANCE_INSTANTVALUE = 0x214511;

    /**
     * E-LAN停止环回检测
     */
    int TECMDCODE_IPPTN_ETH_ELAN_STOP_LOOPBACK_DETECT = 0x214515;

    /**
     * OTN设置路径波长监视
     */
    int TN_CMD_OTN_SET_TRAIL_WAVE_MON = 0x2AA2BA;

    /**
     * PTN网管查询、设置、获取
     */
    int TECMDCODE_PTN_NMS_QUERY = 0x214514;
    /**
     * The SET code is 0x214516 because 0x214515, right after the query code 0x214514, is
     * TECMDCODE_IPPTN_ETH_ELAN_STOP_LOOPBACK_DETECT.
     */
    int TECMDCODE_PTN_NMS_SET = 0x214516;

    /**
     * LCT即插即用预加载
     */
    int TECMDCODE_LCT_FUNCID_PNPRELOAD = 0x214517;

    /**
     * 客户侧路径重路由
     */
    int TECMDCODE_NTOFCLIENT_REROUTE_TRAIL = 0x2AA2C5;

    /**
     * This GET code belongs to the PTN NMS group documented above TECMDCODE_PTN_NMS_QUERY. It is
     * declared apart from that group, and its value 0x21451A is not next to the query (0x214514)
     * or set (0x214516) codes.
     */
    int TECMDCODE_PTN_NMS_GET = 0x21451A;

    /**
     * AM图形另存为
     */
    int TECMDCODE_GET_AMGRAPHIC_SAVEAS = 0x21451B;

    /**
     * 获取AM图形
     */
    int TECMDCODE_GET_AMGRAPHIC = 0x21451C;

    /**
     * 查询OTN OCC状态
     */
    int TECMDCODE_QUERY_OTN_OCC_STATUS_EX2 = 0x21451D;

    /**
     * 获取虚拟接口
     */
    int TECMDCODE_OSN_GET_VIR_IF = 0x21451E;

    /**
     * 拓扑中WDM OSPF IP地址查询、设置
     */
    int TECMD_ION_QUERY_WDM_OSPF_IP_ADDR_INTOPO = 0x21451F;
    /**
     * This is the set partner of the WDM query just above: 0x21451F, then 0x214520.
     */
    int TECMD_ION_SET_WDM_OSPF_IP_ADDR_INTOPO = 0x214520;

    /**
     * 拓扑中SDH OSPF IP地址查询、设置
     */
    int TECMDCODE_OSN_QUERY_SDH_OSPF_IP_ADDR_INTOPO = 0x214521;
    /**
     * This is the set partner of TECMDCODE_OSN_QUERY_SDH_OSPF_IP_ADDR_INTOPO (0x214521), even
     * though the prefix differs. Search for both names when changing the SDH topology OSPF address
     * codes.
     */
    int TECMD_ION_SET_SDH_OSPF_IP_ADDR_INTOPO = 0x214522;

    /**
     * 查询PTP时钟域
     */
    int TECMDCODE_QUERY_PTP_CLOCKDOMAIN = 0x214523;

    /**
     * 设置PTP时钟域
     */
    int TECMDCODE_SET_PTP_CLOCKDOMAIN = 0x214524;
}
