/*
 * Holds the int operation codes for the IPSecVpn module. They cover IPSec, L2TP, IKEV2, access
 * authentication, RA, SSL VPN gateway, discovery, polling and tunnel queries. As interface fields
 * they are implicitly public, static and final compile-time constants. javac copies their values
 * into each class that uses them, so changing a value means recompiling those classes. Most codes
 * sit in 0x00B01Dxx, 0x00B01Exx, 0x00B022xx, 0x00B023xx and 0x00B024xx runs. Values within a run
 * are often declared out of order or split across groups. The type defines no methods and holds no
 * state.
 */
package com.huawei.network.consts.cmdcode;

/**
 * 模块(ID.EML_MODULE.IPSecVpn)的操作码全局静态常量
 */
public interface IPSecVpnCmdCode
{

    /**
     * 创建指定对端或域的IPSec配置模型
     */
    int VSM_SECVPN_CMD_IPSEC_CREATE = 0x00B01D00;

    /**
     * 删除IPSec配置模型
     */
    int VSM_SECVPN_CMD_IPSEC_DELETE = 0x00B01D01;

    /**
     * 修改IPSec配置模型
     */
    int VSM_SECVPN_CMD_IPSEC_MODIFY = 0x00B01D02;

    /**
     * 下发IPSec到网元设备的命令码
     */
    int VSM_SECVPN_CMD_IPSEC_DEPLOY = 0x00B01D03;

    /**
     * 下发IPSec配置去下发命令码
     */
    int VSM_SECVPN_CMD_IPSEC_UNDEPLOY = 0x00B01D04;

    /**
     * 查询指定对端或域的ipsec配置
     */
    int VSM_SECVPN_CMD_IPSEC_SEARCH = 0x00B01D05;

    /**
     * 审计操作码
     */
    int VSM_SECVPN_CMD_IPSEC_AUDIT = 0x00B01D06;

    /**
     * 西向资源发现IPsec数据结果入库
     */
    int VSM_SECVPN_CMD_IPSEC_DISCOVERY = 0x00B01D07;

    /**
     * 拓扑刷新
     */
    int VSM_SECVPN_CMD_IPSEC_TOPCHG = 0x00B01D08;

    /**
     * NAT配置IPsec
     */
    int VSM_SECVPN_CMD_IPSEC_NATCONF = 0x00B01D09;

    /**
     * IPSec-VPN全局参数
     */
    int VSM_SECVPN_CMD_IPSEC_GLOBAL_PARA = 0x00B01D0A;
    
    /**
     * IKEV2模版部署
     */
    int VSM_SECVPN_CMD_IPSEC_IKEV2_DEPLOY = 0x00B01D0B;

    /**
     * IKEV2模版下去下发
     */
    int VSM_SECVPN_CMD_IPSEC_IKEV2_UNDEPLOY = 0x00B01D0C;
    
    /**
     * L2TP删除操作码
     */
    int VSM_SECVPN_CMD_L2TP_DELETE = 0X00B01D21;

    /**
     * L2TP修改操作码
     */
    int VSM_SECVPN_CMD_L2TP_MODIFY = 0x00B01D22;
    
    /**
     * L2TP-LNS配置模型下发
     */
    int VSM_SECVPN_CMD_L2TP_LNS_DEPLOY = 0x00B01D23;

    /**
     * L2TP-LNS配置模型去下发到设备
     */
    int VSM_SECVPN_CMD_L2TP_LNS_UNDEPLOY = 0x00B01D24;

    /**
     * LAC部署
     */
    int VSM_SECVPN_CMD_L2TP_LAC_DEPLOY = 0x00B01D25;

    /**
     * LAC下去下发
     */
    int VSM_SECVPN_CMD_L2TP_LAC_UNDEPLOY = 0x00B01D26;
    
    /**
     * L2TP查询操作码
     */
    int VSM_SECVPN_CMD_L2TP_SEARCH = 0x00B01D27;
    
    /**
     * L2TP审计操作码
     */
    int VSM_SECVPN_CMD_L2TP_AUDIT = 0x00B01D28;
    
    /**
     * 拓扑刷新
     */
    int VSM_SECVPN_CMD_L2TP_TOPCHG = 0x00B01D29;
    
    /**
     * 查询在线用户数
     */
    int VSM_SECVPN_CMD_L2TP_SESSION_CNT_QUERY = 0x00B01D2B;
    
    /**
     * 删除LAC隧道关联数据
     */
    int VSM_SECVPN_CMD_LAC_DELETE = 0x00B01D2D;
    
    /**
     * 修改LNS隧道关联数据
     */
    int VSM_SECVPN_CMD_LNS_MODIFY = 0X00B01D2E;

    /**
     * 修改LAC隧道关联数据
     */
    int VSM_SECVPN_CMD_LAC_MODIFY = 0X00B01D2F;

    /**
     * LNS隧道信息审计
     */
    int VSM_SECVPN_CMD_LNS_AUDIT = 0X00B01D30;

    /**
     * LAC隧道信息审计
     */
    int VSM_SECVPN_CMD_LAC_AUDIT = 0X00B01D31;
    
    /**
     * IKEV2 操作码
     */
    /**
     * 删除IKEV2配置模型
     */
    int VSM_SECVPN_CMD_IKEV2_DELETE = 0x00B01D41;

    /**
     * 修改IKEV2配置模型
     */
    int VSM_SECVPN_CMD_IKEV2_MODIFY = 0x00B01D42;

    /**
     * 下发IKEV2
     */
    int VSM_SECVPN_CMD_IKEV2_DEPLOY = 0x00B01D43;

    /**
     * 去下发IKEV2配置
     */
    int VSM_SECVPN_CMD_IKEV2_UNDEPLOY = 0x00B01D44;

    /**
     * 查询IKEV2
     */
    int VSM_SECVPN_CMD_IKEV2_SEARCH = 0x00B01D45;

    /**
     * IKEV2审计
     */
    int VSM_SECVPN_CMD_IKEV2_AUDIT = 0x00B01D46;

    /**
     * 拓扑刷新命令
     */
    int VSM_SECVPN_CMD_IKEV2_TOPCHG = 0x00B01D47;
    
    /**
     * 接入认证操作码
     */
    /**
     * 查询域
     */
    int VSM_SECVPN_CMD_COMM_DOM_QUERY = 0x00B01D63;

    /**
     * 创建用户组
     */
    int VSM_SECVPN_CMD_COMM_GRP_CREATE = 0x00B01D64;

    /**
     * 删除用户组
     */
    int VSM_SECVPN_CMD_COMM_GRP_DELETE = 0x00B01D65;

    /**
     * 修改用户组
     */
    int VSM_SECVPN_CMD_COMM_GRP_MODIFY = 0x00B01D66;

    /**
     * 刷新用户组
     */
    int VSM_SECVPN_CMD_COMM_GRP_QUERY = 0x00B01D67;

    /**
     * 创建用户
     */
    int VSM_SECVPN_CMD_COMM_USR_CREATE = 0x00B01D68;

    /**
     * 删除用户
     */
    int VSM_SECVPN_CMD_COMM_USR_DELETE = 0x00B01D69;

    /**
     * 修改用户
     */
    int VSM_SECVPN_CMD_COMM_USR_MODIFY = 0x00B01D6A;

    /**
     * 刷新用户
     */
    int VSM_SECVPN_CMD_COMM_USR_QUERY = 0x00B01D6B;

    /**
     * 用户强制下线
     */
    int VSM_SECVPN_CMD_COMM_USR_CUT = 0x00B01D6C;

    /**
     * 用户同步
     */
    int VSM_SECVPN_CMD_COMM_USR_SYNC = 0x00B01D6D;

    /**
     * 添加radius
     */
    int VSM_SECVPN_CMD_COMM_RADIUS_CREATE = 0x00B01D6E;

    /**
     * 删除radius
     */
    int VSM_SECVPN_CMD_COMM_RADIUS_DELETE = 0x00B01D6F;

    /**
     * 修改radius
     */
    int VSM_SECVPN_CMD_COMM_RADIUS_MODIFY = 0x00B01D70;

    /**
     * radius刷新
     */
    int VSM_SECVPN_CMD_COMM_RADIUS_QUERY = 0x00B01D71;

    /**
     * VT接口配置
     */
    int VSM_SECVPN_CMD_COMM_VT_CREATE = 0x00B01D72;

    /**
     * 删除VT接口配置
     */
    int VSM_SECVPN_CMD_COMM_VT_DELETE = 0x00B01D73;

    /**
     * 修改VT接口配置
     */
    int VSM_SECVPN_CMD_COMM_VT_MODIFY = 0x00B01D74;

    /**
     * 刷新VT接口配置
     */
    int VSM_SECVPN_CMD_COMM_VT_QUERY = 0x00B01D75;
    
    /**
     * 以下辅助功能的操作码，
     * 分别为：
     * 刷新安全域
     * 刷新设备
     * 刷新安全域下的接口
     */
    int VSM_SECVPN_CMD_COMM_OTHER_QUERY_ZONE = 0x00B01D76;
    
    /**
     * Second of the three auxiliary codes listed in the comment above, the device refresh, one
     * above the zone code 0x00B01D76.
     */
    int VSM_SECVPN_CMD_COMM_OTHER_QUERY_DEVICE = 0x00B01D77;
    
    /**
     * Third code of that list, for interfaces under a security zone; 0x00B01D78 sits just below
     * the user-migrate code 0x00B01D79.
     */
    int VSM_SECVPN_CMD_COMM_OTHER_QUERY_IF = 0x00B01D78;
    
    /**
     *用户迁移
     */
    int VSM_SECVPN_CMD_COMM_USR_MIGRATE = 0x00B01D79;
    
    /**
     * 全局参数保存到数据库
     */
    int VSM_SECVPN_CMD_GLOBAL_PARA = 0x00B01D8C;
    
    /**
     * IPSec克隆
     */
    int VSM_SECVPN_CMD_IPSEC_CLONE = 0x00B01D8D;
    
    /**
     * IKEV2下发
     */
    int VSM_SECVPN_CMD_ADD_IKEV2 = 0x00B01D90;
    
    /*****************************RA************************************/
    /**
     * RA部署
     */
    int VSM_SECVPN_CMD_RA_DEPLOY = 0x00B01D91;
    
    /**
     * RA去下发
     */
    int VSM_SECVPN_CMD_RA_UNDEPLOY = 0x00B01D92;
    
    /**
     * RA删除
     */
    int VSM_SECVPN_CMD_RA_DELETE = 0x00B01D93;

    /**
     * RA修改
     */
    int VSM_SECVPN_CMD_RA_MODIFY = 0x00B01D94;

    /**
     * RA审计
     */
    int VSM_SECVPN_CMD_RA_AUDIT = 0x00B01D95;
    
    /**
     * RA查询
     */
    int VSM_SECVPN_CMD_RA_SEARCH = 0x00B01D96;

   //L2TP联合组网
    /**
     * 获取L2TP联合组网信息
     */
    int EML_L2TP_CMD_GET_L2TPGROUP_INFO = 0x00B01E01;

    /**
     * 部署L2TP联合组网信息
     */
    int EML_L2TP_CMD_DEPLOY_L2TPGROUP = 0x00B01E02;

    /**
     * 去部署L2TP联合组网信息
     */
    int EML_L2TP_CMD_UNDEPLOY_L2TPGROUP = 0x00B01E03;

    /**
     * 同步L2TP联合组网数据（删除无效数据）
     */
    int EML_L2TP_CMD_SYN_L2TPGROUP = 0x00B01E04;

    /**
     * WEB认证与SEC-POLICY交互的命令码
     * WEB用户刷新
     */
    int EML_AAA_WEB_USER_REFRESH_TASK = 0X00B01E21;
    
    /**
     * One above the web-user refresh code 0X00B01E21; a Javadoc block attaches only to the next
     * declaration, so the comment above documents the refresh constant alone.
     */
    int EML_AAA_WEB_USER_INFO_QUERY_TASK = 0X00B01E22;
    
    /**
     * 访问控制处理命令
     */
    /**
    * 处理来自VPN的访问控制信息
    */
    int EML_SEC_POLICY_MSG_DEAL_VPN = 0x00B0222A;
    
    /**
    * 处理来自SECURITY，尤其是来自区域的访问控制信息
    */
    int EML_SEC_POLICY_MSG_DEAL_ZONE = 0x00B0222B;
    
    /**
     * Declared late, but 0x00B01D20 is the slot just below the L2TP delete code 0X00B01D21 and
     * opens the L2TP run that continues to the LAC audit code 0X00B01D31.
     */
    int VSM_SECVPN_CMD_L2TP_CREATE = 0x00B01D20;

    /**
     * 0x00B01D2C fills the gap in that L2TP run between the online-user-count query 0x00B01D2B and
     * the LAC delete code 0x00B01D2D.
     */
    int VSM_SECVPN_CMD_LAC_CREATE = 0x00B01D2C;
    
    /**
     * 0x00B01D2A fills the slot between the L2TP topology refresh 0x00B01D29 and the
     * online-user-count query 0x00B01D2B.
     */
    int VSM_SECVPN_CMD_L2TP_ONLINE_USR_QUERY = 0x00B01D2A;
    
    /**
     * 0x00B01D40 is one below the IKEV2 delete code 0x00B01D41 and starts the IKEV2 run that ends
     * at the topology refresh 0x00B01D47.
     */
    int VSM_SECVPN_CMD_IKEV2_CREATE = 0x00B01D40;
    
    /**
     * This and the next two codes, 0x00B01D60 to 0x00B01D62, precede the domain query 0x00B01D63
     * that opens the access-authentication block above.
     */
    int VSM_SECVPN_CMD_COMM_DOM_CREATE = 0x00B01D60;

    /**
     * The uppercase 0X prefix is the same hexadecimal literal as 0x in Java, so this value is
     * 0x00B01D61.
     */
    int VSM_SECVPN_CMD_COMM_DOM_DELETE = 0X00B01D61;

    /**
     * 0x00B01D62 is the last slot before the domain query 0x00B01D63.
     */
    int VSM_SECVPN_CMD_COMM_DOM_MODIFY = 0x00B01D62;

    /**
     * Lies in the 0x00B023xx range with the L2TP and IPSec discovery codes below, not in the
     * 0x00B01Dxx runs above.
     */
    int SEC_CMD_VPN_TOPO_ALARM = 0x00B02305;
    
    /**
     * L2TP 发现 
     */
    int SEC_CMD_L2TP_DISCOVERY = 0x00B0232F;
    
    /**
     * IPSEC 互联组网
     */
    int SEC_CMD_IPSEC_INTERCONNECT_DISCOVERY = 0x00B0234C;
    
    /**SSL VPN*/
    int SEC_CMD_MODIFY_GATEWAY = 0x00B02374;
    /**
     * The gateway codes are declared in descending value order, from the modify code 0x00B02374
     * above down to the sync code 0x00B02370 three lines below.
     */
    int SEC_CMD_GET_GATEWAY = 0x00B02373;
    /**
     * One below the get code 0x00B02373.
     */
    int SEC_CMD_UNDEPOLY_GATEWAY = 0x00B02372;
    /**
     * Lowest of the four gateway action codes, one above the sync code 0x00B02370.
     */
    int SEC_CMD_DEPOLY_GATEWAY = 0x00B02371;
    int SEC_CMD_SSL_SYNC = 0x00B02370;
    /**
     * 0x00B0236C is lower than every other code in this SSL block except none; only the license
     * code 0x00B0236F falls between it and the sync code.
     */
    int SEC_CMD_SML_SSL_VGW_CREATE = 0x00B0236C;
    /**
     * Skips 0x00B02375 and starts the consecutive run 0x00B02376 to 0x00B0237A for query, deploy,
     * undeploy, modify and delete.
     */
    int SEC_CMD_SML_SSL_VGW_QUERY = 0x00B02376;
    int SEC_CMD_SML_SSL_VGW_DEPLOY = 0x00B02377;
    int SEC_CMD_SML_SSL_VGW_UNDEPLOY = 0x00B02378;
    int SEC_CMD_SML_SSL_VGW_MODIFY = 0x00B02379;
    int SEC_CMD_SML_SSL_VGW_DELETE = 0x00B0237A;
    /**
     * 0x00B0236F sits between the create code 0x00B0236C and the sync code 0x00B02370.
     */
    int SEC_CMD_GET_LICENSE = 0x00B0236F;
    /**
     * Deploy and get codes come in adjacent pairs from 0x00B0237B to 0x00B02380: web proxy, then
     * file share, then port forward.
     */
    int SEC_CMD_DEPLOY_WEB_PROXY = 0x00B0237B;
    int SEC_CMD_GET_WEB_PROXY = 0x00B0237C;
    int SEC_CMD_DEPLOY_FILE_SHARE = 0x00B0237D;
    int SEC_CMD_GET_FILE_SHARE = 0x00B0237E;
    int SEC_CMD_DEPLOY_PORT_FORWARD = 0x00B0237F;
    int SEC_CMD_GET_PORT_FORWARD = 0x00B02380;
    /**
     * Audit, discover and copy-create take 0x00B02386 to 0x00B02388, after a gap following the
     * port-forward get code 0x00B02380.
     */
    int SEC_CMD_SML_SSL_VGW_AUDIT = 0x00B02386;
    int SEC_CMD_SML_SSL_VGW_DISCOVER = 0x00B02387;
    int SEC_CMD_SML_SSL_VGW_COPY_CREATE = 0x00B02388;
    /**
     * The NET_EXTENT deploy and get pair takes 0x00B0238B and 0x00B0238C.
     */
    int SEC_CMD_DEPLOY_NET_EXTENT = 0x00B0238B;
    int SEC_CMD_GET_NET_EXTENT = 0x00B0238C;
    int SEC_CMD_QUERY_VPN_INSTANCE = 0x00B02391;//查询vpn实例
    int SEC_CMD_DEPLOY_DNS = 0x00B02392;//部署dns
    int SEC_CMD_GET_DNS = 0x00B02393;//获取dns
    /**
     * With the VPN instance query and the DNS pair above, these SSL_CONF codes complete the
     * consecutive run 0x00B02391 to 0x00B02395.
     */
    int SEC_CMD_DEPLOY_SSL_CONF = 0x00B02394;
    int SEC_CMD_GET_SSL_CONF = 0x00B02395;
    /**
     * Device add and delete take 0x00B02397 and 0x00B02398; 0x00B02396 between them and the
     * SSL_CONF get code goes to the domain-info query further down.
     */
    int SEC_CMD_ADD_MGR_SECURITY_DEVICE = 0x00B02397;
    int SEC_CMD_DELETE_SECURITY_DEVICE = 0x00B02398;
    /**
     * 0x00B0239D to 0x00B023A0 run consecutively through the IP pool query and the
     * PPPOE_SERVER_BIND query, config and deploy codes.
     */
    int SEC_CMD_QUERY_IP_POOL = 0x00B0239D;
    int SEC_CMD_QUERY_PPPOE_SERVER_BIND = 0x00B0239E;
    int SEC_CMD_CONFIG_PPPOE_SERVER_BIND = 0x00B0239F;
    int SEC_CMD_NE_L2TP_DEPLOY_PPPOE_SERVER_BIND = 0x00B023A0;
    /**
     * 0x00B023A2 is declared here, while 0x00B023A1 and 0x00B023A3 belong to the L2TP-over-IPSec
     * pair below, so values in this area interleave across groups.
     */
    int SEC_CMD_UNDEPLOY_PPPOE_SERVER_BIND = 0x00B023A2;
    
    /**
     * 0x00B023A1 lies between the PPPOE_SERVER_BIND deploy code 0x00B023A0 and undeploy code
     * 0x00B023A2.
     */
    int SEC_CMD_CFG_L2TP_OVER_IPSEC = 0x00B023A1;
    /**
     * Two above the config code, with the PPPOE_SERVER_BIND undeploy code 0x00B023A2 between them.
     */
    int SEC_CMD_CANCEL_L2TP_OVER_IPSEC = 0x00B023A3;
    
    /**设置IPSEC, L2TP的自动发现的轮询间隔**/
    int SEC_CMD_SET_IPSEC_POLL_INTERVAL = 0x00B023A7;
    /**
     * One above the IPSec interval setter 0x00B023A7; the matching interval queries follow at
     * 0x00B023AB and 0x00B023AC.
     */
    int SEC_CMD_SET_L2TP_POLL_INTERVAL = 0x00B023A8;
    
    /**对外提供的5x5网管自动发现服务的启动命令 **/
    int SEC_CMD_ACTIVE_L2TP_SERVICE = 0X00B023A9;
    /**
     * One above the L2TP start code 0X00B023A9, both written with the uppercase 0X prefix.
     */
    int SEC_CMD_ACTIVE_IPSEC_SERVICE = 0X00B023AA;
    
    /**查询设置的IPSEC, L2TP轮询时间间隔**/
    int SEC_CMD_QUERY_IPSEC_POLL_INTERVAL = 0x00B023AB;
    /**
     * With the IPSec query one lower and the two setters, this completes the run 0x00B023A7 to
     * 0x00B023AC.
     */
    int SEC_CMD_QUERY_L2TP_POLL_INTERVAL = 0x00B023AC;
    
    /**
     * 0x00B023B0 to 0x00B023B4 run consecutively through the group and name changes and the 3RD
     * device and binding codes.
     */
    int SEC_CMD_MODIFY_IPSEC_GROUP = 0x00B023B0;
    int SEC_CMD_MODIFY_IPSEC_NAME = 0x00B023B1;
    int SEC_CMD_GET_3RD_PARTY_DEV = 0x00B023B2;
    /**
     * BANDING and UNDO_BANDING take the adjacent values 0x00B023B3 and 0x00B023B4.
     */
    int SEC_CMD_IPSEC_BANDING_3RD = 0x00B023B3;
    int SEC_CMD_IPSEC_UNDO_BANDING_3RD = 0x00B023B4;
    
    // SSL add
    /** 认证服务器配置 下发 */
    int SEC_CMD_DEPLOY_AUTH_CONF = 0X00B023B8;
    /** 从设备获取认证服务器信息 */
    int SEC_CMD_GET_AUTH_CONF = 0X00B023B9;
    /**
     * 0x00B023B7 is one below the AUTH_CONF deploy code 0X00B023B8 declared above it.
     */
    int SEC_CMD_DIS_VPN_SER = 0x00B023B7;
    /**
     * LDAP deploy and get use 0x00B023BB and 0x00B023BC, while the template sync code on the line
     * after them takes 0x00B023BA.
     */
    int SEC_CMD_DEPOLY_LDAP = 0x00B023BB;
    int SEC_CMD_GET_LDAP = 0x00B023BC;
    int SEC_CMD_SERVER_TMPL_SYNC = 0x00B023BA;
    /**
     * Fills 0x00B02396, the slot between the SSL_CONF get code 0x00B02395 and the device add code
     * 0x00B02397.
     */
    int SEC_CMD_COMM_DOM_INFO_QUERY = 0x00B02396;
    /**
     * AD deploy and get take 0x00B023BD and 0x00B023BE.
     */
    int SEC_CMD_DEPOLY_AD = 0x00B023BD;
    int SEC_CMD_GET_AD = 0x00B023BE;
    /**
     * The COPY codes from here run consecutively from 0x00B023BF to 0x00B023C9.
     */
    int SEC_CMD_SSL_COPY_CONF = 0x00B023BF;
    int SEC_CMD_SSL_GET_COPY_MODULE = 0x00B023C0;
    int SEC_CMD_SSL_COPY_SERVICE = 0x00B023C1;
    int SEC_CMD_SSL_COPY_WEB_PROXY = 0x00B023C2;
    int SEC_CMD_SSL_COPY_FILE_SHARE = 0x00B023C3;
    int SEC_CMD_COPY_PORT_FORWARD = 0x00B023C4;
    int SEC_CMD_SSL_COPY_NET_EXTENT = 0x00B023C5;
    int SEC_CMD_SSL_COPY_NET_CONF = 0x00B023C6;
    /**
     * Written with 0X, this is still the plain hexadecimal value 0x00B023C7.
     */
    int SEC_CMD_SSL_COPY_SSL_CONF = 0X00B023C7;
    int SEC_CMD_SSL_COPY_AUTH_CONF = 0x00B023C8;
    int SEC_CMD_SSL_COPY_EXGROUP_CONF = 0x00B023C9;
    /**
     * Group codes use 0x00B023CB and 0x00B023CE to 0x00B023D0; the slots 0x00B023CC and 0x00B023CD
     * go to the PMS query and copy-result codes declared below.
     */
    int SEC_CMD_SSL_GROUP_ADD = 0x00B023CB;
    int SEC_CMD_SSL_GROUP_GET = 0x00B023CE;
    int SEC_CMD_SSL_GROUP_FILTER = 0x00B023CF;
    int SEC_CMD_SSL_GROUP_SYNC = 0x00B023D0;
    /**
     * Policy add, get and sync occupy 0x00B023D1 to 0x00B023D3.
     */
    int SEC_CMD_SSL_POLICY_ADD = 0x00B023D1;
    int SEC_CMD_SSL_POLICY_GET = 0x00B023D2;
    int SEC_CMD_SSL_POLICY_SYNC = 0x00B023D3;
    /**
     * 0x00B023CD fills the gap between the group add code 0x00B023CB and the group get code
     * 0x00B023CE.
     */
    int SEC_CMD_SSL_COPY_RESULT_NOTIFY = 0x00B023CD;
    /**
     * From here, 0x00B023D4 to 0x00B023E2 run consecutively through the default-policy, AAA,
     * group, user and PW_SETTING codes.
     */
    int SEC_CMD_SSL_COPY_POLICY_CONF = 0x00B023D4;
    int SEC_CMD_SSL_DEFAULT_POLICY_GET = 0x00B023D5;
    int SEC_CMD_SSL_DEFAULT_POLICY_DEPOLY = 0x00B023D6;
    int SEC_CMD_SERVER_TMPL_COPY_AD = 0x00B023D7;
    int SEC_CMD_AAA_COPY = 0x00B023D8;
    int SEC_CMD_COPY_AAA_DOMAIN_CONF = 0x00B023D9;
    int SEC_CMD_COPY_DEFAULT_POLICY = 0x00B023DA;
    int SEC_CMD_SSL_COPY_GROUP = 0x00B023DB;
    int SEC_CMD_SSL_USER_PROCESS = 0x00B023DC;
    int SEC_CMD_SSL_USER_GET = 0x00B023DD;
    int SEC_CMD_SSL_COPY_USER = 0x00B023DE;
    int SEC_CMD_SSL_PW_SETTING_DEPOLY = 0x00B023DF;
    int SEC_CMD_SSL_PW_SETTING_GET = 0x00B023E0;
    int SEC_CMD_SSL_PW_SETTING_COPY = 0x00B023E1;
    int SEC_CMD_SSL_USER_SYNC = 0x00B023E2;
    /**
     * 0x00B023CA fills the slot between the last copy code 0x00B023C9 and the group add code
     * 0x00B023CB.
     */
    int SEC_CMD_IPSEC_QUERY_TUNNELS = 0x00B023CA;//IPSEC 隧道查询命令码
    int SEC_CMD_PMS_QUERY_IPSEC_VPN = 0x00B023CC;
    /**
     * Resumes at 0x00B023E3 after the user sync code 0x00B023E2 and runs to the import code
     * 0x00B023E6.
     */
    int SEC_CMD_SSL_USERGROUPRELATION_PROCESS = 0x00B023E3;
    int SEC_CMD_SSL_USERGROUPRELATION_GET = 0x00B023E4;
    int SEC_CMD_SSL_COPY_USERGROUPRELATION = 0x00B023E5;
    int SEC_CMD_SSL_VPNDB_USER_IMPORT = 0x00B023E6;
    /**
     * 0x00B02429 lies outside the 0x00B023xx run above.
     */
    int SEC_CMD_IPSEC_DELETED = 0x00B02429;
    
    /**
     * 0x00B02461 has no adjacent value among the codes in this interface.
     */
    int SEC_CMD_QUERY_DEVICE_AND_IF = 0x00B02461;
    /**
     * 0x00B024A7 is one below the policy binding codes 0X00B024A8 to 0X00B024AA that follow.
     */
    int SEC_CMD_SSL_VPN_MIB_CONF = 0x00B024A7;
    //IPSEC策略绑定 
    /** 将IPSEC 策略同接口进行绑定 */
    int SEC_CMD_BIND_IPSEC_POLICY_TO_IF = 0X00B024A8;

    /** 将IPSEC 策略同接口进行解绑定 */
    int SEC_CMD_UNBIND_IPSEC_POLICY_FROM_IF = 0X00B024A9;
    /** 从设备查询IPSEC策略和接口的绑定关系 */
    int SEC_CMD_QUERY_IPSEC_POLICY_BINDINGS = 0X00B024AA;

    //IPSEC-global配置
    int SEC_CMD_QUERY_MGR_DEV_FOR_IPSEC_GLOBAL = 0X00B024C0;
    /**
     * One above the query code 0X00B024C0; add and delete take 0X00B024C1 and 0X00B024C2.
     */
    int SEC_CMD_ADD_MGR_DEV_FOR_IPSEC_GLOBAL  = 0X00B024C1;
    int SEC_CMD_DEL_MGR_DEV_FOR_IPSEC_GLOBAL  = 0X00B024C2;
    /**
     * 0X00B024DB stands apart from the 0X00B024C0 to 0X00B024C2 group above it.
     */
    int SEC_CMD_VIEW_IPSEC_SA = 0X00B024DB;
    
    // L2TP隧道信息查询
    int SEC_CMD_QUERY_L2TP_LNS_DEV = 0X00B024EF;
    /**
     * 0X00B024F0 and 0X00B024F1 follow the LNS device query 0X00B024EF; the abort code 0X00B024EC
     * declared below is lower than all three.
     */
    int SEC_CMD_QUERY_L2TP_ALL_ONLINE_USERS = 0X00B024F0;
    int SEC_CMD_QUERY_L2TP_ONLINE_USERS_OF_SINGLE_DEV = 0X00B024F1;
    
    //L2TP隧道在途会话状态查询
    int SEC_CMD_QUERY_L2TP_ONLINE_USERS_ABORT = 0X00B024EC;
    
    //L2TP会话状态查询
    int SEC_CMD_NE_L2TP_QUERY_STATE = 0X4995CDD1;
    
}
