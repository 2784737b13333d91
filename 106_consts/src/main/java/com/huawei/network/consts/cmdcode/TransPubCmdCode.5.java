package com.huawei.network.consts.cmdcode;

/**
 * Every field here is implicitly public static final and a compile-time constant, so its value is
 * copied into each class that reads it; a changed number takes effect there only after that class
 * is recompiled. The constants can serve as switch case labels, and a switch naming two constants
 * with the same value will not compile, so each new code needs a number not used anywhere in this
 * interface.
 */
public interface TransPubCmdCode {
    public static final int TECMDCODE_QUERY_SNCXCSSWITCHSTATE = 2106665;
    public static final int TECMDCODE_MODIFY_SNCXC = 2106666;
    public static final int TECMDCODE_QUERY_WORKREPORT = 2106667;
    public static final int TECMDCODE_QUERY_PTPSYNCPARA = 2106668;
    public static final int TECMDCODE_QUERY_PTPPORTSTATUS = 2106669;
    public static final int TECMDCODE_QUERY_PTPPORTMSG = 2106670;
    public static final int TECMDCODE_QUERY_PTPTRANSWARP = 2106671;
    public static final int TECMDCODE_QUERY_PTPCLOCKPRIORITY = 2106672;
    public static final int TECMDCODE_QUERY_PTPRECEIVESOURCE = 2106673;
    public static final int TECMDCODE_QUERY_PTPSUBNET = 2106674;
    public static final int TECMDCODE_QUERY_PTPBMC = 2106675;
    public static final int TECMDCODE_QUERY_PTPBASICATTRIBUTE = 2106676;
    public static final int TECMDCODE_QUERY_PTPBMCOUTER = 2106677;
    public static final int TECMDCODE_QUERY_PTPTRANSDISTANCE = 2106678;
    public static final int TECMDCODE_QUERY_PTPSYSTIME = 2106679;
    /**
     * The PTP set codes have no fixed offset from their query codes: SYNCPARA goes from 2106668 to
     * 2106681 (+13), SUBNET from 2106674 to 2106686 (+12), BASICATTRIBUTE from 2106676 to 2106718,
     * and RECEIVESOURCE has no set code. Pair them by name, not by arithmetic.
     */
    public static final int TECMDCODE_SET_PTPPORTENABLE = 2106680;
    public static final int TECMDCODE_SET_PTPSYNCPARA = 2106681;
    public static final int TECMDCODE_SET_PTPPORTSTATUS = 2106682;
    public static final int TECMDCODE_SET_PTPPORTMSG = 2106683;
    public static final int TECMDCODE_SET_PTPTRANSWARP = 2106684;
    public static final int TECMDCODE_SET_PTPCLOCKPRIORITY = 2106685;
    public static final int TECMDCODE_SET_PTPSUBNET = 2106686;
    public static final int TECMDCODE_SET_PTPBMC = 2106687;
    /**
     * These ATM connection and protection codes run without gaps from 2106688 to 2106708 and are
     * mirrored by the _ID codes from 2106735.
     */
    public static final int TECMDCODE_ATM_QUERY_CONNECTION_OPTIONAL_INFO = 2106688;
    public static final int TECMDCODE_ATM_CREATE_CONNECTION = 2106689;
    public static final int TECMDCODE_ATM_DELETE_CONNECTION = 2106690;
    public static final int TECMDCODE_ATM_ACTIVATE_CONNECTION = 2106691;
    public static final int TECMDCODE_ATM_INACTIVATE_CONNECTION = 2106692;
    public static final int TECMDCODE_ATM_QUERY_CONNECTION_FROM_NM = 2106693;
    public static final int TECMDCODE_ATM_QUERY_CONNECTION_FROM_NE = 2106694;
    public static final int TECMDCODE_ATM_CREATE_PROTECTION_GROUP = 2106695;
    public static final int TECMDCODE_ATM_DELETE_PROTECTION_GROUP = 2106696;
    public static final int TECMDCODE_ATM_QUERY_PROTECTION_GROUP_FROM_NM = 2106697;
    public static final int TECMDCODE_ATM_QUERY_PROTECTION_GROUP_FROM_NE = 2106698;
    public static final int TECMDCODE_ATM_MODIFY_PROTECTION_GROUP = 2106699;
    public static final int TECMDCODE_ATM_ADD_CONNECTION_TO_PROTECTION_GROUP = 2106700;
    public static final int TECMDCODE_ATM_WITHDRAW_CONNECTION_FROM_PROTECTION_GROUP = 2106701;
    public static final int TECMDCODE_ATM_DELETE_CONNECTION_FROM_PROTECTION_GROUP = 2106702;
    public static final int TECMDCODE_ATM_ASSIGN_MONITOR_CONNECTION = 2106703;

    public static final int TECMDCODE_ATM_QUERY_PROTECTION_PAIR_FROM_NM = 2106704;
    public static final int TECMDCODE_ATM_QUERY_PROTECTION_PAIR_FROM_NE = 2106705;
    public static final int TECMDCODE_ATM_EXECUTE_EXTERNAL_COMMAND = 2106706;
    public static final int TECMDCODE_ATM_QUERY_SWITCH_STATE = 2106707;
    public static final int TECMDCODE_ATM_MOFIFY_INACTIVE_CONNECTION = 2106708;
    public static final int TECMDCODE_ADD_ATMTDESCR_ID = 2106709;
    public static final int TECMDCODE_DEL_ATMTDESCR_ID = 2106710;
    public static final int TECMDCODE_ACTIVE_ATMTDESCR_ID = 2106711;
    public static final int TECMDCODE_DEACTIVE_ATMTDESCR_ID = 2106712;
    public static final int TECMDCODE_GET_ATMTDESCR_FROMNM_ID = 2106713;
    public static final int TECMDCODE_GET_ATMTDESCR_FROMNE_ID = 2106714;
    public static final int TECMDCODE_MODIFY_ATMTDESCR_ID = 2106715;
    public static final int TECMDCODE_SET_ATMFRAMEDISCARD_ID = 2106716;
    public static final int TECMDCODE_ATM_IS_IMA_ON_M3000 = 2106717;
    public static final int TECMDCODE_SET_PTPBASICATTRIBUTE = 2106718;
    public static final int TECMDCODE_SET_PTPBMCOUTER = 2106719;
    public static final int TECMDCODE_SET_PTPTRANSDISTANCE = 2106720;
    public static final int TECMDCODE_SET_PTPSYSTIME = 2106721;
    public static final int TECMDCODE_QUERY_SRCMODE = 2106722;
    public static final int TECMDCODE_SET_SRCMODE = 2106723;
    public static final int TECMDCODE_TOOLKIT_SCHEDULE_BACKUP_LOG = 2106724;//日志备份
    /**
     * The TE_CMD_, TE_ and TECOMCODE_ prefixes draw from the same number range as TECMDCODE_, so a
     * new value must be checked against every prefix, not only its own.
     */
    public static final int TE_CMD_MPLSTUNNEL_GET_AVAILABLE_DYNAMIC_PORT = 2106725;
    public static final int TE_CMD_MPLSTUNNEL_MODIFY_P2PTUNNEL = 2106726;
    public static final int TECMDCODE_MAINTAIN_STATE_SET_IPASTAE = 2106727;

    public static final int TECMDCODE_BDCFG_64KXC = 2106728;
    public static final int TECMDCODE_ADD_64KXC = 2106729;//增加交流配置 命令编号
    public static final int TECMDCODE_DEL_64KXC = 2106730;//删除交叉配置 命令编号
    public static final int TECMDCODE_GET_64KXC = 2106731;//从NM获得交叉配置 命令编号
    public static final int TECMDCODE_QUERY_64KXC = 2106732;//从NE获得交叉配置 命令编号
    public static final int TECMDCODE_ACTIVATE_64KXC = 2106733;//激活交叉配置
    public static final int TECMDCODE_DEACTIVATE_64KXC = 2106734;//去激活交叉配置

    /**
     * Each _ID code matches the ATM code of the same name without the suffix, in the same order,
     * plus 47: 2106688 + 47 = 2106735 and 2106708 + 47 = 2106755. Inserting an entry in only one
     * of the two lists ends this correspondence for every entry after it.
     */
    public static final int TECMDCODE_ATM_QUERY_CONNECTION_OPTIONAL_INFO_ID = 2106735;
    public static final int TECMDCODE_ATM_CREATE_CONNECTION_ID = 2106736;
    public static final int TECMDCODE_ATM_DELETE_CONNECTION_ID = 2106737;
    public static final int TECMDCODE_ATM_ACTIVATE_CONNECTION_ID = 2106738;
    public static final int TECMDCODE_ATM_INACTIVATE_CONNECTION_ID = 2106739;
    public static final int TECMDCODE_ATM_QUERY_CONNECTION_FROM_NM_ID = 2106740;
    public static final int TECMDCODE_ATM_QUERY_CONNECTION_FROM_NE_ID = 2106741;
    public static final int TECMDCODE_ATM_CREATE_PROTECTION_GROUP_ID = 2106742;
    public static final int TECMDCODE_ATM_DELETE_PROTECTION_GROUP_ID = 2106743;
    public static final int TECMDCODE_ATM_QUERY_PROTECTION_GROUP_FROM_NM_ID = 2106744;
    public static final int TECMDCODE_ATM_QUERY_PROTECTION_GROUP_FROM_NE_ID = 2106745;
    public static final int TECMDCODE_ATM_MODIFY_PROTECTION_GROUP_ID = 2106746;
    public static final int TECMDCODE_ATM_ADD_CONNECTION_TO_PROTECTION_GROUP_ID = 2106747;
    public static final int TECMDCODE_ATM_WITHDRAW_CONNECTION_FROM_PROTECTION_GROUP_ID = 2106748;
    public static final int TECMDCODE_ATM_DELETE_CONNECTION_FROM_PROTECTION_GROUP_ID = 2106749;
    public static final int TECMDCODE_ATM_ASSIGN_MONITOR_CONNECTION_ID = 2106750;
    public static final int TECMDCODE_ATM_QUERY_PROTECTION_PAIR_FROM_NM_ID = 2106751;

    public static final int TECMDCODE_ATM_QUERY_PROTECTION_PAIR_FROM_NE_ID = 2106752;
    public static final int TECMDCODE_ATM_EXECUTE_EXTERNAL_COMMAND_ID = 2106753;
    public static final int TECMDCODE_ATM_QUERY_SWITCH_STATE_ID = 2106754;
    public static final int TECMDCODE_ATM_MOFIFY_INACTIVE_CONNECTION_ID = 2106755;
    public static final int TECMDCODE_MAINTAIN_STATE_GET_IPASTATE = 2106756;
    /**
     * 查询网元IPA状态
     */
    public static final int TECMDCODE_MAINTAIN_STATE_QUERY_IPASTATE = 2106757;
    /**
     * 网元删除设备通知
     */
    public static final int TECMDCODE_NTFCLIENT_DELEDMTQUIP = 2106758;
    public static final int TECMDCODE_PTN_NSEVT_APS_STATECHANGE = 2106759;

    public static final int TECMDCODE_OVERHEADXC_ADD = 2106762;
    public static final int TECMDCODE_OVERHEADXC_DEL = 2106763;
    public static final int TECMDCODE_OVERHEADXC_GET_NM = 2106764;

    public static final int TECMDCODE_OVERHEADXC_GET_NE = 2106765;
    public static final int TECMDCODE_OVERHEADXC_GET_PORT = 2106766;

    //设置FCS、GFP工作模式
    public static final int TE_SET_BIS_MODE = 2106769;
    public static final int TECMDCODE_ASON_OCCUPY = 2106770;
    public static final int TECMDCODE_ASON_UNOCCUPY = 2106771;

    /**
     * 抄表流程
     */
    public static final int TECMDCODE_GETNESYNCINFO = 2106877;//获取要同步的网元信息
    public static final int TECMDCODE_SETNESYNCINFO = 2106878;//设置要同步的网元信息
    public static final int TECMDCODE_SETNMTIME = 2106880;//设置本网管时间
    public static final int TECMDCODE_GETNMTIME = 2106881;//获取本网管时间
    public static final int TECMDCODE_GETNETIME = 2106882;//获取网元板卡的时间
    public static final int TECMDCODE_SYNNETIME = 2106883;//同步网元板卡的时间
    public static final int TECMDCODE_GETNERESOURCE = 2106884;//获取网元的资源信息
    public static final int TECMDCODE_GETBOARDRESOURCE = 2106885;//获取网元的板卡资源信息
    public static final int TECMDCODE_GETSYNSTATE = 2106886;
    public static final int TECMDCODE_GETSYNSTATE_COMMANDMASK = 2106887;
    /**
     * From here to 2106905 each setting takes SET, GET and VIEW on three consecutive numbers in
     * that order, for example 2106888, 2106889 and 2106890 for 2MPLL.
     */
    public static final int TECMDCODE_SET2MPLL = 2106888;//设置系统2M时钟锁定源
    public static final int TECMDCODE_GET2MPLL = 2106889;//获取系统2M时钟锁定源
    /**
     * 以工作表的方式显示2M锁定源
     */
    public static final int TECMDCODE_VIEW2MPLL = 2106890;
    public static final int TECMDCODE_SETCLOCKRESTORE = 2106891;//设置系统时钟恢复模式
    public static final int TECMDCODE_GETCLOCKRESTORE = 2106892;//获取系统时钟恢复模式
    /**
     * 以工作表的方式显示时钟还原模式
     */
    public static final int TECMDCODE_VIEWCLOCKRESTORE = 2106893;
    public static final int TECMDCODE_SETCLOCKFAILCONDITION = 2106894;//设置外时钟同步状态控制模式
    public static final int TECMDCODE_GETCLOCKFAILCONDITION = 2106895;//查询外时钟同步状态控制模式
    /**
     * 以工作表的方式显示外时钟同步状态控制模式
     */
    public static final int TECMDCODE_VIEWCLOCKFAILCONDITION = 2106896;
    public static final int TECMDCODE_SETCLOCKQLT = 2106897;//设置时钟质量等级模式
    public static final int TECMDCODE_GETCLOCKQLT = 2106898;//查询时钟质量等级模式
    /**
     * 以工作表的方式显示时钟质量等级还原模式
     */
    public static final int TECMDCODE_VIEWCLOCKQLT = 2106899;
    public static final int TECMDCODE_SETSSMOUTPUT = 2106900;//设置时钟质量等级输出模式
    public static final int TECMDCODE_GETSSMOUTPUT = 2106901;//查询时钟质量输出等级模式
    public static final int TECMDCODE_VIEWSSMOUTPUT = 2106902;
    public static final int TECMDCODE_SETCLOCKATTRIB = 2106903;//设置时钟基本属性
    public static final int TECMDCODE_GETCLOCKATTRIB = 2106904;//时钟基本属性查询
    public static final int TECMDCODE_VIEWCLOCKATTRIB = 2106905;//以配置表的方式显示时钟基本属性
    public static final int TECMDCODE_GETALLSTGSOURCE = 2106906;//查询支路板的刚引用时钟源
    public static final int TECMDCODE_GETALLTUCLKSOURCE = 2106907;
    public static final int TECMDCODE_GETALL2MSTGSOURCE = 2106908;//查询2M支路的时钟源
    /**
     * The zero-level group does not follow the SET, GET, VIEW order above: GET is 2106909, VIEW
     * 2106910 and SET 2106911.
     */
    public static final int TECMDCODE_GETZEROLEVELCLOCKQLT = 2106909;//查询零级时钟质量等级
    /**
     * 以工作表的方式显示零级时钟质量等级
     */
    public static final int TECMDCODE_VIEWZEROLEVELCLOCKQLT = 2106910;
    public static final int TECMDCODE_SETZEROLEVELCLOCKQLT = 2106911;//设置零级时钟质量等级
    public static final int TECMDCODE_BACKUPNEDATABASE = 2106912;      //备份网元数据库
    public static final int TECMDCODE_VIEWCLKLSTATTRIB = 2106913;
    /**
     * The 2M external clock attribute has three separate codes that are not adjacent: QUERY
     * 2106921, SET 2106924 and GET 2106927.
     */
    public static final int TECMDCODE_QUERY_2MEXTCLK_ATTR = 2106921;
    public static final int TECMDCODE_GET_2M_LOCK_SWITCH_STATE = 2106922;
    public static final int TECMDCODE_GET_2M_ALL_STATE = 2106923;
    public static final int TECMDCODE_SET_2MEXTCLK_ATTR = 2106924;
    public static final int TECMDCODE_GET_2MEXTCLK_ATTR = 2106927;
    public static final int TECMDCODE_SETAUTOSYNC = 2106928;//设置网元同步属性
    public static final int TECMDCODE_SETSYNCTIMEPERIOD = 2106929;//设置网元同步时间间隔
    public static final int TECMDCODE_DO2MTEST = 2106932;//启动2M板测试
    /**
     * 停止指定板卡的2M测试
     */
    public static final int TECMDCODE_STOP2MTEST = 2106933;
    public static final int TECMDCODE_GETBOARDFOR2MTEST = 2106934;
    public static final int TECMDCODE_REPORT2MTESTRESULT = 2106935;
    public static final int TECMDCODE_RESETBOARDSOFT = 2106936;
    public static final int TECOMCODE_RESETSCC = 2106937;
    public static final int TECMDCODE_SAVEBOARDCFG = 2106938;
    public static final int TECMDCODE_ANALYZESPECTRUM = 2106939;
    public static final int TECMDCODE_GETOVERHEAD = 2106947;
    public static final int TECMDCODE_SETOVERHEAD = 2106948;
    public static final int TECMDCODE_GETSPECIALOH = 2106949;
    public static final int TECMDCODE_SETSPECIALOH = 2106950;
    public static final int TECMDCODE_INIT_NMDATA_CFGWIZARD = 2106951;
    public static final int TECMDCODE_INIT_NEDATA_CFGWIZARD = 2106952;
    public static final int TECMDCODE_GETSUPPORTATTR = 2106953;
    public static final int TECMDCODE_GET_VALUERANGE = 2106954;
    public static final int TECMDCODE_CHECK_NEDATA_CFGWIZARD = 2106957;
    public static final int TECMDCODE_SAVESCRIPT = 2106958;
    public static final int TECMDCODE_LOADSCRIPT = 2106959;
    public static final int TECMDCODE_INTERACT = 2106960;
    public static final int TECMDCODE_GETCFGITEM = 2106961;
    public static final int TECMDCODE_SETSDHCHANNELATTR = 2106962;
    public static final int TECMDCODE_GETSDHCHANNELATTR = 2106963;
    public static final int TECMDCODE_SETSDHPORTATTR = 2106964;
    public static final int TECMDCODE_GETSDHPORTATTR = 2106965;
    public static final int TECMDCODE_VIEWCLKSWITCHATTR = 2106966;
    public static final int TECMDCODE_GETCLKSWITCHATTR = 2106967;
    public static final int TECMDCODE_SETCLKLOCKSTATE = 2106968;
    public static final int TECMDCODE_SETCLKSWITCHSTATE = 2106969;
    public static final int TECMDCODE_VIEWSTGSUBNETATTR = 2106970;
    public static final int TECMDCODE_GETSTGSUBNETATTR = 2106971;
    public static final int TECMDCODE_SETSTGSUBNETATTR = 2106972;
    public static final int TECMDCODE_GETSDHBOARDATTR = 2106974;
    public static final int TECMDCODE_SETSDHBOARDATTR = 2106975;
    public static final int TECMDCODE_SEARCHCLOCKADJACENTRELATION = 2106976;
    public static final int TECMDCODE_SEARCHCLOCKSYNCRELATION = 2106977;
    public static final int TECMDCODE_SETCLOCKSUBNETTRACEVIEW = 2106978;
    public static final int TECMDCODE_GETCLOCKSUBNETTRACEVIEW = 2106979;
    public static final int TECMDCODE_GETCLOCKSUBNETRESEARCHSTATE = 2106980;
    public static final int TECMDCODE_GETNECLOCKPRIATTRIB = 2106981;
    public static final int TECMDCODE_CLOCKSUBNETPROCESSREPORT = 2106982;
    public static final int TECMDCODE_CLOCKSUBNETRESEARCHSTATEREPORT = 2106983;
    public static final int TECMDCODE_OCPG_CREATE = 2106984;
    public static final int TECMDCODE_OCPG_DELETE = 2106985;
    public static final int TECMDCODE_OCPG_QUERY_FROM_NM = 2106986;
    public static final int TECMDCODE_OCPG_QUERY_FROM_NE = 2106987;
    public static final int TECMDCODE_OCPG_SET_SWITCHSTATE = 2106988;
    public static final int TECMDCODE_OCPG_GET_SWITCHSTATE = 2106989;
    public static final int TECMDCODE_OCPG_SET_RESTORETIME = 2106990;
    public static final int TECMDCODE_GET_SAVEBOARDCFG = 2106991;
    public static final int TECMDCODE_CLEAR_SAVEBOARDCFG = 2106992;
    public static final int TECMDCODE_QUERY_WDM_SESSIONID = 2106993;

    public static final int TECMDCODE_SET_2M_PRI_TBL = 2106997;
    public static final int TECMDCODE_GET_2M_PRI_TBL = 2106998;
    public static final int TECMDCODE_GET_2M_PRI_TBL_NM = 2106999;
    public static final int TECMDCODE_SET_2M_LOCK_STATE = 2107000;
    public static final int TECMDCODE_SET_2M_SWITCH_STATE = 2107001;
    /**
     * From here to 2107013 GET and SET alternate, GET on the even number and SET on the next odd
     * one, covering SDH and then SONET at the RS, high and low levels.
     */
    public static final int TECMDCODE_GETSDHRSOVERHEADATTR = 2107002;
    public static final int TECMDCODE_SETSDHRSOVERHEADATTR = 2107003;
    public static final int TECMDCODE_GETSDHHIGHOVERHEADATTR = 2107004;
    public static final int TECMDCODE_SETSDHHIGHOVERHEADATTR = 2107005;
    public static final int TECMDCODE_GETSDHLOWOVERHEADATTR = 2107006;
    public static final int TECMDCODE_SETSDHLOWOVERHEADATTR = 2107007;
    public static final int TECMDCODE_GETSONETRSOVERHEADATTR = 2107008;
    public static final int TECMDCODE_SETSONETRSOVERHEADATTR = 2107009;
    public static final int TECMDCODE_GETSONETHIGHOVERHEADATTR = 2107010;
    public static final int TECMDCODE_SETSONETHIGHOVERHEADATTR = 2107011;
    public static final int TECMDCODE_GETSONETLOWOVERHEADATTR = 2107012;
    public static final int TECMDCODE_SETSONETLOWOVERHEADATTR = 2107013;
    public static final int TECMDCODE_GETALL2MCLKSOURCE = 2107014;
    public static final int TECMDCODE_GETPORTOHATTR = 2107024;

    /**
     * 查询板卡版本
     */
    public static final int TECMDCODE_QUERY_BD_VER = 2107040;

    /**
     * 查询网元版本
     */
    public static final int TECMDCODE_QUERY_NE_VER = 2107041;

    /**
     * 激光器管理
     */
    public static final int TECMDCODE_SET_LASER_CTRL = 2107042;
    public static final int TECMDCODE_GET_LASER_CTRL = 2107043;
    public static final int TECMDCODE_SET_LASER_STAT = 2107044;
    public static final int TECMDCODE_GET_LASER_STAT = 2107045;

    /**
     * 光纤成端
     */
    public static final int TECMDCODE_SET_LINE_CAP = 2107046;
    public static final int TECMDCODE_GET_LINE_CAP = 2107047;

    /**
     * 光放查询
     */
    public static final int TECMDCODE_GET_BPA_INFO = 2107048;

    public static final int TECMDCODE_GET_PATH_NAME = 2107049;

    public static final int TECMDCODE_CANCELNEDATAMGR = 2107050;

    public static final int TECMDCODE_GET_ADTYPE = 2107051;//查询网元公共板类型

    public static final int TECMDCODE_GET_BPATYPE = 2107052;//查询光放板类型网元级

    public static final int TECMDCODE_SET_SWOUTMODE = 2107053;//光开关输出模式设置

    public static final int TECMDCODE_GET_SWOUTMODE = 2107054;//光开关输出模式查询

    public static final int TECMDCODE_GET_BDATTRIB = 2107055;//单板属性查询

    public static final int TECMDCODE_SET_SWOUTALMMODE = 2107056;//光开关告警抑制设置

    public static final int TECMDCODE_GET_SWOUTALMMODE = 2107057;//光开关告警抑制查询

    public static final int TECMDCODE_SET_OPTIAMPLIFIER_ATTR = 2107058;//单板属性设置
    public static final int TECMDCODE_GET_OPTIAMPLIFIER_ATTR = 2107059;//单板属性查询

    public static final int TECMDCODE_SET_SHELFRELA = 2107060;//子框层叠关系设置
    public static final int TECMDCODE_GET_SHELFRELA = 2107061;//子框层叠关系查询

    public static final int TECMDCODE_SET_CLOCKIDENABLE = 2107062;//时钟ID设置
    public static final int TECMDCODE_GET_CLOCKIDENABLE = 2107063;//时钟ID查询

    public static final int TECMDCODE_SET_BPAOUTPUTPOWER = 2107064;//光放输出功率设置
    public static final int TECMDCODE_GET_BPAOUTPUTPOWER = 2107065;//光放输出功率查询

    /**
     * At 2172646 this code lies 65581 above its neighbour 2107065 and outside the 2106665–2107183
     * span used by every other constant, so the highest number here is not the last code in the
     * file; check the whole interface before picking a new number.
     */
    public static final int TECMDCODE_GET_PTNIFBASIC = 2172646;//查询PTN接口基本特性

    public static final int TECMD_GET_ATTRIB_SUPPORTED = 2107136;

    public static final int TECMDCODE_GET_GNRL        = 2107137;

    public static final int TECMDCODE_GET_ADVN        = 2107138;

    public static final int TECMDCODE_GET_CONFPHONE   = 2107139;

    /**
     * F1.
     */
    public static final int TECMDCODE_GET_F1          = 2107140;

    public static final int TECMDCODE_GET_BCDP        = 2107141;

    public static final int TECMDCODE_GET_ASTNT       = 2107142;

    public static final int TECMDCODE_GET_COM         = 2107143;

    public static final int TECMDCODE_GET_DPANDORR    = 2107144;

    /**
     * Each SET code here is its GET counterpart plus 8, in the same order: GNRL goes from 2107137
     * to 2107145, DPANDORR from 2107144 to 2107152.
     */
    public static final int TECMDCODE_SET_GNRL        = 2107145;

    public static final int TECMDCODE_SET_ADVN        = 2107146;

    public static final int TECMDCODE_SET_CONFPHONE   = 2107147;

    public static final int TECMDCODE_SET_F1          = 2107148;

    public static final int TECMDCODE_SET_BCDP        = 2107149;

    public static final int TECMDCODE_SET_ASTNT       = 2107150;

    public static final int TECMDCODE_SET_COM         = 2107151;

    public static final int TECMDCODE_SET_DPANDORR    = 2107152;

    public static final int TECMDCODE_GET_PORTSUBNET  = 2107153;
    public static final int TECMDCODE_SET_PORTSUBNET  = 2107154;

    public static final int TECMDCODE_RESET_128XOHP   = 2107155;

    public static final int TECMDCODE_CREATE_E1XC     = 2107156;
    /**
     * GET and QUERY are separate codes for the same stem here, as with the 64KXC codes, whose
     * comments tie GET to the NM and QUERY to the NE.
     */
    public static final int TECMDCODE_GET_E1XC        = 2107157;
    public static final int TECMDCODE_QUERY_E1XC      = 2107158;
    public static final int TECMDCODE_DEL_E1XC        = 2107159;
    public static final int TECMDCODE_GET_E1XC_SOURCE = 2107160;

    public static final int TECMDCODE_GET_WDMPG_STATE   = 2107161;
    public static final int TECMDCODE_QUERY_WDMPG_STATE = 2107162;

    public static final int TECMDCODE_DEL_1P1PRTCTINFO  = 2107165;
    public static final int TECMDCODE_VIEW_1P1PRTCTINFO = 2107166;
    public static final int TECMDCODE_SET_1P1PRTCTINFO  = 2107167;
    public static final int TECMDCODE_GET_1P1PRTCTINFO  = 2107168;
    public static final int TECMDCODE_1P1MB_SWITCH      = 2107169;

    public static final int TECMDCODE_GET_1VNPRTCTINFO  = 2107170;
    public static final int TECMDCODE_SET_1VNPRTCTINFO  = 2107171;
    public static final int TECMDCODE_BDPRTCT_SWITCH    = 2107172;

    public static final int TECMDCODE_GET_APSDPAIR      = 2107173;

    public static final int TECMDCODE_DEL_APSDPAIR      = 2107174;

    public static final int TECMDCODE_SET_APSDPAIR      = 2107175;

    public static final int TECMDCODE_TEST_APSDPAIR     = 2107176;

    public static final int TECMDCODE_START_APSDPAIR    = 2107177;

    public static final int TECMDCODE_GET_APSD_SELECTABLEPORT = 2107178;

    public static final int TECMDCODE_GET_ALSINFO       = 2107179;
    public static final int TECMDCODE_SET_ALSINFO       = 2107180;
    public static final int TECMDCODE_TEST_ALS          = 2107181;

    public static final int TECMDCODE_W32_PathProtect_Get = 2107182;
    public static final int TECMDCODE_W32_PathProtect_Set = 2107183;
}
