package com.huawei.network.consts.cmdcode;

// 関数実装において使用する定義
public interface TransPubCmdCode {
	// 性能监测
	public static final int TE_Q_CMD_GET_PFM_MON_TIME = 0x0028005E;
	// 性能监测
	public static final int TE_Q_CMD_SET_PFM_MON_TIME = 0x0028005F;
	// 性能监测
	public static final int TE_Q_CMD_GET_PFM_MON_OBJ = 0x00280060;
	// 性能监测
	public static final int TE_Q_CMD_SET_PFM_MON_OBJ = 0x00280061;
	/**
	 * Every field in this interface is a compile-time int constant. Java copies such values into
	 * the classes that read them, so a changed code only reaches those classes once they are
	 * rebuilt. No two names here share a value, and a new entry that reused one would be
	 * indistinguishable from the old name as an int. This code ends the only block with high word
	 * 0x0028 (0x0028005E to 0x00280062); every other block uses 0x0020.
	 */
	public static final int TE_Q_CMD_GET_OBJ_SUPP_EVENT = 0x00280062;

	/**
	 * The topology codes share high word 0x0020 with most of the file and differ only in the low
	 * half. For example, 0x00200065 is 2097253 in decimal (0x200000 = 2097152, plus 0x65 = 101).
	 */
	public static final int iMapTopoCreateDevCmd = 0x00200065;
	public static final int iMapTopoDeleteDevCmd = 0x00200066;
	public static final int iMapTopoCreateLinkCmd = 0x00200067;
	public static final int iMapTopoDeleteLinkCmd = 0x00200068;
	//批量加锁
	public static final int iMapTopoLockObjects	 = 0x00200069;
	//批量解锁
	public static final int iMapTopoUnLockObjects = 0x0020006A;
	// 创建ToolKit
	public static final int TOOLKIT_SOFTLOAD = 0x0020006B;
	// 批量创建连接
	public static final int iMapTopoBatchCreateLinkCmd = 0x0020006C;
	// 修改DEV属性
	public static final int iMapTopoChgDevAttrCmd = 0x0020006E;
	//  修改连线属性
	public static final int iMapTopoChgLinkAttrCmd = 0x0020006F;
	// 添加设备时，验证设备IP
	public static final int iMapTopoChkDevAttrCmd = 0x00200070;
	// 批量修改连线属性
	public static final int iMapTopoBatchChgLinkAttrCmd = 0x00200071;
	// 根据传入的对象ID，更新对象在topo中的颜色、闪烁状态
	public static final int iMapTopoFreshNodeStatCmd = 0x00200078;
	/**
	 * The create and delete submap codes are consecutive. Values 0x00200079 to 0x0020008B are not
	 * assigned anywhere in this file, so a min/max range test over this block would also accept
	 * unassigned codes.
	 */
	public static final int iMapTopoCreSubmapCmd = 0x0020008C;
	public static final int iMapTopoDelSubmapCmd = 0x0020008D;
	// 移动子域下的对象
	public static final int iMapTopoMoveNodeCmd = 0x002000C8;
	// 复制对象
	public static final int iMapTopoCopyObjectCmd = 0x002000D2;
	// 删除对象
	public static final int iMapTopoDelObjectCmd = 0x002000DC;
	// 批量更新对象位置
	public static final int iMapTopoUpdateNodeCmd = 0x002000F0;
	/**
	 * 0x002000F1 is skipped between the node update code above and this one.
	 */
	public static final int iMapTopoUpdateSubmapCmd = 0x002000F2;
	public static final int iMapTopoUpdateViewAttrCmd = 0x002000F3;
	public static final int iMapTopoUpdateViewDataCmd = 0x002000F4;
	public static final int iMapTopoUpdateUserHomeViewCmd = 0x002000F5;
	/**
	 * This literal uses an uppercase 0X and has a space before the semicolon. Java reads it as the
	 * same int as 0x00200105, but a text search for the value has to ignore case to find it.
	 */
	public static final int iMapTopoSetHomeViewCmd = 0X00200105 ;
	public static final int iMapTopoCreUserViewCmd = 0x0020010E;
	public static final int iMapTopoDelUserViewCmd = 0x0020010F;
	// 查询子域下的对象
	public static final int iMapTopoLoadNodesCmd = 0x00200118;
	public static final int iMapTopoLoadSubmapsCmd = 0x0020011A;
	public static final int iMapTopoLoadViewsCmd = 0x0020011B;
	public static final int iMapTopoLoadUserHomeViewCmd = 0x0020011C;

	/**
	 * This code stands alone between the topology block and the system management block that
	 * starts at 0x002003e9.
	 */
	public static final int iMapTopoMoveShelfCmd = 0x00200154;
	//系统管理
	public static final int SS_SHUTDOWN_SERVERS = 0x002003e9;
	/**
	 * Hex digits in this block are lowercase. 0x002003ea and 0x002003EA are the same int, so only
	 * the numeric value matters when comparing against codes written elsewhere in uppercase.
	 */
	public static final int SS_GET_MANAGED_NE = 0x002003ea;
	public static final int SS_VERIFY_NE_IS_MANAGED = 0x002003eb;
	//查询历史监视用SQL语句
	public static final int SS_QUERY_SYSMONI = 0x002003ec;
	//设置和查询实时监视
	public static final int SS_SET_AND_QUERY_SYSMONI = 0x002003ed;
	
	//清除DUMP文件
	public static final int TE_CLEAN_DUMP_FILES_CMD = 0x002003ee;
	/**
	 * The system management codes run without gaps from 0x002003e9 through 0x002003f0.
	 */
	public static final int SS_CIRCUIT_MODULE_LOAD = 0x002003ef;
	//get user in group
	public static final int TE_GET_GROUP_USERS = 0x002003f0;
	
    /**
     * The user and security codes start at 0x00200401 and mostly run in sequence. Values
     * 0x0020041d, 0x00200424 to 0x00200425, 0x0020042b to 0x0020042c and 0x0020042e to 0x00200434
     * are not used here.
     */
    public static final int SS_USER_LOGIN = 0x00200401;

    public static final int SS_USER_LOGOUT = 0x00200402;

    public static final int SS_MOD_PASSWORD = 0x00200403;

    public static final int SS_KILL_USER = 0x00200404;

    public static final int SS_GET_USER_RIGHT = 0x00200405;

    public static final int SS_MML_USER_LOGIN = 0x00200406;

    public static final int SS_SET_USER_INVALID = 0x00200407;

    public static final int SS_USER_SHAKE_HANDS = 0x00200408;

    public static final int SS_LOG_SHAKE_HANDS = 0x00200409;

    public static final int SS_RIGHT_CHECK = 0x0020040a;

    public static final int SS_USER_CHECK = 0x0020040b;

    public static final int SS_GET_ALL_USER_INFO = 0x0020040c;

    public static final int SS_GET_LOGIN_USER_INFO = 0x0020040d;

    public static final int SS_GET_USER_INFO = 0x0020040e;

    public static final int SS_CREATE_USER = 0x0020040f;

    public static final int SS_SET_USER_COMMON_ATTR = 0x00200410;

    public static final int SS_SET_USER_PASSWORD = 0x00200411;

    public static final int SS_SET_USER_GROUP = 0x00200412;

    public static final int SS_SET_USER_MINI_RIGHT = 0x00200413;

    public static final int SS_DELETE_USER = 0x00200414;

    public static final int SS_INCREMENT_RIGHT = 0x00200415;

    public static final int SS_GET_ALL_GROUP_INFO = 0x00200416;

    public static final int SS_GET_GROUP_INFO = 0x00200417;

    public static final int SS_CREATE_GROUP = 0x00200418;

    public static final int SS_SET_GROUP_COMMON_ATTR = 0x00200419;

    public static final int SS_SET_GROUP_USER = 0x0020041a;

    public static final int SS_SET_GROUP_RIGHT = 0x0020041b;

    public static final int SS_DELETE_GROUP = 0x0020041c;

    public static final int SS_GET_ALL_DEVICESET = 0x0020041e;

    public static final int SS_GET_DEVICESET = 0x0020041f;

    public static final int SS_GET_DEVSET_USERGROUP = 0x00200420;

    public static final int SS_CREATE_DEVICESET = 0x00200421;

    public static final int SS_MOD_DEVICESET = 0x00200422;

    public static final int SS_DEL_DEVICESET = 0x00200423;

    public static final int SS_GET_ALL_OPERATESET = 0x00200426;

    public static final int SS_GET_OPERATESET = 0x00200427;

    public static final int SS_GET_USER_GROUP_IN_OPERATESET = 0x00200428;

    public static final int SS_CREATE_OPERATESET = 0x00200429;

    public static final int SS_MOD_OPERATESET = 0x0020042a;

    public static final int SS_DEL_OPERATESET = 0x0020042d;

    public static final int SS_GET_OPERATE = 0x00200435;

    public static final int SS_GET_OBJECT_TYPE = 0x00200436;

    public static final int SS_Topo_OBJECT_INFORM = 0x00200437;

    public static final int SS_GET_LOG_INFO = 0x0020043c;

    public static final int SS_GET_NEXT_LOG_INFO = 0x0020043d;

    public static final int SS_SORT_LOG = 0x0020043e;

    public static final int SS_CLOSE_LOG_VIEW = 0x0020043f;

    public static final int SS_GET_LOG_TAG = 0x00200440;

    public static final int SS_SET_LOG_TAG = 0x00200441;

    public static final int SS_GET_LOG_OBJECT = 0x00200442;

    public static final int SS_GET_LOG_PARA = 0x00200443;

    public static final int SS_SET_LOG_PARA = 0x00200444;

    public static final int SS_HAND_SAVE_STAT = 0x00200445;

    public static final int SS_HAND_SAVE = 0x00200446;

    // 获取某个烟囱下的操作日志信息
    public static final int SS_GET_LOG_USER_DESK = 0x00200447;

    /**
     * These names drop the SS_ prefix but continue the same sequence after 0x00200447.
     */
    public static final int SECURITY_PERIODSAVE_LOG = 0x00200448;

    public static final int SECURITY_OVERSAVE_LOG = 0x00200449;

    public static final int INSTANT_CLEAR_DUMP_FILES = 0x0020044a;

    public static final int SS_USER_MODE_CHANGE = 0x00200450;

    public static final int SS_READ_LICENSEFILE = 0x00200456;

    public static final int SS_CHECK_LICENSE_ITEM = 0x00200457;

    public static final int SS_SET_REMUSERPARA = 0x00200458;

    public static final int SS_QUERY_LICENSE_ITEM = 0x00200459;

    public static final int EMS_CHECK_LICENSE = 0x0020045a;

    /**
     * These also continue the 0x0020045x sequence despite lacking the SS_ prefix. The prefix does
     * not mark the range.
     */
    public static final int CLIENT_COMMU_VALIDATE = 0x0020045b;

    public static final int PROCESS_START = 0x0020045c;

    public static final int PROCESS_QUIT = 0x0020045d;

    public static final int QUERY_PROCESS_START = 0x0020045e;
	
    public static final int SS_GET_REMUSERPARA = 0x0020045f;
	
    public static final int SS_SET_USER_ENABLESTATUS = 0x00200460;

    public static final int SS_QUERY_USER_ENABLESTATUS = 0x00200461;
    public static final int SS_MML_USER_LOGOUT = 0x00200462;
	
    /**
     * The SS_CMDCODE_ codes follow on from 0x00200462. 0x00200467 is skipped before the schedule
     * task log code.
     */
    public static final int SS_CMDCODE_ABNORMAL_EVENT_NOTIFY = 0x00200463;
    public static final int SS_CMDCODE_GET_RIGHT_TREE = 0x00200464;
    public static final int SS_CMDCODE_GET_ACL_INFO = 0x00200465;
    public static final int SS_CMDCODE_SET_ACL_INFO = 0x00200466;
    public static final int SS_CMDCODE_SCHEDULE_TASK_LOG = 0x00200468;
    public static final int SS_CMDCODE_GET_OPRE_INFO = 0x00200469;
	//i-PASS接口
    public static final int SS_IPASS_GET_OPER_SETID_BY_NAME = 0x0020046b;	// 通过操作集名称获得操作集id
    public static final int SS_IPASS_GET_USERID_BY_NAME = 0x0020046c;	// 通过用户名获得用户的id
    public static final int SS_IPASS_GET_USERPASS = 0x0020046d;	// 获得用户名对应的用户密码
    public static final int SS_IPASS_SET_USER_RIGHT = 0x0020046f;	// 根据用户id增加操作到用户
    public static final int SS_IPASS_GET_USER_RIGHT = 0x00200470;	// 根据用户名获得用户所拥有的操作
    public static final int SS_IPASS_SET_ROLE = 0x00200471;	// 增加角色到数据库
    public static final int SS_IPASS_GET_ALL_CMD = 0x00200472;	// 获得左边树上所有的命令
    public static final int SS_IPASS_GET_ROLE = 0x00200473;	// 获得所有以及某个角色用户id
    public static final int SS_IPASS_DEL_ROLE = 0x00200474;	// 删除角色在数据库中内容
    public static final int SS_IPASS_GET_ALL_ROLE = 0x00200475;	// 获得所有角色
    /**
     * These two follow the i-PASS codes directly at 0x00200476 and 0x00200477. 0x0020046e is
     * unused in the i-PASS run above.
     */
    public static final int SS_UNLOCK_USER = 0x00200476;
    public static final int SS_LOCK_USER_NOTIFY = 0x00200477;
	
    /**
     * This is a jump from 0x00200477. It is the last code below the alarm block at 0x00200800.
     */
    public static final int SS_WRITE_OPT_LOG = 0x00200490;

    /* 告警命令 */
	/* 设置网元indicate 设置告警box批量设置 */
    public static final int TE_SET_NE_ALM_INDICATE_CMD = 0x00200800;

    /**
     * Each GET or SET alarm code sits one above or below its counterpart. Renumbering one side
     * would break that pairing.
     */
    public static final int TE_GET_NE_ALM_INDICATE_CMD = 0x00200801;

    public static final int TE_QUERY_ALARM_START_CMD = 0x00200820;

    public static final int TE_QUERY_HISTORY_RECORD_CMD = 0x00200821;

    public static final int TE_QUERY_CURRENT_RECORD_CMD = 0x00200822;

    public static final int TE_QUERY_MASK_START_CMD = 0x00200823;

    public static final int TE_QUERY_MASK_RECORD_CMD = 0x00200824;

    public static final int TE_QUERY_ALARM_AND_SYNCNE_CMD = 0x00200825;

    public static final int TE_QUERY_EVENT_START_CMD = 0x00200828;

    public static final int TE_QUERY_EVENT_RECORD_CMD = 0x0020082a;

    public static final int TE_QUERY_NE_HIS_ALARM_RECORD_CMD = 0x0020082b;

	/*取网元属性(包括是否支持上告性能、同步图) */
    public static final int TECMDCODE_GET_MULTI_NE_ATTRIB = 0x0020082c;

	//设置网元属性--批量配置
    public static final int TECMDCODE_SET_MULTI_NE_ATTRIB = 0x0020082d;

    public static final int TE_ACK_ALARM_CMD = 0x00200840;

    public static final int TE_CHECK_ALARM_CMD = 0x00200842;

	/* 同步网元全部告警 */
    public static final int TE_SYNC_NE_ALL_ALARM_CMD = 0x00200843;

	/* 确认网元全部告警 */
    public static final int TE_ACK_NE_ALL_ALARM_CMD = 0x00200844;

	/* 设置和获取网管主机的告警参数信息 */
    public static final int TE_GET_NM_ALARM_PARAM_CMD = 0x00200847;

    /**
     * This is the set counterpart of TE_GET_NM_ALARM_PARAM_CMD, one value higher at 0x00200848.
     */
    public static final int TE_SET_NM_ALMAR_PARAM_CMD = 0x00200848;

	/* 批量设置网元属性--设置网元的告警相关性开关（整网设置） */
    public static final int ALM_SET_CORR_SWITCH = 0x0020084a;

	/* 设置告警历史库清除设置 */
    public static final int SET_ALM_TO_HIS_SWITCH = 0x0020084c;

    public static final int TE_CONFIG_ALMBOX_CMD = 0x00200850;

    public static final int TECMDCODE_UPDATE_CUSTOMERRULE = 0x00200853;	//上载自定义规则模板

    public static final int TECMDCODE_GET_CUSTOMERRULELIST = 0x00200854;	//请求自定义规则模板列表

    public static final int TECMDCODE_LOAD_CUSTOMERRULE = 0x00200855;	//加载自定义规则模板

    public static final int TECMDCODE_GET_RULEEXTTYPE = 0x00200856;	//取告警规则类型
	//告警统计
    public static final int TE_STATISTIC_NE_ALARM_CMD = 0x00200860;

	// 告警管理命令部分
    public static final int TE_BROADCAST_ALARM_CMD = 0x00200880;

    /**
     * The broadcast codes run in sequence from 0x00200880 through 0x00200884.
     */
    public static final int TE_BROADCAST_ACK_INFO_CMD = 0x00200881;

    public static final int TE_BROADCAST_END_INFO_CMD = 0x00200882;

    public static final int TE_BROADCAST_DEL_INFO_CMD = 0x00200883;

    public static final int TE_BROADCAST_EVENT_CMD = 0x00200884;

    public static final int TE_GET_STATIC_CMD = 0x00200885;

    public static final int TE_GET_ALM_STRATEGY_CMD = 0x00200886;

    public static final int TE_SET_ALM_STRATEGY_CMD = 0x00200887;

    public static final int TE_DEL_ALM_STRATEGY_CMD = 0x00200888;

    public static final int TE_NTFCLIENT_FIBER_CHG_CMD = 0x00200898;

    /**
     * The numbering jumps here to the 0x00200bxx range. 0x00200b05 and 0x00200b06 are not used
     * before the pre-alarm codes.
     */
    public static final int TE_SET_DUMP_PARAM_CMD = 0x00200b01;

    public static final int TE_GET_DUMP_PARAM_CMD = 0x00200b02;

    public static final int TE_HAND_TRYDUMP_CMD = 0x00200b03;

    public static final int TE_HAND_DUMP_CMD = 0x00200b04;

    public static final int TE_PREALARM_BEGIN_CMD = 0x00200b07;

    public static final int TE_PREALARM_END_CMD = 0x00200b08;

    /**
     * From 0x00200c00 the alarm attribute codes run in sequence up to 0x00200c60. The gaps are
     * 0x00200c30 to 0x00200c32, 0x00200c45 to 0x00200c46 and 0x00200c4c.
     */
    public static final int TE_GET_NM_ALM_DEFAULT_ATTR_CMD = 0x00200c00;

    public static final int TE_SET_ALM_ATTRIBUTE_CMD = 0x00200c01;

    public static final int TE_GET_NM_ALM_ATTR_CMD = 0x00200c02;

    public static final int TE_SET_NM_ALM_ATTR_CMD = 0x00200c03;

    public static final int TE_ALM_SET_SEVERITY_CMD = 0x00200c04;

    public static final int TE_REPORT_NM_ALARM_CMD = 0x00200c05;

    public static final int TE_CLR_NE_ALM_INDICATE_CMD = 0x00200c06;

    public static final int TE_SET_ALM_FILTER_CMD = 0x00200c07;

    public static final int TE_GET_ALM_FILTER_CMD = 0x00200c08;

    public static final int TE_APPLY_ALM_ATTRIBUTE_TEMPLATE_CMD = 0x00200c09;

    public static final int TE_GET_ALM_ATTRIBUTE_CMD = 0x00200c0a;

    public static final int TE_SET_NE_CORRELATE_SUP_CMD = 0x00200c0b;

    public static final int TE_GET_NE_CORRELATE_SUP_CMD = 0x00200c0c;

    public static final int TE_ALM_GET_SEVERITY_CMD = 0x00200c0d;

    public static final int TE_GET_OFFICE_ALM_CMD = 0x00200c0e;

    public static final int TE_GET_NEAIS_SWITCH_CMD = 0x00200c0f;

    public static final int TE_SET_NEAIS_SWITCH_CMD = 0x00200c10;

    public static final int TE_SET_BITERROR_TH_CMD = 0x00200c11;

    public static final int TE_GET_BITERROR_TH_CMD = 0x00200c12;

    public static final int TE_ALM_SET_AUTOREP_CMD = 0x00200c13;

    public static final int TE_ALM_GET_AUTOREP_CMD = 0x00200c14;
	
    public static final int TE_ALM_SET_SUPPRESS_CMD = 0x00200c15;

    public static final int TE_ALM_GET_SUPPRESS_CMD = 0x00200c16;

    public static final int TE_SET_ALM_DELAY_TIME_CMD = 0x00200c17;

    public static final int TE_GET_ALM_DELAY_TIME_CMD = 0x00200c18;

    public static final int TE_SET_INVERSE_MODE_CMD = 0x00200c19;

    public static final int TE_GET_INVERSE_MODE_CMD = 0x00200c1a;

    public static final int TE_SET_ALM_RECORD_MODE_CMD = 0x00200c1b;

    public static final int TE_GET_ALM_RECORD_MODE_CMD = 0x00200c1c;

    public static final int TE_SET_ALM_INSERT_CMD = 0x00200c1d;

    public static final int TE_GET_ALM_INSERT_CMD = 0x00200c1e;

    public static final int TE_SET_PORT_INVERSE_CMD = 0x00200c1f;

    public static final int TE_GET_PORT_INVERSE_CMD = 0x00200c20;

    public static final int TE_SET_AIS_SWITCH_CMD = 0x00200c21;

    public static final int TE_GET_AIS_SWITCH_CMD = 0x00200c22;

    public static final int TE_CMDCODE_AUTO_DUMP = 0x00200c23;

    public static final int TE_DB_SEND_CROSS_THRESHOLD_CMD = 0x00200c24;

    public static final int TE_ALM_SET_SUPPRESS_SIMPLE_CMD = 0x00200c25;

    public static final int TE_SET_ALM_REMARK_CMD = 0x00200c26;
    public static final int TE_BROADCAST_REMARK_INFO_CMD = 0x00200c27;
    public static final int TE_GET_INVERSED_PORT_CMD = 0x00200c28;

    public static final int TE_GET_INSERTED_ALARM_CMD = 0x00200c29;

    public static final int TE_QRY_ALM_CORTRAIL_CMD = 0x00200c2a;	// 告警关联跟踪命令码

    public static final int TE_ADAPTER_SEND_LCT_CMD = 0x00200c2b;
    public static final int TE_ALM_SWITCH_EVT_CMD = 0x00200c2c;
    /**
     * Uppercase hex digits begin here, for example 0x00200C2D, and are mixed with lowercase
     * further down. The case has no effect on the value.
     */
    public static final int TE_SECUIRY_RELOGIN_NE_CMD = 0x00200C2D;	//重登录数据源为网管安全日志的网管上下的所有网元，刷新设备视图告警状态
    public static final int TE_ALM_GET_ATM_LINK_CMD = 0x00200C2E;	//根据告警id获取相应的链接对象与端口对象ID
    public static final int TE_ALM_GET_ATM_PORT_CMD = 0x00200C2F;
    public static final int TE_ALM_TMP_GETNAME_CMD = 0x00200C33;
    public static final int TE_ALM_TMP_GET_CMD = 0x00200C34;
    public static final int TE_ALM_TMP_SET_CMD = 0x00200C35;
    public static final int TE_ALM_TMP_DEL_CMD = 0x00200C36;

    public static final int TE_GET_DIAG_RULES_CMD = 0x00200C37;
    public static final int TE_SET_DIAG_RULES_CMD = 0x00200C38;
    public static final int TE_GET_ALM_DIAG_RESULT_CMD = 0x00200C39;
    public static final int TE_SET_ALM_DIAG_RESULT_CMD = 0x00200c3a;
    public static final int TE_SEND_SMS_CMD = 0x00200c3b;	// 发短信
	
    public static final int TE_GET_REMOTE_NOTIFY_MAN_CMD = 0x00200c3c;
    public static final int TE_SET_REMOTE_NOTIFY_MAN_CMD = 0x00200c3d;
    public static final int TE_DEL_REMOTE_NOTIFY_MAN_CMD = 0x00200c3e;
    public static final int TE_GET_REMOTE_NOTIFY_CFG_CMD = 0x00200c3f;

    public static final int TE_ALM_SEND_ATM_LINK_CMD = 0x00200c40;

    public static final int TE_GET_UNEQ_SWITCH_CMD = 0x00200c41;
    public static final int TE_SET_UNEQ_SWITCH_CMD = 0x00200c42;

    public static final int TE_QRY_ALM_CUSTOMER_CMD = 0x00200c43;

    public static final int TE_SET_REMOTE_NOTIFY_CFG_CMD = 0x00200c44;
	//拓扑告警状态恢复
    public static final int TE_NTF_UPLOAD_END_CMD = 0x00200c47;
    /**
     * Together with the code above, this follows 0x00200c44 after the two unused values 0x00200c45
     * and 0x00200c46.
     */
    public static final int TE_DEL_ALARM_CMD = 0x00200c48;
	//网管同步告警
    public static final int TE_MML_SYNC_ALM_CMD = 0x00200c49;
    public static final int TE_MML_CHECK_ALM_CMD = 0x00200c4a;
    public static final int TE_MML_INSERT_ALM_CMD = 0x00200c4b;
    public static final int TE_GET_REMOTE_AEIDLIST_CMD = 0x00200c4d;
    public static final int TE_SEND_ETH_ALM_CMD = 0x00200c4e;
	//是否区分误码告警类型
    public static final int TE_GET_ALM_BITERROR_TYPE_CMD = 0x00200c4f;
    public static final int TE_GET_ANALYSE_SWITCH_CMD = 0x00200c50;
    public static final int TE_SET_ANALYSE_SWITCH_CMD = 0x00200c51;
    public static final int TE_GET_ALM_EFFECT_CMD = 0x00200c52;
    public static final int TE_SET_ALM_EFFECT_CMD = 0x00200c53;
    public static final int TE_GET_SUPPRESSED_ALARM_CMD = 0x00200c54;
    public static final int TE_CANCEL_SUPPRESSED_ALARM_CMD = 0x00200c55;
    public static final int TE_CANCEL_INVERSED_PORT_CMD = 0x00200c56;
    public static final int TE_CANCEL_INSERTED_ALARM_CMD = 0x00200C57;
    /**
     * The name keeps mixed case, unlike its neighbours, and must be referenced exactly as written.
     */
    public static final int Query_Alarm_FB = 0x00200C58;	//实时监视网关告警反馈
    public static final int TE_QRY_ALM_NE_SUPPRESSED_CMD = 0x00200C59;	//网管告警压制
    public static final int TE_SET_ALM_BOX_CMD = 0x00200C5A;
    public static final int TE_SET_ALM_SOUND_CMD = 0x00200C5B;
    public static final int TE_SUPPRESS_ALARM_CMD = 0x00200C5C;
    public static final int TE_GET_ALM_INSERT_MODE_CMD = 0x00200C5D;
    public static final int TE_SET_ALM_INSERT_MODE_CMD = 0x00200C5E;
    public static final int TE_GET_ALM_INHI_PAIR_CMD = 0x00200C5F;
    public static final int TE_SET_ALM_INHI_PAIR_CMD = 0x00200C60;
    /**
     * This jumps from 0x00200C60 to 0x00200C7B. The values in between are not assigned in this
     * file.
     */
    public static final int TE_ALM_STANALIYSE_SORT_CMD = 0x00200C7B;

    /**
     * These four are written with six hex digits. 0x200C80 is the same int as 0x00200C80
     * (2100352), so they continue the 0x0020 alarm range rather than forming a new one. Leading
     * zeros in a hex literal do not change its value.
     */
    public static final int TE_ALM_SET_OBJ_SUPPRESS_CMD = 0x200C80;	//一键屏蔽
    public static final int TE_ALM_GET_OBJ_SUPPRESS_CMD = 0x200C81;
    public static final int TE_GET_OBJ_ALM_INSERT_CMD = 0x200C82;	//对象级告警插入
    public static final int TE_SET_OBJ_ALM_INSERT_CMD = 0x200C83;


	//历史性能
    public static final int TE_EVENT_AUTOREP_HISTORY = 0x201000;
	//虚拟通道
    public static final int TE_EVENT_AUTOREP_UAT = 0x201001;
	//ATM门限
    public static final int TE_EVENT_AUTOREP_THRCRS = 0x201002;
	//ip门限告警
    public static final int TE_EVENT_AUTOREP_IP_HISTORY = 0x201003;
	//atm虚拟通道
    public static final int TE_EVENT_AUTOREP_ATM_HISTORY = 0x201004;
	//atm门限信息
    public static final int TE_EVENT_AUTOREP_ATM_THRCRS = 0x201005;
    /**
     * 0x201006 equals 0x00201006. The performance block starting at 0x201000 (2101248 in decimal)
     * sits in the same 0x0020 high word as everything above.
     */
    public static final int TE_EVENT_AUTOREP_RMON_THRCRS = 0x201006;
	//网元定时同步
    public static final int TECMDCODE_DM_TIMER_NE_SYNC = 0x201007;
    /**
     * From 0x201000 through 0x201037, every value is assigned exactly once, 56 codes in all. A new
     * code in this block has to take 0x201038 or above.
     */
    public static final int TE_CMD_ATM_VPIVCI_REALTIME_START = 0x201008;
    public static final int TE_CMD_ATM_VPIVCI_RESET_REALTIME_START = 0x201009;
	//删除pmmib命令
    public static final int TE_CMD_RESET_RMON = 0x20100a;
	/* 集中采集24小时性能 */
    public static final int TECMDCODE_NMFUN_SET_L24HPFMEXP = 0x20100b;	//设置导出计划
    public static final int TECMDCODE_NMFUN_GET_L24HPFMEXP = 0x20100c;	//获取导出计划
    /**
     * This export code has no trailing comment but completes the set, get and export trio from
     * 0x20100b to 0x20100d.
     */
    public static final int TECMDCODE_NMFUN_EXPORT_L24_PFMDATA = 0x20100d;
    public static final int TE_CMD_GET_HISTORYDATA_SORT = 0x20100e; //历史数据排序获取

    public static final int TE_CMD_LOG_PRE_ALARM = 0x20100f;	//系统级性能监测预告警

    public static final int TE_CMD_SET_MON_TIME = 0x201010;	//设置性能监测时间
    public static final int TE_CMD_GET_MON_TIME = 0x201011;	//获取性能监测时间
    public static final int TE_CMD_QUERY_MON_TIME = 0x201012;	//查询性能监测时间

    public static final int TE_CMD_SET_UAT_AUTOREP = 0x201013;	//设置虚通道上告模板
    public static final int TE_CMD_GET_UAT_AUTOREP = 0x201014;	//获取虚通道上告模板
    public static final int TE_CMD_QUERY_UAT_AUTOREP = 0x201015;	//查询虚通道上告模板

    public static final int TE_CMD_GET_UATDATA_SORT = 0x201016;	//虚通道数据排序获取

    public static final int TE_GET_ABNORMAL_CMD = 0x201017;	//CP 高速时钟异常信息获取

    public static final int TE_CMD_GET_UNSUPPORT_PATH_CP = 0X201018;	//获取不支持指定应用的CP

    public static final int TECMDCODE_TL1NE_PFMSCHEDULE = 0x201019;	//TL1设置网元监测时间


    /**
     * The RMON history codes 0x20101a and 0x20101b are adjacent, followed by the ATM port rate
     * code at 0x20101c.
     */
    public static final int TE_CMD_GET_RMON_HISTORYDATA = 0x20101a;

    public static final int TE_CMD_QUERY_RMON_HISTORYDATA = 0x20101b;	//使用存储过程查询数据

    public static final int TE_CMD_GET_ATM_PORT_RATE = 0x20101c;
     //速率查询  
    public static final int TE_CMD_GET_RMON_HISTORYDATA_FRAME = 0x20101d;

    public static final int TE_CMD_GET_RMON_AUTOREP = 0x20101e;	// 获取自动上告 
    public static final int TE_CMD_SET_RMON_AUTOREP = 0x20101f;	// 设置自动上告   

    /**
     * The set, get and query monitor-object codes follow the same set, get, query order as the
     * monitor-time codes at 0x201010 to 0x201012 and the UAT codes at 0x201013 to 0x201015.
     */
    public static final int TE_CMD_SET_MON_OBJ = 0x201020;
    public static final int TE_CMD_GET_MON_OBJ = 0x201021;
    public static final int TE_CMD_QUERY_MON_OBJ = 0x201022;
    public static final int TE_CMD_GET_EVENT_TABLE		= 0x201023;	// 获取事件表
    public static final int TE_CMD_GET_SUPPORTED_EVENT	= 0x201024;	// 根据对象类型获取支持事件集

    /**
     * This single code at 0x201025 sits between the event codes and the CP and compression codes
     * that continue at 0x201026.
     */
    public static final int TE_CMD_GET_PFM_BRD_FB = 0x201025;

    public static final int TE_CMD_GET_CP_EVENT = 0x201026;
    public static final int TE_CMD_GET_PER_COMPRESS = 0x201027;
    public static final int TE_CMD_SET_PER_COMPRESS = 0x201028;

    public static final int TECMDCODE_SET_LOWPATH_PERMON = 0x201029; /*低阶通道性能监测*/
    public static final int TECMDCODE_QUERY_LOWPATH_PERMON = 0x20102A;

    /**
     * These use an uppercase 0X prefix but are ordinary hex ints continuing the sequence at
     * 0x20102B.
     */
    public static final int TE_CMD_PTN_LOG_HAND_DUMP = 0X20102B;
    public static final int TE_CMD_PTN_GET_LOG_PARA = 0X20102C;
    public static final int TE_CMD_PTN_SET_LOG_PARA = 0X20102D;
    public static final int TE_CMD_PTN_LOG_HAND_DUMP_STAT = 0X20102E;

	/* PTN专用AUTREP命令 */
    public static final int TE_CMD_PTN_RMON_GET_OBJ_EVENT = 0X20102F;	/*  获取对象上支持的事件  */
    /**
     * The three threshold codes follow the set, get, query order, and 0x201033 completes the run
     * after them.
     */
    public static final int TE_CMD_SET_THRESHOLD = 0X201030;	/*  设置LSP 告警门限  */
    public static final int TE_CMD_GET_THRESHOLD = 0X201031;	/*  查询模板按照模板查询  */
    public static final int TE_CMD_QUERY_THRESHOLD = 0X201032;	/*  查询LSP 告警门限  */
    public static final int TE_CMD_PTN_RMON_SET_OBJ_EVENT = 0x201033;	/*  设置对象上事件使能  */

    /**
     * These four end the file at 0x201037, the highest code assigned here.
     */
    public static final int TE_CMD_SET_CUSTOM_TR = 0X201034;	/*  设置客户自定义门限  */
    public static final int TE_CMD_GET_CUSTOM_TR = 0X201035;	/*  查询客户自定义门限  */
    public static final int TE_CMD_GET_TEMPLATE_NAME = 0X201036;	/*  按照模板查询配置结果  */
    public static final int TE_CMD_GET_TEMPLATE_TR = 0X201037;	/*  查询客户模板门限  */

}
