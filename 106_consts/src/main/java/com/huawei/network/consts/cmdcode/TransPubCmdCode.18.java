package com.huawei.network.consts.cmdcode;

public interface TransPubCmdCode
{
    /**
     * 设置数据采集门限（传输）
     */
    public static final int TECMDCODE_SET_THRESHOLD = 2556021;
    
    /**
     * 快速设站-网元名称.
     */
    public static final int TECMDCODE_RTN_FASTCFG_SET_NENAME = 2556022;
    
    /**
     * 设置业务测试状态，用于终止 
     */
    public static final int TECMDCODE_SLM_SET_TEST_TIME = 2556023;
    
    /**
     * 查询节点告警屏蔽.
     */
    public static final int TECMD_OTN_CFG_GET_NODE_ALARM_MASK = 2556024;
    
    /**
     * 设置节点告警屏蔽.
     */
    public static final int TECMD_OTN_CFG_SET_NODE_ALARM_MASK = 2556025;
    
    /**
     * 查询LSP告警屏蔽.
     */
    public static final int TECMD_OTN_CFG_GET_LSP_ALARM_MASK = 2556026;
    
    /**
     * 设置LSP告警屏蔽.
     */
    public static final int TECMD_OTN_CFG_SET_LSP_ALARM_MASK = 2556027;
    
    /**
     * 查询控制通道告警屏蔽.
     */
    public static final int TECMD_OTN_CFG_GET_CTRLCHANNEL_ALARM_MASK = 2556028;
    
    /**
     * 设置控制通道告警屏蔽.
     */
    public static final int TECMD_OTN_CFG_SET_CTRLCHANNEL_ALARM_MASK = 2556029;
    
    /**
     * 查询邻居关系告警屏蔽.
     */
    public static final int TECMD_OTN_CFG_GET_CTRLLINK_ALARM_MASK = 2556030;
    
    /**
     * 设置邻居关系告警屏蔽.
     */
    public static final int TECMD_OTN_CFG_SET_CTRLLINK_ALARM_MASK = 2556031;
    
    /**
     * 查询TELINK告警屏蔽.
     */
    public static final int TECMD_OTN_CFG_GET_TELINK_ALARM_MASK = 2556032;
    
    /**
     * 设置TELINK告警屏蔽.
     */
    public static final int TECMD_OTN_CFG_SET_TELINK_ALARM_MASK = 2556033;
    
    /**
     * 查询光参数
     */
    public static final int TECMDCODE_QUERY_OPTICAL_PARAM = 2556034;
    
    /**
     * 未开服务测试
     */
    public static final int TECMDCODE_SLM_START_OUTSERVICE_TEST = 2556035;
    
    /**
     * 终止未开服务测试
     */
    public static final int TECMDCODE_SLM_STOP_OUTSERVICE_TEST = 2556036;
    
    /**
     * 获得支持的流表
     */
    public static final int TECMDCODE_GET_SERVICEPACKAGE = 2556037;
    
    /**
     * 下发流表数据
     */
    public static final int TECMDCODE_START_SERVICEPACKAGE = 2556038;
    
    /**
     * 查询保留带宽资源 
     */
    public static final int TECMDCODE_QUERY_CHANNEL_RESERVED = 2556039;
    
    /**
     * 设置保留带宽资源 
     */
    public static final int TECMDCODE_SET_CHANNEL_RESERVED = 2556040;
        
    /***************************************************
     * 
     * 复用段保护相关
     * 
     **************************************************/
    
    /**
     * 查询指定光端口的MPN保护组
     */
    public static final int TECMDCODE_GET_MPN_PG = 2556041;
    
    /**
     * 添加MPN保护组.
     */
    public static final int TECMDCODE_ADD_MPN_PG = 2556042;
    
    /**
     *  删除MPN保护组.
     */
    public static final int TECMDCODE_DEL_MPN_PG = 2556043;
    
    /**
     * 修改MPN保护组.
     */
    public static final int TECMDCODE_MOD_MPN_PG = 2556044;
    
    /**
     * 获取MPN通道信息.
     */
    public static final int TECMDCODE_GET_MPN_CHANNEL_INFO = 2556045;
    
    /**
     * 设置MPN基本信息.
     */
    public static final int TECMDCODE_SET_MPN_PROTOCOL_INFO = 2556046;
        
    /**
     * 获取MPN可用资源信息
     */
    public static final int TECMDCODE_GET_MPN_AVAILABLE_INFO = 2556047;
    
    /**
     * 设置MPN扩展命令.
     */
    public static final int TECMDCODE_SET_MPN_EXTCMD = 2556048;
    
    /***************************************************
     * 
     * 时钟相关
     * 
     **************************************************/
    
    /**
     * 获得网元时钟.
     */
    public static final int TECMDCODE_GET_CLOCK_SOURCE = 2556049;
    
    /**
     * 设置网元时钟.
     */
    public static final int TECMDCODE_SET_CLOCK_SOURCE = 2556050;
    
    /***************************************************
     * 
     * 海缆功能相关
     * 
     **************************************************/
    
    /**
     * 取得测试周期
     */
    public static final int TECMDCODE_MARINE_GET_TEST_PERIOD = 2556051;
    
    /**
     * 查线路所有数据
     */
    public static final int TECMDCODE_MARINE_LINEMGR_QUERY_LINE_MORE_INFO = 2556052;
    
    /**
     * 打开OTDR测试文件
     */
    public static final int TECMDCODE_MARINE_OPEN_OTDR_FILE = 2556053;
    
    /**
     * 查询指定报告的所有数据.
     */
    public static final int TECMDCODE_SLM_REPORT_QUERY_REPORT_DATA = 2556054;
    
    /**
     * 查询中继器数据.
     */
    public static final int TECMDCODE_SLM_REPORT_QUERY_REPEATER_LIST = 2556055;
    
    /**
     * 查询线路数据.
     */
    public static final int TECMDCODE_SLM_REPORT_QUERY_LINEID_LIST = 2556056;
    
    /**
     * 查询报告重打印数据.
     */
    public static final int TECMDCODE_SLM_REPORT_QUERY_REPRINT = 2556057;
    
    /***************************************************
     * 
     * NTP相关
     * 
     **************************************************/
    /**
     * 查询NTP登陆密钥.
     */
    public static final int TECMDCODE_QRYNTPKEYINFO = 2556058;
    
    /**
     * 增加NTP登陆密钥.
     */
    public static final int TECMDCODE_ADDNTPKEYINFO = 2556059;
    
    /**
     * 查询NTP参数.
     */
    public static final int TECMDCODE_IP_GET_PROCHECKPARA = 2556060;
    
    /**
     * 修改NTP参数.
     */
    public static final int TECMDCODE_IP_SET_PROCHECKPARA = 2556061;
    
    /**
     * 删除NTP登陆密钥.
     */
    public static final int TECMDCODE_DELNTPKEYINFO = 2556062;
    
    /**
     * 设置NTP密钥.
     */
    public static final int TECMDCODE_SETNTPKEYINFO = 2556063;
    
    /**
     * 查询NTP服务器信息
     */
    public static final int TECMDCODE_QRYNTPSERVER = 2556064;
    
    /**
     * 删除NTP服务器
     */
    public static final int TECMDCODE_DELNTPSERVER = 2556065;
    
    /**
     * 添加NTP服务器
     */
    public static final int TECMDCODE_ADDNTPSERVER = 2556066;
    
    /**
     * 清除表内数据
     */
    public static final int TECMDCODE_CLEARCACHEDATA = 2556067;
    
    /**
     * 查询指定网元所有OSPF配置信息.
     */
    public static final int TECMDCODE_QUERY_OSPF_PROTOCOL = 2556068;
    
    /**
     * 修改OSPF全局配置属性.
     */
    public static final int TECMDCODE_SET_OSPF_PROTOCOL = 2556069;
    
    /**
     * 创建单个isis protocol interface
     */
    public static final int TE_CREATE_ISIS_INTERFACE = 2556070;
    
    /**
     * 删除某个ISIS Interface
     */
    public static final int TE_DELETE_ISIS_INTERFACE = 2556071;
    
    /**
     * 删除某个ISIS Instance
     */
    public static final int TE_DELETE_ISIS_INSTANCE = 2556072;
    
    /**
     * 创建IS-IS instance
     */
    public static final int TE_CREATE_ISIS_INSTANCE = 2556073;
    

    
    /**
     * 创建ospf实例
     */
    public static final int TE_CREATE_OSPF_INSTANCE = 2556074;
    
    /**
     * 查询某个节点的OSPF配置信息
     */
    public static final int TE_QUERY_NODE_CONFIG_OSPF = 2556075;

    /**
     * 删除某个OSPF instance
     */
    public static final int TE_DELETE_OSPF_INSTANCE = 2556076;  
    
    /**
     * 创建单个OSPF interface
     */
    public static final int TE_CREATE_OSPF_INTERFACE = 2556077;
    
    /**
     * 删除某个OSPF Interface
     */
    public static final int TE_DELETE_OSPF_INTERFACE = 2556078;
    
    /**
     * 查询端口的OSPF
     */
    public static final int TE_QUERY_PORT_CONFIG_OSPF = 2556079;
    
    /**
     * 设置端口的OSPF
     */
    public static final int TE_SET_PORT_CONFIG_OSPF = 2556080;
    
    /**
     * 查询OSPF实例信息
     */
    public static final int TE_QUERY_PROTOCOL_INSTANCE = 2556081;
    
    /**
     * 获得QOS信息
     */
    public static final int TECMDCODE_GET_CAR_POLICY_QOSINFO = 2556082;
    
    /**
     *  获得某个节点上某个端口的带宽.
     */
    public static final int TECMDCODE_GET_CAR_POLICY_BANDWIDTH = 2556083;

    /**
     * 创建CAR策略.
     */
    public static final int TECMDCODE_CRT_CAR_POLICY = 2556084;

    /**
     * 删除CAR策略.
     */
    public static final int TECMDCODE_DEL_CAR_POLICY = 2556085;

    /**
     * 修改CAR策略.
     */
    public static final int TECMDCODE_MOD_CAR_POLICY = 2556086;
    
    /***************************************************
     * 
     * 1588相关
     * 
     **************************************************/
    
    /**
     * 修改网元的1588时钟恢复使能状态.
     */
    public static final int TECMDCODE_SETCLOCKRESTORE_PTP = 2556087;
    
    /**
     * 获取网元的1588时钟恢复使能状态.
     */
    public static final int TECMDCODE_GETCLOCKRESTORE_PTP = 2556088;
    
    /**
     * 查询route-import。
     */
    public static final int TE_QUERY_ROUTE_IMPORT_CMD_OSPF = 2556089;
    
    
    /**
     * 删除route-import。
     */
    public static final int TE_DELETE_ROUTE_IMPORT_CMD_OSPF = 2556090;
    
    
    /**
     * 创建route-import。
     */
    public static final int TE_CREATE_ROUTE_IMPORT_CMD_OSPF = 2556091;
     
    /**
     * 创建IBGP协议
     */
    public static final int TE_CREATE_IBGP_PROTOCOL = 2556092;
    
    /**
     * 查询IBGP协议
     */
    public static final int TE_QUERY_IBGP_PROTOCOL = 2556093;
    
    /**
     * 删除IBGP协议
     */
    public static final int TE_DELETE_IBGP_PROTOCOL = 2556094;
    
    /**
     * 创建IBGP对端保护
     */
    public static final int TE_CREATE_IBGP_PROTOCOL_PEER = 2556095;
    
    /**
     * 查询IBGP对端保护
     */
    public static final int TE_QUERY_IBGP_PROTOCOL_PEER = 2556096;
    
    /**
     * 删除IBGP对端保护
     */
    public static final int TE_DELETE_IBGP_PROTOCOL_PEER = 2556097;
    
    /*******************************************************
                              数据通信
     *******************************************************/
    /**
     * 查询8021P优先级和转发优先级映射关系.<br>
     */
    public static final int NSCMD_ETHN_GET_TAGPRI_TO_FWD_PRI = 2556098;

    /**
     * 设置8021P优先级和转发优先级映射关系.<br>
     */
    public static final int NSCMD_ETHN_SET_TAGPRI_TO_FWD_PRI = 2556099;
    
    /**
     * 设置网元连接模式.
     */
    
    public static final int TECMDCODE_COMMU_SET_NE_CONNMODE = 2556100;
    
  
    
    /**
     * 获得SCC时钟.
     */
    public static final int TECMDCODE_GET_SCC_CLOCK_EX = 2556101;

    /**
     * 设置SCC时钟.
     */
    public static final int TECMDCODE_SET_SCC_CLOCK_EX = 2556102;
    
    /**
     * 在线扩展槽位.
     */
    public static final int TECMDCODE_1P1_MODIFY_EX = 2556103;
    
    /**
     * 电口故障检测查询
     */
    public static final int TECMDCODE_CFG_GET_FD_DETECT = 2556104;
    
    /**
     * 电口故障检测设置
     */
    public static final int TECMDCODE_CFG_SET_FD_DETECT = 2556105;
    
    /**
     * 端口级联属性查询
     */
    public static final int TECMDCODE_CFG_GET_PORTCASCADE = 2556106;
    
    /**
     * 端口级联属性设置
     */
    public static final int TECMDCODE_CFG_SET_PORTCASCADE = 2556107;
    
    /**
     * 主时钟规则查询
     */
    public static final int TECMDCODE_CFG_GET_MASTERCLKBD = 2556108;
    
    /**
     * PTP保留端口查询
     */
    public static final int TECMDCODE_CFG_GET_PTPPORTRES = 2556109;
    
  /***************************************************************
     * 拓扑自动生成
     **************************************************************/
    
    /**
     * 设置时钟域
     */
    public static final int TECMDCODE_SET_TOP_CLOCKDOMAIN = 2556110;
    
    /**
     * 删除时钟域
     */
    public static final int TECMDCODE_DEL_TOP_CLOCKDOMAIN = 2556111;
    
    /**
     * 查询时钟域
     */
    public static final int TECMDCODE_QUERY_TOP_CLOCKDOMAIN = 2556112;
    
    /**
     * 时钟模式查询
     */
    public static final int TECMDCODE_QUERY_TOP_COMMONCLOCK = 2556113;
    
    /**
     * 设置时钟模式
     */
    public static final int TECMDCODE_SET_TOP_COMMONCLOCK = 2556114;
    
    /**
     * 修改某个节点的OSPF配置信息
     */
    public static final int TE_SET_NODE_CONFIG_OSPF = 2556115;
    
    /**
     * 设置IBGP协议
     */
    public static final int TE_SET_IBGP_PROTOCOL = 2556116;
    
    /**
     * 查询1588overhead属性
     */
    public static final int TECMDCODE_QUERY1588OVERHEADATTR = 2556117;
    
    /**
     * 设置1588overhead属性
     */
    public static final int TECMDCODE_SET1588OVERHEADATTR = 2556118;
    
    /**
     * 获取当前网元的所有设备信息
     */
    public static final int TECMDCODE_GET_NE_INFO = 2556119;
    
    /**
     * 获取当前扩展功能的进度
     */
    public static final int TECMDCODE_GET_PROGRESS = 2556120;
    
    
    /**
     * 查询公共属性
     */
    public static final int TECMDCODE_QUERY_COMM_ATTRI = 2556121;
    
    /**
     * 设置公共属性
     */
    public static final int TECMDCODE_SET_COMM_ATTRI = 2556122;



    /*======================================================================
     * The constant defines for TE_QUERYEXCODE
     *=======================================================================*/
    
    /**
     * 查询专用服务端支持的命令组合.<br>
     */
    public static final int TECMDCODE_QUERY_SUPPORT_COMMAND = 0x00280000;
    
    
    /**
     * 查询全部XC.<br>
     * 
     */
    public static final int TE_Q_CMD_GET_ALL_XC = 0x00280001;
    
    /**
     * 创建XC.<br>
     * 
     */
    public static final int TE_Q_CMD_CREATE_XC = 0x00280002;
    
    /**
     * 删除XC.<br>
     * 
     */
    public static final int TE_Q_CMD_DELETE_XC = 0x00280003;
    
    /**
     * 激活XC.<br>
     * 
     */
    public static final int TE_Q_CMD_ACTIVATE_XC = 0x00280004;
    
    /**
     * 获取限制XC数.<br>
     * 
     */
    public static final int TE_Q_CMD_GET_ALL_XC_LIMIT = 0x00280005;
    
    /**
     * 修改波长分配.<br>
     * 
     */
    public static final int TE_Q_CMD_MODIFY_XC = 0x00280006;
    /**
     * 获取所有的复用段通道PG.<br>
     */
    public static final int TE_Q_CMD_GET_ALL_PG = 0x00280007;
    
    /**
     * 创建波长通道(主用线路L).<br>
     */
    public static final int TE_Q_CMD_CREATE_PG = 0x00280008;
    
    /**
     * 删除波长通道(主用线路L).<br>
     */
    public static final int TE_Q_CMD_DELETE_PG = 0x00280009;
    /**
     * 设置波长通道参数.<br>
     */
    public static final int TE_Q_CMD_SET_PGPARA = 0x0028000A;
    
    /**
     * 设置波长通道状态.<br>
     */
    public static final int TE_Q_CMD_SET_PGSTATE = 0x0028000B;
    
    /**
     * 查询波长通道状态.<br>
     */
    public static final int TE_Q_CMD_QUERY_PGSTATE = 0x0028000C;
    /** 
     * 波长通道强制倒换.<br>
     */
    public static final int TE_Q_CMD_SWITCH_PG = 0x0028000D;
    
    /** 
     * 波长通道修改.<br>
     */
    public static final int TE_Q_CMD_MODIFY_PG = 0x0028000E;
    
    /**
     * 获取激光加载SQUELCH的时间
     */
    public static final int TE_Q_CMD_GET_PG_SQUELCH = 0x0028000F;
    /**
     * 设置激光加载SQUELCH的时间
     */
    public static final int TE_Q_CMD_SET_PG_SQUELCH = 0x00280010;
    /**
     * 倒换事件上报
     */
    public static final int TE_Q_CMD_PG_SWITCH_EVENT_RPT = 0x00280011;
    
    /**
     * 查询专用网管下的所有网元.
     */
    public static final int TE_Q_CMD_GET_NE = 0x00280012;
    
    /**
     * 查询控制板.
     */
    public static final int TE_Q_CMD_GET_CP = 0x00280013;
    
    /**
     * 查询光端口.
     */
    public static final int TE_Q_CMD_GET_PORT = 0x00280014;
    
    /**
     * 设置光端口.
     */
    public static final int TE_Q_CMD_SET_PORT = 0x00280015;
    
    /**
     * 查询环回.
     */
    public static final int TE_Q_CMD_GET_LOOPBACK = 0x00280016;
    
    /**
     * 设置环回.
     */
    public static final int TE_Q_CMD_SET_LOOPBACK = 0x00280017;
    
    /**
     * 查询控制板状态.
     */
    public static final int TE_Q_CMD_GET_CP_STATE = 0x00280018;
    
    /**
     * 查询环回.
     */
    public static final int TE_Q_CMD_QUERY_LOOPBACK = 0x00280019;
    
    /**
     * 网元属主状态改变<br>
     * 
     * 
     */
     
    public static final int TE_Q_CMD_NE_STATE_CHG = 0x0028001A;
    
    /** 
     * 获取所有的控制板的XC限制.
     */
    public static final int TE_Q_CMD_GET_ALL_CP_LIMIT = 0x0028001B;
    
    
    /**
     * 获取不在环回状态的所有光口.
     */
    public static final int TE_Q_CMD_GET_CP_NOT_INC_PORT = 0x0028001C;
    
    /**
     * 获取pg的GBE参数  .
     */
    public static final int TE_Q_CMD_GET_PGPARA = 0x0028001D;
    
    /**
     *  查询波长通道详细信息 .
     */
    public static final int TE_Q_CMD_QUERY_PGPARA = 0x0028001E;
    
    /**
     * 获取单板硬件兼容性规则.
     */
    public static final int TE_Q_CMD_GET_ALL_HARD_REG_REGULAR = 0x0028001F;
    
    /**
     * 创建单板
     */
    public static final int TE_Q_CMD_CREATE_CP = 0x00280020;
    
    /**
     * 删除单板
     */
    public static final int TE_Q_CMD_DELETE_CP = 0x00280021;
    
    /**
     * 修改网元属性
     */
    public static final int TE_Q_CMD_SET_NE_ATTRIB = 0x00280022;
    
    /**
     * 修改单板属性
     */
    public static final int TE_Q_CMD_SET_CP_ATTRIB = 0x00280023;
    
    /**
     * 查询网元的状态
     */
    public static final int TE_Q_CMD_GET_NE_STATE = 0x00280024;
    
    /**
     * 查询单板信息
     */
    public static final int TE_Q_CMD_GET_SLOT = 0x00280025;
    /**
     * 中间业务接包层端口查询，编码按照脚本中的编码进行
     */
    public static final int TE_Q_CMD_GET_SCRIPT_CPPORT = 0x00280026;
        
    /**
     *北向通道
     */
    /**
     * 获取所有的snc
     */
    public static final int NMSCMDCODE_NET_GETALLSUBNETWORKCONNECTION = 0x00280027;
    
    /**
     * 根据流向获取snc对象
     */
    public static final int NMSCMDCODE_NET_GETSUBNETWORKCONNECTION = 0x00280028;
    
    /**
     * 获取所有与源宿端具有关联和被关联字段的所有光纤
     */
    public static final int NMSCMDCODE_INVENTORY_GETALLFIBER = 0x00280029;

    /**
     * 根据用户标示获取光纤对象
     *      */
    public static final int NMSCMDCODE_INVENTORY_GETFIBER = 0x0028002A;

    /**
     * 获取snc关联的cc或xc
     *      */
    public static final int NMSCMDCODE_NET_GETSSNCASSOCIATEDCC = 0x0028002B;
             
    /**
     * 获取snc关联的Fiber
     *      */
    public static final int NMSCMDCODE_NET_GETSSNCASSOCIATEDFIBER = 0x0028002C;
             
    /**
     * 根据网元标示获取网元上的端口
     *      */
    public static final int NMSCMDCODE_INVENTORY_GETNEPSNNAMELIST = 0x0028002D;

    /**
     * 获取端口使用信息
     *      */
    public static final int NMSCMDCODE_NET_GETPORTSTATE = 0x0028002E;
        
    /**
     * 根据用户标识查询SNC
     *      */
    public static final int NMSCMDCODE_NET_GETSNCBYUSERLABEL = 0x0028002F;

    /**
     * 获取网管信息
     */
    public static final int TE_Q_CMD_GET_NM = 0x00280030;
    
    /**
     * 设置网管属性
     */
    public static final int TE_Q_CMD_SET_NM_ATTRIB = 0x00280031;
    
    /**
     * 获取所有网元neid列表
     */
    public static final int TE_Q_CMD_GET_ALL_NEID = 0x00280032;
    
    /**
     * 查询控制板.
     */
    public static final int TE_Q_CMD_QUERY_CP_INFO = 0x00280033;
    /**
     * 设置端口信息.
     */
    public static final int TE_Q_CMD_SET_PORT_INFO = 0x00280034;
    
    /**
     * 端口查询.<br>
     * 
     * 
     */
     
    public static final int TE_Q_CMD_GET_SDH_PORT_INFO = 0x00280035;
    
    /**
     * 设置端口信息.
     */
    public static final int TE_Q_CMD_SET_SDH_PORT_INFO = 0x00280036;
    
    /**
     * 查询TTP信息.
     */
    public static final int TE_Q_CMD_GET_TTP_INFO = 0x00280037;
    /**
     * 查询TTP信息.
     */
    public static final int TE_Q_CMD_QUERY_TTP_INFO = 0x00280038;
    
    /**
     * 设置复用段通道属性.
     */
    public static final int TE_Q_CMD_SET_TTP_INFO = 0x00280039;
    
    /**
     * 获取TTP对象.
     */
    public static final int TE_Q_CMD_GET_TTP_OBJECT = 0x0028003A;
    
    /**
     * 查询所有光纤信息.
     */
    public static final int NMSCMDCODE_NET_GETALLFIBERINFO = 0x0028003B;
    
    /**
     * 查询网元是否支持光纤同步.
     */
    public static final int TECMDCODE_CHECKNESUPPORTFIBERSYNC = 0x0028003C;
    
    /**
     * 查询网元是否支持CS光纤.
     */
    public static final int TECMDCODE_CHECKNESUPPORTCSFIBER= 0x0028003D;
    
    
    /*******************************************************
     *                OTN相关接口定义
     *******************************************************/
    /**
     * 获取OTUPG的信息.
     */
    public static final int TE_Q_CMD_GETOTNPG = 0x0028003E;
    
    /**
     * 获取OTUPG的详细信息.
     */
    public static final int TE_Q_CMD_GETOTNPGPARA = 0x0028003F;
    
    /**
     * 修改OTUPG的详细信息.
     */
    public static final int TE_Q_CMD_SETOTNPGPARA = 0x00280040;
    
    /**
     * 设置OTUPG的操作.
     */
    public static final int TE_Q_CMD_SETOTNPGACTION = 0x00280041;
    
    /**
     * 启动OTUPG的协议协商.
     */
    public static final int TE_Q_CMD_STARTOTNPGPROTOCAL = 0x00280042;
    
    /**
     * 关闭OTUPG的协议协商.
     */
    public static final int TE_Q_CMD_STOPOTNPGPROTOCAL = 0x00280043;
    
    /**
     * 获取OTN交叉的信息.
     */
    public static final int TE_Q_CMD_GETOTNXC = 0x00280044;
    
    /**
     * 创建OTN交叉.
     */
    public static final int TE_Q_CMD_CREATEOTNXC = 0x00280045;
    
    /**
     * 删除OTN交叉.
     */
    public static final int TE_Q_CMD_DELETEOTNXC= 0x00280046;
    
    /**
     * 修改OTN交叉的信息.
     */
    public static final int TE_Q_CMD_MODIFYOTNXC = 0x00280047;
    
    /**
     * 激活OTN交叉.
     */
    public static final int TE_Q_CMD_ACTIVATEOTNXC = 0x00280048;
    
    /**
     * 组合TX和AX.
     */
    public static final int TE_Q_CMD_CREATEOTNWXCP = 0x00280049;


    /**
     * 获取某个需要属性4个网元属性.
     * OTN网元信息
      */    
    public static final int TE_Q_CMD_GETONEATTRIB = 0x0028004A;
    /**
     * 设置某个需要属性4个网元属性.
     */
    public static final int TE_Q_CMD_SETONEATTRIB = 0x0028004B;
    
    /**
     * 端口查询.<br>
     * 
     * 
     */
     
    public static final int TE_Q_CMD_GETOTNPORTINFO = 0x0028004C;
    
    /**
     * 设置端口信息.
     */
    public static final int TE_Q_CMD_SETOTNPORTINFO = 0x0028004D;
    
    
    /**
     * 查询SDH设备保护组
     */
    public static final int TE_Q_CMD_GET_SDH_DEVPG = 0x0028004E;
    
    /**
     * 设置SDH设备保护组属性.
     */
    public static final int TE_Q_CMD_SET_SDH_DEVPG_ATTRIB = 0x0028004F;
    
    /**
     * 查询端口MSP的属性信息.
     */
    public static final int TE_Q_CMD_GET_SDH_MSP_SUPPORT_ITEM = 0x00280050;
    
    /**
     * 获取ptn层的snc.
     */
    public static final int TE_Q_CMD_GET_SDH_SNC_ATTRIB = 0x00280051;
    
    /**
     * 设置snc属性.
     */
    public static final int TE_Q_CMD_SET_SDH_SNC_ATTRIB = 0x00280052;
    
    /**
     * 获取ptn层的snc状态信息.
     */
    public static final int TE_Q_CMD_GET_SDH_SNC_STATE = 0x00280053;
    
    /**
     * snc强制倒换.
     */
    public static final int TE_Q_CMD_SET_SDH_SNC_SWITCH = 0x00280054;
    
    /**
     * 根据网元名称查询光纤信息.
     */
    public static final int TE_Q_CMD_GET_FIBER_INFO_FORNE = 0x00280055;
    
    /**
     * 根据FIBERID获取FIBER信息.
     */
    public static final int TN_Q_CMD_QUERY_FIBERID = 0x00280056;
    
    /**
     * 根据tnFiber获取tnTrail 信息 .
     */
    public static final int TN_Q_CMD_QUERY_TRAILBYFIBER = 0x00280057;
    
    
    /**
     * 根据NEID查询其它网元的支持修改SNC信息 .
     */
    public static final int TE_Q_CMD_GET_SUPPORT_SNC_MODIFY_NE = 0x00280058;
    
    /**
     * 启动PRBS测试.<br>
     * 
     * 
     */
     
    public static final int TE_Q_CMD_START_PRBTEST = 0x00280059;
    
    /**
     * 停止PRBS测试.
     */
    public static final int TE_Q_CMD_STOP_PRBTEST = 0x0028005A;
    
    /**
     * 查询结果.
     */
    public static final int TE_Q_CMD_GET_PRBTEST_RESULT = 0x0028005B;
    
    /**
     * 查询ODUK ODUP 交叉时隙限制信息
     */
    public static final int TE_Q_CMD_GETOTNXCSLOTLIMIT = 0x0028005C;
    /**
     * 查询ODUK ODUP 交叉速率等级限制信息
     */
    public static final int TE_Q_CMD_GETOTNXCLEVELLIMIT = 0x0028005D;
    /***************************************************
    *
    * 消息命令字 
    *
    **************************************************/
    /**
     * 查询PDH EPG和PG当前状态. <br>
     */
    
    public static final int TE_Q_CMD_QUERY_SDH_EPGPG_STATE = 0x00280064 ;
    /**
     * 查询树形拓扑信息
     */
    public static final int TE_Q_CMD_GET_EQUIPMENTTREE= 0x00280065 ;
    
    /**
     * 查询控制板静态信息
     */
    public static final int TE_Q_CMD_GET_CP_STATIC_IFNO = 0x00280066;
    /**
     * 光纤视图查询某网元所有端口使用情况
     */
    public static final int TE_Q_CMD_GET_PORT_USESTATE_BASE_FIBER = 0x00280067;
    /**
     * 网络信息全量查询
     */
    public static final int NMSCMDCODE_INVENTORY_GETALLFIBER_FOR_CORBA = 0x00280068;
    
    
    /**
     * 创建PATH.
     */
    public static final int TE_Q_CMD_CREATE_TS = 0x00280069;
    /**
     * 删除PATH.
     */
    public static final int TE_Q_CMD_DELETE_TS = 0x0028006A;
    /**
     * 激活PATH.
     */
    public static final int TE_Q_CMD_ACTIVE_TS = 0x0028006B;
    
    /**
     * 查询可用的PATH资源.
     */
    public static final int TE_Q_CMD_GET_AVALTSRES = 0x0028006C;
    
    /**
     * 查询PATH信息.
     */
    public static final int TE_Q_CMD_GET_TS = 0x0028006D;
    /**
     * 通过TrailId查询PATH详细信息.
     */
    public static final int TE_Q_CMD_GET_TS_INFO = 0x0028006E;
    /**
     * 获取OCH交叉规则.
     */
    public static final int TE_Q_CMD_GET_OCHXC_RULES = 0x0028006F;
    /**
     * 创建OCH交叉
     */
    public static final int TE_Q_CMD_CREATE_OCHXC = 0x00280070;
    /**
     * 电口编组创建
     */
    public static final int TE_Q_CMD_CREATE_EAPE = 0x00280071;
    /**
     * 查询电口编组参数
     */
    public static final int TE_Q_CMD_QUERY_EAPE = 0x00280072;
    /**
     * 删除电口编组
     */
    public static final int TE_Q_CMD_DELETE_EAPE = 0x00280073;
    /**
     * 调整电口编组参数
     */
    public static final int TE_Q_CMD_ADJUST_EAPE = 0x00280074;
    /**
     * 获取oduk环开销.
     */
    public static final int TE_Q_CMD_GET_ODUKSPRING=0x00280075;
    /**
     * 查询oduk环开销.
     */
    public static final int TE_Q_CMD_QUERY_ODUKSPRING_STATUS = 0x00280076; 
    /**
     * 设置oduk环开销.
     */
    public static final int TE_Q_CMD_SET_ODUKSPRING = 0x00280077;
    /**
     * 删除指定oduk环开销.
     */
    public static final int TE_Q_CMD_DELETE_ODUKSPRING = 0x00280078;
    /**
     * 设置oduk环用保级协议.
     */
    public static final int TE_Q_CMD_SET_ODUKSPRING_PROTOCOL = 0x00280079;
    
    /**
     * 强制倒换
     */
    public static final int TE_Q_CMD_SWITCH_ODUKSPRING = 0x0028007A;
    
    /************************** ETH数据通信接口 ***************************/
    
    /**
     * 通过邻居获取网元静态数据.
     */
    public static final int TE_Q_CMD_ETH_GET_STATICDATA = 0x0028007C;

    /**
     * 获取网元CP使用状态
     */
    public static final int TE_Q_CMD_ETH_GET_CPUSEDSTATE = 0x0028007D;
    
    /**
     * 获取网元端口信息
     */
    public static final int TE_Q_CMD_ETH_GET_PORTINFO =0x0028007E;

    /**
     * 获取所有VB信息.
     */
    public static final int TE_Q_CMD_ETH_GET_ALLVBINFO = 0x0028007F;
    
    
    /**
     * 创建VB命令.
     */
    public static final int TE_Q_CMD_ETH_CREATE_VB =0x00280080;

    /**
     * 获取网元所有VLAN信息.
     */
    public static final int TE_Q_CMD_ETH_GET_ALLVLANINFO = 0x00280081;
    
    /**
     * 获取网元所有XC信息.
     */
    public static final int TE_Q_CMD_ETH_GET_ALLXCINFO = 0x00280082;
    
    /**
     * 修改网元端口属性信息.
     */
    public static final int TE_Q_CMD_ETH_SET_PORTINFO = 0x00280083;
    
    /**
    ** 创建Eth VLAN.
    **/ 
    public static final int TE_Q_CMD_ETH_CREATE_VLAN = 0x00280084;
    
    /**
     ** 添加VCTRUNK带宽.
     **/
     public static final int TE_Q_CMD_ETH_ADD_VCTRUNKBAND = 0x00280085;
     
     /**
      ** 添加XC .
      **/
      public static final int TE_Q_CMD_ETH_ADD_XC = 0x00280086; 
      
      /**
      ** 删除XC .
      **/
      public static final int TE_Q_CMD_ETH_DEL_XC = 0x00280087;
      
      /**
       ** 删除VCTURNK .
       **/
      public static final int TE_Q_CMD_ETH_DEL_VCTRUNKBAND = 0x00280088;
      
      /**
       ** 删除VLAN .
       **/
      public static final int TE_Q_CMD_ETH_DEL_VLAN = 0x00280089;
      
      /**
       ** 删除VB .
       **/
      public static final int TE_Q_CMD_ETH_DEL_VB = 0x0028008A;
      
      /**
       ** 激活XC .
       **/
      public static final int TE_Q_CMD_ETH_ACTIVATE_XC = 0x0028008B;
      
      /**
       ** 激活VB .
       **/
      public static final int TE_Q_CMD_ETH_ACTIVATE_VB = 0x0028008C;
      
      /**
       ** 激活VCTRUNK .
       **/
      public static final int TE_Q_CMD_ETH_ACTIVATE_VCTRUNKBAND = 0x0028008D;
      
      /**
       ** 激活VLAN .
       **/
      public static final int TE_Q_CMD_ETH_ACTIVATE_VLAN = 0x0028008E;
      
      /**
       ** 光纤创建
       **/
    public static final int TEQCMD_CREATE_FIBERS = 0x0028008F;

    /**
     * 光纤删除
     */
    public static final int TEQCMD_DELETE_FIBERS  = 0x00280090;

    /**
     * 光纤修改
     */
    public static final int TEQCMD_MODIFY_FIBERS  = 0x00280091;
    /**
     * 获取所有的限制XC数.<br>
     * 
     */
    public static final int TE_Q_CMD_GET_ALL_STATIC_XC_LIMIT = 0x0028009A;
    
    /**
     * 查询某个告警对象的最高当前告警等级.
     */
    public static final int TE_Q_CMD_GET_OBJECT_CURRECT_ALARM_LEVEL = 0x0028009B;
    
    /**
     * 通过NEID获取网元的域信息.
     */
    public static final int TEQCMD_GET_NE_DOMAIN = 0x0028009C;
    
    /**
     * 获取TELINK.
     */
    public static final int TEQCMD_GET_TELINK = 0x0028009D;
    
    /**
     * 获取LSP路由.
     */
    public static final int TEQCMD_GET_LSP_ROUTE = 0x0028009E;
    
    /**
     * 查询所有的LSP.
     */
    public static final int TEQCMD_GET_ALL_LSP = 0x0028009F;
    
    /**
     * 获取LSP的详细信息.
     */
    public static final int TEQCMD_GET_LSP_DETAILINFO = 0x002800A0;
    
    /**
     * 获取指定LSP的关联网元信息.
     */
    public static final int TEQCMD_GET_RELALSP = 0x002800A1;
    
    /**
     * 根据LSP端口类型查询所有LSP.
     */
    public static final int TEQCMD_GET_LSP_BY_PORT = 0x002800A2;
    
    /**
     * 校验端口资源是否已经被LSP占用.
     */
    public static final int TEQCMD_CHECK_PORT_OCCUPIED_BY_LSP = 0x002800A3;
    
    /**
     * 获取LSPPATH列表.
     */
    public static final int TEQCMD_GET_PASSED_TP_OF_LSP = 0x002800A4;
    
    
    /**
     * 根据所有LSP的源宿端信息获取对应的SNCTP时隙占用情况.
     */
    public static final int TEQCMD_GET_TIMESLOT_MAP_BY_ALLLSP = 0x002800A5;
    
    /**
     * 创建LSP信息.
     */
    public static final int TEQCMD_CREATE_LSP = 0x002800A6;
    
    /**
     * 删除LSP
     */
    public static final int TEQCMD_DELETE_LSP = 0x002800A7;
    
    /**
     * 升级LSP
     */
    public static final int TEQCMD_UPGRADE_LSP = 0x002800A8;
    
    /**
     * 降级LSP
     */
    public static final int TEQCMD_DEGRADE_LSP = 0x002800A9;
    
    /**
     * 激活LSP.
     */
    public static final int TEQCMD_ACTIVATE_LSP= 0x002800AA;
    
    /**
     * 去激活LSP.
     */
    public static final int TEQCMD_DEACTIVATE_LSP = 0x002800AB;
    
    /**
     * 设置所属Trail.
     */
    public static final int TEQCMD_SET_BELONG_TRAIL_OF_LSP = 0x002800AC;
    
    /**
     *  清除指定LSP的所属。
     */
    public static final int TEQCMD_CLEAR_BELONG_TRAIL_OF_ALLLSP = 0x002800AD;
    
    
    /**
     * 添加关联LSP.
     */
    public static final int TEQCMD_SET_RELALSP = 0x002800AE;
    
    /**
     * 删除关联LSP.
     */
    public static final int TEQCMD_CLEAR_RELALSP = 0x002800AF;
    
    /**
     *  关联LSP源宿端信息更改.
     */
    public static final int TE_RELIEVENT_FALSP_SRC_SNK_CHANGED = 0x002800B0;
    
    /**
     * 脚本导出
     */
    public static final int TECMDCODE_SC_SCRIPTEXPORT_FORWARD = 0x002800B1;

    /**
     *  脚本导入
     */
    public static final int TECMDCODE_SC_SCRIPTIMPORT_FORWARD = 0x002800B2;
    
    /**
     * 清除激光加载SQUELCH的时间.<br>
     */
    public static final int TE_Q_CMD_CLEAR_PG_SQUELCH = 0x002800B3;
    
    /**
     * 刪除激光加载SQUELCH的时间
     */
    public static final int TE_Q_CMD_DELETE_PG_SQUELCH = 0x002800B4;
    
    /**
     * 查询WDM交叉.
     */
    public static final int TE_Q_CMD_QUERY_WDM_XC = 0x002800B7;
    
    /**
     * 查询网元OTN,低阶sdh,波带事件.
     */
    public static final int TE_Q_CMD_GET_PFM_BS_EVENT = 0x002800B9;
    /**
     * 查询保护组倒换模式信息
     */
    public static final int TE_Q_CMD_QUERY_SDH_SNC_ATTRIB = 0x002800BA;
    
    /**
     * 集中策略虚拟光路创建.
     */
    public static final int TE_Q_CMD_CREATE_VIRTUAL_LOGICS = 0x002800BB;
    
    /**
     * 集中策略虚拟光路删除.
     */
    public static final int TE_Q_CMD_DELETE_VIRTUAL_LOGICS = 0x002800BC;

    /**
     * 保护组创建.
     */
    public static final int TE_Q_NTF_CMD_SNCTP_PROTECTGROUP_CREATE = 0x002800BE;
    /**
     * 保护组删除.
     */
    public static final int TE_Q_NTF_CMD_SNCTP_PROTECTGROUP_DELETE = 0x002800BF;
    /**
     * 网元工作属性改变
     */
    public static final int TE_Q_NTF_CMD_WORKMODE_ATTR_CHANGE = 0x002800C0;
    /**
     * 端口工作属性改变
     */
    public static final int TE_Q_NTF_PORT_INFO_CHANGE = 0x002800C1;
    /**
     * PRBS测试进度变化上报
     */
    public static final int TE_Q_NTF_PBRSTEST_PERCENT_CHANGE = 0x002800C2;
    /**
     * TS created
     */
    public static final int TE_Q_NTF_TS_CREATE = 0x002800C3;
    /**
     * TS deleted
     */
    public static final int TE_Q_NTF_TS_DELETE = 0x002800C4;
    /**
     * ODUK/ODUF时隙限制变化主动上报
     */
    public static final int TE_Q_NTF_OTNXC_SLOT_LIMIT = 0x002800C7;
    /**
     * ODUK/ODUF速率等级限制变化主动上报
     */
    public static final int TE_Q_NTF_OTNXC_LEVEL_LIMIT = 0x002800C8;
    /**
     * 网管属性变化主动上报
     */
    public static final int TE_Q_NTF_NM_CHG = 0x002800C9;
    /**
     * OTN端口属性变化主动上报
     */
    public static final int TE_Q_NTF_OTNPORT_CHANGE = 0x002800CA;
    /**
     * 拓扑性能门限修改引起的低阶sdh端口/软件交叉速率等级限制增量变化主动上报
     */
    public static final int TE_RELIEVENT_SDH_XCLIMIT_CHANGE_INCREMENT = 0x002800CB;
    
    /**
     * SDH交叉变化主动上报
     */
    public static final int TE_Q_NTF_SDH_XC_CHANGE = 0x002800CC;
    
    /**
     * 创建PDH设备通道.
     */
    public static final int TE_Q_NTF_SDH_DEV_PG_CREATE = 0x002800CD;
    /**
     * 删除PDH设备通道.
     */
    public static final int TE_Q_NTF_SDH_DEV_PG_DELETE = 0x002800CE;

}
