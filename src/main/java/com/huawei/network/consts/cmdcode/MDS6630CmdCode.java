/*
 * Names the integer message codes one program uses, almost all packed into one block that starts
 * at 0x218000 and mostly rises by one per name, grouped by name prefix. As interface fields they
 * are implicitly public static final compile-time constants, so code that reads one gets the value
 * copied in when it compiles and can use it as a switch case label. Nothing here checks
 * uniqueness: the values as declared are all distinct, but many later groups are declared out of
 * numeric order. Four codes lie outside the block in a 0xB0xxxx range.
 */
package com.huawei.network.consts.cmdcode;

/**
 * The interface holds only constants and no methods, so a class can implement it to use the names
 * unqualified or refer to each one as MDS6630CmdCode.NAME; in both cases the int value is the
 * same. If two of these names ever shared a value and both appeared as case labels in one switch,
 * that switch would stop compiling.
 */
public interface MDS6630CmdCode
{
    /**
     * This value, 0x218000 (2,195,456 decimal), is the base of the main block; every other block
     * code is this plus an offset, for example TOPOMGR_CMD_LOGINNE at 0x218012 is base + 18.
     */
    public static final int GEN_SOCK_DISCONNECT = 0x218000;
    
    /**
     * The two PROTADP_ codes take offsets 1 and 2 directly after the base, with nothing between
     * them.
     */
    public static final int PROTADP_QX5MSG_RSP = 0x218001;
    public static final int PROTADP_QX5EVENT_RPT = 0x218002;

    /**
     * QUERYTREE takes offset 3, but the next name, GETSUBFIBER, jumps to 0x218007, so offsets 4 to
     * 6 carry no name in this interface and the TOPOMGR_ run does not count up evenly from its
     * first member.
     */
    public static final int TOPOMGR_CMD_QUERYTREE = 0x218003;
    public static final int TOPOMGR_CMD_GETSUBFIBER = 0x218007;
    public static final int TOPOMGR_CMD_CREATEFIBER = 0x218008;
    public static final int TOPOMGR_CMD_DELETEFIBER = 0x218009;
    public static final int TOPOMGR_CMD_MATCHOTU = 0x21800a;
    public static final int TOPOMGR_CMD_CREATESITE = 0x21800b;
    public static final int TOPOMGR_CMD_MODIFYSITE = 0x21800c;
    public static final int TOPOMGR_CMD_DELETESITE = 0x21800d;
    public static final int TOPOMGR_CMD_CREATENE  = 0x21800e;
    public static final int TOPOMGR_CMD_DELETENE = 0x21800f;
    public static final int TOPOMGR_CMD_SETNEUSER = 0x218010;
    public static final int TOPOMGR_CMD_GETNEATTR = 0x218011;
    public static final int TOPOMGR_CMD_LOGINNE = 0x218012;
    public static final int TOPOMGR_CMD_GETNEBRD = 0x218013;
    public static final int TOPOMGR_CMD_DELBOARD = 0x218014;
    public static final int TOPOMGR_CMD_LOGOUTNE = 0x218015;
    public static final int TOPOMGR_CMD_SETGNEADDR = 0x218016;
    public static final int TOPOMGR_CMD_SAVENODEPOS = 0x218017;
    public static final int TOPOMGR_CMD_MOVEBOARD = 0x218018;
    public static final int TOPOMGR_CMD_NEATNBOARD = 0x218019;
    public static final int TOPOMGR_CMD_ADDOADATA = 0x21801a;
    public static final int TOPOMGR_CMD_DELOADATA = 0x21801b;
    public static final int TOPOMGR_CMD_UNUSEDPTPAIR = 0x21801c;
    public static final int TOPOMGR_CMD_ADDATNDATA = 0x21801d;
    public static final int TOPOMGR_CMD_DELATNDATA = 0x21801e;
    public static final int TOPOMGR_CMD_ADDOPTMODULE = 0x21801f;
    public static final int TOPOMGR_CMD_DELOPTMODULE = 0x218020;
    public static final int TOPOMGR_CMD_GETOPTMODULE = 0x218021;
    public static final int TOPOMGR_CMD_LOAD_BOARD_DATA = 0x218022;
    public static final int TOPOMGR_CMD_LOAD_NE_DATA = 0x218023;
    public static final int TOPOMGR_CMD_LOAD_SITE_DATA = 0x218024;
    public static final int TOPOMGR_CMD_LOAD_SUBNET_DATA = 0x218025;
    public static final int TOPOMGR_CMD_LOAD_BOARDTYPE_DATA = 0x218026;

    /**
     * These two RPT names sit inside the TOPOMGR_CMD_ run with consecutive values (0x218027,
     * 0x218028), so a value's number alone gives no sign of whether its name says CMD, RPT or
     * EVENT.
     */
    public static final int TOPOMGR_RPT_TOPODATA_CHG = 0x218027;
    public static final int TOPOMGR_RPT_TOPODATA_RELOAD = 0x218028;

    /**
     * The TOPOMGR_CMD_ names pick up again at 0x218029, one past TOPOMGR_RPT_TOPODATA_RELOAD, and
     * run unbroken to 0x218037.
     */
    public static final int TOPOMGR_CMD_BACKUP_DB = 0x218029;
    public static final int TOPOMGR_CMD_GETRACKINFO = 0x21802a;
    public static final int TOPOMGR_CMD_ADDVIRTUALBOARD = 0x21802b;
    public static final int TOPOMGR_CMD_MODIFY_FIBERATTENTH = 0x21802c;
    public static final int TOPOMGR_CMD_RECOVER_DB = 0x21802d;
    public static final int TOPOMGR_CMD_INIT_DB = 0x21802e;
    public static final int TOPOMGR_CMD_OPERATE_RACK = 0x21802f;
    public static final int TOPOMGR_CMD_IMPORT_SCRIPT = 0x218030;
    public static final int TOPOMGR_CMD_IMPORT_TRASNFILE = 0x218031;
    public static final int TOPOMGR_CMD_CANCEL_IMPORT_SCRIPT = 0x218032;
    public static final int TOPOMGR_CMD_OVERWRITE_SELECTED_CONFLICT_FIBERS = 0x218033;
    public static final int TOPOMGR_CMD_EXPORT_SCRIPT = 0x218034;
    public static final int TOPOMGR_CMD_CANCEL_EXPORT_SCRIPT = 0x218035;
    public static final int TOPOMGR_CMD_COPY_NE = 0x218036;
    public static final int TOPOMGR_CMD_GET_SCRIPT_EXP_DEFAULTPATH = 0x218037;
    /**
     * The prefix here is TOPO_ rather than TOPOMGR_, yet the value 0x218038 simply continues the
     * sequence, so prefix grouping cannot be derived from the value.
     */
    public static final int TOPO_CMD_GET_NMS_DATAS = 0x218038;

    public static final int TOPOMGR_CMD_GET_ALL_OPERATING_TASK = 0x218039;

    public static final int TOPOMGR_RPT_OPERATING_TASK = 0x21803a;

    public static final int TOPOMGR_CMD_GET_OPERATING_STATE = 0x21803b;
    public static final int TOPOMGR_RPT_OPERATING_TASK_STATE = 0x21803c;
    public static final int TOPOMGR_RPT_CHG_TRAIL_STATE = 0x21803d;

    /**
     * The TOPOMGR_EVENT_ names run from 0x21803e to 0x218047 (ten codes), ending the first
     * topology stretch directly before the WDMCMS_ run.
     */
    public static final int TOPOMGR_EVENT_IMPRTPROGRESS = 0x21803e;
    public static final int TOPOMGR_EVENT_IMPRTERROR = 0x21803f;
    public static final int TOPOMGR_EVENT_CHANGERPT = 0x218040;
    public static final int TOPOMGR_EVENT_IMPRTFINISHED = 0x218041;
    public static final int TOPOMGR_EVENT_NESTATERPT = 0x218042;
    public static final int TOPOMGR_EVENT_FIBER_APPEND = 0x218043;
    public static final int TOPOMGR_EVENT_FIBER_DELETE = 0x218044;
    public static final int TOPOMGR_EVENT_FIBER_ATTEN_TH_CHANGE = 0x218045;
    public static final int TOPOMGR_EVENT_TOPOTREECHANGED=0x218046;
    public static final int TOPOMGR_EVENT_SYNC_U2K=0x218047;


    /**
     * The WDMCMS_ run starts at 0x218048, one past TOPOMGR_EVENT_SYNC_U2K; the blank lines above
     * have no effect on any value.
     */
    public static final int WDMCMS_CMD_AUTO_NEW = 0x218048;
    public static final int WDMCMS_CMD_BACK = 0x218049;
    public static final int WDMCMS_CMD_STOP = 0x21804a;
    public static final int WDMCMS_CMD_CRTWAVELINK = 0x21804b;
    public static final int WDMCMS_CMD_VERIFY_FIBER = 0x21804c;
    public static final int WDMCMS_START_CMD_ASON = 0x21804d;
    public static final int WDMCMS_STOP_CMS_ASON = 0x21804e;
    public static final int WDMCMS_CMD_CONFIRM_CONTINUE_CMS = 0x21804f;
    public static final int WDMCMS_CMD_OPTIMIZE = 0x218050;
    public static final int WDMCMS_CMD_CONFIRM_CONTINUE_OPTIMIZE = 0x218051;

    public static final int WDMCMS_CMD_AUTO_EXP = 0x218052;
    public static final int WDMCMS_CMD_QUERY_DECLINED_OBJECT = 0x218053;
    public static final int WDMCMS_CMD_CONTROL_MCDONALD_LIGHT = 0x218054;
    public static final int WDMCMS_CMD_GET_WAIT_OPTIMIZE_TRAIL = 0x218055;
    public static final int WDMCMS_CMD_RPT_TRAIL_STATE = 0x218056;
    /**
     * Mixed-case names such as WDMCMS_CMD_SET_Ignore_Trail and the two Optimize_Param names are
     * ordinary constants; Java names are case-sensitive, so a reference must match the case
     * exactly as declared.
     */
    public static final int WDMCMS_CMD_SET_Ignore_Trail = 0x218057;
    public static final int WDMCMS_CMD_Optimize_Param_Set = 0x218058;
    public static final int WDMCMS_CMD_Optimize_Param_Get = 0x218059;
    public static final int WDMCMS_CMD_RPT_BOARD = 0x21805a;
    public static final int WDMCMS_CMD_RPT_CMS_INFO = 0x21805b;
    public static final int WDMCMS_CMD_RPT_CMS_RESULT = 0x21805c;
    public static final int WDMCMS_CMD_ONLINE_MONTOR = 0x21805d;
    public static final int WDMCMS_CMD_RPT_CMS_LINK_DOWN_OTU_DATA = 0x21805e;

    /**
     * WDMRPT_ and WDMSTD_ codes interleave in one run: WDMSTD_CMD_ATN_QUERY at 0x218064 falls
     * between WDMRPT_CMD_LINK_REPORT at 0x218063 and WDMRPT_CMD_CANCEL_REPORT at 0x218068.
     */
    public static final int WDMRPT_CMD_CRT_REPORT = 0x21805f;
    public static final int WDMRPT_CMD_OAOSNR_REPORT = 0x218060;
    public static final int WDMRPT_CMD_OAPWR_REPORT = 0x218061;
    public static final int WDMRPT_CMD_OTUOSNR_REPORT = 0x218062;
    public static final int WDMRPT_CMD_LINK_REPORT = 0x218063;
    public static final int WDMSTD_CMD_ATN_QUERY = 0x218064;
    public static final int WDMSTD_CMD_SUBNETDEBUG_EDIT = 0x218065;
    public static final int WDMSTD_CMD_OA_QUERY = 0x218066;
    public static final int WDMSTD_CMD_SUBNETDEBUG_QUERY = 0x218067;
    public static final int WDMRPT_CMD_CANCEL_REPORT = 0x218068;
    /**
     * These three names start with WMDCMS as spelled, so a text search for WDMCMS will not find
     * them, though their values 0x218069 to 0x21806b continue the same run.
     */
    public static final int WMDCMS_MAINTAIN_CMD_BEGIN = 0x218069;
    public static final int WMDCMS_MAINTAIN_DETAIL_QUERY = 0x21806a;
    public static final int WMDCMS_MAINTAIN_STOP = 0x21806b;
    public static final int WDMCMS_EVENT_AUTOCMS_RPTERR = 0x21806c;
    public static final int WDMCMS_EVENT_AUTOCMS_RPTHINT = 0x21806d;
    public static final int WDMCMS_EVENT_AUTOCMS_GOON = 0x21806e;
    public static final int WDMCMS_EVENT_NAVCMS_REQ = 0x21806f;
    public static final int WDMCMS_EVENT_AUTOCMS_ALLWAVELINK = 0x218070;
    public static final int WDMCMS_EVENT_AUTOCMS_OA = 0x218071;
    public static final int WDMCMS_EVENT_AUTOCMS_SECOND = 0x218072;
    public static final int WDMCMS_EVENT_REPORT_GUAGE = 0x218073;
    public static final int WDMCMS_EVENT_AUTOCMS_GUAGE = 0x218074;
    public static final int WDMCMS_EVENT_BACKCMS_GUAGE = 0x218075;
    public static final int WMDCMS_EVENT_CMS_SINGLE_WAVE_RPT = 0x218076;
    public static final int WDMCMS_EVENT_AUTOCMS_SINGLE_WAVE = 0x218077;
    public static final int WDMCMS_EVENT_SINGLEWAVE_STATUS = 0x218078;
    public static final int WDMCMS_EVENT_EXPAND_WAVE_STATE_CHACK = 0x218079;
    public static final int WDMCMS_EVENT_CONFIRM_CONTINUE_CMS = 0x21807a;
    public static final int WDMCMS_EVENT_NEW_WAVE_STATE_CHACK = 0x21807b;
    public static final int WDMCMS_EVENT_OPTIMIZE_WAVE_STATE = 0x21807c;
    public static final int WDMCMS_EVENT_OPTIMIZE_OA_STATE = 0x21807d;

    public static final int WDMCMS_EVENT_WDM_REPORT_GUAGE = 0x21807e;
    public static final int WDMCMS_EVENT_REPORT_OA_GUAGE = 0x21807f;
    public static final int WDMCMS_EVENT_REPORT_OTU_GUAGE = 0x218080;
    public static final int WDMCMS_EVENT_MAINTAIN_START = 0x218081;
    public static final int WDMCMS_EVENT_STOP_ENABLE = 0x218082;
    /**
     * The HFCP_ codes follow WDMCMS_EVENT_STOP_ENABLE (0x218082) at 0x218083 to 0x218085 with no
     * break in the count.
     */
    public static final int HFCP_CMD_START = 0x218083;
    public static final int HFCP_CMD_STOP = 0x218084;
    public static final int HFCP_EVENT_UPLOAD = 0x218085;

    /**
     * The LOGMGR_ and FBR_ pairs take 0x218086 to 0x218089, keeping the count unbroken between the
     * HFCP_ and SEC_ groups.
     */
    public static final int LOGMGR_CMD_TASK = 0x218086;
    public static final int LOGMGR_CMD_OBJ = 0x218087;

    public static final int FBR_CMD_BROWSE_LOCAL = 0x218088;
    public static final int FBR_CMD_MKDIR_LOCAL = 0x218089;

    /**
     * The SEC_ group covers 0x21808a to 0x218099, sixteen codes; SEC_CMD_GETINFO_FUNLIST_EXT at
     * 0x218099 comes after SEC_EVENT_SERVER_AVAILABLE rather than beside SEC_CMD_GETINFO_FUNLIST
     * at 0x218096.
     */
    public static final int SEC_CMD_CREATE_UREUSER = 0x21808a;
    public static final int SEC_CMD_MODIFY_UREUSER = 0x21808b;
    public static final int SEC_CMD_DELETE_UREUSER = 0x21808c;
    public static final int SEC_CMD_LOGIN_UREUSER = 0x21808d;
    public static final int SEC_CMD_LOGOUT_UREUSER = 0x21808e;
    public static final int SEC_CMD_MDISELFPSW_UREUSER = 0x21808f;
    public static final int SEC_CMD_MDIOTHEPSW_UREUSER = 0x218090;
    public static final int SEC_CMD_GETINFO_UREUSER = 0x218091;
    public static final int SEC_CMD_CREATE_GROUP = 0x218092;
    public static final int SEC_CMD_MODIFY_GROUP = 0x218093;
    public static final int SEC_CMD_DELETE_GROUP = 0x218094;
    public static final int SEC_CMD_GETINFO_GROUP = 0x218095;
    public static final int SEC_CMD_GETINFO_FUNLIST = 0x218096;
    public static final int SEC_CMD_GETINFO_TERMIN = 0x218097;
    public static final int SEC_EVENT_SERVER_AVAILABLE = 0x218098;
    public static final int SEC_CMD_GETINFO_FUNLIST_EXT = 0x218099;


    /**
     * TPM_ and LIC_ pairs take 0x21809a to 0x21809d; the TPM_ prefix appears again at 0x2180ae, so
     * one prefix can be split across separate stretches.
     */
    public static final int TPM_CMD_TRAILPOWER_REPORT = 0x21809a;
    public static final int TPM_CMD_TRAILQUALITY_REPORT = 0x21809b;

    public static final int LIC_EVE_VALIDATE_RPT = 0x21809c;
    public static final int LIC_CMD_GETINFO_LICENSE = 0x21809d;

    public static final int BASE_VIEW_LOG = 0x21809e;

    /**
     * TOPO_OBJECT_WRITE and TOPO_NE_LOG_IN_OUT use the TOPO_ prefix at 0x21809f and 0x2180a0,
     * apart from every TOPOMGR_ value.
     */
    public static final int TOPO_OBJECT_WRITE = 0x21809f;
    public static final int TOPO_NE_LOG_IN_OUT = 0x2180a0;

    /**
     * The WDM_CMS_, WDM_CRTREPORT_, WDM_SUBPARAMETER_ and SEC_ names that follow form one unbroken
     * run of thirteen codes, 0x2180a1 to 0x2180ad.
     */
    public static final int WDM_CMS_NEW = 0x2180a1;
    public static final int WDM_CMS_EXTEND = 0x2180a2;
    public static final int WDM_CMS_WORKING = 0x2180a3;
    public static final int WDM_CMS_LINK_OPTIMIZE = 0x2180a4;
    public static final int WDM_CMS_ASON = 0x2180a5;
    public static final int WDM_CMS_ASON_PRETRAIL = 0x2180a6;
    public static final int WDM_CMS_VIEW_STDDATA = 0x2180a7;
    public static final int WDM_CRTREPORT_CMS = 0x2180a8;
    public static final int WDM_CRTREPORT_OAOSNR = 0x2180a9;
    public static final int WDM_SUBPARAMETER_SET = 0x2180aa;
    public static final int WDM_CRTREPORT_OTUOSNR = 0x2180ab;
    public static final int SEC_MANAGE_USER = 0x2180ac;
    public static final int SEC_VIEW_USER = 0x2180ad;

    public static final int TPM_TRAIL_FILTER = 0x2180ae;
    public static final int TPM_TRAIL_DELETE = 0x2180af;

    /**
     * This name is spelled ATTIRB and valued 0x2180b0; ASONMONITOR_SET_ASON_MONITOR_ATTRIB further
     * down is a different constant, 0x2180fd, so the two similar names must not be swapped.
     */
    public static final int ASONMONITOR_FUN_SET_ASON_MONITOR_ATTIRB = 0x2180b0;
    public static final int PRETRAIL_FUN_PRETRAIL_CHECK = 0x2180b1;

    /**
     * SNC_, TRAILROUTE_ and TRAIL_ names share one unbroken run from 0x2180b2 to 0x2180ca,
     * twenty-five codes.
     */
    public static final int SNC_CMD_QUERY_CFG_INFO = 0x2180b2;
    public static final int SNC_CMD_MODIFY_CFG_INFO = 0x2180b3;
    public static final int SNC_CMD_BATCH_UPDATE_CFG_INFO = 0x2180b4;
    public static final int SNC_CMD_GET_WAVE_LIST_CFG_INFO = 0x2180b5;
    public static final int SNC_CMD_GET_OA_VER_LIST = 0x2180b6;
    public static final int SNC_CMD_GET_MB2_PORTWAVE_MAP = 0x2180b7;
    public static final int SNC_CMD_GET_PID_WAVE_INFO = 0x2180b8;
    public static final int SNC_CMD_GET_WAVEROUTE = 0x2180b9;
    public static final int SNC_CMD_UPDATE_BOARDCFG = 0x2180ba;
    public static final int SNC_CMD_SET_ESC2OSC = 0x2180bb;
    public static final int SNC_EVENT_REPORT_BATCH_UPDATE_GUAGE = 0x2180bc;
    public static final int SNC_EVENT_REPORT_QRY_BOARDCFG_GUAGE = 0x2180bd;
    public static final int SNC_EVENT_REPORT_GUAGE = 0x2180be;
    public static final int SNC_EVENT_REPORT_LOGIN_NE = 0x2180bf;
    public static final int TRAILROUTE_CMD_FILTER_TRAIL = 0x2180c0;
    public static final int TRAILROUTE_CMD_GET_TRAIL_BASEINFO = 0x2180c1;
    public static final int TRAILROUTE_CMD_GET_TRAIL_ROUTE = 0x2180c2;
    public static final int TRAILROUTE_CMD_SORT = 0x2180c3;
    public static final int TRAILROUTE_CMD_RELATION = 0x2180c4;
    public static final int TRAILROUTE_CMD_GET_OAINFO_WITH_TRAIL = 0x2180c5;
    public static final int TRAILROUTE_CMD_SET_OAINFO = 0x2180c6;
    public static final int TRAILROUTE_CMD_GRAPH_GET_OAINFO = 0x2180c7;
    public static final int TRAIL_CMD_GRAPH_SEARCH_INFO = 0x2180c8;
    public static final int TRAIL_CMD_GRAPH_CANCEL_SEARCH_INFO = 0x2180c9;
    public static final int TRAIL_CMD_SEARCH_PROGRESS = 0x2180ca;

    /**
     * The CMDTEST_ codes take 0x2180cb to 0x2180ce, directly after TRAIL_CMD_SEARCH_PROGRESS.
     */
    public static final int CMDTEST_CMD_START_TEST = 0x2180cb;
    public static final int CMDTEST_CMD_STOP_TEST = 0x2180cc;
    public static final int CMDTEST_EVENT_TEST_END = 0x2180cd;
    public static final int CMDTEST_EVENT_TEST_RSP = 0x2180ce;

    /**
     * This FIBERVERIFY_ run spans thirty codes, 0x2180cf to 0x2180ec; more FIBERVERIFY_ names
     * appear from 0x21813c and at 0x218197, so the prefix alone does not locate a value.
     */
    public static final int FIBERVERIFY_CMD_START = 0x2180cf;
    public static final int FIBERVERIFY_CMD_STOP = 0x2180d0;
    public static final int FIBERVERIFY_EVENT_RESULT = 0x2180d1;
    public static final int FIBERVERIFY_EVENT_GUAGE = 0x2180d2;
    public static final int FIBERVERIFY_EVENT_ERROR_MSG = 0x2180d3;
    public static final int FIBERVERIFY_CMD_AFFIRM = 0x2180d4;
    public static final int FIBERVERIFY_CMD_QUERY_RECOVER = 0x2180d5;
    public static final int FIBERVERIFY_CMD_START_RECOVER = 0x2180d6;
    public static final int FIBERVERIFY_EVENT_RECOVER_GUAGE = 0x2180d7;
    public static final int FIBERVERIFY_EVENT_VERIFY_YES_NO = 0x2180d8;
    public static final int FIBERVERIFY_CMD_EXPAND_OPA_WASTAGE = 0x2180d9;
    public static final int FIBERVERIFY_CMD_OPA_WASTAGE_RESULT_RPT = 0x2180da;
    public static final int FIBERVERIFY_CMD_QUERY_OPA_TRAIL = 0x2180db;
    public static final int FIBERVERIFY_CMD_SET_OPA_ACTUAL_WASTAGE = 0x2180dc;
    public static final int FIBERVERIFY_EVENT_QUERY_OPA_TRAIL_GUAGE = 0x2180dd;
    public static final int FIBERVERIFY_CMD_ONLINE_CREATE_OPA_TRAIL = 0x2180de;
    public static final int FIBERVERIFY_EVENT_CREATE_OPA_TRAIL_GUAGE = 0x2180df;
    public static final int FIBERVERIFY_CMD_QUERY_OPA_CHANNEL_TRAIL = 0x2180e0;
    public static final int FIBERVERIFY_CMD_SET_OPA_CHANNEL_WASTAGE = 0x2180e1;
    /**
     * From here the declarations drop the spaces around the equals sign; that changes nothing in
     * the values, which still count up by one to 0x2180ec.
     */
    public static final int FIBERVERIFY_CMD_QUERY_ONLINE_OPA_TRAIL_WASTAGE=0x2180e2;
    public static final int FIBERVERIFY_EXPAND_EVENT_RPTHINT=0x2180e3;
    public static final int FIBERVERIFY_EXPAND_EVENT_GUAGE=0x2180e4;
    public static final int FIBERVERIFY_EXPAND_EVENT_STATE=0x2180e5;
    public static final int FIBERVERIFY_EXPAND_CMD_START=0x2180e6;
    public static final int FIBERVERIFY_EXPAND_CMD_STOP=0x2180e7;
    public static final int FIBERVERIFY_EXPAND_CMD_GET_TRAILROUT=0x2180e8;
    public static final int FIBERVERIFY_EXPAND_EVENT_TRAIL_STATE=0x2180e9;
    public static final int FIBERVERIFY_EVENT_AUTOCALC_GUAGE=0x2180ea;
    public static final int FIBERVERIFY_CMD_CALC_EACH_OPA_WASTAGE=0x2180eb;
    public static final int FIBERVERIFY_EVENT_CALC_EACH_OPA_WASTAGE_GUAGE=0x2180ec;

    /**
     * The NEPROXY_ codes run 0x2180ed to 0x2180f9 across the blank line; MOUDLE is the spelling
     * any reference must use.
     */
    public static final int NEPROXY_SEND_LOGIN_MSG=0x2180ed;
    public static final int NEPROXY_SEND_QX5_MSG=0x2180ee;
    public static final int NEPROXY_SEND_HFCP_MSG=0x2180ef;
    public static final int NEPROXY_REGISTER_EVENT=0x2180f0;
    public static final int NEPROXY_REMOVE_EVENT=0x2180f1;
    public static final int NEPROXY_REGISTER_MOUDLE=0x2180f2;
    public static final int NEPROXY_REMOVE_MOUDLE=0x2180f3;
    public static final int NEPROXY_REGISTER_HFCP_MSG=0x2180f4;
    public static final int NEPROXY_REMOVE_HFCP_MSG=0x2180f5;

    public static final int NEPROXY_SEND_TL1_MSG=0x2180f6;
    public static final int NEPROXY_SEND_TL1_LOGIN_MSG=0x2180f7;
    public static final int NEPROXY_REGISTER_TL1_EVENT=0x2180f8;
    public static final int NEPROXY_REMOVE_TL1_EVENT=0x2180f9;

    /**
     * The SEARCHNE_ names take 0x2180fa to 0x2180fc; the middle one has no CMD in its name, yet
     * its value sits in the same unbroken count.
     */
    public static final int SEARCHNE_CMD_SGSEARCH_NE=0x2180fa;
    public static final int SEARCHNE_SGSEARCH_NE_STOP=0x2180fb;
    public static final int SEARCHNE_CMD_SEARCH_GNE=0x2180fc;

    /**
     * This ASONMONITOR_ run covers 0x2180fd to 0x218101 and crosses from 0x2180ff to 0x218100,
     * where the low byte rolls over into the next 0x100 range.
     */
    public static final int ASONMONITOR_SET_ASON_MONITOR_ATTRIB=0x2180fd;
    public static final int ASONMONITOR_GET_ASON_MONITOR_ATTRIB=0x2180fe;
    public static final int ASONMONITOR_CMS_ASON_REROUTE_RESULT=0x2180ff;
    public static final int ASONMONITOR_STOP_CMS_ASON_REROUTE_RESULT=0x218100;
    public static final int ASONMONITOR_REPORT_PRETRAIL_REROUTE=0x218101;

    /**
     * PRETRAIL_ names take 0x218102 to 0x218108 and the OPA_OCH_ names continue the count straight
     * after them.
     */
    public static final int PRETRAIL_GET_ALL_BREAKR_POINT=0x218102;
    public static final int PRETRAIL_START_PRETRAIL_CHECK=0x218103;
    public static final int PRETRAIL_STOP_PRETRAIL_CHECK=0x218104;
    public static final int PRETRAIL_RPT_ENTIRE_PROGRESS=0x218105;
    public static final int PRETRAIL_RPT_PARTIAL_PROGRESS=0x218106;
    public static final int PRETRAIL_RPT_MSG=0x218107;
    public static final int PRETRAIL_ASON_TRAIL_CHG_MSG=0x218108;
    /**
     * The OPA_ names here run 0x218109 to 0x21810e, and the next three TOPOMGR_ names carry on at
     * 0x21810f, far from the other TOPOMGR_ values near 0x218000.
     */
    public static final int OPA_OCH_CRETE_OPA_REQ=0x218109;
    public static final int OPA_OCH_QUERY_OPA_DATA=0x21810a;
    public static final int OPA_OCH_AUTO_CALC_REQ=0x21810b;
    public static final int OPA_OCH_WASTAGE_SET_REQ=0x21810c;
    public static final int OPA_OCH_WASTAGE_CLEAR_REQ=0x21810d;
    public static final int OPA_CMD_PROGRESS=0x21810e;
    /**
     * TOPOMGR_ names recur across the block at 0x21810f to 0x218111, 0x218121 to 0x218124,
     * 0x218135 to 0x218136 and 0x2181ad, so finding a free value means checking the whole list,
     * not one prefix group.
     */
    public static final int TOPOMGR_CMD_CREATESUB=0x21810f;
    public static final int TOPOMGR_CMD_MODIFYSUB=0x218110;
    public static final int TOPOMGR_CMD_DELETESUB=0x218111;

    /**
     * The bare EVENT_ prefix covers twelve codes, 0x218112 to 0x21811d, with no subsystem prefix
     * in front of them.
     */
    public static final int EVENT_CMS_STATUS_RPT=0x218112;
    public static final int EVENT_CMS_SUCCEED=0x218113;
    public static final int EVENT_CMS_FAIL=0x218114;
    public static final int EVENT_CMS_BACK_SUCCEED=0x218115;
    public static final int EVENT_CMS_BACK_FAIL=0x218116;
    public static final int EVENT_CMS_OPTIMIZE_FAILED=0x218117;
    public static final int EVENT_CMS_OPTIMIZE_OK=0x218118;
    public static final int EVENT_CMS_STOP_SUCCEED=0x218119;
    public static final int EVENT_CMS_STOP_FAIL=0x21811a;
    public static final int EVENT_CMS_USER_TIMEOUT = 0x21811b;
    public static final int EVENT_CMS_ENABLE_ROLLBACK = 0x21811c;
    public static final int EVENT_LINK_OPTIMIZE_PART_SUCCEED = 0x21811d;
    /**
     * The two FLATNESSMONI names take 0x21811e and 0x21811f; a related
     * WDMCMS_CMD_RESET_FLATNESS_MONITOR_POINT is valued 0x218137 much further down.
     */
    public static final int WDMCMS_CMD_GET_FLATNESSMONI = 0x21811e;
    public static final int WDMCMS_CMD_SET_FLATNESSMONI= 0x21811f;
    public static final int FIBER_CMD_RELATY_TRAIL_HAVE_POWER = 0x218120;
    public static final int TOPOMGR_CMD_GET_FIBERUSED = 0x218121;
    public static final int TOPOMGR_CMD_GET_NODEPOS = 0x218122;
    public static final int TOPOMGR_CMD_GET_NODEATTRIBUTE = 0x218123;

    public static final int TOPOMGR_CMD_GET_NE_LOGINOUTSTATE = 0x218124;
    public static final int OPA_OCH_CMD_SET_OA_GAIN = 0x218125;
    public static final int OPA_OCH_CMD_SET_OA_STDPOWER = 0x218126;
    /**
     * Names ending in _EMCA have values of their own: WDMCMS_CMD_AUTO_NEW_EMCA is 0x218127 while
     * WDMCMS_CMD_AUTO_NEW is 0x218048, so code matching one of them does not match the other.
     */
    public static final int WDMCMS_CMD_AUTO_NEW_EMCA= 0x218127;
    public static final int WDMCMS_CMD_AUTO_EXP_EMCA = 0x218128;
    public static final int WDMCMS_CMD_OPTIMIZE_EMCA  = 0x218129;
    public static final int EVENT_CMS_STATUS_RPT_EMCA = 0x21812a;
    public static final int WDMCMS_EVENT_AUTOCMS_RPTERR_EMCA = 0x21812b;
    public static final int WDMCMS_EVENT_AUTOCMS_RPTHINT_EMCA = 0x21812c;
    public static final int TRAILROUTE_CMD_GET_TRAIL_CMSTYPE=0x21812d;
    public static final int WDMCMS_EVENT_EXPAND_WAVE_STATE_CHACK_EMCA = 0x21812e;
    public static final int WDMCMS_EVENT_NEW_WAVE_STATE_CHACK_EMCA = 0x21812f;
    public static final int WDMCMS_EVENT_OPTIMIZE_WAVE_STATE_EMCA = 0x218130;
    public static final int WDMCMS_CMD_RPT_CMS_RESULT_EMCA = 0x218131;
    public static final int EVENT_SECTION_CMS_STATUS_RPT_EMCA = 0x218132;
    public static final int EVENT_OA_DATA_RPT_EMCA = 0x218133;
    public static final int EVENT_OA_SECTION_RPT_EMCA = 0x218134;
    /**
     * The run from 0x218124 reaches 0x218136 here, nineteen consecutive codes from
     * TOPOMGR_CMD_GET_NE_LOGINOUTSTATE on.
     */
    public static final int TOPOMGR_CMD_GET_GNEADDR = 0x218135;
    public static final int TOPOMGR_CMD_GET_ALL_GNE = 0x218136;
    /**
     * The value jumps from 0x218136 to 0x218138; 0x218137 is assigned further down to
     * WDMCMS_CMD_RESET_FLATNESS_MONITOR_POINT.
     */
    public static final int WDMCMS_EVENT_AUTOCMS_GUAGE_EMCA = 0x218138;
    public static final int WDMCMS_EVENT_BACKCMS_GUAGE_EMCA = 0x218139;
    public static final int WDMCMS_EVENT_EMCA_SOURCE_CMS_RPTERR = 0x21813a;
    public static final int WDMCMS_EVENT_EMCA_DROP_CMS_RPTERR = 0x21813b;
    public static final int FIBERVERIFY_OPA_CMD_START = 0x21813c;
    public static final int FIBERVERIFY_OPA_CMD_STOP = 0x21813d;
    public static final int FIBERVERIFY_CMD_SHOW_FIBER = 0x21813e;
    public static final int FIBERVERIFY_CMD_SYNC_FIBER_TO_NE = 0x21813f;
    public static final int FIBERVERIFY_CMD_COMPARE_FIBER = 0x218140;
    public static final int FIBER_QUALITY_VERIFY_EVENT_GUAGE = 0x218141;
    public static final int FIBERVERIFY_CMD_OPA_FIBER_RESULT_RPT = 0x218142;
    public static final int WDMCMS_EVENT_STEPS_REPORT = 0x218143;
    public static final int WDMCMS_EVENT_EMCA_PATH_RPTERR = 0x218144;
    /**
     * The OD_CMD_ALARM_ names take 0x218149 to 0x21814d, while 0x218145 to 0x218148 go to the next
     * four declarations, so from here declaration order and numeric order part ways.
     */
    public static final int OD_CMD_ALARM_INFO_RPT = 0x218149;
    public static final int OD_CMD_ALARM_QUERY = 0x21814a;
    public static final int OD_CMD_ALARM_LOGON_RPT = 0x21814b;
    public static final int OD_CMD_ALARM_RELATED_TRAIL_QUERY = 0x21814c;
    public static final int OD_CMD_ALARM_OPTIMIZED_TRAIL_QUERY = 0x21814d;
    public static final int WDMCMS_CMD_EMCA_BACK=0x218145;
    public static final int WDMCMS_CMD_EMCA_STOP=0x218146;
    public static final int WMDCMS_EMCA_MAINTAIN_DETAIL_QUERY=0x218147;
    /**
     * At 0x218137 this fills the one value skipped between TOPOMGR_CMD_GET_ALL_GNE and
     * WDMCMS_EVENT_AUTOCMS_GUAGE_EMCA.
     */
    public static final int WDMCMS_CMD_RESET_FLATNESS_MONITOR_POINT=0x218137;
    public static final int SEC_CMD_UNLOCK_UREUSER = 0x218148;
    /**
     * At 0xb00ac1 this lies outside the 0x218000 block; a test such as value >= 0x218000 && value
     * <= 0x2181E8 would leave out this code and the other three 0xB0xxxx codes.
     */
    public static final int QCMD_GET_OD_CFGPARA = 0xb00ac1;
    /**
     * The block count resumes at 0x21814e here and runs unbroken to 0x218158 across the OD_ names
     * that follow.
     */
    public static final int TRAILROUTE_CMD_GET_TRAIL_DETAIL=0x21814e;
    public static final int OD_CMD_TRAIL_PER_ANALYSIS = 0x21814f;
    public static final int OD_EVENT_TRAIL_PER_ANALYSIS_GUAGE = 0x218150;
    public static final int OD_EVENT_SPAN_DATA_REPORT_GUAGE = 0x218151;
    public static final int OD_CMD_SPAN_DATA_REPORT = 0x218152;
    public static final int OD_CMD_ALARM_FIBER_INFO_RPT = 0x218153;
    public static final int OD_CMD_RELATED_TRAIL_QUERY = 0x218154;
    public static final int OD_CMD_EOL_QUERY = 0x218155;
    public static final int OD_CMD_EOL_SET_REQ = 0x218156;
    public static final int OD_CMD_LONG_FIBER_LOSS_QUERY= 0x218157;
    public static final int OD_CMD_ALARM_FILTER_QUERY = 0x218158;
    /**
     * 0x218161 is declared ahead of 0x21815b to 0x218160, which appear a dozen lines further down.
     */
    public static final int OD_EVENT_RECORDE_IMPORT_GUAGE=0x218161;
    public static final int OD_CMD_TOPO_HISTORY_DATA_IMPORT_REPORT_GUARD = 0x218163;
    public static final int OD_CMD_TOPO_HISTORY_DATA_IMPORT_REQ = 0x218164;
    public static final int OD_CMD_TOPO_TRAIL_FIBER_NE_REQ = 0x218165;

    public static final int OD_CMD_GET_BOARD_LABELS = 0x218166;
    public static final int OD_CMD_SET_BOARD_LABELS = 0x218167;
    public static final int GET_HISTORY_DATA_DIR = 0x21816a;
    /**
     * 0xB00B52 is the second code outside the 0x218000 block; hex digits may be upper or lower
     * case in Java with no effect on the value.
     */
    public static final int QCMD_DeleteNeUser=0xB00B52;
    /**
     * This stretch fills 0x21815b to 0x218160 out of declaration order, between 0x21816a above and
     * 0x218162 below.
     */
    public static final int OD_CMD_TRAIL_BACKUP =0x21815b;
    public static final int OD_CMD_GET_TRAIL_BACKUP_ERR=0x21815c;	
    public static final int WDMSTD_CMD_GET_OAPARA = 0x21815d;
    public static final int WDMSTD_CMD_SET_OAPARA = 0x21815e;
    public static final int OD_RECORDE_IMPORT_DATA = 0x21815f;
    public static final int OD_RECORDE_BACKUP_REPORT = 0x218160;
    public static final int OD_EVENT_FIBERLOSS_QUERY_GUAGE=0x218162;
    public static final int OD_EVENT_LONGFIBERLOSS_QUERY_GUAGE = 0x21816b;
    public static final int OD_CMD_GET_BOARD_MEMO = 0x218168;
    public static final int OD_CMD_SET_BOARD_MEMO = 0x218169;
    /**
     * 0x21817c is declared between 0x218169 and 0x21816e, well ahead of the 0x21817e and higher
     * OTDR codes.
     */
    public static final int OD_EVENT_LONGFIBEREOL_SET_GUAGE = 0x21817c;
    public static final int OD_CMD_TOPO_CHANGE_RPT = 0x21816e;
    /**
     * The OTDR survey names here take 0x218172 to 0x218174 and 0x218178; 0x218175 to 0x218177 and
     * 0x21817a are declared at the second OTDR survey group below.
     */
    public static final int OTDR_CMD_SURVEY_FILTER = 0x218172;
    public static final int OTDR_CMD_SURVEY_START = 0x218173;
    public static final int OTDR_CMD_SURVEY_STOP = 0x218174;
    public static final int OTDR_CMD_SURVEY_GUAGE = 0x218178;
    /**
     * 0x218171 belongs to this MDS_ name, just below the OTDR survey values it sits after.
     */
    public static final int MDS_CMD_IS_ASSOCIATE_ALIEN_WAVE = 0x218171;
    public static final int OD_CMD_TOPO_JUMP_REQ = 0x21816c;
    public static final int OD_CMD_ALM_FILTER_REQ = 0x21816d;

    /**
     * 0x218159 is declared here, far from the neighbouring 0x218158 and 0x21815b.
     */
    public static final int OD_CMD_WAIT_OPTIMIZE_TRAIL_REQ = 0x218159;
    /**
     * This name is 0x218185 and the next line's OD_CMD_TRAIL_BER_QUERY is 0x218184; the two are
     * one apart but declared in reverse order.
     */
    public static final int OD_EVENT_TRAIL_BER_QUERY_GUAGE = 0x218185;
    public static final int OD_CMD_TRAIL_BER_QUERY = 0x218184;
    public static final int WDMSTD_CMD_GET_ROUTE_PORT_NAME=0x218186;
    public static final int OTDR_CMD_SURVEY_MANUAL_PARARANGE = 0x218175;
    public static final int OTDR_CMD_SURVEY_FIBER_ENABLE = 0x218176;
    public static final int OTDR_CMD_SURVEY_QUERY_RESULT = 0x218177;
    public static final int OTDR_CMD_SURVEY_BACKGROUND_TIMES = 0x21817a;


    /**
     * The CA_ query and set names run unbroken from 0x218188 to 0x21818d.
     */
    public static final int CA_CMD_QUERY_CMS_OBJ = 0x218188;
    public static final int CA_CMD_QUERY_BOARD_CFG = 0x218189;
    public static final int CA_CMD_SET_BOARD_CFG = 0x21818a;
    public static final int CA_CMD_QUERY_CMS_DATA = 0x21818b;
    public static final int CA_CMD_QUERY_MCA_DATA = 0x21818c;
    public static final int CA_CMD_QUERY_OA_STD_DATA = 0x21818d;

    /**
     * CMD_EVENT_ names take 0x21818e to 0x218191 and CMD_OA_OSNR_RPT takes 0x218195, while
     * 0x218192 to 0x218194 go to the WDMCMS_ names that follow.
     */
    public static final int CMD_EVENT_TRAIL_RPTERR = 0x21818e;
    public static final int CMD_EVENT_PATH_RPTERR = 0x21818f;
    public static final int CMD_EVENT_CONN_RPTERR = 0x218190;
    public static final int CMD_EVENT_SECTION_RPTERR = 0x218191;
    public static final int CMD_OA_OSNR_RPT = 0x218195;

    public static final int WDMCMS_EVENT_STAGE_RPT = 0x218192;
    public static final int WDMCMS_EVENT_QX5COMMAND_RPT = 0x218193;
    public static final int WDMCMS_EVENT_TL1COMMAND_RPT = 0x218194;


    /**
     * 0x218198 is declared before 0x218196 and 0x218197, which come two lines later.
     */
    public static final int WDMSTD_CMD_GET_NETYPE = 0x218198;


    public static final int CA_CMD_START_PROTECT_SWITCH = 0x218196;
    public static final int FIBERVERIFY_CMD_EXPORT_OP_REPORT = 0x218197;

    /**
     * The three power-equalisation CA_ codes take 0x218199 to 0x21819b in order.
     */
    public static final int CA_CMD_POWER_EQUALIZA_QUERY_ROUTE=0x218199;
    public static final int CA_CMD_POWER_EQUALIZA_QUERY_DATA=0x21819a;
    public static final int CA_CMD_POWER_EQUALIZA_SET_DATA=0x21819b;

    /**
     * These OTDR codes take 0x2181a0 to 0x2181a2, and the next six drop back to 0x21817e to
     * 0x218183.
     */
    public static final int OTDR_CMD_CIRCLE_DEPLOY=0x2181a0;
    public static final int OTDR_CMD_GET_CIRCLE_DEPLOY=0x2181a1;
    public static final int OTDR_CMD_QUERY_DETECT_INFO=0x2181a2;
    public static final int OTDR_CMD_QUERY_ROUTE=0x21817e;
    public static final int OTDR_CMD_QUERY_REFER_PARA=0x21817f;
    public static final int OTDR_CMD_SET_REFER=0x218180;
    public static final int OTDR_CMD_QUERY_DEPLOY=0x218181;
    public static final int OTDR_CMD_SET_DEPLOY=0x218182;
    public static final int OTDR_CMD_QUERY_BACKUP_RECORD=0x218183;


    /**
     * This stretch counts downward, 0x21819f, 0x21819e, 0x21819d, 0x21819c, filling the values
     * between the power-equalisation codes and 0x2181a0.
     */
    public static final int CA_CMD_QUERY_PORTS_CFG=0x21819f;
    public static final int OTDR_CMD_FILTER_TOPO=0x21819e;
    public static final int OTDR_CMD_FILTER_DETEIL=0x21819d;
    public static final int OTDR_CMD_FILTER_SORT=0x21819c;
    public static final int OD_CMD_QUERY_ALARM_NAME_INFO = 0x2181a3;
    public static final int WDMCMS_EVENT_INCOMPLETE_TRAIL_CHACK = 0x2181a4;

    /**
     * The VS_ names run 0x2181a5 to 0x2181ab, and the upper-case 0x2181AC below is simply the next
     * value.
     */
    public static final int VS_CMD_QUERY = 0x2181a5;
    public static final int VS_CMD_TRAIL_RECORD = 0x2181a6;
    public static final int VS_CMD_PROCESS = 0x2181a7;
    public static final int VS_CMD_DEPLOY = 0x2181a8;
    public static final int VS_CMD_REPORT = 0x2181a9;
    public static final int VS_CMD_DEPLOY_QUERY = 0x2181aa;
    public static final int VS_CMD_FILTER = 0x2181ab;
    public static final int OD_CMD_JUMP_VS_RECORD = 0x2181AC;
    public static final int TOPOMGR_CMD_GET_COPYNODE=0x2181ad;


    /**
     * The values jump from 0x2181ad to 0x2181b1 and then run 0x2181b1, 0x2181b2, 0x2181b4,
     * 0x2181b5, 0x2181b6; 0x2181b3 carries no name here.
     */
    public static final int WDMCMS_SET_OTU_INPUT_POWER_THRESHOLD = 0x2181b1;
    public static final int WDMCMS_GET_OTU_INPUT_POWER_THRESHOLD = 0x2181b2;

    public static final int OD_CMD_TRAIL_PER_ANALYSIS_CONFIRM_CONTINUE = 0x2181b4;

    public static final int OD_EVENT_SPAN_DATA_REPORT_WAIT_CONFIRM = 0x2181b5;
    public static final int OD_EVENT_TRAIL_PER_ANALYSIS_WAIT_CONFIRM = 0x2181b6;

    /**
     * The count jumps from 0x2181b6 to 0x2181BD and continues one by one to 0x2181c0.
     */
    public static final int TRAILROUTE_CMD_QUERY_MENU_FUNC = 0x2181BD;

    public static final int OD_CMD_QUERY_DISPLAY_OA_DATA=0x2181BE;
    public static final int OPA_OCH_QUERY_NE_OPA_REQ=0x2181BF;
    public static final int WDMCMS_EVENT_WAIT_CONFIRM = 0x2181c0;
    
    /**
     * 0xB02D82 and 0xB02D83 are the third and fourth codes outside the main block and sit one
     * apart from each other.
     */
    public static final int QCMD_QUERY_FIBER_PARAMETER=0xB02D82;
    public static final int QCMD_SET_FIBER_PARAMETER=0xB02D83;
    public static final int WDMCMS_SET_FIBER_PARAM = 0x2181D1;
    /**
     * The double underscore in WDMCMS__QUERY_FIBER_PARAM is part of the name as declared and must
     * be typed that way; its value 0x2181D2 is one past WDMCMS_SET_FIBER_PARAM.
     */
    public static final int WDMCMS__QUERY_FIBER_PARAM = 0x2181D2;
    public static final int CA_CMD_QUERY_NE_REGION = 0x2181D3;
    public static final int CA_CMD_SET_NE_REGION = 0x2181D4;

    /**
     * The upper-case X in 0X2181DE is an equally valid hex prefix in Java, so this equals
     * 0x2181de.
     */
    public static final int LIC_CMD_GET_SUPPORT_LICENSE = 0X2181DE;
    public static final int WDMCMS_QUERY_OPA_ROUTE_INFO = 0x2181E0;
    public static final int WDMCMS_QUERY_TRAILID =  0x2181E1;
    public static final int OTDR_CMD_SET_PORT_EVOA =0x2181E2;
    public static final int OTDR_CMD_SET_PORT_DIRECTION =0x2181E3;
    /**
     * 0x2181E6 skips 0x2181E4 and 0x2181E5, which no name here takes.
     */
    public static final int TRAILROUTE_CMD_GET_RELATED_SUBCARRIERS = 0x2181E6;
    /**
     * At 0x2181E8, offset 0x1E8 (488) from GEN_SOCK_DISCONNECT, this is the highest value in the
     * main block, so a new block code above it cannot match any value declared here.
     */
    public static final int WDMCMS_START_LOSS_COMPATION_MODE = 0x2181E8;
}
