/*
 * Holds only named int constants, grouped by their names into families such as PTP clock, QoS
 * policies, PW APS and redundancy, TP-OAM, SPRING, NE authentication and slices. Within a family,
 * separate values usually exist for create, query, get, set and delete variants. There are no
 * methods or state, so the value bound to each name is the whole contract. The values come in
 * several numeric bands, roughly 2.179–2.182 million and 11.535–11.579 million. A family can be
 * split across bands and listed out of numeric order, so a value must be looked up by name.
 */
package com.huawei.network.consts.cmdcode;

/**
 * Every field of an interface is implicitly public, static and final, so the modifiers spelled out
 * on each line add nothing. Each initializer is a literal, which makes every name a compile-time
 * constant. The compiler copies such values into each class that reads them, so changing a value
 * here only reaches callers after they are recompiled. Code that implements this interface sees
 * every name unqualified. Being constant expressions, these names are also legal as switch case
 * labels.
 */
public interface IPPTNCmdCode
{
    /**
     * The two monitor-list codes take 11538438 and 11538439, which sit numerically between the PTP
     * clock port codes at 11538432–11538437 and the DHCP server group codes that follow.
     */
    public static final int TE_CMD_PTN_RMON_GET_MONITOR_NE_LST = 11538438;
    public static final int TE_CMD_PTN_RMON_GET_MONITOR_OBJ_LST = 11538439;
    /**
     * The five DHCP server group operations occupy 11538440 to 11538444, one apart, in the order
     * create, delete, get, query, set. Query and get are distinct values, so a caller matching on
     * one never matches the other.
     */
    public static final int TECMDCODE_IPPTN_CREATE_DHCPSERVERGROUP = 11538440;
    public static final int TECMDCODE_IPPTN_DELETE_DHCPSERVERGROUP = 11538441;
    public static final int TECMDCODE_IPPTN_GET_DHCPSERVERGROUP = 11538442;
    public static final int TECMDCODE_IPPTN_QUERY_DHCPSERVERGROUP = 11538443;
    public static final int TECMDCODE_IPPTN_SET_DHCPSERVERGROUP = 11538444;
    /**
     * The loopback-support checks for IP tunnels and GRE tunnels are adjacent, 11538445 and
     * 11538446. The PW redundancy run resumes at 11538451.
     */
    public static final int TECMDCODE_PTN_IPTUNNEL_SUPPORT_LOOPBACK = 11538445;
    public static final int TECMDCODE_PTN_GRETUNNEL_SUPPORT_LOOPBACK = 11538446;
    /**
     * PW redundancy create, query, get, delete and state query take 11538451 to 11538455 in
     * listing order.
     */
    public static final int TECMDCODE_PTN_CREATE_PW_REDUNDANCY = 11538451;
    public static final int TECMDCODE_PTN_QUERY_PW_REDUNDANCY = 11538452;
    public static final int TECMDCODE_PTN_GET_PW_REDUNDANCY = 11538453;
    public static final int TECMDCODE_PTN_DEL_PW_REDUNDANCY = 11538454;
    public static final int TECMDCODE_PTN_QUERY_PW_REDUNDANCY_STATE = 11538455;
    /**
     * 11538450 is listed after 11538455 although it is numerically lower. Neighbouring lines are
     * not sorted, so before adding a code, search the whole interface for the value rather than
     * checking adjacent entries.
     */
    public static final int TECMDCODE_FILTER_INV_PORTINFO = 11538450;
    /**
     * 11538456 directly follows the PW redundancy state query value 11538455.
     */
    public static final int TECMDCODE_INSTALL_ALL_CIRCUITPACKS = 11538456;
    /**
     * The PTP clock family spans two bands. These six lines hold 11538432–11538437, the next six
     * jump to 11578704–11578709, and the run from SET_LINEWARP onward returns to
     * 11538457–11538471. For example, line-warp query is 11578709, set is 11538457 and get
     * (further down) is 11578724. A range test over one band would therefore miss members of this
     * family.
     */
    public static final int TECMDCODE_PTN_PTPCLOCK_GET_PORT = 11538432;
    public static final int TECMDCODE_PTN_PTPCLOCK_QUERY_SYNCPARA = 11538433;
    public static final int TECMDCODE_PTN_PTPCLOCK_GET_SYNCPARA = 11538434;
    public static final int TECMDCODE_PTN_PTPCLOCK_SET_SYNCPARA = 11538435;
    public static final int TECMDCODE_PTN_PTPCLOCK_SET_PORTSTATE = 11538436;
    public static final int TECMDCODE_PTN_PTPCLOCK_QUERY_PORTSTATE = 11538437;
    /**
     * Adding and deleting a PTP port, and the port-packet query, get and set, continue the
     * 11578704 band in listing order, 11578704 to 11578708.
     */
    public static final int TECMDCODE_PTN_PTPCLOCK_ADD_PTPPORT = 11578704;
    public static final int TECMDCODE_PTN_PTPCLOCK_DEL_PTPPORT = 11578705;
    public static final int TECMDCODE_PTN_PTPCLOCK_QUERY_PORTPACKET = 11578706;
    public static final int TECMDCODE_PTN_PTPCLOCK_GET_PORTPACKET = 11578707;
    public static final int TECMDCODE_PTN_PTPCLOCK_SET_PORTPACKET = 11578708;
    public static final int TECMDCODE_PTN_PTPCLOCK_QUERY_LINEWARP = 11578709;
    /**
     * From here through the BMC set, PTP clock values run unbroken from 11538457 to 11538471. Each
     * parameter (WTR, priority, domain, BMC) takes query, get and set in that order, three apart.
     * For example, priority is 11538463 to 11538465 and domain is 11538466 to 11538468. The
     * receive-port pair has only query and get.
     */
    public static final int TECMDCODE_PTN_PTPCLOCK_SET_LINEWARP = 11538457;
    public static final int TECMDCODE_PTN_PTPCLOCK_QUERY_WTR = 11538458;
    public static final int TECMDCODE_PTN_PTPCLOCK_GET_WTR = 11538459;
    public static final int TECMDCODE_PTN_PTPCLOCK_SET_WTR = 11538460;
    public static final int TECMDCODE_PTN_PTPCLOCK_QUERY_RECVPORT = 11538461;
    public static final int TECMDCODE_PTN_PTPCLOCK_GET_RECVPORT = 11538462;
    public static final int TECMDCODE_PTN_PTPCLOCK_QUERY_PRIOR = 11538463;
    public static final int TECMDCODE_PTN_PTPCLOCK_GET_PRIOR = 11538464;
    public static final int TECMDCODE_PTN_PTPCLOCK_SET_PRIOR = 11538465;
    public static final int TECMDCODE_PTN_PTPCLOCK_QUERY_DOMAIN = 11538466;
    public static final int TECMDCODE_PTN_PTPCLOCK_GET_DOMAIN = 11538467;
    public static final int TECMDCODE_PTN_PTPCLOCK_SET_DOMIAN = 11538468;
    public static final int TECMDCODE_PTN_PTPCLOCK_QUERY_BMC = 11538469;
    public static final int TECMDCODE_PTN_PTPCLOCK_GET_BMC = 11538470;
    public static final int TECMDCODE_PTN_PTPCLOCK_SET_BMC = 11538471;
    /**
     * MC-LAG uses six consecutive values, 11538472 to 11538477, with a detail-info query as the
     * sixth. MCSP continues immediately at 11538478 with five values ending at 11538482.
     */
    public static final int TECMDCODE_PTN_MCLAG_CREATE = 11538472;
    public static final int TECMDCODE_PTN_MCLAG_MODIFY = 11538473;
    public static final int TECMDCODE_PTN_MCLAG_QUERY = 11538474;
    public static final int TECMDCODE_PTN_MCLAG_GET = 11538475;
    public static final int TECMDCODE_PTN_MCLAG_DEL = 11538476;
    public static final int TECMDCODE_PTN_MCLAG_QUERYDETAILINFO = 11538477;
    public static final int TECMDCODE_PTN_MCSP_CREATE = 11538478;
    public static final int TECMDCODE_PTN_MCSP_MODIFY = 11538479;
    public static final int TECMDCODE_PTN_MCSP_QUERY = 11538480;
    public static final int TECMDCODE_PTN_MCSP_GET = 11538481;
    public static final int TECMDCODE_PTN_MCSP_DEL = 11538482;
    /**
     * The values from here down to the last mirror code form one unbroken run, 11538498 to
     * 11538601, one per line in listing order. Any constant in that stretch can be found by
     * counting from either end.
     */
    public static final int TE_F_CMD_MPLSTNL_VERCFG = 11538498;
    public static final int TE_F_CMD_APS_VERCFG = 11538499;
    public static final int TE_F_CMD_ATM_VERCFG = 11538500;
    public static final int TE_IPPTN_GET_PW_RES = 11538501;
    public static final int TE_IPPTN_SET_PW_TNL = 11538502;
    public static final int TE_F_CMD_IPPTN_IF2SRV = 11538503;
    public static final int TE_F_CMD_IPPTN_TNL2PW = 11538504;
    public static final int TE_CMD_PTN_GET_JMP_PMS_RES = 11538505;
    public static final int TE_CMD_PTN_GET_PMS_RES_BY_NEID = 11538506;
    public static final int TE_CMD_PTN_SET_FTP_PERF_BACKUP_INTERVAL = 11538507;
    public static final int TE_CMD_PTN_GET_FTP_PERF_FILES = 11538508;
    public static final int TE_CMD_PTN_PARSE_PMS_RESID = 11538509;
    public static final int TE_CMD_PTN_GET_PMS_INDICATOR_ID = 11538510;
    /**
     * The QoS block runs 11538511 to 11538556, 46 values in listing order. SET_POLICYBASEINFO is
     * 11538511, the DiffServ domain codes start at GET_DFFSERVDOMAIN_BASEINFO 11538543, and the
     * available-port-resource query closes the block at 11538556. The ATM and CAR policy codes sit
     * inside this run, not in a separate band.
     */
    public static final int TECMDCODE_PTN_QOS_SET_POLICYBASEINFO = 11538511;
    public static final int TECMDCODE_PTN_QOS_GET_POLICYBASEINFO = 11538512;
    public static final int TECMDCODE_PTN_QOS_QUERY_POLICYBASEINFO = 11538513;
    public static final int TECMDCODE_PTN_QOS_DEL_POLICYINFO = 11538514;
    public static final int TECMDCODE_PTN_QOS_COP_POLICYINFO = 11538515;
    public static final int TECMDCODE_PTN_QOS_GET_COSINFO = 11538516;
    public static final int TECMDCODE_PTN_QOS_QUERY_COSINFO = 11538517;
    public static final int TECMDCODE_PTN_QOS_SET_COSINFO = 11538518;
    public static final int TECMDCODE_PTN_QOS_CRT_POLICYINFO = 11538519;
    public static final int TECMDCODE_PTN_QOS_GET_CLASSIFIERINFO = 11538520;
    public static final int TECMDCODE_PTN_QOS_QUERY_CLASSIFIERINFO = 11538521;
    public static final int TECMDCODE_PTN_QOS_SET_CLASSIFIERINFO = 11538522;
    public static final int TECMDCODE_PTN_QOS_GET_VUNI_APPLIEDOBJECTINFO = 11538523;
    public static final int TECMDCODE_PTN_QOS_CRT_ATMPOLICYINFO = 11538524;
    public static final int TECMDCODE_PTN_QOS_COPY_ATMPOLICYINFO = 11538525;
    public static final int TECMDCODE_PTN_QOS_QUERY_ATM_POLICYBASEINFO = 11538526;
    public static final int TECMDCODE_PTN_QOS_GET_ATM_ATMTRAFFICINFO = 11538527;
    public static final int TECMDCODE_PTN_QOS_QUERY_ATM_ATMTRAFFICINFO = 11538528;
    public static final int TECMDCODE_PTN_QOS_SET_ATM_ATMTRAFFICINFO = 11538529;
    public static final int TECMDCODE_PTN_QOS_GET_ATM_APPLIEDOBJECTINFO = 11538530;
    public static final int TECMDCODE_PTN_QOS_CRT_CARPOLICYINFO = 11538531;
    public static final int TECMDCODE_PTN_QOS_GET_CAR_CARCOSINFO = 11538532;
    public static final int TECMDCODE_PTN_QOS_QUERY_CAR_CARCOSINFO = 11538533;
    public static final int TECMDCODE_PTN_QOS_SET_CAR_CARCOSINFO = 11538534;
    public static final int TECMDCODE_PTN_QOS_GET_CAR_POLICYBASEINFO = 11538535;
    public static final int TECMDCODE_PTN_QOS_GET_CAR_POLICYINFO = 11538536;
    public static final int TECMDCODE_PTN_QOS_DEL_CAR_POLICYINFO = 11538537;
    public static final int TECMDCODE_PTN_QOS_SET_CAR_POLICYBASEINFO = 11538538;
    public static final int TECMDCODE_PTN_QOS_GET_PW_APPLIEDOBJECTINFO = 11538539;
    public static final int TECMDCODE_PTN_QOS_GET_QINQ_APPLIEDOBJECTINFO = 11538540;
    public static final int TECMDCODE_PTN_QOS_GET_WFQ_POLICYINFO = 11538541;
    public static final int TECMDCODE_PTN_QOS_GET_WRED_POLICYINFO = 11538542;
    public static final int TECMDCODE_PTN_QOS_GET_DFFSERVDOMAIN_BASEINFO = 11538543;
    public static final int TECMDCODE_PTN_QOS_QUERY_DFFSERVDOMAIN_BASEINFO = 11538544;
    public static final int TECMDCODE_PTN_QOS_CRT_DFFSERVDOMAIN_INFO = 11538545;
    public static final int TECMDCODE_PTN_QOS_DEL_DFFSERVDOMAIN_INFO = 11538546;
    public static final int TECMDCODE_PTN_QOS_SET_DFFSERVDOMAIN_BASEINFO = 11538547;
    public static final int TECMDCODE_PTN_QOS_GET_DFFSERVDOMAIN_INGRESS_MAP = 11538548;
    public static final int TECMDCODE_PTN_QOS_QUERY_DFFSERVDOMAIN_INGRESS_MAP = 11538549;
    public static final int TECMDCODE_PTN_QOS_SET_DFFSERVDOMAIN_INGRESS_MAP = 11538550;
    public static final int TECMDCODE_PTN_QOS_GET_DFFSERVDOMAIN_EGRESS_MAP = 11538551;
    public static final int TECMDCODE_PTN_QOS_QUERY_DFFSERVDOMAIN_EGRESS_MAP = 11538552;
    public static final int TECMDCODE_PTN_QOS_SET_DFFSERVDOMAIN_EGRESS_MAP = 11538553;
    public static final int TECMDCODE_PTN_QOS_QUERY_DFFSERVDOMAIN_APPLY_PORT = 11538554;
    public static final int TECMDCODE_PTN_QOS_SET_DFFSERVDOMAIN_APPLY_PORT = 11538555;
    public static final int TECMDCODE_PTN_QOS_QUERY_DFFSERVDOMAIN_AVAILABLE_PORT_RESOURCE = 11538556;
    /**
     * The protection-group gets, PW APS, APS pair and redundancy codes, LDP tunnel and MS-PW codes
     * continue the run at 11538557 through 11538585 without a gap.
     */
    public static final int TE_F_CMD_IPPTN_ETHSRV_GET_EAGGR_PG = 11538557;
    public static final int TE_F_CMD_IPPTN_ETHSRV_GET_ELAN_PG = 11538558;
    public static final int TE_F_CMD_IPPTN_ETHSRV_GET_ELINE_PG = 11538559;
    /**
     * These IPPTN PW APS and redundancy codes have sixteen MSTPPLUS counterparts further down with
     * identical suffixes but values near 2179183 to 2179198. For example, ADD_APS is 11538560 here
     * and 2179197 in the MSTPPLUS set. Handlers must therefore match the family they serve.
     */
    public static final int TE_F_CMD_IPPTN_PW_ADD_APS = 11538560;
    public static final int TE_F_CMD_IPPTN_PW_ADD_APSPAIR = 11538561;
    public static final int TE_F_CMD_IPPTN_PW_ADD_REDUNDENCY = 11538562;
    public static final int TE_F_CMD_IPPTN_PW_CLEAR_APSPAIR = 11538563;
    public static final int TE_F_CMD_IPPTN_PW_CTR_APS = 11538564;
    public static final int TE_F_CMD_IPPTN_PW_DEL_APS = 11538565;
    public static final int TE_F_CMD_IPPTN_PW_DEL_APSPAIR = 11538566;
    public static final int TE_F_CMD_IPPTN_PW_DEL_REDUNDENCY = 11538567;
    public static final int TE_F_CMD_IPPTN_PW_GET_APS = 11538568;
    public static final int TE_F_CMD_IPPTN_PW_QUERY_APS = 11538569;
    public static final int TE_F_CMD_IPPTN_PW_QUERY_APS_STATE = 11538570;
    public static final int TE_F_CMD_IPPTN_PW_QUERY_APSPAIR = 11538571;
    public static final int TE_F_CMD_IPPTN_PW_QUERY_REDUNDENCY = 11538572;
    public static final int TE_F_CMD_IPPTN_PW_QUERY_REDUNDENCY_STATE = 11538573;
    public static final int TE_F_CMD_IPPTN_PW_SET_APS_ATTRIB = 11538574;
    public static final int TE_F_CMD_IPPTN_PW_SWITCH_APS = 11538575;
    /**
     * The LDP tunnel and MS-PW codes each take add, delete, get, modify, query in that order. The
     * LDP run is 11538576 to 11538580 and the MS-PW run is 11538581 to 11538585.
     */
    public static final int TE_F_CMD_PTN_MPLS_ADD_LDPTNL = 11538576;
    public static final int TE_F_CMD_PTN_MPLS_DEL_LDPTNL = 11538577;
    public static final int TE_F_CMD_PTN_MPLS_GET_LDPTNL = 11538578;
    public static final int TE_F_CMD_PTN_MPLS_MODIFY_LDPTNL = 11538579;
    public static final int TE_F_CMD_PTN_MPLS_QUERY_LDPTNL = 11538580;
    public static final int TE_F_CMD_PTN_PW_ADD_MSPW = 11538581;
    public static final int TE_F_CMD_PTN_PW_DEL_MSPW = 11538582;
    public static final int TE_F_CMD_PTN_PW_GET_MSPW = 11538583;
    public static final int TE_F_CMD_PTN_PW_MODIFY_MSPW = 11538584;
    public static final int TE_F_CMD_PTN_PW_QUERY_MSPW = 11538585;
    /**
     * The ATM cell-state get, query and set codes are 11538586 to 11538588. The extra space before
     * each literal has no effect on the value.
     */
    public static final int TECMDCODE_GET_ATM_CELLSTATE =  11538586;
    public static final int TECMDCODE_QUERY_ATM_CELLSTATE =  11538587;
    public static final int TECMDCODE_SET_ATM_CELLSTATE =  11538588;
    /**
     * The PW OAM codes take 11538589 to 11538596 in listing order. Their notify-response code is
     * not in this run but in the 11578xxx band, at 11578716.
     */
    public static final int TE_IPPTN_PWOAM_QUERY = 11538589;
    public static final int TE_IPPTN_PWOAM_GET = 11538590;
    public static final int TE_IPPTN_PWOAM_QUERY_STATE = 11538591;
    public static final int TE_IPPTN_PWOAM_SET = 11538592;
    public static final int TE_IPPTN_PWOAM_START_TRACE = 11538593;
    public static final int TE_IPPTN_PWOAM_STOP_TRACE = 11538594;
    public static final int TE_IPPTN_PWOAM_START_PING = 11538595;
    public static final int TE_IPPTN_PWOAM_STOP_PING = 11538596;
    /**
     * The mirror codes close the unbroken run at 11538597 to 11538601. The port-resource query is
     * the last, 11538601.
     */
    public static final int TECMDCODE_PTN_CREATE_MIRROR = 11538597;
    public static final int TECMDCODE_PTN_DELETE_MIRROR = 11538598;
    public static final int TECMDCODE_PTN_QUERY_MIRROR = 11538599;
    public static final int TECMDCODE_PTN_GET_MIRROR = 11538600;
    public static final int TECMDCODE_PTN_GET_PORTRES_MIRROR = 11538601;
    /**
     * 11538632 stands alone, well past the end of the preceding run.
     */
    public static final int TE_MODIFY_ISIS_NODE_LOWER = 11538632;
    /**
     * The APS ACR codes take 11578710 to 11578715. The same band then continues with the PW OAM
     * notify response at 11578716, the BYKEY codes from 11578718, line-warp get at 11578724 and
     * the logic-info code at 11578730.
     */
    public static final int TECMDCODE_PTN_APSACR_GET_SUPPORT_PORT = 11578710;
    public static final int TECMDCODE_PTN_APSACR_QUERY_PRG = 11578711;
    public static final int TECMDCODE_PTN_APSACR_GET_PRG = 11578712;
    public static final int TECMDCODE_PTN_APSACR_ADD_PRG = 11578713;
    public static final int TECMDCODE_PTN_APSACR_DEL_PRG = 11578714;
    public static final int TECMDCODE_PTN_APSACR_SWITCH_PRG = 11578715;
    public static final int TE_IPPTN_PWOAM_NOTIFY_RSP = 11578716;
    /**
     * The BYKEY variants alternate get and query for APS, APS pair and redundancy, at 11578718 to
     * 11578723.
     */
    public static final int TE_F_CMD_IPPTN_PW_GET_APS_BYKEY = 11578718;
    public static final int TE_F_CMD_IPPTN_PW_QUERY_APS_BYKEY = 11578719;
    public static final int TE_F_CMD_IPPTN_PW_GET_APSPAIR_BYKEY = 11578720;
    public static final int TE_F_CMD_IPPTN_PW_QUERY_APSPAIR_BYKEY = 11578721;
    public static final int TE_F_CMD_IPPTN_PW_GET_REDUNDENCY_BYKEY = 11578722;
    public static final int TE_F_CMD_IPPTN_PW_QUERY_REDUNDENCY_BYKEY = 11578723;
    public static final int TECMDCODE_PTN_PTPCLOCK_GET_LINEWARP = 11578724;
    public static final int PTN_CMD_GET_LOGICINFO_BY_PHYPORT = 11578730;
    /**
     * The version-config and subboard codes take 11541047 to 11541056 in order. The port-type code
     * skips to 11541058, and the unit-id code jumps to 11541064.
     */
    public static final int PTN_CMD_GET_PW_VERCFG = 11541047;
    public static final int PTN_CMD_GET_QOS_ATMPOLICY_VERCFG = 11541048;
    public static final int PTN_CMD_GET_QOS_CARPOLICY_VERCFG = 11541049;
    public static final int PTN_CMD_GET_QOS_COMPOLICY_VERCFG = 11541050;
    public static final int PTN_CMD_GET_QOS_WFQPOLICY_VERCFG = 11541051;
    public static final int PTN_CMD_GET_QOS_WREDPOLICY_VERCFG = 11541052;
    public static final int PTN_CMD_GET_QOS_DSMAP_VERCFG = 11541053;
    public static final int PTN_CMD_GET_QOS_ATMMAP_VERCFG = 11541054;
    public static final int PTN_CMD_REPLACE_SUBBOARD = 11541055;
    public static final int PTN_CMD_GET_CAN_REPLACE_SUBCPTYPELIST = 11541056;
    public static final int PTN_CMD_GET_PORT_TYPE = 11541058;
    public static final int PTN_CMD_TRANSUNITID = 11541064;
    /**
     * The ATM COS mapping base codes use 11541065 to 11541070, and the detail codes resume at
     * 11541077 to 11541079. The route and clock-status codes listed after them fill the gap at
     * 11541073, 11541074 and 11541076.
     */
    public static final int PTN_CMD_QOS_QUERY_ATMCOSMAPPING_BASEINFO = 11541065;
    public static final int PTN_CMD_QOS_GET_ATMCOSMAPPING_BASEINFO = 11541066;
    public static final int PTN_CMD_QOS_DEL_ATMCOSMAPPING_INFO = 11541067;
    public static final int PTN_CMD_QOS_SET_ATMCOSMAPPING_BASEINFO = 11541068;
    public static final int PTN_CMD_QOS_CRT_ATMCOSMAPPING_INFO = 11541069;
    public static final int PTN_CMD_QOS_QUERY_ATMCOSMAPPING_DETAILINFO = 11541070;
    public static final int PTN_CMD_QOS_GET_ATMCOSMAPPING_DETAILINFO = 11541077;
    public static final int PTN_CMD_QOS_SET_ATMCOSMAPPING_DETAILINFO = 11541078;
    public static final int PTN_CMD_QOS_DEL_ATMCOSMAPPING_MAPPINGREL = 11541079;
    public static final int PTN_CMD_GET_OSPF_ROUTE = 11541073;
    public static final int PTN_CMD_GET_ISIS_ROUTE = 11541074;
    public static final int PTN_CMD_GET_CLOCK_SYS_STATUS = 11541076;
    /**
     * The port applied-object get and set are 11541080 and 11541081. The related supported-board
     * query is 11541082, listed much further down.
     */
    public static final int PTN_CMD_QOS_GET_PORT_APPLIEDOBJECTINFO = 11541080;
    public static final int PTN_CMD_QOS_SET_PORT_APPLIEDOBJECTINFO = 11541081;
    /**
     * The NE communication codes are scattered over lines but cover 11541086 to 11541090: PW
     * version config 11541086, set parameters 11541087, get version 11541088, get function info
     * 11541089, and set-and-restart 11541090.
     */
    public static final int PTN_CMD_IPPTN_PW_VERCFG = 11541086;
    public static final int PTN_CMD_GET_NESUPFUNCINFO = 11541089;
    public static final int PTN_CMD_GET_NECOMMUVER = 11541088;
    /**
     * The WFQ codes cover 11541096 to 11541104. The first listed takes the lowest value, and the
     * rest are listed in descending order from 11541104 down to 11541097.
     */
    public static final int PTN_CMD_QOS_GET_WFQ_POLICYBASEINFO = 11541096;
    public static final int PTN_CMD_QOSPROF_QUERY_APPLYPROJ = 11541104;
    public static final int PTN_CMD_QOS_DEL_WFQ_POLICYINFO = 11541103;
    public static final int PTN_CMD_QOS_SET_WFQ_SCHEDULEINFO = 11541102;
    public static final int PTN_CMD_QOS_SET_WFQ_POLICYBASEINFO = 11541101;
    public static final int PTN_CMD_QOS_CRT_WFQPOLICYINFO = 11541100;
    public static final int PTN_CMD_QOS_QUERY_WFQ_POLICYINFO = 11541099;
    public static final int PTN_CMD_QOS_GET_WFQ_POLICYINFO2 = 11541098;
    public static final int PTN_CMD_QOS_QUERY_WFQ_POLICYBASEINFO = 11541097;
    public static final int PTN_CMD_SET_COMMUANDREST = 11541090;
    public static final int PTN_CMD_SET_NECOMMUPARA = 11541087;
    public static final int PTN_CMD_F_QINQLINK_VERCFG = 11541105;
    /**
     * The SVLAN DEI flag query and set are 11538712 and 11538713, while its get is 11538717. The
     * QoS revert code at 11538716 and the NMS server IP code at 11538718 sit between and after
     * them.
     */
    public static final int PTN_CMD_QOS_QUERY_SVLANDEIUSEDFLAG = 11538712;
    public static final int PTN_CMD_QOS_SET_SVLANDEIUSEDFLAG = 11538713;
    public static final int PTN_CMD_QOS_GET_SVLANDEIUSEDFLAG = 11538717;
    public static final int PTN_CMD_GET_NMS_SERVERIP = 11538718;
    public static final int TECMDCODE_PTN_QOS_REVERT_POLICY = 11538716;
    public static final int TECMD_FIBER_VERYCONSIS = 11538722;
    /**
     * The QCmd WRED and WFQ codes each take add, get, modify, delete, one apart. WRED is 11538723
     * to 11538726 and WFQ is 11538727 to 11538730.
     */
    public static final int QCmd_PTN_QOS_ADD_WRED_POLICY = 11538723;
    public static final int QCmd_PTN_QOS_GET_WRED_POLICY = 11538724;
    public static final int QCmd_PTN_QOS_MOD_WRED_POLICY = 11538725;
    public static final int QCmd_PTN_QOS_DEL_WRED_POLICY = 11538726;
    public static final int QCmd_PTN_QOS_ADD_WFQ_POLICY = 11538727;
    public static final int QCmd_PTN_QOS_GET_WFQ_POLICY = 11538728;
    public static final int QCmd_PTN_QOS_MOD_WFQ_POLICY = 11538729;
    public static final int QCmd_PTN_QOS_DEL_WFQ_POLICY = 11538730;
    /**
     * The xDSL port, void-port, COS queue mapping and port resource codes run 11538732 to 11538743
     * in listing order. The IP pool and diagnosis codes from 11538744 appear after the MSTPPLUS
     * block.
     */
    public static final int TECMDCODE_PTN_GET_XDSLPORT = 11538732;
    public static final int TECMDCODE_PTN_GET_XDSL_PORTMEMBER = 11538733;
    public static final int TECMDCODE_PTN_SET_XDSL_PORTMEMBER = 11538734;
    public static final int TECMDCODE_PTN_ETHVOIDPORT_GET_NEW = 11538735;
    public static final int TECMDCODE_PTN_ETHVOIDPORT_QUERY_NEW = 11538736;
    public static final int PTN_CMD_QOS_GET_COSQUEUEMAPPING = 11538737;
    public static final int PTN_CMD_QOS_QUERY_COSQUEUEMAPPING = 11538738;
    public static final int PTN_CMD_QOS_SET_COSQUEUEMAPPING = 11538739;
    public static final int PTN_CMD_QOS_RESTORE_COSQUEUEMAPPING = 11538740;
    public static final int TECMDCODE_PTN_QRY_XDSL_PORTMEMBER = 11538741;
    public static final int PTN_CMD_GET_PORT_RESOURCE_INFO = 11538742;
    public static final int PTN_CMD_QRY_PORT_RESOURCE_INFO = 11538743;
    /**
     * The sixteen MSTPPLUS names each repeat an IPPTN PW APS or BYKEY name. Their values run from
     * 2179183 up to 2179198 in the reverse of the IPPTN listing order, ending with ADD_APS 2179197
     * and ADD_APSPAIR 2179198.
     */
    public static final int TE_F_CMD_MSTPPLUS_PW_QUERY_APSPAIR_BYKEY = 2179183;
    public static final int TE_F_CMD_MSTPPLUS_PW_GET_APSPAIR_BYKEY = 2179184;
    public static final int TE_F_CMD_MSTPPLUS_PW_QUERY_APS_BYKEY = 2179185;
    public static final int TE_F_CMD_MSTPPLUS_PW_GET_APS_BYKEY = 2179186;
    public static final int TE_F_CMD_MSTPPLUS_PW_SWITCH_APS = 2179187;
    public static final int TE_F_CMD_MSTPPLUS_PW_SET_APS_ATTRIB = 2179188;
    public static final int TE_F_CMD_MSTPPLUS_PW_QUERY_APSPAIR = 2179189;
    public static final int TE_F_CMD_MSTPPLUS_PW_QUERY_APS_STATE = 2179190;
    public static final int TE_F_CMD_MSTPPLUS_PW_QUERY_APS = 2179191;
    public static final int TE_F_CMD_MSTPPLUS_PW_GET_APS = 2179192;
    public static final int TE_F_CMD_MSTPPLUS_PW_DEL_APSPAIR = 2179193;
    public static final int TE_F_CMD_MSTPPLUS_PW_DEL_APS = 2179194;
    public static final int TE_F_CMD_MSTPPLUS_PW_CTR_APS = 2179195;
    public static final int TE_F_CMD_MSTPPLUS_PW_CLEAR_APSPAIR = 2179196;
    public static final int TE_F_CMD_MSTPPLUS_PW_ADD_APS = 2179197;
    public static final int TE_F_CMD_MSTPPLUS_PW_ADD_APSPAIR = 2179198;
    /**
     * The IP pool range configure and get codes are 11538744 and 11538745.
     */
    public static final int TECMDCODE_PTN_CFG_IPPOOLRANGE = 11538744;
    public static final int TECMDCODE_PTN_GET_IPPOOLRANGE = 11538745;
    public static final int PTN_CMD_PW_DIAG_NOREPLY = 12345678;
    /**
     * The MPLS and PW OAM diagnosis no-reply codes are adjacent, 11538746 and 11538747. The
     * pre-allocated IP attribute set follows at 11538748.
     */
    public static final int PTN_CMD_MPLS_DIAG_NOREPLY = 11538746;
    public static final int PTN_CMD_PWOAM_DIAG_NOREPLY = 11538747;
    public static final int TECMDCODE_PTN_SET_PREALLOCIPATTR = 11538748;
    /**
     * The WRED policy codes fill 11538704 to 11538711 in listing order, just below the SVLAN DEI
     * flag codes at 11538712.
     */
    public static final int PTN_CMD_QOS_GET_WRED_POLICYBASEINFO = 11538704;
    public static final int PTN_CMD_QOS_QUERY_WRED_POLICYBASEINFO = 11538705;
    public static final int PTN_CMD_QOS_GET_WRED_POLICYINFO2 = 11538706;
    public static final int PTN_CMD_QOS_QUERY_WRED_POLICYINFO = 11538707;
    public static final int PTN_CMD_QOS_CRT_WRED_POLICYINFO = 11538708;
    public static final int PTN_CMD_QOS_SET_WRED_POLICYBASEINFO = 11538709;
    public static final int PTN_CMD_QOS_SET_WRED_DROPATTRIBUTE = 11538710;
    public static final int PTN_CMD_QOS_DEL_WRED_POLICYINFO = 11538711;
    public static final int PTN_CMD_QOS_QUERY_PORT_SUPPORTEDBOARDINFO = 11541082;
    /**
     * The gratuitous ARP timer get and set are 11538795 and 11538796.
     */
    public static final int PTN_CMD_GET_TIMER_GRATUITOUSARP = 11538795;
    public static final int PTN_CMD_SET_TIMER_GRATUITOUSARP = 11538796;
    /**
     * The PWE3, VPLS, L3VPN and tunnel relation queries take 11538803 to 11538806, and
     * start-diagnosis is 11538807. The LTE and L3VPN tunnel relation queries live in the lower
     * band, at 2180674 and 2180675.
     */
    public static final int PTN_CMD_QUERY_PWE3SERVICE_RELATION = 11538803;
    public static final int PTN_CMD_QUERY_VPLSSERVICE_RELATION = 11538804;
    public static final int PTN_CMD_QUERY_L3VPNSERVICE_RELATION = 11538805;
    public static final int PTN_CMD_QUERY_TUNNEL_RELATION = 11538806;
    public static final int PTN_CMD_START_DIAGNOSIS = 11538807;
    /**
     * The MPLS OAM and ACR clock version-config codes are 11538826 and 11538827. MCSP version
     * config continues at 11538828.
     */
    public static final int TE_F_CMD_PTN_MPLS_OAM_GET_VERCFG = 11538826;
    public static final int TE_F_CMD_PTN_ACR_CLOCK_GET_VERCFG = 11538827;
    /**
     * The four FTP performance codes sit in the 11536xxx band at 11536331, 11536332, 11536337 and
     * 11536338. Their values are distinct from the similarly named TE_CMD_PTN FTP codes at
     * 11538507 and 11538508.
     */
    public static final int QCmd_PTNFtpPerfConvertObj = 11536331;
    public static final int QCmd_PTNFtpPerfConvertEvent = 11536332;
    public static final int QCmd_PTNFtpPerfSetHisFileInterval = 11536337;
    public static final int QCmd_PTNFtpPerfGetHisFile = 11536338;
    /**
     * The three NSCMD port-resource codes are 2179587 to 2179589. They differ from the PTN_CMD
     * port resource get and query at 11538742 and 11538743.
     */
    public static final int NSCMD_GET_PTN_PORT_RESOURCE_INFO = 2179587;
    public static final int NSCMD_QRY_PTN_PORT_RESOURCE_INFO = 2179588;
    public static final int NSCMD_GET_SORT_PTN_PORT_RESOURCE_INFO = 2179589;
    public static final int TE_F_CMD_PTN_MCSP_GET_VERCFG = 11538828;
    /**
     * The WRR codes fill 11541106 to 11541114 but are listed out of order. The one with the
     * TECMDCODE_ prefix, 11541110, belongs to the same run despite its different prefix.
     */
    public static final int PTN_CMD_QOS_SET_WRR_POLICYBASEINFO = 11541108;
    public static final int PTN_CMD_QOS_DEL_WRR_POLICYINFO = 11541109;
    public static final int PTN_CMD_QOS_CRT_WRRPOLICYINFO = 11541113;
    public static final int PTN_CMD_QOS_SET_WRR_SCHEDULEINFO = 11541114;
    public static final int TECMDCODE_PTN_QOS_GET_WRR_POLICYINFO = 11541110;
    public static final int PTN_CMD_QOS_GET_WRR_POLICYINFO2 = 11541111;
    public static final int PTN_CMD_QOS_QUERY_WRR_POLICYINFO = 11541112;
    public static final int PTN_CMD_QOS_GET_WRR_POLICYBASEINFO = 11541106;
    public static final int PTN_CMD_QOS_QUERY_WRR_POLICYBASEINFO = 11541107;
    /**
     * The QCmd WRR add, get, modify and delete are 11538906 to 11538909, directly above the
     * highest TP-OAM value, 11538905.
     */
    public static final int QCmd_PTN_QOS_ADD_WRR_POLICY = 11538906;
    public static final int QCmd_PTN_QOS_GET_WRR_POLICY = 11538907;
    public static final int QCmd_PTN_QOS_MOD_WRR_POLICY = 11538908;
    public static final int QCmd_PTN_QOS_DEL_WRR_POLICY = 11538909;
    /**
     * The TP-OAM codes here count down from 11538905. After the stop-section-test code at
     * 11538898, the mode and board 1+1 protection codes at 11538920 to 11538924 interrupt the run,
     * with query 11538922 listed before get 11538921. The countdown then resumes at 11538897.
     */
    public static final int TE_F_CMD_PTN_TPOAM_GET_SUPPORT_TST_NE = 11538905;
    public static final int TE_F_CMD_PTN_TPOAM_QUERY_SECTION_TST_SEND_STATE = 11538904;
    public static final int TE_F_CMD_PTN_TPOAM_QUERY_PW_TST_SEND_STATE = 11538903;
    public static final int TE_F_CMD_PTN_TPOAM_QUERY_LSP_TST_SEND_STATE = 11538902;
    public static final int TE_F_CMD_PTN_TPOAM_LSP_LB_NOTIFY_NOREPLY = 11538901;
    public static final int TE_F_CMD_PTN_TPOAM_QUERY_SECTION_TST_STAT = 11538900;
    public static final int TE_F_CMD_PTN_TPOAM_CLEAR_SECTION_TST_STAT = 11538899;
    public static final int TE_F_CMD_PTN_TPOAM_STOP_SECTION_TST = 11538898;
    public static final int TE_F_CMD_PTN_TPOAM_SET_MODE = 11538920;
    public static final int TE_F_CMD_PTN_TPOAM_QUERY_MODE = 11538922;
    public static final int TE_F_CMD_PTN_TPOAM_GET_MODE = 11538921;
    public static final int TE_F_CMD_PTN_TPOAM_SET_BRD1P1PROT = 11538923;
    public static final int TE_F_CMD_PTN_TPOAM_QUERY_BRD1P1PROT = 11538924;
    /**
     * The countdown continues one per line from 11538897 to 11538872. Start and stop pairs take
     * adjacent values, for example LSP test start 11538889 and stop 11538890.
     */
    public static final int TE_F_CMD_PTN_TPOAM_START_SECTION_TST = 11538897;
    public static final int TE_F_CMD_PTN_TPOAM_QUERY_PW_TST_STAT = 11538896;
    public static final int TE_F_CMD_PTN_TPOAM_CLEAR_PW_TST_STAT = 11538895;
    public static final int TE_F_CMD_PTN_TPOAM_STOP_PW_TST = 11538894;
    public static final int TE_F_CMD_PTN_TPOAM_START_PW_TST = 11538893;
    public static final int TE_F_CMD_PTN_TPOAM_QUERY_LSP_TST_STAT = 11538892;
    public static final int TE_F_CMD_PTN_TPOAM_CLEAR_LSP_TST_STAT = 11538891;
    public static final int TE_F_CMD_PTN_TPOAM_STOP_LSP_TST = 11538890;
    public static final int TE_F_CMD_PTN_TPOAM_START_LSP_TST = 11538889;
    public static final int TE_F_CMD_PTN_TPOAM_SECTION_LB_NOTIFY_STAT = 11538888;
    public static final int TE_F_CMD_PTN_TPOAM_PW_LB_NOTIFY_STAT = 11538887;
    public static final int TE_F_CMD_PTN_TPOAM_LSP_LB_NOTIFY_STAT = 11538886;
    public static final int TE_F_CMD_PTN_TPOAM_SECTION_LB_NOTIFY_OVERTIME = 11538885;
    public static final int TE_F_CMD_PTN_TPOAM_PW_LB_NOTIFY_OVERTIME = 11538884;
    public static final int TE_F_CMD_PTN_TPOAM_LSP_LB_NOTIFY_OVERTIME = 11538883;
    public static final int TE_F_CMD_PTN_TPOAM_SECTION_LB_NOTIFY_RSP = 11538882;
    public static final int TE_F_CMD_PTN_TPOAM_PW_LB_NOTIFY_RSP = 11538881;
    public static final int TE_F_CMD_PTN_TPOAM_LSP_LB_NOTIFY_RSP = 11538880;
    public static final int TE_F_CMD_PTN_TPOAM_GET_VER_CFG = 11538879;
    public static final int TE_F_CMD_PTN_TPOAM_STOP_SECTION_LB = 11538878;
    public static final int TE_F_CMD_PTN_TPOAM_START_SECTION_LB = 11538877;
    public static final int TE_F_CMD_PTN_TPOAM_STOP_PW_LB = 11538876;
    public static final int TE_F_CMD_PTN_TPOAM_START_PW_LB = 11538875;
    public static final int TE_F_CMD_PTN_TPOAM_STOP_LSP_LB = 11538874;
    public static final int TE_F_CMD_PTN_TPOAM_START_LSP_LB = 11538873;
    public static final int TE_F_CMD_PTN_TPOAM_STOP_SECTION_CC = 11538872;
    /**
     * 11538911 sits alone between the QCmd WRR codes ending at 11538909 and the standard-notify
     * codes starting at 11538912.
     */
    public static final int TE_F_CMD_PTN_OAM_GET_PW_OAMATTR = 11538911;
    /**
     * These TP-OAM codes count down from 11538845 to 11538836. Then come 11538834, 11538835 and
     * 11538833. Then the run picks up at 11538871 and counts down to 11538846. Across both TP-OAM
     * stretches, every value from 11538833 to 11538905 is used exactly once.
     */
    public static final int TE_F_CMD_PTN_TPOAM_GET_SECTION_AVAIL_PORT = 11538845;
    public static final int TE_F_CMD_PTN_TPOAM_QUERY_SECTION_OAM_STATE = 11538844;
    public static final int TE_F_CMD_PTN_TPOAM_QUERY_PW_TPOAM_STATE = 11538843;
    public static final int TE_F_CMD_PTN_TPOAM_QUERY_LSP_TPOAM_STATE = 11538842;
    public static final int TE_F_CMD_PTN_TPOAM_QUERY_SECTION_TPOAM = 11538841;
    public static final int TE_F_CMD_PTN_TPOAM_GET_SECTION_TPOAM = 11538840;
    public static final int TE_F_CMD_PTN_TPOAM_QUERY_PW_TPOAM = 11538839;
    public static final int TE_F_CMD_PTN_TPOAM_GET_PW_TPOAM = 11538838;
    public static final int TE_F_CMD_PTN_TPOAM_QUERY_LSP_TPOAM = 11538837;
    public static final int TE_F_CMD_PTN_TPOAM_GET_LSP_TPOAM = 11538836;
    public static final int TE_F_CMD_PTN_TPOAM_GET_GLOBAL_ATTR = 11538834;
    public static final int TE_F_CMD_PTN_TPOAM_QUERY_GLOBAL_ATTR = 11538835;
    public static final int TE_F_CMD_PTN_TPOAM_SET_GLOBAL_ATTR = 11538833;
    public static final int TE_F_CMD_PTN_TPOAM_START_SECTION_CC = 11538871;
    public static final int TE_F_CMD_PTN_TPOAM_STOP_PW_CC = 11538870;
    public static final int TE_F_CMD_PTN_TPOAM_START_PW_CC = 11538869;
    public static final int TE_F_CMD_PTN_TPOAM_STOP_LSP_CC = 11538868;
    public static final int TE_F_CMD_PTN_TPOAM_START_LSP_CC = 11538867;
    public static final int TE_F_CMD_PTN_TPOAM_GET_MSPW_RES_ADD_MIP = 11538866;
    public static final int TE_F_CMD_PTN_TPOAM_GET_TNL_RES_ADD_MIP = 11538865;
    public static final int TE_F_CMD_PTN_TPOAM_QUERY_MSPW_MIP = 11538864;
    public static final int TE_F_CMD_PTN_TPOAM_GET_MSPW_MIP = 11538863;
    public static final int TE_F_CMD_PTN_TPOAM_DEL_MSPW_MIP = 11538862;
    public static final int TE_F_CMD_PTN_TPOAM_ADD_MSPW_MIP = 11538861;
    public static final int TE_F_CMD_PTN_TPOAM_QUERY_LSP_MIP = 11538860;
    public static final int TE_F_CMD_PTN_TPOAM_GET_LSP_MIP = 11538859;
    public static final int TE_F_CMD_PTN_TPOAM_DEL_LSP_MIP = 11538858;
    public static final int TE_F_CMD_PTN_TPOAM_ADD_LSP_MIP = 11538857;
    public static final int TE_F_CMD_PTN_TPOAM_SET_SECTION_OAM_ATTR = 11538856;
    public static final int TE_F_CMD_PTN_TPOAM_SET_MSPW_TPOAM_ATTR = 11538855;
    public static final int TE_F_CMD_PTN_TPOAM_SET_PW_TPOAM_ATTR = 11538854;
    public static final int TE_F_CMD_PTN_TPOAM_SET_LSP_TPOAM_ATTR = 11538853;
    public static final int TE_F_CMD_PTN_TPOAM_SWITCH_PW_OAM_STANDARD = 11538852;
    public static final int TE_F_CMD_PTN_TPOAM_SWITCH_LSP_OAM_STANDARD = 11538851;
    public static final int TE_F_CMD_PTN_TPOAM_SWITCH_GLOBAL_OAM_STANDARD = 11538850;
    public static final int TE_F_CMD_PTN_TPOAM_QUERY_SECTION = 11538849;
    public static final int TE_F_CMD_PTN_TPOAM_GET_SECTION = 11538848;
    public static final int TE_F_CMD_PTN_TPOAM_DEL_SECTION = 11538847;
    public static final int TE_F_CMD_PTN_TPOAM_ADD_SECTION = 11538846;
    /**
     * The OAM standard notify and query codes take 11538912 to 11538914, with the query listed
     * last.
     */
    public static final int TE_F_CMD_PTN_TPOAM_NE_SWITCH_STANDARD_NOTIFY = 11538912;
    public static final int TE_F_CMD_PTN_TPOAM_QUERY_GLOBAL_OAM_STANDARD = 11538914;
    public static final int TE_F_CMD_PTN_TPOAM_NE_QUERY_STANDARD_NOTIFY = 11538913;
    /**
     * The SPRING codes take 11538925 to 11538935. The available-label get 11538929 is listed after
     * the OAM status query 11538930. SPRING resource get is elsewhere, at 11538948.
     */
    public static final int TE_F_CMD_PTN_SPRING_DEL = 11538925;
    public static final int TE_F_CMD_PTN_SPRING_GET = 11538926;
    public static final int TE_F_CMD_PTN_SPRING_QUERY = 11538927;
    public static final int TE_F_CMD_PTN_SPRING_VNODE_DEL = 11538928;
    public static final int TE_F_CMD_PTN_SPRING_OAM_STATUS_QUERY = 11538930;
    public static final int TE_F_CMD_PTN_SPRING_AVAILABLE_LABLE_GET = 11538929;
    public static final int TE_F_CMD_PTN_SPRING_REVERSERBW_DELETE = 11538931;
    public static final int TE_F_CMD_PTN_SPRING_TOPO_DELETE = 11538932;
    public static final int TE_F_CMD_PTN_SPRING_REVERSERBW_MODIFY = 11538933;
    public static final int TE_F_CMD_PTN_SPRING_REVERSERBW_ADD = 11538934;
    public static final int TE_F_CMD_PTN_SPRING_BASEINFO_MODIFY = 11538935;
    /**
     * From the restrict-info query down to the RMON FB-support query, values run 11538936 to
     * 11538949 one per line. This includes the ACR unicast location and port configuration codes,
     * each in query, get, set order.
     */
    public static final int PTN_CMD_QUERY_RESTRICT_INFO = 11538936;
    public static final int TECMDCODE_QUERY_OPTICAL_DIR = 11538937;
    public static final int TECMDCODE_PTN_ACR_UNICAST_QUERY_LOCCFG = 11538938;
    public static final int TECMDCODE_PTN_ACR_UNICAST_GET_LOCCFG = 11538939;
    public static final int TECMDCODE_PTN_ACR_UNICAST_SET_LOCCFG = 11538940;
    public static final int TECMDCODE_PTN_ACR_UNICAST_QUERY_PORTSCFG = 11538941;
    public static final int TECMDCODE_PTN_ACR_UNICAST_GET_PORTSCFG = 11538942;
    public static final int TECMDCODE_PTN_ACR_UNICAST_SET_PORTSCFG = 11538943;
    public static final int TE_F_CMD_RTN_GET_TNL_AVAILABLE_CES = 11538944;
    public static final int PTN_CMD_GET_PTNCLOCK_COMPOLICY_VERCFG = 11538945;
    public static final int TE_IPPTN_IP_START_PING = 11538946;
    public static final int TE_IPPTN_IP_STOP_PING = 11538947;
    public static final int TE_F_CMD_PTN_SPRING_GET_RES = 11538948;
    public static final int TECMDCODE_PTN_RMON_QUERY_FB_SUPPORT = 11538949;
    /**
     * The unmanaged-NE query and set are in the lower band, 2179908 and 2179909.
     */
    public static final int TECMDCODE_QUERY_UNMANAGNE = 2179908;
    public static final int TECMDCODE_SET_UNMANAGNE = 2179909;
    /**
     * The XC work mode, path views and discrete PW get take 11538955 to 11538958.
     */
    public static final int TE_IPPTN_SET_XC_WORKMODE = 11538955;
    public static final int TE_F_CMD_PTN_SRVCOMMON_BOARD_PATHVIEW = 11538956;
    public static final int TE_F_CMD_PTN_SRVCOMMON_PORT_PATHVIEW = 11538957;
    public static final int TE_F_CMD_PTN_PW_GET_DISCRETE_PW = 11538958;
    /**
     * The NE authentication codes use 11538964 to 11538972 out of listing order. The two MPLS SPR
     * codes a few lines below, 11538967 and 11538971, interleave with them.
     */
    public static final int TE_IPPTN_PTPCLOCK_GET_SUPPORT_NE = 11538962;
    public static final int TECMDCODE_PTN_Query_ETHSRVFDN = 11538963;
    public static final int TECMDCODE_QUERY_NEAUTH_BIND_PW = 11538966;
    public static final int TECMDCODE_MODIFY_NE_AUTH = 11538969;
    public static final int TECMDCODE_ADD_NEAUTH_BIND_PW = 11538964;
    public static final int TECMDCODE_DEL_NEAUTH_BIND_PW = 11538970;
    public static final int TECMDCODE_QUERY_NE_AUTH = 11538972;
    public static final int TECMDCODE_GET_NE_AUTH = 11538965;
    /**
     * PTN-1588支持方式查询
     */
    public static final int TECMDCODE_QUERY_PTP_SRCMODE = 2180284;
    /**
     * PTN-1588支持方式设置
     */
    public static final int TECMDCODE_SET_PTP_SRCMODE = 2180292;
    /**
     * The MPLS SPR codes, 11538971 and 11538967, sit between the NE authentication values.
     */
    public static final int TE_F_CMD_MPLSSPR_SUPPRESS_STATE_QUERY = 11538971;
    public static final int TE_F_CMD_MPLSSPR_VERCFG = 11538967;
    public static final int PTN_CMD_VRF_MPLS_DIAG_NOREPLY = 1111111111;
    /**
     * The L2/L3 no-reply and service-info codes are adjacent, 2180421 and 2180422.
     */
    public static final int TECMD_PTN_L2L3_NOREPLY = 2180421;
    public static final int TECMD_PTN_L2L3_GET_SRVINFO = 2180422;
    public static final int QCMD_GET_MSTP_SERVICE_FDN = 11537137;
    /**
     * Policy profile generation is 2180547. The QCmd policy codes take 2180566 to 2180575 in
     * listing order: four for generic policies, then three each for ATM and CAR.
     */
    public static final int TE_F_CMD_PTN_QoS_POLICY_GENERATE_PROFILE = 2180547;
    public static final int QCmd_PTN_QOS_ADD_POLICY = 2180566;
    public static final int QCmd_PTN_QOS_MOD_POLICY = 2180567;
    public static final int QCmd_PTN_QOS_GET_POLICY = 2180568;
    public static final int QCmd_PTN_QOS_DEL_POLICY = 2180569;
    public static final int QCmd_PTN_QOS_ADD_ATM_POLICY = 2180570;
    public static final int QCmd_PTN_QOS_GET_ATM_POLICY = 2180571;
    public static final int QCmd_PTN_QOS_MOD_ATM_POLICY = 2180572;
    public static final int QCmd_PTN_QOS_ADD_CAR_POLICY = 2180573;
    public static final int QCmd_PTN_QOS_GET_CAR_POLICY = 2180574;
    public static final int QCmd_PTN_QOS_MOD_CAR_POLICY = 2180575;
    public static final int TE_F_CMD_PTN_PW_QUERY_DYNPW_NEG_RESULT = 2180624;
    /**
     * The route query and resource-by-NE codes are 11537380 and 11537381, in the 11537xxx band.
     */
    public static final int QCMD_SERV_DIAG_QUERY_ROUTE = 11537380;
    public static final int QCMD_PTN_GET_RES_BY_NEID = 11537381;
    public static final int PTN_CMD_QUERY_LTE_RELATION = 2180674;
    public static final int PTN_CMD_QUERY_L3VPNTUNNEL_RELATION = 2180675;
    /**
     * The delimit, ping and traceroute start codes are 2180702 to 2180704. Their stop counterparts
     * come later at 2180734 and 2180735.
     */
    public static final int PTN_CMD_START_DELIMITA = 2180702;
    public static final int PTN_CMD_START_DIAG_PING = 2180703;
    public static final int PTN_CMD_START_DIAG_TRACERT = 2180704;
    /**
     * The QCMD codes here cover 11537439 to 11537449, listed out of order. QueryTnlPGStatus in
     * their midst has the unrelated value 11535755.
     */
    public static final int QCMD_SetServiceAlm = 11537439;
    public static final int QCMD_QUERY_AGG_DETAIL_INFO = 11537441;
    public static final int QCMD_QUERY_AGG_SWITCH_INFO = 11537442;
    public static final int QCMD_QUERY_AGG_OAM = 11537443;
    public static final int QCMD_QueryTnlPGStatus = 11535755;
    public static final int QCMD_QueryGRETunnel = 11537445;
    public static final int QCMD_PTN_QOS_QUERY_DSMAP_APPLYOBJ = 11537440;
    public static final int QCMD_PTN_QOS_QUERY_VUNI_APPLYOBJ = 11537446;
    public static final int QCMD_PTN_QOS_QUERY_PORT_APPLYOBJ = 11537447;
    public static final int QCMD_CorrectTnlCfg = 11537448;
    public static final int QCMD_RefleshSPRingOamStatus = 11537449;
    public static final int PTN_CMD_STOP_DIAG_PING = 2180734;
    public static final int PTN_CMD_STOP_DIAG_TRACERT = 2180735;
    public static final int QCMD_PTN_HEALTH_CHECK_CV = 11537480;
    public static final int TECMDCODE_PTN_QOS_QUERY_DROPTAIL = 2180836;
    /**
     * The port, optical power and PM queries are 2180797 to 2180799. The actual-path query further
     * down takes 2180800.
     */
    public static final int PTN_CMD_QUERY_PORTS = 2180797;
    public static final int PTN_CMD_QUERY_OPTICAL_POWER = 2180798;
    public static final int PTN_CMD_QUERY_PM = 2180799;
    /**
     * 2180757 directly follows the last IPPTN QoS value below, 2180756.
     */
    public static final int TE_CMD_PTN_GET_PMS_RES_BY_FDN = 2180757;
    /**
     * The clock state config codes are in query, get, set order at 2180871 to 2180873. The SDH
     * clock codes below use the reverse order.
     */
    public static final int TECMDCODE_PTNCLOCK_QUERY_STATECFG = 2180871;
    public static final int TECMDCODE_PTNCLOCK_GET_STATECFG = 2180872;
    public static final int TECMDCODE_PTNCLOCK_SET_STATECFG = 2180873;
    /**
     * The IPPTN QoS codes fill 2180742 to 2180756. The ATM COS map delete takes the first value,
     * 2180742, while its add, get and modify take the last three, 2180754 to 2180756.
     */
    public static final int TE_CMD_IPPTN_QOS_DEL_ATM_COS_MAP = 2180742;
    public static final int TE_CMD_IPPTN_QOS_GET_PORTPLCY_PORTLIST = 2180743;
    public static final int TE_CMD_IPPTN_QOS_SET_PORTPLCY_PORTLIST = 2180744;
    public static final int TE_CMD_IPPTN_QOS_GET_COSQUEUEMAPPING_POLICY = 2180745;
    public static final int TE_CMD_IPPTN_QOS_MOD_COSQUEUEMAPPING_POLICY = 2180746;
    public static final int TE_CMD_IPPTN_QOS_RESTORE_COSQUEUEMAPPING_POLICY = 2180747;
    public static final int TE_CMD_IPPTN_QOS_ADD_DSMAPPING_POLICY = 2180748;
    public static final int TE_CMD_IPPTN_QOS_GET_DSMAPPING_POLICY = 2180749;
    public static final int TE_CMD_IPPTN_QOS_MOD_DSMAPPING_POLICY = 2180750;
    public static final int TE_CMD_IPPTN_QOS_DEL_DSMAPPING_POLICY = 2180751;
    public static final int TE_CMD_IPPTN_QOS_GET_DSMAPPING_PORTLIST = 2180752;
    public static final int TE_CMD_IPPTN_QOS_SET_DSMAPPING_PORTLIST = 2180753;
    public static final int TE_CMD_IPPTN_QOS_ADD_ATM_COS_MAP = 2180754;
    public static final int TE_CMD_IPPTN_QOS_GET_ATM_COS_MAP = 2180755;
    public static final int TE_CMD_IPPTN_QOS_MOD_ATM_COS_MAP = 2180756;
    /**
     * The SDH clock NE attribute codes are listed set, get, query at 2180971 to 2180973.
     */
    public static final int TECMDCODE_PTN_SDHCLOCK_SET_NEATTR = 2180971;
    public static final int TECMDCODE_PTN_SDHCLOCK_GET_NEATTR = 2180972;
    public static final int TECMDCODE_PTN_SDHCLOCK_QUERY_NEATTR = 2180973;
    /**
     * The service resource statistic query and threshold set are 2181006 and 2181007. The per-NE
     * threshold variant is 2181012.
     */
    public static final int TE_F_CMD_PTN_QUERY_SERVICE_RESOURCE_STATISTIC = 2181006;
    public static final int TE_F_CMD_PTN_SET_SERVICE_RESOURCE_STATISTIC_THRESHOLD = 2181007;
    public static final int PTN_CMD_QUERY_QUERY_ACTUAL_PATH = 2180800;
    public static final int TE_F_CMD_PTN_SET_SERVICE_RESOURCE_STATISTIC_THRESHOLD_BYNE = 2181012;
    public static final int TEFCMD_PTN_MOVENE_EM2EM = 2181062;
    public static final int PTN_CMD_QUERY_TP_LICENSE_INFO = 2181072;
    public static final int QCMD_QUERY_POWER_FROM_NE = 11538067;
    public static final int TE_CMDCODE_HEALTHCHECK_EXECUTE = 2181280;
    /**
     * The slice create, modify, delete, query and get take 2181556 to 2181560. The
     * per-physical-port get, set and query are 2181576, 2181578 and 2181579.
     */
    public static final int TECMDCODE_PTN_SLICE_CREATE = 2181556;
    public static final int TECMDCODE_PTN_SLICE_MODIFY = 2181557;
    public static final int TECMDCODE_PTN_SLICE_DELETE = 2181558;
    public static final int TECMDCODE_PTN_SLICE_QUERY = 2181559;
    public static final int TECMDCODE_PTN_SLICE_GET = 2181560;
    public static final int TECMDCODE_PTN_GET_SLICE_BY_PHYPORT = 2181576;
    public static final int TECMDCODE_PTN_SET_SLICE_BY_PHYPORT = 2181578;
    public static final int TECMDCODE_PTN_QUERY_SLICE_BY_PHYPORT = 2181579;
    /**
     * The tunnel QoS policy set is 2181750 and its get is 2181754. The two CES drop check codes
     * take 2181751 and 2181752 in between.
     */
    public static final int PTN_CMD_QOS_SET_TUNNEL_QOSPOLICY = 2181750;
    public static final int TE_F_CMD_PTN_QUERY_ALL_CESDROP_CHECKINFO = 2181751;
    public static final int TE_F_CMD_PTN_SET_GLOBAL_CESDROP_CHECKINFO = 2181752;
    public static final int PTN_CMD_QOS_GET_TUNNEL_QOSINFO = 2181754;
}
