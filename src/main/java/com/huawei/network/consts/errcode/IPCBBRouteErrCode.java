/*
 * Collects int error codes for static routes, route policies, IS-IS, OSPF, BGP peers and peer
 * groups as constants of one interface. Callers can compare a returned code with ==, use one as a
 * switch case label, or implement the interface to name them unqualified. The values lie in the
 * 555801 and 555802 ranges, the 60397/60398 range shared with the other errcode interfaces, and
 * one 570425 code. They are declared out of numeric order, so the whole interface must be scanned
 * before a new number is chosen.
 */
package com.huawei.network.consts.errcode;

public interface IPCBBRouteErrCode {
    /**
     * The prefix does not decide the range: NE_ROUTE names sit at 555801247 and 555802624 alike,
     * and EML_ROUTE names share the 555801 run.
     */
    public static final int NE_ROUTE_STATIC_DATA_SAME = 555801247;
    public static final int NE_ROUTE_ROUTEIMPORT_ERROR_PROCESS_ID_CONFLICT = 555801248;
    public static final int EML_ROUTE_ERROR_FEATURE_LIST = 555801249;
    public static final int EML_ROUTE_ERROR_SHOWRUN_INVALID = 555801250;
    public static final int EML_ROUTEPOLICY_ERROR_ALREADY_EXIST = 555801251;
    public static final int EML_ROUTEPOLICY_ERROR_NOT_EXIST = 555801252;
    public static final int EML_ROUTEPOLICY_ERROR_NODE_NULL = 555801253;
    public static final int EML_ROUTEPOLICY_ERROR_OBJNAMETYPE_INVALID = 555801254;
    public static final int EML_ROUTE_ERROR_IPPREFIX_ALREADY_EXIST = 555801255;
    public static final int EML_ROUTE_ERROR_IPPREFIX_NOT_EXIST = 555801256;
    /**
     * The IS-IS process codes run from 555801257 to 555801271 here and go on at
     * 555801272–555801275 lower down, so the set is split in two.
     */
    public static final int EML_ROUTE_ISIS_PROCESS_ERROR_ALREADY_EXIST = 555801257;
    public static final int EML_ROUTE_ISIS_PROCESS_ERROR_NOT_EXIST = 555801258;
    public static final int EML_ROUTE_ISIS_PROCESS_ERROR_NETWORKENTITY_OVERFLOW = 555801259;
    public static final int EML_ROUTE_ISIS_PROCESS_ERROR_PARSE_APPEND_FAILED = 555801260;
    public static final int EML_ROUTE_ISIS_PROCESS_ERROR_GLOBALCOST_NULL = 555801261;
    public static final int EML_ROUTE_ISIS_PROCESS_ERROR_DEFAULTROUTECOST_NULL = 555801262;
    public static final int EML_ROUTE_ISIS_PROCESS_ERROR_DEFAULTROUTECOND_NULL = 555801263;
    public static final int EML_ROUTE_ISIS_PROCESS_ERROR_ROUTEPOLICY_NULL = 555801264;
    public static final int EML_ROUTE_ISIS_PROCESS_ERROR_LINKTYPE_NULL = 555801265;
    public static final int EML_ROUTE_ISIS_PROCESS_ERROR_LINKVALUEE_NULL = 555801266;
    public static final int EML_ROUTE_ISIS_PROCESS_ERROR_PROCID_NULL = 555801267;
    /**
     * Each _MUST_NULL code takes the number right after its _NULL partner, for example PROCID_NULL
     * 555801267 and PROCID_MUST_NULL 555801268, and the two stay separate codes.
     */
    public static final int EML_ROUTE_ISIS_PROCESS_ERROR_PROCID_MUST_NULL = 555801268;
    public static final int EML_ROUTE_ISIS_PROCESS_ERROR_ROUTELEVEL_NULL = 555801269;
    public static final int EML_ROUTE_ISIS_PROCESS_ERROR_ROUTELEVEL_MUST_NULL = 555801270;
    public static final int EML_ROUTE_ISIS_PROCESS_ERROR_COSTTYPE_NULL = 555801271;
    /**
     * The run jumps from 555801271 to 555801279 because 555801272–555801278 are declared further
     * down.
     */
    public static final int EML_ROUTE_VIEW_INIT_SNMP_FAILED = 555801279;
    public static final int EML_ROUTE_VIEW_SEND_SNMP_FAILED = 555801280;
    public static final int EML_ROUTE_ERROR_IFISIS_ALREADY_EXIST = 555801281;
    public static final int EML_ROUTE_ERROR_IFISIS_NOT_EXIST = 555801282;
    public static final int EML_ROUTE_ERROR_SNMP_MSG_INIT_FAILED = 555801283;
    public static final int EML_ROUTE_ERROR_GET_DATA_FROMDEV_FAILURE = 555801284;
    public static final int EML_ROUTE_ROUTINGTABLE_ERROR_PARAMETER_CONFLICT = 555801285;
    public static final int EML_ROUTE_ERROR_REQUIRED_PROTOCOLTYPE = 555801286;
    /**
     * The OSPF group opens the 555802 range at 555802624, and its run up to 555802636 continues
     * with 555802637–555802641 lower in the interface.
     */
    public static final int NE_ROUTE_OSPF_ERROR_QUERY = 555802624;
    public static final int NE_ROUTE_OSPF_ERROR_VIEW = 555802625;
    public static final int NE_ROUTE_OSPF_ERROR_SELECT = 555802626;
    public static final int NE_ROUTE_OSPF_ERROR_ADD = 555802627;
    public static final int NE_ROUTE_OSPF_ERROR_MODIFY = 555802628;
    public static final int NE_ROUTE_OSPF_ERROR_DELETE = 555802629;
    public static final int NE_ROUTE_OSPF_ERROR_GETFREE_OSPFID_FAIL = 555802630;
    public static final int NE_ROUTE_OSPF_ERROR_GETFREE_AREAID_FAIL = 555802631;
    public static final int NE_ROUTE_OSPF_ERROR_SNMP_FAIL_MSGINIT = 555802632;
    public static final int NE_ROUTE_OSPF_ERROR_SNMP_FAIL_MSGSEND = 555802633;
    public static final int NE_ROUTE_OSPF_ERROR_SNMP_HALFSUCC = 555802634;
    public static final int NE_ROUTE_OSPF_ERROR_PARA_PROCESS_ID_NULL = 555802635;
    public static final int NE_ROUTE_OSPF_ERROR_PARA_ROUTER_ID_NULL = 555802636;
    public static final int NE_ROUTE_PEERGROUP_ERROR_GROUP_CONFLICT = 555802654;
    public static final int NE_ROUTE_PEERGROUP_ERROR_IBGP_ASERROR = 555802655;
    public static final int NE_ROUTE_PEERGROUP_ERROR_EBGP_ASERROR = 555802656;
    public static final int NE_ROUTE_PEERGROUP_ERROR_EBGP_AS_CONFLICT = 555802657;
    public static final int NE_ROUTE_PEERGROUP_ERROR_MIXBGP_ASERROR = 555802658;
    public static final int NE_ROUTE_ROUTEIMPORT_ERROR_ROUTE_TYPE_CONFLICT = 555802659;
    public static final int NE_ROUTE_VPNINSTANCE_ERROR_OBJ_EXIST = 555802660;
    public static final int NE_ROUTE_PEERGROUP_ERROR_PEER_AS_CONFLICT = 555802661;
    /**
     * These route DB codes (555802662, 555802663) differ from EML_COMMON_ERR_DB_OBJ_IS_EXIST and
     * _NOT_EXIST (555800303, 555800302), so a caller must compare against the code set its callee
     * returns.
     */
    public static final int NE_ROUTE_ERR_DB_OBJ_EXIST = 555802662;
    public static final int NE_ROUTE_ERR_DB_OBJ_NOT_EXIST = 555802663;
    public static final int NE_ROUTE_ERR_DB_BGPBASE_NOT_EXIST = 555802664;
    public static final int NE_ROUTE_ERR_PEER_GROUPNAMENOEXIST = 555802665;
    /**
     * NE_ROUTE_ERR_PEER_ASNOSAME (555802666) and NE_ROUTE_ERR_PEER_AS_NUMBER_NOT_SAME (555802667)
     * are separate codes despite the similar names.
     */
    public static final int NE_ROUTE_ERR_PEER_ASNOSAME = 555802666;
    public static final int NE_ROUTE_ERR_PEER_AS_NUMBER_NOT_SAME = 555802667;
    public static final int NE_ROUTE_ERR_PEER_GROUPNAME_NOT_SAME = 555802668;
    public static final int NE_ROUTE_ERR_VRFNAME_INVALID = 555802669;
    public static final int NE_ROUTE_PEER_ERROR_IBGP_PUBLIC_AS_ONLY = 555802670;
    public static final int NE_ROUTE_PEERGROUP_ERROR_IBGP_PUBLIC_AS_ONLY = 555802671;
    public static final int NE_ROUTE_ERROR_GET_VERIFYPARAFILENAME = 555802672;
    public static final int NE_ROUTE_ERROR_OSPF_PROCESS_EXIST = 555802673;
    public static final int NE_ROUTE_ERROR_OSPF_PROCESS_NOT_EXIST = 555802674;
    public static final int NE_ROUTE_ERROR_STATIC_EXIST = 555802675;
    public static final int NE_ROUTE_ERROR_STATIC_NOT_EXIST = 555802676;
    public static final int NE_ROUTE_ERROR_IFOSPF_EXIST = 555802677;
    public static final int NE_ROUTE_ERROR_IFOSPF_NOT_EXIST = 555802678;
    public static final int NE_ROUTE_ERROR_BGPVPNINSTANCE_NOT_EXIST = 555802679;
    public static final int NE_ROUTE_PEER_ERROR_IBGP_SUBSTITUTE_AS = 555802680;
    public static final int NE_ROUTE_PEERGROUP_ERROR_IBGP_SUBSTITUTE_AS = 555802681;
    public static final int NE_ROUTE_NETWORK_ERROR_NETWORK_CONFLICT = 555802682;
    public static final int NE_ROUTE_PEERGROUP_ERROR_MIXGROUP_MEMBER_ERROR = 555802683;
    /**
     * From here on, values also come from the 60397/60398 range; 603979858 lies near the 603979884
     * codes in IPCBBNeServiceErrCode.
     */
    public static final int NE_ROUTE_STATIC_DES_ADDRESS_NOT_MATCH_MASK = 603979858;
    public static final int NE_ROUTE_ERROR_OSPF_AREAID_NOTEXIST = 603979923;
    /**
     * GLCOST_NULL (555801272) is distinct from GLOBALCOST_NULL (555801261), so a check for one
     * does not catch the other.
     */
    public static final int EML_ROUTE_ISIS_PROCESS_ERROR_GLCOST_NULL = 555801272;
    public static final int EML_ROUTE_ISIS_PROCESS_ERROR_PROTOCOLTYPE_NULL = 555801273;
    public static final int EML_ROUTE_ISIS_PROCESS_ERROR_CONFIGOPTYPE_INVALID = 555801274;
    public static final int EML_ROUTE_ISIS_PROCESS_ERROR_FILTERTYPEE_INVALID = 555801275;
    public static final int EML_ROUTE_VIEW_BGPPEER_LOG_PEERADDRESS_NULL = 555801276;
    public static final int EML_ROUTE_VIEW_BGPPEER_GROUP_GROUPNAME_NULL = 555801277;
    public static final int EML_ROUTE_VIEW_BGPPEER_VPNTYPE_INVALID = 555801278;
    /**
     * Codes 555802647–555802653 are declared first and 555802637–555802646 after them. Together
     * they fill the gap in the 555802624–555802683 run.
     */
    public static final int NE_ROUTE_OSPF_PROCESS_ERROR_DEVICE_NOSUPPORT = 555802647;
    public static final int NE_ROUTE_OSPF_INTERFACE_ERROR_DEVICE_NOSUPPORT = 555802648;
    public static final int NE_ROUTE_PEER_ERROR_OBJ_EXIST = 555802649;
    public static final int NE_ROUTE_PEER_ERROR_OBJ_NO_EXIST = 555802650;
    public static final int NE_ROUTE_PEER_ERROR_AS_CONFLICT = 555802651;
    public static final int NE_ROUTE_PEER_ERROR_GROUP_CONFLICT = 555802652;
    public static final int NE_ROUTE_PEERGROUP_ERROR_OBJ_EXIST = 555802653;
    public static final int NE_ROUTE_ERROR_INPUTPARA_WRONG = 603979967;
    public static final int NE_ROUTE_OSPF_ERROR_PARA_NETWORK_CONFLICT_SELF = 555802637;
    public static final int NE_ROUTE_OSPF_ERROR_PARA_NETWORK_CONFLICT = 555802638;
    public static final int NE_ROUTE_OSPF_ERROR_IP_ADDR_NULL = 555802639;
    public static final int NE_ROUTE_OSPF_ERROR_WILD_CARD_MASK_NULL = 555802640;
    public static final int NE_ROUTE_OSPF_ERROR_DEVICE_NOSUPPORT = 555802641;
    public static final int NE_ROUTE_STATIC_ERROR_DEVICE_NOSUPPORT = 555802642;
    public static final int NE_ROUTE_BGP_ERROR_DEVICE_NOSUPPORT = 555802643;
    public static final int NE_ROUTE_BGPVPNV4_ERROR_DEVICE_NOSUPPORT = 555802644;
    public static final int NE_ROUTE_BGPVPLS_ERROR_DEVICE_NOSUPPORT = 555802645;
    public static final int NE_ROUTE_BGPVPNINSTANCE_ERROR_DEVICE_NOSUPPORT = 555802646;
    /**
     * These IS-IS NET and system-ID codes (603979910–603979913) carry the IS-IS set from the
     * 555801 range into the 60397 range.
     */
    public static final int EML_ROUTE_ISIS_PROCESS_ERROR_NETWORKENTITY_ALREADY_EXIST = 603979910;
    public static final int EML_ROUTE_ISIS_PROCESS_ERROR_SYSTEMID_CONFLICTS = 603979911;
    public static final int EML_ROUTE_ISIS_PROCESS_ERROR_NETWORKENTITY_ERROR = 603979912;
    public static final int EML_ROUTE_ISIS_PROCESS_ERROR_SYSTEMID_ERROR = 603979913;
    public static final int NE_ROUTE_ERROR_STATIC_ROUTE_DATA_NOTSAME = 603980301;
    /**
     * Two VRF_ codes live here, not in IPCBBVPNVrfErrCode, whose VRF_ERROE_VPNFRR_NOT_EXIST takes
     * the next number, 603980305.
     */
    public static final int VRF_ERROR_VPN_PEER_DIFFERENT = 603980303;
    public static final int VRF_ERROR_VPN_FRR_DIFFERENT = 603980304;
    /**
     * This is the only 570425 code in this interface, while ASNUM_NULL below uses 603980385.
     */
    public static final int NE_ROUTE_PEER_ERROR_ASNUM_INVALID = 570425730;
    public static final int NE_ROUTE_PEER_ERROR_ASNUM_NULL = 603980385;
    public static final int NE_ROUTE_PEER_NO_EXIST = 603980297;
    public static final int NE_ROUTE_ISIS_AREA_AUTH_PWD_IS_NULL = 603980394;
    public static final int NE_ROUTE_ISIS_DOMAIN_AUTH_PWD_IS_NULL = 603980395;
    public static final int NE_ROUTE_PEER_ERROR_ASPEERGROUP_CHANGE_NOTSUPPORT = 603980415;
    /**
     * 603980424 is the largest value in this interface, but 603980423 and 603980445 are already
     * used in IPCBBVPNVrfErrCode, so a free number must be checked across interfaces.
     */
    public static final int EML_ERROR_ROUTEPOLICY_ALREADY_BIND = 603980424;
}
