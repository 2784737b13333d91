package com.huawei.network.consts.cmdcode;

/**
 * Command code constants.
 */
public interface TransPubCmdCode
{
    /**
     * Interface fields are implicitly public static final, and these are compile-time constants,
     * so the compiler copies each value into every class that reads it. A changed value reaches
     * those classes only after they are recompiled too. Every value here is distinct. Two names
     * with one value would still compile, but they could not both be case labels in one switch,
     * and a lookup by value could not tell them apart.
     */
    int TN_CMD_UNIONASN_NTF_PORT_DELETE                     = 0x30007B;

    /**
     * This first run counts up by one per constant, from 0x30007B (3145851) to 0x3000D6 (3145942).
     * The next value no constant here uses is 0x3000D7. Each constant has its own literal, so
     * inserting a line in the middle renumbers nothing. A new code needs an unused value chosen by
     * hand.
     */
    int TN_CMD_UNIONASN_NTF_PORT_INFO_CHANGE                = 0x30007C;

    //tn tuple
    int TN_CMD_INVTUPLOAD_QGETNELIST                        = 0x30007D;

    int TN_CMD_INVTUPLOAD_QGETONEINFO                       = 0x30007E;

    int TN_CMD_SBIINVTMGR_SYNNESTATUS                       = 0x30007F;

    int TN_CMD_UNIONASN_GETCPSTATICINFO                     = 0x300080;

    // OTN start

    // otn ne
    int TE_Q_NTF_OTNPORTINFOCHG                             = 0x300081;

    int TN_CMD_UNIONASN_GETOTNPORTINFO                      = 0x300082;

    int TN_CMD_UNIONASN_SETOTNPORTINFO                      = 0x300083;

    int TN_CMD_UNIONASN_GETSDHPORTINFO                      = 0x300084;

    int TN_CMD_UNIONASN_SETSDHPORTINFO                      = 0x300085;

    // Clear all ONE MOs of EMS
    int TN_RELIEVENT_OTN_DEL_EMS                            = 0x300086;

    //Full, increment synchronous
    int TN_CMD_INVTMGR_SORTNEINFO                           = 0x300087;

    // inventory
    int TN_CMD_INVTMGR_CREATEVNE                            = 0x300088;

    int TN_CMD_INVTMGR_CREATEVNECP                          = 0x300089;

    int TN_CMD_INVTMGR_DELETEVNECP                          = 0x30008A;

    int TN_CMD_INVTMGR_CREATEVNEPORT                        = 0x30008B;

    int TN_CMD_INVTMGR_DELETEVNEPORT                        = 0x30008C;

    int TN_CMD_INVTMGR_MODIFYVNEPORTNAME                    = 0x30008D;

    int TN_CMD_NTFCLIENT_PORTADD                            = 0x30008E;

    int TN_CMD_NTFCLIENT_PORTDEL                            = 0x30008F;

    int TN_CMD_NTFCLIENT_PORTNAMECHG                        = 0x300090;

    int TN_CMD_INVTMGR_COPYVNECP                            = 0x300091;

    int TN_EVT_SBIUNION_INNER_WRAPPED_EVENT                 = 0x300092;

    int TN_CMD_INVTEMSMGR_QEMSTIMEZONECHG                   = 0x300093;

    int TN_CMD_NTFCLIENT_OTNNEADD                           = 0x300094;

    int TN_CMD_NTFCLIENT_OTNNEDEL                           = 0x300095;

    int TN_CMD_NTFSBI_BLOCKMSGQUE                           = 0x300096;

    int TN_CMD_NTFSBI_RESUMEMSGQUE                          = 0x300097;

    int TN_CMD_INVTEMSMGR_QGETEMSTIMEZONE                   = 0x300098;

    int TN_EVT_SBIMEM_NEADDRESSCHG                          = 0x300099;

    int TN_CMD_TIMETASKCONTROL_RUNSCHEDULE                  = 0x30009A;

    int TN_CMD_TIMETASKCONTROL_UPLOADPROCESS                = 0x30009B;

    int TN_CMD_TIMETASKCONTROL_AUTOSTART                    = 0x30009C;

    int TN_CMD_TIMETASKCONTROL_AUTOEND                      = 0x30009D;

    int TN_CMD_TIMETASKCONTROL_MANUALEND                    = 0x30009E;

    // otn ne
    int TN_CMD_NTF_OTNNEMOV                                 = 0x30009F;

    int TN_CMD_SHARE_GETPORT_IN_SERVICE                     = 0x3000A0;

    int TN_CMD_INVTSPLITEMS_FGETNEBESPLIT                   = 0x3000A1;

    // Modify the maintenance status for splitting NEs/boards/ports
    int TN_CMD_INVTSPLITEMS_FSETMAINTENACESTATE             = 0x3000A2;

    //Splitting the device tree
    int TN_CMD_INVTSPLITEMS_FSPLITEMS                       = 0x3000A3;

    // Modify the maintenance status for combining NEs/boards/ports
    int TN_CMD_INVTSPLITEMS_QSETMAINTENACESTATE             = 0x3000A4;

    //Obtain the list of the basic information of the combined NEs from the SBI
    int TN_CMD_INVTSPLITEMS_QGETNEBASEINFOFROMSBI           = 0x3000A5;

    //获取EMS自动上传的默认路径
    int TN_CMD_TIMETASKCONTROL_GETDEFAULTPATH               = 0x3000A6;

    int TN_CMD_INVTMGR_GETNECPBASEINFO                      = 0x3000A7;

    int TN_CMD_INVTUPLOAD_QGETCPOTHERINFO                   = 0x3000A8;

    //fiber
    int TN_CMD_FIBER_GET_ID                                 = 0x3000A9;

    int TN_CMD_FIBER_GET_INFO                               = 0x3000AA;

    int TN_CMD_FIBER_SORT_ID                                = 0x3000AB;

    int TN_CMD_FIBERMAINTAIN_CREATE_FIBER                   = 0x3000AC;

    int TN_CMD_FIBERMAINTAIN_DELETE_FIBER                   = 0x3000AD;

    int TN_CMD_FIBERMAINTAIN_MODIFY_FIBER                   = 0x3000AE;

    // 下载后删除网关设备
    int TN_Q_CMD_DELETEDEVICE                               = 0x3000AF;

    int TN_CMD_INVTMGR_GETNEGCTINFO                         = 0x3000B0;

    // ne 网关操作日志(操作类型见OperateType.java)
    int TN_CMD_INVTMGR_WRITE_GCTOPERLOG                     = 0x3000B1;

    //启动网关管理器
    int TN_CMD_INVTMGR_OPEN_GCTNEMGR                        = 0x3000B2;

    //关闭网关管理器
    int TN_CMD_INVTMGR_CLOSE_GCTNEMGR                       = 0x3000B3;

    // 查询RDP状态
    int TN_CMD_RDP_QUERY_RDPSTATE                           = 0x3000B4;

    // RDP事件上报
    int TN_CMD_RDP_EVENTRPT                                 = 0x3000B5;

    // 同步网元拓扑
    int TN_CMD_TIMETASKCONTROL_SYNTOPO                      = 0x3000B6;

    // 自动上传
    int TN_CMD_TIMETASKCONTROL_AUTOUPLOAD                   = 0x3000B7;

    int TN_EVT_SPLITEMS_ADJUSTNEEMS                         = 0x3000B8;

    int TN_CMD_INVTRES_LINKCAPACITYRPT                      = 0x3000B9;

    //tn resource
    int TN_CMD_RESOURCE_GETPORTPOWER                        = 0x3000BA;

    /**
     * GETPORTPOWER, just above, and SETPORTPOWER take 0x3000BA and 0x3000BB from the 0x3000xx run.
     * They are not in the 0x312000 resource block further down, so the high bits alone do not mark
     * them as resource codes.
     */
    int TN_CMD_RESOURCE_SETPORTPOWER                        = 0x3000BB;

    // 查询被删除的网元版本和其所在的网元组版本
    int TN_CMD_INVTMGR_RESTOREDELETEDNERPT                  = 0x3000BC;

    //CP替换
    int TN_CMD_INVT_Q_REPLACE_CP                            = 0x3000BD;

    // 替换成功以后的动作
    int TN_CMD_INVT_Q_REPLACE_CP_CLR_MEM                    = 0x3000BE;

    // 信号源端口配置通知
    int TN_CMD_INVTMGR_NOTIFY_PORTLOOP                      = 0x3000BF;

    // 获取配置文件
    int TN_CMD_INVTMGR_GETNGWDMCFGFILE                      = 0x3000C0;

    // 获取GTMGR侧进程状态
    int TN_CMD_INVTMGR_PROCSTATUS                           = 0x3000C1;

    // OTN&SDH NE加载
    int TN_CMD_INVTMGR_NTF_CLIENT_PROCDEPLOY                = 0x3000C2;

    // 根据网元数据进行网元的拓扑创建
    int TN_CMD_INVTMGR_SYNTOPODATA_BY_INVTDB                = 0x3000C3;

    int TN_CMD_NTFCLIENT_SHELFADD                           = 0x3000C4;

    int TN_CMD_NTFCLIENT_SHELFDEL                           = 0x3000C5;

    int TN_CMD_NTFCLIENT_SHELFNAMECHG                       = 0x3000C6;

    // tn tuple
    int TN_CMD_SBIINVTMGR_GETALLCPDOMAININFO                = 0x3000C7;

    /**
     * TE_ constants share the same numeric sequence as the TN_ ones around them, as
     * TE_Q_NTF_OTNPORTINFOCHG does at 0x300081. The prefix does not mark a separate range. These
     * TE_RELIEVENT codes take 0x3000C8 through 0x3000CD.
     */
    int TE_RELIEVENT_CP_CREATE_FOR_EMS_UPLOAD               = 0x3000C8;

    // Clear CP Membership
    int TE_RELIEVENT_CP_DELETE_FOR_EMS_UPLOAD               = 0x3000C9;

    int TE_RELIEVENT_NE_CREATE_FOR_EMS_UPLOAD               = 0x3000CA;

    // Delete  NE from ONE membership
    int TE_RELIEVENT_NE_DELETE_FOR_EMS_UPLOAD               = 0x3000CB;

    int TE_RELIEVENT_ONE_CREATE_FOR_EMS_UPLOAD              = 0x3000CC;

    int TE_RELIEVENT_ONE_DELETE_FOR_EMS_UPLOAD              = 0x3000CD;

    int TE_RELIEVENT_ONE_RESOURCE_CHANGE_FOR_EMS_UPLOAD     = 0x3000CE;

    //CP变更
    int TN_CMD_NTFCLIENT_CPCHG                              = 0x3000CF;

    //恢复所有EMS消息队列
    int TN_CMD_NTFSBI_RESUMALLEMSGQUE                       = 0x3000D0;

    //修改CP名称
    int TN_CMD_INVTMGR_CHGCPDISPRULE                        = 0x3000D1;

    //获取CP名称的组合规则
    int TN_CMD_INVTMGR_GETCPDISPRULE                        = 0x3000D2;

    //设置CP名称的组合规则
    int TN_CMD_INVTMGR_SETCPDISPRULE                        = 0x3000D3;

    // 通知定时任务模块建立新的自动上传的文件路径
    int TN_CMD_TIMETASKCONTROL_SETFILEPATH                  = 0x3000D4;

    //获取all one 和 one的信息
    int TN_CMD_INVTMGR_GETALLONENEINFO                      = 0x3000D5;

    // 获取子架信息
    int TN_CMD_INVTUPLOAD_QGETSUBSHELFINFO                  = 0x3000D6;

    //  alarm
    int TN_CMD_ALARM_SYNEMSALM                              = 0x310000;

    /**
     * The alarm codes form their own block from 0x310000 (3211264). The low 12 bits count up
     * within it, so 0x31000a sits 10 past the base. The block has room for 0x1000 (4096) codes
     * before it would reach 0x311000, where the performance block begins. It currently ends at
     * 0x310021.
     */
    int TN_CMD_ALARM_CHKALMREC                              = 0x310001;

    int TN_CMD_ALARM_CHKNEALMREC                            = 0x310002;

    int TN_CMD_ALARM_CHKEMSALMREC                           = 0x310003;

    int TN_CMD_ALARM_EMSCONMECT                             = 0x310004;

    int TN_CMD_ALARM_GETSETTINGBYNE                         = 0x310005;

    int TN_CMD_ALARM_GETSETTINGBYCP                         = 0x310006;

    int TN_CMD_ALARM_APPLYSETTING                           = 0x310007;

    int TN_CMD_ALARM_GETSETTINGBYTRAIL                      = 0x310008;

    int TN_CMD_ALARM_SETSETTINGBYTRAIL                      = 0x310009;

    /**
     * Hex digits are case-insensitive in Java, so 0x31000a and 0x31000A are the same int. Mixed
     * case across blocks does not change any value.
     */
    int TN_CMD_ALARM_CHANGEDEFAULTSETTING                   = 0x31000a;

    int TN_CMD_ALARM_GETTEMPLATENAME                        = 0x31000b;

    int TN_CMD_ALARM_DELTEMPLATE                            = 0x31000c;

    int TN_CMD_ALARM_GETTEMPLATE                            = 0x31000d;

    int TN_CMD_ALARM_SETTEMPLATE                            = 0x31000e;

    int TN_CMD_ALARM_SYNNEALM                               = 0x31000f;

    int TN_CMD_ALARM_ACKALARMBYNE                           = 0x310010;

    int TN_CMD_ALARM_CRETEMPLATE                            = 0x310011;

    int TN_CMD_ALARM_SETALARMTHRESHOLDRULE                  = 0x310012;

    //对某一网选网元支持的门限规则个数
    int TN_CMD_ALARM_GETALARMTHRESHOLDRULE                  = 0x310013;

    //删除部分/全部上面设置的门限规则
    int TN_CMD_ALARM_DELALARMTHRESHOLDRULE                  = 0x310014;

    //门限到达
    int TN_CMD_ALARM_REACHTHRESHOLDRULE                     = 0x310015;

    //同步开关配置
    int TN_CMD_ALARM_GETSYNSWITCH                           = 0x310016;

    //Q接口通知梯子CP的修改操作
    int TN_CMD_ALARM_MO_CHANGE_NAME                         = 0x310017;

    //获取基线数据
    int TN_CMD_ALARM_GETBASELINEDATA                        = 0x310018;

    int TN_CMD_ALARM_SETSYNSWITCH                           = 0x310019;

    //展示梯子的类型、速率信息
    int TN_CMD_ALARM_GETTPINFOFROMNML                       = 0x31001a;

    int TN_CMD_ALARM_GETSETTINGBYNETYPE                     = 0x31001b;

    int TN_CMD_ALARM_APPLYSETTINGBYNETYPE                   = 0x31001c;

    // traffic alarm
    int TN_CMD_ALARM_GETFIBERALARM                          = 0x31001d;

    int TN_CMD_ALARM_GETALARMDATAS                          = 0x31001e;

    int TN_CMD_ALARM_GETDEFAULTTEMPLATE                     = 0x31001f;

    /**
     * SETPORTLOOP and GETPORTLOOP carry INVTMGR names, but their values 0x310020 and 0x310021
     * continue the alarm sequence. They are also separate from NOTIFY_PORTLOOP at 0x3000BF. The
     * name prefix and the value range do not line up for these two.
     */
    int TN_CMD_INVTMGR_SETPORTLOOP                          = 0x310020;

    int TN_CMD_INVTMGR_GETPORTLOOP                          = 0x310021;

    // perf
    int TN_CMD_PERF_GETDEVCURRPERFINFO                      = 0x311000;

    /**
     * The performance block starts at 0x311000 (3215360), 0x1000 above the alarm base. Pairs such
     * as GET_RMONPERFSET (0x311014) and QGET_RMONPERFSET (0x311026) are distinct codes, not
     * aliases. Handling one does not cover the other.
     */
    int TN_CMD_PERF_GETTRAILCURRPERFINFO                    = 0x311001;

    int TN_CMD_PERF_GETFIBERCURRPERFINFO                    = 0x311002;

    int TN_CMD_PERF_GETDEVHISPERFINFO                       = 0x311003;

    int TN_CMD_PERF_GETTRAILHISPERFINFO                     = 0x311004;

    int TN_CMD_PERF_GETFIBERHISPERFINFO                     = 0x311005;

    int TN_CMD_PERF_GETDEVTHRESHOLDID                       = 0x311006;

    int TN_CMD_PERF_GETTRAILTHRESHOLDID                     = 0x311007;

    int TN_CMD_PERF_GETFIBERTHRESHOLDID                     = 0x311008;

    int TN_CMD_PERF_GETTHRESHOLDINFO                        = 0x311009;

    int TN_CMD_PERF_GETDEVUATEVENT                          = 0x31100a;

    int TN_CMD_PERF_GETTRAILUATEVENT                        = 0x31100b;

    int TN_CMD_PERF_GETFIBERUATEVENT                        = 0x31100c;

    int TN_CMD_PERF_GETBASEEVENTINFO                        = 0x31100d;

    int TN_CMD_PERF_GETCPSUPPORTMAINTYPE                    = 0x31100e;

    int TN_CMD_PERF_GETRMONEVENTINFO                        = 0x31100f;

    int TN_CMD_PERF_START_GETRMONCURRPERF                   = 0x311010;

    int TN_CMD_PERF_STOP_GETRMONCURRPERF                    = 0x311011;

    int TN_CMD_PERF_RMONCURRPERF_RPT                        = 0x311012;

    int TN_CMD_PERF_GET_RMONHISPERF                         = 0x311013;

    int TN_CMD_PERF_GET_RMONPERFSET                         = 0x311014;

    int TN_CMD_PERF_SET_RMONPERFSET                         = 0x311015;

    int TN_CMD_PERF_GET_RMONALARMSET                        = 0x311016;

    int TN_CMD_PERF_SET_RMONALARMSET                        = 0x311017;

    int TN_CMD_PERF_GET_NEMONSTAT                           = 0x311018;

    int TN_CMD_PERF_SET_NEMONSTAT                           = 0x311019;

    int TN_CMD_PERF_GET_PERFREPORTSET                       = 0x31101a;

    int TN_CMD_PERF_SET_PERFREPORTSET                       = 0x31101b;

    int TN_CMD_PERF_GET_THRESHSETINFO                       = 0x31101c;

    int TN_CMD_PERF_SET_THRESHSETINFO                       = 0x31101d;

    // set report params in Trail
    int TN_CMD_PERF_GET_PERFTRAIL_REPORTSET                 = 0x31101e;

    int TN_CMD_PERF_SET_PERFTRAIL_REPORTSET                 = 0x31101f;

    int TN_CMD_PERF_THRESHOD_RPT                            = 0x311020;

    int TN_CMD_PERF_UAT_RPT                                 = 0x311021;

    int TN_CMD_PERF_QGETCURRPFM                             = 0x311022;

    int TN_CMD_PERF_QGETUatPFM                              = 0x311023;

    int TN_CMD_PERF_QGET_RMONCURRPERF                       = 0x311024;

    int TN_CMD_PERF_QGET_RMONHISPERF                        = 0x311025;

    int TN_CMD_PERF_QGET_RMONPERFSET                        = 0x311026;

    int TN_CMD_PERF_QSET_RMONPERFSET                        = 0x311027;

    int TN_CMD_PERF_QGET_RMONALARMSET                       = 0x311028;

    int TN_CMD_PERF_QSET_RMONALARMSET                       = 0x311029;

    int TN_CMD_PERF_QGET_NEMONSTAT                          = 0x31102a;

    int TN_CMD_PERF_QSET_NEMONSTAT                          = 0x31102b;

    int TN_CMD_PERF_QGET_PERFREPORTSET                      = 0x31102c;

    int TN_CMD_PERF_QSET_PERFREPORTSET                      = 0x31102d;

    int TN_CMD_PERF_QGET_THRESHSETINFO                      = 0x31102e;

    int TN_CMD_PERF_QSET_THRESHSETINFO                      = 0x31102f;

    int TN_CMD_PERF_QHISPERF_RPT                            = 0x311030;

    int TN_CMD_PERF_QTHRESHOD_RPT                           = 0x311031;

    int TN_CMD_PERF_QUAT_RPT                                = 0x311032;

    int TN_CMD_PERF_GET_THRTEMPLATE_INFO                    = 0x311033;

    int TN_CMD_PERF_SET_THRTEMPLATE_INFO                    = 0x311034;

    int TN_CMD_PERF_GET_ALLTHRTEMPLATE                      = 0x311035;

    int TN_CMD_PERF_RENAME_THRTEMPLATE                      = 0x311036;

    int TN_CMD_PERF_DEL_THRTEMPLATE                         = 0x311037;

    int TN_CMD_PERF_APPLY_THRTEMPLATE                       = 0x311038;

    int TN_CMD_PERF_PERF_MANUDUMP                           = 0x311039;

    int TN_CMD_PERF_PERF_QUERYCOUNT                         = 0x31103a;

    int TN_CMD_PERF_PERF_GETDUMPSET                         = 0x31103b;

    int TN_CMD_PERF_PERF_SETDUMPSET                         = 0x31103c;

    int TN_CMD_PERF_PERF_DELDUMPFILE                        = 0x31103d;

    int TN_CMD_PERF_THRSORT                                 = 0x31103e;

    // perf-new
    int TN_CMD_PERF_INVT_GETCONFIGINFO                      = 0x31103f;

    int TN_CMD_PERF_UPDATE_CONFIGINFO                       = 0x311040;

    int TN_CMD_PERF_SBI_UPDATE_CONFIGINFO                   = 0x311041;

    int TN_CMD_PERF_GUI_UPDATE_CONFIGINFO                   = 0x311042;

    // 根据不同的临时端口获取临时端口id
    int TN_CMD_PERF_GET_NEWCONFIGINFO                       = 0x311043;

    /**
     * This is the last code of the 0x31104x run. The next constant jumps to 0x311051, so 0x311045
     * through 0x311050, twelve values, are used by no constant here. The block then continues to
     * 0x311053.
     */
    int TN_CMD_PERF_GET_THRTEMPLATE_EXT_INFO                = 0x311044;

    // long term perf data analysis
    int TN_CMD_PERF_HISPERFANALYZE                          = 0x311051;

    int TN_CMD_PERF_GETTRAILSUPPORTFB                       = 0x311052;

    int TN_CMD_PERF_GETPFMZERODATA                          = 0x311053;

    //tn resource
    int TN_CMD_RESOURCE_GETSHELFINFOSTAT                    = 0x312000;

    /**
     * The resource block starts at 0x312000 (3219456). UNIONASN_GENEEMSINFO at 0x312006 and
     * INVTRES_GETLINKCAPACITY at 0x312008 fall inside it despite their prefixes.
     * INVTRES_LINKCAPACITYRPT sits back at 0x3000B9.
     */
    int TN_CMD_RESOURCE_GETCPINFOSTAT                       = 0x312001;

    int TN_CMD_RESOURCE_GETCPCOUNTSTAT                      = 0x312002;

    int TN_CMD_RESOURCE_GETALLTYPE                          = 0x312003;

    int TN_CMD_RESOURCE_GET_WDMPORTID                       = 0x312004;

    int TN_CMD_RESOURCE_GET_WDMPORTPARA                     = 0x312005;

    int TN_CMD_UNIONASN_GENEEMSINFO                         = 0x312006;

    int TN_CMD_RESOURCE_QGET_WDMPORTPARA                    = 0x312007;

    int TN_CMD_INVTRES_GETLINKCAPACITY                      = 0x312008;

    //tn clock
    int TN_CMD_INVTCLOCK_FGETSYNCLOCKSTATE                  = 0x313000;

    /**
     * The clock block starts at 0x313000 (3223552). It holds both INVTCLOCK requests and NTF_CLOCK
     * notifications in one sequence up to 0x31300d.
     */
    int TN_CMD_INVTCLOCK_FREFRESHSYNSTATE                   = 0x313001;

    int TN_CMD_INVTCLOCK_FSEARCHCLCOKNET                    = 0x313002;

    int TN_CMD_INVTCLOCK_FSETEXTCLOCKNAME                   = 0x313003;

    int TN_CMD_NTF_CLOCKSYNSTATECHG                         = 0x313004;

    int TN_CMD_NTF_CLOCKPRIORITYTBLCHG                      = 0x313005;

    int TN_CMD_INVTCLOCK_CLOCKTRACECHGRPT                   = 0x313006;

    int TN_CMD_INVTCLOCK_SYNSTATECHGRPT                     = 0x313007;

    int TN_CMD_INVTCLOCK_QGETPRIORITYTBL                    = 0x313008;

    int TN_CMD_INVTCLOCK_QGETSYNCLOCKSTATE                  = 0x313009;

    int TN_CMD_NTF_CLOCKRTU_DEL                             = 0x31300a;

    int TN_CMD_NTF_CLOCKRTU_ADD                             = 0x31300b;

    int TN_CMD_INVTCLOCK_FGETCHANGEDNEID                    = 0x31300c;

    int TN_CMD_INVTCLOCK_FGETCLOCKLINKINFO                  = 0x31300d;

    // ASON Trail
    int TN_CMD_ASONTRAIL_CFGCREATELSP                       = 0x314000;

    /**
     * The ASON trail block starts at 0x314000 (3227648) and currently runs to 0x31402E. The next
     * value no constant here uses is 0x31402F. Hex letters here are upper case, but that has no
     * effect on the values.
     */
    int TN_CMD_ASONTRAIL_ASONACTIVATELSP                    = 0x314001;

    int TN_CMD_ASONTRAIL_ASONDEACTIVATELSP                  = 0x314002;

    int TN_CMD_ASONTRAIL_ASONDELETELSP                      = 0x314003;

    int TN_CMD_ASONTRAIL_ASONGETLSPINFO                     = 0x314004;

    int TN_CMD_ASONTRAIL_ASONGETTRAILBYLSP                  = 0x314005;

    int TN_CMD_ASONTRAIL_ASONGETLSPROUTE                    = 0x314006;

    int TN_CMD_ASONTRAIL_ASONGETCOPYLSPSLOT                 = 0x314007;

    int TN_CMD_ASONTRAIL_ASONBULKCRELSP                     = 0x314008;

    int TN_CMD_ASONTRAIL_CHECKASONNE                        = 0x314009;

    int TN_CMD_ASONTRAIL_OPTIMIZELSP                        = 0x31400A;

    // 异厂家网元，修改仿真的LSP的路由
    int TN_CMD_ASONTRAIL_SETPRESETROUTE                     = 0x31400B;

    int TN_CMD_ASONTRAIL_GETPRESETROUTE                     = 0x31400C;

    int TN_CMD_ASONTRAIL_SETORIROUTELSP                     = 0x31400D;

    int TN_CMD_ASONTRAIL_MANUALRECOVERLSP                   = 0x31400E;

    int TN_CMD_ASONTRAIL_GETBATCHOPTSUP                     = 0x31400F;

    int TN_CMD_ASONTRAIL_DELPRESETROUTE                     = 0x314010;

    // 异厂家业务的ASON属性变更
    int TN_CMD_ASONTRAIL_ASONCONVERTLSPSLA                  = 0x314011;

    int TN_CMD_ASONTRAIL_ASONSETASSOCIATION                 = 0x314012;

    int TN_CMD_ASONTRAIL_ASONDELASSOCIATOIN                 = 0x314013;

    int TN_CMD_ASONTRAIL_ASONGETASSOCIATION                 = 0x314014;

    int TN_CMD_ASONTRAIL_UPDLSPROUTE                        = 0x314015;

    int TN_CMD_ASONTRAIL_UPDLSPINFO                         = 0x314016;

    int TN_CMD_ASONTRAIL_SYNLSP                             = 0x314017;

    // 获取预算路由
    int TN_CMD_ASONTRAIL_PRECALROUTE                        = 0x314018;

    // 局部优化后的LSP通告给定时任务模块下线
    int TN_CMD_ASONTRAIL_GETOPTLMTINFO                      = 0x314019;

    ///////////////////////////////////////////////////////////////////////////
    //TE通知命令字  ZEND->SBI->PSTN
    ///////////////////////////////////////////////////////////////////////////
    int TN_CMD_ASON_TRAILACTIVENOTIFY                       = 0x31401A;

    /**
     * TN_CMD_ASON_TRAIL*NOTIFY (0x31401A to 0x31401D) and TN_CMD_ASONTRAIL_ASON*NOTIFY (0x31402B
     * to 0x31402E) have similar names but are separate codes. A sender using one set is not
     * matched by a receiver that checks the other.
     */
    int TN_CMD_ASON_TRAILDEACTIVENOTIFY                     = 0x31401B;

    int TN_CMD_ASON_TRAILDELETENOTIFY                       = 0x31401C;

    int TN_CMD_ASON_TRAILSTATUSCHANGEDNOTIFY                = 0x31401D;

    //for dark fiber relationship
    int TN_CMD_ASONTRAIL_GETLSPBASEINFO                     = 0x31401E;

    int TN_CMD_ASONTRAIL_SETLSPBASEINFO                     = 0x31401F;

    //降级指令下发给ASON控制中心
    int TN_CMD_ASONTRAIL_DEGRADETOSDHTRAIL                  = 0x314020;

    // 查询所有的ASON NE信息
    int TN_CMD_ASONTRAIL_GETALLASONNE                       = 0x314021;

    /**
     * GETASONNEBOARD, GETASONNEPORT and GETASONNESLOT continue by one from GETALLASONNE at
     * 0x314021, taking 0x314022 through 0x314024.
     */
    int TN_CMD_ASONTRAIL_GETASONNEBOARD                     = 0x314022;

    int TN_CMD_ASONTRAIL_GETASONNEPORT                      = 0x314023;

    int TN_CMD_ASONTRAIL_GETASONNESLOT                      = 0x314024;

    //ASONTRAIL添加一张表维护人工干预信息
    int TN_CMD_ASONTRAIL_ASONGETLSPID                       = 0x314025;

    //创建SDH配置LSP时通知ASON需要对LSP进行检查处理
    int TN_CMD_SDHTRAIL_GETTRAILIDBYLINK                    = 0x314026;

    /**
     * SDHTRAIL_GETTRAILIDBYLINK, just above at 0x314026, has an SDHTRAIL name but a value inside
     * the ASON trail block, so value range and prefix differ for it.
     */
    int TN_CMD_ASONTRAIL_CONFGETLSPBYTRAIL                  = 0x314027;

    //设置ASON的LSP信息
    int TN_CMD_ASONTRAIL_ASONSETLSPINFO                     = 0x314028;

    // ASON逆天数据
    int TN_CMD_ASONTRAIL_GETLSPRRTATTRB                     = 0x314029;

    int TN_CMD_ASONTRAIL_SETLSPRRTATTRB                     = 0x31402A;

    ///////////////////////////////////////////////////////////////////////////
    //TE通知命令字  ZEND->SBI->PSTN
    ///////////////////////////////////////////////////////////////////////////

    int TN_CMD_ASONTRAIL_ASONACTIVENOTIFY                   = 0x31402B;

    /**
     * These notifications mirror the earlier TN_CMD_ASON_TRAIL*NOTIFY set in the same order:
     * active, deactive, delete, status changed. Each one is exactly 0x11 (17) higher than its
     * counterpart, for example 0x31402C against 0x31401B. The two sets do not share any value.
     */
    int TN_CMD_ASONTRAIL_ASONDEACTIVENOTIFY                 = 0x31402C;

    int TN_CMD_ASONTRAIL_ASONDELETENOTIFY                   = 0x31402D;

    int TN_CMD_ASONTRAIL_ASONSTATUSCHANGEDNOTIFY            = 0x31402E;
}
