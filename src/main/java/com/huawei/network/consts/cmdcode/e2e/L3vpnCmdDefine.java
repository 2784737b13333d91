/*
 * Defines the integer command codes for L3VPN end-to-end service operations. These cover create,
 * modify and delete; queries of VRFs, routes, BGP and other protocol sessions, and alarms; deploy
 * and undeploy steps; and locking of protection resources. Fields are implicitly public static
 * final compile-time constants, so any class that reads one inlines the value and must be
 * recompiled after it changes. Codes fall into a 0x2AFExx to 0x2AFFxx run, a 0x2AAxxx block and a
 * few 0xB00xxx values, and they are not declared in numeric order.
 */
package com.huawei.network.consts.cmdcode.e2e;

public interface L3vpnCmdDefine
{
    /**
     * Codes from here through TECMDCODE_DISCRETE_DELETE run consecutively from 0x2afed4 to
     * 0x2afede.
     */
    int TECMDCODE_L3VPN_CREATE = 0x2afed4;
    
    int TECMDCODE_L3VPN_MODIFY = 0x2afed5;
    
    int TECMDCODE_L3VPN_DELETE = 0x2afed6;
    
    int TECMDCODE_L3VPN_DELETE_FROM_E2E = 0x2afed7;
    
    int TECMDCODE_L3VPN_LIST_QUERY = 0x2afed8;
    
    int TECMDCODE_L3VPN_BASE_QUERY = 0x2afed9;
    
    int TECMDCODE_L3VPN_DETAIL_QUERY = 0x2afeda;
    
    /**
     * These are the discrete-service counterparts of the list, base and detail queries above,
     * continuing the same run at 0x2afedb.
     */
    int TECMDCODE_DISCRETE_LIST_QUERY = 0x2afedb;
    
    int TECMDCODE_DISCRETE_BASE_QUERY = 0x2afedc;
    
    int TECMDCODE_DISCRETE_DETAIL_QUERY = 0x2afedd;

    int TECMDCODE_DISCRETE_DELETE = 0x2afede;
    
    int TECMDCODE_L3VPN_DETAIL_QUERY_FROM_NE = 0x2afedf;
    
    /**
     * BGP peer clear and reset take adjacent codes. The values 0x2afee6 and 0x2afee7, skipped
     * after 0x2afee5, are declared further down for the NLRI and AS-path queries.
     */
    int TECMDCODE_BGPPEER_CLEAR = 0x2afee0;
    
    int TECMDCODE_BGPPEER_RESET = 0x2afee1;
    
    int TECMDCODE_ISIS_SESSION_QUERY = 0x2afee2;
    
    int TECMDCODE_BGP_SESSION_QUERY = 0x2afee3;
    
    int TECMDCODE_OSPF_SESSION_QUERY = 0x2afee4;
    
    int TECMDCODE_BGP_ADJ_RIB_OUT_QUERY = 0x2afee5;

    int TECMDCODE_BGP_COMMUNITY_QUERY = 0x2afee8;
    
    int TECMDCODE_BGP_EXT_COMM_QUERY = 0x2afee9;
    
    int TECMDCODE_BGP_UNKNOWN_COMM_QUERY = 0x2afeea;
    
    int TECMDCODE_BGP_ROUTE_STATIS_QUERY = 0x2afeeb;
    
    int TECMDCODE_ARP_TABLE_QUERY = 0x2afeec;
    
    /**
     * The value 0x2afeed, skipped between this code and the ARP query, belongs to
     * TECMDCODE_L3VPN_MOVETOSRV further down.
     */
    int TECMDCODE_AS_NUMBER_QUERY = 0x2afeee;
    
    int TECMDCODE_VRF_QUERY = 0x2afeef;
    
    int TECMDCODE_VRFKEY_QUERY = 0x2afef0;
    
    int TECMDCODE_CHECK_COMPOSITE = 0x2afef1;
    
    /**
     * Upper-case hex digits start here, but letter case in a hex literal does not change its
     * value, so 0x2AFEF2 equals 0x2afef2.
     */
    int TECMDCODE_MOD_SERVICE_BASE_MULTI = 0x2AFEF2;
    
    int TECMDCODE_L3VPN_MOD_VRF = 0x2AFEF3;
    
    int TECMDCODE_L3VPN_GET_ROUTE_POLICY = 0x2AFEF4;
    
    int TECMDCODE_L3VPN_CHECK_BEFORE_DEPLOY = 0x2AFEF5;
    
    /**
     * Service lifecycle codes resume at 0x2AFF05. The values 0x2AFF0A to 0x2AFF0C, left out of
     * this run, are the VRF and CTP enable and disable codes declared later.
     */
    int TECMDCODE_SERVICE_DEPLOY = 0x2AFF05;

    int TECMDCODE_SERVICE_UNDEPLOY = 0x2AFF06;

    /**
     * The lower-case l in ENABlE is part of the identifier, so references must spell it exactly
     * this way.
     */
    int TECMDCODE_SERVICE_ENABlE = 0x2AFF07;

    int TECMDCODE_SERVICE_DISABLE = 0x2AFF08;

    int TECMDCODE_SERVICE_SERACH = 0x2AFF09;

    int TECMDCODE_CTP_DISABLE = 0x2AFF0D;

    int TECMDCODE_SERVICE_DELETE_RPT = 0x2AFF11;

    int TECMDCODE_SERVICE_STATUSCHANGE_RPT = 0x2AFF12;
    
    int TECMDCODE_ALARM_TO_SERVICE_QUERY = 0x2AFF13;
    
    int TECMDCODE_SERVICE_TO_ALARM_QUERY = 0x2AFF14;

    /**
     * 查询当前告警信息
     * */
    int TECMDCODE_SERVICE_TO_CURRALARM_QUERY = 0x2AFF15;
    
    /**
     * 查询历史告警信息
     * */
    int TECMDCODE_SERVICE_TO_HISTORYALARM_QUERY = 0x2AFF16;
    
    int TECMDCODE_BGP_NLRI_QUERY = 0x2AFEE6;

    int TECMDCODE_BGP_AS_PATH_QUERY = 0x2AFEE7;
    
    int TECMDCODE_VRF_ENABLE = 0x2aff0a;
    
    /**
     * The literal 0x2aff0B mixes letter cases but has the same value as 0x2aff0b.
     */
    int TECMDCODE_VRF_DISABLE = 0x2aff0B;
    
    int TECMDCODE_CTP_ENABLE = 0x2aff0c;
    
    int TECMDCODE_L3VPN_MOVETOSRV = 0x2afeed;
    
    int TECMDCODE_L3VPN_SYNCH = 0x2aff18;
    
    /**
     * Uses the 0xB00 prefix like the other QCmd and QCMD entries here, rather than the 0x2A prefix
     * used by the TECMDCODE entries.
     */
    int QCmd_ParsingVrf = 0xB007B1;

    int TECMDCODE_L3VPN_GET_ROUTE_FILTER_POLICY = 0x2AFEF8;
    
    /**
     * From here most new codes sit in the 0x2aa block. CommonFuncConstDefine and TunnelCommandCode
     * also use this block, so a new value must be checked against them too.
     */
    int TECMDCODE_L3VPN_REFRESH_LINK = 0x2aa121;
    
    int TECMDCODE_SERVICE_LOCKSTATICROUTE = 0x2aa0e9;
    
    int TECMDCODE_L3VPN_VPNFRR_SWITCH = 0x2aa1a0;
    
    int TECMDCODE_L3VPN_DEPLOY_VRF = 0x2aa1ed;
    
    int TECMDCODE_L3VPN_UNDEPLOY_VRF = 0x2aa1ee;
    
    int F_CMD_MODIFY_HVPLS_CPS = 0x2aa20d; 
    
    int TECMDCODE_L3VPN_IMPORT_L3VPN = 0x2aa216;
    
    int TECMDCODE_ANALYZE_IMPORT_L3VPN = 0x2aa217;
    
    int TECMDCODE_L3VPN_IMPORT_RPT = 0x2aa218;
    
    /**
     * These two QCMD codes take the adjacent values 0xb00aed and 0xb00aee.
     */
    int QCMD_CREATE_P_MCSP_TNL = 0xb00aed;

    int QCMD_UT_GET_QOS_CONFIG_INFO = 0xb00aee;

    int TECMD_QUERY_QOS_POLICY_INFO = 0x2aa2fc;

    int TECMDCODE_L3VPN_QUERY_L3VPN_L3L2VE = 0x2aa2ff;
    
    int QCMD_GET_CTP_ADVANCE_ATTR = 0xb00af2;
    
    int TECMDCODE_GET_MAC_TABLE_INFO = 0x2aa300;
    
    /**
     * OID lookups by service OID and by object OID run consecutively from 0x2aa32a to 0x2aa338.
     */
    int TECMDCODE_L3VPN_QUERY_VRF_OID_BY_SRVOID = 0x2aa32a;
    
    int TECMDCODE_L3VPN_QUERY_SAP_OID_BY_SRVOID = 0x2aa32b;
    
    int TECMDCODE_L3VPN_QUERY_SERVICELINK_OID_BY_SRVOID = 0x2aa32c;
    
    int TECMDCODE_L3VPN_QUERY_STATICROUTE_OID_BY_SRVOID = 0x2aa32d;
    
    int TECMDCODE_L3VPN_QUERY_VRFBASE_BY_OID = 0x2aa32e;
    
    int TECMDCODE_L3VPN_QUERY_CTP_BY_OID = 0x2aa32f;
    
    int TECMDCODE_L3VPN_QUERY_STATICROUTE_BY_OID = 0x2aa330;
    
    int TECMDCODE_L3VPN_QUERY_SERVICELINK_BY_OID = 0x2aa331;
    
    int TECMDCODE_L3VPN_QUERY_BGP_BY_OID = 0x2aa332;
    
    int TECMDCODE_L3VPN_QUERY_OSPF_BY_OID = 0x2aa333;
    
    int TECMDCODE_L3VPN_QUERY_ISIS_BY_OID = 0x2aa334;
    
    int TECMDCODE_L3VPN_QUERY_RIP_BY_OID = 0x2aa335;
    
    int TECMDCODE_L3VPN_QUERY_VPNPEER_BY_OID = 0x2aa336;
    
    int TECMDCODE_L3VPN_QUERY_VPNFRR_BY_OID = 0x2aa337;
    
    int TECMDCODE_L3VPN_QUERY_TUNNEL_SELECT_BY_SRVOID = 0x2aa338;
    
    /**
     * The value 0x2aa347 follows 0x2aa338. The gaps at 0x2aa342, 0x2aa344 and 0x2aa34b are filled
     * by queries declared further down.
     */
    int TECMDCODE_L3VPN_QUERY_SIMPLE_SAP_BY_SRVOID = 0x2aa347;
    
    int TECMDCODE_L3VPN_QUERY_SAP_QOS_KEY_BY_SRVOID = 0x2aa348;
    
    int TECMDCODE_L3VPN_QUERY_SAP_QOS_BY_QOS_KEY = 0x2aa349;
    
    int TECMDCODE_L3VPN_DELETE_VRF = 0x2aa35d;
    
    int TECMDCODE_L3VPN_DELETE_SAP = 0x2aa35e;
    
    int TECMDCODE_L3VPN_DELETE_STATICROUTE = 0x2aa35f;
    
    int TECMDCODE_L3VPN_BULK_SAPQOS = 0x2aa366;

    /**
     * Declared after 0x2aa366, but numerically it falls between the OID queries ending at 0x2aa338
     * and the SAP QoS query at 0x2aa347.
     */
    int TECMDCODE_L3VPN_QUERY_STATICROUTE = 0x2aa344;
    
    int TECMDCODE_L3VPN_QUERY_SERVICE_FROM_DB = 0x2aa342;
    
    int TECMDCODE_L3VPN_QUERY_STATICROUTE_KEY = 0x2aa34b;
    
    int TECMDCODE_L3VPN_GENERATE_STATIC_ROUTE_NEW = 0x2aa350;
    
    int TECMDCODE_L3VPN_GENERATE_VPN_FRR_NEW = 0x2aa351;
    
    int TECMDCODE_L3VPN_GENERATE_MIX_FRR_NEW = 0x2aa352;
    
    int TECMDCODE_L3VPN_MODIFY_STATICROUTE_PRI = 0x2aa354;
    
    int TECMDCODE_L3VPN_GET_RELATED_NODE = 0x2aa357;

    /**
     * 查询l3vpn使用的base和ne角色
     */
    int TECMDCODE_GET_L3VPN_BASE_AND_NE_ROLE = 0x2AA37c;

    /**
     * 修改L3VPN业务base和ne关联表中的role值
     */
    int TECMDCODE_MODIFY_L3VPN_NE_ROLE = 0x2AA37D;
    
    /**
     * 增加修改业务TNL使用信息。
     */
    int TECMDCODE_L3VPN_ADD_LINK = 0x2AA386;
    
    /**
     * 删除修改业务TNL使用信息。
     */
    int TECMDCODE_L3VPN_DEL_LINK = 0x2AA387;
    
    int TECMDCODE_L3VPN_NE_BY_STATICROUTE = 0x2aa3a2;
    
    int TECMDCODE_L3VPN_GENE_AGG_STATICROUTE = 0x2aa3a3;
    
    int TECMDCODE_L3VPN_GET_EXT_INFO = 0x2aa3ac;
    
    /**
     * 设置业务QOS
     */
    int FCMD_SET_QOS_COMBO_BY_HVPLS = 0x2aa3f4;

    int FCMD_SET_QOS_COMBO_BY_L3VPN = 0x2aa3fd;

    /**
     * 查询业务QoS信息
     */
    int FCMD_GET_UNI_QOS_BY_L3VPN = 0x2aa3fe;

    /**
     * 保护资源锁定
     */
    int TECMDCODE_SERVICE_LOCKSAP = 0x2aa40c;
    /**
     * Like TECMDCODE_SERVICE_LOCKSAP, this is a protection-lock code; the three lock codes take
     * the consecutive values 0x2aa40c to 0x2aa40e.
     */
    int TECMDCODE_SERVICE_LOCKPEER = 0x2aa40d;
    int TECMDCODE_SERVICE_LOCKFRR = 0x2aa40e;


    int TECMDCODE_L3VPN_DEPLOY_CTP = 0x2aa40f;
    int TECMDCODE_L3VPN_UNDEPLOY_CTP = 0x2aa410;

    int TECMDCODE_SERVICE_DEPLOY_PEER = 0x2aa411;
    int TECMDCODE_SERVICE_UNDEPLOY_PEER = 0x2aa412;

    int TECMDCODE_SERVICE_DEPLOY_STATICR = 0x2aa413;
    /**
     * The value 0x2aa414, between the static-route deploy and FRR deploy codes, is assigned to the
     * static-route undeploy code two lines below.
     */
    int TECMDCODE_SERVICE_DEPLOY_FRR = 0x2aa415;

    int TECMDCODE_SERVICE_UNDEPLOY_FRR = 0x2aa416;
    int TEMDCODE_SERVICE_UNDEPLOY_STATICR = 0x2aa414;
    /**
     * 查询vrf的状态
     */
    int TECMDCODE_L3VPN_GET_VRF_STATUS = 0x2aa46e;

    /**
     * 端到端创建l3vpn子对象
     */
    int CREATE_L3VPN_SUBOBJ = 0x2aa3d0;

    /**
     * 端到端删除l3vpn子对象
     */
    int DELETE_L3VPN_SUBOBJ = 0x2aa3d1;

    /**
     * 端到端修改l3vpn子对象
     */
    int MODIFY_L3VPN_SUBOBJ = 0x2aa3d2;

    /**
     * l3vpn 跨域场景校验
     */
    int TECMDCODE_L3VPN_CHECK = 0x2aa43a;
    
    /**
     * l3vpn 跨域场景校验
     */
    int TECMDCODE_L3VPN_CHECK_VRF = 0x2aa4de;
    
    /**
     * 查询l3vpn业务
     */
    int TECMDCODE_L3VPN_QUERY = 0x2aa521;

    /**
     * 按业务OID修改静态路由的出方向上业务评估使用指定隧道
     */
    int TECMDCODE_L3VPN_MODYFY_STATIC_ROUTE_OUT_TUNNEL = 0x2AA54A;

    /**
     * 跨域查询业务下的静态路由详情
     */
    int TECMDCODE_L3VPN_QUERY_STATICROUTE_DETAIL_BY_OID = 0x2AA556;

    /**
     * 跨域查询业务下的FRR详情
     */
    int TECMDCODE_L3VPN_QUERY_FRR_DETAIL_BY_OID = 0x2AA557;

    /**
     * This value is numerically above the 0x2AA55D to 0x2AA582 codes declared after it.
     */
    int TECMDCODE_L3VPN_GET_SRV_NE_VRF_INFO = 0x2AA588;

    /**
     * 查询VRF使用的tunnel策略
     */
    int F_CMD_COMMON_QUERY_TUNNEL_POLICY_BRIEF = 0x2AA55D;

    /**
     * 查询静态路由OID
     */
    int TECMDCODE_L3VPN_QUERY_STATICROUTE_OID_BY_VRFOID = 0x2AA577;

    /**
     * The ECMP state query and the VRF-OID static-route query take the adjacent codes 0x2AA577 and
     * 0x2AA578.
     */
    int TECMDCODE_L3VPN_QUERY_VPN_PEER_ECMP_STATE = 0x2AA578;

    int TECMDCODE_L3VPN_CHECK_L2L3_VEPORT_MAC = 0x2AA582;

    int TECMDCODE_L3VPN_DEPLOY_MVPN_APS = 0x2AA667;

    int TECMDCODE_L3VPN_UNDEPLOY_MVPN_APS = 0x2AA668;
    
    /**
     * The value 0x2AA658 is lower than the MVPN APS pair 0x2AA667 and 0x2AA668 declared above it.
     */
    int TECMDCODE_L3VPN_MODIFY_REGION = 0x2AA658;

    // 业务双栈开通
    int TECMDCODE_SERVICE_ENABlE_DUAL_STACK = 0x2aa6dc;

    // vrf下支持ipv4、ipv6双栈开通
    int TECMDCODE_VRF_ENABlE_DUAL_STACK = 0x2aa6dd;
    
    /**
     * This is the highest 0x2AA code in this interface; 0x2aa70f and 0x2aa710 in TunnelCommandCode
     * come right after it.
     */
    int TECMDCODE_L3VPN_QUERY_SERVICE_FOR_CHECK = 0x2AA70D;
}
