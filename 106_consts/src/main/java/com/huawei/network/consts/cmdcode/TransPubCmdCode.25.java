package com.huawei.network.consts.cmdcode;

/**
 * Interface of command code constants for network, SDH, OTN, WDM, ASON and
 * protection operations.
 */
public interface TransPubCmdCode
{   
    //定义TE命令码
    //MeshClock相关命令码    start 11536175
    // 11536175
    public static final int TE_Q_CMD_MESHCLOCK_GET_NECLOCKMODE = 11536175;

    // 11536176
    public static final int TE_Q_CMD_MESHCLOCK_GET_CLOCKSRC = 11536176;

    // 11536177
    public static final int TE_Q_CMD_GET_VC4NUM_OF_SDHPORT = 11536177;

    // 11536178
    public static final int TE_Q_CMD_SYNC_OSN_SDH_XC = 11536178;

    // LICENSE相关
    /** 查询当前LICENSE的容量。 */
    public static final int TECMDCODE_QUERY_CP_LICENSE_CAPACITY = 2179310;
    
    // PTN QOS 开始命令码
    /** PTN查询QoS操作对象 */
    public static final int TECMDCODE_PTN_QOS_GET_QOSOPOBJ = 2179315;

    // DCN相关命令码开始
    /** 查询DCN业务配置对象 */
    public static final int TE_CMD_DCNLINK_FUNC_OBJSEL = 2179318;

    /** 查询路径经过的网元 */
    public static final int TECMD_QRY_TRAIL_PASSED_NE_FOR_PFM = 2793538;
    
    //ASON操作支持的命令码
    /** ASON查询波光电关联业务Trail 2179320*/
    public static final int TECMDCODE_ASON_GET_WDM_SRG_BY_NE = 2179320;
    /** ASON查询波光电相关的Trail的Telink结构体数组 2179321 **/
    public static final int TECMDCODE_ASON_GET_WDM_SRG_BY_TELINK = 2179321;
    /** ASON查询波光电属性用于过滤关联业务Trail 2179322*/
    public static final int TECMDCODE_ASON_FILERT_WDM_SRG = 2179322;
    /** ASON删除波光电关联业务Trail 2179323*/
    public static final int TECMDCODE_ASON_DELETE_WDM_SRG = 2179323;
    /** ASON修改波光电关联业务Trail 2179324*/
    public static final int TECMDCODE_ASON_MODIFY_WDM_SRG = 2179324;
    /** ASON查询波光电属性 2179325*/
    public static final int TECMDCODE_ASON_GET_WDM_SRG = 2179325;
    /** ASON创建波光电关联业务Trail 2179326*/
    public static final int TECMDCODE_ASON_CREATE_WDM_SRG = 2179326;
    /** ASON查询波光电在网络中的关联业务 2179327*/
    public static final int TECMDCODE_ASON_GET_WDM_CABLE = 2179327;
    /** OSN查询波元件中的用途是链路的光缆列表，用于光缆配纤 2179328*/
    public static final int TECMDCODE_OSN_GET_WDM_FIBER = 2179328;
    /**根据trailId获得所有的电路关联的业务 */
    public static final int TECMD_GET_INFO_OF_CIRCUIT_FOR_RULE = 2793539;
    
    /**解锁WDM Trail 2793540*/
    public static final int TN_CMD_WDM_UNLOCK_TRAIL = 2793540;
    /**SDH 交叉获取信号流LspIndex  11536192*/
    public static final int TE_Q_SDHASON_GET_LSPINDEX = 11536192;
    
    //组播静态IGMP
    public static final int TECMDCODE_SUPPORT_STATIC_IGMP = 2179344;
    
    //增加梯形表拓扑的位置坐标
    public static final int TECMDCODE_UPDATE_MARINE_TOPO_POSITION = 2179349;
    //新增中继器业务命令码
    public static final int TECMDCODE_CREATE_REPEATER  = 2179350;
    /**
     * The repeater service codes run from 2179350 to 2179354 in the order create, create list,
     * get, modify, delete. These are int fields with literal initializers, so they are
     * compile-time constants and are copied into every class that uses them. A changed value here
     * only reaches classes that are recompiled against this interface.
     */
    public static final int TECMDCODE_CREATE_REPEATERLST = 2179351;
    /**
     * Get repeater is 2179352, between the create-list and modify codes.
     */
    public static final int TECMDCODE_GET_REPEATER = 2179352;
    /**
     * Modify repeater is 2179353, one below the delete code.
     */
    public static final int TECMDCODE_MODIFY_REPEATER = 2179353;
    /**
     * Delete repeater is 2179354, the last of the repeater service codes. The next value, 2179355,
     * belongs to another command.
     */
    public static final int TECMDCODE_DEL_REPEATER = 2179354;
    /**
     * The delete event takes 2179356 rather than the next number after 2179354 because
     * TE_CMD_GET_THRCRSDATA_SORT further down this interface already holds 2179355. Every value in
     * this interface must stay unique, and the compiler does not check that. If two constants are
     * equal, putting both as case labels in one switch fails to compile. Comparing them with ==
     * sends one command to the other's handler.
     */
    public static final int TECMDCODE_DEL_REPEATER_EVENT = 2179356;                //删除中继器得事件
    /**
     * The create event is 2179357, one above the delete event. The modify event, 2179358, is
     * declared a few lines below after the RPR capability codes. So the three repeater event codes
     * are consecutive even though they are not declared together.
     */
    public static final int TECMDCODE_CREATE_REPEATER_EVENT = 2179357;              //添加中继器得事件
    /** 判断网元单板是否支持RPR 环带ChannelId 2621700 **/
    public static final int TE_Q_CMD_ETH_GET_ISSUPPORT_RPRECHOCHANNEL = 2621700;
    /** 判断网元单板是否支持RPR 隧道绑定 **/
    public static final int TE_Q_CMD_ETH_GET_ISSUPPORT_RPRBINDING = 2621701;
    
    //修改中继器得事件
    public static final int TECMDCODE_MODIFY_REPEATER_EVENT = 2179358;		
    //故障告警搜索入网元路由 端口时钟路由 2793551
     public static final int TECMD_GET_CLOCK_TRACE_LINK      = 2793551;
    //通知电路告警状态改变 
     public static final int TECMDCODE_ASON_SDH_REFRESH_TELINK_ALARM_STATE_NOTIFY = 2179359;
    //通知管道告警状态改变 
     public static final int TECMDCODE_ASON_SDH_REFRESH_CTRLLINK_ALARM_STATE_NOTIFY = 2179360;
    //通知电路告警屏蔽状态改变 
     public static final int TECMDCODE_ASON_SDH_REFRESH_TELINK_ALARM_MASK_STATE_NOTIFY = 2179361;
    //通知管道告警屏蔽状态改变 
     public static final int TECMDCODE_ASON_SDH_REFRESH_CTRLLINK_ALARM_MASK_STATE_NOTIFY = 2179362;
    //通知业务告警状态改变 
     public static final int TECMDCODE_ASON_SDH_REFRESH_LSP_ALARM_STATE_NOTIFY = 2179363;
    //通知业务告警屏蔽状态改变 
     public static final int TECMDCODE_ASON_SDH_REFRESH_LSP_ALARM_MASK_STATE_NOTIFY = 2179364;
    //通知OTN业务预留倒换命令改变
     public static final int TECMDCODE_ASON_LSP_RESERVE_PRERT_STATUS_CHANGE_EVENT = 2179365;
    //通知SDH业务倒换命令改变
     public static final int TECMDCODE_ASON_SDH_LSP_REVERTIVE_STATE_NOTIFY = 2179366;
    //通知SDH业务SNCP通道改变
     public static final int TECMDCODE_ASON_SDH_LSP_SNCP_CHG_NOTIFY = 2179367;
    /** 修改Trail源宿同名主键 2793512 */
    public static final int E2E_CMD_F_CHANGE_TRAIL_SRC_SNK = 2793512;
    
    /**
     * This is the notify code for a trail source/sink change, one above the request code 2793512
     * declared just before it. Both use the 2793xxx range shared with codes such as
     * TN_CMD_WDM_UNLOCK_TRAIL, not the 2179xxx range of the codes around them.
     */
    public static final int E2E_CMD_F_CHANGE_TRAIL_SRCSNK_NOTIFY = 2793513;
    
    /**ECC 通讯ping开始2179374*/
    public static final int TECMDCODE_COMMU_ECC_PING_START              = 2179374;
    /**ECC 通讯ping停止2179375*/
    public static final int TECMDCODE_COMMU_ECC_PING_STOP               = 2179375;
    /**ECC 通讯ping -r开始2179376*/
    public static final int TECMDCODE_COMMU_ECC_TRACERT_START           = 2179376;
     /**ECC 通讯ping stop停止2179377*/
    public static final int TECMDCODE_COMMU_ECC_TRACERT_STOP            = 2179377;
    /**ECC设置OSI_COST2179378*/
    public static final int TECMDCODE_COMMU_ECC_SET_OSI_COST            = 2179378;
     /**ECC查询OSI_COST2179379*/
    public static final int TECMDCODE_COMMU_ECC_GET_OSI_COST            = 2179379;
    
    // 海缆相关开始的命令码
    /** 获取海缆线路资源2179380*/
    public static final int TECMDCODE_GET_LINE_RESOURCE                 = 2179380;
     /** 创建海缆业务2179381*/
    public static final int TECMDCODE_CREATE_MARINELINE                 = 2179381;
    /** 查询海缆业务2179382*/
    public static final int TECMDCODE_GET_MARINELINE                    = 2179382;
     /** 修改海缆业务2179383*/
    public static final int TECMDCODE_MODIFY_MARINELINE                 = 2179383;
     /** 删除海缆业务2179384*/
    public static final int TECMDCODE_DEL_MARINELINE                    = 2179384;
     /** 修改埋入式光纤段2179385*/
    public static final int TECMDCODE_MODIFY_SPAN                       = 2179385;
    
    //E-LINE 转发表命令
    /** 添加转发表条目*/
    public static final int TE_CMDCODE_ADD_ELINE_VLANFWD_ENTRY          = 2179404;
    /** 删除转发表条目*/
    public static final int TE_CMDCODE_DEL_ELINE_VLANFWD_ENTRY          = 2179406;
    /** 获取转发表条目*/
    public static final int TE_CMDCODE_GET_ELINE_VLANFWD_ENTRY          = 2179407;
    /** 查询业务命令码*/
    public static final int TE_CMDCODE_QUERY_ELINE_VLANFWD_ENTRY          = 2179408;
    /** 查询用于演示告警抑制配置的PSN 2793559*/
    public static final int TN_CMD_QUERY_PSN_OF_ALARM  = 2793559;
    /**查询物理单板能力信息  2179403*/ 
    public static final int TE_CMD_GET_FIBPORT_ABILITY_INFO = 2179403;
    /**设置单板闪灯  2179405*/ 
    public static final int TE_CMD_BD_LIGHT_TWINKLE  =  2179405;
    
    /**查询光站单板端口类型  2179409*/ 
    public static final int TECMDCODE_MARINE_CTB_PORT_QUERY  =  2179409;
    
    /**删除VLAN电路2793570*/
    public static final int TNCMD_VLAN_DELETE_VLAN_TRAIL  = 2793570;

    /**告警定位回路命令码  2179410*/
    public static final int TECMDCODE_ALM_LLT_TEST  =  2179410;

    /**
     * Get multi-port mode is 2179411, right after the loop test code 2179410. Its set counterpart
     * follows at 2179412.
     */
    public static final int TECMDCODE_GET_MULTIPORTMODE  =  2179411;
    /**
     * Set multi-port mode is one above its get counterpart. Keep the pair together if either value
     * moves.
     */
    public static final int TECMDCODE_SET_MULTIPORTMODE  =  2179412;


    /* ip路由删除静态路由跟踪解除没有使用到的TM   11538823*/
    public static final int TECMDCODE_IP_ROUTE_DEL_STCROUTE_TRACKEVT  =  11538823;
       
    //topo change   2179415
    public static final int TECMDCODE_ASON_SDH_TELINK_CHG_EVENT  =  2179415;
    //topo change   2179417
    public static final int TECMDCODE_ASON_OTN_TELINK_CHG_EVENT  =  2179417;

    // 查询所有与网关NE相关的MESH PW和BFD  11538825
    public static final int TECMDCODE_QUERY_BFD_FORPW  =  11538825;
    
    /**快速查询入网元路由（查询故障告警和端口时钟信息左部分路由的数据）  2179418*/
    public static final int TECMDCODE_GET_NM_MARINELINE  =  2179418;
    
    // AppSdh cmdcode
    /** 自环测试停止2179419*/
    public static final int TECMDCODE_SLM_TEST_STOPPED              = 2179419;
    /** 自环测试取消2179420*/
    public static final int TECMDCODE_SLM_TEST_ABORT                = 2179420;
    /** 自环测试提供中间结果已经结束2179421*/
    public static final int TECMDCODE_SLM_TEST_MID_RESULT_OVER      = 2179421;
    /** 自环测试发送过程中2179422*/
    public static final int TECMDCODE_SLM_TEST_IN_PROGRESS          = 2179422;
    
    /** PTN设置VPLS PW选路模式 2179472*/
    public static final int TECMDCODE_PTN_SET_CSPFMODEL             = 2179472;
    /** PTN获取VPLS PW选路模式 2179473*/
    public static final int TECMDCODE_PTN_GET_CSPFMODEL             = 2179473;
    /** 获取测试串口对象2179469*/
    public static final int TECMDCODE_SLM_E2ETEST_GET_LINE          = 2179469;
    /** 获取进行测试的串口的状态2179471*/
    public static final int TECMDCODE_SLM_E2ETEST_GET_LINESTATE     = 2179471;
    /** E2E测试同步测试数据 2179475 */
    public static final int TECMDCODE_SLM_E2E_SYNC_TEST_DATA        = 2179475;
    /** E2E开始测试IS平面*/    
    public static final int TECMDCODE_SLM_E2E_START_TEST_IS         = 2179477;
    /** E2E开始测试OOS平面*/
    public static final int TECMDCODE_SLM_E2E_START_TEST_OOS        = 2179478;
    /** E2E设置HFCP状态*/
    public static final int TECMDCODE_SLM_E2E_SET_HFCP_STATUS       = 2179479;

/** PTN设置拔板时是否产生环路保护 */
    public static final int TECMDCODE_PTN_SET_PULLOUTBD_ENABLE = 2179481;
    
    /**
     * The get code 2179480 is one below its set partner TECMDCODE_PTN_SET_PULLOUTBD_ENABLE at
     * 2179481. That reverses the get-then-set order of the multi-port mode and ARP age time pairs.
     * Any code that derives one value of a pair from the other by adding or subtracting one must
     * follow these literal numbers, not the declaration order.
     */
    public static final int TECMDCODE_PTN_GET_PULLOUTBD_ENABLE = 2179480;
    
    
    /** 联络光纤   **/
    public static final int TECMDCODE_MARINE_STATION_FIBER_QUERY = 2179373;
    /** 设置光口命名规则*/
    public static final int TECMDCODE_OTN_SET_PORTNAMINGRULE  = 2179476;
    
    
    /** 光夹板  修改EQPT 2179386*/
    public static final int TECMDCODE_MODIFY_EQPT  =  2179386;
    /** 查询E1恢复模式（E1高低阻抗恢复方式）2179370*/
    public static final int TECMDCODE_GET_E1PRIENABLE = 2179370;
    
  /** 修改过滤条件后重新排序和获取数据2179355*/	
	public static final int TE_CMD_GET_THRCRSDATA_SORT	= 2179355;

    /** 联络光纤   **/
    public static final int TECMDCODE_MARINE_STATION_FIBER_DELETE = 2179372;
      /** 联络光纤   **/
    public static final int TECMDCODE_MARINE_STATION_FIBER_CREATE = 2179371;
    
    /** 获取高级属性	2179238	*/
    public static final int TECMDCODE_GET_ADVANCE_ATTR = 2179238;

    /** 2179224 设置OTN波分段中VC12子速率和波长属性*/
    public static final int TECMDCODE_WDM_ASON_TOPO_SET_ODUKSTATE = 2179224;    
  
     /** 同步ASON域信息及死锁恢复  2142725*/
    public static final int TECMDCODE_OSN_SET_DOMAIN_PRINODE  = 2142725;     
    
    /** 对同步出来的梯形表数据更新域的代理ID，用于平表和N树转化视图的数据,由websdk调用 2142723*/
    public static final int TECMDCODE_OSN_SYNC_DOMAIN  = 2142723;     
    
     /**OSN刷新波分段信号流           2142457*/
    public static final int TECMDCODE_OSN_REFRESH_LAMBDA_LSP_SIGNAL_FLOW=2142457;
    
     /**OSN网络层刷新小交叉的ODUFTP在相关开销测试获取到的TIM信息；  2142393*/
    public static final int TECMDCODE_OSN_SET_DOMAIN_PRINODE_WDM  = 2142393;     
    
     /** 同步ASON域信息及死锁恢复  2142391*/
    public static final int TECMDCODE_OSN_SYNC_DOMAIN_WDM  = 2142391;     
    
     /**OSN网络层更新梯形表 2142388 */
    public static final int TECMDCODE_OSN_MODIFY_DOAMIN_WDM  = 2142388;     
    
    
    /**  同步ASON域信息及死锁恢复  2106519*/
    public static final int Apply_REG  = 2106519;     
       
     /**  2105748*/
    public static final int TECMD_CODE_MODIFY_IPAPAIR  = 2105748;     
    /**DCN关联业务自动恢复  2179474*/
    public static final int TECMDCODE_COMMU_DCN_AUTO_RESUME_SET  = 2179474;  
    
     /**波分业务删除  2179482*/
    public static final int TECMDCODE_WDM_ASON_FORCE_DELETE_LSP_AT_NETLAYER=2179482;
    
     /**OSN网络层强制删除LSP  2179483*/
    public static final int TECMDCODE_OSN_FORCE_DELETE_LSP_AT_NET_LAYER = 2179483;
    
    /**修改备注  2179484*/
    public static final int TECMDCODE_MODIFY_REMARK    = 2179484;

    /**海缆根据海底光缆查询相关联的业务  2179485*/
    public static final int TECMDCODE_MARINE_GET_CABLE_BINDLINE    = 2179485;
    /**海缆根据海底光缆  关联业务相关的操作  2179486*/
    public static final int TECMDCODE_MARINE_CABLE_BIND_LINE_OPERATION    = 2179486;
    /**将自定义基准复制到系统基准  2179487*/
    public static final int TECMDCODE_ACTIVATE_BASELINE    = 2179487;
    
    /*查询回路关联TP信息命令码*/
    /**波分查询回路关联TP信息命令码 2793576*/
    public static final int TN_CMD_WDM_GET_XC_REMARKINFO              = 2793576;   
    /**SDH或OTN查询回路关联TP信息命令码  11536274*/
    public static final int TE_Q_GET_XC_REMRAKINFO = 11536274;
    
    /** 获取PTN单板ces通道的名称 2179368*/
    public static final int TECMDCODE_GET_PTN_CESNAME  = 2179368;
    
    /**海缆 修改北向光夹板绑定信息 2179488*/
    public static final int TECMDCODE_MODIFY_BU_BONDLINE    = 2179488;
    
    /** 查询极化极化状态和模式2179489*/
    public static final int TECMDCODE_QUERY_PFE_POLARITY = 2179489;

    /**  2116389*/
    public static final int TECMDCODE_NF_WAVE_PROTECT_SEARCH               = 2116389;    
    /** 开始执行额外波长通道搜索  2115121*/
    public static final int TECMDCODE_NF_OPTICAL_TRAIL_STARTSEARCH         = 2115121;    
    /** 停止额外波长通道搜索 2115122*/
    public static final int TECMDCODE_NF_OPTICAL_TRAIL_CANCELSEARCH        = 2115122;   
    
    /** 2114923 WPSN设置保护参数信息 */
    public static final int TECMD_WPSN_SET_SWITCHPARAM                     = 2114923;
    /** 2114924 WPSN获取保护参数信息 */
    public static final int TECMD_WPSN_GET_SWITCHPARAM                     = 2114924;
    /** 2114925 WPSN设置检查参数信息 */
    public static final int TECMD_WPSN_SET_CHECKPARAM                      = 2114925;
    /** 2114926 WPSN获取检查参数信息 */
    public static final int TECMD_WPSN_GET_CHECKPARAM                      = 2114926;
    /** 2114927 WPSN开启阶梯协议 */
    public static final int TECMD_WPSN_START_PROTOCAL                      = 2114927;    
    /** 2114928 WPSN关闭阶梯协议 */
    public static final int TECMD_WPSN_STOP_PROTOCAL                       = 2114928;    
    /** 2114929 WPSN获取当前保护方式 */
    public static final int TECMD_WPSN_GET_SWITCH_STATE                    = 2114929;    
    /** 2114930 WPSN远程设置保护关联光功率检测 */
    public static final int TECMD_WPSN_SET_ACTION                          = 2114930;   
    /** 2114931 WPSN获取初始数据 */
    public static final int TECMD_WPSN_GET_INITDATA                        = 2114931; 
    
     /** WPR性能再次开启查询  2115114*/
    public static final int TECMDCODE_NF_OCHTRAILSTAT                      =2115114;
    
    /**  获取所有的owpg节点建立的电路  2116391*/
    public static final int TECMDCODE_NF_WAVE_GET_ALL_OWPG_NODE            = 2116391;    
    
     /** 获取所有网络至子网结构  2116392*/
    public static final int TE_COMCODE_NF_WAVE_GET_ALL_SUBNETWORK         = 2116392; 
    
    /**  报保护中的电路数2116394*/
    public static final int TECMDCODE_NF_WAVE_PROTECT_QUERY_INITIAL        = 2116394;    
    
    /**  业务连接更改可选的波道路由  2752623*/
    public static final int TECMDCODE_QUERY_WSSPG                          = 2752623;   
    
    /**查询单板以太端口性能 	2793577*/
    public static final int TECMDCODE_QUERY_BOARD_ETHPERFM                 = 2793577;  
    
    /* 针对光网络波分段可用率查询SNC架构的波分段扩展新的命令码*/ 
    // 获取波长通道属性信息 11536276
    public static final int TE_Q_CMD_GET_WDMTTP_ATTR	= 11536276;
    // 查询波长通道支持的属性项 11536277
    public static final int TE_Q_CMD_QUERY_WDMTTP_ATTR	= 11536277;
    // 设置波长通道属性 11536278
    public static final int TE_Q_CMD_SET_WDMTTP_ATTR	= 11536278;
    
    
    /**端口环回  2179490*/
    public static final int TECMDCODE_PORT_LOOPBACK                    = 2179490;   
       
    //地址老化时间 2179491
    public static final int TECMDCODE_GET_ARPAGETIME   = 2179491;      
    /**
     * This is the set counterpart of TECMDCODE_GET_ARPAGETIME, one above it at 2179492. The range
     * comment above gives only the get value.
     */
    public static final int TECMDCODE_SET_ARPAGETIME   = 2179492;   
     /**  是否使能断电告警  2179496*/
    public static final int TECMDCODE_QUERY_POWEROFF_INDICATION                    = 2179496;   
    /**
     * This is the set counterpart of TECMDCODE_QUERY_POWEROFF_INDICATION, one above the query code
     * at 2179497. Unlike the ARP pair, the read side of this pair is named QUERY, not GET.
     */
    public static final int TECMDCODE_SET_POWEROFF_INDICATION                    = 2179497;   
    
     /** 查询波分电路功能  2113721*/
    public static final int TECMDCODE_QUERY_WDMTRAILFUN                      = 2113721; 
    
    //预制电路相关通知	3276833
    /** 查询预制电路业务电路	3276833*/
    public static final int NMSCMDCODE_NET_GET_PREFABSERVERTRAIL            = 3276833;
    
    /**  ROADM拓扑图信息3276832*/
    public static final int NMSCMDCODE_NET_CREATE_PREFABANDDELCUTSNC        = 3276832;
    
    /**  ROADM拓扑图信息3276831*/
    public static final int NMSCMDCODE_NET_CHECK_PREFABANDCUTSNC            = 3276831;
    
    /**  ROADM拓扑图信息3276830*/
    public static final int NMSCMDCODE_NET_CALCU_PREFABSNCROUTE             = 3276830;
    
    /**  ROADM拓扑图信息3276829*/
    public static final int NMSCMDCODE_NET_GET_ALLIDLESERVERTRAILANDTS      = 3276829;
    
    /**  ROADM拓扑图信息3276828*/
    public static final int NMSCMDCODE_NET_GET_SNCSERVERCEROUTE             = 3276828;
    
    /**  ROADM拓扑图信息3276827*/
    public static final int NMSCMDCODE_NET_DEL_PREFABSNCS                   = 3276827;
    
    /**  ROADM拓扑图信息3276826*/
    public static final int NMSCMDCODE_NET_GET_ALLIDLEPORTANDTS             = 3276826;
    
    /**  ROADM拓扑图信息3276825*/
    public static final int NMSCMDCODE_NET_SET_PREFABSNC                    = 3276825;
    
    /**  ROADM拓扑图信息3276824*/
    public static final int NMSCMDCODE_NET_SETSNC                           = 3276824;
    
    /**  ROADM拓扑图信息3276823*/
    public static final int NMSCMDCODE_NET_SETWDMSNC                        = 3276823;
    /**  ROADM查询波道电路ID 与tp关联  3276821*/
    public static final int NMSCMDCODE_NET_GETWDMSNCCIDSWITHTP              = 3276821;
    
    /**  查询波分电路关联的光纤  3276820*/
    public static final int NMSCMDCODE_NET_GETWDMSNCASSOCIATEDFIBER        = 3276820;
    
    /**  ROADM拓扑图信息3276819*/
    public static final int NMSCMDCODE_NET_GETWDMSNCASSOCIATEDCCS          = 3276819;
    
    /**  查询指定tp的电路ID信息 3276818*/
    public static final int NMSCMDCODE_NET_GETWDMSNCCIDSBYUSERLABEL        = 3276818;
    
    /**  查询所有的波分电路ID 3276817*/
    public static final int NMSCMDCODE_NET_GETALLWDMSNCCID                 = 3276817;
    
    /**  通过指定的波分电路索引获取波分电路信息 3276816*/
    public static final int NMSCMDCODE_NET_GETWDMSNCSBYIDXS                = 3276816;
    
    /**  通过指定的波分电路ID 获取波分电路信息 3276815*/
    public static final int NMSCMDCODE_NET_GETWDMSNCSBYCIDS                = 3276815;
    
    /**  设置SDH SNC开关状态 3276814*/
    public static final int NMSCMDCODE_NET_SDHSETSNCSWITCHSTATE            = 3276814;
    
    /**  查询SDH SNC开关状态 3276813*/
    public static final int NMSCMDCODE_NET_SDHQUERYSNCSWITCHSTATE          = 3276813;
    
    /**  通过指定的网管终端方式;本地;远程零配置方式 获取域内所有psn信息返回电路索引,电路数数据包-避免波道展示PSN过多,客户端查询被拆分为:先查电路索引 然后根据电路索引分批查询 3276812*/
    public static final int NMSCMDCODE_NET_GETAllPSN                       = 3276812;
    
    /**  通过传入的tp列表查询电路ID列表 3276811*/
    public static final int NMSCMDCODE_NET_GETSNCCIDSWITHTP                = 3276811;
    
    /**  查询指定网元实调ID的SDH或分组电路 3276810*/
    public static final int NMSCMDCODE_NET_GETSNCCIDSBYENDOBJ              = 3276810;
    
    /**  查询指定网管名称SDH或分组电路 3276809*/
    public static final int NMSCMDCODE_NET_GETSNCCIDSBYNATIVEEMSNAME       = 3276809;
    
    /** 对网管的电路查询提供接口 3276808*/
    public static final int NMSCMDCODE_NET_GETSNCSBYCIDS                   = 3276808;

    /** 查询波分光层SNC通道信息   3107263*/
    public static final int TECMD_GET_TOPO_TRAIL_OTN                   = 3107263;
    
    /** 查询SDH层SNC通道信息   3107262*/
    public static final int TECMD_GET_TOPO_TRAIL_SDH                   = 3107262;

    /*查询电路属性信息接口*/
    /** 输出电路详情2818064
     *  相关电路属性信息显示 接口 
     **/
    public static final int TECMDCODE_SDH_GETTRAILSRCANDSNKTTPINFO = 2818064;

    /** 输出电路详情2818063
     *  相关电路属性信息显示 接口 
     **/
    public static final int TECMDCODE_OTN_GETTRAILSRCANDSNKTTPINFO = 2818063;
    
    /**获取光层Trail保护类型   2752882*/
    public static final int TECMDCODE_WDM_GET_PROTECTTYPE_OF_TRAIL = 2752882;   
   
    /** 查询波分，SDH保护组名称,保护组需要返回能双向重叠的数据的保护组等属性，用于画保护间关联图的边  2752876
     * 
     */
    public static final int TECMDCODE_QUERY_PROTECT_NAME_INFO = 2752876;
    
    /**定位故障查询SNC通道2752849*/
	public static final int TN_CMD_WDM_TRAIL_LOCATE_FAULT           = 2752849;
	
    /**查询电路途经TP名称 2752848 */
    public static final int TECMD_QUERY_TPS_OF_TRAIL = 2752848;
        
    /** 查询SNCP名字用于告警提升 2752829 */
    public static final int TECMDCODE_WDM_TRAILALM_THRESHOLD = 2752829;
    
    /** 过滤出 电路告警业务中断性能功能集 2752823 */
    public static final int TECMDCODE_NF_ALMTRAIL_ENABLE_SERVICEOUTAGE=2752823;
 
    /** 设置客户-内容告警收集及业务中断性能功能集参数 2752822 */
    public static final int  TE_Q_CMD_SET_SERVICEOUTAGE_LICENSE_INFO = 2752822;    
    
    /** 查询客户-内容告警收集及业务中断性能功能集参数 2752821 */
    public static final int  TE_Q_CMD_GET_SERVICEOUTAGE_LICENSE_INFO = 2752821;
    
    /** 过滤出 电路告警业务中断性能功能集 2752820 */
    public static final int TECMDCODE_SDH_ALMTRAIL_DISABLE_SERVICEOUTAGE=2752820;
    
    /** 过滤出 电路告警业务中断性能功能集 2752819 */
    public static final int TECMDCODE_SDH_ALMTRAIL_ENABLE_SERVICEOUTAGE=2752819;
    
    /** 过滤出 电路告警业务中断性能功能集 2752818 */
    public static final int TECMDCODE_WDM_ALMTRAIL_DISABLE_SERVICEOUTAGE=2752818;
    
    /** 过滤出 电路告警业务中断性能功能集 2752817 */
    public static final int TECMDCODE_WDM_ALMTRAIL_ENABLE_SERVICEOUTAGE=2752817;

    /**过滤出 电路告警业务中断性能功能集 2752816 */
    public static final int TECMDCODE_ETH_ALMTRAIL_DISABLE_SERVICEOUTAGE=2752816;
    
    /**过滤出 电路告警业务中断性能功能集 2752815*/
    public static final int TECMDCODE_ETH_ALMTRAIL_ENABLE_SERVICEOUTAGE=2752815;
   
    /*根据电路规则获取波分电路 2752814 */
    public static final int TECMDCODE_FILTER_WDM_MANAGEABLE_TRAILS = 2752814;
    
    //电路规则命令码
    //根据规则删除临时XC 2752812
    public static final int TECMDCODE_DELETE_DELETE_SPORADIC_XC   = 2752812;
    
    //停用临时XC 2752811
    public static final int TECMDCODE_DEACTIVE_SPORADIC_XC = 2752811;
    
    //启用临时XC 2752810
    public static final int TECMDCODE_ACTIVE_SPORADIC_XC = 2752810;
    
    //光方向丢失故障(OPSM-LOS)  光链路告警状态扩展出告警 (波分) 2752809
    public static final int TECMDCODE_FIBER_ALARM_WDMRLOS = 2752809;
    
    //查询告警类型获取OSN电路的相关信息 (SDH) 2752808
    public static final int TECMDCODE_FIBER_ALARM_SDHRLOS = 2752808;
    
    /**删除预制电路  2752794*/
    public static final int TECMDCODE_DELETE_PREFAB_TRAIL = 2752794;
    
    /**删除主用电路  2752793*/
    public static final int TECMDCODE_DELETE_PRIMARY_TRAIL = 2752793;
    
    /**恢复预制割接方案  2752791*/
    public static final int TECMDCODE_RESUME_PREFAB_CUTPLAN = 2752791;
    
    /**割接预制割接方案  2752790*/
    public static final int TECMDCODE_CUT_PREFAB_CUTPLAN = 2752790;
    
    /**校验恢复状态预制割接方案  2752789*/
    public static final int TECMDCODE_VERIFY_PREFAB_CUTPLAN_RESUME = 2752789;
    
    /**校验割接状态预制割接方案  2752788*/
    public static final int TECMDCODE_VERIFY_PREFAB_CUTPLAN_CUT = 2752788;
    
    /**删除预制割接方案  2752787*/
    public static final int TECMDCODE_DELETE_PREFAB_CUTPLAN = 2752787;
    
    /**创建预制割接方案  2752786*/
    public static final int TECMDCODE_CREATE_PREFAB_CUTPLAN = 2752786;
    
    /**恢复预制割接组  2752785*/
    public static final int TECMDCODE_RESUME_PREFAB_GROUP = 2752785;
    
    /**割接预制割接组  2752784*/
    public static final int TECMDCODE_CUT_PREFAB_GROUP = 2752784;
    
    /**恢复效验预制割接组  2752783*/
    public static final int TECMDCODE_VERIFY_PREFAB_GROUP_RESUME = 2752783;
    
    /**割接效验预制割接组  2752782*/
    public static final int TECMDCODE_VERIFY_PREFAB_GROUP_CUT = 2752782;
    
    /**删除预制割接组  2752781*/
    public static final int TECMDCODE_DELETE_PREFAB_GROUP = 2752781;
    
    /**创建预制割接组  2752780*/
    public static final int TECMDCODE_CREATE_PREFAB_GROUP = 2752780;
    
    /**设置波长通道关联SNCP开关  2752779*/
    public static final int TECMDCODE_SET_WSSPG_SWITCH = 2752779;
    
    /**更新波分业务有效路由  2752778*/
    public static final int TECMDCODE_NTOFCLIENT_UPDATE_WDMTRAIL_VALIDROUTE = 2752778;
    
    /**查询波分Trail视图展示是否有权限 2752777*/
    public static final int TECMDCODE_GET_WDM_LSPTRAIL_LICENSE_STATUS = 2752777;
    /**根据波道资源创建线路工单 2752769*/
    public static final int TECMDCODE_NF_WORKSHEET_CAL_ROUTE_AND_CHOOSETS = 2752769;
    
    /** 获取物理单板 2752766 */
    public static final int TECMDCODE_EXPAND_GET_PHYSIC_BOARD = 2752766;
    
    /** 删除铂金电路结果告警上报 2752764 */
    public static final int TECMDCODE_VERIFY_PLATINUM_FOR_DEL_TRAIL_RPT = 2752764;
    
    /** 电路激活业务中断告警推送处理 2752763 */
    public static final int TECMDCODE_DEAL_SERVICE_ALM_FOR_TRAIL_ACTIVE_RPT = 2752763;
    
    /** 处理SNC保护次失效告警上报 2752762 */
    public static final int TECMDCODE_DEAL_PROTECT_DEGRADED_ALM_RPT=2752762;
    
    /** 获取波分物理路由 2752761 */
    public static final int TNCMDCODE_OTN_GETWDMPHYSICALROUTE = 2752761;
    
    /** 调整电路为铂金/铂金转换金通知处理 2752760 */
    public static final int TECMDCODE_NTOFCLIENT_MODIFYPLATINUM=2752760;
    
    /** 电路激活业务中断告警推送处理 2752759 */
    public static final int TECMDCODE_DEAL_SERVICE_ALM_FOR_PLATINUM_RPT = 2752759;
        
    
    /*新增 电路状态定时上报，服务器生成LDP中断性能级别时间计量值流水 2752758*/
    public static final int TECMDCODE_DEAL_SERVICE_ALM_FOR_TRAIL_STA_ANALYSE_RPT = 2752758;
    
    /*新增 删除电路，服务器生成LDP中断性能级别时间计量值流水并生成最后一条 2752757*/
    public static final int TECMDCODE_DEAL_SERVICE_ALM_FOR_DEL_TRAIL_RPT = 2752757;
    
    /** 查询当前保护波道可以替换的波长信息。 2752756*/
    public static final int TECMDCODE_GET_PORT_CANCHANGE_WAVEID = 2752756;
    
    /** ATM交叉激活 2752755 */
    public static final int  TE_Q_CMD_ATM_XC_ACTIVE = 2752755;
    /** 扩容删除节点通知处理 2752753*/
    public static final int TECMDCODE_EXPAND_DELNODE_NOTIFPROCESS = 2752753;
    
    /** 同步模拟沙漏值。2752752*/
    public static final int TECMD_SYN_DUCKINFO = 2752752;
    
    /** 获取模拟沙漏值。2752751*/
    public static final int TE_Q_CMD_GET_DUCKINFO = 2752751;
    
    /** 查询电路保护组是否绑定铂金保护状态 2752750*/
    public static final int TECMD_QUERY_BIND_TO_PLATINUM = 2752750;
    
     /** 废止电路保护组的铂金保护状态。2752749*/
    public static final int TECMD_REMOVE_FROM_PLATINUM = 2752749;
    
    /** 验证铂金保护状态。2752748*/
    public static final int TECMD_VERIFY_PLATINUM = 2752748;
    
    /** 查询铂金保护电路。 2752747*/
    public static final int TECMD_QUERY_TRAIL_OF_PLATINUM = 2752747;
    
    /** 查询预制割接Cutgroup信息。 2752746*/
    public static final int TE_CMDCODE_QUERY_CUTGROUP_BY_CUTPLANID = 2752746;
    
    /** 查询预制割接操作历史。 2752745*/
    public static final int TE_CMDCODE_QUERY_PREFAB_OPER_LOGINFO = 2752745;
    
    //------------------------------------------SDH板卡扩容、恢复--------------------------------------------------//
    /**扩容、恢复板卡指定状态查询(静态数据)2752744*/
    public static final int TECMD_SDHEXPAND_RESTORE_GET_BOARD = 2752744;
    
    /**扩容、恢复效验(动态数据)2752743*/
    public static final int TECMD_SDHEXPAND_RESTORE_GET_EFFECT_DATA = 2752743;
    
    /**扩容、恢复流程启动2752742*/
    public static final int TECMD_SDHEXPAND_RESTORE_START = 2752742;
    
    /**询问电路重叠2752741*/
    public static final int TECMDCODE_ALM2TRAIL_RPT = 2752741;
    
    /**电路不通通知2752740*/
    public static final int TECMDCODE_CIRCUIT_FAULTSTATE_NOTIF = 2752740;
    
    /**获取域代理信息2752739*/
    public static final int TECMDCODE_GET_SNC_DOMAINID = 2752739;
    
    /**查询所有SNCP自动倒换开关状态2752738*/
    public static final int TECMDCODE_QUERY_ALL_SNCP_DNI_INFO = 2752738;
    
    /**查询交叉连接资源信息2752737*/
    public static final int TEQCMD_NMLOTN_CMD_GETINTRAOXCAVAILRES = 2752737;
    
    /**以太电路告警详情2752736*/
    public static final int TECMDCODE_NF_ETHER_ALMTRAIL_GET_DETAIL_INFO = 2752736;
    
    /**以太电路告警列表过滤排序2752735*/
    public static final int TECMDCODE_NF_ETHER_ALMTRAIL_FILTRATE_OR_SORT = 2752735;
    
    /**修改波分波道OTU速率之后得变更 2752731*/
    public static final int TECMDCODE_NFWDM_GET_WAVERESOURCE = 2752731;
	
	/**选择某个SDH网元发现网元已存在的SDH电路或同一个CPU网元的SDH电路  2752724*/
    public static final int TECMDCODE_EXPAND_CAN_ADD_BOARD_FORSHELF = 2752724;
    
    /**删除ATM电路时，自动删除ATM电路告警2752722*/
    public static final int TECMDCODE_NF_ATM_SEARCH_DEL_TRAIL = 2752722;

    /**停止告警电路与trait部分关联时2752721*/
    public static final int TECMDCODE_NF_ATM_TRAIL_SEARCH_CANCEL = 2752721;
    
    /**ATM业务告警对用户和级别不同时将之关联的电路进页面展示 2752720*/
    public static final int TECMDCODE_NF_ATM_TRAIL_SEARCH = 2752720;
    
    /**从实体上查询虚拟化以太端口支持的速率返回结果 2752713*/
    public static final int TE_Q_CMD_GET_OVPNUSER = 2752713;
    
    /**从实体上查询虚拟化以太端口支持的速率返回结果 2752712*/
    public static final int TE_Q_CMD_GET_TELINKIDLETS = 2752712;
    
    /**RTN链路资源统计 2752711*/
    public static final int TNCMDCODE_RESOURCE_STATISTIC_RTNLINK = 2752711;
    
    /**ATM电路和路由故障延迟，多次发送LINK_CHECK消息后从网络中删除电路 2752706*/
    public static final int TECMDCODE_NF_ATM_TRAIL_ROUTE_INFO_REPORT = 2752706;
    
    /**ATM电路中断性能字段需要修改为未实现 2752705*/
    public static final int TECMDCODE_NF_ATM_GET_ATMTRAIL_PFM = 2752705;
    
    /**ATM_Trail倒换为部分active后，发送本地故障信号自动开启CLP字段倒换功能 2752704*/
    public static final int TECMDCODE_NF_ATMTRAIL_PARTLYACTIVATE_NOTIFY = 2752704;
    
    /*ATM_Trail灯为红色时，发送trail失效消息通知改变trail灯颜色*/
    /**ATM_Trail灯为灰色时2752703*/
    public static final int TECMDCODE_NF_ATMTRAIL_DEACTIVATE_NOTIFY = 2752703;
    
    /**ATM_Trail灯为未红色时2752702*/
    public static final int TECMDCODE_NF_ATMTRAIL_ACTIVATE_NOTIFY = 2752702;
    
    /**停用ATM电路2752701*/
    public static final int TECMDCODE_NF_ATM_TRAIL_DEACTIVE = 2752701;
}
