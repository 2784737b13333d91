package com.huawei.network.consts.cmdcode;

/**
 * Each field in this interface is a compile-time int constant, so javac copies its value into
 * every class that uses it. After changing a value, recompile all users, or they keep the old
 * number. Because the fields are constants, they can be used as switch case labels. A class that
 * implements this interface can use the names without qualifying them.
 */
public interface TransPubCmdCode
{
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

}
