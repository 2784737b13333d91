/*
 * Declares GPON operation codes as int fields of an interface with no methods, so every field is
 * public, static and final even where those modifiers are not written, and any class can read them
 * as gpon.NAME. Each initializer is a constant expression, so the compiler copies the value into
 * each class that uses it, for example as a switch case label, and a changed value reaches those
 * classes only once they are recompiled. Most codes are hex literals in the 0xa0xxxx block; for
 * example, 0xa00227 is 10485760 + 551 = 10486311. A few codes are plain decimals far below that
 * block.
 */
package com.huawei.network.consts.cmdcode.access;

/**
 * 接入模块特性接口业务操作码，根据业务操作码映射到URL表中获取特性实例，供动态业务引擎，静态业务引擎使用
 * 
 * 
 */

public interface gpon {
	/** ONT广播主动上报SN时处理
	 */
	public static final int ACCESS_CMD_SET_GPON_ISO = 0xa00227;

	/** GPON去使能ONT二层隔离
	 */
	public static final int ACCESS_CMD_GPON_DISABLE_ONT_ISO = 0xa00228;

	/** 设置LOOPBACK开关
	 */
	public static final int ACCESS_CMD_DISABLE_LOOPBACK = 0xa0022c;

	/** GPON查询未注册ONU详细信息(分页)
	 */
	public static final int ACCESS_CMD_GPON_GET_DTL_DB_PART = 0xa00293;

	/** GPON查询未注册ONU详细信息(分页,MA5680T)
	 */
	public static final int ACCESS_CMD_GPON_GET_DTL_DEV_PART = 0xa00294;

	/** 获取净荷长度配置的VLAN的一贯化信息
	 */
	public static final int ACCESS_CMD_GET_GEMPORT_VLANINFO = 0xa0029e;

	/** GPON 修改盒式ONU 的故障业务水平
	 */
	public static final int ACCESS_CMD_GPON_MOD_SRVLEVELPROFILE = 0xa00312;

	/** 端口下ONU分页列表
	 */
	public static final int ACCESS_CMD_GPON_LIST_PORT_ONU = 0xa00313;

	/** 查询ONT所有WAN口信息
	 */
	public static final int ACCESS_CMD_GPON_WANQUERY = 0xa00316;

        /** GPON查询UNI信息
         */
    public static final int ACCESS_CMD_GPON_QRY_UNI_INFO = 0xa00334;

        /** GPON查询ONT信息
         */
    public static final int ACCESS_CMD_GPON_QRY_ONU_INFO = 0xa00342;

	/** 获取UNI口的速率信息
	 */
	public static final int ACCESS_CMD_GPON_GET_UNI_STAT = 0xa00343;

	/** 获取ONU性能信息
	 */
	public static final int ACCESS_CMD_GPON_GET_ONU_STAT = 0xa00344;

	/** GPON支持ONT双向激活
	 */
	public static final int ACCESS_CMD_GPON_SUPPORT_ONU_DOUBLE = 0xa00352;

	/** 支持带type-c接口的两个ONT挂接到同一个GPON端口下
	 */
	public static final int ACCESS_CMD_GPON_SUPPORT_TYPEC_DOUBLE = 0xa00354;

	/** ONT POTS侧内部线性开关
	 */
	public static final int ACCESS_CMD_GPON_ONTPOTS_INNERTEST = 0xa00359;

	/** GPONONT POTS侧线性测试结果查询
	 */
	public static final int ACCESS_CMD_GPON_ONTPOTS_INNERTEST_RESULT = 0xa0035b;

	/**
	 * 增加或删除gponponport的净荷长度
	 */
	public static final int ACCESS_CMD_GPON_ADD_GEMPORT_COS = 0xa0035e;
	/**
	 * Shares the Javadoc of the ADD constant above and takes the next code, 0xa0035f, one above
	 * ADD's 0xa0035e; the payload-length query follows at 0xa00360, so the three form a run.
	 */
	public static final int ACCESS_CMD_GPON_DEL_GEMPORT_COS = 0xa0035f;
	/**
	 * 查询gpon pon port的净荷长度
	 */
	public static final int ACCESS_CMD_CMD_GPON_QRY_GEMPORT_COS = 0xa00360;

	/**
	 * GPON下查询冲突ONT信息
	 */
	public static final int ACCESS_CMD_GPON_QRY_CONFLICT_ONU = 0xa00363;


    /** 查询ONT无线信息
    */
    public static final int ACCESS_CMD_GPON_QRY_WLAN_INFO = 0xa00364;

    /** 设置ONT无线信息
    */
    public static final int ACCESS_CMD_GPON_SET_WLAN_INFO = 0xa00365;

    /**
     * GPON查询ONT状态
     */
    public static final int ACCESS_CMD_GPON_QRY_ONT_STATE = 0xa00366;

    /**查询ONT的管理IP
     */
    public static final int ACCESS_CMD_GPON_QUERY_ONTIP = 0xa00367;

    /**
     *查询ONT端口状态
     */
    public static final int ACCESS_CMD_GPON_UNI_STATE = 0xa00369;

	/** 查询GPON的ONU运行信息
	 */
	public static final int ACCESS_CMD_QRY_GPON_ONU_RUNINFO = 0xa00412;

	/** GPON新增ONT版权描述,查询ONT的版权限制
	 */
	public static final int ACCESS_CMD_GPON_QUERY_ONT_RESTRICTED = 0xa003c8;

	/** GPON 设置队列调度
	 */
	public static final int ACCESS_CMD_GPON_CONF_QUEUESHAPING = 0xa0040f;

	/** GPON 查询队列调度
	 */
	public static final int ACCESS_CMD_GPON_QUERY_QUEUESHAPING = 0xa00410;

    /**
     * GPON 查询ONT上下电状态
     */
    public static final int ACCESS_CMD_GPON_QRY_ONT_POWER_STATUS = 0xa0041d;

    /**GPON查询ONT能力集
     */
    public static final int ACCESS_CMD_GPON_QRY_ONT_CAPABINFO = 0xa0041e;

	/**查询TR069模板
	 */
	public static final int ACCESS_CMD_GPON_QRY_TR069PROFILE = 0xa003ae;

    /**查询ONT 版本信息
     */
    public static final int ACCESS_CMD_GPON_QRY_ONUVERINFO = 0xa00450;

    /**修改SRV PROFILE*/
    public static final int ACCESS_CMD_GPON_MOD_SRVPROFILE = 0xa004e4;

    /**查询板内或端口内的ONT位置信息
     */
    public static final int ACCESS_CMD_GPON_LST_ONULOCATION = 0xa0043c;

	/**
	 * Only its name and its code 0xa0051c identify it; with the two constants after it, it forms
	 * the consecutive run 0xa0051c, 0xa0051d, 0xa0051E.
	 */
	public static final int ACCESS_CMD_GPON_QUERY_GEMINDEX_E1 = 0xa0051c;

	/** OLT查询ONT列表
	 */
	public static final int ACCESS_CMD_GPON_QUERY_ONULIST = 0xa0051d;

    /**查询ONT同步时钟状态
     */
	public static final int ACCESS_CMD_GPON_QUERY_SSM = 0xa0051E;

	/** 设置ONT同步时钟状态属性
	 */
	public static final int ACCESS_CMD_GPON_CFG_SSM = 0xa00526;

	/** 添加指定ONT统计信息
	 */
	public static final int ACCESS_CMD_TDE_COUNTER_ADD = 0xa00539;

	/** 删除指定ONT统计信息
	 */
	public static final int ACCESS_CMD_TDE_COUNTER_DEL = 0xa0053b;

	/** 清空所有已设置统计的ONT
	 */
	public static final int ACCESS_CMD_TDE_COUNTER_CLEAR_ALL = 0xa0053c;

	/** 查询已设置统计的ONT列表
	 */
	public static final int ACCESS_CMD_TDE_COUNTER_LST_ALL = 0xa0053d;

	/** ONT统计信息刷新间隔设置
	 */
	public static final int ACCESS_CMD_TDE_COUNTER_REFRESH = 0xa0053e;

	/** 获取所有已设置统计的信息
	 */
	public static final int ACCESS_CMD_TDE_COUNTER_GET_ALL = 0xa0053f;

	/** 获取设备侧已统计的ONT信息
	 */
	public static final int ACCESS_CMD_TDE_COUNTER_GET_DEVICE_INFO = 0xa00542;

	/**
	 * Its code 0xa00543 is one above the device-side counter query at 0xa00542; in decimal it is
	 * 10485760 + 1347 = 10487107.
	 */
	public static final int ACCESS_CMD_GPON_QUERY_GEMINDEX_TDM_VCL = 0xa00543;

	/**查询广域网汇聚业务信息 */
	public static final int ACCESS_CMD_GPON_QUERY_WAN_FLOW = 0xa00547;

	/** 清除ONT的组播gemport的流统计信息
	 */
	public static final int ACCESS_CMD_GPON_ONT_CLEAR_MULTICASTGEMPORT_STATISTICS = 0xa0055b;

	/** 配置下行IGMP traffic gemport（组播）
	 */
	public static final int ACCESS_CMD_GPON_CONFIG_IGMP_GEMPORT = 0xa00563;

	/**查询ONU的兼容模式*/
	public static final int ACCESS_CMD_GPON_ONT_QUERY_INTEROPERMODE = 0xa0056a;

	/**增加ONU的兼容模式*/
	public static final int ACCESS_CMD_GPON_ONT_ADD_INTEROPERMODE = 0xa0056b;

	/**删除ONU的兼容模式*/
	public static final int ACCESS_CMD_GPON_ONT_DELETE_INTEROPERMODE = 0xa0056c;

	/**同步ONU的兼容模式*/
	public static final int ACCESS_CMD_GPON_ONT_SYN_INTEROPERMODE = 0xa0056d;

	/**GPON设置ONU的全局兼容模式选项*/
	public static final int ACCESS_CMD_GPON_ONT_SET_GLOBAL_INTEROPERMODE = 0xa0056e;

	/**CMTS中设备标签的同步*/
	public static final int ACCESS_CMD_GPON_CMTS_MOD_ONT_USERLABEL_NOTIFY = 0xa002b3;

	/**修改OLT设备后,对该OLT下所有设备SN同步标签*/
	public static final int ACCESS_CMD_GPON_MOD_CMTS_USERLABEL_NOTIFY = 0xa002b4;
	/**查询SN的GPON设备特性码
	 */
	public static final int ACCESS_CMD_GPON_CMTS_QRY_SN = 0xa002b2;

	/** 查询ONU上相同gemindex的组播流统计信息
	 */
	public static final int ACCESS_CMD_GPON_QUERY_IGMP_GEMPORT = 0xa00564;


	/** 修改PonId下GPON OLT配置信息
	 */
	public static final int ACCESS_CMD_GPON_MOD_PONID = 0xa0036d;

	/** 查询PonId GPON OLT 配置信息
	 */
	public static final int ACCESS_CMD_GPON_GET_PONID = 0xa0036c;

        /**
         * 获取VDSL线路扩展侧信息
         */
        public static final int ACCESS_CMD_GPON_GET_VDSL_EXT_ATTR = 0xA00598;

    /**
     * 配置VDSL线路扩展侧信息
     */
    public static final int ACCESS_CMD_GPON_CFG_VDSL_EXT_ATTR = 0xA00597;

    /**
     * 查询VDSL线路扩展侧信息
     */
    public static final int ACCESS_CMD_GPON_LST_VDSL_EXT_ATTR = 0xA005cb;

	/**ONU的ETHOAM能力查询*/
	public static final int ACCESS_CMD_GPON_POLL_ETHOAM_CAP = 0xa005e5;
	/**ONU的ETHOAM能力更新*/
	public static final int ACCESS_CMD_GPON_UPDATE_ETHOAM_CAP = 0xa005e6;

	/** 查询GPON ONT对局通话记录
         */
    public static final int ACCESS_CMD_GPON_QUERY_ONT_CALL_RECORDS = 0xa005f6;

    /**
     * Written as a lowercase hex literal while its query partner below is uppercase; Java reads
     * both cases alike, so 0xa0061f and 0xA00620 are simply consecutive codes.
     */
    public static final int ACCESS_CMD_GPON_SET_ONT_USER_INFO = 0xa0061f;

    /**
     * Query partner of the set code above, one higher at 0xA00620; the pairing rests only on the
     * names and the adjacent values.
     */
    public static final int ACCESS_CMD_GPON_QUERY_ONT_USER_INFO = 0xA00620;

	/**自动业务发放删除失效ONT*/
	public static final int ACCESS_CMD_GPON_AUTOSRVPROV_DELETE_DEAD_ONT = 0xa0054E;

	/**
	 * With the dead-ONT deletion code 0xa0054E above it, this begins a run of four consecutive
	 * codes, 0xa0054E through 0xa00551, all with AUTOSRVPROV in their names.
	 */
	public static final int ACCESS_CMD_GPON_AUTOSRVPROV_BY_TIMER = 0xa0054f;

	/**
	 * Follows the BY_TIMER code at 0xa00550, one above it; the two names differ only in their last
	 * word.
	 */
	public static final int ACCESS_CMD_GPON_AUTOSRVPROV_BY_MANAUL = 0xa00550;

	/**
	 * Ends the four-code run at 0xa00551; its name reads a switch setting, while the two names
	 * before it end in BY_ plus a trigger.
	 */
	public static final int ACCESS_CMD_GPON_GET_AUTOSRVPROV_SWITCH = 0xa00551;

    /**批量删除未注册ONT*/
    public static final int ACCESS_CMD_GPON_BATCH_AUTOFINDONT = 0xa00413;

    /**OLT设置ONT的管理IP*/
    public static final int ACCESS_CMD_GPON_SET_ONT_IPCONFIG = 0xa0063c;

    /**OLT查询ONT的管理IP*/
    public static final int ACCESS_CMD_GPON_GET_ONTIPCONFIG = 0xa0063d;

	/**GPON查询NNI口光模块信息*/
	public static final int ACCESS_CMD_GPON_QRY_NNI_OPTINFO = 0xa0065c;

	/**GPON查询中继端口下OLT的统计信息和GPON特有的统计信息*/
	public static final int ACCESS_CMD_GPON_QRY_NNI_STATISTICS = 0xA006BB;

	/**GPON查询相同板下同一中继端口下的GPON口性能信息*/
	public static final int ACCESS_CMD_GPON_QUERY_NNI_PERF = 0xA0068D;

	/**GPON查询新的ONT ID/GEM port ID*/
	public static final int ACCESS_CMD_GPON_QRY_FIRST_IDLE_GEMPORT  = 0xA00699;

	/**
	 * A decimal literal whose name repeats its own value, so the identifier adds nothing beyond
	 * the number; 16426 lies far below the hex codes, which start at 0xa00000 = 10485760, so the
	 * two ranges cannot meet.
	 */
	public static final int ACCESS_CMD_16426 = 16426;

	/**
	 * Same scheme as the constant above: 19301 is both the value and the suffix of the name, so a
	 * search by value also finds it by name.
	 */
	public static final int ACCESS_CMD_19301 = 19301;

	/**
	 * 22456 and the next code, 22458, differ by two; no constant in this file takes 22457.
	 */
	public static final int ACCESS_CMD_22456 = 22456;

	/**
	 * 22458 is below 22464, which is declared much further down the file, so the decimal codes are
	 * not grouped in one place.
	 */
	public static final int ACCESS_CMD_22458 = 22458;

	/**
	 * Jumps from 22458 to 22509; apart from 22464 further down, the decimal codes here ascend
	 * through 26995.
	 */
	public static final int ACCESS_CMD_22509 = 22509;

	/**
	 * 22522 is 13 above 22509 and is the last code in the 225xx range.
	 */
	public static final int ACCESS_CMD_22522 = 22522;

	/**
	 * 26930 opens five codes in the 269xx range that end at 26995.
	 */
	public static final int ACCESS_CMD_26930 = 26930;

	/**
	 * 26946 is 16 above 26930.
	 */
	public static final int ACCESS_CMD_26946 = 26946;

	/**
	 * 26962 is again 16 higher, 26946 + 16.
	 */
	public static final int ACCESS_CMD_26962 = 26962;

	/**
	 * 26965 breaks the step of 16 and is only 3 above 26962.
	 */
	public static final int ACCESS_CMD_26965 = 26965;

	/**
	 * 26995 is the largest decimal code in this file; hex 0xa0xxxx codes follow it again.
	 */
	public static final int ACCESS_CMD_26995 = 26995;

	/**GPON查询ONT的CATV port频率信息*/
	public static final int ACCESS_CMD_GPON_QRY_ONT_CATV_FREQUENCY = 0xa0072a;
	/**设置ONT端口静态MAC*/
	public static final int ACCESS_CMD_GPON_SET_ONT_PORT_STATICMAC = 0xa0073f;
	/**删除ONT端口静态MAC*/
	public static final int ACCESS_CMD_GPON_DEL_ONT_PORT_STATICMAC = 0xa0073D;
	/**查询ONT端口静态MAC*/
	public static final int ACCESS_CMD_GPON_QRY_ONT_PORT_STATICMAC = 0xa0073e;
	
	/**GPON查询NNI口详情信息*/
	public static final int ACCESS_CMD_GPON_GET_NNI_DETAIL = 0xa0072c;

	/**GPON专网，IES业务自定义切换*/
	public static final int ACCESS_CMD_GPON_SAVE_CUSTOMIZE_DMARK = 0xa00771;


    //GPON待确认ONT去注册，可设置ONT OAM告警状态迁移时间
    public static final int ACCESS_CMD_GPON_LST_GLOBAL_PARA = 0xa00786;

    //GPON待确认ONT去注册，可设置ONT OAM告警状态迁移时间
    public static final int ACCESS_CMD_GPON_MOD_GLOBAL_PARA = 0xa00787;

    //专网对接NE5000E, 反显下行逻辑链路拥塞态
    public static final int ACCESS_CMD_GPON_CFG_PON_PORT = 0xa00788;

    //可对ONU重新协商校检码
    public static final int ACCESS_CMD_GPON_RESET_CHECK_CODE = 0xa00781;

    //GPON dump ONT性能信息
    public static final int ACCESS_CMD_GPON_DUMP_ONT_PERF = 0xa006c6;

	/**
	 * A decimal code declared apart from the others; its value, 22464, falls between 22458 and
	 * 22509, so a lookup by number must check here as well as in the group above.
	 */
	public static final int ACCESS_CMD_22464 = 22464;

    /** IAD1000 ONT配置同步状态查询 */
    public static final int ACCESS_CMD_STATUS_ONT_NBI = 0xA008B8;

	/** GPON查询互操作参数*/
	public static final int ACCESS_CMD_GPON_ONU_UNI_QRY_INTEROPER = 0xa008e0;

	/** GPON配置互操作参数*/
	public static final int ACCESS_CMD_GPON_ONU_UNI_CFG_INTEROPER = 0xa008df;

	/** GPON查询虚拟路径VPI和VCI*/
	public static final int ACCESS_CMD_GPON_ONU_UNI_QRY_IPPATH = 0xa008e2;
	
	/** GPON接入用户监管配置下发*/
	public static final int ACCESS_CMD_GPON_CONFIG_ONU_ROGUE = 0xa008ab;
	
	/** GPON多播业务录播配置下发	 */
	public static final int ACCESS_CMD_GPON_CONFIG_ONU_USER_MULTICAST = 0xa008ac;
	
	/** GPON帽端过滤开关查询	 */
	public static final int ACCESS_CMD_GPON_GET_ACCESS_CTRL_SWITCH = 0xa00923;
	
	/** GPON帽端过滤开关下发	 */
	public static final int ACCESS_CMD_GPON_SET_ACCESS_CTRL_SWITCH = 0xa00925;
	
	/**gpon MAPM整板规范*/
	/**获取ONT终端详细信息*/
	public static final int ACCESS_CMD_GPON_GET_ONT_SRV_INFO = 0xa00937;
	
	/** GPON和EPON升级异常回退	 */
	public static final int ACCESS_CMD_ROLLBACK_ONT = 0xa009ad;
	/** 校验用户名密码格式是否是复杂规则	 */
	public static final int ACCESS_CMD_ACCESS_CMD_CHECK_USERNAME_PWD_POLICY = 0xa009f8;
	/** 查询直接激活的UNI端口的安全认证方式	 */
	public static final int ACCESS_CMD_ACCESS_CMD_GPON_QRY_DACT_UNIPORT_SEC_AUTH = 0xa00a0c;
	/** 查询上联单板下所有直接激活的ONU端口的安全认证方式 */
	public static final int ACCESS_CMD_ACCESS_CMD_GPON_QRY_DACT_ONUPORT_SEC_AUTH = 0xa00a0d;
	/** GPON配置设备标签	 */
	public static final int ACCESS_CMD_GPON_CFG_ONU_USER_DEFINE_LABEL = 0xa00a37;
	/** EPON配置设备标签	 */
	public static final int ACCESS_CMD_EPON_CONFIG_USER_DEFINE_LABEL = 0xa00a51;
	/**GEPON整板规范GPON设置端口模式*/
	public static final int ACCESS_CMD_GPON_SET_PORT_MODE = 0xa00aa0;
	/**gpon 批量配置ONT端口物理属性*/
	public static final int ACCESS_CMD_GPON_CMD_SET_ONU_PORT_ETH_PTP = 0xA00AD9;
	/**gpon 获取ONT端口物理属性*/
	public static final int ACCESS_CMD_GPON_CMD_GET_ONU_PORT_ETH_PTP = 0xA00AD8;
	/**gpon 批量配置ONT全局物理属性*/
	public static final int ACCESS_CMD_GPON_CMD_SET_ONU_PORT_GBL_PTP = 0xA00AD7;
	/**gpon 获取ONT全局物理属性*/
	public static final int ACCESS_CMD_GPON_CMD_GET_ONU_PORT_GBL_PTP = 0xA00AD6;
	/**gpon查询端口模式*/
	public static final int ACCESS_CMD_GPON_GET_PORT_MODE = 0xa00aa1;
	
	//十类性能统计下发任务
	public final static int ACCESS_CMD_GPON_ = 0xa00ab0;
	
	/** 批量ONT去使能/激活使能	 */
	public static final int ACCESS_CMD_GPON_BATCH_STATUS = 0xa00afc;
	
	/** 查询ONT信息 无线信息	 */
	public static final int ACCESS_CMD_QUERY_GPON_ONU = 0xa00b0f;
	
	/**设置PON口光状态 */
	public static final int ACCESS_CMD_SET_PON_PORT_LIGHT_STATUS = 0xa00ab6;	
	
	/**查询PON口光状态 */
	public static final int ACCESS_CMD_GET_PON_PORT_LIGHT_STATUS = 0xa00ab7;
	
	/** 查询ONT IP活动速率*/
	public static final int ACCESS_CMD_GPON_QUERY_TCONT_QUEUE = 0xa00b13;

	/** 删除TCONT 流量*/
	public static final int ACCESS_CMD_GPON_CLEAR_TCONT_QUEUE = 0xa00b14;

    /** 安全ONT挂接（前置诊断部署、电子保函）,更新ONT 安全认证信息 */
    public static final int ACCESS_CMD_GPON_MOD_ONT_FOR_DB = 0xa00B27;

	/** gemport bundle 配置 */
	public static final int ACCESS_CMD_GPON_GEMBUNDLE_CONFIG = 0xa00B39 ;

	/** gemport bundle 删除 */
	public static final int ACCESS_CMD_GPON_GEMBUNDLE_DELETE = 0xa00B3B ;

	/** gemport bundle 添加 */
	public static final int ACCESS_CMD_GPON_GEMBUNDLE_ADD = 0xa00B3C ;

}
