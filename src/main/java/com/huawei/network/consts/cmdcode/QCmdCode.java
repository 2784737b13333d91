/*
 * Declares a flat table of int codes, one per command or event, as the fields of a single
 * interface that has no methods and keeps no state beyond these constants. Any class can read a
 * code through the interface name, or get all of them unqualified by implementing the interface.
 * Every field is a compile-time constant, so javac copies its value into each class that refers to
 * it, and a changed number takes effect there only after that class is recompiled. Declaration
 * order does not follow numeric order, and codes from several unrelated numeric bands sit side by
 * side, so a new value has to be checked against every existing one rather than taken as the last
 * value plus one.
 */
package com.huawei.network.consts.cmdcode;

/**
 * Fields of an interface are implicitly public, static and final, so the explicit modifiers on
 * each line change nothing. A class that implements the interface inherits every name unqualified,
 * and such a name can then clash with one of that class's own fields of the same name.
 */
public interface QCmdCode
{
	/**
	 * Starts a run in which each line adds one to the value above: QCmd_GetShelfInfo at 11535616
	 * is followed by 11535617, 11535618 and so on, up to QCmd_GetPONPortResID at 11535637,
	 * twenty-two values without a gap.
	 */
	public static final int QCmd_GetShelfInfo = 11535616;

	public static final int QCmd_GetSlotInfoList = 11535617;

	public static final int QCmd_GetPortSpecialInfo = 11535618;

	public static final int QCmd_GetFiberLinkInfo = 11535619;

	public static final int QCmd_CreateNM = 11535620;

	public static final int QCmd_GetNMInfoList = 11535621;

	public static final int QCmd_SetShelfInfo = 11535622;

	public static final int QCmd_CreateEqRoom = 11535623;

	public static final int QCmd_GetAllEquipmentRoom = 11535624;

	public static final int QCmd_GetSubshelfInfo = 11535625;

	public static final int QCmd_SetSubshelfInfo = 11535626;

	public static final int QCmd_CreateCabinet = 11535627;

	public static final int QCmd_GetAllCabinet = 11535628;

	public static final int QCmd_IpmsSetMoPeriod = 11535629;

	public static final int QCmd_DelODN = 11535630;//ODN相

	public static final int QCmd_VerifyODN = 11535631;//ODN相

	public static final int QCmd_AddMDU = 11535632;//MDU相

	public static final int QCmd_ModMDUInfo = 11535633;//MDU相

	public static final int QCmd_DelMDUInfo = 11535634;//MDU相

	public static final int QCmd_VerifyMDUInfo = 11535635;//MDU相

	public static final int QCmd_AutoRecoverMDU = 11535636;//MDU相

	/**
	 * 11535637 ends the first unbroken run. The next declared value, 11535639, skips one number,
	 * and that number, 11535638, goes to QCmd_GetLSPList a few declarations later.
	 */
	public static final int QCmd_GetPONPortResID = 11535637;//MDU相

	/**
	 * Declared before QCmd_GetLSPList even though its value is one higher. Code that needs the
	 * codes sorted must sort them by value, not by the order they appear in the source.
	 */
	public static final int QCmd_AdjustPWBandwidth = 11535639;//Tunnel、PW带宽调整

	public static final int QCmd_AdjustLSPBandwidth = 11535640;//LSP带宽调整

	/**
	 * INV_CMD_QUERY_NE_DATA at 11535641 and INV_CMD_QUERY_SubBOARD_DATA at 11535643 use a
	 * different name prefix from the QCmd_ fields around them, yet take their values from the same
	 * run. The prefix says nothing about the number.
	 */
	public static final int INV_CMD_QUERY_NE_DATA = 11535641;//NE盘点模块

	public static final int INV_CMD_QUERY_SubBOARD_DATA = 11535643;//NE盘点模块

	/**
	 * 11535644 continues directly from INV_CMD_QUERY_SubBOARD_DATA, so the trailing group labels
	 * change here without any break in the numbers.
	 */
	public static final int QCmd_GetAvailableXCLicense = 11535644;//License相

	/**
	 * Declared out of order: 11535638 fills the hole between QCmd_GetPONPortResID (11535637) and
	 * QCmd_AdjustPWBandwidth (11535639). QCmd_GetLsp, declared further down at 11535693, has a
	 * similar name but a different value, so the two are not interchangeable.
	 */
	public static final int QCmd_GetLSPList = 11535638;//获取LSP

	/**
	 * The run continues at 11535645 and reaches 11535648 with QCmd_QryPwTemplate. 11535649 is
	 * skipped here and declared much later as QCmd_ModifyPwTempl, so QCmd_DeployPwe3Service picks
	 * up again at 11535650.
	 */
	public static final int QCmd_CreatePwe3Service = 11535645;//PWE3相

	public static final int QCmd_CreatePwSwitch = 11535646;//PWE3相

	public static final int QCmd_QryPwTemplateRes = 11535647;//PWE3相

	public static final int QCmd_QryPwTemplate = 11535648;//PWE3相

	/**
	 * Resumes one past the slot held by QCmd_ModifyPwTempl. From here each line adds one, up to
	 * QCmd_DeleteCustomer at 11535667: eighteen codes in a row.
	 */
	public static final int QCmd_DeployPwe3Service = 11535650;//PWE3相

	public static final int QCmd_BackoutPwe3Service = 11535651;//PWE3相

	public static final int QCmd_DeployPwSwitch = 11535652;//PWE3相

	public static final int QCmd_BackoutPwSwitch = 11535653;//PWE3相

	public static final int QCmd_EnablePwe3Service = 11535654;//PWE3相

	public static final int QCmd_DisablePwe3Service = 11535655;//PWE3相

	public static final int QCmd_EnablePwSwitch = 11535656;//PWE3相

	public static final int QCmd_DisablePwSwitch = 11535657;//PWE3相

	public static final int QCmd_DeleteNmPwe3Service = 11535658;//PWE3相

	public static final int QCmd_DeleteNmPwSwitch = 11535659;//PWE3相

	public static final int QCmd_ModifyPwe3Service = 11535660;//PWE3相

	public static final int QCmd_ModifyPw = 11535661;//PWE3相

	public static final int QCmd_ModifyPwSwitch = 11535662;//PWE3相

	public static final int QCmd_CreateSrvLink = 11535663;//PWE3相

	public static final int QCmd_ModifySrvLink = 11535664;//PWE3相

	public static final int QCmd_DeleteSrvLink = 11535665;//PWE3相

	public static final int QCmd_ModifyPwe3Protect = 11535666;//PWE3相

	/**
	 * After 11535667, the next four numbers, 11535668 to 11535671, go to QCmd_CreatePwe3Protect,
	 * QCmd_DeletePwe3Protect, QCmd_ModifyPwTnlPcy and QCmd_ModifyPwSwitchTnl. Those four are
	 * declared much further down, under their own heading.
	 */
	public static final int QCmd_DeleteCustomer = 11535667;//PWE3相

	/**
	 * Jumps to 11535672 because of the four codes noted above. The run then goes up by one at a
	 * time as far as QCmd_Pwe3ModifyPwQos at 11535679.
	 */
	public static final int QCmd_QryPwe3Service = 11535672;//PWE3相

	public static final int QCmd_QryPwSwitchInfo = 11535673;//PWE3相

	/**
	 * The User label breaks up the PWE3 labels but not the numbers: 11535674 and 11535675 sit
	 * inside the same unbroken run as the codes around them.
	 */
	public static final int QCmd_UserAuthorize = 11535674;//User相

	public static final int QCmd_GetCustomerAuthorize = 11535675;//User相

	public static final int QCmd_QryPwe3ServiceStatus = 11535676;//PWE3相

	public static final int QCmd_QryPwSwitchStatus = 11535677;//PWE3相

	public static final int QCmd_QryPwe3ServiceByNeID = 11535678;//PWE3相

	/**
	 * 11535679 is followed by 11535681, not 11535680. The skipped value belongs to
	 * QCmd_ModifyPwSwitchQos, declared later beside the other PWE3 sub-function codes.
	 */
	public static final int QCmd_Pwe3ModifyPwQos = 11535679;//PWE3相

	public static final int QCmd_ModifySrvLinkQosPolicy = 11535681;//PWE3相

	public static final int QCmd_ModifyPwe3Oam = 11535682;//PWE3相

	public static final int QCmd_Pwe3OamQuery = 11535683;//PWE3相

	public static final int QCmd_QryPwe3ServiceKeyByNeID = 11535684;//PWE3相

	public static final int QCmd_QryPwSwitchKeyByNeID = 11535685;//PWE3相

	public static final int QCmd_GetAllTrafficDescriptorID = 11535686;//PWE3相

	public static final int QCmd_GetAllTrafficDescriptor = 11535687;//PWE3相

	public static final int QCmd_GetTrafficDescriptor = 11535688;//PWE3相

	public static final int QCmd_CreateTrafficDescriptor = 11535689;//PWE3相

	public static final int QCmd_DelTrafficDescriptor = 11535690;//PWE3相

	/**
	 * QCmd_CustomerAuthorize (11535691) and QCmd_GetCustomerAuthorize (11535675) differ only by
	 * the Get prefix, yet they are separate codes sixteen apart. Picking one by a loose reading of
	 * the name sends the other number.
	 */
	public static final int QCmd_CustomerAuthorize = 11535691;//PWE3相

	public static final int QCmd_QueryLdpRemotePeer = 11535692;//PWE3

	/**
	 * QCmd_GetLsp at 11535693 differs from QCmd_GetLSPList at 11535638 in both name and value.
	 * Java names are case-sensitive, so no variant in the spelling of one refers to the other.
	 */
	public static final int QCmd_GetLsp = 11535693;//PWE3相

	public static final int QCmd_StartVplsMacPing = 11535694;//PWE3相

	public static final int QCmd_StopVplsMacPing = 11535695;//PWE3相

	public static final int QCmd_QueryVlan = 11535696;//PWE3相

	public static final int QCmd_CreatVlan = 11535697;//PWE3相

	public static final int QCmd_ModifyVlan = 11535698;//PWE3相

	public static final int QCmd_DelVlan = 11535699;//PWE3相

	/**
	 * These three codes, 11535700 to 11535702, continue the same run as the codes before them. The
	 * whole stretch from 11535681 to 11535714 has no holes.
	 */
	public static final int QCmd_GetSlotInfoByShelf = 11535700;//NE树相

	public static final int QCmd_GetShelfInfoByNe = 11535701;//NE树相

	public static final int QCmd_GetONEIndexByNe = 11535702;//NE树相

	public static final int QCmd_GetVplsPwDebugInfo = 11535703;//VPLS Debug相

	public static final int QCmd_GetDeviceAdaptLabel = 11535704;//TNS/IPS相

	public static final int QCmd_GetDeviceCharSupport = 11535705;//TNS/IPS相

	public static final int QCmd_GetDynamicDevArgDesc = 11535706;//TNS/IPS相

	public static final int QCmd_GetStaticDevArgDesc = 11535707;//TNS/IPS相

	public static final int QCmd_GetDevByCharacter = 11535708;//TNS/IPS相

	public static final int QCmd_ModifyPwe3Sap = 11535709;//PWE3相

	public static final int QCmd_QueryPwe3Sap = 11535710;//PWE3相

	public static final int QCmd_GetSlotNumInfoList = 11535711;//License相

	public static final int QCmd_QueryDeviceCharset = 11535712;//查询设备字符集

	public static final int QCmd_SetDeviceCharset = 11535713;//设置设备字符集

	/**
	 * QCmd_AssignBFDLocalID closes that unbroken stretch at 11535714. The QOS codes declared
	 * hundreds of lines later take 11535715 to 11535718, right after it.
	 */
	public static final int QCmd_AssignBFDLocalID = 11535714;//BFD相

    //VPLS诊断相关
	public static final int QCmd_StartVplsMacTrace = 11535827;//VPLS诊断相
	/**
	 * QCmd_StartVplsMacTrace just above jumps from 11535714 to 11535827. The eight codes through
	 * QCmd_StopVplsMFibPing (11535834) are consecutive, and each Start code is followed by its
	 * Stop code exactly one higher, for example 11535827 and 11535828 for the MAC trace.
	 */
	public static final int QCmd_StopVplsMacTrace = 11535828;//VPLS诊断相
	public static final int QCmd_StartVplsServicePing = 11535829;//VPLS诊断相
	public static final int QCmd_StopVplsServicePing = 11535830;//VPLS诊断相
	public static final int QCmd_StartVplsMacStudy = 11535831;//VPLS诊断相
	public static final int QCmd_StopVplsMacStudy = 11535832;//VPLS诊断相
	public static final int QCmd_StartVplsMFibPing = 11535833;//VPLS诊断相
	public static final int QCmd_StopVplsMFibPing = 11535834;//VPLS诊断相

	/**
	 * 11535835 sits between the Start/Stop pairs and QCmd_QueryComponentServiceList at 11535836,
	 * so the sequence stays unbroken into the next heading.
	 */
	public static final int QCmd_GetComposvrName = 11535835;//服务拆分域名查询

	//子业务
	public static final int QCmd_QueryComponentServiceList =  11535836;
	/**
	 * The mixed tabs and spaces in the alignment below affect only layout. The eleven codes from
	 * 11535836 to 11535846 have no gaps, even though the query and lifecycle names alternate.
	 */
	public static final int QCmd_QuerySiteList    = 11535837;
	public static final int QCmd_QueryUNIList     = 11535838;
	public static final int QCmd_QueryHalfPWList  = 11535839;
    public static final int QCmd_DeployComponentService = 11535840;
	public static final int QCmd_GetVplsFib       = 11535841;
	public static final int QCmd_EnableComponentService = 11535842;
	public static final int QCmd_GetMplsInOutIf   = 11535843;
	public static final int QCmd_DeleteComponentService = 11535844;
	public static final int QCmd_OccupyComponentService = 11535845;
	public static final int QCmd_ReleaseComponentService = 11535846;

	/**
	 * 11535847 comes right after QCmd_ReleaseComponentService, so the sequence that began at
	 * 11535827 still has no hole at this point.
	 */
	public static final int QCmd_AdjustVLanForwardPort   = 11535847;

	/**
	 * From 11535848 to QCmd_DisableCCStus at 11535858 the codes go up by one. A later set with the
	 * _NEW suffix, such as QCMD_ADDMEP_NEW at 11536641, uses different numbers and is not the same
	 * code.
	 */
	public static final int QCmd_GetSrvs8021agCfg        = 11535848;//网管OAM拓扑

	public static final int QCmd_GetAllMDRelated        = 11535849;//NM和 PTN间 ethoam

	public static final int QCmd_GetAllMAInfo        = 11535850;//NM和 PTN间 ethoam

	public static final int QCmd_CrtMD        = 11535851;//NM和 PTN间 ethoam

	public static final int QCmd_CrtMA        = 11535852;//NM和 PTN间 ethoam

	public static final int QCmd_AddMEP        = 11535853;//NM和 PTN间 ethoam

	public static final int QCmd_DelMEP        = 11535854;//NM和 PTN间 ethoam

	public static final int QCmd_AddRMEP        = 11535855;//NM和 PTN间 ethoam

	public static final int QCmd_DeRMEP        = 11535856;//NM和 PTN间 ethoam

	public static final int QCmd_EnableCCStus        = 11535857;//NM和 PTN间 ethoam

	public static final int QCmd_DisableCCStus        = 11535858;//NM和 PTN间 ethoam

	/**
	 * The l3vpn-labelled codes take the thirty-six values from 11535859 to 11535894 in declaration
	 * order, so each one equals the code above it plus one.
	 */
	public static final int QCmd_CreateL3vpn        = 11535859;//l3vpn

	public static final int QCmd_ModifyL3vpn        = 11535860;//l3vpn

	public static final int QCmd_DeleteL3vpn        = 11535861;//l3vpn

	public static final int QCmd_DeployL3vpn        = 11535862;//l3vpn

	public static final int QCmd_UndeployL3vpn        = 11535863;//l3vpn

	public static final int QCmd_EnableL3vpn        = 11535864;//l3vpn

	public static final int QCmd_DisableL3vpn        = 11535865;//l3vpn

	/**
	 * QCmd_GetL3vpn (11535866) is not the same value as QCmd_GetL3vpnByNe (11535878) or
	 * QCmd_GetL3vpnKeyListByNe (11535879). The suffix, not the shared stem, decides which number
	 * is sent.
	 */
	public static final int QCmd_GetL3vpn        = 11535866;//l3vpn

	public static final int QCmd_GetProtocol        = 11535867;//l3vpn

	public static final int QCmd_GetVrf        = 11535868;//l3vpn

	public static final int QCmd_GetL3vpnCtp   = 11535869;//l3vpn

	public static final int QCmd_EnableVrf     = 11535870;//l3vpn

	public static final int QCmd_DisableVrf    = 11535871;//l3vpn

	public static final int QCmd_EnableL3vpnCtp = 11535872;//l3vpn

	public static final int QCmd_DisableL3vpnCtp = 11535873;//l3vpn

	public static final int QCmd_GetBgpSession = 11535874;//l3vpn

	public static final int QCmd_GetOspfSession = 11535875;//l3vpn

	public static final int QCmd_GetIsisSession = 11535876;//l3vpn

	public static final int QCmd_GetArpTable = 11535877;//l3vpn

	public static final int QCmd_GetL3vpnByNe = 11535878;//l3vpn

	public static final int QCmd_GetL3vpnKeyListByNe = 11535879;//l3vpn

	public static final int QCmd_GetProtcolStatus = 11535880;//l3vpn

	public static final int QCmd_GetVrfStatus = 11535881;//l3vpn

	public static final int QCmd_GetSAPStatus = 11535882;//l3vpn

	public static final int QCmd_ResetBgpPeer = 11535883;//l3vpn

	public static final int QCmd_ClearBgpPeerStatis = 11535884;//l3vpn

	public static final int QCmd_GetBgpAdjRibOut = 11535885;//l3vpn

	public static final int QCmd_GetBgpNLRI = 11535886;//l3vpn

	public static final int QCmd_GetBgpRouteAsPath = 11535887;//l3vpn

	public static final int QCmd_GetBgpExtendComm = 11535888;//l3vpn

	public static final int QCmd_GetBgpCommunity = 11535889;//l3vpn

	public static final int QCmd_GetBgpUnknown   = 11535890;//l3vpn

	public static final int QCmd_GetBgpRouteInfoStatis = 11535891;//l3vpn

	public static final int QCmd_GetDhcpSG       = 11535892;//l3vpn

	public static final int QCmd_GetRoutePolicy  = 11535893;//l3vpn

	/**
	 * 11535894 ends the l3vpn block. The four codes under the next heading start directly at
	 * 11535895, so the sequence from 11535827 runs unbroken to 11535898.
	 */
	public static final int QCmd_GetAsNo         = 11535894;//l3vpn

	//D800D相
	public static final int QCmd_StartRTP        =  11535895;

	/**
	 * QCmd_StartRTP above is 11535895, and this code and the two after it reach 11535898. The VRRP
	 * block then starts at 11535900 instead of 11535899.
	 */
	public static final int QCmd_UpdateRTP       =  11535896;

	public static final int QCmd_HandShake       =  11535897;

	public static final int QCmd_InstantQosPolicy =  11535898;


    //VRRP
	public static final int QCmd_GetVrrpVrInfoByDev = 11535900;//VRRP相

	/**
	 * QCmd_GetVrrpVrInfoByDev above opens the VRRP range at 11535900, and this code continues it.
	 * The range runs to 11535918, but BFD and aggregation codes are mixed into it by value, so the
	 * label after each line, not the range, shows which group a code belongs to.
	 */
	public static final int QCmd_GetVrrpVrInfoByKey = 11535901;//VRRP相

	public static final int QCmd_GetVrrpVrDetailInfo = 11535902;//VRRP相

	public static final int QCmd_GetVsiPwTrackVrrpVr = 11535903;//VRRP相

	public static final int QCmd_GetVllPwTrackVrrpVr = 11535904;//VRRP相

	public static final int QCmd_AssignVrrpVrID = 11535905;//VRRP相

	public static final int QCmd_GetVrrpVrIfGlobal = 11535906;//VRRP相

	public static final int QCmd_CreateVrrpVr = 11535907;//VRRP相

	public static final int QCmd_ModifyVrrpVr = 11535908;//VRRP相

	public static final int QCmd_DeleteVrrpVr = 11535909;//VRRP相

	public static final int QCmd_SetVrrpVrIfGlobal = 11535910;//VRRP相

	/**
	 * BFD codes sit inside the VRRP range: QCmd_GetBfdInfoByKey at 11535911 and
	 * QCmd_GetBfdInfoByDevID at 11535913 sit on either side of the VRRP-labelled
	 * QCmd_GetBFDInfoForVr at 11535912.
	 */
	public static final int QCmd_GetBfdInfoByKey = 11535911;//BFD相

	public static final int QCmd_GetBFDInfoForVr = 11535912;//VRRP相

	public static final int QCmd_GetBfdInfoByDevID = 11535913;//BFD相

	/**
	 * 11535914 is an aggregation code placed between the BFD queries and the BFD create, modify
	 * and delete codes at 11535915 to 11535917. The aggregation member codes come much later, at
	 * 11535941 to 11535944.
	 */
	public static final int QCmd_GetAggrPort = 11535914;//聚合组相

	public static final int QCmd_CreateBfd = 11535915;//BFD相

	public static final int QCmd_ModifyBfd = 11535916;//BFD相

	public static final int QCmd_DeleteBfd = 11535917;//BFD相
    //VRRP
	public static final int QCmd_AddVsiPwTrackVrrpVr = 11535918;//VRRP相

	//其他诊断相关
	public static final int QCmd_GetDevTypeInfo = 11535919;//诊断管理相

	/**
	 * QCmd_GetDevTypeInfo above is 11535919. From there the codes rise by one across many
	 * headings, all the way to QCmd_DeleteNE at 11536024, so no value in between is left free in
	 * this stretch.
	 */
	public static final int QCmd_QueryNodeIDByLsrID = 11535920;//网络分析工具相

	public static final int QCmd_QueryLsrIDByNodeID = 11535921;//网络分析工具相

	public static final int QCmd_GetLdpSession = 11535922;//网络分析工具相

	//底层指令定义
	public static final int QCmd_QueryMpls = 11535923;//底层指令
	/**
	 * The low-level codes are not together by value. QCmd_QueryMpls and this code take 11535923
	 * and 11535924, QCmd_SetMpls and QCmd_SetTiming take 11535926 and 11535927, and the
	 * VRRP-labelled QCmd_DeleteVsiPwTrackVrrpVr holds 11535925 between them.
	 */
	public static final int QCmd_QueryDsNameList = 11535924;//底层指令

	//VPLS BFD
	public static final int QCmd_DeleteVsiPwTrackVrrpVr = 11535925;//VRRP相

	/**
	 * Its heading reads VPLS BFD, yet the one code under it, 11535925 above, is VRRP-labelled. The
	 * low-level codes then resume here at 11535926.
	 */
	public static final int QCmd_SetMpls = 11535926;//底层指令

	public static final int QCmd_SetTiming = 11535927;//底层指令

	// 测试套定义
	public static final int QCmd_GetTestCase = 11535928;//测试套相

	/**
	 * QCmd_GetTestCase above, this code and QCmd_CreateSuite take 11535928 to 11535930. The codes
	 * with similar names, QCmd_ExecTestSuite, QCmd_ExecTestCase and QCmd_QueryTestSuiteResult, sit
	 * far away at 11536221 to 11536223.
	 */
	public static final int QCmd_DelSuite    = 11535929;//测试套相

	public static final int QCmd_CreateSuite = 11535930;//测试套相
	//Tunnle策略
	public static final int QCmd_QueryTnlPolicy = 11535931;//Tunnle策略

	/**
	 * The Tunnle policy query, create and delete codes take 11535931 to 11535933, in the same
	 * order as their names are listed.
	 */
	public static final int QCmd_CreateTnlPolicy = 11535932;//Tunnle策略

	public static final int QCmd_DeleteTnlPolicy = 11535933;//Tunnle策略

	//VLL BFD
	public static final int QCmd_AddVllPwTrackVrrpVr = 11535934;//VRRP相
	//NMS端口 相关MML操作定义
	public static final int QCmd_GetPortDetailInfo = 11535935;//NMS端口 相关MML操作定义

	/**
	 * QCmd_AddVllPwTrackVrrpVr above is 11535934, and its delete counterpart
	 * QCmd_DeleteVllPwTrackVrrpVr is 11535946, twelve higher. The port codes from 11535935 to
	 * 11535940 pair get with set and create with delete, but not at adjacent numbers:
	 * QCmd_GetPortStatus is 11535936 while QCmd_SetPortStatus is 11535940.
	 */
	public static final int QCmd_GetPortStatus = 11535936;//NMS端口 相关MML操作定义

	public static final int QCmd_CreatePort = 11535937;//NMS端口 相关MML操作定义

	public static final int QCmd_SetPortDetailInfo = 11535938;//NMS端口 相关MML操作定义

	public static final int QCmd_DeletePort = 11535939;//NMS端口 相关MML操作定义

	public static final int QCmd_SetPortStatus = 11535940;//NMS端口 相关MML操作定义

	/**
	 * The four aggregation member codes, 11535941 to 11535944, run get, add, delete, modify.
	 * QCmd_GetAggrPort itself is 11535914, inside the VRRP range.
	 */
	public static final int QCmd_GetAggrPortMember = 11535941;//获取聚合组成员

	public static final int QCmd_AddAggrPortMember = 11535942;//添加聚合组成员

	public static final int QCmd_DelAggrPortMember = 11535943;//删除聚合组成员

	public static final int QCmd_ModAggrPortMember = 11535944;//修改聚合组成员

	public static final int QCmd_GetSubInterface = 11535945;//获取子接口

	/**
	 * A VRRP-labelled code placed among port and CTP codes. Its number, 11535946, keeps the run
	 * unbroken even though its label differs from its neighbours'.
	 */
	public static final int QCmd_DeleteVllPwTrackVrrpVr = 11535946;//VRRP相

	public static final int QCmd_GetPortByIPAddr = 11535947;//根据IP 获取端口

	/**
	 * CTP create, modify and delete take 11535948 to 11535950. Deploy, backout and enable come
	 * later at 11535969 to 11535971, and disable at 11535973, after the unrelated
	 * QCmd_QryPortHaveTunnelXC at 11535972.
	 */
	public static final int QCmd_CreateCTPInfo = 11535948;//创建CTP信息

	public static final int QCmd_ModifyCTPInfo = 11535949;//修改CTP信息

	public static final int QCmd_DeleteCTPInfo = 11535950;//删除CTP信息

	/**
	 * The fifteen VPLS codes from 11535951 to 11535965 form one consecutive block: seven get
	 * codes, then create, modify, delete, deploy and four enable codes.
	 */
	public static final int QCmd_GetVplsVsi = 11535951;//VPLS

	public static final int QCmd_GetVplsVsiStatus = 11535952;//VPLS

	public static final int QCmd_GetVplsCtpStatus = 11535953;//VPLS

	public static final int QCmd_GetVplsPwStatus = 11535954;//VPLS

	public static final int QCmd_GetVplsVsiKey = 11535955;//VPLS

	public static final int QCmd_GetVplsPw = 11535956;//VPLS

	public static final int QCmd_GetVplsCtp = 11535957;//VPLS

	public static final int QCmd_CreateVplsVsi = 11535958;//VPLS

	public static final int QCmd_ModifyVplsVsi = 11535959;//VPLS

	public static final int QCmd_DeleteVplsVsi = 11535960;//VPLS

	public static final int QCmd_DeployVplsVsi = 11535961;//VPLS

	public static final int QCmd_EnableVpls = 11535962;//VPLS

	public static final int QCmd_EnableVplsVsi = 11535963;//VPLS

	public static final int QCmd_EnableVplsCtp = 11535964;//VPLS

	public static final int QCmd_EnableVplsPw = 11535965;//VPLS

	public static final int QCmd_GetPtpByVlan = 11535966;//获取VLAN下的物理端口

	public static final int QCmd_QueryVpnByTnlKey = 11535967;//根据Tunnle查询Vpn

	/**
	 * Unlike its neighbours, this name has no QCmd_ prefix, but its value 11535968 still follows
	 * QCmd_QueryVpnByTnlKey directly. Prefixes vary all through the interface and say nothing
	 * about the value.
	 */
	public static final int QAsnQuerySvrTunnelRelation = 11535968;

	//电路板CTP相关操作MML
	public static final int QCmd_DeployCTPInfo    = 11535969;//电路板CTP相关操作MML

	/**
	 * QCmd_DeployCTPInfo above is 11535969, and the run keeps going up by one from there.
	 * QCmd_BackoutCTPInfo here is 11535970.
	 */
	public static final int QCmd_BackoutCTPInfo   = 11535970;//电路板CTP相关操作MML

	public static final int QCmd_EnableCTP        = 11535971;//电路板CTP相关操作MML

	public static final int QCmd_QryPortHaveTunnelXC = 11535972;//查询端口是否存在Tunnel交叉

	public static final int QCmd_DisableCTP        = 11535973;//电路板CTP相关操作MML

	public static final int QCmd_QueryTunnel       = 11535974;//Tunnel 查询相关MML

	/**
	 * A protection-group query by NE, at 11535975, sits among the tunnel query codes. The other
	 * protection-group operations, create through query, take 11535996 to 11535999.
	 */
	public static final int QCmd_QueryProtectionGroupByNeID = 11535975;

	public static final int QCmd_QueryStatic       = 11535976;//Tunnel 查询相关MML

	public static final int QCmd_QueryStaticCR     = 11535977;//Tunnel 查询相关MML

	public static final int QCmd_QueryRsvp		   = 11535978;//Tunnel 查询相关MML

	/**
	 * Static CR tunnel create (11535979) and modify (11535981) sit on either side of
	 * QCmd_GetCTPStatusFromDev at 11535980, so the values of one feature are not always next to
	 * each other.
	 */
	public static final int QCmd_CreateStaticCRTnl = 11535979;//Tunnel 创建相关MML

	public static final int QCmd_GetCTPStatusFromDev = 11535980;//电路板CTP相关操作MML

	public static final int QCmd_ModifyStaticCRTnl = 11535981;//Tunnel 修改相关MML

	public static final int QCmd_CreateStaticTnl   = 11535982;//Tunnel 创建相关MML

	public static final int QCmd_ModifyStaticTnl   = 11535983;//Tunnel 修改相关MML

	public static final int QCmd_CreateRsvpTnl     = 11535984;//Tunnel 创建相关MML

	public static final int QCmd_ModifyRsvpTnl     = 11535985;//Tunnel 修改相关MML

	public static final int QCmd_DeleteTunnle      = 11535986;//Tunnel 删除相关MML

	public static final int QCmd_EnableTunnel      = 11535987;//Tunnel 使能相关MML

	public static final int QCmd_GetRouter         = 11535988;//获取Router 信息

	public static final int QCmd_GetBypassTunnel   = 11535989;//获取Bypass Tunnel信息

	//显路径相关MML
	public static final int QCmd_QueryExPath     = 11535990;//显路径相关MML

	/**
	 * QCmd_QueryExPath above and this create code are 11535990 and 11535991. The matching delete,
	 * QCmd_DeleteExPath, is 11536017, placed among the tunnel OAM codes.
	 */
	public static final int QCmd_CreateExPath    = 11535991;//显路径相关MML

	/**
	 * This line has no label. Its value, 11535992, lies between the explicit-path pair and the IP
	 * tunnel codes, and keeps the run unbroken.
	 */
	public static final int QCmd_GetIndicatorInfo = 11535992;

	//TNS 创建IP tunnle
	public static final int QCmd_CreateIPTnl = 11535993;//创建IP tunnle

	/**
	 * QCmd_CreateIPTnl above, this modify code and the query below take 11535993 to 11535995, in
	 * the same order as their names.
	 */
	public static final int QCmd_ModifyIPTnl = 11535994;//修改IP tunnle

	public static final int QCmd_QueryIPTunnel = 11535995;//查询IP tunnle

	//保护组相关MML
	public static final int QCmd_CreateProtectionGroup = 11535996;//保护组创建相关MML

	/**
	 * QCmd_CreateProtectionGroup above is 11535996. Delete, modify and query follow at 11535997 to
	 * 11535999, so the group's query-by-NE code, 11535975, is the only one of its kind that is set
	 * apart.
	 */
	public static final int QCmd_DeleteProtectionGroup = 11535997;//保护组删除相关MML

	public static final int QCmd_ModifyProtectionGroup = 11535998;//修改保护组MML

	public static final int QCmd_QueryProtectionGroup = 11535999;//查询保护组MML

	/**
	 * 11536000 follows 11535999 directly. The sequence simply crosses a round number here, and the
	 * change in digits carries no meaning.
	 */
	public static final int QCmd_DeployTunnel = 11536000;//部署Tunnle

	public static final int QCmd_UnDeployTunnel = 11536001;//撤销部署Tunnel

	public static final int QCmd_AutoFRR = 11536002;//自动FRR

	public static final int QCmd_QueryRsvpTunnelFrrStatus = 11536003;//查询Rsvp隧道FRR状态

	public static final int QCmd_CreateLDPMonitor = 11536004;//创建应用LDP监控

	public static final int QCmd_DeleteLDPMonitor = 11536005;//删除应用LDP监控

	public static final int QCmd_QueryMonitorLDPLsp = 11536006;//查询监控的LDP LSP

	/**
	 * LDP tunnel create, query and modify take 11536007 to 11536009. The LDP monitor codes just
	 * before them take 11536004 to 11536006.
	 */
	public static final int QCmd_CreateLDPTunnel = 11536007;//创建LDPTunnle

	public static final int QCmd_QueryLDPTunnel = 11536008;//查询LDPTunnle

	public static final int QCmd_ModifyLDPTunnel = 11536009;//修改LDPTunnle

	public static final int QCmd_QueryLDPLspIngressRoute = 11536010;//查询LPD Ingress路由

	public static final int QCmd_QueryLDPLspRoute = 11536011;//查询LDP LSP路由

	public static final int QCmd_SwitchProtectionGroup = 11536012;//切换保护组

	public static final int QCmd_GetTunnelIfAndIDByDevID = 11536013;//获取Tunnelkey

	public static final int QCmd_ConfigOAMInfo = 11536014;//配置OAM信息

	public static final int QCmd_QueryOAMInfo = 11536015;//查询OAM信息

	public static final int QCmd_OptimizeRsvpTunnel = 11536016;//优化Rsvp隧道

	public static final int QCmd_DeleteExPath = 11536017;//删除ExPath

	public static final int QCmd_QueryTunnelISUsed = 11536018;//查询隧道的使用情况

	public static final int QCmd_ClearOAMInfo = 11536019;//清除OAM信息

	//FRR
	public static final int QCmd_QueryInterfaceMpls = 11536020;

	/**
	 * QCmd_QueryInterfaceMpls above is 11536020, which continues right after QCmd_ClearOAMInfo at
	 * 11536019. This enable code is 11536021.
	 */
	public static final int QCmd_EnableInterfaceMpls = 11536021;
	//PFm rt
	public static final int QCmd_PqmNbiToPms        = 11536022;//PMS相关MML

	/**
	 * QCmd_PqmNbiToPms above is 11536022, and this code is 11536023. The value after them goes to
	 * QCmd_DeleteNE, which ends the run.
	 */
	public static final int QCmd_QueryTunnelKey     = 11536023;

	/**
	 * 11536024 ends the unbroken run that began at 11535900: one hundred twenty-five values in
	 * all, 11536024 minus 11535900 plus one.
	 */
	public static final int QCmd_DeleteNE           = 11536024;

	/**
	 * Declared before the PM codes, but its value, 11536034, is higher than theirs. 11536025 to
	 * 11536033 belong to the PM and link codes that come after it in the source.
	 */
	public static final int QCMDCode_AUTO_UPGRADE_RESULT = 11536034;//版本升级结果

	//NMS到网元交互的命令字
	public static final int QCmd_GetCurPM			= 11536025;//PM性能

	/**
	 * QCmd_GetCurPM above is 11536025. The four PM codes end at 11536028, then come a VPLS code at
	 * 11536029 and link codes at 11536030 to 11536033, one per line.
	 */
	public static final int QCmd_GetHisPM			= 11536026;//PM性能

	public static final int QCmd_GetPMStaticData	= 11536027;//PM性能

	public static final int QCmd_RstPMReg           = 11536028;//PM性能

	public static final int QCmd_GetVplsVsiMacTable = 11536029;//VPLS

	/**
	 * QCmd_LinkSearch at 11536032, two lines below, is separate from QCMD_LinkSearch_EX_REQ
	 * (11538264) and QCMD_LINK_SEARCH (11538301). The three differ only in case or suffix, so each
	 * must be named exactly.
	 */
	public static final int QCmd_GetLinkInfo        = 11536030;

	public static final int QCmd_GetLinkByNePair    = 11536031;

	public static final int QCmd_LinkSearch         = 11536032;

	public static final int QCmd_GetLinkID          = 11536033;

	/**
	 * Starts at 11536037, because 11536036 belongs to QCmd_QryPwFromDev, declared further down.
	 * From here the codes go up by one to QCmd_AskTunnelLabel at 11536058.
	 */
	public static final int QCmd_QryPwRemotePeerFromDev = 11536037;//查询Pw

	public static final int QCmd_QryPwSwitchFromDev = 11536038;

	/**
	 * Ping and tracert codes come in Start/Stop pairs one apart: 11536039/11536040 for PW ping and
	 * 11536041/11536042 for PW tracert. The L3VPN pairs at 11536046 to 11536049 and the LSP pairs
	 * at 11536053 to 11536056 follow the same pattern.
	 */
	public static final int QCmd_StartPwe3PwPing    = 11536039;

	public static final int QCmd_StopPwe3PwPing     = 11536040;

	public static final int QCmd_StartPwe3PwTracert = 11536041;

	public static final int QCmd_StopPwe3PwTracert  = 11536042;

	public static final int QCmd_GetRouteTable = 11536043;

	public static final int QCmd_GetFIB = 11536044;

	public static final int QCmd_GetVrfCurrRouteNum = 11536045;

	public static final int QCmd_StartL3vpnPing = 11536046;

	public static final int QCmd_StopL3vpnPing = 11536047;

	public static final int QCmd_StartL3vpnTracert = 11536048;

	public static final int QCmd_StopL3vpnTracert = 11536049;

	public static final int QCmd_GetBgpVpnv4Peer = 11536050;

	public static final int QCmd_GetBgpReflector = 11536051;

	public static final int QCmd_DisplayLastError = 11536052;

	public static final int QCmd_StartLspPing = 11536053;

	public static final int QCmd_StopLspPing = 11536054;

	public static final int QCmd_StartLspTracert = 11536055;

	public static final int QCmd_StopLspTracert = 11536056;

	public static final int QCmd_UpdatePNPFileFromNE = 11536057;

    /**
     * 11536058 ends the run from 11536037. The codes declared next go back to values below
     * 11535700, to fill holes left near the top of the interface.
     */
    public static final int QCmd_AskTunnelLabel = 11536058;

	/**
	 * Fills the single free slot at 11535649, between QCmd_QryPwTemplate (11535648) and
	 * QCmd_DeployPwe3Service (11535650).
	 */
	public static final int QCmd_ModifyPwTempl = 11535649;//PWE3相

	//PWE3相关子功能宏定义
	public static final int QCmd_CreatePwe3Protect = 11535668;//PW保护组相关操作

	/**
	 * QCmd_CreatePwe3Protect above and the codes below fill the holes left earlier: 11535668 to
	 * 11535671 between QCmd_DeleteCustomer and QCmd_QryPwe3Service, and 11535680 between
	 * QCmd_Pwe3ModifyPwQos and QCmd_ModifySrvLinkQosPolicy. They are declared in the order
	 * 11535668, 11535669, 11535670, 11535680, 11536036, 11535671.
	 */
	public static final int QCmd_DeletePwe3Protect = 11535669;//PW保护组相关操作

	public static final int QCmd_ModifyPwTnlPcy    = 11535670;//LSP策略相关操作定义

	public static final int QCmd_ModifyPwSwitchQos = 11535680;

	/**
	 * Unlike the codes around it, this one is 11536036, taking the slot just before
	 * QCmd_QryPwRemotePeerFromDev at 11536037.
	 */
	public static final int QCmd_QryPwFromDev      = 11536036;//查询Pw

	public static final int QCmd_ModifyPwSwitchTnl = 11535671;//相同设备内两Pw间的LSP策略相关操作定义

	//QOS
	public static final int QCmd_GetQoSPolicyApplied = 11535715;//QOS

	/**
	 * QCmd_GetQoSPolicyApplied above is 11535715, right after QCmd_AssignBFDLocalID at 11535714.
	 * The four QOS codes, up to 11535718, are declared hundreds of lines after that neighbour.
	 */
	public static final int QCmd_ApplyQoSPolicy = 11535716;//QOS

	public static final int QCmd_QoSPolicyAppliedChg = 11535717;//QOS

	public static final int QCmd_GetQoSPolicy = 11535718;//QOS

	/**
	 * 11535741 falls between two PON SVC values, QCmd_GetPONSVCInfoList (11535740) and
	 * QCmd_CreatePONSVCReq (11535742), but it is declared before both of them.
	 */
	public static final int QCmd_GetNEInfosByIpsReq = 11535741;


	//PON SVC相关MML操作宏定义
	public static final int QCmd_GetPONSVCIDList = 11535734;//PON SVC相

	/**
	 * The PON SVC list codes are not adjacent: QCmd_GetPONSVCIDList above is 11535734 and this one
	 * is 11535740. Create, delete, enable, disable and route then take 11535742 to 11535746.
	 */
	public static final int QCmd_GetPONSVCInfoList = 11535740;//PON SVC相

	public static final int QCmd_CreatePONSVCReq = 11535742;//PON SVC相

	public static final int QCmd_DeletePONSVC = 11535743;//PON SVC相

	public static final int QCmd_EnablePONSVC = 11535744;//PON SVC相

	public static final int QCmd_DisablePONSVC = 11535745;//PON SVC相

	public static final int QCmd_GetPONSVCRoute   =  11535746;//PON SVC相

	/**
	 * The subtending NE get, create and delete codes continue at 11535747 to 11535749. The modify
	 * code, QCmd_ModifySubtendingNE, is 11536102, in a distant part of the range.
	 */
	public static final int QCmd_GetSubtendingNE  =  11535747;//从盒

	public static final int QCmd_CreateSubtendingNE =11535748;//从盒

    public static final int QCmd_DelSubtendingNE  =  11535749;//从盒

	/**
	 * 11535764 to 11535767 follow in order, with the QCMD_, TECMDCODE_ and TNCMDCODE_ naming
	 * styles mixed inside one consecutive run.
	 */
	public static final int QCMD_TO_NE = 11535764;

	public static final int TECMDCODE_NF_ADD_CUSTOMER_EX = 11535765;

	public static final int TNCMDCODE_GET_CUSTOMER_NAME_Q = 11535766;

    public static final int TNCMDCODE_GET_CUSTOMER_Q = 11535767;

	/**
	 * This value, 4193793, has seven digits, unlike the eight-digit codes around it. Codes from
	 * several unrelated bands share the interface, so a range check such as value >= 11534336 does
	 * not pick out every code declared here.
	 */
	public static final int NBI_CMD_APPLYQOSPROFILEREQ = 4193793;

	/**
	 * 2793485 belongs to the seven-digit band that also holds the TECMDCODE_, COMMAND_ and
	 * NMLIP_TCAT_CMD_ codes between 2793630 and 2795275, which are declared in scattered places
	 * below.
	 */
	public static final int QCmd_QueryDsVrList = 2793485;

	/**
	 * 8454321 is not in any neighbouring band. The ANCP-named Q_ANCP_NBI_CMD_DELETE_NEIGHBOR and
	 * Q_ANCP_NBI_CMD_MODIFY_NEIGHBOR use 11535753 and 11535757 instead.
	 */
	public static final int ANCP_NBI_CONF_NEIGHBOR = 8454321;

	/**
	 * This deploy code and the undeploy code below take 11535728 and 11535729. They are declared
	 * here, long after their numeric neighbours.
	 */
	public static final int QCMD_DeployTnlPG = 11535728;//tunnle保护组

	public static final int QCMD_UnDeployTnlPG = 11535729;//tunnle保护组

	//动态隧道信息宏定义
	public static final int QCmd_SET_NE_SWITCH = 11535751;

	/**
	 * QCmd_SET_NE_SWITCH, declared just above, is 11535751, one higher than this code's 11535750.
	 */
	public static final int QCmd_ModifyStaticCRorStaticTnl   = 11535750;//Tunnel 修改相关MML

	/**
	 * 11535732, 11535735 and 11535738 are spaced three apart and are spread among the PON SVC
	 * values 11535734 and 11535740.
	 */
	public static final int QCmd_GETIFNAME_BY_TUNNELID       = 11535732;//获取接口名称

	public static final int QCmd_QueryStaticCRorStatic       = 11535735;

	public static final int QCmd_CreateStaticCRorStaticTnl   = 11535738;

	/**
	 * The two ANCP neighbour codes are 11535753 and 11535757, four apart, with no other code
	 * between them in this stretch.
	 */
	public static final int Q_ANCP_NBI_CMD_DELETE_NEIGHBOR = 11535753;

	public static final int Q_ANCP_NBI_CMD_MODIFY_NEIGHBOR = 11535757;//ANCP服务

	//聚合段虚链路相关宏定义
	public static final int QCmd_CreateAGGVlanFwd = 11535787;//AGG服务

	/**
	 * QCmd_CreateAGGVlanFwd above opens a clean block: twenty-one AGG codes from 11535787 to
	 * 11535807, one per line with no gaps.
	 */
	public static final int QCmd_DeleteAggVlanFwd = 11535788;//AGG服务

	public static final int QCmd_CreateAggService = 11535789;//AGG服务

	public static final int QCmd_DeployAggService = 11535790;//AGG服务

	public static final int QCmd_UnDeployAggService = 11535791;//AGG服务

	public static final int QCmd_EnableAggService = 11535792;//AGG服务

	public static final int QCmd_DisableAggService = 11535793;//AGG服务

	public static final int QCmd_DeleteAggService = 11535794;//AGG服务

	public static final int QCmd_ModifyAggService = 11535795;//AGG服务

	public static final int QCmd_QryAggService = 11535796;//AGG服务

	public static final int QCmd_QryAggServiceStatus = 11535797;//AGG服务

	public static final int QCmd_QryAggServiceByNeID = 11535798;//AGG服务

	/**
	 * QCmd_AggModifyPwQos (11535799) and QCmd_AggModifyPwQosRpt (11535807) are separate codes.
	 * Each Rpt-suffixed name from 11535802 to 11535807 has its own value, distinct from the value
	 * of its unsuffixed counterpart.
	 */
	public static final int QCmd_AggModifyPwQos = 11535799;//AGG服务

	public static final int QCmd_ModifyAggSap = 11535800;//AGG服务

	public static final int QCmd_QueryAggSap = 11535801;//AGG服务

	public static final int QCmd_ModifyAggSapRpt = 11535802;//AGG服务

	public static final int QCmd_CreateAggServiceRpt = 11535803;//AGG服务

	public static final int QCmd_DeleteAggServiceRpt = 11535804;//AGG服务

	public static final int QCmd_ModifyAggServiceRpt = 11535805;//AGG服务

	public static final int QCmd_UpdateAggServiceStatusRpt = 11535806;//AGG服务

	public static final int QCmd_AggModifyPwQosRpt = 11535807;//AGG服务

	/**
	 * 11535770 stands alone between the AGG block and Q_CMD_GET_SPECIFY_OTU at 11535772.
	 */
	public static final int QCmd_GetCESPwBandwidth = 11535770;//CES Pw业务相关操作

	//获取技术类型相关定义
	public static final int Q_CMD_GET_SPECIFY_OTU = 11535772;//OTU相关操作

	/**
	 * Q_CMD_GET_SPECIFY_OTU above opens a run from 11535772 to 11535784 in declaration order,
	 * thirteen codes in all, with the Q_CMD_, Q_GET_ and Q_GET_CFG prefixes mixed.
	 */
	public static final int Q_CMD_GET_SPECIFY_REG = 11535773;//REG相关操作

	public static final int Q_CMD_GET_SPECIFY_SCS = 11535774;//SCS相关操作

	public static final int Q_CMD_GET_SPECIFY_PRELINE = 11535775;//PRELINE相关操作

	public static final int Q_CMD_GET_CPTYPE_FOR_TI = 11535776;//电路板相关操作

	public static final int Q_GET_OTU_PORTINFO_FORTI = 11535777;//OTU相关操作

	public static final int Q_GET_REG_PORTINFO_FORTI = 11535778;//REG相关操作

	public static final int Q_GET_SCS_PORTINFO_FORTI = 11535779;//SCS相关操作

	public static final int Q_GET_PRELINE_PORTINFO_FORTI = 11535780;//PRELINE相关操作

	public static final int Q_GET_CFGDATA_SURPORT = 11535781;

	public static final int Q_GET_CFG_ONEID_BYSHELF = 11535782;

	public static final int Q_GET_CFG_ONEIDS_BYSHELF = 11535783;

	public static final int Q_GET_CFG_ONEID_BYCP = 11535784;

	/**
	 * 11535808, 11535810 and 11535812 go up by two, across three lines that otherwise have no link
	 * to each other.
	 */
	public static final int QCmd_ModifyPONSVC = 11535808;

	public static final int QCmd_SetONTPort   = 11535810;

	public static final int Q_CMD_GET_REG_SPLITER_CFGDATA = 11535812;//REG分光相关操作

	/**
	 * 11535823 lies just below QCmd_StartVplsMacTrace at 11535827, so codes declared hundreds of
	 * lines apart can be numeric neighbours.
	 */
	public static final int QCmd_GetVrrpVrTrackIf = 11535823;

	/**
	 * Jumps to 11536064, which opens an OAM stretch running to 11536072 whose members are declared
	 * in several places.
	 */
	public static final int QCmd_GetBGPVPN4RouteTable = 11536064;//获取BGPVPNv4路由

	//OAM——MEP相关定义
	public static final int QCmd_Deploy_TemplateConfiglet             = 11536065;//OAM

	/**
	 * QCmd_Deploy_TemplateConfiglet above is 11536065. The LB test start and stop codes are
	 * 11536066 and 11536067, and the LB report event is 11536068.
	 */
	public static final int QCmd_Start_LBTest = 11536066;//OAM

	public static final int QCmd_Stop_LBTest = 11536067;//OAM

	/**
	 * A QEvent_ name, not a QCmd_ one, but in the same numeric sequence. Commands and events are
	 * told apart only by their names, never by their numbers.
	 */
	public static final int QEvent_LB_Report = 11536068;//OAM

	/**
	 * Jumps from 11536068 to 11536071. The two values between go to QEvent_LB_Statistic (11536069)
	 * and QCmd_Delete_MD (11536070), both declared far below.
	 */
	public static final int QCmd_Delete_MA     = 11536071;//OAM

	//查询隧道信号类型定义
    public static final int QCMD_QUERY_TUNNEL_SIGNAL_TYPE = 11536072;//隧道信号类型查询定义

	// PMS定义
	public static final int QEvent_PMSResChange = 11536074;

	//PW保护组定义
	public static final int QCmd_QryPwPgSwitchStatus = 11536078;//PW保护组定义

	/**
	 * QCmd_QryPwPgSwitchStatus above, this switch code and the set code take 11536078 to 11536080.
	 * QCmd_QryPwProtectGrpStatus, QCmd_SetPwProtectGrp and QCmd_SwitchPwProtectGrp, with similar
	 * names, use 11536116 to 11536118, so Pg versus ProtectGrp selects a different code.
	 */
	public static final int QCmd_SwitchPwProtGrp     = 11536079;//PW保护组定义

	public static final int QCmd_SetPwProtGrp = 11536080;//PW保护组定义

	/**
	 * The AGG event codes are 11536086 and 11536087, then 11536094, 11536095 and 11536097 to
	 * 11536100. 11536092 and 11536093 go to QEvent_QAsnQueryGREWorkTunnel and
	 * QCmd_QASNGetPortIpAndDesc, declared later.
	 */
	public static final int QEvent_UpdateAggPwStatus = 11536086;

	public static final int QEvent_ModifyAggPwAttr = 11536087;

	public static final int QEvent_AggVlanFwdAddRpt = 11536094;

	public static final int QEvent_AddAggSapRpt = 11536095;

	public static final int QEvent_AggVlanFwdDeleteRpt = 11536097;

	public static final int QEvent_DelAggSapRpt = 11536098;

	public static final int QEvent_DelAggPwRpt = 11536099;

	public static final int QEvent_AddAggPwRpt = 11536100;

	//IP地址管理
	public static final int QEvent_IPChange = 11536107;

	/**
	 * QEvent_IPChange above is 11536107, this code is 11536106 and the next is 11536105. The three
	 * are declared in falling order, so here too the position of a line says nothing about its
	 * value.
	 */
	public static final int QCmd_GetIPDevice = 11536106;

	public static final int QCmd_GetIPInterface = 11536105;

	/**
	 * The two prefab verify codes also run backwards: VPLS at 11536110, PWE3 at 11536109.
	 */
	public static final int QCmd_VerifyPrefabVplsService = 11536110;

	public static final int QCmd_VerifyPrefabPwe3Service =  11536109;

	public static final int QCmd_ChangeFiberColorByPort = 11536111;

	/**
	 * QCmd_PTN_PortStrToFDN is 11536119, and its reverse, QCmd_PTN_FDNToPortStr, is 11536123. The
	 * two are not adjacent.
	 */
	public static final int QCmd_PTN_PortStrToFDN = 11536119;

    public static final int QCmd_PTN_FDNToPortStr = 11536123;

	/**
	 * 11536092 is an event code declared here among commands. It fills one of the gaps between the
	 * AGG events 11536087 and 11536094.
	 */
	public static final int QEvent_QAsnQueryGREWorkTunnel = 11536092;

	public static final int QCmd_ModifySubtendingNE = 11536102;

	public static final int QCmd_QueryManagedObjectStatus = 11536103;

	/**
	 * 8585503 is another value outside the 11534336 to 11546220 span that most codes here use,
	 * along with 4193793 and 8454321 above.
	 */
	public static final int TnlCmdCode_GetTunnelFDN = 8585503;

	/**
	 * 11536112 to 11536114 go to the profile, port index and port string codes.
	 * QCmd_GetPortIndexByStr and QCmd_GetPortStringInfo are adjacent but separate codes.
	 */
	public static final int QCmd_GetPROFILEINFOS = 11536112;

	public static final int QCmd_GetPortIndexByStr = 11536113;

	public static final int QCmd_GetPortStringInfo = 11536114;

	public static final int QCmd_QryPwProtectGrpStatus = 11536116;

	public static final int QCmd_SetPwProtectGrp = 11536117;

	public static final int QCmd_SwitchPwProtectGrp = 11536118;

	/**
	 * 11536124 follows QCmd_PTN_FDNToPortStr at 11536123 in value, though not in position.
	 */
	public static final int QEvent_IPGlobalChange = 11536124;

	public static final int QCmd_QASNGetPortIpAndDesc = 11536093;

	/**
	 * 11536139 sits inside the verify and query run from 11536127 to 11536142, which is declared
	 * further down, and fills the single hole in that run.
	 */
	public static final int QCmd_GetVplsIfInfo = 11536139;

	//备份/恢复
	public static final int QCmd_V5V8DataTransfer = 11536143;

	/**
	 * QCmd_V5V8DataTransfer above is 11536143, and this code is 11536144. They come right after
	 * QCmd_GetAccessProfileInfoList at 11536142, which is declared later.
	 */
	public static final int QCmd_GetAllMIPInfo = 11536144;

	//OAM操作补充MML命令定义
	public static final int QCmd_SetEthLinkOamLB                = 11536145;

	//以太OAM配置MML命令
	public static final int QCmd_StartEthSvcLT = 11536146;

	/**
	 * The Ethernet OAM codes from 11536146 to 11536157 skip 11536147 and 11536148. Those two go to
	 * QNBI_GET_INSTLISTINFO_REQ and QCMD_SETETHLINKQAMFIND, declared later.
	 */
	public static final int QCmd_StartEthSvcLB = 11536149;

	public static final int QCmd_ConfigEthOAM = 11536150;

	public static final int QCmd_ConfigEthPort = 11536151;

	public static final int QCmd_StartGmacLB = 11536152;

	public static final int QCmd_StartGmacLT = 11536153;

	public static final int QCmd_GetEthOAM = 11536154;

	public static final int QCmd_GetEthPort = 11536155;

	public static final int Q_CMD_STOPRESUME_INST_REQ = 11536156;

	public static final int Q_CMD_GET_INSTLISTINFO_REQ = 11536157;

	/**
	 * QCmd_Delete_MD at 11536070 is declared here, but by value it belongs next to QCmd_Delete_MA
	 * (11536071) in the OAM stretch.
	 */
	public static final int QCmd_Delete_MD = 11536070;

	public static final int QNBI_GET_INSTLISTINFO_REQ = 11536147;

	public static final int QCMD_SETETHLINKQAMFIND = 11536148;

	/**
	 * 11536069 completes the OAM stretch. Together with QCmd_Delete_MD, every value from 11536064
	 * to 11536072 is now declared once.
	 */
	public static final int QEvent_LB_Statistic = 11536069;

	/**
	 * 11536161 follows the 11536157 that closes the Ethernet OAM codes. QCMD_MODIFY_GEMPORT at
	 * 11536162, declared further down, comes right after it.
	 */
	public static final int QCmd_GetLinkByPort = 11536161;

	public static final int QCMD_EXECUTE_CLI_COMMAND = 11536172;

	/**
	 * 11536181 has related names elsewhere: Q_CMD_STOPRESUME_INST_REQ and
	 * Q_CMD_GET_INSTLISTINFO_REQ use 11536156 and 11536157, and QNBI_GET_INSTLISTINFO_REQ uses
	 * 11536147.
	 */
	public static final int Q_CMD_CREATE_INSTLISTINFO_REQ = 11536181;

	public static final int QCMD_QueryContainedCTPs = 11536183;

	public static final int QCMD_QueryCTPInfo = 11536184;

	public static final int QCMD_ModifyPOTSUserInfo = 11536185;

	public static final int QCmd_GetMcTrunk = 11536191;

	/**
	 * The verify and query codes from 11536127 to 11536142 are consecutive, except that 11536139
	 * was taken earlier in the source by QCmd_GetVplsIfInfo.
	 */
	public static final int QCmd_VerChipPWLabel = 11536127;

	public static final int QCmd_VerChipTnlLabel = 11536128;

	public static final int QCmd_VerARPLearn = 11536129;

	public static final int QCmd_VerARPOverFlow = 11536130;

	public static final int QCmd_GetMcPwApsState = 11536131;

	public static final int QCmd_SetAtmSvcSegEndAtt = 11536132;

	public static final int QCmd_SetAtmCCActivationAtt = 11536133;

	public static final int QCmd_QueryPwe3SvcRelation = 11536134;

	public static final int QCmd_VerPwe3SvcAttAccord = 11536135;

	public static final int QCmd_QueryTunnelRelation = 11536136;

	public static final int QCmd_VerPWLabelAccord = 11536137;

	public static final int QCmd_VerTunnelLabelAccord = 11536138;

	public static final int QCmd_GetServicePortInfoList = 11536140;

	public static final int QCmd_GetServicePortIDList = 11536141;

	public static final int QCmd_GetAccessProfileInfoList = 11536142;

	public static final int QCMD_MODIFY_GEMPORT = 11536162;

	public static final int QCmd_GetNEType = 11536171;

	/**
	 * 11536190 and 11536186 are declared in reverse order. QCmd_GetMcTrunk at 11536191 is the next
	 * value after the first of them.
	 */
	public static final int QCmd_GetVsiPwTrackVrrpVrByPwKey = 11536190;

	public static final int QCmd_QryPwRdncyPGStatus = 11536186;

	//Native ELine宏定义
	public static final int Q_CMD_QUERY_NATIVE_ELINE_FDN = 11536198;

	/**
	 * With Q_CMD_QUERY_NATIVE_ELINE_FDN just above at 11536198, the native ELine block runs to
	 * 11536208: eleven consecutive codes. The report codes near its end mix the Q_CMD_ and CMD_
	 * prefixes.
	 */
	public static final int Q_CMD_CREATE_NATIVE_ELINE = 11536199;

	public static final int Q_CMD_DEPLOY_NATIVE_ELINE = 11536200;

	public static final int Q_CMD_MODIFY_NATIVE_ELINE = 11536201;

	public static final int Q_CMD_QUERY_NATIVE_ELINE_DETAIL = 11536202;

	public static final int Q_CMD_DELETE_NATIVE_ELINE = 11536203;

	public static final int Q_CMD_QUERY_NATIVE_ELINE_BY_NEID = 11536204;

	public static final int Q_CMD_NATIVE_ELINE_CREATE_RPT      = 11536205;

	public static final int CMD_NATIVE_ELINE_DELETE_RPT      = 11536206;

	public static final int Q_CMD_NATIVE_ELINE_MODIFY_RPT    = 11536207;

	public static final int Q_CMD_NATIVE_ELINE_STATUS_CHG_RPT = 11536208;

	/**
	 * QCmd_SetMpls_ForNBI is 11536209, a separate code from QCmd_SetMpls at 11535926.
	 */
	public static final int QCmd_SetMpls_ForNBI = 11536209;

	public static final int QCmd_GetMcAps = 11536211;

	public static final int QCmd_GetPortFDNByFiberID = 11536212;

	/**
	 * The OAM measure create, get-all, delete and start codes take 11536213 to 11536216.
	 * QCMD_CRT_OAM_MEASURE (11537072) and QCMD_DELETE_OAM_MEASURE (11537073) have near-identical
	 * names but are separate codes.
	 */
	public static final int QCmd_CrtOAMMeasure      = 11536213;

	public static final int QCmd_GetAllOAMMeasure    = 11536214;

	public static final int QCmd_DelOAMMeasure       = 11536215;

	public static final int QCmd_StartOAMMeasure    = 11536216;

	/**
	 * The port loopback get (11536217) and set (11536219) codes sit on either side of
	 * QCMD_TEST_PORTVC12LOOP at 11536218, which is declared after the set code.
	 */
	public static final int QCmd_GetPortLoopBackStatus = 11536217;

	public static final int QCmd_SetPortLoopbackState = 11536219;

	public static final int QCMD_TEST_PORTVC12LOOP = 11536218;

	public static final int QCMD_QUERY_NESBI_INFO = 11536220;

	public static final int QCmd_ExecTestSuite     =  11536221;

	public static final int QCmd_ExecTestCase     =  11536222;

	public static final int QCmd_QueryTestSuiteResult =  11536223;

	/**
	 * 11536194 and 11536210 fill gaps: the first sits below the native ELine block, and the second
	 * between QCmd_SetMpls_ForNBI (11536209) and QCmd_GetMcAps (11536211).
	 */
	public static final int QCmd_GetL3vpnStatusFromDev = 11536194;

	public static final int QCmd_MgrCutOverLicense = 11536210;

	public static final int QCMD_MODIFY_ADMINSWITCHPW = 11536230;

	public static final int QCmd_QryBindSvcByAdminPw = 11536256;

	/**
	 * The three OSPF process codes are not consecutive: 11536272, 11536273, then 11536281.
	 */
	public static final int QCmd_GetOspfProcessID    = 11536272;

	public static final int QCmd_GetAllOspfIf        = 11536273;

	public static final int QCmd_GetOspfProcessByNe  = 11536281;

	/**
	 * From 11536286 to 11536299 the codes go up by one, fourteen in all, ending with the name and
	 * FDN lookups.
	 */
	public static final int QCmd_ConfigInterfaceICMPInfo   = 11536286;

	public static final int QCmd_QueryInterfaceICMPInfo    = 11536287;

	public static final int QCmd_QueryInterfaceQoSProfile  = 11536288;

	public static final int QCmd_CreateMCTrunk             = 11536289;

	public static final int QCmd_CreateMCAPS               = 11536290;

	public static final int QCmd_DeleteMCTrunk             = 11536291;

	public static final int QCmd_DeleteMCAPS               = 11536292;

	public static final int QCmd_StaticRouteTrackBFD       = 11536293;

	public static final int QCmd_ETrunkTrackBFD            = 11536294;

	public static final int QCmd_SetStaticRoutes           = 11536295;

	/**
	 * The name-to-FDN and FDN-to-name lookups come in pairs: PWE3 at 11536296 and 11536297,
	 * tunnels at 11536298 and 11536299.
	 */
	public static final int QCmd_QueryPWE3NameByFDN        = 11536296;

	public static final int QCmd_QueryPWE3FDNByName        = 11536297;

	public static final int QCmd_QueryTunnelNameByFDN       = 11536298;

	public static final int QCmd_QueryTunnelFDNByName      = 11536299;

	public static final int QCmd_CreateNE      = 11536304;

	/**
	 * The native ELAN codes are not in value order. The FDN lookup is 11536319; detail, by-NE and
	 * modify are 11536311 to 11536313; the four events are 11536314, 11536320, 11536315 and
	 * 11536316. Each event has a QEvent_ prefix but shares one number space with the commands.
	 */
	public static final int QCmd_GetNativeELanByFdn           = 11536319;

	public static final int QCmd_GetNativeELanSrvDetail       = 11536311;

	public static final int QCmd_GetNativeELanSrvByNe         = 11536312;

	public static final int QCmd_ModifyNativeELanSrv          = 11536313;

    public static final int QEvent_CreateNativeELanSrv        = 11536314;//ELAN相

	public static final int QEvent_DeleteNativeELanSrv        = 11536320;//ELAN相

	public static final int QEvent_ModifyNativeELanSrv        = 11536315;//ELAN相

	public static final int QEvent_NativeELanSrvStatus        = 11536316;//ELAN相

	/**
	 * 11536328 and 11536329 are split in the source by QCmd_GetLicenseUsedValue at 11536317.
	 */
	public static final int QCmd_SetTelnetPara                = 11536328;

	public static final int QCmd_GetLicenseUsedValue          = 11536317;

	public static final int QCmd_ApplyLicense                 = 11536329;

	public static final int QCMD_DOWNLOAD_FIBER_INTRA = 11536342;

	public static final int QCMD_DOWNLOAD_FIBER_INTERNE = 11536343;

	/**
	 * The SP ring by-NE query is 11536344, by-key is 11536347, modify-with-tunnel is 11536348,
	 * switch status is 11536349 and refresh is 11536351. The events take 11536352 to 11536354 and
	 * 11536356.
	 */
	public static final int QCmd_GetSPRingByNeID       = 11536344;

	public static final int QCmd_GetSPRingByKey       = 11536347;

	public static final int QCmd_ModifyTnlAndSPRing       = 11536348;

	public static final int QCmd_SwitchStatus       =     11536349;

	public static final int QCmd_RefleshSPRingSwitchStatus    = 11536351;

	public static final int QEvent_CreateSPRing          = 11536352;

	public static final int QEvent_DeleteSPRing          = 11536353;

    public static final int QEvent_ModifySPRing          = 11536354;

	public static final int QEvent_ModifyTnlAndSPRingRelation = 11536356;

	public static final int QCmd_SetReservedLabel = 11536357;//预留label

	public static final int QCmd_DeleteReservedLabel = 11536358;//删除预留label

	/**
	 * 11536333 and 11536334 fall below the SP ring values declared above them. 11536345 fits
	 * between QCmd_GetSPRingByNeID (11536344) and QCmd_GetSPRingByKey (11536347).
	 */
	public static final int QCmd_GetMplsSubPort = 11536333;

	public static final int QCmd_AskResource = 11536334;

	public static final int QCmd_NotifyLicenseUpdateSucc = 11536345;

	/**
	 * The TP OAM test reset, start and stop codes take 11536392 to 11536394. The result query is
	 * 11536396.
	 */
	public static final int QCmd_ResetTPOamTest              = 11536392;

	public static final int QCmd_StartTPOamTest              = 11536393;

	public static final int QCmd_StopTPOamTest               = 11536394;

	public static final int QCmd_GetTPOamTestRst             = 11536396;

	public static final int QCmd_GetUsedFiberIDByTrail       = 11536367;

	/**
	 * Nine TECMDCODE_ codes, from 2793630 to 2793638, form their own consecutive run in the
	 * seven-digit band. No name prefix shows which band a constant uses, so only its value does.
	 */
	public static final int TECMDCODE_NMLIP_TUNNEL_BACK_QRY_BRK_TNL = 2793630;

	public static final int TECMDCODE_NMLIP_TUNNEL_BACK_BULK_MDY_TNL = 2793631;

	public static final int TECMDCODE_NMLIP_TUNNEL_BACK_QRY_TASKID = 2793632;

	public static final int TECMDCODE_NMLIP_TUNNEL_BACK_QRY_TASKBASE = 2793633;

	public static final int TECMDCODE_NMLIP_TUNNEL_BACK_QRY_TASKTNL = 2793634;

	public static final int TECMDCODE_NMLIP_TUNNEL_BACK_QRY_HOP = 2793635;

	public static final int TECMDCODE_NMLIP_TUNNEL_BACK_ROLLBACK = 2793636;

	public static final int TECMDCODE_NMLIP_TUNNEL_DEL_TASK = 2793637;

	public static final int TECMDCODE_NMLIP_TUNNEL_DEL_TNL = 2793638;

	public static final int QCmd_QryETHPwCtrlWord = 11536400;

	public static final int QCMD_QRY_AGG_SERVICE_KEY = 11536404;

	/**
	 * The PW BFD create code is 11536413 and delete is 11536412. Modify returns to rising order at
	 * 11536414.
	 */
	public static final int QCmd_CreatePwBFD = 11536413;

	public static final int QCmd_DltPwBFD = 11536412;

	public static final int QCmd_MdfPwBFD = 11536414;

	public static final int QCmd_QueryCESPwBWByAttr = 11536415;

	public static final int QCMD_PV_GET_ARP = 11536419;

	/**
	 * These QCMD_ native ELAN create, deploy and delete codes take 11536424 to 11536426. They are
	 * separate from the QEvent_ native ELAN codes at 11536314 to 11536320.
	 */
	public static final int QCMD_CreateNativeELanSrv = 11536424;

	public static final int QCMD_DeployNativeELanSrv = 11536425;

	public static final int QCMD_DeleteNativeELanSrv = 11536426;

	public static final int QCMD_QueryFiberByPort = 11536436;

	/**
	 * 11536457 and 11536456 are declared in reverse order.
	 */
	public static final int QCMD_GETALARMASSOCIATEDSERVICEKEY = 11536457;

	public static final int QCMD_GETOSPFAREAINFO = 11536456;

	public static final int QCMD_QUERY_SNCTP_PG_STATUS = 11536463;

	/**
	 * Six alarm-associated service key codes run from 11536489 to 11536494, one per line. The
	 * general one, QCMD_GETALARMASSOCIATEDSERVICEKEY, is 11536457.
	 */
	public static final int QCMD_GETSDHALARMASSOCIATEDSERVICEKEY = 11536489;

	public static final int QCMD_GETOTNALARMASSOCIATEDSERVICEKEY = 11536490;

	public static final int QCMD_GETIPALARMASSOCIATEDSERVICEKEY = 11536491;

	public static final int QCMD_GETVLANALARMASSOCIATEDSERVICEKEY = 11536492;

	public static final int QCMD_GETETHALARMASSOCIATEDSERVICEKEY = 11536493;

	public static final int QCMD_GETEOWALARMASSOCIATEDSERVICEKEY = 11536494;

	//for gne health check
	public static final int QCMD_CHECK_HEALTH_RUN = 11536497;

	/**
	 * The MIP create and delete codes are 11536499 and 11536500. The MC trunk report events and
	 * query follow at 11536501 to 11536503.
	 */
	public static final int QCMD_CrtMIP=11536499;

	public static final int QCMD_DelMIP=11536500;

	public static final int QEVENT_CreateMcTrunkRpt = 11536501;

	public static final int QEVENT_DeleteMcTrunkRpt = 11536502;

	public static final int QCMD_QryMcTrunkByNeID = 11536503;

	/**
	 * The values from 11536423 to 11536462 declared here are in no numeric order. For example,
	 * QCMD_StartPwe3Ping at 11536447 comes after QCMD_START_LSP_PING at 11536454.
	 */
	public static final int QCMD_GetRouteFilterPolicy = 11536423;

	public static final int QCMD_GetPingResult=11536450;

	public static final int QCMD_START_LSP_PING=11536454;

	public static final int QCMD_StartPwe3Ping=11536447;

	/**
	 * The four codes from here to QCMD_ASonDeletePresetRoute run 11536459 to 11536462 in order.
	 */
	public static final int QCMD_GET_OTN_SIMPLE_MODEL = 11536459;

	public static final int QCMD_GET_ASON_PRESET_ROUTE = 11536460;

	public static final int QCMD_ASonSNCCreatePresetRoute = 11536461;

	public static final int QCMD_ASonDeletePresetRoute = 11536462;

	public static final int QCMD_PV_GET_BGPROUTE = 11536496;

	public static final int QCMD_GetPWDownReason   = 11536525;//根据PW ID 查询PW 关闭原因

	public static final int QCMD_GetClientTrailsByServerTrail   = 11536528;

	public static final int QCMD_NmlEnableEthOamCC=11536534;

	public static final int QCMD_GET_MXU_LIST_BY_OLTID=11536535;

	public static final int QCMD_RV_ADAPTER_GET_MAC=11536536;

	public static final int QCMD_CorrectPWCfg=11536542;

    public static final int QCMD_QUERY_ARP_PKT_STAT=11536554;

	public static final int QCMD_GET_FIBERTELINNKPORTS_USABILITY = 11536553;

	//sdh bypass
	public static final int QCMD_DeleteSPRing = 11536571;

	/**
	 * QCMD_DeleteSPRing above opens a run from 11536571 to 11536582, twelve consecutive codes,
	 * ending with QCMD_ModifySPRingPath.
	 */
	public static final int QCMD_ModifySPRingOAM = 11536572;

	public static final int QCMD_ModifySPRingAPS = 11536573;

	public static final int QCMD_ModifySPRing = 11536574;

	public static final int QCMD_GetSPRingIf = 11536575;

	public static final int QCMD_GetUseableMplsLabel = 11536576;

	public static final int QCMD_AddSPRingPath = 11536577;

	public static final int QCMD_CreateSPRingVNode = 11536578;

	public static final int QCMD_DeleteSPRingNode = 11536579;

	public static final int QCMD_DeleteSPRingVNode = 11536580;

	public static final int QCMD_GetMplsLabelRange = 11536581;

	public static final int QCMD_ModifySPRingPath = 11536582;

	/**
	 * QCMD_CreateElanERPS at 11536569 and QCMD_CreateSPRing at 11536583 sit just below and just
	 * above that twelve-code run, though they are declared after it.
	 */
	public static final int QCMD_CreateElanERPS 	=11536569;

	public static final int QCMD_CreateSPRing 	=11536583;

	public static final int QCMD_GET_TNL_TRAIL_SIMPLE_ROUTE = 11536599;

	//vpls to mpls

	public static final int QCMD_AllocVPLSPwId = 11536600;
	/**
	 * QCMD_AllocVPLSPwId above is 11536600, and the allocation codes end here and below at
	 * 11536602. The trail codes then take 11536604 and 11536605, with the trail create code at
	 * 11536598 declared after them.
	 */
	public static final int QCMD_AllocVPLSVsiId = 11536601;
	public static final int QCMD_AllocVPLSPwLabel = 11536602;
	/**
	 * 11536603 is passed over between the allocation and trail codes. QCMD_CreateVPLStrail at
	 * 11536598 and the codes after it run on from 11536606.
	 */
	public static final int QCMD_AdjustVPLSTrailVsi = 11536604;
	public static final int QCMD_CreateVPLSTrailVsi = 11536605;
	public static final int QCMD_CreateVPLStrail = 11536598;
	public static final int QCMD_ModifyVPLStrail = 11536606;
	public static final int QCMD_EnableVPLStrail = 11536607;
	public static final int QCMD_DeployVPLStrail = 11536608;
	public static final int QCMD_DeleteVPLStrail = 11536609;
	/**
	 * The QEVENT_ trail names take 11536610 to 11536613, right after QCMD_DeleteVPLStrail at
	 * 11536609, again sharing one sequence with commands.
	 */
	public static final int QEVENT_CreateVPLStrail = 11536610;
	public static final int QEVENT_VPLStrailAttrChange = 11536611;
	public static final int QEVENT_DeleteVPLStrail = 11536612;
	public static final int QEVENT_VPLStrailStatusChg = 11536613;

	public static final int QCMD_SwitchVpnFrr= 11536618;

    public static final int QCMD_LockLSP_ASON= 11536619;

	/**
	 * The PWE3 trail events are declared in the order 11536620, 11536621, 11536623, 11536622,
	 * 11536624, so the status-change event is numbered above the delete event.
	 */
	public static final int QEVENT_CREATE_PWE3TRAIL_EX = 11536620;
	public static final int QEVENT_PWE3TRAIL_ATTR_CHANGE_EX = 11536621;
	public static final int QEVENT_PWE3TRAIL_STATUS_CHG_EX = 11536623;

	public static final int QEVENT_DELETE_PWE3TRAIL_EX = 11536622;
	public static final int QEVENT_PWTRAIL_ATTR_CHANGE_EX = 11536624;

	/**
	 * 11536260 and 11536559 are far from their neighbours in value and are placed here by
	 * declaration only.
	 */
	public static final int QCMD_QryPwTrafficStatus = 11536260;//业务链路流量状态查询

	public static final int QEVENT_PMSServiceIDChange = 11536559;

	//sdh ping tracert
	public static final int QCMD_StartSPRingPing  = 11536625;
	/**
	 * QCMD_StartSPRingPing above and this stop code are 11536625 and 11536626. The tracert pair is
	 * 11536627/11536628, and the two report events are 11536629 and 11536630.
	 */
	public static final int QCMD_StopSPRingPing  = 11536626;
	public static final int QCMD_StartSPRingTracert  = 11536627;
	public static final int QCMD_StopSPRingTracert  = 11536628;
	public static final int QEVENT_SPRingPingRpt  = 11536629;
	public static final int QEVENT_SPRingTracertRpt  = 11536630;
	//end

    public static final int QCMD_GetOTNVirtualPort  = 11536633;//OTN L1 虚端口查询宏定义

    /**
     * QCMD_GetOTNVirtualPort above is 11536633, and this code is 11536634. The next value,
     * 11536635, goes to QCMD_STARTL3VPNPINGEX, declared a few lines later.
     */
    public static final int QCMD_GetOTNTTP  = 11536634;//OTN L2 OAM监控点查询宏定义

    public static final int QCMD_GET_NE_SUPPORT_OAM_STANDARD  = 11536636;

    public static final int QCMD_SWITCH_SRV_OAM_STANDARD  = 11536637;

	public static final int QCMD_SET_ETH_TRAIL        =  11536640;

	public static final int QCMD_GetNeSimpleInfo        =  11536662;

	public static final int QCMD_GET_TUNNEL_TRAIL_SERVER_CONNECTION = 11536663;//通过Tunnle查询服务相关连接路由

	/**
	 * 11536635 fills the gap between QCMD_GetOTNTTP (11536634) and
	 * QCMD_GET_NE_SUPPORT_OAM_STANDARD (11536636).
	 */
	public static final int QCMD_STARTL3VPNPINGEX = 11536635;

	//轻量化OTNMML接口定义

	public static final int QCMD_OTN_CONFIG_ETH_PORT       =  11536664;//配置ETH端口属性

	/**
	 * The OTN ETH port config/get pair is 11536664 and 11536665. The ETH OAM pair is 11536667 and
	 * 11536668.
	 */
	public static final int QCMD_OTN_GET_ETH_PORT          =  11536665;//获取ETH端口属性

	public static final int QCMD_OTN_CONFIG_ETH_OAM        =  11536667;//配置ETH端口以太OAM属性

	public static final int QCMD_OTN_GET_ETH_OAM      	   =  11536668;//获取ETH端口以太OAM属性

	public static final int QCMD_GetTNPStatus        =  11536669;

	public static final int QCMD_CreateVPLStrailBySvrTrail = 11536675;

	public static final int QCMD_GetVPLSPWTrailSection = 11536676;

	public static final int QCMD_GET_TNL_TRAIL_SECTION = 11536677;

	public static final int QCMD_CreatePWE3TrailBySvrTrail = 11536680;

	public static final int QCMD_GetPWE3PWTrailSection = 11536681;

	//新的以太OAM MEP/MA/MD操作
	public static final int QCMD_ADDMEP_NEW = 11536641;

	/**
	 * QCMD_ADDMEP_NEW above is 11536641, and this code is 11536643. The _NEW codes run to
	 * 11536656, with 11536649 declared near the end. Each is a separate code from its older
	 * counterpart, for example QCMD_ADDMEP_NEW versus QCmd_AddMEP at 11535853.
	 */
	public static final int QCMD_ADD_RMEP_NEW = 11536643;

	public static final int QCMD_ADD_MA_NEW = 11536644;

	public static final int QCMD_ADD_MD_NEW = 11536645;

	public static final int QCMD_DEL_MA_NEW = 11536646;

	public static final int QCMD_DEL_MD_NEW = 11536647;

	public static final int QCMD_DEL_MEP_NEW = 11536648;

	public static final int QCMD_DEL_RMEP_NEW = 11536650;

	public static final int QCMD_DisableCCStus_NEW = 11536651;

	public static final int QCMD_EnableCCStus_NEW = 11536652;

	public static final int QCMD_GetAllMDRelated_NEW = 11536653;

	public static final int QCMD_Start_LBTest_NEW = 11536654;

	public static final int QCMD_Stop_LBTest_NEW = 11536655;

	/**
	 * 11536649 fills the slot between QCMD_DEL_MEP_NEW (11536648) and QCMD_DEL_RMEP_NEW
	 * (11536650).
	 */
	public static final int QCMD_GETALLMAINFO_NEW = 11536649;

	public static final int QCMD_GETSRV802LAGCFG_NEW = 11536656;

	public static final int QCMD_BATCH_SET_MEASURE_REC_ENABLE = 11536695;

	public static final int QCMD_ETH_GET_LMDM_RESULT_DATA = 11536696;

    //轻量级OTN 质量监视模块

    public static final int QCMD_START_TUNNEL_TRAIL_LB    =  11536697;//启动Tunnel隧道LB测试

    /**
     * From QCMD_START_TUNNEL_TRAIL_LB above at 11536697, the trail test and TPOAM codes fill
     * 11536697 to 11536715 in mixed order. For instance, QCMD_QUERY_SECTION_INFO at 11536702 is
     * declared after QCMD_SET_TUNNEL_TRAIL_TPOAMINFO at 11536715.
     */
    public static final int QCMD_START_TUNNEL_TRAIL_LT    =  11536698;//启动Tunnel隧道LT测试

	public static final int QCMD_START_PW_TRAIL_LB    =  11536699;//启动PW Trail LB测试

	public static final int QCMD_START_PW_TRAIL_LT    =  11536700;//启动PW Trail LT测试

	public static final int QCMD_SET_PW_TRAIL_TPOAMINFO    =  11536701;//配置Trail的TPOAM参数信息

	public static final int QCMD_START_PW_TRAIL_LM    =  11536703;//启动PW Trail LM测试

	public static final int QCMD_START_PW_TRAIL_DM    =  11536704;//启动PW Trail DM测试

	public static final int QCMD_START_TUNNEL_TRAIL_LM    =  11536705;//启动Tunnel隧道LM测试

	public static final int QCMD_START_TUNNEL_TRAIL_DM    =  11536706;//启动Tunnel隧道DM测试

	public static final int QCMD_SET_TPOAM_DOUBLE_LM    =  11536708;//启动双端丢包测试

	public static final int QCMD_GET_TPOAM_DOUBLE_LM    =  11536712;//获取双端丢包值

	public static final int QCMD_SET_TUNNEL_TRAIL_TPOAMINFO    = 11536715;//配置Tunnel隧道TPOAM配置信息

	public static final int QCMD_QUERY_SECTION_INFO    =  11536702;//查询section层信息

	public static final int QCMD_GET_PWTRAIL_TPOAM         =  11536707;//获取PW Trail的TPOAM配置信息

	public static final int QCMD_GET_TUNNELTRAIL_TPOAM         =  11536709;//获取Trail隧道配置信息

	//轻量化OTN 带宽调整计划流程

    public static final int QCMD_CREATE_SER_PLAN_REQ    = 11536725;//创建时隙调整计划

	/**
	 * The plan and group codes from 11536725 to 11536738 are declared almost in order, with
	 * QCMD_START_TUNNELTRAIL_TEST at 11536719 placed among them.
	 */
	public static final int QCMD_GET_SER_PLAN_REQ    = 11536726;//查询时隙调整计划

	public static final int QCMD_DEL_SER_PLAN_REQ    = 11536727;//删除时隙调整计划

	public static final int QCMD_MODIFY_SER_PLAN_REQ    = 11536728;//修改时隙调整计划

	public static final int QEVENT_CREATE_PLAN_RPT      = 11536729;//创建时隙调整计划事件

	public static final int QCMD_START_TUNNELTRAIL_TEST    = 11536719;//开始Tunnel Trail测试

	public static final int QEVENT_DELETE_PLAN_RPT      = 11536730;//删除时隙调整计划事件

	public static final int QEVENT_PLAN_ATTR_CHG_RPT    = 11536731;//修改时隙调整计划事件

	/**
	 * QCMD_MODIFY_SER_GROUP_REQ, two lines below, is 11536734, while QCmd_GetPONSVCIDList is
	 * 11535734. The two differ in one digit, so a misread digit selects an unrelated code.
	 */
	public static final int QCMD_CREATE_SER_GROUP_REQ    = 11536732;//创建计划分组

	public static final int QCMD_GET_SER_GROUP_REQ    = 11536733;//查询计划分组

	public static final int QCMD_MODIFY_SER_GROUP_REQ    = 11536734;//修改计划分组

	public static final int QEVENT_CREATE_GROUP_RPT      = 11536735;//创建计划分组

	public static final int QEVENT_DELETE_GROUP_RPT      = 11536736;//删除分组事件

	public static final int QCMD_PERFORM_SER_PLAN_REQ    = 11536737;//执行全部时隙调整计划

	public static final int QCMD_GET_PLAN_RESULT_REQ     =  11536738;//查询计划结果

	public static final int QCMD_GET_NE_CLK_POS_REQ     =  11536740;//查询网元时钟主从

	public static final int QCMD_GET_TOPO_CLK_POS_REQ   = 11536741;//查询网络时钟拓扑

	//备机工单部署

	public static final int QCMD_CREATESTANDBY_REQ           = 11536750;//建立备机板卡工单

	public static final int QCMD_GETALLPLANKEY_REQ           = 11536751;

	public static final int QCMD_CLK_INFO_REQ           = 11536742;

    /**
     * The severity get and set codes are 11536721 and 11536722, right after
     * QCMD_START_TUNNELTRAIL_TEST at 11536719.
     */
    public static final int QCMD_SEVERITYGET_REQ = 11536721;

	public static final int QCMD_SEVERITYSET_REQ = 11536722;

	public static final int QCMD_CORBAMONITORING_DISABLE_REQ = 11536746;//CORBA告警上报开关

	public static final int QCMD_GET_TNLOAM_INFO = 11536747;//获取TUNNEL隧道OAM操作信息

    public static final int QCMD_GET_SINGLE_IFPG = 11536754;

	public static final int QCMD_QUERY_IFPG_SWITCH_STATE = 11536755;//查询MC接口捆绑倒换状态

	/**
	 * The VPN FRR query is 11536770. The three customer-info codes follow at 11536771 to 11536773.
	 */
	public static final int QCMD_GetVpnFrrAndTnl = 11536770;//查询VPN FRR和Tunnle路由

	public static final int QCMD_GET_NATIVE_ETH_CUSTOMERINFO = 11536771;//查询网络服务客户信息

	public static final int QCMD_GET_VPLS_CUSTOMERINFO= 11536772;//查询VPLS服务客户信息

	public static final int QCMD_GET_PWE3_CUSTOMERINFO= 11536773;//查询PWE3服务客户信息

	public static final int QCMD_GetVplsVsiDyncMacVerboseTable = 11536779;

	public static final int QCMD_StartEthSvcLT_NEW = 11536796;

	public static final int QCMD_DIAG_GET_NATIVEETH_SERVICE  = 11536744;//查看所有ELine和网络业务
    //unity mr
    public static final int QCMD_GET_IF_URPF_INFO  = 11536756;
    /**
     * QCMD_GET_IF_URPF_INFO above is 11536756. The interface get/set pairs run to 11536761, each
     * Get followed by its Set one higher, and the PWE3 loop-check pair continues at 11536762 and
     * 11536763.
     */
    public static final int QCMD_SET_IF_URPF_INFO  = 11536757;
    public static final int QCMD_GET_IF_ARP_INFO   = 11536758;
    public static final int QCMD_SET_IF_ARP_INFO   = 11536759;
    public static final int QCMD_GET_IF_CLOCK_INFO = 11536760;
    public static final int QCMD_SET_IF_CLOCK_INFO = 11536761;

    public static final int QCMD_GET_PWE3_LOOPCHECK_INFO = 11536762;
    public static final int QCMD_SET_PWE3_LOOPCHECK_INFO = 11536763;
   //全局配置
    public static final int QCMD_GET_MCSP_INFO_BY_DEVID = 11536766;
  //EthOAM结果上报事件宏处理
    public static final int QEVENT_LB_REPORT_NEW        = 11536783;

    /**
     * QEVENT_LB_REPORT_NEW above is 11536783, and this code is 11536784. Both differ from the
     * older QEvent_LB_Report (11536068) and QEvent_LB_Statistic (11536069).
     */
    public static final int QEVENT_LB_STATISTIC_NEW        = 11536784;
    
    public static final int QEVENT_MADELETE_NEW             = 11536785;
    
    public static final int QEVENT_MDDELETE_NEW             = 11536786;

	/**
	 * The bit-error enable and disable codes take 11536790 to 11536793, with both enable codes
	 * first.
	 */
	public static final int QCMD_EnablePwe3ServiceBitError = 11536790;
	
	public static final int QCMD_EnablePwSwitchBitError = 11536791;
	public static final int QCMD_DisablePwe3ServiceBitError = 11536792;
	public static final int QCMD_DisablePwSwitchBitError = 11536793;
	
	public static final int QCMD_DIAG_GET_NATIVEETHBYNELIST_SERVICE  = 11536830;//根据网元列表查看
	
	public static final int QCMD_GET_PORTRES_BY_INDEX = 11536837;//POTS用户端口资源建议值 

	public static final int QCMD_GET_PORTQOSPROFILE = 11536855;//POTS lan口的qos属性 

	/**
	 * The OAM object events take 11536877 to 11536883, then 11536885 and 11536887, then 11536897.
	 */
	public static final int QEVENT_RMEP_DELETE=11536877;

	public static final int QEVENT_MD_MODIFY=11536878;

	public static final int QEVENT_MA_MODIFY=11536879;

	public static final int QEVENT_MEP_MODIFY=11536880;

	public static final int QEVENT_MIP_MODIFY=11536881;

	public static final int QEVENT_RMEP_MODIFY=11536882;

	public static final int QEVENT_MIPPOLICY_MODIFY=11536883;

	public static final int QEVENT_MIP_DELETE=11536885;

	public static final int QEVENT_MEP_DELETE=11536887;

	public static final int QEVENT_REMOVE_FROM_ETHOAMVIEW=11536897;

	/**
	 * The four Ethernet OAM local test codes take 11536817 to 11536820, in the same order as their
	 * names.
	 */
	public static final int QCMD_Start_EthOAM_Test = 11536817;//启动某一条服务以太OAM本地测试

	public static final int QCMD_Stop_EthOAM_Test = 11536818;//停止某一条服务以太OAM本地测试

	public static final int QCMD_Qurey_EthOAM_Test_Statistic = 11536819;//查询某一条服务以太OAM本地测试统计

	public static final int QCMD_Clear_EthOAM_Test_Statistic = 11536820;//清除某一条服务以太OAM本地测试统计


	/**
	 * From 11536840 to 11536847 the codes go up by one across the pool, type, path, script, node
	 * and peer names.
	 */
	public static final int QCMD_GetIPPool = 11536840;//获取用户IP信息

	public static final int QCMD_GetDCNType = 11536841;//获取当前使用"GNE"还是"DCN"

	public static final int QCMD_GetLinkPath = 11536842;//获取网络链路路由

	public static final int QCMD_GetScriptPreview = 11536843;//获取脚本下载预览


	public static final int QCMD_AddNode = 11536844;//增加节点
	
	
	public static final int QCMD_DelLDPPeer = 11536845;//删除LDP Peer 
	public static final int QCMD_DelBgpPeer = 11536846;//删除BGP Peer

	public static final int QCMD_DelNode = 11536847;//删除Node

	public static final int QCMD_GET_NECLOCK_PRIORITY_INFO  = 11536870;//获取网元优先级配置

	public static final int QCMD_GET_OTN_EPG_INFO  = 11536871;//获取业务倒换保护组
	
	public static final int QCMD_GET_OTN_EPG_SWITCH_STATE  = 11536872;//查询业务保护组当前倒换状态
	

	/**
	 * The RSVP backup query (11536903) and clear (11536909) codes are six apart.
	 */
	public static final int QCMD_QueryRsvpBackStatus  = 11536903;

	public static final int QCMD_SwitchClearRsvpBackStatus  = 11536909;

	public static final int QCMD_QUERYBGPVPNV4FRRTNL  = 11536930;

	/**
	 * The report event is 11536936. The stop, disable and start codes take 11536937 to 11536939.
	 */
	public static final int QEVENT_ETHOAM_TMREPORT      = 11536936;

	public static final int QCMD_ETHOAM_STOPTTM      = 11536937;

	public static final int QCMD_ETHOAM_DISABLETM      = 11536938;

	public static final int QCMD_ETHOAM_STARTTM      = 11536939;

	public static final int QCMD_GetManagedObjectStatus = 11536962;

	public static final int QCMD_GET_ALL_L3VPN_TRAIL_KEY=11536995;

	public static final int QCMD_GET_L3VPN_TRAIL_TRAIL=11536996;

	public static final int QCMD_QueryIfIndexByFDN=11536997;

	/**
	 * From here the values pass 11537000. QCMD_GET_ELAN_MACADDRESS at 11537000 and
	 * QCMD_QueryOAMStatus at 11537003 are declared further down.
	 */
	public static final int QCMD_QUERY_TRANS_DEVICE_DOMAIN=11537002;

	/**
	 * The loop-detect start and query codes, 11537012 and 11537013, come before three loop-detect
	 * events at 11537014 to 11537016.
	 */
	public static final int QCMD_ETH_START_LOOP_DETECT=11537012;

	public static final int QCMD_ETH_QUERY_LOOP_DETECT=11537013;

	public static final int QEVENT_ETH_SRV_LOOP_DETECT_PATH=11537014;

	public static final int QEVENT_ETH_SRV_LOOP_DETECT_RESPONSE=11537015;
	
	public static final int QEVENT_ETH_SRV_LOOP_DETECT_END=11537016;

	/**
	 * Five lookup codes take 11537025 to 11537029 in order.
	 */
	public static final int QCMD_QueryTnlHopNameByTnlHopKey=11537025;

	public static final int QCMD_QueryVlanBySAPVlanKey=11537026;

	public static final int QCMD_QuerySAIQosBySAIkey=11537027;

	public static final int QCMD_QUERY_VCMASTERDETAIL=11537028;

	public static final int QCMD_QUERY_VCMASTER=11537029;

	public static final int QCMD_QUICKDISPLAY_ADAPTER_GET_DEVINFO_BYINDEX=11537038;

	public static final int QCMD_QUERY_LAYER2_PROTOCOL = 11537042;

	public static final int QCMD_QUERY_GLOBAL_OAM_PARA = 11537068;

	public static final int QCMD_CONFIG_GLOBAL_OAM_PARA = 11537069;

	//新的以太OAM
	public static final int QCMD_CREATE_ETH_FLOW = 11537071;//创建流量
	
	/**
	 * QCMD_CREATE_ETH_FLOW above is 11537071. Eight codes run to 11537078. QCMD_CRT_OAM_MEASURE
	 * here is a separate code from QCmd_CrtOAMMeasure at 11536213.
	 */
	public static final int QCMD_CRT_OAM_MEASURE = 11537072;//创建OAM测量	
	
	public static final int QCMD_DELETE_OAM_MEASURE = 11537073;//删除OAM测量
	
	public static final int QCMD_GET_ETH_LMDM_MEASURE = 11537074;//获取单双端帧丢失/帧时延测量
	
	public static final int QCMD_GET_MAX_TESTID_BY_NEID = 11537075;//根据网元fdn获取本机最大测量id值
	
	public static final int QCMD_MODIFY_ETH_FLOW = 11537076;//修改流量
	
	public static final int QCMD_DELETE_ETH_FLOW = 11537077;//删除流量	
	
	public static final int QCMD_AUTO_CREATE_ETH_OAM = 11537078;//自动创建流量及OAM	

	public static final int QCMD_GET_ELAN_MACADDRESS = 11537000;

	//接口事件检测下发开关
	public static final int QCMD_GET_IF_ARP_DETECT_MODE = 11536920;

	/**
	 * The ARP detect mode get and set codes are 11536920 and 11536921, well below the codes
	 * declared around them.
	 */
	public static final int QCMD_SET_IF_ARP_DETECT_MODE = 11536921;

	public static final int QCMD_QueryOAMStatus = 11537003;

	public static final int QCMD_GET_ALL_NE_DEVICE=11537097;

	//set mep monstate
	public static final int QCMD_SET_MEP_MONSTATE = 11537098;

	/**
	 * 11537147 is far above the QCMD_SET_MEP_MONSTATE value 11537098 declared just before it.
	 */
	public static final int QCMD_GET_USED_VRRP_BACKUP_ID_BY_DEVID=11537147;//获得VRRP已经占用的ID

	public static final int QCMD_GetSTATICDATA = 11537150;//获取静态信息

	public static final int QCMD_GET_BFD_SESSION_STATUS=11537165;

	/**
	 * 2794258, and 2794246 a few lines below, belong to the seven-digit band even though they are
	 * declared among eight-digit codes.
	 */
	public static final int NSADJUST_SEND_CFG=2794258 ;

	public static final int QCMD_GET_PORTINFO = 11537205;

	public static final int FCMD_QUERY_L2L3SRVID =2794246 ;
	
	// LICENSE的新版本--NM与PTN之间的北向接口 
	public static final int   QCMD_APPLY_LICENSE_EX=11537213;//LICENSE加载器向NM发出加载请求。
	
	 /**
	  * The license apply request is 11537213 and this event is 11537214. The B2B version and
	  * update codes follow at 11537215 and 11537216.
	  */
	 public static final int QEVENT_LIC_STATUS_CHG   = 11537214 ;//NM上报LICENSE状态变更
	 
	//获取NM～PTN 交换B2B文件版本号 
	public static final int QCMD_GET_LOCAL_B2B_VER          = 11537215;

	//通知PTN更新B2B文件  
	public static final int QCMD_UPDATE_B2B_FILE          = 11537216;

	/**
	 * The three TECMDCODE_ tunnel codes take 2794298 to 2794300.
	 */
	public static final int TECMDCODE_NMLIP_TUNNEL_QRY_BW_BALANCE_FLAG = 2794298;

	public static final int TECMDCODE_NMLIP_TUNNEL_QRY_GLOBALLINKPOLICY = 2794299;

	public static final int TECMDCODE_NMLIP_TUNNEL_SAVE_GLOBALLINKPOLICY = 2794300;

	public static final int QCMD_GET_LICENSE_INFO	    = 11537233;//NM端LICENSE信息查询

	/**
	 * These QCMD_ codes take 11537179 to 11537184. QCmd_ codes with similar names near the end of
	 * the interface, such as QCmd_QryPwe3ProtectGrp at 11534336, carry different values, so the
	 * two spellings are not aliases of each other.
	 */
	public static final int QCMD_QueryPwe3ProtectGrp=11537179;//查询PW保护组

	public static final int QCMD_QuerySrvByProtectGrpID=11537180;//根据保护组ID查询电路

	public static final int QCMD_QueryPwe3ApsPair=11537181;//查询PW APS协议实例隧道对

	public static final int QCMD_ModifyPwOam_PTN=11537182;//根据PW ID 修改PW OAM 配置

	public static final int QCMD_QueryPwOam_PTN     =11537183;//根据PW ID 查询PW OAM 配置

	public static final int QCMD_QueryPwInfo=11537184;//查询Pw 信息

	public static final int QCMD_RESET_LICENSE=11537245;

	public static final int QCMD_FORCE_RESET_LICENSE=11537246;

	public static final int  QCMD_GetDeviceAdaptLabeL_UNITEDMGR=11537250;//获取网管、网元标准版、专业版状态。

	/**
	 * The license codes from 11537251 to 11537259 are declared as 11537252, 11537253 to 11537258,
	 * then 11537251 and 11537259.
	 */
	public static final int QCMD_SET_NOTSYNPLTFM_LICENSE=11537252;

	public static final int QCMD_GET_LOCAL_LICITEM_INFO=11537253;

	public static final int QCMD_GET_ALLNET_LICITEM_INFO=11537254;

	public static final int QCMD_GET_LOCAL_LICITEM_DETAIL=11537255;

	public static final int QCMD_GET_ALLNET_LICITEM_DETAIL=11537256;

	public static final int QCMD_GET_NOTSYNPLTFM_LIC_INFO=11537257;

    public static final int QCMD_APPLY_NOTSYNPLTFM_LICENSE=11537258;

	public static final int QCMD_SET_LIC_CAPACITY=11537251;

	public static final int QCMD_SYN_LIC_USED = 11537259;

	public static final int QCMD_GET_PROC_DEPLOY_STATE	     = 11537267;

	public static final int QCMD_GETLICEXINFO = 11537269;

	public static final int QCMD_SETLICEXCEED = 11537270;

	public static final int QCMD_QUERY_NEMNGIP_BY_ID = 11537271;

	public static final int QCMD_QUERY_NERES_BY_PROPS = 11537272;

	public static final int QCMD_GET_PORT_VLAN = 11537285;
	
	
	public static final int QCMD_GET_ETHOAM_BY_ONTFDN = 11537287;//获取ONT以太OAM信息
	
	public static final int QCMD_QUERY_SERVICETYPE = 11537288;//查询V5.0服务类型
	
	/**
	 * The Y1731EXT start and delete codes are 11537289 and 11537290.
	 */
	public static final int QCMD_START_Y1731EXT_MEASURE=11537289;//启动Y1731EXT测试
		
	public static final int QCMD_DELETE_Y1731EXT_MEASURE=11537290;//删除Y1731EXT测试
			
	public static final int QCMD_EXEC_SNMP_OVER_X= 11537291;  //执行snmp 或者telnet  
  
	public static final int QCMD_GET_PTN_TRANS_NE_INFO = 11537292;  //执行transport设备的网元信息查询

	public static final int QCMD_GetUsePwe3PwID = 11537243;

	public static final int QCMD_GetUseTunnelID = 11537244;
	
	public static final int QEVENT_RFC2544_RPT = 11537247; //RFC2544测试结果事件

	public static final int QCMD_QUERY_USER_CFG = 11537230;

	// 根据业务ID查询保护组关联的所有端口
	public static final int QCMD_NBI_QUERY_PROTECTION_RELATION_PORT = 11537092;

	/**
	 * QCMD_NBI_QUERY_PROTECTION_RELATION_PORT above is 11537092, and this code is 11537132. Both
	 * are well below the codes declared around them.
	 */
	public static final int QCMD_GetRsvpBackUpStatus                                                =11537132;

	public static final int QCMD_GetSPRingTypeByKey                                       = 11537278;

	public static final int QCMD_DIAG_TPOAM_GET_TST_NELIST                       = 11537298;

	public static final int QCMD_GET_TRIALLIC_USED                             = 11537314;
	//http配置
	public static final int QCMD_SEND_HTTPMSG                            = 11537325;
	/**
	 * QCMD_SEND_HTTPMSG above is 11537325. The alarm codes here and below are 11537337 and
	 * 11537338.
	 */
	public static final int QCMD_SETALARM_DISCARDMASK_TOEM             = 11537337;
	public static final int QCMD_CALLNM_TOSYNC_ALARM             = 11537338;
	/**
	 * Bulk delete NE (11537343) and bulk delete ONE (11537350) sit on either side of six trail
	 * codes at 11537344 to 11537349.
	 */
	public static final int QCMD_BULKDELETE_NE = 11537343;
	public static final int QCMD_CreateELineTrail = 11537344;
	public static final int QCMD_GetAllNativeEthUniqueIDs = 11537345;
	public static final int QCMD_GetELineTrail = 11537346;
	public static final int QCMD_DeployNativeEthTrail = 11537347;
	public static final int QCMD_UnDeployNativeEthTrail = 11537348;
	public static final int QCMD_DeleteNativeEthTrail = 11537349;
	public static final int QCMD_BULKDELETE_ONE = 11537350;
	public static final int TECMDCODE_EXPAND_QUERY_TOADJUSDYNTTUNNEL  = 2794392;
	public static final int TECMDCODE_TUNNEL_BATCH_GET_LSPIF_TUNNEL= 2794393;
	public static final int QCMD_L3VPN_MODIFY_VRF_DESC = 11537357;
    //进行入网动态tunnle 梳理
    public static final int NSADJUST_SEND_CFG_DYNTNL=2794394 ;
	
	//复制敷设隧道功能中使用的CMD
	public static final int COMMAND_GET_COPY_TNL_NUMBER = 2794395;
	/**
	 * COMMAND_GET_COPY_TNL_NUMBER above is 2794395, and the copy codes run to 2794398. The pwe3
	 * detail code follows at 2794400, and the PW/tunnel relation codes use 2794399 and 2794424.
	 */
	public static final int COMMAND_NOTIFY_COPY_TNL = 2794396;
	public static final int COMMAND_START_COPY_TNL = 2794397;
	public static final int COMMAND_START_VIEW_PRECREATED_TNL = 2794398;
	
	//根据pwe3查询对应的tnl 
	public static final int COMMAND_GET_TNL_DETAIL_IFNO_BY_PWE3OID = 2794400;
	
	//解耦Tunnel和PW之间的关系---PW接口--------------------------------------------开始
	public static final int COMMAND_CHANGE_PW_AND_TNL_REL = 2794399;
	public static final int COMMAND_CHANGE_PW_AND_TNL_NOTIFY = 2794424;
	//解耦Tunnel和PW之间的关系---PW接口--------------------------------------------结束
	
	//解耦tunnle和pw关系 ---tunnle 接口
    public static final int NOTIFY_SEND_CONFIG_RSVPTUNNEL_CHANGE = 2794425;
    
    /**
     * NOTIFY_SEND_CONFIG_RSVPTUNNEL_CHANGE above is 2794425, and TCAT_GET_ALL_EM here is 2794429,
     * both in the seven-digit band.
     */
    public static final int TCAT_GET_ALL_EM = 2794429;

	/**
	 * The PRBS test codes run from 11537362 to 11537368, and the port loopback period code follows
	 * at 11537369.
	 */
	public static final int QCMD_QryPRBSParaRangeBySap = 11537362;
	public static final int QCMD_CreatePwe3PrbsTest = 11537363;
	public static final int QCMD_MdfPwe3PrbsTest = 11537364;
	public static final int QCMD_StartPwe3PrbsTest = 11537365;
	public static final int QCMD_StopPwe3PrbsTest = 11537366;
	public static final int QCMD_QueryPwe3PrbsTest = 11537367;
	public static final int QCMD_QueryPwe3PrbsTestByNEID = 11537368;
	public static final int QCMD_SetPortLoopbackPeriod = 11537369;
	public static final int QCMD_LICENSE_GET_ITEM_OVERTIME = 11537386;
	/**
	 * The 1564 flow codes run from 11537398 to 11537405, eight in order. The Y1564 test-case codes
	 * later use 11537708 to 11537718.
	 */
	public static final int QCMD_Create1564Flow = 11537398;
	public static final int QCMD_Delete1564Flow = 11537399;
	public static final int QCMD_Start1564Flow = 11537400;
	public static final int QCMD_Stop1564Flow = 11537401;
	public static final int QCMD_Modify1564Flow = 11537402;
	public static final int QCMD_Query1564FlowResult = 11537403;
	public static final int QCMD_Query1564TestFlow = 11537404;
	public static final int QCMD_Set1564AgeTime = 11537405;
	public static final int QCMD_GET_WORKMODELNAME = 11537407;
	public static final int QCMD_GET_PORTTIPINFO = 11537408;
	public static final int QCMD_FORCE_RESET_LICENSE_EX = 11537410;
	public static final int QCMD_GET_DEVDOMAININFO = 11537411;
	
	/**
	 * 11537984 is far above the values from 11537407 to 11537413 around it.
	 */
	public static final int QCMD_SET_NENETCONF_PARA_Q = 11537984;
	
	// 获取未注册的捆绑端口  
	public static final int QCMD_GET_UNREG_BINATE_PORT  = 11537312;

	//获取二层端口详细信息（单板信息，qos profile）
	public static final int QCMD_GET_VLAN_SAP_DETAIL_INFO = 11537413;

	//健康检查
	public static final int QCMD_HC_PORTPERFCHECK = 11537434;
	/**
	 * QCMD_HC_PORTPERFCHECK above is 11537434, and this code is 11537435. They are declared before
	 * the rest of the QCMD_HC_ codes, which have lower values.
	 */
	public static final int QCMD_HC_TIMECHECK = 11537435;
	//health check
	public static final int QCMD_HC_LAGPROTECTCHECK = 11537418;
	/**
	 * QCMD_HC_LAGPROTECTCHECK above is 11537418, declared before this 11537417. The run then goes
	 * on to 11537431, without 11537420.
	 */
	public static final int QCMD_HC_WORKOPTICALCHECK = 11537417;
	public static final int QCMD_HC_CARDPROTECTCHECK = 11537419;
	public static final int QCMD_HC_FANCHECK = 11537421;
	public static final int QCMD_HC_POWERCHECK = 11537422;
	public static final int QCMD_HC_GEPORTCHECK = 11537423;
	public static final int QCMD_HC_CPUUSAGECHECK = 11537424;
	public static final int QCMD_HC_MEMUSAGECHECK = 11537425;
	public static final int QCMD_HC_CARDCHECK = 11537426;
	public static final int QCMD_HC_TUNNELALARMCHECK = 11537427;
	public static final int QCMD_HC_TUNNELPROTECTSWITCHCHECK = 11537428;
	public static final int QCMD_HC_EAPSSWITCHCHECK = 11537429;
	public static final int QCMD_HC_ETRUNKSWITCHCHECK = 11537430;
	public static final int QCMD_HC_IPRULECHECK = 11537431;
	public static final int QCMD_GET_USED_LICENSE_VALUE	     = 11537432;
	
	/**
	 * The six QCmd_ codes from 11534336 to 11534341 are the lowest eight-digit values here. Five
	 * have close QCMD_ counterparts at 11537179 to 11537183, for example QCmd_QryPwe3ProtectGrp
	 * versus QCMD_QueryPwe3ProtectGrp, and choosing by a similar-looking name sends a different
	 * number.
	 */
	public static final int QCmd_QryPwe3ProtectGrp=11534336;//查询PW保护组

	public static final int QCmd_QrySrvByProtectGrpID=11534337;//根据保护组ID查询电路

	public static final int QCmd_QryPwe3ApsPair=11534338;//查询PW APS协议实例隧道对

	public static final int QCmd_ModifyPwOam=11534339;//根据PW ID 修改PW OAM 配置

	public static final int QCmd_QueryPwOam     =11534340;//根据PW ID 查询PW OAM 配置

	public static final int QCmd_QueryPwDetailInfo=11534341;//根据PW ID查询PW的详细信息

	/**
	 * The PRBS running-stat event is 11537469 and the delete code is 11537470. The RFC2544
	 * duration code follows at 11537471.
	 */
	public static final int QEVENT_PWE3PRBS_RUNNINGSTAT_RPT = 11537469;

	public static final int QCMD_DltPwe3PrbsTest = 11537470;//删除PWE3测试

	public static final int QCMD_RFC2544_CALC_DURATION = 11537471;//根据用户填入带宽计算预计测试时间

	/**
	 * The port license set, reset and refresh-notify codes take 11537474 to 11537476. The delete
	 * code is 11537487.
	 */
	public static final int QCMD_LIC_SET_PORTLICITEM =  11537474;

	public static final int QCMD_LIC_RESET_PORTLICITEM = 11537475;

	public static final int QCMD_REFRESH_PORTLICITEM_NOTIFY = 11537476;

	public static final int QCMD_GET_VC_CAPABILITY = 11537477;

	public static final int QCMD_QueryMaster = 11537478;

	public static final int QCMD_CreateEline = 11537479;

	public static final int QCMD_LIC_DEL_PORTLICITEM = 11537487;//删除端口license

	public static final int QEVENT_EmauChgNofity     = 11537488;

	public static final int QCMD_GET_HELPID					=11537514;//取得帮助文件的helpid

	public static final int QEVENT_SYNCEMAUFILE     = 11537515;

	public static final int QCMD_GET_DEV_CAPABILITY = 11537525;//获取设备能力
	 
	public static final int QCMD_INV_CheckFiberCanDelete = 11537526;
	
	/**
	 * The hardpipe codes run from 11537527 to 11537534 in order: three queries, two report events,
	 * then create, delete and modify.
	 */
	public static final int QCMD_Query_HardpipeBandwidth_ByNe = 11537527;
	public static final int QCMD_Query_HardpipeBandwidth_ByPort = 11537528;
	public static final int QCMD_Query_Used_HardpipeBandwidth_ByPort = 11537529;
	public static final int QEVENT_HardpipeBandwidth_Rpt = 11537530;
	public static final int QEVENT_Used_HardpipeBandwidth_Rpt = 11537531;
	public static final int QCMD_Create_HardpipeBandwidth = 11537532;
	public static final int QCMD_Delete_HardpipeBandwidth = 11537533;
	public static final int QCMD_Modify_HardpipeBandwidth = 11537534;

	/**
	 * The VE codes take 11537535 to 11537540, but the one at 11537535, QCMD_CREATE_VESAP, is
	 * declared last.
	 */
	public static final int QCMD_SET_IP_FORVE = 11537536;
	public static final int QCMD_BINDSAP_FORVE = 11537537;
	public static final int QCMD_DELETE_VE = 11537538;
	public static final int QCMD_CREATE_STATIC_ROUTE = 11537539;
	public static final int QCMD_DELETE_STATIC_ROUTE = 11537540;
	public static final int QCMD_CREATE_VESAP = 11537535;

	public static final int QCMD_QRY_ALM_STATIC_DATA = 11537541;

	public static final int QCMD_QRY_FBTYPE_INFO  = 11537542;

	public static final int QCMD_PV_GET_VPNV4ROUTEFRR = 11537550;

	public static final int QCMD_PV_GET_TUNNEL_HOTSTANDBYSTATE = 11537551;

	/**
	 * The IPFPM label-stack codes use 11537552 to 11537557, except 11537555, which goes to
	 * QCMD_DURATION.
	 */
	public static final int QCMD_IPFPM_GET_VRF_LABELSTACK = 11537552;

	public static final int QCMD_IPFPM_GET_INLABEL_LABELSTACK = 11537553;

	public static final int QCMD_IPFPM_GET_TLP_CAPABILITY = 11537554;

	public static final int QCMD_IPFPM_GET_VPLS_LABELSTACK = 11537556;

	public static final int QCMD_IPFPM_GET_VLL_LABELSTACK = 11537557;

	public static final int QCMD_DURATION = 11537555;

	public static final int QCMD_LIC_GET_PortDetail = 11537559;//查询license port 信息

	public static final int COMMAND_GET_TNL_PG_DETAIL_IFNO_BY_PWE3OID = 2794501;

	/**
	 * The VLAN VSI create, modify and delete codes are 11537560 to 11537562. Deploy is 11537568,
	 * and get is 11537567, declared further down.
	 */
	public static final int QCMD_CREATE_VLAN_VSI = 11537560;

	public static final int QCMD_MODIFY_VLAN_VSI = 11537561;

	public static final int QCMD_DELETE_VLAN_VSI = 11537562;

	public static final int QCMD_DEPLOY_VLAN_VSI = 11537568;

    public static final int QCMD_MODIFY_TUNNEL_TRAIL_QOS = 11537494;

    public static final int QCMD_GET_OTNTCAT_CPTYPE = 11537508;//特定硬管道配置工单获取电路板类型

    public static final int QCMD_GET_STATIONXC_BY_CPXC = 11537509;//特定硬管道配置工单交叉连接(station方式)

	public static final int QCMD_SET_DEVTELPARA = 11537511;

	public static final int QCMD_QRYBATTNLPOLICY = 11537513;

	public static final int TECMDCODE_TUNNEL_DELETE_WITH_OUTLINE_NEID = 2794531;

	public static final int QCMD_GetEquivalentNE = 11537599;//获取等效网元编号

	/**
	 * The NMLIP_TCAT_CMD_ codes from 2794545 to 2794585 mostly go up by one but have gaps; for
	 * example, 2794553 is followed by 2794555.
	 */
	public static final int NMLIP_TCAT_CMD_QRY_MPLSIF = 2794545;

    public static final int NMLIP_TCAT_CMD_QRY_L2LINK = 2794546;

    public static final int NMLIP_TCAT_CMD_ALLOC_IP = 2794547;

    public static final int NMLIP_TCAT_CMD_QUERY_TUNNELBASE = 2794548;

    public static final int NMLIP_TCAT_CMD_QUERY_RINGBASE = 2794549;

    public static final int NMLIP_TCAT_CMD_CHECKLINKCHG = 2794550;

    public static final int NMLIP_TCAT_CMD_CREATWF_LINK_BALANCE = 2794551;

    public static final int NMLIP_TCAT_CMD_CREATWF_LINKCHG = 2794552;

    public static final int NMLIP_TCAT_CMD_QUERY_TNL_RING_LINKCHG = 2794553;

    public static final int NMLIP_TCAT_CMD_QUERY_TUNNEL_LINKCHG = 2794555;

    public static final int NMLIP_TCAT_CMD_QUERY_MPLSRING_LINKCHG = 2794556;

    public static final int NMLIP_TCAT_CMD_FILTERTASK = 2794566;

    public static final int NMLIP_TCAT_CMD_QUERY_TASKBASE_INDEX = 2794567;

    public static final int NMLIP_TCAT_CMD_QUERY_TASKDETAIL_INDEX = 2794568;

    public static final int NMLIP_TCAT_CMD_QUERY_TUNNELBASETASK_INDEX = 2794569;

    public static final int NMLIP_TCAT_CMD_QUERY_TUNNELDETAILTASK_INDEX = 2794570;

    public static final int NMLIP_TCAT_CMD_QUERY_MPLSRINGBASETASK_INDEX = 2794571;

    public static final int NMLIP_TCAT_CMD_QUERY_MPLSRINGDETAILTASK_INDEX = 2794572;

    public static final int NMLIP_TCAT_CMD_QUERYFLOWBYUSERID = 2794573;

    public static final int NMLIP_TCAT_CMD_DELETEWORKFLOW = 2794574;

    public static final int NMLIP_TCAT_CMD_RUNWORKFLOW = 2794575;

    public static final int NMLIP_TCAT_CMD_ROLLBACKWORKFLOW = 2794576;

    public static final int NMLIP_TCAT_CMD_QUERY_LINKCHANGE = 2794585;

    public static final int QCMD_GET_VLAN_VSI = 11537567;

    /**
     * The PLA, LAG and IF1P1 queries by NE take 11537600 to 11537602. The same three by FDN take
     * 11537603 to 11537605 in reverse order, and the create, delete and change events follow at
     * 11537606 to 11537608.
     */
    public static final int QCMD_GET_PLA_PG_BY_NE = 11537600;

    public static final int QCMD_GET_LAG_PG_BY_NE = 11537601;

    public static final int QCMD_GET_IF1P1_PG_BY_NE = 11537602;

    public static final int QCMD_GET_IF1P1_PG_BY_FDN = 11537603;

    public static final int QCMD_GET_LAG_PG_BY_FDN = 11537604;

    public static final int QCMD_GET_PLA_PG_BY_FDN = 11537605;

    public static final int QEVENT_PG_CREATE_NTF = 11537606;

    public static final int QEVENT_PG_DELETE_NTF = 11537607;

    public static final int QEVENT_PG_CHANGE_NTF = 11537608;

    public static final int QCMD_GET_DEVRES_CAPABILITY = 11537597;//根据单板编号获取单板提供的资源类型。

    public static final int TUNNEL_CMD_CONFIG_QURY_HARDPIPE_L2LINK_REMAIN_BW = 2794505;
    
    public static final int QCMD_LIC_SYNC_PORTLIC = 11537581;
    
    public static final int QCMD_LIC_MODECHG = 11537587;//license模式修改

    public static final int QCMD_LIC_GET_LICMODE = 11537588;

    public static final int QCMD_LIC_SET_LICMODE = 11537589;

    public static final int QCMD_GetPortResource = 11537595;

    public static final int QCMD_CLEARPFMTHRESHOLD = 11537473;

    public static final int QCMD_SET_L3VPN_PEER_ECMP_ENABLE = 11537565;

    public static final int TECMDCODE_L3VPN_SET_PEER_ECMP = 2794503;

    public static final int QCMD_EnforceStopPwe3PrbsTest = 11537598;

    public static final int NMLIP_TCAT_CMD_CREATWF_ADDNODE = 2794588;

    public static final int NMLIP_TCAT_CMD_QUERY_TNL_RING_ADDNODE = 2794589;

    public static final int NMLIP_TCAT_CMD_CHECK_ADDNODE = 2794590;

    //ANCP
    public static final int QCMD_AssignANCP = 11537618;
    /**
     * QCMD_AssignANCP above is 11537618. The ANCP codes run in order to 11537623.
     */
    public static final int QCMD_UnassignANCP = 11537619;
    public static final int QCMD_CreateANCP = 11537620;
    public static final int QCMD_DelANCPSession = 11537621;
    public static final int QCMD_QryAllANCPSessionStatus = 11537622;
    public static final int QCMD_QueryPortANCPInfo = 11537623;

    //线路测试
    public static final int QCMD_ATMPingTest = 11537624;
    /**
     * QCMD_ATMPingTest above is 11537624. These codes run to 11537628, then jump to 11537634 and
     * go on to 11537646.
     */
    public static final int QCMD_DELTTest = 11537625;
    public static final int QCMD_EFMOAMLBTest = 11537626;
    public static final int QCMD_MELTTest = 11537627;
    public static final int QCMD_SearchToneTest = 11537628;
    public static final int QCMD_LINE_RUNNING = 11537634;
    public static final int QCMD_PORT_BAND_STATUS = 11537635;
    public static final int QCMD_PORT_INVENTORY = 11537636;
    public static final int QCMD_PORT_SEG_BITSP = 11537637;
    public static final int QCMD_PORT_SEG_GAINPS = 11537638;
    public static final int QCMD_PORT_SEG_SNR = 11537639;
    public static final int QCMD_PORT_SEG_SNRMARGIN = 11537640;
    public static final int QCMD_PORT_SEG_TSSPS = 11537641;
    public static final int QCMD_PORT_SEG_HLOG = 11537642;
    public static final int QCMD_PORT_SEG_QLN = 11537643;
    public static final int QCMD_PORT_SEG_HFLIN = 11537644;
    public static final int QCMD_GETCPONEINFO = 11537645;
    public static final int QCMD_PORT_PSD = 11537646;

    public static final int NMLIP_TCAT_CMD_QUERY_ADDNODE_MODEL = 2794596;

    /**
     * These lines use public final static instead of public static final. Java gives the order of
     * modifiers no meaning.
     */
    public final static int QCMD_SET_PORTQOSPROFILE_COMMON= 11537841;//LAN口的qos属性通用修改 
    
    public final static int QCMD_QUERY_VLANIF_MEMBER= 11537845;//查询子接口或vlanif接口下的port列表
   
    public static final int QCMD_GET_NE_XC_CAPACITY = 11537846;//查询各个单板的交叉能力
    
    public final static int QCMD_QUERY_PORT_NAME= 11537849;
    
    /**
     * The continuous ping add code is 11537852. Modify, delete, start, stop, sync and report
     * follow at 11537854 to 11537859.
     */
    public final static int QCMD_CONTINUE_PING_ADD= 11537852;//相邻网元单板间连续PING测试配置新增
    
	public final static int QCMD_CONTINUE_PING_MODIFY=11537854;//相邻网元单板间连续PING测试配置修改
	
	public final static int QCMD_CONTINUE_PING_DEL=11537855;//相邻网元单板间连续PING测试配置删除
	
	public final static int QCMD_CONTINUE_PING_START=11537856;//启动相邻网元单板间连续PING测试
	
	public final static int QCMD_CONTINUE_PING_STOP=11537857;//停止相邻网元单板间连续PING测试
	
	public final static int QCMD_CONTINUE_PING_SYN=11537858;//查询相邻网元单板间连续PING测试状态
	
	public final static int QCMD_CONTINUE_PING_RPT=11537859;//上报相邻网元单板间连续PING测试信息	
	
	public final static int QCMD_GetClockPortInfo=11537860;//时钟获取端口信息
    public final static int QCMD_PV_QUERY_AM_BY_ESN=11537861;
    public final static int QCMD_PV_QUERY_AM_SNC=11537862;
    public final static int QCMD_QUERY_AM_BY_NELIST=11537863;//根据网元列表查询AM
    
    /**
     * This QEVENT_ code uses 11537864 and is distinct from QCMD_CONTINUE_PING_RPT at 11537859.
     */
    public final static int QEVENT_CONTINUE_PING_RPT=11537864;//连续ping告警上报
    
	public final static int QCMD_TWAMP_GET_RESPONDER_INTERFACE=11537865;
	public final static int QCMD_TWAMP_SET_RESPONDER_DEVICE=11537866;
	public final static int QCMD_CONTINUE_PING_GET=11537867;//获取所有的连续ping配置


	public final static int QCMD_NE_SYNC_STATE=11537870;

	public final static int QCMD_QUERY_AM_BY_TYPE_AND_VER=11537871;
	public final static int QCMD_QUERY_AM_TYPE_AND_VER_BY_NELST=11537872;

	public final static int QCMD_QUERY_E2E_FPM_PATH=11537869;

	public final static int QCMD_GET_HealthCheck_UsedPort_INFO=11537876;//获取端口路由和业务使用信息

	public final static int QCMD_DETECT_FLOW_INFO_BY_IF=11537879;


	public final static int QCMD_SETMULITCASTLIMIT=11537883;


	public final static int QCMD_GET_HealthCheck_L2L3GW_INFO=11537884;

	public final static int QCMD_GET_HealthCheck_ArpBackUp_INFO=11537885;

	public final static int QCMD_GET_HealthCheck_ArpProxy_INFO=11537886;

	public final static int QCMD_VERIFYVSIRESOURCE=11537887;//检查VSI创建数量

	public final static int QCMD_QUERYMULITCASTLIMIT=11537888;


	public final static int QCMD_HC_IPCONFLICTCHECK=11537783;//IP冲突检测

	public final static int QCMD_SET_PORT_IP = 11537833;
	public final static int QCMD_GET_PORT_CAPABILITY= 11537835;

    /**
     * Seven cross-node NMLIP_TCAT_CMD_ codes run from 2794738 to 2794744.
     */
    public static final int NMLIP_TCAT_CMD_CHECK_DELCROSSNODE = 2794738;
    public static final int NMLIP_TCAT_CMD_QUERY_SERVICE_DELCROSSNODE = 2794739;
    public static final int NMLIP_TCAT_CMD_CREATWF_DELCROSSNODE = 2794740;
    public static final int NMLIP_TCAT_CMD_CHECK_DELCROSSNODE_OFFLINE = 2794741;
    public static final int NMLIP_TCAT_CMD_QUERY_SERVICE_DELCROSSNODE_OFFLINE = 2794742;
    public static final int NMLIP_TCAT_CMD_CREATWF_DELCROSSNODE_OFFLINE = 2794743;
    public static final int NMLIP_TCAT_CMD_QUERY_DELCROSSNODE_MODEL = 2794744;


	/**
	 * The link and fiber unique-ID and sync codes run from 11537836 to 11537840.
	 */
	public static final int QCMD_QUERY_LINKUNIQUEID_BYEM = 11537836;

	public static final int QCMD_QUERY_LINK_BYUNIQUEID = 11537837;

	public static final int QCMD_LINKSYNC_FROMNM = 11537838;


	public static final int QCMD_QUERY_FIBERUNIQUEID_BYEM = 11537839;

	public static final int QCMD_FIBERSYNC_FROMNM = 11537840;


	public static final int QCMD_HC_DCNNETNENUM = 11537842;

	public static final int QCMD_HC_GNECONNECTIVITY = 11537843;

	public static final int QCMD_HC_GNESWITCH = 11537844;
	public static final int NMLIP_TCAT_CMD_QUERY_DELCROSSNODE_CLEARSRV = 2794751;
	public static final int NMLIP_TCAT_CMD_QUERY_DELOFFCROSSNODE_CLEARSRV = 2794752;


    public static final int QCMD_QueryIfIndexBySvcFdn = 11537868;

	public final static int QCMD_GET_HealthCheck_UsedPort_AlmSuppress=11537890;//获取告警屏蔽

	public static final int QCMD_GET_HealthCheck_UsedPort_AlmInverse=11537891;//获取告警翻转

    public static final int QCMD_GET_USEDIP_INFO=11537906;

	public static final int QCMD_SET_USEDIP_INFO=11537907;

	public static final int QCMD_NE_AUTO_CREATE=11537909;//入网工单自动创建

	public static final int QCMD_FORCESET_USEDIP_INFO=11537914;

	public static final int QCMD_QUERY_E2E_FPM_EACH_HOP_INFO = 11537915;

	public static final int QCMD_QUERYL2MACLIMIT = 11537916;//查询MAC规格

	public static final int QCMD_SETL2MACLIMIT = 11537917;//设置MAC规格

	public static final int QCMD_GET_PORT_IP = 11537918;

	public static final int QCMD_CheckVplsResource = 11537921;//VPLSProfile下Pw资源检查

	public static final int QCMD_GET_IPFPM_NNI_INFO = 11537924;//query nni id

	public static final int QCMD_PERFORM_EPG_SWTICH = 11537927;

	public static final int QCMD_FORCE_OCCUPY_IP = 11537933;//强制占用vlanif端口

	/**
	 * The four undeploy codes take 11537935 to 11537938. QCMD_UNDEPLOY_ETREE is a different code
	 * from QCMD_DEPLOY_ETREE at 11537675.
	 */
	public static final int QCMD_UNDEPLOY_ETREE = 11537935;

	public static final int QCMD_UNDEPLOY_ETREE_SAP = 11537936;

	public static final int QCMD_UNDEPLOY_ETREE_APS = 11537937;

	public static final int QCMD_UNDEPLOY_ETREE_PW = 11537938;
	
	public static final int TECMDCODE_TRSHOOT_QUERY = 2794815;
	
	public static final int QCMD_ALLOC_ETREE_APSID = 11537944;
	// 检查流量调整（带宽调整）权限
	public static final int TECMDCODE_QOSRECONSTRUCT_CHECK_QUERY_OPERATION_RIGHT = 2795006;
	public static final int TECMDCODE_TCAT_CHECK_QUERY_OPERATION_RIGHT = 2795011;
	
    public static final int QCMD_SET_NENETCONF_PARA=11537311;
    
    public static final int QCMD_ENABLECCSTUS_FLOW = 11537319;//启动cc	
    public static final int QCMD_GETCCSTUS_FLOW = 11537320;//查询cc

	public static final int QEVENT_ALARM_INFO_CHANGED_RPT = 11537985;
    public static final int QCMD_QUERY_L3VEIF_BY_VLANAGG = 11537889;
    public static final int QCMD_EXECUTE_CLI_COMMAND_TOKEN_GET = 11537892;
    public static final int QCMD_GET_VPLS_PWTRAILS_ROUTE= 11537939;//查询VPLS类型的业务通道实现路由
    public static final int QCMD_GET_PWTRAILS_ROUTE= 11537942;//查询业务通道实现路由
    public static final int QCMD_QryPwSwitchInfo2= 11537943;//查询PWE3 pw信息
    
    public static final int QCMD_L3VPN_QUERY_STATICROUTE_DETAIL = 11538000;
    public static final int QCMD_L3VPN_QUERY_FRR_DETAIL = 11538001;
    //PON优化
    public static final int QCMD_QAsnDetectRogueOnt=11538013;
    /**
     * QCMD_QAsnDetectRogueOnt above is 11538013. The codes from there to QCMD_SetGemPortLB run in
     * order to 11538023.
     */
    public static final int QCMD_ResetOnt=11538014;
    public static final int QCMD_ActiveOnt=11538015;
    public static final int QCMD_DeactiveOnt=11538016;
    public static final int QCMD_ReRegisterOnt=11538017;
    public static final int QCMD_GetSPFByObj=11538018;

    public static final int QCMD_GetSubtendingNEIndexs   =  11538019;//获取从盒索index数组
    public static final int QCMD_GetSubtendingNERegInfo  =  11538020;//获取从盒注册信息
    public static final int QCMD_GetSubtendingNEs  =  11538021;//获取从盒详细信息
    public static final int QCMD_SetONTUNIPortLB=11538022;
    public static final int QCMD_SetGemPortLB=11538023;
    public static final int COMMAND_BULK_MODIF_CRTNL_QOS	 = 2794832;
    
    public static final int QCMD_CALCULATE_E2E_SDH_ROUTE = 11537995;
	public static final int QCMD_QUERY_TNLPOLICY_BRIEF = 11538025;//查询Tunnle策略
	public static final int QCMD_GetL3VEByL2VE= 11538042;//根据L2VE查询L3VE
	public static final int QCMD_GetL3VEByEthTrunk= 11538043;//根据EthTrunk查询L3VE
	 public static final int QCMD_RediscoveryOnt=11538028;

	public static final int QCMD_GETVPLSPWBLOCKSTATUS=11538046;
	public static final int COMMAND_GET_NOTNLSHARED_PWE3_SERVICE = 2794842;
	
	public static final int QCMD_Get_PortTypeByFDN =11538024;
	public static final int QCMD_PTN_HEALTH_CHECK_APS_PROTECTION = 11538053;  
  public static final int QCMD_CHECK_QOS_DIRECTION = 11538084; 
  
  public static final int QCMD_GET_DEVTYPELIST_FROM_EM=  11538097; //从设备仿真中，获取所有的设备列表

  public static final int QEVENT_INVENTORY_EXPORT_ITM_RUN =11538103;
  public static final int QEVENT_INVENTORY_EXPORT_ITM_CANCEL =11538105;
  public static final int QCMD_CREATE_PROJECT_ALM_AGGALLOBJECT = 11538082;

  public static final int QCMD_HEALTHCHECK_NE_NMS_CONSISTANT = 11538190;  
  
  public static final int QCMD_QryPwe3ServiceByNeIDForDiag= 11538194;

  /**
   * 11538098 and 11538099 sit between QCMD_GET_DEVTYPELIST_FROM_EM (11538097) and the inventory
   * events 11538103 and 11538105.
   */
  public static final int QCMD_SYNC_NE_ALL_ALARM = 11538098; // 将服务端当前NE的告警信息同步到本地(阻塞方式 )
  public static final int QCMD_SYN_LOCALNM_ALARM = 11538099; // 将服务端当前NE的告警信息同步到本地(非阻塞方式 )
  public static final int QCMD_L3VPN_QUERY_VPN_PEER_ECMP_STATE = 11538195;

  /**
   * The five path codes take 11538208 to 11538212.
   */
  public static final int QCMD_PV_GET_L2VPN_PATHS = 11538208;
  public static final int QCMD_PV_GET_IP_PATHS = 11538209;
  public static final int QCMD_PV_GET_TUNNEL_PATHS = 11538210;
  public static final int QCMD_PV_GET_STACK_PATHS = 11538211;
  
  public static final int QCMD_PV_GET_PRIVATE_NET_LABEL = 11538212;
  //SDN网管E2E自动化部署
  public static final int QCMD_SDN_E2E_CREATE_VRRP = 11538238;
  /**
   * QCMD_SDN_E2E_CREATE_VRRP above is 11538238 and this code is 11538237. The run ends with modify
   * name at 11538246 declared before modify at 11538245.
   */
  public static final int QCMD_SDN_E2E_CREATE_L3VPN = 11538237;
  public static final int QCMD_SDN_E2E_DELETE_VRRP = 11538239;
  public static final int QCMD_SDN_E2E_DEPLOY_L3VPN  = 11538240;
  public static final int QCMD_SDN_E2E_UNDEPLOY_L3VPN  = 11538241;
  public static final int QCMD_SDN_E2E_ENABLE_L3VPN  = 11538242;
  public static final int QCMD_SDN_E2E_DELETE_L3VPN = 11538243;
  public static final int QCMD_SDN_E2E_GET_L3VPN_DETAIL  = 11538244;
  public static final int QCMD_SDN_E2E_MODIFY_L3VPN_NAME  = 11538246;
  public static final int QCMD_SDN_E2E_MODIFY_L3VPN  = 11538245;
  
  
    //查询SDH交叉数的命令码
  public static final int QCMD_GET_SDHNE_XC_CAPACITY  = 11538253;
  
	public static final int QCMD_E2EPATH_GET_BGPLABEL = 11538254;
	
	public static final int  QCMD_GET_DEVID_BY_LOOPBACKIP = 11538257;
	
  public static final int QCMD_CPS_MODIFY_L3VPN=11538258;

  //预置割接计划:电路割接
  public static final int QCMD_PREFAB_CUTPLAN_CUT=11538261;
  //预置割接计划:电路恢复
  public static final int QCMD_PREFAB_CUTPLAN_RESUME=11538262;
  
  //修改网元物理ID
  public static final int QCMD_MODIFY_NEINFO_PHYID_REQ = 11538263;
  
  public static final int QCMD_LinkSearch_EX_REQ = 11538264;
  public static final int QCMD_GET_SDN_SYNC_COMMU_INFO = 11538265;
  public static final int F_CMD_COMMON_QUERY_PORTINFO=  2794905;
  
  //PatH Viewer
  public static final int QCMD_PV_GET_VRRP_PATH = 11538297;
  
  /**
   * QCMD_PV_GET_VRRP_PATH above is 11538297. This E-tree status code is 11538298.
   */
  public static final int QCMD_GET_ETREE_STATUS = 11538298;

  public static final int NMLIP_TCAT_CMD_QUERY_DISETREE_BASE = 2794908;
  public static final int NMLIP_TCAT_CMD_QUERY_ETREE_BASE = 2794909;
  public static final int QCMD_LINK_SEARCH = 11538301;
  public static final int QEVENT_SPTN_CHANGE_NOTICE = 11538302;
  
  public static final int QCMD_CREATE_CHANNEL_SAP = 11538306;
  
  /**
   * The slice codes take 11538307 to 11538311.
   */
  public static final int QCMD_QUERY_SLICE_PORT  = 11538307;	
  public static final int QCMD_SET_CTP_SLICE_ID  = 11538308;
  public static final int QCMD_SET_SERVICE_SLICE_ID  = 11538309;
  public static final int QCMD_QUERY_CTP_BINDWIDTH  = 11538310;
  public static final int QCMD_MODIFY_NESLICE  = 11538311;
  //start_ping
  public static final int QCMD_START_SMART_PING    =  11538312;
  //数据清理相关
  public static final int QCMD_DBCLEAN_QUERY_TBL =11538313;//根据关键字查询数据表记录数
  /**
   * QCMD_DBCLEAN_QUERY_TBL above is 11538313. The data-clean codes run in order to 11538316.
   */
  public static final int QCMD_DBCLEAN_RUN_TASK =11538314;//数据清理
  public static final int QCMD_DBCLEAN_QUERY_PROGRESS=11538315;//根据task id 查询数据清理进度
  public static final int QCMD_DBCLEAN_CANCEL= 11538316;//取消数据清理

  //根据qos名称查询qos明细
  public static final int  QCMD_SPTN_QUERY_QOS_PROFILE_INFO    =  11538321;
  
   public static final int QCMD_DELETE_CTP_BATCH = 11538322;

   public static final int QCMD_SEND_HFTPMSG                            = 11538324;
   public static final int QCMD_GET_HFTPRESULT                            =11538325;

	 public static final int QCMD_GETSERVICE_BY_TTP = 11538326;

   public static final int QCMD_SDN_MODIFY_EP_INFO = 11538327;
   public static final int NMLIP_TCAT_CMD_QUERY_ADDNODE_SAP_LINK = 2794935;
   public static final int NMLIP_TCAT_CMD_QUERY_DELNODE_SAP_LINK = 2794936;
   public static final int NMLIP_TCAT_CMD_QUERY_DELCRSNODE_SAP_LINK = 2794937;
   public static final int NMLIP_TCAT_CMD_QUERY_ADJUSTNODE_SAP_LINK = 2794938;
   public static final int QCMD_GET_MCLAG_AND_LAG_BY_PORT = 11538331;
  //Ping vccv
   public static final int QCMD_SDN_VCCVPING_CREATE = 11538332;
   /**
    * QCMD_SDN_VCCVPING_CREATE above is 11538332. Delete and get-result follow at 11538333 and
    * 11538334.
    */
   public static final int QCMD_SDN_VCCVPING_DELETE = 11538333;
   public static final int QCMD_SDN_VCCVPING_GETRESULTE = 11538334;
   
  //查看联通性参数信息
   public static final int QCMD_GET_NE_COMMUNICATIONS_PARA = 11538335;
     //联合巡检的登陆与业务信息交互
     public static final int QCMD_UNITE_INF_USER_LOGIN		 = 11538360;
     public static final int QCMD_UNITE_INF_OPERATION		 = 11538361;
     public static final int QCMD_INV_QUERY_BOARD_DATA  	 = 11538362;
     
     
     public static final int QCMD_QUERY_TUNNEL_FROMAC = 11538363;
     //SRTE
     public static final int QCMD_CREATESRTETNL=11545724;
     /**
      * QCMD_CREATESRTETNL above is 11545724, and this modify code is 11545725. The SRTE query and
      * events below stay at 11538365 to 11538368.
      */
     public static final int QCMD_MODIFYSRTETNL=11545725;
     public static final int QCMD_QUERY_SRTE_TUNNEL  = 11538365;
     public static final int QEVENT_CREATE_SRTE_TUNNEL          = 11538366;
     public static final int QEVENT_CREATE_COMROUTE_GROUP    = 11538367;
     public static final int QEVENT_DELETE_COMROUTE_GROUP    = 11538368;

     public static final int QCMD_GetServiceOccupiedPortList = 11538352; // 获取业务的占用端口信息
     
     //PMS
     public static final int QCMD_QUERY_PMSRES_BY_RESID		= 11538359;
     //Quick monitoring
     public static final int QCMD_HC_TUNNELSWITCHCHECK = 11538364;
     
     /**
      * 11538384 to 11538388 run in order across the tunnel, event, ping and trace names.
      */
     public static final int QCMD_QUERY_ACTUNNEL_FROM_NEMGR  = 11538384;
	 public static final int QEVENT_SYN_ACTUNNEL_FROM_NEMGR  = 11538385;	      
     public static final int QCMD_START_ACLSPPING =11538386;
     public static final int QCMD_START_ACLSPTRACE =11538387;
     public final static int QCMD_QUERY_BGPLSP_TUNNEL= 11538388;
     /**
      * The E-tree leaf APS codes run from 11538403 to 11538412, ending with the flow enable and
      * disable codes.
      */
     public final static int QCMD_CreateETreeLeafAps=11538403;
     public final static int QCMD_DeleteETreeLeafAPS= 11538404;
     public final static int QCMD_ModifyETreeLeafAPS= 11538405;
     public final static int QCMD_GetETreeLeafAPS= 11538406;
     public final static int QCMD_DeployETreeLeafAPS= 11538407;
     public final static int QCMD_UnDeployETreeLeafAPS= 11538408;
     public final static int QCMD_SwitchETreeLeafAps= 11538409;
     public final static int QCMD_QryLeafApsSwitchStatus= 11538410;
     
     public final static int QCMD_EnableLeafUniFlow= 11538411;
     public final static int QCMD_DisEnableLeafUniFlow= 11538412;
     public final static int QCMD_GET_SUBRACK_INFO_LST     = 11538423;
  	 // L2协议
     public static final int QCMD_ETRUNK_DEVLACPINFO_QUERY= 11538426;
     /**
      * QCMD_ETRUNK_DEVLACPINFO_QUERY above is 11538426. The E-trunk codes take 11538427 to
      * 11538429 and 11538431, then 11545600 and 11545601, crossing into a higher range partway
      * through the group.
      */
     public static final int QCMD_ETRUNK_GROUPLIST_QUERY= 11538427;
     public static final int QCMD_ETRUNK_GROUPMEMBERLIST_QUERY= 11538428;
     public static final int QCMD_ETRUNK_ADDGROUP_OPER= 11538429;
     public static final int QCMD_ETRUNK_MODIFYGROUP_OPER= 11538431;
     public static final int QCMD_ETRUNK_DELETEGROUP_OPER= 11545600;
     public final static int QCMD_ETRUNK_AUTODISC_QUERY=11545601;

     /**
      * The smart test codes, 11545602 to 11545606, continue straight after the E-trunk
      * auto-discovery code at 11545601.
      */
     public final static int QCMD_START_SMART_TEST    =  11545602;
     public final static int QCMD_STOP_SMART_TEST        =  11545603;
     public final static int QCMD_RESET_SMART_TEST       = 11545604;
     public final static int QCMD_QUERY_SMART_BREIF_RESULT= 11545605;
     public final static int QCMD_QUERY_SMART_DETAIL_RESULT= 11545606;

     // 环网
     public static final int QCMD_EAPS_GROUPINFO_QUERY  = 11545607;
     /**
      * QCMD_EAPS_GROUPINFO_QUERY above is 11545607. The ring codes run to 11545612, with the
      * delete code (11545610) declared last.
      */
     public static final int QCMD_EAPS_GROUPMEMBERINFO_QUERY= 11545608;
     public static final int QCMD_EAPS_ADDGROUP_OPER= 11545609;
     public static final int QCMD_EAPS_MODIFYGROUP_OPER= 11545611;
     public static final int QCMD_EAPS_SWITCH_OPER= 11545612;
     public static final int QCMD_EAPS_DELGROUP_OPER= 11545610;
     /**
      * The NE manager move codes take 11545613 to 11545618.
      */
     public final static int QCMD_NEMGR_MOVE_IN  = 11545613;
     public final static int QCMD_NEMGR_MOVE_OUT  = 11545614;

     public final static int QCMD_MOVE_NEMGR_DATA_CLEAN  = 11545615;
     public final static int QCMD_MOVE_NEMGR_UNLOCK  = 11545616;
     public final static int QCMD_MOVE_IN_NEMGR_CHECK = 11545617;
     public final static int QCMD_MOVE_OUT_NEMGR_TRYLOCK =11545618;
     public static final int QCMD_ALLOC_ETREE_LEAFAPSID = 11545622;
     public final static int QCMD_NOTIFY_UPDATE_DEVTYPE=11545624;  
	 public final static int QCMD_GETV5LICENSEFROMV8=11545623;  
     public final static int QCMD_BACKUP_V5_V5TOV8  = 11545625; 
     public final static int QCMD_RESTORE_V5_V5TOV8   = 11545627; 
     /**
      * The checkpoint codes are 11545631 to 11545634. The change-info query and rollback-cancel
      * codes use 11544817 and 11544819, in a lower range.
      */
     public final static int QCMD_CREATE_CHECKPOINT=11545631; 
     public final static int QCMD_QUERY_CHECKPOINT=11545632;
     public final static int QCMD_DELETE_CHECKPOINT=11545633;
     public final static int QCMD_ROLLBACK_CHECKPOINT=11545634;
     //time delay
     public final static int QCMD_ModifyPWTimeDelay   =11545635; 
     /**
      * QCMD_ModifyPWTimeDelay above is 11545635. The start and result-query codes follow at
      * 11545636 and 11545637.
      */
     public final static int QCMD_StartTDMeasure =11545636;
     public final static int QCMD_QueryTDMeasureResult = 11545637; 
     public final static int CMD_CHECKPOINT_CHANGEINFO_QUERY = 11544817; 
     public final static int CMD_CHECKPOINT_ROLLBACKCANCEL_OPER = 11544819; 
     
     public final static int QCMD_NOTIFY_E2E_SYNCNE = 11545646;
     public final static int QCMD_NOTIFY_APPLY_LICENSE = 11545648; 
     public final static int QCMD_DELETE_V5TOV8_UPGRADEDEVIFNO = 11545650;

     //查询网元CP CPU亲和度
     public final static int QCMD_QUERY_AFFINITY_MAPPING =11545664;
     //创建网元CP CPU亲和度
     public static final int QCMD_CREATE_AFFINITY_MAPPING=11545665;
     
     /**
      * The affinity query and create codes above are 11545664 and 11545665. The rate-limit and
      * DHCP snooping set/get codes follow at 11545666 to 11545669.
      */
     public static final int QCMD_SET_CP_RATE_LIMIT       = 11545666;		//设置CP调度速率限制
     public static final int QCMD_GET_CP_RATE_LIMIT       = 11545667;		//查询CP调度速率限制
     public static final int QCMD_SET_DHCP_SNP       = 11545668;
     public static final int QCMD_GET_DHCP_SNP       = 11545669;
     
     /**
      * The flow template and test-case codes run from 11545677 to 11545685, with the result event
      * last.
      */
     public static final int QCMD_QUERY_FLOWTEMPLATE_ID_REQ= 11545677;
     public static final int QCMD_GET_FLOW_TEMPLATE_DETAIL= 11545678;
     public final static int QCMD_CREATE_TESTCASE_REQ=11545679;
     
     public final static int QCMD_NBI_START_TESTCASE_REQ=11545680;
     public final static int QCMD_NBI_STOP_TESTCASE_REQ=11545681;
     public final static int QCMD_NBI_DEL_TESTCASE_REQ=11545682;
     
     public final static int QCMD_NBI_GET_TESTCASE_DETAIL_RLT_REQ=11545683;
     public final static int QCMD_NBI_GET_TESTCASE_DETAIL_REQ=11545684;
     public final static int QEVENT_NBI_TESTCASE_RESULT_RPT=11545685;
     
     public final static int QCMD_MODIFY_NEINFO_NEIP_REQ=11545686;//修改网元IP
     public final static int QCMD_IP_CLIOVERQX=11545707;
     public final static int QCMD_COMMIT_JSON_CONFIG=11545708;
     public final static int QCMD_E2EPATH_START_QUERY_PATH_UFAD= 11545711;
     public final static int QCMD_GET_VRF_IP_LIST   = 11545713;
     public final static int QCMD_GET_LOOPBACK_STATER= 11545709;
     public final static int QCMD_ALLOC_VLANID = 11545710;
     /**
      * The EVPN, SRTE and EVPN VPWS ping and trace codes follow one pattern: Start, Stop and an
      * event in three consecutive values, for example 11545715, 11545716 and 11545717 for EVPN MAC
      * ping.
      */
     public final static int QCMD_StartEvpnMacPing  = 11545715;
     public final static int QCMD_StopEvpnMacPing  = 11545716;
     public final static int QEVENT_EvpnMacPing = 11545717;
     public final static int QCMD_QUERY_DEV_DOMAIN_ACCESS =  11545719;

     public static final int QEVENT_NEJSON_RPT=11545722;
     public static final int QCMD_NEJSON_REQ  =11545723;
     
     public final static int QCMD_StartEvpnVpwsPing  = 11545732;
     public final static int QCMD_StopEvpnVpwsPing  = 11545733;
     public final static int QEVENT_EvpnVpwsPing = 11545734;
     
     public final static int QCMD_StartSRTEPing  = 11545735;
     public final static int QCMD_StopSRTEPing  = 11545736;
     public final static int QEVENT_SRTEPing = 11545737;
     
     public final static int QCMD_StartEVPNVPWSTrace  = 11545738;
     public final static int QCMD_StopEVPNVPWSTrace  = 11545739;
     public final static int QEVENT_EVPNVPWSTrace = 11545740;
     
     public final static int QCMD_StartSRTETrace  = 11545741;
     public final static int QCMD_StopSRTETrace  = 11545742  ;
     public final static int QEVENT_SRTETrace = 11545743;

     public final static int QCMD_GetIFAvaiableBW = 11545747;//查询某个接口确保带宽能否满足申请
     public static final int NMLIP_TCAT_CMD_CHECK_SERVICE_PORT_IP_CHG = 2795073;
     public static final int NMLIP_TCAT_CMD_CHECK_PORT_IP_CHG = 2795074;
     // 2544
     public final static int QCMD_Create2544TestCase  = 11537647;
     /**
      * QCMD_Create2544TestCase above is 11537647. The 2544 codes run to 11537658, with the two
      * QEVENT_ codes at the end.
      */
     public final static int QCMD_Modify2544TestCase  = 11537648;
     public final static int QCMD_Delete2544TestCase  = 11537649;
     public final static int QCMD_Get2544TestCase  = 11537650;
     public final static int QCMD_Stop2544TestCase  = 11537651;
     public final static int QCMD_Start2544TM  = 11537652;
     public final static int QCMD_Start2544Loss  = 11537653;
     public final static int QCMD_Start2544Delay  = 11537654;
     public final static int QCMD_Get2544TestCaseRlt  = 11537655;
     public final static int QCMD_Get2544TestCaseDetailRlt  = 11537656;
     public final static int QEVENT_2544TimeRpt  = 11537657;
     public final static int QEVENT_2544TestCaseDelRpt  = 11537658;

     public final static int QCMD_JUMP_MESSAGE_TO_RTP=   11537670;	
     public final static int QCMD_SyncTnlRunStatus = 11545755;
     public final static int QCMD_SyncEvpnRunStatus = 11545756;
     public final static int QCMD_GET_NE_LICENSE_INFO = 11545771;
     
     /**
      * The E-tree modify codes are 11537659 to 11537663 and the create codes 11537664 to 11537668.
      * QCMD_JUMP_MESSAGE_TO_RTP takes 11537670, and the delete codes start at 11537671.
      */
     public static final int QCMD_MODIFY_ETREE_BASE=11537659;
     public static final int QCMD_MODIFY_ETREE_PW=11537660;
     public static final int QCMD_MODIFY_ETREE_SAP=11537661;
     public static final int QCMD_MODIFY_ETREE_APS=11537662;
     public static final int QCMD_MODIFY_ETREE_IGMP=11537663;
     /**
      * The MPLS TE link and associate tunnel group codes run from 11545782 to 11545787.
      */
     public final static int QCMD_QUERY_MPLS_TELINK = 11545782;
     public final static int QCMD_MODIFY_MPLS_TELINK  = 11545783;
     public final static int QCMD_CREATE_MPLS_ASSOCIATETUNNELGROUP  = 11545784;
     public final static int QCMD_DELETE_MPLS_ASSOCIATETUNNELGROUP  = 11545785;
     public final static int QCMD_BIND_MPLS_ASSOCIATETUNNELGROUP  = 11545786;
     public final static int QCMD_UNBIND_MPLS_ASSOCIATETUNNELGROUP  = 11545787;	
     
     public static final int QCMD_CREATE_ETREE=11537664;
     public static final int QCMD_CREATE_ETREE_BASE=11537665;
     public static final int QCMD_CREATE_ETREE_PW=11537666;
     public static final int QCMD_CREATE_ETREE_SAP=11537667;
     public static final int QCMD_CREATE_ETREE_APS=11537668;
     public static final int QCMD_ConfigDelegateTnlExpath = 11545792;
     
     public static final int QCMD_DELETE_ETREE=11537671;
     public static final int QCMD_DELETE_ETREE_PW=11537672;
     public static final int QCMD_DELETE_ETREE_SAP=11537673;
     public static final int QCMD_DELETE_ETREE_APS=11537674;
     
     /**
      * The E-tree deploy, enable and get codes are interleaved: 11537675 to 11537679, then
      * 11537688 to 11537695, with the IGMP get at 11537692 declared first.
      */
     public static final int QCMD_DEPLOY_ETREE=11537675;
     public static final int QCMD_ENABLE_ETREE_SAP=11537676;
     public static final int QCMD_ENABLE_ETREE_PW=11537677;
     public static final int QCMD_ENABLE_ETREE=11537678;

     public static final int QCMD_DEPLOY_ETREE_PW=11537679;
	 public static final int QCMD_GET_ETREE_IGMP = 11537692;
     public static final int QCMD_GET_ETREE_SAP=11537688;
     public static final int QCMD_GET_ETREE_PW=11537689;
     public static final int QCMD_GET_ETREE=11537690;
     public static final int QCMD_GET_ETREE_APS=11537691;
     public static final int QCMD_DEPLOY_ETREE_SAP=11537693;
     public static final int QCMD_DEPLOY_ETREE_APS=11537694;
     public static final int QCMD_SWITCH_ETREE_APS=11537695;

     /**
      * The L3VPN CTP, VPN peer, static route and FRR deploy/undeploy pairs take 11537680 to
      * 11537687.
      */
     public static final int QCMD_DEPLOY_L3VPN_CTP=11537680;
     public static final int QCMD_UNDEPLOY_L3VPN_CTP=11537681;
     public static final int QCMD_DEPLOY_VPN_PEER=11537682;
     public static final int QCMD_UNDEPLOY_VPN_PEER=11537683;
     public static final int QCMD_DEPLOY_STATICR=11537684;
     public static final int QCMD_UNDEPLOY_STATICR=11537685;
     public static final int QCMD_DEPLOY_FRR=11537686;
     public static final int QCMD_UNDEPLOY_FRR=11537687;

     /**
      * The E2E path codes take 11537696 to 11537702. The router status event is 11537704.
      */
     public static final int QCMD_E2EPATH_QUERY_SUPPORTDEV=11537696;
     public static final int QCMD_E2EPATH_QUERY_L2_IFINFO=11537697;
     public static final int QCMD_E2EPATH_IPFPM_START_TEST=11537698;
     public static final int QCMD_E2EPATH_IPFPM_STOP_TEST=11537699;
     public static final int QCMD_E2EPATH_START_QUERY_PATH=11537700;
     public static final int QCMD_E2EPATH_STOP_QUERY_PATH=11537701;
     public static final int QEVENT_E2EPATH_PATH_RESULT_PRT=11537702;
     public static final int QEVENT_ATOM_ROUTER_STATUS_CHANGE=11537704;
     /**
      * CREATE_ETREE_ACCESS_RING, GET_ALL_ETREE_NODE and GET_ETREE_NODE_BASE_INFO use 2794608 to
      * 2794610, in the seven-digit band, even though they sit among eight-digit codes.
      */
     public static final int CREATE_ETREE_ACCESS_RING=2794608;
     public static final int QCMD_MODIFY_HPPWE3BW=11537705;
     public static final int QEVENT_CHANGE_HPPWE3BW=11537706;
     public static final int GET_ALL_ETREE_NODE=2794609;
     public static final int GET_ETREE_NODE_BASE_INFO=2794610;

     // Y1564
     public final static int QCMD_Y1564CreateTestCase  = 11537708;
     /**
      * QCMD_Y1564CreateTestCase above is 11537708. The Y1564 codes run to 11537718, with the time
      * report event at 11537709 declared near the end.
      */
     public final static int QCMD_StartY1564TestCase  = 11537710;
     public final static int QCMD_StopY1564TestCase  = 11537711;
     public final static int QCMD_DeleteY1564TestCase  = 11537712;
     public final static int QCMD_GetY1564TestCaseInfo  = 11537713;
     public final static int QCMD_Y1564ModifyTestCase  = 11537714;
     public final static int QCMD_GetY1564TestFlowInfo  = 11537715;
     public final static int QCMD_GetY1564TestCaseRlt  = 11537716;
     public final static int QCMD_GetY1564TestCaseDetail  = 11537717;
     public final static int QEVENT_Y1564TimeRpt  = 11537709;
     public final static int QEVENT_Y1564TestCaseDelRpt  = 11537718;

     /**
      * The NMLIP_TCAT_CMD_ codes from 2794613 to 2794625 are interleaved with eight-digit codes
      * such as QCMD_GetServiceName at 11537719.
      */
     public static final int NMLIP_TCAT_CMD_CREATWF_DELNODE = 2794613;
     public static final int NMLIP_TCAT_CMD_CHECK_DELNODE = 2794614;
     public static final int NMLIP_TCAT_CMD_QUERY_RELSERVICE_DELNODE = 2794615;
     public static final int NMLIP_TCAT_CMD_QUERY_PWE3_BASE = 2794616;
     public static final int NMLIP_TCAT_CMD_QUERY_DISPWE3_BASE = 2794617;
     public static final int NMLIP_TCAT_CMD_QUERY_VPLS_BASE = 2794618;
     public static final int NMLIP_TCAT_CMD_QUERY_DISVPLS_BASE = 2794619;
     public static final int NMLIP_TCAT_CMD_QUERY_L3VPN_BASE = 2794620;
     public static final int NMLIP_TCAT_CMD_QUERY_DISL3VPN_BASE = 2794621;
     public static final int NMLIP_TCAT_CMD_QUERY_DISTNL_BASE = 2794622;
     public static final int NMLIP_TCAT_CMD_QUERY_DISTNLPG_BASE = 2794623;
     public static final int QCMD_GetServiceName = 11537719;
     public static final int NMLIP_TCAT_CMD_QUERY_DIS_MPLSRING_BASE = 2794624;
     public static final int QCMD_GET_PORTIDNAME_BY_CPTYPE = 11537720;
     public static final int GET_ETREE_NODE_TOPO_INFO = 2794625;
     public static final int QCMD_QUERY_ATOM_ROUTER_STATUS = 11537726;
     public static final int QCMD_HANDLE_ATOM_ROUTER_REPLACEMENT = 11537727;

     // ARP
     public static final int QCMD_CreateArp = 11537725;
     /**
      * QCMD_CreateArp above is 11537725. Deploy, undeploy, delete and get follow at 11537728 to
      * 11537731, because the atom router codes took 11537726 and 11537727.
      */
     public static final int QCMD_DeployArp = 11537728;
     public static final int QCMD_UnDeployArp = 11537729;
     public static final int QCMD_DeleteArp = 11537730;
     public static final int QCMD_GetArp = 11537731;

     public static final int QCMD_GetHistory2544TestCaseInfo = 11537732;
     public static final int QCMD_GetHistoryY1564TestCaseInfo = 11537733;
     public static final int QCMD_U2100_Get_URL = 11537736;
     public static final int QCMD_GET_ETREEBASEINFO = 11537737;

     /**
      * Six NMLIP_TCAT_CMD_ codes run from 2794682 to 2794687.
      */
     public static final int NMLIP_TCAT_CMD_QUERY_NEEDCLEAR_SRV_BY_DELNODE = 2794682;
     public static final int NMLIP_TCAT_CMD_QUERY_NEEDCLEAR_SRV_BY_OUTLINE = 2794683;
     public static final int NMLIP_TCAT_CMD_QUERY_RELSRV_BY_OUTLINE = 2794684;
     public static final int NMLIP_TCAT_CMD_CHECK_OUTLINE_DELNODE = 2794685;
     public static final int NMLIP_TCAT_CMD_CREATWF_OUTLINE_DELNODE = 2794686;
     public static final int NMLIP_TCAT_CMD_QUERY_REMOVENODE_MODEL = 2794687;

     /**
      * The port and EFM codes run from 11537739 to 11537744. The history delete codes are 11537749
      * and 11537750.
      */
     public static final int QCMD_GetNetworkOrSerialPortStatus = 11537739;
     public static final int QCMD_SetNetworkOrSerialPortStatus = 11537740;
     public static final int QCMD_GetTestIdentifierResult = 11537741;
     public static final int QCMD_GetSearchtoneRemainingTime = 11537742;
     public static final int QCMD_GetPortEFMStatus = 11537743;
     public static final int QCMD_SetPortEFMStatus = 11537744;
     public static final int QCMD_DelY1564TestCaseHistoryRlt = 11537749;
     public static final int QCMD_Del2544TestCaseHistoryRlt = 11537750;
     public static final int QCMD_ASON_QUERY_OSPF_IP = 11537751;
     public static final int QCMD_ASON_SET_OSPF_IP = 11537752;
     public static final int QCMD_GetPfmMonState = 11537753;
     public static final int QCMD_SetPfmMonState = 11537754;
     public static final int QCMD_GET_AMTYPE_VER = 11537781;
     public static final int QCMD_GET_AMLIST = 11537782;
     public static final int NMLIP_TCAT_CMD_CHECK_SERVICE_LINKCHG = 2794706;

     /**
      * The interface and port codes from 11537755 to 11537764 are consecutive. The PW role and VRF
      * FRR ping codes follow at 11537767 and at 11537769 to 11537771.
      */
     public static final int QCMD_GetInterfaceByNe = 11537755;
     public static final int QCMD_GetIfBindService = 11537756;
     public static final int QCMD_CheckInterfaceCapcity = 11537757;
     public static final int QCMD_GetInterfaceAdaptLabel = 11537758;
     public static final int QCMD_GetStaticIfArgDesc = 11537759;
     public static final int QCMD_GetTestingPortsByBoard = 11537760;
     public static final int QCMD_GetBoardOAMPara = 11537761;
     public static final int QCMD_GetPortOAMPara = 11537762;
     public static final int QCMD_QueryPortLineRunningInfoForVector = 11537763;
     public static final int QCMD_QueryPortLineRunningInfoForPfm = 11537764;
     public static final int QCMD_QueryPwRole = 11537767;
     public static final int QCMD_StartVrfFrrPing = 11537769;
     public static final int QCMD_StopVrfFrrPing = 11537770;
     public static final int QEVENT_VrfFrrPing = 11537771;

     /**
      * The IP prefix create, modify, delete, query and query-by-NE codes take 11537772 to
      * 11537776.
      */
     public static final int QCMD_CREATE_IP_PREFIX = 11537772;
     public static final int QCMD_MODIFY_IP_PREFIX = 11537773;
     public static final int QCMD_DELETE_IP_PREFIX = 11537774;
     public static final int QCMD_QUERY_IP_PREFIX = 11537775;
     public static final int QCMD_QUERY_IP_PREFIX_BY_NE = 11537776;
     public static final int QCMD_SYNC_NE_ALARM_INFO = 11537784;
     public static final int QCMD_CreateOTNPG = 11537805;
     public static final int QCMD_DeleteOTNPG = 11537806;
     public static final int QCMD_GET_IP_DEVDOMAININFO = 11537807;
     public static final int QCMD_ResetCP = 11537811;
     public static final int QCMD_ResetSubCP = 11537812;
     public static final int QCMD_QUERY_OTUDATA = 11537813;
     public static final int QCMD_SET_OTUDATA = 11537814;
     public static final int QCMD_GET_NE_SYNCINFO = 11537816;
     public static final int QCMD_SET_NE_SYNCINFO = 11537817;
     public static final int QCMD_CALCULATE_E2E_OTN_ROUTE = 11537832;
     //
     public final static int QCMD_CREATE_P2MPTEMPLATE=11545798;
     /**
      * QCMD_CREATE_P2MPTEMPLATE above is 11545798. The template codes end at 11545801, and the
      * codes after them jump to 11545809, 11545810, 11545823, 11545828 and 11545829.
      */
     public final static int QCMD_DEL_P2MPTEMPLATE=11545799;
     public final static int QCMD_MODIFY_P2MPTEMPLATE=11545800;
     public final static int QCMD_GET_P2MPTEMPLATE=11545801;
     public final static int QCMD_ACTIVE_VNT_IP_LINK=11545809;
     public final static int QCMD_DEACTIVE_VNT_IP_LINK=11545810;
     public final static int QCMD_GetAssGroupID=11545823;
     public final static int QCMD_CREATE_REMOTE_TNLLABEL	= 11545828;//创建tunnle协商label资源
     public final static int QCMD_DELETE_REMOTE_TNLLABEL = 11545829;//删除tunnle协商Label资源
     
     //基于MP防攻击的CAR限速功能
     public static final int QCMD_QUERY_TRAFFIC_BEHAVIOR = 11545826;
     /**
      * QCMD_QUERY_TRAFFIC_BEHAVIOR above is 11545826, and this code is 11545827. 11545828 and
      * 11545829 already belong to the tunnel label codes just before.
      */
     public final static int QCMD_GetCursorValue=11545827;

     public static final int QCMD_CreateRouteGlobalInfo    = 11545830;//创建路由全局信息
     public static final int QCMD_DeleteRouteGlobalInfo       = 11545831;//删除路由全局信息
     public static final int QCMD_QryRouteGlobalInfo       = 11545832;//查询路由全局信息
     public static final int QCMD_CONFIG_LEAFLISTEXPATH = 11545834;//叶子路由配置
     public static final int QCMD_MODIFY_SR_TP_OAM = 11545835;//修改SR_TP OAM
     public static final int QCMD_DEL_SUB_QOSPROFILE = 11545836;
   //Channel
     public final static int QCMD_DELETE_FLEXE_CHANNEL=11545838;
     /**
      * The channel delete code above is 11545838. This add code, 11545837, is one lower but
      * declared after it.
      */
     public final static int QCMD_ADD_FLEXE_CHANNEL=11545837;
	 
     public final static int QCMD_QUERY_SR_BE_TRAIL =11545842; 

	 //EVPN
	 
     public final static int QCMD_ACTIVE_EVPN_IP_LINK =11545844; 
     /**
      * QCMD_ACTIVE_EVPN_IP_LINK above is 11545844, and this deactivate code is 11545845. The
      * neighbour sync and query codes follow at 11545846 and 11545847.
      */
     public final static int QCMD_DEACTIVE_EVPN_IP_LINK =11545845;  
	//获取IP邻居同步网管
     public final static int QCMD_SYNC_NE_NEIGHBORS= 11545846;
     public final static int QCMD_QUERY_NE_NEIGHBORS= 11545847;
     
     public final static int QCMD_QUERY_FLEXE_PORTS_BY_NE=11545848;
     public final static int QCMD_ISISNE_SPLITGROUP_QUERY=11545839;
     
     public final static int QCMD_QUERY_MVPNAPS_SWITCH_STATUS=11545849;
     public final static int QCMD_QUERY_MVPNAPSINFO_BY_VRF=11545850;
     public final static int QCMD_GET_NEMGR_AVAIL_SVLAN=11538047;
     public final static int QCMD_DEPLOY_MVPNAPS=11545851;
     public final static int QCMD_UNDEPLOY_MVPNAPS=11545852;
					   
     public final static int QCMD_SDN_E2E_MODIFY_TUNNEL_PG=11545843;
     public final static int QCMD_SetLsrIDByNodeID=11545841;
     
     public static final int QCMD_GET_UNI_LOOPBACK_STATER= 11545788;
    
     public static final int QCMD_SET_UNI_LOOPBACK_STATER= 11545789;
     public static final int QCMD_CREATE_EVPN_VNI = 11545802;
     
     public final static int QCMD_QUERY_DOMAIN_USER_INFO=11545805;
     
     public final static int QCMD_OPER_DOMAIN_USER_INFO=11545806;
     
     public final static int QCMD_QUERY_IP_POOL_INFO=11545807;
     
     public final static int QCMD_OPER_IP_POOL_INFO=11545808;
	 
	 
     public final static int QCMD_CteateL2L3Gateway=11545790;
     public final static int QCMD_DeleteL2L3Gateway=11545791;

     public final static int QCMD_CREATE_DOMAIN_USER_INFO=11545811;
     
     public final static int QCMD_MODIFY_DOMAIN_USER_INFO=11545812;
     
     public final static int QCMD_DELETE_DOMAIN_USER_INFO=11545813;
     
     public final static int QCMD_CREATE_IP_POOL_INFO=11545814;
     
     public final static int QCMD_MODIFY_IP_POOL_INFO=11545815;
     
     public final static int QCMD_DELETE_IP_POOL_INFO=11545816;
	 public final static int QCMD_SDN_QUERY_UUID_BY_FDN=11545817;
	 /**
	  * The FlexE OAM and DM codes run from 11545853 to 11545858.
	  */
	 public final static int QCMD_CREATE_FLEXEOAM=11545853;
	 public final static int QCMD_QUERY_FLEXEOAM=11545854;
	 public final static int QCMD_DELETE_FLEXEOAM=11545855;
	 public final static int QCMD_CREATE_FLEXEDM=11545856;
	 public final static int QCMD_QUERY_FLEXEONEWAYDM=11545857;
	 public final static int QCMD_QUERY_FLEXETWOWAYDM=11545858;
	 
	public final static int QCMD_GET_SRV_BASE_BY_ALARM=11545860;
	public final static int QCMD_QUERY_VMTUNNELINFO_BY_VRF=11545861;

     // VRRP aps
     public final static int QCMD_SWITCH_PROTECT_APS   =  11545862;
     /**
      * QCMD_SWITCH_PROTECT_APS above is 11545862. The APS codes run to 11545868, with create
      * declared last.
      */
     public final static int QCMD_SET_APS   =  11545863;
     public final static int QCMD_QUERY_APS_STATUS   =  11545864;
     public final static int QCMD_QUERY_APS   =  11545865;
     public final static int QCMD_QUERY_APS_BY_NEID   =  11545866;
     public final static int QCMD_DELETE_APS   =  11545867;
     public final static int QCMD_CREATE_APS   =  11545868;
     //bfd 
     public final static int QCMD_GET_RUN_STATUS    =  11545869;
	 //EML状态接口获取BFD绑定关系
	 public final static int QCMD_EML_GET_BFD_BY_RES=11545870;
     /**
      * The BFD lookup above is 11545870, and this status code is 11545871.
      */
     public final static int QCMD_GET_L3VPN_STATUS_FROM_DEV    =  11545871;
	 //南向需求
	 public final static int QCMD_QUERY_EVPN_IP_LINK=11545873;

     /**
      * The ISIS SRGB and site codes take 11545874 to 11545876.
      */
     public final static int QCMD_CREATE_ISIS_SRGBS=11545874;
     public final static int QCMD_CREATE_ISIS_SITES=11545875;	
     public final static int QCMD_DELETE_ISIS_SITES=11545876;
     //查询网元的domain id和namespace
     public final static int QCMD_GET_NE_DOMAIN_INFO=11545880;

     /**
      * 11545888 sits just below QCMD_CUT_ACCESS_USER at 11545889, which is declared further down.
      */
     public final static int QCMD_QueryFlowIfGrp=11545888;//按业务FDN或按端口查询相关业务
     public static final int QEVENT_FLEXE_APS_STACHNG_RPT 	     =  11545896;
     // 南向需求
     public static final int QCMD_GET_EVI_STATUS_FROM_DEV    =  11545899;
     /**
      * QCMD_GET_EVI_STATUS_FROM_DEV above is 11545899. The BD and EVPL codes follow at 11545900
      * and 11545901.
      */
     public static final int QCMD_GET_BD_STATUS_FROM_DEV     = 11545900;
     public static final int QCMD_GET_EVPL_STATUS_FROM_DEV  = 11545901;
 
     public static final int QCMD_CREATE_TNL_SELECTOR	= 11545902;//新增Tunnel选择器
     public static final int QCMD_DELETE_TNL_SELECTOR	= 11545903;
     public static final int QCMD_SET_BGP_LSP_UNICAST	= 11545904;//l3vpn bgp设置强制使用单播
     // E2E自动化部署
     public static final int QCMD_MODIFY_TUNNEL_POLICY =11545905; //修改tunnel策略属性
     /**
      * QCMD_MODIFY_TUNNEL_POLICY above is 11545905. The VPN key and IP reset codes follow at
      * 11545906 and 11545907.
      */
     public static final int QCMD_QUERY_VPNKEY_BY_TNL    =  11545906;
     
     public static final int QCMD_RESET_IP_ADDR     =  11545907;//vrf下IP地址复位
     
     public static final int VMF_DEACTIVATE_LICENSE =11544839;//反激活

     /**
      * The cut-user code is 11545889. The group get, create and delete codes follow at 11545890 to
      * 11545892.
      */
     public static final int QCMD_CUT_ACCESS_USER     =  11545889;//根据用户名在设备上剪裁用户

     public static final int QCMD_GET_USER_GROUP     =  11545890;//查询组用户信息

     public static final int QCMD_CREATE_USER_GROUP     =  11545891;//创建组用户信息

     public static final int QCMD_DELETE_USER_GROUP     =  11545892;//删除组用户信息
	
	//端口LLDP
	public static final int QEVENT_PORT_LLDP_CHG     =  11545893;
    /**
     * QEVENT_PORT_LLDP_CHG above is 11545893. The LLDP and static route queries take 11545894 and
     * 11545895, and 11545896 went earlier to QEVENT_FLEXE_APS_STACHNG_RPT.
     */
    public static final int QCMD_GET_PORT_LLDP     =  11545894;
    public static final int QCMD_GET_STATIC_ROUTES     =  11545895;
	public static final int QCMD_QueryTunnelFDNByTunnelIfFDN     =  11545897;
	
	public static final int QCMD_GETROUTINGTABLE = 11545772;//获取路由表项

     public static final int QCMD_PROFILE_BIND_INTERFACE=11545912;
     public static final int QCMD_GET_WDM_PORT_INFO=11545933;

	 /**
	  * QCmd_StartMACPing (11545947) and QCmd_StopMacPing (11545948) are separate from the QCMD_
	  * MAC ping codes at 11545972 to 11545975. Only letter case tells QCmd_StopMacPing apart from
	  * QCMD_STOP_MACPING.
	  */
	 public static final int QCMD_StartMACPing = 11545947; // 用于MAC Ping的开始测试
	 public static final int QCMD_StopMacPing = 11545948; // 用于MAC Ping的停止测试

	 public final static int  QCMD_GET_SR_TP_OAM=11545949;
    public final static int QCMD_QUERY_EXPATH_DETAIL=  11545957;

    public final static int QCMD_CONFIG_PHYFLEXE_SAP=  11545961;
    public final static int QCMD_GET_SID_LABEL=  11545962;
    public final static int QCMD_CREATE_SRLINKAGE_LABEL=  11545963;

    public final static int QCMD_MODIFY_SRLINKAGE_LABEL=  11545964;
    public final static int QCMD_Delete_SRLinkage_Label=  11545965;
    public final static int QCMD_Query_ProtectionGroup=  11545966;
    public final static int QCMD_Query_RemoteTnlLabel=  11545967;

    public static final int QCMD_CREATE_MACPING  = 11545972;  // 用于MAC Ping的创建测试
    public static final int QCMD_START_MACPING  = 11545973;  // 用于MAC Ping的开始测试
    public static final int QCMD_INQUIRE_MACPING  = 11545974;  // 用于MAC Ping的查询测试
    public static final int QCMD_STOP_MACPING  = 11545975;  // 用于MAC Ping的停止测试

    /**
     * The static route create, modify, delete and query codes take 11545976 to 11545979.
     */
    public static final int QCMD_CREATE_STATICRT  = 11545976;  // 创建静态路由
    public static final int QCMD_MODIFY_STATICRT  = 11545977;  // 修改静态路由
    public static final int QCMD_DELETE_STATICRT  = 11545978;  // 删除静态路由
    public static final int QCMD_QUERY_STATICRT  = 11545979;  // 查询静态路由
    
    public static final int QCMD_MODIFY_CHANNEL_SAP =  11545980;//修改通道业务

    public static final int QCMD_QUERY_SRLINKAGE_LABEL=  11545982;
    public static final int QCMD_SWITCH_AUTOFRR   = 11545983;
    public static final int QCMD_GET_AUTOFRR_STATUS=  11545984;
    public static final int QCMD_GET_AUTOFRR=  11545985;

    /**
     * The IP range config and query codes are 11545996 and 11545997. The ISIS and OSPF create,
     * modify and delete codes take 11545998 to 11546003, and create-and-deploy is 11546005.
     */
    public final static int QCMD_CONFIG_IPRANGE=  11545996;
    public final static int QCMD_QUERY_IPRANGE=  11545997;
    public final static int QCMD_CreateAndDeployL3vpn=  11546005;
    public final static int QCMD_CREATE_IGP_ISIS=  11545998;
    public final static int QCMD_MODIFY_IGP_ISIS=  11545999;
    public final static int QCMD_DELETE_IGP_ISIS=  11546000;
    public final static int QCMD_CREATE_IGP_OSPF=  11546001;
    public final static int QCMD_MODIFY_IGP_OSPF=  11546002;
    public final static int QCMD_DELETE_IGP_OSPF=  11546003;
	  
	public final static int QCMD_QUERY_ISIS_CIRCUIT_BY_NE=11546013;    
    public final static int QCMD_SwitchClearSrteBackStatus =   11546034;

    public final static int QCMD_QueryProtectionGroupKey =   11546035;
    /**
     * The IFIT set/get pairs take 11546038 to 11546043. The flow instance create, delete and get
     * codes follow at 11546044 to 11546046.
     */
    public final static int QCMD_SET_GLOBE_IFIT =   11546038;
    public final static int QCMD_GET_GLOBE_IFIT =   11546039;
    public final static int QCMD_SET_EP_IFIT =   11546040;
    public final static int QCMD_GET_EP_IFIT =   11546041;
    public final static int QCMD_SET_NODE_ID_IFIT =   11546042;
    public final static int QCMD_GET_NODE_ID_IFIT =   11546043;

    public final static int QCMD_CREATE_FLOW_INSTANCE =   11546044;
    public final static int QCMD_DELETE_FLOW_INSTANCE =   11546045;
    public final static int QCMD_GET_FLOW_INSTANCE =   11546046;
    public final static int QCMD_CREATE_REMOTE_TNLLABELS =   11546047;
    //OPCODE
    public final static int QCMD_ALLOCATE_OPCODE =   11546053;
    /**
     * QCMD_ALLOCATE_OPCODE above is 11546053 and this code is 11546054. The next two jump to
     * 11546061 and 11546070.
     */
    public final static int QCMD_QUERY_LOCATOR_INFO =   11546054;
    public final static int QCMD_QUERY_OPCODE_INFO =   11546061;
    public final static int QCMD_EnableDualIPStackL3vpn =   11546070;
    
    public final static int QCMD_GET_OAM_INFO = 11546049;
  
    /**
     * QCMD__GET_FLEXE_PORT_RELATION, with a double underscore, is 11546079.
     * QCMD_GET_FLEXE_PORT_RELATION, declared later, is 11546098. They are two constants with two
     * values.
     */
    public static final int QCMD__GET_FLEXE_PORT_RELATION = 11546079;
    public static final int QCMD_ADJUST_BANDWIDTH          = 11546080;
    public static final int QCMD_DELETE_DISPERSE_FLEXETH_CHANNEL = 11546081;
       /**
        * The health-check codes from 11546083 to 11546096 share their range with three QEVENT_
        * codes at 11546090, 11546091 and 11546094. The port alarm and clock checks at 11546093 and
        * 11546089 are declared last, and 11546111 sits well above.
        */
       public static final int QCMD_L2VPN_PROTECT_CONF_CHECK = 11546083;
       public static final int QCMD_QOS_BAND_WIDTH_CHECK = 11546084;
       public static final int QCMD_HC_BOARDSTATUS_CHECK = 11546085;
       public static final int QCMD_HC_NE_OPTICAL_CHECK = 11546086;
       public static final int QCMD_HC_L2L3_BFD_STATUS_CHECK = 11546087;
       public static final int QCMD_HC_VRRP_ID_CONSIST_CHECK = 11546088;
       public static final int QEVENT_CHANNEL_CHANGE = 11546090;
       public static final int QEVENT_CHANNELAPS_CHANGE = 11546091;
       public static final int QEVENT_MODIFY_NE_NAME = 11546094;
       public static final int QCMD_HC_RING_PROTECTION_STATUS_CHECK = 11546095;
       public static final int QCMD_HC_TUNNEL_SERVICE_COMPLIANCE_CHECK = 11546096;
	   public static final int QCMD_HC_PORT_ALARM_STATUS_CHECK = 11546093;
       public static final int QCMD_HC_CLOCK_STATUS_CHECK =    11546089;
       public static final int QCMD_HC_L2_VPN_PROTECTION_STATUS_CHECK = 11546111;
	   public static final int QCMD_QRY_PWE3_BY_UUID=11545960;

       /**
        * The transport NE and GNE codes run from 11545941 to 11545946, then continue at 11545950
        * and 11545951.
        */
       public static final int QCMD_CREATE_TRANS_ONE         = 11545941;
       public static final int QCMD_SET_ONE_RESOURCE           = 11545942;
       public static final int QCMD_SET_PRIMARY_GNE             = 11545943;
       public static final int QCMD_SET_BACKUP_GNE               = 11545944;
       public static final int QCMD_SWITCH_GNE                           = 11545945;
       public static final int QCMD_GET_DCN                                = 11545946;
               public static final int QCMD_CREATE_TRANS_NE_FOR_NBI_TO_NEMGR = 11545950;
               public static final int QCMD_UPLOAD_NE                                            = 11545951;
               
               public static final int QCMD_TnlBypassLabelOccupy                          = 11545968;
               public static final int QCMD_TnlBypassLabelRelease                          = 11545969;

       /**
        * These seven-digit codes take 2795130 to 2795132, then 2795143 to 2795148.
        */
       public final static int NMLIP_TCAT_CMD_QUERY_FIBER = 2795130;
       
       public final static int QUERY_CR_TUNNEL_BY_FIBER = 2795131;
       
       public final static int QUERY_RELEVANTIVE_TUNNEL_RING_FOR_MDF = 2795132;
       
       public final static int NMLIP_TCAT_CMD_CREATWF_MDFQOS = 2795143;
       
       public final static int NMLIP_TCAT_CMD_CHECK_EMERGENCY_ROUTR_MODIFY = 2795144;
        public final static int NMLIP_TCAT_CMD_CREARWF_EMERGENCY_ROUTR_MODIFY = 2795145;
       
       public final static int NMLIP_TCAT_CMD_CREATWF_MDFTNLQOS = 2795146;
        public final static int NMLIP_TCAT_CMD_PAUSEWORKFLOW = 2795147;
        public final static int CMD_FIBER_SERVICE_CONNECTION_ANALYSE = 2795148;
	//D800D
    public static final int QCmd_SwitchVplsPwApsPG                =   11545988;//VPLS业务PW保护组倒换
    public static final int QCmd_SetVplsPwApsPG                =   11545990;//设置PW保护组。
    public static final int QCmd_QueryVplsPwApsPGStatus            =   11545989;//查询PW保护组状态。
	public static final int QCMD_GETVPNBYTNL = 11545995;
	
	public static final int QCMD_SDN_QUERY_LLDP_LINK = 11546004;

    public static final int VMF_DEACTIVATE_OFC_LICENSE =11544854;//反激活

	public static final int QCMD_SDN_SET_DHCP_RELAY = 11546012;

	public static final int QCMD_COMMIT_JSON_CPE_CONFIG =11546014;//CPE下发命令行

	public static final int QCMD_SDN_E2E_GET_NEID_BY_LSRID= 11546019;		

	public static final int QCMD_SDN_SET_DCN_STATE		=	11546020;
	//PLA
	public static final int  QCMD_GET_PLA_PORT_INFO = 11546026;
	public static final int  QCMD_CREAT_PLA_PORT    = 11546027;
	public static final int  QCMD_DELETE_PLA_PORT   = 11546028;
	public static final int  QCMD_GET_PLA_PORT_MEMBER= 11546029;
	public static final int  QCMD_ADD_PLA_PORT_MEMBER= 11546030;
	public static final int  QCMD_DELETE_PLA_PORT_MEMBER= 11546031;
	public static final int  QCMD_MODIFY_PLA_PORT_MEMBER= 11546032;
    public static final int  QCMD_SetPortIPInfo= 11546036;	
    public static final int QCMD_SET_EP_LEARNING= 11546055;
    public static final int QCMD_GET_EP_LEARNING= 11546056;
    public static final int QCMD_SET_FLOW_MEASURE= 11546057;
    
    /**
     * The create, modify and delete codes take 11546064 to 11546066. They differ from
     * QCMD_GetBGPVPN4RouteTable at 11536064 by one digit.
     */
    public static final int QCMD_CREATE_ULTIMATE_SRTE_TNL = 11546064;
    public static final int QCMD_MODIFY_ULTIMATE_SRTE_TNL = 11546065;
    public static final int QCMD_DELETE_ULTIMATE_SRTE_TNL = 11546066;

    public static final int QCMD_QueryBypassTnlKey = 11546067;
    public static final int QCMD_QueryBypassTnlKeyByDev = 11546068;
    
    public static final int QCMD_GET_PORT_LLDP_INFO= 11546071;   //查询 LLDP信息
    public static final int QCMD_SET_RMON_HIS_CTL_GROUP= 11546082;//设置Rmon

	public static final int QCMD_GET_FLEXEGROUP_INFO = 11546097; 

    public static final int QCMD_GET_RMON_HIS_CTL_GROUP= 11546100;  //获取rmon

    public static final int QCMD_QueryAllDevGroup= 11546113;  //获取所有列组名
	public static final int QCMD_QueryDevByDevGroup= 11546114;  //获取列组信息

    public static final int QCMD_GET_FLEXE_PORT_RELATION= 11546098;
	public final static int QCMD_GET_TRAIL_SO_ALARM_DATA = 11546106;
    public final static int QEVENT_GROUP_CHANGE = 11546110;
    public final static int QCMD_GET_PWE3_TRAIL_OID = 11546105;
    public static final int QCMD_CTRL_BOARDCARD_CAPACITY_CHECK    = 11546112;

   //sr-policy
    
    public final static int QCMD_StartSrPolicyPing= 11546124;
    /**
     * QCMD_StartSrPolicyPing above is 11546124. Each Stop code is one above its Start code, and
     * the two events come last at 11546128 and 11546129.
     */
    public final static int QCMD_StopSrPolicyPing= 11546125;
    public final static int QCMD_StartSrPolicyTrace= 11546126;
    public final static int QCMD_StopSrPolicyTrace= 11546127;
    public final static int QEVENT_SrPolicyPing= 11546128;
    public final static int QEVENT_SrPolicyTrace= 11546129;
	//DCN GNE
       public static final int QCMD_DCN_QUERY_ALL_GNE	= 11546130;//查询所有GNE
       /**
        * QCMD_DCN_QUERY_ALL_GNE above is 11546130. The DCN codes here, up to
        * QCMD_SET_ESQM_VPN_SAMPLING, run in declaration order to 11546145.
        */
       public static final int QCMD_DCN_SET_GNE		= 11546131;//设置GNE
    public static final int QCMD_DCN_MODIFY_GNE		= 11546132;//修改GNE
    public static final int QCMD_DCN_DELETE_GNE	= 11546133;//删除GNE
    public static final int QCMD_DCN_CREATE_SYSNC_GNE_TASK= 11546134;//创建GNE同步到网管的任务
    public static final int QCMD_DCN_QUERY_SYSNC_GNE_TASK = 11546135;//查询GNE同步到网管的任务
    public static final int QCMD_DCN_SET_NE_TELNET_PARA      = 11546136;//设置网元Telnet参数
    public static final int QCMD_DCN_QUERY_NE_TELNET_PARA  = 11546137;//查询网元Telnet参数
    public static final int QCMD_DCN_TEST_NE_TELNET_PARA   = 11546138;//测试网元Telnet参数

    public static final int QCMD_DCN_QUERY_NE	= 11546139;//查询网元
    public static final int QCMD_DCN_DELETE_NE	= 11546140;//删除网元

    public static final int QCMD_DCN_QUERY_LINK= 11546141;//查询链路
    public static final int QCMD_DCN_DELETE_LINK	= 11546142;//删除链路
    public static final int QCMD_DCN_DEPLOY_SCRIPT= 11546143;
    public static final int QCMD_SET_ESQM_GLOBAL= 11546144;
    public static final int QCMD_SET_ESQM_VPN_SAMPLING= 11546145;

	public static final int NMLIP_TCAT_CMD_CREATWF_PORT_IP_CHG = 2795072;

	public static final int QCMD_GET_FREE_FLEXE_PORT = 11546158;


	public static final int QCMD_GET_FLEXE_PORT = 11546164;

	public static final int QCMD_ADD_SLAVE_SUBRACK = 11546166;
     /**
      * The FlexE group, client and physical port queries and the client create code take 11546169
      * to 11546172.
      */
     public static final int QCMD_QUERY_FLEXE_GROUP = 11546169;
    public static final int QCMD_QUERY_FLEXE_CLIENT = 11546170;
    public static final int QCMD_QUERY_FLEXE_PHY_PORT = 11546171;
    public static final int QCMD_CREATE_FLEXE_CLIENT = 11546172;
    
	public static final int QCMD_SDN_MODIFY_SNCELINE_TRAILNAME = 11546177; //修改SNC电路名称
	public static final int QCMD_SDN_MODIFY_BFD_PAIR_INFO = 11546180;
    /**
     * QCMD_MODIFY_PWE3_PROTECT is 11546173. The lookups by port follow at 11546174 to 11546176.
     */
    public static final int QCMD_MODIFY_PWE3_PROTECT= 11546173;
    public static final int QCMD_GET_TUNNEL_BY_PORT = 11546174;
    public static final int QCMD_GET_PWE3_BY_PORT = 11546175; 
    public static final int QCMD_GET_SDHXC_BY_PORT = 11546176;
	// 反向查询PW/TUNNEL/SDH交叉信息 
    
    public final static int QCMD_QAsnQueryOccupiedLabel= 11546115;

    /**
     * The port DCN state get/set pairs are 11546121/11546122 and, for the PTNV5 variant,
     * 11546151/11546152.
     */
    public static final int QCMD_GetPortDCNState = 11546121;
    public static final int QCMD_SetPortDCNState = 11546122;
    
    public static final int QCMD_GetPortDCNStatePTNV5 = 11546151;
    public static final int QCMD_SetPortDCNStatePTNV5 = 11546152;
    /**
     * The CTP query codes use 11546153, 11546159, 11546162 and 11546163, which are not
     * consecutive.
     */
    public static final int QCMD_QUERY_NATIVE_ELINE_CTP = 11546153;
    public static final int QCMD_QUERY_PWE3_SERVICE_CTP = 11546159;
    public static final int QCMD_TUNNEL_QUERY_TNLCTP = 11546162;
    public static final int QCMD_QUERY_PW_CTP = 11546163;

    public static final int QCMD_QUERY_PWE3_PROTECTION_GROUP = 11546165;
    
    public static final int QCMD_MODIFY_ROUTE_GLOBAL_INFO= 11546183;
	public static final int QCMD_SDN_MODIFY_PW_BFD_INFO = 11546185;

	//查询IP域对应的EncapSource
	public static final int QCMD_Query_EncapSource = 11546189;	

	/**
	 * QCMD_Query_EncapSource above is 11546189. These two seven-digit codes are 2795271 and
	 * 2795272.
	 */
	public static final int NMLIP_TCAT_CMD_QRY_MEMBERPORT_BY_FLEXE = 2795271;
	public static final int NMLIP_TCAT_CMD_CREATE_FLEXE = 2795272;

	public static final int QEVENT_RELOAD_CMDINFO = 11546191;
    public static final int QCMD_SDN_SET_AUTO_REROUTE_CONFIG = 11546192;
    public static final int QCMD_SDN_GET_AUTO_REROUTE_FAILD_TUNNEL = 11546193;
	public static final int QCMD_START_SRBE_TUNNEL_TRACERT = 11546199;
    public static final int QCMD_STOP_SRBE_TUNNEL_TRACERT = 11546200;

   public final static int QCMD_QUERY_PORT_BY_FDN = 11546202;
   public final static int QEVENT_CMD_NO_ALARM_CLEAR_ALMS=11546204;
   //board constraint for setporttype
   public static final int NMLIP_TCAT_CMD_CHK_MEMBERPORT_BYFLEX = 2795273; 
   
   /**
    * The tunnel lookups by NE and by port use 2795274 and 2795275, following
    * NMLIP_TCAT_CMD_CHK_MEMBERPORT_BYFLEX at 2795273.
    */
   public static final int TECMDCODE_TUNNEL_GET_TUNNELS_BY_NEID = 2795274; 
   public static final int TECMDCODE_TUNNEL_GET_TUNNELS_BY_PORT = 2795275; 
   
   /**
    * 11544939 belongs to the lower group that also holds 11544817, 11544819, 11544839 and
    * 11544854.
    */
   public static final int QATCMDCODE_DCN6_ACCESS_IFM_DEL = 11544939; 
   
   /**
    * The last five codes run from 11546216 to 11546220. 11546220 is the highest value in the
    * interface, so a new code in this band needs a number above it or a slot below it checked to
    * be free.
    */
   public static final int QCMD_GET_L3VPN_DHCP_RELAY = 11546216; 
   public static final int QCMD_MODIFY_MEP = 11546217; 
   public static final int QCMD_MW_IF_ATTR = 11546218; 
   public static final int QCMD_CONFIG_OSPF_ATTR = 11546219; 
   public static final int QCMD_MW_PCEP_QUERY = 11546220; 
}
