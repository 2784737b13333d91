package com.huawei.network.consts.cmdcode;

/**
 * Every field here is implicitly public, static and final, and each is a compile-time constant. A
 * class that reads one has the value copied in at build time, so a changed value only takes effect
 * in that class once it is recompiled. Values are grouped by range: 0x2010xx general performance,
 * 0x2011xx ATM, 0x2012xx IP, 0x2013xx RMON and PTN, 0x201Fxx log and dynamic queries, and 0x2020xx
 * configuration. All values lie below 0x400000, so they stay positive as int. In decimal, 0x201038
 * is 2101304 and 0x2020A0 is 2105504.
 */
public interface TransPubCmdCode {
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
}
