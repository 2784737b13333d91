package com.huawei.network.consts.cmdcode;

/**
 * Command code constants for the IP PTN, NAWDM, PTP clock, ERPS and related commands.
 */
public interface TransPubCmdCode {
    /**
     * Fields of an interface are implicitly public, static and final, so each value here is a
     * compile-time constant. Java copies such constants into every class that reads them at
     * compile time. If a value changes, every class that uses it has to be recompiled, or it keeps
     * the old number. Across this interface the values rise strictly from top to bottom and no two
     * constants share one. A new code appended after the last one, 2172775, takes 2172776 and
     * keeps both rules.
     */
    public static final int TECMDCODE_SET_LXCPASS = 2172217;

    /**
     * The CES create, delete and get codes are consecutive (2172218 to 2172220). The free-board
     * query that follows is 2172221, so it sits between the CES and ATM groups rather than inside
     * either.
     */
    public static final int TE_Q_CMD_IPPTN_CREATE_CES = 2172218;
    public static final int TE_Q_CMD_IPPTN_DEL_CES = 2172219;
    public static final int TE_Q_CMD_IPPTN_GET_CES = 2172220;
    // 获取指定类型的槽位号
    public static final int TE_Q_CMD_IPPTN_GET_FREEBOARD = 2172221;

    /**
     * ATM create and delete are 2172222 and 2172223, but the ATM get that comes next is 2172254.
     * No ATM code can be found by adding a fixed offset to the create code.
     */
    public static final int TE_Q_CMD_IPPTN_CREATE_ATM = 2172222;
    public static final int TE_Q_CMD_IPPTN_DEL_ATM = 2172223;
    /**
     * The values 2172224 through 2172253 are not held by any constant in this interface. Range
     * checks built from the neighbouring ATM codes would span that unused block.
     */
    public static final int TE_Q_CMD_IPPTN_GET_ATM = 2172254;
    /**
     * From here to the available-port query the ATM codes run without a gap, 2172254 to 2172263,
     * ten values in all.
     */
    public static final int TE_Q_CMD_IPPTN_CREATE_AC_ATM = 2172255;
    public static final int TE_Q_CMD_IPPTN_DEL_AC_ATM = 2172256;
    public static final int TE_Q_CMD_IPPTN_GET_QOS_ATM = 2172257;
    public static final int TE_Q_CMD_IPPTN_SET_SRVPRI_ATM = 2172258;
    public static final int TE_Q_CMD_IPPTN_QUERY_MAP_ATM = 2172259;
    public static final int TE_Q_CMD_IPPTN_GET_ATM_RES = 2172260;
    public static final int TE_Q_CMD_IPPTN_GET_ATM_ALM_OBJ = 2172261;
    public static final int TE_Q_CMD_IPPTN_GET_ATM_PFM_OBJ = 2172262;
    public static final int TE_Q_CMD_IPPTN_GET_AVAILABLE_PORT = 2172263;

    /**
     * The values jump from 2172263 to 2172292, so 2172264 through 2172291 are unused in this
     * interface.
     */
    public static final int TE_Q_CMD_IPPTN_CREATE_MPLSUCTUNNEL = 2172292;
    public static final int TE_Q_CMD_IPPTN_DELETE_MPLSUCTUNNEL = 2172293;
    public static final int TE_Q_CMD_IPPTN_MODIFY_MPLSUCTUNNEL = 2172294;
    public static final int TE_Q_CMD_IPPTN_SET_MPLSUCTUNNEL_ENABLE = 2172295;
    public static final int TE_Q_CMD_IPPTN_GET_MPLSUCTUNNEL = 2172296;
    public static final int TE_Q_CMD_IPPTN_GET_MPLSUCTUNNEL_ALM = 2172297;
    /**
     * The tunnel alarm code is 2172297 and the tunnel performance code is 2172303. The five values
     * 2172298 to 2172302 between them belong to no constant here.
     */
    public static final int TE_Q_CMD_IPPTN_GET_MPLSUCTUNNEL_PFM = 2172303;
    public static final int TE_Q_CMD_IPPTN_SET_PE_ATTRIBE = 2172304;
    /**
     * The PW codes, 2172304 to 2172311, continue straight on from the tunnel codes with no gap.
     * Only the name, not the number, tells the two groups apart.
     */
    public static final int TE_Q_CMD_IPPTN_SET_PW_ENABLE = 2172305;
    public static final int TE_Q_CMD_IPPTN_SET_PW_QOS_INFO = 2172306;
    public static final int TE_Q_CMD_IPPTN_QUERY_PW_QOS = 2172307;
    public static final int TE_Q_CMD_IPPTN_QUERY_PW_STATE = 2172308;
    // 用于static PW表的显示
    public static final int TE_Q_CMD_IPPTN_GET_PW_INFO = 2172309;
    public static final int TE_Q_CMD_IPPTN_GET_PW_QOS_POLICY = 2172310;
    public static final int TE_Q_CMD_IPPTN_QQUERY_POLICYRESOURCE = 2172311;
    /**
     * The dynamic tunnel codes run from 2172312 to 2172322 without a gap. The bypass-link set code
     * closes the block, and the board LCAS codes resume at 2172323.
     */
    public static final int TE_Q_CMD_IPPTN_CREATE_DYN_TNL = 2172312;
    public static final int TE_Q_CMD_IPPTN_SET_DYN_TNL_ENABLE = 2172313;
    public static final int TE_Q_CMD_IPPTN_DELETE_DYN_TNL = 2172314;
    public static final int TE_Q_CMD_IPPTN_QUEREY_DYN_TNL_ALLBASICINFO = 2172315;
    public static final int TE_Q_CMD_IPPTN_MODIFY_DYN_TNL_ATTR = 2172316;
    public static final int TE_Q_CMD_IPPTN_QUERY_DYN_TNL_ROUTE = 2172317;
    public static final int TE_Q_CMD_IPPTN_QUERY_DYN_TNL_RTRESTSTRICT = 2172318;
    public static final int TE_Q_CMD_IPPTN_OPTIMIZE_DYN_TNL = 2172319;
    public static final int TE_Q_CMD_IPPTN_QUERY_DYN_TNL_FRRSTATE = 2172320;
    public static final int TE_Q_CMD_IPPTN_QUERY_DYN_TNL_BYPASSLINK = 2172321;
    public static final int TE_Q_CMD_IPPTN_SET_TNL_BYPASSLINK = 2172322;

    /**
     * This block mixes prefixes (TECMDCODE_, TE_Q_CMD_IPPTN_) across consecutive values 2172323 to
     * 2172330. The prefix therefore does not pick out a number range.
     */
    public static final int TECMDCODE_SET_BOARD_LCASATTR = 2172323; // 设置单板LCAS属性
    public static final int TECMDCODE_GET_BOARD_LCASATTR = 2172324; // 获取单板LCAS属性
    public static final int TECMDCODE_QUERY_BOARD_LCASATTR = 2172325; // 查询单板LCAS属性
    public static final int TE_Q_CMD_IPPTN_GET_GRETUNNEL = 2172326; // 获取GRE隧道
    public static final int TE_Q_CMD_IPPTN_GET_IPTUNNEL = 2172327; // 获取IP隧道
    public static final int TECMDCODE_GET_SUBRACK_DEFAULTCPS = 2172328; // 获取子架可放哪种控制板
    public static final int TE_Q_CMD_IPPTN_GET_OBJNAME = 2172329; // 获取对象名称
    public static final int TE_Q_CMD_IPPTN_GET_VIRPORT = 2172330; // 获取虚端口

    /**
     * The template create, get and delete codes are 2172331 to 2172333. The next two codes,
     * 2172334 and 2172335, use different prefixes again, so values inside one run need not share a
     * naming scheme.
     */
    public static final int TE_F_CMD_CREATE_POWTEMPLATE = 2172331; // 创建端口业务模板
    public static final int TE_F_CMD_GET_POWTEMPLATE = 2172332; // 获取端口业务模板
    public static final int TE_F_CMD_DEL_POWTEMPLATE = 2172333; // 删除端口业务模板
    public static final int TE_CMD_QUERY_NE_COMINFO_FROM_NEMGR = 2172334; // 从网管查询通用网元信息
    public static final int TE_Q_CMD_IPPTN_GET_NODEID = 2172335; // 获取节点ID
    /** 库房级复位子架 */
    public static final int TECMDCODE_SONET_RESET_SUBRACK = 2172336;

    // 创建CES通知
    public static final int TE_Q_NTF_IPPTN_CREATE_CES = 2172337;
    // 删除CES通知
    public static final int TE_Q_NTF_IPPTN_DELETE_CES = 2172338;

    // 删除ATM通知
    public static final int TE_Q_NTF_IPPTN_DELETE_ATM = 2172339;
    /**
     * For ATM the delete notification, 2172339, comes before the create notification, 2172340.
     * This is the reverse of the CES pair just above, where create is 2172337 and delete is
     * 2172338. Which operation a code stands for cannot be read from whether it is odd or even, or
     * from its place in a pair.
     */
    public static final int TE_Q_NTF_IPPTN_CREATE_ATM = 2172340;
    // 配置ATM业务适配PRI映射表
    public static final int TE_Q_NTF_PTN_ATM_PRIMAP_CONFIG = 2172341;
    // 删除ATM端口链路
    public static final int TE_Q_NTF_IPPTN_DELETE_ATMLINK = 2172342;
    /**
     * The ATM link notifications follow the same delete-then-create order, 2172342 then 2172343.
     * The priority-map notification, 2172341, sits between the two ATM pairs.
     */
    public static final int TE_Q_NTF_IPPTN_CREATE_ATMLINK = 2172343;

    /**
     * The notification codes (TE_Q_NTF_) use the same numeric sequence as the command codes. They
     * run on from 2172337 to 2172351 with no separating range, so a bare value does not show
     * whether it is a command or a notification.
     */
    public static final int TE_Q_NTF_PTN_PWATTR_MODIFY = 2172344;
    public static final int TE_Q_NTF_PTN_PWQOS_SET = 2172345;
    public static final int TE_Q_NTF_PTN_TUNNELENABLE_SET = 2172346;
    public static final int TE_Q_NTF_PTN_TUNNEL_CREATE = 2172347;
    public static final int TE_Q_NTF_PTN_TUNNEL_DEL = 2172348;
    public static final int TE_Q_NTF_PTN_PWATTR_ENABLE = 2172349;
    /**
     * Static and dynamic tunnel attribute-change notifications are adjacent, 2172350 and 2172351.
     * The values 2172352 to 2172354 after them are not used in this interface.
     */
    public static final int TE_Q_NTF_PTN_STATIC_TUNNEL_ATTR_CHG = 2172350;
    public static final int TE_Q_NTF_PTN_DYNAMIC_TUNNEL_ATTR_CHG = 2172351;

    /**
     * The values resume at 2172355 after the unused 2172352 to 2172354.
     */
    public static final int TECMDCODE_CLIENT_QUERYFIBERALARMINFO = 2172355;
    public static final int TECMDCODE_GET_CP_TTPINFO = 2172356;
    /** OXC下省交叉板设置操作 */
    public static final int TECMDCODE_WDM_EXC_SET_EXC = 2172357;
    /** 设置(新)光交叉板光功率 */
    public static final int TECMDCODE_NAWDM_OXC_SET = 2172358;
    /** 获取OSC列表 */
    public static final int TECMDCODE_NAWDM_APE_GET_USAGE_OSCLIST = 2172359;
    /** 获取合适的槽位号(WDM转发V9) */
    public static final int TECMDCODE_GET_AVAILABLE_FIT_SLOTS_NA = 2172360;
    /** V9取子架列表 */
    public static final int TECMDCODE_NAWDM_GET_SUBRACKLIST = 2172361;
    /** V9加子架 */
    public static final int TECMDCODE_NAWDM_ADD_SUBRACK = 2172362;
    /** V9加子架通知WDM前台 */
    public static final int TECMDCODE_NAWDM_ADD_SUBRACK_NTFCLIENT = 2172363;
    /** V9删除子架 */
    public static final int TECMDCODE_NAWDM_DEL_SUBRACK = 2172364;
    /** V9删除子架通知WDM前台 */
    public static final int TECMDCODE_NAWDM_DEL_SUBRACK_NTFCLIENT = 2172365;
    /** V9查询物理子架 */
    public static final int TECMDCODE_NAWDM_QUERY_PHYSIC_SUBRACK = 2172366;
    /** V9获取可用子架ID */
    public static final int TECMDCODE_NAWDM_GET_AVAILABLE_SUBRACKID = 2172367;
    /** V9查询子架工作状态 */
    public static final int TECMDCODE_NAWDM_QUERY_SUBRACK_STATE = 2172368;
    /** V9设置子架 */
    public static final int TECMDCODE_NAWDM_SET_SUBRACK = 2172369;
    /** V9设置子架通知WDM前台 */
    public static final int TECMDCODE_NAWDM_SET_SUBRACK_NTFCLIENT = 2172370;
    /** V9查询逻辑子架 */
    public static final int TECMDCODE_NAWDM_QUERY_LOGIC_SUBRACK = 2172371;
    /** IP测试诊断工具 */
    public static final int TECMDCODE_IP_PROTOCOL_DIAGNOSIS_NEW = 2172372;
    /** V9子架刷新通知WDM前台 */
    public static final int TECMDCODE_NTFCLIENT_SUBRACKSCHG = 2172373;

    /** 查询叶子节点(单板或时钟)受控的PTP时钟控制通道信息,也是查询PTP时钟的物理链路对应信息 */
    public static final int TE_F_CMD_QUERY_PTPCLOCKNECFG = 2172374;
    /** 设置叶子节点(单板或时钟)受控的PTP时钟控制通道,也是设置PTP时钟的物理链路对应信息 */
    public static final int TE_F_CMD_SET_PTPCLOCKNECFG = 2172375;
    /** 查询叶子节点(单板或时钟)受控的PTP时钟控制通道,也是查询PTP时钟的物理链路对应一条信息 */
    public static final int TE_F_CMD_GET_PTPCLOCKNECFG = 2172376;
    /** 配置当前覆盖NE的PTP时钟信号优先级列表 */
    public static final int TE_F_CMD_SET_PTPCLOCKSCRLIST = 2172377;
    /** 查询当前覆盖NE的PTP时钟信号优先级列表 */
    public static final int TE_F_CMD_QUERY_PTPCLOCKSCRLIST = 2172378;
    /** 获取当前覆盖NE的PTP时钟信号优先级列表某一条 */
    public static final int TE_F_CMD_GET_PTPCLOCKSCRLIST = 2172379;
    /** 指定PTP时钟优先级，设置PTP时钟 */
    public static final int TE_F_CMD_SET_PTPFORCESW = 2172380;
    /** 获取当前覆盖NE内准备处于锁定的时钟列表 */
    public static final int TE_F_CMD_GET_AVAILABLECLOCKID = 2172381;
    /** 配置两种支持PTP时钟类型单板的时钟相关属性,如:提供哪些时钟源，本板是否交叉 */
    public static final int TE_F_CMD_SET_CLOCKPORTCFG = 2172382;
    /** 查询两种支持PTP时钟类型单板的时钟相关属性,如:提供哪些时钟源，本板是否交叉 */
    public static final int TE_F_CMD_QUERY_CLOCKPORTCFG = 2172383;
    /** 获取指定两种支持PTP时钟类型单板的时钟相关属性某一条,如:提供哪些时钟源，本板是否交叉 */
    public static final int TE_F_CMD_GET_CLOCKPORTCFG = 2172384;
    /** 配置两种支持PTP时钟类型单板的PTP端口相关信息 */
    public static final int TE_F_CMD_SET_EXPORTCFG = 2172385;
    /** 查询两种支持PTP时钟类型单板的PTP端口相关信息 */
    public static final int TE_F_CMD_QUERY_EXPORTCFG = 2172386;
    /** 获取指定两种支持PTP时钟类型单板的PTP端口相关信息 */
    public static final int TE_F_CMD_GET_EXPORTCFG = 2172387;
    /** 普通cfg配置:配置以太网盘(两种支持PTP的单板)单板支持的时钟源优先级列表(只应用于公务口所在单板) */
    public static final int TE_F_CMD_SET_ETHBOARDMSGCFG = 2172388;
    /** 普通cfg配置:查询以太网盘(两种支持PTP的单板)单板支持的时钟源优先级列表(只应用于公务口所在单板) */
    public static final int TE_F_CMD_QUERY_ETHBOARDMSGCFG = 2172389;
    /** 普通cfg配置:获取以太网盘(两种支持PTP的单板)单板支持的时钟源优先级列表(只应用于公务口所在单板)某一条 */
    public static final int TE_F_CMD_GET_ETHBOARDMSGCFG = 2172390;
    /** 获取当前覆盖NE内以太网盘(两种支持PTP的单板)准备处于锁定的公务口所在的单板列表 */
    public static final int TE_F_CMD_GET_AVAILABLEETHBOARD = 2172391;

    /** 创建SDHXC通用子网连接保护组 */
    public static final int TECMDCODE_CREATE_SDHXC_NM = 2172392;
    /** 删除SDHXC通用子网连接保护组 */
    public static final int TECMDCODE_DELETE_SDHXC_NM = 2172393;
    /** 查询风扇设备所在子架列表 */
    public static final int TECMDCODE_GET_FAN_SHELFLIST = 2172394;
    /** SLM 导入基线 */
    public static final int TECMDCODE_SLM_IMPORT_BASELINE = 2172397;
    /** SLM 导出基线 */
    public static final int TECMDCODE_SLM_EXPORT_BASELINE = 2172398;
    /** SLM 导入测试记录 */
    public static final int TECMDCODE_SLM_IMPORT_TESTRECORD = 2172399;
    /** SLM 导出测试记录 */
    public static final int TECMDCODE_SLM_EXPORT_TESTRECORD = 2172400;
    /** 查询低阶交叉 */
    public static final int TE_Q_CMD_QUERY_LOWXCS = 2172401;
    /** 几列几层 */
    public static final int TECMDCODE_GET_SUBRACK_MODE = 2172402;
    /** 添加子架默认控制板 */
    public static final int TECMDCODE_ADD_SUBRACK_DEFAULT_CP = 2172403;

    /** WDM NA站点Chain表—— 全量更新 */
    public static final int TECMDCODE_NAWDM_ALC_CHAIN_GET_ALLNODE = 2172404;
    /** WDM NA站点Chain表——查询chain链 */
    public static final int TECMDCODE_NAWDM_ALC_CHAIN_QUERY_CHAIN = 2172405;
    /** WDM NA站点Chain表—— 删除站点 */
    public static final int TECMDCODE_NAWDM_ALC_CHAIN_DELETE_NODE = 2172406;
    /** WDM NA站点Chain表——调整站点 */
    public static final int TECMDCODE_NAWDM_ALC_CHAIN_ADJUST = 2172407;
    /** WDM NA站点Chain表——更新站点 */
    public static final int TECMDCODE_NAWDM_ALC_UPDATE_CHAIN_NODE = 2172408;
    /** WDM NA站点Chain表——查询配置站点上下行OCH信息 */
    public static final int TECMDCODE_NAWDM_ALC_QUERY_NODE = 2172409;
    /** WDM NA站点Chain表——查询Chain快照 */
    public static final int TECMDCODE_NAWDM_ALC_CHAIN_QUERY_NODE = 2172410;

    /** 清空空闲保护组sw占用资源 */
    public static final int TECMDCODE_CFG_RTN_1J1PG_FREE_RS = 2172412;
    /** 一个接入环的主节点的保护组信息 */
    public static final int TECMDCODE_CFG_GET_RTN_1J1PG = 2172415;

    /** 查询接入环保护组信息 */
    public static final int TECMDCODE_CFG_QUERY_RTN_1J1PG = 2172450;
    /** 创建接入环保护组信息 */
    public static final int TECMDCODE_CFG_ADD_RTN_1J1PG = 2172451;
    /** 删除接入环保护组信息 */
    public static final int TECMDCODE_CFG_DEL_RTN_1J1PG = 2172452;
    /** 修改接入环保护组信息 */
    public static final int TECMDCODE_CFG_SET_RTN_1J1PG = 2172453;
    /** 上下环保护组锁定、锁倒换 */
    public static final int TECMDCODE_CFG_RTN_1J1PG_EXT_SWCMD = 2172454;
    /** 查询接入环保护组切换状态 */
    public static final int TECMDCODE_CFG_QUERY_RTN_1J1PG_SW = 2172455;
    /** 清空空闲N:1保护组sw占用资源 */
    public static final int TECMDCODE_CFG_RTN_NJ1PG_FREE_RS = 2172456;
    /** 一个接入环的子网保护组信息 */
    public static final int TECMDCODE_CFG_GET_RTN_NJ1PG = 2172466;
    /** 查询N:1接入环保护组信息 */
    public static final int TECMDCODE_CFG_QUERY_RTN_NJ1PG = 2172467;
    /** 添加N:1接入环保护组信息 */
    public static final int TECMDCODE_CFG_ADD_RTN_NJ1PG = 2172476;
    /** 删除N:1接入环保护组信息 */
    public static final int TECMDCODE_CFG_DEL_RTN_NJ1PG = 2172477;
    /** 修改N:1接入环保护组信息 */
    public static final int TECMDCODE_CFG_SET_RTN_NJ1PG = 2172478;
    /** N:1接入环保护组锁定、锁倒换 */
    public static final int TECMDCODE_CFG_RTN_NJ1PG_EXT_SWCMD = 2172479;

    /** N:1接入环查询保护组切换状态 */
    public static final int TECMDCODE_CFG_QUERY_RTN_NJ1PG_SW = 2172480;
    /** 配置环保护协议功能开启、关闭 */
    public static final int TECMDCODE_DEAL_RTN_PROTOCOL = 2172481;
    /** ethsrv 板查询主时钟板 */
    public static final int TECMDCODE_IPPTN_ETHSRV_GET_CLOCK_RES = 2172482;
    /** ethsrv 板创建主时钟 */
    public static final int TECMDCODE_IPPTN_ETHSRV_CREATE_CLOCK = 2172491;
    /** ethsrv 板查询主时钟 */
    public static final int TECMDCODE_IPPTN_ETHSRV_GET_CLOCK = 2172492;
    /** ethsrv 板查询所有主时钟属性 */
    public static final int TECMDCODE_IPPTN_ETHSRV_QUE_CLOCK = 2172509;
    /** ethsrv 板删除主时钟 */
    public static final int TECMDCODE_IPPTN_ETHSRV_DEL_CLOCK = 2172530;
    /** ethsrv 板设置主时钟属性 */
    public static final int TECMDCODE_IPPTN_ETHSRV_SET_CLOCK = 2172531;
    /** ethsrv 板查询主从时钟板列表 */
    public static final int TECMDCODE_IPPTN_ETHSRV_GET_CLOCK_V_UNI = 2172532;
    /** ethsrv 板查询从时钟板列表 */
    public static final int TECMDCODE_IPPTN_ETHSRV_GET_CLOCK_V_NNI = 2172551;
    /** ethsrv 板修改从时钟板属性 */
    public static final int TECMDCODE_IPPTN_ETHSRV_MOD_CLOCK_V_UNI = 2172552;
    /** ethsrv 板修改从时钟板属性 */
    public static final int TECMDCODE_IPPTN_ETHSRV_MOD_CLOCK_V_NNI = 2172553;
    /** ethsrv 板设置时钟ma实体配置 */
    public static final int TECMDCODE_IPPTN_ETHSRV_SET_CLOCK_MAC_CFDB = 2172554;
    /** ethsrv 板查询某一时钟ma实体配置详情 */
    public static final int TECMDCODE_IPPTN_ETHSRV_GET_CLOCK_MAC_CFDB = 2172555;
    /** ethsrv 板查询所有时钟ma实体配置信息 */
    public static final int TECMDCODE_IPPTN_ETHSRV_QUE_CLOCK_MAC_CFDB = 2172556;
    /** ethsrv 板删除时钟ma实体配置 */
    public static final int TECMDCODE_IPPTN_ETHSRV_DEL_CLOCK_MAC_CFDB = 2172557;
    /** ethsrv 板查询从时钟板列表 */
    public static final int TECMDCODE_IPPTN_ETHSRV_QUE_CLOCK_V_NNI = 2172558;
    /** 获取框信息 */
    public static final int TECMDCODE_GET_MULTIINE_SUBRACKINFO = 2172559;

    /** 批量激活业务 */
    public static final int TE_Q_CMD_ATM_XC_BAT_ACTIVE = 2172561;
    /** 连接点PPPoE使能位设置 */
    public static final int TECMDCODE_ETH_SET_PPPOE_EN = 2172562;
    /** 连接点PPPoE使能位查询 */
    public static final int TECMDCODE_ETH_QUERY_PPPOE_EN = 2172563;
    /** 连接点PPPoE使能位获取 */
    public static final int TECMDCODE_ETH_GET_PPPOE_EN = 2172564;
    /** 新自动建单板:根据子架上单板列表智能建设子架上的单板 */
    public static final int TECMDCODE_AUTOCREATE_CIRCUITPACK4NM = 2172565;
    /** NA下WDM获取子架不同槽位的端口列表命令码 */
    public static final int TECMDCODE_GET_AVAILABLE_FIT_PORTS_NA = 2172566;

    /** NA下WDM获取路径名下端口列表 */
    public static final int TECMDCODE_GET_AVAILABLE_FIT_PORTPATHS_NA = 2172567;
    /** NA下获取不同槽位与单板路径关系的OTN线路单板命令码(提供back) */
    public static final int TECMDCODE_GET_OTU_UNITS_NA = 2172568;
    /** 获取当前某个网元某槽位所支持的单板类型列表 */
    public static final int TECMDCODE_GET_BDTYPE_BYNESLOT_NA = 2172569;
    /** 获取子架下线路端口借口 */
    public static final int TECMDCODE_GET_AVAILABLE_FIT_PORTS_NA_FROMGNL = 2172570;
    /** 设置OXC调整模式 */
    public static final int TECMDCODE_NGWDMA_SET_OXC_ADJUST_MODE = 2172571;
    /** WDM自动建立默认边缘点 */
    public static final int TECMDCODE_TL1WDM_CREATEDEFAULTEDGEPOINT = 2172572;
    /** WDM删除默认边缘点 */
    public static final int TECMDCODE_TL1WDM_DELDEFAULTEDGEPOINT = 2172573;
    /** WDM光纤资源扫描命令码 */
    public static final int TECMDCODE_READY_FIBER_SEARCH = 2172574;
    /** WDM创建并直接下发M网业务命令码 */
    public static final int TECMDCODE_DM_CREATEANDUPLOAD = 2172575;

    /** 获取子网 */
    public static final int TECMDCODE_GET_SUBNET = 2172602;
    /** 查询网元支持的业务组网类型 */
    public static final int TECMDCODE_GETSUPPORTSTG = 2172609;
    /** 查询1+1 NNI 保护组列表命令码 */
    public static final int TE_CMD_QUERY_1PNPG = 2172610;
    /** 获取1+1 NNI 保护组信息命令码 */
    public static final int TE_CMD_GET_1PNPG = 2172611;
    /** 获取1+1 NNI 保护组信息,返回码命令码 */
    public static final int TE_CMD_GET_1PNPG_RES = 2172612;
    /** 创建1+1 NNI 保护组命令码 */
    public static final int TE_CMD_CREATE_1PNPG = 2172613;
    /** 删除1+1 NNI 保护组命令码 */
    public static final int TE_CMD_DEL_1PNPG = 2172614;
    /** 修改1+1NNI 命令码 */
    public static final int TE_CMD_MODIFY_1PNPG = 2172615;
    /** 锁定、锁倒换和解除锁定1+1 NNI */
    public static final int TE_CMD_SET_1PNPG_SWITCH = 2172616;
    /** 修改激活状态1+1 NNI */
    public static final int TE_CMD_SET_1PNPG_ACTIVE = 2172617;
    /** 通知客户端CP关键信息 */
    public static final int TECMDCODE_NTFCLIENT_CPKEYINFO = 2172618;

    /** CXP单板查询波长通道 */
    public static final int TE_Q_CMD_TRANCE_WAVELEN = 2172619;

    /** 设置E1帧结构参数 */
    public static final int TE_CMD_SDH_SET_E1FRM_VC12 = 2172620;
    /** 获取E1帧结构参数 */
    public static final int TE_CMD_SDH_GET_E1FRM_VC12 = 2172621;

    /** 获取UDP PW 参数 */
    public static final int TE_CMD_UDPPW_GET_BSCFG = 2172622;
    /** 查询UDP PW 参数 */
    public static final int TE_CMD_UDPPW_QUERY_BSCFG = 2172623;
    /** 设置UDP PW 参数 */
    public static final int TE_CMD_UDPPW_SET_BSCFG = 2172624;

    /** 修改EVPL */
    public static final int TECMDCODE_IP_EVPL_MODIFY_NA = 2172625;

    /** 端口MAC禁用启用 */
    public static final int TECMDCODE_APPLY_ETH_MACFORBID = 2172626;

    /** 获取支持CEAS的网元列表命令码 */
    public static final int TECMDCODE_GET_SUPPORTCEAS_NES = 2172627;
    /** 导出网元CEAS数据 */
    public static final int TECMDCODE_EXPORT_NES_CEAS = 2172628;
    /** 修改IP端口的等级命令码 */
    public static final int TECMDCODE_MODIFIY_FIBERPORT_LEVEL = 2172629;
    /** NA下端口MAC禁用启用 */
    public static final int TECMDCODE_APPLY_ETH_MACFORBID_NA = 2172630;
    /** 获取替换端口可以修改的等级命令码 */
    public static final int TECMDCODE_QUERY_REPLACE_PORTLEVEL = 2172631;

    /** 网元功耗属性查询命令码 */
    public static final int TECMDCODE_QUERY_NE_POWCONSUMP = 2172632;
    /** 网元节能属性查询命令码 */
    public static final int TECMDCODE_QUERY_NE_POWSAVE = 2172633;
    /** 网元节能属性设置命令码 */
    public static final int TECMDCODE_SET_NE_POWSAVE = 2172634;
    /** 获取条码命令码 */
    public static final int TECMDCODE_GET_BARCODE = 2172635;

    /** 获取工时 */
    public static final int TECMDCODE_GETWORKREPORT = 2172636;
    /** 设置工时 */
    public static final int TECMDCODE_SETWORKREPORT = 2172637;

    /** ATM激活/去激活命令码 */
    public static final int TE_Q_CMDCODE_IPPTN_ACTIVE_DEACTIVE_ATM = 2172643;

    /** 清除隧道OAM功能命令命令码 */
    public static final int TE_CMD_DYTNL_CLR_OAM = 2172644;

    /** 获取空闲接口命令码 */
    public static final int TECMDCODE_GET_IDLEPORTINDEX = 2172645;

    /** 配置IP基本属性 */
    public static final int TECMDCODE_SET_PTNIFBASIC = 2172647;
    /** 获取PTN接口数据 */
    public static final int TECMDCODE_GET_PTNIF = 2172648;
    /** 设置PTN接口数据 */
    public static final int TECMDCODE_SET_PTNIF = 2172649;
    /** 获取IP路由属性 */
    public static final int TECMDCODE_GET_PTNIFROUTER = 2172650;
    /** 设置ip路由属性 */
    public static final int TECMDCODE_SET_PTNIFROUTER = 2172651;
    /** 获取二层属性 */
    public static final int TECMDCODE_GET_PTNIFLINKLAYER = 2172652;
    /** 设置二层属性 */
    public static final int TECMDCODE_SET_PTNIFLINKLAYER = 2172653;
    /** 获取高级属性 */
    public static final int TECMDCODE_GET_PTNIFHIGH = 2172654;
    /** 设置高级属性 */
    public static final int TECMDCODE_SET_PTNIFHIGH = 2172655;
    /** 获取ACM历史记录 */
    public static final int TECMDCODE_GET_ACM_HISTORY = 2172656;
    /** RTN端口属性变化通知 */
    public static final int TE_Q_NTF_RTN_PORT_ATTR_CHANGE = 2172657;
    /** 获取IPA维护状态 */
    public static final int TECMDCODE_MAINTAIN_STATE_GET_IPA = 2172658;
    /** Roadm板标签设置 */
    public static final int TECMDCODE_NAWDM_ROADM_SET_LABEL = 2172659;
    /** Roadm板标签查询 */
    public static final int TECMDCODE_NAWDM_ROADM_QUERY_LABEL = 2172660;
    /** OCCE板波长标签设置 */
    public static final int TECMDCODE_NAWDM_OCCE_SET_LABEL = 2172661;
    /** Occe板标签查询 */
    public static final int TECMDCODE_NAWDM_OCCE_QUERY_LABEL = 2172662;

    /** 查询单板支持的资源组列表 */
    public static final int TE_Q_CMD_QUERY_LMS_BD_MAP = 2172663;

    // ERPS MC command int 型
    /** erps MC 创建命令 */
    public static final int TECMDCODE_ERPS_CRT_ENTITY = 2172664;
    /** erps MC 获取命令 */
    public static final int TECMDCODE_ERPS_GET_ENTITY = 2172665;
    /** erps MC 详细获取命令 */
    public static final int TECMDCODE_ERPS_GET_ENTITY_DETAIL = 2172666;
    /** erps MC 删除命令 */
    public static final int TECMDCODE_ERPS_DEL_ENTITY = 2172667;
    /** erps MC 修改命令 */
    public static final int TECMDCODE_ERPS_MODIFY_ENTITY = 2172668;
    /** erps MC 获取可用端口 */
    public static final int TECMDCODE_ERPS_GET_PORT_LIST = 2172669;
    /** IP测试报告 */
    public static final int TECMDCODE_IP_TEST_RPT = 2172670;

    /** 修改IPA对光纤第二接口 */
    public static final int TECMDCODE_MODIFY_IPAPAIR_NAWDM = 2172671;
    /** 设置拉曼门限 */
    public static final int TECMDCODE_IPA_SET_RAMANLIMIT_NAWDM = 2172699;
    /** 获取拉曼门限 */
    public static final int TECMDCODE_IPA_GET_RAMANLIMIT_NAWDM = 2172700;
    /** 获取拉曼率激光器波段的状态 */
    public static final int TECMDCODE_GETRAMANLASERSTATE_NAWDM = 2172730;
    /** IPA维护状态上报 */
    public static final int TECMDCODE_IPAMAINTAIN_STATE_REPORT = 2172731;

    /** 同步fiber数据 */
    public static final int TE_Q_CMD_SYNC_FIBERDATA = 2172732;

    /** 开始以太带外测试 */
    public static final int START_ETHERNET_TEST = 2172733;
    /** 结束以太带外测试 */
    public static final int STOP_ETHERNET_TEST = 2172734;
    /** 查询以太带外测试报告 */
    public static final int GET_ETHERNET_TEST_REPORT = 2172735;

    /** 新版智能分光查询状态 */
    public static final int TECMDCODE_WDM_NEWSS_STATUS_GET = 2172736;
    /** 新版智能分光查询所有分光信息 */
    public static final int TECMDCODE_WDM_NEWSS_STATUS_QUERY = 2172744;
    /** 新版智能分光结果入库 */
    public static final int TECMDCODE_WDM_NEWSS_STATUS_SET = 2172745;

    /** 创建SNCTP保护组 */
    public static final int TE_Q_CMD_CREATE_SNCTP_PG = 2172746;

    /** WDM频谱分析命令码 */
    public static final int TECMDCODE_NAWDM_ANALYZESPECTRUM = 2172747;
    /** 客户端询问单板支持的模式 */
    public static final int TECMDCODE_OTN_QUERY_PORTMODE = 2172748;
    /** 查询端口的模式 */
    public static final int TECMDCODE_OTN_GET_PORTMODE = 2172749;
    /** 设置端口的模式 */
    public static final int TECMDCODE_OTN_SET_PORTMODE = 2172750;

    /** 微波相关的 */
    public static final int TECMDCODE_QUERY_MICROWAVE_LINK_REPORT = 2172751;

    /** TEN 单板属性查询 */
    public static final int QUERY_CARD_ATTRIBUTE = 2172752;
    /** TEN 单板属性设置 */
    public static final int SET_CARD_ATTRIBUTE = 2172762;
    /** TEN 单板状态设置 */
    public static final int SET_CARD_STATE = 2172763;

    /** 获取 ACR */
    public static final int TE_F_CMD_IPPTN_PW_GET_ACR = 2172764;
    /** 获取 ACR 返回码 */
    public static final int TE_F_CMD_IPPTN_PW_GET_ACR_RES = 2172765;
    /** 设置 ACR */
    public static final int TE_F_CMD_IPPTN_PW_SET_ACR = 2172766;
    /** 查询 ACR */
    public static final int TE_F_CMD_IPPTN_PW_QUERY_ACR = 2172767;

    /** 获取DMT IP */
    public static final int TE_Q_CMD_IPPTN_GET_DMT_IP = 2172768;

    /** 获取网元的License能力 */
    public static final int TECMDCODE_GET_NE_LICENSE_CAPACITY = 2172769;

    /** 查询WDM子架编码 */
    public static final int TECMDCODE_WDM_SHELF_CODE_QUERY = 2172770;
    /** 设置WDM子架编码 */
    public static final int TECMDCODE_WDM_SHELF_CODE_SET = 2172771;

    /** 设置可调激光器 */
    public static final int TECMDCODE_MARINE_UHBA_LASER = 2172772;

    /** 批量删除设备 */
    public static final int TECMDCODE_BATCH_DEL_EQUIPMENT = 2172773;

    /** ELINE 版本配置命令码 */
    public static final int TE_F_CMD_ELINE_VERCFG = 2172774;
    /** ELAN 版本配置命令码 */
    public static final int TE_F_CMD_ELAN_VERCFG = 2172775;
}
