package com.huawei.network.consts.cmdcode;

/**
 * Command codes as int constants. Interface fields are implicitly public static final, and these
 * are compile-time constants, so javac copies each value into every class that reads it. After
 * changing a value, recompile all users, or they keep sending the old number. Every value here is
 * distinct and they ascend in declaration order. Renumbering an existing code breaks any peer
 * still built against the old value.
 */
public interface TransPubCmdCode {
    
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
    
}
