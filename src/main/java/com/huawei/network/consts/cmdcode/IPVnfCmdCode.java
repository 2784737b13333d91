/*
 * Declares integer command codes, grouped by the feature named in each comment block:
 * control-plane links, authentication, accounting and RADIUS schemes, user groups, domains,
 * address pools, CGN, disaster-recovery groups and VNF queries. The interface has no methods or
 * state, so it only supplies values. Every field is a compile-time constant, and Java copies such
 * constants into each class that references them. Changing a value here therefore takes effect
 * only after those classes are recompiled. The values are not listed in numeric order, so check
 * the whole file before choosing a new code.
 */
package com.huawei.network.consts.cmdcode;

/**
 * Classes can implement this interface to use the codes without qualification, or refer to them as
 * IPVnfCmdCode.NAME without implementing it.
 */
public interface IPVnfCmdCode {
	
	/**
	 * These two fields omit final but are still constants, because every interface field is
	 * implicitly public, static and final.
	 */
	public static int CU_ADD_CP_NETCONFC = 8586336;
	public static int CU_DEL_CP_NETCONFC = 8586337;
	
	public static final int CU_ADD_CTRL_CHAN = 8586338;
	public static final int CU_DEL_CTRL_CHAN = 8586339;
	
	public static final int CU_ADD_PROT_CHAN = 8586340;
	public static final int CU_DEL_PROT_CHAN = 8586341;
	
	//认证方案
	public static final int CU_ADD_AUTH_SCHEME = 8586342;
	/**
	 * This name uses DELETE where most neighbouring delete codes use DEL, and references must use
	 * the exact spelling.
	 */
	public static final int CU_DELETE_AUTH_SCHEME = 8586343;
	
	//计费方案
	public static final int CU_ADD_ACCT_SCHEME = 8586344;
	public static final int CU_DEL_ACCT_SCHEME = 8586345;
	
	//Radius
	public static final int CU_ADD_RADIUS_GROUP=8586346;
	public static final int CU_DEL_RADIUS_GROUP=8586347;
	
	//用户组
	public static final int CU_ADD_USER_GROUP=8586348;
	public static final int CU_DEL_USER_GROUP=8586349;
	
	//组管理
	public static final int CU_BIND_ACC_DOMAIN=8586350;
	/**
	 * The access-domain bind has no adjacent unbind; its counterpart CU_UNBIND_ACC_DOMAIN is
	 * 8586412, much further down.
	 */
	public static final int CU_BIND_QOS_DOMAIN=8586351;
	public static final int CU_UNBIND_QOS_DOMAIN=8586352;
	public static final int CU_MODIFY_PRIORITY_DOMAIN=8586353;
	
	//用户接入
	public static final int CU_ADD_WEBAUTHOR_SERVER=8586354;
	public static final int CU_ADD_DOMAIN=8586355;
	public static final int CU_ADD_WEBDOMAIN=8586356;
	public static final int CU_DEL_DOMAIN=8586357;
	public static final int CU_ADD_DOT1Q=8586358;
	public static final int CU_DEL_DOT1Q=8586359;
	public static final int CU_ADD_QINQ=8586360;
	public static final int CU_DEL_QINQ=8586361;
	
	public static final int CU_ADD_BAS_IF=8586362;
	public static final int CU_DEL_BAS_IF=8586363;
	
	//删除下发的策略
	public static final int CU_UNBIND_HQOS_BAS=8586364;
	/**
	 * Here the delete code comes before the add code (8586365, then 8586366), reversing the
	 * add-then-delete order above, so whether a value is odd or even says nothing about the
	 * operation.
	 */
	public static final int CU_DEL_USER_ACCESS_LIMIT=8586365;
	public static final int CU_ADD_USER_ACCESS_LIMIT=8586366;
	/**
	 * The IPv4 and IPv6 pool deletes (8586367, 8586368) are separated from their adds (8586370,
	 * 8586371) by CU_ADD_SUBNET_NODE at 8586369.
	 */
	public static final int CU_DEL_IPV4_ADDRPOOL=8586367;
	public static final int CU_DEL_IPV6_ADDRPOOL=8586368;
	
	public static final int CU_ADD_SUBNET_NODE=8586369;
	public static final int	CU_ADD_IPV4_ADDRPOOL=8586370;
	public static final int CU_ADD_IPV6_ADDRPOOL=8586371;
	public static final int CU_ADD_STATIC_USER=8586372;
	public static final int CU_MODIFY_STATIC_USER=8586373;
	public static final int CU_DEL_STATIC_USER=8586374;
	public static final int CU_DEL_L3LAYER_USER=8586375;
	//用户接入
	public static final int CU_ADD_IPV4_SECTION=8586376;
	public static final int CU_DEL_IPV4_SECTION=8586377;
	
	//分支 添加，删除子网
	public static final int CU_ADD_BR_SUBNET_NODE=8586378;
	public static final int CU_DEL_BR_SUBNET_NODE=8586379;	
	
	//cgn
	public static final int CU_ADD_CGN = 8586380;
	public static final int CU_DEL_CGN =8586381;
	public static final int CU_ADD_SERINS_GROUP=8586382;
	public static final int CU_DEL_SERINS_GROUP=8586383;
	public static final int CU_ADD_SERINS = 8586384;
	public static final int CU_DEL_SERINS = 8586385;
	public static final int CU_ADD_VSMHA_SER=8586386;
	public static final int CU_DEL_VSMHA_SER=8586387;
	public static final int CU_ADD_SUBND_CGN=8586388;
	public static final int CU_DEL_SUBND_CGN=8586389;
	public static final int CU_ADD_CGN_DOMAIN=8586390;
	public static final int CU_DEL_CGN_DOMAIN=8586391;
	public static final int CU_ADD_ADDR_SECTION= 8586392;
    public static final int CU_DEL_ADDR_SECTION= 8586393;
    public static final int CU_ADD_CGN_BEHAVIOR = 8586394;
	public static final int CU_DEL_CGN_BEHAVIOR = 8586395;
	
	 /* 添加设备与BOD域绑定关系 */
    public static final int CU_ADD_BOD_POLICY               = 8586396;
    /* 修改设备与BOD域绑定关系 */
    public static final int CU_MODIFY_BOD_POLICY            = 8586397;
    /* 用户接入系列 */
    public static final int CU_DEL_WEBAUTHOR_SERVER          = 8586398;
	
	//cu组管理
	public static final int CU_ADD_CU_RELATION=8586399;
	public static final int CU_DEL_CU_RELATION=8586400;	
	
	//地址池组管理
	public static final int CU_BIND_ADDRPOOL_DOMAIN=8586401;
	public static final int CU_UNBIND_ADDRPOOL_DOMAIN=8586402;
    /**
     * These action codes run in the order delete, add, modify (8586403 to 8586405).
     */
    public static final int CU_DELETE_ACTION   =        8586403;
    public static final int CU_ADD_ACTION      =        8586404;
    public static final int CU_MODIFY_ACTION   =        8586405; 
    //IPv4排除地址池地址
    public static final int CU_DEL_IPv4_EXCLU_ADDR  =       8586406;
    public static final int CU_ADD_VAS_DOMAIN       =       8586407;
    //复制RADIUS域
    public static final int CU_ADD_COPY_RADIUS_DOMIAN      =8586408;
    public static final int CU_CONFIGURE_ADDR_LIMIT              =8586409;
    public static final int CU_ADD_QOS_BAS  =              8586410;
    /**
     * This add pairs with CU_DEL_IPv4_EXCLU_ADDR at 8586406, five values earlier, and both spell
     * IPv4 in mixed case.
     */
    public static final int CU_ADD_IPv4_EXCLU_ADDR     = 8586411;
    public static final int CU_UNBIND_ACC_DOMAIN        =      8586412;
    /**
     * Login and logout take the last two values (8586413 and 8586414) of the consecutive run that
     * starts at 8586336.
     */
    public static final int CU_USER_LOGIN               =     8586413;
    public static final int CU_USER_LOGOUT              =     8586414;
    //license
    public static final int CU_GET_CGN_LICENSE_INFO  =    8586510; 
    /**
     * The license codes (8586510 to 8586512) are listed before the VNF block, but their values are
     * numerically higher than that block's 8586501 to 8586507.
     */
    public static final int CU_CREATE_CGN_LICENSE_INFO  =    8586511;  
    public static final int CU_DELETE_CGN_LICENSE_INFO  =    8586512;  
    
    //vnf磁盘池
    public static final int CU_GET_VNF_INFO             = 8586501;                  //获取VNF信息
    public static final int CU_GET_VNFC_INFO            = 8586502;                  //获取VNFC信息
    public static final int CU_GET_VNF_BOARD_INFO       = 8586503;                  //获取VNF板卡信息
    public static final int CU_GET_VM_INFO              = 8586504;                  //获取板卡虚机信息
    public static final int CU_REFRESH_ILAYER_INFO      = 8586505;                  //刷新Ilayer
    public static final int CU_GET_UP_INTERFACE_DETAIL  = 8586506;                  //获取接口下的子接口信息
    public static final int CU_ADD_SUB_IF               = 8586507;                  //创建三层子接口
    
    /**
     * 8586432 lies outside both the 8586336 to 8586414 run and the 85865xx codes.
     */
    public static final int CU_GET_IPV4_ADDR_POOL       = 8586432;
    
    //扩展
    public static final int CU_BIND_DISASTER_RECOVERY_GROUP_INFO = 8586514; //容灾绑定入局
    /**
     * The disaster-recovery codes occupy 8586514 to 8586523 consecutively, directly after the
     * license codes.
     */
    public static final int CU_UNBIND_DISASTER_RECOVERY_GROUP_INFO = 8586515; //容灾解绑
    public static final int CU_DISASTER_RECOVERY_GROUP_GETGLOBAL_INFO = 8586516; //容灾gpcm同步状态
    public static final int CU_DISASTER_RECOVERY_GROUP_MS_CONSISTENCY = 8586517; //容灾一致性校验
    public static final int CU_CREATE_DISASTER_RECOVERY_GORUP = 8586518; //容灾组加入二级域，创建主备容灾组
    public static final int CU_QUERY_DISASTER_RECOVERY_GORUP_DETAIL = 8586519; //容灾组加入二级域，获取主备容灾信息
    public static final int CU_DELETE_DISASTER_RECOVERY_GORUP = 8586520; //容灾组加入二级域，删除主备容灾组
    public static final int CU_QUERY_SINGLE_DISASTER_RECOVERY_GORUP_GLOBAL_INFO = 8586521; //容灾组加入二级域，判断单对容灾组归属的一级域是否存在
    public static final int CU_QUERY_EXIST_DISASTER_RECOVERY_GORUP = 8586522; //容灾组加入二级域，判断容灾组标签组和标签是否存在其他容灾组
    public static final int CU_QUERY_LOOPBACK_IF_WITH_SAME_DEVNAME = 8586523;//根据备用设备fdn和绑定的用管理fdn查设备下除已绑定的loopback if外的loopback if列表

}
