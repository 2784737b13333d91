package com.huawei.network.consts.cmdcode;

/**
 * Command code constants for transport public commands.
 */
@SuppressWarnings("java:S115")
public interface TransPubCmdCode {

	/**
	 * cmd code=2181820
	 */
	public static final int TECMDCODE_QUERY_WDM_BOARD_REMARK = 2181820;

	/**
	 * cmd code=2181821
	 */
	public static final int TECMDCODE_APPLY_WDM_BOARD_REMARK = 2181821;

	/**
	 * cmd code=2181822
	 */
	public static final int TECMDCODE_QUERY_WDM_BOARD_ATTRIBUTE = 2181822;

	/**
	 * cmd code=2181823
	 */
	public static final int TECMDCODE_APPLY_WDM_BOARD_ATTRIBUTE = 2181823;

	/**
	 * CmdCode=2181824
	 */
	public static final int TECMDCODE_PTN_GET_PTPGLOBAL_INFO = 2181824;

	/**
	 * CmdCode=2181825
	 */
	public static final int TECMDCODE_QUERY_RELAY_ALM_NAME = 2181825;

	/**
	 * CmdCode=2181826
	 */
	public static final int TECMDCODE_SET_RELAY_ALM_NAME = 2181826;

	/**
	 * CmdCode=2181827
	 */
	public static final int TECMDCODE_QUERY_RELAY_INPUT_OUTPUT_RELATION = 2181827;

	/**
	 * CmdCode=2181828
	 */
	public static final int TECMDCODE_SET_RELAY_INPUT_OUTPUT_RELATION = 2181828;

	/**
	 * CmdCode=2181829
	 */
	public static final int TECMDCODE_DEL_RELAY_INPUT_OUTPUT_RELATION = 2181829;

	/**
	 * CmdCode=2181830
	 */
	public static final int TECMDCODE_PTN_SET_PTPGLOBAL_INFO = 2181830;

	/**
	 * CmdCode=2181831
	 */
	public static final int TECMDCODE_PTN_GET_PTPACRPORTCONFIG_INFO = 2181831;

	/**
	 * CmdCode=2181832
	 */
	public static final int TECMDCODE_PTN_SET_PTPACRPORTCONFIG_INFO = 2181832;

	/**
	 * CmdCode=2181833
	 */
	public static final int TECMDCODE_PTN_GET_PTPACRCLOCKCONFIG_INFO = 2181833;

	/**
	 * CmdCode=2181834
	 */
	public static final int TECMDCODE_PTN_SET_PTPACRCLOCKCONFIG_INFO = 2181834;

	/**
	 * 获取单板的分光状态cmdcode.
	 */
	public static final int TECMDCODE_GET_SLOT_SPLIT_STATE = 2181837;

	/**
	 * CmdCode=2181838
	 */
	public static final int TECMDCODE_PTN_GET_PHYPORT_RES = 2181838;

	/**
	 * 设置性能采集周期
	 */
	public static final int TE_CMD_SET_PFM_PERIOD = 2181839;
	/**
	 * 查询性能采集周期
	 */
	public static final int TE_CMD_GET_PFM_PERIOD = 2181840;

	/**
	 * 性能模板查询
	 */
	public static final int TE_CMD_GET_PFM_TEMPLATE = 2181841;

	/**
	 * 添加性能模板
	 */
	public static final int TE_CMD_SET_PFM_TEMPLATE = 2181842;

	/**
	 * 性能模板删除
	 */
	public static final int TE_CMD_DEL_PFM_TEMPLATE = 2181843;

	/**
	 * 获取网管授权MSOTN光背板带宽情况 WDM_CMD_GET_MSOTN_OCH_RESOURCE 2795028
	 */
	public static final int TECMDCODE_GET_MSOTN_OCH_RESOURCE = 2795028;

	/**
	 * 网元设备登录名和密码白名单查询
	 */
	public static final int TECMDCODE_GET_WHITE_LIST = 2181816;

	/**
	 * 网元设备登录名和密码白名单设置
	 */
	public static final int TECMDCODE_SET_WHITE_LIST = 2181817;

	/**
	 * application authorization cmdcode 应用License的CMDCODE
	 */
	public static final int TECMDCODE_NEMML_CMD_CHECKLICENSE = 2181818;

	/**
	 * vlan loop back get info cmdcode.
	 */
	public static final int TNCMD_VLAN_GET_LOOPBACK_STATE = 2795031;

	/**
	 * CmdCode=2181835 可视化网络拓扑层次图
	 */
	public static final int TECMDCODE_QUERY_MICROWAVE__SITE_VISUAL_LINK_REPORT = 2181835;

	/**
	 * 通过ne级别的站型大网元获取出下属的站型子网元的链路信息
	 */
	public static final int TECMDCODE_QUERY_MICROWAVE_SITE_VISUAL_LINK_REPORT_FROM_NE = 2181836;

	/**
	 * 获取Trail对应的备份Trail ID
	 */
	public static final int TECMDCODE_QUERY_BACKUP_TRAIL_ID = 2795032;

	/**
	 * 获取备份Trail的详细信息
	 */
	public static final int TECMDCODE_GET_BACKUP_TRAIL_INFO = 2795033;

	/**
	 * 删除Trail的备份Trail
	 */
	public static final int TECMDCODE_DELETE_BACKUP_TRAIL = 2795034;

	/**
	 * 校验备份Trail是否存在逻辑路由相同的备份
	 */
	public static final int TECMDCODE_CHECK_BACKUP_TRAIL = 2795035;

	/**
	 * 恢复操作，恢复备份Trail，设备侧Trail立即执行切换倒换
	 */
	public static final int TECMDCODE_RESTORE_BACKUP_TRAIL = 2795036;

	/**
	 * 查询全局排序策略表
	 */
	public static final int TE_SMCMD_QUERY_APR = 2181848;

	/**
	 * 删除全局排序策略
	 */
	public static final int TE_SMCMD_DEL_APR = 2181849;

	/**
	 * 新增全局排序策略
	 */
	public static final int TE_SMCMD_ADD_APR = 2181850;

	/**
	 * 修改全局排序策略
	 */
	public static final int TE_SMCMD_MODIFY_APR = 2181851;

	/**
	 * 光背板预路由优先级设置
	 */
	public static final int TECMDCODE_OSN_SET_PREROUTE_PRIORITY = 2181852;

	/**
	 * 光背板预留预路由优先级设置
	 */
	public static final int TECMDCODE_OSN_SET_RESERVE_PRE_ROUTE_PRIORITY = 2181853;

	/**
	 * GMPLS，同步设备ETAGINIT信息
	 */
	public static final int TECMDCODE_SYNC_ETAGINIT_DIST = 2181854;

	/**
	 * ethdelay watch cmd code.
	 */
	public static final int NSCMD_PTNETH_SET_DELAYWATCH_ENABLE = 2181859;

	/**
	 * 查询使能 ethdelay watch cmd code.
	 */
	public static final int NSCMD_PTNETH_GET_DELAYWATCH_ENABLE = 2181860;

	/**
	 * 获取ODU某光口对应的IDU光口信息.
	 */
	public static final int TECMDCODE_RTN_GET_ODU_RESOURCE = 2181861;

	/**
	 * 启动ODU故障诊断自动校验.
	 */
	public static final int TECMDCODE_RTN_START_ODU_FAULT_DIAGNOSIS = 2181862;

	/**
	 * 获取ODU故障诊断自动校验进度状态.
	 */
	public static final int TECMDCODE_RTN_GET_ODU_FAULT_DIAGNOSIS_PROGRESS = 2181863;

	/**
	 * PMP配置属性支持查询
	 */
	public static final int TECMDCODE_GET_PMPBRDATTRIB = 2181864;

	/**
	 * PMP配置属性支持设定
	 */
	public static final int TECMDCODE_SET_PMPBRDATTRIB = 2181865;

	/**
	 * 基础配置属性支持查询
	 */
	public static final int TECMDCODE_GET_BASIC_CONFIGURATION_BRDATTRIB = 2181866;

	/**
	 * 基础配置属性支持设定
	 */
	public static final int TECMDCODE_SET_BASIC_CONFIGURATION_BRDATTRIB = 2181867;

	/**
	 * 信道管理属性支持查询
	 */
	public static final int TECMDCODE_GET_CHANNELMGR_BRDATTRIB = 2181868;

	/**
	 * 信道管理属性支持设定
	 */
	public static final int TECMDCODE_SET_CHANNELMGR_BRDATTRIB = 2181869;

	/**
	 * 查询可用映射表号
	 */
	public static final int TECMDCODE_GET_PORT_MAPPING_TABLE_RESOURCE = 2181870;

	/**
	 * 查询映射用户表
	 */
	public static final int TECMDCODE_QUERY_PORT_MAPPING_TABLE = 2181871;

	/**
	 * 创建映射用户表
	 */
	public static final int TECMDCODE_CREATE_PORT_MAPPING_TABLE = 2181872;

	/**
	 * 删除映射用户表
	 */
	public static final int TECMDCODE_DELETE_PORT_MAPPING_TABLE = 2181873;

	/**
	 * 修改映射用户表
	 */
	public static final int TECMDCODE_MODIFY_PORT_MAPPING_TABLE = 2181874;

	/**
	 * 终端安全管理属性支持查询
	 */
	public static final int TECMDCODE_GET_APSECURITYMGR_BRDATTRIB = 2181875;

	/**
	 * 终端安全管理属性支持设定
	 */
	public static final int TECMDCODE_SET_APSECURITYMGR_BRDATTRIB = 2181876;

	/**
	 * 远端主控板安全管理属性支持查询
	 */
	public static final int TECMDCODE_GET_RTSECURITYMGR_BRDATTRIB = 2181877;

	/**
	 * 远端主控板安全管理属性支持设定
	 */
	public static final int TECMDCODE_SET_RTSECURITYMGR_BRDATTRIB = 2181878;

	/**
	 * 远端主控板安全管理扫描配置属性查询
	 */
	public static final int TECMDCODE_GET_RTSCAN_RESULT = 2181879;

	/**
	 * 远端主控板安全管理基站配置刷新配置属性查询
	 */
	public static final int TECMDCODE_GET_REFRESHAP = 2181880;

	/**
	 * 远端主控板安全管理基站连接角色配置属性查询
	 */
	public static final int TECMDCODE_SECURITY_CONNECT_AP = 2181881;

	/**
	 * 远端主控板安全管理基站断开角色配置属性查询
	 */
	public static final int TECMDCODE_SECURITY_DISCONNECT_AP = 2181882;

	/**
	 * 远端主控板安全管理基站发起扫描属性查询
	 */
	public static final int TECMDCODE_SECURITY_START_SCAN = 2181883;

	/**
	 * 远端主控板安全管理基站查询终端信息属性查询
	 */
	public static final int TECMDCODE_SECURITY_CFG_GET_CONNECTED_RT = 2181884;

	/**
	 * 查询ISSTAR结果
	 */
	public static final int FCMD_QUERY_ISSTAR_TASK = 2181885;

	/**
	 * Interface fields are implicitly public static final compile-time constants, so callers
	 * inline the value; changing a number means recompiling every user. This code follows
	 * FCMD_QUERY_ISSTAR_TASK (2181885) in sequence.
	 */
	public static final int IMPORT_OFFLINE_NES = 2181886;

	/**
	 * 2181885 through 2181888 are all taken, so a new code cannot go between these neighbours
	 * without clashing.
	 */
	public static final int IMPORT_ISSTAR_PLAN_FILE = 2181887;

	/**
	 * 查询MS颜色图.
	 */
	public static final int TE_ETHER_QUERY_TIMESTATISTCAL_HISDATA_PIC = 2181888;

	/**
	 * 查询绑定的PFM指标平滑阈值.
	 */
	public static final int TECMDCODE_GET_PFM_SUPPRESS = 2181889;

	/**
	 * 绑定的PFM指标平滑阈值.
	 */
	public static final int TECMDCODE_SET_PFM_SUPPRESS = 2181890;

	/**
	 * 查询eth ms delaywatch timed intervel time.
	 */
	public static final int TE_ETHER_QUERY_DELAYWATCH_PARAM = 2181891;

	/**
	 * 设置eth ms delaywatch timed intervel time.
	 */
	public static final int TE_ETHER_SET_DELAYWATCH_PARAM = 2181892;

	/**
	 * This is a separate value from TECMDCODE_WDM_EXC_QUERY_HITLESSDELAY (2181971); the two are
	 * not interchangeable despite the similar name.
	 */
	public static final int TE_CFG_GET_WDMEWXC_SNCP_HITLESS_DELAY = 2181893;
	/**
	 * PTN设备性能历史条数查询 ms page time.
	 */
	public static final int TE_CMD_PTN_RMON_QUERY_HISTORY_NUM = 2181894;

	/**
	 * PTN设备性能历史条数设置 ms page time.
	 */
	public static final int TE_CMD_PTN_RMON_SET_HISTORY_NUM = 2181895;

	/**
	 * 提供传输设备VRP运行版本号查询.
	 */
	public static final int QCMD_GETSYS_NE_VRP = 2181896;

	/**
	 * 获取channel排队转发数据的节点编号.
	 */
	public static final int QCMD_SYNC_TSDN_SRV_INFO_TRANS = 2181897;

	/**
	 * 获取channel排队转发数据的节点的CLOCK.
	 */
	public static final int QCMD_SYNC_TSDN_SRV_INFO_VRP = 2181898;

	/**
	 * 获取channel排队转发数据的节点.
	 */
	public static final int QCMD_SYNC_TSDN_SRV_INFO_VRP_NESVC = 2181899;

	// 批量下发 OTN下发 ,start
	/** 光网络查询相关ODUKSC资源 */
	public static final int TN_CMD_OTN_GET_ODUFLEX_IDLE_TS = 2795020;

	/** 批量下发时，保存调整资源的并发下发是否成功 */
	public static final int TN_CMD_OTN_ADJUST_ODUFLEX_IDLE_TS = 2795022;

	/** 批量下发时，查询调整资源并发状态是否成功 */
	public static final int TN_CMD_OTN_QUERY_ADJUST_ODUFLEX_TS_STATUS = 2795024;

	// 批量下发,end

	/**
	 * ELAN转发mac表项
	 */
	public static final int TE_CMDCODE_ADD_ELAN_VLANFWD_ENTRY = 2181903;

	/**
	 * The ELAN VLAN forwarding entry codes run 2181903 to 2181907 in add, delete, modify, get,
	 * query order, one value each.
	 */
	public static final int TE_CMDCODE_DEL_ELAN_VLANFWD_ENTRY = 2181904;

	/**
	 * Modify is 2181905, between delete (2181904) and get (2181906).
	 */
	public static final int TE_CMDCODE_MOD_ELAN_VLANFWD_ENTRY = 2181905;

	/**
	 * GET (2181906) and QUERY (2181907) below are different codes; picking the wrong one sends a
	 * different command.
	 */
	public static final int TE_CMDCODE_GET_ELAN_VLANFWD_ENTRY = 2181906;

	/**
	 * 2181907 ends the ELAN block; 2181908 is already TECMDCODE_QUERY_XCS_BOARDATTRIBUTE.
	 */
	public static final int TE_CMDCODE_QUERY_ELAN_VLANFWD_ENTRY = 2181907;

	// 网络加固的 start

	public static final int TNCMD_WDM_NF_DELETE_CUTPLAN = 2795068;

	/**
	 * The NF_ delete codes (2795068 to 2795071) are distinct from the plain TNCMD_WDM_DELETE_*
	 * codes below, such as DELETE_CUTGROUP at 2795053.
	 */
	public static final int TNCMD_WDM_NF_DELETE_CUTGROUP = 2795069;

	/**
	 * Separate from TNCMD_WDM_DELETE_PRIMARY_TRAIL (2795056); the NF_ prefix selects this value.
	 */
	public static final int TNCMD_WDM_NF_DELETE_PRIMARY_TRAIL = 2795070;

	/**
	 * Separate from TNCMD_WDM_DELETE_PREFAB_TRAIL (2795059). This is the highest code in the
	 * 2795047 to 2795071 cut-plan block.
	 */
	public static final int TNCMD_WDM_NF_DELETE_PREFAB_TRAIL = 2795071;

	/**
	 * 新增割接方案.
	 */
	public static final int TNCMD_WDM_CREATE_CUTPLAN = 2795047;

	/**
	 * 修改割接方案.
	 */
	public static final int TNCMD_WDM_MODIFY_CUTPLAN = 2795048;

	/**
	 * 删除割接方案.
	 */
	public static final int TNCMD_WDM_DELETE_CUTPLAN = 2795049;

	/**
	 * 查询割接方案.
	 */
	public static final int TNCMD_WDM_QUERY_CUTPLAN = 2795050;

	/**
	 * 新增割接组.
	 */
	public static final int TNCMD_WDM_CREATE_CUTGROUP = 2795051;

	/**
	 * 修改割接组.
	 */
	public static final int TNCMD_WDM_MODIFY_CUTGROUP = 2795052;

	/**
	 * 删除割接组.
	 */
	public static final int TNCMD_WDM_DELETE_CUTGROUP = 2795053;

	/**
	 * 查询割接组.
	 */
	public static final int TNCMD_WDM_QUERY_CUTGROUP = 2795054;

	/**
	 * 在割接组中添加主用路由方案.
	 */
	public static final int TNCMD_WDM_ADD_PRIMARY_TRAIL = 2795055;

	/**
	 * 在割接组中移除主用路由方案.
	 */
	public static final int TNCMD_WDM_DELETE_PRIMARY_TRAIL = 2795056;

	/**
	 * 查询割接组中的主用路由方案.
	 */
	public static final int TNCMD_WDM_QUERY_PRIMARY_TRAIL = 2795057;

	/**
	 * 为主用路由方案创建Prefab Trail.
	 */
	public static final int TNCMD_WDM_CREATE_PREFAB_TRAIL = 2795058;

	/**
	 * 删除Prefab Trail.
	 */
	public static final int TNCMD_WDM_DELETE_PREFAB_TRAIL = 2795059;

	/**
	 * 查询Prefab Trail.
	 */
	public static final int TNCMD_WDM_QUERY_PREFAB_TRAIL = 2795060;

	/**
	 * 校验割接方案下的所有业务(只能校验未割接业务).
	 */
	public static final int TNCMD_WDM_VERIFY_CUTPLAN = 2795061;

	/**
	 * 割接方案割接.
	 */
	public static final int TNCMD_WDM_CUT_CUTPLAN = 2795062;

	/**
	 * 校验割接组下的所有业务（只能校验未割接业务）.
	 */
	public static final int TNCMD_WDM_VERIFY_CUTGROUP = 2795063;

	/**
	 * 割接组割接.
	 */
	public static final int TNCMD_WDM_CUT_CUTGROUP = 2795064;

	/**
	 * 校验主用路由方案下面的业务.
	 */
	public static final int TNCMD_WDM_VERIFY_PRIMARY_PREFAB_TRAIL = 2795065;

	/**
	 * 主用路由方案割接.
	 */
	public static final int TNCMD_WDM_CUT_PRIMARY_PREFAB_TRAIL = 2795066;

	/**
	 * 主用路由方案过滤.
	 */
	public static final int TNCMD_WDM_FILTER_PRIMARY_TRAIL = 2795067;

	// 网络加固的 end

	// 安全增强:智能点灯开关设置.BEGIN
	public static final int TECMDCODE_DCSTATUS_QUERY = 2181765; // 智能点灯开关查询

	/**
	 * Pairs with TECMDCODE_DCSTATUS_QUERY, one below at 2181765.
	 */
	public static final int TECMDCODE_DCSTATUS_SET = 2181766; // 智能点灯开关设置

	// 安全增强:智能点灯开关设置.END

	public final static int TE_F_CMD_SET_PTPNEKEY = 2181770; // 设置网元时钟key

	// OTN xc
	public static final int TECMDCODE_WDM_ASON_SET_TELINK_OVPN = 2181776;

	/**
	 * TELINK is 2181776 and this is 2181778; no constant in this file uses 2181777.
	 */
	public static final int TECMDCODE_WDM_ASON_SET_LSP_OVPN = 2181778;

	// 原子钟
	public static final int TECMDCODE_ATOMGPS_QUERY_GPS = 2181786;

	/**
	 * The ATOMGPS codes run 2181786 to 2181791 without gaps, directly after the 1588V2 pair at
	 * 2181784 and 2181785.
	 */
	public static final int TECMDCODE_ATOMGPS_SET_GPS = 2181787;

	/**
	 * Reset sits between SET_GPS (2181787) and ADD_PORT (2181789).
	 */
	public static final int TECMDCODE_ATOMGPS_RESET = 2181788;

	/**
	 * Port add, delete and query are consecutive: 2181789, 2181790, 2181791.
	 */
	public static final int TECMDCODE_ATOMGPS_ADD_PORT = 2181789;

	/**
	 * Delete port is 2181790.
	 */
	public static final int TECMDCODE_ATOMGPS_DEL_PORT = 2181790;

	/**
	 * 2181791 is the last ATOMGPS code in the block.
	 */
	public static final int TECMDCODE_ATOMGPS_QUERY_PORT = 2181791;

	/**
	 * The value is in the 2794xxx range, unlike the 21817xx codes around it, so the heading above
	 * does not reflect its numbering.
	 */
	public static final int TECMDCODE_WPSN_PG_CREATE = 2794959;

	// 1588V2/NTP
	public static final int TECMDCODE_ATOMGPS_QUERY_1588V2 = 2181784;

	/**
	 * Pairs with TECMDCODE_ATOMGPS_QUERY_1588V2 (2181784). Both sit just below
	 * TECMDCODE_ATOMGPS_QUERY_GPS (2181786) even though they are declared after it.
	 */
	public static final int TECMDCODE_ATOMGPS_SET_1588V2 = 2181785;

	// 产品能力增强.START

	public static final int TECMDCODE_QUERY_XCS_BOARDATTRIBUTE = 2181908;

	/**
	 * Pairs with TECMDCODE_QUERY_XCS_BOARDATTRIBUTE (2181908). Further XCS codes appear below at
	 * 2181939 to 2181943.
	 */
	public static final int TECMDCODE_APPLY_XCS_BOARDATTRIBUTE = 2181909;

	// 恢复策略配置

	public static final int TECMDCODE_QUERY_XCS_PORTATTRIBUTE = 2181910;

	/**
	 * Pairs with TECMDCODE_QUERY_XCS_PORTATTRIBUTE (2181910); 2181912 to 2181914 are not used in
	 * this file.
	 */
	public static final int TECMDCODE_APPLY_XCS_PORTATTRIBUTE = 2181911;

	// 产品能力增强.END

	public static final int QCMD_GET_TRANS_SNC_ROUTE_FOR_CHINATEL = 11545757;

	// 查询ODU lsp/SNC详细路由信息
	public static final int QCMD_QUERY_ELINE_TRAIL_ROUTE = 11545758;

	// ****************************************电信接口处理模块后台管理接口命令码,START.*********************************************

	/**
	 * 查询trail详细路由信息或tunnel详细路由信息（PTN使用）.
	 */
	public static final int QCMD_QUERY_NATIVE_SERVICE_SERVER_INFO = 11545759;

	/**
	 * 获取TPE端口VLAN模式配置接口.
	 */
	public static final int QCMD_GET_ATTR_FOR_VLANMODE_BY_PORT = 11545760;

	/**
	 * 获取业务(trail,tunnel)下不是终结属性的业务名称列表.
	 */
	public static final int TECMDCODE_GET_NOT_TERMINATE_SVC4TRAIL_NAME = 2795046;

	/**
	 * 下载任务管理命令.
	 */
	public static final int UM_CMD_SCHEDULE_TASK_MANAGEMENT = 11535615;

	// 关联闭环 -》 休眠恢复获取网元列表接口CmdCode=11545802
	public static final int QCMD_TSDN_DATA_CLOCK = 11545802;

	// 功能：获取OTN网元域信息CMDCode=2181979
	public static final int TECMDCODE_GET_OTN_NE_DOMAIN_INFO = 2181979;

	// 功能：设置OTC网元域信息CMDCode=2181980
	public static final int TECMDCODE_SET_OTN_NE_DOMAIN_INFO = 2181980;

	// XC迁移策略获取 CmdCode=2181944
	public static final int TECMDCODE_OTN_GET_ADJUST_PDT_INFO = 2181944;

	// LSP迁移信息调整 CmdCode=2181945
	public static final int TECMDCODE_OTN_GET_LSP_ADJUST_INFO = 2181945;

	/**
	 * pfm配置查询 cmdcode=2181973.
	 */
	public static final int TECMDCODE_GET_PFMEVENT_DESCRIPTION = 2181973;

	// 新功能;关联工单
	public static final int TECMDCODE_NFWDM_SCHEDULE_EXP_TRL = 2795093;

	/**
	 * The NFWDM schedule codes are consecutive: EXP 2795093, CAL 2795094, QRY 2795095.
	 */
	public static final int TECMDCODE_NFWDM_SCHEDULE_CAL_TRL = 2795094;

	/**
	 * 2795096 is unused here; 2795097 is TNCMD_GET_ALLXC_BY_BAK_TRAIL.
	 */
	public static final int TECMDCODE_NFWDM_SCHEDULE_QRY_TRL = 2795095;

	// 批量下发 begin

	public static final int TNCMD_QUERY_ODUTRAIL_VIRTUAL_PORT = 2795101;

	// 批量下发 end

	public static final int TNCMD_VLAN_QUERY_TRAIL_BY_PORTPAIR = 2795102;

	/**
	 * 定义延迟倒换时间到backup_trail中.
	 */
	public static final int TECMDCODE_WDM_EXC_QUERY_HITLESSDELAY = 2181971;

	// OTN组网统计

	/**
	 * 获取OTN组网统计结果.
	 */
	public static final int TNCMD_WDM_QUERY_EXPANDNODE = 2795091;

	/**
	 * 执行OTN组网统计.
	 */
	public static final int TNCMD_WDM_SET_EXPANDNODE = 2795092;
	// OTN组网统计结束,

	// 恢复操作记录功能
	/**
	 * cmdcode=2181976.
	 */
	public static final int TECMDCODE_RECORD_RESTORE_OPERATION = 2181976;

	// 误码阈值相关
	/**
	 * 获取指定路径的告警的PDT属性 2181953.
	 */
	public static final int TECMDCODE_QUERY_CHECK_ITEM_ALARM = 2181953;

	// 设置波长，获取支持的波长
	public static final int TECMDCODE_WDM_SET_NE_OPTIC_WORKMODE = 2181958;

	/**
	 * The SET/GET order here is the reverse of most pairs in this file: SET is 2181958 and GET is
	 * 2181959.
	 */
	public static final int TECMDCODE_WDM_GET_NE_OPTIC_WORKMODE = 2181959;

	/**
	 * LLDP邻关系查询 Cmd Code 2181961.
	 */
	public final static int TECMDCODE_OTN_QUERY_LLDP_PORTINFO = 2181961;

	/**
	 * LLDP邻关系查询 Cmd CODE 2181962.
	 */
	public final static int TECMDCODE_OTN_QUERY_LLDP_NEIGHBORINFO = 2181962;

	/**
	 * LLDP端口设置 Cmd CODE 2181965.
	 */
	public final static int TECMDCODE_OTN_SET_LLDP_PORTINFO = 2181965;

	// 2181966 获取性能采集周期
	public static final int TE_CMD_GET_PFM_SCH_CONFIG = 2181966;

	// 查询用户编辑权利
	public static final int TE_SMCMD_QUERY_EDITRIGHT = 2181967;

	// 获取端口连通测试结果
	public static final int TECMDCODE_GET_COMBO = 2181968;

	// 获取端口连通测试结果
	public static final int TECMDCODE_SET_COMBO = 2181969;

	// 恢复方案下发文件
	public static final int TECMDCODE_SEND_RESTORE_FILE = 2181936;

	// 产品能力增强.START

	// 清除回退完成告警
	public static final int TECMDCODE_CLEAR_XCS_BOARDSTATUS = 2181939;

	/** 查询恢复策略配置属性支持查询 */
	public static final int TECMDCODE_QUERY_XCS_MAINTENANCEATTRIBUTE = 2181940;

	/** 恢复策略配置属性支持设定 */
	public static final int TECMDCODE_APPLY_XCS_MAINTENANCEATTRIBUTE = 2181941;

	/** 查询恢复模式配置属性支持 */
	public static final int TECMDCODE_QUERY_XCS_RESTOREMODEATTRIBUTE = 2181942;

	/** 恢复模式配置属性支持设定 */
	public static final int TECMDCODE_APPLY_XCS_RESTOREMODEATTRIBUTE = 2181943;

	// 产品能力增强.END

	/**
	 * 二层周期性Ping接口.
	 */
	public static final int TECMDCODE_OP_ETH_PERIOD_PING_BASE_INFO_TRANS = 2181946;

	/**
	 * Follows TECMDCODE_OP_ETH_PERIOD_PING_BASE_INFO_TRANS (2181946). Other period ping codes sit
	 * at 2181950 and 2181915, not next to it.
	 */
	public static final int TECMDCODE_OP_ETH_PERIOD_PING_INFO_TRANS = 2181947;

	/**
	 * GMPLS Ping功能提供多链路VRP级嵌套路由信息查询接口.
	 */
	public static final int QCMD_GET_TRANS_SERVER_ROUTE_FOR_CHINATEL = 11545781;

	/**
	 * 2181948 and 2181949 between this and the INFO code are taken by the BWUTIL_EXCS pair.
	 */
	public static final int TECMDCODE_OP_ETH_PERIOD_PING_ARP_CFG_TRANS = 2181950;

	/**
	 * 2181951 falls between the ARP config code (2181950) and the LSP time-optimize code
	 * (2181952).
	 */
	public static final int TECMDCODE_GET_SHELF_PCBVER = 2181951;

	/**
	 * Distinct from the ASON time-optimize codes at 2182002, 2182003 and 2181992.
	 */
	public static final int TECMDCODE_OTN_GET_LSP_TIME_OPTIMIZE_INFO = 2181952;

	/**
	 * 刷新备份Trail.
	 */
	public static final int TNCMD_WDM_NF_REFRESH_BACKUP_TRAIL = 2795087;

	/**
	 * CmdCode:2181957 查询资源之间的型号故障检测值.
	 */
	public static final int TECMDCODE_SDH_GET_PRESET_RESTORATION_FAULT_INFO = 2181957;

	/**
	 * 查询波配单板AtomAIN AOUT，RTS端口的信息.
	 */
	public static final int TECMDCODE_GET_MWSITE_BOARD_INFO = 2181937;

	/**
	 * 返回站型大网元中指定波配单板AtomAIN AOUT，RTS端口的信息.
	 */
	public static final int TECMDCODE_QUERY_MWSITE_BOARD_INFO_FROME_NE = 2181938;

	/**
	 * 获取备份路由ID 2795097.
	 */
	public static final int TNCMD_GET_ALLXC_BY_BAK_TRAIL = 2795097;

	/**
	 * 查询OTN光背板存储带宽阈值< 2181948 >.
	 */
	public static final int TECMDCODE_RTN_GET_BWUTIL_EXCS = 2181948;

	/**
	 * 设置OTN光背板存储带宽阈值< 2181949 >.
	 */
	public static final int TECMDCODE_RTN_SET_BWUTIL_EXCS = 2181949;

	/** 查询微波溢出逻辑信道及逻辑信道数量 */
	public static final int TECMDCODE_QUERY_MW_OVERFLOWLCS_BY_LCSTYPE = 2181954;

	/** 修改性能采集可用逻辑信道数 */
	public static final int TECMDCODE_MOD_MW_LCSCAPACITY_ALLOCATED = 2181955;

	/** 获取性能采集可用逻辑信道数 */
	public static final int TECMDCODE_GET_MW_LCSCAPACITY_REMAINED = 2181956;

	/** OTN网络规划 SNT规划 */
	public static final int QCMD_EXPORT_OTN_SNT_REQ = 11545824;

	// add mwsdn, begin

	/** 查询microwave attrs. */
	public static final int TECMDCODE_QUERY_MWSDN_ATTRS = 2181960;

	/*
	 * 网管初始化拓扑子网
	 */
	public static final int TECMDCODE_INIT_TREE = 2181988;

	/**
	 * 根据fdn获取资源名称
	 */
	public static final int TECMDCODE_GET_RES_NAME_BY_FDN = 2181989;

	/**
	 * 查询资源为注册的接口
	 */
	public static final int TECMDCODE_QUERY_RES_NAME = 2181990;

	/*
	 * 查询某个父节点下所有枝干树节点
	 */
	public static final int TECMDCODE_GET_SUBTREE_NODE = 2181991;

	/*
	 * 查询第三方服务器IP地址
	 */
	public static final int TECMDCODE_TSDN_QUERY_SERVER_IP = 2181993;

	/*
	 * 添加第三方服务器IP地址
	 */
	public static final int TECMDCODE_TSDN_ADD_SERVER_IP = 2181994;

	/*
	 * 删除第三方服务器IP地址
	 */
	public static final int TECMDCODE_TSDN_DELETE_SERVER_IP = 2181995;

	// add mwsdn, end

	// add ptn, begin

	// 根据网元FDN,拓扑对象名字
	public static final int QCMD_GET_ALARM_INFO = 11545885;

	// add ptn, end

	// otn选路,start
	/**
	 * 读取设备端OTN的OCH最大时隙数信息.
	 */
	public static final int TECMDCODE_QUERY_OTN_NE_DOMAIN_INFO = 2181974;

	// 终结我端参与成员分 group
	public static final int TN_CMD_TCAT_DO_EXPAND_BOARD_THIRDPARTY = 2795127;

	// otn选路 end

	/**
	 * 修改链路聚合组.
	 */
	public static final int TECMDCODE_MODIFY_LINKAGGRGROUP_SDH = 2181902;

	// 获取备用权限天数信息
	public static final int TECMDCODE_GET_RECOVER_POLICY = 2181919;

	/**
	 * 二层周期性ping基础信息设置接口.
	 */
	public static final int TECMDCODE_OP_ETH_PERIOD_PING_BASIC_CFG = 2181915;

	// GMPLS begin
	// query all nfwdm services by network start endpoint and destination
	public static final int TECMDCODE_E2E_NGWDM_GET_TRAILALARMSINFO = 2795108;

	// query roue start endpoint and destination
	public static final int TECMDCODE_E2E_NGWDM_GET_SERVICEAVALIABLERATE = 2795109;

	// query link information by qnode id
	public static final int TECMDCODE_E2E_NGWDM_GET_LINKAVALIABLERATE = 2795110;

	// GMPLS end

	// 新增传输OTN业务，有关的endpoint的 xc
	public static final int TECMDCODE_WDM_INTRA_OXC_V4_QUERY = 2181981;

	// ASON使能情况下修改波道保护恢复时间 2181982
	public static final int TE_CMDCODE_ASON_OTN_SET_RCVRY_TIME = 2181982;

	// 查看当前波道保护恢复时间 2181983
	public static final int TE_CMDCODE_ASON_OTN_QUERY_RCVRY_TIME = 2181983;

	// ASON使能情况下修改复用段保护恢复时间 2181984
	public static final int TE_CMDCODE_ASON_SDH_SET_RCVRY_TIME = 2181984;

	// 查看当前复用段保护恢复时间 2181985
	public static final int TE_CMDCODE_ASON_SDH_QUERY_RCVRY_TIME = 2181985;

	/**
	 * Distinct from TECMDCODE_ATOMGPS_QUERY_GPS (2181786). Its SET counterpart by name is 2181987,
	 * not the next value.
	 */
	public static final int TECMDCODE_QUERY_GPS = 2181963;

	/**
	 * Not adjacent to TECMDCODE_QUERY_GPS (2181963); 2181986 and 2181988 are already taken.
	 */
	public static final int TECMDCODE_SET_GPS = 2181987;

	/**
	 * Uses the 115xxxxx range like the other QCMD codes. The notify codes 11545878 and 11545879
	 * follow it directly.
	 */
	public static final int QCMD_GET_NE_NODEID_INFO = 11545877;

	// 主动获取客户侧光口状态变化
	public static final int QEVENT_READY_VIRTUALPORT_TIMESLOT_STATUS_NOTIFY = 11545878;

	// 主动获取服务器光口状态变化
	public static final int QEVENT_READY_OTNXC_TIMESLOT_STATUS_NOTIFY = 11545879;

	// ASON
	public static final int TECMDCODE_WDM_ASON_RESERVE_GHAO = 2181996;

	// ASON
	public static final int TECMDCODE_WDM_ASON_TERMINATE_GHAO = 2181997;

	// ASON
	public static final int TECMDCODE_WDM_ASON_UPDATE_GHAO = 2181998;

	/**
	 * Query (2182000) sits numerically between GET (2181999) and SET (2182001), so the three relay
	 * MUX codes are separate values.
	 */
	public static final int TECMDCODE_QUERY_RELAY_MUX = 2182000;

	// FCMD_RELAY_MUX
	public static final int TECMDCODE_GET_RELAY_MUX = 2181999;

	// FCMD_RELAY_MUX
	public static final int TECMDCODE_SET_RELAY_MUX = 2182001;

	// 上传策略支持接口
	public static final int TN_CMD_OTN_QUERY_ODUFLEX_ADJUST_MODE = 2795117;

	/**
	 * Distinct from TN_CMD_OTN_ADJUST_ODUFLEX_IDLE_TS (2795022); this one is in the 115xxxxx
	 * range.
	 */
	public static final int QCMD_ADJUST_VIRTUALPORT_IDLE_TS = 11545881;

	/**
	 * Follows QCMD_ADJUST_VIRTUALPORT_IDLE_TS by one, at 11545882.
	 */
	public static final int QCMD_ADJUST_OTNXC_IDLE_TS = 11545882;

	// 智能O-T 预路由+刷新GHAO 2182004
	public static final int TECMDCODE_WDM_ASON_TRY_ACTIVE_NOW = 2182004;

	// 查询ghao的香味查已经存在的ghao信息
	public static final int TECMDCODE_WDM_ASON_GET_ODUFLEX_ADJUST_ABILITY_GHAO = 2182007;

	// 执行otn电层组网初验.start
	// 数据清理
	public static final int TECMD_OTNEXPAND_DELNODE_START = 2795118;

	// 组网准备
	public static final int TECMD_OTNEXPAND_DELNODE_CHECK = 2795119;

	// 固定连接设置 +组网工艺自动检查
	public static final int TECMD_OTNEXPAND_DELNODE_EFFECT = 2795120;

	// 新增节点或链路迭代实施
	// 可行性分析
	public static final int TECMDCODE_OTNEXPAND_STARTADDNODE = 2795121;

	// 数据下发
	public static final int TECMDCODE_OTNEXPAND_ADDNODE_EFFECT = 2795122;

	// 查询光缆可行性约束信息
	public static final int TECMDCODE_OTNEXPAND_CHECKFIBER_FOR_ADDNODE = 2795123;

	// 查询同一个波道 同一个slot是否存在 被固定的xc
	public static final int TECMDCODE_OTNEXPAND_CHECK_CONFLICTXC_FOR_ADDNODE = 2795124;

	// 从网管获取电口信息
	public static final int TECMD_OTN_ELECTRIC_LAYER_ADDNODE_GETNEPORT = 2795125;

	// 执行otn电层组网初验.end
	// 更新链路间关联组
	public static final int TECMDCODE_WDM_UPDATE_SSN_RELGRP = 2182005;

	// 关联组到光保护组的映射 GMPLS GET_FIBER_OA_PORT
	public static final int TECMDCODE_WDM_GET_FIBER_OA_PORT = 2182006;

	/**
	 * Fills 2182002, between TECMDCODE_SET_RELAY_MUX (2182001) and
	 * TECMDCODE_WDM_ASON_TRY_ACTIVE_NOW (2182004).
	 */
	public static final int TECMDCODE_WDM_ASON_QUERY_TIME_OPTIMIZE_CONFIG_INFO = 2182002;

	/**
	 * 2182003 completes the run 2181996 to 2182007, so no value in that range is free.
	 */
	public static final int TECMDCODE_WDM_ASON_QUERY_TIME_OPTIMIZE_EROEXC_INFO = 2182003;

	/**
	 * 查询OCH/ODU频率.
	 */
	public static final int TE_CMD_GET_PFM_PATH_FREQ = 2181986;

	/**
	 * Fills 2181992, between TECMDCODE_GET_SUBTREE_NODE (2181991) and
	 * TECMDCODE_TSDN_QUERY_SERVER_IP (2181993).
	 */
	public static final int TECMDCODE_WDM_ASON_TIME_OPTIMIZE_LSP_PREROUTE = 2181992;

	// 查询s/d标志
	public static final int TECMDCODE_NF_WM_QUERY_SD_FLAG = 2795128;

	// 通过告警id查询业务信息
	public static final int QCMD_GET_SERVICE_INFO_BY_ALARM = 11545925;

	/**
	 * 2795171 sits above the rate-level codes (2795162 to 2795164) and below
	 * TN_CMD_WDM_GET_PATH_NAME_BY_CLIENT (2795180).
	 */
	public static final int TN_CMD_WDM_GET_SERVICE_FAULTS_REPORT = 2795171;

	// SDH支持IAD-001连接时选用EPLA
	public static final int TECMDCODE_CONFIG_RTN_SDN_NE_EPLA = 2182062;

	// SNCP信息下发 查询某机房RER的 coreRouter颜色
	public static final int TECMDCODE_QUERY_RTN_COREROUTE = 2182063;

	// 设置率级
	public static final int TN_CMD_WDM_SET_OCH_RATE_LEVEL = 2795162;

	// 清除率级
	public static final int TN_CMD_WDM_CLEAR_OCH_RATE_LEVEL = 2795163;

	// 查询trail所在OA板单板需要的率级 --SDH十线刀片上有OTU板子做OEO需要扩展率级
	public static final int TN_CMD_WDM_GET_TRAIL_NEED_RATELEVEL = 2795164;

	/**
	 * 查询OMS告警.
	 */
	public static final int TECMD_GET_WDM_DEVICE_REPORT = 2795152;

	/**
	 * 查询OMS告警.
	 */
	public static final int TECMD_GET_INTER_OMS_REPORT = 2795153;

	/**
	 * 查询OTS告警.
	 */
	public static final int TECMD_GET_INTER_OTS_REPORT = 2795154;

	/**
	 * 查询OMS波道信息.
	 */
	public static final int TECMD_GET_WAVE_INFO_REPORT = 2795155;

	/**
	 * 查询OMS部分使用告警.
	 */
	public static final int TECMD_GET_WDM_CIRCUIT_USED_REPORT = 2795156;

	// 查询PATHNAME 命令码
	public static final int TN_CMD_WDM_GET_PATH_NAME_BY_CLIENT = 2795180;

	// 创建VLAN业务
	public static final int TNCMD_VLAN_CREATE_TRAIL_EX = 2795193;

	// 删除VLAN业务
	public static final int TNCMD_VLAN_DELETE_TRAIL_EX = 2795194;

	// 查询端口充当的Trail端口和Tunnel端口
	public static final int QCMD_QUERY_TTP_INFO_BYNEID = 11545994;

}
