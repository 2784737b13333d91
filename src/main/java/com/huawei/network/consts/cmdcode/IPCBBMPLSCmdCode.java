/*
 * Holds a flat catalogue of int command codes, with no methods and no mutable state, so no call
 * order applies. Every field is a compile-time constant, so the Java compiler copies each value
 * into any class that reads it. Changing a number here has no effect on such a class until that
 * class is recompiled too. The codes fall into separate numeric ranges: a small 0x0000cdxx block,
 * one unbroken run from 0x00801300 to 0x00801444, and scattered groups in the 0x00801xxx,
 * 0x0081xxxx, 0x0083xxxx and 0x00b0xxxx ranges. Because each value is a constant expression, any
 * of them can serve directly as a case label in a switch, where two labels with the same value
 * would fail to compile.
 */
package com.huawei.network.consts.cmdcode;

/**
 * The interface only carries constants: its fields are implicitly public, static and final even
 * where those modifiers are written out, so none can be reassigned at run time. A class can reach
 * a code as IPCBBMPLSCmdCode.NAME, through a static import, or unqualified by implementing the
 * interface, which also makes every constant an inherited field of that class and its subclasses.
 */
public interface IPCBBMPLSCmdCode {
	/**
	 * Opens a block in the low 0x0000cdxx range, far below every other group here. The first
	 * value, 0x0000cda5, equals 52645 in decimal: 0xcd is 205, 205 times 256 is 52480, and adding
	 * 0xa5, which is 165, gives 52645. The block climbs by one per line up to 0x0000cdce. Only
	 * 0x0000cdae, 0x0000cdc3 and 0x0000cdca are skipped, so those three numbers are unassigned as
	 * far as this file shows.
	 */
	public static final int NE_MPLS_COMM_CMD_DEL_NET_TUNNEL = 0x0000cda5;
	public static final int NE_MPLS_COMM_CMD_IS_NET_TUNNEL_EXIST = 0x0000cda6;
	public static final int NE_MPLS_COMM_CMD_ADD_TOPO_LINK = 0x0000cda7;
	public static final int NE_MPLS_COMM_CMD_GET_STATIC_LSP_LIST = 0x0000cda8;
	public static final int NE_MPLS_COMM_CMD_GET_DEVID_BY_LSRID = 0x0000cda9;
	public static final int NE_MPLS_COMM_CMD_GET_DEV_MPLS = 0x0000cdaa;
	public static final int NE_MPLS_COMM_CMD_GET_DEV_USED_LABEL = 0x0000cdab;
	public static final int NE_MPLS_COMM_CMD_GET_FILTER_IF_INFO = 0x0000cdac;
	public static final int NE_MPLS_COMM_CMD_GET_IF_INFO_BY_DEVID_AND_IFINDEX = 0x0000cdad;
	/**
	 * The uppercase 0X prefix used here and on many later lines is the same hexadecimal literal
	 * form as 0x, so the case of the prefix or of the digits never changes a value. This line
	 * takes 0x0000cdaf, skipping 0x0000cdae after the previous constant.
	 */
	public static final int NE_MPLS_COMM_CMD_GET_LSRID_BY_DEVID = 0X0000cdaf;
	public static final int NE_MPLS_COMM_CMD_GET_CFG_STCRLSP = 0x0000cdb0;
	public static final int NE_MPLS_COMM_CMD_GET_CRLSP_STCRLSP = 0x0000cdb1;
	public static final int NE_MPLS_COMM_CMD_GET_TUNNEL_DISC_NAME_LIST = 0x0000cdb2;
	public static final int NE_MPLS_COMM_CMD_GET_CFG_STCRLSP_SUBSCD = 0x0000cdb3;
	public static final int NE_MPLS_COMM_CMD_GET_STCRLSP_DISC_NEXT_INFO = 0x0000cdb4;
	public static final int NE_MPLS_COMM_CMD_GET_DEV_LABEL_RANGE = 0x0000cdb5;
	public static final int NE_MPLS_COMM_CMD_GET_EXPATH_DETAIL = 0x0000cdb6;
	public static final int NE_MPLS_COMM_CMD_GET_TUNNEL_BASE_INFO = 0x0000cdb7;
	public static final int NE_MPLS_COMM_CMD_GET_TUNNEL_BASE_INFO_LIST = 0x0000cdb8;
	public static final int NE_MPLS_COMM_CMD_GET_TUNNEL_CRLSP_LINK = 0x0000cdb9;
	public static final int NE_MPLS_COMM_CMD_GET_TUNNEL_CRLSP_LINK_BY_SCDID = 0x0000cdba;
	public static final int NE_MPLS_COMM_CMD_GET_TUNNEL_DETAIL = 0x0000cdbb;
	public static final int NE_MPLS_COMM_CMD_GET_TUNNEL_NAME_LIST_BY_EXPATH = 0x0000cdbc;
	public static final int NE_MPLS_COMM_CMD_GET_MPLS_OAM_RELATION_INFO = 0x0000cdbd;
	public static final int NE_MPLS_COMM_CMD_GET_MPLS_OAM_ALL_DETAIL_INFO = 0x0000cdbe;
	public static final int NE_MPLS_COMM_CMD_GET_MPLS_OAM_DETAIL_INFO = 0x0000cdbf;
	public static final int NE_MPLS_COMM_CMD_GET_MPLS_OAM_INGRESS_DETAIL = 0x0000cdc0;
	public static final int NE_MPLS_COMM_CMD_GET_MPLS_OAM_EGRESS_DETAIL = 0x0000cdc1;
	public static final int NE_MPLS_COMM_CMD_GET_TE_LINK_BY_LINKID = 0x0000cdc2;
	/**
	 * Jumps from 0x0000cdc2 on the line above to 0x0000cdc4, leaving 0x0000cdc3 unassigned in this
	 * file.
	 */
	public static final int NE_MPLS_COMM_CMD_GET_IF_INFO_BY_DEVID_AND_IFNAME = 0x0000cdc4;
	public static final int NE_MPLS_COMM_CMD_GET_IF_LIST_BY_DEVID = 0x0000cdc5;
	public static final int NE_MPLS_COMM_CMD_DEL_TOPO_LINK_FOR_KEY = 0x0000cdc6;
	public static final int NE_MPLS_COMM_CMD_MODIFY_TOPO_LINK_COMMON = 0x0000cdc7;
	public static final int NE_MPLS_COMM_CMD_MODIFY_TOPO_LINK_SCDSTATUS_FOR_KEY = 0x0000cdc8;
	public static final int NE_MPLS_COMM_CMD_GET_TOPO_LINK_BY_KEY = 0x0000cdc9;
	/**
	 * From here the prefix is spelled NEMPLS_ rather than NE_MPLS_, yet the values continue the
	 * same 0x0000cdxx block. This line takes 0x0000cdcb after 0x0000cdc9, so 0x0000cdca is the
	 * third gap. Callers must use each name exactly as declared, since the two spellings are
	 * different identifiers.
	 */
	public static final int NEMPLS_COMM_CMD_GET_DEV_NAME_BY_ID_FROM_NEMPLS = 0x0000cdcb;
	public static final int NEMPLS_COMM_CMD_GET_DEV_ID_AND_IFNAME_BY_IP = 0x0000cdcc;
	public static final int NEMPLS_COMM_CMD_GET_DEV_INFO_BY_DEVID = 0x0000cdcd;
	public static final int NEMPLS_COMM_CMD_GET_PROTECTION_DETAIL = 0x0000cdce;
	
	/**
	 * Six codes form a short run of their own, 0x00801064 through 0x00801069, well below the long
	 * 0x00801300 run further down. No constant in this file takes 0x0080106a, the next value after
	 * this run.
	 */
	public static final int NE_MPLS_CMD_COLLECT_LSP_STAT = 0x00801064;
	public static final int NE_MPLS_CMD_DELETE_LSP_STAT = 0x00801065;
	public static final int NE_MPLS_CMD_REFRESH_LSP_STAT = 0x00801066;
	public static final int NE_MPLS_CMD_GET_LSP_STAT_DETAIL = 0x00801067;
	public static final int NE_MPLS_CMD_GET_VPN_INFO = 0x00801068;
	public static final int NE_MPLS_CMD_GET_LDP_SESSION_INFO = 0x00801069;
	
	/**
	 * Starts the longest unbroken sequence in the interface, at 0x00801300, which is 8393472 in
	 * decimal (0x800000 is 8388608, plus 0x1300 which is 4864). Every constant declared from here
	 * down to NEMPLS_CONF_CMD_OAM_OPTIMIZE_BASE adds exactly one to the one before it, ending at
	 * 0x00801444. That gives 0x144 plus one, or 325 codes, with no gaps and no repeats. Blank
	 * lines and heading comments inside the run do not interrupt the numbering. A new code slotted
	 * into the middle would need the constants after it renumbered, whereas appending after
	 * 0x00801444 keeps the run intact.
	 */
	public static final int NEMPLS_CMD_COMMON_START_COLLECTOR = 0x00801300;

	/**
	 * The NSMLSP_ and NEMPLS_ names from here take 0x00801301 through 0x0080132c, 44 codes, before
	 * the TOPO names resume at 0x0080132d. The prefix alternates freely inside this stretch
	 * without affecting the count.
	 */
	public static final int NSMLSP_CONF_CMD_OAM_GET_OAM_LIST = 0x00801301;
	public static final int NSMLSP_CONF_CMD_OAM_GET_OAM_SCD_INFO = 0x00801302;
	public static final int NSMLSP_CONF_CMD_OAM_SCD_DELETE = 0x00801303;
	public static final int NSMLSP_CONF_CMD_OAM_SCD_DEPLOY = 0x00801304;
	public static final int NSMLSP_CONF_CMD_OAM_SCD_UNDEPLOY = 0x00801305;
	public static final int NSMLSP_CONF_CMD_OAM_START_DETECT = 0x00801306;
	public static final int NSMLSP_CONF_CMD_OAM_STOP_DETECT = 0x00801307;
	public static final int NSMLSP_CONF_CMD_OAM_MANUAL_SWITCH = 0x00801308;
	public static final int NSMLSP_CONF_CMD_OAM_SCD_PARSE = 0x00801309;
	public static final int NSMLSP_CONF_CMD_OAM_SCD_AUDIT = 0x0080130a;
	public static final int NSMLSP_CONF_CMD_OAM_GET_SCD_ERROR = 0x0080130b;
	public static final int NSMLSP_CONF_CMD_OAM_SCD_UNLOCK = 0x0080130c;
	public static final int NSMLSP_CONF_CMD_OAM_QUERY_TUNNEL_LIST = 0x0080130d;
	public static final int NSMLSP_CONF_CMD_OAM_QUERY_PRIMARY_TUNNEL_LIST = 0x0080130e;
	public static final int NSMLSP_CONF_CMD_OAM_QUERY_PROTECT_TUNNEL_LIST = 0x0080130f;
	public static final int NSMLSP_CONF_CMD_OAM_SCD_CREATE = 0x00801310;
	public static final int NSMLSP_CONF_CMD_GET_OAM_ALL_SCD_INFO = 0x00801311;
	public static final int NSMLSP_CONF_CMD_OAM_SCD_EDIT = 0x00801312;
	public static final int NSMLSP_CONF_CMD_OAM_GET_DEV_OS_VERSION = 0x00801313;
	public static final int NSMLSP_CONF_CMD_OAM_CHECK_REVERSE_TUNNEL = 0x00801314;
	public static final int NSMLSP_CONF_CMD_OAM_CHECK_TUNNEL = 0x00801315;
	/**
	 * The NEMPLS_CMD_OAM names pick up at 0x00801316 right after the NSMLSP_CONF_CMD_OAM names end
	 * at 0x00801315, so the change of prefix leaves no gap in value.
	 */
	public static final int NEMPLS_CMD_OAM_DEPLOY = 0x00801316;
	public static final int NEMPLS_CMD_OAM_UNDEPLOY = 0x00801317;
	public static final int NEMPSL_CMD_OAM_START_PROTECT = 0x00801318;
	public static final int NEMPSL_CMD_OAM_STOP_PROTECT = 0x00801319;
	public static final int NEMPLS_CMD_OAM_MANUAL_SWITCH = 0x0080131a;
	public static final int NEMPLS_CMD_OAM_GET_SWITCHRESULT = 0x0080131b;
	public static final int NEMPLS_CMD_OAM_PARSE = 0x0080131c;
	public static final int NEMPLS_CMD_OAM_CONF_AUDIT = 0x0080131d;
	public static final int NEMPLS_CMD_OAM_STATUS_INFORM = 0x0080131e;
	public static final int NEMPLS_CMD_OAM_FAULT = 0x0080131f;
	public static final int NEMPLS_OAM_CMD_COLLECT_NOTITY = 0x00801320;
	public static final int NSMLSP_CMD_OAM_DELETE_OFSTCRLSP = 0x00801321;
	public static final int NSMLSP_CMD_OAM_UNDEPLOY_OFSTCRLSP = 0x00801322;
	public static final int NSMLSP_OAM_CMD_TUNNEL_DISC_PROTECTION_GROUP = 0x00801323;
	public static final int NSMLSP_OAM_CMD_TUNNEL_DELETE_PROTECTION_GROUP = 0x00801324;
	public static final int NSMLSP_OAM_CMD_TUNNEL_UNDEPLOY_PROTECTION_GROUP = 0x00801325;
	public static final int NSMLSP_CMD_SYNC_DEV_NOTIFY_BY_NEMPLS = 0x00801326;
	public static final int NSMLSP_OAM_CMD_LSP_DISC_PROTECTION_GROUP = 0x00801327;
	public static final int NSMLSP_OAM_CMD_LSP_PROBE_NOTIFY_PROTECTION_GROUP = 0x00801328;
	public static final int NSMLSP_OAM_CMD_LSP_LOCK_PROTECTION_GROUP = 0x00801329;
	public static final int NSMLSP_OAM_CMD_LSP_SYSC_DISC_OAM_GROUP = 0x0080132a;
	public static final int NSMLSP_OAM_CMD_LSP_CLOSE_SLIDE_WINDOW = 0x0080132b;
	public static final int NSMLSP_OAM_CMD_LSP_MANUAL_UNLOCK_GROUP = 0x0080132c;

	/**
	 * TOPO names run from 0x0080132d to 0x00801338, twelve codes, while the prefix switches
	 * between NEMPLS_ and NSMLSP_. The prefix is not tied to any numeric sub-range.
	 */
	public static final int NEMPLS_TOPO_CMD_NODE_CHG = 0x0080132d;
	public static final int NSMLSP_TOPO_CMD_LINK_CHG = 0x0080132e;
	public static final int NSMLSP_TOPO_CMD_GET_BYPASS_LSP_LINK = 0x0080132f;
	public static final int NSMLSP_TOPO_CMD_GET_LSP_LINK = 0x00801330;
	public static final int NSMLSP_TOPO_CMD_GET_TE_LINK_DETAIL = 0x00801331;
	public static final int NEMPLS_TOPO_CMD_LOAD_MPLS_TEDB_INIT = 0x00801332;
	public static final int NEMPLS_TOPO_CMD_LOAD_MPLS_TEDB = 0x00801333;
	public static final int NEMPLS_TOPO_CMD_UNDO_LOADING_TEDB = 0x00801334;
	public static final int NEMPLS_TOPO_CMD_LOAD_TEDB_RSLT_BC = 0x00801335;
	public static final int NSMLSP_TOPO_CMD_CHG_LSP_LINK = 0x00801336;
	public static final int NSMLSP_CMD_TOPO_VIEW_PG_LINK = 0x00801337;
	public static final int NSMLSP_TOPO_CMD_MPLS_CMD_SYNC_BC = 0x00801338;
	
	/**
	 * Resumes at 0x00801339 and covers 0x00801339 to 0x0080134f, 23 codes, mixing RES, TS and CONF
	 * names in one consecutive stretch.
	 */
	public static final int LSP_RES_CMD_ADD_MPLS_DEV = 0x00801339;
	public static final int NEMPLS_RES_CMD_GET_MPLS_DEV = 0x0080133a;
	public static final int NEMPLS_RES_CMD_GET_IF_MPLS_ABT = 0x0080133b;
	public static final int NEMPLS_RES_CMD_NSM_GET_IP_LIST_TO_RES = 0x0080133c;
	public static final int NEMPLS_RES_CMD_GET_TUNNEL_INFO_LIST = 0x0080133d;
	public static final int NEMPLS_TS_CMD_GET_TUNNEL_IF_BY_DEV_ID = 0x0080133e;
	public static final int NEMPLS_TS_CMD_TROUBLE_SHOOTING = 0x0080133f;
	public static final int NEMPLS_TS_CMD_GET_DES_IP_BY_INGRESS = 0x00801340;
	public static final int LSP_CONF_CMD_MPLS_GENERAL_CONF_MPLS = 0x00801341;
	public static final int NEMPLS_CONF_CMD_MPLS_GET_MPLS = 0x00801342;
	public static final int NEMPLS_CONF_CMD_MPLS_GET_CFGPARSE = 0x00801343;
	public static final int NEMPLS_CONF_CMD_MPLS_CONF_MPLS = 0x00801344;
	public static final int LSP_CONF_CMD_MPLS_GENERAL_CONF_MPLSTE = 0x00801345;
	public static final int NEMPLS_CONF_CMD_MPLS_GET_MPLSTE = 0x00801346;
	public static final int NEMPLS_CONF_CMD_MPLS_GET_TECFGPARSE = 0x00801347;
	public static final int NEMPLS_CONF_CMD_MPLS_CONF_MPLSTE = 0x00801348;
	public static final int NEMPLS_CONF_CMD_SLIDEWND_MPLS_GET_MPLSLIST = 0x00801349;
	public static final int NEMPLS_CONF_CMD_SLIDEWND_MPLS_GET_IFLIST = 0x0080134a;
	public static final int NEMPLS_CONF_CMD_SLIDEWND_MPLS_DEV_CHANGE = 0x0080134b;
	public static final int NEMPLS_CONF_CMD_SLIDEWND_MPLS_IF_CHANGE = 0x0080134c;
	public static final int NEMPLS_CONF_CMD_CLOSE_MPLS_SLIDEWND = 0x0080134d;
	public static final int NEMPLS_CONF_CMD_CLOSE_MEIF_SLIDEWND = 0x0080134e;
	public static final int NEMPLS_CONF_CMD_CLOSE_LSPIF_SLIDEWND = 0x0080134f;

	/**
	 * EXPATH codes take 0x00801350 to 0x00801356 here and, after the blank line, 0x00801357 to
	 * 0x00801365. The blank line therefore marks no gap in value, and the group holds 22 codes in
	 * all.
	 */
	public static final int LSP_CONF_CMD_EXPATH_GENERAL_DEF = 0x00801350;
	public static final int LSP_CONF_CMD_EXPATH_GENERAL_LIST = 0x00801351;
	public static final int LSP_CONF_CMD_EXPATH_GET_LIST = 0x00801352;
	public static final int LSP_CONF_CMD_EXPATH_SHOW_LIST = 0x00801353;
	public static final int LSP_CONF_CMD_EXPATH_GET_DETAIL = 0x00801354;
	public static final int LSP_CONF_CMD_EXPATH_SHOW_DETAIL = 0x00801355;
	public static final int LSP_CONF_CMD_EXPATH_GET_USE_TUNNEL = 0x00801356;
	
	public static final int LSP_CONF_CMD_NET_EXPATH_GET_DETAIL = 0X00801357;
	public static final int LSP_CONF_CMD_EXPATH_ADD = 0x00801358;
	public static final int LSP_CONF_CMD_EXPATH_EDIT = 0x00801359;
	public static final int LSP_CONF_CMD_EXPATH_DEL = 0x0080135a;
	public static final int LSP_CONF_CMD_EXPATH_LOCK = 0x0080135b;
	public static final int LSP_CONF_CMD_EXPATH_UNLOCK = 0x0080135c;
	/**
	 * The _BC forms sit in their own consecutive run after the direct commands, and no fixed
	 * offset links a command to its _BC partner. LSP_CONF_CMD_EXPATH_ADD is 0x00801358 and its _BC
	 * form is 0x0080135d, five apart, as are EDIT and DEL. LOCK, however, is 0x0080135b and
	 * LOCK_BC is 0x00801361, six apart, because DISC_BC takes 0x00801360 in between.
	 */
	public static final int LSP_CONF_CMD_EXPATH_ADD_BC = 0x0080135d;
	public static final int LSP_CONF_CMD_EXPATH_EDIT_BC = 0x0080135e;
	public static final int LSP_CONF_CMD_EXPATH_DEL_BC = 0x0080135f;
	public static final int LSP_CONF_CMD_EXPATH_DISC_BC = 0x00801360;
	public static final int LSP_CONF_CMD_EXPATH_LOCK_BC = 0x00801361;
	public static final int LSP_CONF_CMD_EXPATH_STATUS_BC = 0x00801362;
	public static final int LSP_CONF_CMD_EXPATH_IS_EXPATH_NAME_CONFLICT = 0x00801363;
	public static final int LSP_CONF_CMD_SLIDEWND_GET_EXPATH_LIST = 0x00801364;
	public static final int LSP_CONF_CMD_EXPATH_CLOSE_SLIDE_WND = 0x00801365;
		
	/**
	 * Tunnel codes occupy 0x00801366 through 0x008013a4. At 63 consecutive values, this is the
	 * largest single named group inside the long run.
	 */
	public static final int LSP_CONF_CMD_TUNNEL_GENERAL_DEF_SCD = 0x00801366;
	public static final int LSP_CONF_CMD_TUNNEL_GENERAL_DISC_SCD = 0x00801367;
	public static final int LSP_CONF_CMD_TUNNEL_GENERAL_SCD_LIST = 0x00801368;
	public static final int LSP_CONF_CMD_TUNNEL_ADMIN_SCD = 0x00801369;
	public static final int LSP_CONF_CMD_TUNNEL_GET_SCD_LIST = 0x0080136a;
	public static final int LSP_CONF_CMD_TUNNEL_SHOW_SCD_LIST = 0x0080136b;
	public static final int LSP_CONF_CMD_TUNNEL_GET_SCD_DETAIL = 0x0080136c;
	public static final int LSP_CONF_CMD_TUNNEL_SHOW_SCD_DETAIL = 0x0080136d;
	public static final int LSP_CONF_CMD_TUNNEL_GET_SCD_ERROR = 0x0080136e;
	public static final int LSP_CONF_CMD_TUNNEL_GET_CRLSP_LIST = 0x0080136f;
	public static final int LSP_CONF_CMD_TUNNEL_GET_BYPASS_LIST = 0x00801370;
	public static final int LSP_CONF_CMD_TUNNEL_GET_PROTECT_LIST = 0x00801371;
	public static final int LSP_CONF_CMD_TUNNEL_SCD_ADD = 0x00801372;
	public static final int LSP_CONF_CMD_TUNNEL_SCD_EDIT = 0x00801373;
	public static final int LSP_CONF_CMD_TUNNEL_SCD_DEL = 0x00801374;
	public static final int LSP_CONF_CMD_TUNNEL_SCD_LOCK = 0x00801375;
	public static final int LSP_CONF_CMD_TUNNEL_SCD_UNLOCK = 0x00801376;
	public static final int LSP_CONF_CMD_TUNNEL_GET_DISC_LIST = 0x00801377;
	public static final int LSP_CONF_CMD_TUNNEL_SCD_DISC = 0x00801378;
	public static final int LSP_CONF_CMD_TUNNEL_SCD_PARSE = 0x00801379;
	public static final int LSP_CONF_CMD_TUNNEL_SCD_DEPLOY = 0x0080137a;
	public static final int LSP_CONF_CMD_TUNNEL_SCD_UNDEPLOY = 0x0080137b;
	public static final int LSP_CONF_CMD_TUNNEL_SCD_AUDIT = 0x0080137c;
	public static final int LSP_CONF_CMD_TUNNEL_DISPLAY_CRLSP = 0x0080137d;
	public static final int LSP_CONF_CMD_TUNNEL_GET_DISPLAY_CRLSP = 0x0080137e;
	public static final int LSP_CONF_CMD_TUNNEL_START_DISPLAY_CRLSP = 0x0080137f;
	public static final int LSP_CONF_CMD_TUNNEL_STOP_DISPLAY_CRLSP = 0x00801380;
	public static final int LSP_CONF_CMD_TUNNEL_STATUS_AUDIT = 0x00801381;
	public static final int LSP_CONF_CMD_TUNNEL_START_STATUS_AUDIT = 0x00801382;
	public static final int LSP_CONF_CMD_TUNNEL_STOP_STATUS_AUDIT = 0x00801383;
	public static final int LSP_CONF_CMD_TUNNEL_CONN_AUDIT = 0x00801384;
	public static final int LSP_CONF_CMD_TUNNEL_START_CONN_AUDIT = 0x00801385;
	public static final int LSP_CONF_CMD_TUNNEL_STOP_CONN_AUDIT = 0x00801386;
	/**
	 * As with the EXPATH group, the tunnel _BC codes are numbered after every direct command.
	 * SCD_ADD is 0x00801372 while SCD_ADD_BC is 0x00801387, 21 apart, so a partner value cannot be
	 * computed from the other.
	 */
	public static final int LSP_CONF_CMD_TUNNEL_SCD_ADD_BC = 0x00801387;
	public static final int LSP_CONF_CMD_TUNNEL_SCD_EDIT_BC = 0x00801388;
	public static final int LSP_CONF_CMD_TUNNEL_SCD_DEL_BC = 0x00801389;
	public static final int LSP_CONF_CMD_TUNNEL_SCD_DISC_BC = 0x0080138a;
	public static final int LSP_CONF_CMD_TUNNEL_SCD_LOCK_BC = 0x0080138b;
	public static final int LSP_CONF_CMD_TUNNEL_SCD_STATUS_BC = 0x0080138c;
	public static final int LSP_CONF_CMD_TUNNEL_DISPLAY_CRLSP_NOTIFY = 0x0080138d;
	public static final int LSP_CONF_CMD_TUNNEL_STATUS_AUDIT_NOTIFY = 0x0080138e;
	public static final int LSP_CONF_CMD_TUNNEL_CONN_AUDIT_NOTIFY = 0x0080138f;
	public static final int LSP_CONF_CMD_TUNNEL_GET_IF_BYPASS_LIST = 0x00801390;
	public static final int LSP_CONF_CMD_SLIDEWND_GET_TUNNEL_LIST = 0x00801391;
	public static final int LSP_CONF_CMD_TUNNEL_IS_TUNNEL_NAME_CONFLICT = 0x00801392;
	public static final int LSP_CONF_CMD_TUNNEL_IS_SCD_NAME_CONFLICT = 0x00801393;
	public static final int LSP_CONF_CMD_TUNNEL_GET_BYPASS_LIST_SCD_BY_DEVID = 0x00801394;
	public static final int LSP_CONF_CMD_TUNNEL_IS_DISCOVERY_BY_DEVID_TUNNELNAME = 0x00801395;
	public static final int LSP_CONF_CMD_TUNNEL_GET_DEVINFO_LIST = 0x00801396;
	public static final int LSP_CONF_CMD_TUNNEL_GET_OAMRELATION_DETAIL = 0x00801397;
	public static final int LSP_CONF_CMD_TUNNEL_GET_DISC_OAM = 0x00801398;
	public static final int LSP_CONF_CMD_TUNNEL_CLOSE_SLIDE_WND = 0x00801399;
	public static final int LSP_CONF_CMD_TUNNEL_GET_REVERSE = 0x0080139a;
	public static final int LSP_CONF_CMD_TUNNEL_GET_DISC_LIST_NOTIFY = 0x0080139b;
	public static final int LSP_CONF_CMD_TUNNEL_GET_DISC_LIST_STOP = 0x0080139c;
	public static final int LSP_CONF_CMD_TUNNEL_GET_DISC_LIST_SCHEDULE = 0x0080139d;
	/**
	 * The last seven lines of the tunnel group switch to NEMPLS_CONF_ names but keep counting from
	 * 0x0080139e to 0x008013a4, so name prefix and numeric grouping do not line up.
	 */
	public static final int NEMPLS_CONF_CMD_TUNNEL_SCD_PARSE = 0x0080139e;
	public static final int NEMPLS_CONF_CMD_TUNNEL_SCD_DEPLOY = 0x0080139f;
	public static final int NEMPLS_CONF_CMD_TUNNEL_SCD_UNDEPLOY = 0x008013a0;
	public static final int NEMPLS_CONF_CMD_TUNNEL_SCD_AUDIT = 0x008013a1;
	public static final int NEMPLS_CONF_CMD_TUNNEL_START_DISPLAY_CRLSP = 0x008013a2;
	public static final int NEMPLS_CONF_CMD_TUNNEL_START_STATUS_AUDIT = 0x008013a3;
	public static final int NEMPLS_CONF_CMD_TUNNEL_START_CONN_AUDIT = 0x008013a4;
	
	/**
	 * STCRLSP codes span 0x008013a5 to 0x008013de across three blank-line breaks, 58 consecutive
	 * values.
	 */
	public static final int LSP_CONF_CMD_STCRLSP_GENERAL_DEF_SCD = 0x008013a5;
	public static final int LSP_CONF_CMD_STCRLSP_GENERAL_DISC_SCD = 0x008013a6;
	public static final int LSP_CONF_CMD_STCRLSP_GENERAL_SCD_LIST = 0x008013a7;
	public static final int LSP_CONF_CMD_STCRLSP_SHOW_SCD_DETAIL = 0x008013a8;
	public static final int LSP_CONF_CMD_STCRLSP_ADMIN_SCD = 0x008013a9;
	public static final int LSP_CONF_CMD_STCRLSP_SHOW_SCD_LIST = 0x008013aa;
	public static final int LSP_CONF_CMD_STCRLSP_GET_SCD_LIST = 0x008013ab;
	public static final int LSP_CONF_CMD_STCRLSP_CREATE_SCD = 0x008013ac;
	public static final int LSP_CONF_CMD_STCRLSP_MODIFY_SCD = 0x008013ad;
	public static final int LSP_CONF_CMD_STCRLSP_DELETE_SCD = 0x008013ae;
	public static final int LSP_CONF_CMD_STCRLSP_LOCK_SCD = 0x008013af;
	public static final int LSP_CONF_CMD_STCRLSP_UNLOCK_SCD = 0x008013b0;
	public static final int LSP_CONF_CMD_STCRLSP_GET_DISC_SCD = 0x008013b1;
	public static final int LSP_CONF_CMD_STCRLSP_DISC_SCD = 0x008013b2;
	public static final int LSP_CONF_CMD_STCRLSP_DEPLOY_SCD = 0x008013b3;
	public static final int LSP_CONF_CMD_STCRLSP_UNDEPLOY_SCD = 0x008013b4;
	public static final int LSP_CONF_CMD_STCRLSP_PARSE_SCD = 0x008013b5;
	public static final int LSP_CONF_CMD_STCRLSP_AUDIT_SCD = 0x008013b6;
	public static final int LSP_CONF_CMD_STCRLSP_GET_SUBSCD = 0x008013b7;
	public static final int LSP_CONF_CMD_STCRLSP_SHOW_SUBSCD_DETAIL = 0x008013b8;
	public static final int LSP_CONF_CMD_STCRLSP_MODIFY_SUBSCD = 0x008013b9;
	public static final int LSP_CONF_CMD_STCRLSP_DEPLOY_SUBSCD = 0x008013ba;
	public static final int LSP_CONF_CMD_STCRLSP_UNDEPLOY_SUBSCD = 0x008013bb;
	public static final int LSP_CONF_CMD_STCRLSP_PARSE_SUBSCD = 0x008013bc;
	public static final int LSP_CONF_CMD_STCRLSP_AUDIT_SUBSCD = 0x008013bd;
	public static final int LSP_CONF_CMD_STCRLSP_GET_SUBSCD_ERROR = 0x008013be;
	public static final int LSP_CONF_CMD_STCRLSP_DISPLAY_CRLSP = 0x008013bf;
	public static final int LSP_CONF_CMD_STCRLSP_GET_DISPLAY_CRLSP = 0x008013c0;
	public static final int LSP_CONF_CMD_STCRLSP_START_DISPLAY_CRLSP = 0x008013c1;
	public static final int LSP_CONF_CMD_STCRLSP_STOP_DISPLAY_CRLSP = 0x008013c2;
	public static final int LSP_CONF_CMD_STCRLSP_CONNAUDIT_SCD = 0x008013c3;
	public static final int LSP_CONF_CMD_STCRLSP_START_CONNAUDIT_SCD = 0x008013c4;
	public static final int LSP_CONF_CMD_STCRLSP_STOP_CONNAUDIT_SCD = 0x008013c5;
	public static final int LSP_CONF_CMD_STCRLSP_CREATE_SCD_BC = 0x008013c6;
	public static final int LSP_CONF_CMD_STCRLSP_MODIFY_SCD_BC = 0x008013c7;
	public static final int LSP_CONF_CMD_STCRLSP_MODIFY_SUBSCD_BC = 0x008013c8;
	public static final int LSP_CONF_CMD_STCRLSP_DELETE_SCD_BC = 0x008013c9;
	public static final int LSP_CONF_CMD_STCRLSP_LOCK_SCD_LIST_BC = 0x008013ca;
	public static final int LSP_CONF_CMD_STCRLSP_DISC_SCD_BC = 0x008013cb;
	public static final int LSP_CONF_CMD_STCRLSP_SUBSCD_STATUS_CHG_BC = 0x008013cc;
	public static final int LSP_CONF_CMD_STCRLSP_DISPLAY_CRLSP_NOTIFY = 0x008013cd;
	public static final int LSP_CONF_CMD_STCRLSP_CONNAUDIT_NOTIFY = 0x008013ce;
	public static final int LSP_CONF_CMD_STCRLSP_GET_SCD_LIST_BY_SLIDEWND = 0x008013cf;
	public static final int LSP_CONF_CMD_STCRLSP_GET_SCD_LIST_BY_ID_LIST = 0x008013d0;
	
	/**
	 * Continues at 0x008013d1 straight after 0x008013d0 above, so this blank-separated subgroup is
	 * numbered as part of the same sequence.
	 */
	public static final int LSP_CONF_CMD_STCRLSP_CHECK_SCD_NAME_CONFLICT = 0x008013d1;
	public static final int LSP_CONF_CMD_STCRLSP_CHECK_SUBSCD_NAME_CONFLICT = 0x008013d2;
	public static final int LSP_CONF_CMD_STCRLSP_CHECK_TUNNEL_NAME_CONFLICT = 0x008013d3;
	public static final int LSP_CONF_CMD_STCRLSP_CHECK_SUBSCD_LSP_NAME_CONFLICT = 0x008013d4;
	
	public static final int NSMLSP_CMD_STCRLSP_GET_DISC_OAM_RELATION = 0x008013d5;
	public static final int NSMLSP_CMD_STCRLSP_GET_DELETE_OR_UNDEPLOY_OAM_RELATION = 0x008013d6;
	public static final int NEMPLS_CONF_CMD_STCRLSP_CONNAUDIT_ONE_SCD = 0x008013d7;
	public static final int NEMPLS_CONF_CMD_STCRLSP_STATUSAUDIT_ONE_SCD = 0x008013d8;
	public static final int NEMPLS_CONF_CMD_STCRLSP_ACQUIRE_DEVICE = 0x008013d9;
	public static final int NEMPLS_CONF_CMD_STCRLSP_RELEASE_DEVICE = 0x008013da;
	public static final int NEMPLS_CONF_CMD_STCRLSP_DEPLOY_ONE_SCD = 0x008013db;
	public static final int NEMPLS_CONF_CMD_STCRLSP_UNDEPLOY_ONE_SCD = 0x008013dc;
	public static final int NEMPLS_CONF_CMD_STCRLSP_PARSE_ONE_SCD = 0x008013dd;
	public static final int NEMPLS_CONF_CMD_STCRLSP_AUDIT_ONE_SCD = 0x008013de;
	
	/**
	 * Eleven codes from 0x008013df to 0x008013e9. The last of them carries an STCRLSP name, yet it
	 * still takes the next value in this STLSP-named group.
	 */
	public static final int LSP_CONF_CMD_STLSP_START_STATUS_AUDIT = 0x008013df;
	public static final int LSP_CONF_CMD_STLSP_STOP_STATUS_AUDIT = 0x008013e0;
	public static final int LSP_CONF_CMD_STLSP_AUTO_ASSIGN_LABEL = 0x008013e1;
	public static final int LSP_CONF_CMD_STLSP_LABEL_IS_VALID = 0x008013e2;
	public static final int LSP_CONF_CMD_STLSP_AUTO_COMPUTE_CSPF_PATH = 0x008013e3;
	public static final int LSP_CONF_CMD_STLSP_STATUS_AUDIT_NOTIFY = 0x008013e4;
	public static final int LSP_CONF_CMD_STLSP_SUBSCD_MODIFY_BC = 0x008013e5;
	public static final int LSP_CONF_CMD_STLSP_CLOSE_SLIDE_WND = 0x008013e6;
	public static final int LSP_CONF_CMD_STLSP_UNDEPLOY_OAM_FAILED_CHG_BC = 0x008013e7;
	public static final int LSP_CONF_CMD_STLSP_GET_FILTER_IF = 0x008013e8;
	public static final int LSP_CONF_CMD_STCRLSP_GET_SCD_FOR_DIAGNOSE = 0x008013e9;
	
	/**
	 * Three codes, 0x008013ea to 0x008013ec. The first is written with 0X and the next two with
	 * 0x, which give the same kind of int literal.
	 */
	public static final int LSP_FAULT_CMD_MPLS_LSP = 0X008013ea;
	public static final int LSP_FAULT_CMD_MPLS_TUNNEL = 0x008013eb;
	public static final int NSMLSP_OAM_CMD_FAULT_NOTIFY = 0x008013ec;
	
	/**
	 * Six codes from 0x008013ed to 0x008013f2, the first stretch where every literal is written
	 * with the 0X prefix.
	 */
	public static final int NEMPLS_CONF_CMD_DEV_MPLS = 0X008013ed;
	public static final int NEMPLS_CONF_CMD_IF_MPLS = 0X008013ee;
	public static final int NEMPLS_CONF_CMD_CONF_DEV_MPLSTE = 0X008013ef;
	public static final int NEMPLS_CONF_CMD_CONF_IF_MPLSTE = 0X008013f0;
	public static final int NEMPLS_CONF_CMD_SLIDEWND_GET_IF_MPLS = 0X008013f1;
	public static final int NEMPLS_CONF_CMD_GET_IF_MPLS_AND_MPLSTE_DETAIL = 0X008013f2;
	
	/**
	 * Five codes, 0x008013f3 to 0x008013f7, followed after the blank line by a single code at
	 * 0x008013f8, so the break again leaves no gap.
	 */
	public static final int NEMPLS_CMD_SLIDEWND_GET_LSP_SEGMENT = 0X008013f3;
	public static final int NEMPLS_CMD_GET_LSP_SEGMENT_DETAIL = 0X008013f4;
	public static final int NEMPLS_CMD_ADD_LSP_SEGMENT = 0X008013f5;
	public static final int NEMPLS_CMD_DEL_LSP_SEGMENT = 0X008013f6;
	public static final int NEMPLS_CMD_GET_LFIB_DETAIL = 0X008013f7;
	
	public static final int NEMPLS_CMD_SLIDEWND_GET_CRLSP_LFIB = 0X008013f8;
	
	/**
	 * Ten codes, 0x008013f9 to 0x00801402. NE_MPLS_CMD_GET_DEV_MPLS here is 0x008013fc, a
	 * different identifier and value from NE_MPLS_COMM_CMD_GET_DEV_MPLS at 0x0000cdaa in the first
	 * block, so the two names are not interchangeable.
	 */
	public static final int NE_MPLS_CMD_SYNC_DEV = 0X008013f9;
	public static final int NE_MPLS_CMD_LFIB_SYNC = 0X008013fa;
	public static final int NEMPLS_CMD_GET_DEV_LSRID = 0X008013fb;
	public static final int NE_MPLS_CMD_GET_DEV_MPLS = 0X008013fc;
	public static final int NEMPLS_CMD_GET_DEV_MPLSTE = 0X008013fd;
	public static final int NEMPLS_CMD_GET_STATIC_LABEL_RANGE = 0X008013fe;
	public static final int NE_MPLS_CMD_ADD_DEV_MPLS = 0X008013ff;
	public static final int NE_MPLS_CMD_DEL_DEV_MPLS = 0X00801400;
	public static final int NE_MPLS_CMD_EDIT_DEV_MPLS = 0X00801401;
	public static final int NEMPLS_CMD_GET_FILTER_IF = 0X00801402;
	
	/**
	 * Twenty-two codes, 0x00801403 through 0x00801418, continuing the run without a gap.
	 */
	public static final int NEMPLS_CMD_CLOSE_LSP_SEGMENT = 0X00801403;
	public static final int NEMPLS_CMD_CLOSE_CRLSPSLIDEWND_LFIB = 0X00801404;
	public static final int NEMPLS_CMD_CLOSE_TUNNELSLIDEWND_LFIB = 0X00801405;
	public static final int NEMPLS_CMD_SLIDEWND_GET_TUNNEL_LFIB = 0X00801406;
	public static final int NEMPLS_CMD_RES_EXPATH_DEL = 0X00801407;
	public static final int NEMPLS_CMD_GET_DEV_ID_BY_LSRID = 0X00801408;
	public static final int NEMPLS_CMD_GET_LSRID_BY_DEV_ID = 0X00801409;
	public static final int NEMPLS_CMD_ADD_TUNNEL = 0X0080140a;
	public static final int NEMPLS_CMD_MODIFY_TUNNEL = 0X0080140b;
	public static final int NEMPLS_CMD_DELETE_TUNNEL = 0X0080140c;
	public static final int NEMPLS_CMD_RESET_TUNNEL = 0X0080140d;
	public static final int NEMPLS_CMD_VIEW_TUNNEL = 0X0080140e;
	public static final int NEMPLS_CMD_TUNNEL_SLIDEWND_CLOSE = 0X0080140f;
	public static final int NEMPLS_CMD_TUNNEL_AUDIT_STATUS = 0X00801410;
	public static final int NEMPLS_CMD_TUNNEL_CONN_AUDIT = 0X00801411;
	public static final int NEMPLS_CMD_TUNNEL_GET_LIST = 0X00801412;
	public static final int NEMPLS_CMD_TUNNEL_GET_EXPATH_LIST = 0X00801413;
	public static final int NEMPLS_CMD_TUNNEL_STOP_TASK = 0X00801414;
	public static final int NEMPLS_CMD_TUNNEL_STATUS_AUDIT_NOTIFY = 0X00801415;
	public static final int NEMPLS_CMD_TUNNEL_CONN_AUDIT_NOTIFY = 0X00801416;
	public static final int NEMPLS_CMD_TUNNEL_STOP_STATUS_AUDIT_NOTIFY = 0X00801417;
	public static final int NEMPLS_CMD_TUNNEL_STOP_CONN_AUDIT_NOTIFY = 0X00801418;
	
	/**
	 * These two codes take 0x00801419 and 0x0080141a, bridging the block above and the LSPCAR
	 * group below.
	 */
	public static final int NEMPLS_CMD_TUNNEL_GET_DEV_INFO = 0X00801419;
	public static final int NEMPLS_CONF_CMD_TUNNEL_QUERY = 0X0080141a;
	
	// LSPCAR 
	public static final int NE_MPLS_CMD_GET_BACKWARDLSP_LIST = 0x0080141b;
	/**
	 * The LSPCAR group begins on the line above at 0x0080141b. The two GET_BACKWARDLSP_LIST names
	 * differ only in prefix, yet they take adjacent values 0x0080141b and 0x0080141c, so choosing
	 * the wrong prefix sends a different code.
	 */
	public static final int LSP_CONF_CMD_GET_BACKWARDLSP_LIST = 0x0080141c;
	public static final int NE_MPLS_CMD_LSPCAR_SLIDEWND_SEARCH = 0X0080141d;
	public static final int NE_MPLS_CMD_LSPCAR_GET_DETAIL = 0X0080141e;
	public static final int NE_MPLS_CMD_LSPCAR_ADD = 0X0080141f;
	public static final int NE_MPLS_CMD_LSPCAR_DELETE = 0X00801420;
	
	// QOS
	public static final int NE_MPLS_CMD_QOS_GET_DEV_QOSINFO = 0X00801421;
	/**
	 * The QOS heading covers only the first three codes, which start at 0x00801421 on the line
	 * above. From the line after this one the names change to OAM, while the values simply
	 * continue up to 0x0080142d.
	 */
	public static final int NE_MPLS_CMD_QOS_SET = 0X00801422;
	public static final int NE_MPLS_CMD_QOS_SET_BC = 0X00801423;
	public static final int NEMPLS_CONF_CMD_OAM_INGRESS_DEPLOY = 0X00801424;
	public static final int NEMPLS_CONF_CMD_OAM_EGRESS_DEPLOY = 0X00801425;
	public static final int NEMPLS_CONF_CMD_OAM_INGRESS_UNDEPLOY = 0X00801426;
	public static final int NEMPLS_CONF_CMD_OAM_EGRESS_UNDEPLOY = 0X00801427;
	public static final int NEMPLS_CONF_CMD_OAM_INGRESS_START = 0X00801428;
	public static final int NEMPLS_CONF_CMD_OAM_EGRESS_START = 0X00801429;
	public static final int NEMPLS_CONF_CMD_OAM_INGRESS_QUERY = 0X0080142a;
	public static final int NEMPLS_CONF_CMD_OAM_EGRESS_QUERY = 0X0080142b;
	public static final int NEMPLS_CONF_CMD_OAM_INGRESS_DETAIL = 0X0080142c;
	public static final int NEMPLS_CONF_CMD_OAM_EGRESS_DETAIL = 0X0080142d;
	
	// PROTECTION
	public static final int NEMPLS_CONF_CMD_PROTECTION_DEPLOY = 0x0080142e;
	/**
	 * The protection group spans five codes, from 0x0080142e on the line above through 0x00801432.
	 */
	public static final int NEMPLS_CONF_CMD_PROTECTION_UNDEPLOY = 0x0080142f;
	public static final int NEMPLS_CONF_CMD_PROTECTION_SWITCH_MANUAL = 0x00801430;
	public static final int NEMPLS_CONF_CMD_PROTECTION_QUERY = 0x00801431;
	public static final int NEMPLS_CONF_CMD_PROTECTION_DETAIL = 0x00801432;
	
	/**
	 * These names end in BASE, yet they are simply the next eighteen values of the run, 0x00801433
	 * to 0x00801444. Nothing in this file adds an offset to any of them or derives another code
	 * from them.
	 */
	public static final int NSM_LSP_CONF_CMD = 0x00801433;
	public static final int LSP_CMD_BASE = 0x00801434;
	public static final int NEMPLS_RES_CMD_BASE = 0x00801435;
	public static final int NEMPLS_TOPO_CMD_BASE = 0x00801436;
	public static final int NEMPLS_CONF_CMD_BASE = 0x00801437;
	public static final int LSP_COMMON_CMD_BASE = 0x00801438;
	public static final int LSP_CONF_CMD_EXPATH_BASE = 0x00801439;
	public static final int LSP_CONF_CMD_TUNNEL_BASE = 0x0080143a;
	public static final int LSP_CONF_CMD_STCRLSP_BASE = 0x0080143b;
	public static final int LSP_CONF_CMD_STLSP_BASE = 0x0080143c;
	public static final int NEMPLS_CONF_CMD_MPLS_BASE = 0x0080143d;
	public static final int NE_CONF_CMD_BASE = 0x0080143e;
	public static final int NEMPLS_LSPCAR_CMD_MPLS_BASE = 0x0080143f;
	public static final int NEMPLS_MPLSQOS_CMD_MPLS_BASE = 0X00801440;
	public static final int LSP_FAULT_CMD_BASE = 0X00801441;
	public static final int LSP_PERF_CMD_BASE = 0X00801442;
	public static final int NEMPLS_CONF_CMD_OAM_BASE = 0X00801443;
	public static final int NEMPLS_CONF_CMD_OAM_OPTIMIZE_BASE = 0X00801444;
	
	/**
	 * Skips from 0x00801444 to 0x0080144c, so 0x00801445 to 0x0080144b are not assigned in this
	 * file. This pair therefore stands apart from the unbroken run above.
	 */
	public static final int NEMPLS_TOPO_CMD_DEL_MPLS_TEDB = 0X0080144c;
	public static final int NEMPLS_CONF_CMD_BROADCAST_MSG = 0X0080144d;
	
	
	
	
	/**
	 * Opens the 0x0083xxxx range at 0X00830000 and 0X00830001. The later 0x0083 constants are
	 * scattered rather than consecutive, mostly in small clusters with wide gaps between them.
	 */
	public static final int IPCOM_CMD_NEMPLS_GET_MPLSLDP_CONF = 0X00830000;
	public static final int IPCOM_CMD_NEMPLS_CONFIG_MPLSLDP_CONF = 0X00830001;
	
	
	/**
	 * Lies in the 0x00801xxx range, but outside the 0x00801300 to 0x00801444 run, at 0X00801900.
	 */
	public static final int NE_MPLS_CMD_GET_AUTO_TUNNELID = 0X00801900;
	
	// 风扇cmd标值对应
	public static final int PTN_CMD_FAN_SET_AREASPEED = 0x00b01a43;
	/**
	 * Together with the constant on the line above, this code sits in the 0x00b0xxxx range, which
	 * nothing else in the interface uses. The two are four apart, 0x00b01a43 and 0x00b01a47, so
	 * the three values between them are not assigned here.
	 */
	public static final int PTN_CMD_CFG_FAN_GET_SPEED = 0x00b01a47;
	
	/**
	 * 0X0083006A stands alone, while the next three lines take 0X008300A0 to 0X008300A2
	 * consecutively.
	 */
	public static final int NEMPLS_CMD_QUERYTNLKEY_BYTNLNAME = 0X0083006A; 
	public static final int NEMPLS_CONF_CMD_OAM_INGRESS_CONFIG = 0X008300A0;
	public static final int NEMPLS_CONF_CMD_OAM_EGRESS_CONFIG = 0X008300A1;
	public static final int NSMLSP_CONF_CMD_PROTECT_SCD_CONFIG = 0X008300A2;
	
	/**
	 * The six LDP codes take 0X00830145 and then 0X00830147 through 0X0083014a. 0X00830146 is not
	 * assigned in this file.
	 */
	public static final int NE_MPLS_CMD_GET_LDP_DIAG_DETAIL_INFO = 0X00830145; // LDP诊断详细信息
	public static final int NE_MPLS_CMD_GET_LDP_DIAG_INFO = 0X00830147; // LDP诊断信息
	public static final int NE_MPLS_CMD_GET_LDP_ADJACENCY_INFO = 0X00830148; // LDP邻接体信息
	public static final int NE_MPLS_CMD_GET_LDP_PEER_INFO = 0X00830149; // LPPEER信息本端
	public static final int NE_MPLS_CMD_GET_LDP_REMOTE_PEER_INFO = 0X0083014a; // LPPEER信息对端
	public static final int NE_MPLS_CMD_GET_LDP_INTERFACE_INFO = 0X0083014b; // LDP接口信息
	
	/**
	 * 0X00830174 is a standalone value, far from the other LSP_SEGMENT codes, which sit at
	 * 0x008013f3 through 0x008013f6 and 0X00801403.
	 */
	public static final int NEMPLS_CMD_MODIFY_LSP_SEGMENT = 0X00830174;

	/**
	 * The six ring codes cover 0X0083018C through 0X00830191 without a gap, but they are declared
	 * out of numeric order. Declaration order has no effect on constant values. Sorted by value
	 * they are NEMPLS_GET_RING_INFO_LIST, NEMPLS_GET_RING_DETAIL, NEMPLS_CMD_DELETE_RING,
	 * NEMPLS_CMD_MODIFY_RING, NEMPLS_CMD_RING_SWITCH and NEMPLS_CMD_ADD_RING_CONF.
	 */
	public static final int NEMPLS_GET_RING_DETAIL = 0X0083018D; // 获取环网详情信息
	public static final int NEMPLS_GET_RING_INFO_LIST = 0X0083018C; // 获取环网列表信息
	public static final int NEMPLS_CMD_ADD_RING_CONF = 0X00830191; // 添加环网
	public static final int NEMPLS_CMD_MODIFY_RING = 0X0083018F; // 修改环网
	public static final int NEMPLS_CMD_RING_SWITCH = 0X00830190; // 环网倒换
	public static final int NEMPLS_CMD_DELETE_RING = 0X0083018E; // 删除环网
	
	/**
	 * Standalone codes follow, each at its own value with wide gaps. Among 0X008301D6, 0X008301EB,
	 * 0X008301EC, 0X008301F9 and 0X0083021D, only the middle two are adjacent.
	 */
	public static final int NEMPLS_CMD_RESETLDP = 0X008301D6; // Ldp会话复位
	public static final int NEMPLS_CMD_TUNNEL_SWITCH_MANUAL = 0X008301EB; // 手动倒换指定的ping组
	public static final int NEMPLS_CMD_VIEW_TUNNEL_SWITCHSTATUS = 0X008301EC; // 查看单个ping组倒换状态
	public static final int NE_MPLS_CMD_GET_CSPF_DESTINATION = 0X008301F9;
	public static final int NEMPLS_CMD_PROTECTION_AUDIT_STATUS = 0X0083021D;
	public static final int NEMPLS_CMD_REOPTIMIZATION_TUNNEL = 0X00830250;
	/**
	 * The four BIDIR codes span 0X00830266 to 0X00830269. QUERY holds the lowest value,
	 * 0X00830266, even though it is declared last, after CREATE, CONFIG and DEL.
	 */
	public static final int NEMPLS_CONF_CMD_OAM_BIDIR_CREATE = 0X00830267;
	public static final int NEMPLS_CONF_CMD_OAM_BIDIR_CONFIG = 0X00830268;
	public static final int NEMPLS_CONF_CMD_OAM_BIDIR_QUERY = 0X00830266;
	public static final int NEMPLS_CONF_CMD_OAM_BIDIR_DEL = 0X00830269;
	/**
	 * Two adjacent codes, 0X00830276 and 0X00830277, separate from the BIDIR group above.
	 */
	public static final int NEMPLS_CMD_QUERY_CHANNEL_SERVICE = 0X00830276;
	public static final int NEMPLS_CMD_QUERY_CHANNEL_STATUS = 0X00830277;
	
	/**
	 * 0X0083028C stands alone, well above NEMPLS_CMD_REOPTIMIZATION_TUNNEL at 0X00830250.
	 */
	public static final int NEMPLS_CMD_REOPTIMIZATION_SINGLE_TUNNEL = 0X0083028C;
	
	
	/**
	 * GRE codes start at 0X008302F7 and continue from 0X008302F9 to 0X008302FF. 0X008302F8,
	 * between ADD and DELETE, is not assigned in this file.
	 */
	public static final int NEGRE_ADD_GRE_TUNNEL = 0X008302F7;
	public static final int NEGRE_DELETE_GRE_TUNNEL = 0X008302F9;
	public static final int NEGRE_MODIFY_GRE_TUNNEL = 0X008302FA;
	public static final int NEGRE_SYNC_GRE_TUNNEL = 0X008302FB;
	public static final int NEGRE_REFRESH_GRE_TUNNEL_STATUS = 0X008302FC;
	public static final int NEGRE_INCREMSYNC_GRE_TUNNEL = 0X008302FD;
	public static final int NEGRE_BATCH_GET_GRE_TUNNEL = 0X008302FE;
	public static final int NEGRE_QUERY_GRE_TUNNEL_DETAIL = 0X008302FF;
	
	/**
	 * The only constant in the 0x0081xxxx range, 0X00810212.
	 */
	public static final int RT_CMD_NEMPLS_RES_CHANGE_NOTIFY = 0X00810212;
	
	/**
	 * Four codes: 0X0083032B and 0X0083032C, then 0X0083032E and 0X0083032F, leaving 0X0083032D
	 * unassigned here.
	 */
	public static final int NEMPLS_CONF_CMD_ENABLE_IF_MPLS_TE = 0X0083032B;
	public static final int NEMPLS_CONF_CMD_DISABLE_IF_MPLS_TE = 0X0083032C;
	public static final int NEMPLS_CONF_CMD_ENABLE_IF_MPLS_LDP = 0X0083032E;
	public static final int NEMPLS_CONF_CMD_DISABLE_IF_MPLS_LDP = 0X0083032F;
	
	/**
	 * The eight ERPS codes fill 0X00830351 through 0X00830358 with no gap, though they are
	 * declared out of order. By value they run NEERPS_MODIFY_CMD_GLOBAL_CONF,
	 * NEERPS_QUERY_CMD_GLOBAL_CONF, NEERPS_MODIFY_CMD_ERPS_CONF, NEERPS_QUERY_CMD_ERPS_CONF,
	 * NEERPS_CREATE_CMD_ERPS_CONF, NEERPS_QUERY_CMD_ERPS_CONF_DETEIL, NEERPS_CLEAR_CMD_ERPS_CONF
	 * and NEERPS_DELETE_CMD_ERPS_CONF.
	 */
	public static final int NEERPS_QUERY_CMD_GLOBAL_CONF = 0X00830352;
	public static final int NEERPS_QUERY_CMD_ERPS_CONF = 0X00830354;
	public static final int NEERPS_CLEAR_CMD_ERPS_CONF =0X00830357;
	public static final int NEERPS_DELETE_CMD_ERPS_CONF = 0X00830358;
	public static final int NEERPS_CREATE_CMD_ERPS_CONF = 0X00830355;
	public static final int NEERPS_MODIFY_CMD_ERPS_CONF = 0X00830353;
	public static final int NEERPS_MODIFY_CMD_GLOBAL_CONF = 0X00830351;
	public static final int NEERPS_QUERY_CMD_ERPS_CONF_DETEIL = 0X00830356;
	
	/**
	 * 0X008303F3 is a standalone value, six below the LSP ring pair that follows.
	 */
	public static final int NEMPLS_CMD_VIEW_LSP_DETAILS = 0X008303F3;
	
	/**
	 * 0X008303F9 and 0X008303Fa are adjacent values. Mixing upper- and lower-case hex digits
	 * within one literal does not alter its value.
	 */
	public static final int NEMPLS_CMD_START_LSP_RING = 0X008303F9;
	public static final int NEMPLS_CMD_STOP_LSP_RING = 0X008303Fa;
	
	/**
	 * 0X0083040F is the highest value in the 0x0083xxxx range in this interface, sitting above the
	 * 0X008303F9 and 0X008303Fa pair.
	 */
	public static final int FCMD_NEMPLS_SEND_AVAIABLEBINDWIDTH_RPT = 0X0083040F;
	
}
