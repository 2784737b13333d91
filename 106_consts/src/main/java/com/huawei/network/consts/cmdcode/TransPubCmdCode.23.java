package com.huawei.network.consts.cmdcode;

/**
 * 传送公共命令字，不属于任何特定模块
 *
 */
public interface TransPubCmdCode
{
    /**
     * 获取LSP的使用状态
     */
    public static final int TN_CMD_ASON_CONFGETLSPUSESTATE = 0x31402F;
    /**
     * LSP降级
     */
    public static final int TN_CMD_ASON_DEGRADE = 0x314030;
    /**
     * LSP升级
     */
    public static final int TN_CMD_ASON_UPGRADE = 0x314031;
    /**
     * 获取LSP的资源使用情况
     */
    public static final int TN_CMD_ASON_GETRESV = 0x314032;
    /**
     * 创建LSP
     */
    public static final int TN_CMD_ASON_QCRELSP = 0x314033;
    /**
     * 去激活LSP
     */
    public static final int TN_CMD_ASON_QDEACTLSP = 0x314034;
    /**
     * 删除LSP
     */
    public static final int TN_CMD_ASON_QDELLSP = 0x314035;
    /**
     * 设置LSP信息
     */
    public static final int TN_CMD_ASON_QSETLSPINFO = 0x314036;
    /**
     * 激活LSP
     */
    public static final int TN_CMD_ASON_QACTLSP = 0x314037;
    /**
     * 设置LSP路由约束
     */
    public static final int TN_CMD_ASON_QSETLSPROUTELIMIT = 0x314038;
    /**
     * LSP转换业务等级
     */
    public static final int TN_CMD_ASON_QLSPCONVERTSLA = 0x314039;
    /**
     * 设置LSP预置路由
     */
    public static final int TN_CMD_ASON_QSETLSPPRESETROUTE = 0x31403A;
    /**
     * 查询LSP预置路由
     */
    public static final int TN_CMD_ASON_QGETLSPPRESETROUTE = 0x31403B;
    /**
     * 删除LSP预置路由
     */
    public static final int TN_CMD_ASON_QDELLSPPRESETROUTE = 0x31403C;

    /**
     * 获取创建LSP的预计算路由
     */
    public static final int TN_CMD_ASON_QGETLSPCREATEPRECALROUTE = 0x31403D;

    /**
     * 获取LSP优化的预计算路由
     */
    public static final int TN_CMD_ASON_QGETLSPOPTPRECALROUTE = 0x31403E;
    /**
     * 获取LSP预置路由的预计算路由
     */
    public static final int TN_CMD_ASON_QGETLSPPRESETPRECALROUTE = 0x31403F;
    /**
     * 设置LSP关联对
     */
    public static final int TN_CMD_ASON_QSETASSOCIATIONLSP = 0x314040;
    /**
     * 解除LSP关联对
     */
    public static final int TN_CMD_ASON_QDELASSOCIATIONLSP = 0x314041;
    /**
     * 查询LSP的重路由属性
     */
    public static final int TN_CMD_ASON_QGETLSPREROUTEATTRB = 0x314042;

    /**
     * 设置LSP的重路由属性
     */
    public static final int TN_CMD_ASON_QSETLSPREROUTEATTRB = 0x314043;
    /**
     * 设置LSP原始路由
     */
    public static final int TN_CMD_ASON_QSETLSPORIGINROUTE = 0x314044;

    /**
     * 手工恢复LSP
     */
    public static final int TN_CMD_ASON_QMANUALRECOVERLSP = 0x314045;
    /**
     * LSP优化
     */
    public static final int TN_CMD_ASON_QLSPOPTIMIZE = 0x314046;

    /**
     * 查询LSP路由中链路限制状态
     */
    public static final int TN_CMD_ASON_QGETLSPLINKLIMITSTA = 0x314047;

    /**
     * 查询ASON域信息
     */
    public static final int TN_CMD_ASON_QCONSULTASONDOMAININFO = 0x314048;
    /**
     * 查询ASON路径ID
     */
    public static final int TN_CMD_ASON_QCONSULTASOTRAILID = 0x314049;
    /**
     * 查询LSP信息.
     */
    public static final int TN_CMD_ASON_QCONSULTLSPINFO = 0x31404A;
    /**
     * 查询LSP路由信息.
     */
    public static final int TN_CMD_ASON_QCONSULTLSPROUTE = 0x31404B;
    /**
     * 查询ASON路由约束
     */
    public static final int TN_CMD_ASON_QCONSULTASONROUTELIMIT = 0x31404C;
    /**
    *  SDH LSP降级
    */
    public static final int TN_CMD_ASON_DEGRADETOSDHTRAIL = 0x31404D;
    /**
    *  SDH LSP升级
    */
    public static final int TN_CMD_ASON_UPGRADETOASONTRAIL = 0x31404E;
    /**
     * 激活LSP
     */
    public static final int TN_CMD_ASON_SDHACTLSP = 0x31404F;
    /**
     * 去激活LSP
     */
    public static final int TN_CMD_ASON_SDHDEACTLSP = 0x314050;
    /**
     * 删除LSP
     */
    public static final int TN_CMD_ASON_SDHDELETELSP = 0x314051;
    /**
     * 创建LSP
     */
    public static final int TN_CMD_ASON_SDHCREATELSP = 0x314052;
    /**
     * 设置relation
     */
    public static final int TN_CMD_ASON_SDHSETRELATION = 0x314053;
    /**
     * 取消relation
     */
    public static final int TN_CMD_ASON_SDHCLRRELATION = 0x314054;
    /**
     * 设置BELONGTRAIL
     */
    public static final int TN_CMD_ASON_SDHSETBELONGTRAIL = 0x314055;
    /**
     * 取消BELONGTRAIL
     */
    public static final int TN_CMD_ASON_SDHCLRBELONGTRAIL = 0x314056;
    /**
     * 获取LSP详细信息
     */
    public static final int TN_CMD_ASON_SDHGETLSPDETAIL = 0x314059;
    /**
     * 获取关联的LSP
     */
    public static final int TN_CMD_ASON_SDHGETRELATEDLSP = 0x31405B;
    /**
     * 获取某域特定网元所有LSP业务信息
     */
    public static final int TN_CMD_ASON_SDHGETALLLSP = 0x314058;
    /**
     * 获取某域特定网元的信息
     */
    public static final int TN_CMD_ASON_SDHGETNEDOMAIN = 0x314057;
    /**
     * 获取LSP路由信息
     */
    public static final int TN_CMD_ASON_SDHGETLSPROUTE = 0x31405A;
    /**
     * 获取LSP的TTTP信息
     */
    public static final int TN_CMD_ASON_SDHGETLSPTTTP = 0x31405C;
    /**
     * 选择的SDH端口是否被其他LSP占用
     */
    public static final int TN_CMD_ASON_SDHISPORTUSED = 0x31405D;
    /**
     * 查询选择的SDH端口上的ASON LSP信息
     */
    public static final int TN_CMD_ASON_SDHGETLSPBYPORT = 0x31405E;
    /**
     * 某个端口的某个Slot查询时隙使用情况
     */
    public static final int TN_CMD_ASON_SDHGETUSEDTS = 0x31405F;
    /**
     * 获取删除网元信息请求
     */
    public static final int TN_CMD_ASON_GETDELNEID = 0x314060;
    /**
     * 获取待删除的端口信息
     */
    public static final int TN_CMD_ASON_GETDELPORTID = 0x314061;
    /**
     * 获取SDH NE信息
     */
    public static final int TN_CMD_ASON_GETNEINFO = 0x314062;
    /**
     * 获取SDH CP信息
     */
    public static final int TN_CMD_ASON_GETCPINFO = 0x314063;
    /**
     * 获取SDH 端口信息
     */
    public static final int TN_CMD_ASON_GETPORTINFO = 0x314064;
    /**
     * 根据端口获取可用光纤
     */
    public static final int TN_CMD_ASON_GETUSABLEFIBERBYPORT = 0x314065;

    /**
     * ASON域AC上报
     */
    public static final int TN_CMD_ASON_QACRPTOF_ASONDOMAIN = 0x314066;
    /**
     * ASON域创建上报
     */
    public static final int TN_CMD_ASON_QCRERPTOFASONDOMAIN = 0x314067;
    /**
     * ASON域删除上报
     */
    public static final int TN_CMD_ASON_QDELRPTOF_ASONDOMAIN = 0x314068;
    /**
     * LSP AC上报
     */
    public static final int TN_CMD_ASON_QACRPTOFLSP = 0x314069;
    /**
     * LSP创建上报
     */
    public static final int TN_CMD_ASON_QCRERPTOFLSP = 0x31406A;
    /**
     * LSP删除上报
     */
    public static final int TN_CMD_ASON_QDELRPTOFLSP = 0x31406B;
    /**
     * LSP路由变化上报
     */
    public static final int TN_CMD_ASON_QROUTECHGRPTOFLSP = 0x31406C;
    /**
     * LSP SC上报
     */
    public static final int TN_CMD_ASON_QSCRPTOFLSP = 0x31406D;
    /**
     * LSP优化上报
     */
    public static final int TN_CMD_ASON_QOPTIMIZERPTOFLSP = 0x31406E;
    /**
     * LSP链路限制变化上报
     */
    public static final int TN_CMD_ASON_QLINKLIMITCHGRPTOFLSP = 0x31406F;
    /**
     * LSP重路由属性变化上报
     */
    public static final int TN_CMD_ASON_QREROUTEATTRBCHGRPTOFLSP = 0x314070;
    /**
     * LSP路由约束
     */
    public static final int TN_CMD_ASON_QROUTELIMITOFLSP = 0x314071;
    /**
     * 通知LSP业务等级
     */
    public static final int TN_CMD_ASON_QNOTIFYLSPSLA = 0x314072;
    /**
     * 通知LSP预置路由
     */
    public static final int TN_CMD_ASON_QNOTIFYLSPPRESETROUTE = 0x314073;

    /**
     * 获取所有ASON网元
     */
    public static final int TN_CMD_ASON_GETALLASONNE = 0x314074;

    /**
     * 删除EMS
     */
    public static final int TN_CMD_ASON_QDELETEEMS = 0x314075;

    /**
     * 获取EMS信息
     */
    public static final int TN_CMD_ASON_GETEMSINFO = 0x314076;

    /**
     * 以太trail客户信息发布
     */
    public static final int TNCMDCODE_ETHTRAIL_FSYNTRUNKLINKCUSINFO = 0x315000;
    /**
     * 以太trail客户信息发布
     */
    public static final int TNCMDCODE_ETHTRAIL_FSYNEPLCUSINFO = 0x315001;

    /**
     * 以太trail客户信息发布
     */
    public static final int TNCMDCODE_ETHTRAIL_FSYNALLETHTRAILCUSINFO = 0x315002;

    /**
     * 向T2KGCT发送消息
     */
    public static final int TN_CMD_T2KGCT_SENDMSG       = 0x315003;

    /**
     * T2KGCT退出登录
     */
    public static final int TN_CMD_T2KGCT_LOGOUT       = 0x315004;

    /**
     * NMS库存 配置光缆属性
     */
    public static final int NMSCMDCODE_INVENTORY_SETFIBERATTR = 0x320000;

    /**
     * 设置插入告警
     */
    public static final int TE_Q_CMD_SET_ALMINSERT = 0x320001;

    /**
     * 查询插入告警
     */
    public static final int TE_Q_CMD_GET_ALMINSERT = 0x320002;

    /**
     * 设置告警抑制
     */
    public static final int TE_Q_CMD_SET_ALMSUPPRESS = 0x320003;

    /**
     * 查询告警抑制
     */
    public static final int TE_Q_CMD_GET_ALMSUPPRESS = 0x320004;

    /**
     * 设置告警反转
     */
    public static final int TE_Q_CMD_SET_ALMINVERSE = 0x320005;

    /**
     * 查询告警反转
     */
    public static final int TE_Q_CMD_GET_ALMINVERSE = 0x320006;

    /**
     * 查询告警信息
     */
    public static final int TE_Q_CMD_GET_ALMINFO = 0x320007;

    /**
    *查询网元上插入的告警
    */
    public static final int TE_Q_CMD_GET_NEINSERTEDALM = 0x320016;

    /**
     * 时钟优先级变化通知
     */
    public static final int TE_RELIEVENT_CLOCK_PRI_CHG_NOTIFY = 0x340000;

    /**
     * 时钟切换成功或失败的通知信息
     */
    public static final int TE_CLOCK_SWITCH_NOTIFY = 0x340001;

    /**
     * MML命令转发命令
     */
    public static final int CMDCODE_MML_FORWARD_COMMAND = 0x340002;

    /**
     *MML Forward Event
     */
    public static final int CMDCODE_MML_FORWARD_EVENT = 0x340003;

    /**
     * ASON LSP状态变化消息
     */
    public static final int TE_RELIEVENT_LSP_STATE_CHANGED = 0x340004;

    /**
     * ASON域状态信息变化消息
     */
    public static final int TE_RELIEVENT_ASON_STATE = 0x340005;

    /**
     * ASON LSP降低速率业务信息
     */
    public static final int TE_RELIEVENT_LSP_DEGRADE = 0x340006;

    /**
     * FIBER创建通知
     */
    public static final int TE_RELIEVENT_FIBER_CREATE = 0x340007;

    /**
     * FIBER删除通知
     */
    public static final int TE_RELIEVENT_FIBER_DELETE = 0x340008;

    /**
     *分布式SNC创建通知
     */
    public static final int TEEVNET_SNCCREATE_NOTIFY               = 0x340009;

    /**
     *分布式SNC删除通知
     */
    public static final int TEEVNET_SNCDEL_NOTIFY                  = 0x34000A;

    /**
     * SNC属性修改通知
     */
    public static final int TEEVNET_SNCATTRIBUTECHG_NOTIFY         = 0x34000B;

    /**
     *分布式FIBER创建通知
     */
    public static final int TEEVNET_FIBERCREATE_NOTIFY             = 0x34000C;

    /**
     *分布式FIBER删除通知
     */
    public static final int TEEVNET_FIBERDEL_NOTIFY                = 0x34000D;

    /**
     * FIBER属性修改通知
     */
    public static final int TEEVNET_FIBERATTRIBUTECHG_NOTIFY       = 0x34000E;

    /**
     * SNC路由属性修改通知
     */
    public static final int TEEVNET_SNCROUTEATTRIBUTECHG_NOTIFY    = 0x34000F;

    /**
     * 告知GCT已经启动探索器了
     */
    public static final int GCT_CMDCODE_NEEXPLORER_START_SUCCESS_REPORT = 0x340010;

    /**
     * NEExpolrer 告诉GCT切换网元探索
     */
    public static final int GCT_CMDCODE_SWITCH_NEEXPLORER = 0x340011;

    /**
     * 以太通道新增消息
     */
    public static final int NBI_ETHXC_ADD_RPT = 0x340012;

    /**
     * 以太通道删除消息
     */
    public static final int NBI_ETHXC_DEL_RPT = 0x340013;

    /**
     * 以太通道激活状态变化
     */
    public static final int NBI_ETHXC_ACTIVE_RPT = 0x340014;

    /**
     * ASON域创建
     */
    public static final int TE_RELIEVENT_ASON_DOMAIN_CREATE = 0x340015;

    /**
     * 用于通知 导入外场光缆开始
     */
    public static final int TE_SCRIPT_FIBER_IMPORT_BEGIN = 0x340016;

    /**
     * 用于通知 导入外场光缆结束
     */
    public static final int TE_SCRIPT_FIBER_IMPORT_END = 0x340017;

    /**
     * ASONDomain被删除
     */
    public static final int TE_RELIEVENT_ASON_DOMAIN_DELETE  = 0x340018;

    /**
     * ASON控制节点创建
     */
    public static final int TE_RELIEVENT_ASON_CTRLNODE_CREATE = 0x340019;

    /**
     * ASON控制节点删除
     */
    public static final int TE_RELIEVENT_ASON_CTRLNODE_DELETE = 0x34001A;

    /**
     * ASON LINK被添加
     */
    public static final int TE_RELIEVENT_ASON_TELINK_ADD = 0x34001B;

    /**
     * ASON LINK被删除
     */
    public static final int TE_RELIEVENT_ASON_TELINK_DEL = 0x34001C;

    /**
     * ASON LINK被修改
     */
    public static final int TE_RELIEVENT_ASON_TELINK_MODIFY = 0x34001D;

    /**
     * ASON LSP被创建
     */
    public static final int TE_RELIEVENT_ASON_LSP_CREATE = 0x34001E;

    /**
     * ASON LSP被删除
     */
    public static final int TE_RELIEVENT_ASON_LSP_DELETE = 0x34001F;

    /**
     * ASON LSP被修改
     */
    public static final int TE_RELIEVENT_ASON_LSP_MODIFY = 0x340020;
    /**
     * 设置NE的生成树使能
     */
    public static final int TE_Q_CMD_SET_STP_ENABLE = 0x340021;

    /**
     * 查询NE的生成树使能
     */
    public static final int TE_Q_CMD_GET_STP_ENABLE = 0x340022;

    /**
     * 重启生成树
     */
    public static final int TE_Q_CMD_RESET_STP = 0x340023;

    /**
     * 设置端口生成树的穿透性
     */
    public static final int TE_Q_CMD_SET_STP_PORTTRANS = 0x340024;

    /**
     * 设置NE的生成树桥参数
     */
    public static final int TE_Q_CMD_SET_STP_BRIDGEPARAM = 0x340025;

    /**
     * 查询NE的生成树桥参数
     */
    public static final int TE_Q_CMD_GET_STP_BRIDGEPARAM = 0x340026;

    /**
     * 查询NE的生成树CB参数
     */
    public static final int TE_Q_CMD_GET_STP_CBPARAM = 0x340027;

    /**
     * 设置端口生成树参数
     */
    public static final int TE_Q_CMD_SET_STP_PORTPARAM = 0x340028;

    /**
     * 查询端口生成树参数
     */
    public static final int TE_Q_CMD_GET_STP_PORTPARAM = 0x340029;

    /**
     * 查询端口生成树CP参数
     */
    public static final int TE_Q_CMD_GET_STP_CPORTPARAM = 0x34002A;

    /**
     * 查询GNE信息
     */
    public static final int TE_Q_CMD_GET_GNE_INFO = 0x34002B;

    /**
     * 最大容量属性变化通知
     */
    public static final int TE_Q_NTF_CMD_MAXCAPACITY_ATTR_CHANGE = 0x34002C;

    /**
     * 建立链路IP池
     */
    public static final int TECMDCODE_LINKIPPOOLBUILD                   = 0X34002D;

    /**
     * 向路由探测TE请求发布探测目的地址信息
     */
    public static final int TECMDCODE_QUERY_DSTINFO = 0xB00191;
    /**
     * 获取路由服务器探测目的地址信息
     */
    public static final int TECMDCODE_GET_DSTINFO = 0xB00192;
    /**
     * 保存路由服务器探测目的地址信息
     */
    public static final int TECMDCODE_SET_DSTINFO = 0xB00193;

    /**
     * 通知保存客户NM级属性
     */
    public static final int TECMDCODE_NTFCLIENT_SET_NMATTRIB = 0xB00229;

    /**
     * 查询NM级属性
     */
    public static final int TECMDCODE_GET_NMATTRIB = 0xB0022D;

    /**
     * 更新所有NM属性
     */
    public static final int TECMDCODE_LOAD_ALL_NM      = 0xB0022E;

    /**
     * 保存NM级属性
     */
    public static final int TECMDCODE_SET_NMATTRIB     = 0xB0022F;

    /**
     * 创建NM
     */
    public static final int TECMDCODE_CREATE_NM        = 0xB00230;

    /**
     *修改光缆
     */
    public static final int TECMDCODE_NF_MODFIBER = 0xB00231;

    /**
     *获取某范围内的光缆
     */
    public static final int TECMDCODE_NF_GETSOMERANGEFIBER = 0xB00232;

    /**
     *外场光缆重命名
     */
    public static final int TECMDCODE_NF_FIBERRENAME = 0xB00233;

    /**
     *保存外场外缆重命名结果至文件
     */
    public static final int TECMDCODE_NF_SAVEFIBERRENAME = 0xB00234;

    /**
     *外场网管删除原有命名文件
     */
    public static final int TECMDCODE_NF_DELRENAMEFILE = 0xB00235;

    /**
     *背景数据创建通道
     */
    public static final int TECMDCODE_CREATEFIBERPIPE = 0xB00236;

    /**
     *背景数据修改通道
     */
    public static final int TECMDCODE_MODIFFIBERPIPE = 0xB00237;

    /**
     *背景数据删除通道
     */
    public static final int TECMDCODE_DELETEFIBERPIPE = 0xB00238;

    /**
     *添加或移除光缆
     */
    public static final int TECMDCODE_ADDORREMOVEFIBER = 0xB0023B;

    /**
     *背景数据筛选通道
     */
    public static final int TECMDCODE_FILTERFIBERPIPE = 0xB00239;

    /**
     *背景数据获取指定通道信息
     */
    public static final int TECMDCODE_GETFIBERPIPE = 0xB0023A;

    /**
     * 查询通道信息
     */
    public static final int TECMDCODE_Q_GETFIBERPIPE = 0xB0023C;

    /**
     *外场创建光缆
     */
    public static final int TECMDCODE_NF_CREATEFIBER = 0xB0023D;

    /**
     *外场删除光缆
     */
    public static final int TECMDCODE_NF_DELETEFIBER = 0xB0023E;

    /**
     *外场筛选光缆
     */
    public static final int TECMDCODE_NF_FILTERFIBER = 0xB0023F;

    /**
     * 外场修改光缆属性
     */
   public static final int TECMDCODE_NF_CHANGEFIBER = 0xB00240;

    /**
     * 外场获取所有光缆
     */
    public static final int TECMDCODE_NF_GETALLFIBER = 0xB00241;

   /**
    * 外场创建光跳纤
    */
    public static final int TECMDCODE_NF_CREATEJUMPER = 0xB00242;

    /**
    * 外场删除光跳纤
    */
    public static final int TECMDCODE_NF_DELETEJUMPER = 0xB00243;

   /**
    * 外场修改光跳纤属性
    */
    public static final int TECMDCODE_NF_CHANGEJUMPER = 0xB00244;

    /**
     *根据光缆获取外场光跳纤属性
     */
    public static final int TECMDCODE_NF_GETJUMPERBYFIBER = 0xB00245;

    /**
     *获取光缆对端
     */
    public static final int TECMDCODE_NF_GET_FIBEROTHEREND = 0xB00246;

    /**
     *获取光缆端点信息
     */
    public static final int TECMDCODE_NF_GET_FIBERPORT = 0xB00247;

    /**
     *通知创建光缆
     */
    public static final int TECMDCODE_NF_NOTIFY_CREATE_FIBER = 0xB00248;
    /**
     *通知删除光缆
     */
    public static final int TECMDCODE_NF_NOTIFY_DELETE_FIBER = 0xB00249;
    /**
     *通知修改光缆
     */
    public static final int TECMDCODE_NF_NOTIFY_CHANGE_FIBER = 0xB0024A;
    /**
     *筛选光缆端点
     */
    public static final int TECMDCODE_NF_GET_FILTER_FIBERPORT = 0xB0024B;
    /**
     *获取光缆属性
     */
    public static final int TECMDCODE_NF_GET_FIBER_ATTR = 0xB0024C;
    /**
     *直接删除光缆
     */
    public static final int TECMDCODE_NF_DELETEFIBERDIRECT = 0xB0024D;
    /**
    * 根据尾纤所连端口获取尾纤
    */
    public static final int TECMD_QRY_FIBER_BY_PORT = 0xB0024E;

    /**
    * 根据两端NEID获取连接尾纤
    */
    public static final int TECMD_QRY_FIBER_BETWEEN_TWONE = 0xB0024F;

    /**
     * 从主拓扑创建光缆
     */
    public static final int TECMDCODE_CREATEFIBER_FROM_MAINTOPO = 0xB00250;
    /**查询外场虚端口*/
    public static final int TECMDCODE_NF_GET_VIRTUALFIBERPORT = 0xB00251;
    /**
     *在网元上创建光缆
     */
    public static final int TECMDCODE_NGWDM_CREATEFIBER_ON_NE                   = 0xB00252;
    /**
     *在网元上删除光缆
     */
    public static final int TECMDCODE_NGWDM_DELETEFIBER_ON_NE                   = 0xB00253;

    /**
     * NML创建光缆
     */
    public static final int TECMDCODE_NML_CREATEFIBER                   = 0xB0025B;
    /**
     * NGWDM以批量的形式创建光缆
     */
    public static final int TECMDCODE_NGWDM_CREATE_FIBERS_BATCH                   = 0xB0025D;
    /**
     * 获取NGWDM批量创建光缆的结果
     */
    public static final int TECMDCODE_NGWDM_GET_BATCH_CREATE_FIBERS_RES           = 0xB0025C;
    /**获取单子架列表*/
    public static final int TECMDCODE_GETONESHELFLIST = 0xB0026B;

    /**
     * 数据库备份
     */
    public static final int TECMDCODE_DBBACKUP_PROCESSRPT = 0xB00324;
    /**
     * The seven database-backup codes from here down run in steps of one, from 0xB00325 to
     * 0xB0032B. They follow straight after TECMDCODE_DBBACKUP_PROCESSRPT at 0xB00324. For a worked
     * number, 0xB00325 is 0xB00000 (11534336) plus 0x325 (805), which gives 11535141 in decimal.
     * Every field in an interface is implicitly public static final. With a constant initialiser
     * these are compile-time constants, so classes that use them keep the number itself. A changed
     * value therefore reaches other classes only after they are compiled again.
     */
    public static final int TECMDCODE_DBBACKUP_AUTO=0xB00325;
    /**
     * Code 0xB00326, exactly one above TECMDCODE_DBBACKUP_AUTO. Nothing in this interface checks
     * that a code is used only once. A new code placed in this range has to be compared against
     * every value in the file, not just the neighbours of this group.
     */
    public static final int TECMDCODE_DBBACKUP_AUTO_START=0xB00326;
    /**
     * Code 0xB00327. It sits between TECMDCODE_DBBACKUP_AUTO_START and
     * TECMDCODE_DBBACKUP_AUTO_CANCEL both in value and in order of declaration. Renumbering one of
     * these three moves it away from the others it is paired with by name.
     */
    public static final int TECMDCODE_DBBACKUP_AUTO_END=0xB00327;
    /**
     * Code 0xB00328, the last of the four codes whose names begin with TECMDCODE_DBBACKUP_AUTO.
     * Its value must stay distinct from 0xB00329 below it, because the two sit one apart and an
     * int comparison is all that tells them apart.
     */
    public static final int TECMDCODE_DBBACKUP_AUTO_CANCEL=0xB00328;
    /**
     * Code 0xB00329. In this interface nothing else uses the values from 0xB0032C up to 0xB0033F.
     * The next assigned code after this group is TECMDCODE_NF_ADD_CUSTOMER at 0xB00340. Any
     * addition to this group that stays in sequence therefore has fifteen free values before it
     * meets another code.
     */
    public static final int TECMDCODE_DBBACKUP_SCHEDULE=0xB00329;
    /**
     * Code 0xB0032A, which is 11535146 in decimal.
     */
    public static final int TECMDCODE_DBBACKUP_GET_DEFAULT_PATH=0xB0032A;
    /**
     * Last code of the group at 0xB0032B, which is 11534336 plus 811, or 11535147. Elsewhere in
     * this file, declaration order does not follow value order. For example, 0x314059 is declared
     * before 0x314058, and 0xB0025D is declared before 0xB0025C. So the next value after the last
     * line of a block is not certain to be free, and only a search of the whole file shows that.
     */
    public static final int TECMDCODE_DBBACKUP_PATH_CHECK=0xB0032B;

    /**
     * 外场新增跨域客户
     */
    public static final int TECMDCODE_NF_ADD_CUSTOMER = 0xB00340;

    /**
     * 外场删除跨域客户
     */
    public static final int TECMDCODE_NF_DEL_CUSTOMER = 0xB00341;

    /**
     * 获取外场所有跨域客户
     */
    public static final int TECMDCODE_NF_GET_ALL_CUSTOMER = 0xB00342;

    /**
     * 获取外场所有跨域客户名称
     */
    public static final int TECMDCODE_NF_GET_ALL_CUSTOMER_NAME = 0xB00343;

    /**
     * 修改外场跨域客户名称
     */
    public static final int TECMDCODE_NF_MODIFY_CUSTOMER = 0xB00344;

    /**
     * 通知客户端修改外场跨域客户名称
     */
    public static final int TECMDCODE_NF_NOTIFY_MODIFY_CUSTOMERNAME = 0xB00345;

    /**
     * 通知客户端新增外场跨域客户
     */
    public static final int TECMDCODE_NF_NOTIFY_ADD_CUSTOMER = 0xB00346;

    /**
     * 通知客户端删除外场跨域客户
     */
    public static final int TECMDCODE_NF_NOTIFY_DEL_CUSTOMER = 0xB00347;

    /**
     * 获取CUSTOMER_NAME
     */
    public static final int TNCMDCODE_GET_CUSTOMER_NAME = 0xB00350;

    /**
     * 设置VPI/VCI共享空间
     */
    public static final int TECMDCODE_SET_VPIVCI_SHAREINGSPACE  = 0xB01011;

    /**
     * SDH域内ASON上报
     */
    public static final int TEQCMD_ALM_SDH_ASON_RPT             = 0x2802BF;

    /**
     * SDH域内ASON强制同步
     */
    public static final int TEQCMD_ALM_SDH_ASON_FORCE_SYNC      = 0x2802C0;

    /**
     * 非预期的交叉容量License
     */
    public static final int NSEVENT_ALM_UNEXPECTED_XCLICENSE    = 0x212785;

    /**
     * 交叉容量License超限
     */
    public static final int NSEVENT_ALM_XCLICENSE_OVERFLOW      = 0x212786;

    /**
     * 查询可用交叉容量License信息
     */
    public static final int TE_Q_CMD_GET_AVAILABLE_XCLICESE_INFO = 0x212787;

    /**
     * 查询NE对应支不支持虚包长
     */
    public static final int TECMDCODE_IPPTN_GET_ETHVOID_SUPPORT_ATTR = 0x212788;

    /**
     * TUNNELOAM-FDI查询
     */
    public static final int TECMDCODE_TUNNELOAM_FDI_QUERY  = 0x212789;
    /**
     * TUNNELOAM-FDI设置
     */
    public static final int TECMDCODE_TUNNELOAM_FDI_SET  = 0x21278A;

    /**
     * 查询NGLCT参数列表
     */
    public static final int TE_CMD_GET_NGLCT_PARALIST           = 0x21278B;
    
    /**
     * 获取ICP与PCP之间的关系
     */
    public static final int TECMDCODE_GET_ICP_PCP_RELATION = 0x21278C;
    /**
     * 查询MLPPP支持属性
     */
    public static final int TECMDCODE_IPPTN_GET_MLPPP_SUPPORT_ATTR = 0x21278E;
    /**
     * 修改电交叉
     */
    public static final int TE_Q_CMD_MODIFYELECXC               = 0x2802CA;

    /**
     * 设置SLM相关告警阈值
     */
    public static final int TECMDCODE_SLM_SET_THR                      = 0x2700DD;

    /**
     * 查询SLM相关告警阈值
     */
    public static final int TECMDCODE_SLM_QUERY_THR                      = 0x2700DB;

    /**
     * 设置SLM刷新类型周期
     */
    public static final int TECMDCODE_SLM_REFRESH_TYPE_SET             = 0x2700DC;
    
    /**
     * 设置SLM的HFCP状态
     */
    public static final int TECMDCODE_SLM_SET_HFCP_STATUS             = 0x2700DE;

    /**
     * 启动PFE Web客户端
     */
    public static final int TECMDCODE_SLM_PFE_START_WEB_CLIENT        = 0x21278F;
    
    /**
     * 计算SDH路由协议
     */
    public static final int TECMDCODE_CALCULATE_SDH_ROUTE_PROTOCOL        = 0x2A016D;
    
    /**
     * 查询是否支持下载
     */
    public static final int TECMDCODE_GETSUPPORTDOWNLOAD    = 0x212790;

    /**
     * 备份SCC
     */
    public static final int TECMDCODE_BACKUPSCC  = 0x212791;
    
    
    /**
     * T2100路径名称同步
     */
    public static final int TECMD_NF_TRAIL_SYN_NAME_T2100      = 0x2A016E;

    /**
     * 查询内嵌DCC端口绑定信息
     */
    public static final int TECMDCODE_COMMU_DCCEX_GET_XPORTINFO_BIND = 0x2160B9;
    
    
    /**设置内嵌DCC速率绑定关系
     */
    public static final int TECMDCODE_COMMU_DCCEX_SET_DCCRATE_BIND = 0x2160BA;
    
    /**添加内嵌DCC通道绑定
     */
    public static final int TECMDCODE_COMMU_DCCEX_ADD_CHAN_BIND = 0x2160BB;
    
    /**
     * 设置L2VPN
     */
    public static final int TE_Q_CMD_IPPTN_SET_L2VPN                     = 0x2802C9;
    
    /**
     * 创建或删除业务透传隧道(即仅建立NNI到NNI的定向隧道)，目前只支持ETH_OTN业务透传到无保护的隧道
     */
    public static final int TECMD_ETHN_CREATE_TRANSIT_TUNNEL             = 0x2700DF;
    
    /**
     * 查询透传隧道
     */
    public static final int TECMD_ETHN_QUERY_TUNNEL              = 0x2700E0;
    
    /**
     * 删除透传隧道
     */
    public static final int TECMD_ETHN_DEL_TUNNEL              = 0x2700E1;
    
    
    /**
     * L2VPN变化通知
     */
    public static final int TE_Q_NTF_IPPTN_CHG_L2VPN             = 0x34002E;
    
    /**
     * 按CID获取SdhPortUid
     */
    public static final int TE_Q_CMD_GET_SDHUIDBYCID            = 0x2802CC;
    
    /**获取PTN网元LSRID
     */
    public static final int TECMDCODE_NF_PTN_GET_LSRID_BYNEID = 0x2A016F;
    
    /**
     * 通知客户端WDM路径信息变化
     */
    public static final int TECMDCODE_NTFCLIENT_WDMTRAIL_INFOCHG   = 0x2A0170;
    
    /**
     * 设置单板CRC
     */
    public static final int TECMDCODE_SET_BOARD_CRC = 0x212792;

    /**
     * 查询单板CRC
     */
    public static final int TECMDCODE_QUERY_BOARD_CRC = 0x212793;

    /**
     * 获取单板CRC
     */
    public static final int TECMDCODE_GET_BOARD_CRC = 0x212794;

    /**
     * 设置单板BYTEMSG
     */
    public static final int TECMDCODE_SET_BOARD_BYTEMSG = 0x212795;
    /**
     * 查询单板BYTEMSG
     */
    public static final int TECMDCODE_QUERY_BOARD_BYTEMSG = 0x212796;
    /**
     * 获取单板BYTEMSG
     */
    public static final int TECMDCODE_GET_BOARD_BYTEMSG = 0x212797;

    /**
     * SET PORT WATCHFLOW STATUS
     */
    public static final int TE_CMD_SET_PORT_WATCHFLOW_STATUS           = 0x21107B;

    /**
     * QUERY PORT WATCHFLOW STATUS
     */
    public static final int TE_CMD_QUERY_PORT_WATCHFLOW_STATUS        = 0x21107C;

    /**
     * QUERY PORT WATCHFLOW DATA
     */
    public static final int TE_CMD_QUERY_PORT_WATCHFLOW_DATA          = 0x21107D;

    /**
     * QUERY PORT WATCHFLOW
     */
    public static final int TE_CMD_QUERY_PORT_WATCHFLOW               = 0x21107E;

    /**
     * 开启or关闭板卡lct
     */
    public static final int TE_CMD_SET_LCT_CONTROL            = 0x215132;

    /**
     * 查询板卡lct结果
     */
    public static final int TE_CMD_QUERY_LCT_CONTROL          = 0x215131;

    /**
     * 查询GNE内存管理状态
     */
    public static final int TECMDCODE_COMMU_GET_GNE_MGRSTATE   = 0x216904;
    
    /**
     * 告警：GNE内存过载
     */
    public static final int TECMDCODE_COMMU_ALARM_GNE_MGRSTATE_OVER = 0x216905;

    /**
     * 告警：GNE过载告警恢复
     */
    public static final int TECMDCODE_COMMU_ALARM_GNE_MGRSTATE_RESUM = 0x216906;
    
    /**
     * 查询单个WDMOCH功率的超限衰减切换的使能
     */
    public static final int  TECMDCODE_GET_WDMOCHOVERLOADSONETATTR      = 0x2700E2;

    /**
     * 设置单个WDMOCH功率的超限衰减切换的使能
     */
    public static final int  TECMDCODE_SET_WDMOCHOVERLOADSONETATTR      = 0x2700E3;

    /**
     * 设置TDC端口状态的命令字
     */
    public static final int TECMDCODE_SET_TDCPORTSTATE   = 0x2700E4;

    /**
     * 查询波长功率
     */
    public static final int TE_Q_CMD_GET_WAVEPOWER           = 0x2802D2;

    /**
     * 获取ASON的CABLE
     */
    public static final int TECMDCODE_ASON_GET_CABLE   = 0x21B221;
    /**
     * 创建SRG
     */
    public static final int TECMDCODE_ASON_CREATE_SRG   = 0x21B222;
    /**
     * 获取SRG
     */
    public static final int TECMDCODE_ASON_GET_SRG   = 0x21B223;
    /**
     * 修改SRG
     */
    public static final int TECMDCODE_ASON_MODIFY_SRG   = 0x21B224;
    /**
     * 删除SRG
     */
    public static final int TECMDCODE_ASON_DELETE_SRG   = 0x21B225;
    /**
     * 过滤SRG
     */
    public static final int TECMDCODE_ASON_FILERT_SRG   = 0x21B226;
    /**
     * 获得使用该TELINK的SRG
     */
    public static final int TECMDCODE_ASON_GET_SRG_BY_TELINK   = 0x21B227;
    /**
     * 获得使用该NE的SRG
     */
    public static final int TECMDCODE_ASON_GET_SRG_BY_NE   = 0x21B228;
    
    /**
     * 获取WXCP PG上报
     */
    public static final int TECMDCODE_WDM_WXCP_GET_PG_REPORT = 0x21279A;
    
    /**
     * 查询WXCP PG上报
     */
    public static final int TECMDCODE_WDM_WXCP_QUERY_PG_REPORT = 0x21279B;

    /**
    * 查询CP附加信息
    */
    public static final int TE_Q_CMD_GET_CP_ADDITIONAL_INFO            = 0x2802D5;

    /**
    * 查询端口条码信息
    */
    public static final int TE_Q_CMD_GET_PORT_BARCODE_INFO           = 0x2802D6;
    /**
     * 获取光缆
     */
    public static final int TECMDCODE_OSN_GET_FIBER = 0x21B219;
    /**
     * 查询割接任务
     */
    public static final int TECMDCODE_OSN_CUTOVER_QUERY_TASK = 0x21B21A;
    /**
     * 新建割接任务
     */
    public static final int TECMDCODE_OSN_CUTOVER_CREATE_TASK = 0x21B21B;
    /**
     * 修改割接任务
     */
    public static final int TECMDCODE_OSN_CUTOVER_MODIFY_TASK = 0x21B21C;
    /**
     * 删除割接任务
     */
    public static final int TECMDCODE_OSN_CUTOVER_DELETE_TASK = 0x21B21D;
    /**
     * 割接任务移业务
     */
    public static final int TECMDCODE_OSN_CUTOVER_MOVELSP_TASK = 0x21B21E;
    /**
     * 割接任务回业务
     */
    public static final int TECMDCODE_OSN_CUTOVER_RETURNLSP_TASK = 0x21B21F;
    /**
     * 提供WDM接口获取power mode
     */
    public static final int TE_Q_CMD_WDM_GET_POWER_MODE = 0x2802CD;

    /**
     * 提供WDM接口配置power mode
     */
    public static final int TE_Q_CMD_WDM_SET_POWER_MODE = 0x2802CE;

    /**
     * 锁定WDM路径
     */
    public static final int TE_Q_CMD_WDM_LOCK_TRAIL = 0x2802CF;

    /**
     * 提供WDM接口查询端口属性
     */
    public static final int TE_Q_CMD_WDM_GET_PORT_ATTR = 0x2802D0;

    /**
     * 提供WDM接口配置端口属性
     */
    public static final int TE_Q_CMD_WDM_SET_PORT_ATTR = 0x2802D1;

    /**
     * 查询RMON性能采样列表
     */
    public static final int TE_CMD_GET_RMON_RES_LIST = 0x21107F;
    
    /**
     * PNP更新结果通知
     */
    public static final int TECMDCODE_UPDATEPNP_RESULT_NTF = 0x212799;
    /**
     * WDM_NML_PNP_Request更新PNP文件
     */
    public static final int TECMDCODE_UPDATE_PNPFILE = 0x2802D3;

    /**
     * 查询资源列表
     */
    public static final int TE_Q_CMD_GET_RES_LIST = 0x2802D4;

    /**
     * WDM_NML_PNP_Request通知网管基线版本
     */
    public static final int TE_Q_CMD_PNP_BASELINEVER_NOTIFY = 0x340039;

    /**
     * 割接任务下一步
     */
    public static final int TECMDCODE_OSN_CUTOVER_NEXTSTEP_TASK = 0x21B220;
    
    /**
     * 设置交叉能力
     */
    public static final int TECMDCODE_SET_XCCROSS_CAPACITYVALUE = 0x211182;
    /**
     * 查询交叉能力
     */
    public static final int TECMDCODE_GET_XCCROSS_CAPACITYVALUE = 0x211183;
    
    /**指定管控点路由策略规则下发
     */
    public static final int TECMDCODE_PTN_CONTROLPLAN_ROUTEPOLICY_RULEITEM_APPLY = 0xB01035;
    
}
