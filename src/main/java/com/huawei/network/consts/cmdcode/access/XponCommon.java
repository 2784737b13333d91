/*
 * Holds int command codes for xPON access operations as named constants on one interface, with no
 * methods or behaviour of its own. Fields of an interface are implicitly public, static and final,
 * so lines that spell out those modifiers declare exactly the same thing as lines that leave them
 * out. The values are compile-time constants and are inlined into the classes that read them, so a
 * changed value reaches a caller only after that caller is recompiled. Codes are grouped by
 * feature, not sorted by value.
 */
package com.huawei.network.consts.cmdcode.access;

/**
 * Members are reached as XponCommon.NAME, or unqualified from any class that implements the
 * interface; implementing it adds nothing but these names.
 */
public interface XponCommon
{
    /**
     * 轮询FTTXVIEW数据
     */
    int ACCESS_CMD_XPONCOMMON_GET_VIEWDATA = 10486422;

    /**
     * 查询ONU内部PORT信息
     */
    int ACCESS_CMD_XPONCOMMON_GET_MXUINFO = 10486425;

    /**
     * 添加分光器
     */
    int ACCESS_CMD_XPONCOMMON_ADD_SPLITTER = 10486439;

    /**
     * 删除分光器
     */
    int ACCESS_CMD_XPONCOMMON_DEL_SPLITTER = 10486440;

    /**
     * 修改分光器
     */
    int ACCESS_CMD_XPONCOMMON_SET_SPLITTER = 10486441;

    /**
     * 添加分光器坐标位置
     */
    int ACCESS_CMD_XPONCOMMON_SET_NODE_COORD = 10486442;

    /**
     * 添加断点
     */
    int ACCESS_CMD_XPONCOMMON_SET_LINK = 10486443;

    /**
     * 获取坐标位置
     */
    int ACCESS_CMD_XPONCOMMON_GET_LINK = 10486444;

    /**
     * 查询指定ONT信息
     */
    int ACCESS_CMD_XPONCOMMON_GET_ONUINFO = 10486445;

    /**
     * 查询指定FTTx在线ONT列表
     */
    int ACCESS_CMD_XPONCOMMON_GET_FTTXVIEWONT = 10486446;

    /**
     * 移动分光器
     */
    int ACCESS_CMD_XPONCOMMON_MOVE_SPLITTER = 10486448;

    /**
     * 将PMS站点分公开事件注册到TL1直连
     */
    int ACCESS_CMD_XPONCOMMON_TOPO_OPEN_REGISTER = 10486474;

    /**
     * PMS站点拓扑关闭事件注销到TL1直连
     */
    int ACCESS_CMD_XPONCOMMON_TOPO_CLOSE_UNREGISTER = 10486476;

    /**
     * PMS拓扑站点状态刷新
     */
    int ACCESS_CMD_XPONCOMMON_TOPO_REFRESH_STATUS = 10486479;

    /**
     * FTTX树拓扑视图告警上报
     */
    int ACCESS_CMD_XPONCOMMON_FTTXTREE_REFRESH_STATUS = 10486485;

    /**
     * 获取内部组网ONT的PON口
     */
    int ACCESS_CMD_XPONCOMMON_GET_MXUID = 10486487;

    /**
     * ONT剪纤智能调纤
     */
    int ACCESS_CMD_XPONCOMMON_CUT_ONU = 10486515;

    /**
     * 刷新FTTX TREE视图
     */
    int ACCESS_CMD_XPONCOMMON_REFRESH_FTTXVIEW = 10486519;

    /**
     * 下载时导入ODN信息
     */
    int ACCESS_CMD_XPONCOMMON_IMPORT_ODNINETNFO = 10486641;

    /**
     * 上行模式获取
     */
    int ACCESS_CMD_XPONCOMMON_GET_UPLINK_MODE = 10486639;

    /**
     * 上行模式设置
     */
    int ACCESS_CMD_XPONCOMMON_SET_UPLINK_MODE = 10486640;

    /**
     * 质检专用接口，的到存量分光器，一一工单写入
     */
    int ACCESS_CMD_XPONCOMMON_GET_SPLITTER = 10486614;

    /**
     * 高速HIHG 业务管理
     */
    int ACCESS_CMD_XPONCOMMON_ADD_HIHG = 10486651;

    /**
     * Delete, modify and query follow the add code 10486651 as 10486652, 10486653 and 10486654,
     * one apart in that order.
     */
    int ACCESS_CMD_XPONCOMMON_DEL_HIHG = 10486652;

    int ACCESS_CMD_XPONCOMMON_MOD_HIHG = 10486653;

    int ACCESS_CMD_XPONCOMMON_QRY_HIHG = 10486654;

    /**
     *xpon端口迁移
     */
    int ACCESS_CMD_XPONCOMMON_MXUREPLACE_GET_STATE = 10486838;
    /**
     * The migration codes run consecutively from 10486838 to 10486841, so the list query is the
     * get-state code plus one.
     */
    int ACCESS_CMD_XPONCOMMON_MXUREPLACE_QRY_LST = 10486839;
    int ACCESS_CMD_XPONCOMMON_MXUREPLACE_CANCLE_SVC = 10486840;
    int ACCESS_CMD_XPONCOMMON_MXUREPLACE_DEL_SVC = 10486841;
    /**
     * 适配DIEC开发接口
     */
    int ACCESS_CMD_XPONCOMMON_NBI_GET_LINK_BY_OLT = 10486926;
    /**
     * 10486926 and 10486927 sit next to each other, one code for each lookup key named in the
     * constant.
     */
    int ACCESS_CMD_XPONCOMMON_NBI_GET_LINK_BY_LINKID = 10486927;
    //DHPG
    int ACCESS_CMD_XPONCOMMON_TYPEB_DHPG_MEMBER_DELETE_NOTIFY = 10486431;
    /**
     * xpon的描述信息下发任务接口
     */
    int ACCESS_CMD_XPONCOMMON_POLL_ONTDESC = 10487083;
    /**
     * ONU认证绑定查询
     */
    int ACCESS_CMD_XPONCOMMON_FREEAUTH_QRYDEVLST = 10487206;
    //配置免regID设备的regID
    int ACCESS_CMD_XPONCOMMON_FREEAUTH_RERELATE = 10487205;
    /**
     * Declared after 10487205 but lower in value, 10487190 and the next line's 10487186 show that
     * position in this interface does not follow numeric order.
     */
    int ACCESS_CMD_XPONCOMMON_FREEAUTH_QRYLST = 10487190;
    int ACCESS_CMD_XPONCOMMON_FREEAUTH_QRY = 10487186;
    //免认证调测相关
    int ACCESS_CMD_XPONCOMMON_FREEDEBUG_ADD = 10487207;
    /**
     * The four debug codes take the consecutive values 10487207 to 10487210, in add, modify,
     * query, delete order.
     */
    int ACCESS_CMD_XPONCOMMON_FREEDEBUG_MOD = 10487208;
    int ACCESS_CMD_XPONCOMMON_FREEDEBUG_QRY = 10487209;
    int ACCESS_CMD_XPONCOMMON_FREEDEBUG_DEL = 10487210;
    //按alias去查询ont上线状态---用于免认证
    int ACCESS_CMD_XPONCOMMON_FREEAUTH_ONUUP = 10487230;
    // 免认证设备关联窗口命令
    public static final int ACCESS_CMD_XPONCOMMON_ONUFREE_HANDLE_WND = 10487259;
    //两步式认证删除查询结果
    public static final int ACCESS_CMD_XPONCOMMON_QUERY_DEL_RESULT = 10487268;
    //免认证后台调测接口
    public static final int ACCESS_CMD_XPONCOMMON_FREEDEBUG_MXU = 10487278;
    //查询全表splitter表
    public static final int ACCESS_CMD_XPONCOMMON_QRY_ALL_SPLITTER = 10487122;
    /**
     * 10486393 is 729 below the full-table splitter code just above it, so the two splitter
     * queries are not numbered as a pair.
     */
    public static final int ACCESS_CMD_XPONCOMMON_QRY_PARENT_SPLITTER = 10486393;

    //查询pms设备是否开启了onu别名标识上报开关
    public static final int ACCESS_CMD_XPONCOMMON_GET_PMS_ONUALIAS_SWITCH = 10486471;

    /**
     * Spelled XPON_COMMON with an underscore, this is a different constant from
     * ACCESS_CMD_XPONCOMMON_GET_ONUINFO (10486445) and has its own value, 10487408; the two names
     * are easy to confuse.
     */
    public static final int ACCESS_CMD_XPON_COMMON_GET_ONUINFO = 10487408;
    /**
     * Named after its own value, 10485902, so a search for either the name or the number finds
     * this code.
     */
    public static final int ACCESS_CMD_10485902 = 10485902;

    /**
     * 授权合并，IP地址池分段下发接口
     */
    public static final int ACCESS_CMD_XPON_SYN_IPPOOL = 10487595;

    /*
     * 免认证业务校正TL1配置下发名称，获取无用的UNI1或UNI2被ONU占用的情况,去除无用数据
     */
    public static final int ACCESS_CMD_XPONCOMMON_FREEAUTH_CHECK_CFG_NAME = 10487598;
    //当免认证打开后，监控免认证记录的状态
    public static final int ACCESS_CMD_XPONCOMMON_FREEAUTH_SCHE_EXEC_TL1 = 10487610;
    //免认证记录新增或修改后，将这个记录通过北向同步到带外
    public static final int ACCESS_CMD_XPONCOMMON_FREEAUTH_NOTIFY_NBI = 10487619;
    /**
     * Unlike the free-auth codes in the 10487184 to 10487230 block higher up, this one is
     * 10487574, near the IP pool and config-name codes around it.
     */
    public static final int ACCESS_CMD_XPONCOMMON_FREEAUTH_QRYONUTYPE = 10487574;


    /**
     * 第三方ONT WiFi下发
     */
    public static final int ACCESS_CMD_XPON_ONT_WIFI_START = 10487710;
    /**
     * Stop and query follow start as 10487711 and 10487712.
     */
    public static final int ACCESS_CMD_XPON_ONT_WIFI_STOP = 10487711;
    public static final int ACCESS_CMD_XPON_ONT_WIFI_QUERY = 10487712;

    /*
    * 获取 ONT信息添加到工单输出文件
    */
    public static final int ACCESS_CMD_EXPORT_ONU_INFO = 10487803;

    public static final int ACCESS_CMD_XPONCOMMON_UPDATE_3RDONT_LIC = 10487804;

    /**
     * 免认证等用户数据绑定
     * 当ONU上线，需要比较ONU的序列号密码，判断免认证ID表中是否有相关的记录，并更新设备数据表中ONUAUTHID字段
     */
    public static final int ACCESS_CMD_XPONCOMMON_FREEAUTH_ADD = 10487184;
    /**
     * With add at 10487184, modify, delete, relate and remove take 10487185, 10487187, 10487188
     * and 10487189; 10487186 is not reused here because ACCESS_CMD_XPONCOMMON_FREEAUTH_QRY already
     * holds it.
     */
    public static final int ACCESS_CMD_XPONCOMMON_FREEAUTH_MOD = 10487185;
    public static final int ACCESS_CMD_XPONCOMMON_FREEAUTH_DEL = 10487187;
    public static final int ACCESS_CMD_XPONCOMMON_FREEAUTH_RELATE = 10487188;
    public static final int ACCESS_CMD_XPONCOMMON_FREEAUTH_REMOVE = 10487189;
    /**
     * 支持带外为HUB盒子配置网口业务的主备保护
     */
    public static final int ACCESS_CMD_XPON_PROTECTION_LOCAL_ADD = 10487831;
    /**
     * Protection codes start at 10487831 in add, delete, modify, query order for the local side; a
     * new value in this block has to avoid slots taken elsewhere, such as 10487865 by the GPON
     * power-reduce code further down.
     */
    public static final int ACCESS_CMD_XPON_PROTECTION_LOCAL_DELETE = 10487832;
    public static final int ACCESS_CMD_XPON_PROTECTION_LOCAL_MODIFY = 10487833;
    public static final int ACCESS_CMD_XPON_PROTECTION_LOCAL_QUERY = 10487834;
    public static final int ACCESS_CMD_XPON_PROTECTION_LOCAL_QUERYALL = 10487835;
    /**
     * Peer operations continue the same run from 10487836 to 10487839.
     */
    public static final int ACCESS_CMD_XPON_PROTECTION_PEER_ADD = 10487836;
    public static final int ACCESS_CMD_XPON_PROTECTION_PEER_DELETE = 10487837;
    public static final int ACCESS_CMD_XPON_PROTECTION_PEER_MODIFY = 10487838;
    public static final int ACCESS_CMD_XPON_PROTECTION_PEER_QUERY = 10487839;
    /**
     * Local sync-switch at 10487840 sits between the peer codes and the relation codes that start
     * at 10487841.
     */
    public static final int ACCESS_CMD_XPON_PROTECTION_LOCAL_SYNCSWITCH = 10487840;
    public static final int ACCESS_CMD_XPON_PROTECTION_RELATION_ADD = 10487841;
    public static final int ACCESS_CMD_XPON_PROTECTION_RELATION_DELETE = 10487842;
    public static final int ACCESS_CMD_XPON_PROTECTION_RELATION_QUERY = 10487843;
    public static final int ACCESS_CMD_XPON_PROTECTION_RELATION_QUERYPEER = 10487844;
    /**
     * Group codes run from 10487845 through 10487856 with no gaps, from add through
     * unforce-switch.
     */
    public static final int ACCESS_CMD_XPON_PROTECTION_GROUP_ADD = 10487845;
    public static final int ACCESS_CMD_XPON_PROTECTION_GROUP_DELETE = 10487846;
    public static final int ACCESS_CMD_XPON_PROTECTION_GROUP_MODIFY = 10487847;
    public static final int ACCESS_CMD_XPON_PROTECTION_GROUP_QUERY = 10487848;
    public static final int ACCESS_CMD_XPON_PROTECTION_GROUP_QUERYGROUP = 10487849;
    public static final int ACCESS_CMD_XPON_PROTECTION_GROUP_QUERYMEMBER = 10487850;
    public static final int ACCESS_CMD_XPON_PROTECTION_GROUP_ENABLE = 10487851;
    public static final int ACCESS_CMD_XPON_PROTECTION_GROUP_DISABLE = 10487852;
    public static final int ACCESS_CMD_XPON_PROTECTION_GROUP_FREEZE = 10487853;
    public static final int ACCESS_CMD_XPON_PROTECTION_GROUP_UNFREEZE = 10487854;
    public static final int ACCESS_CMD_XPON_PROTECTION_GROUP_FORCESWITCH = 10487855;
    public static final int ACCESS_CMD_XPON_PROTECTION_GROUP_UNFORCESWITCH = 10487856;
    public static final int ACCESS_CMD_XPON_PROTECTION_MEMBER_ADD = 10487857;
    public static final int ACCESS_CMD_XPON_PROTECTION_MEMBER_DELETE = 10487858;
    public static final int ACCESS_CMD_XPON_PROTECTION_MEMBER_LOCK = 10487859;
    public static final int ACCESS_CMD_XPON_PROTECTION_MEMBER_UNLOCK = 10487860;
    public static final int ACCESS_CMD_XPON_PROTECTION_MEMBER_BIND_UPLINK = 10487861;
    public static final int ACCESS_CMD_XPON_PROTECTION_MEMBER_UNBIND_UPLINK = 10487862;
    /**
     * After 10487863 the run skips 10487864 and 10487865 and resumes at 10487866; the single-group
     * query, declared last, takes 10487868 between relation sync and handle-window.
     */
    public static final int ACCESS_CMD_XPON_PROTECTION_LOCAL_UPDATEPEER = 10487863;
    public static final int ACCESS_CMD_XPON_PROTECTION_LOCAL_QUERYFDETAIL = 10487866;
    public static final int ACCESS_CMD_XPON_PROTECTION_RELATION_SYNC = 10487867;
    public static final int ACCESS_CMD_XPON_PROTECTION_HANDLE_WND = 10487869;
    public static final int ACCESS_CMD_XPON_PROTECTION_GROUP_GETPORTLIST = 10487870;
    public static final int ACCESS_CMD_XPON_PROTECTION_SYNC = 10487871;
    public static final int ACCESS_CMD_XPON_PROTECTION_GET_BFD = 10487872;
    public static final int ACCESS_CMD_XPON_PROTECTION_PERFECT_NES = 10487873;
    public static final int ACCESS_CMD_XPON_PROTECTION_GROUP_QUERY_SINGLE = 10487868;

    /**
     * 查询EPON板的QOS策略ID
     */
    public static final int ACCESS_CMD_XPON_GET_QOSPOLICYPROFILE = 10487923;

    /**
     * 修改EPON板的QOS策略ID
     */
    public static final int ACCESS_CMD_Xpon_SET_QOSPOLICYPROFILE = 10487924;

    /**
     * 查询EPON端口BE配置信息
     */
    public static final int ACCESS_CMD_EPON_GET_QOSPOLICYPROFILE = 10487925;

    /**
     * 修改EPON端口BE配置信息
     */
    public static final int ACCESS_CMD_EPON_SET_QOSPOLICYPROFILE = 10487926;

    /**TWDM PON 扩容*/
    public static final int ACCESS_CMD_XPON_TWDM_POLL = 10487929;
    /**
     * The TWDM codes are consecutive from the poll code 10487929 to 10487939, each line one more
     * than the line before.
     */
    public static final int ACCESS_CMD_XPON_TWDM_GROUP_ADD = 10487930;
    public static final int ACCESS_CMD_XPON_TWDM_GROUP_DELETE = 10487931;
    public static final int ACCESS_CMD_XPON_TWDM_GROUP_QUERY = 10487932;
    public static final int ACCESS_CMD_XPON_TWDM_MEMBER_ADD = 10487933;
    public static final int ACCESS_CMD_XPON_TWDM_MEMBER_DELETE = 10487934;
    public static final int ACCESS_CMD_XPON_TWDM_MEMBER_QUERY = 10487935;
    public static final int ACCESS_CMD_XPON_TWDM_GETPORT = 10487936;
    public static final int ACCESS_CMD_XPON_TWDM_GET_REAL_PORT = 10487937;
    public static final int ACCESS_CMD_XPON_TWDM_GET_ONU_PORT = 10487938;
    public static final int ACCESS_CMD_XPON_TWDM_ONU_WAVE_LEN_SWITCH = 10487939;

    /**
     * EDFA特性
     */
    public static final int ACCESS_CMD_EDFA_QRY_HFA_INFO = 10487826;
    /**
     * Pump configuration is 10487965, while its query counterpart two lines below is 10487964.
     */
    public static final int ACCESS_CMD_EDFA_CFG_PUMP_INFO = 10487965;

    public static final int ACCESS_CMD_EDFA_QRY_OLP_INFO = 10487962;
    public static final int ACCESS_CMD_EDFA_CFG_OLP_INFO = 10487963;
    public static final int ACCESS_CMD_EDFA_QRY_PUMP_INFO = 10487964;
    /**
     * Though declared among the EDFA codes, this GPON value 10487865 lies inside the protection
     * range above.
     */
    public static final int ACCESS_CMD_GPON_ONU_QRY_POWER_REDUCE_STAT_INFO = 10487865;

    /**
     * HFA configuration is 10487976, far from the HFA query 10487826 at the top of this group.
     */
    public static final int ACCESS_CMD_EDFA_CFG_HFA_INFO = 10487976;

    //文件导出优化UIP，与BMS/网管网关交互
    public static final int ACCESS_CMD_REPORT_SERVICE_EXPORT_LIST = 10487993;
    //文件导出优化UIP，与BMS/网关交互参数从网关转到UMAC
    public static final int ACCESS_CMD_REPORT_SERVICE_SYNC_RES = 10487995;

    /**
     * 免认证时, 支持定位问题, 查询配置创记录表, 获取是否做免认证校验成功
     */
    public static final int ACCESS_CMD_XPONCOMMON_FREEAUTH_CHECK = 10488009;


    public static final int ACCESS_CMD_XPONCOMMON_ORDER_VIEW = 10488056;

    /**
     * Carries a CPESVC prefix rather than XPON, yet is declared here with the xPON codes.
     */
    public static final int ACCESS_CMD_CPESVC_QUERY_ONT_INFO_RESSTATE = 10488637;
}
