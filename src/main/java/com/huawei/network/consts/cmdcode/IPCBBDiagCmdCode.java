/*
 * Defines int command codes for diagnosis requests and notifications between client and server.
 * They cover adding test cases of many probe types; managing test cases, suites, strategies,
 * templates, periodic tests and continuous pings; element queries used to set up tests; network
 * scans; and smart and one-key ping. Fields written as final static without public are still
 * implicitly public static final, because they belong to an interface. As compile-time constants
 * their values are inlined into the classes that read them, which must be recompiled after any
 * change. Codes run from 0xc9f5 to 0xcc01 within 16 bits and from 0x8010f1 to 0xb00f60 beyond it,
 * and no two constants here share a value.
 */
package com.huawei.network.consts.cmdcode;

/**
 * 诊断的客户端与服务器的命令；
 *
 */
public interface IPCBBDiagCmdCode {

	/**
	 * 0xc9f5, or 51701 in decimal, is the lowest code in this interface. The per-probe ADD codes
	 * that follow take the next sixteen values, 0xc9f6 to 0xca05. Hex digits appear in mixed case,
	 * which does not change any value.
	 */
	final static int DIAG_CMD_ASYN_INIT                            = 0xc9f5;				//异步的Socket、Buffer等初始化；
	
	final static int DIAG_CMD_MACPING_ADD                          = 0xc9f6;
	final static int DIAG_CMD_ICMPPING_ADD                         = 0xc9f7;
	final static int DIAG_CMD_LSPPING_ADD                          = 0xc9f8;
	final static int DIAG_CMD_PWE3PING_ADD                         = 0xc9f9;
	final static int DIAG_CMD_MPING_ADD							   = 0xc9fA;
	final static int DIAG_CMD_MTRACE_ADD                           = 0xc9fB;
	final static int DIAG_CMD_TCP_ADD                              = 0xc9fC;
	final static int DIAG_CMD_UDP_ADD                              = 0xc9fD;
	final static int DIAG_CMD_FTP_ADD                              = 0xc9fE;
	final static int DIAG_CMD_HTTP_ADD                             = 0xc9fF;
	final static int DIAG_CMD_DNS_ADD                              = 0xca00;
	final static int DIAG_CMD_DHCP_ADD                             = 0xca01;
	final static int DIAG_CMD_SNMP_ADD                             = 0xca02;
	final static int DIAG_CMD_VOIP_ADD                             = 0xca03;
	final static int DIAG_CMD_MACTUNNELPING_ADD                    = 0xca04;
	final static int DIAG_CMD_MTUPING_ADD                          = 0xca05;
	/**
	 * Test case management continues the same run from 0xca06 up to 0xca18 without gaps, so
	 * inserting a code here would collide with an existing one.
	 */
	final static int DIAG_CMD_TESTCASE_DEL                         = 0xca06;				//测试用例删除；
	final static int DIAG_CMD_TESTCASE_MODIFY                      = 0xca07;				//测试用例修改；
	
	final static int DIAG_CMD_TESTCASE_GET_DETAIL                  = 0xca08;				//测试用例查询详情；
	final static int DIAG_CMD_TESTCASE_NORMAL_EXEC                 = 0xca09;				//测试用例执行；
	final static int DIAG_CMD_TESTCASE_TEMP_EXEC                   = 0xca0A;				//测试用例临时执行
	final static int DIAG_CMD_TESTCASE_STOP                        = 0xca0b;				//测试用例停止；
	final static int DIAG_CMD_TESTSUITE_ADD	                       = 0xca0c;				//测试集添加；
	final static int DIAG_CMD_TESTSUITE_DEL                        = 0xca0d;				//测试集删除；
	final static int DIAG_CMD_TESTSUITE_MODIFY                     = 0xca0e;				//测试集修改；
	final static int DIAG_CMD_TESTSUITE_QUERY                      = 0xca0f;				//查询测试集列表；
	final static int DIAG_CMD_TESTSUITE_QUERYDETAIL                = 0xca10;				//查询测试集下的测试用例；
	final static int DIAG_CMD_TESTSUITE_EXEC                       = 0xca11;				//测试集执行；
	final static int DIAG_CMD_TESTSUITE_STOP                       = 0xca12;				//测试集停止；
	final static int DIAG_CMD_RESULT_QUERY                         = 0xca13;				//查询结果；
	final static int DIAG_CMD_RESULT_GETDETAIL                     = 0xca14;
	final static int DIAG_CMD_RESULT_EXPORT_COUNT                  = 0xca15;				//结果导出数；
	final static int DIAG_CMD_RESULT_EXPORT                        = 0xca16;				//结果导出；
	final static int DIAG_CMD_RESULT_DUMP                          = 0xca17;
	final static int DIAG_CMD_TESTSUITE_GETDETAIL                  = 0xca18;				//查询测试例详情；
	
	/**
	 * Strategy codes 0xca19 to 0xca22 cover add, delete, modify, query, the two bind-information
	 * lookups, bind, unbind, execute and stop.
	 */
	final static int DIAG_CMD_STRATEGY_ADD                         = 0xca19;				//策略添加；
	final static int DIAG_CMD_STRATEGY_DEL                         = 0xca1A;				//策略删除；
	final static int DIAG_CMD_STRATEGY_MODIFY                      = 0xca1B;				//策略修改；
	final static int DIAG_CMD_STRATEGY_QUERY                       = 0xca1C;				//策略查询；
	final static int DIAG_CMD_STRATEGY_QUERY_BIND_INFO             = 0xca1D;
	final static int DIAG_CMD_STRATEGY_QUERY_UNBIND_INFO           = 0xca1e;
	final static int DIAG_CMD_STRATEGY_BIND                        = 0xca1f;				//策略绑定；
	final static int DIAG_CMD_STRATEGY_UNBIND                      = 0xca20;				//策略取消绑定；
	final static int DIAG_CMD_STRATEGY_EXECUTE                     = 0xca21;				//策略执行；
	final static int DIAG_CMD_STRATEGY_STOP                        = 0xca22;				//策略停止；
	
	/**
	 * The EXIF query codes from 0xca23 to 0xca2D look up single-element data, such as LSP and
	 * tunnel egress, maintenance domains, interfaces and source or target devices.
	 */
	final static int DIAG_CMD_EXIF_LSP_QUERY					   = 0xca23;				//单网元exif 查询LSP出口；
	final static int DIAG_CMD_EXIF_TETUNNEL_QUERY				   = 0xca24;				//单网元exif 查询TeTunnel出口；
	
	final static int DIAG_CMD_EXIF_MD_QUERY					       = 0xca25;				//单网元exif 查询单个MD；
	final static int DIAG_CMD_EXIF_MA_QUERY					       = 0xca26;				//单网元exif 查询单个MA；
	final static int DIAG_CMD_EXIF_RMEP_QUERY					   = 0xca27;				//单网元exif 查询单个RMEP；
	final static int DIAG_CMD_EXIF_VLAN_IF_QUERY				   = 0xca28;				//单网元exif 查询Vlanif接口；
	final static int DIAG_CMD_EXIF_IF_QUERY					       = 0xca29;				//单网元exif 查询接口；
	final static int DIAG_CMD_EXIF_SRC_DEV_QUERY				   = 0xca2A;				//单网元exif 查询源设备；
	final static int DIAG_CMD_EXIF_TARGET_DEV_QUERY				   = 0xca2B;				//单网元exif 查询目的设备；
	final static int DIAG_CMD_EXIF_PBBTETUNNEL_QUERY			   = 0xca2C;				//单网元exif 查询PBBTETunnel出端；
	final static int DIAG_CMD_EXIF_QUERY_DEV_INFO                  = 0xca2D;				//单网元查询设备信息的命令字
	
	
	/**
	 * Network scan codes occupy 0xca2E to 0xca34. Per its comment, the broadcast code 0xca33 is
	 * the channel code sent to each element while polling.
	 */
	final static int DIAG_CMD_NETSCAN_POLL                         = 0xca2E;				//网扫轮询执行；
	final static int DIAG_CMD_NETSCAN_EXEC                         = 0xca2F;				//网扫执行；
	final static int DIAG_CMD_NETSCAN_STOP                         = 0xca30;				//网扫停止；
	final static int DIAG_CMD_NETSCAN_QUERY                        = 0xca31;				//网扫查询；
	final static int DIAG_CMD_NETSCAN_QUERY_RESULT                 = 0xca32;				//网扫查询结果；
	final static int DIAG_CMD_NETSCAN_POLL_BROADCAST               = 0xca33;				//网扫轮询发送到每个网元的broadcast的通道命令字；
	final static int DIAG_CMD_NETSCAN_AUTHOR_TRACE                 = 0xca34;				//静默开局网扫
	
	/**
	 * The three NOTIFY codes, 0xca35 to 0xca37, are named as notifications rather than requests.
	 * They still sit inside the same gap-free run as the commands around them.
	 */
	final static int DIAG_NOTIFY_TEMPTESTCASE_RESULT               = 0xca35;				//临时测试用例完成之后，notify的通道命令字；
	final static int DIAG_NOTIFY_TESTSTATUS_INFO                   = 0xca36;				//测试状态的notify的通道命令字；
	final static int DIAG_NOTIFY_STRATEGY_STATUS                   = 0xca37;				//策略状态的notify；
	
	/**
	 * DIAG_CMD_AUTHOR_TRACE at 0xca38 and DIAG_CMD_NETSCAN_AUTHOR_TRACE at 0xca34 carry the same
	 * trailing comment but are different codes, so matching one does not match the other.
	 */
	final static int DIAG_CMD_AUTHOR_TRACE                         = 0xca38;				//静默开局网扫
	final static int DIAG_CMD_AUTHOR_BINDSUITE                     = 0xca39;				//静默开局绑定的测试集命令字
	final static int DIAG_CMD_AUTHOR_BINDHISTORY                   = 0xca3A;				//删除静默开局历史的命令字
	final static int DIAG_CMD_AUTHOR_SUITEDETAIL                   = 0xca3B;				//查询静默开局测试例详情的命令字
	final static int DIAG_CMD_AUTHOR_CREATECASE                    = 0xca3C;				//静默开局创建测试例命令字
	final static int DIAG_CMD_AUTHOR_EXPORT_SUITERESULT            = 0xca3D;				//静默开局导出测试例结果的命令字
	
	/**
	 * Codes 0xca3E through 0xca43 each stand alone but continue on from 0xca3D, so the whole
	 * 0xc9f5 to 0xca43 run has no gaps.
	 */
	final static int DIAG_CMD_TESTCASE_LICENSE                     = 0xca3E;				//测试用例的授权控制；
	
	final static int DIAG_NOTIFY_DIAGSERVER_STATUS                 = 0xca3F;				//通知诊断服务状态的命令字；
	
	final static int DIAG_CMD_TIMER_HANDSHAKE                      = 0xca40;				//诊断定时握手；
	
	final static int DIAG_CMD_ICMPJITTER_ADD						= 0xca41;               //icmp抖动测试；

	final static int DIAG_CMD_TESTCASE_COPY							= 0xca42;               //复制
	
	final static int DIAG_CMD_EXIF_PRIMARYIP_QUERY					= 0xca43;				//单网元exif 查询主IP信息；


	//应用拨测用测试集查询命令字
	final static int DIAG_CMD_SVC_TESTSUITE_QUERY                  = 0xcbee;
	
	/**
	 * Together with the suite query just above at 0xcbee, this starts a new run that does not
	 * follow 0xca43. From there values climb without gaps to 0xcc01.
	 */
	final static int DIAG_CMD_SVC_NAME_QUERY                       = 0xcbef;
	
	final static int DIAG_CMD_TESTSUITE_VERIFY                    = 0xcbf0;
	
	final static int DIAG_CMD_TEMPLATE_ADD                        = 0xcbf1;				//测试用例模板添加
    final static int DIAG_CMD_TEMPLATE_DEL                        = 0xcbf2;				//测试用例模板删除
    final static int DIAG_CMD_TEMPLATE_MODIFY                     = 0xcbf3;				//测试用例模板修改
    final static int DIAG_CMD_TEMPLATE_QUERY                      = 0xcbf4;				//测试用例模板查询
    final static int DIAG_CMD_TEMPLATE_QUERY_WITH_TYPE            = 0xcbf5;				//测试用例模板查询(按类型)
	
    final static int DIAG_CMD_VPN_VRFINFO_QUERY                           = 0xcbf6;  		//exif VRF信息查询
    
    final static int DIAG_CMD_VPN_LINKINFO_QUERY                          = 0xcbf7;		//exif  VPN连接信息查询
    
    final static int DIAG_CMD_VPN_SOURCE_IF_IP_QUERY                      = 0xcbf8;  		//exif  源IfIp地址查询
    
    final static int DIAG_CMD_VPN_SOURCE_DEV_IP_QUERY                     = 0xcbf9;			//exif  源DevIp地址查询
    
    /**
     * The VPN, PWE3, LSP and Tunnel end-to-end test case codes, 0xcbfa to 0xcbfE, are distinct
     * from the per-probe ADD codes near 0xc9f6. For example, DIAG_CMD_LSP_TESTCASE_ADD is 0xcbfD
     * while DIAG_CMD_LSPPING_ADD is 0xc9f8.
     */
    final static int DIAG_CMD_VPN_TESTCASE_ADD                            = 0xcbfa;			//VPN端到端测试用例创建
    
    final static int DIAG_CMD_PWE3_PWINFO_QUERY    								= 0xcbfB;			//exif  PW信息查询
    final static int DIAG_CMD_PWE3_TESTCASE_ADD								= 0xcbfC;			//PWE3端到端测试用例创建
	final static int DIAG_CMD_LSP_TESTCASE_ADD								= 0xcbfD;			//LSP端到端测试用例创建
	final static int DIAG_CMD_TUNNEL_TESTCASE_ADD			 			    = 0xcbfE;			//Tunnel端到端测试用例创建
	final static int DIAG_CMD_TOPO_EXEC										= 0xcbfF;			//Topo执行命令字
	
	/**
	 * 0xcc00 and 0xcc01 close the 16-bit range; 0xcc01 is 52225 in decimal. Every code declared
	 * after the next line is above 0xffff.
	 */
	final static int DIAG_CMD_TESTCASE_ADD                     = 0xcc00;				//测试用例添加
	final static int DIAG_CMD_TESTCASE_ADD_BACTH			 	= 0xcc01;				//测试用例批量添加

	/**
	 * The 0x8010xx run, 0x8010f1 to 0x8010fB, needs more than 16 bits. 0x8010f1 is 8392945 in
	 * decimal, so any field holding these must be at least an int.
	 */
	final static int DIAG_CMD_MACSTUDY_ADD  = 0x8010f1;				//MAC学习命令字
	final static int DIAG_CMD_SERVICEPING_ADD = 0x8010f2;
	final static int DIAG_CMD_CEPING_ADD     = 0x8010f3;

	final static int DIAG_CMD_MFIBPING_ADD   = 0x8010f4;			//MFIB实例连通性
	final static int DIAG_CMD_VPLSMACPING_ADD = 0x8010f5;			//VPLS实例连通性
	final static int DIAG_CMD_EXIF_VSI_QUERY = 0x8010f6;              //远程的vsi
	final static int DIAG_CMD_EXIF_MAC_QUERY = 0x8010f7;
	final static int DIAG_CMD_EXIF_VC_QUERY = 0x8010f8;
	
	final static int DIAG_CMD_EXIF_MACSTUDY_DEVINFO_QUERY = 0x8010f9;//MAC学习性能排查执行命令字

    /**
     * DIAG_CMD_ICMPVRFPING_ADD (0x8010fA) and DIAG_CMD_ICMP_VRF_PING_ADD (0x830124) differ in name
     * only by underscores but are separate codes.
     */
    final static int DIAG_CMD_ICMPVRFPING_ADD    = 0x8010fA;            //VRF感知
	final static int DIAG_CMD_MVRFTRACE_ADD				= 0x8010fB;			//mvrftrace
	
	/**
	 * The remaining codes mostly lie in the 0x83xxxx range and are grouped by topic rather than by
	 * value. For instance, DIAG_CMD_MFIBTRACE_ADD at 0x830116 is declared well below larger codes.
	 */
	final static int DIAG_CMD_NERESULT                  = 0x83004d;
	
	final static int DIAG_CMD_VPLSPWPING_ADD                  = 0x83010c;
	final static int DIAG_CMD_EXIF_PW_QUERY             = 0x830122;
	final static int DIAG_CMD_EXIF_TE_QUERY             = 0x830123;
	final static int DIAG_CMD_ICMP_VRF_PING_ADD          = 0x830124;
    final static int DIAG_CMD_LSPJITTER_ADD             = 0x830154;  //lsp jitter
	
	//聪明测命令字
	final static int DIAG_CMD_SMARTPING_RPT               = 0x8301a3;        //聪明测轮询broadCast的命令字
	/**
	 * Smart ping and one-key ping codes run from 0x8301a3 to 0x8301ab, then 0x8301b0 to 0x8301b2.
	 * The one-key poll code 0x8301b2 is listed before the client-check pair 0x8301b0 and 0x8301b1,
	 * although it is larger.
	 */
	final static int DIAG_CMD_SMARTPING_EXEC              = 0x8301a4;        //聪明测执行命令字
	final static int DIAG_CMD_SMARTPING_STOP              = 0x8301a5;        //聪明测停止命令字
	final static int DIAG_CMD_ONEKEYPING_EXEC             = 0x8301a6;        //一键测执行命令字
	final static int DIAG_CMD_ONEKEYPING_STOP             = 0x8301a7;        //一键测停止命令字
	final static int DIAG_CMD_SMARTPING_RESET             = 0x8301a8;        //聪明测重置命令字
    final static int DIAG_CMD_ONEKEYPING_RESET            = 0x8301a9;        //一键测重置命令字
    final static int DIAG_CMD_SMARTPING_NERESULT          = 0x8301aa;        //单网元聪明测结果
    final static int DIAG_CMD_NE_SMARTPING_START          = 0x8301ab;        //网元通知NMS有新的聪明测任务可执行

	final static int DIAG_CMD_ONEKEYPING_RPT              = 0x8301b2;        //一键测轮询命令字！
	final static int DIAG_CMD_FINDFAULT_ADD				= 0x8301e4;		   //智能故障定位！
	
	final static int DIAG_SMARTPING_CHECK_CLIENT_CONNECT_BROADCAST 	= 0x8301b0;         //聪明测检查客户端是否在线命令字！
	final static int DIAG_CMD_SMARTPING_CLIENT_ONLINE_NOTIFY			= 0x8301b1;		    //客户端在线通知命令字！
	
	//周期性测试
    final static int DIAG_CMD_CYCLETEST_ADD               = 0x8301C6;        //周期性测试方案添加
    /**
     * Periodic test codes span 0x8301C6 to 0x8301D4. 0x8301C9, the value between MODIFY (0x8301C8)
     * and PUSH (0x8301CA), is DIAG_NOTIFY_CYCLETESTAREA_STATUS, declared last in this group.
     * 0x8301CB is not assigned in this interface.
     */
    final static int DIAG_CMD_CYCLETEST_DEL               = 0x8301C7;        //周期性测试方案删除
    final static int DIAG_CMD_CYCLETEST_MODIFY            = 0x8301C8;        //周期性测试方案修改
    final static int DIAG_CMD_CYCLETEST_PUSH              = 0x8301CA;        //周期性测试方案下发
    final static int DIAG_CMD_CYCLETEST_QUREY             = 0x8301CC;        //周期性测试方案查询
    final static int DIAG_CMD_CYCLETEST_QUREYDETAIL       = 0x8301CD;        //周期性测试方案查询详情
    final static int DIAG_CMD_CYCLETEST_STARTUP           = 0x8301CE;        //周期性测试方案启动
    final static int DIAG_CMD_CYCLETEST_STOP              = 0x8301CF;        //周期性测试方案停止
    final static int DIAG_CMD_CYCLETESTINSTANCE_MODIFY    = 0x8301D0;        //周期性测试实例更新
    final static int DIAG_CMD_NE_CYCLETEST_START          = 0x8301D1;        //周期性测试方案NE启动
    final static int DIAG_CMD_NE_CYCLETEST_STOP           = 0x8301D2;        //周期性测试停止
    final static int DIAG_CMD_CYCLETEST_NERESULT          = 0x8301D3;        //周期性测试单网元执行结果
    final static int DIAG_CMD_CYCLETEST_RPT               = 0x8301D4;        //周期性测试结果上报
    public static final int DIAG_NOTIFY_CYCLETESTAREA_STATUS           = 0x8301C9;
    
	/** VOIP、抖动参数模板 */
	final static int DIAG_VOIP_PARATEMPLATE_ADD			= 0x830217;
	/**
	 * Parameter template codes cover 0x830217 to 0x83021C, and the modify code 0x830218 is
	 * declared after the query code 0x83021B. There are two type-specific add codes, VOIP and ICMP
	 * jitter, but only a single delete, modify and query code.
	 */
	final static int DIAG_PARATEMPLATE_DELETE			= 0x830219;
	final static int DIAG_ICMPJITTER_PARATEMPLATE_ADD   = 0x83021A;
	final static int DIAG_PARATEMPLATE_QUERY   			= 0x83021B;
	final static int DIAG_PARATEMPLATE_MODIFY 			= 0x830218;
	final static int DIAG_PARATEMPLATE_QUERY_BYTYPE     = 0x83021C;
	
	/**
	 * FAULT_ADAPTER_GET_SHOURUN (0x830232) and its batch form FAULT_ADAPTER_GET_BATCH_SHOURUN
	 * (0x83033B) use a FAULT_ prefix, yet they are numbered within the same 0x83xxxx space as the
	 * DIAG_ codes.
	 */
	final static int FAULT_ADAPTER_GET_SHOURUN             = 0x830232;
	
	final static int DIAG_CMD_CREATEACLSTATINFO          = 0x830233;        //创建ACL统计信息
	final static int DIAG_CMD_DELETEACLSTATINFO          = 0x830234;        //删除ACL统计信息
	
	final static int DIAG_CMD_EXIF_VRF_QUERY             = 0x8302B0;        //VRF感知
	
	final static int DIAG_CMD_GENERALFLOW_ADD = 0x830329;// VLAN精确流量命令字
	
	final static int FAULT_ADAPTER_GET_BATCH_SHOURUN       = 0x83033B;       //批量用例获取命令字
	
	/**
	 * These two GENERALFLOW_REF delete codes, 0x83036B and 0x83036C, sit apart from
	 * DIAG_CMD_CREATE_GENERALFLOW_REF, which is 0x8303BD and declared further down under its own
	 * heading.
	 */
	final static int DIAG_CMD_DEL_GENERALFLOW_REF	       = 0x83036B;       //分析历史删除
	final static int DIAG_CMD_TESTCASE_DEL_GENERALFLOW_REF	       = 0x83036C;       //测试例删除
	
	final static int FCMD_FAULT_DIAGNOSIS_GET_ETHIF        = 0x830386;       //故障诊断适配层获取ATOMCELL业务的物理端ID
	final static int FCMD_FAULT_DIAGNOSIS_CHECK_ATN4ATOMCELL = 0x830387;     //故障诊断适配层检查是否选择了ATOM CELL的ATN及其端口
	
	final static int DIAG_CMD_TESTCASE_START_ETHSVC       = 0x8303A3;       //生成以太网业务ID
	
	//初始化参考流
	final static int DIAG_CMD_CREATE_GENERALFLOW_REF	  = 0x8303BD;
	
	//EXIF 查询VPLS-PW-PTN信息
	final static int DIAG_CMD_EXIF_VPLSPW_PTN_QUERY    = 0x8303d2;  //  exif 查询vplspw-ptn
	
	//连续ping命令字
	final static int DIAG_CMD_CONTINUEPING_ADD 		= 0x8303e5;   //连续ping命令字添加
	/**
	 * Continuous ping codes occupy 0x8303e5 to 0x8303ed without gaps: nine values, from add
	 * through synchronization.
	 */
	final static int DIAG_CMD_CONTINUEPING_DEL 		= 0x8303e6;   //连续ping命令字删除
	final static int DIAG_CMD_CONTINUEPING_MODIFY 	= 0x8303e7;   //连续ping命令字修改
	final static int DIAG_CMD_CONTINUEPING_GET 		= 0x8303e8;   //连续ping命令字查询
	final static int DIAG_CMD_CONTINUEPING_HIS_GET 	= 0x8303e9;   //连续ping任务日志查询
	final static int DIAG_CMD_CONTINUEPING_START 		= 0x8303ea;    //连续ping任务开始命令字
	final static int DIAG_CMD_CONTINUEPING_STOP 		= 0x8303eb;   //连续ping任务停止命令字
	final static int DIAG_CMD_CONTINUEPING_FILTER		= 0x8303ec;   //连续ping任务过滤源网元命令字
	final static int DIAG_CMD_CONTINUEPING_SYN 		= 0x8303ed;   //连续ping任务同步命令字

	/**
	 * 0x830116 is smaller than every 0x8303xx code around it, which shows that the order of
	 * declaration says nothing about numeric order.
	 */
	final static int DIAG_CMD_MFIBTRACE_ADD 			= 0x830116;
	//获取VRFIF信息
	final static int DIAG_CMD_QUERY_VRF_IF_INFO					= 0x8303d4;
	
	//导入导出
	final static int DIAG_CMD_IMPORT_TESTSUITE           =0x830408;
	/**
	 * Import at 0x830408 and export at 0x830409 are adjacent, and 0x830406 and 0x83040a on the
	 * following lines fall on either side of them.
	 */
	final static int DIAG_CMD_EXPORT_TESTSUITE           =0x830409;
	
	final static int PV_FCMD_GET_PORT                    =0x830406;
	
	final static int DIAG_CMD_GET_ROUTE = 0x83040a;
	
	/**
	 * Two parallel sets exist: DIAG_CMD_GET_ codes 0x830430 to 0x830434 and DIAG_GET_ codes
	 * 0x830435 to 0x830439, with matching comments for VSI, LDP session, LDP and LSP. Only the
	 * DIAG_GET_ set has a route-table code, and only the DIAG_CMD_GET_ set has an LDP verification
	 * code. Matching one name never matches the other set's value.
	 */
	final static int DIAG_CMD_GET_VSI = 0x830430; // 获取VSI
	final static int DIAG_CMD_GET_LDP_SESSION = 0x830431; // 获取LDP会话信息
	final static int DIAG_CMD_GET_LDP = 0x830432; // 获取LDP信息
	final static int DIAG_CMD_GET_LDP_SEC_VERBOSE = 0x830433; // 获取LDP LSP校验异常信息
	final static int DIAG_CMD_GET_LSP = 0x830434; // 获取LSP
	final static int DIAG_GET_VSI = 0x830435; // 获取VSI
	final static int DIAG_GET_LDP_SESSION = 0x830436; // 获取LDP会话信息
	final static int DIAG_GET_LDP = 0x830437; // 获取LDP信息
	final static int DIAG_GET_ROUTE_TABLE = 0x830438; // 获取路由表信息
	final static int DIAG_GET_LSP = 0x830439; // 获取LSP
	final static int DIAG_CMD_QUERY_VRF_INFO = 0x830448;  //查询vrf感知信息
	
	/**
	 * 0xb00f60, or 11538272 in decimal, is the largest value here. It is the only code outside the
	 * 0x80xxxx and 0x83xxxx ranges above 16 bits.
	 */
	final static int QCMD_STOP_TP_OAM_LM = 0xb00f60;
	
	/**
	 * The NQA-named codes use 0x83044a, 0x83044b and 0x83044d, followed by the V5-to-V8 pair.
	 * 0x83044c and 0x83044e are not assigned in this interface.
	 */
	final static int DIAG_CMD_START_SMARTPING = 0x83044a; // 执行NQA测试
	final static int DIAG_CMD_STOP_SMARTPING = 0x83044b; // 停止NQA测试
	final static int DIAG_CMD_SMARTPING_PTN_RPT = 0x83044d; // 上报NQA测试组结果
	final static int CMD_TRANSIT_V5TOV8 = 0x83044f; // 获取V8协议的交互命令字
	/**
	 * Stopping the V8 exchange uses 0x830459, ten above the 0x83044f start code rather than the
	 * next value up.
	 */
	final static int CMD_STOP_TRANSIT_V5TOV8 = 0x830459; // 停止V8协议交互
	
	
}
