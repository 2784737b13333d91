package com.huawei.network.consts.cmdcode;

/**
 * Command codes identifying network management operations.
 */
public interface TransPubCmdCode
{
   
    /** WDM_ASON_ReStore_NRPolicy */
    public static final int TECMDCODE_WDM_ASON_RESTORE_NRPOLICY = 2179894;
    
    /** 获取ETH接口1588监控值 */
    public static final int TECMDCODE_PTN_ETHVOIDPORT_GET_ACR1588 = 2179895;
    
    /** 查询PTN ACR1588 */
    public static final int TECMDCODE_PTN_ETHVOIDPORT_QUERY_ACR1588 = 2179896;
    
    /** WDM_ASON_NRPolicy_Change_Notify */
    public static final int TECMDCODE_WDM_ASON_NRPOLICY_CHANGE_NOTIFY = 2179897;

    /** 获取操作日志 */
    public static final int TECMDCODE_GET_NEOPERALOG = 2179902;

    /** 查询操作日志 */
    public static final int TECMDCODE_QUERY_NEOPERALOG = 2179903;

    /** 获取操作日志条件 */
    public static final int TECMDCODE_GET_NEOPERALOG_CONDITION = 2179904;

    /** 退出操作日志 */
    public static final int TECMDCODE_EXIT_NEOPERALOG = 2179905;

    /** ASON NRPolicy的变更时发送通知给网络管理 */
    public static final int TECMDCODE_SDH_ASON_NRPOLICY_CHANGE_NOTIFY = 2179906;
    
    /** 获取DCC链路信息 */
    public static final int TECMD_GET_DCC_LINK_INFO = 2179911;
    
    /** 修改DCC链路信息 */
    public static final int TECMD_SET_DCC_LINK_INFO = 2179912;
    
    /**
     * These are compile-time constants, so every class that uses one holds the number itself, and
     * a changed value takes effect there only after that class is recompiled. Values are not kept
     * in ascending order: 2179915 here is followed by 2179665 and then 2793722. A new code
     * therefore has to be checked against the whole interface, not just its neighbours, since two
     * equal values would clash as case labels in one switch.
     */
    public static final int TECMDCODE_QUERY_CES_POH = 2179915;
    
    /**  OSN_Set_NE_FLOOD_SWITCH_STATE */
    public static final int TECMDCODE_OSN_SET_NE_FLOOD_SWITCH_STATE = 2179665;
    
    /**
     * Value belongs to the 2793xxx block used by TECMD_ and TN codes, not to the 2179xxx block of
     * its neighbours.
     */
    public static final int TECMD_CIRCUIT_REPORT_PROTECT = 2793722;
    
    //查询OTN机框中ODU层板卡信息入参 
    public static final int TECMDCODE_QUERY_ODU_INFO_REPORT = 2179921;
    
    /** 查询ATM SVC信息带过滤条件 */
    public static final int TECMDCODE_NF_ATM_TRAIL_FILTRATE_BY_NEID = 2179922;

    /**
     * 双主控隧道信息联动
     */
    public static final int TECMDCODE_SET_FOWREDINFO = 2179923;
    /**
     * 添加隧道信息（OSPF协议相关）
     */
    public static final int TECMDCODE_CREATE_FOWREDINFO = 2179924;
    /**
     * 删除隧道信息（OSPF协议相关）
     */
    public static final int TECMDCODE_DELETE_FOWREDINFO = 2179925;
    /*
     * 获取对应网元的ShelfSwitchDstNe
     */
    public static final int TE_CMD_GET_SHELF_SWITCH_DSTNE = 2179889;
    
    /*
     * 设置对应网元的ShelfSwitchDstNe
     */
    public static final int TE_CMD_SET_SHELF_SWITCH_DSTNE = 2179888;
    
    public static final int TECMDCODE_NOTIFY_E2E_TRAIL_LOCK_STATE = 2179926;
    
    /**
     * Lies outside both the 2179xxx and 2793xxx blocks and shares no range with the other codes
     * here.
     */
    public final static int DMS_NEIF_AUTO_ALLOT_IP = 8454598;
    
    /**
     * Set counterpart of TECMDCODE_QUERY_NELOOP (2179927), which is declared further down. The
     * value between them, 2179928, belongs to TECMDCODE_COMMU_QUERY_ATTAINNE_BYECC.
     */
    public static final int TECMDCODE_SET_NELOOP = 2179929;
    // 读取RMON监视模板值
    public static final int TE_CMD_PTN_RMON_GET_MON_TEMP_VALUE = 11538950;
    // 下发RMON监视模板值
    public static final int TE_CMD_PTN_RMON_SET_MON_TEMP_VALUE = 11538951;
    //删除以太网接口模板
    public static final int TE_CMD_PTN_RMON_DEL_MON_TEMPLATE = 11538952;
    //以太网接口模板应用
    public static final int TE_CMD_PTN_RMON_APP_MON_TEMPLATE =11538953;
    // 读取rmon实例名。
    public static final int TE_CMD_PTN_RMON_GET_MON_TEMP_NAME = 11538954;
    /**
     * 查询环回
     */
    public static final int TECMDCODE_QUERY_NELOOP = 2179927;

    /** 创建pid和ip的对应关系 */
    public static final int TECMDCODE_SET_PIDIPA_PARA = 2179780;

    /** 查询pid和ip的对应关系 */
    public static final int TECMDCODE_GET_PIDIPA_PAIR = 2179779;

    public static final int TECMDCODE_COMMU_QUERY_ATTAINNE_BYECC =2179928;
    
    /**
     * 激活/去激活 PFM设置
     */
    public static final int TECMDCODE_SET_NEPFM_ENABLED = 2179931;
    /**
     * 获取需要采集的PFM指标项
     */
    public static final int TECMDCODE_GET_COLLECT_PARAS =2179933;
    /**
     * 设置需要采集的PFM指标项
     */
    public static final int TECMDCODE_SET_NEPFM_COLLECT_PARAMS =2179934;
    /**
     * PFM设置状态查询
     */
    public static final int TECMDCODE_GET_NEPFM_ENABLED = 11536674;
    /**
     * 以太网业务自动测试配置类
     */
    public static final int TECMDCODE_ETHSRV_QUERY_AUTOTEST_PARAM = 2179932 ;
    /**
     * Set counterpart of the auto-test parameter query 2179932. It is 2179935 rather than 2179933,
     * because 2179933 and 2179934 are already taken by the PFM collect codes above.
     */
    public static final int TECMDCODE_ETHSRV_SET_AUTOTEST_PARAM = 2179935 ;
    /**
     * 以太网业务自动测试结果查询
     */
    public static final int TECMDCODE_ETHSRV_QUERY_AUTOTEST_RESULT = 2179936 ;
    /**
     * 以太网业务自动测试操作
     */
    public static final int TECMDCODE_ETHSRV_OPERATE_AUTOTEST = 2179937 ;
    /**
     * 以太网业务长期测试操作
    */
    public static final int TECMDCODE_ETHSRV_OPERATE_LONGTERMTEST = 2179938;
    /**
     * 以太网业务自动测试查询测试进度
     */
    public static final int TECMDCODE_ETHSRV_QUERY_AUTOTEST_PROGRESS = 2179939 ;
    
    //享通业务智能测试开始
    public static final int TECMDCODE_SET_CES_BITTEST = 2179940;
    //享通业务智能测试结束
    public static final int TECMDCODE_STOP_CES_BITTEST = 2179941;
    /**
     * 设置性能事件使能状态
     */
    public static final int TECMDCODE_SET_PFMEVENT_ENABLED=2179944;
    /**
     * 查询性能事件使能状态
     */
    public static final int TECMDCODE_GET_PFMEVENT_ENABLED=2179945;
    /**
     * 设置性能越限告警使能状态
     */
    public static final int TECMDCODE_SET_RMONPFM_EVENT_ENABLED=2179946;
    /**
     * 查询性能越限告警使能状态
     */
    public static final int TECMDCODE_GET_RMONPFM_EVENT_ENABLED=2179947;
    /**
     * 故障定位
     */
    public static final int TECMDCODE_OTN_GET_PRESET_RESTORATION_FAULT_INFO=2179948;
    /**
     * 网元下VC4子网连接板卡
     */
    public final static int TECMDCODE_TCAT_GET_PSN_BY_NE = 2793886;
    /**
     * 该子网环可插入VC4的光环
     */
    public final static int TECMDCODE_TCAT_GET_VC4RING_BY_PSN = 2793889;
    /**
     * 跨设备VC12用线
     */
    public final static int TECMDCODE_TCAT_GET_VC12_BY_PSN = 2793890;
    /**
     * 当前环可选择的VC4路由
     */
    public final static int TECMDCODE_TCAT_GET_TRAIL_ROUTE_ON_RING = 2793891;
    /**
     * 依据VC4路由，获取各途经环的时隙可用状态。
     */
    public final static int TECMDCODE_TCAT_GET_VC4STATE_ON_RING = 2793892;
    /**
     * 业务迂回路由分析
     */
    public final static int TECMDCODE_TCAT_ANALYSE_SAME_TS = 2793893;
    /**
     * 方案配置可用件下发
     */
    public final static int TECMDCODE_TCAT_APPLY_RING_CUTPLAN = 2793894;
    /**
     * 获取子网拖拉图中的网元位置信息和子网链路信息
     */
    public final static int TECMD_GET_NODE_AND_LINK_INFO = 2793915;
    
    /**
     * 获取许可证权益值
     */
    public final static int TE_GET_LICENSE_GIFT_VALUE = 2179890;
    
    /**
     * 查询/设置IP和OSC地址的映射关系
     */
    public static final int TECMDCODE_GET_PIDIPAPAIR_NAWDM = 2179913;
    /**
     * Set half of the IP/OSC mapping pair documented above; the get code is 2179913.
     */
    public static final int TECMDCODE_SET_PIDIPAPAIR_NAWDM = 2179914;
    
    /**
     * 网元主控板倒换主备
     */
    public final static int TN_CMD_MANUAL_ROLE_CHANGE = 2793919;
    /**
     * TECMD_SDH_TRAIL_REALTIME_FAULTY_QRY
     * SDH 软件倒换型拓扑图业务上显示告警信息使用
     */
    public final static int TECMD_SDH_TRAIL_REALTIME_FAULTY_QRY = 2793920;
    
    /** OSN_Update_LSP_MaxHop */
    public final static int TECMDCODE_OSN_UPDATE_LSP_MAXHOP = 2179919;
    /** OSN_Update_LSP_MaxDistance */
    public final static int TECMDCODE_OSN_UPDATE_LSP_MAXDISTANCE = 2179920;
    
    //删除端到端业务的SNCP保护功能
    public static final int TECMDCODE_E2E_OTN_MODIFY_TRAIL_DELETE_SNCP_WORK=2793926;
    
    public final static int TECMDCODE_CFG_GET_ATPC_ADJUSTRECORD = 2179950;
    
    /**
     * 查询享通环回测试报告
     */
    public static final int TECMDCODE_QUERY_CES_BITTESTREPORT = 2179949;
    
    /**
     * Lies in the 11536xxx block with the QCMD_ codes and TECMDCODE_GET_NEPFM_ENABLED, not with
     * its 2179xxx neighbours.
     */
    public static final int QEVENT_SWITCH_CLIENT_FUNC = 11536684;
    
    /**
     * 时钟属性查询
     */
    public static final int TECMDCODE_ETH_GET_CLOCKTRANSINFOR = 2179951;
    
    /** 时钟属性设置*/
    public static final int TECMDCODE_ETH_SET_CLOCKTRANSINFOR = 2179952;
    
    /**
     * 查询享通选中端口测试结果
     */
    public static final int TECMDCODE_QUERY_CES_SELECTED_PORTRESULT = 2179953;
    
    public static final int TECMDCODE_WDM_SET_PORT_WAVE = 2179954;
    
    /**
     * 网管绑定板卡面条码信息
     */
    public static final int TECMDCODE_ASSOICATE_BARCODE = 2179962;
    
    /**
     * 网管反绑定板卡面条码信息
     */
    public static final int TECMDCODE_ASSOICATE_INIT_BARCODE = 2179963;
    /**
     * 同步调测与参数配置信息
     */
    public static final int TECMDCODE_ACTION_SYNC_ADJINFO = 2179964;
    
    /**
     *  微波环回查询
     */
    public static final int TECMDCODE_QUERY_RADIOLINKLOOP = 2179965;
    /**
     * 设置微波环回
     */
    public static final int TECMDCODE_SET_RADIOLINKLOOP = 2179966;
    /**
     * 查询单通道工作模式
     */
    public static final int TECMDCODE_QUERY_MICROWAVE_LINK_WORKMODE = 2179967;
    
    /**
     * Also in the 11536xxx block, though declared among 2179xxx codes.
     */
    public static final int QEVENT_PFMCOLL_PARA_CHANGED = 11536720;
    
    /**
     * Query and set codes for each MPLSTPOAM item sit on adjacent values with the query first.
     * Global parameters use 2180016 and 2180017, and tunnel MEP uses 2180022 and 2180023.
     */
    public static final int TECMDCODE_QUERY_MPLSTPOAM_GLOBALPARA = 2180016;

    public static final int TECMDCODE_SET_MPLSTPOAM_GLOBALPARA = 2180017;

    public static final int TECMDCODE_QUERY_MPLSTPOAM_TUNNELMEP = 2180022;

    public static final int TECMDCODE_SET_MPLSTPOAM_TUNNELMEP = 2180023;

    public static final int TECMDCODE_GET_REMOTEVARIABLE = 2180024;

    public static final int TECMDCODE_QUERY_MPLSTPOAM_OAMSTATE = 2180025;
    
    /**
     * The available tunnel lookup and the MIP create, delete and set codes run from 2180026 to
     * 2180029.
     */
    public static final int TECMDCODE_MPLSTPOAM_GET_AVAILABLE_TUNNEL = 2180026;
    
    public static final int TECMDCODE_CRT_MPLSTPOAM_MIP = 2180027;
    
    public static final int TECMDCODE_DEL_MPLSTPOAM_MIP = 2180028;
    
    public static final int TECMDCODE_SET_MPLSTPOAM_MIP = 2180029;
    
    /**
     * Start and stop of the LB test are adjacent, 2180041 and 2180042.
     */
    public static final int TECMDCODE_START_MPLSTPOAM_LBTEST = 2180041;
    
    public static final int TECMDCODE_STOP_MPLSTPOAM_LBTEST = 2180042;
    
    public static final int TE_ASN_CMD_GET_PMSNEINFO = 2180054;
    
    /**
     * The _BYNEID form of the request above. Its value is 2180063, not next to 2180054.
     */
    public static final int TE_ASN_CMD_GET_PMSNEINFO_BYNEID = 2180063;
    
    /**
     * TTI get, auto-set and relation codes are consecutive, 2180064 to 2180066.
     */
    public static final int TECMDCODE_GET_TTI = 2180064;
    
    public static final int TECMDCODE_AUTOSET_TTI = 2180065;
    
    public static final int TECMDCODE_GET_TTI_RELATION = 2180066;
    
    /**
     * Set comes before get here: 2180071 sets, 2180072 gets.
     */
    public static final int TECMDCODE_WDM_SET_RES_RESERVED = 2180071;
    
    public static final int TECMDCODE_WDM_GET_RES_RESERVED = 2180072;
    
    //根据SDH TCA告警查询业务
    public static final int TECMDCODE_QUREYTRAIL_BY_SDH_PFMOBJ = 2793975;
    //根据OTN TCA告警查询业务
    public static final int TECMDCODE_QUREYTRAIL_BY_WDM_PFMOBJ = 2793976;
    
    /**
     * The query code 2179821 lies far below the create, delete and activate codes 2180087 to
     * 2180089, so this group is not one contiguous run.
     */
    public static final int TECMDCODE_WDM_QUERY_GRAPHEXC = 2179821;
    
    public static final int TECMDCODE_WDM_CREATE_GRAPHEXC = 2180087;
    
    public static final int TECMDCODE_WDM_DELETE_GRAPHEXC = 2180088;
    
    public static final int TECMDCODE_WDM_ACTIVATE_GRAPHEXC = 2180089;
    
    /** 获取功配置界面数据 */
    public static final int TECMDCODE_GET_POWER_CONIFG = 2180090;

    /** 下发配置后配置功率 */
    public static final int TECMDCODE_SET_POWER_CONFIG = 2180091;
    
    public static final int TECMDCODE_GET_SMTTI_DIR_INFO = 2180093;
    
    public final static int TECMDCODE_QUERY_OTN_OCC_STATUS = 2180096;
    
    /**
     * WDM and SDH forms of the same lookup, on consecutive values 2180101 and 2180102.
     */
    public final static int TECMDCODE_WDM_ASON_GET_ASSOCIATE_LSP = 2180101;
    
    public final static int TECMDCODE_SDH_ASON_GET_ASSOCIATE_LSP = 2180102;
    
    /**
     * Apply code for the inside penetrate enable. Its query code on the next line is 2180098, two
     * below it.
     */
    public final static int TECMDCODE_PTN_APPLY_INSIDEPENETRATE_ENABLE = 2180100;
    
    public static final int TECMDCODE_PTN_QUERY_INSIDEPENETRATE_ENABLE= 2180098;

	/**
	 * In the 2794xxx block, though declared among 2180xxx codes.
	 */
	public final static int TECMD_PRE_VERIFY_PLATINUM = 2794017;
	
	/**
	 * Get code for the same graph exc objects, kept distinct from the query code 2179821.
	 */
	public final static int TECMDCODE_WDM_GET_GRAPHEXC = 2180103;

    //清除以太网业务配置信息
    public static final int TECMDCODE_ETHER_TRAIL_NMS_DELETE = 2179701;
    
    /**
     * 获取ODF模块基本参数
     */
    public final static int TECMDCODE_OAMS_GET_NEFBPARAMI = 2179968;
    /**
     * 设置ODF模块基本参数
     */
    public final static int TECMDCODE_OAMS_SET_NEFBPARAMI = 2179969;
    /**
     * ODF设置人工配置数据库
     */
    public final static int TECMDCODE_OAMS_SET_DBPLTAB = 2179971;
    
    /**
     * 获取数据库检测的基础参数
     */
    public final static int TECMDCODE_OAMS_GET_DBDETECTPI = 2179972;
    
    /**
     * 获取模板检测的基础参数
     */
    public final static int TECMDCODE_OAMS_GET_TEDETECTPI = 2179973;
    /**
     * 取消检测
     */
    public final static int TECMDCODE_OAMS_CANCEL_TEST = 2179974;
    /**
     * 获取检测状态
     */
    public final static int TECMDCODE_OAMS_GET_TESTSTATE = 2179975;
    /**
     * 获取检测结果
     */
    public final static int TECMDCODE_OAMS_GET_TESTRESLUTE = 2179976;
    /**
     * 设置参考曲线
     */
    public final static int TECMDCODE_OAMS_SET_REFENCECURVE = 2179977;
    /**
     * 获取参考曲线
     */
    public final static int TECMDCODE_OAMS_GET_REFENCECURVE = 2179978;
    /**
     * SAVESORFILE保存sor文件
     */
    public final static int TECMDCODE_OAMS_SAVESORFILE = 2179979;
    
    /**
     * GET_SORFILE获取sor文件
     */
    public final static int TECMDCODE_OAMS_GET_SORFILE = 2179980;
    
    /**
     * 获取中心设备参数
     */
    public final static int TECMDCODE_OAMS_GET_BOARDPARAM = 2179981;
    
    /**
     * 人工配置互联ODF端口
     */
    public final static int TECMDCODE_OAMS_SET_COMM_NE_TOPO = 2179982;
    
    /**
     * ODF 修改密码
     */
    public final static int TECMDCODE_OAMS_MODIFYPASSWD = 2179983;
    
    /**
     * OAMS_GET_FILETAB获取查询SOR文件信息
     */
    public final static int TECMDCODE_OAMS_GET_FILETAB = 2179984;
    
    /**
     * OAMS->NMS：光纤故障自动告警_OAMS_FbFaluteInfo
     */
    public final static int TECMDCODE_OAMS_FBFALUTEINFO = 2179985;
    
    /**
     * OAMS->NMS：光纤故障解除告警_OAMS_TestResInfo
     */
    public final static int TECMDCODE_OAMS_TESTRESINFO = 2179986;
    /**
     * ODF 获取全框板卡数据msgtype
     */
    public final static int TECMDCODE_OAMS_GET_BOARDMODEID = 2179987;
    
    /**
     * ODF的TE检测当前参考曲线（checked_state = 1）
     */
    public final static int TECMDCODE_OAMS_SET_TEDETECTPITEST = 2179988;
    
    /**
     * Server exit and server file sync take 2179990 and 2179991. The OTDR detect parameter code
     * 2179992 sits between these and the detail topo code 2179993.
     */
    public final static int TECMDCODE_OAMS_EXIT_SERVER = 2179990;
    
    public final static int TECMDCODE_OAMS_SYNC_SERVERFILE = 2179991;
    /**
     * 激活时单独另存修改后的参数
     */
    public final static int TECMDCODE_OAMS_SET_OTDR_DETECTPARA = 2179992;
    
    public final static int TECMDCODE_OAMS_SET_DETAIL_TOPO = 2179993;
    
    /**
     * ODF-Auto-TE:自动测试开始
     */
    public final static int TECMDCODE_WDM_OAMS_SET_AUTOTESTSTART = 2179994;
    
    //获取ODF数据库检测的透传数据
    public final static int TECMDCODE_OAMS_GET_DBPLTAB = 2179970;
    
    //请求结果分支透传
    public final static int TECMDCODE_OAMS_GET_TESTRESULTBYSELF = 2179989;
    
    /**
     * ODF设置阀值
     */
    public final static int TECMDCODE_OAMS_GET_DBFBPARAMI = 2179995;
    
    /**
     * GET_NE_COMM_SVC_STATE 查询网元以太网服务状态
     */
    public static final int TECMDCODE_GET_NE_COMM_SVC_STATE = 2179996;
    
    /**
     * GET_NE_SSH_SVC_STATE 查询网元DCN服务使用的以太网服务状态
     */
    public final static int TECMDCODE_GET_NE_SSH_SVC_STATE = 2179997;
    
    /**
     * QUERY_NE_COMM_SVC_STATE 查询网元以太网服务状态的信息元素
     */
    public final static int TECMDCODE_QUERY_NE_COMM_SVC_STATE = 2179998;
    
    /**
     * MODIFY_NE_COMM_SVC_STATE 修改网元以太网服务状态
     */
    public final static int TECMDCODE_MODIFY_NE_COMM_SVC_STATE = 2179999;
    
    /**
     * QUERY_NE_SSH_SVC_STATE 查询网元DCN服务使用的以太网服务状态的信息元素
     */
    public final static int TECMDCODE_QUERY_NE_SSH_SVC_STATE = 2180000;
    
    /**
     * GET_NE_SSH_USER 获取网元所有用户信息
     */
    public final static int TECMDCODE_GET_NE_SSH_USER = 2180001;
    
    /**
     * QUERY_NE_SSH_USER 查询某一用户的信息
     */
    public final static int TECMDCODE_QUERY_NE_SSH_USER = 2180002;
    
    /**
     * MODIFY_NE_SSH_USER 修改用户
     */
    public final static int TECMDCODE_MODIFY_NE_SSH_USER = 2180003;
    
    /**
     * GET_NE_CLIENT_PUBKEY   获取网元公钥
     */
    public final static int TECMDCODE_GET_NE_CLIENT_PUBKEY = 2180004;
    
    /**
     * QUERY_NE_CLIENT_PUBKEY  查询某一个公钥的详细信息的信息元素
     */
    public final static int TECMDCODE_QUERY_NE_CLIENT_PUBKEY = 2180005;
    
    /**
     * ADD_NE_CLIENT_PUBKEY 添加公钥
     */
    public final static int TECMDCODE_ADD_NE_CLIENT_PUBKEY = 2180006;
    
    /**
     * EDIT_NE_CLIENT_PUBKEY 编辑公钥
     */
    public final static int TECMDCODE_EDIT_NE_CLIENT_PUBKEY = 2180007;
    
    /**
     * DEL_NE_CLIENT_PUBKEY  删除公钥
     */
    public final static int TECMDCODE_DEL_NE_CLIENT_PUBKEY = 2180008;
    /**
     * 获取时钟的参数信息
     */
    public final static int TECMD_GET_CLOCK_NE_PROPERTY = 2793937;
    /**
     * 获取时钟所有链路
     */
    public final static int TECMD_GET_ALLCLKLINK_TIPS = 2793938;
    /**
     * 网元状态改变国标同步子网作为客户层子网传输
     */
    public final static int TECMDCODE_NTOFCLIENT_CLKLINK = 2793939;
    
    /**
     * GET_NE_SSH_HOSTKEY 获取主机key
     */
    public final static int TECMDCODE_GET_NE_SSH_HOSTKEY = 2180009;
    
    /**
     * QUERY_NE_SSH_HOSTKEY 查询主机key的信息元素
     */
    public final static int TECMDCODE_QUERY_NE_SSH_HOSTKEY = 2180010;
    
    /**
     * ADD_NE_SSH_HOSTKEY 添加加密用的key
     */
    public final static int TECMDCODE_ADD_NE_SSH_HOSTKEY = 2180011;
    
    /**
     * DEL_NE_SSH_HOSTKEY  删除加密用的key
     */
    public final static int TECMDCODE_DEL_NE_SSH_HOSTKEY = 2180012;
    
    /**
     * EXPORT_NE_SSH_PUBKEY  导出公钥
     */
    public final static int TECMDCODE_EXPORT_NE_SSH_PUBKEY = 2180013;
    
    /**
     * INPUT_NE_SSH_PASSPHRASE 输入密码短语
     */
    public final static int TECMDCODE_INPUT_NE_SSH_PASSPHRASE = 2180014;
    
    /**
     * MODIFY_NE_SSH_PASSPHRASE 修改密码短语
     */
    public final static int TECMDCODE_MODIFY_NE_SSH_PASSPHRASE = 2180015;
    //网元远程管理
    public final static int TECMDCODE_NE_REMOTEMGR = 2180018;
    
    /**
     * 以太网性能测试停止
     * */
    public final static int TNCMDCODE_ETHOAM_PFMTEAST_STOP = 2793945;
    
    /**
     * 以太网性能测试启动
     * */
    public final static int TNCMDCODE_ETHOAM_PFMTEAST_START = 2793946;
    
    /**
     * 以太网OAM 二层终点CC/LB停止测试
     * */
    public final static int TNCMDCODE_ETHOAM_PING_STOP = 2793947;
    
    /**
     * 以太网OAM 二层终点CC/LB启动测试
     * */
    public final static int TNCMDCODET_ETHOAM_PING_START = 2793948;
    
    /**
     * 以太网OAM 删除二层终点MEP
     * */
    public final static int TNCMDCODE_DEL_OAMMP = 2793949;
    
    /**
     * 以太网OAM 设置二层终点MEP
     * */
    public final static int TNCMDCODE_SET_OAMMP = 2793950;
    
    /**
     * 以太网OAM 创建二层终点MEP
     * */
    public final static int TNCMDCODE_CREATE_OAMMP = 2793951;
    
    /**
     * 设置CC测试状态
     * */
    public final static int TNCMDCODE_SET_CCSTATUS = 2793952;
    
    /**
     * 以太网OAM 设置LT测试
     * */
    public final static int TNCMDCODE_SET_LTTEST = 2793953;
    
    /**
     * 设置LB测试
     * */
    public final static int TNCMDCODE_SET_LBTEST = 2793954;
	
	/*
     * 本网元上的PSN及这些PSN的承载能力
     */
    public final static int TECMDCODE_TCAT_GETALLPSNINFO = 2793955;
    
    /*
     * N根主子网相关业务的TS占用信息
     */
    public final static int TECMDCODE_TCAT_PSN_TRAIL_TS = 2793956;
    
    /**
     * Get and set of the EFI communication mode are consecutive, 2180037 and 2180038.
     */
    public final static int TECMDCODE_CFG_GET_EFI_COMMODE = 2180037;
    public final static int TECMDCODE_CFG_SET_EFI_COMMODE = 2180038;
    
    //查询单微站信息
    public final static int TECMDCODE_QUERY_MICROWAVE_LINK_REPORT_FROM_NE = 2180039;
    
    /**
     * Standard switch and CC enable take 2180043 and 2180044, directly after the LB test stop code
     * 2180042.
     */
    public static final int TECMDCODE_SWITCH_MPLSTPOAM_STANDARD = 2180043;
    
    public static final int TECMDCODE_SET_MPLSTPOAM_CCENABLE = 2180044;
    
    /**
     *  查询端口掉电指示
     */
    public final static int TECMDCODE_QUERY_PORTPOWEROFF_INDICATION = 2180045;
    
    /**
     * 设置端口掉电指示
     */
    public final static int TECMDCODE_SET_PORTPOWEROFF_INDICATION = 2180046;
    
    public static final int TECMDCODE_IP_QUERY_NATIVESERVICE_RELATION = 2180047;
    
    /**
     * MIP query code. The create, delete and set MIP codes are the earlier run 2180027 to 2180029.
     */
    public static final int TECMDCODE_QUERY_MPLSTPOAM_MIP = 2180048;
    
    public final static int TECMDCODE_GET_SDH_LSP_STATE = 2180055;
    
    /**
     * In the 11536xxx block, though declared among 2180xxx codes.
     */
    public final static int QCMD_GET_NE_DCC_QMCPARA_INFO = 11536765;
    
    public final static int TECMDCODE_IP_SET_LPT_SDH = 2180056;
    /**
     * 空口LCS查询
     */
    public final static int TECMDCODE_GET_AIRINTERFACE_LCSPOOL = 2180058;
    /**
     * Paired with the LCS pool get code above, but its value 2180057 is one below the get code
     * 2180058, the reverse of the usual order.
     */
    public final static int TECMDCODE_QUERY_AIRINTERFACE_LCSPOOL = 2180057;
    /**
     * ODUFlex速率调整
     */
    public final static int QCMD_OTN_ADJUST_ODUFLEXSERVICERATE = 11536767;
    /**
     * A second code for the ODUFlex rate adjustment documented above. It comes from the 2793xxx
     * block, while QCMD_OTN_ADJUST_ODUFLEXSERVICERATE comes from the 11536xxx block.
     */
    public final static int TNFCMD_OTN_ADJUST_ODUFLEXSERVICERATE = 2793964;
    /**
     * 查询SM层开销透传字节
     * 设置SM层开销透传字节
     * 获取SM层开销透传字节对应板卡所在网元ID
     */
    public final static int TECMDCODE_QUERY_NE_SM_OVERHEAD = 2180060;

    /**
     * Set code covered by the three-line comment above, one above the query code 2180060.
     */
    public final static int TECMDCODE_SET_NE_SM_OVERHEAD = 2180061;
    
    /**
     * Third code named in the comment above. It fetches the NE ID of the board carrying the SM
     * overhead bytes.
     */
    public final static int TECMDCODE_GET_NE_SM_BOARD = 2180062;
    
    /**
     * Set comes before get: 2180067 sets the limit, 2180068 reads it.
     */
    public final static int TECMDCODE_SET_AIRINTERFACELCS_LIMIT = 2180067;
    
    public final static int TECMDCODE_GET_AIRINTERFACELCS_LIMIT = 2180068;
    
    /**
     * Differs from TECMDCODE_NGWDM_QUERY_REFER_FIBER only in its prefix, yet carries 2180073
     * against 2180074, so the two names are not interchangeable.
     */
    public final static int TECMD_NGWDM_QUERY_REFER_FIBER = 2180073;
    
    /**
     * DCNPG 设置DC默认用户
     */
    public final static int TECMDCODE_SETDEFAULTDCUSER = 2180053;
    /**
     * DCNPG 获取DC默认用户
     */
    public final static int TECMDCODE_GETDEFAULTDCUSER = 2180052;
    
    /**
     * DCNPG 设置DC连接模式
     */
    public final static int TECMDCODE_SETDCCONNMODE = 2180059;
    
    //查询参考纤芯
    public final static int TECMDCODE_NGWDM_QUERY_REFER_FIBER = 2180074;
    
    public final static int TECMDCODE_MARINE_ALL_BU_VOLATAGE = 2180075;
    
    /**
     * MARINE 刷新licence
     */
    public final static int TECMDCODE_REFRESH_LICENSE = 2180076;
    
    /**
     * MARINE Bu倒换锁定 解锁
     */
    public final static int TECMDCODE_MARINE_BUSWITCH_LOCK = 2180077;
    /**
     * The PTN line MSP codes take the contiguous run 2180078 to 2180085, one per operation, in
     * declaration order.
     */
    public final static int TECMDCODE_CREATE_LINEMSP_PTN = 2180078;
    public final static int TECMDCODE_DELETE_LINEMSP_PTN = 2180079;
    public final static int TECMDCODE_GET_LINEMSP_PTN= 2180080;
    public final static int TECMDCODE_GET_FREELINEMSP_PTN= 2180081;
    public final static int TECMDCODE_SET_LINEMSPPARA_PTN= 2180082;
    public final static int TECMDCODE_SET_LINEMSPSW_PTN= 2180083;
    public final static int TECMDCODE_QUERY_LINEMSPSTATE_PTN= 2180084;
    public final static int TECMDCODE_DEAL_LINEMSPPROTOCOL_PTN= 2180085;
    
    /**
     * Query, create and delete of ASON virtual interfaces take 2180106 to 2180108, in that order.
     */
    public static final int TECMDCODE_ASON_QUERY_VIRTUAL_INTERFACE = 2180106;
    public static final int TECMDCODE_ASON_CREATE_VIRTUAL_INTERFACE = 2180107;
    public static final int TECMDCODE_ASON_DELETE_VIRTUAL_INTERFACE = 2180108;
    
    /**
     * The QCMD trail and SNC codes take 11536806 to 11536816 in declaration order, with no gaps,
     * through QCMD_SETSNC.
     */
    public static final int QCMD_CREATE_AND_CHECKVALID_TRAIL = 11536806;
    public static final int QCMD_ACTIVE_TRAIL = 11536807;
    public static final int QCMD_GETSUBNETWORKCONNECTION = 11536808;
    public static final int QCMD_DELETE_DEACTIVE_TRAIL = 11536809;
   /**
    * 根据子网链路ID获取本链路所属域ID
    */
    public static final int QCMD_GET_SNC_DOMAINID = 11536810;
    /**
     * 修改子网链
     */
    public static final int QCMD_MODIFY_TRAIL = 11536811;
    /**
     * 获取所有子网链路
     */
    public static final int QCMD_GETALLSUBNETWORKCONNECTION = 11536812;
    /**
     * 根据sncid查询snc
     */
    public static final int QCMD_GETSNCSBYCIDS = 11536813;
    /**
     * 查询两个交叉pot的所有sncp信息
     */
    public static final int QCMD_GETSNCCIDSWITHTP = 11536814;
    public static final int QCMD_SET_SDH_SNC_SWITCH = 11536815;
    public static final int QCMD_SETSNC = 11536816;
    
    /**
     * 查询ASON VC4的业务占用的时隙情况
     */
    public static final int TECMDCODE_ASON_QUERY_VC4_TIMESLOT = 2180110;
    
    /**
     * 检查VLAN冲突
     */
    public final static int TNCMD_CHECK_VLAN_CONFLICT = 2794033;
    
    /**
     *   调测数据同步到数据库
     */
    public static final int TECMDCODE_TI_SYNC_NMDATA = 2180119;
    
    /**
     *   查询SDH交叉连接
     */
    public static final int TECMDCODE_TI_GET_SDHXC = 2180120;
    
    public static final int TECMDCODE_WDM_CREATE_GRAPHSNCP = 2180121;
    
    public final static int TECMDCODE_GET_NESYNCSTATE = 2180127;
    
    /**
     * GET_MPN_DPS_PG 查询支持的业务保护组类型
     */
    public static final int TECMDCODE_GET_MPN_DPS_PG = 2180129;
    
    /**
     * QUERY_MPN_DPS_PG 查询业务保护组
     */
    public static final int TECMDCODE_QUERY_MPN_DPS_PG = 2180130;
    
    /**
     * GET_MPN_DPS_MAP 获取MPN DPS保护组关联业务
     */
    public static final int TECMDCODE_GET_MPN_DPS_MAP = 2180131;
    
    /**
     * SET_MPN_DPS_SWCMD 设置倒换属性
     */
    public static final int TECMDCODE_SET_MPN_DPS_SWCMD = 2180132;
    
    /**
     * SET_MPN_DPS_WTRTIME 设置倒换属性
     */
    public static final int TECMDCODE_SET_MPN_DPS_WTRTIME = 2180133;
    
    /**
     * GET_MPN_DPS_SWSTATE 获取倒换状态
     */
    public static final int TECMDCODE_GET_MPN_DPS_SWSTATE = 2180134;

    /* 一般OTN子网链转换为保护子网链 */
    public static final int TECMDCODE_WDM_CONVERT_NOR_TO_SNCP = 2180069;

    /* 保护子网链转换为一般OTN子网链 */
    public static final int TECMDCODE_WDM_CONVERT_SNCP_TO_NOR = 2180070;
    
    /**
     * 查询已配置的镜像组列表
     */
    public final static int TECMDCODE_PTN_MIRRORMGR_QUERY = 2180136;
    
    /**
     * 删除指定的镜像组
     */
    public final static int TECMDCODE_PTN_MIRRORMGR_DELETE = 2180137;
    
    /**
     * 创建镜像组
     */
    public final static int TECMDCODE_PTN_MIRRORMGR_CREATE = 2180138;
    
    /**
     * 获取associate service列表
     */
    public final static int TECMDCODE_PTN_MIRRORMGR_GETSERVICE = 2180139;
    
    /**
     * 获取 UNI 端口列表
     */
    public final static int TECMDCODE_PTN_MIRRORMGR_GETUNIINFO = 2180140;
    
    /**
     * 修改镜像组
     */
    public final static int TECMDCODE_PTN_MIRRORMGR_MODIFY = 2180141;
    
    //业务-IP：查询服务与其他组网类型关联情况
    public static final int TECMDCODE_IP_QUERY_COMPSERVICE_RELATION = 2180142;
    
    /**
     *  支路设备查询设备匹配信息
     */
    public static final int TECMDCODE_WDM_GET_OPTIC_PARAMS_DETAIL = 2180143;

    /**
     *  过滤支路板匹配信息
     */
    public static final int TECMDCODE_WDM_FILTER_OPTIC_PARAMS = 2180144;
    /**
     *  同步支路板匹配信息
     */
    public static final int TECMDCODE_WDM_SYNC_OPTIC_PARAMS = 2180145;
    /**
     *  删除支路板匹配信息
     */
    public static final int TECMDCODE_WDM_DELETE_OPTIC_PARAMS = 2180146;
     /**
      *  修改支路板匹配信息
      */
    public static final int TECMDCODE_WDM_SET_OPTIC_PARAMS = 2180147;

	/**
	 * 获取子网链的拓扑路由
	 */
	public final static int TECMDCODE_NF_GETTRAILTOPOROUTE = 2794059;

	   /**
  	   *  支路板匹配信息按字段排序
  	   */
  	public static final int TECMDCODE_WDM_GET_OPTIC_PARAMS_SORT = 2180148;
  	
  	
  	////////聚合管理，以太网接口下的链路聚合
  	/**
  	 * 增加链路组
  	 */
  	public static final int TECMDCODE_RTN_ADD_PLA_GROUP_EXT = 2180149;
  	/**
  	 * 查询链路组
  	 */
  	public static final int TECMDCODE_RTN_QUERY_PLA_GROUP_EXT = 2180150;
  	/**
  	 * 删除链路组
  	 */
  	public static final int TECMDCODE_RTN_DEL_PLA_GROUP_EXT = 2180151;
  	/**
  	 * 查询链路组成员端口信息
  	 */
  	public static final int TECMDCODE_RTN_QUERY_PLA_SLAVEPORTINFO_EXT = 2180152;
  	/**
  	 * 修改链路组最小上联门限
  	 */
  	public static final int TECMDCODE_RTN_MODIFY_PLA_MINUPLINKTH_EXT = 2180153;
  	
  	/** 获取ASON SDH网络脚本数据 */
    public static final int TE_Q_CMD_GET_ASONNETSDH_SCRIPT_DATA = 2180158;
    
    /** 获取ASON OTN网络脚本数据 */
    public static final int TE_Q_CMD_GET_ASONNETOTN_SCRIPT_DATA = 2180159;
    
    /** Set_WDM_ASON_LSP_Force_Recover */
    public static final int TECMDCODE_WDM_ASON_LSP_FORCE_RECOVER = 2180161;
    
}
