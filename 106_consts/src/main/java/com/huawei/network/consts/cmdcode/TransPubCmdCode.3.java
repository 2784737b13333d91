package com.huawei.network.consts.cmdcode;

/**
 * Transport and public command code constants for the SONET, WDM, NAWDM,
 * VLAN, LAG, OAM, clock and related subsystems.
 */
public interface TransPubCmdCode {
	// 2D-Ring增加单点业务功能命令码
	/**
	 * 向TCL客户端返回所有1+1保护业务 
	 */
	public static final int TECMDCODE_SONET_TACC_QUERY_ALLTAPTACC = 2105505;
	/**
	 * NM向TCL客户端传送预测试业务请求参数 
	 */
	public static final int TECMDCODE_SONET_TACC_SET_TAPINFO = 2105506;
	/**
	 * 返回预测试路由是否成功 
	 */
	public static final int TECMDCODE_SONET_TACC_GET_AVAILTESTEDPOINT = 2105507;
	/**
	 * 创建VC-12业务
	 */
	public static final int TECMDCODE_SONET_TACC_CONN_TACC = 2105508;
	/**
	 * 删除VC-12业务
	 */
	public static final int TECMDCODE_SONET_TACC_DISC_TACC = 2105509;

	/**
	 * 获得可用的Vc批量业务模式（开销直通或普通）
	 */
	public static final int TECMDCODE_SONET_TACC_GET_AVAILABLEMODE = 2105510;

	/**
	 * 修改Vc12及1+1批量业务的业务类型
	 */
	public static final int TECMDCODE_SONET_TACC_MODIFY_TACC = 2105511;

	/**
	 * 波分串口配置命令码
	 */
	public static final int TECMDCODE_NAWDM_SET_ORDERWIRE = 2105512;

	/**
	 * 波分串口查询命令码
	 */
	public static final int TECMDCODE_NAWDM_QUERY_ORDERWIRE = 2105513;

	/**
	 * 向TCL客户端返回所有的BPSPG
	 */
	public static final int TECMDCODE_BPSPG_GET_NM = 2105514;
	/**
	 * 向TCL客户端返回所有BPSPG关联的NE
	 */
	public static final int TECMDCODE_BPSPG_GET_NE = 2105515;

	/**
	 * 添加相应的Bpspg到指定的PG中
	 */
	public static final int TECMDCODE_BPSPG_ADD = 2105516;

	/**
	 * 从指定的PG中删除相应的Bpspg
	 */
	public static final int TECMDCODE_BPSPG_DEL = 2105517;
	/**
	 * 改变指定的BPSPG1或BPSPG2中的某些属性或当前激活状态，但并不涉及具体保护倒换的完成. 
	 *
	 */
	public static final int TECMDCODE_BPSPG_MODIFY = 2105518;
 
	/**
	 * 指定BPSPG以强制/手动/锁定方式进行倒换 
	 */
	public static final int TECMDCODE_BPSPG_SWITCH = 2105519;

	// 仿真PG上添加QOS配置
	/**
	 * 以太网业务中添加或修改速率等级
	 */
	public static final int TECMDCODE_ADD_VLANSWITCH = 2105520;
	/**
	 * 以太网业务中添加QOS配置
	 */
	public static final int TECMDCODE_SET_VLANSWITCH = 2105521;
	/**
	 * 以太网业务中删除QOS配置
	 */
	public static final int TECMDCODE_DEL_VLANSWITCH = 2105522;
	/**
	 * 以太网业务中查询QOS配置
	 */
	public static final int TECMDCODE_QUERY_VLANSWITCH = 2105523;
	/**
	 * 查看保护路径上Vlan以太网业务
	 */
	public static final int TECMDCODE_GET_VLANSWITCH = 2105524;
	// IP-1+1在第二代NE可以配置mac地址
	/**
	 * 配置MAC地址命令码 
	 */
	public static final int TECMDCODE_IP_SET_MACADDR_CONTENT = 2105525;

	/**
	 * 查询MAC地址命令码
	 */
	public static final int TECMDCODE_IP_QUERY_MACADDR_CONTENT = 2105526;

	/**
	 * ER4000IP-1+1在配置mac地址模式后下发链路配置
	 */
	public static final int TECMDCODE_IP_GET_MACADDR_CONTENT = 2105527;
	/**
	 * 通知BPSPG组切换完成 
	 */
	public static final int TECMDCODE_BPSPG_SWI_REPORT = 2105528;
	/**
	 * Interface fields are implicitly public static final, and these are compile-time constants.
	 * Java copies the value into every class that reads them when that class is compiled. If a
	 * number here changes, other classes keep sending or matching the old value until they are
	 * recompiled too.
	 */
	public static final int TECMDCODE_SET_OSI_CLNS =  2105529;
	/**
	 * Set and query for OSI_CLNS are on adjacent values, 2105529 and 2105530.
	 */
	public static final int TECMDCODE_QUERY_OSI_CLNS =  2105530;
	/**
	 * The next value used after this one is 2105534, by TECMDCODE_RPR_GETFITTRUNKLINK. So 2105532
	 * and 2105533 are not taken by any constant in this interface.
	 */
	public static final int TECMDCODE_QUERY_OSI_ROUTE =  2105531;
	// rpr相关业务命令码
	
	
	/**
	 * 查询fit接口与Trunk链路的绑定关系 
	 */
	public static final int TECMDCODE_RPR_GETFITTRUNKLINK = 2105534;

	/**
	 * RPR环上节点的添加或删除通知 
	 */
	public static final int TECMDCODE_RPR_CREATERINGNTF = 2105536;

	/**
	 * RPR环上节点的添加或删除通知 
	 */
	public static final int TECMDCODE_RPR_DELETERINGNTF = 2105539;
	
	/**通知Rpr环内站点名称、IP地址、Mac地址*/
	public static final int TECMDCODE_RPR_GETNODEDATANM = 2105546;
	/**
	 * 获取网管实时更新的mca-offset值
	 */
	public static final int TECMDCODE_GET_MCAOFFSET = 2105562;
	/**
	 * 设置mca-offset
	 */
	public static final int TECMDCODE_SET_MCAOFFSET = 2105563;
	/**
	 * 初始化mca-offset
	 */
	public static final int TECMDCODE_INIT_MCAOFFSET = 2105564;

	/**
	 * ATM接口类型的IMA协议模型的设置
	 */
	public static final int TECMDCODE_ATM_SET_IMA_PROTOCALMODEL = 2105565;
	/**
	 * 获取设备上的所有IMA组/组成员上的设置
	 */
	public static final int TECMDCODE_ATM_QUERY_IMA_PROTOCALMODEL = 2105566;
	/**
	 * 获取IMA组/组成员上的设置
	 */
	public static final int TECMDCODE_ATM_GET_IMA_PROTOCALMODEL = 2105567;

	/**
	 * tl1下发查看波长功率的命令码
	 */
	public static final int TECMDCODE_TL1WDM_QUERYOPTPWR = 2105568;
	/**
	 * TL1返回功率值
	 */
	public static final int TECMDCODE_TL1WDM_SAVEOPTPWR = 2105569;
	/**
	 *IBN模式下发 
	 */
	public static final int TECMDCODE_WDM_APE_SET_IBN  = 2105573;
	/**
	 * 波长转换光口信息	 */
	public static final int TECMDCODE_GET_WAVE_TRANSFORM  = 2105574;

	/**
	 * This pairs with TECMDCODE_NTFCLIENT_DEACTIVENEBRD on the next value. The NTFCLIENT port
	 * codes at 2105664 and 2105665 are a separate pair.
	 */
	public static final int TECMDCODE_NTFCLIENT_ACTIVENEBRD     =2105575;

	/**
	 * This value has to stay different from TECMDCODE_NTFCLIENT_ACTIVENEBRD at 2105575. Both are
	 * compile-time constants, so a switch over command codes can use them as case labels. Java
	 * rejects a switch in which two labels carry the same value.
	 */
	public static final int TECMDCODE_NTFCLIENT_DEACTIVENEBRD   =2105576;
	
	/**
	 *获取NXC协议类型命令码	 */
	public static final int TECMDCODE_WDM_PAYLOAD_GET_NXC_PROTOCOL  = 2105577;
	/**
	 * Marconi上报发送数据的单板信息
	 */
	public static final int TECMDCODE_MARCONI_SEND_ACTIVITY  = 2105578;
	/**
	 * MarConi客户端启动完成后通知网元恢复业务
	 */
	public static final int TECMDCODE_MARCONI_CLIENT_STARTUP_FINISH  = 2105579;
	/**
	 * 通知网元客户端启动完成，Tibco客户端启动完成
	 */
	public static final int TECMDCODE_MARCONI_TOOLKIT_PERMISSION = 2105580;
	/**
	 * 以太网业务中获取qos的抖动时间间隔
	 */
	public static final int TE_ETHER_GET_SHAPING = 2105581;
	/**
	 * 以太网业务中查询qos的抖动时间间隔
	 */
	public static final int TE_ETHER_QUERY_SHAPING = 2105582;
	/**
	 * 以太网业务中设置qos的抖动时间间隔
	 */
	public static final int TE_ETHER_SET_SHAPING = 2105583;

	// 增加链路聚合命令码
	/**
	 * 创建链路聚合组
	 */
	public static final int TECMDCODE_CREATE_LINKAGGRGROUP = 2105584;
	/**
	 * 删除链路聚合组
	 */
	public static final int TECMDCODE_DELETE_LINKAGGRGROUP = 2105585;
	/**
	 * 修改链路聚合组
	 */
	public static final int TECMDCODE_MODIFY_LINKAGGRGROUP = 2105586;
	/**
	 * 获取链路聚合组
	 */
	public static final int TECMDCODE_GET_LINKAGGRGROUP = 2105587;
	/**
	 * 查询链路聚合组
	 */
	public static final int TECMDCODE_QUERY_LINKAGGRGROUP = 2105588;
	/**
	 * 修改传输资源优先权
	 */
	public static final int TECMDCODE_MODIFY_PRIOFLINKAGGR = 2105589;
	/**
	 * 获取传输资源优先权
	 */
	public static final int TECMDCODE_GET_PRIOFLINKAGGR = 2105590;
	/**
	 * 查询传输资源优先权
	 */
	public static final int TECMDCODE_QUERY_PRIOFLINKAGGR = 2105591;
	/**
	 * 查询链路聚合组的子端口
	 */
	public static final int TECMDCODE_QUERY_BRIEFINFOOFLINKAGGR = 2105592;
	/**
	 * 查询链路聚合组详细信息
	 */
	public static final int TECMDCODE_QUERY_DETAILINFOOFLINKAGGR = 2105593;
	/**
	 * 查询链路聚合组端口详细信息
	 */
	public static final int TECMDCODE_QUERY_DETAILINFOFORLINKAGGRPORT = 2105594;

	/**
	 * 逻辑板/插框/槽位/接口类型查询本站报文静态信息命令码
	 */
	public static final int TECMDCODE_QUERY_MESSAGESTATICINFO = 2105595;
	/**
	 * 逻辑板/插框/槽位/接口类型清除本站报文静态信息命令码
	 */
	public static final int TECMDCODE_CLEAR_MESSAGESTATICINFO = 2105596;
	/**
	 * 查询支持虚级联的VC4-NVC的可用PAYLOAD命令码
	 */
	public static final int TECMDCODE_SONET_PAYLOAD_GET_AVAILABLEPATH = 2105597;

	/**
	 * 单节点协议类型改变通知
	 */
	public static final int TECMDCODE_RPR_NODEPROTOCOLCHGEDNTF = 2105598;

	/**
	 * 单节点ID改变通知
	 */
	public static final int TECMDCODE_RPR_NODEIDCHGEDNTF = 2105599;

	/**
	 * 删除NM成功，通知客户端
	 */
	public static final int TECMDCODE_DEL_NM = 2105600;

	/**
	 * 获取DCC通道
	 */
	public static final int TECMDCODE_QUERY_DCC = 2105601;

	/**
	 * 设置DCC通道
	 */
	public static final int TECMDCODE_SET_DCC = 2105602;

	/**
	 * 自动建立OLP组
	 */
	public static final int TECMDCODE_ADD_OLP = 2105603;

	/**
	 * 查询AVAILOLP_CP
	 */
	public static final int TECMDCODE_QUERY_AVAILOLPCP = 2105604;
	/**
	 * NM和NE波长表达标准不一致的解决方案
	 */
	public static final int TECMDCODE_SAVE_CURRENT_STDPOW = 2105605;
	/**
	 * 从NM查询NE光功率(JavaNetAdapter)
	 */
	public static final int TECMDCODE_GET_POWER_FROM_NM = 2105606;
	/**
	 * 从NE查询光功率(JavaNetAdapter)
	 */
	public static final int TECMDCODE_QUERY_POWER_FROM_NE = 2105607;

	/**
	 * 向对应的NE添加用户(TL1客户端转到NM上)
	 */
	public static final int TECMDCODE_TL1COMMON_ADD_NEUSERS = 2105608;
	/**
	 * 向对应的NE删除用户(TL1客户端转到NM上)
	 */
	public static final int TECMDCODE_TL1COMMON_DEL_NEUSERS = 2105609;
	/**
	 * 向对应的NE查询用户(TL1客户端转到NM上)
	 */
	public static final int TECMDCODE_TL1COMMON_QUERY_NEUSERS = 2105610;

	/**
	 * 查询OSC电路的配置信息_NE_NA
	 */
	public static final int TECMDCODE_ALC_GET_OSCPATH_NE_NA = 2105611;

	/**
	 * 通知网元关闭TOOLKIT通信,(tibco toolkit 关闭)
	 */
	public static final int TECMDCODE_MARCONI_CLOSE_NE_COMMUNICATION  = 2105612;

	/**
	 * 查询OSC电路的资源信息_NA
	 */
	public static final int TECMDCODE_ALC_GET_OSCPATH_RESOURCE_NA = 2105613;
	/**
	 * 创建OSC电路_NA
	 */
	public static final int TECMDCODE_ALC_CREATE_OSCPATH_NA = 2105614;
	/**
	 * 删除OSC电路_NA
	 */
	public static final int TECMDCODE_ALC_DELETE_OSCPATH_NA = 2105615;
	/**
	 * 查询OSC电路_NA
	 */
	public static final int TECMDCODE_ALC_QUERY_OSCPATH_NA = 2105616;
	/**
	 * 查询OSC电路_NA
	 */
	public static final int TECMDCODE_ALC_GET_OSCPATH_NA = 2105617;
	/**
	 * 创建电路中节点是查询节点配置 _NE_NA
	 */
	public static final int TECMDCODE_ALC_GET_NODEH_NE_NA = 2105618;
	/**
	 * 创建电路中节点是查询节点配置 _NA
	 */
	public static final int TECMDCODE_ALC_GET_NODE_RESOURCE_NA = 2105619;
	/**
	 * 创建节点_NA
	 */
	public static final int TECMDCODE_ALC_CREATE_NODE_NA = 2105620;
	/**
	 * 删除节点_NA
	 */
	public static final int TECMDCODE_ALC_DELETE_NODE_NA = 2105621;
	/**
	 * 修改节点_NA
	 */
	public static final int TECMDCODE_ALC_SET_NODE_NA = 2105622;
	/**
	 * 查询节点_NA
	 */
	public static final int TECMDCODE_ALC_QUERY_SHELFNODE_NA = 2105623;
	/**
	 * 查询节点_NA
	 */
	public static final int TECMDCODE_ALC_GET_SHELFNODE_NA = 2105624;
	

	/**
	 * The chain codes with ALC in their names run from this value, 2105625, to
	 * TECMDCODE_ALC_VERIFY_CHAIN_NA at 2105634, after the node codes that end at 2105624.
	 */
	public static final int TECMDCODE_ALC_SEARCH_CHAIN = 2105625;

	/**
	 * This differs from TECMDCODE_ALC_DELETE_CHAIN_FROMNM_NA only in FROMNE versus FROMNM and by
	 * one in value, 2105626 against 2105627. They are separate codes, and swapping them sends the
	 * other command.
	 */
	public static final int TECMDCODE_ALC_DELETE_CHAIN_FROMNE_NA = 2105626;

	/**
	 * 删除链路_NA
	 */
	public static final int TECMDCODE_ALC_DELETE_CHAIN_FROMNM_NA = 2105627;
	/**
	 * 查询链路_NA
	 */
	public static final int TECMDCODE_ALC_GET_ALLCHAIN_NA = 2105628;
	/**
	 * 查询链路_NE_NA
	 */
	public static final int TECMDCODE_ALC_GET_CHAIN_NA = 2105629;
	/**
	 * 查询链路节点_NA
	 */
	public static final int TECMDCODE_ALC_QUERY_CHAINNODE_NA = 2105630;
	/**
	 * 手动修正_NA
	 */
	public static final int TECMDCODE_ALC_ADJUST_START_NA = 2105631;
	/**
	 * 手动修正_NA
	 */
	public static final int TECMDCODE_ALC_ADJUST_STOP_NA = 2105632;
	/**
	 * 刷新链路_NA
	 */
	public static final int TECMDCODE_ALC_REFRESH_CHAIN_NA = 2105633;
	/**
	 * 校验链路_NA
	 */
	public static final int TECMDCODE_ALC_VERIFY_CHAIN_NA = 2105634;

	/**
	 * TIMER_NA and REPORT_NA take 2105635 and 2105636. They close the ALC _NA sequence that starts
	 * at 2105611.
	 */
	public static final int TECMDCODE_ALC_TIMER_NA = 2105635;

	/**
	 * This is one above TECMDCODE_ALC_TIMER_NA. The two are only told apart by value.
	 */
	public static final int TECMDCODE_ALC_REPORT_NA = 2105636;

	/**
	 * Values in this interface follow declaration order, not subsystem. This fan code takes
	 * 2105637 between TECMDCODE_ALC_REPORT_NA and TECMDCODE_ADD_ALC_CHAIN_TO_TIMER, so a numeric
	 * range around the ALC codes also covers it.
	 */
	public static final int TECMDCODE_GET_FAN_SPEEDLEVEL = 2105637;

	/**
	 * 将链路添加到定时器中
	 */
	public static final int TECMDCODE_ADD_ALC_CHAIN_TO_TIMER = 2105638;
	/**
	 * 将链路从定时器中删除
	 */
	public static final int TECMDCODE_DEL_ALC_CHAIN_TO_TIMER = 2105639;

	/**
	 * 查询绑定通道数目
	 */
	public static final int TECMDCODE_GET_BINDPATH_NUM = 2105640;

	/**
	 * 页面打开，通知网管建立单网元链接
	 */
	public static final int TECMDCODE_DM_ONENEBEGIN = 2105641;

	/**
	 * 查询主动上报状态
	 */
	public static final int TECMDCODE_TL1NE_QUERY_REPORTSTATE = 2105642;

	/**
	 * 修改主动上报状态
	 */
	public static final int TECMDCODE_TL1NE_SET_REPORTSTATE = 2105643;

	// 添加补提接口
	/**
	 * 添加补提接口
	 */
	public static final int TECMDCODE_ADD_PORTPG = 2105644;
	/**
	 * 删除补提接口
	 */
	public static final int TECMDCODE_DEL_PORTPG = 2105645;
	/**
	 * 获取补提接口
	 */
	public static final int TECMDCODE_GET_PORTPG = 2105646;
	/**
	 * 设置补提接口组参数
	 */
	public static final int TECMDCODE_SET_PORTPGPARA = 2105647;
	/**
	 * 设置补提接口组开关
	 */
	public static final int TECMDCODE_SET_PORTPGSWITCH = 2105648;
	/**
	 * 查询补提接口组状态
	 */
	public static final int TECMDCODE_QUERY_PORTPGSTATE = 2105649;
	/**
	 * 获取选择的节点的可用补提接口
	 */
	public static final int TECMDCODE_GET_PORTPG_AVAILABLEPORT = 2105650;
	/**
	 * 获取已建补提接口组相关联的端口
	 */
	public static final int TECMDCODE_GET_PORTPG_RELATIONALPORT = 2105651;

	/** 获取节点信息 */
	public static final int TECMDCODE_GET_NODEINFO = 2105652;
	/**
	 * 创建OAM保护组
	 */
	public static final int TECMDCODE_CREATE_OAMMP = 2105653;
	/**
	 * 查询OAM保护组
	 */
	public static final int TECMDCODE_QUERY_OAMMP = 2105654;
	/**
	 * 获取OAM保护组
	 */
	public static final int TECMDCODE_GET_OAMMP = 2105655;
	/**
	 * 设置OAM保护组
	 */
	public static final int TECMDCODE_SET_OAMMP = 2105656;
	/**
	 * 设置主备站CC状态
	 */
	public static final int TECMDCODE_SET_CCSTATUS = 2105657;
	/**
	 * 删除OAM保护组
	 */
	public static final int TECMDCODE_DEL_OAMMP = 2105658;
	/**
	 * 设置LB测试
	 */
	public static final int TECMDCODE_SET_LBTEST = 2105659;
	/**
	 * 设置LT测试
	 */
	public static final int TECMDCODE_SET_LTTEST = 2105660;

	
	
	/**
	 * 校验波长冲突命令码 
	 */
	public static final int TECMDCODE_CHECK_WAVELENGTH_CONFLICT = 2105661;
    
	/**
	 * 业务返回上报开关命令码
	 */
	public static final int TECMDCODE_APE_SETRBN = 2105662;

	/**
	 * 2105663 falls between TECMDCODE_APE_SETRBN at 2105662 and the NTFCLIENT port codes that
	 * start at 2105664.
	 */
	public static final int TECMDCODE_GET_BOARD_DETAIL_INFO = 2105663;
	
	/**
	 * 单节点传输端口发生变化后通知后台的命令码
	 */
	public static final int TECMDCODE_NTFCLIENT_CREATEPORT = 2105664;
	
	/**
	 * 单节点传输端口发生变化后通知后台的命令码
	 */
	public static final int TECMDCODE_NTFCLIENT_DELPORT = 2105665;

	/**
	 * 2105666 comes right after TECMDCODE_NTFCLIENT_DELPORT and just before the 1VNWPG run at
	 * 2105667.
	 */
	public static final int TECMDCODE_GET_NECPREMARK = 2105666;
	
	/**
	 * The 1VNWPG codes fill 2105667 to 2105674 with no gap, in this order: create, query, get,
	 * set, available board, switch, APS control, delete. A new 1VNWPG code cannot go inside this
	 * run without shifting values that other classes have already compiled in.
	 */
	public static final int TECMDCODE_NAWDM_CREATE_1VNWPG = 2105667;
	/**
	 * The query code is one above create, at 2105668.
	 */
	public static final int TECMDCODE_NAWDM_QUERY_1VNWPG = 2105668;
	public static final int TECMDCODE_NAWDM_GET_1VNWPG = 2105669;
	public static final int TECMDCODE_NAWDM_SET_1VNWPG = 2105670;
	public static final int TECMDCODE_NAWDM_GETAVAIALBEBD_1VNWPG = 2105671;
	public static final int TECMDCODE_NAWDM_SWITCH_1VNWPG = 2105672;
	public static final int TECMDCODE_NAWDM_CONTROLAPS_1VNWPG = 2105673;
	/**
	 * Delete takes the last value of the 1VNWPG run, 2105674. The next code, 2105675, belongs to
	 * the NAWDM payload group.
	 */
	public static final int TECMDCODE_NAWDM_DELETE_1VNWPG = 2105674;

	// 新域NA-NECommandCode的扩展
	/**
	 * 获取网元的交叉连接限制
	 */
	public static final int TECMDCODE_NAWDM_PAYLOAD_GET_NEXCLIMIT = 2105675;
	/**
	 * 获取可用的时隙信息
	 */
	public static final int TECMDCODE_NAWDM_PAYLOAD_GET_AVAILABLEBD = 2105676;
	/**
	 * 检查并建立单汇聚交叉
	 */
	public static final int TECMDCODE_NAWDM_PAYLOAD_ADD_XC = 2105677;
	/**
	 * 创建交叉连接保护组
	 */
	public static final int TECMDCODE_NAWDM_PAYLOAD_ADD_WXCP = 2105678;
	/**
	 * 由交叉连接保护组获取单站所有交叉连接
	 */
	public static final int TECMDCODE_NAWDM_PAYLOAD_GET_XC = 2105679;
	/**
	 * 查询单汇聚交叉连接
	 */
	public static final int TECMDCODE_NAWDM_PAYLOAD_QUERY_XC = 2105680;
	/**
	 * 激活交叉连接配置
	 */
	public static final int TECMDCODE_NAWDM_PAYLOAD_ACTIVATE_XC = 2105681;
	/**
	 * 去激活交叉连接配置
	 */
	public static final int TECMDCODE_NAWDM_PAYLOAD_DEACTIVATE_XC = 2105682;
	/**
	 * 删除单汇聚交叉
	 */
	public static final int TECMDCODE_NAWDM_PAYLOAD_DEL_XC = 2105683;
	/**
	 * Payload业务转换为WXCProtection业务
	 */
	public static final int TECMDCODE_NAWDM_PAYLOAD_PAYLOAD2WXCP = 2105684;
	/**
	 * WXCProtection业务转换为Payload业务
	 */
	public static final int TECMDCODE_NAWDM_PAYLOAD_WXCP2PAYLOAD = 2105685;
	/**
	 * 输入交叉连接保护组接口层管理对象获取交叉保护组
	 */
	public static final int TECMDCODE_NAWDM_WXCP_GET_PG = 2105686;
	/**
	 * 根据PG_ID查询交叉保护组属性
	 */
	public static final int TECMDCODE_NAWDM_WXCP_QUERY_PGATTR = 2105687;
	/**
	 * 根据PG_ID设置交叉保护组属性
	 */
	public static final int TECMDCODE_NAWDM_WXCP_SET_PGATTR = 2105688;
	/**
	 * 执行保护组的倒换
	 */
	public static final int TECMDCODE_NAWDM_WXCP_SEND_SWITCH = 2105689;
	/**
	 * 获取输入时钟属性
	 */
	public static final int TECMDCODE_NAWDM_GET_INPUTCLKATTR = 2105690;
	/**
	 * 查询输入时钟属性
	 */
	public static final int TECMDCODE_NAWDM_QUERY_INPUTCLKATTR = 2105691;
	/**
	 * 设置输入时钟属性
	 */
	public static final int TECMDCODE_NAWDM_SET_INPUTCLKATTR = 2105692;
	/**
	 * 获取输出时钟属性
	 */
	public static final int TECMDCODE_NAWDM_GET_OUTPUTCLKATTR = 2105693;
	/**
	 * 查询输出时钟属性
	 */
	public static final int TECMDCODE_NAWDM_QUERY_OUTPUTCLKATTR = 2105694;
	/**
	 * 设置输出时钟属性
	 */
	public static final int TECMDCODE_NAWDM_SET_OUTPUTCLKATTR = 2105695;
	/**
	 * 获取同步时钟源
	 */
	public static final int TECMDCODE_NAWDM_GET_SYNCLKSRC = 2105696;
	/**
	 * 查询同步时钟源
	 */
	public static final int TECMDCODE_NAWDM_QUERY_SYNCLKSRC = 2105697;
	/**
	 * 设置同步时钟源
	 */
	public static final int TECMDCODE_NAWDM_SET_SYNCLKSRC = 2105698;
	/**
	 * 获取时钟路由
	 */
	public static final int TECMDCODE_NAWDM_GET_CLKROUTE = 2105699;
	/**
	 * 查询时钟路由
	 */
	public static final int TECMDCODE_NAWDM_QUERY_CLKROUTE = 2105700;
	/**
	 * 创建时钟路由
	 */
	public static final int TECMDCODE_NAWDM_CREATE_CLKROUTE = 2105701;
	/**
	 * 删除时钟路由
	 */
	public static final int TECMDCODE_NAWDM_DEL_CLKROUTE = 2105702;
	/**
	 * 获取网元资源信息
	 */
	public static final int TECMDCODE_NAWDM_GET_RESOURCE = 2105703;
	/**
	 * 获取SCC时钟源信息
	 */
	public static final int TECMDCODE_NAWDM_GET_SCCCLOCK = 2105704;
	/**
	 * 查询SCC时钟源信息
	 */
	public static final int TECMDCODE_NAWDM_QUERY_SCCCLOCK = 2105705;
	/**
	 * 设置SCC时钟源信息
	 */
	public static final int TECMDCODE_NAWDM_SET_SCCCLOCK = 2105706;

	/**
	 * CSOWPG协议，创建组命令字
	 */
	public static final int TECMDCODE_NAWDM_CREATE_CSOWPG = 2105707;

	/**
	 * CSOWPG协议，删除组命令字
	 */
	public static final int TECMDCODE_NAWDM_DELETE_CSOWPG = 2105708;

	/**
	 * CSOWPG协议，修改组命令字
	 */
	public static final int TECMDCODE_NAWDM_MODIFY_CSOWPG = 2105709;

	/**
	 * CSOWPG协议，获取组命令字
	 */
	public static final int TECMDCODE_NAWDM_GET_CSOWPG = 2105710;
	
	/**
	 * CSOWPG协议，查询组命令字
	 */
	public static final int TECMDCODE_NAWDM_QUERY_CSOWPG = 2105711;
	
	/**
	 * CSOWPG协议，倒换组命令字
	 */
	public static final int TECMDCODE_NAWDM_SWITCH_CSOWPG = 2105712;
	
	/**
	 * CSOWPG协议，获取组光口
	 */
	public static final int TECMDCODE_NAWDM_GETSOURCE_CSOWPG = 2105713;
	
	/**
	 * BMSOWPG协议,查询OLP保护倒换状态
	 */
	public static final int TECMDCODE_NAWDM_QUERY_OLP = 2105714;
	
	/**
	 * BMSOWPG协议,查询OLP保护组信息
	 */
	public static final int TECMDCODE_NAWDM_GET_OLP = 2105715;
	/**
	 * BMSOWPG协议,修改OLP组的命令字（修改工作保护方式、组的工作模式、链路拓朴类型）
	 */
	public static final int TECMDCODE_NAWDM_MODIFY_OLP = 2105716;
	/**
	 * BMSOWPG协议,修改OLP组的命令字（倒换命令字）
	 */
	public static final int TECMDCODE_NAWDM_SWITCH_OLP = 2105717;
	
	/**
	 * 设备测试通知，波长路由测试_NM，开始测试命令码
	 */
	public static final int TECMDCODE_NAWDM_APE_STA_TEST = 2105718;
	/**
	 * 设备测试通知，波长路由测试_NM，停止测试命令码
	 */
	public static final int TECMDCODE_NAWDM_APE_STP_TEST = 2105719;
	/**
	 * 设备测试通知，波长路由测试_NE，初始化测试命令码
	 */
	public static final int TECMDCODE_NAWDM_APE_INIT_TEST = 2105720;
	/**
	 * 设备测试通知，波长路由测试_NE，查询测试结果命令码
	 */
	public static final int TECMDCODE_NAWDM_APE_QUERY_TEST = 2105721;
	/**
	 * 设备测试通知，波长路由测试_NE，主动上报测试步骤命令码
	 */
	public static final int TECMDCODE_NAWDM_APE_SET_AUTOREPORT = 2105722;
	
	/**
	 * 创建PG组命令字
	 */
	public static final int TECMDCODE_NAWDM_CH1P1_CTEATE_PG = 2105723;
	/**
	 * 删除PG组命令字
	 */
	public static final int TECMDCODE_NAWDM_CH1P1_DELETE_PG = 2105724;
	/**
	 * 获取PG组命令字
	 */
	public static final int TECMDCODE_NAWDM_CH1P1_GET_PG = 2105725;
	
	/**
	 * 查询PG组
	 */
	public static final int TECMDCODE_NAWDM_CH1P1_QUERY_PG = 2105726;
	/**
	 * 修改组命令字
	 */
	public static final int TECMDCODE_NAWDM_CH1P1_MODIFY_PG = 2105727;
	/**
	 * 执行倒换命令
	 */
	public static final int TECMDCODE_NAWDM_CH1P1_SWITCH_PG = 2105728;
	
	/**
	 * This is the last CH1P1 code, 2105729, right after the switch code at 2105728. The ROADM
	 * codes start at 2105730.
	 */
	public static final int TECMDCODE_NAWDM_CH1P1_BOARD_INFO = 2105729;

	/**
	 * 创建ROADM命令字
	 */
	public static final int TECMDCODE_NAWDM_ROADM_CREATE = 2105730;
	/**
	 * 获取ROADM列表命令字
	 */
	public static final int TECMDCODE_NAWDM_ROADM_QUERY = 2105731;
	/**
	 * 获取ROADM命令字
	 */
	public static final int TECMDCODE_NAWDM_ROADM_GET = 2105732;

	/**
	 * 设置ROADM属性命令字
	 */
	public static final int TECMDCODE_NAWDM_ROADM_SET = 2105733;
	/**
	 * 删除ROADM命令字
	 */
	public static final int TECMDCODE_NAWDM_ROADM_DELETE = 2105734;
	/**
	 * ROADM操作命令字
	 */
	public static final int TECMDCODE_NAWDM_ROADM_OPERATE = 2105735;

	/**
	 * 获取ROADM上报的通道校准列表命令字
	 */
	public static final int TECMDCODE_NAWDM_ROADM_UNITLIST_GET = 2105736;

	/**
	 * 获取ROADM上报的单通道校准结果命令字
	 */
	public static final int TECMDCODE_NAWDM_ROADM_WAVEOTU_GET = 2105737;

	/**
	 * 创建ROADM校准组命令字
	 * */
	public static final int TECMDCODE_NAWDM_OWSP_CREATE = 2105738;

	/**
	 * 删除ROADM校准组命令字
	 * */
	public static final int TECMDCODE_NAWDM_OWSP_DELETE = 2105739;

	/**
	 * 设置ROADM校准组属性命令字
	 * */
	public static final int TECMDCODE_NAWDM_OWSP_SET = 2105740;

	/** 新域适配层，网管请求设备查询校准组信息 */
	public static final int TECMDCODE_NAWDM_OWSP_QUERY_FROM_NM = 2105741;

	/** 新域适配层，网元自发查询校准组信息 */
	public static final int TECMDCODE_NAWDM_OWSP_QUERY_FROM_NE = 2105742;

	/**
	 * 查询OSWP保护正在执行的响应命令字
	 * */
	public static final int TECMDCODE_NAWDM_OWSP_COMMAND = 2105743;

	/**
	 * 2105744 to 2105746 are three adjacent codes. The two MULTINE codes come first and the XC
	 * limit code last.
	 */
	public static final int TECMDCODE_CREATE_MULTINE_XCS = 2105744;
	/**
	 * Send is one above create, 2105745 against 2105744.
	 */
	public static final int TECMDCODE_SEND_MULTINE_XCS = 2105745;
	/**
	 * 2105746 is the last of these three before TECMD_CODE_STRATRAMAN at 2105747.
	 */
	public static final int TECMDCODE_DELNE_XC_LIMIT = 2105746;
	
	/**
	 * 启动拉曼服务产生的命令码
	 */
	public static final int TECMD_CODE_STRATRAMAN = 2105747;
	
	/**
	 * 创建SNCMP
	 */
	public static final int TECMDCODE_CREATE_QX5_SNCMP = 2105752;
	/**
	 * The QX5 SNCMP codes continue without a gap from the create code at 2105752 up to 2105757.
	 * The step from a name to its value is not regular: get-attr is 2105754 but query-attr is the
	 * last one, 2105757. Look these codes up by name rather than by adding an offset to the create
	 * code. No constant in this interface takes 2105748 to 2105751.
	 */
	public static final int TECMDCODE_SET_QX5_SNCMP_ATTR = 2105753;
	/**
	 * The get-attr code, 2105754, is one above set-attr.
	 */
	public static final int TECMDCODE_GET_QX5_SNCMP_ATTR = 2105754;
	public static final int TECMDCODE_QUERY_QX5_SNCMP_SWSTATE = 2105755;
	public static final int TECMDCODE_SEND_QX5_SNCMP_SWCMD = 2105756;
	/**
	 * Query-attr takes 2105757, after the switch-state and switch-command codes, not next to
	 * get-attr.
	 */
	public static final int TECMDCODE_QUERY_QX5_SNCMP_ATTR = 2105757;
	
	/**
	 * 获取子网类型
	 */
	public static final int TECMDCODE_MESHCLOCK_GET_SUBNET_TYPE=2105758;
	
	/**
	 * This line and the eighteen below it continue the run begun by
	 * TECMDCODE_MESHCLOCK_GET_SUBNET_TYPE. They take every value from 2105759 to 2105777 in
	 * declaration order. Get and query codes for the same item are adjacent, for example 2105759
	 * and 2105760. The matching set codes come later, at 2105767 for the clock base and 2105771
	 * for the interface mode, so a get and its set are not a fixed distance apart.
	 */
	public static final int TECMDCODE_MESHCLOCK_GET_NEATTRIB          =2105759;
	public static final int TECMDCODE_MESHCLOCK_QUERY_NEATTRIB        =2105760;
	public static final int TECMDCODE_MESHCLOCK_GET_CLOCKBASE         =2105761;
	public static final int TECMDCODE_MESHCLOCK_QUERY_CLOCKBASE       =2105762;
	public static final int TECMDCODE_MESHCLOCK_GET_NEIFMODE          =2105763;
	public static final int TECMDCODE_MESHCLOCK_QUERY_NEIFMODE        =2105764;
	/**
	 * The mixed-case part of the name, Subnet, is used as written wherever this constant is
	 * referenced.
	 */
	public static final int TECMDCODE_MESHCLOCK_SYS_Subnet            =2105765;
	public static final int TECMDCODE_MESHCLOCK_GETALLNE              =2105766;
	/**
	 * This set code for the clock base is 2105767, six above TECMDCODE_MESHCLOCK_GET_CLOCKBASE at
	 * 2105761.
	 */
	public static final int TECMDCODE_MESHCLOCK_SET_CLOCKBASE         =2105767;
	/**
	 * The lock-state set code, 2105768, follows the clock base set code directly.
	 */
	public static final int TECMDCODE_MESHCLOCK_SET_CLOCKBASE_LOCKSTATE=2105768;
	public static final int TECMDCODE_MESHCLOCK_SET_FORCEDTRACE_CLOCKBASE =2105769;
	public static final int TECMDCODE_MESHCLOCK_GET_ALLCLCOKBASESUR   =2105770;
	/**
	 * This set code for the interface mode is 2105771, eight above
	 * TECMDCODE_MESHCLOCK_GET_NEIFMODE at 2105763.
	 */
	public static final int TECMDCODE_MESHCLOCK_SET_NEIFMODE          =2105771;
	public static final int TECMDCODE_MESHCLOCK_SET_RELAY_SOURE       =2105772;
	public static final int TECMDCODE_MESHCLOCK_ADDDEL_SUBNET_NE      =2105773;	
	public static final int TECMDCODE_MESHCLOCK_CREATE_SUB            =2105774;
	public static final int TECMDCODE_MESHCLOCK_DEL_SUBNET            =2105775;
	public static final int TECMDCODE_MESHCLOCK_SWITCH_SUBNET_TYPE    =2105776;
	/**
	 * 2105777 is the last value of the MESHCLOCK run. The next code, 2105778, belongs to the WDM
	 * intra OXC group.
	 */
	public static final int TECMDCODE_MESHCLOCK_SET_CLOCKQLT          =2105777;
	
	// 新域NA-NECommandCode的扩展
	/**
	 * 检查单节点交叉是否可用
	 */
	public static final int TECMDCODE_WDM_INTRA_OXC_GET_AVAILRES = 2105778;
	/**
	 * 创建单纯交叉
	 */
	public static final int TECMDCODE_WDM_INTRA_OXC_CREATE = 2105779;
	/**
	 * 获取单纯交叉
	 */
	public static final int TECMDCODE_WDM_INTRA_OXC_GET = 2105780;
	/**
	 * 查询纯交叉连接（获取NE端单纯交叉连接属性）
	 */
	public static final int TECMDCODE_WDM_INTRA_OXC_QUERY = 2105781;
	/**
	 * 激活单纯交叉用
	 */
	public static final int TECMDCODE_WDM_INTRA_OXC_ACTIVATE = 2105782;
	/**
	 * 去激活单纯交叉用
	 */
	public static final int TECMDCODE_WDM_INTRA_OXC_DEACTIVATE = 2105783;
	/**
	 * 删除单纯交叉用
	 */
	public static final int TECMDCODE_WDM_INTRA_OXC_DELETE = 2105784;

	/*
	 * 获取[合波/分波]OPA/VOA的属性
	 */
	public static final int TECMDCODE_GETHPLASTERATTR = 2105785;

	/**
	 * OPPG添加光口
	 */
	public static final int TECMDCODE_WDM_OPPG_GETSOURCE = 2105786;
	/**
	 * 创建组命令字
	 */
	public static final int TECMDCODE_WDM_OPPG_CREATE = 2105787;
	/**
	 * 删除组命令字
	 */
	public static final int TECMDCODE_WDM_OPPG_DELETE = 2105788;
	/**
	 * 修改组命令字
	 */
	public static final int TECMDCODE_WDM_OPPG_MODIFY = 2105789;
	/**
	 * 获取组命令字
	 */
	public static final int TECMDCODE_WDM_OPPG_GET = 2105790;
	/**
	 * 查询组命令字
	 */
	public static final int TECMDCODE_WDM_OPPG_QUERY = 2105791;
	/**
	 * 倒换组命令字
	 */
	public static final int TECMDCODE_WDM_OPPG_SWITCH = 2105792;

	// 仿真PG上添加QOS配置
	/**
	 * 仿真PG上创建qos；
	 */
	public static final int TE_ETHER_SET_QOS_TEMPLATE = 2105793;

	/**
	 * 仿真PG上查询qos；
	 */
	public static final int TE_ETHER_GET_QOS_TEMPLATE = 2105794;

	/**
	 * 仿真PG上删除qos；
	 */
	public static final int TE_ETHER_DEL_QOS_TEMPLATE = 2105795;

	/**
	 * 仿真PG上快速配置；
	 */
	public static final int TE_ETHER_QUICK_CREATE_QOS = 2105796;

	// 维护接口新增的业务
	/**
	 * 维护接口添加流控
	 */
	public static final int TE_ETHER_CREATE_FLOWSHAPING = 2105797;
	/**
	 * 修改流控
	 */
	public static final int TE_ETHER_SET_FLOWSHAPING = 2105798;
	/**
	 * 获取指定对象的流控配置
	 */
	public static final int TE_ETHER_GET_FLOWSHAPING = 2105799;
	/**
	 * 查询所有流控
	 */
	public static final int TE_ETHER_QUERY_FLOWSHAPING = 2105800;
	/**
	 * 删除流控
	 */
	public static final int TE_ETHER_DEL_FLOWSHAPING = 2105801;

	/**
	 * 网元上报目的网元信息
	 */
	public static final int TECMDCODE_REPORT_NE_DSTINFO = 2105802;
	/**
	 * This MESHCLOCK code sits at 2105803, far outside the unbroken MESHCLOCK run from 2105758 to
	 * 2105777. Any check that treats that range as "all mesh clock codes" does not match this one,
	 * so such a check has to list it by name.
	 */
	public static final int TECMDCODE_MESHCLOCK_SET_SUBNET_ATTRIB=2105803;
	/**由网管检索下发解析来自网元的下发的数据给网元*/
	public static final int TECMDCODE_XMLSCRIPT_EXPORT=2105804;
	/**由服务器解析转换文本数据为Xml格式传送给网管*/
	public static final int TECMDCODE_XMLSCRIPT_IMPORT=2105805;
	/**由服务器获取网元下所有属性传给网管*/
	public static final int TECMDCODE_GET_ALLNEATTRIB = 2105806;
	
	/** 检查各个服务器版本 **/
	public static final int TECMDCODE_CHECK_CLIENT_SERVER_VERSION = 2105808;
	
	/**创建OCCE*/
	public static final int TECMDCODE_WDM_OCCE_CREATE = 2105809;
	/**删除OCCE*/
	public static final int TECMDCODE_WDM_OCCE_DELETE = 2105810;
	/**获取OCCE*/
	public static final int TECMDCODE_WDM_OCCE_GET = 2105811;
	/**查询OCCE*/
	public static final int TECMDCODE_WDM_OCCE_QUERY = 2105812;
	/**设置OCCE*/
	public static final int TECMDCODE_WDM_OCCE_SET = 2105813;
	
}
