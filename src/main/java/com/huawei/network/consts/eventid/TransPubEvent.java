/*
 * Defines integer event and command codes as interface constants, which Java makes public, static
 * and final whatever modifiers each line spells out. The first five are literal hex values, 3723
 * through 3727. Every later code is an offset from NSEVENT_LICENSE_UPDATE, so changing that base
 * shifts all of them together. Being compile-time constants, the values are inlined into the
 * classes that read them, so a changed number only takes effect once those classes are recompiled.
 */
package com.huawei.network.consts.eventid;

public interface TransPubEvent {

    /**
     * 0xE8B through 0xE8F run one after another, 3723 to 3727, with no gap before the block of
     * offset-based codes.
     */
    public static final int TE_RELIEVENT_VIRTUAL_LOGICSYSTEM_CREATE_T2000 = 0x00000E8B;
    public static final int TE_RELIEVENT_VIRTUAL_LOGICSYSTEM_DELETE_T2000 = 0x00000E8C;
    public static final int TE_RELIEVENT_SCRIPT_IMPORT_BEGIN = 0x00000E8D;
    public static final int TE_RELIEVENT_SCRIPT_IMPORT_FINISH = 0x00000E8E;
    public static final int NSEVENT_LICENSE_UPDATE = 0x00000E8F;
    /**
     * This is the base plus one, 3727 + 1 = 3728; using offsets instead of literals keeps the
     * whole block tied to the base value.
     */
    public final static int TE_RELIEVENT_CFG_PHYNEID_CHANG = NSEVENT_LICENSE_UPDATE + 1; 
    public final static int TE_RELIEVENT_GNE_DELETE = NSEVENT_LICENSE_UPDATE + 2; // 3729
    public final static int TE_Q_NTF_ODUKSPRING_CREATE = NSEVENT_LICENSE_UPDATE + 3; // 3730
    public final static int TE_Q_NTF_ODUKSPRING_DELETE = NSEVENT_LICENSE_UPDATE + 4; // 3731
    public final static int TECMDCODE_WDMADJUST_EVENT = NSEVENT_LICENSE_UPDATE + 5; // 3732
    

	/**
	 * Offsets in this interface are not contiguous: +5 is followed by +7, and +8 by +36, so a new
	 * code must take an offset not already listed here to stay distinct.
	 */
	public static final int QEvent_LB_Statistic = NSEVENT_LICENSE_UPDATE + 7; // 3734
	public static final int QEvent_SPRingSwitchStatus = NSEVENT_LICENSE_UPDATE + 8; // 3735
	
	public static final int TNCMDCODE_ADD_OTNSYNC_OBJECT = NSEVENT_LICENSE_UPDATE + 36; 
	public static final int TNCMDCODE_REMOVE_OTNSYNC_OBJECT = NSEVENT_LICENSE_UPDATE + 37; 
	public static final int TNCMDCODE_ADD_AUTOSEARCH_SEED_RPT = NSEVENT_LICENSE_UPDATE + 38;
	public static final int TNCMDCODE_OTN_QUERY_PORT_ATTR = NSEVENT_LICENSE_UPDATE + 39; //+39
	public static final int TNCMDCODE_OTN_XCCHANGE_IN_SEARCH = NSEVENT_LICENSE_UPDATE + 40; // +40
	
	public static final int TNCMDCODE_OTN_CREATE_LINK = NSEVENT_LICENSE_UPDATE + 41; // +41
    

    
    //Trans Topo 相关
    public static final int TN_OTN_TOPO_MODIFY_EVENT  = NSEVENT_LICENSE_UPDATE + 42;
    /**
     * 3727 + 43 = 3770; the topology codes take +42 through +46 in a row.
     */
    public static final int TN_OTN_TOPO_CREATE_EVENT  = NSEVENT_LICENSE_UPDATE + 43;
    public static final int TN_OTN_TOPO_DELETE_EVENT  = NSEVENT_LICENSE_UPDATE + 44;
    public static final int TN_OTN_SCHEDULE_TASK_EVENT  = NSEVENT_LICENSE_UPDATE + 45;
    public static final int TN_OTN_LOG_TRAIL_DELETE_ONLY_EVENT  =NSEVENT_LICENSE_UPDATE + 46;
    public static final int TN_OTN_FAULT_FIBER_EVENT = NSEVENT_LICENSE_UPDATE + 47;
    public static final int TNCMDCODE_ADD_AUTOSEARCH_SEED_RPT_FORASON = NSEVENT_LICENSE_UPDATE + 48;

    public final static int NETNOTIFY_OTN_CAL_STATIC_PROTECT_LEVEL = NSEVENT_LICENSE_UPDATE + 49;

    public final static int NETNOTIFY_DEAL_SERVICEOUTAGEALM_EVENT = NSEVENT_LICENSE_UPDATE + 50;
    public final static int NETNOTIFY_CHANGE_FAULTSTATE_EVENT = NSEVENT_LICENSE_UPDATE + 51;
    public final static int NETNOTIFY_FOUCETOEND_ALM_EVENT = NSEVENT_LICENSE_UPDATE + 52;
    public final static int NETNOTIFY_FAULTCHECK_SERVICEOUTAGEALM_EVENT = NSEVENT_LICENSE_UPDATE + 53;
    public final static int NETNOTIFY_PLANTINUM_DEGRADED_ALM_EVENT = NSEVENT_LICENSE_UPDATE + 54;
    public final static int NETNOTIFY_ERIFY_PLATINUM_FOR_DEL_TRAIL_EVENT = NSEVENT_LICENSE_UPDATE + 55;
    public static final int NETNOTIFY_OCH_TRAIL_OD_OSNR_STATUS = NSEVENT_LICENSE_UPDATE + 56;
    public static final int NETNOTIFY_WRITE_LOG_FOR_OD_OSNR  = NSEVENT_LICENSE_UPDATE + 57;
    public static final int NETNOTIFY_WRITE_LOG_FOR_OD_MDS  = NSEVENT_LICENSE_UPDATE + 58;
    public static final int NETNOTIFY_OSNR_License_MGR_FOR_OD  = NSEVENT_LICENSE_UPDATE + 59;
    public static final int NETNOTIFY_DEACTIVE_TRAIL_FOR_OD  = NSEVENT_LICENSE_UPDATE + 60;
    /**
     * After +60 the list jumps to +63, giving 3727 + 63 = 3790.
     */
    public static final int NETNOTIFY_ParaChange_FOR_OD = NSEVENT_LICENSE_UPDATE + 63;
    public static final int NETNOTIFY_SET_BACKUP_INFO_FOR_OD = NSEVENT_LICENSE_UPDATE + 64;
    public static final int NETNOTIFY_OSNR_LICENSE_RESET_FOR_OD = NSEVENT_LICENSE_UPDATE + 65;
    public static final int NETNOTIFY_WRITE_LOG_FOR_OD_OPTIMIZE = NSEVENT_LICENSE_UPDATE + 66;
    public static final int NETNOTIFY_LICENSE_FOR_OD_OPTIMIZE = NSEVENT_LICENSE_UPDATE + 67;
    public static final int NETNOTIFY_LICENSE_RESET_FOR_OD_OPTIMIZE = NSEVENT_LICENSE_UPDATE + 68;
    // asonwdmdata同步事件
    public static final int NETNOTIFY_ASON_WDMDATA_SYN = NSEVENT_LICENSE_UPDATE + 71;

    /**
     * 3727 + 108 = 3835; from here the list uses widely spaced offsets: +108, +149, +161 and +163.
     */
    public static final int NETNOTIFY_DEAL_TRAILFAULT_EVENT = NSEVENT_LICENSE_UPDATE + 108;
    public static final int TE_RELIEVENT_RELOAD_NE = NSEVENT_LICENSE_UPDATE + 149;
    public final static int TE_EVT_ODSR_REFRESH_NTF = NSEVENT_LICENSE_UPDATE + 161;// 3888
    /**
     * 3727 + 163 = 3890, the largest value in this interface.
     */
    public final static int TE_WDM_XCTYPE_MODLE_CHG = NSEVENT_LICENSE_UPDATE + 163;
}
