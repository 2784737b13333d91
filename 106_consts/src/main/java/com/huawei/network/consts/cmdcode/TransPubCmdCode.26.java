package com.huawei.network.consts.cmdcode;

/**
 * 内部公共通讯码
 */
public interface TransPubCmdCode
{
    /**
     * 激活ATM电路
     */
    public static final int TECMDCODE_NF_ATM_TRAIL_ACTIVE = 2752670;

    /**
     * 网络侧删除ATM电路
     */
    public static final int TECMDCODE_NF_ATM_TRAIL_NW_DELETE = 2752667;
    
    /**
     * 自动扩容：预检查纤缆资源占用情况
     */
    public static final int TECMDCODE_EXPAND_CHECKFIBER_FOR_ADDNODE = 2752657;
    
    /**
     * 获取ETH Trail故障状态
     */
    public static final int TECMD_GET_ETHTRAIL_FAULT_STATUS = 2752654;
    
    /**
     * 获取TrunkLink故障状态
     */
    public static final int TECMD_GET_TRUNKLINKTRAIL_FAULT_STATUS = 2752653;
    
    /**
     * 通过TrailID获取ATM业务对应的CustomerID
     */
    public static final int TECMDCODE_ATM_GET_CUSTOMERID_BY_TRAILID = 2752650;
    
    /**
     * 根据光纤获取对应的WDM Trail
     */
    public static final int TECMD_QRY_WDM_TRAIL_BY_FIBER = 2752649;
    
    /**
     * 根据网元信息获取对应的WDM Trail
     */
    public static final int TECMD_QRY_WDM_TRAIL_BY_NEINFO = 2752648;
    
    /**
     * 获取波长路由故障状态
     */
    public static final int TECMDCODE_WDM_GET_CIRCUITFAULTSTATE = 2752647;
    
    /**
     * 根据WDM Trail查询源宿网元
     */
    public static final int TNCMDCODE_OTN_GETSRCSNKNE_BY_WDMTRAIL = 2752643;
    
    /**
     * 通过CustomerID获取TrailID
     */
    public static final int TECMDCODE_NF_ATM_GET_TRAILID_BY_CUSTOMERID = 2752642;
    
    /**
     * 获取电路告警
     */
    public static final int TECMD_GET_ALARM_OF_CIRCUIT = 2752641;
    
    /**
     * 查询以太网业务(VB)与网元的关系
     */
    public static final int TECMDCODE_ETH_QUERY_TRAIL_FROM_NE = 2752639;
    
    /**
     * 节点删除通知
     */
    public static final int TNCMDCODE_EXPAND_DELNODE_NOTIFPROCESS = 2752638;
    
    /**
     * 通知网管端到端的方式
     */
    public static final int TNCMDCODE_SDHETOE_SETATTEMPNOTOXC = 2752637;
    
    /**
     * 查询所有的ETH服务
     */
    public static final int TE_Q_CMD_ETH_GET_AllETHSERVERID = 2752636;
    
    /**
     * 扩容检查CP状态
     */
    public static final int TNCMDCODE_SDHEXPAND_CHECK_CPSTATUS = 2752635;
    
    /**
     * 删除节点生效
     */
    public static final int TECMD_SDHEXPAND_DELNODE_EFFECT = 2752634;
    
    /**
     * 删除节点检查
     */
    public static final int TECMD_SDHEXPAND_DELNODE_CHECK = 2752633;
    
    /**
     * 删除节点启动
     */
    public static final int TECMD_SDHEXPAND_DELNODE_START = 2752632;
    
    /**
     * 获取OVPN用户
     */
    public static final int TECMD_GET_OVPNUSER = 2752631;
    
    /**
     * 获取TELINK IDLE情况
     */
    public static final int TECMD_GET_TELINKIDLETS = 2752630;
    
    /**
     * 单条电路告警故障点获取；
     */
    public static final int TECMD_CIRCUIT_ALM_FAULTPOINT_GET = 2752629;
    
    /**
     * 单条电路告警故障状态获取；
     */
    public static final int TECMD_CIRCUIT_ALM_FAULTSTATE_GET = 2752628;
    
    /**
     * Every field here is implicitly public static final and a compile-time constant, so callers
     * compile this value into their own classes; changing it means rebuilding every user. The
     * value 2752627 must stay distinct from every other code in this interface.
     */
    public static final int TECMDCODE_CORBA_AUTOCREATETRAIL = 2752627;
    
    /**
     * 获取WDM关联的OCH Trail
     */
    public static final int TECMDCODE_GET_WDMRELATEOCHTRAIL = 2752626;
    
    /**
     * 用来校验波长路由新建PG时的路由的正确性
     */
    public static final int TECMDCODE_GETWDMTRAIL_VALIDROUTE = 2752625;
    
    /**
     * 设置WSSPG参数
     */
    public static final int TECMDCODE_SET_WSSPG_PARA = 2752624;

    /**
     * 删除WSSPG
     */
    public static final int TECMDCODE_DELETE_WSSPG = 2752622;

    /**
     * 网管下发指定OCH的WSSPG参数
     */
    public static final int TECMDCODE_MAN_SET_WSSPG = 2752621;

    /**
     * 根据关键路由点，计算系统自动分配的WSSPG，并下发
     */
    public static final int TECMDCODE_AUTO_SET_WSSPG = 2752620;
    
    /**
     * 获取以太网电路资源
     */
    public static final int TECMDCODE_NF_ETHER_GET_TRAIL_RESOURCE = 2752602;

    /**
     * 获取以太网端口资源
     */
    public static final int TECMDCODE_NF_ETHER_GET_PORT_RESOURCE = 2752601;
    
    /**
     * Trail PG参数设置
     */
    public static final int TECMD_TRAIL_PG_SET_PARAM = 2752599;
    
    /**
     * 根据PSN获取SDH Trail信息
     */
    public static final int TECMDCODE_GET_SDH_TRAIL_BY_PSN = 2752593;
    
    /**
     * 来自网管的降级通知
     */
    public static final int TN_CMD_OTN_DEGRADELSP_FROM_NML = 2752592;

    /**
     * 来自网管的待降级LSP查询
     */
    public static final int TN_CMD_OTN_QUERYLSP_FORDEGRADE_FROM_NML = 2752591;
    
    /**
     * 来自网管的根据WDM Trail查询LSP
     */
    public static final int TN_CMD_OTN_QUERYLSP_BYWDMTRAIL_FROM_NML = 2752590;
    
    /**
     * 校验客户层交叉能否创建
     */
    public static final int TE_Q_CMD_VERIFY_CLIENT_XC_CAN_BE_CREATED = 2752589;
    
    /**
     * 扩容获取可添加的单板
     */
    public static final int TECMDCODE_EXPAND_GET_CAN_ADD_BOARD = 2752588;
    
    /**
     * 来自网管的WDM Trail查询
     */
    public static final int TN_CMD_QUERYWDMTRAIL_FROM_NML = 2752582;
    
    /**
     * 来自网管的SDH Trail查询
     */
    public static final int TN_CMD_QUERYSDHTRAIL_FROM_NML = 2752581;

    /**
     * NF 创建TrunkLink
     */
    public static final int TECMDCODE_NF_TRUNKLINK_CREATE_NTTRUNKLINK = 2752580;

    /**
     * NF 创建EPL电路
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_CREATE_NTEPL = 2752579;
    
    /**
     * 获取SDH静态数据
     */
    public static final int TE_Q_CMD_SDH_GET_STATICDATA = 2752577;
    
    /**
     * 查询波长故障影响的所有电路
     */
    public static final int TECMDCODE_NFWDM_QUERY_ALM_TRAIL = 2752574;
    
    /**
     * 获取端口可选交叉源宿
     */
    public static final int TE_Q_CMD_GET_OP_OBJ = 2752560;
    
    /**
     * 获取光纤详细资源信息
     */
    public static final int TE_Q_CMD_GET_FIBER_INFO = 2752559;
    
    /**
     * 获取单个SNCTP保护组
     */
    public static final int TE_Q_CMD_GET_SINGLE_SNCTP_PG = 2752558;
    
    /**
     * 获取SVC4容量
     */
    public static final int TE_Q_CMD_GET_SVC4_CAPACITY = 2752557;
    
    /**
     * 获取光纤容量
     */
    public static final int TE_Q_CMD_GET_FIBER_CAPACITY = 2752556;
    
    /**
     * 根据客户信息获取Trail ID
     */
    public static final int TECMD_GET_TRAILID_FROM_CUSTOMER = 2752551;
    
    /**
     * 网管创建电路并校验有效性
     */
    public static final int NMSCMDCODE_NET_CREATE_AND_CHECKVALID_TRAIL = 2752550;
    
    /**
     * 查询DPPS
     */
    public static final int TECMDCODE_NFWDM_QUERY_DPPS = 2752549;
    
    /**
     * 根据WDM Trail查询客户层Trail
     */
    public static final int TECMD_QRY_CLIENT_TRAIL_BY_WDMTRAIL = 2752548;
    
    /**
     * 查询端口上的交叉
     */
    public static final int TECMDCODE_SDH_GEXCIDBYPORTID = 2752547;
    
    /**
     * 查询单板上的交叉
     */
    public static final int TECMDCODE_SDH_GEXCIDBYBORDID = 2752546;
    
    /**
     * 根据网元ID查询PSN ID
     */
    public static final int TECMDCODE_SDH_GETPSNIDBYNEID = 2752545;
    
    /**
     * 根据网元ID查询Trail ID
     */
    public static final int TECMDCODE_SDH_GETTRAILIDBYNEID = 2752544;
    
    /**
     * 来自网管的降级通知
     */
    public static final int TN_CMD_DEGRADELSP_FROM_NML = 2752543;
    
    /**
     * 查询待降级的LSP
     */
    public static final int TN_CMD_QUERYLSP_FORDEGRADE_FROM_NML = 2752542;
    
    /**
     * 来自网管的升级通知
     */
    public static final int TN_CMD_UPGRADELSP_FROM_NML = 2752541;
    
    /**
     * 查询待升级的LSP
     */
    public static final int TN_CMD_QUERYLSP_FORUPGRADE_FROM_NML = 2752540;
    
    /**
     * 查询通道资源信息
     */
    public static final int TNCMDCODE_RESOURCE_RESGETCHANNELRESOURCE = 2752539;
    
    /**
     * 校验客户层Trail合法性
     */
    public static final int TECMDCODE_VERIFY_CUSTOMER_TRAILS = 2752538;
    
    /**
     * 获取所有PSN名称
     */
    public static final int TNCMDCODE_GET_ALL_PSNNAME = 2752537;
    
    
    /**
     * 查询电路资源汇总
     */
    public static final int NMSCMDCODE_RESOURCE_RESGETTRAILRESOURCESUMMARY = 2752536;
    
    /**
     * 设置光纤资源分割点
     */
    public static final int NMSCMDCODE_RESOURCE_FIBERRESSETSPLITPOINT = 2752535;
    
    /**
     * 获取光纤资源分割点
     */
    public static final int NMSCMDCODE_RESOURCE_FIBERRESGETSPLITPOINT = 2752534;

    /**
     * 网管查询光纤详细资源列表
     */
    public static final int NMSCMDCODE_RESOURCE_PHYFIBERSOURCEINFO = 2752533;
    
    /**
     * 获取SDH Trail的License状态
     */
    public static final int TECMDCODE_GET_SDH_TRAIL_LICENSE_STATUS = 2752532;
    
    // 获取OMS Trail的波长通道信息
    public static final int NMSCMDCODE_RESOURCE_GETOMSTRAILWAVECHANNELINFO = 2752531;

    // 获取WDM资源信息
    public static final int NMSCMDCODE_RESOURCE_WDMGETRESOURCEINFO = 2752530;

    // 获取WDM资源ID
    public static final int NMSCMDCODE_RESOURCE_WDMGETRESOURCEID = 2752529;

    // 获取DWDM Trail的波长通道信息
    public static final int NMSCMDCODE_DWDMTRAIL_GETWAVECHANNELINFO = 2752528;

    /**
     * 获取OCH波长
     */
    public static final int TNCMDCODE_GET_OCH_WAVELENGTH = 2752527;

    /**
     * 设置电路的禁止类型
     */
    public static final int TECMD_SET_FORBIDTYPE_OF_CIRCUIT = 2752526;

    /*获取禁止创建类型对应电路*/
    public static final int TECMD_NF_TRAIL_FORBID_TYPE = 2752525;

    /**
     * At 2752524 this code fills the slot between 2752525 and 2752523, so the 27525xx run has no
     * gap here.
     */
    public static final int TNCMDCODE_SDH_XCRELATIVETRAIL = 2752524;

    /**
     * 调整EAPE 命令码
     */
    public static final int TECMDCODE_ADJUST_EAPE_ON_OCH = 2752523;

    /**
     * 波长路由上指定OT上查询EAPE命令码
     */
    public static final int TECMDCODE_QUERY_EAPE_ON_OCH = 2752522;

    /**
     * 波长路由上指定OT上删除EAPE命令码
     */
    public static final int TECMDCODE_DELETE_EAPE_ON_OCH = 2752521;

    /**
     * 在OCH上创建EAPE命令码
     */
    public static final int TECMDCODE_CREATE_EAPE_ON_OCH = 2752520;

    /**
     * 计算波长保护的区段ID
     */
    public static final int TECMDCODE_NF_WAVE_PROTECT_CAL_SECTIONID = 2752519;

    /**
     * 从网元删除波长保护
     */
    public static final int TECMDCODE_NF_WAVE_PROTECT_DEL_FROM_NE = 2752518;

    /**
     * 校验波长保护
     */
    public static final int TECMDCODE_NF_WAVE_PROTECT_VERIFY = 2752517;

    /**
     * 删除分离节点的波长保护
     */
    public static final int TECMDCODE_NF_WAVE_PROTECT_DEL_SEPERATE_NODE = 2752516;

    /**
     * 网管下发FunctionBit
     */
    public static final int TECMDCODE_NTOFCLIENT_FUNCTIONBITS = 2752515;

    /**
     * 查询一条电路的所有相关的告警
     */
    public static final int TECMD_QRY_ALARM_CORR_TRAIL = 2752514;
    
    /**
     * 上报RTN保护组倒换
     */
    public static final int TE_Q_NTF_RTN_PG_SWITCH = 2622155;

    /**
     * 网管去激活NE上的Trunk Bind
     */
    public static final int TE_Q_CMD_NW_ATM_DEACTIVATE_TRUNKBIND = 2621921;

    /**
     * 网管激活NE上的Trunk Bind
     */
    public static final int TE_Q_CMD_NW_ATM_ACTIVATE_TRUNKBIND = 2621920;

    /**
     * 网管删除NE上的Trunk Bind
     */
    public static final int TE_Q_CMD_NW_ATM_DEL_TRUNKBIND = 2621919;

    /**
     * 网管创建NE上的Trunk Bind
     */
    public static final int TE_Q_CMD_NW_ATM_ADD_TRUNKBIND = 2621918;

    /**
     * 网管删除屏蔽的VPC
     */
    public static final int TE_Q_CMD_NW_ATM_DEL_XCLIST = 2621917;

    /**
     * 网管创建屏蔽的VPC
     */
    public static final int TE_Q_CMD_NW_ATM_ADD_XCLIST = 2621916;

    /**
     * 查询某个trailid下屏蔽的VPC
     */
    public static final int TE_Q_CMD_NW_ATM_GET_XCLIST = 2621915;

    /**
     * 网管查询NE上的ALLTDID
     */
    public static final int TE_Q_CMD_NW_ATM_GET_ALLTDID = 2621914;

    /**
     * 查询OTN Trail的Z&A端告警信息
     */
    public static final int TE_Q_CMD_GET_OTN_TRAIL_AZINFO = 2621793;

    /**
     * 查询SDH Trail的Z&A端告警信息
     */
    public static final int TE_Q_CMD_GET_SDH_TRAIL_AZINFO = 2621792;

    /**
     * 获取同一OnId下的所有Trail
     */
    public static final int TECMDCODE_OTN_GETTRAILIDBYONEID = 2621629;

    /**
     * 查询NE是否支持MSP功能
     */
    public static final int TE_Q_CMD_GET_NE_SUPPORT_MSPFUN = 2621622;

    /**
     * 设置保护APS状态
     */
    public static final int TE_Q_CMD_SET_PROAPS_STATE = 2621621;

    /**
     * 根据名称得id
     */
    public static final int NMSCMDCODE_NET_WDMTRAIL_BTNAME_TO_ID = 2621592;
    /**
     * This value is one above the code just before it (2621592 + 1 = 2621593), even though the
     * surrounding list runs downward. The two codes form a pair, and neither value may be reused
     * elsewhere in this interface.
     */
    public static final int NMSCMDCODE_NET_WDMTRAIL_ID_TO_BTNAME = 2621593;
    
    /**
     * 网管修改某一trail信息
     */
    public static final int NMSCMDCODE_NET_MODIFY_TRAIL = 2621591;
    
    /**
     * 创建显式路由的trail
     */
    public static final int NMSCMDCODE_NET_CREATE_EXPLICT_TRAIL = 2621590;
    
    /**
     * 删除去激活的trail
     */
    public static final int NMSCMDCODE_NET_DELETE_DEACTIVE_TRAIL = 2621589;
    
    /**
     * 网管删除某一trail
     */
    public static final int NMSCMDCODE_NET_DELETE_TRAIL = 2621588;
    
    /**
     * 去激活trail
     */
    public static final int NMSCMDCODE_NET_DEACTIVE_TRAIL = 2621587;
    
    /**
     * 激活trail
     */
    public static final int NMSCMDCODE_NET_ACTIVE_TRAIL = 2621586;
    
    /** 
     * 获取SNCTP保护组通知
     */
    public static final int TE_Q_NTF_CMD_GET_SNCTP_PG = 2621563;

    //查询关联的SNC
    public static final int TN_Q_CMD_QUERY_RELATE_SNC = 2621539;

    //通过xcID获取交叉的相关信息
    public static final int TNCMD_GET_XCIINFO_BY_XCID = 2179465;

    /**
     * 同步SDH Trail客户信息
     */
    public static final int TNCMDCODE_SDHTRAIL_FSYNSDHTRAILCUSINFO = 2179428;
    /**
     * This value is one above the code just before it (2179428 + 1 = 2179429). The Javadoc above
     * covers only that code, and this value must not be reused.
     */
    public static final int TNCMDCODE_SDHTRAIL_FSYNALLSDHTRAILCUSINFO = 2179429;

    /**
     * 同步OTN Trail客户信息
     */
    public static final int TNCMDCODE_OTNTRAIL_FSYNOTNTRAILCUSINFO = 2179433;
    /**
     * This value is one above 2179433 on the line before. Codes 2179430 to 2179432 hold no
     * constant in this interface.
     */
    public static final int TNCMDCODE_OTNTRAIL_FSYNALLOTNTRAILCUSINFO = 2179434;

    /**
     * At 2142416 this code falls between the 2134xxx and 2179xxx groups, not among the 2116xxx
     * codes around it.
     */
    public static final int TECMDCODE_WDM_GET_TRAIL_FOR_UPGRADE = 2142416;
    /**
     * This value is one above the previous line's value (2142416 + 1 = 2142417). The two are a
     * pair, and each must keep its own value.
     */
    public static final int TECMDCODE_WDM_UPGRADE_TO_LAMBDALSP = 2142417;

    /**
     * 倒换后更新关联关系
     */
    public static final int TECMDCODE_NTOFCLIENT_CHANGE_RELATE_AFTER_SWITCH_FOR_SDH_MGR = 2134321;
    /**
     * At 2136325 this is 2004 above its paired code 2134321 (2136325 - 2134321 = 2004), so the two
     * are not adjacent. Renumbering either one must keep both distinct from the 2134xxx and
     * 2136xxx codes here.
     */
    public static final int TECMDCODE_NTOFCLIENT_CHANGE_RELATE_AFTER_SWITCH = 2136325;

    /**
     * 更新预置Trail的关联关系
     */
    public static final int TECMDCODE_NTOFCLIENT_CHANGE_PREFABTRAIL_RELATE = 2134320;

    /**
     * RPR Link信息查询与参数修改
     */
    public static final int TE_CORBA_MSTPPRO_GETALLRPRLINKINFO = 2134093;
    /**
     * This value is one below the code just before it (2134093 - 1 = 2134092). Both codes share
     * the Javadoc above.
     */
    public static final int TE_CORBA_MSTPPRO_MODIFYRPRLINKPARA = 2134092;

    /**
     * 网管清空当前网络WDMTrail
     */
    public static final int TECMDCODE_NTOFCLIENT_DELETEALLWDMTRAIL = 2116909;

    /**
     * 获取整网的端口资源
     */
    public static final int TECMDCODE_NF_GET_WHOLENETWORK_PORT_RES = 2116908;

    /**
     * WDM PSN改名通知
     */
    public static final int TENOTIF_RENAME_WDM_PSN = 2116754;

    /**
     * WDM PSN删除通知
     */
    public static final int TENOTIF_DELETE_WDM_PSN = 2116753;

    /**
     * WDM PSN创建通知
     */
    public static final int TENOTIF_CREATE_WDM_PSN = 2116752;

    /**
     * 删除网络中的所有波长
     */
    public static final int TE_COMCODE_NF_WAVE_DEL_ALL_INNET = 2116393;

    /**
     * 在网络侧删除波长保护
     */
    public static final int TECMDCODE_NF_WAVE_PROTECT_DEL_IN_NET = 2116390;

    /**
     * WDM PSN改名
     */
    public static final int TECMDCODE_NF_WPSN_RENAME = 2116388;

    /**
     * 获取单板支持的倒换方式
     */
    public static final int TECMDCODE_NF_GET_BOARD_SUPPORT_SWITCHMODE_LIST = 2116293;

    /**
     * 获取以太网电路节点
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_GET_NODE = 2116292;

    /**
     * 链路调整带宽
     */
    public static final int TECMDCODE_NF_TRUNKLINK_ADJUST_BANDWIDTH = 2116290;

    /**
     * 查询RPR信息
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_QUERY_RPRINFO = 2116289;

    /**
     * 创建RPR EPLn电路
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_CREATE_RPREPLN = 2116288;
    /**
     * At 2116287 this code continues the run downward from 2116288 on the line before. The codes
     * through 2116282 are contiguous.
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_CREATE_RPREVPL = 2116287;
    /**
     * At 2116286 this code is one below the code above it.
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_GET_RPRLINK_INFO = 2116286;
    /**
     * At 2116285 this code continues the contiguous run.
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_GET_RPREPLN_PORT = 2116285;
    /**
     * At 2116284 this code continues the contiguous run.
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_GET_RPREVPL_PORT = 2116284;
    /**
     * At 2116283 this code is one above 2116282 on the next line.
     */
    public static final int TECMDCODE_NF_TRUNK_LINK_ALM_NOTIFY = 2116283;
    /**
     * At 2116282 this code is the last of the run, just above 2116281 documented below.
     */
    public static final int TECMDCODE_NF_TRUNKLINK_GET_ALM_FB = 2116282;

    /**
     * 获取单板支持的绑定层次
     */
    public static final int TECMDCODE_NF_GET_BOARD_SUPPORT_BINDLEVEL_LIST = 2116281;

    /**
     * 校验以太网单板通信
     */
    public static final int TECMDCODE_NF_TRUNKLINK_VERIFY_ETHBOARD_COMMUNICATION = 2116280;
    /**
     * At 2116279 this code sits between 2116280 above and 2116278 below, so it must keep this
     * exact slot to stay distinct.
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_NODE_GET_RMON_OBJ = 2116279;

    /**
     * 获取服务层OID列表
     */
    public static final int TECMDCODE_NF_TRUNKLINK_GET_SEVER_OIDLIST = 2116278;
    /**
     * This value is one below the documented code above it (2116278 - 1 = 2116277). The next code
     * in this interface is 2116270.
     */
    public static final int TECMDCODE_NF_TRUNKLINK_GET_CLIENT_OIDLIST = 2116277;

    /**
     * 删除TrunkLink及服务层电路
     */
    public static final int TECMDCODE_NF_TRUNKLINK_DELETE_AND_SERVER = 2116270;
    /**
     * This value is one below the documented code above it (2116270 - 1 = 2116269).
     */
    public static final int TECMDCODE_NF_TRUNKLINK_GETFITSERVERTRAILS = 2116269;

    /**
     * 获取单板端口通道信息
     */
    public static final int TECMDCODE_NF_TRUNKLINK_GETBOARDPORTPATHINFO = 2116268;

    /**
     * 获取单板信息
     */
    public static final int TECMDCODE_NF_TRUNKLINK_GETBOARDINFO = 2116267;

    /**
     * 链路减去带宽
     */
    public static final int TECMDCODE_NF_TRUNKLINK_MINUSBINDWIDTH = 2116266;

    /**
     *根据服务层电路ID 查询适合加宽度的电路
     */
    public static final int TECMDCODE_NF_TRUNKLINK_GETSERVERTRAILFORADDBANDWIDTH = 2116265;

    /**
     * 根据服务层电路ID 查询出相应的电路信息
     */
    public static final int TECMDCODE_NF_TRUNKLINK_GETSERVERTRAIL = 2116264;

    /**
     * 查询指定Trunklink下的端口属性
     */
    public static final int TECMDCODE_NF_TRUNKLINK_GETPORTATTR = 2116262;

    /**
     * 链路增加带宽
     */
    public static final int TECMDCODE_NF_TRUNKLINK_ADDBINDWIDTH = 2116261;

    /**
     *去激活Trunklink
     */
    public static final int TECMDCODE_NF_TRUNKLINK_DEACTIVATE = 2116260;

    /**
     * 激活Trunklink
     */
    public static final int TECMDCODE_NF_TRUNKLINK_ACTIVATE = 2116259;

    /**
     * 设置指定Trunklink下的端口属性
     */
    public static final int TECMDCODE_NF_TRUNKLINK_SETPORTATTR = 2116258;

    /**
     * 设置指定电路ID的详细信息
     */
    public static final int TECMDCODE_NF_TRUNKLINK_SETUNKLINKDETAILINFO = 2116257;

    /**
     * 查询指定ID的详细信息
     */
    public static final int TECMDCODE_NF_TRUNKLINK_GETTRUNKLINKDETAILINFO = 2116256;

    /**
     * At 2116255 this code sits between 2116256 above and 2116254 below, leaving no free value
     * there.
     */
    public static final int TECMDCODE_NF_TRUNKLINK_FILTRATE = 2116255;

    /**
     * 获取TrunkLink信息列表
     */
    public static final int TECMDCODE_NF_TRUNKLINK_GETTRUNKLINKINFOLIST = 2116254;

    /**
     * 删除TrunkLink
     */
    public static final int TECMDCODE_NF_TRUNKLINK_DELETE = 2116253;

    /**
     * 创建TrunkLink
     */
    public static final int TECMDCODE_NF_TRUNKLINK_COMPLETECREATE = 2116252;

    /**
     * 获取RPR接口信息
     */
    public static final int TECMDCODE_NF_ETHER_GET_RPR_INF = 2116235;
    /**
     * Codes 2116234 down to 2116229 skip 2116232 and 2116231. No constant in this interface holds
     * either of those values, so they stay free until one is assigned.
     */
    public static final int TECMDCODE_NF_ETHER_GET_EVPL_TRUNCKPORT = 2116234;
    /**
     * At 2116233 this is the last code before the skip to 2116230. That keeps it distinct from the
     * next line's value.
     */
    public static final int TECMDCODE_NF_ETHER_GET_EVPL_IDLEPORT = 2116233;
    /**
     * At 2116230 this code resumes the run after the two-value skip. It must not take 2116232 or
     * 2116231 by mistake when renumbered.
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_GET_RMON_OBJ = 2116230;
    /**
     * At 2116229 this is the lowest code in this run. It sits directly above 2116227, since
     * 2116228 is not used in this interface.
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_GET_ALM_FB = 2116229;

    /**
     * 删除搜索到的电路；
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_SEARCH_DELETE_TRAIL = 2116227;
    /**
     * At 2116226 this code sits between 2116227 and 2116225, with no free value on either side.
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_GET_HAVE_NO_FLAG_XC = 2116226;

    /**
     * 网管取消查询电路；
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_SEARCH_CANCEL = 2116225;

    /** 查询 电路
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_SEARCH = 2116224;

    /**
     * 获取空闲端口
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_IDLE_PORT = 2116222;

    /**
     * E-Lan 电路创建
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_CREATE_E_LAN = 2116221;

    /**
     * E-Line 电路创建
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_CREATE_E_LINE = 2116220;

    /**
     * 获取合适的TrunkLink
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_GET_FIT_TRUNKLINK = 2116219;

    /**
     * 获取端口信息
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_GET_PORT_INFO = 2116218;

    /**
     * 删除VLAN
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_DELETE_VLAN = 2116217;

    /**
     * 修改VLAN
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_MODIFY_VLAN = 2116216;

    /**
     * 增加VLAN
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_ADD_VLAN = 2116215;

    /**
     * 获取VLAN
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_GET_VLAN = 2116214;

    /**
     * 删除TrunkLink
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_DELETE_TRUNKLINK = 2116213;

    /**
     * 增加TrunkLink
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_ADD_TRUNKLINK = 2116212;

    /**
     * 是否可以绑定TrunkLink
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_CAN_BAND_TRUNK = 2116211;

    /**
     * 获取电路关联的trunkLink;
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_TRUNKLINK_INFO = 2116210;

    /**
     * 去激活以太网电路;
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_DEACTIVE = 2116204;

    /**
     * 激活以太网电路
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_ACTIVE = 2116203;

    /** 单纯的删除电路，不做任何处理
     * */
    public static final int TECMDCODE_NF_EHTER_TRAIL_DELETE_ONLY = 2116201;

    /**
     * 获取电路路由信息
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_GET_ROUTE_INFO = 2116200;

    /**
     * 获取节点信息
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_GET_NODE_INFO = 2116199;

    /**
     * 修改VirtualBridge Name
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_MODIFY_VB_NAME = 2116198;

    /**
     * 设置VirtualBridge信息
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_SET_VB_INFO = 2116197;

    /**
     * 获取可用的vbMac
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_GET_USABLE_MACFORVB = 2116196;

    /**
     * 功能描述：<ul>
     * <li>保存修改的属性
     * </ul>
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_SET_MODIFIED_ATTR = 2116195;

    /**
     * 功能描述：<ul>
     * <li>获取修改的属性
     * </ul>
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_GET_MODIFIED_ATTR = 2116194;

    /**
     * 功能：<ul>
     * <li>获取以太网电路的详细信息
     * </ul>
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_GET_DETAIL_INFO = 2116193;

    /**
     * 功能：<ul>
     * <li>按条件筛选或排序
     * </ul>
     */
    public static final int TECMDCODE_NF_ETHER_TRAIL_FILTRATE_OR_SORT = 2116192;

    /**
     * 自动扩容：验证协议类型是否满足要求
     */
    public final static int TECMDCODE_EXPAND_VERIFY_PROTOCOL = 2115654;

    /**
     * 获取空闲的LU端口
     */
    public final static int TECMDCODE_EXPAND_GET_IDLELUPORT = 2115653;

    /**
     * 获取空闲的TU端口
     */
    public final static int TECMDCODE_EXPAND_GET_IDLETUPORT = 2115651;

    /**
     * 获取所有的自由光纤对端端口信息
     */
    public static final int TECMDCODE_EXPAND_GETFREEFIBERPORT = 2115648;

    /**
     * 自动扩容：启动扩容
     */
    public static final int TECMDCODE_EXPAND_STARTADDNODE = 2115632;

    /**
     * 自动扩容：获取扩容节点的机框
     */
    public static final int TECMDCODE_EXPAND_SHELF = 2115623;

    /**
     * 自动扩容：计算板卡迁移方案
     */
    public static final int TECMDCODE_EXPAND_MOVE_BOARD = 2115621;

    /**
     * 自动扩容：获取扩容任务的数量
     */
    public static final int TECMDCODE_EXPAND_GET_TASKNUM = 2115620;

    /**功能描述：<ul>
     *<li> 获取Trail组
     */
    public static final int TECMDCODE_NF_WM_GET_TRAIL_GROUP = 2115129;

    /**
     * 功能描述：保存光功率
     */
    public static final int TECMDCODE_NF_SAVE_OPTICAL_POWER = 2115126;

    /**
     * 功能描述：查询光功率
     */
    public static final int TECMDCODE_NF_QRY_OPTICAL_POWER = 2115125;

    /**
     * 功能描述：OTS波长分布报告
     */
    public static final int TECMDCODE_NF_WM_WAVE_DISTRIBUTE_REPORT_OTS = 2115120;

    //波长统计（端口）
    public static final int TECMDCODE_NF_WAVESTATPORT = 2115113;

    //波长统计
    public static final int TECMDCODE_NF_WAVESTAT = 2115112;

    //波长统计单板信息
    public static final int TECMDCODE_NF_WAVESTAT_BOAEDINFO = 2115111;

    /**功能描述：波长分布报告
     */
    public static final int TECMDCODE_NF_WM_WAVE_DISTRIBUTE_REPORT = 2115110;

    /**
     * 功能描述：<ul>
     * <li>设置网段属性
     * <li>新建或者修改
     * </ul>
     */
    public static final int TECMDCODE_NF_WM_SET_INFO = 2115109;

    /**
     * 功能描述：<ul>
     * <li>根据ID获取网段详细基本属性
     * </ul>
     */
    public static final int TECMDCODE_NF_WM_GET_INFO_BYID = 2115108;

    /**
     * 功能描述：查询ID
     */
    public static final int TECMDCODE_NF_WM_QUERY_ID = 2115107;

    /**
     * 功能描述：设置参数的校验<ul>
     *<li>1.设置校验
     */
    public static final int TECMDCODE_SONET_NF_CHECK_MSP_PARA = 2115091;

    /**
     * 功能描述：子网校验
     */
    public final static int TECMDCODE_SONET_SUBNETWORK_VERIFY = 2115090;

    /**
     * 功能描述：从网络侧删除所有;
     */
    public final static int TECMDCODE_SONET_DEL_ALL_FROM_NETSIDE = 2115089;

    /**
     * 功能描述：<ul>
     * <li>获取所有系统节点
     * </ul>
     */
    public final static int TECMDCODE_SONET_GET_ALL_SYS_NODE = 2115088;

    /**
     * 功能描述：<ul>
     * <li>删除网络中的SN
     * </ul>
     */
    public final static int TECMDCODE_SONET_DELETE_SN_IN_NETWORK = 2115087;

    /**
     * 功能描述：<ul>
     * <li>查询物理资源
     * </ul>
     */
    public final static int TECMDCODE_SONET_QUERY_PHYSICS_RESOURCE = 2115084;
    /**
     * This is the first of ten codes in one block, running from 2115083 down to 2115074 with no
     * gaps. The block ends just above 2115073 and 2115072. Inserting a code into the block means
     * taking a value outside 2115072 to 2115084.
     */
    public final static int TECMDCODE_SONET_CREATE_PROTECT_SUBNETWORK = 2115083;
    /**
     * At 2115082 this code is one below the code above it. Every value in the block must stay
     * distinct.
     */
    public final static int TECMDCODE_SONET_DELETE_PROTECT_SUBNETWORK = 2115082;
    /**
     * At 2115081 this code continues the run. The set and query codes around it differ by one.
     */
    public final static int TECMDCODE_SONET_SET_PROTECT_PARAM = 2115081;
    /**
     * At 2115080 this code is one below the set code above it.
     */
    public final static int TECMDCODE_SONET_QUERY_PROTECT_PARAM = 2115080;
    /**
     * At 2115079 this code sits directly below 2115080. The two are separate codes, so each must
     * keep its own value.
     */
    public final static int TECMDCODE_SONET_GET_PROTECT_PARAM = 2115079;
    /**
     * At 2115078 this code continues the run without a gap.
     */
    public final static int TECMDCODE_SONET_SET_PROTECT_ATTRIBUTE = 2115078;
    /**
     * At 2115077 this code is one below the set code above it.
     */
    public final static int TECMDCODE_SONET_QUERY_PROTECT_ATTRIBUTE = 2115077;
    /**
     * At 2115076 this code continues the contiguous block.
     */
    public final static int TECMDCODE_SONET_SEARCH_PROTECT = 2115076;
    /**
     * At 2115075 this code is one above 2115074 on the next line.
     */
    public final static int TECMDCODE_SONET_RESET_RING_MAP = 2115075;
    /**
     * At 2115074 this is the lowest code of the block. It sits directly above 2115073, the first
     * of the two Javadoc-documented codes that follow.
     */
    public final static int TECMDCODE_SONET_QUERY_RING_MAP = 2115074;

    /**
     * 功能描述：<ul>
     * <li>重置抑制表
     * </ul>
     */
    public final static int TECMDCODE_SONET_RESET_SQUECLCH_TABLE = 2115073;

    /**
     * 功能描述：<ul>
     * <li>查询抑制表
     * </ul>
     */
    public final static int TECMDCODE_SONET_QUERY_SQUECLCH_TABLE = 2115072;

    /**
     * 功能：修改隧道业务的VC4数目
     */
    public final static int TECMDCODE_MODIFY_PSN_VC4BAND = 2114950;

    /**
     * 功能：获取PSN修改信息
     */
    public final static int TECMDCODE_GET_MODIFYPSN_INFO = 2114949;

    /**
     * 功能：PSN变更确认
     */
    public final static int TECMDCODE_PSN_CHANGE_CONFIRM_CHANGE = 2114948;

    /**
     * 功能：PSN变更时查询链路
     */
    public final static int TECMDCODE_PSN_CHANGE_QUERY_LINK = 2114947;

    /**
     * 功能描述：设置参数的校验<ul>
     * <li>1.设置校验
     * </ul>
     */
    public final static int TECMDCODE_NF_CHECK_MSP_PARA = 2114946;
}
