package com.huawei.network.consts.cmdcode.access;

/**
 * Every field is an int compile-time constant, so Java inlines the value into each class that
 * reads it; changing a value here takes effect only after those classes are recompiled.
 */
public interface mso {
	public static final int ACCESS_CMD_QUERY_FRAMEWORK_HOME = 0xa0084c;
	/** Resource Config */
	public static final int ACCESS_CMD_RESOURCE_CONFIG = 0xa0084d;
	public static final int ACCESS_CMD_RESOURCE_CONFIG_XPON = 0xa0084e;
	/** System Manager */
	public static final int ACCESS_CMD_SYSTEM_MANAGER = 0xa00850;
	public static final int ACCESS_CMD_SYSTEM_MANAGER_LOG = 0xa00851;
	public static final int ACCESS_CMD_SYSTEM_MANAGER_DCCU = 0xa00852;
	public static final int ACCESS_CMD_SYSTEM_MANAGER_OLS_DCCU = 0xa00853;
	/** Nemanagement */
	public static final int ACCESS_CMD_NEMANAGEMENT_DEVICE = 0xa00854;
	/**
	 * The NE management device, topology and setup codes run consecutively from 0xa00854 to
	 * 0xa0085a.
	 */
	public static final int ACCESS_CMD_NEMANAGEMENT_DEVICE_OLT = 0xa00855;
	public static final int ACCESS_CMD_NEMANAGEMENT_DEVICE_CMC = 0xa00856;
	public static final int ACCESS_CMD_NEMANAGEMENT_DEVICE_CM = 0xa00857;
	public static final int ACCESS_CMD_NEMANAGEMENT_TOPOLOGY = 0xa00858;
	public static final int ACCESS_CMD_NEMANAGEMENT_SETUP = 0xa00859;
	public static final int ACCESS_CMD_NEMANAGEMENT_SETUP_SNMP = 0xa0085a;
	/* ALARM */
	public static final int ACCESS_CMD_ALARM = 0xa0085b;
	public static final int ACCESS_CMD_ALARM_CURRENT = 0xa0085c;
	public static final int ACCESS_CMD_ALARM_HISTORY = 0xa0085d;
	public static final int ACCESS_CMD_ALARM_CONFIGURATION = 0xa0085e;
	/**
	 * Declared in the alarm group, but its value 0xa0085f follows ALARM_CONFIGURATION (0xa0085e)
	 * and precedes MALFUNCTION (0xa00860).
	 */
	public static final int ACCESS_CMD_NEMANAGEMENT = 0xa0085f;
	/* Malfunction */
	public static final int ACCESS_CMD_MALFUNCTION = 0xa00860;
	public static final int ACCESS_CMD_SPECTRUM_TRACERT = 0xa00861;
	public static final int ACCESS_CMD_PNM_P = 0xa00862;
	/**
	 * 0xa0084f fills the slot between RESOURCE_CONFIG_XPON (0xa0084e) and SYSTEM_MANAGER
	 * (0xa00850), although it is declared here among the malfunction codes.
	 */
	public static final int ACCESS_CMD_MENU_SCANNER = 0xa0084f;
	public static final int ACCESS_CMD_MENU_SETUP = 0xa00863;
	
	/* mso */
	public static final int ACCESS_CMD_NEMANAGEMENT_CABLE_TOPO_CONF = 0xa008ce;
	/**
	 * The CM and CMC application codes run consecutively from 0xa008d1 to 0xa008d4, after the
	 * cable topology code 0xa008ce.
	 */
	public static final int ACCESS_CMD_MENU_APP_CMDIAGNOSE = 0xa008d1;
	public static final int ACCESS_CMD_MENU_APP_CMCONFIG = 0xa008d2;
	public static final int ACCESS_CMD_MENU_APP_CMC_SPECTRUM = 0xa008d3;
	public static final int ACCESS_CMD_MENU_APP_CMCDIAGNOSE = 0xa008d4;
	/*
	 * CMC EQAM指令字
	 */
	public static final int ACCESS_CMD_MENU_WEB_EQAM = 0xa008e3;/*
																 * 进入EQAM 级别权限
																 */
	public static final int ACCESS_CMD_MENU_EQAM_DVBC = 0xa008e4;/* 进入EQAM_DBVC 级别权限 */
	public static final int ACCESS_CMD_MENU_EQAM_DVBC_INPUT = 0xa008e5;/*
																		 * 进入EQAM_DVB_C_
																		 * Input级别权限
																		 */
	public static final int ACCESS_CMD_MENU_EQAM_DVBC_MAPPING_PROFILE = 0xa008e6;/*
																					 * 进入
																					 * EQAM
																					 * _
																					 * DBVC
																					 * MAPPING
																					 * PROFILE
																					 * 级别权限
																					 */
	public static final int ACCESS_CMD_MENU_EQAM_DVBC_DOMAIN = 0xa008e7;/* 进入EQAM_DBVC_Domain */
	public static final int ACCESS_CMD_EQAM_DVBC_OUTPUT = 0xa008e8; /*
																	 * EQAM 板的延时补偿
																	 */
	public static final int ACCESS_CMD_EQAM_REDUNDANCY = 0xa008e9; /* EQAM 级别权限 */
	public static final int ACCESS_CMD_EQAM_REDUNDANCY_DVBBOARDGROUP = 0xa008ea; /* EQAM板 */
	public static final int ACCESS_CMD_EQAM_SETTING = 0xa008eb; /* EQAM级别权限 */
	public static final int ACCESS_CMD_EQAM_SETTING_CHANNELSETTING = 0xa008ec; /* EQAM板 */
	/**
	 * 0xa008e1 is lower than the EQAM codes around it, which run from 0xa008e3 to 0xa008ec.
	 */
	public static final int ACCESS_CMD_DS_SWEEP_PILOT = 0xa008e1; /* 时延配置sweep pilot */
	/* SETTING BOARD SETTINGS */
	public static final int ACCESS_CMD_EQAM_SETTING_BOARD_SETTING = 0xa008ee; /*
																				 * eqam级别线卡批量配置
																				 */
	public static final int ACCESS_CMD_RESET_CMC = 0xa008ef;/* 复位CMC */
	/**
	 * Shutdown, deactivate and CM reset follow the CMC reset code 0xa008ef in one run up to
	 * 0xa008f3.
	 */
	public static final int ACCESS_CMD_OUTPUT_SHUTDOWN = 0xa008f0;/* 关闭射频通道 */
	public static final int ACCESS_CMD_DEACTIVE_THE_CHANNEL = 0xa008f1; /* 关闭频带 */
	public static final int ACCESS_CMD_RESET_CM = 0xa008f2; /* 复位CM */
	public static final int ACCESS_CMD_MODIFY_AMP_PARAMS = 0xa008f3; /*设备衰减配置可以修改向开局中设备的衰减值*/
	
	/*
	 * VOD EQAM级别指令字
	 */
	public static final int ACCESS_CMD_EQAM_VOD = 0xa00908; //EQAM级别
	public static final int ACCESS_CMD_EQAM_VOD_VODPROFILE = 0xa00909; //VOD Profile
	public static final int ACCESS_CMD_EQAM_VOD_DOMAIN = 0xa0090a;//VOD Domain
    /**
     * The VOD EQAM codes take 0xa00908 to 0xa0090b; the channel profile code below continues with
     * 0xa0090c.
     */
    public static final int ACCESS_CMD_EQAM_VOD_MAPPING = 0xa0090b;//VOD Mapping
    
    
    //针对EQAM_SETTING级别指令字
    public static final int ACCESS_CMD_EQAM_SETTING_CHANNELPROFILE = 0xa0090c;//泛型指令字 

    //针对CMC和CM的界面跳转
    public static final int ACCESS_CMD_MENU_WEB_CMC_DIAGNOSIS = 0xa0090e;
    public static final int ACCESS_CMD_ACCESS_CMD_MENU_WEB_CM_DIAGNOSIS = 0xa0090f;
    public static final int ACCESS_CMD_MENU_WEB_DIAGNOSIS_THRESHOLD = 0xa00910;

    //用户侧故障诊断入口
    public static final int ACCESS_CMD_MSO_APP_USSWEEP = 0xa00911;
    
    //mso层最新系统首选项命令字
 	public static final int ACCESS_CMD_SYSTEM_PREFERENCES = 0xa00945; //系统首选项配置
 	//设备链路健康度功能
 	public static final int ACCESS_CMD_CMC_LINK_HEALTH = 0xa0096e;//健康度界面图
 	/**
 	 * Link health, list view and scoring config take the consecutive codes 0xa0096e, 0xa0096f and
 	 * 0xa00970.
 	 */
 	public static final int ACCESS_CMD_CMC_LIST_VIEW = 0xa0096f;//列表界面
 	public static final int ACCESS_CMD_SCORING_CONFIG = 0xa00970;//评分设置界面


 	 /**
 	  * This name and the one for 0xa00a5d start with ACCESS_ and lack CMD_.
 	  */
 	 public static final int ACCESS_EQAM_SETTING_LOCATIONID = 0xa0098c;//EQAM->setting项下的LocationID 页面
     public static final int ACCESS_CMD_EQAM_SETTING_STREAMID= 0xa009a2; //EQAM->setting页面StreamID页面
   
     public static final int ACCESS_CMD_DVBC_ADD_TS = 0xa009a3; /*增加 原始nput TS页面 */
     public static final int ACCESS_CMD_DVBC_INPUTTS_TRANSFER = 0xa009aa; /*修改 DVBC界面original input TS页面：ServiceDay,Service,TransType,*/
     public static final int ACCESS_CMD_DVBC_INPUTTS_EDIT = 0xa009ab; /*修改input 页面ed */
     public static final int ACCESS_CMD_DVBC_INPUTTS_DEL = 0xa009ac; /*删除 input页面*/
     public static final int ACCESS_CMD_DVBC_MAPPINGPROFILE = 0xa009b0; /*增加 映射关系表*/
     public static final int ACCESS_CMD_DVBC_MAPPINGPROFILE_DEL = 0xa009b1; /*删除 映射关系表*/
     public static final int ACCESS_CMD_DVBC_MAPPINGPROFILE_EDIT = 0xa009b2; /*edit 映射关系表*/
     /**
      * 0xa009b3 belongs to ACCESS_CMD_EQAM_ETR further down, so a new code in this range must not
      * reuse it.
      */
     public static final int ACCESS_CMD_DVBC_MAPPINGPROFILE_ADDMAPPING = 0xa009b6; /*Add Mappping 映射关系表*/
     public static final int ACCESS_CMD_DVBC_DOMAIN_ADD = 0xa009b7; /*Add Domain 映射关系表*/
     public static final int ACCESS_CMD_DVBC_DOMAIN_EDIT = 0xa009b8; /*Edit Domain 映射关系表*/
     public static final int ACCESS_CMD_DVBC_DOMAIN_DEL = 0xa009b9; /*Delete Domain 映射关系表*/
     public static final int ACCESS_CMD_DVBC_DOMAIN_BINDCMC = 0xa009ba; /*Domain绑定 映射关系表*/
     public static final int ACCESS_CMD_DVBC_DOMAIN_UNBINDCMC = 0xa009bb; /*Domain取消绑定 映射关系表*/
     /**
      * From 0xa009b6 the codes run without a gap up to 0xa009d4, across the DVB-C, VOD,
      * redundancy, channel, board and location ID groups.
      */
     public static final int ACCESS_CMD_DVB_C_MAPPINGPROFILE_ENABLE = 0xa009bc;
     public static final int ACCESS_CMD_DVB_C_MAPPINGPROFILE_DISABLE = 0xa009bd;
     public static final int ACCESS_CMD_DVB_C_DOMAIN_PSI_EDIT = 0xa009be;
     public static final int ACCESS_CMD_DVB_C_DOMAIN_PSI_ENABLE = 0xa009bf;
     public static final int ACCESS_CMD_DVB_C_DOMAIN_PSI_DISABLE = 0xa009c0; 
     public static final int ACCESS_CMD_VOD_PROFILE_ADD = 0xa009c1; /*添加VODProfile*/ 
     public static final int ACCESS_CMD_VOD_PROFILE_DELETE = 0xa009c2; /*删除VODProfile*/
     
     public static final int ACCESS_CMD_VOD_DOMAIN_ADD = 0xa009c3; /*添加VOD Domain*/
     public static final int ACCESS_CMD_VOD_DOMAIN_EDIT = 0xa009c4; /*编辑VOD Domain*/
     public static final int ACCESS_CMD_VOD_DOMAIN_DELETE = 0xa009c5; /*删除VOD Domain*/
     public static final int ACCESS_CMD_VOD_DOMAIN_BIND_CMC = 0xa009c6; /*绑定CMC*/
     public static final int ACCESS_CMD_VOD_DOMAIN_UNBIND_CMC = 0xa009c7;/*取消绑定CMC*/ 
    
     /**
 	 * 关于EQAM-dvbc-redundancy页面
 	 */
 	
 	public static final int  ACCESS_CMD_REDUNDANCY_DVB_BOARD_GROUP_ADD= 0xa009c8;/*增加DVB-C  BoardGroup*/ 
 	/**
 	 * Board group codes go add, switch, delete (0xa009c8 to 0xa009ca); the VOD board group codes
 	 * below keep the same order.
 	 */
 	public static final int  ACCESS_CMD_REDUNDANCY_DVB_BOARD_GROUP_SWITCH = 0xa009c9;/*切换主备DVB-C  BoardGroup*/ 
 	public static final int  ACCESS_CMD_REDUNDANCY_DVB_BOARD_GROUP_DELETE = 0xa009ca;/*删除DVB-C  BoardGroup*/ 
    
 	/**
 	 * 关于EQAM -->setting-->channelSetting页面
 	 */
 	public static final int  ACCESS_CMD_SETTING_CHANNEL_SETTING_BATCH_CONFIG = 0xa009cb;/*channel setting 页面批量配置physical channel parameters*/ 
 	public static final int  ACCESS_CMD_SETTING_CHANNEL_SETTING_ACTIVATE = 0xa009cc;/*channel setting 页面激活dvbc channel频道*/ 
 	public static final int  ACCESS_CMD_SETTING_CHANNEL_SETTING_DEACTIVATE = 0xa009cd;/*channel setting 页面去激活dvbc channel频道*/ 
 	public static final int  ACCESS_CMD_SETTING_CHANNEL_SETTING_EDIT = 0xa009ce;/*channel setting 页面编辑dvbc channel频道*/ 
 	public static final int  ACCESS_CMD_SETTING_CHANNEL_PROFILE_ADD = 0xa009cf;/*channel setting 页面addprofile*/ 
 	public static final int  ACCESS_CMD_SETTING_CHANNEL_PROFILE_EDIT = 0xa009d0;/*channel setting 页面编辑profile*/ 
 	public static final int  ACCESS_CMD_SETTING_CHANNEL_PROFILE_DELETE = 0xa009d1;/*channel setting 页面删除profile*/ 

 	/**
 	 * 关于EQAM -->setting-->board setting页面
 	 */
 	public static final int  ACCESS_CMD_SETTING_BOARD_SETTING_DVB_SERVICE_PROCESS_BOARD = 0xa009d2;/*dvbc_service_process_board 批量配置board混合传输状态Attenuation Compensation Value*/ 
 	
 	/**
 	 * 关于EQAM -->locationid页面
 	 */
 	public static final int  ACCESS_CMD_SETTING_LOCATION_ID_BATCH_CONFIG = 0xa009d3;/*locationid界面批量配置timing value*/
 	public static final int  ACCESS_CMD_SETTING_LOCATION_ID_EDIT = 0xa009d4;/*locationid界面edit timing value*/
 	
 	public static final int  ACCESS_CMD_CM_DS_SPECTRUM = 0xa009f2;/*cm频谱图*/

 	public static final int   ACCESS_CMD_EQAM_SUMMARY_VIEW = 0xa009fd;/*EQAM邻居视图*/
 	/**
 	 * The next value, 0xa009ff, belongs to pvcexp.
 	 */
 	public static final int   ACCESS_CMD_ALARM_CURRENT_EVENT = 0xa009fe;/*alarm界面的alarm event数量统计*/
 	
 	/**
 	 * EQAM ETR指标查看界面指令字
 	 */
 	public static final int   ACCESS_CMD_EQAM_ETR290_PRIFILE_ADD = 0xa00a04;/*EQAM ETR290指标界面配置使能*/
 	public static final int   ACCESS_CMD_EQAM_ETR290_PRIFILE_EDIT = 0xa00a05;/*EQAM ETR290指标界面编辑*/
 	public static final int   ACCESS_CMD_EQAM_ETR290_PRIFILE_DELETE = 0xa00a06;/*EQAM ETR290指标界面去使能*/
    /**
     * summary界面配置
     */
 	public static final int   ACCESS_CMD_SUMMARRY_VIEW_ENABLE_OR_DISABLE = 0xa00a18;/*summary界面配置开关*/
 	/**
 	 * EDIT (0xa00a16) is lower than the ENABLE_OR_DISABLE code declared before it (0xa00a18).
 	 */
 	public static final int   ACCESS_CMD_SUMMARRY_VIEW_EDIT = 0xa00a16;/*summary界面配置编辑*/


    /**
     * 故障诊断
     */
 	public static final int   ACCESS_CMD_DIAGNOSIS_CABLE_FAULT_DETECTION = 0xa00a1e;/*光纤故障检测*/
 	/**
 	 * The diagnosis codes 0xa00a1e to 0xa00a20 directly follow igmpexp's 0xa00a1c and 0xa00a1d.
 	 */
 	public static final int   ACCESS_CMD_DIAGNOSIS_FAULT_LIST_DETECTED  = 0xa00a1f;/*故障清单页面详情*/
 	public static final int   ACCESS_CMD_DIAGNOSIS_DETECT_POLICY  = 0xa00a20;/*检测策略设置*/
 	
 	/**
 	 * Stream ID页面
 	 */
 	public static final int   ACCESS_CMD_MODIFY_A_SINGLE_STREAM_ID = 0xa00a38;/*修改单个Stream ID的值*/
 	/**
 	 * Single and batch Stream ID edits use the adjacent codes 0xa00a38 and 0xa00a39.
 	 */
 	public static final int   ACCESS_CMD_BATCH_CONFIG_STREAM_ID = 0xa00a39;/*批量配置Stream ID的值*/

 	/**
 	 * 调制指标监控
 	 */
 	public static final int   ACCESS_QAM_MOD_STAT = 0xa00a5d;/*调制指标监控*/
 	
 	/**
 	 * 新增EQAM-ETR290告警指标
 	 */
 	public static final int   ACCESS_CMD_EQAM_ETR = 0xA009B3;/*新增ETR290告警指标*/
 
 	/**
	 * 放大器标定
	 * 
	 */
 	public static final int   ACCESS_CMD_MENU_WEB_PS_PILOT = 0xA00AA3;/*导频信号查看*/
 	/**
 	 * Java reads upper-case hex digits the same as lower case: 0xA00AA4 equals 0xa00aa4.
 	 */
 	public static final int   ACCESS_CMD_MENU_AMP_CALIBRATION = 0xA00AA4;/*放大器标定*/
 	
 	/**
 	 * 级别VOD界面跳转
 	 */
 	public static final int   ACCESS_CMD__EQAM_REDUNDANCY_VODBOARDGROUP = 0xA00AB2;/*VOD 级别its主备*/
 
 	/**
 	 * vod board group添加和删除
 	 */
 	public static final int   ACCESS_CMD_REDUNDANCY_VOD_BOARD_GROUP_ADD = 0xA00AB3;/*VOD 添加 its主备*/
 	/**
 	 * VOD board group codes 0xA00AB3 to 0xA00AB5 repeat the add, switch, delete order of the DVB-C
 	 * group at 0xa009c8 to 0xa009ca.
 	 */
 	public static final int   ACCESS_CMD_REDUNDANCY_VOD_BOARD_GROUP_SWITCH = 0xA00AB4;/*VOD 切换主备 its*/
 	public static final int   ACCESS_CMD_REDUNDANCY_VOD_BOARD_GROUP_DELETE = 0xA00AB5;/*VOD删除its*/
 	
 	/**************
 	 *vod 加扰
 	 **************/
 	public static final int   ACCESS_CMD_VODSCRAMBLING = 0xA00ABA;/*vod scrambling界面*/
 	public static final int   ACCESS_CMD_VODSCRAMBLING_EISPROFILE = 0xA00ABB;/*vod scrambling eis profile界面*/
 	public static final int   ACCESS_CMD_VODSCRAMBLING_EISPROFILE_ADD = 0xA00ABC;/*vod scrambling eis profile add */
 	public static final int   ACCESS_CMD_VODSCRAMBLING_EISPROFILE_MODIFY = 0xA00ABD;/*vod scrambling eis profile modify */
 	public static final int   ACCESS_CMD_VODSCRAMBLING_EISPROFILE_DELETE = 0xA00ABE;/*vod scrambling eis profile delete */
 	public static final int   ACCESS_CMD_VODSCRAMBLING_ECMG = 0xA00ABF;/*vod scrambling ecmg profile界面*/
 	public static final int   ACCESS_CMD_VODSCRAMBLING_ECMG_ADD = 0xA00AC0;/*vod scrambling ecmg add */
 	public static final int   ACCESS_CMD_VODSCRAMBLING_ECMG_MOD = 0xA00AC1;/*vod scrambling ecmg modify */
 	public static final int   ACCESS_CMD_VODSCRAMBLING_ECMG_DEL = 0xA00AC2;/*vod scrambling ecmg delete */
 	public static final int   ACCESS_CMD_VODSCRAMBLING_ECMGCHANNEL_DEL = 0xA00AC3;/*vod crambling ecmg channel delete*/
 	public static final int   ACCESS_CMD_VODSCRAMBLING_ECMGCHANNEL_ADD = 0xA00AC4;/*vod crambling ecmg channel add */
 	public static final int   ACCESS_CMD_VODSCRAMBLING_SCS = 0xA00AC5;/*vod crambling scs channel界面*/
 	public static final int   ACCESS_CMD_CMD_VODSCRAMBLING_SCS_STATE = 0xA00AC6;/*vod crambling scs channel state*/
 	/**
 	 * ECMG channel modify is 0xA00AC7, not next to channel delete (0xA00AC3) and add (0xA00AC4).
 	 */
 	public static final int   ACCESS_CMD_VODSCRAMBLING_ECMGCHANNEL_MOD = 0xA00AC7;/*vod crambling ecmg channel modify*/ 
 	public static final int   ACCESS_CMD_VODSCRAMBLING_SCS_ADD = 0xA00AC8;/*vod crambling scs channel add*/
 	public static final int   ACCESS_CMD_VODSCRAMBLING_SCS_MOD = 0xA00AC9;/*vod crambling scs channel modify*/
 	public static final int   ACCESS_CMD_VODSCRAMBLING_SCS_DEL = 0xA00ACA;/*vod crambling scs channel delete*/
 	/**
 	 * SCS ECMG codes run delete, add, modify (0xA00ACB to 0xA00ACD), unlike the add, modify,
 	 * delete order of the SCS channel codes above.
 	 */
 	public static final int   ACCESS_CMD_VODSCRAMBLING_SCSECMG_DEL = 0xA00ACB;/*vod crambling scs ecmg delete*/
 	public static final int   ACCESS_CMD_VODSCRAMBLING_SCSECMG_ADD = 0xA00ACC;/*vod crambling scs ecmg add*/
 	public static final int   ACCESS_CMD_VODSCRAMBLING_SCSECMG_MOD = 0xA00ACD;/*vod crambling scs ecmg modify*/
  
 	/**
 	 * 0xA00B12 is the highest value here; all the others lie between 0xa0084c and 0xA00ACD.
 	 */
 	public static final int ACCESS_SYNC_NE_ALRM = 0xA00B12;
}
