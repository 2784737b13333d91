package com.huawei.network.consts.cmdcode;

/**
 * Transport command code constants.
 */
public interface TransPubCmdCode {
    /**
     * Each field is an implicitly public static final int compile-time constant, so javac copies
     * the number into every class that reads it. Changing a value has no effect on
     * already-compiled callers until they are rebuilt. No two names in this interface share a
     * value; keep it that way, because a duplicated number cannot be told apart wherever codes are
     * compared.
     */
    public static final int TECMDCODE_PCE_STATIC_ROUTE_CREATE = 2180854;
    public static final int TECMDCODE_PCE_STATIC_ROUTE_DELETE = 2180855;
    /**
     * Values fall into separate bands: about 2173000–2182000, about 2794000, and about
     * 11535000–11538000. The name prefix alone does not fix the band. NMSCMDCODE_ appears at both
     * 2794611 and 2181018, and TECMDCODE_NFWDM_CREATE_OCHM_TRAIL sits at 2794719.
     */
    public static final int QCMD_GET_TRAIL_BY_ASONLSP = 11537633;
    
    public static final int PTN_CMD_GET_CAR_LIMITTYPE = 2180856;
    public static final int PTN_CMD_SET_CAR_LIMITTYPE = 2180857;
    public static final int PTN_CMD_GET_SHAPING_LIMITTYPE = 2180858;
    public static final int PTN_CMD_SET_SHAPING_LIMITTYPE = 2180859;
    public static final int TECMDCODE_RTN_MODIFY_EPLA_BANDWIDTH = 2180860;
    public static final int NGALC_CMD_SEND_ALCADJUST_START_NTF = 2180862;
    public static final int NGALC_CMD_SEND_ALCADJUST_END_NTF = 2180863;
    public static final int TECMDCODE_GET_BATCHONESHELFLIST = 2180864;
    public static final int TECMDCODE_ALC_UPDATE_NODE = 2180865;
    public static final int TECMDCODE_WDM_INTER_OXC_GET_ROUTES = 2180866;
    public static final int TECMDCODE_GET_SUPPORT_ALC_PORTS = 2180867;
    public static final int TECMDCODE_GETRAMANCANBEOPEN_NAWDM = 2180868;
    
    /**
     * Declaration order is not numeric order. In this block SET (2180886) is declared before STOP
     * (2180885). Look a code up by value, never by position.
     */
    public static final int TECMDCODE_ETHSRV_QUERY_ELAN_AUTOTEST_PARAM = 2180874;
    public static final int TECMDCODE_ETHSRV_QUERY_ELAN_PARAM = 2180875;
    public static final int TECMDCODE_ETHSRV_QUERY_ELAN_VUNI_PARAM = 2180876;
    public static final int TECMDCODE_ETHSRV_CREATE_ELAN_LAUCASE = 2180877;
    public static final int TECMDCODE_ETHSRV_CREATE_ELAN_REFCASE = 2180878;
    public static final int TECMDCODE_ETHSRV_DELETE_ELAN_LAUCASE = 2180879;
    public static final int TECMDCODE_ETHSRV_DELETE_ELAN_REFCASE = 2180880;
    public static final int TECMDCODE_ETHSRV_QUERY_ELAN_THROUGHPUT_RESULT = 2180881;
    public static final int TECMDCODE_ETHSRV_QUERY_ELAN_PKTLOSS_RESULT = 2180882;
    public static final int TECMDCODE_ETHSRV_QUERY_ELAN_DELAY_RESULT = 2180883;
    public static final int TECMDCODE_ETHSRV_START_RFC2544_CASE = 2180884;
    public static final int TECMDCODE_ETHSRV_SET_ELAN_AUTOTEST_PARAM = 2180886;
    public static final int TECMDCODE_ETHSRV_STOP_RFC2544_CASE = 2180885;
    public static final int TECMDCODE_ETHSRV_MODIFY_ELAN_AUTOTEST_CASE = 2180887;
    
    public static final int TECMDCODE_GET_NE_CUSTOM_SLOTID =2180888;
    public static final int TECMDCODE_SET_NE_CUSTOM_SLOTID =2180889;
    
    /**
     * These two sit in the 2794xxx band even though they are declared among 2180xxx codes.
     */
    public static final int TN_CMD_TCAT_QUERY_FIBER_FOR_ADD   = 2794603;
    public static final int TN_CMD_TCAT_DO_ADD_BOARD          = 2794604;
	
	public static final int TECMDCODE_QUERY_BOARD_POE        = 2180890;       //查询接口板POE
    public static final int TECMDCODE_QUERY_PORT_POE         = 2180891;       //查询端口POE
    public static final int TECMDCODE_MODIFY_PORT_POE        = 2180892;       //配置端口POE
    
    public static final int TECMD_RTN_XPD_QUERY_IFODUINFO = 2180894;
    public static final int TECMDCODE_SET_PCM_ADVANCED_CFG		= 2180897;//设置PCM高级属性
    public static final int TECMDCODE_GET_PCM_ADVANCED_CFG		= 2180898;//查询PCM高级属性
    public static final int TECMDCODE_OSN_CREATE_WDM_CUT_GROUP	= 2180899;
    public static final int TECMDCODE_OSN_GET_WDM_FIBER_CUT	    = 2180900;
    public static final int TECMDCODE_OSN_MODIFY_FIBER_IN_CUT_GROUP = 2180901;
    public static final int TECMDCODE_OSN_DEL_WDM_CUT_GROUP     = 2180902;
    public static final int TECMDCODE_OSN_GET_WDM_CUT_GROUP     = 2180903;
    
    public static final int TECMDCODE_WDM_ASON_FIBER_SIMULATE_CUT = 2180904; //wdm光纤仿真中断
    public static final int TECMDCODE_WDM_ASON_FIBER_NORMAL_CUT = 2180905; //wdm光纤普通中断
    public static final int TECMDCODE_WDM_ASON_FIBER_FORCE_CUT = 2180906; //wdm光纤强制中断
    public static final int TECMDCODE_WDM_ASON_FIBER_CUT_RESTORE = 2180907; //wdm光纤恢复
    public static final int TECMD_RTN_XPD_QRY_ODU_RPOW = 2180908; //查询ODU实时值
    
    public static final int NMSCMDCODE_RESOURCE_SDHTRAIL_FOR_MISARA = 2794611;
    public static final int NMSCMDCODE_RESOURCE_GET_SDHTRAILID_FOR_MISARA = 2794612;
    
	/**V8 <-> ums Transfer interfece start*/
    public static final int TE_CMDCODE_CREATE_NE_FROM_V8TRANS    = 2180909;
    public static final int TE_CMDCODE_DELETE_NE_FROM_V8TRANS    = 2180910;
    public static final int TECMDCODE_QUERY_OSPF_CTRL_INTERFACE  = 2180911;
     /**V8 <-> ums Transfer interfece end*/
    
    public static final int TECMDCODE_ETHSRV_GET_ELAN_AUTOTEST_PARAM = 2180912;
    public static final int TECMDCODE_ETHSRV_REFRESH_ELAN_AUTOTEST_STATUS = 2180913;
       
    public static final int TECMDCODE_QUERY_SSM_MAPPING   = 2180914;
    public static final int TECMDCODE_QUERY_SSM_SOURCEIP  = 2180915;
    public static final int TECMDCODE_ADD_SSM_MAPPING     = 2180916;
    public static final int TECMDCODE_MODIFY_SSM_MAPPINGEN= 2180917;
    public static final int TECMDCODE_DELETE_SSM_MAPPING  = 2180918;
    public static final int TECMDCODE_MODIFY_SSM_SOURCEIP = 2180919;
    public static final int TECMDCODE_QUERY_IGMPV3_GROUPMEM = 2180920; 
    public static final int TECMDCODE_QUERY_IGMPV3_GROUPMEMPORTINFO = 2180921;
    public static final int TECMDCODE_IPPTN_ETHSRV_GET_IGMPV3_RES = 2180923;
    
    public static final int TECMDCODE_PTN_IGMPV3_CREATE = 2180925;
    public static final int TECMDCODE_PTN_IGMPV3_MODIFY = 2180926;
    public static final int TECMDCODE_PTN_IGMPV3_DELETE_PORTSRC = 2180927; 
    public static final int TECMDCODE_PTN_IGMPV3_CREATE_SRCIP = 2180928;
    /**
     * 2180924 fills the slot between 2180923 and 2180925 even though it is declared last in this
     * block. The number 2180922 is not assigned anywhere in this interface.
     */
    public static final int TECMDCODE_PTN_IGMPV3_DELETE = 2180924;
    public static final int TECMDCODE_QUERY_IGMPV3_PORTIPSRCINFO = 2180929;
    
    public static final int TECMDCODE_PCEP_QUERY          = 2180947;	
    public static final int TECMDCODE_PCEP_APPLY          = 2180948;
    public static final int TECMDCODE_PCEP_DELETE         = 2180949;
    /**
     * 2180741 is far below its neighbours. When choosing the next free code, take the maximum over
     * the whole band, not over nearby lines.
     */
    public static final int TE_CMD_IPPTN_GET_PW_VERCFG     = 2180741;
    
    /**
     *  GRE隧道管理命令字 start
     */
    public static final int TECMDCODE_GRETNL_QUERY            = 2180950;
    /**
     * The GRE block 2180950–2180953 follows the PCEP codes numerically. The two codes declared
     * just after it, 2180930 and 2180931, are lower.
     */
    public static final int TECMDCODE_GRETNL_CREATE           = 2180951;
    public static final int TECMDCODE_GRETNL_DELETE           = 2180952;
    public static final int TECMDCODE_GRETNL_UPDATE           = 2180953;
    /**
     *  GRE隧道管理命令字 end
     */
    public static final int TECMDCODE_CLR_SURPLUS_ATM = 2180930;
    
    /** 网元断链  **/
    public static final int TECMDCODE_NEMML_DISCONNECT_NE = 2180931;
    
    /**
     * This run from 2180954 to 2180970 has no gaps: 17 codes. Inserting one inside it would
     * collide.
     */
    public static final int U2K_ADD_PRE_BUF_ALARM_CMD = 2180954;
    public static final int TE_CMD_ADD_HISZERO_DATA = 2180955;
    public static final int TE_Q_CMD_GET_PFM_SET_MML = 2180956;
    public static final int TE_Q_CMD_SET_PFM_THR_MML = 2180957;
    public static final int TE_Q_CMD_GET_PFMMON_SET_MML = 2180958;
    public static final int TE_Q_CMD_SET_PFMMON_MML = 2180959;
    public static final int TE_Q_CMD_SET_RPT_MML = 2180960;
    public static final int TE_Q_CMD_SET_PFM_MML = 2180961;
    public static final int TE_Q_CMD_QRERY_THR = 2180962;
    public static final int TE_Q_CMD_GET_PFM_THR_SET_MML = 2180963;
    public static final int TE_Q_CMD_QUERY_PFMUATDATA_MML = 2180964;
    public static final int TE_Q_CMD_QUERY_PFMHISDATA_MML = 2180965;
    public static final int TE_Q_CMD_QUERY_PFMCURDATA_MML = 2180966;
    public static final int TE_Q_CMD_SET_PFM_THRESHOLD = 2180967;
    public static final int TE_Q_CMD_GET_PFM_THRESHOLD = 2180968;
    public static final int TE_Q_CMD_RESET_PFM_RST_BS = 2180969;
    public static final int TE_Q_CMD_GET_HIS_PFM = 2180970;
    
    /**
     * PCEP_CREATE (2180974) stands apart from the other PCEP codes (2180947–2180949), so a search
     * over that range misses it.
     */
    public static final int TECMDCODE_PCEP_CREATE         = 2180974;
    public static final int TE_CMDCODE_ASON_OTN_SET_INSTRUSIVE_MONITOR = 2180976;
    public static final int TE_CMDCODE_ASON_OTN_QUERY_INSTRUSIVE_MONITOR = 2180977;
    
    public static final int TECMD_CLEAR_LATENCE_COMPENSATION = 2180987;
    public static final int TECMD_SET_LATENCE_COMPENSATION = 2180988;
    public static final int TECMD_QUERY_LATENDIFF_ALMTH = 2180990;
    public static final int TECMD_SET_LATENDIFF_ALMTH = 2180991;
    
    public static final int TE_CMDCODE_ASON_ENABLE_SDH_FA_CREATE = 2180992;
    
    public static final int TECMDCODE_ETHSRV_QUERY_L3CFG_VPN_NAME = 2180993;
    //L3端口自动测试
    public static final int TECMDCODE_ETHSRV_QUERY_L3CFG_IFNAME = 2180994;
    public static final int TECMDCODE_ETHSRV_QUERY_L3CFG_AUTOTEST_PARAM = 2180995;
    public static final int TECMDCODE_ETHSRV_CREATE_L3CFG_LAUCASE = 2180996;
    public static final int TECMDCODE_ETHSRV_CREATE_L3CFG_REFCASE = 2180997;
    public static final int TECMDCODE_ETHSRV_DELETE_L3CFG_LAUCASE = 2180998;
    public static final int TECMDCODE_ETHSRV_DELETE_L3CFG_REFCASE = 2180999;
    public static final int TECMDCODE_ETHSRV_MODIFY_L3CFG_AUTOTEST_CASE = 2181000;
    public static final int TECMDCODE_ETHSRV_QUERY_L3CFG_AUTOTEST_RESULT = 2181001;
    public static final int TECMDCODE_ETHSRV_START_L3CFG_AUTOTEST_CASE = 2181002;
    public static final int TECMDCODE_ETHSRV_STOP_L3CFG_AUTOTEST_CASE = 2181003;
    public static final int TECMDCODE_ETHSRV_STECMDCODE_ETHSRV_SET_L3ET_L3CFG_AUTOTEST_PARAM = 2181004;
    public static final int TECMDCODE_ETHSRV_GET_L3CFG_AUTOTEST_PARAM = 2181005;

    public static final int QCMD_ETH_STE_XC_USERLABEL = 11537747;
    public static final int TNCMD_VLAN_CREATE_PAG_INFO = 2794694;
    public static final int TECMDCODE_SET_SDHXC_CUSTOMER = 2181008;
    public static final int FCMD_INV_PRINT = 11535545;
    public static final int QCMD_WDM_GET_CPLATENCYTIME = 11537748;
    public static final int TECMDCODE_PTN_SET_BERCLEAR_SWITCH = 2181009;
    public static final int TECMDCODE_PTN_GET_BERCLEAR_SWITCH = 2181010;
    public static final int TE_CMDCODE_MOD_ELINE_VLANFWD_ENTRY      = 2181011;
    /**
     * The CRAN codes interleave: FROMNE is 2181013, OPPG_GET is 2181014, FROMNM is 2181015 and
     * CRANOPPG_QUERY is 2181016. The FROMNE/FROMNM pair are not adjacent numbers.
     */
    public static final int TECMDCODE_WDM_GETCRANINFO_FROMNE = 2181013;
    public static final int TECMDCODE_WDM_GETCRANINFO_FROMNM = 2181015;
    public static final int TECMDCODE_WDMCRAN_OPPG_GET = 2181014;
    public static final int TECMDCODE_WDM_CRANOPPG_QUERY = 2181016;
    public static final int TE_CMDCODE_MODIFY_NE_PARA_FROM_V8TRANS = 2181017;
    public static final int NMSCMDCODE_GET_EOSTRAILID_FOR_MISARA = 2181018;
    public static final int NMSCMDCODE_EOSTRAIL_FOR_MISARA = 2181019;
    
    public static final int TECMDCODE_LAN_QUERY_ENCRYPTCHAN = 2181020;
    public static final int TECMDCODE_LAN_GET_ENCRYPTCHAN = 2181021;
    public static final int TECMDCODE_LAN_SET_ENCRYPTCHAN = 2181022;
    public static final int TECMDCODE_LAN_DEL_ENCRYPTCHAN = 2181023;
    public static final int NMSCMDCODE_TRUNKLINK_FOR_MISARA = 2181024;
    public static final int NMSCMDCODE_GET_TRUNKLINKID_FOR_MISARA = 2181025;
    public static final int QCMD_NM_CREATE_FIBERS = 11537777;
    public static final int TECMDCODE_NFWDM_CREATE_OCHM_TRAIL = 2794719;
    public static final int TECMDCODE_QUERY_ARP_ATTCKINFO = 2181029;
    public static final int TECMDCODE_QUERY_ARP_ATTCKSRC = 2181030;
    public static final int TECMDCODE_QUERY_ARP_FIREWALL = 2181031;
    public static final int TECMDCODE_SET_ARP_FIREWALL = 2181032;
    
    public static final int TECMD_SDHEXPAND_CROSS_NE_1PLUS1_SERVICE_PROTECT_EFFECT_DATA =2794727;//查询1+1跨网元保护下发各网元SXCOSI列表信息
    public static final int TECMD_SDHEXPAND_CROSS_NE_1PLUS1_SERVICE_PROTECT_GET_NE      =2794728;//查询1+1跨网元拓扑信息，进行拆分下发SXCOSI规格校验
	
    public static final int QCMD_SET_NE_ALM_INVERSE = 11537815;
    
    /** 部分接入环组/业务组的接口 started **/
    public static final int TECMDCODE_ADD_BUBONDDTLINE = 2181047;//增加接入环链路
    public static final int TECMDCODE_SET_BUBONDDTLINE = 2181048;//修改接入环链路
    public static final int TECMDCODE_DEL_BUBONDDTLINE = 2181049;//删除接入环链路
    public static final int TECMDCODE_CHANGE_BUOPTIXSTATUS = 2181050;//修改光环节点角色
    public static final int TECMDCODE_ADD_BUSERVICEGROUP = 2181051;//增加部分接入环组/业务组
    public static final int TECMDCODE_DEL_BUSERVICEGROUP = 2181052;//删除部分接入环组/业务组
    public static final int TECMDCODE_SET_BUSERVICEGROUP = 2181053;//修改部分接入环组/业务组
    public static final int TECMDCODE_GET_BUSERVICEGROUP_RES = 2181054;//查询部分接入环组/业务组资源ID
    public static final int TECMDCODE_GET_BUSERVICEGROUP = 2181055;//查询部分接入环组/业务组
    /**
     * 2181046 is declared after 2181047–2181055 even though it comes just before that range.
     */
    public static final int TECMDCODE_NMGetNEStatisticInfo= 2181046;//查询IP域资源表
    public static final int TECMDCODE_NM_GET_ONE_NESTATISTICINFO= 2181056;//查询IP域资源表，通过邻居获取单网元
    
    
    public static final int TECMDCODE_QUERY_HEALTHCHECK_L3VPNOPERATION = 2181071;//查询业务巡检L3VPN业务
    public static final int QCMD_GET_OPTICAL_POWER_BY_PORT           = 11537877;
    public static final int QCMD_GET_OPTICAL_POWER_BY_NE             = 11537878;
    public static final int QCMD_HEALTH_CHECK_SDCARD                 = 11537881;
    public static final int TECMDCODE_IPPTN_ETH_QUERY_ELAN_BLOCKED_STATE = 2181076;
    public static final int TECMDCODE_IPPTN_ETH_CLEAR_ELAN_BLOCKED_STATE = 2181077;
    public static final int TECMDCODE_IPPTN_ETH_SET_AUTOLD_LOOP_DETECT = 2181078;
    public static final int TECMDCODE_IPPTN_ETH_GET_AUTOLD_LOOP_DETECT = 2181079;
    public static final int TECMDCODE_IPPTN_ETH_QUERY_AUTOLD_LOOP_DETECT = 2181080;
    //1+1预制
    public static final int TECMD_SDHEXPAND_CROSS_NE_1PLUS1_SERVICE_PROTECT_CREATE_PREFAB       =2794729;
    
    /**
     * 2181026 and 2181027 are declared here, after 2181080. Together with 2181028 below, they fill
     * the gap between 2181025 and 2181029.
     */
    public static final int TECMDCODE_QUERY_ADJOIN_INFO = 2181026;
    public static final int TECMDCODE_START_1J1CFGSYN = 2181027;  
    /**
     * 2173803 is the lowest value in this interface.
     */
    public static final int CODE_PTN_FIBERLINKIP_CANCEL = 2173803;	
    public static final int TN_CMD_OTN_SET_OD_OPTIMIZE_STATE = 2794587;
    
    /**
     * The move-out/move-in family is scattered across the file: 2181028 here, 2181033–2181040
     * below, MOVE_IN_TRYLOCK (2181064), the DELETE_TASK pair (2181068/2181069) and COMMU_INFO
     * (2181070). Code that enumerates the family must collect all of these declarations.
     */
    public static final int TECMDCODE_COMMON_MOVE_OUT_TRYLOCK  = 2181028;
    public static final int TECMDCODE_COMMON_MOVE_OUT_CHECK    = 2181033;
    public static final int TECMDCODE_COMMON_MOVE_IN_CHECK     = 2181034;
    public static final int TECMDCODE_COMMON_MOVE_OUT          = 2181035;
    public static final int TECMDCODE_COMMON_MOVE_IN           = 2181036;
    public static final int TECMDCODE_COMMON_MOVE_OUT_DATA_CLEAN  = 2181037;
    public static final int TECMDCODE_COMMON_MOVE_IN_DATA_CLEAN   = 2181038;
    public static final int TECMDCODE_COMMON_MOVE_OUT_UNLOCK      = 2181039;
    public static final int TECMDCODE_COMMON_MOVE_IN_UNLOCK       = 2181040;
    
    public static final int QCMD_TOPO_CMD_CREATE_DEV_BY_EMS = 11537809;
    public static final int QCMD_TOPO_CMD_REMOVE_DEV_BY_EMS = 11537810;
    public static final int TECMDCODE_NM_SEARCH_TRANS_NEINFO = 2181041;
    public static final int QCMD_RES_CMD_BATCH_ADD_AND_DEL_RESOURCE = 11537818;
    public static final int QCMD_RES_CMD_ADD_RESOURCE = 11537819;
    public static final int QCMD_RES_CMD_UPDATE_RESOURCE = 11537820;
    public static final int QCMD_RES_CMD_DEL_RESOURCE = 11537821;
    public static final int QCMD_TOPO_CMD_UPDATE_DEVICE_BY_EMS = 11537822;
    public static final int QCMD_TOPO_CMD_CUT_OBJ = 11537823;
    public static final int QCMD_FAULT_CMD_OTHER2SVR_UPDATE_FIELD_VALUE_ASYNC = 11537824;
    public static final int QCMD_NMSyncOpticalNEINFO = 11537826;
    public static final int QCMD_NMGetTopoDevInfo = 11537827;
    public static final int QCMD_NMGetTopoResource = 11537828;
    public static final int QCMD_GET_OPTIPOWER_SUPPORT = 11537829;
    public static final int QCMD_GET_OPTIPOWER_NAME = 11537830;
    public static final int QCMD_GET_OPTIPOWER_DISPLAYINFO = 11537831;
    public static final int TECMDCODE_IPPTN_ETHSRV_VERIFY_ELAN_MAC_CFDB = 2181057;
    
    public static final int TECMDCODE_PTN_LAG_PORTPRI_HASH_SET = 2181060;
    public static final int QCMD_GET_PORTOPTICALPOWER_NM = 11537834;//NM获取web客户端定时上报的单板端口光功率
    public static final int TECMDCODE_NM_SEARCH_NEINIDLEONE = 2181061; // 获取NM空闲的NE ID
    public static final int TECMDCODE_GET_SCN_ROUTE = 2181063;
    
    public static final int TECOMDCODE_SET_LINK_THRESHOLD = 2181066;
    /**
     * GET (2181065) is one below SET (2181066) though declared after it. The value just below,
     * 2181064, belongs to MOVE_IN_TRYLOCK.
     */
    public static final int TECOMDCODE_GET_LINK_THRESHOLD = 2181065;

    public static final int TECMDCODE_COMMON_MOVE_IN_TRYLOCK = 2181064; 
    
    public static final int TECMDCODE_WDM_TRANCE_WAVELEN = 2181067;
        
    public static final int TECMDCODE_COMMON_MOVE_OUT_DELETE_TASK  = 2181068;
    public static final int TECMDCODE_COMMON_MOVE_IN_DELETE_TASK   = 2181069;
    
    public static final int QCMD_GET_ASON_ALM_SUPPRESS				 = 11537847;//FC获取 ASON告警抑制 忽略 属性
    public static final int QCMD_SET_ASON_ALM_SUPPRESS				 = 11537848;//FC设置 ASON告警抑制 忽略 属性
    
    /**删除临时托管信息**/
    public static final int QCMD_DEL_TEMP_ATTR_EM2NM= 11537850;

    /**
     * 2180839 and 2180840 are lower than every other 2180xxx code declared around them.
     */
    public static final int TECMDCODE_SETPMSUSER = 2180839;
    public static final int TECMDCODE_GETPMSUSER = 2180840;
    
    public static final int TECMDCODE_COMMON_MOVE_COMMU_INFO = 2181070;
    public static final int TN_CMD_QUERY_CP_INFO_FOR_DOMAIN = 2794754;
    /**
     * 11537880 lies between 11537878 and 11537881, which are declared much earlier in this
     * interface.
     */
    public static final int QCMD_ASON_GET_NE_SUPPORT_ATTR_BATCH = 11537880;

    public static final int QCMD_GET_WAVELINK_INFO = 11536427;
    
    public static final int TECMDCODE_QUE_BUBONDDTLINE = 2181081; 
     //执行json-rpc的子命令编号
    public static final int TECMDCODE_WEBLCT_JSON_RPC = 2181082;
    /**
     * 2181083–2181085 are not assigned in this interface, even though the codes on either side
     * are. Other code may still use them, so check before reusing any gap.
     */
    public static final int TECMDCODE_RADIUS_GET_PROXY2NAS_SHAREKEY = 2181086;
    public static final int TECMDCODE_RADIUS_SET_PROXY2NAS_SHAREKEY = 2181087;
    public static final int TECMDCODE_RADIUS_DEL_PROXY2NAS_SHAREKEY = 2181088;
    
    public static final int TECMDCODE_PTN_START_FAULTDATA_COLLECTION = 2181089;
    public static final int TECMDCODE_PTN_STOP_FAULTDATA_COLLECTION = 2181090;
    public static final int TECMDCODE_PTN_CREATE_FAULTDATA_COLLECTION = 2181091;
    public static final int TECMDCODE_PTN_DELETE_FAULTDATA_COLLECTION = 2181092;
    public static final int TECMDCODE_PTN_QUERY_FAULTDATA_COLLECTION = 2181093;
    
    /** 加复用段保护组及保护组成员 **/
    public static final int TECMDCODE_ADD_MULTIPLEXER_GROUPANDMEMBER = 2181097;
    /** 获取已经存在的空闲复用段 **/
    public static final int TECMDCODE_GET_MULTIPLEXER_GROUPANDMEMBER = 2181098;
    /** 查询复用段保护组 **/
    public static final int TECMDCODE_QUERY_MULTIPLEXER_GROUPANDMEMBER = 2181099;
    /** 删除复用段保护组 **/
    public static final int TECMDCODE_DEL_MULTIPLEXER_GROUP = 2181100;
    /** 设置复用段保护组切换类型 **/
    public static final int TECMDCODE_SET_MULTIPLEXER_ATTR = 2181101;
    /** 获取保护组成员状态 **/
    public static final int TECMDCODE_QUERY_MULTIPLEXERMEMBER_STATUS = 2181102;
    /** 修改保护组成员**/
    public static final int TECMDCODE_MODIFY_MULTIPLEXERMEMBER = 2181103;
    /** 复位射频单元**/
    public static final int TECMDCODE_RESET_RFUNIT = 2181104;
    /**
     * This 115xxxxx code is declared among 2181xxx codes. The band follows from the number, not
     * from where the line sits.
     */
    public static final int QCMD_HC_GET_SDCARD_INFO = 11537913;
    public static final int TECMDCODE_PTN_QUERY_FAULTDATA_COLLECTION_RULE = 2181109;
    /** 业务巡检，鉴权拓扑表**/
    public static final int TECMDCODE_SAVE_HEALTHCHECK_TOPO = 2181110;
    public static final int TECMDCODE_QUERY_HEALTHCHECK_TOPO = 2181112;
    public static final int QCMD_NM_CLEAR_ALARM = 11537919;    
    public static final int QCMD_NM_SET_SUPPRESS_ALM = 11537920;//FC设置告警抑制 忽略 属性
    public static final int QCMD_COMMU_GET_NE_DATA = 11537922;//获取所有旁挂点列表信息
        
    public static final int TECMDCODE_GET_SFTP_PUBLICKEY_FINGERPRINT          = 2181113;
    public static final int TECMDCODE_CFG_SFTP_PUBLICKEY_FINGERPRINT          = 2181114;
    public static final int TECMDCODE_DEL_SFTP_PUBLICKEY_FINGERPRINT          = 2181115;
    public static final int TECMDCODE_CET_SFTP_PUBLICKEY_AUTH_SWITCH       = 2181116;
    public static final int TECMDCODE_SET_SFTP_PUBLICKEY_AUTH_SWITCH       = 2181117;
        
    /**LANEXTECC网元和NM双向鉴权**/
    public static final int TECMDCODE_QUERY_LANEXTECC_AUTH                      = 2181122;
    public static final int TECMDCODE_SET_LANEXTECC_AUTH                        = 2181123;
    public static final int TECMDCODE_SET_LANEXTECC_AUTH_ENABLE                    = 2181125;
    
    public static final int TECMDCODE_PTN_GET_PKTDROP_IPMARKBIT= 2181127;
    public static final int TECMDCODE_PTN_SET_PKTDROP_IPMARKBIT= 2181128;  
    public static final int TECMDCODE_PTN_CREATE_PKTDROP=        2181129;
}
