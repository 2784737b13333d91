/*
 * Declares int error codes as constants of one interface, grouped under comment headings: general
 * failures, static and device users, user VLANs, interface service, AAA schemes, domains, TACACS,
 * RADIUS, COPS groups, IP pools and sections, DHCP groups, PVCs, and some later additions. It
 * holds no methods and no state, so there is no call order to keep; code reads a value as
 * IPBrasErrCode.NAME, or unqualified after implementing the interface. Each field is a
 * compile-time constant, so the Java compiler copies its number into every class that uses it, and
 * a changed value only reaches those classes once they are recompiled. Most groups take
 * consecutive numbers carried on from the group before, but a few codes sit in separate ranges.
 */
package com.huawei.network.consts.errcode;

/**
*
* The interface defines the error codes of Huawei IpBras devices.
*/

public interface IPBrasErrCode {
    // 通用错误码
    public static final int EML_BRAS_ERROR_VERIFY_DATA_FAILURE = 547364865;
    /**
     * The general block runs in steps of one, from 547364865 on the line above through 547364882,
     * eighteen codes. Every value is written out by hand, so inserting a code mid-block shifts
     * nothing; a new code needs its own unused number.
     */
    public static final int EML_BRAS_ERROR_ADAPTER_MSG_INIT_FAILURE = 547364866;
    /**
     * Fields of an interface are implicitly public, static and final, so the modifiers spelled out
     * on each line change nothing, and removing them would keep the same constants.
     */
    public static final int EML_BRAS_ERROR_DEV_COMM_FAILURE = 547364867;
    /**
     * Because these are compile-time constants, callers can use them as switch case labels. Two
     * equal values in one switch would fail to compile, and every value in this interface is
     * distinct.
     */
    public static final int EML_BRAS_ERROR_ASN_DECODE = 547364868;
    public static final int EML_BRAS_ERROR_ASN_ENCODE = 547364869;
    public static final int EML_BRAS_ERROR_GET_DATA_FROMDEV_FAILURE = 547364870;
    public static final int EML_BRAS_ERROR_MEMORY_ALLOC = 547364871; // 内存分配失败
    /**
     * All codes here fit in a signed int. The largest, 570425754 at the end of the interface, is
     * well below Integer.MAX_VALUE (2147483647), so none turns negative.
     */
    public static final int EML_BRAS_ERROR_PARA = 547364872;
    /**
     * The five DB codes take 547364873 through 547364877 in the order operation, renew, delete,
     * insert, read.
     */
    public static final int EML_BRAS_ERROR_DB_OPERATION = 547364873;
    public static final int EML_BRAS_ERROR_DB_RENEW = 547364874;
    public static final int EML_BRAS_ERROR_DB_DELETE = 547364875;
    public static final int EML_BRAS_ERROR_DB_INSERT = 547364876;
    public static final int EML_BRAS_ERROR_DB_READ = 547364877;
    public static final int EML_BRAS_ERROR_NOT_GET_DEVICE_ERROR_CODE = 547364878;
    public static final int EML_BRAS_ERROR_CURRENT_RECORD_NOT_EXIST = 547364879;
    public static final int EML_BRAS_ERROR_REFRESH_REGISTER_FAILURE = 547364880;
    public static final int EML_BRAS_ERROR_REFRESH_NOW = 547364881;
    /**
     * This is the last general code. The next block starts at 547364965, and no constant in this
     * interface uses the 82 values in between.
     */
    public static final int EML_BRAS_START_REFRESH_ON_TIME = 547364882;

    /**
     * 静态用户错误码
     */
    public static final int EML_BRAS_ERROR_STATIC_USER_ALL_EXIST = 547364965;
    /**
     * The static-user block spans 547364965 to 547364975, eleven codes, and starts exactly 100
     * above the first general code.
     */
    public static final int EML_BRAS_ERROR_STATIC_USER_PART_EXIST = 547364966;
    public static final int EML_BRAS_ERROR_STATIC_USER_START_LARGER_END = 547364967;
    public static final int EML_BRAS_ERROR_STATIC_USER_BATCH_OPER_NUMBER_OVER = 547364968;
    public static final int EML_BRAS_ERROR_STATIC_USER_NOT_EXIST = 547364969;
    public static final int EML_BRAS_ERROR_STATIC_USER_NOT_SET_VLAN_ID = 547364970;
    public static final int EML_BRAS_ERROR_STATIC_USER_IPADDRESS_PART_NOT_EXCLUDEED_OR_VPN_INSTANCE_NOT_EQUAL = 547364971;
    public static final int EML_BRAS_ERROR_STATIC_USER_IPADDRESS_ALL_NOT_EXCLUDEED_OR_VPN_INSTANCE_NOT_EQUAL= 547364972;
    public static final int EML_BRAS_ERROR_STATIC_USER_VPN_NOT_EXIST = 547364973;
    public static final int EML_BRAS_ERROR_STATIC_USER_VPNINSTANCE_NOT_REFRESH = 547364974;
    /**
     * This is the last static-user code, 547364975. The device-user block carries on at 547364976
     * with no gap.
     */
    public static final int EML_BRAS_ERROR_STATIC_USER_INTERFACE_NOT_REFRESH = 547364975;

     /** 
     * 设备用户错误码 
     */
    public static final int EML_BRAS_ERROR_DEVICE_USER_ALL_EXIST = 547364976;
    /**
     * The device-user block spans 547364976 to 547364987. Its first ten names mirror the first ten
     * static-user names in the same order, each with a value 11 higher; for example,
     * STATIC_USER_NOT_EXIST is 547364969 and DEVICE_USER_NOT_EXIST is 547364980.
     */
    public static final int EML_BRAS_ERROR_DEVICE_USER_PART_EXIST = 547364977;
    public static final int EML_BRAS_ERROR_DEVICE_USER_START_LARGER_END = 547364978;
    public static final int EML_BRAS_ERROR_DEVICE_USER_BATCH_OPER_NUMBER_OVER = 547364979;
    public static final int EML_BRAS_ERROR_DEVICE_USER_NOT_EXIST = 547364980;
    public static final int EML_BRAS_ERROR_DEVICE_USER_NOT_SET_VLAN_ID = 547364981;
    public static final int EML_BRAS_ERROR_DEVICE_USER_IPADDRESS_PART_NOT_EXCLUDEED_OR_VPN_INSTANCE_NOT_EQUAL = 547364982;
    public static final int EML_BRAS_ERROR_DEVICE_USER_IPADDRESS_ALL_NOT_EXCLUDEED_OR_VPN_INSTANCE_NOT_EQUAL= 547364983;
    public static final int EML_BRAS_ERROR_DEVICE_USER_VPN_NOT_EXIST = 547364984;
    public static final int EML_BRAS_ERROR_DEVICE_USER_VPNINSTANCE_NOT_REFRESH = 547364985;
    public static final int EML_BRAS_ERROR_DEVICE_USER_DEV_DOMIAN_NOT_SET = 547364986;
    /**
     * This is the last device-user code, 547364987. The next value, 547364988, is declared under
     * the user VLAN heading even though its name begins PPP_PAP.
     */
    public static final int EML_BRAS_ERROR_DEVICE_USER_IF_NOT_SET = 547364987;

    
     /** 
     * 用户VLAN错误码
     */
     public static final int EML_BRAS_ERROR_PPP_PAP_USER_AND_PASS_ALL_VALID_OR_NOT = 547364988;
    /** THREE_LEASED_LINE_VLAN are not allowed to set traffic limit and block */
    
    public static final int EML_BRAS_ERROR_USER_VLAN_THREE_LEASED_LINE_VLAN_NOT_ALLOW_SET_LIMIT_AND_BLOCK =547364989;
    /** USER_VLAN_TYPE_IS_NOT_MATCH_OUTER_VLAN_ID */
    public static final int EML_BRAS_ERROR_USER_VLAN_TYPE_IS_NOT_MATCH_OUTER_VLAN_ID =547364990;
    /**
     * The user VLAN codes run from 547364989 on the lines above to 547364995, with this one at
     * 547364991.
     */
    public static final int EML_BRAS_ERROR_USER_VLAN_BATCH_OPER_NUMBER_OVER = 547364991;
    public static final int EML_BRAS_ERROR_USER_VLAN_NO_EXIST               = 547364992;
    public static final int EML_BRAS_ERROR_USER_VLAN_ALL_EXIST              = 547364993;
    public static final int EML_BRAS_ERROR_USER_VLAN_PART_EXIST             = 547364994;
    /**
     * This is the last user VLAN code. The interface-service block starts at 547364996, directly
     * after it.
     */
    public static final int EML_BRAS_ERROR_USER_VLAN_IF_DESC_NOT_EXIST      = 547364995;

    /**
     * 接口业务错误码
     */
    public static final int EML_BRAS_ERROR_IF_SERVICE_INTER_VLAN_ID_IS_NULL = 547364996;
    /**
     * The interface-service block spans 547364996 to 547365010, fifteen codes, all in declaration
     * order.
     */
    public static final int EML_BRAS_ERROR_IF_SERVICE_EXIST = 547364997;
    public static final int EML_BRAS_ERROR_IF_SERVICE_USER_VLAN_EXIST_ON_IF_SERVICE = 547364998;
    public static final int EML_BRAS_ERROR_IF_SERVICE_NO_EXIST = 547364999;
    /**
     * The block crosses from 547364999 to 547365000 here, so a search on the 547364 prefix alone
     * misses this code and everything after it.
     */
    public static final int EML_BRAS_ERROR_IF_SERVICE_FULL = 547365000;
    public static final int EML_BRAS_ERROR_IF_SERVICE_IF_DESC_NOT_EXIST = 547365001;
    public static final int EML_BRAS_ERROR_IF_SERVICE_INTER_VLAN_OVER = 547365002;
    public static final int EML_BRAS_ERROR_IF_SERVICE_NOT_SET_AUTH_DOMAIN = 547365003;
    public static final int EML_BRAS_ERROR_IF_SERVICE_ARP_PROXY_MUST_TRUE = 547365004;
    public static final int EML_BRAS_ERROR_IF_SERVICE_ROAM_MUST_TRUE = 547365005;
    public static final int EML_BRAS_ERROR_IF_SERVICE_WLAN_SWITCH_MUST_TRUE = 547365006;
    public static final int EML_BRAS_ERROR_IF_SERVICE_NOT_SET_USERNAME_OR_USERPASSWORD = 547365007;
    public static final int EML_BRAS_ERROR_IF_SERVICE_NOT_SET_USERNAME_OR_USERPASSWORD_OR_VLANID = 547365008;
    public static final int EML_BRAS_ERROR_IF_SERVICE_NOT_LEGAL = 547365009;
    /**
     * This is the last interface-service code in the main block, 547365010. Further
     * interface-service codes appear later at 547365106 to 547365108, 547365135 to 547365148 and
     * 547365165 to 547365167.
     */
    public static final int EML_BRAS_ERROR_IF_SERVICE_LEASEDLINE_NOT_ALLOW_SET_USERNAME_OR_USERPASSWORD_OR_VLANID = 547365010;

    
    /**
     * 认证错误码
     */
    public static final int EML_BRAS_ERROR_AUTH_SAMEINDEX                       = 547365011;
    /**
     * The auth block spans 547365011 to 547365015 with the suffixes SAMEINDEX,
     * DEFAULT_..._NOT_DELETE, INUSE, NOT_IN_DB and FULL, in that order.
     */
    public static final int EML_BRAS_ERROR_AUTH_DEFAULT_AUTH_NOT_DELETE         = 547365012;
    public static final int EML_BRAS_ERROR_AUTH_INUSE                           = 547365013;
    public static final int EML_BRAS_ERROR_AUTH_NOT_IN_DB                       = 547365014;
    public static final int EML_BRAS_ERROR_AUTH_FULL                             = 547365015;

    
    /**
     * 计费错误码
     */
    public static final int EML_BRAS_ERROR_ACCT_SAMEINDEX                       = 547365016;
    /**
     * The acct block repeats the auth suffixes in the same order, so each acct code is the
     * matching auth code plus 5; for example, AUTH_INUSE is 547365013 and ACCT_INUSE is 547365018.
     */
    public static final int EML_BRAS_ERROR_ACCT_DEFAULT_ACCT_NOT_DELETE         = 547365017;
    public static final int EML_BRAS_ERROR_ACCT_INUSE                           = 547365018;
    public static final int EML_BRAS_ERROR_ACCT_NOT_IN_DB                       = 547365019;
    public static final int EML_BRAS_ERROR_ACCT_FULL                            = 547365020;


    /**
     * 授权错误码
     */
    public static final int EML_BRAS_ERROR_AUTHOR_SAMEINDEX                     = 547365021;
    /*
     * 默认组不能删除
     */
    public static final int EML_BRAS_ERROR_AUTHOR_DEFAULT_AUTHOR_NOT_DELETE     = 547365022;
    /*
     * 不能删除正在使用到该authorization
     */
    public static final int EML_BRAS_ERROR_AUTHOR_INUSE                         = 547365023;
    /**
     * The author block keeps the same five-step pattern: AUTHOR_NOT_IN_DB is 547365024, which is
     * ACCT_NOT_IN_DB 547365019 plus 5.
     */
    public static final int EML_BRAS_ERROR_AUTHOR_NOT_IN_DB                     = 547365024;
    public static final int EML_BRAS_ERROR_AUTHOR_FULL                          = 547365025;

    
    /**
     * 记录ATTR的错误码
     */
    public static final int EML_BRAS_ERROR_RECORD_SAMEINDEX                     = 547365026;
    /**
     * The record block spans 547365026 to 547365030, again the previous block plus 5 for each
     * matching suffix.
     */
    public static final int EML_BRAS_ERROR_RECORD_DEFAULT_RECORD_NOT_DELETE     = 547365027;
    public static final int EML_BRAS_ERROR_RECORD_INUSE                         = 547365028;
    public static final int EML_BRAS_ERROR_RECORD_NOT_IN_DB                     = 547365029;
    public static final int EML_BRAS_ERROR_RECORD_FULL                          = 547365030;


    /**
     * 用户组的错误码
     */
    public static final int EML_BRAS_ERROR_USERGROUP_SAMEINDEX      = 547365031;
    /**
     * The user-group block has only three codes, 547365031 to 547365033, so the plus-5 pattern
     * ends. SAMEINDEX still lines up (547365026 + 5), but NOT_IN_DB is only 3 above the record
     * one.
     */
    public static final int EML_BRAS_ERROR_USERGROUP_NOT_IN_DB      = 547365032;
    public static final int EML_BRAS_ERROR_USERGROUP_FULL           = 547365033;


    /**
     * 域错误码
     */
    public static final int EML_BRAS_ERROR_DOMAIN_L2TP_AND_GRE_NOT_SET_AT_THE_SAME_TIME          = 547365034;
    /**
     * The domain block spans 547365034 to 547365052, nineteen consecutive codes.
     */
    public static final int EML_BRAS_ERROR_DOMAIN_NEXT_HOP_AND_GRE_NOT_SET_AT_THE_SAME_TIME      = 547365035;
    public static final int EML_BRAS_ERROR_DOMAIN_RADIUSGROUP_EQUAL_TWOLEVELACCTSERVER           = 547365036;
    public static final int EML_BRAS_ERROR_DOMAIN_RADIUSGROUP_IS_NULL_TWOLEVELACCTSERVER_NOT_NULL= 547365037;
    public static final int EML_BRAS_ERROR_DOMAINUSER_FULL_CONFIG                   = 547365038;
    public static final int EML_BRAS_ERROR_DOMAIN_ALREADY_EXIST                     = 547365039;
    public static final int EML_BRAS_ERROR_DOMAIN_DEFAULT_DO_NOT_DELETE             = 547365040;
    public static final int EML_BRAS_ERROR_DOMAIN_BIND_IP_POOL                      = 547365041;
    public static final int EML_BRAS_ERROR_DOMAIN_USE_FOR_IF                        = 547365042;
    public static final int EML_BRAS_ERROR_DOMAIN_USE_FOR_STATIC_USER               = 547365043;
    public static final int EML_BRAS_ERROR_DOMAIN_USE_FOR_DEV_USER                  = 547365044;
    public static final int EML_BRAS_ERROR_DOMAIN_BIND_IPPOLL_NOT_EXIST             = 547365045;
    /**
     * The seven USED_ codes take 547365046 through 547365052. The domain-used code for INTERGROUP
     * is not among them; it is 547365164, declared further down.
     */
    public static final int EML_BRAS_ERROR_DOMAIN_USED_AUTH                         = 547365046;
    public static final int EML_BRAS_ERROR_DOMAIN_USED_ACCT                         = 547365047;
    public static final int EML_BRAS_ERROR_DOMAIN_USED_AUTHOR                       = 547365048;
    public static final int EML_BRAS_ERROR_DOMAIN_USED_USERGROUP                    = 547365049;
    public static final int EML_BRAS_ERROR_DOMAIN_USED_COPSGROUP                    = 547365050;
    public static final int EML_BRAS_ERROR_DOMAIN_USED_TACACSGROUP                  = 547365051;
    public static final int EML_BRAS_ERROR_DOMAIN_USED_RADIUSGROUP                  = 547365052;

    /**
     * TACACS的错误码
     */
    public static final int EML_BRAS_ERROR_TACACS_GROUP_FULL                                = 547365053;
    /**
     * The TACACS block spans 547365053 to 547365058, continuing directly from the last domain
     * code.
     */
    public static final int EML_BRAS_ERROR_TACACS_GROUP_EXIST                               = 547365054;
    public static final int EML_BRAS_ERROR_TACACS_SERVER_AUTHEN_PRI_SCD_IP_SAME             = 547365055;
    public static final int EML_BRAS_ERROR_TACACS_SERVER_ACCOUNT_PRI_SCD_IP_SAME            = 547365056;
    public static final int EML_BRAS_ERROR_TACACS_SERVER_AUTHOR_PRI_SCD_IP_SAME             = 547365057;
    public static final int EML_BRAS_ERROR_TACACS_SERVER_IP_IS_NULL                         = 547365058;

    /**
     * RADIUS错误码
     */
    public static final int EML_BRAS_ERROR_RADIUS_GROUP_FULL                                = 547365059;
    /**
     * The RADIUS codes run from 547365059 on the line above to 547365062, continuing from TACACS.
     * The COPS group codes follow at 547365063 to 547365068.
     */
    public static final int EML_BRAS_ERROR_RADIUS_SERVER_FULL                               = 547365060;
    /**
     * radius重复
     */
    public static final int EML_BRAS_ERROR_RADIUS_GROUP_EXIST                               = 547365061;

    /**
     *该Radius正在被外层绑定，不能删除
     */
    public static final int EML_BRAS_ERROR_RADIUS_GROUP_USE_FOR_IF                          = 547365062;

    
    /**
     * COPS编码
     */
    /* 策略服务器组的名称已经存在*/
    public static final int EML_BRAS_ERROR_COPSGROUP_EXIST                  = 547365063;
    /* 策略服务器组的个数已经达到最大式*/
    public static final int EML_BRAS_ERROR_COPSGROUP_FULL                   = 547365064;

    /* 该策略服务器已经存在*/
    public static final int EML_BRAS_ERROR_COPSGROUP_IPTN_EXIST             = 547365065;
    /* 只能配置三个IP地址*/
    public static final int EML_BRAS_ERROR_COPSGROUP_IPTN_TOO_MANY_SERVER   = 547365066;
   
    /* 配置失败,该COPSGROUP正在被使用*/
    public static final int EML_BRAS_ERROR_COPSGROUP_INUSED                 = 547365067;
    /* 配置失败,该COPSGROUP正在被使用,不能修改clientType*/
    public static final int EML_BRAS_ERROR_COPSGROUP_MODIFY_CLIENT_TYPE_FAILURE       = 547365068;
    
    /*
     * IP池
     */
    public static final int EML_BRAS_ERROR_IP_ADDR_NOT_IDLE = 547365069;
    /**
     * The IP pool address codes run from 547365069 on the line above to 547365073 four lines down.
     */
    public static final int EML_BRAS_ERROR_IP_ADDR_CANNOT_USED_BY_GETWAY = 547365070;
    public static final int EML_BRAS_ERROR_IP_ADDR_BIND_BY_STATIC_USER = 547365071;
    public static final int EML_BRAS_ERROR_IP_ADDR_BIND_BY_DEVICE_USER = 547365072;
    /**
     * This value, 547365073, differs from EML_BRAS_ERROR_IP_ADDR_NOT_IDLE (547365069), so code
     * matching one of them does not match the other.
     */
    public static final int EML_BRAS_ERROR_IP_ADDR_IS_NOT_IDLE = 547365073;
    
    
    /**
     * IP段相关错误
     */
    /* IP池状态不是本地 */
    public static final int EML_BRAS_ERROR_IP_POOL_STATUS_NOT_LOCAL         = 547365074;
    /* 网关IP不存在 */
    public static final int EML_BRAS_ERROR_IP_POOL_GATEWAY_IP_NOT_EXIST     = 547365075;
    /* 起始IP大于结束IP */
    public static final int EML_BRAS_ERROR_IP_SECTION_START_IP_LARGER_END   = 547365076;
    /* IP段已存在*/
    public static final int EML_BRAS_ERROR_IP_SECTION_EXIST   = 547365077;
    /* 不存在网关IP池 */
    public static final int EML_BRAS_ERROR_IP_POOL_NOT_EXIST   = 547365078;
    /* 起始IP地址不在网关加地址段*/
    public static final int EML_BRAS_ERROR_IP_SECTION_START_IP_NOT_IN_GATEWAY_IP   = 547365079;
    /* 结束IP地址不在网关加地址段*/
    public static final int EML_BRAS_ERROR_IP_SECTION_END_IP_NOT_IN_GATEWAY_IP   = 547365080;
    /* IP段重复*/
    public static final int EML_BRAS_ERROR_IP_SECTION_IS_REPEAT   = 547365081;
    /* 配置IP段时，没有配置IP池*/
    public static final int EML_BRAS_ERROR_IP_POOL_NAME_IS_NULL   = 547365082;
    /* 配置IP段时，没有配置IP池类型*/
    public static final int EML_BRAS_ERROR_IP_POOL_TYPE_IS_NULL   = 547365083;
    /* IP池的数量已满*/
    public static final int EML_BRAS_ERROR_IP_POOL_FULL   = 547365084;
    /* 配置网关IP池时，没有配置网关IP地址*/
    public static final int EML_BRAS_ERROR_IP_POOL_GATEWAY_IP_IS_NULL   = 547365085;
    /*primary-dns-ip之间 和 second- dns-ip相同*/
    public static final int EML_BRAS_ERROR_IP_POOL_DNS_IP_SAME   = 547365086;
    /* netbios-name-server服务，其IP地址相同*/
    public static final int EML_BRAS_ERROR_IP_POOL_NETBIOS_IP_SAME   = 547365087;
    /* 设置DNS的首选地址时，不能没有首选地址*/
    public static final int EML_BRAS_ERROR_IP_POOL_DNS_PRI_IP_IS_NULL   = 547365088;
    /* 设置NETBIOS的首选地址时，不能没有首选地址*/
    public static final int EML_BRAS_ERROR_IP_POOL_NETBIOS_PRI_IP_IS_NULL   = 547365089;
    /* IP池名称已存在*/
    public static final int EML_BRAS_ERROR_IP_POOL_NAME_IS_EXIST   = 547365090;
    
    /* 网关掩码为空*/
    public static final int EML_BRAS_ERROR_IP_POOL_GATEWAY_MASK_IS_NULL   = 547365091;
    /* OPITION8015的长度必须是4的整数倍*/
    public static final int EML_BRAS_ERROR_IP_POOL_OPITION_VALUE_IS_INVALID   = 547365092;
    /* DHCP OPTION ID不合法*/
    public static final int EML_BRAS_ERROR_IP_POOL_OPITION_ID_IS_INVALID  = 547365093;

   
    /**
     * 该本地地址池不存在dhcp server group name
     */
    public static final int EML_BRAS_ERROR_LOCAL_POOL_DHCPGROUP_NOT_SUSTAIN  = 547365094;
    /**
     * 该远程地址池，dhcpgroup不存在
     */
    public static final int EML_BRAS_ERROR_REMOTE_POOL_DHCPGROUP_NOT_EXIST   = 547365095;
    /*
     * 该远程地址池不支持option
     */
    public static final int EML_BRAS_ERROR_REMOTE_POOL_OPTIOIN_NOT_SUSTAIN   = 547365096;
    
    /*
     * dhcp 组的错误码
     */
    /* DHCP组个数以达到最大*/
    public static final int EML_BRAS_ERROR_DHCP_GROUP_FULL  = 547365097;
    /* primary-dhcp-address设置无效*/
    public static final int EML_BRAS_ERROR_DHCP_GROUP_PRI_IP_IS_INVALID   = 547365098;
    /* primary-dhcp-address 与 secondary-dhcp-address地址相同*/
    public static final int EML_BRAS_ERROR_DHCP_GROUP_PRI_IP_SAME   = 547365099;
    /* DHCP组名称已存在*/
    public static final int EML_BRAS_ERROR_DHCP_GROUP_NAME_EXIST   = 547365100;
    
    /*
     * 该dhcp会被远程端口关联
     */
    public static final int EML_BRAS_ERROR_DHCP_GROUP_BIND_FROM_REMOTE_POOL  =  547365101;
    
    /**
     * 该VPN不存在
     */
    public static final int EML_BRAS_ERROR_VPN_INSTANCE_NOT_EXIST = 547365102;
    
    /**
     * These two user-access codes, 547365103 and 547365104, have no heading and sit between the
     * VPN code 547365102 and the COPS state code 547365105. From here on, numbers follow file
     * position rather than topic; the COPS group codes proper are 547365063 to 547365068.
     */
    public static final int EML_BRAS_ERROR_USERACCESS_IP_AND_MAC_BOTH_EXIST = 547365103;
    public static final int EML_BRAS_ERROR_USERACCESS_NO_RECORD = 547365104;
    /* 策略服务器组状态不是非激活*/
    public static final int EML_BRAS_ERROR_COPSGROUP_STATE_NOT_INACTIVE = 547365105;
    
    /* arp-interval-time 或 arp-retry-2未设置*/
    public static final int EML_BRAS_ERROR_IF_SERVICE_ARPINTERVAL_OR_ARPFAILNUM_NOT_SET   = 547365106;
    /* 未指定domain或者 agent-replace-method*/
    public static final int EML_BRAS_ERROR_IF_SERVICE_DOMIAN_OR_REPLACEMETHOD_NOT_SET    = 547365107;
      
    /* 专线接入下不允许设置接口名称、RADIUS服务器组、认证方式或端口类型*/
    public static final int EML_BRAS_ERROR_IF_SERVICE_LEASEDLINE_NOT_ALLOW_SET_IFNAME_OR_RADIUSGROUP_OR_AUTHMETHOD_OR_PORTTYPE   
              = 547365108;

    
    /**
     * 设备域错误码
     */
    /* 设备用户域配置已满*/
    public static final int EML_BRAS_ERROR_DOMAINDEV_FULL_CONFIG = 547365109;   
    /**
     * This is 547365110, placed between the device-domain code 547365109 and the PPP service-name
     * code 547365111.
     */
    public static final int EML_BRAS_ERROR_USERACCESS_INVALID_IP = 547365110;
    /* service-name不能含有字符空格*/
    public static final int EML_BRAS_ERROR_PPP_SERVICE_NAME_INCLUDE_BLANK  = 547365111;
    /* 本地地址池或者远程地址池的个数已达到最大*/
    public static final int EML_BRAS_ERROR_DOMAIN_IPPOOL_FULL      = 547365112;   
    
    /**
     * The value is 547365114, one step past 547365112 two lines up. No constant in this interface
     * holds 547365113.
     */
    public static final int EML_BRAS_ERROR_USER_VLAN_DATABASE_NOT_SYNCHRONIZATION = 547365114;
    /**
     * The three device type and version codes take 547365115 to 547365117 in declaration order.
     */
    public static final int EML_BRAS_ERROR_GET_DEVICE_TYPE_AND_VERSION_FAIL       = 547365115;
    public static final int EML_BRAS_ERROR_GET_DEVICE_TYPE_FAIL                   = 547365116;
    public static final int EML_BRAS_ERROR_GET_DEVICE_VERSION_FAIL               = 547365117;
    
    /**
     * The inter-group codes, 547365118 to 547365120, use the same three suffixes as the user-group
     * codes but in the order FULL, SAMEINDEX, NOT_IN_DB. The offsets therefore differ: user-group
     * FULL is 547365033 and inter-group FULL is 547365118.
     */
    public static final int EML_BRAS_ERROR_INTERGROUP_FULL        = 547365118;
    public static final int EML_BRAS_ERROR_INTERGROUP_SAMEINDEX   = 547365119;
    public static final int EML_BRAS_ERROR_INTERGROUP_NOT_IN_DB   = 547365120;
    
    /**
     * These six codes run from 547365121 to 547365126. The last two names lack the ERROR_ part, so
     * a text search on EML_BRAS_ERROR_ skips them.
     */
    public static final int EML_BRAS_ERROR_USERPRIORITY_LEVEL_INVALID           = 547365121;
    public static final int EML_BRAS_ERROR_USERPRIORITY_DSCP_INVALID            = 547365122;
    public static final int EML_BRAS_ERROR_USERPRIORITY_COS_INVALID             = 547365123;
    public static final int EML_BRAS_ERROR_USERPRIORITY_MAP_TYPE_INVALID        = 547365124;
    public static final int EML_BRAS_AUTH_FAIL_DOMAIN_HAS_NO_MEANING            = 547365125;
    public static final int EML_BRAS_AUTH_FAIL_POLICY_NEED_A_DOMAIN             = 547365126;
    
    /**
     * The two user CAR codes are 547365127 and 547365128.
     */
    public static final int EML_BRAS_ERROR_USERCAR_BURST_SIZE_OR_AVERAGE_RATE_IS_NULL       = 547365127;
    public static final int EML_BRAS_ERROR_USERCAR_BURST_SIZE_LESS_THAN_AVERAGE_RATE        = 547365128;
    
    /**
     * The two web-auth server VPN codes are 547365129 and 547365130.
     */
    public static final int EML_BRAS_ERROR_WEB_AUTH_SERVER_VPN_NOT_EXIST                = 547365129;
    public static final int EML_BRAS_ERRORWEB_AUTH_SERVER_VPNINSTANCE_NOT_REFRESH       = 547365130;
    
    /**
     * This value, 547365131, is distinct from
     * EML_BRAS_ERROR_USER_VLAN_DATABASE_NOT_SYNCHRONIZATION (547365114), so the two names cannot
     * be used interchangeably.
     */
    public static final int EML_BRAS_ERROR_USER_VLAN_DB_UNSYNCHRONIZATION = 547365131;
    
    public static final int EML_BRAS_ERROR_L3LEASEDLINE_AND_L3SUBSCRIBER_AND_L2RELAY_IF_ARE_NOT_ALLOWED_TO_CREATE_QINQ_VLAN   = 547365132;
    
    public static final int EML_BRAS_ERROR_SUB_IF_ONLY_SET_ONE_QINQ_VLAN   = 547365133;
    
    public static final int EML_BRAS_ERROR_CURRENT_SUB_IF_ONLY_EXIST_ONE_VLAN_TYPE = 547365134;
    
    /**
     * These interface-service codes run from 547365135 to 547365140, resuming after the
     * sub-interface codes 547365132 to 547365134.
     */
    public static final int EML_BRAS_ERROR_IF_SERVICE_IF_DESC_IS_NOT_INVALID    = 547365135;
    public static final int EML_BRAS_ERROR_IF_SERVICE_THE_INTERFACE_TYPE_OF_L3SUBSCRIBER_MUSER_BE_ETHERNET_OR_TRUNK    = 547365136;
    public static final int EML_BRAS_ERROR_IF_SERVICE_INVLANID                  = 547365137;
    public static final int EML_BRAS_ERROR_IF_SERVICE_ACCESS_TYPE_MUST_BE_L2SUBSCRIBER = 547365138;
    public static final int EML_BRAS_ERROR_IF_SERVICE_PERMIT_DOMAIN_NAME_CANNOT_BE_SAME  = 547365139;
    public static final int EML_BRAS_ERROR_IF_SERVICE_SET_L3SUBSCRIBER_ATM_IF_MUST_PVC_INFO  = 547365140;
    
    /************************************接口业务PVC************************************/
    public static final int EML_BRAS_ERROR_IF_SERVICE_VPI_IS_NULL                   = 547365141;
    /**
     * The PVC interface block starts at 547365141 on the heading's next line and runs through
     * 547365148 six lines down.
     */
    public static final int EML_BRAS_ERROR_IF_SERVICE_VCI_IS_NULL                   = 547365142;
    public static final int EML_BRAS_ERROR_IF_SERVICE_VPI_OVER                      = 547365143;
    public static final int EML_BRAS_ERROR_IF_SERVICE_VCI_OVER                      = 547365144;
    /**
     * This is 547365145. The batch PVC check with a similar name is 547365152, a separate code.
     */
    public static final int EML_BRAS_ERROR_IF_SERVICE_VPI_VCI_CAN_NOT_BOTH_ZERO     = 547365145;
    public static final int EML_BRAS_ERROR_IF_SERVICE_VCI_IS_INVLANID               = 547365146;
    public static final int EML_BRAS_ERROR_IF_SERVICE_USER_PVC_EXIST_ON_IF_SERVICE  = 547365147;
    public static final int EML_BRAS_ERROR_IF_SERVICE_L3SUBSCRIBER_NOT_ALLOW_SET_VLANID = 547365148;

    /************************************PVC批量接入************************************/
    public static final int EML_BRAS_ERROR_USER_PVC_DB_UNSYNCHRONIZATION            = 547365149;
    /**
     * The batch PVC block spans 547365149 to 547365157 in declaration order.
     */
    public static final int EML_BRAS_ERROR_USER_PVC_BATCH_OPER_NUMBER_OVER          = 547365150;
    public static final int EML_BRAS_ERROR_USER_PVC_VE_AND_SLOT_MUST_BIND_SET       = 547365151;
    public static final int EML_BRAS_ERROR_USER_PVC_VPI_VCI_CAN_NOT_BOTH_ZERO       = 547365152;
    public static final int EML_BRAS_ERROR_USER_PVC_VCI_IS_INVALID                  = 547365153;
    public static final int EML_BRAS_ERROR_USER_PVC_NO_EXIST                        = 547365154;
    public static final int EML_BRAS_ERROR_USER_PVC_ALL_EXIST                       = 547365155;
    public static final int EML_BRAS_ERROR_USER_PVC_PART_EXIST                      = 547365156;
    /**
     * This is the last code before the file jumps ahead: the next line holds 547365173, while
     * 547365158 through 547365172 are declared further down.
     */
    public static final int EML_BRAS_ERROR_USER_PVC_ALL_ADMIN_STATUS_IS_ENABLE      = 547365157;
    /**
     * The value 547365173 is declared out of numeric order. Together with the codes declared
     * later, the run from 547365141 to 547365176 has no gaps across the interface.
     */
    public static final int EML_BRAS_ERROR_WEB_AUTH_SERVER_NOT_EXIST                = 547365173;
    
    /**
     * These two IP pool codes are 547365174 and 547365175, placed apart from the main IP pool
     * block that ends at 547365096.
     */
    public static final int EML_BRAS_ERROR_IP_POOL_SIPIP_SIPNAME_BOTH_EXIST         = 547365174;
    public static final int EML_BRAS_ERROE_IP_POOL_SIPIP_SIPNAME_SEQUENCE_ERROR    = 547365175;
    
    /**
     * This is 547365176, the highest of the consecutive 5473651xx codes.
     */
    public static final int EML_BRAS_ERROR_SNMP_TIME_OUT                            = 547365176;
    /**
     * This value jumps 1533 above the SNMP timeout code (547366709 minus 547365176).
     */
    public static final int EML_BRAS_ERROR_NE_DEVICE_OFFLINE                            =547366709;
    /**
     * EML_BRAS_ERROR_BUTT is EML_BRAS_ERROR_NE_DEVICE_OFFLINE plus 1 (547366710). It is above
     * every 54736xxxx code here, including 547366417 at the end, but below the three 570425xxx
     * codes.
     */
    public static final int EML_BRAS_ERROR_BUTT                                     =547366710;
    
    /**
     * PVC添加到接口时的错误
     */
    public static final int EML_BRAS_ERROR_USER_PVC_PART_ADMIN_STATUS_IS_ENABLE  = 547365158;
    /**
     * The codes 547365158 and 547365159 resume the numbering from 547365157, the last batch PVC
     * code declared above.
     */
    public static final int EML_BRAS_ERROR_USER_PVC_IF_DESC_NOT_EXIST              = 547365159;
    
    /**
     * 如果只设置了VPI或者VCI，那么报错
     */
    public static final int EML_BRAS_ERROR_STATIC_USER_NOT_SET_VPI_OR_VCI       = 547365160;  
    /**
     * The user-access codes run from 547365160 on the line above through 547365164 three lines
     * down.
     */
    public static final int EML_BRAS_ERROR_USERACCESS_BY_AUTH_MOST_CUT_ACCESS_MUST_SET_USER_NAME    = 547365161;
    public static final int EML_BRAS_ERROR_USERACCESS_BY_VLAN_CUT_ACCESS_MUST_SET_IF_DESC           = 547365162;
    public static final int EML_BRAS_ERROR_USERACCESS_BY_PVC_CUT_ACCESS_MUST_SET_IF_DESC    = 547365163;
    /**
     * The value is 547365164, separate from the other domain-used codes at 547365046 to 547365052.
     */
    public static final int EML_BRAS_ERROR_DOMAIN_USED_INTERGROUP                                   = 547365164;
    /**
     * Ethernet0/0/0或Loopback接口不能设置为BAS接口
     */
    public static final int EML_BRAS_ERROR_IF_SERVICE_EHERNET0_0_0_OR_LOOPBACK_CANNOT_SET_BAS_INTERFACE               = 547365165;
    /**
     * Virtual-Template、Virtual-Ethernet接口不能设置为BAS接口
     */
    public static final int EML_BRAS_ERROR_IF_SERVICE_VIRTUAL_TEMPLATE_VIRTUAL_ETHERNET_CANNOT_SET_BAS_INTERFACE = 547365166;
    /**
     * 4096子接口不能设置为BAS接口
     */
    public static final int EML_BRAS_ERROR_IF_SERVICE_4096_SUB_IF_SERVICE_CANNOT_SET_BAS_INTERFACE  = 547365167;
    /**
     * WEB认证服务器已经存在
     */
    public static final int EML_BRAS_ERROR_WEB_AUTH_SERVER_EXIST    = 547365168;
    /**
     * 策略服务器组视图下，该策略服务器组已经被绑定在接口下，只能配置前三个IP地址
     */        
    public static final int EML_BRAS_ERROR_COPSGROUP_IPTN_SERVER_ONLY_ALLOW_TO_SET_THE_FIRST_THREE  = 547365169;
    /**
     * IP段需要刷新之后，才能再次修改其他配置
     */                
    public static final int EML_BRAS_ERROR_IP_SECTION_REQUAIR_REFRESHING_IP_POOL                    = 547365170;

    /**
     * The DPI code takes 547365171, continuing from 547365170 on the IP section refresh code just
     * above.
     */
    public static final int EML_BRAS_ERROR_DPI_NAME_NOT_EXIST                       = 547365171;   
    
    /**
     * This is 547365172, the last of the out-of-order run. It joins up with 547365173, declared
     * earlier after the batch PVC block.
     */
    public static final int EML_BRAS_ERROR_IP_SECTION_THE_GATEWAY_IP_ADDRESS_CANNOT_BE_CONTAINED_IN_THE_SECTION = 547365172;

    /**
     * dot1x 已存在.
     * 
     */
    public static final int EML_BRAS_ERROR_DOT1X_EXIST = 570425711;

    /**
     * dot1x端口存在.
     * 
     */
    public static final int EML_BRAS_ERROR_DOT1X_PORT_EXIST = 570425712;
    
    /**
     * EML_BRAS_ERROR_PARA_VALUE is 547366417, 1545 above EML_BRAS_ERROR_PARA (547364872). It falls
     * between the SNMP timeout code and the device-offline code.
     */
    public static final int EML_BRAS_ERROR_PARA_VALUE = 547366417;
    /**
     * This value, 570425754, shares the 570425xxx range with the two DOT1X codes and is 42 above
     * DOT1X_PORT_EXIST (570425712). Its name begins DMS rather than EML.
     */
    public static final int DMS_BRAS_USERDOMAIN_NOT_EXIST = 570425754;
    /*
     * 错误码结束
     */
}
