package com.huawei.network.consts.cmdcode;

/**
 * Each field is implicitly public static final, so each is a compile-time constant that gets
 * copied into every class that reads it. Changing a value here does not reach callers that were
 * already compiled until they are rebuilt. Values rise strictly in declaration order, from
 * 0x20320f to 0x20419f, so no two codes are equal. A new code placed at its sorted position keeps
 * that order and makes a clash show up next to its neighbour.
 */
public interface TransPubCmdCode {
    /**
     * Six consecutive codes, 0x20320f to 0x203214. The next declared value, 0x203e01, opens a
     * separate range.
     */
    int TECMDCODE_APE_ADDDUOP_WAVE                       = 0x20320f; // 加入差分组波长
    int TECMDCODE_APE_ADJUST_FINISH                      = 0x203210; // 调测完成
    int TECMDCODE_APE_ADJUST_FAIL                        = 0x203211; // 调测失败
    /**
     * The keep-mode out-method codes sit side by side: query 0x203212, set 0x203213, then the NM
     * query 0x203214.
     */
    int TECMDCODE_QUERYOUTMETHODFORKEEPMODE              = 0x203212;
    int TECMDCODE_SETOUTMETHODFORKEEPMODE                = 0x203213;
    int TECMDCODE_QUERYNMOUTMETHODFORKEEPMODE            = 0x203214;
    /**
     * 网元配置数据上传（全部）
     */
    int TE_CFG_GET_ALLNEDATA_RPT = 0x203e01;
    /**
     * 网元配置数据上传（单板）
     */
    int TE_CFG_GET_NEBOARDDATA   = 0x203e02;

    // 启动链的搜索
    int TECMDCODE_ALC_W32SEARCHCHAIN             = 0x203ea1;
    // 删除链
    int TECMDCODE_ALC_DELETECHAIN                = 0x203ea2;
    // 校验链
    int TECMDCODE_ALC_VERIFYCHAIN                = 0x203ea3;
    // W32ALC获取链
    int TECMDCODE_ALC_W32GETCHAIN                = 0x203ea4;
    // 调整链（粗调、细调、校验）
    int TECMDCODE_ALC_ADJUSTCHAIN                = 0x203ea5;
    // W32ALC添加节点
    int TECMDCODE_ALC_W32ADDNODE                 = 0x203ea6;
    // 删除节点
    int TECMDCODE_ALC_DELETENODE                 = 0x203ea7;
    // W32ALC设置节点
    int TECMDCODE_ALC_W32SETNODE                 = 0x203ea8;
    // W32ALC获取网络节点信息
    int TECMDCODE_ALC_W32GETNODE                 = 0x203ea9;
    // W32ALC获取网元节点信息
    int TECMDCODE_ALC_W32GETNENODE               = 0x203eaa;
    // 获取设置点功率W32ALC参数
    int TECMDCODE_ALC_W32GETALCWBASTDPOWER       = 0x203eab;
    // 设置ALC参标准功率
    int TECMDCODE_ALC_W32SETALCWBASTDPOWER       = 0x203eac;
    // ALC参数刷新
    int TECMDCODE_ALC_REFRESHW32ALCSTATE         = 0x203ead;
    // 清除告警
    int TECMDCODE_ALC_CLEARABNORMALMARK          = 0x203eae;
    // 上报ALC调整完成
    int TECMDCODE_ALC_FINISH                     = 0x203eaf;
    // 粗调校验光路时，ALC下发光口光功率上报
    int TECMDCODE_ALC_POWER                      = 0x203eb0;
    // ALC细调或校验结束，ALC上报结束信息
    int TECMDCODE_ALC_END                        = 0x203eb1;
    // ALC细调或校验开始，ALC上报开始信息
    int TECMDCODE_ALC_START                      = 0x203eb2;
    // ALC细调，上报当前细调结果
    int TECMDCODE_ALC_ADJUST                     = 0x203eb3;
    // ALC异常处理事件上报
    int TECMDCODE_ALC_EVENT                      = 0x203eb4;
    // 停止ALC搜索
    int TECMDCODE_ALC_W32ADJUST_STOP             = 0x203eb5;
    // 开始ALC硬件粗调
    int TECMDCODE_ALC_W32ADJUST_START            = 0x203eb6;
    // ALC参数刷新上报
    int TECMDCODE_ALC_NTF_REFRESHW32ALCSTATE     = 0x203eb7;
    /**
     * The 1600G family runs without gaps from 0x203ec1 to 0x203ed3, which is 19 codes. The W32
     * family above stops at 0x203eb7, so 0x203eb8 to 0x203ec0 (9 values) are not used in this
     * interface. Operations with similar names in the W32, 1600G and NG_ALC families carry
     * different values. For example, DELETECHAIN is 0x203ea2, 0x203ec5 and 0x203ef5, so the family
     * has to be chosen before the code.
     */
    int TECMDCODE_ALC_1600G_CREATEOSCPATH        = 0x203ec1; // 启动ALC路由搜索的OSC路由搜索
    int TECMDCODE_ALC_1600G_DELETEOSCPATH        = 0x203ec2;// 删除OSC路由
    int TECMDCODE_ALC_1600G_QUERYOSCPATH         = 0x203ec3;// 查询OSC路由
    int TECMDCODE_ALC_1600G_SEARCHCHAIN          = 0x203ec4;// 启动ALC路由搜索
    int TECMDCODE_ALC_1600G_DELETECHAIN          = 0x203ec5;// 删除ALC业务
    int TECMDCODE_ALC_1600G_GETALLCHAIN          = 0x203ec6;// 获取FITALC业务信息
    int TECMDCODE_ALC_1600G_CREATENODE           = 0x203ec7;// 添加ALC网络
    int TECMDCODE_ALC_1600G_DELETENODE           = 0x203ec8;// 删除ALC网络
    int TECMDCODE_ALC_1600G_QUERYNODE            = 0x203ec9;// 查询ALC网络，这里的节点为网元
    /**
     * This differs from TECMDCODE_ALC_1600G_QUERYNODE (0x203ec9) by one. The two queries cover
     * different levels, so they are not interchangeable.
     */
    int TECMDCODE_ALC_1600G_QUERYSHELFNODE       = 0x203eca;// 查询ALC网架上的细粒度子节点
    int TECMDCODE_ALC_1600G_GETSTDPWROFFSET      = 0x203ecb;// 获取ALC某个子节点的功率偏移
    int TECMDCODE_ALC_1600G_SETSTDPWROFFSET      = 0x203ecc;// 对ALC某个子节点设置功率偏移
    int TECMDCODE_ALC_1600G_ADJUST_STOP          = 0x203ecd;// 停止某ALC路由调整
    int TECMDCODE_ALC_1600G_ADJUST_START         = 0x203ece;// 下开始ALC粗调命令，开始ALC粗调
    int TECMDCODE_ALC_1600G_VERIFYCHAIN          = 0x203ecf;// 校验ALC模块网络状态
    int TECMDCODE_ALC_1600G_REFRESHCHAIN         = 0x203ed0;// FITALC网络刷新，
    /**
     * This is the report code for the periodic refresh. The request that starts a refresh is
     * TECMDCODE_ALC_1600G_REFRESHCHAIN, 0x203ed0.
     */
    int TECMDCODE_ALC_1600G_NTF_REFRESHSTATE     = 0x203ed1;// fitALC网络和链的周期状态刷新上报 上报刷新完成状态
    int TECMDCODE_ALC_1600G_MODIFYNODE           = 0x203ed2;// 修改网络节点，目前只支持修改节点链接的拓扑节点
    int TECMDCODE_ALC_1600G_EVENT                = 0x203ed3;// FITALC上报告警消息和事件消息
    /**
     * The DETECTLINK family starts at 0x203ee0, leaving 0x203ed4 to 0x203edf (12 values) unused
     * here. It ends at 0x203eec. The NG_ALC family resumes at 0x203eee, so 0x203eed is skipped.
     */
    int TECMDCODE_DETECTLINK_CREATE_LINK         = 0x203ee0;// 创建光纤链结
    int TECMDCODE_DETECTLINK_CREATE_LINK_GROUP   = 0x203ee1;// 创建光纤链结组
    int TECMDCODE_DETECTLINK_MODIFY_LINK         = 0x203ee2;// 修改光纤链结
    int TECMDCODE_DETECTLINK_MODIFY_LINK_GROUP   = 0x203ee3;// 修改光纤链结组
    int TECMDCODE_DETECTLINK_DELETE_LINK         = 0x203ee4;// 删除光纤链结
    int TECMDCODE_DETECTLINK_DELETE_LINK_GROUP   = 0x203ee5;// 删除光纤链结组
    int TECMDCODE_DETECTLINK_QUERY_LINK_NM       = 0x203ee6;// 查询光纤链结所包含的光纤
    /**
     * The query returns send and receive power. TECMDCODE_DETECTLINKAUTO_QUERY_STATUS (0x203eec)
     * is the separate code for the timed report.
     */
    int TECMDCODE_DETECTLINK_QUERY_STATUS        = 0x203ee7;// 查询状态  返回收发的功率信息
    // 设置调整单元的衰减值（调整单元是光纤链结组时，群下的光纤全是此衰减值）调整单元可以是光纤链结或者光纤链结组
    int TECMDCODE_DETECTLINK_SET_ADJUST_UNIT_ATTENUATION = 0x203ee8;
    // 开启或者关闭功率的周期性上报  查询时可以根据gid和连接类型，查询fiber的param信息，找到意思为"是否开启定时器(0)"的值
    // 可以根据这个查询到定时器的状态，如果是开启状态，可以根据"定时器周期间隔"(1)上报的参数，知道定时的周期，上报参数类型为DETECTLINKPARAMNTFINFO
    int TECMDCODE_DETECTLINK_SET_LINK_TIMER              = 0x203ee9;
    // 设置开启或关闭时定时器时，对定时器的周期进行设置
    int TECMDCODE_DETECTLINK_SET_TIMER_PERIOD            = 0x203eea;
    // 同上查询定时器的周期，上报参数类型为DETECTLINKPARAMNTFINFO
    int TECMDCODE_DETECTLINK_GET_TIMER_PERIOD            = 0x203eeb;
    // 光纤链结的定时上报
    int TECMDCODE_DETECTLINKAUTO_QUERY_STATUS            = 0x203eec;
    // 创建节点
    int TECMDCODE_NG_ALC_CREATENODE                      = 0x203eee;
    // 删除节点
    int TECMDCODE_NG_ALC_DELETENODE                      = 0x203eef;
    // 获取网架结点
    int TECMDCODE_NG_ALC_QUERYSHELFNODE                  = 0x203ef0;
    // 调整节点（光块、光口衰减）
    int TECMDCODE_NG_ALC_MODIFYNODE                      = 0x203ef1;
    // 查询节点
    int TECMDCODE_NG_ALC_QUERYNODE                       = 0x203ef2;
    // 获取所有链
    int TECMDCODE_NG_ALC_GETALLCHAIN                     = 0x203ef3;
    // 寻找链
    int TECMDCODE_NG_ALC_SEARCHCHAIN                     = 0x203ef4;
    // 删除链
    int TECMDCODE_NG_ALC_DELETECHAIN                     = 0x203ef5;
    // 粗调
    int TECMDCODE_NG_ALC_ADJUST_START                    = 0x203ef6;
    // 停止调整
    int TECMDCODE_NG_ALC_ADJUST_STOP                     = 0x203ef7;
    // 校验
    int TECMDCODE_NG_ALC_VERIFYCHAIN                     = 0x203ef8;
    // 查询链
    int TECMDCODE_NG_ALC_QUERYCHAIN                      = 0x203ef9;
    // 上报事件
    int TECMDCODE_NG_ALC_EVENT                           = 0x203efa;
    // 上报刷新消息
    int TECMDCODE_NG_ALC_NTF_REFRESHSTATE                = 0x203efb;
    /**
     * goldEN初始化获取网元电子标签信息
     */
    int TECMDCODE_GET_STATICDATA                         = 0x203f01;
    /**
     * 获取网元影射表信息
     */
    int TECMDCODE_LOAD_ALL_STATE                         = 0x203f02;
    /**
     * 获取文件列表
     */
    int TECMDCODE_GETFILELIST                            = 0x203f03;
    /**
     * 从网元上获取网元名称或网元全局配置数据通知界面
     */
    int TECMDCODE_NECFGEXPORT                            = 0x203f04;
    /**
     * Export and import codes come in adjacent pairs, export first, then import one higher.
     * Examples are NE config 0x203f04/0x203f05, port name 0x203f06/0x203f07 and network config
     * 0x203f08/0x203f09.
     */
    int TECMDCODE_NECFGIMPORT                            = 0x203f05; // 网元配置数据下发通知上下发结果
    int TECMDCODE_PORTNAMEEXPORT                         = 0x203f06; // 向网元获取端口别名数据
    int TECMDCODE_PORTNAMEIMPORT                         = 0x203f07; // 向网元下发端口别名数据
    int TECMDCODE_NETWORKCFGEXPORT                       = 0x203f08;
    int TECMDCODE_NETWORKCFGIMPORT                       = 0x203f09;
    /**
     * This export has no import partner. The next value, 0x203f0b, belongs to an unrelated
     * command.
     */
    int TECMDCODE_NETWORKINFOEXPORT                      = 0x203f0a;
    int TECMDCODE_QUIT_TESTMODE                          = 0x203f0b; // 退出测试模式
    int TECMDCODE_GETWDMSHFRESOURCE                      = 0x203f0c; // wdm/shf波长资源
    int TECMDCODE_GET_SLOTMODE                           = 0x203f0d; // 获取单板工作模式
    /**
     * The TIMESOLT codes are consecutive from 0x203f0e to 0x203f15, which is 8 codes. They are
     * used as written, including the spelling of the names.
     */
    int TECMDCODE_TIMESOLT_AVAIlABLEPORT                 = 0x203f0e;
    int TECMDCODE_TIMESOLT_CREATE                        = 0x203f0f;
    int TECMDCODE_TIMESOLT_DELETE                        = 0x203f10; // 删除时隙
    int TECMDCODE_TIMESOLT_MODIFY                        = 0x203f11; // 修改时隙
    int TECMDCODE_TIMESOLT_QUERY                         = 0x203f12; // 查询可执行操作
    int TECMDCODE_TIMESOLT_GET                           = 0x203f13; // 根据焦点资源Key，获取可用的亲和时隙
    /**
     * Activate 0x203f14 and no-activate 0x203f15 are separate codes, not one code with a flag.
     */
    int TECMDCODE_TIMESOLT_ACTIVE                        = 0x203f14; // 激活操作
    int TECMDCODE_TIMESOLT_NO_ACTIVE                     = 0x203f15; // 不激活操作
    // *****************电路费用 begin*****************
    int TECMDCODE_QUERY_CIRCUITFEE_SAVE_INFO             = 0x203fa0;
    // 电路费用计算处理结果
    int TECMDCODE_CIRCUITFEE_PROCESS_REPORT              = 0x203fa1;
    /**
     * This value lies in the circuit-fee block 0x203fa0 to 0x203fa5. TECMD_EXPORT_CIRCUIT_FEE
     * further down is a different value, 0x2040ba, so the two cannot be substituted for each
     * other.
     */
    int TECMDCODE_CIRCUITFEE_DATA_EXPORT                 = 0x203fa2;
    // 电路状态变化上报命令
    int TECMDCODE_CIRCUIT_STATUS_NOTIFY                  = 0x203fa3;
    // 网管发送1+1服务意图准备查询命令
    int TECMDCODE_SEND_1P1_PREPARE_GET                   = 0x203fa4;
    // 电路1+1服务意图变化命令
    int TECMDCODE_SEND_1P1_STATE_CHANGE                  = 0x203fa5;
    // *****************电路费用 end*****************

    // nodefiber
    int TECMDCODE_NF_NOTIFY_CREATE_JUMPER                = 0x20400e;  // 创建跳纤通知
    /**
     * The jumper notifications are consecutive: create 0x20400e, change 0x20400f, delete 0x204010.
     */
    int TECMDCODE_NF_NOTIFY_CHANGE_JUMPER                = 0x20400f;  // 修改跳纤通知
    int TECMDCODE_NF_NOTIFY_DELETE_JUMPER                = 0x204010;  // 删除跳纤通知

    /**
     * Declared on its own. The nearest neighbours, 0x204010 and 0x204025, are not adjacent values.
     */
    int TECMDCODE_NF_FILTE_NE_FOR_CREATE_FIBER           = 0x204015;  // 创建光纤时过滤网元

    int TECMDCODE_NF_GETTRAILROUTE                       = 0x204025;

    /**
     * Cancel 0x20403a and timeout 0x20403b are adjacent but distinct, so a user cancel and an
     * expired calculation can be told apart.
     */
    int TECMDCODE_NF_CANCELCALCULATE                     = 0x20403a;
    int TECMDCODE_NF_CALCULATETIMEOUT                    = 0x20403b;

    int TECMDCODE_NF_GETSTIDLETS                         = 0x20403c; // 获取sdh源宿空闲时隙信息

    /**
     * The TECMD_ prefix differs from the TECMDCODE_ codes around it, but the value lies in the
     * same 0x2040xx range.
     */
    int TECMD_MODIFY_NOTICE_OF_CIRCUIT                   = 0x20403f;

    /**
     * The NTOFCLIENT trail codes are consecutive from 0x204040 to 0x204044. The related
     * destroy-all (0x20404f) and pending-delete (0x204058) codes sit further on.
     */
    int TECMDCODE_NTOFCLIENT_ACTIVETRAIL                 = 0x204040;
    int TECMDCODE_NTOFCLIENT_DEACTIVETRAIL               = 0x204041;
    int TECMDCODE_NTOFCLIENT_DELETETRAIL                 = 0x204042;
    int TECMDCODE_NTOFCLIENT_SETTRAIL                    = 0x204043;
    int TECMDCODE_NTOFCLINET_CREATETRAIL                 = 0x204044;

    /**
     * Only 0x204047 and 0x204048 are declared between 0x204044 and 0x20404a.
     */
    int TECMDCODE_CIRCUIT_COPY_SCHEDULE                  = 0x204047;
    int TECMDCODE_NF_GET_SERVERTRAIL_IDLETS              = 0x204048;

    // 清除内连通道数据
    int TECMDCODE_NF_CLEAR_SNC_ROUTE                     = 0x20404a;
    // 可疑/正常电路告警类型通知,电路刷新数据完成后调用
    int TECMDCODE_NF_SUSPICIOUS_TRAIL_NOTIFY             = 0x20404d;
    /**
     * This pairs with the suspicious-trail code 0x20404d directly above. The comment above that
     * code applies to both.
     */
    int TECMDCODE_NF_NORMAL_TRAIL_NOTIFY                 = 0x20404e;

    // ***********电路导航***********/
    // 销毁电路导航所使用的数据
    int TECMDCODE_NTOFCLIENT_DESTROYALLTRAIL             = 0x20404f;
    // 获取导航电路图所需电路图
    int TECMDCODE_NF_TOPOGETTRAIL                        = 0x204050;
    // 根据过滤电路名称获取所有服务电路
    int TECMDCODE_NF_TOPOGETTRAILNAME                    = 0x204051;
    // 根据网元获取所处电路图
    int TECMDCODE_NF_TOPOGETNELOCATE                     = 0x204052;
    /**
     * This code is reached only through the constant name. Its neighbours in value are 0x204052
     * and 0x204059.
     */
    int TECMDCODE_NTOFCLIENT_PENDINGTRAIL                = 0x204058; // 删除挂起的电路
    int TECMDCODE_CIRCUIT_ALM_NOTIF                      = 0x204059; // 告警自动工单

    // **************电路查找*********************
    int TENOTIF_CHANGE_TRAIL_TS  = 0x204071;
    /**
     * This code sits one above TENOTIF_CHANGE_TRAIL_TS (0x204071) and has a different prefix.
     */
    int TECMDCODE_NF_CANCELSEARCHTRAIL  = 0x204072;

    // *************光纤查找*******************************
    // 向服务器请求数据
    int TECMD_FIBER_SEARCH                   = 0x20407b;
    // 用户取消查找连接
    int TECMD_CANCEL_FIBERSEARCH             = 0x20407c;

    // 时隙统计
    // 获取PSN列表
    int TECMD_NF_TIMESLOTSTAT_GETPSNLIST     = 0x204081;
    // 生成统计结果
    int TECMD_NF_TIMESLOTSTAT_GETSTAT        = 0x204082;

    // **************PM电路关联处理******************
    int TECMD_CIRCUIT_PFM_GET_BDEVENT        = 0x204094;

    /**************电路群通知********************/
    // 电路群创建通知
    int TECMDCODE_NF_NOTIFY_TRAILGROUP_CREATE       = 0x204095;
    // 电路群删除通知
    int TECMDCODE_NF_NOTIFY_TRAILGROUP_DELETE       = 0x204096;
    // 电路群状态变更通知
    int TECMDCODE_NF_NOTIFY_TRAILGROUP_STATE_CHANGE = 0x204097;
    // 电路群查看
    // SDH电路群浏览
    int TECMDCODE_NF_BROWSE_TRAILS_IN_GROUP_SDH     = 0x204098;
    // 波长群浏览
    int TECMDCODE_NF_BROWSE_TRAILS_IN_GROUP_WAVE    = 0x204099;
    // sdh电路关联电路浏览
    int TECMDCODE_NF_BROWSE_CORRELATIVE_TRAIL_SDH   = 0x20409a;

    /*************电路激活和去激活***********************/
    // 电路激活通知
    int TE_TRAIL_ACTIVESTATE_NOTICE      = 0x20409e;

    /****************电路一致性check开始*********************/
    // 一致性check后台处理
    int TECMDCODE_TRAIL_CONSISTENT_CHECK_BEGIN                 = 0x2040a0;
    // 一致性check取消
    int TECMDCODE_TRAIL_CONSISTENT_CHECK_CANCEL                = 0x2040a1;
    // 从后台获取一致性check检查结果
    int TECMDCODE_TRAIL_CONSISTENT_CHECK_GET_RESULT            = 0x2040a2;
    // 从后台获取合并后的检测结果
    int TECMDCODE_TRAIL_CONSISTENT_CHECK_GET_MERGE_RESULT      = 0x2040a3;
    // 获取交叉情况的保存信息
    int TECMDCODE_TRAIL_CONSISTENT_CHECK_GET_XC_ERRINFO        = 0x2040a4;
    // 一致性check对电路覆盖或删除处理
    int TECMDCODE_TRAIL_CONSISTENT_CHECK_TAKE_ACTION_ON_TRAIL  = 0x2040a5;
    // 一致性check获取发现XC时对应业务状态
    int TECMDCODE_TRAIL_CONSISTENT_CHECK_GET_XC_SERVICE_STATUS = 0x2040a6;
    // 一致性check对业务状态降级还是升级处理
    int TECMDCODE_TRAIL_CONSISTENT_CHECK_CORRECT_SERVICE_STATUS = 0x2040a7;
    // 一致性check结束，释放后台保存的数据
    int TECMDCODE_TRAIL_CONSISTENT_CHECK_DESTROY_TEMPDATA      = 0x2040a8;
    // 一致性check超时检测
    int TECMDCODE_NF_TRAIL_CHECKING_TIMEOUT     = 0x2040a9;
    /******************电路一致性check结束**********************/
    // 导出电路费用
    int TECMD_EXPORT_CIRCUIT_FEE  = 0x2040ba;
    // 主网元构建拓扑
    int TECMDCODE_CREATEVIRTUALFIBER_FROM_MAINTopo = 0x2040be;
    /**
     * This follows the main-topology code 0x2040be directly.
     */
    int TECMDCODE_NF_CREATEVIRTUALFIBER = 0x2040bf;  // 主网元插入虚拟光纤

    /**
     * It shares the 0x2040cx range with the SONET report codes below it, starting at 0x2040cd.
     */
    int TECMD_CIRCUIT_SONETPFM_IDCONVERT  = 0x2040ca;
    /**
     * SDH电路端口报表（端口线路速率及已用带宽）
     */
    int TECMDCODE_SONET_NF_CIRCUIT_REPORT_ITEM             = 0x2040cd;
    /**
     * SDH电路端口报表（空闲时隙、节点列表、复用段、保护组）
     */
    int TECMDCODE_SONET_NF_CIRCUIT_REPORT_ROUTE            = 0x2040ce;
    /**
     * SDH电路端口报表（连接个数、同步）
     */
    int TECMDCODE_SONET_NF_CIRCUIT_REPORT_POINT               = 0x2040cf;
    /**
     * 获取SDH电路端口统计信息
     */
    int TECMDCODE_SONET_NF_STATISTICAL_OF_CIRCUIT         = 0x2040d0;
    /**
     * 获取所有离散交叉
     */
    int TECMDCODE_SONET_NF_GET_ALL_SPORADIC_XC            = 0x2040d1;
    /**
     * 获取Trail的所有PXC/XC
     */
    int TECMDCODE_SONET_NF_GET_XC_OF_TRAIL                = 0x2040d2;
    // 向网管服务器请求数据 下发更新光纤表单
    int TECMD_NGWDM_FIBER_SEARCH                          = 0x20411d;
    // 同步网元拓扑结果到主网元网管
    int TECMD_NGWDM_FIBER_SYNC                            = 0x20411e;
    // 获取电路所有节点
    int TECMDCODE_NF_GET_ALL_NE_FROM_TRAIL                = 0x204125;
    /**
     * It directly follows TECMDCODE_NF_GET_ALL_NE_FROM_TRAIL (0x204125).
     */
    int TECMDCODE_EXPAND_CANBOARD_SUPPORT_EXPAND          = 0x204126;
    // 光纤链路状态变化上报
    int TECMDCODE_LINK_STATUS_CHANGE_NOFIFY               = 0x20412d;
    // 上报VC4级别服务层占用率信息
    int TECMD_VC4_SERVERTRAIL_USED_REPORT                 = 0x204146;
    // 创建LSP隧道
    int TECMDCODE_NF_PTN_LSPTRAIL_CREATE                  = 0x20414b;
    // 获取ATM链路的服务类型
    int TECMDCODE_NF_PTN_GET_ATMLINK_POLICY_INF           = 0x20414c;
    // 获取ATM电路标识
    int TECMDCODE_NF_PTN_ATMTRAIL_GET_TRAILID             = 0x20414d;
    // 获取ATM电路信息
    int TECMDCODE_NF_PTN_ATMTRAIL_GET_TRAILINFO           = 0x20414e;
    // 获取ATM电路详情
    int TECMDCODE_NF_PTN_ATMTRAIL_GET_TRAILDETAIL         = 0x20414f;
    // 创建CES电路 接口到接口
    int TECMDCODE_NF_PTN_CESTRAIL_CREATE                  = 0x204150;
    // 删除CES电路
    int TECMDCODE_NF_PTN_CESTRAIL_DELETE                  = 0x204151;
    // 获取CES电路标识
    int TECMDCODE_NF_PTN_CESTRAIL_GETTRAILID              = 0x204152;
    // 获取CES接口到接口电路信息
    int TECMDCODE_NF_PTN_CESTRAIL_GETTRAILINFO            = 0x204153;
    // 获取CES电路的接口信息
    int TECMDCODE_NF_PTN_CESTRAIL_GETINTERFACEINFO        = 0x204154;
    // 获取CES电路的PW信息
    int TECMDCODE_NF_PTN_CESTRAIL_GETPWINFO               = 0x204155;
    // 查询PWTrail工作状态
    int TECMDCODE_NF_PTN_PWTRAIL_QUERY_WORK_STATE         = 0x204156;
    // 获取分组仿真服务业务源宿一样
    int TECMDCODE_NF_PTN_PTNTRAIL_GET_TRAIL_SAME          = 0x204157;
    /**
     * This is distinct from TECMDCODE_NF_PTN_ATMTRAIL_GET_MODIFY_INFO (0x204173), although the
     * names are close.
     */
    int TECMDCODE_NF_PTN_ATMTRAIL_MODIFY_INFO             = 0x204158;
    // 删除LSPTrail
    int TECMDCODE_NF_PTN_LSPTRAIL_DELETE                  = 0x204159;
    // 删除CES电路通知
    int TECMDCODE_NF_PTN_CESTRAIL_BC_DELETE_NOTIFY        = 0x20415a;
    // 删除ATM电路通知
    int TECMDCODE_NF_PTN_ATMTRAIL_BC_DELETE_NOTIFY        = 0x20415b;
    // 添加ATM链路通知
    int TECMDCODE_NF_PTN_ATMLINK_BC_ADD_NOTIFY            = 0x20415c;
    // 删除ATM链路通知
    int TECMDCODE_NF_PTN_ATMLINK_BC_DELETE_NOTIFY         = 0x20415d;
    // 电路节点信息通知
    int TECMDCODE_NF_PTN_ATMTRAIL_BC_NODECHANGE_NOTIFY    = 0x20415e;
    // 通知删除所有ATM电路
    int TECMDCODE_NF_PTN_ATMTRAIL_BC_DELALL_NOTIFY        = 0x20415f;
    // 通知删除所有CES电路
    int TECMDCODE_NF_PTN_CESTRAIL_BC_DELALL_NOTIFY        = 0x204160;
    // 获取LSPTrail标识
    int TECMDCODE_NF_PTN_LSPTRAIL_GET_TRAILID             = 0x204161;
    // 获取LSPTrail 简要信息
    int TECMDCODE_NF_PTN_LSPTRAIL_GET_TRAILINFO           = 0x204162;
    // 获取LSPTrail 电路信息
    int TECMDCODE_NF_PTN_LSPTRAIL_GET_TRAILDETAIL         = 0x204163;
    // 获取ATMTRAIL性能、告警监控信息
    int TECMDCODE_NF_PTN_ATMTRAIL_GET_ALM_MON             = 0x204164;
    // 获取CESTRAIL性能、告警监控信息
    int TECMDCODE_NF_PTN_CESTRAIL_GET_ALM_MON             = 0x204165;
    // 获取ATMTrail性能监控信息
    int TECMDCODE_NF_PTN_ATMTRAIL_GET_PFM_MON             = 0x204166;
    // 获取CESTrail性能监控信息
    int TECMDCODE_NF_PTN_CESTRAIL_GET_PFM_MON             = 0x204167;
    /**
     * The PTN codes are consecutive from 0x204168 to 0x20416f, which is 8 codes. Create and delete
     * for ATM trail and ATM link are separate values: 0x204169/0x20416a and 0x20416b/0x20416c.
     */
    int TECMDCODE_NF_PTN_LSPTRAIL_SET_TRAILINFO           = 0x204168;
    int TECMDCODE_NF_PTN_ATMTRAIL_CREATE                  = 0x204169;
    int TECMDCODE_NF_PTN_ATMTRAIL_DELETE                  = 0x20416a;
    int TECMDCODE_NF_PTN_ATMLINK_CREATE                   = 0x20416b;
    int TECMDCODE_NF_PTN_ATMLINK_DELETE                   = 0x20416c;
    int TECMDCODE_NF_PTN_TRAIL_SEARCH                     = 0x20416d;
    /**
     * This shares the PWTRAIL prefix with 0x204156, 0x204178 and 0x204189, but each carries its
     * own value.
     */
    int TECMDCODE_NF_PTN_PWTRAIL_MODIFYCAR                = 0x20416e;
    int TECMDCODE_NF_PTN_QUERY_ATMLINK_USABLE_POLICY      = 0x20416f;
    // 获取LSPTrail告警
    int TECMDCODE_NF_PTN_LSPTRAIL_GET_ALM_MON             = 0x204170;
    // 获取LSPTrail性能
    int TECMDCODE_NF_PTN_LSPTRAIL_GET_PFM_MON             = 0x204171;
    // 获取LSPTrail接口修改信息
    int TECMDCODE_NF_PTN_LSPTRAIL_GET_MODIFY_INFO         = 0x204172;
    // 获取ATMTrail接口修改信息
    int TECMDCODE_NF_PTN_ATMTRAIL_GET_MODIFY_INFO         = 0x204173;
    // 删除LSPTrail通知
    int TECMDCODE_NF_PTN_LSPTRAIL_BC_DELETE_NOTIFY        = 0x204174;
    // 删除所有LSPTrail通知
    int TECMDCODE_NF_PTN_LSPTRAIL_BC_DELALL_NOTIFY        = 0x204175;
    // 获取分组电路是否业务起止点一样
    int TECMDCODE_NF_PTN_CESTRAIL_GET_TRAIL_SAME          = 0x204176;
    // 获取分组电路接口信息
    int TECMDCODE_NF_PTN_CESTRAIL_MODIFY_INFO             = 0x204177;
    // 查询PW电路适配带宽
    int TECMDCODE_NF_PTN_PWTRAIL_QUERY_BINDWIDTH          = 0x204178;
    // 获取RSVP隧道通道头信息
    int TECMDCODE_NF_PTN_GET_RSVPTUNNEL                   = 0x204179;
    // 获取RSVP隧道信息
    int TECMDCODE_NF_PTN_GET_RSVPTUNNEL_DETAIL            = 0x20417a;
    // 获取RSVP路由信息
    int TECMDCODE_NF_PTN_GET_RSVPTUNNEL_ROUTE             = 0x20417b;
    // 获取RSVP隧道路由约束信息
    int TECMDCODE_NF_PTN_GET_RSVPTUNNEL_ROUTERESTRICT     = 0x20417c;
    // RSVP信息同步
    int TECMDCODE_NF_PTN_SYNC_RSVPTUNNEL                  = 0x20417d;
    // RSVP隧道优化
    int TECMDCODE_NF_PTN_OPTIMIZE_RSVPTUNNEL              = 0x20417e;
    // 删除RSVP隧道
    int TECMDCODE_NF_PTN_DEL_RSVPTUNNEL                   = 0x20417f;
    // 创建RSVP隧道
    int TECMDCODE_NF_PTN_CREATE_RSVPTUNNEL                = 0x204180;
    // 重新排序RSPV隧道
    int TECMDCODE_NF_PTN_SORT_RSVPTUNNEL                  = 0x204181;
    // 修改RSVP隧道
    int TECMDCODE_NF_PTN_MODIFY_RSVPTUNNEL                = 0x204182;
    // 获取RSVP隧道告警信息
    int TECMDCODE_NF_PTN_GET_RSVPTUNNEL_ALM_MON           = 0x204183;
    // 获取RSVP隧道性能信息
    int TECMDCODE_NF_PTN_GET_RSVPTUNNEL_PFM_MON           = 0x204184;
    // 获取RSVP隧道绕开链路信息
    int TECMDCODE_NF_PTN_GET_RSVPTUNNEL_BYPASS_LINK       = 0x204185;
    // 设置RSVP隧道绕开链路信息
    int TECMDCODE_NF_PTN_SET_RSVPTUNNEL_BYPASS_LINK       = 0x204186;
    // 设置PW隧道高级属性
    int TECMDCODE_NF_PTN_PWTRAIL_SET_ADVATTR              = 0x204189;
    // SDH端口信息通知
    int TENOTIF_STATE_CHANGE_SDH_PSN                      = 0x20418c;
    // 查询ATMTrail的COS列表
    int TECMDCODE_NF_PTN_ATMTRAIL_QUERY_ATMCOSMAP         = 0x20418d;
    // 获取ATMTrail的COS详情
    int TECMDCODE_NF_PTN_ATMTRAIL_GET_ATMCOSMAP_DETAIL    = 0x20418e;
    // 使能LSPTrail
    int TECMDCODE_NF_PTN_LSPTRAIL_ENABLE                  = 0x204190;
    // 使能PWTRIAL
    int TECMDCODE_NF_PTN_PWTRIAL_ENABLE                   = 0x204191;

    // ATMTrail修改COS映射关系
    int TECMDCODE_NF_PTN_ATMTRAIL_MODIFY_ATMCOSMAP        = 0x204192;
    // LSPTrail 使能通知
    int TECMDCODE_NF_PTN_LSPTRAIL_BC_ENABLE_STATE_NOTIFY  = 0x204193;
    // PWTRIAL 使能通知
    int TECMDCODE_NF_PTN_PWTRAIL_BC_ENABLE_STATE_NOTIFY   = 0x204194;
    // 设置RSVP隧道开关状态
    int TECMDCODE_NF_PTN_SET_RSVPTUNNEL_ENABLESTATE       = 0x204195;

    /**
     * The VPNTRAIL family covers 0x204196 to 0x20419f without gaps, which is 10 codes. Tunnel add
     * 0x20419e and delete 0x20419f close the range.
     */
    int TECMDCODE_NF_PTN_VPNTRAIL_GET_AVAILABLE_TUNNEL    = 0x204196;
    int TECMDCODE_NF_PTN_VPNTRAIL_CALC_PATH               = 0x204197;
    int TECMDCODE_NF_PTN_VPNTRAIL_CREATE                  = 0x204198;
    int TECMDCODE_NF_PTN_VPNTRAIL_DELETE                  = 0x204199;
    int TECMDCODE_NF_PTN_VPNTRAIL_GET_TRAILID             = 0x20419a;
    // 获取VPNTrail 简要信息
    int TECMDCODE_NF_PTN_VPNTRAIL_GET_TRAILINFO           = 0x20419b;
    // 获取VPNTrail 电路信息
    int TECMDCODE_NF_PTN_VPNTRAIL_GET_TRAILDETAIL         = 0x20419c;
    // 设置电路信息
    int TECMDCODE_NF_PTN_VPNTRAIL_SET_TRAILINFO           = 0x20419d;
    /**
     * This is the last value declared here. A new code placed after it keeps the ascending order.
     */
    int TECMDCODE_NF_PTN_VPNTRAIL_ADD_TUNNEL              = 0x20419e;
    int TECMDCODE_NF_PTN_VPNTRAIL_DEL_TUNNEL              = 0x20419f;
}
