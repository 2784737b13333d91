/*
 * Declares integer codes for path diagnosis, quick diagnosis, ping, packet-loss counting, IP FPM
 * tests, multicast checks, network-element log collection and IGP/LSDB tracing. Most values fall
 * in the 8454xxx and 8455xxx ranges, but QUICK_DISPLAY, the link-flow pair and
 * QCMD_PATH_IPFPM_STOP use other ranges. All fields are compile-time constants, so referencing
 * classes must be recompiled after a value changes.
 */
package com.huawei.network.consts.cmdcode;

public interface IpPathViewCmdCode {

	/**
	 * These four path-diagnosis codes are not consecutive (8454421, 8454545, 8454549, 8454550).
	 */
	public static final int IPPATH_CMD_PATHDIAG_GETIFINFO = 8454421;	
	public static final int IPPATH_CMD_PATHDIAG_GETOPTICALINFO=8454545;
	public static final int IPPATH_CMD_PATHDIAG_GETDEVFDN = 8454549;	
	public static final int IPPATH_CMD_PATHDIAG_GETIFFDN = 8454550;	
	
	/**
	 * Quick-diagnosis codes run consecutively from 8454765 to 8454774; ping then starts at
	 * 8454776, skipping 8454775.
	 */
	public static final int TROUBLESHOOTING_CMD_QUICKDIAG_START =8454765;
	public static final int TROUBLESHOOTING_CMD_QUICKDIAG_STOP =8454766;
	public static final int TROUBLESHOOTING_CMD_QUICKDIAG_CONTINUE =8454767;
	public static final int TROUBLESHOOTING_CMD_QUICKDIAG_PAUSE  =8454768;
	public static final int TROUBLESHOOTING_CMD_QUICKDIAG_OUTLINE_CHECK =8454769;
	public static final int TROUBLESHOOTING_CMD_QUICKDIAG_ITEM_CHECK =8454770;
	public static final int TROUBLESHOOTING_CMD_QUICKDIAG_ITEM_TO_BE_CHECKED =8454771;
	public static final int TROUBLESHOOTING_CMD_QUICKDIAG_ITEM_CHECK_RESULT  =8454772;
	public static final int TROUBLESHOOTING_CMD_QUICKDIAG_OUTLINE_TO_BE_CHECKED =8454773;
	public static final int TROUBLESHOOTING_CMD_QUICKDIAG_OUTLINE_CHECK_RESULT  =8454774;
	public static final int TROUBLESHOOTING_CMD_PING =8454776;
	public static final int TROUBLESHOOTING_CMD_PING_STOP =8454777;
	public static final int TROUBLESHOOTING_CMD_RESOURCE_LINK  =8454778;
	public static final int TROUBLESHOOTING_CMD_ALL_FINISH =8454779;
	public static final int NTSTOOLS_CMD_LOSTPKT_COUNT=8454797;
	public static final int NTSTOOLS_CMD_LOSTPKT_COUNT_RESET=8454798;
	/**
	 * QUICK_DISPLAY is 8586026, in a different range from the 84547xx codes around it.
	 */
	public static final int QUICK_DISPLAY=8586026;
	
	public static final int NTSTOOLS_CMD_GETLSRINFO=8454801;
	public static final int NTSTOOLS_CMD_GETIFINFO=8454802;
	//一键诊断具体接口
	public static final int NTSTOOLS_CMD_SETIFLOOPBACK=8454803;
	public static final int NTSTOOLS_CMD_UNDOIFLOOPBACK=8454804;
	public static final int NTSTOOLS_CMD_EXC_QUIKPING=8454805;
	public static final int NTSTOOLS_CMD_STOP_QUIKPING=8454806;
	public static final int NTSTOOLS_CMD_GETIFPAIR=8454807;
	/**
	 * The stop code for packet-loss counting is 8455009, well apart from the count and reset codes
	 * 8454797 and 8454798.
	 */
	public static final int NTSTOOLS_CMD_LOSTPKT_COUNT_STOP=8455009;
	//诊断结果上报
	public static final int NTSTOOLS_CMD_LOSTPKT_TIMER_RSP=8454829;
	
	public static final int TROUBLESHOOTING_CMD_LINKFLOW_START_PRT=8586015;
	public static final int TROUBLESHOOTING_CMD_LINKFLOW_STOP_PRT=8586016;
	
	
	
	/**
	 * 11537087 lies far outside the other ranges, and this code is separate from
	 * IPFPM_CMD_STOP_TEST below.
	 */
	public static final int QCMD_PATH_IPFPM_STOP = 11537087;



	/**
	 * Start (8454631) and stop (8454832) are not adjacent, so a stop code cannot be found by
	 * adding an offset to a start code.
	 */
	public static final int IPFPM_CMD_START_TEST= 8454631;
	public static final int IPFPM_CMD_STOP_TEST = 8454832;
	
	/**
	 * Multicast codes run consecutively from 8454836 up to NTSTOOLS_CMD_MULTI_MTRACE at 8454845,
	 * and IPFPM_RESULT_TO_CLIENT follows at 8454846.
	 */
	public static final int NTSTOOLS_CMD_MULTI_SOURCE_GROUP_ADD=8454836;
	public static final int NTSTOOLS_CMD_MULTI_SOURCE_GROUP_DEL=8454837;
	public static final int NTSTOOLS_CMD_MULTI_SOURCE_GROUP_MODIFY=8454838;
	public static final int NTSTOOLS_CMD_MULTI_SOURCE_GROUP_QUERY=8454839;
	public static final int NTSTOOLS_CMD_MULTI_IGMP_IF_QUERY=8454840;
	public static final int NTSTOOLS_CMD_MULTI_SOURCE_GROUP_SYNC=8454841;
	public static final int NTSTOOLS_CMD_MULTI_PING=8454842;
	
	
	public static final int NTSTOOLS_CMD_MULTI_LINK_STATE_QUERY=8454843;
	public static final int NTSTOOLS_CMD_MULTI_LINK_STATE_STOP=8454844;
	
	public static final int NTSTOOLS_CMD_MULTI_MTRACE = 8454845;
	
	public static final int IPFPM_RESULT_TO_CLIENT = 8454846;
	
	/**
	 * Log query, collect, cancel and file-clear are consecutive from 8454854 to 8454857, while the
	 * log notifications jump to 8454862, 8455070 and 8455071.
	 */
	public static final int NTSTOOLS_CMD_NELOG_QUERY_REQ = 8454854;
	
    public static final int NTSTOOLS_CMD_NELOG_COLLECT_REQ = 8454855;
    
    public static final int NTSTOOLS_CMD_NELOG_CANCEL_REQ = 8454856;
    
    public static final int NTSTOOLS_CMD_NELOG_FILECLEAR_REQ = 8454857;

    public static final int NTSTOOLS_CMD_NELOG_DIAG_NOTIFICATION = 8454862;
    
	public static final int CMD_RV_ADAPTER_DELETE_DIR = 8454878;
	
	public static final int NTSTOOLS_CMD_NELOG_NOTIFICATION = 8455070;
	
	public static final int NTSTOOLS_CMD_NELOG_GENERATION = 8455071;
	
	public static final int NTSTOOLS_CMD_QUICKDISPLAY_GETDEVINFO = 8455075;
	/*查询IGP信息*/
	public static final int NTSTOOLS_CMD_GET_IGP_INFOS = 8455101;
	/*开启获取LSDB拓扑*/
	public static final int NTSTOOLS_CMD_START_GET_LSDB_TOPO = 8455102;
	/*关闭获取LSDB拓扑*/
    public static final int NTSTOOLS_CMD_STOP_GET_LSDB_TOPO = 8455103;
    /*开启Purge消息跟踪*/
    public static final int NTSTOOLS_CMD_START_PURGE_TRACE = 8455104;
    /*关闭Purge消息跟踪*/
    public static final int NTSTOOLS_CMD_STOP_PURGE_TRACE = 8455105;
    /*获取Purge报文*/
    public static final int NTSTOOLS_CMD_GET_PURGE_RECORDS = 8455106;
    /*获取Purge报文详情*/
    public static final int NTSTOOLS_CMD_GET_PURGE_RECORD_BY_ID = 8455107;
	/**
	 * 8455129 stands apart from the consecutive IGP and Purge codes 8455101 to 8455107 above it.
	 */
	public static final int NTSTOOLS_CMD_QUERY_DEVLIST = 8455129;
}
