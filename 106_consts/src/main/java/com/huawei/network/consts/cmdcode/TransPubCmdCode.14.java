package com.huawei.network.consts.cmdcode;

/**
 * Command code constants for the transport and public command set.
 */
public interface TransPubCmdCode {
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
}
