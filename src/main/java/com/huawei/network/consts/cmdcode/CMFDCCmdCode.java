/*
 * Declares a flat table of named int constants in an interface with no methods, so other code can
 * compare or send these numbers by name instead of by literal. Each value is a constant
 * expression, and Java copies such constants into every class that reads them, so changing a
 * number here has no effect on a class until that class is recompiled. The order of the lines does
 * not follow numeric order. The values fall in two bands: five-digit numbers from 43811 to 54835,
 * and eight-digit numbers above eleven million. There is no shared state and no required call
 * order.
 */
package com.huawei.network.consts.cmdcode;

/**
 * Every field of an interface is implicitly public, static and final, so the explicit static final
 * on each line adds nothing, and a new line written without those words is still a constant that
 * must be initialised where it is declared. A class that implements this interface can use every
 * name unqualified; any other class writes CMFDCCmdCode.NAME. Java rejects duplicate case labels,
 * so two names with the same value cannot both appear in one switch. Check a new value against the
 * whole list, not only the last line.
 */
public interface CMFDCCmdCode
{
    
    /**
     * Declared first, yet not the lowest value: 44000 falls between DC_RECHECK_TASK at 43999 and
     * DC_GET_TASK_RES_OPR_DETAILS at 44001. Reading the file top-down gives no guide to where a
     * number belongs.
     */
    static final int T2000_GATEWAYDEVINFO = 44000;
    
    /**
     * 43811 is the smallest value in the interface; every other constant here is larger.
     */
    static final int DC_GET_DEVICE_INFO = 43811;
    
    static final int DC_GET_DEVICE_TYPES = 43812;
    
    /**
     * DC_LOGIN is 43813 and DC_LOGOUT is 43814, but the toolkit login names later in the file
     * carry their own numbers, for example TOOLKIT_CMD_LOGINNE at 54673. Matching one of these
     * names does not match the others.
     */
    static final int DC_LOGIN = 43813;
    
    static final int DC_LOGOUT = 43814;
    
    static final int DC_SORT_DEVICE_LOG = 43817;
    
    static final int DC_GET_DEVICE_LOG_BY_FILTER_CRITERIA = 43818;
    
    static final int DC_GET_DEVICE_LOG_FOR_VIEW = 43819;
    
    static final int DC_DELETE_DEVICE_LOG = 43820;
    
    static final int DC_GET_FILE_LIST_FOR_RECOVERY = 43821;
    
    static final int DC_BACKUP = 43823;
    
    static final int DC_RECOVER = 43824;
    
    /**
     * 43911 and the 43912 on the next line are declared among codes near 43830, about eighty above
     * their neighbours. A range test such as 43811 to 43850 for this opening group would leave
     * both out.
     */
    static final int DC_AUTO_UPGRADE_FOR_PLUG_AND_PLAY = 43911;
    
    static final int DC_AUTO_UPGRADE_FOR_AUTO_RECOVER = 43912;
    
    /**
     * 43829 is declared after 43912, so the position of a line says nothing about its value;
     * sorting or inserting lines by position only changes how the file looks.
     */
    static final int DC_GET_DEVICE_VERSION = 43829;
    
    static final int DC_HAND_SHAKE = 43830;
    
    static final int DC_PROGRESS_NOTIFY = 43831;
    
    static final int DC_REFRESH_DEVICE = 43832;
    
    static final int DC_DEVICE_PROGRESS_NOTIFY = 43833;
    
    static final int DC_GET_PATCH_INFORMATION = 43834;
    
    static final int DC_SET_PATCH_STATE = 43835;
    
    static final int DC_MANUAL_SAVE = 43836;
    
    static final int DC_DELETE_TEMP_TABLES = 43838;
    
    static final int DC_GET_DEVICE_ACCESS_LIST = 43839;
    
    static final int DC_GET_SUBMAP_INFO = 43840;
    
    static final int DC_GET_SUBMAP_DEV_LIST = 43841;
    
    static final int DC_GET_DIRECTORIES = 43842;
    
    static final int DC_GET_SYSTEM_CONFIG_INFO = 43843;
    
    // 判断任务是否存在
    static final int DC_IS_TASK_NAME_EXISTS = 43844;
    
    // 获取目标版本详细信息
    static final int DC_GET_TARGET_VERSION_INFO = 43845;
    
    // 执行任务
    static final int DC_UPDATE = 43846;
    
    static final int DC_PATCH_OPERATION_DETAILS = 43849;
    
    static final int DC_GET_BOARD_VERSION = 43850;
    
    /**
     * The name keeps its split exactly as DC_GET_MULTIPL_EDEVICE_BOARDS. Renaming it forces every
     * source file that uses it to change, but classes that are already compiled keep the inlined
     * 43851.
     */
    static final int DC_GET_MULTIPL_EDEVICE_BOARDS = 43851;
    
    static final int DC_CANCEL_DEVICE_BOARD_OPERATION = 43852;
    
    static final int DC_DEV_CHANGE_NOTIFICATION = 43853;
    
    static final int DC_GET_CONTENT_TYPE_FOR_POLICY = 43854;
    
    /** 查询备份文件列表 */
    static final int DC_GET_BACKUP_FILE_LIST = 43856;
    
    /** 删除备份文件 */
    static final int DC_DELETE_BACKUP_FILES = 43857;
    
    /** 检测IP地址是否连通 */
    static final int DC_VALIDATE_IP = 43865;
    
    /** 客户端备份 */
    static final int DC_BACKUP_TO_CLIENT = 43866;
    
    /**
     * 43867 sits between DC_BACKUP_TO_CLIENT at 43866 and DC_RECOVER_FROM_CLIENT at 43868, so this
     * neighbourhood is fully packed.
     */
    static final int DC_FILE_TRANFER_PROGRESS = 43867;
    
    /** 客户端恢复 */
    static final int DC_RECOVER_FROM_CLIENT = 43868;
    
    /**
     * DC_ROLLBACK_PATCH (43870), DC_ROLLBACK_DATABASE (43945), DC_ROLLBACK (43946),
     * DC_ROLLBACK_SOFTWARE (44023) and DC_ROLLBACK_FOR_ISOLATION (54703) are five distinct values.
     * A test meant to cover all of them must name each one.
     */
    static final int DC_ROLLBACK_PATCH = 43870;
    
    /** 查询任务列表 */
    static final int DC_LIST_TASK = 43871;
    
    /** 创建任务 */
    static final int DC_CREATE_TASK = 43872;
    
    static final int DC_GET_DEVICE_TYPE_CONFIG = 43875;
    
    /** 修改任务 */
    static final int DC_MODIFY_TASK = 43877;
    
    static final int DC_SET_BACKUP_PURGE_INFO = 43878;
    
    /**
     * Starts a run in which every value from 43900 to 43909 is used, counting the two commented
     * lines at 43907 and 43908.
     */
    static final int DC_DELETE_TASK_LST = 43900;
    
    static final int DC_GET_SYSTEM_SETTING = 43901;
    
    static final int DC_START_TASK = 43902;
    
    static final int DC_SET_SYSTEM_IP_INFO = 43903;
    
    static final int DC_PAUSE_TASK = 43904;
    
    static final int DC_CONTINUE_TASK = 43905;
    
    static final int DC_TEST_FTS_PROTOCOL = 43906;
    
    /** 开启FTP/TFTP服务 */
    static final int DC_SET_FTS_INFO = 43907;
    
    /** 关闭FTP/TFTP服务 */
    static final int DC_SET_DEVICE_PROTOCOL_INFO = 43908;
    
    static final int DC_RETRY_TASK = 43909;
    
    /**
     * 43913 continues directly from 43911 and 43912, which are declared near the top of the
     * interface rather than beside it.
     */
    static final int DC_MOVE_TASK_TO_COMPLETE_LST = 43913;
    
    /** 获取软件文件列表(从DMS接收) */
    static final int DC_SAM_GET_SW_FILE_LST = 43916;
    
    /** 获取特定文件明细(从DMS接收) */
    static final int DC_SAM_GET_FILE_DETAILS = 43917;
    
    /** 删除临时文件(从DMS接收) */
    static final int DC_SAM_DELETE_TEMP_FILE = 43918;
    
    /** 导入软件文件(从DMS接收) */
    static final int DC_SAM_IMPORT_FILE = 43919;
    
    /** return pre-check report */
    static final int DC_GET_PRE_CHECK_REPORT = 43920;
    
    /** return post-check report */
    static final int DC_GET_POST_CHECK_REPORT = 43921;
    
    /** compare pre-check and post-check repor */
    static final int DC_COMPARE_CHECK_REPORT = 43922;
    
    static final int DC_SAM_MODIFY_FILE = 43925;
    
    // pre-check
    static final int DC_PRE_CHECK = 43926;
    
    // post-check
    static final int DC_POST_CHECK = 43927;
    
    // get task result
    static final int DC_GET_TASK_RESULT = 43928;
    
    // 查询软件库
    static final int DC_SAM_GET_VERSION = 43929;
    
    // 查询软件包
    static final int DC_SAM_GET_VERSION_FILE_LST = 43930;
    
    /**
     * Starts a block whose values climb one by one from 43931 to 43937 through the next six SNMP
     * and device lines.
     */
    static final int DC_SET_SNMP_PARA = 43931;
    
    static final int DC_DEL_SNMP_PARA = 43932;
    
    static final int DC_ADD_DEVICE = 43933;
    
    static final int DC_GET_SNMP_PARA = 43934;
    
    static final int DC_DEL_DEVICE = 43935;
    
    static final int DC_MODIFY_DEVICE = 43936;
    
    static final int DC_GET_CURR_DEV_SNMP_PARA = 43937;
    
    /**
     * From 43939 through 43959, each value is used by this line and the names that follow it in
     * order. New codes in this range would collide first here.
     */
    static final int DC_CANCEL_CUSTOM_OPERATION = 43939;
    
    static final int DC_CHANGE_AUDIT_BACKUP_REQ = 43940;
    
    static final int DC_CUSTOM_OPERATION = 43941;
    
    static final int DC_SIMULATION_PACKAGE_SORT = 43942;
    
    static final int DC_GET_ACTIVATION_GROUP_INFO = 43943;
    
    static final int DC_DELETE_DATABASE = 43944;
    
    static final int DC_ROLLBACK_DATABASE = 43945;
    
    static final int DC_ROLLBACK = 43946;
    
    static final int DC_ACTIVATE_DATABASE = 43947;
    
    static final int DC_SAM_FILE_DELETE = 43948;
    
    static final int DC_SEARCH_GATEWAY_DEVICE = 43949;
    
    static final int DC_SEARCH_NG_DEVICE = 43950;
    
    static final int DC_CANCEL_GATEWAY_SEARCH_OP = 43951;
    
    /**
     * 43952 is a separate value from T2000_GATEWAYDEVINFO at 44000. The two device-info names
     * cannot stand in for each other in a comparison.
     */
    static final int DC_GET_T2000_DEVICE_INFO = 43952;
    
    static final int DC_CANCEL_NG_DEVICE_SEARCH_OP = 43953;
    
    static final int DC_SEND_SEARCH_GATEWAY_INFO = 43954;
    
    static final int DC_SEND_NG_DEVICE_INFO = 43955;
    
    static final int DC_SOFTWARE_STATISTICS = 43956;
    
    static final int DC_GET_ACTIVATION_GROUP_FOR_DIFFUSE = 43957;
    
    static final int DC_ONLINE_BOARD_INFO_REQ = 43958;
    
    static final int DC_ONLINE_BOARD_OPER_REQ = 43959;
    
    /**
     * 43961 comes directly after 43959 in the file. The number between them, 43960, is declared
     * far below as DC_ONLINE_MANUAL_BOARD_REQ.
     */
    static final int DC_CREATE_MXU_TASK = 43961;
    
    static final int DC_GET_DEVICE_SPECIFIC_CONFIG_INFO = 43962;
    
    static final int DC_GET_GATEWAY_DEVICES = 43963;
    
    static final int DC_GET_DEV_UPGRADE_MODE = 43964;
    
    static final int DC_CHECK_ACTIVATION_GROUP_INFO = 43965;
    
    static final int DC_GET_RES_OPR_DETAILS = 43966;
    
    static final int DC_GET_SAM_DC_INFO = 43967;
    
    static final int DC_CHECK_DEVICES_INFO_FOR_TASK = 43969;
    
    static final int DC_CHANGE_ONLINE_BOARD_STATE = 43970;
    
    /**
     * 43971, while DC_GET_MXU_POLICY_INFO, declared much later, is 43972, one above it.
     */
    static final int DC_SET_MXU_POLICY_INFO = 43971;
    
    static final int DC_BREAK_PACKET = 43973;
    
    static final int DC_SET_AUTO_LOAD_POLICY = 43974;
    
    static final int DC_SAM_WHOLE_VERSION_IMPORT = 43975;
    
    static final int DC_GET_USER_POLICY_INFO = 43976;
    
    static final int DC_SAM_DELETE_CANCEL = 43977;
    
    static final int DC_CANCEL_OPERATION = 43978;
    
    static final int DC_SAM_TARGET_VERSION_DIR = 43979;
    
    static final int DC_DEV_SWITCH_ACCOUNT = 43980;
    
    static final int DC_DEV_SWDL_STATUS = 43981;
    
    static final int DC_DELETE_TASK_NOTIFICATION = 43984;
    
    static final int DC_IMAGE_SOFTWARE_BACKUP_AND_SAM = 43986;
    
    static final int DC_SUSPEND_SAVE_POLICY = 43987;
    
    static final int DC_CHECK_DELAY_REBOOT_SUPPORT = 43988;
    
    static final int DC_SAM_FILE_CHANGE_NOTIFICATION = 43989;
    
    static final int DC_CHECK_SW_FILE_COMPATIBILITY = 43990;
    
    static final int DC_UPGRADE_FEASIBILITY = 43991;
    
    static final int DC_GET_SERVER_TIME = 43994;
    
    static final int DC_GET_CONNECTION_TEST_INFO = 43997;
    
    static final int DC_HIGH_MODE_SET_FAILURE_NOTIFY = 43998;
    
    static final int DC_RECHECK_TASK = 43999;
    
    /**
     * 44001 through 44009 are used in order by this line and the next eight; the run then resumes
     * at 44011.
     */
    static final int DC_GET_TASK_RES_OPR_DETAILS = 44001;
    
    static final int DC_GET_DEVICE_OPR_LOGS = 44002;
    
    static final int DC_DEVICE_OPR_LOG_NOTIFICATION = 44003;
    
    static final int DC_GET_COMMAND_RESULT = 44004;
    
    static final int DC_SET_OSPF_STATUS = 44005;
    
    static final int DC_ONLINE_BOARD_SOFTWARE_INFO_REQ = 44006;
    
    static final int DC_CANCEL_IMPORT_DEVICE = 44007;
    
    static final int DC_CHANGE_GATEWAY_IP = 44008;
    
    static final int DC_GET_BOARD_VER_DETAIL = 44009;
    
    static final int DC_SET_HA_SERVER_SETTING = 44011;
    
    static final int DC_GET_HA_FAIL_LOG_INFO = 44012;
    
    static final int DC_GET_DEVICE_ACCESS_PROTOCOL = 44013;
    
    static final int DC_IS_SUPPORT_UPGRD_FEASIBILITY = 44014;
    
    /**
     * Despite the QCMDCODE_ prefix, this is a five-digit value, 44015, inside the DC_ run from
     * 44013 to 44016. A prefix is therefore no guide to which band a constant is in.
     */
    static final int QCMDCODE_GET_DEVINFO_FROM_DMS = 44015;
    
    static final int DC_CHANGE_DEVICES_INFO_FROM_T2000 = 44016;
    
    /** 通过T2000获取从设备在T2000中的设备信息 */
    static final int DC_GET_SLAVE_DEV_INFO = 44017;
    
    /** 任务取消状态设备操作，包括公网单验，断点续传，删除设备 */
    static final int DC_TASK_CANCEL_DEVICE_OPERATION = 44018;
    
    /** TK 板卡应用软件加载 */
    static final int DC_TK_BOAD_SOFTWARE_LOAD = 44019;
    
    /** TK 板卡补丁加载 */
    static final int DC_TK_BOARD_PATCH_LOAD = 44020;
    
    static final int DC_ROLLBACK_SOFTWARE = 44023;
    
    /** 从设备查询下载配置文件列表 */
    static final int DC_GET_DEVICE_FILES = 44025;
    
    /** 查询FTP/SFTP/TFTP参数 */
    static final int DC_GET_TELNET_PARA = 44029;
    
    /** 检查设备的存储空间 */
    static final int DC_CHECK_MEMORY_ON_DEVICE = 44030;
    
    /** 同步请求删除设备文件 */
    static final int DC_DELETE_FILE_ON_DEVICE = 44031;
    
    /** 异步请求删除设备文件 */
    static final int DC_CANCEL_DELETE_DEVICE_FILE = 44032;
    
    /** 执行自动升级 */
    static final int DC_AUTO_UPGRADE_TASK = 44033;
    
    /** 设置第三方FTPserver设置 */
    static final int DC_SET_THIRD_PARTY_FTP_SETTING = 44034;
    
    /**
     * 44038 and 44039 here are followed by 44044, 44037, 44036 and 44035, so this stretch runs
     * roughly downward in value.
     */
    static final int DC_GET_EXIST_DEVICE_TYPES = 44038;
    
    static final int DC_COPY_DATABASE = 44039;
    
    /** 任务执行详细信息查询 */
    static final int DC_GET_DETAIL_RESULT = 44044;
    
    /** DC启动服务 */
    static final int DC_START_STOP_SERVICES = 44037;
    
    static final int DC_QUERY_SERVICE = 44036;
    
    static final int DC_QUERY_TASK = 44035;
    
    /**
     * Shares its name stem with DC_START_STOP_SERVICES at 44037 but has the value 11535759. A
     * comparison against one name does not match a message carrying the other.
     */
    static final int QCMD_DC_START_STOP_SERVICES = 11535759;
    
    /**
     * 44045 is distinct from TOOLKIT_TL1_COMMAND_LINE_SEND_COMMAND at 54626, although both names
     * mention TL1 commands.
     */
    static final int DC_TK_TL1_COMMAND = 44045;
    
    /**
     * Another QCMD_ name with a five-digit value, 44046, one above DC_TK_TL1_COMMAND.
     */
    static final int QCMD_DC_NMS_TRIGGER_BACKUP = 44046;
    
    /** 获取数据库浏览根节点信息 */
    static final int DC_GET_ROOT_PATH_FOR_BROWSE = 44049;
    
    /** 比较两个版本间的snmp脚本内容 */
    static final int DC_GET_SNMP_COMPARE_RESULT = 44050;
    
    /** 对NE进行激活操作 */
    static final int DC_NE_ACTIVATE = 44051;
    
    /** 获取备份策略状态 */
    static final int DC_GET_BACK_POLICY_STATUS = 44052;
    
    /** 手动添加子设备(在线单验) */
    static final int DC_ONLINE_MANUAL_BOARD_REQ = 43960;
    
    /** 获取MXU 的用户策略信息 */
    static final int DC_GET_MXU_POLICY_INFO = 43972;
    
    /** 激活失败子设备原因查询 */
    static final int DC_GET_ACTIVATE_FAILED_BOARD_DETAIL_INFO = 44047;
    
    /** 通过容错点ID加载容错数据库 */
    static final int DC_TOLERANCE_OPERATION = 44048;
    
    /** 通过从设备删除任务设备 */
    static final int DC_DELETE_DEVICE_IN_TASK = 44071;
    
    /** 任务取消状态查询板卡详细信息 */
    static final int DC_GET_SI_BOARD_DETALS = 44057;
    
    /**
     * 44073 here, 44075 on the next line and 44074 after it are out of numeric order, so 44074 is
     * declared after 44075.
     */
    static final int DC_DEL_DEVICE_IN_TASK_NOTIFY = 44073;
    
    static final int DC_NEXT_OPERATION_FOR_DEVICE = 44075;
    
    static final int DC_ACT_GROUP_MISMATCH_NOTIFY = 44074;
    
    static final int DC_CHECK_IS_EXIST_OTHER_DC = 44076;
    
    /** 核查OltID是否在MXU容差表里 */
    static final int GET_OLTID_BY_MXU = 44078;
    
    /**
     * 44077 is one below GET_OLTID_BY_MXU (44078), which is declared just above, and
     * GET_PROGRAM_AREA_INFO continues at 44079.
     */
    static final int DC_GET_EXTEND_CHECK_RESULT = 44077;
    
    static final int GET_PROGRAM_AREA_INFO = 44079;
    
    static final int DC_DIFFUSION_RETRY_TASK = 44081;
    
    static final int DC_GET_CHECK_REPORT = 44088;
    
    /**
     * 44090 and DC_SINGLE_DEVICE_SET_ACTIVE_GROUP at 44091 are adjacent. The similarly named
     * DC_GET_ACTIVATION_GROUP_INFO (43943) and DC_GET_ACTIVATION_GROUP_INFO_FOR_DEV_LEVEL (44066)
     * are separate values.
     */
    static final int DC_SINGLE_DEVICE_GET_ACTIVE_GROUP = 44090;
    
    static final int DC_SINGLE_DEVICE_SET_ACTIVE_GROUP = 44091;
    
    static final int DC_DEV_DEF_IMPORT = 44092;
    
    static final int DC_CHECK_DISK_ROOM = 44093;
    
    // 降级时判断当前设备内存余量是否满足降级包的存储
    static final int DC_CHECK_DOWNGRADE_VALIDITY = 44094;
    
    /* 当前本地备份文件的备份日志 */
    static final int DC_VIEW_BACKUP_FILE = 44097;
    
    /**
     * Has no DC_ prefix yet sits at 44099 among DC_ values. DC_EXPORT_DEVICE_LOG_LIST, declared
     * later at 54618, is a different number.
     */
    static final int EXPORT_DEVICE = 44099;
    
    /**
     * 54041 is declared between 44099 and 44096, so a lookup that assumes this part of the file
     * stays below 45000 would miss it.
     */
    static final int DC_INIT_DATABASE = 54041;
    
    /**
     * 44096 on this line and 44095 on the next run backwards, and 44097 is declared above both.
     */
    static final int DC_RECOVER_FROM_THIRD_SERVER = 44096;
    
    static final int DC_BACKUP_TO_THIRD_SERVER = 44095;
    
    /** BMS通知DC从自带服务器上下载板卡软件 */
    static final int DC_BMS_AUTO_UPDATE_BOARD = 54046;
    
    /** 标准板卡模型 */
    static final int DC_ADD_DEVICE_TYPE = 54062;
    
    /** 提示用户是否需要进行板卡升级 */
    static final int DC_BOARD_UPGRADE_HINT = 54069;
    
    /** 工具包登录(ADMIN权限) */
    static final int DC_CHECK_FIRST_LOGIN = 54066;
    
    /* 任务备份数据传输成功后，传送报文到第三方服务器 */
    static final int DC_BACKUP_TO_THIRD_FTP = 54073;
    
    /* 工具包特殊处理，返回设备下的所有设备信息 */
    static final int DC_GET_TOOLKIT_DEVICE_INFO = 54601;
    
    /**
     * 54102 is distinct from DC_FREE_ISOLATION_BAORD_STATUS at 54647 and from
     * DC_FREE_ISOLATION_DEVICE_STATUS_ONLINE_BOARD at 54695. The three names are not aliases of
     * one value.
     */
    static final int DC_FREE_ISOLATION_DEVICE_STATUS = 54102;
    
    /** 发送消息给NETCONF */
    static final int NETCONF_CMD_SEND_MESSAGE = 54606;
    
    /**
     * 54607 and the 54608 on the next line follow NETCONF_CMD_SEND_MESSAGE at 54606.
     * NETCONF_CMD_SEND_HFTPSTOP_MESSAGE takes 54780 much later.
     */
    static final int NETCONF_CMD_DEVICE_LOGIN = 54607;
    
    static final int NETCONF_CMD_DEVICE_LOGOUT = 54608;
    
    /**
     * 同步板卡界面状态信息
     * 板卡界面在软件库或者软件种已创建任务，但是任务状态不方便获取，因此提供此命令，用于同步板卡相关任务状态
     */
    static final int DC_SAM_SYNCH_SW_FILE_INFO = 54116;
    
    /** 板卡隔离和释放操作 */
    static final int DC_CONTROL_BAORD_ISOLATION_STATUS = 54124;
    
    /** 模板创建普通任务 */
    static final int DC_EXPORT_TEMPLET_TASK = 54602;
    
    /** 查询模拟任务文件列表 */
    static final int DC_GET_SIMULATE_FILE_LIST = 54604;
    
    /** DC 光模块导出 */
    static final int DC_OPTICAL_MODULE_EXPORT = 54605;
    
    /** DC 光模块导入 */
    static final int DC_OPTICAL_MODULE_IMPORT = 54609;
    
    /** 检查光模块包有效性 */
    static final int DC_CHECK_MODULE_PACKAGE_VALIDITY = 54610;
    
    /** 检查有效性 */
    static final int DC_CHECK_VALIDITY = 54611;
    
    /** 获取光模块信息 */
    static final int DC_GET_OPTICAL_MODULE_DATA = 54612;
    
    /** 获取NonUpgradeBoard */
    static final int DC_GET_NON_UPGRADE_BOARD = 54613;
    
    /** DC 激活nonupgradeboard */
    static final int DC_ACT_NON_UPGRADE_BOARD = 54614;
    
    /** 获取核查报告与校验结果信息 */
    static final int DC_GET_CHECK_RESULT_REPORT = 54615;
    
    /** 重新发现隔离设备 */
    static final int DC_RETRYDISTRIBUTE_FOR_ISOLATION = 54616;
    
    static final int DC_EXPORT_DEVICE_LOG_LIST = 54618;
    
    static final int DC_QUERY_IMAGE_FILE = 54619;
    
    /**
     * Begins the run 54620 to 54625 of TOOLKIT_ names. The _TL1 and _PATCH forms of this
     * login-account name use 54760 and 54768 instead.
     */
    static final int TOOLKIT_SET_NE_LOGIN_ACCOUNT = 54620;
    
    static final int TOOLKIT_BOARD_SOFTWARE_UPGRADE_LOAD = 54621;
    
    static final int TOOLKIT_BOARD_SOFTWARE_UPGRADE_ACTIVATE = 54622;
    
    static final int TOOLKIT_SWITCH_NE_RUN_AREA = 54623;
    
    static final int TOOLKIT_BOARD_PATCH_UPGRADE_LOAD = 54624;
    
    static final int TOOLKIT_BOARD_PATCH_UPGRADE_ACTIVATE = 54625;
    
    /** 工具包TL1命令行发送命令 */
    static final int TOOLKIT_TL1_COMMAND_LINE_SEND_COMMAND = 54626;
    
    /**
     * 内部调用记录日志的命令，不向外提供命令配置
     */
    static final int DC_RECORD_LOG = 54629;
    
    /**
     * 54630 to 54635 run in order over this line and the next five. With DC_RECORD_LOG at 54629
     * and the lines that follow, every value from 54629 to 54638 is taken.
     */
    static final int TOOLKIT_BOARD_SOFTWARE_UPGRADE_STOP = 54630;
    
    static final int TOOLKIT_BOARD_SOFTWARE_UPGRADE_ROLLBACK = 54631;
    
    static final int TOOLKIT_BOARD_SOFTWARE_UPGRADE_FINISH = 54632;
    
    static final int TOOLKIT_ACTIVATE_ORDER_SET = 54633;
    
    static final int TOOLKIT_ROLLBACK_SOFTWARE_SET = 54634;
    
    static final int TOOLKIT_DATABASE_BACKUP_SET = 54635;
    
    /** 强制激活 */
    static final int TOOLKIT_COMPEL_ACTIVATE = 54636;
    
    static final int TOOLKIT_BOARD_PATCH_UPGRADE_ROLLBACK = 54637;
    
    static final int TOOLKIT_BOARD_PATCH_UPGRADE_FINISH = 54638;
    
    /** 根据GroupID或者mscID获取通信id或impuid的信息 */
    static final int DC_GET_SNC_ID_LIST = 54639;
    
    /** 查询所有的au检核类型和版本列表(本地路径，卡型。。) */
    static final int DC_GET_AM_TYPE_AND_VER_LIST = 54640;
    
    /** 查询某一个AM包的详细信息 */
    static final int DC_GET_AM_DETAIL_INFO = 54641;
    
    static final int DC_VIEW_PATCH_DETAIL = 54642;
    
    /** 手动隔离板卡重新发现 */
    static final int DC_RETRY_FOR_ISOLATION = 54643;
    
    static final int DC_GET_DEVICES_MAINBOARD_NUM = 54644;
    
    /** ISSU检查 */
    static final int DC_ISSU_CHECK = 54645;
    
    /**
     * 删除设备处于隔离状态板卡的命令标识
     * 该命令用在断点续传处理上
     */
    static final int DC_DELETE_ISOLATION_DEVICE = 54646;
    
    /**
     * 释放隔离板卡的命令标识
     * 该命令用在断点续传处理上
     */
    static final int DC_FREE_ISOLATION_BAORD_STATUS = 54647;
    
    /** 获取FTP服务器配置信息 */
    static final int DC_GET_EXTERNAL_FTP_SERVER_INFO = 54648;
    
    /** 通过从设备查询通信ID和生存时间 */
    static final int DC_GET_DEV_INFO_BY_APPOINTED_DEV_ID = 54649;
    
    /** 获取设备上处于隔离状态的板卡信息 */
    static final int DC_GET_DEVICE_ISOLATION_BAORD = 54650;
    
    /** 在做核对前，查询异表和非异表的打包类型 */
    static final int DC_CHECK_FOR_EXTEND_CHECK = 54651;
    
    static final int QCMD_GET_NE_AUTOUPGRADEINFO = 11537955;
    
    /** 打开panle从设备传过的pid和panleId */
    static final int TL1_CMD_SET_VAR_RPT = 54654;
    
    /** 向panle设置from.pid to.pid 和from.panleId */
    static final int TL1_CMD_SET_VAR = 54655;
    
    /** 停止panele进程 */
    static final int TL1_CMD_PAUSE_TCL = 54656;
    
    /**
     * 54657 lies between TL1_CMD_PAUSE_TCL at 54656 and TL1_CMD_STOP_TCL at 54658.
     */
    static final int TL1_CMD_RESUME_TCL = 54657;
    
    /** 停止panele进程 */
    static final int TL1_CMD_STOP_TCL = 54658;
    
    /** 打开panle向LogServer注册Tl1用户的通道 */
    static final int TL1_CMD_OPEN_NETAB = 54659;
    
    /**
     * One above TL1_CMD_OPEN_NETAB at 54659, and TL1_CMD_RSP_TL1_LOG follows at 54661.
     */
    static final int TL1_CMD_CLOSE_NETAB = 54660;
    
    static final int TL1_CMD_RSP_TL1_LOG = 54661;
    
    /**
     * 54662 is followed directly by 54665 on the next line. From 54665 to 54678, every value is
     * then used in order by the TOOLKIT_CMD_ names below.
     */
    static final int TOOLKIT_CMD_PATCH_COMMIT = 54662;
    
    static final int TOOLKIT_CMD_QUERYRESTYPE = 54665;
    
    static final int TOOLKIT_CMD_SETPKG = 54666;
    
    static final int TOOLKIT_CMD_PKGRELOAD = 54667;
    
    static final int TOOLKIT_CMD_PKGNEVERCHK = 54668;
    
    static final int TOOLKIT_CMD_DELETE_DBMS_AL = 54669;
    
    static final int TOOLKIT_CMD_GETNELISTINFO = 54670;
    
    static final int TOOLKIT_CMD_GETBDLISTINFO = 54671;
    
    static final int TOOLKIT_CMD_SETNELISTINFO = 54672;
    
    /**
     * TOOLKIT_CMD_LOGINNE is 54673, its _TL1 form is 54758 and its _PATCH form is 54767. Each form
     * is its own value and needs its own case.
     */
    static final int TOOLKIT_CMD_LOGINNE = 54673;
    
    static final int TOOLKIT_CMD_LOGOUTNE = 54674;
    
    static final int TOOLKIT_CMD_ADDNE = 54675;
    
    static final int TOOLKIT_CMD_DELNE = 54676;
    
    static final int TOOLKIT_CMD_ADDBD = 54677;
    
    static final int TOOLKIT_CMD_DELBD = 54678;
    
    /** 浏览本地命令 */
    static final int TOOLKIT_CMD_BROWSE_LOCAL = 54687;
    
    /** 远程创建路径命令 */
    static final int TOOLKIT_CMD_BROWSE_MKDIR_TK = 54690;
    
    /** 设置版本操作 */
    static final int TOOLKIT_CMD_SETISNEVERSIONSUPPORTED = 54691;
    
    /** 获取系统配置参数.不鉴权 */
    static final int DC_GET_SYSTEM_SETTING_NO_AUTHENTICATION = 54652;
    
    /** 任务加载中，板卡重发任务功能 */
    static final int DC_RETRY_TASK_ONlINE_BOARD = 54692;
    
    /** 任务加载中，板卡开始任务命令 */
    static final int DC_START_TASK_ONLINE_BOARD = 54693;
    
    /** 板卡任务加载中，从DMS接受到删除任务命令 */
    static final int DC_DELETE_TASK_LST_ONLINE_BOARD = 54694;
    
    /** 板卡释放隔离命令 */
    static final int DC_FREE_ISOLATION_DEVICE_STATUS_ONLINE_BOARD = 54695;
    
    /**
     * 密码AES加密处理
     */
    static final int DC_AES_PWD_ENCODE = 44098;
    
    /**
     * 修改用户密码
     */
    static final int DC_MODIFY_USER_PASSWORD = 44100;
    
    /**
     * 查询是否特定版本的任务正在执行
     */
    static final int DC_CHECK_TASK_IN_PROGRESS = 44086;
    
    /**
     * 44060 and DC_SET_MAX_Q_COUNT at 44061 are adjacent, although they are declared among 4408x
     * values.
     */
    static final int DC_GET_MAX_Q_COUNT = 44060;
    
    static final int DC_SET_MAX_Q_COUNT = 44061;
    
    static final int DC_CHECK_DELTE_THIRD_FTP = 44087;
    
    /**
     * 44066 here and the 44063 on the next line are declared after 44087, so the 440xx values in
     * this stretch follow no order.
     */
    static final int DC_GET_ACTIVATION_GROUP_INFO_FOR_DEV_LEVEL = 44066;
    
    static final int DC_HANDLE_ISOLATION_INFO = 44063;
    
    /**
     * 任务取消状态查询板卡状态信息
     */
    static final int DC_CANCEL_GET_SI_BOARD_INFO = 44058;
    
    /**
     * 获取配置文件上下载信息
     */
    static final int DC_GET_DEPLOYMENTI_INFO = 44072;
    
    /**
     * 启动关闭FTPServer
     */
    static final int DC_FTPSERVER_START = 44101;
    
    /**
     * One above DC_FTPSERVER_START (44101), declared just before. DC_GET_FTPSERVER_CFG and
     * DC_CHECK_FTPSERVER_PWD continue at 44103 and 44104.
     */
    static final int DC_FTPSERVER_STOP = 44102;
    
    /**
     * 获取USER等FTPServer配置
     */
    static final int DC_GET_FTPSERVER_CFG = 44103;
    
    /**
     * 校验是否存在默认账号FTPServer
     */
    static final int DC_CHECK_FTPSERVER_PWD = 44104;
    
    /** 同步查询异步命令 */
    static final int QCMD_QUERY_ASNCMD = 54698;
    
    /** 异步登录命令 */
    static final int QCMD_LOGIN_ASNCMD = 54699;
    
    /**
     * 异步登出命令
     */
    static final int QCMD_LOGOUT_ASNCMD = 54700;
    
    /**
     * 异步通知消息
     */
    static final int NotifY_MSG = 54701;
    
    /**
     * 54705 sits between DC_CONTINUE_ISOLATION_DEVICE_INFO (54704) and DC_QUERY_LICENSE_AND_PAF
     * (54706).
     */
    static final int DC_QUERY_DISK_INFO = 54705;
    
    /** 触发auto license激活，查询license文件，查询PAF */
    static final int DC_QUERY_LICENSE_AND_PAF = 54706;
    
    static final int DC_QUERY_CFG_FILE_INFO = 54707;
    
    /**
     * 54702 is declared after 54707. DC_GET_SYSTEM_SETTING (43901),
     * DC_GET_SYSTEM_SETTING_NO_AUTHENTICATION (54652) and this name are three separate codes.
     */
    static final int DC_GET_SYSTEM_SETTING_AUTHENTICATION = 54702;
    
    /** 隔离下任务回退命令 */
    static final int DC_ROLLBACK_FOR_ISOLATION = 54703;
    
    /** 隔离下任务继续命令码 */
    static final int DC_CONTINUE_ISOLATION_DEVICE_INFO = 54704;
    
    static final int DC_GET_CONFTRANSFER_FILE_LIST = 54710;
    
    /**
     * 54708 joins the _ASNCMD names at 54698 to 54700, but it is declared after
     * DC_GET_CONFTRANSFER_FILE_LIST at 54710.
     */
    static final int QCMD_HANDSHAKE_ASNCMD = 54708;
    
    /**
     * 工具包FTP操作等需要向LocalServer发送FTPServer配置时下发
     */
    static final int DC_GET_FTP_SETTING_FOR_TOOLKIT = 54709;
    
    /** 配置文件转换 */
    static final int DC_CONF_CONVERT = 54711;
    
    /** 出厂数据下载 */
    static final int DC_LOAD_CONF = 54712;
    
    static final int DC_QUERY_UNRESUMED_CONFIG = 54713;
    
    /** 查询任务历史,用以返回当前设备备份策略 */
    static final int DC_RETURN_DEVICE_TIME_BACKUP_POLICY = 54714;
    
    /** 自动备份策略任务的数据更新 */
    static final int DC_UPDATE_POLICY_INFO = 54715;
    
    /** 将设备移到自动策略 */
    static final int DC_MOVE_DEVICE_TO_POLICY = 54716;
    
    /** 创建隔离任务 */
    static final int DC_CREATE_ISOLATION_TASK_INFO = 54717;
    
    /** 单验隔离板卡状态DC修改 */
    static final int DC_UPDATE_BOARD_ISO_STATUS = 54718;
    
    /** 创建硬件升级策略 */
    static final int DC_CREATE_NEW_POLICY = 54719;
    
    /** 跳过对应设备操作命令 */
    static final int DC_SKIP_OPERATION_FOR_DEVICE = 54720;
    
    /** 工具包导出单任务模板 */
    static final int DC_EXPORT_TEMPLATE_TASK = 54721;
    
    /** 工具包导入批量任务 */
    static final int DC_IMPORT_BATCH_TASK = 54722;
    
    /** 导出任务模版(非模拟） */
    static final int DC_EXPORT_SIMULATE_TASK_TEMPLATE = 54723;
    
    /** 设置设备关联的策略的状态 */
    static final int DC_SET_DEVICE_POLICY_STATUS = 54724;
    
    /** 删除对应的backupPolicy */
    static final int DC_DELETE_USER_POLICY = 54725;
    
    static final int DC_LOG_TO_U2000 = 54726;
    
    /** 文件浏览 */
    static final int DC_VIEW_FILE = 54727;
    
    /** 文件另存为 */
    static final int DC_SAVE_AS_FILE = 54728;
    
    /** 文件比较 */
    static final int DC_COMPARE_FILE = 54729;
    
    /** 配置同步补发命令 */
    static final int DC_DISPENSE = 54730;
    
    /** 配置同步提交 */
    static final int DC_COMMIT = 54731;
    
    /** 补丁升级启动准备补丁数据报文 */
    static final int DC_PREPARE_UPGRADE = 54732;
    
    /**
     * 54733 and the lines after it up to 54738 continue from DC_PREPARE_UPGRADE at 54732. Every
     * value from 54690 up to 54743 is already taken by some name in this interface.
     */
    static final int DC_POST_UPGRADE = 54733;
    
    static final int DC_LOAD_PATCH = 54734;
    
    static final int DC_LOAD_PROGRAM = 54735;
    
    static final int DC_MODULE_INSPECT = 54736;
    
    static final int DC_MODULE_LOAD = 54737;
    
    static final int DC_MODULE_ACTIVATE = 54738;
    
    /**
     * 54741 follows 54738 in the file. The values between them belong to DC_ACTIVATE_CONFIGURATION
     * (54739), declared far below, and DC_LOAD_DATA_REQUEST (54740), a few lines down.
     */
    static final int DC_ACTIVATE_PATCH = 54741;
    
    static final int DC_CONFIRM_PATCH = 54742;
    
    static final int DC_UPGRADE_PATCH = 54743;
    
    static final int DC_LOAD_DATA_REQUEST = 54740;
    
    /** 配置同步补发申请DPE申请补发hash配置 */
    static final int DC_LOAD_TRANS_CONF = 54745;
    
    /** 请求DC升级网元任务状态 */
    static final int QCMD_NESOFTMGR_QUERY_DCTASK = 11538207;
    
    /**
     * 54751 is the first value used above DC_LOAD_TRANS_CONF at 54745.
     */
    static final int DC_LOCKUSER = 54751;
    
    /** 从设备数据导出 */
    static final int DC_EXPORT_ALARMNE = 54752;
    
    static final int DC_GET_TASK_REPORT = 54753;
    
    /** 工具包删除临时文件NETASK_DELETE_TEMPORY_FILE */
    static final int DC_NETASK_DELETE_TEMPORY_FILE = 54754;
    
    /**
     * The _TL1 toolkit names take 54756 to 54763. Here the order is 54758, 54759, 54761, 54762,
     * then 54760, with 54756 and 54757 declared much further down.
     */
    static final int TOOLKIT_CMD_LOGINNE_TL1 = 54758;
    
    static final int TOOLKIT_CMD_LOGOUTNE_TL1 = 54759;
    
    static final int TOOLKIT_CMD_ADDNE_TL1 = 54761;
    
    static final int TOOLKIT_CMD_DELNE_TL1 = 54762;
    
    static final int TOOLKIT_SET_NE_LOGIN_ACCOUNT_TL1 = 54760;
    
    /** 工具包设置TL1 版本操作 SETISNEVERSIONSUPPORTEDTL1 */
    static final int TOOLKIT_CMD_SETISNEVERSIONSUPPORTED_TL1 = 54763;
    
    static final int TOOLKIT_CMD_GETNELISTINFO_PATCH = 54764;
    
    static final int TOOLKIT_CMD_GETBDLISTINFO_PATCH = 54765;
    
    static final int TOOLKIT_CMD_SETNELISTINFO_PATCH = 54766;
    
    static final int TOOLKIT_CMD_LOGINNE_PATCH = 54767;
    
    /**
     * 54755 is below every other TOOLKIT_ name ending in _PATCH, which otherwise run from 54764 to
     * 54775. It is also one below TOOLKIT_CMD_GETNELISTINFO_TL1.
     */
    static final int TOOLKIT_CMD_LOGOUTNE_PATCH = 54755;
    
    static final int TOOLKIT_SET_NE_LOGIN_ACCOUNT_PATCH = 54768;
    
    static final int TOOLKIT_CMD_ADDNE_PATCH = 54769;
    
    static final int TOOLKIT_CMD_DELNE_PATCH = 54770;
    
    static final int TOOLKIT_CMD_ADDBD_PATCH = 54771;
    
    static final int TOOLKIT_CMD_DELBD_PATCH = 54772;
    
    /** 脚本补丁浏览本地命令 */
    static final int TOOLKIT_CMD_BROWSE_LOCAL_PATCH = 54773;
    
    /** 脚本补丁远程创建路径命令 */
    static final int TOOLKIT_CMD_BROWSE_MKDIR_TK_PATCH = 54774;
    
    /** 脚本补丁设置版本操作 */
    static final int TOOLKIT_CMD_SETISNEVERSIONSUPPORTED_PATCH = 54775;
    
    /** 工具包获取ftp配置信息 */
    static final int DC_GET_FTP_SETTING_FOR_TOOLKIT_PATCH = 54776;
    
    /**
     * 54756 and the 54757 on the next line are declared after the 5476x patch names even though
     * they are lower. Together with the earlier _TL1 lines, they fill 54756 to 54763.
     */
    static final int TOOLKIT_CMD_GETNELISTINFO_TL1 = 54756;
    
    static final int TOOLKIT_CMD_SETNELISTINFO_TL1 = 54757;
    
    /** TL1主动上报异步命令 */
    static final int QEVENT_DC_UPGRADENE_STATUS = 11538260;
    
    /** 查询当前设备所属代理及路由状态 */
    static final int DC_GET_NE_ROUTE = 54777;
    
    /** BR 信息导出 */
    static final int DC_EXPORT_DEVBACKUP_INFO = 54779;
    
    /** MXU OLTid change后的主动上报 */
    static final int NEID_CHANGE_NOTIFY_MSG = 54781;
    
    /** 	CC升级 停止hftp客户端命令 */
    static final int NETCONF_CMD_SEND_HFTPSTOP_MESSAGE = 54780;
    
    /** 	CC升级 检查设备是否正在执行 */
    static final int QCMD_CHECK_IF_DEVICE_BUSY = 11545621;
    
    /** 	接收GT上传的性能调整建议并记录 */
    static final int DC_RECORD_COMMON_LOG = 54783;
    
    /**
     * N:M 场景，按照设备数量与备份文件的占比，计算出每台设备允许存储的最大备份文件数
     */
    static final int DC_GET_BACKUP_FILE_MAX_NUM = 54784;
    
    /**
     * 根据设备的备份文件数量占当前总数量的比例，给出该设备的备份传输模式
     */
    static final int DC_GET_DEV_FILE_TANSFER_MODE = 54785;
    
    /** 工单处理 关联到布离 */
    static final int DC_UPDATE_ORDER_ID = 54786;
    
    /**
     * 54782 is declared after 54786. It sits between NEID_CHANGE_NOTIFY_MSG (54781) and
     * DC_RECORD_COMMON_LOG (54783).
     */
    static final int DC_CHECK_DEVICES_INFO_FOR_ONLINE_BOARD = 54782;
    
    /** 向网元的客户端下发任务 */
    static final int TOOLKIT_CMD_SENDNECMD = 54789;
    
    /** 该命令用于通知库中更新event相关信息 */
    static final int TOOLKIT_CMD_REPORTEVENT = 54791;
    
    /** 连接网元，获取网元当前状态 */
    static final int TOOLKIT_CMD_CONNECTNE = 54792;
    
    /**
     * One above TOOLKIT_CMD_CONNECTNE (54792), and TOOLKIT_CMD_GETGNEID follows at 54794.
     */
    static final int TOOLKIT_CMD_DISCONNECTNE = 54793;
    
    /** 工具包获取网元ID */
    static final int TOOLKIT_CMD_GETGNEID = 54794;
    
    /**
     * PROT_CMD_COPY (54795) and PROT_CMD_STOP (54796) are adjacent, but PROT_CMD_QUERESULT is
     * 54823, declared much later. The BRBASE_CMD_ names are split the same way: STOP at 54806,
     * QUERESULT at 54809 and COPY at 54822.
     */
    static final int PROT_CMD_COPY = 54795;
    
    static final int PROT_CMD_STOP = 54796;
    
    static final int BRBASE_CMD_STOP = 54806;
    
    static final int BRBASE_CMD_QUERESULT = 54809;
    
    /** 删除网元 */
    static final int TOOLKIT_CMD_DELETENE = 54810;
    
    /**
     * The three TOOLKIT_CMD_SENDNECOMCMD_ names take 54811, 54812 and 54813 in the order INT,
     * VECTOR, CHAR. The suffix is the only thing in the name that tells them apart.
     */
    static final int TOOLKIT_CMD_SENDNECOMCMD_INT = 54811;
    
    static final int TOOLKIT_CMD_SENDNECOMCMD_VECTOR = 54812;
    
    static final int TOOLKIT_CMD_SENDNECOMCMD_CHAR = 54813;
    
    /** 工具包 TL1从TK获取传输任务信息 */
    static final int GET_THIRD_FTP_INFO_FROM_TASK = 54814;
    
    /** 用于获取当前任务状态并更新TK界面 */
    static final int UPGDATE_LAST_OP_STATE = 54787;
    
    /** 启动停止策略 */
    static final int START_STOP_POLICY = 54788;
    
    /** TL1数据库变更通知命令 */
    static final int DC_DEVINFODB_CHANGE_NOTIFICATION = 54815;
    
    /** 设置任务中设备的关联的策略状态 */
    static final int DC_SET_TASK_DEV_POLICY_STATUS = 54816;
    
    /** 保存后台最近一次执行保存，备份日志、任务日志 */
    static final int DC_RECORD_LASTSPCOPER_LOG = 54817;
    
    /** 配置电表软件下载命令码 */
    static final int DC_LOAD_ATOMMETER_SOFTWARE = 54696;
    
    /** 配置电表软件激活命令码 */
    static final int DC_ACTIVATE_ATOMMETER = 54697;
    
    /**
     * 54739 is the one value between DC_MODULE_ACTIVATE (54738) and DC_LOAD_DATA_REQUEST (54740),
     * yet it is declared here, far from both.
     */
    static final int DC_ACTIVATE_CONFIGURATION = 54739;
    
    /** 工作模式变更，lcopy结束动作。 */
    static final int QCMD_SEND_NOTIFY_MSG = 11545718;
    
    /** 启动和停止文件同步 */
    static final int DC_AUTOMATIC_SAVE = 54818;
    
    static final int BRBASE_CMD_COPY = 54822;
    
    static final int PROT_CMD_QUERESULT = 54823;
    
    /** 工具包获取任务所需的seq */
    static final int TOOLKIT_CMD_GETTASKSEQ = 54824;
    
    /** 获取设备类型和版本 */
    static final int GET_DEVTYPE_AND_VERSIONS = 54825;
    
    /** 分页查询设备信息 */
    static final int GET_DEVINFO_BY_PAGE = 54826;
    
    static final int GET_POLICYID_AND_DEVIDLST = 54827;
    
    static final int DC_GET_DEVICE_POLICY_INFO = 54828;
    
    /**
     * 11545936, and QEVENT_NE_BACKUP_NOTIFY below it is 11545937, one higher. The two share a stem
     * but are distinct values.
     */
    static final int QCMD_NE_BACKUP = 11545936;
    
    /**
     * The three _SAM_FILETER_TEMPLATE names take 54819, 54820 and 54821. These fill the space
     * between DC_AUTOMATIC_SAVE (54818) and BRBASE_CMD_COPY (54822).
     */
    static final int CREATE_SAM_FILETER_TEMPLATE = 54819;
    
    static final int DELETE_SAM_FILETER_TEMPLATE = 54820;
    
    static final int GET_ALL_SAM_FILETER_TEMPLATE = 54821;
    
    /**
     * Every value above eleven million in this interface has a QCMD_ or QEVENT_ prefix. Not every
     * QCMD_ name is that large, as QCMD_QUERY_ASNCMD at 54698 shows.
     */
    static final int QEVENT_NE_BACKUP_NOTIFY = 11545937;
    
    /**
     * 54829 follows DC_GET_DEVICE_POLICY_INFO (54828) in value, even though the QCMD_NE_BACKUP and
     * template lines sit between them.
     */
    static final int DC_DEL_TIMERECORD = 54829;
    
    /** 工具包tl1中 netconf协议握手的 */
    static final int NEUPGRADE_HANDLESHACK = 54830;
    
    /** 升级命令 */
    static final int QCMD_MODIFY_DCC_RATE = 11546102;
    
    /** 升级命令 */
    static final int QCMD_GET_DCC_RATE = 11546101;
    
    /**
     * The largest value in the interface. It is one above QCMD_MODIFY_DCC_RATE (11546102), which
     * is itself one above QCMD_GET_DCC_RATE (11546101), even though the modify name is declared
     * first.
     */
    static final int QCMD_GET_LASER_SPECTRUM = 11546103;
    
    /**
     * Begins the last run of consecutive values, 54831 to 54835.
     */
    static final int DC_QUERY_EXECUTOR_STATUS = 54831;
    
    static final int DC_SET_EXEC_POLICYDEV = 54832;
    
    static final int DC_UPDATE_POLICYDEV_PRIORITY = 54833;
    
    static final int DC_CHECK_EXEC_POLICY_INPERIOD = 54834;
    
    /**
     * 54835 is the highest five-digit value, but the eight-digit QCMD_ and QEVENT_ values are
     * larger. The largest number in the interface is therefore not on this line.
     */
    static final int DC_READ_REQUESTOBJ = 54835;
    
}
