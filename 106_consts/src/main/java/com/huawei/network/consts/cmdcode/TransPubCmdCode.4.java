package com.huawei.network.consts.cmdcode;

/**
 * Command code constants used for transport and public network commands.
 */
public interface TransPubCmdCode 
{

	 /**
	  * Every field here is an int compile-time constant, so the compiler copies its value into
	  * each class that uses it. Changing a number has no effect on already-compiled callers until
	  * they are rebuilt as well. Values rise strictly in declaration order from 2106372 to
	  * 2106664, so no two constants in this interface share a code.
	  */
	 public static final int TECMDCODE_PTN_GRETUNNEL_CREATE = 2106372;

	 public static final int TECMDCODE_PTN_GRETUNNEL_DELETE = 2106373;

	 public static final int TECMDCODE_PTN_GRETUNNEL_QUERY = 2106374;

	 public static final int TECMDCODE_PTN_GRETUNNEL_GET = 2106375;

	 public static final int TE_CMD_MPLSTUNNEL_QUERY_BSCFG = 2106376;

	 public static final int TECMDCODE_PTN_IPTUNNEL_RESOURCE_GET = 2106377;

	 public static final int TECMDCODE_PTN_IPTUNNEL_CREATE = 2106378;

	 public static final int TECMDCODE_PTN_IPTUNNEL_DELETE = 2106379;

	 public static final int TECMDCODE_PTN_IPTUNNEL_QUERY = 2106380;

	 public static final int TECMDCODE_PTN_IPTUNNEL_GET = 2106381;

	 public static final int TE_CMD_MPLSTUNNEL_QUERY_OAMCFG = 2106382;

	 public static final int TE_CMD_MPLSTUNNEL_GET_OAM = 2106383;

	 public static final int TE_IPPTN_QUERY_POLICY_RESOURCE = 2106384;

	 public static final int TE_IPPTN_SET_PW_QOS_POLICYID = 2106385;

	 public static final int TECMDCODE_PTN_ETHVOIDPORT_3LAYER_GET = 2106386;

	 public static final int TECMDCODE_PTN_ETHVOIDPORT_3LAYER_QUERY = 2106387;

	 public static final int TECMDCODE_PTN_MPLS_QUERY = 2106388;

	 public static final int TECMDCODE_PTN_MPLS_GET = 2106389;

	 public static final int TECMDCODE_PTN_MPLS_SET = 2106390;

	 public static final int TE_CMD_MPLSTUNNEL_GET_AVALIABLETUNNEL4APS = 2106391;

	 public static final int TE_CMD_MPLSTUNNEL_GET_AVALIABLETUNNEL4OAMREVTUNNEL = 2106392;

	 public static final int TE_CMDCODE_IPPTN_SET_QOS_EAGGR = 2106393;

	 public static final int TE_CMDCODE_IPPTN_SET_QOS_ELINE = 2106394;

	 public static final int TE_CMDCODE_IPPTN_MOD_EAGGRVNNI = 2106395;

	 public static final int TE_CMDCODE_IPPTN_GET_VUNIGRP_RES = 2106396;

	 public static final int TECMDCODE_IPPTN_ETHSRV_GET_ELAN_RES = 2106397;

	 public static final int TECMDCODE_IPPTN_ETHSRV_CREATE_ELAN = 2106398;

	 public static final int TECMDCODE_IPPTN_ETHSRV_ACTIVE_ELAN = 2106399;

	 public static final int TECMDCODE_IPPTN_ETHSRV_DEACTIVE_ELAN = 2106400;

	 public static final int TECMDCODE_IPPTN_ETHSRV_GET_ELAN = 2106401;

	 public static final int TECMDCODE_IPPTN_ETHSRV_QUE_ELAN = 2106402;

	 public static final int TECMDCODE_IPPTN_ETHSRV_DEL_ELAN = 2106403;

	 public static final int TECMDCODE_IPPTN_ETHSRV_SET_ELAN = 2106404;

	 public static final int TECMDCODE_IPPTN_ETHSRV_GET_ELAN_V_UNI = 2106405;

	 public static final int TECMDCODE_IPPTN_ETHSRV_GET_ELAN_V_NNI = 2106406;

	 public static final int TECMDCODE_IPPTN_ETHSRV_MOD_ELAN_V_UNI = 2106407;

	 public static final int TECMDCODE_IPPTN_ETHSRV_MOD_ELAN_V_NNI = 2106408;

	 public static final int TECMDCODE_IPPTN_ETHSRV_SET_ELAN_QOS = 2106409;

	 public static final int TECMDCODE_IPPTN_ETHSRV_GET_ELAN_QOS = 2106410;

	 public static final int TECMDCODE_IPPTN_ETHSRV_QUE_ELAN_QOS = 2106411;

	 public static final int TECMDCODE_IPPTN_ETHSRV_ADD_ELAN_SHG = 2106412;

	 public static final int TECMDCODE_IPPTN_ETHSRV_GET_ELAN_SHG = 2106413;

	 public static final int TECMDCODE_IPPTN_ETHSRV_QUE_ELAN_SHG = 2106414;

	 public static final int TECMDCODE_IPPTN_ETHSRV_DEL_ELAN_SHG = 2106415;

	 public static final int TECMDCODE_IPPTN_ETHSRV_SET_ELAN_MAC = 2106416;

	 public static final int TECMDCODE_IPPTN_ETHSRV_GET_ELAN_MAC = 2106417;

	 public static final int TECMDCODE_IPPTN_ETHSRV_QUE_ELAN_MAC = 2106418;

	 public static final int TECMDCODE_IPPTN_ETHSRV_SET_ELAN_MAC_CFDB = 2106419;

	 public static final int TECMDCODE_IPPTN_ETHSRV_GET_ELAN_MAC_CFDB = 2106420;

	 public static final int TECMDCODE_IPPTN_ETHSRV_QUE_ELAN_MAC_CFDB = 2106421;

	 public static final int TECMDCODE_IPPTN_ETHSRV_QUE_ALL_ELAN_MAC_CFDB = 2106422;

	 public static final int TECMDCODE_IPPTN_ETHSRV_DEL_ELAN_MAC_CFDB = 2106423;

	 public static final int TECMDCODE_IPPTN_ETHSRV_CLR_ELAN_MAC_CFDB = 2106424;

	 public static final int TECMDCODE_IPPTN_ETHSRV_SET_ELAN_UNKN_FRM_PROC = 2106425;

	 public static final int TECMDCODE_IPPTN_ETHSRV_GET_ELAN_UNKN_FRM_PROC = 2106426;

	 public static final int TECMDCODE_IPPTN_ETHSRV_QUE_ELAN_UNKN_FRM_PROC = 2106427;

	 public static final int TECMDCODE_IPPTN_ETHSRV_SET_ELAN_SHG = 2106428;

	 public static final int TE_CMDCODE_IPPTN_QUERY_PPP_STATUS = 2106429;

	 public static final int TECMDCODE_PTN_SERVICE_ATMVCTRUNK_Get = 2106430;

	 public static final int TECMDCODE_PTN_SERVICE_ATMVCTRUNK_QUERY = 2106431;

	 public static final int TECMDCODE_IP_EVPL_MODIFY = 2106432;

	 public static final int TECMDCODE_NTFCLIENT_REPLACE_SUBCPS = 2106433;

	 public static final int TECMDCODE_GET_ATM_PORTATTR = 2106434;

	 public static final int TECMDCODE_QUERY_ATM_PORTATTR = 2106435;

	 public static final int TECMDCODE_PTN_GRETUNNEL_GET_AVAILABEL = 2106436;

	 public static final int TECMDCODE_PTN_IPTUNNEL_GET_AVAILABEL = 2106437;

	 public static final int TE_IPPTN_SET_PW_ATTRIB = 2106438;

	 public static final int TECMDCODE_PTN_SP_RESET_PPP = 2106439;

	 public static final int TECMDCODE_COUNT_SUBCP_FROMNM = 2106440;

	 public static final int TECMDCODE_PTN_SP_QUERY_PPP = 2106441;

	 public static final int TECMDCODE_SET_BOARD_QINQTYPE = 2106442;

	 public static final int TECMDCODE_QUERY_BOARD_QINQTYPE = 2106443;

	 public static final int TECMDCODE_GET_BOARD_QINQTYPE = 2106444;

	 public static final int TECMDCODE_GET_QINQ_POLICY_ACTPOINT = 2106445;

	 /**
	  * The run jumps from 2106445 to 2106450, so 2106446 through 2106449 are not assigned to any
	  * constant in this interface. Check that a value is free before taking one from this gap.
	  */
	 public static final int TE_CMDCODE_IPPTN_ADD_ETREE = 2106450;

	 public static final int TE_CMDCODE_IPPTN_DEL_ETREE = 2106451;

	 public static final int TE_CMDCODE_IPPTN_MOD_ETREEVUNI = 2106452;

	 public static final int TE_CMDCODE_IPPTN_MOD_ETREE = 2106453;

	 public static final int TE_CMDCODE_IPPTN_GET_ETREE = 2106454;

	 public static final int TE_CMDCODE_IPPTN_QUERY_ETREE = 2106455;

	 public static final int TE_CMDCODE_IPPTN_GET_QOS_ETREE = 2106456;

	 public static final int TE_CMDCODE_IPPTN_QUERY_QOS_ETREE = 2106457;

	 public static final int TE_CMDCODE_IPPTN_SET_QOS_ETREE = 2106458;

	 public static final int TE_CMDCODE_IPPTN_MOD_ETREEVNNI = 2106459;

	 public static final int TECMDCODE_IPPTN_GET_ETREE_RES = 2106460;

	 public static final int TECMDCODE_GET_IP_BORROW_RES = 2106461;

	 public static final int TECMDCODE_SET_TUG = 2106462;

	 public static final int TECMDCODE_GET_TUG = 2106463;

	 public static final int TECMDCODE_Query_TUG = 2106464;

	 public static final int TECMDCODE_SONET_SET_RELY_STATE = 2106465;

	 public static final int TECMDCODE_SONET_SET_RELY_TIME = 2106466;

	 public static final int TECMDCODE_WDM_QUERY_WAVEMEMO = 2106467;

	 public static final int TECMDCODE_WDM_SET_WAVEMEMO = 2106468;

	 public static final int TECMDCODE_SINGLE_WDM_QUERY_WAVEMEMO = 2106469;

	 public static final int TECMDCODE_SINGLE_WDM_SET_WAVEMEMO = 2106470;

	 public static final int TECMDCODE_NAWDM_GETAVAILBELERES = 2106471;

	 public static final int TECMDCODE_NAWDM_ADDWAVECTRLMAP = 2106472;

	 public static final int TECMDCODE_NAWDM_DELWAVECTRLMAP = 2106473;

	 public static final int TECMDCODE_NAWDM_GETWAVECTRLMAP = 2106474;

	 public static final int TECMDCODE_NAWDM_QUERWAVECTRLMAP = 2106475;

	 public static final int TECMDCODE_NAWDM_COUNTWAVECTRLMAP = 2106476;

	 public static final int TECMDCODE_NAWDM_APPLYWAVECTRLMAP = 2106477;

	 public static final int TE_CMDCODE_PTN_ADD_QINQLINK = 2106478;

	 public static final int TE_CMDCODE_PTN_GET_QINQLINK = 2106479;

	 public static final int TE_CMDCODE_PTN_DEL_QINQLINK = 2106480;

	 public static final int TE_CMDCODE_PTN_GET_QINQLINK_RES = 2106481;

	 public static final int CFG_GET_WAVE_LENGTH_INFO = 2106482;

	 public static final int TECMDCODE_PTN_QUERY_PORTOAM = 2106483;

	 public static final int TECMDCODE_PTN_GET_PORTOAM = 2106484;

	 public static final int TECMDCODE_PTN_SET_PORTOAM = 2106485;

	 public static final int TECMDCODE_SET_BOARD_MAC = 2106486;

	 public static final int TECMDCODE_QUERY_BOARD_MAC = 2106487;

	 public static final int TECMDCODE_GET_BOARD_MAC = 2106488;

	 public static final int TECMDCODE_SET_LAN2MODE = 2106489;

	 /**
	  * The order here follows the numeric value, not the command family. This query code therefore
	  * sits far from its related ELAN V-NNI get and modify codes at 2106406 and 2106408.
	  */
	 public static final int TECMDCODE_IPPTN_ETHSRV_QUE_ELAN_V_NNI = 2106490;

	 public static final int TECMDCODE_PTN_MLPPP_SET_STATE = 2106491;

	 public static final int TECMDCODE_IPPTN_ETHSRV_QUE_EAGGR_VNNI = 2106492;

	 public static final int TECMDCODE_IPPTN_ETHSRV_QUE_ELINE_VNNI = 2106493;

	 public static final int TECMDCODE_IPPTN_ETHSRV_QUE_ETREE_VNNI = 2106494;

	 public static final int TECMDCODE_ADD_BOARDS_IN_BATCHES = 2106495;

	 public static final int TECMDCODE_QUERY_CP_POWER = 2106496;

	 public static final int TECMDCODE_QUERY_NE_POWER = 2106497;

	 public static final int TECMDCODE_SET_NE_POWER = 2106498;

	 public static final int TECMDCODE_GET_LOWPEROBJECT = 2106499;

	 public static final int TE_CMDCODE_IPPTN_QUERY_DSDOMAIN_DETAIL = 2106500;

	 public static final int TE_CMDCODE_IPPTN_QUERY_DSDOMAIN_RES = 2106501;

	 public static final int TECMDCODE_SET_ATM_PRIMAP = 2106502;

	 public static final int TECMDCODE_QUERY_ATM_PRIMAP = 2106503;

	 public static final int TECMDCODE_GET_ATM_PRIMAP = 2106504;

	 public static final int TE_CMDCODE_PTN_QUERY_SPEC_POLICY = 2106505;

	 public static final int TE_CMDCODE_PTN_SET_QINQLNK_QOS = 2106506;

	 public static final int TE_CMDCODE_PTN_QUERY_QINQLNK = 2106507;

	 public static final int TE_CMDCODE_PTN_GET_QINQLNK_BY_SERV = 2106508;

	 public static final int TE_IPPTN_SET_PW_BASE_ATTRIB = 2106509;

	 public static final int TECMDCODE_ATMSERV_CREATE_COSMAP = 2106510;

	 public static final int TECMDCODE_ATMSERV_GET_COSMAP_NAME = 2106511;

	 public static final int TECMDCODE_ATMSERV_GET_COSMAP = 2106512;

	 public static final int TECMDCODE_DEL_ATMCOSNAME = 2106513;

	 public static final int TECMDCODE_DEL_ATMCOSMAP = 2106514;

	 public static final int TECMDCODE_MOD_ATMCOSMAP = 2106515;

	 /**
	  * These names use a different case style from the surrounding constants, but they belong to
	  * the same numbering run. Callers must use the spelling exactly as declared.
	  */
	 public static final int Query_Available_Board_Info = 2106516;

	 public static final int Create_REG_Config = 2106517;

	 public static final int Query_REG = 2106518;

	 /**
	  * 2106519 is skipped, so this constant is 2106520 rather than the next value after 2106518.
	  */
	 public static final int Delete_REG = 2106520;

	 public static final int Set_Routeway = 2106521;

	 public static final int Query_Routeway = 2106522;

	 public static final int Query_Available_Port = 2106523;

	 public static final int Query_Public_Board = 2106524;

	 /**
	  * 2106525 and 2106526 are not assigned in this interface, so the run resumes at 2106527.
	  */
	 public static final int NSCMD_CFG_GET_OWN_XPIC = 2106527;

	 /**
	  * 2106528 through 2106530 are not assigned in this interface, so the run resumes at 2106531.
	  */
	 public static final int get_iduodu_protectgroup = 2106531;

	 public static final int query_oduif_params = 2106532;

	 public static final int apply_if_params = 2106533;

	 public static final int apply_odu_params = 2106534;

	 public static final int query_nplus1 = 2106535;

	 public static final int create_nplus1 = 2106536;

	 public static final int del_nplus1 = 2106537;

	 public static final int set_nplus1 = 2106538;

	 public static final int modify_nplus1 = 2106539;

	 public static final int start_stop_nplus1 = 2106540;

	 public static final int query_nplus1_resboard = 2106541;

	 public static final int TE_CMDCODE_PTN_SET_IPTNL = 2106542;

	 public static final int TE_CMDCODE_PTN_SET_GRETNL = 2106543;

	 public static final int TECMDCODE_QUERY_COSMAP = 2106544;

	 public static final int TECMDCODE_RESTORE_COSMAP = 2106545;

	 public static final int TECMDCODE_SET_COSMAP = 2106546;

	 public static final int TECMDCODE_NGWDM_PRBS_TESTSTART = 2106547;

	 public static final int TECMDCODE_NGWDM_PRBS_TESTSTOP = 2106548;

	 public static final int TECMDCODE_NGWDM_PRBS_QUERYTESTRESULT = 2106549;

	 public static final int TECMDCODE_NGWDM_PRBS_GETTESTRESULT = 2106550;

	 public static final int TECMDCODE_NGWDM_PRBS_TESTREPORT = 2106551;

	 public static final int TECMDCODE_SET_OPERATOR_INFO = 2106552;

	 public static final int TECMDCODE_GET_OPERATOR_INFO = 2106553;

	 public static final int TECMDCODE_GET_FTFL_OVERHEAD = 2106554;

	 public static final int TECMDCODE_SET_FTFL_OVERHEAD = 2106555;

	 public static final int TECMDCODE_GET_RES_OVERHEAD = 2106556;

	 public static final int TECMDCODE_SET_RES_OVERHEAD = 2106557;

	 public static final int TECMDCODE_SET_BOARD_LPTWTR = 2106558;

	 public static final int TECMDCODE_QUERY_BOARD_LPTWTR = 2106559;

	 public static final int TECMDCODE_GET_BOARD_LPTWTR = 2106560;

	 public static final int TECMDCODE_IP_AGINGTIME_ISSUPPORT = 2106561;

	 public static final int TECMDCODE_SET_IGMP_AGINGTIME = 2106562;

	 public static final int TECMDCODE_GET_IGMP_AGINGTIME = 2106563;

	 public static final int TECMDCODE_QUERY_IGMP_AGINGTIME = 2106564;

	 public static final int TECMDCODE_ETHTEST_CONNECTIONPING_ISSUPPORT = 2106565;

	 public static final int TECMDCODE_ETHTEST_SET_CONNECTIONPING = 2106566;

	 public static final int TECMDCODE_WDM_EXC_SET_OTNLEVEL = 2106567;

	 public static final int Set_Jumbo_Frame_Type = 2106568;

	 public static final int Query_Jumbo_Frame_Type = 2106569;

	 /**
	  * 2106570 through 2106572 are not assigned in this interface, so the run resumes at 2106573.
	  */
	 public static final int TECMDCODE_QUERY_BFD = 2106573;

	 public static final int TECMDCODE_CREATE_BFD = 2106574;

	 public static final int TECMDCODE_DELETE_BFD = 2106575;

	 public static final int TECMDCODE_MODIFY_BFD = 2106576;

	 public static final int TECMDCODE_PTN_QUERY_SVLAN_DEI = 2106577;

	 public static final int TECMDCODE_PTN_MODIFY_SVLAN_DEI = 2106578;

	 public static final int TECMDCODE_PTN_QUERY_IDLE_TIME = 2106579;

	 public static final int TECMDCODE_PTN_MODIFY_IDLE_TIME = 2106580;

	 public static final int TE_IPPTN_START_PWPING = 2106581;

	 public static final int TE_IPPTN_STOP_PWPING = 2106582;

	 public static final int TE_IPPTN_PWPING_NOTIFY_RSP = 2106583;

	 public static final int TE_IPPTN_PWPING_NOTIFY_OT = 2106584;

	 public static final int TE_IPPTN_PWPING_NOTIFY_STAT = 2106585;

	 public static final int TE_CMDCODE_PTN_L3VPN_QUERY = 2106586;

	 public static final int TE_CMDCODE_PTN_L3VPN_GET = 2106587;

	 public static final int TE_CMDCODE_PTN_L3VPN_ADD = 2106588;

	 public static final int TE_CMDCODE_PTN_L3VPN_DEL = 2106589;

	 public static final int TECMDCODE_NAWDM_SCCPROT_QUERY_STATUS = 2106590;

	 public static final int TECMDCODE_NAWDM_SCCPROT_GET_STATUS = 2106591;

	 public static final int TECMDCODE_NAWDM_SCCPROT_SET_GROUP_SWITCH = 2106592;

	 public static final int TECMDCODE_NAWDM_SCCPROT_GET_RACK_STATUS = 2106593;

	 public static final int TECMDCODE_NAWDM_SCCPROT_NTFCLIENT = 2106594;

	 public static final int TECMDCODE_PTN_ALLVIRPORT_GET = 2106595;

	 public static final int TECMDCODE_RESETSUBBOARDSOFT = 2106596;

	 public static final int TECMDCODE_TL1NE_QUERY_STATEMODEL = 2106597;

	 public static final int TECMDCODE_TL1NE_GET_STATEMODEL = 2106598;

	 public static final int TECMDCODE_TL1NE_SET_STATEMODEL = 2106599;

	 public static final int TECMDCODE_WDM_MODIFY_XC_PAYLOAD = 2106600;

	 public static final int ID_QUERY_NE_License = 2106601;

	 public static final int TECMDCODE_IPPTN_ETHSRV_GET_ELAN_MAC_ADDR_RES = 2106602;

	 /**
	  * 2106603 and 2106604 are not assigned in this interface, so the run resumes at 2106605.
	  */
	 public static final int TECMDCODE_IPPTN_ETHSRV_GET_PORT_RES = 2106605;

	 public static final int TECMDCODE_SETLOWESTSYNSRCQUA = 2106606;

	 public static final int TECMDCODE_QUERY_SDHACTUALXC = 2106607;

	 public static final int TECMDCODE_WDM_EAPE_DELETE = 2106608;

	 public static final int TECMDCODE_WDM_EAPE_QUERY = 2106609;

	 /**
	  * 2106610 and 2106611 are not assigned in this interface, so the run resumes at 2106612.
	  */
	 public static final int TE_CMD_MPLSTUNNEL_QUERY_TUNNEL_CROSS = 2106612;

	 public static final int TECMDCODE_IPPTN_ETH_ELAN_ADD_MACENABLE = 2106613;

	 public static final int TECMDCODE_IPPTN_ETH_ELAN_DEL_MACENABLE = 2106614;

	 public static final int TECMDCODE_IPPTN_ETH_ELAN_QUE_MACENABLE = 2106615;

	 public static final int TECMDCODE_IPPTN_ETH_ELAN_GET_MACENABLE = 2106616;

	 public static final int TECMDCODE_IPPTN_ETH_ELAN_SET_BROADCAST = 2106617;

	 public static final int TECMDCODE_WDM_GET_AVAILABLELEVEL = 2106618;

	 public static final int TECMDCODE_IPA_END_RECOVER = 2106619;

	 public static final int TE_CMD_MPLSPW_QUERY_PW_CROSS = 2106620;

	 public static final int TECMDCODE_IPPTN_ETHSRV_GET_ELAN_NOT_SUPPORT_TAB = 2106621;

	 public static final int TECMD_QUERY_RSVP = 2106622;

	 public static final int TECMD_QUERY_TUNNEL_DCN_ENABLE = 2106623;

	 public static final int TECMDCODE_CREATE_SDHXC = 2106624;

	 public static final int TECMDCODE_DEL_SDHXC = 2106625;

	 public static final int TECMDCODE_GET_SDHXC = 2106626;

	 public static final int TECMDCODE_SEND_SDHXC = 2106627;

	 public static final int TECOMCODE_REPLICATE_1A1MSP_SDHXC = 2106628;

	 public static final int TECMDCODE_GET_UPDOWNSTREAM_SDHXC = 2106629;

	 public static final int TECMDCODE_CREATE_SDHSNCXC = 2106630;

	 public static final int TECMDCODE_GET_SDHXCAVAILABLEBD = 2106631;

	 public static final int TECMDCODE_BIND_SDHXC = 2106632;

	 public static final int TECMDCODE_UNBIND_SDHXC = 2106633;

	 public static final int TECMDCODE_ACTIVE_SDHXC = 2106634;

	 public static final int TECMDCODE_DEACTIVE_SDHXC = 2106635;

	 public static final int TECMDCODE_CONVERT_SDHXCNPTOSNC = 2106636;

	 public static final int TECMDCODE_CONVERT_SDHXCSNCTONP = 2106637;

	 public static final int TECMDCODE_QUERY_SDHXC = 2106638;

	 public static final int TECMDCODE_GET_NE_XCLIMIT = 2106639;

	 public static final int TECMDCODE_CREATE_SNCMPXC = 2106640;

	 public static final int TECMDCODE_SET_SNCMPXC_ATTRIB = 2106641;

	 public static final int TECMDCODE_QUERY_SNCMPXC_ATTRIB = 2106642;

	 public static final int TECMDCODE_CREATE_SNCMPGP = 2106643;

	 public static final int TECMDCODE_DEL_SNCMPGP = 2106644;

	 public static final int TECMDCODE_QUERY_ALL_SNCMPXCANDPG = 2106645;

	 public static final int TECMDCODE_GET_ALL_SNCMPXCANDPG = 2106646;

	 public static final int TECMDCODE_SET_SNCMPGP_ATTRIB = 2106647;

	 public static final int TECMDCODE_SET_SNCMPGP_SWITCH = 2106648;

	 public static final int TECMDCODE_QUERY_SNCMPGP_STATE = 2106649;

	 public static final int TECMDCODE_QUERY_SNCMPGP_ATTRIBANDSTATE = 2106650;

	 public static final int TECMDCODE_MODIFY_SDHXC = 2106651;

	 public static final int TECMDCODE_MODIFY_SNCMPGP = 2106652;

	 public static final int TECMD_SET_TUNNEL_DCN_ENABLE = 2106653;

	 public static final int TECMDCODE_SET_WORKREPORT = 2106654;

	 public static final int TECMDCODE_GET_WORKREPORT = 2106655;

	 public static final int TECMDCODE_ADD_SNCXC = 2106656;

	 public static final int TECMDCODE_DEL_SNCXC = 2106657;

	 public static final int TECMDCODE_GET_SNCXCS = 2106658;

	 public static final int TECMDCODE_GET_SNCXCSATTRIB = 2106659;

	 public static final int TECMDCODE_SET_SNCXCSATTRIB = 2106660;

	 public static final int TECMDCODE_ADD_SNCXCSGROUPNO = 2106661;

	 public static final int TECMDCODE_DEL_SNCXCSGROUPNO = 2106662;

	 public static final int TECMDCODE_QUERY_SNCXCSGROUPNO = 2106663;

	 /**
	  * This is the highest code in the interface. A new constant added below it with a larger
	  * value keeps the strictly rising order, and with it the guarantee that no two codes here are
	  * equal.
	  */
	 public static final int TECMDCODE_SET_SNCXCSSWITCH = 2106664;

}
