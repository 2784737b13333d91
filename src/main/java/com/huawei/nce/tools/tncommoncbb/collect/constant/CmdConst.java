/*
 * Holds the text of device commands as string constants, each starting with a colon and a dashed
 * command name, followed, when the command takes arguments, by a colon and a comma-separated list.
 * Constants containing %s are templates for String.format, so the argument count must match the
 * placeholders: too few throws MissingFormatArgumentException, extras are ignored, and a literal
 * percent sign would have to be written %%. For example, LOG_QUERY_BID_FILEPATH formatted with "1"
 * and "ofs1/log" yields :log-query:1,"ofs1/log". Constants without placeholders, such as IMS_PORT,
 * are complete as written, and the two CMDNAME_ values are bare names without the colon.
 */
package com.huawei.nce.tools.tncommoncbb.collect.constant;

/**
 * 收集命令的常量类
 *
 */
public final class CmdConst {
    /**
     * HFCP
     */
    public static final String CMD_HFCP = "HFCP";

    /**
     * EQX
     */
    public static final String CMD_EQX = "EQX";

    /**
     * CCP
     */
    public static final String CMD_CCP = "CCP";

    /**
     * CPP
     */
    public static final String CMD_CPP = "CPP";

    /**
     * :hsc-get-work
     */
    public static final String HSC_GET_WORK = ":hsc-get-work";

    /**
     * :cfg-get-phybd
     */
    public static final String CFG_GET_PHYBD = ":cfg-get-phybd";

    /**
     * :cfg-get-phyboard:0
     */
    public static final String CFG_GET_PHYBD_ZERO = ":cfg-get-phyboard:0";

    /**
     * :cfg-get-board
     */
    public static final String CFG_GET_BOARD = ":cfg-get-board";

    /**
     * :cfg-get-bdinfo:%s
     */
    public static final String CFG_GET_BDINFO = ":cfg-get-bdinfo:%s";

    /**
     * :swdl-rtrv-bdlist
     */
    public static final String SWDL_RTRV_BDLIST = ":swdl-rtrv-bdlist";

    /**
     * :ver
     */
    public static final String VER = ":ver";

    /**
     * :sftm-query-pkgver
     */
    public static final String PKG_VER = ":sftm-query-pkgver";

    /**
     * <li>Description: :cfg-get-vrcb</li>
     */
    public static final String VRCB = ":cfg-get-vrcb";

    /**
     * :patchpkg-get-pkginfo:all
     */
    public static final String SPH_VER = ":patchpkg-get-pkginfo:all";

    /**
     * :dmm-get-phybd:0
     */
    public static final String DMM_GET_PHYDB_0 = ":dmm-get-phybd:0";

    /**
     * :cfg-get-shelf
     */
    public static final String CFG_GET_SHELF = ":cfg-get-shelf";

    /**
     * :ims-port:0,0,0
     */
    public static final String IMS_PORT = ":ims-port:0,0,0";
    /**
     * :cfg-get-physhelf
     */
    public static final String CFG_GET_PHYSHELF = ":cfg-get-physhelf";

    /**
     * <li>Description: :cfg-get-shelfworkmode:%s</li>
     */
    public static final String CFG_GET_SHELF_WORK_MODE = ":cfg-get-shelfworkmode:%s";

    /**
     * :cfg-get-itgattrib
     */
    public static final String CFG_GET_ITGATTRIB = ":cfg-get-itgattrib";

    /**
     * :show-asonlog:2
     */
    public static final String SHOW_ASON_LOG_2 = ":show-asonlog:2";

    /**
     * :cfg-get-asonlog:2
     */
    public static final String CFG_GET_ASON_LOG_2 = ":cfg-get-asonlog:2";

    /**
     * :nbb-set-debug-mode:open
     */
    public static final String NBB_SET_DEBUG_MODE_OPEN = ":nbb-set-debug-mode:open";

    /**
     * :nbb-export-alllog
     */
    public static final String NBB_EXPORT_ALL_LOG = ":nbb-export-alllog";

    /**
     * :nbb-set-debug-mode:close
     */
    public static final String NBB_SET_DEBUG_MODE_CLOSE = ":nbb-set-debug-mode:close";

    /**
     * :cfg-gsp-test:"exportalllog"
     */
    public static final String CFG_GSP_TEST_EXPORT_ALL_LOG = ":cfg-gsp-test:\"exportalllog\"";

    /**
     * :mon-backup-bb:
     */
    public static final String MON_BACKUP_BB = ":mon-backup-bb:";

    /**
     * :cfg-set-dir-map:
     */
    public static final String CFG_SET_DIR_MAP = ":cfg-set-dir-map:";

    /**
     * :cfg-clr-dir-map:
     */
    public static final String CFG_CLR_DIR_MAP = ":cfg-clr-dir-map:";

    /**
     * :errlog
     */
    public static final String ERRLOG = ":errlog";

    /**
     * :log-query:
     */
    public static final String LOG_QUERY = ":log-query:";

    /**
     * :log-query:%s,"%s"
     */
    public static final String LOG_QUERY_BID_FILEPATH = LOG_QUERY + "%s,\"%s\"";

    /**
     * :mon-get-errlog:
     */
    public static final String MON_GET_ERRLOG = ":mon-get-errlog:";

    /**
     * :ptc-get-bdchip:
     */
    public static final String PTC_GET_BDCHIP = ":ptc-get-bdchip:";

    /**
     * :sftm-show-dir:
     */
    public static final String SFTM_SHOW_DIR = ":sftm-show-dir:";

    /**
     * :sftm-show-dir:%s,"%s" (2个参数)
     */
    public static final String SFTM_SHOW_DIR_S = ":sftm-show-dir:%s,\"%s\"";

    /**
     * :cfg-pack-dir
     */
    public static final String CFG_PACK_DIR = ":cfg-pack-dir:";

    /**
     * :cfg-del-packfile:
     */
    public static final String CFG_DEL_PACKFILE = ":cfg-del-packfile:";

    /**
     * :cfg-get-devicetype
     */
    public static final String CFG_GET_DEVICE_TYPE = ":cfg-get-devicetype";

    /**
     * :cfg-get-shelf1588:0
     */
    public static final String CFG_GET_1588_SWITCH = ":cfg-get-shelf1588:0";

    /**
     * :per-get-monevent:%s,0,0,0,perall,15m
     */
    public static final String PRE_GET_MONEVENT_15M =
            ":per-get-monevent:%s,0,0,0,perall,15m";

    /**
     * :per-get-monevent:%s,0,0,0,perall,24h
     */
    public static final String PRE_GET_MONEVENT_24H =
            ":per-get-monevent:%s,0,0,0,perall,24h";

    /**
     * :per-get-pause:%s,0,0,0,perall,15m
     */
    public static final String PRE_GET_PAUSE_15M =
            ":per-get-pause:%s,0,0,0,perall,15m";

    /**
     * :per-get-pause:%s,0,0,0,perall,24h
     */
    public static final String PRE_GET_PAUSE_24H =
            ":per-get-pause:%s,0,0,0,perall,24h";

    /**
     * :cfg-get-bscfg:%s
     */
    public static final String CFG_GET_BS_CFG = ":cfg-get-bscfg:%s";

    /**
     * :cfg-get-bdcfg:%s
     */
    public static final String CFG_GET_BD_CFG = ":cfg-get-bdcfg:%s";

    /**
     * :cfg-get-bdbackupcfg:%s
     */
    public static final String CFG_GET_BDBACKUP_CFG = ":cfg-get-bdbackupcfg:%s";

    /**
     * :lim-get-och-telink:0,0,0,ALL
     */
    public static final String LIM_GET_OCH_TELINK = ":lim-get-och-telink:0,0,0,ALL";

    /**
     * :mpls-get-och-smlsp:all
     */
    public static final String MPLS_GET_OCH_SMLSP = ":mpls-get-och-smlsp:all";

    /**
     * :libm-get-och-lspinfo:0.0.0.0,0.0.0.0,0
     */
    public static final String LIBM_GET_OCH_LSPINFO = ":libm-get-och-lspinfo:0.0.0.0,0.0.0.0,0";

    /**
     * :lim-get-otn-telink:0,0,0,ALL
     */
    public static final String LIM_GET_OTN_TELINK = ":lim-get-otn-telink:0,0,0,ALL";

    /**
     * :lim-get-otn-telink-uspv1r5:0,0,0,ALL
     */
    public static final String LIM_GET_OTN_TELINK_USPV1R5 = ":lim-get-otn-telink-uspv1r5:0,0,0,ALL";

    /**
     * :mpls-get-otn-smlsp:all,all
     */
    public static final String MPLS_GET_OTN_SMLSP = ":mpls-get-otn-smlsp:all,all";

    /**
     * :libm-get-otn-lspinfo:0.0.0.0,0.0.0.0,0
     */
    public static final String LIBM_GET_OTN_LSPINFO = ":libm-get-otn-lspinfo:0.0.0.0,0.0.0.0,0";

    /**
     * :lim-get-sdh-telink:0
     */
    public static final String LIM_GET_SDH_TELINK = ":lim-get-sdh-telink:0";

    /**
     * :mpls-get-smlsp:all
     */
    public static final String MPLS_GET_SMLSP = ":mpls-get-smlsp:all";

    /**
     * :lim-get-sdh-telink-ex:0
     */
    public static final String LIM_GET_SDH_TELINK_EX = ":lim-get-sdh-telink-ex:0";

    /**
     * :libm-get-sdh-lspinfo:0.0.0.0,0.0.0.0,0
     */
    public static final String LIBM_GET_SDH_LSPINFO = ":libm-get-sdh-lspinfo:0.0.0.0,0.0.0.0,0";

    /**
     * per-get-hisdata-new
     */
    public static final String CMDNAME_PER_GET_HISDATA_NEW = "per-get-hisdata-new";

    /**
     * pm-get-hisdata
     */
    public static final String CMDNAME_PM_GET_HISDATA = "pm-get-hisdata";

    /**
     * :per-get-hisdata-new:xcstmpmax,24h,%s,%s,0xff,NEW_BOARD,0,"board=%s"
     */
    public static final String PER_GET_HISDATA_NEW_MAX = ":per-get-hisdata-new:xcstmpmax,24h,%s,%s,0xff,NEW_BOARD,0,\"board=%s\"";

    /**
     * :per-get-hisdata-new:xcstmpmin,24h,%s,%s,0xff,NEW_BOARD,0,"board=%s"
     */
    public static final String PER_GET_HISDATA_NEW_MIN = ":per-get-hisdata-new:xcstmpmin,24h,%s,%s,0xff,NEW_BOARD,0,\"board=%s\"";

    /**
     * :pm-get-histab:all
     */
    public static final String PM_GET_HISTAB = ":pm-get-histab:all";

    /**
     * :per-get-curdata-new:perall,%s,0xff,NEW_BOARD,0,""
     */
    public static final String PER_GET_CURDATA_NEW_BOARD_FORMAT = ":per-get-curdata-new:perall,%s,0xff,NEW_BOARD,0,\"\"";

    /**
     * :cfg-get-bdverinfo:%s
     */
    public static final String CFG_GET_BDVERINFO = ":cfg-get-bdverinfo:%s";

    /**
     * :ecos-collect-log
     */
    public static final String ECOS_COLLECT_LOG = ":ecos-collect-log:%s";

    /**
     * ecos-get-collectlog-state
     */
    public static final String ECOS_COLLECT_LOG_STATE = ":ecos-get-collectlog-state";

    /*
     * 停止收集收集日志命令码
     * */
    public static final String ECOS_COLLECT_LOG_STOP = ":ecos-collectlog-stop";

    /*
     * 通知fdm日志开始上传命令码
     * */
    public static final String ECOS_COLLECT_LOG_UPLOAD_BEGIN = ":ecos-collectlog-upload-notify:\"%s\",begin,success";

    /*
     * 通知fdm日志结束上传命令码
     * */
    public static final String ECOS_COLLECT_LOG_UPLOAD_END = ":ecos-collectlog-upload-notify:\"%s\",end,success";

    /*
     * 采集日志打包路径
     * */
    public static final String ECOS_COLLECT_PACH_PATH = "/ofs1/ecos/logcol/server";

    /**
     * <li>Description: :mon-get-sccid</li>
     */
    public static final String MON_GET_SCCID = ":mon-get-sccid";

    /**
     * <li>Description: :dbms-query:"Ringmlid.dbf",mdb</li>
     */
    public static final String DBMS_QUERY = ":dbms-query:\"Ringmlid.dbf\",mdb";

    /**
     * :lim-ptn-get-vnni-info:0
     */
    public static final String LIM_PTN_GET_VNNI_INFO = ":lim-ptn-get-vnni-info:0";

    /**
     * :mpls-pw-get-pw:0
     */
    public static final String MPLS_PW_GET_PW = ":mpls-pw-get-pw:0";

    /**
     * :ethn-get-apspg:0,all
     */
    public static final String ETHN_GET_APSPG = ":ethn-get-apspg:0,all";

    /**
     * :ethn-get-apsprotocolen:%s
     */
    public static final String ETHN_GET_APSPROTOCOLEN = ":ethn-get-apsprotocolen:%s";

    /**
     * :mplstp-spr-get-statictnl:0
     */
    public static final String MPLSTP_SPR_GET_STATICTNL = ":mplstp-spr-get-statictnl:0";

    /**
     * <li>Description: :mplstp-spr-get-pg:0</li>
     */
    public static final String MPLSTP_SPR_GET_PG = ":mplstp-spr-get-pg:0";

    /**
     * :ptc-debug:%s,"bddm::drv drv::GetLineTable %s ELB,0x%s,0,1"
     */
    public static final String RING_PTC_DEBUG = ":ptc-debug:%s,\"bddm::drv drv::GetLineTable %s ELB,0x%s,0,1\"";

    /**
     * :cfg-get-xc:%s,%s (2个参数)
     */
    public static final String UNFILLED_CFG_GET_XC = ":cfg-get-xc:%s,%s";

    /**
     * :cfg-get-port-servicemap:%s,0xff,0
     */
    public static final String CFG_GET_PORT_SERVICEMAP = ":cfg-get-port-servicemap:%s,0xff,0";

    /**
     * :mon-get-dumplevel:%s,"%s","%s",%s,%s,%s,%s,%s
     */
    public static final String MON_GET_DUMPLEVEL = ":mon-get-dumplevel:%s,\"%s\",\"%s\",%s,%s,%s,%s,%s";

    /**
     * :cfg-get-tcm-enable:%s,%s,%s,%s,%s,%s (6个参数)
     */
    public static final String CFG_GET_TCM_ENABLE = ":cfg-get-tcm-enable:%s,%s,%s,%s,%s,%s";

    /**
     * :cfg-get-tcm-mode:%s,%s,%s,%s,%s,%s (6个参数)
     */
    public static final String CFG_GET_TCM_MODE = ":cfg-get-tcm-mode:%s,%s,%s,%s,%s,%s";

    /**
     * :cfg-get-chipreg:%s,%s,%s,%s (4个参数)
     */
    public static final String CFG_GET_CHIPREG = ":cfg-get-chipreg:%s,%s,%s,%s";

    /**
     * :pkt-get-sncpsbdmap:0
     */
    public static final String PKT_GET_SNCPSBDMAP = ":pkt-get-sncpsbdmap:0";

    /**
     * <li>Description: NE_DATE - ":date"</li>
     */
    public static final String NE_DATE = ":date";

    /**
     * <li>Description: ":time"</li>
     */
    public static final String NE_TIME = ":time";

    /**
     * :mpls-tnl-get-statictnl:0
     */
    public static final String MPLS_TNL_GET_STATICTNL = ":mpls-tnl-get-statictnl:0";

    /**
     * :ptc-debug:%s,"fdbmgr::list-rec %s,255,7,7,0,100"
     */
    public static final String APS_PTC_DEBUG = ":ptc-debug:%s,\"fdbmgr::list-rec %s,255,7,7,0,100\"";

    /**
     * :ptc-debug:%s,"fdbmgr::list-rec %s,255,7,7,50,50"
     */
    public static final String APS_PTC_DEBUG_HALF = ":ptc-debug:%s,\"fdbmgr::list-rec %s,255,7,7,50,50\"";

    /**
     * ":sm-get-alluser"
     */
    public static final String SM_GET_ALLUSER = ":sm-get-alluser";

    /**
     * :cfg-monitor-omodinfo:%s,%s (2个参数)
     */
    public static final String UNFILLED_CFG_MONITOR_OMODINFO = ":cfg-monitor-omodinfo:%s,%s";

    /**
     * :cfg-get-omodinfo
     */
    public static final String CMD_CFG_GET_OMODINFO = ":cfg-get-omodinfo";

    /**
     * :cfg-get-omodinfo:%s,%s (2个参数)
     */
    public static final String UNFILLED_CFG_GET_OMODINFO = ":cfg-get-omodinfo:%s,%s";

    /**
     * :woptp:%s,%s (2个参数)
     */
    public static final String UNFILLED_WOPTP = ":woptp:%s,%s";

    /**
     * ":swdl-get-onlinebdlist"
     */
    public static final String SWDL_GET_ONLINEBDLIST = ":swdl-get-onlinebdlist";

    /**
     * :sftm-get-testver:%s (1个参数)
     */
    public static final String UNFILLED_SFTM_GET_TESTVER = ":sftm-get-testver:%s";

    /**
     * :mon-get-dump:%s,"%s","%s" (3个参数)
     */
    public static final String UNFILLED_MON_GET_DUMP = ":mon-get-dump:%s,\"%s\",\"%s\"";

    /**
     * :ops-get-sncpspg:0
     */
    public static final String OPS_GET_SNCPSPG = ":ops-get-sncpspg:0";

    /**
     * :ops-get-sncpsbdmap-ex:0
     */
    public static final String OPS_GET_SNCPSBDMAP_EX = ":ops-get-sncpsbdmap-ex:0";

    /**
     * :ops-get-sncpsswitch:%s (1个参数)
     */
    public static final String OPS_GET_SNCPSSWITCH = ":ops-get-sncpsswitch:%s";

    /**
     * :cfg-get-dpsswitchstate:%s (1个参数)
     */
    public static final String CFG_GET_DPSSWITCHSTATE = ":cfg-get-dpsswitchstate:%s";

    /**
     * :cfg-get-payloadtype:%s,%s,%s
     */
    public static final String CFG_GET_PAYLOADTYPE = ":cfg-get-payloadtype:%s,%s,%s";

    /**
     * :cfg-get-portroute:%s,%s,%s
     */
    public static final String CFG_GET_PORTROUTE = ":cfg-get-portroute:%s,%s,%s";

    /**
     * :cfg-get-equip-chiptest:%s,%s,%s,%s (4个参数)
     */
    public static final String CFG_GET_EQUIP_CHIPTEST = ":cfg-get-equip-chiptest:%s,%s,%s,%s";

    /**
     * :cfg-get-xc:%s,%s (2个参数)
     */
    public static final String CFG_GET_XC = ":cfg-get-xc:%s,%s";

    /**
     * :ops-get-sncpsbdmap:0
     */
    public static final String OPS_GET_SNCPSBDMAP = ":ops-get-sncpsbdmap:0";

    /**
     * :alm-get-bdalm-new:%s (1个参数)
     */
    public static final String ALM_GET_BDALM_NEW = ":alm-get-bdalm-new:%s";

    /**
     * :ethn-debug:%s,"%s" (2个参数)
     */
    public static final String ETHN_DEBUG = ":ethn-debug:%s,\"%s\"";

    /**
     * :ethn-get-portbdpara-ex:%s,%s,%s (3个参数)
     */
    public static final String ETHN_GET_PORTBDPARA_EX = ":ethn-get-portbdpara-ex:%s,%s,%s";

    /**
     * :ethn-get-alllink-ex:%s,%s (2个参数)
     */
    public static final String ETHN_GET_ALLLINK_EX = ":ethn-get-alllink-ex:%s,%s";

    /**
     * :ethn-cfg-get-vctrunkpath:%s,%s (2个参数)
     */
    public static final String ETHN_CFG_GET_VCTRUNKPATH = ":ethn-cfg-get-vctrunkpath:%s,%s";

    /**
     * :ethn-get-tag-ex:%s,%s,%s (3个参数)
     */
    public static final String ETHN_GET_TAG_EX = ":ethn-get-tag-ex:%s,%s,%s";

    /**
     * :ethn-get-portdetecten-ex:%s,%s,%s (3个参数)
     */
    public static final String ETHN_GET_PORTDETECTEN_EX = ":ethn-get-portdetecten-ex:%s,%s,%s";

    /**
     * :ethn-get-portcurrate-ex:%s,%s,%s (3个参数)
     */
    public static final String ETHN_GET_PORTCURRATE_EX = ":ethn-get-portcurrate-ex:%s,%s,%s";

    /**
     * :sftm-get-nesoftver:%s,%s (2个参数)
     */
    public static final String SFTM_GET_NESOFTVER = ":sftm-get-nesoftver:%s,%s";

    /**
     * :ptc-debug:%s,"%s" (2个参数)
     */
    public static final String UNFILLED_PTC_DEBUG = ":ptc-debug:%s,\"%s\"";

    /**
     * :woptp:%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s
     */
    public static final String WOPTP = ":woptp:%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s";

    /**
     * :woptp:%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s
     */
    public static final String WOPTP_TWELVE = ":woptp:%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s";

    /**
     * :cfg-get-rl-enable:%s,%s (2个参数)
     */
    public static final String UNFILLED_CFG_GET_RL_ENABLE = ":cfg-get-rl-enable:%s,%s";

    /**
     * :PTC_DEBUG_ENABLE - 使能DBG
     */
    public static final String PTC_DEBUG_ENABLE = ":ptc-set-dbgstate:null,enable";

    /**
     * :PTC_DEBUG_DISABLE - DBG消能
     */
    public static final String PTC_DEBUG_DISABLE = ":ptc-set-dbgstate:null,disable";

    /**
     * :cfg-get-dpspg:0
     */
    public static final String CFG_GET_DPSPG = ":cfg-get-dpspg:0";

    /**
     * :cfg-get-dpsstate:%s
     */
    public static final String CFG_GET_DPSSTATE = ":cfg-get-dpsstate:%s";

    /**
     * :cfg-get-portmode:%s,%s,%s (3个参数)
     */
    public static final String CFG_GET_PORTMODE = ":cfg-get-portmode:%s,%s,%s";

    /**
     * :cfg-get-power-slotdetail:0
     */
    public static final String CFG_GET_POWER_SLOTDETAIL = ":cfg-get-power-slotdetail:0";

    /**
     * :cfg-get-subbdtype:%s
     */
    public static final String CFG_GET_SUBBDTYPE = ":cfg-get-subbdtype:%s";

    /**
     * :ptc-set-dbgstate:null,enable
     */
    public static final String SET_DBGSTATE_ENABLE = ":ptc-set-dbgstate:null,enable";

    /**
     * :ptc-set-dbgstate:null,disable
     */
    public static final String SET_DBGSTATE_DISABLE = ":ptc-set-dbgstate:null,disable";

    /**
     * :cfg-get-port-servicemap:0,255,0
     */
    public static final String PORT_SERVICE_MAP = ":cfg-get-port-servicemap:0,255,0";

    /**
     * :sftm-query-vrcb-ver
     */
    public static final String SFTM_QUERY_VRCB_VER = ":sftm-query-vrcb-ver";

    /**
     * :cfg-get-port-servicemap:%s,0xff,0
     */
    public static final String UNFILLED_CFG_GET_PORT_SERVICEMAP = ":cfg-get-port-servicemap:%s,0xff,0";

    /**
     * :mon-get-moduleinfo:%s (1个参数)
     */
    public static final String UNFILLED_MON_GET_MODULEINFO = ":mon-get-moduleinfo:%s";

    /**
     * ptc-debug替换部分
     */
    public static final String PTC_DEBUG_HEADER = ":ptc-debug:";

    /**
     * PTC_DEBUG_ASICGETTPSHAPING
     */
    public static final String PTC_DEBUG_ASICGETTPSHAPING = PTC_DEBUG_HEADER
            + "%s,\"bddm::drv drv::AsicGetTpShaping %s,%s\"";

    /**
     * PTC_DEBUG_READ_SD58XX_REG
     */
    public static final String PTC_DEBUG_READ_SD58XX_REG = PTC_DEBUG_HEADER
            + "%s,\"bddm::drv drv::read-sd58xx-reg %s,0x180408\"";

    /**
     * PTC_DEBUG_READ_PP_REG
     */
    public static final String PTC_DEBUG_READ_PP_REG = PTC_DEBUG_HEADER + "%s,\"bddm::drv drv::read-PP-reg %s,0x180408\"";

    /**
     * PTC_DEBUG_SHOWMVTHREAD
     */
    public static final String PTC_DEBUG_SHOWMVTHREAD =
            PTC_DEBUG_HEADER + "%s,\"bddm::drv drv::showmvthread %s,0\"";

    /**
     * PTC_DEBUG_GET_PORT_RMON
     */
    public static final String PTC_DEBUG_GET_PORT_RMON =
            PTC_DEBUG_HEADER + "%s,\"bddm::drv get-port-rmon %s,1\"";

    /**
     * PTC_DEBUG_GET_FPGA_REG_0X230C
     */
    public static final String PTC_DEBUG_GET_FPGA_REG_0X230C =
            PTC_DEBUG_HEADER + "%s,\"bddm::ifboard %s,get-fpga-reg 1 0x230c\"";

    /**
     * PTC_DEBUG_GET_FPGA_REG_0X230D
     */
    public static final String PTC_DEBUG_GET_FPGA_REG_0X230D =
            PTC_DEBUG_HEADER + "%s,\"bddm::ifboard %s,get-fpga-reg 1 0x230d\"";

    /**
     * PTC_DEBUG_MPLS_DTNLINDEX
     */
    public static final String PTC_DEBUG_MPLS_DTNLINDEX =
            PTC_DEBUG_HEADER + "%s,\"mpls::Dtnlindex %s\"";

    /**
     * PTC_DEBUG_GET_LINE_TABLE
     */
    public static final String PTC_DEBUG_GET_LINE_TABLE =
            PTC_DEBUG_HEADER + "%s,\"bddm::drv drv::GetLineTable %s,aib,%s,0,1\"";

    /**
     * PTC_DEBUG_DUMP_MPLS_ARP
     */
    public static final String PTC_DEBUG_DUMP_MPLS_ARP = PTC_DEBUG_HEADER + "%s,\"bddm::drv drv::DumpMplsArp %s,0,100\"";

    /**
     * :ethn-cfg-get-policyapply:vuniingress,0
     */
    public static final String POLICYAPPLY_VUNIINGRESS = ":ethn-cfg-get-policyapply:vuniingress,0";

    /**
     * :ethn-cfg-get-classqosinfo:vuniingress,0,0
     */
    public static final String CLASSQOSINFO_VUNIINGRESS = ":ethn-cfg-get-classqosinfo:vuniingress,0,0";

    /**
     * :lim-ptn-get-eth-vuni-info:0
     */
    public static final String PTN_ETH_VUNI_INFO = ":lim-ptn-get-eth-vuni-info:0";

    /**
     * :ethnex-cfg-get-lag:0
     */
    public static final String ETHNEX_CFG_GET_LAG = ":ethnex-cfg-get-lag:0";

    /**
     * :DBMS-QUERY:"cartab.dbf",mdb
     */
    public static final String CARTAB_DBF = ":dbms-query:\"cartab.dbf\",mdb";

    /**
     * :PTC-debug:%s,"bddm::drv drv::getcarprofile %s,%s"
     */
    public static final String GETCARPROFILE = ":ptc-debug:%s,\"bddm::drv drv::getcarprofile %s,%s\"";

    /**
     * :ethn-cfg-get-arptable:all
     */
    public static final String ETHN_ARPTABLE = ":ethn-cfg-get-arptable:all";

    /**
     * :PTC-debug:%s,"slot %s bdmod cst get-key 118 0 0"
     */
    public static final String BDMOD_CST_GET_KEY_118_0 = ":ptc-debug:%s,\"slot %s bdmod cst get-key 118 0 0\"";

    /**
     * :PTC-debug:%s,"slot %s bdmod cst get-rec 118 %s"
     */
    public static final String BDMOD_CST_GET_REC_118 = ":ptc-debug:%s,\"slot %s bdmod cst get-rec 118 %s\"";

    /**
     * :PTC-debug:%s,"slot %s bdmod dm bcmsh diag pp lif_show type=out id=0x%s gl=1"
     */
    public static final String BDMOD_DM_BCMSH_DIAG_PP_LIF_SHOW =
            ":ptc-debug:%s,\"slot %s bdmod dm bcmsh diag pp lif_show type=out id=0x%s gl=1\"";

    /**
     * :PTC-debug:%s,"slot %s bdmod dm bcmsh d EDB_EEDB_BANK\[%s\] %s 1"
     */
    public static final String BDMOD_DM_BCMSH_D_EDB_EEDB_BANK =
            ":ptc-debug:%s,\"slot %s bdmod dm bcmsh d EDB_EEDB_BANK\\[%s\\] %s 1\"";

    /**
     * :cfg-get-payload:%s,%s,%s,%s (4个参数)
     */
    public static final String UNFILLED_CFG_GET_PAYLOAD = ":cfg-get-payload:%s,%s,%s,%s";

    /**
     * :alm-get-curdata:%s,%s (2个参数)
     */
    public static final String UNFILLED_ALM_GET_CURDATA = ":alm-get-curdata:%s,%s";

    /**
     * :per-get-curdata:%s,%s (2个参数)
     */
    public static final String UNFILLED_PER_GET_CURDATA = ":per-get-curdata:%s,%s";

    /**
     * :nptp:%s,%s (2个参数)
     */
    public static final String UNFILLED_NPTP = ":nptp:%s,%s";

    /**
     * Private so that the class cannot be instantiated. Some values are built by concatenation:
     * LOG_QUERY_BID_FILEPATH from LOG_QUERY, and the PTC_DEBUG_ templates from PTC_DEBUG_HEADER.
     * Editing a prefix therefore changes every command built from it; for example,
     * PTC_DEBUG_MPLS_DTNLINDEX formatted with "3" and "7" gives :ptc-debug:3,"mpls::Dtnlindex 7".
     * Some pairs hold the same text under different names, such as PTC_DEBUG_ENABLE and
     * SET_DBGSTATE_ENABLE, so changing one leaves the other unchanged. A 0x%s placeholder already
     * supplies the 0x, so its argument is passed without one. As compile-time constants, these
     * values are copied into calling classes, which must be recompiled after an edit.
     */
    private CmdConst() {
    }
}
