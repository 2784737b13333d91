/*
 * Defines the int command codes named for routing operations: configuring OSPF, IS-IS, BGP peers
 * and peer groups, static routes, VPN instances and route policies, and read-only views of
 * protocol state, routing tables, FIB, ARP, multicast and DCN data. The interface declares no
 * methods. A class either implements it to use the names unqualified or refers to them as
 * IPCBBRouteCmdCode.NAME. Every value is a compile-time constant, so the Java compiler copies it
 * into each class that uses it, and a changed value reaches a caller only when that caller is
 * recompiled.
 */
package com.huawei.network.consts.cmdcode;

/**
 * Interface fields are implicitly public, static and final, so the modifiers written below add
 * nothing and no implementing class can reassign a value. Because each constant is a compile-time
 * int, it can serve as a case label, and a switch that mixes codes from several of these
 * interfaces fails to compile if two labels share a value.
 */
public interface IPCBBRouteCmdCode {

    /*****************************************
     *                MDSR应用层给EMLIP发送的命令原语码
     *
     *              访问静态配置
     *****************************************/
    public static final int EML_ROUTE_CMD_L3VPN_ROUTE_CONFIG                = 0x0000CB57;
    /**
     * The first run climbs by one, without a gap, from 0x0000CB57 (52055) to 0x0000CB89 (52105),
     * which is 51 codes in file order. Leading zeros do not change the value, so 0x0000CB58 is the
     * same int as 0xCB58, the short form that the VPN interfaces use.
     */
    public static final int EML_ROUTE_CMD_L3VPN_ROUTE_VERIFY                = 0x0000CB58;
    public static final int EML_ROUTE_CMD_IFOSPF_BINDING_VRF                = 0x0000CB59;
    /**
     * The OSPF process codes go add, modify, delete, while the static-route, peer, peer-group and
     * route-import groups below go add, delete, modify. A code's position inside a group therefore
     * does not tell which action it is, and values have to be looked up by name.
     */
    public static final int EML_ROUTE_CMD_OSPF_ADD                  = 0x0000CB5A;
    public static final int EML_ROUTE_CMD_OSPF_MODIFY               = 0x0000CB5B;
    public static final int EML_ROUTE_CMD_OSPF_DELETE               = 0x0000CB5C;
    public static final int EML_ROUTE_CMD_OSPF_FILTERQUERY          = 0x0000CB5D;
    public static final int EML_ROUTE_CMD_OSPF_DETAILQUERY          = 0x0000CB5E;
    public static final int EML_ROUTE_CMD_IFOSPF_ADD                = 0x0000CB5F;
    public static final int EML_ROUTE_CMD_IFOSPF_DELETE             = 0x0000CB60;
    public static final int EML_ROUTE_CMD_IFOSPF_MODIFY             = 0x0000CB61;
    public static final int EML_ROUTE_CMD_IFOSPF_FILTERQUERY        = 0x0000CB62;
    public static final int EML_ROUTE_CMD_STATIC_ADD                = 0x0000CB63;
    public static final int EML_ROUTE_CMD_STATIC_DELETE             = 0x0000CB64;
    public static final int EML_ROUTE_CMD_STATIC_MODIYF             = 0x0000CB65;
    public static final int EML_ROUTE_CMD_STATIC_FILTERQUERY        = 0x0000CB66;
    public static final int EML_ROUTE_CMD_BGPBASE_QUERY             = 0x0000CB67;
    public static final int EML_ROUTE_CMD_PEER_ADD                  = 0x0000CB68;
    public static final int EML_ROUTE_CMD_PEER_DELETE               = 0x0000CB69;
    public static final int EML_ROUTE_CMD_PEER_MODIYF               = 0x0000CB6A;
    public static final int EML_ROUTE_CMD_PEER_FILTERQUERY          = 0x0000CB6B;
    public static final int EML_ROUTE_CMD_PEER_ENABLE               = 0x0000CB6C;
    public static final int EML_ROUTE_CMD_PEER_DISABLE              = 0x0000CB6D;
    public static final int EML_ROUTE_CMD_PEERGROUP_ADD             = 0x0000CB6E;
    public static final int EML_ROUTE_CMD_PEERGROUP_DELETE          = 0x0000CB6F;
    public static final int EML_ROUTE_CMD_PEERGROUP_MODIYF          = 0x0000CB70;
    public static final int EML_ROUTE_CMD_PEERGROUP_FILTERQUERY     = 0x0000CB71;
    public static final int EML_ROUTE_CMD_PEERGROUP_ENABLE          = 0x0000CB72;
    public static final int EML_ROUTE_CMD_PEERGROUP_DISABLE         = 0x0000CB73;
    public static final int EML_ROUTE_CMD_NETWORK_ADD               = 0x0000CB74;
    public static final int EML_ROUTE_CMD_NETWORK_DELETE            = 0x0000CB75;
    public static final int EML_ROUTE_CMD_NETWORK_FILTERQUERY       = 0x0000CB76;
    public static final int EML_ROUTE_CMD_ROUTEIMPORT_ADD           = 0x0000CB77;
    public static final int EML_ROUTE_CMD_ROUTEIMPORT_DELETE        = 0x0000CB78;
    public static final int EML_ROUTE_CMD_ROUTEIMPORT_MODIYF        = 0x0000CB79;
    public static final int EML_ROUTE_CMD_ROUTEIMPORT_FILTERQUERY   = 0x0000CB7A;
    public static final int EML_ROUTE_CMD_BGPVPNV4_QUERY            = 0x0000CB7B;
    public static final int EML_ROUTE_CMD_BGPVPNV4_MODIFY           = 0x0000CB7C;
    public static final int EML_ROUTE_CMD_VPNINSTANCE_ADD           = 0x0000CB7D;
    public static final int EML_ROUTE_CMD_VPNINSTANCE_DELETE        = 0x0000CB7E;
    public static final int EML_ROUTE_CMD_VPNINSTANCE_MODIYF        = 0x0000CB7F;
    public static final int EML_ROUTE_CMD_VPNINSTANCE_FILTERQUERY   = 0x0000CB80;
    public static final int EML_ROUTE_CMD_VPNINSTANCE_DETAILQUERY   = 0x0000CB81;
    public static final int EML_ROUTE_CMD_QUERY_AS_LIST             = 0x0000CB82;    
    public static final int EML_ROUTE_CMD_POLICY_FILTERQUERY        = 0x0000CB83;
    /**
     * Values follow file order, not protocol: OSPF reset takes 0xCB84, after the VPN-instance
     * codes, while the other OSPF process codes sit at 0xCB5A to 0xCB5E.
     */
    public static final int EML_ROUTE_CMD_OSPF_RESET                = 0x0000CB84;
    public static final int EML_ROUTE_CMD_IS_VPNINSTANCE_EXIST      = 0x0000CB85;
    public static final int EML_ROUTE_CMD_DETAILQUERY               = 0x0000CB86; 
    /**
     * The BGP base codes are spread over three places: query at 0xCB67, add here at 0xCB87, and
     * modify at 0x00801024 further down.
     */
    public static final int EML_ROUTE_CMD_BGPBASE_ADD               = 0x0000CB87;
    public static final int EML_ROUTE_CMD_BGPPEER_DETAILQUERY       = 0x0000CB88;
    public static final int EML_ROUTE_CMD_BGPPEERGROUP_DETAILQUERY  = 0x0000CB89;
    
    /**
     * A second run starts here at 0x00801000 and climbs by one through every report group down to
     * 0x00801030, which is 49 consecutive codes (0x30 + 1) with no value skipped.
     */
    public static final int EML_ROUTE_CMD_ISIS_ADD               = 0x00801000;
    public static final int EML_ROUTE_CMD_ISIS_DEL               = 0x00801001;
    public static final int EML_ROUTE_CMD_ISIS_MODIFY            = 0x00801002;
    public static final int EML_ROUTE_CMD_ISIS_QUERY             = 0x00801003;
    public static final int EML_ROUTE_CMD_ISIS_QUERY_DETAILS     = 0x00801004;
    public static final int EML_ROUTE_CMD_ISIS_RESET             = 0x00801005;
    public static final int EML_ROUTE_CMD_IFISIS_ADD             = 0x00801006;
    /**
     * The route-policy codes sit between the IS-IS process codes and the IS-IS interface codes, so
     * IS-IS interface add (0x00801006) and interface delete (0x0080100A) are four apart rather
     * than adjacent.
     */
    public static final int EML_ROUTE_CMD_ROUTEPOLICY_ADD        = 0x00801007;
    public static final int EML_ROUTE_CMD_ROUTEPOLICY_DELETE     = 0x00801008;
    public static final int EML_ROUTE_CMD_ROUTEPOLICY_MODIYF     = 0x00801009;
    public static final int EML_ROUTE_CMD_IFISIS_DEL             = 0x0080100A;
    public static final int EML_ROUTE_CMD_IFISIS_MODIFY          = 0x0080100B;
    public static final int EML_ROUTE_CMD_IFISIS_BINDING_VRF     = 0x0080100C;
    public static final int EML_ROUTE_CMD_IFISIS_QUERY           = 0x0080100D;
    public static final int EML_ROUTE_CMD_IPPREFIX_ADD           = 0x0080100E;
    public static final int EML_ROUTE_CMD_IPPREFIX_DEL           = 0x0080100F;
    public static final int EML_ROUTE_CMD_IPPREFIX_MODIFY        = 0x00801010;
    public static final int EML_ROUTE_CMD_IPPREFIX_QUERY         = 0x00801011;

    /**
     * EMLCOMMON_QCmd_BGPBaseRpt
     */
    public static final int EML_ROUTE_BGP_VIEW_PEER              = 0x00801012;
    public static final int EML_ROUTE_BGP_VIEW_PEERLOG           = 0x00801013;
    public static final int EML_ROUTE_BGP_VIEW_PEERGROUP         = 0x00801014;
    public static final int EML_ROUTE_BGP_VIEW_PEERSTATISTIC     = 0x00801015;
    public static final int EML_ROUTE_BGP_VIEW_PEERSTATUS        = 0x00801016;
    public static final int EML_ROUTE_BGP_RESET_FLAPPINGTIMES    = 0x00801017;
    public static final int EML_ROUTE_BGP_VIEW_HALT              = 0x00801018;

    /**
     * EMLCOMMON_QCmd_OSPFRpt
     */
    public static final int EML_ROUTE_OSPF_VIEW_AREA             = 0x00801019;
    public static final int EML_ROUTE_OSPF_VIEW_INTERFACE        = 0x0080101A;
    public static final int EML_ROUTE_OSPF_VIEW_NEIGHBOR         = 0x0080101B;
    /**
     * From here the OSPF view names gain CMD_ in their prefix, but the values continue directly
     * from 0x0080101B, so the prefix does not mark a separate range or group.
     */
    public static final int EML_ROUTE_CMD_OSPF_VIEW_BRIEF        = 0x0080101C;
    public static final int EML_ROUTE_CMD_OSPF_VIEW_LSDB         = 0x0080101D;
    public static final int EML_ROUTE_CMD_OSPF_VIEW_VLINK        = 0x0080101E;
    public static final int EML_ROUTE_CMD_OSPF_VIEW_ERROR        = 0x0080101F;

    /*
     * EMLCOMMON_QCmd_ISISRpt
     */
    public static final int EML_ROUTE_CMD_ISIS_VIEW_INTERFACE    = 0x00801020;
    public static final int EML_ROUTE_CMD_ISIS_VIEW_NEIGHBOR     = 0x00801021;
    public static final int EML_ROUTE_CMD_ISIS_VIEW_BRIEF        = 0x00801022;
    public static final int EML_ROUTE_CMD_ISIS_VIEW_LSDB         = 0x00801023;

    /*
     * MDSR路由使用(自增通知)
     */
    public static final int EML_ROUTE_CMD_BGPBASE_MODIFY         = 0x00801024;

    /*
     * 路由表相关
     */
    public static final int EML_ROUTE_VIEW_ROUTINGTABLE         = 0x00801025;    
    public static final int EML_ROUTE_VIEW_ROUTINGTABLE_STATISTIC   = 0x00801026;    
    public static final int EML_ROUTE_OSPF_VIEW_ROUTINGTABLE    = 0x00801027;  
    public static final int EML_ROUTE_BGP_VIEW_ROUTINGTABLE     = 0x00801028;  
    public static final int EML_ROUTE_ISIS_VIEW_ROUTINGTABLE    = 0x00801029;  
    
    public static final int EML_ROUTE_VIEW_FIB                  = 0x0080102A;  
    public static final int EML_ROUTE_VIEW_FIB_STATISTIC        = 0x0080102B;
    public static final int EML_ROUTE_VIEW_CONFIG_INFO          = 0x0080102C;
    public static final int EML_ROUTE_OSPF_NBR_EVENT            = 0x0080102D;
    public static final int EML_ROUTE_OSPF_NBR_RESET            = 0x0080102E;
    public static final int EML_ROUTE_OSPF_IF_EVENT             = 0x0080102F;
    public static final int EML_ROUTE_OSPF_IF_RESET             = 0x00801030;
    /**
     * This code leaves the consecutive run: 0x0080144B is 0x41B (1051) above the last code of the
     * run, 0x00801030.
     */
    public static final int EML_ROUTE_GET_SLOT_NUM              = 0x0080144B;
    
    /**
     * From here on, neither range nor file position marks a group. GLOBAL_SET (0x008300A6) is
     * listed after GLOBAL_QUERY (0x008300A7) and ISIS_CHECKSYSID (0x00830113), so a check that
     * relies on ascending order or on a value range would not match these names.
     */
    public static final int EML_ROUTE_BGP_QUERY_SVC              = 0x0083000F;   
    public static final int EML_ROUTE_CMD_GLOBAL_QUERY           = 0x008300A7;
    public static final int EML_ROUTE_CMD_ISIS_CHECKSYSID        = 0x00830113;
    public static final int EML_ROUTE_CMD_GLOBAL_SET             = 0x008300A6;
    public static final int VIEWI_IGMP_FORWARD_TABLE             = 0x00830189;
    /**
     * 该命令字非标串格式，请再也不要使用如此不规范的命令字
     */
    public static final int VIEWI_IGMP_ROUTE_PORT                = 0x0083018A;       
    /**
     * 该命令字非标串格式，请再也不要使用如此不规范的命令字
     */
    public static final int VIEW_MAC_ADDRESS_USAGE               = 0x00830196;
    public static final int VIEW_MAC_ADDRESS_SUMMARY             = 0x00830197;
    public static final int VIEW_MAC_ADDRESS_DYNAMIC             = 0x00830198;
    
    public static final int EML_ROUTE_CMD_IFISIS_REFRESHSTATUS   = 0x008301E3;
    
    /**
     * This is the only code in this interface in the 0x0081xxxx range. It is listed between
     * 0x008301E3 and 0x008301f2 although its value is lower than both.
     */
    public static final int VIEWI_IGMP_PACKAGE_RATE              = 0x0081016F;
    /**
     * Hex letter case has no effect, so 0x008301f2 and 0x008301F2 are the same int. The codes from
     * here down to the RM view climb by one to 0x008301f8.
     */
    public static final int EML_ROUTE_CMD_ISIS_VIEW_PEER         = 0x008301f2;
    /*
     * ISIS统计信息查询命令
     */
    public static final int EML_ROUTE_CMD_ISIS_VIEW_STATISTICS   = 0x008301f3;
    /*
     * OSPF统计信息查询命令
     */
    public static final int EML_ROUTE_CMD_OSPF_VIEW_STATISTICS   = 0x008301f4;

    /*
     * 查询OSPF运行信息
     */
    public static final int EML_ROUTE_CMD_OSPF_VIEW_RUNINFO      = 0x008301f5;
    /*
     * 查询OSPF邻居NBR信息
     */
    public static final int EML_ROUTE_CMD_OSPF_VIEW_PEER_INFO    = 0x008301f6;
    
    /*
     * 查询BGP-VPLS域中的邻居和Martini邻居的信息
     */    
    public static final int EML_ROUTE_BGP_VIEW_VPLS       = 0x008301f7; 
    
    public static final int EML_ROUTE_BGP_VIEW_RM       = 0x008301f8;
    
     /**
     * 路由模块ARP查询全部
     */    
    public static final int EML_ROUTE_VIEW_ARP_ALL       = 0x00830202;
    
    //IGMP
    public static final int EML_ROUTE_IGMP_VIEW_STATIS        = 0x0083020d;
    
    /**
     * The four multicast view codes 0x00830210 to 0x00830213 are consecutive. The IGMP statistics
     * code 0x0083020d listed just above is not part of that run.
     */
    public static final int VIEW_IGMP_PORT_INFO                             = 0x00830210; 
    public static final int VIEW_MCAST_FORWARD_TABLE                        = 0x00830211; 
    public static final int VIEW_MCAST_ROUTING_TABLE                        = 0x00830212;  
    public static final int VIEW_MCAST_PIM_ROUTING_TABLE                    = 0x00830213; 

    // DCN query
    public static final int EML_VIEW_DCN_NEINFO = 0x00830215;

    /**
     * cmdcode for route object
     */
    public static final int EML_ROUTE_CMD_BGPINSTANCE_ADD           = 0x00830243;
    public static final int EML_ROUTE_CMD_BGPINSTANCE_DEL           = 0x00830244;
    public static final int EML_ROUTE_CMD_BGPINSTANCE_QUERY         = 0x00830245;
    public static final int EML_ROUTE_CMD_BGPINSTANCE_MODIFY        = 0x00830246;
    public static final int EML_ROUTE_BGP_IPV4UNICAST_ADD           = 0x00830247;
    public static final int EML_ROUTE_BGP_IPV4UNICAST_DEL           = 0x00830248;
    public static final int EML_ROUTE_CMD_BGPVPNV4_ADD              = 0x00830249;
    public static final int EML_ROUTE_CMD_BGPVPNV4_DEL              = 0x0083024a;
    public static final int EML_ROUTE_BGP_VPLS_ADD                  = 0x0083024b;    
    public static final int EML_ROUTE_BGP_VPLS_DEL                  = 0x0083024c;    

    // BGP-notify
    public static final int EML_ROUTE_CMD_QUERY_PEER_STATUS         = 0x0083027d;

    /*
     * for IPv6
     */
    public static final int EML_ROUTE_CMD_VPNINSTANCE_IPV6_ADD           = 0x0083033f;
    public static final int EML_ROUTE_CMD_VPNINSTANCE_IPV6_DELETE        = 0x00830340;
    public static final int EML_ROUTE_CMD_VPNINSTANCE_IPV6_MODIYF        = 0x00830341;
    public static final int EML_ROUTE_CMD_VPNINSTANCE_IPV6_FILTERQUERY   = 0x00830342;
    public static final int EML_ROUTE_VIEW_ROUTINGTABLE_IPV6             = 0x00830360;
    /*
     * 查询VPLS对应的路由信息
     */
    public static final int    EML_ROUTE_L2VPN_AD_ADD                      = 0x008303eF;   
    public static final int    EML_ROUTE_L2VPN_AD_DELETE                   = 0x008303F0;
    public static final int    EML_ROUTE_L2VPN_AD_MODIYF                   = 0x008303F1;
    public static final int    EML_ROUTE_L2VPN_AD_QUERY                    = 0x008303F2;
    
    /*
     * 查询VPNTARGET值
     */
    public static final int    EML_ROUTE_BGP_VPNTARGET_ADD                 = 0x008303B6;   
    public static final int    EML_ROUTE_BGP_VPNTARGET_DEL                 = 0x008303B7;
    public static final int    EML_ROUTE_BGP_VPNTARGET_MODIFY              = 0x008303B8;
    public static final int    EML_ROUTE_BGP_VPNTARGET_QUERY               = 0x008303B9;
    
}
