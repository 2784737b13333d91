package com.huawei.network.consts.cmdcode;

// Command code constants.
public interface TransPubCmdCode {

    /**
     * Every value here is a compile-time constant, so a class that reads one gets the number
     * copied in at its own compile time. A changed value reaches that class only after it is
     * recompiled. Values rise strictly from top to bottom and no two are equal, so each number
     * maps back to exactly one name. Keep new entries in ascending order, and check the whole list
     * before taking a number.
     */
    public static final int TECMDCODE_COMMU_ADD_OSI_MESAROUTE = 2121881;

    public static final int TECMDCODE_COMMU_DEL_OSI_MESAROUTE = 2121882;

    public static final int TECMDCODE_COMMU_QUERY_OSI_MESAROUTE = 2121883;

    public static final int TECMDCODE_COMMU_SET_OSI_LSPLENGTH = 2121884;

    public static final int TECMDCODE_COMMU_QUERY_OSI_LSPLENGTH = 2121885;

    public static final int TECMDCODE_COMMU_ADD_ADDRESS_PREFIX = 2121886;

    public static final int TECMDCODE_COMMU_DEL_ADDRESS_PREFIX = 2121887;

    public static final int TECMDCODE_COMMU_QUERY_ADDRESS_PREFIX = 2121888;

    public static final int TECMDCODE_COMMU_QUERY_REACHED_ADDRESS = 2121889;

    public static final int TECMDCODE_COMMU_OSI_GET_DATA = 2121890;

    /**
     * DCN interface and system codes continue the same run without a break, 2121891 to 2121898.
     */
    public static final int TECMDCODE_DCN_IF_SET_INTERFACE = 2121891;

    public static final int TECMDCODE_DCN_IF_QUERY_INTERFACE = 2121892;

    public static final int TECMDCODE_DCN_SYS_GET_PORTUNIT = 2121893;

    public static final int TECMDCODE_DCN_SYS_GET_DCN = 2121894;

    public static final int TECMDCODE_DCN_SYS_CREATE_SYSINFO = 2121895;

    public static final int TECMDCODE_DCN_SYS_QUERY_SYSINFO = 2121896;

    public static final int TECMDCODE_DCN_SYS_MODIFY_SYSINFO = 2121897;

    public static final int TECMDCODE_DCN_SYS_DELETE_SYSINFO = 2121898;

    public static final int TE_GET_NSAP_CMD = 2121899;

    public static final int TECMDCODE_COMMU_GET_OAMPORT = 2121900;

    public static final int TECMDCODE_COMMU_SET_OAMPORT = 2121901;

    public static final int TE_CMD_GET_DCC_PORTINFO = 2121902;

    public static final int TE_CMD_SET_DCC_PORTINFO = 2121903;

    public static final int TECMDCODE_COMMU_SET_LAN_CONMODE = 2121904;

    public static final int TECMDCODE_COMMU_GET_ETHERNET_ACCCTRL = 2121905;

    /**
     * 2122007 follows 2121905, and the 101 values between them are assigned to nothing in this
     * list.
     */
    public static final int TECMDCODE_COMMU_GET_REGSTATE = 2122007;

    /**
     * These four codes run from 2124032 to 2124035.
     */
    public static final int IMAP_CMDCODE_TL1LOG = 2124032;

    public static final int TECMDCODE_COMMU_GNE_CONN_RESUME = 2124033;

    public static final int TECMDCODE_COMMU_NGNE_CONN_RESUME = 2124034;

    public static final int TE_NTFCLIENT_GNE_CHG_CMD = 2124035;

    public static final int TECMDCODE_DBBACKUP_MANUAL = 2125569;

    public static final int TECMDCODE_DBBACKUP_MANUAL_CANCEL = 2125570;

    /**
     * 2125571 and 2125573 are skipped, so MANUAL_END is not MANUAL_CANCEL plus one.
     */
    public static final int TECMDCODE_DBBACKUP_MANUAL_END = 2125572;

    public static final int TECMDCODE_DBBACKUP_AUTO_CONFIG = 2125574;

    public static final int TECMDCODE_DBBACKUP_AUTO_GET_CONFIG = 2125575;

    public static final int TECMDCODE_DBBACKUP_AUTO_CONFIG_CANCEL = 2125576;

    /**
     * 2125577 to 2125580 are assigned to nothing here.
     */
    public static final int TECMDCODE_DBBACKUP_GET_MANUAL_PATH = 2125581;

    /**
     * SET_REGSTATE is 2125608, far from GET_REGSTATE at 2122007. Get and set pairs are not always
     * adjacent.
     */
    public static final int TECMDCODE_COMMU_SET_REGSTATE = 2125608;

    /**
     * 2125824 to 2125828 run one apart. TE_SET_TIME_FORMAT shares this run despite its different
     * prefix.
     */
    public static final int TECMDCODE_BROWN_IDIOMATICITEM = 2125824;

    public static final int TECMDCODE_SELECT_OBJ = 2125825;

    public static final int TECMDCODE_SELECT_OP = 2125826;

    public static final int TECMDCODE_SET_IDIOMATICITEM = 2125827;

    public static final int TE_SET_TIME_FORMAT = 2125828;

    public static final int TECMDCODE_TEP_USER_CMD = 2126082;

    /**
     * The license codes run from 2126593 to 2126595.
     */
    public static final int TECMDCODE_LOAD_LICENSE = 2126593;

    public static final int TECMDCODE_UPDATE_LICENSE = 2126594;

    public static final int TECMDCODE_NTFCLIENT_UPDATE_LICENSE = 2126595;

    public static final int TECMDCODE_PROGRESS_ABORT_MISSION = 2129921;

    public static final int TECMDCODE_PROGRESS_SEND_MISSION = 2129922;

    /**
     * The four FAULT_CMD_NB codes run one apart from 2130176.
     */
    public static final int FAULT_CMD_NB_QRY_ALM_EVENT_COUNT = 2130176;

    public static final int FAULT_CMD_NB_QRY_ALM_EVENT = 2130177;

    public static final int FAULT_CMD_NB_SUBSCRIBE_ALM = 2130178;

    public static final int FAULT_CMD_NB_FILTER_ALM = 2130179;

    /**
     * The TE node, port, route and mapping codes start at 2132435 and are not contiguous through
     * 2132475.
     */
    public static final int TE_QUERY_NODE_CONFIG_CMD = 2132435;

    public static final int TE_SET_NODE_CONFIG_CMD = 2132436;

    public static final int TE_QUERY_PORT_CONFIG_CMD = 2132437;

    public static final int TE_SET_PORT_CONFIG_CMD = 2132438;

    public static final int TE_QUERY_ROUTE_IMPORT_CMD = 2132439;

    public static final int TE_DELETE_ROUTE_IMPORT_CMD = 2132440;

    public static final int TE_CREATE_ROUTE_IMPORT_CMD = 2132441;

    public static final int TE_QUERY_LINK_INFO_CMD = 2132442;

    public static final int TE_QUERY_DIFFSERV_INFO_CMD = 2132443;

    public static final int TE_QUERY_INGRESS_MAPPING_CMD = 2132444;

    public static final int TE_QUERY_AVAILABLE_PORT_CMD = 2132445;

    /**
     * 2132446 to 2132448 are skipped before this code, and 2132450 is skipped after it.
     */
    public static final int TE_QUERY_EGRESS_MAPPING_CMD = 2132449;

    public static final int TE_QUERY_APPLY_PORT_CMD = 2132451;

    public static final int TE_QUERY_MAPPING_LIST = 2132474;

    public static final int TE_APPLY_MAPPING_LIST = 2132475;

    /**
     * The two right codes, 2134018 and 2134019, directly precede the first TE_CORBA_MSTPINV code
     * at 2134021. 2134020 is unused.
     */
    public static final int SS_SECURITY_MAMAGER_RIGHT_CODE = 2134018;

    public static final int SS_LOG_MAMAGER_RIGHT_CODE = 2134019;

    public static final int TE_CORBA_MSTPINV_CREATEQOSRULE = 2134021;

    public static final int TE_CORBA_MSTPINV_CREATEFLOW = 2134022;

    public static final int TE_CORBA_MSTPINV_GETALLQOSRULES = 2134023;

    public static final int TE_CORBA_MSTPINV_GETALLQOSRULENAMES = 2134024;

    public static final int TE_CORBA_MSTPINV_GETQOSRULE = 2134025;

    public static final int TE_CORBA_MSTPINV_DELETEQOSRULE = 2134026;

    public static final int TE_CORBA_MSTPINV_GETALLFLOWS = 2134027;

    public static final int TE_CORBA_MSTPINV_GETALLFLOWNAMES = 2134028;

    /**
     * 2134029 to 2134033 are unused here, so GETFLOW does not follow GETALLFLOWNAMES by one.
     */
    public static final int TE_CORBA_MSTPINV_GETFLOW = 2134034;

    public static final int TE_CORBA_MSTPINV_DELETEFLOW = 2134035;

    public static final int TE_CORBA_MSTPINV_SETFLOW = 2134036;

    public static final int TE_CORBA_MSTPINV_GETALLLAGS = 2134037;

    public static final int TE_CORBA_MSTPINV_GETALLAVAIPORTNAMES = 2134038;

    public static final int TE_CORBA_MSTPINV_SETLAG = 2134039;

    /**
     * SETEQOSRULE is 2134040, while CREATEQOSRULE is 2134021. Related operations can sit well
     * apart.
     */
    public static final int TE_CORBA_MSTPINV_SETEQOSRULE = 2134040;

    public static final int TECMDCODE_ROADM_QUERY = 2134041;

    /**
     * 2134042 to 2134044 are unused between the ROADM query and set codes.
     */
    public static final int TECMDCODE_ROADM_SET = 2134045;

    public static final int TECMDCODE_ROADM_POWERADJUST_STOP = 2134046;

    public static final int TE_CORBA_MSTPINV_CREATELAG = 2134047;

    public static final int TE_CORBA_MSTPINV_GETALLLAGNAMES = 2134048;

    public static final int TE_CORBA_MSTPINV_GETLAG = 2134049;

    public static final int TE_CORBA_MSTPINV_DELETELAG = 2134050;

    public static final int TE_CORBA_FLOWDOMAIN_CREATEELL = 2134051;

    public static final int TE_CORBA_FLOWDOMAIN_GETALLELL = 2134052;

    public static final int TE_CORBA_FLOWDOMAIN_GETALLELLNAMES = 2134053;

    public static final int TE_CORBA_FLOWDOMAIN_GETELL = 2134054;

    public static final int TE_CORBA_FLOWDOMAIN_DELETEELL = 2134055;

    public static final int TE_CORBA_FLOWDOMAIN_ACTIVEELL = 2134056;

    public static final int TE_CORBA_FLOWDOMAIN_DEACTIVEELL = 2134057;

    public static final int TE_CORBA_FLOWDOMAIN_INCREASEELLBANDWIDTH = 2134058;

    public static final int TE_CORBA_FLOWDOMAIN_DECREASEELLBANDWIDTH = 2134059;

    public static final int TE_CORBA_FLOWDOMAIN_SETELLLCASSTATE = 2134060;

    public static final int TE_CORBA_FLOWDOMAIN_GETALLFDS = 2134061;

    public static final int TE_CORBA_FLOWDOMAIN_GETALLFDNAMES = 2134062;

    public static final int TE_CORBA_FLOWDOMAIN_GETFLOWDOMAIN = 2134063;

    public static final int TE_CORBA_FLOWDOMAIN_CREATEFDFR = 2134064;

    public static final int TE_CORBA_FLOWDOMAIN_GETALLFDFR = 2134065;

    public static final int TE_CORBA_FLOWDOMAIN_GETFDFR = 2134066;

    public static final int TE_CORBA_FLOWDOMAIN_ACTIVEFDFR = 2134067;

    public static final int TE_CORBA_FLOWDOMAIN_DEACTIVEFDFR = 2134068;

    public static final int TE_CORBA_FLOWDOMAIN_DELETEFDFR = 2134069;

    public static final int TE_CORBA_FLOWDOMAIN_GETFDFRSERVERTRAIL = 2134070;

    public static final int TE_CORBA_FLOWDOMAIN_GETALLFDFRNAMES = 2134071;

    public static final int TE_CORBA_MSTPINV_GETSHARPING = 2134072;

    public static final int TE_CORBA_MSTPINV_SETSHARPING = 2134073;

    public static final int TE_CORBA_FLOWDOMAIN_GETALLETHERNETOAMPOINT = 2134074;

    public static final int TE_CORBA_FLOWDOMAIN_PERFORMETHERNETOAMCOMMAND = 2134075;

    /**
     * These four TE_CORBA_CFG codes sit at 2134076 to 2134079, apart from the TE_CORBA_CFG block
     * that starts at 2134785. Search by name across the whole file, not by block.
     */
    public static final int TE_CORBA_CFG_CREATE_CROSSCONNECTION = 2134076;

    public static final int TE_CORBA_CFG_ACTIVE_CROSSCONNECTION = 2134077;

    public static final int TE_CORBA_CFG_DEACTIVE_CROSSCONNECTION = 2134078;

    public static final int TE_CORBA_CFG_DELETE_CROSSCONNECTION = 2134079;

    public static final int TE_CORBA_CMD_SWAPSNC = 2134080;

    /**
     * The TECMDCODE_TI codes run one apart from 2134081 to 2134086, between CORBA codes on both
     * sides.
     */
    public static final int TECMDCODE_TI_GET_ONE_SYN_INFO = 2134081;

    public static final int TECMDCODE_TI_SYN_ALL_ONES = 2134082;

    public static final int TECMDCODE_TI_INC_SYN_ONES = 2134083;

    public static final int TECMDCODE_TI_SET_SYN_PARAM = 2134084;

    public static final int TECMDCODE_TI_GET_SYN_PARAM = 2134085;

    public static final int TECMDCODE_TI_AUTO_SYN_ONES = 2134086;

    public static final int TE_CORBA_PFM_EXECUTETIMECOLLECTIONTASK = 2134087;

    public static final int TE_CORBA_PFM_CREATETIMECOLLECTIONTASK = 2134088;

    public static final int TE_CORBA_PFM_DELETETIMECOLLECTIONTASK = 2134089;

    public static final int TE_CORBA_PFM_QUERYTIMECOLLECTIONTASK = 2134090;

    /**
     * Name prefixes do not fix the range. This TE_CORBA_MSTPPRO entry is at 2134091, while the
     * other MSTPPRO codes start at 2136101.
     */
    public static final int TE_CORBA_MSTPPRO_MODIFYATMPROTECTGROUP = 2134091;

    /**
     * Named as a base, yet no constant in this file is computed from it. The codes below are
     * literals, so changing this value moves none of them. The next code, 2134529, sits 257 above
     * it.
     */
    public static final int TE_CORBA_COMMON_CMD_BASE = 2134272;

    public static final int TE_CORBA_CMD_GETALLMANAGEDELEMENTS = 2134529;

    public static final int TE_CORBA_CMD_GETALLMANAGEDELEMENTNAMES = 2134530;

    public static final int TE_CORBA_CMD_GETMULTILAYERSUBNETWORK = 2134531;

    public static final int TE_CORBA_CMD_GETALLTOPOLOGICALLINKS = 2134532;

    public static final int TE_CORBA_CMD_GETALLTOPOLOGICALLINKNAMES = 2134533;

    public static final int TE_CORBA_CMD_GETTOPOLOGICALLINK = 2134534;

    public static final int TE_CORBA_CMD_GETALLEDGEPOINTS = 2134535;

    public static final int TE_CORBA_CMD_GETALLEDGEPOINTNAMES = 2134536;

    public static final int TE_CORBA_CMD_GETASSOCIATEDTP = 2134537;

    /**
     * Numbering jumps from 2134537 to 2134544. Nothing in this list uses 2134538 to 2134543.
     */
    public static final int TE_CORBA_CMD_GETTPGROUPINGRELATIONSHIPS = 2134544;

    public static final int TE_CORBA_CMD_GETALLSUBNETWORKCONNECTIONS = 2134545;

    public static final int TE_CORBA_CMD_GETALLSUBNETWORKCONNECTIONNAMES = 2134546;

    public static final int TE_CORBA_CMD_GETALLSUBNETWORKCONNECTIONSWITHTP = 2134547;

    public static final int TE_CORBA_CMD_GETALLSUBNETWORKCONNECTIONNAMESWITHTP = 2134548;

    public static final int TE_CORBA_CMD_GETROUTE = 2134549;

    public static final int TE_CORBA_CMD_GETSNC = 2134550;

    public static final int TE_CORBA_CMD_GETSNCSBYUSERLABEL = 2134551;

    public static final int TE_CORBA_CMD_CREATESNC = 2134552;

    public static final int TE_CORBA_CMD_ACTIVATESNC = 2134553;

    /**
     * 2134554 to 2134559 are skipped here.
     */
    public static final int TE_CORBA_CMD_CREATEANDACTIVATESNC = 2134560;

    public static final int TE_CORBA_CMD_DEACTIVATESNC = 2134561;

    public static final int TE_CORBA_CMD_DELETESNC = 2134562;

    public static final int TE_CORBA_CMD_DEACTIVATEANDDELETESNC = 2134563;

    public static final int TE_CORBA_CMD_CHECKVALIDSNC = 2134564;

    public static final int TE_CORBA_CMD_GETALLTPPOOLS = 2134565;

    public static final int TE_CORBA_CMD_GETALLTPPOOLNAMES = 2134566;

    public static final int TE_CORBA_CMD_GETSNCS = 2134567;

    public static final int TE_CORBA_CMD_GETSNCSBYENDOBJECTNAME = 2134568;

    public static final int TE_CORBA_CMD_GETSNCSBYNATIVEEMSNAME = 2134569;

    public static final int TE_CORBA_CMD_GETROUTEANDTOPOLOGICALLINKS = 2134570;

    public static final int TE_CORBA_CMD_GETNESTATICINFO = 2134571;

    /**
     * 2134572 to 2134784 lie unused between the last TE_CORBA_CMD code above and this one.
     */
    public static final int TE_CORBA_CFG_GETACTIVEMAINTENANCEOPERATIONS = 2134785;

    public static final int TE_CORBA_CFG_PERFORMMAINTENANCEOPERATION = 2134786;

    public static final int TE_CORBA_CFG_GETALLCROSSCONNECTIONS = 2134787;

    public static final int TE_CORBA_CFG_GETALLMANAGEDELEMENTNAMES = 2134788;

    public static final int TE_CORBA_CFG_GETALLMANAGEDELEMENTS = 2134789;

    public static final int TE_CORBA_CFG_GETALLPTPNAMES = 2134790;

    public static final int TE_CORBA_CFG_GETALLPTPS = 2134791;

    public static final int TE_CORBA_CFG_GETCONTAINEDCURRENTTPNAMES = 2134792;

    public static final int TE_CORBA_CFG_GETCONTAINEDCURRENTTPS = 2134793;

    /**
     * 2134794 to 2134799 are skipped here.
     */
    public static final int TE_CORBA_CFG_GETCONTAINEDINUSETPNAMES = 2134800;

    public static final int TE_CORBA_CFG_GETCONTAINEDINUSETPS = 2134801;

    public static final int TE_CORBA_CFG_GETCONTAINEDPOTENTIALTPNAMES = 2134802;

    public static final int TE_CORBA_CFG_GETCONTAINEDPOTENTIALTPS = 2134803;

    public static final int TE_CORBA_CFG_GETCONTAININGSUBNETWORKNAMES = 2134804;

    public static final int TE_CORBA_CFG_GETCONTAININGTPNAMES = 2134805;

    public static final int TE_CORBA_CFG_GETCONTAININGTPS = 2134806;

    public static final int TE_CORBA_CFG_GETMANAGEDELEMENT = 2134807;

    public static final int TE_CORBA_CFG_GETTP = 2134808;

    public static final int TE_CORBA_CFG_SETTPDATA = 2134809;

    /**
     * 2134810 to 2134815 are skipped here.
     */
    public static final int TE_CORBA_CFG_GETALLEQUIPMENT = 2134816;

    public static final int TE_CORBA_CFG_GETALLEQUIPMENTNAMES = 2134817;

    public static final int TE_CORBA_CFG_GETALLSUPPORTEDPTPNAMES = 2134818;

    public static final int TE_CORBA_CFG_GETALLSUPPORTEDPTPS = 2134819;

    public static final int TE_CORBA_CFG_GETALLSUPPORTINGEQUIPMENTNAMES = 2134820;

    public static final int TE_CORBA_CFG_GETALLSUPPORTINGEQUIPMENT = 2134821;

    public static final int TE_CORBA_CFG_GETCONTAINEDEQUIPMENT = 2134822;

    public static final int TE_CORBA_CFG_GETEQUIPMENT = 2134823;

    public static final int TE_CORBA_CFG_PROVISIONEQUIPMENT = 2134824;

    public static final int TE_CORBA_CFG_UNPROVISIONEQUIPMENT = 2134825;

    /**
     * 2134826 to 2134831 are skipped here.
     */
    public static final int TE_CORBA_CFG_SETALARMREPORTINGON = 2134832;

    public static final int TE_CORBA_CFG_SETALARMREPORTINGOFF = 2134833;

    public static final int TE_CORBA_CFG_GETEQUIPMENTSTATICINFO = 2134834;

    /**
     * A second TE_CORBA_CMD run starts at 2135041. The first starts at 2134529, so the prefix
     * alone does not say which range a code is in.
     */
    public static final int TE_CORBA_CMD_GETALLPROTECTIONGROUP = 2135041;

    public static final int TE_CORBA_CMD_GETPROTECTIONGROUP = 2135042;

    public static final int TE_CORBA_CMD_GETALLNUTTPNAMES = 2135043;

    public static final int TE_CORBA_CMD_GETALLPREEMPTIBLETPNAMES = 2135044;

    public static final int TE_CORBA_CMD_GETALLPROTECTEDTPNAMES = 2135045;

    public static final int TE_CORBA_CMD_PERFORMPROTECTIONCOMMAND = 2135046;

    public static final int TE_CORBA_CMD_RETRIEVESWITCHDATA = 2135047;

    public static final int TE_CORBA_CMD_DESTROYGCT = 2135048;

    public static final int TE_CORBA_CMD_LAUNCHGCT = 2135049;

    public static final int TE_CORBA_CMD_GETGCTPROFILEINFO = 2135050;

    public static final int TE_CORBA_CMD_PERFORMPROTECTIONCOMMAND_SNC = 2135052;

    public static final int TE_CORBA_CMD_RETRIEVESWITCHDATA_SNC = 2135053;

    public static final int TE_CORBA_CMD_GETADJACENTTPS = 2135054;

    public static final int TE_CORBA_CMD_GETALLEPROTECTIONGROUPS = 2135055;

    public static final int TE_CORBA_CMD_GETALLPROTECTIONSUBNETWORKS = 2135056;

    /**
     * This code stands alone between 2135056 and 2135809, with wide unused stretches on both
     * sides.
     */
    public static final int TE_CORBA_CMD_SETALMSUPRESS = 2135297;

    /**
     * The TE_CORBA_EMS codes run from 2135809 to 2135814.
     */
    public static final int TE_CORBA_EMS_GETEMS = 2135809;

    public static final int TE_CORBA_EMS_GETALLTOPLEVELSUBNETWORKS = 2135810;

    public static final int TE_CORBA_EMS_GETALLTOPLEVELNETWORKNAMES = 2135811;

    public static final int TE_CORBA_EMS_GETALLTOPLEVELTOPOLINKS = 2135812;

    public static final int TE_CORBA_EMS_GETALLTOPLEVELTOPOLINKNAMES = 2135813;

    public static final int TE_CORBA_EMS_GETTOPLEVELTOPOLINK = 2135814;

    /**
     * The second TE_CORBA_MSTPINV run starts here. The first runs from 2134021 to 2134073, so a
     * new MSTPINV code can belong near either run.
     */
    public static final int TE_CORBA_MSTPINV_GETALLMSTPENDPOINTS = 2136065;

    public static final int TE_CORBA_MSTPINV_GETALLMSTPENDPOINTNAMES = 2136066;

    public static final int TE_CORBA_MSTPINV_GETMSTPENDPOINT = 2136067;

    public static final int TE_CORBA_MSTPINV_SETMSTPENDPOINT = 2136068;

    public static final int TE_CORBA_MSTPINV_GETALLVBS = 2136069;

    public static final int TE_CORBA_MSTPINV_GETALLVBNAMES = 2136070;

    public static final int TE_CORBA_MSTPINV_GETVB = 2136071;

    public static final int TE_CORBA_MSTPINV_CREATEVB = 2136072;

    public static final int TE_CORBA_MSTPINV_DELETEVB = 2136073;

    /**
     * 2136074 to 2136079 are skipped here.
     */
    public static final int TE_CORBA_MSTPINV_CREATEVLAN = 2136080;

    public static final int TE_CORBA_MSTPINV_DELETEVLAN = 2136081;

    public static final int TE_CORBA_MSTPINV_GETALLVLANS = 2136082;

    public static final int TE_CORBA_MSTPINV_GETALLVLANNAMES = 2136083;

    public static final int TE_CORBA_MSTPINV_GETVLAN = 2136084;

    public static final int TE_CORBA_MSTPINV_ADDVLANFORWARDPORT = 2136085;

    public static final int TE_CORBA_MSTPINV_DELVLANFORWARDPORT = 2136086;

    public static final int TE_CORBA_MSTPINV_SETVLANDATA = 2136087;

    public static final int TE_CORBA_MSTPINV_GETBINDINGPATH = 2136088;

    public static final int TE_CORBA_MSTPINV_ADDBINDINGPATH = 2136089;

    /**
     * 2136090 to 2136095 are skipped here.
     */
    public static final int TE_CORBA_MSTPINV_DELBINDINGPATH = 2136096;

    public static final int TE_CORBA_MSTPINV_GETLCASSTATE = 2136097;

    public static final int TE_CORBA_MSTPINV_SETLCASSTATE = 2136098;

    public static final int TE_CORBA_MSTPINV_GETALLCONTAINEDCURRENTTPNAMES = 2136099;

    public static final int TE_CORBA_MSTPINV_GETALLCONTAINEDINUSETPNAMES = 2136100;

    public static final int TE_CORBA_MSTPPRO_GETALLRPRNODE = 2136101;

    public static final int TE_CORBA_MSTPPRO_GETRPRNODE = 2136102;

    public static final int TE_CORBA_MSTPPRO_GETRPRTOPOPARA = 2136103;

    public static final int TE_CORBA_MSTPPRO_RETRIEVERPRSWITCHDATA = 2136104;

    public static final int TE_CORBA_MSTPPRO_PERFORMRPRPROTECTIONCOMMAND = 2136105;

    /**
     * 2136106 to 2136111 are skipped here.
     */
    public static final int TE_CORBA_MSTPPRO_GETALLATMPROTECTGROUP = 2136112;

    public static final int TE_CORBA_MSTPPRO_GETATMPROTECTGROUP = 2136113;

    public static final int TE_CORBA_MSTPPRO_RETRIEVEATMPGSWITCHDATA = 2136114;

    public static final int TE_CORBA_MSTPPRO_PERFORMATMPGPROTECTIONCOMMAND = 2136115;

    public static final int TE_CORBA_MSTPSVC_CREATEETHSERVICE = 2136116;

    public static final int TE_CORBA_MSTPSVC_DELETEETHSERVICE = 2136117;

    public static final int TE_CORBA_MSTPSVC_GETALLETHSERVICE = 2136118;

    public static final int TE_CORBA_MSTPSVC_GETETHSERVICE = 2136119;

    public static final int TE_CORBA_MSTPSVC_CREATEATMSERVICE = 2136120;

    public static final int TE_CORBA_MSTPSVC_DELETEATMSERVICE = 2136121;

    /**
     * 2136122 to 2136127 are skipped here.
     */
    public static final int TE_CORBA_MSTPSVC_GETALLATMSERVICE = 2136128;

    public static final int TE_CORBA_MSTPSVC_GETATMSERVICE = 2136129;

    public static final int TE_CORBA_MSTPSVC_ACTIVATEATMSERVICE = 2136130;

    public static final int TE_CORBA_MSTPSVC_DEACTIVATEATMSERVICE = 2136131;

    /**
     * The last two codes, 2136132 and 2136133, follow the MSTPSVC run without a gap.
     */
    public static final int TE_CORBA_MSTPTD_GETALLTDS = 2136132;

    public static final int TE_CORBA_MSTPTD_GETALLTDNAMES = 2136133;
}
