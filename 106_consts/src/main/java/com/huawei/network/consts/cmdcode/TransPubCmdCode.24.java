package com.huawei.network.consts.cmdcode;

/**
 * Every field of an interface is implicitly public, static and final, so each code here is a
 * compile-time constant. Java copies such values into the class files of every class that reads
 * them, so changing a value only reaches callers that are recompiled against the new file. No two
 * constants in this file share a value. Blocks are not in numeric order, so a new code has to be
 * checked against the whole file, not just its neighbours. Every value fits in 24 bits (the
 * largest prefix is 0xB0), so each one is a positive int. For example, 0xB01036 is 11,538,486 in
 * decimal.
 */
public interface TransPubCmdCode {
    // 配置端口下org下的POLICY route-policy
    public static final int TECMDCODE_PTN_CONTROLPLAN_ROUTEPOLICY_APPLY = 0xb01036;
    /**
     * Codes in this 0xB010xx run mostly advance by 2, so a value between two of them may look
     * free. It still has to be checked against the rest of the file.
     */
    public static final int TECMDCODE_PTN_CONTROLPLAN_ROUTEPOLICY_APPLYOBJECTS_BINDVRF = 0xb01038;
    
    //mc-linemsp and mc-lineprotocol
    public static final int TECMDCODE_CREATE_MCLINEMSP = 0xB0103A;
    public static final int TECMDCODE_GET_MCLINEMSP = 0xB0103C;
    public static final int TECMDCODE_SET_MCLINEMSPSW = 0xB0103E;
    public static final int TECMDCODE_DEAL_MCLINEMSPPROTOCOL = 0xB01040;
	
    //BFD_MAC resource
    public static final int TECMDCODE_SET_BFD_FOR_IGP =  0xB010AB;
    /*ospf开放*/
    // 新增 OSPF区域 属性 为OSPF区域模板增加此属性
    public static final int TECMD_OSPF_ADD_AREA = 0xB010AD;
    // 区域初始配置属性 为OSPF区域模板设置此属性
    public static final int TECMD_OSPF_SET_AREA = 0xB010AF;
    // 路由聚合
    public static final int TE_SET_OSPF_AGGREGATE = 0xB010B1;
    /*BGP开放*/
    public static final int TE_BGP_GET_PEER_GROUP = 0xB010B3;
    /**
     * The member add and delete codes below differ by only 1, 0xB010B7 and 0xB010B8. This breaks
     * the step of 2 used around them.
     */
    public static final int TE_BGP_DEL_PEER_GROUP = 0xB010B5;
    // BGP增加对等体组成员
    public static final int TECMD_BGP_ADD_PEERGR_MEMBER  = 0xB010B7;
    // BGP删除对等体组成员
    public static final int TECMD_BGP_DEL_PEERGR_MEMBER  = 0xB010B8;
    // BGP配置BGP聚合
    public static final int TECMD_BGP_ADD_SUMMARY  = 0xB010BA;
    // 删除BGP聚合
    public static final int TECMD_BGP_DEL_SUMMARY  = 0xB010BB;
    // 新建路由策略
    public static final int TECMD_BGP_CRT_POLICY  = 0xB010BD;
    // 查看路由策略编号
    public static final int TECMD_BGP_GET_POLICY_ITEM  = 0xB010BF;
    // 删除路由策略编号
    public static final int TECMD_BGP_DEL_POLICY_ITEM  = 0xB010C1;
    public static final int TECMD_BGP_POLICY_CLEAR_FLAP  = 0xB010C3;
    // 新建路由策略IP前缀
    public static final int TECMD_BGP_POLICY_ADD_IP_PRE  = 0xB010C5;
    public static final int TE_QUERY_AVAILABLE_OSPF_RESOURCE = 0xB010C7;
    
    /**
     * This value sits well above the 0xB010Cx run beside it, and other 0xB011xx codes appear
     * further down.
     */
    public static final int TECMD_BGP_APPLY_POLICY = 0xB0112B;
    
    //OSN通用命令码
    //给ML下发CLOCK时钟信号命令
    public static final int TECMD_SWITCH_CLOCK = 0x2AFE1E;

	public static final int TECMDCODE_QUERY_LDP_NODE = 0xB010CA;	
    //LDP登录安全管理修改用户端口的命令码
	public static final int TECMDCODE_MODIFY_LDP_PORT = 0xB010CD;  
	//LDP登录安全管理查询ldp登录安全策略命令码
	public static final int TECMDCODE_QUERY_LDP_LABELPOLICY = 0xB010D1;
	public static final int TECMDCODE_DELETE_LDP_LABELPOLICY = 0xB010D3;
	//LDP登录安全管理添加Ip黑名单成员命令码
	public static final int TECMDCODE_ADD_LDP_IPFLTLSTMBR= 0xB010D5;
	//LDP登录安全管理删除Ip白名单成员命令码
	public static final int TECMDCODE_DELETE_LDP_IPFLTLST= 0xB010D7;
	
    // OBJ修改端口访问控制命令码
    public static final int TE_MODIFY_SECMANAGE_PORTACL                      = 0xB010DA;
	// OBJ添加MAC白名单成员命令码
    public static final int TE_ADD_SECMANAGE_WHITELISTMAC                      = 0xB010DC; 
	// OBJ删除MAC白名单成员命令码
    public static final int TE_DELETE_SECMANAGE_WHITELISTMAC                      = 0xB010DD; 

    
    
    //ASON通用命令码
    //ISIS汇聚查询
    public static final int TE_QUERY_ISIS_AGGREGATE                      = 0xB010DE;
    //ISIS汇聚删除
    public static final int TE_DELETE_ISIS_AGGREGATE                      = 0xB010DF;
    //ISIS查询GR监测接口
    public static final int TE_QUERY_ISIS_GRSESSION                      = 0xB010E1;
    public static final int TE_QUERY_ISIS_NODE_LOWER                      = 0xB010E3;
    
    //RSVP COMMON
    //全网设置/删除RSVP协议
    public static final int TECMDCODE_SET_RSVPPROTOCAL = 0xB010E5;
	
    // 获得导入的MDSLSP
    public static final int TECMDCODE_OSN_GET_TXT_IMPORT_MDSLSP      = 0x214000;
    
    //NMS
    //NMS_根据指定的smallsncuniqueid获取ssnc(若为多主用客户端)和对应光纤(若为单主用客户端)       
    public static final int NMSCMDCODE_NET_GETSSNCASSOCIATEDCCANDFIBER = 0x34002F;
    //根据指定的SmallSNC，获取关联这个SNC的ASON子网连接 
    public static final int NMSCMDCODE_NET_GETSSNCASSOCIATEDASONSNCUNIQUEID = 0x340030;
    //关联与此 SNC 关联的剩余主用 CC 中继模式发生变化
    public static final int TE_RELIEVENT_CP_RELAYMODE_CHG = 0x34003A;
    
    /*----------------OSN命令码-------------------*/
    public static final int TECMDCODE_GET_FIBERSEARCH                        = 0x2700E5;
    /**
     * This value and the SET code further down, 0x2700E7, run on from the fibre search code
     * 0x2700E5.
     */
    public static final int TECMDCODE_GET_PORT_MANAGE_EX                     = 0x2700E6;

    //查询MPLS标签使用情况命令码  
    public static final int TECMDCODE_IPPTN_GET_MPLS_LABEL_ATTR              = 0x21279C;
    //NF模块获取拓扑evt的当前告警序列号命令码
    public static final int TECMDCODE_NF_E2E_GET_ALARM_SERIALNO = 		      0x2A0171;
    //更新Fiber告警命令码  
    public static final int TECMDCODE_NF_UPDATE_FIBER_ALARM                  = 0x210803;
    //OTN查询数据结构设置：故障重定向命令码  
    public static final int TECMDCODE_OSN_SET_RELALSP_REROUTE_INFO_OTN       = 0x21B229;
    //SDH查询数据结构设置：故障重定向命令码  
    public static final int TECMDCODE_OSN_SET_RELALSP_REROUTE_INFO_SDH       = 0x21B22A;
    //查询单板或端口敏感SFP关联的SRLG资源值
    public static final int TECMDCODE_QUERY_SFP_SOURCE                       = 0x21279E;
    /**
     * This is the SET partner of the 0x2700E6 GET code above, placed apart from it.
     */
    public static final int TECMDCODE_SET_PORT_MANAGE_EX                     = 0x2700E7;
    public static final int TECMDCODE_TL1WDM_SETPORTNAME                     = 0x21279D;
    
	// wdm-- 查询单板以太接口的流量整形
    public static final int TE_ETHER_QUERY_PORT_SHAPING = 0x214001;
	// wdm-- 设置以太整形
    public static final int TE_ETHER_SET_PORT_SHAPING   = 0x214002;
    
    //ATM
    public static final int TE_CMD_ATM_REALTIME_STOP = 0x201145;
    
    //OSN命令码
    //板间带宽查询、图形展示命令码          //用于查询指定节点，板间交叉带宽池的使用率
    public static final int TECMDCODE_1VNWAVEPG_QUERY                        = 0x202753;
    
    /*-----------------PTN命令码-----------------*/
    public static final int PTN_CMD_OSPF_DEL_PEER = 0xB01A45;
    public static final int TECMDCODE_MARINE_UHBA_LASER_RIGHT = 0x21279F;
    
    //OSN命令码
    public static final int TECMDCODE_SEND_MMLNTF_ALM                        = 0x21A002;
    public static final int TECMDCODE_SEND_MMLNTF_STATE                      = 0x21A003;
    public static final int TECMDCODE_SEND_MMLNTF_BATCH_STATE                = 0x21A004;
    public static final int TECMDCODE_GET_NESTATE                            = 0x2127A0;

    /*-----------------ATM-----------------------*/
    public static final int TECMDCODE_ATM_QUERY_CONNECTION_STATUS_FROM_NE    = 0x2127A2;
    public static final int TECMDCODE_OSN_DEL_DISCONNECT_LINK                = 0x214003;
    public static final int TECMDCODE_NAWDM_ALC_CHAINSTATE_QUERY             = 0x2127A1;
    /*----------------OSN命令码-------------------*/
    public static final int TE_CMD_QUERY_LINKAGGRGROUP                       = 0x216AB1;
    public static final int TE_CMD_CREATE_LINKAGGRGROUP                      = 0x216AB2;
    public static final int TE_CMD_MODIFY_LINKAGGRGROUP                      = 0x216AB3;
    
    public static final int TECMDCODE_OSN_GET_SDH_LINK_POPUP_MENU            = 0x214008;
    public static final int TECMDCODE_OSN_LSP_PREROUTE_CHANGE_NOTIFY         = 0x214009;//OSN lsp路由切换重定向
    /**
     * The GET code is 0x214007, but its SET partner further down is 0x21400A. Pairs in this file
     * are not always adjacent values.
     */
    public static final int TECMDCODE_OSN_CFG_GET_ALARM_REPORTSTATE          = 0x214007;//获取单板上报告警状态
    public static final int TE_CMD_GET_HISTORYDATA_RECORD                    = 0x21400B; 
    
    public static final int TECMDCODE_FILTER_WAVEPWRPORT                     = 0x214006;
    /*----------------OSN命令码-------------------*/
    public static final int TECMDCODE_QUERY_WAVEPOWER                        = 0x214005;//	查询单盘波长功率
    public static final int TECMDCODE_OSN_CFG_SET_ALARM_REPORTSTATE          = 0x21400A;//上报告警状态
    public static final int TECMDCODE_SDH_ASON_DIFFSRC_CREATE_RELA           = 0x21400E;
    public static final int TECMDCODE_SDH_CREATECALC_DIFFSRC_LSP             = 0x21400F;
    public static final int TECMDCODE_OTN_CREATECALC_DIFFSRC_LSP             = 0x214010;
    
    public static final int TE_CMD_GET_FILE_S2C                              = 0x214012;
    
	/*----------------Ethernet命令码-------------------*/
    public static final int TECMDCODE_SET_LPTSWITCHMODE     = 0x214013;
    /**
     * The SET, GET, QUERY and support-check codes for LPT switch mode take four consecutive
     * values, 0x214013 to 0x214016.
     */
    public static final int TECMDCODE_GET_LPTSWITCHMODE     = 0x214014;
    public static final int TECMDCODE_QUERY_LPTSWITCHMODE   = 0x214015;
    public static final int TECMDCODE_GET_ISSUPPORTLPTSWITCHMODE   = 0x214016;
    
    public static final int TECMDCODE_WDM_PAYLOAD_ADD_BIWXCP                 = 0x21400D;
    
    /*----------------OSN命令码-------------------*/
    public static final int TECMDCODE_OTN_ASON_DIFFSRC_CREATE_RELA           = 0x214026;//OTN ASON请求创建关联
    public static final int TECMD_QRY_TRAIL_PASSED_NE                        = 0x214027;//根据业务查经过网元
    
    /*-----------WMESH命令码--------------*/
    public static final int TECMDCODE_GET_VNE_AVAILABLE_PORT                 = 0x214029;
    public static final int TECMD_QRY_ALARMNO_BY_CUSTOMER                    = 0x21402A;
    
    /*----------------PTN---------------*/
    public static final int PTN_CMD_GET_ELPT = 0xB01A63;
    public static final int PTN_CMD_QUERY_ELPT = 0xB01A64;
    public static final int PTN_CMD_NEW_ELPT = 0xB01A65;
    public static final int PTN_CMD_MODIFY_ELPT = 0xB01A66;
    public static final int PTN_CMD_DELETE_ELPT = 0xB01A67;
    
    /*----------------HPLUS命令码-------------------*/
	public static final int TECMDCODE_CREATE_MCPPS                           = 0x21402B;
    public static final int TECMDCODE_GET_MCPPS                              = 0x21402C;
    public static final int TECMDCODE_DELETE_MCPPS                           = 0x21402D;
    public static final int TECMDCODE_QUERY_MCPPS_STATE                      = 0x21402E;
    public static final int TECMDCODE_GET_FREEMCPPS                          = 0x21402F;

    /*--------------------OSN ASON--------------------*/
    public static final int TECMDCODE_OSN_DEL_WDM_INTERMIT_TELINK        	   = 0x214033;
    /**
     * Listed after 0x214033 but one below it, so file order does not follow value order here.
     */
    public static final int TE_F_CMD_CFG_GET_PTP_SUPPORT			   		   = 0x214032;
    public static final int TECMDCODE_OTN_ASON_SET_LSP_COLOR                 = 0x214036;

    /*----------------OSN命令码-------------------*/
    public static final int TE_CMD_GET_PFM_BS_SCH_NEW =0x214004;//sdh性能模板查询
    public static final int TECMDCODE_SIGNAL_STREAM_CHG_BOARD_GROUP =0x214039;//信号流改变业务可能影响的端口
    public static final int TECMDCODE_SIGNAL_STREAM_CHG_BOARD_GROUP_NTF =0x21403A;//信号流改变-互斥事务变化上报
    
    /*-----------------PTN命令码-----------------*/
    public static final int PTN_CMD_SET_NMS_SERVERIP = 0xB0111F;
    
    public static final int TE_CMD_GET_MON_TEMPLATE_NAME  =  0x214041; 
    public static final int TE_CMD_GET_MON_TEMPLATE_VALUE =  0x214042;
    public static final int TE_CMD_SET_MON_TEMPLATE_VALUE =  0x214043; 
    public static final int TE_CMD_DEL_MON_TEMPLATE       =  0x214044; 
    
    public static final int TE_Q_CMD_GET_OTNTTP_OBJECT_NEW = 0x214037;//OTNTTP获取对象的新命令
    public static final int TECMDCODE_GET_VRCVER  =  0x214038;
    
    public static final int TECMDCODE_SM_SETLCDINFO   = 0x21403B; 
    public static final int TECMDCODE_SM_GETLCDINFO   = 0x21403C;
    
    //拓扑算法开放 
    public static final int TECMDCODE_ASON_GET_NE_BY_LINK    = 0x21403D;
    public static final int TECMDCODE_ASON_GET_NE_BY_TRAIL   = 0x21403E;
    public static final int TECMDCODE_ASON_OTN_GET_NE_BY_TRAIL    = 0x21403F;
    public static final int TECMDCODE_ASON_OTN_GET_NE_BY_LINK     = 0x214040;
    public static final int TE_ALM_GET_SEVERITY_AUTOREPORT_CMD=0x214045;
    public static final int TE_ALM_SET_SEVERITY_AUTOREPORT_CMD=0x214046;
    
    /**
     * The query code 0x214035 is one above the set code 0x214034 that follows it.
     */
    public static final int TECMDCODE_WDM_ASON_TOPO_QUERY_OVPNSTATE = 0x214035;//查询OVPN资源图
    public static final int TECMDCODE_WDM_ASON_TOPO_SET_OVPNSTATE   = 0x214034;//修改OVPN资源图
    
    public static final int TECmd_GetNECNMInfo = 0x214047;
    
    /*数据库备份*/
    public static final int TE_CMD_DBBAK_INTERNAL             = 0xB00207;
    /**
     * The database backup codes use a separate 0xB002xx range. The path check code further down is
     * 0xB00407.
     */
    public static final int TECMDCODE_DBBACKUP_SCHEDULE_NEW = 0xB00208;
    public static final int TECMDCODE_DBBACKUP_CANCEL_SCHEDULE = 0xB00209;
    public static final int TECMDCODE_DBBACKUP_QUERY_SCHEDULE = 0xB0020A;
    
    public static final int TE_CMD_QUERY_MSTP_CES_INTERRFACE      = 0x214056;
    public static final int TE_CMD_GET_MSTP_CES_INTERFACE      = 0x214057;
    public static final int TE_CMD_SET_MSTP_CES_INTERFACE      = 0x214058;
    public static final int TECMDCODE_SET_CP_POWER    = 0x214059;
    
    public static final int TECMDCODE_SET_PORT_POWER      = 0x21405A;
    public static final int TECMDCODE_QUERY_PORT_POWER     = 0x21405B;
    
    //ARP 相关
    /*ARP管理*/
    public static final int TE_CMD_MSTP_CREATE_ARP = 0x21405C;
    public static final int TE_CMD_MSTP_DEL_ARP = 0x21405D;
    public static final int TE_CMD_MSTP_QUERY_ARP = 0x21405E;
    public static final int TE_CMD_MSTP_CLEAR_ARP = 0x21405F;
    public static final int TE_CMD_MSTP_CONVERT_ARP = 0x214060;

    public static final int TE_CMD_PTN_RMON_QUERY_HISTORY_CTRL_NEW = 0x214061;
    public static final int TN_CMD_WDM_ANALYSE_CALCROUTE_FAILURE = 0x2AA019;//业务路由计算失败手动分析
    public static final int TN_CMD_WDM_MANUANALYSE_CALROUTE_FAILURE = 0x2AA01A;//波道方向路由不足ind手动分析
    public static final int TN_CMD_WDM_ANALYSE_CALCSNCPROUTE_FAILURE = 0x2AA01B;//SNCP方向路由不足ind手动分析
    public static final int TE_Q_OTNASON_SET_RELATED_LSP  = 0xB006BF;//OTNASON 设置关联LSP

    /**
     * These OTN ASON codes count down through the file, from 0xB006BF to 0xB006BC.
     */
    public static final int TE_Q_OTNASON_PRECALC_ROUTE  = 0xB006BE;//OTNASON预计算路由
    public static final int TE_Q_OTNASON_GET_OPT_IDLERES  = 0xB006BD;//OTNASON获取电路层空闲波长资源
    public static final int TE_Q_OTNASON_GET_OVPN_CUSTOMERID  = 0xB006BC;//OTNASON获取OVPN CUSTOMERID
    /**
     * The 0x2AA0xx codes in this group are not listed in value order (0x2AA017, 0x2AA016,
     * 0x2AA015, then 0x2AA018).
     */
    public static final int TN_CMD_WDM_GET_OVPN_USER = 0x2AA017;//查增值业务用户和对应端口的归属关系
    public static final int TN_CMD_WDM_QRY_FIBER_BY_TRAIL = 0x2AA016;//根据业务通道查询用户对应链路信息
    public static final int TN_CMD_WDM_GET_SPORADIC_XC_ROUTE = 0x2AA015;//查单笔XC的路由信息
    public static final int TECMDCODE_NG_ALC_SET_SAMPEREF = 0x21406C;//NG 设置采样参考
    public static final int TN_CMD_WDM_QRY_TRAIL_BY_PG = 0x2AA018;//根据保护组查业务信息
    /*通信接口配置开放*/
    //查询版本配置
    public static final int TE_CMD_COMMU_DCN_GET_VERCFG      		= 0x214062;  
    	//查询带内管理带宽使用情况  
    public static final int TE_CMD_COMMU_DCN_QUERY_BANDINFO         = 0x214063;
    	//配置带内管理带宽	
    public static final int TE_CMD_COMMU_DCN_SET_BANDINFO           = 0x214064;
    	//查询携带IP地址
    public static final int TE_CMD_COMMU_DCN_QUERY_ACCESSINFO        = 0x214065;
    	//配置携带IP地址
    public static final int TE_CMD_COMMU_DCN_SET_ACCESSINFO         = 0x214066;  
    	//查询端口状态
    public static final int TE_CMD_COMMU_DCN_QUERY_PORT_EN         = 0x214067; 
    	//设置端口状态
    public static final int TE_CMD_COMMU_DCN_SET_PORT_EN        	= 0x214068;  
    	//查询端口协议
    public static final int TE_CMD_COMMU_DCN_QUERY_PORT_PROTCOL        	= 0x214069;
    	//设置端口协议
    public static final int TE_CMD_COMMU_DCN_SET_PORT_PROTCOL        	= 0x21406A;

    public static final int E2E_CMD_F_QRY_FIBERID_BY_TRAIL = 0x2AA022;//根据业务通道获取用户对应链路信息
    //强制开始APS双发选收对
    public static final int TECMDCODE_FORCE_START_APSDPAIR          = 0x21407F;
    public static final int TECMDCODE_GET_ETHTEST_BEARMODE          = 0x21406D;
    //波长核选对象
    public static final int TECMDCODE_SELECT_OBJ_EX=0x214080;
        public static final int TECMDCODE_MARINE_ERPC_LASER=0x21408D;
        //海工功能支持根据告警屏蔽信息设置/取消网元的可达性
        public static final int TECMDCODE_SET_NE_ATTAINABILITY =0x21408A;
        public static final int TECMD_GET_INFO_OF_CONFLICT_CIRCUIT =0x2AA025;//业务及保护资源冲突资源信息
        //海工功能支持 设置/取消 端口快速离组
        public static final int TECMDCODE_SET_FAST_LEAVE_MULTICAST_PORT = 0x21408B;
        //海工功能支持 查询 端口快速离组
        public static final int TECMDCODE_GET_FAST_LEAVE_MULTICAST_PORT = 0x21408C;
    
    //用户接入认证管理
    //认证管理 网元层 增加 ADD配置命令码
    public static final int TECMDCODE_RADIUS_NE_ADD_CONFIG = 0x21408E;
    //认证管理 网元层 删除 DEL配置命令码
    public static final int TECMDCODE_RADIUS_NE_DEL_CONFIG=0x21408F;     
    //认证管理 网元层 修改  SET配置命令码
    public static final int TECMDCODE_RADIUS_NE_SET_CONFIG=0x214090;  
    //认证管理 网元层 查询  GET配置命令码
    public static final int TECMDCODE_RADIUS_NE_GET_CONFIG=0x214091; 
    //发送认证管理开关查询保存命令到ne
    public static final int TECMDCODE_RADIUS_NE_GET_SWITCH_STATE = 0x214092;
    //发送认证管理开关设置保存命令到ne
    public static final int TECMDCODE_RADIUS_NE_SET_SWITCH_STATE = 0x214093;
    public static final int NSEVT_RADIUS_ACCT_OVERTIME=0x214094;
    public static final int TECMDCODE_RADIUS_SERVER_ADD=0x214095;
    public static final int TECMDCODE_RADIUS_SERVER_DEL=0x214096;  
    public static final int TECMDCODE_RADIUS_SERVER_GET=0x214097;  
    
    public static final int TECMDCODE_WDM_ASON_TOPO_QUERY_ODUKSTATE = 0x214099;//查询ODUK路由
    public static final int TECMDCODE_NGWDMA_ALC_SET_SAMPEREF = 0x21409A;//NGWDMA 设置采样参考
    
    //OSN虚拟接口
    public static final int TECMDCODE_OSN_QUERY_VIRTUAL_INTERFACE = 0x21409B;
    public static final int TECMDCODE_OSN_CREATE_VIRTUAL_INTERFACE = 0x21409C;
    public static final int TECMDCODE_OSN_DELETE_VIRTUAL_INTERFACE = 0x21409D;
    
    //ptn 获取板卡属性
    public static final int TECMDCODE_GETPTNBOARDATTR = 0x21409F;  
    
    //以太chain 端口环回设置
    public static final int TE_CMD_Q_GET_TTP_LOOPBACK = 0xB006F8;  
    /**
     * The GET, QUERY and SET loopback codes take three consecutive values, 0xB006F8 to 0xB006FA.
     * The separate loopback codes further down use 0x2140D7 and 0x2140D9.
     */
    public static final int TE_CMD_Q_QUERY_TTP_LOOPBACK= 0xB006F9;   
    public static final int TE_CMD_Q_SET_TTP_LOOPBACK= 0xB006FA;
    
    //获取ptn打开路由分析的主要路由
    public static final int PTN_CMD_GET_COREROUTE = 0xB01141;
    public static final int TECMDCODE_WDM_QUERY_TELINK_NAME= 0x2140A2;
    //配置oxc设备节点ID;查询oxc设备节点ID
    public static final int TECMDCODE_ASON_OTN_SET_NODE_ID      = 0x2140A3;  
    public static final int TECMDCODE_ASON_OTN_GET_NODE_ID      = 0x2140A4;
    
    
    //查询/设置设备WDM ASON属性
    public static final int TECMDCODE_ASON_OTN_SET_ITG_ATTRIB_INFO      = 0x2140A7;
    public static final int TECMDCODE_ASON_OTN_GET_ITG_ATTRIB_INFO      = 0x2140A8;
    //查询节点ID
    public static final int TE_Q_CMD_GET_OSNNODEID= 0xB006E0;
    
    public static final int TECMDCODE_CLEAR_SMOKE_ALARM =0x2140A5;
    //获取/设置OSPF开放端口号
    public static final int TECMDCODE_COMMU_SET_OSPF_PORT = 0x2140A9;
    public static final int TECMDCODE_COMMU_GET_OSPF_PORT = 0x2140AA;
    
    //PING命令
    public static final int PTN_CMD_START_PING = 0xB01143;//网管下发请求ping
    /**
     * The ping and traceroute codes run from 0xB01143 to 0xB01149. Stop traceroute (0xB01146)
     * comes before start traceroute (0xB01147).
     */
    public static final int PTN_CMD_STOP_PING = 0xB01144;//网管下发stop ping 
    public static final int PTN_CMD_STOP_TRACEROUTE = 0xB01146;//网管下发stop traceroute    
    public static final int PTN_CMD_START_TRACEROUTE = 0xB01147;//网管下发逐跳
    public static final int PTN_CMD_PING_NOTIFY = 0xB01148;//ping指令的事件上报
    public static final int PTN_CMD_TRACEROUTE_NOTIFY = 0xB01149;//traceroute指令的事件上报
    public static final int TECMDCODE_SET_ADVANCE_ATTR = 0x2140AB;//高级属性
    
    //wdm  根据保护资源/恢复资源/冲突的主用资源，资源的使用情况及B/W
    public static final int TN_CMD_WDM_GET_BANDWIDTH_RESOURCES = 0x2AA026;
    //全局配置
    public static final int TECMDCODE_SET_DEFCFG = 0x2140AF;
    public static final int TECMDCODE_QUERY_DEFCFG = 0x2140B0;

    /*-----------------OTN ASON 易用性需求-------------------*/
    //告警重定向
    public static final int TE_NOTIFY_OTNASON_TRAIL_REROUTE_FORMDS  = 0x2140B5;
    public static final int TE_Q_ASON_SET_NODE_ID                   = 0xB006F3; 
    
    /*OSN组播管理*/
    //组播使能查询
    public static final int TECMDCODE_IP_QUERY_IGMP_ENABLE =		0x2140B7;
    //组播使能设置
    public static final  int TECMDCODE_IP_SET_IGMP_ENABLE =		0x2140B8;
    //组播表查询
    public static final  int TECMDCODE_IP_QUERY_IGMP_TABLE =		0x2140B9;
    //组播结构体查询
    public static final  int TECMDCODE_IP_QUERY_IGMP_ROUTEPORT =		0x2140BA;
    //组播属性新增
    public static final  int TECMDCODE_CREATE_STATICIGMP_TABLE= 		0x2140BB;
    //组播属性修改
    public static final  int TECMDCODE_MODIFY_STATICIGMP_TABLE= 		0x2140BC;
    //组播属性删除
    public static final  int TECMDCODE_DELETE_STATICIGMP_TABLE =		0x2140BD;
    //组播属性查询
    public static final  int TECMDCODE_QUERY_STATICIGMP_TABLE =		0x2140BE;
    //组播获取可用资源
    public static final  int TECMDCODE_GET_STATICIGMP_VALIDRESOURCE= 		0x2140BF;
    
    /*参数递交*/
    public static final  int TECMDCODE_OSN_SET_OSPF_NBR_PARA= 		0x2140C0;
    // 数据库备份路径检查
    public static final int TECMDCODE_DBBACKUP_PATH_CHECK_FORSCHEDUL = 0xB00407;
    public static final int TE_CMD_CLEAR_MSTP_CES_INTERFACE = 0x21409E;
    
    //查询指定板卡的性能门限及性能使能状态
    public static final int TE_CMD_QUERY_PFM_THRESHOLD_WITH_TEMPLATE      = 0x2140A0;
    
    public static final int TE_CREATE_ISIS_AREAID = 0xB0113F;
    
    /*端口环回*/
    public static final int TECMDCODE_SET_TTP_LOOPBACK      = 0x2140D7;//设置环回
    public static final int TECMDCODE_GET_TTP_LOOPBACK      = 0x2140D9;//查询环回  

    //ptn查询端口物理属性
    public static final int TECMDCODE_PTN_PORT_PHYATTR_QUERY = 0x2023EE;
    
    /**
     * This block is listed in descending value order, from 0x2140F2 down to 0x2140DC. The last
     * three lines then jump to 0x2140F5, 0x2140F4 and 0x2140F7. Lower-case hex digits give the
     * same value as upper case.
     */
    public static final int TECMDCODE_DEL_MARINE_STATION = 0x2140f2;
    public static final int TECMDCODE_MODIFY_MARINE_STATION = 0x2140f1;
    public static final int TECMDCODE_GET_MARINE_STATION = 0x2140f0;
    public static final int TECMDCODE_CREATE_MARINE_STATION = 0x2140ef;
    public static final int TECMDCODE_CHANGE_BUSTATUS = 0x2140e6;
    public static final int TECMDCODE_DEL_BU = 0x2140e5;
    public static final int TECMDCODE_SET_BUBONDLINES = 0x2140e4;
    public static final int TECMDCODE_SET_BUSTATUS = 0x2140e3;
    public static final int TECMDCODE_GET_BUSTATUS = 0x2140e2;
    public static final int TECMDCODE_SET_BUINFO = 0x2140e1;
    public static final int TECMDCODE_GET_BUBONDLINES_RES = 0x2140e0;
    public static final int TECMDCODE_GET_BUEXIST = 0x2140df;
    public static final int TECMDCODE_GET_BUBONDNERES = 0x2140de;
    public static final int TECMDCODE_CREATE_BU = 0x2140dd;
    public static final int TECMDCODE_GET_BU = 0x2140dc;
    public static final int TECMDCODE_SEND_NEWBU_MESSAGE = 0x2140f5;
    public static final int TECMDCODE_TOPO_QUERY_BU = 0x2140f4;
    public static final int TECMDCODE_CREATE_MARINE_CTB = 0x2140f7;
    
    public static final int TECMDCODE_CREATE_STATION_EVENT = 0x214101;
    public static final int TECMDCODE_MODIFY_STATION_EVENT = 0x214102;
    public static final int TECMDCODE_DEL_STATION_EVENT = 0x214103;
    public static final int TECMDCODE_SEND_DELBU_MESSAGE = 0x214104;
    
    public static final int TECMDCODE_GET_MARINE_CABLE = 0x214106;
    public static final int TECMDCODE_CREATE_MARINE_CABLE = 0x214107;
    public static final int TECMDCODE_MODIFY_MARINE_CABLE = 0x214108;
    /**
     * An upper-case X prefix is the same as 0x, so this value is 0x214109, next in the 0x214106 to
     * 0x21410C run.
     */
    public static final int TECMDCODE_DEL_MARINE_CABLE = 0X214109;
    public static final int TECMDCODE_CREATE_CABLE_EVENT = 0x21410a;
    public static final int TECMDCODE_MODIFY_CABLE_EVENT = 0x21410b;
    public static final int TECMDCODE_DEL_CABLE_EVENT = 0x21410c;
    
    
    public static final int TECMDCODE_MARINE_NE_DELETE_EVENT = 0x21410d;

    /**
     * The leading zero does not change the value. 0x021410e equals 0x21410E, which follows
     * 0x21410D above.
     */
    public static final int TECMDCODE_UPDATE_MARINE_STATION_POSITION = 0x021410e;
    
     //CTB测试
    public static final int TECMDCODE_MARINE_CTB_CREATE_EVENT = 0X0021410f;
    /**
     * The X prefix and leading zeros do not change these values. 0X00214111 to 0X00214114 equal
     * 0x214111 to 0x214114.
     */
    public static final int TECMDCODE_DELETE_MARINE_CTB = 0X00214111;
    public static final int TECMDCODE_MODIFY_MARINE_CTB = 0X00214112;
    public static final int TECMDCODE_QUERY_MARINE_CTB = 0X00214113;
    public static final int TECMDCODE_MARINE_CTB_DELETE_EVENT = 0X00214114;

     /**通信接口优化**/
    public static final int TECMDCODE_COMMU_GET_GOBAL_ECCLINK      = 0x002140CD;
	/**
	 * 0x002140CE equals 0x2140CE, one above the GET code 0x002140CD just before it.
	 */
	public static final int TECMDCODE_COMMU_SET_GOBAL_ECCLINK      = 0x002140CE;
	public static final int TECMDCODE_COMMU_GET_NE_DCC_ECC_INFO    = 0x2140CF;
	public static final int TECMDCODE_COMMU_GET_ECCLINK_DETAIL     = 0x2140D4;
	public static final int E2E_CMD_GET_PRIMARYTRAIL_ROUTE     = 0x2AA02E;
	public static final int TECMDCODE_COMMU_SET_ECCLINK_PORT     = 0x2140D5;
	//查询ECC专用时隙
	public static final int TECMDCODE_COMMU_GET_ECC_INFO= 0x2140D6;
    /**
     * This code belongs to the 0xB007xx group that continues with the clock codes 0xB0072D and
     * 0xB0072E at the end of the file.
     */
    public static final int TE_Q_CMD_GET_OTNXC_PORTGROUP = 0xB00720;  
    
    //设置子接口带宽
    public static final int TECMDCODE_SET_VLANSUBIF_BDWIDTH = 0xB0116D;
    /**
     * GET and SET for this route take the consecutive values 0x2140DA and 0x2140DB. Those numbers
     * are distinct from 0xB010DA, which only shares the low byte.
     */
    public static final int TECMDCODE_ASON_GET_LIM_ROUTE = 0x2140DA;
    public static final int TECMDCODE_ASON_SET_LIM_ROUTE = 0x2140DB;
    
    //以太网业务增/降带宽上报
    public static final int TE_NOTIFY_OTNASON_TRAIL_UPGRADE  = 0x2140E7;
    /**
     * The upgrade and degrade notifications take consecutive values, 0x2140E7 and 0x2140E8. These
     * sit just above the 0x2140DC to 0x2140E6 block.
     */
    public static final int TE_NOTIFY_OTNASON_TRAIL_DEGRADE  = 0x2140E8;
    public static final int TE_Q_CMD_MESHCLOCK_GET_CLKSLOT = 0xB0072D;
    public static final int TE_Q_CMD_MESHCLOCK_SET_NECLOCKMODE = 0xB0072E;
}
