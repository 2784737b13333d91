/*
 * Holds the integer command codes for the proxy GCLI commands as constants of one interface, so
 * code that builds or dispatches a command can name it instead of writing the number. The
 * interface has no methods and no state; each field is implicitly public, static and final. Each
 * field is a compile-time constant, so its value is copied into every class that reads it when
 * that class is compiled, and changing a value means recompiling those classes. Codes form numeric
 * runs, mostly create, modify and delete sets with consecutive values. Declaration order does not
 * follow numeric order, so search the whole file before choosing a new value.
 */
package com.huawei.network.consts.cmdcode;

/**
 * 代理GCLI命令定义, CMDID : 用来标识命令的唯一性
 */

public interface IPGcliCmdCode {

    /** LCT命令字 */
    // 设备命令
    static final int RT_CMD_LCT_Create_Device = 8393425;// 创建设备

    /**
     * The device codes are 8393425, 8393426 and 8393427 for create, modify and delete. The folder,
     * template and script groups below continue the same run with no gaps.
     */
    static final int RT_CMD_LCT_Modify_Device = 8393426;// 修改设备

    static final int RT_CMD_LCT_Delete_Device = 8393427;// 删除设备

    // 文件夹命令
    static final int RT_CMD_LCT_Create_Folder = 8393428;// 新建文件夹

    static final int RT_CMD_LCT_Modify_Folder = 8393429;// 修改文件夹

    static final int RT_CMD_LCT_Delete_Folder = 8393430;// 删除文件夹

    // import subcommand
    static final int RT_CMD_LCT_ImportDeviceEms = 8393431;

    // Template命令
    static final int RT_CMD_LCT_Create_Template = 8393432;// 新建模版

    static final int RT_CMD_LCT_Modify_Template = 8393433;// 修改模版

    static final int RT_CMD_LCT_Delete_Template = 8393434;// 删除模版

    // Script命令
    static final int RT_CMD_LCT_Create_Script = 8393435;// 新建脚本

    static final int RT_CMD_LCT_Modify_Script = 8393436;// 修改脚本

    static final int RT_CMD_LCT_Delete_Script = 8393437;// 删除脚本

    /**
     * Combine and deploy extend the script group to 8393438 and 8393439 instead of starting a new
     * set.
     */
    static final int RT_CMD_LCT_Combine_Script = 8393438;// 脚本组合

    static final int RT_CMD_LCT_Deploy_Script = 8393439;// 脚本下发


    // 延伸功能
    static final int RT_CMD_LCT_Obtain_DevInfo = 8393440;// 从NE上取回配置
    
    static final int RT_CMD_LCT_Query_DevInfo = 8393441;//查询NE 的设备信息

    
    /**
     * This is the last value of the first run, 8393425 to 8393442. The next code declared jumps to
     * 8585294, so the two ranges do not meet.
     */
    static final int RT_CMD_LCT_Query_TemplateInfo = 8393442; // 配置向导中根据制式和设备类型查询模板信息

    // 重新设计终端命令

    //终端命令
    static final int RT_CMD_LCT_CONF_TERMINAL = 8585294;

    //设备从文本文件中导入
    static final int RT_CMD_LCT_IMPORT_DEVICE_FROM_FILE = 8585327;


    //导入连路规划表
    static final int RT_CMD_LCT_IMPORT_LINK_PLANTABLE = 8585758;
    //修改连路规划表
    static final int RT_CMD_LCT_MODIFY_LINK = 8585759;
    //创建连路，用户已有接口
    static final int RT_CMD_LCT_CREATE_LINK = 8585760;
    //删除连路，用户已有接口
    static final int RT_CMD_LCT_DELETE_LINK = 8585761;
    //创建DCN链接
    static final int RT_CMD_LCT_CREATE_DCN_LINK = 8585762;
    //修改DCN连路
    static final int RT_CMD_LCT_MODIFY_DCN_LINK = 8585763;
    //删除DCN连路
    static final int RT_CMD_LCT_DELETE_DCN_LINK = 8585764;

    //创建网元，用户已有接口
    static final int RT_CMD_LCT_CREATE_NE = 8585765;
    //修改网元，用户已有接口
    static final int RT_CMD_LCT_MODIFY_NE = 8585766;
    //删除网元，用户已有接口
    static final int RT_CMD_LCT_DELETE_NE = 8585767;

    //指定站点场景
    static final int RT_CMD_LCT_CONFIGURE_SITE_SCENE = 8585768;
    //指定DCN连路类型
    static final int RT_CMD_LCT_CONFIGURE_SITE_DCNTYPE = 8585769;

    //导出连路规划表
    static final int RT_CMD_LCT_EXPORT_LINK_PLANTABLE = 8585770;

    //导出连路数据
    static final int RT_CMD_LCT_EXPORT_LINK_DATA = 8585771;
    //导出U2000管理数据
    static final int RT_CMD_LCT_EXPORT_U2000_DATA = 8585772;

    //修改HSQLDB密码
    static final int RT_CMD_LCT_MODIFY_HSQLDB_PW = 8585854;

    //修改网元初始化密码
    static final int RT_CMD_LCT_MODIFY_NE_INITPW = 8585855;

    // 删除模板的参数
    static final int DELETE_TEMPLATE_ARG = 8585863;
    // 修改模板的参数
    static final int MODIFY_TEMPLATE_ARG = 8585864;
    // 新建模板的参数
    static final int NEW_TEMPLATE_ARG = 8585865;

  //设置网元上线协议
    static final int RT_CMD_LCT_SET_NEONLINE_PROCOTOL=8585985;
    //设置网元登录参数
    static final int RT_CMD_LCT_SET_NELOGIN_PARAM=8585986;
    //设置网元VTY管理
    static final int RT_CMD_LCT_SET_NEVTY_MANAGER=8585987;
    //基本配置
    static final int RT_CMD_LCT_SET_NEBASE_CONFIG=8585988;
    //模板默认值
    static final int RT_CMD_LCT_SET_TEMPLATE_DEFAULT=8585990;
    //新建多业务单元的环
    static final int RT_CMD_LCT_NEW_MSNE_RINGINFO=8585991;
    //修改多业务单元的环
    static final int RT_CMD_LCT_MODIFY_MSNE_RINGINFO=8585992;
    //删除多业务单元的环
    static final int RT_CMD_LCT_DEL_MSNE_RINGINFO=8585993;
  //导dhcp日志
    static final int RT_CMD_LCT_EXPORT_DHCP_LOG=8585903;

    // 重新设计设备配置导出命令,开始
 // 导出定时任务日志，脚本部署历史，dhcp运行日志，
   static final int RT_CMD_LCT_EXPORT_TIMMER_LOG = 8585902; 
    /**
     * The redesigned export codes are declared in descending order, 8585902 down to 8585897, with
     * 8585903 declared just above them. Only the value identifies a command; its position in the
     * file has no effect.
     */
    static final int RT_CMD_LCT_EXPORT_TMPL_PLAN = 8585901;
    // 导出单个网元或网元组合
    static final int RT_CMD_LCT_EXPORT_DEVICE = 8585900;

    // 导出网元模板
    static final int RT_CMD_LCT_EXPORT_TEMPLATE = 8585899;
    //dhcp运行日志
    static final int RT_CMD_LCT_EXPORT_DHCP_RUNLOG = 8585898;
  //脚本部署命令
    static final int RT_CMD_LCT_EXPORT_SCRIPT = 8585897;
    // 重新设计设备配置导出命令,结束 

  //添加地址池命令
    static final int RT_CMD_LCT_NEW_ADDRESS_POOL = 8585888;
    /**
     * The address pool codes form the set 8585888 new, 8585889 modify and 8585890 delete.
     */
    static final int RT_CMD_LCT_MODIFY_ADDRESS_POOL = 8585889;
    static final int RT_CMD_LCT_DELETE_ADDRESS_POOL = 8585890;

    // 静态配置终端命令
    static final int RT_CMD_LCT_TELNET_NE = 8585910; // 从服务端远程登录网元
    static final int RT_CMD_LCT_NEW_RING = 8585911; // 增加网元环
    static final int RT_CMD_LCT_DELETE_RING = 8585912; // 删除网元环
    static final int RT_CMD_LCT_NEW_PEER = 8585914; // 添加网元入环口
    static final int RT_CMD_LCT_DELETE_PEER = 8585915; // 删除网元入环口
    static final int RT_CMD_LCT_MODIFY_PEER = 8585916; // 修改网元入环口
    /**
     * This value, 8585913, lies between the ring and peer codes but is declared after 8585916. The
     * block 8585910 to 8585921 is contiguous by value, not by position.
     */
    static final int RT_CMD_LCT_MODIFY_RING = 8585913; // 修改网元环
    static final int RT_CMD_LCT_SET_PEER_RULE = 8585917; // 设置路由规划
    static final int RT_CMD_LCT_SET_TELNET_PARAM = 8585918; // 设置telnet登录参数
    static final int RT_CMD_LCT_MANAGE_DHCP_SERVER = 8585919; // 设置dhcp通道
    // delete dhcp log
    static final int RT_CMD_LCT_DELETE_DHCP_LOG = 8585920;
    // export online log and dhcp log
    static final int RT_CMD_LCT_EXPORT_ONLINE_LOG = 8585921;


    /********************* 大数据接口命令 begin ***************************/
    static final int RT_CMD_LCT_ENABLE_RELAY=8585922;     // 启用中继
    /**
     * Enable and disable relay take the adjacent values 8585922 and 8585923. This block then runs
     * without gaps to 8585930.
     */
    static final int RT_CMD_LCT_DISABLE_RELAY=8585923;    // 禁用中继

    static final int RT_CMD_LCT_NO_PORT_CHECK=8585924;     // 端口检查


    static final int RT_CMD_LCT_SWITCH_POSITION=8585925;    // 设置主备中心位置

    static final int RT_CMD_LCT_SEND_DHCP_PACKET=8585926;   // DHCP下发后立即发包

    static final int RT_CMD_LCT_CLEAR_DHCP_FLAG=8585927;    // 启动dhcp

    static final int RT_CMD_LCT_RESET_NE_STATUS=8585928;    // 网元状态重置

    static final int RT_CMD_LCT_DELETE_DEF_ROUTER=8585929;    // 删除默认路由

    /**
     * This closes the block 8585922 to 8585930. The next code declared starts at 8585936.
     */
    static final int RT_CMD_LCT_ADD_TO_NMS = 8585930;
    /********************* 大数据接口命令 end ***************************/


    static final int RT_CMD_LCT_PING_NE = 8585936; // ping网元地址
    static final int RT_CMD_LCT_NE_ONLINE_DEBUG = 8585937; // 在线调试
    static final int RT_CMD_LCT_SET_ROUTE_REFLECT = 8585938; // 路由反射器规划
    static final int RT_CMD_LCT_RESET_DEF_TEMPL = 8585939; // 设置缺省模板
    static final int RT_CMD_LCT_SYNC_LOGIN_PARAM = 8585940; // 同步网元参数
    static final int RT_CMD_LCT_IMPORT_LINK_PLAN = 8585941;
    static final int RT_CMD_LCT_NEW_IP_POOL = 8585942; // 添加IP池
    static final int RT_CMD_LCT_DELETE_IP_POOL = 8585943; // 删除IP池
    static final int RT_CMD_LCT_MODIFY_IP_POOL = 8585944; // 修改IP池
    static final int RT_CMD_LCT_EXPORT_LINK_TMPL = 8585945; // 导出连路模板
    static final int RT_CMD_LCT_IMPORT_TMPL = 8585946; // 导入配置模板
    static final int RT_CMD_LCT_RESET_DEF_VALUE = 8585947; // 恢复缺省值
    static final int RT_CMD_LCT_MODIFY_TMPL_PROPS = 8585948; // 修改模板属性
    static final int RT_CMD_LCT_SET_NET_SCENE = 8585949; // 设置网络场景
    static final int RT_CMD_LCT_SET_DCN_MODE = 8585950; // 设置DCN模式：动态或静态
    static final int RT_CMD_LCT_SAVE_DCN_POSITION = 8585951; // 保存DCN拓扑位置
    static final int RT_CMD_LCT_MODIFY_NE_IP = 8585952; // 修改网元IP
    static final int RT_CMD_LCT_DIV_DCN_LINK = 8585953; // 分列DCN连路
    static final int RT_CMD_LCT_UNIT_DCN_LINK = 8585954; // 同列DCN连路
    static final int RT_CMD_LCT_DCN_DEL_OFFLINE_NE = 8585955; // 删除脱管网元
    static final int RT_CMD_LCT_DCN_DEPLOY_BASE_CONF = 8585956; // 下发：下发基本配置
    static final int RT_CMD_LCT_DCN_DEPLOY_LINKIF_CONF = 8585957; // 下发：下发接口配置
    static final int RT_CMD_LCT_DCN_DEL_OFFLINE_LINK = 8585958; // 删除脱管链路
    static final int RT_CMD_LCT_IMPORT_SCRIPT = 8585959; // 导入脚本
    static final int RT_CMD_LCT_IMPORT_NE = 8585960; // 导入网元
    /**
     * The static MAC task codes are 8585961 new, 8585962 delete and 8585963 modify, so the usual
     * new, modify, delete value order does not hold here.
     */
    static final int RT_CMD_LCT_NEW_MAC_TASK		= 8585961;	// 新建静态MAC地址表设备对象
    static final int RT_CMD_LCT_DEL_MAC_TASK		= 8585962;	// 删除静态MAC地址表设备对象
    static final int RT_CMD_LCT_MODIFY_MAC_TASK		= 8585963;	// 修改静态MAC地址表设备对象
    /**
     * The value 8585965 sits between the MAC task codes and the move code at 8585967. The create
     * and modify timer task codes, 8585964 and 8585966, are declared much further down.
     */
    static final int RT_CMD_LCT_DEL_TIMER_TASK      = 8585965;  // 删除定时任务
    static final int RT_CMD_LCT_MOVE_NE = 8585967; // 不同列网元间移动
    static final int RT_CMD_LCT_GET_CMDSET = 8585968; // 获取命令集
    static final int RT_CMD_LCT_CHECK_SCRIPT = 8585969; // 脚本语法检查
    static final int RT_CMD_LCT_SET_REMOTE_DEBUG = 8585970; // 命令远程发送
    static final int RT_CMD_LCT_SET_EXTEND_SCRIPT = 8585971; // 设置配置模板扩展脚本
    static final int RT_CMD_LCT_SET_TMPL_USERRIGHT = 8585972; // 向网元组发送授权
    static final int RT_CMD_LCT_DIRECT_ONLINE = 8585973; // 选中单列后选“上线网元”，进行选中单列网元的上线。此处不包括IPTX 2000 且不需要记录网元上线日志
/**
 * Login and logout take the adjacent values 8586020 and 8586021.
 */
static final int RT_CMD_LCT_USER_LOGIN = 8586020;
static final int RT_CMD_LCT_USER_LOGOUT = 8586021;
static final int RT_CMD_LCT_SET_SYSTEMID_RULE = 8586023; // 设置ISIS系统编号规则

	/**
	 * The batch network element codes are 8586029, then 8586032 to 8586036. Copy is declared last
	 * in the group but takes the higher value 8586051.
	 */
	static final int RT_CMD_LCT_INSERT_905NE			   = 8586029;	// 批量新建网元
	static final int RT_CMD_LCT_DELETE_905NE			   = 8586032;	// 删除多个网元
	static final int RT_CMD_LCT_MODIFY_905NE			   = 8586033;	// 修改多个网元
	static final int RT_CMD_LCT_IMPORT_905NE			   = 8586034;	// 导入网元
	static final int RT_CMD_LCT_EXPORT_905NE			   = 8586035;	// 导出网元
	static final int RT_CMD_LCT_DELETE_ALL_905NE		   = 8586036;	// 删除所有网元
	static final int RT_CMD_LCT_COPY_NE					   = 8586051;	// 复制网元。

	//CELLSITE
	static final int RT_CMD_LCT_DETECT_NE				   = 8586038;	// 巡检设备，批量执行巡检项目。
	/**
	 * The detection codes are 8586038, 8586039 and 8586041. No constant in this interface takes
	 * 8586040.
	 */
	static final int RT_CMD_LCT_UPDATE_DETECT_ITEM		   = 8586039;	// 更新巡检规则。
	static final int RT_CMD_LCT_SET_DETECT_GLOBAL_OPTION   = 8586041;  // 设置全局巡检规则。
	static final int IP_CMD_LCT_CELLSITE_CONFIG			   = 8586095;	// CellSite首次配置下发时配置VLANIFMAP字段
    static final int RT_CMD_LCT_CELLSITE_MNG			   = 8586109;	// CellSite批量配置。
	/**
	 * The two log-clearing codes, 8586093 and 8586094, are adjacent. They sit among the CellSite
	 * codes because of where they are declared, not because of their values.
	 */
	static final int OPER_LOG_SQL_EVENT_LOG_DAO_RPC_CLEAR_NUM = 8586093;    // 清除指定条数的设备配置日志.
	static final int OPER_LOG_SQL_EVENT_LOG_DAO_RPC_CLEAR_ALL_NUM = 8586094;    // 清除所有的设备配置日志.

	/**
	 * The interface description rule codes form the consecutive set 8586114, 8586115 and 8586116.
	 */
	static final int RT_CMD_LCT_NEW_IFDESC_RULE			               = 8586114;	// 添加接口描述规则
	static final int RT_CMD_LCT_MODIFY_IFDESC_RULE			           = 8586115;	// 修改接口描述规则
	static final int RT_CMD_LCT_DELETE_IFDESC_RULE			           = 8586116;	// 删除接口描述规则

	static final int RT_CMD_LCT_IMPORT_ADDRESS_POOL  = 8586149;// 导入地址池配置文件
	static final int RT_CMD_LCT_EXPORT_ADDRESS_POOL  = 8586150;// 导出地址池配置文件
	
	/**
	 * Its value, 8586120, is lower than the address pool import and export codes declared just
	 * above it.
	 */
	static final int RT_CMD_LCT_SET_TMPL_GRP_RIGHT   = 8586120; // 组参数授权
	
	static final int RT_CMD_LCT_EXPORT_SCRIPT_HISTORY   = 8586212; // 导出脚本部署历史

	static final int RT_CMD_LCT_CELLSITE_MANAGER			   = 8586243;	// CellSiteManager().

	/**
	 * Together with 8585965 and 8585966, this fills the run 8585964 to 8585966 for create, delete
	 * and modify timer task. The three codes are declared in three places.
	 */
	static final int RT_CMD_LCT_NEW_TIMER_TASK             = 8585964;      // 创建定时任务
  static final int RT_CMD_LCT_MODIFY_TIMER_TASK             = 8585966;	       // 修改定时任务

  static final int NOTIFY_VNF_SERVICE_READY_TO_PNP        = 8586195;	       // vnf网元sft启动完成后 调用设备部署

  static final int RT_CMD_LCT_DEPLOY_VNE        = 8586251;	       // deploy VNFs to NFV Server

  static final int RT_CMD_LCT_APESN_IMPORT_EXPORT = 8586252; //导入导出ESN是cmdcode

  static final int RT_CMD_LCT_APESN_DELETE = 8586253; //删除ESN是cmdcode
  
  /**
   * The ESN and virtual element codes resume at 8586256 after 8586253 and run consecutively to
   * 8586260.
   */
  static final int RT_CMD_LCT_APESN_ADD = 8586256; //根据接收到的ESN配置虚拟网元

  static final int RT_CMD_LCT_GET_VNE_INFO = 8586257; //获取虚拟网元信息
  
  static final int RT_CMD_LCT_GET_IP_USED_DETAIL  = 8586258;// 获取IP使用详情
  
  static final int RT_CMD_LCT_GET_Thrid_NE_INFO= 8586259; //查询第三方设备的网元信息

  static final int RT_CMD_LCT_GET_VTL_SCRIPT = 8586260; //查询VTL对应的业务脚本
  
  /**
   * The VLANIFMAP new, modify and delete codes take 8586280 to 8586282, a run separate from the
   * CellSite configuration code 8586095.
   */
  static final int RT_CMD_CELLSITE_VLANIFMAP_NEW =8586280;
  static final int RT_CMD_CELLSITE_VLANIFMAP_MODIFY =8586281;
  static final int RT_CMD_CELLSITE_VLANIFMAP_DELETE =8586282;

  /**
   * The FLEX codes use a lower range that starts at 8455086, below the 8585 and 8586 million
   * values above. They run consecutively to 8455098.
   */
  static final int	RT_CMD_LCT_FLEX_PLAN_EXP                  = 8455086;      //一键规划期望表
  static final int	RT_CMD_LCT_FLEX_PLAN_IMP                  = 8455087;      //一键规划计划表 
  static final int	RT_CMD_LCT_FLEX_PRO_EXP                   = 8455088;      //导出项目导出
  static final int	RT_CMD_LCT_FLEX_PRO_IMP                   = 8455089;      //导出项目导入
  static final int	RT_CMD_LCT_FLEX_HIS_EXP                   = 8455090;      //导出脚本部署历史
  /**
   * The project and script sets are consecutive: project new, modify and delete at 8455091 to
   * 8455093, then script new, modify and delete at 8455094 to 8455096.
   */
  static final int	RT_CMD_LCT_FLEX_PROJECT_NEW               = 8455091;      // 创建项目
  static final int	RT_CMD_LCT_FLEX_PROJECT_MODIFY            = 8455092;      // 修改项目
  static final int	RT_CMD_LCT_FLEX_PROJECT_DELETE            = 8455093;      // 删除项目
  static final int RT_CMD_LCT_FLEX_SCRIPT_NEW                = 8455094;      //创建脚本
  static final int RT_CMD_LCT_FLEX_SCRIPT_MODIFY             = 8455095;      //修改脚本
  static final int RT_CMD_LCT_FLEX_SCRIPT_DELETE             = 8455096;      //删除脚本
  static final int RT_CMD_LCT_FLEX_PLA_DELETE                = 8455097;      // 期望计划删除
  static final int	RT_CMD_LCT_FLEX_PLA_MODIFY                = 8455098;      // 期望计划修改
  /**
   * After 8455098 the values resume at 8455108 and run without gaps to 8455124.
   */
  static final int RT_CMD_LCT_FLEX_MODIFY_SCRIPT             = 8455108;      // 修改脚本
  static final int RT_CMD_LCT_FLEX_TRANS_TEMP                = 8455109;      // 模板转换
  static final int	RT_CMD_LCT_FLEX_NEW_PARAM                 = 8455110;      //参数新建+修改SwitchRadio用的
  static final int	RT_CMD_LCT_FLEX_MODIFY_PARAM              = 8455111;      //参数修改
  static final int	RT_CMD_LCT_FLEX_DELETE_PARAM              = 8455112;      //参数删除
  static final int	RT_CMD_LCT_FLEX_NEW_PARAMTYPE             = 8455113;      //参数类型new
  static final int	RT_CMD_LCT_FLEX_MODIFY_PARAMTYPE          = 8455114;      //参数类型modify
  static final int  RT_CMD_LCT_FLEX_MANU_PLANNING             = 8455115;      //手动规划
  static final int RT_CMD_LCT_FLEX_MODIFY_TEMP_RELATION      = 8455116;      //模板关联修改
  static final int	RT_CMD_LCT_DCN_QUERY_LINK                 = 8455117;      //DCN根据连路查路由
  static final int	RT_CMD_LCT_DCN_MODIFY_LINK                = 8455118;      //手动修改连路IP地址
  static final int RT_CMD_LCT_DCN_QUERY_PLANNING_DATA    = 8455119;      //dcn 查表
  static final int 	RT_CMD_LCT_DCN_QUERY_PROJECT            = 8455120;      //DCN项目管理查询
  static final int	RT_CMD_LCT_DCN_QUERY_SCRIPT             = 8455121;      //DCN脚本表查询
  static final int	RT_CMD_LCT_DCN_QUERY_SCRIPT_BY_NENAME    = 8455122;      //DCN根据网元查脚本表
  static final int	RT_CMD_LCT_DCN_QUERY_MODEL              = 8455123;      //DCN根据网元名称查型号列表
  static final int	RT_CMD_LCT_DCN_PREVIEW_SCRIPT           = 8455124;      //DCN 脚本部署之前预览脚本
  /**
   * The DCN script codes step by two: preview at 8455124, deploy at 8455126 and increment at
   * 8455128.
   */
  static final int	RT_CMD_LCT_DCN_DEPLOY_SCRIPT            = 8455126;      //DCN 脚本部署
  static final int	RT_CMD_LCT_DCN_INCREMENT_SCRIPT         = 8455128;      //DCN 增量脚本
  /**
   * Reissue and deployment record export return to the higher range at 8586330 and 8586331.
   */
  static final int	RT_CMD_LCT_DCN_RESSIUE_SCRIPT_DEPLOY     = 8586330;      //补发脚本
  static final int	RT_CMD_LCT_EXPORT_SCRIPT_DEPLOY_LOG      = 8586331;      //导出下发记录
  /**
   * The display command and display log codes, 8586334 and 8586335, come two values after the
   * export record code.
   */
  static final int RT_CMD_LCT_Deploy_Display_Command         = 8586334; //部署显示命令
  static final int RT_CMD_LCT_Show_Display_Log               = 8586335; //部署日志

  /**
   * At 11545746 this is the largest value in this interface. It is 20 above the ISSTAR
   * authentication code, which is declared in its own interface.
   */
  static final int QCMD_QUERY_VNF_INFO                       = 11545746;    //router封装成VNF

  /**
   * This is declared first, but 8455143 is the middle of the group 8455141 to 8455148. No constant
   * in this interface takes 8455144.
   */
  static final int RT_IPMASTER_LCT_REFRESH_PROJECT          = 8455143; //刷新所有
  static final int RT_CMD_LCT_CISCO_QUERY_SERVICE           = 8455141;   //查询service
  static final int RT_CMD_LCT_CISCO_QUERY_SCRIPT            = 8455142;    //查询脚本
  static final int RT_IPMASTER_LCT_GEN_SCRIPT            = 8455145;   // IPMASTER生成脚本
  static final int RT_IPMASTER_LCT_QUERY_NEROLES         = 8455146;   // IPMASTER查询网元具有相同角色的NE列表
  static final int RT_IPMASTER_LCT_QUERY_ROLE_TEMP_MAPPING = 8455147;  // IPMASTER查询角色模板映射信息
  static final int RT_IPMASTER_LCT_UPD_ROLE_TEMP_MAPPING   = 8455148;  // IPMASTER更新模板角色映射信息
    
}
