package com.huawei.network.consts.cmdcode;

/**
 * Command code constants for the transport and network management commands.
 */

public interface TransPubCmdCode {

    /**
     * Fields of an interface are implicitly public static final, and each of these is a
     * compile-time constant. Callers therefore copy the value into their own class files when
     * compiled, so changing a value here only takes effect in code that is recompiled. Every value
     * in this file is distinct. Two constants with the same value could not both be case labels in
     * one switch, because duplicate labels do not compile.
     */
    public int TE_F_CMD_EAGGR_VERCFG = 0x212768;

    // 授时类

    public int TECMDCODE_IPPTN_TOPSRV_GET_CLKRES = 0x212769;

    /**
     * This clock group runs one apart from 0x212768 up to 0x212784 with no gap. For example,
     * 0x212769 + 1 = 0x21276A. A code inserted inside that span would collide with an existing
     * one.
     */
    public int TECMDCODE_IPPTN_TOPSRV_CREATE_CLK = 0x21276A;

    public int TECMDCODE_IPPTN_TOPSRV_GET_CLK = 0x21276B;

    public int TECMDCODE_IPPTN_TOPSRV_QUE_CLK = 0x21276C;

    public int TECMDCODE_IPPTN_TOPSRV_DEL_CLK = 0x21276D;

    public int TECMDCODE_IPPTN_TOPSRV_SET_CLK = 0x21276E;

    public int TECMDCODE_IPPTN_TOPSRV_MOD_CLKPW = 0x21276F;

    public int TECMDCODE_IPPTN_TOPSRV_QUE_CLKSSMINFO = 0x212770;

    public int TECMDCODE_IPPTN_TOPSRV_GET_CLKSSMINFO = 0x212771;

    public int TECMDCODE_IPPTN_TOPSRV_QUE_CLKSWITCHINFO = 0x212772;

    public int TECMDCODE_IPPTN_TOPSRV_GET_CLKSWITCHINFO = 0x212773;

    public int TECMDCODE_IPPTN_TOPSRV_MOD_CLKSRVLOCK = 0x212774;

    public int TECMDCODE_IPPTN_TOPSRV_MOD_CLKSRVSWITCH = 0x212775;

    public int TECMDCODE_IPPTN_TOPSRV_QUE_CLKSRVTBL = 0x212776;

    public int TECMDCODE_IPPTN_TOPSRV_GET_CLKSRVTBL = 0x212777;

    public int TECMDCODE_IPPTN_TOPSRV_MOD_CLKSRVTBL = 0x212778;

    public int TECMDCODE_IPPTN_TOPSRV_GET_CLKSRVRES = 0x212779;

    public int TECMDCODE_IPPTN_TOPSRV_SET_CLKSSMINFO = 0x21277A;

    public int TECMDCODE_IPPTN_TOPSRV_SET_CLKSWITCHINFO = 0x21277B;
    
    public int TECMDCODE_IPPTN_TOPSRV_GET_CLKQOS = 0x21277C;
    
    public int TECMDCODE_IPPTN_TOPSRV_QUE_CLKQOS = 0x21277D;
    
    public int TECMDCODE_IPPTN_TOPSRV_MOD_CLKQOS = 0x21277E;
    
    
    /**
     * These four codes carry on the same +1 run as the clock group above, 0x21277E + 1 = 0x21277F,
     * so the run stays unbroken through 0x212784.
     */
    public int TECMDCODE_OCCE_EVT = 0x21277F;
    public int TE_F_CMD_CES_VERCFG = 0x212780; //CES路由重算
    public int TE_Q_CMD_GET_FIBER_STATIC_IFNO = 0x212781; 
    public int TECMDCODE_QUERY_SUBRACK_RESOURCE = 0x212782;
    
    //业务共享
    public int TECMDCODE_PTN_FIBERLINKIP_ALLOC = 0x212783;
    
    public int TN_Q_NTF_MODIFY_XCLICESE_INFO = 0x212784;
    
    /**
     * This value jumps from 0x212784 to 0x212818, leaving the values in between unused in this
     * file.
     */
    public int TECMDCODE_W32_OLP_State_Notify         = 0x212818;
    
    /**
     * These two are two apart, and no constant here takes 0x212B68.
     */
    public int SS_QUERY_LICENSEFILE_UPDATE            =0x212B67;
    
    public int SS_UPDATE_LICENSEFILE                 = 0x212B69;
    //pm add mml
    public int TECMDCODE_GET_NODENAME                 =0x212C4E;
    
    public int TECMDCODE_GET_ALLER4BOARD               =0x212C4F;
    
    //  net attr chg 通知
     public int TECMDCODE_NTFCLIENT_NEATTR_CHG         =0x213020;
     
     //连接变迁
     public int TECMDCODE_NTFPORT_CHANGE_CHG        =0x21307D;
     
     /**
      * These follow 0x21307D as +1 and +2.
      */
     public int TECMDCODE_MODIFY_PORT_LEVER         =0x21307E;
     
     public int TECMDCODE_QUERY_PORT_LEVER          =0x21307F;
     
     public int TECMDCODE_NEWARCH_GET_NE            =0x21413B;
     public int TECMDCODE_NEWARCH_GET_CP            =0x21413C;
     public int TN_Q_CMD_GET_ALLFIBER_MDS           =0x21413D; // 获取光纤规划挂接端点信息 
     public int TECMDCODE_NEWARCH_CREATE_VIRTUAL_PG =0x21413E; //创建虚拟端口组
     
     public int TECMDCODE_NEWARCH_QUERY_TP_ATTR     =0x21413F;
     public int TECMDCODE_NEWARCH_SET_TP_ATTR       =0x214140;  //设置配置其他参数
     
     public int TE_Q_CMD_GET_OBJ_NAME        = 0x214141; //根据名称信息
     public int TECMDCODE_NEWARCH_QUERY_SUPPORT_PARA = 0x214142; //查询设备支持SDH基础参数
	
	public int TE_Q_CMD_NEWARCH_QUERY_SQUELCHTABLE =0x214143;
	public int TE_Q_CMD_SET_SQUELCH_TABLE = 0x214144; //设置静默表
	
	public int TNCMDCODE_GET_CP = 0x214145;
	public int TNCMDCODE_GET_PORT = 0x214146;

	public int TECMDCODE_NGWDM_QUERYFIBER_ON_NE = 0x214147;
    
	public int TN_CMD_NTF_GROUP_STATE_CHANGED = 0x214148;  //license状态修改
	
	public int TN_CMD_VERIFY_LICENSE_MANAGING = 0x214149;  //验证license数据有效性
	
	public int TN_Q_CMD_QUERY_ACTUAL_NE_NUM = 0x21414A;
	
	// 客退单类  
	public int TNCMDCODE_NF_ADD_CUSTOMER_NOFITY        = 0x214160;
	public int TNCMDCODE_NF_DEL_CUSTOMER_NOFITY        = 0x214161;
	public int TNCMDCODE_NF_MODIFY_CUSTOMER_NOFITY     = 0x214162;
	public int TE_Q_CMD_GET_CUSTOMER                   = 0x214163;
	/**
	 * No constant here takes 0x214164 or 0x214165. The customer group skips from 0x214163 to
	 * 0x214166.
	 */
	public int TNCMDCODE_SDHTRAIL_QSYNSDHTRAILCUSINFO  = 0x214166;//查询同步的SDHTRAIL客退单信息
	public int TNCMDCODE_SDHTRAIL_QSYNALLSDHTRAILCUSINFO  = 0x214167;//查询同步的所有SDHTRAIL客退单信息
	////@@mml 
    public int TNCMDCODE_GET_MANAGED_NE = 0x214168;
    /**
     * This skips from 0x214168 to 0x21416B, so 0x214169 and 0x21416A are unused here.
     */
    public int TNCMDCODE_DELETE_XC = 0x21416B;
    
    /**
     * These NMSCMDCODE names share the 0x2141xx run with the TN and TE codes around them. The run
     * is ordered by value, not by name prefix.
     */
    public int NMSCMDCODE_SDHTRAIL_TOPGETEMSINFOREQ         =0x21416C;
    public int NMSCMDCODE_OTHER_CFGSTOPNOTIFY               =0x21416D;
    
 	public int TECMDCODE_AUTOSEARCH_CREATE_XC_RPT = 0x21416E; //跳纤创建上报
 	public int TECMDCODE_AUTOSEARCH_CREATE_TOPOLINK_RPT = 0x21416F; //静态光纤上报
 	public int TECMDCODE_AUTOSEARCH_CREATE_PG_RPT = 0x214170; //端口组上报
 	
 	//自动收集
 	public int TE_ALM_OP_TASKMGR_ID = 0x214171; //告警自动收集到任务管理器
 	
    public int NMSCMDCODE_MML_QCONSULTEMSINFO   = 0x214172; //MML命令
    public int NMSCMDCODE_MML_QCREATECONNECTIONEMS  = 0x214173; //MML命令
    public int NMSCMDCODE_MML_QGETPORTHARDREG  = 0x214174; //MML命令
	public int NMSCMDCODE_OTHER_MODIFIEDCPANDNE   = 0x214175; //修改单盘修改通知
	public int NMSCMDCODE_ALARM_MONRUNCURALMSTANALY   = 0x214176;  //告警处理历史分析跟踪单生成
	/**
	 * No constant here takes 0x214177. This code is 0x214176 + 2.
	 */
	public int NMSCMDCODE_ALARM_MONCHGIFMRULE = 0x214178;  //自动收集动态调整
	public int NMSCMDCODE_ALARM_CHECKOSALIVE = 0x214179;
	//mml 加载等待进度条
	public int NMSCMDCODE_INVENTORY_ACTSAVENETIMESOURCE   = 0x21417A;  //网真启动end-req
	public int NMSCMDCODE_INVENTORY_BEGINWRITETODBRPT   = 0x21417B;  //一次
	public int NMSCMDCODE_INVENTORY_BEGINTOLOADONEEMSRPT   = 0x21417C;  //ems
	public int NMSCMDCODE_INVENTORY_LOAD   = 0x21417D;  //create
	public int NMSCMDCODE_INVENTORY_LOADEMSPROCESS   = 0x21417E;  //cp pg
	public int NMSCMDCODE_INVENTORY_LOADEMSEND   = 0x21417F;  //重建eq 先于end-rpt 
	public int NMSCMDCODE_MML_QCHECKALARM   = 0x214180;  //MML命令
	public int NMSCMDCODE_MML_QQUERYALARM   = 0x214181;  //MML命令
	
	public int NMSCMDCODE_NET_GETALLTOPOLINK   = 0x214182;  
	public int NMSCMDCODE_NET_CHANGETOPOLINK   = 0x214183;  
	public int NMSCMDCODE_NET_DELETETOPOLINK   = 0x214184;  
	
	// TRAIL搜索
	public int TNCMD_GET_ALLXC_BY_TRAIL  = 0x214186; // 获取trail上所有的交叉连接
	public int TNCMD_GET_SRCSNKNE_BY_TRAIL  = 0x214187; //获得trail的源宿网元，端口信息
	public int TNCMD_GET_XCID_BY_CONDITION  = 0x214188; //trail 搜索
	/**
	 * This skips from 0x214188 to 0x21418A, leaving 0x214189 unused here.
	 */
	public int TNCMD_SEARCHTRAIL_BY_XCID  = 0x21418A; //根据交叉连接ID 搜索Trail
	
	public int TECMDCODE_UPLOAD_FINISHED =  0x21418B; //数据上传结束
	

    public int TE_Q_CMD_GET_NESUPPORTMSPINFO  = 0x21418C; //查询网元是否支持MSP能力
    
    /**
     * No constant here takes 0x21418D, which sits between this code and the MSP query above.
     */
    public int NMSCMDCODE_NET_GETNECOMMSTATE   = 0x21418E;  
    
	//端口镜像
	public int TECMDCODE_PORTMIRROR_GETPORT = 0x21473A; //根据源或信宿配置查询端口信息
    
	/**
	 * These seven login and user codes are consecutive, from 0x21512A to 0x215130.
	 */
	public int TECMDCODE_NELOGOUT = 0x21512A; //网元退出登录
	public int TECMDCODE_GETCURNEUSER = 0x21512B; //询问指定网元当前用户
	public int TECMDCODE_SETCURNEUSER = 0x21512C; //设置指定网元当前用户
	public int TECMDCODE_NELOGIN = 0x21512D; //网元登录
	public int TECMDCODE_GETDCUSER = 0x21512E; //询问指定网元DC用户
	public int TECMDCODE_SETDCUSER = 0x21512F; //设置指定网元DC用户
	public int TE_Q_CMD_CHECK_DCUSER = 0x215130; //检查DC用户合法性

	public int TE_SMCMD_SETCURNEUSER_OFFLINE = 0x2160B2; // 设置指定网元当前用户

	/**
	 * These six diagnostic codes continue directly after 0x2160B2, running from 0x2160B3 to
	 * 0x2160B8.
	 */
	public int TECMDCODE_DIAG_PING_START = 0x2160B3;
	public int TECMDCODE_DIAG_PING_STOP = 0x2160B4;
	public int TECMDCODE_DIAG_TRACEROUTE_START = 0x2160B5;
	public int TECMDCODE_DIAG_TRACEROUTE_STOP = 0x2160B6;
	public int TE_CMD_DIAG_REPORT_PING_RSP = 0x2160B7;
	public int TE_CMD_DIAG_REPORT_TRACE_RSP = 0x2160B8;
    
	public int TECMDCODE_RESET_SCCBD = 0x216728;  //复位SCC单板
	
	/**
	 * This block has two pairs, 0x2169A6–A7 and 0x2169B0–B1. The values between them are unused
	 * here.
	 */
	public int TECMDCODE_COMMU_GET_L1ROUTE       = 0x2169A6;
	public int TECMDCODE_COMMU_GET_L2ROUTE       = 0x2169A7;
	public int TECMDCODE_COMMU_SET_LAPD          = 0x2169B0;
	public int TECMDCODE_COMMU_GET_LAPD          = 0x2169B1;
	
	// 业务层通知
	public int TE_PROCESS_EVENT_NEMGR_STARTUP      = 0x217005;
	public int TE_PROCESS_EVENT_NEMGR_CREATE_NE    = 0x217006; //网元生成
	public int TE_PROCESS_EVENT_NEMGR_TRANSFER_NE  = 0x217007; //网元通信状态变化消息
	public int TE_PROCESS_EVENT_DELETE_NE          = 0x217008; //网元删除
	public int TE_RELIEVENT_NE_CREATE              = 0x217009; //网元生成（业务创建）
	public int TE_RELIEVENT_NE_DELETE              = 0x21700A; //网元删除（业务删除）
	public int TE_RELIEVENT_NE_MOVED               = 0x21700B; //网元删除（业务更换）
	public int TE_RELIEVENT_CP_CREATE              = 0x21700C; //CP生成（业务创建单板）
	public int TE_RELIEVENT_CP_DELETE              = 0x21700D; //CP删除
	public int TE_RELIEVENT_CP_UPGRADE             = 0x21700E; //单板软件在线升级
	public int TE_RELIEVENT_PORT_DELETE            = 0x21700F; //端口删除
	/**
	 * No constant here takes 0x217010. This code is 0x21700F + 2.
	 */
	public int TE_RELIEVENT_NE_ATTR_CHG_RPT        = 0x217011; //修改网元告警屏蔽掩码信息
	public int TE_RELIEVENT_LOOPBACK_CHG_RPT       = 0x217012; //环回变更
	public int TE_RELIEVENT_ONE_CREATE             = 0x217013; //生成FM
	public int TE_RELIEVENT_ONE_DELETE             = 0x217014; //删除FM
	public int TE_RELIEVENT_ONE_SET_ATTRIB         = 0x217015; //设置FM参数
	/**
	 * No constant here takes 0x217016. This code is 0x217015 + 2.
	 */
	public int TE_RELIEVENT_RELIABLE_EVENT_LOST    = 0x217017; //NMS与NE可能存在不一致
	public int TE_RELIEVENT_RELIABLE_EVENT_RETRY_FAILED = 0x217018; //重试失败，需要重新搜索网元
	public int TE_RELIEVENT_ONE_RESOURCE_CHANGE    = 0x217019; //保护资源状态
	public int TE_Q_NTF_RELOAD_NE                  = 0x21701A; //重新获取网元
	public int TE_Q_NTF_SDH_PORT_ATTR_CHANGE       = 0x21701B; //重新搜索TT
	
	public int TE_RELIEVENT_ASONNE_CREATE          = 0x21701C; //生成带有ASON属性的网元
	public int TE_RELIEVENT_ASONNE_CONFIGED        = 0x21701D; //ASON配置变化
	
	public int TE_Q_NTF_OTNPG_CREATE               = 0x21701E; //OTN端口创建
	public int TE_Q_NTF_OTNPG_DELETE               = 0x21701F; //OTN端口删除
	public int TE_Q_NTF_OTNPG_PARACHG              = 0x217020; //OTN端口参数变化
	public int TE_Q_NTF_OTNPG_ACTION               = 0x217021; //OTN端口复位
	
	public int TE_Q_NTF_OTNXC_CREATE               = 0x217022; //OTN交叉创建
	public int TE_Q_NTF_OTNXC_DELETE               = 0x217023; //OTN交叉删除
	public int TE_Q_NTF_OTNXC_ACTIVE               = 0x217024; //OTN交叉状态变更

	public int TE_RELIEVENT_PORT_CREATE            = 0x217025; //端口生成（业务创建）
	public int TECMDCODE_NTFCLIENT_MODIFY_PORT     =0x217026; //端口修改通知（业务创建端口后通知端口成对）
	public int TECMDCODE_ETH_REPORT_CONNECTION_PING_RESULT = 0x217027; //ETHPing测试结果上报
	public int TECMDCODE_ETH_GET_FUNCTION_SUPPORT  = 0x217028;
	public int TECMDCODE_TKUSR_GET                 = 0x217029; //GET
	public int TECMDCODE_TKUSR_SET                 = 0x21702A; //SET
	public int TECMDCODE_TKUSR_NTFCLIENT           = 0x21702B; //NFY

	//EMS MML命令
	public int TECMDCODE_SEND_MMLFWDCMD          = 0x217031; //下发MMl命令
	public int TECMDCODE_SEND_MMLNTF             = 0x217032; //mml 命令返回报文
	public int TECMDCODE_SEND_ASNNTF             = 0x217033; //通知mml拓扑发现的ASN数据
	public int TECMDCODE_ASNSUBSCRIBENTF         = 0x217034; //订阅ASN数据通知
    
	/**
	 * These three are consecutive from 0x218004, and nothing here takes 0x218000 to 0x218003.
	 */
	public int TECMDCODE_TS_PARALLEL_PROGRESS_SEND_MISSION= 0x218004;  //发送新任务
	public int TECMDCODE_PARALLEL_PROGRESS_SEND_MISSION= 0x218005;  //发送新任务
	public int TECMDCODE_ASYNPROGRESS_ABORT_MISSION= 0x218006;  //终止任务
	    
	//含毛刺指令
	public int TECMDCODE_NEMML_GET_REMOTEUSERATTR    =0x21A000;
	/**
	 * The remote-user pair sits in 0x21A0xx. Later groups in this range each start a new 0x100
	 * block: 0x21A1xx, 0x21A2xx, 0x21A3xx and 0x21A4xx.
	 */
	public int TECMDCODE_NEMML_SET_REMOTEUSERATTR    =0x21A001;
	public int TECMDCODE_NEMML_CMDLINE_COMMAND       =0x21A101;
	public int TECMDCODE_NEMML_CMDLINE_CMDRPT        =0x21A102;
    public int TECMDCODE_NEMML_CONNECT_NE            =0x21A105;  //使用网元模式，连接一个网元
    /**
     * The DC codes are 0x21A201 and 0x21A203, so 0x21A202 is unused here.
     */
    public int TECMDCODE_NEMML_DC_ALLDCFUNC          =0x21A201;       //通知客户端所有DC指令
    public int TECMDCODE_NEMML_DC_RATERPT            =0x21A203;       //DC指令进度通知
    public int TECMDCODE_NEMML_CMDDC_GETALLNEINFO    =0x21A301;       //passport获取所有网元信息
    public int TECMDCODE_NEMML_CMDDC_SHAKEHAND       =0x21A302;       //passport和DC Script建立心跳
    public int TECMDCODE_NEMML_CMDDC_LOGIN           =0x21A303;       //passport和DC Script建立连接
    public int TECMDCODE_NEMML_CMDDC_LOGOUT          =0x21A304;
    public int TECMDCODE_NEMML_CMDDC_ERRORRPT        =0x21A305;
    
	public int TECMDCODE_NEMML_SERVER_BLOCK          =0x21A401;       //网真ACK,通知Server进入阻塞模式
	public int TECMDCODE_NEMML_SERVER_CANCEL_BLOCK   =0x21A402;       //网真ACK:通知Server退出阻塞模式
	public int TECMDCODE_NEMML_NE_REPORT             =0x21A403;       //网元上报消息
    public int TECMDCODE_NEMML_SERVER_REPORT         =0x21A404;       //Server上报消息
	public int TECMDCODE_NEMML_NEW_DC_TASK           =0x21A405;       //最新任务创建通知
	public int TECMDCODE_NEMML_DC_LOG_COMMAND        =0x21A406;       //上报任务创建时刻的指令列表
	public int TECMDCODE_NEMML_DC_LOG_ERROR          =0x21A407;       //上报任务执行过程中失败指令及原因
	/**
	 * This jumps from 0x21A407 to 0x21A40A, leaving 0x21A408 and 0x21A409 unused here.
	 */
	public int TECMDCODE_NEMML_CLOSE_DC_FILE         =0x21A40A;       //关闭DC日志文件
	    
	//网真WDM ASON
	public int TECMDCODE_WDM_ASON_RELASTATUS_CHANGE_NOTIFY =0x21B147; //关联状态变更通知
	public int TECMDCODE_WDM_ASON_GET_IM_SLOT_RES           =0x21B148; //查询IM可用资源
	public int TECMDCODE_WDM_ASON_GET_IM_PORT_RES           =0x21B149; //查询IM可用资源
	public int TECMDCODE_WDM_ASON_CREATE_IM_LSP             =0x21B14A; //创建IM_LSP
	public int TECMDCODE_OSN_SET_WDM_TELINK_ALARM_MASK      =0x21B14B;
	public int TECMDCODE_OSN_SET_WDM_CTRLLINK_ALARM_MASK    =0x21B14C;
    public int TECMDCODE_WDM_TRAIL_ASON_SET_ALARM_MASK      =0x21B14D;
    public int TECMDCODE_OSN_SET_WDM_TRAIL_PFM_THRESHOLD    =0x21B14E;
    public int TECMDCODE_OSN_RESET_WDM_TRAIL_PFM_THRESHOLD  =0x21B14F;
    public int TECMDCODE_OSN_SET_WDM_TRAIL_PFM_MONSTATE     =0x21B150;
    public int TECMDCODE_OSN_SET_WDM_TRAIL_PFM_AUTORPT      =0x21B151;

    public int TECMDCODE_OSN_WDM_REFRESH_LSP_ALARM_MASK_STATE_NOTIFY      =0x21B152;
    public int TECMDCODE_OSN_WDM_REFRESH_CTRLLINK_ALARM_MASK_STATE_NOTIFY =0x21B153;
    public int TECMDCODE_OSN_WDM_REFRESH_TELINK_ALARM_MASK_STATE_NOTIFY   =0x21B154;
    public int TECMDCODE_OSN_WDM_REFRESH_CTRLLINK_ALARM_STATE_NOTIFY      =0x21B155;
    
    public int TECMDCODE_OSN_GET_WDM_TELINK_ALARM_MASK       =0x21B156;
    public int TECMDCODE_OSN_GET_WDM_CTRLLINK_ALARM_MASK     =0x21B157;
    public int TECMDCODE_WDM_TRAIL_ASON_GET_ALARM_MASK       =0x21B158;
    public int TECMDCODE_OSN_GET_WDM_CTRLLINK_BY_ALARM       =0x21B159;
    public int TECMDCODE_OSN_GET_ALARM_BY_WDM_CTRLLINK       =0x21B15A;
    public int TECMDCODE_OSN_GET_WDM_TRAIL_PFM_THRESHOLD     =0x21B15B;
    public int TECMDCODE_OSN_GET_WDM_TRAIL_PFM_MONSTATE      =0x21B15C;
    public int TECMDCODE_OSN_GET_WDM_TRAIL_PFM_AUTORPT       =0x21B15D;
    public int TECMDCODE_WDM_ASON_GET_SERVERLSP              =0x21B15E;
    public int TECMDCODE_WDM_ASON_GET_CLIENTLSP              =0x21B15F;
    public int TECMDCODE_OSN_GET_WDM_TRAIL_BY_PERF           =0x21B160;
    public int TECMDCODE_OSN_GET_PERF_BY_WDM_TRAIL           =0x21B161;
	
    //客户端LSP
    public int TEQCMD_GET_ALL_WDM_LSP_BRIEF     =0x21B162;
    public int TEQCMD_GET_WDM_LSP_BRIEF_BY_TP   =0x21B163;
    public int TEQCMD_GET_WDM_LSP_DETAIL        =0x21B164;
    public int TEQCMD_ACTIVE_WDM_LSP            =0x21B165;
    public int TEQCMD_DEACTIVE_WDM_LSP          =0x21B166;
    public int TEQCMD_CLEAR_ALL_BELONG_WDM_LSP  =0x21B167;
    public int TEQCMD_DEGRADE_WDM_LSP           =0x21B168;
    public int TEQCMD_UPGRADE_WDM_LSP           =0x21B169;
    public int TEQCMD_DELETE_WDM_LSP            =0x21B16A;
    public int TEQCMD_SET_BELONG_WDM_LSP        =0x21B16B;
    public int TEQCMD_GET_WDM_DOMAIN            =0x21B16C;
    public int TEQCMD_WDM_QUERY_ROUTE           =0x21B16D;
    
    /**
     * These three relievent codes take the next values in the same run. They do not use the
     * 0x2170xx range of the other TE_RELIEVENT codes.
     */
    public int TE_RELIEVENT_ASON_WDM_STATE         = 0x21B16E; //WDM ASON
    public int TE_RELIEVENT_WDM_LSP_STATE_CHANGED  = 0x21B16F; //LSP状态变化
    public int TE_RELIEVENT_WDM_LSP_DEGRADE        = 0x21B170; //LSP降速
    
    public int TECMDCODE_WDM_ASON_SYNC_SINGLE_LSP             =0x21B171;
    public int TECMDCODE_WDM_ASON_GET_BELONG_TRAIL_BY_LSP     =0x21B172;
    public int TECMDCODE_WDM_ASON_QUERY_SECTIONID             =0x21B173;
    public int TE_Q_CMD_GET_NML_ALLOWED_DEACTIVE_TRAIL_T2K    =0x21B174;
    public int TECMDCODE_OSN_GET_IMLSP_BY_GROUPID             =0x21B175;
    public int TECMDCODE_WDM_SET_OCH_OPTIC_PARA_ENABLE        =0x21B176;
    public int TECMDCODE_WDM_SET_OCH_OPTIC_PARA_DISABLE       =0x21B177;
    public int TECMDCODE_WDM_GET_OCH_OPTIC_DETAIL             =0x21B178;
    public int TECMDCODE_WDM_GET_RRT_MEUN                     =0x21B179;
    public int TECMDCODE_OSN_GET_FIBER_RES_THRESHOLD          =0x21B17A;
    public int TECMDCODE_OSN_SET_FIBER_RES_THRESHOLD          =0x21B17B;
   
    public int TECMDCODE_OSN_GET_LSP_SNCPJOIN_DETAIL          =0x21B17C;
    public int TECMDCODE_OSN_TRANS_LSP_SNCPJOIN_TTP           =0x21B17D;
    public int TECMDCODE_OSN_SWITCH_LSP_SNCPJOIN_TTP          =0x21B17E;
    public int TECMDCODE_OSN_SET_LSP_TIMED_RETURN             =0x21B17F;
    public int TECMDCODE_OSN_SET_LSP_B3_REROUTE               =0x21B180;
    public int TE_CMDCODE_ASON_RESTORE                        =0x21B181;
    
    public int TECMDCODE_WDM_ASON_WAVE_CHANGE_NOTIFY          =0x21B182;
    public int TECMDCODE_WDM_ASON_LSP_CHANGE_PROTECT_TYPE     =0x21B183;
    public int TECMDCODE_WDM_ASON_LSP_FORCE_DEACTIVE_LSP      =0x21B184; 
    public int TECMDCODE_WDM_ASON_LSP_QUERY_LSP_ATTRI         =0x21B185;
    public int TECMDCODE_WDM_ASON_LSP_RECOVER_LSP_MANUALLY    =0x21B186;
    public int TECMDCODE_WDM_ASON_PRECALCULATE_LSP_INVMX      =0x21B187;
    public int TECMDCODE_WDM_ASON_LSP_PROTECT_TYPE_CHG_NOTIFY =0x21B188;
    /**
     * These two names differ only in suffix, and their values are one apart.
     */
    public int TECMDCODE_GET_AVAIL_LSPTP_BY_WDMLSP_V2R1       =0x21B189;
    public int TECMDCODE_GET_AVAIL_LSPTP_BY_WDMLSP_INVMX      =0x21B18A;
    
    public int TECMDCODE_OSN_CREATE_OVPN_CLIENT               =0x21B18B;
    public int TECMDCODE_OSN_UPDATE_OVPN_CLIENT               =0x21B18C;
    public int TECMDCODE_OSN_DELETE_OVPN_CLIENT               =0x21B18D;
    public int TECMDCODE_OSN_QUERY_OVPN_CLIENT                =0x21B18E;
    public int TECMDCODE_OSN_SET_TELINK_OVPN_COLOR            =0x21B18F;
    public int TECMDCODE_OSN_GET_TELINK_OVPN_COLOR            =0x21B190;
    public int TECMDCODE_OSN_SET_LSP_COLOR                    =0x21B191;
    public int TECMDCODE_OSN_GET_LSP_SNCPJOIN_SWITCH_STATE =0x21B192;
    
    public int TECMDCODE_OSN_GET_LSP_PFM_THRESHOLD    =0x21B193;
    public int TECMDCODE_OSN_SET_LSP_PFM_THRESHOLD    =0x21B194;
    public int TECMDCODE_OSN_RESET_LSP_PFM_THRESHOLD  =0x21B195;
    public int TECMDCODE_OSN_GET_LSP_PFM_MONITOR_STATE=0x21B196;
    public int TECMDCODE_OSN_SET_LSP_PFM_MONITOR_STATE=0x21B197;
    /**
     * The WDM ASON and LSP codes form one unbroken run from 0x21B147 to this value, 0x21B198. The
     * first value past it that no constant here takes is 0x21B199.
     */
    public int TECMDCODE_OSN_GET_LSP_PFM_AUTORPT_STATE=0x21B198;
    
   
    
    
    //end-for wdm-lsp server
}
