package com.huawei.network.consts.cmdcode;

/**
 * Every field here is implicitly public static final, and each value is a compile-time constant.
 * Java copies such constants into the classes that use them, so a changed value reaches those
 * classes only after they are recompiled. Each value names one command, and two fields sharing a
 * value could not be told apart wherever codes are compared.
 */
public interface TransPubCmdCode
{

    /**
     * 供VD调用的PME透传命令
     */

    /*网管发送至PME*/
    public static final int TECMDCODE_SETVMMA_ETHTEST 				= 0x202C3B;	/*设置虚端口*/
    /**
     * This block runs without gaps from 0x202C3B to 0x202C40. The ring block that follows starts
     * at 0x202C41, so there is no free value to extend this group in place.
     */
    public static final int TECMDCODE_GETVMMA_ETHTEST 					= 0x202C3C;	/*获取虚端口*/
    public static final int TECMDCODE_DELVMMA_ETHTEST 				= 0x202C3D;	/*删除虚端口*/
    public static final int TECMDCODE_SETFDBAGEINGTIME_ETHTEST 		= 0x202C3E;	/*设置FDB超时时间*/
    public static final int TECMDCODE_QUERYFDBAGEINGTIME_ETHTEST 	= 0x202C3F;	/*获取FDB超时时间*/
    public static final int TECMDCODE_NTFCLIENT_ETHTESTCOUNT 		= 0x202C40;	/*定时获取以太网测试表项当前个数*/

    /*****环保租线**********/
    public static final int TECMDCODE_CREATE_RING				=0x202C41;	//创建环
    /**
     * The ring codes fill 0x202C41 to 0x202C4D. Only 0x202C4E and 0x202C4F stay unassigned before
     * the flow-classification codes start at 0x202C50.
     */
    public static final int TECMDCODE_DEL_RING				=0x202C42;	//删除环
    public static final int TECMDCODE_MODIFY_RING 			=0x202C43;	//修改环
    public static final int TECMDCODE_GET_RING				=0x202C44;	//获取查询环
    public static final int TECMDCODE_QUERY_RING				=0x202C45;	//环重路由
    public static final int TECMDCODE_SET_NODEPARA			=0x202C46;	//设置节点属性
    public static final int TECMDCODE_GET_NODEPARA		=0x202C47;	//获取节点属性
    public static final int TECMDCODE_QUERY_NODEPARA		=0x202C48;	//查询节点属性
    public static final int TECMDCODE_SET_NODEIPS				=0x202C49;	//设置节点保护信息
    public static final int TECMDCODE_SET_RINGIPS				=0x202C4A;	//设置环保护信息
    public static final int TECMDCODE_SET_RINGSRP	 		=0x202C4B;	//设置srp服务命令
    public static final int TECMDCODE_QUERY_NODEIPS			=0x202C4C;	//查询节点保护信息
    public static final int TECMDCODE_QUERY_NODETOPOINFO	=0x202C4D;	//查询节点拓扑信息

    /***流分类***/
    public static final int TECMDCODE_CREATE_FLOWENTRY			= 0x202C50;
    /**
     * The flow-entry codes run 0x202C50 to 0x202C54, and the qos codes continue directly at
     * 0x202C55. Neither group can grow by adding the next value without colliding.
     */
    public static final int TECMDCODE_GET_FLOWENTRY_FROMNM	= 0x202C51;
    public static final int TECMDCODE_QUERY_FLOWENTRY_FROMNE	= 0x202C52;
    public static final int TECMDCODE_MODIFY_FLOWENTRY			= 0x202C53;
    public static final int TECMDCODE_DELETE_FLOWENTRY			= 0x202C54;

    /***qos***/
    public static final int TECMDCODE_SET_COSPARA				= 0x202C55;
    public static final int TECMDCODE_GET_COSPARA_FROMNM		= 0x202C56;
    public static final int TECMDCODE_QUERY_COSPARA_FROMNE	= 0x202C57;
    public static final int TECMDCODE_SET_PORTFLOWPARA			= 0x202C58;
    public static final int TECMDCODE_GET_PORTFLOWPARA_FROMNM	= 0x202C59;
    public static final int TECMDCODE_QUERY_PORTFLOWPARA_FROMNE= 0x202C5A;
    public static final int TECMDCODE_SET_VLANATTR				= 0x202C5B;
    public static final int TECMDCODE_CREATE_VALN				= 0x202C5C;
    public static final int TECMDCODE_SET_FWALL				= 0x202C5D;
    public static final int TECMDCODE_GET_FWALL				= 0x202C5E;
    public static final int TECMDCODE_QUERY_FWALL				= 0x202C5F;
    public static final int TECMDCODE_SET_ETHGARP				= 0x202C60;
    public static final int TECMDCODE_GET_ETHGARPFROMNM		= 0x202C61;
    public static final int TECMDCODE_GET_ETHGARPFROMNE		= 0x202C62;
    public static final int TECMDCODE_GET_VLAN					= 0x202C63;
    public static final int TECMDCODE_QUERY_VLAN				= 0x202C64;
    public static final int TECMDCODE_GET_UAPRIORITYMAP		= 0x202C65;
    public static final int TECMDCODE_QUERY_UAPRIORITYMAP		= 0x202C66;
    public static final int TECMDCODE_DEL_VLAN					= 0x202C67;

    /**
     * 0x202C68 comes right after TECMDCODE_DEL_VLAN at 0x202C67, even though it sits apart from
     * the other UAPRIORITYMAP codes at 0x202C65 and 0x202C66. 0x202C69 is left unassigned before
     * the STP codes begin at 0x202C6A.
     */
    public static final int TECMDCODE_SET_UAPRIORITYMAP		= 0x202C68;


    /*****stp协议CMD*****/

    public static final int TECMDCODE_SET_STP_BRIDGEPARA 		=0x202C6A;   	//	配置桥属性
    /**
     * The STP codes fill 0x202C6A to 0x202C75, and 0x202C76 follows at once. 0x202C77 to 0x202C79
     * are the only unassigned values before the broadcast-filter codes.
     */
    public static final int TECMDCODE_GET_STP_BRIDGEPARA 		=0x202C6B;   	//	获取桥属性
    public static final int TECMDCODE_QUERY_STP_BRIDGEPARA 	=0x202C6C;    	//	查询桥属性
    public static final int TECMDCODE_SET_STP_PORTPARA 			=0x202C6D;    	//	配置端口属性
    public static final int TECMDCODE_GET_STP_PORTPARA 			=0x202C6E;    	//	获取端口属性
    public static final int TECMDCODE_QUERY_STP_PORTPARA 		=0x202C6F;    	//	查询端口属性
    public static final int TECMDCODE_SET_STP_ENABLE				=0x202C70;     	//	配置STP使能
    public static final int TECMDCODE_GET_STP_ENABLE				=0x202C71;     	//	获取STP  使能
    public static final int TECMDCODE_QUERY_STP_ENABLE 			=0x202C72;    	//	查询STP  使能
    public static final int TECMDCODE_RESET_STP 					=0x202C73;    	//	重启STP
    public static final int TECMDCODE_QUERY_STP_CURBRIDGEPARA 	=0x202C74;    	//	查询桥状态参数
    public static final int TECMDCODE_QUERY_STP_CURPORTPARA 		=0x202C75;    	//	查询端口状态参数

    /*****广播流优化****/
    public static final int TECMDCODE_GET_SLOTETHUSER		= 0x202C76; 	 //获取归属子框的以太网用户

    /***广播流过滤*/
    public static final int TECMDCODE_SET_FWUNREG			= 0x202c7a;
    /**
     * Hex letter case does not change the value, so 0x202c7b is the same int as 0x202C7B.
     * Collision checks must compare values, not spellings.
     */
    public static final int TECMDCODE_GET_FWUNREG			= 0x202c7b;
    public static final int TECMDCODE_QUERY_FWUNREG		= 0x202c7c;

    /**
     * This value is distinct from TECMDCODE_QUERYFDBAGEINGTIME_ETHTEST at 0x202C3F. The two fields
     * are not interchangeable even though their names are close.
     */
    public static final int TECMDCODE_GETFDBAGEINGTIME_ETHTEST		= 0x202C81;
    public static final int TECMDCODE_GETETHERFDBGUI_ETHTEST		= 0x202C82;

    /***配置多播VLAN***/
    public static final int TECMDCODE_SET_ETHGMRPVLAN				= 0x202C90;
    /**
     * The multicast VLAN codes start at 0x202C90. That leaves 0x202C83 to 0x202C8F unassigned
     * after TECMDCODE_GETETHERFDBGUI_ETHTEST.
     */
    public static final int TECMDCODE_GET_ETHGMRPVLANFROMNM		= 0x202C91;
    public static final int TECMDCODE_GET_ETHGMRPVLANFROMNE		= 0x202C92;

    //igmp snooping
    public static final int TECMDCODE_SET_IGMP_ENABLE 				= 0x202C93;
    /**
     * The IGMP codes 0x202C93 to 0x202C9D and the ATM codes 0x202C9E to 0x202CAB form one unbroken
     * run. 0x202CAB is the highest 0x202Cxx value defined here.
     */
    public static final int TECMDCODE_GET_IGMP_ENABLE 				= 0x202C94;
    public static final int TECMDCODE_QUERY_IGMP_ENABLE 			= 0x202C95;
    public static final int TECMDCODE_ADD_IGMP_ROUTEPORT 			= 0x202C96;
    public static final int TECMDCODE_DEL_IGMP_ROUTEPORT 			= 0x202C97;
    public static final int TECMDCODE_GET_IGMP_ROUTEPORT 			= 0x202C98;
    public static final int TECMDCODE_QUERY_IGMP_ROUTEPORT 		= 0x202C99;
    public static final int TECMDCODE_QUERY_IGMP_TABLE 				= 0x202C9A;
    public static final int TECMDCODE_SET_IGMP_RSPAGETIME 			= 0x202C9B;
    public static final int TECMDCODE_GET_IGMP_RSPAGETIME 			= 0x202C9C;
    public static final int TECMDCODE_QUERY_IGMP_RSPAGETIME 		= 0x202C9D;

    //ATM
    public static final int TECMDCODE_ATM_SET_VCTRUNK 					= 0x202C9E;
    public static final int TECMDCODE_ATM_GET_VCTRUNK 					= 0x202C9F;
    public static final int TECMDCODE_ATM_QUERY_VCTRUNK 				= 0x202CA0;

    public static final int TECMDCODE_ATM_SET_OAMSEGEND 				= 0x202CA1;
    public static final int TECMDCODE_ATM_GET_OAMSEGEND 				= 0x202CA2;
    public static final int TECMDCODE_ATM_QUERY_OAMSEGEND 				= 0x202CA3;

    public static final int TECMDCODE_ATM_SET_OAMCC 					= 0x202CA4;
    public static final int TECMDCODE_ATM_GET_OAMCC 					= 0x202CA5;
    public static final int TECMDCODE_ATM_QUERY_OAMCC					= 0x202CA6;

    public static final int TECMDCODE_ATM_SET_OAMLLID 					= 0x202CA7;
    public static final int TECMDCODE_ATM_GET_OAMLLID 					= 0x202CA8;
    public static final int TECMDCODE_ATM_QUERY_OAMLLID 				= 0x202CA9;

    public static final int TECMDCODE_ATM_GET_OAMTESTPARA 				= 0x202CAA;
    public static final int TECMDCODE_ATM_OAM_LBTEST 					= 0x202CAB;


    /****Ip端口级(USCP)配置****/
    /** Ip入口业务量透明测试项目 */
    public static final int TECMDCODE_IP_SET_IN_TTP                         = 0x202D01;

    /** Ip入口业务量透明测试项目 */
    public static final int TECMDCODE_IP_GET_IN_TTP_FROMNM                  = 0x202D02;

    /** Ip入口业务量透明测试项目 */
    public static final int TECMDCODE_IP_GET_IN_TTP_FROMNE                  = 0x202D03;

    /** Ip出口业务量透明测试项目 */
    public static final int TECMDCODE_IP_SET_OUT_TTP                        = 0x202D04;

    /** Ip出口业务量透明测试项目 */
    public static final int TECMDCODE_IP_GET_OUT_TTP_FROMNM                 = 0x202D05;

    /** Ip出口业务量透明测试项目 */
    public static final int TECMDCODE_IP_GET_OUT_TTP_FROMNE                 = 0x202D06;

    /** Ip业务量透明测试项目 */
    public static final int TECMDCODE_IP_SET_LOOP                           = 0x202D07;

    /** Ip业务量透明测试项目 */
    public static final int TECMDCODE_IP_GET_LOOP_FROMNM                      = 0x202D08;

    /** Ip业务量透明测试项目 */
    public static final int TECMDCODE_IP_GET_LOOP_FROMNE                      = 0x202D09;

    /**Ip数据复位,GT812复位后下发***/
    public static final int TECMDCODE_IP_RESET                                = 0x202D0A;

    /***qos-清额**/
    public static final int TECMDCODE_IP_CREATE_CAR = 0x202D11;
    /**
     * The CAR, qos flow and EVPL codes, plus TECMDCODE_IP_GET_PORT_USED_STATE, fill every value
     * from 0x202D11 to 0x202D1F. A new code for any of these groups has to come from outside that
     * run.
     */
    public static final int TECMDCODE_IP_DELETE_CAR = 0x202D12;
    public static final int TECMDCODE_IP_SET_CAR = 0x202D13;
    public static final int TECMDCODE_IP_GET_CAR = 0x202D14;
    public static final int TECMDCODE_IP_QUERY_CAR = 0x202D15;

    /***qos-流**/
    public static final int TECMDCODE_IP_CREATE_FLOW 	= 0x202D16;
    public static final int TECMDCODE_IP_DELETE_FLOW 	= 0x202D17;
    public static final int TECMDCODE_IP_SET_FLOW 		= 0x202D18;
    public static final int TECMDCODE_IP_GET_FLOW 		= 0x202D19;
    public static final int TECMDCODE_IP_QUERY_FLOW 	= 0x202D1A;

    //EVPL接口服务资源
    public static final int TECMDCODE_IP_EVPL_CREATE   = 0x202D1B;
    public static final int TECMDCODE_IP_EVPL_DELETE   = 0x202D1C;
    public static final int TECMDCODE_IP_EVPL_GET 	      = 0x202D1D;
    public static final int TECMDCODE_IP_EVPL_QUERY   = 0x202D1E;
    /**获取物理端口在路由表或EVPN中的使用状况****/
    public static final int TECMDCODE_IP_GET_PORT_USED_STATE = 0x202D1F;
    /**设置端口与loopback接口对应关系****/
    public static final int TECMDCODE_IP_SET_LPT = 0x202D21;
    /**
     * 0x202D20 is skipped, so the LPT codes begin at 0x202D21. The next group jumps to 0x202D31,
     * leaving 0x202D24 to 0x202D30 unassigned.
     */
    public static final int TECMDCODE_IP_GET_LPT = 0x202D22;
    public static final int TECMDCODE_IP_QUERY_LPT =0x202D23;
    //qos:PTVLAN
    public static final int TECMDCODE_IP_SET_PTVLAN = 0x202D31;
    public static final int TECMDCODE_IP_GET_PTVLAN = 0x202D32;
    public static final int TECMDCODE_IP_QUERY_PTVLAN = 0x202D33;
    //qos:TransQos传递qos
    public static final int TECMDCODE_IP_SET_TRANSQOS = 0x202D34;
    public static final int TECMDCODE_IP_GET_TRANSQOS = 0x202D35;
    public static final int TECMDCODE_IP_QUERY_TRANSQOS = 0x202D36;
    //创建EVPLN
    public static final int TECMDCODE_IP_CREATE_EVPLN = 0x202D41;
    public static final int TECMDCODE_IP_DELETE_EVPLN = 0x202D42;
    public static final int TECMDCODE_IP_MODIFY_EVPLN = 0x202D43;
    public static final int TECMDCODE_IP_GET_EVPLN = 0x202D44;
    public static final int TECMDCODE_IP_QUERY_EVPLN = 0x202D45;
    public static final int TECMDCODE_IP_SET_VCTRUNK = 0x202D46;
    public static final int TECMDCODE_IP_GET_VCTRUNK = 0x202D47;
    public static final int TECMDCODE_IP_QUERY_VCTRUNK = 0x202D48;
    public static final int TECMDCODE_IP_GET_EVPLnPORT_USED_STATE = 0x202D49;
    /**获取可用的业务端口个数**/
    public static final int TECMDCODE_IP_GET_AVAIL_SERVERNUM = 0x202D4A;


    /*****创建端口*****/
    public static final int TECMDCODE_CREATE_NE 							= 0x203000;    	//	创建NE(ports in Shelf)

    /**
     * The NE and ONE codes are interleaved with gaps. 0x203001 to 0x203004, 0x203008 to 0x20300E
     * and 0x203011 to 0x203017 are not assigned in this interface.
     */
    public static final int TECMDCODE_CREATE_ONE							= 0x203005;       	//	创建ONE(ports without Shelf)
    public static final int TECMDCODE_DEL_EQUIPMENT					= 0x203006;   	    //	删除端口
    public static final int TECMDCODE_SET_NEATTRIB		 					= 0x203007;    	//	配置NE（ports in Shelf）属性
    public static final int TECMDCODE_SET_ONEATTRIB						= 0x20300F;        //	配置ONE属性  （ports without Shelf）
    public static final int TECMDCODE_GET_NEATTRIB							= 0x203010;        //	获取NE(ports in Shelf)属性
    public static final int TECMDCODE_GET_ONEATTRIB						= 0x203018;        //	获取ONE属性
    public static final int TECMDCODE_QUERY_NEATTRIB						= 0x203019;        //	查询NE属性
    public static final int TECMDCODE_NTFCLIENT_NESTATE_CHG				= 0x20301A;    	//  NE状态变更
    public static final int TECMDCODE_NTFCLIENT_NEALMSTATISTIC_CHG	= 0x20301B;  	//	NE告警事件变更
    public static final int TECMDCODE_NTF_CREATENE						= 0x20301C;
    public static final int TECMDCODE_NTF_DELNE							= 0x20301D;
    public static final int TECMDCODE_NTFCLIENT_CREATEEQUIP			= 0x20301E;
    public static final int TECMDCODE_NTFCLIENT_DELEQUIP				= 0x20301F;
    public static final int TECMDCODE_GET_ALLDWDMNE					= 0x203021;		// 获取所有的DWDM网元
    public static final int TECMDCODE_CREATE_EQUIPMENTROOM			= 0x203022;		// 创建机房
    public static final int TECMDCODE_CREATE_CABINET					= 0x203023;		// 创建机架
    public static final int TECMDCODE_SET_EQUIPMENTROOM_ATTRIB		= 0x203024;		// 设置机房属性
    public static final int TECMDCODE_SET_CABINET_ATTRIB				= 0x203025;		// 设置机架属性
    public static final int TECMDCODE_SET_SUBSHELF_ATTRIB				= 0x203026;		// 设置子架属性
    public static final int TECMDCODE_DEL_EQUIPMENTROOM				= 0x203027;		// 删除机房
    public static final int TECMDCODE_DEL_CABINET						= 0x203028;		// 删除机架
    public static final int TECMDCODE_QUERY_EQUIPMENTTREE_INFO		= 0x203029;		// 查询时获取设备树机房、机架及子架信息
    public static final int TECMDCODE_MOVE_DWDMSHELFS 					= 0x20302A;      // 移动机房及机架（拖拽）
    /**
     * 0x20302B is skipped between TECMDCODE_MOVE_DWDMSHELFS at 0x20302A and this code at 0x20302C.
     */
    public static final int TECMDCODE_NTFCLIENT_SETATTRIB				= 0x20302C;

    public static final int TECMDCODE_NTF_ONERESOURCECHANGE		= 0x20302D;
    public static final int TECMDCODE_NTF_CREATEONE					= 0x20302E;
    public static final int TECMDCODE_NTF_DELONE						= 0x20302F;
    public static final int TECMDCODE_NTF_CREATESHELF				= 0x203030;
    public static final int TECMDCODE_NTF_DELSHELF					= 0x203031;

    /*****创建链路*****/
    public static final int TECMDCODE_CREATE_ETHERNETCOMLINE		= 0x203040;
    public static final int TECMDCODE_CREATE_FIBERCABLE			= 0x203041;
    public static final int TECMDCODE_CREATE_EXTENDEDECC			= 0x203042;
    public static final int TECMDCODE_DEL_ETHERNETCOMLINE			= 0x203043;
    public static final int TECMDCODE_DEL_FIBERCABLE				= 0x203044;
    public static final int TECMDCODE_DEL_EXTENDEDECC				= 0x203045;
    public static final int TECMDCODE_SET_ETHERNETCOMLINEATTRIB	= 0x203046;
    public static final int TECMDCODE_SET_FIBERCABLEATTRIB			= 0x203047;
    public static final int TECMDCODE_SET_EXTENDEDECCATTRIB		= 0x203048;
    public static final int TECMDCODE_GET_ETHERNETLINEATTRIB		= 0x203049;
    public static final int TECMDCODE_GET_FIBERCABLEATTRIB			= 0x20304A;
    public static final int TECMDCODE_GET_EXTENDEDECCATTRIB		= 0x20304B;
    public static final int TECMDCODE_NTFCLIENT_CREATELINK			= 0x20304C;
    public static final int TECMDCODE_NTFCLIENT_DELLINK				= 0x20304D;
    public static final int TECMDCODE_GET_IDLELINKID					= 0x20304E;

    /*****创建CP及组网配置*****/
    public static final int TECMDCODE_MODIFY_PORT							= 0x20307E;       	//	修改接口
    public static final int TECMDCODE_QUERY_REPLACE_PORT					= 0x20307F;      	// 查询可替代接口

    /**
     * The port codes at 0x20307E and 0x20307F sit directly below this block. From 0x203080, the
     * codes run without gaps through 0x2030AA.
     */
    public static final int TECMDCODE_INSTALL_ALLCIRCUITPACK				= 0x203080;     	// 安装所有设备的板卡
    public static final int TECMDCODE_CREATE_CIRCUITPACK					= 0x203081;         // 创建设备板卡
    public static final int TECMDCODE_DEL_CIRCUITPACK 						= 0x203082;        //删除板卡
    public static final int TECMDCODE_GET_CPINFO							= 0x203083;        	// 获取板卡
    public static final int TECMDCODE_GET_CPOBJINFO							= 0x203084;        	// 获取板卡相关对象信息
    public static final int TECMDCODE_GET_SUPPORTED_CIRCUITPACK			= 0x203085;        // 获取设备支持的板卡(打开设备配置向导)
    public static final int TECMDCODE_QUERY_PHYSIC_CIRCUITPACK 			= 0x203086;       // 板卡查询
    public static final int TECMDCODE_QUERY_LOGIC_CIRCUITPACK 				= 0x203087;        //板卡查询
    public static final int TECMDCODE_NTF_CREATECIRCUITPACK					= 0x203088;     // 创建板卡通知
    public static final int TECMDCODE_NTF_DELCIRCUITPACK 					= 0x203089;        //删除板卡通知
    public static final int TECMDCODE_GET_SUPPORTEDCP_CFGWIZARD 		= 0x20308A;        // 获取cp配置向导cp
    public static final int TECMDCODE_QUERY_PHYSICCP_CFGWIZARD 			= 0x20308B;       // 获取cp配置向导cp
    public static final int TECMDCODE_QUERY_LOGICCP_CFGWIZARD 				= 0x20308C;        // 获取cp配置向导cp
    public static final int TECMDCODE_GET_DEFAULTCP_CFGWIZARD 			= 0x20308D;        // 获取cp配置向导cp

    public static final int TECMDCODE_NTFCLIENT_CREATECPS                      = 0x20308E;
    public static final int TECMDCODE_NTFCLIENT_DELCPS                      	   = 0x20308F;
    public static final int TECMDCODE_GET_NECPS                                      = 0x203090;
    public static final int TECMDCODE_GET_DWDMNE_ADDIBLECPS              = 0x203091;
    public static final int TECMDCODE_GET_DWDMNECPS                               = 0x203092;
    public static final int TECMDCODE_SET_DWDMNECPS                               = 0x203093;
    public static final int TECMDCODE_DWDMNE_ADDCPS                               = 0x203094;
    public static final int TECMDCODE_DWDMNE_DELCPS                                 = 0x203095;
    public static final int TECMDCODE_CHECK_DWDMNECPEXIST                 = 0x203096;
    public static final int TECMDCODE_QUERY_LGC_PHY_INSTALLED_CP     = 0x203097;
    public static final int TECMDCODE_PNP_CP                                               = 0x203098;
    public static final int TECMDCODE_NTFCLIENT_PNP                                  = 0x203099;
    public static final int TECMDCODE_XCBDPNP                                              = 0x20309A;

    // xcbd升级相关
    public static final int TECMDCODE_UPGRADE_XCBD                                                      = 0x20309B;     // xcbd升级
    public static final int TECMDCODE_GET_XCBDINFO_NM                                                 = 0x20309C;     // 网管页面查获xcbd信息
    public static final int TECMDCODE_GET_XCBDINFO_NE                                                  = 0x20309D;     // 网元页面查询xcbd信息
    public static final int TECMDCODE_AUTOREPORT_XCBDREPLACESTATE               		= 0x20309E;     // xcbd升级主备倒换状态主动上报
    public static final int TECMDCODE_GET_XCBD_UPGRADE_LIST                                = 0x20309F;     // 查询xcbd可升级单板列表

    // 删除单板时，逻辑板卡将不会被删除
    public static final int TECMDCODE_DEL_CIRCUITPACK_NM                      = 0X2030A0;

    public static final int TECMDCODE_GET_ONECPS                                            = 0X2030A1;

    /***移动CP*****/
    public static final int TECMDCODE_MOVE_DWDMCPS                                         = 0X2030A2;  //移动DWDM网元板卡
    public static final int TECMDCODE_NTFCLIENT_MOVEDWDMCPS                       = 0X2030A3;  //主动发起NTF电子标签变更导致板卡状态变化(移动CP)

    public static final int TECMDCODE_SET_DWDMNECPATTRIB                            = 0X2030A4;
    public static final int TECMDCODE_NTFCLIENT_SETDWDMNECPATTRIB             = 0X2030A5;

    public static final int TECMDCODE_NTFCLIENT_CREATEDWDMNECPS             = 0X2030A6;
    public static final int TECMDCODE_NTFCLIENT_DELDWDMNECPS             = 0X2030A7;
    public static final int TECMDCODE_NTFTOTETopo_MOVEDWDMCPS         = 0X2030A8;
    public static final int TECMDCODE_NTFCLIENT_LOOPBACK                     = 0X2030A9;
    public static final int TECMDCODE_GET_NECPSANDALM                             = 0X2030AA;
    /**
     * 0x2030AB is skipped here. The sequence resumes at 0x2030AC and runs on to 0x2030BB.
     */
    public static final int TECMDCODE_NTFCLIENT_PATHNAME                       = 0X2030AC;
    public static final int TECMDCODE_NTFCLIENT_CPOBJSTATUS            = 0X2030AD;

    //for vne
    public static final int TECMDCODE_CREATE_BRDTYPE                    		       = 0x2030AE;//uni:Write the board type into the database
    public static final int TECMDCODE_DELETE_BRDTYPE                    	           = 0x2030AF;//uni:Delete the board type from the database
    public static final int TECMDCODE_GETALLL_DYNCBRD                   	           = 0x2030B0;//ccp:Obtain the board type of a single Vne
    public static final int TECMDCODE_GET_VNECPATTTRIB                    	           = 0x2030B1;//ccp:Obtain available attributes of a single Vne

    //ccp to tete:Vne active hello notification
    public static final int TECMDCODE_NTFCLIENT_CREATEDYNCBRD                 = 0x2030B2;
    //ccp to tete:Vne delete dynamic notification
    public static final int TECMDCODE_NTFCLIENT_DELETEDYNCBRD                 = 0x2030B3;

    //from tete:query board staticTIC info
    public static final int TECMDCODE_QUERY_BOARDSTATICTICINFO                 = 0x2030B4;
    //ccp:create vne
    public static final int TECMDCODE_CREATE_VNEBRD                 		      = 0x2030B5;
    //tete:Queries whether the ccp board on vne is in the update state.
    public static final int TECMDCODE_QUERY_CPUPDOWNWAVE                 	      = 0x2030B6;

    public static final int TECMDCODE_GET_SUPPORTED_SUBCIRCUITPACK     = 0x2030B7;        // 获取设备支持的子板卡
    /*****创建子板卡*****/
    public static final int TECMDCODE_CREATE_SUBCIRCUITPACK            = 0x2030B8;        // 创建子板卡
    public static final int TECMDCODE_DEL_SUBCIRCUITPACK 			  = 0x2030B9;        // 删除子板卡
    // 网管创建子板卡时(创建CP时)，对应的网元由于创建不成功，
    // 导致网管端需要告诉网管创建子板卡失败了;
    //ccp上报的是子板卡创建成功的消息，然后然后tete端再转换为网管创建子板卡的告知；
    // 网管在关闭子板卡电子等级时，ccp上报的是子板卡删除成功的消息，然后tete端再转换为网管删除子板卡的告知的TLV。
    public static final int TECMDCODE_NTF_CREATESUBCIRCUITPACK      = 0x2030BA;        // 创建子板卡通知
    public static final int TECMDCODE_NTF_DELSUBCIRCUITPACK          = 0x2030BB;        // 删除子板卡通知


    /**
     * The logic-system and protection codes start at 0x2030C0, leaving 0x2030BC to 0x2030BF
     * unassigned. From 0x2030C0 they run without gaps to 0x2030D6.
     */
    public static final int TECMDCODE_CREATE_lOGICSYS          		= 0x2030C0;        // 创建逻辑系统
    public static final int TECMDCODE_DELETE_LOGICSYS 				= 0x2030C1;        // 删除逻辑系统
    public static final int TECMDCODE_GET_LOGICSYS          			= 0x2030C2;        // 获取逻辑系统
    public static final int TECMDCODE_GET_FREELGICSYS     		= 0x2030C3;        // 获取设备空闲逻辑系统

    // 创建环板卡保护
    public static final int TECMDCODE_CREATE_RINGMSP       		= 0x2030C4; 	//创建环板卡保护
    public static final int TECMDCODE_DELETE_RINGMSP   		= 0x2030C5; 	//删除环板卡保护
    public static final int TECMDCODE_GET_RINGMSP   			= 0x2030C6; 	//获取环板卡保护
    public static final int TECMDCODE_GET_FREERINGMSP 			= 0x2030C7; 	//获取设备空闲环板卡保护

    public static final int TECMDCODE_SET_RINGMSPPARA 			= 0x2030C8; 	//设置环板卡保护属性
    public static final int TECMDCODE_SET_RINGMSPSW 			= 0x2030C9;
    /**
     * Lowercase hex here continues the same sequence: 0x2030ca follows 0x2030C9, and 0x2030cb to
     * 0x2030cf follow in turn.
     */
    public static final int TECMDCODE_QUERY_RINGMSPSTATE 		= 0x2030ca; 	//查询环板卡保护状态

    public static final int TECMDCODE_DEAL_RINGMSPPROTOCOL 		= 0x2030cb; 	//处理环板卡保护协议

    // 创建板卡线保护
    public static final int TECMDCODE_CREATE_LINEMSP       		= 0x2030cc; 	//创建线板卡保护
    public static final int TECMDCODE_DELETE_LINEMSP   		= 0x2030cd; 	//删除线板卡保护
    public static final int TECMDCODE_GET_LINEMSP   			= 0x2030ce; 	//获取线板卡保护
    public static final int TECMDCODE_GET_FREELINEMSP 			= 0x2030cf; 	//获取设备空闲线板卡保护

    public static final int TECMDCODE_SET_LINEMSPPARA 			= 0x2030D0;	//设置线板卡保护属性
    public static final int TECMDCODE_SET_LINEMSPSW 			= 0x2030D1;
    public static final int TECMDCODE_QUERY_LINEMSPSTATE 		= 0x2030D2; 	//查询线板卡保护状态

    public static final int TECMDCODE_DEAL_LINEMSPPROTOCOL 		= 0x2030D3; 	//DPC启用实时数据为MGT协议

    public static final int TECMDCODE_MODIFY_LOGICSYSNAME        = 0x2030D4;
    public static final int TECMDCODE_GET_LOPALMMON              = 0x2030D5;	//获取逻辑系统告警监视使能状态
    public static final int TECMDCODE_SET_LOPALMMON              = 0x2030D6;	//修改逻辑系统告警监视使能状态

    /**
     * 数据管理命令字
     */
    public static final int TECMDCODE_DM_CONFIGMANAGEMENT = 0x203101;//数据管理，供UNI与NM使用

    /**
     * 0x203102 and 0x203103 are not assigned between TECMDCODE_DM_CONFIGMANAGEMENT at 0x203101 and
     * this code.
     */
    public static final int TECMDCODE_DM_CANCEL = 0x203104;
    public static final int TECMDCODE_DM_UPDATEGUID_LOG = 0x203105;
    public static final int TECMDCODE_DM_GAUGENOTIFY = 0x203106;
    public static final int TECMDCODE_DM_ONENEFINISHEDNOTIFY = 0x203107;
    public static final int TECMDCODE_DM_CREATWORKPROCESS = 0x203108;
    /**
     * 数据初始化下发命令字
     */
    public static final int TECMDCODE_INITNEDATA = 0X203109;
    /**
     * 0X20310a equals 0x20310A. 0x20310B to 0x20310D then stay unassigned until
     * TECMDCODE_COPYNEDATA at 0x20310E.
     */
    public static final int TECMDCODE_INITNMDATA = 0X20310a;
    /**数据备份恢复命令字**/
    public static final int TECMDCODE_COPYNEDATA = 0X20310e;
    /**
     * 掉电相关参数配置
     */
    public static final int TECMDCODE_SET_ROME_PARACONFIG = 0X20310f;
    /**
     * The power-loss parameter pair takes 0x20310F and 0x203110. It sits between the backup code
     * at 0x20310E and the script base at 0x203140.
     */
    public static final int TECMDCODE_GET_ROME_PARACONFIG = 0X203110;

    //******************定义脚本工具的命令字******************
    public static final int TE_CFG_SC_CMD_BASE			 = 0x203140;
    /**
     * Script-tool codes are offsets from the base, so changing TE_CFG_SC_CMD_BASE moves every one
     * of them. For example, 0x203140 + 0x04 = 0x203144.
     */
    public static final int TECMDCODE_SC_GAUGENOTIFY	= TE_CFG_SC_CMD_BASE +0x04;// ***备份、导入、单板安装百分比主动上报命令字***

    /**
     * The export, file, cancel, config-item, import, cancel-operation and upgrade codes take
     * offsets 0x07 to 0x0d, which are 0x203147 to 0x20314D. Offsets 0x00 to 0x03, 0x05 and 0x06
     * are not used in this interface.
     */
    public 	static final int TECMDCODE_SC_SCRIPTEXPORT	= TE_CFG_SC_CMD_BASE +0x07;//脚本导出命令
    public 	static final int TECMDCODE_SC_FILEOPERATION	= TE_CFG_SC_CMD_BASE +0x08;//脚本导出文件操作命令
    public  static final int TECMDCODE_SC_CANCEL		= TE_CFG_SC_CMD_BASE +0x09;//取消命令 导出、导入、单板安装百分比过程中取消
    public  static final int TECMDCODE_SC_SETCONFIGITEM	= TE_CFG_SC_CMD_BASE +0x0a;//版本升级时的数据脚本配置项命令
    public  static final int TECMDCODE_SC_SCRIPTIMPORT	= TE_CFG_SC_CMD_BASE +0x0b;//脚本导入命令
    public  static final int TECMDCODE_SC_SCRIPT_CANCELOPERATION	= TE_CFG_SC_CMD_BASE +0x0c;
    public  static final int TECMDCODE_SC_SCRIPT_UPGRADE	= TE_CFG_SC_CMD_BASE +0x0d;//脚本升级命令
    /**
     * 0x203140 + 0x0e = 0x20314E. TECMDCODE_GET_AVAILABLE_BOARD_MODE is defined as 0x20314F, so an
     * offset of 0x0f would collide with it, and the offsets cannot grow past 0x0e.
     */
    public  static final int TECMDCODE_SC_SCHEDULE_SCRIPTEXPORT = TE_CFG_SC_CMD_BASE +0x0e;//定时脚本导出


    //以下定义用于实现端口级别Duplex和GIA模式

    /**
     * 获取单板可设置为哪些模式（用于GIA与10GE同时，配置两种模式）
     */
    public static final int TECMDCODE_GET_AVAILABLE_BOARD_MODE		= 0x20314F;
    /**
     * 设置单板模式（用于GIA与10GE同时，配置两种模式）
     */
    public static final int TECMDCODE_SET_BOARD_MODE				= 0x203150;
    /**
     * 查询可替代端口
     */
    public static final int TECMDCODE_GET_AVAILABLE_REPLACE_PORTS	= 0x203151;
    /**
     * 设置端口类型
     */
    public static final int TECMDCODE_SET_PORT_TYPE					= 0x203152;
    /**
     * 查询CP板的状态，标识isduplexsupport字段
     */
    public static final int TECMDCODE_QUERY_CPSTATE                 = 0x203153;

    //定义APE管理模块的命令字
    /***************************************************************************
     * 			*   				APE管理模块     		    			   *
     **************************************************************************/

    public static final int TECMDCODE_APE_CREATE				= 0x203201;				/*创建APE*/
    /**
     * The APE codes start at 0x203201, leaving 0x203154 to 0x203200 unassigned. From there they
     * run without gaps to 0x20320E.
     */
    public static final int TECMDCODE_APE_DELETE				= 0x203202;				/*删除APE*/
    public static final int TECMDCODE_APE_GET					= 0x203203;				/*获取APE*/
    public static final int TECMDCODE_APE_QUERY					= 0x203204;				/*查询APE*/
    /**
     * From here on, each declaration puts its value on the following line, and the block comment
     * between the name and the equals sign is ignored. The values continue from 0x203205 to
     * 0x20320E.
     */
    public static final int TECMDCODE_APE_MODIFY 											/*修改APE*/
            = 																	0x203205;
    public static final int TECMDCODE_APE_START				  											/*开始波长扫描*/
            = 																	0x203206;
    public static final int TECMDCODE_APE_STOP				  											/*停止波长扫描*/
            = 																	0x203207;
    public static final int TECMDCODE_APE_SAVE								                                        /*保存扫描波形*/
            = 																	0x203208;
    public static final int TECMDCODE_APE_IMPORT 											/*载入扫描波形*/
            = 																	0x203209;
    public static final int TECMDCODE_APE_WAVEENABLE 										/*查询波形扫描是否启动，有扫描波形*/
            = 																	0x20320a;
    public static final int TECMDCODE_APE_FIRM 								                                        /*获取面板固件版本*/
            = 																	0x20320b;
    public static final int TECMDCODE_APE_SETSTD                                                       /*按照国标配置ape属性达标进行配置*/
            =                                                                    0x20320c;
    public static final int TECMDCODE_APE_WAVEFRESH                                                    /*主动上报当前的波形*/
            =                                                                    0x20320d;
    public static final int TECMDCODE_APE_UNBALANCE                                                    /*不平衡度告警主动上报*/
            =
            0x20320e;


}
