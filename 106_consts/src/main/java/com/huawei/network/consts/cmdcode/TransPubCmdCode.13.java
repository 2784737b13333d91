package com.huawei.network.consts.cmdcode;

/**
 * Constants interface: every field is implicitly public static final, and a class that implements
 * it can use the names unqualified. All values are compile-time int constants, so javac copies
 * them into each class that reads them, and a changed value takes effect only in classes that are
 * recompiled.
 */
public interface TransPubCmdCode
{
	/**
	 * Values rise in declaration order through the whole file, and no two names share a value. A
	 * new code should keep both rules, because two names with one value could not be told apart
	 * when a code is matched by value.
	 */
	public static final int TECMDCODE_OSN_SET_COMPONENT_LINK = 2142472;
	public static final int TECMDCODE_OSN_DEL_COMPONENT_LINK = 2142473;
	public static final int TECMDCODE_OSN_GET_TELINK_GROUP = 2142474;
	public static final int TECMDCODE_OSN_GET_SLOT_RESOURCE = 2142475;
	public static final int TECMDCODE_OSN_GET_PORT_RESOURCE = 2142476;
	public static final int TECMDCODE_OSN_GET_SLOT_PORT_RESOURCE = 2142477;
	public static final int TECMDCODE_OSN_GET_COMPONENT_FUNCTIONBLOCK = 2142478;
    /**
     * This is a different code from TECMDCODE_OSN_GET_LSP_ALARM_MASK (2142522). Both names exist
     * with different values, so choose by the value the receiver expects, not by the similar name.
     */
    public static final int TECMDCODE_OSN_CFG_GET_LSP_ALARM_MASK = 2142479;
	public static final int TECMDCODE_OSN_GET_TELINK_FUNCTIONBLOCK = 2142480;
	/**
	 * These four notify codes use the TECMD_ prefix instead of TECMDCODE_, but their values still
	 * continue the same run, 2142481 to 2142484.
	 */
	public static final int TECMD_OSN_TELINK_GROUP_CHANGE_NOTIFY = 2142481;
	public static final int TECMD_OSN_TELINK_GROUP_DELETE_NOTIFY = 2142482;
	public static final int TECMD_OSN_TELINK_ALARM_NOTIFY = 2142483;
	public static final int TECMD_OSN_COMPONENT_ALARM_NOTIFY = 2142484;
	
	/**
	 * The blank line above does not break the numbering; 2142485 follows 2142484 directly.
	 */
	public static final int TECMDCODE_OSN_INC_SYNC_TELINK = 2142485;
    public static final int TECMDCODE_OSN_FILTER_SINGLETRUNK = 2142486;
    public static final int TECMDCODE_OSN_CREATE_FIBER_BY_TELINK = 2142487;
    public static final int TECMDCODE_OSN_CTRL_LINK_CHG = 2142488;
    
    /**
     * These CFG_GET alarm mask codes (2142489 to 2142491) are separate from the GET_..._ALARM_MASK
     * codes at 2142522 to 2142524.
     */
    public static final int TECMDCODE_OSN_CFG_GET_TELINK_ALARM_MASK = 2142489;
    public static final int TECMDCODE_OSN_CFG_GET_CTRLLINK_ALARM_MASK = 2142490;
    public static final int TECMDCODE_OSN_CFG_GET_CTRLCHANNEL_ALARM_MASK = 2142491;
    
    public static final int TECMDCODE_OSN_TELINK_ADD_TELINK = 2142492;
    public static final int TECMDCODE_OSN_TELINK_DEL_TELINK = 2142493;
    public static final int TECMDCODE_OSN_TELINK_CREATE_BUNDLE_TELINK = 2142494;
    /**
     * Renaming this constant breaks every source that uses the name, though classes already
     * compiled keep the inlined value.
     */
    public static final int TECMDCODE_OSN_TELINK_ADD_COMPONET_TO_BUNDLE_TELINK = 2142495;
    public static final int TECMDCODE_OSN_TELINK_DEL_COMPONET_FROM_BUNDLE_TELINK = 2142496;
    public static final int TECMDCODE_OSN_TELINK_QUERY_COMPONET_FROM_TELINK = 2142497;
    public static final int TECMDCODE_OSN_QUERY_TNA = 2142498;
    public static final int TECMDCODE_OSN_GET_RESERVED_VC4 = 2142499;
    public static final int TECMDCODE_OSN_SET_RESERVED_VC4 = 2142500;
    
    //创建虚拟Telink
    public static final int TECMDCODE_OSN_CREATE_VIRTUAL_TELINK = 2142501;
    //删除虚拟Telink
    public static final int TECMDCODE_OSN_DELETE_VIRTUAL_TELINK = 2142502;
    //查询Compoente Menu
    public static final int TECMDCODE_OSN_GET_COMPONENTLINK_MENU = 2142503;
    //设置网元告警屏蔽
    public static final int TECMDCODE_OSN_CFG_SET_NODE_ALARM_MASK = 2142504;
    //设置LSP告警屏蔽
    public static final int TECMDCODE_OSN_CFG_SET_LSP_ALARM_MASK = 2142505;
    //设置Telink告警屏蔽
    public static final int TECMDCODE_OSN_CFG_SET_TELINK_ALARM_MASK = 2142506;
    //设置控制链路告警屏蔽
    public static final int TECMDCODE_OSN_CFG_SET_CTRLLINK_ALARM_MASK = 2142507;
    //设置控制通道告警屏蔽
    public static final int TECMDCODE_OSN_CFG_SET_CTRLCHANNEL_ALARM_MASK = 2142508;
    
    //查询Telink告警
    public static final int TECMDCODE_OSN_GET_ALARM_BY_TELINK = 2142509;
    //查询拥有告警Telink
    public static final int TECMDCODE_OSN_GET_TELINK_BY_ALARM = 2142510;
    //查询控制链路告警屏
    public static final int TECMDCODE_OSN_GET_ALARM_BY_CTRLLINK = 2142511;
    //查询拥有告警的控制链路
    public static final int TECMDCODE_OSN_GET_CTRLLINK_BY_ALARM = 2142512;
    //查询Lsp告警屏
    public static final int TECMDCODE_OSN_GET_ALARM_BY_LSP = 2142513;
    //查询拥有告警Lsp
    public static final int TECMDCODE_OSN_GET_LSP_BY_ALARM = 2142514;
    //设置预规划路由
    public static final int TECMDCODE_OSN_SET_RESERVE_PRE_ROUTE = 2142515;
    //查询预规划路由
    public static final int TECMDCODE_OSN_QUERY_RESERVE_PRE_ROUTE = 2142516;
    //删除预规划路由
    public static final int TECMDCODE_OSN_DEL_RESERVE_PRE_ROUTE = 2142517;
    //刷新预规划路由
    public static final int TECMDCODE_OSN_REFRESH_RESERVE_PRE_ROUTE = 2142518;
    //更新预规划路由状态
    public static final int TECMDCODE_OSN_REFRESH_RESERVE_PRE_ROUTE_STATE = 2142519;
    //Recover LSP,恢复已寻路但未激活的LSP
    public static final int TECMDCODE_OSN_RECOVER_LSP_MANUALLY = 2142520;
    //强制去激活LSP
    public static final int TECMDCODE_OSN_FORCE_DEACTIVE_LSP = 2142521;
    //获取LSP映射的网络告警选项
    public static final int TECMDCODE_OSN_GET_LSP_ALARM_MASK = 2142522;
    //获取Telink映射的网络告警选项
    public static final int TECMDCODE_OSN_GET_TELINK_ALARM_MASK = 2142523;
    //获取信令链路映射的网络告警选项
    public static final int TECMDCODE_OSN_GET_CTRLLINK_ALARM_MASK = 2142524;
    //设置LSP映射的网络告警选项
    public static final int TECMDCODE_OSN_SET_LSP_ALARM_MASK = 2142525;
    //设置Telink映射的网络告警选项
    public static final int TECMDCODE_OSN_SET_TELINK_ALARM_MASK = 2142526;
    //设置信令链路映射的网络告警选项
    public static final int TECMDCODE_OSN_SET_CTRLLINK_ALARM_MASK = 2142527;
    /**
     * This continues the run after TECMDCODE_OSN_SET_CTRLLINK_ALARM_MASK (2142527). The next block
     * starts at 2142720, so 2142535 to 2142719 are unused in this file.
     */
    public static final int TECMDCODE_OSN_SET_RST_LOCK = 2142528;
    public static final int TECMDCODE_OSN_SET_REMARK = 2142529;
    public static final int TECMDCODE_OSN_GET_SLOT_RES_FOR_SET_RESERVE_PRE_ROUTE = 2142530;
    public static final int TECMDCODE_OSN_GET_PORT_RES_FOR_SET_RESERVE_PRE_ROUTE = 2142531;
    public static final int TECMDCODE_OSN_GET_LSP_MAINTENANCE_MENU = 2142532;
    /**
     * SET comes before QUERY here, 2142533 then 2142534, which is the reverse of the GET/SET order
     * used further down.
     */
    public static final int TECMDCODE_OSN_SET_HOLD_OFF = 2142533;
    public static final int TECMDCODE_OSN_QUERY_HOLD_OFF = 2142534;
    
    /*以下是ASON相关*/

    // 域管理
    // 修改域
    public static final int TECMDCODE_OSN_MODIFY_DOAMIN = 2142720;
    // 创建域
    public static final int TECMDCODE_OSN_CREATE_DOAMIN = 2142721;
    // 创建域时获取所有网元
    public static final int TECMDCODE_OSN_GET_ALL_ITG_NE = 2142722;
    // 从网元刷新域
    public static final int TECMDCODE_OSN_REFRESH_DOMAIN = 2142724;
    // 获取新增网元
    public static final int TECMDCODE_OSN_GET_NEW_ADD_NE = 2142726;
    // 刷新拓扑网元位置
    public static final int TECMDCODE_OSN_GET_TP_NE_POS = 2142728;
    // 设置拓扑网元位置
    public static final int TECMDCODE_OSN_SET_TP_NE_POS = 2142729;
    // 刷新控制节点位置
    public static final int TECMDCODE_OSN_GET_CP_NODE_POS = 2142730;
    // 设置控制节点位置
    public static final int TECMDCODE_OSN_SET_CP_NODE_POS = 2142731;
    // 删除控制节点
    public static final int TECMDCODE_OSN_DEL_CTRL_NODE = 2142732;
    // 删除控制域
    public static final int TECMDCODE_OSN_DEL_CTRL_DOMAIN = 2142733;
    // 每DCN配置一次就向网元发送环境域到来,公共消息
    public static final int TECMDCODE_OSN_CTRL_DOMAIN_UPDATE = 2142734;
    // 除了控制域管理中图形方式，还需要CORBA方式
    public static final int TECMDCODE_OSN_GET_ITG_NE_FROM_GUI = 2142735;
    // 所有aSON类型的网元搜索
    public static final int TECMDCODE_OSN_SEARCH_ALL_ITG_NE = 2142736;
    // 从XCS头界面刷新/更新汇聚地址列表到所有aSON网元
    public static final int TECMDCODE_OSN_SYNC_ITG_NE_XCS = 2142737;
    // 主动上报前删除控制域(业务收敛后)或删除该域下的非使能网元(业务主动上报后)的错误数据接口
    public static final int TECMDCODE_OSN_DEL_ERR_DOMAIN_OR_NODE = 2142738;
    
    // 查询所有度、序、力
    public static final int TECMDCODE_OSN_QUERY_LMPCHANNEL = 2142980;
    // 获取单条度、序、力
    public static final int TECMDCODE_OSN_GET_LMPCHANNEL = 2142981;
    // 添加度、序、力
    public static final int TECMDCODE_OSN_ADD_LMPCHANNEL = 2142982;
    // 删除度、序、力
    public static final int TECMDCODE_OSN_DEL_LMPCHANNEL = 2142983;
    // 设置lmp属性参数
    public static final int TECMDCODE_OSN_SET_LMP_PROPERTY = 2142987;
    // 获取lmp资源
    public static final int TECMDCODE_OSN_GET_LMP_RESOURCE = 2142988;
    // 设置stp工作模式
    public static final int TECMDCODE_SET_STP_WORKMODE = 2142989;
    // 协议动态迁移
    public static final int TECMDCODE_SET_PROTOCOL_MOVE = 2142990;
    // 删除虚拟中继
    public static final int TECMDCODE_DELETE_VCTRUNK = 2142991;
    // 度、序、力恢复
    public static final int TECMDCODE_OSN_LMP_CHANNEL_UP = 2142992;
    // 度、序、力中断
    public static final int TECMDCODE_OSN_LMP_CHANNEL_DOWN = 2142993;
    // vlan
    // 获取MAC最大地址
    public static final int TECMDCODE_GET_VLANFIBMAXMAC = 2143013;
    // 查询MAC最大地址
    public static final int TECMDCODE_QUERY_VLANFIBMAXMAC = 2143014;
    // 设置MAC最大地址
    public static final int TECMDCODE_SET_VLANFIBMAXMAC = 2143015;
    // 1.ETHER
    // 获取所有ETHER业务
    public static final int TECMDCODE_ETHER_GET_ALLSERVICE = 2143016;
    // 创建以太网镜像
    public static final int TECMDCODE_ETHER_CREATE_MIRROR = 2143017;
    // 查询以太网镜像
    public static final int TECMDCODE_ETHER_QUERY_MIRROR = 2143018;
    // 删除以太网镜像
    public static final int TECMDCODE_ETHER_DELETE_MIRROR = 2143019;
    // 1.动态链路聚合业务
    // 在DLAG服务配置界面取得接口后，列表框中显示所有可用的DLAG端口。
    public static final int TECMDCODE_GET_ALL_DLAGPORT = 2143022;
    // 创建动态链路聚合业务
    public static final int TECMDCODE_CREATE_DLAG = 2143023;
    // 获取指定DLAG端口的动态链路聚合信息
    public static final int TECMDCODE_GET_DLAG = 2143024;
    // 查询创建好的动态链路聚合信息
    public static final int TECMDCODE_QUERY_DLAG = 2143025;
    // 修改动态链路聚合信息
    public static final int TECMDCODE_MODIFY_DLAG = 2143026;
    // 删除动态链路聚合业务
    public static final int TECMDCODE_DELETE_DLAG = 2143027;
    // ethernet
    // 获取DLAG分组报文
    public static final int TECMDCODE_ETHN_GET_DLAGPCK = 2143028;
    // 清空DLAG分组报文
    public static final int TECMDCODE_ETHN_CLEAR_DLAGPCK = 2143029;
    // 获取DLAG聚合组信息
    public static final int TECMDCODE_ETHN_GET_DLAGSINFO = 2143030;
    // 获取DLAG端口信息
    public static final int TECMDCODE_ETHN_GET_DLAGPINFO = 2143031;

    // 以太网性能监视相关消息码
    // 设置以太网性能参数接口
    public static final int TECMDCODE_SET_ETH_P2POAM_PARAM = 2143032;
    // 获取以太网点对点性能参数接口
    public static final int TECMDCODE_GET_ETH_P2POAM_PARAM = 2143033;
    // 设置以太网环回测试参数接口
    public static final int TECMDCODE_SET_ETH_P2POAM_LOOPBACKTEST = 2143034;
    // 设置以太网错帧管理参数接口
    public static final int TECMDCODE_SET_ETH_P2POAM_ERRFRMPARAM = 2143035;
    // 获取误帧(ERR_FORM)参数接口
    public static final int TECMDCODE_GET_ETH_P2POAM_ERRFRMPARAM = 2143036;
    // 获取远端错帧参数接口
    public static final int TECMDCODE_GET_ETH_P2POAM_REMOTEPARAM = 2143037;
    // 全部参数设置接口
    public static final int TECMDCODE_SET_ETH_P2POAM_ALLPARAMS = 2143038;
    // 获得设置所需全部参数接口
    public static final int TECMDCODE_GET_ETH_P2POAM_ALLPARAMS = 2143039;
    // 判断单板是否支持以太网性能监视
    public static final int TECMDCODE_GET_BOARD_ETHP2POAM_SUPPORT = 2143040;

    // 16. IP业务消息
    public static final int TECMDCODE_IP_CLEAR_MACADDR = 2143041;
    // 创建vplsbackup
    public static final int TECMDCODE_IP_SET_VBLP_HUBSPOKE = 2143042;
    // 查询所有vplsbackup
    public static final int TECMDCODE_IP_QUERY_VBLP_HUBSPOKE = 2143043;
    // 获取单个vplsbackup
    public static final int TECMDCODE_IP_GET_VBLP_HUBSPOKE = 2143044;

    // 以下是OSN-UNI特性相关消息

    public static final int TECMDCODE_OSN_SYNC_UNI = 2143242; //同步uni
    /**
     * 2143244 to 2143249 are unused in this file, so DEL_UNI at 2143250 does not follow GET_UNI
     * directly.
     */
    public static final int TECMDCODE_OSN_GET_UNI = 2143243; //获取本地UNI服务端口
    public static final int TECMDCODE_OSN_DEL_UNI = 2143250; //删除本地UNI服务端口

	//US与NM接口消息；
    public static final int TECMDCODE_OSN_NM_GET_RESRESERVE = 2143253; //网管查询资源预留表
    /**
     * From here to 2143274, GET and SET codes come in pairs whose values differ by one, with GET
     * first. For example, 2143253 reads the reservation table and 2143254 changes it.
     */
    public static final int TECMDCODE_OSN_NM_SET_RESRESERVE = 2143254; //网管修改资源预留表
    public static final int TECMDCODE_OSN_NM_GET_TNA = 2143255; //网管查询TNA
    public static final int TECMDCODE_OSN_NM_SET_TNA = 2143256; //网管修改TNA

    public static final int TECMDCODE_OSN_GET_UNI_NODE_PARA = 2143257; //获取UNI中节点参数
    public static final int TECMDCODE_OSN_SET_UNI_NODE_PARA = 2143258; //设置UNI节点参数

    public static final int TECMDCODE_OSN_GET_UNI_PROTOL_PARA = 2143259; //获取UNI协议参数
    public static final int TECMDCODE_OSN_SET_UNI_PROTOL_PARA = 2143260; //设置UNI协议参数

    public static final int TECMDCODE_OSN_GET_UNI_PORT_PARA = 2143261; //获取UNI端口参数
    public static final int TECMDCODE_OSN_SET_UNI_PORT_PARA = 2143262; //设置UNI端口参数

    public static final int TECMDCODE_OSN_GET_NE_NODE_PARA = 2143263; //获取NNI节点参数
    public static final int TECMDCODE_OSN_SET_NE_NODE_PARA = 2143264; //设置NNI节点参数

    public static final int TECMDCODE_OSN_GET_NE_PROTOL_PARA = 2143265; //获取NNI协议参数
    public static final int TECMDCODE_OSN_SET_NE_PROTOL_PARA = 2143266; //设置NNI协议参数

    public static final int TECMDCODE_OSN_GET_NE_NBRAUTO = 2143267; // 获取NBRAUTO
    public static final int TECMDCODE_OSN_SET_NE_NBRAUTO = 2143268; // 设置NBRAUTO

    public static final int TECMDCODE_OSN_GET_ROUTE_POLICY = 2143269; //获取路由策略
    public static final int TECMDCODE_OSN_SET_ROUTE_POLICY = 2143270; //设置路由策略

    public static final int TECMDCODE_OSN_NM_GET_OSPF = 2143271; //NM获取OSPF参数
    public static final int TECMDCODE_OSN_NM_SET_OSPF = 2143272; //NM设置OSPF参数

    public static final int TECMDCODE_OSN_NM_GET_RSVP = 2143273; //NM获取RSVP参数
    public static final int TECMDCODE_OSN_NM_SET_RSVP = 2143274; //NM设置RSVP参数

    public static final int TECMDCODE_OSN_FA_LSP_SRC_SNK_CHANGED_NOTIFY = 2143275; //FA时LSP的发送级收敛通知消息

    public static final int TECMDCODE_OSN_ADD_TNA = 2143276; //远程、本地UNI增加TNA
    public static final int TECMDCODE_OSN_DEL_TNA = 2143277; //远程、本地UNI删除TNA

    /**
     * 2143278 is unused, and so are 2143282 and 2143285 below. The QUERY/SET pairs that follow
     * still differ by one: 2143280/2143281, 2143283/2143284 and 2143286/2143287.
     */
    public static final int TECMDCODE_OSN_CANCEL_RELATE_LSP = 2143279; //取消已关联的网管LSP

    public static final int TECMDCODE_OSN_QUERY_RSVPENCRYPT = 2143280; //RSVP加密查询
    public static final int TECMDCODE_OSN_SET_RSVPENCRYPT = 2143281; //RSVP加密设置

    public static final int TECMDCODE_OSN_QUERY_NODEMETRIC = 2143283; //查询节点度量值
    public static final int TECMDCODE_OSN_SET_NODEMETRIC = 2143284; //设置节点度量值

    public static final int TECMDCODE_OSN_QUERY_NODETYPE = 2143286; //查询节点类型
    public static final int TECMDCODE_OSN_SET_NODETYPE = 2143287; //设置节点类型

    public static final int TECMDCODE_OSN_UNI_CREATE_EVENT = 2143288; //创建方向的网管LSP建立过程上报消息

    public static final int TECMDCODE_OSN_QUERY_TELINK_NOTIFY_DDRP = 2143289; //查询对端telink的路由属性
    public static final int TECMDCODE_OSN_SET_TELINK_NOTIFY_DDRP = 2143290; //设置对端telink的路由属性

    public static final int TECMDCODE_OSN_NM_GET_JSCC_OSPF = 2143291; //JSCC网管获取OSPF参数
    public static final int TECMDCODE_OSN_NM_SET_JSCC_OSPF = 2143292; //JSCC网管设置OSPF参数

    //下发信令链路迭代计算
    public static final int TECMDCODE_OSN_SINGLE_LSP_MID = 2143293; //由点A计算到点C
    /**
     * Only the trailing comment on each line tells which path a code asks for. The values run
     * 2143293 to 2143298 with no gap.
     */
    public static final int TECMDCODE_OSN_SINGLE_LSP_ALL = 2143294; //由点A计算到点B，然后计算点B到点C
    public static final int TECMDCODE_OSN_SINGLE_UNI_SRC = 2143295; //由中间点D计算到源点A，然后计算点D到不途径intf的点C
    public static final int TECMDCODE_OSN_SINGLE_UNI_DEST = 2143296; //由中间点D计算到宿点C，然后计算点D到不途径intf的点A
    public static final int TECMDCODE_OSN_SINGLE_UNI_MID = 2143297; //由点D计算到点C，然后计算点D到不反向途径intf的点A
    public static final int TECMDCODE_OSN_SINGLE_UNI_ALL = 2143298; //计算点A到点B的lsp，并计算点D到点C
    //诊断
    public static final int TECMDCODE_OSN_SINGLE_GET_LINK = 2143299; //获取telink表项
    public static final int TECMDCODE_OSN_SINGLE_GET_COMPONENTLINK = 2143300; //获取telink相关componentlink表项
    public static final int TECMDCODE_OSN_SINGLE_SET_COMPONENTLINK = 2143301; //调整telink相关componentlink表项
    
    /**
     * These ION codes sit inside the OSN run at 2143302 and 2143303, so listing codes by prefix
     * alone would miss the values around them.
     */
    public static final int TECMDCODE_ION_MPLS_SET_POLICY = 2143302; //ION设置GMPLS策略
    public static final int TECMDCODE_ION_MPLS_GET_POLICY = 2143303; //ION获取GMPLS策略
    
    /**
     * 2143306 and 2143307 are not used before TECMDCODE_OSN_GET_LMP_TEL.
     */
    public static final int TECMDCODE_OSN_SINGLE_GET_CONTROL_LINK = 2143304; //诊断 获取控制链路表项

    //XC
    public static final int TECMDCODE_OSN_GET_XCINFO = 2143305; //获取xc信息

    //LMP Telink
    public static final int TECMDCODE_OSN_GET_LMP_TEL = 2143308; //获取所有单条度、序、力
    //LMP Channel
    public static final int TECMDCODE_OSN_GET_LMP_DBL = 2143309; //获取度、序、力

    //LSP group
    public static final int TECMDCODE_OSN_QUERY_LSPGROUP = 2143310; //查询LSP Group
    public static final int TECMDCODE_OSN_CREATE_LSPGROUP = 2143311; // 创建LSP Group
    public static final int TECMDCODE_OSN_DELETE_LSPGROUP = 2143312; //删除LSP GROUP
    public static final int TECMDCODE_OSN_QUERY_LSP_LSPGROUP = 2143313; //查询LSPGROUP下的LSP
    public static final int TECMDCODE_OSN_ADD_LSP_LSPGROUP = 2143314; //向一个LSP GROUP中添加LSP
    public static final int TECMDCODE_OSN_DELETE_LSP_LSPGROUP = 2143315; //从一个LSP GROUP中删除LSP
    public static final int TECMDCODE_OSN_GET_ADD_LSP = 2143316; //获取满足EPLANT条件的LSP
    public static final int TECMDCODE_OSN_SET_LSPGROUP = 2143317; //设置LSPGROUP
    
    /**
     * Renaming this constant breaks every source that uses the name, though classes already
     * compiled keep the inlined value.
     */
    public static final int TECMDCODE_OSN_QUEYT_ETHSNDIP = 2143318; //查询ETH 发送ip
    public static final int TECMDCODE_OSN_SET_ETHSNDIP = 2143319; //设置eth发送ip
    
    /**
     * This is the highest code of this run. The next block starts at 2144052.
     */
    public static final int TECMDCODE_OSN_QUERY_LSP_ATTRI = 2143320; //查询LSP属性

    //获取满足分配条件的TP为WDMLSP占用
    public static final int TECMDCODE_GET_AVAIL_LSPTP_BY_WDMLSP = 2144052;
    //WDMLSP根据用户选择的TP创建跳级关联
    public static final int TECMDCODE_WDMLSP_CREATE_RELA = 2144053;
    //WDMLSP根据用户选择的TP为关联的FALSP设置业务信息
    public static final int TECMDCODE_WDMLSP_SET_RELA = 2144054;
    //WDM LSP 解除跳级关联
    public static final int TECMDCODE_WDMLSP_CANCEL_RELA = 2144055;
    //WDM LSP 预规路由
    public static final int TECMDCODE_WDMLSP_CFG_PREFROUTE = 2144056;
    //删除WDM LSP 预规划路由
    public static final int TECMDCODE_WDMLSP_DEL_PREFROUTE = 2144057;
    //重新计算WDMLSP预规划路由
    public static final int TECMDCODE_WDM_ASON_REFRESH_LSP_PREF_ROUTE = 2144058;


    // FTP管理模块
    public static final int TE_FTPCMD_GETNESWINFO = 2146304;
    /**
     * The FTP codes run from 2146304 to 2146330 with no gap.
     */
    public static final int TE_FTPCMD_GETNEDBINFO = 2146305;
    public static final int TE_FTPCMD_NESWCPYFILE = 2146306;
    public static final int TE_FTPCMD_NEDBCPYFILE = 2146307;
    public static final int TE_FTPCMD_NESWACTIVATE = 2146308;
    public static final int TE_FTPCMD_NEDBACTIVATE = 2146309;
    public static final int TE_FTPCMD_NESWROLLBACK = 2146310;
    public static final int TE_FTPCMD_NEDBROLLBACK = 2146311;
    public static final int TE_FTPCMD_NESWGUAGE = 2146312;
    public static final int TE_FTPCMD_NEDBGUAGE = 2146313;
    public static final int TE_FTPCMD_SVREVENT_SW = 2146314;
    public static final int TE_FTPCMD_SVREVENT_DB = 2146315;
    public static final int TE_FTPCMD_GETLOGINNAMEPASSWORD = 2146316;
    public static final int TE_FTPCMD_SETNESWINFO = 2146317;
    public static final int TE_FTPCMD_SETNEDBINFO = 2146318;
    /**
     * This code uses the TECMDCODE_ prefix but sits inside the TE_FTPCMD_ run at 2146319. When
     * collecting FTP codes, go by value range rather than by prefix.
     */
    public static final int TECMDCODE_NE_SOFTWARE_PACKAGE_LOAD = 2146319;
    public static final int TE_FTPCMD_NEEVT_NESWCOMMITEND = 2146320;
    public static final int TE_FTPCMD_NEEVT_NESWCOMMITFAIL = 2146321;
    public static final int TE_FTPCMD_NEEVT_GUAGE = 2146322;
    public static final int TE_FTPCMD_NEEVT_CPYFILEEND = 2146323;
    public static final int TE_FTPCMD_NEEVT_SWCPYMEMEND = 2146324;
    public static final int TE_FTPCMD_NEEVT_ABNORMAL = 2146325;
    public static final int TE_FTPCMD_NEEVT_ACTIVATED = 2146326;
    public static final int TE_FTPCMD_NEEVT_ROLLBACK = 2146327;
    public static final int TE_FTPCMD_NEEVT_RBACKEND = 2146328;

    // 查询FTP节点的SP文件
    public static final int TECMDCODE_GET_SPFILES = 2146329;
    public static final int TECMDCODE_GET_SPDIRANDFILES = 2146330;

    // services
    public static final int TE_FTPCMD_SVR_NESWROLLBACK = 2146336;
    /**
     * After 2146330, the values 2146331 to 2146335 are unused. The SVR codes run from 2146336 to
     * 2146346.
     */
    public static final int TE_FTPCMD_SVR_NEDBROLLBACK = 2146337;
    public static final int TE_FTPCMD_SVR_NESWCPYFILE = 2146338;
    public static final int TE_FTPCMD_SVR_NEDBCPYFILE = 2146339;
    public static final int TE_FTPCMD_SVR_NESWACTIVATE = 2146340;
    public static final int TE_FTPCMD_SVR_NEDBACTIVATE = 2146341;
    public static final int TE_FTPCMD_SVR_NESWAUTOSWITCH = 2146342;
    public static final int TE_FTPCMD_SVR_SETTASKEXIT = 2146343;
    public static final int TE_FTPCMD_SVR_SYNCSTATE = 2146344;
    public static final int TE_FTPCMD_SVREVT_NECOMMUBREAK = 2146345;
    public static final int TE_FTPCMD_SVREVT_NECOMMURESUME = 2146346;
    /**
     * IMAP_SCHEDULE_OPER (2146560) sits just below the schedule codes 2146561 to 2146569 and
     * carries a different prefix from them.
     */
    public static final int IMAP_SCHEDULE_OPER = 2146560;
    public static final int TECMDCODE_SCHEDULE_CREATE = 2146561;
    public static final int TECMDCODE_SCHEDULE_EDIT = 2146562;
    public static final int TECMDCODE_SCHEDULE_DELETE = 2146563;
    public static final int TECMDCODE_SCHEDULE_QUERY = 2146564;
    public static final int TECMDCODE_SCHEDULE_REPORT = 2146565;

    public static final int TECMDCODE_SCHEDULE_RUN_ATONCE = 2146566;
    public static final int TECMDCODE_SCHEDULE_ENABLE = 2146567;
    public static final int TECMDCODE_SCHEDULE_DISABLE = 2146568;
    public static final int TECMDCODE_SCHEDULE_STARTUP = 2146569;

    /*
     * 同步管理
     */
    public static final int TECMDCODE_DM_SET_SYNC_STRATEGY = 2157153;
    /**
     * From TECMDCODE_DM_SET_SYNC_STRATEGY at 2157153, the values run without a gap to 2157177.
     */
    public static final int TECMDCODE_DM_GET_SYNC_STRATEGY = 2157154;
    public static final int TECMDCODE_DM_GET_NE_SYNC_WARNING = 2157155;

    /** 获取SDH时钟恢复 */
    public static final int TECMDCODE_GET_MULTI_CLOCK_RESTORE = 2157156;

    /** 查询SDH时钟恢复 */
    public static final int TECMDCODE_QUERY_MULTI_CLOCK_RESTORE = 2157157;

    /** 设置SDH时钟恢复 */
    public static final int TECMDCODE_SET_MULTI_CLOCK_RESTORE = 2157158;

    /** 获取时钟源零归属质量 */
    public static final int TECMDCODE_GET_MULTI_CLOCK_ZEROLEVELQUALITY = 2157159;

    /** 查询时钟源零归属质量 */
    public static final int TECMDCODE_QUERY_MULTI_CLOCK_ZEROLEVELQUALITY = 2157160;

    /** 设置时钟源零归属质量 */
    public static final int TECMDCODE_SET_MULTI_CLOCK_ZEROLEVELQUALITY = 2157161;

    /** 获取时钟输出 */
    public static final int TECMDCODE_GET_MULTI_CLOCK_OUTPUT = 2157162;

    /** 查询时钟输出同步状态 */
    public static final int TECMDCODE_QUERY_MULTI_CLOCK_SYNSTATE = 2157163;

    /** 设置时钟输出 */
    public static final int TECMDCODE_SET_MULTI_CLOCK_OUTPUT = 2157164;

    // 开始PRBS测试
    public static final int TECMDCODE_STARTPRBSTEST = 2157165;
    // 结束PRBS测试
    public static final int TECMDCODE_STOPPRBSTEST = 2157166;
    // 查看PRBS测试结果
    public static final int TECMDCODE_GETPRBSRESULT = 2157167;
    // 查询当前PRBS测试任务
    public static final int TECMDCODE_QUERYPRBSRESULT = 2157168;
    // 数据上报
    public static final int TECMDCODE_REPORTPRBSDATA = 2157169;

    // 获取Card' port and attached port list
    // in the specified subNetwork
    public static final int TECMDCODE_GET_PORTRESOURCEINFO = 2157170;

    public static final int TECMDCODE_GETAVAILBELERES = 2157171;
    // 添加波长控制平面映射关系
    public static final int TECMDCODE_ADDWAVECTRLMAP = 2157172;
    // 删除波长控制平面映射关系
    public static final int TECMDCODE_DELWAVECTRLMAP = 2157173;
    // 获取波长控制平面映射关系
    public static final int TECMDCODE_GETWAVECTRLMAP = 2157174;
    // 查询波长控制平面映射关系
    public static final int TECMDCODE_QUERWAVECTRLMAP = 2157175;
    // 统计波长控制平面映射关系
    public static final int TECMDCODE_COUNTWAVECTRLMAP = 2157176;
    // 同步波长控制平面映射关系
    public static final int TECMDCODE_APPLYWAVECTRLMAP = 2157177;
    /**
     * 2157178 to 2157181 are unused in this file.
     */
    public static final int TECMDCODE_GET_BOARD_LIST_RES = 2157182;
    
    /**
     * This is the largest value here. A code added at the end should exceed 2158196 so the values
     * keep rising through the file.
     */
    public static final int TE_QUERY_PORT_GROUP= 2158196;
     
}
