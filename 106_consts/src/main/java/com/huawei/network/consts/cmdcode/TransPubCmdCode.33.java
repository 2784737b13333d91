package com.huawei.network.consts.cmdcode;

/**
 * Command code constants for PTN, OSN, WDM, ASON, MML and related
 * network element management commands.
 */
public interface TransPubCmdCode
{
    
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
    
}
