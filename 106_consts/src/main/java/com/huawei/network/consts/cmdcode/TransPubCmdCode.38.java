package com.huawei.network.consts.cmdcode;

/**
 * Integer command code constants for transport equipment operations.
 */
public interface TransPubCmdCode {
    /**
     * 查询链路的利用率于网元上设置的阈值
     */
    int TE_CMD_NE_QUERY_BWUTIL_THRESHOLD = 2182206;
    /**
     * Flex-E通道信息查询
     */
    int QCMD_QUERY_FLEXE_CHANNEL = 11546167;

    /**
     * Flex-E APS级联信息查询
     */
    int QCMD_QUERY_FLEXE_CHANNEL_APS = 11546168;
    /*---------------------------机房------------------------------*/
    /**
     * 新建机架命令
     */
    int TECMDCODE_ADD_FAN_RACK = 2182212;
    /**
     * 获取机架命令
     */
    int TECMDCODE_GET_FAN_RACK = 2182213;
    /**
     * 删除机架命令
     */
    int TECMDCODE_DEL_FAN_RACK = 2182214;
    /**
     * A field of an interface is implicitly public, static and final. An int with a literal value
     * is also a compile-time constant, so classes compiled against it hold the literal 2182215
     * itself. Changing the value here has no effect on them until they are recompiled.
     */
    int TECMDCODE_INSTALL_SHELF_TO_RACK = 2182215;// 机架安装机框

    /**
     * Installing and removing a shelf take adjacent values, 2182215 and 2182216. Keep each value
     * distinct from every other code in this interface. Two names sharing one int cannot be told
     * apart once only the number is at hand.
     */
    int TECMDCODE_REMOVE_SHELF_FROM_RACK = 2182216; // 机架卸载机框

    /**
     * The rack and shelf codes run without a gap from 2182212 to 2182220, ending with
     * TECMDCODE_MODIFY_FAN_RACK. A new code for this area must take a value outside that run, not
     * shift the ones already here.
     */
    int TECMDCODE_GET_SHELF_IN_RACK = 2182217; // 获取网元机框机架信息

    /**
     * Like every constant here, this value is copied into callers at compile time. Renaming the
     * field is source-compatible only if the value stays 2182218.
     */
    int TECMDCODE_SET_RACK_REMARK = 2182218; // 设置机架备注

    /**
     * This is the last of the trailing-comment rack codes. The run continues at 2182220, so
     * 2182219 must stay reserved for the fan mode setter.
     */
    int TECMDCODE_SET_RACK_FAN_MODE = 2182219; // 设置风扇模式

    /**
     *
     * 编辑机房中机架信息 .
     */
    int TECMDCODE_MODIFY_FAN_RACK = 2182220;

    /* -------------------以太网1+1--------------------- */
    /**
     * 以太网1+1创建PW主干请求对象。
     */
    int TECMDCODE_CREATE_PTN_STCUCPW = 2181926;
    /**
     * 以太网1+1创建隧道。
     */
    int TECMDCODE_CREATE_PTN_EGRESS_TNL = 2181934;
    /**
     * 查询网元上支持周期性ETH OAM PING任务的端口。
     */
    int TECMDCODE_GET_SUPPORT_PING_ARP_CFG_PORTS = 2181913;
    /**
     * 操作网元上某端口的周期性ETH OAM PING任务。
     */
    int TECMDCODE_OP_ETH_PERIOD_PING_ARP_CFG = 2181914;
    /**
     * 查询网元上端口的周期性ETH PING任务情况
     */
    int TECMDCODE_GET_ETH_PERIOD_PING_INFO = 2181916;
    /**
     * 查询端口的周期性ETH PING任务配置情况
     */
    int TECMDCODE_QUERY_ETH_PERIOD_PING_INFO = 2181935;
    /**
     * 查询网元上支持周期性ETH PING任务的端口
     */
    int TECMDCODE_GET_SUPPORT_ETH_PERIOD_PING_PORTS = 2181917;
    /**
     * 操作网元上某端口的周期性ETH PING任务。
     */
    int TECMDCODE_OP_ETH_PERIOD_PING_INFO = 2181912;
    /**查询网元自动保护业务对信息*/
    int TECMDCODE_GET_NE_APSDPAIR = 2182210;
    /**设置自动保护控制参数*/
    int TECMDCODE_SET_NE_APRCTRLPARA = 2182211;
    /**
     * 创建集群
     */
    int TECMDCODE_APPLY_CLUSTER = 2182221;
    /**
     * 系统检测时设置单板状态
     */
    int TECMDCODE_SET_XCS_BOARDMAINT = 2182222;
    /**
     * 系统检测结束后恢复单板状态
     */
    int TECMDCODE_CLEAR_XCS_BOARDMAINT = 2182223;
    /**
     *
     * 新建CCIC组命令
     */
    int TECMDCODE_ADD_CCIC_GROUP = 2182176;
    /**
     *
     * 删除CCIC组命令
     */
    int TECMDCODE_DEL_CCIC_GROUP = 2182177;
    /**
     *
     * 修改CCIC组成员命令
     */
    int TECMDCODE_MODIFY_CCIC_GROUP = 2182178;
    /**
     *
     * 查询CCIC组命令
     */
    int TECMDCODE_QUERY_CCIC_GROUP = 2182179;
    /**
     *
     * 查询CCIC子设备命令
     */
    int TECMDCODE_QUERY_CCIC_MEMBER_RESOURCE = 2182180;
    /**
     *
     * 测试版本运行环境
     */
    int TECMDCODE_TEST_PERPARE_MODE = 2182181;
    /**
     * RTU清除时校验授权字符串
     */
    int TECMDCODE_RTUCLEAR_CHECKAUTHORIZEDSTR = 2182191;
    /**
     * 获取1588 线路端口能力查询
     */
    int TECMDCODE_GET_PORT_LS_ABILITY_V2 = 2182192;
    /**
     * 判断nss是否已经存在
     */
    int TRANSISSTAR = 2182193;
    /**
     * ITM链路资源发现任务运行
     */
    int TE_CMD_EXPORT_ROUTE_ECCLINK_ITM_RUN = 2182194;
    /**
     * ITM链路资源发现任务取消
     */
    int TE_CMD_EXPORT_ROUTE_ECCLINK_ITM_CEL = 2182195;
    /**
     * ITM链路资源发现任务查询
     */
    int TE_CMD_EXPORT_ROUTE_ECCLINK_ITM_QRY = 2182196;
    /*
     * 获取 ecc 链路信息，用于调度链路计算
     */
    int QCMD_COMMU_GET_ECC_FOR_SCHEDULE = 11546146;
    /**
     * 查询CCIC参数信息
     */
    int TECMDCODE_NSCMD_CFG_GET_CCIC_PARAM = 2182197;
    /** 组网事件开始 */
    int QEVENT_NMLCOMMON_START = 11546147;
    /**
     * 创建绑定组
     */
    int TECMDCODE_WDM_ASON_ADD_BINDING_GROUP = 2182198;
    /**
     * 删除绑定组
     */
    int TECMDCODE_WDM_ASON_DEL_BINDING_GROUP = 2182199;
    /**
     * 增加共享资源
     */
    int TECMDCODE_WDM_ASON_ADD_MULTICARRIER = 2182200;
    /**
     * 删除共享资源
     */
    int TECMDCODE_WDM_ASON_DEL_MULTICARRIER = 2182201;
    /**
     * 查询绑定组的共享状态
     */
    int TECMDCODE_WDM_ASON_QUERY_BINDING_GROUP_SHARED_STATE = 2182202;
    /**
     * 锁定/解锁绑定组中某一个组的主备保护状态
     */
    int TECMDCODE_WDM_ASON_SET_BINDING_GROUP_SHARED_STATE = 2182203;
    /**
     *
     * 工单-查询自动安装或升级任务的状态
     */
    int FCMD_QUERY_AUTO_ONLINE_TASK_RESULT = 2182204;
    /**
     * 网元cp静态纤对应关系连接更新命令
     */
    int QCMD_NGWDM_UPDATE_CP_STATIC_FIBERS = 11546160;

    /**
     * 获取光纤测试周期
     */
    int TECMDCODE_GET_FIBERTEST_PERIOD = 2182224;
    /**
     * 查询光纤测试周期
     */
    int TECMDCODE_QUERY_FIBERTEST_PERIOD = 2182226;
    /**
     * 网元登录
     */
    int QCMD_TE_NE_LOGIN = 11546181;
    /**
     * 网元PING
     */
    int QCMD_TE_NE_PING = 11546182;

    /**
     * 根据物理端口路径查询端口对应的OTN端口通道ID
     */
    int QCMD_GETOTNXC_BY_PORT_PATH = 11546178;

    /**
     * 查单网元亚健康状态
     */
    int QCMD_GET_NE_SUBHEALTH_STATUS = 11546187;

    /**
     * 设置单网元亚健康状态
     */
    int QCMD_SET_NE_SUBHEALTH_STATUS = 11546188;

    /**
     * 设置网元亚健康阈值
     */
    int QCMD_SET_NE_SUBHEALTH_THRESHOLD = 11546197;

    /**
     * 查询亚健康阈值下发任务信息
     */
    int QCMD_GET_NE_SUBHEALTH_THRESHOLD_TASK_RESULT = 11546198;
    /**
     * The batch codes fill 2182240 to 2182248 with no gap. They sit between the service-break
     * clear code at 2182239 and the IPv6 static route query at 2182249, so the numbers on both
     * sides are already taken. A further batch code cannot extend this run in either direction and
     * needs a value that is unused elsewhere.
     */
    int TECMDCODE_BATCH_GRETNL_QUERY = 2182240;
    /**
     * The add code follows its query directly: GRETNL query 2182240, add 2182241, set 2182242.
     */
    int TECMDCODE_BATCH_GRETNL_ADD = 2182241;
    int TECMDCODE_BATCH_GRETNL_SET = 2182242;
    /**
     * LANROUTE takes the next two values, 2182243 for the query and 2182244 for the add.
     */
    int TECMDCODE_BATCH_LANROUTE_QUERY = 2182243;
    int TECMDCODE_BATCH_LANROUTE_ADD = 2182244;
    /**
     * TSDNSWITCH follows the same pattern, with the query at 2182245 and the set at 2182246.
     */
    int TECMDCODE_BATCH_TSDNSWITCH_QUERY = 2182245;
    int TECMDCODE_BATCH_TSDNSWITCH_SET = 2182246;
    /**
     * PCEPSESSION closes the run, with the query at 2182247 and the set at 2182248. The next
     * value, 2182249, is already in use.
     */
    int TECMDCODE_BATCH_PCEPSESSION_QUERY = 2182247;
    int TECMDCODE_BATCH_PCEPSESSION_SET = 2182248;
    /**
     * 设置网元工作模式
     */
    int NSCMD_CFG_SET_NE_WROKMODE = 2182233;

    /**
     * 查询网元工作模式
     */
    int NSCMD_CFG_GET_NE_WROKMODE = 2182232;
    /**
     * The TN_CMD codes use the 2795xxx range, not the 2182xxx range of most TECMDCODE constants.
     * The range cannot be read from the name prefix, because TECMDCODE_WDM_TIMESLOT_ADJUST at
     * 2795278 and TECMDCODE_CHECK_PSN_HEALTH at 2795342 also sit in the 2795xxx range.
     */
    int TN_CMD_CHECK_OTNTRAILROUTE = 2795258;
    /**
     * 2795268 is one above TN_CMD_WDM_CLEAR_ROADM_PERFORM_OPTIMIZ at 2795267, and
     * TN_CMD_WDM_SET_ROADM_PERFORM_OPTIMIZ holds 2795266. The values 2795266 to 2795268 are
     * therefore all taken. The two check codes are ten apart, 2795258 and 2795268, so their
     * distance says nothing about whether the values between them are free.
     */
    int TN_CMD_CHECK_SDH_TRAILROUTE = 2795268;
    /**
     * 设置组保护能力
     */
    int TE_CMDCODE_WDM_ASON_SET_MLPPP_ABILITY = 2182234;
    /**
     * 查询组保护能力
     */
    int TE_CMDCODE_WDM_ASON_QUERY_MLPPP_ABILITY = 2182235;
    /**
     * 过滤查询组保护不同保护模式的记录
     */
    int TE_CMDCODE_WDM_ASON_FILTER_MLPPP_ABILITY = 2182236;
    /**
     * 业务中断未恢复的时间 查询
     */
    int TECMDCODE_WDM_GET_SERVICE_BREAK_TIME = 2182237;
    /**
     * 业务中断未恢复的时间 设置阈值
     */
    int TECMDCODE_WDM_SET_SERVICE_BREAK_TIME_TH = 2182238;
    /**
     * 业务中断未恢复的时间 清除
     */
    int TECMDCODE_WDM_ClEAR_SERVICE_BREAK_TIME = 2182239;
    /**
     * 查询IPV6静态路由
     */
    int TECMDCODE_COMMU_QUERY_STATIC_ROUTE_IPV6 = 2182249;
    /**
     * 添加IPV6静态路由
     */
    int TECMDCODE_COMMU_ADD_STATIC_ROUTE_IPV6 = 2182250;
    /**
     * 删除IPV6静态路由
     */
    int TECMDCODE_COMMU_DEL_STATIC_ROUTE_IPV6 = 2182251;
    /*
     * dcn 业务 ping 测试
     */
    int TECMD_COMMU_START_IPPING_TEST_IPV6 = 2182252;
    /*
     * dcn 业务 traceroute 测试
     */
    int TECMD_COMMU_START_IPTRACEROUTE_TEST_IPV6 = 2182253;
    /**
     * 修改DCC口网关 IPV6
     */
    int TECMDCODE_COMMU_SET_NE_IPADDGATEWAY_IPV6 = 2182254;

    /**
     * 获取网元通信属性 IPV6
     */
    int TECMDCODE_COMMU_GET_NE_COMMUATTRIB_IPV6 = 2182255;

    /**
     * 查询"设置DCN端口配置"信息_数据通信性能 IPV6
     */
    int TE_QUERY_ETHDCNPORT_CONFIG_CMD_IPV6 = 2182256;

    /*
     * 设置"DCN以太端口配置"信息_数据通信性能 IPV6
     */
    int TE_SET_ETHDCNPORT_CONFIG_CMD_IPV6 = 2182257;

    /**
     * PKT SNCP环发现，一键建环
     */
    int TECMDCODE_NF_NML_PKTSNCP_DISCOVERY = 2796000;
    /**
     * PKT SNCP环同步
     */
    int TECMDCODE_NF_NML_PKTSNCP_SYNC = 2796001;
    /**
     * PKT SNCP环区域过滤
     */
    int TECMDCODE_NF_NML_PKTSNCP_FILT_RINGOID = 2796002;
    /**
     * PKT SNCP环基本信息查询
     */
    int TECMDCODE_NF_NML_PKTSNCP_GET_RING_BASE_INFO = 2796003;
    /**
     * PKT SNCP环详细拓扑链路信息查询
     */
    int TECMDCODE_NF_NML_PKTSNCP_GET_RING_DETAIL_INFO = 2796004;
    /**
     * PKT SNCP环实例和告警查询
     */
    int TECMDCODE_NF_NML_PKTSNCP_GET_SNCP_INSTANCE = 2796005;
    /**
     * PKT SNCP环查询子环
     */
    int TECMDCODE_NF_NML_PKTSNCP_GET_SUB_RING = 2796006;
    /**
     * PKT SNCP环环基本信息修改
     */
    int TECMDCODE_NF_NML_PKTSNCP_MODIFY_BASE_INFO = 2796007;
    /**
     * 业务优化设置
     */
    int QCMD_WDM_SET_ROADM_PERFORM_OPTIMIZ = 11546196;
    /**
     * 网管临时业务优化模式解锁
     */
    int TN_CMD_WDM_CLEAR_ROADM_PERFORM_OPTIMIZ = 2795267;

    /**
     * 网管临时业务优化模式加锁
     */
    int TN_CMD_WDM_SET_ROADM_PERFORM_OPTIMIZ = 2795266;

    /**
     * 全网优化开始
     */
    int TECMDCODE_WDM_ASON_OPT_SERVICE_ADJUST_START = 2182231;
    /**
     * 全网优化结束
     */
    int TECMDCODE_WDM_ASON_OPT_SERVICE_ADJUST_END = 2182230;
    /**
     * 设置单网元波道裕量优化模式
     */
    int TE_CMDCODE_ASON_OTN_SET_NO_MARGIN_OPTIC = 2181923;
    /**
     * 查询单网元波道裕量优化模式
     */
    int TE_CMDCODE_ASON_OTN_QUERY_NO_MARGIN_OPTIC = 2181922;

    /**
     * 查询网元OSPF静默状态
     */
    int TECMDCODE_QUERY_OSPF_SILENCE_STATE = 2182260;
    /**
     * 设置网元OSPF静默状态
     */
    int TECMDCODE_SET_OSPF_SILENCE = 2182229;
    /**
     * 2182261 is one above the OSPF silence query at 2182260, yet the matching OSPF silence set
     * uses 2182229. Get and set codes in this interface are not always adjacent or in order. Other
     * examples are the work-mode pair, set 2182233 and get 2182232, and the full-network
     * optimisation pair, start 2182231 and end 2182230. Look up each value rather than deriving it
     * from its partner's value.
     */
    int TECMDCODE_IPPTN_ETH_OAM_SET_LAGENABLE = 2182261;
    /**
     * 查询NE DCN的伪环配置
     */
    int TECMDCODE_PTN_LOOPBACK_DCN_QUERY = 2182262;
    /**
     * 设置NE DCN的伪环配置
     */
    int TECMDCODE_PTN_LOOPBACK_DCN_SET = 2182263;
    /*
     * 按网元查询所有MEG信息
     */
    int QCMD_QUERY_ALL_MEGINFO_BY_NES = 11546209;
    /*
     * 根据索引查询MEG信息
     */
    int QCMD_QUERY_MEGINFO_BY_INDEX = 11546210;
    /**
     * RP链路资源发现任务运行
     */
    int TE_CMD_RP_ITM_RUN = 2182266;
    /**
     * RP链路资源发现任务取消
     */
    int TE_CMD_RP_ITM_CEL = 2182267;
    /**
     * RP链路资源发现任务查询
     */
    int TE_CMD_RP_ITM_QRY = 2182268;
    /**
     * WDM移除绑定组ID
     */
    int TECMDCODE_WDM_REMOVE_BIND_GROUP_ID = 2182269;
    /**
     * WDM删除绑定组ID
     */
    int TECMDCODE_WDM_DELETE_BIND_GROUP_ID = 2182270;
    /**
     * 设置光纤测试周期
     */
    int TECMDCODE_SET_FIBERTEST_PERIOD = 2182225;
    /**
     * 查询32通道尾纤
     */
    int TECMDCODE_GET_W32PORTTAIL = 2182271;
    /**
     * 查询设备中的CCU工作状态
     */
    int TECMDCODE_QUERY_CCU_ENABLE = 2182272;
    /**
     * 设置设备中的CCU状态使能
     */
    int TECMDCODE_SET_CCU_ENABLE = 2182273;
    /**
     * 获取大网内指定波道开关状态
     */
    int TECMDCODE_WDM_QUERY_BIG_NETWORK_SWITCH_STATE = 2182265;
    /**
     * 切换大网内指定波道开关状态
     */
    int TECMDCODE_WDM_SET_BIG_NETWORK_SWITCH_STATE = 2182264;
    /**
     * 查询CCU配置的ID.
     */
    int TECMDCODE_QUERY_CCUNODEID = 2182274;
    /**
     * 设置CCU的ID
     */
    int TECMDCODE_SET_CCUNODEID = 2182275;
    /**
     * 清除当前性能数据
     */
    int TE_CLEAR_PERF_CURDATA = 2182276;
    /**
     * 按路径获取业务故障报告
     */
    int TN_CMD_WDM_GET_SERVICE_FAULTS_REPORT_BY_TRAIL = 2795276;
    /**
     * 绑定组优化信息设置
     */
    int TECMDCODE_SET_OTN_BIND_GROUP = 2182278;
    /**
     * 网元上报LSP的当前工作状态
     */
    int TECMDCODE_WDM_QUERY_LSP_CURRENT_STATE = 2182277;
    /**
     * 查询机框供电配置
     */
    int TECMDCODE_GET_SHELFPOWER_CFG = 2182279;
    /**
     * 设置机框供电配置
     */
    int TECMDCODE_SET_SHELFPOWER_CFG = 2182280;
    /**
     * cn查询网元总体功耗预估，fn网元总体功耗与预估对比
     */
    int TECMDCODE_GET_NEPOWER_CFG = 2182281;
    /**
     * cn设置网元功耗预估，fn在开换流时总体功耗限制
     */
    int TECMDCODE_SET_NEPOWER_CFG = 2182282;
    /**
     * 订购时刻创建
     */
    int TECMDCODE_WDM_TIMESLOT_ADJUST = 2795278;
    /**
     * 订购时刻查询
     */
    int TECMDCODE_WDM_GET_TIMESLOT = 2795281;
    /**
     * 检查时刻冲突
     */
    int TECMDCODE_WDM_TIMESLOT_RESERVE = 2795282;
    /**
     * 开始执行任务
     */
    int TECMDCODE_WDM_TIMESLOT_START = 2795283;
    /**
     * 任务结束
     */
    int TECMDCODE_WDM_TIMESLOT_FINISH = 2795284;
    /**
     * 任务取消
     */
    int TECMDCODE_WDM_TIMESLOT_CANCEL = 2795285;
    /**
     * DCC监控拓扑查询
     */
    int TECMDCODE_DCCVIEW_GET_TOPO_COORDINATE = 2182288;
    /** 业务路由计算时，查询设备的交叉平面数 */
    int TECMDCODE_NSCMD_CFG_GET_DIFFERENT_PLANE_XPI = 2182289;
    /**
     * 查询RU表内所有数据
     */
    int TECMDCODE_GET_RU = 2182290;
    /**
     * 新增RU
     */
    int TECMDCODE_CREATE_RU = 2182291;
    /**
     * 修改RU
     */
    int TECMDCODE_MODIFY_RU = 2182292;
    /**
     * 删除RU
     */
    int TECMDCODE_DELETE_RU = 2182293;
    /**
     * 修改RU的捆绑线路信息
     */
    int TECMDCODE_MODIFY_RU_BONDLINEINFO = 2182294;
    /**
     * RU下发调波方案
     */
    int TECMDCODE_RU_WAVEPLAN_WSS_APPLY = 2182295;
    /**
     * 新建RU调波方案
     */
    int TECMDCODE_CREATE_RU_WAVEPLAN = 2182296;
    /**
     * 修改RU调波方案
     */
    int TECMDCODE_MODIFY_RU_WAVEPLAN = 2182297;
    /**
     * RU配置带宽
     */
    int TECMDCODE_RU_BANDWIDTH_APPLY = 2182298;
    /**
     * 下发Ru_DT配置
     */
    int TECMDCODE_RUDT_CONFIG = 2182299;
    /**
     * RU删除 删除RU调波方案
     */
    int TECMDCODE_DEL_RU_WAVEPLAN = 2182300;
    /**
     * 单框WSS配置
     */
    int TECMDCODE_RU_WSSBACKUP_CONFIG = 2182301;
    /**
     * 配置衰减值
     */
    int TECMDCODE_RU_CHANNELATTEN_APPLY = 2182302;
    /**
     * 单框WSS配置查询
     */
    int TECMDCODE_RU_WSSBACKUP_QUERY = 2182303;
    /**
     * ru配置对内调波开关
     */
    int TECMDCODE_RU_INTERNALSTATUS_APPLY = 2182304;
    /**
     * slm工单配置波长
     */
    int TECMDCODE_SLM_SET_ROADM_FIX_WAVEPLAN = 2182305;
    /**
     * slm工单配置带宽
     */
    int TECMDCODE_SLM_SET_ROADM_FLEX_WAVEPLAN = 2182306;
    /**
     * 根据Id查询发波方案内的波道波长
     */
    int TECMDCODE_RU_WAVEPLAN_QUERY = 2182307;
    /**
     * 设置调波方案的ID
     */
    int TECMDCODE_SET_ROADM_WAVEPLANID = 2182308;
    /**
     * 动态设置带宽
     */
    int TECMDCODE_SET_ROADM_BANDWIDTH = 2182309;
    /**
     * 清除调波方案的波长分配关系
     */
    int TECMDCODE_CLEAR_ROADM_WAVEPLAN = 2182310;
    /**
     * 设置对内调波功能开关
     */
    int TECMDCODE_SET_ROADM_OPSWITCH = 2182311;
    /**
     * 查询该RU占用的带宽
     */
    int TECMDCODE_RU_BANDWIDTH_QUERY = 2182312;
    /**
     * 配置衰减值查询
     */
    int TECMDCODE_RU_CHANNELATTEN_QUERY = 2182313;
    /**
     * 设置波道VOA衰减值
     */
    int TECMDCODE_SET_ROADM_CHNL_VOAATTENUATION = 2182314;
    /**
     * 透明DCN设置网元间的LLDP
     */
    int TECMDCODE_CONFIG_RTN_SDN_NE_LLDP = 2182315;
    /**
     * 计算vrp加密设备的热sn
     */
    int TECMDCODE_CALC_LICENSE_FORVRP = 2182316;
    /**
     * 查询OCAE网元上登录的netconf的端口信息
     */
    int TECMDCODE_GET_NE_PORT_INFO = 2182317;

    /**
     * 查询心跳快速检测功能
     */
    int TECMDCODE_ERPS_GET_HEARTDETECT = 2182318;

    /**
     * 配置心跳快速检测功能
     */
    int TECMDCODE_ERPS_SET_HEARTDETECT = 2182319;
    /**
     * 配置CCU的OSPF
     */
    int TECMDCODE_SET_CCU_OSPF = 2182321;

    /**
     * 查询CCU的OSPF
     */
    int TECMDCODE_QUERY_CCU_OSPF = 2182322;
    /**
     * 网管查询CCU路由计算的策略(计算模式)
     */
    int TECMDCODE_CCU_GET_ROUTE_STRATEGY = 2182323;
    /**
     * 网管设置CCU路由计算的策略
     */
    int TECMDCODE_CCU_SET_ROUTE_STRATEGY = 2182324;
    /**
     * 从CCU获取PCE服务器的相关信息
     */
    int TECMDCODE_CCU_PCE_GET_SERVER_INFO = 2182325;
    /**
     * 查询CCU支持的能力
     */
    int TECMDCODE_CCU_GET_SUPPORT_FUN = 2182326;
    /**
     * 设置CCU支持的能力
     */
    int TECMDCODE_CCU_SET_SUPPORT_FUN = 2182327;
    /**
     * 以太网查询端口的精度模式
     */
    int TECMDCODE_GET_PTPPRECISIONMODE_CFG = 2182328;
    /**
     * 以太网配置端口的精度模式
     */
    int TECMDCODE_SET_PTPPRECISIONMODE_CFG = 2182329;
    /**
     * RTU替换网络ID
     */
    int TECMDCODE_RTU_REPLACE_NETID = 2182330;
    /**
     * 配置OPT路径TCM监控 CN控制FN
     */
    int TECMDCODE_CFG_OTNPRO_TCM_OVERHEAD = 2182331;
    /**
     * 查询OPT路径TCM监控 CN查询FN
     */
    int TECMDCODE_SFG_OTNPRO_TCM_OVERHEAD = 2182332;
    /**
     * 配置OCh路径Pm监控 CN控制FN
     */
    int TECMDCODE_CFG_OTNPRO_PM_OVERHEAD = 2182333;
    /**
     * 查询OCh路径Pm监控 CN查询FN
     */
    int TECMDCODE_SFG_OTNPRO_PM_OVERHEAD = 2182334;
    /**
     * 查询{业务模板, 保护组Id}可创建OPT业务实例资源
     */
    int TECMDCODE_OTNPRO_QUERY_AVALABLERES = 2182335;
    /**
     * CN查询FN的设备模式
     */
    int TECMDCODE_GET_WDM_5G_DEVICE = 2182344;
    /**
     * 配置尾纤切换
     */
    int TECMDCODE_SET_BU_FIBERSWITCH = 2182345;
    /**
     * 加密板IPSec隧道端查询
     */
    int TECMDCODE_IPSEC_QUERY_PEER = 2182346;
    /**
     * 加密板IPSec隧道端添加
     */
    int TECMDCODE_IPSEC_ADD_PEER = 2182347;
    /**
     * 加密板IPSec隧道端删除.
     */
    int TECMDCODE_IPSEC_DEL_PEER = 2182348;
    /**
     * 修改加密板IPSec隧道端/IKE
     */
    int TECMDCODE_IPSEC_MODIFY_PEER_IKE = 2182349;
    /**
     * 修改加密板IPSec隧道端/Proposal
     */
    int TECMDCODE_IPSEC_MODIFY_PEER_PROPOSAL = 2182350;
    /**
     * IPSEC业务查询.
     */
    int TECMDCODE_IPSEC_QUERY_SERVICE = 2182351;
    /**
     * IPSEC业务修改.
     */
    int TECMDCODE_IPSEC_MODIFY_SERVICE = 2182352;

    /**
     * 拓扑查询RU
     */
    int TECMDCODE_TOPO_QUERY_RU = 2182353;
    /**
     * 下发业务接口的RU行信息 recordId
     */
    int TECMDCODE_SEND_NEWRU_MESSAGE = 2182354;
    /**
     * 删除掉下发的RU信息recordId
     */
    int TECMDCODE_SEND_DELRU_MESSAGE = 2182355;
    /**
     * 创建OCAE互联
     */
    int TECMDCODE_CREATE_OCAE_LINE = 2182356;
    /**
     * 查询OCAE互联
     */
    int TECMDCODE_GET_OCAE_LINE = 2182357;
    /**
     * 更新OCAE互联
     */
    int TECMDCODE_MODIFY_OCAE_LINE = 2182358;
    /**
     * 删除OCAE互联
     */
    int TECMDCODE_DEL_OCAE_LINE = 2182359;
    /**
     * 查询北向的OCAE互联的信息
     */
    int TECMDCODE_GET_NM_OCAE_LINE = 2182360;
    /**
     * 查询LS、Owner、Device, OCAE_LINE
     */
    int TECMDCODE_GET_OCAE_LINE_RESOURCE = 2182361;
    /**
     * 查询隧道和PW模式
     */
    int TECMDCODE_PW_GET_TUNNELANDPWMODE = 2182362;
    /**
     * 设置隧道和PW模式
     */
    int TECMDCODE_PW_SET_TUNNELANDPWMODE = 2182363;
    /* 查询OCAE互联状态 */
    int TECMDCODE_GET_OCAE_LINESTATE = 2182364;
    /**
     * 设置OCAE互联的业务使能.
     */
    int TECMDCODE_SET_OCAE_DRENABLE = 2182365;
       /**
     * OCAE-LS单框端口捆绑查询
     */
    int TECMDCODE_QUERY_OCAE_BOND_PORT = 2182366;
    /**
     * OCAE-LS单框端口捆绑设置
     */
    int TECMDCODE_SET_OCAE_BOND_PORT = 2182367;
    /**
     * 创建备用业务调波方案
     */
    int TECMDCODE_CREATE_BU_WAVEPLAN = 2182368;
    /**
     * 修改备用调波方案
     */
    int TECMDCODE_MODIFY_BU_WAVEPLAN = 2182369;
    /**
     * 删除备用调波方案
     */
    int TECMDCODE_DEL_BU_WAVEPLAN = 2182370;
    /**
     * 创建健康监测业务
     */
    int TECMDCODE_SLM_CREATE_HBLINE = 2182371;
    /**
     * 修改健康检测业务
     */
    int TECMDCODE_SLM_SET_HBLINE = 2182372;
    /**
     * 查询健康检测业务
     */
    int TECMDCODE_SLM_QUERY_HBLINE = 2182373;
    /**
     * 删除健康检测业务
     */
    int TECMDCODE_SLM_DEL_HBLINE = 2182374;
    /**
     * 启动健康监测
     */
    int TECMDCODE_SLM_START_HBLINE_IS = 2182375;
    /**
     * 停止健康监测
     */
    int TECMDCODE_SLM_STOP_HBLINE_IS = 2182376;
    /**
     * 查询健康检测状态
     */
    int TECMDCODE_SLM_GET_HBLINE_STATE = 2182377;
    /**
     * 获取检测结果
     */
    int TECMDCODE_SLM_GET_HBLINE_RESULT = 2182378;
    /**
     * 创建OCAE互联基线
     */
    int TECMDCODE_CREATE_OCAE_SERVICE_BASELINE = 2182379;
    /**
     * 修改OCAE互联基线
     */
    int TECMDCODE_SET_OCAE_LINE_BASELINE = 2182380;
    /**
     * 查询OCAE互联基线
     */
    int TECMDCODE_GET_OCAE_LINE_BASELINE = 2182381;
    /**
     * 删除OCAE互联基线
     */
    int TECMDCODE_DEL_OCAE_LINE_BASELINE = 2182382;
    /**
     * 启动中心采样周期性能定时采集
     */
    int TECMDCODE_START_OC_PEREM = 2182383;
    /**
     * 网管修改NE证书
     */
    int TECMDCODE_IPSEC_MODIFY_CERT = 2182386;

    /**
     * 网管设置NAT状态
     */
    int TECMDCODE_IPSEC_MODIFY_NAT = 2182387;
    /*
     * 延期证书有效期的命令字
     */
    int TECMDCODE_RTU_POSTPONES = 2182388;
    /*
     * 获取证书延期有效期的命令字
     */
    int TECMDCODE_RTU_GETPOSTPONES = 2182389;

    /*
     * 替换网络ID前的检查
     */
    int TECMDCODE_RTU_REPLACE_NETID_CHECK = 2182390;
    /*
     * PSN健康检测请求
     */
    int TECMDCODE_CHECK_PSN_HEALTH = 2795342;
    /*
     * 获取健康检测周期
     */
    int TECMDCODE_SLM_GET_HBLINE_FREQ = 2182392;
    /*
     * 设置健康检测参数
     */
    int TECMDCODE_SLM_SET_HBLINE_PARA = 2182393;
    /*
     * OCAE导入基线数据
     */
    int TECMDCODE_OCAE_IMPORT_BASELINE = 2182394;
    /*
     * OCAE导出基线数据
     */
    int TECMDCODE_OCAE_EXPORT_BASELINE = 2182395;
    /*
     * 查询ocae波道的信息
     */
    int TECMDCODE_QUERY_OCAE_WAVEPLAN = 2182396;

    /*
     * 查询ocae的设备信息
     */
    int TECMDCODE_QUERY_OCAE_EQUIPMENT = 2182397;

    /**
     * 根据ocae业务的端点和osu的业务类型等信息查询是否存在可用的osuflex通路ID
     */
    int QCMD_GET_AVAILABLE_OSUFLEX_PATHID = 11546236;

    /**
     * ASON业务EXC配置与查询请求- 按SNCP查询包含EXC信息
     */
    int TECMDCODE_WDM_EXC_GET_EXCSANDSNCP_OTNP = 2182398;
    /**
     * ASON业务EXC配置与查询请求- 查询SNCP信息
     */
    int TECMDCODE_WDM_EXC_QUERY_EXCSANDSNCP_OTNP = 2182399;
    /**
     * ASON业务EXC配置与查询请求- 新建EXC业务
     */
    int TECMDCODE_WDM_EXC_ADD_EXCS_OTNP = 2182400;
    /**
     * ASON业务EXC配置与查询请求 - 生成EXC保护
     */
    int TECMDCODE_WDM_EXC_ADD_SNCPS_OTNP = 2182401;
    /**
     * ASON业务EXC配置与查询请求 - 删除EXC业务
     */
    int TECMDCODE_WDM_EXC_DEL_EXC_OTNP = 2182402;
    /**
     * ASON业务EXC配置与查询请求 - 普通servicePath业务生成EXC保护
     */
    int TECMDCODE_WDM_EXC_CONVERT_SNCPTOEXC_OTNP = 2182403;
    /**
     * ASON业务EXC配置与查询请求 - EXC业务转换为普通servicePath业务
     */
    int TECMDCODE_WDM_EXC_CONVERT_EXCTOSNCP_OTNP = 2182404;
    /**
     * ASON业务EXC配置与查询请求 - 激活EXC业务(LCT server调用)
     */
    int TECMDCODE_WDM_EXC_ACTIVE_EXC_OTNP = 2182405;
    /**
     * ASON业务EXC配置与查询请求 - 去激活EXC业务(LCT server调用)
     */
    int TECMDCODE_WDM_EXC_DEACTIVE_EXC_OTNP = 2182406;
    /**
     * ASON业务EXC配置与查询请求 - 激活EXC保护(LCT server调用)
     */
    int TECMDCODE_WDM_EXC_ACTIVE_SNCP_OTNP = 2182407;
    /**
     * ASON业务EXC配置与查询请求 - 去激活EXC保护(LCT server调用)
     */
    int TECMDCODE_WDM_EXC_DEACTIVE_SNCP_OTNP = 2182408;
    /**
     * ASON业务EXC配置与查询请求- 查询EXC业务可配置资源
     */
    int TE_WDMEXC_GET_USABLERES_OTNP = 2182409;
    /**
     * PSS配置虚端口映射关系请求
     */
    int TECMDCODE_CREATE_VPORT_MAPPING_OTNP = 2182412;
    /**
     * ASON业务EXC配置与查询请求- 总流量设置/查询
     */
    int TECMDCODE_WDM_EXC_QUERY_SNCPSWITCH_OTNP = 2182413;
    /**
     * ASON业务EXC配置与查询请求 - 总流量设置/下发
     */
    int TECMDCODE_WDM_EXC_SET_SNCPATTRIB_OTNP = 2182414;
    /**
     * ASON业务EXC配置与查询请求 - SNCP-A端总开关
     */
    int TECMDCODE_WDM_EXC_SET_SNCPSWTICH_OTNP = 2182415;
    /**
     * EXC-NMS单个SNCP查询
     */
    int TECMDCODE_WDM_EXC_GET_SNCPSWITCH_OTNP = 2182416;

    /**
     * 设置证书到期提醒信息
     */
    int TECMDCODE_SET_CERT_EXPIRATION = 2182419;
    /**
     * 查询证书到期提醒信息
     */
    int TECMDCODE_QUERY_CERT_EXPIRATION = 2182418;
    /**
     * 查询证书的crl列表信息
     */
    int TECMDCODE_QUERY_CRL_BRIEFINFO = 2182340;
    /**
     * 查询crl详细信息
     */
    int TECMDCODE_QUERY_CRL_DETAILINFO = 2182341;
    /**
     * 查询pla
     */
    int TECMDCODE_QUERY_PLA_NBSRVPORT_MAP = 2182420;

    /**
     * 上报SNCP保护组id给UF
     */
    int TECMDCODE_REPORT_SNCP_GROUPID = 2182421;
    /**
     * 查询单板批量pack工作文件属性
     */
    int TECMDCODE_QUERY_CCU_ATTR = 2182422;
    /**
     * 设置单板批量pack工作文件属性
     */
    int TECMDCODE_SET_CCU_ATTR = 2182423;
    /**
     * 查询单板升级批次信息
     */
    int TECMDCODE_QUERY_CCU_STATUS = 2182424;
    /**
     * 根据流程参数切换单板升级批次
     */
    int TECMDCODE_SWITCH_CCU_STATUS = 2182425;
    /**
     * 给定升级完成状态批次
     */
    int TECMDCODE_SET_CCU_STATUS = 2182426;
    /**
     * 查询单板升级状态
     */
    int TECMDCODE_QUERY_CCU_BATCHSTATUS = 2182427;
    /**
     * 手动触发单板升级
     */
    int TECMDCODE_MANUAL_CCU_BATCH = 2182428;
}
