package com.huawei.network.consts.cmdcode;

// Command code constants for transmission-related operations such as OTN, PTN, SDH, WDM, clock, NDSP and MML collection.
public interface TransPubCmdCode
{
    /**
     * 查询带宽信息
     */
    public static final int TECMDCODE_OTN_GET_ODUK_VIF_BAND = 0x2149c0;

    /**
     * ptn查询oduk通道
     */
    public static final int TECMD_PTN_QUERY_ODUK_PORT = 0x2149c1;

    /**
     * ptn的接口获取
     */
    public static final int TECMD_PTN_GET_ODUK_PORT = 0x2149c2;

    /**
     * PTN的添加接口
     */
    public static final int TECMD_PTN_ADD_ODUK_PORT = 0x2149c3;

    /**
     * PTN的删除接口
     */
    public static final int TECMD_PTN_DEL_ODUK_PORT = 0x2149c4;

    /**
     * PTN的修改接口
     */
    public static final int TECMD_PTN_MOD_ODUK_PORT = 0x2149c5;

    /**
     * 生成RSA密钥对命令
     */
    public static final int TECMDCODE_ANTI_THEFT_GENERATE_RSAKEY = 0x2149c6;

    /**
     * 查询网管防盗是否使能
     */
    public static final int TECMDCODE_ANTI_THEFT_CHECK_NMS_ENABLE = 0x2149c7;

    /**
     * 设置SDH设备的主从状态
     */
    public static final int TECMDCODE_ASON_TOPO_SET_SDHSTATE = 0x2149c9;

    /*********ASON拓扑:begin*********/

    /**
     * 设置SDH设备的主从状态,SDH的新枚举
     */
    public static final int TECMDCODE_ASON_TOPO_SET_SDH_STATE = 0x2149cc;

    /**
     * 查询SDH设备的主从状态,SDH的新枚举
     */
    public static final int TECMDCODE_ASON_TOPO_GET_SDH_STATE = 0x2149cd;

    /**
     * 删除测试配置
     */
    public static final int TECMDCODE_ASN_DELETE_TESTDATA = 0x2149ce;

    /**
     * 导入测试配置
     */
    public static final int TECMDCODE_ASN_IMPORT_TESTDATA = 0x2149cf;

    /**
     * 导出测试配置
     */
    public static final int TECMDCODE_ASN_EXPORT_TESTDATA = 0x2149d0;

    /**
     * 查询批量测试状态
     */
    public static final int TECMDCODE_ASN_GET_ATEQ_STATE = 0x2149d1;

    /**
     * SDH 设置 偶校验负荷
     */
    public static final int TECMDCODE_ASN_SET_ATEQ_REVERSESH = 0x2149d2;

    /*********ASON拓扑:end*********/

    /* 网络分层BEGIN */

    /**
     * 查询备份PLA组从站信息
     */
    public static final int TECMDCODE_RTN_QUERY_PLA_GROUP_SEPLA_SLAVE = 0x2149d3;

    /**
     * 添加备份PLA组从站信息
     */
    public static final int TECMDCODE_RTN_ADD_PLA_GROUP_SEPLA_SLAVE = 0x2149d4;

    /* 【智能盒子】添加公钥命令码 */
    public static final int TECMDCODE_RTN_DIGITAL_LOCK_ADD_PUBLIC_KEY = 0x2149d7;

    /* 【智能盒子】设置为未授权状态命令码 */
    public static final int TECMDCODE_RTN_DIGITAL_LOCK_SET_UNAUTHORIZED = 0x2149d8;

    /* 【智能盒子】设置为未运营状态命令码 */
    public static final int TECMDCODE_RTN_DIGITAL_LOCK_SET_OPERATE = 0x2149d9;

    /**
     * 获取两网元间 了SDH TU级别端口信息
     */

    public static final int QCMD_GET_SDH_TU_PORT_USAGE = 0xb00fa7;

    /**
     * 查询OXC管理信息命令码
     */
    public static final int TECMDCODE_GET_OXC_MANAGEINFO = 0x2149da;

    /**
     * 设置OXC管理信息命令码
     */
    public static final int TECMDCODE_SET_OXC_MANAGEINFO = 0x2149db;

    /* 添加主站PLA组从站信息 */
    public static final int TECMDCODE_RTN_ADD_PLA_GROUP_SEPLA_MASTER = 0x2149dc;

    /* 查询主站PLA组从站信息 */
    public static final int TECMDCODE_RTN_QUERY_PLA_GROUP_SEPLA_MASTER = 0x2149dd;

    /* 微波根据网元查询IDU槽位池软规则库存命令码*/
    public static final int TECMDCODE_QUERY_MW_LCSPOOL_BY_NE = 0x2149de;

    /* 微波根据槽位类别查询IDU槽位池软规则库存命令码*/
    public static final int TECMDCODE_QUERY_MW_LCSPOOL_BY_LCSTYPE = 0x2149df;

    /* 微波查询IDU槽位池软规则库存容量限制命令码*/
    public static final int TECMDCODE_GET_MW_LCSPOOL_LIMIT = 0x2149e0;

    /*微波识别IDU槽位池软规则库存容量限制命令码 */
    public static final int TECMDCODE_SET_MW_LCSPOOL_LIMIT = 0x2149e1;

    /**
     * 启动/停止测试余量命令码-开启
     */
    public static final int NSCMD_CFG_START_FADE_MARGIN = 0x2149e2;

    /**
     * 获取测试余量的高速数据
     */
    public static final int NSCMD_CFG_GET_FADE_MARGIN_RSL = 0x2149e3;

    /**
     * 导出全网时钟跟踪
     */
    public static final int TECMD_EXPORT_ALLNET_CLOCK_TRACE = 0x2aa5ce;

    /**
     * ODUk(k=flex)Trail端到端联动 选纤,为聚合创建Trail.
     */
    public static final int TECMDCODE_NFWDM_OTN_JOIN_CMD = 0x2aa5c1;

    /**
     * ODUk(k=flex)Trail端到端联动 选纤,为拆分创建Trail.
     */
    public static final int TECMDCODE_NFWDM_OTN_SPLIT_CMD = 0x2aa5c2;

    /**
     * ODUk(k=flex)Trail端到端联动 查询聚合创建的ODUk(k=flex)类型的Trail.
     */
    public static final int TECMDCODE_NFWDM_QUERY_TRAIL_JOIN_POINT = 0x2aa5c3;

    /**
     * ODUk(k=flex)Trail端到端联动 查询拆分创建的ODUk(k=flex)类型的Trail.
     */
    public static final int TECMDCODE_NFWDM_QUERY_TRAIL_SPLIT_POINT = 0x2aa5c4;

    /**
     * 微波根据网元查询IDU槽位池软规则库存命令码
     */
    public static final int TECMDCODE_GET_MW_LCSPOOL_BY_NE = 0x2149e4;

    /**
     * 微波根据槽位类别查询IDU槽位池软规则库存命令码
     */
    public static final int TECMDCODE_GET_MW_LCSPOOL_BY_LCSTYPE = 0x2149e5;

    /**
     * 微波修改IDU槽位池软规则库存容量限制命令码
     */
    public static final int TECMDCODE_MW_LCSPOOL_CAPACITY_LIMIT = 0x2149e6;

    /**
     * 微波查询网元中的溢出状态的IDU板命令码
     */
    public static final int TECMDCODE_GET_MW_LCSPOOL_OVERFLOW_LCS = 0x2149e7;

    /**
     * 查询光功率
     */
    public static final int TECMDCODE_GET_OPTICAL_POWER = 0x2149e8;

    /**
     * 设置光功率
     */
    public static final int TECMDCODE_SET_OPTICAL_POWER = 0x2149e9;

    /**
     * 刷新网管与多个网元关系状态
     */
    public static final int TE_UPDATE_NM_NE_STATE = 0x2149ea;

    /**
     * 更新NM上的单个网元数据
     */
    public static final int TE_UPDATE_NM_ONE_DATA = 0x2149eb;

    /**
     * 获取微波工程展示表更新的数据
     */
    public static final int TE_GET_NM_RSL_CYCLE_DATA = 0x2149ed;

    /**
     * ODUk(k=flex)Trail端到端联动 选纤,为聚合创建Trail客户层.
     */
    public static final int TECMDCODE_NFWDMTRAIL_OTN_JOIN_CMD = 0x2aa5c9;

    /**
     * ODUk(k=flex)Trail端到端联动 选纤,为拆分创建Trail客户层.
     */
    public static final int TECMDCODE_NFWDMTRAIL_OTN_SPLIT_CMD = 0x2aa5ca;

    /**
     * ODUk(k=flex)Trail端到端联动 查询聚合创建的ODUk(k=flex)类型Trail.
     */
    public static final int TECMDCODE_NFWDM_QUERY_CLIENTTRAIL_JOIN_POINT = 0x2aa5cb;

    /**
     * ODUk(k=flex)Trail端到端联动 查询拆分创建的ODUk(k=flex)类型Trail.
     */
    public static final int TECMDCODE_NFWDM_QUERY_CLIENTTRAIL_SPLIT_POINT = 0x2aa5cc;

    /**
     * 查询无线站点下连接的微波链路命令码
     */
    public static final int TECMDCODE_GET_WMLINK_INFO = 0x2149ee;

    /**
     *启动微波RSL历史数据查询(DKNR)
     */
    public static final int TECMDCODE_START_QUERY_RSL_PERF = 0x2149ef;

    /**
     *停止微波RSL历史数据查询(DKNR)
     */
    public static final int TECMDCODE_STOP_QUERY_RSL_PERF = 0x2149f0;

    /**
     *微波RSL历史数据获取(DKNR)
     */
    public static final int TECMDCODE_QUERY_RSL_REPORT = 0x2149f1;

    /**
     *微波RSL历史数据确认命令码(DKNR)
     */
    public static final int TECMDCODE_GET_RSL_REPORT_ACK = 0x2149f2;

    /**
     * 查询微波历史性能
     */
    public static final int TECMDCODE_QUERY_RSL_PERF = 0x2149f3;
    
    /**
     * 批量获取拨测地址
     */
    public static final int QCMD_GET_SBI_ADDR_INFO_BATCH = 0xB00FAC;
    
    /**
     * 批量获取拨测登录信息
     */
    public static final int QCMD_GET_SBI_LOGIN_INFO_BATCH = 0xB00FAD;

    /**
     * 查询本端接口ACM
     */
    public static final int QUERY_IF_ACM_LOCAL = 0x2149f4;

    /**
     * 静态或者动态地修改一个过滤表项
     */
    public static final int TE_SM_CMD_MOD_MACACL = 0x2149F5;

    /**
     * 删除一个静态或者动态MAC过滤表项
     */
    public static final int TE_SM_CMD_DEL_MACACL = 0x2149F6;
    
    /**
     * 查询静态或者动态的mac过滤表显示
     */
    public static final int TE_SM_CMD_QUERY_MACACL = 0x2149F7;

    /**
     * 获取微波波形曲线
     */
    public static final int TECMDCODE_GET_LSPER_VALUE = 0x2149F8;
    
    /**
     * 获取微波波形曲线文件名
     */
    public static final int TECMDCODE_GET_RSL_FILENAMES = 0x2149F9;
    
    /**
     * 获取XPIC能力
     */    
    public static final int TECMDCODE_GET_XPICCAPACITY = 0x2149FA;
    
    /**
     * 历史余量转储上报命令码,DKNR
     */
    public static final int NSCMD_CFG_SEND_HISTORY_BDDATA = 0x2149FB;
	/**
     * 波长变化及保护组切换上报给网管
     */
    public static final int TECMDCODE_NF_NOTIFY_WAVELENGTH_CHG = 0x2149bd;
    
    /*
     * 删除虚拟以太端口
     */
    public static final int QCMD_DELETE_VIRTUALETHPORT = 0xB00FAE;
    
    /**
     * Fields in an interface are implicitly static and final, and an int set from a literal is a
     * compile-time constant, so the Java compiler copies its value into every class that reads it.
     * A changed value reaches a caller only after that caller is recompiled. The case of hex
     * digits has no meaning: 0xB00FAF and 0xb00faf are the same int, so search for a code by value
     * without regard to case.
     */
    public static final int QCMD_GetOTNVirtualEthPort = 0xB00FAF;

    /*
     * Tsdn隧道发现
     */
    public static final int QCMD_TSDN_DISCOVERY_TNL = 0xb00fb1;

    /*
     * 通过PW查询通道
     */
    public static final int QCMD_TSDN_PWE3_SEARCH_TRAIL = 0xb00fb2;

    /*
     * 数据采集
     */
    public static final int QCMD_DATACOLLECT_NELOGIN = 0xb00fb3;
    /**
     * Directly follows QCMD_DATACOLLECT_NELOGIN (0xb00fb3), and QCMD_DBCHG_SYNC takes the next
     * value, 0xb00fb5. The run from 0xb00fb3 to 0xb00fb6 has no free slot left.
     */
    public static final int QCMD_QAsnNeDataCollect = 0xb00fb4;
    /**
     * Holds 0xb00fb5 and is distinct from CMD_DBCHG_SYNC (0x214a23). Choose between the two by
     * value, not by the shared name ending.
     */
    public static final int QCMD_DBCHG_SYNC = 0xb00fb5;

    /*
     * SDN
     */
    public static final int TECMDCODE_SYNC_ETAGINIT = 0x2149fc;

    /**
     * The name is QCMD_ with nothing after the underscore, and references must use it exactly as
     * written. Its value 0xb00fb6 directly follows QCMD_DBCHG_SYNC (0xb00fb5); it sits under the
     * SDN heading only because of where it is placed in the file.
     */
    public static final int QCMD_ = 0xb00fb6;

    // 查询ELAN dot1q verlan和转发灰度范围的对应关系命令码
    public static final int TECMDCODE_IPPTN_ETH_QUERY_ELAN_AUTOLD_BLOCKINFO = 0x2149FD;
    
    /*
     * 查询人工SNCP开关
     */
    public static final int TECMDCODE_GET_PKT_SNCP = 0x2149a2;

    /*
     * 查询SNCP开关状态
     */
    public static final int TECMDCODE_GET_PKT_SNCP_STATUS = 0x2149a3;

    /*
     * 修改业务SNCP.
     */
    public static final int TECMDCODE_SET_PKT_SNCP_STATUS = 0x2149a4;

    /*
     * 修改人工SNCP开关
     */
    public static final int TECMDCODE_SET_PKT_SNCP = 0x2149a5;

    /*
     * 创建业务路径SNCP
     */
    public static final int TECMDCODE_CREATE_PKT_SNCP = 0x2149a6;
   
    /*
     *超级通道下业务创建。 
     */
    public static final int QEVENT_SUPPERXC_CREATE_NTF = 0xB00FA0;
    
    /*
     *超级通道下业务删除通知
     */
    public static final int QEVENT_SUPPERXC_DELETE_NTF = 0xB00FA2;
    
    
    /**
     * 收集最佳自由频谱
     */
    public static final int TECMDCODE_GET_IDLE_SUPERCHNN_FLEXFREQ = 0x2aa5bd;
    

    /**
     * 查询超通道下的WDMtrail
     */
    public static final int TECMDCODE_QUERY_SUPERCHNN_WDMTRAIL = 0x2aa5be;
   

    /**
     * * ODUk(k=flex)Trail端到端联动 选纤,添加必经超级通道.
     */
    public static final int TECMDCODE_NFWDM_ADD_SUPERCHNN_MUSTLINK = 0x2aa5c0;
    
    /**
     * 通道聚合查询存储共享机型
     */
    public static final int TECMDCODE_QUERY_ENHANCEMODE = 0x2149d5;
    
    /**
     * 通道聚合设置存储共享机型
     */
    public static final int TECMDCODE_SET_ENHANCEMODE = 0x2149d6;
    
    /**
     * 波长级劳务计算查询CheckSRLG
     */
    public static final int TECMDCODE_WDM_CHECK_SRLG = 0x2aa5c5;
    
    /**
     * 波长级劳务计算查询经过某点的路径
     */
    public static final int TECMDCODE_WDM_CAL_ROUTE_CHECK_SRLG = 0x2aa5c6;
    /**
     * vlan相关 ：查询端口详细信息
     */
    public static final int TNCMD_VLAN_QUERY_INTERFACE_DETAIL = 0x2aa5c7;

    /**
     * 查询SDH ASON拓扑设备状态
     */
    public static final int TECMDCODE_SDH_ASON_TOPO_QUERY_SDHSTATE = 0x2149fe;

    /**
     * 设置SDH ASON拓扑设备状态
     */
    public static final int TECMDCODE_SDH_ASON_TOPO_SET_SDHSTATE = 0x2149ff;

    /*
     * 删除业务路径SNCP
     */
    public static final int TECMDCODE_DELETE_PKT_SNCP = 0x2149a7;
    
    /**
     * 数据核查->任务配置->从配置文件导入
     */
    public static final int TECMDCODE_CONVERT_NEMMLFILE = 0x214a00;
    
    /**
     * 数据核查->清除数据
     */
    public static final int TECMDCODE_RESET_CLEAR_NEDATA = 0x214a01;
    
    /**
     * 数据核查->文件分析
     */
    public static final int TECMDCODE_NECFGFILE_DOWNLOAD_MML = 0x214a02;
    /**
     * With the download code above and the log code below, this fills 0x214a02 to 0x214a04 with no
     * gap. The file-analysis javadoc above belongs to the download code; this line and the next
     * have no javadoc of their own.
     */
    public static final int TECMDCODE_NECFGFILE_ACTIVE_MML = 0x214a03;
    /**
     * Last of the three consecutive MML file codes. The next value, 0x214a05, is already used by
     * TECMDCODE_RTN_GET_WIFI_MAC_FILTER_EN, so this run cannot grow by one without a clash.
     */
    public static final int TECMDCODE_NECFGFILE_GET_ACTIVE_LOG_MML = 0x214a04;
    
    /**
     * 快速恢复数据启动操作
     */
    public static final int TECMDCODE_ANALYSIS_NE_DISCRETE = 0x2aa5d0;

    /**
     * 获得WIFI路由器的MAC地址过滤使能
     */
    public static final int TECMDCODE_RTN_GET_WIFI_MAC_FILTER_EN = 0x214A05;

    /**
     * 设置WIFI路由器的MAC地址过滤使能
     */
    public static final int TECMDCODE_RTN_SET_WIFI_MAC_FILTER_EN = 0x214A06;

    /**
     * 获得WIFI路由器的MAC地址白名单
     */
    public static final int TECMDCODE_RTN_GET_WIFI_MAC_WHITELIST = 0x214A07;

    /**
     * 添加WIFI路由器的MAC地址白名单
     */
    public static final int TECMDCODE_RTN_ADD_WIFI_MAC_WHITELIST = 0x214A08;
    
    /**
     * 删除WIFI路由器的MAC地址白名单
     */
    public static final int TECMDCODE_RTN_DELETE_WIFI_MAC_WHITELIST = 0x214A09;
    
    /*
     * 各互通网元的信息
     */
    public static final int TECMDCODE_GET_ATTRIB_LIANKAGE = 0x214a0A;
    /**
     * 查询1+1双发选收对端备用信息
     */
    public static final int TECMDCODE_GET_PEERRCV_BACKUPINFO = 0x214a0B;
    
    /**
     * 查询PTP色散补偿
     */
    public static final int TECMDCODE_QUERY_PTP_DISPERSION_COMPENSATE = 0x214a0C;
    
    /** 设置PTP色散补偿 
     */
    public static final int TECMDCODE_SET_PTP_DISPERSION_COMPENSATE = 0x214a0D;

    /**
     * 查询ASON拓扑策略
     */
    public static final int TECMDCODE_WDM_ASON_TOPO_QUERY_TEPOLICY = 0x214a0e;

    /**
     * 设置ASON拓扑策略
     */
    public static final int TECMDCODE_WDM_ASON_TOPO_SET_TEPOLICY = 0x214a0f;


    
    /**
     * 查询设备信息
     */
    public static final int TECMDCODE_QUERY_RACK_INFO = 0x214a11;
    /**
     * 增加64KSNCP开关
     */
    public static final int TECMDCODE_ADD_64K_SNCP = 0x214a12;

    /**
     * 删除64KSNCP开关
     */
    public static final int TECMDCODE_DEL_64K_SNCP = 0x214a13;

    /**
     * 获取64KSNCP开关的配置
     */
    public static final int TECMDCODE_GET_64K_SNCP = 0x214a14;

    /**
     * 查询所有64KSNCP开关的ID
     */
    public static final int TECMDCODE_QUERY_64K_SNCP = 0x214A15;

    /**
     * 时钟 锁定 设置补偿背板密码命令码
     */
    // 设置本地补偿后备密码 命令码
    public static final int TECMDCODE_SET_COMPENSATE_BACK_PASSWORD = 0x214a16;
	/**
     * 查询微波链路断电性能
     */
    public static final int TECMDCODE_QUERY_MWLINK_POWEROFF_PERF = 0x214a10;


    /**
     * 查询64KSNCP开关的状态
     */
    public static final int TECMDCODE_GET_64K_SNCP_SWITCH_STATE = 0x214a17;

    /**
     * 设置64KSNCP开关的属性
     */
    public static final int TECMDCODE_SET_64K_SNCP_SWITCH_ATTRIB = 0x214a18;
    //查询网元端口禁用状态
    public static final int TECMDCODE_GET_NEFORBIDSTATE = 0x214a19;
    
    //设置网元端口禁用状态
    public static final int TECMDCODE_SET_NEFORBIDSTATE = 0x214a1a;
    
    
    /**
     * 增加VLAN</br>
     */
    public final static int TE_CMDCODE_ADD_ELINE_VLANTransTbl_ENTRY = 0x214a1e;
    
    /**
     * 删除VLAN</br>
     */
    public final static int TE_CMDCODE_DEL_ELINE_VLANTransTbl_ENTRY = 0x214a1f;
    
    /**
     * 获取VLAN</br>
     */
    public final static int TE_CMDCODE_GET_ELINE_VLANTransTbl_ENTRY = 0x214a20;
    
    /**
     * 查询VLAN</br>
     */
    public final static int TE_CMDCODE_QUERY_ELINE_VLANTransTbl_ENTRY = 0x214a21; 
    
    /**
     * 修改VLAN</br>
     */
    public final static int TE_CMDCODE_MOD_ELINE_VLANTransTbl_ENTRY = 0x214a22;
    
    /**
     * PTN创建trunk
     */
    public static final int TECMDCODE_PTN_TRUNK_CREATE = 0x214634;  

    /**
     * PTN修改trunk
     */
    public static final int TECMDCODE_PTN_TRUNK_MODIFY = 0x214635; 

    /**
     * PTN删除trunk
     */
    public static final int TECMDCODE_PTN_TRUNK_DELETE = 0x214636;  

    /**
     * PTN查询trunk号码资源
     */
    public static final int TECMDCODE_PTN_TRUNK_RESOURCE_GET= 0x214637;

    
    /*
     * 关注服务器上报的64K、SNCP切换倒换状态信息
     */
    public static final int TECMDCODE_REPORT_DDN_64KSNCP_SWITCH = 0x214a24;
    /**
     * 锁定模式下；查询同一实体下所有网元命令码
     */
    public static final int CMD_GET_ALLTRANSNE_BYEMID = 0x214a2b;
    /**
     * 查询网元数据备份信息命令码
     */
    public static final int CMD_GET_MOVE_GROUPS = 0x214a2c;
    /**
     * 修改统一交叉信息
     */
    public final static int TECMDCODE_MODIFY_UNIFY_SDHXC = 0x214a35;
    /**
     * 查询OTN设备最大通道切换资源
     */
    public static final int QCMD_OTN_GETSPECIAL_DYNEXC_LIMIT_BYCP = 0xb02C1c;
    /**
     * V5转成V8的命令码
     */
    public static final int CMD_RESTORE_V5TOV8 = 0x830450;


    /**
     * 测试二期OTN下发命令码 
     */
    public static final int QCMD_CREATOTNXC_NBI = 0xb02C1D;
    /**
     * One above QCMD_CREATOTNXC_NBI (0xb02C1D) and shares the javadoc written for it. The two are
     * separate values, so a branch keyed on one does not cover the other.
     */
    public static final int QCMD_ACTIVEOTNXC_NBI = 0xb02C1E;

    /**
     * 查询SEP保护信息
     */
    public static final int TECMDCODE_QUERY_SEPPROTECT_ENTITY = 0x214a39;

    /**
     * 创建SEP保护信息
     */
    public static final int TECMDCODE_CREATE_SEPPROTECT_ENTITY = 0x214a3a;

    /**
     * 修改SEP保护信息
     */
    public static final int TECMDCODE_MODIFY_SEPPROTECT_ENTITY = 0x214a3b;

    /**
     * 删除SEP保护信息
     */
    public static final int TECMDCODE_DELETE_SEPPROTECT_ENTITY = 0x214a3c;

    /**
     * VDrou多链路槽位模式
     */
    public static final int TECMDCODE_QUERY_SEP_BLOCKMODE = 0x214a3d;
    
    /**
     * VDrou多链路对端信息
     */
    public static final int TECMDCODE_QUERY_SEP_PORTINFO = 0x214a3f;
    
    /**
     * VDrou多链路槽位模式设置
     */
    public static final int TECMDCODE_SET_SEP_BLOCKMODE = 0x214a3e;
    
    /**
     * VDrou多链路端口信息设置
     */
    public static final int TECMDCODE_SET_SEP_PORTINFO = 0x214a40;
    
    /**
     * VDrou多链路拓扑信息查询
     */
    public static final int TECMDCODE_QUERY_SEP_TOPODETAIL = 0x214a41;
    
    /**
     * VDrou多链路聚合计划预占
     */
    public static final int TECMDCODE_SET_SEP_PREEMPTMODE = 0x214a42;
    
    /**
     * VDrou多链路划分mimo光纤
     */
    public static final int TECMDCODE_QUERY_MIMO_FIBER_SEARCH = 0x214a43;
    
    /**
     * 设置ASON重路由延迟时间
     */
    public static final int TECMDCODE_WDM_SET_REBUILD_DELAY_TIME = 0x214a44;
    
    /**
     * ASON强制释放LSP命令
     */
    public static final int TECMDCODE_WDM_ASON_RELEASE_LSP = 0x214a46;
    
    /**
     * 查询ASON重路由延迟时间
     */
    public static final int TECMDCODE_WDM_QUERY_REBUILD_DELAY_TIME = 0x214a47;
    
    /**
     * VDrou多链路划分mimo光纤
     */
    public static final int TECMDCODE_CREATE_MIMO_FIBER = 0x214a4b;
    
    /**
     * VDrou多链路MIMO光纤删除
     */
    public static final int TECMDCODE_DEL_MIMO_FIBER = 0x214a4c;
    
    /**
     * VDrou3.0查询ATN网元端口信息
     */
    public static final int TECMDCODE_NEMML_CMD_GETALLNELIST = 0x214a4d;
    
    /**
     * VDrou3.0设置光纤属性
     */
    public static final int TE_CMD_SET_MIMO_FIBER_ATTR = 0x214a4e;
    
    /**
     * VDrou3.0获取光纤属性
     */
    public static final int TE_CMD_GET_MIMO_FIBER_ATTR = 0x214a4f;
    
    /**
     * VDrou3.0创建MIMO光纤
     */
    public static final int TECMDCODE_BATCH_CREATE_FIBER = 0x214a50;
    
    /**
     * VDrou3.0删除MIMO光纤
     */
    public static final int TECMDCODE_DEL_CREATE_FIBER = 0x214a51;
    
    /**
     * Holds 0xB00FF4, well apart from the 0xB00FAx to 0xB00FBx values of the other QCMD_ codes
     * near the top. Like QCMD_GetOTNVirtualEthPort its name is in mixed case, and Java names are
     * case sensitive, so every reference must match this spelling.
     */
    public static final int QCMD_NMSyncOpticalNEBySingle = 0xB00FF4;
    
    /**
     * Has the TE_ prefix, but its value 0xb004f9 lies outside the 0x2149xx and 0x214axx runs that
     * most other TE_ codes here use. A name prefix does not show which range a value is in, so
     * check the number itself before placing a new code next to it.
     */
    public static final int TE_RELIEVENT_SUBMAP_ATTR_CHG_RPT = 0xb004f9;
    
    /**
     * VDrou3.0展示表展示数据
     */
    public static final int TE_CMD_COLL_NEMMLCFG_ITM_RUN = 0x214a1b;
    
    /**
     * 0xB00FED lies between the QCMD_ values higher up and QCMD_NMSyncOpticalNEBySingle
     * (0xB00FF4). Codes in this stretch are not numbered in file order, so a free value has to be
     * confirmed across the whole interface.
     */
    public static final int QCMD_TE_GET_COLLECTOR_NE_INFO = 0xB00FED;
    
    /**
     * Holds 0x214a23, which is a different code from QCMD_DBCHG_SYNC (0xb00fb5) even though the
     * names end the same. The two are not aliases, so using one in place of the other changes the
     * number passed on.
     */
    public static final int CMD_DBCHG_SYNC = 0x214a23;
    //上送网管数据库日志信息并导出报文
    public static final int TE_CMD_TRANS_EXPORT_INV_DATA_START = 0x214a25;
    /**
     * 取消上送网管数据库日志信息并导出报文
     */
    public static final int TE_CMD_TRANS_EXPORT_INV_DATA_CANCEL = 0x214a26;
    /**
     * 查询进度上送网管数据库日志信息并导出报文
     */
    public static final int TE_CMD_TRANS_EXPORT_INV_DATA_QRY = 0x214a27;
    
    /**
     * VDrou3.0信息采集状态对接
     */
    public static final int TE_CMD_COLL_NEMMLCFG_ITM_CANCEL = 0x214a1c;
    
    /**
     * VDrou3.0信息采集状态对接
     */
    public static final int TE_CMD_COLL_NEMMLCFG_ITM_QRY = 0x214a1d;

    /**
     * 设置彩虹IP采集用户名和密码
     */
    public static final int TECMDCODE_SET_MMLCOLLECTOR_USER = 0x214A28;

    /**
     * 查询彩虹IP采集用户名和密码
     */
    public static final int TECMDCODE_GET_MMLCOLLECTOR_USER = 0x214A29;

    /**
     * 查询PTN设备的通道的绑定信息
     */
    public static final int TECMDCODE_GET_PATHBIND_INFO = 0x214a2a;
    
    /**
     *查询OTN设备带宽资源的通道绑定信息
     */
    public static final int TECMDCODE_GET_PATHBIND_INFO_EX = 0x214a2d;

    /**
     * 查询端口相关带宽资源
     */
    public static final int TECMDCODE_GET_ABOUTPATHBIND_RESOURCE = 0x214a2e;

    /**
     * 获取OTN结构内可用的OTU,ODU口
     */
    public static final int TECMDCODE_CFG_GET_ODUK_PORT = 0x214a2f;

    /**
     * 获取OTN98结构内可用的OTU,ODU口
     */
    public static final int TECMDCODE_CFG_GET_98ODUK_PORT = 0x214a30;

    /**
     * Together with the next constant this fills 0x214a31 and 0x214a32, the gap between
     * TECMDCODE_CFG_GET_98ODUK_PORT (0x214a30) and TECMDCODE_SET_OTN_SET_ODUK_PATHBIND (0x214a33).
     */
    public static final int TECMDCODE_LIBM_GET_OTN_MLSP_USPV1R6_EX = 0x214a31;

    /**
     * A separate code from TECMDCODE_OTN_GET_ODUK_VIF_BAND (0x2149c0) despite the overlapping
     * name. The two values differ, so a switch case on one never matches the other.
     */
    public static final int TECMDCODE_LIBM_OTN_SET_ODUK_VIF_BANDINFO_EX = 0x214a32;

    /**
     * 设置OTN设备带宽资源绑定信息
     */
    public static final int TECMDCODE_SET_OTN_SET_ODUK_PATHBIND = 0x214a33;
    
    
    /**
     * 设置测试OTN98QSD绑定信息
     */
    public static final int TECMDCODE_SET_OTN_SET_ODUK_98PATHBIND = 0x214a34;
    
    /**
     * 查询MML配置采集结果命令码
     */
    public static final int TECMDCODE_GET_MMLCFG_COLLECT_RESULT = 0x214a36;
    
    /**
     * 测试网元连通性
     */
    public static final int TECMDCODE_TEST_MMLCFG_COLLECTOR_USER = 0x214a37;
    
    /**
     * 获取SDH TU类型位测试结果
     */
    public static final int TECMDCODE_GETBITTESTRESULT_SDH_EX = 0x214a38;
    
    /**
    * 查询外部路由
    */
    public static final int QCMD_GET_EXTERNAL_ROUTE = 0xb02C2a;
        /**
     * VDrou3.0查询ATN网元类型
     */
    public static final int TECMDCODE_NEMML_CMD_GETALLNETYPE = 0x214a52;
    
    /**
     * 查询PTP设备支持的profile
     */
    public static final int TECMDCODE_QUERY_PTP_PROFILE = 0x214a53;
    
    /**
     * 设置PTP设备支持的profile
     */
    public static final int TECMDCODE_SET_PTP_PROFILE = 0x214a54;
    
    /**
     * 查询ptp时钟切换态
     */
    public static final int TECMDCODE_GETCLKSWITCHATTR_NEW = 0x214a55;

    /**
     * 锁定ptp时钟切换态
     */
    public static final int TECMDCODE_SETCLKSWITCHSTATE_NEW = 0x214a56;
    /**
     * set 2M switch state
     */
    public static final int TECMDCODE_SET_2M_SWITCH_STATE_NEW = 0x214a57;
    /**
     * get sub network attr
     */
    public static final int TECMDCODE_GETSTGSUBNETATTR_NEW = 0x214a58;
    /**
     * get system sync attr
     */
    public static final int TECMDCODE_GETSYNSTATE_NEW = 0x214a59;
    /**
     * set sub network attr
     */
    public static final int TECMDCODE_SETSTGSUBNETATTR_NEW = 0x214a5a;
    
    /**
     * view sub network attr
     */
    public static final int TECMDCODE_VIEWSTGSUBNETATTR_NEW = 0x214a5b;
    
    /**
     * get ext clock attr
     */
    public static final int TECMDCODE_GET_2MEXTCLK_ATTR_NEW = 0x214a5c;
    
    /**
     * set ext clock attr
     */
    public static final int TECMDCODE_SET_2MEXTCLK_ATTR_NEW = 0x214a5d;
    
    /**
     * get clock ssm quality
     */
    public static final int TECMDCODE_GETCLOCKQLT_NEW = 0x214a5e;
    
    /**
     * set clock ssm quality
     */
    public static final int TECMDCODE_SETCLOCKQLT_NEW = 0x214a5f;
    
    /**
     * view zero level clock ssm quality
     */
    public static final int TECMDCODE_VIEWZEROLEVELCLOCKQLT_NEW = 0x214a60;
    
    /**
     * set send mode for aoutput
     */
    public static final int TECMDCODE_SETOUTMETHODFORKEEPMODE_NEW = 0x214a61;
    
    /**
     * get clock 
     */
    public static final int TECMDCODE_GET_SCC_CLOCK_EX_NEW = 0x214a62;
    
    /**
     * set clock 
     */
    public static final int TECMDCODE_SET_SCC_CLOCK_EX_NEW = 0x214a63;
    
    /**
     * get clock presence
     */
    public static final int TECMDCODE_GET_2M_PRI_TBL_NEW = 0x214a64;
    
/**
     * get ssm output
     */
    public static final int TECMDCODE_GETSSMOUTPUT_NEW = 0x214a65;

    /**
     * set ssm output	
     */
    public static final int TECMDCODE_SETSSMOUTPUT_NEW = 0x214a66;
    
    /**
     * get clock id output	
     */
    public static final int TECMDCODE_GET_CLOCKIDENABLE_NEW = 0x214a67;
    
    /**
     * set clock id output	
     */
    public static final int TECMDCODE_SET_CLOCKIDENABLE_NEW = 0x214a68;

/**
    *set zero level clock quality
    */
   public static final int TECMDCODE_SETZEROLEVELCLOCKQLT_NEW = 0x214a69;
   /**
    *batch query mimo link
    */
   public static final int TECMDCODE_BATCH_QUERY_MIMO_LINK = 0x214a6a;
   
   /**
    * Declared among the 0x214axx clock codes, but holds 0xb02C1A, just below
    * QCMD_OTN_GETSPECIAL_DYNEXC_LIMIT_BYCP (0xb02C1c). Position in this file says nothing about
    * value order, so a new code cannot take its number from the line above it.
    */
   public static final int QCMD_GET_DEVICECAPACITY = 0xb02C1A;
   
   /**
    * set 2M presence
    */
   public static final int TECMDCODE_SET_2M_PRI_TBL_NEW = 0x214a6b;
   
    /**
    *get 2M lock state
    */
   public static final int TECMDCODE_GET2MPLL_NEW = 0x214a6c;
   
   /**
    * set 2M lock state
    */
   public static final int TECMDCODE_SET_2M_LOCK_STATE_NEW = 0x214a6d;

   /**
    *get wtr time
    */
  public static final int TECMDCODE_GET_WTR_CLOCK_NEW = 0x214a6e;

 /**
  * clear wtr time
  */
 public static final int TECMDCODE_CLEAR_WTR_CLOCK_NEW = 0x214a6f;
 
 /**
  * 1+1 modify
  */
 public static final int TECMDCODE_1P1_MODIFY_EX_NEW = 0x214a70;
 
  /**
    *get clock rsstore 
    */
   public static final int TECMDCODE_GETCLOCKRESTORE_NEW = 0x214a71;
   
   /**
    * 是否是标准的STAR指令
    */
   public static final int TECMDCODE_ISSTAR_COMMAND_OPER = 0x214a72;

    /**
     * set clock rsstore
     */
   public static final int TECMDCODE_SETCLOCKRESTORE_NEW = 0x214a73;

   /**
    *view dkk clock switch attr 
    */
   public static final int TECMDCODE_VIEWCLKSWITCHATTR_NEW = 0x214a74;

   /**
    *set dkk clock lock state
    */
   public static final int TECMDCODE_SETCLKLOCKSTATE_NEW = 0x214a75;
   
   /**
    * wdm 是否需要二次认证
    */
   public static final int TECMDCODE_WDM_ASON_NEED_SECOND_AUTH = 0x214a7f;
   
   /**
    * sdh 是否需要二次认证
    */
   public static final int TECMDCODE_SDH_ASON_NEED_SECOND_AUTH = 0x214a80;
   
   /**
    * 保证网管和单板之间SCC版本兼容性
    */
   public static final int TECMDCODE_CHECKSCCTYPEVERSION_NE_NMS_CONSISTANT = 0x214a81;
   
   /**
    * 查询设置IP地址子网掩码网关辅助命令
    */
   public static final int TECMDCODE_COMMU_SET_NE_IPMASKGATEWAY = 0x214a79;
   
   /**
    * 查询遥控断电开关有关信息命令
    */
   public static final int TECMDCODE_QUERY_POWEROFF_RESET_TIME = 0x214a7b;
   
   /**
    * vlan相关 ：查询LAG
    */
   public static final int TNCMD_VLAN_QUERY_LAG = 0x2aa607;
   
   /**
    * 网元端口属性修改命令码
    */
   public static final int TECMD_PTN_SET_PORT_ATTR_BY_TSDN = 0x214a7D;

   /**
    * 网元以太可变端口修改命令码
    */
   public static final int TECMD_PTN_MODIFY_ETHVOIDPORT_BY_TSDN = 0x214a7E;
   /**
    * 查询自定义光口惩罚
    */
   public static final int TE_CMDCODE_GET_ASON_USER_DEFINE_OPTIC_PENALTY = 0x214a83;
   
   /**
    * 设置自定义光口惩罚
    */
   public static final int TE_CMDCODE_SET_ASON_USER_DEFINE_OPTIC_PENALTY = 0x214a84;
   /**
    * Tsdn下发业务信息
    */
   public static final int QCMD_SYNC_TSDN_SRV_INFO = 0xb02c5c;
   /**
    * 查询Tsdn业务信息
    */
   public static final int QCMD_GET_TSDN_SRV_INFO = 0xb02c5d;
   /**
    * 扩展OduFlex时隙
    */
   public static final int QCMD_ADJUST_VIRTUALPORT_ODUFLEX_TS = 0xb02c5e;

    /**
     * wdm e2e业务 是否需要二次认证
     */
    public static final int TECMDCODE_WDME2E_IS_NEED_SECONDAUTH = 0x2aa60a;

    /**
     *  sdh e2e业务 是否需要二次认证
     */
    public static final int TECMDCODE_SDHE2E_IS_NEED_SECONDAUTH = 0x2aa611;

    /**
     * eow e2e业务 是否需要二次认证
     */
    public static final int TECMDCODE_EOWE2E_IS_NEED_SECONDAUTH = 0x214a96;

    /**
     * eos e2e业务 是否需要二次认证
     */
    public static final int TECMDCODE_EOSE2E_IS_NEED_SECONDAUTH = 0x214a97;
    
    /**
     *上传网元脚本成功后网管解析脚本接口 
     */
    public static final int TECMDCODE_SUBTASK_XLSSCRIPT_IMPORT = 0x214aa1;
    
    /**
     * TE查询各个NE的协议类型规则池命令码
     */
    
  public static final int QCMD_QUERY_MANAGER_PROTOCOL = 0xb02c67;

    /**
     * 业务增加NDSP开关
     */
    public static final int TECMDCODE_ADD_NDSP = 0x214aa7;

    /**
     * 业务删除NDSP开关
     */
    public static final int TECMDCODE_DEL_NDSP = 0x214aa8;

    /**
     * 获取NDSP开关的配置
     */
    public static final int TECMDCODE_GET_NDSP = 0x214aa9;

    /**
     * 网管侧查询NDSP开关
     */
    public static final int TECMDCODE_QUERY_NDSP = 0x214aaa;

    /**
     * NDSP设置NDSP倒换模式
     */
    public static final int TECMDCODE_SET_NDSP_SWITCH_MODE = 0x214aab;

    /**
     * 网管侧查询NDSP倒换模式
     */
    public static final int TECMDCODE_QUERY_NDSP_SWITCH_MODE= 0x214aac;

    /**
     * 网管侧查询NDSP延迟时间
     */
    public static final int TECMDCODE_QUERY_NDSP_TIME_DELAY = 0x214aad;

    /**
     * 配置NDSP延迟时间
     */
    public static final int TECMDCODE_SET_NDSP_TIME_DELAY = 0x214aae;

    /**
     * 网管侧手动复位NDSP
     */
    public static final int TECMDCODE_RESET_NDSP = 0x214aaf;

    /**
     * 网管侧查询NDSP状态
     */
    public static final int TECMDCODE_QUERY_NDSP_STATE= 0x214ab0;

    /**
     * 统计驻波测试板所在网元的ID，用于自动生成客户层train
     */
    public static final int TECMDCODE_QUERY_STATIONARYWAVE_TEST_BOARD = 0x214ab1;
    
    /**
     * NDSP设置倒换结果上报网管（网管不会给网元回结果）
     */
    public static final int TECMDCODE_REPORT_NDSP_SWITCH = 0x214ab3;
    
    /**
     * 用于网管为服务器已提前创建了通道段的trail配置板卡
     */
    public static final int TN_CMD_OTN_READY_ODUFLEX_IDLE_TS = 0x2aa60d;

    /**
     * 用于网管为服务器未创建通道段的trail配置板卡
     */
    public static final int TN_CMD_OTN_CANCEL_ADJUST_ODUFLEX_IDLE_TS = 0x2aa60f;

    /**
     * 可视化展示查询可视化信息命令
     */
    public static final int TECMDCODE_QUERY_VISUAL_BASICINFO = 0x214aa2;

    /**
     * 可视化展示设置可视化信息命令
     */
    public static final int TECMDCODE_SET_VISUAL_BASICINFO = 0x214aa3;

    /**
     * 可视化展示查询ODU信息
     */
    public static final int TECMDCODE_CFG_GET_ODU_INFO = 0x214aa4;
    
    /**
     * 可视化展示的辅助操作,用于设置设备支持上报可视化信息,反显
     */
    public static final int TECMDCODE_SET_VISUAL_DEVICEINFO = 0x214aa5;
    
    /**
     * SDH TU级交叉，获取可用的TSP和交叉开关的槽位、端口信息
     */
    public static final int TECMDCODE_GET_SDHXCAVAILABLETSPBD = 0x214aa6;

     /**
     * 用于设置驻波测试状态，并根据测试状态做一些处理。
     */
    public static final int TECMDCODE_SET_STATIONARYWAVE_TEST_PARAS = 0x214ab5;

    /**
     * 设置网元SSL DH参数
     */
    public static final int TECMDCODE_SET_SSL_DH_CONFIG = 0x214ab6;

    /**
     * 查询网元SSL DH参数
     */
    public static final int TECMDCODE_QUERY_SSL_DH_CONFIG = 0x214ab7;
    /**
     * 整机补偿获取链路所需的实测波长；
     */
    public static final int TECMDCODE_QUERY_COMPENSATE_WAVE = 0x214abb;
}
