package com.huawei.network.consts.cmdcode;

/**
 * Command code constants, among them codes for OSN, PFM, PPPoE, ION UNI, SDH ASON,
 * WDM, RMON, DBPS, RNT fast configuration and SLM operations.
 */
public interface TransPubCmdCode
{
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
}
