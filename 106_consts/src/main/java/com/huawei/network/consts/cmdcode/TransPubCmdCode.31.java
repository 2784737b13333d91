package com.huawei.network.consts.cmdcode;

/**
 * Flat table of command codes. Interface fields are implicitly public static final, and because
 * these are compile-time int constants, callers compile the literal value into their own classes,
 * so changing a value here has no effect on a caller until that caller is recompiled. No two
 * constants in this table share a value. Keep it that way, since two codes with one value cannot
 * both appear as case labels in a single switch.
 */
public interface TransPubCmdCode {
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
}
