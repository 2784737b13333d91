package com.huawei.network.consts.cmdcode;

/**
 * 策略的命令字定义类
 */
public interface IPSecPolicyCmdCode {
    /**
     * 表示获得资源信息
     */
    public static final int SML_SEC_POLICY_MSG_RES_GET_DEV_GROUP_LIST = 0xB01B01;
    
    /**
     * 新建设备分组
     */
    public static final int SML_SEC_POLICY_MSG_RES_CREATE_DEV_GROUP = 0xB01B02;
    
    /**
     * 保存设备分组
     */
    public static final int SML_SEC_POLICY_MSG_RES_SAVE_DEV_GROUP = 0xB01B03;
    
    /**
     * 删除设备分组
     */
    public static final int SML_SEC_POLICY_MSG_RES_DELETE_DEV_GROUP = 0xB01B04;
    
    /**
     * 获取设备分组对象信息
     */
    public static final int SML_SEC_POLICY_MSG_RES_GET_DEV_GROUP_INFO = 0xB01B05;
    
    /**
     * 表示获得服务对象列表信息
     */
    public static final int SML_SEC_POLICY_MSG_RES_GET_SEVICE_LIST = 0xB01B06;
    
    /**
     * 新建TCP自定义服务对象
     */
    public static final int SML_SEC_POLICY_MSG_RES_CREATE_TCP_SERVICE = 0xB01B07;
    
    /**
     * 保存TCP自定义服务对象
     */
    public static final int SML_SEC_POLICY_MSG_RES_SAVE_TCP_SERVICE = 0xB01B08;
    
    /**
     * 删除TCP自定义服务对象
     */
    public static final int SML_SEC_POLICY_MSG_RES_DELETE_TCP_SERVICE = 0xB01B09;
    
    /**
     * 获取TCP自定义服务对象信息
     */
    public static final int SML_SEC_POLICY_MSG_RES_GET_TCP_SERVICE_INFO = 0xB01B0A;
    
    /**
     * 新建UDP自定义服务对象
     */
    public static final int SML_SEC_POLICY_MSG_RES_CREATE_UDP_SERVICE = 0xB01B0B;
    
    /**
     * 保存UDP自定义服务对象
     */
    public static final int SML_SEC_POLICY_MSG_RES_SAVE_UDP_SERVICE = 0xB01B0C;
    
    /**
     * 删除UDP自定义服务对象
     */
    public static final int SML_SEC_POLICY_MSG_RES_DELETE_UDP_SERVICE = 0xB01B0D;
    
    /**
     * 获取UDP自定义服务对象信息
     */
    public static final int SML_SEC_POLICY_MSG_RES_GET_UDP_SERVICE_INFO = 0xB01B0E;
    
    /**
     * 新建ICMP自定义服务对象
     */
    public static final int SML_SEC_POLICY_MSG_RES_CREATE_ICMP_SERVICE = 0xB01B0F;
    
    /**
     * 保存ICMP自定义服务对象
     */
    public static final int SML_SEC_POLICY_MSG_RES_SAVE_ICMP_SERVICE = 0xB01B10;
    
    /**
     * 删除ICMP自定义服务对象
     */
    public static final int SML_SEC_POLICY_MSG_RES_DELETE_ICMP_SERVICE = 0xB01B11;
    
    /**
     * 获取ICMP自定义服务对象信息
     */
    public static final int SML_SEC_POLICY_MSG_RES_GET_ICMP_SERVICE_INFO = 0xB01B12;
    
    /**
     * 新建其他协议服务对象
     */
    public static final int SML_SEC_POLICY_MSG_RES_CREATE_OTHER_SERVICE = 0xB01B13;
    
    /**
     * 保存其他协议服务对象
     */
    public static final int SML_SEC_POLICY_MSG_RES_SAVE_OTHER_SERVICE = 0xB01B14;
    
    /**
     * 删除其他协议服务对象
     */
    public static final int SML_SEC_POLICY_MSG_RES_DELETE_OTHER_SERVICE = 0xB01B15;
    
    /**
     * 获取其他协议服务对象信息
     */
    public static final int SML_SEC_POLICY_MSG_RES_GET_OTHER_SERVICE_INFO = 0xB01B16;
    
    /**
     * 新建服务组
     */
    public static final int SML_SEC_POLICY_MSG_RES_CREATE_SERVICE_GROUP = 0xB01B17;
    
    /**
     * 保存服务组
     */
    public static final int SML_SEC_POLICY_MSG_RES_SAVE_SERVICE_GROUP = 0xB01B18;
    
    /**
     * 删除服务组
     */
    public static final int SML_SEC_POLICY_MSG_RES_DELETE_SERVICE_GROUP = 0xB01B19;
    
    /**
     * 获取服务组信息
     */
    public static final int SML_SEC_POLICY_MSG_RES_GET_SERVICE_GROUP_INFO = 0xB01B1A;
    
    /**
     * 表示获得时间对象列表信息
     */
    public static final int SML_SEC_POLICY_MSG_RES_GET_TIME_RANGE_LIST = 0xB01B1B;
    
    /**
     * 新建生效时间
     */
    public static final int SML_SEC_POLICY_MSG_RES_CREATE_TIME_RANGE = 0xB01B1C;
    
    /**
     * 保存生效时间
     */
    public static final int SML_SEC_POLICY_MSG_RES_SAVE_TIME_RANGE = 0xB01B1D;
    
    /**
     * 删除生效时间对象
     */
    public static final int SML_SEC_POLICY_MSG_RES_DELETE_TIME_RANGE = 0xB01B1E;
    
    /**
     * 获取生效时间对象
     */
    public static final int SML_SEC_POLICY_MSG_RES_GET_TIME_RANGE_INFO = 0xB01B1F;
    
    /**
     * 获取协议集对象列表信息
     */
    public static final int SML_SEC_POLICY_MSG_RES_GET_PROT_SET_LIST = 0xB01B20;
    
    /**
     * 新建协议集
     */
    public static final int SML_SEC_POLICY_MSG_RES_CREATE_PROT_SET = 0xB01B21;
    
    /**
     * 保存协议集
     */
    public static final int SML_SEC_POLICY_MSG_RES_SAVE_PROT_SET = 0xB01B22;
    
    /**
     * 删除协议集
     */
    public static final int SML_SEC_POLICY_MSG_RES_DELETE_PROT_SET = 0xB01B23;
    
    /**
     * 获取协议集信息
     */
    public static final int SML_SEC_POLICY_MSG_RES_GET_PROT_SET_INFO = 0xB01B24;
    
    /**
     * 获取地址集列表
     */
    public static final int SML_SEC_POLICY_MSG_RES_GET_IP_ADDR_SET_LIST = 0xB01B25;
    
    /**
     * 创建地址集
     */
    public static final int SML_SEC_POLICY_MSG_RES_CREATE_IP_ADDR_SET = 0xB01B26;
    
    /**
     * 保存地址集
     */
    public static final int SML_SEC_POLICY_MSG_RES_SAVE_IP_ADDR_SET = 0xB01B27;
    
    /**
     * 删除地址集对象
     */
    public static final int SML_SEC_POLICY_MSG_RES_DELETE_IP_ADDR_SET = 0xB01B28;
    
    /**
     * 获取地址集信息
     */
    public static final int SML_SEC_POLICY_MSG_RES_GET_IP_ADDR_SET_INFO = 0xB01B29;
    
    /**
     * 创建选项对象
     */
    public static final int SML_SEC_POLICY_MSG_RES_CREATE_IP_ADDRESS = 0xB01B2A;
    
    /**
     * 保存选项对象
     */
    public static final int SML_SEC_POLICY_MSG_RES_SAVE_IP_ADDRESS = 0xB01B2B;
    
    /**
     * 删除选项对象
     */
    public static final int SML_SEC_POLICY_MSG_RES_DELETE_IP_ADDRESS = 0xB01B2C;
    
    /**
     * (01)查询BinLog服务器列表
     */
    public static final int SML_SEC_POLICY_MSG_RES_GET_BINLOG_SERVER_LIST = 0xB01B2D;
    
    /**
     * (02)创建BinLog服务器
     */
    public static final int SML_SEC_POLICY_MSG_RES_CREATE_BINLOG_SERVER = 0xB01B2E;
    
    /**
     * (03)保存BinLog服务器
     */
    public static final int SML_SEC_POLICY_MSG_RES_SAVE_BINLOG_SERVER = 0xB01B2F;
    
    /**
     * (04)删除BinLog服务器
     */
    public static final int SML_SEC_POLICY_MSG_RES_DELETE_BINLOG_SERVER = 0xB01B30;
    
    /**
     * (05)获取BinLog服务器信息
     */
    public static final int SML_SEC_POLICY_MSG_RES_GET_BINLOG_SERVER_INFO = 0xB01B31;

    /**
     * 查询资源历史记录
     */
    public static final int SML_SEC_POLICY_RES_GET_HISTORY_LIST = 0xB01B37;

    /**
     * 查询资源历史记录详细信息
     */
    public static final int SML_SEC_POLICY_RES_GET_HISTORY_DETAIL = 0xB01B38;

    // 获取VPN列表
    public static final int SML_SEC_POLICY_MSG_RES_GET_VPN_LIST = 0xB01B39;

    /**
     * 2.66.4.2.创建一个策略组 <br>
     * 描述WEB-CMD交互过程,设备创建一个策略组
     */
    public static final int SML_SEC_POLICY_MSG_PPMNT_CREATE_POLICY_PKG = 0xB01C01;

    /**
     * <br>
     * 描述CMD-WEB,web删除一个策略组交互
     */
    public static final int SML_SEC_POLICY_MSG_PPMNT_DELETE_POLICY_PKG = 0xB01C02;

    /**
     * 2.66.4.4.另存为策略组<br>
     * 描述WEB-CMD交互过程,设备创建一个策略组
     */
    public static final int SML_SEC_POLICY_MSG_PPMNT_COPY_CREATE_POLICY_PKG = 0xB01C03;

    /**
     * 2.66.6.1.1.保存某一个策略组 <br>
     * 描述WEB-CMD交互过程,web保存某一个策略组
     */
    public static final int SML_SEC_POLICY_MSG_PPMNT_SAVE_POLICY_PKG = 0xB01C04;

    /**
     * Being an interface field, this is a compile-time constant that other classes copy into their
     * own class files, so a changed value only reaches callers that are recompiled. The change
     * notifications for resource kinds take 0xB01B3E to 0xB01B43, in the same 0xB01Bxx range as
     * the create, save, delete and get codes above. That range otherwise stops at the VPN list
     * code 0xB01B39, and 0xB01B3A to 0xB01B3D are not assigned in this interface.
     */
    public static final int SML_SEC_POLICY_MSG_RES_ICMP_SERVICE_NOTIFY = 0xB01B3E;

    /**
     * This is one above the ICMP service notify, 0xB01B3E + 1 = 0xB01B3F, matching the order of
     * the ICMP and other-protocol blocks above.
     */
    public static final int SML_SEC_POLICY_MSG_RES_OTHER_SERVICE_NOTIFY = 0xB01B3F;

    /**
     * The service group notify continues the run at 0xB01B40.
     */
    public static final int SML_SEC_POLICY_MSG_RES_SERVICE_GROUP_NOTIFY = 0xB01B40;

    /**
     * Here the notify order leaves the order of the resource blocks above. The BinLog server
     * notify comes before time range and protocol set, so a notify code cannot be found by a fixed
     * offset from its create code.
     */
    public static final int SML_SEC_POLICY_MSG_RES_BINLOG_SERVER_NOTIFY = 0xB01B41;

    /**
     * The time range notify is 0xB01B42, after the BinLog server notify rather than next to the
     * service codes.
     */
    public static final int SML_SEC_POLICY_MSG_RES_TIME_RANGE_NOTIFY = 0xB01B42;

    /**
     * The protocol set notify closes the notify run at 0xB01B43.
     */
    public static final int SML_SEC_POLICY_MSG_RES_PROT_SET_NOTIFY = 0xB01B43;

    /**
     * 2.66.6.1.2.策略部署 <br>
     * web获取所有策略组列表
     */
    public static final int SML_SEC_POLICY_MSG_PPMNT_GET_ALL_POLICY_PACKAGE_LIST = 0xB01C0C;

    /**
     * 0xB01B44 is not assigned in this interface, so this code sits one step after the gap that
     * follows the protocol set notify.
     */
    public static final int SML_SEC_POLICY_MSG_RES_GET_DEVICE_INFO_LIST = 0xB01B45;

    /**
     * This code carries no RES in its name, yet it takes the next value in the 0xB01Bxx run,
     * 0xB01B46.
     */
    public static final int SML_SEC_POLICY_MSG_HAS_PRIVILEGE = 0xB01B46;

    /**
     * The change notify 0xB01B47 and the change confirm 0xB01B48 are adjacent values.
     */
    public static final int SML_SEC_POLICY_MSG_RES_CHANGE_NOTIFY = 0xB01B47;

    /**
     * This is one above the change notify, 0xB01B47 + 1 = 0xB01B48.
     */
    public static final int SML_SEC_POLICY_MSG_RES_CHANGE_CONFIRM = 0xB01B48;

    /**
     * The run continues at 0xB01B49 after the change confirm.
     */
    public static final int SML_SEC_POLICY_MSG_RES_CHANGE_DEVICES = 0xB01B49;

    /**
     * This is the last single code before the device status group that starts at 0xB01B4B.
     */
    public static final int SML_SEC_POLICY_MSG_RES_DEV_NAME_CHANGE = 0xB01B4A;

    /**
     * The four codes from here take 0xB01B4B to 0xB01B4E with no gap between them.
     */
    public static final int SML_SEC_POLICY_MSG_RES_GET_DEV_STATUS_LIST = 0xB01B4B;
    /**
     * The feature status list is one above the device status list, 0xB01B4C.
     */
    public static final int SML_SEC_POLICY_MSG_RES_GET_DEV_FEATURES_STATUS_LIST = 0xB01B4C;
    /**
     * The status change notify lies in the same 0xB01Bxx range as the resource notifies, not with
     * the 0xB01C12 online status notify.
     */
    public static final int SML_SEC_POLICY_MSG_RES_DEV_STATUS_CHANGE_NOTIFY = 0xB01B4D;
    /**
     * Despite ZONE in its name and its place before the 0xB01Cxx codes that follow, the value
     * 0xB01B4E still belongs to the 0xB01Bxx range.
     */
    public static final int SML_SEC_POLICY_MSG_ZONE_CHANGE_DEVICES = 0xB01B4E;

    /**
     * 2.66.6.1.3.获取策略组 <br>
     * 获取策略组
     */
    public static final int SML_SEC_POLICY_MSG_PPMNT_GET_POLICY_PACKAG = 0xB01C05;

    /**
     * 2.66.6.2.1.攻击防范获取属性 <br>
     * 获取攻击防范属性
     */
    public static final int SML_SEC_POLICY_MSG_PPMNT_GET_ATTACK_DEFENCE = 0xB01C06;

    /**
     * 2.66.6.3.1.SYN Flood检测参数获取 <br>
     * 获取Syn Flood检测参数
     */
    public static final int SML_SEC_POLICY_MSG_PPMNT_GET_SYN_INFO = 0xB01C07;

    /**
     * 2.66.6.3.2.UDP Flood检测参数获取 <br>
     * 获取Udp Flood检测参数
     */
    public static final int SML_SEC_POLICY_MSG_PPMNT_GET_UDP_INFO = 0xB01C08;

    /**
     * 2.66.6.3.3.ICMP Flood检测参数获取 <br>
     * 获取ICMP Flood检测参数
     */
    public static final int SML_SEC_POLICY_MSG_PPMNT_GET_ICMP_INFO = 0xB01C09;

    /**
     * 2.66.6.3.4.HTTP检测参数获取 <br>
     * 获取HTTP检测参数
     */
    public static final int SML_SEC_POLICY_MSG_PPMNT_GET_HTTP_INFO = 0xB01C0A;

    /**
     * 2.66.6.3.5.DNS检测参数获取 <br>
     * 获取DNS检测参数
     */
    public static final int SML_SEC_POLICY_MSG_PPMNT_GET_DNS_INFO = 0xB01C0B;

    /**
     * 获取最后操作的策略组
     */
    public static final int SML_SEC_POLICY_MSG_PPMNT_GET_LAST_OPERATE_POLICY_PACKAGE = 0xB01C0D;

    /**
     * 获取DDoS Flood检测参数
     */
    public static final int SML_SEC_POLICY_MSG_PPMNT_GET_DDOS_FLOOD = 0xB01C0E;

    /**
     * 2.66.4.1.获取自定义攻击配置属性 <br>
     * 获取自定义攻击配置属性
     */
    public static final int SML_SEC_POLICY_MSG_PPMNT_GET_CUSTOM_CONFIGURE = 0xB01C0F;

    /**
     * 关闭策略部署页
     */
    public static final int SML_SEC_POLICY_MSG_PPMNT_ClOSE_POLICY_PACKAGE = 0xB01C11;

    /**
     * 设备在线状态的通知
     */
    public static final int SML_SEC_POLICY_MSG_ONLINE_STATUS_NOTIFY = 0xB01C12;

    /**
     * 设备在线要求回答的通知
     */
    public static final int SML_SEC_POLICY_MSG_ONLINE_ANSWER_NOTIFY = 0xB01C13;

    /**
     * 设备冲突检查<br>
     * 注：在部署的时候调用come from CL
     */
    public static final int SML_SEC_POLICY_MSG_CHECK_DEV_OCCUPY_STATUS = 0xB01C14;

    /**
     * 2.66.6.1.4.获取已部署设备 <br>
     * 获取所有策略组的已部署设备列表
     */
    public static final int SML_SEC_POLICY_MSG_DEPLOY_GET_DEPLOYED_DEV = 0xB01C41;

    /**
     * 2.66.6.1.5.取消部署策略包(将策略组中的NE从策略组中移除)<br>
     */
    public static final int SML_SEC_POLICY_MSG_DEPLOY_UNDEPLOY_PKG_MIN = 0xB01C42;

    /**
     * 2.66.6.1.6.部署策略组(将CL的部署下发到策略组中)<br>
     */
    public static final int SML_SEC_POLICY_MSG_DEPLOY_DEPLOY_PKG_MIN = 0xB01C43;

    /**
     * 2.66.6.1.7.策略部署-验证部署策略包 <br>
     */
    public static final int SML_SEC_POLICY_MSG_DEPLOY_VERIFY_PKG_MIN = 0xB01C44;

    /**
     * 2.66.6.1.8.策略部署-通知创建策略包<br>
     */
    public static final int SML_SEC_POLICY_MSG_DEPLOY_NOTIFY_CREATE_POLICY_PKG = 0xB01C45;

    /**
     * 2.66.6.1.9.策略部署-通知删除策略包 <br>
     */
    public static final int SML_SEC_POLICY_MSG_DEPLOY_NOTIFY_DELETE_POLICY_PKG = 0xB01C46;

    /**
     * 2.66.6.1.10.策略部署-通知修改策略包 <br>
     */
    public static final int SML_SEC_POLICY_MSG_DEPLOY_NOTIFY_MODIFY_POLICY_PKG = 0xB01C47;

    /**
     * 12.1.1.告通知CP进行会话表同步
     */
    public static final int SEC_CMD_EML_MSG_ASPF_SYNC = 0xB02306;

    /**
     * 12.1.2.告通知CP进行winleaf同步
     */
    public static final int SEC_CMD_EML_MSG_BLT_SYNC = 0xB02307;

    /**
     * 12.1.3.告通知CP进行Defence信息同步
     */
    public static final int SEC_CMD_EML_MSG_DEFENCE_SYNC = 0xB02308;

    /**
     * <br>
     * 描述CP-EMT交互过程,CP通知DMF缺省的安全命令
     */
    public static final int SEC_CMD_DMF_RES_CMD_SC_NOTIFY = 0xB02309;

    /**
     * <br>
     * 描述CMD-DMF交互过程,日志导入告知同步接口板
     */
    public static final int SEC_CMD_EML_MSG_LOG_SYNC = 0xB0230A;

    /**
     * DESC: it the definition of the packet filter syn command it is use the notify the syn the filter info
     */
    public static final int SEC_CMD_EML_MSG_PKGFILTER_SYNC = 0xB0230C;

    /**
     * DESC: it is the vpn syn command, it is use by cmd to notify emltype to syn the vpn info
     */
    public static final int SEC_CMD_EML_MSG_VPN_SYNC = 0xB0230B;

    /**
     * DESC: it is the zone syn command, it is use by cmd to notify emltype to syn the zone info
     */
    public static final int SEC_CMD_EML_MSG_ZONE_SYNC = 0xB0230D;

    /**
     * DESC: it is the IPSEC syn command, it is use by cmd or eml type to syn the IPSEC info
     */
    public static final int SEC_CMD_IPSEC_SYNC = 0xB0230E;

    /**
     * DESC: it is the SEC_CMD_AAA_SYNC syn command, it is use by cmd or emlleaf to syn the info
     */
    public static final int SEC_CMD_AAA_SYNC = 0xB0230F;

    /**
     * DESC: it is the SEC_CMD_L2TP_SYNC syn command, it is use by cmd or emlleaf to syn the info
     */
    public static final int SEC_CMD_L2TP_SYNC = 0xB02310;

    /**
     * DESC: it is the SEC_CMD_RADIUS_SYNC syn command, it is use by cmd or emlleaf to syn the info
     */
    public static final int SEC_CMD_RADIUS_SYNC = 0xB02311;

    /**
     * DESC: it is the vt syn command, it is use by cmd to notify emltype to syn the vt info
     */
    public static final int SEC_CMD_VT_SYNC = 0xB02312;

    /**
     * DESC: it is the SEC_CMD_ENTITYALLGRP_SYNC syn command, it is use by cmd to notify emltype to syn the zone
     * entityall group info
     */
    public static final int SEC_CMD_ENTITYALLGRP_SYNC = 0xB02313;

    /**
     * DESC: it is the SEC_CMD_COMMEN_SYNC syn command it is use by eml or cmd to syn the info
     */
    public static final int SEC_CMD_COMMEN_SYNC = 0xB02314;

    /**
     * DESC: it is the SEC_CMD_ATM_SYNC syn command it is used by cmd or emleaf to syn the info there is no semaphore
     * in the corresponding msg handler
     */
    public static final int SEC_CMD_ATM_SYNC = 0xB02315;

    /**
     * DESC: it is the SEC_CMD_ETH_SYNC syn command it is used by cmd or emleaf to syn the info
     */
    public static final int SEC_CMD_ETH_SYNC = 0xB02316;

    /**
     * DESC: it is the SEC_CMD_POS_SYNC syn command it is used by cmd or emleaf to syn the info
     */
    public static final int SEC_CMD_POS_SYNC = 0xB02317;

    /**
     * DESC: it is the SEC_CMD_SERIAL_SYNC syn command it is used by cmd or emleaf to syn the info
     */
    public static final int SEC_CMD_SERIAL_SYNC = 0xB02318;

    /**
     * DESC: it is the SEC_CMD_VLANIF_SYNC syn command it is used by cmd or emleaf to syn the info
     */
    public static final int SEC_CMD_VLANIF_SYNC = 0xB02319;

    /**
     * DESC: it is the SEC_CMD_TRUNK_SYNC syn command it is used by cmd or emleaf to syn the info
     */
    public static final int SEC_CMD_TRUNK_SYNC = 0xB0231A;

    /**
     * DESC: it is the SEC_CMD_CPOS_SYNC syn command it is used by cmd or emleaf to syn the info
     */
    public static final int SEC_CMD_CPOS_SYNC = 0xB0231B;

    /**
     * DESC: it is the SEC_CMD_E1_SYNC syn command it is used by cmd or emleaf to syn the info
     */
    public static final int SEC_CMD_E1_SYNC = 0xB0231C;

    /**
     * DESC: it is the SEC_CMD_VE_SYNC syn command it is used by cmd or emleaf to syn the info
     */
    public static final int SEC_CMD_VE_SYNC = 0xB0231D;

    /**
     * DESC: it is the SEC_CMD_NERPRITEMGROUP_SYNC syn command it is used by cmd or emleaf to syn the info
     */
    public static final int SEC_CMD_NERPRITEMGROUP_SYNC = 0xB0231E;

    /**
     * This closes the run 0xB02306 to 0xB0231F, which has no gaps. The run includes the DMF notify
     * at 0xB02309, and the VPN sync at 0xB0230B is declared after the packet filter sync at
     * 0xB0230C.
     */
    public static final int SEC_CMD_GRPEMLHOTSTANDBY_SYNC = 0xB0231F;

    /**
     * The three DEAL codes take 0xB02320 to 0xB02322, in the order address set, service set,
     * firewall policy.
     */
    public static final int SEC_CMD_MSG_DEAL_POLICY_ADDR_SET = 0xB02320;

    /**
     * The service set is handled one above the address set, at 0xB02321.
     */
    public static final int SEC_CMD_MSG_DEAL_POLICY_SER_SET = 0xB02321;

    /**
     * The firewall policy is the third DEAL code, at 0xB02322.
     */
    public static final int SEC_CMD_MSG_DEAL_FW_POLICY = 0xB02322;

    /**
     * Each notify below is its DEAL code plus 3, for example 0xB02320 + 3 = 0xB02323 for the
     * address set. This one is named without the MSG_ part that the other two carry.
     */
    public static final int SEC_CMD_POLICY_ADDR_SET_NOTIFY = 0xB02323;

    /**
     * The service set notify is 0xB02321 + 3 = 0xB02324.
     */
    public static final int SEC_CMD_MSG_POLICY_SER_SET_NOTIFY = 0xB02324;

    /**
     * The firewall policy notify is 0xB02322 + 3 = 0xB02325. The next value, 0xB02326, is not
     * assigned in this interface.
     */
    public static final int SEC_CMD_MSG_FW_POLICY_NOTIFY = 0xB02325;

    /**
     * 2.66.6.1.1.4.获取所有策略分组-验证部署的config属性 <br>
     */
    public static final int SEC_CMD_POLICY_MSG_DEPLOY_GET_RELATED_DEV = 0xB02328;

    /**
     * 2.66.6.1.2生成审计信息包<br>
     */
    public static final int SEC_CMD_POLICY_MSG_AUDIT_PKG = 0xB02329;

    /**
     * 2.66.6.1.3获取防火墙包过滤审计信息<br>
     * 描述WEB-CMD交互过程，获取防火墙包过滤审计信息
     */
    public static final int SEC_CMD_POLICY_MSG_PPAUDIT_GET_PKTFILTER_AUDITDATA = 0xB0232A;

    /**
     * 2.66.6.1.4获取防火墙日志功能的审计信息<br>
     * 描述WEB-CMD交互过程，获取防火墙日志功能的审计信息
     */
    public static final int SEC_CMD_POLICY_MSG_PPAUDIT_GET_LOG_AUDITDATA = 0xB0232B;

    /**
     * 2.66.6.1.5获取防火墙状态检测的审计信息<br>
     * 描述WEB-CMD交互过程，获取防火墙状态检测的审计信息
     */
    public static final int SEC_CMD_POLICY_MSG_PPAUDIT_GET_ASPF_AUDITDATA = 0xB0232C;

    /**
     * 2.66.6.1.6获取防火墙端口映射的审计信息<br>
     * 描述WEB-CMD交互过程，获取防火墙端口映射的审计信息
     */
    public static final int SEC_CMD_POLICY_MSG_PPAUDIT_GET_PORTMAP_AUDITDATA = 0xB0232D;

    /**
     * 2.66.6.1.7获取防火墙DDOS防范的审计信息<br>
     * 描述WEB-CMD交互过程，获取防火墙DDOS防范的审计信息
     */
    public static final int SEC_CMD_POLICY_MSG_PPAUDIT_GET_DDOS_AUDITDATA = 0xB0232E;

    /**
     * These _AUDIT_INFO getters take 0xB02330 to 0xB02336, after the _AUDITDATA codes that end at
     * 0xB0232E. 0xB0232F is not assigned here.
     */
    public static final int SEC_CMD_POLICY_MSG_PPAUDIT_GET_DNS_AUDIT_INFO = 0xB02330;

    /**
     * The connection audit info is one above the DNS one, at 0xB02331.
     */
    public static final int SEC_CMD_POLICY_MSG_PPAUDIT_GET_CONN_AUDIT_INFO = 0xB02331;

    /**
     * The scan audit info is 0xB02332.
     */
    public static final int SEC_CMD_POLICY_MSG_PPAUDIT_GET_SCAN_AUDIT_INFO = 0xB02332;

    /**
     * The abnormal packet audit info is 0xB02333.
     */
    public static final int SEC_CMD_POLICY_MSG_PPAUDIT_GET_ABNOR_AUDIT_INFO = 0xB02333;

    /**
     * The special packet audit info is 0xB02334.
     */
    public static final int SEC_CMD_POLICY_MSG_PPAUDIT_GET_SPECIAL_AUDIT_INFO = 0xB02334;

    /**
     * The blacklist audit info is 0xB02335.
     */
    public static final int SEC_CMD_POLICY_MSG_PPAUDIT_GET_BLACK_AUDIT_INFO = 0xB02335;

    /**
     * The UDP audit info ends this run at 0xB02336. The HTTP, SYN and ICMP audit info codes lie
     * elsewhere, at 0xB02338, 0xB02346 and 0xB02347.
     */
    public static final int SEC_CMD_POLICY_MSG_PPAUDIT_GET_UDP_AUDIT_INFO = 0xB02336;

    /**
     * 获取连接数Flood的数据
     */
    public static final int SEC_CMD_POLICY_GET_CONNECTION_FLOOD_INFO = 0xB02337;

    /**
     * <br>
     * 描述WEB-CMD交互过程,获取HTTP攻击防范属性
     */
    public static final int SEC_CMD_POLICY_MSG_PPAUDIT_GET_HTTP_AUDIT_INFO = 0xB02338;

    /**
     * <br>
     * 描述WEB-CMD,获取策略的部署状况
     */
    public static final int SEC_CMD_POLICY_MSG_PPMNT_GET_DEV_DEPLOY_STATUS = 0xB02339;

    /**
     * 2.66.6.1.3.13.获取异常包的数据<br>
     * 获取异常包的数据
     */
    public static final int SEC_CMD_POLICY_GET_ABNORMAL_FLOOD_INFO = 0xB0233A;

    /**
     * 2.66.6.1.3.14.获取特殊包的数据<br>
     * 获取特殊包的数据
     */
    public static final int SEC_CMD_POLICY_GET_SPECIAL_FLOOD_INFO = 0xB0233B;

    /**
     * 2.66.6.1.3.15.获取黑名单配置信息 <br>
     * 获取黑名单配置信息
     */
    public static final int SEC_CMD_POLICY_GET_BLACKLIST_INFO = 0xB0233C;

    /**
     * The three codes from here take 0xB0233D to 0xB0233F, between the blacklist code 0xB0233C and
     * the scan flood code 0xB02340.
     */
    public static final int SEC_CMD_POLICY_MSG_COPY_CONFIG_ATTACK_DEFENCE = 0xB0233D;

    /**
     * The name and description change is 0xB0233E.
     */
    public static final int SEC_CMD_POLICY_MSG_MODIFY_POLICY_PACKAGE_NAMEDES = 0xB0233E;

    /**
     * The multi-delete is the last value before the scan flood code, 0xB0233F.
     */
    public static final int SEC_CMD_POLICY_MSG_MULTI_DEL_RES = 0xB0233F;

    /**
     * 2.66.6.1.3.2.获取scan FLOOD的数据 <br>
     * 获取scan FLOOD的数据
     */
    public static final int SEC_CMD_POLICY_GET_SCAN_FLOOD_INFO = 0xB02340;

    /**
     * 发现策略包相关设备
     */
    public static final int SEC_CMD_POLICY_MSG_DISCOVER_PKG = 0xB02327;

    /**
     * 2.66.6.1.9获取防火墙日志的规则信息<br>
     * 描述WEB-CMD交互过程，获取防火墙日志的规则信息
     */
    public static final int SEC_CMD_POLICY_MSG_PPAUDIT_GET_LOG_RULE_AUDIT = 0xB02341;

    /**
     * 2.66.6.1.10获取防火墙状态检测安全规则信息<br>
     * 描述WEB-CMD交互过程，获取防火墙状态检测安全规则信息
     */
    public static final int SEC_CMD_POLICY_MSG_PPAUDIT_GET_ASPF_RULE_AUDIT = 0xB02342;

    /**
     * 2.66.6.1.11获取防火墙端口映射的规则信息<br>
     * 描述WEB-CMD交互过程，获取防火墙端口映射的规则信息
     */
    public static final int SEC_CMD_POLICY_MSG_PPAUDIT_GET_PORTMAP_RULE_AUDIT = 0xB02343;

    /**
     * 2.66.6.1.13获取防火墙DDOS防范的规则信息<br>
     * 描述WEB-CMD交互过程，获取防火墙DDOS防范的规则信息
     */
    public static final int SEC_CMD_POLICY_MSG_PPAUDIT_GET_DDOS_RULE_AUDIT = 0xB02344;

    /**
     * 2.66.6.1.14获取防火墙攻击防范的审计信息<br>
     * 描述WEB-CMD交互过程，获取防火墙攻击防范的审计信息
     */
    public static final int SEC_CMD_POLICY_MSG_PPAUDIT_GET_DEFEND_AUDIT_DATA = 0xB02345;

    /**
     * This follows the rule audit codes 0xB02341 to 0xB02344 and the defend audit data at
     * 0xB02345.
     */
    public static final int SEC_CMD_POLICY_MSG_PPAUDIT_GET_SYN_AUDIT_INFO = 0xB02346;

    /**
     * The ICMP audit info is one above the SYN audit info, at 0xB02347.
     */
    public static final int SEC_CMD_POLICY_MSG_PPAUDIT_GET_ICMP_AUDIT_INFO = 0xB02347;

    /**
     * The audit over code is 0xB02348.
     */
    public static final int SEC_CMD_POLICY_MSG_PPAUDIT_AUDIT_OVER = 0xB02348;

    /**
     * 多板主备上备设备ID<br>
     */
    public static final int SEC_CMD_POLICY_MSG_RES_GET_STANDBY_PEER_DEVID = 0xB0234A;

    /**
     * 查询域<br>
     */
    public static final int SEC_CMD_POLICY_MSG_RES_GET_ZONE_LIST = 0xB0234B;

    /**
     * Its value 0xB02349 falls between the audit over code 0xB02348 and the standby peer code
     * 0xB0234A, although it is declared after both.
     */
    public static final int SEC_CMD_POLICY_MSG_PPMNT_MAINTAIN_RELATED_DEVICE = 0xB02349;

    /**
     * This code stands apart from the other rule audit codes at 0xB02341 to 0xB02344. 0xB0234C,
     * just below it, is not assigned in this interface.
     */
    public static final int SEC_CMD_POLICY_MSG_PPAUDIT_GET_PKTFILTER_RULE_AUDIT = 0xB0234D;

    /**
     * 策略中地址集改变通知
     */
    public static final int SEC_CMD_POLICY_MSG_RES_IP_ADDR_SET_NOTIFY = 0xB0234E;

    /**
     * 获取前后台不一致的设备
     */
    public static final int SEC_CMD_POLICY_MSG_PPMNT_GET_RELATED_AND_UNRELATED_DEVICE = 0xB0234F;

    /**
     * 电信自动注册获取入库设备
     */
    public static final int SEC_CMD_MSG_AUTOREG_CREATE_NE = 0xB02351;

    /**
     * 电信自动注册获取需要入库的所有设备
     */
    public static final int SEC_CMD_MSG_AUTOREG_GET_NELIST = 0xB02352;

    /**
     * eml模块处理 GTP 全局配置下发<br>
     * (测试用)
     */
    public static final int SEC_CMD_EML_DEAL_GTP_GLOBAL_INFO = 0xB02367;

    /**
     * eml模块处理 查询GTP策略<br>
     * (测试用)
     */
    public static final int SEC_CMD_EML_DEAL_GTP_ALL_POLICY = 0xB02368;

    /**
     * eml模块处理 GTP 接口配置下发<br>
     * (测试用)
     */
    public static final int SEC_CMD_EML_DEAL_GTP_POLICY_INTERZONE = 0xB02369;

    /**
     * SML通知EML进行GTP数据同步
     */
    public static final int SEC_CMD_EML_MSG_GTP_SYNC = 0xB0236A;

    /**
     * eml模块处理 GTP 策略查询<br>
     * (测试用)
     */
    public static final int SEC_CMD_EML_DEAL_GTP_POLICY_LIST = 0xB0236B;

    /**
     * eml模块获取地址组列表<br>
     * (测试用)
     */
    public static final int SEC_CMD_EML_MSG_NAT_SYNC = 0xB0236D;

    /**
     * 下发创建地址组命令<br>
     */
    public static final int SEC_CMD_SML_CREATE_NAT_ADDR_GRP = 0xB02384;

    /**
     * 下发删除地址组命令<br>
     */
    public static final int SEC_CMD_SML_DELETE_NAT_ADDR_GRP = 0xB02385;

    /**
     * 下发查询地址组命令<br>
     */
    public static final int SEC_CMD_SML_GET_NAT_ADDR_GRP_LIST = 0xB02389;

    /**
     * 下发修改地址组命令<br>
     */
    public static final int SEC_CMD_SML_MODIFY_NAT_ADDR_GRP = 0xB0238A;

    /**
     * 配置地址组命令<br>
     */
    public static final int SEC_CMD_EML_CONF_NAT_ADDR_GRP = 0xB0238D;

    /**
     * 获取地址组命令<br>
     */
    public static final int SEC_CMD_EML_GET_NAT_ADDR_GRP = 0xB0238E;

    /**
     * 创建服务器<br>
     */
    public static final int SEC_CMD_EML_DEPOLY_NAT_SERVER = 0xB0238F;

    /**
     * 删除服务器<br>
     */
    public static final int SEC_CMD_EML_UNDEPLOY_NAT_SERVER = 0xB02390;

    /**
     * 部署源NAT策略<br>
     */
    public static final int SEC_CMD_EML_DEPLOY_NAT_ACL = 0xB02399;

    /**
     * 撤销源NAT策略<br>
     */
    public static final int SEC_CMD_EML_UNDEPLOY_NAT_ACL = 0xB0239A;

    /**
     * 部署目的NAT策略<br>
     */
    public static final int SEC_CMD_EML_DEPLOY_DEST_NAT = 0xB0239B;

    /**
     * 撤销目的NAT策略<br>
     */
    public static final int SEC_CMD_EML_UNDEPLOY_DEST_NAT = 0xB0239C;

    /**
     * 返回查询的目的NAT策略<br>
     */
    public static final int SEC_CMD_SML_GET_DEST_NAT_RES = 0xB02375;

    /**
     * 服务器策略安全策略时返回新场景规则的id<br>
     */
    public static final int SEC_CMD_POLICY_MSG_PPMNT_GET_NEW_RULE_ID = 0xB02381;

    /**
     * 返回查询的服务器<br>
     */
    public static final int SEC_CMD_SML_GET_NAT_SERVER_RES = 0xB02382;

    /**
     * 返回所有服务器数据<br>
     */
    public static final int SEC_CMD_SML_GET_ALL_NAT_SERVER_DATA = 0xB02383;

    /**
     * 返回查询的源NAT策略<br>
     */
    public static final int SEC_CMD_SML_GET_SRC_NAT_RES = 0xB0236E;

    /**
     * The NAT audit data codes take 0xB023A4 to 0xB023A6, in the order server, source,
     * destination.
     */
    public static final int SEC_CMD_SML_GET_NAT_SVR_AUDIT_DATA = 0xB023A4;

    /**
     * The source NAT audit data is 0xB023A5.
     */
    public static final int SEC_CMD_SML_GET_SRC_NAT_AUDIT_DATA = 0xB023A5;

    /**
     * The destination NAT audit data is 0xB023A6.
     */
    public static final int SEC_CMD_SML_GET_DEST_NAT_AUDIT_DATA = 0xB023A6;

    /**
     * The EML and SML source detail codes differ by one, 0xB023AD here and 0xB023AE below, so the
     * two cannot be swapped.
     */
    public static final int SEC_CMD_EML_GET_SRC_NAT_AUDIT_DATIL_INFO = 0xB023AD;

    /**
     * The SML source detail is 0xB023AE, one above the EML code.
     */
    public static final int SEC_CMD_SML_GET_SRC_NAT_AUDIT_DATIL = 0xB023AE;

    /**
     * The destination detail is 0xB023AF and has no EML counterpart in this interface.
     */
    public static final int SEC_CMD_SML_GET_DEST_NAT_AUDIT_DATIL = 0xB023AF;

    /**
     * Deploy and undeploy NAT policy form an adjacent pair, 0xB023B5 and 0xB023B6.
     */
    public static final int SEC_CMD_EML_DEPLOY_NAT_POLICY = 0xB023B5;

    /**
     * Undeploy is deploy + 1, 0xB023B5 + 1 = 0xB023B6.
     */
    public static final int SEC_CMD_EML_UNDEPLOY_NAT_POLICY = 0xB023B6;

    /**
     * 10.6.1.1 查询老化时间
     */
    public static final int SEC_CMD_POLICY_MSG_RES_GET_AGING_TIME_LIST = 0xB023E7;

    /**
     * 10.6.1.2 创建老化时间
     */
    public static final int SEC_CMD_POLICY_MSG_RES_CREATE_AGING_TIME = 0xB023E8;

    /**
     * 10.6.1.3 修改老化时间
     */
    public static final int SEC_CMD_POLICY_MSG_RES_MODIFY_AGING_TIME = 0xB023E9;

    /**
     * 10.6.1.4 删除老化时间
     */
    public static final int SEC_CMD_POLICY_MSG_RES_DELETE_AGING_TIME = 0xB023EA;

    /**
     * 10.6.1.5 查询单个老化时间
     */
    public static final int SEC_CMD_POLICY_MSG_RES_GET_AGING_TIME = 0xB023EB;

    /**
     * 10.6.1.6 查询所有已使用地址集列表
     */
    public static final int SEC_CMD_POLICY_MSG_GET_ALL_IP_ADDR_INFO = 0xB023EC;

    /**
     * 10.6.1.7 查询用户自定义服务列表<br>
     * 描述CMD-WEB查询所有已使用用户自定义服务列表
     */
    public static final int SEC_CMD_POLICY_MSG_GET_ALL_SERVICES_INFO = 0xB023ED;

    public static final int SEC_CMD_POLICY_MSG_GET_REL_RES_INFO = 0xB023EE;

    /**
     * The related-policy query is 0xB023EF, just below the address set code at 0xB023F0.
     */
    public static final int SEC_CMD_POLICY_MSG_GET_REL_POLICY_INFO = 0xB023EF;

    /**
     * 10.6.1.10 地址集关联资源
     */
    public static final int SEC_CMD_POLICY_MSG_ADDRESS_SET_GET_REL_RES_INFO = 0xB023F0;

    /**
     * 10.6.1.12 服务集关联资源
     */
    public static final int SEC_CMD_POLICY_MSG_SERVICE_SET_GET_REL_RES_INFO = 0xB023F2;

    /**
     * 端口映射关联资源
     */
    public static final int SEC_CMD_POLICY_MSG_PORT_SET_GET_REL_RES_INFO = 0xB023F3;

    /**
     * 10.6.1.13 TCP关联资源
     */
    public static final int SEC_CMD_POLICY_MSG_TCP_GET_REL_RES_INFO = 0xB023F4;

    /**
     * 10.6.1.17 UDP关联资源
     */
    public static final int SEC_CMD_POLICY_MSG_UDP_GET_REL_RES_INFO = 0xB023F6;

    /**
     * 10.6.1.18 ICMP关联资源
     */
    public static final int SEC_CMD_POLICY_MSG_ICMP_GET_REL_RES_INFO = 0xB023F7;

    /**
     * The other-protocol code sits at 0xB023F1, between the address set and service set codes, not
     * beside the TCP, UDP and ICMP related-resource codes at 0xB023F4, 0xB023F6 and 0xB023F7.
     */
    public static final int SEC_CMD_POLICY_MSG_OTHER_GET_REL_RES_INFO = 0xB023F1;

    /**
     * The TCP related policy, 0xB023F5, lies between the TCP and UDP related-resource codes.
     * Related-resource and related-policy codes are therefore not in separate blocks.
     */
    public static final int SEC_CMD_POLICY_MSG_TCP_REL_POLICY_INFO = 0xB023F5;

    /**
     * 10.6.1.19 UDP关联安全策略
     */
    public static final int SEC_CMD_POLICY_MSG_UDP_REL_POLICY_INFO = 0xB023F8;

    /**
     * 10.6.1.20 ICMP关联安全策略
     */
    public static final int SEC_CMD_POLICY_MSG_ICMP_REL_POLICY_INFO = 0xB023F9;

    /**
     * This fills the slot between the ICMP related policy 0xB023F9 and the service set related
     * policy 0xB023FB, so 0xB023F8 to 0xB023FD are contiguous.
     */
    public static final int SEC_CMD_POLICY_MSG_OTHER_REL_POLICY_INFO = 0xB023FA;

    /**
     * 10.6.1.21 服务集关联安全策略
     */
    public static final int SEC_CMD_POLICY_MSG_SERVICE_SET_REL_POLICY_INFO = 0xB023FB;

    /**
     * 10.6.1.11 地址集关联安全策略
     */
    public static final int SEC_CMD_POLICY_MSG_ADDRESS_SET_REL_POLICY_INFO = 0xB023FC;

    /**
     * 10.6.1.16 生效时间关联安全策略
     */
    public static final int SEC_CMD_POLICY_MSG_TIME_RANGE_REL_POLICY_INFO = 0xB023FD;

    /**
     * 10.6.1.23 地址集关联端口映射的响应
     */
    public static final int SEC_CMD_POLICY_MSG_ADDRESS_SET_REL_PORT_MAPPING_INFO = 0xB023FE;

    /**
     * Its value 0xB02400 is one above the modify policy package code 0xB023FF, which is declared
     * after it. The address set port mapping code is 0xB023FE.
     */
    public static final int SEC_CMD_POLICY_MSG_TIME_RANGE_REL_PORT_MAPPING_INFO = 0xB02400;

    /**
     * 修改安全策略组
     */
    public static final int SEC_CMD_POLICY_MODIFY_POLICY_PKG = 0xB023FF;

    /**
     * 0xB02428 stands alone, with no neighbouring value assigned in this interface.
     */
    public static final int SEC_CMD_POLICY_MSG_GET_INTERFACE_IP_INFO = 0xB02428;

    /**
     * 服务集检测关联
     */
    public static final int SEC_CMD_POLICY_MSG_SERSET_REL_CHECK = 0xB02462;

    /**
     * GTP策略删除
     */
    public static final int SEC_CMD_GTP_DELETE_POLICY_APPLY = 0xB024A3;

    /**
     * GTP策略下发
     */
    public static final int SEC_CMD_GTP_CREATE_POLICY_APPLY = 0xB024A2;

    /**
     * GTP策略删除
     */
    public static final int SEC_CMD_GTP_DELETE_POLICY = 0xB024A1;

    /**
     * GTP策略修改
     */
    public static final int SEC_CMD_GTP_MODIFY_POLICY = 0xB024A0;

    /**
     * GTP策略创建
     */
    public static final int SEC_CMD_GTP_CREATE_POLICY = 0xB0249F;

    /**
     * GTP全局配置
     */
    public static final int SEC_CMD_GTP_CONFIG_GLOBAL_PARAS = 0xB0249E;

    /**
     * GTP域信息查询
     */
    public static final int SEC_CMD_GTP_QUERY_ZONE_APPLY = 0xB0249D;

    /**
     * GTP策略查询
     */
    public static final int SEC_CMD_GTP_QUERY_POLICY = 0xB0249C;

    /**
     * GTP全局配置查询
     */
    public static final int SEC_CMD_GTP_QUERY_GLOBAL_PARAS = 0xB0248C;

    /**
     * 主备同步PKI数据的命令字<br>
     */
    public static final int SEC_CMD_PKI_SYNC = 0xB024AB;

    /**
     * (01) 查询哪些NAT引用了该地址组
     */
    public static final int SEC_CMD_EML_GET_NAT_ADDR_GRP_NEW = 0xB024EE;

    /**
     * (02) 配置地址组，如果转换前地址与某NAT转换后地址有冲突，返回错误码
     */
    public static final int SEC_CMD_EML_CONF_NAT_ADDR_GRP_NEW = 0xB024F2;

    /**
     * These EML_ codes take 0xB02248 to 0xB0224A, below the SEC_CMD range that starts at 0xB02306.
     * They share suffixes with SEC_CMD_MSG_DEAL_* but differ in value, 0xB02248 against 0xB02320,
     * so the two sets are distinct codes.
     */
    public static final int EML_MSG_DEAL_POLICY_ADDR_SET = 0xB02248;

    /**
     * The service set is handled at 0xB02249, one above the address set.
     */
    public static final int EML_MSG_DEAL_POLICY_SER_SET = 0xB02249;

    /**
     * The firewall policy code is 0xB0224A, differing from SEC_CMD_MSG_DEAL_FW_POLICY at 0xB02322.
     */
    public static final int EML_MSG_DEAL_FW_POLICY = 0xB0224A;

}
