/*
 * Declares integer command codes as constants in an interface, grouped by section comments into
 * plain VDSL2, GPON UNI VDSL2, NNI, G.fast and related blocks. Nothing here runs: other code reads
 * the values by name, either through the interface or by implementing it. Every field is a
 * compile-time constant, so javac copies each value into the classes that use it, and changing a
 * number here needs those classes rebuilt. All codes lie between 0xA00272 and 0xA0090D except
 * eight small ones in the middle. Declaration order does not follow numeric order, so look up a
 * value by searching rather than by position.
 */
package com.huawei.network.consts.cmdcode.access;

/**
 * Only constant fields and no methods. An interface makes each one implicitly public, static and
 * final, so implementing this interface brings every name into scope unqualified.
 */
public interface vdsl2 {
	/**
	 * These three line-spectrum queries take consecutive codes, 0xA002B7 to 0xA002B9. The name
	 * ending with VDLS2 is a real identifier, so callers must spell it that way.
	 */
	public static final int ACCESS_CMD_VDSL2_INQUIRE_PORTQLN_INFO = 0xA002B7; /*显示端口的静态底噪信息*/
	public static final int ACCESS_CMD_VDSL2_INQUIRE_PORTHLOG_INFO = 0xA002B8; /*显示端口的子载波增益信息*/
	public static final int ACCESS_CMD_VDLS2_QUERY_PORTSNR_INFO = 0xA002B9;   /*显示端口的子载波SNR信息*/

	
	/**
	 * 0xA002C5 falls outside the spectrum run above it.
	 */
	public static final int ACCESS_CMD_VDSL2_INQUIRE_PORTALARM_INFO = 0xA002C5;/*查询VDSL2端口告警*/

	public static final int ACCESS_CMD_VDSL2_QUERY_BONDGROUP_MEB_PF = 0xA0031A;                     /*查询Bond 组的成员和下属端口*/
	public static final int ACCESS_CMD_VDSL2_CLEAR_CONFLICT_STAT = 0xA0031C;                        /*vdsl2端口trunk统计清0*/

	public static final int ACCESS_CMD_VDSL2_QUERY_SEGINFO = 0xA00333;                      /*查询segment聚合信息*/

	/**
	 * The Vectoring query and set codes are 0xA00400 and 0xA00403, three apart. The group query
	 * and set codes, 0xA00406 and 0xA00407, sit next to each other.
	 */
	public static final int ACCESS_CMD_VDSL2_QUERY_VECTORINFO = 0xA00400;							/*查询Vectoring信息*/
	public static final int ACCESS_CMD_VDSL2_SET_VECTORINFO = 0xA00403;								/*设置Vectoring信息*/
	public static final int ACCESS_CMD_VECTOR_QUERY_GROUPINFO = 0xA00406;							/*查询Vectoring组信息*/
	public static final int ACCESS_CMD_VECTOR_SET_GROUPINFO = 0xA00407;								/*设置Vectoring组信息*/
	public static final int ACCESS_CMD_VDSL2_QUERY_VECTORGRPNUMBER = 0xA0041C;   						/*查询Vectoring组数目*/
	/**
	 * Set is 0xA00499, one below get at 0xA0049A. The TI STYLE pair below is 0xA00497 and
	 * 0xA004B2, so neither pair's partner code can be worked out by adding one.
	 */
	public static final int ACCESS_CMD_VDSL2_SET_FREQUENTRETRAINCONTROL = 0xA00499;   	  /*设置vectoring频繁重训使能开关*/
	public static final int ACCESS_CMD_VDSL2_GET_FREQUENTRETRAINCONTROL = 0xA0049A;   	  /*查询vectoring频繁重训使能开关*/

	/**
	 * 0xA0049B directly follows the retrain get code. The two auto-group queries are 0xA004A1 and
	 * 0xA004A2.
	 */
	public static final int ACCESS_CMD_VDSL2_QUERY_VECTOR_RUNINFO=   0xA0049B; /* 查询vdsl2 vector在线信息 */
	public static final int ACCESS_CMD_VDSL2_VECTOR_QUERY_AUTOMEM_GROUPINFO=0xA004A1;/* 查询vdsl2 vector自动分组成员信息 */
	public static final int ACCESS_CMD_VDSL2_VECTOR_AUTO_QUERY_GROUPINFO=0xA004A2;/* 查询vdsl2 vector自动分组信息 */
	public static final int ACCESS_CMD_VDSL2_TI_SET_FREQUENTRETRAINCCONTROL = 0xA00497;       /*设置TI STYLE的vectoring频繁重训使能开关*/
	public static final int ACCESS_CMD_VDSL2_TI_GET_FREQUENTRETRAINCCONTROL = 0xA004B2;       /*查询TI STYLE的vectoring频繁重训使能开关*/
	public static final int ACCESS_CMD_VDSL2_TI_QUERY_VECTOR_RUNINFO=0xA004D4;//查询TI STYLE的VECTOR在线信息
/**
 * Port list, start of the interference-matrix query and its stop take consecutive codes, 0xA004D8
 * to 0xA004DA.
 */
public static final int ACCESS_CMD_VDSL2_QUERY_VECTOR_PORTLIST = 0xA004D8 ;   					/*查询Vectoring组内端口信息*/
	public static final int ACCESS_CMD_VDSL2_QUERY_VECTOR_CROSSINFO =	0xA004D9 ;   					/*查询Vectoring干扰矩阵*/
	public static final int ACCESS_CMD_VDSL2_STOP_QUERY_VECTOR_CROSSINFO = 0xA004DA ; 					/*停止查询Vectoring干扰矩阵*/

	/**
	 * Group and member codes run from 0xA00508 to 0xA0050B. In both pairs, delete has the even
	 * code and add the odd one.
	 */
	public static final int ACCESS_CMD_VDSL2_DELETE_VECTOR_GROUP=0xA00508; //删除VECTOR组
	public static final int ACCESS_CMD_VDSL2_ADD_VECTOR_GROUP=0xA00509;  //新增VECTOR组
	public static final int ACCESS_CMD_VDSL2_DELETE_VECTOR_GROUPMEMBER=0xA0050A; //删除VECTOR组成员
	public static final int ACCESS_CMD_VDSL2_ADD_VECTOR_GROUPMEMBER=0xA0050B; //新增VECTOR组成员
	/**
	 * The two port-list queries are 0xA0050C and 0xA0050F.
	 */
	public static final int ACCESS_CMD_VDSL2_QRY_VECTOR_VDSL2PORTLIST = 0xA0050C;//获取可添加成vector组点的VDSL2端口列表
	public static final int ACCESS_CMD_VDSL2_QRY_VECTOR_SELECTED_VDSL2PORTLIST = 0xA0050F;//获取已选vector组点VDSL2端口列表
	/**
	 * Splitter query and set are 0xA0055D and 0xA0055E, and the backup-switch pair is 0xA00561 and
	 * 0xA00562. The SNR-margin code 0xA00560 falls between the two pairs, and the PSD code
	 * 0xA0055C sits just before them.
	 */
	public static final int ACCESS_CMD_VDSL2_QUERY_SPLITTER_MODE = 0xA0055D;/* 查询VDSL2 Spliter模式 */
	public static final int ACCESS_CMD_VDSL2_SET_SPLITTER_MODE = 0xA0055E;/*设置VDSL2 Spliter模式*/
	public static final int ACCESS_CMD_VDSL2_QUERY_BACKUP_SWITCH	=0xA00561 ;/* 查询带宽反转调优参数 */
	public static final int ACCESS_CMD_VDSL2_SET_BACKUP_SWITCH	=0xA00562 ;/*设置带宽反转调优参数*/
	/**
	 * 0xA00272 is the lowest code in the 0xA00000 range here, though it is declared mid-block.
	 */
	public static final int ACCESS_CMD_VDSL2_TI_QUERY_VECTORPF_INFO=0xA00272;
	public static final int ACCESS_CMD_VDSL2_QUERY_PORTSNR_MARGIN_INFO=0xA00560;
	public static final int ACCESS_CMD_VDSL2_QUERY_PORTPSD_INFO=0xA0055C;
	/**
	 * The port-vectoring query and its TI variant are 0xA00443 and 0xA004CA.
	 */
	public static final int ACCESS_CMD_VDSL2_QRY_PORT_VECTORINFO=0xA00443;
	public static final int ACCESS_CMD_VDSL2_QRY_TI_PORT_VECTORINFO=0xA004CA;
	
	//下面是GPON VDSL2的接口更新
	public static final int ACCESS_CMD_VDSL2_GPON_UNI_VDSL2_CLOSE_WINDOW     = 0xA0058D; 
	public static final int ACCESS_CMD_VDSL2_GPON_UNI_VDSL2_OPEN_WINDOW     =0xA0058C; 
	/**
	 * In every _C/_R pair in this interface, the _R code is the _C code plus one, for example
	 * 0xA0058A and 0xA0058B here. In this channel block the _C codes are even.
	 */
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_CHANPERF_HIST_1DAY_INIT_R  =0xA0058B;
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_CHANPERF_HIST_1DAY_INIT_C =0xA0058A; 
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_CHANPERF_HIST_15MIN_INIT_R =0xA00589; 
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_CHANPERF_HIST_15MIN_INIT_C =0xA00588; 
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_CHAN_PERF_ALL_R =0xA00587; 
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_CHAN_PERF_ALL_C  =0xA00586;
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_CHAN_PERF_1DAY_R  =0xA00585;
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_CHAN_PERF_1DAY_C  =0xA00584; 
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_CHAN_PERF_15MIN_R  =0xA00583; 
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_CHAN_PERF_15MIN_C =0xA00582;
	/**
	 * Both history-init line queries are 0xA00581 and 0xA00580, and the all-init query is
	 * 0xA0057F.
	 */
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_LINEPERF_HIST_1DAY_INIT =0xA00581; 
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_LINEPERF_HIST_15MIN_INIT=0xA00580; 
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_LINEPERF_ALL_INIT =0xA0057F;
    /**
     * The descending run continues with 0xA0057D, 0xA0057B, 0xA00578 and 0xA00577. The skipped
     * values 0xA0057E, 0xA0057C, 0xA0057A and 0xA00579 are declared further down.
     */
    public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_LINEPERF_15MIN_INIT =0xA0057D;/*单查询GPON UNI VDSL2 LINEPERF 15M INIT*/
    public static final int ACCESS_CMD_VDSL2_DEACT_GPON_UNI_VDSL2 =0xA0057B;
    public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_DETAIL=0xA00578;
    public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2 =0xA00577;
	/**
	 * These line-performance codes run from 0xA0059B to 0xA005A4 with _R = _C + 1. Here the _C
	 * codes are odd, so only the plus-one offset, not the parity, matches the channel block above.
	 */
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_LINEPERF_HIST_15MIN_C =0xA0059B; //CPE侧历史15M性能
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_LINEPERF_HIST_15MIN_R =0xA0059C; //RT侧历史15M性能
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_LINEPERF_HIST_1DAY_C =0xA0059D; //CPE侧历史1DAY性能
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_LINEPERF_HIST_1DAY_R =0xA0059E; //RT侧历史1DAY性能
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_LINEPERF_15MIN_C =0xA0059F; //CPE侧当前15M性能计数
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_LINEPERF_15MIN_R =0xA005A0; //RT侧当前15M性能计数
    public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_LINEPERF_1DAY_C =0xA005A1; //CPE侧当前1DAY性能计数
    public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_LINEPERF_1DAY_R =0xA005A2; //RT侧当前1DAY性能计数
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_LINEPERF_ALL_C =0xA005A3; //CPE侧所有性能计数
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_LINEPERF_ALL_R =0xA005A4; ///RT侧所有性能计数
	/**
	 * 0xA0057E fills the slot between 0xA0057D and 0xA0057F. The next three codes fill 0xA0057A,
	 * 0xA0057C and 0xA00579.
	 */
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_LINEPERF_1D_INIT =0xA0057E; 
	public static final int ACCESS_CMD_VDSL2_ACT_GPON_UNI_VDSL2 =0xA0057A;
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_CHANNEL_INFO =0xA0057C;
	public static final int ACCESS_CMD_VDSL2_MODIFY_GPON_UNI_VDSL2_DETAIL=0xA00579;
	/**
	 * The TR165 query and modify codes are adjacent, 0xA005AB and 0xA005AC. The profile query
	 * 0xA005B5 is followed directly by the running line and channel codes.
	 */
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_INFO_FOR_TR165=0xA005AB; 
	public static final int ACCESS_CMD_VDSL2_MODIFY_GPON_UNI_VDSL2_INFO_FOR_TR165=0xA005AC;
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_PROFILE_FOR_TR165=0xA005B5;
	/**
	 * 0xA005B6 to 0xA005B9 form two _C/_R pairs, again with _R one above _C.
	 */
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_RUNNING_LINE_C=0xA005B6;
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_RUNNING_LINE_R=0xA005B7;
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_RUNNING_CHANNEL_C=0xA005B8;
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_RUNNING_CHANNEL_R=0xA005B9;
	public static final int ACCESS_CMD_VDSL2_CLEAR_GPONONT_VDSL2_STATISTICS=0xA005CC; //清除统计数据
	/**
	 * 0xA005F2 and 0xA005F3 are adjacent numbers, but 0xA0058E is declared between them and
	 * extends the GPON run that ends at 0xA0058D.
	 */
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_NB_PERF =  0xA005F2;
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_NB_DETAIL_INFO=0xA0058E;
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_NB_SPECIFY_INFO=0xA005F3;
	/**
	 * The XTUC and XTUR vendor queries differ by five: 0xA0061C and 0xA00621.
	 */
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_VENDORINFO_XTUC=0xA0061C;
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_VENDORINFO_XTUR=0xA00621;
	public static final int ACCESS_CMD_VDSL2_QUERY_VECTOR_CPE_FORBT=0xA0063A;
	//NNI口 
	public static final int ACCESS_CMD_VDSL2_QUERY_NNI_VENDORINFO=0xA006C3;
	public static final int ACCESS_CMD_VDSL2_QUERY_NNI_PORT_INFO=0xA006C4;
	public static final int ACCESS_CMD_VDSL2_QUERY_NNI_RUNNING_INFO =0xA006C7; 
	public static final int ACCESS_CMD_VDSL2_QUERY_NNI_LINE_INIT_INFO =0xA006C8; 
	public static final int ACCESS_CMD_VDSL2_QUERY_NNI_LINEPERF_INFO =0xA006C9; 
	public static final int ACCESS_CMD_VDSL2_QUERY_NNI_CHANNEL_INIT_INFO =0xA006CA; 
	public static final int ACCESS_CMD_VDSL2_QUERY_NNI_BONDGROUP_LISTINFO=0xA006CB;
	public static final int ACCESS_CMD_VDSL2_CLEAR_PORT_REALTRAFFIC=0xA006CD; //轮询流量
	/**
	 * These eight codes, unlike all the others, lie far below 0xA00000. Each name ends with the
	 * decimal form of its hex value, for example 0x030D1 = 3·4096 + 13·16 + 1 = 12497.
	 */
	public static final int ACCESS_CMD_12497=0x030D1;
	public static final int ACCESS_CMD_13803=0x035EB;
	public static final int ACCESS_CMD_13804=0x035EC;
	/**
	 * The same rule holds here, for example 0x47B8 = 4·4096 + 7·256 + 11·16 + 8 = 18360. 26291 is
	 * declared before 26275, so these are not in ascending order.
	 */
	public static final int ACCESS_CMD_18360=0x47B8;
	public static final int ACCESS_CMD_26133=0x6615;
	public static final int ACCESS_CMD_26248=0x6688;
	public static final int ACCESS_CMD_26291=0x66B3;
	public static final int ACCESS_CMD_26275=0x66A3;
	//GFAST
	public static final int ACCESS_CMD_VDSL2_QRY_GFASTLIST  = 0xA00719;
	public static final int ACCESS_CMD_VDSL2_DEACTIVETE_GFAST_PORT = 0xA0071B;
	public static final int ACCESS_CMD_VDSL2_ACTIVATE_GFAST_PORT = 0xA0071A;
	/**
	 * 0xA006F3 is lower than the G.fast codes declared around it.
	 */
	public static final int ACCESS_CMD_XDSL_GET_PORTSTATUS_FOR_GDM     =  0xA006F3;
	public static final int ACCESS_CMD_VDSL2_QUERY_NB_PORT_MULTIPLE_INFO = 0xA0073B;
	//VDSL2 N+0
	public static final int ACCESS_CMD_POLL_VDSL2_PORTS = 0xA00758;
	//vdsl2
	public static final int ACCESS_CMD_VDSL2_CLEAR_FREQUENTRETRAINCONTROL = 0xA00760;       /*clear频繁重训统计*/
	public static final int ACCESS_CMD_VDSL2_QUERY_FREQUENTRETRAINCONTROL = 0xA00766;       /*查询频繁重训统计*/

	//GFAST
	public static final int ACCESS_CMD_POLL_GFAST_PORTS           = 0xA0076F;
	public static final int ACCESS_CMD_LIST_GFAST_PORT           = 0xA00770;
	/**
	 * Profile configure is 0xA0077B and query is 0xA0077F.
	 */
	public static final int ACCESS_CMD_CFG_GFAST_PROF = 		0xA0077B ;  /*配置GFAST tr129/tr165 profile*/
	public static final int ACCESS_CMD_QRY_GFAST_PROF		= 	0xA0077F ;  /*查GFAST tr129/tr165 profile*/
	public static final int ACCESS_CMD_GFAST_DEL_DEV_NOTIFY		= 		0xA00784;//删除设备
	/**
	 * Open is 0xA00785 and close is 0xA0078A, five apart, whereas the GPON close and open codes
	 * are adjacent.
	 */
	public static final int ACCESS_CMD_GFAST_OPEN_WINDOW = 0xA00785;
	public static final int ACCESS_CMD_GFAST_CLOSE_WINDOW = 0xA0078A;//关窗
	public static final int ACCESS_CMD_LST_GFAST_PORT = 0xA0074C ;  /*列显所有GFAST端口*/
	/**
	 * Configure is 0xA00779. Alias, activate, deactivate and loopback run from 0xA007A4 to
	 * 0xA007A7, and cancel-loopback is 0xA007A9.
	 */
	public static final int ACCESS_CMD_CONF_GFAST_PORT		= 0xA00779 ;/*配置GFAST端口*/
	public static final int ACCESS_CMD_MOD_GFAST_PORT_ALIAS			= 0xA007A4 ;//别名
	public static final int ACCESS_CMD_ACT_GFAST_PORT		= 0xA007A5 ;/*激活GFAST端口*/	
	public static final int ACCESS_CMD_DACT_GFAST_PORT		= 0xA007A6 ;/*去激活GFAST端口*/	
	public static final int ACCESS_CMD_LOOPBACK_GFAST_PORT	= 0xA007A7 ;/*环回GFAST端口*/	
	public static final int ACCESS_CMD_CANCEL_LB_GFAST_PORT	= 0xA007A9 ;/*取消环回GFAST端口*/	
	/**
	 * 0xA007B0 is declared ahead of 0xA007AA, yet with the lines below it completes a gap-free run
	 * from 0xA007AA to 0xA007CB.
	 */
	public static final int ACCESS_CMD_GFAST_QUERY_CHANPERF_ATUC1DINFO =0xA007B0;     /*查询当前1天信息-CPE侧信道性能计数--GFAST端口*/
	public static final int ACCESS_CMD_GFAST_QRY_RUN_BASIC_INFO = 0xA007AA;     /*查询在线信息--基本信息--GFAST端口*/
	public static final int ACCESS_CMD_GFAST_QRY_RUN_ATUC_LN_INFO = 0xA007AB;     /*查询在线信息--ATUC线路--GFAST端口*/
	public static final int ACCESS_CMD_GFAST_QRY_RUN_ATUR_LN_INFO = 0xA007AC;     /*查询在线信息--ATUR线路--GFAST端口*/
	public static final int ACCESS_CMD_GFAST_QRY_RUN_ATUC_CHAN_INFO = 0xA007AD;   /*查询在线信息--ATUC信道--GFAST端口*/
	public static final int ACCESS_CMD_GFAST_QRY_RUN_ATUR_CHAN_INFO = 0xA007AE;   /*查询在线信息--ATUR信道--GFAST端口*/
	/**
	 * 0xA007AF and 0xA007B1 sit on either side of 0xA007B0, declared earlier, so each code in the
	 * run is used once.
	 */
	public static final int ACCESS_CMD_GFAST_QRY_CHAN_PERF_ATUC_15MINFO = 0xA007AF;    /*查询当前15分钟信息-CPE侧信道性能计数--GFAST端口*/
	public static final int ACCESS_CMD_GFAST_QRY_CHAN_PERF_ATUC_ALLINFO = 0xA007B1;    /*查询所有信息-CPE侧信道性能计数--GFAST端口*/
	public static final int ACCESS_CMD_GFAST_QRY_CHANPERF_ATUR15MINFO =  0xA007B2;   /*查询当前15分钟信息-RT侧信道性能计数--GFAST端口*/
	public static final int ACCESS_CMD_GFAST_QRY_CHANPERF_ATUR1DINFO = 0xA007B3;     /*查询当前1天信息-RT侧信道性能计数--GFAST端口*/
	public static final int ACCESS_CMD_GFAST_QRY_CHANPERF_ATURALLINFO =  0xA007B4;      /*查询所有信息-RT侧信道性能计数--GFAST端口*/
	public static final int ACCESS_CMD_GFAST_QRY_LNPERF_ATUC15MINFO = 0xA007B5;  /*查询当前15分钟信息-CPE侧线路性能计数--GFAST端口*/
	public static final int ACCESS_CMD_GFAST_QRY_LNPERF_ATUC1DINFO = 0xA007B6;    /*查询当前1天信息-CPE侧线路性能计数--GFAST端口*/
	public static final int ACCESS_CMD_GFAST_QRY_LNPERF_ATUCALLINFO =  0xA007B7;      /*查询所有信息-CPE侧线路性能计数--GFAST端口*/
	public static final int ACCESS_CMD_GFAST_QRY_LNPERF_ATUR15MINFO = 0xA007B8;  /*查询当前15分钟信息-RT侧线路性能计数--GFAST端口*/
	public static final int ACCESS_CMD_GFAST_QRY_LNPERF_ATUR1DINFO = 0xA007B9;     /*查询当前1天信息-RT侧线路性能计数--GFAST端口*/
	public static final int ACCESS_CMD_GFAST_QRY_LNPERF_ATURALLINFO = 0xA007BA;     /*查询所有信息-RT侧线路性能计数--GFAST端口*/
	/**
	 * The 15-minute and 1-day init queries are 0xA007BB and 0xA007BC.
	 */
	public static final int ACCESS_CMD_GFAST_QRY_LNPERF_15MINIT =  0xA007BB;       /*查询15分钟初始化线路性能计数--GFAST端口*/
	public static final int ACCESS_CMD_GFAST_QRY_LNPERF_1DINIT =  0xA007BC;       /*查询1天初始化线路性能计数--GFAST端口*/
	public static final int ACCESS_CMD_GFAST_QRY_INVENTORY_ATUCINFO =  0xA007BD;       /*查询CPE侧品牌信息*/
	public static final int ACCESS_CMD_GFAST_QRY_INVENTORY_ATURINFO = 0xA007BE;     /*查询RT侧品牌信息*/
	public static final int ACCESS_CMD_GFAST_QRY_BITALLOC_INFO =  0xA007BF;    /*查询比特分配信息****/
	public static final int ACCESS_CMD_GFAST_QRY_HISLNPERF_ATUC15MININFO=  0xA007C0;    /*查询历史15分钟信息-CPE侧线路性能计数--GFAST端口*/
	public static final int ACCESS_CMD_GFAST_QRY_HISLNPERF_ATUC1DAYINFO = 0xA007C1;    /*查询历史1天信息-CPE侧线路性能计数--GFAST端口*/
	public static final int ACCESS_CMD_GFAST_QRY_HISLNPERF_ATUR15MININFO = 0xA007C2;    /*查询历史15分钟信息-RT侧线路性能计数--GFAST端口*/
	public static final int ACCESS_CMD_GFAST_QRY_HISLNPERF_ATUR1DAYINFO = 0xA007C3;     /*查询历史1天信息-RT侧线路性能计数--GFAST端口*/
	public static final int ACCESS_CMD_GFAST_QRY_HISCHANPERF_ATUC15MININFO= 0xA007C4;    /*查询历史15分钟信息-CPE侧信道性能计数--GFAST端口*/
	public static final int ACCESS_CMD_GFAST_QRY_HISCHANPERF_ATUC1DAYINFO =0xA007C5;     /*查询历史1天信息-CPE侧信道性能计数--GFAST端口*/
	/**
	 * 0xA007C6 belongs to the same gap-free run, between 0xA007C5 and 0xA007C7, even though its
	 * name has no GFAST part.
	 */
	public static final int ACCESS_CMD_QRY_HISCHANPERF_ATUR15MININFO=0xA007C6;   /*查询历史15分钟信息-RT侧信道性能计数--GFAST端口*/
	public static final int ACCESS_CMD_GFAST_QRY_HISCHANPERF_ATUR1DAYINFO=0xA007C7;    /*查询历史1天信息-RT侧信道性能计数--GFAST端口*/
	public static final int ACCESS_CMD_GFAST_QRY_HISINITPERF_15MININFO =0xA007C8;   /*查询历史15分钟初始化性能计数--GFAST端口*/
	public static final int ACCESS_CMD_GFAST_QRY_HISINITPERF_DS1DAYINFO=0xA007C9;    /*查询历史1天初始化性能计数--DS--GFAST端口*/
	public static final int ACCESS_CMD_GFAST_QRY_GAINALLOC_INFO =0xA007CA;   /*查询增益分配信息--GFAST端口*/
	public static final int ACCESS_CMD_GFAST_QUERY_ONLINE_PERF =0xA007CB;  /*查询在线性能*/
	/**
	 * Trap-switch query and config are 0xA007CC and 0xA007CD.
	 */
	public static final int  ACCESS_CMD_GFAST_QUERY_TRAP_SWITCH     =    0xA007CC;
	public static final int ACCESS_CMD_GFAST_CONFIG_TRAP_SWITCH     =  0xA007CD;
	public static final int ACCESS_CMD_GFAST_QUERY_MAXMACLEARN     =0xA007CF;    
	/**
	 * Here set, 0xA007D0, is below query, 0xA007D1, while the clock SSM pair reverses this: query
	 * is 0xA007D2 and set is 0xA007D3.
	 */
	public static final int ACCESS_CMD_GFAST_SET_AntiDosPacketLimit = 0xA007D0;
	public static final int ACCESS_CMD_GFAST_QRY_AntiDosPacketLimit = 0xA007D1;
	public static final int ACCESS_CMD_GFAST_QRY_CLOCKSSMQISWITCH    =0xA007D2 ;
	public static final int ACCESS_CMD_GFAST_SET_CLOCKSSMQISWITCH   =  0xA007D3 ;
	public static final int ACCESS_CMD_GFAST_QRY_REFPROF	= 	0xA007D4		;	/*查GFAST ref clock profile */
	public static final int ACCESS_CMD_GFAST_QUERY_PHY_SWITCH_INFO = 0xA007D5;     /*查询G.fast port物理属性开关的状态*/
	public static final int ACCESS_CMD_GFAST_SET_PHY_SWITCH_INFO  =  0xA007D6; /*配置G.fast port mdi的交叉开关*/
	/**
	 * 0xA007D7 is the same literal that the offset expressions below start from.
	 */
	public static final int ACCESS_CMD_GFAST_QUERY_PPPOESESSION = 	0xA007D7;
	public static final int	 ACCESS_CMD_GFAST_QUERY_VECTORINFO = 0xA007DA;    /*查询GFAST Vector信息*/
	public static final int	 ACCESS_CMD_GFAST_SET_VECTORINFO = 0xA007DB;    /*设置GFAST Vector信息*/
	/**
	 * The sums are folded at compile time: +5 gives 0xA007DC, +7 gives 0xA007DE, +8 gives 0xA007DF
	 * and +9 gives 0xA007E0. They repeat the literal rather than naming the PPPOE constant, so
	 * changing that constant would not move them.
	 */
	public static final int ACCESS_CMD_GFAST_QUERY_VECTOR_GROUPINFO = 0xA007D7+5;  /*查询Vector group信息*/
	public static final int ACCESS_CMD_GFAST_QRY_VECTOR_GROUPNUMBER = 0xA007D7+7;  /*查询Vector group个数*/
	public static final int ACCESS_CMD_GFAST_VECTOR_AUTO_QRY_GROUPINFO = 0xA007D7+8;/* 查询vector自动分组GFAST端口 */
	public static final int ACCESS_CMD_GFAST_QRY_VECTOR_AUTO_GRP_MEM_INFO = 0xA007D7+9;/* 查询vector自动分组GFAST成员信息*/
	/**
	 * +10 gives 0xA007E1, and the interference-matrix start and stop become 0xA007E2 and 0xA007E3,
	 * one apart.
	 */
	public static final int ACCESS_CMD_GFAST_QUERY_VECTOR_PORTLIST = 0xA007D7+10;	/*查询GFAST Vector组内端口信息*/
	public static final int ACCESS_CMD_GFAST_QUERY_VECTOR_CROSSINFO = 0xA007D7+11   ;/*查询Vector干扰矩阵信息，vector信息表写信息*/
	public static final int ACCESS_CMD_GFAST_STOP_QUERY_VECTOR_CROSSINFO = 0xA007D7+12 ;/*停止查询Vector干扰矩阵信息，停止向vector信息表写信息*/
	/**
	 * +17 and +18 give 0xA007E8 and 0xA007E9, directly followed by 0xa007ea.
	 */
	public static final int ACCESS_CMD_GFAST_QRY_TRAFFIC_SUPPRESS = 0xA007D7+17; /*查询Gfast流量异常抑制*/
	public static final int ACCESS_CMD_GFAST_SET_TRAFFIC_SUPPRESS = 0xA007D7+18; /*设置Gfast流量异常抑制*/
	/**
	 * Java hex digits are case-insensitive, so 0xa007ea equals 0xA007EA. A search for the
	 * uppercase form will not find these lines.
	 */
	public static final int ACCESS_CMD_GFAST_QUERY_SPLITTER_MODE        =0xa007ea;
	public static final int ACCESS_CMD_GFAST_SET_SPLITTER_MODE        =0xa007eb;
	public static final int ACCESS_CMD_GFAST_QRY_PORT_VECTORINFO = 0xA007EC;		/*查询GFAST Vectoring Port信息*/
	public static final int ACCESS_CMD_GFAST_QUERY_PSDINFO   = 0xa007ed;
	public static final int ACCESS_CMD_GFAST_UERY_SNRMARGININFO   = 0xa007ee;
	public static final int ACCESS_CMD_GFAST_CLEAR_FREQUENTRETRAINCONTROL=0xA007EF;
	public static final int ACCESS_CMD_GFAST_QUERY_FREQUENTRETRAINCONTROL = 0xA007F0;
	/**
	 * The three inquiry codes are consecutive, 0xa007f1 to 0xa007f3, and 0xA007F4 follows them.
	 */
	public static final int ACCESS_CMD_GFAST_INQUIRE_PORTQLN_INF   = 0xa007f1;
	public static final int ACCESS_CMD_GFAST_INQUIRE_PORTHLOG_INFO   = 0xa007f2;
	public static final int ACCESS_CMD_GFAST_INQUIRE_VECTORXLOG_INFO   = 0xa007f3;
	public static final int ACCESS_CMD_GFAST_QUERY_VECTOR_RUNINFO = 0xA007F4;/*查询vector 在线信息*/
	/**
	 * 0xa007f8 and 0xa00800 are both written in lowercase hex.
	 */
	public static final int ACCESS_CMD_GFAST_NB_LIST_INFO   = 0xa007f8;
	public static final int ACCESS_CMD_GFAST_QUERY_SNRINFO   = 0xa00800;
	/**
	 * 0xA00803 and the VDSL2 line-profile query 0xA00804 are adjacent, although their names belong
	 * to different technologies.
	 */
	public static final int	ACCESS_CMD_GFAST_QRY_BITALLOC_INFO_NBI =0xA00803;    /*查询NBI比特分配信息*/ 
	public static final int	ACCESS_CMD_VDSL2_QUERYLINEPROF =0xA00804;    /*查询line profile*/ 
	/**
	 * Set and get are adjacent, 0xA0080E and 0xA0080F.
	 */
	public static final int ACCESS_CMD_GFAST_SET_FREQUENTRETRAINCONTROL = 0xA0080E; /*配置GFAST端口频繁重训动态带宽属性*/
	public static final int ACCESS_CMD_GFAST_GET_FREQUENTRETRAINCONTROL = 0xA0080F;/*查询GFAST端口频繁重训动态带宽属性*/
	public static final int  ACCESS_CMD_VDSL2EXP_CLEAR_VECTORING_LONGLOOPCONTROL = 0xA00815 ;/*清Vectoring长环控制配置*/
	/**
	 * Segment, port-mode and TR129 codes run from 0xA00864 to 0xA00866.
	 */
	public static final int  ACCESS_CMD_GFAST_QUERY_SEGINFO = 0xA00864 ;/*查GFAST Segment Profile*/
	public static final int  ACCESS_CMD_GFAST_QUERY_PORT_MODE = 0xA00865 ;/*查询Gfast端口技术在GFast, Vdsl2和Auto轮询技术下切换*/
	public static final int	  ACCESS_CMD_GFAST_CONF_TR129_PORT = 0xA00866 ;/*配置trl29 bond ， link_distance属性*/
	public static final int  ACCESS_CMD_VDSL2_QUERY_REVERSE_POWERING = 0xA008C6 ;/*反电相关配置查询*/
	
	//RBC54NChv2 bits
	public static final int ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_RUNNING_BITALLOC_INFO = 0xA008FE; /* 查询RBC54NCH bitalloc*/ 
	public static final int  ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_RUNNING_GAINALLOC_INFO = 0xA008FF ;/* 查询RBC54NCH gain */ 
	public static final int  ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_RUNNING_SNR_INFO = 0xA00900 ;/* 查询RBC54NCH snr*/ 
	public static final int  ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_RUNNING_SNRMARGIN_INFO = 0xA00901 ;/* 查询RBC54NCH snrmargin*/ 
	public static final int  ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_RUNNING_PSD_INFO = 0xA00902 ;/* 查询RBC54NCH psd*/ 
	public static final int  ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_RUNNING_HLOG_INFO = 0xA00903 ;/* 查询RBC54NCH hlog*/ 
	public static final int  ACCESS_CMD_VDSL2_QUERY_GPON_UNI_VDSL2_RUNNING_QLN_INFO = 0xA00904 ;/* 查询RBC54NCH qln*/ 
	
	/**
	 * 0xA0090D is the highest value in the interface.
	 */
	public static final int ACCESS_CMD_VDSL2_QUERY_PROFILE_FALLBACK_STATUS = 0xA0090D ;//查询VDSL2 Line Profile的Fallback状态
}
