/*
 * Collects integer function and command IDs as interface constants, which are implicitly public,
 * static and final. All but one are hex literals between 0xC021 and 0xC1F5, that is 49185 to
 * 49653; the one exception sits in the much higher 0x00B0xxxx band. Declarations are not sorted by
 * value, so a duplicate cannot be spotted by looking at neighbouring lines, and the trailing
 * decimal comments make that comparison easier. As compile-time constants, the values are copied
 * into any class that reads them, so changing one means recompiling those classes.
 */
package com.huawei.network.consts.funcid;

public interface Test {

    public static final int TECMDCODE_RESUMEDATA_BY_NECONFFILE = 0x0000C09E; // 49310

    public static final int TE_FUNC_CFG_AUTOFAULTLOCATION = 0x0000C0AE; // 49326
    public static final int TE_FUNC_PTN_VPIVCISPACE = 0x0000C0B1; // 49329
    public static final int TE_FUNC_PTN_IDLETIME = 0x0000C0B2; // 49330
    /**
     * 0xC0AA = 49322 is smaller than the two entries above it, which shows that declarations are
     * not sorted by value.
     */
    public static final int TE_FUNC_CFG_ETHER_BDFRAMELEN = 0x0000C0AA; // 49322
    public static final int TE_FUNC_CFG_IFODULOOPBACKTEST = 0x0000C08A; // 49290
    public static final int TE_FUNC_CFG_RTN_PLAFO = 0x0000C08D; // 49293
    public static final int TE_FUNC_CFG_BOARDINFO_REPORT = 0x0000C0B6; // 49334
    public static final int TE_FUNC_CFG_SLOTINFO_REPORT = 0x0000C0B7; // 49335
    public static final int TE_FUNC_CFG_BOARD_DETAIL_INFO = 0x0000C0B8; // 49336
    public static final int TE_FUNC_WEBLCT_ORDERWIRE = 0x0000C0B9; // 49337
    public static final int TE_FUNC_VPORT_MAPPING_MGR = 0x0000C0C4; // 49348
    public static final int TE_FUNC_CFG_LLDP = 0x0000C0C5; // 49349
    public static final int TE_FUNC_CFG_AMGRAPHIC = 0x0000C0C9; // 49353
    public static final int TE_FUNC_CFG_EPLA = 0x0000C0CA; // 49354
    public static final int TE_FUNC_CFG_POWERGRAPH = 0x0000C084; // 49284
    /**
     * 0xC023 = 49187 lies just above TE_GROUPING_LINEAR_MS at 0xC021 = 49185, the lowest entry in
     * this file.
     */
    public static final int TE_FUNC_MULTI_TEST = 0x0000C023; // 49187

    public static final int TE_GROUPING_LINEAR_MS = 0x0000C021; // 49185

    public static final int TE_FUNC_CFG_IP_ARPAGETIME = 0x0000C036; // 49206
    public static final int TE_FUNC_CFG_ETH_E1SRVMODE = 0x0000C039; // 49209
    public static final int TE_FUNC_COMMU_OSI_PORTPARAMETER = 0x0000C053; // 49235
    /**
     * From the next line down to TE_FUNC_CFG_RTN_L2DCN the values fall one at a time, from 0xC04D
     * = 49229 to 0xC048 = 49224, while 0xC050 = 49232 here sits above them.
     */
    public static final int TE_FUNC_COMMU_OSPF_AREA = 0x0000C050;
    public static final int TE_FUNC_CFG_ETHPORT_BWUSWATCH_HISDATA = 0x0000C04D;
    public static final int TE_FUNC_CFG_ETHPORT_BWWATCH_HISDATA = 0x0000C04C;
    public static final int TE_FUNC_CFG_ETHPORT_TRAFFICRMONWATCH = 0x0000C04B;
    public static final int TE_FUNC_CFG_ETHPORT_TRAFFICMONITORING = 0x0000C04A; // 49226
    public static final int TE_FUNC_CFG_COMMU_L2DCN = 0x0000C049; // 49225
    public static final int TE_FUNC_CFG_RTN_L2DCN = 0x0000C048; // 49224
    public static final int TE_FUNC_CFG_RTN_MICROWAVELINK = 0x0000C045; // 49221
    public static final int TE_FUNC_CFG_MCSP = 0x0000C054;
    public static final int TE_FUNC_CFG_RTN_LINKALARM = 0x0000C05C; // 49244
    public static final int TE_FUNC_CFG_RADIO_LINKSTATUS = 0x0000C05D; // 49245
    public static final int TE_FUNC_CFG_ETH_PERFORMANCE = 0x0000C05F; // 49247
    public static final int TE_FUNC_CFG_NESERVICESTATUS = 0x0000C066;
    public static final int TE_FUNC_CFG_RTN_PLA = 0x0000C055;
    public static final int TE_FUNC_CFG_BUMANAGE = 0x0000C026; // 49190
    public static final int TE_FUNC_RADIO_FREQSCAN = 0x0000C06D;
    public static final int TE_FUNC_CFG_RADIO_NELOOP = 0x0000C06F; // 49263
    public static final int TE_FUNC_CFG_ETH_CLOKTRANS = 0x0000C072; // 49266
    public static final int TE_FUNC_CFG_RADIO_LINKLOOP = 0x0000C076; // 49270
    public static final int TE_FUNC_MPLSTP_OAM_GET_GLOBAL_PARA = 0x0000C077;
    public static final int TE_FUNC_TUNNEL_MPLSTP_OAM = 0x0000C078;
    public static final int TE_FUNC_PW_MPLSTP_OAM = 0x0000C079;
    public static final int TE_FUNC_CFG_IFRUNMODE = 0x0000C07A;
    public static final int TE_FUNC_CLOCK_CONTROL_CENTER = 0x0000C080;
    public static final int TE_FUNC_CPRI_MODE_SETTING = 0x0000C0E7;
    public static final int TE_FUNC_CFG_CPRILOOP = 0x0000C0EB;
    public static final int TE_FUNC_CFG_POWERATTR = 0x0000C0FB; // 49403
    public static final int TE_FUNC_DOWNLOAD_CONF = 0x0000C0FD; // 49405

    /**
     * 0xC10B = 49419, directly before the 49420 entry two lines down.
     */
    public final static int TE_FUNC_CFG_NE_SELF_RECOVER = 0x0000C10B;

    public static final int TE_FUNC_CFG_RTN_RESTORE_PEER_DATA = 0x0000C10C; // 49420

    // 微波一跳一段保护
    public static final int TE_FUNC_RTN_1J1PG_ALARM = 0x0000C111;
    public static final int TE_FUNC_LDPLSP_TEST = 0x0000C112; // 49426

    public static final int TE_FUNC_PCE_STATIC_ROUTE = 0x0000C122; // 49442

    public static final int TE_FUNC_CFG_NE_XPD_TEST = 0x0000C126; // 49446

    // 无线ETH报头压缩
    public static final int TE_FUNC_RADIO_ETHEH_COMPRESS = 0x0000C137; // 49463

    public static final int TWAMP_SERVER_LIGHT_TESTSESSION = 0x0000C14C; // 49484
    /**
     * 0xC17F = 49535, i.e. 49152 for 0xC000 plus 0x17F = 383; the uncommented values in this file
     * convert the same way.
     */
    public final static int TE_FUNC_BWL3PTLSTATUS = 0x0000C17F;

    // 虚拟口功能
    public final static int TE_FUN_VODUK_INTERFACE = 0x0000C189;

    // 普通SNCP功能
    public final static int TE_FUN_CFG_PKT_SNCP = 0x0000C191;

    // 驻波测试
    public final static int TE_FUNC_CFG_NE_STATIONARY_WAVE_TEST = 0x0000C1B2;

    /**
     * 0xC1C0 = 49600, which falls between the two IDs in TransPfmPeriodFuncID, 49596 and 49633, so
     * values from both interfaces share one numeric range.
     */
    public final static int TE_FUNC_CFG_FREPORT_TRAFFICRMONTOWATCH = 0x0000C1C0;

    // 合路器告警管理
    public final static int TE_FUNC_CFG_COMBO = 0x0000c1d5;
    // 两纤自动光交换
    public final static int TE_FUNC_CFG_OPT_OPTLOOP = 0x0000C1D8;

    /**
     * 0x00B0103F = 0x00B00000 + 0x103F = 11534336 + 4159. That puts it far outside the 0xC0xx band
     * and in the same 0x00B0xxxx range as the UMFuncID constants.
     */
    public static final int TEFUNC_PTN_QOS_WRR_POLICY = 0x00B0103F; // 11538495

    /**
     * The last five entries fall in value, from 0xC1F5 = 49653 to 0xC1E5 = 49637; lowercase hex
     * such as 0x0000c1e5 is the same number as its uppercase form.
     */
    public final static int TE_FUNC_CFG_PTP_FRAME_FORMAT = 0x0000C1F5;
    public final static int TE_FUNC_CFG_PTP_RES_FORMAT = 0x0000C1F1;
    public final static int TE_FUNC_CFG_ROLLBACK_SWTICH = 0x0000C1EE;
    public final static int TE_FUNC_IF_CONFLUX_PORT = 0x0000C1E6;
    public final static int TE_FUNC_CARRIER_AGGREGATION = 0x0000c1e5;
}
