package com.huawei.network.consts.cmdcode;

/**
 * 传输命令码
 */
public interface TransPubCmdCode {
    /**
     * Interface fields are implicitly public static final, and these int constants are inlined
     * into each class that reads them at compile time. A changed value reaches those classes only
     * after they are recompiled. No two fields in this interface share a value, so a new code must
     * take one that no line here already uses.
     */
    int NM_Q_CMD_GETONEATTRIB = 0x2148E7; // 单个属性

    int TECMD_ADD_OSPF_AREA = 0x2148E8;// 添加OSPF区域

    int TECMD_QUERY_OSPF_AUTH_TYPE = 0x2148E9;// 查询osPF全局认证

    int TECMD_QUERY_OSPF_MULTI_AREA = 0x2148EA; // 查询OSPF区域

    int TECMD_SET_OSPF_INTERFACE_AUTH_TYPE = 0x2148EB; // 设置osPF接口认证

    int TECMD_SET_OSPF_AREA_AUTH_TYPE = 0x2148EC; // 设置osPF区域认证

    int TECMDCODE_NSCMD_CFG_GET_XPI = 0x2148ED; // 获取XPI(单板，端口)信息

    int TECMDCODE_NSCMD_CFG_START_XPI = 0x2148EE; // 启动物理链路测试

    /**
     * Values jump from 0x2148EE to 0x21490F because 0x2148EF through 0x21490E is taken, without
     * gaps, by the ASN optical amplifier codes further down.
     */
    int TECOMCODE_GET_CF_CARD_CONSIST_SWICH = 0x21490F; // 获取内存卡容量相同开关

    int TECOMCODE_SET_CF_CARD_CONSIST_SWICH = 0x214910; // 设置内存卡容量相同开关

    /**
     * 0x2148D4 is not assigned in this file, so the set code is 0x2148D5, not the get code plus
     * one.
     */
    int TE_GET_UNEQ_SWITCH_CMD_EX = 0x2148D3;// 获取AU/TU ,LP-UNEQ告警检测倒换开关

    int TE_SET_UNEQ_SWITCH_CMD_EX = 0x2148D5; // 设置AU/TU, LP-UNEQ告警检测倒换开关

    int TE_GET_BITERROR_TH_CMD_EX = 0x2148D6;

    /**
     * 0x2148D8 is not assigned here either; 0x2148D9 starts the fallback-user codes below.
     */
    int TE_SET_BITERROR_TH_CMD_EX = 0x2148D7;

    int TECMDCODE_GET_SYNCGROUP = 0x214911; // 同步组

    int TECMDCODE_ADD_SYNCGROUP = 0x214912; // 同步组

    int TECMDCODE_SET_SYNCGROUP = 0x214913; // 同步组

    int TECMDCODE_DEL_SYNCGROUP = 0x214914; // 同步组

    int TECMDCODE_NSCMD_GET_DELAY_TEST_RESULT = 0x214917; // 获取链路时延

    int TECMDCODE_NSCMD_START_DELAY_TEST = 0x214918; // 开始时延测试

    int TECMDCODE_GET_CPRI_OR_OBSAI_PORTS = 0x214919; // 获取CPRI或OBSAI

    int TECMDCODE_GET_ALL_SAME_NETYP_NES = 0x21491A; // 获取所有相同的网元类型

    /**
     * This value is outside the 0x2148xx/0x2149xx run. The interface mixes several ranges
     * (0x21xxxx, 0x2AxxXX, 0xB00Fxx, 0xB004xx, 0x83xxxx), so a free value cannot be found by
     * adding one to the largest value in the file.
     */
    int QCMD_GET_MSOTN_TCAT_EXPAND_INFO = 0xB00F1E; // /< 用于MetroOTN

    int TECMDCODE_ASN_QUERY_BU = 0x2148EF; /* 查询光放的共用单元 */

    int TECMDCODE_ASN_CREATE_BU = 0x2148F0; /* 创建光放的共用单元 */

    int TECMDCODE_ASN_MODIFY_BU = 0x2148F1; /* 修改光放的共用单元 */

    int TECMDCODE_ASN_DELETE_BU = 0x2148F2; /* 删除光放的共用单元 */

    int TECMDCODE_ASN_QUERY_BU_AMPLIFIER = 0x2148F3;/* 查询光放的共用单元小的基础属性信息之光放 */

    int TECMDCODE_ASN_CREATE_BU_AMPLIFIER = 0x2148F4;/* 创建光放的共用单元小的基础属性信息之光放 */

    int TECMDCODE_ASN_MODIFY_BU_AMPLIFIER = 0x2148F5;/* 修改光放的共用单元小的基础属性信息之光放 */

    int TECMDCODE_ASN_DELETE_BU_AMPLIFIER = 0x2148F6; /* 删除光放的共用单元小的基础属性信息之光放 */

    int TECMDCODE_ASN_QUERY_BU_ADDAMPLIFIER = 0x2148F7;/* 查询光放的共用单元小的基础属性信息之附加AMPLIFIER */

    int TECMDCODE_ASN_CREATE_BU_ADDAMPLIFIER = 0x2148F8;/* 创建光放的共用单元小的基础属性信息之附加AMPLIFIER */

    int TECMDCODE_ASN_MODIFY_BU_ADDAMPLIFIER = 0x2148F9;/* 修改光放的共用单元小的基础属性信息之附加AMPLIFIER */

    int TECMDCODE_ASN_DELETE_BU_ADDAMPLIFIER = 0x2148FA;/* 删除光放的共用单元小的基础属性信息之附加AMPLIFIER */

    int TECMDCODE_ASN_QUERY_RPT = 0x2148FB; /* 查询拉远点 */

    int TECMDCODE_ASN_QUERY_RPT_AMPLIFIER = 0x2148FF;/* 查询拉远点小的基础属性信息之拉远点AMPLIFIER */

    int TECMDCODE_ASN_QUERY_ATEQ = 0x214903; /* 查询衰减均衡器 */

    int TECMDCODE_ASN_QUERY_ATEQFILTER = 0x214907; /* 查询衰减均衡filter */

    /**
     * Declaration order does not follow value order. Create, modify and delete RPT are 0x2148FC to
     * 0x2148FE, between the RPT query (0x2148FB) and the RPT amplifier query (0x2148FF) declared
     * above.
     */
    int TECMDCODE_ASN_CREATE_RPT = 0x2148FC; /* 创建拉远点 */

    int TECMDCODE_ASN_MODIFY_RPT = 0x2148FD; /* 修改拉远点 */

    int TECMDCODE_ASN_DELETE_RPT = 0x2148FE; /* 删除拉远点 */

    int TECMDCODE_ASN_CREATE_RPT_AMPLIFIER = 0x214900; /* 创建拉远点小的基础属性信息之拉远点AMPLIFIER */

    int TECMDCODE_ASN_MODIFY_RPT_AMPLIFIER = 0x214901; /* 修改拉远点小的基础属性信息之拉远点AMPLIFIER */

    int TECMDCODE_ASN_DELETE_RPT_AMPLIFIER = 0x214902; /* 删除拉远点小的基础属性信息之拉远点AMPLIFIER */

    int TECMDCODE_ASN_CREATE_ATEQ = 0x214904; /* 创建衰减均衡器 */

    int TECMDCODE_ASN_MODIFY_ATEQ = 0x214905; /* 修改衰减均衡器 */

    int TECMDCODE_ASN_DELETE_ATEQ = 0x214906; /* 删除衰减均衡器 */

    int TECMDCODE_ASN_CREATE_ATEQFILTER = 0x214908; /* 创建衰减均衡filter */

    int TECMDCODE_ASN_MODIFY_ATEQFILTER = 0x214909; /* 修改衰减均衡filter */

    int TECMDCODE_ASN_DELETE_ATEQFILTER = 0x21490A; /* 删除衰减均衡filter */

    int TECMDCODE_ASN_QUERY_MARINELINE = 0x21490B; /* 查询marineLine */

    int TECMDCODE_ASN_CREATE_MARINELINE = 0x21490C; /* 创建marineLine */

    int TECMDCODE_ASN_MODIFY_MARINELINE = 0x21490D; /* 修改marineLine */

    int TECMDCODE_ASN_DELETE_MARINELINE = 0x21490E; /* 删除marineLine */

    /**
     * The QCMD OPM pair (0xB00F14 to 0xB00F15) and the TN_CMD OPM pair (0x2AA579 to 0x2AA57A)
     * share names but not values, so they are separate codes, not aliases.
     */
    int QCMD_WDM_SET_OPM_FREQ = 0xB00F14; // ///< OPM设置

    int QCMD_WDM_CLEAR_OPM_FREQ = 0xB00F15; // ///< OPM解除

    int TN_CMD_WDM_SET_OPM_FREQ = 0x2AA579; // ///< 设置OPM

    int TN_CMD_WDM_CLEAR_OPM_FREQ = 0x2AA57A; // ///< 解除OPM

    int QCMD_QAsnAddNESnmpV12ParamRs = 0xB00F16;

    int QCMD_QAsnDeleteNESnmpV12ParamReq = 0xB00F17;

    int QCMD_QAsnModifyNESnmpV3ParamReq = 0xB00F18;

    int QCMD_QAsnModifyNETelnetParamReq = 0xB00F19;

    int QCMD_QAsnModifyNENetConfParamReq = 0xB00F1A;

    int QCMD_QAsnModifyNEAccountParamReq = 0xB00F1B;

    /**
     * 0xB00F1D is not assigned in this file. 0xB00F1E is the MetroOTN expand-info query declared
     * near the top.
     */
    int QCMD_CHECK_MSOTN_TCAT_EXPAND = 0xB00F1C; // ///< TCAT 扩容获取合法性结果

    int TECMDCODE_CONVERT_SDHXCNPTOSNC_EX = 0x2148CB; // ///< SDHXC业务协议转SNC

    int TECMDCODE_CONVERT_SDHXCSNCTONP_EX = 0x2148CC; // ///< SDHXC SNC协议转业务

    int TE_SMCMD_GETFALLBACKUSER_NM = 0x2148D9; /* 获取授权用户信息(个, 仅从数据库中取) */

    int TE_SMCMD_GETFALLBACKUSER_NE = 0x2148DA; /* 获取授权用户信息(个, 网元LIST) */

    int TE_SMCMD_ADDFALLBACKNEUSER = 0x2148DB; /* 设置授权用户信息(个) */

    int TE_SMCMD_SETFALLBACKNEUSER = 0x2148DC; /* 修改授权用户信息(个) */

    int TE_SMCMD_SETFALLBACKNEUSERPWD = 0x2148DD; /* 修改授权用户密码(个) */

    int TE_SMCMD_DELFALLBACKNEUSER = 0x2148DE; /* 删除授权用户信息(个) */
    
    int QCMD_EM_UPLOAD = 0x21491B;//上传EM文件

    // PW 级联 OAM
    int TECMDCODE_NSCMD_PW_CREATE_VPWSBFD = 0x21491C;
    int TECMDCODE_NSCMD_PW_DEL_VPWSBFD = 0x21491D;
    int TECMDCODE_NSCMD_PW_SET_VPWSBFD = 0x21491E;
    int TECMDCODE_NSCMD_PW_GET_VPWSBFD_INFO = 0x21491F;
    int TECMDCODE_GET_ETHPORTATTRIB_FO = 0x214920;
    int TECMDCODE_SET_ETHPORTATTRIB_FO = 0x214921;
    
    // ELine服务消息定义
    int TE_CMDCODE_IPPTN_QUERY_ELINE_FO = 0x214922;
    int TECMDCODE_IPPTN_ADD_ELINE_FO = 0x214923;
    int TE_CMDCODE_IPPTN_MOD_ELINE_FO = 0x214924;
    int TE_CMDCODE_IPPTN_DEL_ELINE_FO = 0x214925;
    int TE_CMDCODE_IPPTN_ADD_VLANFWD_ENTRY_FO = 0x214926;
    int TE_CMDCODE_IPPTN_DEL_VLANFWD_ENTRY_FO = 0x214927;
    int TECMDCODE_IPPTN_ETH_OAM_GET_MA_MEP_FO = 0x214928;
    int TECMDCODE_IPPTN_ETHSRV_DEL_ELAN_FO = 0x214929;
    int TECMDCODE_IPPTN_ETHSRV_SET_ELAN_FO = 0x21492A;
    int TECMDCODE_IPPTN_ETHSRV_GET_ELAN_V_UNI_FO = 0x21492B;
    int TECMDCODE_IPPTN_ETHSRV_QUE_ELAN_SHG_FO = 0x21492C;
    int TECMDCODE_IPPTN_ETHSRV_MOD_ELAN_V_UNI_FO = 0x21492D;
    int TECMDCODE_IPPTN_ETHSRV_SET_ELAN_MAC_FO = 0x21492E;
    int TECMDCODE_IPPTN_ETHSRV_QUE_ELAN_MAC_FO = 0x21492F;
    int TECMDCODE_IPPTN_ETHSRV_ADD_ELAN_SHG_FO = 0x214930;
    int TECMDCODE_IPPTN_ETHSRV_DEL_ELAN_SHG_FO = 0x214931;
    int TECMDCODE_IPPTN_ETHSRV_SET_ELAN_SHG_FO = 0x214932;
    
    int TECMDCODE_GET_TPMFUNCTION_SWITCHSTATE = 0x214933;
    int TECMDCODE_SET_TPMFUNCTION_SWITCHSTATE = 0x214934;
    int TECMDCODE_GET_TPMREPORT_SWITCHSTATE = 0x214935;
    int TECMDCODE_GET_KMCFUNCTION_STATE = 0x214936;
    int TECMDCODE_SET_KMCFUNCTION_STATE = 0x214937;

    int QCMD_QUERY_ODUK_BY_CONDITION = 0xB00F26;	// 根据条件查询

    int TECMDCODE_NSCMD_PW_GET_VPWSBFD_PWRES = 0x214939;

    int TECMDCODE_QUERY_SERVERTRAIL_BY_ODUK = 0x2AA581;
    int TECMDCODE_QUERY_ODUK_TRAIL_ON_MSOTN = 0x2AA583;

    int UM_CHECK_ENCRYPTION_KEY = 0xB004EA;

	// 获取传输小类型网元
    int TECMDCODE_GET_OTNNEINFOFROMONE = 0x2AA584;
    

    int QCMD_COMMON_MOVE_IN_GLOBAL = 0xB00F47;    // move global

    /**
     * These two fill 0x214915 to 0x214916, the gap between the sync-group codes (0x214911 to
     * 0x214914) and the delay-test codes (0x214917 to 0x214918).
     */
    int TECMDCODE_QUERY_SCC_MODE = 0x214915;
    int TECMDCODE_SET_SCC_MODE = 0x214916;

    /**
     * 0x214938 follows the KMC codes (0x214933 to 0x214937). 0x214939 is the VPWS BFD PW resource
     * query declared earlier, and 0x21493A to 0x21493B are not assigned here.
     */
    int TE_CMD_MOVE_WDM_NE = 0x214938;

    int TECMDCODE_GET_NE_HWXMODE = 0x21493C;   //获取网元保留开关状态
    int TECMDCODE_SET_NE_HWXMODE = 0x21493D;   //设置网元保留开关状态
    int TECMDCODE_GET_NE_UNCOMMIT_HWXINFO = 0x21493E;   //获取网元未提交的保留配置
    int TECMDCODE_GET_NE_COMMITED_HWXINFO = 0x21493F;   //获取网元已提交的保留配置
    int TECMDCODE_COMMIT_NE_HWXINFO = 0x214940;  //提交网元配置
    int TECMDCODE_REFRESH_NE_SYNCSTATE = 0x214941;  //刷新网元的同步状态

    /* 保存光路和客户信号组信息*/
    int TECMDCODE_NFWDM_SAVE_WDMTRAILINFO = 0x2AA58A;

    /*设置光路和信号组信息*/
    int TECMDCODE_NFWDM_SET_WDMTRAILINFO = 0x2AA58B;

    /*删除光路和客户信号组信息*/
    int TECMDCODE_NFWDM_DEL_WDMTRAILINFO = 0x2AA58D;

    /*查询光路和客户信号组信息*/
    int TECMDCODE_NFWDM_GET_WDMTRAILINFO = 0x2AA58E;

    /*查询用于选择起始门限值*/
    int TECMDCODE_NF_GET_SPCFIRST = 0x2AA590;

    /*客户设备对接,主备处理协议*/
	int TECMDCODE_COMMU_GET_GNE_PROTYPE = 0x214959;
	int TECMDCODE_COMMU_CHANGE_GNE_PROTYPE = 0x21495A;
	
	
	int TECMDCODE_MSTPPLUS_PW_SET_REDUNDANCY_ATTRIB = 0x214942;   // mstp plus interface
	int TECMDCODE_SET_PTNIFLOOPBACK = 0x214943;                  // ptnintelligent

	/**
	 * This value lies well below the other 0x2AA5xx codes in this file.
	 */
	int TECMDCODE_TRAIL_DEL_SERVICE_TYPE = 0x2AA3C9;
  
	// Smooth I/F
	int TNCMD_NMLOTN_SAVE_CURRENT_OPTICALPOW = 0x2AA593;
	int TNCMD_NMLSDH_SAVE_CURRENT_OPTICALPOW = 0x2AA594;
	int TNCMD_NMLSDH_QUERY_OPTICALPOWER_FROM_NE = 0x2AA596;
	int TNCMD_NMLOTN_QUERY_OPTICALPOWER_FROM_NE = 0x2AA595;

    int QCMD_SEARCH_WDM_TRAIL_TSDN = 0xB00F4F;        // 查询WDM TSDN光路
    int QCMD_UPDATE_TSDN_TRAILINFO = 0xB00F50;        // 更新TSDN光路

    // 并网协同数据同步请求
    int TE_CMD_TRANS_SYN_INV_DATA_START = 0x214944; // 协同数据同步一键同步
    int TE_CMD_TRANS_SYN_INV_DATA_CANCEL = 0x214945; // 协同数据同步取消同步
    int TE_CMD_TRANS_SYN_INV_DATA_QRY = 0x214946; //协同数据同步查询

    int QCMD_QUERY_ASON_TRAIL_FOR_SNCT = 0xB00F53;   

    int TECMDCODE_WDM_ASON_GET_OVPN_INFO_BY_SDN = 0x214947;   
    /**网管仿真实现Tunnel解邻居功能,开始，*/
    /**点击常规，设置Tunnel全部常规字段，包括CC和SNMP字段，向网元发送的消息*/
    int TECMDCODE_SET_CCSTATUS_NEMGR = 0x214948;
    /**删除Tunnel下OAM MP,向网元发送的消息*/
    int TECMDCODE_DEL_OAMMP_NEMGR = 0x214949;
    /**函数功能:点击Loopback开始测试,向网元发送的消息**/
    int TECMDCODE_SET_LBTEST_NEMGR = 0x21494A ; 
    /**函数功能:点击Linktrace开始测试,向网元发送的消息**/
    int TECMDCODE_SET_LTTEST_NEMGR = 0x21494B ; 
    /**函数功能:点击Ping停止测试,向网元发送的消息**/
    int TECMDCODE_ETHOAM_PING_STOP_NEMGR = 0x21494C ; 
    /**  函数功能:点击Ping开始测试,向网元发送的消息  */
    int TECMDCODET_ETHOAM_PING_START_NEMGR = 0x21494D ;
    /**网管仿真实现Tunnel解邻居功能,结束**/
    
    int TECMDCODE_GETSDNUSER = 0x21494E;
    int TECMDCODE_SETSDNUSER = 0x21494F;
    /**
     * 0x21499A is out of step with its neighbours. It sits between TE_NM_TRANS_COMMON_START
     * (0x214999) and the NE log codes from 0x21499B further down.
     */
    int TECMDCODE_SECU_QUERY_EMK = 0x21499A;

    // 查询板卡扩容支持的扩容类型
    int TECMDCODE_QUERY_SUPPORT_REPLACE_BOARDS = 0x214953;
    
    int TE_CMD_GET_SNCT_SYNC_INFO = 0x214954;
    
    int TECMDCODE_BOARD_EXPANSION_CHECK_VALIDITY = 0x214955;
    int TECMDCODE_BOARD_EXPANSION_ACTIVE_NE = 0x214956;
    int TECMDCODE_BOARD_EXPANSION_INVOKE_TCL_SCRIPT = 0x214957;

    int TECMDCODE_GET_DATACOLLECTOR_PATH = 0x214958;
    /**
     * 0x21495B to 0x21495C follow the GNE protocol-type codes (0x214959 to 0x21495A) declared
     * above. 0x21495D to 0x21495E are not assigned here.
     */
    int TECMDCODE_REPORT_NE_EXECUTE_PROGRESS = 0x21495B;			////< 上报硬件运行进度
    int TECMDCODE_REPORT_NE_EXECUTE_RESULT = 0x21495C;				///< 上报硬件运行结果

    int QCMD_GET_SBIINFO_BATCH = 0xB00F5B;   ///< 批量获取sbi属性值

    int TECMDCODE_OPERATION_NE_DATA_BACKUP = 0x21495F;                                                   ///<NE 数据资料维护处理

    int TECMDCODE_NF_GET_2MASON_FLAG = 0x2AA59A;            ///< IPPTN 获取mason标志

    int QCMD_GET_SDH_TRAIL_DELAY = 0xB00F76;
    
    int QCMD_CREATE_ACROSSEMFIBER = 0xB00F80;				//创建跨EM链路
    int TECMDCODE_GET_ACROSSEMFIBER_PARAM = 0x21497B;		//获取跨链路时时延参数
    
    int TECMDCODE_ASN_DEL_AMP = 0x21496F;
    int TECMDCODE_ASN_GET_AMP = 0x214970;
    int TECMDCODE_ASN_SYNC_TESTDATA = 0x214971;
    int TECMDCODE_ASN_GET_TESTDATA_LIST = 0x214972;
    int TECMDCODE_ASN_GET_TESTDATA_INFO = 0x214973;
    int TECMDCODE_ASN_START_PERIOD_TEST = 0x214974;
    int TECMDCODE_ASN_GET_PERIOD_TEST = 0x214975;
    int TECMDCODE_ASN_STOP_PERIOD_TEST = 0x214976;
    int TECMDCODE_ASN_START_TEST = 0x214977;
    int TECMDCODE_ASN_STOP_TEST = 0x214978;
    int TECMDCODE_ASN_SET_BASELINE = 0x214979;
    int TECMDCODE_ASN_GET_BASELINE_INFO = 0x21497A;
    
    int QCMD_STOP_TP_OAM_DM = 0xB00F62;
    int QCMD_GET_TPOAM_LT_RESULT = 0xB00F63;
    int QCMD_GET_TP_OAM_LB = 0xB00F64;
    int QCMD_STOP_TUNNELTRAIL_LB = 0xB00F65;
    int QCMD_STOP_TUNNELTRAIL_LT = 0xB00F66;
    int QCMD_STOP_TUNNELTRAIL_LM = 0xB00F67;
    int QCMD_STOP_TUNNELTRAIL_DM = 0xB00F68;
    int QCMD_STOP_PWTRAIL_LB = 0xB00F69;
    int QCMD_STOP_PWTRAIL_LT = 0xB00F6A;
    int QCMD_STOP_PWTRAIL_LM  = 0xB00F6B;
    int QCMD_STOP_PWTRAIL_DM  = 0xB00F6C;
    int QCMD_QUERY_TRAIL_OAM_LT  = 0xB00F6D;
    int QCMD_QUERY_TRAIL_OAM_LB  = 0xB00F6E;
    int QCMD_QUERY_TRAIL_OAM_LM  = 0xB00F6F;
    int QCMD_QUERY_TRAIL_OAM_DM  = 0xB00F70;
    int QCMD_QUERY_ETH_SVC_LB  = 0xB00F71;
    int QCMD_QUERY_ETH_SVC_LT  = 0xB00F72;
    int QCMD_STOP_OAM_MEASUER  = 0xB00F73;
    int QCMD_QUERY_OAM_MEASURE  = 0xB00F74;
    int QCMD_QUERY_TM  = 0xB00F75;
    int TECMDCODE_ASN_QUERY_LINE_UNDERDEV  = 0x214960;
    int TECMDCODE_ASN_CREATE_LINE_UNDERDEV = 0x214961;
    int TECMDCODE_ASN_MODIFY_LINE_UNDERDEV = 0x214962;
    int TECMDCODE_ASN_DELETE_LINE_UNDERDEV = 0x214963;
    int TECMDCODE_ASN_GET_EQPTVERLIST = 0x214964;
    int TECMDCODE_ASN_GET_LINESTATE = 0x214965;
    int TECMDCODE_ASN_CFG_UNDERDEV = 0x214966;
    int TECMDCODE_ASN_SET_AMP_PUMP = 0x214967;
    int TECMDCODE_ASN_SET_AMP_OUTPWR = 0x214968;
    int TECMDCODE_ASN_SET_AMP_RESETIFF = 0x214969;
    int TECMDCODE_ASN_SET_ATEQ_SLOPE = 0x21496A;
    int TECMDCODE_ASN_SET_ADDAMP_OUTPWR = 0x21496B;
    int TECMDCODE_ASN_SET_BU_POWERSWITCH = 0x21496C;
    int TECMDCODE_ASN_SET_BU_LATCH = 0x21496D;
    /**
     * 0x21496E sits just before DEL_AMP (0x21496F) declared above. The codes from 0x214960 here
     * and the block above up to 0x21497B form one continuous run.
     */
    int TECMDCODE_ASN_ADD_AMP = 0x21496E;
    
    int QCMD_QUERYFIBERINFO_FROMNM = 0xB00F8E;
    int QCMD_READY_FIBER_SEARCH_BYNM = 0xB00F8F;
    
  //开始获取跨邻居网元通道
    int TECMD_GETACROSSEM_NECPINFO = 0x214982;	
    
    int TECMDCODE_SELECT_OBJ_NM = 0x214983;		//网管数据刷新开始
    int TECMDCODE_SELECT_OBJ_EM = 0x214984;		//网管数据刷新完毕
    int QCMD_QUERY_CP_PORT_MODE_FOR_ASON = 0xB00F8D;
    
    int TECMDCODE_SLM_IM_DONE = 0x21497C;
    int TECMDCODE_SLM_IM_EXCEPTION = 0x21497D;
    int TECMDCODE_SLM_IM_SENDCMD_DONE = 0x21497E;
    int TECMDCODE_SLM_IM_PROGRESS = 0x21497F;
    int TECMDCODE_SLM_IM_RCV_RSP_EXCEPTION = 0x214980;
    int TECMDCODE_SLM_IM_SENDCMD_TIMEOUT = 0x214981;
    
    int TECMDCODE_SET_CHECKCRL_SWITCH = 0x214985;
    int TECMDCODE_GET_CHECHCRL_SWITCH = 0x214986;
    int TECMDCODE_GET_PIU_INFO = 0x214987;
    
    int TECMDCODE_V8PTN_ADD_ACL = 0x21498C;
    int TN_CMD_ETH_ADD_NODE = 0x21498D;
    int TN_CMD_ETH_DELETE_NODE = 0x21498E;
    
    int TECMDCODE_CONVERT_ACROSSEMFIBER_ON_NE = 0x21498F;
    int TECMDCODE_Convert_ACROSSEMFIBER_ON_NMS = 0x214990;
    
    int TECMDCODE_NGWDM_QUERY_NE_BOARD_PORT_NAME = 0x214991;
    int TECMDCODE_UPLOAD_PERF_FILE = 0x214992;
    
    int TECMDCODE_GET_OSC_CLOCK_PRIORITY = 0x214988;	// 获取OSC时钟优先级
    int TECMDCODE_SET_OSC_CLOCK_PRIORITY = 0x214989;	// 设置OSC时钟优先级
    int TECMDCODE_GET_OSC_CLOCK_SYN = 0x21498A;		// 获取OSC时钟同步
    int TECMDCODE_SET_OSC_CLOCK_SYN = 0x21498B;		// 设置OSC时钟同步
    int TECMDCODE_REFRESH_FIBERSEARCH_MUTEX = 0x214993;
    int TECMDCODE_DOWNLOAD_CHECKCRL = 0x214994;
    
    int TECMDCODE_OTN_FA_LSP_SRC_SNK_CHANGED_NOTIFY = 0x214995;
    int QCMD_CREATEFIBER_ON_NE = 0xB00F99;
    int QCMD_DELETEFIBER_ON_NE = 0xB00F9A;
    
    // 业务检测LBD参数
    int TECMDCODE_QUERY_LBD_RESERVED = 0x214996;
    int TECMDCODE_SET_LBD_RESERVED = 0x214997;
    
    int CMD_DELETE_PTNV8_DEVICE_NOTIFY = 0x214998;
    
    int TE_NM_TRANS_COMMON_START = 0x214999;
    
    int TECMDCODE_NECFGFILE_DOWNLOAD_NELOG = 0x21499B;
    int TECMDCODE_NECFGFILE_ACTIVE_NELOG = 0x21499C;
    int TECMDCODE_NECFGFILE_GET_ACTIVE_LOG_NELOG = 0x21499D;
    
    /**
     * This is the only code in the 0x83xxxx range in this file.
     */
    int CMDCODE_NESVC_QUERY_NEINSTLIST = 0x83044E;
    /**
     * This value and the backup result code 0xB004F3 share a range with UM_CHECK_ENCRYPTION_KEY
     * (0xB004EA). 0xB004EB to 0xB004F1 are not assigned here.
     */
    int TECMDCODE_UNIEPBACKUP_PROCESSRPT = 0xB004F2; // /< 进度上报通知
    
    int NSCMD_CFG_GET_RESTORE_HISTORY_ENABLE = 0x2149A8;
    int TECMDCODE_RTN_RESTORE_HISTORY_DATA = 0x2149A9;
    int TECMDCODE_ANTI_THEFT_GET_BOARD_STATUS = 0x2149AA; /*查询防盗保护单板历史状态*/
    int TECMDCODE_ANTI_THEFT_QUERY_BOARD_STATUS = 0x2149AB; /*查询防盗保护单板状态*/
    int TECMDCODE_ANTI_THEFT_GET_NE_STATUS = 0x2149AC; /*查询防盗保护单元历史状态*/
    int TECMDCODE_ANTI_THEFT_QUERY_NE_STATUS = 0x2149AD; /*查询防盗保护单元状态*/
    int TECMDCODE_ANTI_THEFT_SET_PARA = 0x2149AE; /*设置防盗保护单元参数*/
    int TECMDCODE_ANTI_THEFT_EXPORT_CER_FILE = 0x2149AF; /*从网元导出设备证书文件*/
    int TECMDCODE_ANTI_THEFT_EXPORT_KEY = 0x2149B0; /*从网元导出私钥*/
    int TECMDCODE_ANTI_THEFT_EXPORT_VERIFY_CODE = 0x2149B1; /*从网元导出设备验证码*/
    int TECMDCODE_ANTI_THEFT_EXPORT_PUBLIC_KEY = 0x2149B2; /*从网元导出公钥*/
    int TECMDCODE_ANTI_THEFT_IMPORT_KEY = 0x2149B3; /*向网元导入私钥*/

    int TECMDCODE_UNIEPBACKUP_RESULT = 0xB004F3; // /< 备份结果通知

    /**********内部专用，对外隐藏 ***************/

    int TECMDCODE_LIBM_OTN_ODUK_VIF_SET_TNL = 0x2149B9; /* 设置Vif与标准OTN隧道关联关系 */

    int TECMDCODE_LIBM_GET_OTN_MLSP_USPV1R6 = 0x2149BA;

    int TECMDCODE_LIBM_OTN_GET_ODUK_VIF_BANDINFO = 0x2149BB; /* 获取OtnEth带宽信息 */

    int TECMDCODE_LIBM_OTN_GET_ODUK_VIF_BANDINFO_EX = 0x2149BC; /* 获取OtnEth带宽信息 */

    /**
     * 0x2149B4 to 0x2149B8 and 0x2149BD are not assigned in this file.
     */
    int SET_REMOTE_CONNECTION_MANAGEMENT = 0x2149BE;

    int TECMD_QUERY_REMOTE_CONNECTION_MANAGEMENT = 0x2149BF;
}
