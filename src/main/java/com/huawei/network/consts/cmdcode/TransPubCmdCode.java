package com.huawei.network.consts.cmdcode;

// 関数実装において使用する定義
@SuppressWarnings("java:S115")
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
    /**
     * Every field here is implicitly public, static and final, and each is a compile-time constant. A
     * class that reads one has the value copied in at build time, so a changed value only takes effect
     * in that class once it is recompiled. Values are grouped by range: 0x2010xx general performance,
     * 0x2011xx ATM, 0x2012xx IP, 0x2013xx RMON and PTN, 0x201Fxx log and dynamic queries, and 0x2020xx
     * configuration. All values lie below 0x400000, so they stay positive as int. In decimal, 0x201038
     * is 2101304 and 0x2020A0 is 2105504.
     */
    // -------------------------  性能监测  -----------------
    public static final int TE_CMD_SET_TEMPLATE_TR = 0x201038;

    public static final int TE_CMD_DEL_TEMPLATE_TR = 0x201039;

    public static final int TE_CMD_FORECAST = 0x20103A;

    public static final int TE_CMD_GET_FST_ID_LIST = 0x20103B;

    /**
     * No constant here takes 0x20103C. The template and forecast codes end at 0x20103B, and this
     * group resumes at 0x20103D.
     */
    public static final int TE_CMD_PER_AUTOREP_UAT_NEW = 0x20103D;

    public static final int TE_EVENT_PER_REP_CROSSTR_NEW = 0x20103E;

    public static final int TE_EVENT_PER_AUTOREP_HISDATA_NEW = 0x20103F;

    /**
     * After this code, nothing up to 0x20104F is assigned. The data queries restart at 0x201050.
     */
    public static final int TE_CMD_RESET_REGISTER = 0x201040;

    public static final int TE_CMD_GET_CURRENTDATA = 0x201050;

    public static final int TE_CMD_GET_HISTORYDATA = 0x201051;

    public static final int TE_CMD_GET_UAT = 0x201052;

    public static final int TE_CMD_GET_THRCRS = 0x201053;

    public static final int TE_CMD_GET_ANALYSIS = 0x201054;

    /**
     * Each _FRAME code is its base code plus 5, in the same order. For example, 0x201050 + 5 =
     * 0x201055 for current data, and 0x201053 + 5 = 0x201058 for threshold crossing.
     */
    public static final int TE_CMD_GET_CURRENTDATA_FRAME = 0x201055;

    public static final int TE_CMD_GET_HISTORYDATA_FRAME = 0x201056;

    public static final int TE_CMD_GET_UAT_FRAME = 0x201057;

    public static final int TE_CMD_GET_THRCRS_FRAME = 0x201058;

    public static final int TE_CMD_GET_CURRENTDATA_SORT = 0x201059;

    public static final int TE_CMD_RELEASE_CLIENT_BUFFER = 0x20105F;

    public static final int TE_CMD_SET_Q3REPORT = 0x201060; /* Q3上报 */

    public static final int TE_CMD_QUERY_CURPFM = 0x201061; /* 查询最新的实时性能值 */

    public static final int TE_CMD_QUERY_PFMTHR = 0x201062; /* 查询门限值 */

    public static final int TE_CMD_SET_NEMON = 0x201063; /* 设置网元性能上报月份 */

    public static final int TE_CMD_SET_PFMTHR = 0x201064;

    public static final int TE_CMD_SET_PFMEVT = 0x201065; /* 设置性能上报 */

    public static final int TE_CMD_GET_FILTER_COND = 0x201073; /* 取筛选条件 */

    /* ATM命令字定义 */
    public static final int TE_CMD_SET_ATM_MON_TIME = 0x201100; /* 设置监测时间 */

    /**
     * In the ATM block each monitored item owns one 0x10 row: set at x0, get at x1 and query at
     * x2. Monitoring period, for example, uses 0x201110, 0x201111 and 0x201112.
     */
    public static final int TE_CMD_GET_ATM_MON_TIME = 0x201101; /* 取监测时间 */

    public static final int TE_CMD_QUERY_ATM_MON_TIME = 0x201102; /* 查询监测时间 */

    public static final int TE_CMD_SET_ATM_MON_PERIOD = 0x201110; /* 设置监测周期 */

    public static final int TE_CMD_GET_ATM_MON_PERIOD = 0x201111; /* 取监测周期 */

    public static final int TE_CMD_QUERY_ATM_MON_PERIOD = 0x201112; /* 查询监测周期 */

    public static final int TE_CMD_SET_ATM_MON_OBJ = 0x201120; /* 设置监测对象 */

    public static final int TE_CMD_GET_ATM_MON_OBJ = 0x201121; /* 取监测对象 */

    public static final int TE_CMD_QUERY_ATM_MON_OBJ = 0x201122; /* 查询监测对象 */

    public static final int TE_CMD_GET_ATM_PORT = 0x201124; /* 取端口列表 */

    public static final int TE_CMD_GET_ATM_VPIVCI = 0x201125; /* 取VPIVCI列表 */

    public static final int TE_CMD_SET_ATM_THRESHOLD = 0x201130; /* 设置性能门限 */

    public static final int TE_CMD_GET_ATM_THRESHOLD = 0x201131; /* 取性能门限 */

    public static final int TE_CMD_QUERY_ATM_THRESHOLD = 0x201132; /* 查询性能门限 */

    public static final int TE_CMD_RESET_ATM_REGISTER = 0x201133; /* 复位性能寄存器 */

    public static final int TE_CMD_ATM_REALTIME_START = 0x201140; /* 启动实时查询 */

    public static final int TE_CMD_ATM_REALTIME_END = 0x201141; /* 停止实时查询 */

    public static final int TE_CMD_ATM_REALTIME_RPT = 0x201142; /* 实时查询上报 */

    public static final int TE_CMD_ATM_RESET_REALTIME_START = 0x201143; /* 复位并启动实时查询 */

    public static final int TE_CMD_ATM_VPIVCI_REALTIME_RPT = 0x201144; /* 虚通道VP,VC实时查询上报 */

    public static final int TE_CMD_GET_ATM_HISTORYDATA = 0x201150; /* 取历史性能数据 */

    public static final int TE_CMD_GET_ATM_THRCRS = 0x201151; /* 取ATM性能门限穿越数据 */

    public static final int TE_CMD_GET_ATM_ANALYSIS = 0x201160; /* 取ATM性能数据分析 */

    /**
     * This shares its trailing text with 0x201150 but is a separate value. History maps 0x201150
     * to 0x201161, and threshold crossing maps 0x201151 to 0x201162.
     */
    public static final int TE_CMD_GET_ATM_HISTORYDATA_FRAME = 0x201161; /* 取历史性能数据 */

    public static final int TE_CMD_GET_ATM_THRCRS_FRAME = 0x201162; /* 取ATM性能门限穿越数据 */

    public static final int TE_CMD_GET_ATM_RTMON_BOARD_EVENT = 0x201170; /* 取实时监测单板对应的事件表 */

    public static final int TE_CMD_GET_ATM_PFM_EVENT_TABLE = 0x201171; /* 取ATM性能事件表 */

    public static final int TE_CMD_GET_ATM_OBJ_SELECT = 0x201172; /* 取网元是否选择了该对象 */

    // /////////////////// TCP/UDP/ICMP性能 /////////////////////

    public static final int TE_CMD_SET_IP_MON_TIME = 0x201200; /* 设置监测时间 */

    /**
     * The IP time, period and object rows are the ATM rows plus 0x100. For example, 0x201100 +
     * 0x100 = 0x201200. The offset holds only for these three rows: the ATM port list is 0x201124,
     * while the IP port list is 0x201230.
     */
    public static final int TE_CMD_GET_IP_MON_TIME = 0x201201; /* 取监测时间 */

    public static final int TE_CMD_QUERY_IP_MON_TIME = 0x201202; /* 查询监测时间 */

    public static final int TE_CMD_SET_IP_MON_PERIOD = 0x201210; /* 设置监测周期 */

    public static final int TE_CMD_GET_IP_MON_PERIOD = 0x201211; /* 取监测周期 */

    public static final int TE_CMD_QUERY_IP_MON_PERIOD = 0x201212; /* 查询监测周期 */

    public static final int TE_CMD_SET_IP_MON_OBJ = 0x201220; /* 设置监测对象 */

    public static final int TE_CMD_GET_IP_MON_OBJ = 0x201221; /* 取监测对象 */

    public static final int TE_CMD_QUERY_IP_MON_OBJ = 0x201222; /* 查询监测对象 */

    public static final int TE_CMD_GET_IP_PORT = 0x201230; /* 取端口列表 */

    public static final int TE_CMD_RESET_IP_REGISTER = 0x201240; /* 复位性能寄存器 */

    /**
     * Here reset-and-start (0x201250) comes before start (0x201251). ATM uses the opposite order,
     * with start at 0x201140 and reset-and-start at 0x201143, so a code cannot be mapped between
     * the two blocks by a fixed offset.
     */
    public static final int TE_CMD_RESET_AND_SET_IP_REALTIME = 0x201250; /* 复位并启动实时查询 */

    public static final int TE_CMD_START_IP_REALTIME = 0x201251; /* 启动实时查询 */

    public static final int TE_CMD_END_IP_REALTIME = 0x201252; /* 停止实时查询 */

    public static final int TE_CMD_IP_REALTIME_RPT = 0x201253; /* 实时查询上报 */

    public static final int TE_CMD_GET_IP_HISTORYDATA = 0x201260; /* 取历史性能数据 */

    public static final int TE_CMD_GET_IP_HISTORYDATA_FRAME = 0x201261; /* 取历史性能数据 */

    public static final int TE_CMD_GET_IP_RTMON_BOARD_EVENT = 0x201270; /* 取实时监测单板对应的事件表 */

    public static final int TE_CMD_GET_IP_OBJ_SELECT = 0x201271; /* 取网元是否选择了该对象 */

    public static final int TE_CMD_GET_IP_PFM_EVENT_TABLE = 0x201272; /* 取IP性能事件表 */

    public static final int TE_CMD_GET_PFM_BS_SCH = 0x201273; /* 取带宽调查时间 */

    // /////////////////// RMON性能 //////////////////////

    public static final int TE_CMD_QUERY_RMON_STATISTICS = 0x201301; /* 查询rmon系统参数 */

    public static final int TE_CMD_RESETQUERY_RMON_STATISTICS = 0x201302; /* 复位并查询rmon系统参数 */

    public static final int TE_CMD_STOPQUERY_RMON_STATISTICS = 0x201303; /* 停止系统参数查询 */

    public static final int TE_CMD_QUERY_RMON_RSP = 0x201304; /* 系统参数上报 */

    public static final int TE_CMD_QUERY_RMON_HISTORY = 0x201311; /* 系统参数历史数据查询 */

    /**
     * The RMON control rows use get at x1, query at x2 and set at x3. For example, 0x201321,
     * 0x201322 and 0x201323. This differs from the set/get/query order of the ATM and IP rows.
     */
    public static final int TE_CMD_GET_RMON_HISTORYCONTROL = 0x201321; /* 系统参数历史数据控制参数查询 */

    public static final int TE_CMD_QUERY_RMON_HISTORYCONTROL = 0x201322; /* 系统参数按条件查询 */

    public static final int TE_CMD_SET_RMON_HISTORYCONTROL = 0x201323; /* 系统参数历史数据控制参数设置 */

    public static final int TE_CMD_GET_RMON_ALARMCONTROL = 0x201331; /* 系统参数门限参数查询 */

    public static final int TE_CMD_QUERY_RMON_ALARMCONTROL = 0x201332; /* 系统参数按条件查询 */

    public static final int TE_CMD_SET_RMON_ALARMCONTROL = 0x201333; /* 系统参数门限参数设置 */

    public static final int TE_CMD_GET_RMON_THRCRS = 0x201341; /* 系统参数GET门限穿越信息 */

    public static final int TE_CMD_GET_RMON_THRCRS_FRAME = 0x201342; /* 系统参数GET门限穿越信息 */

    public static final int TE_CMD_GET_RMON_SUPPORT_EID = 0x201350; /* 取支持的事件 */

    public static final int TE_CMD_GET_RMON_OBJ_SELECT = 0x201351; /* 取网元是否选择了该对象 */

    public static final int TE_CMD_GET_RMON_PFM_EVENT_TABLE = 0x201352; /* 取RMON事件表 */

    // PTN RMON
    public static final int TE_CMD_PTN_RMON_GET_EVENT_TABLE = 0x201388; /* get PTN event table */

    /**
     * The PTN RMON codes run without a break from 0x201388 to 0x20139A.
     */
    public static final int TE_CMD_PTN_RMON_QUERY_HISTORY_CTRL = 0x201389;

    public static final int TE_CMD_PTN_RMON_SET_HISTORY_CTRL = 0x20138A;

    public static final int TE_CMD_PTN_RMON_STARTQUERY_STATISTIC_CTRL = 0x20138B;

    public static final int TE_CMD_PTN_RMON_RESETQUERY_STATISTIC_CTRL = 0x20138C;

    public static final int TE_CMD_PTN_RMON_STOPSTATISTIC_CTRL = 0x20138D;

    public static final int TE_CMD_PTN_RMON_COLLECT_DATA = 0x20138E;

    public static final int TE_CMD_PTN_RMON_QUERY_HISTORY_DATA = 0x20138F;

    public static final int TE_CMD_PTN_RMON_GET_OBJ = 0x201390;

    public static final int TE_CMD_PTN_RMON_SET_OBJ = 0x201391;

    public static final int TE_CMD_PTN_RMON_GET_OBJS_OF_CP = 0x201392;

    public static final int TE_CMD_PTN_RMON_GET_SUP_EVENT = 0x201393;

    public static final int TE_CMD_PTN_RMON_GET_TEMPLATE = 0x201394;

    public static final int TE_CMD_PTN_RMON_GET_TMP_LIST = 0x201395;

    public static final int TE_CMD_PTN_RMON_ADD_TEMPLATE = 0x201396;

    public static final int TE_CMD_PTN_RMON_DEL_TEMPLATE = 0x201397;

    public static final int TE_CMD_SAVE_PTN_RMON_TEMPLATE = 0x201398;

    public static final int TE_CMD_PTN_RMON_REPORT_STATISTIC = 0x201399;

    /**
     * This is the last PTN RMON code. No constant here takes 0x20139B, and the PTN class codes
     * begin at 0x20139C. This get sits apart from the query and set of the same item at 0x201389
     * and 0x20138A.
     */
    public static final int TE_CMD_PTN_RMON_GET_HISTORY_CTRL = 0x20139A;

    // ///////////////////////////////////////////////////////////////////// PTN class性能
    public static final int TE_CMD_PTN_LIKE_SET_MON_OBJ = 0x20139C; /* 监测对象 */

    public static final int TE_CMD_PTN_LIKE_GET_MON_OBJ = 0x20139D;

    public static final int TE_CMD_PTN_LIKE_SET_THRESHOLD = 0x20139E; /* 门限 */

    public static final int TE_CMD_PTN_LIKE_GET_THRESHOLD = 0x20139F;

    public static final int TE_CMD_PTN_LIKE_RST_REGISTER = 0x2013A0; /* 性能寄存器 */

    public static final int TE_CMD_PTN_LIKE_QRY_CUR_DATA = 0x2013A1; /* 实时查询（监测数据） */

    public static final int TE_CMD_PTN_LIKE_GET_CUR_DATA_FRM = 0x2013A2;

    public static final int TE_CMD_PTN_LIKE_SORT_CUR_DATA_FRM = 0x2013A3;

    public static final int TE_CMD_PTN_LIKE_QRY_HiS_DATA = 0x2013A4; /* 历史性能 */

    public static final int TE_CMD_PTN_LIKE_GET_HIS_DATA = 0x2013A5;

    public static final int TE_CMD_PTN_LIKE_SORT_HISDATA_FRM = 0x2013A6;

    public static final int TE_CMD_PTN_LIKE_QRY_UAT_DATA = 0x2013A7; /* 统计分析 */

    public static final int TE_CMD_PTN_LIKE_GET_UAT_DATA = 0x2013A8;

    public static final int TE_CMD_PTN_LIKE_SORT_UAT_DATA_FRM = 0x2013A9;

    /**
     * The frame variants are not beside their data codes. UAT is at 0x2013AA, history at 0x2013AC
     * and threshold crossing at 0x2013AD, interleaved with 0x2013AB.
     */
    public static final int TE_CMD_PTN_LIKE_GET_UAT_DATA_FRM = 0x2013AA;

    public static final int TE_CMD_PTN_LIKE_GET_TCS_DATA = 0x2013AB; /* 门限穿越 */

    public static final int TE_CMD_PTN_LIKE_GET_HIS_DATA_FRM = 0x2013AC;

    public static final int TE_CMD_PTN_LIKE_GET_TCS_DATA_FRM = 0x2013AD;

    // ///////////////////////////////////////////////////////////////
    public static final int TE_CMD_SET_LOG_PARA = 0x201F00; /* 设置日志参数 */

    public static final int TE_CMD_GET_LOG_PARA = 0x201F01; /* 查询日志参数 */

    public static final int TE_CMD_LOG_HAND_DUMP = 0x201F02; /* 手动下载网元日志 */

    public static final int TE_CMD_LOG_HAND_DUMP_STAT = 0x201F03; /* 手动下载网元日志状态上报(倒换状态以及上报下载日志剩余大小) */

    public static final int TE_CMD_GET_PFM_BRD_DYNFB = 0x201F04; /* 性能单板动态对象反馈查询 */

    /**
     * This value (0x201F05) is distinct from TE_CMD_GET_HISTORYDATA (0x201051). The two names are
     * not interchangeable.
     */
    public static final int TE_CMD_QUERY_HISTORYDATA = 0x201F05;//动态查询历史数据

    /**
     * Likewise, 0x201F06 is distinct from TE_CMD_GET_UAT at 0x201052.
     */
    public static final int TE_CMD_QUERY_UAT = 0x201F06;//动态查询统计分析数据

    /*
     * 说明： 配置管理
     */

    public static final int TECMDCODE_BSCFG_GET_NMINFO = 0x202000; /* 获取网管侧网元信息 */

    /* 1+1保护 */
    public static final int TECMDCODE_1P1_GET_NM = 0x202001;

    /**
     * The 1+1 codes run without a break from 0x202001 to 0x202009, just after the configuration
     * base 0x202000.
     */
    public static final int TECMDCODE_1P1_GET_NE = 0x202002;

    public static final int TECMDCODE_1P1_GET_AVAILBLE_UNIT = 0x202003;

    public static final int TECMDCODE_1P1_GET_AVAILBLE_GROUP = 0x202004;

    public static final int TECMDCODE_1P1_ADD = 0x202005;

    public static final int TECMDCODE_1P1_DEL = 0x202006;

    public static final int TECMDCODE_1P1_MODIFY = 0x202007;

    public static final int TECMDCODE_1P1_SWITCH = 0x202008;

    public static final int TECMDCODE_1P1_XC_UPGRADE = 0x202009; /* 外部PC可以通过1+1命令检查扩容XC能不能生效 */

    /* 网元连接状态的通信(SNC系统使用1+1功能) */
    public static final int TECMDCODE_GETNESLOTINFO = 0x20200A;

    public static final int TECMDCODE_NTFCLIENT_REPLACE_CPS = 0x20200B;

    public static final int TECMDCODE_1P1_SWI_REPORT = 0x20200C;

    /* 动态获取当前板的QoS能力 */
    public static final int TECMDCODE_QUERY_DYNBOARD = 0x20200D;

    /* 接收NE发过来的CPS信息通知 */
    public static final int TECMDCODE_NECPS_NTF = 0x20200E;

    // 网管侧客户端获取CPS信息
    public static final int TECMDCODE_NTFCLIENT_CPINFO = 0x20200F;

    /* IP接口相关命令 */
    public static final int TECMDCODE_IP_GET_AVAILFLOW = 0x202010; /* 获取可用FLOW资源 */

    public static final int TECMDCODE_CREATE_VLANFIBDB = 0x202011; /* VLANFIBDB */

    public static final int TECMDCODE_UPDATE_CPBW = 0x202012; /* 收到网管发现CP命令 */

    /**
     * No constant here takes 0x202013 or 0x202014. The clock codes begin at 0x202015.
     */
    public static final int TECMDCODE_GET_SCC_CLOCK_FROM_NE = 0x202015; /* 取NE侧的时钟源 */

    // 网管分发时钟源
    public static final int TECMDCODE_GET_SCC_CLOCK_FROM_NM = 0x202016; /* 取NM侧的时钟源 */

    public static final int TECMDCODE_SET_SCC_CLOCK = 0x202017; /* 配置NE侧的时钟源命令字 */

    /* sdhether1.0命令 */

    public static final int TECMDCODE_VIEW_PORT_RES = 0x202018; /* sdhEther2.0--终端口视窗资源命令 */

    public static final int TECMDCODE_ADD_PORT = 0x202019; /* sdhEther2.0--终端口配置业务 */

    public static final int TECMDCODE_DEL_PORT = 0x20201A; /* sdhEther2.0--终端口解除业务配置 */

    public static final int TECMDCODE_GET_SONET_ETHPORTATTR = 0x20201B; /* 获取以太网口信息 */

    public static final int TECMDCODE_SET_SONET_ETHPORTATTR = 0x20201C; /* 设置以太网口属性 */

    /* QX6.0新命令 */
    public static final int TECMDCODE_OSN_NM_ITGENABLE_CHANGE = 0x20201D; /* ITG去使能 */

    public static final int TECMDCODE_MODIFY_NEID = 0x20201E; /* 改变neId */

    // sdhEther2.0
    public static final int TECMDCODE_SET_SDHETHPORTATTRIB = 0x20201F; /* 设置SDH以太网口属性 */

    public static final int TECMDCODE_GET_SDHETHPORTATTRIB = 0x202020; /* 获取SDH以太网口属性 */

    public static final int TECMDCODE_DEL_VLANFIBDB = 0x202021; /* 删除vlanfibdb */

    public static final int TECMDCODE_SET_VLANFIBDB = 0x202022; /* 设置vlanfibdb */

    public static final int TECMDCODE_QUERY_VLANFIBDB = 0x202023; /* 查询vlanfibdb */

    public static final int TECMDCODE_GET_VLANFIBDB = 0x202024; /* 获取vlanfibdb */

    public static final int TECMDCODE_GETRES_VLANFIBDB = 0x202025; /* 获取vlanfibdb资源 */

    public static final int TECMDCODE_IP_MACROUTE_CREATE = 0x202026; /* 创建MAC静态路由表 */

    public static final int TECMDCODE_IP_MACROUTE_DEL = 0x202027; /* 删除MAC静态路由表 */

    public static final int TECMDCODE_IP_MACROUTE_QUERY = 0x202028; /* 查询MAC静态路由表 */

    public static final int TECMDCODE_IP_MACROUTE_GET = 0x202029; /* 获取MAC静态路由表 */

    public static final int TECMDCODE_IP_AGINGTIME_SET = 0x20202A; /* 设置老化时间 */

    public static final int TECMDCODE_IP_AGINGTIME_QUERY = 0x20202B; /* 查询老化时间 */

    public static final int TECMDCODE_IP_AGINGTIME_GET = 0x20202C; /* 获取老化时间 */

    public static final int TECMDCODE_IP_MACROUTE_SET = 0x20202D; /* 设置MAC静态路由表 */

    public static final int TECMDCODE_CREATE_MAC_DISABEL = 0x20202E; /*
                                                                     * 创建即去使能
                                                                     * 内部用
                                                                     */

    public static final int TECMDCODE_SIGNAL_STREAM_GET_TOPO_INFO = 0x20202F; /*
                                                                               * 信号流拓补
                                                                               * get
                                                                               * 信息
                                                                               */

    public static final int TECMDCODE_SIGNAL_STREAM_SET_NODE_ATTR = 0x202030; /*
                                                                               * 信号流拓补
                                                                               * 设置
                                                                               * 节点信息
                                                                               */

    public static final int TECMDCODE_SIGNAL_STREAM_CREATE_BOARD_GROUP = 0x202031; /*
                                                                                   * 信号流拓补
                                                                                   * 创建
                                                                                   * 组信息
                                                                                   */

    public static final int TECMDCODE_SIGNAL_STREAM_DEL_BOARD_GROUP = 0x202032; /*
                                                                                 * 信号流拓补
                                                                                 * 删除
                                                                                 * 组信息
                                                                                 */

    public static final int TECMDCODE_SIGNAL_STREAM_CREATE_BOARD_GROUP_NTF = 0x202033; /*
                                                                                       * 信号流拓补
                                                                                       * 创建
                                                                                       * 组信息ntf
                                                                                       */

    public static final int TECMDCODE_SIGNAL_STREAM_DEL_BOARD_GROUP_NTF = 0x202034; /*
                                                                                     * 信号流拓补
                                                                                     * 删除
                                                                                     * 组信息ntf
                                                                                     */

    public static final int TECMDCODE_SIGNAL_STREAM_MOVE_BOARD_GROUP = 0x202035; /*
                                                                                  * 信号流拓补
                                                                                  * 移动
                                                                                  * 拓补图
                                                                                  */

    public static final int TECMDCODE_SIGNAL_STREAM_MOVE_BOARD_GROUP_NTF = 0x202036; /*
                                                                                      * 信号流拓补
                                                                                      * 移动
                                                                                      * 拓补图ntf
                                                                                      */
    /* 网元交叉升级 */
    public static final int TE_READ_XC_SLOT_MODE = 0x202037;

    /* QX5.0 低阶QX4 命令字 */
    public static final int TECMDCODE_GETSDHXCLOWCAPACITY = 0x202038; /* 获取低阶容量 */

    public static final int TECMDCODE_SET_ETHBOARD_XC = 0x202039; /* 设置以太网单板交叉配置 */

    public static final int TECMDCODE_DM_NE_SYNC_DBCHG_RPT = 0x20203A; /* 网元同步数据库更新上报 */

    public static final int TECMDCODE_DM_GET_NE_SYNC_DETAIL = 0x20203B; /* 获取网元同步明细 */

    /* QX5.0 四网合一 命令字 */
    public static final int TECMDCODE_GET_QX4_SDHXCCNVT_AVAILABLEBD = 0x20203C; /* 获取QX4与SDH交叉转换可用单板 */

    public static final int TECMDCODE_QX4_SDHXC_CONVERT = 0x20203D; /* QX4与SDH交叉转换 */

    /* eth2.0 新增命令 saniport2ethport */
    public static final int TECMDCODE_SET_SDHSANPORTATTRIB = 0x20203E;

    public static final int TECMDCODE_GET_SDHSANPORTATTRIB = 0x20203F;/* get sanport2ethport */

    /* 高阶交叉 */
    public static final int TECMDCODE_CREATE_MULTIXCS_TEST = 0x202040;

    public static final int TECMDCODE_SEND_MULTIXCS_TEST = 0x202041;

    public static final int TECMDCODE_DELETE_MULTIXCS_TEST = 0x202042;

    /* 三审查询工具 */
    public static final int TE_CMD_TOOLKIT_LOG = 0x202043;

    /* CAR COS Flow命令 保护计划 */
    public static final int TE_ETHER_CREATE_CAR = 0x202044;

    public static final int TE_ETHER_GET_CAR = 0x202045;

    public static final int TE_ETHER_QUERY_CAR = 0x202046;

    public static final int TE_ETHER_SET_CAR = 0x202047;

    public static final int TE_ETHER_DEL_CAR = 0x202048;

    public static final int TE_ETHER_CREATE_COS = 0x202049;

    public static final int TE_ETHER_GET_COS = 0x20204A;

    public static final int TE_ETHER_QUERY_COS = 0x20204B;

    public static final int TE_ETHER_SET_COS = 0x20204C;

    public static final int TE_ETHER_DEL_COS = 0x20204D;

    public static final int TE_ETHER_CREATE_FLOW = 0x20204E;

    public static final int TE_ETHER_GET_FLOW = 0x20204F;

    /**
     * The WDM payload and WXCP codes run from 0x202050 to 0x20205D. They sit between
     * TE_ETHER_GET_FLOW and TE_ETHER_QUERY_FLOW.
     */
    public static final int TECMDCODE_WDM_PAYLOAD_GET_NEXCLIMIT = 0x202050; /*
                                                                             * WDMWeb2.0
                                                                             * 接口 --
                                                                             * Getnex
                                                                             * climit 交叉信息
                                                                             */

    public static final int TECMDCODE_WDM_PAYLOAD_GET_AVAILABLEBD = 0x202051; /*
                                                                               * WDMWeb2.0
                                                                               * 接口
                                                                               * --
                                                                               * Get
                                                                               * available
                                                                               * board
                                                                               * list
                                                                               */

    public static final int TECMDCODE_WDM_PAYLOAD_ADD_XC = 0x202052;

    public static final int TECMDCODE_WDM_PAYLOAD_ADD_WXCP = 0x202053; /*
                                                                        * 提供PC侧下发
                                                                        * PAYLOAD单板自动配置WXCP组
                                                                        * 使用
                                                                        */

    public static final int TECMDCODE_WDM_PAYLOAD_GET_XC = 0x202054;

    public static final int TECMDCODE_WDM_PAYLOAD_QUERY_XC = 0x202055;

    public static final int TECMDCODE_WDM_PAYLOAD_ACTIVATE_XC = 0x202056;

    public static final int TECMDCODE_WDM_PAYLOAD_DEACTIVATE_XC = 0x202057;

    public static final int TECMDCODE_WDM_PAYLOAD_DEL_XC = 0x202058;

    public static final int TECMDCODE_WDM_WXCP_GET_PG = 0x202059;

    public static final int TECMDCODE_WDM_WXCP_QUERY_PGATTR = 0x20205A;

    public static final int TECMDCODE_WDM_WXCP_SET_PGATTR = 0x20205B;

    public static final int TECMDCODE_WDM_WXCP_SEND_SWITCH = 0x20205C; /*
                                                                        * 路由信息维护，提供手动倒换（强制、锁定）接口给第三方
                                                                        */

    public static final int TECMDCODE_WDM_WXCP_QUERY_STATE = 0x20205D; /* 路由信息维护，提供查询主用/备用当前状态接口给第三方 */

    /**
     * The flow codes do not sit together. Get flow is 0x20204F, then 0x202050 to 0x20205D belong
     * to WDM, and query flow resumes at 0x20205E. A lookup by contiguous range would miss part of
     * either group.
     */
    public static final int TE_ETHER_QUERY_FLOW = 0x20205E;

    public static final int TE_ETHER_SET_FLOW = 0x20205F;

    public static final int TE_ETHER_DEL_FLOW = 0x202060;

    public static final int TE_ETHER_GET_QOSRES = 0x202061;

    /* 缓存数据同步 */
    public static final int TECMDCODE_SET_LGICSYSPARA = 0x202062;// 下发逻辑系统参数命令字

    public static final int TECMDCODE_DM_SET_SYNC_INFO = 0x202063;// 数据库同步信息下发

    public static final int TECMDCODE_DM_GET_SYNC_INFO = 0x202064;// 数据库同步信息提取

    public static final int TECMDCODE_GETBOARDRESOURCE_FROM_NE = 0x202065;// NE侧查询单板资源信息

    public static final int TECMDCODE_NTFCLIENT_SWDLCHG = 0x202066;

    // 版本下载管理
    public static final int TECMDCODE_DM_DOWNLOADMANAGEMENT = 0x202067;// 网管侧下发

    // 获得端口绑定MAC地址
    public static final int TECMDCODE_IP_QUERY_MACADDR = 0x202068;

    /* 信号流ATM命令字 */

    public static final int TECMDCODE_ATM_DELETE_VCTRUNK = 0x20206C; /* 删除VC通道 */

    /**
     * No constant here takes 0x202069 to 0x20206B. The VC channel delete above is 0x20206C.
     */
    public static final int TECMDCODE_REPLACE_BOARD = 0x20206D; // 单板替换

    public static final int TECMDCODE_GET_CAN_REPLACE_CPTYPELIST = 0x20206E; // 获取所有可替换的单板列表命令

    public static final int TECMDCODE_SET_OBJ_NAME = 0x20206F; // 设置对象名命令

    // WDMWEB3.0命令
    public static final int TECMDCODE_WDM_PAYLOAD_GET_NXC_CFG = 0x202070; /*
                                                                            * WDMWeb3.0
                                                                            * 接口
                                                                            * --
                                                                            * 申请网络交叉
                                                                            */

    public static final int TECMDCODE_WDM_PAYLOAD_QRY_NXC_CFG = 0x202071; /* WDMWeb3.0 接口 -- 获取网络交叉 */

    public static final int TECMDCODE_WDM_PAYLOAD_SET_NXC_CFG = 0x202072; /* WDMWeb3.0 接口 -- 设置网络交叉 */

    public static final int TECMDCODE_CFG_REFRESH_NEBOARDDATA = 0x202073; /* 逻辑系统恢复后刷新网元端单板数据库数据 */

    public static final int TECMDCODE_NTFCLIENT_REPLACE_BOARD = 0x202074; /* IP单板替换成功 */

    public static final int TECMD_CODE_GET_IPAMONPARA = 0x202075; /*
                                                                   * 获取告警上报参数
                                                                   */

    public static final int TECMD_CODE_QUERY_IPAMONPARA = 0x202076; /*
                                                                     * 查询告警上报参数
                                                                     */

    public static final int TECMD_CODE_SET_IPAMONPARA = 0x202077; /*
                                                                   * 设置告警上报参数
                                                                   */

    /* get available installed ports */
    public static final int TECMDCODE_GET_AVAILABLE_INSTALL_PORTS = 0x202078;

    /* OMS低阶卡全光透明交叉 */
    public static final int TE_CMD_CODE_PAYLOAD2WXCP = 0x202079;

    public static final int TE_CMD_CODE_WXCP2PAYLOAD = 0x20207A;

    /* MSTP带宽优化功能 */
    public static final int TECMDCODE_OWSP_CREATE = 0x20207B;

    public static final int TECMDCODE_OWSP_DELETE = 0x20207C;

    public static final int TECMDCODE_OWSP_SET = 0x20207D;

    public static final int TECMDCODE_OWSP_QUERY_FROM_NM = 0x20207E;

    public static final int TECMDCODE_OWSP_QUERY = 0x20207F;

    public static final int TECMDCODE_OWSP_COMMAND = 0x202080;

    public static final int TECMDCODE_GET_OWSP_SWSTATE = 0x202081;

    /* 远端环回资源查询命令字 */
    public static final int TECMDCODE_COMMU_DCCEX_QUERY_PHYAVAI = 0x202082;

    /* 远端环回SOH时隙可用资源查询命令字 */
    public static final int TECMDCODE_COMMU_DCCEX_QUERY_SOHSLOTAVAI = 0x202083;

    /* 远端环回SOH透传查询命令字 */
    public static final int TECMDCODE_COMMU_DCCEX_QUERY_SOHTRANS = 0x202084;

    /* 远端环回SOH透传添加命令字 */
    public static final int TECMDCODE_COMMU_DCCEX_ADD_SOHTRANS = 0x202085;

    /* 远端环回SOH透传删除命令字 */
    public static final int TECMDCODE_COMMU_DCCEX_DEL_SOHTRANS = 0x202086;

    /* 远端环回SOH透传丢弃命令字 */
    public static final int TECMDCODE_COMMU_DCCEX_SET_SOHDROP = 0x202087;

    /* OWPG资源查询命令字 */
    public static final int TECMDCODE_OWPG_RESOURCE = 0x202088;

    /* ATM信号流 命令字 */
    public static final int TECMDCODE_ATM_CREATE_IMAGRP = 0x202089;

    public static final int TECMDCODE_ATM_DELETE_IMAGRP = 0x20208A;

    /* stm16 ima拆分 */
    public static final int TECMDCODE_ATM_QUERY_IMAGRP = 0x20208B; /* 查询IMA进程 */

    /**
     * The IMA group codes run from 0x202089 to 0x20208E. The link codes that follow use set,
     * query, get order at 0x20208F, 0x202090 and 0x202091.
     */
    public static final int TECMDCODE_ATM_GET_IMAGRP = 0x20208C; /* 获取IMA进程 */

    public static final int TECMDCODE_ATM_RESTART_IMAGRP = 0x20208D; /* 重启动IMA进程 */

    public static final int TECMDCODE_ATM_MOD_IMAGRP_ATTR = 0x20208E; /* 设置IMA进程属性 */

    // imamib
    public static final int TECMDCODE_ATM_SET_LINK_PARAM = 0x20208F; /* 根据Link_id设置Link参数 */

    public static final int TECMDCODE_ATM_QUERY_LINK_PARAM = 0x202090; /* 根据Link_id查询Link参数 */

    public static final int TECMDCODE_ATM_GET_LINK_PARAM = 0x202091; /* 根据Link_id获取Link参数 */

    public static final int TECMDCODE_ATM_QUERY_IMAGRP_STATUS = 0x202092; /* 根据IMAGROUP获取IMA组信息 */

    public static final int TECMDCODE_ATM_QUERY_LINK_STATUS = 0x202093; /* 根据Link_id获取链路信息 */

    public static final int TECMDCODE_ATM_GET_VCTRUNK_LIST = 0x202094; /* 根据Link_id获取VC-TRUNK信息 */

    // ROADM 命令字
    public static final int TECMDCODE_ROADM_CREATE = 0x202095;

    public static final int TECMDCODE_ROADM_DELETE = 0x202096;

    public static final int TECMDCODE_ROADM_GET = 0x202097;

    public static final int TECMDCODE_ROADM_POWERADJUST_START = 0x202098;

    public static final int TECMDCODE_ROADM_UNITLIST_GET = 0x202099;

    public static final int TECMDCODE_ROADM_WAVEOTU_GET = 0x20209A;

    /* 比特测试命令 */
    public static final int TECMDCODE_SETBITTEST = 0x20209B;

    public static final int TECMDCODE_STOPBITTEST = 0x20209C;

    public static final int TECMDCODE_QUERYBITTESTRESULT = 0x20209D;

    public static final int TECMDCODE_GETBITTESTRESULT = 0x20209E;

    public static final int TECMDCODE_REPORTBITTESTRESULT = 0x20209F;

    /**
     * This is the highest value in the interface. Because groups interleave, check a new value
     * against every constant here, not only against its own block.
     */
    public static final int TECMDCODE_SONET_TACC_GET_ALLTAPTACC = 0x2020A0; // 获取所有TAP ID
    /**
     * Transport and public command code constants for the SONET, WDM, NAWDM,
     * VLAN, LAG, OAM, clock and related subsystems.
     */
	// 2D-Ring增加单点业务功能命令码
	/**
	 * 向TCL客户端返回所有1+1保护业务 
	 */
	public static final int TECMDCODE_SONET_TACC_QUERY_ALLTAPTACC = 2105505;
	/**
	 * NM向TCL客户端传送预测试业务请求参数 
	 */
	public static final int TECMDCODE_SONET_TACC_SET_TAPINFO = 2105506;
	/**
	 * 返回预测试路由是否成功 
	 */
	public static final int TECMDCODE_SONET_TACC_GET_AVAILTESTEDPOINT = 2105507;
	/**
	 * 创建VC-12业务
	 */
	public static final int TECMDCODE_SONET_TACC_CONN_TACC = 2105508;
	/**
	 * 删除VC-12业务
	 */
	public static final int TECMDCODE_SONET_TACC_DISC_TACC = 2105509;

	/**
	 * 获得可用的Vc批量业务模式（开销直通或普通）
	 */
	public static final int TECMDCODE_SONET_TACC_GET_AVAILABLEMODE = 2105510;

	/**
	 * 修改Vc12及1+1批量业务的业务类型
	 */
	public static final int TECMDCODE_SONET_TACC_MODIFY_TACC = 2105511;

	/**
	 * 波分串口配置命令码
	 */
	public static final int TECMDCODE_NAWDM_SET_ORDERWIRE = 2105512;

	/**
	 * 波分串口查询命令码
	 */
	public static final int TECMDCODE_NAWDM_QUERY_ORDERWIRE = 2105513;

	/**
	 * 向TCL客户端返回所有的BPSPG
	 */
	public static final int TECMDCODE_BPSPG_GET_NM = 2105514;
	/**
	 * 向TCL客户端返回所有BPSPG关联的NE
	 */
	public static final int TECMDCODE_BPSPG_GET_NE = 2105515;

	/**
	 * 添加相应的Bpspg到指定的PG中
	 */
	public static final int TECMDCODE_BPSPG_ADD = 2105516;

	/**
	 * 从指定的PG中删除相应的Bpspg
	 */
	public static final int TECMDCODE_BPSPG_DEL = 2105517;
	/**
	 * 改变指定的BPSPG1或BPSPG2中的某些属性或当前激活状态，但并不涉及具体保护倒换的完成. 
	 *
	 */
	public static final int TECMDCODE_BPSPG_MODIFY = 2105518;
 
	/**
	 * 指定BPSPG以强制/手动/锁定方式进行倒换 
	 */
	public static final int TECMDCODE_BPSPG_SWITCH = 2105519;

	// 仿真PG上添加QOS配置
	/**
	 * 以太网业务中添加或修改速率等级
	 */
	public static final int TECMDCODE_ADD_VLANSWITCH = 2105520;
	/**
	 * 以太网业务中添加QOS配置
	 */
	public static final int TECMDCODE_SET_VLANSWITCH = 2105521;
	/**
	 * 以太网业务中删除QOS配置
	 */
	public static final int TECMDCODE_DEL_VLANSWITCH = 2105522;
	/**
	 * 以太网业务中查询QOS配置
	 */
	public static final int TECMDCODE_QUERY_VLANSWITCH = 2105523;
	/**
	 * 查看保护路径上Vlan以太网业务
	 */
	public static final int TECMDCODE_GET_VLANSWITCH = 2105524;
	// IP-1+1在第二代NE可以配置mac地址
	/**
	 * 配置MAC地址命令码 
	 */
	public static final int TECMDCODE_IP_SET_MACADDR_CONTENT = 2105525;

	/**
	 * 查询MAC地址命令码
	 */
	public static final int TECMDCODE_IP_QUERY_MACADDR_CONTENT = 2105526;

	/**
	 * ER4000IP-1+1在配置mac地址模式后下发链路配置
	 */
	public static final int TECMDCODE_IP_GET_MACADDR_CONTENT = 2105527;
	/**
	 * 通知BPSPG组切换完成 
	 */
	public static final int TECMDCODE_BPSPG_SWI_REPORT = 2105528;
	/**
	 * Interface fields are implicitly public static final, and these are compile-time constants.
	 * Java copies the value into every class that reads them when that class is compiled. If a
	 * number here changes, other classes keep sending or matching the old value until they are
	 * recompiled too.
	 */
	public static final int TECMDCODE_SET_OSI_CLNS =  2105529;
	/**
	 * Set and query for OSI_CLNS are on adjacent values, 2105529 and 2105530.
	 */
	public static final int TECMDCODE_QUERY_OSI_CLNS =  2105530;
	/**
	 * The next value used after this one is 2105534, by TECMDCODE_RPR_GETFITTRUNKLINK. So 2105532
	 * and 2105533 are not taken by any constant in this interface.
	 */
	public static final int TECMDCODE_QUERY_OSI_ROUTE =  2105531;
	// rpr相关业务命令码
	
	
	/**
	 * 查询fit接口与Trunk链路的绑定关系 
	 */
	public static final int TECMDCODE_RPR_GETFITTRUNKLINK = 2105534;

	/**
	 * RPR环上节点的添加或删除通知 
	 */
	public static final int TECMDCODE_RPR_CREATERINGNTF = 2105536;

	/**
	 * RPR环上节点的添加或删除通知 
	 */
	public static final int TECMDCODE_RPR_DELETERINGNTF = 2105539;
	
	/**通知Rpr环内站点名称、IP地址、Mac地址*/
	public static final int TECMDCODE_RPR_GETNODEDATANM = 2105546;
	/**
	 * 获取网管实时更新的mca-offset值
	 */
	public static final int TECMDCODE_GET_MCAOFFSET = 2105562;
	/**
	 * 设置mca-offset
	 */
	public static final int TECMDCODE_SET_MCAOFFSET = 2105563;
	/**
	 * 初始化mca-offset
	 */
	public static final int TECMDCODE_INIT_MCAOFFSET = 2105564;

	/**
	 * ATM接口类型的IMA协议模型的设置
	 */
	public static final int TECMDCODE_ATM_SET_IMA_PROTOCALMODEL = 2105565;
	/**
	 * 获取设备上的所有IMA组/组成员上的设置
	 */
	public static final int TECMDCODE_ATM_QUERY_IMA_PROTOCALMODEL = 2105566;
	/**
	 * 获取IMA组/组成员上的设置
	 */
	public static final int TECMDCODE_ATM_GET_IMA_PROTOCALMODEL = 2105567;

	/**
	 * tl1下发查看波长功率的命令码
	 */
	public static final int TECMDCODE_TL1WDM_QUERYOPTPWR = 2105568;
	/**
	 * TL1返回功率值
	 */
	public static final int TECMDCODE_TL1WDM_SAVEOPTPWR = 2105569;
	/**
	 *IBN模式下发 
	 */
	public static final int TECMDCODE_WDM_APE_SET_IBN  = 2105573;
	/**
	 * 波长转换光口信息	 */
	public static final int TECMDCODE_GET_WAVE_TRANSFORM  = 2105574;

	/**
	 * This pairs with TECMDCODE_NTFCLIENT_DEACTIVENEBRD on the next value. The NTFCLIENT port
	 * codes at 2105664 and 2105665 are a separate pair.
	 */
	public static final int TECMDCODE_NTFCLIENT_ACTIVENEBRD     =2105575;

	/**
	 * This value has to stay different from TECMDCODE_NTFCLIENT_ACTIVENEBRD at 2105575. Both are
	 * compile-time constants, so a switch over command codes can use them as case labels. Java
	 * rejects a switch in which two labels carry the same value.
	 */
	public static final int TECMDCODE_NTFCLIENT_DEACTIVENEBRD   =2105576;
	
	/**
	 *获取NXC协议类型命令码	 */
	public static final int TECMDCODE_WDM_PAYLOAD_GET_NXC_PROTOCOL  = 2105577;
	/**
	 * Marconi上报发送数据的单板信息
	 */
	public static final int TECMDCODE_MARCONI_SEND_ACTIVITY  = 2105578;
	/**
	 * MarConi客户端启动完成后通知网元恢复业务
	 */
	public static final int TECMDCODE_MARCONI_CLIENT_STARTUP_FINISH  = 2105579;
	/**
	 * 通知网元客户端启动完成，Tibco客户端启动完成
	 */
	public static final int TECMDCODE_MARCONI_TOOLKIT_PERMISSION = 2105580;
	/**
	 * 以太网业务中获取qos的抖动时间间隔
	 */
	public static final int TE_ETHER_GET_SHAPING = 2105581;
	/**
	 * 以太网业务中查询qos的抖动时间间隔
	 */
	public static final int TE_ETHER_QUERY_SHAPING = 2105582;
	/**
	 * 以太网业务中设置qos的抖动时间间隔
	 */
	public static final int TE_ETHER_SET_SHAPING = 2105583;

	// 增加链路聚合命令码
	/**
	 * 创建链路聚合组
	 */
	public static final int TECMDCODE_CREATE_LINKAGGRGROUP = 2105584;
	/**
	 * 删除链路聚合组
	 */
	public static final int TECMDCODE_DELETE_LINKAGGRGROUP = 2105585;
	/**
	 * 修改链路聚合组
	 */
	public static final int TECMDCODE_MODIFY_LINKAGGRGROUP = 2105586;
	/**
	 * 获取链路聚合组
	 */
	public static final int TECMDCODE_GET_LINKAGGRGROUP = 2105587;
	/**
	 * 查询链路聚合组
	 */
	public static final int TECMDCODE_QUERY_LINKAGGRGROUP = 2105588;
	/**
	 * 修改传输资源优先权
	 */
	public static final int TECMDCODE_MODIFY_PRIOFLINKAGGR = 2105589;
	/**
	 * 获取传输资源优先权
	 */
	public static final int TECMDCODE_GET_PRIOFLINKAGGR = 2105590;
	/**
	 * 查询传输资源优先权
	 */
	public static final int TECMDCODE_QUERY_PRIOFLINKAGGR = 2105591;
	/**
	 * 查询链路聚合组的子端口
	 */
	public static final int TECMDCODE_QUERY_BRIEFINFOOFLINKAGGR = 2105592;
	/**
	 * 查询链路聚合组详细信息
	 */
	public static final int TECMDCODE_QUERY_DETAILINFOOFLINKAGGR = 2105593;
	/**
	 * 查询链路聚合组端口详细信息
	 */
	public static final int TECMDCODE_QUERY_DETAILINFOFORLINKAGGRPORT = 2105594;

	/**
	 * 逻辑板/插框/槽位/接口类型查询本站报文静态信息命令码
	 */
	public static final int TECMDCODE_QUERY_MESSAGESTATICINFO = 2105595;
	/**
	 * 逻辑板/插框/槽位/接口类型清除本站报文静态信息命令码
	 */
	public static final int TECMDCODE_CLEAR_MESSAGESTATICINFO = 2105596;
	/**
	 * 查询支持虚级联的VC4-NVC的可用PAYLOAD命令码
	 */
	public static final int TECMDCODE_SONET_PAYLOAD_GET_AVAILABLEPATH = 2105597;

	/**
	 * 单节点协议类型改变通知
	 */
	public static final int TECMDCODE_RPR_NODEPROTOCOLCHGEDNTF = 2105598;

	/**
	 * 单节点ID改变通知
	 */
	public static final int TECMDCODE_RPR_NODEIDCHGEDNTF = 2105599;

	/**
	 * 删除NM成功，通知客户端
	 */
	public static final int TECMDCODE_DEL_NM = 2105600;

	/**
	 * 获取DCC通道
	 */
	public static final int TECMDCODE_QUERY_DCC = 2105601;

	/**
	 * 设置DCC通道
	 */
	public static final int TECMDCODE_SET_DCC = 2105602;

	/**
	 * 自动建立OLP组
	 */
	public static final int TECMDCODE_ADD_OLP = 2105603;

	/**
	 * 查询AVAILOLP_CP
	 */
	public static final int TECMDCODE_QUERY_AVAILOLPCP = 2105604;
	/**
	 * NM和NE波长表达标准不一致的解决方案
	 */
	public static final int TECMDCODE_SAVE_CURRENT_STDPOW = 2105605;
	/**
	 * 从NM查询NE光功率(JavaNetAdapter)
	 */
	public static final int TECMDCODE_GET_POWER_FROM_NM = 2105606;
	/**
	 * 从NE查询光功率(JavaNetAdapter)
	 */
	public static final int TECMDCODE_QUERY_POWER_FROM_NE = 2105607;

	/**
	 * 向对应的NE添加用户(TL1客户端转到NM上)
	 */
	public static final int TECMDCODE_TL1COMMON_ADD_NEUSERS = 2105608;
	/**
	 * 向对应的NE删除用户(TL1客户端转到NM上)
	 */
	public static final int TECMDCODE_TL1COMMON_DEL_NEUSERS = 2105609;
	/**
	 * 向对应的NE查询用户(TL1客户端转到NM上)
	 */
	public static final int TECMDCODE_TL1COMMON_QUERY_NEUSERS = 2105610;

	/**
	 * 查询OSC电路的配置信息_NE_NA
	 */
	public static final int TECMDCODE_ALC_GET_OSCPATH_NE_NA = 2105611;

	/**
	 * 通知网元关闭TOOLKIT通信,(tibco toolkit 关闭)
	 */
	public static final int TECMDCODE_MARCONI_CLOSE_NE_COMMUNICATION  = 2105612;

	/**
	 * 查询OSC电路的资源信息_NA
	 */
	public static final int TECMDCODE_ALC_GET_OSCPATH_RESOURCE_NA = 2105613;
	/**
	 * 创建OSC电路_NA
	 */
	public static final int TECMDCODE_ALC_CREATE_OSCPATH_NA = 2105614;
	/**
	 * 删除OSC电路_NA
	 */
	public static final int TECMDCODE_ALC_DELETE_OSCPATH_NA = 2105615;
	/**
	 * 查询OSC电路_NA
	 */
	public static final int TECMDCODE_ALC_QUERY_OSCPATH_NA = 2105616;
	/**
	 * 查询OSC电路_NA
	 */
	public static final int TECMDCODE_ALC_GET_OSCPATH_NA = 2105617;
	/**
	 * 创建电路中节点是查询节点配置 _NE_NA
	 */
	public static final int TECMDCODE_ALC_GET_NODEH_NE_NA = 2105618;
	/**
	 * 创建电路中节点是查询节点配置 _NA
	 */
	public static final int TECMDCODE_ALC_GET_NODE_RESOURCE_NA = 2105619;
	/**
	 * 创建节点_NA
	 */
	public static final int TECMDCODE_ALC_CREATE_NODE_NA = 2105620;
	/**
	 * 删除节点_NA
	 */
	public static final int TECMDCODE_ALC_DELETE_NODE_NA = 2105621;
	/**
	 * 修改节点_NA
	 */
	public static final int TECMDCODE_ALC_SET_NODE_NA = 2105622;
	/**
	 * 查询节点_NA
	 */
	public static final int TECMDCODE_ALC_QUERY_SHELFNODE_NA = 2105623;
	/**
	 * 查询节点_NA
	 */
	public static final int TECMDCODE_ALC_GET_SHELFNODE_NA = 2105624;
	

	/**
	 * The chain codes with ALC in their names run from this value, 2105625, to
	 * TECMDCODE_ALC_VERIFY_CHAIN_NA at 2105634, after the node codes that end at 2105624.
	 */
	public static final int TECMDCODE_ALC_SEARCH_CHAIN = 2105625;

	/**
	 * This differs from TECMDCODE_ALC_DELETE_CHAIN_FROMNM_NA only in FROMNE versus FROMNM and by
	 * one in value, 2105626 against 2105627. They are separate codes, and swapping them sends the
	 * other command.
	 */
	public static final int TECMDCODE_ALC_DELETE_CHAIN_FROMNE_NA = 2105626;

	/**
	 * 删除链路_NA
	 */
	public static final int TECMDCODE_ALC_DELETE_CHAIN_FROMNM_NA = 2105627;
	/**
	 * 查询链路_NA
	 */
	public static final int TECMDCODE_ALC_GET_ALLCHAIN_NA = 2105628;
	/**
	 * 查询链路_NE_NA
	 */
	public static final int TECMDCODE_ALC_GET_CHAIN_NA = 2105629;
	/**
	 * 查询链路节点_NA
	 */
	public static final int TECMDCODE_ALC_QUERY_CHAINNODE_NA = 2105630;
	/**
	 * 手动修正_NA
	 */
	public static final int TECMDCODE_ALC_ADJUST_START_NA = 2105631;
	/**
	 * 手动修正_NA
	 */
	public static final int TECMDCODE_ALC_ADJUST_STOP_NA = 2105632;
	/**
	 * 刷新链路_NA
	 */
	public static final int TECMDCODE_ALC_REFRESH_CHAIN_NA = 2105633;
	/**
	 * 校验链路_NA
	 */
	public static final int TECMDCODE_ALC_VERIFY_CHAIN_NA = 2105634;

	/**
	 * TIMER_NA and REPORT_NA take 2105635 and 2105636. They close the ALC _NA sequence that starts
	 * at 2105611.
	 */
	public static final int TECMDCODE_ALC_TIMER_NA = 2105635;

	/**
	 * This is one above TECMDCODE_ALC_TIMER_NA. The two are only told apart by value.
	 */
	public static final int TECMDCODE_ALC_REPORT_NA = 2105636;

	/**
	 * Values in this interface follow declaration order, not subsystem. This fan code takes
	 * 2105637 between TECMDCODE_ALC_REPORT_NA and TECMDCODE_ADD_ALC_CHAIN_TO_TIMER, so a numeric
	 * range around the ALC codes also covers it.
	 */
	public static final int TECMDCODE_GET_FAN_SPEEDLEVEL = 2105637;

	/**
	 * 将链路添加到定时器中
	 */
	public static final int TECMDCODE_ADD_ALC_CHAIN_TO_TIMER = 2105638;
	/**
	 * 将链路从定时器中删除
	 */
	public static final int TECMDCODE_DEL_ALC_CHAIN_TO_TIMER = 2105639;

	/**
	 * 查询绑定通道数目
	 */
	public static final int TECMDCODE_GET_BINDPATH_NUM = 2105640;

	/**
	 * 页面打开，通知网管建立单网元链接
	 */
	public static final int TECMDCODE_DM_ONENEBEGIN = 2105641;

	/**
	 * 查询主动上报状态
	 */
	public static final int TECMDCODE_TL1NE_QUERY_REPORTSTATE = 2105642;

	/**
	 * 修改主动上报状态
	 */
	public static final int TECMDCODE_TL1NE_SET_REPORTSTATE = 2105643;

	// 添加补提接口
	/**
	 * 添加补提接口
	 */
	public static final int TECMDCODE_ADD_PORTPG = 2105644;
	/**
	 * 删除补提接口
	 */
	public static final int TECMDCODE_DEL_PORTPG = 2105645;
	/**
	 * 获取补提接口
	 */
	public static final int TECMDCODE_GET_PORTPG = 2105646;
	/**
	 * 设置补提接口组参数
	 */
	public static final int TECMDCODE_SET_PORTPGPARA = 2105647;
	/**
	 * 设置补提接口组开关
	 */
	public static final int TECMDCODE_SET_PORTPGSWITCH = 2105648;
	/**
	 * 查询补提接口组状态
	 */
	public static final int TECMDCODE_QUERY_PORTPGSTATE = 2105649;
	/**
	 * 获取选择的节点的可用补提接口
	 */
	public static final int TECMDCODE_GET_PORTPG_AVAILABLEPORT = 2105650;
	/**
	 * 获取已建补提接口组相关联的端口
	 */
	public static final int TECMDCODE_GET_PORTPG_RELATIONALPORT = 2105651;

	/** 获取节点信息 */
	public static final int TECMDCODE_GET_NODEINFO = 2105652;
	/**
	 * 创建OAM保护组
	 */
	public static final int TECMDCODE_CREATE_OAMMP = 2105653;
	/**
	 * 查询OAM保护组
	 */
	public static final int TECMDCODE_QUERY_OAMMP = 2105654;
	/**
	 * 获取OAM保护组
	 */
	public static final int TECMDCODE_GET_OAMMP = 2105655;
	/**
	 * 设置OAM保护组
	 */
	public static final int TECMDCODE_SET_OAMMP = 2105656;
	/**
	 * 设置主备站CC状态
	 */
	public static final int TECMDCODE_SET_CCSTATUS = 2105657;
	/**
	 * 删除OAM保护组
	 */
	public static final int TECMDCODE_DEL_OAMMP = 2105658;
	/**
	 * 设置LB测试
	 */
	public static final int TECMDCODE_SET_LBTEST = 2105659;
	/**
	 * 设置LT测试
	 */
	public static final int TECMDCODE_SET_LTTEST = 2105660;

	
	
	/**
	 * 校验波长冲突命令码 
	 */
	public static final int TECMDCODE_CHECK_WAVELENGTH_CONFLICT = 2105661;
    
	/**
	 * 业务返回上报开关命令码
	 */
	public static final int TECMDCODE_APE_SETRBN = 2105662;

	/**
	 * 2105663 falls between TECMDCODE_APE_SETRBN at 2105662 and the NTFCLIENT port codes that
	 * start at 2105664.
	 */
	public static final int TECMDCODE_GET_BOARD_DETAIL_INFO = 2105663;
	
	/**
	 * 单节点传输端口发生变化后通知后台的命令码
	 */
	public static final int TECMDCODE_NTFCLIENT_CREATEPORT = 2105664;
	
	/**
	 * 单节点传输端口发生变化后通知后台的命令码
	 */
	public static final int TECMDCODE_NTFCLIENT_DELPORT = 2105665;

	/**
	 * 2105666 comes right after TECMDCODE_NTFCLIENT_DELPORT and just before the 1VNWPG run at
	 * 2105667.
	 */
	public static final int TECMDCODE_GET_NECPREMARK = 2105666;
	
	/**
	 * The 1VNWPG codes fill 2105667 to 2105674 with no gap, in this order: create, query, get,
	 * set, available board, switch, APS control, delete. A new 1VNWPG code cannot go inside this
	 * run without shifting values that other classes have already compiled in.
	 */
	public static final int TECMDCODE_NAWDM_CREATE_1VNWPG = 2105667;
	/**
	 * The query code is one above create, at 2105668.
	 */
	public static final int TECMDCODE_NAWDM_QUERY_1VNWPG = 2105668;
	public static final int TECMDCODE_NAWDM_GET_1VNWPG = 2105669;
	public static final int TECMDCODE_NAWDM_SET_1VNWPG = 2105670;
	public static final int TECMDCODE_NAWDM_GETAVAIALBEBD_1VNWPG = 2105671;
	public static final int TECMDCODE_NAWDM_SWITCH_1VNWPG = 2105672;
	public static final int TECMDCODE_NAWDM_CONTROLAPS_1VNWPG = 2105673;
	/**
	 * Delete takes the last value of the 1VNWPG run, 2105674. The next code, 2105675, belongs to
	 * the NAWDM payload group.
	 */
	public static final int TECMDCODE_NAWDM_DELETE_1VNWPG = 2105674;

	// 新域NA-NECommandCode的扩展
	/**
	 * 获取网元的交叉连接限制
	 */
	public static final int TECMDCODE_NAWDM_PAYLOAD_GET_NEXCLIMIT = 2105675;
	/**
	 * 获取可用的时隙信息
	 */
	public static final int TECMDCODE_NAWDM_PAYLOAD_GET_AVAILABLEBD = 2105676;
	/**
	 * 检查并建立单汇聚交叉
	 */
	public static final int TECMDCODE_NAWDM_PAYLOAD_ADD_XC = 2105677;
	/**
	 * 创建交叉连接保护组
	 */
	public static final int TECMDCODE_NAWDM_PAYLOAD_ADD_WXCP = 2105678;
	/**
	 * 由交叉连接保护组获取单站所有交叉连接
	 */
	public static final int TECMDCODE_NAWDM_PAYLOAD_GET_XC = 2105679;
	/**
	 * 查询单汇聚交叉连接
	 */
	public static final int TECMDCODE_NAWDM_PAYLOAD_QUERY_XC = 2105680;
	/**
	 * 激活交叉连接配置
	 */
	public static final int TECMDCODE_NAWDM_PAYLOAD_ACTIVATE_XC = 2105681;
	/**
	 * 去激活交叉连接配置
	 */
	public static final int TECMDCODE_NAWDM_PAYLOAD_DEACTIVATE_XC = 2105682;
	/**
	 * 删除单汇聚交叉
	 */
	public static final int TECMDCODE_NAWDM_PAYLOAD_DEL_XC = 2105683;
	/**
	 * Payload业务转换为WXCProtection业务
	 */
	public static final int TECMDCODE_NAWDM_PAYLOAD_PAYLOAD2WXCP = 2105684;
	/**
	 * WXCProtection业务转换为Payload业务
	 */
	public static final int TECMDCODE_NAWDM_PAYLOAD_WXCP2PAYLOAD = 2105685;
	/**
	 * 输入交叉连接保护组接口层管理对象获取交叉保护组
	 */
	public static final int TECMDCODE_NAWDM_WXCP_GET_PG = 2105686;
	/**
	 * 根据PG_ID查询交叉保护组属性
	 */
	public static final int TECMDCODE_NAWDM_WXCP_QUERY_PGATTR = 2105687;
	/**
	 * 根据PG_ID设置交叉保护组属性
	 */
	public static final int TECMDCODE_NAWDM_WXCP_SET_PGATTR = 2105688;
	/**
	 * 执行保护组的倒换
	 */
	public static final int TECMDCODE_NAWDM_WXCP_SEND_SWITCH = 2105689;
	/**
	 * 获取输入时钟属性
	 */
	public static final int TECMDCODE_NAWDM_GET_INPUTCLKATTR = 2105690;
	/**
	 * 查询输入时钟属性
	 */
	public static final int TECMDCODE_NAWDM_QUERY_INPUTCLKATTR = 2105691;
	/**
	 * 设置输入时钟属性
	 */
	public static final int TECMDCODE_NAWDM_SET_INPUTCLKATTR = 2105692;
	/**
	 * 获取输出时钟属性
	 */
	public static final int TECMDCODE_NAWDM_GET_OUTPUTCLKATTR = 2105693;
	/**
	 * 查询输出时钟属性
	 */
	public static final int TECMDCODE_NAWDM_QUERY_OUTPUTCLKATTR = 2105694;
	/**
	 * 设置输出时钟属性
	 */
	public static final int TECMDCODE_NAWDM_SET_OUTPUTCLKATTR = 2105695;
	/**
	 * 获取同步时钟源
	 */
	public static final int TECMDCODE_NAWDM_GET_SYNCLKSRC = 2105696;
	/**
	 * 查询同步时钟源
	 */
	public static final int TECMDCODE_NAWDM_QUERY_SYNCLKSRC = 2105697;
	/**
	 * 设置同步时钟源
	 */
	public static final int TECMDCODE_NAWDM_SET_SYNCLKSRC = 2105698;
	/**
	 * 获取时钟路由
	 */
	public static final int TECMDCODE_NAWDM_GET_CLKROUTE = 2105699;
	/**
	 * 查询时钟路由
	 */
	public static final int TECMDCODE_NAWDM_QUERY_CLKROUTE = 2105700;
	/**
	 * 创建时钟路由
	 */
	public static final int TECMDCODE_NAWDM_CREATE_CLKROUTE = 2105701;
	/**
	 * 删除时钟路由
	 */
	public static final int TECMDCODE_NAWDM_DEL_CLKROUTE = 2105702;
	/**
	 * 获取网元资源信息
	 */
	public static final int TECMDCODE_NAWDM_GET_RESOURCE = 2105703;
	/**
	 * 获取SCC时钟源信息
	 */
	public static final int TECMDCODE_NAWDM_GET_SCCCLOCK = 2105704;
	/**
	 * 查询SCC时钟源信息
	 */
	public static final int TECMDCODE_NAWDM_QUERY_SCCCLOCK = 2105705;
	/**
	 * 设置SCC时钟源信息
	 */
	public static final int TECMDCODE_NAWDM_SET_SCCCLOCK = 2105706;

	/**
	 * CSOWPG协议，创建组命令字
	 */
	public static final int TECMDCODE_NAWDM_CREATE_CSOWPG = 2105707;

	/**
	 * CSOWPG协议，删除组命令字
	 */
	public static final int TECMDCODE_NAWDM_DELETE_CSOWPG = 2105708;

	/**
	 * CSOWPG协议，修改组命令字
	 */
	public static final int TECMDCODE_NAWDM_MODIFY_CSOWPG = 2105709;

	/**
	 * CSOWPG协议，获取组命令字
	 */
	public static final int TECMDCODE_NAWDM_GET_CSOWPG = 2105710;
	
	/**
	 * CSOWPG协议，查询组命令字
	 */
	public static final int TECMDCODE_NAWDM_QUERY_CSOWPG = 2105711;
	
	/**
	 * CSOWPG协议，倒换组命令字
	 */
	public static final int TECMDCODE_NAWDM_SWITCH_CSOWPG = 2105712;
	
	/**
	 * CSOWPG协议，获取组光口
	 */
	public static final int TECMDCODE_NAWDM_GETSOURCE_CSOWPG = 2105713;
	
	/**
	 * BMSOWPG协议,查询OLP保护倒换状态
	 */
	public static final int TECMDCODE_NAWDM_QUERY_OLP = 2105714;
	
	/**
	 * BMSOWPG协议,查询OLP保护组信息
	 */
	public static final int TECMDCODE_NAWDM_GET_OLP = 2105715;
	/**
	 * BMSOWPG协议,修改OLP组的命令字（修改工作保护方式、组的工作模式、链路拓朴类型）
	 */
	public static final int TECMDCODE_NAWDM_MODIFY_OLP = 2105716;
	/**
	 * BMSOWPG协议,修改OLP组的命令字（倒换命令字）
	 */
	public static final int TECMDCODE_NAWDM_SWITCH_OLP = 2105717;
	
	/**
	 * 设备测试通知，波长路由测试_NM，开始测试命令码
	 */
	public static final int TECMDCODE_NAWDM_APE_STA_TEST = 2105718;
	/**
	 * 设备测试通知，波长路由测试_NM，停止测试命令码
	 */
	public static final int TECMDCODE_NAWDM_APE_STP_TEST = 2105719;
	/**
	 * 设备测试通知，波长路由测试_NE，初始化测试命令码
	 */
	public static final int TECMDCODE_NAWDM_APE_INIT_TEST = 2105720;
	/**
	 * 设备测试通知，波长路由测试_NE，查询测试结果命令码
	 */
	public static final int TECMDCODE_NAWDM_APE_QUERY_TEST = 2105721;
	/**
	 * 设备测试通知，波长路由测试_NE，主动上报测试步骤命令码
	 */
	public static final int TECMDCODE_NAWDM_APE_SET_AUTOREPORT = 2105722;
	
	/**
	 * 创建PG组命令字
	 */
	public static final int TECMDCODE_NAWDM_CH1P1_CTEATE_PG = 2105723;
	/**
	 * 删除PG组命令字
	 */
	public static final int TECMDCODE_NAWDM_CH1P1_DELETE_PG = 2105724;
	/**
	 * 获取PG组命令字
	 */
	public static final int TECMDCODE_NAWDM_CH1P1_GET_PG = 2105725;
	
	/**
	 * 查询PG组
	 */
	public static final int TECMDCODE_NAWDM_CH1P1_QUERY_PG = 2105726;
	/**
	 * 修改组命令字
	 */
	public static final int TECMDCODE_NAWDM_CH1P1_MODIFY_PG = 2105727;
	/**
	 * 执行倒换命令
	 */
	public static final int TECMDCODE_NAWDM_CH1P1_SWITCH_PG = 2105728;
	
	/**
	 * This is the last CH1P1 code, 2105729, right after the switch code at 2105728. The ROADM
	 * codes start at 2105730.
	 */
	public static final int TECMDCODE_NAWDM_CH1P1_BOARD_INFO = 2105729;

	/**
	 * 创建ROADM命令字
	 */
	public static final int TECMDCODE_NAWDM_ROADM_CREATE = 2105730;
	/**
	 * 获取ROADM列表命令字
	 */
	public static final int TECMDCODE_NAWDM_ROADM_QUERY = 2105731;
	/**
	 * 获取ROADM命令字
	 */
	public static final int TECMDCODE_NAWDM_ROADM_GET = 2105732;

	/**
	 * 设置ROADM属性命令字
	 */
	public static final int TECMDCODE_NAWDM_ROADM_SET = 2105733;
	/**
	 * 删除ROADM命令字
	 */
	public static final int TECMDCODE_NAWDM_ROADM_DELETE = 2105734;
	/**
	 * ROADM操作命令字
	 */
	public static final int TECMDCODE_NAWDM_ROADM_OPERATE = 2105735;

	/**
	 * 获取ROADM上报的通道校准列表命令字
	 */
	public static final int TECMDCODE_NAWDM_ROADM_UNITLIST_GET = 2105736;

	/**
	 * 获取ROADM上报的单通道校准结果命令字
	 */
	public static final int TECMDCODE_NAWDM_ROADM_WAVEOTU_GET = 2105737;

	/**
	 * 创建ROADM校准组命令字
	 * */
	public static final int TECMDCODE_NAWDM_OWSP_CREATE = 2105738;

	/**
	 * 删除ROADM校准组命令字
	 * */
	public static final int TECMDCODE_NAWDM_OWSP_DELETE = 2105739;

	/**
	 * 设置ROADM校准组属性命令字
	 * */
	public static final int TECMDCODE_NAWDM_OWSP_SET = 2105740;

	/** 新域适配层，网管请求设备查询校准组信息 */
	public static final int TECMDCODE_NAWDM_OWSP_QUERY_FROM_NM = 2105741;

	/** 新域适配层，网元自发查询校准组信息 */
	public static final int TECMDCODE_NAWDM_OWSP_QUERY_FROM_NE = 2105742;

	/**
	 * 查询OSWP保护正在执行的响应命令字
	 * */
	public static final int TECMDCODE_NAWDM_OWSP_COMMAND = 2105743;

	/**
	 * 2105744 to 2105746 are three adjacent codes. The two MULTINE codes come first and the XC
	 * limit code last.
	 */
	public static final int TECMDCODE_CREATE_MULTINE_XCS = 2105744;
	/**
	 * Send is one above create, 2105745 against 2105744.
	 */
	public static final int TECMDCODE_SEND_MULTINE_XCS = 2105745;
	/**
	 * 2105746 is the last of these three before TECMD_CODE_STRATRAMAN at 2105747.
	 */
	public static final int TECMDCODE_DELNE_XC_LIMIT = 2105746;
	
	/**
	 * 启动拉曼服务产生的命令码
	 */
	public static final int TECMD_CODE_STRATRAMAN = 2105747;
	
	/**
	 * 创建SNCMP
	 */
	public static final int TECMDCODE_CREATE_QX5_SNCMP = 2105752;
	/**
	 * The QX5 SNCMP codes continue without a gap from the create code at 2105752 up to 2105757.
	 * The step from a name to its value is not regular: get-attr is 2105754 but query-attr is the
	 * last one, 2105757. Look these codes up by name rather than by adding an offset to the create
	 * code. No constant in this interface takes 2105748 to 2105751.
	 */
	public static final int TECMDCODE_SET_QX5_SNCMP_ATTR = 2105753;
	/**
	 * The get-attr code, 2105754, is one above set-attr.
	 */
	public static final int TECMDCODE_GET_QX5_SNCMP_ATTR = 2105754;
	public static final int TECMDCODE_QUERY_QX5_SNCMP_SWSTATE = 2105755;
	public static final int TECMDCODE_SEND_QX5_SNCMP_SWCMD = 2105756;
	/**
	 * Query-attr takes 2105757, after the switch-state and switch-command codes, not next to
	 * get-attr.
	 */
	public static final int TECMDCODE_QUERY_QX5_SNCMP_ATTR = 2105757;
	
	/**
	 * 获取子网类型
	 */
	public static final int TECMDCODE_MESHCLOCK_GET_SUBNET_TYPE=2105758;
	
	/**
	 * This line and the eighteen below it continue the run begun by
	 * TECMDCODE_MESHCLOCK_GET_SUBNET_TYPE. They take every value from 2105759 to 2105777 in
	 * declaration order. Get and query codes for the same item are adjacent, for example 2105759
	 * and 2105760. The matching set codes come later, at 2105767 for the clock base and 2105771
	 * for the interface mode, so a get and its set are not a fixed distance apart.
	 */
	public static final int TECMDCODE_MESHCLOCK_GET_NEATTRIB          =2105759;
	public static final int TECMDCODE_MESHCLOCK_QUERY_NEATTRIB        =2105760;
	public static final int TECMDCODE_MESHCLOCK_GET_CLOCKBASE         =2105761;
	public static final int TECMDCODE_MESHCLOCK_QUERY_CLOCKBASE       =2105762;
	public static final int TECMDCODE_MESHCLOCK_GET_NEIFMODE          =2105763;
	public static final int TECMDCODE_MESHCLOCK_QUERY_NEIFMODE        =2105764;
	/**
	 * The mixed-case part of the name, Subnet, is used as written wherever this constant is
	 * referenced.
	 */
	public static final int TECMDCODE_MESHCLOCK_SYS_Subnet            =2105765;
	public static final int TECMDCODE_MESHCLOCK_GETALLNE              =2105766;
	/**
	 * This set code for the clock base is 2105767, six above TECMDCODE_MESHCLOCK_GET_CLOCKBASE at
	 * 2105761.
	 */
	public static final int TECMDCODE_MESHCLOCK_SET_CLOCKBASE         =2105767;
	/**
	 * The lock-state set code, 2105768, follows the clock base set code directly.
	 */
	public static final int TECMDCODE_MESHCLOCK_SET_CLOCKBASE_LOCKSTATE=2105768;
	public static final int TECMDCODE_MESHCLOCK_SET_FORCEDTRACE_CLOCKBASE =2105769;
	public static final int TECMDCODE_MESHCLOCK_GET_ALLCLCOKBASESUR   =2105770;
	/**
	 * This set code for the interface mode is 2105771, eight above
	 * TECMDCODE_MESHCLOCK_GET_NEIFMODE at 2105763.
	 */
	public static final int TECMDCODE_MESHCLOCK_SET_NEIFMODE          =2105771;
	public static final int TECMDCODE_MESHCLOCK_SET_RELAY_SOURE       =2105772;
	public static final int TECMDCODE_MESHCLOCK_ADDDEL_SUBNET_NE      =2105773;	
	public static final int TECMDCODE_MESHCLOCK_CREATE_SUB            =2105774;
	public static final int TECMDCODE_MESHCLOCK_DEL_SUBNET            =2105775;
	public static final int TECMDCODE_MESHCLOCK_SWITCH_SUBNET_TYPE    =2105776;
	/**
	 * 2105777 is the last value of the MESHCLOCK run. The next code, 2105778, belongs to the WDM
	 * intra OXC group.
	 */
	public static final int TECMDCODE_MESHCLOCK_SET_CLOCKQLT          =2105777;
	
	// 新域NA-NECommandCode的扩展
	/**
	 * 检查单节点交叉是否可用
	 */
	public static final int TECMDCODE_WDM_INTRA_OXC_GET_AVAILRES = 2105778;
	/**
	 * 创建单纯交叉
	 */
	public static final int TECMDCODE_WDM_INTRA_OXC_CREATE = 2105779;
	/**
	 * 获取单纯交叉
	 */
	public static final int TECMDCODE_WDM_INTRA_OXC_GET = 2105780;
	/**
	 * 查询纯交叉连接（获取NE端单纯交叉连接属性）
	 */
	public static final int TECMDCODE_WDM_INTRA_OXC_QUERY = 2105781;
	/**
	 * 激活单纯交叉用
	 */
	public static final int TECMDCODE_WDM_INTRA_OXC_ACTIVATE = 2105782;
	/**
	 * 去激活单纯交叉用
	 */
	public static final int TECMDCODE_WDM_INTRA_OXC_DEACTIVATE = 2105783;
	/**
	 * 删除单纯交叉用
	 */
	public static final int TECMDCODE_WDM_INTRA_OXC_DELETE = 2105784;

	/*
	 * 获取[合波/分波]OPA/VOA的属性
	 */
	public static final int TECMDCODE_GETHPLASTERATTR = 2105785;

	/**
	 * OPPG添加光口
	 */
	public static final int TECMDCODE_WDM_OPPG_GETSOURCE = 2105786;
	/**
	 * 创建组命令字
	 */
	public static final int TECMDCODE_WDM_OPPG_CREATE = 2105787;
	/**
	 * 删除组命令字
	 */
	public static final int TECMDCODE_WDM_OPPG_DELETE = 2105788;
	/**
	 * 修改组命令字
	 */
	public static final int TECMDCODE_WDM_OPPG_MODIFY = 2105789;
	/**
	 * 获取组命令字
	 */
	public static final int TECMDCODE_WDM_OPPG_GET = 2105790;
	/**
	 * 查询组命令字
	 */
	public static final int TECMDCODE_WDM_OPPG_QUERY = 2105791;
	/**
	 * 倒换组命令字
	 */
	public static final int TECMDCODE_WDM_OPPG_SWITCH = 2105792;

	// 仿真PG上添加QOS配置
	/**
	 * 仿真PG上创建qos；
	 */
	public static final int TE_ETHER_SET_QOS_TEMPLATE = 2105793;

	/**
	 * 仿真PG上查询qos；
	 */
	public static final int TE_ETHER_GET_QOS_TEMPLATE = 2105794;

	/**
	 * 仿真PG上删除qos；
	 */
	public static final int TE_ETHER_DEL_QOS_TEMPLATE = 2105795;

	/**
	 * 仿真PG上快速配置；
	 */
	public static final int TE_ETHER_QUICK_CREATE_QOS = 2105796;

	// 维护接口新增的业务
	/**
	 * 维护接口添加流控
	 */
	public static final int TE_ETHER_CREATE_FLOWSHAPING = 2105797;
	/**
	 * 修改流控
	 */
	public static final int TE_ETHER_SET_FLOWSHAPING = 2105798;
	/**
	 * 获取指定对象的流控配置
	 */
	public static final int TE_ETHER_GET_FLOWSHAPING = 2105799;
	/**
	 * 查询所有流控
	 */
	public static final int TE_ETHER_QUERY_FLOWSHAPING = 2105800;
	/**
	 * 删除流控
	 */
	public static final int TE_ETHER_DEL_FLOWSHAPING = 2105801;

	/**
	 * 网元上报目的网元信息
	 */
	public static final int TECMDCODE_REPORT_NE_DSTINFO = 2105802;
	/**
	 * This MESHCLOCK code sits at 2105803, far outside the unbroken MESHCLOCK run from 2105758 to
	 * 2105777. Any check that treats that range as "all mesh clock codes" does not match this one,
	 * so such a check has to list it by name.
	 */
	public static final int TECMDCODE_MESHCLOCK_SET_SUBNET_ATTRIB=2105803;
	/**由网管检索下发解析来自网元的下发的数据给网元*/
	public static final int TECMDCODE_XMLSCRIPT_EXPORT=2105804;
	/**由服务器解析转换文本数据为Xml格式传送给网管*/
	public static final int TECMDCODE_XMLSCRIPT_IMPORT=2105805;
	/**由服务器获取网元下所有属性传给网管*/
	public static final int TECMDCODE_GET_ALLNEATTRIB = 2105806;
	
	/** 检查各个服务器版本 **/
	public static final int TECMDCODE_CHECK_CLIENT_SERVER_VERSION = 2105808;
	
	/**创建OCCE*/
	public static final int TECMDCODE_WDM_OCCE_CREATE = 2105809;
	/**删除OCCE*/
	public static final int TECMDCODE_WDM_OCCE_DELETE = 2105810;
	/**获取OCCE*/
	public static final int TECMDCODE_WDM_OCCE_GET = 2105811;
	/**查询OCCE*/
	public static final int TECMDCODE_WDM_OCCE_QUERY = 2105812;
	/**设置OCCE*/
	public static final int TECMDCODE_WDM_OCCE_SET = 2105813;
	
    /**
     * Command code constants used for transport and public network commands.
     */
	 /**
	  * Every field here is an int compile-time constant, so the compiler copies its value into
	  * each class that uses it. Changing a number has no effect on already-compiled callers until
	  * they are rebuilt as well. Values rise strictly in declaration order from 2106372 to
	  * 2106664, so no two constants in this interface share a code.
	  */
	 public static final int TECMDCODE_PTN_GRETUNNEL_CREATE = 2106372;

	 public static final int TECMDCODE_PTN_GRETUNNEL_DELETE = 2106373;

	 public static final int TECMDCODE_PTN_GRETUNNEL_QUERY = 2106374;

	 public static final int TECMDCODE_PTN_GRETUNNEL_GET = 2106375;

	 public static final int TE_CMD_MPLSTUNNEL_QUERY_BSCFG = 2106376;

	 public static final int TECMDCODE_PTN_IPTUNNEL_RESOURCE_GET = 2106377;

	 public static final int TECMDCODE_PTN_IPTUNNEL_CREATE = 2106378;

	 public static final int TECMDCODE_PTN_IPTUNNEL_DELETE = 2106379;

	 public static final int TECMDCODE_PTN_IPTUNNEL_QUERY = 2106380;

	 public static final int TECMDCODE_PTN_IPTUNNEL_GET = 2106381;

	 public static final int TE_CMD_MPLSTUNNEL_QUERY_OAMCFG = 2106382;

	 public static final int TE_CMD_MPLSTUNNEL_GET_OAM = 2106383;

	 public static final int TE_IPPTN_QUERY_POLICY_RESOURCE = 2106384;

	 public static final int TE_IPPTN_SET_PW_QOS_POLICYID = 2106385;

	 public static final int TECMDCODE_PTN_ETHVOIDPORT_3LAYER_GET = 2106386;

	 public static final int TECMDCODE_PTN_ETHVOIDPORT_3LAYER_QUERY = 2106387;

	 public static final int TECMDCODE_PTN_MPLS_QUERY = 2106388;

	 public static final int TECMDCODE_PTN_MPLS_GET = 2106389;

	 public static final int TECMDCODE_PTN_MPLS_SET = 2106390;

	 public static final int TE_CMD_MPLSTUNNEL_GET_AVALIABLETUNNEL4APS = 2106391;

	 public static final int TE_CMD_MPLSTUNNEL_GET_AVALIABLETUNNEL4OAMREVTUNNEL = 2106392;

	 public static final int TE_CMDCODE_IPPTN_SET_QOS_EAGGR = 2106393;

	 public static final int TE_CMDCODE_IPPTN_SET_QOS_ELINE = 2106394;

	 public static final int TE_CMDCODE_IPPTN_MOD_EAGGRVNNI = 2106395;

	 public static final int TE_CMDCODE_IPPTN_GET_VUNIGRP_RES = 2106396;

	 public static final int TECMDCODE_IPPTN_ETHSRV_GET_ELAN_RES = 2106397;

	 public static final int TECMDCODE_IPPTN_ETHSRV_CREATE_ELAN = 2106398;

	 public static final int TECMDCODE_IPPTN_ETHSRV_ACTIVE_ELAN = 2106399;

	 public static final int TECMDCODE_IPPTN_ETHSRV_DEACTIVE_ELAN = 2106400;

	 public static final int TECMDCODE_IPPTN_ETHSRV_GET_ELAN = 2106401;

	 public static final int TECMDCODE_IPPTN_ETHSRV_QUE_ELAN = 2106402;

	 public static final int TECMDCODE_IPPTN_ETHSRV_DEL_ELAN = 2106403;

	 public static final int TECMDCODE_IPPTN_ETHSRV_SET_ELAN = 2106404;

	 public static final int TECMDCODE_IPPTN_ETHSRV_GET_ELAN_V_UNI = 2106405;

	 public static final int TECMDCODE_IPPTN_ETHSRV_GET_ELAN_V_NNI = 2106406;

	 public static final int TECMDCODE_IPPTN_ETHSRV_MOD_ELAN_V_UNI = 2106407;

	 public static final int TECMDCODE_IPPTN_ETHSRV_MOD_ELAN_V_NNI = 2106408;

	 public static final int TECMDCODE_IPPTN_ETHSRV_SET_ELAN_QOS = 2106409;

	 public static final int TECMDCODE_IPPTN_ETHSRV_GET_ELAN_QOS = 2106410;

	 public static final int TECMDCODE_IPPTN_ETHSRV_QUE_ELAN_QOS = 2106411;

	 public static final int TECMDCODE_IPPTN_ETHSRV_ADD_ELAN_SHG = 2106412;

	 public static final int TECMDCODE_IPPTN_ETHSRV_GET_ELAN_SHG = 2106413;

	 public static final int TECMDCODE_IPPTN_ETHSRV_QUE_ELAN_SHG = 2106414;

	 public static final int TECMDCODE_IPPTN_ETHSRV_DEL_ELAN_SHG = 2106415;

	 public static final int TECMDCODE_IPPTN_ETHSRV_SET_ELAN_MAC = 2106416;

	 public static final int TECMDCODE_IPPTN_ETHSRV_GET_ELAN_MAC = 2106417;

	 public static final int TECMDCODE_IPPTN_ETHSRV_QUE_ELAN_MAC = 2106418;

	 public static final int TECMDCODE_IPPTN_ETHSRV_SET_ELAN_MAC_CFDB = 2106419;

	 public static final int TECMDCODE_IPPTN_ETHSRV_GET_ELAN_MAC_CFDB = 2106420;

	 public static final int TECMDCODE_IPPTN_ETHSRV_QUE_ELAN_MAC_CFDB = 2106421;

	 public static final int TECMDCODE_IPPTN_ETHSRV_QUE_ALL_ELAN_MAC_CFDB = 2106422;

	 public static final int TECMDCODE_IPPTN_ETHSRV_DEL_ELAN_MAC_CFDB = 2106423;

	 public static final int TECMDCODE_IPPTN_ETHSRV_CLR_ELAN_MAC_CFDB = 2106424;

	 public static final int TECMDCODE_IPPTN_ETHSRV_SET_ELAN_UNKN_FRM_PROC = 2106425;

	 public static final int TECMDCODE_IPPTN_ETHSRV_GET_ELAN_UNKN_FRM_PROC = 2106426;

	 public static final int TECMDCODE_IPPTN_ETHSRV_QUE_ELAN_UNKN_FRM_PROC = 2106427;

	 public static final int TECMDCODE_IPPTN_ETHSRV_SET_ELAN_SHG = 2106428;

	 public static final int TE_CMDCODE_IPPTN_QUERY_PPP_STATUS = 2106429;

	 public static final int TECMDCODE_PTN_SERVICE_ATMVCTRUNK_Get = 2106430;

	 public static final int TECMDCODE_PTN_SERVICE_ATMVCTRUNK_QUERY = 2106431;

	 public static final int TECMDCODE_IP_EVPL_MODIFY = 2106432;

	 public static final int TECMDCODE_NTFCLIENT_REPLACE_SUBCPS = 2106433;

	 public static final int TECMDCODE_GET_ATM_PORTATTR = 2106434;

	 public static final int TECMDCODE_QUERY_ATM_PORTATTR = 2106435;

	 public static final int TECMDCODE_PTN_GRETUNNEL_GET_AVAILABEL = 2106436;

	 public static final int TECMDCODE_PTN_IPTUNNEL_GET_AVAILABEL = 2106437;

	 public static final int TE_IPPTN_SET_PW_ATTRIB = 2106438;

	 public static final int TECMDCODE_PTN_SP_RESET_PPP = 2106439;

	 public static final int TECMDCODE_COUNT_SUBCP_FROMNM = 2106440;

	 public static final int TECMDCODE_PTN_SP_QUERY_PPP = 2106441;

	 public static final int TECMDCODE_SET_BOARD_QINQTYPE = 2106442;

	 public static final int TECMDCODE_QUERY_BOARD_QINQTYPE = 2106443;

	 public static final int TECMDCODE_GET_BOARD_QINQTYPE = 2106444;

	 public static final int TECMDCODE_GET_QINQ_POLICY_ACTPOINT = 2106445;

	 /**
	  * The run jumps from 2106445 to 2106450, so 2106446 through 2106449 are not assigned to any
	  * constant in this interface. Check that a value is free before taking one from this gap.
	  */
	 public static final int TE_CMDCODE_IPPTN_ADD_ETREE = 2106450;

	 public static final int TE_CMDCODE_IPPTN_DEL_ETREE = 2106451;

	 public static final int TE_CMDCODE_IPPTN_MOD_ETREEVUNI = 2106452;

	 public static final int TE_CMDCODE_IPPTN_MOD_ETREE = 2106453;

	 public static final int TE_CMDCODE_IPPTN_GET_ETREE = 2106454;

	 public static final int TE_CMDCODE_IPPTN_QUERY_ETREE = 2106455;

	 public static final int TE_CMDCODE_IPPTN_GET_QOS_ETREE = 2106456;

	 public static final int TE_CMDCODE_IPPTN_QUERY_QOS_ETREE = 2106457;

	 public static final int TE_CMDCODE_IPPTN_SET_QOS_ETREE = 2106458;

	 public static final int TE_CMDCODE_IPPTN_MOD_ETREEVNNI = 2106459;

	 public static final int TECMDCODE_IPPTN_GET_ETREE_RES = 2106460;

	 public static final int TECMDCODE_GET_IP_BORROW_RES = 2106461;

	 public static final int TECMDCODE_SET_TUG = 2106462;

	 public static final int TECMDCODE_GET_TUG = 2106463;

	 public static final int TECMDCODE_Query_TUG = 2106464;

	 public static final int TECMDCODE_SONET_SET_RELY_STATE = 2106465;

	 public static final int TECMDCODE_SONET_SET_RELY_TIME = 2106466;

	 public static final int TECMDCODE_WDM_QUERY_WAVEMEMO = 2106467;

	 public static final int TECMDCODE_WDM_SET_WAVEMEMO = 2106468;

	 public static final int TECMDCODE_SINGLE_WDM_QUERY_WAVEMEMO = 2106469;

	 public static final int TECMDCODE_SINGLE_WDM_SET_WAVEMEMO = 2106470;

	 public static final int TECMDCODE_NAWDM_GETAVAILBELERES = 2106471;

	 public static final int TECMDCODE_NAWDM_ADDWAVECTRLMAP = 2106472;

	 public static final int TECMDCODE_NAWDM_DELWAVECTRLMAP = 2106473;

	 public static final int TECMDCODE_NAWDM_GETWAVECTRLMAP = 2106474;

	 public static final int TECMDCODE_NAWDM_QUERWAVECTRLMAP = 2106475;

	 public static final int TECMDCODE_NAWDM_COUNTWAVECTRLMAP = 2106476;

	 public static final int TECMDCODE_NAWDM_APPLYWAVECTRLMAP = 2106477;

	 public static final int TE_CMDCODE_PTN_ADD_QINQLINK = 2106478;

	 public static final int TE_CMDCODE_PTN_GET_QINQLINK = 2106479;

	 public static final int TE_CMDCODE_PTN_DEL_QINQLINK = 2106480;

	 public static final int TE_CMDCODE_PTN_GET_QINQLINK_RES = 2106481;

	 public static final int CFG_GET_WAVE_LENGTH_INFO = 2106482;

	 public static final int TECMDCODE_PTN_QUERY_PORTOAM = 2106483;

	 public static final int TECMDCODE_PTN_GET_PORTOAM = 2106484;

	 public static final int TECMDCODE_PTN_SET_PORTOAM = 2106485;

	 public static final int TECMDCODE_SET_BOARD_MAC = 2106486;

	 public static final int TECMDCODE_QUERY_BOARD_MAC = 2106487;

	 public static final int TECMDCODE_GET_BOARD_MAC = 2106488;

	 public static final int TECMDCODE_SET_LAN2MODE = 2106489;

	 /**
	  * The order here follows the numeric value, not the command family. This query code therefore
	  * sits far from its related ELAN V-NNI get and modify codes at 2106406 and 2106408.
	  */
	 public static final int TECMDCODE_IPPTN_ETHSRV_QUE_ELAN_V_NNI = 2106490;

	 public static final int TECMDCODE_PTN_MLPPP_SET_STATE = 2106491;

	 public static final int TECMDCODE_IPPTN_ETHSRV_QUE_EAGGR_VNNI = 2106492;

	 public static final int TECMDCODE_IPPTN_ETHSRV_QUE_ELINE_VNNI = 2106493;

	 public static final int TECMDCODE_IPPTN_ETHSRV_QUE_ETREE_VNNI = 2106494;

	 public static final int TECMDCODE_ADD_BOARDS_IN_BATCHES = 2106495;

	 public static final int TECMDCODE_QUERY_CP_POWER = 2106496;

	 public static final int TECMDCODE_QUERY_NE_POWER = 2106497;

	 public static final int TECMDCODE_SET_NE_POWER = 2106498;

	 public static final int TECMDCODE_GET_LOWPEROBJECT = 2106499;

	 public static final int TE_CMDCODE_IPPTN_QUERY_DSDOMAIN_DETAIL = 2106500;

	 public static final int TE_CMDCODE_IPPTN_QUERY_DSDOMAIN_RES = 2106501;

	 public static final int TECMDCODE_SET_ATM_PRIMAP = 2106502;

	 public static final int TECMDCODE_QUERY_ATM_PRIMAP = 2106503;

	 public static final int TECMDCODE_GET_ATM_PRIMAP = 2106504;

	 public static final int TE_CMDCODE_PTN_QUERY_SPEC_POLICY = 2106505;

	 public static final int TE_CMDCODE_PTN_SET_QINQLNK_QOS = 2106506;

	 public static final int TE_CMDCODE_PTN_QUERY_QINQLNK = 2106507;

	 public static final int TE_CMDCODE_PTN_GET_QINQLNK_BY_SERV = 2106508;

	 public static final int TE_IPPTN_SET_PW_BASE_ATTRIB = 2106509;

	 public static final int TECMDCODE_ATMSERV_CREATE_COSMAP = 2106510;

	 public static final int TECMDCODE_ATMSERV_GET_COSMAP_NAME = 2106511;

	 public static final int TECMDCODE_ATMSERV_GET_COSMAP = 2106512;

	 public static final int TECMDCODE_DEL_ATMCOSNAME = 2106513;

	 public static final int TECMDCODE_DEL_ATMCOSMAP = 2106514;

	 public static final int TECMDCODE_MOD_ATMCOSMAP = 2106515;

	 /**
	  * These names use a different case style from the surrounding constants, but they belong to
	  * the same numbering run. Callers must use the spelling exactly as declared.
	  */
	 public static final int Query_Available_Board_Info = 2106516;

	 public static final int Create_REG_Config = 2106517;

	 public static final int Query_REG = 2106518;

	 /**
	  * 2106519 is skipped, so this constant is 2106520 rather than the next value after 2106518.
	  */
	 public static final int Delete_REG = 2106520;

	 public static final int Set_Routeway = 2106521;

	 public static final int Query_Routeway = 2106522;

	 public static final int Query_Available_Port = 2106523;

	 public static final int Query_Public_Board = 2106524;

	 /**
	  * 2106525 and 2106526 are not assigned in this interface, so the run resumes at 2106527.
	  */
	 public static final int NSCMD_CFG_GET_OWN_XPIC = 2106527;

	 /**
	  * 2106528 through 2106530 are not assigned in this interface, so the run resumes at 2106531.
	  */
	 public static final int get_iduodu_protectgroup = 2106531;

	 public static final int query_oduif_params = 2106532;

	 public static final int apply_if_params = 2106533;

	 public static final int apply_odu_params = 2106534;

	 public static final int query_nplus1 = 2106535;

	 public static final int create_nplus1 = 2106536;

	 public static final int del_nplus1 = 2106537;

	 public static final int set_nplus1 = 2106538;

	 public static final int modify_nplus1 = 2106539;

	 public static final int start_stop_nplus1 = 2106540;

	 public static final int query_nplus1_resboard = 2106541;

	 public static final int TE_CMDCODE_PTN_SET_IPTNL = 2106542;

	 public static final int TE_CMDCODE_PTN_SET_GRETNL = 2106543;

	 public static final int TECMDCODE_QUERY_COSMAP = 2106544;

	 public static final int TECMDCODE_RESTORE_COSMAP = 2106545;

	 public static final int TECMDCODE_SET_COSMAP = 2106546;

	 public static final int TECMDCODE_NGWDM_PRBS_TESTSTART = 2106547;

	 public static final int TECMDCODE_NGWDM_PRBS_TESTSTOP = 2106548;

	 public static final int TECMDCODE_NGWDM_PRBS_QUERYTESTRESULT = 2106549;

	 public static final int TECMDCODE_NGWDM_PRBS_GETTESTRESULT = 2106550;

	 public static final int TECMDCODE_NGWDM_PRBS_TESTREPORT = 2106551;

	 public static final int TECMDCODE_SET_OPERATOR_INFO = 2106552;

	 public static final int TECMDCODE_GET_OPERATOR_INFO = 2106553;

	 public static final int TECMDCODE_GET_FTFL_OVERHEAD = 2106554;

	 public static final int TECMDCODE_SET_FTFL_OVERHEAD = 2106555;

	 public static final int TECMDCODE_GET_RES_OVERHEAD = 2106556;

	 public static final int TECMDCODE_SET_RES_OVERHEAD = 2106557;

	 public static final int TECMDCODE_SET_BOARD_LPTWTR = 2106558;

	 public static final int TECMDCODE_QUERY_BOARD_LPTWTR = 2106559;

	 public static final int TECMDCODE_GET_BOARD_LPTWTR = 2106560;

	 public static final int TECMDCODE_IP_AGINGTIME_ISSUPPORT = 2106561;

	 public static final int TECMDCODE_SET_IGMP_AGINGTIME = 2106562;

	 public static final int TECMDCODE_GET_IGMP_AGINGTIME = 2106563;

	 public static final int TECMDCODE_QUERY_IGMP_AGINGTIME = 2106564;

	 public static final int TECMDCODE_ETHTEST_CONNECTIONPING_ISSUPPORT = 2106565;

	 public static final int TECMDCODE_ETHTEST_SET_CONNECTIONPING = 2106566;

	 public static final int TECMDCODE_WDM_EXC_SET_OTNLEVEL = 2106567;

	 public static final int Set_Jumbo_Frame_Type = 2106568;

	 public static final int Query_Jumbo_Frame_Type = 2106569;

	 /**
	  * 2106570 through 2106572 are not assigned in this interface, so the run resumes at 2106573.
	  */
	 public static final int TECMDCODE_QUERY_BFD = 2106573;

	 public static final int TECMDCODE_CREATE_BFD = 2106574;

	 public static final int TECMDCODE_DELETE_BFD = 2106575;

	 public static final int TECMDCODE_MODIFY_BFD = 2106576;

	 public static final int TECMDCODE_PTN_QUERY_SVLAN_DEI = 2106577;

	 public static final int TECMDCODE_PTN_MODIFY_SVLAN_DEI = 2106578;

	 public static final int TECMDCODE_PTN_QUERY_IDLE_TIME = 2106579;

	 public static final int TECMDCODE_PTN_MODIFY_IDLE_TIME = 2106580;

	 public static final int TE_IPPTN_START_PWPING = 2106581;

	 public static final int TE_IPPTN_STOP_PWPING = 2106582;

	 public static final int TE_IPPTN_PWPING_NOTIFY_RSP = 2106583;

	 public static final int TE_IPPTN_PWPING_NOTIFY_OT = 2106584;

	 public static final int TE_IPPTN_PWPING_NOTIFY_STAT = 2106585;

	 public static final int TE_CMDCODE_PTN_L3VPN_QUERY = 2106586;

	 public static final int TE_CMDCODE_PTN_L3VPN_GET = 2106587;

	 public static final int TE_CMDCODE_PTN_L3VPN_ADD = 2106588;

	 public static final int TE_CMDCODE_PTN_L3VPN_DEL = 2106589;

	 public static final int TECMDCODE_NAWDM_SCCPROT_QUERY_STATUS = 2106590;

	 public static final int TECMDCODE_NAWDM_SCCPROT_GET_STATUS = 2106591;

	 public static final int TECMDCODE_NAWDM_SCCPROT_SET_GROUP_SWITCH = 2106592;

	 public static final int TECMDCODE_NAWDM_SCCPROT_GET_RACK_STATUS = 2106593;

	 public static final int TECMDCODE_NAWDM_SCCPROT_NTFCLIENT = 2106594;

	 public static final int TECMDCODE_PTN_ALLVIRPORT_GET = 2106595;

	 public static final int TECMDCODE_RESETSUBBOARDSOFT = 2106596;

	 public static final int TECMDCODE_TL1NE_QUERY_STATEMODEL = 2106597;

	 public static final int TECMDCODE_TL1NE_GET_STATEMODEL = 2106598;

	 public static final int TECMDCODE_TL1NE_SET_STATEMODEL = 2106599;

	 public static final int TECMDCODE_WDM_MODIFY_XC_PAYLOAD = 2106600;

	 public static final int ID_QUERY_NE_License = 2106601;

	 public static final int TECMDCODE_IPPTN_ETHSRV_GET_ELAN_MAC_ADDR_RES = 2106602;

	 /**
	  * 2106603 and 2106604 are not assigned in this interface, so the run resumes at 2106605.
	  */
	 public static final int TECMDCODE_IPPTN_ETHSRV_GET_PORT_RES = 2106605;

	 public static final int TECMDCODE_SETLOWESTSYNSRCQUA = 2106606;

	 public static final int TECMDCODE_QUERY_SDHACTUALXC = 2106607;

	 public static final int TECMDCODE_WDM_EAPE_DELETE = 2106608;

	 public static final int TECMDCODE_WDM_EAPE_QUERY = 2106609;

	 /**
	  * 2106610 and 2106611 are not assigned in this interface, so the run resumes at 2106612.
	  */
	 public static final int TE_CMD_MPLSTUNNEL_QUERY_TUNNEL_CROSS = 2106612;

	 public static final int TECMDCODE_IPPTN_ETH_ELAN_ADD_MACENABLE = 2106613;

	 public static final int TECMDCODE_IPPTN_ETH_ELAN_DEL_MACENABLE = 2106614;

	 public static final int TECMDCODE_IPPTN_ETH_ELAN_QUE_MACENABLE = 2106615;

	 public static final int TECMDCODE_IPPTN_ETH_ELAN_GET_MACENABLE = 2106616;

	 public static final int TECMDCODE_IPPTN_ETH_ELAN_SET_BROADCAST = 2106617;

	 public static final int TECMDCODE_WDM_GET_AVAILABLELEVEL = 2106618;

	 public static final int TECMDCODE_IPA_END_RECOVER = 2106619;

	 public static final int TE_CMD_MPLSPW_QUERY_PW_CROSS = 2106620;

	 public static final int TECMDCODE_IPPTN_ETHSRV_GET_ELAN_NOT_SUPPORT_TAB = 2106621;

	 public static final int TECMD_QUERY_RSVP = 2106622;

	 public static final int TECMD_QUERY_TUNNEL_DCN_ENABLE = 2106623;

	 public static final int TECMDCODE_CREATE_SDHXC = 2106624;

	 public static final int TECMDCODE_DEL_SDHXC = 2106625;

	 public static final int TECMDCODE_GET_SDHXC = 2106626;

	 public static final int TECMDCODE_SEND_SDHXC = 2106627;

	 public static final int TECOMCODE_REPLICATE_1A1MSP_SDHXC = 2106628;

	 public static final int TECMDCODE_GET_UPDOWNSTREAM_SDHXC = 2106629;

	 public static final int TECMDCODE_CREATE_SDHSNCXC = 2106630;

	 public static final int TECMDCODE_GET_SDHXCAVAILABLEBD = 2106631;

	 public static final int TECMDCODE_BIND_SDHXC = 2106632;

	 public static final int TECMDCODE_UNBIND_SDHXC = 2106633;

	 public static final int TECMDCODE_ACTIVE_SDHXC = 2106634;

	 public static final int TECMDCODE_DEACTIVE_SDHXC = 2106635;

	 public static final int TECMDCODE_CONVERT_SDHXCNPTOSNC = 2106636;

	 public static final int TECMDCODE_CONVERT_SDHXCSNCTONP = 2106637;

	 public static final int TECMDCODE_QUERY_SDHXC = 2106638;

	 public static final int TECMDCODE_GET_NE_XCLIMIT = 2106639;

	 public static final int TECMDCODE_CREATE_SNCMPXC = 2106640;

	 public static final int TECMDCODE_SET_SNCMPXC_ATTRIB = 2106641;

	 public static final int TECMDCODE_QUERY_SNCMPXC_ATTRIB = 2106642;

	 public static final int TECMDCODE_CREATE_SNCMPGP = 2106643;

	 public static final int TECMDCODE_DEL_SNCMPGP = 2106644;

	 public static final int TECMDCODE_QUERY_ALL_SNCMPXCANDPG = 2106645;

	 public static final int TECMDCODE_GET_ALL_SNCMPXCANDPG = 2106646;

	 public static final int TECMDCODE_SET_SNCMPGP_ATTRIB = 2106647;

	 public static final int TECMDCODE_SET_SNCMPGP_SWITCH = 2106648;

	 public static final int TECMDCODE_QUERY_SNCMPGP_STATE = 2106649;

	 public static final int TECMDCODE_QUERY_SNCMPGP_ATTRIBANDSTATE = 2106650;

	 public static final int TECMDCODE_MODIFY_SDHXC = 2106651;

	 public static final int TECMDCODE_MODIFY_SNCMPGP = 2106652;

	 public static final int TECMD_SET_TUNNEL_DCN_ENABLE = 2106653;

	 public static final int TECMDCODE_SET_WORKREPORT = 2106654;

	 public static final int TECMDCODE_GET_WORKREPORT = 2106655;

	 public static final int TECMDCODE_ADD_SNCXC = 2106656;

	 public static final int TECMDCODE_DEL_SNCXC = 2106657;

	 public static final int TECMDCODE_GET_SNCXCS = 2106658;

	 public static final int TECMDCODE_GET_SNCXCSATTRIB = 2106659;

	 public static final int TECMDCODE_SET_SNCXCSATTRIB = 2106660;

	 public static final int TECMDCODE_ADD_SNCXCSGROUPNO = 2106661;

	 public static final int TECMDCODE_DEL_SNCXCSGROUPNO = 2106662;

	 public static final int TECMDCODE_QUERY_SNCXCSGROUPNO = 2106663;

	 /**
	  * This is the highest code in the interface. A new constant added below it with a larger
	  * value keeps the strictly rising order, and with it the guarantee that no two codes here are
	  * equal.
	  */
	 public static final int TECMDCODE_SET_SNCXCSSWITCH = 2106664;
    /**
     * Every field here is implicitly public static final and a compile-time constant, so its value is
     * copied into each class that reads it; a changed number takes effect there only after that class
     * is recompiled. The constants can serve as switch case labels, and a switch naming two constants
     * with the same value will not compile, so each new code needs a number not used anywhere in this
     * interface.
     */
    public static final int TECMDCODE_QUERY_SNCXCSSWITCHSTATE = 2106665;
    public static final int TECMDCODE_MODIFY_SNCXC = 2106666;
    public static final int TECMDCODE_QUERY_WORKREPORT = 2106667;
    public static final int TECMDCODE_QUERY_PTPSYNCPARA = 2106668;
    public static final int TECMDCODE_QUERY_PTPPORTSTATUS = 2106669;
    public static final int TECMDCODE_QUERY_PTPPORTMSG = 2106670;
    public static final int TECMDCODE_QUERY_PTPTRANSWARP = 2106671;
    public static final int TECMDCODE_QUERY_PTPCLOCKPRIORITY = 2106672;
    public static final int TECMDCODE_QUERY_PTPRECEIVESOURCE = 2106673;
    public static final int TECMDCODE_QUERY_PTPSUBNET = 2106674;
    public static final int TECMDCODE_QUERY_PTPBMC = 2106675;
    public static final int TECMDCODE_QUERY_PTPBASICATTRIBUTE = 2106676;
    public static final int TECMDCODE_QUERY_PTPBMCOUTER = 2106677;
    public static final int TECMDCODE_QUERY_PTPTRANSDISTANCE = 2106678;
    public static final int TECMDCODE_QUERY_PTPSYSTIME = 2106679;
    /**
     * The PTP set codes have no fixed offset from their query codes: SYNCPARA goes from 2106668 to
     * 2106681 (+13), SUBNET from 2106674 to 2106686 (+12), BASICATTRIBUTE from 2106676 to 2106718,
     * and RECEIVESOURCE has no set code. Pair them by name, not by arithmetic.
     */
    public static final int TECMDCODE_SET_PTPPORTENABLE = 2106680;
    public static final int TECMDCODE_SET_PTPSYNCPARA = 2106681;
    public static final int TECMDCODE_SET_PTPPORTSTATUS = 2106682;
    public static final int TECMDCODE_SET_PTPPORTMSG = 2106683;
    public static final int TECMDCODE_SET_PTPTRANSWARP = 2106684;
    public static final int TECMDCODE_SET_PTPCLOCKPRIORITY = 2106685;
    public static final int TECMDCODE_SET_PTPSUBNET = 2106686;
    public static final int TECMDCODE_SET_PTPBMC = 2106687;
    /**
     * These ATM connection and protection codes run without gaps from 2106688 to 2106708 and are
     * mirrored by the _ID codes from 2106735.
     */
    public static final int TECMDCODE_ATM_QUERY_CONNECTION_OPTIONAL_INFO = 2106688;
    public static final int TECMDCODE_ATM_CREATE_CONNECTION = 2106689;
    public static final int TECMDCODE_ATM_DELETE_CONNECTION = 2106690;
    public static final int TECMDCODE_ATM_ACTIVATE_CONNECTION = 2106691;
    public static final int TECMDCODE_ATM_INACTIVATE_CONNECTION = 2106692;
    public static final int TECMDCODE_ATM_QUERY_CONNECTION_FROM_NM = 2106693;
    public static final int TECMDCODE_ATM_QUERY_CONNECTION_FROM_NE = 2106694;
    public static final int TECMDCODE_ATM_CREATE_PROTECTION_GROUP = 2106695;
    public static final int TECMDCODE_ATM_DELETE_PROTECTION_GROUP = 2106696;
    public static final int TECMDCODE_ATM_QUERY_PROTECTION_GROUP_FROM_NM = 2106697;
    public static final int TECMDCODE_ATM_QUERY_PROTECTION_GROUP_FROM_NE = 2106698;
    public static final int TECMDCODE_ATM_MODIFY_PROTECTION_GROUP = 2106699;
    public static final int TECMDCODE_ATM_ADD_CONNECTION_TO_PROTECTION_GROUP = 2106700;
    public static final int TECMDCODE_ATM_WITHDRAW_CONNECTION_FROM_PROTECTION_GROUP = 2106701;
    public static final int TECMDCODE_ATM_DELETE_CONNECTION_FROM_PROTECTION_GROUP = 2106702;
    public static final int TECMDCODE_ATM_ASSIGN_MONITOR_CONNECTION = 2106703;

    public static final int TECMDCODE_ATM_QUERY_PROTECTION_PAIR_FROM_NM = 2106704;
    public static final int TECMDCODE_ATM_QUERY_PROTECTION_PAIR_FROM_NE = 2106705;
    public static final int TECMDCODE_ATM_EXECUTE_EXTERNAL_COMMAND = 2106706;
    public static final int TECMDCODE_ATM_QUERY_SWITCH_STATE = 2106707;
    public static final int TECMDCODE_ATM_MOFIFY_INACTIVE_CONNECTION = 2106708;
    public static final int TECMDCODE_ADD_ATMTDESCR_ID = 2106709;
    public static final int TECMDCODE_DEL_ATMTDESCR_ID = 2106710;
    public static final int TECMDCODE_ACTIVE_ATMTDESCR_ID = 2106711;
    public static final int TECMDCODE_DEACTIVE_ATMTDESCR_ID = 2106712;
    public static final int TECMDCODE_GET_ATMTDESCR_FROMNM_ID = 2106713;
    public static final int TECMDCODE_GET_ATMTDESCR_FROMNE_ID = 2106714;
    public static final int TECMDCODE_MODIFY_ATMTDESCR_ID = 2106715;
    public static final int TECMDCODE_SET_ATMFRAMEDISCARD_ID = 2106716;
    public static final int TECMDCODE_ATM_IS_IMA_ON_M3000 = 2106717;
    public static final int TECMDCODE_SET_PTPBASICATTRIBUTE = 2106718;
    public static final int TECMDCODE_SET_PTPBMCOUTER = 2106719;
    public static final int TECMDCODE_SET_PTPTRANSDISTANCE = 2106720;
    public static final int TECMDCODE_SET_PTPSYSTIME = 2106721;
    public static final int TECMDCODE_QUERY_SRCMODE = 2106722;
    public static final int TECMDCODE_SET_SRCMODE = 2106723;
    public static final int TECMDCODE_TOOLKIT_SCHEDULE_BACKUP_LOG = 2106724;//日志备份
    /**
     * The TE_CMD_, TE_ and TECOMCODE_ prefixes draw from the same number range as TECMDCODE_, so a
     * new value must be checked against every prefix, not only its own.
     */
    public static final int TE_CMD_MPLSTUNNEL_GET_AVAILABLE_DYNAMIC_PORT = 2106725;
    public static final int TE_CMD_MPLSTUNNEL_MODIFY_P2PTUNNEL = 2106726;
    public static final int TECMDCODE_MAINTAIN_STATE_SET_IPASTAE = 2106727;

    public static final int TECMDCODE_BDCFG_64KXC = 2106728;
    public static final int TECMDCODE_ADD_64KXC = 2106729;//增加交流配置 命令编号
    public static final int TECMDCODE_DEL_64KXC = 2106730;//删除交叉配置 命令编号
    public static final int TECMDCODE_GET_64KXC = 2106731;//从NM获得交叉配置 命令编号
    public static final int TECMDCODE_QUERY_64KXC = 2106732;//从NE获得交叉配置 命令编号
    public static final int TECMDCODE_ACTIVATE_64KXC = 2106733;//激活交叉配置
    public static final int TECMDCODE_DEACTIVATE_64KXC = 2106734;//去激活交叉配置

    /**
     * Each _ID code matches the ATM code of the same name without the suffix, in the same order,
     * plus 47: 2106688 + 47 = 2106735 and 2106708 + 47 = 2106755. Inserting an entry in only one
     * of the two lists ends this correspondence for every entry after it.
     */
    public static final int TECMDCODE_ATM_QUERY_CONNECTION_OPTIONAL_INFO_ID = 2106735;
    public static final int TECMDCODE_ATM_CREATE_CONNECTION_ID = 2106736;
    public static final int TECMDCODE_ATM_DELETE_CONNECTION_ID = 2106737;
    public static final int TECMDCODE_ATM_ACTIVATE_CONNECTION_ID = 2106738;
    public static final int TECMDCODE_ATM_INACTIVATE_CONNECTION_ID = 2106739;
    public static final int TECMDCODE_ATM_QUERY_CONNECTION_FROM_NM_ID = 2106740;
    public static final int TECMDCODE_ATM_QUERY_CONNECTION_FROM_NE_ID = 2106741;
    public static final int TECMDCODE_ATM_CREATE_PROTECTION_GROUP_ID = 2106742;
    public static final int TECMDCODE_ATM_DELETE_PROTECTION_GROUP_ID = 2106743;
    public static final int TECMDCODE_ATM_QUERY_PROTECTION_GROUP_FROM_NM_ID = 2106744;
    public static final int TECMDCODE_ATM_QUERY_PROTECTION_GROUP_FROM_NE_ID = 2106745;
    public static final int TECMDCODE_ATM_MODIFY_PROTECTION_GROUP_ID = 2106746;
    public static final int TECMDCODE_ATM_ADD_CONNECTION_TO_PROTECTION_GROUP_ID = 2106747;
    public static final int TECMDCODE_ATM_WITHDRAW_CONNECTION_FROM_PROTECTION_GROUP_ID = 2106748;
    public static final int TECMDCODE_ATM_DELETE_CONNECTION_FROM_PROTECTION_GROUP_ID = 2106749;
    public static final int TECMDCODE_ATM_ASSIGN_MONITOR_CONNECTION_ID = 2106750;
    public static final int TECMDCODE_ATM_QUERY_PROTECTION_PAIR_FROM_NM_ID = 2106751;

    public static final int TECMDCODE_ATM_QUERY_PROTECTION_PAIR_FROM_NE_ID = 2106752;
    public static final int TECMDCODE_ATM_EXECUTE_EXTERNAL_COMMAND_ID = 2106753;
    public static final int TECMDCODE_ATM_QUERY_SWITCH_STATE_ID = 2106754;
    public static final int TECMDCODE_ATM_MOFIFY_INACTIVE_CONNECTION_ID = 2106755;
    public static final int TECMDCODE_MAINTAIN_STATE_GET_IPASTATE = 2106756;
    /**
     * 查询网元IPA状态
     */
    public static final int TECMDCODE_MAINTAIN_STATE_QUERY_IPASTATE = 2106757;
    /**
     * 网元删除设备通知
     */
    public static final int TECMDCODE_NTFCLIENT_DELEDMTQUIP = 2106758;
    public static final int TECMDCODE_PTN_NSEVT_APS_STATECHANGE = 2106759;

    public static final int TECMDCODE_OVERHEADXC_ADD = 2106762;
    public static final int TECMDCODE_OVERHEADXC_DEL = 2106763;
    public static final int TECMDCODE_OVERHEADXC_GET_NM = 2106764;

    public static final int TECMDCODE_OVERHEADXC_GET_NE = 2106765;
    public static final int TECMDCODE_OVERHEADXC_GET_PORT = 2106766;

    //设置FCS、GFP工作模式
    public static final int TE_SET_BIS_MODE = 2106769;
    public static final int TECMDCODE_ASON_OCCUPY = 2106770;
    public static final int TECMDCODE_ASON_UNOCCUPY = 2106771;

    /**
     * 抄表流程
     */
    public static final int TECMDCODE_GETNESYNCINFO = 2106877;//获取要同步的网元信息
    public static final int TECMDCODE_SETNESYNCINFO = 2106878;//设置要同步的网元信息
    public static final int TECMDCODE_SETNMTIME = 2106880;//设置本网管时间
    public static final int TECMDCODE_GETNMTIME = 2106881;//获取本网管时间
    public static final int TECMDCODE_GETNETIME = 2106882;//获取网元板卡的时间
    public static final int TECMDCODE_SYNNETIME = 2106883;//同步网元板卡的时间
    public static final int TECMDCODE_GETNERESOURCE = 2106884;//获取网元的资源信息
    public static final int TECMDCODE_GETBOARDRESOURCE = 2106885;//获取网元的板卡资源信息
    public static final int TECMDCODE_GETSYNSTATE = 2106886;
    public static final int TECMDCODE_GETSYNSTATE_COMMANDMASK = 2106887;
    /**
     * From here to 2106905 each setting takes SET, GET and VIEW on three consecutive numbers in
     * that order, for example 2106888, 2106889 and 2106890 for 2MPLL.
     */
    public static final int TECMDCODE_SET2MPLL = 2106888;//设置系统2M时钟锁定源
    public static final int TECMDCODE_GET2MPLL = 2106889;//获取系统2M时钟锁定源
    /**
     * 以工作表的方式显示2M锁定源
     */
    public static final int TECMDCODE_VIEW2MPLL = 2106890;
    public static final int TECMDCODE_SETCLOCKRESTORE = 2106891;//设置系统时钟恢复模式
    public static final int TECMDCODE_GETCLOCKRESTORE = 2106892;//获取系统时钟恢复模式
    /**
     * 以工作表的方式显示时钟还原模式
     */
    public static final int TECMDCODE_VIEWCLOCKRESTORE = 2106893;
    public static final int TECMDCODE_SETCLOCKFAILCONDITION = 2106894;//设置外时钟同步状态控制模式
    public static final int TECMDCODE_GETCLOCKFAILCONDITION = 2106895;//查询外时钟同步状态控制模式
    /**
     * 以工作表的方式显示外时钟同步状态控制模式
     */
    public static final int TECMDCODE_VIEWCLOCKFAILCONDITION = 2106896;
    public static final int TECMDCODE_SETCLOCKQLT = 2106897;//设置时钟质量等级模式
    public static final int TECMDCODE_GETCLOCKQLT = 2106898;//查询时钟质量等级模式
    /**
     * 以工作表的方式显示时钟质量等级还原模式
     */
    public static final int TECMDCODE_VIEWCLOCKQLT = 2106899;
    public static final int TECMDCODE_SETSSMOUTPUT = 2106900;//设置时钟质量等级输出模式
    public static final int TECMDCODE_GETSSMOUTPUT = 2106901;//查询时钟质量输出等级模式
    public static final int TECMDCODE_VIEWSSMOUTPUT = 2106902;
    public static final int TECMDCODE_SETCLOCKATTRIB = 2106903;//设置时钟基本属性
    public static final int TECMDCODE_GETCLOCKATTRIB = 2106904;//时钟基本属性查询
    public static final int TECMDCODE_VIEWCLOCKATTRIB = 2106905;//以配置表的方式显示时钟基本属性
    public static final int TECMDCODE_GETALLSTGSOURCE = 2106906;//查询支路板的刚引用时钟源
    public static final int TECMDCODE_GETALLTUCLKSOURCE = 2106907;
    public static final int TECMDCODE_GETALL2MSTGSOURCE = 2106908;//查询2M支路的时钟源
    /**
     * The zero-level group does not follow the SET, GET, VIEW order above: GET is 2106909, VIEW
     * 2106910 and SET 2106911.
     */
    public static final int TECMDCODE_GETZEROLEVELCLOCKQLT = 2106909;//查询零级时钟质量等级
    /**
     * 以工作表的方式显示零级时钟质量等级
     */
    public static final int TECMDCODE_VIEWZEROLEVELCLOCKQLT = 2106910;
    public static final int TECMDCODE_SETZEROLEVELCLOCKQLT = 2106911;//设置零级时钟质量等级
    public static final int TECMDCODE_BACKUPNEDATABASE = 2106912;      //备份网元数据库
    public static final int TECMDCODE_VIEWCLKLSTATTRIB = 2106913;
    /**
     * The 2M external clock attribute has three separate codes that are not adjacent: QUERY
     * 2106921, SET 2106924 and GET 2106927.
     */
    public static final int TECMDCODE_QUERY_2MEXTCLK_ATTR = 2106921;
    public static final int TECMDCODE_GET_2M_LOCK_SWITCH_STATE = 2106922;
    public static final int TECMDCODE_GET_2M_ALL_STATE = 2106923;
    public static final int TECMDCODE_SET_2MEXTCLK_ATTR = 2106924;
    public static final int TECMDCODE_GET_2MEXTCLK_ATTR = 2106927;
    public static final int TECMDCODE_SETAUTOSYNC = 2106928;//设置网元同步属性
    public static final int TECMDCODE_SETSYNCTIMEPERIOD = 2106929;//设置网元同步时间间隔
    public static final int TECMDCODE_DO2MTEST = 2106932;//启动2M板测试
    /**
     * 停止指定板卡的2M测试
     */
    public static final int TECMDCODE_STOP2MTEST = 2106933;
    public static final int TECMDCODE_GETBOARDFOR2MTEST = 2106934;
    public static final int TECMDCODE_REPORT2MTESTRESULT = 2106935;
    public static final int TECMDCODE_RESETBOARDSOFT = 2106936;
    public static final int TECOMCODE_RESETSCC = 2106937;
    public static final int TECMDCODE_SAVEBOARDCFG = 2106938;
    public static final int TECMDCODE_ANALYZESPECTRUM = 2106939;
    public static final int TECMDCODE_GETOVERHEAD = 2106947;
    public static final int TECMDCODE_SETOVERHEAD = 2106948;
    public static final int TECMDCODE_GETSPECIALOH = 2106949;
    public static final int TECMDCODE_SETSPECIALOH = 2106950;
    public static final int TECMDCODE_INIT_NMDATA_CFGWIZARD = 2106951;
    public static final int TECMDCODE_INIT_NEDATA_CFGWIZARD = 2106952;
    public static final int TECMDCODE_GETSUPPORTATTR = 2106953;
    public static final int TECMDCODE_GET_VALUERANGE = 2106954;
    public static final int TECMDCODE_CHECK_NEDATA_CFGWIZARD = 2106957;
    public static final int TECMDCODE_SAVESCRIPT = 2106958;
    public static final int TECMDCODE_LOADSCRIPT = 2106959;
    public static final int TECMDCODE_INTERACT = 2106960;
    public static final int TECMDCODE_GETCFGITEM = 2106961;
    public static final int TECMDCODE_SETSDHCHANNELATTR = 2106962;
    public static final int TECMDCODE_GETSDHCHANNELATTR = 2106963;
    public static final int TECMDCODE_SETSDHPORTATTR = 2106964;
    public static final int TECMDCODE_GETSDHPORTATTR = 2106965;
    public static final int TECMDCODE_VIEWCLKSWITCHATTR = 2106966;
    public static final int TECMDCODE_GETCLKSWITCHATTR = 2106967;
    public static final int TECMDCODE_SETCLKLOCKSTATE = 2106968;
    public static final int TECMDCODE_SETCLKSWITCHSTATE = 2106969;
    public static final int TECMDCODE_VIEWSTGSUBNETATTR = 2106970;
    public static final int TECMDCODE_GETSTGSUBNETATTR = 2106971;
    public static final int TECMDCODE_SETSTGSUBNETATTR = 2106972;
    public static final int TECMDCODE_GETSDHBOARDATTR = 2106974;
    public static final int TECMDCODE_SETSDHBOARDATTR = 2106975;
    public static final int TECMDCODE_SEARCHCLOCKADJACENTRELATION = 2106976;
    public static final int TECMDCODE_SEARCHCLOCKSYNCRELATION = 2106977;
    public static final int TECMDCODE_SETCLOCKSUBNETTRACEVIEW = 2106978;
    public static final int TECMDCODE_GETCLOCKSUBNETTRACEVIEW = 2106979;
    public static final int TECMDCODE_GETCLOCKSUBNETRESEARCHSTATE = 2106980;
    public static final int TECMDCODE_GETNECLOCKPRIATTRIB = 2106981;
    public static final int TECMDCODE_CLOCKSUBNETPROCESSREPORT = 2106982;
    public static final int TECMDCODE_CLOCKSUBNETRESEARCHSTATEREPORT = 2106983;
    public static final int TECMDCODE_OCPG_CREATE = 2106984;
    public static final int TECMDCODE_OCPG_DELETE = 2106985;
    public static final int TECMDCODE_OCPG_QUERY_FROM_NM = 2106986;
    public static final int TECMDCODE_OCPG_QUERY_FROM_NE = 2106987;
    public static final int TECMDCODE_OCPG_SET_SWITCHSTATE = 2106988;
    public static final int TECMDCODE_OCPG_GET_SWITCHSTATE = 2106989;
    public static final int TECMDCODE_OCPG_SET_RESTORETIME = 2106990;
    public static final int TECMDCODE_GET_SAVEBOARDCFG = 2106991;
    public static final int TECMDCODE_CLEAR_SAVEBOARDCFG = 2106992;
    public static final int TECMDCODE_QUERY_WDM_SESSIONID = 2106993;

    public static final int TECMDCODE_SET_2M_PRI_TBL = 2106997;
    public static final int TECMDCODE_GET_2M_PRI_TBL = 2106998;
    public static final int TECMDCODE_GET_2M_PRI_TBL_NM = 2106999;
    public static final int TECMDCODE_SET_2M_LOCK_STATE = 2107000;
    public static final int TECMDCODE_SET_2M_SWITCH_STATE = 2107001;
    /**
     * From here to 2107013 GET and SET alternate, GET on the even number and SET on the next odd
     * one, covering SDH and then SONET at the RS, high and low levels.
     */
    public static final int TECMDCODE_GETSDHRSOVERHEADATTR = 2107002;
    public static final int TECMDCODE_SETSDHRSOVERHEADATTR = 2107003;
    public static final int TECMDCODE_GETSDHHIGHOVERHEADATTR = 2107004;
    public static final int TECMDCODE_SETSDHHIGHOVERHEADATTR = 2107005;
    public static final int TECMDCODE_GETSDHLOWOVERHEADATTR = 2107006;
    public static final int TECMDCODE_SETSDHLOWOVERHEADATTR = 2107007;
    public static final int TECMDCODE_GETSONETRSOVERHEADATTR = 2107008;
    public static final int TECMDCODE_SETSONETRSOVERHEADATTR = 2107009;
    public static final int TECMDCODE_GETSONETHIGHOVERHEADATTR = 2107010;
    public static final int TECMDCODE_SETSONETHIGHOVERHEADATTR = 2107011;
    public static final int TECMDCODE_GETSONETLOWOVERHEADATTR = 2107012;
    public static final int TECMDCODE_SETSONETLOWOVERHEADATTR = 2107013;
    public static final int TECMDCODE_GETALL2MCLKSOURCE = 2107014;
    public static final int TECMDCODE_GETPORTOHATTR = 2107024;

    /**
     * 查询板卡版本
     */
    public static final int TECMDCODE_QUERY_BD_VER = 2107040;

    /**
     * 查询网元版本
     */
    public static final int TECMDCODE_QUERY_NE_VER = 2107041;

    /**
     * 激光器管理
     */
    public static final int TECMDCODE_SET_LASER_CTRL = 2107042;
    public static final int TECMDCODE_GET_LASER_CTRL = 2107043;
    public static final int TECMDCODE_SET_LASER_STAT = 2107044;
    public static final int TECMDCODE_GET_LASER_STAT = 2107045;

    /**
     * 光纤成端
     */
    public static final int TECMDCODE_SET_LINE_CAP = 2107046;
    public static final int TECMDCODE_GET_LINE_CAP = 2107047;

    /**
     * 光放查询
     */
    public static final int TECMDCODE_GET_BPA_INFO = 2107048;

    public static final int TECMDCODE_GET_PATH_NAME = 2107049;

    public static final int TECMDCODE_CANCELNEDATAMGR = 2107050;

    public static final int TECMDCODE_GET_ADTYPE = 2107051;//查询网元公共板类型

    public static final int TECMDCODE_GET_BPATYPE = 2107052;//查询光放板类型网元级

    public static final int TECMDCODE_SET_SWOUTMODE = 2107053;//光开关输出模式设置

    public static final int TECMDCODE_GET_SWOUTMODE = 2107054;//光开关输出模式查询

    public static final int TECMDCODE_GET_BDATTRIB = 2107055;//单板属性查询

    public static final int TECMDCODE_SET_SWOUTALMMODE = 2107056;//光开关告警抑制设置

    public static final int TECMDCODE_GET_SWOUTALMMODE = 2107057;//光开关告警抑制查询

    public static final int TECMDCODE_SET_OPTIAMPLIFIER_ATTR = 2107058;//单板属性设置
    public static final int TECMDCODE_GET_OPTIAMPLIFIER_ATTR = 2107059;//单板属性查询

    public static final int TECMDCODE_SET_SHELFRELA = 2107060;//子框层叠关系设置
    public static final int TECMDCODE_GET_SHELFRELA = 2107061;//子框层叠关系查询

    public static final int TECMDCODE_SET_CLOCKIDENABLE = 2107062;//时钟ID设置
    public static final int TECMDCODE_GET_CLOCKIDENABLE = 2107063;//时钟ID查询

    public static final int TECMDCODE_SET_BPAOUTPUTPOWER = 2107064;//光放输出功率设置
    public static final int TECMDCODE_GET_BPAOUTPUTPOWER = 2107065;//光放输出功率查询

    /**
     * At 2172646 this code lies 65581 above its neighbour 2107065 and outside the 2106665–2107183
     * span used by every other constant, so the highest number here is not the last code in the
     * file; check the whole interface before picking a new number.
     */
    public static final int TECMDCODE_GET_PTNIFBASIC = 2172646;//查询PTN接口基本特性

    public static final int TECMD_GET_ATTRIB_SUPPORTED = 2107136;

    public static final int TECMDCODE_GET_GNRL        = 2107137;

    public static final int TECMDCODE_GET_ADVN        = 2107138;

    public static final int TECMDCODE_GET_CONFPHONE   = 2107139;

    /**
     * F1.
     */
    public static final int TECMDCODE_GET_F1          = 2107140;

    public static final int TECMDCODE_GET_BCDP        = 2107141;

    public static final int TECMDCODE_GET_ASTNT       = 2107142;

    public static final int TECMDCODE_GET_COM         = 2107143;

    public static final int TECMDCODE_GET_DPANDORR    = 2107144;

    /**
     * Each SET code here is its GET counterpart plus 8, in the same order: GNRL goes from 2107137
     * to 2107145, DPANDORR from 2107144 to 2107152.
     */
    public static final int TECMDCODE_SET_GNRL        = 2107145;

    public static final int TECMDCODE_SET_ADVN        = 2107146;

    public static final int TECMDCODE_SET_CONFPHONE   = 2107147;

    public static final int TECMDCODE_SET_F1          = 2107148;

    public static final int TECMDCODE_SET_BCDP        = 2107149;

    public static final int TECMDCODE_SET_ASTNT       = 2107150;

    public static final int TECMDCODE_SET_COM         = 2107151;

    public static final int TECMDCODE_SET_DPANDORR    = 2107152;

    public static final int TECMDCODE_GET_PORTSUBNET  = 2107153;
    public static final int TECMDCODE_SET_PORTSUBNET  = 2107154;

    public static final int TECMDCODE_RESET_128XOHP   = 2107155;

    public static final int TECMDCODE_CREATE_E1XC     = 2107156;
    /**
     * GET and QUERY are separate codes for the same stem here, as with the 64KXC codes, whose
     * comments tie GET to the NM and QUERY to the NE.
     */
    public static final int TECMDCODE_GET_E1XC        = 2107157;
    public static final int TECMDCODE_QUERY_E1XC      = 2107158;
    public static final int TECMDCODE_DEL_E1XC        = 2107159;
    public static final int TECMDCODE_GET_E1XC_SOURCE = 2107160;

    public static final int TECMDCODE_GET_WDMPG_STATE   = 2107161;
    public static final int TECMDCODE_QUERY_WDMPG_STATE = 2107162;

    public static final int TECMDCODE_DEL_1P1PRTCTINFO  = 2107165;
    public static final int TECMDCODE_VIEW_1P1PRTCTINFO = 2107166;
    public static final int TECMDCODE_SET_1P1PRTCTINFO  = 2107167;
    public static final int TECMDCODE_GET_1P1PRTCTINFO  = 2107168;
    public static final int TECMDCODE_1P1MB_SWITCH      = 2107169;

    public static final int TECMDCODE_GET_1VNPRTCTINFO  = 2107170;
    public static final int TECMDCODE_SET_1VNPRTCTINFO  = 2107171;
    public static final int TECMDCODE_BDPRTCT_SWITCH    = 2107172;

    public static final int TECMDCODE_GET_APSDPAIR      = 2107173;

    public static final int TECMDCODE_DEL_APSDPAIR      = 2107174;

    public static final int TECMDCODE_SET_APSDPAIR      = 2107175;

    public static final int TECMDCODE_TEST_APSDPAIR     = 2107176;

    public static final int TECMDCODE_START_APSDPAIR    = 2107177;

    public static final int TECMDCODE_GET_APSD_SELECTABLEPORT = 2107178;

    public static final int TECMDCODE_GET_ALSINFO       = 2107179;
    public static final int TECMDCODE_SET_ALSINFO       = 2107180;
    public static final int TECMDCODE_TEST_ALS          = 2107181;

    public static final int TECMDCODE_W32_PathProtect_Get = 2107182;
    public static final int TECMDCODE_W32_PathProtect_Set = 2107183;
    /**
     * Command code constants for protection switching, clock synchronisation,
     * power and environment units, tributary and path protection groups,
     * software upgrades, and Ethernet and ATM configuration.
     */
		
	
	/** 62-POS部分 */

	/** W32处理结果 */
	/** 增加路径PP对 */
	//边极网元命令
	public static final int   TECMDCODE_W32_PathProtect_Add_PPPair                  = 0x202730;
	/** 删除路径PP对 */
	//边极网元命令
	public static final int   TECMDCODE_W32_PathProtect_Del_PPPair                  = 0x202731;
	/** 光纤OLP测试状态*/
	//边极网元命令
	public static final int   TECMDCODE_W32_OLP_Get_Protect_Switch                  = 0x202732;
	/** 光纤OLP切换*/
	//边极网元命令
    public static final int   TECMDCODE_W32_OLP_Set_Protect_Switch                  = 0x202733;
	
	
	/**62系列单板*/
	//边极网元命令
	public static final int   TECMDCODE_SET_APRCTRLPARA                       = 0x202734;
	//边极网元命令
	public static final int   TECMDCODE_GET_APRSTATE                          = 0x202735;
	//边极网元命令
    public static final int   TECMDCODE_SET_APRALMDELAY                       = 0x202736;
	//中心网元命令
	public static final int   TECMDCODE_GET_APRALMDELAY                       = 0x202737;
	//中心网元命令
	public static final int   TECMDCODE_W32_PATHPROTECT_QUERY	                    = 0x202738;
	//边极网元命令 从NM获取告警上报方式
	public static final int   TECMDCODE_GET_APRALMDELAY_FROM_NM	              = 0x202739;

    //边极网元命令*********Create 光线路保护组*************************************/
	public static final int   TECMDCODE_OWPG_CREATE		                            = 0x202741;
	//边极网元命令*********Delete 光线路保护组*************************************/
	public static final int   TECMDCODE_OWPG_DELETE                                 = 0x202742;
	//边极网元命令*********Modify 光线路保护组*************************************/
	public static final int   TECMDCODE_OWPG_MODIFY                                 = 0x202743;
	//中心网元命令*********从NM 查询 光线路保护组*************************************/
	public static final int   TECMDCODE_OWPG_QUERY_FROM_NM		                    = 0x202744;
	//边极网元命令*********从NE 查询 光线路保护组*************************************/
	public static final int   TECMDCODE_OWPG_QUERY_FROM_NE		                    = 0x202745;
	//边极网元命令*********光线路保护组 切换命令*************************************/
	public static final int   TECMDCODE_OWPG_COMMAND		                        = 0x202746;

	//边极网元命令*********查询告警信息*************************************/
	public static final int   TECMDCODE_QUERY_ALSINFO					            = 0x202747;
	
	
	/** 1VN单向波分保护组 */

	//边极网元命令*********Create 1VN单向波分保护组 *************************************/
	public static final int   TECMDCODE_1VNWAVEPG_CREATE		                   = 0x202751;
	//边极网元命令*********Delete 1VN单向波分保护组 *************************************/
	public static final int   TECMDCODE_1VNWAVEPG_DELETE 						   = 0x202752;
	//中心网元命令*********从NM 查询 1VN单向波分保护组 *************************************/
	public static final int   TECMDCODE_1VNWAVEPG_QUERY_FROMNM			           = 0x202754;
	//中心网元命令*********从NM 获取 1VN单向波分保护组可用端口 *************************************/
	public static final int   TECMDCODE_1VNWAVEPG_QUERY_AVAILABLE		           = 0x202755;
    
	//中心网元命令*********从NE Create 业务配对 *************************************/
	public static final int   TECMDCODE_CREATE_REGPAIR                             = 0x202756;
	//中心网元命令*********从NE 获取 业务配对 *************************************/
	public static final int   TECMDCODE_GET_REGPAIR                                = 0x202757;
	//中心网元命令*********从NE Delete 业务配对 *************************************/
	public static final int   TECMDCODE_DELETE_REGPAIR                             = 0x202758;
	//中心网元命令*********从NE 获取 业务配对终结端口 *************************************/
	public static final int   TECMDCODE_GET_REGPAIR_VALIDPORT                      = 0x202759;
	
    /** pmt3卡用 */
	//边极网元命令*********设置波长****************************/
	public static final int   TECMDCODE_SET_PDHBRDATTRIB     						= 0x202800;
	//边极网元命令*********获取波长********************************/
	public static final int   TECMDCODE_GET_PDHBRDATTRIB     						= 0x202801;
	//边极网元命令*********设置项目名********************************/
	public static final int   TECMDCODE_SET_PDHPATHATTRIB     						= 0x202802;
	//边极网元命令*********获取项目名********************************/
	public static final int   TECMDCODE_GET_PDHPATHATTRIB     						= 0x202803;
	//边极网元命令*********获取Fiber de Channel********************************/
	public static final int   TECMDCODE_GET_PDHPATHNAME								= 0x202804;
	//边极网元命令 设置板时钟参考源********************************/
	public static final int   TECMDCODE_SET_TDACLOCKSOURCE                          = 0x202805;
	//边极网元命令 获取板时钟参考源********************************/
	public static final int   TECMDCODE_GET_TDACLOCKSOURCE                          = 0x202806;
	//边极网元命令 设置FBC参数********************************/
	public static final int   TECMDCODE_SET_TDAFBCHOICE                             = 0x202807;
	//边极网元命令 获取FBC参数********************************/
	public static final int   TECMDCODE_GET_TDAFBCHOICE                             = 0x202808;
	//查询板时等参考源*/		
    //中心网元命令***************************/
	public static final int   TECMDCODE_QUERY_TDACLOCKSOURCE                        = 0x202809;
	//查询锁相来源**********************************/
	//中心网元命令***************************/
	public static final int   TECMDCODE_QUERY_TDAFBCHOICE                           = 0x20280A;

	
	
	/**SAM*/
  
    /**
	 * W系列单板属性
	 */

	
	//边极网元操作*********获取W系列控制单板属性********************************/
	public static final int   TECMDCODE_GET_W32CPATTRIB								= 0x202810;
	//边极或模拟网元操作*********设置W系列控制单板属性********************************/
	public static final int   TECMDCODE_SET_W32CPATTRIB								= 0x202811;
	//边极网元操作*********获取W系列端口属性********************************/
	public static final int   TECMDCODE_GET_W32PORTATTRIB							= 0x202812;
	//边极或模仿网元操作*********设置W系列端口属性********************************/
	public static final int   TECMDCODE_SET_W32PORTATTRIB							= 0x202813;
	/** W系列单板波长属性*/
	
	//边极网元操作*********获取W系列波长属性********************************/
	public static final int   TECMDCODE_GET_W32WAVEATTRIB							= 0x202814;
	//边极或模仿网元操作*********设置W系列波长属性********************************/
	public static final int   TECMDCODE_SET_W32WAVEATTRIB							= 0x202815;
	
	//边极或模仿网元操作*********获取波长上下行配置属性********************************/
	public static final int   TECMDCODE_GET_W32UPDOWNWAVELENGTHATTRIB  				= 0x202816;
	
	/** 光线路保护切换*/
	//边极网元命令
	public static final int   TECMDCODE_W32_OLP_Protect_Switch  					= 0x202817;
	/** 光线路保护查询*/
    //中心网元命令
    public static final int   TECMDCODE_W32_OLP_Get_FromNM  						= 0x20281A;
	
	
	/**高阶交叉连接模块 */

	/**
	 * 配置高阶交叉属性
	 */

	/** 获取PKIF命令码 */
	//边极或模拟网元操作*********获取PKIF********************************/
	public static final int   TECMDCODE_GET_ETHCPATTRIB							= 0x202820;
	/** 设置PKIF命令码 */
    //边极或模拟网元操作*********设置PKIF********************************/
	public static final int   TECMDCODE_SET_ETHCPATTRIB							= 0x202821;
	/** 获取M80命令码 */
	//边极网元操作*********获取M80********************************/
	public static final int   TECMDCODE_GET_ETHPORTATTRIB							= 0x202822;
	/** 设置M80命令码 */
	//边极或模仿网元操作*********设置M80********************************/

	public static final int   TECMDCODE_SET_ETHPORTATTRIB							= 0x202823;
	/**
	 * 配置高阶弹批属性
	 */

	public static final int   TECMDCODE_GET_ETHPATHATTRIB 							= 0x202824;
	/**
	 * Every field of this interface is implicitly public, static and final, and each is a
	 * compile-time constant, so code that uses it gets the number itself at compile time. After a
	 * value changes here, every class that refers to it has to be rebuilt, or it keeps sending the
	 * old code. Values must also stay distinct. Two names with one value cannot both be case
	 * labels in the same switch, and a receiver could not tell the two commands apart. This set
	 * closes the run 0x202820 to 0x202825, where each get code is even and its set code is the
	 * next odd number, as with 0x202824 and 0x202825 here.
	 */
	public static final int   TECMDCODE_SET_ETHPATHATTRIB 							= 0x202825;
 		
	//中心网元命令*********从NE获取电路板版本号********************************/
 	public static final int   TECMDCODE_GET_CIRCUITPACKVERSION_FROMNE 				= 0x202830;
	//中心网元命令********* 从NM获取电路板版本号********************************/
 	public static final int   TECMDCODE_GET_CIRCUITPACKVERSION_FROMNM 				= 0x202831;
	//中心网元命令*********从NE获取电路板主检信息********************************/
 	public static final int   TECMDCODE_GET_CIRCUITPACKMANUINFO_FROMNE 			= 0x202832;
	//中心网元命令*********从NM获取电路板主检信息********************************/
 	public static final int   TECMDCODE_GET_CIRCUITPACKMANUINFO_FROMNM 		    = 0x202833;
	/** 设置电路板信息增加备注字段 */
	//中心网元命令
 	public static final int   TECMDCODE_SET_CIRCUITPACK_REMARK 		    			= 0x202834;

    /** SBRM */
	/** NM报做状态*/
	public static final int   TECMDCODE_GET_SYNINFOFROMNM						  = 0x202840;
	/** 8K同步模块 */
	//边极或模拟网元操作*********获取同步锁定状态********************************/
	
	public static final int   TECMDCODE_GET_SYNCLOCKATTR						  = 0x202841;
	//边极或模拟网元操作*******设置同步锁定状态********************************/
	
	public static final int   TECMDCODE_SET_SYNCLOCKATTR						  = 0x202842;
	
	//边极或模拟网元操作*******获取同步协议********************************/
	
	public static final int   TECMDCODE_GET_SYNCLASSATTR						  = 0x202843;
	//边极类网元操作*******设置同步协议********************************/
	
	public static final int   TECMDCODE_SET_SYNCLASSLIST						  = 0x202844;
	
	//边极或模拟网元操作*******设置DSP3的值********************************/
	
	public static final int   TECMDCODE_SET_LOCKOUTSYN						      	  = 0x202845;
	
	//边极或模拟网元操作*******设置内部时/线路时钟模式文件********************************/
	
	public static final int   TECMDCODE_SET_MANCONFIGS1BYTE						      = 0x202846;
	
	//边极或模拟网元操作*******设置外部时钟文件********************************/
	
	public static final int   TECMDCODE_SET_EXTERSYNATTR						      = 0x202847;
	
	//边极或模拟网元操作*******设置时钟切换状态********************************/
	
	public static final int   TECMDCODE_SET_SYNSWITCHSTATE						      = 0x202848;
	
	/** CSK模块 */
	//获取用户时钟属性********************************/
	
	public static final int   TECMDCODE_GET_INPUTCLK_ATTR						  = 0x202850;
	
	//从NM获取用户时钟属性********************************/
	
	public static final int   TECMDCODE_GET_INPUTCLK_ATTR_FROMNM				  = 0x202851;
	
	//设置用户时钟返回信息选项********************************/
	
	public static final int   TECMDCODE_SET_CLK_INMODE							  = 0x202852;
	
	//设置用户时钟使能命令********************************/
	
	public static final int   TECMDCODE_SET_CLKUSE								  = 0x202853;
	
	//设置SSM6和FF状态********************************/
	
	public static final int   TECMDCODE_SET_CLK_S1_AUTODISABLE					  = 0x202854;
	
	//获取用户时钟输出属性********************************/
	
	public static final int   TECMDCODE_GET_OUTPUTCLK_ATTR						  = 0x202855;
	
	//设置用户时钟输出方式********************************/
	
	public static final int   TECMDCODE_SET_CLK_OUTMODE							  = 0x202856;
	
	//从NM获取用户时钟输出属性********************************/
	
	public static final int   TECMDCODE_GET_OUTPUTCLK_ATTR_FROMNM				  = 0x202857;
	
	//获取MSOH芯片新增处理参数********************************/
	
	public static final int   TECMDCODE_GET_ROUTE_INFO							  = 0x202858;
	
	//MSOH芯片新增处理参数********************************/
	
	public static final int   TECMDCODE_SET_ROUTE								  = 0x202860;
	
	//从NM获取MSOH芯片新增处理参数********************************/
	
	public static final int   TECMDCODE_GET_ROUTE_INFO_FROMNM					  = 0x202861;
	
	//设置ECC命令*****************************/
	
	public static final int   TECMDCODE_CLEAR_SYNWTR						      = 0x202862;
	
	//设置ECC命令*****************************/
	
	public static final int   TECMDCODE_SET_SYNID						          = 0x202863;
	
	//获取光参考板SDH波分载干信号的过载状态********************************/
	
	public static final int   TECMDCODE_GET_WDMOCHOVERLOADSDHATTR               = 0x202864;
	
	//设置VC4号时隙Nm信号********************************/
	
	public static final int   TECMDCODE_SET_WDMOCHOVERLOADSDHATTR               = 0x202865;
	
	//获取光参考板OTU波分载干信号的过载状态********************************/
	
	public static final int   TECMDCODE_GET_WDMOCHOVERLOADOTUATTR               = 0x202866;
	
	//设置VC4号时隙Nm信号********************************/
	
	public static final int   TECMDCODE_SET_WDMOCHOVERLOADOTUATTR               = 0x202867;
	
	//获取光参考板ODUN波分载干信号的过载状态********************************/
	
	public static final int   TECMDCODE_GET_WDMOCHOVERLOADODUATTR               = 0x202868;
	
	//设置VC4号时隙Nm信号********************************/
	
	public static final int   TECMDCODE_SET_WDMOCHOVERLOADODUATTR               = 0x202869;
	
	//获取光参考板ODU波分载干信号的过载状态********************************/
	
	public static final int   TECMDCODE_GET_WDMOCHOVERLOADOPUATTR               = 0x20286A;
	
	//设置VC4号时隙Nm信号********************************/
	
	public static final int   TECMDCODE_SET_WDMOCHOVERLOADOPUATTR               = 0x20286B;
	
	//获取光参考板OTS外部波分载干信号的过载状态********************************/
	
	public static final int   TECMDCODE_GET_WDMOCHOVERLOADOTSATTR               = 0x20286C;
	
	//设置VC4号时隙Nm信号********************************/
	
	public static final int   TECMDCODE_SET_WDMOCHOVERLOADOTSATTR               = 0x20286D;

	/** 子框电源和环境监控板卡命令码 */
	
	//设置{PMU}板属性
	public static final int   TECMDCODE_SET_PMUATTRIB		      		     		  = 0x202880;
	
	//获取{PMU}板属性
	public static final int   TECMDCODE_GET_PMUATTRIB				      		 	  = 0x202881;

	//设置{PMU}板属性增加的电源切换阀值属性
	public static final int   TECMDCODE_SET_PMUCSKATTRIB		      		     	  = 0x202882;
	
	//获取{PMU}板属性增加的电源切换阀值属性
	public static final int   TECMDCODE_GET_PMUCSKATTRIB				      		  = 0x202883;

	//获取{PMU}板电源基本信息(电池组电流值,电池组电压值)命令码
	public static final int   TECMDCODE_GET_PMUCODESWSTATE 			    		  	  = 0x202884;

	//设置{PMU}螺栓数据
	public static final int   TECMDCODE_SET_PMUTEMPER_BOLT		         		  = 0x202885;

	//获取{PMU}螺栓数据
	public static final int   TECMDCODE_GET_PMUTEMPER_BOLT	       			 	  	  = 0x202886;

	//从CPE端获取PMU的类型
	public static final int   TECMDCODE_GET_PMUTYPE	       			 	  	  = 0x202889;
	//设置PMU输入、输出电压的门限
	public static final int   TECMDCODE_SET_PMUINPUTVOLTATTRIB	       			  	  = 0x20288A;

	//获取PMU输入、输出电压的门限
	public static final int   TECMDCODE_GET_PMUINPUTVOLTATTRIB	       			  	  = 0x20288B;

	//设置{EMU}板属性
	public static final int   TECMDCODE_SET_EMUATTRIB						          = 0x202890;
	
	//获取{EMU}板属性
	public static final int   TECMDCODE_GET_EMUATTRIB						          = 0x202891;
	
	//设置{EMU}板7个输入端子的工作方式及门限值或描述
	public static final int   TECMDCODE_SET_EMUINPUTCSKATTRIB			      		= 0x202892;
	
	//获取{EMU}板7个输入端子的工作方式及门限值或描述
	public static final int   TECMDCODE_GET_EMUINPUTCSKATTRIB			      		= 0x202893;
	
	//设置{EMU}板4个输出端子的工作模式及4个控制继电器的工作状态
	public static final int   TECMDCODE_SET_EMUOUTPUTCSKATTRIB			      		= 0x202894;	
	
	//获取{EMU}板4个输出端子的工作模式及4个控制继电器的工作状态
	public static final int   TECMDCODE_GET_EMUOUTPUTCSKATTRIB			      		= 0x202895;	
	
	
	//风扇控制模块****************************************************************************************
	//设置风扇的控制方式
	public static final int   TECMDCODE_SET_FAN_SPEEDMODE			      		= 0x2028A0;

	//获取风扇的控制方式
	public static final int   TECMDCODE_GET_FAN_SPEEDMODE			      		= 0x2028A1;

	//手动调整风扇转速
	public static final int   TECMDCODE_SET_FAN_SPEEDLEVEL			      		= 0x2028A2;

	//设置设备告警温度阀值
	public static final int   TECMDCODE_SET_BDTEMPERATURE_CT		      		= 0x2028A3;

	//获取设备的告警温度阀值
	public static final int   TECMDCODE_GET_BDTEMPERATURE_CT				      = 0x2028A4;
	
	//电用C码
	public static final int   TECMDCODE_Query_CAUInfo        =  0x2028B0;	
	//设置模拟电源参数K1~K21
	public static final int   TECMDCODE_SET_BATTERYPARA       =  0x2028B1;		
	//获取模拟电源参数K1~K21
    public static final int   TECMDCODE_GET_BATTERYPARA       =  0x2028B2;
	//设置交流相关参数
	public static final int   TECMDCODE_SET_ELECMODELPARA     =  0x2028B3;		
	//获取交流相关参数
	public static final int   TECMDCODE_GET_ELECMODELPARA     =  0x2028B4;
	/**
	 * The group from 0x2028B0 to 0x2028BF uses all sixteen values with no gap, and 0x2028C0
	 * already begins the ES port codes. A new code for this group cannot go inside this run
	 * without clashing with an existing value.
	 */
	public static final int   TECMDCODE_GET_MIMICPARA   	  =  0x2028B5;
	//设置模拟电源浮充电压  ;
	public static final int   TECMDCODE_SET_AVERFLOATV   	  =  0x2028B6;
	//获取模拟电源的浮充电压
	public static final int   TECMDCODE_GET_AVERFLOATV   	  =  0x2028B7;
	//设置模拟电源均充控制状态
	public static final int   TECMDCODE_SET_AVERFLOATCTRLSTATE   	  =  0x2028B8;
	//获取模拟电源均充控制状态
	public static final int   TECMDCODE_GET_AVERFLOATCTRLSTATE   	  =  0x2028B9;
	//设置直流配电模拟电源的控制参数K1裂解商K6
	public static final int   TECMDCODE_SET_DISTRIBUTIONPARA   	  =  0x2028BA;
	//获取直流配电模拟电源的控制参数K1裂解商K6
	public static final int   TECMDCODE_GET_DISTRIBUTIONPARA   	  =  0x2028BB;
	//设置直流下电参数
	public static final int   TECMDCODE_SET_DOWNELECTRICITYPARA       =  0x2028BC;
	//获取直流下电参数
	public static final int   TECMDCODE_GET_DOWNELECTRICITYPARA       =  0x2028BD;
	//直流调度方式
	public static final int   TECMDCODE_GET_STATE       =  0x2028BE;
	//返订命令
	public static final int   TECMDCODE_SHOTRBACK       =  0x2028BF;
	/** es  */
	//设置ES电口/光口板口属性
	public static final int   TECMDCODE_SET_ESCONPORTATTR             =0x2028C0;
	//获取ES电口/光口板口属性
	public static final int   TECMDCODE_QUERY_ESCONPORTATTR           =0x2028C1;
	
	/** dsl */
	//设置DSL板口属性
	public static final int   TECMDCODE_SET_DSLPORTATTR              =0x2028C2;
	//获取DSL板口属性
	public static final int   TECMDCODE_QUERY_DSLPORTATTR            =0x2028C3;
	
	//设备热复位
	public static final int   TECMDCODE_SET_EQUREBOOT	            =0x2028C4;
	//获取设备信息	
	public static final int   TECMDCODE_QUERY_EQUINFO            =0x2028C5;
	
	/** N64 支路IA32*/
	//设置N64支路板口属性
	public static final int   TECMDCODE_SET_N64PORTATTR             =0x2028C6;
	//获取N64支路板口属性
	public static final int   TECMDCODE_QUERY_N64PORTATTR           =0x2028C7;
	
	/** SONET 支路IA32 发信机 */
	//设置SONET OC3/STM1发信机参数
	public static final int   TECMDCODE_SET_SONETTUCPATTR             =0x2028C8;
	//获取SONET OC3/STM1发信机参数
	public static final int   TECMDCODE_QUERY_SONETTUCPATTR           =0x2028C9;
	
	/** SONET 支路IA32 发信口 */
	//设置SONET OC3/STM1发信口属性
	public static final int   TECMDCODE_SET_SONETTUPORTATTR           =0x2028CA;
	//获取SONET OC3/STM1发信口属性
	public static final int   TECMDCODE_QUERY_SONETTUPORTATTR         =0x2028CB;
	
	/** SONET 线路IA32 收信机*/
	//设置SONET OC3/STM1线路接收机参数
	public static final int   TECMDCODE_SET_SONETLUCPATTR             =0x2028CC;
	//获取SONET OC3/STM1线路接收机参数
	public static final int   TECMDCODE_QUERY_SONETLUCPATTR           =0x2028CD;
	
	/** SONET 线路IA32 收信口*/
	//设置SONET OC3/STM1线路接收口属性
	public static final int   TECMDCODE_SET_SONETLUPORTATTR           =0x2028CE;
	//获取SONET OC3/STM1线路接收口属性
	public static final int   TECMDCODE_QUERY_SONETLUPORTATTR         =0x2028CF;
	
	/** SONET 线路IA32 接收通道组 */
	//设置SONET OC3/STM1线路接收通道组属性
	public static final int   TECMDCODE_SET_SONETLUCHANNATTR           =0x2028D0;
	//获取SONET OC3/STM1线路接收通道组属性
	public static final int   TECMDCODE_QUERY_SONETLUCHANNATTR         =0x2028D1;
	
	/** N64	时钟偏差调整 */
	//时钟偏差调整
	public static final int   TECMDCODE_SET_N64CLKSOURCE             =0x2028D2;
	//获取时钟偏差调整
	public static final int   TECMDCODE_QUERY_N64CLKSOURCE           =0x2028D3;
	
	/**获取框内单板列表*/
	//从Cpe上查询单板
	public static final int   TECMDCODE_QUERY_EQUINFO_FROMCPE			=0x2028D4;
	
	/**N64 ES*/
	//设置N64ES电口属性
	public static final int   TECMDCODE_SET_N64FRAMEPORTATTR             =0x2028D5;
	//获取N64ES电口属性
	public static final int   TECMDCODE_QUERY_N64FRAMEPORTATTR           =0x2028D6;
	/** N64加电门限 */
	//设备SONET/SDH系列板卡加电
	public static final int   TECMDCODE_SET_ALLSTDPOW              =0x2028D7;
	
	/** N64	内部设置 */
	//设置N64内部配置
	public static final int   TECMDCODE_SET_N64INTERNAL        =0x2028D8;
	//获取N64内部配置
	public static final int   TECMDCODE_QUERY_N64INTERNAL      =0x2028D9;
	
	//板时钟偏差调整
	public static final int   TECMDCODE_SET_SONETTUCHANNATTR          =0x2028DA;
	//获取板对时情况
	public static final int   TECMDCODE_QUERY_SONETTUCHANNATTR        =0x2028DB;
	
	/*TPS*/
	// 创建单板通道保护组		
	public static final int   TECMDCODE_CREATE_TPSGROUP          =0x202901;
	// 修改保护组属性		
	public static final int   TECMDCODE_MODIFY_TPSGROUP          =0x202902;
	// 删除单板通道保护组		
	public static final int   TECMDCODE_DELETE_TPSGROUP          =0x202903;
	// 查询保护组属性		 
	public static final int   TECMDCODE_QUERY_TPSGROUP          =0x202904;
	// 获取单板通道保护组		
	public static final int   TECMDCODE_GET_TPSGROUP          =0x202905;
	// 执行保护组命令		
	public static final int   TECMDCODE_EXEC_TPSCMD           =0x202906; 
	// 查询保护组的状态		 
	public static final int   TECMDCODE_QUERY_TPSSTATE          =0x202907;
	/**
	 * This is the last of the TPS protection group codes, which run from 0x202901 to 0x202908. The
	 * next block starts at 0x202910, so no constant in this interface takes 0x202909 to 0x20290F.
	 */
	public static final int   TECMDCODE_GETALLUSE_TPSBD         =0x202908;
	
	
	/**
	 * wb dge
	 */
	/** 创建*/
	public static final int   TECMDCODE_DGE_CREATE     			=0x202910;
	/** 删除*/
	public static final int   TECMDCODE_DGE_DELETE			    =0x202911;	
	/** 获取dge信息*/
	public static final int   TECMDCODE_DGE_GET					=0x202912;
	/**查询dge*/
	public static final int   TECMDCODE_DGE_QUERY      		    =0x202913;
	//修改
	public static final int   TECMDCODE_DGE_MODIFY     		    =0x202914;
	//调整
	public static final int   TECMDCODE_DGE_STARTADJUST    		=0x202915;
	//不平衡
	public static final int   TECMDCODE_DGEENV_UNBALANCE     	=0x202916;
	//调整环境成功
	public static final int   TECMDCODE_DGEENV_ADJUSTSUCCEED	=0x202917;
	//调整环境失败
	public static final int   TECMDCODE_DGEENV_ADJUSTFAILED     =0x202918;	
	/**
	 * RPR
	 */	
	/** RPR 获取保护信息 */
	//边极网元命令
	public static final int   TECMDCODE_GET_RPRPROTECT							= 0x202968;
	/** RPR 保护控制*/
	public static final int   TECMDCODE_SET_RPRPROTECTSWITCH						= 0x202969;
	/** RPR 获取备注信息*/
	public static final int   TECMDCODE_GET_RPRNOTE							= 0x20296A;
	/** RPR 获修改备注信息*/
	public static final int   TECMDCODE_SET_RPRNOTE							= 0x20296B;	
	/** RPR 获取拓扑*/
	public static final int   TECMDCODE_GET_RPRTOPO							= 0x20296C;
	/** RPR 获取环的详细信息*/
	public static final int   TECMDCODE_GET_RPRRINGLINK							= 0x20296D;	
	/** RPR 获修改环的详细信息*/
	public static final int   TECMDCODE_SET_RPRRINGLINK							= 0x20296E;
	/** RPR 修改1pL1下1优先级模式*/
	public static final int   TECMDCODE_SET_RPREVPLPRI							= 0x20296F;
	/** RPR 修改1pL1下N优先级模式*/
	public static final int   TECMDCODE_SET_RPREVPLNPRI							= 0x202970;
	
	
	
	/** IP 设置以太网聚合配置*/
	public static final int   TECMDCODE_IP_SET_IFAGGREGATION						= 0x202971;
	/** IP 从NM获取以太网聚合配置*/
	public static final int   TECMDCODE_IP_GET_IFAGGREGATION_FROMNM				= 0x202972;
	/** IP 从NE获取以太网聚合配置*/
	public static final int   TECMDCODE_IP_GET_IFAGGREGATION_FROMNE				= 0x202973;
	
	
	
	/** QoS 查询以太网端口用户优先级映射表*/
	//中心网元命令
	public static final int   TECMDCODE_QUERY_QOSUAPRIORITYMAP					= 0x202974;
	/** QoS  获取以太网端口用户优先级映射表*/
	//边极网元命令
	public static final int   TECMDCODE_GET_QOSUAPRIORITYMAP					= 0x202975;
	/** QoS  设置以太网端口用户优先级映射表*/
	public static final int   TECMDCODE_SET_QOSUAPRIORITYMAP					= 0x202976;	
	
	/**
	 * SoftWare
	 */
	/** 软件版本管理（APP/FPGA) */
	//中心网元命令************从NE获取全部软件信息**************
	public static final int   TECMDCODE_GETALLSOFTWAREINFO        				   = 0x202B01;
	//边极单板命令************擦除软件**************
	public static final int   TECMDCODE_ERASESOFTWARE             				   = 0x202B02;
	//边极单板命令************申请软件************** 
	public static final int   TECMDCODE_APPLYSOFTWARE             				   = 0x202B03;
	//边极单板命令************开始软件下载**************
	public static final int   TECMDCODE_STARTSOFTWAREDOWNLOAD     				   = 0x202B04;
	//边极单板命令************继续软件下载***************************
	public static final int   TECMDCODE_CONTSOFTWAREDOWNLOAD      				   = 0x202B05;
	//边极单板命令************复位NE****************
	public static final int   TECMDCODE_RESETNESOFTWARE           				   = 0x202B06;


    /** VC12 ALS 命令码*/
	/** PMT3 */
	//边极/模拟网元命令	， 设置接口板参数
	public static final int   TECMDCODE_SETINTERFACEBD                  =0x202B07;

	/**ATM TRUNK属性***/
	//设置ATM TRUNK属性
	public static final int   TECMDCODE_SETATMTRUNKATTR                 =0x202B08;
	//获取ATM TRUNK属性
	public static final int   TECMDCODE_GETATMTRUNKATTR                 =0x202B09;
	/** ATM 端口属性*/
	//设置ATM 端口属性
	public static final int   TECMDCODE_SETATMPORTATTR                  =0x202B0A;
	//获取ATM 端口属性
	public static final int   TECMDCODE_GETATMPORTATTR                  =0x202B0B;
	/** LWX*/
	
	//设置速率变化告警门限值
	public static final int   TECMDCODE_SETLWXRATETHRESHOLD             =0x202B0C;	      
	//获取速率变化告警门限值
	public static final int   TECMDCODE_GETLWXRATETHRESHOLD             =0x202B0D;	      
	//获取LWx当前工作速率
	public static final int   TECMDCODE_GETLWXWORKRATE                  =0x202B0E;	      
	//删除接口板
	public static final int   TECMDCODE_DELINTERFACEBD                  =0x202B0F;	      
	//supervisor上查询接口板
	public static final int   TECMDCODE_GETINTERFACEBD_NM               =0x202B10;	      
	//CPE上查询接口板
	public static final int   TECMDCODE_GETINTERFACEBD_NE               =0x202B11;	      
	//获取端口环回类型
	public static final int   TECMDCODE_GETPORTLOOPBACK_NM              =0x202B12;	      
	//supervisor上获取下行速率
	public static final int   TECMDCODE_GETLWXRATETHRESHOLD_NM          =0x202B13;	      
	//supervisor上获取当前工作速率	
	public static final int   TECMDCODE_GETLWXWORKRATE_NM               =0x202B14;	      
	
	/** 软件版本管理板卡（APP/FPGA ） */
	//中心网元命令********* 从nm获取全部软件信息********************************/
	public static final int   TECMDCODE_BOARD_GETALLSOFTWAREINFO        		  = 0x202B15;
	//边极单板命令********* 擦除软件********************************/
	public static final int   TECMDCODE_BOARD_ERASESOFTWARE             		  = 0x202B16;
	//边极单板********* 申请软件********************************/
	public static final int   TECMDCODE_BOARD_APPLYSOFTWARE             		  = 0x202B17;
	//边极单板********* 开始软件下载********************************/
	public static final int   TECMDCODE_BOARD_STARTSOFTWAREDOWNLOAD     		  = 0x202B18;
	//边极单板********* 继续软件下载********************************/
	public static final int   TECMDCODE_BOARD_CONTSOFTWAREDOWNLOAD      		  = 0x202B19;
	//边极单板********* 复位NE********************************/
	public static final int   TECMDCODE_BOARD_RESETNESOFTWARE           		  = 0x202B1A;
	
	/** 加载nsfbios */
	public static final int   TECMDCODE_LOADNSFBIOS               				= 0x202B1B;
	
	/** 性能读取*/
	public static final int   TECMDCODE_GETLOAD                 				= 0x202B1C;
	
	/**get scc ver*/
	public static final int   TECMDCODE_GET_SCCVER               		    	= 0x202B1D;
	/**get load onetime*/
	public static final int   TECMDCODE_GETLOAD_ONTIME               		    	= 0x202B1E;
	
	
	/** 光功率的设置与恢复*/
	public static final int   TECMDCODE_GET_LASER_PER_THREHOLD               								= 0x202B20;
	/**
	 * Paired with the get code at 0x202B20. No constant in this interface takes 0x202B1F, the
	 * value just before this pair.
	 */
	public static final int   TECMDCODE_SET_LASER_PER_THREHOLD               								= 0x202B21;
	
	/** 单板自身运行状态上报 */
	public static final int   TECMDCODE_MAINTAIN_STATE_GET               								= 0x202B22;

	/**
	 * The maintenance-state codes for one item are not next to each other. Loop state uses
	 * 0x202B24 to set, 0x202B29 to get and 0x202B2D to query. Laser state uses 0x202B25, 0x202B2A
	 * and 0x202B2E. The payload indication codes 0x202B2B and 0x202B2C sit between them, so
	 * finding every code of one feature means searching by name, not by nearby values.
	 */
	public static final int   TECMDCODE_MAINTAIN_STATE_REPORT               								= 0x202B23;
	//设置loop状态
	public static final int   TECMDCODE_MAINTAIN_STATE_SET_LOOPSTATE               						= 0x202B24;
	//设置激光器状态
	public static final int   TECMDCODE_MAINTAIN_STATE_SET_LASERSTATE               						= 0x202B25;
	//设置插告警
	public static final int   TECMDCODE_MAINTAIN_STATE_SET_ALMINSERT               						= 0x202B26;
	//设置抑制告警
	public static final int   TECMDCODE_MAINTAIN_STATE_SET_ALMINSUPPRESS            						= 0x202B27;
	//设置告警翻转
	public static final int   TECMDCODE_MAINTAIN_STATE_SET_ALMINVERSE               						= 0x202B28;
		
	//获取loop状态
	public static final int   TECMDCODE_MAINTAIN_STATE_GET_LOOPSTATE               						= 0x202B29;
	//获取激光器状态
	public static final int   TECMDCODE_MAINTAIN_STATE_GET_LASERSTATE               						= 0x202B2A;

	/** STS-1 载荷指示*/
	public static final int   TECMDCODE_SET_PAYLOADINDICATION                                     			 = 0x202B2B;
	/**
	 * Here the set code 0x202B2B is one below the get code, while the laser threshold pair above
	 * has get at 0x202B20 and set at 0x202B21. Whether a value is odd or even therefore says
	 * nothing about its direction. The query code for payload indication is 0x202B2F, three values
	 * further on.
	 */
	public static final int   TECMDCODE_GET_PAYLOADINDICATION                                     			 = 0x202B2C;
	//查询loop状态
	public static final int   TECMDCODE_MAINTAIN_STATE_QUERY_LOOPSTATE               						= 0x202B2D;
	//查询激光器状态
	public static final int   TECMDCODE_MAINTAIN_STATE_QUERY_LASERSTATE               						= 0x202B2E;
    //SD  STM-1 的载荷标记
	public static final int   TECMDCODE_QUERY_PAYLOADINDICATION                                     			= 0x202B2F;
	//自动释放交叉
	public static final int   TECMDCODE_SET_NEAUTORELEASE                                     =0x202B30; 
	    //U3000上查看
	public static final int   TECMDCODE_GET_NEAUTORELEASE                                     =0x202B31; 
	      //设备上直接查看
	public static final int   TECMDCODE_QUERY_NEAUTORELEASE	                                  =0x202B32; 
	//光空口loop		
	public static final int   TECMDCODE_SET_LOOPBACK                                     =0x202B33; 
	//查询loop	
	public static final int   TECMDCODE_GET_LOOPBACK                                     =0x202B34; 
	/**
	 * I系列
	 */	
	
	/** ATM 部分*/
	//设置ATM 流量描述符  新增
	//边极网元处理
	public static final int   TECMDCODE_ADD_ATMTDESCR                           =0x202C00;
	//设置ATM 流量描述符 删除  
	public static final int   TECMDCODE_DEL_ATMTDESCR                           =0x202C01;
	/*激活流量描述符*/
	//边极网元命令
	public static final int   TECMDCODE_ACTIVE_ATMTDESCR                        =0x202C02;
	/*去激活流量描述符*/
	//边极网元命令
	public static final int   TECMDCODE_DEACTIVE_ATMTDESCR                      =0x202C03;
	/*从NM获取流量描述符*/
	//中心网元命令
	public static final int   TECMDCODE_GET_ATMTDESCR_FROMNM                        =0x202C04;
	/*从NE获取流量描述符*/
	//边极网元命令
	public static final int   TECMDCODE_GET_ATMTDESCR_FROMNE                        =0x202C05;
	//设置ATM 流量描述符 修改
	//边极网元处理
	public static final int   TECMDCODE_MODIFY_ATMTDESCR                           =0x202C06;
	/** ATM 帧处理模块*/
	public static final int   TECMDCODE_SET_ATMFRAMEDISCARD                        =0x202C07;
	/** ATM 透明点*/
	//设置
	public static final int   TECMDCODE_SET_ATMTTP                                 =0x202C08;
	//从NM获取
	public static final int   TECMDCODE_GET_ATMTTP_FROMNM                          =0x202C09;
	//从NE获取
	public static final int   TECMDCODE_GET_ATMTTP_FROMNE                          =0x202C0A;
	/** Ether 透明点*/
	//设置
	public static final int   TECMDCODE_SET_ETHERTTP                               =0x202C0B;
	//从NM获取
	public static final int   TECMDCODE_GET_ETHERTTP_FROMNM                        =0x202C0C;
	//从NE获取
	public static final int   TECMDCODE_GET_ETHERTTP_FROMNE                        =0x202C0D;
	//获取能力
	public static final int   TECMDCODE_GET_ETHERTTP_ATTRLIST                      =0x202C0E;
	
	/**ATM RS-OH  属性***/
	//获取ATM RS-OH属性
	public static final int   TECMDCODE_GETATMRSOVERHEADATTR                 =0x202C10;
	//设置ATM RS-OH属性
	public static final int   TECMDCODE_SETATMRSOVERHEADATTR                 =0x202C11;
	
	/**ATM HIGH  属性***/
	//获取ATM HIGH属性
	public static final int   TECMDCODE_GETATMHIGHOVERHEADATTR                 =0x202C12;
	//设置ATM HIGH属性
	public static final int   TECMDCODE_SETATMHIGHOVERHEADATTR                 =0x202C13;		
	
	/** Ether 静态路由配置*/
	//设置新增路由
	public static final int   TECMDCODE_ADD_ETHERROUTE                               =0x202C16;
	//设置删除路由
	public static final int   TECMDCODE_DEL_ETHERROUTE                               =0x202C17;
	//从NM获取
	public static final int   TECMDCODE_GET_ETHERROUTE_FROMNM                        =0x202C18;
	//从NE获取
	public static final int   TECMDCODE_GET_ETHERROUTE_FROMNE                        =0x202C19;
	/** Ether 以太网控制用户增加 */
	public static final int   TECMDCODE_SET_ETHERUSER                               =0x202C1A;
	//删除以太网控制用户
	public static final int   TECMDCODE_DEL_ETHERUSER                               =0x202C1B;
	//从NM获取
	public static final int   TECMDCODE_GET_ETHERUSER_FROMNM                        =0x202C1C;
	//从NE获取
	public static final int   TECMDCODE_GET_ETHERUSER_FROMNE                        =0x202C1D;
	/*以太网报文过滤表*/
	//设置MAC地址过滤表
	public static final int   TECMDCODE_SET_MACFILTERTBL                               =0x202C1E;
	//删除MAC地址过滤表
	public static final int   TECMDCODE_DEL_MACFILTERTBL                               =0x202C1F;
	//从NM获取
	public static final int   TECMDCODE_GET_MACFILTERTBL_FROMNM                        =0x202C20;
	//从NE获取
	public static final int   TECMDCODE_GET_MACFILTERTBL_FROMNE                        =0x202C21;
	/*VLAN过滤表*/
	//设置VLAN过滤表
	public static final int   TECMDCODE_SET_VLANFILTERTBL                               =0x202C22;
	//删除VLAN过滤表
	public static final int   TECMDCODE_DEL_VLANFILTERTBL                               =0x202C23;
	//从NM获取
	public static final int   TECMDCODE_GET_VLANFILTERTBL_FROMNM                        =0x202C24;
	//从NE获取
	public static final int   TECMDCODE_GET_VLANFILTERTBL_FROMNE                        =0x202C25;
	
	//以太网交换机增强功能－－－　基于报文类型的QOS（ToS）
	//设置IP报文ToS表
	public static final int   TECMDCODE_SET_IPTOS                               =0x202C26;
	//从NM获取IP报文ToS表
	public static final int   TECMDCODE_GET_IPTOS_FROMNM                        =0x202C27;
	//从NE获取IP报文ToS表
	public static final int   TECMDCODE_GET_IPTOS_FROMNE                        =0x202C28;
	
	//以太网交换机增强功能－－－　基于报文类型的QOS（TCP/UDP port和Eth_type）
	//设置报文ToS表
	public static final int   TECMDCODE_SET_PKTPRIORITY                               =0x202C29;
	//从NM获取报文ToS表
	public static final int   TECMDCODE_GET_PKTPRIORITY_FROMNM                        =0x202C2A;
	//从NE获取报文ToS表
	public static final int   TECMDCODE_GET_PKTPRIORITY_FROMNE                        =0x202C2B;
	
	//获取以太网端口交换机工作模式
	public static final int   TECMDCODE_GET_ETHSWITCH_GUI                        =0x202C2C;
	
	//进行以太网线缆测试
	public static final int   TECMDCODE_SET_ETHTEST                        =0x202C2D;
	//从NE获取进行以太网线缆测试结果
	public static final int   TECMDCODE_GET_ETHTEST                        =0x202C2E;
	//上报以太网线缆测试进度的计数	
	public static final int   TECMDCODE_REPORT_ETHTESTCOUNT                        =0x202C2F;
	
	//设置LTP共享属性
	public static final int   TECMDCODE_CREATEUMA_ETHTEST                                     =0x202C30;
	
	//从NM查询LTP共享属性
	public static final int   TECMDCODE_QUERYUMA_ETHTEST                                     =0x202C31;
	
	//设置LTP共享属性
	public static final int   TECMDCODE_SETUMA_ETHTEST                                     =0x202C32;
	
	//从NE获取LTP共享属性
	public static final int   TECMDCODE_GETUMA_ETHTEST                                     =0x202C33;
	
	//NM删除LTP共享属性
	public static final int   TECMDCODE_DELUMA_ETHTEST                                     =0x202C34;
	
	//设置透明虚接口属性
	public static final int   TECMDCODE_CREATEVUMA_ETHTEST                                     =0x202C35;

	//从NM查询透明虚接口属性
	public static final int   TECMDCODE_QUERYVUMA_ETHTEST                                     =0x202C36;

	//从NE获取透明虚接口属性
	public static final int   TECMDCODE_GETVUMA_ETHTEST                                     =0x202C37;

	
	//从NM删除透明虚接口属性
	public static final int   TECMDCODE_DELVUMA_ETHTEST                                     =0x202C38;
	
	//设置映射MAC范围
	public static final int   TECMDCODE_CREATEVMMA_ETHTEST                                     =0x202C39;
	
	//ＮＭ查询映射MAC范围
	public static final int   TECMDCODE_QUERYVMMA_ETHTEST                                     =0x202C3A;
	
    /**
     * Every field here is implicitly public static final, and each value is a compile-time constant.
     * Java copies such constants into the classes that use them, so a changed value reaches those
     * classes only after they are recompiled. Each value names one command, and two fields sharing a
     * value could not be told apart wherever codes are compared.
     */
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
    /**
     * Each field is implicitly public static final, so each is a compile-time constant that gets
     * copied into every class that reads it. Changing a value here does not reach callers that were
     * already compiled until they are rebuilt. Values rise strictly in declaration order, from
     * 0x20320f to 0x20419f, so no two codes are equal. A new code placed at its sorted position keeps
     * that order and makes a clash show up next to its neighbour.
     */
    /**
     * Six consecutive codes, 0x20320f to 0x203214. The next declared value, 0x203e01, opens a
     * separate range.
     */
    int TECMDCODE_APE_ADDDUOP_WAVE                       = 0x20320f; // 加入差分组波长
    int TECMDCODE_APE_ADJUST_FINISH                      = 0x203210; // 调测完成
    int TECMDCODE_APE_ADJUST_FAIL                        = 0x203211; // 调测失败
    /**
     * The keep-mode out-method codes sit side by side: query 0x203212, set 0x203213, then the NM
     * query 0x203214.
     */
    int TECMDCODE_QUERYOUTMETHODFORKEEPMODE              = 0x203212;
    int TECMDCODE_SETOUTMETHODFORKEEPMODE                = 0x203213;
    int TECMDCODE_QUERYNMOUTMETHODFORKEEPMODE            = 0x203214;
    /**
     * 网元配置数据上传（全部）
     */
    int TE_CFG_GET_ALLNEDATA_RPT = 0x203e01;
    /**
     * 网元配置数据上传（单板）
     */
    int TE_CFG_GET_NEBOARDDATA   = 0x203e02;

    // 启动链的搜索
    int TECMDCODE_ALC_W32SEARCHCHAIN             = 0x203ea1;
    // 删除链
    int TECMDCODE_ALC_DELETECHAIN                = 0x203ea2;
    // 校验链
    int TECMDCODE_ALC_VERIFYCHAIN                = 0x203ea3;
    // W32ALC获取链
    int TECMDCODE_ALC_W32GETCHAIN                = 0x203ea4;
    // 调整链（粗调、细调、校验）
    int TECMDCODE_ALC_ADJUSTCHAIN                = 0x203ea5;
    // W32ALC添加节点
    int TECMDCODE_ALC_W32ADDNODE                 = 0x203ea6;
    // 删除节点
    int TECMDCODE_ALC_DELETENODE                 = 0x203ea7;
    // W32ALC设置节点
    int TECMDCODE_ALC_W32SETNODE                 = 0x203ea8;
    // W32ALC获取网络节点信息
    int TECMDCODE_ALC_W32GETNODE                 = 0x203ea9;
    // W32ALC获取网元节点信息
    int TECMDCODE_ALC_W32GETNENODE               = 0x203eaa;
    // 获取设置点功率W32ALC参数
    int TECMDCODE_ALC_W32GETALCWBASTDPOWER       = 0x203eab;
    // 设置ALC参标准功率
    int TECMDCODE_ALC_W32SETALCWBASTDPOWER       = 0x203eac;
    // ALC参数刷新
    int TECMDCODE_ALC_REFRESHW32ALCSTATE         = 0x203ead;
    // 清除告警
    int TECMDCODE_ALC_CLEARABNORMALMARK          = 0x203eae;
    // 上报ALC调整完成
    int TECMDCODE_ALC_FINISH                     = 0x203eaf;
    // 粗调校验光路时，ALC下发光口光功率上报
    int TECMDCODE_ALC_POWER                      = 0x203eb0;
    // ALC细调或校验结束，ALC上报结束信息
    int TECMDCODE_ALC_END                        = 0x203eb1;
    // ALC细调或校验开始，ALC上报开始信息
    int TECMDCODE_ALC_START                      = 0x203eb2;
    // ALC细调，上报当前细调结果
    int TECMDCODE_ALC_ADJUST                     = 0x203eb3;
    // ALC异常处理事件上报
    int TECMDCODE_ALC_EVENT                      = 0x203eb4;
    // 停止ALC搜索
    int TECMDCODE_ALC_W32ADJUST_STOP             = 0x203eb5;
    // 开始ALC硬件粗调
    int TECMDCODE_ALC_W32ADJUST_START            = 0x203eb6;
    // ALC参数刷新上报
    int TECMDCODE_ALC_NTF_REFRESHW32ALCSTATE     = 0x203eb7;
    /**
     * The 1600G family runs without gaps from 0x203ec1 to 0x203ed3, which is 19 codes. The W32
     * family above stops at 0x203eb7, so 0x203eb8 to 0x203ec0 (9 values) are not used in this
     * interface. Operations with similar names in the W32, 1600G and NG_ALC families carry
     * different values. For example, DELETECHAIN is 0x203ea2, 0x203ec5 and 0x203ef5, so the family
     * has to be chosen before the code.
     */
    int TECMDCODE_ALC_1600G_CREATEOSCPATH        = 0x203ec1; // 启动ALC路由搜索的OSC路由搜索
    int TECMDCODE_ALC_1600G_DELETEOSCPATH        = 0x203ec2;// 删除OSC路由
    int TECMDCODE_ALC_1600G_QUERYOSCPATH         = 0x203ec3;// 查询OSC路由
    int TECMDCODE_ALC_1600G_SEARCHCHAIN          = 0x203ec4;// 启动ALC路由搜索
    int TECMDCODE_ALC_1600G_DELETECHAIN          = 0x203ec5;// 删除ALC业务
    int TECMDCODE_ALC_1600G_GETALLCHAIN          = 0x203ec6;// 获取FITALC业务信息
    int TECMDCODE_ALC_1600G_CREATENODE           = 0x203ec7;// 添加ALC网络
    int TECMDCODE_ALC_1600G_DELETENODE           = 0x203ec8;// 删除ALC网络
    int TECMDCODE_ALC_1600G_QUERYNODE            = 0x203ec9;// 查询ALC网络，这里的节点为网元
    /**
     * This differs from TECMDCODE_ALC_1600G_QUERYNODE (0x203ec9) by one. The two queries cover
     * different levels, so they are not interchangeable.
     */
    int TECMDCODE_ALC_1600G_QUERYSHELFNODE       = 0x203eca;// 查询ALC网架上的细粒度子节点
    int TECMDCODE_ALC_1600G_GETSTDPWROFFSET      = 0x203ecb;// 获取ALC某个子节点的功率偏移
    int TECMDCODE_ALC_1600G_SETSTDPWROFFSET      = 0x203ecc;// 对ALC某个子节点设置功率偏移
    int TECMDCODE_ALC_1600G_ADJUST_STOP          = 0x203ecd;// 停止某ALC路由调整
    int TECMDCODE_ALC_1600G_ADJUST_START         = 0x203ece;// 下开始ALC粗调命令，开始ALC粗调
    int TECMDCODE_ALC_1600G_VERIFYCHAIN          = 0x203ecf;// 校验ALC模块网络状态
    int TECMDCODE_ALC_1600G_REFRESHCHAIN         = 0x203ed0;// FITALC网络刷新，
    /**
     * This is the report code for the periodic refresh. The request that starts a refresh is
     * TECMDCODE_ALC_1600G_REFRESHCHAIN, 0x203ed0.
     */
    int TECMDCODE_ALC_1600G_NTF_REFRESHSTATE     = 0x203ed1;// fitALC网络和链的周期状态刷新上报 上报刷新完成状态
    int TECMDCODE_ALC_1600G_MODIFYNODE           = 0x203ed2;// 修改网络节点，目前只支持修改节点链接的拓扑节点
    int TECMDCODE_ALC_1600G_EVENT                = 0x203ed3;// FITALC上报告警消息和事件消息
    /**
     * The DETECTLINK family starts at 0x203ee0, leaving 0x203ed4 to 0x203edf (12 values) unused
     * here. It ends at 0x203eec. The NG_ALC family resumes at 0x203eee, so 0x203eed is skipped.
     */
    int TECMDCODE_DETECTLINK_CREATE_LINK         = 0x203ee0;// 创建光纤链结
    int TECMDCODE_DETECTLINK_CREATE_LINK_GROUP   = 0x203ee1;// 创建光纤链结组
    int TECMDCODE_DETECTLINK_MODIFY_LINK         = 0x203ee2;// 修改光纤链结
    int TECMDCODE_DETECTLINK_MODIFY_LINK_GROUP   = 0x203ee3;// 修改光纤链结组
    int TECMDCODE_DETECTLINK_DELETE_LINK         = 0x203ee4;// 删除光纤链结
    int TECMDCODE_DETECTLINK_DELETE_LINK_GROUP   = 0x203ee5;// 删除光纤链结组
    int TECMDCODE_DETECTLINK_QUERY_LINK_NM       = 0x203ee6;// 查询光纤链结所包含的光纤
    /**
     * The query returns send and receive power. TECMDCODE_DETECTLINKAUTO_QUERY_STATUS (0x203eec)
     * is the separate code for the timed report.
     */
    int TECMDCODE_DETECTLINK_QUERY_STATUS        = 0x203ee7;// 查询状态  返回收发的功率信息
    // 设置调整单元的衰减值（调整单元是光纤链结组时，群下的光纤全是此衰减值）调整单元可以是光纤链结或者光纤链结组
    int TECMDCODE_DETECTLINK_SET_ADJUST_UNIT_ATTENUATION = 0x203ee8;
    // 开启或者关闭功率的周期性上报  查询时可以根据gid和连接类型，查询fiber的param信息，找到意思为"是否开启定时器(0)"的值
    // 可以根据这个查询到定时器的状态，如果是开启状态，可以根据"定时器周期间隔"(1)上报的参数，知道定时的周期，上报参数类型为DETECTLINKPARAMNTFINFO
    int TECMDCODE_DETECTLINK_SET_LINK_TIMER              = 0x203ee9;
    // 设置开启或关闭时定时器时，对定时器的周期进行设置
    int TECMDCODE_DETECTLINK_SET_TIMER_PERIOD            = 0x203eea;
    // 同上查询定时器的周期，上报参数类型为DETECTLINKPARAMNTFINFO
    int TECMDCODE_DETECTLINK_GET_TIMER_PERIOD            = 0x203eeb;
    // 光纤链结的定时上报
    int TECMDCODE_DETECTLINKAUTO_QUERY_STATUS            = 0x203eec;
    // 创建节点
    int TECMDCODE_NG_ALC_CREATENODE                      = 0x203eee;
    // 删除节点
    int TECMDCODE_NG_ALC_DELETENODE                      = 0x203eef;
    // 获取网架结点
    int TECMDCODE_NG_ALC_QUERYSHELFNODE                  = 0x203ef0;
    // 调整节点（光块、光口衰减）
    int TECMDCODE_NG_ALC_MODIFYNODE                      = 0x203ef1;
    // 查询节点
    int TECMDCODE_NG_ALC_QUERYNODE                       = 0x203ef2;
    // 获取所有链
    int TECMDCODE_NG_ALC_GETALLCHAIN                     = 0x203ef3;
    // 寻找链
    int TECMDCODE_NG_ALC_SEARCHCHAIN                     = 0x203ef4;
    // 删除链
    int TECMDCODE_NG_ALC_DELETECHAIN                     = 0x203ef5;
    // 粗调
    int TECMDCODE_NG_ALC_ADJUST_START                    = 0x203ef6;
    // 停止调整
    int TECMDCODE_NG_ALC_ADJUST_STOP                     = 0x203ef7;
    // 校验
    int TECMDCODE_NG_ALC_VERIFYCHAIN                     = 0x203ef8;
    // 查询链
    int TECMDCODE_NG_ALC_QUERYCHAIN                      = 0x203ef9;
    // 上报事件
    int TECMDCODE_NG_ALC_EVENT                           = 0x203efa;
    // 上报刷新消息
    int TECMDCODE_NG_ALC_NTF_REFRESHSTATE                = 0x203efb;
    /**
     * goldEN初始化获取网元电子标签信息
     */
    int TECMDCODE_GET_STATICDATA                         = 0x203f01;
    /**
     * 获取网元影射表信息
     */
    int TECMDCODE_LOAD_ALL_STATE                         = 0x203f02;
    /**
     * 获取文件列表
     */
    int TECMDCODE_GETFILELIST                            = 0x203f03;
    /**
     * 从网元上获取网元名称或网元全局配置数据通知界面
     */
    int TECMDCODE_NECFGEXPORT                            = 0x203f04;
    /**
     * Export and import codes come in adjacent pairs, export first, then import one higher.
     * Examples are NE config 0x203f04/0x203f05, port name 0x203f06/0x203f07 and network config
     * 0x203f08/0x203f09.
     */
    int TECMDCODE_NECFGIMPORT                            = 0x203f05; // 网元配置数据下发通知上下发结果
    int TECMDCODE_PORTNAMEEXPORT                         = 0x203f06; // 向网元获取端口别名数据
    int TECMDCODE_PORTNAMEIMPORT                         = 0x203f07; // 向网元下发端口别名数据
    int TECMDCODE_NETWORKCFGEXPORT                       = 0x203f08;
    int TECMDCODE_NETWORKCFGIMPORT                       = 0x203f09;
    /**
     * This export has no import partner. The next value, 0x203f0b, belongs to an unrelated
     * command.
     */
    int TECMDCODE_NETWORKINFOEXPORT                      = 0x203f0a;
    int TECMDCODE_QUIT_TESTMODE                          = 0x203f0b; // 退出测试模式
    int TECMDCODE_GETWDMSHFRESOURCE                      = 0x203f0c; // wdm/shf波长资源
    int TECMDCODE_GET_SLOTMODE                           = 0x203f0d; // 获取单板工作模式
    /**
     * The TIMESOLT codes are consecutive from 0x203f0e to 0x203f15, which is 8 codes. They are
     * used as written, including the spelling of the names.
     */
    int TECMDCODE_TIMESOLT_AVAIlABLEPORT                 = 0x203f0e;
    int TECMDCODE_TIMESOLT_CREATE                        = 0x203f0f;
    int TECMDCODE_TIMESOLT_DELETE                        = 0x203f10; // 删除时隙
    int TECMDCODE_TIMESOLT_MODIFY                        = 0x203f11; // 修改时隙
    int TECMDCODE_TIMESOLT_QUERY                         = 0x203f12; // 查询可执行操作
    int TECMDCODE_TIMESOLT_GET                           = 0x203f13; // 根据焦点资源Key，获取可用的亲和时隙
    /**
     * Activate 0x203f14 and no-activate 0x203f15 are separate codes, not one code with a flag.
     */
    int TECMDCODE_TIMESOLT_ACTIVE                        = 0x203f14; // 激活操作
    int TECMDCODE_TIMESOLT_NO_ACTIVE                     = 0x203f15; // 不激活操作
    // *****************电路费用 begin*****************
    int TECMDCODE_QUERY_CIRCUITFEE_SAVE_INFO             = 0x203fa0;
    // 电路费用计算处理结果
    int TECMDCODE_CIRCUITFEE_PROCESS_REPORT              = 0x203fa1;
    /**
     * This value lies in the circuit-fee block 0x203fa0 to 0x203fa5. TECMD_EXPORT_CIRCUIT_FEE
     * further down is a different value, 0x2040ba, so the two cannot be substituted for each
     * other.
     */
    int TECMDCODE_CIRCUITFEE_DATA_EXPORT                 = 0x203fa2;
    // 电路状态变化上报命令
    int TECMDCODE_CIRCUIT_STATUS_NOTIFY                  = 0x203fa3;
    // 网管发送1+1服务意图准备查询命令
    int TECMDCODE_SEND_1P1_PREPARE_GET                   = 0x203fa4;
    // 电路1+1服务意图变化命令
    int TECMDCODE_SEND_1P1_STATE_CHANGE                  = 0x203fa5;
    // *****************电路费用 end*****************

    // nodefiber
    int TECMDCODE_NF_NOTIFY_CREATE_JUMPER                = 0x20400e;  // 创建跳纤通知
    /**
     * The jumper notifications are consecutive: create 0x20400e, change 0x20400f, delete 0x204010.
     */
    int TECMDCODE_NF_NOTIFY_CHANGE_JUMPER                = 0x20400f;  // 修改跳纤通知
    int TECMDCODE_NF_NOTIFY_DELETE_JUMPER                = 0x204010;  // 删除跳纤通知

    /**
     * Declared on its own. The nearest neighbours, 0x204010 and 0x204025, are not adjacent values.
     */
    int TECMDCODE_NF_FILTE_NE_FOR_CREATE_FIBER           = 0x204015;  // 创建光纤时过滤网元

    int TECMDCODE_NF_GETTRAILROUTE                       = 0x204025;

    /**
     * Cancel 0x20403a and timeout 0x20403b are adjacent but distinct, so a user cancel and an
     * expired calculation can be told apart.
     */
    int TECMDCODE_NF_CANCELCALCULATE                     = 0x20403a;
    int TECMDCODE_NF_CALCULATETIMEOUT                    = 0x20403b;

    int TECMDCODE_NF_GETSTIDLETS                         = 0x20403c; // 获取sdh源宿空闲时隙信息

    /**
     * The TECMD_ prefix differs from the TECMDCODE_ codes around it, but the value lies in the
     * same 0x2040xx range.
     */
    int TECMD_MODIFY_NOTICE_OF_CIRCUIT                   = 0x20403f;

    /**
     * The NTOFCLIENT trail codes are consecutive from 0x204040 to 0x204044. The related
     * destroy-all (0x20404f) and pending-delete (0x204058) codes sit further on.
     */
    int TECMDCODE_NTOFCLIENT_ACTIVETRAIL                 = 0x204040;
    int TECMDCODE_NTOFCLIENT_DEACTIVETRAIL               = 0x204041;
    int TECMDCODE_NTOFCLIENT_DELETETRAIL                 = 0x204042;
    int TECMDCODE_NTOFCLIENT_SETTRAIL                    = 0x204043;
    int TECMDCODE_NTOFCLINET_CREATETRAIL                 = 0x204044;

    /**
     * Only 0x204047 and 0x204048 are declared between 0x204044 and 0x20404a.
     */
    int TECMDCODE_CIRCUIT_COPY_SCHEDULE                  = 0x204047;
    int TECMDCODE_NF_GET_SERVERTRAIL_IDLETS              = 0x204048;

    // 清除内连通道数据
    int TECMDCODE_NF_CLEAR_SNC_ROUTE                     = 0x20404a;
    // 可疑/正常电路告警类型通知,电路刷新数据完成后调用
    int TECMDCODE_NF_SUSPICIOUS_TRAIL_NOTIFY             = 0x20404d;
    /**
     * This pairs with the suspicious-trail code 0x20404d directly above. The comment above that
     * code applies to both.
     */
    int TECMDCODE_NF_NORMAL_TRAIL_NOTIFY                 = 0x20404e;

    // ***********电路导航***********/
    // 销毁电路导航所使用的数据
    int TECMDCODE_NTOFCLIENT_DESTROYALLTRAIL             = 0x20404f;
    // 获取导航电路图所需电路图
    int TECMDCODE_NF_TOPOGETTRAIL                        = 0x204050;
    // 根据过滤电路名称获取所有服务电路
    int TECMDCODE_NF_TOPOGETTRAILNAME                    = 0x204051;
    // 根据网元获取所处电路图
    int TECMDCODE_NF_TOPOGETNELOCATE                     = 0x204052;
    /**
     * This code is reached only through the constant name. Its neighbours in value are 0x204052
     * and 0x204059.
     */
    int TECMDCODE_NTOFCLIENT_PENDINGTRAIL                = 0x204058; // 删除挂起的电路
    int TECMDCODE_CIRCUIT_ALM_NOTIF                      = 0x204059; // 告警自动工单

    // **************电路查找*********************
    int TENOTIF_CHANGE_TRAIL_TS  = 0x204071;
    /**
     * This code sits one above TENOTIF_CHANGE_TRAIL_TS (0x204071) and has a different prefix.
     */
    int TECMDCODE_NF_CANCELSEARCHTRAIL  = 0x204072;

    // *************光纤查找*******************************
    // 向服务器请求数据
    int TECMD_FIBER_SEARCH                   = 0x20407b;
    // 用户取消查找连接
    int TECMD_CANCEL_FIBERSEARCH             = 0x20407c;

    // 时隙统计
    // 获取PSN列表
    int TECMD_NF_TIMESLOTSTAT_GETPSNLIST     = 0x204081;
    // 生成统计结果
    int TECMD_NF_TIMESLOTSTAT_GETSTAT        = 0x204082;

    // **************PM电路关联处理******************
    int TECMD_CIRCUIT_PFM_GET_BDEVENT        = 0x204094;

    /**************电路群通知********************/
    // 电路群创建通知
    int TECMDCODE_NF_NOTIFY_TRAILGROUP_CREATE       = 0x204095;
    // 电路群删除通知
    int TECMDCODE_NF_NOTIFY_TRAILGROUP_DELETE       = 0x204096;
    // 电路群状态变更通知
    int TECMDCODE_NF_NOTIFY_TRAILGROUP_STATE_CHANGE = 0x204097;
    // 电路群查看
    // SDH电路群浏览
    int TECMDCODE_NF_BROWSE_TRAILS_IN_GROUP_SDH     = 0x204098;
    // 波长群浏览
    int TECMDCODE_NF_BROWSE_TRAILS_IN_GROUP_WAVE    = 0x204099;
    // sdh电路关联电路浏览
    int TECMDCODE_NF_BROWSE_CORRELATIVE_TRAIL_SDH   = 0x20409a;

    /*************电路激活和去激活***********************/
    // 电路激活通知
    int TE_TRAIL_ACTIVESTATE_NOTICE      = 0x20409e;

    /****************电路一致性check开始*********************/
    // 一致性check后台处理
    int TECMDCODE_TRAIL_CONSISTENT_CHECK_BEGIN                 = 0x2040a0;
    // 一致性check取消
    int TECMDCODE_TRAIL_CONSISTENT_CHECK_CANCEL                = 0x2040a1;
    // 从后台获取一致性check检查结果
    int TECMDCODE_TRAIL_CONSISTENT_CHECK_GET_RESULT            = 0x2040a2;
    // 从后台获取合并后的检测结果
    int TECMDCODE_TRAIL_CONSISTENT_CHECK_GET_MERGE_RESULT      = 0x2040a3;
    // 获取交叉情况的保存信息
    int TECMDCODE_TRAIL_CONSISTENT_CHECK_GET_XC_ERRINFO        = 0x2040a4;
    // 一致性check对电路覆盖或删除处理
    int TECMDCODE_TRAIL_CONSISTENT_CHECK_TAKE_ACTION_ON_TRAIL  = 0x2040a5;
    // 一致性check获取发现XC时对应业务状态
    int TECMDCODE_TRAIL_CONSISTENT_CHECK_GET_XC_SERVICE_STATUS = 0x2040a6;
    // 一致性check对业务状态降级还是升级处理
    int TECMDCODE_TRAIL_CONSISTENT_CHECK_CORRECT_SERVICE_STATUS = 0x2040a7;
    // 一致性check结束，释放后台保存的数据
    int TECMDCODE_TRAIL_CONSISTENT_CHECK_DESTROY_TEMPDATA      = 0x2040a8;
    // 一致性check超时检测
    int TECMDCODE_NF_TRAIL_CHECKING_TIMEOUT     = 0x2040a9;
    /******************电路一致性check结束**********************/
    // 导出电路费用
    int TECMD_EXPORT_CIRCUIT_FEE  = 0x2040ba;
    // 主网元构建拓扑
    int TECMDCODE_CREATEVIRTUALFIBER_FROM_MAINTopo = 0x2040be;
    /**
     * This follows the main-topology code 0x2040be directly.
     */
    int TECMDCODE_NF_CREATEVIRTUALFIBER = 0x2040bf;  // 主网元插入虚拟光纤

    /**
     * It shares the 0x2040cx range with the SONET report codes below it, starting at 0x2040cd.
     */
    int TECMD_CIRCUIT_SONETPFM_IDCONVERT  = 0x2040ca;
    /**
     * SDH电路端口报表（端口线路速率及已用带宽）
     */
    int TECMDCODE_SONET_NF_CIRCUIT_REPORT_ITEM             = 0x2040cd;
    /**
     * SDH电路端口报表（空闲时隙、节点列表、复用段、保护组）
     */
    int TECMDCODE_SONET_NF_CIRCUIT_REPORT_ROUTE            = 0x2040ce;
    /**
     * SDH电路端口报表（连接个数、同步）
     */
    int TECMDCODE_SONET_NF_CIRCUIT_REPORT_POINT               = 0x2040cf;
    /**
     * 获取SDH电路端口统计信息
     */
    int TECMDCODE_SONET_NF_STATISTICAL_OF_CIRCUIT         = 0x2040d0;
    /**
     * 获取所有离散交叉
     */
    int TECMDCODE_SONET_NF_GET_ALL_SPORADIC_XC            = 0x2040d1;
    /**
     * 获取Trail的所有PXC/XC
     */
    int TECMDCODE_SONET_NF_GET_XC_OF_TRAIL                = 0x2040d2;
    // 向网管服务器请求数据 下发更新光纤表单
    int TECMD_NGWDM_FIBER_SEARCH                          = 0x20411d;
    // 同步网元拓扑结果到主网元网管
    int TECMD_NGWDM_FIBER_SYNC                            = 0x20411e;
    // 获取电路所有节点
    int TECMDCODE_NF_GET_ALL_NE_FROM_TRAIL                = 0x204125;
    /**
     * It directly follows TECMDCODE_NF_GET_ALL_NE_FROM_TRAIL (0x204125).
     */
    int TECMDCODE_EXPAND_CANBOARD_SUPPORT_EXPAND          = 0x204126;
    // 光纤链路状态变化上报
    int TECMDCODE_LINK_STATUS_CHANGE_NOFIFY               = 0x20412d;
    // 上报VC4级别服务层占用率信息
    int TECMD_VC4_SERVERTRAIL_USED_REPORT                 = 0x204146;
    // 创建LSP隧道
    int TECMDCODE_NF_PTN_LSPTRAIL_CREATE                  = 0x20414b;
    // 获取ATM链路的服务类型
    int TECMDCODE_NF_PTN_GET_ATMLINK_POLICY_INF           = 0x20414c;
    // 获取ATM电路标识
    int TECMDCODE_NF_PTN_ATMTRAIL_GET_TRAILID             = 0x20414d;
    // 获取ATM电路信息
    int TECMDCODE_NF_PTN_ATMTRAIL_GET_TRAILINFO           = 0x20414e;
    // 获取ATM电路详情
    int TECMDCODE_NF_PTN_ATMTRAIL_GET_TRAILDETAIL         = 0x20414f;
    // 创建CES电路 接口到接口
    int TECMDCODE_NF_PTN_CESTRAIL_CREATE                  = 0x204150;
    // 删除CES电路
    int TECMDCODE_NF_PTN_CESTRAIL_DELETE                  = 0x204151;
    // 获取CES电路标识
    int TECMDCODE_NF_PTN_CESTRAIL_GETTRAILID              = 0x204152;
    // 获取CES接口到接口电路信息
    int TECMDCODE_NF_PTN_CESTRAIL_GETTRAILINFO            = 0x204153;
    // 获取CES电路的接口信息
    int TECMDCODE_NF_PTN_CESTRAIL_GETINTERFACEINFO        = 0x204154;
    // 获取CES电路的PW信息
    int TECMDCODE_NF_PTN_CESTRAIL_GETPWINFO               = 0x204155;
    // 查询PWTrail工作状态
    int TECMDCODE_NF_PTN_PWTRAIL_QUERY_WORK_STATE         = 0x204156;
    // 获取分组仿真服务业务源宿一样
    int TECMDCODE_NF_PTN_PTNTRAIL_GET_TRAIL_SAME          = 0x204157;
    /**
     * This is distinct from TECMDCODE_NF_PTN_ATMTRAIL_GET_MODIFY_INFO (0x204173), although the
     * names are close.
     */
    int TECMDCODE_NF_PTN_ATMTRAIL_MODIFY_INFO             = 0x204158;
    // 删除LSPTrail
    int TECMDCODE_NF_PTN_LSPTRAIL_DELETE                  = 0x204159;
    // 删除CES电路通知
    int TECMDCODE_NF_PTN_CESTRAIL_BC_DELETE_NOTIFY        = 0x20415a;
    // 删除ATM电路通知
    int TECMDCODE_NF_PTN_ATMTRAIL_BC_DELETE_NOTIFY        = 0x20415b;
    // 添加ATM链路通知
    int TECMDCODE_NF_PTN_ATMLINK_BC_ADD_NOTIFY            = 0x20415c;
    // 删除ATM链路通知
    int TECMDCODE_NF_PTN_ATMLINK_BC_DELETE_NOTIFY         = 0x20415d;
    // 电路节点信息通知
    int TECMDCODE_NF_PTN_ATMTRAIL_BC_NODECHANGE_NOTIFY    = 0x20415e;
    // 通知删除所有ATM电路
    int TECMDCODE_NF_PTN_ATMTRAIL_BC_DELALL_NOTIFY        = 0x20415f;
    // 通知删除所有CES电路
    int TECMDCODE_NF_PTN_CESTRAIL_BC_DELALL_NOTIFY        = 0x204160;
    // 获取LSPTrail标识
    int TECMDCODE_NF_PTN_LSPTRAIL_GET_TRAILID             = 0x204161;
    // 获取LSPTrail 简要信息
    int TECMDCODE_NF_PTN_LSPTRAIL_GET_TRAILINFO           = 0x204162;
    // 获取LSPTrail 电路信息
    int TECMDCODE_NF_PTN_LSPTRAIL_GET_TRAILDETAIL         = 0x204163;
    // 获取ATMTRAIL性能、告警监控信息
    int TECMDCODE_NF_PTN_ATMTRAIL_GET_ALM_MON             = 0x204164;
    // 获取CESTRAIL性能、告警监控信息
    int TECMDCODE_NF_PTN_CESTRAIL_GET_ALM_MON             = 0x204165;
    // 获取ATMTrail性能监控信息
    int TECMDCODE_NF_PTN_ATMTRAIL_GET_PFM_MON             = 0x204166;
    // 获取CESTrail性能监控信息
    int TECMDCODE_NF_PTN_CESTRAIL_GET_PFM_MON             = 0x204167;
    /**
     * The PTN codes are consecutive from 0x204168 to 0x20416f, which is 8 codes. Create and delete
     * for ATM trail and ATM link are separate values: 0x204169/0x20416a and 0x20416b/0x20416c.
     */
    int TECMDCODE_NF_PTN_LSPTRAIL_SET_TRAILINFO           = 0x204168;
    int TECMDCODE_NF_PTN_ATMTRAIL_CREATE                  = 0x204169;
    int TECMDCODE_NF_PTN_ATMTRAIL_DELETE                  = 0x20416a;
    int TECMDCODE_NF_PTN_ATMLINK_CREATE                   = 0x20416b;
    int TECMDCODE_NF_PTN_ATMLINK_DELETE                   = 0x20416c;
    int TECMDCODE_NF_PTN_TRAIL_SEARCH                     = 0x20416d;
    /**
     * This shares the PWTRAIL prefix with 0x204156, 0x204178 and 0x204189, but each carries its
     * own value.
     */
    int TECMDCODE_NF_PTN_PWTRAIL_MODIFYCAR                = 0x20416e;
    int TECMDCODE_NF_PTN_QUERY_ATMLINK_USABLE_POLICY      = 0x20416f;
    // 获取LSPTrail告警
    int TECMDCODE_NF_PTN_LSPTRAIL_GET_ALM_MON             = 0x204170;
    // 获取LSPTrail性能
    int TECMDCODE_NF_PTN_LSPTRAIL_GET_PFM_MON             = 0x204171;
    // 获取LSPTrail接口修改信息
    int TECMDCODE_NF_PTN_LSPTRAIL_GET_MODIFY_INFO         = 0x204172;
    // 获取ATMTrail接口修改信息
    int TECMDCODE_NF_PTN_ATMTRAIL_GET_MODIFY_INFO         = 0x204173;
    // 删除LSPTrail通知
    int TECMDCODE_NF_PTN_LSPTRAIL_BC_DELETE_NOTIFY        = 0x204174;
    // 删除所有LSPTrail通知
    int TECMDCODE_NF_PTN_LSPTRAIL_BC_DELALL_NOTIFY        = 0x204175;
    // 获取分组电路是否业务起止点一样
    int TECMDCODE_NF_PTN_CESTRAIL_GET_TRAIL_SAME          = 0x204176;
    // 获取分组电路接口信息
    int TECMDCODE_NF_PTN_CESTRAIL_MODIFY_INFO             = 0x204177;
    // 查询PW电路适配带宽
    int TECMDCODE_NF_PTN_PWTRAIL_QUERY_BINDWIDTH          = 0x204178;
    // 获取RSVP隧道通道头信息
    int TECMDCODE_NF_PTN_GET_RSVPTUNNEL                   = 0x204179;
    // 获取RSVP隧道信息
    int TECMDCODE_NF_PTN_GET_RSVPTUNNEL_DETAIL            = 0x20417a;
    // 获取RSVP路由信息
    int TECMDCODE_NF_PTN_GET_RSVPTUNNEL_ROUTE             = 0x20417b;
    // 获取RSVP隧道路由约束信息
    int TECMDCODE_NF_PTN_GET_RSVPTUNNEL_ROUTERESTRICT     = 0x20417c;
    // RSVP信息同步
    int TECMDCODE_NF_PTN_SYNC_RSVPTUNNEL                  = 0x20417d;
    // RSVP隧道优化
    int TECMDCODE_NF_PTN_OPTIMIZE_RSVPTUNNEL              = 0x20417e;
    // 删除RSVP隧道
    int TECMDCODE_NF_PTN_DEL_RSVPTUNNEL                   = 0x20417f;
    // 创建RSVP隧道
    int TECMDCODE_NF_PTN_CREATE_RSVPTUNNEL                = 0x204180;
    // 重新排序RSPV隧道
    int TECMDCODE_NF_PTN_SORT_RSVPTUNNEL                  = 0x204181;
    // 修改RSVP隧道
    int TECMDCODE_NF_PTN_MODIFY_RSVPTUNNEL                = 0x204182;
    // 获取RSVP隧道告警信息
    int TECMDCODE_NF_PTN_GET_RSVPTUNNEL_ALM_MON           = 0x204183;
    // 获取RSVP隧道性能信息
    int TECMDCODE_NF_PTN_GET_RSVPTUNNEL_PFM_MON           = 0x204184;
    // 获取RSVP隧道绕开链路信息
    int TECMDCODE_NF_PTN_GET_RSVPTUNNEL_BYPASS_LINK       = 0x204185;
    // 设置RSVP隧道绕开链路信息
    int TECMDCODE_NF_PTN_SET_RSVPTUNNEL_BYPASS_LINK       = 0x204186;
    // 设置PW隧道高级属性
    int TECMDCODE_NF_PTN_PWTRAIL_SET_ADVATTR              = 0x204189;
    // SDH端口信息通知
    int TENOTIF_STATE_CHANGE_SDH_PSN                      = 0x20418c;
    // 查询ATMTrail的COS列表
    int TECMDCODE_NF_PTN_ATMTRAIL_QUERY_ATMCOSMAP         = 0x20418d;
    // 获取ATMTrail的COS详情
    int TECMDCODE_NF_PTN_ATMTRAIL_GET_ATMCOSMAP_DETAIL    = 0x20418e;
    // 使能LSPTrail
    int TECMDCODE_NF_PTN_LSPTRAIL_ENABLE                  = 0x204190;
    // 使能PWTRIAL
    int TECMDCODE_NF_PTN_PWTRIAL_ENABLE                   = 0x204191;

    // ATMTrail修改COS映射关系
    int TECMDCODE_NF_PTN_ATMTRAIL_MODIFY_ATMCOSMAP        = 0x204192;
    // LSPTrail 使能通知
    int TECMDCODE_NF_PTN_LSPTRAIL_BC_ENABLE_STATE_NOTIFY  = 0x204193;
    // PWTRIAL 使能通知
    int TECMDCODE_NF_PTN_PWTRAIL_BC_ENABLE_STATE_NOTIFY   = 0x204194;
    // 设置RSVP隧道开关状态
    int TECMDCODE_NF_PTN_SET_RSVPTUNNEL_ENABLESTATE       = 0x204195;

    /**
     * The VPNTRAIL family covers 0x204196 to 0x20419f without gaps, which is 10 codes. Tunnel add
     * 0x20419e and delete 0x20419f close the range.
     */
    int TECMDCODE_NF_PTN_VPNTRAIL_GET_AVAILABLE_TUNNEL    = 0x204196;
    int TECMDCODE_NF_PTN_VPNTRAIL_CALC_PATH               = 0x204197;
    int TECMDCODE_NF_PTN_VPNTRAIL_CREATE                  = 0x204198;
    int TECMDCODE_NF_PTN_VPNTRAIL_DELETE                  = 0x204199;
    int TECMDCODE_NF_PTN_VPNTRAIL_GET_TRAILID             = 0x20419a;
    // 获取VPNTrail 简要信息
    int TECMDCODE_NF_PTN_VPNTRAIL_GET_TRAILINFO           = 0x20419b;
    // 获取VPNTrail 电路信息
    int TECMDCODE_NF_PTN_VPNTRAIL_GET_TRAILDETAIL         = 0x20419c;
    // 设置电路信息
    int TECMDCODE_NF_PTN_VPNTRAIL_SET_TRAILINFO           = 0x20419d;
    /**
     * This is the last value declared here. A new code placed after it keeps the ascending order.
     */
    int TECMDCODE_NF_PTN_VPNTRAIL_ADD_TUNNEL              = 0x20419e;
    int TECMDCODE_NF_PTN_VPNTRAIL_DEL_TUNNEL              = 0x20419f;
    /**
     * 文件摘要：
     * transPubCmdCode常量接口
     * 
     *  constant interface of TransPubCmdCode 
     */
	    //Physical Flow Network Element Device Controls Instruction
		/**
		 *  Pw process add ip address command execution code
		 */
		public static final int TECMDCODE_NF_PTN_VPNTRAIL_ADD_IPADDRESS            			= 2113952;
		
		/**
		 *  Pw process delete ip address command execution code
		 */
		public static final int TECMDCODE_NF_PTN_VPNTRAIL_DEL_IPADDRESS            			= 2113953;
		
		/**
		 *  Pw process add CE command execution code
		 */
		public static final int TECMDCODE_NF_PTN_VPNTRAIL_ADD_CE            				= 2113954;
		
		/**
		 *  Pw process delete CE command execution code
		 */
		public static final int TECMDCODE_NF_PTN_VPNTRAIL_DEL_CE            				= 2113955;
		
		/**
		 *  Pw process set MAC command execution code
		 */
		public static final int TECMDCODE_NF_PTN_VPNTRAIL_SET_MAC            				= 2113956;
		
		/**
		 * Pw process get port for CE command execution code
		 */
		public static final int TECMDCODE_NF_PTN_VPNTRAIL_GET_PORT_FOR_CE            		= 2113957;
		
		/**
		 * VPN trail delete broadcast notification
		 */
		public static final int TECMDCODE_NF_PTN_VPNTRAIL_BC_DELETE_NOTIFY      			= 2113958;
		
		/**
		 * VPN trail delete-all broadcast notification
		 */
		public static final int TECMDCODE_NF_PTN_VPNTRAIL_BC_DEL_ALL_NOTIFY      			= 2113959;
		
		/**
		 * Refresh (root node) network frame data
		 */
		public static final int TENOTIF_STATE_REFRESH_SDH_PSN      							= 2113960;
		
		/**
		 * Packet transport network tunnel fast rerouting status
		 */
		public static final int TECMDCODE_NF_PTN_GET_RSVPTUNNEL_FRRSTATE      				= 2113961;
		
		/**
		 *  Check the trail license
		 */
		public static final int TECMDCODE_NF_PTN_TRAIL_CHK_LICENSE      					= 2113962;
		
		/**
		 *  Qry WdmTrail fault status
		 */
		public static final int TECMD_GET_WDMTRAIL_FAULT_STATUS                             = 2113984;

		/**
		 *  Qry sdhTrail fault status
		 */
		public static final int TECMD_GET_SDHTRAIL_FAULT_STATUS                             = 2113985;
		
		
		/**
		 *  Test multiplex segment protection ring to add node command restrictions
		 */
		public static final int TECMDCODE_EXPAND_VERIFY_MSPADDNODE                              = 2113988;
		
		
		/**
		 * 查询Ptn专网TD的信息
		 */
		public static final int TECMDCODE_NF_PTN_TRAIL_CELTRO_TD_QUERY							= 2113990;
		/**
		 * 查询Ptn专网低速inf信息
		 */
		public static final int TECMDCODE_NF_PTN_TRAIL_CELTRO_INF_QUERY							= 2113991;
		/**
		 * Ptn专网增加话音通路
		 */
		public static final int TECMDCODE_NF_PTN_TRAIL_CELTRO_VOICE_ADD							= 2113992;
		/**
		 * Ptn专网增加低速通道
		 */
		public static final int TECMDCODE_NF_PTN_TRAIL_CELTRO_DATA_ADD							= 2113993;
				
		/**
		 * 查询所有容器层Trail伪线业务各侧bfd、esi、esp网管配置是否一致
		 */
		public static final int TECMDCODE_NF_PTN_LSPPWLABEL_QUERY								= 2113994;
			
		/**
		 * 当拓扑发现导致IP层动态隧道属性变化后，向内核通知属性变化通知关联ETH层通道更新回切模式
		 */
		public static final int TECMDCODE_IPPTN_DYCTUNNEL_ATTR_CHG_NOTIFY						= 2113995;	
		
		/**
		 * Protection network rename notification
		 */
		public static final int TENOTIF_PN_RENAME                                           = 2114850;
		
		/**
		 * Access group change notification
		 */
		public static final int TENOTIF_CHANGE_ACCESSGROUP                                  = 2114851;
		
		/**
		 * Protection subnet creation notification
		 */
		public static final int TENOTIF_CREATE_PROTECT_SN                                   = 2114852;
		
		/**
		 * Subnet deletion notification
		 */
		public static final int TENOTIF_DELETE_SN                                           = 2114853;
		
		/**
		 * Topology state change notification
		 */
		public static final int TENOTIF_TOPO_ST_CHANGE                                      = 2114855;

		
		//Link management and angle trail configuration assist in obtaining station site information and port information
		/**
		 * link management configuration, angle trail configuration assisted instructions to execute codes
		 */
		public static final int TECMDCODE_GET_BOARD_AND_PORT                                = 2114866;		
			
		/**
		 * 获取MS_SERVER调倒换的速率
		 */
		public static final int TECMDCODE_GET_STMLEVEL_FOR_MSTRAIL						  	= 2114872;
		
		/**
		 * Cancel the subnet search
		 */
		public static final int TECMDCODE_CANCEL_SEARCH_SUBNETWORK                          = 2114914;
		
		/**
		 * Search finished notification
		 */
		public static final int TECMDCODE_NOTIF_SEARCH_FINISH                               = 2114915;
		
		/**
		 * Search progress notification
		 */
		public static final int TECMDCODE_NOTIF_SEARCH_PROCESS                              = 2114916;
		
		/**
		 * Get incomplete trails
		 */
		public static final int TECMDCODE_NF_SEARCHTRAIL_GET_INCOMPLETE_TRAIL                               = 2116902;    
		
		/**
		 * Check the integrity of the route service
		 */
		public static final int TECMDCODE_NF_SEARCHTRAIL_GET_IMCOMPLETE_ROUTE                               = 2116903;   
		
	    /**
	     *  Prompt to query cross-network wavelength fiber routes
	     */
		public static final int TECMDCODE_NF_SEARCHTRAIL_COMPLETE_SEARCH                                    = 2116904;
				
		
		/**
		 * Map trail configuration report
		 */
		public static final int TECMD_QRY_ETHER_TRAIL_CFG_REPORT                                    		= 2116905;
		
		
		/**
		 * Wavelength trail configuration report
		 */
		public static final int TECMD_QRY_WAVELEN_TRAIL_CFG_REPORT                                    		= 2116906;
		
		/**
		 * Delete impact wavelength services
		 */
		public static final int TECMDCODE_NF_SEARCHTRAIL_DELETE_CONFLICT_TRAIL							= 2116907;
		
		

	
		 /**
		 *  MSP parameter difference notification
		 */
	    public static final int TECMDCODE_MSP_PARA_DIFFERENCE_NTF                          =  2114922;

		/**
		 * Multiplex segment protection linear ring protection switching notification to synchronize up node parameters
		 */
	    public static final int TECMDCODE_MSP_STATE_CHANGE_NOTIFY                            =  2114934;
	    
	    /**
	     * Multiplexing segment protection query switching state 
	     */
	    public static final int TECMDCODE_MSP_STATE_CHANGE                            		=  2114935;
	
	    /**
	     * Coupling station spectrum dual optical port query signal fading flag
	     */
		public static final int TECMDCODE_GET_SQUELCH_AVAILABLE                             = 2114943;
		
		/**
		 * NE added cross-board configuration notification
		 */
		public static final int TECMDCODE_NE_CONFIG_CHANGE_NOFIFY                            = 2114945;
		
		/**
		 * Optical trail modification notification
		 */
		public static final int TECMD_MODIFY_NOTICE_OF_OPTICALTRAIL                          = 2115123;

		/**
		 * Cancel network capacity expansion
		 */
	    public static final int TECMDCODE_EXPAND_CANCEL                                     = 2115622;

		/**
		 * Get the fibers of the multiplex segment protection ring
		 */
		public static final int TECMDCODE_EXPAND_GETMSPRINGFIBER                            = 2115624;
	
		 /**
		  * Network capacity expansion obtains information on fiber-related terminals
		  */
		public static final int TECMDCODE_EXPAND_GETRELATEDFIBER                            = 2115625;

		/**	
		 *  Network capacity expansion acquisition of terminal station code information
		 */
		public static final int TECMDCODE_EXPAND_GETSNLISTINFIBER                           = 2115626;

		/**
		 *  Check whether a node can be added on the fiber
		 */
		public static final int TECMDCODE_EXPAND_CANFIBERADDNODE                            = 2115627;
      
		/**
		 *  Get the list of free NEs for network capacity expansion
		 */
		public static final int TECMDCODE_EXPAND_GETFREENELIST                              = 2115628;

		/**
		 *  Network capacity expansion verification replaces terminal connection fiber
		 */
		public static final int TECMDCODE_EXPAND_VERIFYFIBERCONN                            = 2115629;   			

		/**	
		 * Check the network capacity expansion board service type
		 */
		public static final int TECMDCODE_EXPAND_GETTRAFFICOFPORT                           = 2115630;
		
		
		/**
		 * These are compile-time constants, implicitly public static final as interface fields, so
		 * their values are inlined into every class that reads them. Changing a value therefore
		 * takes effect only in classes recompiled against it. This code closes the expansion run
		 * from TECMDCODE_EXPAND_CANCEL (2115622) to here (2115631); 2115623 is not declared in
		 * this interface.
		 */
		public static final int TECMDCODE_EXPAND_ISTRAFFICCONFIGCORR                        = 2115631;
	 
		
		/**
		 * This is 2115633; 2115632, between the previous code (2115631) and this one, is not
		 * declared in this interface.
		 */
		public static final int TECMDCODE_SENDNOTIF_MESSAGE_OF_SCHEDULE						= 2115633; 
		 
		/**
		 * Expansion step notifications run without gaps from 2115634 here to 2115647
		 * (TECMD_STEP_ModifyCircuitMo_EXPANDNE_NOTIFY), 14 codes in all (2115647 - 2115634 + 1). A
		 * new code placed inside this run would repeat an existing value. Used as case labels in
		 * one switch, two equal constants fail to compile as duplicate labels. Compared any other
		 * way, they compile and cannot be told apart.
		 */
		public static final int TECMD_STEP_RESULT_NOTIFY									= 2115634;
		/**
		 * Step codes that delete something (XCOFBOARD, SUBNET, BOARD) take 2115635 to 2115637. The
		 * add and modify step codes continue from 2115638 with no gap; the blank line below does
		 * not break the numbering.
		 */
		public static final int TECMD_STEP_DELXCOFBOARD_NOTIFY								= 2115635;
		public static final int TECMD_STEP_DELSUBNET_NOTIFY									= 2115636;
		/**
		 * Last of the delete step codes. TECMD_STEP_ADDBOARD_NOTIFY, the add counterpart for
		 * boards, is the very next value, 2115638.
		 */
		public static final int TECMD_STEP_DELBOARD_NOTIFY									= 2115637;
		
		/**
		 * Follows TECMD_STEP_DELBOARD_NOTIFY (2115637) directly, so the run of step codes is
		 * unbroken across the blank line.
		 */
		public static final int TECMD_STEP_ADDBOARD_NOTIFY      							= 2115638;
		public static final int TECMD_STEP_MODIFYLOGSYS_NOTIFY								= 2115639;
		public static final int TECMD_STEP_ADDXCOFBOARD_NOTIFY     						= 2115640;
		public static final int TECMD_STEP_MODIFYTRAIL_NOTIFY      							= 2115641;
		public static final int TECMD_STEP_MODIFYNETOFMOVEBRD_NOTIFY      					= 2115642;
		/**
		 * Main NE variant of CREATEXC. The EXPANDNE variant follows at 2115644 after the blank
		 * line.
		 */
		public static final int TECMD_STEP_CREATEXC_MAINNE_NOTIFY							= 2115643;
		
		/**
		 * Follows TECMD_STEP_CREATEXC_MAINNE_NOTIFY (2115643) directly. The main NE and EXPANDNE
		 * variants of CREATEXC are adjacent values.
		 */
		public static final int TECMD_STEP_CREATEXC_EXPANDNE_NOTIFY							= 2115644;
		public static final int TECMD_STEP_ADDFIBER_NOTIFY      							= 2115645;
		public static final int TECMD_STEP_ADDSUBSN_NOTIFY     								= 2115646;
		/**
		 * The mixed-case part of this name belongs to the identifier as declared. Java names are
		 * case sensitive, so every reference must spell it exactly this way.
		 */
		public static final int TECMD_STEP_ModifyCircuitMo_EXPANDNE_NOTIFY      			= 2115647;
		
		/**
		 * Pairs with TECMDCODE_MSPADD_NOTIFEND, one above at 2115650. The value 2115648, between
		 * the last step code (2115647) and this one, is not declared in this interface.
		 */
		public static final int TECMDCODE_MSPADD_NOTIFPROCESS                               = 2115649;
		
		/**
		 * MSP add-node end notification
		 */
		public static final int TECMDCODE_MSPADD_NOTIFEND                                   = 2115650;
		
		/**
		 * Network Expansion Error Code Reportback Notification Command Code
		 */
	    
		public static final int TECMDCODE_EXPAND_NOTIFERRCODE                             = 2115652;
	
		
	
		/**
		 * Get an Etherlink Trail Board
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_GETBOARDINFO							= 2116133;
		 
		/**
		 * Network Element Get Port Information Command
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_GETPORTINFO							= 2116134;
	
		/**
		 * Network element returns ASIP, ZSIP tunnel information for the specified tunnel
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_GETFITSERVERTRAIL				= 2116135;
		  
		/**
		 * Etherlink Trail Activate Notify
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_NT_ACTIVE							=2116180;
			
		/**
		 * Etherlink Deactive notify
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_NT_DEACTIVE						=2116181;
			
		/**
		 *  Etherlink Trail Part Active notify
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_NT_PART_ACTIVE					=2116182;
	   
		/**
		 * Etherlink Trail Delete notify
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_NT_DELETE							=2116183;
		  
		/**
		 *  Etherlink Trail Create notify
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_NT_CREATE							=2116184;
			
		/**
		 *  Ethertrail deletes all children and clears the corresponding map data via MTI configuration
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_DELETE_ADD_SERVER			= 2116202;	
			
		/**
		 * Etherlink Trail Active notify
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_ACTIVE_NOTIFY				= 2116205;
			
		/**
		 * Etherlink Trail Deactive Notify
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_DEACTIVE_NOTIFY			= 2116206;
			
		/**
		 * Etherlink Trail Delete Notify
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_DELETE_NOTIFY				=2116207;
			
		/**
		 * Etherlink Trail Create Notify
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_CREATE_NOTIFY				= 2116208;
	    
		/**
		 * Etherlink Trail Pending Notify, using the notification of initializing map data
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_PENDING_NOTIFY			  	= 2116209;
		  
		/**
		 * Etherlink trail alarm notification
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_ALM_NOTIFY      	= 2116223;  
		                                             
	
		/**
		 * Broadcast management delete failure extension processing
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_SEARCH_DELETE_TRAIL_NOTIF      			= 2116228; 
			
		/**
		 *  Clear all Etherlink trails
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_CLEAR_ALL      						= 2116231;
			
		/**
		 * Trunk link clear-all takes 2116232, directly after the Ethernet trail clear-all at
		 * 2116231. The other trunk link codes start at 2116271. By value it belongs with the
		 * clear-all pair rather than with the trunk link block below.
		 */
		public static final int TECMDCODE_NF_TRUNKLINK_CLEAR_ALL      							= 2116232;
	
	
	   
		/**
		 * Etherlink Trunklink Bandwith Change notify
		 */
		 public static final int TECMDCODE_NF_TRUNKLINK_BC_TRUNKLINK_BANDWIDTH   =2116271;
			
		/**
		 * Trunklink Activate notify
		 */		
			public static final int TECMDCODE_NF_TRUNKLINK_BC_ACTIVATE	=2116272;
			
		/**
		 *  Trunklink Deactive notify
		 */
			public static final int TECMDCODE_NF_TRUNKLINK_BC_DEACTIVATE				=2116273;
			
		/**
		 * Trunklink Part Active notify
		 */		
			public static final int TECMDCODE_NF_TRUNKLINK_BC_PARTLYACTIVATE			=2116274;
			
		/**
		 * Trunklink Create notify
		 */
			public static final int TECMDCODE_NF_TRUNKLINK_BC_CREATE					=2116275;
			
	    /**
	     * Trunklink Delete notify
	     */
			public static final int TECMDCODE_NF_TRUNKLINK_BC_DELETE					=2116276;
	
			
		//Security Management Instruction Execution Codes
			/**
			 * User Login Successfully Executed Order Code
			 */
			public static final int TE_SMCMD_NEUSERLOGIN							= 2117633;
			
			/**
			 * NE login
			 */
			public static final int TE_SMCMD_NELOGIN								= 2117634;
			
			/**
			 * NE logout
			 */
			public static final int TE_SMCMD_NELOGOUT								= 2117635;
			
			/**
			 * NE login manager synchronization
			 */
			public static final int TE_SMCMD_NELOGINMGRSYN							= 2117636;
			
			/**
			 * NE login/logout report
			 */
			public static final int TE_SMCMD_NELOGINLOGOUTRPT						= 2117637;
			
			/**
			 * NE login state report
			 */
			public static final int TE_SMCMD_NELOGINSTATERPT						= 2117640;
	
	        //    User administration
			/**
			 * Query Login User Information
			 */
			public static final int TE_SMCMD_GETNEUSER								= 2117648;
			
			
			/**
			 * Add Users
			 */
			public static final int TE_SMCMD_ADDNEUSER								= 2117649;
			
			/**
			 * Set user information
			 */
			public static final int TE_SMCMD_SETNEUSER								= 2117650;
			
			/**
			 * Set user password
			 */
			public static final int TE_SMCMD_SETNEUSERPWD							= 2117651;
			
			/**
			 * Delete user
			 */
			public static final int TE_SMCMD_DELNEUSER								= 2117652;
			
			/**
			 * NM Get User Information
			 */
			public static final int TE_SMCMD_GETEUSER_NM							= 2117653;
			
			/**
			 * Delete user notification
			 */
			public static final int TE_SMCMD_DELNEUSERRPT							= 2117654;
			
			/**
			 * Get Login User Information
			 */
			public static final int TE_SMCMD_GETCURNEUSER							= 2117638;
			
			/**
			 *  Set Login User Information
			 */
			public static final int TE_SMCMD_SETCURNEUSER							= 2117639;
			
			/**
			 * GNE synchronizes remote user information
			 */
			public static final int TE_SMCMD_ADDREMOTEUSER                          = 2117655;			
			
			/**
			 * Get user information
			 */
			public static final int TE_SMCMD_GETUSERINFO                            = 2117656;
			
			/**
			 * Set user information
			 */
			public static final int TE_SMCMD_SETUSERINFO                            = 2117657;

	        // Security Management Directive Execution Codes
	        /**
	         * Get NE Shared and Exclusive Lock Information
	         */
	        public static final int TE_SMCMD_GETNESETTINGLOCK                       = 2117664; 
	        
	        /**
	         *  Add a sharing lock to the NE or get an exclusive lock
	         */
	        public static final int TE_SMCMD_NESETTINGADDLOCK                       = 2117665;
	        
	        /**
	         *  Unlock Exclusive Lock or Sharing Lock on NE
	         */
	        public static final int TE_SMCMD_NESETTINGUNLOCK                        = 2117666;    
	        
	        /**
	         *  Modify/Add ACL Filtering Rules
	         */
	        public static final int TE_SMCMD_MODACLRULE                             = 2117667;   
	        
	        /**
	         *  Delete ACL Filtering Rules
	         */
	        public static final int TE_SMCMD_DELACLRULE                             = 2117668;    
	        
	        /**
	         *  Query ACL Filtering Rules
	         */
	        public static final int TE_SMCMD_QUERYACLRULE                           = 2117669;    
	       	           
	     // Security management table data management directive execution code
	        public static final int TE_SMCMD_GETLCTCTRL                             = 2117712;
	        /**
	         * Set counterpart of TE_SMCMD_GETLCTCTRL, one above it. This pair does follow the
	         * get-then-set order, unlike TE_SMCMD_GETNESECUPARA and TE_SMCMD_SETNESECUPARA.
	         */
	        public static final int TE_SMCMD_SETLCTCTRL                             = 2117713;
	        /**
	         * The _NM variant sits two above TE_SMCMD_GETLCTCTRL (2117712), with the set code
	         * 2117713 between them.
	         */
	        public static final int TE_SMCMD_GETLCTCTRL_NM                          = 2117714;
	        /**
	         * The user group get code, 2117715, sits between the LCT control codes (2117712 to
	         * 2117714) and the security parameter get (2117716).
	         */
	        public static final int TE_SMCMD_GETNEUSERGROUP                         = 2117715;
	        /**
	         * Its set counterpart, TE_SMCMD_SETNESECUPARA, is not the next value but 2117722, at
	         * the end of this block.
	         */
	        public static final int TE_SMCMD_GETNESECUPARA                          = 2117716;
	        /**
	         * The _NM suffix implies no fixed offset. Here the _NM variant is 2117717, one below
	         * the plain TE_SMCMD_GETALLOG at 2117718. For the LCT control codes it is the other
	         * way round: the _NM variant (2117714) comes after the plain get (2117712).
	         */
	        public static final int TE_SMCMD_GETALLOG_NM                            = 2117717;
	        public static final int TE_SMCMD_GETALLOG                               = 2117718;
	        /**
	         * Paged, conditional and exit log codes run 2117719 to 2117721, consecutively after
	         * the two full-log getters (2117717, 2117718).
	         */
	        public static final int TE_SMCMD_GETLOG_PAGE                            = 2117719;
	        public static final int TE_SMCMD_GETLOG_CONDITION                       = 2117720;
	        /**
	         * Ends the consecutive log codes. The set code for security parameters then takes
	         * 2117722, closing this block.
	         */
	        public static final int TE_SMCMD_GETLOG_EXIT                            = 2117721;
	        /**
	         * Set and get codes for the same data are not always adjacent. This one is 2117722,
	         * while TE_SMCMD_GETNESECUPARA is 2117716, six lower. A set code therefore cannot be
	         * derived from its get code by adding 1, and each must be looked up by name.
	         */
	        public static final int TE_SMCMD_SETNESECUPARA                          = 2117722;
	        
	        //    操作对象锁定管理指令执行码
	        /**
	         *  Get NE login lock information
	         */
	        public static final int TE_SMCMD_GETNELOGINLOCK                         = 2117680;   
	        
	        /**
	         *  Obtain a shared or logout lock on NE
	         */
	        public static final int TE_SMCMD_NELOGINADDLOCK                          = 2117681;    
	        
	        /**
	         *  Unlock the shared or exclusive lock that the logged in user gets from the NE
	         */
	        public static final int TE_SMCMD_NELOGINUNLOCK                          =  2117682;   
	        
	   //    connection network element management directive execution code
	        /**
	         *  Query currently used NE user and connection
	         */
	        public static final int TE_SMCMD_GETNECURCONNECT                        = 2117696;  
	        
	        /**
	         *  Force NE user to logout
	         */
	        public static final int TE_SMCMD_FORCENEUSERLOGOUT                      = 2117697; 
	                    
	     //    Directive Execution Code for LCD Control
	        /**
	         *  Set LCD Password
	         */
	        public static final int TE_SMCMD_SETLCDPWD                             = 2117777;	  
	        
	        
	   // <<---登录登出命令 --------------------------
	        /**
	         * 登录命令
	         */
	        public static final int TE_SMCMD_NMLOGIN                                = 2117888;
	        /**
	         * 退出登录命令
	         */
	        public static final int TE_SMCMD_NMLOGOUT                               = 2117889;
	        
	        /**
	         * 获取NM的网元用户权限、组 、 一些安全配置
	         */
	        public static final int TE_SMCMD_GETNEUSER_MISSION                      = 2117906;
	        
	        
	        /**
	         * 修改用户密码
	         */
	    	public static final int TE_SMCMD_MODUSERPWD                        = 2117904;
	    	
	    	 /**
	         * 获取所有用户的信息
	         */
	        public static final int TE_SMCMD_GETALLUSER                      	= 2117905;
	    
	    	/**
	         *查询用户信息
	         */
	        public static final int TECMDCODE_TL1COMMON_QUERY_CURRUSERS         = 2117907;
	           
	        /**
	         * 查询syslog服务器配置信息
	         */
	        public static final int SL_GET_SYSLOGSERVER                     	= 2117908;
	        
	        /**
	         * 修改syslogserver配置信息
	         */
	        public static final int SL_MODIFY_SYSLOGSERVER                  	= 2117909;
	        
	        /**
	         * 添加syslogserver配置信息
	         */
	        public static final int SL_ADD_SYSLOGSERVER                     	= 2117910;
	        
	        /**
	         * 删除syslogserver配置信息
	         */
	        public static final int SL_DEL_SYSLOGSERVER                     	= 2117911;
	        
	        
	        /**
	         * GNE同步用户
	         */
	        public static final int TE_SMCMD_SYNCNEUSER                             = 2117912;
	        
	        // <<--增加syslog相关命令 --------------------------
	        /**
	         * 添加syslog服务器组
	         */
	        public static final int TE_SM_CMD_ADD_SYSLOGGROUP                     	= 2117913; 
	        /**
	         * 删除syslog服务器组
	         */
	        public static final int TE_SM_CMD_DEL_SYSLOGGROUP                     	= 2117914; 
	        /**
	         * 设置Syslog基础信息
	         */
	        public static final int TE_SM_CMD_SET_SYSLOG_BASEINFO                 	= 2117915;
	        /**
	         * 获取Syslog基础信息
	         */
	        public static final int TE_SM_CMD_GET_SYSLOG_BASEINFO                 	= 2117916;
	        /**
	         * 增加Syslog服务器
	         */
	        public static final int TE_SM_CMD_ADD_SYSLOG_SERVER                   	= 2117917;
	        /**
	         * 获取Syslog服务器
	         */
	        public static final int TE_SM_CMD_GET_SYSLOG_SERVER                   	= 2117918;
	        /**
	         * 删除Syslog服务器
	         */
	        public static final int TE_SM_CMD_DEL_SYSLOG_SERVER                  	= 2117919; 
	        /**
	         * 修改Syslog服务器
	         */
	        public static final int TE_SM_CMD_SET_SYSLOG_SERVER                   	= 2117920;
	        /**
	         * 获取Syslog网元
	         */
	        public static final int TE_SM_CMD_GET_SYSLOG_GNE                      	= 2117921; 
	        /**
	         * 添加Syslog网元
	         */
	        public static final int TE_SM_CMD_ADD_SYSLOG_GNE                      	= 2117922;
	        /**
	         * 删除Syslog网元
	         */
	        public static final int TE_SM_CMD_DEL_SYSLOG_GNE                      	= 2117923;
	        /**
	         * 修改高级防护ACL
	         */
	        public static final int TE_SM_CMD_MOD_ADVACL                          	= 2117924; 
	        /**
	         * 删除高级防护ACL
	         */
	        public static final int TE_SM_CMD_DEL_ADVACL                          	= 2117925; 
	        /**
	         * 查询高级防护ACL
	         */
	        public static final int TE_SM_CMD_QUERY_ADVACL                        	= 2117926; 
	        /**
	         * 增加高级防护ACL
	         */
	        public static final int TE_SM_CMD_ADD_ADVACL                          	= 2117927; 
	        
	        /**
	         * 增加高级防护ACL规则
	         */
	        public static final int TE_SM_CMD_ADD_ACLRULE                           = 2117928;
	        /**
	         * Highest code in the security management block at 2117929. The adapter code below
	         * starts at 2118144, and no value from 2117930 to 2118143 is declared in this
	         * interface. Declaration order is not value order here: TE_SMCMD_GETNEUSER_MISSION
	         * (2117906) is declared before codes 2117904 and 2117905.
	         */
	        public static final int TE_SMCMD_TOOLKITQUERYUSER                     	= 2117929;
	        
		//    适配器管理相关指令执行码
			/**
			 * 向网元发送同NE_ID命令
			 */
			public static final int TE_ADAPTER_SEND_SAME_NEID_CMD                   = 2118144;
	//    DCC参数管理和DCC通道关联与关断指令执行码
			/**
			 * 获取网元通讯属性指令执行码
			 */
			public static final int TECMDCODE_COMMU_GET_NE_COMMUATTRIB              = 2121729;
			/**
			 * 设置NE的IP地址指令执行码
			 */
			public static final int TECMDCODE_COMMU_SET_NE_IPADDRESS                = 2121730;
			
			/**
			 * 设置NE的子网号指令执行码
			 */
			public static final int TECMDCODE_COMMU_SET_NE_SUBNET                   = 2121731;
			
			/**
			 * 设置NE的网关IP地址指令执行码
			 */
			public static final int TECMDCODE_COMMU_SET_NE_GATEWAY                  = 2121732;
			
			/**
			 * 设置NE的子网号掩码指令执行码
			 */
			public static final int TECMDCODE_COMMU_SET_NE_SUBNETMASK              	= 2121733;
					
			/**
			 * 获取下挂子网GNE通讯参数指令执行码
			 */
			public static final int TECMDCODE_COMMU_GET_GNE_DATA                    = 2121736;

			/**
			 *获取下挂子网NE通讯参数指令执行码
			 */
			public static final int TECMDCODE_COMMU_GET_NE_DATA                     = 2121737;

			/**
			 * 设置NE主用GNE故障
			 */
			public static final int TECMDCODE_COMMU_SET_MAIN_GNE                	= 2121738;
			/**
			 * 设置NE备用GNE故障
			 */
			public static final int TECMDCODE_COMMU_SET_BACKUP_GNE                  = 2121739;

			/**
			 * 倒换DCN通道
			 */
			public static final int TECMDCODE_COMMU_MANUAL_DCN_TURN                 = 2121740;
						
			/**
			 * 恢复DCN通道
			 */
			public static final int TECMDCODE_COMMU_MANUAL_DCN_RESTORE              = 2121741;

			/**
			 * 测试DCN通道
			 */
			public static final int TECMDCODE_COMMU_NE_TEST                         = 2121743;
					
			/**
			 * 锁定DCN通道
			 */
			public static final int TECMDCODE_COMMU_SET_DCN_LOCK                    = 2121744;

			/**
			 * 解锁DCN通道
			 */
			public static final int TECMDCODE_COMMU_SET_DCN_RESTORE                 = 2121745;

			/**
			 * 作为GNE与NE建立连接
			 */
			public static final int TECMDCODE_COMMU_CONNECT_GNE                     = 2121748;
						
			/**
			 * GNE与NE断开连接
			 */
			public static final int TECMDCODE_COMMU_DISCONNECT_GNE                  = 2121749;

			/**
			 * GNE和NE测试连接
			 */
			public static final int TECMDCODE_COMMU_GNE_TEST                        = 2121750;
				
			/**
			 * 将GNE修改为NE
			 */
			public static final int TECMDCODE_COMMU_CHANGE_GNE_TO_NE                = 2121751;
					
			/**
			 *设置NE开始拓扑探测
			 */
			public static final int TECMDCODE_COMMU_TOPOSEARCH_START                = 2121752;
				
			/**	 
			 * 设置NE停止拓扑探测
			 */
			public static final int TECMDCODE_COMMU_TOPOSEARCH_STOP					= 2121753;
					
				
			/**
			 * 设置NE拓扑探测结果回给GUI
			 */
			public static final int TECMDCODE_COMMU_TOPOSEARCH_RSPTOGUI             = 2121754;
				
			/**
			 *设置NE拓扑探测数据的查询
			 */
			public static final int TECMDCODE_COMMU_TOPOSEARCH_DATA_QUERY           = 2121755;
				
			/**
			 *NE拓扑探测自动停止
			 */
			public static final int TECMDCODE_COMMU_TOPOSEARCH_AUTO_STOP            = 2121756;
					
			/**
			 *设置NE拓扑探测失败后向GUI发送信息	 
			 */
			public static final int TECMDCODE_COMMU_TOPOSEARCH_FAIL_RPT             = 2121757;	
				
			/**
			 *获取DCC通道参数指令执行码	 
			 */
			public static final int TECMDCODE_COMMU_GET_DCC							= 2121758;

			/**
			 *设置DCC通道参数指令执行码	 
			 */
			public static final int TECMDCODE_COMMU_SET_DCC							= 2121759;
				
			/**
			 *获取加挂式以太通道参数指令执行码	 
			 */
			public static final int TECMDCODE_COMMU_GET_ETHERNET_NM             	= 2121760;

			/**
			 *设置加挂式以太NE
			 */
			public static final int TECMDCODE_COMMU_SET_ETHERNET_NM                 = 2121761;
				
			/**	
			 *设置网元以太网模式
			 */
			public static final int TECMDCODE_COMMU_SET_ETHERNET_MODE               = 2121762;
					
			/**
			 *获取X25参数的执行码
			 */
			public static final int TECMDCODE_COMMU_GET_X25                         = 2121763;
						
			/**	 
			 * 设置NEX25参数
			 */
			public static final int TECMDCODE_COMMU_SET_X25                         = 2121764;	
				
			/**	
			 * 获取NEF&f参数的执行码
			 */
			public static final int TECMDCODE_COMMU_GET_F_AND_f                     = 2121765;	
					
			/**	
			 * 设置串口的波特率
			 */
			public static final int TECMDCODE_COMMU_SET_SERIAL_BAUDRATE             = 2121766;	
						
			/**	 
			 * 设置串口的用途（网管方式、orderwire）
			 */
			public static final int TECMDCODE_COMMU_SET_SERIAL_NMACCESS             = 2121767;	
					
			/**	
			 * 获取一个开墟网元某个端口上的所有ECC路由条目
			 */
			public static final int TECMDCODE_COMMU_GET_ECC                         = 2121768;		
					
			/**	
			 * 添加一条ECC路由
			 */
			public static final int TECMDCODE_COMMU_ADD_ECC                         = 2121769;	
					
			/**	
			 * 删除一条ECC路由
			 */
			public static final int TECMDCODE_COMMU_DEL_ECC                         = 2121770;

			/**
			 *  设置网元IP地址并复位指令执行码
			 */
			public static final int TECMDCODE_COMMU_SET_NE_IP_AND_RESET = 2121771;
				
			/**
			 *  设置网元子网号掩码并复位指令执行码
			 */
			public static final int TECMDCODE_COMMU_SET_NE_SUBNETMASK_AND_RESET = 2121772;	
				
			/**	
			 * 设置网元的OSI CLNS参数
			 */
			public static final int TECMDCODE_COMMU_SET_OSI_CLNS                    = 2121773;	
					
			/**	
			 * 获取网元的OSI CLNS参数
			 */
			public static final int TECMDCODE_COMMU_GET_OSI_CLNS                    = 2121774;	
						
			/**	 
			 * 查询网元CLNS地址
			 */
			public static final int TECMDCODE_COMMU_QUERY_OSI_CLNS                  = 2121775;	
					
			/**	 
			 * 获取网元静态路由信息->G-NE
			 */
			public static final int TECMDCODE_COMMU_GET_OSI_ROUTE 					= 2121776;	
					
			/**	 
			 * 查询网元静态路由信息->G-NE
			 */
			public static final int TECMDCODE_COMMU_QUERY_OSI_ROUTE 		        = 2121777;	
					
			/**	 
			 * 获取以太网口监控功能
			 */
			public static final int TECMDCODE_COMMU_GET_MONITOR                     = 2121778;

			/**	 
			 * 设置以太网口监控功能
			 */
			public static final int TECMDCODE_COMMU_SET_MONITOR 			        = 2121779;	
					
			/**	 
			 * 获取SCC板所在的槽位信息
			 */
			public static final int TECMDCODE_COMMU_GET_SCCSLOT                     = 2121780;

			/**	 
			 * 获取NE的EMS上传参数
			 */
			public static final int TECMDCODE_COMMU_GET_EMSPARA                     = 2121782;

			/**	 
			 * 设置NE的EMS上传参数
			 */
			public static final int TECMDCODE_COMMU_SET_EMSPARA                     = 2121783;
				
				
				
			/**	 
			 * 设置GNE的X25 NSAP地址
			 */
			public static final int TECMDCODE_COMMU_SET_GNE_PARA                	= 2121784;
				

			/**	 
			 * 设置GNE的以太网参数 并切换为MS4-E1为以太网
			 */
			public static final int TECMDCODE_COMMU_CHANGETO_ETH_GNE                = 2121785;
	
				
			/**	 
			 * 设置GNE的纯串口参数 并切换为MS4-E1为串口
			 */
			public static final int TECMDCODE_COMMU_CHANGETO_SERIAL_GNE         	= 2121786;

			/**	 
			 * 配置站的经纬度信息
			 */
			public static final int TECMDCODE_COMMU_SET_DCN_NE_COORDINATE         	= 2121787;
				
			/**	 
			 *  获取站的经纬度信息
			 */
			public static final int TECMDCODE_COMMU_GET_DCN_NE_COORDINATE          	= 2121788;

			/**	 
			 *  光纤搜索指令字
			 */
			public static final int TECMDCODE_COMMU_FIBERSEARCH_CMD            		= 2121789;
			
			/**	 
			 *  给GUI的ECC路由数据
			 */
			public static final int TECMDCODE_COMMU_FIBERSEARCH_ECCROUTEDATA_RSPTOGUI 	= 2121790;

			/**	 
			 *  给GUI的光纤数据
			 */
			public static final int TECMDCODE_COMMU_FIBERSEARCH_FIBERDATA_RSPTOGUI		= 2121791;

			/**	 
			 * 给GUI的光纤查询数据
			 */
			public static final int TECMDCODE_COMMU_FIBERSEARCH_DATA_QUERY            	= 2121792;

			/**	 
			 * 切换GNE为TP4以太网
			 */
			public static final int TECMDCODE_COMMU_CHANGETO_TP4_GNE              		= 2121793;
				
			/**	 
			 * GNE连接断开指令执行码
			 */
			public static final int TECMDCODE_COMMU_GNE_CONN_BREAK       				= 2121829;
				
			/**	 
			 * 首次登陆连接失败程序主动断链指令执行码
			 */
			public static final int TECMDCODE_COMMU_CONN_FIRST       					= 2121830;
				
			/**	 
			 * 单站断网时，告知连接断开
			 */
			public static final int TECMDCODE_COMMU_NGNE_CONN_BREAK              		= 2121831;
				
			/**	 
			 * 临时网管返回ECC路由结果
			 */
			public static final int TECMDCODE_COMMU_TEMPGETECC_RPT     					= 2121832;
				
			/**	 
			 * 临时网管返回登陆结果			
			 */
			public static final int TECMDCODE_COMMU_TEMPLOGIN_RPT       				= 2121833;
				
			/**	 
			 * 上位机软件传输
			 *将完整交互结构体升级softchange的上位机软件，包括PDH/SDH/FC/WDM等所有产品线，兼容现有DCC信道上下传
			 */
			public static final int TECMDCODE_COMMU_HOSTCOMPUTERSOFTWARE_TRANSMIT 		= 2121834;
				
			/**	 
			 * DCN带宽测试指令执行码
			 */
			public static final int TECMDCODE_COMMU_DCNTEST_RPT            = 2121835;
				
			/**	 
			 * 光纤下ECC信息刷新
			 */
			public static final int TECMDCODE_COMMU_FIBERECC_RPT            			= 2121836;
				
			/**	 
			 * 光纤查询板卡信息
			 */
			public static final int TECMDCODE_COMMU_FIBERBDINFO_RPT            			= 2121837;
				
			/**	 
			 * NE网元带宽测试
			 */
			public static final int TECMDCODE_COMMU_NE_INTEST            				= 2121838;
				
			/**	 
			 * Ping测试
			 */
			public static final int TECMDCODE_COMMU_PING            					= 2121839;
				
			/**	 
			 *更换单板后通知首次登录成功后发送NMS ip地址
			 */
			public static final int TECMDCODE_COMMU_GET_NE_IP          					= 2121840;
				
				
	//    DCC扩展的配置指令执行码
							
			//添加光口业务伴随相关指令码
			/**	 
			 * 获取扩展DCC端口的通道信息
			 */
			public static final int TECMDCODE_COMMU_DCCEX_GET_XPORTINFO         		= 2121848;
			/**	 
			 * 加挂式扩展DCC网元DCC速率调整
			 */
			public static final int TECMDCODE_COMMU_DCCEX_SET_DCCRATE         	        = 2121849;
			/**	 
			 * 获取扩展DCC端口的物理层信息
			 */
			public static final int TECMDCODE_COMMU_DCCEX_GET_PHYINFO         	        = 2121850;
			/**	 
			 * 设置扩展DCC端口的物理层信息
			 */
			public static final int TECMDCODE_COMMU_DCCEX_SET_PHYINFO         	        = 2121851;
			/**	 
			 * 获取加挂式扩展DCC端口的QMC参数
			 */
			public static final int TECMDCODE_COMMU_DCCEX_GET_QMCPARA         		   
			                                                                          = 2121852;
			/**	 
			 * 设置加挂式扩展DCC端口的QMC参数
			 */
			public static final int TECMDCODE_COMMU_DCCEX_SET_QMCPARA         	        = 2121853;
			/**	 
			 * 获取ETHERNET的静态数据
			 */
			public static final int TECMDCODE_COMMU_DCCEX_GET_STATICDATA         	    = 2121854;
			/**	 
			 * 设置NE的区域地址
			 */
			public static final int TECMDCODE_COMMU_SET_NE_AREAADDR         	        = 2121855;
			/**	 
			 * 设置扩板DCC端口的通道模式
			 */
			public static final int TECMDCODE_COMMU_DCCEX_SET_CHANMODE         	        = 2121856;
			/**	 
			 * 获取扩板DCC端口的通道模式
			 */
			public static final int TECMDCODE_COMMU_DCCEX_GET_CHANMODEINFO       	    = 2121857;
	        /**
	         * 加挂式以太NE/扩展板LMIC是否支持电源告警指令执行码
	         */
	        public static final int TECMDCODE_COMMU_DCCEX_QUERY_ISSUPPORTEX             = 2121858;
	        /**	 
	         *增刪光口业务伴随，查询扩板板卡支持的通道类型
	         */
	        public static final int TECMDCODE_COMMU_DCCEX_QUERY_AVAICHANTYPE            = 2121859;
	        /**	 
	         * 加挂式以太卡获取DCC通道
	         */
	        public static final int TECMDCODE_COMMU_DCCEX_GET_CHAN                      = 2121860;
	        /**	 
	         * 加挂式以太卡创建DCC通道
	         */
	        public static final int TECMDCODE_COMMU_DCCEX_ADD_CHAN                      = 2121861;
	        /**	 
	         * 加挂式以太卡删除DCC通道
	         */
	        public static final int TECMDCODE_COMMU_DCCEX_DEL_CHAN                      = 2121862;
	        /**	 
	         * 加挂式以太卡直接下发DCC通道参数
	         */
	        public static final int TECMDCODE_COMMU_DCCEX_ADD_DCCCHANNEL                = 2121863;
	        /**	 
	         * 加挂式以太卡删除下发DCC通道参数
	         */
	        public static final int TECMDCODE_COMMU_DCCEX_DEL_DCCCHANNEL				= 2121864;
	        /**
	         * Modify for an add-on Ethernet card DCC channel is 2121865. It is not next to the
	         * get/add/delete channel codes at 2121860 to 2121862. The next value, 2121866, is
	         * already TECMDCODE_COMMU_ADD_STATIC_ROUTE, so any new code for this group needs a
	         * value that is free elsewhere.
	         */
	        public static final int TECMDCODE_COMMU_DCCEX_MOD_CHAN						= 2121865;

	        /**
	         * 网元静态路由，点对点隧道，OSI协议OSPF配置的下发
	         */
	        public static final int TECMDCODE_COMMU_ADD_STATIC_ROUTE				    = 2121866;
	        /**
	         * 网元静态路由，点对点隧道，OSI协议OSPF配置的删除
	         */
	        public static final int TECMDCODE_COMMU_DEL_STATIC_ROUTE					= 2121867;
	        /**
	         * 网元静态路由，点对点隧道，OSI协议OSPF配置的查询
	         */
	        public static final int TECMDCODE_COMMU_QUERY_STATIC_ROUTE				    = 2121868;
	        /**
	         * 网元静态路由，点对点隧道，OSI协议OSPF配置的设置
	         */
	        public static final int TECMDCODE_COMMU_SET_OSPF							= 2121869;
	        /**
	         * 网元静态路由，点对点隧道，OSI协议OSPF配置的查询
	         */
	        public static final int TECMDCODE_COMMU_QUERY_OSPF						    = 2121870;
	        /**
	         * 网元静态路由，点对点隧道，OSI协议OSPF配置的获取以太网口的工作模式
	         */
	        public static final int TECMDCODE_COMMU_GET_ETHERNET_PORTSPEED			    = 2121871;
	        /**
	         * 网元静态路由，点对点隧道，OSI协议配置是否设置代理ARP，OSI二层VLAN下发
	         */
	        public static final int TECMDCODE_COMMU_SET_PROXYARP						= 2121872;
	        /**
	         * 网元静态路由，点对点隧道，OSI协议配置是否设置代理ARP，OSI二层VLAN查询
	         */
	        public static final int TECMDCODE_COMMU_QUERY_PROXYARP						= 2121873;
	        /**
	         * 网元静态路由，点对点隧道，OSI协议点对点隧道配置OSI tunnel,OSI二层VLAN下发
	         */
	        public static final int TECMDCODE_COMMU_ADD_OSI_TUNNEL					    = 2121874;
	        /**
	         * 网元静态路由，点对点隧道，OSI协议点对点隧道配置OSI tunnel,OSI二层VLAN删除
	         */
	        public static final int TECMDCODE_COMMU_DEL_OSI_TUNNEL					    = 2121875;
	        /**
	         * 网元静态路由，点对点隧道，OSI协议点对点隧道配置OSI tunnel,OSI二层VLAN设置
	         */
	        public static final int TECMDCODE_COMMU_SET_OSI_TUNNEL					    = 2121876;
	        /**
	         * 网元静态路由，点对点隧道，OSI协议点对点隧道配置OSI tunnel,OSI二层VLAN查询
	         */
	        public static final int TECMDCODE_COMMU_QUERY_OSI_TUNNEL					= 2121877;
	        /**
	         * 网元静态路由，点对点隧道，OSI协议点对点隧道配置业务口与DCC口连通,OSI二层VLAN设置
	         */
	        public static final int TECMDCODE_COMMU_SET_OSI_LANSTATE				    = 2121878;
	        /**
	         * 网元静态路由，点对点隧道，OSI协议点对点隧道配置业务口与DCC口连通,OSI二层VLAN查询
	         */
	        public static final int TECMDCODE_COMMU_GET_OSI_LANSTATE					= 2121879;
	        /**
	         * 网元静态路由，点对点隧道，OSI协议点对点隧道配置OSI以太网口可用情况
	         */
	        public static final int TECMDCODE_COMMU_GET_OSI_AVAILABLEPORT				= 2121880;	
		
    // Command code constants.
    /**
     * Every value here is a compile-time constant, so a class that reads one gets the number
     * copied in at its own compile time. A changed value reaches that class only after it is
     * recompiled. Values rise strictly from top to bottom and no two are equal, so each number
     * maps back to exactly one name. Keep new entries in ascending order, and check the whole list
     * before taking a number.
     */
    public static final int TECMDCODE_COMMU_ADD_OSI_MESAROUTE = 2121881;

    public static final int TECMDCODE_COMMU_DEL_OSI_MESAROUTE = 2121882;

    public static final int TECMDCODE_COMMU_QUERY_OSI_MESAROUTE = 2121883;

    public static final int TECMDCODE_COMMU_SET_OSI_LSPLENGTH = 2121884;

    public static final int TECMDCODE_COMMU_QUERY_OSI_LSPLENGTH = 2121885;

    public static final int TECMDCODE_COMMU_ADD_ADDRESS_PREFIX = 2121886;

    public static final int TECMDCODE_COMMU_DEL_ADDRESS_PREFIX = 2121887;

    public static final int TECMDCODE_COMMU_QUERY_ADDRESS_PREFIX = 2121888;

    public static final int TECMDCODE_COMMU_QUERY_REACHED_ADDRESS = 2121889;

    public static final int TECMDCODE_COMMU_OSI_GET_DATA = 2121890;

    /**
     * DCN interface and system codes continue the same run without a break, 2121891 to 2121898.
     */
    public static final int TECMDCODE_DCN_IF_SET_INTERFACE = 2121891;

    public static final int TECMDCODE_DCN_IF_QUERY_INTERFACE = 2121892;

    public static final int TECMDCODE_DCN_SYS_GET_PORTUNIT = 2121893;

    public static final int TECMDCODE_DCN_SYS_GET_DCN = 2121894;

    public static final int TECMDCODE_DCN_SYS_CREATE_SYSINFO = 2121895;

    public static final int TECMDCODE_DCN_SYS_QUERY_SYSINFO = 2121896;

    public static final int TECMDCODE_DCN_SYS_MODIFY_SYSINFO = 2121897;

    public static final int TECMDCODE_DCN_SYS_DELETE_SYSINFO = 2121898;

    public static final int TE_GET_NSAP_CMD = 2121899;

    public static final int TECMDCODE_COMMU_GET_OAMPORT = 2121900;

    public static final int TECMDCODE_COMMU_SET_OAMPORT = 2121901;

    public static final int TE_CMD_GET_DCC_PORTINFO = 2121902;

    public static final int TE_CMD_SET_DCC_PORTINFO = 2121903;

    public static final int TECMDCODE_COMMU_SET_LAN_CONMODE = 2121904;

    public static final int TECMDCODE_COMMU_GET_ETHERNET_ACCCTRL = 2121905;

    /**
     * 2122007 follows 2121905, and the 101 values between them are assigned to nothing in this
     * list.
     */
    public static final int TECMDCODE_COMMU_GET_REGSTATE = 2122007;

    /**
     * These four codes run from 2124032 to 2124035.
     */
    public static final int IMAP_CMDCODE_TL1LOG = 2124032;

    public static final int TECMDCODE_COMMU_GNE_CONN_RESUME = 2124033;

    public static final int TECMDCODE_COMMU_NGNE_CONN_RESUME = 2124034;

    public static final int TE_NTFCLIENT_GNE_CHG_CMD = 2124035;

    public static final int TECMDCODE_DBBACKUP_MANUAL = 2125569;

    public static final int TECMDCODE_DBBACKUP_MANUAL_CANCEL = 2125570;

    /**
     * 2125571 and 2125573 are skipped, so MANUAL_END is not MANUAL_CANCEL plus one.
     */
    public static final int TECMDCODE_DBBACKUP_MANUAL_END = 2125572;

    public static final int TECMDCODE_DBBACKUP_AUTO_CONFIG = 2125574;

    public static final int TECMDCODE_DBBACKUP_AUTO_GET_CONFIG = 2125575;

    public static final int TECMDCODE_DBBACKUP_AUTO_CONFIG_CANCEL = 2125576;

    /**
     * 2125577 to 2125580 are assigned to nothing here.
     */
    public static final int TECMDCODE_DBBACKUP_GET_MANUAL_PATH = 2125581;

    /**
     * SET_REGSTATE is 2125608, far from GET_REGSTATE at 2122007. Get and set pairs are not always
     * adjacent.
     */
    public static final int TECMDCODE_COMMU_SET_REGSTATE = 2125608;

    /**
     * 2125824 to 2125828 run one apart. TE_SET_TIME_FORMAT shares this run despite its different
     * prefix.
     */
    public static final int TECMDCODE_BROWN_IDIOMATICITEM = 2125824;

    public static final int TECMDCODE_SELECT_OBJ = 2125825;

    public static final int TECMDCODE_SELECT_OP = 2125826;

    public static final int TECMDCODE_SET_IDIOMATICITEM = 2125827;

    public static final int TE_SET_TIME_FORMAT = 2125828;

    public static final int TECMDCODE_TEP_USER_CMD = 2126082;

    /**
     * The license codes run from 2126593 to 2126595.
     */
    public static final int TECMDCODE_LOAD_LICENSE = 2126593;

    public static final int TECMDCODE_UPDATE_LICENSE = 2126594;

    public static final int TECMDCODE_NTFCLIENT_UPDATE_LICENSE = 2126595;

    public static final int TECMDCODE_PROGRESS_ABORT_MISSION = 2129921;

    public static final int TECMDCODE_PROGRESS_SEND_MISSION = 2129922;

    /**
     * The four FAULT_CMD_NB codes run one apart from 2130176.
     */
    public static final int FAULT_CMD_NB_QRY_ALM_EVENT_COUNT = 2130176;

    public static final int FAULT_CMD_NB_QRY_ALM_EVENT = 2130177;

    public static final int FAULT_CMD_NB_SUBSCRIBE_ALM = 2130178;

    public static final int FAULT_CMD_NB_FILTER_ALM = 2130179;

    /**
     * The TE node, port, route and mapping codes start at 2132435 and are not contiguous through
     * 2132475.
     */
    public static final int TE_QUERY_NODE_CONFIG_CMD = 2132435;

    public static final int TE_SET_NODE_CONFIG_CMD = 2132436;

    public static final int TE_QUERY_PORT_CONFIG_CMD = 2132437;

    public static final int TE_SET_PORT_CONFIG_CMD = 2132438;

    public static final int TE_QUERY_ROUTE_IMPORT_CMD = 2132439;

    public static final int TE_DELETE_ROUTE_IMPORT_CMD = 2132440;

    public static final int TE_CREATE_ROUTE_IMPORT_CMD = 2132441;

    public static final int TE_QUERY_LINK_INFO_CMD = 2132442;

    public static final int TE_QUERY_DIFFSERV_INFO_CMD = 2132443;

    public static final int TE_QUERY_INGRESS_MAPPING_CMD = 2132444;

    public static final int TE_QUERY_AVAILABLE_PORT_CMD = 2132445;

    /**
     * 2132446 to 2132448 are skipped before this code, and 2132450 is skipped after it.
     */
    public static final int TE_QUERY_EGRESS_MAPPING_CMD = 2132449;

    public static final int TE_QUERY_APPLY_PORT_CMD = 2132451;

    public static final int TE_QUERY_MAPPING_LIST = 2132474;

    public static final int TE_APPLY_MAPPING_LIST = 2132475;

    /**
     * The two right codes, 2134018 and 2134019, directly precede the first TE_CORBA_MSTPINV code
     * at 2134021. 2134020 is unused.
     */
    public static final int SS_SECURITY_MAMAGER_RIGHT_CODE = 2134018;

    public static final int SS_LOG_MAMAGER_RIGHT_CODE = 2134019;

    public static final int TE_CORBA_MSTPINV_CREATEQOSRULE = 2134021;

    public static final int TE_CORBA_MSTPINV_CREATEFLOW = 2134022;

    public static final int TE_CORBA_MSTPINV_GETALLQOSRULES = 2134023;

    public static final int TE_CORBA_MSTPINV_GETALLQOSRULENAMES = 2134024;

    public static final int TE_CORBA_MSTPINV_GETQOSRULE = 2134025;

    public static final int TE_CORBA_MSTPINV_DELETEQOSRULE = 2134026;

    public static final int TE_CORBA_MSTPINV_GETALLFLOWS = 2134027;

    public static final int TE_CORBA_MSTPINV_GETALLFLOWNAMES = 2134028;

    /**
     * 2134029 to 2134033 are unused here, so GETFLOW does not follow GETALLFLOWNAMES by one.
     */
    public static final int TE_CORBA_MSTPINV_GETFLOW = 2134034;

    public static final int TE_CORBA_MSTPINV_DELETEFLOW = 2134035;

    public static final int TE_CORBA_MSTPINV_SETFLOW = 2134036;

    public static final int TE_CORBA_MSTPINV_GETALLLAGS = 2134037;

    public static final int TE_CORBA_MSTPINV_GETALLAVAIPORTNAMES = 2134038;

    public static final int TE_CORBA_MSTPINV_SETLAG = 2134039;

    /**
     * SETEQOSRULE is 2134040, while CREATEQOSRULE is 2134021. Related operations can sit well
     * apart.
     */
    public static final int TE_CORBA_MSTPINV_SETEQOSRULE = 2134040;

    public static final int TECMDCODE_ROADM_QUERY = 2134041;

    /**
     * 2134042 to 2134044 are unused between the ROADM query and set codes.
     */
    public static final int TECMDCODE_ROADM_SET = 2134045;

    public static final int TECMDCODE_ROADM_POWERADJUST_STOP = 2134046;

    public static final int TE_CORBA_MSTPINV_CREATELAG = 2134047;

    public static final int TE_CORBA_MSTPINV_GETALLLAGNAMES = 2134048;

    public static final int TE_CORBA_MSTPINV_GETLAG = 2134049;

    public static final int TE_CORBA_MSTPINV_DELETELAG = 2134050;

    public static final int TE_CORBA_FLOWDOMAIN_CREATEELL = 2134051;

    public static final int TE_CORBA_FLOWDOMAIN_GETALLELL = 2134052;

    public static final int TE_CORBA_FLOWDOMAIN_GETALLELLNAMES = 2134053;

    public static final int TE_CORBA_FLOWDOMAIN_GETELL = 2134054;

    public static final int TE_CORBA_FLOWDOMAIN_DELETEELL = 2134055;

    public static final int TE_CORBA_FLOWDOMAIN_ACTIVEELL = 2134056;

    public static final int TE_CORBA_FLOWDOMAIN_DEACTIVEELL = 2134057;

    public static final int TE_CORBA_FLOWDOMAIN_INCREASEELLBANDWIDTH = 2134058;

    public static final int TE_CORBA_FLOWDOMAIN_DECREASEELLBANDWIDTH = 2134059;

    public static final int TE_CORBA_FLOWDOMAIN_SETELLLCASSTATE = 2134060;

    public static final int TE_CORBA_FLOWDOMAIN_GETALLFDS = 2134061;

    public static final int TE_CORBA_FLOWDOMAIN_GETALLFDNAMES = 2134062;

    public static final int TE_CORBA_FLOWDOMAIN_GETFLOWDOMAIN = 2134063;

    public static final int TE_CORBA_FLOWDOMAIN_CREATEFDFR = 2134064;

    public static final int TE_CORBA_FLOWDOMAIN_GETALLFDFR = 2134065;

    public static final int TE_CORBA_FLOWDOMAIN_GETFDFR = 2134066;

    public static final int TE_CORBA_FLOWDOMAIN_ACTIVEFDFR = 2134067;

    public static final int TE_CORBA_FLOWDOMAIN_DEACTIVEFDFR = 2134068;

    public static final int TE_CORBA_FLOWDOMAIN_DELETEFDFR = 2134069;

    public static final int TE_CORBA_FLOWDOMAIN_GETFDFRSERVERTRAIL = 2134070;

    public static final int TE_CORBA_FLOWDOMAIN_GETALLFDFRNAMES = 2134071;

    public static final int TE_CORBA_MSTPINV_GETSHARPING = 2134072;

    public static final int TE_CORBA_MSTPINV_SETSHARPING = 2134073;

    public static final int TE_CORBA_FLOWDOMAIN_GETALLETHERNETOAMPOINT = 2134074;

    public static final int TE_CORBA_FLOWDOMAIN_PERFORMETHERNETOAMCOMMAND = 2134075;

    /**
     * These four TE_CORBA_CFG codes sit at 2134076 to 2134079, apart from the TE_CORBA_CFG block
     * that starts at 2134785. Search by name across the whole file, not by block.
     */
    public static final int TE_CORBA_CFG_CREATE_CROSSCONNECTION = 2134076;

    public static final int TE_CORBA_CFG_ACTIVE_CROSSCONNECTION = 2134077;

    public static final int TE_CORBA_CFG_DEACTIVE_CROSSCONNECTION = 2134078;

    public static final int TE_CORBA_CFG_DELETE_CROSSCONNECTION = 2134079;

    public static final int TE_CORBA_CMD_SWAPSNC = 2134080;

    /**
     * The TECMDCODE_TI codes run one apart from 2134081 to 2134086, between CORBA codes on both
     * sides.
     */
    public static final int TECMDCODE_TI_GET_ONE_SYN_INFO = 2134081;

    public static final int TECMDCODE_TI_SYN_ALL_ONES = 2134082;

    public static final int TECMDCODE_TI_INC_SYN_ONES = 2134083;

    public static final int TECMDCODE_TI_SET_SYN_PARAM = 2134084;

    public static final int TECMDCODE_TI_GET_SYN_PARAM = 2134085;

    public static final int TECMDCODE_TI_AUTO_SYN_ONES = 2134086;

    public static final int TE_CORBA_PFM_EXECUTETIMECOLLECTIONTASK = 2134087;

    public static final int TE_CORBA_PFM_CREATETIMECOLLECTIONTASK = 2134088;

    public static final int TE_CORBA_PFM_DELETETIMECOLLECTIONTASK = 2134089;

    public static final int TE_CORBA_PFM_QUERYTIMECOLLECTIONTASK = 2134090;

    /**
     * Name prefixes do not fix the range. This TE_CORBA_MSTPPRO entry is at 2134091, while the
     * other MSTPPRO codes start at 2136101.
     */
    public static final int TE_CORBA_MSTPPRO_MODIFYATMPROTECTGROUP = 2134091;

    /**
     * Named as a base, yet no constant in this file is computed from it. The codes below are
     * literals, so changing this value moves none of them. The next code, 2134529, sits 257 above
     * it.
     */
    public static final int TE_CORBA_COMMON_CMD_BASE = 2134272;

    public static final int TE_CORBA_CMD_GETALLMANAGEDELEMENTS = 2134529;

    public static final int TE_CORBA_CMD_GETALLMANAGEDELEMENTNAMES = 2134530;

    public static final int TE_CORBA_CMD_GETMULTILAYERSUBNETWORK = 2134531;

    public static final int TE_CORBA_CMD_GETALLTOPOLOGICALLINKS = 2134532;

    public static final int TE_CORBA_CMD_GETALLTOPOLOGICALLINKNAMES = 2134533;

    public static final int TE_CORBA_CMD_GETTOPOLOGICALLINK = 2134534;

    public static final int TE_CORBA_CMD_GETALLEDGEPOINTS = 2134535;

    public static final int TE_CORBA_CMD_GETALLEDGEPOINTNAMES = 2134536;

    public static final int TE_CORBA_CMD_GETASSOCIATEDTP = 2134537;

    /**
     * Numbering jumps from 2134537 to 2134544. Nothing in this list uses 2134538 to 2134543.
     */
    public static final int TE_CORBA_CMD_GETTPGROUPINGRELATIONSHIPS = 2134544;

    public static final int TE_CORBA_CMD_GETALLSUBNETWORKCONNECTIONS = 2134545;

    public static final int TE_CORBA_CMD_GETALLSUBNETWORKCONNECTIONNAMES = 2134546;

    public static final int TE_CORBA_CMD_GETALLSUBNETWORKCONNECTIONSWITHTP = 2134547;

    public static final int TE_CORBA_CMD_GETALLSUBNETWORKCONNECTIONNAMESWITHTP = 2134548;

    public static final int TE_CORBA_CMD_GETROUTE = 2134549;

    public static final int TE_CORBA_CMD_GETSNC = 2134550;

    public static final int TE_CORBA_CMD_GETSNCSBYUSERLABEL = 2134551;

    public static final int TE_CORBA_CMD_CREATESNC = 2134552;

    public static final int TE_CORBA_CMD_ACTIVATESNC = 2134553;

    /**
     * 2134554 to 2134559 are skipped here.
     */
    public static final int TE_CORBA_CMD_CREATEANDACTIVATESNC = 2134560;

    public static final int TE_CORBA_CMD_DEACTIVATESNC = 2134561;

    public static final int TE_CORBA_CMD_DELETESNC = 2134562;

    public static final int TE_CORBA_CMD_DEACTIVATEANDDELETESNC = 2134563;

    public static final int TE_CORBA_CMD_CHECKVALIDSNC = 2134564;

    public static final int TE_CORBA_CMD_GETALLTPPOOLS = 2134565;

    public static final int TE_CORBA_CMD_GETALLTPPOOLNAMES = 2134566;

    public static final int TE_CORBA_CMD_GETSNCS = 2134567;

    public static final int TE_CORBA_CMD_GETSNCSBYENDOBJECTNAME = 2134568;

    public static final int TE_CORBA_CMD_GETSNCSBYNATIVEEMSNAME = 2134569;

    public static final int TE_CORBA_CMD_GETROUTEANDTOPOLOGICALLINKS = 2134570;

    public static final int TE_CORBA_CMD_GETNESTATICINFO = 2134571;

    /**
     * 2134572 to 2134784 lie unused between the last TE_CORBA_CMD code above and this one.
     */
    public static final int TE_CORBA_CFG_GETACTIVEMAINTENANCEOPERATIONS = 2134785;

    public static final int TE_CORBA_CFG_PERFORMMAINTENANCEOPERATION = 2134786;

    public static final int TE_CORBA_CFG_GETALLCROSSCONNECTIONS = 2134787;

    public static final int TE_CORBA_CFG_GETALLMANAGEDELEMENTNAMES = 2134788;

    public static final int TE_CORBA_CFG_GETALLMANAGEDELEMENTS = 2134789;

    public static final int TE_CORBA_CFG_GETALLPTPNAMES = 2134790;

    public static final int TE_CORBA_CFG_GETALLPTPS = 2134791;

    public static final int TE_CORBA_CFG_GETCONTAINEDCURRENTTPNAMES = 2134792;

    public static final int TE_CORBA_CFG_GETCONTAINEDCURRENTTPS = 2134793;

    /**
     * 2134794 to 2134799 are skipped here.
     */
    public static final int TE_CORBA_CFG_GETCONTAINEDINUSETPNAMES = 2134800;

    public static final int TE_CORBA_CFG_GETCONTAINEDINUSETPS = 2134801;

    public static final int TE_CORBA_CFG_GETCONTAINEDPOTENTIALTPNAMES = 2134802;

    public static final int TE_CORBA_CFG_GETCONTAINEDPOTENTIALTPS = 2134803;

    public static final int TE_CORBA_CFG_GETCONTAININGSUBNETWORKNAMES = 2134804;

    public static final int TE_CORBA_CFG_GETCONTAININGTPNAMES = 2134805;

    public static final int TE_CORBA_CFG_GETCONTAININGTPS = 2134806;

    public static final int TE_CORBA_CFG_GETMANAGEDELEMENT = 2134807;

    public static final int TE_CORBA_CFG_GETTP = 2134808;

    public static final int TE_CORBA_CFG_SETTPDATA = 2134809;

    /**
     * 2134810 to 2134815 are skipped here.
     */
    public static final int TE_CORBA_CFG_GETALLEQUIPMENT = 2134816;

    public static final int TE_CORBA_CFG_GETALLEQUIPMENTNAMES = 2134817;

    public static final int TE_CORBA_CFG_GETALLSUPPORTEDPTPNAMES = 2134818;

    public static final int TE_CORBA_CFG_GETALLSUPPORTEDPTPS = 2134819;

    public static final int TE_CORBA_CFG_GETALLSUPPORTINGEQUIPMENTNAMES = 2134820;

    public static final int TE_CORBA_CFG_GETALLSUPPORTINGEQUIPMENT = 2134821;

    public static final int TE_CORBA_CFG_GETCONTAINEDEQUIPMENT = 2134822;

    public static final int TE_CORBA_CFG_GETEQUIPMENT = 2134823;

    public static final int TE_CORBA_CFG_PROVISIONEQUIPMENT = 2134824;

    public static final int TE_CORBA_CFG_UNPROVISIONEQUIPMENT = 2134825;

    /**
     * 2134826 to 2134831 are skipped here.
     */
    public static final int TE_CORBA_CFG_SETALARMREPORTINGON = 2134832;

    public static final int TE_CORBA_CFG_SETALARMREPORTINGOFF = 2134833;

    public static final int TE_CORBA_CFG_GETEQUIPMENTSTATICINFO = 2134834;

    /**
     * A second TE_CORBA_CMD run starts at 2135041. The first starts at 2134529, so the prefix
     * alone does not say which range a code is in.
     */
    public static final int TE_CORBA_CMD_GETALLPROTECTIONGROUP = 2135041;

    public static final int TE_CORBA_CMD_GETPROTECTIONGROUP = 2135042;

    public static final int TE_CORBA_CMD_GETALLNUTTPNAMES = 2135043;

    public static final int TE_CORBA_CMD_GETALLPREEMPTIBLETPNAMES = 2135044;

    public static final int TE_CORBA_CMD_GETALLPROTECTEDTPNAMES = 2135045;

    public static final int TE_CORBA_CMD_PERFORMPROTECTIONCOMMAND = 2135046;

    public static final int TE_CORBA_CMD_RETRIEVESWITCHDATA = 2135047;

    public static final int TE_CORBA_CMD_DESTROYGCT = 2135048;

    public static final int TE_CORBA_CMD_LAUNCHGCT = 2135049;

    public static final int TE_CORBA_CMD_GETGCTPROFILEINFO = 2135050;

    public static final int TE_CORBA_CMD_PERFORMPROTECTIONCOMMAND_SNC = 2135052;

    public static final int TE_CORBA_CMD_RETRIEVESWITCHDATA_SNC = 2135053;

    public static final int TE_CORBA_CMD_GETADJACENTTPS = 2135054;

    public static final int TE_CORBA_CMD_GETALLEPROTECTIONGROUPS = 2135055;

    public static final int TE_CORBA_CMD_GETALLPROTECTIONSUBNETWORKS = 2135056;

    /**
     * This code stands alone between 2135056 and 2135809, with wide unused stretches on both
     * sides.
     */
    public static final int TE_CORBA_CMD_SETALMSUPRESS = 2135297;

    /**
     * The TE_CORBA_EMS codes run from 2135809 to 2135814.
     */
    public static final int TE_CORBA_EMS_GETEMS = 2135809;

    public static final int TE_CORBA_EMS_GETALLTOPLEVELSUBNETWORKS = 2135810;

    public static final int TE_CORBA_EMS_GETALLTOPLEVELNETWORKNAMES = 2135811;

    public static final int TE_CORBA_EMS_GETALLTOPLEVELTOPOLINKS = 2135812;

    public static final int TE_CORBA_EMS_GETALLTOPLEVELTOPOLINKNAMES = 2135813;

    public static final int TE_CORBA_EMS_GETTOPLEVELTOPOLINK = 2135814;

    /**
     * The second TE_CORBA_MSTPINV run starts here. The first runs from 2134021 to 2134073, so a
     * new MSTPINV code can belong near either run.
     */
    public static final int TE_CORBA_MSTPINV_GETALLMSTPENDPOINTS = 2136065;

    public static final int TE_CORBA_MSTPINV_GETALLMSTPENDPOINTNAMES = 2136066;

    public static final int TE_CORBA_MSTPINV_GETMSTPENDPOINT = 2136067;

    public static final int TE_CORBA_MSTPINV_SETMSTPENDPOINT = 2136068;

    public static final int TE_CORBA_MSTPINV_GETALLVBS = 2136069;

    public static final int TE_CORBA_MSTPINV_GETALLVBNAMES = 2136070;

    public static final int TE_CORBA_MSTPINV_GETVB = 2136071;

    public static final int TE_CORBA_MSTPINV_CREATEVB = 2136072;

    public static final int TE_CORBA_MSTPINV_DELETEVB = 2136073;

    /**
     * 2136074 to 2136079 are skipped here.
     */
    public static final int TE_CORBA_MSTPINV_CREATEVLAN = 2136080;

    public static final int TE_CORBA_MSTPINV_DELETEVLAN = 2136081;

    public static final int TE_CORBA_MSTPINV_GETALLVLANS = 2136082;

    public static final int TE_CORBA_MSTPINV_GETALLVLANNAMES = 2136083;

    public static final int TE_CORBA_MSTPINV_GETVLAN = 2136084;

    public static final int TE_CORBA_MSTPINV_ADDVLANFORWARDPORT = 2136085;

    public static final int TE_CORBA_MSTPINV_DELVLANFORWARDPORT = 2136086;

    public static final int TE_CORBA_MSTPINV_SETVLANDATA = 2136087;

    public static final int TE_CORBA_MSTPINV_GETBINDINGPATH = 2136088;

    public static final int TE_CORBA_MSTPINV_ADDBINDINGPATH = 2136089;

    /**
     * 2136090 to 2136095 are skipped here.
     */
    public static final int TE_CORBA_MSTPINV_DELBINDINGPATH = 2136096;

    public static final int TE_CORBA_MSTPINV_GETLCASSTATE = 2136097;

    public static final int TE_CORBA_MSTPINV_SETLCASSTATE = 2136098;

    public static final int TE_CORBA_MSTPINV_GETALLCONTAINEDCURRENTTPNAMES = 2136099;

    public static final int TE_CORBA_MSTPINV_GETALLCONTAINEDINUSETPNAMES = 2136100;

    public static final int TE_CORBA_MSTPPRO_GETALLRPRNODE = 2136101;

    public static final int TE_CORBA_MSTPPRO_GETRPRNODE = 2136102;

    public static final int TE_CORBA_MSTPPRO_GETRPRTOPOPARA = 2136103;

    public static final int TE_CORBA_MSTPPRO_RETRIEVERPRSWITCHDATA = 2136104;

    public static final int TE_CORBA_MSTPPRO_PERFORMRPRPROTECTIONCOMMAND = 2136105;

    /**
     * 2136106 to 2136111 are skipped here.
     */
    public static final int TE_CORBA_MSTPPRO_GETALLATMPROTECTGROUP = 2136112;

    public static final int TE_CORBA_MSTPPRO_GETATMPROTECTGROUP = 2136113;

    public static final int TE_CORBA_MSTPPRO_RETRIEVEATMPGSWITCHDATA = 2136114;

    public static final int TE_CORBA_MSTPPRO_PERFORMATMPGPROTECTIONCOMMAND = 2136115;

    public static final int TE_CORBA_MSTPSVC_CREATEETHSERVICE = 2136116;

    public static final int TE_CORBA_MSTPSVC_DELETEETHSERVICE = 2136117;

    public static final int TE_CORBA_MSTPSVC_GETALLETHSERVICE = 2136118;

    public static final int TE_CORBA_MSTPSVC_GETETHSERVICE = 2136119;

    public static final int TE_CORBA_MSTPSVC_CREATEATMSERVICE = 2136120;

    public static final int TE_CORBA_MSTPSVC_DELETEATMSERVICE = 2136121;

    /**
     * 2136122 to 2136127 are skipped here.
     */
    public static final int TE_CORBA_MSTPSVC_GETALLATMSERVICE = 2136128;

    public static final int TE_CORBA_MSTPSVC_GETATMSERVICE = 2136129;

    public static final int TE_CORBA_MSTPSVC_ACTIVATEATMSERVICE = 2136130;

    public static final int TE_CORBA_MSTPSVC_DEACTIVATEATMSERVICE = 2136131;

    /**
     * The last two codes, 2136132 and 2136133, follow the MSTPSVC run without a gap.
     */
    public static final int TE_CORBA_MSTPTD_GETALLTDS = 2136132;

    public static final int TE_CORBA_MSTPTD_GETALLTDNAMES = 2136133;
    // Command code constants used for transport, SONET, and related equipment commands.
    /**
     * Interface fields are implicitly public static final, and these int literals are compile-time
     * constants, so callers copy the value into their own class files. Changing a value here
     * reaches a caller only after that caller is recompiled. Every value in this interface is
     * distinct, and a new code must not reuse any of them.
     */
    int TE_CORBA_MSTPTD_GETTD = 0x209846;
    int TE_CORBA_MSTPTD_CREATETD = 0x209847;
    int TE_CORBA_MSTPTD_DELETETD = 0x209848;
    int TE_CORBA_MSTPTD_ACTIVATETD = 0x209849;
    /**
     * 0x209849 is followed by 0x209850, so 0x20984a to 0x20984f are not defined here. The codes
     * are not contiguous and cannot be computed as a base plus an index.
     */
    int TE_CORBA_MSTPTD_DEACTIVATETD = 0x209850;
    /**
     * The next value is 0x209858, leaving 0x209851 to 0x209857 undefined in this interface.
     */
    int TE_CORBA_CONTROLPLANE_GETALLROUTINGAREANAMES = 0x209858;
    int TE_CORBA_CONTROLPLANE_GETALLROUTINGNODENAMES = 0x209859;
    int TE_CORBA_CONTROLPLANE_GETALLSNPPNAMES = 0x20985a;
    int TE_CORBA_CONTROLPLANE_GETALLSNPNAMES = 0x20985b;
    int TE_CORBA_CONTROLPLANE_GETALLSNPPLINKS = 0x20985c;
    int TE_CORBA_CONTROLPLANE_SETSNPPLINKSRLG = 0x20985d;
    int TE_CORBA_CMD_GET_EPROTECTIONGROUP = 0x20985e;
    int TE_CORBA_CMD_GET_EPROTECTIONGROUP_SWITCHSTATE = 0x20985f;
    int TE_CORBA_EQT_GETPHYSICALLOCATIONINFO = 0x209860;
    int TE_CORBA_CMD_MODIFYSNC = 0x209861;
    int TE_CORBA_CMD_GETALLINTERNALTOPOLOGICALLINKS = 0x209862;
    int TE_CORBA_CMD_GETALLINTERNALTOPOLOGICALLINKNAMES = 0x209863;
    int TE_CORBA_CMD_SETCONJUNCTIONSNC = 0x209864;
    int TE_CORBA_CMD_GETALLWDMPROTECTIONGROUPS = 0x209865;
    int TE_CORBA_CMD_GETWDMPROTECTIONGROUP = 0x209866;
    int TE_CORBA_CMD_GETWDMPG_SWITCHDATA = 0x209867;
    int TE_CORBA_CMD_WDMPG_SWITC = 0x209868;
    int TE_CORBA_ENABLE_PRB_TEST = 0x209869;
    int TE_CORBA_DISENABLE_PRB_TEST = 0x20986a;
    int TE_CORBA_GET_PRB_TEST_RESULT = 0x20986b;
    /**
     * The ONS codes start a separate range at 0x209a01. The 0x209bxx, 0x209cxx, 0x209dxx and
     * 0x209fxx runs that follow each hold one group of names: LCS and trail, alarm, performance
     * monitoring, and login.
     */
    int TE_CMD_ONS_CREATE_NE_NTF = 0x209a01;
    int TE_CMD_ONS_DEL_NE_NTF = 0x209a02;
    int TE_CMD_ONS_NEINFO_CHANGE_NTF = 0x209a03;
    int TE_CMD_ONS_GET_NE_INFO = 0x209a04;
    int TE_CMD_ONS_GET_CP_INFO = 0x209a05;
    int TE_CMD_ONS_GET_CPPORT_INFO = 0x209a06;
    int TE_CMD_ONS_DEL_SHELF_NTF = 0x209a07;
    int TE_CMD_ONS_RELOAD_NE_NTF = 0x209a08;
    int TE_CMD_ONS_CREATE_CP_NTF = 0x209a09;
    /**
     * 0x209a09 is followed by 0x209a10, so 0x209a0a to 0x209a0f are not defined here. Code that
     * loops over this block by incrementing must not assume every value in between exists.
     */
    int TE_CMD_ONS_DEL_CP_NTF = 0x209a10;
    int TE_CMD_ONS_ACTIVE_LCS = 0x209b01;
    int TE_CMD_ONS_DEACTIVE_LCS = 0x209b02;
    int TE_CMD_ONS_DEL_LCS = 0x209b03;
    int TE_CMD_ONS_GET_TRAIL_ROUTE = 0x209b04;
    int TE_CMD_ONS_RESOURCE_ALLOC = 0x209b05;
    int TE_CMD_ONS_CREATE_LCS_NTF = 0x209b06;
    int TE_CMD_ONS_ACTIVE_LCS_NTF = 0x209b07;
    int TE_CMD_ONS_PART_ACTIVE_LCS_NTF = 0x209b08;
    int TE_CMD_ONS_DEACTIVE_LCS_NTF = 0x209b09;
    int TE_CMD_ONS_DEL_LCS_NTF = 0x209b0a;
    int TE_CMD_ONS_GET_ALL_TRAILID = 0x209b0b;
    int TE_CMD_ONS_GET_TRAIL_INFO = 0x209b0c;
    int TE_CMD_ONS_SEARCH_ROUTE = 0x209b0d;
    int TE_CMD_ONS_CREATE_TRAIL = 0x209b0e;
    int TE_CMD_ONS_CANCEL_CALCULATE = 0x209b0f;
    int TE_CMD_ONS_GET_ALL_CUSTOMERID = 0x209b10;
    int TE_CMD_ONS_GET_CUSTOMERINFO = 0x209b11;
    int TE_CMD_ONS_SEARCH_TRAIL_FINISH_NTF = 0x209b12;
    int TE_CMD_ONS_NEW_ALARM_NTF = 0x209c01;
    int TE_CMD_ONS_END_ALARM_NTF = 0x209c02;
    int TE_CMD_ONS_ALARM_INFO_CHANGE_NTF = 0x209c03;
    int TE_CMD_ONS_GET_TRAILCORR_CURALARM = 0x209c04;
    int TE_CMD_ONS_GET_ALARM_INFO = 0x209c05;
    int TE_CMD_ONS_SET_ALARM_REPORT = 0x209c06;
    int TE_CMD_ONS_SET_MON_STATE = 0x209d01;
    int TE_CMD_ONS_GET_MON_STATE = 0x209d02;
    int TE_CMD_ONS_GET_PFM_HIST_DATAID = 0x209d03;
    int TE_CMD_ONS_GET_PFM_HIST_DATAINFO = 0x209d04;
    int TE_CMD_ONS_MONTIME_CHG_NTF = 0x209d05;
    int TE_CMD_ONS_MONSTAT_CHG_NTF = 0x209d06;
    int TE_CMD_ONS_GET_PFM_CUR_DATAINFO = 0x209d07;
    int TE_CMD_ONS_LOGIN = 0x209f01;
    int TE_CMD_ONS_LOGOUT = 0x209f02;
    /**
     * The NEMML codes are sparse: 0x20a202, 0x20a204, 0x20a408 and 0x20a409. Neighbouring values
     * in this range are not defined here.
     */
    int TECMDCODE_NEMML_DC_COMMAND = 0x20a202;
    int TECMDCODE_NEMML_DC_CANCELCMD = 0x20a204;
    int TECMDCODE_NEMML_GET_USRANDPASSWD = 0x20a408;
    int TECMDCODE_NEMML_CHANGE_USRANDPASSWD = 0x20a409;
    /**
     * From here to 0x20a58b the values run without gaps. SONET, SP and TL1WDM codes are mixed in
     * that run, so the position of a code follows its value, not its feature.
     */
    int TECMDCODE_SONET_ADD_NEUSER = 0x20a500;
    int TECMDCODE_SONET_PAYLOAD_GET_XCS = 0x20a501;
    int TECMDCODE_SONET_PAYLOAD_QUERY_XCS = 0x20a502;
    int TECMDCODE_SONET_PAYLOAD_DELETE_XCS = 0x20a503;
    int TECMDCODE_SONET_PAYLOAD_ACTIVATE_XCS = 0x20a504;
    int TECMDCODE_SONET_PAYLOAD_GET_AVALIABLE_BDS = 0x20a505;
    int TECMDCODE_SONET_PAYLOAD_UPSRS_TO_NPS = 0x20a506;
    int TECMDCODE_SONET_PAYLOAD_NPS_TO_UPSRS = 0x20a507;
    int TECMDCODE_SONET_PAYLOAD_CREATE_XC = 0x20a508;
    int TECMDCODE_SONET_PAYLOAD_CREATE_UPSRXC = 0x20a509;
    int TECMDCODE_SONET_DEL_NEUSER = 0x20a50a;
    int TECMDCODE_SONET_MODIFY_NEUSER = 0x20a50b;
    int TECMDCODE_SONET_SET_NEUSERPWD = 0x20a50c;
    int TECMDCODE_SONET_INHIBIT_NEUSER = 0x20a50d;
    int TECMDCODE_SONET_ALLOW_NEUSER = 0x20a50e;
    int TECMDCODE_SONET_QUERY_NEUSER = 0x20a50f;
    int TECMDCODE_SONET_AOBUFFER_QUERY = 0x20a510;
    int TECMDCODE_SONET_NELOG_INIT = 0x20a511;
    int TECMDCODE_SONET_NELOG_QUERY = 0x20a512;
    int TECMDCODE_SONET_NETIME_SET_TIME = 0x20a513;
    int TECMDCODE_SONET_NETIME_QUERY_TIME = 0x20a514;
    int TECMDCODE_SONET_NETIME_SYNC_TIME = 0x20a515;
    int TECMDCODE_SONET_PAYLOAD_GET_FILTER_BDS = 0x20a516;
    int TECMDCODE_SONET_PAYLOAD_SPLITE_XC = 0x20a517;
    int TECMDCODE_SONET_PAYLOAD_DELETE_LEG = 0x20a518;
    int TECMDCODE_SONET_PAYLOAD_ADD_LEG = 0x20a519;
    int TECMDCODE_SONET_PAYLOAD_GET_NE_LIMIT = 0x20a51a;
    int TECMDCODE_SONET_PAYLOAD_FILTER_XCS = 0x20a51b;
    int TECMDCODE_SONET_PAYLOAD_GET_XCS_TL1 = 0x20a51c;
    int TECMDCODE_SONET_PAYLOAD_SET_XCS_ATTRIB = 0x20a51d;
    int TECMDCODE_SONET_NETIME_GET_TIME = 0x20a51e;
    /**
     * The TE_*_SP_* codes take the next free values in the same run as the TECMDCODE_SONET codes,
     * not a range of their own.
     */
    int TE_GET_SP_CURDATA_CMD = 0x20a51f;
    int TE_GET_SP_CURDATAFRM_CMD = 0x20a520;
    int TE_SORT_SP_CURDATAFRM_CMD = 0x20a521;
    int TE_GET_SP_HISDATA_CMD = 0x20a522;
    int TE_QRY_SP_HISDATA_CMD = 0x20a523;
    int TE_GET_SP_HISDATAFRM_CMD = 0x20a524;
    int TE_GET_SP_THRESHOLD_CMD = 0x20a525;
    int TE_QRY_SP_THRESHOLD_CMD = 0x20a526;
    int TE_SET_SP_THRESHOLD_CMD = 0x20a527;
    int TE_RST_SP_REGISTER_CMD = 0x20a528;
    int TE_GET_SP_TMPL_NAME_CMD = 0x20a529;
    int TE_GET_SP_TEMPLATE_CMD = 0x20a52a;
    int TE_SET_SP_TEMPLATE_CMDD = 0x20a52b;
    int TE_DEL_SP_TEMPLATE_CMD = 0x20a52c;
    int TE_GET_SP_EVENT_TABLE_CMD = 0x20a52d;
    int TE_GET_SP_CPSUP_EVT_CMD = 0x20a52e;
    int TE_GET_SP_CPSUP_AID_CMD = 0x20a52f;
    int TE_RLS_SP_CLTBUF_CMD = 0x20a530;
    int TE_SET_SP_LOG_PARA_CMD = 0x20a531;
    int TE_GET_SP_LOG_PARA_CMD = 0x20a532;
    int TE_SP_MANUAL_DUMP_CMD = 0x20a533;
    int TE_SP_DUMP_STATISTIC_CMD = 0x20a534;
    int TE_EVENT_SONET_AUTOREP_HISTORY = 0x20a535;
    int TECMDCODE_GETSONETCARDATTR = 0x20a536;
    int TECMDCODE_SETSONETCARDATTR = 0x20a537;
    int TECMDCODE_GETSONETOCATTR = 0x20a538;
    int TECMDCODE_SETSONETOCATTR = 0x20a539;
    int TECMDCODE_GETSONETDSATTR = 0x20a53a;
    int TECMDCODE_SETSONETDSATTR = 0x20a53b;
    int TECMDCODE_GETSONETTRANBDDSATTR = 0x20a53c;
    int TECMDCODE_SETSONETTRANBDDSATTR = 0x20a53d;
    int TECMDCODE_GETSONETSTSATTR = 0x20a53e;
    int TECMDCODE_SETSONETSTSATTR = 0x20a53f;
    int TECMDCODE_GETSONETVTATTR = 0x20a540;
    int TECMDCODE_SETSONETVTATTR = 0x20a541;
    int TECMDCODE_SONET_LOGOFF_NEUSER = 0x20a542;
    int TECMDCODE_SONET_1P1_GET_GROUP = 0x20a543;
    int TECMDCODE_SONET_1P1_QUERY_SWITCH_STATE = 0x20a544;
    int TECMDCODE_SONET_1P1_SET_GROUP_SWITCH = 0x20a545;
    int TECMDCODE_SONET_1P1_QUERY_GROUP = 0x20a546;
    int TECMDCODE_SONET_QUERY_NE_ATTRIB = 0x20a547;
    int TECMDCODE_SONET_GET_NE_ATTRIB = 0x20a548;
    int TECMDCODE_SONET_SET_NE_ATTRIB = 0x20a549;
    int TECMDCODE_SONET_QUERY_NMUSER = 0x20a54a;
    int TECMDCODE_SONET_ENABLE_ALM_RPT = 0x20a54b;
    int TECMDCODE_SONET_DISABLE_ALM_RPT = 0x20a54c;
    int TECMDCODE_SONET_ENABLE_PM_RPT = 0x20a54d;
    int TECMDCODE_SONET_DISABLE_PM_RPT = 0x20a54e;
    int TECMDCODE_SONET_RESET_NE = 0x20a54f;
    int TECMDCODE_SONET_UPSR_CREATE_GROUP = 0x20a550;
    int TECMDCODE_SONET_UPSR_DELETE_GROUP = 0x20a551;
    int TECMDCODE_SONET_UPSR_MODIFY_GROUP = 0x20a552;
    int TECMDCODE_SONET_UPSR_GET_GROUP = 0x20a553;
    int TECMDCODE_SONET_UPSR_QUERY_GROUP = 0x20a554;
    int TECMDCODE_SONET_UPSR_SET_UPSR_ATTRIB = 0x20a555;
    int TECMDCODE_SONET_UPSR_SET_UPSR_SWITCH = 0x20a556;
    int TECMDCODE_SONET_UPSR_GET_UPSR_SWITCH = 0x20a557;
    int TECMDCODE_SONET_UPSR_SET_GROUP_SWITCH = 0x20a558;
    int TECMDCODE_SONET_UPSR_DELETE_PG_FROM_GROUP = 0x20a559;
    int TECMDCODE_SONET_PAYLOAD_MODIFY_XC = 0x20a55a;
    int TECMDCODE_SONET_QUERY_UPSR_ATTRIB = 0x20a55b;
    int TECMDCODE_SONET_PAYLOAD_DEACTIVATE_XCS = 0x20a55c;
    int TECMDCODE_SONET_ENABLE_DBCHG_RPT = 0x20a55d;
    int TECMDCODE_SONET_DISABLE_DBCHG_RPT = 0x20a55e;
    int TECMDCODE_SONET_PAYLOAD_GET_AVALIABLE_BDPORTS = 0x20a55f;
    int TECMDCODE_SONET_PAYLOAD_GET_AVALIABLE_TS = 0x20a560;
    int TECMDCODE_SONET_SHUTDOWN_ALM_INDI = 0x20a561;
    int TECMDCODE_SONET_PRBS_CONNECT = 0x20a562;
    int TECMDCODE_SONET_PRBS_DISCONNECT = 0x20a563;
    int TECMDCODE_SONET_PRBS_QUERY = 0x20a564;
    int TECMDCODE_SONET_PRBS_REPORT = 0x20a565;
    int TECMDCODE_SONET_PRBS_GET_RECORD = 0x20a566;
    int TECMDCODE_SONET_PRBS_DEL_RECORD = 0x20a567;
    /**
     * This SP code sits at 0x20a568 between PRBS codes. A search for all SP codes cannot stop at
     * 0x20a535.
     */
    int TE_SORT_SP_HISDATAFRM_CMD = 0x20a568;
    int TECMDCODE_SONET_PRBS_GET = 0x20a569;
    int TECMDCODE_SONET_PAYLOAD_SET_XCS = 0x20a56a;
    int TECMDCODE_SONET_PAYLOAD_SET_XC_ATTRIB = 0x20a56b;
    int TECMDCODE_SONET_DISCRETESERVICE_ACTIVATE_XCS = 0x20a56c;
    int TECMDCODE_SONET_DISCRETESERVICE_DEACTIVATE_XCS = 0x20a56d;
    int TECMDCODE_SONET_DISCRETESERVICE_DELETE_XCS = 0x20a56e;
    int TECMDCODE_SONET_QUERY_OSPF = 0x20a56f;
    int TECMDCODE_SONET_SET_OSPF = 0x20a570;
    int TECMDCODE_SONET_QUERY_OABD = 0x20a571;
    int TECMDCODE_SONET_SET_OABD = 0x20a572;
    int TECMDCODE_TL1WDM_GETCARDATTR = 0x20a573;
    int TECMDCODE_TL1WDM_SETCARDATTR = 0x20a574;
    int TECMDCODE_TL1WDM_QUERTPORTATTR = 0x20a575;
    int TECMDCODE_TL1WDM_SETPORTATTR = 0x20a576;
    int TECMDCODE_TL1WDM_QUERYWAVEATTR = 0x20a577;
    int TECMDCODE_TL1WDM_SETWAVEATTR = 0x20a578;
    int TECMDCODE_TL1WDM_QUERYOVERHEADOTU = 0x20a579;
    int TECMDCODE_TL1WDM_SETOVERHEADOTU = 0x20a57a;
    int TECMDCODE_TL1WDM_QUERYOVERHEADODU = 0x20a57b;
    int TECMDCODE_TL1WDM_SETOVERHEADODU = 0x20a57c;
    int TECMDCODE_TL1WDM_QUERYOVERHEADOPU = 0x20a57d;
    int TECMDCODE_TL1WDM_SETOVERHEADOPU = 0x20a57e;
    int TECMDCODE_TL1WDM_QUERYOVERHEADSDH = 0x20a57f;
    int TECMDCODE_TL1WDM_SETOVERHEADSDH = 0x20a580;
    int TECMDCODE_SONET_GET_PORTTYPE = 0x20a581;
    int TECMDCODE_SONET_QUERY_PORTTYPE = 0x20a582;
    int TECMDCODE_SONET_SET_PORTTYPE = 0x20a583;
    int TECMDCODE_SONET_PAYLOAD_SET_NEXCS = 0x20a584;
    int TECMDCODE_TL1NE_SCHEDULE_BACKUP = 0x20a585;
    int TECMDCODE_TL1WDM_QUERYWOPTPWR = 0x20a586;
    int TECMDCODE_TL1WDM_SAVEWOPTPWR = 0x20a587;
    int TECMDCODE_SONET_QUERY_SFP_PARAMETER = 0x20a588;
    int TECMDCODE_SONET_SET_SFP_PARAMETER = 0x20a589;
    int TECMDCODE_TL1NI_SKELETON_REQUEST = 0x20a58a;
    int TECMDCODE_TL1NI_SKELETON_NOTIFY = 0x20a58b;
    /**
     * The LAPS block restarts at 0x20a600, leaving 0x20a58c to 0x20a5ff undefined in this
     * interface.
     */
    int TECMDCODE_SONET_CREATE_LAPS = 0x20a600;
    int TECMDCODE_SONET_DEL_LAPS = 0x20a601;
    int TECMDCODE_SONET_GET_LAPS = 0x20a602;
    int TECMDCODE_SONET_QUERY_LAPS = 0x20a603;
    int TECMDCODE_SONET_GET_FREEBDMAP = 0x20a604;
    int TECMDCODE_SONET_SET_LAPSPARA = 0x20a605;
    int TECMDCODE_SONET_SET_LAPSSW = 0x20a606;
    int TECMDCODE_SONET_QUERY_LAPSSW = 0x20a607;
    int TECMDCODE_SONET_SET_LAPSPS = 0x20a608;
    /**
     * The clock codes are sparse: 0x20a653, 0x20a657, then 0x20a65e to 0x20a660.
     */
    int TECMDCODE_SONET_CLOCK_GET_ALLCLKSRC = 0x20a653;
    int TECMDCODE_SONET_CLOCK_SET_CLOCKMAINTENACE = 0x20a657;
    int TECMDCODE_SONET_CLOCK_SET_CLKATTRIB = 0x20a65e;
    int TECMDCODE_SONET_CLOCK_GET_CLKATTRIB = 0x20a65f;
    int TECMDCODE_SONET_CLOCK_QUERY_CLKATTRIB = 0x20a660;
    int TECMDCODE_SONET_TPS_CREATE_GROUP = 0x20a701;
    int TECMDCODE_SONET_TPS_DELETE_GROUP = 0x20a702;
    int TECMDCODE_SONET_TPS_MODIFY_GROUP = 0x20a703;
    int TECMDCODE_SONET_TPS_GET_GROUP = 0x20a704;
    int TECMDCODE_SONET_TPS_QUERY_GROUP = 0x20a705;
    int TECMDCODE_SONET_TPS_SET_GROUP_SWITCH = 0x20a706;
    int TECMDCODE_SONET_TPS_GET_GROUP_SWITCH = 0x20a707;
    int TECMDCODE_SONET_TPS_GET_AVAILABEL_BD = 0x20a708;
    /**
     * The MAC_DISABEL codes are split. 0x20a73e to 0x20a740 come first, then
     * TECMDCODE_DEL_MAC_DISABEL at 0x20a759, with TECMDCODE_BOARD_IS_SUPPORT_VB at 0x20a757
     * between them. 0x20a758 is not defined here.
     */
    int TECMDCODE_QUERY_MAC_DISABEL = 0x20a73e;
    int TECMDCODE_GET_MAC_DISABEL = 0x20a73f;
    int TECMDCODE_SET_MAC_DISABEL = 0x20a740;
    int TECMDCODE_BOARD_IS_SUPPORT_VB = 0x20a757;
    int TECMDCODE_DEL_MAC_DISABEL = 0x20a759;
    /**
     * The BLSR codes run without gaps from 0x20a75c to 0x20a767.
     */
    int TECMDCODE_SONET_BLSR_CTEATE_PG = 0x20a75c;
    int TECMDCODE_SONET_BLSR_SET_PG = 0x20a75d;
    int TECMDCODE_SONET_BLSR_GET_PG = 0x20a75e;
    int TECMDCODE_SONET_BLSR_QUERY_PG = 0x20a75f;
    int TECMDCODE_SONET_BLSR_DEL_PG = 0x20a760;
    int TECMDCODE_SONET_BLSR_SET_SWITCH_CMD = 0x20a761;
    int TECMDCODE_SONET_BLSR_QUERY_PG_STATE = 0x20a762;
    int TECMDCODE_SONET_BLSR_QUERY_RINGMAP = 0x20a763;
    int TECMDCODE_SONET_BLSR_INIT_RINGMAP = 0x20a764;
    int TECMDCODE_SONET_BLSR_QUERY_SQUELCHTABLE = 0x20a765;
    int TECMDCODE_SONET_BLSR_INIT_SQUELCHTABLE = 0x20a766;
    int TECMDCODE_SONET_BLSR_GET_FREE_BOARD_INFO = 0x20a767;
    /**
     * The environment and CONT codes form one unbroken run from 0x20a7f9 to 0x20a804. The run
     * carries across 0x20a7ff to 0x20a800.
     */
    int TECMDCODE_SONET_QUERY_ENV_ITEMS = 0x20a7f9;
    int TECMDCODE_SONET_SET_ENV_ITEMS = 0x20a7fa;
    int TECMDCODE_SONET_ADD_ENV_ITEMS = 0x20a7fb;
    int TECMDCODE_SONET_DEL_ENV_ITEMS = 0x20a7fc;
    int TECMDCODE_SONET_GET_ENV_CHANNELS = 0x20a7fd;
    int TECMDCODE_SONET_QUERY_CONT_ITEMS = 0x20a7fe;
    int TECMDCODE_SONET_SET_CONT_ITEMS = 0x20a7ff;
    int TECMDCODE_SONET_ADD_CONT_ITEMS = 0x20a800;
    int TECMDCODE_SONET_DEL_CONT_ITEMS = 0x20a801;
    int TECMDCODE_SONET_OPR_CONT_MNTRY = 0x20a802;
    int TECMDCODE_SONET_RLS_CONT_MNTRY = 0x20a803;
    int TECMDCODE_SONET_GET_CONT_CHANNELS = 0x20a804;
    /**
     * The DCC cross-connect, IP route and TID/IP codes share one unbroken run from 0x20a85d to
     * 0x20a866.
     */
    int TECMDCODE_SONET_QUERY_DCCXC = 0x20a85d;
    int TECMDCODE_SONET_GET_DCCXC_PORT = 0x20a85e;
    int TECMDCODE_SONET_ADD_DCCXC = 0x20a85f;
    int TECMDCODE_SONET_DEL_DCCXC = 0x20a860;
    int TECMDCODE_SONET_ADD_IPROUTE = 0x20a861;
    int TECMDCODE_SONET_DEL_IPROUTE = 0x20a862;
    int TECMDCODE_SONET_QUERY_IPROUTE = 0x20a863;
    int TECMDCODE_SONET_ADD_TIDIP = 0x20a864;
    int TECMDCODE_SONET_DEL_TIDIP = 0x20a865;
    int TECMDCODE_SONET_QUERY_TIDIP = 0x20a866;
    /**
     * This is the highest value in the interface and stands alone at 0x20b000, well above the
     * 0x20a866 that precedes it.
     */
    int TECMDCODE_OSN_GET_POPUP_MENU = 0x20b000;
    /**
     * Each field in this interface is a compile-time int constant, so javac copies its value into
     * every class that uses it. After changing a value, recompile all users, or they keep the old
     * number. Because the fields are constants, they can be used as switch case labels. A class that
     * implements this interface can use the names without qualifying them.
     */
    /**
     * Every code here shares the high part 0x20B, so for each constant (code >> 12) == 0x20B. The
     * low 12 bits number the commands, starting here at 0x001. As a decimal example, 0x20B001 =
     * 0x200000 + 0xB000 + 1 = 2097152 + 45056 + 1 = 2142209. Codes added past 0x20BFFF would no
     * longer share that high part.
     */
    public static final int TECMDCODE_OSN_CREATE_LSP = 0x20B001;
    public static final int TECMDCODE_OSN_DELETE_LSP = 0x20B002;
    public static final int TECMDCODE_OSN_OPTIMIZE_LSP = 0x20B003;
    public static final int TECMDCODE_OSN_FILTER_LSP = 0x20B004;
    public static final int TECMDCODE_OSN_SORT_LSP = 0x20B005;
    public static final int TECMDCODE_OSN_GET_LSP = 0x20B006;
    public static final int TECMDCODE_OSN_SYNC_LSP = 0x20B007;
    public static final int TECMDCODE_OSN_GET_SLOT_RES = 0x20B008;
    public static final int TECMDCODE_OSN_GET_PORT_RES = 0x20B009;
    public static final int TECMDCODE_OSN_GET_FILTER_SLOT_RES = 0x20B00A;
    public static final int TECMDCODE_OSN_GET_LSP_FB = 0x20B00B;
    public static final int TECMDCODE_OSN_GET_LSP_XC = 0x20B00C;
    public static final int TECMDCODE_OSN_LSP_RT_EVENT = 0x20B00D;
    public static final int TECMDCODE_OSN_LSP_DEL_NOTIFY = 0x20B00E;
    public static final int TECMDCODE_OSN_LSP_ALARM_NOTIFY = 0x20B00F;
    /**
     * The values are not contiguous, so no code can be found by adding an offset to a neighbour.
     * For example, 0x20B00F + 1 gives 0x20B010, but UPGRADE_LSP is 0x20B011.
     */
    public static final int TECMDCODE_OSN_UPGRADE_LSP = 0x20B011;
    public static final int TECMDCODE_OSN_GET_LSP_ROUTE = 0x20B012;
    public static final int TECMDCODE_OSN_ACTIVE_LSP = 0x20B013;
    public static final int TECMDCODE_OSN_DEACTIVE_LSP = 0x20B014;
    public static final int TECMDCODE_OSN_ACTIVE_LSP_NOTIFY = 0x20B015;
    public static final int TECMDCODE_OSN_GET_TUNNEL_NUM = 0x20B016;

    //隧道拓扑功能码
    public static final int TECMDCODE_OSN_GET_LSP_ORIGINROUTE = 0x20B017;
    /**
     * The values keep rising in file order through every group, and no two constants share a
     * value. Keep both rules when inserting a code, so that a switch over these constants still
     * compiles and each code still means one command.
     */
    public static final int TECMDCODE_OSN_SET_RELATE_LSP = 0x20B018;
    public static final int TECMDCODE_OSN_GET_RELATE_LSP = 0x20B019;
    public static final int TECMDCODE_OSN_SET_LSPOTHERINFO = 0x20B01A;
    public static final int TECMDCODE_OSN_LSP_RELATE_NOTIFY = 0x20B01B;
    public static final int TECMDCODE_OSN_REFRESH_LSP_ROUTE = 0x20B01C;

    public static final int TECMDCODE_OSN_GET_TRUNK_RES = 0x20B01D;
    public static final int TECMDCODE_OSN_GET_ROUTEREPORT_INFO = 0x20B01E;
    public static final int TECMDCODE_OSN_LSP_RESTORE_SUCCESS_EVENT = 0x20B01F;

    public static final int TECMDCODE_OSN_DEACTIVE_LSP_NOTIFY = 0x20B020;

    public static final int TECMDCODE_OSN_SWITCH_LSP_MANUALLY = 0x20B021;

    public static final int TECMDCODE_OSN_LSP_ROUTE_STATUS_CHANGE_EVENT = 0x20B022;

    public static final int TECMDCODE_OSN_QUERY_TRAIL_BY_ION_TRAIL = 0x20B023;

    public static final int TECMDCODE_OSN_GET_LSP_VC4_FB = 0x20B024;
    public static final int TECMDCODE_OSN_GET_SLOT_RES_FOR_OPTIMIZE_LSP = 0x20B025;

    public static final int TECMDCODE_OSN_GET_TNA = 0x20B026;
    public static final int TECMDCODE_OSN_FILTER_RELATIONSHIPLSP = 0x20B027;
    public static final int TECMDCODE_OSN_REFRESH_LSP = 0x20B028;

    public static final int TECMDCODE_OSN_BEFORE_NE_CHANGE = 0x20B029;
    public static final int TECMDCODE_OSN_GET_INEXLINK_LIST = 0x20B02A;
    public static final int TECMDCODE_OSN_QUERY_INEXLINK_LIST = 0x20B02B;

    public static final int TECMDCODE_OSN_SET_TNA = 0x20B02C;

    public static final int TECMDCODE_OSN_SET_LSP_PROPERTY = 0x20B02D;

    public static final int TECMDCODE_OSN_DEGRADE_LSP = 0x20B02E;
    public static final int TECMDCODE_OSN_LSP_SET_PREROUTE_ENABLE = 0x20B02F;
    public static final int TECMDCODE_OSN_LSP_GET_PRESET_ROUTE = 0x20B030;

    public static final int TECMDCODE_OSN_GET_LSP_PERFORMANCE = 0x20B031;

    public static final int TECMDCODE_OSN_SIMULATE_CUT = 0x20B032;
    public static final int TECMDCODE_OSN_SIMULATE_CUT_STOP = 0x20B033;
    public static final int TECMDCODE_OSN_GET_CUT_TELINK = 0x20B034;
    public static final int TECMDCODE_OSN_DISABLE_NODE = 0x20B035;
    public static final int TECMDCODE_OSN_ENABLE_NODE = 0x20B036;

    public static final int TECMDCODE_OSN_GET_SIMULATE_INFO_INDEX = 0x20B037;
    public static final int TECMDCODE_OSN_GET_SIMULATE_INFO = 0x20B038;
    public static final int TECMDCODE_OSN_GET_SIMULATE_RESULT_INFO_INDEX = 0x20B039;
    public static final int TECMDCODE_OSN_GET_SIMULATE_RESULT_INFO = 0x20B03A;
    public static final int TECMDCODE_OSN_SIMULATE_RT_EVENT = 0x20B03B;

    public static final int TECMDCODE_OSN_RESTORE_LSP = 0x20B03C;
    public static final int TECMDCODE_OSN_SET_RT_AS_ORIGINAL = 0x20B03D;

    public static final int TECMDCODE_OSN_GET_LSP_MONITOR_TYPE = 0x20B03E;
    public static final int TECMDCODE_OSN_SET_LSP_MONITOR_TYPE = 0x20B03F;

    public static final int TECMDCODE_OSN_MPLS_ADD_GROUP_NUMBER = 0x20B040;
    public static final int TECMDCODE_OSN_MPLS_DEL_GROUP_NUMBER = 0x20B041;

    public static final int TECMDCODE_OSN_TELINK_COMPONET_CHANGE_EVENT = 0x20B042;

    public static final int TECMDCODE_OSN_GET_ADJNODE = 0x20B043;
    public static final int TECMDCODE_OSN_ADD_ADJNODE = 0x20B044;
    public static final int TECMDCODE_OSN_DEL_ADJNODE = 0x20B045;

    public static final int TECMDCODE_OSN_GET_LAYERPOSITION = 0x20B046;
    public static final int TECMDCODE_OSN_SET_LAYERPOSITION = 0x20B047;

    public static final int TECMDCODE_OSN_GET_RSVPENCRYPT = 0x20B048;
    public static final int TECMDCODE_OSN_GET_TELINK_NOTIFY_DDRP = 0x20B049;

    public static final int TECMDCODE_OSN_SET_ABSTRACT_LINK = 0x20B04A;
    public static final int TECMDCODE_OSN_DEL_ABSTRACT_LINK = 0x20B04B;
    public static final int TECMDCODE_OSN_GET_ABSTRACT_LINK = 0x20B04C;

    public static final int TECMDCODE_OSN_REFRESH_LSP_ORIGINAL_ROUTE = 0x20B04D;
    public static final int TECMDCODE_OSN_UNI_CREATE_SUCCESS_EVENT = 0x20B04E;
    public static final int TECMDCODE_OSN_LSP_TUNNEL_CREATE_SUCCESS_EVENT = 0x20B04F;
    public static final int TECMDCODE_OSN_UNI_DELETE_SUCCESS_EVENT = 0x20B050;
    public static final int TECMDCODE_OSN_LSP_TUNNEL_DELETE_SUCCESS_EVENT = 0x20B051;
    public static final int TECMDCODE_OSN_LSP_CREATE_NOTIFY = 0x20B052;
    public static final int TECMDCODE_OSN_SINGLE_LSP_SRC = 0x20B053;
    public static final int TECMDCODE_OSN_SINGLE_LSP_DEST = 0x20B054;
    public static final int TECMDCODE_OSN_DEL_SINGLE_UNI = 0x20B055;
    public static final int TECMDCODE_OSN_CREATE_RSVPENCRYPT = 0x20B056;
    public static final int TECMDCODE_OSN_DELETE_RSVPENCRYPT = 0x20B057;
    public static final int TECMDCODE_OSN_IRON_LSP_STATUS_CHANGE_EVENT = 0x20B058;
    public static final int TECMDCODE_OSN_SET_LSP_PREFAB_ROUTE = 0x20B059;
    public static final int TECMDCODE_OSN_GET_RELATE_1PN_FALSP = 0x20B05A;
    public static final int TECMDCODE_OSN_SET_RELATE_1PN_FALSP = 0x20B05B;
 
    public static final int TECMDCODE_OSN_SWITCH_LSP_FORCE = 0x20B05C;
    
    public static final int TECMDCODE_OSN_GET_AREA_INFO = 0x20B05D;

    public static final int TECMDCODE_OSN_SET_NEPCS = 0x20B05E;
    public static final int TECMDCODE_OSN_NE_GET_THRESHOLD = 0x20B05F;
    public static final int TECMDCODE_OSN_NE_SET_THRESHOLD = 0x20B060;
    public static final int TECMDCODE_OSN_GET_NEPCS = 0x20B061;

    public static final int TECMDCODE_OSN_SET_BANDWIDTH_SYNCANDTHRS = 0x20B062;
    public static final int TECMDCODE_OSN_GET_BANDWIDTH_SYNCANDTHRS = 0x20B063;
    public static final int TECMDCODE_OSN_SET_LSP_NAME_BATCHES = 0x20B064;
    public static final int TECMDCODE_OSN_SET_LSP_REROUTE_LOCK = 0x20B065;
    public static final int TECMDCODE_OSN_SET_LSP_REROUTE_PRIOR = 0x20B066;
    public static final int TECMDCODE_OSN_SET_LSP_REROUTE_RESTORE = 0x20B067;
    /**
     * The upper-case 0X prefix used from here on is the same hex literal as 0x in Java. It yields
     * the same int, so the mix of spellings has no effect on the values.
     */
    public static final int TECMDCODE_OSN_QUERY_NE_RESIDUAL_XC = 0X20B068;
    public static final int TECMDCODE_OSN_DEGRADE_MPLS_LSP_XC = 0X20B069;
    public static final int TECMDCODE_OSN_DEGRADE_SC_LSP_XC = 0X20B06A;
    public static final int TECMDCODE_OSN_QUERY_MPLS_LSP_XC = 0X20B06B;
    public static final int TECMDCODE_OSN_QUERY_SC_LSP_XC = 0X20B06C;
    public static final int TECMDCODE_OSN_SET_RECOVER_ROUTE = 0X20B06D;
    public static final int TECMDCODE_OSN_REFRESH_LSP_PREROUTE = 0X20B06E;
    public static final int TECMDCODE_OSN_GET_RECOVER_ROUTE = 0X20B06F;
    public static final int TECMDCODE_OSN_DEL_RECOVER_ROUTE = 0X20B070;
    public static final int TECMDCODE_OSN_ROUTE_PRECALC = 0x20B071;
    public static final int TECMDCODE_OSN_CHANGE_PROTECT_LEVEL = 0X20B072;
    public static final int TECMDCODE_OSN_SET_RECOVERY_TIME = 0X20B073;
    public static final int TECMDCODE_OSN_UPDATE_REROUTE_POLICY = 0X20B074;  // 根据delayFactor更新rerouteOption
    public static final int TECMDCODE_OSN_LDF_SYNC_COMPONENTLINK = 0x20B075;
    public static final int TECMDCODE_OSN_DEFRAG_LINK_TIMESLOT = 0x20B076;
    public static final int TECMDCODE_OSN_SINGLE_GET_ION_STATUS = 0x20B077;
    public static final int TECMDCODE_OSN_SINGLE_SET_ION_STATUS = 0x20B078;
    public static final int TECMDCODE_OSN_GET_LMP_TEST_MODE = 0x20B079;
    public static final int TECMDCODE_OSN_SET_LMP_TEST_MODE = 0x20B07A;
    public static final int TECMDCODE_OSN_GET_OSPF_IDENTIFY = 0x20B07B;
    public static final int TECMDCODE_OSN_SET_OSPF_IDENTIFY = 0x20B07C;
    public static final int TECMDCODE_OSN_GET_RSVP_IDENTIFY = 0x20B07D;
    public static final int TECMDCODE_OSN_SET_RSVP_IDENTIFY = 0x20B07E;
    public static final int TECMDCODE_OSN_GET_OSPF_THRESHOLD = 0x20B07F;
    public static final int TECMDCODE_OSN_SET_OSPF_THRESHOLD = 0x20B080;
    public static final int TECMDCODE_OSN_GET_REROUTE_MENU = 0x20B081;
    public static final int TECMDCODE_OSN_LSP_PROTECT_CHANGE_EVENT = 0x20B082;
    public static final int TECMDCODE_OSN_BOD_CREATE_SUCCESS_EVENT = 0x20B083;
    public static final int TECMDCODE_OSN_BOD_DELETE_EVENT = 0x20B084;
    public static final int TECMDCODE_OSN_GET_BODREPORT = 0x20B085;
    public static final int TECMDCODE_OSN_BOD_CREATE_NOTIFY = 0x20B086;
    public static final int TECMDCODE_OSN_BOD_CHANGE_NOTIFY = 0x20B087;
    
    /**
     * This name starts with TECMD rather than TECMDCODE. Its value still follows 0x20B087 in the
     * shared sequence, so any lookup by value treats it like the other codes.
     */
    public static final int TECMD_GET_UPGRADE_TO_LSP = 0x20B088;
    public static final int TECMDCODE_OSN_CIRCUIT_DEGRADE_LSP = 0x20B089;
    
    public static final int TECMDCODE_OSN_QUERY_VC4STATE = 0x20B08A;
    
    public static final int TECMDCODE_OSN_GET_MDSLSP = 0x20B08B;

    public static final int TECMDCODE_OSN_ACTIVE_OR_OPTIMIZE_MDSLSP = 0x20B08C;
    
    public static final int TECMDCODE_OSN_GET_DDRPAUTH = 0x20B08D;
    public static final int TECMDCODE_OSN_SET_DDRPAUTH = 0x20B08E;
    public static final int TECMDCODE_OSN_SINGLE_DEL_UNI = 0x20B08F;
    
    
    // DDRP deploy
    public static final int TECMDCODE_OSN_GET_DDRP_TNA = 0x20B090;
    public static final int TECMDCODE_OSN_SET_DDRP_TNA = 0x20B091;
    public static final int TECMDCODE_OSN_GET_DDRP_TELINK_GROUP = 0x20B092;
    
    //ASON
    public static final int TECMDCODE_QUERY_ASON_WAV_TRAIL = 0x20B093;
    public static final int TECMDCODE_QUERY_ASON_XC_INFO = 0x20B094;
    public static final int TECMDCODE_QUERY_NODEID = 0x20B095;
    public static final int TECMDCODE_SET_NODEID = 0x20B096;
    public static final int TECMDCODE_QUERY_ASON_ENABLE = 0x20B097;
    public static final int TECMDCODE_SET_ASON_ENABLE = 0x20B098;
    public static final int TECMDCODE_QUERY_ASON_PROTOCOL = 0x20B099;
    public static final int TECMDCODE_SET_ASON_PROTOCOL = 0x20B09A;
    public static final int TECMDCODE_QUERY_ASON_MPLS_XC = 0X20B09B;
    public static final int TECMDCODE_DOWNGRADE_ASON_MPLS_XC = 0X20B09C;
    public static final int TECMDCODE_QUERY_ASON_SC_LSP_XC = 0X20B09D;
    public static final int TECMDCODE_DOWNGRADE_ASON_SC_LSP_XC = 0X20B09E;
    public static final int TECMDCODE_QUERY_WAV_RESERVED = 0X20B09F;
    public static final int TECMDCODE_SET_WAV_RESERVED = 0X20B0A0;
    public static final int TECMDCODE_QUERY_WAV_OCC_STATUS = 0X20B0A1;
    public static final int TECMDCODE_QUERY_CP_PARAMETER = 0X20B0A2;
    public static final int TECMDCODE_QUERY_LMP_CHANNEL = 0X20B0A3;
    public static final int TECMDCODE_QUERY_LMP_TE_LINK = 0X20B0A4;
    public static final int TECMDCODE_CREATE_LMP_CHANNEL = 0X20B0A5;
    public static final int TECMDCODE_QUERY_LMP_AUTO_DISCOVERY = 0X20B0A6;
    public static final int TECMDCODE_QUERY_OSPF_CONTROL_LINK = 0X20B0A7;
    public static final int TECMDCODE_QUERY_OSPF_TE_LINK = 0X20B0A8;
    public static final int TECMDCODE_SET_CP_PARAMETER = 0X20B0A9;
    public static final int TECMDCODE_MDS_TONEAFTERIMPORT = 0X20B0AA;
    
    //波道保护恢复
    public static final int TECMDCODE_OSN_GET_ADJNODE_WDM = 0x20B0AB;
    public static final int TECMDCODE_OSN_ADD_ADJNODE_WDM = 0x20B0AC;
    public static final int TECMDCODE_OSN_DEL_ADJNODE_WDM = 0x20B0AD;
    public static final int TECMDCODE_OSN_GET_LAYERPOSITION_WDM = 0x20B0AE;
    public static final int TECMDCODE_OSN_SET_LAYERPOSITION_WDM = 0x20B0AF;
    public static final int TECMDCODE_OSN_SET_NEPCS_WDM = 0x20B0B0;
    public static final int TECMDCODE_OSN_GET_NEPCS_WDM = 0x20B0B1;
    public static final int TECMDCODE_OSN_SET_BANDWIDTH_SYNCANDTHRS_WDM = 0x20B0B2;
    public static final int TECMDCODE_OSN_GET_BANDWIDTH_SYNCANDTHRS_WDM = 0x20B0B3;
    
    /**
     * Numbering here jumps from 0x20B0B3 to 0x20B0B5. This is another place where code must not
     * assume that the neighbour of a constant is the next integer.
     */
    public static final int TECMDCODE_OSN_CREATE_DOAMIN_WDM = 0x20B0B5;
    public static final int TECMDCODE_OSN_GET_ALL_ITG_NE_WDM = 0x20B0B6;
    public static final int TECMDCODE_OSN_REFRESH_DOMAIN_WDM = 0x20B0B8;
    public static final int TECMDCODE_OSN_GET_NEW_ADD_NE_WDM = 0x20B0BA;
    
    public static final int TECMDCODE_OSN_GET_TP_NE_POS_WDM = 0x20B0BB;
    public static final int TECMDCODE_OSN_SET_TP_NE_POS_WDM = 0x20B0BC;
    public static final int TECMDCODE_OSN_GET_CP_NODE_POS_WDM = 0x20B0BD;
    public static final int TECMDCODE_OSN_SET_CP_NODE_POS_WDM = 0x20B0BE;
    
    // 删除不存在的控制结点、控制域
    public static final int TECMDCODE_OSN_DEL_CTRL_NODE_WDM = 0x20B0BF;
    public static final int TECMDCODE_OSN_DEL_CTRL_DOMAIN_WDM = 0x20B0C0;
    public static final int TECMDCODE_OSN_CTRL_DOMAIN_UPDATE_WDM = 0x20B0C1;

    //格式化控制域结点配置表信息
    public static final int TECMDCODE_OSN_GET_ITG_NE_FROM_GUI_WDM = 0x20B0C2;
    //查找所有的控制结点
    public static final int TECMDCODE_OSN_SEARCH_ALL_ITG_NE_WDM = 0x20B0C3;
    // 同步控制域结点与当前设备业务对接通道信息
    public static final int TECMDCODE_OSN_SYNC_ITG_NE_XCS_WDM = 0x20B0C4;
    public static final int TECMDCODE_OSN_DEL_ERR_DOMAIN_OR_NODE_WDM = 0x20B0C5;
    public static final int TECMDCODE_WDM_ASON_SYNC_TELINK = 0x20B0C6;
    public static final int TECMDCODE_WDM_ASON_FILTER_TELINK = 0x20B0C7;
    public static final int TECMDCODE_WDM_ASON_SET_TELINK_PARA = 0x20B0C8;
    public static final int TECMDCODE_WDM_ASON_CREATE_FIBER_BY_TELINK = 0x20B0C9;
    public static final int TECMDCODE_WDM_ASON_TELINK_CHANGE_NOTIFY = 0x20B0CA;
    public static final int TECMDCODE_WDM_ASON_SYNC_CTRLLINK = 0x20B0CB;
    public static final int TECMDCODE_WDM_ASON_FILTER_CTRLLINK = 0x20B0CC;
    public static final int TECMDCODE_WDM_ASON_GET_POPUPMENU = 0x20B0CD;
    public static final int TECMDCODE_WDM_ASON_SET_REROUTE = 0x20B0CE;
    public static final int TECMDCODE_WDM_ASON_SWITCH_LSP_MANUALLY = 0x20B0CF;
    /**
     * OPTIMIZE_LSP in this group is 0x20B0D2, not the value right after SWITCH_LSP_MANUALLY at
     * 0x20B0CF. Anything that iterates over this WDM block must list its codes by name, not loop
     * from the first value to the last.
     */
    public static final int TECMDCODE_WDM_ASON_OPTIMIZE_LSP = 0x20B0D2;
    
    public static final int TECMDCODE_OSN_GET_LAMBDA_TELINK_BY_ALARM = 0x20B0D3;
    public static final int TECMDCODE_OSN_GET_ALARM_BY_LAMBDA_TELINK = 0x20B0D4;
    public static final int TECMDCODE_OSN_GET_LAMBDA_TRAIL_BY_ALARM = 0x20B0D5;
    public static final int TECMDCODE_OSN_GET_ALARM_BY_LAMBDA_TRAIL = 0x20B0D6;
    public static final int TECMDCODE_OSN_REFRESH_TELINK_BY_ALARM = 0x20B0D7;
    public static final int TECMDCODE_OSN_REFRESH_TRAIL_BY_ALARM = 0x20B0D8;
    public static final int TECMDCODE_WDM_ASON_SYNC_LSP = 0x20B0D9;
    public static final int TECMDCODE_WDM_ASON_RESTORE_LSP = 0x20B0DA;
    public static final int TECMDCODE_WDM_ASON_FILTER_LSP = 0x20B0DB;
    public static final int TECMDCODE_WDM_ASON_GET_LSP = 0x20B0DC;
    public static final int TECMDCODE_WDM_ASON_DELETE_LSP = 0x20B0DD;
    public static final int TECMDCODE_WDM_ASON_DEGRADE_LSP = 0x20B0DE;
    public static final int TECMDCODE_WDM_ASON_LSP_DEL_NOTIFY = 0x20B0DF;
    public static final int TECMDCODE_WDM_ASON_ACTIVE_LSP_NOTIFY = 0x20B0E0;
    public static final int TECMDCODE_WDM_ASON_DEACTIVE_LSP_NOTIFY = 0x20B0E1;
    public static final int TECMDCODE_WDM_ASON_GET_SLOT_RES = 0x20B0E2;
    public static final int TECMDCODE_WDM_ASON_GET_PORT_RES = 0x20B0E3;
    public static final int TECMDCODE_WDM_ASON_CREATE_LSP = 0x20B0E4;
    public static final int TECMDCODE_WDM_ASON_ACTIVE_LSP = 0x20B0E5;
    public static final int TECMDCODE_WDM_ASON_GET_LSP_ROUTE = 0x20B0E6;
    public static final int TECMDCODE_WDM_ASON_REFRESH_ACTUAL_LSP_ROUTE = 0x20B0E7;
    public static final int TECMDCODE_WDM_ASON_REFRESH_LSP_ORIGINAL_ROUTE = 0x20B0E8;
    public static final int TECMDCODE_WDM_ASON_GET_ROUTEREPORT_INFO = 0x20B0E9;
    public static final int TECMDCODE_WDM_ASON_ROUTE_PRECALC = 0x20B0EA;
    public static final int TECMDCODE_WDM_ASON_SCHEDULE = 0x20B0EB;
    //新增MDS相关功能码
    public static final int TECMDCODE_WDM_ASON_GET_SLOT_RESOURCE = 0x20B0EC;
    public static final int TECMDCODE_WDM_ASON_GET_SLOT_PORT_RESOURCE = 0x20B0ED;
    public static final int TECMDCODE_OSN_SCHEDULE = 0x20B0EE;
    public static final int TECMDCODE_WDM_ASON_SET_RT_AS_ORIGINAL = 0x20B0EF;
    public static final int TECMDCODE_WDM_ASON_FILTER_SINGLE_TELINK = 0x20B0F0;
    public static final int TECMDCODE_WDM_ASON_DEACTIVE_LSP = 0x20B0F1;
    public static final int TECMDCODE_WDM_ASON_SORT_LSP = 0x20B0F2;
        
    public static final int TECMDCODE_WDM_ASON_LSP_ROUTE_CHG_NOTIFY = 0x20B0F3;

    public static final int TECMDCODE_WDM_ASON_CTRLLINK_CHANGE_NOTIFY = 0x20B0F4;
    public static final int TECMDCODE_OSN_QUERY_ALM_ORIGINROUTE = 0x20B0F5;
    public static final int TECMDCODE_WDM_ASON_LSP_SLA_CHG_NOTIFY = 0x20B0F6;
    public static final int TECMDCODE_WDM_ASON_SET_LSP_NAME_BATCHES = 0x20B0F7;

    //删除LMP通道
    public static final int TECMDCODE_DELETE_LMP_CHANNEL = 0X20B0F8;

    //控制域信息的CFG接口
    public static final int TECMDCODE_OSN_CFG_GET_ITG_ATTRIB_INFO = 0x20B0FA;      //获取控制域配置信息  configItgAttribInfo
    public static final int TECMDCODE_OSN_CFG_SET_ITG_ATTRIB_INFO = 0x20B0FB;     //修改控制域配置信息  configItgAttribInfo
    public static final int TECMDCODE_OSN_CFG_GET_NODE_ID = 0x20B0FC;        //获取网元的nodeId    configItgAttribInfo
    public static final int TECMDCODE_OSN_CFG_SET_NODE_ID = 0x20B0FD;         //修改网元的nodeId    configItgAttribInfo
    public static final int TECMDCODE_OSN_CFG_GET_RESERVE_PRE_ROUTE = 0x20B0FE;  //获取网元的预留路由  configItgAttribInfo
    public static final int TECMDCODE_OSN_CFG_DEL_RESERVE_PRE_ROUTE = 0x20B0FF;  //删除网元的预留路由  configItgAttribInfo
    public static final int TECMDCODE_OSN_CFG_GET_NODE_ALARM_MASK = 0x20B100;   //获取网元的告警屏蔽    configItgAttribInfo
    public static final int TECMDCODE_OSN_GET_ROUTE_CTRL_IF = 0x20B101;   //路由传递链路同步发现用接口
    public static final int TECMDCODE_OSN_SYNC_ROUTE_CTRL_IF = 0x20B102;  //路由传递链路同步发现用接口
    public static final int TECMDCODE_OSN_GET_TELINK_PARA = 0x20B103;  //生成拓扑图用telink接口
    public static final int TECMDCODE_OSN_SET_TELINK_PARA = 0x20B104;  //生成拓扑图用telink接口
    public static final int TECMDCODE_OSN_SYNC_TELINK = 0x20B105;  //生成拓扑图用telink接口
    public static final int TECMDCODE_OSN_GET_COMPONENT_LINK = 0x20B106;  //生成拓扑图用component接口
    /**
     * This is the highest value in the interface: 0x20B107 = 2142208 + 263 = 2142471. A new code
     * taken from above it, such as 0x20B108, keeps the ascending, duplicate-free order. It also
     * keeps the 0x20B high part shared by every constant here.
     */
    public static final int TECMDCODE_OSN_SYNC_COMPONENT_LINK = 0x20B107;  //生成拓扑图用component接口
    /**
     * Constants interface: every field is implicitly public static final, and a class that implements
     * it can use the names unqualified. All values are compile-time int constants, so javac copies
     * them into each class that reads them, and a changed value takes effect only in classes that are
     * recompiled.
     */
	/**
	 * Values rise in declaration order through the whole file, and no two names share a value. A
	 * new code should keep both rules, because two names with one value could not be told apart
	 * when a code is matched by value.
	 */
	public static final int TECMDCODE_OSN_SET_COMPONENT_LINK = 2142472;
	public static final int TECMDCODE_OSN_DEL_COMPONENT_LINK = 2142473;
	public static final int TECMDCODE_OSN_GET_TELINK_GROUP = 2142474;
	public static final int TECMDCODE_OSN_GET_SLOT_RESOURCE = 2142475;
	public static final int TECMDCODE_OSN_GET_PORT_RESOURCE = 2142476;
	public static final int TECMDCODE_OSN_GET_SLOT_PORT_RESOURCE = 2142477;
	public static final int TECMDCODE_OSN_GET_COMPONENT_FUNCTIONBLOCK = 2142478;
    /**
     * This is a different code from TECMDCODE_OSN_GET_LSP_ALARM_MASK (2142522). Both names exist
     * with different values, so choose by the value the receiver expects, not by the similar name.
     */
    public static final int TECMDCODE_OSN_CFG_GET_LSP_ALARM_MASK = 2142479;
	public static final int TECMDCODE_OSN_GET_TELINK_FUNCTIONBLOCK = 2142480;
	/**
	 * These four notify codes use the TECMD_ prefix instead of TECMDCODE_, but their values still
	 * continue the same run, 2142481 to 2142484.
	 */
	public static final int TECMD_OSN_TELINK_GROUP_CHANGE_NOTIFY = 2142481;
	public static final int TECMD_OSN_TELINK_GROUP_DELETE_NOTIFY = 2142482;
	public static final int TECMD_OSN_TELINK_ALARM_NOTIFY = 2142483;
	public static final int TECMD_OSN_COMPONENT_ALARM_NOTIFY = 2142484;
	
	/**
	 * The blank line above does not break the numbering; 2142485 follows 2142484 directly.
	 */
	public static final int TECMDCODE_OSN_INC_SYNC_TELINK = 2142485;
    public static final int TECMDCODE_OSN_FILTER_SINGLETRUNK = 2142486;
    public static final int TECMDCODE_OSN_CREATE_FIBER_BY_TELINK = 2142487;
    public static final int TECMDCODE_OSN_CTRL_LINK_CHG = 2142488;
    
    /**
     * These CFG_GET alarm mask codes (2142489 to 2142491) are separate from the GET_..._ALARM_MASK
     * codes at 2142522 to 2142524.
     */
    public static final int TECMDCODE_OSN_CFG_GET_TELINK_ALARM_MASK = 2142489;
    public static final int TECMDCODE_OSN_CFG_GET_CTRLLINK_ALARM_MASK = 2142490;
    public static final int TECMDCODE_OSN_CFG_GET_CTRLCHANNEL_ALARM_MASK = 2142491;
    
    public static final int TECMDCODE_OSN_TELINK_ADD_TELINK = 2142492;
    public static final int TECMDCODE_OSN_TELINK_DEL_TELINK = 2142493;
    public static final int TECMDCODE_OSN_TELINK_CREATE_BUNDLE_TELINK = 2142494;
    /**
     * Renaming this constant breaks every source that uses the name, though classes already
     * compiled keep the inlined value.
     */
    public static final int TECMDCODE_OSN_TELINK_ADD_COMPONET_TO_BUNDLE_TELINK = 2142495;
    public static final int TECMDCODE_OSN_TELINK_DEL_COMPONET_FROM_BUNDLE_TELINK = 2142496;
    public static final int TECMDCODE_OSN_TELINK_QUERY_COMPONET_FROM_TELINK = 2142497;
    public static final int TECMDCODE_OSN_QUERY_TNA = 2142498;
    public static final int TECMDCODE_OSN_GET_RESERVED_VC4 = 2142499;
    public static final int TECMDCODE_OSN_SET_RESERVED_VC4 = 2142500;
    
    //创建虚拟Telink
    public static final int TECMDCODE_OSN_CREATE_VIRTUAL_TELINK = 2142501;
    //删除虚拟Telink
    public static final int TECMDCODE_OSN_DELETE_VIRTUAL_TELINK = 2142502;
    //查询Compoente Menu
    public static final int TECMDCODE_OSN_GET_COMPONENTLINK_MENU = 2142503;
    //设置网元告警屏蔽
    public static final int TECMDCODE_OSN_CFG_SET_NODE_ALARM_MASK = 2142504;
    //设置LSP告警屏蔽
    public static final int TECMDCODE_OSN_CFG_SET_LSP_ALARM_MASK = 2142505;
    //设置Telink告警屏蔽
    public static final int TECMDCODE_OSN_CFG_SET_TELINK_ALARM_MASK = 2142506;
    //设置控制链路告警屏蔽
    public static final int TECMDCODE_OSN_CFG_SET_CTRLLINK_ALARM_MASK = 2142507;
    //设置控制通道告警屏蔽
    public static final int TECMDCODE_OSN_CFG_SET_CTRLCHANNEL_ALARM_MASK = 2142508;
    
    //查询Telink告警
    public static final int TECMDCODE_OSN_GET_ALARM_BY_TELINK = 2142509;
    //查询拥有告警Telink
    public static final int TECMDCODE_OSN_GET_TELINK_BY_ALARM = 2142510;
    //查询控制链路告警屏
    public static final int TECMDCODE_OSN_GET_ALARM_BY_CTRLLINK = 2142511;
    //查询拥有告警的控制链路
    public static final int TECMDCODE_OSN_GET_CTRLLINK_BY_ALARM = 2142512;
    //查询Lsp告警屏
    public static final int TECMDCODE_OSN_GET_ALARM_BY_LSP = 2142513;
    //查询拥有告警Lsp
    public static final int TECMDCODE_OSN_GET_LSP_BY_ALARM = 2142514;
    //设置预规划路由
    public static final int TECMDCODE_OSN_SET_RESERVE_PRE_ROUTE = 2142515;
    //查询预规划路由
    public static final int TECMDCODE_OSN_QUERY_RESERVE_PRE_ROUTE = 2142516;
    //删除预规划路由
    public static final int TECMDCODE_OSN_DEL_RESERVE_PRE_ROUTE = 2142517;
    //刷新预规划路由
    public static final int TECMDCODE_OSN_REFRESH_RESERVE_PRE_ROUTE = 2142518;
    //更新预规划路由状态
    public static final int TECMDCODE_OSN_REFRESH_RESERVE_PRE_ROUTE_STATE = 2142519;
    //Recover LSP,恢复已寻路但未激活的LSP
    public static final int TECMDCODE_OSN_RECOVER_LSP_MANUALLY = 2142520;
    //强制去激活LSP
    public static final int TECMDCODE_OSN_FORCE_DEACTIVE_LSP = 2142521;
    //获取LSP映射的网络告警选项
    public static final int TECMDCODE_OSN_GET_LSP_ALARM_MASK = 2142522;
    //获取Telink映射的网络告警选项
    public static final int TECMDCODE_OSN_GET_TELINK_ALARM_MASK = 2142523;
    //获取信令链路映射的网络告警选项
    public static final int TECMDCODE_OSN_GET_CTRLLINK_ALARM_MASK = 2142524;
    //设置LSP映射的网络告警选项
    public static final int TECMDCODE_OSN_SET_LSP_ALARM_MASK = 2142525;
    //设置Telink映射的网络告警选项
    public static final int TECMDCODE_OSN_SET_TELINK_ALARM_MASK = 2142526;
    //设置信令链路映射的网络告警选项
    public static final int TECMDCODE_OSN_SET_CTRLLINK_ALARM_MASK = 2142527;
    /**
     * This continues the run after TECMDCODE_OSN_SET_CTRLLINK_ALARM_MASK (2142527). The next block
     * starts at 2142720, so 2142535 to 2142719 are unused in this file.
     */
    public static final int TECMDCODE_OSN_SET_RST_LOCK = 2142528;
    public static final int TECMDCODE_OSN_SET_REMARK = 2142529;
    public static final int TECMDCODE_OSN_GET_SLOT_RES_FOR_SET_RESERVE_PRE_ROUTE = 2142530;
    public static final int TECMDCODE_OSN_GET_PORT_RES_FOR_SET_RESERVE_PRE_ROUTE = 2142531;
    public static final int TECMDCODE_OSN_GET_LSP_MAINTENANCE_MENU = 2142532;
    /**
     * SET comes before QUERY here, 2142533 then 2142534, which is the reverse of the GET/SET order
     * used further down.
     */
    public static final int TECMDCODE_OSN_SET_HOLD_OFF = 2142533;
    public static final int TECMDCODE_OSN_QUERY_HOLD_OFF = 2142534;
    
    /*以下是ASON相关*/

    // 域管理
    // 修改域
    public static final int TECMDCODE_OSN_MODIFY_DOAMIN = 2142720;
    // 创建域
    public static final int TECMDCODE_OSN_CREATE_DOAMIN = 2142721;
    // 创建域时获取所有网元
    public static final int TECMDCODE_OSN_GET_ALL_ITG_NE = 2142722;
    // 从网元刷新域
    public static final int TECMDCODE_OSN_REFRESH_DOMAIN = 2142724;
    // 获取新增网元
    public static final int TECMDCODE_OSN_GET_NEW_ADD_NE = 2142726;
    // 刷新拓扑网元位置
    public static final int TECMDCODE_OSN_GET_TP_NE_POS = 2142728;
    // 设置拓扑网元位置
    public static final int TECMDCODE_OSN_SET_TP_NE_POS = 2142729;
    // 刷新控制节点位置
    public static final int TECMDCODE_OSN_GET_CP_NODE_POS = 2142730;
    // 设置控制节点位置
    public static final int TECMDCODE_OSN_SET_CP_NODE_POS = 2142731;
    // 删除控制节点
    public static final int TECMDCODE_OSN_DEL_CTRL_NODE = 2142732;
    // 删除控制域
    public static final int TECMDCODE_OSN_DEL_CTRL_DOMAIN = 2142733;
    // 每DCN配置一次就向网元发送环境域到来,公共消息
    public static final int TECMDCODE_OSN_CTRL_DOMAIN_UPDATE = 2142734;
    // 除了控制域管理中图形方式，还需要CORBA方式
    public static final int TECMDCODE_OSN_GET_ITG_NE_FROM_GUI = 2142735;
    // 所有aSON类型的网元搜索
    public static final int TECMDCODE_OSN_SEARCH_ALL_ITG_NE = 2142736;
    // 从XCS头界面刷新/更新汇聚地址列表到所有aSON网元
    public static final int TECMDCODE_OSN_SYNC_ITG_NE_XCS = 2142737;
    // 主动上报前删除控制域(业务收敛后)或删除该域下的非使能网元(业务主动上报后)的错误数据接口
    public static final int TECMDCODE_OSN_DEL_ERR_DOMAIN_OR_NODE = 2142738;
    
    // 查询所有度、序、力
    public static final int TECMDCODE_OSN_QUERY_LMPCHANNEL = 2142980;
    // 获取单条度、序、力
    public static final int TECMDCODE_OSN_GET_LMPCHANNEL = 2142981;
    // 添加度、序、力
    public static final int TECMDCODE_OSN_ADD_LMPCHANNEL = 2142982;
    // 删除度、序、力
    public static final int TECMDCODE_OSN_DEL_LMPCHANNEL = 2142983;
    // 设置lmp属性参数
    public static final int TECMDCODE_OSN_SET_LMP_PROPERTY = 2142987;
    // 获取lmp资源
    public static final int TECMDCODE_OSN_GET_LMP_RESOURCE = 2142988;
    // 设置stp工作模式
    public static final int TECMDCODE_SET_STP_WORKMODE = 2142989;
    // 协议动态迁移
    public static final int TECMDCODE_SET_PROTOCOL_MOVE = 2142990;
    // 删除虚拟中继
    public static final int TECMDCODE_DELETE_VCTRUNK = 2142991;
    // 度、序、力恢复
    public static final int TECMDCODE_OSN_LMP_CHANNEL_UP = 2142992;
    // 度、序、力中断
    public static final int TECMDCODE_OSN_LMP_CHANNEL_DOWN = 2142993;
    // vlan
    // 获取MAC最大地址
    public static final int TECMDCODE_GET_VLANFIBMAXMAC = 2143013;
    // 查询MAC最大地址
    public static final int TECMDCODE_QUERY_VLANFIBMAXMAC = 2143014;
    // 设置MAC最大地址
    public static final int TECMDCODE_SET_VLANFIBMAXMAC = 2143015;
    // 1.ETHER
    // 获取所有ETHER业务
    public static final int TECMDCODE_ETHER_GET_ALLSERVICE = 2143016;
    // 创建以太网镜像
    public static final int TECMDCODE_ETHER_CREATE_MIRROR = 2143017;
    // 查询以太网镜像
    public static final int TECMDCODE_ETHER_QUERY_MIRROR = 2143018;
    // 删除以太网镜像
    public static final int TECMDCODE_ETHER_DELETE_MIRROR = 2143019;
    // 1.动态链路聚合业务
    // 在DLAG服务配置界面取得接口后，列表框中显示所有可用的DLAG端口。
    public static final int TECMDCODE_GET_ALL_DLAGPORT = 2143022;
    // 创建动态链路聚合业务
    public static final int TECMDCODE_CREATE_DLAG = 2143023;
    // 获取指定DLAG端口的动态链路聚合信息
    public static final int TECMDCODE_GET_DLAG = 2143024;
    // 查询创建好的动态链路聚合信息
    public static final int TECMDCODE_QUERY_DLAG = 2143025;
    // 修改动态链路聚合信息
    public static final int TECMDCODE_MODIFY_DLAG = 2143026;
    // 删除动态链路聚合业务
    public static final int TECMDCODE_DELETE_DLAG = 2143027;
    // ethernet
    // 获取DLAG分组报文
    public static final int TECMDCODE_ETHN_GET_DLAGPCK = 2143028;
    // 清空DLAG分组报文
    public static final int TECMDCODE_ETHN_CLEAR_DLAGPCK = 2143029;
    // 获取DLAG聚合组信息
    public static final int TECMDCODE_ETHN_GET_DLAGSINFO = 2143030;
    // 获取DLAG端口信息
    public static final int TECMDCODE_ETHN_GET_DLAGPINFO = 2143031;

    // 以太网性能监视相关消息码
    // 设置以太网性能参数接口
    public static final int TECMDCODE_SET_ETH_P2POAM_PARAM = 2143032;
    // 获取以太网点对点性能参数接口
    public static final int TECMDCODE_GET_ETH_P2POAM_PARAM = 2143033;
    // 设置以太网环回测试参数接口
    public static final int TECMDCODE_SET_ETH_P2POAM_LOOPBACKTEST = 2143034;
    // 设置以太网错帧管理参数接口
    public static final int TECMDCODE_SET_ETH_P2POAM_ERRFRMPARAM = 2143035;
    // 获取误帧(ERR_FORM)参数接口
    public static final int TECMDCODE_GET_ETH_P2POAM_ERRFRMPARAM = 2143036;
    // 获取远端错帧参数接口
    public static final int TECMDCODE_GET_ETH_P2POAM_REMOTEPARAM = 2143037;
    // 全部参数设置接口
    public static final int TECMDCODE_SET_ETH_P2POAM_ALLPARAMS = 2143038;
    // 获得设置所需全部参数接口
    public static final int TECMDCODE_GET_ETH_P2POAM_ALLPARAMS = 2143039;
    // 判断单板是否支持以太网性能监视
    public static final int TECMDCODE_GET_BOARD_ETHP2POAM_SUPPORT = 2143040;

    // 16. IP业务消息
    public static final int TECMDCODE_IP_CLEAR_MACADDR = 2143041;
    // 创建vplsbackup
    public static final int TECMDCODE_IP_SET_VBLP_HUBSPOKE = 2143042;
    // 查询所有vplsbackup
    public static final int TECMDCODE_IP_QUERY_VBLP_HUBSPOKE = 2143043;
    // 获取单个vplsbackup
    public static final int TECMDCODE_IP_GET_VBLP_HUBSPOKE = 2143044;

    // 以下是OSN-UNI特性相关消息

    public static final int TECMDCODE_OSN_SYNC_UNI = 2143242; //同步uni
    /**
     * 2143244 to 2143249 are unused in this file, so DEL_UNI at 2143250 does not follow GET_UNI
     * directly.
     */
    public static final int TECMDCODE_OSN_GET_UNI = 2143243; //获取本地UNI服务端口
    public static final int TECMDCODE_OSN_DEL_UNI = 2143250; //删除本地UNI服务端口

	//US与NM接口消息；
    public static final int TECMDCODE_OSN_NM_GET_RESRESERVE = 2143253; //网管查询资源预留表
    /**
     * From here to 2143274, GET and SET codes come in pairs whose values differ by one, with GET
     * first. For example, 2143253 reads the reservation table and 2143254 changes it.
     */
    public static final int TECMDCODE_OSN_NM_SET_RESRESERVE = 2143254; //网管修改资源预留表
    public static final int TECMDCODE_OSN_NM_GET_TNA = 2143255; //网管查询TNA
    public static final int TECMDCODE_OSN_NM_SET_TNA = 2143256; //网管修改TNA

    public static final int TECMDCODE_OSN_GET_UNI_NODE_PARA = 2143257; //获取UNI中节点参数
    public static final int TECMDCODE_OSN_SET_UNI_NODE_PARA = 2143258; //设置UNI节点参数

    public static final int TECMDCODE_OSN_GET_UNI_PROTOL_PARA = 2143259; //获取UNI协议参数
    public static final int TECMDCODE_OSN_SET_UNI_PROTOL_PARA = 2143260; //设置UNI协议参数

    public static final int TECMDCODE_OSN_GET_UNI_PORT_PARA = 2143261; //获取UNI端口参数
    public static final int TECMDCODE_OSN_SET_UNI_PORT_PARA = 2143262; //设置UNI端口参数

    public static final int TECMDCODE_OSN_GET_NE_NODE_PARA = 2143263; //获取NNI节点参数
    public static final int TECMDCODE_OSN_SET_NE_NODE_PARA = 2143264; //设置NNI节点参数

    public static final int TECMDCODE_OSN_GET_NE_PROTOL_PARA = 2143265; //获取NNI协议参数
    public static final int TECMDCODE_OSN_SET_NE_PROTOL_PARA = 2143266; //设置NNI协议参数

    public static final int TECMDCODE_OSN_GET_NE_NBRAUTO = 2143267; // 获取NBRAUTO
    public static final int TECMDCODE_OSN_SET_NE_NBRAUTO = 2143268; // 设置NBRAUTO

    public static final int TECMDCODE_OSN_GET_ROUTE_POLICY = 2143269; //获取路由策略
    public static final int TECMDCODE_OSN_SET_ROUTE_POLICY = 2143270; //设置路由策略

    public static final int TECMDCODE_OSN_NM_GET_OSPF = 2143271; //NM获取OSPF参数
    public static final int TECMDCODE_OSN_NM_SET_OSPF = 2143272; //NM设置OSPF参数

    public static final int TECMDCODE_OSN_NM_GET_RSVP = 2143273; //NM获取RSVP参数
    public static final int TECMDCODE_OSN_NM_SET_RSVP = 2143274; //NM设置RSVP参数

    public static final int TECMDCODE_OSN_FA_LSP_SRC_SNK_CHANGED_NOTIFY = 2143275; //FA时LSP的发送级收敛通知消息

    public static final int TECMDCODE_OSN_ADD_TNA = 2143276; //远程、本地UNI增加TNA
    public static final int TECMDCODE_OSN_DEL_TNA = 2143277; //远程、本地UNI删除TNA

    /**
     * 2143278 is unused, and so are 2143282 and 2143285 below. The QUERY/SET pairs that follow
     * still differ by one: 2143280/2143281, 2143283/2143284 and 2143286/2143287.
     */
    public static final int TECMDCODE_OSN_CANCEL_RELATE_LSP = 2143279; //取消已关联的网管LSP

    public static final int TECMDCODE_OSN_QUERY_RSVPENCRYPT = 2143280; //RSVP加密查询
    public static final int TECMDCODE_OSN_SET_RSVPENCRYPT = 2143281; //RSVP加密设置

    public static final int TECMDCODE_OSN_QUERY_NODEMETRIC = 2143283; //查询节点度量值
    public static final int TECMDCODE_OSN_SET_NODEMETRIC = 2143284; //设置节点度量值

    public static final int TECMDCODE_OSN_QUERY_NODETYPE = 2143286; //查询节点类型
    public static final int TECMDCODE_OSN_SET_NODETYPE = 2143287; //设置节点类型

    public static final int TECMDCODE_OSN_UNI_CREATE_EVENT = 2143288; //创建方向的网管LSP建立过程上报消息

    public static final int TECMDCODE_OSN_QUERY_TELINK_NOTIFY_DDRP = 2143289; //查询对端telink的路由属性
    public static final int TECMDCODE_OSN_SET_TELINK_NOTIFY_DDRP = 2143290; //设置对端telink的路由属性

    public static final int TECMDCODE_OSN_NM_GET_JSCC_OSPF = 2143291; //JSCC网管获取OSPF参数
    public static final int TECMDCODE_OSN_NM_SET_JSCC_OSPF = 2143292; //JSCC网管设置OSPF参数

    //下发信令链路迭代计算
    public static final int TECMDCODE_OSN_SINGLE_LSP_MID = 2143293; //由点A计算到点C
    /**
     * Only the trailing comment on each line tells which path a code asks for. The values run
     * 2143293 to 2143298 with no gap.
     */
    public static final int TECMDCODE_OSN_SINGLE_LSP_ALL = 2143294; //由点A计算到点B，然后计算点B到点C
    public static final int TECMDCODE_OSN_SINGLE_UNI_SRC = 2143295; //由中间点D计算到源点A，然后计算点D到不途径intf的点C
    public static final int TECMDCODE_OSN_SINGLE_UNI_DEST = 2143296; //由中间点D计算到宿点C，然后计算点D到不途径intf的点A
    public static final int TECMDCODE_OSN_SINGLE_UNI_MID = 2143297; //由点D计算到点C，然后计算点D到不反向途径intf的点A
    public static final int TECMDCODE_OSN_SINGLE_UNI_ALL = 2143298; //计算点A到点B的lsp，并计算点D到点C
    //诊断
    public static final int TECMDCODE_OSN_SINGLE_GET_LINK = 2143299; //获取telink表项
    public static final int TECMDCODE_OSN_SINGLE_GET_COMPONENTLINK = 2143300; //获取telink相关componentlink表项
    public static final int TECMDCODE_OSN_SINGLE_SET_COMPONENTLINK = 2143301; //调整telink相关componentlink表项
    
    /**
     * These ION codes sit inside the OSN run at 2143302 and 2143303, so listing codes by prefix
     * alone would miss the values around them.
     */
    public static final int TECMDCODE_ION_MPLS_SET_POLICY = 2143302; //ION设置GMPLS策略
    public static final int TECMDCODE_ION_MPLS_GET_POLICY = 2143303; //ION获取GMPLS策略
    
    /**
     * 2143306 and 2143307 are not used before TECMDCODE_OSN_GET_LMP_TEL.
     */
    public static final int TECMDCODE_OSN_SINGLE_GET_CONTROL_LINK = 2143304; //诊断 获取控制链路表项

    //XC
    public static final int TECMDCODE_OSN_GET_XCINFO = 2143305; //获取xc信息

    //LMP Telink
    public static final int TECMDCODE_OSN_GET_LMP_TEL = 2143308; //获取所有单条度、序、力
    //LMP Channel
    public static final int TECMDCODE_OSN_GET_LMP_DBL = 2143309; //获取度、序、力

    //LSP group
    public static final int TECMDCODE_OSN_QUERY_LSPGROUP = 2143310; //查询LSP Group
    public static final int TECMDCODE_OSN_CREATE_LSPGROUP = 2143311; // 创建LSP Group
    public static final int TECMDCODE_OSN_DELETE_LSPGROUP = 2143312; //删除LSP GROUP
    public static final int TECMDCODE_OSN_QUERY_LSP_LSPGROUP = 2143313; //查询LSPGROUP下的LSP
    public static final int TECMDCODE_OSN_ADD_LSP_LSPGROUP = 2143314; //向一个LSP GROUP中添加LSP
    public static final int TECMDCODE_OSN_DELETE_LSP_LSPGROUP = 2143315; //从一个LSP GROUP中删除LSP
    public static final int TECMDCODE_OSN_GET_ADD_LSP = 2143316; //获取满足EPLANT条件的LSP
    public static final int TECMDCODE_OSN_SET_LSPGROUP = 2143317; //设置LSPGROUP
    
    /**
     * Renaming this constant breaks every source that uses the name, though classes already
     * compiled keep the inlined value.
     */
    public static final int TECMDCODE_OSN_QUEYT_ETHSNDIP = 2143318; //查询ETH 发送ip
    public static final int TECMDCODE_OSN_SET_ETHSNDIP = 2143319; //设置eth发送ip
    
    /**
     * This is the highest code of this run. The next block starts at 2144052.
     */
    public static final int TECMDCODE_OSN_QUERY_LSP_ATTRI = 2143320; //查询LSP属性

    //获取满足分配条件的TP为WDMLSP占用
    public static final int TECMDCODE_GET_AVAIL_LSPTP_BY_WDMLSP = 2144052;
    //WDMLSP根据用户选择的TP创建跳级关联
    public static final int TECMDCODE_WDMLSP_CREATE_RELA = 2144053;
    //WDMLSP根据用户选择的TP为关联的FALSP设置业务信息
    public static final int TECMDCODE_WDMLSP_SET_RELA = 2144054;
    //WDM LSP 解除跳级关联
    public static final int TECMDCODE_WDMLSP_CANCEL_RELA = 2144055;
    //WDM LSP 预规路由
    public static final int TECMDCODE_WDMLSP_CFG_PREFROUTE = 2144056;
    //删除WDM LSP 预规划路由
    public static final int TECMDCODE_WDMLSP_DEL_PREFROUTE = 2144057;
    //重新计算WDMLSP预规划路由
    public static final int TECMDCODE_WDM_ASON_REFRESH_LSP_PREF_ROUTE = 2144058;


    // FTP管理模块
    public static final int TE_FTPCMD_GETNESWINFO = 2146304;
    /**
     * The FTP codes run from 2146304 to 2146330 with no gap.
     */
    public static final int TE_FTPCMD_GETNEDBINFO = 2146305;
    public static final int TE_FTPCMD_NESWCPYFILE = 2146306;
    public static final int TE_FTPCMD_NEDBCPYFILE = 2146307;
    public static final int TE_FTPCMD_NESWACTIVATE = 2146308;
    public static final int TE_FTPCMD_NEDBACTIVATE = 2146309;
    public static final int TE_FTPCMD_NESWROLLBACK = 2146310;
    public static final int TE_FTPCMD_NEDBROLLBACK = 2146311;
    public static final int TE_FTPCMD_NESWGUAGE = 2146312;
    public static final int TE_FTPCMD_NEDBGUAGE = 2146313;
    public static final int TE_FTPCMD_SVREVENT_SW = 2146314;
    public static final int TE_FTPCMD_SVREVENT_DB = 2146315;
    public static final int TE_FTPCMD_GETLOGINNAMEPASSWORD = 2146316;
    public static final int TE_FTPCMD_SETNESWINFO = 2146317;
    public static final int TE_FTPCMD_SETNEDBINFO = 2146318;
    /**
     * This code uses the TECMDCODE_ prefix but sits inside the TE_FTPCMD_ run at 2146319. When
     * collecting FTP codes, go by value range rather than by prefix.
     */
    public static final int TECMDCODE_NE_SOFTWARE_PACKAGE_LOAD = 2146319;
    public static final int TE_FTPCMD_NEEVT_NESWCOMMITEND = 2146320;
    public static final int TE_FTPCMD_NEEVT_NESWCOMMITFAIL = 2146321;
    public static final int TE_FTPCMD_NEEVT_GUAGE = 2146322;
    public static final int TE_FTPCMD_NEEVT_CPYFILEEND = 2146323;
    public static final int TE_FTPCMD_NEEVT_SWCPYMEMEND = 2146324;
    public static final int TE_FTPCMD_NEEVT_ABNORMAL = 2146325;
    public static final int TE_FTPCMD_NEEVT_ACTIVATED = 2146326;
    public static final int TE_FTPCMD_NEEVT_ROLLBACK = 2146327;
    public static final int TE_FTPCMD_NEEVT_RBACKEND = 2146328;

    // 查询FTP节点的SP文件
    public static final int TECMDCODE_GET_SPFILES = 2146329;
    public static final int TECMDCODE_GET_SPDIRANDFILES = 2146330;

    // services
    public static final int TE_FTPCMD_SVR_NESWROLLBACK = 2146336;
    /**
     * After 2146330, the values 2146331 to 2146335 are unused. The SVR codes run from 2146336 to
     * 2146346.
     */
    public static final int TE_FTPCMD_SVR_NEDBROLLBACK = 2146337;
    public static final int TE_FTPCMD_SVR_NESWCPYFILE = 2146338;
    public static final int TE_FTPCMD_SVR_NEDBCPYFILE = 2146339;
    public static final int TE_FTPCMD_SVR_NESWACTIVATE = 2146340;
    public static final int TE_FTPCMD_SVR_NEDBACTIVATE = 2146341;
    public static final int TE_FTPCMD_SVR_NESWAUTOSWITCH = 2146342;
    public static final int TE_FTPCMD_SVR_SETTASKEXIT = 2146343;
    public static final int TE_FTPCMD_SVR_SYNCSTATE = 2146344;
    public static final int TE_FTPCMD_SVREVT_NECOMMUBREAK = 2146345;
    public static final int TE_FTPCMD_SVREVT_NECOMMURESUME = 2146346;
    /**
     * IMAP_SCHEDULE_OPER (2146560) sits just below the schedule codes 2146561 to 2146569 and
     * carries a different prefix from them.
     */
    public static final int IMAP_SCHEDULE_OPER = 2146560;
    public static final int TECMDCODE_SCHEDULE_CREATE = 2146561;
    public static final int TECMDCODE_SCHEDULE_EDIT = 2146562;
    public static final int TECMDCODE_SCHEDULE_DELETE = 2146563;
    public static final int TECMDCODE_SCHEDULE_QUERY = 2146564;
    public static final int TECMDCODE_SCHEDULE_REPORT = 2146565;

    public static final int TECMDCODE_SCHEDULE_RUN_ATONCE = 2146566;
    public static final int TECMDCODE_SCHEDULE_ENABLE = 2146567;
    public static final int TECMDCODE_SCHEDULE_DISABLE = 2146568;
    public static final int TECMDCODE_SCHEDULE_STARTUP = 2146569;

    /*
     * 同步管理
     */
    public static final int TECMDCODE_DM_SET_SYNC_STRATEGY = 2157153;
    /**
     * From TECMDCODE_DM_SET_SYNC_STRATEGY at 2157153, the values run without a gap to 2157177.
     */
    public static final int TECMDCODE_DM_GET_SYNC_STRATEGY = 2157154;
    public static final int TECMDCODE_DM_GET_NE_SYNC_WARNING = 2157155;

    /** 获取SDH时钟恢复 */
    public static final int TECMDCODE_GET_MULTI_CLOCK_RESTORE = 2157156;

    /** 查询SDH时钟恢复 */
    public static final int TECMDCODE_QUERY_MULTI_CLOCK_RESTORE = 2157157;

    /** 设置SDH时钟恢复 */
    public static final int TECMDCODE_SET_MULTI_CLOCK_RESTORE = 2157158;

    /** 获取时钟源零归属质量 */
    public static final int TECMDCODE_GET_MULTI_CLOCK_ZEROLEVELQUALITY = 2157159;

    /** 查询时钟源零归属质量 */
    public static final int TECMDCODE_QUERY_MULTI_CLOCK_ZEROLEVELQUALITY = 2157160;

    /** 设置时钟源零归属质量 */
    public static final int TECMDCODE_SET_MULTI_CLOCK_ZEROLEVELQUALITY = 2157161;

    /** 获取时钟输出 */
    public static final int TECMDCODE_GET_MULTI_CLOCK_OUTPUT = 2157162;

    /** 查询时钟输出同步状态 */
    public static final int TECMDCODE_QUERY_MULTI_CLOCK_SYNSTATE = 2157163;

    /** 设置时钟输出 */
    public static final int TECMDCODE_SET_MULTI_CLOCK_OUTPUT = 2157164;

    // 开始PRBS测试
    public static final int TECMDCODE_STARTPRBSTEST = 2157165;
    // 结束PRBS测试
    public static final int TECMDCODE_STOPPRBSTEST = 2157166;
    // 查看PRBS测试结果
    public static final int TECMDCODE_GETPRBSRESULT = 2157167;
    // 查询当前PRBS测试任务
    public static final int TECMDCODE_QUERYPRBSRESULT = 2157168;
    // 数据上报
    public static final int TECMDCODE_REPORTPRBSDATA = 2157169;

    // 获取Card' port and attached port list
    // in the specified subNetwork
    public static final int TECMDCODE_GET_PORTRESOURCEINFO = 2157170;

    public static final int TECMDCODE_GETAVAILBELERES = 2157171;
    // 添加波长控制平面映射关系
    public static final int TECMDCODE_ADDWAVECTRLMAP = 2157172;
    // 删除波长控制平面映射关系
    public static final int TECMDCODE_DELWAVECTRLMAP = 2157173;
    // 获取波长控制平面映射关系
    public static final int TECMDCODE_GETWAVECTRLMAP = 2157174;
    // 查询波长控制平面映射关系
    public static final int TECMDCODE_QUERWAVECTRLMAP = 2157175;
    // 统计波长控制平面映射关系
    public static final int TECMDCODE_COUNTWAVECTRLMAP = 2157176;
    // 同步波长控制平面映射关系
    public static final int TECMDCODE_APPLYWAVECTRLMAP = 2157177;
    /**
     * 2157178 to 2157181 are unused in this file.
     */
    public static final int TECMDCODE_GET_BOARD_LIST_RES = 2157182;
    
    /**
     * This is the largest value here. A code added at the end should exceed 2158196 so the values
     * keep rising through the file.
     */
    public static final int TE_QUERY_PORT_GROUP= 2158196;
     
    /**
     * Command code constants for the transport and public command set.
     */
    /**
     * Every field of an interface is implicitly public, static and final. Each initializer here is
     * a compile-time constant, so javac copies the number into every class that reads it. A class
     * compiled against an older value keeps sending that value until it is recompiled.
     */
    public final static int TE_QUERY_PORT_GROUP_PORT = 2158197;

    public final static int TE_DELETE_PORT_GROUP = 2158198; // / 删除端口组

    public final static int TE_APPLY_PORT_GROUP = 2158199;

    public final static int TE_CREATE_PORT_GROUP = 2158200;

    public final static int TE_CONFIG_PORT_GROUP = 2158201;

    public final static int TE_QUERY_MST_PARAMETER = 2158202; // / 获取MST域参数

    public final static int TE_QUERY_BRIDGE_PARAMETER = 2158203; // / 获取网桥参数

    public final static int TE_APPLY_BRIDGE_PARAMETER = 2158204; // / 配置网桥参数

    public final static int TE_QUERY_BRIDGE_PORT_PARAMETER = 2158205; // / 获取网桥端口参数

    public final static int TE_APPLY_BRIDGE_PORT_PARAMETER = 2158206; // / 配置网桥端口参数

    public final static int TE_QUERY_CIST_MSTI_PARAMETER = 2158207; // / 获取CIST实例参数

    public final static int TE_QUERY_CIST_MSTI_PARAMETER_PORT = 2158208; // / 获取CIST实例端口参数

    public final static int TE_APPLY_CIST_MSTI_PARAMETER = 2158209; // / 配置CIST实例参数

    public final static int TE_QUERY_CIST_RUNNING_INFO = 2158210; // / 获取CIST端口参数

    public final static int TE_QUERY_CIST_RUNNING_INFO_PORT = 2158211; // / 获取CIST端口运行时参数


    /**
     * The run goes from 2158211 straight to 2158213; no name in this file holds 2158212.
     */
    public final static int TE_QUERY_MSTI_RUNNING_INFO = 2158213; // / 获取MSI实例运行时参数

    public final static int TE_QUERY_MSTI_RUNNING_INFO_PORT = 2158214; // / 获取MSI实例运行时参数

    /**
     * A new range starts at 2162792, far above 2158214. Keeping the file sorted by value means a
     * new code goes where its number sorts, not at the end.
     */
    public final static int TECMDCODE_GET_DELETE_ECC = 2162792;

    public final static int TECMDCODE_FILTER_TOPO_BOARD = 2162797;

    public final static int TE_CMD_GET_WAVA_BACK2BACK_LINK = 2162802;

    public final static int TE_CMD_SET_WAVA_BACK2BACK_LINK = 2162803;

    public final static int TE_CMD_CREATE_WAVA_BACK2BACK_LINK = 2162804;

    /**
     * Names starting with a lower-case letter are still constants. Java identifiers are
     * case-sensitive, so references must match the spelling exactly, as with the mixed-case
     * TE_CMD_LP_QRY_HiS_DATA below.
     */
    public final static int iMapTopoFreshLinkStatCmd = 2162809;

    public final static int iMapTopoFreshSubMapStatCmd = 2162810;

    public final static int TE_SEND_NESTATUS_CMD = 2162813;

    public final static int TE_SEND_FIBERSTATUS_CMD = 2162814;

    public final static int iMapTopoCreSubmapByPath = 2162833;

    public final static int iMapTopoGetNodeLabel = 2162838;

    public final static int iMapTopoGetPathByID = 2162848;

    public final static int iMapTopoGetIDByPath = 2162849;

    public final static int iMapTopoGetSubmapNameListByNodeIDList = 2162850;

    public final static int TECMDCODE_SYNC_TOPONE = 2162868;

    public final static int TECMDCODE_SYNC_TOPOLINK = 2162869;

    public final static int TECMDCODE_SYNC_ONERESOURCE = 2162870;

    public final static int iMapTopoUpdateLinkCmd = 2162929;

    public final static int iMapTopoLoadLinksCmd = 2162969;

    public final static int iMapTopoCreDevFreshCmd = 2162978;

    public final static int iMapTopoDelDevFreshCmd = 2162979;

    public final static int iMapTopoCreSubmapFreshCmd = 2162980;

    public final static int iMapTopoDelSubmapFreshCmd = 2162981;

    public final static int iMapTopoCreLinkFreshCmd = 2162982;

    public final static int iMapTopoDelLinkFreshCmd = 2162983;

    public final static int iMapTopoDevAttrFreshCmd = 2162988;

    public final static int iMapTopoLinkAttrFreshCmd = 2162989;

    public final static int iMapTopoMoveNodeFreshCmd = 2162998;

    public final static int iMapTopoCopyObjectFreshCmd = 2162999;

    public final static int iMapTopoDelObjectFreshCmd = 2163000;

    public final static int iMapTopoNodeFreshCmd = 2163008;

    public final static int iMapTopoLinkFreshCmd = 2163009;

    public final static int iMapTopoSubmapFreshCmd = 2163010;

    public final static int iMapTopoViewAttrFreshCmd = 2163011;

    public final static int iMapTopoViewDataFreshCmd = 2163012;

    public final static int iMapTopoCreUserViewFreshCmd = 2163018;

    public final static int iMapTopoDelUserViewFreshCmd = 2163019;

    public final static int iMapTopoDelUserNotifyCmd = 2163020;

    public final static int iMapTopoShakeHands = 2163088;

    /**
     * Codes 2163697 through 2163712 are consecutive. The APE group then resumes at 2163741 with
     * gaps, so the group cannot be treated as one contiguous range.
     */
    public final static int TECMDCODE_SET_CMDCLIENT_CONFIGURE = 2163697;

    public final static int TECMDCODE_SET_CMDCLIENT_QUERY = 2163698;

    public final static int TECMDCODE_SONET_GET_NEUSER = 2163699;

    public final static int TECMDCODE_NAWDM_APE_GET_RESOURCE = 2163700;

    public final static int TECMDCODE_NAWDM_APE_CREATE = 2163701;

    public final static int TECMDCODE_NAWDM_APE_DELETE = 2163702;

    public final static int TECMDCODE_NAWDM_APE_GET = 2163703;

    public final static int TECMDCODE_NAWDM_APE_QUERY = 2163704;

    public final static int TECMDCODE_NAWDM_APE_MODIFY = 2163705;

    public final static int TECMDCODE_NAWDM_APE_SETRBN = 2163706;

    public final static int TECMDCODE_NAWDM_APE_START = 2163707;

    public final static int TECMDCODE_NAWDM_APE_STOP = 2163708;

    public final static int TECMDCODE_NAWDM_APE_WAVEENABLE = 2163709;

    public final static int TECMDCODE_NAWDM_APE_FIRM = 2163710;

    public final static int TECMDCODE_NAWDM_APE_SETSTD = 2163711;

    public final static int TECMDCODE_NAWDM_APE_SETIBN = 2163712;

    public final static int TECMDCODE_NAWDM_APE_WAVEFRESH = 2163741;

    public final static int TECMDCODE_NAWDM_APE_UNBALANCE = 2163748;

    public final static int TECMDCODE_NAWDM_APE_ADDDUOP_WAVE = 2163749;

    public final static int TECMDCODE_NAWDM_APE_ADJUST_FINISH = 2163755;

    public final static int TECMDCODE_NAWDM_APE_ADJUST_FAIL = 2163756;

    public final static int TECMDCODE_GET_APSD_SELECTABLEPORT_NAWDM = 2163758;

    public final static int TECMDCODE_GET_APSDPAIR_NAWDM = 2163759;

    public final static int TECMDCODE_DEL_APSDPAIR_NAWDM = 2163760;

    public final static int TECMDCODE_SET_APSDPAIR_NAWDM = 2163761;

    public final static int TECMDCODE_TEST_APSDPAIR_NAWDM = 2163762;

    public final static int TECMDCODE_START_APSDPAIR_NAWDM = 2163763;

    public final static int TECMDCODE_SET_APRCTRLPARA_NAWDM = 2163764;

    public final static int TECMDCODE_GET_APRALMDELAY_FROM_NAWDM = 2163768;

    public final static int TECMDCODE_QUERY_IPAMONPARA_NAWDM = 2163769;

    public final static int TECMDCODE_SET_IPAMONPARA_NAWDM = 2163770;

    public final static int TECMDCODE_TL1WDM_QUERY_EAPE = 2163771;

    public final static int TECMDCODE_TL1WDM_DELETE_EAPE = 2163787;

    /**
     * These two alarm codes, 2164738 and 2164813, stand apart from both neighbouring ranges. A
     * range test built from nearby codes would not cover them.
     */
    public final static int TE_SYNC_NM_ALARM_CMD = 2164738;

    public final static int CLIENT_SYN_AUTOREP_ALM = 2164813;

    public final static int TE_F_CMD_BACKUP_HISALM = 2165858; // / 获取告警备份

    public final static int TECMDCODE_NAWDM_SET_NEMGR_WAVEMEMO = 2165859;

    public final static int TE_GET_ALM_NOTREPORT_CMD = 2165860;

    public final static int TE_RELIEVENT_PORT_REG_ENABLE_RPT = 2166805;

    public final static int TE_CMD_SET_MML_PFM_REPT = 2166825;

    public final static int TE_CMD_GET_SERVICE_CURRENTDATA = 2166831;

    public final static int TE_CMD_GET_SERVICE_CURRENTDATA_FRAME = 2166835;

    public final static int TE_CMD_QUERY_SERVICE_HISTORYDATA = 2166844; // / 获取历史数据

    public final static int TE_CMD_GET_SERVICE_HISTORYDATA = 2166845;

    public final static int TE_CMD_GET_SERVICE_HISTORYDATA_FRAME = 2166846;

    public final static int TE_CMD_GET_SERVICE_THRCRS = 2166847; // / service门限告警

    public final static int TE_CMD_GET_PORT_NAME = 2166849;

    public final static int TE_CMD_GET_SERVICE_THRCRS_FRAME = 2166850; // / service门限告警

    public final static int TE_CMD_GET_SERVICE_HISTORYDATA_SORT = 2166851;

    public final static int TE_CMD_GET_SERVICE_CURRENTDATA_SORT = 2166852;

    public final static int TE_SERVICE_EVENT_RST_CUR_THR = 2166853;

    public final static int TE_SERVICE_EVENT_RST_HIS_THR = 2166854;

    public final static int TE_SERVICE_EVENT_AUTOREP_THRCRS = 2166855;

    public final static int TE_CMD_GET_RMON_HISTORYCONTROL_OSPV2 = 2166856;

    public final static int TE_CMD_QUERY_RMON_HISTORYCONTROL_OSPV2 = 2166857;

    public final static int TE_CMD_SET_RMON_HISTORYCONTROL_OSPV2 = 2166858;

    public final static int TE_CMD_GET_SERVICE_EVENT_TABLE = 2166859;

    public final static int TE_CMD_LP_SET_MON_OBJ = 2166860;

    public final static int TE_CMD_LP_GET_MON_OBJ = 2166861;

    public final static int TE_CMD_LP_SET_THRESHOLD = 2166862;

    public final static int TE_CMD_LP_GET_THRESHOLD = 2166863;
    /**
     * This line sits next to the previous constant with no blank line, but the values are not
     * adjacent: 2166863 is followed by 2166874, a step of 11.
     */
    public final static int TE_CMD_LP_RST_REGISTER = 2166874;

    public final static int TE_CMD_LP_QRY_CUR_DATA = 2166875;

    public final static int TE_CMD_LP_GET_CUR_DATA_FRM = 2166876;

    public final static int TE_CMD_LP_SORT_CUR_DATA_FRM = 2166877;

    public final static int TE_CMD_LP_QRY_HiS_DATA = 2166878;

    /**
     * The LP codes step from 2166878 to 2166886 here, then run consecutively to 2166906.
     */
    public final static int TE_CMD_LP_GET_HIS_DATA = 2166886;

    public final static int TE_CMD_LP_SORT_HISDATA_FRM = 2166887;

    public final static int TE_CMD_LP_QRY_UAT_DATA = 2166888;

    public final static int TE_CMD_LP_GET_UAT_DATA = 2166889;

    public final static int TE_CMD_LP_SORT_UAT_DATA_FRM = 2166890;

    public final static int TE_CMD_LP_GET_UAT_DATA_FRM = 2166891;

    public final static int TE_CMD_LP_GET_TCS_DATA = 2166892;

    public final static int TE_CMD_LP_GET_HIS_DATA_FRM = 2166893;

    public final static int TE_CMD_LP_GET_TCS_DATA_FRM = 2166894;

    public final static int TE_CMD_LP_LOG_HAND_DUMP = 2166895;

    public final static int TE_CMD_LP_GET_LOG_PARA = 2166896;

    public final static int TE_CMD_LP_SET_LOG_PARA = 2166897;

    public final static int TE_CMD_LP_LOG_HAND_DUMP_STAT = 2166898;

    public final static int TE_EVENT_AUTOREP_LP_UAT = 2166900;

    public final static int TE_EVENT_AUTOREP_LP_THRCRS = 2166901;

    public final static int TE_EVENT_AUTOREP_LP_HISTORY = 2166902;
    // ATM性能上报
    public final static int TECMDCODE_SCHEDULE_ATM_PER_COLLECT = 2166903;

    public final static int Q_TECMDCODE_ATM_PER_COLLECT = 2166904;

    public final static int TE_CMD_GET_LPRMON_AUTOREP = 2166905;

    public final static int TE_CMD_SET_LPRMON_AUTOREP = 2166906;

    public final static int TE_QUERY_AVAILABLE_PORT_RESOURCE = 2167968;

    public final static int TE_QUERY_ADDRESS_PARSE = 2167969;

    public final static int TE_CREATE_ADDRESS_PARSE = 2167970;

    public final static int TE_DELETE_ADDRESS_PARSE = 2167971;

    public final static int TE_CLEAR_ADDRESS_PARSE = 2167972;

    public final static int TE_QUERY_ISIS_PORT_LOWER = 2167973;

    /**
     * The NECMD_ prefix differs from the TE ones, but 2170623 falls in the same ascending
     * sequence, between 2167973 and 2170886. It shares one numbering space with every other code
     * here and must stay distinct from all of them.
     */
    public final static int NECMD_DELBOARD_FORSRPRING = 2170623;

    public final static int TE_Q_CMD_REFESH_OXC = 2170886; // / 重新下载OXC config文件

    public final static int TECMDCODE_GETRAMANCANBEOPEN = 2171564;

    public final static int TECMDCODE_GETRAMANLASERSTATE = 2171565;

    public final static int TECMDCODE_CREATEDEFAULTEDGEPOINT = 2171566;

    public final static int TECMDCODE_DELDEFAULTEDGEPOINT = 2171567;

    public final static int TECMDCODE_GETONECPLIST = 2171568;

    public final static int TECMDCODE_GETSHELFONELIST = 2171569;

    public final static int TECMDCODE_GETCPCONTROLONE = 2171571;

    public final static int TECMDCODE_ROADM_SET_LABEL = 2171572;

    public final static int TECMDCODE_ROADM_QUERY_LABEL = 2171574;

    public final static int TECMDCODE_OCCE_SET_LABEL = 2171575;

    public final static int TECMDCODE_OCCE_QUERY_LABEL = 2171576;

    public final static int TECMDCODE_GET_AVAILABLE_OTU_PORTS = 2171577;

    public final static int TECMDCODE_GET_OTU_UNITS = 2171578;

    public final static int TE_CMD_GET_SBIINFO = 2171579;

    public final static int TE_CMD_GET_ASON_NEPARA = 2171580;

    public final static int TECMDCODE_GET_AVAILABLE_FIT_SLOTS = 2171581; // 获得某网元上某层PATH上的可用空闲背板号

    public final static int TECMDCODE_GET_AVAILABLE_FIT_PORTS = 2171582; // 获得某背板上所有的可用空闲端口

    public final static int TECMDCODE_GET_AVAILABLE_FIT_PORTPATHS = 2171583; // 获得某背板上某端口的可用空闲PATH资源

    public final static int TECMDCODE_APE_GET_USAGE_OSCLIST = 2171584;

    public final static int TECMDCODE_APE_GET_RESOURCE = 2171585;

    public final static int TECMDCODE_CREATE_ONE_CSOWPG = 2171586;

    /**
     * Inside the CSOWPG group the numbers jump from 2171586 to 2171600. From there they run
     * without a break through 2171660, including the remote-file codes 2171623 to 2171626.
     */
    public final static int TECMDCODE_DELETE_ONE_CSOWPG = 2171600;

    public final static int TECMDCODE_MODIFY_ONE_CSOWPG = 2171601;

    public final static int TECMDCODE_QUERY_ONE_CSOWPG = 2171602;

    public final static int TECMDCODE_GET_ONE_CSOWPG = 2171603;

    public final static int TECMDCODE_CREATE_ONE_CSOPPG = 2171604;

    public final static int TECMDCODE_DELETE_ONE_CSOPPG = 2171605;

    public final static int TECMDCODE_MODIFY_ONE_CSOPPG = 2171606;

    public final static int TECMDCODE_QUERY_ONE_CSOPPG = 2171607;

    public final static int TECMDCODE_GET_ONE_CSOPPG = 2171608;

    public final static int TECMDCODE_GET_OPPG_IDLIST = 2171609;

    public final static int TECMDCODE_GET_SUBSHELF_ATTRIB = 2171610;

    public final static int TECMDCODE_ALC_1600G_GETNODEINFQ = 2171611;

    public final static int TECMDCODE_ALC_1600G_DELETENODEQ = 2171612;

    public final static int TECMDCODE_ALC_1600G_QUERYNODEQ = 2171613;

    public final static int TECMDCODE_ALC_1600G_NODESTARTQ = 2171614;

    public final static int TECMDCODE_ALC_1600G_REFRESHSTATEQ = 2171615;

    public final static int TECMDCODE_ALC_1600G_REFRESHINFOQ = 2171616;

    public final static int TECMDCODE_ALC_320G_GETNODEINFQ = 2171617;

    public final static int TECMDCODE_ALC_320G_DELETENODEQ = 2171618;

    public final static int TECMDCODE_ALC_320G_QUERYNODEQ = 2171619;

    public final static int TECMDCODE_ALC_320G_NODESTARTQ = 2171620;

    public final static int TECMDCODE_ALC_320G_REFRESHSTATEQ = 2171621;

    public final static int TECMDCODE_ALC_320G_REFRESHINFOQ = 2171622;
    // 从远端拷贝文件
    public final static int TE_CMD_GET_FILE_FROM_REMOTE = 2171623;

    // 向远端拷贝文件
    public final static int TE_CMD_SEND_FILE_TO_REMOTE = 2171624;

    // 删除远端文件
    public final static int TE_CMD_DELETE_REMOTE_FILE = 2171625;

    // 获取远端的文件名
    public final static int TE_CMD_GET_FILENAMES_FROM_REMOTE = 2171626;

    public final static int TE_CMD_GET_SHELFIP_FROM_REMOTE = 2171627;

    public final static int TECMDCODE_START_FIBER_SEARCH = 2171628; // 启动光纤自搜索

    public final static int TECMDCODE_QUERY_FIBER_SEARCH = 2171629; // 查询光纤自搜索状态

    public final static int TECMDCODE_FINI_FIBER_SEARCH = 2171630; // 结束光纤自搜索

    public final static int TECMDCODE_CREATE_SEARCHNE = 2171631; // Nemgr在自搜索时创建网元

    public final static int TECMDCODE_GET_NEMGR_VER = 2171632; // get NEMGR version

    public final static int TECMDCODE_LEGAL_LICENSE = 2171633; // legality of LICENSE

    public final static int TECMDCODE_DETECTLINK_SET_ADJUST = 2171634; // 链路探测轻量级网络协议

    public final static int TECMDCODE_DETECTLINK_QUERY_DUNIT_STATUS = 2171635; // 查询D单元状态

    public final static int TECMDCODE_DETECTLINK_QUERY_AUNIT_STATUS = 2171636; // 查询A单元状态

    public final static int TECMDCODE_GET_ABOARD = 2171637;

    public final static int TECMDCODE_DIFF_NEMGR_NE_MOVE = 2171638;

    public final static int TECMDCODE_GET_NE_TYPE = 2171639;

    public final static int TECMDCODE_SEND_BC_NTF_2_CLIENT = 2171640;

    public final static int TECMDCODE_DM_GET_NE_NEED_SYNC = 2171641;

    public final static int TECMDCODE_STATIC_DATA_RELOAD_NTF = 2171642;

    public final static int TECMDCODE_GET_PORT_REG_INFO = 2171643;

    public final static int TECMDCODE_ATM_GET_OAMTESTNES = 2171644; // 获得可做OAM测试的网元列表

    public final static int TECMDCODE_IPA_SET_RAMANLIMIT = 2171645;

    public final static int TECMDCODE_IPA_GET_RAMANLIMIT = 2171646;

    public final static int TE_CMD_GET_CP_DOMAIN_INFO = 2171647;

    public final static int TECMDCODE_ALC_UPDATE_NODE_NA = 2171648;

    public final static int TECMDCODE_ALC_UPDATE = 2171649;

    public final static int TECMDCODE_ALC_GET_SHELFNODE = 2171650;

    public final static int TECMDCODE_ALC_DELETE_NODE = 2171651;

    public final static int TECMDCODE_ALC_GET_NODEH_NE = 2171652;

    public final static int TECMDCODE_ALC_ADJUST_START = 2171653;

    /**
     * Like NECMD_DELBOARD_FORSRPRING, this NECMD_ code is interleaved in the TE sequence. It sits
     * at 2171654, between 2171653 and 2171655.
     */
    public final static int NECMD_DELNE_FORSRPRING = 2171654;

    public final static int TECMDCODE_GET_HOST_NAME = 2171655;

    public final static int TECMDCODE_GET_BDTYPE_BYNESLOT = 2171656;

    public final static int TE_Q_CMD_GET_SINGLE_PG = 2171657;

    public final static int TECMDCODE_GET_PORTATTR_FROMNEPROXY = 2171658;

    public final static int TECMDCODE_ALC_1600G_GETOSCINFQ = 2171659;

    public final static int TECMDCODE_ALC_320G_VERIFYNODEQ = 2171660;

    /**
     * After 2171660 the sequence resumes at 2171708, then skips to 2171711 and 2171714.
     */
    public final static int TECMDCODE_GET_PSNANDTRAIL_NAME = 2171708;

    public final static int TECMDCODE_DS_GET_PHYID_BYDEVID = 2171711;

    public final static int TE_RELIEVENT_DM_BEGIN = 2171714; // 子任务开始向DM投递网元数据命令

    public final static int TE_RELIEVENT_DM_FINISH = 2171715; // 子任务结束向DM投递网元数据命令

    public final static int TECMDCODE_SUBTASK_XMLSCRIPT_IMPORT = 2171716;

    public final static int TECMDCODE_SUBTASK_XMLSCRIPT_EXPORT = 2171717;

    public final static int TECMDCODE_LOAD_PUBLIC_STATICDATA = 2171718; // 在全量同步结束后重新加载公共静态数据的命令

    public final static int TECMDCODE_GET_ONENAME_BYDWDMNEID = 2171719; // 从DM获取DWDM网元ID对应的网元名称

    public final static int TECMDCODE_GET_INSTALLINFO = 2171720; // //安装信息查询功能

    public final static int TE_CMD_UNLCOK_OBJECT_NOTIFY = 2171721;

    public final static int TECMDCODE_SUBSYSTEM_START_SUCCESS_NOTIFY = 2171722;

    /**
     * The ETH group starts at 2172122, 400 above the last code of the previous range (2171722).
     */
    public final static int TECMDCODE_ETH_AGINGTIME_ISSUPPORT = 2172122; // //判断支持的IGMP老化时间

    public final static int TECMDCODE_ETH_SET_IGMP_AGINGTIME = 2172123; // //配置设备的IGMP老化时间

    public final static int TECMDCODE_ETH_GET_IGMP_AGINGTIME = 2172124; // //获取设备的IGMP老化时间

    public final static int TECMDCODE_ETH_QUERY_IGMP_AGINGTIME = 2172125; // //获取设备可以设置的IGMP老化时间

    public final static int TECMDCODE_ETH_TEST_CONNECTIONPING_ISSUPPORT = 2172126; // //判断支持的One_shot
    // ping OAM
    public final static int TECMDCODE_ETH_TEST_SET_CONNECTIONPING = 2172127; // //配置连通性检测
    public final static int TECMDCODE_ETH_STP_QUICKCFG_QUERY = 2172128; // //端口数据配置查询

    public final static int TECMDCODE_ETH_STP_QUICKCFG_SET = 2172129; // //端口数据配置

    public final static int TECMDCODE_ETH_STP_PTPATTR_SET = 2172130; // //配置用户可见的PTP阻塞端口列表

    public final static int TECMDCODE_ETH_STP_PTPATTR_QUERY = 2172131; // //查询用户可见的PTP阻塞端口列表

    public final static int TECMDCODE_OWSPRING_GET_USAGE_OSCLIST = 2172132;

    public final static int TECMDCODE_APE_GET_ADJUST_SHELFLIST = 2172133;

    /**
     * Numbering resumes at 2172141 after 2172133. The subrack and ACM codes that follow run
     * consecutively to 2172161.
     */
    public final static int TECMDCODE_WDM_1P1_GET_NM = 2172141; // 查询1+1保护系列信息

    public final static int TECMDCODE_WDM_1P1_GET_NE = 2172142; // 投递1+1保护系列信息

    public final static int TECMDCODE_WDM_1P1_SWITCH = 2172143; // 通知NE做1+1倒换

    public final static int TECMDCODE_SET_LXC_PASS = 2172144; // 网管向网元投递LXC密码

    public final static int TE_F_CMD_QUERY_PORTFIBER = 2172145; // 查询端口的光纤衰减

    public final static int TECMDCODE_QUERY_LXCPASS_FROMNE = 2172146; // 网管向网元请求LXC密码

    public final static int TECMDCODE_GET_LXCPASS_FROMNM = 2172147; // 网元从网管获取LXC密码

    public final static int TECMDCODE_1P1_ADJUST_LDPSCONCAT = 2172148; // 一致性检查

    public final static int TECMDCODE_GET_NE_SUBRACKLIST = 2172149; // 获取网元子框列表

    public final static int TECMDCODE_ADD_SUBRACKS = 2172150; // 添加子框

    public final static int TECMDCODE_NTFCLIENT_ADDSUBRACKS = 2172151; // 通知客户端添加子框

    public final static int TECMDCODE_DEL_SUBRACK = 2172152; // 删除子框

    public final static int TECMDCODE_NTFCLIENT_DELSUBRACK = 2172153; // 通知客户端删除子框

    public final static int TECMDCODE_GET_PHYSUBRACK = 2172154; // 获取物理子框

    public final static int TECMDCODE_GET_AVAILABLE_SUBRACKID = 2172155; // 获取可用的子框ID
    public final static int TECMDCODE_GET_SUBRACK_STATE = 2172156; // 获取子框配置状态

    public final static int TECMDCODE_GET_SUBRACK_RESOURCE = 2172157; // 查询指定子框内的资源列表

    public final static int TECMDCODE_SET_SUBRACK_NAME = 2172158; // 配置子框名称

    public final static int TECMDCODE_NTFCLIENT_SETSUBRACKNAME = 2172159; // 通知客户端配置子框名称

    public final static int TECMDCODE_GET_ACMHYBRID = 2172160; // 查询ACM环境

    public final static int TECMDCODE_SET_ACMHYBRID = 2172161; // 设置ACM环境

    /**
     * The standard OAM MD/MA codes occupy 2172189 to 2172191 and then 2172203 to 2172205. The two
     * halves are not contiguous, so a check over this group cannot assume consecutive values.
     */
    public final static int TECMDCODE_IP_STDOAMMD_ADD = 2172189; // 创建MD配置

    public final static int TECMDCODE_IP_STDOAMMD_DEL = 2172190; // 删除已创建的MD配置

    public final static int TECMDCODE_IP_STDOAMMA_ADD = 2172191; // 创建MA配置

    public final static int TECMDCODE_IP_STDOAMMA_DEL = 2172203; // 删除MA配置

    public final static int TECMDCODE_IP_STDOAMMDMA_QUERY = 2172204; // 查询已创建的MD／MA's配置

    public final static int TECMDCODE_IP_STDOAMMDMA_GET = 2172205; // 获取已创建的MD／MA配置

    /**
     * The tunnel, ARP and script-upgrade codes from here run consecutively from 2172206 to
     * 2172216, the highest value in the file. A new code appended below must therefore be greater
     * than 2172216 to keep the order.
     */
    public final static int TE_CMD_IPMPLS_GET_TUNNEL = 2172206;

    public final static int TE_CMD_IPMPLS_QUERY_TUNNEL = 2172207;

    public final static int TE_CMD_IPMPLS_ADD_TUNNEL = 2172208;

    public final static int TE_CMD_IPMPLS_DEL_TUNNEL = 2172209;

    public final static int TECMDCODE_SUBTASK_SCRIPTIMPORT_UPGRADE = 2172210; // 脚本下载的升级包检测

    public final static int TECMDCODE_GET_LOGICSUBRACK = 2172211;

    public final static int TE_CMD_ETH_ARP_ADD = 2172212;

    public final static int TE_CMD_ETH_ARP_GET = 2172213;

    public final static int TE_CMD_ETH_ARP_QUERY = 2172214;

    public final static int TE_CMD_ETH_ARP_DEL = 2172215;

    public final static int TECMDCODE_GET_LXCPASS = 2172216;
    /**
     * Command code constants for the IP PTN, NAWDM, PTP clock, ERPS and related commands.
     */
    /**
     * Fields of an interface are implicitly public, static and final, so each value here is a
     * compile-time constant. Java copies such constants into every class that reads them at
     * compile time. If a value changes, every class that uses it has to be recompiled, or it keeps
     * the old number. Across this interface the values rise strictly from top to bottom and no two
     * constants share one. A new code appended after the last one, 2172775, takes 2172776 and
     * keeps both rules.
     */
    public static final int TECMDCODE_SET_LXCPASS = 2172217;

    /**
     * The CES create, delete and get codes are consecutive (2172218 to 2172220). The free-board
     * query that follows is 2172221, so it sits between the CES and ATM groups rather than inside
     * either.
     */
    public static final int TE_Q_CMD_IPPTN_CREATE_CES = 2172218;
    public static final int TE_Q_CMD_IPPTN_DEL_CES = 2172219;
    public static final int TE_Q_CMD_IPPTN_GET_CES = 2172220;
    // 获取指定类型的槽位号
    public static final int TE_Q_CMD_IPPTN_GET_FREEBOARD = 2172221;

    /**
     * ATM create and delete are 2172222 and 2172223, but the ATM get that comes next is 2172254.
     * No ATM code can be found by adding a fixed offset to the create code.
     */
    public static final int TE_Q_CMD_IPPTN_CREATE_ATM = 2172222;
    public static final int TE_Q_CMD_IPPTN_DEL_ATM = 2172223;
    /**
     * The values 2172224 through 2172253 are not held by any constant in this interface. Range
     * checks built from the neighbouring ATM codes would span that unused block.
     */
    public static final int TE_Q_CMD_IPPTN_GET_ATM = 2172254;
    /**
     * From here to the available-port query the ATM codes run without a gap, 2172254 to 2172263,
     * ten values in all.
     */
    public static final int TE_Q_CMD_IPPTN_CREATE_AC_ATM = 2172255;
    public static final int TE_Q_CMD_IPPTN_DEL_AC_ATM = 2172256;
    public static final int TE_Q_CMD_IPPTN_GET_QOS_ATM = 2172257;
    public static final int TE_Q_CMD_IPPTN_SET_SRVPRI_ATM = 2172258;
    public static final int TE_Q_CMD_IPPTN_QUERY_MAP_ATM = 2172259;
    public static final int TE_Q_CMD_IPPTN_GET_ATM_RES = 2172260;
    public static final int TE_Q_CMD_IPPTN_GET_ATM_ALM_OBJ = 2172261;
    public static final int TE_Q_CMD_IPPTN_GET_ATM_PFM_OBJ = 2172262;
    public static final int TE_Q_CMD_IPPTN_GET_AVAILABLE_PORT = 2172263;

    /**
     * The values jump from 2172263 to 2172292, so 2172264 through 2172291 are unused in this
     * interface.
     */
    public static final int TE_Q_CMD_IPPTN_CREATE_MPLSUCTUNNEL = 2172292;
    public static final int TE_Q_CMD_IPPTN_DELETE_MPLSUCTUNNEL = 2172293;
    public static final int TE_Q_CMD_IPPTN_MODIFY_MPLSUCTUNNEL = 2172294;
    public static final int TE_Q_CMD_IPPTN_SET_MPLSUCTUNNEL_ENABLE = 2172295;
    public static final int TE_Q_CMD_IPPTN_GET_MPLSUCTUNNEL = 2172296;
    public static final int TE_Q_CMD_IPPTN_GET_MPLSUCTUNNEL_ALM = 2172297;
    /**
     * The tunnel alarm code is 2172297 and the tunnel performance code is 2172303. The five values
     * 2172298 to 2172302 between them belong to no constant here.
     */
    public static final int TE_Q_CMD_IPPTN_GET_MPLSUCTUNNEL_PFM = 2172303;
    public static final int TE_Q_CMD_IPPTN_SET_PE_ATTRIBE = 2172304;
    /**
     * The PW codes, 2172304 to 2172311, continue straight on from the tunnel codes with no gap.
     * Only the name, not the number, tells the two groups apart.
     */
    public static final int TE_Q_CMD_IPPTN_SET_PW_ENABLE = 2172305;
    public static final int TE_Q_CMD_IPPTN_SET_PW_QOS_INFO = 2172306;
    public static final int TE_Q_CMD_IPPTN_QUERY_PW_QOS = 2172307;
    public static final int TE_Q_CMD_IPPTN_QUERY_PW_STATE = 2172308;
    // 用于static PW表的显示
    public static final int TE_Q_CMD_IPPTN_GET_PW_INFO = 2172309;
    public static final int TE_Q_CMD_IPPTN_GET_PW_QOS_POLICY = 2172310;
    public static final int TE_Q_CMD_IPPTN_QQUERY_POLICYRESOURCE = 2172311;
    /**
     * The dynamic tunnel codes run from 2172312 to 2172322 without a gap. The bypass-link set code
     * closes the block, and the board LCAS codes resume at 2172323.
     */
    public static final int TE_Q_CMD_IPPTN_CREATE_DYN_TNL = 2172312;
    public static final int TE_Q_CMD_IPPTN_SET_DYN_TNL_ENABLE = 2172313;
    public static final int TE_Q_CMD_IPPTN_DELETE_DYN_TNL = 2172314;
    public static final int TE_Q_CMD_IPPTN_QUEREY_DYN_TNL_ALLBASICINFO = 2172315;
    public static final int TE_Q_CMD_IPPTN_MODIFY_DYN_TNL_ATTR = 2172316;
    public static final int TE_Q_CMD_IPPTN_QUERY_DYN_TNL_ROUTE = 2172317;
    public static final int TE_Q_CMD_IPPTN_QUERY_DYN_TNL_RTRESTSTRICT = 2172318;
    public static final int TE_Q_CMD_IPPTN_OPTIMIZE_DYN_TNL = 2172319;
    public static final int TE_Q_CMD_IPPTN_QUERY_DYN_TNL_FRRSTATE = 2172320;
    public static final int TE_Q_CMD_IPPTN_QUERY_DYN_TNL_BYPASSLINK = 2172321;
    public static final int TE_Q_CMD_IPPTN_SET_TNL_BYPASSLINK = 2172322;

    /**
     * This block mixes prefixes (TECMDCODE_, TE_Q_CMD_IPPTN_) across consecutive values 2172323 to
     * 2172330. The prefix therefore does not pick out a number range.
     */
    public static final int TECMDCODE_SET_BOARD_LCASATTR = 2172323; // 设置单板LCAS属性
    public static final int TECMDCODE_GET_BOARD_LCASATTR = 2172324; // 获取单板LCAS属性
    public static final int TECMDCODE_QUERY_BOARD_LCASATTR = 2172325; // 查询单板LCAS属性
    public static final int TE_Q_CMD_IPPTN_GET_GRETUNNEL = 2172326; // 获取GRE隧道
    public static final int TE_Q_CMD_IPPTN_GET_IPTUNNEL = 2172327; // 获取IP隧道
    public static final int TECMDCODE_GET_SUBRACK_DEFAULTCPS = 2172328; // 获取子架可放哪种控制板
    public static final int TE_Q_CMD_IPPTN_GET_OBJNAME = 2172329; // 获取对象名称
    public static final int TE_Q_CMD_IPPTN_GET_VIRPORT = 2172330; // 获取虚端口

    /**
     * The template create, get and delete codes are 2172331 to 2172333. The next two codes,
     * 2172334 and 2172335, use different prefixes again, so values inside one run need not share a
     * naming scheme.
     */
    public static final int TE_F_CMD_CREATE_POWTEMPLATE = 2172331; // 创建端口业务模板
    public static final int TE_F_CMD_GET_POWTEMPLATE = 2172332; // 获取端口业务模板
    public static final int TE_F_CMD_DEL_POWTEMPLATE = 2172333; // 删除端口业务模板
    public static final int TE_CMD_QUERY_NE_COMINFO_FROM_NEMGR = 2172334; // 从网管查询通用网元信息
    public static final int TE_Q_CMD_IPPTN_GET_NODEID = 2172335; // 获取节点ID
    /** 库房级复位子架 */
    public static final int TECMDCODE_SONET_RESET_SUBRACK = 2172336;

    // 创建CES通知
    public static final int TE_Q_NTF_IPPTN_CREATE_CES = 2172337;
    // 删除CES通知
    public static final int TE_Q_NTF_IPPTN_DELETE_CES = 2172338;

    // 删除ATM通知
    public static final int TE_Q_NTF_IPPTN_DELETE_ATM = 2172339;
    /**
     * For ATM the delete notification, 2172339, comes before the create notification, 2172340.
     * This is the reverse of the CES pair just above, where create is 2172337 and delete is
     * 2172338. Which operation a code stands for cannot be read from whether it is odd or even, or
     * from its place in a pair.
     */
    public static final int TE_Q_NTF_IPPTN_CREATE_ATM = 2172340;
    // 配置ATM业务适配PRI映射表
    public static final int TE_Q_NTF_PTN_ATM_PRIMAP_CONFIG = 2172341;
    // 删除ATM端口链路
    public static final int TE_Q_NTF_IPPTN_DELETE_ATMLINK = 2172342;
    /**
     * The ATM link notifications follow the same delete-then-create order, 2172342 then 2172343.
     * The priority-map notification, 2172341, sits between the two ATM pairs.
     */
    public static final int TE_Q_NTF_IPPTN_CREATE_ATMLINK = 2172343;

    /**
     * The notification codes (TE_Q_NTF_) use the same numeric sequence as the command codes. They
     * run on from 2172337 to 2172351 with no separating range, so a bare value does not show
     * whether it is a command or a notification.
     */
    public static final int TE_Q_NTF_PTN_PWATTR_MODIFY = 2172344;
    public static final int TE_Q_NTF_PTN_PWQOS_SET = 2172345;
    public static final int TE_Q_NTF_PTN_TUNNELENABLE_SET = 2172346;
    public static final int TE_Q_NTF_PTN_TUNNEL_CREATE = 2172347;
    public static final int TE_Q_NTF_PTN_TUNNEL_DEL = 2172348;
    public static final int TE_Q_NTF_PTN_PWATTR_ENABLE = 2172349;
    /**
     * Static and dynamic tunnel attribute-change notifications are adjacent, 2172350 and 2172351.
     * The values 2172352 to 2172354 after them are not used in this interface.
     */
    public static final int TE_Q_NTF_PTN_STATIC_TUNNEL_ATTR_CHG = 2172350;
    public static final int TE_Q_NTF_PTN_DYNAMIC_TUNNEL_ATTR_CHG = 2172351;

    /**
     * The values resume at 2172355 after the unused 2172352 to 2172354.
     */
    public static final int TECMDCODE_CLIENT_QUERYFIBERALARMINFO = 2172355;
    public static final int TECMDCODE_GET_CP_TTPINFO = 2172356;
    /** OXC下省交叉板设置操作 */
    public static final int TECMDCODE_WDM_EXC_SET_EXC = 2172357;
    /** 设置(新)光交叉板光功率 */
    public static final int TECMDCODE_NAWDM_OXC_SET = 2172358;
    /** 获取OSC列表 */
    public static final int TECMDCODE_NAWDM_APE_GET_USAGE_OSCLIST = 2172359;
    /** 获取合适的槽位号(WDM转发V9) */
    public static final int TECMDCODE_GET_AVAILABLE_FIT_SLOTS_NA = 2172360;
    /** V9取子架列表 */
    public static final int TECMDCODE_NAWDM_GET_SUBRACKLIST = 2172361;
    /** V9加子架 */
    public static final int TECMDCODE_NAWDM_ADD_SUBRACK = 2172362;
    /** V9加子架通知WDM前台 */
    public static final int TECMDCODE_NAWDM_ADD_SUBRACK_NTFCLIENT = 2172363;
    /** V9删除子架 */
    public static final int TECMDCODE_NAWDM_DEL_SUBRACK = 2172364;
    /** V9删除子架通知WDM前台 */
    public static final int TECMDCODE_NAWDM_DEL_SUBRACK_NTFCLIENT = 2172365;
    /** V9查询物理子架 */
    public static final int TECMDCODE_NAWDM_QUERY_PHYSIC_SUBRACK = 2172366;
    /** V9获取可用子架ID */
    public static final int TECMDCODE_NAWDM_GET_AVAILABLE_SUBRACKID = 2172367;
    /** V9查询子架工作状态 */
    public static final int TECMDCODE_NAWDM_QUERY_SUBRACK_STATE = 2172368;
    /** V9设置子架 */
    public static final int TECMDCODE_NAWDM_SET_SUBRACK = 2172369;
    /** V9设置子架通知WDM前台 */
    public static final int TECMDCODE_NAWDM_SET_SUBRACK_NTFCLIENT = 2172370;
    /** V9查询逻辑子架 */
    public static final int TECMDCODE_NAWDM_QUERY_LOGIC_SUBRACK = 2172371;
    /** IP测试诊断工具 */
    public static final int TECMDCODE_IP_PROTOCOL_DIAGNOSIS_NEW = 2172372;
    /** V9子架刷新通知WDM前台 */
    public static final int TECMDCODE_NTFCLIENT_SUBRACKSCHG = 2172373;

    /** 查询叶子节点(单板或时钟)受控的PTP时钟控制通道信息,也是查询PTP时钟的物理链路对应信息 */
    public static final int TE_F_CMD_QUERY_PTPCLOCKNECFG = 2172374;
    /** 设置叶子节点(单板或时钟)受控的PTP时钟控制通道,也是设置PTP时钟的物理链路对应信息 */
    public static final int TE_F_CMD_SET_PTPCLOCKNECFG = 2172375;
    /** 查询叶子节点(单板或时钟)受控的PTP时钟控制通道,也是查询PTP时钟的物理链路对应一条信息 */
    public static final int TE_F_CMD_GET_PTPCLOCKNECFG = 2172376;
    /** 配置当前覆盖NE的PTP时钟信号优先级列表 */
    public static final int TE_F_CMD_SET_PTPCLOCKSCRLIST = 2172377;
    /** 查询当前覆盖NE的PTP时钟信号优先级列表 */
    public static final int TE_F_CMD_QUERY_PTPCLOCKSCRLIST = 2172378;
    /** 获取当前覆盖NE的PTP时钟信号优先级列表某一条 */
    public static final int TE_F_CMD_GET_PTPCLOCKSCRLIST = 2172379;
    /** 指定PTP时钟优先级，设置PTP时钟 */
    public static final int TE_F_CMD_SET_PTPFORCESW = 2172380;
    /** 获取当前覆盖NE内准备处于锁定的时钟列表 */
    public static final int TE_F_CMD_GET_AVAILABLECLOCKID = 2172381;
    /** 配置两种支持PTP时钟类型单板的时钟相关属性,如:提供哪些时钟源，本板是否交叉 */
    public static final int TE_F_CMD_SET_CLOCKPORTCFG = 2172382;
    /** 查询两种支持PTP时钟类型单板的时钟相关属性,如:提供哪些时钟源，本板是否交叉 */
    public static final int TE_F_CMD_QUERY_CLOCKPORTCFG = 2172383;
    /** 获取指定两种支持PTP时钟类型单板的时钟相关属性某一条,如:提供哪些时钟源，本板是否交叉 */
    public static final int TE_F_CMD_GET_CLOCKPORTCFG = 2172384;
    /** 配置两种支持PTP时钟类型单板的PTP端口相关信息 */
    public static final int TE_F_CMD_SET_EXPORTCFG = 2172385;
    /** 查询两种支持PTP时钟类型单板的PTP端口相关信息 */
    public static final int TE_F_CMD_QUERY_EXPORTCFG = 2172386;
    /** 获取指定两种支持PTP时钟类型单板的PTP端口相关信息 */
    public static final int TE_F_CMD_GET_EXPORTCFG = 2172387;
    /** 普通cfg配置:配置以太网盘(两种支持PTP的单板)单板支持的时钟源优先级列表(只应用于公务口所在单板) */
    public static final int TE_F_CMD_SET_ETHBOARDMSGCFG = 2172388;
    /** 普通cfg配置:查询以太网盘(两种支持PTP的单板)单板支持的时钟源优先级列表(只应用于公务口所在单板) */
    public static final int TE_F_CMD_QUERY_ETHBOARDMSGCFG = 2172389;
    /** 普通cfg配置:获取以太网盘(两种支持PTP的单板)单板支持的时钟源优先级列表(只应用于公务口所在单板)某一条 */
    public static final int TE_F_CMD_GET_ETHBOARDMSGCFG = 2172390;
    /** 获取当前覆盖NE内以太网盘(两种支持PTP的单板)准备处于锁定的公务口所在的单板列表 */
    public static final int TE_F_CMD_GET_AVAILABLEETHBOARD = 2172391;

    /** 创建SDHXC通用子网连接保护组 */
    public static final int TECMDCODE_CREATE_SDHXC_NM = 2172392;
    /** 删除SDHXC通用子网连接保护组 */
    public static final int TECMDCODE_DELETE_SDHXC_NM = 2172393;
    /** 查询风扇设备所在子架列表 */
    public static final int TECMDCODE_GET_FAN_SHELFLIST = 2172394;
    /** SLM 导入基线 */
    public static final int TECMDCODE_SLM_IMPORT_BASELINE = 2172397;
    /** SLM 导出基线 */
    public static final int TECMDCODE_SLM_EXPORT_BASELINE = 2172398;
    /** SLM 导入测试记录 */
    public static final int TECMDCODE_SLM_IMPORT_TESTRECORD = 2172399;
    /** SLM 导出测试记录 */
    public static final int TECMDCODE_SLM_EXPORT_TESTRECORD = 2172400;
    /** 查询低阶交叉 */
    public static final int TE_Q_CMD_QUERY_LOWXCS = 2172401;
    /** 几列几层 */
    public static final int TECMDCODE_GET_SUBRACK_MODE = 2172402;
    /** 添加子架默认控制板 */
    public static final int TECMDCODE_ADD_SUBRACK_DEFAULT_CP = 2172403;

    /** WDM NA站点Chain表—— 全量更新 */
    public static final int TECMDCODE_NAWDM_ALC_CHAIN_GET_ALLNODE = 2172404;
    /** WDM NA站点Chain表——查询chain链 */
    public static final int TECMDCODE_NAWDM_ALC_CHAIN_QUERY_CHAIN = 2172405;
    /** WDM NA站点Chain表—— 删除站点 */
    public static final int TECMDCODE_NAWDM_ALC_CHAIN_DELETE_NODE = 2172406;
    /** WDM NA站点Chain表——调整站点 */
    public static final int TECMDCODE_NAWDM_ALC_CHAIN_ADJUST = 2172407;
    /** WDM NA站点Chain表——更新站点 */
    public static final int TECMDCODE_NAWDM_ALC_UPDATE_CHAIN_NODE = 2172408;
    /** WDM NA站点Chain表——查询配置站点上下行OCH信息 */
    public static final int TECMDCODE_NAWDM_ALC_QUERY_NODE = 2172409;
    /** WDM NA站点Chain表——查询Chain快照 */
    public static final int TECMDCODE_NAWDM_ALC_CHAIN_QUERY_NODE = 2172410;

    /** 清空空闲保护组sw占用资源 */
    public static final int TECMDCODE_CFG_RTN_1J1PG_FREE_RS = 2172412;
    /** 一个接入环的主节点的保护组信息 */
    public static final int TECMDCODE_CFG_GET_RTN_1J1PG = 2172415;

    /** 查询接入环保护组信息 */
    public static final int TECMDCODE_CFG_QUERY_RTN_1J1PG = 2172450;
    /** 创建接入环保护组信息 */
    public static final int TECMDCODE_CFG_ADD_RTN_1J1PG = 2172451;
    /** 删除接入环保护组信息 */
    public static final int TECMDCODE_CFG_DEL_RTN_1J1PG = 2172452;
    /** 修改接入环保护组信息 */
    public static final int TECMDCODE_CFG_SET_RTN_1J1PG = 2172453;
    /** 上下环保护组锁定、锁倒换 */
    public static final int TECMDCODE_CFG_RTN_1J1PG_EXT_SWCMD = 2172454;
    /** 查询接入环保护组切换状态 */
    public static final int TECMDCODE_CFG_QUERY_RTN_1J1PG_SW = 2172455;
    /** 清空空闲N:1保护组sw占用资源 */
    public static final int TECMDCODE_CFG_RTN_NJ1PG_FREE_RS = 2172456;
    /** 一个接入环的子网保护组信息 */
    public static final int TECMDCODE_CFG_GET_RTN_NJ1PG = 2172466;
    /** 查询N:1接入环保护组信息 */
    public static final int TECMDCODE_CFG_QUERY_RTN_NJ1PG = 2172467;
    /** 添加N:1接入环保护组信息 */
    public static final int TECMDCODE_CFG_ADD_RTN_NJ1PG = 2172476;
    /** 删除N:1接入环保护组信息 */
    public static final int TECMDCODE_CFG_DEL_RTN_NJ1PG = 2172477;
    /** 修改N:1接入环保护组信息 */
    public static final int TECMDCODE_CFG_SET_RTN_NJ1PG = 2172478;
    /** N:1接入环保护组锁定、锁倒换 */
    public static final int TECMDCODE_CFG_RTN_NJ1PG_EXT_SWCMD = 2172479;

    /** N:1接入环查询保护组切换状态 */
    public static final int TECMDCODE_CFG_QUERY_RTN_NJ1PG_SW = 2172480;
    /** 配置环保护协议功能开启、关闭 */
    public static final int TECMDCODE_DEAL_RTN_PROTOCOL = 2172481;
    /** ethsrv 板查询主时钟板 */
    public static final int TECMDCODE_IPPTN_ETHSRV_GET_CLOCK_RES = 2172482;
    /** ethsrv 板创建主时钟 */
    public static final int TECMDCODE_IPPTN_ETHSRV_CREATE_CLOCK = 2172491;
    /** ethsrv 板查询主时钟 */
    public static final int TECMDCODE_IPPTN_ETHSRV_GET_CLOCK = 2172492;
    /** ethsrv 板查询所有主时钟属性 */
    public static final int TECMDCODE_IPPTN_ETHSRV_QUE_CLOCK = 2172509;
    /** ethsrv 板删除主时钟 */
    public static final int TECMDCODE_IPPTN_ETHSRV_DEL_CLOCK = 2172530;
    /** ethsrv 板设置主时钟属性 */
    public static final int TECMDCODE_IPPTN_ETHSRV_SET_CLOCK = 2172531;
    /** ethsrv 板查询主从时钟板列表 */
    public static final int TECMDCODE_IPPTN_ETHSRV_GET_CLOCK_V_UNI = 2172532;
    /** ethsrv 板查询从时钟板列表 */
    public static final int TECMDCODE_IPPTN_ETHSRV_GET_CLOCK_V_NNI = 2172551;
    /** ethsrv 板修改从时钟板属性 */
    public static final int TECMDCODE_IPPTN_ETHSRV_MOD_CLOCK_V_UNI = 2172552;
    /** ethsrv 板修改从时钟板属性 */
    public static final int TECMDCODE_IPPTN_ETHSRV_MOD_CLOCK_V_NNI = 2172553;
    /** ethsrv 板设置时钟ma实体配置 */
    public static final int TECMDCODE_IPPTN_ETHSRV_SET_CLOCK_MAC_CFDB = 2172554;
    /** ethsrv 板查询某一时钟ma实体配置详情 */
    public static final int TECMDCODE_IPPTN_ETHSRV_GET_CLOCK_MAC_CFDB = 2172555;
    /** ethsrv 板查询所有时钟ma实体配置信息 */
    public static final int TECMDCODE_IPPTN_ETHSRV_QUE_CLOCK_MAC_CFDB = 2172556;
    /** ethsrv 板删除时钟ma实体配置 */
    public static final int TECMDCODE_IPPTN_ETHSRV_DEL_CLOCK_MAC_CFDB = 2172557;
    /** ethsrv 板查询从时钟板列表 */
    public static final int TECMDCODE_IPPTN_ETHSRV_QUE_CLOCK_V_NNI = 2172558;
    /** 获取框信息 */
    public static final int TECMDCODE_GET_MULTIINE_SUBRACKINFO = 2172559;

    /** 批量激活业务 */
    public static final int TE_Q_CMD_ATM_XC_BAT_ACTIVE = 2172561;
    /** 连接点PPPoE使能位设置 */
    public static final int TECMDCODE_ETH_SET_PPPOE_EN = 2172562;
    /** 连接点PPPoE使能位查询 */
    public static final int TECMDCODE_ETH_QUERY_PPPOE_EN = 2172563;
    /** 连接点PPPoE使能位获取 */
    public static final int TECMDCODE_ETH_GET_PPPOE_EN = 2172564;
    /** 新自动建单板:根据子架上单板列表智能建设子架上的单板 */
    public static final int TECMDCODE_AUTOCREATE_CIRCUITPACK4NM = 2172565;
    /** NA下WDM获取子架不同槽位的端口列表命令码 */
    public static final int TECMDCODE_GET_AVAILABLE_FIT_PORTS_NA = 2172566;

    /** NA下WDM获取路径名下端口列表 */
    public static final int TECMDCODE_GET_AVAILABLE_FIT_PORTPATHS_NA = 2172567;
    /** NA下获取不同槽位与单板路径关系的OTN线路单板命令码(提供back) */
    public static final int TECMDCODE_GET_OTU_UNITS_NA = 2172568;
    /** 获取当前某个网元某槽位所支持的单板类型列表 */
    public static final int TECMDCODE_GET_BDTYPE_BYNESLOT_NA = 2172569;
    /** 获取子架下线路端口借口 */
    public static final int TECMDCODE_GET_AVAILABLE_FIT_PORTS_NA_FROMGNL = 2172570;
    /** 设置OXC调整模式 */
    public static final int TECMDCODE_NGWDMA_SET_OXC_ADJUST_MODE = 2172571;
    /** WDM自动建立默认边缘点 */
    public static final int TECMDCODE_TL1WDM_CREATEDEFAULTEDGEPOINT = 2172572;
    /** WDM删除默认边缘点 */
    public static final int TECMDCODE_TL1WDM_DELDEFAULTEDGEPOINT = 2172573;
    /** WDM光纤资源扫描命令码 */
    public static final int TECMDCODE_READY_FIBER_SEARCH = 2172574;
    /** WDM创建并直接下发M网业务命令码 */
    public static final int TECMDCODE_DM_CREATEANDUPLOAD = 2172575;

    /** 获取子网 */
    public static final int TECMDCODE_GET_SUBNET = 2172602;
    /** 查询网元支持的业务组网类型 */
    public static final int TECMDCODE_GETSUPPORTSTG = 2172609;
    /** 查询1+1 NNI 保护组列表命令码 */
    public static final int TE_CMD_QUERY_1PNPG = 2172610;
    /** 获取1+1 NNI 保护组信息命令码 */
    public static final int TE_CMD_GET_1PNPG = 2172611;
    /** 获取1+1 NNI 保护组信息,返回码命令码 */
    public static final int TE_CMD_GET_1PNPG_RES = 2172612;
    /** 创建1+1 NNI 保护组命令码 */
    public static final int TE_CMD_CREATE_1PNPG = 2172613;
    /** 删除1+1 NNI 保护组命令码 */
    public static final int TE_CMD_DEL_1PNPG = 2172614;
    /** 修改1+1NNI 命令码 */
    public static final int TE_CMD_MODIFY_1PNPG = 2172615;
    /** 锁定、锁倒换和解除锁定1+1 NNI */
    public static final int TE_CMD_SET_1PNPG_SWITCH = 2172616;
    /** 修改激活状态1+1 NNI */
    public static final int TE_CMD_SET_1PNPG_ACTIVE = 2172617;
    /** 通知客户端CP关键信息 */
    public static final int TECMDCODE_NTFCLIENT_CPKEYINFO = 2172618;

    /** CXP单板查询波长通道 */
    public static final int TE_Q_CMD_TRANCE_WAVELEN = 2172619;

    /** 设置E1帧结构参数 */
    public static final int TE_CMD_SDH_SET_E1FRM_VC12 = 2172620;
    /** 获取E1帧结构参数 */
    public static final int TE_CMD_SDH_GET_E1FRM_VC12 = 2172621;

    /** 获取UDP PW 参数 */
    public static final int TE_CMD_UDPPW_GET_BSCFG = 2172622;
    /** 查询UDP PW 参数 */
    public static final int TE_CMD_UDPPW_QUERY_BSCFG = 2172623;
    /** 设置UDP PW 参数 */
    public static final int TE_CMD_UDPPW_SET_BSCFG = 2172624;

    /** 修改EVPL */
    public static final int TECMDCODE_IP_EVPL_MODIFY_NA = 2172625;

    /** 端口MAC禁用启用 */
    public static final int TECMDCODE_APPLY_ETH_MACFORBID = 2172626;

    /** 获取支持CEAS的网元列表命令码 */
    public static final int TECMDCODE_GET_SUPPORTCEAS_NES = 2172627;
    /** 导出网元CEAS数据 */
    public static final int TECMDCODE_EXPORT_NES_CEAS = 2172628;
    /** 修改IP端口的等级命令码 */
    public static final int TECMDCODE_MODIFIY_FIBERPORT_LEVEL = 2172629;
    /** NA下端口MAC禁用启用 */
    public static final int TECMDCODE_APPLY_ETH_MACFORBID_NA = 2172630;
    /** 获取替换端口可以修改的等级命令码 */
    public static final int TECMDCODE_QUERY_REPLACE_PORTLEVEL = 2172631;

    /** 网元功耗属性查询命令码 */
    public static final int TECMDCODE_QUERY_NE_POWCONSUMP = 2172632;
    /** 网元节能属性查询命令码 */
    public static final int TECMDCODE_QUERY_NE_POWSAVE = 2172633;
    /** 网元节能属性设置命令码 */
    public static final int TECMDCODE_SET_NE_POWSAVE = 2172634;
    /** 获取条码命令码 */
    public static final int TECMDCODE_GET_BARCODE = 2172635;

    /** 获取工时 */
    public static final int TECMDCODE_GETWORKREPORT = 2172636;
    /** 设置工时 */
    public static final int TECMDCODE_SETWORKREPORT = 2172637;

    /** ATM激活/去激活命令码 */
    public static final int TE_Q_CMDCODE_IPPTN_ACTIVE_DEACTIVE_ATM = 2172643;

    /** 清除隧道OAM功能命令命令码 */
    public static final int TE_CMD_DYTNL_CLR_OAM = 2172644;

    /** 获取空闲接口命令码 */
    public static final int TECMDCODE_GET_IDLEPORTINDEX = 2172645;

    /** 配置IP基本属性 */
    public static final int TECMDCODE_SET_PTNIFBASIC = 2172647;
    /** 获取PTN接口数据 */
    public static final int TECMDCODE_GET_PTNIF = 2172648;
    /** 设置PTN接口数据 */
    public static final int TECMDCODE_SET_PTNIF = 2172649;
    /** 获取IP路由属性 */
    public static final int TECMDCODE_GET_PTNIFROUTER = 2172650;
    /** 设置ip路由属性 */
    public static final int TECMDCODE_SET_PTNIFROUTER = 2172651;
    /** 获取二层属性 */
    public static final int TECMDCODE_GET_PTNIFLINKLAYER = 2172652;
    /** 设置二层属性 */
    public static final int TECMDCODE_SET_PTNIFLINKLAYER = 2172653;
    /** 获取高级属性 */
    public static final int TECMDCODE_GET_PTNIFHIGH = 2172654;
    /** 设置高级属性 */
    public static final int TECMDCODE_SET_PTNIFHIGH = 2172655;
    /** 获取ACM历史记录 */
    public static final int TECMDCODE_GET_ACM_HISTORY = 2172656;
    /** RTN端口属性变化通知 */
    public static final int TE_Q_NTF_RTN_PORT_ATTR_CHANGE = 2172657;
    /** 获取IPA维护状态 */
    public static final int TECMDCODE_MAINTAIN_STATE_GET_IPA = 2172658;
    /** Roadm板标签设置 */
    public static final int TECMDCODE_NAWDM_ROADM_SET_LABEL = 2172659;
    /** Roadm板标签查询 */
    public static final int TECMDCODE_NAWDM_ROADM_QUERY_LABEL = 2172660;
    /** OCCE板波长标签设置 */
    public static final int TECMDCODE_NAWDM_OCCE_SET_LABEL = 2172661;
    /** Occe板标签查询 */
    public static final int TECMDCODE_NAWDM_OCCE_QUERY_LABEL = 2172662;

    /** 查询单板支持的资源组列表 */
    public static final int TE_Q_CMD_QUERY_LMS_BD_MAP = 2172663;

    // ERPS MC command int 型
    /** erps MC 创建命令 */
    public static final int TECMDCODE_ERPS_CRT_ENTITY = 2172664;
    /** erps MC 获取命令 */
    public static final int TECMDCODE_ERPS_GET_ENTITY = 2172665;
    /** erps MC 详细获取命令 */
    public static final int TECMDCODE_ERPS_GET_ENTITY_DETAIL = 2172666;
    /** erps MC 删除命令 */
    public static final int TECMDCODE_ERPS_DEL_ENTITY = 2172667;
    /** erps MC 修改命令 */
    public static final int TECMDCODE_ERPS_MODIFY_ENTITY = 2172668;
    /** erps MC 获取可用端口 */
    public static final int TECMDCODE_ERPS_GET_PORT_LIST = 2172669;
    /** IP测试报告 */
    public static final int TECMDCODE_IP_TEST_RPT = 2172670;

    /** 修改IPA对光纤第二接口 */
    public static final int TECMDCODE_MODIFY_IPAPAIR_NAWDM = 2172671;
    /** 设置拉曼门限 */
    public static final int TECMDCODE_IPA_SET_RAMANLIMIT_NAWDM = 2172699;
    /** 获取拉曼门限 */
    public static final int TECMDCODE_IPA_GET_RAMANLIMIT_NAWDM = 2172700;
    /** 获取拉曼率激光器波段的状态 */
    public static final int TECMDCODE_GETRAMANLASERSTATE_NAWDM = 2172730;
    /** IPA维护状态上报 */
    public static final int TECMDCODE_IPAMAINTAIN_STATE_REPORT = 2172731;

    /** 同步fiber数据 */
    public static final int TE_Q_CMD_SYNC_FIBERDATA = 2172732;

    /** 开始以太带外测试 */
    public static final int START_ETHERNET_TEST = 2172733;
    /** 结束以太带外测试 */
    public static final int STOP_ETHERNET_TEST = 2172734;
    /** 查询以太带外测试报告 */
    public static final int GET_ETHERNET_TEST_REPORT = 2172735;

    /** 新版智能分光查询状态 */
    public static final int TECMDCODE_WDM_NEWSS_STATUS_GET = 2172736;
    /** 新版智能分光查询所有分光信息 */
    public static final int TECMDCODE_WDM_NEWSS_STATUS_QUERY = 2172744;
    /** 新版智能分光结果入库 */
    public static final int TECMDCODE_WDM_NEWSS_STATUS_SET = 2172745;

    /** 创建SNCTP保护组 */
    public static final int TE_Q_CMD_CREATE_SNCTP_PG = 2172746;

    /** WDM频谱分析命令码 */
    public static final int TECMDCODE_NAWDM_ANALYZESPECTRUM = 2172747;
    /** 客户端询问单板支持的模式 */
    public static final int TECMDCODE_OTN_QUERY_PORTMODE = 2172748;
    /** 查询端口的模式 */
    public static final int TECMDCODE_OTN_GET_PORTMODE = 2172749;
    /** 设置端口的模式 */
    public static final int TECMDCODE_OTN_SET_PORTMODE = 2172750;

    /** 微波相关的 */
    public static final int TECMDCODE_QUERY_MICROWAVE_LINK_REPORT = 2172751;

    /** TEN 单板属性查询 */
    public static final int QUERY_CARD_ATTRIBUTE = 2172752;
    /** TEN 单板属性设置 */
    public static final int SET_CARD_ATTRIBUTE = 2172762;
    /** TEN 单板状态设置 */
    public static final int SET_CARD_STATE = 2172763;

    /** 获取 ACR */
    public static final int TE_F_CMD_IPPTN_PW_GET_ACR = 2172764;
    /** 获取 ACR 返回码 */
    public static final int TE_F_CMD_IPPTN_PW_GET_ACR_RES = 2172765;
    /** 设置 ACR */
    public static final int TE_F_CMD_IPPTN_PW_SET_ACR = 2172766;
    /** 查询 ACR */
    public static final int TE_F_CMD_IPPTN_PW_QUERY_ACR = 2172767;

    /** 获取DMT IP */
    public static final int TE_Q_CMD_IPPTN_GET_DMT_IP = 2172768;

    /** 获取网元的License能力 */
    public static final int TECMDCODE_GET_NE_LICENSE_CAPACITY = 2172769;

    /** 查询WDM子架编码 */
    public static final int TECMDCODE_WDM_SHELF_CODE_QUERY = 2172770;
    /** 设置WDM子架编码 */
    public static final int TECMDCODE_WDM_SHELF_CODE_SET = 2172771;

    /** 设置可调激光器 */
    public static final int TECMDCODE_MARINE_UHBA_LASER = 2172772;

    /** 批量删除设备 */
    public static final int TECMDCODE_BATCH_DEL_EQUIPMENT = 2172773;

    /** ELINE 版本配置命令码 */
    public static final int TE_F_CMD_ELINE_VERCFG = 2172774;
    /** ELAN 版本配置命令码 */
    public static final int TE_F_CMD_ELAN_VERCFG = 2172775;
    /**
     * Command code constants for the transport and network management commands.
     */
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
    /**
     * Command code constants, among them codes for OSN, PFM, PPPoE, ION UNI, SDH ASON,
     * WDM, RMON, DBPS, RNT fast configuration and SLM operations.
     */
    /**
     * Every field here is implicitly public, static and final, and holds a compile-time constant.
     * Java copies such values into each class that reads them when that class is compiled. A
     * changed number therefore reaches a caller only after the caller is recompiled; until then it
     * keeps sending the old code. Add new codes on unused values rather than renumbering existing
     * ones.
     */
    public static final int TECMDCODE_OSN_SET_LSP_PFM_AUTORPT_STATE = 2208153;
    public static final int TECMDCODE_OSN_GET_TELINK_PFM_THRESHOLD = 2208154;
    public static final int TECMDCODE_OSN_SET_TELINK_PFM_THRESHOLD = 2208155;
    public static final int TECMDCODE_OSN_RESET_TELINK_PFM_THRESHOLD = 2208156;
    public static final int TECMDCODE_OSN_GET_TELINK_PFM_MONITOR_STATE = 2208157;
    public static final int TECMDCODE_OSN_SET_TELINK_PFM_MONITOR_STATE = 2208158;
    public static final int TECMDCODE_OSN_GET_TELINK_PFM_AUTORPT_STATE = 2208159;
    public static final int TECMDCODE_OSN_SET_TELINK_PFM_AUTORPT_STATE = 2208160;
    public static final int TECMDCODE_OSNDEVCFG_GET_PFM_THRESHOLD = 2208161;
    public static final int TECMDCODE_OSNDEVCFG_SET_PFM_THRESHOLD = 2208162;
    public static final int TECMDCODE_OSNDEVCFG_RESET_PFM_THRESHOLD = 2208163;
    public static final int TECMDCODE_OSNDEVCFG_GET_PFM_MONITOR_STATE = 2208164;
    public static final int TECMDCODE_OSNDEVCFG_SET_PFM_MONITOR_STATE = 2208165;
    public static final int TECMDCODE_OSNDEVCFG_GET_PFM_AUTORPT_STATE = 2208166;
    public static final int TECMDCODE_OSNDEVCFG_SET_PFM_AUTORPT_STATE = 2208167;
    public static final int TECMDCODE_OSNDEVCFG_CLR_NE_CUR_PFM = 2208168;
    public static final int TECMDCODE_OSNDEVCFG_CLR_TELINK_CUR_PFM = 2208169;
    public static final int TECMDCODE_OSNDEVCFG_CLR_CTRLLINK_CUR_PFM = 2208170;
    public static final int TECMDCODE_OSNDEVCFG_CLR_LSP_CUR_PFM = 2208171;
    public static final int TECMDCODE_OSNDEVCFG_CLR_NE_HIS_PFM = 2208172;
    public static final int TECMDCODE_OSNDEVCFG_CLR_TELINK_HIS_PFM = 2208173;
    public static final int TECMDCODE_OSNDEVCFG_CLR_CTRLLINK_HIS_PFM = 2208174;
    public static final int TECMDCODE_OSNDEVCFG_CLR_LSP_HIS_PFM = 2208175;
    public static final int TECMDCODE_OSNDEVCFG_GET_NE_PFM_THRESHOLD = 2208176;
    public static final int TECMDCODE_OSNDEVCFG_GET_LSP_PFM_THRESHOLD = 2208177;
    public static final int TECMDCODE_OSN_TOPO_SET_OVPNSTATE = 2208178;
    public static final int TECMDCODE_OSN_TOPO_QUERY_OVPNSTATE = 2208179;
    public static final int TECMDCODE_OSNDEVCFG_GET_NE_CUR_PFM = 2208180;
    public static final int TECMDCODE_OSNDEVCFG_GET_TELINK_CUR_PFM = 2208181;
    public static final int TECMDCODE_OSNDEVCFG_GET_CTRILLINK_CUR_PFM = 2208182;
    public static final int TECMDCODE_OSNDEVCFG_GET_LSP_CUR_PFM = 2208183;
    public static final int TECMDCODE_OSNDEVCFG_GET_NE_HIS_PFM = 2208184;
    public static final int TECMDCODE_OSNDEVCFG_GET_TELINK_HIS_PFM = 2208185;
    public static final int TECMDCODE_OSNDEVCFG_GET_CTRILLINK_HIS_PFM = 2208186;
    public static final int TECMDCODE_OSNDEVCFG_GET_LSP_HIS_PFM = 2208187;
    public static final int TECMDCODE_OSNDEVCFG_GET_TELINK_PFM_THRESHOLD = 2208188;
    public static final int TECMDCODE_OSNDEVCFG_GET_CHANNEL_PFM_THRESHOLD = 2208189;
    public static final int TECMDCODE_OSNDEVCFG_GET_NE_PFM_MONITOR_STATE = 2208190;
    public static final int TECMDCODE_OSNDEVCFG_GET_LSP_PFM_MONITOR_STATE = 2208191;
    public static final int TECMDCODE_OSNDEVCFG_GET_TELINK_PFM_MONITOR_STATE = 2208192;
    public static final int TECMDCODE_OSNDEVCFG_GET_CHANNEL_PFM_MONITOR_STATE = 2208193;
    public static final int TECMDCODE_OSNDEVCFG_GET_NE_PFM_AUTORPT_STATE = 2208194;
    public static final int TECMDCODE_OSNDEVCFG_GET_LSP_PFM_AUTORPT_STATE = 2208195;
    public static final int TECMDCODE_OSNDEVCFG_GET_TELINK_PFM_AUTORPT_STATE = 2208196;
    public static final int TECMDCODE_OSNDEVCFG_GET_CHANNEL_PFM_AUTORPT_STATE = 2208197;
    public static final int TECMDCODE_OSNDEVCFG_SET_NE_PFM_THRESHOLD = 2208198;
    public static final int TECMDCODE_OSNDEVCFG_SET_LSP_PFM_THRESHOLD = 2208199;
    public static final int TECMDCODE_OSNDEVCFG_SET_TELINK_PFM_THRESHOLD = 2208200;
    public static final int TECMDCODE_OSNDEVCFG_SET_CHANNEL_PFM_THRESHOLD = 2208201;
    public static final int TECMDCODE_OSNDEVCFG_SET_NE_PFM_MONITOR_STATE = 2208202;
    public static final int TECMDCODE_OSNDEVCFG_SET_LSP_PFM_MONITOR_STATE = 2208203;
    public static final int TECMDCODE_OSNDEVCFG_SET_TELINK_PFM_MONITOR_STATE = 2208204;
    public static final int TECMDCODE_OSNDEVCFG_SET_CHANNEL_PFM_MONITOR_STATE = 2208205;
    public static final int TECMDCODE_OSNDEVCFG_SET_NE_PFM_AUTORPT_STATE = 2208206;
    public static final int TECMDCODE_OSNDEVCFG_SET_LSP_PFM_AUTORPT_STATE = 2208207;
    public static final int TECMDCODE_OSNDEVCFG_SET_TELINK_PFM_AUTORPT_STATE = 2208208;
    public static final int TECMDCODE_OSNDEVCFG_SET_CHANNEL_PFM_AUTORPT_STATE = 2208209;
    public static final int TECMDCODE_OSNDEVCFG_RESET_NE_PFM_THRESHOLD = 2208210;
    public static final int TECMDCODE_OSNDEVCFG_RESET_LSP_PFM_THRESHOLD = 2208211;
    public static final int TECMDCODE_OSNDEVCFG_RESET_TELINK_PFM_THRESHOLD = 2208212;
    public static final int TECMDCODE_OSNDEVCFG_RESET_CHANNEL_PFM_THRESHOLD = 2208213;
    /**
     * The TE_Q_CMD_ prefix differs, but the value still takes the next slot in the run (2208213 +
     * 1). Only the number identifies the command, so prefixes do not mark separate ranges.
     */
    public static final int TE_Q_CMD_GET_NML_ALLOWED_DEACTIVE_WDM_TRAIL = 2208214;
    public static final int TECMDCODE_OSN_QUERY_LSP_INFO_BY_PFM = 2208215;
    public static final int TECMDCODE_OSN_QUERY_LSP_PFM_INFO = 2208216;
    public static final int TECMDCODE_OSN_GET_PPPOE_PORT_INFO = 2208217;
    public static final int TECMDCODE_OSN_SET_PPPOE_PORT = 2208218;
    public static final int TECMDCODE_OSN_GET_INACTIVE_PPPOE_PORT_INFO = 2208219;
    public static final int TECMDCODE_OSN_DEL_INACTIVE_PPPOE_PORT = 2208220;
    public static final int TECMDCODE_OSN_DELETE_LSP_AT_NET_LAYER = 2208221;
    public static final int TECMDCODE_WDM_ASON_RELAROUTE_PRECALC = 2208222;
    public static final int TECMD_ION_UNI_MODIFY_TNA = 2208223;
    public static final int TECMD_ION_UNI_DELETE_TNA = 2208224;
    public static final int TECMD_ION_UNI_SET_TNA = 2208225;
    public static final int TECMD_ION_UNI_GET_TNA = 2208226;
    public static final int TECMD_ION_UNI_SET_PORTATTR = 2208227;
    public static final int TECMD_ION_UNI_GET_PORTATTR = 2208228;
    public static final int TECMD_ION_UNI_MODIFY_PORTATTR = 2208229;
    public static final int TECMD_ION_SET_UNI_FUNCTION_SWITCH = 2208230;
    public static final int TECMD_ION_GET_UNI_FUNCTION_SWITCH = 2208231;
    public static final int TECMD_ION_UNI_SET_GMPLS_IP = 2208232;
    public static final int TECMD_ION_UNI_MODIFY_GMPLS_IP = 2208233;
    public static final int TECMD_ION_UNI_DELETE_GMPLS_IP = 2208234;
    public static final int TECMD_ION_UNI_GET_GMPLS_IP = 2208235;
    public static final int TECMD_ION_UNI_SET_POLIC_SWITCH = 2208236;
    public static final int TECMD_ION_UNI_GET_POLIC_SWITCH = 2208237;
    public static final int TECMD_ION_UNI_SET_POLICY = 2208238;
    public static final int TECMD_ION_UNI_GET_POLICY = 2208239;
    public static final int TECMD_ION_UNI_MODIFY_POLICY = 2208240;
    public static final int TECMD_ION_UNI_DEL_POLICY = 2208241;
    public static final int TECMD_ION_SET_PPP_CONTROL_STATE = 2208242;
    public static final int TECMD_ION_GET_PPP_CONTROL_STATE = 2208243;
    public static final int TECMDCODE_SDH_ASON_DEACTIVE_UNI_TRAIL = 2208244;
    public static final int TECMDCODE_SDH_ASON_GET_UNI_DETAIL = 2208245;
    public static final int TECMDCODE_SDH_ASON_FILTER_UNI_TRAIL = 2208246;
    public static final int TECMDCODE_SDH_ASON_SYN_UNI_TRAIL = 2208247;
    public static final int TECMDCODE_SDH_ASON_DEL_UNI_TRAIL = 2208248;
    public static final int TECMDCODE_SDH_ASON_CREATE_RELA = 2208249;
    public static final int TECMDCODE_SDH_ASON_RELA_PRE_CAL = 2208250;
    public static final int TECMDCODE_OSN_QUERY_TELINK_TIME_SLOT_INFO = 2208251;
    public static final int TECMDCODE_OSN_GET_ASSOCIATIONSYN_LSP = 2208252;
    public static final int TECMDCODE_WDM_ASON_DELETE_LSP_AT_NETLAYER = 2208253;
    public static final int TECMDCODE_WDM_ASON_GET_SLOT_RES_FOR_OPTIMIZE = 2208254;
    public static final int TECMDCODE_WDM_ASON_GET_PORT_RES_FOR_OPTIMIZE = 2208255;
    /**
     * The run breaks here. Values 2208256 to 2208262 are not assigned in this file, so a new code
     * can use them without colliding with a name listed here.
     */
    public static final int TECMDCODE_OSN_SET_LSP_REROUTE_HOLDOFF = 2208263;
    /**
     * A second gap sits before this value: 2208264 to 2208274 are unassigned in this file.
     */
    public static final int TECMDCODE_QUERY_ASON_SDH_MLSP = 2208275;
    /**
     * From here to TECMDCODE_WDM_ASON_GET_SLOT_PORT_RESOURCE_FOR_VIRTUAL_TELINK the values are
     * consecutive again, 2208275 to 2208280.
     */
    public static final int TE_RELIEVENT_ASON_SBI_DATA_READY = 2208276;
    public static final int TECMDCODE_NAWDM_ASON_GETAID = 2208277;
    public static final int TECMDCODE_WDM_ASON_CREATE_VIRTUAL_TELINK = 2208278;
    public static final int TECMDCODE_WDM_ASON_DELETE_VIRTUAL_TELINK = 2208279;
    public static final int TECMDCODE_WDM_ASON_GET_SLOT_PORT_RESOURCE_FOR_VIRTUAL_TELINK = 2208280;
    /**
     * This value is 0x21D8F7, far from its neighbours. Nothing between 2208281 and 2218230 is
     * assigned here.
     */
    public static final int TECMDCODE_GET_BOARD_RES = 2218231;
    /**
     * 2228049 is 0x21FF51, in the same upper area as the two debug codes below.
     */
    public static final int TECMDCODE_RMON_HISTORYGROUP_PRINT = 2228049;
    /**
     * The two debug codes hold 0x21FFFE and 0x21FFFF, the last two values below 0x220000. Nothing
     * in this file can follow them in that range without crossing into the 0x22xxxx values.
     */
    public static final int TECMDCODE_DEBUG_TEST_CMD = 2228222;
    public static final int TECMDCODE_DEBUG_COMMAND = 2228223;
    /**
     * This block starts at 2236416, which is 0x222000, and runs without gaps to 2236421.
     */
    public static final int TECMDCODE_DS_QUERY_NEINFO = 2236416;
    public static final int TECMDCODE_QUERY_WDM_SHELF = 2236417;
    public static final int TECMDCODE_CHECK_SCC_BOARD = 2236418;
    public static final int TECMDCODE_CHANGE_SHELF_CONTROLONE = 2236419;
    public static final int TECMDCODE_DS_GET_DEVID_BYPHYID = 2236420;
    /**
     * This code lives in the 0x2220xx block. Its SET counterpart, TECMD_SET_CPPFMTHR_CTLCHANNEL,
     * is 2555949, and the other CP PFM threshold codes start at 2555947. Do not assume the GET and
     * SET codes of a pair are adjacent numbers.
     */
    public static final int TECMD_GET_CPPFMTHR_CTLCHANNEL = 2236421;
    /**
     * 2245323 stands alone between the 2236416 block and the 2256896 block.
     */
    public static final int TECMDCODE_GET_ANALYZESPECTRUM_GRAPH = 2245323;
    /**
     * This block starts at 2256896, which is 0x227000.
     */
    public static final int TECMDCODE_RELOAD_STATIC_DATA = 2256896;
    public static final int TECMDCODE_RELIABLE_EVENT = 2256897;
    public static final int TECMDCODE_GET_DEVOWNER = 2256898;
    public static final int TECMDCODE_GET_NEMGR_SUPPORT_DEV_TYPE = 2256899;
    /**
     * Values 2256900 to 2256905 are unassigned here. The block jumps from
     * TECMDCODE_GET_NEMGR_SUPPORT_DEV_TYPE (2256899) to 2256906.
     */
    public static final int TECMDCODE_NETRANS_OUT = 2256906;
    public static final int TECMDCODE_GET_SUPPORTED_NETYPES = 2256907;
    public static final int TECMDCODE_NEDUPLICATE = 2256908;
    /**
     * Values 2256909 to 2256911 are unassigned here.
     */
    public static final int TECMDCODE_GET_SUPNEMGR = 2256912;
    public static final int TECMDCODE_DEPLOY_NEMGR = 2256913;
    public static final int TECMDCODE_GETNEEQUCOEFFICIENT = 2256914;
    public static final int TECMDCODE_NETRANS_IN = 2256915;
    public static final int TECMDCODE_GET_CMDCODE_RIGHT_MAP = 2256916;
    /**
     * 2257248 is 0x227160, and the next code, 2260913, is 0x227FB1. Both stay inside the 0x227xxx
     * range, well apart from the contiguous codes above.
     */
    public static final int TECMDCODE_GET_CP_MENU = 2257248;
    public static final int TECMDCODE_IP_PORTATTRI = 2260913;
    /**
     * This block starts at 2555904, which is exactly 0x270000. It runs with no gaps through
     * TECMDCODE_GET_THRESHOLD: 117 names for the values 2555904 to 2556020 (2555904 + 116). Any
     * insertion inside it collides with an existing value.
     */
    public static final int TECMDCODE_ETH_DEL = 2555904;
    public static final int TECMDCODE_ETH_REFRE_PROT = 2555905;
    public static final int TECMDCODE_OAM_ENABLE = 2555906;
    /**
     * The NSCMD_ prefix breaks the naming pattern but not the numbering. The code still takes the
     * next consecutive value, 2555907.
     */
    public static final int NSCMD_CFG_GET_RADIO_1J1PG_SWSTATUS = 2555907;
    public static final int TECMDCODE_IP_GET_VLANGROUP = 2555908;
    public static final int TECMDCODE_IP_CREATE_VLANGROUP = 2555909;
    public static final int TECMDCODE_IP_DEL_VLANGROUP = 2555910;
    public static final int TECMDCODE_IP_MODIFY_VLANGROUP = 2555911;
    public static final int TECMDCODE_IP_GET_VLANGROUP_AVAILRES = 2555912;
    public static final int TECMDCODE_CFG_GET_RADIO_WORKMODE = 2555913;
    /**
     * The RNT_FASTCFG codes run from 2555914 to 2555933. The later RTN_FASTCFG codes, 2555988 and
     * 2555989, carry a different prefix and are not part of this sub-range.
     */
    public static final int TECMDCODE_RNT_FASTCFG_ANANYSIS_PHYBD = 2555914;
    public static final int TECMDCODE_RNT_FASTCFG_ADD_BOARD = 2555915;
    public static final int TECMDCODE_RNT_FASTCFG_GET_IFBOARD = 2555916;
    public static final int TECMDCODE_RNT_FASTCFG_SAVE_IF1J1PGDATA = 2555917;
    public static final int TECMDCODE_RNT_FASTCFG_GET_BDPROPERY = 2555918;
    public static final int TECMDCODE_RNT_FASTCFG_SET_ODU_WORK = 2555919;
    public static final int TECMDCODE_RNT_FASTCFG_SAVE_BDPROPERY = 2555920;
    public static final int TECMDCODE_RNT_FASTCFG_GET_SERVICE_PORTFOLIO = 2555921;
    public static final int TECMDCODE_RNT_FASTCFG_SAVE_SERVICE_PORTFOLIO = 2555922;
    public static final int TECMDCODE_RNT_FASTCFG_GET_ORERWIRE = 2555923;
    public static final int TECMDCODE_RNT_FASTCFG_SAVE_ORERWIRE = 2555924;
    public static final int TECMDCODE_RNT_FASTCFG_GET_CONFINFO = 2555925;
    public static final int TECMDCODE_RNT_FASTCFG_ADD_XCINFO = 2555926;
    public static final int TECMDCODE_RNT_FASTCFG_ADD_IF1J1PG = 2555927;
    public static final int TECMDCODE_RNT_FASTCFG_SET_IFPROPERTY = 2555928;
    public static final int TECMDCODE_RNT_FASTCFG_SET_ODU_DEVICEPROPERTY = 2555929;
    public static final int TECMDCODE_RNT_FASTCFG_SET_ODU_RADIOPROPERTY = 2555930;
    public static final int TECMDCODE_RNT_FASTCFG_SET_ODU_POWERPROPERTY = 2555931;
    public static final int TECMDCODE_RNT_FASTCFG_CLEAR_NECACHE = 2555932;
    public static final int TECMDCODE_RNT_FASTCFG_SET_ORDERWIREPORT = 2555933;
    public static final int TECMDCODE_WDM_EXC_PRINT = 2555934;
    public static final int TECMDCODE_WDM_EXC_SNCP_PRINT = 2555935;
    public static final int TECMDCODE_WDM_INTRA_OXC_PRINT = 2555936;
    public static final int TECMDCODE_WDM_INTER_OXC_PRINT = 2555937;
    public static final int TECMDCODE_ALM_CUR_PRINT = 2555938;
    public static final int TECMDCODE_ALM_HISTORY_PRINT = 2555939;
    public static final int TECMDCODE_ABNORMALEVENT_PRINT = 2555940;
    public static final int TECMDCODE_PFM_CURDATA_PRINT = 2555941;
    public static final int TECMDCODE_PFM_HISDATA_PRINT = 2555942;
    public static final int TECMDCODE_PFM_UATDATA_PRINT = 2555943;
    public static final int TECMDCODE_CFG_BOARDINFO_SAVE = 2555944;
    public static final int TECMDCODE_CFG_SLOTINFO_SAVE = 2555945;
    public static final int TECMDCODE_CFG_BOARDDETAILINFO_SAVE = 2555946;
    public static final int TECMD_GET_CPPFMTHR_NODE = 2555947;
    public static final int TECMD_SET_CPPFMTHR_NODE = 2555948;
    public static final int TECMD_SET_CPPFMTHR_CTLCHANNEL = 2555949;
    public static final int TECMD_GET_CPPFMTHR_SERVICE = 2555950;
    public static final int TECMD_SET_CPPFMTHR_SERVICE = 2555951;
    public static final int TECMD_GET_CPPFMMONI_NODE = 2555952;
    public static final int TECMD_SET_CPPFMMONI_NODE = 2555953;
    public static final int TECMD_GET_CPPFMMONI_CTLCHANNEL = 2555954;
    public static final int TECMD_SET_CPPFMMONI_CTLCHANNEL = 2555955;
    public static final int TECMD_GET_CPPFMMONI_SERVICE = 2555956;
    public static final int TECMD_SET_CPPFMMONI_SERVICE = 2555957;
    public static final int TECMD_GET_CPPFMTHRCRS_NODE = 2555958;
    public static final int TECMD_GET_CPPFMTHRCRS_CTLCHANNEL = 2555959;
    public static final int TECMD_GET_CPPFMTHRCRS_SERVICE = 2555960;
    /**
     * From here the control plane PFM codes alternate GET, RESET for node, control channel and
     * service. Each RESET is its GET value plus one; for example, 2555961 and 2555962.
     */
    public static final int TECMD_GET_CPCURPFM_NODE = 2555961;
    public static final int TECMD_RESET_CPCURPFM_NODE = 2555962;
    public static final int TECMD_GET_CPCURPFM_CTLCHANNEL = 2555963;
    public static final int TECMD_RESET_CPCURPFM_CTLCHANNEL = 2555964;
    public static final int TECMD_GET_CPCURPFM_SERVICE = 2555965;
    public static final int TECMD_RESET_CPCURPFM_SERVICE = 2555966;
    public static final int TECMD_GET_CPHISPFM_NODE = 2555967;
    public static final int TECMD_RESET_CPHISPFM_NODE = 2555968;
    public static final int TECMD_GET_CPHISPFM_CTLCHANNEL = 2555969;
    public static final int TECMD_RESET_CPHISPFM_CTLCHANNEL = 2555970;
    public static final int TECMD_GET_CPHISPFM_SERVICE = 2555971;
    public static final int TECMD_RESET_CPHISPFM_SERVICE = 2555972;
    public static final int TECMDCODE_NF_ETHER_TRAIL_SET_PB_INFO = 2555973;
    /**
     * The DBPS codes are not contiguous as a group. TECMDCODE_QUERY_DBPS_PORT sits at 2555986,
     * after the MAC forbid codes.
     */
    public static final int TECMDCODE_QUERY_DBPS = 2555974;
    public static final int TECMDCODE_QUERY_DBPS_RES = 2555975;
    public static final int TECMDCODE_GET_VLAN_DBPS = 2555976;
    public static final int TECMDCODE_NEW_DBPS = 2555977;
    public static final int TECMDCODE_DELETE_DBPS = 2555978;
    public static final int TECMDCODE_MODIFY_DBPS = 2555979;
    public static final int TECMDCODE_ADD_DBPS_VLAN = 2555980;
    public static final int TECMDCODE_DEL_VLAN_DBPS = 2555981;
    public static final int TECMDCODE_ADD_ETH_MACFORBID = 2555982;
    public static final int TECMDCODE_DEL_ETH_MACFORBID = 2555983;
    public static final int TECMDCODE_GET_ETH_MACFORBID = 2555984;
    public static final int TECMDCODE_GET_ETH_MACFORBID_AVAILPORT = 2555985;
    public static final int TECMDCODE_QUERY_DBPS_PORT = 2555986;
    public static final int TECMDCODE_RTN_HOP_QUEERY_PEERNE = 2555987;
    public static final int TECMDCODE_RTN_FASTCFG_GET_NEATTRIBUTE = 2555988;
    public static final int TECMDCODE_RTN_FASTCFG_SAVE_NEATTRIBUTE = 2555989;
    /**
     * The SLM codes occupy 2555990 to 2556019. Within them, the LINEMGR codes run from 2556011 to
     * 2556019.
     */
    public static final int TECMDCODE_SLM_GET_LINE_STATUS = 2555990;
    public static final int TECMDCODE_SLM_REFRESH_LINE_STATUS = 2555991;
    public static final int TECMDCODE_SLM_SYNC_TEST_DATA = 2555992;
    public static final int TECMDCODE_SLM_HAS_BASELINE = 2555993;
    public static final int TECMDCODE_SLM_START_TEST = 2555994;
    public static final int TECMDCODE_SLM_STOP_TEST = 2555995;
    public static final int TECMDCODE_SLM_GET_LMU = 2555996;
    public static final int TECMDCODE_SLM_START_CYCLE_TEST = 2555997;
    public static final int TECMDCODE_SLM_SET_TEST_PERIOD = 2555998;
    public static final int TECMDCODE_SLM_GET_TEST_TIME = 2555999;
    public static final int TECMDCODE_SLM_STOP_PERIOD_TEST = 2556000;
    public static final int TECMDCODE_SLM_SET_TEST_PARAM = 2556001;
    public static final int TECMDCODE_SLM_GET_TEST_PARAM = 2556002;
    public static final int TECMDCODE_SLM_GET_MID_RESULT = 2556003;
    public static final int TECMDCODE_SLM_SET_BASELINE = 2556004;
    public static final int TECMDCODE_SLM_UPLOAD_BASELINE = 2556005;
    public static final int TECMDCODE_SLM_DELETE_BASELINE = 2556006;
    public static final int TECMDCODE_SLM_SHOW_BASELINE = 2556007;
    public static final int TECMDCODE_SLM_SAVE_TEST_RECORD = 2556008;
    public static final int TECMDCODE_SLM_SAVE_AND_MODIFY_BASELINE = 2556009;
    public static final int TECMDCODE_SLM_DELETE_TEST_RECORD = 2556010;
    public static final int TECMDCODE_SLM_LINEMGR_QUERY_LINE = 2556011;
    public static final int TECMDCODE_SLM_LINEMGR_QUERY_LINE_DETAILS = 2556012;
    public static final int TECMDCODE_SLM_LINEMGR_ACTIVATE_BASELINE = 2556013;
    public static final int TECMDCODE_SLM_LINEMGR_SET_LINE_PARAM = 2556014;
    public static final int TECMDCODE_SLM_LINEMGR_DELETE_LINE = 2556015;
    public static final int TECMDCODE_SLM_LINEMGR_QUERY_AVAILABLE_PORT = 2556016;
    public static final int TECMDCODE_SLM_LINEMGR_CREATE_LINE = 2556017;
    public static final int TECMDCODE_SLM_LINEMGR_MODIFY_LINE = 2556018;
    public static final int TECMDCODE_SLM_LINEMGR_MODIFY_REMARK = 2556019;
    /**
     * This is the highest value in the file. The next unassigned value after the 0x270000 block is
     * 2556021.
     */
    public static final int TECMDCODE_GET_THRESHOLD = 2556020;
    /**
     * 设置数据采集门限（传输）
     */
    public static final int TECMDCODE_SET_THRESHOLD = 2556021;
    
    /**
     * 快速设站-网元名称.
     */
    public static final int TECMDCODE_RTN_FASTCFG_SET_NENAME = 2556022;
    
    /**
     * 设置业务测试状态，用于终止 
     */
    public static final int TECMDCODE_SLM_SET_TEST_TIME = 2556023;
    
    /**
     * 查询节点告警屏蔽.
     */
    public static final int TECMD_OTN_CFG_GET_NODE_ALARM_MASK = 2556024;
    
    /**
     * 设置节点告警屏蔽.
     */
    public static final int TECMD_OTN_CFG_SET_NODE_ALARM_MASK = 2556025;
    
    /**
     * 查询LSP告警屏蔽.
     */
    public static final int TECMD_OTN_CFG_GET_LSP_ALARM_MASK = 2556026;
    
    /**
     * 设置LSP告警屏蔽.
     */
    public static final int TECMD_OTN_CFG_SET_LSP_ALARM_MASK = 2556027;
    
    /**
     * 查询控制通道告警屏蔽.
     */
    public static final int TECMD_OTN_CFG_GET_CTRLCHANNEL_ALARM_MASK = 2556028;
    
    /**
     * 设置控制通道告警屏蔽.
     */
    public static final int TECMD_OTN_CFG_SET_CTRLCHANNEL_ALARM_MASK = 2556029;
    
    /**
     * 查询邻居关系告警屏蔽.
     */
    public static final int TECMD_OTN_CFG_GET_CTRLLINK_ALARM_MASK = 2556030;
    
    /**
     * 设置邻居关系告警屏蔽.
     */
    public static final int TECMD_OTN_CFG_SET_CTRLLINK_ALARM_MASK = 2556031;
    
    /**
     * 查询TELINK告警屏蔽.
     */
    public static final int TECMD_OTN_CFG_GET_TELINK_ALARM_MASK = 2556032;
    
    /**
     * 设置TELINK告警屏蔽.
     */
    public static final int TECMD_OTN_CFG_SET_TELINK_ALARM_MASK = 2556033;
    
    /**
     * 查询光参数
     */
    public static final int TECMDCODE_QUERY_OPTICAL_PARAM = 2556034;
    
    /**
     * 未开服务测试
     */
    public static final int TECMDCODE_SLM_START_OUTSERVICE_TEST = 2556035;
    
    /**
     * 终止未开服务测试
     */
    public static final int TECMDCODE_SLM_STOP_OUTSERVICE_TEST = 2556036;
    
    /**
     * 获得支持的流表
     */
    public static final int TECMDCODE_GET_SERVICEPACKAGE = 2556037;
    
    /**
     * 下发流表数据
     */
    public static final int TECMDCODE_START_SERVICEPACKAGE = 2556038;
    
    /**
     * 查询保留带宽资源 
     */
    public static final int TECMDCODE_QUERY_CHANNEL_RESERVED = 2556039;
    
    /**
     * 设置保留带宽资源 
     */
    public static final int TECMDCODE_SET_CHANNEL_RESERVED = 2556040;
        
    /***************************************************
     * 
     * 复用段保护相关
     * 
     **************************************************/
    
    /**
     * 查询指定光端口的MPN保护组
     */
    public static final int TECMDCODE_GET_MPN_PG = 2556041;
    
    /**
     * 添加MPN保护组.
     */
    public static final int TECMDCODE_ADD_MPN_PG = 2556042;
    
    /**
     *  删除MPN保护组.
     */
    public static final int TECMDCODE_DEL_MPN_PG = 2556043;
    
    /**
     * 修改MPN保护组.
     */
    public static final int TECMDCODE_MOD_MPN_PG = 2556044;
    
    /**
     * 获取MPN通道信息.
     */
    public static final int TECMDCODE_GET_MPN_CHANNEL_INFO = 2556045;
    
    /**
     * 设置MPN基本信息.
     */
    public static final int TECMDCODE_SET_MPN_PROTOCOL_INFO = 2556046;
        
    /**
     * 获取MPN可用资源信息
     */
    public static final int TECMDCODE_GET_MPN_AVAILABLE_INFO = 2556047;
    
    /**
     * 设置MPN扩展命令.
     */
    public static final int TECMDCODE_SET_MPN_EXTCMD = 2556048;
    
    /***************************************************
     * 
     * 时钟相关
     * 
     **************************************************/
    
    /**
     * 获得网元时钟.
     */
    public static final int TECMDCODE_GET_CLOCK_SOURCE = 2556049;
    
    /**
     * 设置网元时钟.
     */
    public static final int TECMDCODE_SET_CLOCK_SOURCE = 2556050;
    
    /***************************************************
     * 
     * 海缆功能相关
     * 
     **************************************************/
    
    /**
     * 取得测试周期
     */
    public static final int TECMDCODE_MARINE_GET_TEST_PERIOD = 2556051;
    
    /**
     * 查线路所有数据
     */
    public static final int TECMDCODE_MARINE_LINEMGR_QUERY_LINE_MORE_INFO = 2556052;
    
    /**
     * 打开OTDR测试文件
     */
    public static final int TECMDCODE_MARINE_OPEN_OTDR_FILE = 2556053;
    
    /**
     * 查询指定报告的所有数据.
     */
    public static final int TECMDCODE_SLM_REPORT_QUERY_REPORT_DATA = 2556054;
    
    /**
     * 查询中继器数据.
     */
    public static final int TECMDCODE_SLM_REPORT_QUERY_REPEATER_LIST = 2556055;
    
    /**
     * 查询线路数据.
     */
    public static final int TECMDCODE_SLM_REPORT_QUERY_LINEID_LIST = 2556056;
    
    /**
     * 查询报告重打印数据.
     */
    public static final int TECMDCODE_SLM_REPORT_QUERY_REPRINT = 2556057;
    
    /***************************************************
     * 
     * NTP相关
     * 
     **************************************************/
    /**
     * 查询NTP登陆密钥.
     */
    public static final int TECMDCODE_QRYNTPKEYINFO = 2556058;
    
    /**
     * 增加NTP登陆密钥.
     */
    public static final int TECMDCODE_ADDNTPKEYINFO = 2556059;
    
    /**
     * 查询NTP参数.
     */
    public static final int TECMDCODE_IP_GET_PROCHECKPARA = 2556060;
    
    /**
     * 修改NTP参数.
     */
    public static final int TECMDCODE_IP_SET_PROCHECKPARA = 2556061;
    
    /**
     * 删除NTP登陆密钥.
     */
    public static final int TECMDCODE_DELNTPKEYINFO = 2556062;
    
    /**
     * 设置NTP密钥.
     */
    public static final int TECMDCODE_SETNTPKEYINFO = 2556063;
    
    /**
     * 查询NTP服务器信息
     */
    public static final int TECMDCODE_QRYNTPSERVER = 2556064;
    
    /**
     * 删除NTP服务器
     */
    public static final int TECMDCODE_DELNTPSERVER = 2556065;
    
    /**
     * 添加NTP服务器
     */
    public static final int TECMDCODE_ADDNTPSERVER = 2556066;
    
    /**
     * 清除表内数据
     */
    public static final int TECMDCODE_CLEARCACHEDATA = 2556067;
    
    /**
     * 查询指定网元所有OSPF配置信息.
     */
    public static final int TECMDCODE_QUERY_OSPF_PROTOCOL = 2556068;
    
    /**
     * 修改OSPF全局配置属性.
     */
    public static final int TECMDCODE_SET_OSPF_PROTOCOL = 2556069;
    
    /**
     * 创建单个isis protocol interface
     */
    public static final int TE_CREATE_ISIS_INTERFACE = 2556070;
    
    /**
     * 删除某个ISIS Interface
     */
    public static final int TE_DELETE_ISIS_INTERFACE = 2556071;
    
    /**
     * 删除某个ISIS Instance
     */
    public static final int TE_DELETE_ISIS_INSTANCE = 2556072;
    
    /**
     * 创建IS-IS instance
     */
    public static final int TE_CREATE_ISIS_INSTANCE = 2556073;
    

    
    /**
     * 创建ospf实例
     */
    public static final int TE_CREATE_OSPF_INSTANCE = 2556074;
    
    /**
     * 查询某个节点的OSPF配置信息
     */
    public static final int TE_QUERY_NODE_CONFIG_OSPF = 2556075;

    /**
     * 删除某个OSPF instance
     */
    public static final int TE_DELETE_OSPF_INSTANCE = 2556076;  
    
    /**
     * 创建单个OSPF interface
     */
    public static final int TE_CREATE_OSPF_INTERFACE = 2556077;
    
    /**
     * 删除某个OSPF Interface
     */
    public static final int TE_DELETE_OSPF_INTERFACE = 2556078;
    
    /**
     * 查询端口的OSPF
     */
    public static final int TE_QUERY_PORT_CONFIG_OSPF = 2556079;
    
    /**
     * 设置端口的OSPF
     */
    public static final int TE_SET_PORT_CONFIG_OSPF = 2556080;
    
    /**
     * 查询OSPF实例信息
     */
    public static final int TE_QUERY_PROTOCOL_INSTANCE = 2556081;
    
    /**
     * 获得QOS信息
     */
    public static final int TECMDCODE_GET_CAR_POLICY_QOSINFO = 2556082;
    
    /**
     *  获得某个节点上某个端口的带宽.
     */
    public static final int TECMDCODE_GET_CAR_POLICY_BANDWIDTH = 2556083;

    /**
     * 创建CAR策略.
     */
    public static final int TECMDCODE_CRT_CAR_POLICY = 2556084;

    /**
     * 删除CAR策略.
     */
    public static final int TECMDCODE_DEL_CAR_POLICY = 2556085;

    /**
     * 修改CAR策略.
     */
    public static final int TECMDCODE_MOD_CAR_POLICY = 2556086;
    
    /***************************************************
     * 
     * 1588相关
     * 
     **************************************************/
    
    /**
     * 修改网元的1588时钟恢复使能状态.
     */
    public static final int TECMDCODE_SETCLOCKRESTORE_PTP = 2556087;
    
    /**
     * 获取网元的1588时钟恢复使能状态.
     */
    public static final int TECMDCODE_GETCLOCKRESTORE_PTP = 2556088;
    
    /**
     * 查询route-import。
     */
    public static final int TE_QUERY_ROUTE_IMPORT_CMD_OSPF = 2556089;
    
    
    /**
     * 删除route-import。
     */
    public static final int TE_DELETE_ROUTE_IMPORT_CMD_OSPF = 2556090;
    
    
    /**
     * 创建route-import。
     */
    public static final int TE_CREATE_ROUTE_IMPORT_CMD_OSPF = 2556091;
     
    /**
     * 创建IBGP协议
     */
    public static final int TE_CREATE_IBGP_PROTOCOL = 2556092;
    
    /**
     * 查询IBGP协议
     */
    public static final int TE_QUERY_IBGP_PROTOCOL = 2556093;
    
    /**
     * 删除IBGP协议
     */
    public static final int TE_DELETE_IBGP_PROTOCOL = 2556094;
    
    /**
     * 创建IBGP对端保护
     */
    public static final int TE_CREATE_IBGP_PROTOCOL_PEER = 2556095;
    
    /**
     * 查询IBGP对端保护
     */
    public static final int TE_QUERY_IBGP_PROTOCOL_PEER = 2556096;
    
    /**
     * 删除IBGP对端保护
     */
    public static final int TE_DELETE_IBGP_PROTOCOL_PEER = 2556097;
    
    /*******************************************************
                              数据通信
     *******************************************************/
    /**
     * 查询8021P优先级和转发优先级映射关系.<br>
     */
    public static final int NSCMD_ETHN_GET_TAGPRI_TO_FWD_PRI = 2556098;

    /**
     * 设置8021P优先级和转发优先级映射关系.<br>
     */
    public static final int NSCMD_ETHN_SET_TAGPRI_TO_FWD_PRI = 2556099;
    
    /**
     * 设置网元连接模式.
     */
    
    public static final int TECMDCODE_COMMU_SET_NE_CONNMODE = 2556100;
    
  
    
    /**
     * 获得SCC时钟.
     */
    public static final int TECMDCODE_GET_SCC_CLOCK_EX = 2556101;

    /**
     * 设置SCC时钟.
     */
    public static final int TECMDCODE_SET_SCC_CLOCK_EX = 2556102;
    
    /**
     * 在线扩展槽位.
     */
    public static final int TECMDCODE_1P1_MODIFY_EX = 2556103;
    
    /**
     * 电口故障检测查询
     */
    public static final int TECMDCODE_CFG_GET_FD_DETECT = 2556104;
    
    /**
     * 电口故障检测设置
     */
    public static final int TECMDCODE_CFG_SET_FD_DETECT = 2556105;
    
    /**
     * 端口级联属性查询
     */
    public static final int TECMDCODE_CFG_GET_PORTCASCADE = 2556106;
    
    /**
     * 端口级联属性设置
     */
    public static final int TECMDCODE_CFG_SET_PORTCASCADE = 2556107;
    
    /**
     * 主时钟规则查询
     */
    public static final int TECMDCODE_CFG_GET_MASTERCLKBD = 2556108;
    
    /**
     * PTP保留端口查询
     */
    public static final int TECMDCODE_CFG_GET_PTPPORTRES = 2556109;
    
  /***************************************************************
     * 拓扑自动生成
     **************************************************************/
    
    /**
     * 设置时钟域
     */
    public static final int TECMDCODE_SET_TOP_CLOCKDOMAIN = 2556110;
    
    /**
     * 删除时钟域
     */
    public static final int TECMDCODE_DEL_TOP_CLOCKDOMAIN = 2556111;
    
    /**
     * 查询时钟域
     */
    public static final int TECMDCODE_QUERY_TOP_CLOCKDOMAIN = 2556112;
    
    /**
     * 时钟模式查询
     */
    public static final int TECMDCODE_QUERY_TOP_COMMONCLOCK = 2556113;
    
    /**
     * 设置时钟模式
     */
    public static final int TECMDCODE_SET_TOP_COMMONCLOCK = 2556114;
    
    /**
     * 修改某个节点的OSPF配置信息
     */
    public static final int TE_SET_NODE_CONFIG_OSPF = 2556115;
    
    /**
     * 设置IBGP协议
     */
    public static final int TE_SET_IBGP_PROTOCOL = 2556116;
    
    /**
     * 查询1588overhead属性
     */
    public static final int TECMDCODE_QUERY1588OVERHEADATTR = 2556117;
    
    /**
     * 设置1588overhead属性
     */
    public static final int TECMDCODE_SET1588OVERHEADATTR = 2556118;
    
    /**
     * 获取当前网元的所有设备信息
     */
    public static final int TECMDCODE_GET_NE_INFO = 2556119;
    
    /**
     * 获取当前扩展功能的进度
     */
    public static final int TECMDCODE_GET_PROGRESS = 2556120;
    
    
    /**
     * 查询公共属性
     */
    public static final int TECMDCODE_QUERY_COMM_ATTRI = 2556121;
    
    /**
     * 设置公共属性
     */
    public static final int TECMDCODE_SET_COMM_ATTRI = 2556122;



    /*======================================================================
     * The constant defines for TE_QUERYEXCODE
     *=======================================================================*/
    
    /**
     * 查询专用服务端支持的命令组合.<br>
     */
    public static final int TECMDCODE_QUERY_SUPPORT_COMMAND = 0x00280000;
    
    
    /**
     * 查询全部XC.<br>
     * 
     */
    public static final int TE_Q_CMD_GET_ALL_XC = 0x00280001;
    
    /**
     * 创建XC.<br>
     * 
     */
    public static final int TE_Q_CMD_CREATE_XC = 0x00280002;
    
    /**
     * 删除XC.<br>
     * 
     */
    public static final int TE_Q_CMD_DELETE_XC = 0x00280003;
    
    /**
     * 激活XC.<br>
     * 
     */
    public static final int TE_Q_CMD_ACTIVATE_XC = 0x00280004;
    
    /**
     * 获取限制XC数.<br>
     * 
     */
    public static final int TE_Q_CMD_GET_ALL_XC_LIMIT = 0x00280005;
    
    /**
     * 修改波长分配.<br>
     * 
     */
    public static final int TE_Q_CMD_MODIFY_XC = 0x00280006;
    /**
     * 获取所有的复用段通道PG.<br>
     */
    public static final int TE_Q_CMD_GET_ALL_PG = 0x00280007;
    
    /**
     * 创建波长通道(主用线路L).<br>
     */
    public static final int TE_Q_CMD_CREATE_PG = 0x00280008;
    
    /**
     * 删除波长通道(主用线路L).<br>
     */
    public static final int TE_Q_CMD_DELETE_PG = 0x00280009;
    /**
     * 设置波长通道参数.<br>
     */
    public static final int TE_Q_CMD_SET_PGPARA = 0x0028000A;
    
    /**
     * 设置波长通道状态.<br>
     */
    public static final int TE_Q_CMD_SET_PGSTATE = 0x0028000B;
    
    /**
     * 查询波长通道状态.<br>
     */
    public static final int TE_Q_CMD_QUERY_PGSTATE = 0x0028000C;
    /** 
     * 波长通道强制倒换.<br>
     */
    public static final int TE_Q_CMD_SWITCH_PG = 0x0028000D;
    
    /** 
     * 波长通道修改.<br>
     */
    public static final int TE_Q_CMD_MODIFY_PG = 0x0028000E;
    
    /**
     * 获取激光加载SQUELCH的时间
     */
    public static final int TE_Q_CMD_GET_PG_SQUELCH = 0x0028000F;
    /**
     * 设置激光加载SQUELCH的时间
     */
    public static final int TE_Q_CMD_SET_PG_SQUELCH = 0x00280010;
    /**
     * 倒换事件上报
     */
    public static final int TE_Q_CMD_PG_SWITCH_EVENT_RPT = 0x00280011;
    
    /**
     * 查询专用网管下的所有网元.
     */
    public static final int TE_Q_CMD_GET_NE = 0x00280012;
    
    /**
     * 查询控制板.
     */
    public static final int TE_Q_CMD_GET_CP = 0x00280013;
    
    /**
     * 查询光端口.
     */
    public static final int TE_Q_CMD_GET_PORT = 0x00280014;
    
    /**
     * 设置光端口.
     */
    public static final int TE_Q_CMD_SET_PORT = 0x00280015;
    
    /**
     * 查询环回.
     */
    public static final int TE_Q_CMD_GET_LOOPBACK = 0x00280016;
    
    /**
     * 设置环回.
     */
    public static final int TE_Q_CMD_SET_LOOPBACK = 0x00280017;
    
    /**
     * 查询控制板状态.
     */
    public static final int TE_Q_CMD_GET_CP_STATE = 0x00280018;
    
    /**
     * 查询环回.
     */
    public static final int TE_Q_CMD_QUERY_LOOPBACK = 0x00280019;
    
    /**
     * 网元属主状态改变<br>
     * 
     * 
     */
     
    public static final int TE_Q_CMD_NE_STATE_CHG = 0x0028001A;
    
    /** 
     * 获取所有的控制板的XC限制.
     */
    public static final int TE_Q_CMD_GET_ALL_CP_LIMIT = 0x0028001B;
    
    
    /**
     * 获取不在环回状态的所有光口.
     */
    public static final int TE_Q_CMD_GET_CP_NOT_INC_PORT = 0x0028001C;
    
    /**
     * 获取pg的GBE参数  .
     */
    public static final int TE_Q_CMD_GET_PGPARA = 0x0028001D;
    
    /**
     *  查询波长通道详细信息 .
     */
    public static final int TE_Q_CMD_QUERY_PGPARA = 0x0028001E;
    
    /**
     * 获取单板硬件兼容性规则.
     */
    public static final int TE_Q_CMD_GET_ALL_HARD_REG_REGULAR = 0x0028001F;
    
    /**
     * 创建单板
     */
    public static final int TE_Q_CMD_CREATE_CP = 0x00280020;
    
    /**
     * 删除单板
     */
    public static final int TE_Q_CMD_DELETE_CP = 0x00280021;
    
    /**
     * 修改网元属性
     */
    public static final int TE_Q_CMD_SET_NE_ATTRIB = 0x00280022;
    
    /**
     * 修改单板属性
     */
    public static final int TE_Q_CMD_SET_CP_ATTRIB = 0x00280023;
    
    /**
     * 查询网元的状态
     */
    public static final int TE_Q_CMD_GET_NE_STATE = 0x00280024;
    
    /**
     * 查询单板信息
     */
    public static final int TE_Q_CMD_GET_SLOT = 0x00280025;
    /**
     * 中间业务接包层端口查询，编码按照脚本中的编码进行
     */
    public static final int TE_Q_CMD_GET_SCRIPT_CPPORT = 0x00280026;
        
    /**
     *北向通道
     */
    /**
     * 获取所有的snc
     */
    public static final int NMSCMDCODE_NET_GETALLSUBNETWORKCONNECTION = 0x00280027;
    
    /**
     * 根据流向获取snc对象
     */
    public static final int NMSCMDCODE_NET_GETSUBNETWORKCONNECTION = 0x00280028;
    
    /**
     * 获取所有与源宿端具有关联和被关联字段的所有光纤
     */
    public static final int NMSCMDCODE_INVENTORY_GETALLFIBER = 0x00280029;

    /**
     * 根据用户标示获取光纤对象
     *      */
    public static final int NMSCMDCODE_INVENTORY_GETFIBER = 0x0028002A;

    /**
     * 获取snc关联的cc或xc
     *      */
    public static final int NMSCMDCODE_NET_GETSSNCASSOCIATEDCC = 0x0028002B;
             
    /**
     * 获取snc关联的Fiber
     *      */
    public static final int NMSCMDCODE_NET_GETSSNCASSOCIATEDFIBER = 0x0028002C;
             
    /**
     * 根据网元标示获取网元上的端口
     *      */
    public static final int NMSCMDCODE_INVENTORY_GETNEPSNNAMELIST = 0x0028002D;

    /**
     * 获取端口使用信息
     *      */
    public static final int NMSCMDCODE_NET_GETPORTSTATE = 0x0028002E;
        
    /**
     * 根据用户标识查询SNC
     *      */
    public static final int NMSCMDCODE_NET_GETSNCBYUSERLABEL = 0x0028002F;

    /**
     * 获取网管信息
     */
    public static final int TE_Q_CMD_GET_NM = 0x00280030;
    
    /**
     * 设置网管属性
     */
    public static final int TE_Q_CMD_SET_NM_ATTRIB = 0x00280031;
    
    /**
     * 获取所有网元neid列表
     */
    public static final int TE_Q_CMD_GET_ALL_NEID = 0x00280032;
    
    /**
     * 查询控制板.
     */
    public static final int TE_Q_CMD_QUERY_CP_INFO = 0x00280033;
    /**
     * 设置端口信息.
     */
    public static final int TE_Q_CMD_SET_PORT_INFO = 0x00280034;
    
    /**
     * 端口查询.<br>
     * 
     * 
     */
     
    public static final int TE_Q_CMD_GET_SDH_PORT_INFO = 0x00280035;
    
    /**
     * 设置端口信息.
     */
    public static final int TE_Q_CMD_SET_SDH_PORT_INFO = 0x00280036;
    
    /**
     * 查询TTP信息.
     */
    public static final int TE_Q_CMD_GET_TTP_INFO = 0x00280037;
    /**
     * 查询TTP信息.
     */
    public static final int TE_Q_CMD_QUERY_TTP_INFO = 0x00280038;
    
    /**
     * 设置复用段通道属性.
     */
    public static final int TE_Q_CMD_SET_TTP_INFO = 0x00280039;
    
    /**
     * 获取TTP对象.
     */
    public static final int TE_Q_CMD_GET_TTP_OBJECT = 0x0028003A;
    
    /**
     * 查询所有光纤信息.
     */
    public static final int NMSCMDCODE_NET_GETALLFIBERINFO = 0x0028003B;
    
    /**
     * 查询网元是否支持光纤同步.
     */
    public static final int TECMDCODE_CHECKNESUPPORTFIBERSYNC = 0x0028003C;
    
    /**
     * 查询网元是否支持CS光纤.
     */
    public static final int TECMDCODE_CHECKNESUPPORTCSFIBER= 0x0028003D;
    
    
    /*******************************************************
     *                OTN相关接口定义
     *******************************************************/
    /**
     * 获取OTUPG的信息.
     */
    public static final int TE_Q_CMD_GETOTNPG = 0x0028003E;
    
    /**
     * 获取OTUPG的详细信息.
     */
    public static final int TE_Q_CMD_GETOTNPGPARA = 0x0028003F;
    
    /**
     * 修改OTUPG的详细信息.
     */
    public static final int TE_Q_CMD_SETOTNPGPARA = 0x00280040;
    
    /**
     * 设置OTUPG的操作.
     */
    public static final int TE_Q_CMD_SETOTNPGACTION = 0x00280041;
    
    /**
     * 启动OTUPG的协议协商.
     */
    public static final int TE_Q_CMD_STARTOTNPGPROTOCAL = 0x00280042;
    
    /**
     * 关闭OTUPG的协议协商.
     */
    public static final int TE_Q_CMD_STOPOTNPGPROTOCAL = 0x00280043;
    
    /**
     * 获取OTN交叉的信息.
     */
    public static final int TE_Q_CMD_GETOTNXC = 0x00280044;
    
    /**
     * 创建OTN交叉.
     */
    public static final int TE_Q_CMD_CREATEOTNXC = 0x00280045;
    
    /**
     * 删除OTN交叉.
     */
    public static final int TE_Q_CMD_DELETEOTNXC= 0x00280046;
    
    /**
     * 修改OTN交叉的信息.
     */
    public static final int TE_Q_CMD_MODIFYOTNXC = 0x00280047;
    
    /**
     * 激活OTN交叉.
     */
    public static final int TE_Q_CMD_ACTIVATEOTNXC = 0x00280048;
    
    /**
     * 组合TX和AX.
     */
    public static final int TE_Q_CMD_CREATEOTNWXCP = 0x00280049;


    /**
     * 获取某个需要属性4个网元属性.
     * OTN网元信息
      */    
    public static final int TE_Q_CMD_GETONEATTRIB = 0x0028004A;
    /**
     * 设置某个需要属性4个网元属性.
     */
    public static final int TE_Q_CMD_SETONEATTRIB = 0x0028004B;
    
    /**
     * 端口查询.<br>
     * 
     * 
     */
     
    public static final int TE_Q_CMD_GETOTNPORTINFO = 0x0028004C;
    
    /**
     * 设置端口信息.
     */
    public static final int TE_Q_CMD_SETOTNPORTINFO = 0x0028004D;
    
    
    /**
     * 查询SDH设备保护组
     */
    public static final int TE_Q_CMD_GET_SDH_DEVPG = 0x0028004E;
    
    /**
     * 设置SDH设备保护组属性.
     */
    public static final int TE_Q_CMD_SET_SDH_DEVPG_ATTRIB = 0x0028004F;
    
    /**
     * 查询端口MSP的属性信息.
     */
    public static final int TE_Q_CMD_GET_SDH_MSP_SUPPORT_ITEM = 0x00280050;
    
    /**
     * 获取ptn层的snc.
     */
    public static final int TE_Q_CMD_GET_SDH_SNC_ATTRIB = 0x00280051;
    
    /**
     * 设置snc属性.
     */
    public static final int TE_Q_CMD_SET_SDH_SNC_ATTRIB = 0x00280052;
    
    /**
     * 获取ptn层的snc状态信息.
     */
    public static final int TE_Q_CMD_GET_SDH_SNC_STATE = 0x00280053;
    
    /**
     * snc强制倒换.
     */
    public static final int TE_Q_CMD_SET_SDH_SNC_SWITCH = 0x00280054;
    
    /**
     * 根据网元名称查询光纤信息.
     */
    public static final int TE_Q_CMD_GET_FIBER_INFO_FORNE = 0x00280055;
    
    /**
     * 根据FIBERID获取FIBER信息.
     */
    public static final int TN_Q_CMD_QUERY_FIBERID = 0x00280056;
    
    /**
     * 根据tnFiber获取tnTrail 信息 .
     */
    public static final int TN_Q_CMD_QUERY_TRAILBYFIBER = 0x00280057;
    
    
    /**
     * 根据NEID查询其它网元的支持修改SNC信息 .
     */
    public static final int TE_Q_CMD_GET_SUPPORT_SNC_MODIFY_NE = 0x00280058;
    
    /**
     * 启动PRBS测试.<br>
     * 
     * 
     */
     
    public static final int TE_Q_CMD_START_PRBTEST = 0x00280059;
    
    /**
     * 停止PRBS测试.
     */
    public static final int TE_Q_CMD_STOP_PRBTEST = 0x0028005A;
    
    /**
     * 查询结果.
     */
    public static final int TE_Q_CMD_GET_PRBTEST_RESULT = 0x0028005B;
    
    /**
     * 查询ODUK ODUP 交叉时隙限制信息
     */
    public static final int TE_Q_CMD_GETOTNXCSLOTLIMIT = 0x0028005C;
    /**
     * 查询ODUK ODUP 交叉速率等级限制信息
     */
    public static final int TE_Q_CMD_GETOTNXCLEVELLIMIT = 0x0028005D;
    /***************************************************
    *
    * 消息命令字 
    *
    **************************************************/
    /**
     * 查询PDH EPG和PG当前状态. <br>
     */
    
    public static final int TE_Q_CMD_QUERY_SDH_EPGPG_STATE = 0x00280064 ;
    /**
     * 查询树形拓扑信息
     */
    public static final int TE_Q_CMD_GET_EQUIPMENTTREE= 0x00280065 ;
    
    /**
     * 查询控制板静态信息
     */
    public static final int TE_Q_CMD_GET_CP_STATIC_IFNO = 0x00280066;
    /**
     * 光纤视图查询某网元所有端口使用情况
     */
    public static final int TE_Q_CMD_GET_PORT_USESTATE_BASE_FIBER = 0x00280067;
    /**
     * 网络信息全量查询
     */
    public static final int NMSCMDCODE_INVENTORY_GETALLFIBER_FOR_CORBA = 0x00280068;
    
    
    /**
     * 创建PATH.
     */
    public static final int TE_Q_CMD_CREATE_TS = 0x00280069;
    /**
     * 删除PATH.
     */
    public static final int TE_Q_CMD_DELETE_TS = 0x0028006A;
    /**
     * 激活PATH.
     */
    public static final int TE_Q_CMD_ACTIVE_TS = 0x0028006B;
    
    /**
     * 查询可用的PATH资源.
     */
    public static final int TE_Q_CMD_GET_AVALTSRES = 0x0028006C;
    
    /**
     * 查询PATH信息.
     */
    public static final int TE_Q_CMD_GET_TS = 0x0028006D;
    /**
     * 通过TrailId查询PATH详细信息.
     */
    public static final int TE_Q_CMD_GET_TS_INFO = 0x0028006E;
    /**
     * 获取OCH交叉规则.
     */
    public static final int TE_Q_CMD_GET_OCHXC_RULES = 0x0028006F;
    /**
     * 创建OCH交叉
     */
    public static final int TE_Q_CMD_CREATE_OCHXC = 0x00280070;
    /**
     * 电口编组创建
     */
    public static final int TE_Q_CMD_CREATE_EAPE = 0x00280071;
    /**
     * 查询电口编组参数
     */
    public static final int TE_Q_CMD_QUERY_EAPE = 0x00280072;
    /**
     * 删除电口编组
     */
    public static final int TE_Q_CMD_DELETE_EAPE = 0x00280073;
    /**
     * 调整电口编组参数
     */
    public static final int TE_Q_CMD_ADJUST_EAPE = 0x00280074;
    /**
     * 获取oduk环开销.
     */
    public static final int TE_Q_CMD_GET_ODUKSPRING=0x00280075;
    /**
     * 查询oduk环开销.
     */
    public static final int TE_Q_CMD_QUERY_ODUKSPRING_STATUS = 0x00280076; 
    /**
     * 设置oduk环开销.
     */
    public static final int TE_Q_CMD_SET_ODUKSPRING = 0x00280077;
    /**
     * 删除指定oduk环开销.
     */
    public static final int TE_Q_CMD_DELETE_ODUKSPRING = 0x00280078;
    /**
     * 设置oduk环用保级协议.
     */
    public static final int TE_Q_CMD_SET_ODUKSPRING_PROTOCOL = 0x00280079;
    
    /**
     * 强制倒换
     */
    public static final int TE_Q_CMD_SWITCH_ODUKSPRING = 0x0028007A;
    
    /************************** ETH数据通信接口 ***************************/
    
    /**
     * 通过邻居获取网元静态数据.
     */
    public static final int TE_Q_CMD_ETH_GET_STATICDATA = 0x0028007C;

    /**
     * 获取网元CP使用状态
     */
    public static final int TE_Q_CMD_ETH_GET_CPUSEDSTATE = 0x0028007D;
    
    /**
     * 获取网元端口信息
     */
    public static final int TE_Q_CMD_ETH_GET_PORTINFO =0x0028007E;

    /**
     * 获取所有VB信息.
     */
    public static final int TE_Q_CMD_ETH_GET_ALLVBINFO = 0x0028007F;
    
    
    /**
     * 创建VB命令.
     */
    public static final int TE_Q_CMD_ETH_CREATE_VB =0x00280080;

    /**
     * 获取网元所有VLAN信息.
     */
    public static final int TE_Q_CMD_ETH_GET_ALLVLANINFO = 0x00280081;
    
    /**
     * 获取网元所有XC信息.
     */
    public static final int TE_Q_CMD_ETH_GET_ALLXCINFO = 0x00280082;
    
    /**
     * 修改网元端口属性信息.
     */
    public static final int TE_Q_CMD_ETH_SET_PORTINFO = 0x00280083;
    
    /**
    ** 创建Eth VLAN.
    **/ 
    public static final int TE_Q_CMD_ETH_CREATE_VLAN = 0x00280084;
    
    /**
     ** 添加VCTRUNK带宽.
     **/
     public static final int TE_Q_CMD_ETH_ADD_VCTRUNKBAND = 0x00280085;
     
     /**
      ** 添加XC .
      **/
      public static final int TE_Q_CMD_ETH_ADD_XC = 0x00280086; 
      
      /**
      ** 删除XC .
      **/
      public static final int TE_Q_CMD_ETH_DEL_XC = 0x00280087;
      
      /**
       ** 删除VCTURNK .
       **/
      public static final int TE_Q_CMD_ETH_DEL_VCTRUNKBAND = 0x00280088;
      
      /**
       ** 删除VLAN .
       **/
      public static final int TE_Q_CMD_ETH_DEL_VLAN = 0x00280089;
      
      /**
       ** 删除VB .
       **/
      public static final int TE_Q_CMD_ETH_DEL_VB = 0x0028008A;
      
      /**
       ** 激活XC .
       **/
      public static final int TE_Q_CMD_ETH_ACTIVATE_XC = 0x0028008B;
      
      /**
       ** 激活VB .
       **/
      public static final int TE_Q_CMD_ETH_ACTIVATE_VB = 0x0028008C;
      
      /**
       ** 激活VCTRUNK .
       **/
      public static final int TE_Q_CMD_ETH_ACTIVATE_VCTRUNKBAND = 0x0028008D;
      
      /**
       ** 激活VLAN .
       **/
      public static final int TE_Q_CMD_ETH_ACTIVATE_VLAN = 0x0028008E;
      
      /**
       ** 光纤创建
       **/
    public static final int TEQCMD_CREATE_FIBERS = 0x0028008F;

    /**
     * 光纤删除
     */
    public static final int TEQCMD_DELETE_FIBERS  = 0x00280090;

    /**
     * 光纤修改
     */
    public static final int TEQCMD_MODIFY_FIBERS  = 0x00280091;
    /**
     * 获取所有的限制XC数.<br>
     * 
     */
    public static final int TE_Q_CMD_GET_ALL_STATIC_XC_LIMIT = 0x0028009A;
    
    /**
     * 查询某个告警对象的最高当前告警等级.
     */
    public static final int TE_Q_CMD_GET_OBJECT_CURRECT_ALARM_LEVEL = 0x0028009B;
    
    /**
     * 通过NEID获取网元的域信息.
     */
    public static final int TEQCMD_GET_NE_DOMAIN = 0x0028009C;
    
    /**
     * 获取TELINK.
     */
    public static final int TEQCMD_GET_TELINK = 0x0028009D;
    
    /**
     * 获取LSP路由.
     */
    public static final int TEQCMD_GET_LSP_ROUTE = 0x0028009E;
    
    /**
     * 查询所有的LSP.
     */
    public static final int TEQCMD_GET_ALL_LSP = 0x0028009F;
    
    /**
     * 获取LSP的详细信息.
     */
    public static final int TEQCMD_GET_LSP_DETAILINFO = 0x002800A0;
    
    /**
     * 获取指定LSP的关联网元信息.
     */
    public static final int TEQCMD_GET_RELALSP = 0x002800A1;
    
    /**
     * 根据LSP端口类型查询所有LSP.
     */
    public static final int TEQCMD_GET_LSP_BY_PORT = 0x002800A2;
    
    /**
     * 校验端口资源是否已经被LSP占用.
     */
    public static final int TEQCMD_CHECK_PORT_OCCUPIED_BY_LSP = 0x002800A3;
    
    /**
     * 获取LSPPATH列表.
     */
    public static final int TEQCMD_GET_PASSED_TP_OF_LSP = 0x002800A4;
    
    
    /**
     * 根据所有LSP的源宿端信息获取对应的SNCTP时隙占用情况.
     */
    public static final int TEQCMD_GET_TIMESLOT_MAP_BY_ALLLSP = 0x002800A5;
    
    /**
     * 创建LSP信息.
     */
    public static final int TEQCMD_CREATE_LSP = 0x002800A6;
    
    /**
     * 删除LSP
     */
    public static final int TEQCMD_DELETE_LSP = 0x002800A7;
    
    /**
     * 升级LSP
     */
    public static final int TEQCMD_UPGRADE_LSP = 0x002800A8;
    
    /**
     * 降级LSP
     */
    public static final int TEQCMD_DEGRADE_LSP = 0x002800A9;
    
    /**
     * 激活LSP.
     */
    public static final int TEQCMD_ACTIVATE_LSP= 0x002800AA;
    
    /**
     * 去激活LSP.
     */
    public static final int TEQCMD_DEACTIVATE_LSP = 0x002800AB;
    
    /**
     * 设置所属Trail.
     */
    public static final int TEQCMD_SET_BELONG_TRAIL_OF_LSP = 0x002800AC;
    
    /**
     *  清除指定LSP的所属。
     */
    public static final int TEQCMD_CLEAR_BELONG_TRAIL_OF_ALLLSP = 0x002800AD;
    
    
    /**
     * 添加关联LSP.
     */
    public static final int TEQCMD_SET_RELALSP = 0x002800AE;
    
    /**
     * 删除关联LSP.
     */
    public static final int TEQCMD_CLEAR_RELALSP = 0x002800AF;
    
    /**
     *  关联LSP源宿端信息更改.
     */
    public static final int TE_RELIEVENT_FALSP_SRC_SNK_CHANGED = 0x002800B0;
    
    /**
     * 脚本导出
     */
    public static final int TECMDCODE_SC_SCRIPTEXPORT_FORWARD = 0x002800B1;

    /**
     *  脚本导入
     */
    public static final int TECMDCODE_SC_SCRIPTIMPORT_FORWARD = 0x002800B2;
    
    /**
     * 清除激光加载SQUELCH的时间.<br>
     */
    public static final int TE_Q_CMD_CLEAR_PG_SQUELCH = 0x002800B3;
    
    /**
     * 刪除激光加载SQUELCH的时间
     */
    public static final int TE_Q_CMD_DELETE_PG_SQUELCH = 0x002800B4;
    
    /**
     * 查询WDM交叉.
     */
    public static final int TE_Q_CMD_QUERY_WDM_XC = 0x002800B7;
    
    /**
     * 查询网元OTN,低阶sdh,波带事件.
     */
    public static final int TE_Q_CMD_GET_PFM_BS_EVENT = 0x002800B9;
    /**
     * 查询保护组倒换模式信息
     */
    public static final int TE_Q_CMD_QUERY_SDH_SNC_ATTRIB = 0x002800BA;
    
    /**
     * 集中策略虚拟光路创建.
     */
    public static final int TE_Q_CMD_CREATE_VIRTUAL_LOGICS = 0x002800BB;
    
    /**
     * 集中策略虚拟光路删除.
     */
    public static final int TE_Q_CMD_DELETE_VIRTUAL_LOGICS = 0x002800BC;

    /**
     * 保护组创建.
     */
    public static final int TE_Q_NTF_CMD_SNCTP_PROTECTGROUP_CREATE = 0x002800BE;
    /**
     * 保护组删除.
     */
    public static final int TE_Q_NTF_CMD_SNCTP_PROTECTGROUP_DELETE = 0x002800BF;
    /**
     * 网元工作属性改变
     */
    public static final int TE_Q_NTF_CMD_WORKMODE_ATTR_CHANGE = 0x002800C0;
    /**
     * 端口工作属性改变
     */
    public static final int TE_Q_NTF_PORT_INFO_CHANGE = 0x002800C1;
    /**
     * PRBS测试进度变化上报
     */
    public static final int TE_Q_NTF_PBRSTEST_PERCENT_CHANGE = 0x002800C2;
    /**
     * TS created
     */
    public static final int TE_Q_NTF_TS_CREATE = 0x002800C3;
    /**
     * TS deleted
     */
    public static final int TE_Q_NTF_TS_DELETE = 0x002800C4;
    /**
     * ODUK/ODUF时隙限制变化主动上报
     */
    public static final int TE_Q_NTF_OTNXC_SLOT_LIMIT = 0x002800C7;
    /**
     * ODUK/ODUF速率等级限制变化主动上报
     */
    public static final int TE_Q_NTF_OTNXC_LEVEL_LIMIT = 0x002800C8;
    /**
     * 网管属性变化主动上报
     */
    public static final int TE_Q_NTF_NM_CHG = 0x002800C9;
    /**
     * OTN端口属性变化主动上报
     */
    public static final int TE_Q_NTF_OTNPORT_CHANGE = 0x002800CA;
    /**
     * 拓扑性能门限修改引起的低阶sdh端口/软件交叉速率等级限制增量变化主动上报
     */
    public static final int TE_RELIEVENT_SDH_XCLIMIT_CHANGE_INCREMENT = 0x002800CB;
    
    /**
     * SDH交叉变化主动上报
     */
    public static final int TE_Q_NTF_SDH_XC_CHANGE = 0x002800CC;
    
    /**
     * 创建PDH设备通道.
     */
    public static final int TE_Q_NTF_SDH_DEV_PG_CREATE = 0x002800CD;
    /**
     * 删除PDH设备通道.
     */
    public static final int TE_Q_NTF_SDH_DEV_PG_DELETE = 0x002800CE;
    /**
     * Integer command code constants for transmission and network equipment operations.
     */
    /**
     * Interface fields are implicitly public static final, and these int values are compile-time
     * constants copied into every class that reads them. Changing a value only takes effect after
     * those classes are recompiled. 0x2800CF is the lowest code here; every value must stay
     * unique, or two commands become indistinguishable and a switch using both as case labels will
     * not compile.
     */
    int TE_Q_NTF_SDH_DEV_PG_CHANGE = 0x2800CF;
    int TE_RELIEVENT_SDH_VIRTUAL_PROTECTGROUP_CREATE = 0x2800D0; //虚拟保护倒换组建立notify
    int TE_RELIEVENT_SDH_VIRTUAL_PROTECTGROUP_DELETE = 0x2800D1; //虚拟保护倒换组删除notify
    int TEEVNET_WDMSNCCREATE_NOTIFY = 0x2800D2; //增加WDM SNC的notify
    int TEEVNET_WDMSNCDEL_NOTIFY = 0x2800D3; //删除Wdm SNC的notify
    int TEEVNET_WDMSNCATTRIBUTECHG_NOTIFY = 0x2800D4; //WdmSnc属性改变的notify
    int TEEVNET_WDMSNCROUTEATTRIBUTECHG_NOTIFY = 0x2800D5;//WdmSnc路由属性改变的notify
    int TEEVNET_SNCPSWITCH_NOTIFY = 0x2800D6; //保护倒换的notify
    int TE_RELIEVENT_XC_LOCK = 0x2800D7; //加锁
    int TE_Q_CMD_DOWNLOAD_SDH_BOARD = 0x2800D8; 
    int TE_Q_CMD_COPY_SDH_BOARD = 0x2800D9;
    int TE_Q_CMD_GET_SUPPORT_EXPAND_BDTYPE = 0x2800DA;
    int TE_Q_CMD_REPLACE_BOARD = 0x2800DB;
    int TE_Q_CMD_ACTIVATE_XC_FOR_CROBA = 0x2800DC;
    int TE_Q_CMD_DELETE_XC_FOR_CROBA = 0x2800DD;
    int TE_Q_CMD_BIND_OR_UNBIND_XC = 0x2800DE;
    int TE_Q_CMD_GET_BIND_OR_UNBIND_XC = 0x2800DF;
    int TE_Q_CMD_COMPLETE_XC = 0x2800E0;

    /**
     * The blank line does not break the numbering: 0x2800E0 above is followed directly by
     * 0x2800E1.
     */
    int TE_Q_CMD_GET_MULTILAYERSUBNET = 0x2800E1;
    int TE_Q_CMD_SET_MULTILAYERSUBNET = 0x2800E2;
    int TE_Q_CMD_ETH_GET_ALLPORTINDEX = 0x2800E3;
    int TE_Q_CMD_ETH_GET_ALLVBID = 0x2800E4;
    int TE_Q_CMD_ETH_GET_ALLVLANID = 0x2800E5;
    int TE_Q_CMD_ETH_ADD_VLANFWPORT = 0x2800E6;
    int TE_Q_CMD_ETH_DEL_VLANFWPORT = 0x2800E7;
    int TE_Q_CMD_ETH_GET_XCINFO = 0x2800E8;
    int TE_Q_CMD_ETH_GET_ALLLAG = 0x2800E9;
    int TE_Q_CMD_ETH_GET_LAG = 0x2800EA;
    int TE_Q_CMD_ETH_SET_LAG = 0x2800EB;
    int TE_Q_CMD_ETH_DEL_LAG = 0x2800EC;
    int TE_Q_CMD_ETH_CREATE_LAG = 0x2800ED;
    int TE_Q_CMD_ETH_GET_LAGPORT = 0x2800EE;
    int TE_Q_CMD_ETH_GET_ALLOAM = 0x2800EF;
    int TE_Q_CMD_ETH_SET_OAM = 0x2800F0;
    int TE_Q_CMD_ETH_PERFORM_OAMLT = 0x2800F1;
    int TE_Q_CMD_ETH_PERFORM_OAMLB = 0x2800F2;
    int TE_Q_CMD_ETH_GET_ALLFLOW = 0x2800F3;
    int TE_Q_CMD_ETH_GET_FLOW = 0x2800F4;
    int TE_Q_CMD_ETH_SET_FLOW = 0x2800F5;
    int TE_Q_CMD_ETH_DEL_FLOW = 0x2800F6;
    int TE_Q_CMD_ETH_CREATE_FLOW = 0x2800F7;
    int TE_Q_CMD_ETH_GET_ALLCAR = 0x2800F8;
    int TE_Q_CMD_ETH_GET_CAR = 0x2800F9;
    int TE_Q_CMD_ETH_SET_CAR = 0x2800FA;
    int TE_Q_CMD_ETH_DEL_CAR = 0x2800FB;
    int TE_Q_CMD_ETH_CREATE_CAR = 0x2800FC;
    int TE_Q_CMD_ETH_GET_ALLCOS = 0x2800FD;
    int TE_Q_CMD_ETH_GET_COS = 0x2800FE;
    int TE_Q_CMD_ETH_SET_COS = 0x2800FF;
    /**
     * 0x2800FF + 1 carries into the next byte, giving 0x280100, so the sequence continues without
     * a gap.
     */
    int TE_Q_CMD_ETH_DEL_COS = 0x280100;
    int TE_Q_CMD_ETH_CREATE_COS = 0x280101;
    int TE_Q_CMD_ETH_GET_PORTSHAPING = 0x280102;
    int TE_Q_CMD_ETH_SET_PORTSHAPING = 0x280103;
    /**
     * The values jump from 0x280103 to 0x280106, so 0x280104 and 0x280105 are not assigned in this
     * interface. A new code placed there must still not repeat any value below.
     */
    int TE_Q_CMD_ETH_GET_ISSUPPORT_RPRRING = 0x280106;
    int TE_Q_CMD_ETH_SET_RPRNODEID = 0x280107;
    int TE_Q_CMD_ETH_SET_RPRNODENAME = 0x280108;
    int TE_Q_CMD_ETH_SET_RPRPROTECTPARA = 0x280109;
    int TE_Q_CMD_ETH_SET_RPRPROTOCOLENABLE = 0x28010A;
    int TE_Q_CMD_ETH_SET_RPRNODEBIND = 0x28010B;
    int TE_Q_CMD_ETH_GET_RPRPROTECTPARA = 0x28010C;
    int TE_Q_CMD_ETH_GET_RPRNODEPARA = 0x28010D;
    int TE_Q_CMD_ETH_GET_RPRNODEINFO = 0x28010E;
    int TE_Q_CMD_ETH_EXEC_RPRSW = 0x28010F;
    int TE_Q_CMD_ETH_GET_RPRBINDWIDTH = 0x280110;
    int TE_Q_CMD_ETH_SET_RPRBINDWIDTH = 0x280111;
    int TE_Q_CMD_ETH_SET_RPRLINKPARA = 0x280112;
    int TE_Q_CMD_ETH_GET_RPRLINKPARA = 0x280113;
    int TE_Q_CMD_ETH_SET_RPRECHOCHANNELPARA = 0x280114;
    int TE_Q_CMD_ETH_GET_RPRECHOCHANNELPARA = 0x280115;
    int TE_Q_CMD_ETH_SET_RPRECHOCHANNELACTION = 0x280116;
    int TE_Q_CMD_ETH_GET_RPRECHOCHANNELINFO = 0x280117;
    int TE_Q_CMD_ETH_GET_RPRTOPOINFO = 0x280118;
    int TE_Q_NTF_ETH_ADD_VB = 0x280119;
    int TE_Q_NTF_ETH_ACT_VB = 0x28011A;
    int TE_Q_NTF_ETH_DEL_VB = 0x28011B;
    int TE_Q_NTF_ETH_CHG_VB = 0x28011C;
    int TE_Q_NTF_ETH_ACT_TRUNKBIND = 0x28011D;
    int TE_Q_NTF_ETH_CHG_TRUNKBIND = 0x28011E;
    int TE_Q_NTF_ETH_CHG_ETHERPORTATTR = 0x28011F;
    int TE_Q_NTF_ETH_ADD_DEL_VLAN = 0x280120;
    int TE_Q_NTF_ETH_CHG_VLAN_FORWARDPORT = 0x280121;
    int TE_Q_NTF_ETH_ACTIVE_VLAN = 0x280122;
    int TE_Q_NTF_ETH_ADD_XC = 0x280123;
    int TE_Q_NTF_ETH_DEL_XC = 0x280124;
    int TE_Q_NTF_ETH_ACT_XC = 0x280125;
    int TE_Q_NTF_ETH_CREATE_LAG = 0x280126;
    int TE_Q_NTF_ETH_DEL_LAG = 0x280127;
    int TE_Q_NTF_ETH_CHG_LAG = 0x280128;
    int TE_Q_NTF_ETH_QOS_FLOW_CREATE = 0x280129;
    int TE_Q_NTF_ETH_QOS_FLOW_DELETE = 0x28012A;
    int TE_Q_NTF_ETH_QOS_FLOW_CHG = 0x28012B;
    int TE_Q_NTF_ETH_QOS_CAR_CREATE = 0x28012C;
    int TE_Q_NTF_ETH_QOS_CAR_DELETE = 0x28012D;
    int TE_Q_NTF_ETH_QOS_CAR_CHG = 0x28012E;
    int TE_Q_NTF_ETH_QOS_COS_CREATE = 0x28012F;
    int TE_Q_NTF_ETH_QOS_COS_DELETE = 0x280130;
    int TE_Q_NTF_ETH_QOS_COS_CHG = 0x280131;
    int TE_Q_CMD_ATM_GET_ALLXC = 0x280132;
    int TE_Q_CMD_ATM_GET_XC = 0x280133;
    int TE_Q_CMD_ATM_DEL_XC = 0x280134;
    int TE_Q_CMD_ATM_ADD_XC = 0x280135;
    int TE_Q_CMD_ATM_ACT_XC = 0x280136;
    int TE_Q_CMD_ATM_GET_PATHSTATISTIC = 0x280137;
    int TE_Q_CMD_ATM_GET_ALLPG = 0x280138;
    int TE_Q_CMD_ATM_GET_PG = 0x280139;
    int TE_Q_CMD_ATM_SET_PG = 0x28013A;
    int TE_Q_CMD_ATM_PERFORM_SW = 0x28013B;
    int TE_Q_CMD_ATM_GET_SWDATA = 0x28013C;
    int TE_Q_CMD_ATM_GET_ALLTDID = 0x28013D;
    int TE_Q_CMD_ATM_GET_ALLTD = 0x28013E;
    int TE_Q_CMD_ATM_GET_TD = 0x28013F;
    int TE_Q_CMD_ATM_DEL_TD = 0x280140;
    int TE_Q_CMD_ATM_ADD_TD = 0x280141;
    int TE_Q_CMD_ATM_ACT_TD = 0x280142;
    int TE_Q_CMD_ATM_GET_PORT_INFO = 0x280143;
    int TE_Q_CMD_ATM_SET_PORT_INFO = 0x280144;
    int TE_Q_CMD_ATM_GET_PORT_INDEX = 0x280145;
    int TE_Q_CMD_ATM_GET_TRUNKBIND = 0x280146;
    int TE_Q_CMD_ATM_SET_TRUNKBIND = 0x280147;
    int TE_Q_CMD_ETH_GET_RPRNODE = 0x280148;
    int TE_Q_CMD_ETH_GET_RPRTOPO = 0x280149;
    int TE_Q_CMD_ETH_GET_RPRLINK = 0x28014A;
    int TE_Q_CMD_ETH_SET_RPRLINK = 0x28014B;
    int TE_Q_CMD_ETH_PERFORM_SW = 0x28014C;
    int TE_Q_CMD_ETH_RETRIEVE_RPRDATA = 0x28014D;
    int TE_Q_NTF_ATM_VCTRUNK_CHG = 0x28014E;
    int TE_Q_NTF_ATM_PORTATTR_CHG = 0x28014F;
    int TE_Q_NTF_RPR_LINKATTRCHG = 0x280150;
    int TE_Q_NTF_RPR_NODESWITCH = 0x280151;
    int TE_Q_NTF_RPR_NODEATTRCHG = 0x280152;
    int TE_Q_NTF_ATM_PG_SWITCH = 0x280153;
    int TE_Q_NTF_ATM_PG_USESTATECHG = 0x280154;
    int TE_Q_NTF_ATM_PGPP_CHG = 0x280155;
    int TE_Q_NTF_ATM_PG_AVC = 0x280156;
    int TE_Q_NTF_ATM_PG_ADDDEL = 0x280157;
    int TE_Q_NTF_ATM_TD_STATECHG = 0x280158;
    int TE_Q_NTF_ATM_TD_ADDDEL = 0x280159;
    int TE_Q_NTF_ATM_TD_ATTRCHG = 0x28015A;
    int TE_Q_NTF_ATM_XC_DEACT = 0x28015B;
    int TE_Q_NTF_ATM_XC_ACT = 0x28015C;
    int TE_Q_NTF_ATM_XC_DEL = 0x28015D;
    int TE_Q_NTF_ATM_XC_ADD = 0x28015E;
    int TE_Q_NTF_ATM_XC_ATTR_CHG = 0x28015F;

    /**
     * 0x280160 and 0x280161 are not assigned here; the previous value is 0x28015F.
     */
    int TE_Q_CMD_GET_OTNDYNPORTINFO = 0x280162;

    int TE_Q_CMD_GET_NE_STATIC_INFO = 0x280163;
    int TE_Q_CMD_ACTIVATE_SPORADIC_XC = 0x280164;
    int TE_Q_CMD_DELETE_SPORADIC_XC = 0x280165;
    int TE_Q_CMD_GET_OTNTTP_OBJECT = 0x280166;
    int TNCMDCODE_ETHTRAIL_QSYNTRUNKLINKCUSINFO = 0x280167;
    int TNCMDCODE_ETHTRAIL_QSYNEPLCUSINFO = 0x280168;
    int TNCMDCODE_ETHTRAIL_QSYNALLETHTRAILCUSINFO = 0x280169;
    /**
     * Java hex literals ignore case, so 0x28016a is the same int as 0x28016A. Compare codes by
     * value, not by how they are written.
     */
    int TE_Q_CMD_LOCK_OBJECT = 0x28016a;


    int TE_Q_CMDCODE_GET_NODEINFO = 0x28016b;
    int TE_Q_CMDCODE_CREATE_OAMMP = 0x28016c;
    int TE_Q_CMDCODE_QUERY_OAMMP = 0x28016d;
    int TE_Q_CMDCODE_GET_OAMMP = 0x28016e;
    int TE_Q_CMDCODE_SET_OAMMP = 0x28016f;
    int TE_Q_CMDCODE_SET_CCSTATUS = 0x280170;
    int TE_Q_CMDCODE_DEL_OAMMP = 0x280171;
    int TE_Q_CMDCODE_SET_LBTEST = 0x280172;
    int TE_Q_CMDCODE_SET_LTTEST = 0x280173;

    int TEQCMD_CORBA_GET_ALL_LSP_BY_IFLEVEL = 0x280174;
    int TE_Q_CMD_GET_TPSPG_PROTECT_SLOT = 0x280175;
    int TE_Q_CMD_GET_E13M13BD_MODE = 0x280176;
    int TEQCMD_CORBA_GET_ALL_LSP_BY_USERLABEL = 0x280177;
    int TEQCMD_CORBA_GET_ALL_LSP_BY_NAME = 0x280178;
    int TEQCMD_CORBA_GET_ALL_LSP_BY_UNIQUEID = 0x280179;
    int TEQCMD_CORBA_GET_LSP_BY_PASSED_TP = 0x28017a;
    int TEQCMD_CORBA_GET_FIBER_OF_LSP = 0x28017b;
    int TEQCMD_CORBA_GET_XC_OF_LSP = 0x28017c;

    int TEQCMD_CORBA_SET_ASON_SNC_LSP = 0x28017d;
    int TE_Q_CMD_ETH_GET_VCTRUNKBAND = 0x28017e;
    int TE_Q_CMD_ETH_CHG_VCTRUNKBAND = 0x28017f;
    int TE_Q_CMD_ETH_GET_VCTRUNKBANDRES = 0x280180;


    int TE_Q_CMD_ETH_GET_SUPPORTOAMINFO = 0x280181;
    int TE_Q_CMD_ETH_CREATEMP = 0x280182;
    int TE_Q_CMD_ETH_GET_MPIDFORNET = 0x280183;
    int TE_Q_CMD_ETH_GET_PFMINFO = 0x280184;
    int TE_Q_CMD_GET_RMONSELECT = 0x280185;
    int TE_Q_CMD_GET_IPBOARDPORTSELECT = 0x280186;
    int TE_Q_CMD_GET_FIBER_OPPOSITE = 0x280187;
    int TE_Q_CMD_GET_NEID_BY_NETYPE = 0x280188;
    int TEEVENE_TRAIL_NOTIFY = 0x280189;
    int TE_Q_CMD_GET_OSNXC = 0x28018a;


    int TEQCMD_CORBA_SET_ASON_CONJUNCTION_SNC = 0x28018b;
    int TEQCMD_SDHNET_GET_ALL_ASONALM = 0x28018c;
    int TEQCMD_GET_ALL_ASONDOMAIN = 0x28018d;
    int TEQCMD_GET_ALLNE_OF_DOMAIN = 0x28018e;
    int TEQCMD_GET_ASONUSED_SDHPORT_OF_NE = 0x28018f;
    int TEQCMD_GET_ALL_ASONRESERVED_VC4_OF_PORT = 0x280190;
    int TEQCMD_GET_ALL_TELINK_OF_DOMAIN = 0x280191;
    int TEQCMD_GET_TELINK_BY_SRLG = 0x280192;
    int TEQCMD_GET_TELINK_BY_ID = 0x280193;
    int TEQCMD_SET_TELINK_SRLG = 0x280194;
    int TEQCMD_SET_TELINK_OWNER = 0x280195;
    int TEQCMD_SET_TELINK_USER_LABEL = 0x280196;
    int TEQCMD_CORBA_CREATE_LSP = 0x280197;
    int TEQCMD_CORBA_ACTIVATE_LSP = 0x280198;
    int TEQCMD_CORBA_DEACTIVATE_LSP = 0x280199;
    int TEQCMD_CORBA_DELETE_LSP = 0x28019a;
    /**
     * The values jump from 0x28019a to 0x28019c, so 0x28019b is not assigned in this interface.
     */
    int TE_Q_CMD_GET_SHELF_STATIC_INFO = 0x28019c;
    int TE_Q_CMD_GET_FIBER_STATISTIC_FORNE = 0x28019d;
    int TE_Q_CMD_GET_ATM_PFM_NHIST = 0x28019e;
    int TE_Q_CMD_GET_ATM_PFM_CURR = 0x28019f;
    int TE_Q_CMD_GET_RMONPFMSTATICDATA = 0x2801a0;
    int TE_Q_CMD_GET_IPPFMSTATICDATA = 0x2801a1;
    int TE_Q_CMD_GET_ATM_PFM_STATICDATA = 0x2801a2;
    int TE_Q_CMD_GET_LINEMSP_USEDTS = 0x2801a3;
    int TE_Q_CMD_GET_RINGMSP_USEDTS = 0x2801a4;
    int TE_Q_CMD_GET_GETSHELFTYPELIST = 0x2801a5;
    int TE_Q_CMD_GET_TTPATTR_OBJECT = 0x2801a6;
    int TE_Q_CMD_GET_FBENUMXML_OBJECT = 0x2801a7;
    int TE_Q_CMD_GET_PORTINNERTYPE_OBJECT = 0x2801a8;
    int NMSCMDCODE_NET_SDHGETALLTRAILUID = 0x2801a9;
    int NMSCMDCODE_NET_WDMGETALLTRAILUID = 0x2801aa;


    int TE_Q_CMD_GET_OBJECT_SUPPORT_EVENT = 0x2801ab;
    int TE_Q_CMD_GET_EVENT_DETAIL = 0x2801ac;
    int TE_Q_CMD_CLEAR_RMON_REG = 0x2801ad;
    int TE_Q_CMD_GET_RMON_HIST = 0x2801ae;
    int TE_Q_CMD_GET_RMON_CURR = 0x2801af;
    int TE_Q_CMD_SET_PG_SQUELCH_NODEMAP = 0x2801b0;
    int TN_Q_CMDCODE_WDM_GET_TTIBYTEBYNE = 0x2801b1;
    int TN_Q_CMDCODE_WDM_SET_TTIBYTE = 0x2801b2;


    int NMSCMDCODE_ETH_GET_AllETHSERVERID = 0x2801b3;
    int NMSCMDCODE_NET_GET_MSTRAILBYAZPORT = 0x2801b4;
    int NMSCMDCODE_NET_GET_ALLSDHSNCUID = 0x2801b5;
    int NMSCMDCODE_NET_GETSERVETYPE = 0x2801b6;
    int NMSCMDCODE_NET_GETACTIVETYPE = 0x2801b7;
    int NMSCMDCODE_NET_GETSERVERTRAILBYUNIQUEID = 0x2801b8;
    int NMSCMDCODE_NET_GETCLIENTTRAILBYUNIQUEID = 0x2801b9;


    int TE_RELIEVENT_MSTPVLAN2100_ADD_DEL = 0x2801ba;
    /**
     * 0x2801bb is not assigned here; the previous value is 0x2801ba. The mixed-case literal
     * 0x2801bC equals 0x2801BC.
     */
    int TE_RELIEVENT_ETHVB_CREATE = 0x2801bC; //VB创建notify
    int TE_RELIEVENT_ETHVB_DELETE = 0x2801bD; //VB删除notify
    int TE_RELIEVENT_ETHVB_ACTIVE = 0x2801bE; //VB激活notify
    int TE_RELIEVENT_ETHVB_ATTRCHANGE = 0x2801bF; //VB属性改变notify
    int TE_RELIEVENT_ETHBINDPATH_ATTRCHANGE = 0x2801c0; //绑定路径属性改变notify
    int TE_RELIEVENT_ETHVLAN_ATTRCHANGE = 0x2801c1; //VLAN属性改变notify
    int TE_RELIEVENT_ETHPORT_ATTRCHANGE = 0x2801c2; //以太网端口属性改变
    int TE_RELIEVENT_MSTPBINDPATH_ACTIVE = 0x2801c3; //SDH绑定路径激活
    int TE_RELIEVENT_ETHVLAN_ACTIVE = 0x2801c4; //VLAN激活notify
    int TE_RELIEVENT_ETHVLAN_ADD_DEL = 0x2801c5; //VLAN增删notify
    int TE_Q_CMD_QUERY_NE_COMINFO = 0x2801c6;
    int TE_Q_CMD_SET_XC_VC4_CHANGE = 0x2801c7;
    int TE_Q_CMD_GENEXTTP = 0x2801c8;
    int TE_Q_CMD_GETPALM = 0x2801c9;

    int Q_TECMDCODE_ETHOAM_PING_PARA_QUERY = 0x2801cA;
    int Q_TECMDCODET_ETHOAM_PING_START = 0x2801cB;
    int Q_TECMDCODE_ETHOAM_PING_STOP = 0x2801cC;
   
    int Q_TECMDCODE_ETHOAM_PFMTEAST_PARA_QUERY = 0x2801cD;
    int Q_TECMDCODE_ETHOAM_PFMTEAST_START = 0x2801cE;
    int Q_TECMDCODE_ETHOAM_PFMTEAST_STOP = 0x2801cF;
    int TE_Q_CMD_SET_OTNGNLCFGATTR = 0x2801D0;


    int TE_Q_CMD_CREATEMANUALOMP = 0x2801D1;
    int TE_Q_CMD_CREATEAUTOOMP = 0x2801D2;
    int TE_Q_CMD_QUERYOMP = 0x2801D3;
    int TE_Q_CMD_DELETEOMP = 0x2801D4;
    int TE_Q_CMD_SETPARAOMP = 0x2801D5;
    int TE_Q_CMD_GET_AVAILABLE_OTU = 0x2801D6;
    int TE_Q_CMD_GET_OTUCFG = 0x2801D7;
    int TE_Q_CMD_QUERY_PG_HEALTH_STATE = 0x2801D8;
    int TE_Q_CMD_CHEAK_XC_EXIST = 0x2801D9;

    /**
     * The eight values 0x2801DA through 0x2801E1 are not assigned here; the previous value is
     * 0x2801D9.
     */
    int TE_Q_CMD_GET_OTNPORTMODELID = 0x2801E2;

    int TE_Q_CMD_TUNNEL_SWITCH = 0x2801E3;
    int TN_Q_CMD_GET_SUBSHELFINFO = 0x2801E4;

    int TE_Q_CMD_SET_XC_ATTEMPER_ID = 0x2801E5;
  	int TN_Q_CMD_ETHSVR_ALMSTA_CHG_RPT = 0x2801E6;
    int TN_Q_CMD_ETHSVR_QUERY_ALMSTA = 0x2801E7;

    int TE_Q_CMD_GET_FIBER_ID = 0x2801E8;
    int TE_Q_CMD_SETATTEMPNOTOXC = 0x2801E9;
    int TN_CMD_NTF_SHELFADD = 0x2801EA;
    int TN_CMD_NTF_SHELFDEL = 0x2801EB;
    int TN_CMD_NTF_SHELFNAMECHG = 0x2801EC;

    int TE_Q_CMD_ACTIVATE_SDH_XC_ONLY_NM = 0x2801ED;
    int TE_Q_CMD_GET_PORTNAME = 0x2801EE;
	
    int TE_Q_CMD_OSN_TO_STATIC= 0x2801EF;

    /**
     * 0x2801F1 on the next line is the highest code here, so the first value above the whole range
     * is 0x2801F2. Counting both ends, the span 0x2800CF..0x2801F1 holds 0x122 + 1 = 291 possible
     * values.
     */
    int TE_Q_NTF_SLOT_CREATE = 0x2801F0;
    int TE_Q_NTF_SLOT_DELETE = 0x2801F1;
    /**
     * Command codes as int constants. Interface fields are implicitly public static final, and these
     * are compile-time constants, so javac copies each value into every class that reads it. After
     * changing a value, recompile all users, or they keep sending the old number. Every value here is
     * distinct and they ascend in declaration order. Renumbering an existing code breaks any peer
     * still built against the old value.
     */
    
    /**
     * The first block runs from 0x02801F2 upward, each constant one above the one before, ending
     * at 0x02802BE. Within that run, a new code cannot reuse a value already taken here.
     */
    int TN_CMD_PERF_QDUMP_SENDTHRALARM = 0x02801F2;
    
    int TE_Q_CMD_PROC_RESTART_EVENT = 0x02801F3;
    
    int TE_Q_CMD_OTNASON_CREATE_TRAIL = 0x02801F4;
    
    int TE_Q_CMD_OTNASON_ACTIVE_TRAIL = 0x02801F5;
    
    int TE_Q_CMD_OTNASON_DELETE_TRAIL = 0x02801F6;
    
    int TE_Q_CMD_OTNASON_MODIFY_TRAIL = 0x02801F7;
    
    int TE_Q_CMD_OTNASON_ADJUST_TRAIL_PROLEVEL = 0x02801F8;
    
    int TE_Q_CMD_OTNASON_GET_ALL_LSPID = 0x02801F9;
    
    int TE_Q_CMD_OTNASON_GET_ALL_LSPID_BY_USERLABEL = 0x02801FA;
    
    int TE_Q_CMD_OTNASON_GET_ALL_LSPID_BY_NAME = 0x02801FB;
    
    int TE_Q_CMD_OTNASON_GET_ALL_LSPID_BY_TP = 0x02801FC;
    
    int TE_Q_CMD_OTNASON_SET_TRAIL = 0x02801FD;
    
    int TE_Q_CMD_OTNASON_GET_TRAIL_INFO = 0x02801FE;
    
    int TE_Q_CMD_OTNASON_GET_ALL_LSP_CUR_ROUTEXC = 0x02801FF;
    
    /**
     * Hex carry: 0x02801FF + 1 = 0x0280200. The low byte wraps from FF to 00 and the next digit
     * goes from 1 to 2, so this is still the next value in sequence.
     */
    int TE_Q_CMD_OTNASON_GET_ASSOCIATED_FIBER = 0x0280200;
    
    int TE_Q_CMD_OTNASON_SET_CONJUNCTION_SNC = 0x0280201;
    
    int TE_Q_CMD_OTNASON_REMOVE_ASONATTR = 0x0280202;
    
    int TE_NOTIFY_OTNASON_TRAIL_CHG = 0x0280203;
    
    int TE_NOTIFY_OTNASON_TRAIL_CREATE = 0x0280204;
    
    int TE_NOTIFY_OTNASON_TRAIL_DELETE = 0x0280205;
    
    int TE_NOTIFY_OTNASON_TRAIL_REROUTE = 0x0280206;
    
    int TE_NOTIFY_OTNASON_TRAIL_MIXED = 0x0280207;
    
    int TE_RELIEVENT_CP_REPLACE = 0x0280208;
    
    int TE_RELIEVENT_FOR_EXPAND_FINISH = 0x0280209;
    
    int TE_Q_CMD_REPORT_FOR_EXPAND_FINISH = 0x028020A;
    
    int TE_Q_CMD_EXPORT_ALL_SDHTRAILS = 0x028020B;
    
    
    int TE_Q_CMD_EXPORT_ALL_SDHTRAIL_ROUTES = 0x028020C;
    
    int TE_Q_CMD_EXPORT_ALL_WDMTRAILS = 0x028020D;
    
    int TE_Q_CMD_EXPORT_ALL_WDMTRAIL_ROUTES = 0x028020E;
    
    int TECMDCODE_GET_PERMISSION_CREATE_NE = 0x028020F;
    
    int TE_Q_NTF_PTN_CH_CES_NE_INFO = 0x0280210;
    
    int TE_Q_NTF_PTN_CH_ATM_NE_INFO = 0x0280211;
    
    int TE_Q_NTF_PTN_CH_TNL_NE_INFO = 0x0280212;
    
    int TE_Q_CMD_GET_FICINFO = 0x0280213;
    
    
    int TE_Q_CMD_IPPTN_CREATE_BGPMPLSVPN = 0x0280214;
    
    int TE_Q_CMD_IPPTN_DELETE_BGPMPLSVPN = 0x0280215;
    
    int TE_Q_CMD_IPPTN_QUERY_BGPMPLSVPN = 0x0280216;
    
    int TE_Q_CMD_IPPTN_QUERY_BGPMPLSVPNRES = 0x0280217;
    
    int TE_Q_CMD_IPPTN_STARTPING_BGPMPLSVPN = 0x0280218;
    
    int TE_Q_CMD_IPPTN_STOPPING_BGPMPLSVPN = 0x0280219;
    
    int TE_Q_CMD_IPPTN_STARTTRACEROUTE_BGPMPLSVPN = 0x028021A;
    
    int TE_Q_CMD_IPPTN_STOPTRACEROUTE_BGPMPLSVPN = 0x028021B;
    
    int TE_Q_CMD_IPPTN_ADDPE_BGPMPLSVPN = 0x028021C;
    
    int TE_Q_CMD_IPPTN_SETMAXROUTE_BGPMPLSVPN = 0x028021D;
    
    int TE_Q_CMD_IPPTN_ADDUNI_BGPMPLSVPN = 0x028021E;
    
    int TE_Q_CMD_IPPTN_DELUNI_BGPMPLSVPN = 0x028021F;
    
    int TE_Q_CMD_IPPTN_ADDTNLPLCY_BGPMPLSVPN = 0x0280220;
    
    int TE_Q_CMD_IPPTN_DELTNLPLCY_BGPMPLSVPN = 0x0280221;
    
    int TE_Q_CMD_IPPTN_ADDRT_BGPMPLSVPN = 0x0280222;
    
    int TE_Q_CMD_IPPTN_DELRT_BGPMPLSVPN = 0x0280223;
    
    int TE_Q_CMD_IPPTN_QUERYFIB_BGPMPLSVPN = 0x0280224;
    
    int TE_Q_CMD_IPPTN_QUERYROUTE_BGPMPLSVPN = 0x0280225;
    
    int TE_Q_CMD_IPPTN_GETOSPFPRO_BGPMPLSVPN = 0x0280226;
    
    int TE_Q_CMD_IPPTN_ADDOSPFPRO_BGPMPLSVPN = 0x0280227;
    
    int TE_Q_CMD_IPPTN_DELOSPFPRO_BGPMPLSVPN = 0x0280228;
    
    int TE_Q_CMD_IPPTN_CREATEOSPFVUNI_BGPMPLSVPN = 0x0280229;
    
    int TE_Q_CMD_IPPTN_UPDATEOSPFVUNI_BGPMPLSVPN = 0x028022A;
    
    int TE_Q_CMD_IPPTN_GETEBGPPRO_BGPMPLSVPN = 0x028022B;
    
    int TE_Q_CMD_IPPTN_ADDEBGPPRO_BGPMPLSVPN = 0x028022C;
    
    int TE_Q_CMD_IPPTN_DELEBGPPRO_BGPMPLSVPN = 0x028022D;
    
    int TE_Q_CMD_IPPTN_CREATEEBGPVUNI_BGPMPLSVPN = 0x028022E;
    
    int TE_Q_CMD_IPPTN_UPDATEEBGPVUNI_BGPMPLSVPN = 0x028022F;
    
    int TE_Q_CMD_IPPTN_GETRIPPRO_BGPMPLSVPN = 0x0280230;
    
    int TE_Q_CMD_IPPTN_ADDRIPPRO_BGPMPLSVPN = 0x0280231;
    
    int TE_Q_CMD_IPPTN_DELRIPPRO_BGPMPLSVPN = 0x0280232;
    
    int TE_Q_CMD_IPPTN_CREATERIPVUNI_BGPMPLSVPN = 0x0280233;
    
    int TE_Q_CMD_IPPTN_UPDATERIPVUNI_BGPMPLSVPN = 0x0280234;
    
    int TE_Q_CMD_IPPTN_GETSTATICRT_BGPMPLSVPN = 0x0280235;
    
    int TE_Q_CMD_IPPTN_ADDSTATICRT_BGPMPLSVPN = 0x0280236;
    
    int TE_Q_CMD_IPPTN_DELSTATICRT_BGPMPLSVPN = 0x0280237;
    
    
    int TE_Q_CMD_GET_ALLTRUNKLINKINDEX = 0x0280238;
    
    int TE_Q_CMD_GET_TRUNKLINKINFO = 0x0280239;
    
    int TE_Q_CMD_TRUNKLINK_UNIQUEIDTOINDEX = 0x028023A;
    
    int TE_Q_CMD_TRUNKLINK_INDEXIDTOUNIQUE = 0x028023B;
    
    int TE_Q_CMD_CREATE_TRUNKLINK = 0x028023C;
    
    int TE_Q_CMD_DELETE_TRUNKLINK = 0x028023D;
    
    int TE_Q_CMD_ACT_TRUNKLINK = 0x028023E;
    
    int TE_Q_CMD_ADJUST_TRUNKLINKBAND = 0x028023F;
    
    int TE_Q_CMD_SET_TRUNKLINKLCASSTATE = 0x0280240;
    
    int TE_Q_CMD_GET_ALLETHTRAILINDEX = 0x0280241;
    
    int TE_Q_CMD_GET_ETHTRAILINFO = 0x0280242;
    
    int TE_Q_CMD_ETHTRAIL_UNIQUEIDTOINDEX = 0x0280243;
    
    int TE_Q_CMD_ETHTRAIL_INDEXIDTOUNIQUE = 0x0280244;
    
    int TE_Q_CMD_DELETE_ETHTRAIL = 0x0280245;
    
    int TE_Q_CMD_ACT_ETHTRAIL = 0x0280246;
    
    int TE_Q_CMD_GET_ETHTRAILSERVERTRAILS = 0x0280247;
    
    int TE_Q_CMD_GET_MP_BY_TRAIL = 0x0280248;
    
    int TE_Q_CMD_CREATE_ETHTRAIL = 0x0280249;
    
    int TE_Q_CMD_ETHTRAIL_NAMETOINDEX = 0x028024A;
    
    int TE_Q_CMD_ETHTRAIL_INDEXTONAME = 0x028024B;
    
    int TE_Q_CMD_TRUNKLINK_INDEXTONAME = 0x028024C;
    
    int TE_Q_CMD_TRUNKLINK_NAMETOINDEX = 0x028024D;
    
    /**
     * Codes with the BGPMPLSVPN suffix are not contiguous. They sit at 0x0280214–0x0280237 and
     * again from here to 0x0280258, with trunk-link and Ethernet-trail codes between them. A range
     * test such as "between the first and last BGPMPLSVPN code" would also match unrelated
     * commands.
     */
    int TE_Q_CMD_IPPTN_DELOSPFVUNI_BGPMPLSVPN = 0x028024E;
    
    int TE_Q_CMD_IPPTN_MODOSPFVUNI_BGPMPLSVPN = 0x028024F;
    
    int TE_Q_CMD_IPPTN_DELEBGPVUNI_BGPMPLSVPN = 0x0280250;
    
    int TE_Q_CMD_IPPTN_MODEBGPVUNI_BGPMPLSVPN = 0x0280251;
    
    int TE_Q_CMD_IPPTN_DELRIPVUNI_BGPMPLSVPN = 0x0280252;
    
    int TE_Q_CMD_IPPTN_MODRIPVUNI_BGPMPLSVPN = 0x0280253;
    
    int TE_Q_CMD_IPPTN_MODRIPPRO_BGPMPLSVPN = 0x0280254;
    
    int TE_Q_CMD_IPPTN_ADDTNL_BGPMPLSVPN = 0x0280255;
    
    int TE_Q_CMD_IPPTN_DELTNL_BGPMPLSVPN = 0x0280256;
    
    int TE_Q_CMD_IPPTN_QUERYTNL_BGPMPLSVPN = 0x0280257;
    
    int TE_Q_CMD_IPPTN_GET_BGPMPLSVPN = 0x0280258;
    
    int TE_Q_CMD_GET_FRQ_GENWAVEIDMAP = 0x0280259;
    
    int TE_Q_CMD_AMS_GET_TOPO_SUBNETVIEWINFO = 0x028025A;
    
    int TE_Q_CMD_NET_GETALLWDMSNCUNIQUEID = 0x028025B;
    
    int TE_Q_CMD_GET_ALL_RTN_PG = 0x028025C;
    
    int TE_Q_CMD_CREATE_RTN_PG = 0x028025D;
    
    int TE_Q_CMD_DELETE_RTN_PG = 0x028025E;
    
    int TE_Q_CMD_SET_RTN_PGPARA = 0x028025F;
    
    int TE_Q_CMD_GET_RTN_PGPARA = 0x0280260;
    
    int TE_Q_CMD_QUERY_RTN_PGPARA = 0x0280261;
    
    int TE_Q_CMD_QUERY_RTN_PGSTATE = 0x0280262;
    
    int TE_Q_CMD_SWITCH_RTN_PG = 0x0280263;
    
    int TE_Q_CMD_SET_PROAPS_RTN_STATE = 0x0280264;
    
    int TE_Q_CMD_GETOTNPORTSTARTPATHINFO = 0x0280265;
    
    
    /**
     * The IPPTN codes continue here after the RTN protection-group and OTN path codes. As above,
     * one name prefix does not mark one numeric range.
     */
    int TE_Q_CMD_IPPTN_GET_DL3VPN_ALM_OBJ = 0x0280266;
    
    int TE_Q_CMD_IPPTN_GET_DL3VPN_PFM_OBJ = 0x0280267;
    
    int TE_Q_CMD_IPPTN_ADD_ARPITEM = 0x0280268;
    
    int TE_Q_CMD_IPPTN_DEL_ARPITEM = 0x0280269;
    
    int TE_Q_CMD_IPPTN_GET_ARPITEM = 0x028026A;
    
    int TE_Q_CMD_IPPTN_GET_UNI_IP = 0x028026B;
    
    int TE_Q_CMD_IPPTN_SET_UNI_IP = 0x028026C;
    
    int TE_Q_CMD_GET_CP_ATTR_INFO_BY_TYPE = 0x028026D;
    
    int TE_CMD_L3VPN_OAM_RSP_NTF = 0x028026E;
    
    int TE_Q_CMD_IPPTN_GET_MPLS_AVAIL_LABEL = 0x028026F;
    
    int TE_Q_NTF_IPPTN_CHANGE_ATMLINK = 0x0280270;
    
    int TE_Q_CMD_GET_RTN_IFPORT_INFO = 0x0280271;
    
    int TE_Q_CMD_SET_RTN_IFPORT_INFO = 0x0280272;
    
    int TE_CMD_L3VPN_OAM_PING_RSP_NTF = 0x0280273;
    
    int TE_Q_CMD_IPPTN_DMT_GET_ATM_INF = 0x0280274;
    
    int TE_Q_CMD_IPPTN_DMT_GET_DT_INFO = 0x0280275;
    
    int TE_Q_CMD_IPPTN_DMT_CREATE_SVC = 0x0280276;
    
    int TE_Q_CMD_IPPTN_DMT_DELETE_SVC = 0x0280277;
    
    int TE_Q_CMD_IPPTN_DMT_CREATE_PW = 0x0280278;
    
    int TE_Q_CMD_IPPTN_DMT_DELETE_PW = 0x0280279;
    
    int TE_Q_CMD_GET_NENAME_LIST = 0x028027A;
    
    int TE_Q_CMD_GET_CPNAME_LIST = 0x028027B;
    
    int TE_Q_CMD_GET_PORTNAME_LIST = 0x028027C;
    
    int TE_Q_CMD_IPPTN_GET_L2VPN_RES = 0x028027D;
    
    int TE_Q_CMD_IPPTN_ADD_L2VPN = 0x028027E;
    
    int TE_Q_CMD_IPPTN_DEL_L2VPN = 0x028027F;
    
    int TE_Q_CMD_IPPTN_ADD_EAGGR_VFT = 0x0280280;
    
    int TE_Q_CMD_IPPTN_DEL_EAGGR_VFT = 0x0280281;
    
    int TE_Q_CMD_IPPTN_MOD_EAGGR_UNI = 0x0280282;
    
    int TE_Q_CMD_IPPTN_MOD_L2VPN_UNIQOS = 0x0280283;
    
    int TE_Q_CMD_IPPTN_GET_L2VPN = 0x0280284;
    
    int TE_Q_CMD_IPPTN_MOD_L2VPN_MTU = 0x0280285;
    
    int TE_Q_CMD_IPPTN_ACTIVE_DEACTIVE_L2VPN = 0x0280286;
    
    int TN_Q_QUERY_EQUIVALENT_NE_NUM = 0x0280287;
    
    int TE_Q_CMD_SET_OMPPGSWITCH = 0x0280288;
    
    int TE_Q_CMD_IPPTN_MODIFY_AC_ATM = 0x0280289;
    
    int TE_Q_CMD_IPPTN_GET_DYN_TNL_PFMOBJ = 0x028028A;
    
    int TE_Q_CMD_IPPTN_BGP_SET_PEERTIMER_ROUTE = 0x028028B;
    
    int TE_Q_CMD_IPPTN_BGP_RESET_PEER = 0x028028C;
    
    int TE_Q_CMD_IPPTN_BGP_GET_PEERTIME = 0x028028D;
    
    int TE_Q_CMD_IPPTN_BGP_GET_PEER_STATISTICS = 0x028028E;
    
    int TE_Q_CMD_IPPTN_BGP_GET_NLRI_ATTR = 0x028028F;
    
    int TE_Q_CMD_IPPTN_BGP_GET_UNKNOWN = 0x0280290;
    
    int TE_Q_CMD_IPPTN_BGP_GET_COMM = 0x0280291;
    
    int TE_Q_CMD_IPPTN_BGP_GET_EXTCOMM = 0x0280292;
    
    int TE_Q_CMD_IPPTN_BGP_GET_ADJ_RIB_OUT = 0x0280293;
    
    int TE_Q_CMD_IPPTN_BGP_GET_PREFIX_CNTRS = 0x0280294;
    
    int TE_Q_CMD_IPPTN_BGP_CLEAR_PEER_COUNT = 0x0280295;
    
    int TE_Q_CMD_IPPTN_BGP_GET_NLRI_AS_PATH = 0x0280296;
    
    int TE_Q_CMD_GET_CURR_CLOCKINFO = 0x0280297;
    
    int TE_Q_CMD_GET_ALL_CLOCKINFO = 0x0280298;
    
    int TE_Q_CMD_GET_SLOT_INFO = 0x0280299;
    
    int TE_Q_CMD_SET_SLOT_INFO = 0x028029A;
    
    int TE_Q_CMD_GET_1PN_PORT = 0x028029B;
    
    int TE_Q_CMD_GET_SUPPORT_1PN = 0x028029C;
    
    int TE_Q_CMD_IPPTN_BGP_SET_PEER_TIMER = 0x028029D;
    
    int TE_Q_CMD_IPPTN_BGP_SET_PEER_MAX_ROUTE = 0x028029E;
    
    int TEQCMD_NET_CREATE_WDM_LSP = 0x028029F;
    
    int TE_Q_ASON_SBI_DATA_READY_NOTIFY = 0x02802A0;
    
    int TE_Q_CMD_GET_OTNTTP_OBJECT_NOUSESTAT = 0x02802A1;
    
    int TE_Q_CMD_IPPTN_L3VPN_GET_VUNI_QOS = 0x02802A2;
    
    int TE_Q_CMD_IPPTN_L3VPN_SET_VUNI_QOS = 0x02802A3;
    
    int TE_Q_CMD_GET_CPSUPPORTFUNCINFO = 0x02802A4;
    
    int TE_Q_CMD_IPPTN_BGP_SET_MD5 = 0x02802A5;
    
    int TE_Q_NTF_IPPTN_CHG_CES = 0x02802A6;
    
    int TE_Q_NTF_IPPTN_CHG_ATM = 0x02802A7;
    
    int TE_Q_CMD_IPPTN_MODIFY_ATM = 0x02802A8;
    
    int TE_Q_CMD_IPPTN_MODIFY_CES = 0x02802A9;
    
    int TE_Q_CMD_IPPTN_SET_BGPMPLSVPN = 0x02802AA;
    
    int TE_Q_CMD_IPPTN_BGP_SET_GR = 0x02802AB;
    
    int TE_Q_CMD_GET_WAVEINFO = 0x02802AC;
    
    int TE_Q_CMD_EXPORT_ALL_ETHTRAILS = 0x02802AD;
    
    int TE_Q_CMD_EXPORT_ALL_TRUNKLINKS = 0x02802AE;
    
    int TE_Q_CMD_EXPORT_ALL_ATMTRAILS = 0x02802AF;
    
    int TE_Q_CMD_EXPORT_ALL_ATMLINKS = 0x02802B0;
    
    int TN_CMD_UNIONASN_GETCPOCCUPIED = 0x02802B1;
    
    /**
     * No constant here uses 0x02802B2; the value goes from 0x02802B1 straight to 0x02802B3.
     * "Previous plus one" therefore does not hold for every pair, even in the dense block.
     */
    int TE_Q_CMD_EXPORT_ALL_SDHALLROUTE = 0x02802B3;
    
    int TE_Q_CMD_IPPTN_GET_PORT_BY_IP = 0x02802B4;
    
    int TE_Q_CMD_GET_OTNASONDOMAIN = 0x02802B5;
    
    int TE_Q_CMD_GET_OTNASONNODE_BYDOMAIN = 0x02802B6;
    
    int TE_Q_CMD_GET_OTNLINK_BYDOMAIN = 0x02802B7;
    
    int TE_Q_CMD_GET_OTNCTRLPTP_BYNODEID = 0x02802B8;
    
    int TE_Q_CMD_GET_OTNCTRLCTP_BYPTPID = 0x02802B9;
    
    int TE_Q_CMD_GET_OTNTELINKID_BYSRLG = 0x02802BA;
    
    int TE_Q_CMD_SET_OTNTELINK_OWNER = 0x02802BB;
    
    int TE_Q_CMD_SET_OTNTELINK_USERLABEL = 0x02802BC;
    
    int TE_Q_CMD_GET_OTNTELINK_BYID = 0x02802BD;
    
    int TE_Q_CMD_SET_OTNTELINKSRLGR = 0x02802BE;
    
    /**
     * The dense run ends at 0x02802BE. From here on, values jump between separate ranges
     * (0x0291203, 0x0298928, 0x0298972, then 0x02A0000 onward). A new code appended here cannot be
     * derived from its neighbour.
     */
    int TE_Q_NTF_SDH_MSP_PG_SWITCH = 0x0291203;
    
    int TECMDCODE_QUERY_TIMESLOT_MODE = 0x0298928;
    
    int TECMDCODE_QUERY_RTN_SNCP                    = 0x0298972;
    
    /**
     * The 0x02A0000 range is sparse. The next value after 0x02A0001 is 0x02A0028, so most numbers
     * in between have no name in this interface.
     */
    int TECMDCODE_NF_GETBOARD_TRAILFILTER           = 0x02A0000;
    
    int TECMDCODE_NF_GETBOARDIDLETS_TRAILFILTER     = 0x02A0001;
    
    /**
     * These two NMSCMDCODE alarm-rule entries use the same numbering as the TE/TN codes. Keep them
     * distinct from every other value in this interface.
     */
    int NMSCMDCODE_ALARM_MONRESTOREIFMRULE          = 0x02A0028;

    int NMSCMDCODE_ALARM_MONSAVIFMRULE              = 0x02A0029;
    
    int TE_Q_CMD_GET_FIBER_BYAZ                     = 0x02A002A;
    
    int TE_Q_CMD_ETH_CREATE_SERVERTRAIL             = 0x02A0031;
    
    int TE_Q_CMD_ETH_DEL_SERVERTRAIL                = 0x02A0032;
    
    int TE_Q_CMD_ETH_ACTIVATE_SERVERTRAIL           = 0x02A0033;
    
    int TE_Q_CMD_ETH_DEACTIVATE_SERVERTRAIL         = 0x02A0034;
    
    int TE_Q_CMD_GET_ALL_ETHSERVER                  = 0x02A0035;
    
    int TE_Q_CMD_ETH_GET_USABLEPATH                 = 0x02A0036;
    
    int TE_Q_CMD_ETH_GET_BOARD_SUPPORT_XCLEVEL      = 0x02A0037;
    
    int TE_Q_CMD_GET_ETHSERVERINFO                  = 0x02A0038;
    
    int TE_Q_CMD_NOTIFY_SDH_TRAILSTATE              = 0x02A0039;
    
    int TE_QUERY_RING_MSP_NAME                      = 0x02A003A;
    
    int TN_Q_ETH_NTF_SERVERTRAIL_CREATE             = 0x02A003B;
    
    int TN_Q_ETH_NTF_SERVERTRAIL_DELETE             = 0x02A003C;
    
    int TN_Q_ETH_NTF_SERVERTRAIL_CHANGE             = 0x02A003D;
    
    /**
     * 0x02A003E has no constant; the sequence goes from 0x02A003D to 0x02A003F.
     */
    int TECMDCODE_NF_ETHER_TRAIL_GET_NODEINFO       = 0x02A003F;
    
    int TECMDCODE_GET_ETHTRAILID_BY_CUSTOMERID      = 0x02A0040;
    
    int TECMDCODE_NF_ETHER_TRAIL_GET_NTEPL_ROUTE    = 0x02A0042;
    
    /**
     * The next three values are 0x02A0047, 0x02A0048 and 0x02A0049. Only this stretch is
     * consecutive, after the gap from 0x02A0042.
     */
    int TECMDCODE_NF_TRUNKLINK_GET_NTTRUNKLINK_ROUTE= 0x02A0047;
    
    int TNCMDCODE_SDHEXPAND_FQUERY_TOW_BOARD_PORT_RATE
                                                    = 0x02A0048;
    
    int TECMDCODE_EXPAND_GET_BOARDFROMNE            = 0x02A0049;
    
    int TECMDCODE_EXPAND_GET_PORTRACE               = 0x02A004A;
    
    int TECMDCODE_EXPAND_GET_NE                     = 0x02A004B;
    
    /**
     * 0x02A004C to 0x02A0051 have no constants here. The SET/GET threshold pairs use adjacent
     * values: 0x02A0052/0x02A0053 and 0x02A0054/0x02A0055.
     */
    int TECMDCODE_SET_VC4SERVER_THR                 = 0x02A0052;
    
    int TECMDCODE_GET_VC4SERVER_THR                 = 0x02A0053;
    
    int TECMDCODE_SET_FIBERRESORCE_THR              = 0x02A0054;
    
    int TECMDCODE_GET_FIBERRESORCE_THR              = 0x02A0055;
    
    int TE_Q_CMD_WDM_GET_OCEANDEVINFO               = 0x02A0058;
    
    /**
     * The last four codes run 0x02A005B to 0x02A005E consecutively. 0x02A005E is the highest value
     * in this interface, so appending above it keeps the ascending order.
     */
    int TECMDCODE_NF_PTN_GET_BOARDTYPE_BYNEANDSLOT  = 0x02A005B;
    
    int TECMDCODE_NF_PTN_GET_PORTLIST_BYSLOT        = 0x02A005C;
    
    int TECMDCODE_NF_PTN_GET_BOARDLIST_BYNE         = 0x02A005D;
    
    int TECMDCODE_NF_PTN_GET_ALLVIRPORT_BYTYPE      = 0x02A005E;
    
    /**
     * Fields of an interface are implicitly public, static and final. Initialised with constant
     * expressions, they are compile-time constants copied into every class that reads them, so a
     * changed value only reaches callers that are recompiled. The compiler also accepts two names with
     * the same value, so each code here has to be kept distinct by hand.
     */
    int TECMDCODE_NF_PTN_GET_SLOTLIST_OCCUPIED = 0x002A005F; // -- 获取PTN板卡信息

    int TECMDCODE_NF_PTN_GET_PORTLIST_BYNEANDSLOT = 0x002A0060; // -- 获取PTN端口信息

    int TECMDCODE_NF_PTN_GET_VIRTUALPORT_BYLIST = 0x002A0061; // -- 获取PTN虚端口信息

    int TECMDCODE_NF_PTN_CES_GET_AVAILPORTTS = 0x002A0062; // -- 获取E1端口PTN可用时隙数

    int TECMDCODE_NF_PTN_ATM_GET_AVAILPORT = 0x002A0063; // -- 获取创建ATM业务的可用链路端口信息

    int TECMDCODE_NF_PTN_ATM_GET_AVAILTUNNEL = 0x002A0064; // --获取创建ATM业务的可用通道信息

    int TECMDCODE_NF_PTN_PW_GET_POLICYRES = 0x002A0065; // --与PW业务相关的策略资源查询

    int TECMDCODE_NF_PTN_PW_GET_POLICY_BYQOSPOLICYID = 0x002A0066; // --查询PW业务使用的QOS策略

    int TECMDCODE_NF_PTN_PW_GET_RELATEDPOLICY = 0x002A0067; // --查询两个PTN NE共同LSP通道支持的PW业务策略信息

    int TECMDCODE_NF_PTN_PW_SET_RELATEDPOLICY = 0x002A0068; // --设置两个PTN NE共同LSP通道支持的PW业务策略信息
    
    //基础资源查询，用于查询可用的LSP以及所使用的在此LSP上的业务信息
    int TECMDCODE_NF_PTN_LSP_GET_AVAILPORT = 0x002A0069;     // 获取创建LSP的可用端口信息
    
    int TECMDCODE_NF_PTN_DYN_GET_AVAILIPTUNNEL = 0x002A006A;     // 获取创建动态IPLSP的可用端口信息
    int TECMDCODE_NF_PTN_DYN_GET_AVAILGRETUNNEL = 0x002A006B;     // 获取创建GRE业务的可用通道信息

    // -----------------------------Q3获取网元端口 --------------------------------//
    // 事务业务命令
    // PTN
    int TECMDCODE_NF_PTN_PWTRAIL_QUERY_CESBINDWIDTH = (0x002A0080); // --Q3-获取电路端口绑定VS的带宽


    // ////////////////////////////////////////////////////////////////////////////////////////////////////////
    // 故障管理模块
    /**
     * 事务业务命令
	 * 查询电路业务级别的故障状态(支持云化)
     */
    int FAULT_CMD_GET_TRAIL_ALM = (0x002A0084);
    int TNCMDCODE_ETHTRAIL_FSYNTRAILCUSINFO = (0x002A0085);// -以太网端口同步trail客户信息
    /**
     * 输入参数
     * @param StringPtrStructSet/IntPtr 变电站/容量
     */
    int TN_Q_QUERY_TP_FAULTSTATUS = (0x002A0086); // 根据trail的vcgid（vcglist）查询端口故障
    /**
     * 变电站SDH业务搜索功能,异步超时定议
     */
    int TECMDCODE_NF_SDH_TRAIL_SEARCH_TIMEOUT = (0x002A008B);
    // 查询所有临时交叉连接包括临时PW信息用于计算业务负载态
    int TECMDCODE_NF_GET_ALL_SPORADIC_XC_INFO = (0x002A008C);
    
    
   
	int TE_Q_CMD_IPPTN_QUERY_SERVICES_ON_MPLSUCTUNNEL = (0x002A008F);//查询使用此隧道的L3VPN业务，该接口需要云化 。
	int TE_Q_CMD_IPPTN_VERIFY_MODIFY_MPLSUCTUNNEL = (0x002A0090);//查询L3VPN业务资源占用情况 。

    //L3VPN
    int TECMDCODE_NF_PTN_L3VPN_CREATE_TRAIL = (0x002A0092); // -- 支持云化 创建L3VPN业务
    int TECMDCODE_NF_PTN_L3VPN_DEL_TRAIL = (0x002A0093); // -- 删除L3VPN业务
    int TECMDCODE_NF_PTN_L3VPN_GET_UNIRES = (0x002A0094); // -- 获取L3VPN UNI资源信息
    int TECMDCODE_NF_PTN_L3VPN_GET_LSPRES = (0x002A0095); // -- 获取L3VPN LSP资源信息
    int TECMDCODE_NF_PTN_L3VPN_GET_TRAILDETAIL = (0x002A0096); // -- 查询L3VPN业务详细信息
    int TECMDCODE_NF_PTN_L3VPN_GET_TRAILID = (0x002A0097); // -- 查询L3VPN业务ID
    int TECMDCODE_NF_PTN_L3VPN_GET_BASEINFO = (0x002A0098); // -- 查询L3VPN 基本信息
    int TECMDCODE_NF_PTN_L3VPN_SET_BASEINFO = (0x002A0099); // -- 修改L3VPN 基本信息-目前只能修改vrf描述
    int TECMDCODE_NF_PTN_L3VPN_PING = (0x002A009A); // -- L3VPN PING(异步)
    /**
     * Codes in the 0x002A range are hand-assigned literals and are not contiguous. This file
     * defines neither 0x002A009B nor 0x002A009E between the PING and traceroute pairs.
     */
    int TECMDCODE_NF_PTN_L3VPN_NTF_PING = (0x002A009C); // L3VPN PING结果通知
    int TECMDCODE_NF_PTN_L3VPN_TRACEROUTE = (0x002A009D); // -- L3VPN traceroute(异步)
    int TECMDCODE_NF_PTN_L3VPN_NTF_TRACEROUTE = (0x002A009F); // L3VPN traceroute结果通知
    int TECMDCODE_NF_PTN_L3VPN_ADD_PE = (0x002A00A0); // -- 创建L3VPN PE
    int TECMDCODE_NF_PTN_L3VPN_DEL_PE = (0x002A00A1); // -- 删除L3VPN PE
    int TECMDCODE_NF_PTN_L3VPN_SET_PEATTRIBUTE = (0x002A00A2); // -- 修改L3VPN PE属性
    int TECMDCODE_NF_PTN_L3VPN_ADD_UNI = (0x002A00A3); // -- 创建L3VPN UNI
    int TECMDCODE_NF_PTN_L3VPN_DEL_UNI = (0x002A00A4); // -- 删除L3VPN UNI
    int TECMDCODE_NF_PTN_L3VPN_ADD_TUNNELPOLICY = (0x002A00A5); // -- 创建L3VPN 通道选路策略
    int TECMDCODE_NF_PTN_L3VPN_DEL_TUNNELPOLICY = (0x002A00A6); // -- 删除L3VPN 通道选路策略
    int TECMDCODE_NF_PTN_L3VPN_GET_TUNNELSELECTION = (0x002A00A7); // -- 查询L3VPN 通道选路策略
    int TECMDCODE_NF_PTN_L3VPN_SET_RT = (0x002A00A8); // -- 修改L3VPN RT
    int TECMDCODE_NF_PTN_L3VPN_GET_ROUTETABLE = (0x002A00A9); // -- 查询L3VPN 路由表
    int TECMDCODE_NF_PTN_L3VPN_GET_FIB = (0x002A00AA); // -- 查询L3VPN FIB
    int TECMDCODE_NF_PTN_L3VPN_GET_PROTOCOL = (0x002A00AB); // -- 查询L3VPN 协议
    int TECMDCODE_NF_PTN_L3VPN_ADD_STATICROUTE = (0x002A00AC); // -- 创建L3VPN VRF静态路由
    int TECMDCODE_NF_PTN_L3VPN_DEL_STATICROUTE = (0x002A00AD); // -- 删除L3VPN VRF静态路由
    int TECMDCODE_NF_PTN_L3VPN_ADD_RIP = (0x002A00AE); // -- 创建L3VPN RIP
    int TECMDCODE_NF_PTN_L3VPN_DEL_RIP = (0x002A00AF); // -- 删除L3VPN RIP
    int TECMDCODE_NF_PTN_L3VPN_SET_RIP = (0x002A00B0); // -- 设置L3VPN RIP
    int TECMDCODE_NF_PTN_L3VPN_ADD_RIPUNI = (0x002A00B1); // -- 创建L3VPN RIP接口
    int TECMDCODE_NF_PTN_L3VPN_DEL_RIPUNI = (0x002A00B2); // -- 删除L3VPN RIP接口
    int TECMDCODE_NF_PTN_L3VPN_ADD_EBGP = (0x002A00B3); // -- 创建L3VPN EBGP
    int TECMDCODE_NF_PTN_L3VPN_DEL_EBGP = (0x002A00B4); // -- 删除L3VPNEBGP
    int TECMDCODE_NF_PTN_L3VPN_GET_EBGPSTATE = (0x002A00B5); // -- 查询L3VPN EBGP状态
    int TECMDCODE_NF_PTN_L3VPN_ADD_EBGPPEER = (0x002A00B6); // -- 创建L3VPN EBGP对等体
    int TECMDCODE_NF_PTN_L3VPN_DEL_EBGPPEER = (0x002A00B7); // -- 删除L3VPN EBGP对等体
    int TECMDCODE_NF_PTN_L3VPN_ADD_OSPF = (0x002A00B8); // -- 创建L3VPN OSPF进程
    int TECMDCODE_NF_PTN_L3VPN_DEL_OSPF = (0x002A00B9); // -- 删除L3VPN OSPF进程
    int TECMDCODE_NF_PTN_L3VPN_ADD_OSPFUNI = (0x002A00BA); // -- 创建L3VPN OSPF接口
    int TECMDCODE_NF_PTN_L3VPN_DEL_OSPFUNI = (0x002A00BB); // -- 删除L3VPN OSPF接口
    int TECMDCODE_NF_PTN_L3VPN_SET_OSPFUNI = (0x002A00BC); // -- 设置L3VPN OSPF接口
    int TECMDCODE_NF_PTN_L3VPN_SYNC = (0x002A00C3); // -- L3VPN 业务同步
    int TECMDCODE_NF_PTN_L3VPN_GET_PFM_MON = (0x002A00C4); // -- L3VPN PFM
    int TECMDCODE_NF_PTN_L3VPN_GET_ALM = (0x002A00C5); // -- L3VPN LSP ALM
    int TECMDCODE_NF_PTN_L3VPN_NTF_CLIENT_ALM = (0x002A00C6); // -- L3VPN 客户端ALM
    int TECMDCODE_NF_PTN_L3VPN_ADD_ARP = (0x002A00CA); // -- 创建L3VPN 静态ARP
    int TECMDCODE_NF_PTN_L3VPN_DEL_ARP = (0x002A00CB); // -- 删除L3VPN 静态ARP
    int TECMDCODE_NF_PTN_L3VPN_GET_ARP = (0x002A00CC); // -- 获取L3VPN ARP
    int TECMDCODE_NF_PTN_L3VPN_VERIFY_RDRT = (0x002A00CD); // -- 校验L3VPN Rd Rt
    int TECMDCODE_NF_PTN_L3VPN_SET_UNI_IP = (0x002A00CE); // -- 配置UNI口上的IP
    int TECMDCODE_NF_PTN_L3VPN_GET_UNI_IP = (0x002A00CF); // -- 获取UNI口上的IP
    //OTN套框/拆框协调通知业务中断事件
    int TEQCMD_NMLOTN_SERVICEOUTAGEALM_SYNC = (0x002A00D5);//同步OTN TRAIL
    int TEQCMD_NMLSDH_SERVICEOUTAGEALM_SYNC = (0x002A00D6);// 同步SDH TRAIL
    int TEQCMD_NMLETH_SERVICEOUTAGEALM_SYNC = (0x002A00D7);// 同步ETH TRAIL
    int TEQCMD_NMLCOMMON_REGEDITPROC_SERVICEOUTAGEALM = (0x002A00D8);//从事务注册服务中断告警
    int TEQCMD_NMLCOMMON_DEAL_SERVICEOUTAGEALM= ( 0x002A00D9); //服务中断告警处理
    int TEQCMD_NMLOTN_DEAL_SERVICEOUTAGEALM_EVENT =  (0x002A00DA);
    int NETNOTIFY_ADD_ALMTRAIL = (0x002A00DC); // 通知网管新增告警TRAIL ID。
    int NETNOTIFY_DELETE_ALMTRAIL = (0x002A00DD); // 通知网管删除告警TRAIL。
    int NETNOTIFY_REFRESH_FAULTSTATEOFTRAIL = (0x002A00DE); // 通知网管刷新告警TRAIL状态。
    
    
    int TECMDCODE_NF_GET_TRUNKLINKID_BY_TOPOLINK= (0x002A00F2);
    int TN_CMD_NTF_TRAIL_EFFICIENCY_CHANGED = (0x002A00FD);
    int TECMDCODE_NF_GET_PSN_BY_FIBER = (0x002A00FF); // --查询光纤支持的PSN类型
    int TECMDCODE_NF_GET_PSN_BY_PORT  = (0x002A0100); // --通过端口查询支持的PSN类型
    int TECMDCODE_NF_PTN_LSPTRAIL_SET_EXP= (0x002A0102); // --设置LSP PW VC的EXP值
    //该命令下发ATM链路信息
    int TECMDCODE_NF_PTN_ATMLINK_MODIFY_INFO= (0x002A0103);       // --ATM信令链路数据下发

    
    // 创建celtro数据友连接接口
    	int TECMDCODE_NF_PTN_TRAIL_CELTRO_DATA_CREATE = (0x002A0104);
		// 创建celtro语音友连接接口
	    int TECMDCODE_NF_PTN_TRAIL_CELTRO_VOICE_CREATE = (0x002A0105);
	    // 创建dmt接口
	    int TECMDCODE_NF_PTN_TRAIL_CELTRO_DMT_INTERFACE = (0x002A0106);
	    // 查询dmt通道时隙
	    int TECMDCODE_NF_PTN_TRAIL_CELTRO_GET_DMT_TD = (0x002A0107);
	    // 查询有哪些空闲外层通道Tunn tunnel
	    int TECMDCODE_NF_PTN_TRAIL_CELTRO_GET_TUNNUL = (0x002A0108);
   
    
    
    
    //linkbc set mplslink trunkid
     int  TECMDCODE_NF_PTN_SETLINK_BC_SET_NOTIFY= (0x002A0118);
     

     //L3VPN 协议
     int TECMDCODE_NF_PTN_L3VPN_GET_BGPROUTE_ASPATH= (0x002A011B); // -- 查询AD-BGP路由as-path
     int TECMDCODE_NF_PTN_L3VPN_GET_BGPPREFIX_STATISTICS = (0x002A011C); // -- 查询AD-BGP地址统计
     int TECMDCODE_NF_PTN_L3VPN_BGP_CLEARPREFIX_STATISTICS = (0x002A011D); // -- 清空AD-BGP地址统计
     int TECMDCODE_NF_PTN_L3VPN_GET_ADJ_RIB_OUT = (0x002A011E); // -- 获取 AD-BGP路由信息
     int TECMDCODE_NF_PTN_L3VPN_GET_BGP_EXTENDCOMM = (0x002A011F); // -- 获取 BGP 扩展社团属性
     int TECMDCODE_NF_PTN_L3VPN_GET_GBGCOMMUNITY = (0x002A0120); // -- 查询AD-BGP路由信息
     int TECMDCODE_NF_PTN_L3VPN_GET_BGPUNKNOWN = (0x002A0121); // -- 查询AD-BGP未识别属性
     int TECMDCODE_NF_PTN_L3VPN_GET_BGPNLRI = (0x002A0122); // -- 查询AD-BGP的NLRI信息
     int TECMDCODE_NF_PTN_L3VPN_GET_BGPPEER_STATISTICS = (0x002A0123); // -- 查询AD-BGP对等体统计信息
     int TECMDCODE_NF_PTN_L3VPN_GET_BGPPEER_TIME = (0x002A0124); // -- 获取 BGP 对等体超时时间配置
     int TECMDCODE_NF_PTN_L3VPN_RESET_BGPPEER = (0x002A0125); // -- 重置BGP对等体连接（硬复位和软复位）
     int TECMDCODE_NF_PTN_L3VPN_SET_PEERTIME = (0x002A0126); // -- 设置BGP对等体存活时间
     int TECMDCODE_NF_PTN_L3VPN_SET_PEERMAXROUTE = (0x002A0127); // -- 配置BGP对等体接收路由数目
     int TECMDCODE_NF_PTN_CHECK_NE_SUPPORT_SERCICE = (0x002A012D);//判断网元是否支持某种业务

     //PTN UNI口配置带宽（出、入）依据 qos进行调整
     int TECMDCODE_NF_PTN_L3VPN_SET_UNI_QOS = (0x002A0138); // -- 配置UNI口上的带宽qos
     int TECMDCODE_NF_PTN_L3VPN_GET_UNI_QOS = (0x002A0139); // -- 获取UNI口上的带宽qos
     int TECMDCODE_NF_PTN_GET_POLICY = (0x002A013A);
     int TECMDCODE_NF_PTN_CELTRO_GETIPBYNEID = (0x002A013B);
     int TECMDCODE_NF_OSPF_SET_GR_TIME = (0x002A013C);
     int TECMDCODE_NF_BGP_GET_AS_PATH = (0x002A013E);
     int TECMDCODE_NF_BGP_PREFIX_STATISTICS = (0x002A013F);
     int TECMDCODE_NF_BGP_CLEAR_PREFIX_STATISTICS = (0x002A0140);
     int TECMDCODE_NF_BGP_ADJRIBOUT = (0x002A0141);
     int TECMDCODE_NF_BGP_GET_EXTENDCOMM = (0x002A0142);
     int TECMDCODE_NF_BGP_GET_COMMUNITY = (0x002A0143);
     int TECMDCODE_NF_BGP_GET_UNKNOWN = (0x002A0144);
     int TECMDCODE_NF_BGP_GET_NLRI = (0x002A0145);
     int TECMDCODE_NF_BGP_PEER_STATISTICS = (0x002A0146);
     int TECMDCODE_NF_BGP_GET_PEER_TIME = (0x002A0147);
     int TECMDCODE_NF_BGP_RESET_PEER = (0x002A0148);
     int TECMDCODE_NF_BGP_SET_PEER_PARA = (0x002A0149);
     int TECMDCODE_NF_BGP_SET_GR_PARA = (0x002A014A);
     int TECMDCODE_NF_BGP_SET_GR_PEERTIME = (0x002A014B);
     int TECMDCODE_NF_PTN_GET_PORTINF_BYIP = (0x002A014C);
     
     int TECMDCODE_CHECK_CUTOVER_LICENSE = (0x002A014D); // 破冰升级
     int TECMDCODE_GET_LICENSE_THRESHOLD = (0x002A014E);
     int TECMDCODE_SET_LICENSE_THRESHOLD = (0x002A014F);
     
     /////////////////////////////////////////////////////////////////////////////////////////////////////////
    // IP资源相关定义
     // 新建IP VLAN-EVPL时，下发使用的命令
     int TECMDCODE_IP_EVPL_ADDSVLAN= (0x002F2C8F);  // 对端IP服务器删除时通知南向删除相应的VLAN(增加SVLAN)[底层返回]
     /**
      * These IP EVPL codes use 0x002F2C8F to 0x002F2C92, a range apart from the 0x002A.... and
      * 0x0030.... codes used elsewhere in this interface.
      */
     int TECMDCODE_IP_EVPL_ADDSVLAN_BI= (0x002F2C90); // 对端IP服务器删除时通知南向删除相应的VLAN(双向增加SVLAN)[底层返回]
     int TECMDCODE_IP_EVPL_STRIPSVLAN= (0x002F2C91); // 对端IP服务器删除时通知南向删除相应的VLAN(剥离SVLAN)[底层返回]
     int TECMDCODE_IP_EVPL_TRANSSVLAN= (0x002F2C92); // 对端IP服务器删除时通知南向删除相应的VLAN(转移SVLAN)[底层返回]

     /////////////////////////////////////////////////////////////////////////////////////////////////////////

    // ////////////////////////////////////////////////////////////////////////////////////////////////////////
    // 事务命令
    int TN_CMD_INVTUPLOAD_STARTUPLOAD = 0x00300000;     // 开始上传
    int TN_CMD_INVTUPLOAD_CANCELUPLOAD = 0x00300001;   // 取消上传
    int TN_CMD_INVTUPLOAD_UPLOADFINISHED = 0x00300002; // 上传结束
    int TN_CMD_INVTUPLOAD_UPLOADERRORINFO = 0x00300003;// 上传错误信息

    int TN_CMD_INVTUPLOAD_OBJFINISHED = 0x00300004; // 网元/板/端口/光纤等上报完成
    int TN_CMD_INVTUPLOAD_UPLOADPROCESS = 0x00300005; // 清单上报进度

    /**
     * The first six upload codes are literals (0x00300000 to 0x00300005), while these add to
     * TN_CMD_INVTUPLOAD_STARTUPLOAD. Changing that base therefore moves only the derived half.
     * Here +6 gives 0x00300006, directly after the literal 0x00300005.
     */
    int TN_CMD_INVTUPLOAD_QCONSULTEMSINFO = (TN_CMD_INVTUPLOAD_STARTUPLOAD + 6);// -查询EMS信息
    int TN_CMD_INVTUPLOAD_QGETNEINFO = (TN_CMD_INVTUPLOAD_STARTUPLOAD + 7);// -查询网元信息
    int TN_CMD_INVTUPLOAD_QGETCPINFO = (TN_CMD_INVTUPLOAD_STARTUPLOAD + 8);// -查询CP（板）信息
    int TN_CMD_INVTUPLOAD_QGETFIBERINFO = (TN_CMD_INVTUPLOAD_STARTUPLOAD + 9);// -查询光纤信息
    int TN_CMD_INVTUPLOAD_QGETSUBNETINFO = (TN_CMD_INVTUPLOAD_STARTUPLOAD + 10);// -查询子网信息
    // SYNC SERVICE
    int TN_CMD_UPLOADFRAME_START = (TN_CMD_INVTUPLOAD_STARTUPLOAD + 11);
    int TN_CMD_UPLOADFRAME_CANCEL = (TN_CMD_INVTUPLOAD_STARTUPLOAD + 12);
    int TN_CMD_UPLOADFRAME_FINISH = (TN_CMD_INVTUPLOAD_STARTUPLOAD + 13);
    int TN_CMD_UPLOADFRAME_SIGNAL = (TN_CMD_INVTUPLOAD_STARTUPLOAD + 14);
    int TN_CMD_UPLOADFRAME_ACQUIREUNIT = (TN_CMD_INVTUPLOAD_STARTUPLOAD + 15);
    int TN_CMD_UPLOADFRAME_FINISHUNIT = (TN_CMD_INVTUPLOAD_STARTUPLOAD + 16);
    //同步拓扑
    int TN_CMD_INVTUPLOAD_QSYNTOPO = (TN_CMD_INVTUPLOAD_STARTUPLOAD + 17);// -同步网元变动时的完整资源树
    int TN_CMD_UPLOADFRAME_PROGRESS = (TN_CMD_INVTUPLOAD_STARTUPLOAD + 18);// 上报：同步进度

    int TN_CMD_UPLOADFRAME_SYNC = (TN_CMD_INVTUPLOAD_STARTUPLOAD + 19);
    int TN_CMD_UPLOADFRAME_REPORTERROR = (TN_CMD_INVTUPLOAD_STARTUPLOAD + 20);// 上报：同步异常
    /**
     * +21 gives 0x00300015, the last value before the literal TN_CMD_UNIONASN_GETOSINFO at
     * 0x00300016. Any further offset on this base would reuse that code.
     */
    int TN_CMD_UPLOADFRAME_RUNSVC = (TN_CMD_INVTUPLOAD_STARTUPLOAD + 21);
    
    // 泛2C
    int TN_CMD_UNIONASN_GETOSINFO = 0x00300016;// -查网元基本信息
    int TN_CMD_UNIONASN_SETOSINFO = (TN_CMD_UNIONASN_GETOSINFO + 1);// -设置网元基本信息
    int TN_CMD_UNIONASN_GETONEATTR = (TN_CMD_UNIONASN_GETOSINFO + 2);// -查网元属性
    int TN_CMD_UNIONASN_SETONEATTR = (TN_CMD_UNIONASN_GETOSINFO + 3);// -设置网元属性
    int TN_CMD_UNIONASN_GETNEID = (TN_CMD_UNIONASN_GETOSINFO + 4);// -查询网元ID
    int TN_CMD_UNIONASN_GETNEINFO = (TN_CMD_UNIONASN_GETOSINFO + 5);// -根据网元ID查询网元信息
    int TN_CMD_UNIONASN_SETNEINFO = (TN_CMD_UNIONASN_GETOSINFO + 6);// -配置网元信息
    int TN_CMD_UNIONASN_GETNESTATE = (TN_CMD_UNIONASN_GETOSINFO + 7);// -查网元状态信息
    int TN_CMD_UNIONASN_GETSLOTINFO = (TN_CMD_UNIONASN_GETOSINFO + 8);// -查槽位信息
    int TN_CMD_UNIONASN_GETCPINFO = (TN_CMD_UNIONASN_GETOSINFO + 9);// -查单板信息
    int TN_CMD_UNIONASN_GETCPSTATE = (TN_CMD_UNIONASN_GETOSINFO + 10);// -查单板状态信息
    int TN_CMD_UNIONASN_QUERYCPEXINFO = (TN_CMD_UNIONASN_GETOSINFO + 11);// -查单板附加信息
    int TN_CMD_UNIONASN_SETCPINFO = (TN_CMD_UNIONASN_GETOSINFO + 12);// -配置、修改单板信息
    int TN_CMD_UNIONASN_CREATECP = (TN_CMD_UNIONASN_GETOSINFO + 13);// -配置单板
    int TN_CMD_UNIONASN_DELETECP = (TN_CMD_UNIONASN_GETOSINFO + 14);// -删除单板

    // PORT
    int TN_CMD_UNIONASN_GETPORTINFO = (TN_CMD_UNIONASN_GETOSINFO + 15);// -查询光口信息
    int TN_CMD_UNIONASN_SETPORTINFO = (TN_CMD_UNIONASN_GETOSINFO + 16);// -配置光口信息

    //EPG
    int TN_CMD_UNIONASN_GETEPGINFO = (TN_CMD_UNIONASN_GETOSINFO + 17);// -根据ID查询电交叉单元端口信息
    int TN_CMD_UNIONASN_GETESWITCHDATABYEPG = (TN_CMD_UNIONASN_GETOSINFO + 18);// -获取电交叉交叉数据 [IBasicSrv]

    int TN_CMD_RESOURCE_GETSDHNERPTFORMS = (0x00300029);
    int TN_CMD_RESOURCE_GETSDHNECONTRPTFORMS = (0x0030002A);

    // /////////////////////////////////////////////////////////////////////
    int TN_CMD_INVTMGR_GETLICENSEITEM = (0x0030002B);// -获取License

    int TN_CMD_INVTEMSMGR_QCREATEEMSRPT = (0x0030002C);// -创建EMS汇总信息
    /**
     * This chain runs from 0x0030002C to +12 = 0x00300038, directly below the literal base
     * 0x00300039 of the next block.
     */
    int TN_CMD_INVTMGR_DELETEEMSRPT = (TN_CMD_INVTEMSMGR_QCREATEEMSRPT + 1);// -删除EMS汇总信息
    int TN_CMD_INVTMGR_INITIALIZEEMSRPT = (TN_CMD_INVTEMSMGR_QCREATEEMSRPT + 2);// -初始化EMS汇总信息
    int TN_CMD_INVTMGR_UPDATEEMSSTATUSRPT = (TN_CMD_INVTEMSMGR_QCREATEEMSRPT + 3);// -更新EMS状态
    int TN_CMD_INVTMGR_DELETENERPT = (TN_CMD_INVTEMSMGR_QCREATEEMSRPT + 4);// -删除NE信息
    int TN_CMD_INVTEMSMGR_QEMSNAMECHANGERPT = (TN_CMD_INVTEMSMGR_QCREATEEMSRPT + 5);// -查询EMS名称变更
    int TN_CMD_INVTEMSMGR_QCONSULTEMSINFO = (TN_CMD_INVTEMSMGR_QCREATEEMSRPT + 6);// -查询EMS信息
    int TN_CMD_INVTEMSMGR_QRECONNECTIONEMS = (TN_CMD_INVTEMSMGR_QCREATEEMSRPT + 7);// -重新登录EMS
    int TN_CMD_INVTEMSMGR_QACTIVECONNECTIONEMS = (TN_CMD_INVTEMSMGR_QCREATEEMSRPT + 8);
    int TN_CMD_INVTEMSMGR_CREATEEMS = (TN_CMD_INVTEMSMGR_QCREATEEMSRPT + 9);// -创建EMS
    int TN_CMD_INVTEMSMGR_DELETEEMS = (TN_CMD_INVTEMSMGR_QCREATEEMSRPT + 10);// -删除EMS
    int TN_CMD_INVTEMSMGR_INITEMS = (TN_CMD_INVTEMSMGR_QCREATEEMSRPT + 11);// -初始化EMS
    int TN_CMD_INVTEMSMGR_CONNECTEMS = (TN_CMD_INVTEMSMGR_QCREATEEMSRPT + 12);// -连接EMS

    int TN_CMD_INVTMGR_GETNMDTLINFO = (0x00300039);// -获取结点机信息
    /**
     * Offsets up to +18 reach 0x0030004B, directly below TN_CMD_NTF_ONEADD at 0x0030004C. The
     * block cannot grow without moving the notify codes.
     */
    int TN_CMD_INVTMGR_GETNMINFO = (TN_CMD_INVTMGR_GETNMDTLINFO + 1);// -获取结点机信息

    int TN_CMD_INVTMGR_SETNMINFO = (TN_CMD_INVTMGR_GETNMDTLINFO + 2);// -设置结点机信息
    int TN_CMD_INVTMGR_GETNECPINFO = (TN_CMD_INVTMGR_GETNMDTLINFO + 3);// -获取板信息
    int TN_CMD_INVTMGR_GETONESHELFINFO = (TN_CMD_INVTMGR_GETNMDTLINFO + 4);// -获取子架信息
    int TN_CMD_INVTMGR_GETPORTINFO = (TN_CMD_INVTMGR_GETNMDTLINFO + 5);// -获取端口信息
    int TN_CMD_INVTMGR_GETWDMSIGNALSTREAM = (TN_CMD_INVTMGR_GETNMDTLINFO + 6);// --获取WDM与PR信号量关系
    int TN_CMD_INVTMGR_SETWDMSIGNALSTREAM = (TN_CMD_INVTMGR_GETNMDTLINFO + 7);// --设置WDM与PR信号量关系
    int TN_CMD_INVTMGR_GETNEID = (TN_CMD_INVTMGR_GETNMDTLINFO + 8);// -获取网元ID
    int TN_CMD_INVTMGR_GETNEINFO = (TN_CMD_INVTMGR_GETNMDTLINFO + 9);// -根据网元ID获取网管信息
    int TN_CMD_INVTMGR_SETNEINFO = (TN_CMD_INVTMGR_GETNMDTLINFO + 10);// -设置网元信息:
    int TN_CMD_INVTMGR_DELETENE = (TN_CMD_INVTMGR_GETNMDTLINFO + 11);// -删除网元
    int TN_CMD_INVTMGR_GETDELETEDNEINFO = (TN_CMD_INVTMGR_GETNMDTLINFO + 12);// -获取已删除的网元信息
    int TN_CMD_INVTMGR_RESTOREDELETEDNE = (TN_CMD_INVTMGR_GETNMDTLINFO + 13);// -恢复已删除的网元
    int TN_CMD_INVTMGR_GETRELOADNE = (TN_CMD_INVTMGR_GETNMDTLINFO + 14);// -获取当前已重新加载的网元
    int TN_CMD_INVTMGR_GETONESHELFATTRIB = (TN_CMD_INVTMGR_GETNMDTLINFO + 15);// -获取子架ATTRIB信息
    int TN_CMD_INVTMGR_GETNECPATTRIB = (TN_CMD_INVTMGR_GETNMDTLINFO + 16);// -获取板属性信息
    int TN_CMD_INVTMGR_QGETNESTATE = (TN_CMD_INVTMGR_GETNMDTLINFO + 17);// -获取网元状态信息
    int TN_CMD_INVTMGR_SYNTOPO = (TN_CMD_INVTMGR_GETNMDTLINFO + 18);// -同步拓扑

    // // Notify
    int TN_CMD_NTF_ONEADD = (0x0030004C);// -参考SdhNeAdd，OTN网元上报，提供SdhNeAdd的结构：DataSet_SdhNeAttribute
    int TN_CMD_NTF_SDHNEADD = (TN_CMD_NTF_ONEADD + 1);// -SDH网元上报
    int TN_CMD_NTF_OTNNEADD = (TN_CMD_NTF_ONEADD + 2);// -OTN网元上报
    int TN_CMD_NTF_ONEDEL = (TN_CMD_NTF_ONEADD + 3);// -参考SdhNeDel，删除OTN网元
    int TN_CMD_NTF_SDHNEDEL = (TN_CMD_NTF_ONEADD + 4);// -删除SDH网元
    int TN_CMD_NTF_OTNNEDEL = (TN_CMD_NTF_ONEADD + 5);// -删除OTN网元
    int TN_CMD_NTF_NEINFCHG = (TN_CMD_NTF_ONEADD + 6);// -SDH网元信息变化
    int TN_CMD_NTF_SDHNESTACHG = (TN_CMD_NTF_ONEADD + 7);// -SDH网元状态变化
    int TN_CMD_NTF_NEIDUPD = (TN_CMD_NTF_ONEADD + 8);// -网元名变化
    int TN_CMD_NTF_NERELOAD = (TN_CMD_NTF_ONEADD + 9);// -网元动态加载/删除
    int TN_CMD_NTF_SHFNECHG = (TN_CMD_NTF_ONEADD + 10);// -网元子架信息变化
    int TN_CMD_NTF_OTNNESTACHG = (TN_CMD_NTF_ONEADD + 11);// -OTN网元状态变化
    int TN_CMD_NTF_ONEINFCHG = (TN_CMD_NTF_ONEADD + 12);// -OTN网元信息变化

    // // CP Notify
    int TN_CMD_NTF_CPADD = (TN_CMD_NTF_ONEADD + 13);// -增加单板
    int TN_CMD_NTF_CPDEL = (TN_CMD_NTF_ONEADD + 14);// -删除单板
    int TN_CMD_NTF_CPMOV = (TN_CMD_NTF_ONEADD + 15);// -单板移动（槽位变化）
    int TN_CMD_NTF_CPINFCHG = (TN_CMD_NTF_ONEADD + 16);// -单板信息变化

    // // Port Notify
    int TN_CMD_NTF_PORTADD = (TN_CMD_NTF_ONEADD + 17);// -增加端口
    int TN_CMD_NTF_PORTDEL = (TN_CMD_NTF_ONEADD + 18);// -删除端口
    int TN_CMD_NTF_PORTINFCHG = (TN_CMD_NTF_ONEADD + 19);// -端口信息变化
    int TN_CMD_NTF_PORTSDHATTRCHG = (TN_CMD_NTF_ONEADD + 20);// -SDH端口属性变化
    int TN_CMD_NTF_PORTOTNATTRCHG = (TN_CMD_NTF_ONEADD + 21);// -OTN端口属性变化

    // // FIBER Notify
    int TN_CMD_NTF_FIBERADD = (TN_CMD_NTF_ONEADD + 32);// --光纤增加
    int TN_CMD_NTF_FIBERDEL = (TN_CMD_NTF_ONEADD + 33);// --光纤删除

    // // FOR Client
    int TN_CMD_NTFCLIENT_CPADD = (TN_CMD_NTF_ONEADD + 22);// -客网元CP添加
    int TN_CMD_NTFCLIENT_CPDEL = (TN_CMD_NTF_ONEADD + 23);// -客网元CP删除

    /**
     * -UASVC
     */
    int TN_CMD_UNIONASN_NTF_NE_CREATE = TN_CMD_NTF_FIBERADD + 2;// -添加网元
    int TN_CMD_UNIONASN_NTF_NE_DELETE = TN_CMD_NTF_FIBERADD + 3;// -删除网元
    int TN_CMD_UNIONASN_NTF_NE_STATE_CHANGE = TN_CMD_NTF_FIBERADD + 4;// -网元状态信息
    int TN_CMD_UNIONASN_NTF_CP_CREATE = TN_CMD_NTF_FIBERADD + 5;// -添加单板
    int TN_CMD_UNIONASN_NTF_CP_DELETE = TN_CMD_NTF_FIBERADD + 6;// -删除单板
    int TN_CMD_UNIONASN_NTF_CP_UPGRADE = TN_CMD_NTF_FIBERADD + 7;// -更新单板
    int TN_CMD_UNIONASN_NTF_NE_ATTR_CHANGE = TN_CMD_NTF_FIBERADD + 8;// -网元属性信息变化
    int TN_CMD_UNIONASN_NTF_SDH_PORT_ATTR_CHANGE = TN_CMD_NTF_FIBERADD + 9;// --SDH端口ATTR变化
    int TN_CMD_UNIONASN_NTF_ONE_CREATE = TN_CMD_NTF_FIBERADD + 10; // OneNe创建
    int TN_CMD_UNIONASN_NTF_ONE_DELETE = TN_CMD_NTF_FIBERADD + 11; //OneNe删除
    int TN_CMD_UNIONASN_NTF_ONE_ATTR_CHANGE = TN_CMD_NTF_FIBERADD + 12; //OneNe属性变化
    int TN_CMD_UNIONASN_NTF_ONE_RESOURCE_CHANGE = TN_CMD_NTF_FIBERADD + 13; // 电资源占用变化
    int TN_CMD_UNIONASN_NTF_PORT_CREATE = TN_CMD_NTF_FIBERADD + 14;// -添加端口
    
    /**
     * 0x00300064 equals TN_CMD_NTF_ONEADD + 24. The literals from here through 0x0030006B fill
     * offsets 24 to 31, the gap the notify block leaves between the client codes at +23 and
     * TN_CMD_NTF_FIBERADD at +32. Moving TN_CMD_NTF_ONEADD shifts the derived codes but not these
     * literals, so the two sets could then overlap.
     */
    int TN_CMD_ALARM_DEL_EMS_EVENT = (0x00300064);// -删除告警EMS时间
    int TN_CMD_ALARM_MOVE_CP_EVENT = (0x00300065);// -告警移动槽位
    int TN_CMD_ALARM_SENDNULLMSG = (0x00300066);// -发送空消息

    // // WDM SignalStream REG/UNREG Cmd
    int TN_CMD_WDM_SIGNALSTREAMUNREG = (0x00300067);// -WDM与PR信号量关系 UnReg
    /**
     * Derived from TN_CMD_WDM_SIGNALSTREAMUNREG (0x00300067), so REG is 0x00300068 and MODIFIED is
     * 0x00300069. That leaves 0x0030006A for the literal TN_CMD_INVTMGR_ALMMOCHANGE below.
     */
    int TN_CMD_WDM_SIGNALSTREAMREG = (TN_CMD_WDM_SIGNALSTREAMUNREG + 1);// -WDM与PR信号量关系 Reg
    int TN_CMD_WDM_MODIFIEDSIGNALSTREAM = (TN_CMD_WDM_SIGNALSTREAMUNREG + 2);// --WDM与PR信号量关系 Modify

    // // INVT MO LIST
    int TN_CMD_INVTMGR_ALMMOCHANGE = (0x0030006A);//用于告警场景下判断用户等否能够看到该对象及其子对象.

    // // FOR OTN ACTIVE
    int TN_RELIEVENT_OTN_CREATE_EMS = 0x0030006B;
    /**
     * Command code constants.
     */
    /**
     * Interface fields are implicitly public static final, and these are compile-time constants,
     * so the compiler copies each value into every class that reads it. A changed value reaches
     * those classes only after they are recompiled too. Every value here is distinct. Two names
     * with one value would still compile, but they could not both be case labels in one switch,
     * and a lookup by value could not tell them apart.
     */
    int TN_CMD_UNIONASN_NTF_PORT_DELETE                     = 0x30007B;

    /**
     * This first run counts up by one per constant, from 0x30007B (3145851) to 0x3000D6 (3145942).
     * The next value no constant here uses is 0x3000D7. Each constant has its own literal, so
     * inserting a line in the middle renumbers nothing. A new code needs an unused value chosen by
     * hand.
     */
    int TN_CMD_UNIONASN_NTF_PORT_INFO_CHANGE                = 0x30007C;

    //tn tuple
    int TN_CMD_INVTUPLOAD_QGETNELIST                        = 0x30007D;

    int TN_CMD_INVTUPLOAD_QGETONEINFO                       = 0x30007E;

    int TN_CMD_SBIINVTMGR_SYNNESTATUS                       = 0x30007F;

    int TN_CMD_UNIONASN_GETCPSTATICINFO                     = 0x300080;

    // OTN start

    // otn ne
    int TE_Q_NTF_OTNPORTINFOCHG                             = 0x300081;

    int TN_CMD_UNIONASN_GETOTNPORTINFO                      = 0x300082;

    int TN_CMD_UNIONASN_SETOTNPORTINFO                      = 0x300083;

    int TN_CMD_UNIONASN_GETSDHPORTINFO                      = 0x300084;

    int TN_CMD_UNIONASN_SETSDHPORTINFO                      = 0x300085;

    // Clear all ONE MOs of EMS
    int TN_RELIEVENT_OTN_DEL_EMS                            = 0x300086;

    //Full, increment synchronous
    int TN_CMD_INVTMGR_SORTNEINFO                           = 0x300087;

    // inventory
    int TN_CMD_INVTMGR_CREATEVNE                            = 0x300088;

    int TN_CMD_INVTMGR_CREATEVNECP                          = 0x300089;

    int TN_CMD_INVTMGR_DELETEVNECP                          = 0x30008A;

    int TN_CMD_INVTMGR_CREATEVNEPORT                        = 0x30008B;

    int TN_CMD_INVTMGR_DELETEVNEPORT                        = 0x30008C;

    int TN_CMD_INVTMGR_MODIFYVNEPORTNAME                    = 0x30008D;

    int TN_CMD_NTFCLIENT_PORTADD                            = 0x30008E;

    int TN_CMD_NTFCLIENT_PORTDEL                            = 0x30008F;

    int TN_CMD_NTFCLIENT_PORTNAMECHG                        = 0x300090;

    int TN_CMD_INVTMGR_COPYVNECP                            = 0x300091;

    int TN_EVT_SBIUNION_INNER_WRAPPED_EVENT                 = 0x300092;

    int TN_CMD_INVTEMSMGR_QEMSTIMEZONECHG                   = 0x300093;

    int TN_CMD_NTFCLIENT_OTNNEADD                           = 0x300094;

    int TN_CMD_NTFCLIENT_OTNNEDEL                           = 0x300095;

    int TN_CMD_NTFSBI_BLOCKMSGQUE                           = 0x300096;

    int TN_CMD_NTFSBI_RESUMEMSGQUE                          = 0x300097;

    int TN_CMD_INVTEMSMGR_QGETEMSTIMEZONE                   = 0x300098;

    int TN_EVT_SBIMEM_NEADDRESSCHG                          = 0x300099;

    int TN_CMD_TIMETASKCONTROL_RUNSCHEDULE                  = 0x30009A;

    int TN_CMD_TIMETASKCONTROL_UPLOADPROCESS                = 0x30009B;

    int TN_CMD_TIMETASKCONTROL_AUTOSTART                    = 0x30009C;

    int TN_CMD_TIMETASKCONTROL_AUTOEND                      = 0x30009D;

    int TN_CMD_TIMETASKCONTROL_MANUALEND                    = 0x30009E;

    // otn ne
    int TN_CMD_NTF_OTNNEMOV                                 = 0x30009F;

    int TN_CMD_SHARE_GETPORT_IN_SERVICE                     = 0x3000A0;

    int TN_CMD_INVTSPLITEMS_FGETNEBESPLIT                   = 0x3000A1;

    // Modify the maintenance status for splitting NEs/boards/ports
    int TN_CMD_INVTSPLITEMS_FSETMAINTENACESTATE             = 0x3000A2;

    //Splitting the device tree
    int TN_CMD_INVTSPLITEMS_FSPLITEMS                       = 0x3000A3;

    // Modify the maintenance status for combining NEs/boards/ports
    int TN_CMD_INVTSPLITEMS_QSETMAINTENACESTATE             = 0x3000A4;

    //Obtain the list of the basic information of the combined NEs from the SBI
    int TN_CMD_INVTSPLITEMS_QGETNEBASEINFOFROMSBI           = 0x3000A5;

    //获取EMS自动上传的默认路径
    int TN_CMD_TIMETASKCONTROL_GETDEFAULTPATH               = 0x3000A6;

    int TN_CMD_INVTMGR_GETNECPBASEINFO                      = 0x3000A7;

    int TN_CMD_INVTUPLOAD_QGETCPOTHERINFO                   = 0x3000A8;

    //fiber
    int TN_CMD_FIBER_GET_ID                                 = 0x3000A9;

    int TN_CMD_FIBER_GET_INFO                               = 0x3000AA;

    int TN_CMD_FIBER_SORT_ID                                = 0x3000AB;

    int TN_CMD_FIBERMAINTAIN_CREATE_FIBER                   = 0x3000AC;

    int TN_CMD_FIBERMAINTAIN_DELETE_FIBER                   = 0x3000AD;

    int TN_CMD_FIBERMAINTAIN_MODIFY_FIBER                   = 0x3000AE;

    // 下载后删除网关设备
    int TN_Q_CMD_DELETEDEVICE                               = 0x3000AF;

    int TN_CMD_INVTMGR_GETNEGCTINFO                         = 0x3000B0;

    // ne 网关操作日志(操作类型见OperateType.java)
    int TN_CMD_INVTMGR_WRITE_GCTOPERLOG                     = 0x3000B1;

    //启动网关管理器
    int TN_CMD_INVTMGR_OPEN_GCTNEMGR                        = 0x3000B2;

    //关闭网关管理器
    int TN_CMD_INVTMGR_CLOSE_GCTNEMGR                       = 0x3000B3;

    // 查询RDP状态
    int TN_CMD_RDP_QUERY_RDPSTATE                           = 0x3000B4;

    // RDP事件上报
    int TN_CMD_RDP_EVENTRPT                                 = 0x3000B5;

    // 同步网元拓扑
    int TN_CMD_TIMETASKCONTROL_SYNTOPO                      = 0x3000B6;

    // 自动上传
    int TN_CMD_TIMETASKCONTROL_AUTOUPLOAD                   = 0x3000B7;

    int TN_EVT_SPLITEMS_ADJUSTNEEMS                         = 0x3000B8;

    int TN_CMD_INVTRES_LINKCAPACITYRPT                      = 0x3000B9;

    //tn resource
    int TN_CMD_RESOURCE_GETPORTPOWER                        = 0x3000BA;

    /**
     * GETPORTPOWER, just above, and SETPORTPOWER take 0x3000BA and 0x3000BB from the 0x3000xx run.
     * They are not in the 0x312000 resource block further down, so the high bits alone do not mark
     * them as resource codes.
     */
    int TN_CMD_RESOURCE_SETPORTPOWER                        = 0x3000BB;

    // 查询被删除的网元版本和其所在的网元组版本
    int TN_CMD_INVTMGR_RESTOREDELETEDNERPT                  = 0x3000BC;

    //CP替换
    int TN_CMD_INVT_Q_REPLACE_CP                            = 0x3000BD;

    // 替换成功以后的动作
    int TN_CMD_INVT_Q_REPLACE_CP_CLR_MEM                    = 0x3000BE;

    // 信号源端口配置通知
    int TN_CMD_INVTMGR_NOTIFY_PORTLOOP                      = 0x3000BF;

    // 获取配置文件
    int TN_CMD_INVTMGR_GETNGWDMCFGFILE                      = 0x3000C0;

    // 获取GTMGR侧进程状态
    int TN_CMD_INVTMGR_PROCSTATUS                           = 0x3000C1;

    // OTN&SDH NE加载
    int TN_CMD_INVTMGR_NTF_CLIENT_PROCDEPLOY                = 0x3000C2;

    // 根据网元数据进行网元的拓扑创建
    int TN_CMD_INVTMGR_SYNTOPODATA_BY_INVTDB                = 0x3000C3;

    int TN_CMD_NTFCLIENT_SHELFADD                           = 0x3000C4;

    int TN_CMD_NTFCLIENT_SHELFDEL                           = 0x3000C5;

    int TN_CMD_NTFCLIENT_SHELFNAMECHG                       = 0x3000C6;

    // tn tuple
    int TN_CMD_SBIINVTMGR_GETALLCPDOMAININFO                = 0x3000C7;

    /**
     * TE_ constants share the same numeric sequence as the TN_ ones around them, as
     * TE_Q_NTF_OTNPORTINFOCHG does at 0x300081. The prefix does not mark a separate range. These
     * TE_RELIEVENT codes take 0x3000C8 through 0x3000CD.
     */
    int TE_RELIEVENT_CP_CREATE_FOR_EMS_UPLOAD               = 0x3000C8;

    // Clear CP Membership
    int TE_RELIEVENT_CP_DELETE_FOR_EMS_UPLOAD               = 0x3000C9;

    int TE_RELIEVENT_NE_CREATE_FOR_EMS_UPLOAD               = 0x3000CA;

    // Delete  NE from ONE membership
    int TE_RELIEVENT_NE_DELETE_FOR_EMS_UPLOAD               = 0x3000CB;

    int TE_RELIEVENT_ONE_CREATE_FOR_EMS_UPLOAD              = 0x3000CC;

    int TE_RELIEVENT_ONE_DELETE_FOR_EMS_UPLOAD              = 0x3000CD;

    int TE_RELIEVENT_ONE_RESOURCE_CHANGE_FOR_EMS_UPLOAD     = 0x3000CE;

    //CP变更
    int TN_CMD_NTFCLIENT_CPCHG                              = 0x3000CF;

    //恢复所有EMS消息队列
    int TN_CMD_NTFSBI_RESUMALLEMSGQUE                       = 0x3000D0;

    //修改CP名称
    int TN_CMD_INVTMGR_CHGCPDISPRULE                        = 0x3000D1;

    //获取CP名称的组合规则
    int TN_CMD_INVTMGR_GETCPDISPRULE                        = 0x3000D2;

    //设置CP名称的组合规则
    int TN_CMD_INVTMGR_SETCPDISPRULE                        = 0x3000D3;

    // 通知定时任务模块建立新的自动上传的文件路径
    int TN_CMD_TIMETASKCONTROL_SETFILEPATH                  = 0x3000D4;

    //获取all one 和 one的信息
    int TN_CMD_INVTMGR_GETALLONENEINFO                      = 0x3000D5;

    // 获取子架信息
    int TN_CMD_INVTUPLOAD_QGETSUBSHELFINFO                  = 0x3000D6;

    //  alarm
    int TN_CMD_ALARM_SYNEMSALM                              = 0x310000;

    /**
     * The alarm codes form their own block from 0x310000 (3211264). The low 12 bits count up
     * within it, so 0x31000a sits 10 past the base. The block has room for 0x1000 (4096) codes
     * before it would reach 0x311000, where the performance block begins. It currently ends at
     * 0x310021.
     */
    int TN_CMD_ALARM_CHKALMREC                              = 0x310001;

    int TN_CMD_ALARM_CHKNEALMREC                            = 0x310002;

    int TN_CMD_ALARM_CHKEMSALMREC                           = 0x310003;

    int TN_CMD_ALARM_EMSCONMECT                             = 0x310004;

    int TN_CMD_ALARM_GETSETTINGBYNE                         = 0x310005;

    int TN_CMD_ALARM_GETSETTINGBYCP                         = 0x310006;

    int TN_CMD_ALARM_APPLYSETTING                           = 0x310007;

    int TN_CMD_ALARM_GETSETTINGBYTRAIL                      = 0x310008;

    int TN_CMD_ALARM_SETSETTINGBYTRAIL                      = 0x310009;

    /**
     * Hex digits are case-insensitive in Java, so 0x31000a and 0x31000A are the same int. Mixed
     * case across blocks does not change any value.
     */
    int TN_CMD_ALARM_CHANGEDEFAULTSETTING                   = 0x31000a;

    int TN_CMD_ALARM_GETTEMPLATENAME                        = 0x31000b;

    int TN_CMD_ALARM_DELTEMPLATE                            = 0x31000c;

    int TN_CMD_ALARM_GETTEMPLATE                            = 0x31000d;

    int TN_CMD_ALARM_SETTEMPLATE                            = 0x31000e;

    int TN_CMD_ALARM_SYNNEALM                               = 0x31000f;

    int TN_CMD_ALARM_ACKALARMBYNE                           = 0x310010;

    int TN_CMD_ALARM_CRETEMPLATE                            = 0x310011;

    int TN_CMD_ALARM_SETALARMTHRESHOLDRULE                  = 0x310012;

    //对某一网选网元支持的门限规则个数
    int TN_CMD_ALARM_GETALARMTHRESHOLDRULE                  = 0x310013;

    //删除部分/全部上面设置的门限规则
    int TN_CMD_ALARM_DELALARMTHRESHOLDRULE                  = 0x310014;

    //门限到达
    int TN_CMD_ALARM_REACHTHRESHOLDRULE                     = 0x310015;

    //同步开关配置
    int TN_CMD_ALARM_GETSYNSWITCH                           = 0x310016;

    //Q接口通知梯子CP的修改操作
    int TN_CMD_ALARM_MO_CHANGE_NAME                         = 0x310017;

    //获取基线数据
    int TN_CMD_ALARM_GETBASELINEDATA                        = 0x310018;

    int TN_CMD_ALARM_SETSYNSWITCH                           = 0x310019;

    //展示梯子的类型、速率信息
    int TN_CMD_ALARM_GETTPINFOFROMNML                       = 0x31001a;

    int TN_CMD_ALARM_GETSETTINGBYNETYPE                     = 0x31001b;

    int TN_CMD_ALARM_APPLYSETTINGBYNETYPE                   = 0x31001c;

    // traffic alarm
    int TN_CMD_ALARM_GETFIBERALARM                          = 0x31001d;

    int TN_CMD_ALARM_GETALARMDATAS                          = 0x31001e;

    int TN_CMD_ALARM_GETDEFAULTTEMPLATE                     = 0x31001f;

    /**
     * SETPORTLOOP and GETPORTLOOP carry INVTMGR names, but their values 0x310020 and 0x310021
     * continue the alarm sequence. They are also separate from NOTIFY_PORTLOOP at 0x3000BF. The
     * name prefix and the value range do not line up for these two.
     */
    int TN_CMD_INVTMGR_SETPORTLOOP                          = 0x310020;

    int TN_CMD_INVTMGR_GETPORTLOOP                          = 0x310021;

    // perf
    int TN_CMD_PERF_GETDEVCURRPERFINFO                      = 0x311000;

    /**
     * The performance block starts at 0x311000 (3215360), 0x1000 above the alarm base. Pairs such
     * as GET_RMONPERFSET (0x311014) and QGET_RMONPERFSET (0x311026) are distinct codes, not
     * aliases. Handling one does not cover the other.
     */
    int TN_CMD_PERF_GETTRAILCURRPERFINFO                    = 0x311001;

    int TN_CMD_PERF_GETFIBERCURRPERFINFO                    = 0x311002;

    int TN_CMD_PERF_GETDEVHISPERFINFO                       = 0x311003;

    int TN_CMD_PERF_GETTRAILHISPERFINFO                     = 0x311004;

    int TN_CMD_PERF_GETFIBERHISPERFINFO                     = 0x311005;

    int TN_CMD_PERF_GETDEVTHRESHOLDID                       = 0x311006;

    int TN_CMD_PERF_GETTRAILTHRESHOLDID                     = 0x311007;

    int TN_CMD_PERF_GETFIBERTHRESHOLDID                     = 0x311008;

    int TN_CMD_PERF_GETTHRESHOLDINFO                        = 0x311009;

    int TN_CMD_PERF_GETDEVUATEVENT                          = 0x31100a;

    int TN_CMD_PERF_GETTRAILUATEVENT                        = 0x31100b;

    int TN_CMD_PERF_GETFIBERUATEVENT                        = 0x31100c;

    int TN_CMD_PERF_GETBASEEVENTINFO                        = 0x31100d;

    int TN_CMD_PERF_GETCPSUPPORTMAINTYPE                    = 0x31100e;

    int TN_CMD_PERF_GETRMONEVENTINFO                        = 0x31100f;

    int TN_CMD_PERF_START_GETRMONCURRPERF                   = 0x311010;

    int TN_CMD_PERF_STOP_GETRMONCURRPERF                    = 0x311011;

    int TN_CMD_PERF_RMONCURRPERF_RPT                        = 0x311012;

    int TN_CMD_PERF_GET_RMONHISPERF                         = 0x311013;

    int TN_CMD_PERF_GET_RMONPERFSET                         = 0x311014;

    int TN_CMD_PERF_SET_RMONPERFSET                         = 0x311015;

    int TN_CMD_PERF_GET_RMONALARMSET                        = 0x311016;

    int TN_CMD_PERF_SET_RMONALARMSET                        = 0x311017;

    int TN_CMD_PERF_GET_NEMONSTAT                           = 0x311018;

    int TN_CMD_PERF_SET_NEMONSTAT                           = 0x311019;

    int TN_CMD_PERF_GET_PERFREPORTSET                       = 0x31101a;

    int TN_CMD_PERF_SET_PERFREPORTSET                       = 0x31101b;

    int TN_CMD_PERF_GET_THRESHSETINFO                       = 0x31101c;

    int TN_CMD_PERF_SET_THRESHSETINFO                       = 0x31101d;

    // set report params in Trail
    int TN_CMD_PERF_GET_PERFTRAIL_REPORTSET                 = 0x31101e;

    int TN_CMD_PERF_SET_PERFTRAIL_REPORTSET                 = 0x31101f;

    int TN_CMD_PERF_THRESHOD_RPT                            = 0x311020;

    int TN_CMD_PERF_UAT_RPT                                 = 0x311021;

    int TN_CMD_PERF_QGETCURRPFM                             = 0x311022;

    int TN_CMD_PERF_QGETUatPFM                              = 0x311023;

    int TN_CMD_PERF_QGET_RMONCURRPERF                       = 0x311024;

    int TN_CMD_PERF_QGET_RMONHISPERF                        = 0x311025;

    int TN_CMD_PERF_QGET_RMONPERFSET                        = 0x311026;

    int TN_CMD_PERF_QSET_RMONPERFSET                        = 0x311027;

    int TN_CMD_PERF_QGET_RMONALARMSET                       = 0x311028;

    int TN_CMD_PERF_QSET_RMONALARMSET                       = 0x311029;

    int TN_CMD_PERF_QGET_NEMONSTAT                          = 0x31102a;

    int TN_CMD_PERF_QSET_NEMONSTAT                          = 0x31102b;

    int TN_CMD_PERF_QGET_PERFREPORTSET                      = 0x31102c;

    int TN_CMD_PERF_QSET_PERFREPORTSET                      = 0x31102d;

    int TN_CMD_PERF_QGET_THRESHSETINFO                      = 0x31102e;

    int TN_CMD_PERF_QSET_THRESHSETINFO                      = 0x31102f;

    int TN_CMD_PERF_QHISPERF_RPT                            = 0x311030;

    int TN_CMD_PERF_QTHRESHOD_RPT                           = 0x311031;

    int TN_CMD_PERF_QUAT_RPT                                = 0x311032;

    int TN_CMD_PERF_GET_THRTEMPLATE_INFO                    = 0x311033;

    int TN_CMD_PERF_SET_THRTEMPLATE_INFO                    = 0x311034;

    int TN_CMD_PERF_GET_ALLTHRTEMPLATE                      = 0x311035;

    int TN_CMD_PERF_RENAME_THRTEMPLATE                      = 0x311036;

    int TN_CMD_PERF_DEL_THRTEMPLATE                         = 0x311037;

    int TN_CMD_PERF_APPLY_THRTEMPLATE                       = 0x311038;

    int TN_CMD_PERF_PERF_MANUDUMP                           = 0x311039;

    int TN_CMD_PERF_PERF_QUERYCOUNT                         = 0x31103a;

    int TN_CMD_PERF_PERF_GETDUMPSET                         = 0x31103b;

    int TN_CMD_PERF_PERF_SETDUMPSET                         = 0x31103c;

    int TN_CMD_PERF_PERF_DELDUMPFILE                        = 0x31103d;

    int TN_CMD_PERF_THRSORT                                 = 0x31103e;

    // perf-new
    int TN_CMD_PERF_INVT_GETCONFIGINFO                      = 0x31103f;

    int TN_CMD_PERF_UPDATE_CONFIGINFO                       = 0x311040;

    int TN_CMD_PERF_SBI_UPDATE_CONFIGINFO                   = 0x311041;

    int TN_CMD_PERF_GUI_UPDATE_CONFIGINFO                   = 0x311042;

    // 根据不同的临时端口获取临时端口id
    int TN_CMD_PERF_GET_NEWCONFIGINFO                       = 0x311043;

    /**
     * This is the last code of the 0x31104x run. The next constant jumps to 0x311051, so 0x311045
     * through 0x311050, twelve values, are used by no constant here. The block then continues to
     * 0x311053.
     */
    int TN_CMD_PERF_GET_THRTEMPLATE_EXT_INFO                = 0x311044;

    // long term perf data analysis
    int TN_CMD_PERF_HISPERFANALYZE                          = 0x311051;

    int TN_CMD_PERF_GETTRAILSUPPORTFB                       = 0x311052;

    int TN_CMD_PERF_GETPFMZERODATA                          = 0x311053;

    //tn resource
    int TN_CMD_RESOURCE_GETSHELFINFOSTAT                    = 0x312000;

    /**
     * The resource block starts at 0x312000 (3219456). UNIONASN_GENEEMSINFO at 0x312006 and
     * INVTRES_GETLINKCAPACITY at 0x312008 fall inside it despite their prefixes.
     * INVTRES_LINKCAPACITYRPT sits back at 0x3000B9.
     */
    int TN_CMD_RESOURCE_GETCPINFOSTAT                       = 0x312001;

    int TN_CMD_RESOURCE_GETCPCOUNTSTAT                      = 0x312002;

    int TN_CMD_RESOURCE_GETALLTYPE                          = 0x312003;

    int TN_CMD_RESOURCE_GET_WDMPORTID                       = 0x312004;

    int TN_CMD_RESOURCE_GET_WDMPORTPARA                     = 0x312005;

    int TN_CMD_UNIONASN_GENEEMSINFO                         = 0x312006;

    int TN_CMD_RESOURCE_QGET_WDMPORTPARA                    = 0x312007;

    int TN_CMD_INVTRES_GETLINKCAPACITY                      = 0x312008;

    //tn clock
    int TN_CMD_INVTCLOCK_FGETSYNCLOCKSTATE                  = 0x313000;

    /**
     * The clock block starts at 0x313000 (3223552). It holds both INVTCLOCK requests and NTF_CLOCK
     * notifications in one sequence up to 0x31300d.
     */
    int TN_CMD_INVTCLOCK_FREFRESHSYNSTATE                   = 0x313001;

    int TN_CMD_INVTCLOCK_FSEARCHCLCOKNET                    = 0x313002;

    int TN_CMD_INVTCLOCK_FSETEXTCLOCKNAME                   = 0x313003;

    int TN_CMD_NTF_CLOCKSYNSTATECHG                         = 0x313004;

    int TN_CMD_NTF_CLOCKPRIORITYTBLCHG                      = 0x313005;

    int TN_CMD_INVTCLOCK_CLOCKTRACECHGRPT                   = 0x313006;

    int TN_CMD_INVTCLOCK_SYNSTATECHGRPT                     = 0x313007;

    int TN_CMD_INVTCLOCK_QGETPRIORITYTBL                    = 0x313008;

    int TN_CMD_INVTCLOCK_QGETSYNCLOCKSTATE                  = 0x313009;

    int TN_CMD_NTF_CLOCKRTU_DEL                             = 0x31300a;

    int TN_CMD_NTF_CLOCKRTU_ADD                             = 0x31300b;

    int TN_CMD_INVTCLOCK_FGETCHANGEDNEID                    = 0x31300c;

    int TN_CMD_INVTCLOCK_FGETCLOCKLINKINFO                  = 0x31300d;

    // ASON Trail
    int TN_CMD_ASONTRAIL_CFGCREATELSP                       = 0x314000;

    /**
     * The ASON trail block starts at 0x314000 (3227648) and currently runs to 0x31402E. The next
     * value no constant here uses is 0x31402F. Hex letters here are upper case, but that has no
     * effect on the values.
     */
    int TN_CMD_ASONTRAIL_ASONACTIVATELSP                    = 0x314001;

    int TN_CMD_ASONTRAIL_ASONDEACTIVATELSP                  = 0x314002;

    int TN_CMD_ASONTRAIL_ASONDELETELSP                      = 0x314003;

    int TN_CMD_ASONTRAIL_ASONGETLSPINFO                     = 0x314004;

    int TN_CMD_ASONTRAIL_ASONGETTRAILBYLSP                  = 0x314005;

    int TN_CMD_ASONTRAIL_ASONGETLSPROUTE                    = 0x314006;

    int TN_CMD_ASONTRAIL_ASONGETCOPYLSPSLOT                 = 0x314007;

    int TN_CMD_ASONTRAIL_ASONBULKCRELSP                     = 0x314008;

    int TN_CMD_ASONTRAIL_CHECKASONNE                        = 0x314009;

    int TN_CMD_ASONTRAIL_OPTIMIZELSP                        = 0x31400A;

    // 异厂家网元，修改仿真的LSP的路由
    int TN_CMD_ASONTRAIL_SETPRESETROUTE                     = 0x31400B;

    int TN_CMD_ASONTRAIL_GETPRESETROUTE                     = 0x31400C;

    int TN_CMD_ASONTRAIL_SETORIROUTELSP                     = 0x31400D;

    int TN_CMD_ASONTRAIL_MANUALRECOVERLSP                   = 0x31400E;

    int TN_CMD_ASONTRAIL_GETBATCHOPTSUP                     = 0x31400F;

    int TN_CMD_ASONTRAIL_DELPRESETROUTE                     = 0x314010;

    // 异厂家业务的ASON属性变更
    int TN_CMD_ASONTRAIL_ASONCONVERTLSPSLA                  = 0x314011;

    int TN_CMD_ASONTRAIL_ASONSETASSOCIATION                 = 0x314012;

    int TN_CMD_ASONTRAIL_ASONDELASSOCIATOIN                 = 0x314013;

    int TN_CMD_ASONTRAIL_ASONGETASSOCIATION                 = 0x314014;

    int TN_CMD_ASONTRAIL_UPDLSPROUTE                        = 0x314015;

    int TN_CMD_ASONTRAIL_UPDLSPINFO                         = 0x314016;

    int TN_CMD_ASONTRAIL_SYNLSP                             = 0x314017;

    // 获取预算路由
    int TN_CMD_ASONTRAIL_PRECALROUTE                        = 0x314018;

    // 局部优化后的LSP通告给定时任务模块下线
    int TN_CMD_ASONTRAIL_GETOPTLMTINFO                      = 0x314019;

    ///////////////////////////////////////////////////////////////////////////
    //TE通知命令字  ZEND->SBI->PSTN
    ///////////////////////////////////////////////////////////////////////////
    int TN_CMD_ASON_TRAILACTIVENOTIFY                       = 0x31401A;

    /**
     * TN_CMD_ASON_TRAIL*NOTIFY (0x31401A to 0x31401D) and TN_CMD_ASONTRAIL_ASON*NOTIFY (0x31402B
     * to 0x31402E) have similar names but are separate codes. A sender using one set is not
     * matched by a receiver that checks the other.
     */
    int TN_CMD_ASON_TRAILDEACTIVENOTIFY                     = 0x31401B;

    int TN_CMD_ASON_TRAILDELETENOTIFY                       = 0x31401C;

    int TN_CMD_ASON_TRAILSTATUSCHANGEDNOTIFY                = 0x31401D;

    //for dark fiber relationship
    int TN_CMD_ASONTRAIL_GETLSPBASEINFO                     = 0x31401E;

    int TN_CMD_ASONTRAIL_SETLSPBASEINFO                     = 0x31401F;

    //降级指令下发给ASON控制中心
    int TN_CMD_ASONTRAIL_DEGRADETOSDHTRAIL                  = 0x314020;

    // 查询所有的ASON NE信息
    int TN_CMD_ASONTRAIL_GETALLASONNE                       = 0x314021;

    /**
     * GETASONNEBOARD, GETASONNEPORT and GETASONNESLOT continue by one from GETALLASONNE at
     * 0x314021, taking 0x314022 through 0x314024.
     */
    int TN_CMD_ASONTRAIL_GETASONNEBOARD                     = 0x314022;

    int TN_CMD_ASONTRAIL_GETASONNEPORT                      = 0x314023;

    int TN_CMD_ASONTRAIL_GETASONNESLOT                      = 0x314024;

    //ASONTRAIL添加一张表维护人工干预信息
    int TN_CMD_ASONTRAIL_ASONGETLSPID                       = 0x314025;

    //创建SDH配置LSP时通知ASON需要对LSP进行检查处理
    int TN_CMD_SDHTRAIL_GETTRAILIDBYLINK                    = 0x314026;

    /**
     * SDHTRAIL_GETTRAILIDBYLINK, just above at 0x314026, has an SDHTRAIL name but a value inside
     * the ASON trail block, so value range and prefix differ for it.
     */
    int TN_CMD_ASONTRAIL_CONFGETLSPBYTRAIL                  = 0x314027;

    //设置ASON的LSP信息
    int TN_CMD_ASONTRAIL_ASONSETLSPINFO                     = 0x314028;

    // ASON逆天数据
    int TN_CMD_ASONTRAIL_GETLSPRRTATTRB                     = 0x314029;

    int TN_CMD_ASONTRAIL_SETLSPRRTATTRB                     = 0x31402A;

    ///////////////////////////////////////////////////////////////////////////
    //TE通知命令字  ZEND->SBI->PSTN
    ///////////////////////////////////////////////////////////////////////////

    int TN_CMD_ASONTRAIL_ASONACTIVENOTIFY                   = 0x31402B;

    /**
     * These notifications mirror the earlier TN_CMD_ASON_TRAIL*NOTIFY set in the same order:
     * active, deactive, delete, status changed. Each one is exactly 0x11 (17) higher than its
     * counterpart, for example 0x31402C against 0x31401B. The two sets do not share any value.
     */
    int TN_CMD_ASONTRAIL_ASONDEACTIVENOTIFY                 = 0x31402C;

    int TN_CMD_ASONTRAIL_ASONDELETENOTIFY                   = 0x31402D;

    int TN_CMD_ASONTRAIL_ASONSTATUSCHANGEDNOTIFY            = 0x31402E;
    /**
     * 传送公共命令字，不属于任何特定模块
     *
     */
    /**
     * 获取LSP的使用状态
     */
    public static final int TN_CMD_ASON_CONFGETLSPUSESTATE = 0x31402F;
    /**
     * LSP降级
     */
    public static final int TN_CMD_ASON_DEGRADE = 0x314030;
    /**
     * LSP升级
     */
    public static final int TN_CMD_ASON_UPGRADE = 0x314031;
    /**
     * 获取LSP的资源使用情况
     */
    public static final int TN_CMD_ASON_GETRESV = 0x314032;
    /**
     * 创建LSP
     */
    public static final int TN_CMD_ASON_QCRELSP = 0x314033;
    /**
     * 去激活LSP
     */
    public static final int TN_CMD_ASON_QDEACTLSP = 0x314034;
    /**
     * 删除LSP
     */
    public static final int TN_CMD_ASON_QDELLSP = 0x314035;
    /**
     * 设置LSP信息
     */
    public static final int TN_CMD_ASON_QSETLSPINFO = 0x314036;
    /**
     * 激活LSP
     */
    public static final int TN_CMD_ASON_QACTLSP = 0x314037;
    /**
     * 设置LSP路由约束
     */
    public static final int TN_CMD_ASON_QSETLSPROUTELIMIT = 0x314038;
    /**
     * LSP转换业务等级
     */
    public static final int TN_CMD_ASON_QLSPCONVERTSLA = 0x314039;
    /**
     * 设置LSP预置路由
     */
    public static final int TN_CMD_ASON_QSETLSPPRESETROUTE = 0x31403A;
    /**
     * 查询LSP预置路由
     */
    public static final int TN_CMD_ASON_QGETLSPPRESETROUTE = 0x31403B;
    /**
     * 删除LSP预置路由
     */
    public static final int TN_CMD_ASON_QDELLSPPRESETROUTE = 0x31403C;

    /**
     * 获取创建LSP的预计算路由
     */
    public static final int TN_CMD_ASON_QGETLSPCREATEPRECALROUTE = 0x31403D;

    /**
     * 获取LSP优化的预计算路由
     */
    public static final int TN_CMD_ASON_QGETLSPOPTPRECALROUTE = 0x31403E;
    /**
     * 获取LSP预置路由的预计算路由
     */
    public static final int TN_CMD_ASON_QGETLSPPRESETPRECALROUTE = 0x31403F;
    /**
     * 设置LSP关联对
     */
    public static final int TN_CMD_ASON_QSETASSOCIATIONLSP = 0x314040;
    /**
     * 解除LSP关联对
     */
    public static final int TN_CMD_ASON_QDELASSOCIATIONLSP = 0x314041;
    /**
     * 查询LSP的重路由属性
     */
    public static final int TN_CMD_ASON_QGETLSPREROUTEATTRB = 0x314042;

    /**
     * 设置LSP的重路由属性
     */
    public static final int TN_CMD_ASON_QSETLSPREROUTEATTRB = 0x314043;
    /**
     * 设置LSP原始路由
     */
    public static final int TN_CMD_ASON_QSETLSPORIGINROUTE = 0x314044;

    /**
     * 手工恢复LSP
     */
    public static final int TN_CMD_ASON_QMANUALRECOVERLSP = 0x314045;
    /**
     * LSP优化
     */
    public static final int TN_CMD_ASON_QLSPOPTIMIZE = 0x314046;

    /**
     * 查询LSP路由中链路限制状态
     */
    public static final int TN_CMD_ASON_QGETLSPLINKLIMITSTA = 0x314047;

    /**
     * 查询ASON域信息
     */
    public static final int TN_CMD_ASON_QCONSULTASONDOMAININFO = 0x314048;
    /**
     * 查询ASON路径ID
     */
    public static final int TN_CMD_ASON_QCONSULTASOTRAILID = 0x314049;
    /**
     * 查询LSP信息.
     */
    public static final int TN_CMD_ASON_QCONSULTLSPINFO = 0x31404A;
    /**
     * 查询LSP路由信息.
     */
    public static final int TN_CMD_ASON_QCONSULTLSPROUTE = 0x31404B;
    /**
     * 查询ASON路由约束
     */
    public static final int TN_CMD_ASON_QCONSULTASONROUTELIMIT = 0x31404C;
    /**
    *  SDH LSP降级
    */
    public static final int TN_CMD_ASON_DEGRADETOSDHTRAIL = 0x31404D;
    /**
    *  SDH LSP升级
    */
    public static final int TN_CMD_ASON_UPGRADETOASONTRAIL = 0x31404E;
    /**
     * 激活LSP
     */
    public static final int TN_CMD_ASON_SDHACTLSP = 0x31404F;
    /**
     * 去激活LSP
     */
    public static final int TN_CMD_ASON_SDHDEACTLSP = 0x314050;
    /**
     * 删除LSP
     */
    public static final int TN_CMD_ASON_SDHDELETELSP = 0x314051;
    /**
     * 创建LSP
     */
    public static final int TN_CMD_ASON_SDHCREATELSP = 0x314052;
    /**
     * 设置relation
     */
    public static final int TN_CMD_ASON_SDHSETRELATION = 0x314053;
    /**
     * 取消relation
     */
    public static final int TN_CMD_ASON_SDHCLRRELATION = 0x314054;
    /**
     * 设置BELONGTRAIL
     */
    public static final int TN_CMD_ASON_SDHSETBELONGTRAIL = 0x314055;
    /**
     * 取消BELONGTRAIL
     */
    public static final int TN_CMD_ASON_SDHCLRBELONGTRAIL = 0x314056;
    /**
     * 获取LSP详细信息
     */
    public static final int TN_CMD_ASON_SDHGETLSPDETAIL = 0x314059;
    /**
     * 获取关联的LSP
     */
    public static final int TN_CMD_ASON_SDHGETRELATEDLSP = 0x31405B;
    /**
     * 获取某域特定网元所有LSP业务信息
     */
    public static final int TN_CMD_ASON_SDHGETALLLSP = 0x314058;
    /**
     * 获取某域特定网元的信息
     */
    public static final int TN_CMD_ASON_SDHGETNEDOMAIN = 0x314057;
    /**
     * 获取LSP路由信息
     */
    public static final int TN_CMD_ASON_SDHGETLSPROUTE = 0x31405A;
    /**
     * 获取LSP的TTTP信息
     */
    public static final int TN_CMD_ASON_SDHGETLSPTTTP = 0x31405C;
    /**
     * 选择的SDH端口是否被其他LSP占用
     */
    public static final int TN_CMD_ASON_SDHISPORTUSED = 0x31405D;
    /**
     * 查询选择的SDH端口上的ASON LSP信息
     */
    public static final int TN_CMD_ASON_SDHGETLSPBYPORT = 0x31405E;
    /**
     * 某个端口的某个Slot查询时隙使用情况
     */
    public static final int TN_CMD_ASON_SDHGETUSEDTS = 0x31405F;
    /**
     * 获取删除网元信息请求
     */
    public static final int TN_CMD_ASON_GETDELNEID = 0x314060;
    /**
     * 获取待删除的端口信息
     */
    public static final int TN_CMD_ASON_GETDELPORTID = 0x314061;
    /**
     * 获取SDH NE信息
     */
    public static final int TN_CMD_ASON_GETNEINFO = 0x314062;
    /**
     * 获取SDH CP信息
     */
    public static final int TN_CMD_ASON_GETCPINFO = 0x314063;
    /**
     * 获取SDH 端口信息
     */
    public static final int TN_CMD_ASON_GETPORTINFO = 0x314064;
    /**
     * 根据端口获取可用光纤
     */
    public static final int TN_CMD_ASON_GETUSABLEFIBERBYPORT = 0x314065;

    /**
     * ASON域AC上报
     */
    public static final int TN_CMD_ASON_QACRPTOF_ASONDOMAIN = 0x314066;
    /**
     * ASON域创建上报
     */
    public static final int TN_CMD_ASON_QCRERPTOFASONDOMAIN = 0x314067;
    /**
     * ASON域删除上报
     */
    public static final int TN_CMD_ASON_QDELRPTOF_ASONDOMAIN = 0x314068;
    /**
     * LSP AC上报
     */
    public static final int TN_CMD_ASON_QACRPTOFLSP = 0x314069;
    /**
     * LSP创建上报
     */
    public static final int TN_CMD_ASON_QCRERPTOFLSP = 0x31406A;
    /**
     * LSP删除上报
     */
    public static final int TN_CMD_ASON_QDELRPTOFLSP = 0x31406B;
    /**
     * LSP路由变化上报
     */
    public static final int TN_CMD_ASON_QROUTECHGRPTOFLSP = 0x31406C;
    /**
     * LSP SC上报
     */
    public static final int TN_CMD_ASON_QSCRPTOFLSP = 0x31406D;
    /**
     * LSP优化上报
     */
    public static final int TN_CMD_ASON_QOPTIMIZERPTOFLSP = 0x31406E;
    /**
     * LSP链路限制变化上报
     */
    public static final int TN_CMD_ASON_QLINKLIMITCHGRPTOFLSP = 0x31406F;
    /**
     * LSP重路由属性变化上报
     */
    public static final int TN_CMD_ASON_QREROUTEATTRBCHGRPTOFLSP = 0x314070;
    /**
     * LSP路由约束
     */
    public static final int TN_CMD_ASON_QROUTELIMITOFLSP = 0x314071;
    /**
     * 通知LSP业务等级
     */
    public static final int TN_CMD_ASON_QNOTIFYLSPSLA = 0x314072;
    /**
     * 通知LSP预置路由
     */
    public static final int TN_CMD_ASON_QNOTIFYLSPPRESETROUTE = 0x314073;

    /**
     * 获取所有ASON网元
     */
    public static final int TN_CMD_ASON_GETALLASONNE = 0x314074;

    /**
     * 删除EMS
     */
    public static final int TN_CMD_ASON_QDELETEEMS = 0x314075;

    /**
     * 获取EMS信息
     */
    public static final int TN_CMD_ASON_GETEMSINFO = 0x314076;

    /**
     * 以太trail客户信息发布
     */
    public static final int TNCMDCODE_ETHTRAIL_FSYNTRUNKLINKCUSINFO = 0x315000;
    /**
     * 以太trail客户信息发布
     */
    public static final int TNCMDCODE_ETHTRAIL_FSYNEPLCUSINFO = 0x315001;

    /**
     * 以太trail客户信息发布
     */
    public static final int TNCMDCODE_ETHTRAIL_FSYNALLETHTRAILCUSINFO = 0x315002;

    /**
     * 向T2KGCT发送消息
     */
    public static final int TN_CMD_T2KGCT_SENDMSG       = 0x315003;

    /**
     * T2KGCT退出登录
     */
    public static final int TN_CMD_T2KGCT_LOGOUT       = 0x315004;

    /**
     * NMS库存 配置光缆属性
     */
    public static final int NMSCMDCODE_INVENTORY_SETFIBERATTR = 0x320000;

    /**
     * 设置插入告警
     */
    public static final int TE_Q_CMD_SET_ALMINSERT = 0x320001;

    /**
     * 查询插入告警
     */
    public static final int TE_Q_CMD_GET_ALMINSERT = 0x320002;

    /**
     * 设置告警抑制
     */
    public static final int TE_Q_CMD_SET_ALMSUPPRESS = 0x320003;

    /**
     * 查询告警抑制
     */
    public static final int TE_Q_CMD_GET_ALMSUPPRESS = 0x320004;

    /**
     * 设置告警反转
     */
    public static final int TE_Q_CMD_SET_ALMINVERSE = 0x320005;

    /**
     * 查询告警反转
     */
    public static final int TE_Q_CMD_GET_ALMINVERSE = 0x320006;

    /**
     * 查询告警信息
     */
    public static final int TE_Q_CMD_GET_ALMINFO = 0x320007;

    /**
    *查询网元上插入的告警
    */
    public static final int TE_Q_CMD_GET_NEINSERTEDALM = 0x320016;

    /**
     * 时钟优先级变化通知
     */
    public static final int TE_RELIEVENT_CLOCK_PRI_CHG_NOTIFY = 0x340000;

    /**
     * 时钟切换成功或失败的通知信息
     */
    public static final int TE_CLOCK_SWITCH_NOTIFY = 0x340001;

    /**
     * MML命令转发命令
     */
    public static final int CMDCODE_MML_FORWARD_COMMAND = 0x340002;

    /**
     *MML Forward Event
     */
    public static final int CMDCODE_MML_FORWARD_EVENT = 0x340003;

    /**
     * ASON LSP状态变化消息
     */
    public static final int TE_RELIEVENT_LSP_STATE_CHANGED = 0x340004;

    /**
     * ASON域状态信息变化消息
     */
    public static final int TE_RELIEVENT_ASON_STATE = 0x340005;

    /**
     * ASON LSP降低速率业务信息
     */
    public static final int TE_RELIEVENT_LSP_DEGRADE = 0x340006;

    /**
     * FIBER创建通知
     */
    public static final int TE_RELIEVENT_FIBER_CREATE = 0x340007;

    /**
     * FIBER删除通知
     */
    public static final int TE_RELIEVENT_FIBER_DELETE = 0x340008;

    /**
     *分布式SNC创建通知
     */
    public static final int TEEVNET_SNCCREATE_NOTIFY               = 0x340009;

    /**
     *分布式SNC删除通知
     */
    public static final int TEEVNET_SNCDEL_NOTIFY                  = 0x34000A;

    /**
     * SNC属性修改通知
     */
    public static final int TEEVNET_SNCATTRIBUTECHG_NOTIFY         = 0x34000B;

    /**
     *分布式FIBER创建通知
     */
    public static final int TEEVNET_FIBERCREATE_NOTIFY             = 0x34000C;

    /**
     *分布式FIBER删除通知
     */
    public static final int TEEVNET_FIBERDEL_NOTIFY                = 0x34000D;

    /**
     * FIBER属性修改通知
     */
    public static final int TEEVNET_FIBERATTRIBUTECHG_NOTIFY       = 0x34000E;

    /**
     * SNC路由属性修改通知
     */
    public static final int TEEVNET_SNCROUTEATTRIBUTECHG_NOTIFY    = 0x34000F;

    /**
     * 告知GCT已经启动探索器了
     */
    public static final int GCT_CMDCODE_NEEXPLORER_START_SUCCESS_REPORT = 0x340010;

    /**
     * NEExpolrer 告诉GCT切换网元探索
     */
    public static final int GCT_CMDCODE_SWITCH_NEEXPLORER = 0x340011;

    /**
     * 以太通道新增消息
     */
    public static final int NBI_ETHXC_ADD_RPT = 0x340012;

    /**
     * 以太通道删除消息
     */
    public static final int NBI_ETHXC_DEL_RPT = 0x340013;

    /**
     * 以太通道激活状态变化
     */
    public static final int NBI_ETHXC_ACTIVE_RPT = 0x340014;

    /**
     * ASON域创建
     */
    public static final int TE_RELIEVENT_ASON_DOMAIN_CREATE = 0x340015;

    /**
     * 用于通知 导入外场光缆开始
     */
    public static final int TE_SCRIPT_FIBER_IMPORT_BEGIN = 0x340016;

    /**
     * 用于通知 导入外场光缆结束
     */
    public static final int TE_SCRIPT_FIBER_IMPORT_END = 0x340017;

    /**
     * ASONDomain被删除
     */
    public static final int TE_RELIEVENT_ASON_DOMAIN_DELETE  = 0x340018;

    /**
     * ASON控制节点创建
     */
    public static final int TE_RELIEVENT_ASON_CTRLNODE_CREATE = 0x340019;

    /**
     * ASON控制节点删除
     */
    public static final int TE_RELIEVENT_ASON_CTRLNODE_DELETE = 0x34001A;

    /**
     * ASON LINK被添加
     */
    public static final int TE_RELIEVENT_ASON_TELINK_ADD = 0x34001B;

    /**
     * ASON LINK被删除
     */
    public static final int TE_RELIEVENT_ASON_TELINK_DEL = 0x34001C;

    /**
     * ASON LINK被修改
     */
    public static final int TE_RELIEVENT_ASON_TELINK_MODIFY = 0x34001D;

    /**
     * ASON LSP被创建
     */
    public static final int TE_RELIEVENT_ASON_LSP_CREATE = 0x34001E;

    /**
     * ASON LSP被删除
     */
    public static final int TE_RELIEVENT_ASON_LSP_DELETE = 0x34001F;

    /**
     * ASON LSP被修改
     */
    public static final int TE_RELIEVENT_ASON_LSP_MODIFY = 0x340020;
    /**
     * 设置NE的生成树使能
     */
    public static final int TE_Q_CMD_SET_STP_ENABLE = 0x340021;

    /**
     * 查询NE的生成树使能
     */
    public static final int TE_Q_CMD_GET_STP_ENABLE = 0x340022;

    /**
     * 重启生成树
     */
    public static final int TE_Q_CMD_RESET_STP = 0x340023;

    /**
     * 设置端口生成树的穿透性
     */
    public static final int TE_Q_CMD_SET_STP_PORTTRANS = 0x340024;

    /**
     * 设置NE的生成树桥参数
     */
    public static final int TE_Q_CMD_SET_STP_BRIDGEPARAM = 0x340025;

    /**
     * 查询NE的生成树桥参数
     */
    public static final int TE_Q_CMD_GET_STP_BRIDGEPARAM = 0x340026;

    /**
     * 查询NE的生成树CB参数
     */
    public static final int TE_Q_CMD_GET_STP_CBPARAM = 0x340027;

    /**
     * 设置端口生成树参数
     */
    public static final int TE_Q_CMD_SET_STP_PORTPARAM = 0x340028;

    /**
     * 查询端口生成树参数
     */
    public static final int TE_Q_CMD_GET_STP_PORTPARAM = 0x340029;

    /**
     * 查询端口生成树CP参数
     */
    public static final int TE_Q_CMD_GET_STP_CPORTPARAM = 0x34002A;

    /**
     * 查询GNE信息
     */
    public static final int TE_Q_CMD_GET_GNE_INFO = 0x34002B;

    /**
     * 最大容量属性变化通知
     */
    public static final int TE_Q_NTF_CMD_MAXCAPACITY_ATTR_CHANGE = 0x34002C;

    /**
     * 建立链路IP池
     */
    public static final int TECMDCODE_LINKIPPOOLBUILD                   = 0X34002D;

    /**
     * 向路由探测TE请求发布探测目的地址信息
     */
    public static final int TECMDCODE_QUERY_DSTINFO = 0xB00191;
    /**
     * 获取路由服务器探测目的地址信息
     */
    public static final int TECMDCODE_GET_DSTINFO = 0xB00192;
    /**
     * 保存路由服务器探测目的地址信息
     */
    public static final int TECMDCODE_SET_DSTINFO = 0xB00193;

    /**
     * 通知保存客户NM级属性
     */
    public static final int TECMDCODE_NTFCLIENT_SET_NMATTRIB = 0xB00229;

    /**
     * 查询NM级属性
     */
    public static final int TECMDCODE_GET_NMATTRIB = 0xB0022D;

    /**
     * 更新所有NM属性
     */
    public static final int TECMDCODE_LOAD_ALL_NM      = 0xB0022E;

    /**
     * 保存NM级属性
     */
    public static final int TECMDCODE_SET_NMATTRIB     = 0xB0022F;

    /**
     * 创建NM
     */
    public static final int TECMDCODE_CREATE_NM        = 0xB00230;

    /**
     *修改光缆
     */
    public static final int TECMDCODE_NF_MODFIBER = 0xB00231;

    /**
     *获取某范围内的光缆
     */
    public static final int TECMDCODE_NF_GETSOMERANGEFIBER = 0xB00232;

    /**
     *外场光缆重命名
     */
    public static final int TECMDCODE_NF_FIBERRENAME = 0xB00233;

    /**
     *保存外场外缆重命名结果至文件
     */
    public static final int TECMDCODE_NF_SAVEFIBERRENAME = 0xB00234;

    /**
     *外场网管删除原有命名文件
     */
    public static final int TECMDCODE_NF_DELRENAMEFILE = 0xB00235;

    /**
     *背景数据创建通道
     */
    public static final int TECMDCODE_CREATEFIBERPIPE = 0xB00236;

    /**
     *背景数据修改通道
     */
    public static final int TECMDCODE_MODIFFIBERPIPE = 0xB00237;

    /**
     *背景数据删除通道
     */
    public static final int TECMDCODE_DELETEFIBERPIPE = 0xB00238;

    /**
     *添加或移除光缆
     */
    public static final int TECMDCODE_ADDORREMOVEFIBER = 0xB0023B;

    /**
     *背景数据筛选通道
     */
    public static final int TECMDCODE_FILTERFIBERPIPE = 0xB00239;

    /**
     *背景数据获取指定通道信息
     */
    public static final int TECMDCODE_GETFIBERPIPE = 0xB0023A;

    /**
     * 查询通道信息
     */
    public static final int TECMDCODE_Q_GETFIBERPIPE = 0xB0023C;

    /**
     *外场创建光缆
     */
    public static final int TECMDCODE_NF_CREATEFIBER = 0xB0023D;

    /**
     *外场删除光缆
     */
    public static final int TECMDCODE_NF_DELETEFIBER = 0xB0023E;

    /**
     *外场筛选光缆
     */
    public static final int TECMDCODE_NF_FILTERFIBER = 0xB0023F;

    /**
     * 外场修改光缆属性
     */
   public static final int TECMDCODE_NF_CHANGEFIBER = 0xB00240;

    /**
     * 外场获取所有光缆
     */
    public static final int TECMDCODE_NF_GETALLFIBER = 0xB00241;

   /**
    * 外场创建光跳纤
    */
    public static final int TECMDCODE_NF_CREATEJUMPER = 0xB00242;

    /**
    * 外场删除光跳纤
    */
    public static final int TECMDCODE_NF_DELETEJUMPER = 0xB00243;

   /**
    * 外场修改光跳纤属性
    */
    public static final int TECMDCODE_NF_CHANGEJUMPER = 0xB00244;

    /**
     *根据光缆获取外场光跳纤属性
     */
    public static final int TECMDCODE_NF_GETJUMPERBYFIBER = 0xB00245;

    /**
     *获取光缆对端
     */
    public static final int TECMDCODE_NF_GET_FIBEROTHEREND = 0xB00246;

    /**
     *获取光缆端点信息
     */
    public static final int TECMDCODE_NF_GET_FIBERPORT = 0xB00247;

    /**
     *通知创建光缆
     */
    public static final int TECMDCODE_NF_NOTIFY_CREATE_FIBER = 0xB00248;
    /**
     *通知删除光缆
     */
    public static final int TECMDCODE_NF_NOTIFY_DELETE_FIBER = 0xB00249;
    /**
     *通知修改光缆
     */
    public static final int TECMDCODE_NF_NOTIFY_CHANGE_FIBER = 0xB0024A;
    /**
     *筛选光缆端点
     */
    public static final int TECMDCODE_NF_GET_FILTER_FIBERPORT = 0xB0024B;
    /**
     *获取光缆属性
     */
    public static final int TECMDCODE_NF_GET_FIBER_ATTR = 0xB0024C;
    /**
     *直接删除光缆
     */
    public static final int TECMDCODE_NF_DELETEFIBERDIRECT = 0xB0024D;
    /**
    * 根据尾纤所连端口获取尾纤
    */
    public static final int TECMD_QRY_FIBER_BY_PORT = 0xB0024E;

    /**
    * 根据两端NEID获取连接尾纤
    */
    public static final int TECMD_QRY_FIBER_BETWEEN_TWONE = 0xB0024F;

    /**
     * 从主拓扑创建光缆
     */
    public static final int TECMDCODE_CREATEFIBER_FROM_MAINTOPO = 0xB00250;
    /**查询外场虚端口*/
    public static final int TECMDCODE_NF_GET_VIRTUALFIBERPORT = 0xB00251;
    /**
     *在网元上创建光缆
     */
    public static final int TECMDCODE_NGWDM_CREATEFIBER_ON_NE                   = 0xB00252;
    /**
     *在网元上删除光缆
     */
    public static final int TECMDCODE_NGWDM_DELETEFIBER_ON_NE                   = 0xB00253;

    /**
     * NML创建光缆
     */
    public static final int TECMDCODE_NML_CREATEFIBER                   = 0xB0025B;
    /**
     * NGWDM以批量的形式创建光缆
     */
    public static final int TECMDCODE_NGWDM_CREATE_FIBERS_BATCH                   = 0xB0025D;
    /**
     * 获取NGWDM批量创建光缆的结果
     */
    public static final int TECMDCODE_NGWDM_GET_BATCH_CREATE_FIBERS_RES           = 0xB0025C;
    /**获取单子架列表*/
    public static final int TECMDCODE_GETONESHELFLIST = 0xB0026B;

    /**
     * 数据库备份
     */
    public static final int TECMDCODE_DBBACKUP_PROCESSRPT = 0xB00324;
    /**
     * The seven database-backup codes from here down run in steps of one, from 0xB00325 to
     * 0xB0032B. They follow straight after TECMDCODE_DBBACKUP_PROCESSRPT at 0xB00324. For a worked
     * number, 0xB00325 is 0xB00000 (11534336) plus 0x325 (805), which gives 11535141 in decimal.
     * Every field in an interface is implicitly public static final. With a constant initialiser
     * these are compile-time constants, so classes that use them keep the number itself. A changed
     * value therefore reaches other classes only after they are compiled again.
     */
    public static final int TECMDCODE_DBBACKUP_AUTO=0xB00325;
    /**
     * Code 0xB00326, exactly one above TECMDCODE_DBBACKUP_AUTO. Nothing in this interface checks
     * that a code is used only once. A new code placed in this range has to be compared against
     * every value in the file, not just the neighbours of this group.
     */
    public static final int TECMDCODE_DBBACKUP_AUTO_START=0xB00326;
    /**
     * Code 0xB00327. It sits between TECMDCODE_DBBACKUP_AUTO_START and
     * TECMDCODE_DBBACKUP_AUTO_CANCEL both in value and in order of declaration. Renumbering one of
     * these three moves it away from the others it is paired with by name.
     */
    public static final int TECMDCODE_DBBACKUP_AUTO_END=0xB00327;
    /**
     * Code 0xB00328, the last of the four codes whose names begin with TECMDCODE_DBBACKUP_AUTO.
     * Its value must stay distinct from 0xB00329 below it, because the two sit one apart and an
     * int comparison is all that tells them apart.
     */
    public static final int TECMDCODE_DBBACKUP_AUTO_CANCEL=0xB00328;
    /**
     * Code 0xB00329. In this interface nothing else uses the values from 0xB0032C up to 0xB0033F.
     * The next assigned code after this group is TECMDCODE_NF_ADD_CUSTOMER at 0xB00340. Any
     * addition to this group that stays in sequence therefore has fifteen free values before it
     * meets another code.
     */
    public static final int TECMDCODE_DBBACKUP_SCHEDULE=0xB00329;
    /**
     * Code 0xB0032A, which is 11535146 in decimal.
     */
    public static final int TECMDCODE_DBBACKUP_GET_DEFAULT_PATH=0xB0032A;
    /**
     * Last code of the group at 0xB0032B, which is 11534336 plus 811, or 11535147. Elsewhere in
     * this file, declaration order does not follow value order. For example, 0x314059 is declared
     * before 0x314058, and 0xB0025D is declared before 0xB0025C. So the next value after the last
     * line of a block is not certain to be free, and only a search of the whole file shows that.
     */
    public static final int TECMDCODE_DBBACKUP_PATH_CHECK=0xB0032B;

    /**
     * 外场新增跨域客户
     */
    public static final int TECMDCODE_NF_ADD_CUSTOMER = 0xB00340;

    /**
     * 外场删除跨域客户
     */
    public static final int TECMDCODE_NF_DEL_CUSTOMER = 0xB00341;

    /**
     * 获取外场所有跨域客户
     */
    public static final int TECMDCODE_NF_GET_ALL_CUSTOMER = 0xB00342;

    /**
     * 获取外场所有跨域客户名称
     */
    public static final int TECMDCODE_NF_GET_ALL_CUSTOMER_NAME = 0xB00343;

    /**
     * 修改外场跨域客户名称
     */
    public static final int TECMDCODE_NF_MODIFY_CUSTOMER = 0xB00344;

    /**
     * 通知客户端修改外场跨域客户名称
     */
    public static final int TECMDCODE_NF_NOTIFY_MODIFY_CUSTOMERNAME = 0xB00345;

    /**
     * 通知客户端新增外场跨域客户
     */
    public static final int TECMDCODE_NF_NOTIFY_ADD_CUSTOMER = 0xB00346;

    /**
     * 通知客户端删除外场跨域客户
     */
    public static final int TECMDCODE_NF_NOTIFY_DEL_CUSTOMER = 0xB00347;

    /**
     * 获取CUSTOMER_NAME
     */
    public static final int TNCMDCODE_GET_CUSTOMER_NAME = 0xB00350;

    /**
     * 设置VPI/VCI共享空间
     */
    public static final int TECMDCODE_SET_VPIVCI_SHAREINGSPACE  = 0xB01011;

    /**
     * SDH域内ASON上报
     */
    public static final int TEQCMD_ALM_SDH_ASON_RPT             = 0x2802BF;

    /**
     * SDH域内ASON强制同步
     */
    public static final int TEQCMD_ALM_SDH_ASON_FORCE_SYNC      = 0x2802C0;

    /**
     * 非预期的交叉容量License
     */
    public static final int NSEVENT_ALM_UNEXPECTED_XCLICENSE    = 0x212785;

    /**
     * 交叉容量License超限
     */
    public static final int NSEVENT_ALM_XCLICENSE_OVERFLOW      = 0x212786;

    /**
     * 查询可用交叉容量License信息
     */
    public static final int TE_Q_CMD_GET_AVAILABLE_XCLICESE_INFO = 0x212787;

    /**
     * 查询NE对应支不支持虚包长
     */
    public static final int TECMDCODE_IPPTN_GET_ETHVOID_SUPPORT_ATTR = 0x212788;

    /**
     * TUNNELOAM-FDI查询
     */
    public static final int TECMDCODE_TUNNELOAM_FDI_QUERY  = 0x212789;
    /**
     * TUNNELOAM-FDI设置
     */
    public static final int TECMDCODE_TUNNELOAM_FDI_SET  = 0x21278A;

    /**
     * 查询NGLCT参数列表
     */
    public static final int TE_CMD_GET_NGLCT_PARALIST           = 0x21278B;
    
    /**
     * 获取ICP与PCP之间的关系
     */
    public static final int TECMDCODE_GET_ICP_PCP_RELATION = 0x21278C;
    /**
     * 查询MLPPP支持属性
     */
    public static final int TECMDCODE_IPPTN_GET_MLPPP_SUPPORT_ATTR = 0x21278E;
    /**
     * 修改电交叉
     */
    public static final int TE_Q_CMD_MODIFYELECXC               = 0x2802CA;

    /**
     * 设置SLM相关告警阈值
     */
    public static final int TECMDCODE_SLM_SET_THR                      = 0x2700DD;

    /**
     * 查询SLM相关告警阈值
     */
    public static final int TECMDCODE_SLM_QUERY_THR                      = 0x2700DB;

    /**
     * 设置SLM刷新类型周期
     */
    public static final int TECMDCODE_SLM_REFRESH_TYPE_SET             = 0x2700DC;
    
    /**
     * 设置SLM的HFCP状态
     */
    public static final int TECMDCODE_SLM_SET_HFCP_STATUS             = 0x2700DE;

    /**
     * 启动PFE Web客户端
     */
    public static final int TECMDCODE_SLM_PFE_START_WEB_CLIENT        = 0x21278F;
    
    /**
     * 计算SDH路由协议
     */
    public static final int TECMDCODE_CALCULATE_SDH_ROUTE_PROTOCOL        = 0x2A016D;
    
    /**
     * 查询是否支持下载
     */
    public static final int TECMDCODE_GETSUPPORTDOWNLOAD    = 0x212790;

    /**
     * 备份SCC
     */
    public static final int TECMDCODE_BACKUPSCC  = 0x212791;
    
    
    /**
     * T2100路径名称同步
     */
    public static final int TECMD_NF_TRAIL_SYN_NAME_T2100      = 0x2A016E;

    /**
     * 查询内嵌DCC端口绑定信息
     */
    public static final int TECMDCODE_COMMU_DCCEX_GET_XPORTINFO_BIND = 0x2160B9;
    
    
    /**设置内嵌DCC速率绑定关系
     */
    public static final int TECMDCODE_COMMU_DCCEX_SET_DCCRATE_BIND = 0x2160BA;
    
    /**添加内嵌DCC通道绑定
     */
    public static final int TECMDCODE_COMMU_DCCEX_ADD_CHAN_BIND = 0x2160BB;
    
    /**
     * 设置L2VPN
     */
    public static final int TE_Q_CMD_IPPTN_SET_L2VPN                     = 0x2802C9;
    
    /**
     * 创建或删除业务透传隧道(即仅建立NNI到NNI的定向隧道)，目前只支持ETH_OTN业务透传到无保护的隧道
     */
    public static final int TECMD_ETHN_CREATE_TRANSIT_TUNNEL             = 0x2700DF;
    
    /**
     * 查询透传隧道
     */
    public static final int TECMD_ETHN_QUERY_TUNNEL              = 0x2700E0;
    
    /**
     * 删除透传隧道
     */
    public static final int TECMD_ETHN_DEL_TUNNEL              = 0x2700E1;
    
    
    /**
     * L2VPN变化通知
     */
    public static final int TE_Q_NTF_IPPTN_CHG_L2VPN             = 0x34002E;
    
    /**
     * 按CID获取SdhPortUid
     */
    public static final int TE_Q_CMD_GET_SDHUIDBYCID            = 0x2802CC;
    
    /**获取PTN网元LSRID
     */
    public static final int TECMDCODE_NF_PTN_GET_LSRID_BYNEID = 0x2A016F;
    
    /**
     * 通知客户端WDM路径信息变化
     */
    public static final int TECMDCODE_NTFCLIENT_WDMTRAIL_INFOCHG   = 0x2A0170;
    
    /**
     * 设置单板CRC
     */
    public static final int TECMDCODE_SET_BOARD_CRC = 0x212792;

    /**
     * 查询单板CRC
     */
    public static final int TECMDCODE_QUERY_BOARD_CRC = 0x212793;

    /**
     * 获取单板CRC
     */
    public static final int TECMDCODE_GET_BOARD_CRC = 0x212794;

    /**
     * 设置单板BYTEMSG
     */
    public static final int TECMDCODE_SET_BOARD_BYTEMSG = 0x212795;
    /**
     * 查询单板BYTEMSG
     */
    public static final int TECMDCODE_QUERY_BOARD_BYTEMSG = 0x212796;
    /**
     * 获取单板BYTEMSG
     */
    public static final int TECMDCODE_GET_BOARD_BYTEMSG = 0x212797;

    /**
     * SET PORT WATCHFLOW STATUS
     */
    public static final int TE_CMD_SET_PORT_WATCHFLOW_STATUS           = 0x21107B;

    /**
     * QUERY PORT WATCHFLOW STATUS
     */
    public static final int TE_CMD_QUERY_PORT_WATCHFLOW_STATUS        = 0x21107C;

    /**
     * QUERY PORT WATCHFLOW DATA
     */
    public static final int TE_CMD_QUERY_PORT_WATCHFLOW_DATA          = 0x21107D;

    /**
     * QUERY PORT WATCHFLOW
     */
    public static final int TE_CMD_QUERY_PORT_WATCHFLOW               = 0x21107E;

    /**
     * 开启or关闭板卡lct
     */
    public static final int TE_CMD_SET_LCT_CONTROL            = 0x215132;

    /**
     * 查询板卡lct结果
     */
    public static final int TE_CMD_QUERY_LCT_CONTROL          = 0x215131;

    /**
     * 查询GNE内存管理状态
     */
    public static final int TECMDCODE_COMMU_GET_GNE_MGRSTATE   = 0x216904;
    
    /**
     * 告警：GNE内存过载
     */
    public static final int TECMDCODE_COMMU_ALARM_GNE_MGRSTATE_OVER = 0x216905;

    /**
     * 告警：GNE过载告警恢复
     */
    public static final int TECMDCODE_COMMU_ALARM_GNE_MGRSTATE_RESUM = 0x216906;
    
    /**
     * 查询单个WDMOCH功率的超限衰减切换的使能
     */
    public static final int  TECMDCODE_GET_WDMOCHOVERLOADSONETATTR      = 0x2700E2;

    /**
     * 设置单个WDMOCH功率的超限衰减切换的使能
     */
    public static final int  TECMDCODE_SET_WDMOCHOVERLOADSONETATTR      = 0x2700E3;

    /**
     * 设置TDC端口状态的命令字
     */
    public static final int TECMDCODE_SET_TDCPORTSTATE   = 0x2700E4;

    /**
     * 查询波长功率
     */
    public static final int TE_Q_CMD_GET_WAVEPOWER           = 0x2802D2;

    /**
     * 获取ASON的CABLE
     */
    public static final int TECMDCODE_ASON_GET_CABLE   = 0x21B221;
    /**
     * 创建SRG
     */
    public static final int TECMDCODE_ASON_CREATE_SRG   = 0x21B222;
    /**
     * 获取SRG
     */
    public static final int TECMDCODE_ASON_GET_SRG   = 0x21B223;
    /**
     * 修改SRG
     */
    public static final int TECMDCODE_ASON_MODIFY_SRG   = 0x21B224;
    /**
     * 删除SRG
     */
    public static final int TECMDCODE_ASON_DELETE_SRG   = 0x21B225;
    /**
     * 过滤SRG
     */
    public static final int TECMDCODE_ASON_FILERT_SRG   = 0x21B226;
    /**
     * 获得使用该TELINK的SRG
     */
    public static final int TECMDCODE_ASON_GET_SRG_BY_TELINK   = 0x21B227;
    /**
     * 获得使用该NE的SRG
     */
    public static final int TECMDCODE_ASON_GET_SRG_BY_NE   = 0x21B228;
    
    /**
     * 获取WXCP PG上报
     */
    public static final int TECMDCODE_WDM_WXCP_GET_PG_REPORT = 0x21279A;
    
    /**
     * 查询WXCP PG上报
     */
    public static final int TECMDCODE_WDM_WXCP_QUERY_PG_REPORT = 0x21279B;

    /**
    * 查询CP附加信息
    */
    public static final int TE_Q_CMD_GET_CP_ADDITIONAL_INFO            = 0x2802D5;

    /**
    * 查询端口条码信息
    */
    public static final int TE_Q_CMD_GET_PORT_BARCODE_INFO           = 0x2802D6;
    /**
     * 获取光缆
     */
    public static final int TECMDCODE_OSN_GET_FIBER = 0x21B219;
    /**
     * 查询割接任务
     */
    public static final int TECMDCODE_OSN_CUTOVER_QUERY_TASK = 0x21B21A;
    /**
     * 新建割接任务
     */
    public static final int TECMDCODE_OSN_CUTOVER_CREATE_TASK = 0x21B21B;
    /**
     * 修改割接任务
     */
    public static final int TECMDCODE_OSN_CUTOVER_MODIFY_TASK = 0x21B21C;
    /**
     * 删除割接任务
     */
    public static final int TECMDCODE_OSN_CUTOVER_DELETE_TASK = 0x21B21D;
    /**
     * 割接任务移业务
     */
    public static final int TECMDCODE_OSN_CUTOVER_MOVELSP_TASK = 0x21B21E;
    /**
     * 割接任务回业务
     */
    public static final int TECMDCODE_OSN_CUTOVER_RETURNLSP_TASK = 0x21B21F;
    /**
     * 提供WDM接口获取power mode
     */
    public static final int TE_Q_CMD_WDM_GET_POWER_MODE = 0x2802CD;

    /**
     * 提供WDM接口配置power mode
     */
    public static final int TE_Q_CMD_WDM_SET_POWER_MODE = 0x2802CE;

    /**
     * 锁定WDM路径
     */
    public static final int TE_Q_CMD_WDM_LOCK_TRAIL = 0x2802CF;

    /**
     * 提供WDM接口查询端口属性
     */
    public static final int TE_Q_CMD_WDM_GET_PORT_ATTR = 0x2802D0;

    /**
     * 提供WDM接口配置端口属性
     */
    public static final int TE_Q_CMD_WDM_SET_PORT_ATTR = 0x2802D1;

    /**
     * 查询RMON性能采样列表
     */
    public static final int TE_CMD_GET_RMON_RES_LIST = 0x21107F;
    
    /**
     * PNP更新结果通知
     */
    public static final int TECMDCODE_UPDATEPNP_RESULT_NTF = 0x212799;
    /**
     * WDM_NML_PNP_Request更新PNP文件
     */
    public static final int TECMDCODE_UPDATE_PNPFILE = 0x2802D3;

    /**
     * 查询资源列表
     */
    public static final int TE_Q_CMD_GET_RES_LIST = 0x2802D4;

    /**
     * WDM_NML_PNP_Request通知网管基线版本
     */
    public static final int TE_Q_CMD_PNP_BASELINEVER_NOTIFY = 0x340039;

    /**
     * 割接任务下一步
     */
    public static final int TECMDCODE_OSN_CUTOVER_NEXTSTEP_TASK = 0x21B220;
    
    /**
     * 设置交叉能力
     */
    public static final int TECMDCODE_SET_XCCROSS_CAPACITYVALUE = 0x211182;
    /**
     * 查询交叉能力
     */
    public static final int TECMDCODE_GET_XCCROSS_CAPACITYVALUE = 0x211183;
    
    /**指定管控点路由策略规则下发
     */
    public static final int TECMDCODE_PTN_CONTROLPLAN_ROUTEPOLICY_RULEITEM_APPLY = 0xB01035;
    
    /**
     * Every field of an interface is implicitly public, static and final, so each code here is a
     * compile-time constant. Java copies such values into the class files of every class that reads
     * them, so changing a value only reaches callers that are recompiled against the new file. No two
     * constants in this file share a value. Blocks are not in numeric order, so a new code has to be
     * checked against the whole file, not just its neighbours. Every value fits in 24 bits (the
     * largest prefix is 0xB0), so each one is a positive int. For example, 0xB01036 is 11,538,486 in
     * decimal.
     */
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
    /**
     * Interface of command code constants for network, SDH, OTN, WDM, ASON and
     * protection operations.
     */
   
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
    /**
     * 内部公共通讯码
     */
    /**
     * 激活ATM电路
     */
    public static final int TECMDCODE_NF_ATM_TRAIL_ACTIVE = 2752670;

    /**
     * 网络侧删除ATM电路
     */
    public static final int TECMDCODE_NF_ATM_TRAIL_NW_DELETE = 2752667;
    
    /**
     * 自动扩容：预检查纤缆资源占用情况
     */
    public static final int TECMDCODE_EXPAND_CHECKFIBER_FOR_ADDNODE = 2752657;
    
    /**
     * 获取ETH Trail故障状态
     */
    public static final int TECMD_GET_ETHTRAIL_FAULT_STATUS = 2752654;
    
    /**
     * 获取TrunkLink故障状态
     */
    public static final int TECMD_GET_TRUNKLINKTRAIL_FAULT_STATUS = 2752653;
    
    /**
     * 通过TrailID获取ATM业务对应的CustomerID
     */
    public static final int TECMDCODE_ATM_GET_CUSTOMERID_BY_TRAILID = 2752650;
    
    /**
     * 根据光纤获取对应的WDM Trail
     */
    public static final int TECMD_QRY_WDM_TRAIL_BY_FIBER = 2752649;
    
    /**
     * 根据网元信息获取对应的WDM Trail
     */
    public static final int TECMD_QRY_WDM_TRAIL_BY_NEINFO = 2752648;
    
    /**
     * 获取波长路由故障状态
     */
    public static final int TECMDCODE_WDM_GET_CIRCUITFAULTSTATE = 2752647;
    
    /**
     * 根据WDM Trail查询源宿网元
     */
    public static final int TNCMDCODE_OTN_GETSRCSNKNE_BY_WDMTRAIL = 2752643;
    
    /**
     * 通过CustomerID获取TrailID
     */
    public static final int TECMDCODE_NF_ATM_GET_TRAILID_BY_CUSTOMERID = 2752642;
    
    /**
     * 获取电路告警
     */
    public static final int TECMD_GET_ALARM_OF_CIRCUIT = 2752641;
    
    /**
     * 查询以太网业务(VB)与网元的关系
     */
    public static final int TECMDCODE_ETH_QUERY_TRAIL_FROM_NE = 2752639;
    
    /**
     * 节点删除通知
     */
    public static final int TNCMDCODE_EXPAND_DELNODE_NOTIFPROCESS = 2752638;
    
    /**
     * 通知网管端到端的方式
     */
    public static final int TNCMDCODE_SDHETOE_SETATTEMPNOTOXC = 2752637;
    
    /**
     * 查询所有的ETH服务
     */
    public static final int TE_Q_CMD_ETH_GET_AllETHSERVERID = 2752636;
    
    /**
     * 扩容检查CP状态
     */
    public static final int TNCMDCODE_SDHEXPAND_CHECK_CPSTATUS = 2752635;
    
    /**
     * 删除节点生效
     */
    public static final int TECMD_SDHEXPAND_DELNODE_EFFECT = 2752634;
    
    /**
     * 删除节点检查
     */
    public static final int TECMD_SDHEXPAND_DELNODE_CHECK = 2752633;
    
    /**
     * 删除节点启动
     */
    public static final int TECMD_SDHEXPAND_DELNODE_START = 2752632;
    
    /**
     * 获取OVPN用户
     */
    public static final int TECMD_GET_OVPNUSER = 2752631;
    
    /**
     * 获取TELINK IDLE情况
     */
    public static final int TECMD_GET_TELINKIDLETS = 2752630;
    
    /**
     * 单条电路告警故障点获取；
     */
    public static final int TECMD_CIRCUIT_ALM_FAULTPOINT_GET = 2752629;
    
    /**
     * 单条电路告警故障状态获取；
     */
    public static final int TECMD_CIRCUIT_ALM_FAULTSTATE_GET = 2752628;
    
    /**
     * Every field here is implicitly public static final and a compile-time constant, so callers
     * compile this value into their own classes; changing it means rebuilding every user. The
     * value 2752627 must stay distinct from every other code in this interface.
     */
    public static final int TECMDCODE_CORBA_AUTOCREATETRAIL = 2752627;
    
    /**
     * 获取WDM关联的OCH Trail
     */
    public static final int TECMDCODE_GET_WDMRELATEOCHTRAIL = 2752626;
    
    /**
     * 用来校验波长路由新建PG时的路由的正确性
     */
    public static final int TECMDCODE_GETWDMTRAIL_VALIDROUTE = 2752625;
    
    /**
     * 设置WSSPG参数
     */
    public static final int TECMDCODE_SET_WSSPG_PARA = 2752624;

    /**
     * 删除WSSPG
     */
    public static final int TECMDCODE_DELETE_WSSPG = 2752622;

    /**
     * 网管下发指定OCH的WSSPG参数
     */
    public static final int TECMDCODE_MAN_SET_WSSPG = 2752621;

    /**
     * 根据关键路由点，计算系统自动分配的WSSPG，并下发
     */
    public static final int TECMDCODE_AUTO_SET_WSSPG = 2752620;
    
    /**
     * 获取以太网电路资源
     */
    public static final int TECMDCODE_NF_ETHER_GET_TRAIL_RESOURCE = 2752602;

    /**
     * 获取以太网端口资源
     */
    public static final int TECMDCODE_NF_ETHER_GET_PORT_RESOURCE = 2752601;
    
    /**
     * Trail PG参数设置
     */
    public static final int TECMD_TRAIL_PG_SET_PARAM = 2752599;
    
    /**
     * 根据PSN获取SDH Trail信息
     */
    public static final int TECMDCODE_GET_SDH_TRAIL_BY_PSN = 2752593;
    
    /**
     * 来自网管的降级通知
     */
    public static final int TN_CMD_OTN_DEGRADELSP_FROM_NML = 2752592;

    /**
     * 来自网管的待降级LSP查询
     */
    public static final int TN_CMD_OTN_QUERYLSP_FORDEGRADE_FROM_NML = 2752591;
    
    /**
     * 来自网管的根据WDM Trail查询LSP
     */
    public static final int TN_CMD_OTN_QUERYLSP_BYWDMTRAIL_FROM_NML = 2752590;
    
    /**
     * 校验客户层交叉能否创建
     */
    public static final int TE_Q_CMD_VERIFY_CLIENT_XC_CAN_BE_CREATED = 2752589;
    
    /**
     * 扩容获取可添加的单板
     */
    public static final int TECMDCODE_EXPAND_GET_CAN_ADD_BOARD = 2752588;
    
    /**
     * 来自网管的WDM Trail查询
     */
    public static final int TN_CMD_QUERYWDMTRAIL_FROM_NML = 2752582;
    
    /**
     * 来自网管的SDH Trail查询
     */
    public static final int TN_CMD_QUERYSDHTRAIL_FROM_NML = 2752581;

    /**
     * NF 创建TrunkLink
     */
    public static final int TECMDCODE_NF_TRUNKLINK_CREATE_NTTRUNKLINK = 2752580;

    /**
     * NF 创建EPL电路
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_CREATE_NTEPL = 2752579;
    
    /**
     * 获取SDH静态数据
     */
    public static final int TE_Q_CMD_SDH_GET_STATICDATA = 2752577;
    
    /**
     * 查询波长故障影响的所有电路
     */
    public static final int TECMDCODE_NFWDM_QUERY_ALM_TRAIL = 2752574;
    
    /**
     * 获取端口可选交叉源宿
     */
    public static final int TE_Q_CMD_GET_OP_OBJ = 2752560;
    
    /**
     * 获取光纤详细资源信息
     */
    public static final int TE_Q_CMD_GET_FIBER_INFO = 2752559;
    
    /**
     * 获取单个SNCTP保护组
     */
    public static final int TE_Q_CMD_GET_SINGLE_SNCTP_PG = 2752558;
    
    /**
     * 获取SVC4容量
     */
    public static final int TE_Q_CMD_GET_SVC4_CAPACITY = 2752557;
    
    /**
     * 获取光纤容量
     */
    public static final int TE_Q_CMD_GET_FIBER_CAPACITY = 2752556;
    
    /**
     * 根据客户信息获取Trail ID
     */
    public static final int TECMD_GET_TRAILID_FROM_CUSTOMER = 2752551;
    
    /**
     * 网管创建电路并校验有效性
     */
    public static final int NMSCMDCODE_NET_CREATE_AND_CHECKVALID_TRAIL = 2752550;
    
    /**
     * 查询DPPS
     */
    public static final int TECMDCODE_NFWDM_QUERY_DPPS = 2752549;
    
    /**
     * 根据WDM Trail查询客户层Trail
     */
    public static final int TECMD_QRY_CLIENT_TRAIL_BY_WDMTRAIL = 2752548;
    
    /**
     * 查询端口上的交叉
     */
    public static final int TECMDCODE_SDH_GEXCIDBYPORTID = 2752547;
    
    /**
     * 查询单板上的交叉
     */
    public static final int TECMDCODE_SDH_GEXCIDBYBORDID = 2752546;
    
    /**
     * 根据网元ID查询PSN ID
     */
    public static final int TECMDCODE_SDH_GETPSNIDBYNEID = 2752545;
    
    /**
     * 根据网元ID查询Trail ID
     */
    public static final int TECMDCODE_SDH_GETTRAILIDBYNEID = 2752544;
    
    /**
     * 来自网管的降级通知
     */
    public static final int TN_CMD_DEGRADELSP_FROM_NML = 2752543;
    
    /**
     * 查询待降级的LSP
     */
    public static final int TN_CMD_QUERYLSP_FORDEGRADE_FROM_NML = 2752542;
    
    /**
     * 来自网管的升级通知
     */
    public static final int TN_CMD_UPGRADELSP_FROM_NML = 2752541;
    
    /**
     * 查询待升级的LSP
     */
    public static final int TN_CMD_QUERYLSP_FORUPGRADE_FROM_NML = 2752540;
    
    /**
     * 查询通道资源信息
     */
    public static final int TNCMDCODE_RESOURCE_RESGETCHANNELRESOURCE = 2752539;
    
    /**
     * 校验客户层Trail合法性
     */
    public static final int TECMDCODE_VERIFY_CUSTOMER_TRAILS = 2752538;
    
    /**
     * 获取所有PSN名称
     */
    public static final int TNCMDCODE_GET_ALL_PSNNAME = 2752537;
    
    
    /**
     * 查询电路资源汇总
     */
    public static final int NMSCMDCODE_RESOURCE_RESGETTRAILRESOURCESUMMARY = 2752536;
    
    /**
     * 设置光纤资源分割点
     */
    public static final int NMSCMDCODE_RESOURCE_FIBERRESSETSPLITPOINT = 2752535;
    
    /**
     * 获取光纤资源分割点
     */
    public static final int NMSCMDCODE_RESOURCE_FIBERRESGETSPLITPOINT = 2752534;

    /**
     * 网管查询光纤详细资源列表
     */
    public static final int NMSCMDCODE_RESOURCE_PHYFIBERSOURCEINFO = 2752533;
    
    /**
     * 获取SDH Trail的License状态
     */
    public static final int TECMDCODE_GET_SDH_TRAIL_LICENSE_STATUS = 2752532;
    
    // 获取OMS Trail的波长通道信息
    public static final int NMSCMDCODE_RESOURCE_GETOMSTRAILWAVECHANNELINFO = 2752531;

    // 获取WDM资源信息
    public static final int NMSCMDCODE_RESOURCE_WDMGETRESOURCEINFO = 2752530;

    // 获取WDM资源ID
    public static final int NMSCMDCODE_RESOURCE_WDMGETRESOURCEID = 2752529;

    // 获取DWDM Trail的波长通道信息
    public static final int NMSCMDCODE_DWDMTRAIL_GETWAVECHANNELINFO = 2752528;

    /**
     * 获取OCH波长
     */
    public static final int TNCMDCODE_GET_OCH_WAVELENGTH = 2752527;

    /**
     * 设置电路的禁止类型
     */
    public static final int TECMD_SET_FORBIDTYPE_OF_CIRCUIT = 2752526;

    /*获取禁止创建类型对应电路*/
    public static final int TECMD_NF_TRAIL_FORBID_TYPE = 2752525;

    /**
     * At 2752524 this code fills the slot between 2752525 and 2752523, so the 27525xx run has no
     * gap here.
     */
    public static final int TNCMDCODE_SDH_XCRELATIVETRAIL = 2752524;

    /**
     * 调整EAPE 命令码
     */
    public static final int TECMDCODE_ADJUST_EAPE_ON_OCH = 2752523;

    /**
     * 波长路由上指定OT上查询EAPE命令码
     */
    public static final int TECMDCODE_QUERY_EAPE_ON_OCH = 2752522;

    /**
     * 波长路由上指定OT上删除EAPE命令码
     */
    public static final int TECMDCODE_DELETE_EAPE_ON_OCH = 2752521;

    /**
     * 在OCH上创建EAPE命令码
     */
    public static final int TECMDCODE_CREATE_EAPE_ON_OCH = 2752520;

    /**
     * 计算波长保护的区段ID
     */
    public static final int TECMDCODE_NF_WAVE_PROTECT_CAL_SECTIONID = 2752519;

    /**
     * 从网元删除波长保护
     */
    public static final int TECMDCODE_NF_WAVE_PROTECT_DEL_FROM_NE = 2752518;

    /**
     * 校验波长保护
     */
    public static final int TECMDCODE_NF_WAVE_PROTECT_VERIFY = 2752517;

    /**
     * 删除分离节点的波长保护
     */
    public static final int TECMDCODE_NF_WAVE_PROTECT_DEL_SEPERATE_NODE = 2752516;

    /**
     * 网管下发FunctionBit
     */
    public static final int TECMDCODE_NTOFCLIENT_FUNCTIONBITS = 2752515;

    /**
     * 查询一条电路的所有相关的告警
     */
    public static final int TECMD_QRY_ALARM_CORR_TRAIL = 2752514;
    
    /**
     * 上报RTN保护组倒换
     */
    public static final int TE_Q_NTF_RTN_PG_SWITCH = 2622155;

    /**
     * 网管去激活NE上的Trunk Bind
     */
    public static final int TE_Q_CMD_NW_ATM_DEACTIVATE_TRUNKBIND = 2621921;

    /**
     * 网管激活NE上的Trunk Bind
     */
    public static final int TE_Q_CMD_NW_ATM_ACTIVATE_TRUNKBIND = 2621920;

    /**
     * 网管删除NE上的Trunk Bind
     */
    public static final int TE_Q_CMD_NW_ATM_DEL_TRUNKBIND = 2621919;

    /**
     * 网管创建NE上的Trunk Bind
     */
    public static final int TE_Q_CMD_NW_ATM_ADD_TRUNKBIND = 2621918;

    /**
     * 网管删除屏蔽的VPC
     */
    public static final int TE_Q_CMD_NW_ATM_DEL_XCLIST = 2621917;

    /**
     * 网管创建屏蔽的VPC
     */
    public static final int TE_Q_CMD_NW_ATM_ADD_XCLIST = 2621916;

    /**
     * 查询某个trailid下屏蔽的VPC
     */
    public static final int TE_Q_CMD_NW_ATM_GET_XCLIST = 2621915;

    /**
     * 网管查询NE上的ALLTDID
     */
    public static final int TE_Q_CMD_NW_ATM_GET_ALLTDID = 2621914;

    /**
     * 查询OTN Trail的Z&A端告警信息
     */
    public static final int TE_Q_CMD_GET_OTN_TRAIL_AZINFO = 2621793;

    /**
     * 查询SDH Trail的Z&A端告警信息
     */
    public static final int TE_Q_CMD_GET_SDH_TRAIL_AZINFO = 2621792;

    /**
     * 获取同一OnId下的所有Trail
     */
    public static final int TECMDCODE_OTN_GETTRAILIDBYONEID = 2621629;

    /**
     * 查询NE是否支持MSP功能
     */
    public static final int TE_Q_CMD_GET_NE_SUPPORT_MSPFUN = 2621622;

    /**
     * 设置保护APS状态
     */
    public static final int TE_Q_CMD_SET_PROAPS_STATE = 2621621;

    /**
     * 根据名称得id
     */
    public static final int NMSCMDCODE_NET_WDMTRAIL_BTNAME_TO_ID = 2621592;
    /**
     * This value is one above the code just before it (2621592 + 1 = 2621593), even though the
     * surrounding list runs downward. The two codes form a pair, and neither value may be reused
     * elsewhere in this interface.
     */
    public static final int NMSCMDCODE_NET_WDMTRAIL_ID_TO_BTNAME = 2621593;
    
    /**
     * 网管修改某一trail信息
     */
    public static final int NMSCMDCODE_NET_MODIFY_TRAIL = 2621591;
    
    /**
     * 创建显式路由的trail
     */
    public static final int NMSCMDCODE_NET_CREATE_EXPLICT_TRAIL = 2621590;
    
    /**
     * 删除去激活的trail
     */
    public static final int NMSCMDCODE_NET_DELETE_DEACTIVE_TRAIL = 2621589;
    
    /**
     * 网管删除某一trail
     */
    public static final int NMSCMDCODE_NET_DELETE_TRAIL = 2621588;
    
    /**
     * 去激活trail
     */
    public static final int NMSCMDCODE_NET_DEACTIVE_TRAIL = 2621587;
    
    /**
     * 激活trail
     */
    public static final int NMSCMDCODE_NET_ACTIVE_TRAIL = 2621586;
    
    /** 
     * 获取SNCTP保护组通知
     */
    public static final int TE_Q_NTF_CMD_GET_SNCTP_PG = 2621563;

    //查询关联的SNC
    public static final int TN_Q_CMD_QUERY_RELATE_SNC = 2621539;

    //通过xcID获取交叉的相关信息
    public static final int TNCMD_GET_XCIINFO_BY_XCID = 2179465;

    /**
     * 同步SDH Trail客户信息
     */
    public static final int TNCMDCODE_SDHTRAIL_FSYNSDHTRAILCUSINFO = 2179428;
    /**
     * This value is one above the code just before it (2179428 + 1 = 2179429). The Javadoc above
     * covers only that code, and this value must not be reused.
     */
    public static final int TNCMDCODE_SDHTRAIL_FSYNALLSDHTRAILCUSINFO = 2179429;

    /**
     * 同步OTN Trail客户信息
     */
    public static final int TNCMDCODE_OTNTRAIL_FSYNOTNTRAILCUSINFO = 2179433;
    /**
     * This value is one above 2179433 on the line before. Codes 2179430 to 2179432 hold no
     * constant in this interface.
     */
    public static final int TNCMDCODE_OTNTRAIL_FSYNALLOTNTRAILCUSINFO = 2179434;

    /**
     * At 2142416 this code falls between the 2134xxx and 2179xxx groups, not among the 2116xxx
     * codes around it.
     */
    public static final int TECMDCODE_WDM_GET_TRAIL_FOR_UPGRADE = 2142416;
    /**
     * This value is one above the previous line's value (2142416 + 1 = 2142417). The two are a
     * pair, and each must keep its own value.
     */
    public static final int TECMDCODE_WDM_UPGRADE_TO_LAMBDALSP = 2142417;

    /**
     * 倒换后更新关联关系
     */
    public static final int TECMDCODE_NTOFCLIENT_CHANGE_RELATE_AFTER_SWITCH_FOR_SDH_MGR = 2134321;
    /**
     * At 2136325 this is 2004 above its paired code 2134321 (2136325 - 2134321 = 2004), so the two
     * are not adjacent. Renumbering either one must keep both distinct from the 2134xxx and
     * 2136xxx codes here.
     */
    public static final int TECMDCODE_NTOFCLIENT_CHANGE_RELATE_AFTER_SWITCH = 2136325;

    /**
     * 更新预置Trail的关联关系
     */
    public static final int TECMDCODE_NTOFCLIENT_CHANGE_PREFABTRAIL_RELATE = 2134320;

    /**
     * RPR Link信息查询与参数修改
     */
    public static final int TE_CORBA_MSTPPRO_GETALLRPRLINKINFO = 2134093;
    /**
     * This value is one below the code just before it (2134093 - 1 = 2134092). Both codes share
     * the Javadoc above.
     */
    public static final int TE_CORBA_MSTPPRO_MODIFYRPRLINKPARA = 2134092;

    /**
     * 网管清空当前网络WDMTrail
     */
    public static final int TECMDCODE_NTOFCLIENT_DELETEALLWDMTRAIL = 2116909;

    /**
     * 获取整网的端口资源
     */
    public static final int TECMDCODE_NF_GET_WHOLENETWORK_PORT_RES = 2116908;

    /**
     * WDM PSN改名通知
     */
    public static final int TENOTIF_RENAME_WDM_PSN = 2116754;

    /**
     * WDM PSN删除通知
     */
    public static final int TENOTIF_DELETE_WDM_PSN = 2116753;

    /**
     * WDM PSN创建通知
     */
    public static final int TENOTIF_CREATE_WDM_PSN = 2116752;

    /**
     * 删除网络中的所有波长
     */
    public static final int TE_COMCODE_NF_WAVE_DEL_ALL_INNET = 2116393;

    /**
     * 在网络侧删除波长保护
     */
    public static final int TECMDCODE_NF_WAVE_PROTECT_DEL_IN_NET = 2116390;

    /**
     * WDM PSN改名
     */
    public static final int TECMDCODE_NF_WPSN_RENAME = 2116388;

    /**
     * 获取单板支持的倒换方式
     */
    public static final int TECMDCODE_NF_GET_BOARD_SUPPORT_SWITCHMODE_LIST = 2116293;

    /**
     * 获取以太网电路节点
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_GET_NODE = 2116292;

    /**
     * 链路调整带宽
     */
    public static final int TECMDCODE_NF_TRUNKLINK_ADJUST_BANDWIDTH = 2116290;

    /**
     * 查询RPR信息
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_QUERY_RPRINFO = 2116289;

    /**
     * 创建RPR EPLn电路
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_CREATE_RPREPLN = 2116288;
    /**
     * At 2116287 this code continues the run downward from 2116288 on the line before. The codes
     * through 2116282 are contiguous.
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_CREATE_RPREVPL = 2116287;
    /**
     * At 2116286 this code is one below the code above it.
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_GET_RPRLINK_INFO = 2116286;
    /**
     * At 2116285 this code continues the contiguous run.
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_GET_RPREPLN_PORT = 2116285;
    /**
     * At 2116284 this code continues the contiguous run.
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_GET_RPREVPL_PORT = 2116284;
    /**
     * At 2116283 this code is one above 2116282 on the next line.
     */
    public static final int TECMDCODE_NF_TRUNK_LINK_ALM_NOTIFY = 2116283;
    /**
     * At 2116282 this code is the last of the run, just above 2116281 documented below.
     */
    public static final int TECMDCODE_NF_TRUNKLINK_GET_ALM_FB = 2116282;

    /**
     * 获取单板支持的绑定层次
     */
    public static final int TECMDCODE_NF_GET_BOARD_SUPPORT_BINDLEVEL_LIST = 2116281;

    /**
     * 校验以太网单板通信
     */
    public static final int TECMDCODE_NF_TRUNKLINK_VERIFY_ETHBOARD_COMMUNICATION = 2116280;
    /**
     * At 2116279 this code sits between 2116280 above and 2116278 below, so it must keep this
     * exact slot to stay distinct.
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_NODE_GET_RMON_OBJ = 2116279;

    /**
     * 获取服务层OID列表
     */
    public static final int TECMDCODE_NF_TRUNKLINK_GET_SEVER_OIDLIST = 2116278;
    /**
     * This value is one below the documented code above it (2116278 - 1 = 2116277). The next code
     * in this interface is 2116270.
     */
    public static final int TECMDCODE_NF_TRUNKLINK_GET_CLIENT_OIDLIST = 2116277;

    /**
     * 删除TrunkLink及服务层电路
     */
    public static final int TECMDCODE_NF_TRUNKLINK_DELETE_AND_SERVER = 2116270;
    /**
     * This value is one below the documented code above it (2116270 - 1 = 2116269).
     */
    public static final int TECMDCODE_NF_TRUNKLINK_GETFITSERVERTRAILS = 2116269;

    /**
     * 获取单板端口通道信息
     */
    public static final int TECMDCODE_NF_TRUNKLINK_GETBOARDPORTPATHINFO = 2116268;

    /**
     * 获取单板信息
     */
    public static final int TECMDCODE_NF_TRUNKLINK_GETBOARDINFO = 2116267;

    /**
     * 链路减去带宽
     */
    public static final int TECMDCODE_NF_TRUNKLINK_MINUSBINDWIDTH = 2116266;

    /**
     *根据服务层电路ID 查询适合加宽度的电路
     */
    public static final int TECMDCODE_NF_TRUNKLINK_GETSERVERTRAILFORADDBANDWIDTH = 2116265;

    /**
     * 根据服务层电路ID 查询出相应的电路信息
     */
    public static final int TECMDCODE_NF_TRUNKLINK_GETSERVERTRAIL = 2116264;

    /**
     * 查询指定Trunklink下的端口属性
     */
    public static final int TECMDCODE_NF_TRUNKLINK_GETPORTATTR = 2116262;

    /**
     * 链路增加带宽
     */
    public static final int TECMDCODE_NF_TRUNKLINK_ADDBINDWIDTH = 2116261;

    /**
     *去激活Trunklink
     */
    public static final int TECMDCODE_NF_TRUNKLINK_DEACTIVATE = 2116260;

    /**
     * 激活Trunklink
     */
    public static final int TECMDCODE_NF_TRUNKLINK_ACTIVATE = 2116259;

    /**
     * 设置指定Trunklink下的端口属性
     */
    public static final int TECMDCODE_NF_TRUNKLINK_SETPORTATTR = 2116258;

    /**
     * 设置指定电路ID的详细信息
     */
    public static final int TECMDCODE_NF_TRUNKLINK_SETUNKLINKDETAILINFO = 2116257;

    /**
     * 查询指定ID的详细信息
     */
    public static final int TECMDCODE_NF_TRUNKLINK_GETTRUNKLINKDETAILINFO = 2116256;

    /**
     * At 2116255 this code sits between 2116256 above and 2116254 below, leaving no free value
     * there.
     */
    public static final int TECMDCODE_NF_TRUNKLINK_FILTRATE = 2116255;

    /**
     * 获取TrunkLink信息列表
     */
    public static final int TECMDCODE_NF_TRUNKLINK_GETTRUNKLINKINFOLIST = 2116254;

    /**
     * 删除TrunkLink
     */
    public static final int TECMDCODE_NF_TRUNKLINK_DELETE = 2116253;

    /**
     * 创建TrunkLink
     */
    public static final int TECMDCODE_NF_TRUNKLINK_COMPLETECREATE = 2116252;

    /**
     * 获取RPR接口信息
     */
    public static final int TECMDCODE_NF_ETHER_GET_RPR_INF = 2116235;
    /**
     * Codes 2116234 down to 2116229 skip 2116232 and 2116231. No constant in this interface holds
     * either of those values, so they stay free until one is assigned.
     */
    public static final int TECMDCODE_NF_ETHER_GET_EVPL_TRUNCKPORT = 2116234;
    /**
     * At 2116233 this is the last code before the skip to 2116230. That keeps it distinct from the
     * next line's value.
     */
    public static final int TECMDCODE_NF_ETHER_GET_EVPL_IDLEPORT = 2116233;
    /**
     * At 2116230 this code resumes the run after the two-value skip. It must not take 2116232 or
     * 2116231 by mistake when renumbered.
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_GET_RMON_OBJ = 2116230;
    /**
     * At 2116229 this is the lowest code in this run. It sits directly above 2116227, since
     * 2116228 is not used in this interface.
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_GET_ALM_FB = 2116229;

    /**
     * 删除搜索到的电路；
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_SEARCH_DELETE_TRAIL = 2116227;
    /**
     * At 2116226 this code sits between 2116227 and 2116225, with no free value on either side.
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_GET_HAVE_NO_FLAG_XC = 2116226;

    /**
     * 网管取消查询电路；
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_SEARCH_CANCEL = 2116225;

    /** 查询 电路
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_SEARCH = 2116224;

    /**
     * 获取空闲端口
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_IDLE_PORT = 2116222;

    /**
     * E-Lan 电路创建
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_CREATE_E_LAN = 2116221;

    /**
     * E-Line 电路创建
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_CREATE_E_LINE = 2116220;

    /**
     * 获取合适的TrunkLink
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_GET_FIT_TRUNKLINK = 2116219;

    /**
     * 获取端口信息
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_GET_PORT_INFO = 2116218;

    /**
     * 删除VLAN
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_DELETE_VLAN = 2116217;

    /**
     * 修改VLAN
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_MODIFY_VLAN = 2116216;

    /**
     * 增加VLAN
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_ADD_VLAN = 2116215;

    /**
     * 获取VLAN
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_GET_VLAN = 2116214;

    /**
     * 删除TrunkLink
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_DELETE_TRUNKLINK = 2116213;

    /**
     * 增加TrunkLink
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_ADD_TRUNKLINK = 2116212;

    /**
     * 是否可以绑定TrunkLink
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_CAN_BAND_TRUNK = 2116211;

    /**
     * 获取电路关联的trunkLink;
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_TRUNKLINK_INFO = 2116210;

    /**
     * 去激活以太网电路;
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_DEACTIVE = 2116204;

    /**
     * 激活以太网电路
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_ACTIVE = 2116203;

    /** 单纯的删除电路，不做任何处理
     * */
    public static final int TECMDCODE_NF_EHTER_TRAIL_DELETE_ONLY = 2116201;

    /**
     * 获取电路路由信息
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_GET_ROUTE_INFO = 2116200;

    /**
     * 获取节点信息
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_GET_NODE_INFO = 2116199;

    /**
     * 修改VirtualBridge Name
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_MODIFY_VB_NAME = 2116198;

    /**
     * 设置VirtualBridge信息
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_SET_VB_INFO = 2116197;

    /**
     * 获取可用的vbMac
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_GET_USABLE_MACFORVB = 2116196;

    /**
     * 功能描述：<ul>
     * <li>保存修改的属性
     * </ul>
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_SET_MODIFIED_ATTR = 2116195;

    /**
     * 功能描述：<ul>
     * <li>获取修改的属性
     * </ul>
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_GET_MODIFIED_ATTR = 2116194;

    /**
     * 功能：<ul>
     * <li>获取以太网电路的详细信息
     * </ul>
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_GET_DETAIL_INFO = 2116193;

    /**
     * 功能：<ul>
     * <li>按条件筛选或排序
     * </ul>
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_FILTRATE_OR_SORT = 2116192;

    /**
     * 自动扩容：验证协议类型是否满足要求
     */
    public final static int TECMDCODE_EXPAND_VERIFY_PROTOCOL = 2115654;

    /**
     * 获取空闲的LU端口
     */
    public final static int TECMDCODE_EXPAND_GET_IDLELUPORT = 2115653;

    /**
     * 获取空闲的TU端口
     */
    public final static int TECMDCODE_EXPAND_GET_IDLETUPORT = 2115651;

    /**
     * 获取所有的自由光纤对端端口信息
     */
    public static final int TECMDCODE_EXPAND_GETFREEFIBERPORT = 2115648;

    /**
     * 自动扩容：启动扩容
     */
    public static final int TECMDCODE_EXPAND_STARTADDNODE = 2115632;

    /**
     * 自动扩容：获取扩容节点的机框
     */
    public static final int TECMDCODE_EXPAND_SHELF = 2115623;

    /**
     * 自动扩容：计算板卡迁移方案
     */
    public static final int TECMDCODE_EXPAND_MOVE_BOARD = 2115621;

    /**
     * 自动扩容：获取扩容任务的数量
     */
    public static final int TECMDCODE_EXPAND_GET_TASKNUM = 2115620;

    /**功能描述：<ul>
     *<li> 获取Trail组
     */
    public static final int TECMDCODE_NF_WM_GET_TRAIL_GROUP = 2115129;

    /**
     * 功能描述：保存光功率
     */
    public static final int TECMDCODE_NF_SAVE_OPTICAL_POWER = 2115126;

    /**
     * 功能描述：查询光功率
     */
    public static final int TECMDCODE_NF_QRY_OPTICAL_POWER = 2115125;

    /**
     * 功能描述：OTS波长分布报告
     */
    public static final int TECMDCODE_NF_WM_WAVE_DISTRIBUTE_REPORT_OTS = 2115120;

    //波长统计（端口）
    public static final int TECMDCODE_NF_WAVESTATPORT = 2115113;

    //波长统计
    public static final int TECMDCODE_NF_WAVESTAT = 2115112;

    //波长统计单板信息
    public static final int TECMDCODE_NF_WAVESTAT_BOAEDINFO = 2115111;

    /**功能描述：波长分布报告
     */
    public static final int TECMDCODE_NF_WM_WAVE_DISTRIBUTE_REPORT = 2115110;

    /**
     * 功能描述：<ul>
     * <li>设置网段属性
     * <li>新建或者修改
     * </ul>
     */
    public static final int TECMDCODE_NF_WM_SET_INFO = 2115109;

    /**
     * 功能描述：<ul>
     * <li>根据ID获取网段详细基本属性
     * </ul>
     */
    public static final int TECMDCODE_NF_WM_GET_INFO_BYID = 2115108;

    /**
     * 功能描述：查询ID
     */
    public static final int TECMDCODE_NF_WM_QUERY_ID = 2115107;

    /**
     * 功能描述：设置参数的校验<ul>
     *<li>1.设置校验
     */
    public static final int TECMDCODE_SONET_NF_CHECK_MSP_PARA = 2115091;

    /**
     * 功能描述：子网校验
     */
    public final static int TECMDCODE_SONET_SUBNETWORK_VERIFY = 2115090;

    /**
     * 功能描述：从网络侧删除所有;
     */
    public final static int TECMDCODE_SONET_DEL_ALL_FROM_NETSIDE = 2115089;

    /**
     * 功能描述：<ul>
     * <li>获取所有系统节点
     * </ul>
     */
    public final static int TECMDCODE_SONET_GET_ALL_SYS_NODE = 2115088;

    /**
     * 功能描述：<ul>
     * <li>删除网络中的SN
     * </ul>
     */
    public final static int TECMDCODE_SONET_DELETE_SN_IN_NETWORK = 2115087;

    /**
     * 功能描述：<ul>
     * <li>查询物理资源
     * </ul>
     */
    public final static int TECMDCODE_SONET_QUERY_PHYSICS_RESOURCE = 2115084;
    /**
     * This is the first of ten codes in one block, running from 2115083 down to 2115074 with no
     * gaps. The block ends just above 2115073 and 2115072. Inserting a code into the block means
     * taking a value outside 2115072 to 2115084.
     */
    public final static int TECMDCODE_SONET_CREATE_PROTECT_SUBNETWORK = 2115083;
    /**
     * At 2115082 this code is one below the code above it. Every value in the block must stay
     * distinct.
     */
    public final static int TECMDCODE_SONET_DELETE_PROTECT_SUBNETWORK = 2115082;
    /**
     * At 2115081 this code continues the run. The set and query codes around it differ by one.
     */
    public final static int TECMDCODE_SONET_SET_PROTECT_PARAM = 2115081;
    /**
     * At 2115080 this code is one below the set code above it.
     */
    public final static int TECMDCODE_SONET_QUERY_PROTECT_PARAM = 2115080;
    /**
     * At 2115079 this code sits directly below 2115080. The two are separate codes, so each must
     * keep its own value.
     */
    public final static int TECMDCODE_SONET_GET_PROTECT_PARAM = 2115079;
    /**
     * At 2115078 this code continues the run without a gap.
     */
    public final static int TECMDCODE_SONET_SET_PROTECT_ATTRIBUTE = 2115078;
    /**
     * At 2115077 this code is one below the set code above it.
     */
    public final static int TECMDCODE_SONET_QUERY_PROTECT_ATTRIBUTE = 2115077;
    /**
     * At 2115076 this code continues the contiguous block.
     */
    public final static int TECMDCODE_SONET_SEARCH_PROTECT = 2115076;
    /**
     * At 2115075 this code is one above 2115074 on the next line.
     */
    public final static int TECMDCODE_SONET_RESET_RING_MAP = 2115075;
    /**
     * At 2115074 this is the lowest code of the block. It sits directly above 2115073, the first
     * of the two Javadoc-documented codes that follow.
     */
    public final static int TECMDCODE_SONET_QUERY_RING_MAP = 2115074;

    /**
     * 功能描述：<ul>
     * <li>重置抑制表
     * </ul>
     */
    public final static int TECMDCODE_SONET_RESET_SQUECLCH_TABLE = 2115073;

    /**
     * 功能描述：<ul>
     * <li>查询抑制表
     * </ul>
     */
    public final static int TECMDCODE_SONET_QUERY_SQUECLCH_TABLE = 2115072;

    /**
     * 功能：修改隧道业务的VC4数目
     */
    public final static int TECMDCODE_MODIFY_PSN_VC4BAND = 2114950;

    /**
     * 功能：获取PSN修改信息
     */
    public final static int TECMDCODE_GET_MODIFYPSN_INFO = 2114949;

    /**
     * 功能：PSN变更确认
     */
    public final static int TECMDCODE_PSN_CHANGE_CONFIRM_CHANGE = 2114948;

    /**
     * 功能：PSN变更时查询链路
     */
    public final static int TECMDCODE_PSN_CHANGE_QUERY_LINK = 2114947;

    /**
     * 功能描述：设置参数的校验<ul>
     * <li>1.设置校验
     * </ul>
     */
    public final static int TECMDCODE_NF_CHECK_MSP_PARA = 2114946;
	/* 通用micro命令码开始BEGIN */

	// 设置检测健康数据的门限值/2179703/0x214277
	int TECMDCODE_SET_CHECKHEALTH_THRESHOLD = 2179703;

	// 获取网元故障检测计划的开启状态/2179704/0x214278
	int TECMDCODE_CHECK_HEALTH_SCHEDULE_STARTUP = 2179704;

	// 获取网元故障检测计划的停止状态/2179705/0x214279
	int TECMDCODE_CHECK_HEALTH_SCHEDULE_CANCEL = 2179705;

	// 获取网元故障检测计划的查询状态/2179706/0x21427A
	int TECMDCODE_CHECK_HEALTH_SCHEDULE_QUERYSTATE = 2179706;

	// 创建多业务子网PW隧道协议响应/2793755/0x2AA11B
	int TNCMD_ELAN_CREATE_TRAIL = 2793755;

	/*
	 * <功能>定位管理<对应产品>微波
	 * ==========================================
	 */
	// 端口EOW业务链路激活响应/2179709/0x21427D
	int TECMDCODE_EOW_TRAIL_ACTIVE_NOTIFY = 2179709;

	// 端口EOW业务链路去激活响应/2179713/0x214281
	int TECMDCODE_EOW_TRAIL_DEACTIVE_NOTIFY = 2179713;

	// 端口EOW业务链路删除响应/2179714/0x214282
	int TECMDCODE_EOW_TRAIL_DELETE_NOTIFY = 2179714;

	// 端口EOW业务链路创建响应/2179715/0x214283
	int TECMDCODE_EOW_TRAIL_CREATE_NOTIFY = 2179715;

	// 端口EOW业务链路挂起/2179716/0x214284
	int TECMDCODE_EOW_TRAIL_PENDING_NOTIFY = 2179716;

	// 端口EOW业务链路搜索命令/2179717/0x214285
	int TECMDCODE_EOW_TRAIL_SEARCH = 2179717;

	// 端口EOW业务链路取消搜索命令/2179718/0x214286
	int TECMDCODE_CANCEL_EOW_TRAIL_SEARCH = 2179718;
	/*
	 * <功能>定位管理<对应产品>微波
	 * ==========================================
	 */

	// 获取端CCM链路环回状态：/2179724/0x21428C
	int TECMDCODE_IPPTN_ETH_ELAN_GET_SRVLOOPBACK = 2179724;

	// 查询端CCM链路环回状态：/2179725/0x21428D
	int TECMDCODE_IPPTN_ETH_ELAN_QUERY_SRVLOOPBACK = 2179725;

	// 设置端CCM链路环回状态：/2179726/0x21428E
	int TECMDCODE_IPPTN_ETH_ELAN_SET_SRVLOOPBACK = 2179726;

	// PTN电信业务链路环回检测/2179727/0x21428F
	int TECMDCODE_IPPTN_ETH_ELAN_START_LOOPBACK_DETECT = 2179727;

	// BGP策略管理命令：增加RD ID/2179719/0x214287
	int TECMD_BGP_POLICY_ADD_RD = 2179719;

	// BGP策略管理命令：删除RD ID/2179723/0x21428B
	int TECMD_BGP_POLICY_DEL_RD = 2179723;

	// BGP策略管理命令：增加peer/2179728/0x214290
	int TECMD_BGP_POLICY_ADD_PEER = 2179728;

	// BGP策略管理命令：删除peer/2179729/0x214291
	int TECMD_BGP_POLICY_DEL_PEER = 2179729;

	// BGP策略管理命令：查询peer/2179730/0x214292
	int TECMD_BGP_POLICY_GET_PEER = 2179730;

	// BGP策略管理命令：增加peer组/2179731/0x214293
	int TECMD_BGP_POLICY_ADD_PEERGR = 2179731;

	// BGP策略管理命令：删除peer组/2179732/0x214294
	int TECMD_BGP_POLICY_DEL_PEERGR = 2179732;

	// BGP策略管理命令：查询peer组/2179733/0x214295
	int TECMD_BGP_POLICY_GET_PEERGR = 2179733;

	// BGP策略管理命令：查询RD ID/2179734/0x214296
	int TECMD_BGP_POLICY_GET_RD = 2179734;

	// BGP策略管理命令：增加RT/2179735/0x214297
	int TECMD_BGP_POLICY_ADD_RT = 2179735;

	// BGP策略管理命令：删除RT/2179736/0x214298
	int TECMD_BGP_POLICY_DEL_RT = 2179736;

	// BGP策略管理命令：查询RT/2179737/0x214299
	int TECMD_BGP_POLICY_GET_RT = 2179737;

	// 报告VLAN出现自环/2179738/0x21429A
	int TECMDCODE_IPPTN_ETH_VLAN_LOOP_NOTIFY = 2179738;

	// 工程工具查询电通告信号电平/2793721/0x2AA0F9
	int E2E_CMD_GET_E1_PRILEVEL = 2793721;

	// 工程工具设置电通告信号电平/2793723/0x2AA0FB
	int E2E_CMD_SET_E1_PRILEVEL = 2793723;

	// 设置SNCP的故障倒换命令/2793757/0x2AA11D
	int TN_CMD_SET_SNCPTRAIL_SWITCH = 2793757;

	// 获取槽位模式/11538910/0xB011DE
	int TECMDCODE_GET_SLOTMODEINFO = 11538910;

	// 查询单纤环协议状态/2179641/0x214239, 为[工服][TDM环协议]查询其状态
	int TECMD_COMMU_QUERY_RSTPSTATE = 2179641;

	// 设置单纤环协议状态/2179643/0x21423B, 为[工服][TDM环协议]设置其状态
	int TECMD_COMMU_SET_RSTPSTATE = 2179643;

	// 查询ASON降级信息/2179630/0x21422E
	int TECMDCODE_QUERY_ASON_NODE_DEGRADE = 2179630;

	// 设置ASON降级信息/2179631/0x21422F
	int TECMDCODE_SET_ASON_NODE_DEGRADE = 2179631;

	// 二级子网监控MDS块状态红板点灯, 给网管上报告警信息的命令号/2179642/0x21423A
	int TECMDCODE_MDS_STATE_REPORT = 2179642;

	// 根据对象号查询IP告警性能的门限值/2180576/0x2145E0
	int TECMD_CODE_QUERY_IPAMONPARA_EX = 2180576;

	// 根据对象号设置IP性能/告警的门限值/2180577/0x2145E1
	int TECMD_CODE_SET_IPAMONPARA_EX = 2180577;

	// 信令网单网转泛洪恢复业务包/11536422/0xB00826
	int QCMD_GET_WDM_ECC_TRAIL = 11536422;

	/** 性能事件宽点对故障定位匹配命令:告知性能事件相关数据信息/2179694/0x21426E */
	int TE_CMD_GET_PFMOBJ = 2179694;
	// 获取端口的SSL功能开通状态/2179698/0x214272 -->工服波分，查询端口SSL功能开通状态
	int TECMDCODE_GET_SSLMODE = 2179698;

	// 添加OSPF的区域信息/2179672/0x214258, 应满足[工服][页面]添加区域信息页面的需求
	int TECMDCODE_COMMU_ADD_OSPF_AREA = 2179672;
	// 查询OSPF的区域信息/2179673/0x214259, 应满足[工服][页面]区域信息页面的需求
	int TECMDCODE_COMMU_QUERY_OSPF_AREA = 2179673;
	// 删除OSPF的区域信息/2179674/0x21425A, 应满足[工服][页面]删除区域信息页面的需求
	int TECMDCODE_COMMU_DEL_OSPF_AREA = 2179674;
	// 查询OSPF的手工汇聚路由/2179675/0x21425B, 应满足[工服][页面]手工汇聚路由信息的需求
	int TECMDCODE_COMMU_QUERY_OSPF_MANRANGE = 2179675;
	// 设置OSPF的区域信息/2179676/0x21425C, 应满足[工服][页面]设置区域信息页面的需求
	int TECMDCODE_COMMU_SET_OSPF_AREA = 2179676;
	// 查询OSPF的OSPFNETwork/2179677/0x21425D, 应满足[工服][页面]SPFNETwork信息的需求
	int TECMDCODE_COMMU_QUERY_OSPF_NETWORK = 2179677;
	// 添加OSPF的OSPFNETwork/2179678/0x21425E, 应满足[工服][页面]添加OSPFNETwork信息的需求
	int TECMDCODE_COMMU_ADD_OSPF_NETWORK = 2179678;
	// 查询OSPF接口所配置的认证类型/2179679/0x21425F, 为[工服]页面提供数据支持
	int TECMDCODE_COMMU_QUERY_OSPF_AUTH = 2179679;
	// 修改OSPF的OSPFNETwork/2179680/0x214260, 应满足[工服][页面]SPFNETwork信息的需求
	int TECMDCODE_COMMU_MODIFY_OSPF_NETWORK = 2179680;
	// 添加OSPF的手工汇聚路由/2179681/0x214261, 应满足[工服][页面]添加手工汇聚路由信息的需求
	int TECMDCODE_COMMU_ADD_OSPF_MANRANGE = 2179681;
	// 删除OSPF的手工汇聚路由/2179682/0x214262, 应满足[工服][页面]删除手工汇聚路由信息的需求
	int TECMDCODE_COMMU_DEL_OSPF_MANRANGE = 2179682;
	// 设置OSPF接口所配置的认证类型/2179683/0x214263，为[工服]页面提供数据支持
	int TECMDCODE_COMMU_SET_OSPF_AUTH = 2179683;

	// 动态管理：宽点故障定位：信令网降级集中占用治理：/2179650/0x214242
	int TE_CMD_AOSN_OTN_SET_ASONCTRL_DEGRADE = 2179650;

	// 获取路径和串的静态数据/2179653/0x214245
	int TECMDCODE_GET_PATHANDSTRINGSTATICDATA = 2179653;

	// 设置某麦电ODU1ODTU链路带宽使能开关控制命令2179655/0x214247
	int TECMDCODE_OTN_SET_BDCAM = 2179655;

	// 获取某麦电背板ODU1ODTU链路带宽使能开关状态命令2179656/0x214248
	int TECMDCODE_OTN_GET_BDCAM = 2179656;

	// 获取某麦电ODU1ODTU链路带宽资源命令2179657/0x214249
	int TECMDCODE_OTN_GET_CAMRES = 2179657;

	// 以太网端口带宽的周期抽样/2179652/0x214244
	int TECMD_ETHER_QUERY_BWWATCH_HISDATA = 2179652;

	// 用户指定端口带宽的周期抽样统计/2179654/0x214246
	int TECMD_ETHER_QUERY_BWUSWATCH_HISDATA = 2179654;

	// 用户指定端口带宽的周期抽样统计，直接返回数据/2179658/0x21424A
	int TECMD_ETHER_QUERY_BWUSWATCH_RES = 2179658;

	/** 查询以太网端口带宽历史数据查询结果,以图片方式返回/2179659/0x21424B */
	int TECMD_ETHER_QUERY_BWWATCH_HISDATA_PIC = 2179659;

	/** 查询用户指定端口带宽历史数据查询结果,以图片方式返回/2179660/0x21424C */
	int TECMD_ETHER_QUERY_BWUSWATCH_HISDATA_PIC = 2179660;

	// 以太网资源链路自动测试开关/2179661/0x21424D
	int TECMD_SET_ETH_AMAUTOTEST_SWITCH = 2179661;

	// 查询性能自动清零时间命令 2179662 /0x21424E
	int TECMDCODE_QUERY_AUTOCLEAR_TIME = 2179662;

	// 查询信令网OSNASON模块模块的工作模式命令/2179663/0x21424F
	int TECMDCODE_QUERY_AMMODULEMODE = 2179663;
	/**
	 * OSN设备查询上报的网元的ASON是否支持资源级抽象功能的状态/2179664/0x214250
	 */
	int TECMDCODE_OSN_GET_NE_FLOOD_SWITCH_STATE = 2179664;

	// 清除宽点性能事件命令/2179666/0x214252
	int TECMDCODE_CLEAR_PERFORMANCE_EVENT = 2179666;

	// 该命令获取工程工具宽点考核所需的网元数据内容/2179670/0x214256
	int TE_CMD_GET_SHORT_PERIOD_PERF = 2179670;

	// 网元上报宽点考核监测时间段结束消息的命令/2179671/0x214257
	int TE_CMD_RPT_SHORT_PEROID_PERF = 2179671;

	// 工程工具宽点考核故障定位，从网元获取宽点性能事件命令/2179684/0x214264
	int TE_CMD_GET_SHORT_PERIOD_PERF_EVT = 2179684;

	// 设置MPLS隧道LSRID命令/2179686/0x214266
	int TE_CMD_MPLSTUNNEL_SET_LSRID = 2179686;

	// 为端口设置物理特性/2179688/0x214268
	int TECMDCODE_UNISTAR_PORT_PHYATTR_SET = 2179688;
	// 修改通知客户端通知模式命令/2179693/0x21426D

	int TECMDCODE_NTFCLIENT_MODIFYCPMODE = 2179693;

	// 获取OTN链路劣化/2179708/0x21427C
	int TECMDCODE_OSN_SDH_GET_LSP_FORDEGRADE = 2179708;

	// 获取DCN实时数据库操作/2179720/0x214288
	int TE_CMD_DUMP_RTNLINK_ITM_RUN = 2179720;

	// 清空DCN实时数据库操作/2179721/0x214289
	int TE_CMD_DUMP_RTNLINK_ITM_CEL = 2179721;

	// 获取DCN实时数据库操作/2179722/0x21428A
	int TE_CMD_DUMP_RTNLINK_ITM_QRY = 2179722;

	// 获取网元DCC通道信息/11536467/0xB00853
	int QCMD_GET_NE_DCC_CHANNEL_INFO = 11536467;

	// 获取槽位模式命令码（微波数通232的槽位模式和微波冗余的主备环属性）/11536476/0xB0085C
	int QCMD_GET_SLOTMODEINFO = 11536476;

	// 信令网孤岛保护功能获取孤岛表客户标识/11536452/0xB00844
	int QCMD_GET_LOWER_TRAIL_INFO = 11536452;

	// 信令网孤岛保护功能备份低层业务ID/11536453/0xB00845
	int QCMD_BACKUP_LOWER_TRAIL_INFO = 11536453;

	// 信令网孤岛保护功能查询当前网元下所有低速业务ID/11536455/0xB00847
	int QCMD_GET_ALL_LOWER_TRAIL_UNIQUEID = 11536455;

	// DCC管理通道故障检测结果上报命令码/2179639/0x214237
	int TECMDCODE_DCCVIEW_TRACE_RPT = 2179639;

	// DCC管理通道查询和更新链路信息的命令码/2179640/0x214238
	int TECMDCODE_DCCVIEW_GET_DCCLINK_INFO = 2179640;

	// 数据通信管理通道故障检测发起命令码/2179638/0x214236
	int TECMDCODE_DCCVIEW_TRCAE_ROUTE = 2179638;
	// 数据通信管理通道故障检测发起命令码/2179637/0x214235
	int TECMDCODE_DCCVIEW_NE_PING = 2179637;
	// 经纬度信息设置命令码/2179636/0x214234
	int TECMDCODE_DCCVIEW_SET_COORDINATE = 2179636;
	// 设置DCN相关信息，包括DCN类型和是否存在监控设备/2179635/0x214233
	int TECMDCODE_DCCVIEW_SET_DCN_INFO = 2179635;
	// 查询所有节点的经纬度信息命令号/2179634/0x214232
	int TECMDCODE_DCCVIEW_GET_ALL_DCN_INFO = 2179634;
	// 令DCN网元进行同步所有节点的经纬度信息命令码/2179633/0x214231
	int TECMDCODE_DCCVIEW_SYNC_DCN = 2179633;
	// 搜索DCN管理下其他所有DCN号/2179632/0x214230
	int TECMDCODE_DCCVIEW_SEARCH_ALL_DCN = 2179632;

	// 获取ISIS路由表/2179743/0x21429F
	int TECMD_GET_ISIS_ROUTE_TABLE = 2179743;

	// 获取OSPF路由表/2179744/0x2142A0
	int TECMD_GET_OSPF_ROUTE_TABLE = 2179744;
	// 修改多业务子网VLAN所在的NODE_SERVER/2793759/0x2AA11F
	int TNCMD_VLAN_MODIFY_NODES = 2793759;

	// 上报通道故障事件命令字/2179745/0x2142A1
	int TECMDCODE_ALC_CHAIN_ABNORMAL = 2179745;
	// 用户针对本地LSP的保护资源优化根据不同情况，网元自动进行调整/2179746/0x2142A2
	int TECMDCODE_ASON_OPTIMIZE_LSP_ATTRIBUTE = 2179746;
	// 创建MCSP 2179747 0x2142A3
	int TECMDCODE_CREATE_MCSP = 2179747;
	// 查询MCSP/2179739/0x21429B
	int TECMDCODE_QUERY_MCSP = 2179739;
	// 修改MCSP/2179740/0x21429C
	int TECMDCODE_MODIFY_MCSP = 2179740;
	// 删除MCSP/2179741/0x21429D
	int TECMDCODE_DELETE_MCSP = 2179741;
	// 用户针对本地LSP的保护资源优化根据不同情况，网元自动进行调整/2179742/0x21429E
	int TECMDCODE_OSN_OPTIMIZE_LSP_ATTRIBUTE = 2179742;

	// 获取端口IP环回测试/2179748/0x2142A4
	int TECMDCODE_GET_ETHTEST_EX = 2179748;
	// 设置端口IP环回测试/2179749/0x2142A5
	int TECMDCODE_SET_ETHTEST_EX = 2179749;
	// 查询ETH LINK告警阈值/2179750/0x2142A6
	int TE_GET_ALM_ATTRLIST_CMD = 2179750;
	// 设置ETH LINK告警阈值/2179751/0x2142A7
	int TE_SET_ALM_ATTRLIST_CMD = 2179751;

	// 查询[无法得知具体命令码]//获取端口IEEE 802.1X接口的用户认证信息[工服][pw]获取端口IEEE 802.1X接口的用户认证信息的需求/2179752/0x2142A8
	int TECMDCODE_GET_PORT_AUTH = 2179752;
	// 查询端口IEEE 802.1X接口的用户认证信息[工服][pw]获取端口IEEE 802.1X接口的用户认证信息的需求/2179753/0x2142A9
	int TECMDCODE_QUERY_PORT_AUTH = 2179753;
	// 修改端口IEEE 802.1X接口的用户认证信息[工服][pw]获取端口IEEE 802.1X接口的用户认证信息的需求/2179754/0x2142AA
	int TECMDCODE_MODIFY_PORT_AUTH = 2179754;

	// 查询infovista的x交叉相关的需求/2179755/0x2142AB
	int TECMDCODE_QUERY_PORT_MAC_INFO = 2179755;

	// 查询[无法得知具体命令码]/2179756/0x2142AC
	int TECMDCODE_GET_RADIUS_CLIENT = 2179756;
	// 查询[无法得知具体命令码][工服][pw]获取Radius客户端的需求/2179757/0x2142AD
	int TECMDCODE_QUERY_RADIUS_CLIENT = 2179757;
	// 修改[无法得知具体命令码]//配置Radius客户端[工服][pw]配置Radius客户端的需求/2179758/0x2142AE
	int TECMDCODE_MODIFY_RADIUS_CLIENT = 2179758;
	// 修改Radius服务器配置的需求/2179759/0x2142AF
	int TECMDCODE_MODIFY_RADIUS_SERVER = 2179759;
	// 创建Radius服务器配置的需求/2179760/0x2142B0
	int TECMDCODE_CREATE_RADIUS_SERVER = 2179760;
	// 删除Radius服务器配置的需求/2179761/0x2142B1
	int TECMDCODE_DELETE_RADIUS_SERVER = 2179761;
	// 查询Radius服务器配置的需求/2179762/0x2142B2
	int TECMDCODE_QUERY_RADIUS_SERVER = 2179762;
	// 配置Radius服务器配置的需求/2179763/0x2142B3
	int TECMDCODE_GET_RADIUS_SERVER = 2179763;

	// 摘要：定位接口：获取站点的信号流位置信息命令/2179764/0x2142B4
	int TECMDCODE_MARINE_GET_SIGNALSTREAM_NODEPOS = 2179764;
	// 获取光纤段光纤损耗值 2179767/0x2142B7 下发获取OSN光纤光功率
	int TECMDCODE_GET_ENDFIBER = 2179767;
	// 保存信息信息站点的信号流位置信息命令/2179765/0x2142B5
	int TECMDCODE_MARINE_SAVE_SIGNALSTREAM_NODEPOS = 2179765;
	// 获取DCC参数设置接口/2179768/0x2142B8
	int TECMDCODE_COMMU_QUERY_DCCPARAM = 2179768;
	// 获取DCC参数设置接口/2179769/0x2142B9
	int TECMDCODE_COMMU_SET_DCCPARAM = 2179769;
	// 通知NTFCLIENT WDM客户端双路由隧道告警生成和恢复的命令号/2179770/0x2142BA
	int TECMDCODE_WDM_ASON_RELA_TO_DUAL_ACCESS = 2179770;

	// 查询信息动态绑定加标隧道下线原因的需求/2179771/0x2142BB
	int TE_CMD_DYNPW_QUERY_DOWN_REASON = 2179771;

	// 查询[无法得知具体命令码]//方案评估，阈值宣传的查询界面/2179772/0x2142BC
	int TECMDCODE_WDM_ASON_GET_DUAL_ACCESS = 2179772;
	// 查询OADM站内的调整波长信息的需求/2179773/0x2142BD
	int TECMDCODE_GET_WDM_ASON_ADJUST_LAMBDA = 2179773;
	// 查询网元VRF信息的需求/2179774/0x2142BE
	int TECMDCODE_GET_VRF_INFO = 2179774;
	// 纳方工单调整拓扑：下发ATV-TRL命令/2793772/0x2AA12C
	int TECMDCODE_NFWDM_SCHEDULE_ATV_TRL = 2793772;

	// 纳方工单调整拓扑：下发DAT-TRL命令/2793773/0x2AA12D
	int TECMDCODE_NFWDM_SCHEDULE_DAT_TRL = 2793773;
	// 纳方SDT工单调整拓扑：下发ATV-TRL命令/2793774/0x2AA12E
	int TECMDCODE_NF_SDH_SCHEDULE_ACTIVETRAIL = 2793774;
	// 纳方SDT工单调整拓扑：下发DAT-TRL命令/2793775/0x2AA12F
	int TECMDCODE_NF_SDH_SCHEDULE_DEACTIVETRAIL = 2793775;
	// NF Modifytrail after/2793776/0x2AA130
	int TECMDCODE_NF_MODIFYTRAIL_AFTER = 2793776;

	// 增加一条指定PLA组ID的微波链路分组信息/2179775/0x2142BF
	int TECMDCODE_RTN_ADD_PLA_GROUP = 2179775;
	// 将指定的一条GROUP信息删除/2179776/0x2142C0
	int TECMDCODE_RTN_DEL_PLA_GROUP = 2179776;
	// 按条件查询微波GROUP信息/2179777/0x2142C1
	int TECMDCODE_RTN_QUERY_PLA_GROUP = 2179777;

	// 查询[无法得知具体命令码]//[工服][页面]各个业务层管理层发送同步消息的需求/2793779/0x2AA133
	int TECMDCODE_VLAN_SYNC = 2793779;

	// 设置板卡系列 2179778 0x2142C2
	int TECMDCODE_SET_CP_PORT_ATTR = 2179778;

	// 共享保护恢复接口/2179526/0x2141C6
	int TECMDCODE_GET_ASON_FUNC_ENABLE = 2179526;
	// 共享保护恢复接口/2179611/0x21421B
	int TECMDCODE_SET_ASON_FUNC_ENABLE = 2179611;

	// 查询[无法得知具体命令码]//查询/获取[网管][com自方案宣传] 增加通知客户端通知模式的需求/2793679/0x2AA0CF
	int TECMDCODE_NTOFCLIENT_ADDSERVICETYPE = 2793679;
	// 查询[无法得知具体命令码]//查询/获取[网管][com自方案宣传] 删除通知客户端通知模式的需求/2793680/0x2AA0D0
	int TECMDCODE_NTOFCLIENT_DELSERVICETYPE = 2793680;
	// 查询获取-通知设置告警监视使能状态/11536539/0xB0089B
	int QCMD_SET_ALM_MONITOR_ENABLE = 11536539;

	// [工服]业务专线板不上报OTDR事件/2793782/0x2AA136
	int TECMD_CIRCUIT_ALM_MONITOR_ENABLE = 2793782;

	// 宽点E2E获取重叠时钟内的帧数命令/2179781/0x2142C5
	int TECMDCODE_SLM_E2E_GET_CHECK_COMMUNICATION = 2179781;
	// 宽点E2E设置重叠时钟内的帧数命令/2179782/0x2142C6
	int TECMDCODE_SLM_E2E_SET_CHECK_COMMUNICATION = 2179782;
	// 宽点E2E获取最小滤波时钟个数命令/2179783/0x2142C7
	int TECMDCODE_SLM_E2E_GET_SMOOTH_FILTER = 2179783;
	// 宽点E2E设置最小滤波时钟个数命令/2179784/0x2142C8
	int TECMDCODE_SLM_E2E_SET_SMOOTH_FILTER = 2179784;
	// 修改Trail告警响应Notify、STRING_CONFIRM查询全部通道告警，段告警状态网元响应各层通道告警、段告警状态上报信息/2793784/0x2AA138
	int TNCMDCODE_SDH_ACKTRAILSTATUS = 2793784;
	// 获取站内Trail状态/2179785/0x2142C9
	int TECMDCODE_VIEW_DYNPORT_RES = 2179785;

	// 查询服务质量调整状态CS查询IPPTNQOS调整最大带宽能力状态信息/2793787/0x2AA13B
	int TECMDCODE_NF_SDH_TRAIL_FAULT_STATE_CONFIRM = 2793787;
	// CC,GL以及网元对CS的修改通道回应命令/2793788/0x2AA13C
	int TECMDCODE_CIRCUIT_ALM_TIME_NOTIFY = 2793788;
	// SC回应CS的故障状态确认/2793789/0x2AA13D
	int TECMDCODE_CIRCUIT_FAULT_STATE_CONFIRM_NOTIFY = 2793789;
	// 询问EOW与OTN-IF的CLIENT是否存在通告/11536557/0xB008AD
	int QEVENT_EOW_OTN_CLIENT_STATE = 11536557;
	// RTN 查询槽位服务类型/2179788/0x2142CC
	int TECMDCODE_RTN_QUERY_PLA_SLAVEPORTINFO = 2179788;
	// RTN 修改自适应最小速率门限/2179789/0x2142CD
	int TECMDCODE_RTN_MODIFY_PLA_MINUPLINKTH = 2179789;

	// 查询获取-WDM查询网元链路的OSCPOC参数的需求/2179790/0x2142CE
	int TECMDCODE_WDM_GET_POCDATA = 2179790;
	// 查询获取-WDM设置网元链路的OSCPOC参数的需求/2179791/0x2142CF
	int TECMDCODE_WDM_SAVE_POCDATA = 2179791;

	// NF MODIFYTRAIL BULK /2793793/0x2AA141
	int TECMDCODE_NF_MODIFYTRAIL_BULK = 2793793;
	// 查询MCLAG设备/2179792/0x2142D0
	int TECMDCODE_QUERY_MCLAG = 2179792;

	// 创建MCLAG设备/2179793/0x2142D1
	int TECMDCODE_CREATE_MCLAG = 2179793;

	// 修改MCLAG设备/2179794/0x2142D2
	int TECMDCODE_MODIFY_MCLAG = 2179794;

	// 删除MCLAG/2179795/0x2142D3
	int TECMDCODE_DELETE_MCLAG = 2179795;

	// 客户端获取低阶业务划小信息/2793831/0x2AA167
	int TECMDCODE_TCAT_GET_LOWERORDERTRAIL = 2793831;

	// 客户端获取高阶业务划小信息/2793832/0x2AA168
	int TECMDCODE_TCAT_GET_HIGHORDERTRAIL = 2793832;
	// 客户端请求CS的切换方案分析/2793833/0x2AA169
	int TECMDCODE_TCAT_ANALYSE_CUTOVER_PROJECT = 2793833;
	// 客户端向CS申请切换方案/2793834/0x2AA16A
	int TECMDCODE_TCAT_APPLY_CUTPLAN = 2793834;

	// 根据方案在网元上划小业务/11536541/0xB0089D
	int QCMD_GetOTNShelfXCLimit = 11536541;
	// 根据方案在网元上划小业务 /11536543/0xB0089F
	int QCMD_GetOTNUnavailableXCSlotLimit = 11536543;
	// CS根据方案在网元上划小业务/11536540/0xB0089C
	int QCMD_GetOTNXCRelationPort = 11536540;
	// NH2008单板环回/2179797/0x2142D5
	int TECMD_BOARD_QUERY_REMOTE_LOOPBACK = 2179797;
	// NH2008单板环回/2179798/0x2142D6
	int TECMD_BOARD_SET_REMOTE_LOOPBACK = 2179798;

	// 查询获取-置投标外手工划小业务支持特性/2793835/0x2AA16B
	int TECMDCODE_TCAT_SUPPORT_FUN = 2793835;
	// NE发送给APPEAR的切换准备消息/11536561/0xB008B1
	int QCMD_PREP_SWITCH_PG = 11536561;
	// NE发送给APPEAR的切换处理消息/11536562/0xB008B2
	int QCMD_DEAL_SWITCH_PG = 11536562;
	// 停止端口IP环回测试/2179799/0x2142D7
	int TECMDCODE_STOP_ETHTEST_EX = 2179799;

	// 查询获取-NTFCLINET//手动过渡NTFCLINET告知NFCLIENT CP批量修改网元自动使能标志的需求/2179803/0x2142DB
	int TECMDCODE_SET_WORKMODE = 2179803;
	// 查询获取-查询网管过渡后网元的过渡使能状态的需求/2179804/0x2142DC
	int TECMDCODE_QUERY_WORKMODE = 2179804;
	// 查询获取-网元向网管上报过渡使能开关命令的需求/2179805/0x2142DD
	int TECMDCODE_GET_WORKMODE = 2179805;
	// 手动调整trail/2793841/0x2AA171
	int TECMDCODE_NF_MANUAL_MODIFY_TRAIL = 2793841;
	// NTFCLIENT通知NFCLIENT客户端通知模式/2179800/0x2142D8
	int TECMDCODE_NOTIFY_CLIENT = 2179800;
	// 下发ATV-LOCPW命令/2793842/0x2AA172
	int TECMDCODE_NF_MODIFY_GET_SERVER_ROUTE = 2793842;
	// 查询端口镜像的信息/2179802/0x2142DA
	int TECMDCODE_PTN_PORTMIRRORING_QUERY = 2179802;
	// 删除端口镜像业务 /2179806/0x2142DE
	int TECMDCODE_PTN_PORTMIRRORING_DELETE = 2179806;
	// 创建端口镜像业务
	int TECMDCODE_PTN_PORTMIRRORING_CREATE = 2179807;
	// 查询端口上有镜像的端口/2179808/0x2142E0
	int TECMDCODE_PTN_PORTMIRROR_GETPORT = 2179808;
	// 信令网过滤非故障源影响链路的拓扑/管道路由/2179809/0x2142E1
	int TECMDCODE_WDM_ASON_FILTER_TELINK_TREE = 2179809;
	// 数据通道的转义交换功能/2179818/0x2142EA
	int TECMDCODE_PTN_ADD_DCN_PORTTRANS = 2179818;

	// 查询数据通道的转义交换功能，查询是否开启某通道转义/2179819/0x2142EB
	int TECMDCODE_PTN_GET_DCN_PORTTRANS = 2179819;

	// 删除数据通道的转义交换功能/2179820/0x2142EC
	int TECMDCODE_PTN_DEL_DCN_PORTTRANS = 2179820;

	// 设置OSN_LSP的允许最大时延等级/2179828/0x2142F4
	int TECMDCODE_OSN_SET_LSP_TRANS_MAX_DELAY = 2179828;

	// 设置OSN_LSP的允许最大中断时间/2179829/0x2142F5
	int TECMDCODE_OSN_SET_LSP_INTERRUPT_DELAY = 2179829;

	// 查询PTN IPPING参数/2179830/0x2142F6
	int TECMDCODE_QUERY_PTN_IPPING_PARAMS = 2179830;

	// 设置 PTN IPPING参数/2179831/0x2142F7
	int TECMDCODE_SET_PTN_IPPING_PARAMS = 2179831;

	// 查询PTN ARP IP地址/2179832/0x2142F8
	int TECMDCODE_QUERY_PTN_ARP_IP_ADDRESS = 2179832;

	// 设置PTN ARP IP地址/2179833/0x2142F9
	int TECMDCODE_SET_PTN_ARP_IP_ADDRESS = 2179833;

	// 为了LINKSERVER工程启动需求在系统日志里插入一条信息/2793874/0x2AA192
	int E2E_CMDCODE_ADD_LOG_FOR_LINKSERVER_AUTO_CREATE = 2793874;

	// PTN端口组/2179835/0x2142FB
	int TE_ETH_CREATE_PORT_GROUP = 2179835;

	// 获取SFTP通道信息/2179836/0x2142FC
	int TECMDCODE_GET_SFTP_INFO = 2179836;

	// 获取SFTP通道信息/2179837/0x2142FD     ??注释和CMD冲突
	int TECMDCODE_QUERY_SFTP_INFO = 2179837;

	// 修改口令/2179838/0x2142FE
	int TECMDCODE_MOFIFY_PASSPHRASE = 2179838;

	// 生成共享密钥/2179839/0x2142FF
	int TECMDCODE_CREATE_TIPKEY = 2179839;

	// 删除秘钥/2179840/0x214300
	int TECMDCODE_DELETE_TIPKEY = 2179840;

	// 导出/删除共享密钥/2179841/0x214301
	int TECMDCODE_EXPORT_SHAREKEY = 2179841;
	// 查询关于ETH类型的网元SFTP密钥信息/11536616/0xB008E8
	int QCMD_GET_NE_SFTP_KEY_INFO = 11536616;
	// 获取MSTP中MST配置精简信息/2179842/0x214302
	int TE_ETH_QUERY_MST_PARAMETER = 2179842;
	// 生成桥的配置精简信息/2179843/0x214303
	int TE_ETH_QUERY_BRIDGE_PARAMETER = 2179843;
	// 根据traillist查询运行信息的下端口刷新，进行MSTP单个端口查询刷新/2179844/0x214304
	int TE_ETH_QUERY_CIST_RUNNING_INFO_PORT = 2179844;
	// 桥参数设置/2179845/0x214305
	int TE_ETH_APPLY_BRIDGE_PARAMETER = 2179845;
	// 生成CIST运行信息/2179846/0x214306
	int TE_ETH_QUERY_CIST_RUNNING_INFO = 2179846;
	// 生成CIST和MSTI端口参数及接口缺省参数/2179847/0x214307
	int TE_ETH_QUERY_CIST_MSTI_PARAMETER = 2179847;
	// 配置CIST和MSTI端口参数/2179848/0x214308
	int TE_ETH_APPLY_CIST_MSTI_PARAMETER = 2179848;
	// CIST和MSTI端口树形单个/2179849/0x214309
	int TE_ETH_QUERY_CIST_MSTI_PARAMETER_PORT = 2179849;
	// VLAN映象表配置/2179850/0x21430A
	int TE_ETH_QUERY_MAPPING_LIST = 2179850;
	// VLAN映象表生成配置/2179851/0x21430B
	int TE_ETH_APPLY_MAPPING_LIST = 2179851;
	// 运行接口信息/2179852/0x21430C
	int TE_ETH_QUERY_MSTI_RUNNING_INFO_PORT = 2179852;
	// MSTI运行信息/2179853/0x21430D
	int TE_ETH_QUERY_MSTI_RUNNING_INFO = 2179853;
	// 桥口参数查询/2179854/0x21430E
	int TE_ETH_QUERY_BRIDGE_PORT_PARAMETER = 2179854;
	// 桥口参数设置/2179855/0x21430F
	int TE_ETH_APPLY_BRIDGE_PORT_PARAMETER = 2179855;

	/**
	 * 工程工具查询PWE3保护组信息/2179856/0x214310
	 */
	int TE_CMDCODE_IPPTN_QUERY_Elan = 2179856;
	/**
	 * 工程工具删除PWE工作和保护通道绑定命令/2179857/0x214311
	 */
	int TE_CMDCODE_IPPTN_DEL_Elan = 2179857;
	/**
	 * 在保护组上添加/删除工作和保护绑定三层子接口/2179858/0x214312
	 */
	int TE_CMDCODE_IPPTN_MOD_Elan = 2179858;

	// 查询file outbound/2179859/0x214313
	int TCMDCODE_QUERY_FOINGRESS = 2179859;

	// 设置file outbound/2179860/0x214314
	int TCMDCODE_SET_FOINGRESS = 2179860;

	// 设置file outbound/2179862/0x214316
	int TCMDCODE_SET_FOEGRESS = 2179862;

	// 查询file outbound/2179863/0x214317
	int TCMDCODE_QUERY_FOEGRESS = 2179863;

	// 查询File-outbound端口队列的QOS信息 2179864 /0x214318
	int TCMDCODE_QUERY_FOPORTQOS = 2179864;

	// 设置File-outbound端口队列的QOS 2179865 /0x214319
	int TCMDCODE_SET_FOPORTQOS = 2179865;

	// 查询File-outbound端口队列WRED数据
			int TCMDCODE_QUERY_FOWRED = 2179866;

		// 设置F-outbound端口队列WRED 2179867 /0x21431B
			int TCMDCODE_SET_FOWRED = 2179867;

	// 根据网管号查询EPLS保护组命令码/2179861/0x214315
	int TECMDCODE_QUERY_ELPS = 2179861;
	// 根据网管号创建EPLS保护组命令码/2179869/0x21431D
	int TECMDCODE_CREATE_ELPS = 2179869;
	// 根据网管号删除EPLS保护组命令码/2179870/0x21431E
	int TECMDCODE_DELETE_ELPS = 2179870;
	// 根据网管号修改EPLS保护组参数命令码/2179871/0x21431F
	int TECMDCODE_MODIFY_ELPS_PARAM = 2179871;
	// 设置EPLS的OAM命令码/2179872/0x214320
	int TECMDCODE_SET_ELPS_OAM = 2179872;
	// 设置EPLS的操作倒换命令码/2179873/0x214321
	int TECMDCODE_SET_ELPS_SWITCH = 2179873;
	// 获取PTN端口速率/2179796/0x2142D4
	int TECMDCODE_PTN_GET_PORT_RATE = 2179796;
	// 修改MS Modifycvlan /2793844 0x2AA174
	int TNCMD_VLAN_MODIFY_CVLAN = 2793844;
	// 手工调整通道查询手工调整通道影响时隙 /2793851/0x2AA17B
	int TECMDCODE_NF_CHECK_ISBROKEN_MANUAL_MDF_TRAIL = 2793851;

	// 设置网元允许接收MTU值/2179815/0x2142E7
	int TECMDCODE_SET_BOARD_JUMBO = 2179815;

	// 根据竖造查询网元设置的允许接收MTU值/2179816/0x2142E8
	int TECMDCODE_GET_BOARD_JUMBO = 2179816;

	// 查询单板允许接收MTU值/2179817/0x2142E9
	int TECMDCODE_QUERY_BOARD_JUMBO = 2179817;

		/**
		 * 2179801/0x2142D9 获取网元对应的网管详细信息，包括网管的名字，IP地址等。
		 */
		int TECMDCODE_GET_NE_BELONG_NEMGR = 2179801;

		/**
		 * 2179813/0x2142E5 获取网元符合条件的网元(NEATTRIB)信息
		 */
		int TECMDCODE_GET_MATCH_NEATTRIB = 2179813;

		/**
		 * 获取方案评估：命令码（获取需要创建分组的微波链路（过滤告警， 获取必须处在同一个槽位且工作在不同工作模式的微波链路））/2179812/0x2142E4
		 */
		int TECMDCODE_GET_RADIOLINK_WITHALARM = 2179812;

		/**
		 * 命令码：获取[无法得知具体命令码][网管][需求][方案评估-数据库重建解决方案 ] 按工作模式查询链路/2179814/0x2142E6
		 */
		int TECMDCODE_RTN_QUERY_LINKSTATUS = 2179814;

		/**
		 * 清除掉电告警命令 /2179823/0x2142EF
		 */
		int TECMDCODE_CLR_DYINGGASP_ALM = 2179823;

		/**
		 * 查询网元上端口所属光纤 /2179827/0x2142F3
		 */
		int TE_CMD_QUERY_FIBER_BY_NE = 2179827;

		/**
		 * 获取以太网电端口保护组信息表命令 / 2179875/ 0x214323
		 */
		int TECMDCODE_GET_ELPS_RES = 2179875;

		/**
		 * 查询EPLS的OAM信息命令码/2179876/0x214324
		 */
		int TECMDCODE_GET_ELPS_OAM = 2179876;

		/**
		 * 查询EPLS的OAM结果命令码/2179877/0x214325
		 */
		int TECMDCODE_GET_ELPS_OAM_RES = 2179877;

		/**
		 * 查询EPLS的操作倒换信息命令码/2179878/0x214326
		 */
		int TECMDCODE_GET_ELPS_SWITCH = 2179878;

		/**
		 * 命令码：获取[无法得知具体命令码][网管][需求][获取CCMRMEP端口信息
		 * 命令] /2179879/0x214327
		 */
		int TECMDCODE_ETH_OAM_GET_RMEP = 2179879;

		/**
		 * 命令码：获取[无法得知具体命令码][网管][需求][配置CCM,RMEP添加
		 * 命令]/2179880/0x214328
		 */
		int TECMDCODE_ETH_OAM_ADD_RMEP = 2179880;
		/**
		 * 命令码：获取[无法得知具体命令码][网管][需求][配置CCM,RMEP删除命令]/2179881/0x214329
		 */
		int TECMDCODE_ETH_OAM_DELETE_RMEP = 2179881;

		/**
		 * 设置信令网上的业务级空闲维护状态/2179882/0x21432A
		 * OSN上设置信令网 业务级空闲维护状态 /2179883/0x21432B
		 */
		int TECMDCODE_SET_ASON_TRAIL_MAINTENANCE_STATE = 2179882;
		/**
		 * The OSN variant of the trail maintenance-state setter is 2179883 (0x21432B), exactly one
		 * above the ASON setter on the previous line. Both share the documentation block above the
		 * ASON constant, and that block lists both codes. If either value changes, update that
		 * shared block as well, since it is the only place the pair is described.
		 */
		int TECMDCODE_SET_OSN_TRAIL_MAINTENANCE_STATE = 2179883;
		/**
		 * 监测到芯片与当前默认芯片的不同以及锁定状态更新，死锁锁；IOC模式触发，CPLD模式定时 下发 q 无 2179884 0x21432C
		 */
		int TECMDCODE_NOTIFY_OSN_TRAIL_MAINTENANCE_STATE = 2179884;
		/**
		 * The ASON notify code 2179885 (0x21432D) follows the OSN notify code 2179884 (0x21432C)
		 * on the previous line. This reverses the order of the setter pair above, where ASON is
		 * declared first and holds the lower value. Pairing a notify code with its setter by
		 * assuming matching order or matching offsets would therefore pick the wrong one; use the
		 * names.
		 */
		int TECMDCODE_NOTIFY_ASON_TRAIL_MAINTENANCE_STATE = 2179885;
		/**
		 * Get and set for port queue information take the consecutive values 2179886 (0x21432E)
		 * and 2179887 (0x21432F), directly after the maintenance-state notify codes. This closes
		 * the run of 0x21432A to 0x21432F with no gaps. Any new code placed in that band would
		 * collide with an existing one.
		 */
		int TECMDCODE_GET_PORT_QUEUE_INFO = 2179886;
		/**
		 * The setter is the getter's value plus one: 2179887 is 0x21432F. Code that derives one of
		 * this pair from the other by adding or subtracting one depends on the two staying
		 * adjacent. If either value is moved, check for that arithmetic before relying on the
		 * names alone.
		 */
		int TECMDCODE_SET_PORT_QUEUE_INFO = 2179887;
		// 查询分组转发mac表/2793901/0x2AA1AD
		int TNCMD_VLAN_QRYMACTABLE = 2793901;
		// 自动调整时延/2793902/0x2AA1AE
		int TECMD_CLOCK_FILLWARP_AUTO = 2793902;
		// 配置非对称time值/2793903/0x2AA1AF
		int TECMD_CLOCK_FILLWARP_ASYMMETRY = 2793903;
		// 查询中间站钟质方案/11536638/0xB008FE
		int QCMD_QRY_TRANSITWARP = 11536638;
		// 设置中间站钟质方案/11536639/0xB008FF
		int QCMD_SET_TRANSITWARP = 11536639;
		// 查询中间站是否支持钟质选择/2793913/0x2AA1B9
		int TECMD_CLOCK_QRY_TRANSITWARP = 2793913;
		// FILE过渡，查询和设置小时监控/2179891/0x214333 ??注释和CMD冲突
		int TECMDCODE_QUERY_FOCOSCFG = 2179891;
		/**
		 * The setter for this FO configuration is 2179892 (0x214334), one above the query code
		 * 2179891 (0x214333) on the previous line. The comment above the query lists only the
		 * query's own number, so this value appears nowhere else in the file. The next
		 * declaration, 2179893 (0x214335), immediately follows it, which makes 0x214333 to
		 * 0x214335 a continuous block where any further insertion would duplicate a value.
		 */
		int TECMDCODE_SET_FOCOSCFG = 2179892;
		// 设置ASON降级后，允许资源恢复的percy典策略/2179893/0x214335
		int TECMDCODE_SDH_ASON_RESTORE_NRPOLICY = 2179893;
	/* 通用micro命令码开始END */
    /**
     * Command codes identifying network management operations.
     */
   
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
    
    /**
     * 传输公共场景码
     */
    /**
     * 查询传输以太网端口状态
     */
    int TECMDCODE_COMMU_GET_ETHERNET_PORTSTATUS = 0x214442;

    /**
     * 获取路径的告警
     */
    int QCMD_GET_TRAIL_ALARM = 0xB009C2;

    // 光参数跳转到TE链路
    int TECMDCODE_WDM_OPTIC_PARAMS_JUMP_TO_TELINK = 0x214447;
    // TE链路跳转到光参数
    int TECMDCODE_WDM_TELINK_JUMP_TO_OPTIC_PARAMS = 0x214448;

    /**
     * MPLS隧道设置lsr-id
     */
    int TE_CMD_MPLSTUNNEL_SET_LSRID_NE = 0x21444C;

    /**
     * MPLS隧道从网元提取lsr-id
     */
    int TE_CMD_MPLSTUNNEL_GET_LSRID_FROM_NE = 0x21444D;

    /**
     * 设置ASON辅助功能
     */
    int TECMDCODE_SET_ASON_ASSISTANT_FUNCTION = 0x21444F;

    /**
     * 设置PTN网元通信参数
     */
    int TECMDCODE_PTN_SET_NECOMMUPARA = 0x214450;

    /**
     * ASON获取通道余量状态
     */
    int TECMDCODE_ASON_GET_CHNL_MARGIN_STATUS = 0x214451;

    /**
     * 下载网元配置文件
     */
    int TECMDCODE_NECFGFILE_DOWNLOAD = 0x214452;

    /**
     * 激活网元配置文件
     */
    int TECMDCODE_NECFGFILE_ACTIVE = 0x214453;

    /**
     * 查询获取激活日志
     */
    int TECMDCODE_NECFGFILE_GET_ACTIVE_LOG = 0x214454;

    /**
     * 预规划计算SDH路由算法
     */
    int TECMDCODE_NF_PREFABTRAIL_CALC_SDH_ROUTE_PROTOCOL = 0x2AA25C;

    /**
     * PTN健康检查
     */
    int TRANS_CMD_PTN_HEALTH_CHECK = 0x214455;

    /**
     * 设置备份网元ID
     */
    int TECMDCODE_SET_BACKUP_NE_ID = 0x214456;

    /**
     * 查询ERPS参数
     */
    int TECMDCODE_NE_ERPS_GET_V2 = 0x214457;

    /**
     * ERPS参数修改
     */
    int TECMDCODE_NE_ERPS_MODIFY_V2 = 0x214458;

    /**
     * 配置--无线--配置微波1+1（添加微波1+1)
     */
    int NSCMD_CFG_ADD_RADIO_1J1PG_RTN905 = 0x214459;

    /**
     * lsr-id查重，用于mplstunnel配置
     */
    int TE_CMD_MPLSTUNNEL_CKECK_LSRID = 0x21445A;

    /**
     * 设置ASON策略功能
     */
    int TECMDCODE_SET_ASON_STRATEGY_FUNCTION = 0x21445D;

    /**
     * 查询ASON策略功能
     */
    int TECMDCODE_GET_ASON_STRATEGY_FUNCTION = 0x21445E;

    /**
     * 查询ASON辅助功能
     */
    int TECMDCODE_QUERY_ASON_ASSISTANT_FUNCTION = 0x21444E;

    /**
     * 查询ASON支持功能开关状态
     */
    int TECMD_ION_GET_ASON_SUPPORT_FUNC_SWITCH_STATE = 0x21445F;

    /**
     * 设置ASON支持功能开关状态
     */
    int TECMD_ION_SET_ASON_SUPPORT_FUNC_SWITCH_STATE = 0x214460;

    /**
     * 删除SVC4路由
     */
    int NMSCMDCODE_DELETE_SVC4_ROUTE = 0x2AA263;

    /**
     * 静态保护定级
     */
    int NETNOTIFY_SDH_CAL_STATIC_PROTECT_LEVEL = 0x2AA264;

    /**
     * 删除海缆PSU板
     */
    int TECMDCODE_DELETE_MARINE_PSU = 0x214462;

    /**
     * 修改海缆PSU板
     */
    int TECMDCODE_MODIFY_MARINE_PSU = 0x214463;

    /**
     * 创建海缆PSU板
     */
    int TECMDCODE_CREATE_MARINE_PSU = 0x214464;

    /**
     * 查询巡检项模板
     */
    int TECMDCODE_QUERY_CHECK_ITEM_TEMPLATE = 0x214461;

    /**
     * 应用巡检项模板
     */
    int TECMDCODE_APPLY_CHECK_ITEM_TEMPLATE = 0x214465;

    /**
     * 查询模板名称
     */
    int TECMDCODE_QUERY_CHECK_ITEM_TEMPLATE_NAME = 0x214466;

    /**
     * 删除巡检项模板
     */
    int TECMDCODE_DELETE_CHECK_ITEM_TEMPLATE = 0x214467;

    /**
     * 获取TCAT版本号
     */
    int TECMDCODE_GET_TCAT_VERSION = 0x2AA265;

    /**
     * 查询健康检查备份路径
     */
    int TECMDCODE_HEALTH_CHECK_QUERY_BACKUP_PATH = 0x21446D;

    /**
     * 设置健康检查备份路径
     */
    int TECMDCODE_HEALTH_CHECK_SET_BACKUP_PATH = 0x21446E;

    /**
     * 获取网络侧端口信息
     */
    int TECMDCODE_PTN_MIRRORMGR_GETNNIINFO = 0x21446F;

    /**
     * 启动时静态保护定级
     */
    int NETNOTIFY_SDH_CAL_STATIC_PROTECT_LEVEL_FOR_START = 0x2AA26E;

    /**
     * 查询逻辑板列表
     */
    int TECMDCODE_QUERY_LOGIC_BOARDLIST = 0x214470;

    /**
     * 查询端口列表
     */
    int TECMDCODE_QUERY_PORTLIST = 0x214471;

    /**
     * 查询路径视图
     */
    int TECMDCODE_QUERY_PATHVIEW = 0x214472;

    /**
     * 刷新单板状态告警
     */
    int TECMDCODE_REFRESH_BOARD_STATE_ALARM = 0x214473;

    /**
     * 获取DIC交叉组
     */
    int TECMDCODE_GET_DIC_XC_GROUP = 0x2AA27C;

    /**
     * ERPS倒换设置
     */
    int TECMDCODE_NE_ERPS_SET_SWITCH = 0x214379;

    /**
     * ERPS端口列表查询
     */
    int TECMDCODE_NE_ERPS_GET_PORT_LIST = 0x214378;

    /**
     * ERPS实体修改
     */
    int TECMDCODE_NE_ERPS_MODIFY_ENTITY = 0x214377;

    /**
     * ERPS实体删除
     */
    int TECMDCODE_NE_ERPS_DEL_ENTITY = 0x214376;

    /**
     * ERPS查询环详情
     */
    int TECMDCODE_NE_ERPS_GET_ENTITY_DETAIL = 0x214375;

    /**
     * ERPS查询环
     */
    int TECMDCODE_NE_ERPS_GET_ENTITY = 0x214374;

    /**
     * ERPS创建
     */
    int TECMDCODE_NE_ERPS_CRT_ENTITY = 0x214373;

    /**
     * 网元路由跟踪
     */
    int QCMD_NE_TRACEROUTE = 0xB0092F;

    /**
     * ASON已使用时隙查询
     */
    int TE_CMD_GET_ASON_USED_TS = 0x2142CB;

    /**
     * WDM CP参数设置
     */
    int TECMDCODE_SET_WDM_CP_PARAMETER = 0x21448F;
    /**
     * OTN CP参数设置
     */
    int TECMDCODE_SET_OTN_CP_PARAMETER = 0x214490;
    /**
     * SDH CP参数设置
     */
    int TECMDCODE_SET_SDH_CP_PARAMETER = 0x214491;

    /**
     * WDM CP参数查询
     */
    int TECMDCODE_QUERY_WDM_CP_PARAMETER = 0x214492;

    /**
     * OTN CP参数查询
     */
    int TECMDCODE_QUERY_OTN_CP_PARAMETER = 0x214493;

    /**
     * SDH CP参数查询
     */
    int TECMDCODE_QUERY_SDH_CP_PARAMETER = 0x214494;

    /**
     * 获取所有以太网路径的交叉
     */
    int QCMD_GET_ALL_ETH_TRAIL_XC = 0xB009FA;
    /**
     * 根据交叉获取以太网路径
     */
    int QCMD_GET_ETH_TRAIL_BY_XC = 0xB009FB;

    /**
     * 设置物理端口QoS模板
     */
    int QCMD_SET_PORT_QOS_PROFILE = 0xB009FD;
    /**
     * 获取物理端口QoS模板
     */
    int QCMD_GET_PORT_QOS_PROFILE = 0xB009FE;

    /**
     * 根据业务fdn查询ATM业务对象fdn
     */
    int TECMDCODE_GET_ATM_FDN_BY_SERVICEID = 0xB0120F;

    /**
     * 根据业务fdn查询CES业务对象fdn
     */
    int TECMDCODE_GET_CES_FDN_BY_SERVICEID = 0xB01210;

    /**
     * 根据关键字查询P2P隧道fdn
     */
    int TECMDCODE_GET_P2PTUNNEL_FDN_BY_KEY = 0xB01211;

    /**
     * 设置VPLS VSI QoS模板
     */
    int QCMD_SET_VPLSVSI_QOS = 0xB00A03;
    /**
     * 设置ETHERNET–NATIVE QoS模板
     */
    int QCMD_SET_NATIVEETH_QOS = 0xB00A04;

    /**
     * 查询PTP WARP
     */
    int TECMDCODE_QUERY_PTP_WARP = 0x214496;

    /**
     * 启动接口环回测试
     */
    int TECMDCODE_IFLOOPBACKTEST_START_TEST = 0x214474;

    /**
     * 查询ERPS绑定
     */
    int TECMDCODE_NE_ERPS_GET_VLAN_SWITCH = 0x214475;
    /**
     * ERPS绑定创建
     */
    int TECMDCODE_NE_ERPS_CREATE_VLAN_SWITCH = 0x214476;
    /**
     * ERPS绑定删除
     */
    int TECMDCODE_NE_ERPS_DELETE_VLAN_SWITCH = 0x214477;

    /**
     * 查询微波1+1（查询微波1+1信息）
     */
    int NSCMD_CFG_GET_RADIO_1J1PG_FO = 0x214479;

    /**
     * 删除微波1+1
     */
    int NSCMD_CFG_DEL_RADIO_1J1PG_FO = 0x21447A;

    /**
     * 添加微波1+1
     */
    int NSCMD_CFG_ADD_RADIO_1J1PG_FO = 0x21447B;

    /**
     * 设置微波1+1信息(复归设置）
     */
    int NSCMD_CFG_SET_RADIO_1J1PG_RESTORE_MO_FO = 0x21447C;
    /**
     * 配置-无线-微波1+1-外部命令
     */
    int NSCMD_CFG_RADIO_1J1PG_EXT_SWCMD_FO = 0x21447D;

    /**
     * WDM ASON设置光路调整模式
     */
    int TECMDCODE_WDM_ASON_SET_OPTIC_ADJUST_MODE = 0x214480;
    /**
     * WDM ASON查询光路调整模式
     */
    int TECMDCODE_WDM_ASON_QUERY_OPTIC_ADJUST_MODE = 0x214481;

    /**
     * PTN取链路探测使能状态
     */
    int PTN_CMD_GET_LINK_SEARCH_CONF_STATE = 0x214482;
    /**
     * PTN设置链路探测使能状态
     */
    int PTN_CMD_SET_LINK_SEARCH_CONF_STATE = 0x214483;

    /**
     * SC查询恢复数据标志
     */
    int TECMDCODE_SC_GET_FLAG_OF_RESTORE_NE_DATA = 0x214484;

    /**
     * WDM OPPG获取SC资源
     */
    int TECMDCODE_WDM_OPPG_GETSCRESOURCE = 0x214486;

    /**
     * ALC参数访问
     */
    int TECMDCODE_ALC_PARA_ACCESS = 0x214487;

    /**
     * 获取功率类型
     */
    int TECMD_GET_POWER_TYPE = 0x214489;

    /**
     * TCAT断开路径查询
     */
    int TECMDCODE_TCAT_BROKEN_TRAIL_QUERY = 0x2AA206;

    /**
     * 修改SNMP团体名
     */
    int TECMDCODE_MODIFY_SNMP_COMMUNITY = 0x214403;

    /**
     * 查询SNMP团体名
     */
    int TECMDCODE_QUERY_SNMP_COMMUNITY    = 0x214401;

    /**
     * T2K GCT获取登录参数
     */
    int TECMDCODE_T2KGCT_GET_LOGINPARAM   = 0x21440D;
    /**
     * 批量设置时钟锁定状态
     */
    int TECMDCODE_BATCH_SETCLKLOCKSTATE   = 0x21440F;
    /**
     * 日常维护定时任务-立即执行
     * 任务名称：MR报表导出任务
     */
    int TE_CMD_MR_REPORT_EXPORT_ITM_RUN = 0x214414;

    /**
     * 日常维护定时任务-取消
     * 任务名称：MR报表导出任务
     */
    int TE_CMD_MR_REPORT_EXPORT_ITM_CEL = 0x214415;

    /**
     * 日常维护定时任务-查询
     * 任务名称：MR报表导出任务
     */
    int TE_CMD_MR_REPORT_EXPORT_ITM_QRY = 0x214416;

    /**
     * 查询报表用功率
     */
    int TECMDCODE_QUERY_POWER_FOR_REPORT = 0x21441A;

    /**
     * 空口容量License限制
     */
    int TECMDCODE_AIR_CAPACITY_LIC_LIMIT = 0x21441B;

    /**
     * License超标
     */
    int TECMD_LICENSE_EXCEED_REMAINED = 0x21441C;

    /**
     * 获取空口LCS状态
     */
    int TECMDCODE_GET_AIRINTERFACE_LCS_STATUS = 0x21443A;

    /**
     * 导出网元SSH密钥
     */
    int TECMDCODE_EXPORT_NE_SSH_SECRET_KEY = 0x214440;

    /**
     * NE命令码-获取nelicense
     */
    int TECMDCODE_CFG_GET_NELICENSE = 0x214443;

    /**
     * NE命令码-查询nelicense
     */
    int TECMDCODE_CFG_QUERY_NELICENSE = 0x214444;

    /**
     * NE命令码-设置nelicense
     */
    int TECMDCODE_CFG_SET_NELICENSE = 0x214445;

    /**
     * 网元OSPF批量查询
     */
    int TECMDCODE_BATCHQUERY_OSPF = 0x21445B;

    /**
     * 网元OSPF批量设置
     */
    int TECMDCODE_BATCHSET_OSPF = 0x21445C;

    /**
     * 获取证书路径
     */
    int TECMDCODE_GET_SSLCFG_DIR = 0x214468;

    /**
     * 设置证书路径
     */
    int TECMDCODE_SET_SSLCFG_DIR = 0x214469;

    /**
     * 网元创建事件上报
     */
    int QEVENT_NE_CREATE_TO_DC = 0xB009C7;

    /**
     * 批量获取子网属性
     */
    int TECMDCODE_BATCHGETSUBNETATTR =0x21446A;

    /**
     * 批量设置子网属性
     */
    int TECMDCODE_BATCHSETSUBNETATTR =0x21446B;

    /**
     * 打印客户信息
     */
    public static final int TECMDCODE_PRINT_CUSTOMER = 0xB0045B;

    /**
     * PTN-Inventory协议接口
     */
    int TECMDCODE_GET_TRANSINV_DATA = 0x21447E;

    /**
     * PTN-Inventory获取协议的进度接口
     */
    int TECMDCODE_GET_TRANSINV_PROGRESS = 0x21447F;

    //查询LLDP端口信息
    int TECMDCODE_RTN_QUERY_LLDP_PORTINFO = 0x21448E;
    //故障自动定位
    int TECMDCODE_AUTO_FAULT_LOCATION = 0x214495;
    //BGP高级功能
    int TECMD_GET_ADJ_RIB_OUT = 0x21449B;
    /**
     * Fields of an interface are implicitly public static final. Because these are compile-time
     * constants, callers copy the values into their own class files, so changing a value means
     * recompiling every user. This code, 0x21449C, is the second of the two BGP codes. The next
     * value, 0x21449D, begins the marine quick-fault group.
     */
    int TECMD_GET_NLRI_ATTR = 0x21449C;
    //快速故障定位-故障定位(查询)
    int TECMDCODE_QUERY_MARINE_QUICKFAULTINFO   = 0x21449D;
    //快速故障定位-设置运行标志
    int TECMDCODE_SET_MARINE_QUICKFAULT_RUNFLAG = 0x21449E;
    //快速故障定位-故障定位(清除)
    int TECMDCODE_CLEAR_MARINE_QUICKFAULTINFO   = 0x21449F;
    //快速故障定位-获取工程信息
    int TECMDCODE_GET_MARINE_ENGINFO = 0x2144A0;
    //快速故障定位-导入工程信息
    int TECMDCODE_IMPORT_MARINE_ENGINFO = 0x2144A1;
    //快速故障定位-删除工程信息
    int TECMDCODE_DELETE_MARINE_ENGINFO = 0x2144A2;
    //快速故障定位-事件添加
    int TECMDCODE_ADD_QUICKFAULTINFO_EVENT    = 0x2144A3;
    //快速故障定位-事件清除
    int TECMDCODE_CLEAR_QUICKFAULTINFO_EVENT  = 0x2144A4;


    /**
     * 查询时钟设备时钟类型
     */
    int TECMD_GET_CLOCKDEV_CLOCKTYPE = 0x2AA298;

    /**
     * 上报时钟设备时钟类型
     */
    int TECMD_REPORT_CLOCKDEV_CLOCKTYPE = 0x2AA299;

    //日常维护定时任务-立即执行
    //任务名称：MSP倒换测试任务
    int TE_CMD_MSP_EXERCISE_TASK_RUN = 0x2144AD;

    //日常维护定时任务-取消
    //任务名称：MSP倒换测试任务
    int TE_CMD_MSP_EXERCISE_TASK_CEL = 0x2144AE;

    //日常维护定时任务-查询
    //任务名称：MSP倒换测试任务
    int TE_CMD_MSP_EXERCISE_TASK_QRY = 0x2144AF;

    //时钟倒换清除
    int TECMD_SWITCH_CLOCK_CLEAN = 0x2AA29A;

    //设备更新
    int TE_CMDCODE_DEVICE_UPDATE = 0x2144B1;

    //上传本地设备
    int TECMDCODE_UPLOAD_LOCAL_DEVICE = 0x2144B2;

    //查询时钟设备状态
    int TECMD_GET_CLOCKDEVICE_STATES = 0x2AA29E;

    //E-LAN设置端口QoS
    int TNCMD_ELAN_SET_PORT_QOS = 0x2AA29F;

    //E-LAN设置UNI QoS
    int TNCMD_ELAN_SET_UNI_QOS = 0x2AA2A0;

    //根据SDH WDN获取路径
    int TNOTNCMD_GETTRAIL_BYSDHWDN = 0x2AA2A2;

    /**
     * 查询海缆快速故障管理
     */
    int TECMDCODE_QUERY_MARINE_QUICKFAULTMANAGER = 0x2144B7;

    /**
     * 设置海缆快速故障管理
     */
    int TECMDCODE_SET_MARINE_QUICKFAULTMANAGER = 0x2144B8;

    /**
     * 查询已安装设备信息
     */
    int TECMDCODE_QUERY_INSTALLED_DEVICE_INFO = 0x2144BD;

    /**
     * 添加网元核心路由
     */
    int TECMDCODE_ADD_NE_CORE_ROUTE = 0x2144C2;

    /**
     * 删除网元核心路由
     */
    int TECMDCODE_DEL_NE_CORE_ROUTE = 0x2144C3;

    /**
     * OTN查询重路由历史信息
     */
    int TECMDCODE_OTN_QUERY_REROUTE_HISTORY_INFO = 0x2144B9;

    /**
     * 设置PTN NNI PW阻塞
     */
    int TECMDCODE_SET_PTN_NNI_PWBLOCK = 0x2144CE;

    /**
     * 根据类型ID查询CP支持功能
     */
    int QCMD_QryCPSupportFuncByTypeID = 0xB00A43;

    /**
     * 根据类型ID查询网元支持功能
     */
    int QCMD_QryNESupportFuncByTypeID = 0xB00A44;

    /**
     * 根据LSP路径获取LSP光纤
     */
    int QCMD_GetLspFiberByLspTrail = 0xB00A45;

    /**
     * RTN 380查询IF ODU信息
     */
    int TECMD_RTN_380_QUERY_IFODUINFO = 0x214485;

    /**
     * RTN 380应用IF ODU信息
     */
    int TECMD_RTN_380_APPLY_IFODUINFO = 0x214488;

    /**
     * 查询微波端口流量
     */
    int TECMDCODE_QUERY_MICROWAVE_PORTTRAFFIC = 0x2144B3;

    /**
     * PTN SNMP获取团体名校验状态
     */
    int PTN_CMD_SNMP_GET_COMMUNITY_VERIFY_STATE = 0x2144B5;

    /**
     * PTN SNMP设置团体名校验状态
     */
    int PTN_CMD_SNMP_SET_COMMUNITY_VERIFY_STATE = 0x2144B6;

    /**
     * 设置ASON自动分离状态
     */
    int TECMD_ION_SET_ASON_AUTO_SPERATE_STATE = 0x2144BA;

    /**
     * 查询ASON自动分离状态
     */
    int TECMD_ION_GET_ASON_AUTO_SPERATE_STATE = 0x2144BB;

    /**
     * 设置ASON自动分离延迟时间
     */
    int TECMD_ION_SET_ASON_AUTO_SPERATE_DELAYTIME = 0x2144BE;

    /**
     * 查询ASON自动分离延迟时间
     */
    int TECMD_ION_GET_ASON_AUTO_SPERATE_DELAYTIME = 0x2144BF;

    /**
     * 设置网元License信息
     */
    int TE_CMD_SET_NE_LICENSE_INFO = 0x2144C8;

    /**
     * 获取密码加密类型
     */
    int TECMDCODE_GET_PASSWORD_ENCRYPT_TYPE = 0x2144C0;

    /**
     * 设置密码加密类型
     */
    int TECMDCODE_SET_PASSWORD_ENCRYPT_TYPE = 0x2144C1;

    /**
     * 从网元查询E-LAN MAC地址表
     */
    int TECMDCODE_IPPTN_ETHSRV_QUE_ELAN_MAC_CFDB_FROM_NE = 0x2144C9;

    /**
     * 设置OSPF控制链路
     */
    int TECMDCODE_SET_OSPF_CONTROL_LINK = 0x2144CA;

    /**
     * 设置射频接口
     */
    int SET_RF_INTERFACE = 0x2144CB;

    /**
     * 查询射频接口
     */
    int QUERY_RF_INTERFACE = 0x2144CC;

    /**
     * 设置TE链路网管名称
     */
    int QCMD_SET_TELINK_NATIVEEMSNAME = 0xB00A35;

    /**
     * 根据位置获取ASON TE链路
     */
    int QCMD_GET_ASONTELINK_BY_LOCATION = 0xB00A3D;

    /**
     * CORBA根据位置获取所有LSP
     */
    int QCMD_CORBA_GET_ALL_LSP_BY_LOCATION = 0xB00A3E;

    /**
     * 获取双向原始路由
     */
    int QCMD_GET_ORIGINALROUTE_BI = 0xB00A40;

    /**
     * 获取双向当前路由
     */
    int QCMD_GET_CURRENTROUTE_BI = 0xB00A3F;

    /**
     * 修改SDH ASON路径
     */
    int QCMD_TE_MODIFY_SDHASONTRAIL = 0xB00A41;

    /**
     * 创建静态核心路由
     */
    int TECMDCODE_CREATE_STATICCORERT = 0x214499;

    /**
     * 删除静态核心路由
     */
    int TECMDCODE_DELETE_STATICCORERT = 0x21449A;

    //查询LLDP邻居信息
    int TECMDCODE_RTN_QUERY_LLDP_NEIGHBORINFO = 0x2144A9;
    //查询LLDP时间信息
    int TECMDCODE_RTN_QUERY_LLDP_TIMEINFO = 0x2144AA;
    //设置LLDP端口信息
    int TECMDCODE_RTN_SET_LLDP_PORTINFO = 0x2144AB;
    //设置LLDP时间信息
    int TECMDCODE_RTN_SET_LLDP_TIMEINFO = 0x2144AC;

    /**
     * OTN ASON FIU下波通知
     */
    int TE_NOTIFY_OTNASON_DROP_WAVE_FIU_FORMDS = 0x2144B0;

    /**
     * 创建虚拟端口
     */
    int QCMD_CREATE_VIRTUALPORT = 0xB00A46;

    /**
     * 虚拟端口变更事件
     */
    int QEVENT_VIRTUALPORT_CHANGE = 0xB00A47;

    /**
     * 删除虚拟端口
     */
    int QCMD_DELETE_VIRTUALPORT = 0xB00A48;

    /**
     * 获取虚拟端口范围
     */
    int QCMD_GET_VIRTUALPORTRANGE = 0xB00A49;

    /**
     * 获取IP业务
     */
    int QCMD_GET_IPSERVICE = 0xB00A4A;

    /**
     * 获取SDH业务
     */
    int QCMD_GET_SDHSERVICE = 0xB00A4B;

    /**
     * VE组添加、删除、查询、获取
     */
    int TECMDCODE_ADD_VE_GROUP = 0x2144D0;
    /**
     * The group order is ADD, DEL, QUERY, GET, as named in the Javadoc above the ADD code. ADD to
     * QUERY take 0x2144D0 to 0x2144D2.
     */
    int TECMDCODE_DEL_VE_GROUP = 0x2144D1;
    int TECMDCODE_QUERY_VE_GROUP = 0x2144D2;
    /**
     * The GET code is 0x2144D4, not 0x2144D3, because 0x2144D3 is TECMDCODE_LOCATEFAULT_DEMO_EVENT
     * below. Do not work out a group member by adding an offset to another member of the same
     * group.
     */
    int TECMDCODE_GET_VE_GROUP = 0x2144D4;

    /**
     * 故障定位演示事件
     */
    int TECMDCODE_LOCATEFAULT_DEMO_EVENT = 0x2144D3;

    /**
     * PCM ATI端口配置
     */
    int TECMDCODE_PCM_GET_ATI_PORTCFG = 0x2144D5;
    /**
     * A Javadoc comment applies only to the declaration right after it, so this field and the next
     * have no doc of their own. Each PCM group is a GET, QUERY, SET triple of consecutive codes
     * with GET first, here 0x2144D5, 0x2144D6, 0x2144D7.
     */
    int TECMDCODE_PCM_QUERY_ATI_PORTCFG = 0x2144D6;
    int TECMDCODE_PCM_SET_ATI_PORTCFG = 0x2144D7;

    /**
     * PCM SRX端口配置
     */
    int TECMDCODE_PCM_GET_SRX_PORTCFG = 0x2144D8;
    /**
     * SRX triple: GET 0x2144D8, QUERY 0x2144D9, SET 0x2144DA.
     */
    int TECMDCODE_PCM_QUERY_SRX_PORTCFG = 0x2144D9;
    int TECMDCODE_PCM_SET_SRX_PORTCFG = 0x2144DA;

    /**
     * PCM FXS/FXO端口类型
     */
    int TECMDCODE_PCM_GET_FXSO_PORTTYPE = 0x2144DB;
    /**
     * FXS/FXO port type triple: 0x2144DB, 0x2144DC, 0x2144DD.
     */
    int TECMDCODE_PCM_QUERY_FXSO_PORTTYPE = 0x2144DC;
    int TECMDCODE_PCM_SET_FXSO_PORTTYPE = 0x2144DD;

    /**
     * PCM FXO端口配置
     */
    int TECMDCODE_PCM_GET_FXO_PORTCFG = 0x2144DE;
    /**
     * FXO port config triple: 0x2144DE, 0x2144DF, 0x2144E0.
     */
    int TECMDCODE_PCM_QUERY_FXO_PORTCFG = 0x2144DF;
    int TECMDCODE_PCM_SET_FXO_PORTCFG = 0x2144E0;

    /**
     * PCM FXS端口配置
     */
    int TECMDCODE_PCM_GET_FXS_PORTCFG = 0x2144E1;
    /**
     * FXS port config triple: 0x2144E1, 0x2144E2, 0x2144E3.
     */
    int TECMDCODE_PCM_QUERY_FXS_PORTCFG = 0x2144E2;
    int TECMDCODE_PCM_SET_FXS_PORTCFG = 0x2144E3;

    /**
     * PCM电阻校正
     */
    int TECMDCODE_PCM_GET_RESIST_EMENDATION = 0x2144E4;
    /**
     * Resistance correction triple: 0x2144E4, 0x2144E5, 0x2144E6.
     */
    int TECMDCODE_PCM_QUERY_RESIST_EMENDATION = 0x2144E5;
    int TECMDCODE_PCM_SET_RESIST_EMENDATION = 0x2144E6;

    /**
     * PCM环路线门限
     */
    int TECMDCODE_PCM_GET_LOOP_LINE_THRESHOLD = 0x2144E7;
    /**
     * The loop-line threshold triple ends at 0x2144E9. The two single test codes, 0x2144EA and
     * 0x2144EB, come next, before the A/U law triple.
     */
    int TECMDCODE_PCM_QUERY_LOOP_LINE_THRESHOLD = 0x2144E8;
    int TECMDCODE_PCM_SET_LOOP_LINE_THRESHOLD = 0x2144E9;

    /**
     * PCM环路线测试
     */
    int TECMDCODE_PCM_EXC_LOOP_LINE_TEST = 0x2144EA;

    /**
     * PCM电路测试
     */
    int TECMDCODE_PCM_EXC_CIRCUIT_TEST = 0x2144EB;

    /**
     * PCM A/U律
     */
    int TECMDCODE_PCM_GET_AULAW = 0x2144EC;
    /**
     * The A/U law triple is 0x2144EC, 0x2144ED, 0x2144EE. The PCM block runs without gaps from
     * 0x2144D5 to 0x2144F1.
     */
    int TECMDCODE_PCM_QUERY_AULAW = 0x2144ED;
    int TECMDCODE_PCM_SET_AULAW = 0x2144EE;

    /**
     * PCM POTS属性
     */
    int TECMDCODE_PCM_GET_POTS_ATTR = 0x2144EF;
    /**
     * The POTS attribute triple, 0x2144EF to 0x2144F1, closes the PCM block. 0x2144F2 is the
     * marine fault light event.
     */
    int TECMDCODE_PCM_QUERY_POTS_ATTR = 0x2144F0;
    int TECMDCODE_PCM_SET_POTS_ATTR = 0x2144F1;

    /**
     * 海缆故障点灯事件
     */
    int TECMDCODE_MARINEFAULT_LIGHT_EVENT = 0x2144F2;

    /**
     * 设置LAN发送IP掩码
     */
    int TECMD_LAN_SET_SNDIPMASK = 0x2144CF;

    /**
     * 从网元获取License信息
     */
    int TE_CMD_GET_NE_LICENSE_INFO_FROM_NE = 0x2144C6;

    /**
     * 以太网业务设置自动测试报文
     */
    int TECMDCODE_ETHSRV_SET_AUTOTEST_PKG = 0x2144F3;

    /**
     * 根据CP类型ID获取OTN起始路径信息
     */
    int QCMD_GetOTNStartPathInfoByCPTypeID = 0xB00A4E;

    /**
     * VE单板桥接查询、设置、获取资源
     */
    int TECMDCODE_QUERY_VE_BOARDBRIDGE = 0x2144F4;
    /**
     * Query, set and get-resources take 0x2144F4, 0x2144F5 and 0x2144F6, in the order the Javadoc
     * above lists them.
     */
    int TECMDCODE_SET_VE_BOARDBRIDGE = 0x2144F5;
    int TECMDCODE_GET_VE_BOARDBRIDGERES = 0x2144F6;

    /**
     * 获取WDM SNC关联的交叉和光纤
     */
    int QCMD_NET_GETWDMSNCASSOCIATEDCCANDFIBER = 0xB00A4F;

    /**
     * OTN查询通道图
     */
    int TECMDCODE_OTN_QUERY_CHANNELGRAPH = 0x2AA2B0;

    /**
     * 设置故障发送标志
     */
    int TECMDCODE_SET_FAULTSENTFLAG = 0x2144F7;

    /**
     * 查询通道预留时隙
     */
    int TECMDCODE_QUERY_CHANNEL_RESERVED_TIMESLOT = 0x2144FC;

    /**
     * 设置通道预留时隙
     */
    int TECMDCODE_SET_CHANNEL_RESERVED_TIMESLOT = 0x2144FD;

    /**
     * 获取OAM接入
     */
    int TECMDCODE_COMMU_GET_OAMACCESS = 0x2144FE;

    /**
     * 设置OAM接入
     */
    int TECMDCODE_COMMU_SET_OAMACCESS = 0x2144FF;

    /**
     * WDM ASON双归接入关联
     */
    int TECMDCODE_WDM_ASON_DUAL_ACCESS_TO_RELA = 0x214500;

    /**
     * OTN路径获取路由风险节点
     */
    int TNCMDCODE_OTNTRAIL_GET_TRAIL_ROUTE_RISK_NODE = 0x2AA2B7;

    /**
     * 从网元上传设备
     */
    int TECMDCODE_UPLOAD_DEVICE_FROM_NE = 0x214501;

    /**
     * 获取当前时钟路径
     */
    int TECMD_GET_CURCLOCKPATH = 0x2AA2B8;

    /**
     * 查询网元/CP支持功能
     */
    int TECMDCODE_QRY_NESUPPORTFUNC_BY_TYPEID = 0x214503;
    /**
     * These codes, 0x214503 to 0x214508, are separate from QCMD_QryNESupportFuncByTypeID
     * (0xB00A44) and QCMD_QryCPSupportFuncByTypeID (0xB00A43). Those have similar meanings but
     * values in the 0xB00Axx range. NE and CP variants are mixed here, and the order is not NE
     * first and then CP.
     */
    int TECMDCODE_QRY_NESUPPORTFUNC_BY_OBJID = 0x214504;
    int TECMDCODE_QRY_NESUPPORTFUNC_BY_COMPLEXTYPEID = 0x214505;
    int TECMDCODE_QRY_CPSUPPORTFUNC_BY_TYPEID = 0x214506;
    int TECMDCODE_QRY_CPSUPPORTFUNC_BY_COMPLEXTYPEID = 0x214507;
    int TECMDCODE_QRY_NESUPPORTFUNC_BY_COMPLEXOBJID = 0x214508;

    /**
     * 以太网OAM测试创建、删除、设置
     */
    int TECMDCODE_IPPTN_ETH_OAM_CREATE_TEST = 0x21450C;
    /**
     * Create, delete and set take 0x21450C, 0x21450D and 0x21450E, in that order.
     */
    int TECMDCODE_IPPTN_ETH_OAM_DEL_TEST = 0x21450D;
    int TECMDCODE_IPPTN_ETH_OAM_SET_TEST = 0x21450E;

    /**
     * 创建健康检查任务
     */
    int TECMDCODE_CREATE_CHECKHEALTH_TASK = 0x21450F;

    /**
     * 发送故障消息
     */
    int TECMDCODE_SEND_FAULTMESSAGE = 0x214510;

    /**
     * 查询MSE性能瞬时值
     */
    int TECMDCODE_QUERY_MSEPERFORMANCE_INSTANTVALUE = 0x214511;

    /**
     * E-LAN停止环回检测
     */
    int TECMDCODE_IPPTN_ETH_ELAN_STOP_LOOPBACK_DETECT = 0x214515;

    /**
     * OTN设置路径波长监视
     */
    int TN_CMD_OTN_SET_TRAIL_WAVE_MON = 0x2AA2BA;

    /**
     * PTN网管查询、设置、获取
     */
    int TECMDCODE_PTN_NMS_QUERY = 0x214514;
    /**
     * The SET code is 0x214516 because 0x214515, right after the query code 0x214514, is
     * TECMDCODE_IPPTN_ETH_ELAN_STOP_LOOPBACK_DETECT.
     */
    int TECMDCODE_PTN_NMS_SET = 0x214516;

    /**
     * LCT即插即用预加载
     */
    int TECMDCODE_LCT_FUNCID_PNPRELOAD = 0x214517;

    /**
     * 客户侧路径重路由
     */
    int TECMDCODE_NTOFCLIENT_REROUTE_TRAIL = 0x2AA2C5;

    /**
     * This GET code belongs to the PTN NMS group documented above TECMDCODE_PTN_NMS_QUERY. It is
     * declared apart from that group, and its value 0x21451A is not next to the query (0x214514)
     * or set (0x214516) codes.
     */
    int TECMDCODE_PTN_NMS_GET = 0x21451A;

    /**
     * AM图形另存为
     */
    int TECMDCODE_GET_AMGRAPHIC_SAVEAS = 0x21451B;

    /**
     * 获取AM图形
     */
    int TECMDCODE_GET_AMGRAPHIC = 0x21451C;

    /**
     * 查询OTN OCC状态
     */
    int TECMDCODE_QUERY_OTN_OCC_STATUS_EX2 = 0x21451D;

    /**
     * 获取虚拟接口
     */
    int TECMDCODE_OSN_GET_VIR_IF = 0x21451E;

    /**
     * 拓扑中WDM OSPF IP地址查询、设置
     */
    int TECMD_ION_QUERY_WDM_OSPF_IP_ADDR_INTOPO = 0x21451F;
    /**
     * This is the set partner of the WDM query just above: 0x21451F, then 0x214520.
     */
    int TECMD_ION_SET_WDM_OSPF_IP_ADDR_INTOPO = 0x214520;

    /**
     * 拓扑中SDH OSPF IP地址查询、设置
     */
    int TECMDCODE_OSN_QUERY_SDH_OSPF_IP_ADDR_INTOPO = 0x214521;
    /**
     * This is the set partner of TECMDCODE_OSN_QUERY_SDH_OSPF_IP_ADDR_INTOPO (0x214521), even
     * though the prefix differs. Search for both names when changing the SDH topology OSPF address
     * codes.
     */
    int TECMD_ION_SET_SDH_OSPF_IP_ADDR_INTOPO = 0x214522;

    /**
     * 查询PTP时钟域
     */
    int TECMDCODE_QUERY_PTP_CLOCKDOMAIN = 0x214523;

    /**
     * 设置PTP时钟域
     */
    int TECMDCODE_SET_PTP_CLOCKDOMAIN = 0x214524;
    /**
     * Every field here is an int compile-time constant, so the value is copied into each class that
     * reads it when that class is compiled. Changing a value therefore reaches a caller only after
     * that caller is recompiled. A receiver that compares plain ints cannot tell two names with the
     * same value apart, so a new code should take a value not already listed. Declaration order
     * follows neither value nor prefix.
     */
    
    /**
     * 查询设备配置参数
     */
    public static final int TECMDCODE_WDM_QUERY_GLOBAL_CONFIGURATION_PARAM = 0x0021423E;
    
    /**
     * 设置设备配置参数
     */
    public static final int TECMDCODE_WDM_SET_GLOBAL_CONFIGURATION_PARAM = 0x0021423F;
    
    // 命令号 0x00b00a9c
    public static final int QCMD_QryCpOut2MonPort = 0x00B00A9C;
    
    // 命令号 0x00b00a9d
    public static final int QCMD_SetPortOsnrMonState = 0x00B00A9D;
    
    /**
     * 获取客户端文件
     */
    public static final int TECMDCODE_GET_CLIENT_FILE = 0x00214241;
    
    //批量查询单号可替换的板卡类型
    public static final int TECMDCODE_BATCH_QRY_CAN_REPLACE_CPTYPELIST = 0x0021452B;
    
    //批量单板替换
    public static final int TECMDCODE_BATCH_REPLACE_BOARD = 0x0021452C;
    
    //扩展网管设置OCH通道波长号范围
    public static final int TECMDCODE_WDM_SET_OPTIC_PARAMS_OCH_WAVE_RANGE = 0x00214410;
    
    /**
     * 0x0021433B, one below TECMDCODE_SET_FAN_SPEED_ATTRIBUTE_BYAREA (0x0021433C).
     */
    public static final int TECMDCODE_UPLOAD_NE_DEVICE_PACKAGE = 0x0021433B;
    
    //按照区域设置风扇速度
    public static final int TECMDCODE_SET_FAN_SPEED_ATTRIBUTE_BYAREA = 0x0021433C;
    
    //设置隧道的LSRID
    public static final int TE_CMD_MPLSTUNNEL_BATCH_SET_LSRID = 0x00B011E5;
    
    //从网管获取网元的License配置信息
    public static final int TE_CMD_GET_NE_LICENSE_INFO_FROM_NMS = 0x002144C7;
    
    //ELAN组MAC自学请求任务命令
    public static final int TE_CMD_ELAN_MACSELFLEARNING_TASK_RUN = 0x00214502;
    
    //MAC自学请求任务命令
    public static final int TE_CMD_MACSELFLEARNING_TASK_RUN = 0x00214509;
    
    //MAC自学请求任务释放命令
    public static final int TE_CMD_MACSELFLEARNING_TASK_CEL = 0x0021450A;
    
    //MAC自学请求任务查询命令
    public static final int TE_CMD_MACSELFLEARNING_TASK_QRY = 0x0021450B;
    
    //方向操作
    public static final int TECMDCODE_DIRECTION_OPERATE = 0x00214497;
    
    // 生成证书
    public static final int TECMDCODE_GENERATE_CERTIFICATION = 0x00214498;
    
    //获取衰落余量告警门限
    public static final int TE_GET_ALM_FADEMARGIN_THR_CMD = 0x00214512;
    
    //设置衰落余量告警门限
    public static final int TE_SET_ALM_FADEMARGIN_THR_CMD = 0x00214513;
    
    //查询ERPS实体端口详细状态
    public static final int TECMDCODE_ERPS_GET_ENTITY_DETAIL_PORTSTATE = 0x00214519;
    
    /**
     * 隧道属性变化上报通知
     */
    public static final int QEVENT_TRAILATTRIBUTECHG_NOTIFY = 0x00B00A7D;
    
    /**
     * 试用功能查询
     */
    public static final int TECMDCODE_TPASSIST_GET_FUNCTION_PROBATION = 0x00214240;
    
    /**
     * 获取通用许可证
     */
    public static final int TECMDCODE_GET_NE_LICENSE_CFG = 0x002142F1;
    
    /**
     * 获取支持从设置管理器获取license的网元列表
     */
    public static final int TECMDCODE_GET_SUPPORTED_NE_LIST = 0x00214525;
    
    /**
     * 获取license总量总占用
     */
    public static final int TECMDCODE_GET_NELICENSE_TOTAL_CONSUME = 0x002142F2;
    
    /**
     * 协议转换
     */
    public static final int TECMDCODE_PROTOCOL_TRANSFER = 0x0021434C;
    
    /**
     * 查询WDM链路所对应的ASON TELINK组
     */
    public static final int TECMDCODE_OSN_GET_WDM_ASON_TELINK_GROUP = 0x00214346;
    
    /**
     * 根据TELINK执行告警, 刷新TELINK组
     */
    public static final int TECMDCODE_OSN_REFRESH_TELINK_GROUP_BY_ALARM = 0x0021434D;
    
    /**
     * 获取OD保存的数据
     */
    public static final int TECMDCODE_GET_OD_PARA = 0x0021434E;
    
    /**
     * 设置OD保存的数据
     */
    public static final int TECMDCODE_SET_OD_PARA = 0x00214366;
    
    /**
     * Written in decimal, unlike its neighbours: 2794224 is 0x002AA2F0. That places it in the
     * 0x002AA2xx run with TN_CMD_OTN_GET_TRAILID_BY_UNIQUEID (0x002AA2FA), not in the 0x002143xx
     * run around it. Any hex search for this command has to use 0x002AA2F0.
     */
    public static final int TN_CMD_OTN_SET_OD_ATTR = 2794224;
    
    /**
     * Also decimal: 2794225 is 0x002AA2F1, one above TN_CMD_OTN_SET_OD_ATTR. The set and get pair
     * therefore sits at consecutive values.
     */
    public static final int TN_CMD_OTN_GET_OD_ATTR = 2794225;
    
    /**
     * RSVP隧道查询备份LSP属性参数
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_QUERY_TUNNELBACKUPATTR = 0x00214367;
    
    /**
     * 获取隧道备份LSP中指定Hop
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_GET_TUNNELBACKUPHOP = 0x002143D1;
    
    /**
     * 获取备份LSP的路由约束设备列表
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_GET_BACKUPROUTE = 0x002143D2;
    
    /**
     * IP隧道获取主用路由约束
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_GET_TUNNELHOP = 0x002143D3;
    
    /**
     * IP隧道获取实际LSP路由
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_GET_TUNNELREALROUTE = 0x00214411;
    
    /**
     * 设置隧道备份LSP
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_SET_TUNNELBACKUPATTR = 0x00214412;
    
    /**
     * RSVP隧道设置主用路由约束
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_SET_TUNNELHOP = 0x0021452F;
    
    /**
     * RSVP隧道添加主用路由约束
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_ADD_TUNNELHOP = 0x00214530;
    
    /**
     * RSVP隧道删除路由约束
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_DEL_TUNNELHOP = 0x00214531;
    
    /**
     * RSVP隧道修改备用路由约束
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_SET_TUNNELBACKUPHOP = 0x00214532;
    
    /**
     * RSVP隧道添加备用路由约束
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_ADD_TUNNELBACKUPHOP = 0x00214533;
    
    /**
     * RSVP隧道删除备用路由约束
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_DEL_TUNNELBACKUPHOP = 0x00214534;
    
    /**
     * RSVP隧道重路由/重优化
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_START_TUNNELREOPTIMIZE = 0x00214535;
    
    /**
     * Backup counterpart of TECMDCODE_IPPTN_RSVPTUNNEL_START_TUNNELREOPTIMIZE, one value above it
     * at 0x00214536.
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_START_BACKUPREOPTIMIZE = 0x00214536;
    
    /**
     * 隧道备份LSP切换/倒换
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_SWITCH_BACKUP = 0x0021446C;
    
    /**
     * 获取隧道备份LSP切换状态
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_GET_SWITCHSTATE = 0x0021448A;
    
    /**
     * 查询隧道状态
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_GET_TUNNELSTATE = 0x002144B4;
    
    /**
     * 查询隧道LSP指示状态
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_GET_LSPSTATE = 0x0021452D;
    
    /**
     * 覆盖式热备份
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_HOTSTANDBY = 0x0021452E;
    
    /**
     * 取消覆盖式热备份
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_CANCEL_HOTSTANDBY = 0x00214537;
    
    /**
     * 查询隧道承载的PW信息
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_GET_TUNNELPWINFO = 0x00214538;
    
    /**
     * 查询隧道错误节点
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_GET_TUNNELERR = 0x00214539;
    
    /**
     * 批量查询虚端口
     */
    public static final int TECMDCODE_GET_VIRTUAL_PORT = 0x0021453A;
    
    /**
     * In the 0x00B00Axx QCMD run, between QCMD_SetPortOsnrMonState (0x00B00A9D) and
     * QCMD_QueryLagDetial (0x00B00ADD). Mixed-case QCMD names share that range with upper-case
     * ones.
     */
    public static final int QCMD_SetWaveMonForOD = 0x00B00AD3;
    
    //批量查询OTN光纤的参与资源个数信息
    public static final int TECMDCODE_GET_BATCH_OTN_FIBER_RES = 0x0021453E;
    
    //批量OTN电链路预占信息创建
    public static final int TECMDCODE_CREATE_BATCH_OTN_FIBER = 0x0021453F;
    
    //批量OTN电链路预占信息预览
    public static final int TECMDCODE_PREVIEW_BATCH_OTN_FIBER = 0x00214540;
    
    //批量查询PATHVIEW信息
    public static final int TECMDCODE_GET_PATHVIEW_VALUE_BATCH = 0x00214541;
    
    //批量设置PATHVIEW信息
    public static final int TECMDCODE_SET_PATHVIEW_VALUE_BATCH = 0x00214542;
    
    //查询聚合组信息
    public static final int QCMD_QueryLagDetial = 0x00B00ADD;
    
    /*
     * IP PTN以太网OAM
     */
    public static final int TECMDCODE_IPPTN_ETH_OAM_CREATE_TESTID = 0x00214544;
    
    /**
     * 设置WDM和OSN的RAMAN和ISSERT可选项
     */
    public static final int TECMDCODE_SET_IPA_RAMANALS = 0x00214547;
    
    /**
     * WDM设置RAMAN和ISSERT可选项时需要查询WDM器件类型
     */
    public static final int TECMDCODE_QUERY_IPA_RAMANALS = 0x0021454A;
    
    /**
     * WDM获取RAMAN和ISSERT可选项
     */
    public static final int TECMDCODE_GET_IPA_RAMANALS = 0x0021454B;
    
    /**
     * 网元设置RAMAN可选项
     */
    public static final int TECMDCODE_SET_IPA_RAMANALS_NAWDM = 0x00214549;
    
    /**
     * 网元获取RAMAN和ISSERT可选项
     */
    public static final int TECMDCODE_GET_IPA_RAMANALS_NAWDM = 0x0021454C;
    
    /**
     * 网元Wdm设置RAMAN时需要查询WDM器件类型
     */
    public static final int TECMDCODE_QUERY_IPA_RAMANALS_NAWDM = 0x0021454D;
    
    /**
     * 设置OTDR基本参数
     */
    public static final int TECMDCODE_SETFIBERPARA_TO_DEV = 0x00B0042E;
    
    /**
     * 从设备系统上GET OTDR的参数
     */
    public static final int TECMDCODE_GETFIBERPARA_FROM_DEV = 0x00B0045D;
    
    /**
     * 根据TrailUniqueID获取业务列表
     */
    public static final int TN_CMD_OTN_GET_TRAILID_BY_UNIQUEID = 0x002AA2FA;
    
    /**
     * 查询业务路径的唯一标识
     */
    public static final int TN_CMD_OTN_GET_SERVICE_TRAIL_UNIQUEID = 0x002AA2FB;
    
    /**
     * 启动OD数据库备份任务
     */
    public static final int TECMD_GET_OD_DATABAK_ITM_RUN = 0x0021454F;
    
    /**
     * 取消OD数据库备份任务
     */
    public static final int TECMD_GET_OD_DATABAK_ITM_CEL = 0x00214550;
    
    /**
     * 查询OD数据库备份状态
     */
    public static final int TECMD_GET_OD_DATABAK_ITM_QRY = 0x00214551;
    
    /**
     * 隧道路径锁定查询
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_GET_PATHLOCK = 0x00214552;
    
    /**
     * 隧道路径锁定设置
     */
    public static final int TECMDCODE_IPPTN_RSVPTUNNEL_SET_PATHLOCK = 0x00214553;
    
    /**
     * WDM网元电链路详情查询
     */
    public static final int TECMDCODE_WDM_GET_TELINK_DETAIL = 0x00214554;
    
    /**
     * PTN获取网元CELL模式
     */
    public static final int TECMDCODE_PTN_GET_NE_CELL_MODE = 0x00214555;
    
    /**
     * PTN设置网元CELL模式
     */
    public static final int TECMDCODE_PTN_SET_NE_CELL_MODE = 0x00214556;
    
    /**
     * WDM光性能跳到电链路获取电链路组列表号
     */
    public static final int TECMDCODE_WDM_OPTIC_PARAMS_JUMP_TO_TELINK_GET_TELINK_GROUP = 0x00214557;
    
    /**
     * WDM ASON 设置首选电链路
     */
    public static final int TECMDCODE_WDM_ASON_SORT_TELINK = 0x00214558;
    
    /**
     * OSNR状态变化
     */
    public static final int TECMDCODE_NF_OSNR_STATE_CHANGE = 0x002AA2FD;
    
    /**
     * 查询WDM光端口配置信息
     */
    public static final int TECMD_COMMON_QUERY_WDM_CFG = 0x0021455A;
    
    /**
     * 添加WDM光端口配置信息
     */
    public static final int TECMD_COMMON_ADD_WDM_CFG = 0x0021455D;
    
    /**
     * 查询Order/RTC/电TE配置信息
     */
    public static final int TECMD_COMMON_QUERY_RTN_CFG = 0x0021455E;
    
    /**
     * 添加Order/RTC/电TE配置信息
     */
    public static final int TECMD_COMMON_ADD_RTN_CFG = 0x0021455F;
    
    /**
     * 查询SDH光端口配置信息
     */
    public static final int TECMD_COMMON_QUERY_SDH_CFG = 0x00214560;
    
    /**
     * 添加SDH光端口配置信息
     */
    public static final int TECMD_COMMON_ADD_SDH_CFG = 0x00214562;
    
    /**
     * 删除WDM光端口配置信息
     */
    public static final int TECMD_COMMON_DELETE_WDM_CFG = 0x00214564;
    
    /**
     * 修改WDM光端口配置信息
     */
    public static final int TECMD_COMMON_MODIFY_WDM_CFG = 0x00214565;
    
    /**
     * 删除Order/RTC/电TE配置信息
     */
    public static final int TECMD_COMMON_DELETE_RTN_CFG = 0x0021455C;
    
    /**
     * 修改Order/RTC/电TE配置信息
     */
    public static final int TECMD_COMMON_MODIFY_RTN_CFG = 0x00214561;
    
    /**
     * 修改SDH光端口配置信息
     */
    public static final int TECMD_COMMON_MODIFY_SDH_CFG = 0x00214563;
    
    /**
     * 删除SDH光端口配置信息
     */
    public static final int TECMD_COMMON_DELETE_SDH_CFG = 0x00214566;
    
    /**
     * 批量删除DATA配置信息
     */
    public static final int TECMD_COMMON_DELETE_DATA_CFG = 0x00214567;
    
    /**
     * 批量修改DATA配置信息
     */
    public static final int TECMD_COMMON_MODIFY_DATA_CFG = 0x00214568;
    
    /**
     * 批量添加DATA配置信息
     */
    public static final int TECMD_COMMON_ADD_DATA_CFG = 0x00214569;
    
    /**
     * 查询DATA配置信息
     */
    public static final int TECMD_COMMON_QUERY_DATA_CFG = 0x0021456A;
    
    /**
     * 查询安全层配置信息
     */
    public static final int TECMD_COMMON_QUERY_SECU_PARA = 0x0021456B;
    
    /**
     * 添加安全层配置信息
     */
    public static final int TECMD_COMMON_ADD_SECU_PARA = 0x0021456C;
    
    /**
     * 修改安全层配置信息
     */
    public static final int TECMD_COMMON_SET_SECU_PARA = 0x0021456D;
    
    /**
     * 删除安全层配置信息
     */
    public static final int TECMD_COMMON_DELETE_SECU_PARA = 0x0021456E;
    
    /**
     * 查询通道信息
     */
    public static final int TECMD_COMMON_QUERY_COMMU_PARA = 0x0021456F;
    
    /**
     * 批量修改通道信息
     */
    public static final int TECMD_COMMON_SET_COMMU_PARA = 0x00214570;
    
    /**
     * 批量删除通道信息
     */
    public static final int TECMD_COMMON_DELETE_COMMU_PARA = 0x00214571;
    
    /**
     * 批量添加通道信息
     */
    public static final int TECMD_COMMON_ADD_COMMU_PARA = 0x00214572;
    
    /**
     * 查询时钟配置信息
     */
    public static final int TECMD_COMMON_QUERY_CLOCK_CFG = 0x00214573;
    
    /**
     * 批量添加时钟配置信息
     */
    public static final int TECMD_COMMON_ADD_CLOCK_CFG = 0x00214574;
    
    /**
     * 批量修改时钟配置信息
     */
    public static final int TECMD_COMMON_SET_CLOCK_CFG = 0x00214575;
    
    /**
     * 批量删除时钟配置信息
     */
    public static final int TECMD_COMMON_DELETE_CLOCK_CFG = 0x00214576;
    
    /**
     * 查询告警阈值配置信息
     */
    public static final int TECMD_COMMON_QUERY_ALARM = 0x00214578;
    
    /**
     * 修改告警阈值配置信息
     */
    public static final int TECMD_COMMON_SET_ALARM = 0x00214579;
    
    /**
     * 恢复默认告警阈值配置信息
     */
    public static final int TECMD_COMMON_DELETE_ALARM = 0x0021457A;
    
    /**
     * 查询PFM阈值配置信息
     */
    public static final int TECMD_COMMON_QUERY_PFM = 0x0021457C;
    
    /**
     * 修改PFM阈值配置信息
     */
    public static final int TECMD_COMMON_SET_PFM = 0x0021457D;
    
    /**
     * 恢复默认PFM阈值配置信息
     */
    public static final int TECMD_COMMON_DELETE_PFM = 0x0021457E;
    
    /**
     * 添加ERPS管理vlan
     */
    public static final int QCMD_ADDERPSSVCVLAN = 0x00b00af6;
    
    /**
     * 获取Ring配置信息
     */
    public static final int QCMD_GetERPSInfo = 0x00b00af7;
    
    /**
     * 获取C_VLAN在UNI口上的速率
     */
    public static final int QCMD_GETCIRSPEED = 0x00b00af8;
    
    /**
     * 新增单板线序
     */
    public static final int TECMDCODE_NEW_STNELECABLE = 0x0021455B;
    
    /**
     * 查询单板线序
     */
    public static final int TECMDCODE_GET_STNELECABLE = 0x00214577;
    
    /**
     * 修改单板线序
     */
    public static final int TECMDCODE_SET_STNELECABLE = 0x0021457B;
    
    /**
     * 发送单板线序变化消息
     */
    public static final int TECMDCODE_SEND_STNELECABLECHANGE_MSG = 0x0021457F;
    
    /**
     * 删除单板线序
     */
    public static final int TECMDCODE_DEL_STNELECABLE = 0x00214580;
    
    /**
     * 查询指定站点单板的线序信息
     */
    public static final int TECMDCODE_GET_STNELECABLE_BYSTNID = 0x00214589;
    
    /**
     * 修改ELAN业务组 命令号 0x002AA30D
     */
    public static final int TNCMD_ELAN_MODIFY_TRAIL = 0x002AA30D;
    
    /**
     * 设置设备配置参数
     */
    public static final int TECMDCODE_SDH_SET_GLOBAL_CONFIGURATION_PARAM = 0x0021458E;
    
    /**
     * 查询设备配置参数
     */
    public static final int TECMDCODE_SDH_QUERY_GLOBAL_CONFIGURATION_PARAM = 0x00214591;
    
    /**
     * 获取网元列表信息
     */
    public static final int TECMDCODE_GETTOPNODETREE = 0x0021458F;
    
    /**
     * Setter at 0x00214593. Its getter follows at 0x00214594.
     */
    public static final int TECMDCODE_SETBLACKWHITELIST = 0x00214593;
    
    /**
     * Getter at 0x00214594, one above TECMDCODE_SETBLACKWHITELIST.
     */
    public static final int TECMDCODE_GETBLACKWHITELIST = 0x00214594;
    
    /**
     * 锁定状态管理
     */
    public static final int TECMDCODE_LOCKSTATE_MANAGEMENT = 0x0021459B;
    
    /**
     * 发送消息QCMD_TOPO_CMD_LOAD_SUBMAPS
     */
    public static final int QCMD_TOPO_CMD_LOAD_SUBMAPS = 0X00B00B23;
    
    /**
     * 发送消息QCMD_TOPO_CMD_LOAD_NODES
     */
    public static final int QCMD_TOPO_CMD_LOAD_NODES = 0X00B00B24;
    
    /**
     * 网元隔离开关状态查询
     */
    public static final int TNCMD_SDH_GET_ISOLATED_NODE_SWITCH_STATE = 0x002AA325;
    
    /**
     * PCE查询操作
     */
    public static final int TECMDCODE_PCE_QUERY = 0x0021459C;
    
    /**
     * PCE设置操作
     */
    public static final int TECMDCODE_PCE_SET = 0x0021459D;
    
    /**
     * PCE添加串接设备操作
     */
    public static final int TECMDCODE_PCE_ADD = 0x0021459E;
    
    /**
     * PCE删除串接设备操作
     */
    public static final int TECMDCODE_PCE_DEL = 0x0021459F;
    
    /**
     * 查询SDH MESH检查时间
     */
    public static final int TECMDCODE_OSN_GET_SDH_MESH_CHECKTIME = 0x002145A1;
    
    /**
     * Setter for the SDH MESH check time, at 0x002145A2, one above the query code
     * TECMDCODE_OSN_GET_SDH_MESH_CHECKTIME (0x002145A1).
     */
    public static final int TECMDCODE_OSN_SET_SDH_MESH_CHECKTIME = 0x002145A2;
    
    /**
     * U盘插拔操作
     */
    public static final int TECMDCODE_COMMU_SET_USBINFO = 0x00214581;
    
    /**
     * 获取USB日志信息
     */
    public static final int TECMDCODE_COMMU_GET_USBINFO = 0x00214582;
    
    /**
     * 250G/E+预计算回复消息
     */
    public static final int TECMD_RTN_SMART_QUERY_IFODUINFO = 0x00214583;
    
    /**
     * 250G/E+下发预计算结果到181单板
     */
    public static final int TECMD_RTN_SMART_APPLY_IFODUINFO = 0x00214584;
    
    /**
     * WDM ASON电链路获取右键菜单
     */
    public static final int TECMDCODE_WDM_ASON_TELINK_GET_POPUPMENU = 0x00214585;
    
    /**
     * OTN OD数据同步命令
     */
    public static final int TNCMD_OTN_ODDATABACKUP = 0x002AA30B;
    
    /**
     * 批量修改数据直通业务broadcast-strom参数
     */
    public static final int TECMDCODE_IPPTN_MODIFY_DATACOUNT = 0x00214586;
    
    /**
     * 设置业务端口的成员内存
     */
    public static final int TECMDCODE_IPPTN_MEMINFO_PORT = 0x00214587;
    
    /**
     * 获取静态IGMP的资源信息
     */
    public static final int TECMDCODE_IPPTN_STATICIGMP_GET_VALIDRESOURCE = 0x00214588;
    
    /**
     * 查询WDM ASON电链路索引
     */
    public static final int TECMDCODE_WDM_ASON_TELINK_GET_INDEX = 0x0021458A;
    
    /**
     * start
     */
    public static final int TECMDCODE_PTN_START_IPPING = 0x0021458B;
    
    /**
     * stop
     */
    public static final int TECMDCODE_PTN_STOP_IPPING = 0x0021458C;
    
    /**
     * get ArpTable
     */
    public static final int TECMDCODE_PTN_GET_ARPTABLE_BYPORT = 0x0021458D;
    
    /**
     * notify
     */
    public static final int TECMDCODE_PTN_IPPING_NOTIFY = 0x00214590;
    
    /**
     * 创建MAC SWAP LOOP实体
     */
    public static final int TECMDCODE_NE_MACSWAPLOOP_CRT_ENTITY = 0x00214598;
    
    /**
     * 删除MAC SWAP LOOP实体
     */
    public static final int TECMDCODE_NE_MACSWAPLOOP_DEL_ENTITY = 0x00214599;
    
    /**
     * 查询MAC SWAP LOOP实体
     */
    public static final int TECMDCODE_NE_MACSWAPLOOP_GET_ENTITY = 0x0021459A;
    
    /**
     * The upper-case 0X prefix is the same hex literal as 0x in Java. The value, 0x002145A3,
     * follows TECMDCODE_OSN_SET_SDH_MESH_CHECKTIME (0x002145A2).
     */
    public static final int TECMDCODE_LCT_FUNCID_QUERYVB = 0X002145A3;
    
    /**
     * 0x0021453D is far below the 0x002145Ax codes declared around it, so the order here is not
     * numeric. Check the whole interface for collisions rather than only the neighbouring lines.
     */
    public static final int TECMDCODE_NEMML_SETCURSESSION_USERPASS = 0x0021453D;
    
    /**
     * 网管互斥操作
     */
    public static final int TECMDCODE_NEMML_MUTEXNE = 0x0021453B;
    
    /**
     * Setter for the function probation feature, at 0x002142F0. Its getter,
     * TECMDCODE_TPASSIST_GET_FUNCTION_PROBATION, is 0x00214240, so get and set codes are not
     * always adjacent values.
     */
    public static final int TECMDCODE_TPASSIST_SET_FUNCTION_PROBATION = 0x002142F0;
    
    /**
     * In the 0x00B011Ex run with TE_CMD_MPLSTUNNEL_BATCH_SET_LSRID (0x00B011E5), not in the
     * 0x0021xxxx run that most TE-prefixed codes use.
     */
    public static final int TE_QUERY_CONSTRINGENCY_GROUP = 0x00B011E4;
    
    /**
     * 0x00B011E7, two above TE_QUERY_CONSTRINGENCY_GROUP (0x00B011E4). 0x00B011E6 is not declared
     * in this interface.
     */
    public static final int TE_APPLY_CONSTRINGENCY_PORTINFO = 0x00B011E7;
    
    /**
     * 0x002145B8, between TECMDCODE_WDM_ASON_TELINK_GET_PARASET_POPUPMENU (0x002145B7) and
     * TECMDCODE_WDM_ALARM_JUMP_TO_TELINK_GET_TELINK_GROUP (0x002145B9).
     */
    public static final int TECMDCODE_WDM_GET_RES_STATE = 0x002145B8;
    
    /**
     * 0x002145BC, between TECMDCODE_IPPTN_ETHSRV_GET_ELAN_MAC_CFDB_NUM (0x002145BB) and
     * TECMDCODE_OTN_GET_BDCAM_ALLRES (0x002145BD).
     */
    public static final int TECMDCODE_OTN_GET_OPTIC_ADJUST_FAULT_INFO = 0x002145BC;
    
    /**
     * The TECMD prefix does not fix the range. This value is 0x002AA358, in the same 0x002AAxxx
     * run as the TN_CMD and TNCMD codes, while other TECMD codes are 0x0021xxxx.
     */
    public static final int TECMD_CHECK_SDH_TRAIL_SECURITY_BY_FIBER = 0x002AA358;
    
    /**
     * U2000创建周期环路检测
     */
    public static final int TECMDCODE_IPPTN_ETH_ELAN_CREATE_PERIODIC_LOOPBACK_DETECT = 0x002145C6;
    
    /**
     * U2000修改周期环路检测
     */
    public static final int TECMDCODE_IPPTN_ETH_ELAN_MODIFY_PERIODIC_LOOPBACK_DETECT = 0x002145C7;
    
    /**
     * U2000获取周期环路检测
     */
    public static final int TECMDCODE_IPPTN_ETH_ELAN_GET_PERIODIC_LOOPBACK_DETECT = 0x002145C8;
    
    /**
     * U2000查询周期环路检测
     */
    public static final int TECMDCODE_IPPTN_ETH_ELAN_QUERY_PERIODIC_LOOPBACK_DETECT = 0x002145C9;
    
    /**
     * U2000启动周期环路检测
     */
    public static final int TECMDCODE_IPPTN_ETH_ELAN_START_PERIODIC_LOOPBACK_DETECT = 0x002145CA;
    
    /**
     * U2000查询周期环路检测结果
     */
    public static final int TECMDCODE_IPPTN_ETH_ELAN_QUERY_PERIODIC_LOOPBACK_DETECT_RESULT = 0x002145CF;
    
    /**
     * 上报周期环路检测执行结果通知
     */
    public static final int TECMDCODE_IPPTN_ETH_VLAN_PERIODIC_LOOPBACK_DETECT_NOTIFY = 0x002145D0;
    
    /**
     * PCE查询操作
     */
    public static final int TECMDCODE_PCE_NRA_GET_SURVIVAL_OPTION = 0x002145D2;
    
    /**
     * WDM开启或者关闭PCE
     */
    public static final int TECMDCODE_PCE_NRA_SET_ONOFF = 0x002145D4;
    
    /**
     * Getter matching TECMDCODE_PCE_NRA_SET_ONOFF, one value above it at 0x002145D5.
     */
    public static final int TECMDCODE_PCE_NRA_GET_ONOFF = 0x002145D5;
    
    /**
     * OTN获取OD业务备份信息
     */
    public static final int TN_CMD_OTN_GET_OD_BACKUP_INFO = 0x002AA361;
    
    /**
     * 0x002145E2. The nearest declared values are TECMDCODE_GET_ETH_SERVICE_FORWARD_MODE
     * (0x002145E4) and TECMDCODE_GET_DUMP_HISTORYDATA (0x002145E9), declared further down.
     */
    public static final int TECMDCODE_GET_EXTEND_STATICBOARDDATA = 0x002145E2;
    
    /**
     * 批量下发网元MML命令行
     */
    public static final int TECMDCODE_BATCH_NEMML_CMDLINE_COMMAND = 0x002145E6;
    
    /**
     * 0x002145E7, between TECMDCODE_BATCH_NEMML_CMDLINE_COMMAND (0x002145E6) and the ELAN delete
     * code (0x002145E8).
     */
    public static final int TECMDCODE_OSN_RECOVER_LSP_FORCE = 0x002145E7;
    
    /**
     * U2000删除周期环路检测
     */
    public static final int TECMDCODE_IPPTN_ETH_ELAN_DELETE_PERIODIC_LOOPBACK_DETECT = 0x002145E8;
    
    /**
     * First of three consecutive WDMADJUST codes, 0x002145EA to 0x002145EC.
     */
    public static final int TECMDCODE_WDMADJUST_GETRES = 0x002145EA;
    
    /**
     * 0x002145EB, between the WDMADJUST GETRES and GETSIGNALFLOW codes.
     */
    public static final int TECMDCODE_WDMADJUST_START = 0x002145EB;
    
    /**
     * 0x002145EC, the last WDMADJUST code. 0x002145ED is not declared here, and the packet head
     * analysis codes start at 0x002145EE.
     */
    public static final int TECMDCODE_WDMADJUST_GETSIGNALFLOW = 0x002145EC;
    
    /**
     * 用于端口报文头分析：启动QinQ/PW(L2)报文头分析
     */
    public static final int TE_CMDCODE_START_L2_PACKETHEAD_ANALYSIS = 0x002145EE;
    
    /**
     * 用于端口报文头分析：启动IP/L3VPN(L3)报文头分析
     */
    public static final int TE_CMDCODE_START_L3_PACKETHEAD_ANALYSIS = 0x002145EF;
    
    /**
     * 用于端口报文头分析：取消报文分析
     */
    public static final int TE_CMDCODE_STOP_PORTPACKETHEAD_ANALYSIS = 0x002145F0;
    
    /**
     * 用于报文分析表格数据导出为EXCEL。
     */
    public static final int TE_CMDCODE_SAVEAS_PACKETHEAD_ANALYSIS = 0x002145F1;
    
    /**
     * 刷新
     */
    public static final int TE_CMDCODE_REFRESH_PACKETHEAD_ANALYSIS = 0x002145F2;
    
    /**
     * 获取网元中端口的ifindex列表
     */
    public static final int TECMDCODE_PTN_GET_PACKETHEADER_PORTS = 0x002145F3;
    
    /**
     * 获取网元中单板信息
     */
    public static final int TECMDCODE_PTN_GET_PACKETHEADER_BOARDS = 0x002145F4;
    
    /**
     * 用于网元报文头分析：取消报文分析
     */
    public static final int TE_CMDCODE_STOP_NEPACKETHEAD_ANALYSIS = 0x002145F5;
    
    /**
     * Declared before TECMDCODE_IPPTN_SET_ETHVUNI_PTPCLOCK but one value above it: 0x002145F7
     * against 0x002145F6.
     */
    public static final int TECMDCODE_PCE_SWITCH = 0x002145F7;
    
    /**
     * 支持ETH VUNI的PTP时钟恢复
     */
    public static final int TECMDCODE_IPPTN_SET_ETHVUNI_PTPCLOCK = 0x002145F6;
    
    /**
     * Per-port start of IP ping, at 0x002145FA. The stop and notify codes below take 0x002145FB
     * and 0x002145FC. The non-port set starts at TECMDCODE_PTN_START_IPPING (0x0021458B).
     */
    public static final int TECMDCODE_PTN_START_IPPING_BYPORT = 0x002145FA;
    
    /**
     * stop
     */
    public static final int TECMDCODE_PTN_STOP_IPPING_BYPORT = 0x002145FB;
    
    /**
     * notify
     */
    public static final int TECMDCODE_PTN_IPPING_NOTIFY_BYPORT = 0x002145FC;
    
    /**
     * 查询VB端口MAC内容
     */
    public static final int QCMD_GET_VB_PORT_MAC_CONTENT = 0x00B00B4C;
    
    /**
     * Start of a descending run from 0x00B00B4C down to 0x00B00B41. Each SET here is one below its
     * GET: 0x00B00B4B against 0x00B00B4C.
     */
    public static final int QCMD_SET_VB_PORT_MAC_CONTENT = 0x00B00B4B;
    
    /**
     * 设置VLAN的最大MAC 值和MAC 学习告警门限
     */
    public static final int QCMD_SET_VLAN_MAX_MAC_INFO = 0x00B00B4A;
    
    /**
     * 查询VLAN的最大MAC 值和MAC 学习告警门限
     */
    public static final int QCMD_GET_VLAN_MAX_MAC_INFO = 0x00B00B49;
    
    /**
     * 0x00B00B48, one below its query code QCMD_QUERY_VBLP_ATTR? No: the query is 0x00B00B47, so
     * in this pair SET is one above QUERY.
     */
    public static final int QCMD_SET_VBLP_ATTR = 0x00B00B48;
    
    /**
     * 0x00B00B47, paired with QCMD_SET_VBLP_ATTR at 0x00B00B48.
     */
    public static final int QCMD_QUERY_VBLP_ATTR = 0x00B00B47;
    
    /**
     * 0x00B00B46. The matching SET follows one value lower, at 0x00B00B45.
     */
    public static final int QCMD_GET_ETH_MAC_DISABLE = 0x00B00B46;
    
    /**
     * 0x00B00B45, one below QCMD_GET_ETH_MAC_DISABLE.
     */
    public static final int QCMD_SET_ETH_MAC_DISABLE = 0x00B00B45;
    
    /**
     * 0x00B00B44. The matching SET follows at 0x00B00B43.
     */
    public static final int QCMD_GET_UNICAST_INFO = 0x00B00B44;
    
    /**
     * 0x00B00B43, one below QCMD_GET_UNICAST_INFO.
     */
    public static final int QCMD_SET_UNICAST_INFO = 0x00B00B43;
    
    /**
     * 0x00B00B42. The matching SET follows at 0x00B00B41, the low end of the descending run.
     */
    public static final int QCMD_GET_MSTP_PORT_INFO = 0x00B00B42;
    
    /**
     * 0x00B00B41, the lowest value in the run that starts at QCMD_GET_VB_PORT_MAC_CONTENT.
     */
    public static final int QCMD_SET_MSTP_PORT_INFO = 0x00B00B41;
    
    /**
     * 获取以太网业务优化模板
     */
    public static final int TECMDCODE_GET_ETH_SERVICE_PROFILE = 0x002145CB;
    
    /**
     * 创建以太网业务优化模板
     */
    public static final int TECMDCODE_CREATE_ETH_SERVICE_PROFILE = 0x002145CC;
    
    /**
     * 删除以太网业务优化模板
     */
    public static final int TECMDCODE_DEL_ETH_SERVICE_PROFILE = 0x002145CD;
    
    /**
     * 0x002145CE completes the ETH service profile codes GET, CREATE, DEL and APPLY at 0x002145CB
     * to 0x002145CE.
     */
    public static final int TECMDCODE_APPLY_ETH_SERVICE_PROFILE = 0x002145CE;
    
    /**
     * 支持ETH VNNI的PTP时钟恢复
     */
    public static final int TECMDCODE_IPPTN_SET_ETHVNNI_PTPCLOCK = 0x00214601;
    
    /**
     * 密码秘钥初始化
     */
    public static final int TECMDCODE_SECU_COK_INIT = 0x00214602;
    
    /**
     * 查询用户名密码黑名单
     */
    public static final int TECMDCODE_QUERY_PASSWORD_BLACK_LIST = 0x00214603;
    
    /**
     * 增加ID到用户名密码黑名单
     */
    public static final int TECMDCODE_ADD_PASSWORD_BLACK_LIST = 0x00214604;
    
    /**
     * 从用户名密码黑名单中删除ID
     */
    public static final int TECMDCODE_DEL_PASSWORD_BLACK_LIST = 0x00214605;
    
    /**
     * In the 0x00B00AFx run, two below QCMD_ADDERPSSVCVLAN (0x00b00af6). Lower-case hex digits
     * there give the same int as upper case.
     */
    public static final int QCMD_GET_MWLINK_RPT = 0x00B00AF4;
    
    /**
     * 查询APS协议报文接收方式
     */
    public static final int TECMDCODE_QUERY_APS_RECEIVE_MODE = 0x002145A5;
    
    /**
     * 设置APS协议报文接收方式
     */
    public static final int TECMDCODE_SET_APS_RECEIVE_MODE = 0x002145A6;
    
    /**
     * 批量查询以太网接口队列化信息命令
     */
    public static final int TE_ETHER_QUERY_PORT_QUEUE = 0x002145A7;
    
    /**
     * 接口队列化批量粘贴
     */
    public static final int TE_ETHER_SET_PORT_QUEUE = 0x002145A8;
    
    /**
     * 以太网接口批量粘贴接口
     */
    public static final int TECMDCODE_ETHER_ATTR_PASTE = 0x002145A9;
    
    /**
     * 根据mac、接口、vlan查询mac地址
     */
    public static final int TECMDCODE_IP_QUERY_MACADDR_BY_CONDIION = 0x002145aa;
    
    /**
     * 删除MAC地址
     */
    public static final int TECMDCODE_IP_DEL_MACADDR = 0x002145ab;
    
    /**
     * QinQ LNK的缺省QOS
     */
    public static final int TE_CMDCODE_PTN_GET_QINQLNK_QOS = 0x002145AC;
    
    /**
     * PCM定时保存配置-获取方案
     */
    public static final int TECMDCODE_PCM_GET_CONF_CFG = 0x002145AD;
    
    /**
     * PCM定时保存配置-查询保存的方案
     */
    public static final int TECMDCODE_PCM_QUERY_CONF_CFG = 0x002145AE;
    
    /**
     * PCM定时保存配置-新增方案
     */
    public static final int TECMDCODE_PCM_ADD_CONF = 0x002145AF;
    
    /**
     * PCM定时保存配置-修改方案
     */
    public static final int TECMDCODE_PCM_MODIFY_CONF = 0x002145B0;
    
    /**
     * PCM定时保存配置-删除方案
     */
    public static final int TECMDCODE_PCM_DEL_CONF = 0x002145B1;
    
    /**
     * WDM 根据Trail ID下发光性能配置
     */
    public static final int TECMDCODE_WDM_ACTIVE_TRAIL_WITH_OPTIC = 0x002AA341;
    
    /**
     * 批量获取配置文件
     */
    public static final int TECMDCODE_GET_CFGITEM_DATA = 0x002145B2;
    
    /**
     * 批量设置配置文件
     */
    public static final int TECMDCODE_SET_CFGITEM_DATA = 0x002145B3;
    
    /**
     * 静态IGMP创建
     */
    public static final int TECMDCODE_IPPTN_STATICIGMP_CREATE = 0x002145B4;
    
    /**
     * 静态IGMP删除
     */
    public static final int TECMDCODE_IPPTN_STATICIGMP_DELETE = 0x002145B5;
    
    /**
     * IP PTN以太网静态IGMP信息查询
     */
    public static final int TECMDCODE_IPPTN_QUERY_IGMP_TABLE = 0x002145B6;
    
    /**
     * WDM ASON电链路获取参数设置右键菜单
     */
    public static final int TECMDCODE_WDM_ASON_TELINK_GET_PARASET_POPUPMENU = 0x002145B7;
    
    /**
     * WDM告警管理页面跳转到电链路管理页面
     */
    public static final int TECMDCODE_WDM_ALARM_JUMP_TO_TELINK_GET_TELINK_GROUP = 0x002145B9;
    
    /**
     * QUE code at 0x002145BA, paired with the GET code one value above.
     */
    public static final int TECMDCODE_IPPTN_ETHSRV_QUE_ELAN_MAC_CFDB_NUM = 0x002145BA;
    
    /**
     * GET code at 0x002145BB, one above TECMDCODE_IPPTN_ETHSRV_QUE_ELAN_MAC_CFDB_NUM.
     */
    public static final int TECMDCODE_IPPTN_ETHSRV_GET_ELAN_MAC_CFDB_NUM = 0x002145BB;
    
    /**
     * 查询网元单板关联的业务链路
     */
    public static final int TECMDCODE_OTN_GET_BDCAM_ALLRES = 0x002145BD;
    
    /**
     * 选择单板类型
     */
    public static final int TECMDCODE_SELECT_BOARD_TYPE = 0x002145C2;
    
    /**
     * 同步前校验主网元版本
     */
    public static final int TECMDCODE_WDM_ASON_VERIFY_MAINNE_VER_BEFORE_SYNC = 0x002145D1;
    
    /**
     * 运行维护->导出诊断数据
     */
    public static final int TECMDCODE_GET_DUMP_HISTORYDATA = 0x002145E9;
    
    /**
     * 获取以太网业务转发模式
     */
    public static final int TECMDCODE_GET_ETH_SERVICE_FORWARD_MODE = 0x002145E4;
    
    /**
     * 设置以太网业务转发模式
     */
    public static final int TECMDCODE_SET_ETH_SERVICE_FORWARD_MODE = 0x002145E5;
    
    /**
     * 报文重标记模板 查询
     */
    public static final int TECMDCODE_QUERY_QOS_REMARK = 0x00214526;
    
    /**
     * 报文重标记模板 新增
     */
    public static final int TECMDCODE_CREATE_QOS_REMARK = 0x00214527;
    
    /**
     * 报文重标记模板 修改
     */
    public static final int TECMDCODE_MODIFY_QOS_REMARK = 0x00214528;
    
    /**
     * 报文重标记模板 删除
     */
    public static final int TECMDCODE_DELETE_QOS_REMARK = 0x00214529;
    
    
    /**
     * 查询license是否允许使用健康检查的GUI功能
     */
    public static final int TECMDCODE_QUERY_HEALTHCHECK_LICENSE = 0x0021452A;
    
    /*
     * PTN Trunk端口上查询拓展VLAN
     * */
    public static final int TECMDCODE_PTN_TRUNK_GET = 0x00214592;
    
    
    /**
     * Flat table of command codes. Interface fields are implicitly public static final, and because
     * these are compile-time int constants, callers compile the literal value into their own classes,
     * so changing a value here has no effect on a caller until that caller is recompiled. No two
     * constants in this table share a value. Keep it that way, since two codes with one value cannot
     * both appear as case labels in a single switch.
     */
    /**
     * Declarations are sorted neither by value nor by name. The values fall into four bands:
     * 2180293 to 2180853, 2794361 to 2794586, 11535509 to 11535518, and 11537139 to 11537613.
     * Before adding a code, search the whole table for the number, not just the neighbouring
     * lines.
     */
    public static final int TECMDCODE_PTN_TRUNK_QUERY = 2180503;
    public static final int TECMDCODE_SDH_ASON_OPTIMIZE_LSP_RESTORE_ROUTE = 2180430;
    public static final int TECMDCODE_SEND_QEVENT_SNCCREATE_NOTIFY = 2180542;
    public static final int TECMDCODE_SEND_QEVENT_SNCDEL_NOTIFY = 2180543;
    public static final int TECMDCODE_SEND_QEVENT_SNCATTRIBUTECHG_NOTIFY = 2180544;
    public static final int TECMDCODE_SEND_QEVENT_SNCROUTEATTRIBUTECHG_NOTIFY = 2180545;
    public static final int QCMD_GetIsExistTrailByBoard = 11537294;
    public static final int TECMDCODE_NE_ERPS_GET_VERSION = 2180614;
    public static final int TECMDCODE_NE_ERPS_GET_VCHANNEL_STATUS = 2180615;
    public static final int TECMDCODE_NE_ERPS_SET_VCHANNEL_STATUS = 2180616;
    public static final int TECMDCODE_NE_ERPS_GET_VCHANNEL_VLAN = 2180617;
    public static final int TECMDCODE_NE_ERPS_SET_MAJORRING = 2180618;
    public static final int TECMDCODE_NE_ERPS_SET_VCHANNEL_VLAN = 2180619;
    public static final int TECMDCODE_GET_WDM_QOS_PROFILE = 2180620;
    public static final int TECMDCODE_CREATE_WDM_QOS_PROFILE = 2180621;
    public static final int TECMDCODE_DEL_WDM_QOS_PROFILE = 2180622;
    public static final int TECMDCODE_APPLY_WDM_QOS_PROFILE = 2180623;
    public static final int TECMDCODE_NE_ERPS_CREATE_SERVICE = 2180625;
    public static final int TECMDCODE_DOWLOAD_CONFFILE = 2180563;
    public static final int TECMDCODE_QUERY_CONFFILELOG = 2180579;
    /**
     * This is 2180626, one above TECMDCODE_NE_ERPS_CREATE_SERVICE (2180625). The two names differ
     * only by NE_.
     */
    public static final int TECMDCODE_ERPS_CREATE_SERVICE = 2180626;
    public static final int TECMDCODE_GET_MSERSL_MON_OBJ = 2180627;
    public static final int TECMDCODE_MODIFY_MSERSL_MON_STATE = 2180628;
    public static final int TECMDCODE_DEL_MSERSL_MON_OBJ = 2180629;
    public static final int TECMDCODE_GET_MSERSL_PERF = 2180630;
    public static final int TECMDCODE_COMMU_GET_CURGNEBYNE_DATA = 2180631;
    public static final int TECMDCODE_WAVELINK_START_ONETOUCH = 2180632;
    public static final int TE_SM_CMD_GET_SYSLOG_CERTIFICATE = 2180633;
    public static final int TE_SM_CMD_DEL_SYSLOG_CERTIFICATE = 2180634;
    public static final int TEIBMS_GETABILITYNE = 2180635;
    public static final int TECMDCODE_SDH_QUERY_REROUTE_HISTORY_INFO = 2180293;
    /**
     * 2794367 to 2794370 are consecutive across the SDH and OTN topology-trail queries, the
     * reachable-route query and the trail-group query.
     */
    public static final int TECMDCODE_GET_SDH_TOPO_TRAIL = 2794367;
    public static final int TECMDCODE_GET_OTN_TOPO_TRAIL = 2794368;
    public static final int TNCMD_NML_SDH_GET_REACHABLE_ROUTE_SAME_NE = 2794369;
    public static final int TECMDCODE_NF_MANUAL_GET_TRAIL_GROUP = 2794370;
    public static final int QCMD_GET_OP_OBJ_T2000 = 11537341;
    public static final int QCMD_GET_64K_XC = 11537342;
    public static final int QCMD_ASONCFG_COMMON = 11537351;
    public static final int QCMD_GET_VC4NUM_OF_SDHPORT = 11537354;
    public static final int QCMD_ASON_GET_NE_SUPPORT_ATTR = 11537358;
    public static final int TE_CMD_GET_PUB_STATICDATA = 2794401;
    public static final int TNCMD_NML_COMMON_F2Q_GET_PFM_BY_TRAIL = 2794404;
    public static final int QCMD_GET_SPEED_LEVEL = 11537361;
    public static final int QCMD_OTN_GET_TRAIL_NAMEANDLOCK = 11537371;
    public static final int QCMD_SDH_GET_NAMEANDLOCK = 11537372;
    public static final int QCMD_SDH_GET_TRAIL_INFO = 11537379;
    /**
     * TN_CMD_FINISHUPLOAD (11535511) completes this consecutive upload trio but is declared much
     * further down.
     */
    public static final int TN_CMD_STARTUPLOAD = 11535509;
    public static final int TN_CMD_CANCELUPLOAD = 11535510;
    /**
     * Distinct from QCMD_GET_SPEED_LEVEL (11537361). The two speed-level codes are in different
     * bands and are not interchangeable.
     */
    public static final int TNCMD_NML_COMMON_F2Q_GET_SPEED_LEVEL = 2794409;
    public static final int TECMDCODE_SET_SPECTRUM_ANALYSER_DATA = 2794410;
    public static final int TNCMD_NML_COMMON_F2Q_GET_NE_CONFIG = 2794411;
    public static final int QCMD_QUERY_COMPENSATE_WAVE = 11537383;
    public static final int QCMD_QUERY_ALARM_DIAGNOSE_RULE = 11537384;
    public static final int QCMD_ASON_GET_PFM_DATA = 11537397;
    public static final int TECMDCODE_GET_MSERSL_REF_TAB = 2180679;
    /**
     * Distinct from QCMD_QUERY_ALARM_DIAGNOSE_RULE (11537384), a similarly named rule query in
     * another band.
     */
    public static final int TECMDCODE_QUERY_FAULT_DIAGNOSE_RULE = 2794414;
    public static final int TECMDCODE_WDM_EXC_GET_EXCTRAILNAME = 2180680;
    public static final int TECMDCODE_SET_DSCP_OUTBOUNDMAPING_ENABLE = 2180688;
    public static final int TECMDCODE_GET_DSCP_OUTBOUNDMAPING_ENABLE = 2180689;
    public static final int QCMD_QUERY_PROTECTSUBNET_NAME_INFO = 11537409;
    public static final int TECMDCODE_GET_DYNPORT_FROM_DATALAYER = 2180693;
    public static final int TECMDCODE_GET_PORTNAME_FROM_DATALAYER = 2180694;
    public static final int TECMDCODE_GET_FUNBLOCKTYPE_FROM_DATALAYER = 2180695;
    public static final int TECMDCODE_GET_FUNBLOCKNAME_FROM_DATALAYER = 2180696;
    public static final int TECMDCODE_LOAD_STATICDATA_FROM_DATALAYER = 2180697;
    public static final int TECMDCODE_PATHNAMECHANGE_NTF = 2180698;
    public static final int TECMDCODE_SDH_GET_FILTER_PORT_RESOURCE = 2180699;
    public static final int TECMDCODE_GET_DEVICE_INFO = 2794426;
    public static final int TN_CMD_FINISHUPLOAD = 11535511;
    public static final int TN_OTN_GET_CPMODE_NAME = 2794427;
    public static final int TN_OTN_GET_PORTTIP_INFO = 2794428;
    public static final int TECMDCODE_GET_SDH_PSN_INFO_BY_ID = 2794432;
    public static final int TECMDCODE_GET_SDH_SYS_NODE_INFO_BY_ID = 2794433;
    public static final int TECMDCODE_SORT_SDH_PSN_INFO = 2794434;
    public static final int TECMDCODE_SORT_SDH_SYS_NODE_INFO = 2794435;
    public static final int TECMD_CODE_GET_IPA_RESTARTMONRESOURE = 2180726;
    public static final int TECMD_CODE_SET_IPA_RESTARTMONPARA = 2180727;
    public static final int TECMD_CODE_GET_IPA_RESTARTMONPARA = 2180728;
    public static final int TECMD_CODE_GET_IPA_DETECTINTERVALTIME = 2180729;
    public static final int TECMD_CODE_SET_IPA_DETECTINTERVALTIME = 2180730;
    public static final int TECMD_CODE_GET_IPA_RESTARTINTERVALTIME = 2180731;
    public static final int TECMD_CODE_SET_IPA_RESTARTINTERVALTIME = 2180732;
    public static final int TECMDCODE_GET_NEINFOFROMONE = 2794361;
    /**
     * 2180691 is declared far from its numeric neighbours 2180689 and 2180693 (the DSCP and
     * DATALAYER codes), so a new code placed between them must be checked against this one.
     */
    public static final int TE_CMDCODE_START_L2PRO_PACKETHEAD_ANALYSIS = 2180691;
    public static final int TNCMD_NML_COMMON_F2Q_GET_STATICDATA = 2794362;
    public static final int QCMD_ASON_PROCESS_PFM_SERVICE_DATA = 11537433;
    public static final int TE_CMD_START_SELFCHECK = 2180737;
    public static final int QCMD_SYN_ALM_TMP = 11537436;
    public static final int TE_CMD_AOSN_OTN_GET_ASONCTRL_DEGRADE = 2180638;
    /**
     * Distinct from QCMD_ASONCFG_COMMON (11537351). The _CMD suffix is the only difference in the
     * names.
     */
    public static final int QCMD_ASONCFG_COMMON_CMD = 11537331;
    public static final int QCMD_CHG_PFM_LSP_NAME = 11537332;
    public static final int TECMDCODE_SET_ENCSSLPRIVATEKEY = 2180636;
    public static final int TECMDCODE_GET_ENCSSLPRIVATEKEY = 2180637;
    public static final int TECMD_FAULT_NODE_WANT_BY_LOOPBACK = 2794371;
    /**
     * No constant in this table uses 2180640, which lies between this create code and
     * TECMDCODE_DEL_E1CLOCK (2180641).
     */
    public static final int TECMDCODE_CREATE_E1CLOCK = 2180639;
    public static final int TECMDCODE_DEL_E1CLOCK = 2180641;
    public static final int TECMDCODE_SET_E1_CESCLOCK = 2180642;
    public static final int TECMDCODE_GET_E1_CESCLOCK = 2180643;
    public static final int TE_CMD_E1CLOCK_GET_AVAILABLEPORT = 2180644;
    public static final int TECMDCODE_PTN_QUERY_IPFPM_DCP = 2180645;
    public static final int TECMDCODE_PTN_QUERY_IPFPM_TLP = 2180646;
    public static final int TECMDCODE_QUERY_RTN_TROUBLE = 2180647;
    public static final int TECMDCODE_PTN_STOP_IPPING_ALL = 2180648;
    public static final int TE_CMD_SFP_INFO_TASK_RUN = 2180656;
    public static final int TE_CMD_SFP_INFO_TASK_CANCEL = 2180657;
    public static final int TE_CMD_SFP_INFO_TASK_QRY = 2180658;
    public static final int QCMD_ETH_DEACTIVATE_SERVERTRAIL = 11537327;
    public static final int TECMDCODE_WDMADJUST_GET_ADJUST_STATE = 2180650;
    /**
     * 2180659 follows the SFP task codes (2180656 to 2180658) numerically, not the other E1 clock
     * codes (2180639 to 2180643).
     */
    public static final int TECMDCODE_DEL_E1_CESCLOCK = 2180659;
    public static final int TECMDCODE_WDMADJUST_START_AUTOFIND = 2180671;
    public static final int TE_GET_NE_ALM_ALL_CMD = 2180672;
    public static final int TN_CMD_WDM_QRY_FIBER_BETWEEN_SITE_BY_TRAIL = 2794437;
    public static final int TECMDCODE_MANUALDUMP_DCCVIEW_SNAPSHOT = 2180705;
    public static final int TECMDCODE_GET_DCCVIEW_SNAPSHOT = 2180706;
    public static final int TECMDCODE_DEL_DCCVIEW_SNAPSHOT = 2180707;
    public static final int TECMDCODE_DCCVIEW_SNAPSHOT_SCHEDULE_STARTUP = 2180708;
    public static final int TECMDCODE_DCCVIEW_SNAPSHOT_SCHEDULE_CANCEL = 2180709;
    public static final int TECMDCODE_DCCVIEW_SNAPSHOT_SCHEDULE_QUERYSTATE = 2180710;
    public static final int TECMDCODE_GET_DCCVIEW_SNAPSHOT_PARAS = 2180711;
    public static final int TECMDCODE_SET_DCCVIEW_SNAPSHOT_PARAS = 2180712;
    public static final int TE_CMD_GET_NE = 2180713;
    public static final int TECMD_GETNE_TPLICENSE = 2180714;
    public static final int TECMDCODE_OTN_GET_SNCP_DEFECT_TIME = 2180715;
    public static final int TECMDCODE_OTN_SET_SNCP_DEFECT_TIME = 2180716;
    public static final int TECMDCODE_IPPTN_GET_SERIAL_SUPPORT_ATTR = 2180376;
    public static final int TECMDCODE_IPPTN_GET_SUPPORT_ATTR = 2180717;
    public static final int TECMDCODE_RTN_ADD_CASCADE_PLA_GROUP = 2180719;
    public static final int TE_CMD_LDPTUNNEL_PING = 2180720;
    public static final int TE_CMD_LDPTUNNEL_TRACEROUTE = 2180721;
    public static final int TECMD_LDPTUNNEL_PING_STAT = 2180722;
    public static final int TECMDCODE_GET_VIRTUAL_PORT_RES = 2180736;
    public static final int TE_GET_ALARM_INSERT_CMD = 2180739;
    public static final int TE_SET_ALARM_INSERT_CMD = 2180740;
    public static final int TECMDCODE_DCCVIEW_GET_DCCLINK_INFO_EXTECC = 2180761;
    /**
     * 2180764 to 2180771 form one consecutive run of ASON upgrade-lock, joint-info and work-path
     * codes. The SDH and OTN variants alternate in pairs rather than being split by value.
     */
    public static final int TE_CMDCODE_ASON_SDH_SET_UPGRADE_LOCK = 2180764;
    public static final int TE_CMDCODE_ASON_SDH_QUERY_UPGRADE_LOCK = 2180765;
    public static final int TE_CMDCODE_ASON_OTN_SET_UPGRADE_LOCK = 2180766;
    public static final int TE_CMDCODE_ASON_OTN_QUERY_UPGRADE_LOCK = 2180767;
    public static final int TE_CMDCODE_ASON_OTN_QUERY_JOINT_INFO = 2180768;
    public static final int TE_CMDCODE_ASON_OTN_SET_ORI_WORKPATH = 2180769;
    public static final int TE_CMDCODE_ASON_SDH_QUERY_JOINT_INFO = 2180770;
    public static final int TE_CMDCODE_ASON_SDH_SET_ORI_WORKPATH = 2180771;
    public static final int QCMD_SDH_ASON_GET_PFM_DATA = 11537462;
    public static final int QCMD_WDM_ASON_GET_PFM_DATA = 11537463;
    public static final int TECMDCODE_RTN_ATPC_TEST = 2180772;
    public static final int QCMD_GET_ALL_TEMP_NAME = 11537464;
    public static final int QCMD_GET_TEMP_ATTR = 11537465;
    public static final int QCMD_SET_ALM_NM_TEMP = 11537466;
    public static final int QCMD_GET_ALL_NE_INFO = 11537467;
    /**
     * The name prefix does not tell you the band. This TECMDCODE name carries a value from the
     * 11535xxx band, next to TN_CMD codes such as 11535511.
     */
    public static final int TECMDCODE_GET_FIBERID_BY_UNIQUEID = 11535514;
    public static final int TECMDCODE_NF_E1_ADJUSTMENT = 2794465;
    public static final int TE_CMD_GET_CP_MANUINFO_TASK_RUN = 2180776;
    public static final int TE_CMD_GET_CP_MANUINFO_TASK_CANCEL = 2180777;
    public static final int TE_CMD_GET_CP_MANUINFO_TASK_QRY = 2180778;
    public static final int TECMDCODE_GET_LLDP_BASESTATION_RPT = 2180781;
    public static final int TECMDCODE_QUERY_LLDP_BASESTATION_RPT = 2180782;
    public static final int TECMDCODE_DELETE_SUBNETWORK_NODE_FORSDH = 2794472;
    public static final int TECMDCODE_GET_EXPAND_SCHEME = 2180783;
    public static final int TECMDCODE_EXPAND_NEMGR = 2180784;
    public static final int TECMDCODE_GET_NEMGR_LIST = 2180785;
    public static final int TECMDCODE_DELETE_NEMGR = 2180786;
    public static final int TECMDCODE_CHECKREG_FOR_SUBNETWORK_NODE = 2794473;
    /**
     * Distinct from QCMD_GET_ALL_NE_INFO (11537467), which has the same suffix but sits in another
     * band.
     */
    public static final int TECMDCODE_GET_ALL_NE_INFO = 2180790;
    public static final int TN_CMD_OTN_GET_WAVELEN_INFO = 2794475;
    public static final int TECMDCODE_DCCVIEW_GET_SNAPSHOT_DCCLINK_INFO = 2180791;
    public static final int TECMDCODE_GET_EMIDFROMSER = 2794479;
    public static final int TECMDCODE_TRANS_QOSPACKAGE_ADD = 2180792;
    public static final int TECMDCODE_TRANS_QOSPACKAGE_MODIFY = 2180793;
    public static final int TECMDCODE_TRANS_QOSPACKAGE_DEL = 2180794;
    public static final int TECMDCODE_TRANS_QOSPACKAGE_GET = 2180795;
    public static final int QCMD_GET_TEMP_ATTR_EM2NM = 11537520;
    public static final int QCMD_GET_ALL_TEMP_NAME_EM2NM = 11537521;
    public static final int TECMDCODE_DCCVIEW_SYNC_NECOORD_FROMMAINTOPO = 2180796;
    public static final int QCMD_QRY_MULTIPORT = 11537522;
    public static final int QCMD_QCMD_GET_ALL_NE_BOARD_INFO = 11537523;
    public static final int TECMDCODE_ADD_LLDP_BASESTATION_INFO = 2180801;
    public static final int QCMD_SET_TEMP_ATTR_EM2NM = 11537524;
    public static final int TECMDCODE_UPDATE_LLDP_BASESTATION_INFO = 2180803;
    public static final int TECMDCODE_DELETE_LLDP_BASESTATION_INFO = 2180804;
    public static final int TNCMD_VLAN_SET_QOS_COMBO = 2794489;
    public static final int TNCMD_PWE3_SET_QOS_COMBO = 2794490;
    public static final int TECMDCODE_DCNPNP_GET_IPLCT_TRANS_CONF = 2180805;
    public static final int TECMDCODE_DCNPNP_GET_TEMP_NE_BASE_INFO = 2180806;
    public static final int TECMDCODE_DCNPNP_GET_TEMP_NE_LLDP_INFO = 2180807;
    public static final int TECMDCODE_DCNPNP_GET_MANAGED_NE_INFO = 2180808;
    public static final int TECMDCODE_DCNPNP_CREATE_NE = 2180809;
    public static final int TECMDCODE_DCNPNP_MODIFY_NE_IP = 2180810;
    public static final int TECMDCODE_DCNPNP_MODIFY_NE_NAME = 2180811;
    public static final int TECMDCODE_DCNPNP_EXEC_MML_BY_HFCP = 2180812;
    public static final int TECMDCODE_DCNPNP_GET_ALL_IP_INFO = 2180813;
    public static final int TECMDCODE_DCNPNP_TEST_DCN = 2180814;
    public static final int QCMD_COMMU_GET_ECC = 11537543;
    public static final int TECMDCODE_GET_ALM_STATIC_DATA = 2794495;
    /**
     * This is a different code from TECMDCODE_GET_ALM_STATIC_DATA (2794495) on the line above,
     * despite the near-identical name. Swapping the two sends a different command.
     */
    public static final int TECMDCODE_GET_ALARM_STATIC_DATA = 2180815;
    public static final int TN_CMD_INVTMGR_SYN_TOPO = 11535518;
    /**
     * 2180779 and 2180780 fill the gap between the CP_MANUINFO codes ending at 2180778 and the
     * LLDP code at 2180781, although they are declared elsewhere.
     */
    public static final int TECMD_QUERY_LATENCE_VALUE = 2180779;
    public static final int TECMD_START_LATENCE_COMPENSATION = 2180780;
    public static final int QCMD_SET_OTNTELINK_NAME = 11537582;
    public static final int QCMD_SET_ASONOTNCONJUNCTION_SNC = 11537583;
    public static final int QCMD_GET_ALL_CONJUNCTIONSNC = 11537584;
    public static final int QCMD_GET_CONJUNCTIONSNC = 11537585;
    public static final int QCMD_GET_OTN_TELINK_BY_ID = 11537590;
    public static final int QCMD_CORBA_GET_ALL_SNC_BY_UNIQUEID = 11537591;
    public static final int TN_CMD_TCAT_QUERY_TASK_ID = 2794523;
    public static final int TN_CMD_TCAT_CANCEL_TASK = 2794524;
    public static final int TN_CMD_TCAT_QUERY_NE_FOR_REPLACE = 2794525;
    public static final int TN_CMD_TCAT_QUERY_PHYSICAL_CP = 2794526;
    public static final int TN_CMD_TCAT_QUERY_REPLACE_CP = 2794527;
    public static final int TN_CMD_TCAT_QUERY_EFFECT_DATA = 2794528;
    public static final int TN_CMD_TCAT_QUERY_RELATE_FIBER = 2794529;
    public static final int TN_CMD_TCAT_CHECK_FIBER = 2794537;
    public static final int TN_CMD_TCAT_CHECK_CP = 2794538;
    public static final int TN_CMD_TCAT_DO_EXPAND_BOARD = 2794543;
    public static final int TN_CMD_TCAT_QUERY_CP_FROM_NE = 2794544;
    public static final int TECMDCODE_IPPTN_ETH_ELAN_SET_NNI_BROADCAST = 2180841;
    public static final int TECMDCODE_IPPTN_ETH_ELAN_GET_NNI_BROADCAST = 2180842;
    /**
     * Follows the NNI broadcast set/get pair (2180841, 2180842) as 2180843, even though its name
     * lacks their TE prefix.
     */
    public static final int CMDCODE_IPPTN_ETH_ELAN_QUERY_NNI_BROADCAST = 2180843;
    public static final int TECMD_PTN_CLEAR_BER_DETECTDATA = 2180844;
    public static final int TE_CMDCODE_ASON_ENABLE_OTN_DUAL_ACCESS = 2180846;
    public static final int TN_CMD_NOTIFY_OF_EXPAND_BOARD = 2794558;
    public static final int TN_CMD_EXPAND_NOTIFY_ERRCODE = 2794559;
    public static final int TECMDCODE_QUERY_NE_TESTMODE = 2180837;
    public static final int TECMDCODE_SET_NE_TESTMODE = 2180838;
    public static final int TECMDCODE_SET_SDHXC_LABEL = 2180760;
    public static final int TN_CMD_NOTIFY_OF_BOARD_ROLLBACK = 2794563;
    public static final int TN_CMD_NOTIFY_OF_FIBER_ROLLBACK = 2794564;
    public static final int TN_CMD_NOTIFY_OF_OXC_ROLLBACK = 2794565;
    /**
     * 11537139 is the lowest value in the 11537xxx band here, below QCMD_GET_ALL_NE_INFO-era codes
     * such as 11537294.
     */
    public static final int QCMD_CREATE_MWLINKRPT_TASK = 11537139;
    /**
     * 2794586 is the highest value in the 2794xxx band in this table.
     */
    public static final int TNCMD_VLAN_DELETE_PAG = 2794586;
    public static final int QCMD_MODIFY_XC_EX = 11537612;
    public static final int TE_CMD_SET_FIBER_LINK_STYLE = 2180847;
    public static final int QCMD_FAULT_CMD_OTHER2SVR_UPDATE_FIELD_VALUE = 11537576;
    public static final int QCMD_FAULT_CMD_MODIFY_ADDI_INFO = 11537577;
    public static final int TECMDCODE_GET_QOS_QUEUE_REAL_LEN = 2180821;
    public static final int TECMDCODE_DCN_NETMIX = 2180822;
    public static final int TECMDCODE_SECU_UNLOCK_USER = 2180827;
    public static final int TECMD_GET_ALMTRANSFER_SURRESOURCE = 2180830;
    public static final int TECMD_SET_ALMTRANSFER_PAIR = 2180831;
    public static final int TECMD_DEL_ALMTRANSFER_PAIR = 2180832;
    public static final int TECMD_GET_ALMTRANSFER_PAIR = 2180833;
    /**
     * An 11537xxx value declared among 2180xxx codes. Ordering in this file never implies a band.
     */
    public static final int QCMD_CMD_GET_WDM_SNCS_BY_IDXS_EX = 11537512;
    public static final int TECMD_GET_ALMTRANSFER_SNKRESOURCE = 2180835;
    public static final int TECMDCODE_WDM_ALC_SET_SAMPEREF = 2180773;
    public static final int TECMDCODE_WDM_ASON_REFRESH_EXC = 2180816;
    public static final int TE_CMD_WNEMGR_EVENT_TRANSFER = 2180759;
    public static final int TECMDCODE_GET_DCCVIEW_SNAPSHOT_FILELIST = 2180775;
    public static final int QCMD_MISARA_USER = 11537510;
    public static final int TECMDCODE_GET_UTRUSER = 2180828;
    public static final int TECMDCODE_SET_UTRUSER = 2180829;
    public static final int TECMD_PORTTRUCK_ADD_ACL = 2180834;
    public static final int PTN_CMD_GET_PMS_QXBUFFER = 2180820;
    public static final int QCMD_TE_GET_MISARA_NE_INFO = 11537580;
    public static final int TECMDCODE_CFG_DO_PRBSTEST = 2180818;
    public static final int QCMD_GET_DEVICE_TYPE_INFO = 11537596;
    public static final int TECMDCODE_SDH_GET_PSN_PRIADJUST = 2794530;
    public static final int TECMDCODE_SDH_MODIFY_PSN_PRIADJUST = 2794532;
    /**
     * The VLAN PAG codes 2794539 to 2794542 sit inside the numeric run of the TN_CMD_TCAT codes
     * (2794537, 2794538, 2794543, 2794544). The two families share that stretch of numbers.
     */
    public static final int TNCMD_VLAN_COMPOSE_PAG = 2794539;
    public static final int TNCMD_VLAN_SET_PAG_INFO = 2794540;
    public static final int TNCMD_VLAN_GET_PAG_INFO = 2794541;
    public static final int TNCMD_VLAN_QUERY_ASSOCIATE_TRAIL = 2794542;
    public static final int QCMD_QUERY_EVENT_FORWARD = 11537613;
    public static final int TECMDCODE_PCE_ETHERNET_QUERY = 2180849;
    public static final int TECMDCODE_PCE_ETHERNET_APPLY = 2180850;
    public static final int TECMDCODE_PCE_ETHERNET_DELETE = 2180851;
    public static final int TECMDCODE_PCE_STATIC_ROUTE_QUERY = 2180852;
    /**
     * 2180853 is the highest value in the 2180xxx band in this table. The PCE codes run
     * consecutively from 2180849.
     */
    public static final int TECMDCODE_PCE_STATIC_ROUTE_APPLY = 2180853;
    /**
     * Transport command code constants.
     */
    /**
     * Each field is an implicitly public static final int compile-time constant, so javac copies
     * the number into every class that reads it. Changing a value has no effect on
     * already-compiled callers until they are rebuilt. No two names in this interface share a
     * value; keep it that way, because a duplicated number cannot be told apart wherever codes are
     * compared.
     */
    public static final int TECMDCODE_PCE_STATIC_ROUTE_CREATE = 2180854;
    public static final int TECMDCODE_PCE_STATIC_ROUTE_DELETE = 2180855;
    /**
     * Values fall into separate bands: about 2173000–2182000, about 2794000, and about
     * 11535000–11538000. The name prefix alone does not fix the band. NMSCMDCODE_ appears at both
     * 2794611 and 2181018, and TECMDCODE_NFWDM_CREATE_OCHM_TRAIL sits at 2794719.
     */
    public static final int QCMD_GET_TRAIL_BY_ASONLSP = 11537633;
    
    public static final int PTN_CMD_GET_CAR_LIMITTYPE = 2180856;
    public static final int PTN_CMD_SET_CAR_LIMITTYPE = 2180857;
    public static final int PTN_CMD_GET_SHAPING_LIMITTYPE = 2180858;
    public static final int PTN_CMD_SET_SHAPING_LIMITTYPE = 2180859;
    public static final int TECMDCODE_RTN_MODIFY_EPLA_BANDWIDTH = 2180860;
    public static final int NGALC_CMD_SEND_ALCADJUST_START_NTF = 2180862;
    public static final int NGALC_CMD_SEND_ALCADJUST_END_NTF = 2180863;
    public static final int TECMDCODE_GET_BATCHONESHELFLIST = 2180864;
    public static final int TECMDCODE_ALC_UPDATE_NODE = 2180865;
    public static final int TECMDCODE_WDM_INTER_OXC_GET_ROUTES = 2180866;
    public static final int TECMDCODE_GET_SUPPORT_ALC_PORTS = 2180867;
    public static final int TECMDCODE_GETRAMANCANBEOPEN_NAWDM = 2180868;
    
    /**
     * Declaration order is not numeric order. In this block SET (2180886) is declared before STOP
     * (2180885). Look a code up by value, never by position.
     */
    public static final int TECMDCODE_ETHSRV_QUERY_ELAN_AUTOTEST_PARAM = 2180874;
    public static final int TECMDCODE_ETHSRV_QUERY_ELAN_PARAM = 2180875;
    public static final int TECMDCODE_ETHSRV_QUERY_ELAN_VUNI_PARAM = 2180876;
    public static final int TECMDCODE_ETHSRV_CREATE_ELAN_LAUCASE = 2180877;
    public static final int TECMDCODE_ETHSRV_CREATE_ELAN_REFCASE = 2180878;
    public static final int TECMDCODE_ETHSRV_DELETE_ELAN_LAUCASE = 2180879;
    public static final int TECMDCODE_ETHSRV_DELETE_ELAN_REFCASE = 2180880;
    public static final int TECMDCODE_ETHSRV_QUERY_ELAN_THROUGHPUT_RESULT = 2180881;
    public static final int TECMDCODE_ETHSRV_QUERY_ELAN_PKTLOSS_RESULT = 2180882;
    public static final int TECMDCODE_ETHSRV_QUERY_ELAN_DELAY_RESULT = 2180883;
    public static final int TECMDCODE_ETHSRV_START_RFC2544_CASE = 2180884;
    public static final int TECMDCODE_ETHSRV_SET_ELAN_AUTOTEST_PARAM = 2180886;
    public static final int TECMDCODE_ETHSRV_STOP_RFC2544_CASE = 2180885;
    public static final int TECMDCODE_ETHSRV_MODIFY_ELAN_AUTOTEST_CASE = 2180887;
    
    public static final int TECMDCODE_GET_NE_CUSTOM_SLOTID =2180888;
    public static final int TECMDCODE_SET_NE_CUSTOM_SLOTID =2180889;
    
    /**
     * These two sit in the 2794xxx band even though they are declared among 2180xxx codes.
     */
    public static final int TN_CMD_TCAT_QUERY_FIBER_FOR_ADD   = 2794603;
    public static final int TN_CMD_TCAT_DO_ADD_BOARD          = 2794604;
	
	public static final int TECMDCODE_QUERY_BOARD_POE        = 2180890;       //查询接口板POE
    public static final int TECMDCODE_QUERY_PORT_POE         = 2180891;       //查询端口POE
    public static final int TECMDCODE_MODIFY_PORT_POE        = 2180892;       //配置端口POE
    
    public static final int TECMD_RTN_XPD_QUERY_IFODUINFO = 2180894;
    public static final int TECMDCODE_SET_PCM_ADVANCED_CFG		= 2180897;//设置PCM高级属性
    public static final int TECMDCODE_GET_PCM_ADVANCED_CFG		= 2180898;//查询PCM高级属性
    public static final int TECMDCODE_OSN_CREATE_WDM_CUT_GROUP	= 2180899;
    public static final int TECMDCODE_OSN_GET_WDM_FIBER_CUT	    = 2180900;
    public static final int TECMDCODE_OSN_MODIFY_FIBER_IN_CUT_GROUP = 2180901;
    public static final int TECMDCODE_OSN_DEL_WDM_CUT_GROUP     = 2180902;
    public static final int TECMDCODE_OSN_GET_WDM_CUT_GROUP     = 2180903;
    
    public static final int TECMDCODE_WDM_ASON_FIBER_SIMULATE_CUT = 2180904; //wdm光纤仿真中断
    public static final int TECMDCODE_WDM_ASON_FIBER_NORMAL_CUT = 2180905; //wdm光纤普通中断
    public static final int TECMDCODE_WDM_ASON_FIBER_FORCE_CUT = 2180906; //wdm光纤强制中断
    public static final int TECMDCODE_WDM_ASON_FIBER_CUT_RESTORE = 2180907; //wdm光纤恢复
    public static final int TECMD_RTN_XPD_QRY_ODU_RPOW = 2180908; //查询ODU实时值
    
    public static final int NMSCMDCODE_RESOURCE_SDHTRAIL_FOR_MISARA = 2794611;
    public static final int NMSCMDCODE_RESOURCE_GET_SDHTRAILID_FOR_MISARA = 2794612;
    
	/**V8 <-> ums Transfer interfece start*/
    public static final int TE_CMDCODE_CREATE_NE_FROM_V8TRANS    = 2180909;
    public static final int TE_CMDCODE_DELETE_NE_FROM_V8TRANS    = 2180910;
    public static final int TECMDCODE_QUERY_OSPF_CTRL_INTERFACE  = 2180911;
     /**V8 <-> ums Transfer interfece end*/
    
    public static final int TECMDCODE_ETHSRV_GET_ELAN_AUTOTEST_PARAM = 2180912;
    public static final int TECMDCODE_ETHSRV_REFRESH_ELAN_AUTOTEST_STATUS = 2180913;
       
    public static final int TECMDCODE_QUERY_SSM_MAPPING   = 2180914;
    public static final int TECMDCODE_QUERY_SSM_SOURCEIP  = 2180915;
    public static final int TECMDCODE_ADD_SSM_MAPPING     = 2180916;
    public static final int TECMDCODE_MODIFY_SSM_MAPPINGEN= 2180917;
    public static final int TECMDCODE_DELETE_SSM_MAPPING  = 2180918;
    public static final int TECMDCODE_MODIFY_SSM_SOURCEIP = 2180919;
    public static final int TECMDCODE_QUERY_IGMPV3_GROUPMEM = 2180920; 
    public static final int TECMDCODE_QUERY_IGMPV3_GROUPMEMPORTINFO = 2180921;
    public static final int TECMDCODE_IPPTN_ETHSRV_GET_IGMPV3_RES = 2180923;
    
    public static final int TECMDCODE_PTN_IGMPV3_CREATE = 2180925;
    public static final int TECMDCODE_PTN_IGMPV3_MODIFY = 2180926;
    public static final int TECMDCODE_PTN_IGMPV3_DELETE_PORTSRC = 2180927; 
    public static final int TECMDCODE_PTN_IGMPV3_CREATE_SRCIP = 2180928;
    /**
     * 2180924 fills the slot between 2180923 and 2180925 even though it is declared last in this
     * block. The number 2180922 is not assigned anywhere in this interface.
     */
    public static final int TECMDCODE_PTN_IGMPV3_DELETE = 2180924;
    public static final int TECMDCODE_QUERY_IGMPV3_PORTIPSRCINFO = 2180929;
    
    public static final int TECMDCODE_PCEP_QUERY          = 2180947;	
    public static final int TECMDCODE_PCEP_APPLY          = 2180948;
    public static final int TECMDCODE_PCEP_DELETE         = 2180949;
    /**
     * 2180741 is far below its neighbours. When choosing the next free code, take the maximum over
     * the whole band, not over nearby lines.
     */
    public static final int TE_CMD_IPPTN_GET_PW_VERCFG     = 2180741;
    
    /**
     *  GRE隧道管理命令字 start
     */
    public static final int TECMDCODE_GRETNL_QUERY            = 2180950;
    /**
     * The GRE block 2180950–2180953 follows the PCEP codes numerically. The two codes declared
     * just after it, 2180930 and 2180931, are lower.
     */
    public static final int TECMDCODE_GRETNL_CREATE           = 2180951;
    public static final int TECMDCODE_GRETNL_DELETE           = 2180952;
    public static final int TECMDCODE_GRETNL_UPDATE           = 2180953;
    /**
     *  GRE隧道管理命令字 end
     */
    public static final int TECMDCODE_CLR_SURPLUS_ATM = 2180930;
    
    /** 网元断链  **/
    public static final int TECMDCODE_NEMML_DISCONNECT_NE = 2180931;
    
    /**
     * This run from 2180954 to 2180970 has no gaps: 17 codes. Inserting one inside it would
     * collide.
     */
    public static final int U2K_ADD_PRE_BUF_ALARM_CMD = 2180954;
    public static final int TE_CMD_ADD_HISZERO_DATA = 2180955;
    public static final int TE_Q_CMD_GET_PFM_SET_MML = 2180956;
    public static final int TE_Q_CMD_SET_PFM_THR_MML = 2180957;
    public static final int TE_Q_CMD_GET_PFMMON_SET_MML = 2180958;
    public static final int TE_Q_CMD_SET_PFMMON_MML = 2180959;
    public static final int TE_Q_CMD_SET_RPT_MML = 2180960;
    public static final int TE_Q_CMD_SET_PFM_MML = 2180961;
    public static final int TE_Q_CMD_QRERY_THR = 2180962;
    public static final int TE_Q_CMD_GET_PFM_THR_SET_MML = 2180963;
    public static final int TE_Q_CMD_QUERY_PFMUATDATA_MML = 2180964;
    public static final int TE_Q_CMD_QUERY_PFMHISDATA_MML = 2180965;
    public static final int TE_Q_CMD_QUERY_PFMCURDATA_MML = 2180966;
    public static final int TE_Q_CMD_SET_PFM_THRESHOLD = 2180967;
    public static final int TE_Q_CMD_GET_PFM_THRESHOLD = 2180968;
    public static final int TE_Q_CMD_RESET_PFM_RST_BS = 2180969;
    public static final int TE_Q_CMD_GET_HIS_PFM = 2180970;
    
    /**
     * PCEP_CREATE (2180974) stands apart from the other PCEP codes (2180947–2180949), so a search
     * over that range misses it.
     */
    public static final int TECMDCODE_PCEP_CREATE         = 2180974;
    public static final int TE_CMDCODE_ASON_OTN_SET_INSTRUSIVE_MONITOR = 2180976;
    public static final int TE_CMDCODE_ASON_OTN_QUERY_INSTRUSIVE_MONITOR = 2180977;
    
    public static final int TECMD_CLEAR_LATENCE_COMPENSATION = 2180987;
    public static final int TECMD_SET_LATENCE_COMPENSATION = 2180988;
    public static final int TECMD_QUERY_LATENDIFF_ALMTH = 2180990;
    public static final int TECMD_SET_LATENDIFF_ALMTH = 2180991;
    
    public static final int TE_CMDCODE_ASON_ENABLE_SDH_FA_CREATE = 2180992;
    
    public static final int TECMDCODE_ETHSRV_QUERY_L3CFG_VPN_NAME = 2180993;
    //L3端口自动测试
    public static final int TECMDCODE_ETHSRV_QUERY_L3CFG_IFNAME = 2180994;
    public static final int TECMDCODE_ETHSRV_QUERY_L3CFG_AUTOTEST_PARAM = 2180995;
    public static final int TECMDCODE_ETHSRV_CREATE_L3CFG_LAUCASE = 2180996;
    public static final int TECMDCODE_ETHSRV_CREATE_L3CFG_REFCASE = 2180997;
    public static final int TECMDCODE_ETHSRV_DELETE_L3CFG_LAUCASE = 2180998;
    public static final int TECMDCODE_ETHSRV_DELETE_L3CFG_REFCASE = 2180999;
    public static final int TECMDCODE_ETHSRV_MODIFY_L3CFG_AUTOTEST_CASE = 2181000;
    public static final int TECMDCODE_ETHSRV_QUERY_L3CFG_AUTOTEST_RESULT = 2181001;
    public static final int TECMDCODE_ETHSRV_START_L3CFG_AUTOTEST_CASE = 2181002;
    public static final int TECMDCODE_ETHSRV_STOP_L3CFG_AUTOTEST_CASE = 2181003;
    public static final int TECMDCODE_ETHSRV_STECMDCODE_ETHSRV_SET_L3ET_L3CFG_AUTOTEST_PARAM = 2181004;
    public static final int TECMDCODE_ETHSRV_GET_L3CFG_AUTOTEST_PARAM = 2181005;

    public static final int QCMD_ETH_STE_XC_USERLABEL = 11537747;
    public static final int TNCMD_VLAN_CREATE_PAG_INFO = 2794694;
    public static final int TECMDCODE_SET_SDHXC_CUSTOMER = 2181008;
    public static final int FCMD_INV_PRINT = 11535545;
    public static final int QCMD_WDM_GET_CPLATENCYTIME = 11537748;
    public static final int TECMDCODE_PTN_SET_BERCLEAR_SWITCH = 2181009;
    public static final int TECMDCODE_PTN_GET_BERCLEAR_SWITCH = 2181010;
    public static final int TE_CMDCODE_MOD_ELINE_VLANFWD_ENTRY      = 2181011;
    /**
     * The CRAN codes interleave: FROMNE is 2181013, OPPG_GET is 2181014, FROMNM is 2181015 and
     * CRANOPPG_QUERY is 2181016. The FROMNE/FROMNM pair are not adjacent numbers.
     */
    public static final int TECMDCODE_WDM_GETCRANINFO_FROMNE = 2181013;
    public static final int TECMDCODE_WDM_GETCRANINFO_FROMNM = 2181015;
    public static final int TECMDCODE_WDMCRAN_OPPG_GET = 2181014;
    public static final int TECMDCODE_WDM_CRANOPPG_QUERY = 2181016;
    public static final int TE_CMDCODE_MODIFY_NE_PARA_FROM_V8TRANS = 2181017;
    public static final int NMSCMDCODE_GET_EOSTRAILID_FOR_MISARA = 2181018;
    public static final int NMSCMDCODE_EOSTRAIL_FOR_MISARA = 2181019;
    
    public static final int TECMDCODE_LAN_QUERY_ENCRYPTCHAN = 2181020;
    public static final int TECMDCODE_LAN_GET_ENCRYPTCHAN = 2181021;
    public static final int TECMDCODE_LAN_SET_ENCRYPTCHAN = 2181022;
    public static final int TECMDCODE_LAN_DEL_ENCRYPTCHAN = 2181023;
    public static final int NMSCMDCODE_TRUNKLINK_FOR_MISARA = 2181024;
    public static final int NMSCMDCODE_GET_TRUNKLINKID_FOR_MISARA = 2181025;
    public static final int QCMD_NM_CREATE_FIBERS = 11537777;
    public static final int TECMDCODE_NFWDM_CREATE_OCHM_TRAIL = 2794719;
    public static final int TECMDCODE_QUERY_ARP_ATTCKINFO = 2181029;
    public static final int TECMDCODE_QUERY_ARP_ATTCKSRC = 2181030;
    public static final int TECMDCODE_QUERY_ARP_FIREWALL = 2181031;
    public static final int TECMDCODE_SET_ARP_FIREWALL = 2181032;
    
    public static final int TECMD_SDHEXPAND_CROSS_NE_1PLUS1_SERVICE_PROTECT_EFFECT_DATA =2794727;//查询1+1跨网元保护下发各网元SXCOSI列表信息
    public static final int TECMD_SDHEXPAND_CROSS_NE_1PLUS1_SERVICE_PROTECT_GET_NE      =2794728;//查询1+1跨网元拓扑信息，进行拆分下发SXCOSI规格校验
	
    public static final int QCMD_SET_NE_ALM_INVERSE = 11537815;
    
    /** 部分接入环组/业务组的接口 started **/
    public static final int TECMDCODE_ADD_BUBONDDTLINE = 2181047;//增加接入环链路
    public static final int TECMDCODE_SET_BUBONDDTLINE = 2181048;//修改接入环链路
    public static final int TECMDCODE_DEL_BUBONDDTLINE = 2181049;//删除接入环链路
    public static final int TECMDCODE_CHANGE_BUOPTIXSTATUS = 2181050;//修改光环节点角色
    public static final int TECMDCODE_ADD_BUSERVICEGROUP = 2181051;//增加部分接入环组/业务组
    public static final int TECMDCODE_DEL_BUSERVICEGROUP = 2181052;//删除部分接入环组/业务组
    public static final int TECMDCODE_SET_BUSERVICEGROUP = 2181053;//修改部分接入环组/业务组
    public static final int TECMDCODE_GET_BUSERVICEGROUP_RES = 2181054;//查询部分接入环组/业务组资源ID
    public static final int TECMDCODE_GET_BUSERVICEGROUP = 2181055;//查询部分接入环组/业务组
    /**
     * 2181046 is declared after 2181047–2181055 even though it comes just before that range.
     */
    public static final int TECMDCODE_NMGetNEStatisticInfo= 2181046;//查询IP域资源表
    public static final int TECMDCODE_NM_GET_ONE_NESTATISTICINFO= 2181056;//查询IP域资源表，通过邻居获取单网元
    
    
    public static final int TECMDCODE_QUERY_HEALTHCHECK_L3VPNOPERATION = 2181071;//查询业务巡检L3VPN业务
    public static final int QCMD_GET_OPTICAL_POWER_BY_PORT           = 11537877;
    public static final int QCMD_GET_OPTICAL_POWER_BY_NE             = 11537878;
    public static final int QCMD_HEALTH_CHECK_SDCARD                 = 11537881;
    public static final int TECMDCODE_IPPTN_ETH_QUERY_ELAN_BLOCKED_STATE = 2181076;
    public static final int TECMDCODE_IPPTN_ETH_CLEAR_ELAN_BLOCKED_STATE = 2181077;
    public static final int TECMDCODE_IPPTN_ETH_SET_AUTOLD_LOOP_DETECT = 2181078;
    public static final int TECMDCODE_IPPTN_ETH_GET_AUTOLD_LOOP_DETECT = 2181079;
    public static final int TECMDCODE_IPPTN_ETH_QUERY_AUTOLD_LOOP_DETECT = 2181080;
    //1+1预制
    public static final int TECMD_SDHEXPAND_CROSS_NE_1PLUS1_SERVICE_PROTECT_CREATE_PREFAB       =2794729;
    
    /**
     * 2181026 and 2181027 are declared here, after 2181080. Together with 2181028 below, they fill
     * the gap between 2181025 and 2181029.
     */
    public static final int TECMDCODE_QUERY_ADJOIN_INFO = 2181026;
    public static final int TECMDCODE_START_1J1CFGSYN = 2181027;  
    /**
     * 2173803 is the lowest value in this interface.
     */
    public static final int CODE_PTN_FIBERLINKIP_CANCEL = 2173803;	
    public static final int TN_CMD_OTN_SET_OD_OPTIMIZE_STATE = 2794587;
    
    /**
     * The move-out/move-in family is scattered across the file: 2181028 here, 2181033–2181040
     * below, MOVE_IN_TRYLOCK (2181064), the DELETE_TASK pair (2181068/2181069) and COMMU_INFO
     * (2181070). Code that enumerates the family must collect all of these declarations.
     */
    public static final int TECMDCODE_COMMON_MOVE_OUT_TRYLOCK  = 2181028;
    public static final int TECMDCODE_COMMON_MOVE_OUT_CHECK    = 2181033;
    public static final int TECMDCODE_COMMON_MOVE_IN_CHECK     = 2181034;
    public static final int TECMDCODE_COMMON_MOVE_OUT          = 2181035;
    public static final int TECMDCODE_COMMON_MOVE_IN           = 2181036;
    public static final int TECMDCODE_COMMON_MOVE_OUT_DATA_CLEAN  = 2181037;
    public static final int TECMDCODE_COMMON_MOVE_IN_DATA_CLEAN   = 2181038;
    public static final int TECMDCODE_COMMON_MOVE_OUT_UNLOCK      = 2181039;
    public static final int TECMDCODE_COMMON_MOVE_IN_UNLOCK       = 2181040;
    
    public static final int QCMD_TOPO_CMD_CREATE_DEV_BY_EMS = 11537809;
    public static final int QCMD_TOPO_CMD_REMOVE_DEV_BY_EMS = 11537810;
    public static final int TECMDCODE_NM_SEARCH_TRANS_NEINFO = 2181041;
    public static final int QCMD_RES_CMD_BATCH_ADD_AND_DEL_RESOURCE = 11537818;
    public static final int QCMD_RES_CMD_ADD_RESOURCE = 11537819;
    public static final int QCMD_RES_CMD_UPDATE_RESOURCE = 11537820;
    public static final int QCMD_RES_CMD_DEL_RESOURCE = 11537821;
    public static final int QCMD_TOPO_CMD_UPDATE_DEVICE_BY_EMS = 11537822;
    public static final int QCMD_TOPO_CMD_CUT_OBJ = 11537823;
    public static final int QCMD_FAULT_CMD_OTHER2SVR_UPDATE_FIELD_VALUE_ASYNC = 11537824;
    public static final int QCMD_NMSyncOpticalNEINFO = 11537826;
    public static final int QCMD_NMGetTopoDevInfo = 11537827;
    public static final int QCMD_NMGetTopoResource = 11537828;
    public static final int QCMD_GET_OPTIPOWER_SUPPORT = 11537829;
    public static final int QCMD_GET_OPTIPOWER_NAME = 11537830;
    public static final int QCMD_GET_OPTIPOWER_DISPLAYINFO = 11537831;
    public static final int TECMDCODE_IPPTN_ETHSRV_VERIFY_ELAN_MAC_CFDB = 2181057;
    
    public static final int TECMDCODE_PTN_LAG_PORTPRI_HASH_SET = 2181060;
    public static final int QCMD_GET_PORTOPTICALPOWER_NM = 11537834;//NM获取web客户端定时上报的单板端口光功率
    public static final int TECMDCODE_NM_SEARCH_NEINIDLEONE = 2181061; // 获取NM空闲的NE ID
    public static final int TECMDCODE_GET_SCN_ROUTE = 2181063;
    
    public static final int TECOMDCODE_SET_LINK_THRESHOLD = 2181066;
    /**
     * GET (2181065) is one below SET (2181066) though declared after it. The value just below,
     * 2181064, belongs to MOVE_IN_TRYLOCK.
     */
    public static final int TECOMDCODE_GET_LINK_THRESHOLD = 2181065;

    public static final int TECMDCODE_COMMON_MOVE_IN_TRYLOCK = 2181064; 
    
    public static final int TECMDCODE_WDM_TRANCE_WAVELEN = 2181067;
        
    public static final int TECMDCODE_COMMON_MOVE_OUT_DELETE_TASK  = 2181068;
    public static final int TECMDCODE_COMMON_MOVE_IN_DELETE_TASK   = 2181069;
    
    public static final int QCMD_GET_ASON_ALM_SUPPRESS				 = 11537847;//FC获取 ASON告警抑制 忽略 属性
    public static final int QCMD_SET_ASON_ALM_SUPPRESS				 = 11537848;//FC设置 ASON告警抑制 忽略 属性
    
    /**删除临时托管信息**/
    public static final int QCMD_DEL_TEMP_ATTR_EM2NM= 11537850;

    /**
     * 2180839 and 2180840 are lower than every other 2180xxx code declared around them.
     */
    public static final int TECMDCODE_SETPMSUSER = 2180839;
    public static final int TECMDCODE_GETPMSUSER = 2180840;
    
    public static final int TECMDCODE_COMMON_MOVE_COMMU_INFO = 2181070;
    public static final int TN_CMD_QUERY_CP_INFO_FOR_DOMAIN = 2794754;
    /**
     * 11537880 lies between 11537878 and 11537881, which are declared much earlier in this
     * interface.
     */
    public static final int QCMD_ASON_GET_NE_SUPPORT_ATTR_BATCH = 11537880;

    public static final int QCMD_GET_WAVELINK_INFO = 11536427;
    
    public static final int TECMDCODE_QUE_BUBONDDTLINE = 2181081; 
     //执行json-rpc的子命令编号
    public static final int TECMDCODE_WEBLCT_JSON_RPC = 2181082;
    /**
     * 2181083–2181085 are not assigned in this interface, even though the codes on either side
     * are. Other code may still use them, so check before reusing any gap.
     */
    public static final int TECMDCODE_RADIUS_GET_PROXY2NAS_SHAREKEY = 2181086;
    public static final int TECMDCODE_RADIUS_SET_PROXY2NAS_SHAREKEY = 2181087;
    public static final int TECMDCODE_RADIUS_DEL_PROXY2NAS_SHAREKEY = 2181088;
    
    public static final int TECMDCODE_PTN_START_FAULTDATA_COLLECTION = 2181089;
    public static final int TECMDCODE_PTN_STOP_FAULTDATA_COLLECTION = 2181090;
    public static final int TECMDCODE_PTN_CREATE_FAULTDATA_COLLECTION = 2181091;
    public static final int TECMDCODE_PTN_DELETE_FAULTDATA_COLLECTION = 2181092;
    public static final int TECMDCODE_PTN_QUERY_FAULTDATA_COLLECTION = 2181093;
    
    /** 加复用段保护组及保护组成员 **/
    public static final int TECMDCODE_ADD_MULTIPLEXER_GROUPANDMEMBER = 2181097;
    /** 获取已经存在的空闲复用段 **/
    public static final int TECMDCODE_GET_MULTIPLEXER_GROUPANDMEMBER = 2181098;
    /** 查询复用段保护组 **/
    public static final int TECMDCODE_QUERY_MULTIPLEXER_GROUPANDMEMBER = 2181099;
    /** 删除复用段保护组 **/
    public static final int TECMDCODE_DEL_MULTIPLEXER_GROUP = 2181100;
    /** 设置复用段保护组切换类型 **/
    public static final int TECMDCODE_SET_MULTIPLEXER_ATTR = 2181101;
    /** 获取保护组成员状态 **/
    public static final int TECMDCODE_QUERY_MULTIPLEXERMEMBER_STATUS = 2181102;
    /** 修改保护组成员**/
    public static final int TECMDCODE_MODIFY_MULTIPLEXERMEMBER = 2181103;
    /** 复位射频单元**/
    public static final int TECMDCODE_RESET_RFUNIT = 2181104;
    /**
     * This 115xxxxx code is declared among 2181xxx codes. The band follows from the number, not
     * from where the line sits.
     */
    public static final int QCMD_HC_GET_SDCARD_INFO = 11537913;
    public static final int TECMDCODE_PTN_QUERY_FAULTDATA_COLLECTION_RULE = 2181109;
    /** 业务巡检，鉴权拓扑表**/
    public static final int TECMDCODE_SAVE_HEALTHCHECK_TOPO = 2181110;
    public static final int TECMDCODE_QUERY_HEALTHCHECK_TOPO = 2181112;
    public static final int QCMD_NM_CLEAR_ALARM = 11537919;    
    public static final int QCMD_NM_SET_SUPPRESS_ALM = 11537920;//FC设置告警抑制 忽略 属性
    public static final int QCMD_COMMU_GET_NE_DATA = 11537922;//获取所有旁挂点列表信息
        
    public static final int TECMDCODE_GET_SFTP_PUBLICKEY_FINGERPRINT          = 2181113;
    public static final int TECMDCODE_CFG_SFTP_PUBLICKEY_FINGERPRINT          = 2181114;
    public static final int TECMDCODE_DEL_SFTP_PUBLICKEY_FINGERPRINT          = 2181115;
    public static final int TECMDCODE_CET_SFTP_PUBLICKEY_AUTH_SWITCH       = 2181116;
    public static final int TECMDCODE_SET_SFTP_PUBLICKEY_AUTH_SWITCH       = 2181117;
        
    /**LANEXTECC网元和NM双向鉴权**/
    public static final int TECMDCODE_QUERY_LANEXTECC_AUTH                      = 2181122;
    public static final int TECMDCODE_SET_LANEXTECC_AUTH                        = 2181123;
    public static final int TECMDCODE_SET_LANEXTECC_AUTH_ENABLE                    = 2181125;
    
    public static final int TECMDCODE_PTN_GET_PKTDROP_IPMARKBIT= 2181127;
    public static final int TECMDCODE_PTN_SET_PKTDROP_IPMARKBIT= 2181128;  
    public static final int TECMDCODE_PTN_CREATE_PKTDROP=        2181129;
    /**
     * Command code constants for PTN, OSN, WDM, ASON, MML and related
     * network element management commands.
     */
    
    /**
     * Every field of this interface is implicitly public, static and final, and each is a
     * compile-time constant. javac copies the number into every class that reads it, so changing a
     * value here does not affect classes already compiled against it until they are rebuilt too.
     * No two constants in this file share a value, and a new code needs a number not used anywhere
     * in the file. Values are not declared in ascending order, so checking only the neighbouring
     * lines is not enough.
     */
    public static final int TECMDCODE_PTN_DELETE_PKTDROP = 2181130;
    
    public static final int TECMDCODE_PTN_SET_PKTDROP = 2181131;
    
    public static final int TECMDCODE_PTN_START_PKTDROP_PORT = 2181132;
    
    public static final int TECMDCODE_PTN_START_PKTDROP_TUNNEL = 2181133;
    
    public static final int TECMDCODE_PTN_STOP_PKTDROP_POINT = 2181134;
    
    public static final int TECMDCODE_PTN_STOP_PKTDROP_TUNNEL = 2181135;
    
    public static final int TECMDCODE_PTN_GET_PKTDROP = 2181136;
    
    public static final int TECMDCODE_PTN_GET_PKTDROP_RESOURCE = 2181137;
    
    public static final int TECMDCODE_PTN_GET_PKTDROP_POINT = 2181138;
    
    public static final int TECMDCODE_OSN_QUERY_TELINK_BY_PFM = 2181139;
    
    public static final int TECMDCODE_SET_SSL_VERSION_STATE = 2181141;
    
    public static final int TECMDCODE_GET_SSL_VERSION_STATE = 2181142;
    
    public static final int TECMDCODE_GET_DBMS_TRANS_PROTECTION_STATUS = 2181143;
    
    public static final int TECMDCODE_SET_DBMS_TRANS_PROTECTION = 2181144;
    
    /**
     * The values here fall into several separate numeric ranges: 21717xx, 21810xx to 21813xx,
     * 27947xx to 27948xx, and 11535xxx to 11538xxx. These ranges are mixed together in declaration
     * order. A constant's place in the file, or the prefix of its name, does not show which range
     * its value belongs to.
     */
    public static final int TECMDCODE_SUBTASK_SCRIPTEXPORT = 2171709;
    
    public static final int TECMDCODE_PTN_GET_PKTDROP_VUNIPORT = 2181145;
    
    public static final int TECMDCODE_PTN_GET_PKTDROP_QINQPORT = 2181146;
    
    public static final int TECMDCODE_PTN_GET_PKTDROP_TUNNELPORT = 2181147;
    
    public static final int TECMDCODE_PTN_REFRESH_PKTDROP_STATUS = 2181148;
    
    public static final int TECMDCODE_SUBTASK_SCRIPTIMPORT = 2171710;
    
    public static final int TE_F_CMD_IPPTN_GET_CES_CLK_SRC_MODE = 2181149;
    
    public static final int TE_F_CMD_IPPTN_GUERY_CES_CLK_SRC_MODE = 2181150;
    
    public static final int TE_F_CMD_IPPTN_SET_CES_CLK_SRC_MODE = 2181151;
    
    public static final int FCMD_INV_SAVE_AS = 11535537;
    
    public static final int TECMD_GET_VRPCPPFMMONI_NODE = 2181152;
    
    public static final int TECMD_SET_VRPCPPFMMONI_NODE = 2181153;
    
    public static final int TECMD_GET_VRPCPPFMMONI_SERVICE = 2181154;
    
    public static final int TECMD_SET_VRPCPPFMMONI_SERVICE = 2181155;
    
    public static final int TECMD_GET_VRPCPPFMMONI_CTLCHANNEL = 2181156;
    
    public static final int TECMD_SET_VRPCPPFMMONI_CTLCHANNEL = 2181157;
    
    public static final int TECMDCODE_SET_MAINTENCE_STATUS = 2181058;
    
    /**
     * This start code is 2181059, and the stop code below is 2181158, 99 higher. A paired
     * start/stop or get/set code cannot be worked out from its partner by adding one; each must be
     * looked up by name.
     */
    public static final int TECMDCODE_SET_PRBS_START = 2181059;
    
    public static final int TECMDCODE_SET_PRBS_STOP = 2181158;
    
    public static final int TECMDCODE_SET_PORT_STATUS = 2181159;
    
    public static final int TECMDCODE_WDM_SHELF_ACTIVATE = 2181160;
    
    public static final int TECMDCODE_GET_ETH_COMPRESS = 2181083;
    
    public static final int TECMDCODE_SET_ETH_COMPRESS = 2181084;
    
    public static final int TECMDCODE_COMMON_MOVE_OUT_UPGRADELOCK = 2181085;
    
    public static final int TECMDCODE_COMMON_MOVE_GET_NE_INFO = 2181094;
    
    public static final int NSCMD_CFG_GET_RESTORE_PEER_ENABLE = 2181095;
    
    public static final int NSCMD_CFG_SET_RESTORE_PEER_ENABLE = 2181096;
    
    public static final int QCMD_NM_NEW_SUBNET = 11537986;
    
    public static final int TECMDCODE_QUERY_CONSUMEVALUE = 2181105;
    
    public static final int TECMDCODE_GET_CONSUMEVALUE = 2181106;
    
    public static final int TECMDCODE_GET_NEPORTCONSUMEVALUE = 2181107;
    
    public static final int QCMD_GET_LICENSE_VALUE = 11537911;
    
    public static final int QCMD_GET_LICENSE_REGINFO = 11537912;
    
    public static final int TECMDCODE_GET_LICENSEREGINFO = 2181108;
    
    public static final int TECMDCODE_NTFCLIENT_MOVEIN_NE = 2181111;
    
    public static final int TRANS_NSCMD_RTN_CFG_GET_RADIO_DUPLEXINFO = 2181118;
    
    public static final int TE_CMDCODE_ASON_OTN_CALC_FIBER_DISTANCE = 2181121;
    
    public static final int TECMDCODE_WDM_ASON_QUERY_OPTIMIZE_HISTORY = 2181124;
    
    public static final int TECMDCODE_SDH_QUERY_OPTIMIZE_HISTORY_INFO = 2181126;
    
    public static final int TNCMD_WDM_SEND_FIBER_DISTANCE = 2794767;
    
    public static final int TECMDCODE_IGMPV3_ADD_STCGRPPORT = 2181161;
    
    public static final int TECMDCODE_IGMPV3_MODIFY_STCPORT = 2181162;
    
    public static final int TECMD_OTN_CFG_GET_NODE_ALARM_MASKVRP = 2181163;
    
    public static final int TECMD_OTN_CFG_SET_NODE_ALARM_MASKVRP = 2181164;
    
    public static final int TECMDCODE_OSN_CFG_GET_LSP_ALARM_MASKVRP = 2181169;
    
    public static final int TECMDCODE_OSN_CFG_SET_LSP_ALARM_MASKVRP = 2181170;
    
    public static final int TECMD_OTN_CFG_GET_TELINK_ALARM_MASKVRP = 2181171;
    
    public static final int TECMD_OTN_CFG_SET_TELINK_ALARM_MASKVRP = 2181172;
    
    public static final int TECMD_OTN_CFG_GET_CTRLLINK_ALARM_MASKVRP = 2181173;
    
    public static final int TECMD_OTN_CFG_SET_CTRLLINK_ALARM_MASKVRP = 2181174;
    
    public static final int TECMD_OTN_CFG_GET_CTRLCHANNEL_ALARM_MASKVRP = 2181175;
    
    public static final int TECMD_OTN_CFG_SET_CTRLCHANNEL_ALARM_MASKVRP = 2181176;
    
    public static final int TECMD_GET_CPCURPFM_NODEVRP = 2181177;
    
    public static final int TECMD_RESET_CPCURPFM_NODEVRP = 2181178;
    
    public static final int TECMD_GET_CPCURPFM_CTLCHANNELVRP = 2181179;
    
    public static final int TECMD_RESET_CPCURPFM_CTLCHANNELVRP = 2181180;
    
    public static final int TECMD_GET_CPCURPFM_SERVICEVRP = 2181181;
    
    public static final int TECMD_RESET_CPCURPFM_SERVICEVRP = 2181182;
    
    public static final int TECMD_GET_CPHISPFM_NODEVRP = 2181183;
    
    public static final int TECMD_RESET_CPHISPFM_NODEVRP = 2181184;
    
    public static final int TECMD_GET_CPHISPFM_CTLCHANNELVRP = 2181185;
    
    public static final int TECMD_RESET_CPHISPFM_CTLCHANNELVRP = 2181186;
    
    public static final int TECMD_GET_CPHISPFM_SERVICEVRP = 2181187;
    
    public static final int TECMD_RESET_CPHISPFM_SERVICEVRP = 2181188;
    
    public static final int TECMD_GET_CPPFMTHR_SERVICEVRP = 2181189;
    
    public static final int TECMD_SET_CPPFMTHR_SERVICEVRP = 2181190;
    
    /**
     * This SET code is 2181192 and the QUERY code below is 2181191, the reverse of their
     * declaration order.
     */
    public static final int TECMDCODE_SET_RTN_RELA_AP = 2181192;
    
    public static final int TECMDCODE_QUERY_RTN_RELA_AP = 2181191;
    
    public static final int QCMD_CMD_GET_OCH_XC_BY_NEID = 11537987;
    
    public static final int QCMD_SET_OTN_TTP_TIMESLOT = 11537996;
    
    public static final int QCMD_GET_OTN_TTP_TIME_SLOT = 11537997;
    
    public static final int QCMD_SET_OTN_TTP_ROUNDTRIP_DELAY = 11537998;
    
    public static final int QCMD_GET_OTN_TTP_ROUNDTRIP_DELAY = 11537999;
    
    public static final int TECMDCODE_IPPTN_GET_ETH_SERVICE_INFO = 2181197;
    
    public static final int TECMDCODE_IPPTN_GET_ETH_VUNI_INFO = 2181198;
    
    public static final int TECMDCODE_IPPTN_GET_ETH_AP_INFO = 2181199;
    
    public static final int TECMDCODE_QUERY_RTN_AP_CFG = 2181200;
    
    public static final int TECMDCODE_SET_RTN_AP_CFG = 2181201;
    
    public static final int TECMDCODE_SLM_SET_REFLINE = 2181202;
    
    public static final int TECMDCODE_OSN_CREATE_VC12VIRTUAL_TELINK = 2181208;
    
    public static final int TECMDCODE_OSN_DELETE_VC12VIRTUAL_TELINK = 2181209;
    
    public static final int TECMDCODE_OSN_GET_PORVC12_TIMESLOT = 2181211;
    
    public static final int TECMDCODE_QUERY_VLANSUBIF_SUPPORTEDBOARDINFO = 2181212;
    
    public static final int TECMDCODE_QUERY_VLANSUBIF = 2181213;
    
    public static final int TECMDCODE_SET_VLANSUBIF = 2181214;
    
    public static final int TECMDCODE_QF_NEMONITOR_CREATE = 2181215;
    
    public static final int TECMDCODE_QF_NEMONITOR_DELETE = 2181216;
    
    public static final int TECMDCODE_QF_NEMONITOR_QUERY = 2181217;
    
    public static final int TECMDCODE_MODIFY_MEMBER_ACTSTATUS = 2181218;
    
    public static final int TECMDCODE_MODIFY_MEMBERS = 2181219;
    
    public static final int TECMDCODE_QF_RESOURCE_GET = 2181220;
    
    public static final int TECMDCODE_NF_IP_AUTO_ALLOT = 11535582;
    
    public static final int NSCMD_CFG_SET_RESTORE_PEER_PASSWORD = 2181221;
    
    public static final int TECMDCODE_NF_IP_PREALLOT = 11535583;
    
    public static final int TECMDCODE_OSN_QUERY_VC4STATE_FOR_VIRTUAL_LINK = 2181222;
    
    public static final int TECMDCODE_NF_ALLOT_IP_TODEV = 11535584;
    
    public static final int TECMDCODE_NF_IMPORT_LINK_TO_FIBER = 11535585;
    
    public static final int TECMDCODE_CHECK_PSN_PIPES = 2794850;
    
    public static final int TECMDCODE_CHECK_MANUAL_CREATE_TRAIL_PIPES = 2794851;
    
    public static final int QCMD_CREATE_FIBER_BY_INPUT_LINK = 11538048;
    
    public static final int TECMDCODE_CREATE_l2netP2PLPT = 2181207;
    
    public static final int TECMDCODE_RTN_ADD_NOCASCADE_PLA_GROUP = 2181210;
    
    public static final int TECMDCODE_WDM_REMOTE_DEVICE_CREATE = 2181203;
    
    public static final int TECMDCODE_WDM_REMOTE_DEVICE_MODIFY = 2181204;
    
    public static final int TECMDCODE_WDM_REMOTE_DEVICE_DELETE = 2181205;
    
    public static final int TECMDCODE_GET_WDM_REMOTE_DEVICE = 2181206;
    
    public static final int TECMDCODE_CHECK_TRAILPIPES = 2794848;
    
    public static final int TECMDCODE_ADD_PASSIVE_DEVICE_INFO = 2181223;
    
    public static final int TECMDCODE_OSN_SET_RESOURCEREV_ROUTE = 2181224;
    
    public static final int TECMDCODE_OSN_GET_RESOURCEREV_ROUTE = 2181225;
    
    public static final int TECMDCODE_OSN_DEL_RESOURCEREV_ROUTE = 2181226;
    
    public static final int TECMDCODE_OSN_SET_RECOVER_ROUTE_PRIORITY = 2181227;
    
    public static final int TECMDCODE_QUERY_SUBRATE_ENCAPTYPE = 2181228;
    
    public static final int TECMDCODE_SET_SUBRATE_ENCAPTYPE = 2181229;
    
    public static final int TECMDCODE_QUERY_SERVICE_CTRLMODE = 2181230;
    
    public static final int TECMDCODE_SET_SERVICE_CTRLMODE = 2181231;
    
    public static final int TECMDCODE_GET_8KXC = 2181232;
    
    public static final int TECMDCODE_QUERY_8KXC = 2181233;
    
    public static final int TECMDCODE_ACTIVATE_8KXC = 2181234;
    
    public static final int TECMDCODE_DEACTIVATE_8KXC = 2181235;
    
    /**
     * ADD and DEL skip 2181236, which is already taken by TECMDCODE_TSDN_QUERY_IP_POOL further
     * down. A number that looks free in one group may be in use elsewhere in the file.
     */
    public static final int TECMDCODE_ADD_8KXC = 2181237;
    
    public static final int TECMDCODE_DEL_8KXC = 2181238;
    
    public static final int TNCMD_VLAN_EXPORT_TRAIL_INFO = 2794852;
    
    public static final int TECMDCODE_GET_MARINE_QUICKFAULT_RUNFLAG = 2181239;
    
    public static final int TECMDCODE_GET_64KSLOT_USEDSTATUS = 2181240;
    
    public static final int TECMDCODE_RTN_MODIFY_PLA = 2181241;
    
    public static final int TECMDCODE_PCE_BATCH = 2181244;
    
    public static final int TECMDCODE_GET_SSLCERT = 2181243;
    
    public static final int TECMDCODE_IPPTN_ETH_SET_MACADDR_VIBRATE_SERVICE_AUTOCLOSE = 2181245;
    
    public static final int TECMDCODE_IPPTN_ETH_GET_MACADDR_VIBRATE_SERVICE_AUTOCLOSE = 2181246;
    
    public static final int TECMDCODE_OSN_GET_RESV_PRERT_STATE = 2181248;
    
    public static final int TECMDCODE_SET_TELINK_SRLG = 2181249;
    
    public static final int TECMDCODE_QUERY_TSDN_ENABLE = 2181250;
    
    public static final int TECMDCODE_SET_TSDN_ENABLE = 2181251;
    
    public static final int GET_IDUODU_PROTECTGROUP_FRESCAN = 2181254;
    
    public static final int TECMDCODE_RTN_CONFIG_EPLA_MEMBER = 2181255;
    
    public static final int TECMDCODE_QUERY_LIM_TE_LINK = 2181247;
    
    public static final int TECMDCODE_SDH_ASON_OPTIMIZE_2MLSP_RESTORE_ROUTE = 2181256;
    
    public static final int TECMDCODE_OSN_GET_LSP_2MMAINTENANCE_MENU = 2181257;
    
    public static final int TECMDCODE_NF_EOS_DATA_SYNCHRONIZE = 2181259;
    
    public static final int TECMDCODE_NF_EOW_DATA_SYNCHRONIZE = 2181260;
    
    public static final int TE_F_CMD_GET_COUNT_PER_OPERATOR = 2181261;
    
    public static final int TE_F_CMD_SET_COUNT_PER_OPERATOR = 2181262;
    
    public static final int QCMD_GET_PFM_STATIC_MML = 11538050;
    
    public static final int QCMD_SEND_MMLFWDCMD = 11538051;
    
    public static final int QEVENT_MML_ASNSUBSCRIBE = 11538052;
    
    public static final int TECMDCODE_TSDN_QUERY_IP_POOL = 2181236;
    
    public static final int TECMDCODE_TSDN_QUERY_IP_POOL_DETAIL = 2181242;
    
    public static final int TECMDCODE_TSDN_SET_IP_POOL = 2181263;
    
    public static final int QCMD_SEARCH_WDM_SNCTRAIL = 11538065;
    
    public static final int QCMD_SEARCH_SNC_TRAIL = 11538066;
    
    public static final int QCMD_QUERY_NESUPPORTFUNC_BY_OBJID = 11538068;
    
    public static final int QCMD_SEND_MMLNTF = 11538069;
    
    public static final int QCMD_SEND_ASNNTF = 11538070;
    
    public static final int QCMD_UAT_RPT_MML = 11538071;
    
    public static final int QCMD_THR_RPT_MML = 11538072;
    
    public static final int QCMD_HISDATA_RPT_MML = 11538073;
    
    public static final int QCMD_MML_AGENT_COMMAND = 11538074;
    
    public static final int TECMDCODE_SET_BOARD_LPT_SEND_TIME = 2181287;
    
    public static final int TECMDCODE_QUERY_BOARD_LPT_SEND_TIME = 2181288;
    
    public static final int TECMDCODE_GET_BOARD_LPT_SEND_TIME = 2181289;
    
    public static final int TECMDCODE_GET_PORT_CANCHANGE_FLEXFREQ = 2794858;
    
    public static final int TECMDCODE_NE_ERPS_GET_MEP_INFO = 2181265;
    
    public static final int TECMDCODE_WDM_ASON_VERIFY_BEFORE_PREFROUTE = 2181266;
    
    public static final int TECMDCODE_SDH_ASON_SYNC_ALM = 2181267;
    
    public static final int TECMDCODE_WDM_ASON_SYNC_ALM = 2181268;
    
    public static final int TECMDCODE_NF_IP_RELEASE = 11535591;
    
    public static final int QCMD_GET_OTN_TRAILID_BY_PATHINDEX = 11538075;
    
    public static final int QCMD_ALM_WDM_ASON_FORCE_SYNC = 11538076;
    
    public static final int QCMD_ALM_WDM_ASON_RPT = 11538077;
    
    public static final int QCMD_CREATE_WDM_LSP = 11538078;
    
    public static final int QCMD_OTNASON_SYNC_ALM = 11538079;
    
    public static final int QCMD_MESHCLOCK_UPLOAD = 11538080;
    
    public static final int QCMD_MESHCLOCK_COPY = 11538081;
    
    public static final int QCMD_MESHCLOCK_DOWNLOAD = 11538083;
    
    public static final int QCMD_MESHCLOCK_CONSIST_VERIFY = 11538085;
    
    public static final int QCMD_OTNASON_CLEAR_RELATED_LSP = 11538086;
    
    public static final int TE_CMDCODE_IPPTN_ETH_ACT_ELINE = 2181269;
    
    public static final int TE_CMDCODE_IPPTN_ETH_DEACT_ELINE = 2181270;
    
    public static final int TE_CMDCODE_IPPTN_ETH_ACT_ELAN = 2181271;
    
    public static final int TE_CMDCODE_IPPTN_ETH_DEACT_ELAN = 2181272;
    
    public static final int TE_CMDCODE_IPPTN_ETH_ACT_EAGGR = 2181273;
    
    public static final int TE_CMDCODE_IPPTN_ETH_DEACT_EAGGR = 2181274;
    
    public static final int TE_CMDCODE_IPPTN_ETH_ACT_CES = 2181275;
    
    public static final int TE_CMDCODE_IPPTN_ETH_DEACT_CES = 2181276;
    
    public static final int TE_CMDCODE_MODIFY_PORT_PARA_FROM_V8TRANS = 2181277;
    
    public static final int TECMDCODE_CREATE_PTN_NE = 2181278;
    
    public static final int QCMD_GET_VC4NUM_OF_SDHPORT_BATCH = 11538188;
    
    public static final int QCMD_GET_ASON_LIMIT = 11538189;
    
    public static final int OPERATION_LOG_CMD_ODC_COLLECT = 2181302;
    
    public static final int OPERATION_LOG_CMD_ODC_ADD_NE = 2181303;
    
    public static final int OPERATION_LOG_CMD_ODC_RM_NE = 2181304;
    
    public static final int OPERATION_LOG_CMD_ODC_DEL_BD = 2181305;
    
    public static final int OPERATION_LOG_CMD_ODC_SET_GATEWAY = 2181306;
    
    public static final int OPERATION_LOG_CMD_ODC_SET_ACCOUNT = 2181307;
    
    public static final int OPERATION_LOG_CMD_ODC_QUERY_BD = 2181308;
    
    public static final int OPERATION_LOG_CMD_ODC_LOGIN_NE = 2181309;
    
    public static final int OPERATION_LOG_CMD_ODC_LOGOUT_NE = 2181310;
    
    public static final int OPERATION_LOG_CMD_ODC_CLOSE_CLIENT = 2181311;
    
    public static final int OPERATION_LOG_CMD_ODC_OPEN_CLIENT = 2181312;
    
    public static final int OPERATION_LOG_CMD_ODC_DOWNLOAD_RES = 2181313;
    
    public static final int PTN_CMD_GET_PMS_MSTYPE_BY_RESID = 2181314;
    
    public static final int TECMDCODE_GET_VC12_SWITCH = 2181315;
    
    public static final int TE_CMDCODE_ASON_GET_WDM_QUICKDEGRADE_NE = 2181316;
    
    public static final int TE_CMDCODE_ASON_GET_SDH_QUICKDEGRADE_NE = 2181317;
    
    public static final int TECMDCODE_BATCH_MODIFY_SDHXC = 2181318;
    
    public static final int TECMDCODE_MODIFY_SDHXC_EX = 2181319;
    
    public static final int TECMDCODE_MODIFY_SNCXC_EX = 2181320;
    
    public static final int TECMDCODE_QUERY_NE_POWER_DATA = 2181279;
    
    public static final int TE_CMDCODE_IPPTN_ETH_ACT_ATM = 2181281;
    
    public static final int TE_CMDCODE_IPPTN_ETH_DEACT_ATM = 2181282;
    
    public static final int UM_NOTIFY_SHOW_DATACONSIST_MODE_CHG = 11535590;
    
    public static final int TECMDCODE_V8PTN_CREATE_NE = 2181264;
    
    /**
     * Despite the QCMD_ prefix, this value is in the 2181xxx range, not the 11538xxx range used by
     * the neighbouring QCMD_ codes such as the 11538102 that follows.
     */
    public static final int QCMD_TRANSNMCOMM_CLIENT_RESTART = 2181286;
    
    public static final int QCMD_TRANSNMCOMM_EN2NM_NESTATE = 11538102;
    
    public static final int TECMDCODE_GET_SDHXC_EX = 2181290;
    
    public static final int TECMDCODE_QUERY_SDHXC_EX = 2181291;
    
    public static final int QCMD_CHECK_ALM_NM2EM = 11538106;
    
    public static final int QCMD_DIAGNOSE_ALM_NM2EM = 11538107;
    
    public static final int QCMD_INVERSE_ALM_NM2EM = 11538108;
    
    public static final int QCMD_GET_NE_ALL_ALM_NM2EM = 11538109;
    
    public static final int QCMD_GET_NE_HIS_ALM_NM2EM = 11538110;
    
    public static final int QCMD_CLEAR_ALM_INDICATE_NM2EM = 11538111;
    
    public static final int TECMDCODE_SET_TOP_CLOCKDOMAIN_EX = 2181292;
    
    public static final int TECMDCODE_DEL_TOP_CLOCKDOMAIN_EX = 2181293;
    
    public static final int TECMDCODE_OSN_UPDATE_LSP_SDTRIGRRT = 2181294;
    
    public static final int TECMDCODE_GET_DCM_INFO = 2181295;
    
    public static final int TECMDCODE_QUERY_DCM_INFO = 2181296;
    
    public static final int TECMDCODE_ANALYZESPECTRUM_WAVELENGTHATTRIBUTE = 2181298;
    
    /**
     * FLEXGRID takes 2181297, one below the WAVELENGTHATTRIBUTE code above it, so the two are
     * declared in the reverse of their numeric order.
     */
    public static final int TECMDCODE_ANALYZESPECTRUM_FLEXGRID = 2181297;
    
    public static final int QCMD_SET_ALM_DIAG_RESULT_NM2EM = 11538114;
    
    public static final int TECMDCODE_CREATE_SDHXC_EX = 2181299;
    
    public static final int TECMDCODE_CREATE_SDHSNCXC_EX = 2181300;
    
    public static final int TECMDCODE_CREATE_QX5_SNCMP_EX = 2181301;
    
    public static final int TECMDCODE_ASON_QUERY_OTU_GROUP = 2181321;
    
    public static final int TECMDCODE_ASON_QUERY_WDM_LINK_LAMBDAREACH = 2181322;
    
    public static final int TECMDCODE_ETHSVROAM_QUERY_BWNOTIFYINFO = 2181327;
    
    /**
     * NSCMD_CFG_GET_MIMO (2181328) and TECMDCODE_NSCMD_CFG_GET_MIMO (2181344) are different
     * numbers despite their similar names. A comparison against one will never match the other.
     */
    public static final int NSCMD_CFG_GET_MIMO = 2181328;
    
    public static final int TECMDCODE_ASON_QUERY_ALL_NE = 2181336;
    
    public static final int TECMDCODE_OSN_UPDATE_LSP_AUTO_RSTR_WTR = 2181343;
    
    public static final int TECMDCODE_WDM_ASON_GET_LINKGROUP_BY_TELINK = 2181330;
    
    public static final int TECMDCODE_WDM_ASON_GET_TELINK_BY_ROUTE = 2181332;
    
    public static final int TECMDCODE_NSCMD_CFG_GET_MIMO = 2181344;
    
    public static final int TECMDCODE_NSCMD_CFG_SET_MIMO = 2181345;
    
    public static final int TECMDCODE_NSCMD_CFG_ADD_MIMO_GROUP = 2181346;
    
    public static final int TECMDCODE_NSCMD_CFG_SYNC_MIMO = 2181347;
    
    public static final int TECMDCODE_NSCMD_CFG_DEL_MIMO_GROUP = 2181348;
    
    public static final int TECMDCODE_NSCMD_CFG_GET_MIMO_PARAM = 2181349;
    
    public static final int TECMDCODE_NSCMD_CFG_MIMO_QUERY_ADJOIN_NE = 2181350;
    
    /**
     * This constant is declared last but numbered 2181329, which falls between NSCMD_CFG_GET_MIMO
     * (2181328) and TECMDCODE_WDM_ASON_GET_LINKGROUP_BY_TELINK (2181330). The highest value in the
     * 2181xxx range is TECMDCODE_NSCMD_CFG_MIMO_QUERY_ADJOIN_NE (2181350), not this one.
     */
    public static final int TECMDCODE_NSCMD_CFG_GET_SUPPORT_MIMO_PORTS = 2181329;
    
    /**
     * 传输命令码
     */
    /**
     * Interface fields are implicitly public static final, and these int constants are inlined
     * into each class that reads them at compile time. A changed value reaches those classes only
     * after they are recompiled. No two fields in this interface share a value, so a new code must
     * take one that no line here already uses.
     */
    int NM_Q_CMD_GETONEATTRIB = 0x2148E7; // 单个属性

    int TECMD_ADD_OSPF_AREA = 0x2148E8;// 添加OSPF区域

    int TECMD_QUERY_OSPF_AUTH_TYPE = 0x2148E9;// 查询osPF全局认证

    int TECMD_QUERY_OSPF_MULTI_AREA = 0x2148EA; // 查询OSPF区域

    int TECMD_SET_OSPF_INTERFACE_AUTH_TYPE = 0x2148EB; // 设置osPF接口认证

    int TECMD_SET_OSPF_AREA_AUTH_TYPE = 0x2148EC; // 设置osPF区域认证

    int TECMDCODE_NSCMD_CFG_GET_XPI = 0x2148ED; // 获取XPI(单板，端口)信息

    int TECMDCODE_NSCMD_CFG_START_XPI = 0x2148EE; // 启动物理链路测试

    /**
     * Values jump from 0x2148EE to 0x21490F because 0x2148EF through 0x21490E is taken, without
     * gaps, by the ASN optical amplifier codes further down.
     */
    int TECOMCODE_GET_CF_CARD_CONSIST_SWICH = 0x21490F; // 获取内存卡容量相同开关

    int TECOMCODE_SET_CF_CARD_CONSIST_SWICH = 0x214910; // 设置内存卡容量相同开关

    /**
     * 0x2148D4 is not assigned in this file, so the set code is 0x2148D5, not the get code plus
     * one.
     */
    int TE_GET_UNEQ_SWITCH_CMD_EX = 0x2148D3;// 获取AU/TU ,LP-UNEQ告警检测倒换开关

    int TE_SET_UNEQ_SWITCH_CMD_EX = 0x2148D5; // 设置AU/TU, LP-UNEQ告警检测倒换开关

    int TE_GET_BITERROR_TH_CMD_EX = 0x2148D6;

    /**
     * 0x2148D8 is not assigned here either; 0x2148D9 starts the fallback-user codes below.
     */
    int TE_SET_BITERROR_TH_CMD_EX = 0x2148D7;

    int TECMDCODE_GET_SYNCGROUP = 0x214911; // 同步组

    int TECMDCODE_ADD_SYNCGROUP = 0x214912; // 同步组

    int TECMDCODE_SET_SYNCGROUP = 0x214913; // 同步组

    int TECMDCODE_DEL_SYNCGROUP = 0x214914; // 同步组

    int TECMDCODE_NSCMD_GET_DELAY_TEST_RESULT = 0x214917; // 获取链路时延

    int TECMDCODE_NSCMD_START_DELAY_TEST = 0x214918; // 开始时延测试

    int TECMDCODE_GET_CPRI_OR_OBSAI_PORTS = 0x214919; // 获取CPRI或OBSAI

    int TECMDCODE_GET_ALL_SAME_NETYP_NES = 0x21491A; // 获取所有相同的网元类型

    /**
     * This value is outside the 0x2148xx/0x2149xx run. The interface mixes several ranges
     * (0x21xxxx, 0x2AxxXX, 0xB00Fxx, 0xB004xx, 0x83xxxx), so a free value cannot be found by
     * adding one to the largest value in the file.
     */
    int QCMD_GET_MSOTN_TCAT_EXPAND_INFO = 0xB00F1E; // /< 用于MetroOTN

    int TECMDCODE_ASN_QUERY_BU = 0x2148EF; /* 查询光放的共用单元 */

    int TECMDCODE_ASN_CREATE_BU = 0x2148F0; /* 创建光放的共用单元 */

    int TECMDCODE_ASN_MODIFY_BU = 0x2148F1; /* 修改光放的共用单元 */

    int TECMDCODE_ASN_DELETE_BU = 0x2148F2; /* 删除光放的共用单元 */

    int TECMDCODE_ASN_QUERY_BU_AMPLIFIER = 0x2148F3;/* 查询光放的共用单元小的基础属性信息之光放 */

    int TECMDCODE_ASN_CREATE_BU_AMPLIFIER = 0x2148F4;/* 创建光放的共用单元小的基础属性信息之光放 */

    int TECMDCODE_ASN_MODIFY_BU_AMPLIFIER = 0x2148F5;/* 修改光放的共用单元小的基础属性信息之光放 */

    int TECMDCODE_ASN_DELETE_BU_AMPLIFIER = 0x2148F6; /* 删除光放的共用单元小的基础属性信息之光放 */

    int TECMDCODE_ASN_QUERY_BU_ADDAMPLIFIER = 0x2148F7;/* 查询光放的共用单元小的基础属性信息之附加AMPLIFIER */

    int TECMDCODE_ASN_CREATE_BU_ADDAMPLIFIER = 0x2148F8;/* 创建光放的共用单元小的基础属性信息之附加AMPLIFIER */

    int TECMDCODE_ASN_MODIFY_BU_ADDAMPLIFIER = 0x2148F9;/* 修改光放的共用单元小的基础属性信息之附加AMPLIFIER */

    int TECMDCODE_ASN_DELETE_BU_ADDAMPLIFIER = 0x2148FA;/* 删除光放的共用单元小的基础属性信息之附加AMPLIFIER */

    int TECMDCODE_ASN_QUERY_RPT = 0x2148FB; /* 查询拉远点 */

    int TECMDCODE_ASN_QUERY_RPT_AMPLIFIER = 0x2148FF;/* 查询拉远点小的基础属性信息之拉远点AMPLIFIER */

    int TECMDCODE_ASN_QUERY_ATEQ = 0x214903; /* 查询衰减均衡器 */

    int TECMDCODE_ASN_QUERY_ATEQFILTER = 0x214907; /* 查询衰减均衡filter */

    /**
     * Declaration order does not follow value order. Create, modify and delete RPT are 0x2148FC to
     * 0x2148FE, between the RPT query (0x2148FB) and the RPT amplifier query (0x2148FF) declared
     * above.
     */
    int TECMDCODE_ASN_CREATE_RPT = 0x2148FC; /* 创建拉远点 */

    int TECMDCODE_ASN_MODIFY_RPT = 0x2148FD; /* 修改拉远点 */

    int TECMDCODE_ASN_DELETE_RPT = 0x2148FE; /* 删除拉远点 */

    int TECMDCODE_ASN_CREATE_RPT_AMPLIFIER = 0x214900; /* 创建拉远点小的基础属性信息之拉远点AMPLIFIER */

    int TECMDCODE_ASN_MODIFY_RPT_AMPLIFIER = 0x214901; /* 修改拉远点小的基础属性信息之拉远点AMPLIFIER */

    int TECMDCODE_ASN_DELETE_RPT_AMPLIFIER = 0x214902; /* 删除拉远点小的基础属性信息之拉远点AMPLIFIER */

    int TECMDCODE_ASN_CREATE_ATEQ = 0x214904; /* 创建衰减均衡器 */

    int TECMDCODE_ASN_MODIFY_ATEQ = 0x214905; /* 修改衰减均衡器 */

    int TECMDCODE_ASN_DELETE_ATEQ = 0x214906; /* 删除衰减均衡器 */

    int TECMDCODE_ASN_CREATE_ATEQFILTER = 0x214908; /* 创建衰减均衡filter */

    int TECMDCODE_ASN_MODIFY_ATEQFILTER = 0x214909; /* 修改衰减均衡filter */

    int TECMDCODE_ASN_DELETE_ATEQFILTER = 0x21490A; /* 删除衰减均衡filter */

    int TECMDCODE_ASN_QUERY_MARINELINE = 0x21490B; /* 查询marineLine */

    int TECMDCODE_ASN_CREATE_MARINELINE = 0x21490C; /* 创建marineLine */

    int TECMDCODE_ASN_MODIFY_MARINELINE = 0x21490D; /* 修改marineLine */

    int TECMDCODE_ASN_DELETE_MARINELINE = 0x21490E; /* 删除marineLine */

    /**
     * The QCMD OPM pair (0xB00F14 to 0xB00F15) and the TN_CMD OPM pair (0x2AA579 to 0x2AA57A)
     * share names but not values, so they are separate codes, not aliases.
     */
    int QCMD_WDM_SET_OPM_FREQ = 0xB00F14; // ///< OPM设置

    int QCMD_WDM_CLEAR_OPM_FREQ = 0xB00F15; // ///< OPM解除

    int TN_CMD_WDM_SET_OPM_FREQ = 0x2AA579; // ///< 设置OPM

    int TN_CMD_WDM_CLEAR_OPM_FREQ = 0x2AA57A; // ///< 解除OPM

    int QCMD_QAsnAddNESnmpV12ParamRs = 0xB00F16;

    int QCMD_QAsnDeleteNESnmpV12ParamReq = 0xB00F17;

    int QCMD_QAsnModifyNESnmpV3ParamReq = 0xB00F18;

    int QCMD_QAsnModifyNETelnetParamReq = 0xB00F19;

    int QCMD_QAsnModifyNENetConfParamReq = 0xB00F1A;

    int QCMD_QAsnModifyNEAccountParamReq = 0xB00F1B;

    /**
     * 0xB00F1D is not assigned in this file. 0xB00F1E is the MetroOTN expand-info query declared
     * near the top.
     */
    int QCMD_CHECK_MSOTN_TCAT_EXPAND = 0xB00F1C; // ///< TCAT 扩容获取合法性结果

    int TECMDCODE_CONVERT_SDHXCNPTOSNC_EX = 0x2148CB; // ///< SDHXC业务协议转SNC

    int TECMDCODE_CONVERT_SDHXCSNCTONP_EX = 0x2148CC; // ///< SDHXC SNC协议转业务

    int TE_SMCMD_GETFALLBACKUSER_NM = 0x2148D9; /* 获取授权用户信息(个, 仅从数据库中取) */

    int TE_SMCMD_GETFALLBACKUSER_NE = 0x2148DA; /* 获取授权用户信息(个, 网元LIST) */

    int TE_SMCMD_ADDFALLBACKNEUSER = 0x2148DB; /* 设置授权用户信息(个) */

    int TE_SMCMD_SETFALLBACKNEUSER = 0x2148DC; /* 修改授权用户信息(个) */

    int TE_SMCMD_SETFALLBACKNEUSERPWD = 0x2148DD; /* 修改授权用户密码(个) */

    int TE_SMCMD_DELFALLBACKNEUSER = 0x2148DE; /* 删除授权用户信息(个) */
    
    int QCMD_EM_UPLOAD = 0x21491B;//上传EM文件

    // PW 级联 OAM
    int TECMDCODE_NSCMD_PW_CREATE_VPWSBFD = 0x21491C;
    int TECMDCODE_NSCMD_PW_DEL_VPWSBFD = 0x21491D;
    int TECMDCODE_NSCMD_PW_SET_VPWSBFD = 0x21491E;
    int TECMDCODE_NSCMD_PW_GET_VPWSBFD_INFO = 0x21491F;
    int TECMDCODE_GET_ETHPORTATTRIB_FO = 0x214920;
    int TECMDCODE_SET_ETHPORTATTRIB_FO = 0x214921;
    
    // ELine服务消息定义
    int TE_CMDCODE_IPPTN_QUERY_ELINE_FO = 0x214922;
    int TECMDCODE_IPPTN_ADD_ELINE_FO = 0x214923;
    int TE_CMDCODE_IPPTN_MOD_ELINE_FO = 0x214924;
    int TE_CMDCODE_IPPTN_DEL_ELINE_FO = 0x214925;
    int TE_CMDCODE_IPPTN_ADD_VLANFWD_ENTRY_FO = 0x214926;
    int TE_CMDCODE_IPPTN_DEL_VLANFWD_ENTRY_FO = 0x214927;
    int TECMDCODE_IPPTN_ETH_OAM_GET_MA_MEP_FO = 0x214928;
    int TECMDCODE_IPPTN_ETHSRV_DEL_ELAN_FO = 0x214929;
    int TECMDCODE_IPPTN_ETHSRV_SET_ELAN_FO = 0x21492A;
    int TECMDCODE_IPPTN_ETHSRV_GET_ELAN_V_UNI_FO = 0x21492B;
    int TECMDCODE_IPPTN_ETHSRV_QUE_ELAN_SHG_FO = 0x21492C;
    int TECMDCODE_IPPTN_ETHSRV_MOD_ELAN_V_UNI_FO = 0x21492D;
    int TECMDCODE_IPPTN_ETHSRV_SET_ELAN_MAC_FO = 0x21492E;
    int TECMDCODE_IPPTN_ETHSRV_QUE_ELAN_MAC_FO = 0x21492F;
    int TECMDCODE_IPPTN_ETHSRV_ADD_ELAN_SHG_FO = 0x214930;
    int TECMDCODE_IPPTN_ETHSRV_DEL_ELAN_SHG_FO = 0x214931;
    int TECMDCODE_IPPTN_ETHSRV_SET_ELAN_SHG_FO = 0x214932;
    
    int TECMDCODE_GET_TPMFUNCTION_SWITCHSTATE = 0x214933;
    int TECMDCODE_SET_TPMFUNCTION_SWITCHSTATE = 0x214934;
    int TECMDCODE_GET_TPMREPORT_SWITCHSTATE = 0x214935;
    int TECMDCODE_GET_KMCFUNCTION_STATE = 0x214936;
    int TECMDCODE_SET_KMCFUNCTION_STATE = 0x214937;

    int QCMD_QUERY_ODUK_BY_CONDITION = 0xB00F26;	// 根据条件查询

    int TECMDCODE_NSCMD_PW_GET_VPWSBFD_PWRES = 0x214939;

    int TECMDCODE_QUERY_SERVERTRAIL_BY_ODUK = 0x2AA581;
    int TECMDCODE_QUERY_ODUK_TRAIL_ON_MSOTN = 0x2AA583;

    int UM_CHECK_ENCRYPTION_KEY = 0xB004EA;

	// 获取传输小类型网元
    int TECMDCODE_GET_OTNNEINFOFROMONE = 0x2AA584;
    

    int QCMD_COMMON_MOVE_IN_GLOBAL = 0xB00F47;    // move global

    /**
     * These two fill 0x214915 to 0x214916, the gap between the sync-group codes (0x214911 to
     * 0x214914) and the delay-test codes (0x214917 to 0x214918).
     */
    int TECMDCODE_QUERY_SCC_MODE = 0x214915;
    int TECMDCODE_SET_SCC_MODE = 0x214916;

    /**
     * 0x214938 follows the KMC codes (0x214933 to 0x214937). 0x214939 is the VPWS BFD PW resource
     * query declared earlier, and 0x21493A to 0x21493B are not assigned here.
     */
    int TE_CMD_MOVE_WDM_NE = 0x214938;

    int TECMDCODE_GET_NE_HWXMODE = 0x21493C;   //获取网元保留开关状态
    int TECMDCODE_SET_NE_HWXMODE = 0x21493D;   //设置网元保留开关状态
    int TECMDCODE_GET_NE_UNCOMMIT_HWXINFO = 0x21493E;   //获取网元未提交的保留配置
    int TECMDCODE_GET_NE_COMMITED_HWXINFO = 0x21493F;   //获取网元已提交的保留配置
    int TECMDCODE_COMMIT_NE_HWXINFO = 0x214940;  //提交网元配置
    int TECMDCODE_REFRESH_NE_SYNCSTATE = 0x214941;  //刷新网元的同步状态

    /* 保存光路和客户信号组信息*/
    int TECMDCODE_NFWDM_SAVE_WDMTRAILINFO = 0x2AA58A;

    /*设置光路和信号组信息*/
    int TECMDCODE_NFWDM_SET_WDMTRAILINFO = 0x2AA58B;

    /*删除光路和客户信号组信息*/
    int TECMDCODE_NFWDM_DEL_WDMTRAILINFO = 0x2AA58D;

    /*查询光路和客户信号组信息*/
    int TECMDCODE_NFWDM_GET_WDMTRAILINFO = 0x2AA58E;

    /*查询用于选择起始门限值*/
    int TECMDCODE_NF_GET_SPCFIRST = 0x2AA590;

    /*客户设备对接,主备处理协议*/
	int TECMDCODE_COMMU_GET_GNE_PROTYPE = 0x214959;
	int TECMDCODE_COMMU_CHANGE_GNE_PROTYPE = 0x21495A;
	
	
	int TECMDCODE_MSTPPLUS_PW_SET_REDUNDANCY_ATTRIB = 0x214942;   // mstp plus interface
	int TECMDCODE_SET_PTNIFLOOPBACK = 0x214943;                  // ptnintelligent

	/**
	 * This value lies well below the other 0x2AA5xx codes in this file.
	 */
	int TECMDCODE_TRAIL_DEL_SERVICE_TYPE = 0x2AA3C9;
  
	// Smooth I/F
	int TNCMD_NMLOTN_SAVE_CURRENT_OPTICALPOW = 0x2AA593;
	int TNCMD_NMLSDH_SAVE_CURRENT_OPTICALPOW = 0x2AA594;
	int TNCMD_NMLSDH_QUERY_OPTICALPOWER_FROM_NE = 0x2AA596;
	int TNCMD_NMLOTN_QUERY_OPTICALPOWER_FROM_NE = 0x2AA595;

    int QCMD_SEARCH_WDM_TRAIL_TSDN = 0xB00F4F;        // 查询WDM TSDN光路
    int QCMD_UPDATE_TSDN_TRAILINFO = 0xB00F50;        // 更新TSDN光路

    // 并网协同数据同步请求
    int TE_CMD_TRANS_SYN_INV_DATA_START = 0x214944; // 协同数据同步一键同步
    int TE_CMD_TRANS_SYN_INV_DATA_CANCEL = 0x214945; // 协同数据同步取消同步
    int TE_CMD_TRANS_SYN_INV_DATA_QRY = 0x214946; //协同数据同步查询

    int QCMD_QUERY_ASON_TRAIL_FOR_SNCT = 0xB00F53;   

    int TECMDCODE_WDM_ASON_GET_OVPN_INFO_BY_SDN = 0x214947;   
    /**网管仿真实现Tunnel解邻居功能,开始，*/
    /**点击常规，设置Tunnel全部常规字段，包括CC和SNMP字段，向网元发送的消息*/
    int TECMDCODE_SET_CCSTATUS_NEMGR = 0x214948;
    /**删除Tunnel下OAM MP,向网元发送的消息*/
    int TECMDCODE_DEL_OAMMP_NEMGR = 0x214949;
    /**函数功能:点击Loopback开始测试,向网元发送的消息**/
    int TECMDCODE_SET_LBTEST_NEMGR = 0x21494A ; 
    /**函数功能:点击Linktrace开始测试,向网元发送的消息**/
    int TECMDCODE_SET_LTTEST_NEMGR = 0x21494B ; 
    /**函数功能:点击Ping停止测试,向网元发送的消息**/
    int TECMDCODE_ETHOAM_PING_STOP_NEMGR = 0x21494C ; 
    /**  函数功能:点击Ping开始测试,向网元发送的消息  */
    int TECMDCODET_ETHOAM_PING_START_NEMGR = 0x21494D ;
    /**网管仿真实现Tunnel解邻居功能,结束**/
    
    int TECMDCODE_GETSDNUSER = 0x21494E;
    int TECMDCODE_SETSDNUSER = 0x21494F;
    /**
     * 0x21499A is out of step with its neighbours. It sits between TE_NM_TRANS_COMMON_START
     * (0x214999) and the NE log codes from 0x21499B further down.
     */
    int TECMDCODE_SECU_QUERY_EMK = 0x21499A;

    // 查询板卡扩容支持的扩容类型
    int TECMDCODE_QUERY_SUPPORT_REPLACE_BOARDS = 0x214953;
    
    int TE_CMD_GET_SNCT_SYNC_INFO = 0x214954;
    
    int TECMDCODE_BOARD_EXPANSION_CHECK_VALIDITY = 0x214955;
    int TECMDCODE_BOARD_EXPANSION_ACTIVE_NE = 0x214956;
    int TECMDCODE_BOARD_EXPANSION_INVOKE_TCL_SCRIPT = 0x214957;

    int TECMDCODE_GET_DATACOLLECTOR_PATH = 0x214958;
    /**
     * 0x21495B to 0x21495C follow the GNE protocol-type codes (0x214959 to 0x21495A) declared
     * above. 0x21495D to 0x21495E are not assigned here.
     */
    int TECMDCODE_REPORT_NE_EXECUTE_PROGRESS = 0x21495B;			////< 上报硬件运行进度
    int TECMDCODE_REPORT_NE_EXECUTE_RESULT = 0x21495C;				///< 上报硬件运行结果

    int QCMD_GET_SBIINFO_BATCH = 0xB00F5B;   ///< 批量获取sbi属性值

    int TECMDCODE_OPERATION_NE_DATA_BACKUP = 0x21495F;                                                   ///<NE 数据资料维护处理

    int TECMDCODE_NF_GET_2MASON_FLAG = 0x2AA59A;            ///< IPPTN 获取mason标志

    int QCMD_GET_SDH_TRAIL_DELAY = 0xB00F76;
    
    int QCMD_CREATE_ACROSSEMFIBER = 0xB00F80;				//创建跨EM链路
    int TECMDCODE_GET_ACROSSEMFIBER_PARAM = 0x21497B;		//获取跨链路时时延参数
    
    int TECMDCODE_ASN_DEL_AMP = 0x21496F;
    int TECMDCODE_ASN_GET_AMP = 0x214970;
    int TECMDCODE_ASN_SYNC_TESTDATA = 0x214971;
    int TECMDCODE_ASN_GET_TESTDATA_LIST = 0x214972;
    int TECMDCODE_ASN_GET_TESTDATA_INFO = 0x214973;
    int TECMDCODE_ASN_START_PERIOD_TEST = 0x214974;
    int TECMDCODE_ASN_GET_PERIOD_TEST = 0x214975;
    int TECMDCODE_ASN_STOP_PERIOD_TEST = 0x214976;
    int TECMDCODE_ASN_START_TEST = 0x214977;
    int TECMDCODE_ASN_STOP_TEST = 0x214978;
    int TECMDCODE_ASN_SET_BASELINE = 0x214979;
    int TECMDCODE_ASN_GET_BASELINE_INFO = 0x21497A;
    
    int QCMD_STOP_TP_OAM_DM = 0xB00F62;
    int QCMD_GET_TPOAM_LT_RESULT = 0xB00F63;
    int QCMD_GET_TP_OAM_LB = 0xB00F64;
    int QCMD_STOP_TUNNELTRAIL_LB = 0xB00F65;
    int QCMD_STOP_TUNNELTRAIL_LT = 0xB00F66;
    int QCMD_STOP_TUNNELTRAIL_LM = 0xB00F67;
    int QCMD_STOP_TUNNELTRAIL_DM = 0xB00F68;
    int QCMD_STOP_PWTRAIL_LB = 0xB00F69;
    int QCMD_STOP_PWTRAIL_LT = 0xB00F6A;
    int QCMD_STOP_PWTRAIL_LM  = 0xB00F6B;
    int QCMD_STOP_PWTRAIL_DM  = 0xB00F6C;
    int QCMD_QUERY_TRAIL_OAM_LT  = 0xB00F6D;
    int QCMD_QUERY_TRAIL_OAM_LB  = 0xB00F6E;
    int QCMD_QUERY_TRAIL_OAM_LM  = 0xB00F6F;
    int QCMD_QUERY_TRAIL_OAM_DM  = 0xB00F70;
    int QCMD_QUERY_ETH_SVC_LB  = 0xB00F71;
    int QCMD_QUERY_ETH_SVC_LT  = 0xB00F72;
    int QCMD_STOP_OAM_MEASUER  = 0xB00F73;
    int QCMD_QUERY_OAM_MEASURE  = 0xB00F74;
    int QCMD_QUERY_TM  = 0xB00F75;
    int TECMDCODE_ASN_QUERY_LINE_UNDERDEV  = 0x214960;
    int TECMDCODE_ASN_CREATE_LINE_UNDERDEV = 0x214961;
    int TECMDCODE_ASN_MODIFY_LINE_UNDERDEV = 0x214962;
    int TECMDCODE_ASN_DELETE_LINE_UNDERDEV = 0x214963;
    int TECMDCODE_ASN_GET_EQPTVERLIST = 0x214964;
    int TECMDCODE_ASN_GET_LINESTATE = 0x214965;
    int TECMDCODE_ASN_CFG_UNDERDEV = 0x214966;
    int TECMDCODE_ASN_SET_AMP_PUMP = 0x214967;
    int TECMDCODE_ASN_SET_AMP_OUTPWR = 0x214968;
    int TECMDCODE_ASN_SET_AMP_RESETIFF = 0x214969;
    int TECMDCODE_ASN_SET_ATEQ_SLOPE = 0x21496A;
    int TECMDCODE_ASN_SET_ADDAMP_OUTPWR = 0x21496B;
    int TECMDCODE_ASN_SET_BU_POWERSWITCH = 0x21496C;
    int TECMDCODE_ASN_SET_BU_LATCH = 0x21496D;
    /**
     * 0x21496E sits just before DEL_AMP (0x21496F) declared above. The codes from 0x214960 here
     * and the block above up to 0x21497B form one continuous run.
     */
    int TECMDCODE_ASN_ADD_AMP = 0x21496E;
    
    int QCMD_QUERYFIBERINFO_FROMNM = 0xB00F8E;
    int QCMD_READY_FIBER_SEARCH_BYNM = 0xB00F8F;
    
  //开始获取跨邻居网元通道
    int TECMD_GETACROSSEM_NECPINFO = 0x214982;	
    
    int TECMDCODE_SELECT_OBJ_NM = 0x214983;		//网管数据刷新开始
    int TECMDCODE_SELECT_OBJ_EM = 0x214984;		//网管数据刷新完毕
    int QCMD_QUERY_CP_PORT_MODE_FOR_ASON = 0xB00F8D;
    
    int TECMDCODE_SLM_IM_DONE = 0x21497C;
    int TECMDCODE_SLM_IM_EXCEPTION = 0x21497D;
    int TECMDCODE_SLM_IM_SENDCMD_DONE = 0x21497E;
    int TECMDCODE_SLM_IM_PROGRESS = 0x21497F;
    int TECMDCODE_SLM_IM_RCV_RSP_EXCEPTION = 0x214980;
    int TECMDCODE_SLM_IM_SENDCMD_TIMEOUT = 0x214981;
    
    int TECMDCODE_SET_CHECKCRL_SWITCH = 0x214985;
    int TECMDCODE_GET_CHECHCRL_SWITCH = 0x214986;
    int TECMDCODE_GET_PIU_INFO = 0x214987;
    
    int TECMDCODE_V8PTN_ADD_ACL = 0x21498C;
    int TN_CMD_ETH_ADD_NODE = 0x21498D;
    int TN_CMD_ETH_DELETE_NODE = 0x21498E;
    
    int TECMDCODE_CONVERT_ACROSSEMFIBER_ON_NE = 0x21498F;
    int TECMDCODE_Convert_ACROSSEMFIBER_ON_NMS = 0x214990;
    
    int TECMDCODE_NGWDM_QUERY_NE_BOARD_PORT_NAME = 0x214991;
    int TECMDCODE_UPLOAD_PERF_FILE = 0x214992;
    
    int TECMDCODE_GET_OSC_CLOCK_PRIORITY = 0x214988;	// 获取OSC时钟优先级
    int TECMDCODE_SET_OSC_CLOCK_PRIORITY = 0x214989;	// 设置OSC时钟优先级
    int TECMDCODE_GET_OSC_CLOCK_SYN = 0x21498A;		// 获取OSC时钟同步
    int TECMDCODE_SET_OSC_CLOCK_SYN = 0x21498B;		// 设置OSC时钟同步
    int TECMDCODE_REFRESH_FIBERSEARCH_MUTEX = 0x214993;
    int TECMDCODE_DOWNLOAD_CHECKCRL = 0x214994;
    
    int TECMDCODE_OTN_FA_LSP_SRC_SNK_CHANGED_NOTIFY = 0x214995;
    int QCMD_CREATEFIBER_ON_NE = 0xB00F99;
    int QCMD_DELETEFIBER_ON_NE = 0xB00F9A;
    
    // 业务检测LBD参数
    int TECMDCODE_QUERY_LBD_RESERVED = 0x214996;
    int TECMDCODE_SET_LBD_RESERVED = 0x214997;
    
    int CMD_DELETE_PTNV8_DEVICE_NOTIFY = 0x214998;
    
    int TE_NM_TRANS_COMMON_START = 0x214999;
    
    int TECMDCODE_NECFGFILE_DOWNLOAD_NELOG = 0x21499B;
    int TECMDCODE_NECFGFILE_ACTIVE_NELOG = 0x21499C;
    int TECMDCODE_NECFGFILE_GET_ACTIVE_LOG_NELOG = 0x21499D;
    
    /**
     * This is the only code in the 0x83xxxx range in this file.
     */
    int CMDCODE_NESVC_QUERY_NEINSTLIST = 0x83044E;
    /**
     * This value and the backup result code 0xB004F3 share a range with UM_CHECK_ENCRYPTION_KEY
     * (0xB004EA). 0xB004EB to 0xB004F1 are not assigned here.
     */
    int TECMDCODE_UNIEPBACKUP_PROCESSRPT = 0xB004F2; // /< 进度上报通知
    
    int NSCMD_CFG_GET_RESTORE_HISTORY_ENABLE = 0x2149A8;
    int TECMDCODE_RTN_RESTORE_HISTORY_DATA = 0x2149A9;
    int TECMDCODE_ANTI_THEFT_GET_BOARD_STATUS = 0x2149AA; /*查询防盗保护单板历史状态*/
    int TECMDCODE_ANTI_THEFT_QUERY_BOARD_STATUS = 0x2149AB; /*查询防盗保护单板状态*/
    int TECMDCODE_ANTI_THEFT_GET_NE_STATUS = 0x2149AC; /*查询防盗保护单元历史状态*/
    int TECMDCODE_ANTI_THEFT_QUERY_NE_STATUS = 0x2149AD; /*查询防盗保护单元状态*/
    int TECMDCODE_ANTI_THEFT_SET_PARA = 0x2149AE; /*设置防盗保护单元参数*/
    int TECMDCODE_ANTI_THEFT_EXPORT_CER_FILE = 0x2149AF; /*从网元导出设备证书文件*/
    int TECMDCODE_ANTI_THEFT_EXPORT_KEY = 0x2149B0; /*从网元导出私钥*/
    int TECMDCODE_ANTI_THEFT_EXPORT_VERIFY_CODE = 0x2149B1; /*从网元导出设备验证码*/
    int TECMDCODE_ANTI_THEFT_EXPORT_PUBLIC_KEY = 0x2149B2; /*从网元导出公钥*/
    int TECMDCODE_ANTI_THEFT_IMPORT_KEY = 0x2149B3; /*向网元导入私钥*/

    int TECMDCODE_UNIEPBACKUP_RESULT = 0xB004F3; // /< 备份结果通知

    /**********内部专用，对外隐藏 ***************/

    int TECMDCODE_LIBM_OTN_ODUK_VIF_SET_TNL = 0x2149B9; /* 设置Vif与标准OTN隧道关联关系 */

    int TECMDCODE_LIBM_GET_OTN_MLSP_USPV1R6 = 0x2149BA;

    int TECMDCODE_LIBM_OTN_GET_ODUK_VIF_BANDINFO = 0x2149BB; /* 获取OtnEth带宽信息 */

    int TECMDCODE_LIBM_OTN_GET_ODUK_VIF_BANDINFO_EX = 0x2149BC; /* 获取OtnEth带宽信息 */

    /**
     * 0x2149B4 to 0x2149B8 and 0x2149BD are not assigned in this file.
     */
    int SET_REMOTE_CONNECTION_MANAGEMENT = 0x2149BE;

    int TECMD_QUERY_REMOTE_CONNECTION_MANAGEMENT = 0x2149BF;
    // Command code constants for transmission-related operations such as OTN, PTN, SDH, WDM, clock, NDSP and MML collection.
    /**
     * 查询带宽信息
     */
    public static final int TECMDCODE_OTN_GET_ODUK_VIF_BAND = 0x2149c0;

    /**
     * ptn查询oduk通道
     */
    public static final int TECMD_PTN_QUERY_ODUK_PORT = 0x2149c1;

    /**
     * ptn的接口获取
     */
    public static final int TECMD_PTN_GET_ODUK_PORT = 0x2149c2;

    /**
     * PTN的添加接口
     */
    public static final int TECMD_PTN_ADD_ODUK_PORT = 0x2149c3;

    /**
     * PTN的删除接口
     */
    public static final int TECMD_PTN_DEL_ODUK_PORT = 0x2149c4;

    /**
     * PTN的修改接口
     */
    public static final int TECMD_PTN_MOD_ODUK_PORT = 0x2149c5;

    /**
     * 生成RSA密钥对命令
     */
    public static final int TECMDCODE_ANTI_THEFT_GENERATE_RSAKEY = 0x2149c6;

    /**
     * 查询网管防盗是否使能
     */
    public static final int TECMDCODE_ANTI_THEFT_CHECK_NMS_ENABLE = 0x2149c7;

    /**
     * 设置SDH设备的主从状态
     */
    public static final int TECMDCODE_ASON_TOPO_SET_SDHSTATE = 0x2149c9;

    /*********ASON拓扑:begin*********/

    /**
     * 设置SDH设备的主从状态,SDH的新枚举
     */
    public static final int TECMDCODE_ASON_TOPO_SET_SDH_STATE = 0x2149cc;

    /**
     * 查询SDH设备的主从状态,SDH的新枚举
     */
    public static final int TECMDCODE_ASON_TOPO_GET_SDH_STATE = 0x2149cd;

    /**
     * 删除测试配置
     */
    public static final int TECMDCODE_ASN_DELETE_TESTDATA = 0x2149ce;

    /**
     * 导入测试配置
     */
    public static final int TECMDCODE_ASN_IMPORT_TESTDATA = 0x2149cf;

    /**
     * 导出测试配置
     */
    public static final int TECMDCODE_ASN_EXPORT_TESTDATA = 0x2149d0;

    /**
     * 查询批量测试状态
     */
    public static final int TECMDCODE_ASN_GET_ATEQ_STATE = 0x2149d1;

    /**
     * SDH 设置 偶校验负荷
     */
    public static final int TECMDCODE_ASN_SET_ATEQ_REVERSESH = 0x2149d2;

    /*********ASON拓扑:end*********/

    /* 网络分层BEGIN */

    /**
     * 查询备份PLA组从站信息
     */
    public static final int TECMDCODE_RTN_QUERY_PLA_GROUP_SEPLA_SLAVE = 0x2149d3;

    /**
     * 添加备份PLA组从站信息
     */
    public static final int TECMDCODE_RTN_ADD_PLA_GROUP_SEPLA_SLAVE = 0x2149d4;

    /* 【智能盒子】添加公钥命令码 */
    public static final int TECMDCODE_RTN_DIGITAL_LOCK_ADD_PUBLIC_KEY = 0x2149d7;

    /* 【智能盒子】设置为未授权状态命令码 */
    public static final int TECMDCODE_RTN_DIGITAL_LOCK_SET_UNAUTHORIZED = 0x2149d8;

    /* 【智能盒子】设置为未运营状态命令码 */
    public static final int TECMDCODE_RTN_DIGITAL_LOCK_SET_OPERATE = 0x2149d9;

    /**
     * 获取两网元间 了SDH TU级别端口信息
     */

    public static final int QCMD_GET_SDH_TU_PORT_USAGE = 0xb00fa7;

    /**
     * 查询OXC管理信息命令码
     */
    public static final int TECMDCODE_GET_OXC_MANAGEINFO = 0x2149da;

    /**
     * 设置OXC管理信息命令码
     */
    public static final int TECMDCODE_SET_OXC_MANAGEINFO = 0x2149db;

    /* 添加主站PLA组从站信息 */
    public static final int TECMDCODE_RTN_ADD_PLA_GROUP_SEPLA_MASTER = 0x2149dc;

    /* 查询主站PLA组从站信息 */
    public static final int TECMDCODE_RTN_QUERY_PLA_GROUP_SEPLA_MASTER = 0x2149dd;

    /* 微波根据网元查询IDU槽位池软规则库存命令码*/
    public static final int TECMDCODE_QUERY_MW_LCSPOOL_BY_NE = 0x2149de;

    /* 微波根据槽位类别查询IDU槽位池软规则库存命令码*/
    public static final int TECMDCODE_QUERY_MW_LCSPOOL_BY_LCSTYPE = 0x2149df;

    /* 微波查询IDU槽位池软规则库存容量限制命令码*/
    public static final int TECMDCODE_GET_MW_LCSPOOL_LIMIT = 0x2149e0;

    /*微波识别IDU槽位池软规则库存容量限制命令码 */
    public static final int TECMDCODE_SET_MW_LCSPOOL_LIMIT = 0x2149e1;

    /**
     * 启动/停止测试余量命令码-开启
     */
    public static final int NSCMD_CFG_START_FADE_MARGIN = 0x2149e2;

    /**
     * 获取测试余量的高速数据
     */
    public static final int NSCMD_CFG_GET_FADE_MARGIN_RSL = 0x2149e3;

    /**
     * 导出全网时钟跟踪
     */
    public static final int TECMD_EXPORT_ALLNET_CLOCK_TRACE = 0x2aa5ce;

    /**
     * ODUk(k=flex)Trail端到端联动 选纤,为聚合创建Trail.
     */
    public static final int TECMDCODE_NFWDM_OTN_JOIN_CMD = 0x2aa5c1;

    /**
     * ODUk(k=flex)Trail端到端联动 选纤,为拆分创建Trail.
     */
    public static final int TECMDCODE_NFWDM_OTN_SPLIT_CMD = 0x2aa5c2;

    /**
     * ODUk(k=flex)Trail端到端联动 查询聚合创建的ODUk(k=flex)类型的Trail.
     */
    public static final int TECMDCODE_NFWDM_QUERY_TRAIL_JOIN_POINT = 0x2aa5c3;

    /**
     * ODUk(k=flex)Trail端到端联动 查询拆分创建的ODUk(k=flex)类型的Trail.
     */
    public static final int TECMDCODE_NFWDM_QUERY_TRAIL_SPLIT_POINT = 0x2aa5c4;

    /**
     * 微波根据网元查询IDU槽位池软规则库存命令码
     */
    public static final int TECMDCODE_GET_MW_LCSPOOL_BY_NE = 0x2149e4;

    /**
     * 微波根据槽位类别查询IDU槽位池软规则库存命令码
     */
    public static final int TECMDCODE_GET_MW_LCSPOOL_BY_LCSTYPE = 0x2149e5;

    /**
     * 微波修改IDU槽位池软规则库存容量限制命令码
     */
    public static final int TECMDCODE_MW_LCSPOOL_CAPACITY_LIMIT = 0x2149e6;

    /**
     * 微波查询网元中的溢出状态的IDU板命令码
     */
    public static final int TECMDCODE_GET_MW_LCSPOOL_OVERFLOW_LCS = 0x2149e7;

    /**
     * 查询光功率
     */
    public static final int TECMDCODE_GET_OPTICAL_POWER = 0x2149e8;

    /**
     * 设置光功率
     */
    public static final int TECMDCODE_SET_OPTICAL_POWER = 0x2149e9;

    /**
     * 刷新网管与多个网元关系状态
     */
    public static final int TE_UPDATE_NM_NE_STATE = 0x2149ea;

    /**
     * 更新NM上的单个网元数据
     */
    public static final int TE_UPDATE_NM_ONE_DATA = 0x2149eb;

    /**
     * 获取微波工程展示表更新的数据
     */
    public static final int TE_GET_NM_RSL_CYCLE_DATA = 0x2149ed;

    /**
     * ODUk(k=flex)Trail端到端联动 选纤,为聚合创建Trail客户层.
     */
    public static final int TECMDCODE_NFWDMTRAIL_OTN_JOIN_CMD = 0x2aa5c9;

    /**
     * ODUk(k=flex)Trail端到端联动 选纤,为拆分创建Trail客户层.
     */
    public static final int TECMDCODE_NFWDMTRAIL_OTN_SPLIT_CMD = 0x2aa5ca;

    /**
     * ODUk(k=flex)Trail端到端联动 查询聚合创建的ODUk(k=flex)类型Trail.
     */
    public static final int TECMDCODE_NFWDM_QUERY_CLIENTTRAIL_JOIN_POINT = 0x2aa5cb;

    /**
     * ODUk(k=flex)Trail端到端联动 查询拆分创建的ODUk(k=flex)类型Trail.
     */
    public static final int TECMDCODE_NFWDM_QUERY_CLIENTTRAIL_SPLIT_POINT = 0x2aa5cc;

    /**
     * 查询无线站点下连接的微波链路命令码
     */
    public static final int TECMDCODE_GET_WMLINK_INFO = 0x2149ee;

    /**
     *启动微波RSL历史数据查询(DKNR)
     */
    public static final int TECMDCODE_START_QUERY_RSL_PERF = 0x2149ef;

    /**
     *停止微波RSL历史数据查询(DKNR)
     */
    public static final int TECMDCODE_STOP_QUERY_RSL_PERF = 0x2149f0;

    /**
     *微波RSL历史数据获取(DKNR)
     */
    public static final int TECMDCODE_QUERY_RSL_REPORT = 0x2149f1;

    /**
     *微波RSL历史数据确认命令码(DKNR)
     */
    public static final int TECMDCODE_GET_RSL_REPORT_ACK = 0x2149f2;

    /**
     * 查询微波历史性能
     */
    public static final int TECMDCODE_QUERY_RSL_PERF = 0x2149f3;
    
    /**
     * 批量获取拨测地址
     */
    public static final int QCMD_GET_SBI_ADDR_INFO_BATCH = 0xB00FAC;
    
    /**
     * 批量获取拨测登录信息
     */
    public static final int QCMD_GET_SBI_LOGIN_INFO_BATCH = 0xB00FAD;

    /**
     * 查询本端接口ACM
     */
    public static final int QUERY_IF_ACM_LOCAL = 0x2149f4;

    /**
     * 静态或者动态地修改一个过滤表项
     */
    public static final int TE_SM_CMD_MOD_MACACL = 0x2149F5;

    /**
     * 删除一个静态或者动态MAC过滤表项
     */
    public static final int TE_SM_CMD_DEL_MACACL = 0x2149F6;
    
    /**
     * 查询静态或者动态的mac过滤表显示
     */
    public static final int TE_SM_CMD_QUERY_MACACL = 0x2149F7;

    /**
     * 获取微波波形曲线
     */
    public static final int TECMDCODE_GET_LSPER_VALUE = 0x2149F8;
    
    /**
     * 获取微波波形曲线文件名
     */
    public static final int TECMDCODE_GET_RSL_FILENAMES = 0x2149F9;
    
    /**
     * 获取XPIC能力
     */    
    public static final int TECMDCODE_GET_XPICCAPACITY = 0x2149FA;
    
    /**
     * 历史余量转储上报命令码,DKNR
     */
    public static final int NSCMD_CFG_SEND_HISTORY_BDDATA = 0x2149FB;
	/**
     * 波长变化及保护组切换上报给网管
     */
    public static final int TECMDCODE_NF_NOTIFY_WAVELENGTH_CHG = 0x2149bd;
    
    /*
     * 删除虚拟以太端口
     */
    public static final int QCMD_DELETE_VIRTUALETHPORT = 0xB00FAE;
    
    /**
     * Fields in an interface are implicitly static and final, and an int set from a literal is a
     * compile-time constant, so the Java compiler copies its value into every class that reads it.
     * A changed value reaches a caller only after that caller is recompiled. The case of hex
     * digits has no meaning: 0xB00FAF and 0xb00faf are the same int, so search for a code by value
     * without regard to case.
     */
    public static final int QCMD_GetOTNVirtualEthPort = 0xB00FAF;

    /*
     * Tsdn隧道发现
     */
    public static final int QCMD_TSDN_DISCOVERY_TNL = 0xb00fb1;

    /*
     * 通过PW查询通道
     */
    public static final int QCMD_TSDN_PWE3_SEARCH_TRAIL = 0xb00fb2;

    /*
     * 数据采集
     */
    public static final int QCMD_DATACOLLECT_NELOGIN = 0xb00fb3;
    /**
     * Directly follows QCMD_DATACOLLECT_NELOGIN (0xb00fb3), and QCMD_DBCHG_SYNC takes the next
     * value, 0xb00fb5. The run from 0xb00fb3 to 0xb00fb6 has no free slot left.
     */
    public static final int QCMD_QAsnNeDataCollect = 0xb00fb4;
    /**
     * Holds 0xb00fb5 and is distinct from CMD_DBCHG_SYNC (0x214a23). Choose between the two by
     * value, not by the shared name ending.
     */
    public static final int QCMD_DBCHG_SYNC = 0xb00fb5;

    /*
     * SDN
     */
    public static final int TECMDCODE_SYNC_ETAGINIT = 0x2149fc;

    /**
     * The name is QCMD_ with nothing after the underscore, and references must use it exactly as
     * written. Its value 0xb00fb6 directly follows QCMD_DBCHG_SYNC (0xb00fb5); it sits under the
     * SDN heading only because of where it is placed in the file.
     */
    public static final int QCMD_ = 0xb00fb6;

    // 查询ELAN dot1q verlan和转发灰度范围的对应关系命令码
    public static final int TECMDCODE_IPPTN_ETH_QUERY_ELAN_AUTOLD_BLOCKINFO = 0x2149FD;
    
    /*
     * 查询人工SNCP开关
     */
    public static final int TECMDCODE_GET_PKT_SNCP = 0x2149a2;

    /*
     * 查询SNCP开关状态
     */
    public static final int TECMDCODE_GET_PKT_SNCP_STATUS = 0x2149a3;

    /*
     * 修改业务SNCP.
     */
    public static final int TECMDCODE_SET_PKT_SNCP_STATUS = 0x2149a4;

    /*
     * 修改人工SNCP开关
     */
    public static final int TECMDCODE_SET_PKT_SNCP = 0x2149a5;

    /*
     * 创建业务路径SNCP
     */
    public static final int TECMDCODE_CREATE_PKT_SNCP = 0x2149a6;
   
    /*
     *超级通道下业务创建。 
     */
    public static final int QEVENT_SUPPERXC_CREATE_NTF = 0xB00FA0;
    
    /*
     *超级通道下业务删除通知
     */
    public static final int QEVENT_SUPPERXC_DELETE_NTF = 0xB00FA2;
    
    
    /**
     * 收集最佳自由频谱
     */
    public static final int TECMDCODE_GET_IDLE_SUPERCHNN_FLEXFREQ = 0x2aa5bd;
    

    /**
     * 查询超通道下的WDMtrail
     */
    public static final int TECMDCODE_QUERY_SUPERCHNN_WDMTRAIL = 0x2aa5be;
   

    /**
     * * ODUk(k=flex)Trail端到端联动 选纤,添加必经超级通道.
     */
    public static final int TECMDCODE_NFWDM_ADD_SUPERCHNN_MUSTLINK = 0x2aa5c0;
    
    /**
     * 通道聚合查询存储共享机型
     */
    public static final int TECMDCODE_QUERY_ENHANCEMODE = 0x2149d5;
    
    /**
     * 通道聚合设置存储共享机型
     */
    public static final int TECMDCODE_SET_ENHANCEMODE = 0x2149d6;
    
    /**
     * 波长级劳务计算查询CheckSRLG
     */
    public static final int TECMDCODE_WDM_CHECK_SRLG = 0x2aa5c5;
    
    /**
     * 波长级劳务计算查询经过某点的路径
     */
    public static final int TECMDCODE_WDM_CAL_ROUTE_CHECK_SRLG = 0x2aa5c6;
    /**
     * vlan相关 ：查询端口详细信息
     */
    public static final int TNCMD_VLAN_QUERY_INTERFACE_DETAIL = 0x2aa5c7;

    /**
     * 查询SDH ASON拓扑设备状态
     */
    public static final int TECMDCODE_SDH_ASON_TOPO_QUERY_SDHSTATE = 0x2149fe;

    /**
     * 设置SDH ASON拓扑设备状态
     */
    public static final int TECMDCODE_SDH_ASON_TOPO_SET_SDHSTATE = 0x2149ff;

    /*
     * 删除业务路径SNCP
     */
    public static final int TECMDCODE_DELETE_PKT_SNCP = 0x2149a7;
    
    /**
     * 数据核查->任务配置->从配置文件导入
     */
    public static final int TECMDCODE_CONVERT_NEMMLFILE = 0x214a00;
    
    /**
     * 数据核查->清除数据
     */
    public static final int TECMDCODE_RESET_CLEAR_NEDATA = 0x214a01;
    
    /**
     * 数据核查->文件分析
     */
    public static final int TECMDCODE_NECFGFILE_DOWNLOAD_MML = 0x214a02;
    /**
     * With the download code above and the log code below, this fills 0x214a02 to 0x214a04 with no
     * gap. The file-analysis javadoc above belongs to the download code; this line and the next
     * have no javadoc of their own.
     */
    public static final int TECMDCODE_NECFGFILE_ACTIVE_MML = 0x214a03;
    /**
     * Last of the three consecutive MML file codes. The next value, 0x214a05, is already used by
     * TECMDCODE_RTN_GET_WIFI_MAC_FILTER_EN, so this run cannot grow by one without a clash.
     */
    public static final int TECMDCODE_NECFGFILE_GET_ACTIVE_LOG_MML = 0x214a04;
    
    /**
     * 快速恢复数据启动操作
     */
    public static final int TECMDCODE_ANALYSIS_NE_DISCRETE = 0x2aa5d0;

    /**
     * 获得WIFI路由器的MAC地址过滤使能
     */
    public static final int TECMDCODE_RTN_GET_WIFI_MAC_FILTER_EN = 0x214A05;

    /**
     * 设置WIFI路由器的MAC地址过滤使能
     */
    public static final int TECMDCODE_RTN_SET_WIFI_MAC_FILTER_EN = 0x214A06;

    /**
     * 获得WIFI路由器的MAC地址白名单
     */
    public static final int TECMDCODE_RTN_GET_WIFI_MAC_WHITELIST = 0x214A07;

    /**
     * 添加WIFI路由器的MAC地址白名单
     */
    public static final int TECMDCODE_RTN_ADD_WIFI_MAC_WHITELIST = 0x214A08;
    
    /**
     * 删除WIFI路由器的MAC地址白名单
     */
    public static final int TECMDCODE_RTN_DELETE_WIFI_MAC_WHITELIST = 0x214A09;
    
    /*
     * 各互通网元的信息
     */
    public static final int TECMDCODE_GET_ATTRIB_LIANKAGE = 0x214a0A;
    /**
     * 查询1+1双发选收对端备用信息
     */
    public static final int TECMDCODE_GET_PEERRCV_BACKUPINFO = 0x214a0B;
    
    /**
     * 查询PTP色散补偿
     */
    public static final int TECMDCODE_QUERY_PTP_DISPERSION_COMPENSATE = 0x214a0C;
    
    /** 设置PTP色散补偿 
     */
    public static final int TECMDCODE_SET_PTP_DISPERSION_COMPENSATE = 0x214a0D;

    /**
     * 查询ASON拓扑策略
     */
    public static final int TECMDCODE_WDM_ASON_TOPO_QUERY_TEPOLICY = 0x214a0e;

    /**
     * 设置ASON拓扑策略
     */
    public static final int TECMDCODE_WDM_ASON_TOPO_SET_TEPOLICY = 0x214a0f;


    
    /**
     * 查询设备信息
     */
    public static final int TECMDCODE_QUERY_RACK_INFO = 0x214a11;
    /**
     * 增加64KSNCP开关
     */
    public static final int TECMDCODE_ADD_64K_SNCP = 0x214a12;

    /**
     * 删除64KSNCP开关
     */
    public static final int TECMDCODE_DEL_64K_SNCP = 0x214a13;

    /**
     * 获取64KSNCP开关的配置
     */
    public static final int TECMDCODE_GET_64K_SNCP = 0x214a14;

    /**
     * 查询所有64KSNCP开关的ID
     */
    public static final int TECMDCODE_QUERY_64K_SNCP = 0x214A15;

    /**
     * 时钟 锁定 设置补偿背板密码命令码
     */
    // 设置本地补偿后备密码 命令码
    public static final int TECMDCODE_SET_COMPENSATE_BACK_PASSWORD = 0x214a16;
	/**
     * 查询微波链路断电性能
     */
    public static final int TECMDCODE_QUERY_MWLINK_POWEROFF_PERF = 0x214a10;


    /**
     * 查询64KSNCP开关的状态
     */
    public static final int TECMDCODE_GET_64K_SNCP_SWITCH_STATE = 0x214a17;

    /**
     * 设置64KSNCP开关的属性
     */
    public static final int TECMDCODE_SET_64K_SNCP_SWITCH_ATTRIB = 0x214a18;
    //查询网元端口禁用状态
    public static final int TECMDCODE_GET_NEFORBIDSTATE = 0x214a19;
    
    //设置网元端口禁用状态
    public static final int TECMDCODE_SET_NEFORBIDSTATE = 0x214a1a;
    
    
    /**
     * 增加VLAN</br>
     */
    public final static int TE_CMDCODE_ADD_ELINE_VLANTransTbl_ENTRY = 0x214a1e;
    
    /**
     * 删除VLAN</br>
     */
    public final static int TE_CMDCODE_DEL_ELINE_VLANTransTbl_ENTRY = 0x214a1f;
    
    /**
     * 获取VLAN</br>
     */
    public final static int TE_CMDCODE_GET_ELINE_VLANTransTbl_ENTRY = 0x214a20;
    
    /**
     * 查询VLAN</br>
     */
    public final static int TE_CMDCODE_QUERY_ELINE_VLANTransTbl_ENTRY = 0x214a21; 
    
    /**
     * 修改VLAN</br>
     */
    public final static int TE_CMDCODE_MOD_ELINE_VLANTransTbl_ENTRY = 0x214a22;
    
    /**
     * PTN创建trunk
     */
    public static final int TECMDCODE_PTN_TRUNK_CREATE = 0x214634;  

    /**
     * PTN修改trunk
     */
    public static final int TECMDCODE_PTN_TRUNK_MODIFY = 0x214635; 

    /**
     * PTN删除trunk
     */
    public static final int TECMDCODE_PTN_TRUNK_DELETE = 0x214636;  

    /**
     * PTN查询trunk号码资源
     */
    public static final int TECMDCODE_PTN_TRUNK_RESOURCE_GET= 0x214637;

    
    /*
     * 关注服务器上报的64K、SNCP切换倒换状态信息
     */
    public static final int TECMDCODE_REPORT_DDN_64KSNCP_SWITCH = 0x214a24;
    /**
     * 锁定模式下；查询同一实体下所有网元命令码
     */
    public static final int CMD_GET_ALLTRANSNE_BYEMID = 0x214a2b;
    /**
     * 查询网元数据备份信息命令码
     */
    public static final int CMD_GET_MOVE_GROUPS = 0x214a2c;
    /**
     * 修改统一交叉信息
     */
    public final static int TECMDCODE_MODIFY_UNIFY_SDHXC = 0x214a35;
    /**
     * 查询OTN设备最大通道切换资源
     */
    public static final int QCMD_OTN_GETSPECIAL_DYNEXC_LIMIT_BYCP = 0xb02C1c;
    /**
     * V5转成V8的命令码
     */
    public static final int CMD_RESTORE_V5TOV8 = 0x830450;


    /**
     * 测试二期OTN下发命令码 
     */
    public static final int QCMD_CREATOTNXC_NBI = 0xb02C1D;
    /**
     * One above QCMD_CREATOTNXC_NBI (0xb02C1D) and shares the javadoc written for it. The two are
     * separate values, so a branch keyed on one does not cover the other.
     */
    public static final int QCMD_ACTIVEOTNXC_NBI = 0xb02C1E;

    /**
     * 查询SEP保护信息
     */
    public static final int TECMDCODE_QUERY_SEPPROTECT_ENTITY = 0x214a39;

    /**
     * 创建SEP保护信息
     */
    public static final int TECMDCODE_CREATE_SEPPROTECT_ENTITY = 0x214a3a;

    /**
     * 修改SEP保护信息
     */
    public static final int TECMDCODE_MODIFY_SEPPROTECT_ENTITY = 0x214a3b;

    /**
     * 删除SEP保护信息
     */
    public static final int TECMDCODE_DELETE_SEPPROTECT_ENTITY = 0x214a3c;

    /**
     * VDrou多链路槽位模式
     */
    public static final int TECMDCODE_QUERY_SEP_BLOCKMODE = 0x214a3d;
    
    /**
     * VDrou多链路对端信息
     */
    public static final int TECMDCODE_QUERY_SEP_PORTINFO = 0x214a3f;
    
    /**
     * VDrou多链路槽位模式设置
     */
    public static final int TECMDCODE_SET_SEP_BLOCKMODE = 0x214a3e;
    
    /**
     * VDrou多链路端口信息设置
     */
    public static final int TECMDCODE_SET_SEP_PORTINFO = 0x214a40;
    
    /**
     * VDrou多链路拓扑信息查询
     */
    public static final int TECMDCODE_QUERY_SEP_TOPODETAIL = 0x214a41;
    
    /**
     * VDrou多链路聚合计划预占
     */
    public static final int TECMDCODE_SET_SEP_PREEMPTMODE = 0x214a42;
    
    /**
     * VDrou多链路划分mimo光纤
     */
    public static final int TECMDCODE_QUERY_MIMO_FIBER_SEARCH = 0x214a43;
    
    /**
     * 设置ASON重路由延迟时间
     */
    public static final int TECMDCODE_WDM_SET_REBUILD_DELAY_TIME = 0x214a44;
    
    /**
     * ASON强制释放LSP命令
     */
    public static final int TECMDCODE_WDM_ASON_RELEASE_LSP = 0x214a46;
    
    /**
     * 查询ASON重路由延迟时间
     */
    public static final int TECMDCODE_WDM_QUERY_REBUILD_DELAY_TIME = 0x214a47;
    
    /**
     * VDrou多链路划分mimo光纤
     */
    public static final int TECMDCODE_CREATE_MIMO_FIBER = 0x214a4b;
    
    /**
     * VDrou多链路MIMO光纤删除
     */
    public static final int TECMDCODE_DEL_MIMO_FIBER = 0x214a4c;
    
    /**
     * VDrou3.0查询ATN网元端口信息
     */
    public static final int TECMDCODE_NEMML_CMD_GETALLNELIST = 0x214a4d;
    
    /**
     * VDrou3.0设置光纤属性
     */
    public static final int TE_CMD_SET_MIMO_FIBER_ATTR = 0x214a4e;
    
    /**
     * VDrou3.0获取光纤属性
     */
    public static final int TE_CMD_GET_MIMO_FIBER_ATTR = 0x214a4f;
    
    /**
     * VDrou3.0创建MIMO光纤
     */
    public static final int TECMDCODE_BATCH_CREATE_FIBER = 0x214a50;
    
    /**
     * VDrou3.0删除MIMO光纤
     */
    public static final int TECMDCODE_DEL_CREATE_FIBER = 0x214a51;
    
    /**
     * Holds 0xB00FF4, well apart from the 0xB00FAx to 0xB00FBx values of the other QCMD_ codes
     * near the top. Like QCMD_GetOTNVirtualEthPort its name is in mixed case, and Java names are
     * case sensitive, so every reference must match this spelling.
     */
    public static final int QCMD_NMSyncOpticalNEBySingle = 0xB00FF4;
    
    /**
     * Has the TE_ prefix, but its value 0xb004f9 lies outside the 0x2149xx and 0x214axx runs that
     * most other TE_ codes here use. A name prefix does not show which range a value is in, so
     * check the number itself before placing a new code next to it.
     */
    public static final int TE_RELIEVENT_SUBMAP_ATTR_CHG_RPT = 0xb004f9;
    
    /**
     * VDrou3.0展示表展示数据
     */
    public static final int TE_CMD_COLL_NEMMLCFG_ITM_RUN = 0x214a1b;
    
    /**
     * 0xB00FED lies between the QCMD_ values higher up and QCMD_NMSyncOpticalNEBySingle
     * (0xB00FF4). Codes in this stretch are not numbered in file order, so a free value has to be
     * confirmed across the whole interface.
     */
    public static final int QCMD_TE_GET_COLLECTOR_NE_INFO = 0xB00FED;
    
    /**
     * Holds 0x214a23, which is a different code from QCMD_DBCHG_SYNC (0xb00fb5) even though the
     * names end the same. The two are not aliases, so using one in place of the other changes the
     * number passed on.
     */
    public static final int CMD_DBCHG_SYNC = 0x214a23;
    //上送网管数据库日志信息并导出报文
    public static final int TE_CMD_TRANS_EXPORT_INV_DATA_START = 0x214a25;
    /**
     * 取消上送网管数据库日志信息并导出报文
     */
    public static final int TE_CMD_TRANS_EXPORT_INV_DATA_CANCEL = 0x214a26;
    /**
     * 查询进度上送网管数据库日志信息并导出报文
     */
    public static final int TE_CMD_TRANS_EXPORT_INV_DATA_QRY = 0x214a27;
    
    /**
     * VDrou3.0信息采集状态对接
     */
    public static final int TE_CMD_COLL_NEMMLCFG_ITM_CANCEL = 0x214a1c;
    
    /**
     * VDrou3.0信息采集状态对接
     */
    public static final int TE_CMD_COLL_NEMMLCFG_ITM_QRY = 0x214a1d;

    /**
     * 设置彩虹IP采集用户名和密码
     */
    public static final int TECMDCODE_SET_MMLCOLLECTOR_USER = 0x214A28;

    /**
     * 查询彩虹IP采集用户名和密码
     */
    public static final int TECMDCODE_GET_MMLCOLLECTOR_USER = 0x214A29;

    /**
     * 查询PTN设备的通道的绑定信息
     */
    public static final int TECMDCODE_GET_PATHBIND_INFO = 0x214a2a;
    
    /**
     *查询OTN设备带宽资源的通道绑定信息
     */
    public static final int TECMDCODE_GET_PATHBIND_INFO_EX = 0x214a2d;

    /**
     * 查询端口相关带宽资源
     */
    public static final int TECMDCODE_GET_ABOUTPATHBIND_RESOURCE = 0x214a2e;

    /**
     * 获取OTN结构内可用的OTU,ODU口
     */
    public static final int TECMDCODE_CFG_GET_ODUK_PORT = 0x214a2f;

    /**
     * 获取OTN98结构内可用的OTU,ODU口
     */
    public static final int TECMDCODE_CFG_GET_98ODUK_PORT = 0x214a30;

    /**
     * Together with the next constant this fills 0x214a31 and 0x214a32, the gap between
     * TECMDCODE_CFG_GET_98ODUK_PORT (0x214a30) and TECMDCODE_SET_OTN_SET_ODUK_PATHBIND (0x214a33).
     */
    public static final int TECMDCODE_LIBM_GET_OTN_MLSP_USPV1R6_EX = 0x214a31;

    /**
     * A separate code from TECMDCODE_OTN_GET_ODUK_VIF_BAND (0x2149c0) despite the overlapping
     * name. The two values differ, so a switch case on one never matches the other.
     */
    public static final int TECMDCODE_LIBM_OTN_SET_ODUK_VIF_BANDINFO_EX = 0x214a32;

    /**
     * 设置OTN设备带宽资源绑定信息
     */
    public static final int TECMDCODE_SET_OTN_SET_ODUK_PATHBIND = 0x214a33;
    
    
    /**
     * 设置测试OTN98QSD绑定信息
     */
    public static final int TECMDCODE_SET_OTN_SET_ODUK_98PATHBIND = 0x214a34;
    
    /**
     * 查询MML配置采集结果命令码
     */
    public static final int TECMDCODE_GET_MMLCFG_COLLECT_RESULT = 0x214a36;
    
    /**
     * 测试网元连通性
     */
    public static final int TECMDCODE_TEST_MMLCFG_COLLECTOR_USER = 0x214a37;
    
    /**
     * 获取SDH TU类型位测试结果
     */
    public static final int TECMDCODE_GETBITTESTRESULT_SDH_EX = 0x214a38;
    
    /**
    * 查询外部路由
    */
    public static final int QCMD_GET_EXTERNAL_ROUTE = 0xb02C2a;
        /**
     * VDrou3.0查询ATN网元类型
     */
    public static final int TECMDCODE_NEMML_CMD_GETALLNETYPE = 0x214a52;
    
    /**
     * 查询PTP设备支持的profile
     */
    public static final int TECMDCODE_QUERY_PTP_PROFILE = 0x214a53;
    
    /**
     * 设置PTP设备支持的profile
     */
    public static final int TECMDCODE_SET_PTP_PROFILE = 0x214a54;
    
    /**
     * 查询ptp时钟切换态
     */
    public static final int TECMDCODE_GETCLKSWITCHATTR_NEW = 0x214a55;

    /**
     * 锁定ptp时钟切换态
     */
    public static final int TECMDCODE_SETCLKSWITCHSTATE_NEW = 0x214a56;
    /**
     * set 2M switch state
     */
    public static final int TECMDCODE_SET_2M_SWITCH_STATE_NEW = 0x214a57;
    /**
     * get sub network attr
     */
    public static final int TECMDCODE_GETSTGSUBNETATTR_NEW = 0x214a58;
    /**
     * get system sync attr
     */
    public static final int TECMDCODE_GETSYNSTATE_NEW = 0x214a59;
    /**
     * set sub network attr
     */
    public static final int TECMDCODE_SETSTGSUBNETATTR_NEW = 0x214a5a;
    
    /**
     * view sub network attr
     */
    public static final int TECMDCODE_VIEWSTGSUBNETATTR_NEW = 0x214a5b;
    
    /**
     * get ext clock attr
     */
    public static final int TECMDCODE_GET_2MEXTCLK_ATTR_NEW = 0x214a5c;
    
    /**
     * set ext clock attr
     */
    public static final int TECMDCODE_SET_2MEXTCLK_ATTR_NEW = 0x214a5d;
    
    /**
     * get clock ssm quality
     */
    public static final int TECMDCODE_GETCLOCKQLT_NEW = 0x214a5e;
    
    /**
     * set clock ssm quality
     */
    public static final int TECMDCODE_SETCLOCKQLT_NEW = 0x214a5f;
    
    /**
     * view zero level clock ssm quality
     */
    public static final int TECMDCODE_VIEWZEROLEVELCLOCKQLT_NEW = 0x214a60;
    
    /**
     * set send mode for aoutput
     */
    public static final int TECMDCODE_SETOUTMETHODFORKEEPMODE_NEW = 0x214a61;
    
    /**
     * get clock 
     */
    public static final int TECMDCODE_GET_SCC_CLOCK_EX_NEW = 0x214a62;
    
    /**
     * set clock 
     */
    public static final int TECMDCODE_SET_SCC_CLOCK_EX_NEW = 0x214a63;
    
    /**
     * get clock presence
     */
    public static final int TECMDCODE_GET_2M_PRI_TBL_NEW = 0x214a64;
    
/**
     * get ssm output
     */
    public static final int TECMDCODE_GETSSMOUTPUT_NEW = 0x214a65;

    /**
     * set ssm output	
     */
    public static final int TECMDCODE_SETSSMOUTPUT_NEW = 0x214a66;
    
    /**
     * get clock id output	
     */
    public static final int TECMDCODE_GET_CLOCKIDENABLE_NEW = 0x214a67;
    
    /**
     * set clock id output	
     */
    public static final int TECMDCODE_SET_CLOCKIDENABLE_NEW = 0x214a68;

/**
    *set zero level clock quality
    */
   public static final int TECMDCODE_SETZEROLEVELCLOCKQLT_NEW = 0x214a69;
   /**
    *batch query mimo link
    */
   public static final int TECMDCODE_BATCH_QUERY_MIMO_LINK = 0x214a6a;
   
   /**
    * Declared among the 0x214axx clock codes, but holds 0xb02C1A, just below
    * QCMD_OTN_GETSPECIAL_DYNEXC_LIMIT_BYCP (0xb02C1c). Position in this file says nothing about
    * value order, so a new code cannot take its number from the line above it.
    */
   public static final int QCMD_GET_DEVICECAPACITY = 0xb02C1A;
   
   /**
    * set 2M presence
    */
   public static final int TECMDCODE_SET_2M_PRI_TBL_NEW = 0x214a6b;
   
    /**
    *get 2M lock state
    */
   public static final int TECMDCODE_GET2MPLL_NEW = 0x214a6c;
   
   /**
    * set 2M lock state
    */
   public static final int TECMDCODE_SET_2M_LOCK_STATE_NEW = 0x214a6d;

   /**
    *get wtr time
    */
  public static final int TECMDCODE_GET_WTR_CLOCK_NEW = 0x214a6e;

 /**
  * clear wtr time
  */
 public static final int TECMDCODE_CLEAR_WTR_CLOCK_NEW = 0x214a6f;
 
 /**
  * 1+1 modify
  */
 public static final int TECMDCODE_1P1_MODIFY_EX_NEW = 0x214a70;
 
  /**
    *get clock rsstore 
    */
   public static final int TECMDCODE_GETCLOCKRESTORE_NEW = 0x214a71;
   
   /**
    * 是否是标准的STAR指令
    */
   public static final int TECMDCODE_ISSTAR_COMMAND_OPER = 0x214a72;

    /**
     * set clock rsstore
     */
   public static final int TECMDCODE_SETCLOCKRESTORE_NEW = 0x214a73;

   /**
    *view dkk clock switch attr 
    */
   public static final int TECMDCODE_VIEWCLKSWITCHATTR_NEW = 0x214a74;

   /**
    *set dkk clock lock state
    */
   public static final int TECMDCODE_SETCLKLOCKSTATE_NEW = 0x214a75;
   
   /**
    * wdm 是否需要二次认证
    */
   public static final int TECMDCODE_WDM_ASON_NEED_SECOND_AUTH = 0x214a7f;
   
   /**
    * sdh 是否需要二次认证
    */
   public static final int TECMDCODE_SDH_ASON_NEED_SECOND_AUTH = 0x214a80;
   
   /**
    * 保证网管和单板之间SCC版本兼容性
    */
   public static final int TECMDCODE_CHECKSCCTYPEVERSION_NE_NMS_CONSISTANT = 0x214a81;
   
   /**
    * 查询设置IP地址子网掩码网关辅助命令
    */
   public static final int TECMDCODE_COMMU_SET_NE_IPMASKGATEWAY = 0x214a79;
   
   /**
    * 查询遥控断电开关有关信息命令
    */
   public static final int TECMDCODE_QUERY_POWEROFF_RESET_TIME = 0x214a7b;
   
   /**
    * vlan相关 ：查询LAG
    */
   public static final int TNCMD_VLAN_QUERY_LAG = 0x2aa607;
   
   /**
    * 网元端口属性修改命令码
    */
   public static final int TECMD_PTN_SET_PORT_ATTR_BY_TSDN = 0x214a7D;

   /**
    * 网元以太可变端口修改命令码
    */
   public static final int TECMD_PTN_MODIFY_ETHVOIDPORT_BY_TSDN = 0x214a7E;
   /**
    * 查询自定义光口惩罚
    */
   public static final int TE_CMDCODE_GET_ASON_USER_DEFINE_OPTIC_PENALTY = 0x214a83;
   
   /**
    * 设置自定义光口惩罚
    */
   public static final int TE_CMDCODE_SET_ASON_USER_DEFINE_OPTIC_PENALTY = 0x214a84;
   /**
    * Tsdn下发业务信息
    */
   public static final int QCMD_SYNC_TSDN_SRV_INFO = 0xb02c5c;
   /**
    * 查询Tsdn业务信息
    */
   public static final int QCMD_GET_TSDN_SRV_INFO = 0xb02c5d;
   /**
    * 扩展OduFlex时隙
    */
   public static final int QCMD_ADJUST_VIRTUALPORT_ODUFLEX_TS = 0xb02c5e;

    /**
     * wdm e2e业务 是否需要二次认证
     */
    public static final int TECMDCODE_WDME2E_IS_NEED_SECONDAUTH = 0x2aa60a;

    /**
     *  sdh e2e业务 是否需要二次认证
     */
    public static final int TECMDCODE_SDHE2E_IS_NEED_SECONDAUTH = 0x2aa611;

    /**
     * eow e2e业务 是否需要二次认证
     */
    public static final int TECMDCODE_EOWE2E_IS_NEED_SECONDAUTH = 0x214a96;

    /**
     * eos e2e业务 是否需要二次认证
     */
    public static final int TECMDCODE_EOSE2E_IS_NEED_SECONDAUTH = 0x214a97;
    
    /**
     *上传网元脚本成功后网管解析脚本接口 
     */
    public static final int TECMDCODE_SUBTASK_XLSSCRIPT_IMPORT = 0x214aa1;
    
    /**
     * TE查询各个NE的协议类型规则池命令码
     */
    
  public static final int QCMD_QUERY_MANAGER_PROTOCOL = 0xb02c67;

    /**
     * 业务增加NDSP开关
     */
    public static final int TECMDCODE_ADD_NDSP = 0x214aa7;

    /**
     * 业务删除NDSP开关
     */
    public static final int TECMDCODE_DEL_NDSP = 0x214aa8;

    /**
     * 获取NDSP开关的配置
     */
    public static final int TECMDCODE_GET_NDSP = 0x214aa9;

    /**
     * 网管侧查询NDSP开关
     */
    public static final int TECMDCODE_QUERY_NDSP = 0x214aaa;

    /**
     * NDSP设置NDSP倒换模式
     */
    public static final int TECMDCODE_SET_NDSP_SWITCH_MODE = 0x214aab;

    /**
     * 网管侧查询NDSP倒换模式
     */
    public static final int TECMDCODE_QUERY_NDSP_SWITCH_MODE= 0x214aac;

    /**
     * 网管侧查询NDSP延迟时间
     */
    public static final int TECMDCODE_QUERY_NDSP_TIME_DELAY = 0x214aad;

    /**
     * 配置NDSP延迟时间
     */
    public static final int TECMDCODE_SET_NDSP_TIME_DELAY = 0x214aae;

    /**
     * 网管侧手动复位NDSP
     */
    public static final int TECMDCODE_RESET_NDSP = 0x214aaf;

    /**
     * 网管侧查询NDSP状态
     */
    public static final int TECMDCODE_QUERY_NDSP_STATE= 0x214ab0;

    /**
     * 统计驻波测试板所在网元的ID，用于自动生成客户层train
     */
    public static final int TECMDCODE_QUERY_STATIONARYWAVE_TEST_BOARD = 0x214ab1;
    
    /**
     * NDSP设置倒换结果上报网管（网管不会给网元回结果）
     */
    public static final int TECMDCODE_REPORT_NDSP_SWITCH = 0x214ab3;
    
    /**
     * 用于网管为服务器已提前创建了通道段的trail配置板卡
     */
    public static final int TN_CMD_OTN_READY_ODUFLEX_IDLE_TS = 0x2aa60d;

    /**
     * 用于网管为服务器未创建通道段的trail配置板卡
     */
    public static final int TN_CMD_OTN_CANCEL_ADJUST_ODUFLEX_IDLE_TS = 0x2aa60f;

    /**
     * 可视化展示查询可视化信息命令
     */
    public static final int TECMDCODE_QUERY_VISUAL_BASICINFO = 0x214aa2;

    /**
     * 可视化展示设置可视化信息命令
     */
    public static final int TECMDCODE_SET_VISUAL_BASICINFO = 0x214aa3;

    /**
     * 可视化展示查询ODU信息
     */
    public static final int TECMDCODE_CFG_GET_ODU_INFO = 0x214aa4;
    
    /**
     * 可视化展示的辅助操作,用于设置设备支持上报可视化信息,反显
     */
    public static final int TECMDCODE_SET_VISUAL_DEVICEINFO = 0x214aa5;
    
    /**
     * SDH TU级交叉，获取可用的TSP和交叉开关的槽位、端口信息
     */
    public static final int TECMDCODE_GET_SDHXCAVAILABLETSPBD = 0x214aa6;

     /**
     * 用于设置驻波测试状态，并根据测试状态做一些处理。
     */
    public static final int TECMDCODE_SET_STATIONARYWAVE_TEST_PARAS = 0x214ab5;

    /**
     * 设置网元SSL DH参数
     */
    public static final int TECMDCODE_SET_SSL_DH_CONFIG = 0x214ab6;

    /**
     * 查询网元SSL DH参数
     */
    public static final int TECMDCODE_QUERY_SSL_DH_CONFIG = 0x214ab7;
    /**
     * 整机补偿获取链路所需的实测波长；
     */
    public static final int TECMDCODE_QUERY_COMPENSATE_WAVE = 0x214abb;
    /**
     * Command code constants for transport public commands.
     */
	/**
	 * cmd code=2181820
	 */
	public static final int TECMDCODE_QUERY_WDM_BOARD_REMARK = 2181820;

	/**
	 * cmd code=2181821
	 */
	public static final int TECMDCODE_APPLY_WDM_BOARD_REMARK = 2181821;

	/**
	 * cmd code=2181822
	 */
	public static final int TECMDCODE_QUERY_WDM_BOARD_ATTRIBUTE = 2181822;

	/**
	 * cmd code=2181823
	 */
	public static final int TECMDCODE_APPLY_WDM_BOARD_ATTRIBUTE = 2181823;

	/**
	 * CmdCode=2181824
	 */
	public static final int TECMDCODE_PTN_GET_PTPGLOBAL_INFO = 2181824;

	/**
	 * CmdCode=2181825
	 */
	public static final int TECMDCODE_QUERY_RELAY_ALM_NAME = 2181825;

	/**
	 * CmdCode=2181826
	 */
	public static final int TECMDCODE_SET_RELAY_ALM_NAME = 2181826;

	/**
	 * CmdCode=2181827
	 */
	public static final int TECMDCODE_QUERY_RELAY_INPUT_OUTPUT_RELATION = 2181827;

	/**
	 * CmdCode=2181828
	 */
	public static final int TECMDCODE_SET_RELAY_INPUT_OUTPUT_RELATION = 2181828;

	/**
	 * CmdCode=2181829
	 */
	public static final int TECMDCODE_DEL_RELAY_INPUT_OUTPUT_RELATION = 2181829;

	/**
	 * CmdCode=2181830
	 */
	public static final int TECMDCODE_PTN_SET_PTPGLOBAL_INFO = 2181830;

	/**
	 * CmdCode=2181831
	 */
	public static final int TECMDCODE_PTN_GET_PTPACRPORTCONFIG_INFO = 2181831;

	/**
	 * CmdCode=2181832
	 */
	public static final int TECMDCODE_PTN_SET_PTPACRPORTCONFIG_INFO = 2181832;

	/**
	 * CmdCode=2181833
	 */
	public static final int TECMDCODE_PTN_GET_PTPACRCLOCKCONFIG_INFO = 2181833;

	/**
	 * CmdCode=2181834
	 */
	public static final int TECMDCODE_PTN_SET_PTPACRCLOCKCONFIG_INFO = 2181834;

	/**
	 * 获取单板的分光状态cmdcode.
	 */
	public static final int TECMDCODE_GET_SLOT_SPLIT_STATE = 2181837;

	/**
	 * CmdCode=2181838
	 */
	public static final int TECMDCODE_PTN_GET_PHYPORT_RES = 2181838;

	/**
	 * 设置性能采集周期
	 */
	public static final int TE_CMD_SET_PFM_PERIOD = 2181839;
	/**
	 * 查询性能采集周期
	 */
	public static final int TE_CMD_GET_PFM_PERIOD = 2181840;

	/**
	 * 性能模板查询
	 */
	public static final int TE_CMD_GET_PFM_TEMPLATE = 2181841;

	/**
	 * 添加性能模板
	 */
	public static final int TE_CMD_SET_PFM_TEMPLATE = 2181842;

	/**
	 * 性能模板删除
	 */
	public static final int TE_CMD_DEL_PFM_TEMPLATE = 2181843;

	/**
	 * 获取网管授权MSOTN光背板带宽情况 WDM_CMD_GET_MSOTN_OCH_RESOURCE 2795028
	 */
	public static final int TECMDCODE_GET_MSOTN_OCH_RESOURCE = 2795028;

	/**
	 * 网元设备登录名和密码白名单查询
	 */
	public static final int TECMDCODE_GET_WHITE_LIST = 2181816;

	/**
	 * 网元设备登录名和密码白名单设置
	 */
	public static final int TECMDCODE_SET_WHITE_LIST = 2181817;

	/**
	 * application authorization cmdcode 应用License的CMDCODE
	 */
	public static final int TECMDCODE_NEMML_CMD_CHECKLICENSE = 2181818;

	/**
	 * vlan loop back get info cmdcode.
	 */
	public static final int TNCMD_VLAN_GET_LOOPBACK_STATE = 2795031;

	/**
	 * CmdCode=2181835 可视化网络拓扑层次图
	 */
	public static final int TECMDCODE_QUERY_MICROWAVE__SITE_VISUAL_LINK_REPORT = 2181835;

	/**
	 * 通过ne级别的站型大网元获取出下属的站型子网元的链路信息
	 */
	public static final int TECMDCODE_QUERY_MICROWAVE_SITE_VISUAL_LINK_REPORT_FROM_NE = 2181836;

	/**
	 * 获取Trail对应的备份Trail ID
	 */
	public static final int TECMDCODE_QUERY_BACKUP_TRAIL_ID = 2795032;

	/**
	 * 获取备份Trail的详细信息
	 */
	public static final int TECMDCODE_GET_BACKUP_TRAIL_INFO = 2795033;

	/**
	 * 删除Trail的备份Trail
	 */
	public static final int TECMDCODE_DELETE_BACKUP_TRAIL = 2795034;

	/**
	 * 校验备份Trail是否存在逻辑路由相同的备份
	 */
	public static final int TECMDCODE_CHECK_BACKUP_TRAIL = 2795035;

	/**
	 * 恢复操作，恢复备份Trail，设备侧Trail立即执行切换倒换
	 */
	public static final int TECMDCODE_RESTORE_BACKUP_TRAIL = 2795036;

	/**
	 * 查询全局排序策略表
	 */
	public static final int TE_SMCMD_QUERY_APR = 2181848;

	/**
	 * 删除全局排序策略
	 */
	public static final int TE_SMCMD_DEL_APR = 2181849;

	/**
	 * 新增全局排序策略
	 */
	public static final int TE_SMCMD_ADD_APR = 2181850;

	/**
	 * 修改全局排序策略
	 */
	public static final int TE_SMCMD_MODIFY_APR = 2181851;

	/**
	 * 光背板预路由优先级设置
	 */
	public static final int TECMDCODE_OSN_SET_PREROUTE_PRIORITY = 2181852;

	/**
	 * 光背板预留预路由优先级设置
	 */
	public static final int TECMDCODE_OSN_SET_RESERVE_PRE_ROUTE_PRIORITY = 2181853;

	/**
	 * GMPLS，同步设备ETAGINIT信息
	 */
	public static final int TECMDCODE_SYNC_ETAGINIT_DIST = 2181854;

	/**
	 * ethdelay watch cmd code.
	 */
	public static final int NSCMD_PTNETH_SET_DELAYWATCH_ENABLE = 2181859;

	/**
	 * 查询使能 ethdelay watch cmd code.
	 */
	public static final int NSCMD_PTNETH_GET_DELAYWATCH_ENABLE = 2181860;

	/**
	 * 获取ODU某光口对应的IDU光口信息.
	 */
	public static final int TECMDCODE_RTN_GET_ODU_RESOURCE = 2181861;

	/**
	 * 启动ODU故障诊断自动校验.
	 */
	public static final int TECMDCODE_RTN_START_ODU_FAULT_DIAGNOSIS = 2181862;

	/**
	 * 获取ODU故障诊断自动校验进度状态.
	 */
	public static final int TECMDCODE_RTN_GET_ODU_FAULT_DIAGNOSIS_PROGRESS = 2181863;

	/**
	 * PMP配置属性支持查询
	 */
	public static final int TECMDCODE_GET_PMPBRDATTRIB = 2181864;

	/**
	 * PMP配置属性支持设定
	 */
	public static final int TECMDCODE_SET_PMPBRDATTRIB = 2181865;

	/**
	 * 基础配置属性支持查询
	 */
	public static final int TECMDCODE_GET_BASIC_CONFIGURATION_BRDATTRIB = 2181866;

	/**
	 * 基础配置属性支持设定
	 */
	public static final int TECMDCODE_SET_BASIC_CONFIGURATION_BRDATTRIB = 2181867;

	/**
	 * 信道管理属性支持查询
	 */
	public static final int TECMDCODE_GET_CHANNELMGR_BRDATTRIB = 2181868;

	/**
	 * 信道管理属性支持设定
	 */
	public static final int TECMDCODE_SET_CHANNELMGR_BRDATTRIB = 2181869;

	/**
	 * 查询可用映射表号
	 */
	public static final int TECMDCODE_GET_PORT_MAPPING_TABLE_RESOURCE = 2181870;

	/**
	 * 查询映射用户表
	 */
	public static final int TECMDCODE_QUERY_PORT_MAPPING_TABLE = 2181871;

	/**
	 * 创建映射用户表
	 */
	public static final int TECMDCODE_CREATE_PORT_MAPPING_TABLE = 2181872;

	/**
	 * 删除映射用户表
	 */
	public static final int TECMDCODE_DELETE_PORT_MAPPING_TABLE = 2181873;

	/**
	 * 修改映射用户表
	 */
	public static final int TECMDCODE_MODIFY_PORT_MAPPING_TABLE = 2181874;

	/**
	 * 终端安全管理属性支持查询
	 */
	public static final int TECMDCODE_GET_APSECURITYMGR_BRDATTRIB = 2181875;

	/**
	 * 终端安全管理属性支持设定
	 */
	public static final int TECMDCODE_SET_APSECURITYMGR_BRDATTRIB = 2181876;

	/**
	 * 远端主控板安全管理属性支持查询
	 */
	public static final int TECMDCODE_GET_RTSECURITYMGR_BRDATTRIB = 2181877;

	/**
	 * 远端主控板安全管理属性支持设定
	 */
	public static final int TECMDCODE_SET_RTSECURITYMGR_BRDATTRIB = 2181878;

	/**
	 * 远端主控板安全管理扫描配置属性查询
	 */
	public static final int TECMDCODE_GET_RTSCAN_RESULT = 2181879;

	/**
	 * 远端主控板安全管理基站配置刷新配置属性查询
	 */
	public static final int TECMDCODE_GET_REFRESHAP = 2181880;

	/**
	 * 远端主控板安全管理基站连接角色配置属性查询
	 */
	public static final int TECMDCODE_SECURITY_CONNECT_AP = 2181881;

	/**
	 * 远端主控板安全管理基站断开角色配置属性查询
	 */
	public static final int TECMDCODE_SECURITY_DISCONNECT_AP = 2181882;

	/**
	 * 远端主控板安全管理基站发起扫描属性查询
	 */
	public static final int TECMDCODE_SECURITY_START_SCAN = 2181883;

	/**
	 * 远端主控板安全管理基站查询终端信息属性查询
	 */
	public static final int TECMDCODE_SECURITY_CFG_GET_CONNECTED_RT = 2181884;

	/**
	 * 查询ISSTAR结果
	 */
	public static final int FCMD_QUERY_ISSTAR_TASK = 2181885;

	/**
	 * Interface fields are implicitly public static final compile-time constants, so callers
	 * inline the value; changing a number means recompiling every user. This code follows
	 * FCMD_QUERY_ISSTAR_TASK (2181885) in sequence.
	 */
	public static final int IMPORT_OFFLINE_NES = 2181886;

	/**
	 * 2181885 through 2181888 are all taken, so a new code cannot go between these neighbours
	 * without clashing.
	 */
	public static final int IMPORT_ISSTAR_PLAN_FILE = 2181887;

	/**
	 * 查询MS颜色图.
	 */
	public static final int TE_ETHER_QUERY_TIMESTATISTCAL_HISDATA_PIC = 2181888;

	/**
	 * 查询绑定的PFM指标平滑阈值.
	 */
	public static final int TECMDCODE_GET_PFM_SUPPRESS = 2181889;

	/**
	 * 绑定的PFM指标平滑阈值.
	 */
	public static final int TECMDCODE_SET_PFM_SUPPRESS = 2181890;

	/**
	 * 查询eth ms delaywatch timed intervel time.
	 */
	public static final int TE_ETHER_QUERY_DELAYWATCH_PARAM = 2181891;

	/**
	 * 设置eth ms delaywatch timed intervel time.
	 */
	public static final int TE_ETHER_SET_DELAYWATCH_PARAM = 2181892;

	/**
	 * This is a separate value from TECMDCODE_WDM_EXC_QUERY_HITLESSDELAY (2181971); the two are
	 * not interchangeable despite the similar name.
	 */
	public static final int TE_CFG_GET_WDMEWXC_SNCP_HITLESS_DELAY = 2181893;
	/**
	 * PTN设备性能历史条数查询 ms page time.
	 */
	public static final int TE_CMD_PTN_RMON_QUERY_HISTORY_NUM = 2181894;

	/**
	 * PTN设备性能历史条数设置 ms page time.
	 */
	public static final int TE_CMD_PTN_RMON_SET_HISTORY_NUM = 2181895;

	/**
	 * 提供传输设备VRP运行版本号查询.
	 */
	public static final int QCMD_GETSYS_NE_VRP = 2181896;

	/**
	 * 获取channel排队转发数据的节点编号.
	 */
	public static final int QCMD_SYNC_TSDN_SRV_INFO_TRANS = 2181897;

	/**
	 * 获取channel排队转发数据的节点的CLOCK.
	 */
	public static final int QCMD_SYNC_TSDN_SRV_INFO_VRP = 2181898;

	/**
	 * 获取channel排队转发数据的节点.
	 */
	public static final int QCMD_SYNC_TSDN_SRV_INFO_VRP_NESVC = 2181899;

	// 批量下发 OTN下发 ,start
	/** 光网络查询相关ODUKSC资源 */
	public static final int TN_CMD_OTN_GET_ODUFLEX_IDLE_TS = 2795020;

	/** 批量下发时，保存调整资源的并发下发是否成功 */
	public static final int TN_CMD_OTN_ADJUST_ODUFLEX_IDLE_TS = 2795022;

	/** 批量下发时，查询调整资源并发状态是否成功 */
	public static final int TN_CMD_OTN_QUERY_ADJUST_ODUFLEX_TS_STATUS = 2795024;

	// 批量下发,end

	/**
	 * ELAN转发mac表项
	 */
	public static final int TE_CMDCODE_ADD_ELAN_VLANFWD_ENTRY = 2181903;

	/**
	 * The ELAN VLAN forwarding entry codes run 2181903 to 2181907 in add, delete, modify, get,
	 * query order, one value each.
	 */
	public static final int TE_CMDCODE_DEL_ELAN_VLANFWD_ENTRY = 2181904;

	/**
	 * Modify is 2181905, between delete (2181904) and get (2181906).
	 */
	public static final int TE_CMDCODE_MOD_ELAN_VLANFWD_ENTRY = 2181905;

	/**
	 * GET (2181906) and QUERY (2181907) below are different codes; picking the wrong one sends a
	 * different command.
	 */
	public static final int TE_CMDCODE_GET_ELAN_VLANFWD_ENTRY = 2181906;

	/**
	 * 2181907 ends the ELAN block; 2181908 is already TECMDCODE_QUERY_XCS_BOARDATTRIBUTE.
	 */
	public static final int TE_CMDCODE_QUERY_ELAN_VLANFWD_ENTRY = 2181907;

	// 网络加固的 start

	public static final int TNCMD_WDM_NF_DELETE_CUTPLAN = 2795068;

	/**
	 * The NF_ delete codes (2795068 to 2795071) are distinct from the plain TNCMD_WDM_DELETE_*
	 * codes below, such as DELETE_CUTGROUP at 2795053.
	 */
	public static final int TNCMD_WDM_NF_DELETE_CUTGROUP = 2795069;

	/**
	 * Separate from TNCMD_WDM_DELETE_PRIMARY_TRAIL (2795056); the NF_ prefix selects this value.
	 */
	public static final int TNCMD_WDM_NF_DELETE_PRIMARY_TRAIL = 2795070;

	/**
	 * Separate from TNCMD_WDM_DELETE_PREFAB_TRAIL (2795059). This is the highest code in the
	 * 2795047 to 2795071 cut-plan block.
	 */
	public static final int TNCMD_WDM_NF_DELETE_PREFAB_TRAIL = 2795071;

	/**
	 * 新增割接方案.
	 */
	public static final int TNCMD_WDM_CREATE_CUTPLAN = 2795047;

	/**
	 * 修改割接方案.
	 */
	public static final int TNCMD_WDM_MODIFY_CUTPLAN = 2795048;

	/**
	 * 删除割接方案.
	 */
	public static final int TNCMD_WDM_DELETE_CUTPLAN = 2795049;

	/**
	 * 查询割接方案.
	 */
	public static final int TNCMD_WDM_QUERY_CUTPLAN = 2795050;

	/**
	 * 新增割接组.
	 */
	public static final int TNCMD_WDM_CREATE_CUTGROUP = 2795051;

	/**
	 * 修改割接组.
	 */
	public static final int TNCMD_WDM_MODIFY_CUTGROUP = 2795052;

	/**
	 * 删除割接组.
	 */
	public static final int TNCMD_WDM_DELETE_CUTGROUP = 2795053;

	/**
	 * 查询割接组.
	 */
	public static final int TNCMD_WDM_QUERY_CUTGROUP = 2795054;

	/**
	 * 在割接组中添加主用路由方案.
	 */
	public static final int TNCMD_WDM_ADD_PRIMARY_TRAIL = 2795055;

	/**
	 * 在割接组中移除主用路由方案.
	 */
	public static final int TNCMD_WDM_DELETE_PRIMARY_TRAIL = 2795056;

	/**
	 * 查询割接组中的主用路由方案.
	 */
	public static final int TNCMD_WDM_QUERY_PRIMARY_TRAIL = 2795057;

	/**
	 * 为主用路由方案创建Prefab Trail.
	 */
	public static final int TNCMD_WDM_CREATE_PREFAB_TRAIL = 2795058;

	/**
	 * 删除Prefab Trail.
	 */
	public static final int TNCMD_WDM_DELETE_PREFAB_TRAIL = 2795059;

	/**
	 * 查询Prefab Trail.
	 */
	public static final int TNCMD_WDM_QUERY_PREFAB_TRAIL = 2795060;

	/**
	 * 校验割接方案下的所有业务(只能校验未割接业务).
	 */
	public static final int TNCMD_WDM_VERIFY_CUTPLAN = 2795061;

	/**
	 * 割接方案割接.
	 */
	public static final int TNCMD_WDM_CUT_CUTPLAN = 2795062;

	/**
	 * 校验割接组下的所有业务（只能校验未割接业务）.
	 */
	public static final int TNCMD_WDM_VERIFY_CUTGROUP = 2795063;

	/**
	 * 割接组割接.
	 */
	public static final int TNCMD_WDM_CUT_CUTGROUP = 2795064;

	/**
	 * 校验主用路由方案下面的业务.
	 */
	public static final int TNCMD_WDM_VERIFY_PRIMARY_PREFAB_TRAIL = 2795065;

	/**
	 * 主用路由方案割接.
	 */
	public static final int TNCMD_WDM_CUT_PRIMARY_PREFAB_TRAIL = 2795066;

	/**
	 * 主用路由方案过滤.
	 */
	public static final int TNCMD_WDM_FILTER_PRIMARY_TRAIL = 2795067;

	// 网络加固的 end

	// 安全增强:智能点灯开关设置.BEGIN
	public static final int TECMDCODE_DCSTATUS_QUERY = 2181765; // 智能点灯开关查询

	/**
	 * Pairs with TECMDCODE_DCSTATUS_QUERY, one below at 2181765.
	 */
	public static final int TECMDCODE_DCSTATUS_SET = 2181766; // 智能点灯开关设置

	// 安全增强:智能点灯开关设置.END

	public final static int TE_F_CMD_SET_PTPNEKEY = 2181770; // 设置网元时钟key

	// OTN xc
	public static final int TECMDCODE_WDM_ASON_SET_TELINK_OVPN = 2181776;

	/**
	 * TELINK is 2181776 and this is 2181778; no constant in this file uses 2181777.
	 */
	public static final int TECMDCODE_WDM_ASON_SET_LSP_OVPN = 2181778;

	// 原子钟
	public static final int TECMDCODE_ATOMGPS_QUERY_GPS = 2181786;

	/**
	 * The ATOMGPS codes run 2181786 to 2181791 without gaps, directly after the 1588V2 pair at
	 * 2181784 and 2181785.
	 */
	public static final int TECMDCODE_ATOMGPS_SET_GPS = 2181787;

	/**
	 * Reset sits between SET_GPS (2181787) and ADD_PORT (2181789).
	 */
	public static final int TECMDCODE_ATOMGPS_RESET = 2181788;

	/**
	 * Port add, delete and query are consecutive: 2181789, 2181790, 2181791.
	 */
	public static final int TECMDCODE_ATOMGPS_ADD_PORT = 2181789;

	/**
	 * Delete port is 2181790.
	 */
	public static final int TECMDCODE_ATOMGPS_DEL_PORT = 2181790;

	/**
	 * 2181791 is the last ATOMGPS code in the block.
	 */
	public static final int TECMDCODE_ATOMGPS_QUERY_PORT = 2181791;

	/**
	 * The value is in the 2794xxx range, unlike the 21817xx codes around it, so the heading above
	 * does not reflect its numbering.
	 */
	public static final int TECMDCODE_WPSN_PG_CREATE = 2794959;

	// 1588V2/NTP
	public static final int TECMDCODE_ATOMGPS_QUERY_1588V2 = 2181784;

	/**
	 * Pairs with TECMDCODE_ATOMGPS_QUERY_1588V2 (2181784). Both sit just below
	 * TECMDCODE_ATOMGPS_QUERY_GPS (2181786) even though they are declared after it.
	 */
	public static final int TECMDCODE_ATOMGPS_SET_1588V2 = 2181785;

	// 产品能力增强.START

	public static final int TECMDCODE_QUERY_XCS_BOARDATTRIBUTE = 2181908;

	/**
	 * Pairs with TECMDCODE_QUERY_XCS_BOARDATTRIBUTE (2181908). Further XCS codes appear below at
	 * 2181939 to 2181943.
	 */
	public static final int TECMDCODE_APPLY_XCS_BOARDATTRIBUTE = 2181909;

	// 恢复策略配置

	public static final int TECMDCODE_QUERY_XCS_PORTATTRIBUTE = 2181910;

	/**
	 * Pairs with TECMDCODE_QUERY_XCS_PORTATTRIBUTE (2181910); 2181912 to 2181914 are not used in
	 * this file.
	 */
	public static final int TECMDCODE_APPLY_XCS_PORTATTRIBUTE = 2181911;

	// 产品能力增强.END

	public static final int QCMD_GET_TRANS_SNC_ROUTE_FOR_CHINATEL = 11545757;

	// 查询ODU lsp/SNC详细路由信息
	public static final int QCMD_QUERY_ELINE_TRAIL_ROUTE = 11545758;

	// ****************************************电信接口处理模块后台管理接口命令码,START.*********************************************

	/**
	 * 查询trail详细路由信息或tunnel详细路由信息（PTN使用）.
	 */
	public static final int QCMD_QUERY_NATIVE_SERVICE_SERVER_INFO = 11545759;

	/**
	 * 获取TPE端口VLAN模式配置接口.
	 */
	public static final int QCMD_GET_ATTR_FOR_VLANMODE_BY_PORT = 11545760;

	/**
	 * 获取业务(trail,tunnel)下不是终结属性的业务名称列表.
	 */
	public static final int TECMDCODE_GET_NOT_TERMINATE_SVC4TRAIL_NAME = 2795046;

	/**
	 * 下载任务管理命令.
	 */
	public static final int UM_CMD_SCHEDULE_TASK_MANAGEMENT = 11535615;

	// 关联闭环 -》 休眠恢复获取网元列表接口CmdCode=11545802
	public static final int QCMD_TSDN_DATA_CLOCK = 11545802;

	// 功能：获取OTN网元域信息CMDCode=2181979
	public static final int TECMDCODE_GET_OTN_NE_DOMAIN_INFO = 2181979;

	// 功能：设置OTC网元域信息CMDCode=2181980
	public static final int TECMDCODE_SET_OTN_NE_DOMAIN_INFO = 2181980;

	// XC迁移策略获取 CmdCode=2181944
	public static final int TECMDCODE_OTN_GET_ADJUST_PDT_INFO = 2181944;

	// LSP迁移信息调整 CmdCode=2181945
	public static final int TECMDCODE_OTN_GET_LSP_ADJUST_INFO = 2181945;

	/**
	 * pfm配置查询 cmdcode=2181973.
	 */
	public static final int TECMDCODE_GET_PFMEVENT_DESCRIPTION = 2181973;

	// 新功能;关联工单
	public static final int TECMDCODE_NFWDM_SCHEDULE_EXP_TRL = 2795093;

	/**
	 * The NFWDM schedule codes are consecutive: EXP 2795093, CAL 2795094, QRY 2795095.
	 */
	public static final int TECMDCODE_NFWDM_SCHEDULE_CAL_TRL = 2795094;

	/**
	 * 2795096 is unused here; 2795097 is TNCMD_GET_ALLXC_BY_BAK_TRAIL.
	 */
	public static final int TECMDCODE_NFWDM_SCHEDULE_QRY_TRL = 2795095;

	// 批量下发 begin

	public static final int TNCMD_QUERY_ODUTRAIL_VIRTUAL_PORT = 2795101;

	// 批量下发 end

	public static final int TNCMD_VLAN_QUERY_TRAIL_BY_PORTPAIR = 2795102;

	/**
	 * 定义延迟倒换时间到backup_trail中.
	 */
	public static final int TECMDCODE_WDM_EXC_QUERY_HITLESSDELAY = 2181971;

	// OTN组网统计

	/**
	 * 获取OTN组网统计结果.
	 */
	public static final int TNCMD_WDM_QUERY_EXPANDNODE = 2795091;

	/**
	 * 执行OTN组网统计.
	 */
	public static final int TNCMD_WDM_SET_EXPANDNODE = 2795092;
	// OTN组网统计结束,

	// 恢复操作记录功能
	/**
	 * cmdcode=2181976.
	 */
	public static final int TECMDCODE_RECORD_RESTORE_OPERATION = 2181976;

	// 误码阈值相关
	/**
	 * 获取指定路径的告警的PDT属性 2181953.
	 */
	public static final int TECMDCODE_QUERY_CHECK_ITEM_ALARM = 2181953;

	// 设置波长，获取支持的波长
	public static final int TECMDCODE_WDM_SET_NE_OPTIC_WORKMODE = 2181958;

	/**
	 * The SET/GET order here is the reverse of most pairs in this file: SET is 2181958 and GET is
	 * 2181959.
	 */
	public static final int TECMDCODE_WDM_GET_NE_OPTIC_WORKMODE = 2181959;

	/**
	 * LLDP邻关系查询 Cmd Code 2181961.
	 */
	public final static int TECMDCODE_OTN_QUERY_LLDP_PORTINFO = 2181961;

	/**
	 * LLDP邻关系查询 Cmd CODE 2181962.
	 */
	public final static int TECMDCODE_OTN_QUERY_LLDP_NEIGHBORINFO = 2181962;

	/**
	 * LLDP端口设置 Cmd CODE 2181965.
	 */
	public final static int TECMDCODE_OTN_SET_LLDP_PORTINFO = 2181965;

	// 2181966 获取性能采集周期
	public static final int TE_CMD_GET_PFM_SCH_CONFIG = 2181966;

	// 查询用户编辑权利
	public static final int TE_SMCMD_QUERY_EDITRIGHT = 2181967;

	// 获取端口连通测试结果
	public static final int TECMDCODE_GET_COMBO = 2181968;

	// 获取端口连通测试结果
	public static final int TECMDCODE_SET_COMBO = 2181969;

	// 恢复方案下发文件
	public static final int TECMDCODE_SEND_RESTORE_FILE = 2181936;

	// 产品能力增强.START

	// 清除回退完成告警
	public static final int TECMDCODE_CLEAR_XCS_BOARDSTATUS = 2181939;

	/** 查询恢复策略配置属性支持查询 */
	public static final int TECMDCODE_QUERY_XCS_MAINTENANCEATTRIBUTE = 2181940;

	/** 恢复策略配置属性支持设定 */
	public static final int TECMDCODE_APPLY_XCS_MAINTENANCEATTRIBUTE = 2181941;

	/** 查询恢复模式配置属性支持 */
	public static final int TECMDCODE_QUERY_XCS_RESTOREMODEATTRIBUTE = 2181942;

	/** 恢复模式配置属性支持设定 */
	public static final int TECMDCODE_APPLY_XCS_RESTOREMODEATTRIBUTE = 2181943;

	// 产品能力增强.END

	/**
	 * 二层周期性Ping接口.
	 */
	public static final int TECMDCODE_OP_ETH_PERIOD_PING_BASE_INFO_TRANS = 2181946;

	/**
	 * Follows TECMDCODE_OP_ETH_PERIOD_PING_BASE_INFO_TRANS (2181946). Other period ping codes sit
	 * at 2181950 and 2181915, not next to it.
	 */
	public static final int TECMDCODE_OP_ETH_PERIOD_PING_INFO_TRANS = 2181947;

	/**
	 * GMPLS Ping功能提供多链路VRP级嵌套路由信息查询接口.
	 */
	public static final int QCMD_GET_TRANS_SERVER_ROUTE_FOR_CHINATEL = 11545781;

	/**
	 * 2181948 and 2181949 between this and the INFO code are taken by the BWUTIL_EXCS pair.
	 */
	public static final int TECMDCODE_OP_ETH_PERIOD_PING_ARP_CFG_TRANS = 2181950;

	/**
	 * 2181951 falls between the ARP config code (2181950) and the LSP time-optimize code
	 * (2181952).
	 */
	public static final int TECMDCODE_GET_SHELF_PCBVER = 2181951;

	/**
	 * Distinct from the ASON time-optimize codes at 2182002, 2182003 and 2181992.
	 */
	public static final int TECMDCODE_OTN_GET_LSP_TIME_OPTIMIZE_INFO = 2181952;

	/**
	 * 刷新备份Trail.
	 */
	public static final int TNCMD_WDM_NF_REFRESH_BACKUP_TRAIL = 2795087;

	/**
	 * CmdCode:2181957 查询资源之间的型号故障检测值.
	 */
	public static final int TECMDCODE_SDH_GET_PRESET_RESTORATION_FAULT_INFO = 2181957;

	/**
	 * 查询波配单板AtomAIN AOUT，RTS端口的信息.
	 */
	public static final int TECMDCODE_GET_MWSITE_BOARD_INFO = 2181937;

	/**
	 * 返回站型大网元中指定波配单板AtomAIN AOUT，RTS端口的信息.
	 */
	public static final int TECMDCODE_QUERY_MWSITE_BOARD_INFO_FROME_NE = 2181938;

	/**
	 * 获取备份路由ID 2795097.
	 */
	public static final int TNCMD_GET_ALLXC_BY_BAK_TRAIL = 2795097;

	/**
	 * 查询OTN光背板存储带宽阈值< 2181948 >.
	 */
	public static final int TECMDCODE_RTN_GET_BWUTIL_EXCS = 2181948;

	/**
	 * 设置OTN光背板存储带宽阈值< 2181949 >.
	 */
	public static final int TECMDCODE_RTN_SET_BWUTIL_EXCS = 2181949;

	/** 查询微波溢出逻辑信道及逻辑信道数量 */
	public static final int TECMDCODE_QUERY_MW_OVERFLOWLCS_BY_LCSTYPE = 2181954;

	/** 修改性能采集可用逻辑信道数 */
	public static final int TECMDCODE_MOD_MW_LCSCAPACITY_ALLOCATED = 2181955;

	/** 获取性能采集可用逻辑信道数 */
	public static final int TECMDCODE_GET_MW_LCSCAPACITY_REMAINED = 2181956;

	/** OTN网络规划 SNT规划 */
	public static final int QCMD_EXPORT_OTN_SNT_REQ = 11545824;

	// add mwsdn, begin

	/** 查询microwave attrs. */
	public static final int TECMDCODE_QUERY_MWSDN_ATTRS = 2181960;

	/*
	 * 网管初始化拓扑子网
	 */
	public static final int TECMDCODE_INIT_TREE = 2181988;

	/**
	 * 根据fdn获取资源名称
	 */
	public static final int TECMDCODE_GET_RES_NAME_BY_FDN = 2181989;

	/**
	 * 查询资源为注册的接口
	 */
	public static final int TECMDCODE_QUERY_RES_NAME = 2181990;

	/*
	 * 查询某个父节点下所有枝干树节点
	 */
	public static final int TECMDCODE_GET_SUBTREE_NODE = 2181991;

	/*
	 * 查询第三方服务器IP地址
	 */
	public static final int TECMDCODE_TSDN_QUERY_SERVER_IP = 2181993;

	/*
	 * 添加第三方服务器IP地址
	 */
	public static final int TECMDCODE_TSDN_ADD_SERVER_IP = 2181994;

	/*
	 * 删除第三方服务器IP地址
	 */
	public static final int TECMDCODE_TSDN_DELETE_SERVER_IP = 2181995;

	// add mwsdn, end

	// add ptn, begin

	// 根据网元FDN,拓扑对象名字
	public static final int QCMD_GET_ALARM_INFO = 11545885;

	// add ptn, end

	// otn选路,start
	/**
	 * 读取设备端OTN的OCH最大时隙数信息.
	 */
	public static final int TECMDCODE_QUERY_OTN_NE_DOMAIN_INFO = 2181974;

	// 终结我端参与成员分 group
	public static final int TN_CMD_TCAT_DO_EXPAND_BOARD_THIRDPARTY = 2795127;

	// otn选路 end

	/**
	 * 修改链路聚合组.
	 */
	public static final int TECMDCODE_MODIFY_LINKAGGRGROUP_SDH = 2181902;

	// 获取备用权限天数信息
	public static final int TECMDCODE_GET_RECOVER_POLICY = 2181919;

	/**
	 * 二层周期性ping基础信息设置接口.
	 */
	public static final int TECMDCODE_OP_ETH_PERIOD_PING_BASIC_CFG = 2181915;

	// GMPLS begin
	// query all nfwdm services by network start endpoint and destination
	public static final int TECMDCODE_E2E_NGWDM_GET_TRAILALARMSINFO = 2795108;

	// query roue start endpoint and destination
	public static final int TECMDCODE_E2E_NGWDM_GET_SERVICEAVALIABLERATE = 2795109;

	// query link information by qnode id
	public static final int TECMDCODE_E2E_NGWDM_GET_LINKAVALIABLERATE = 2795110;

	// GMPLS end

	// 新增传输OTN业务，有关的endpoint的 xc
	public static final int TECMDCODE_WDM_INTRA_OXC_V4_QUERY = 2181981;

	// ASON使能情况下修改波道保护恢复时间 2181982
	public static final int TE_CMDCODE_ASON_OTN_SET_RCVRY_TIME = 2181982;

	// 查看当前波道保护恢复时间 2181983
	public static final int TE_CMDCODE_ASON_OTN_QUERY_RCVRY_TIME = 2181983;

	// ASON使能情况下修改复用段保护恢复时间 2181984
	public static final int TE_CMDCODE_ASON_SDH_SET_RCVRY_TIME = 2181984;

	// 查看当前复用段保护恢复时间 2181985
	public static final int TE_CMDCODE_ASON_SDH_QUERY_RCVRY_TIME = 2181985;

	/**
	 * Distinct from TECMDCODE_ATOMGPS_QUERY_GPS (2181786). Its SET counterpart by name is 2181987,
	 * not the next value.
	 */
	public static final int TECMDCODE_QUERY_GPS = 2181963;

	/**
	 * Not adjacent to TECMDCODE_QUERY_GPS (2181963); 2181986 and 2181988 are already taken.
	 */
	public static final int TECMDCODE_SET_GPS = 2181987;

	/**
	 * Uses the 115xxxxx range like the other QCMD codes. The notify codes 11545878 and 11545879
	 * follow it directly.
	 */
	public static final int QCMD_GET_NE_NODEID_INFO = 11545877;

	// 主动获取客户侧光口状态变化
	public static final int QEVENT_READY_VIRTUALPORT_TIMESLOT_STATUS_NOTIFY = 11545878;

	// 主动获取服务器光口状态变化
	public static final int QEVENT_READY_OTNXC_TIMESLOT_STATUS_NOTIFY = 11545879;

	// ASON
	public static final int TECMDCODE_WDM_ASON_RESERVE_GHAO = 2181996;

	// ASON
	public static final int TECMDCODE_WDM_ASON_TERMINATE_GHAO = 2181997;

	// ASON
	public static final int TECMDCODE_WDM_ASON_UPDATE_GHAO = 2181998;

	/**
	 * Query (2182000) sits numerically between GET (2181999) and SET (2182001), so the three relay
	 * MUX codes are separate values.
	 */
	public static final int TECMDCODE_QUERY_RELAY_MUX = 2182000;

	// FCMD_RELAY_MUX
	public static final int TECMDCODE_GET_RELAY_MUX = 2181999;

	// FCMD_RELAY_MUX
	public static final int TECMDCODE_SET_RELAY_MUX = 2182001;

	// 上传策略支持接口
	public static final int TN_CMD_OTN_QUERY_ODUFLEX_ADJUST_MODE = 2795117;

	/**
	 * Distinct from TN_CMD_OTN_ADJUST_ODUFLEX_IDLE_TS (2795022); this one is in the 115xxxxx
	 * range.
	 */
	public static final int QCMD_ADJUST_VIRTUALPORT_IDLE_TS = 11545881;

	/**
	 * Follows QCMD_ADJUST_VIRTUALPORT_IDLE_TS by one, at 11545882.
	 */
	public static final int QCMD_ADJUST_OTNXC_IDLE_TS = 11545882;

	// 智能O-T 预路由+刷新GHAO 2182004
	public static final int TECMDCODE_WDM_ASON_TRY_ACTIVE_NOW = 2182004;

	// 查询ghao的香味查已经存在的ghao信息
	public static final int TECMDCODE_WDM_ASON_GET_ODUFLEX_ADJUST_ABILITY_GHAO = 2182007;

	// 执行otn电层组网初验.start
	// 数据清理
	public static final int TECMD_OTNEXPAND_DELNODE_START = 2795118;

	// 组网准备
	public static final int TECMD_OTNEXPAND_DELNODE_CHECK = 2795119;

	// 固定连接设置 +组网工艺自动检查
	public static final int TECMD_OTNEXPAND_DELNODE_EFFECT = 2795120;

	// 新增节点或链路迭代实施
	// 可行性分析
	public static final int TECMDCODE_OTNEXPAND_STARTADDNODE = 2795121;

	// 数据下发
	public static final int TECMDCODE_OTNEXPAND_ADDNODE_EFFECT = 2795122;

	// 查询光缆可行性约束信息
	public static final int TECMDCODE_OTNEXPAND_CHECKFIBER_FOR_ADDNODE = 2795123;

	// 查询同一个波道 同一个slot是否存在 被固定的xc
	public static final int TECMDCODE_OTNEXPAND_CHECK_CONFLICTXC_FOR_ADDNODE = 2795124;

	// 从网管获取电口信息
	public static final int TECMD_OTN_ELECTRIC_LAYER_ADDNODE_GETNEPORT = 2795125;

	// 执行otn电层组网初验.end
	// 更新链路间关联组
	public static final int TECMDCODE_WDM_UPDATE_SSN_RELGRP = 2182005;

	// 关联组到光保护组的映射 GMPLS GET_FIBER_OA_PORT
	public static final int TECMDCODE_WDM_GET_FIBER_OA_PORT = 2182006;

	/**
	 * Fills 2182002, between TECMDCODE_SET_RELAY_MUX (2182001) and
	 * TECMDCODE_WDM_ASON_TRY_ACTIVE_NOW (2182004).
	 */
	public static final int TECMDCODE_WDM_ASON_QUERY_TIME_OPTIMIZE_CONFIG_INFO = 2182002;

	/**
	 * 2182003 completes the run 2181996 to 2182007, so no value in that range is free.
	 */
	public static final int TECMDCODE_WDM_ASON_QUERY_TIME_OPTIMIZE_EROEXC_INFO = 2182003;

	/**
	 * 查询OCH/ODU频率.
	 */
	public static final int TE_CMD_GET_PFM_PATH_FREQ = 2181986;

	/**
	 * Fills 2181992, between TECMDCODE_GET_SUBTREE_NODE (2181991) and
	 * TECMDCODE_TSDN_QUERY_SERVER_IP (2181993).
	 */
	public static final int TECMDCODE_WDM_ASON_TIME_OPTIMIZE_LSP_PREROUTE = 2181992;

	// 查询s/d标志
	public static final int TECMDCODE_NF_WM_QUERY_SD_FLAG = 2795128;

	// 通过告警id查询业务信息
	public static final int QCMD_GET_SERVICE_INFO_BY_ALARM = 11545925;

	/**
	 * 2795171 sits above the rate-level codes (2795162 to 2795164) and below
	 * TN_CMD_WDM_GET_PATH_NAME_BY_CLIENT (2795180).
	 */
	public static final int TN_CMD_WDM_GET_SERVICE_FAULTS_REPORT = 2795171;

	// SDH支持IAD-001连接时选用EPLA
	public static final int TECMDCODE_CONFIG_RTN_SDN_NE_EPLA = 2182062;

	// SNCP信息下发 查询某机房RER的 coreRouter颜色
	public static final int TECMDCODE_QUERY_RTN_COREROUTE = 2182063;

	// 设置率级
	public static final int TN_CMD_WDM_SET_OCH_RATE_LEVEL = 2795162;

	// 清除率级
	public static final int TN_CMD_WDM_CLEAR_OCH_RATE_LEVEL = 2795163;

	// 查询trail所在OA板单板需要的率级 --SDH十线刀片上有OTU板子做OEO需要扩展率级
	public static final int TN_CMD_WDM_GET_TRAIL_NEED_RATELEVEL = 2795164;

	/**
	 * 查询OMS告警.
	 */
	public static final int TECMD_GET_WDM_DEVICE_REPORT = 2795152;

	/**
	 * 查询OMS告警.
	 */
	public static final int TECMD_GET_INTER_OMS_REPORT = 2795153;

	/**
	 * 查询OTS告警.
	 */
	public static final int TECMD_GET_INTER_OTS_REPORT = 2795154;

	/**
	 * 查询OMS波道信息.
	 */
	public static final int TECMD_GET_WAVE_INFO_REPORT = 2795155;

	/**
	 * 查询OMS部分使用告警.
	 */
	public static final int TECMD_GET_WDM_CIRCUIT_USED_REPORT = 2795156;

	// 查询PATHNAME 命令码
	public static final int TN_CMD_WDM_GET_PATH_NAME_BY_CLIENT = 2795180;

	// 创建VLAN业务
	public static final int TNCMD_VLAN_CREATE_TRAIL_EX = 2795193;

	// 删除VLAN业务
	public static final int TNCMD_VLAN_DELETE_TRAIL_EX = 2795194;

	// 查询端口充当的Trail端口和Tunnel端口
	public static final int QCMD_QUERY_TTP_INFO_BYNEID = 11545994;
    /**
     * Interface fields are implicitly public static final, and these int values are compile-time
     * constants that get inlined into compiled callers. Changing a value therefore needs every user
     * recompiled. Two names with the same value cannot both be case labels in one switch.
     */
    int TNCMD_VLAN_QUERY_TRAIL_DETAIL_INFO_EX = 0x002AA6C1;//查询VLAN/ELine电路附带详细信息
    int TNCMD_VLAN_MODIFY_TRAIL_BASIC_INFO_EX = 0x002AA6C2;
    int TNCMD_ELAN_SET_UNI_QOS_EX = 0x002AA6C3;

    /**
     * The name prefix does not fix the value range. TECMDCODE_ names appear under both 0x00214...
     * and 0x002AA6..., and the three prefixes 0x00214, 0x002AA6 and 0x00b02d are interleaved
     * throughout. Before choosing a new value, scan the whole file for that prefix.
     */
    int QCMD_NET_GETWDMSNCCIDSWITHFILTER = 0x00b02d67;//获取过滤未连接波长转换器的WDMSNC业务
    int QCMD_GET_CO2CPE_PAIR_INFO = 0x00b02d96;//获取CO-CPE所有组对信息
    int QCMD_GET_CO2CPE_PORTPAIR_INFO = 0x00b02d97;//获取CO-CPE所有端口组对信息

    int QCMD_VERIFY_PORT_VALID_FOR_FIBER = 0x00b02d98;//检测端口是否有效

    int QCMD_GET_CPE_ALL_OPER_STEP = 0x00b02d99;//获取CPE所有操作步骤
    int QCMD_GET_CPE_CURR_OPER_STEP = 0x00b02d9a;//获取CPE当前操作步骤
    int QCMD_ROLLBACK_CPE_OPER = 0x00b02d9b;//执行CPE回退操作

    int TNCMD_VLAN_UNDEPLOY_VLAN_TRAIL_EX = 0x002AA6C5;//去配置
    int TNCMD_VLAN_DEPLOY_VLAN_TRAIL_EX = 0x002AA6C6;

    int QCMD_GET_COMPNEINFOLIST_FORSDNNEED = 0x00b02da2;

    int QCMD_GET_OTN_TRAIL_WITH_ASON = 0x00b02da5;//获取ASON电路专用接口

    /**
     * The E2E TECMDCODE_ name uses 0x002AA6C7, the same range as the TNCMD_VLAN codes above.
     */
    int TECMDCODE_E2E_GET_SERVICE_SWITCH_INFO = 0x002AA6C7;

    int QCMD_SET_SMART_CLOCK = 0x00b02da8;//开启/关闭智能时钟
    int QCMD_QUERY_SMART_CLOCK = 0x00b02da9;//查询智能时钟状态

    int TECMDCODE_SET_ENERGY_CFG = 0x00214b9c;
    int TECMDCODE_QUERY_ENERGY_CFG = 0x00214b9b;

    int TECMDCODE_GET_SQUELCH_MSP = 0x00214c08;//获取抑制信号
    int TECMDCODE_SET_SQUELCH_MSP = 0x00214c09;

    int TN_CMD_WDM_GET_WSCPATH = 0x002AA6D5;
    int TECMDCODE_WDM_SET_WSCPATH = 0x002AA6D6;
    int TECMDCODE_WDM_DEL_WSCPATH = 0x002AA6D7;

    int FCMD_IMPORT_AUTO_ONLINE_PLANNING_DATA = 0x00214c0b;//导入自动上线规划数据
    int FCMD_QUERY_AUTO_ONLINE_PLANNING_DATA = 0x00214c0c;//查询自动上线规划数据
    int FCMD_IMPORT_NE_CFG_DATA = 0x00214c0d;//导入自动上线网元配置文件数据
    int FCMD_DELETE_AUTO_ONLINE_TASK_RESULT = 0x00214c0e;//删除自动上线结果
    int FCMD_RETRY_ONLINE_TASK = 0x00214c0f;

    int TECMDCODE_START_FIBERTEST = 0x00214BD3;
    int TECMDCODE_STOP_FIBERTEST = 0x00214BD4;
    int TECMDCODE_QUERY_STATE_FIBERTEST = 0x00214BD5;
    int TECMDCODE_QUERY_RESULT_FIBERTEST = 0x00214BD6;
    int TECMDCODE_CREATE_FIBERTEST_TASK = 0x00214BDB;
    int TECMDCODE_DELETE_FIBERTEST_TASK = 0x00214BDC;
    int TECMDCODE_GET_RESULT_FIBERTEST = 0x00214BDD;

    int TECMDCODE_GET_MW_LCSPOOL_MODEL = 0x00214bf8;

    int TECMDCODE_SET_LLDP_GLOBAL_STATE = 0x00214BEA;//配置LLDP全局状态

    int TECMDCODE_GET_FAN_RUNMODE = 0x00214BF9;
    int TECMDCODE_SET_FAN_RUNMODE = 0x00214BFA;

    /**
     * The uppercase 0X prefix is the same as 0x, so this is 0x00214BFB, between GET_FAN_RUNMODE
     * (0x...BF9/BFA) and EXPORT_SCRIPT_END (0x...BFC).
     */
    int TECMDCODE_DM_GET_DATA_BEFORE_CONFIG = 0X00214BFB;

    int TECMDCODE_GETPRO_SPORADIC_XC_INFO = 0x002AA6CF;
    int TECMDCODE_EXPORT_SCRIPT_END = 0x00214BFC;

    /**
     * These NF_CHECKNE codes take the consecutive values 0x002AA6D0 to 0x002AA6D4, in the 0x002AA6
     * range despite the TECMDCODE_ prefix.
     */
    int TECMDCODE_NF_CHECKNE_TRAIL = 0x002AA6D0;
    int TECMDCODE_NF_CHECKNE_CREATE = 0x002AA6D1;
    int TECMDCODE_NF_CHECKNE_CREATE_MANUAL = 0x002AA6D2;
    int TECMDCODE_NF_CHECKNE_COPY = 0x002AA6D3;
    int TECMDCODE_NF_CHECKNE_XC = 0x002AA6D4;

    int TECMDCODE_GET_CUR_DANGERALARM_INFO = 0x00214BFD;
    int TECMDCODE_WDM_EXC_QUERY_SNCPSGROUP = 0x00214BFE;//控保配置查询
    int TECMDCODE_WDM_EXC_GET_SNCPSGROUP = 0x00214BFF;//控保明细查询
    int TECMDCODE_WDM_EXC_ADD_SNCPSGROUP = 0x00214C00;
    int TECMDCODE_WDM_EXC_DEL_SNCPSGROUP = 0x00214C01;
    int TECMDCODE_WDM_ASON_GET_VALUE_SHOW = 0x00214C02;
    int TECMDCODE_WDM_ASON_RESET_VALUE_SHOW = 0x00214C03;

    /**
     * The SLM get/set pair is not contiguous. GET is 0x00214C04 and SET is 0x00214C07, with the
     * SDH ASON pair (C05, C06) between them.
     */
    int TECMDCODE_SLM_GET_OOSMODE_TESTPARAM_R3 = 0x00214C04;
    int TECMDCODE_SLM_SET_OOSMODE_TESTPARAM_R3 = 0x00214C07;
    int TECMDCODE_SDH_ASON_GET_VALUE_SHOW = 0x00214C05;
    int TECMDCODE_SDH_ASON_RESET_VALUE_SHOW = 0x00214C06;//重置

    int TECMDCODE_WDM_GET_NE_NODEJOINT_MONITOR_STATUS = 0x00214BA1;
    int TECMDCODE_WDM_SET_NE_NODEJOINT_MONITOR_STATUS = 0x00214BA2;
    int TECMDCODE_ADD_CA_GROUP = 0x00214BA3;
    int TECMDCODE_QUERY_CA_GROUP = 0x00214BA4;
    int TECMDCODE_DEL_CA_GROUP = 0x00214BA5;
    int TECMDCODE_QUERY_CA_MEMBER = 0x00214BA6;
    int TECMDCODE_ADD_CA_MEMBER = 0x00214BA7;
    int TECMDCODE_DEL_CA_MEMBER = 0x00214BA8;
    int TECMDCODE_MODIFY_CA_MEMBER_ATTRIBUTES = 0x00214BA9;
    int TECMDCODE_QUERY_CA_MEMBER_RESOURCE = 0x00214BAA;
    int TECMDCODE_WDM_ASON_REVERTIVE_STATE_CHANGE_NOTIFY = 0x00214BAB;

    int TE_CMD_SET_RMON_PFM_PERIOD = 0x00214B8A;
    int TE_CMD_GET_RMON_PFM_PERIOD = 0x00214B8B;
    int TE_CMD_SET_RMON_PFM_TEMPLATE = 0x00214B8C;
    int TE_CMD_DEL_RMON_PFM_TEMPLATE = 0x00214B8D;
    int TE_CMD_GET_RMON_PFM_TEMPLATE = 0x00214B8E;

    int TECMDCODE_SDH_SET_NE_NODEJOINT_MONITOR_STATUS = 0x00214BAC;
    int TECMDCODE_SDH_GET_NE_NODEJOINT_MONITOR_STATUS = 0x00214BAD;

    int TE_CMDCODE_ASON_OTN_QUERY_OTN_AVOID_LOW_MARGIN = 0x00214BB0;
    int TECMDCODE_WDM_SET_NE_OTN_AVOID_LOW_MARGIN = 0x00214BB1;

    int TECMDCODE_QUERY_IF_ADN_ODUINFO = 0x00214BB2;

    int TECMDCODE_WDM_SET_NE_CALC_ROUTE_MARGIN_METRIC = 0x00214BB3;
    int TE_CMDCODE_ASON_OTN_QUERY_NE_CALC_ROUTE_MARGIN_METRIC = 0x00214BB4;
    int TECMDCODE_WDM_SET_NE_CALC_ROUTE_ATTENUATION_METRIC = 0x00214BB5;
    int TE_CMDCODE_ASON_OTN_QUERY_NE_CALC_ROUTE_ATTENUATION_METRIC = 0x00214BB6;

    int TE_CMD_GET_PTN_RMON_PFM_EVENT_TABLE = 0x00214B9A;//查询PTN性能事件表

    int TECMDCODE_QUERY_NE_PHYFIBER = 0x00214B9D;
    int TN_CMD_OTN_QUERY_TRAIL_LLDP = 0x002AA695;
    int TN_CMD_OTN_BATCH_QUERY_TRAIL_LLDP = 0x002AA696;
    int QCMD_CREATE_TRANS_NE_FOR_NBI = 0x00b02d54;

    int QCMD_WDM_SET_PORT_OCHRATELEVEL  = 0x00b02d64;
    int TECMDCODE_WDM_QUERY_OPTIC_SPAN_STRATEGY = 0x00214B9E;
    int TECMDCODE_WDM_SET_OPTIC_SPAN_STRATEGY = 0x00214BBA;
    int TECMDCODE_OTN_GET_OCH_RATE_LEVEL = 0x00214BBB;
    int TECMDCODE_OTN_SET_OCH_RATE_LEVEL = 0x00214BBC;

	int TECMDCODE_GET_FLEXWAVE_MON_STATUS = 0x00214BBF;
    int TECMDCODE_SET_FLEXWAVE_MON_STATUS = 0x00214BC0;
    int TECMDCODE_GET_FLEXWAVE_MON_PORT = 0x00214BC1;

    int TECMDCODE_GET_RTU_STATUS = 0x00214BB7;
    int TECMDCODE_SET_RTU_STATUS = 0x00214BB8;
    int TECMDCODE_GET_RTUINFO = 0x00214BB9;

    int QCMD_GET_RTU_TIMESLOT = 0x00b02d52;
    /**
     * Written without the leading zeros, but 0xb02d53 equals 0x00b02d53, which follows
     * QCMD_GET_RTU_TIMESLOT (0x00b02d52). Any padding style gives the same int.
     */
    int QCMD_EXPORT_OTNASON_TRAIL_ROUTE_OMC = 0xb02d53;
    /**
     * 0xb02d63 is the same int as 0x00b02d63. It sits just below QCMD_WDM_SET_PORT_OCHRATELEVEL
     * (0x00b02d64).
     */
    int QCMD_DC_UPGRADE_SYNC_NETID = 0xb02d63;
    int TECMDCODE_GET_WDM_BD1J1PG_STATE = 0x00214BC2; 
    int TECMDCODE_QUERY_WDM_BD1J1PG_STATE =0x00214BC3;
	
    int TE_CMD_TL1_DCN_ITM_CEL = 0x00214BC5;//TL1取消dcn网络拓扑自动发现程序
    int TE_CMD_TL1_DCN_ITM_QRY = 0x00214BC6;//TL1查询dcn网络拓扑自动发现
    /**
     * Declaration order is not numeric order. RUN is 0x00214BC4, below CEL (BC5) and QRY (BC6)
     * above it, so the line above does not give the next free value.
     */
    int TE_CMD_TL1_DCN_ITM_RUN = 0x00214BC4;//TL1执行查询dcn网络拓扑自动发现
    int TNCMD_OTN_QUERY_SERVER_TRAIL_BY_LEVEL = 0x002AA6B0;
    int QCMD_GET_OCH_PASSED_NE=0x00b02d7d;
    int TECMDCODE_NSCMD_CFG_SYNC_CA = 0x00214BC7;//北向CA组网业务同步
    int TECMDCODE_NSCMD_CFG_QUERY_ADJOIN_NE = 0x00214BC8;//查询相邻网元信息
    int TECMDCODE_ETHN_GET_LCASPARA = 0x00214BC9;
    int TECMDCODE_ETHN_SET_LCASPARA = 0x00214BCA;

    int TNCMD_VLAN_EXPORT_TRAIL_ITM_QUERY = 0x002AA6B6;
    int TNCMD_VLAN_EXPORT_TRAIL_ITM_CANCEL = 0x002AA6B5;
    /**
     * The same reversal applies here: RUN is 0x002AA6B4, CANCEL 0x002AA6B5 and QUERY 0x002AA6B6.
     */
    int TNCMD_VLAN_EXPORT_TRAIL_ITM_RUN = 0x002AA6B4;
    int TECMDCODE_NE_NOTIFY_LINE_OPPG_SWITCH_CHG = 0x00214BCB;

    int TNCMD_VLAN_EXPORT_DEFAULT_STATISTIC_SAVE_PATH = 0x002AA6B7;//获取默认导出路径
    
    int TECMDCODE_GET_IF_RF_RELATE_INFO = 0x00214BCC;
    /**
     * QUERY_ATTEN_FROM_NE (0x00214BCE) is numerically after GET_ATTEN_FROM_NM (0x00214BCD), which
     * is declared below it.
     */
    int TECMDCODE_QUERY_ATTEN_FROM_NE = 0x00214BCE;
    int TECMDCODE_GET_ATTEN_FROM_NM = 0x00214BCD;
    
    int TECMDCODE_DCC_GETCURSUBNETID = 0x00214BD0;
    int TECMDCODE_DCC_SETCURSUBNETID = 0x00214BD1;

    int TNCMD_VLAN_EXPORT_DBBACKUP_PATH_CHECK = 0x002AA6B8;
    int TE_FUNC_CFG_GET_ROLLBACK_SWTICH = 0x00214BCF;  //调测功能，查询回涨的使能状态
    int TE_FUNC_CFG_SET_ROLLBACK_SWTICH = 0x00214BD2;
    
 // ASON设置自动执行changePort的操作立即完成
    int TECMDCODE_WDM_ASON_ACTIVATE_OPERATION_NOW = 0x00214B7B;
    
    //查询指定网元下发送光开关或者操作衰减的使能
    int TECMDCODE_WDM_GET_NE_RRT_OPTIC_ON = 0x00214B7E;
    
    //同时设置指定网元发送光开关或者操作衰减的使能
    int TECMDCODE_WDM_SET_NE_RRT_OPTIC_ON = 0x00214B7F;
    
    int TECMDCODE_PTN_GET_NE_BY_VLAN=0x00214B89;
    
    int TECMDCODE_QUERY_WCLA_NM=0x00214B8F;
    
    int TECMDCODE_QUERY_WCLA=0x00214B88;
    
    int TECMDCODE_CREATE_WCLA_PARA=0x00214B87;
    
    int TECMDCODE_MODIFY_WCLA_PARA=0x00214B86;
    
    int TECMDCODE_START_WCLA_ADJSUT=0x00214B85;
    
    int TECMDCODE_DEL_WCLA_PAIR=0x00214B84;
    
    int TECMDCODE_ADD_WCLA_PAIR=0x00214B83;
    
    int TECMDCODE_GET_WCLA_SELECTABLEPORT=0x00214B82;
    
    int TECMDCODE_GET_WCLA_ENABLE=0x00214B81;
    
    int TECMDCODE_SET_WCLA_ENABLE=0x00214B80;
    
    int TNCMD_VLAN_ADJUS=0x002AA67D;
    
    int TNCMD_VLAN_DISCRETE_DETAILINFO=0x002AA67E;
    
    int TECMDCODE_RTU_LICENSE_GET_FROM_NE=0x00214B90;
    
    int TECMDCODE_RTU_LICENSE_GET_FROM_NM=0x00214B91;
    
    int TN_CMD_TCAT_QUERY_FIBER=0x002aa680;
    int TN_CMD_TCAT_ADD_NODE_EFFECT_DATA=0x002aa681;
    int TN_CMD_TCAT_QUERY_FIBER_PORT=0x002aa682;
    int TN_CMD_TCAT_EXECUTE_ADD_NODE=0x002aa683;
    int TN_CMD_TCAT_QUERY_NE_FIBER =0x002aa684;
    int TN_CMD_TCAT_EXECUTE_DEL_NODE=0x002aa685;
    int TN_CMD_TCAT_DEL_NODE_EFFECT_DATA =0x002aa686;
    
    int TECMDCODE_OSN_GET_MESH_PRE_ROUTE_FAULT_INFO=0x00214b78;

    int TECMDCODE_OCH_RELA_GROUP_CHANGED_NOTIFY = 0x00214B57;
    
    /**
     * These two are at 0x00214e6c/0x00214e6d, well above the 0x00214Bxx and 0x00214Cxx values used
     * elsewhere in the file.
     */
    int TECMDCODE_WDM_GETOTUEXTERNINFO_FROMNM = 0x00214e6c;
    int TECMDCODE_WDM_SETOTUEXTERNINFO = 0x00214e6d;
    
    int TECMDCODE_WDM_GET_SUBDOMAIN_NE = 0x00214B98;
    int TECMDCODE_SDH_GET_SUBDOMAIN_NE = 0x00214B99;
    int TECMDCODE_GET_IF_CONFLUX_PORT = 0x00214B9F;
    int TECMDCODE_SET_IF_CONFLUX_PORT = 0x00214BA0;

    int TECMDCODE_DCN_SET_PRUNE_STATE = 0x00214BEF;//设置全局的修剪网元使能状态
    int TECMDCODE_DCN_GET_PRUNE_STATE = 0x00214BF0;//获取全局的修剪网元使能状态
    /**
     * The GET/SET order flips here: interface SET is 0x00214BF1 and GET is 0x00214BF2, while the
     * global pair above is SET 0x...BEF, GET 0x...BF0.
     */
    int TECMDCODE_DCN_GET_IF_PRUNE_STATE = 0x00214BF2;//获取接口的修剪网元使能状态
    int TECMDCODE_DCN_SET_IF_PRUNE_STATE = 0x00214BF1;//设置接口的修剪网元使能状态
    int TECMDCODE_DCN_GET_REMOTE_NE_INFO = 0x00214BF3;//获取拆除的远端网元信息

    int QCMD_GET_MONBOARDPORT =  0x00b02d87;//获取满足指定条件的满足条件Mon板
    int QCMD_CREATE_OCHXC_TCAT = 0x00b02d88;//创建TCat
    int QCMD_GET_ALL_WDM_SNC_CID_BY_LEVEL = 0x00b02d89;
    int TECMDCODE_DCCVIEW_GET_NE_SUBNET_STRUCT = 0x00214BD7;//查询全网网元子网结构表
    int TECMDCODE_WDM_SET_NE_FLEXGRID_FREQUENCY_PARTITION_STRATEGY = 0x00214BD8;//全局配置灵活栅格频率划分策略
    int TECMDCODE_WDM_GET_NE_FLEXGRID_FREQUENCY_PARTITION_STRATEGY = 0x00214BD9;//查询灵活栅格频率划分策略

    int TNCMD_VLAN_EXPORT_CREATE_PATH = 0x002AA6BE;

    int TECMDCODE_GET_NE_OPPG_STATE = 0x00214BDA;
    int TECMDCODE_GET_AVAILRES_FIBERTEST = 0x00214BDE;//查询可用对端盘位和端口
    int TECMDCODE_DCC_COMMITCURSUBNETID = 0x00214BDF;
    int TECMDCODE_GET_PTP_OTN_RES = 0x00214BE0;
    int TECMDCODE_SET_PTP_OTN_RES = 0x00214BE1;

    int TECMDCODE_SET_PTP_FRAME_FORMAT = 0x00214BE2;
    int TECMDCODE_GET_PTP_FRAME_FORMAT = 0x00214BE3;

    int TECMDCODE_QUERY_ALARM_CONDETECT = 0x00214BE4;
    int TECMDCODE_APPLY_ALARM_CONDETECT = 0x00214BE5;//应用告警监视

    int QCMD_GET_ALL_ELAN = 0x00b02d9f;
    int QCMD_MODIFY_ELAN = 0x00b02da0;
    int QCMD_CALC_ROUTER = 0x00b02da1;

    int TECMDCODE_RTU_LICENSE_CLEAR = 0x00214BE6;

    //ASON WSON相关命令
    int TECMDCODE_GET_SHELF_XCSMODE_STATE = 0x00214BE7;
    int TECMDCODE_SET_SHELF_XCSMODE_STATE = 0x00214BE8;
    int TECMDCODE_GET_LLDP_GLOBAL_STATE = 0x00214BE9;
    int TECMDCODE_SET_RF_MODE = 0x00214BEB;
    int TECMDCODE_NESHELF_XCMODE_UPGRADE = 0x00214BED;
    int TECMDCODE_ASON_QUERY_OCH_LINK_SLICE_FLEX = 0x00214BEC;

    int QCMD_MODIFY_ELAN_PATH_PORT = 0x00b02db1;
    int TECMDCODE_WDM_GET_PWR_LIMIT_TH = 0x00214B7C;
    int TECMDCODE_WDM_SET_PWR_LIMIT_TH = 0x00214B7D;
    int TECMDCODE_GET_VISUAL_ODUSLOT_RESOURCE = 0x00214BF4;
    int TECMDCODE_RTN_QUERY_PLA_GROUP_FOR_NBI=0x00214BF5;
    int TECMDCODE_RTN_QUERY_PLA_MEMBER_FOR_NBI=0x00214BF6;
    int TECMDCODE_WDM_GET_OPTLOOP_EX = 0x00214B93;//查询网络通道光纤闭环,带障碍点信息;
    int TECMDCODE_WDM_GET_OPTLOOP = 0x00214B7A;//查询网络通道光纤闭环信息;
    int TECMDCODE_WDM_DEL_OPTLOOP = 0x00214B5A;//删除闭环;
    int TECMDCODE_WDM_ADD_OPTLOOP = 0x00214B59;//创建闭环;
    int QEVENT_OTNASONXC_DELETE = 0x00b02dcb;
    int QEVENT_OTNASONXC_CREATE = 0x00b02dcc;

    int QEVENT_WDMSNCROUTEINFOCHG_FORINV_NOTIFY = 0x00b02dd5;

    /**
     * The E2E report codes run from 0x002aa6e6 to 0x002aa6f0 across the two groups, with the
     * client-trail code at 0x002aa6ed.
     */
    int TN_CMDCODE_E2E_GET_SERVICE_SWITCH_REPORT = 0x002aa6e6;
    int TN_CMDCODE_E2E_GET_LINK_AVAILABLE_RATE_REPORT = 0x002aa6e7;
    int TN_CMDCODE_E2E_GET_SERVICE_FAULT_REPORT = 0x002aa6e8;
    int TN_CMDCODE_E2E_GET_SERVICE_WITH_ALM_REPORT = 0x002aa6e9;
    int TN_CMDCODE_E2E_RESOURCE_REPORT_EXPORT = 0x002aa6ea;
    int TN_CMDCODE_E2E_GET_SERVICE_AVAILABLE_RATE_REPORT = 0x002aa6eb;
    int TN_CMDCODE_E2E_GET_CLIENT_TRAIL_BY_SERVER_TRAIL_FOR_REPORT = 0x002aa6ed;

    int TN_CMDCODE_E2E_GET_SERVICE_WITH_ALM_REPORT_BY_TRAIL = 0x002aa6ee;
    int TN_CMDCODE_E2E_GET_SERVICE_WITH_ALM_REPORT_BY_TRAIL_WITH_CLIENT = 0x002aa6ef;
    int TN_CMDCODE_E2E_GET_SERVICE_SWITCH_REPORT_BY_TRAIL = 0x002aa6f0;

    /**
     * This is a different code from FCMD_RETRY_ONLINE_TASK (0x00214c0f), so the two similar names
     * are not interchangeable.
     */
    int FCMD_RETRY_AUTO_ONLINE_TASK = 0x00214BEE;
    
    int QCMD_GET_PFM_BS_EVENT_TYPE = 0x00b02dd9 ;

    int TECMDCODE_OPTICAL_DOCTOR_DATA_VIEW = 0x002AA6DE;//光链路诊断分析数据视图命令码
    int TECMDCODE_FIBER_DOCTOR_DATA_VIEW = 0x002AA6DF;//光纤链路诊断分析数据视图
    int TECMDCODE_OPA_INSERTION_LOSS_DATA_VIEW = 0x002AA6E1;
    int TECMDCODE_OPTICAL_POWER_COMMISSIONING_DEP_DATA_VIEW = 0x002AA6E2;
    int TECMDCODE_OPTICAL_POWER_COMMISSIONING_EXP_DATA_VIEW = 0x002AA6E3;
    int TECMDCODE_OPTICAL_OPTIMIZATION_DATA_VIEW = 0x002AA6E4;
    
    int TE_SMCMD_QUERYACLRULE_BATCH  = 0x00214C10 ;// 批量查询IP访问控制列表
    int TE_SMCMD_ADDACLRULE_BATCH    = 0x00214C11 ;// 批量添加IP访问控制列表

    int QCMD_ALARM_SEVERITY_AUTOREPORT = 0x00b02dde;
	
    /**
     * 0x002AA6E0 fills the gap between FIBER_DOCTOR_DATA_VIEW (0x002AA6DF) and
     * OPA_INSERTION_LOSS_DATA_VIEW (0x002AA6E1).
     */
    int TECMDCODE_COMMISSIONING_DATA_VIEW   = 0x002AA6E0; //开通工具数据视图刷新码 
    int TECMDCODE_WDM_ASON_LSP_OPTIMIZE_RETRY_TIME_NOTIFY = 0x00214c14;
    
    int QCMD_DM_CONFIGMANAGEMENT = 0x00b02df8;

    int TECMDCODE_RTN_QUERY_ALL_PLA = 0x00214c17;
    int TECMDCODE_ASON_ADD_LSP_TO_MULTICARRIER = 0x00214c18;
    int TECMDCODE_ASON_DEL_LSP_FROM_MULTICARRIER = 0x00214c19;
    int TECMDCODE_ASON_QUEREY_MULTICARRIER = 0x00214c1a;

    int QCMD_SET_LASER_SPECTRUM = 0x00b02dfd;
    int TNCMD_WDM_GET_TRAIL_ROUTE_REPORT = 0x002AA6F2;
    
    int TECMDCODE_GET_MAX_WAVELEN = 0x00214c1b;

    /**
     * Hex digit case does not matter, so 0x00B02DFb is 0x00b02dfb. The OTNSTATICXC pair sits next
     * to QCMD_SET_LASER_SPECTRUM (0x00b02dfd).
     */
    int QEVENT_OTNSTATICXC_CREATE = 0x00B02DFb;
    int QEVENT_OTNSTATICXC_DELETE = 0x00B02DFc;

    int TECMDCODE_QUERY_DOMAIN_ID = 0x00214c15;
    int TECMDCODE_SET_DOMAIN_ID = 0x00214c16;

    /**
     * The cluster codes run from 0x00214B27 to 0x00214B2D in declaration order, and are the lowest
     * 0x00214B values here.
     */
    int TECMDCODE_QUERY_CLUSTER = 0x00214B27;
    int TECMDCODE_CREATE_CLUSTER = 0x00214B28;
    int TECMDCODE_DELETE_CLUSTER = 0x00214B29;
    int TECMDCODE_QUERY_CLUSTER_SUBRACK_INFO = 0x00214B2A;
    int TECMDCODE_CREATE_CLUSTER_SUBRACK = 0x00214B2B;
    int TECMDCODE_DELETE_CLUSTER_SUBRACK = 0x00214B2C;
    int TECMDCODE_SET_CLUSTER_SUBRACK_INFO = 0x00214B2D;

    int QCMD_CONFG_NE_ATTRIB = 0x00b02e24;
    int QCMD_QUERY_FLEXE_PARA = 0x00b02e31;//查询FlexE参数

    int TECMDCODE_SET_SEP_TOPODETAIL = 0x00214c41;

    /**
     * The *_MENU codes take the consecutive values 0x00214C26 to 0x00214C2D.
     */
    int TECMDCODE_DM_CONFIGMANAGEMENT_MENU = 0x00214C26; //配置管理菜单
    int TE_CMD_SET_TEMPLATE_TR_MENU = 0x00214C27;  //批量模板套用
    int TE_CMD_GET_ANALYSIS_MENU = 0x00214C28;  //调测功能查询(历史操作记录)
    int TE_SMCMD_GETNEUSER_MENU = 0x00214C29;  //查询全网用户信息
    int TE_SMCMD_NEUSERLOGIN_MENU = 0x00214C2A;  //设置全网网元用户登陆使能
    int TE_SMCMD_GETNELOGINLOCK_MENU = 0x00214C2B;  //查询全网用户登陆锁定信息
    int TE_SMCMD_GETNESETTINGLOCK_MENU = 0x00214C2C;  //查询全网用户配置锁定信息
    int TECMDCODE_MESHCLOCK_GETALLNE_MENU = 0x00214C2D;  //获取所有网元信息

    /**
     * SET is 0x00214C40 and GET is 0x00214C3F, so the getter has the lower value.
     */
    int TE_CMD_NE_SET_BWUTIL_THRESHOLD = 0x00214C40;     //业务带宽使用率门限配置
    int TE_CMD_NE_GET_BWUTIL_THRESHOLD = 0x00214C3F;     //业务带宽使用率门限查询
    /**
     * Integer command code constants for transport equipment operations.
     */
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
