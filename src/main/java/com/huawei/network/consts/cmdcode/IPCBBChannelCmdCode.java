/*
 * Holds int command codes for network-element channel operations: VTY, FTP, local user, trap and
 * log host settings, SSH and alarm filter settings, SNMP community, MIB view, group and USM user
 * settings, user interfaces and the current NE account. Every member is a field of an interface,
 * so it is implicitly public, static and final, and callers can qualify the name or implement the
 * interface. Each value is a compile-time constant, so javac copies it into every class that reads
 * it. After a value changes, those classes must be recompiled before they see the new number. No
 * methods, state or call order are involved.
 */
package com.huawei.network.consts.cmdcode;

/** 
 * IPCBB网元通道命令字
 *
 */
public interface IPCBBChannelCmdCode {
	/**
	 * The 0xbfxx block starts here; 0xbf01 is 48897 in decimal. Values do not simply rise line by
	 * line, and 0xbf10, 0xbf1b, 0xbf2c and 0xbf34 are not assigned in this interface. A new code
	 * must therefore be checked against the whole block, not taken as the previous line's value
	 * plus one.
	 */
	public static final int NE_CHANNEL_CMD_GET_VTY_ALLINF                = 0xbf01;
    public static final int NE_CHANNEL_CMD_DEPLOY_VTY_NUM                = 0xbf02;
    public static final int NE_CHANNEL_CMD_MODIFY_VTY_INFS               = 0xbf03;
    public static final int NE_CHANNEL_CMD_DEL_VTY_INFS                  = 0xbf04;
    public static final int NE_CHANNEL_CMD_GET_FTP_INFS                  = 0xbf05;
    public static final int NE_CHANNEL_CMD_MODIFY_FTP                    = 0xbf06;
    public static final int NE_CHANNEL_CMD_GET_USER_INFS                 = 0xbf07;
    public static final int NE_CHANNEL_CMD_MODIFY_USER_INFS              = 0xbf08;
    public static final int NE_CHANNEL_CMD_ADD_USER_INF                  = 0xbf09;
    public static final int NE_CHANNEL_CMD_DEL_USER_INFS                 = 0xbf0a;
    public static final int NE_CHANNEL_CMD_GET_TRAP_INFS                 = 0xbf0b;
    public static final int NE_CHANNEL_CMD_MODIFY_TRAP_INFS              = 0xbf0c;
    public static final int NE_CHANNEL_CMD_DEPLOY_TRAP_SOURCE_STATE      = 0xbf0d;
    public static final int NE_CHANNEL_CMD_ADD_TRAP_HOST_INF             = 0xbf0e;
    public static final int NE_CHANNEL_CMD_DEL_TRAP_HOST_INF             = 0xbf0f;
    /**
     * Out of sequence: 0xbf16 is listed right after 0xbf0f, and 0xbf11 to 0xbf15 come after it.
     * Moving lines around changes no value, because each constant carries its own literal.
     */
    public static final int NE_CHANNEL_CMD_GET_LOG_INFS                  = 0xbf16;
    public static final int NE_CHANNEL_CMD_CLEAN_TRAP_BUFFER             = 0xbf11;
    public static final int NE_CHANNEL_CMD_UNDO_TRAP_BUFFER              = 0xbf12;
    public static final int NE_CHANNEL_CMD_UNDO_TRAP_QUEUE               = 0xbf13;
    public static final int NE_CHANNEL_CMD_UNDO_TRAP_TIMEOUT             = 0xbf14;
    public static final int NE_CHANNEL_CMD_MODIFY_ADVTRAP_INF            = 0xbf15;
    public static final int NE_CHANNEL_CMD_MODIFY_LOG_INFS               = 0xbf17;
    public static final int NE_CHANNEL_CMD_DEPLOY_LOG_SOURCE_STATE       = 0xbf18;
    public static final int NE_CHANNEL_CMD_ADD_LOG_HOST_INF              = 0xbf19;
    public static final int NE_CHANNEL_CMD_DEL_LOG_HOST_INF              = 0xbf1a;
    public static final int NE_CHANNEL_CMD_CLEAN_LOG_BUFFER              = 0xbf1c;
    public static final int NE_CHANNEL_CMD_UNDO_LOG_BUFFER               = 0xbf1d;
    public static final int NE_CHANNEL_CMD_UNDO_LOG_FILE                 = 0xbf1e;
    public static final int NE_CHANNEL_CMD_MODIFY_ADVLOG_INF             = 0xbf1f;
    /**
     * REFRESH_ codes are separate values, not derived from their plain counterparts.
     * DEPLOY_VTY_NUM 0xbf02 pairs with 0xbf20, a difference of 0x1e, but MODIFY_USER_INFS 0xbf08
     * pairs with 0xbf25, a difference of 0x1d. Look each one up instead of computing it.
     */
    public static final int NE_CHANNEL_CMD_REFRESH_DEPLOY_VTY_NUM        = 0xbf20;
    public static final int NE_CHANNEL_CMD_REFRESH_MODIFY_VTY_INFS       = 0xbf21;
    public static final int NE_CHANNEL_CMD_REFRESH_ADD_VTY_INF           = 0xbf22;
    public static final int NE_CHANNEL_CMD_REFRESH_DEL_VTY_INFS          = 0xbf23;
    public static final int NE_CHANNEL_CMD_REFRESH_MODIFY_FTP            = 0xbf24;
    public static final int NE_CHANNEL_CMD_REFRESH_MODIFY_USER_INFS      = 0xbf25;
    public static final int NE_CHANNEL_CMD_REFRESH_ADD_USER_INF          = 0xbf26;
    public static final int NE_CHANNEL_CMD_REFRESH_DEL_USER_INFS         = 0xbf27;
    public static final int NE_CHANNEL_CMD_REFRESH_MODIFY_LOG_INFS       = 0xbf28;
    public static final int NE_CHANNEL_CMD_REFRESH_DEPLOY_LOG_SOURCE_STATE = 0xbf29;
    public static final int NE_CHANNEL_CMD_REFRESH_ADD_LOG_HOST_INF      = 0xbf2a;
    public static final int NE_CHANNEL_CMD_REFRESH_DEL_LOG_HOST_INF      = 0xbf2b;
    public static final int NE_CHANNEL_CMD_REFRESH_UNDO_LOG_BUFFER       = 0xbf2d;
    public static final int NE_CHANNEL_CMD_REFRESH_UNDO_LOG_FILE         = 0xbf2e;
    public static final int NE_CHANNEL_CMD_REFRESH_MODIFY_ADVLOG_INF     = 0xbf2f;
    public static final int NE_CHANNEL_CMD_REFRESH_MODIFY_TRAP_INFS      = 0xbf30;
    public static final int NE_CHANNEL_CMD_REFRESH_DEPLOY_TRAP_SOURCE_STATE = 0xbf31;
    public static final int NE_CHANNEL_CMD_REFRESH_ADD_TRAP_HOST_INF     = 0xbf32;
    public static final int NE_CHANNEL_CMD_REFRESH_DEL_TRAP_HOST_INF     = 0xbf33;
    public static final int NE_CHANNEL_CMD_REFRESH_UNDO_TRAP_BUFFER      = 0xbf35;
    public static final int NE_CHANNEL_CMD_REFRESH_UNDO_TRAP_QUEUE       = 0xbf36;
    public static final int NE_CHANNEL_CMD_REFRESH_UNDO_TRAP_TIMEOUT     = 0xbf37;
    public static final int NE_CHANNEL_CMD_REFRESH_MODIFY_ADVTRAP_INF    = 0xbf38;

    /**
     * A second block runs without gaps from 0xc4a0 to 0xc4ad, fourteen codes covering SSH global
     * and user settings, SSH sessions, alarm filters and trap status.
     */
    public static final int EML_CHNL_CMD_SSHGLBCFG_QUERY             = 0xc4a0;
    public static final int EML_CHNL_CMD_SSHGLBCFG_SET               = 0xc4a1;
    public static final int EML_CHNL_CMD_SSHUSER_QUERY               = 0xc4a2;
    public static final int EML_CHNL_CMD_SSHUSER_ADD                 = 0xc4a3;
    public static final int EML_CHNL_CMD_SSHUSER_MODIFY              = 0xc4a4;
    public static final int EML_CHNL_CMD_SSHUSER_DEL                 = 0xc4a5;
    public static final int EML_CHNL_CMD_SSHSESSION_REFRESH          = 0xc4a6;
    public static final int EML_CHNL_CMD_ALARMFILTER_MODIFY          = 0xc4a7;
    public static final int EML_CHNL_CMD_ALARMADVINFO_GET            = 0xc4a8;
    public static final int EML_CHNL_CMD_ALARMFILTER_GET             = 0xc4a9;
    public static final int EML_CHNL_CMD_FEATURENAME_GET             = 0xc4aa;
    public static final int EML_CHNL_CMD_TRAPSTATUS_GET              = 0xc4ab;
    public static final int EML_CHNL_CMD_TRAPSTATUS_SET              = 0xc4ac;
    public static final int EML_CHNL_CMD_GLOBALTRAP_SET              = 0xc4ad;
    
    /**
     * SNMP configuration codes run from 0xc689 to 0xc69c with 0xc698 unassigned. They continue at
     * 0xc8e3 to 0xc8e7 for group names and USM users. The trailing comments are the only
     * per-command description given here.
     */
    public static final int EML_CHNL_CMD_QUERY_SNMP_GLOBAL           = 0xc689;//查询设备的SNMP全局配置信息
    public static final int EML_CHNL_CMD_SET_SNMP_GLOBAL             = 0xc68a;//设置设备的SNMP全局配置信息
    public static final int EML_CHNL_CMD_QUERY_COMMUNITY             = 0xc68b;//查询设备的snmp v1/v2共同体信息
    public static final int EML_CHNL_CMD_ADD_SNMP_COMMUNITY          = 0xc68c;//添加设备的snmp v1/v2共同体
    public static final int EML_CHNL_CMD_MODIFY_SNMP_COMMUNITY       = 0xc68d;//修改设备的snmp v1/v2共同体
    public static final int EML_CHNL_CMD_DEL_SNMP_COMMUNITY          = 0xc68e;//删除单条设备的snmp v1/v2共同体
    public static final int EML_CHNL_CMD_DEL_SNMP_COMMUNITY_LIST     = 0xc68f;//删除批量设备的snmp v1/v2共同体
    public static final int EML_CHNL_CMD_QUERY_MIB_VIEW              = 0xc690;//查询设备的snmp mib视图配置信息
    public static final int EML_CHNL_CMD_ADD_MIB_VIEW                = 0xc691;//添加设备的snmp mib视图
    public static final int EML_CHNL_CMD_MODIFY_MIB_VIEW             = 0xc692;//修改设备的snmp  mib视图
    public static final int EML_CHNL_CMD_DEL_MIB_VIEW                = 0xc693;//删除单条设备的snmp  mib视图
    public static final int EML_CHNL_CMD_DEL_MIB_VIEW_LIST           = 0xc694;//删除批量设备的snmp  mib视图
    public static final int EML_CHNL_CMD_QUERY_ACL_GROUP_NUM         = 0xc695;//查询acl组号
    public static final int EML_CHNL_CMD_QUERY_MIB_VIEW_NAME_LIST    = 0xc696;//查询设备snmp mib view视图名列表
    public static final int EML_CHNL_CMD_QUERY_MIB_SUB_TREE_LIST     = 0xc697;//查询设备的子mib树列表
    public static final int EML_CHNL_CMD_ADD_SNMP_GROUP              = 0xc699;//添加设备的snmp group
    public static final int EML_CHNL_CMD_MODIFY_SNMP_GROUP           = 0xc69a;//修改设备的snmp  group
    public static final int EML_CHNL_CMD_DEL_SNMP_GROUP              = 0xc69b;//删除设备的snmp group
    public static final int EML_CHNL_CMD_QUERY_SNMP_GROUP            = 0xc69c;//查询设备的snmp group配置信息
    public static final int EML_CHNL_CMD_QUERY_SNMP_GROUP_NAME_LIST  = 0xc8e3;//查询设备的snmp group名称列表
    public static final int EML_CHNL_CMD_ADD_SNMP_USM_USER           = 0xc8e4;//添加设备的snmp user
    public static final int EML_CHNL_CMD_MODIFY_SNMP_USM_USER        = 0xc8e5;//修改设备的snmp user
    public static final int EML_CHNL_CMD_DEL_SNMP_USM_USER           = 0xc8e6;//删除设备的snmp user
    public static final int EML_CHNL_CMD_QUERY_SNMP_USM_USER         = 0xc8e7;//查询设备的snmp usm user
    
    
    /**
     * These codes and all that follow exceed 0xffff; 0x83019c is 8585628 in decimal. Unlike the
     * 0xbfxx and 0xc4xx to 0xc8xx blocks, they do not fit in 16 bits and need a full int wherever
     * they are stored.
     */
    public static final int NE_CHANNEL_CMD_KILL_USERINTERFACE            = 0x83019c;
    public static final int NE_CHANNEL_CMD_GET_USERINTERFACE_INFS        = 0x83019e;
    
    public static final int EML_CHNL_CMD_SNMPVERSION_QUERY          = 0x8302f6;
    /***************************** NE账号设备信息 **********************************************/
    public static final int NE_CHANNEL_CMD_SET_CURRENT_USER_INF          = 0x8303BB;
    /**
     * 0x8303BC directly follows the set command's 0x8303BB. Checked block by block, no two
     * constants in this interface share a value, so a new code must not reuse any of the numbers
     * above.
     */
    public static final int NE_CHANNEL_CMD_QUERY_CURRENT_USER_INF        = 0x8303BC;

}
