/*
 * Holds named int codes for the results of diagnosis operations, covering full success and partial
 * success as well as failures. The interface has no methods and no state: callers compare a
 * returned int against these names, and a class that implements the interface can use the names
 * unqualified. The values fall into two numeric bands, one from 555798653 to 555803721 and one
 * from 603979776 to 603980441. Each field is a compile-time constant, so the Java compiler copies
 * its value into every class that reads it. A changed value here takes effect in those classes
 * only after they are recompiled.
 */
package com.huawei.network.consts.errcode;

/**
 * Error codes reported by NQA diagnosis operations.
 */
public interface IPCBBDiagErrCode {

    /**
     * Declaration order does not follow value order. 603980193 is declared first, yet its numeric
     * neighbours begin at DIAG_ERROR_MAC_ADDRESS_INVALID (603980194) near the end of the file.
     * Together they cover 603980193 to 603980209 with no gap, so find a code's neighbours by
     * value, not by position.
     */
    public static final int DIAG_ERROR_TESTCASE_TYPE_NOT_SUPPORT_THIS_PARA = 603980193;

    /**
     * 603980048 belongs to the higher band, between DIAG_ERROR_PWTYPE_NULL (603979927) and
     * DIAG_ERROR_LSPVERSION_NOT_SUPPORT (603980085), not to the band that begins on the next line.
     * Inside an interface the public, static and final modifiers are implied, so dropping them
     * from any line leaves the constant unchanged.
     */
    public static final int DIAG_ERROR_NOTONLY_SRCDEV = 603980048;

    /**
     * Starts the run 555798653 to 555798781, 129 values, each used exactly once with no gap.
     * 555798654 to 555798662 begin at DIAG_ERROR_SUITENAME_ALREADY_EXIST, and 555798769 onward
     * sits at DIAG_ERROR_SETCTRL_TIMEOUT and DIAG_ERROR_STOP_TESTSUITE. The first value this file
     * leaves free above the run is 555798782.
     */
    public static final int DIAG_ERROR_USER_ID_IS_INVALID = 555798653;

    /**
     * From here to DIAG_ERROR_MTRACETTL_NULL each value is the previous one plus one, 555798663
     * through 555798768, 106 codes in all. A new constant given a value inside this stretch would
     * share its int with an existing code, and a caller comparing ints could not tell the two
     * apart. A switch that lists both names as case labels would fail to compile.
     */
    public static final int DIAG_ERROR_TESTCASE_DETAIL_DYNAMIC_CAST_FAIL = 555798663;

    public static final int DIAG_ERROR_TESTCASE_IN_EXECUTING = 555798664;

    public static final int DIAG_ERROR_TESTCASE_EXEC_FAIL = 555798665;

    public static final int DIAG_ERROR_TESTCASE_INFO_NULL = 555798666;

    public static final int DIAG_ERROR_TESTCASE_CONFINFO_NULL = 555798667;

    public static final int DIAG_ERROR_TESTCASE_CONFIG_NULL = 555798668;

    public static final int DIAG_ERROR_TESTCASE_MSG_NULL = 555798669;

    public static final int DIAG_ERROR_TESTCASE_RESID_INVALID = 555798670;

    public static final int DIAG_ERROR_TESTCASE_NOT_EXIST = 555798671;

    public static final int DIAG_ERROR_TESTCASE_NOT_BIND_TESTSUITE = 555798672;

    public static final int DIAG_ERROR_TESTCASE_RESULT_NOT_EXIST = 555798673;

    public static final int DIAG_ERROR_STRATEGY_ALREADY_EXIST = 555798674;

    public static final int DIAG_ERROR_STRATEGY_NOT_EXIST = 555798675;

    public static final int DIAG_ERROR_STRATEGY_NOT_BIND_SUITE = 555798676;

    public static final int DIAG_ERROR_STRATEGY_EXECUTING = 555798677;

    public static final int DIAG_ERROR_STRATEGY_SUITE_UNAVAILABLE = 555798678;

    public static final int DIAG_ERROR_STRATEGY_NO_TIME_INFO = 555798679;

    public static final int DIAG_ERROR_SNMP_MSG_INIT_FAILED = 555798680;

    public static final int DIAG_ERROR_SEND_MESSAGE_FAILED = 555798681;

    public static final int DIAG_ERROR_SNMP_MSG_GETVALUE_FAILED = 555798682;

    public static final int DIAG_ERROR_GET_VLANPORT_FAILED = 555798683;

    public static final int DIAG_ERROR_GET_DEV_FAILED = 555798684;

    public static final int DIAG_ERROR_GET_LSP_INFO_FAILED = 555798685;

    public static final int DIAG_ERROR_GET_TE_TUNNEL_INFO_FAILED = 555798686;

    public static final int DIAG_ERROR_GET_IF_INFO_FAILED = 555798687;

    public static final int DIAG_ERROR_GET_MD_INFO_FAILED = 555798688;

    public static final int DIAG_ERROR_GET_MA_INFO_FAILED = 555798689;

    public static final int DIAG_ERROR_GET_RMEP_INFO_FAILED = 555798690;

    public static final int DIAG_ERROR_GET_MAC_TUNNEL_INFO_FAILED = 555798691;

    public static final int DIAG_ERROR_GET_LINK_INFO_FAILED = 555798692;

    public static final int DIAG_ERROR_GET_USER_SUPPORT_DEV_FAILED = 555798693;

    public static final int DIAG_ERROR_NETSCAN_POLLING = 555798694;

    public static final int DIAG_ERROR_CREAT_FILE_ENTITY_FAILED = 555798695;

    public static final int DIAG_ERROR_GET_RECORD_FAILED = 555798696;

    public static final int DIAG_ERROR_FILE_ENTITY_NOT_EXIST = 555798697;

    public static final int DIAG_ERROR_TESTRESULT_RECORD_EMPTY = 555798698;

    public static final int DIAG_ERROR_OPEN_FILE_FAILED = 555798699;

    public static final int DIAG_ERROR_FILE_TYPE_NOT_SUPPORT = 555798700;

    public static final int DIAG_ERROR_DUMP_TASKMGR_FAILED = 555798701;

    public static final int DIAG_ERROR_DUMP_TASK_FAILED = 555798702;

    public static final int DIAG_ERROR_DUMP_TESTRESULT_FAILED = 555798703;

    public static final int DIAG_ERROR_DUMP_FILE_REMOVE_FAILED = 555798704;

    public static final int DIAG_ERROR_DUMP_FILE_PATH_FAILED = 555798705;

    public static final int DIAG_ERROR_NO_LICIENCE = 555798706;

    public static final int DIAG_ERROR_CONNECT_SECURITY_TIMEOUT = 555798707;

    public static final int DIAG_ERROR_NOT_ENOUGH_LICENSE = 555798708;

    public static final int DIAG_ERROR_TESTCASE_OVERFLOW = 555798709;

    public static final int DIAG_ERROR_TESTCASE_IN_TESTSUITE_OVERFLOW = 555798710;

    public static final int DIAG_ERROR_TESTCASE_CACHE_OVERFLOW = 555798711;

    public static final int DIAG_ERROR_TESTCASE_RESULT_EMPTY = 555798712;

    public static final int DIAG_ERROR_TESTCASESTATUS_NULL = 555798713;

    public static final int DIAG_ERROR_TESTCASESTATUS_INVALID = 555798714;

    public static final int DIAG_ERROR_TESTCASERESULT_NULL = 555798715;

    public static final int DIAG_ERROR_TESTCASEEXECBEGINTIME_NULL = 555798716;

    public static final int DIAG_ERROR_TESTSUITE_NOT_IN_CACHE = 555798717;

    public static final int DIAG_ERROR_TESTCASE_OPSTATUS_INVALID = 555798718;

    public static final int DIAG_ERROR_TESTCASE_SET_CTRLTABLE_FAIL = 555798719;

    public static final int DIAG_ERROR_TESTCASE_SET_PARATABLE_FAIL = 555798720;

    public static final int DIAG_ERROR_TESTCASE_SET_SCHEDULETABLE_FAIL = 555798721;

    public static final int DIAG_ERROR_TESTCASE_GET_RESULT_FROM_DEV_FAIL = 555798722;

    public static final int DIAG_ERROR_TESTCASE_STOP_FROM_DEV_FAIL = 555798723;

    public static final int DIAG_ERROR_TESTCASE_DEL_FROM_DEV_FAIL = 555798724;

    public static final int DIAG_ERROR_TIMEOUT_NULL = 555798725;

    public static final int DIAG_ERROR_INTERVAL_NULL = 555798726;

    public static final int DIAG_ERROR_PROBE_COUNT_NULL = 555798727;

    public static final int DIAG_ERROR_TIMEOUT_OVER_INTERVAL = 555798728;

    /**
     * Codes 555798729 to 555798736 mix _NULL and _NOT_SUPPORT variants of the same parameter
     * names. For example, DIAG_ERROR_IIFINDEX_NOT_SUPPORT is 555798732 and
     * DIAG_ERROR_IIFINDEX_NULL is 555798736, so a handler that covers one parameter must list both
     * values.
     */
    public static final int DIAG_ERROR_TARGETADDRESSTYPE_NULL = 555798729;

    public static final int DIAG_ERROR_TARGETADDRESS_NULL = 555798730;

    public static final int DIAG_ERROR_LSPADDRESSMASK_NULL = 555798731;

    public static final int DIAG_ERROR_IIFINDEX_NOT_SUPPORT = 555798732;

    public static final int DIAG_ERROR_TARGETADDRESSTYPE_NOT_SUPPORT = 555798733;

    public static final int DIAG_ERROR_TARGETADDRESS_NOT_SUPPORT = 555798734;

    public static final int DIAG_ERROR_LSPADDRESSMASK_NOT_SUPPORT = 555798735;

    public static final int DIAG_ERROR_IIFINDEX_NULL = 555798736;

    public static final int DIAG_ERROR_REMOTEVCID_NOT_SUPPORT = 555798737;

    public static final int DIAG_ERROR_INITIALTTL_NULL = 555798738;

    public static final int DIAG_ERROR_MAXTTL_NULL = 555798739;

    public static final int DIAG_ERROR_VRFNAME_NOT_SUPPORT = 555798740;

    public static final int DIAG_ERROR_VRFNAME_NULL = 555798741;

    public static final int DIAG_ERROR_CONTROLWORD_OLNY_SUPPORT = 555798742;

    public static final int DIAG_ERROR_LSPPWE3OPTION_NULL = 555798743;

    public static final int DIAG_ERROR_LSPADDRESSMASK_ERROR = 555798744;

    public static final int DIAG_ERROR_RESERVE_MULTICAST_ADDR_ERROR = 555798745;

    /**
     * The MTRACE codes occupy ten consecutive values, 555798746 to 555798755. Each of the four
     * address names has a NOT_SUPPORT code followed by a NULL code one above it; for example,
     * 555798747 is followed by 555798748.
     */
    public static final int DIAG_ERROR_MTRACE_SEND_MODE_ERROR = 555798746;

    public static final int DIAG_ERROR_MTRACE_LAST_HOP_ADDR_NOT_SUPPORT = 555798747;

    public static final int DIAG_ERROR_MTRACE_LAST_HOP_ADDR_NULL = 555798748;

    public static final int DIAG_ERROR_MTRACE_TARGET_ADDR_NOT_SUPPORT = 555798749;

    public static final int DIAG_ERROR_MTRACE_TARGET_ADDR_NULL = 555798750;

    public static final int DIAG_ERROR_MTRACE_RECEIVE_ADDR_NOT_SUPPORT = 555798751;

    public static final int DIAG_ERROR_MTRACE_RECEIVE_ADDR_NULL = 555798752;

    public static final int DIAG_ERROR_MTRACE_MULTI_CAST_ADDR_NOT_SUPPORT = 555798753;

    public static final int DIAG_ERROR_MTRACE_MULTI_CAST_ADDR_NULL = 555798754;

    public static final int DIAG_ERROR_MTRACE_MULTI_CAST_ADDR_ERROR = 555798755;

    public static final int DIAG_ERROR_DEV_KEY_INVALID = 555798756;

    public static final int DIAG_ERROR_SRC_TARGET_ADDRESS_SAME = 555798757;

    public static final int DIAG_ERROR_TESTCASE_EXEC_TIMEOUT = 555798758;

    public static final int DIAG_ERROR_EXPORT_NOQUERY = 555798759;

    public static final int DIAG_ERROR_TESTCASERESULT_NORESULT = 555798760;

    public static final int DIAG_ERROR_TESTCASERESULT_FAILURE = 555798761;

    public static final int DIAG_ERROR_TESTCASERESULT_NEGOTIATEFAILED = 555798762;

    public static final int DIAG_ERROR_STRATEGY_SIZE_OVERFLOW = 555798763;

    public static final int DIAG_ERROR_STRATEGY_BIND_SUITE_OVERFLOW = 555798764;

    public static final int DIAG_ERROR_SRC_DEV_TYPE_NULL = 555798765;

    public static final int DIAG_ERROR_SRC_DEV_VRP_VERSION_NULL = 555798766;

    /**
     * DIAG_ERROR_INITIALTTL_OVER_MAXTTL (555798767) lies 28 above DIAG_ERROR_MAXTTL_NULL
     * (555798739). Codes whose names belong together are not kept adjacent, so grouping by name
     * says nothing about value.
     */
    public static final int DIAG_ERROR_INITIALTTL_OVER_MAXTTL = 555798767;

    public static final int DIAG_ERROR_MTRACETTL_NULL = 555798768;

    /**
     * This is the only code between 555798781 and 555800402, and it lacks the DIAG_ prefix, so a
     * search for that prefix misses it.
     */
    public static final int CLST_ERR_SET_IRRE_PORT_HGMP = 555799890;

    /**
     * Starts the run 555800402 to 555800426, 25 values with no gap once the block beginning at
     * DIAG_ERROR_GET_LSP_IF_FAILED is counted in.
     */
    public static final int DIAG_ERROR_SERVICENAME_NOT_EXIST = 555800402;

    public static final int DIAG_ERROR_GET_SERVICEINFO_FAILED = 555800403;

    public static final int DIAG_ERROR_SOURCEDEV_CONF_FAILED = 555800404;

    public static final int DIAG_ERROR_SERVICE_ID_NULL = 555800405;

    public static final int DIAG_ERROR_TEMPLATE_ALREADY_EXIST = 555800406;

    public static final int DIAG_ERROR_TEMPLATE_NOT_EXIST = 555800407;

    public static final int DIAG_ERROR_TEMPLATE_ALREADY_BIND = 555800408;

    public static final int DIAG_ERROR_TEMPLATE_OVERFLOW = 555800409;

    public static final int DIAG_ERROR_TEMPLATE_DEFAULT = 555800410;

    public static final int DIAG_ERROR_GET_VRF_INFO_FAILED = 555800411;

    public static final int DIAG_ERROR_GET_VPN_LINK_INFO_FAILED = 555800412;

    public static final int DIAG_ERROR_GET_SOURCE_IP_FAILED = 555800413;

    public static final int DIAG_ERROR_GET_PW_INFO_FAILED = 555800414;

    public static final int DIAG_ERROR_GET_PW_DETAIL_FAILED = 555800415;

    public static final int DIAG_ERROR_GET_PWE3_DETAIL_FAILED = 555800416;

    public static final int DIAG_ERROR_GET_LSP_DETAIL_FAILED = 555800417;

    /**
     * The value jumps from 555800417 to 555800424 because the six values between, 555800418 to
     * 555800423, are declared further down. DIAG_ERROR_ONE_DEV_NOT_SUPPORT (555800423) is directly
     * below this code.
     */
    public static final int DIAG_ERROR_BOTH_DEV_NOT_SUPPORT = 555800424;

    public static final int DIAG_ERROR_SOURCE_DEV_NOT_SUPPORT = 555800425;

    public static final int DIAG_ERROR_CONTROL_WORD_ERROR = 555800426;

    /**
     * 555801643 to 555801650 run consecutively here. The run continues at
     * DIAG_ERROR_GET_VSI_INFO_FAILED with 555801651 and ends at DIAG_ERROR_OPERATE_FAIL with
     * 555801657.
     */
    public static final int DIAG_ERROR_TESTCASE_INCURRENT_OVERFLOW = 555801643;

    public static final int DIAG_ERROR_CREAT_AND_SET_CFG_TIMEOUT = 555801644;

    public static final int DIAG_ERROR_CREAT_AND_SET_MACOPER_TIMEOUT = 555801645;

    public static final int DIAG_ERROR_CREAT_AND_SET_CE_TIMEOUT = 555801646;

    public static final int DIAG_ERROR_TESTCASE_CREAT_AND_SET_CFGTABLE_FAIL = 555801647;

    public static final int DIAG_ERROR_TESTCASE_CREAT_AND_SET_MACOPERTABLE_FAIL = 555801648;

    public static final int DIAG_ERROR_TESTCASE_CREAT_AND_SET_CETABLE_FAIL = 555801649;

    public static final int DIAG_ERROR_GET_MAC_INFO_BY_DEVID_FAILED = 555801650;

    /**
     * This code stands alone. The nearest value, 555801657 (DIAG_ERROR_OPERATE_FAIL), is 2064
     * below 555803721.
     */
    public static final int DIAG_ERROR_NOTSUPPORT_NQA = 555803721;

    /**
     * Opens the higher band at 603979776, its lowest value. NEDIAG_ERROR_TESTMAC_WRONG two lines
     * down uses a different prefix but takes 603979778 in the same run.
     */
    public static final int DIAG_ERROR_NEMGR_NOT_START = 603979776;

    public static final int DIAG_ERROR_QASNUNIRES_WRONG = 603979777;

    public static final int NEDIAG_ERROR_TESTMAC_WRONG = 603979778;

    /**
     * Declared ahead of DIAG_ERROR_REMOTE_ADDR_NOT_SUPPORT although its value, 603979893, is one
     * higher. 603979894 is used nowhere in this file, and the run resumes at 603979895 two lines
     * down.
     */
    public static final int DIAG_ERROR_RECEIVE_ADDR_NOT_SUPPORT = 603979893;

    public static final int DIAG_ERROR_REMOTE_ADDR_NOT_SUPPORT = 603979892;

    public static final int DIAG_ERROR_REMOTEADDRESSTYPE_NULL = 603979895;

    public static final int DIAG_ERROR_REMOTEADDRESS_NULL = 603979896;

    public static final int DIAG_ERROR_SCENETYPE_NULL = 603979897;

    public static final int DIAG_ERROR_LOCALVCID_NULL = 603979898;

    public static final int DIAG_ERROR_REMOTEVCID_NULL = 603979899;

    public static final int DIAG_ERROR_VPNNAME_NULL = 603979925;

    public static final int DIAG_ERROR_AC_IFNAME_NULL = 603979926;

    public static final int DIAG_ERROR_PWTYPE_NULL = 603979927;

    /**
     * 603980085 stands apart. After a gap of ten, 603980095 to 603980098 follow on the next four
     * lines.
     */
    public static final int DIAG_ERROR_LSPVERSION_NOT_SUPPORT = 603980085;

    public static final int DIAG_ERROR_PEVLANID_NOT_SUPPORT = 603980095;

    public static final int DIAG_ERROR_CEVLANID_NOT_SUPPORT = 603980096;

    public static final int DIAG_ERROR_PVC_NOT_SUPPORT = 603980097;

    public static final int DIAG_ERROR_REFERPARA_IN_EXECUTING = 603980098;

    /**
     * Continues the run begun by DIAG_ERROR_USER_ID_IS_INVALID (555798653). This line and the
     * eight after it reach 555798662, just below DIAG_ERROR_TESTCASE_DETAIL_DYNAMIC_CAST_FAIL
     * (555798663).
     */
    public static final int DIAG_ERROR_SUITENAME_ALREADY_EXIST = 555798654;

    public static final int DIAG_ERROR_SUITE_OVERFLOW = 555798655;

    public static final int DIAG_ERROR_SUITE_RUNNING = 555798656;

    public static final int DIAG_ERROR_SUITENAME_NOT_EXIST = 555798657;

    public static final int DIAG_ERROR_TESTSUITE_RESID_INVALID = 555798658;

    public static final int DIAG_ERROR_STRATEGY_SUITE_BIND = 555798659;

    public static final int DIAG_ERROR_CASENAME_ALREADY_EXIST = 555798660;

    public static final int DIAG_ERROR_TESTCASE_NOT_FINISH = 555798661;

    public static final int DIAG_ERROR_TESTCASE_DETAIL_DECODE_FAIL = 555798662;

    /**
     * Resumes at 555798769, one above DIAG_ERROR_MTRACETTL_NULL (555798768), and reaches
     * 555798774. The run picks up again at DIAG_ERROR_STOP_TESTSUITE with 555798775.
     */
    public static final int DIAG_ERROR_SETCTRL_TIMEOUT = 555798769;

    public static final int DIAG_ERROR_SETPARA_TIMEOUT = 555798770;

    public static final int DIAG_ERROR_SETSCHEDULE_TIMEOUT = 555798771;

    public static final int DIAG_ERROR_GETRESULT_TIMEOUT = 555798772;

    public static final int DIAG_ERROR_ICPIFADVFACTOR_NULL = 555798773;

    public static final int DIAG_ERROR_STOP_TEMPCASE = 555798774;

    public static final int DIAG_ERROR_GET_LSP_IF_FAILED = 555800418;

    public static final int DIAG_ERROR_GET_TUNNEL_DETAIL_FAILED = 555800419;

    public static final int DIAG_ERROR_GET_TUNNEL_IF_FAILED = 555800420;

    public static final int DIAG_ERROR_TESTCASE_TYPE_ERROR = 555800421;

    public static final int DIAG_ERROR_SERVICE_TYPE_ERROR = 555800422;

    public static final int DIAG_ERROR_ONE_DEV_NOT_SUPPORT = 555800423;

    public static final int DIAG_ERROR_GET_VSI_INFO_FAILED = 555801651;

    public static final int DIAG_ERROR_GET_VC_INFO_FAILED = 555801652;

    public static final int DIAG_ERROR_GET_DEVID_BY_VCINFO_LIST_FAILED = 555801653;

    public static final int DIAG_ERROR_GET_DEVINFO_BY_DEVID_LIST_FAILED = 555801654;

    /**
     * Success is itself a code in this table. Its value, 555801655, is nonzero and lies inside the
     * same band as the failure codes, so a caller cannot treat "nonzero" or "inside the band" as
     * failure. It must compare against this name. The next two lines, 555801656 and 555801657,
     * complete three consecutive outcome codes.
     */
    public static final int DIAG_OPERATE_SUCCESS = 555801655;

    /**
     * A separate partial-success code, DIAG_ERROR_TESTCASE_EXEC_PART_SUCCESS (603980441), exists
     * in the higher band. A check against this value does not match that one, so a caller
     * accepting partial success must test both.
     */
    public static final int DIAG_ERROR_OPERATE_PART_SUCCESS = 555801656;

    public static final int DIAG_ERROR_OPERATE_FAIL = 555801657;

    public static final int DIAG_ERROR_STOP_TESTSUITE = 555798775;

    public static final int DIAG_ERROR_TESTSUITE_STATUS_NULL = 555798776;

    public static final int DIAG_ERROR_TEMP_SUITEID_NOTNULL = 555798777;

    public static final int DIAG_ERROR_DATASIZE_DATAFILL_NOT_SUPPORT = 555798778;

    public static final int DIAG_ERROR_ICMPECHO_NOT_SUPPORT = 555798779;

    public static final int DIAG_ERROR_PACKETSNUMBER_OVERFLOW = 555798780;

    public static final int DIAG_ERROR_LSP_TARGETADDRESS_NOT_ACHIEVE = 555798781;

    public static final int DIAG_ERROR_PACKET_EXCEED_MAX = 603980131;

    public static final int DIAG_ERROR_MAC_ADDRESS_INVALID = 603980194;

    public static final int DIAG_ERROR_VLAN_DOESNT_MATCH_INTERFACE = 603980195;

    public static final int DIAG_ERROR_VPI_OR_VCI_DOESNT_MATCH_INTERFACE = 603980196;

    public static final int DIAG_ERROR_INTERFACE_DOESNOT_SUPPORT_EMULATION = 603980197;

    public static final int DIAG_ERROR_USER_EXISTS_AND_EMULATION_ONGOING = 603980198;

    public static final int DIAG_ERROR_EMULATION_USERS_REACH_MAX = 603980199;

    public static final int DIAG_ERROR_START_EMULATION_FAILED = 603980200;

    public static final int DIAG_ERROR_STRING_LENGTH_MUST_BE_FOUR = 603980201;

    public static final int DIAG_ERROR_INVALID_OPTION_OBJECT = 603980202;

    public static final int DIAG_ERROR_TESTTASE_NUM_EXCEED_MAX = 603980203;

    public static final int DIAG_ERROR_PARAMETER_OUT_OF_RANGE = 603980204;

    public static final int DIAG_ERROR_MAC_MUST_BE_UNICAST_ADDRESS = 603980205;

    public static final int DIAG_ERROR_DATAFILL_INVALID = 603980206;

    public static final int DIAG_ERROR_PARAMETER_INVALID = 603980207;

    public static final int DIAG_ERROR_NQA_LPU_LICENSE_INACTIVE = 603980208;

    public static final int DIAG_ERROR_GENERALFLOW_INACTIVE = 603980209;

    /**
     * 603980217 is followed in the file by 603980220. 603980219 is declared later, at
     * DIAG_ERROR_CREATE_GENERALFLOW_REF_FAILED, while 603980218, 603980222 and 603980223 appear
     * nowhere in this file.
     */
    public static final int DIAG_ERROR_NOT_SUPPORT_THE_TESTTYPE = 603980217;

    public static final int DIAG_ERROR_GENERALFLOW_RATEEXCEEDBANDWIDTH = 603980220;

    public static final int DIAG_ERROR_PDTJITTER_INTERVAL_VALUE = 603980221;

    /**
     * Starts a run of twenty consecutive values, 603980224 to 603980243, ending at
     * DIAG_ERROR_NQA_LISENCE_NOT_ACTIVE.
     */
    public static final int DIAG_ERROR_NOT_SPECIFY_INTERFACE = 603980224;

    public static final int DIAG_ERROR_SPECIFY_INTERFACE_NOT_EXIST = 603980225;

    public static final int DIAG_ERROR_PEVLAN_NOT_EXIST = 603980226;

    public static final int DIAG_ERROR_CEVLAN_NOT_EXIST = 603980227;

    public static final int DIAG_ERROR_INTERFACE_TYPE_NOT_SUPPORT = 603980228;

    public static final int DIAG_ERROR_REACH_MAX_STANDARD = 603980229;

    public static final int DIAG_ERROR_REFLECTOR_NOT_EXIST = 603980230;

    public static final int DIAG_ERROR_REFLECTOR_NOT_SUPPORT_MIB_MODIFY = 603980231;

    public static final int DIAG_ERROR_CONFLICT_WITH_EXISTED_TESTCASE = 603980232;

    public static final int DIAG_ERROR_REFLECTOR_PARA_CONFLICT = 603980233;

    public static final int DIAG_ERROR_REFLECTOR_NEED_CONFIG_CEVID = 603980234;

    public static final int DIAG_ERROR_SPECIFY_DATASIZE_NOT_REASONABLE = 603980235;

    public static final int DIAG_ERROR_SPECIFY_INTERVAL_NOT_REASONABLE = 603980236;

    public static final int DIAG_ERROR_SYSTEM_RES_NOT_SATISFY = 603980237;

    public static final int DIAG_ERROR_SPECIFY_VLAN_NOT_EXIST = 603980238;

    public static final int DIAG_ERROR_NOT_SPECIFY_MEASUCE = 603980239;

    public static final int DIAG_ERROR_NOT_SPECIFY_RATE = 603980240;

    public static final int DIAG_ERROR_GENERALFLOW_BOARD_NOTSUPPORT = 603980241;

    public static final int DIAG_ERROR_GENERALFLOW_INVALID_PARA = 603980242;

    public static final int DIAG_ERROR_NQA_LISENCE_NOT_ACTIVE = 603980243;

    /**
     * Lies below the run above it. By value it belongs between DIAG_ERROR_NOT_SUPPORT_THE_TESTTYPE
     * (603980217) and DIAG_ERROR_GENERALFLOW_RATEEXCEEDBANDWIDTH (603980220).
     */
    public static final int DIAG_ERROR_CREATE_GENERALFLOW_REF_FAILED = 603980219;

    /**
     * The seven codes from here are in the order 603980252, 603980247, 603980259, 603980260,
     * 603980294, 603980281, 603980279. 603980294 sits one above DIAG_ERROR_FTP_SRC_DEST_SAME
     * (603980293), which is declared much later.
     */
    public static final int DIAG_ERROR_LOCAL_PW_TYPE_INVALID = 603980252;

    public static final int DIAG_ERROR_LOCALPW_INVALID = 603980247;

    public static final int DIAG_ERROR_SHARE_MODE_CONFLICT = 603980259;

    public static final int DIAG_ERROR_LOCAL_VPLS_PW_TYPE_INVALID = 603980260;

    public static final int DIAG_ERROR_TESTCASE_STARTED = 603980294;

    public static final int DIAG_ERROR_SNMP_INVALID = 603980281;

    public static final int DIAG_ERROR_INTERVAL_MILLISECONDS_DENY = 603980279;

    /**
     * The Y1564_ constants share the higher band with the DIAG_ codes rather than having a range
     * of their own. This line, the next one and the one after use 603980307, 603980308 and
     * 603980310, leaving 603980309 to the 2544 constant below. The prefix alone does not separate
     * one group's values from another's.
     */
    public static final int Y1564_FLOWID_EXCEED_MAX = 603980307;

    public static final int Y1564_REFID_EXCEED_MAX = 603980308;

    public static final int Y1564_ERROR_FLOWNUM_INVALID_PARA = 603980310;

    /**
     * 2544 share mode and discard priority can not coexist
     */
    public static final int DIAG_ERROR_2544_SHAREMODE_DISCARDPRI_CONFLICT = 603980309;

    /**
     * From 603980311 the values rise by one per line to 603980354 at
     * Y1564_ERROR_PACKETSIZE_PROFILE, alternating between DIAG_ and Y1564_ names. With the four
     * constants above, 603980307 to 603980354 is covered without a gap.
     */
    public static final int DIAG_ERROR_ONLY_IP_SUPPORT = 603980311;

    public static final int DIAG_ERROR_ONLY_DELAY_OR_THROUGHPUT_SUPPORT = 603980312;

    public static final int DIAG_ERROR_RATEHIGH_NOT_SUPPORT = 603980313;

    public static final int DIAG_ERROR_ONLY_THROUGHPUT_SUPPORT = 603980314;

    public static final int DIAG_ERROR_ONYL_ETH_SUPPORT = 603980315;

    public static final int DIAG_ERROR_SERVER_IP_INVALID = 603980316;

    public static final int DIAG_ERROR_ERR_2544DATASIZE_REDUNDANT = 603980317;

    public static final int DIAG_ERROR_SUBIF_DISCARDPRI_CONFLICT = 603980318;

    public static final int DIAG_ERROR_NOIFINDEX = 603980319;

    public static final int DIAG_ERROR_2544_TOTALRAT_ERR = 603980320;

    public static final int DIAG_ERROR_L2RATEOUTOFRANGE = 603980321;

    public static final int DIAG_ERROR_SHAREMODERATEOUTOFRANGE = 603980322;

    public static final int DIAG_ERROR_L2SHAREMODERATEOUTOFRANGE = 603980323;

    public static final int DIAG_ERROR_REFLECT_HASEXIST = 603980324;

    public static final int Y1564_ERROR_TESTFLOW_EXCEED_SPEC = 603980325;

    public static final int Y1564_ERROR_TESTFLOW_IN_USED = 603980326;

    public static final int Y1564_ERROR_TESTFLOW_NO_MORE_THAN_128 = 603980327;

    public static final int Y1564_ERROR_TESTFLOW_ONE_BYTE_DIFF = 603980328;

    public static final int Y1564_ERROR_TESTFLOW_ERR_RANGE = 603980329;

    public static final int Y1564_ERROR_TESTFLOW_RANGE_OR_VALUE = 603980330;

    public static final int Y1564_ERROR_DUPLICATE_TESTFLOW = 603980331;

    public static final int Y1564_ERROR_TESTFLOW_NOTEXIST = 603980332;

    public static final int Y1564_ERROR_TESTFLOW_SAMEKEY = 603980333;

    public static final int Y1564_ERROR_TESTINSTANCE_DIFF_FLOWID = 603980334;

    public static final int Y1564_ERROR_TESTFLOW_INVALIDADDR = 603980335;

    public static final int Y1564_ERROR_TESTFLOW_CIR_ERROR = 603980336;

    public static final int Y1564_ERROR_CONFLICT_REFLECTOROR1564 = 603980337;

    public static final int Y1564_ERROR_INTF_NOT_CFG_START_FAIL = 603980338;

    public static final int Y1564_ERROR_INTF_CONFLICT_START_FAIL = 603980339;

    public static final int Y1564_ERROR_INTF_NOT_SUPPORT_START_FAIL = 603980340;

    public static final int Y1564_ERROR_INTF_TRUNKMEMBER_NOT_EXIST_START_FAIL = 603980341;

    public static final int Y1564_ERROR_TESTFLOW_NOT_CFG_START_FAIL = 603980342;

    public static final int Y1564_ERROR_TESTFLOW_NOT_EXIST_START_FAIL = 603980343;

    public static final int Y1564_ERROR_TESTFLOW_BANDWIDTH_NOT_CFG_START_FAIL = 603980344;

    public static final int Y1564_ERROR_TESTFLOW_SAC_NOT_CFG_START_FAIL = 603980345;

    public static final int Y1564_ERROR_TESTFLOW_8021P_NOT_CONFIGURE_WITH_VLAN_START_FAIL = 603980346;

    public static final int Y1564_ERROR_TESTFLOW_SAME_KEY_START_FAIL = 603980347;

    public static final int Y1564_ERROR_INVALID_VLAN = 603980348;

    public static final int Y1564_ERROR_NO_RESOURCE = 603980349;

    public static final int Y1564_ERROR_TESTFLOW_NO_MEM = 603980350;

    public static final int Y1564_ERROR_TESTFLOWHASH_CONFLICT = 603980351;

    public static final int Y1564_ERROR_TESTFLOW_NO_BEGIN_VALUE = 603980352;

    public static final int DIAG_ERROR_DEV_INNER_ERROR = 603980353;

    public static final int Y1564_ERROR_PACKETSIZE_PROFILE = 603980354;

    /**
     * 603980357 skips 603980355 and 603980356. The next two values, 603980370 and 603980371, leave
     * a further gap of twelve unused values.
     */
    public static final int DIAG_ERROR_SNMP_NODEMAND = 603980357;

    public static final int DIAG_ERROR_CREATE_2544_FAIL = 603980370;

    public static final int DIAG_ERROR_CREATE_REF_FAIL_DETAIL = 603980371;

    /**
     * 603980372 is unused. This Y1564_ code sits between DIAG_ codes 603980371 and 603980374.
     */
    public static final int Y1564_GENERAL_INNER_ERR = 603980373;

    public static final int DIAG_ERROR_ERR_RATEOUTOFSPEC = 603980374;

    public static final int DIAG_ERROR_L2RATEOUTOFSPEC = 603980375;

    public static final int DIAG_ERROR_NOTSUPPORT_ALARMTYPE = 603980376;

    /**
     * 603980398 to 603980403 run consecutively under VPLSPW names. 603980404 on
     * DIAG_ERROR_TESTCASE_NOT_INCLUDE_SUPPORT_TYPE continues the run under a different stem.
     */
    public static final int DIAG_ERROR_VPLSPW_NO_LSPTYPE = 603980398;

    public static final int DIAG_ERROR_VPLSPW_NOT_SUPPORT_PBB = 603980399;

    public static final int DIAG_ERROR_VPLSPW_LSP_NOT_EXIST = 603980400;

    public static final int DIAG_ERROR_VPLSPW_NO_SOURCEINTERFACE = 603980401;

    public static final int DIAG_ERROR_VPLSPW_NO_BYPASS_LSP = 603980402;

    public static final int DIAG_ERROR_VPLSPW_SRC_INT_NOT_UP = 603980403;

    public static final int DIAG_ERROR_TESTCASE_NOT_INCLUDE_SUPPORT_TYPE = 603980404;

    public static final int DIAG_ERROR_IPFRR_BYPASS_NOT_EXIST = 603980408;

    public static final int DIAG_ERROR_SMARTPING_OVERFLOW = 603980416;

    public static final int DIAG_ERROR_DEVICE_NOT_SUPPORT = 603980417;

    /**
     * Its value, 603980293, is one below DIAG_ERROR_TESTCASE_STARTED (603980294) far above, and
     * well below the neighbouring lines' 603980417 and 603980421.
     */
    public static final int DIAG_ERROR_FTP_SRC_DEST_SAME = 603980293;

    /**
     * The codes 603980419 to 603980422 are declared in the order 421, 422, 419, 420.
     * Near-identical names carry different values: DIAG_ERROR_NQA_SERVER_EXIST_ERROR is 603980420
     * while DIAG_ERROR_NQA_SERVER_EXIST is 603980426. Likewise,
     * DIAG_ERROR_NQA_SERVER_NOT_EXIST_ERROR is 603980421 while DIAG_ERROR_NQA_SERVER_NOT_EXIST is
     * 603980427, so a handler that meets both forms must test each.
     */
    public static final int DIAG_ERROR_NQA_SERVER_NOT_EXIST_ERROR = 603980421;

    public static final int DIAG_ERROR_NQA_TESTSTREAM_EXIST_ERROR = 603980422;

    public static final int DIAG_ERROR_NQA_TESTCASE_EXIST_ERROR = 603980419;

    public static final int DIAG_ERROR_NQA_SERVER_EXIST_ERROR = 603980420;

    /**
     * 603980425 to 603980428 are four consecutive values. 603980423 and 603980424 are unused in
     * this file.
     */
    public static final int DIAG_ERROR_NQA_CLASS_EXIST = 603980425;

    public static final int DIAG_ERROR_NQA_SERVER_EXIST = 603980426;

    public static final int DIAG_ERROR_NQA_SERVER_NOT_EXIST = 603980427;

    public static final int DIAG_ERROR_NQA_TEST_FLOW_EXIST = 603980428;

    /**
     * 603980435 to 603980439 run consecutively across five lines. The last two are named without
     * the DIAG_ prefix, so a search by that prefix finds only three of them.
     */
    public static final int DIAG_ERROR_SOURCE_INTERFACE_PRIORITY_BOTH_EXIST = 603980435;

    public static final int DIAG_ERROR_INTERFACE_CONFLICT = 603980436;

    public static final int DIAG_ERROR_PRIORITY_INCONSIST = 603980437;

    public static final int PORT_CONFIGED_ROUTER_PORT = 603980438;

    public static final int PW_CONFIGED_ROUTER_PORT = 603980439;

    /**
     * 603980441 is the highest value in this file, far below the int limit of 2147483647.
     * 603980440 is not used.
     */
    public static final int DIAG_ERROR_TESTCASE_EXEC_PART_SUCCESS = 603980441;
}
