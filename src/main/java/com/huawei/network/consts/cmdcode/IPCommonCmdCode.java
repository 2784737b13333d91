/*
 * Declares int command and event codes for IP network management, covering interface, VLAN, trunk,
 * loopback detection, routing processes, northbound XML and NBI requests, and device operations.
 * As fields of an interface they are implicitly public, static and final compile-time constants.
 * Implementing classes read them unqualified, and switch statements can use them as case labels.
 * Compilers copy each value into the calling class, so a changed value reaches callers only after
 * they are recompiled. Codes cluster by prefix and range, such as NE_INTERFACE in 0x81xxxx, QCMD
 * and QEVENT in 0xB0xxxx, and XML and NBI in 0x3FFExx.
 */
package com.huawei.network.consts.cmdcode;

/**
 * Holds no methods, so implementing it only brings the names into scope, and other classes can
 * equally write IPCommonCmdCode.NAME. Two names with one value could not both be case labels in a
 * single switch, so check a new value against the whole file.
 */
public interface IPCommonCmdCode {

    /**
     * 0x1005 is 4101 in decimal; every code from here through 0xC337 fits in 16 bits, while the
     * block starting at 0x8018db needs 24.
     */
    static final int EML_CMD_REAL_PERF_NOTIFY = 0x1005;
    /**
     * From here to 0xC337 values ascend in declaration order, and 0xC31F through 0xC337 step by
     * one except that 0xC331 and 0xC332 are skipped.
     */
    static final int NE_INTERFACE_CMD_SET_INVENTORY_INF = 0xBE82;
/**
 * 清除所有端口上的基于MAC地址的VLAN配置
 */
static final int EML_IPVLAN_CMD_CLEAR_VLANPORT_MAC_DATA = 0xBFD9;

    /**
     * 用于清除指定VLAN中基于MAC地址的VLAN信息
     */
static final int  EML_IPVLAN_CMD_CLEAR_VLAN_MAC_DATA = 0xBFDC;
    /**
     * 查询所有接口的堆叠关系 
     */
static final int EML_IPVLAN_CMD_QUERY_STACKING_RELATION = 0xBFFF;
    /**
     * 查询IP地址与NodeB对换关系 
     */
static final int EML_IPVLAN_CMD_QUERY_MAPPING_RELATION = 0xC000;
    /**
     * 获取逻辑接口管理、操作状态通知命令 
     */
static final int  NE_INTERFACE_CMD_GET_ALLIF_STATUS_NOTIFY = 0xC31F;
    
    /**
     * 删除IP通知命令 
     */
static final int  NE_INTERFACE_CMD_DEL_IP_NOTIFY = 0xC320;
    /**
     * 获取逻辑接口组id通知命令 
     */
static final int  NE_INTERFACE_CMD_GET_GROUPID_NOTIFY = 0xC321;
    
    /**
     * 获取端口的ip列表
     */
static final int  NE_INTERFACE_CMD_GET_ALLIP_NOTIFY = 0xC322;
    
    /**
     * 批量下发ip请求通知命令
     */
static final int  NE_INTERFACE_CMD_BATCH_DEPLOY_IP_NOTIFY = 0xC323;
    
    /**
     * 删除pvc通知命令
     */
static final int NE_INTERFACE_CMD_DEL_PVC_NOTIFY =  0xC324;
      
    /**
     * 删除接口通知命令
     */
static final int  NE_INTERFACE_CMD_DEL_IF_NOTIFY = 0xC325;
    
    /**
     *根据IP信息批量部署ATM通知命令
     */
static final int  NE_INTERFACE_CMD_BATCH_DEPLOY_ATM_NOTIFY = 0xC326;
    
    /**
     *添加以太通用接口通知命令
     */
static final int  NE_INTERFACE_CMD_ADD_COMMONIF_NOTIFY = 0xC327;
    
    /**
     *删除以太通用接口通知命令
     */
static final int  NE_INTERFACE_CMD_DEL_COMMONIF_NOTIFY = 0xC328;
    
    /**
     *添加二层以太通用接口通知命令
     */
static final int  NE_INTERFACE_CMD_ADD_L2_COMMONIF_NOTIFY = 0xC329;
    
    /**
     *删除二层以太通用接口通知命令
     */
static final int  NE_INTERFACE_CMD_DEL_L2_COMMONIF_NOTIFY = 0xC32A;
    /**
     *更改RPR接口通知命令
     */
static final int  NE_INTERFACE_CMD_RPR_NOTIFY = 0xC32B;
    /**
     *强制刷新链路状态通知命令
     */
static final int  NE_INTERFACE_CMD_REFRESH_LINK = 0xC32C;
    /**
     *批量强制刷新链路状态通知命令
     */
static final int  NE_INTERFACE_CMD_BATCH_REFRESH_LINK = 0xC32D;
    
    /**
     *批量获取接口的管理、操作状态命令
     */
static final int  NE_INTERFACE_CMD_BATCH_GET_STATUS = 0xC32E;
    
    /**
     *批量接口闭环/打开通知命令
     */
static final int  NE_INTERFACE_CMD_BATCH_SHUT_INF = 0xC32F;
    
    /**
     *闭环或打开指定逻辑接口通知命令
     */
static final int  NE_INTERFACE_CMD_GET_IF_STATUS_NOTIFY = 0xC330;
    /**
     *通过vlan获取通用接口详细
     */
static final int  NE_INTERFACE_CMD_GET_VLANIF_DETAIL_FORVLAN = 0xC333;
    
    /**
     * 对接安全网管，增加 vlanif口，添加vlanif接口
     */
static final int  NE_INTERFACE_CMD_ADD_VLANIF_INF_FORVLAN = 0xC334;
    
    /**
     * 对接安全网管，删除vlanif口IP，并删除vlanif接口
     */
static final int  NE_INTERFACE_CMD_DEL_VLANIF_INF_FORVLAN = 0xC335;
    
    /**
     * 对接安全网管，建立vlan之后，根据配置信息部署vlanif接口IP
     */
static final int  NE_INTERFACE_CMD_DEPLOY_VLANIF_INF_FORVLAN = 0xC336;
    
    /**
     * 增加或modity逻辑接口（如 loopback、通用以太、ATM等），并deploy指定的逻辑接口
     */
static final int  NE_INTERFACE_CMD_ADDIF_NOTIFY = 0xC337;
    
/**
 * Comments in this block follow each declaration; Java ignores hex digit case, so 0x8018db equals
 * 0x8018DB.
 */
static final int DMS_EML_ENTITY_INV_F_SET_PORT_MARKER_FIELD   = 0x8018db;     /*将接口的地标字段信息设置回端口对象*/
/**
 * Unlike the block above, declaration order here does not follow value order: 0x810004 sits before
 * 0x810056, but 0x8100CC appears only after the 0xB007xx codes.
 */
static final int NE_INTERFACE_CMD_SWITCH_TRUNK_MEMBER =         0x810004;     /*切换Trunk成员口的主备状态*/
static final int NE_INTERFACE_CMD_DEL_INTERFACER =             0x810056;       /*删除接口*/
static final int  NE_INTERFACE_CMD_GET_VIRTUAL_TRUNK_INF =     0x810057;       /*获取VirtualTrunk口配置信息*/
static final int  NE_INTERFACE_CMD_ADD_VIRTUAL_TRUNK_INF =     0x810058;       /*添加VirtualTrunk口*/
static final int  NE_INTERFACE_CMD_MODIFY_VIRTUAL_TRUNK_INF =     0x810059;    /*修改VirtualTrunk口*/
/**
 * Read as hex, 0x810060 lies seven above 0x810059, so 0x81005A to 0x81005F are not assigned in
 * this file.
 */
static final int  NE_INTERFACE_CMD_DEL_VIRTUAL_TRUNK_INF =     0x810060;       /*删除VirtualTrunk口*/
static final int  NE_INTERFACE_CMD_SYNC_VIRTUAL_TRUNK_INF =     0x810077;      /*同步VirtualTrunk口*/
static final int  NE_INTERFACE_CMD_GET_VIRTUAL_TRUNK_DETAIL =     0x8100C8;   /*获取VirtualTrunk口详细配置信息*/
/**
 * The five process codes 0xB00723 to 0xB00727 step by one in the order create, modify, delete, get
 * and get by NE.
 */
static final int QCMD_CREATEISISPROCESS                         = 0xB00723;
static final int QCMD_MODIFYISISPROCESS                         = 0xB00724;
static final int QCMD_DELETEISISPROCESS                         = 0xB00725;
static final int QCMD_GETISISPROCESS                            = 0xB00726;
static final int QCMD_GETISISPROCESSBYNE                        = 0xB00727;
static final int NE_INTERFACE_CMD_MODIFY_LOOPBACK_INF =         0x8100CC;
/**
 * 0x830146 shares the 0x83xxxx range with 0X83016A, 0x83020E and 0x830239 here, and with 0x8303FE
 * to 0x830400 in IPCommonNetBfd.
 */
static final int EML_OAM_CMD_QUERY_MIP_DISPLAY =                0x830146;
/**
 * Opens the 0x3FFExx run, where XML_ and NBI_CMD_ names share one sequence from 0x3FFE03 to
 * 0x3FFE4A; for example, XML_MAINTENANCE_CONTROL at 0x3FFE2E is followed by
 * NBI_CMD_XML_CLI_EXECUTER at 0x3FFE2F.
 */
static final int XML_ALARM_RETRIEVAL  = 0x3FFE03;                                       /*-----------North bound interface.--------------*/
static final int XML_ALARMHANDLING  = 0x3FFE04;
static final int XML_ALARM_SEVERITY_ASSIGNMENT_PROFILE_RETRIEVAL  = 0x3FFE05;
static final int XML_PROTECTION_RETRIEVAL  = 0x3FFE06;
static final int XML_MAINTENANCE_RETRIEVAL  = 0x3FFE07;
static final int XML_OPERATIONS_SYSTEM_RETRIEVAL  = 0x3FFE08;
static final int XML_TOPOLOGICAL_LINK_RETRIEVAL  = 0x3FFE09;
static final int XML_EQUIPMENT_INVENTORY_RETRIEVAL  = 0x3FFE0A;
static final int XML_TERMINATION_POINT_RETRIEVAL  = 0x3FFE0B;
static final int XML_VRRP_RETRIEVAL  = 0x3FFE0C;
static final int XML_FLOW_DOMAIN_RETRIEVAL  = 0x3FFE0D;
static final int XML_CONNECTION_RETRIEVAL  = 0x3FFE0E;
static final int XML_TRANSMISSION_DESCRIPTOR_RETRIEVAL  = 0x3FFE0F;
static final int XML_TRAFFIC_CONDITIONING_PROFILE_RETRIEVAL  = 0x3FFE10;
static final int XML_MANAGEMENT_DOMAIN_RETRIEVAL  = 0x3FFE11;
static final int XML_ANCP_RETRIEVAL  = 0x3FFE12;
static final int XML_PUBLIC_ROUTE_RETRIEVAL  = 0x3FFE13;
static final int XML_DU_SPECIAL_RETRIEVAL  = 0x3FFE14;
static final int XML_MULTILAYER_SUB_NETWORK_RETRIEVAL  = 0x3FFE15;
static final int XML_PROTOCOL_RETRIEVAL  = 0x3FFE16;
static final int XML_SERVICE_INVENTORY_RETRIEVAL  = 0x3FFE17;
static final int XML_MANAGED_ELEMENT_CONTROL  = 0x3FFE18;
static final int XML_TERMINATION_POINT_CONTROL  = 0x3FFE19;
static final int XML_VRRP_CONTROL  = 0x3FFE1A;
static final int XML_FLOW_DOMAIN_CONTROL  = 0x3FFE1B;
static final int XML_CONNECTION_CONTROL  = 0x3FFE1C;
static final int XML_TRANSMISSION_DESCRIPTOR_CONTROL  = 0x3FFE1D;
static final int XML_TRAFFIC_CONDITIONING_PROFILE_CONTROL  = 0x3FFE1E;
static final int XML_ANCP_CONTROL  = 0x3FFE1F;
static final int XML_PUBLIC_ROUTE_CONTROL  = 0x3FFE20;
static final int XML_EQUIPMENT_PROVISIONING  = 0x3FFE21;
static final int XML_GUI_CUT_THROUGH_CONTROL  = 0x3FFE22;
static final int XML_PROTOCOL_CONTROL  = 0x3FFE23;
static final int XML_SOFTWARE_AND_DATA_CONTROL  = 0x3FFE24;
static final int XML_TOPOLOGICAL_LINK_CONTROL  = 0x3FFE25;
static final int XML_PERFORMANCE_MANAGEMENT_CONTROL  = 0x3FFE26;
static final int XML_THRESHOLD_CROSSING_ALERT_CONTROL  = 0x3FFE27;
/**
 * Retrieval and control codes are interleaved rather than split by range, as this retrieval code
 * 0x3FFE28 follows the control code 0x3FFE27; tell them apart by name.
 */
static final int XML_PERFORMANCE_MANAGEMENT_RETRIEVAL  = 0x3FFE28;
static final int XML_COMMON_RESOURCE_PROVISIONING  = 0x3FFE29;
static final int XML_RESOURCE_INVENTORY_RETRIEVAL  = 0x3FFE2A;
static final int XML_MANAGED_ELEMENT_RETRIEVAL  = 0x3FFE2B;
static final int XML_RESOURCE_SITE_RETRIEVAL  = 0x3FFE2C;
static final int XML_PWLSP_CONTROL  = 0x3FFE2D;
static final int XML_MAINTENANCE_CONTROL  = 0x3FFE2E;
/**
 * The three event codes 0xB0076A to 0xB0076C are consecutive and keep the mixed-case QEvent prefix
 * as written.
 */
static final int QEvent_L3vpnStatusForAdmin = 0xB0076A;
static final int QEvent_UpdatePwe3ServiceStatusForAdmin = 0xB0076B;
static final int QEvent_VplsVsiStatusChangeForAdmin = 0xB0076C;
static final int NBI_CMD_XML_CLI_EXECUTER = 0x3FFE2F;
/**
 * 0xB0078E belongs to the QCMD range, while the NBI_CMD query on the next line has its own value
 * 0x3FFE30 in the northbound run.
 */
static final int QCMD_QuerySmartLink = 0xB0078E;
static final int NBI_CMD_QUERY_SMART_LINK = 0x3FFE30;
/**
 * The uppercase 0X prefix is the same hex notation as 0x.
 */
static final int EML_BFD_CMD_QUERY_OSPF_SESSION = 0X83016A;
/**
 * 0x3FFE31, between this value and the smart-link code, is declared further down as
 * NBI_CMD_ELL_RETRIEVAL.
 */
static final int  NBI_CMD_PROTECTION_CONTROL = 0X3FFE32;
/**
 * Modify at 0x81012E is declared before query at 0x81012D, one below it.
 */
static final int  NE_INTERFACE_CMD_MODIFY_TRANSALARM                = 0x81012E;
static final int  NE_INTERFACE_CMD_QUERY_TRANSALARM                = 0x81012D;
static final int  NE_INTERFACE_CMD_ADD_GLOBALMPIF_INF                = 0x810169;
static final int  NE_INTERFACE_CMD_DEPLOY_GLOBALMPIF_INF            = 0x81016A;
static final int  IP_COMMON_TOOL_RIGHT                                = 0x83020E;
static final int  DMS_ENTITY_INV_OPTICAL_REFRESH                    =0x830239;  /*光功率刷新巡检*/
static final int  DMS_EML_ENTITY_INV_SET_OPTICALPOWER_BASELINE = 0x8101e6;    /*设置光功率基线值*/
/**
 * 0xB00A21 and 0xB00A23 are two apart, so the FDN-to-name and name-to-FDN lookups do not share a
 * value.
 */
static final int QCMD_STATIC_TUNNEL_NAME_BY_FDN = 0xB00A21;
static final int QCMD_STATIC_TUNNEL_FDN_BY_NAME = 0xB00A23;
/**
 * Set at 0xB00A7B and get at 0xB00A86 are eleven apart, not adjacent.
 */
static final int QCMD_SET_GLOBAL_OAM_PARA = 0xB00A7B;
static final int QCMD_GET_GLOBAL_OAM_PARA = 0xB00A86;
static final int NE_INTERFACE_CMD_MODIFY_LOOPBACK_DETECT            = 0X8102AC;/*修改环回检测配置*/
static final int QCMD_QUERY_IGP_ROUTE                                    = 0XB00ADA;
static final int QCMD_DEPLOY_OSPF_ROUTE                                    = 0xB00ADB;
static final int NE_INTERFACE_CMD_SET_MEMO                                        = 0x8102DD; /*设置接口的描述信息*/
/**
 * Per-interface query and configure are 0x8102CB and 0x8102CC; the global switch get and set at
 * 0x8102E5 and 0x8102E6 are separate codes.
 */
static final int  NE_INTERFACE_CMD_QUERY_LOOPDETECT = 0x8102CB;/*环回检测*/
static final int NE_INTERFACE_CMD_CONFIG_LOOPDETECT = 0x8102CC;
static final int NE_INTERFACE_CMD_GET_SYSCFG_LOOPDETECT = 0x8102E5; /*获取全局的环回检测开关*/
static final int NE_INTERFACE_CMD_SET_SYSCFG_LOOPDETECT = 0x8102E6; /*设置全局的环回检测开关*/
static final int NE_INTERFACE_CMD_MODIFY_CPOS_CHANNEL_LOOPBACK_INF  = 0x8102F9;  /*设置CPOS通道口类型为Loopback接口*/
/**
 * The four ATM profile codes 0x8102FB to 0x8102FE step by one as create, modify, delete and query
 * detail.
 */
static final int CMD_RT_CREATE_ATM_PROFILE_A                    = 0x8102FB;
static final int CMD_RT_MODIFY_ATM_PROFILE_A                = 0x8102FC;
static final int CMD_RT_DELETE_ATM_PROFILE_A                = 0x8102FD;
static final int CMD_RT_QUERY_ATM_PROFILE_DETAIL_A            = 0x8102FE;
/**
 * 0XB00C2D to 0XB00C35 step by one across QEVENT and QCMD names, mixing the 0x and 0X prefixes.
 */
static final int QEVENT_CREATEL3VPNTRAIL = 0XB00C2D;
    static final int QEVENT_CREATEVPNFRR = 0xB00C2E;
    static final int QEVENT_DELETEVPNFRR = 0xB00C2F;    
    static final int QCMD_GETALLSTATICROUTESBYNE = 0xB00C30;
    static final int QCMD_GETALLVPNFRRSBYNE = 0xB00C31;
    static final int QCMD_GETALLBRIDGESBYNE = 0XB00C32;
    static final int QEVENT_DELETEL3VPNTRAIL = 0XB00C33;
    static final int QEVENT_CREATE_VEGROUP = 0xB00C34;
    static final int QEVENT_DELETEBRIDGE = 0XB00C35;
    static final int NBI_CMD_CORBA_INFORMATION_QUERY= 0X3FFE33;
    static final int NBI_CMD_CORBA_OBJECT_CONFIGURE= 0X3FFE34;
    /**
     * Add, modify and delete use 0x81035B, 0x81035D and 0x81035E, so 0x81035C is not one of the
     * three.
     */
    static final int NE_INTERFACE_CMD_ADD_MAC_INFO_NOTIFY = 0x81035B;
    static final int NE_INTERFACE_CMD_MODIFY_MAC_INFO_NOTIFY = 0x81035D;
    static final int NE_INTERFACE_CMD_DEL_MAC_INFO_NOTIFY = 0x81035E;
    static final int NE_INTERFACE_CMD_ADD_VLANIF_INF_FORVLAN_INNER =  0x810364;/*对接cst告警网管，增加vlanif接口*/
    static final int NBI_CMD_REST_QUERY_OPERATION = 0X3FFE35;
    static final int NBI_CMD_REST_CONFIGURE_OPERATION = 0X3FFE36;
    /**
     * Carries the same description as 0x8102E5 and 0x8102E6 above but has the distinct values
     * 0x8103DE and 0x8103DF, so callers choose between them by name.
     */
    static final int NE_INTERFACE_CMD_GET_SYSCFG_LOOPDETECT_INCREASE = 0x8103DE; /*获取全局的环回检测开关*/
    static final int NE_INTERFACE_CMD_SET_SYSCFG_LOOPDETECT_INCREASE = 0x8103DF; /*设置全局的环回检测开关*/
    /**
     * 0x3FFDFC lies seven below 0x3FFE03, outside the northbound run; its control counterpart is
     * 0x3FFE3B.
     */
    static final int  XML_TRAIL_NETWORK_PROTECTION_RETRIEVAL = 0x3FFDFC;
    static final int  XML_ACL_CONTROL = 0x3FFE37; //acl配置
    static final int  XML_ACL_RETRIEVAL = 0x3FFE38; //acl查询
    static final int  XML_ROUTE_POLICY_CONTROL = 0x3FFE39; //route-policy配置
    static final int  XML_ROUTE_POLICY_RETRIEVAL = 0x3FFE3A; //route-policy查询
/**
 * 0X3FFE31 fills the value between 0x3FFE30 and 0X3FFE32, both declared above.
 */
static final int NBI_CMD_ELL_RETRIEVAL = 0X3FFE31;//资源分组查询命令
    /**
     * From 0x3FFE3B to 0x3FFE4A the XML codes step by one in declaration order.
     */
    static final int  XML_TRAIL_NETWORK_PROTECTION_CONTROL = 0x3FFE3B;
    static final int  XML_ALARM_CONTROL = 0x3FFE3C;
    static final int  XML_CLOCK_RETRIEVAL = 0x3FFE3D;
    static final int  XML_CLOCK_CONTROL = 0x3FFE3E;
    static final int  XML_TOPO_VIEW_RETRIEVAL = 0x3FFE3F;
    static final int  XML_SECURITY_RETRIEVAL = 0x3FFE40;
    static final int  XML_SECURITY_CONTROL = 0x3FFE41;
    static final int  XML_REMOTE_UNIT_CONTROL = 0x3FFE42;
    static final int  XML_REMOTE_UNIT_RETRIEVAL = 0x3FFE43;
    static final int  XML_CONTROL_PLANE_RETRIEVAL = 0x3FFE44;
    static final int  XML_BRAS_RETRIEVAL = 0x3FFE45;
    static final int  XML_BRAS_CONTROL = 0x3FFE46;
    static final int  XML_RESOURCE_SITE_CONTROL = 0x3FFE47;
    static final int  XML_COMMUNICATION_CONTROL = 0x3FFE48;
    static final int  XML_COMMUNICATION_RETRIEVAL = 0x3FFE49;
    static final int  XML_CONTROLPLANE_CONTROL = 0x3FFE4A;
    /**
     * These four 0xB02Exx codes are not contiguous: 0x25 and 0x26 are adjacent, then come 0x4E and
     * 0x60.
     */
    static final int QCMD_QUERYCTPISISROUTEINFO = 0XB02E25;
    static final int QCMD_SETISISROUTEINFO = 0XB02E26;
    static final int QCMD_QUERY_ISISPROCESS_BY_INTERFACES = 0XB02E4E;
    static final int QCMD_GETISISTEINFO = 0XB02E60;
/**
 * Unlike the hex codes above, the device and fault codes from here on are decimal literals; 104 is
 * 0x68 and 2251 is 0x8CB.
 */
static final int EML_CMD_DEV_CREATE = 10;
static final int EML_CMD_DEV_DELETE = 13;


/**
 * 设备刷新命令
 */
static final int EML_CMD_DEV_REFRESH = 104;

/**
 * 定义设备告警转发命令
 * 设备告警转主机告警
 */
static final int FAULT_CMD_FORWARD_ALM_EVENT = 2251;
}
